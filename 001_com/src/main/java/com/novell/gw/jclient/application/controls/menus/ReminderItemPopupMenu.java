/*
 * Shows the calendar item popup menu minus one inherited entry, which is removed right after the
 * superclass builds it.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractGWItem;

import org.apache.log4j.Logger;

public class ReminderItemPopupMenu extends CalendarItemPopupMenu {
	private static Logger logger = Logger
			.getLogger(ReminderItemPopupMenu.class.getName());

	public ReminderItemPopupMenu(AbstractFolder folder, ActionList actionList) {
		// Folder-only form, where the item and chooser path go to the superclass as null.
		this(folder, null, null, actionList);
	}

	public ReminderItemPopupMenu(AbstractFolder folder, AbstractGWItem item,
			String absPathToGWChooser, ActionList actionList) {
		super(folder, item, absPathToGWChooser, actionList);
		// Must follow super, since removal by index needs the inherited entries to be present.
		build();
	}

	private void build() {
		// drop the inherited calendar menu entry at index 10
		remove(10);
	}
}
