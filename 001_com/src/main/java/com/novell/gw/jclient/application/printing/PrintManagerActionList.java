/*
 * Provides the PrintManager dialog's controller: one action that prints the prepared form, and two
 * frame-level event listeners. A PRINTING_FORM_CHANGED event replaces the form inside the
 * PrintInformation that the dialog set as the action's model, so the next print uses the newly
 * chosen form. A PRINTING_FINISHED event closes the owning dialog.
 */
package com.novell.gw.jclient.application.printing;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;

import org.apache.log4j.Logger;

/**
 * User actions performed in context of PrintManager dialog
 */
public class PrintManagerActionList extends ActionList {
    private static Logger logger = Logger.getLogger(PrintManagerActionList.class);
    /**
     * Kept in a field so the form-changed listener can reach the action's model.
     */
    private ActionPrintForm actionPrintForm;
    

    public PrintManagerActionList(MVCView theView, MVCController theParentController) {
        super(theView, theParentController);
        createActions();
    }

    
    private void createActions() {
        actionPrintForm = new ActionPrintForm(this);
        addAction(actionPrintForm);
    }
    
    protected void initListeners() {
        Level frameLevel = this.getFrameLevel();
        AppEventListener listener;
        AppEventListenerDescriptor listenerDesc;
        
        // printing form changed event
        listener = new PRINTING_FORM_CHANGED_listener();
        listenerDesc = new AppEventListenerDescriptor(frameLevel, Commands.PRINTING_FORM_CHANGED, listener);
        this.addListenerDescriptor(listenerDesc);

        // printing finished event
        listener = new PRINTING_FINISHED_listener();
        listenerDesc = new AppEventListenerDescriptor(frameLevel, Commands.PRINTING_FINISHED, listener);
        this.addListenerDescriptor(listenerDesc);
    }

    
    
    private class PRINTING_FORM_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent theEvent) {
            Object data = theEvent.getData();
            // Null data is accepted and clears the form. Other data types, or a model that is not
            // yet a PrintInformation, leave the model unchanged.
            if ( (data == null || data instanceof PrintForm) &&  actionPrintForm.getMVCModel() instanceof PrintInformation) {
                PrintInformation pi = (PrintInformation)actionPrintForm.getMVCModel();
                pi.setPrintForm((PrintForm)data);
            } 
        }
    }


    private class PRINTING_FINISHED_listener extends AppEventListener {
        public void handle(AppEvent theEvent) {
            // The owner component must be a PrintManager; disposing it saves calendar options when
            // a calendar is being printed.
            PrintManager printManager = (PrintManager)getOwnerComponent();
            printManager.dispose();
        }
    }
}
