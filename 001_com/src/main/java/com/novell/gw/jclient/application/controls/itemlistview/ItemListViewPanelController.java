/*
 * Controller for the item list panel that listens at the frame level for two commands. A filter
 * change goes to the panel, which applies it only while activated. A calendar invalidation
 * refreshes the panel only when the invalidated folder equals the panel's own folder.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;

public class ItemListViewPanelController extends
		MVCController<ItemListViewPanel> {

	public ItemListViewPanelController(ItemListViewPanel mvcView,
			MVCController parentController) {
		super(mvcView, parentController);
	}

	protected void initListeners() {
		super.initListeners();
		// Both listeners are registered at the level returned by getFrameLevel, after the parent's
		// listeners have been set up.
		final Level frameLevel = getFrameLevel();

		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.FILTER_CHANGED, new FILTER_CHANGED_Listener()));

		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.CALENDAR_ITEM_LIST_INVALIDATED,
				new CALENDAR_ITEM_LIST_INVALIDATED_Listener()));

	}

	private class FILTER_CHANGED_Listener extends AppEventListener {
		@Override
		public void handle(AppEvent event) {
			getMVCView().processFilterChanged((Filter) event.getData());
		}
	}

	private class CALENDAR_ITEM_LIST_INVALIDATED_Listener extends
			AppEventListener {
		@Override
		public void handle(AppEvent event) {
			// The event data must be a CalendarFolder; events about other folders fail the equals
			// check and are ignored.
			CalendarFolder folder = (CalendarFolder) event.getData();
			assert folder != null;
			if (folder.equals(getMVCView().getAbstractFolder())) {
				getMVCView().refresh();
			}
		}
	}
}
