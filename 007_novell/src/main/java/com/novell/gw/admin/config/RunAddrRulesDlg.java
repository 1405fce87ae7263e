package com.novell.gw.admin.config;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This dialog pops up and lets the user test Custom Addressing Rules:
 * Text: _____________________________________
 * Results: ____________________________________
 * Test, Close, Help
 */
public class RunAddrRulesDlg extends JDialog implements ActionListener
{
	private JButton	close;			// the button to close the dialog
	private JButton	help;			// help button
	RunAddrRulePanel rulepan;

  /**
   * This constructs the Test Custom Addressing Rules dialog box
   */
  public RunAddrRulesDlg(JDialog parent, String[] arraySearch, String[] arrayReplace)
  {
    // Modal, so the caller blocks until the dialog is closed.
    super(parent, true);

    // Components must exist before the strings are handed on, because rulepan is created here.
    initComponents();
    rulepan.setSearchReplaceStrings(arraySearch, arrayReplace);
    setTitle(Resource2.getString("RunAddrRule"));
    pack();
    // The fixed size replaces the packed size, and resizing is turned off so it stays that way.
    setSize(450, 175);
    setResizable(false);
  }


  /**
   * This is called to create the components of this dialog box
   */
  public void initComponents()
  {
    Container contentPane = getContentPane();
    contentPane.setLayout(new GridBagLayout());

    /* ------------------ panel with all of the rules and the text area ------------------ */

    rulepan = new RunAddrRulePanel();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.weightx =1.0;
    gbc.weighty =1.0;

    gbc.fill = GridBagConstraints.BOTH;
    // No right inset here because the button panel's left inset provides the gap.
    gbc.insets = new Insets(10, 10, 10, 0);

    contentPane.add(rulepan, gbc);

    /* ------------------ buttons on right side of dialog ------------------ */

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new GridLayout(2, 1, 0, 5));

    close = Resource2.getButton("CloseKey");
    NConeFactory.novellJButton(close, Loc.removeHotChar(Resource2.getString("CloseKey")), "");
    close.addActionListener(this);
    buttonPanel.add(close);

    help = Resource2.getButton("HelpKey");
    NConeFactory.novellJButton(help, Loc.removeHotChar(Resource2.getString("HelpKey")), "");
    help.addActionListener(this);
    buttonPanel.add(help);

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTH;
    // Buttons go in the column to the right of the rule panel, anchored to the top.
    gbc.gridx = 1;
    gbc.insets = new Insets(10, 10, 10, 10);
    contentPane.add(buttonPanel, gbc);


		// Set focus to the Test button and then the Test Address field
		// when the dialog opens.
		addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				rulepan.getTestButton().requestFocus();
				rulepan.getTestAddrField().requestFocus();
			}
		});
	}


  /* ---------------------------------------------------------------------------- */
  /* event handling */


  /**
   * Closes the dialog box
   */
  private void closeDialog()
  {
    setVisible(false);
    dispose();
  }


  /**
   * Called when a button is clicked.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object target = event.getSource();

    if (target == close)
    {
      closeDialog();
    }
    else if (target == help)
    {
      MainShell.getInstance().launchHelp("novellgwadmin", "tstruldlg", this);
    }
  }
}
