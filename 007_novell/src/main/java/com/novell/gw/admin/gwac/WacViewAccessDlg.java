/*
 * Shows, in a modal dialog, the WebAccess access that is actually in force for a group object and
 * where that value comes from. A CCmcObject built from the object supplies the effective value and
 * the source path. The labels are laid out as pairs of caption and value in two columns. The
 * dialog only reads data and never changes anything.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog that shows the WebAccess access in force for a domain, post office or user, and
 * where it comes from (class of service, domain, post office, member).
 */
public class WacViewAccessDlg extends GWDialog
{
	private final Shell sh;
	private final JButton okButton = new JButton(Loc.removeHotChar(GwacRes.get("Ok")));
	private final JButton helpButton = new JButton(Loc.removeHotChar(GwacRes.get("Help")));

	public WacViewAccessDlg(Component parent, Shell sh, CGrpObject grpObj)
	{
		super(parent, GwacRes.get("ViewAccessCaption"), true);
		this.sh = sh;
		// This object supplies only report values; nothing is written back through it.
		CCmcObject cmc = new CCmcObject(grpObj);
		setLayout(new BorderLayout(0, 10));
		setEmptyBorder(10);
		JPanel info = new JPanel(new GridLayout(0, 2, 10, 2));
		info.add(new JLabel(GwacRes.get("SettingBox")));
		// Only 0 counts as allowed; any other reported value is shown as prevented.
		info.add(new JLabel(GwacRes.get(cmc.getReportPreventAccess() == 0 ? "AllowAccess" : "PreventAccess")));
		String[] keys = { "ClassOfService", "Domain", "PostOffice", "MemberID" };
		// Entry i of the path goes with keys[i]. A null array, a missing entry or a blank entry
		// shows "---". For example, {"COS1", ""} shows COS1 for the class of service and "---" for
		// the other three rows.
		String[] path = cmc.getReportPreventAccessAssoc();
		for (int i = 0; i < keys.length; i++)
		{
			info.add(new JLabel(Loc.removeHotChar(GwacRes.get(keys[i]))));
			info.add(new JLabel(path != null && i < path.length && path[i].trim().length() > 0 ? path[i] : "---"));
		}
		add(info, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(helpButton);
		okButton.addActionListener(this);
		helpButton.addActionListener(this);
		add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == okButton)
			dispose();
		else if (e.getSource() == helpButton)
			sh.launchHelp("novellwebaccessgateway", "accesstestingviewinfopnl", this);
	}
}
