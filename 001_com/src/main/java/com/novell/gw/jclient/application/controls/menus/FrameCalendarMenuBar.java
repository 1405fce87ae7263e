/*
 * Calendar frame menu bar that extends the shared application menus from its superclass. It
 * appends print, calendar print and close to File. It puts the toolbar switch, go-to-today and a
 * separator at the top of View. It fills Actions through rebuildItemActionsMenu.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * A menu bar for calendar frames. <p/>
 */
public class FrameCalendarMenuBar extends ApplicationFrameMenuBar
{
	private static Logger logger = Logger.getLogger(FrameCalendarMenuBar.class);

	public FrameCalendarMenuBar(ApplicationFrameActionList actionList)
	{
		// The superclass must run first because it creates menuFile, menuView, menuActions and
		// appActionList, which the builders below use.
		super(actionList);

		buildFile();
		buildView();
		buildActions();
	}

	private void buildFile()
	{
		JMenuItem tmpItem = null;
		menuFile.addSeparator();
		tmpItem = appActionList.getAction(ActionKey.PRINT).getMenuItem();
		menuFile.add(tmpItem);

		tmpItem = appActionList.getAction(ActionKey.PRINT_CALENDAR).getMenuItem();
		menuFile.add(tmpItem);

		menuFile.addSeparator();

		tmpItem = appActionList.getAction(ActionKey.CLOSE_FRAME).getMenuItem();
		menuFile.add(tmpItem);

	}

	private void buildView()
	{
		JMenuItem tmpItem = null;

		tmpItem = appActionList.getAction(ActionKey.SWITCH_MAIN_TOOLBAR).getMenuItem();
		// Inserting at 0 and 1, then a separator at 2, places these two items ahead of any items
		// the superclass already put in View.
		menuView.insert(tmpItem, 0);

		tmpItem = appActionList.getAction(ActionKey.GO_TO_TODAY).getMenuItem();
		menuView.insert(tmpItem, 1);

		menuView.insertSeparator(2);

	}

	private void buildActions()
	{
		rebuildItemActionsMenu(menuActions, appActionList, false, false);
	}

}
