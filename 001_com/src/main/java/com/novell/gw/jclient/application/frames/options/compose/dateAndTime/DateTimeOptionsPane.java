/*
 * Assembles the date and time options page as four scrolled tabs: general calendar, work schedule,
 * busy search and date/time format. Each tab is backed by an option panel that shares the pane's
 * changesListener. build runs on every prepareForShow, creates fresh panels and then loads only
 * the calendar panel. Tabs selected later are prepared by the tab change listener. collectValues
 * writes back only panels whose isPrepared flag is set, and save then marks the listener saved so
 * the page reports no pending edits.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class DateTimeOptionsPane extends ComposeOption {

	private static Logger logger = Logger.getLogger(DateTimeOptionsPane.class);

	private DateTimeFormatOptionsPanel pnlDateTimeFormaOptions;

	private CalendarOptionsPanel calendarOptionsPanel;

	private BusySearchOptionsPanel busySearchOptionsPanel;

	private AbstractOptionPanel pnlWorkSheduleOptions;

	public DateTimeOptionsPane(String title, MVCController controller) {
		super(title, controller);
	}

	/**
	 * Each call rebuilds the whole UI and replaces all four panels, discarding their previous
	 * state.
	 */
	public void prepareForShow() {
		build();
	}

	/**
	 * build User Interface
	 */
	protected void build() {
		super.build();
		// Only the date/time format panel receives this options object; the other panels get just
		// the listener and controller.
		DateTimeOptions dateTimeOptions = OptionManager.getInstance()
				.getDateTimeOptions();

		// ================= tab started
		// ===========================
		JTabbedPane tabblePane = new OrientableTabbedPane();

		pnlDateTimeFormaOptions = new DateTimeFormatOptionsPanel(
				dateTimeOptions, changesListener, controller);
		calendarOptionsPanel = new CalendarOptionsPanel(changesListener,
				getController());
		busySearchOptionsPanel = new BusySearchOptionsPanel(changesListener,
				controller);
		pnlWorkSheduleOptions = new WorkScheduleOptionsPanel(changesListener,
				controller);

		this.setLayout(new BorderLayout());
		tabblePane.add(StringResources.GENERAL, new OrientableScrollPane(
				calendarOptionsPanel));
		tabblePane.add(StringResources.WORK_SCHEDULE, new OrientableScrollPane(
				pnlWorkSheduleOptions));
		tabblePane.add(StringResources.BUSY_SEARCH, new OrientableScrollPane(
				busySearchOptionsPanel));
		tabblePane.add(StringResources.DATE_TIME, new OrientableScrollPane(
				pnlDateTimeFormaOptions));
		tabblePane.addChangeListener(new ChangeListener() {

			public void stateChanged(ChangeEvent event) {
				// Relies on every tab being an OrientableScrollPane, castable to JScrollPane,
				// whose viewport holds the option panel as component 0; a tab of another shape
				// would throw ClassCastException.
				AbstractOptionPanel shownPanel = (AbstractOptionPanel) ((JScrollPane) ((JTabbedPane) event
						.getSource()).getSelectedComponent()).getViewport()
						.getComponent(0);

				// Captured before prepareForShow so that, if nothing was pending, change flags
				// raised while the panel prepares are cleared again and do not count as user
				// edits.
				boolean valueHasChanged = changesListener.valueHasChanged();
				shownPanel.prepareForShow();
				if (!valueHasChanged)
					changesListener.setValueSaved();
			}
		});
		this.add(tabblePane, BorderLayout.CENTER);

		// ================= tab ended
		// ===========================

		putOptionValuesIntoFields();
	}

	/*
	 * Controller Section
	 */

	/**
	 * save calendar options
	 * 
	 */
	public void save() {
		collectValues();
		changesListener.setValueSaved();
	}

	/**
	 * put values into fields
	 * 
	 */
	public void putOptionValuesIntoFields() {
		// Only the calendar panel, the first tab, is loaded here; the other panels are prepared
		// when their tab is selected.
		calendarOptionsPanel.fireOptionsChanged();
		changesListener.setValueSaved();
	}

	/**
	 * Save values from fields into options
	 */
	public void collectValues() {
		// Only panels flagged isPrepared are collected, so the stored options behind a tab that
		// was never opened stay as they were.
		if (calendarOptionsPanel.isPrepared) {
			calendarOptionsPanel.collectValues();
		}
		if (busySearchOptionsPanel.isPrepared) {
			busySearchOptionsPanel.collectValues();
		}
		if (pnlWorkSheduleOptions.isPrepared) {
			pnlWorkSheduleOptions.collectValues();
		}
		if (pnlDateTimeFormaOptions.isPrepared) {
			pnlDateTimeFormaOptions.collectValues();
		}

	}

}
