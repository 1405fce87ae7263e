/*
 * Modal OK/Cancel dialog with a single tab that holds a scrollable AutodateCalendarPanel.
 * setSelectedDays loads days into the panel and keeps a cloned snapshot of them. Cancel and window
 * close put that snapshot back before the base class closes the dialog, while Reset clears the
 * panel's picks. OK goes through only when the panel yields at least one day.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.syreren.utils.Day;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AutoDateDialog extends OkCancelDialog {
	private AutodateCalendarPanel autodateCalendarPanel;
	/**
	 * Snapshot from the last setSelectedDays call, restored by cancel.
	 */
	private Calendar[] selectedDates;

	public AutoDateDialog(JFrame parent) {
		super(parent, true);
		buildUI();
	}

	private void buildUI() {
		setTitle(StringResources.AUTO_DATE);

		JTabbedPane tp = new OrientableTabbedPane();
		autodateCalendarPanel = new AutodateCalendarPanel();
		OrientableScrollPane scrollPane = new OrientableScrollPane(autodateCalendarPanel);

		tp.add(StringResources.DATES, scrollPane);
		getContentPane().add(tp, BorderLayout.CENTER);
		getContentPane().add(buildButtonsPanel(), BorderLayout.SOUTH);
	}

	protected JPanel buildButtonsPanel() {
		JButton btnReset = new OrientableButton(new ActionReset());
		setDefaultButton(getBtnOk());

		// On macOS the shared helper lays out the buttons; on other systems they trail in a flow
		// row.
		if (OS.isMacOS())
			return OS.buildButtonsPanel(getBtnOk(), getBtnCancel(), null, btnReset);
		else {
			JPanel p = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
			OS.addButtons(p, getBtnOk(), getBtnCancel(), btnReset);
			return p;
		}
	}

	public Day[] getSelectedDays() {
		return GWCalendarUtils.convertCalendarsToDays(autodateCalendarPanel.getSelectedDates());
	}
	
	public void setSelectedDays(Day[] days) {
		Calendar[] selectedDays = GWCalendarUtils.convertDaysToCalendars(days);
		// A separate clone, so edits made in the panel cannot change the snapshot that Cancel
		// restores.
		selectedDates = GWCalendarUtils.cloneCalendarArray(selectedDays);
		autodateCalendarPanel.setSelectedDates(selectedDays);
	}
	
	public void reset() {
		autodateCalendarPanel.reset();
	}

	private void cancel() {
		// Cloned again so the snapshot stays intact across repeated cancels.
		autodateCalendarPanel.setSelectedDates(GWCalendarUtils.cloneCalendarArray(selectedDates));
	}
	
	protected void processCancelAction(ActionEvent e) {
		cancel();
		super.processCancelAction(e);
	}

	protected void processCloseAction(WindowEvent e) {
		cancel();
		super.processCloseAction(e);
	}

	/**
	 * If OK, then assure that auto dates generate some days.
	 */
	protected void processOkAction(ActionEvent event) {
		Day[] selectedDays = getSelectedDays();
		// A null or empty result means the auto date produces no days.
		if (selectedDays != null && selectedDays.length != 0) {
			super.processOkAction(event);
			return;
		}
		// The base OK handling is skipped, so the dialog stays open after the warning.
		JOptionPane.showMessageDialog(this, StringResources.THIS_AUTO_DATE_DOESNT_GENERATE, StringResources.GROUP_WISE_ERROR, JOptionPane.WARNING_MESSAGE);
	}

	private class ActionReset extends AbstractAction {
		public ActionReset() {
			super(StringResources.RESET);
		}

		public void actionPerformed(ActionEvent e) {
			reset();
		}
	}
}
