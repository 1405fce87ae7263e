package com.novell.gw.admin.widgets;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.Keymap;

/*
	The edit field handles special situations and
	possibly can turn on/off focus transfer value and
	max length value.

*/
public class EditField extends JTextField implements DocumentListener
{
	/**
	 * Created on the first notification and reused for every later one; its source is always this
	 * field.
	 */
	protected ChangeEvent changeEvent = null;

	/**
	 * Sentinel meaning "no length limit". maxLength starts here, so the length check and the
	 * auto-advance stay off until setMaxLength is called.
	 */
	public int NO_MAX = Integer.MAX_VALUE;
	protected int maxLength = NO_MAX;
	/**
	 * Characters that move focus instead of beeping when the filter rejects them. Whitespace and
	 * backspace always pass the filter, so entries of those kinds never act here.
	 */
	protected char[] tabChars = new char[0];
	protected char[] validChars = null;
	protected boolean filter = false;
	/**
	 * setNumericOnly shares this array rather than copying it.
	 */
	protected char[] validNumChars = {'1','2','3','4','5','6','7','8','9','0'};
	protected boolean okToTransferFocus = true;

	public EditField (String str, boolean okBinding, boolean okTransfer)
	{
		super(str);
		okToTransferFocus = okTransfer;
		setMargin(WC.JTXT_FLD_MARGIN);
		Document doc = getDocument();
		doc.addDocumentListener(this);

		//	Remove the binding keystroke for Enter
		//	from the keymap so that, when the default button is assigned
		//	the default button gets activated.
		//	If we don't do this, then a carriage return gets inserted
		//	into the text field and the action listeners are not
		//	triggered.
		if(okBinding)
		{
			int keyEnter = KeyEvent.VK_ENTER;
			int modifier = 0;
			KeyStroke enterKeyStroke = KeyStroke.getKeyStroke(keyEnter, modifier);
			Keymap km = getKeymap();
			km.removeKeyStrokeBinding(enterKeyStroke);
		}
		// Turns on key events so processKeyEvent receives them even when no KeyListener is
		// registered.
		enableEvents(KeyEvent.KEY_EVENT_MASK);
	}

	//	The value has changed. Notify listeners
	public void insertUpdate(DocumentEvent e) {
	   fireStateChanged();
	}
	public void removeUpdate(DocumentEvent e) {
	   fireStateChanged();
	}
	public void changedUpdate(DocumentEvent e) {
	   fireStateChanged();
	}

	public EditField (String str)
	{
		this(str, true, true);
	}
	public EditField ()
	{
		this("", true, true);
	}

	/**
	 * Adds a ChangeListener to the text field.
	 */
	public void addChangeListener(ChangeListener l) {
	    listenerList.add(ChangeListener.class, l);
	}

	/**
	 * Removes a ChangeListener from the text field.
	 */
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}


	/**
	 * Notifies all listeners that have registered interest for
	 * notification on this event type.  The event instance
	 * is lazily created using the parameters passed into
	 * the fire method.
	 *
	 */
	protected void fireStateChanged() {

	    // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==ChangeListener.class) {
                // Lazily create the event:
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
            }
        }
	}

	/**
	 * A limit of 0 or less blocks every typed character except backspace while nothing is
	 * selected.
	 */
	public void setMaxLength(int maxlen)
	{
		maxLength = maxlen;
	}

	/**
	 * Copies the array, so later changes by the caller do not reach the field. A null array throws
	 * NullPointerException.
	 */
	public void setTabChars(char[] chars)
	{
		int num = chars.length;
		tabChars = new char[num];
		// Copy the chars
		System.arraycopy(chars, 0, tabChars, 0, num);
	}

	public void setNumericOnly()
	{
		filter = true;
		validChars = validNumChars;
	}


	/**
	 * Turns filtering on and keeps a copy. An empty array lets only whitespace and backspace
	 * through.
	 */
	public void setValidChars(char[] chars)
	{
		filter = true;
		int num = chars.length;
		validChars = new char[num];
		// Copy the chars
		System.arraycopy(chars, 0, validChars, 0, num);
	}

	public void resetValidChars()
	{
		filter = false;
		validChars = null;
	}

	public void setOkToTransferFocus(boolean okFlag)
	{
		okToTransferFocus = okFlag;
	}

	protected boolean isCharValid(char aChar)
	{
		boolean ret = true;
		// Whitespace and backspace are always accepted, even while filtering. With the filter off
		// every character passes.
		if(filter && !Character.isWhitespace(aChar) && aChar != '\b')
		{
			ret = false;
			int i = 0;
			while(i < validChars.length)
			{
				if (aChar == validChars[i])
				{
					ret = true;
					break;
				}
				i += 1;
			}
		}
		return ret;
	}

	protected void processKeyEvent(KeyEvent e) {

		char c = e.getKeyChar();

		int id = e.getID();
		// Only KEY_TYPED carries the character; pressed and released events go straight to the
		// superclass.
		if(id == KeyEvent.KEY_TYPED)
		{
			// Filter out the unqualified characters
			if (!isCharValid(c)) {
				// An invalid character is detected.
				// Consume the event to filter out the
				// invalid character.
				e.consume();
				boolean okBeep = true;

				//	Check to see if it is the TAB char
				for(int i = 0; i < tabChars.length; i++)
				{
					if(c == tabChars[i])
					{
						//	If requested, transfer focus
						if(okToTransferFocus)
							transferFocus();
						okBeep = false;
						break;
					}
				}
				//	No matches - so make some noise
				if(okBeep)
					getToolkit().beep();
				return;
			}
			//	If there is a selection within the text field
			//	then allow the event to flow through
			int beginSel = getSelectionStart();
			int endSel = getSelectionEnd();
			// With a selection, the typed character replaces it, so the length cannot grow and the
			// limit is not checked.
			if((endSel - beginSel) == 0)
			{
				//	Backspace is never limited by the length check.
				if ( c != '\b') {
					int docLength = getDocument().getLength();
					//	Don't allow keyboard characters to exceed
					//	the maximum size
					if (maxLength != NO_MAX && docLength >= maxLength)
					{
						// The character limit is exceeded.
						// Consume the event to filter out the
						// invalid character.
						e.consume();
						getToolkit().beep();
					}
					//	If we are 1 less than the max, then
					//	auto advance to the next field
					else if(docLength == (maxLength - 1))
					{
						if(okToTransferFocus)
							transferFocus();
					}
				}
			}
			//	Pass the keystroke into the text field
			super.processKeyEvent(e);
		}
		else
		{
			super.processKeyEvent(e);
		}
	}

}
