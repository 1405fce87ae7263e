/*
 * Combines a subclass-created date text field with a picker button that opens a MonthlyCalendar in
 * a DateSelectorPopup below and to the left of the button. valueChanged keeps the calendar, the
 * text field and currentDate in step, and calls processDateChangeEvent only when the committed
 * date really changes. init registers no listeners itself; addListeners connects this selector to
 * both the calendar and the field. createDateTextField and createCalendar are called from the
 * constructor, before subclass fields are initialised.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarEventType;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DateVerifier;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public abstract class AbstractDateSelector<D extends DateTextField> extends
		OrientablePanel implements DateValueChangeListener {

	private static Logger logger = Logger.getLogger(AbstractDateSelector.class);
	/**
	 * Last committed date, stored and returned only as copies.
	 */
	private Calendar currentDate;

	protected AbstractButton pickerButton;
	protected MonthlyCalendar calendar;
	private DateSelectorPopup popup;
	protected D dateField;

	private List<DateValueChangeListener> dateValueListeners = new ArrayList<DateValueChangeListener>();

	protected AbstractDateSelector() {
		super();
		init();
	}

	protected DateFormat getDateFormat() {
		return DateAndTimeFormattingUtils
				.getDateFormat(OptionManager.getInstance()
						.getDateTimeOptions().getShortDateFormat());
	}

	private void init() {
		setLayout(new BorderLayout());
		setBorder(null);
		// Unchecked cast: the subclass must return an instance of D.
		dateField = (D) createDateTextField();
		assert dateField != null : "created date text field is null";
		dateField.addKeyListener(new DatePickerListener());
		add(dateField, BorderLayout.CENTER);
		initPickerButton();
		add(pickerButton, BorderLayout.AFTER_LINE_ENDS);
		calendar = createCalendar();
		assert calendar != null : "created calendar is null";
	}

	protected abstract MonthlyCalendar createCalendar();

	protected abstract DateTextField createDateTextField();

	/**
	 * The popup is owned by the enclosing window, which exists only once this panel is in a JFrame
	 * or JDialog; otherwise popup stays null.
	 */
	protected void initPopup() {
		Window wnd = SwingUtilities.getWindowAncestor(this);
		if (wnd instanceof JFrame) {
			popup = new DateSelectorPopup((JFrame) wnd, calendar);
		} else if (wnd instanceof JDialog) {
			popup = new DateSelectorPopup((JDialog) wnd, calendar);
		}
	}

	protected void showPopup(Component component) {
		// Created lazily on first show, because the window ancestor is unknown while the panel is
		// being constructed.
		if (popup == null) {
			initPopup();
		}

		if (popup != null) {
			// Requires currentDate to be set. A copy is passed so that browsing in the calendar
			// cannot alter currentDate.
			calendar.setDate((Calendar) currentDate.clone());
			// Places the popup's right edge at the anchor's left edge and its top at the anchor's
			// bottom. Example: an anchor at x=500 and a 202-pixel calendar give left=298;
			// DateSelectorPopup raises negative x to 0.
			int left = component.getLocationOnScreen().x
					- calendar.getPreferredSize().width;
			int top = component.getLocationOnScreen().y + component.getHeight();
			popup.setLocation(left, top);
            calendar.updateTodayField();
			popup.show();
		}
	}

	/**
	 * Down arrow in the text field opens the popup under the picker button.
	 */
	protected void handleKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.VK_DOWN:
			showPopup(pickerButton);
			break;
		}
	}
	
	public D getTextComponent() {
		return dateField;
	}
	
	public void addDateChangeListener(DateValueChangeListener listener) {
		dateValueListeners.add(listener);
	}

	public void removeDateChangeListener(DateValueChangeListener listener) {
		dateValueListeners.remove(listener);
	}

	/**
	 * Re-reads options into the model, rebuilds the grid and widens or narrows the popup to the
	 * calendar's new preferred width while keeping its height.
	 */
	public void refreshUIOptions() {
		if (calendar != null) {
			this.calendar.getCalendarComponent().getModel().refreshUIOptions();
			this.calendar.getCalendarComponent().update();
			if (this.popup != null) {
				popup.setSize(new Dimension(
						(int) this.calendar.getPreferredSize().getWidth(),
						(int) popup.getPreferredSize().getHeight()));
			}
		}
	}

	protected void fireDateChanged(DateChangeEvent e) {
		for (DateValueChangeListener l : dateValueListeners) {
			l.valueChanged(e);
		}
	}

	private class DatePickerListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			int keyCode = e.getKeyCode();
			handleKey(keyCode);
		}
	}

	protected void initPickerButton() {
		pickerButton = UIUtils.createToolButton(new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				processDatePickerActionEvent(e);
			}
		});
		pickerButton.setIcon(ImageResources.ACT_DATEPICKER);
	}

	/**
	 * Focuses the text field first, then anchors the popup to whichever component fired the
	 * action.
	 */
	protected void processDatePickerActionEvent(ActionEvent e) {
		if (!dateField.isFocusOwner()) {
			dateField.requestFocusInWindow();
		}
		showPopup((Component) e.getSource());
	}

	protected void addListeners() {
		calendar.addValueChangeListener(this);
		dateField.addValueChangeListener(this);
	}

	protected void removeListeners() {
		calendar.removeValueChangeListener(this);
		dateField.removeValueChangeListener(this);
	}

	/**
	 * Listeners added here get every calendar event directly, unlike addDateChangeListener
	 * listeners, which receive only what subclasses pass to fireDateChanged.
	 */
	public void addValueChangeListener(DateValueChangeListener listener) {
		calendar.addValueChangeListener(listener);
	}

	public void removeValueChangeListener(DateValueChangeListener listener) {
		calendar.removeValueChangeListener(listener);
	}

	public void valueChanged(DateChangeEvent evt) {
		// Calendar events other than SELECT, such as browsing to another month, are ignored;
		// events from the text field are handled whatever their type.
		if (!CalendarEventType.SELECT.equals(evt.getType())
				&& evt.getSource() instanceof MonthlyCalendar) {
			logger.debug("non-SELECT event from Calendar, ignoring");
			return;
		}
		Calendar newDate = evt.getDate();
		// Each equality check skips an update that would change nothing, which stops the calendar
		// and the field from endlessly re-notifying each other.
		if (!newDate.equals(calendar.getDate())) {
			calendar.setDate(newDate);
		}
		if (!newDate.equals(dateField.getDate())) {
			// Detaches from both sources while the field is updated, so any event the field raises
			// is not handled here again. This works during calendar dispatch because
			// MonthlyCalendar fires from a copied array.
			removeListeners();
			dateField.setDate(newDate);
			addListeners();
		}
		if (!newDate.equals(currentDate)) {
			setCurrentDate(newDate);
			processDateChangeEvent(newDate);
		}
		// Focus returns to the text field after every accepted event, for example after a date is
		// picked in the popup.
		dateField.requestFocusInWindow();
	}

	protected Calendar getCurrentDate() {
		return currentDate == null ? null : (Calendar) currentDate.clone();
	}

	protected void setCurrentDate(Calendar currentDate) {
		this.currentDate = (Calendar) currentDate.clone();
	}

	/**
	 * Applies one verifier to both typed and clicked dates.
	 */
	public void setDateVerifier(DateVerifier verifier) {
		dateField.setDateVerifier(verifier);
		calendar.getCalendarComponent().getModel()
				.setDateVerifier(verifier);
	}

	/**
	 * Called after currentDate has been updated, and only when the new date differs from the
	 * previous one.
	 */
	protected abstract void processDateChangeEvent(Calendar date);

}
