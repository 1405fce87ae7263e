/*
 * Collects a user name, a password and a save-password choice for logging on to a mail account, in
 * a dialog prefilled from the constructor arguments. The constructor stores the arguments, init
 * builds the input controls from them, buildUI places them in the inherited center and bottom
 * panels, and pack sizes the window. Callers read the results through the getters, which query the
 * live controls, so they get whatever the user last typed or ticked rather than the initial
 * values.
 */
package com.novell.gw.jclient.application.dialogs.login;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePasswordField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class MailServerLoginDialog extends GWDialog {
	private String userName;
	private String serverName;
	private String accountName;
	private char[] userPassword;
	private boolean savePassword;
	private JCheckBox cbSavePassword;
	private JTextField tfUserName;
	private JPasswordField pfUserPassword;

	public MailServerLoginDialog(JFrame parent, String aUserName,
			String aUserPassword, boolean aSavePassword, String aServerName,
			String aAccountName) {
		super(parent);

		userName = aUserName;
		// aUserPassword must not be null; the chars are turned back into a String only to prefill
		// the password field.
		userPassword = aUserPassword.toCharArray();
		savePassword = aSavePassword;
		serverName = aServerName;
		accountName = aAccountName;

		init();
		buildUI();

		pack();
	}

	private void init() {
		this.tfUserName = new GWTextField(userName);
		this.tfUserName.setBorder(BorderFactory.createLoweredBevelBorder());
		this.pfUserPassword = new OrientablePasswordField(String
				.valueOf(userPassword));
		cbSavePassword = new OrientableCheckBox(StringResources.SAVE_PASSWORD);
		this.cbSavePassword.setSelected(savePassword);
		this.setTitle(StringResources.formatString(StringResources.LOGON_TO,
				accountName));
	}

	private void buildUI() {
		// panCenterPanel - only one center panel
		// panBottomPanel - only one bottom panel

		panCenterPanel.setLayout(new GridBagLayout());
		// One constraints object is reused and changed between adds; GridBagLayout copies the
		// constraints on each add, so later changes do not move components already placed.
		GridBagConstraints gbc = new GridBagConstraints();

		// Column 0 holds the instruction text (row 0, spanning both columns) and then the Server,
		// User name and Password labels in rows 1 to 3.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 10, 10);
		panCenterPanel.add(new OrientableLabel(
				StringResources.ENTER_A_USER_NAME_AND_PASSWORD_FOR_T_F_S), gbc);

		gbc.gridy++;
		gbc.gridwidth = 1;
		// With no bottom inset the label rows sit close together; the inset goes back to 10 for
		// the checkbox row.
		gbc.insets.bottom = 0;
		panCenterPanel.add(new OrientableLabel(StringResources.SERVER_C), gbc);

		gbc.gridy++;
		panCenterPanel
				.add(new OrientableLabel(StringResources.USER_NAME_C), gbc);

		gbc.gridy++;
		panCenterPanel.add(new OrientableLabel(StringResources.PASSWORD_C),
				gbc);

		gbc.gridy++;
		// Empty filler in row 4, so the save-password checkbox lines up under the input column.
		panCenterPanel.add(new JPanel(), gbc);

		// Column 1 restarts at row 1 beside the labels, and weightx 1.0 gives it all the extra
		// width.
		gbc.gridx++;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		panCenterPanel.add(new OrientableLabel(serverName), gbc);

		gbc.gridy++;
		panCenterPanel.add(this.tfUserName, gbc);

		gbc.gridy++;
		panCenterPanel.add(this.pfUserPassword, gbc);

		gbc.gridy++;
		gbc.insets.bottom = 10;
		panCenterPanel.add(cbSavePassword, gbc);

		OrientablePanel panBtns = new OrientablePanel();
		OS.addButtons(panBtns, btnOK, btnCancel);
		panBottomPanel.add(panBtns);
	}

	protected void performOkAction() {
		super.performOkAction();
	}

	public String getUserName() {
		// Reads the text field rather than the userName field, so edits made in the dialog are
		// returned.
		return this.tfUserName.getText();
	}

	public boolean isSavePassword() {
		return this.cbSavePassword.isSelected();
	}

	public char[] getUserPassword() {
		// Returns the field's current content as a char array, not the value passed to the
		// constructor.
		return this.pfUserPassword.getPassword();
	}
}
