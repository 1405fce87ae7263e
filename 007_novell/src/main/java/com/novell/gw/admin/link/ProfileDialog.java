/*
 * Edits one link schedule profile in a modal dialog that the constructor builds and shows. Each
 * field starts from the ProfileRecord's value. OK copies the fields back into the record, commits
 * it, and only if the commit succeeds passes the record to ProfilePanel.updatePanel and closes. In
 * mode 1 the name cannot be edited.
 */
package com.novell.gw.admin.link;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.widgets.GWDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog that edits one link schedule profile: name, description, message and size
 * thresholds and the eight queue times. Mode 0 creates, 1 edits the default profile (whose name is
 * fixed), 2 edits. OK commits the record and hands it to the profile panel.
 */
public class ProfileDialog extends GWDialog
{
	private final ProfilePanel panel;
	private final ProfileRecord prec;
	private final JTextField name = new JTextField(20);
	private final JTextField descr = new JTextField(20);
	private final JTextField msgThreshold = new JTextField(6);
	private final JTextField sizeThreshold = new JTextField(6);
	private final JTextField[] qTime = new JTextField[8];

	public ProfileDialog(Component parent, ProfilePanel panel, int mode, ProfileRecord prec)
	{
		super(parent, Resource.getLinkString("lsProfiles"), true);
		this.panel = panel;
		this.prec = prec;
		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.setBorder(new EmptyBorder(10, 10, 10, 10));
		addField(fields, "lsProfileName", name, prec.getName());
		// Only mode 1 makes the name read-only; modes 0 and 2 leave it editable.
		name.setEditable(mode != 1);
		addField(fields, "lsProfileDescr", descr, prec.getDescr());
		addField(fields, "lsMessageThreshold", msgThreshold, String.valueOf(prec.getMessageThreshold()));
		addField(fields, "lsSizeThreshold", sizeThreshold, String.valueOf(prec.getSizeThreshold()));
		for (int i = 0; i < qTime.length; i++)
		{
			qTime[i] = new JTextField(6);
			// The labels count from 1 while the indexes count from 0, so qTime[0] is shown as
			// queue time 1.
			fields.add(new JLabel(Resource.putStringInFormat("lsQueueTime", String.valueOf(i + 1))));
			fields.add(qTime[i]);
			qTime[i].setText(String.valueOf(prec.getQTime(i)));
		}
		JPanel main = new JPanel(new BorderLayout());
		main.add(BorderLayout.CENTER, fields);
		main.add(BorderLayout.EAST, new ButtonPanel(
			new ActionListener() { public void actionPerformed(ActionEvent e) { doOK(); } },
			new ActionListener() { public void actionPerformed(ActionEvent e) { dispose(); } },
			new ActionListener() { public void actionPerformed(ActionEvent e) { Helper.showHelp("lnkschddlg", ProfileDialog.this); } }));
		add(main);
		pack();
		// Because the dialog is modal, this call does not return until the dialog is closed, so
		// the constructor blocks until the user finishes.
		show();
	}

	private static void addField(JPanel p, String key, JTextField tf, String value)
	{
		p.add(new JLabel(Resource.getStringWithColon(key)));
		p.add(tf);
		// A null value from the record is shown as an empty field.
		tf.setText(value == null ? "" : value);
	}

	private void doOK()
	{
		String n = name.getText().trim();
		// A name that is empty after trimming shows an error titled with the name field's label
		// and keeps the dialog open. In that case the record is not touched.
		if (n.length() == 0)
		{
			MsgDisplayer.showErr(this, Resource.getLinkString("lsProfileName"), LinkApp.inConsoleOne());
			return;
		}
		prec.setName(n);
		prec.setDescr(descr.getText());
		// Each number is parsed with the record's current value as the fallback argument, so the
		// value already stored is what parseInt falls back on.
		prec.setMessageThreshold(Resource.parseInt(msgThreshold.getText(), prec.getMessageThreshold()));
		prec.setSizeThreshold(Resource.parseInt(sizeThreshold.getText(), prec.getSizeThreshold()));
		for (int i = 0; i < qTime.length; i++)
			prec.setQTime(i, Resource.parseInt(qTime[i].getText(), prec.getQTime(i)));
		// The record already holds the new values at this point. If the commit returns nonzero,
		// the dialog stays open and the panel is not updated.
		if (prec.commit() != 0)
			return;
		panel.updatePanel(prec);
		dispose();
	}
}
