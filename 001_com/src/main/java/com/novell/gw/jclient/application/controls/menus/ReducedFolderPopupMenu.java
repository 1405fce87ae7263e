/*
 * Builds a short folder context menu with a light properties entry, plus import and export entries
 * for calendar folders.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import javax.swing.JMenuItem;

public class ReducedFolderPopupMenu extends FolderPopupMenu {

	public ReducedFolderPopupMenu(AbstractFolder folder, ApplicationFrameActionList actionList) {
		super(folder, actionList);
	}

	@Override
	protected void build() {
		AppAction action = null;
		JMenuItem menuItem = null;
		// Sends the light selection command for this folder to the action list before any entry is
		// fetched or added.
		actionList.processCommand(new Command(Commands.FOLDER_LIGHT_SELECTED, folder));
		
		add(actionList.getAction(ActionKey.FOLDER_PROPERTIES_LIGHT).getMenuItem());
		
		// Only a CalendarFolder gets the import entry. Both calendar and sub-calendar folders get
		// the export entry, and its action is given this folder as its MVC model before its menu
		// item is taken.
		if(folder instanceof CalendarFolder){
			addSeparator();
			add(actionList.getAction(ActionKey.IMPORT_CALENDAR).getMenuItem());
		}
		if(folder instanceof SubCalendarFolder || folder instanceof CalendarFolder){
			addSeparator();
			action = actionList.getAction(ActionKey.EXPORT_CALENDAR);
			action.setMVCModel(folder);
			menuItem = action.getMenuItem();
			add(menuItem);
		}
		
	}
}
