/*
 * Shows a dialog that collects a From and a To internet address, optionally prefilled from the
 * toString of two passed objects. Releasing a key in either field turns OK on or off, depending on
 * whether at least one field has text. OK, or Enter while that holds, copies both texts into the
 * public result fields, putting "*" in place of an empty side, sets OK to true and disposes the
 * dialog. Cancel disposes without touching the results. Help opens one page from a help set chosen
 * by gatewayType.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.WC;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class NewInternetAddressDlg2 extends GWDialog  implements ActionListener, KeyListener
{
	/**
	 * Only processOk sets this, so after Cancel or closing the window OK stays false and both
	 * address fields keep their empty defaults.
	 */
	public boolean OK = false;
	public String newFromAddr = "";
	public String newToAddr = "";
	protected static final String dialogTitle = GwacRes.get("NewInternetAddressCaption");
	private JLabel fromAddrLbl = new JLabel(GwacRes.get("From"));
	private NTextField fromAddr = new NTextField("",25);
	private JLabel toAddrLbl = new JLabel(GwacRes.get("To"));
	private NTextField toAddr = new NTextField("",25);
	private GWButton okButton = new GWButton();
	private GWButton cancelButton = new GWButton();
	private GWButton helpButton = new GWButton();
	private Shell sh;
	private int gatewayType;

	public NewInternetAddressDlg2(Component parent, Shell sh, Object dom, 
	    Object gn, int gatewayType1)
	{
		super(parent, dialogTitle, true);
		this.sh = sh;
		gatewayType=gatewayType1;
		// Construct the panel for the Address
		Container fr = new JPanel(new BorderLayout(5,0));
		fr.add(fromAddrLbl, BorderLayout.WEST);
		NConeFactory.makeRelation(fromAddrLbl, (NJTextField)fromAddr);
		fr.add(fromAddr, BorderLayout.EAST);
		Loc.setText(fromAddrLbl, fromAddr, GwacRes.get("From"));
		((JTextComponent)fromAddr).setMargin(WC.JTXT_FLD_MARGIN);
		((JTextComponent)toAddr).setMargin(WC.JTXT_FLD_MARGIN);
		Container to = new JPanel(new BorderLayout(5,0));
		to.add(toAddrLbl, BorderLayout.WEST);
		NConeFactory.makeRelation(toAddrLbl, (NJTextField)toAddr);
		to.add(toAddr, BorderLayout.EAST);
		Loc.setText(toAddrLbl, toAddr, GwacRes.get("To"));
		Container middle = Box.createVerticalBox();
		middle.add(fr);
		middle.add(to);
		// All of the interior panels
		Container interior = new JPanel(new BorderLayout());
		interior.add(middle, BorderLayout.NORTH);
		// A null dom or gn leaves the matching field empty, and any other object is shown through
		// its toString.
		if(dom != null) {
		   fromAddr.setText(dom.toString());
		}
		// keyReleased re-evaluates OK's enabled state after each edit, and keyPressed submits on
		// Enter, so both fields need this listener.
		fromAddr.addKeyListener(this);
		if(gn != null) {
		   toAddr.setText(gn.toString());
		}
		toAddr.addKeyListener(this);
		setLayout(new BorderLayout(5,0));
		setEmptyBorder(10);		
		// The address panel goes WEST and addOkButtons places the button column EAST; pack runs
		// last so the size takes in both.
		add(interior, BorderLayout.WEST);
		addOkButtons();
		pack();
	}


	/**
	 * addOkButtons
	 *   Add the Ok, Cancel and Help buttons
	 */
	private void addOkButtons()
	{
		// The GridLayout has one column, as many rows as buttons and a 5-pixel vertical gap.
		// Putting it NORTH of a BorderLayout keeps the buttons at their natural height at the top.
		Container buttons = new JPanel(new GridLayout(0,1,0,5));
		Container east = new JPanel(new BorderLayout());
		east.add(buttons, BorderLayout.NORTH);
		east.add(Box.createVerticalGlue(), BorderLayout.CENTER);

		buttons.add(okButton);
		// OK starts disabled even when the fields were prefilled; only a key release in a field
		// can enable it.
		okButton.setEnabled(false);
		Loc.setText(okButton, GwacRes.get("Ok"));
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(GwacRes.get("Ok")),  "this is a button");
		okButton.addActionListener(this);

		buttons.add(cancelButton);
		Loc.setText(cancelButton, GwacRes.get("Cancel"));
		NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(GwacRes.get("Cancel")),  "This is a button");
		cancelButton.addActionListener(this);

		buttons.add(helpButton);
		Loc.setText(helpButton, GwacRes.get("Help"));
                NConeFactory.novellJButton(helpButton, Loc.removeHotChar(GwacRes.get("Help")),  "This is a button");
		helpButton.addActionListener(this);
		add(east, BorderLayout.EAST);

	}

		/**
		 * actionPerformed
		 *   Event processing
		 */
	public void actionPerformed(ActionEvent event)
	{
		// The superclass handling runs before the button dispatch below, for every event.
		super.actionPerformed(event);
		Object source = event.getSource();
		if (source == okButton)
		{
			processOk();
		}
		else if (source == cancelButton)
		{
			this.dispose();
		}
		else if (source == helpButton)
		{
			help();
		}
	}

	/**
	 * enableOk
	 *   Check if the ok button should be enabled
	 */
	private boolean enableOk()
	{
		// Text made only of spaces still counts, so " " in one field is enough to allow OK.
		if (fromAddr.getText().length() > 0 || toAddr.getText().length() > 0 )
			return true;
		return false;
	}

	/**
	 * processOk
	 *   Finish up when the ok button has been pressed
	 */
	private void processOk()
	{
		String f = fromAddr.getText();
		String t = toAddr.getText();
		if (f.equals(""))
			f = "*";
		if (t.equals(""))
			t = "*";
		newFromAddr = f;
		newToAddr = t;
		OK = true;
		dispose();
	}
	/**
	 * keyTyped
	 *   Not interested in this event
	 */
	public void keyTyped(KeyEvent event)
	{
	}


	/**
	 * keyReleased
	 *   Allow Ok button to be enabled if either address has been entered
	 */
	public void keyReleased(KeyEvent event)
	{
		Object source = event.getSource();
		if (source == fromAddr || source == toAddr)
		{
			if (enableOk())
				okButton.setEnabled(true);
			else
				okButton.setEnabled(false);
		}
	}

	public void keyPressed(KeyEvent event)
	{
		int keyCode;
		keyCode = event.getKeyCode();
		switch (keyCode)
		{
			// Enter checks the field contents directly rather than the button state, and does
			// nothing when both fields are empty.
			case KeyEvent.VK_ENTER:
				if (enableOk())
					processOk();
				break;
		}
	}
	public void help()
	{
		String helpPage = "acenewinternetaddrinfopnl";
		// gatewayType 1 and 2 pick different help sets for the same page, and any other value
		// opens no help.
		if(gatewayType==1)
		{
			sh.launchHelp("novellgwia", helpPage, this);
		}
		if(gatewayType==2)
		{
			sh.launchHelp("novellwebaccessgateway", helpPage, this);
		}		
	}
}
