/*
 * Appointment compose menu bar that adds to the menus built by FrameComposeMenuBar. Only the
 * Actions menu changes: an all-day item, a show-as submenu and an alarm item are appended. The
 * four show-as items share a button group, so one is selected at a time, and free starts selected.
 * The file, edit, view and tools builders are empty and leave the inherited menus as they are.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class FrameComposeAppointmentMenuBar extends FrameComposeMenuBar
{
	private static Logger logger = Logger.getLogger(FrameComposeAppointmentMenuBar.class);

	public FrameComposeAppointmentMenuBar(ApplicationFrameActionList actionList, String componentName)
	{
		super(actionList, componentName);

		// build runs after the superclass constructor, so menuActions and appActionList already
		// exist when it uses them.
		build();
	}

	private void build()
	{
		this.buildFile();
		this.buildEdit();
		this.buildView();
		this.buildActions();
		this.buildTools();

	}

	private void buildFile()
	{}

	private void buildEdit()
	{}

	private void buildView()
	{}

	private void buildActions()
	{
		menuActions.addSeparator();
		JMenuItem menuItem = appActionList.getAction(ActionKey.SET_ALL_DAY_EVENT).getMenuItem();
		menuActions.add(menuItem);

		JMenu subMenu = new MnemonicMenu(StringResources.MENU_SHOW_APPOINTMENT_AS);

		// The group makes the four show-as items mutually exclusive, so selecting one clears the
		// others.
		ButtonGroup group = new ButtonGroup();

		menuItem = appActionList.getAction(ActionKey.SHOW_AS_FREE).getMenuItem();
		// Free is preselected on every new menu bar; this sets only the item's state and does not
		// fire its action.
		menuItem.setSelected(true);
		group.add(menuItem);
		subMenu.add(menuItem);

		menuItem = appActionList.getAction(ActionKey.SHOW_AS_TENTATIVE).getMenuItem();
		group.add(menuItem);
		subMenu.add(menuItem);

		menuItem = appActionList.getAction(ActionKey.SHOW_AS_BUSY).getMenuItem();
		group.add(menuItem);
		subMenu.add(menuItem);

		menuItem = appActionList.getAction(ActionKey.SHOW_AS_OUT_OF_OFFICE).getMenuItem();
		group.add(menuItem);
		subMenu.add(menuItem);

		menuActions.add(subMenu);

		menuItem = appActionList.getAction(ActionKey.ALARM).getMenuItem();
		menuActions.add(menuItem);

	}

	private void buildTools()
	{}

	// Adds the busy search item to the Tools menu
	protected void addBusySearchItem()
	{
		// The item is appended at the end of the inherited Tools menu, after whatever the
		// superclass placed there.
		JMenuItem busySearchItem = appActionList.getAction(ActionKey.BUSYSEARCH_COMPOSE).getMenuItem();

		menuTools.add(busySearchItem);
	}

}
