/*
 * Date field that can show a fixed text in place of the date; while in text mode, all edits and
 * commits are ignored.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.text.DateFormat;

import org.apache.log4j.Logger;

public class ExtendedDateTextField extends DateTextField {

	private static final Logger logger = Logger.getLogger(ExtendedDateTextField.class);
		
	private boolean textMode = false;
	private String text;
	
	public ExtendedDateTextField(DateFormat format,
			DocumentChangeHandler documentHandler, String text) {
		super(format, documentHandler);
		if (text == null) {
			throw new IllegalArgumentException("text is null");
		}
		this.text = text;		
	}
	
	public void commit() {
		if (!textMode) {
			// If the field still shows the fixed text, the date is drawn instead of parsing that
			// text.
			if (text.equals(getText())) {
				refreshText();
			} else {
				super.commit();
			}
		}
	}
	
	public void setTextMode(boolean textMode) {
		if (textMode) {
			// The text is set before the flag, because in text mode replace and remove are
			// swallowed and the text would never appear.
			setText(text);
			this.textMode = true;
		} else {
			this.textMode = false;
			commit();
		}
	}

	protected boolean handleChange(String text) {
		if (!textMode) {
			return super.handleChange(text);
		}
		// True consumes the edit, so the document stays unchanged.
		return true;
	}
	
	protected boolean handleRemove(int offset, int length) {
		if (!textMode) {
			return super.handleRemove(offset, length);
		}
		return true;
	}

}
