package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.AWTEvent;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;


/**
 * Standard text field widget for GroupWise admin<br>
 */
public class GWTextField extends JTextField {
	
	public static final Insets TF_MARGIN = WC.JTXT_FLD_MARGIN;
	
	public GWTextField() {
		super();
		init();
	}
	
	public GWTextField(Document doc, String text, int columns) {
		super(doc, text, columns);
		init();
	}
	
	public GWTextField(int columns) {
		super(columns);
		init();
	}
	
	public GWTextField(String text) {
		super(text);
		init();
	}
	
	public GWTextField(String text, int columns) {
		super(text, columns);
		init();
	}
	
	/**
	 * Register the field with the console factory, enable key events and set the margin
	 */
	private void init() {
		// Registration is skipped when the text is null; setText registers again on every later
		// change.
		String ndl2Name = getText();
		if(null != ndl2Name)
			NConeFactory.novellJTextField(this, ndl2Name, "");
		// Ensures processKeyEvent gets key events even with no key listener registered, so the
		// paste filter always applies.
		enableEvents(AWTEvent.KEY_EVENT_MASK);
		setMargin(TF_MARGIN);
	}
	
	public void setText(String text) {
		super.setText(text);
		NConeFactory.novellJTextField(this, text, "");
	}
	
	// Read-only fields swallow the paste shortcuts (Ctrl+V, Shift+Insert)
	protected void processKeyEvent(KeyEvent e) { 
		// Returning before super drops the event so the paste binding never fires; editable fields
		// and other keys pass through.
		if (this.isEditable() == false) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_V:
					if (e.isControlDown()) {
						return;
					}
					break;
				case KeyEvent.VK_INSERT:
					if (e.isShiftDown()) {
						return;
					}
					break;
			}
		}
		//let it fly.
		super.processKeyEvent(e);
	}
}
