/*
 * Menu action for one mail or news account. Its check box item shows whether the account is
 * included in a full retrieve, and choosing the item syncs that account.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionSelectAccount extends AppAction
{
	private static Logger logger = Logger.getLogger(ActionSelectAccount.class);

	protected Account account;
	protected JMenuItem menuItem;
	
	public ActionSelectAccount(ActionList actionList, Account account)
	{
		super(actionList, ActionKey.SEND_RETRIVE, account.getName());
		this.account = account;
	}
	
	public JMenuItem getMenuItem()
	{
		// Each call builds a new check box item and keeps only the latest one in the field, so
		// actionPerformed refreshes only that last item.
		menuItem = MenuItemFactory.createCkeckBoxMenuItem(this);
		menuItem.setSelected(account.getIncludeInFullRetrieve());
		return menuItem;
	}

	public void actionPerformed(ActionEvent e)
	{
		menuItem.setSelected(account.getIncludeInFullRetrieve());
		logger.debug("call sync for : " + account.getName());
		account.sync();
	}


}
