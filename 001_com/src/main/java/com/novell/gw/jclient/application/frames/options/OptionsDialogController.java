/*
 * Connects the options dialog to application events. At the frame's level it listens for option
 * value changes and option saves, and passes each to the dialog as a new model: unsaved (false)
 * for a change and applied (true) for a save. The dialog uses that flag to enable or disable its
 * Apply button.
 */
package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.dialogs.DialogController;

public class OptionsDialogController extends ApplicationDialogController<OptionsDialog> implements DialogController
{
    public OptionsDialogController(OptionsDialog mvcView,MVCController parentController) {
        super(mvcView,parentController);
    }

    @Override
    protected void initListeners()
    {     
        // Both listeners are registered at this same frame level, so they react only to events
        // raised there.
        Level level = getFrameLevel();
        
        AppEventListener listener = new OPTIONS_VALUE_CHANGED_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,Commands.OPTIONS_VALUE_CHANGED,listener));  
        
        listener = new OPTIONS_SAVED_Listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,Commands.OPTIONS_SAVED,listener));    
    }
    
    private class OPTIONS_SAVED_Listener extends AppEventListener{
        public void handle(AppEvent appEvent){
            getMVCView().setMVCModel(new OptionsDialog.OptionsFrameModel(true));           
        }
    }   
    
    private class OPTIONS_VALUE_CHANGED_Listener extends AppEventListener{
        public void handle(AppEvent appEvent){
            getMVCView().setMVCModel(new OptionsDialog.OptionsFrameModel(false));
        }
    }
}
