/*
 * Builds and drives the password and security options shown by the change-password dialog. The
 * constructor reads what the tree allows and the object's current settings into boolean flags.
 * getMainPanel then builds the fields and check boxes and disables or pre-selects them from those
 * flags, and getButtonPanel lays out the buttons. Key releases in the password fields and
 * check-box changes call wasChangeMade to decide whether OK is enabled. OK or Enter calls
 * changeThePassword, which writes only the settings that differ, commits them, and closes the
 * parent dialog unless the write fails.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.PrefDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.InvalidAttributeValueException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

/** This provides all the password screens for GWAdmin */

public class ChangePasswordPanels implements ActionListener, KeyListener, ItemListener
{
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;

	private JPasswordField newPasswordTF;
	private JPasswordField verifyPasswordTF;
	private JCheckBox clearUserPasswordCB;
	private JCheckBox allowPWCachingCB;
	private JCheckBox allowSingleSignOnCB;
	private JCheckBox enableSingleSignOnCB;

	private JDialog parent = null;
	private Shell shell = null;
	private PrefDirContext prefs = null;
	/**
	 * When false, OK starts enabled and password entry and clearing are disabled; when true, OK is
	 * enabled only while wasChangeMade reports a change.
	 */
	private boolean isUser = true;

	/**
	 * Flags ending in Allowed hold what the tree permits and decide which controls are enabled.
	 * Flags ending in Flag hold the object's current values and are the baseline that
	 * wasChangeMade and changeThePassword compare the check boxes against.
	 */
	private boolean clearPasswordFlag;
	private boolean changePasswordAllowed;
	private boolean allowPasswordCachingFlag;
	private boolean passwordCachingAllowed;
	private boolean allowSingleSignOnFlag;
	private boolean enableSingleSignOnFlag;
	private boolean singleSignOnAllowed;

	public ChangePasswordPanels(JDialog parent, Shell shell, PrefDirContext prefs, boolean isUser)
	{
		this.parent = parent;
		this.shell = shell;
		this.prefs = prefs;
		this.isUser = isUser;

		try
		{
			// Each attribute read below is expected to hold a Boolean.
			Attributes attrs = ((ExtendedDirContextImpl) prefs).getSpecifiedAttrs(new String[] { String
					.valueOf(39804) });

			// Read the security settings of this tree and object
			singleSignOnAllowed = ((Boolean) attrs.get("NDS Single Signon Enabled").get())
					.booleanValue();
			passwordCachingAllowed = ((Boolean) attrs.get("Cached Password Enabled").get())
					.booleanValue();
			changePasswordAllowed = ((Boolean) attrs.get("Change Password Enabled").get())
					.booleanValue();
			clearPasswordFlag = false;
			allowPasswordCachingFlag = ((Boolean) attrs.get("Cached Password").get())
					.booleanValue();
			allowSingleSignOnFlag = ((Boolean) attrs.get("NDS Single Signon").get())
					.booleanValue();
			enableSingleSignOnFlag = ((Boolean) attrs.get("Novell Single Signon").get())
					.booleanValue();
		}
		catch (NamingException nex)
		{
			// Flags not yet read keep their default false. For example, if the first read fails,
			// getMainPanel disables the password fields, the clear box, the caching box and the
			// NDS single sign-on box, and selects nothing.
			Debug.traceException(nex);
			MsgDisplayer.handleException(shell.getShellFrame(), nex, null);
		}

		// OK button
		okButton = Resource2.getButton("OKKey");
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(Resource2.getString("OKKey")), "");
		// In user mode OK starts disabled, and keyReleased or itemStateChanged enable it once a
		// change is made; in non-user mode both handlers set it back to enabled, so it stays
		// enabled.
		okButton.setEnabled(!isUser);
		okButton.addActionListener(this);

