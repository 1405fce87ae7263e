/*
 * Keeps a calendar date behind a Swing text field, shows it through the given DateFormat and turns
 * typed text back into a date when focus is lost or commit is called. The field registers itself
 * as the first value-change listener, so each setDate that really changes the date fires an event
 * that redraws the text, and every listener receives a clone. Single strings the
 * DocumentChangeHandler recognises are caught by the inner document and become calendar.add(field,
 * shift) steps instead of edits. An optional DateVerifier adjusts each date before it is stored,
 * and the century of the last shown year is kept so that a year typed without it lands in that
 * century.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DateVerifier;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.timepicker.MutableTextField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class DateTextField extends GWTextField
		implements DateValueChangeListener, MutableTextField {

	private static final Logger logger = Logger.getLogger(DateTextField.class);
	
	private DateFormat format;
	private Calendar calendar;
	private ArrayList<DateValueChangeListener> listeners;
	private DocumentChangeHandler documentHandler;
	/**
	 * Year divided by 100 of the last drawn date, set in refreshText; commit uses it to put a
	 * dropped century back.
	 */
	private int century = 0;
	
	/**
	 * Null means dates are stored exactly as given.
	 */
	private DateVerifier dateVerifier = null;
	
	public DateTextField(DateFormat format, DocumentChangeHandler documentHandler) {
		this(format, documentHandler, GWCalendarUtils.getTodayWithoutTimeFraction());
	}
	public DateTextField(DateFormat format, DocumentChangeHandler documentHandler, Calendar date) {
		super();
		if (format == null) {
			throw new IllegalArgumentException("Date format can not be NULL");
		}
		if (documentHandler == null) {
			throw new IllegalArgumentException("Document handler can not be NULL");
		}
		this.listeners = new ArrayList<DateValueChangeListener>();
		this.format = format;
		this.documentHandler = documentHandler;
		setDocument(new TextDocument());
		addFocusListener(new CommitFocusListener());
		// Registered before setDate so the initial date is drawn; if the given date equals the
		// fresh calendar setDate creates, no event fires and the text stays empty.
		addValueChangeListener(this);
		setDate(date);
	}
	
	/**
	 * Stores the date and notifies listeners only when it differs from the held calendar; null is
	 * rejected before the verifier runs.
	 */
	public void setDate(Calendar date) {
		if (date == null) {
			throw new IllegalArgumentException("Date can not be NULL");
		}
		if(dateVerifier != null){
			date = dateVerifier.verify(date);
		}
		// Created lazily on the first call, which comes from the constructor.
		if (calendar == null) {
			calendar = GWCalendarUtils.getToday();
		}
		if (!calendar.equals(date)) {
			if (logger.isDebugEnabled()) {
				logger.debug("date changed" + DateAndTimeFormattingUtils.calendarToLogString(calendar)
						+ " > " +DateAndTimeFormattingUtils.calendarToLogString(date)
						+ " (" + this + ')');
				if (!calendar.getTimeZone().equals(date.getTimeZone())) {
					logger.warn("Changing time zone: " + calendar.getTimeZone().getDisplayName()
							+ " > " + date.getTimeZone().getDisplayName()
							+ " (" + this + ')');
				}
			}
			// Only the instant is copied: the held calendar keeps its own time zone, and the
			// caller's object is not kept.
			calendar.setTime(date.getTime());
			// Listeners get a clone so they cannot change the held calendar.
			fireValueChanged(new DateChangeEvent((Calendar)calendar.clone(), this));
		}
	}
	
	public void valueChanged(DateChangeEvent event) {
		refreshText();
	}
	
	protected void refreshText() {
		String text = format.format(calendar.getTime());
		century = calendar.get(Calendar.YEAR) / 100;
		
		setText(text);
	}
	
	private void handleFocusLost() {
		commit();
	}
	
	/**
	 * Tries, in order, a full d/d/dddd text parsed with the field's format, then any text with the
	 * field's format plus the century fix, then month and day only with the current year. Text
	 * that fits none leaves the date as it was, and the final refreshText rewrites the text either
	 * way.
	 */
	public void commit() {
		String text = getText();
		// Two digit runs and exactly four year digits separated by slashes; only a full match
		// takes this branch.
		Pattern pattern = Pattern.compile("(\\d+)\\/(\\d+)\\/(\\d{4}+)");
		Matcher matcher = pattern.matcher(text);		
		// Local working copy that shadows the field; it starts as today and is only stored through
		// setDate.
		Calendar calendar = GWCalendarUtils.getToday();
		int year = 0;
		if (matcher.matches()){			
			try {
				calendar.setTime(format.parse(text));
			} catch (ParseException e) {
				logger.error("Exception while parsing date format");
				e.printStackTrace();
				refreshText();
				return;
			}
			if(dateVerifier != null){
				calendar = dateVerifier.verify(calendar);
			}
			setDate(calendar);
			refreshText();
			return;
		}
		// Empty text skips parsing, so refreshText restores the stored date.
		if (text.length() > 0) {
			try {
				calendar.setTime(format.parse(text));
				
				//special case - if user has deleted century in text
				if ((calendar.get(Calendar.YEAR)/100) != century) {
					year = (century * 100) + calendar.get(Calendar.YEAR)%100;
				} else { //century is the same
					year = calendar.get(Calendar.YEAR);
					century = (year / 100);
				}
				calendar.set(Calendar.YEAR, year);
				setDate(calendar);
			} catch (ParseException e) {
				try{
					// if year is absent, assume that it is current
					DateFormat df = GWCalendarUtils.getDateFormatMMDD();
					calendar.setTime(df.parse(text));
					calendar.set(Calendar.YEAR, GWCalendarUtils.getToday()
							.get(Calendar.YEAR));
					setDate(calendar);
				} catch (ParseException e1){
					// restore value
					calendar.setTime(GWCalendarUtils.getToday()
							.getTime());
				}
			}
		}
		refreshText();
	}
	
	private void fireValueChanged(DateChangeEvent event) {
		for (DateValueChangeListener listener : listeners) {
			listener.valueChanged(event);
		}
	}

	public void addValueChangeListener(DateValueChangeListener listener) {
		listeners.add(listener);
	}

	public void removeValueChangeListener(DateValueChangeListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * True means the string was consumed as a shift and the document must not change.
	 */
	protected boolean handleChange(String text) {
		if (documentHandler.canHandle(text)) {
			int field = documentHandler.getField(text);
			int shift = documentHandler.getShift(text);
			handleChange(field, shift);
			return true;
		}
		return false;
	}
	
	/**
	 * This class never consumes removals; subclasses override this to block them.
	 */
	protected boolean handleRemove(int offset, int length) {
		return false;
	}
	
	/**
	 * Commit runs first so pending typed text is applied before the shift. The add works on a
	 * clone because changing the held calendar directly would make setDate see no change and fire
	 * nothing.
	 */
	private void handleChange(int field, int shift) {
		unselectAll();
		commit();
		Calendar calendar = (Calendar)this.calendar.clone();
		calendar.add(field, shift);
		setDate(calendar);
		selectAll();
	}

	private void unselectAll() {
		setCaretPosition(0);
		moveCaretPosition(0);
	}
	
	private class CommitFocusListener extends FocusAdapter {
		
		@Override
		public void focusLost(FocusEvent event) {
			handleFocusLost();
		}
		
	}
	
	/**
	 * Both typed input and setText pass through replace, and replace removes through remove, so
	 * the hooks see every edit.
	 */
	private class TextDocument extends PlainDocument {
		
		@Override
		public void replace(int offset, int length, String text, AttributeSet attributeSet)
				throws BadLocationException {
			
			if (!handleChange(text)) {
				super.replace(offset, length, text, attributeSet);
			}
		}
		
		@Override
		public void remove(int offset, int length) throws BadLocationException {
			
			if (!handleRemove(offset, length)) {
				super.remove(offset, length);
			}
		}

	}

	public Calendar getDate() {
		return (Calendar)calendar.clone();
	}
	public DateVerifier getDateVerifier() {
		return dateVerifier;
	}
	
	/**
	 * Takes effect on the next setDate or commit; the current date is not checked again.
	 */
	public void setDateVerifier(DateVerifier dateVerifier) {
		this.dateVerifier = dateVerifier;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append(" [");
		sb.append("name = ");
		sb.append(getName());
		sb.append(']');
		return sb.toString();
	}
	

}
