package com.novell.gw.jclient.application.printing;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;

/**
 * A list of the actions associated with print manager dialog and the corresponding listener.
 *  
 */
public class PrintManagerDialogActionList extends ActionList<PrintManagerDialog>
{
	// the actions listed by the action list
	private ActionPrintForm actionPrintForm;

	
	/**
	 * Creates the specific action list and initializes the ActionList parent.
	 *      
	 * @param dialog the dialog that this action list is responsible for. 
	 * @param parent The parent controller of this MVCController.
	 */
    public PrintManagerDialogActionList(PrintManagerDialog dialog, MVCController parent) 
    {
		super(dialog, parent);
		// Actions are created only after the parent constructor has returned.
		createActions ();
    } // public PrintManagerDialogActionList(PrintManagerDialog dialog, MVCController parent) 

    /**
     * Creates the actions of the Action List.
     */
    private void createActions () 
    {
    	actionPrintForm = new ActionPrintForm(this);
    	addAction(actionPrintForm);
	} // private void createActions () 

	/**
	 * Initializes the event listeners, so that when the print form changes, the new print form is recorded.
	 */
	protected void initListeners() 
	{
		Level level;

		level = getFrameLevel ();

		// create and register listener descriptors (290: PRINTING_FORM_CHANGED, 295: PRINTING_FINISHED)
		addListenerDescriptor 
		(new AppEventListenerDescriptor (level, Commands.PRINTING_FORM_CHANGED, new PRINTING_FORM_CHANGED_listener ()));
		// Event id 295 is PRINTING_FINISHED.
		addListenerDescriptor 
		(new AppEventListenerDescriptor (level, Commands.PRINTING_FINISHED, new PRINTING_FINISHED_listener ()));
	} // protected void initListeners() 

	/**
	 * Listens for PRINTING_FORM_CHANGED events and updates
	 * the model of the actionPrintForm.  
	 */
	private class PRINTING_FORM_CHANGED_listener extends AppEventListener
	{
		public void handle(AppEvent evt) 
		{
			Object data;
			
			data = evt.getData ();
			// A null form is accepted and clears the form in the PrintInformation; data of any
			// other type is ignored.
			if ( (data instanceof PrintForm) || (data == null) )
			{
				// The action's model is a PrintInformation only once the dialog's
				// buildButtonsPanel has set it; events before that are dropped. This changes the
				// same object the print action will use.
				if (actionPrintForm.getMVCModel() instanceof PrintInformation)
					((PrintInformation)actionPrintForm.getMVCModel()).setPrintForm ((PrintForm) data);
			}
		} // public void handle(AppEvent)
	} // private class PRINTING_FORM_CHANGED_listener extends AppEventListener
	
	/**
	 * Listens for PRINTING_FINISHED events. When the event is received
	 * the Dialog closes
	 */
	private class PRINTING_FINISHED_listener extends AppEventListener
	{
		public void handle(AppEvent evt) 
		{
			PrintManagerDialog printingDialog;
			
			// Closes the dialog whatever the event data is.
			printingDialog = getMVCView();
			printingDialog.setVisible(false);
			printingDialog.dispose();
		} // public void handle(AppEvent)
	} // private class PRINTING_FINISHED_listener extends AppEventListener
		
} // public class PrintManagerDialogActionList extends ActionList<PrintManagerDialog>
