/*
 * Listens at frame level for item selection, item-list-view selection, panel selection and
 * item-list change, and pushes the resulting counts into its GWStatusBar view. It keeps the last
 * live item list view that was selected. Change events from any other view are then ignored, so
 * the total shown always belongs to the watched view. Selected counts come from selection events,
 * and totals come from view, panel or list-change events.
 */
package com.novell.gw.jclient.application;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListComponent;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.controls.panelviews.PanelType;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;

/**
 * GWStatusBarController
 *
 */
public class GWStatusBarController extends MVCController<GWStatusBar> {

	/**
	 * Set only by the list-view selection handler, and compared with equals in the list-change
	 * handler.
	 */
	private ItemListView itemListView;
	
    public GWStatusBarController(GWStatusBar mvcView, MVCController parent) {
        super(mvcView, parent);
    }

	/**
	 * initListeners
	 */
	@SuppressWarnings("null")
	protected void initListeners()
	{
		super.initListeners();
    	
        Level frameLevel = getFrameLevel();
        
    	// All four listeners share this controller's frame level, so only events at that level
    	// reach the bar.
    	addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ITEM_SELECTED, new ITEM_SELECTED_Listener()));
    	addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ITEM_LIST_VIEW_SELECTED, new ITEM_LIST_VEW_SELECTED_Listener()));
    	addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.PANEL_SELECTED, new PANEL_SELECTED_Listener()));
    	addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ITEM_LIST_CHANGED, new ITEM_LIST_CHANGED_Listener()));
    }

	/**
	 * ITEM_SELECTED_Listener
	 *
	 */
	private class ITEM_SELECTED_Listener extends AppEventListener{
		public void handle ( AppEvent event ) {
			// A null array leaves the count unchanged; an empty array shows 0.
			IItem[] items = (IItem[]) event.getData();
			if (items != null){
				getMVCView().setSelectedItemsCount(items.length);
			}
		}
	}

	/**
	 * ITEM_LIST_VEW_SELECTED_Listener
	 *
	 */
	private class ITEM_LIST_VEW_SELECTED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			ItemListView itemListView = (ItemListView) event.getData();

			// Dead views are ignored, so a closed view never becomes the watched one.
			if (itemListView != null && !itemListView.isDead())
			{
				GWStatusBarController.this.itemListView = itemListView;
				// lets lookup for component
				ItemListComponent itemListComponent = itemListView.getItemListComponent();
				
				if (itemListComponent != null)
				{
					// Show total items count
					GWStatusBarController.this.getMVCView().setTotalItemsCount(itemListView.getItemList().getDisplayItemCount());
					// Show total selected items count
					GWStatusBarController.this.getMVCView().setSelectedItemsCount(itemListComponent.getSelectedItems().length);
				}
				else
				{
					// Only the selected count is reset here; the total keeps its previous value.
					GWStatusBarController.this.getMVCView().setSelectedItemsCount(0);
				}

			}
		}
	}	

	/**
	 * PANEL_SELECTED_Listener
	 *
	 */
	private class PANEL_SELECTED_Listener extends AppEventListener{
		public void handle ( AppEvent event ) {
			PanelView panelView = (PanelView)event.getData();
			
			PanelType panelType = panelView.getPanelType();
			
			// Only contacts-table and item-list-table panels update the counts; other panel types
			// leave the bar as it is. The total here comes from getRealItemCount rather than the
			// display count.
			if ( panelType == PanelType.CONTACTS_TABLE_PANEL 
					|| panelType == PanelType.ITEM_LIST_TABLE_PANEL )
			{
				GWStatusBarController.this.getMVCView().setTotalItemsCount(panelView.getRealItemCount());
				GWStatusBarController.this.getMVCView().setSelectedItemsCount(panelView.getSelectedItemCount());
			}
		}
	}

	/**
	 * ITEM_LIST_CHANGED_Listener
	 *
	 */
	private class ITEM_LIST_CHANGED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			ItemListView itemListView = (ItemListView) event.getData();

			// lets check if it is watched itemListView and try to get item count
			if (itemListView != null && itemListView.equals(GWStatusBarController.this.itemListView))
			{
				GWStatusBarController.this.getMVCView().setTotalItemsCount(itemListView.getItemList().getDisplayItemCount());
			}
		}
	}	
}
