/*
 * Shows a modal dialog with three radio buttons for one class of service's WebAccess access and
 * writes the chosen one back. The button's index is the access value itself: 0 allow, 1 prevent, 2
 * inherit, read with getPreventAccess and stored with setPreventAccess. OK is the only path that
 * changes the object.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Modal dialog that edits the WebAccess access setting (inherit, allow, prevent) of one class of
 * service. OK writes it into the passed object and sets okClicked; Cancel changes nothing. The
 * default class has nothing to inherit from.
 */
public class WacAccessSettingsDlg extends GWDialog
{
	/**
	 * Stays false unless OK was pressed, so after the modal dialog closes the caller can tell OK
	 * from Cancel or closing the window.
	 */
	public boolean okClicked = false;
	private final Shell sh;
	private final CCmcObject cmcObj;
	private final JRadioButton[] access = new JRadioButton[3];
	private final JButton okButton = new JButton(Loc.removeHotChar(GwacRes.get("Ok")));
	private final JButton cancelButton = new JButton(Loc.removeHotChar(GwacRes.get("Cancel")));
	private final JButton helpButton = new JButton(Loc.removeHotChar(GwacRes.get("Help")));

	public WacAccessSettingsDlg(Component parent, Shell sh, GwacDef def, CCmcObject cmcObj)
	{
		super(parent, GwacRes.get("EditCOSCaption"), true);
		this.sh = sh;
		this.cmcObj = cmcObj;
		setLayout(new BorderLayout(0, 10));
		setEmptyBorder(10);
		JPanel radios = new JPanel(new GridLayout(0, 1));
		ButtonGroup bg = new ButtonGroup();
		String[] keys = { "AllowAccess", "PreventAccess", "InheritAccess" };
		for (int i = 0; i < 3; i++)
		{
			access[i] = new JRadioButton(Loc.removeHotChar(GwacRes.get(keys[i])));
			bg.add(access[i]);
			radios.add(access[i]);
		}
		// For the default class the inherit button is disabled, and a stored inherit value (2) is
		// shown as allow (0). Any value outside 0..2 selects inherit; for example, 5 selects index
		// 2.
		int cur = cmcObj.getPreventAccess();
		if (def.getIsDefault())
		{
			access[2].setEnabled(false);
			if (cur == 2)
				cur = 0;
		}
		access[cur >= 0 && cur <= 2 ? cur : 2].setSelected(true);
		add(radios, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		buttons.add(helpButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		helpButton.addActionListener(this);
		add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object b = e.getSource();
		if (b == okButton)
		{
			// The button group always keeps exactly one button selected, so exactly one index is
			// stored, such as 1 when prevent is checked.
			for (int i = 0; i < 3; i++)
				if (access[i].isSelected())
					cmcObj.setPreventAccess(i);
			okClicked = true;
			dispose();
		}
		else if (b == cancelButton)
			dispose();
		else if (b == helpButton)
			sh.launchHelp("novellwebaccessgateway", "accesscontroleditinfopnl", this);
	}
}
