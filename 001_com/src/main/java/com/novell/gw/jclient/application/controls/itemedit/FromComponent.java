/*
 * Shows the From line of an item editor, either as a plain label or as a button that opens a popup
 * of mail accounts and proxy users. The constructor reads the current data store and its GroupWise
 * account and passes the user's full name to the parent panel as the From text. init must be
 * called afterwards to build the button or the label. Choosing a mail account updates the parent's
 * sending account and From text, and switches back to user mode if a proxy store is active.
 * Choosing a proxy entry installs that user's data store and sends commands so the controller
 * refreshes.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.resources.ImageResources;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.storageswitcher.StorageSwitcher;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class FromComponent extends OrientablePanel {
	private static Logger logger = Logger.getLogger(FromComponent.class);

	private ItemEditPanel parentPanel;
	private Account account;
	private IDataStore dataStore;
	/**
	 * These are the action list's menu items, retitled and given icons in buildButton, then added
	 * to each new popup.
	 */
	private JMenuItem itemAccounts;
	private JMenuItem itemProxy;
	/**
	 * Set through setParentItemPosted and read by both menu predicates, so it should be set before
	 * init and before the popup opens.
	 */
	private boolean isParentItemPosted;
	private OrientableButton btnFrom;
	private OrientableLabel lbFrom;

	public FromComponent(ItemEditPanel parentPanel) {
		super(new GridLayout(1, 1));
		// A null parent is rejected at once, because every other method reaches the controller
		// through it.
		if (parentPanel == null) {
			throw new IllegalArgumentException("parentPanel is null");
		}

		this.parentPanel = parentPanel;
		// The data store and account are taken for the controller's user at construction; later
		// menu selections replace both fields.
		this.dataStore = GWCommandManager.getInstance(
				ControlsUtils.getUserGuid(this.parentPanel.getController()))
				.getCurrentDataStore();
		this.account = dataStore.getGroupWiseAccount();
		this.parentPanel.setFrom(dataStore.getUserFullName());
	}

	private MVCController getController() {
		return parentPanel.getController();
	}

	private void buildButton() {
		// The null check keeps repeated calls from adding a second button.
		if (btnFrom == null) {
			btnFrom = new OrientableButton(
					"<html>" + StringResources.FROM_C + "&nbsp;</html>", ImageResources.ARROW_DOWN); //$NON-NLS-1$ //$NON-NLS-2$
			ActionList actionList = parentPanel.getController()
					.getActionList();
			AppAction accountAction = actionList
					.getAction(ActionKey.ACCOUNT_OPTIONS);
			itemAccounts = accountAction.getMenuItem();
			itemAccounts.setIcon(accountAction.getIcon());
			itemAccounts.setText(StringResources.ACCOUNTS_D);

			AppAction proxyAction = actionList.getAction(ActionKey.PROXY);
			itemProxy = proxyAction.getMenuItem();
			itemProxy.setIcon(proxyAction.getIcon());
			btnFrom.setVerticalTextPosition(SwingConstants.CENTER);
			btnFrom.setHorizontalTextPosition(SwingConstants.LEADING);
			btnFrom.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent arg0) {
					performAction();
				}

			});
			add(btnFrom);
		}
	}

	private void buildLabel() {
		if (lbFrom == null) {
			lbFrom = new OrientableLabel(StringResources.FROM_C);
			add(lbFrom);
		}
	}

	public void init() {
		// The choice is made once here: a button if either popup section would be offered,
		// otherwise a static label, and it does not follow later changes.
		if (needAddImapOrPop3Accounts() || needAddProxyAccounts()) {
			buildButton();
		} else {
			buildLabel();
		}
	}

	Account getAccount() {
		return account;
	}

	public void setParentItemPosted(boolean posted) {
		this.isParentItemPosted = posted;
	}

	void setAccount(Account account) {
		// A null account is ignored, keeping the current account and From text.
		if (account != null) {
			this.account = account;
			parentPanel.setFrom(this.account.getFromText());
		}
	}

	public IDataStore getDataStore() {
		return dataStore;
	}

	/**
	 * Requires the manager to allow POP and IMAP accounts, plus one of: a non-reply item outside
	 * posted mode, a reply whose parent is not posted, or a DiscussionEditPanel. For example, a
	 * reply to a posted parent in an ordinary panel returns false.
	 */
	private boolean needAddImapOrPop3Accounts() {
		boolean isReplay = ComposeMode.REPLY.equals(parentPanel
				.getComposeMode());
		String userGuid = ControlsUtils.getUserGuid(parentPanel
				.getController());
		boolean isDiscussionEditPanel = parentPanel instanceof DiscussionEditPanel;
		return GWCommandManager.getInstance(userGuid)
				.canUsePopAndImapAccounts()
				&& ((!isReplay && !parentPanel.isPostedMode())
						|| (isReplay && !isParentItemPosted) || isDiscussionEditPanel);
	}

	/**
	 * Proxy entries are offered only outside posted mode and not in a DiscussionEditPanel, and for
	 * replies only when the parent is posted. So a new item in normal mode gives true, while a
	 * reply to an unposted parent gives false.
	 */
	private boolean needAddProxyAccounts() {
		boolean isDiscussionEditPanel = parentPanel instanceof DiscussionEditPanel;
		boolean isReplyMode = ComposeMode.REPLY.equals(parentPanel
				.getComposeMode());
		return !parentPanel.isPostedMode()
				&& (!isReplyMode || isParentItemPosted)
				&& !isDiscussionEditPanel;
	}

	private JPopupMenu getPopupMenu() {
		// The result stays null when neither section applies, and performAction then shows
		// nothing. The accounts section comes first, then the proxy section, headed by the
		// logged-in user's own GroupWise account.
		JPopupMenu result = null;
		if (needAddImapOrPop3Accounts()) {
			result = new GWPopupMenu();
			result.add(itemAccounts);
			for (JMenuItem item : getUserAccountsMenuItems()) {
				result.add(item);
			}
		}
		if (needAddProxyAccounts()) {
			if (result == null) {
				result = new GWPopupMenu();
			}
			result.add(itemProxy);
			Account account = EngineCommandManager.getUserGroupWiseAccount();
			JMenuItem item = MenuItemFactory
					.createCkeckBoxMenuItem(new AccountUserAction(account));
			item.setIcon(com.novell.gw.jclient.application.resources.ImageResources.ICON_ADDRESS_BOOK_USER);
			item.setBorder(StorageSwitcher.SHIFT_BORDER);
			item.setText(account.getFromText());
			// The user's own entry is checked exactly when no proxy data store is active.
			item.setSelected(!isProxyMode());
			result.add(item);
			for (JMenuItem mi : getProxyMenuItems())
				result.add(mi);
		}

		return result;

	}

	private void performAction() {
		ControlsUtils.getWindowForComponent(this).getBounds();

		// The popup is right-aligned with this component and opens just below it. With a width of
		// 200 and a popup of 150, it appears at x 50, y = height.
		Rectangle bounds = getBounds();
		JPopupMenu popupMenu = getPopupMenu();
		if (popupMenu != null) {
			Dimension d = popupMenu.getPreferredSize();
			popupMenu.show(this, bounds.width - d.width, bounds.height);
		}

	}

	private boolean isProxyMode()
	{
		return GWCommandManager.getInstance(
				ControlsUtils.getUserGuid(this.getController())).isProxyDataStore();
		
	}
	
	private List<JMenuItem> getUserAccountsMenuItems() {
		// In proxy mode no account is checked; otherwise the item whose email address equals the
		// current account's is checked.
		boolean proxyMode = isProxyMode();

		Account[] accounts = EngineCommandManager.getMailAccounts();
		java.util.List<JMenuItem> result = new ArrayList<JMenuItem>();
		for (Account a : accounts) {
			JMenuItem item = MenuItemFactory
					.createCkeckBoxMenuItem(new AccountUserAction(a));
			item.setIcon(com.novell.gw.jclient.application.resources.ImageResources.FLD_WORLD_NEW);
			item.setBorder(StorageSwitcher.SHIFT_BORDER);
			if (!proxyMode) {
				item.setSelected(a.getEmailAddress().equals(
						account.getEmailAddress()));
			}
			result.add(item);
		}
		return result;
	}

	private List<JMenuItem> getProxyMenuItems() {

		List<JMenuItem> result = new ArrayList<JMenuItem>();
		ProxyHistoryList proxyHistoryList = EngineCommandManager
				.getProxyHistoryList();
		int size = proxyHistoryList.size();
		for (int i = 0; i < size; i++) {
			ProxyHistoryEntry proxyHistoryEntry = proxyHistoryList.get(i);
			String displayName = proxyHistoryEntry.getDisplayName();
			
			// Entries with the logged-in user's own GUID are skipped. The checked entry is the one
			// whose display name matches the current data store's display name.
			if (!proxyHistoryEntry.getGuid().equals(
					EngineCommandManager.getUserInfo().getGuid())) {
				JMenuItem item = MenuItemFactory.createCkeckBoxMenuItem(new ProxyUserAction(proxyHistoryEntry));
				item.setIcon(com.novell.gw.jclient.application.resources.ImageResources.ICON_ADDRESS_BOOK_USER);
				item.setBorder(StorageSwitcher.SHIFT_BORDER);
				item.setSelected(displayName
						.equals(GWCommandManager.getInstance(
								ControlsUtils.getUserGuid(parentPanel.getController())).getCurrentDataStore().getUserFields().getDisplayName()));
				result.add(item);
			}
		}

		return result;
	}

	/**
	 * Menu action for one proxy history entry, labelled with its display name.
	 */
	private class ProxyUserAction extends AbstractAction {
		private ProxyHistoryEntry entry;

		public ProxyUserAction(ProxyHistoryEntry entry) {
			super(entry.getDisplayName());
			this.entry = entry;
		}

		public void actionPerformed(ActionEvent e) {
			try {
				// Opening the proxy store may throw EngineException, which is handled below before
				// any field here is changed.
				IDataStore dataStore = APIFactory.getEngine().getProxyDataStore(
						entry);

				String idDataStore = dataStore.getUserId();
				logger.debug("DataStore userid is: " + idDataStore);

				Account account = dataStore.getGroupWiseAccount();
				String idAccount = account.getUserId();
				logger.debug("Account userid is: " + idAccount);

				String accEmailAddr = account.getEmailAddress();
				logger.debug("Account email is: " + accEmailAddr);

				FromComponent.this.account = account;
				FromComponent.this.dataStore = dataStore;
				FromComponent.this.parentPanel.setSendingAccount(account);
				FromComponent.this.parentPanel.setFrom(dataStore
						.getUserFullName());
				logger.debug("account set to " + account.getName()
						+ ", from set to " + dataStore.getUserFullName()
						+ ", proxy history entry name: " + entry.getDisplayName());

				logger.debug("switching DataStore");

				// performProxy returns a GUID, which PROXY_DATA_STORE_INSTALLED carries to the
				// controller before REFRESH runs.
				String guid = GWCommandManager.getInstance(
						ControlsUtils.getUserGuid(getController()))
						.performProxy(entry);
				
				Command c = new Command(Commands.PROXY_DATA_STORE_INSTALLED,
						guid);

				getController().processCommand(c);

				getController().getActionList().performAction(
						ActionKey.REFRESH);

			} catch (EngineException ee) {

				// Only the cancel case returns quietly; any other error is shown as a warning,
				// logged and rethrown unchecked.

				// the user cancelled the proxy password prompt
				if (ee.getErrorCode() == 53540) {
					return;
				}

				JOptionPane.showMessageDialog(FromComponent.this, EngineException.getErrorString(ee
						.getErrorCode()), StringResources.NOVELL_GROUPWISE,
						JOptionPane.WARNING_MESSAGE);

				logger.error(ee);
				logger.debug(ee, ee);
				throw new RuntimeException(ee);
			}

		}
	}

	/**
	 * Menu action for one mail account, labelled with its name. It always updates the sending
	 * account and From text.
	 */
	private class AccountUserAction extends AbstractAction {
		private Account account;

		public AccountUserAction(Account account) {
			super(account.getName());
			this.account = account;
		}

		public void actionPerformed(ActionEvent e) {
			FromComponent.this.account = account;
			parentPanel.setSendingAccount(account);
			parentPanel.setFrom(account.getFromText());
			logger.debug("account set to " + account.getName()
					+ ", from set to " + account.getFromText());
			
			// Outside proxy mode a selection changes only the sending account, with no data store
			// switch.
			if (!isProxyMode())
				return;
			
			logger.debug("switching DataStore");
			// The GUID returned by switchToUserMode picks the manager that supplies the new data
			// store. STORE_MODE_CHANGED and REFRESH then announce the switch.
			String guid = GWCommandManager.getInstance(
					ControlsUtils.getUserGuid(getController()))
					.switchToUserMode();
			FromComponent.this.dataStore = GWCommandManager.getInstance(guid)
					.getCurrentDataStore();
			Command c = new Command(Commands.STORE_MODE_CHANGED, new StorageMode(
					0, guid));
			getController().processCommand(c);
			getController().getActionList().performAction(
					ActionKey.REFRESH);
		}

	}

}
