/*
 * Routes selection and display events raised at the frame level to a GWItemPropertiesPanel view.
 * initListeners registers one listener per command, each an inner class that reads the event
 * payload and calls setters on the view. Item selection sets both the view's parent item and its
 * model. Attachment selection replaces only the model, and no selection or multiple selection
 * clears both. The parent item held by the view is the shared state that lets a repeated selection
 * of the same item be ignored.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.frames.open.FrameOpenActionList;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * 
 * This class is a controller for GWItemPropertiesPanel and dispatch the events
 * to this view.
 */
public class GWItemPropertiesPanelController extends MVCController<GWItemPropertiesPanel> {

	/**
	 * Create a GWItemPropertiesPanelController
	 */
	public GWItemPropertiesPanelController(GWItemPropertiesPanel view, MVCController parent) {
		super(view, parent);
	}
    
    
    /**
     * Initializes all the listeners for this Frame's Controller.
     * The listeners are added by MVCController to listen for events
     * propagated to the controller.
     *
     */
    @Override
	protected void initListeners() {
        // Every descriptor below is registered against this one frame level.
        Level frameLevel = getFrameLevel();

        /* Attach listeners. Any event that occurs in the model/view can be triggered including 
         * View Events in order to change the "View" state. Model Events are usually triggered 
         * only to change the View.  
         */
        ATTACHMENT_SELECTED_listener attachment_selected_listener = new ATTACHMENT_SELECTED_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.ATTACHMENT_SELECTED,
                					attachment_selected_listener));

        GWITEM_SELECTED_listener gwitem_selected_listener = new GWITEM_SELECTED_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.GWITEM_SELECTED,
                					gwitem_selected_listener));
        
        // FOLDER_SELECTED is registered although its handler does nothing, so selecting a folder
        // leaves the panel showing what it last showed.
        FOLDER_SELECTED_listener folder_selected_listener = new FOLDER_SELECTED_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.FOLDER_SELECTED,
                					folder_selected_listener));

        NO_ITEMS_SELECTED_listener no_items_selected_listener = new NO_ITEMS_SELECTED_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.NO_ITEMS_SELECTED,
                					no_items_selected_listener));

        MULTIPLE_ITEMS_SELECTED_listener multiple_items_selected_listener = new MULTIPLE_ITEMS_SELECTED_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.MULTIPLE_ITEMS_SELECTED,
                					multiple_items_selected_listener));

        ALIGN_COLONS_listener align_colons_listener = new ALIGN_COLONS_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.ALIGN_COLONS,
                					align_colons_listener));
        
        ACTION_SWITCH_ATTACHMENT_WINDOW_listener action_switch_attach_window_listener = new ACTION_SWITCH_ATTACHMENT_WINDOW_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.ACTION_SWITCH_ATTACHMENT_WINDOW,
                					action_switch_attach_window_listener));

        OPEN_ATTACHMENT_listener open_attach_listener = new OPEN_ATTACHMENT_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.OPEN_ATTACHMENT,
                					open_attach_listener));
        
        DATE_TIME_CHANGED_listener date_time_changed_listener = new DATE_TIME_CHANGED_listener();
        addListenerDescriptor(
                new AppEventListenerDescriptor(frameLevel,  
                					Commands.DATE_TIME_OPTIONS_CHANGED,
                					date_time_changed_listener));
  }


    private class ATTACHMENT_SELECTED_listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		// The event payload becomes the model as is, while the parent item set by
    		// GWITEM_SELECTED is left unchanged.
    		getMVCView().setMVCModel(event.getData());
    	}
    }
    
    private class GWITEM_SELECTED_listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		AbstractItem newItem = ControlsUtils.getGWItemSelectedCommandObjectAsItem(event);
    		// Re-selecting the item already shown, or null when nothing is shown, is ignored. Only
    		// a different item resets the parent item and then the model.
    		if (!Utils.areObjectsNullsOrEqual(newItem, getMVCView().getParentItem())) { 
    			getMVCView().setParentItem(newItem);
    			getMVCView().setMVCModel(newItem);
        	}
    	}
    }

	private static class FOLDER_SELECTED_listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		// do nothing
    	}
    }

    private class NO_ITEMS_SELECTED_listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		// Clearing the parent item as well means a later GWITEM_SELECTED for the previously
    		// shown item counts as new and reloads the view.
    		getMVCView().setParentItem(null);
    		getMVCView().setMVCModel(null);
    	}
    }

    private class MULTIPLE_ITEMS_SELECTED_listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		// Treated exactly like no selection, so the panel shows none of the chosen items.
    		getMVCView().setParentItem(null);
    		getMVCView().setMVCModel(null);
    	}
    }
    
    private class ALIGN_COLONS_listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		// The payload must be a Boolean; any other type fails the cast with
    		// ClassCastException.
    		getMVCView().setAlignColons((Boolean)event.getData());
    	}
    }
    
    private class ACTION_SWITCH_ATTACHMENT_WINDOW_listener extends AppEventListener {
    	public void handle(AppEvent event) {
    		// Looks up an enclosing FrameOpenActionList controller. When there is one, only events
    		// whose source is that frame are acted on, and their Boolean payload is passed
    		// through, so switch commands from other sources are ignored. Without such a parent,
    		// every event triggers the argument-less update.
    		FrameOpenActionList frame = (FrameOpenActionList)getParentController(FrameOpenActionList.class);
            if (frame != null) { // parent is open action frame
 	        	if (frame.equals(event.getSource())) {
        	        getMVCView().updateMessageTree((Boolean)event.getData());
        	    }
            }
            else {
            	getMVCView().updateMessageTree();
            }
    	}
    }

    private class OPEN_ATTACHMENT_listener extends AppEventListener {
    	public void handle(AppEvent event) {
	        // Only the embedded button is refreshed; the model is not touched.
	        getMVCView().updateEmbeddedButton();
    	}
    }
    
    private class DATE_TIME_CHANGED_listener extends AppEventListener {
    	public void handle(AppEvent event) {
	        // Passing the current model back in runs setMVCModel again after date and time options
	        // change. A null model is passed back as null.
	        getMVCView().setMVCModel(getMVCView().getMVCModel());
    	}
    }

	

}
