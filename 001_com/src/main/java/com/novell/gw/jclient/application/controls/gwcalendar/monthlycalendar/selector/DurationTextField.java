/*
 * Holds a TimeDuration behind a Swing text field, shows it through a DurationFormat and parses the
 * text back on focus loss or commit, keeping the start minute. setDuration widens a non-positive
 * duration to the handler's default length, then stores it, redraws the text and notifies
 * DurationChangeListeners, but only when the value changed. Strings the DocumentChangeHandler
 * recognises are caught by the inner document and move the end minute by the handler's shift
 * instead of editing text.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.timepicker.DurationChangeEvent;
import com.novell.gw.jclient.application.controls.timepicker.DurationChangeListener;
import com.novell.gw.jclient.application.controls.timepicker.MutableTextField;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class DurationTextField extends GWTextField implements MutableTextField {
	
	private static final Logger logger = Logger.getLogger(DurationTextField.class);
	
	private ArrayList listeners;
	
	private DurationFormat format;
	private DocumentChangeHandler documentHandler;
	/**
	 * Starts zero-length; setDuration widens zero-length input before comparing against it.
	 */
	private TimeDuration duration = new TimeDuration(0, 0);
	
	public DurationTextField(DurationFormat format, DocumentChangeHandler documentHandler) {
		this(format, documentHandler, new TimeDuration(0, 0));
	}
	public DurationTextField(DurationFormat format, DocumentChangeHandler documentHandler, TimeDuration duration) {
		super();
		if (format == null) {
			throw new IllegalArgumentException("Date format can not be NULL");
		}
		if (documentHandler == null) {
			throw new IllegalArgumentException("Document handler can not be NULL");
		}
		this.format = format;
		// Set before setDuration, which reads the handler's default shift.
		this.documentHandler = documentHandler;
		listeners =  new ArrayList();
		setDocument(new TextDocument());
		addFocusListener(new CommitFocusListener());
		setDuration(duration);
	}
	
	public void setDuration(TimeDuration duration) {
		if (duration == null) {
			throw new IllegalArgumentException("Duration can not be NULL");
		}
		
		// Example with the half-hour handler: (600, 600) has length 0 and becomes (600, 630).
		if (duration.getDuration() <= 0) {
			int shift = documentHandler.getDefaultShift();
			duration = new TimeDuration(duration.getStartMinutes(),
					duration.getStartMinutes() + shift);
		}
		
		if (!this.duration.equals(duration)) {
			this.duration = duration;
			// The text is redrawn before listeners are notified, so they see the new text.
			refreshText();
			fireDurationChanged(new DurationChangeEvent(this.duration, this));
		}		
	}
	
	private void refreshText() {
		String str = format.format(duration);
		setText(str);
	}
	
	private void handleFocusLost() {
		commit();
	}
	
	/**
	 * Parses with the current start minute; on failure the duration stays, and refreshText either
	 * normalises the typed text or restores the old one.
	 */
	public void commit() {
		String text = getText();
		try {
			setDuration(format.parse(duration.getStartMinutes(), text));
		} catch (ParseException e) {
			// unparsable text is replaced by the current duration below
		}
		refreshText();
	}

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
	 * Example: (600, 630) with "-" gives (600, 600); setDuration widens that back to the default,
	 * so the length never drops to zero or below.
	 */
	private void handleChange(int field, int shift) {
		unselectAll();
		commit();
		setDuration(new TimeDuration(duration.getStartMinutes(), duration.getEndMinutes() + shift));
		selectAll();
	}

	private void unselectAll() {
		setCaretPosition(0);
		moveCaretPosition(0);
	}
	
	public TimeDuration getDuration() {
		// Returns the held object itself.
		return duration;
	}
	
	private void fireDurationChanged(DurationChangeEvent event) {
		int size = listeners.size();
		for (int i = 0; i < size; i++) {
			DurationChangeListener listener = 
				(DurationChangeListener) listeners.get(i);
			listener.valueChanged(event);
		}
	}
	
	public void addDurationChangeListener(DurationChangeListener listener) {
		listeners.add(listener);
	}

	public void removeDurationChangeListener(DurationChangeListener listener) {
		listeners.remove(listener);
	}
	
	private class CommitFocusListener implements FocusListener {
		
		public void focusGained(FocusEvent event) {
		}
		
		public void focusLost(FocusEvent event) {
			handleFocusLost();
		}
	}
	
	/**
	 * There is no remove override, so deletions always edit the text.
	 */
	private class TextDocument extends PlainDocument {
		
		@Override
		public void replace(int offset, int length, String text, AttributeSet attributeSet)
		throws BadLocationException {
			if (!handleChange(text)) {
				super.replace(offset, length, text, attributeSet);
			}
		}
	}

	
}
