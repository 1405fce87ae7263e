/*
 * A date entry control made of a text field and a toolbar button that opens a popup month
 * calendar, with the field and the calendar kept on the same date. Edits in either one arrive at
 * valueChanged, which copies the value into the other and passes it to registered listeners if it
 * differs from the last reported date. The popup is built the first time it is shown, from the
 * JFrame or JDialog that holds the control.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class DateSelector extends GWToolBar implements DateValueChangeListener{
	
	protected DateTextField dateField;
	protected AbstractButton pickerButton;
	private MonthlyCalendar calendar;
	
	private DateSelectorPopup popup;
	private ArrayList listeners;
	private Calendar oldDate;
	
	
	public DateSelector() {
		this(GWCalendarUtils.getToday());
	}
	
	/**
	 * A null date is rejected. init must run before setDate, because setDate writes into the
	 * calendar and field that init creates.
	 */
	public DateSelector(GregorianCalendar date) {
		super();
		if (date==null)
			throw new IllegalArgumentException("Date can not be NULL");

		listeners = new ArrayList();
		init();
		setDate(date);
		
		setBorder(null);
	}
	
	/**
	 * This selector is detached from both children while the date is pushed into them, so their
	 * change events don't come back through valueChanged and reach listeners.
	 */
	public void setDate(GregorianCalendar date) {
		
		removeListeners();
		calendar.setDate(date);
		dateField.setDate(date);
		oldDate = date;
		addListeners();
	}
	
	/**
	 * The field is committed first, so text still being typed is taken into account before the
	 * date is read.
	 */
	public Calendar getDate() {
		dateField.commit();
		return dateField.getDate();
	}
	
	protected void init() {
		setLayout(new BorderLayout());
		dateField = new DateTextField(GWCalendarUtils.getDateFormat(), new DateDocumentHandler());
		dateField.addKeyListener(new DatePickerListener());
		add(dateField,BorderLayout.CENTER);
		
		initPickerButton();
		add(pickerButton,BorderLayout.AFTER_LINE_ENDS);
		// The calendar starts on today, but the constructor's setDate overwrites that straight
		// away.
		calendar = new MonthlyCalendar(GWCalendarUtils.getToday(),true, true);
	}
	
	private void addListeners() {
		calendar.addValueChangeListener(this);
		dateField.addValueChangeListener(this);
	}
	
	private void removeListeners() {
		calendar.removeValueChangeListener(this);
		dateField.removeValueChangeListener(this);
	}
	
	protected void initPickerButton() {
		pickerButton = UIUtils.createToolButton( new DatePickerAction() );
		pickerButton.setIcon(ImageResources.ACT_DATEPICKER);
	}
	
	private void initPopup() {
		// If the window ancestor is neither a JFrame nor a JDialog, popup stays null and showPopup
		// shows nothing. The next call tries again.
		Window parent = SwingUtilities.getWindowAncestor(this);
		if (parent instanceof JFrame)
			popup = new DateSelectorPopup((JFrame)parent, calendar);
		if (parent instanceof JDialog)
			popup = new DateSelectorPopup((JDialog)parent, calendar);
	}
	
	protected void showPopup(Component src) {
		if (popup==null)
			initPopup();
		if (popup!=null) {
			// The popup's left edge is set one calendar width to the left of src, and its top to
			// src's bottom. For example, a button at screen x=500 and a calendar 200 wide give
			// x=300.
			int x = src.getLocationOnScreen().x-calendar.getPreferredSize().width;
			int y = src.getLocationOnScreen().y+src.getHeight();
			
			popup.setLocation(x, y);
			popup.show();
		}
	}
	
	/**
	 * Only the down arrow is handled, and it opens the popup under the picker button.
	 */
	protected void handleKey(int keyCode) {
		switch (keyCode) {
			  case KeyEvent.VK_DOWN:
				  showPopup(pickerButton);
				  break;

		  }
	}
	
	public void valueChanged(DateChangeEvent e) {
		
		Calendar value = e.getDate();
		if (e.getSource() instanceof DateTextField) {
			calendar.setDate(value);
		} else if (e.getSource() instanceof MonthlyCalendar) {
			dateField.setDate(value);
		} 
		
		// Only a value differing from the last one reported is forwarded, so echoes from the
		// mirroring fire once. oldDate also follows each programmatic setDate.
		if (!value.equals(oldDate)) {
			oldDate = value;
			fireDateChanged(new DateChangeEvent(value,this));
		}
	}
	
	/**
	 * Listeners are called in the order they were added.
	 */
	private void fireDateChanged(DateChangeEvent event) {
		for (int i=0; i<listeners.size(); i++) {
			((DateValueChangeListener)listeners.get(i)).valueChanged(event);
		}
	}
	
	public void addDateChangeListener(DateValueChangeListener listener) {
		listeners.add(listener);
	}
	
	public void removeDateChangeListener(DateValueChangeListener listener) {
		listeners.remove(listener);
	}
	
	
	private class DatePickerAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			// The text field is given focus before the popup is shown.
			if (!dateField.isFocusOwner()) 
				dateField.grabFocus();
			
			Component button = (Component)e.getSource();
			showPopup(button);
		}
	}
	
	
	private class DatePickerListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			int keyCode = e.getKeyCode();
			handleKey(keyCode);
		}
	}

	public JTextComponent getTextComponent() {
		return dateField;
	}

	/**
	 * Replaces the icon that initPickerButton set on the picker button.
	 */
	public void setIcon(ImageIcon imageIcon) {
		pickerButton.setIcon(imageIcon);
		
	}
}
