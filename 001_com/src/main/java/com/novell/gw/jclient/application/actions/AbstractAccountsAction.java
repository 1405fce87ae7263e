/*
 * Base action that is enabled unless the current data store is online and supports neither NNTP
 * nor POP/IMAP accounts. The constructor sets the first state. Afterwards, three frame-level
 * events (store mode changed, switch to caching, switch to online) each get their own instance of
 * one listener class, and every one of them re-runs the same check.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import javax.swing.Icon;

public class AbstractAccountsAction extends AppAction {

	protected ButtonList buttonList = new ButtonList();

	public AbstractAccountsAction(ActionList actionList, ActionKey key, String text, Icon icon) {
		super(actionList, key, text, icon);

		// The check runs once here because no store event may arrive before the action is first
		// shown.
		setEnabled(checkEnabled());
	}

	protected void registerListeners() {
		Level frameLevel = getController().getFrameLevel();

		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.STORE_MODE_CHANGED,
				new STORE_MODE_CHANGED_Listener()));
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_CACHING_PERFORMED,
				new STORE_MODE_CHANGED_Listener()));
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_ONLINE_PERFORMED,
				new STORE_MODE_CHANGED_Listener()));
	}

	public boolean showWithText() {
		return false;
	}

	private class STORE_MODE_CHANGED_Listener extends AppEventListener {

		public void handle(AppEvent event) {
			handle_STORE_MODE_CHANGED(event);
		}
	}

	protected void handle_STORE_MODE_CHANGED(AppEvent event) {
		setEnabled(checkEnabled());
	}

	/**
	 * Reads the data store fresh on each call, so the result follows the store that is current
	 * when the event fires. For example, an online store with no NNTP and no POP/IMAP support
	 * gives false; an offline store gives true whatever it supports.
	 */
	protected boolean checkEnabled() {
		IDataStore ds = GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore();
		if (ds.isOnline() && (ds.canDoNntpAccounts() == false) && (ds.canDoPopAndImapAccounts() == false)) {
			return false;
		}
		return true;
	}

}
