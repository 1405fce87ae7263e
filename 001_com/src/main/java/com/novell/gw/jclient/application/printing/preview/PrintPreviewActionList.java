/*
 * Serves as the print preview dialog's controller: it registers the form-printing action and, at
 * the frame's level, listens for the printing-finished command. When that command arrives, it
 * disposes the owning preview dialog.
 */
package com.novell.gw.jclient.application.printing.preview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.printing.ActionPrintForm;

import org.apache.log4j.Logger;

public class PrintPreviewActionList extends ActionList {
	private static Logger logger = Logger.getLogger(PrintPreviewActionList.class);
		
	//------------------------------------------------------------------------
	//	c o n s t r u c t o r
	//------------------------------------------------------------------------

	public PrintPreviewActionList(MVCView theView,
								  MVCController theParentController) {
		super(theView, theParentController);
		createActions();
	}
	
	private void createActions() {
		// The only action in this list; PrintPreview.buildUI looks it up by the name "Print
		// prepared form" and gives it the print information as its model.
		addAction(new ActionPrintForm(this));
	}
	
	@Override
	protected void initListeners() {
		Level level = getFrameLevel();
		// Registered at the frame's level, so the event closes this preview when it is raised at
		// that level.
		AppEventListener listener = new PRINTING_FINISHED_listener();
		// 295: printing finished event
		AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(level,
		        Commands.PRINTING_FINISHED, listener);
		addListenerDescriptor(descriptor);
	}
	
	private class PRINTING_FINISHED_listener extends AppEventListener {
		@Override
		public void handle(AppEvent theEvent) {
			// The cast holds because PrintPreview creates this list with itself as the view.
			PrintPreview printPreview = (PrintPreview)PrintPreviewActionList.this.getOwnerComponent();
			printPreview.dispose();
		}
	}
}
