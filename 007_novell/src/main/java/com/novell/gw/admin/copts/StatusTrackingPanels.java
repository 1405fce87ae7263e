package com.novell.gw.admin.copts;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * The status tracking tabs of the send options (mail, appointment, task, note): how much status
 * the sent item keeps, and which notification is returned when the item is opened, deleted,
 * accepted or completed. A tab is filled when it is first shown (updateFor); setValues writes the
 * filled tabs into the options.
 */
public class StatusTrackingPanels
{
	private static final String[] TYPES = { "MAIL", "APPT", "TODO", "NOTE" };
	private static final String[][] RETURNS = { { "Open", "Delete" }, { "Open", "Delete", "Accept" },
		{ "Open", "Delete", "Accept", "Completed" }, { "Open", "Delete" } };
	private static final int STATUS_CHOICES = 3, RETURN_CHOICES = 4;

	private final ClientOptionsApp optsApp;
	private final GlueObject glueObj;
	private final JButton okBtn;
	private final JPanel[] panels = new JPanel[4];
	private final String[][] attrs = new String[4][];
	private final JComboBox[][] combos = new JComboBox[4][];
	private final ToggleObject[][] locks = new ToggleObject[4][];

	public StatusTrackingPanels(ClientOptionsApp optsApp, GlueObject glueObj, JButton okBtn)
	{
		this.optsApp = optsApp;
		this.glueObj = glueObj;
		this.okBtn = okBtn;
		for (int i = 0; i < 4; i++)
		{
			panels[i] = new JPanel(new GridLayout(0, 2, 10, 5));
			panels[i].setBorder(new EmptyBorder(10, 10, 10, 10));
		}
	}

	public JPanel getMailPanel() { return panels[0]; }
	public JPanel getApptPanel() { return panels[1]; }
	public JPanel getTaskPanel() { return panels[2]; }
	public JPanel getNotePanel() { return panels[3]; }

	/** Fills tab i (0 mail, 1 appointment, 2 task, 3 note) from the options, once. */
	public void updateFor(int i)
	{
		if (attrs[i] != null)
			return;
		int n = RETURNS[i].length + 1;
		attrs[i] = new String[n];
		combos[i] = new JComboBox[n];
		locks[i] = new ToggleObject[n];
		for (int j = 0; j < n; j++)
		{
			String what = j == 0 ? "StatusInfo" : "Return" + RETURNS[i][j - 1];
			attrs[i][j] = "E_" + TYPES[i] + "_" + (j == 0 ? "STATUS_INFO" : "RETURN_" + RETURNS[i][j - 1].toUpperCase());
			int choices = j == 0 ? STATUS_CHOICES : RETURN_CHOICES;
			String[] items = new String[choices];
			for (int k = 0; k < choices; k++)
				items[k] = Resource.getString((j == 0 ? "osStatusInfo" : "osReturnChoice") + k);
			combos[i][j] = new JComboBox(items);
			combos[i][j].setSelectedIndex(Math.min(glueObj.i(attrs[i][j]), choices - 1));
			combos[i][j].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { okBtn.setEnabled(true); }
			});
			locks[i][j] = new ToggleObject(optsApp, combos[i][j], glueObj.locked(attrs[i][j]),
				glueObj.lockEnabled(attrs[i][j]));
			panels[i].add(new JLabel(Resource.getString("os" + what)));
			panels[i].add(Misc.setHorizontalButtonPair(combos[i][j], locks[i][j].getButton()));
		}
		panels[i].revalidate();
	}

	/** Writes the values and locks of the filled tabs into the options. */
	public void setValues()
	{
		for (int i = 0; i < 4; i++)
			for (int j = 0; attrs[i] != null && j < attrs[i].length; j++)
			{
				glueObj.put(attrs[i][j], Integer.valueOf(combos[i][j].getSelectedIndex()));
				glueObj.setLock(attrs[i][j], locks[i][j].isButtonLocked());
			}
	}
}
