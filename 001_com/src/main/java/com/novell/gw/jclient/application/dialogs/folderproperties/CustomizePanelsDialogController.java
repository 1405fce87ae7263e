package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;

public class CustomizePanelsDialogController extends MVCController<CustomizePanelsDialog>
{
    /**
     * 
     * 
     * Constructor required by MVCController
     */
    public CustomizePanelsDialogController(CustomizePanelsDialog view, MVCController parent)
    {
        super(view, parent);
    }

    /**
     * initializes controller's events listeners
     */
    @Override
    protected void initListeners()
    {
        Level level = getLevel();
        PANEL_TEMPLATE_CREATED_listener panel_template_created_listener = new PANEL_TEMPLATE_CREATED_listener();
        // Each handler runs at this controller's level. Every listener is a separate instance that
        // synchronizes on itself, so different handlers do not block each other.
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_TEMPLATE_CREATED, panel_template_created_listener));

        PANEL_TEMPLATE_DELETED_listener panel_template_deleted_listener = new PANEL_TEMPLATE_DELETED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_TEMPLATE_DELETED, panel_template_deleted_listener));

        PANEL_TEMPLATE_CHANGED_listener panel_template_changed_listener = new PANEL_TEMPLATE_CHANGED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_TEMPLATE_CHANGED, panel_template_changed_listener));

        PANEL_TEMPLATES_CHANGED_listener panel_templates_changed_listener = new PANEL_TEMPLATES_CHANGED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_TEMPLATES_CHANGED, panel_templates_changed_listener));
    }

    //
    //
    // View Events Listeners
    //
    //

    /**
     * Listens for the event PANEL_TEMPLATE_CREATED
     */
    private class PANEL_TEMPLATE_CREATED_listener extends AppEventListener
    {
	/**
	 * @param the_Event the pending event from the app framework event queue
	 */
	public synchronized void handle(AppEvent the_Event)
	{
	    // The list is refreshed first so the new template is in it before it is selected.
	    getMVCView().updateAvailablePanelList();
	    // The event data must be an Integer, or this cast throws ClassCastException.
	    Integer panelTemplateAllIdentity = (Integer) the_Event.getData();
	    getMVCView().selectPanelTemplate(panelTemplateAllIdentity);
	}
    }

    /**
     * Listens for the event PANEL_TEMPLATE_DELETED
     */
    private class PANEL_TEMPLATE_DELETED_listener extends AppEventListener
    {
	/**
	 * @param the_Event the pending event from the app framework event queue
	 */
	public synchronized void handle(AppEvent the_Event)
	{
	    // A deletion only refreshes the list and selects nothing.
	    getMVCView().updateAvailablePanelList();
	}
    }

    /**
     * Listens for the event PANEL_TEMPLATE_CHANGED
     */
    private class PANEL_TEMPLATE_CHANGED_listener extends AppEventListener
    {
	/**
	 * @param the_Event the pending event from the app framework event queue
	 */
	public synchronized void handle(AppEvent the_Event)
	{
	    getMVCView().updateAvailablePanelList();
	}
    }

    /**
     * Listens for the event PANEL_TEMPLATES_CHANGED
     */
    private class PANEL_TEMPLATES_CHANGED_listener extends AppEventListener
    {
	/**
	 * @param the_Event the pending event from the app framework event queue
	 */
	public synchronized void handle(AppEvent the_Event)
	{
	    getMVCView().updateAvailablePanelList();
	}
    }

}
