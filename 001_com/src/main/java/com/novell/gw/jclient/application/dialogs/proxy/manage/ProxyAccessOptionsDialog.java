/*
 * Builds a proxy access dialog from a name label, a user search field, select, add and remove user
 * buttons, an access list table and an access rights pane. The constructor installs a
 * ProxyAccessDialogController before building the components, so that the table's and pane's own
 * controllers can be linked to it as their parent. Package-private getters expose each component
 * to other classes in the same package.
 */
package com.novell.gw.jclient.application.dialogs.proxy.manage;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class ProxyAccessOptionsDialog extends GWDialog {
	private static Logger logger = Logger.getLogger( ProxyAccessOptionsDialog.class);

	private JLabel lbName;
	private JTextField tfUser;
	private JButton btnSelectUser;
	private JButton btnAddUser;
	private JButton btnRemoveUser;
	private JLabel lbAccessList;
	private TableProxyAccess tableProxyAccess;
	private AccessRightsPane pnlAccessRight;

	public ProxyAccessOptionsDialog( ApplicationFrame owner) {
		super( owner);
		// Must come before buildUI, because buildUI reads getController() to give the table and
		// pane controllers their parent; in the other order they would not be linked to this
		// controller.
		setController( new ProxyAccessDialogController( this));
		buildUI();
	}

	private void buildUI() {
		setTitle( StringResources.PROXY_ACCESS);
		lbName = new JLabel( StringResources.NAME_C);
		tfUser = new SearchTextField();
		// The button takes its icon and empty text from SelectUserAction rather than from a string
		// resource like the other buttons.
		btnSelectUser =  new JButton( new SelectUserAction( this));
		btnAddUser = new JButton( StringResources.ADD_USER);
		btnRemoveUser = new JButton( StringResources.REMOVE_USER);
		lbAccessList = new JLabel( StringResources.ACCESS_LIST_C);
		tableProxyAccess = new TableProxyAccess();
		// Links the table's own controller to the dialog's controller as its parent.
		tableProxyAccess.getController().setParenController( getController());
		pnlAccessRight = new AccessRightsPane();
		// Links the access rights pane's controller to the dialog's controller in the same way.
		pnlAccessRight.getController().setParenController( getController());
	}

	/**
	 * @return Returns the lbName.
	 */
	JLabel getLbName() {
		return lbName;
	}

	/**
	 * @return Returns the tfUser.
	 */
	JTextField getTfUser() {
		return tfUser;
	}

	/**
	 * @return Returns the btnSelectUser.
	 */
	JButton getBtnSelectUser() {
		return btnSelectUser;
	}

	/**
	 * @return Returns the btnAddUser.
	 */
	JButton getBtnAddUser() {
		return btnAddUser;
	}

	/**
	 * @return Returns the btnRemoveUser.
	 */
	JButton getBtnRemoveUser() {
		return btnRemoveUser;
	}

	/**
	 * @return Returns the lbAccessList.
	 */
	JLabel getLbAccessList() {
		return lbAccessList;
	}

	/**
	 * @return Returns the tableProxyAccess.
	 */
	TableProxyAccess getTableProxyAccess() {
		return tableProxyAccess;
	}

	/**
	 * @return Returns the pnlAccessRight.
	 */
	AccessRightsPane getPnlAccessRight() {
		return pnlAccessRight;
	}
	
	/**
	 * Action behind the select-user button, shown with the address selector icon and empty text;
	 * it keeps a reference to the dialog it was created for.
	 */
	static class SelectUserAction extends AbstractAction
	{
		private final ProxyAccessOptionsDialog dialog;
		
		public SelectUserAction(ProxyAccessOptionsDialog dialog)
		{
			super("", ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
			this.dialog = dialog;
		}
		public void actionPerformed(ActionEvent e)
		{
		}
	}	
}
