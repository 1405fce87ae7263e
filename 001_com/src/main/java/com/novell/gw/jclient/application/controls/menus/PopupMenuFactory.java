/*
 * Chooses and builds context menus for mail items, calendar views and attachments. Callers pass
 * the folder, the item list, the item under the pointer and the action list, and each method
 * returns a new menu; nothing is kept between calls. Item menus are chosen first by folder type
 * and then by item class. The attachment menu is chosen by how many objects are selected and by
 * the class of the first one.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

public class PopupMenuFactory {

	private static final Logger logger = Logger.getLogger(PopupMenuFactory.class);

	/**
	 * Forwards to the five-argument overload with a null action id prefix.
	 */
	public static AbstractActionsPopupMenu createGWItemPopupMenu(AbstractFolder folder, IItemList items, AbstractItem selectedItem, 
			ActionList actionList) 
					{
		return createGWItemPopupMenu(actionList, folder, items, selectedItem, null);
	}

	public static AbstractActionsPopupMenu createGWItemPopupMenu(ActionList actionList, AbstractFolder folder, IItemList items, AbstractItem selectedItem, 
			String actionIdPrefix) 
					{
		// Order matters here. A newsgroups folder wins over item class, so an appointment in such
		// a folder still gets the newsgroup menu. Tasks and reminder notes share one calendar item
		// menu. Any other item, including a null one, falls through to the generic item menu. The
		// folder must not be null, since its type is read first.
		if (folder.getType().equals(StringResources.NEWSGROUPS)) return new NNTPItemPopupMenu(actionList, folder, items, selectedItem, actionIdPrefix);
		else if (selectedItem instanceof AppointmentItem) return new AppointmentItemPopupMenu(actionList, folder, items, selectedItem, actionIdPrefix);
		else if (selectedItem instanceof TaskItem) return new CalendarItemPopupMenu(actionList, folder, items, selectedItem, actionIdPrefix);
		else if (selectedItem instanceof ReminderNote) return new CalendarItemPopupMenu(actionList, folder, items, selectedItem, actionIdPrefix);
		return new GWItemPopupMenu(actionList, folder, items, selectedItem, actionIdPrefix);
	}

	public static MultipleItemsPopupMenu createMultipleItemsPopupMenu(AbstractFolder folder, ActionList actionList, IItemList items) {
		return new MultipleItemsPopupMenu(folder, actionList, items);
	}
	public static AbstractActionsPopupMenu createCalendarViewGWItemPopupMenu(ActionList actionList, AbstractFolder folder,
			IItemList items, AbstractItem selectedItem, String actionIdPrefix) {
		return new CalendarViewGWItemPopupMenu(actionList, folder, items, selectedItem, actionIdPrefix);
	}
	
	
	/**
	 * Throws IllegalArgumentException on a null controller or on a null or empty selection. Two or
	 * more objects always get the multi-attachment menu, whatever their types. A single attachment
	 * or a single attached message gets its own menu. Any other single object yields null, so the
	 * caller must check the result.
	 */
	public static JPopupMenu createAttachmentsPopupMenu(MVCController controller, Object ...selection) {
		if (controller == null || selection == null || selection.length == 0)
			throw new IllegalArgumentException();
		Object firstElement = selection[0];
		if (selection.length > 1) {
			return new AttachmentsPopupMenu(controller.getActionList(), selection.length > 1);
		}
		else if (firstElement instanceof GWAttachment)
			return new AttachmentPopupMenu(controller.getActionList(), (GWAttachment) firstElement);
		else if (firstElement instanceof AbstractItem)
			return new AttachedMessagePopupMenu(controller.getActionList(), (AbstractItem) firstElement);
		return null;		
	}
	
}
