/*
 * Small dialog for choosing a year with a spinner bounded from 1950 to 2100, starting at the year
 * of the given date. OK and Cancel record success or failure and dispose the dialog; the caller
 * then checks that flag and reads getYear.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

/**
 * Dialog used to select a year from range [1950, 2100].
 */
public class ChangeYearDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(ChangeYearDialog.class);

	private Calendar gcDay;
	private JSpinner spinner;

	public ChangeYearDialog(JDialog parent, Calendar date)
	{
		super(parent);
		// setTime copies only the instant, so gcDay is independent of the caller's calendar.
		gcDay = GWCalendarUtils.getToday();
		gcDay.setTime(date.getTime());
		buildUI();
	}

	private void buildUI()
	{
		setTitle(StringResources.CHANGE_YEAR);
		JPanel mainPDlg = new OrientablePanel(new BorderLayout(10, 10));
		JPanel p = new JPanel();
		// SpinnerNumberModel throws IllegalArgumentException when the starting year lies outside
		// 1950 to 2100.
		spinner = new JSpinner(new SpinnerNumberModel(gcDay.get(Calendar.YEAR), 1950, 2100, 1));
		p.add(spinner);
		p.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StringResources.YEAR));
		mainPDlg.add(p, BorderLayout.CENTER);
		
		JPanel panelButtons = new JPanel(new BorderLayout());
		// OK gets its text here and its action as a listener, while Cancel takes its label from
		// its action.
		JButton btnOK = new JButton(StringResources.OK);
		btnOK.addActionListener(new BtnOKAction());
		panelButtons.add(btnOK, BorderLayout.NORTH);
		JButton btnCancel = new OrientableButton(new BtnCancelAction());
		setCancelButton(btnCancel);
		panelButtons.add(btnCancel, BorderLayout.SOUTH);
		// AFTER_LINE_ENDS puts the buttons on the trailing side for the component orientation.
		mainPDlg.add(panelButtons, BorderLayout.AFTER_LINE_ENDS);
		mainPDlg.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		getContentPane().add(mainPDlg);
	}

	public int getYear()
	{
		// The cast holds because the model was built from int values, which it boxes as Integer.
		return (Integer)spinner.getValue();
	}

	class BtnOKAction extends AbstractAction
	{
		public void actionPerformed(ActionEvent ae)
		{
			setActionCompleteSuccessfully(true);
			dispose();
		}
	}

	class BtnCancelAction extends AbstractAction
	{
		public BtnCancelAction()
		{
			super(StringResources.CANCEL);
		}
		public void actionPerformed(ActionEvent ae)
		{
			setActionCompleteSuccessfully(false);
			dispose();
		}
	}
}