		// CANCEL Button
		cancelButton = Resource2.getButton("CancelKey");
		NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(Resource2.getString("CancelKey")), "");
		cancelButton.addActionListener(this);

		// HELP Button
		helpButton = Resource2.getButton("HelpKey");
		NConeFactory.novellJButton(helpButton, Loc.removeHotChar(Resource2.getString("HelpKey")), "");
		helpButton.addActionListener(this);
	}

	/**
	 * Has the user modified anything in this dlg panel
	 * 
	 * @return true if anything was modified
	 */
	public boolean wasChangeMade()
	{
		// password changes happen if both fields were filled in
		String pw1 = new String(newPasswordTF.getPassword());
		// Precondition: getMainPanel must have run, because it creates these fields and the check
		// boxes. One filled field alone does not count as a change; both need text.
		String pw2 = new String(verifyPasswordTF.getPassword());
		if ((pw1.length() > 0) && (pw2.length() > 0))
		{
			return true;
		}

		// A box counts as changed only when it differs from the value read at construction, so
		// ticking a box and unticking it again reports no change.
		if ((allowPasswordCachingFlag != allowPWCachingCB.isSelected())
				|| (allowSingleSignOnFlag != allowSingleSignOnCB.isSelected())
				|| (enableSingleSignOnFlag != enableSingleSignOnCB.isSelected()))
			return true;
		if (clearUserPasswordCB.isSelected())
			return true;
		return false;
	}

	/** Invoke the help for this dlg */
	public void showHelp()
	{
		shell.launchHelp("novellgwadmin", "chgpwdlg", parent);
	}

	/**
	 * @return the OK button
	 */
	public JButton getDefaultFocusButton()
	{
		return okButton;
	}

	private JPanel mainPanel = null;
	private JPanel buttonPanel = null;

	/**
	 * @return the panel with the password fields and check boxes
	 */
	public JPanel getMainPanel()
	{
		// Built once and cached; later calls return the same panel and do not apply the flags
		// again.
		if (mainPanel == null)
		{
			// Eight rows, one for each component added below, in the order they are added.
			mainPanel = new JPanel(new GridLayout(8, 1, 10, 5));

			// new password
			JLabel newPasswordLabel = new JLabel(Resource2.getString("EnterPassword"));

			// verify new password
			JLabel verifyPasswordLabel = new JLabel(Resource2.getString("RetypePassword"));

			newPasswordTF = new JPasswordField(30);
			newPasswordTF.addKeyListener(this);
			newPasswordTF.setEchoChar('*');
			NConeFactory.novellJPasswordField(newPasswordTF, newPasswordLabel.getText(), "");

			verifyPasswordTF = new JPasswordField(30);
			verifyPasswordTF.addKeyListener(this);
			verifyPasswordTF.setEchoChar('*');
			NConeFactory.makeRelation(newPasswordLabel, newPasswordTF);
			NConeFactory.makeRelation(verifyPasswordLabel, verifyPasswordTF);
			NConeFactory.novellJPasswordField(verifyPasswordTF, verifyPasswordLabel.getText(), "");

			NConeFactory.makeRelation(newPasswordLabel, newPasswordTF);
			NConeFactory.makeRelation(verifyPasswordLabel, verifyPasswordTF);

			// clear password check box
			clearUserPasswordCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource2
					.getString("ClearPassword")), Loc.removeHotChar(Resource2.getString("ClearPassword")),
					"This is a check box");
			Loc.setText(clearUserPasswordCB, Resource2.getString("ClearPassword"));
			clearUserPasswordCB.setHorizontalAlignment(SwingConstants.LEFT);
			clearUserPasswordCB.addItemListener(this);

			// allow password caching check box
			allowPWCachingCB = NConeFactory.novellJCheckBox(new JCheckBox(
					Resource2.getString("CachePassword")), Loc.removeHotChar(Resource2
					.getString("CachePassword")), "This is a check box");
			Loc.setText(allowPWCachingCB, Resource2.getString("CachePassword"));
			allowPWCachingCB.setHorizontalAlignment(SwingConstants.LEFT);
			allowPWCachingCB.addItemListener(this);

			// allow nds single signon check box
			allowSingleSignOnCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource2
					.getString("SingleSignOn")), Resource2.getString("SingleSignOn"),
					"This is a check box");
			Loc.setText(allowSingleSignOnCB, Resource2.getString("SingleSignOn"));
			allowSingleSignOnCB.setHorizontalAlignment(SwingConstants.LEFT);
			allowSingleSignOnCB.addItemListener(this);

			// enable novell single signon check box
			enableSingleSignOnCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource2
					.getString("EnableSingleSignOn")), Resource2.getString("EnableSingleSignOn"),
					"This is a check box");
			Loc.setText(enableSingleSignOnCB, Resource2.getString("EnableSingleSignOn"));
			enableSingleSignOnCB.setHorizontalAlignment(SwingConstants.LEFT);
			enableSingleSignOnCB.addItemListener(this);

			// Non-user mode disables password entry and clearing regardless of what the tree
			// allows.
			if (!isUser)
			{
				newPasswordLabel.setEnabled(false);
				newPasswordTF.setEnabled(false);
				verifyPasswordLabel.setEnabled(false);
				verifyPasswordTF.setEnabled(false);
				clearUserPasswordCB.setEnabled(false);
			}

			mainPanel.add(newPasswordLabel);
			mainPanel.add(newPasswordTF);
			mainPanel.add(verifyPasswordLabel);
			mainPanel.add(verifyPasswordTF);
			mainPanel.add(clearUserPasswordCB);
			mainPanel.add(allowPWCachingCB);
			mainPanel.add(allowSingleSignOnCB);
			mainPanel.add(enableSingleSignOnCB);

			// Applied after the isUser check, so either condition alone is enough to disable
			// password entry.
			if (!changePasswordAllowed)
			{
				newPasswordTF.setEnabled(false);
				verifyPasswordTF.setEnabled(false);
				clearUserPasswordCB.setEnabled(false);
			}

			// Set the allow password caching check box enabled
			// if the tree allows it
			if (!passwordCachingAllowed)
			{
				allowPWCachingCB.setEnabled(false);
			}

			// Each setSelected here fires itemStateChanged, which reruns wasChangeMade. For
			// example, with caching and NDS single sign-on both true, the first event sees the NDS
			// box still unselected and enables OK. The second event finds every box matching its
			// flag and, in user mode, disables OK again.
			if (allowPasswordCachingFlag)
			{
				allowPWCachingCB.setSelected(true);
			}

			if (!singleSignOnAllowed)
			{
				allowSingleSignOnCB.setEnabled(false);
			}

			if (allowSingleSignOnFlag)
			{
				allowSingleSignOnCB.setSelected(true);
			}
			if (enableSingleSignOnFlag)
			{
				enableSingleSignOnCB.setSelected(true);
			}
		}
		return mainPanel;
	}

	/**
	 * Build the button panel
	 * 
	 * @param grid 6x1 false=flow layout
	 * @param maxButtonSize size of buttons
	 * @return JPanel.
	 */
	public JPanel getButtonPanel(boolean grid, Dimension maxButtonSize)
	{
		// Built once, so grid and maxButtonSize only take effect on the first call.
		if (buttonPanel == null)
		{
			buttonPanel = new JPanel();
			if (grid)
			{
				// Grid mode stacks the buttons in one column of six equal rows, and only the first
				// three rows are filled.
				buttonPanel.setLayout(new GridLayout(6, 1, 10, 5));
			}
			else
			{
				buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 0));
			}

			// set max size of buttons
			if (maxButtonSize != null)
			{
				// With a null size each button keeps its own preferred size.
				okButton.setPreferredSize(maxButtonSize);
				cancelButton.setPreferredSize(maxButtonSize);
				helpButton.setPreferredSize(maxButtonSize);
			}

			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);
			buttonPanel.add(helpButton);

		} // buttonPanel
		return buttonPanel;
	}

	/** Change the password as specified */
	private boolean changeThePassword()
	{
		// password changes happen if both fields were filled in or
		// the clearPassword flag is selected
		if (wasChangeMade())
		{
			try
			{

				// Set the allow cached password caching flag
				if (allowPasswordCachingFlag != allowPWCachingCB.isSelected())
				{
					// Only boxes that differ from the values read at construction are written, so
					// untouched settings are not sent.
					Boolean cached = new Boolean(allowPWCachingCB.isSelected());
					((ExtendedDirContextImpl) prefs).setAttrValue("Cached Password", cached);
				}

				if (allowSingleSignOnFlag != allowSingleSignOnCB.isSelected())
				{
					Boolean ssso = new Boolean(allowSingleSignOnCB.isSelected());
					((ExtendedDirContextImpl) prefs).setAttrValue("NDS Single Signon",
							ssso);
				}

				// Set the enable novell single signon flag
				if (enableSingleSignOnFlag != enableSingleSignOnCB.isSelected())
				{
					Boolean nssso = new Boolean(enableSingleSignOnCB.isSelected());
					((ExtendedDirContextImpl) prefs).setAttrValue(
							"Novell Single Signon", nssso);
				}

				// Set the clear password flag
				if (clearUserPasswordCB.isSelected())
				{
					((ExtendedDirContextImpl) prefs).setAttrValue("User Password", null);
					((ExtendedDirContextImpl) prefs).setAttrValue("Verify Password", null);
				} // clear User Password
				else
				// Change the user's password
				{
					// With clearing off, the password is written only when both fields have text.
					// The two entries are not compared here; both go to the context, and an
					// InvalidAttributeValueException from these writes or the commit is reported
					// as a mismatch below.
					String pwd = new String(newPasswordTF.getPassword());
					String pwdv = new String(verifyPasswordTF.getPassword());
					if ((pwd.length() > 0) && (pwdv.length() > 0))
					{
						((ExtendedDirContextImpl) prefs).setAttrValue("User Password", pwd);
						((ExtendedDirContextImpl) prefs).setAttrValue("Verify Password", pwdv);
					}

				}

				((ExtendedDirContextImpl) prefs).commit();

			} // try
			catch (InvalidAttributeValueException ivex)
			{
				// Display the invalid password entry error
				NMsgBox msgBox = new NMsgBox(parent, Resource2.getString("PasswordError"), Resource2.getString("NoMatchPWError"), 3);
				// This catch comes before the NamingException one because
				// InvalidAttributeValueException is its subclass. The box reports mismatched
				// passwords, and then both fields are emptied and false is returned so the user
				// can try again.
				msgBox.setLocationRelativeTo(parent);
				msgBox.launch();

				// Clear the password fields
				newPasswordTF.setText("");
				verifyPasswordTF.setText("");
				return false;
			}
			catch (NamingException nex)
			{
				// Other directory failures are traced and reported against the shell frame.
				Debug.traceException(nex);
				MsgDisplayer.handleException(shell.getShellFrame(), nex, null);
				return false; // keep dlg open
			}

		}
		// Reached when nothing changed or the commit succeeded; the caller then disposes the
		// parent dialog.
		return true;
	}

	/*---------------------------------------------------------------------
	** ActionListener
	*---------------------------------------------------------------------*/
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if (source == okButton)
		{
			boolean ok = changeThePassword();

			// ok, and close dialog
			if (ok)
			{
				// The parent may be null, and then nothing is closed.
				if (parent != null)
					parent.dispose();
			}
		}

		else if (source == cancelButton)
		{
			// Cancel and close dialog
			if (parent != null)
				parent.dispose();
		}

		else if (source == helpButton)
		{
			showHelp();
		}
	}

	/*---------------------------------------------------------------------
	** KeyListener
	*---------------------------------------------------------------------*/
	public void keyTyped(KeyEvent evt)
	{
	}

	/**
	 * Registered only on the two password fields, so each keystroke there re-evaluates OK. In user
	 * mode, emptying a field disables OK again unless a check box still differs from its read
	 * value.
	 */
	public void keyReleased(KeyEvent evt)
	{
		// Do we enable the OK button?
		if (wasChangeMade())
		{
			okButton.setEnabled(true);
		}
		else
		{
			okButton.setEnabled(!this.isUser);
		}
	}

	public void keyPressed(KeyEvent evt)
	{
		switch (evt.getKeyCode())
		{
		case KeyEvent.VK_ENTER:
			// Enter in either password field saves directly without checking whether OK is
			// enabled; if nothing changed, the method returns true and the dialog closes.
			boolean ok = changeThePassword();

			// ok, and close dialog
			if (ok)
			{
				if (parent != null)
					parent.dispose();
			}

			break;

		// Escape closes the dialog like Cancel and writes nothing.
		case KeyEvent.VK_ESCAPE:
			// Cancel and close dialog
			if (parent != null)
				parent.dispose();
			break;

		case KeyEvent.VK_F1:
			// Help
			showHelp();
			break;
		}
	}

	/*---------------------------------------------------------------------
	** ItemListener
	*---------------------------------------------------------------------*/
	public void itemStateChanged(ItemEvent evt)
	{
		Object source = evt.getSource();
		if (source == clearUserPasswordCB)
		{
			if (clearUserPasswordCB.isSelected())
			{
				// Ticking the clear box empties and locks both fields, so a clear and a new
				// password are never pending together; unticking unlocks the fields, still empty.
				newPasswordTF.setText("");
				verifyPasswordTF.setText("");
				newPasswordTF.setEnabled(false);
				verifyPasswordTF.setEnabled(false);
			}
			else
			{
				newPasswordTF.setEnabled(true);
				verifyPasswordTF.setEnabled(true);
			}
		}

		// Do we enable the OK button?
		if (this.okButton != null)
		{
			if (wasChangeMade())
			{
				okButton.setEnabled(true);
			}
			else
			{
				okButton.setEnabled(!this.isUser);
			}
		}
	}

}
