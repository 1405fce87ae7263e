/*
 * Send/retrieve action: triggering it syncs the user's whole data store, and it also offers one
 * action per account. On the toolbar it builds a popup button with the all-marked-accounts action,
 * a separator, then one ActionSelectAccount per mail account and per news account, fixed when the
 * button is built. In the menu it returns a submenu whose shared listener rebuilds the same layout
 * from the full account list each time the menu opens.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class ActionSendRetrive extends AbstractAccountsAction
{
	private MenuListener menuListener = new SendRetrieveMenuListener();
	
	public ActionSendRetrive(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.SEND_RETRIVE, StringResources.SEND_RETRIEVE, ImageResources.ICON_ACT_SEND_RETRIVE);
		setToolTipText(StringResources.DESCRIPTION_SEND_RETRIEVE);
	}
	
	protected void performAction(ActionEvent e)
	{
		// Syncs through the command manager for this action's user GUID, not account by account.
		GWCommandManager.getInstance(getUserGuid()).syncDataStore();
	}
	
	public JComponent getToolBarComponent()
	{

		AbstractPopupPane btn = new ListPopupPane( this );
		btn.setToolTipText(getToolTipText());
		
		ActionList actionList = getActionList();
		
		btn.addAction(actionList.getAction(ActionKey.ALL_MARKED_ACCOUNTS));
		
		btn.addSeparator();
		
		// add all Mail Accounts
		List accounts = Arrays.asList(EngineCommandManager.getMailAccounts());
		// Mail accounts are added before news accounts, so the popup lists them in that order; an
		// empty array adds nothing after the separator.
		for (Iterator it = accounts.iterator(); it.hasNext(); )
		{
			btn.addAction(new ActionSelectAccount(actionList, (Account)it.next()));
		}

		// add all News Accounts
		accounts = Arrays.asList(EngineCommandManager.getNewsAccounts());
		for (Iterator it = accounts.iterator(); it.hasNext(); )
		{
			btn.addAction(new ActionSelectAccount(actionList, (Account)it.next()));
		}
		
		return btn;
	}
	
	public boolean showWithText()
	{
		return true;
	}
	
	public JMenuItem getMenuItem()
	{
		JMenu item = new GWMenu(this);
		item.addMenuListener(menuListener);
		return item;
	}
	
	public class SendRetrieveMenuListener implements MenuListener
	{
	
		public void menuSelected(MenuEvent e)
		{
			JMenu menu = (JMenu)e.getSource();
			// Clearing first keeps items from piling up when the menu is reopened; every opening
			// creates a fresh ActionSelectAccount for each account.
			menu.removeAll();
			menu.add(getActionList().getAction(ActionKey.ALL_MARKED_ACCOUNTS).getMenuItem());
			menu.add(new JSeparator());
			
			// add Accounts
			List accounts = Arrays.asList(EngineCommandManager.getAccounts());
			for (Iterator it = accounts.iterator(); it.hasNext(); )
			{
				menu.add(new ActionSelectAccount(getActionList(), (Account)it.next()).getMenuItem());
			}
		}	
	
		/**
		 * Nothing happens on close; the items stay until the next selection rebuilds them.
		 */
		public void menuDeselected(MenuEvent e)
		{
		
		}
	
		public void menuCanceled(MenuEvent e)
		{
		
		}
	}
}
