/*
 * Edits a post office's security settings: a low or high level, NDS and LDAP authentication
 * options under high, and the LDAP connection details. The level and options are one bit mask in a
 * single integer attribute; fillFields reads it once, and setSecurity rewrites the whole mask on
 * each radio or checkbox change. The LDAP server address and port are edited in the modal
 * ServerDlg, which writes both attributes and then refreshes the read-only server field. Enabling
 * cascades: the high choices gate the LDAP fields, and those gate the SSL key file editor.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.BooleanEditor;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.widgets.ExtFileFilter;
import com.novell.gw.admin.widgets.TCPAddressEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GWPOSecurityPanel extends JPanel implements ActionListener, ItemListener {
	/**
	 * Bit flags combined in the CONFIG_SYS_PW attribute; for example, high security with LDAP only
	 * is 0x0001 | 0x0004 = 5.
	 */
	private static final int HIGH = 0x0001;
	private static final int NDS = 0x0002;
	private static final int LDAP = 0x0004;

	/**
	 * Attribute names are passed as strings, so String.valueOf turns the FDocConst values into the
	 * keys used with getAttrValue and setAttrValue.
	 */
	private static final String CONFIG_SYS_PW = String.valueOf(FDocConst.ATTR_CONFIG_SYS_PW);
	private static final String LDAP_SERVER_ADDRESS = String.valueOf(FDocConst.ATTR_LDAP_SERVER_ADDRESS);
	private static final String LDAP_PORT = String.valueOf(FDocConst.ATTR_LDAP_PORT);

	/**
	 * Title colors for the two titled borders: BACKGROUND, a darker panel background, marks a
	 * disabled group and FOREGROUND, the default border title color, an enabled one.
	 */
	private static final Color BACKGROUND = new JPanel().getBackground().darker();
	private static final Color FOREGROUND = new TitledBorder("").getTitleColor();

	private JPanel radioBox;
	private JLabel radioLabel;
	private JRadioButton lowRadio;
	private JRadioButton highRadio;

	private JPanel checkPanel;
	private JCheckBox ndsCheck;
	private JCheckBox ldapCheck;
	private JPanel ldapPanel;

	/**
	 * Kept as fields so that setHighChoicesEnabled and setLdapFieldsEnabled can recolor the titles
	 * later.
	 */
	private TitledBorder checkBorder = new TitledBorder(Resource2.getString("HighSecurityOptions"));
	private TitledBorder ldapBorder = new TitledBorder(Resource2.getString("LDAPSpecs"));

	private JLabel serverLabel;
	private JTextField serverField;
	private JButton serverButton;
	
	private BooleanEditor sslView;
	private FileEditor sslFileView;

	private JCheckBox sslCheck;

	private AgentAccessPanel accPanel;

	private boolean allowEdit;
	/**
	 * Working copy of the CONFIG_SYS_PW mask; it stays 0, which shows as low security, when the
	 * attribute is null.
	 */
	private int security;
	private ButtonGroup radioGroup;

	private ExtendedDirContext gwObj;
	private JDialog mpec;
    private PageProxy proxy;

	/**
	 * Components must exist before fillFields sets them, and addActions runs last so that the
	 * initial setSelected calls reach no listener and write nothing back.
	 */
	public GWPOSecurityPanel(PageProxy proxy) {
        this.proxy = proxy;
		this.allowEdit = proxy.allowPropertyEditing();
		this.gwObj = proxy.getDirCtx();
		this.mpec = proxy.getMPEC();
		initComponents();
		fillFields();
		addActions();		
	}

	private void initComponents() {
		setLayout(new GridBagLayout());

		radioBox = new JPanel();
		radioBox.setLayout(new GridBagLayout());

		radioGroup = new ButtonGroup();
		radioLabel = new JLabel(Resource2.getString("SecurityLevel"));
		GridBagConstraints cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.WEST;
		cons.weightx = 1;
		radioBox.add(radioLabel, cons);

		// The second argument joins the SecurityLevel text with the label stripped of its hot
		// character; the visible text and mnemonic are set separately by Loc.setText.
		lowRadio = NConeFactory.novellJRadioButton(new JRadioButton(),
				Resource2.getString("SecurityLevel") + Loc.removeHotChar(Resource2.getString("Low")), "");
		lowRadio.setEnabled(allowEdit);
		Loc.setText(lowRadio, Resource2.getString("Low"));
		radioGroup.add(lowRadio);
		cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.WEST;
		cons.gridx = 0;
		radioBox.add(lowRadio, cons);

		highRadio = NConeFactory.novellJRadioButton(new JRadioButton(),
				Resource2.getString("SecurityLevel") + Loc.removeHotChar(Resource2.getString("High")), "");
		highRadio.setEnabled(allowEdit);
		Loc.setText(highRadio, Resource2.getString("High"));
		radioGroup.add(highRadio);
		cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.WEST;
		cons.gridx = 0;
		radioBox.add(highRadio, cons);

		checkPanel = new JPanel();
		checkPanel.setLayout(new GridBagLayout());
		checkPanel.setBorder(checkBorder);

		ndsCheck = NConeFactory.novellJCheckBox(new JCheckBox(), Resource2.getString("HighSecurityOptions")
				+ Loc.removeHotChar(Resource2.getString("NDSAuthent")), "");
		Loc.setText(ndsCheck, Resource2.getString("NDSAuthent"));
		cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.WEST;
		cons.weightx = 1;
		cons.insets = new Insets(5, 10, 0, 10);
		checkPanel.add(ndsCheck, cons);

		ldapCheck = NConeFactory.novellJCheckBox(new JCheckBox(), Resource2.getString("HighSecurityOptions")
				+ Loc.removeHotChar(Resource2.getString("LDAPAuthent")), "");
		Loc.setText(ldapCheck, Resource2.getString("LDAPAuthent"));
		cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.WEST;
		cons.gridx = 0;
		cons.insets = new Insets(0, 10, 0, 10);
		checkPanel.add(ldapCheck, cons);

		ldapPanel = new JPanel();
		ldapPanel.setLayout(new BoxLayout(ldapPanel, BoxLayout.X_AXIS));
		ldapPanel.setBorder(ldapBorder);

		ldapPanel.add(Box.createHorizontalStrut(10));
		Box ldapBox = Box.createVerticalBox();
		ldapBox.add(Box.createVerticalStrut(5));

		DsuiLayout lay = new DsuiLayout();
		// One model is shared by the SSL flag and key file editors, binding both to attributes of
		// gwObj.
		EdcModel model = new EdcModel(gwObj);

		sslView = new BooleanEditor();
		Dsui dsui = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_LDAP_USES_SSL), 
				model, sslView);
		// This listener is added before fillFields, but its handler only recomputes enabling and
		// writes nothing.
		sslCheck = sslView.getCheckBox();
		sslCheck.addItemListener(this);
		ldapBox.add(dsui.getView());

		Box ldapFileBox = Box.createHorizontalBox();
		ldapFileBox.add(Box.createHorizontalStrut(20));
		sslFileView = new FileEditor(mpec, JFileChooser.FILES_ONLY);
		sslFileView.addFileFilter(ExtFileFilter.createCertFilter());
		Dsui dsui1 = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_LDAP_SSL_KEY_FILE),
				model, sslFileView);
		ldapFileBox.add(dsui1.getView());
		ldapBox.add(ldapFileBox);
		ldapBox.add(Box.createVerticalStrut(3));

		JPanel serverPanel = new JPanel();
		serverPanel.setLayout(lay);

		serverLabel = new JLabel(DsuiResource.getAttrLabelWithColon(LDAP_SERVER_ADDRESS));
		serverPanel.add(serverLabel, DsuiLayout.LABEL);

		JPanel serverCompo = new JPanel();
		serverCompo.setLayout(new BorderLayout());

		serverField = new JTextField();
		NConeFactory.makeRelation(serverLabel, serverField);
		serverField.setOpaque(false);
		// Read-only; the address and port change only through ServerDlg, opened by serverButton.
		serverField.setEditable(false);
		serverCompo.add(serverField, BorderLayout.CENTER);

		serverButton = Resource2.getIconButton("edit.gif");
		serverButton.setPreferredSize(new Dimension(24, 24));
		serverButton.addActionListener(this);
		serverCompo.add(serverButton, BorderLayout.EAST);

		serverPanel.add(serverCompo, DsuiLayout.FIELD);
		ldapBox.add(serverPanel);

		ldapBox.add(Box.createVerticalStrut(3));
		accPanel = new AgentAccessPanel(proxy, String.valueOf(FDocConst.ATTR_LDAP_USER),
				String.valueOf(FDocConst.ATTR_LDAP_PASSWORD));
		ldapBox.add(accPanel);
		ldapBox.add(Box.createVerticalStrut(10));
		
		ldapPanel.add(ldapBox);
		ldapPanel.add(Box.createHorizontalStrut(10));

		cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.gridx = 0;
		cons.weighty = 1;
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.insets = new Insets(0, 40, 40, 10);
		// The LDAP panel is nested in the high options panel, which is itself indented under the
		// radio buttons.
		checkPanel.add(ldapPanel, cons);

		cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.gridx = 0;
		cons.weighty = 1;
		cons.fill = GridBagConstraints.BOTH;
		cons.insets = new Insets(0, 30, 0, 0);
		radioBox.add(checkPanel, cons);

		cons = new GridBagConstraints();
		cons.anchor = GridBagConstraints.NORTHWEST;
		cons.weightx = 1;
		cons.weighty = 1;
		cons.fill = GridBagConstraints.BOTH;
		// The later assignment wins, so radioBox is stretched only horizontally.
		cons.fill = GridBagConstraints.HORIZONTAL;
		cons.insets = new Insets(10, 10, 10, 10);
		add(radioBox, cons);
	}

	private void fillFields() {
		try {
			// A null attribute leaves security at 0, which is handled as low.
			Object secValue = gwObj.getAttrValue(CONFIG_SYS_PW);
			if(secValue!=null)
			{
				security = ((Integer) secValue).intValue();
			}
			// Only the HIGH bit picks the radio; for example, security 6 (NDS | LDAP) gives 6 & 1
			// = 0, so low is shown and the checkboxes stay cleared.
			if ((security & HIGH) == 0) {
				lowRadio.setSelected(true);
				setHighChoicesEnabled(false);
			} else {
				highRadio.setSelected(true);
				// Without edit rights the checkboxes are disabled but still show the stored bits
				// below.
				if (!allowEdit)
					setHighChoicesEnabled(false);

				if ((security & NDS) > 0)
					ndsCheck.setSelected(true);

				if ((security & LDAP) > 0)
					ldapCheck.setSelected(true);

				// The LDAP fields are enabled only when the LDAP box is checked and editing is
				// allowed.
				setLdapFieldsEnabled(ldapCheck.isSelected() && allowEdit);
			}
		} catch (NamingException e) {
			Debug.traceException(e);
		}

		// Runs even when reading the security attribute failed.
		fillServerField();
	}

	private void fillServerField() {
		try {
			String address = (String) gwObj.getAttrValue(LDAP_SERVER_ADDRESS);
			Integer port = (Integer) gwObj.getAttrValue(LDAP_PORT);
			// A null or empty address clears the field even if a port is stored; for example,
			// address "host" with port 389 shows "host:389", and with a null port shows "host".
			if (address == null || address.equals(""))
				serverField.setText("");
			else {
				String labelText = address;
				if (port != null) {
					labelText = labelText + ":" + port;
				}
				serverField.setText(labelText);
			}
		} catch (NamingException e) {
			Debug.traceException(e);
		}
	}

	/**
	 * Registered after fillFields, so the programmatic selections made there do not call
	 * setSecurity.
	 */
	private void addActions() {
		lowRadio.addItemListener(this);
		highRadio.addItemListener(this);
		ndsCheck.addItemListener(this);
		ldapCheck.addItemListener(this);
	}

	/**
	 * Also reached with false from setHighChoicesEnabled when low security is chosen or editing is
	 * not allowed.
	 */
	private void setLdapFieldsEnabled(boolean enable) {
		accPanel.setEnabled(enable);
		serverLabel.setEnabled(enable);
		serverField.setEnabled(enable);
		serverButton.setEnabled(enable);
		sslView.setEnabled(enable);
		// The SSL file editor is not simply given enable; it is recomputed from the LDAP box, the
		// SSL flag and allowEdit.
		updateSslFileEnabling();

		if (enable)
			ldapBorder.setTitleColor(FOREGROUND);
		else
			ldapBorder.setTitleColor(BACKGROUND);
		ldapPanel.repaint();
	}

	private void updateSslFileEnabling() {
		// The BooleanEditor value is read as an Integer, with 1 meaning SSL is on.
		boolean val = ((Integer)sslView.getValue()).intValue() == 1;
		boolean enable = ldapCheck.isSelected() && val && allowEdit;
		sslFileView.setEnabled(enable);
		sslFileView.setLabelEnabled(enable);
	}

	private void setHighChoicesEnabled(boolean enable) {
		ndsCheck.setEnabled(enable);
		ldapCheck.setEnabled(enable);
		// Disabling also disables the LDAP fields. Enabling leaves them alone; the LDAP box was
		// cleared when low was chosen, so they wait for it to be checked again.
		if (enable == false) {
			setLdapFieldsEnabled(enable);
			checkBorder.setTitleColor(BACKGROUND);
		} else
			checkBorder.setTitleColor(FOREGROUND);
		checkPanel.repaint();
	}

	/**
	 * Writes the whole mask on every change; for example, security 5 with setSecurity(LDAP, false)
	 * becomes 5 & ~4 = 1. If the write throws, the field keeps the new value.
	 */
	private void setSecurity(int num, boolean on) {
		try {
			if (on)
				security = security | num;
			else
				security = security & ~num;

			gwObj.setAttrValue(CONFIG_SYS_PW, new Integer(security));
		} catch (NamingException e) {
			Debug.traceException(e);
		}
	}

	/**
	 * Only serverButton registers this listener, so every action opens the server dialog.
	 */
	public void actionPerformed(ActionEvent e) {
		ServerDlg serverDlg= new ServerDlg(this, mpec);		
		serverDlg.setLocationRelativeTo(this);
		// The dialog is modal, so this call returns only after it is disposed.
		serverDlg.show();
	}

	public void itemStateChanged(ItemEvent e) {
		Object target = e.getSource();
		// Choosing low also deselects highRadio, whose event clears HIGH. Clearing the checkboxes
		// here fires their events, which clear the NDS and LDAP bits and disable the LDAP fields,
		// so all three bits end up off.
		if (target == lowRadio) {
			if (lowRadio.isSelected()) {
				setHighChoicesEnabled(false);

				if (ldapCheck.isSelected())
					ldapCheck.setSelected(false);

				if (ndsCheck.isSelected())
					ndsCheck.setSelected(false);
			}
		} else if (target == highRadio) {
			// Also reached on deselection when low is chosen; on is then false and only the HIGH
			// bit is cleared.
			boolean on = highRadio.isSelected();
			if (on)
				setHighChoicesEnabled(true);
			setSecurity(HIGH, on);
		} else if (target == ndsCheck) {
			boolean on = ndsCheck.isSelected();
			setSecurity(NDS, on);
		} else if (target == ldapCheck) {
			boolean on = ldapCheck.isSelected();
			setSecurity(LDAP, on);
			setLdapFieldsEnabled(on);
		} else if (target == sslCheck) {
			updateSslFileEnabling();
		}
	}

	/**
	 * Modal editor for the LDAP server address and port. OK writes both straight to the owner's
	 * gwObj and then refreshes the owner's read-only field.
	 */
	static class ServerDlg extends JDialog implements ActionListener, ChangeListener {
		TCPAddressEditor tcpEditor;
		private NIntTextField portField;

		JButton okButton;
		private JButton cancelButton;
		private JButton helpButton;

		private final GWPOSecurityPanel owner;

		ServerDlg(GWPOSecurityPanel owner, JDialog mpec) {
			super(mpec, Resource2.getString("EditLDAPServerAddress"), true);

			this.owner= owner;

			Container contentPane = getContentPane();
			contentPane.setLayout(new GridBagLayout());

			tcpEditor = new TCPAddressEditor();
			tcpEditor.setPreferredSize(new Dimension(350, tcpEditor.getPreferredSize().height));
			GridBagConstraints cons = new GridBagConstraints();
			cons.weightx = 1.0;
			cons.insets = new Insets(10,10,0,10);
			contentPane.add(tcpEditor, cons);

			JPanel p = new JPanel();
			p.setLayout(new DsuiLayout());
			JLabel l = new JLabel(DsuiResource.getAttrLabelWithColon(LDAP_PORT));
			p.add(l, DsuiLayout.LABEL);

			JPanel portPanel = new JPanel();
			portPanel.setLayout(new BorderLayout());

			// Four columns, accepting values from 0 to 65535.
			portField = new NIntTextField(4, 0L, 65535L);
			// Re-evaluates OK after each key in the port field, although the check itself looks
			// only at the address.
			portField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent ev) {
					updateOkButton();
				}});
			NConeFactory.makeRelation(l, portField);
			portPanel.add(portField, BorderLayout.WEST);

			p.add(portPanel, DsuiLayout.FIELD);

			cons = new GridBagConstraints();
			cons.anchor = GridBagConstraints.WEST;
			cons.gridx = 0;
			cons.fill = GridBagConstraints.HORIZONTAL;
			cons.insets = new Insets(5,10,0,10);
			contentPane.add(p, cons);

			JPanel basePanel = new JPanel();
			basePanel.setLayout(new GridLayout(1, 3, 5, 0));

			okButton = Resource2.getButton("OKKey");
			// Stays disabled until updateOkButton runs: from fillFields only when no port is
			// stored, otherwise on the first address change or port keystroke.
			okButton.setEnabled(false);
			okButton.addActionListener(this);
			basePanel.add(okButton);

			cancelButton = Resource2.getButton("CancelKey");
			cancelButton.addActionListener(this);
			basePanel.add(cancelButton);

			helpButton = Resource2.getButton("HelpKey");
			helpButton.addActionListener(this);
			basePanel.add(helpButton);

			cons = new GridBagConstraints();
			cons.anchor = GridBagConstraints.EAST;
			cons.gridx = 0;
			cons.insets = new Insets(20,10,10,10);
			contentPane.add(basePanel, cons);

			addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) {
					// Focus moves to OK and then to the address editor, so the editor ends up
					// holding it.
					okButton.requestFocus();
					tcpEditor.requestFocus();
				}});

			// Laid out before the fields are filled, so the size does not depend on the loaded
			// values.
			pack();
			fillFields();
			addActions();
		}

		private void fillFields() {
			try {
				String address = (String) owner.gwObj.getAttrValue(LDAP_SERVER_ADDRESS);
				if (address != null)
					tcpEditor.setValue(address);

				Integer port = (Integer) owner.gwObj.getAttrValue(LDAP_PORT);
				if (port != null )
					portField.setIntValue(port);
				else {
					// default LDAP ports: 636 with SSL, 389 without
					if (owner.sslView.getCheckBox().isSelected()) {
						portField.setIntValue(636);
					} else {
						portField.setIntValue(389);
					}	
					updateOkButton();
				}
			} catch (NamingException e) {
				Debug.traceException(e);
			}
		}

		private void addActions() {
			tcpEditor.addChangeListener(this);
		}
		
		/**
		 * OK is allowed for a valid address, or for an empty one so that the address can be
		 * cleared.
		 */
		final void updateOkButton() {
			boolean valid = tcpEditor.isAddressValid();
			if (!valid) {
				valid = tcpEditor.getValue().equals("");
			}
			okButton.setEnabled(valid);
		}

		public void stateChanged(ChangeEvent e) {
			updateOkButton();
		}

		public void actionPerformed(ActionEvent e) {
			Object clicked = e.getSource();
			if (clicked == okButton) {
				try {
					owner.gwObj.setAttrValue(LDAP_SERVER_ADDRESS,tcpEditor.getValue());
					// An invalid port is stored as null, so fillServerField then shows the address
					// without a port.
					if (portField.isDataValid()) {
						owner.gwObj.setAttrValue(LDAP_PORT, new Integer(portField.getIntValue()));
					} else {
						owner.gwObj.setAttrValue(LDAP_PORT, null);
					}	
					// Reached only when both writes succeed; on NamingException the dialog stays
					// open.
					dispose();
					owner.fillServerField();
				} catch (NamingException ex) {
					Debug.traceException(ex);
				}
			} else if (clicked == cancelButton)
				dispose();
			else if (clicked == helpButton)
			{}
		}
	}
}
