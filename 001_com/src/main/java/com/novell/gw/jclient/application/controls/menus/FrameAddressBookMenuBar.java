/*
 * Menu bar for the address book frame with File, Edit, View and Help menus, filled from a shared
 * action list. Several items reuse general actions but get address-book-specific labels through
 * UIUtils.setText. Close/Exit and About depend on whether the platform is macOS, and the
 * retrieve-address-book items depend on the engine mode read while building.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.mnemonic.MnemonicMenu;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * <p/>
 * A menu bar for address book main frames. <p/>
 */
public class FrameAddressBookMenuBar extends GWMenuBar
{
	private static Logger logger = Logger.getLogger(FrameAddressBookMenuBar.class);

	/**
	 * Source of every action whose item is placed in these menus; it must be assigned before build
	 * runs.
	 */
	private ActionList actionList;

	public FrameAddressBookMenuBar(ActionList actionList)
	{
		super();

		this.actionList = actionList;

		build();
	}

	private void build()
	{

		// Menus are added in this order, which is the left-to-right order on the bar.
		add(buildFileMenu());
		add(buildEditMenu());
		add(buildViewMenu());
		add(buildMenuHelp());
	}

	/**
	 * Build the file menu for this application frame. <p/>
	 * 
	 * @return The file menu.
	 */
	private JMenu buildFileMenu()
	{
		// Build file menu
		JMenu menuFile = new MnemonicMenu(StringResources.MENU_FILE);

		menuFile.add(actionList.getAction(ActionKey.CREATE_ADDRESSBOOK).getMenuItem());
		menuFile.add(actionList.getAction(ActionKey.DELETE_ADDRESSBOOKS).getMenuItem());
		menuFile.add(actionList.getAction(ActionKey.RENAME_ADDRESS_BOOK).getMenuItem());
		menuFile.addSeparator();

		// The new mail, appointment, task and note actions are reused with send wording for this
		// frame.
		JMenuItem menuNewMail = actionList.getAction(ActionKey.NEW_MAIL).getMenuItem();
		UIUtils.setText(menuNewMail, StringResources.ACTION_SEND_MAIL);
		menuFile.add(menuNewMail);

		JMenuItem menuSendAppointment = actionList.getAction(ActionKey.NEW_APPOINTMENT).getMenuItem();
		UIUtils.setText(menuSendAppointment, StringResources.ACTION_SEND_APPOINTMENT);
		menuFile.add(menuSendAppointment);

		// The task, note and print items are created through OS.createMenuItem from the action
		// rather than from the action's own getMenuItem.
		JMenuItem menuSendTask = OS.createMenuItem(actionList.getAction(ActionKey.NEW_TASK));
		UIUtils.setText(menuSendTask, StringResources.ACTION_SEND_TASK);
		menuFile.add(menuSendTask);

		JMenuItem menuSendNote = OS.createMenuItem(actionList.getAction(ActionKey.NEW_REMINDERNOTE));
		UIUtils.setText(menuSendNote, StringResources.ACTION_SEND_NOTE);
		menuFile.add(menuSendNote);

		menuFile.addSeparator();

		JMenuItem menuPrint = OS.createMenuItem(actionList.getAction(ActionKey.PRINT_ADDRESSBOOK));
		UIUtils.setText(menuPrint, StringResources.ACTION_PRINT_D);
		menuFile.add(menuPrint);
		menuFile.addSeparator();

		menuFile.add(actionList.getAction(ActionKey.NCC_SEARCH_ORDER).getMenuItem());

		menuFile.addSeparator();

		// On macOS the close item keeps its own label; elsewhere it is relabelled Exit.
		JMenuItem menuClose = actionList.getAction(ActionKey.CLOSE_FRAME).getMenuItem();
		if (!OS.isMacOS()) {
			UIUtils.setText(menuClose, StringResources.ACTION_EXIT);
		}
		menuFile.add(menuClose);

		return menuFile;
	}

	private JMenu buildEditMenu()
	{
		// Build edit menu
		JMenu menuEdit = new MnemonicMenu(StringResources.MENU_EDIT);

		menuEdit.add(actionList.getAction(ActionKey.CREATE_CONTACT).getMenuItem());

		// The contact details action also appears in the View menu; here it is labelled Edit, and
		// its tooltip is set to match.
		JMenuItem menuItemEdit = actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS).getMenuItem();
		UIUtils.setText(menuItemEdit, StringResources.ACTION_EDIT);
		menuItemEdit.setToolTipText(StringResources.ACTION_EDIT);

		menuEdit.add(menuItemEdit);

		menuEdit.add(actionList.getAction(ActionKey.COPY_CONTACTS).getMenuItem());
		menuEdit.add(actionList.getAction(ActionKey.DELETE_CONTACT).getMenuItem());

		menuEdit.addSeparator();

		menuEdit.add(actionList.getAction(ActionKey.CUT).getMenuItem());
		menuEdit.add(actionList.getAction(ActionKey.COPY).getMenuItem());
		menuEdit.add(actionList.getAction(ActionKey.PASTE).getMenuItem());

		JMenuItem menuSelectAll = actionList.getAction(ActionKey.SELECT_ALL).getMenuItem();
		UIUtils.setMnemonic(menuSelectAll, 2);
		menuEdit.add(menuSelectAll);

		return menuEdit;
	}

	private JMenu buildViewMenu()
	{
		// Build view menu
		JMenu menuView = new MnemonicMenu(StringResources.MENU_VIEW);

		// This is the same action used for the Edit item, here labelled Details.
		JMenuItem menuItemView = actionList.getAction(ActionKey.VIEW_CONTACT_DETAILS).getMenuItem();
		UIUtils.setText(menuItemView, StringResources.ACTION_DETAILS);

		menuView.add(menuItemView);
		menuView.addSeparator();

		JMenuItem menuNames = actionList.getAction(ActionKey.NAME_FORMAT).getMenuItem();
		UIUtils.setText(menuNames, StringResources.NAME_FORMAT_D);
		menuView.add(menuNames);
		menuView.addSeparator();

		JMenuItem menuRefresh = actionList.getAction(ActionKey.REFRESH_ADDRESSBOOK).getMenuItem();
		UIUtils.setText(menuRefresh, StringResources.ACTION_REFRESH);
		menuView.add(menuRefresh);

		// The mode is read once while the menu is built, so the two retrieve items reflect the
		// mode at construction time.
		EngineMode mode = EngineCommandManager.getCurrentMode();

		if (mode == EngineMode.CACHING) //only in caching mode
		{
			menuView.add(actionList.getAction(ActionKey.RETRIEVE_SYSTEM_ADDRESS_BOOK).getMenuItem());
			menuView.add(actionList.getAction(ActionKey.RETRIEVE_PERSONAL_ADDRESS_BOOKS).getMenuItem());

		}

		return menuView;
	}

	private JMenu buildMenuHelp()
	{
		// Build help menu
		JMenu menuHelp = new MnemonicMenu(StringResources.MENU_HELP);

		menuHelp.add(actionList.getAction(ActionKey.HELPTOPICS).getMenuItem());
		menuHelp.add(actionList.getAction(ActionKey.USER_GUIDE).getMenuItem());
		menuHelp.addSeparator();
		menuHelp.add(actionList.getAction(ActionKey.HOMEPAGE).getMenuItem());

		// On macOS the Help menu ends at the homepage item, without a separator or About item.
		if (!OS.isMacOS()) {
			menuHelp.addSeparator();
			JMenuItem item = actionList.getAction(ActionKey.ABOUT).getMenuItem();

			menuHelp.add(item);
		}
		return menuHelp;
	}
}
