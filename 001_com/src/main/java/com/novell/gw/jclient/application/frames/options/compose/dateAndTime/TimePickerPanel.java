/*
 * Edits a start and an end time, each held as minutes since midnight, in two stacked text fields,
 * each with a button beside it that opens a shared TimePicker dialog. Property listeners on the
 * fields keep the start from falling after the end. By default, moving the start past the end
 * drags the end along, and moving the end before the start drags the start along. In strict mode
 * (checkForStartTimeEqualsEndTime), an equal pair triggers a warning and any invalid edit restores
 * the field's previous value. Accepted edits report through changesListener.setValueChanged, while
 * the AbstractOptionPanel hooks are empty and the times move only through the public getters and
 * setters.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.timepicker.TimePicker;
import com.novell.gw.jclient.application.controls.timepicker.TimeTextField;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TimeDuration;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class TimePickerPanel extends AbstractOptionPanel {

	private TimePicker timePicker;

	private TimeTextField tfStartTime;
	private TimeTextField tfEndTime;

	/**
	 * Strict mode: rejects a start equal to or later than the end instead of adjusting the other
	 * field.
	 */
	private boolean checkForStartTimeEqualsEndTime = false;
	/**
	 * True while the warning dialog is up and the old value is being restored, so a nested change
	 * event that still finds equal times returns at once instead of opening a second dialog.
	 */
	private boolean isStartTimeEqualsEndTimeWarningDisplayed = false;

	public TimePickerPanel(OptionChangesListener changesListener, MVCController controller) {
		this(changesListener, controller, false);
	}

	public TimePickerPanel(OptionChangesListener changesListener, MVCController controller, 
			boolean checkForStartTimeEqualsEndTime) {
		super(changesListener, controller);
		this.checkForStartTimeEqualsEndTime = checkForStartTimeEqualsEndTime;
		init();
		buildUI();		
	}

	// ---------------------------------------------------------------------
	// UI preparation

	private void init() {
		timePicker = new TimePicker((JFrame) getParent());
		// Starts at 0 to 0 minutes; each button press overwrites it with the fields' current
		// times.
		timePicker.setDuration(new TimeDuration(0, 0));
		
		tfStartTime = new TimeTextField();
		tfStartTime.addFocusListener(new StartTimeFocusListener());
		tfStartTime.setColumns(7);
		tfStartTime.addPropertyChangeListener("value", new StartTimePropertyChangeListener());

		tfEndTime = new TimeTextField();
		tfEndTime.addFocusListener(new EndTimeFocusListener());
		tfEndTime.setColumns(7);
		tfEndTime.addPropertyChangeListener("value", new EndTimePropertyChangeListener());
	}
	
	/**
	 * Passes the enabled state on to both text fields as well as the panel.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		tfStartTime.setEnabled(enabled);
		tfEndTime.setEnabled(enabled);
	}
	
	private void buildUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		
		tfStartTime.setBorder(BorderFactory.createLoweredBevelBorder());
		this.add(tfStartTime, constraints);
		
		constraints.gridy = 1;
		constraints.insets.top = 2;
		tfEndTime.setBorder(BorderFactory.createLoweredBevelBorder());
		this.add(tfEndTime, constraints);
		
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.insets.top = 0;
		this.add(new ShowTimePickerButton(), constraints);
		
		constraints.gridy = 1;
		constraints.insets.top = 2;
		this.add(new ShowTimePickerButton(), constraints);
	}
	
	// ---------------------------------------------------------------------
	// abstract AbstractOptionsPanel methods realization

	@Override
	protected void build() {
	}

	@Override
	public void collectValues() {
	}

	@Override
	public void fireOptionsChanged() {
	}

	@Override
	public void setOptions(AbstractCloneObject clone)
			throws IllegalArgumentException {
	}

	// ---------------------------------------------------------------------
	// public methods

	public void setStartTime(int startTime) {
		tfStartTime.setTime(getGregorianCalendar(startTime));
	}
	
	public int getStartTime() {
		return getTime(tfStartTime.getTime());
	}
	
	public void setEndTime(int endTime) {
		tfEndTime.setTime(getGregorianCalendar(endTime));
	}
	
	public int getEndTime() {
		return getTime(tfEndTime.getTime());
	}

	/**
	 * Example: 510 minutes gives hour 8 and minute 30; only the hour and minute matter, since
	 * getTime reads back just HOUR_OF_DAY and MINUTE.
	 */
	private Calendar getGregorianCalendar(int time) {
		Calendar calendar = Calendar.getInstance();
		int hour = time / 60;
		int minute = time - (hour * 60);
		calendar.set(0, 0, 0, hour, minute);
		return calendar;
	}
	
	private int getTime(Calendar calendar) {
		// Inverse of getGregorianCalendar: 8:30 gives 8*60+30 = 510.
		return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
	}

	// ---------------------------------------------------------------------
	// private classes

	private class ShowTimePickerButton extends ToolBarButton {

		public ShowTimePickerButton() {
			setIcon(ImageResources.ACT_TIMEPICKER);
			addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Seeds the picker with the current fields and reads its duration back once
					// setVisible returns.
					TimeDuration timeDuration = new TimeDuration(getStartTime(), getEndTime());
					timePicker.setDuration(timeDuration);
					UIUtils.centerWindow(timePicker, timePicker.getOwner());
					timePicker.setVisible(true);								
					int newStart = timePicker.getDuration().getStartMinutes();
					int newEnd = timePicker.getDuration().getEndMinutes();
					// Order matters because each setter fires a listener that compares against the
					// other field. With 9:00 to 10:00 shown and 11:00 to 12:00 picked, setting the
					// start first would briefly give 660 > 600, so the listener would move the end
					// or revert the start; setting the end to 720 first avoids this. For an
					// earlier range, setting the start first keeps every intermediate pair valid.
					if (newStart >= getEndTime()) {
						setEndTime(newEnd);
						setStartTime(newStart);
					} else {
						setStartTime(newStart);
						setEndTime(newEnd);
					}
				}
			});				
		}
	}

	private class StartTimeFocusListener implements FocusListener {

		int startTimeOnFocus;

		public void focusGained(FocusEvent event) {
			startTimeOnFocus = getStartTime();
		}

		public void focusLost(FocusEvent event) {
		}
	}

	private class EndTimeFocusListener implements FocusListener {

		int endTimeOnFocus;

		public void focusGained(FocusEvent event) {
			endTimeOnFocus = getEndTime();
		}

		public void focusLost(FocusEvent event) {
		}
	}

	private class StartTimePropertyChangeListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {
			// A null old value means the field is receiving its first value, so that initial load
			// skips validation and change reporting.
			if (event.getOldValue() == null) {
				return;
			}

			// JOptionPane shows the warning modally, so the old value is restored only after the
			// user dismisses it.
			if (checkForStartTimeEqualsEndTime && getStartTime() == getEndTime()) {
				if (isStartTimeEqualsEndTimeWarningDisplayed)
					return;
				isStartTimeEqualsEndTimeWarningDisplayed = true;
				JOptionPane.showMessageDialog(getParent(),
						StringResources.THE_START_TIME_MUST_BE_BEFORE_THE_END_TIME,
						StringResources.NOVELL_GROUPWISE,
						JOptionPane.WARNING_MESSAGE);
				tfStartTime.setValue((Date) event.getOldValue());
				isStartTimeEqualsEndTimeWarningDisplayed = false;				
				return;
			}

			// Example without strict mode: editing the start to 9:00 while the end is 8:00 sets
			// the end to 540 as well. That fires the end listener, which finds the times equal,
			// adjusts nothing and flags a change.
			if (getStartTime() > getEndTime()) {
				if (checkForStartTimeEqualsEndTime) {
					tfStartTime.setValue((Date) event.getOldValue());
				}
				else {
					setEndTime(getStartTime());
				}
			}

			// Also reached after a revert in strict mode, so a rejected edit still marks the
			// options changed.
			changesListener.setValueChanged();
		}

	}

	private class EndTimePropertyChangeListener implements PropertyChangeListener {

		public void propertyChange(PropertyChangeEvent event) {

			if (event.getOldValue() == null) {
				return;
			}

			// Mirrors the start listener with the roles of the two fields swapped.
			if (checkForStartTimeEqualsEndTime && getStartTime() == getEndTime()) {
				if (isStartTimeEqualsEndTimeWarningDisplayed)
					return;
				isStartTimeEqualsEndTimeWarningDisplayed = true;
				JOptionPane.showMessageDialog(getParent(),
						StringResources.THE_START_TIME_MUST_BE_BEFORE_THE_END_TIME,
						StringResources.NOVELL_GROUPWISE,
						JOptionPane.WARNING_MESSAGE);				
				tfEndTime.setValue(event.getOldValue());
				isStartTimeEqualsEndTimeWarningDisplayed = false;
				return;
			}

			if (getStartTime() > getEndTime()) {
				if (checkForStartTimeEqualsEndTime) { 
					tfEndTime.setValue(event.getOldValue());
				}
				else {
					// Without strict mode, an end moved before the start pulls the start back to
					// the new end.
					setStartTime(getEndTime());
				}
			}

			changesListener.setValueChanged();
		}

	}

}
