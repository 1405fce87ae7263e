package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;

/**
 * MVC Controller for the Add panel templates dialog.
 *
 */
public class AddPanelDialogController extends ApplicationDialogController<AddPanelDialog> {

	/**
	 * Constructor.
	 * 
	 * @param mvcView 
	 *            Add panel templates dialog instance to control.
	 * @param registry
	 *            Application's MVC Controller.
	 */
	public AddPanelDialogController(AddPanelDialog mvcView, MVCController registry) {
		
		super(mvcView, registry);
	
	}

	@Override
	protected void initListeners() {
		// All four listeners register at this controller's level. AddPanelDialog's own Delete and
		// Restore Defaults actions send 1600 and 1610.
		Level level = getLevel();
		
		PANEL_TEMPLATE_CREATED_listener PANEL_TEMPLATE_CREATED_listener = new PANEL_TEMPLATE_CREATED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_TEMPLATE_CREATED, PANEL_TEMPLATE_CREATED_listener));

		PANEL_TEMPLATE_DELETED_listener PANEL_TEMPLATE_DELETED_listener = new PANEL_TEMPLATE_DELETED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_TEMPLATE_DELETED, PANEL_TEMPLATE_DELETED_listener));

		PANEL_TEMPLATE_CHANGED_listener PANEL_TEMPLATE_CHANGED_listener = new PANEL_TEMPLATE_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_TEMPLATE_CHANGED, PANEL_TEMPLATE_CHANGED_listener));

		PANEL_TEMPLATES_CHANGED_listener PANEL_TEMPLATES_CHANGED_listener = new PANEL_TEMPLATES_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_TEMPLATES_CHANGED, PANEL_TEMPLATES_CHANGED_listener));

	}

	/**
	 * Called when a panel template has been created.
	 */
	private class PANEL_TEMPLATE_CREATED_listener extends AppEventListener {

		@Override
		public synchronized void handle(AppEvent event) {
			// The refresh clears the selection, so setSelection restores the remembered template
			// by id or falls back to the first item.
			getMVCView().updateAvailablePanels();
			getMVCView().setSelection();
		}
	}

	/**
	 * Called when a panel template has been deleted.
	 */
	private class PANEL_TEMPLATE_DELETED_listener extends AppEventListener {

		@Override
		public synchronized void handle(AppEvent event) {
			// Refresh only. The refresh clears the selection, and the Delete action that sends
			// 1600 picks the next item itself. A delete sent from elsewhere can leave nothing
			// selected, with the buttons disabled.
			getMVCView().updateAvailablePanels();
		}
	}

	/**
	 * Called when a panel template has been changed.
	 */
	private class PANEL_TEMPLATE_CHANGED_listener extends AppEventListener {

		@Override
		public synchronized void handle(AppEvent event) {
			getMVCView().updateAvailablePanels();
			getMVCView().setSelection();
		}
	}

	/**
	 * Called when the panel templates list is modified.
	 */
	private class PANEL_TEMPLATES_CHANGED_listener extends AppEventListener {

		@Override
		public synchronized void handle(AppEvent event) {
			getMVCView().updateAvailablePanels();
			getMVCView().setSelection();
		}
	}
	
}
