package com.novell.gw.admin.widgets;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.text.Document;

/**
 * This is a text field that will not allow the user to enter the invalid characters specified.
 *
 */
public class ValidatingTextField extends GWTextField
{
    /**
     * Stays null until setInvalidChars is called, and while it is null every character counts as
     * valid.
     */
    private Hashtable		invalidCharHash;

	public static final String GW_NAME_INVALID_CHARS = ".,:{}()\"'@";
	
	/**
	 * Class method that returns a naming field instance.
	 *
	 * @return ValidatingTextField An instance of the validating textfield.
	 */
	public static ValidatingTextField createNamingField()
	{
		ValidatingTextField tmp = new ValidatingTextField();
		tmp.setInvalidChars(ValidatingTextField.GW_NAME_INVALID_CHARS);
		return tmp;
	}

    /**
     * Constructs a validating textfield.
     */
    public ValidatingTextField()
    {
        super();
        init();
    }

    /**
     * Constructs a validating textfield.
     *
     * @param doc A Document instance.
     * @param text The text to display in the control.
     * @param columns The columns to set in the component.
     */
    public ValidatingTextField(Document doc, String text, int columns)
    {
        super(doc, text, columns);
        init();
    }

    /**
     * Constructs a validating textfield.
     *
     * @param columns The columns to set in the component.
     */
    public ValidatingTextField(int columns)
    {
        super(columns);
        init();
    }

    /**
     * Constructs a validating textfield.
     *
     * @param text The text to set in the component.
     */
    public ValidatingTextField(String text)
    {
        super(text);
        init();
    }

    /**
     * Constructs a validating textfield.
     *
     * @param text The text to set in the component.
     * @param columns The columns to set in the component.
     */
    public ValidatingTextField(String text, int columns)
    {
        super(text, columns);
        init();
    }

    /**
     * Initialization method, this method enables the KeyEvents in the component.
     */
    private void init()
    {
        // Makes processKeyEvent receive key events even when no KeyListener is registered.
        enableEvents(AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * Sets the characters that the user is not allowed to enter.
     *
     * @param invalidChars A series of characters, in a string, that the user is not allowed to enter in the field.
     */
    public void setInvalidChars(String invalidChars)
    {
        setInvalidChars(invalidChars.toCharArray());
    }

    /**
     * Sets the characters that the user is not allowed to enter.
     *
     * @param invalidChars A character array with characters that the user is not allowed to enter.
     */
    public void setInvalidChars(char[] invalidChars)
    {
        // Replaces any earlier set completely. An empty array leaves an empty table, so every
        // character is valid. A repeated character just overwrites its own key.
        int n = invalidChars.length;
        //  Prevent rehashing while adding
        int capacity = n * 4  / 3;
        invalidCharHash = new Hashtable(capacity);

        for (int i = 0; i < n; i++)
        {
            Character letter = new Character(invalidChars[i]);
            invalidCharHash.put(letter, letter);
        }
    }

	/**
	 * Tests whether a char is on the invalid chars list.
	 * @param ch The char to test if it is on the list.
	 * @return boolean True if the character is valid.
	 */
	private boolean isValidChar(char ch)
	{
		boolean validness = true;
		// A null table means no restriction has been set.
		if (invalidCharHash != null)
		{
			Character letter = new Character(ch);
			validness = !invalidCharHash.containsKey(letter);
		}
		return validness;
	}

	/**
	 * Tests whether a string is valid according to the list of invalid characters.
	 *
	 * @param str A string to test the validity of characters.
	 *
	 * @return boolean: True if the string is valid.
	 */
	private boolean isValidString(String str)
	{
		// An empty string has no characters to reject, so it passes.
		char[] tmpLetters = str.toCharArray();
		for (int i = 0; i < tmpLetters.length; i++)
		{
			if (!isValidChar(tmpLetters[i]))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Checks the validity of the pasting signal.  This will only paste a string that passes
	 * character validation test.
	 */
	public void paste()
	{
		// Get the clip board, and grab a copy of the object
		// on the clipboard.
		Toolkit toolkit = getToolkit();
		Clipboard clipboard = toolkit.getSystemClipboard();
		Transferable contents = clipboard.getContents(this);

		// If the contents represent text, then insert it
		// into the component.
		String data = null;
		// An empty clipboard does nothing and gives no beep.
		if (contents != null)
		{
			try
			{
				// Only plain text is accepted. Another kind of content throws here, is caught
				// below and beeps.
				data = (String) contents.getTransferData(DataFlavor.stringFlavor);

				// One bad character, or more text than the max length leaves room for, rejects the
				// whole paste, so nothing is ever partly inserted.
				if (isValidString(data) == false || getText().length()
					- (getSelectionEnd() - getSelectionStart()) + data.length() > getMaxLength())
				{
					getToolkit().beep();
				}
				else
				{
					replaceSelection(data);
				}
			}
			catch (Exception e)
			{
				getToolkit().beep();
			}
		}
	}

    /**
     * This method handles character validation.
     *
     * @param e The KeyEvent that signaled.
     */
    protected void processKeyEvent(KeyEvent e)
    {

        // Allow key events if not editable or disabled
        if ( isEditable() && isEnabled() )
        {
			// Pressed, released and typed events for an invalid character are all swallowed, so
			// the field never sees any of them.
			if (!isValidChar(e.getKeyChar()))
			{
				// Beeps only on the typed event, so each rejected keystroke beeps once rather than
				// three times.
				if (e.getID() == KeyEvent.KEY_TYPED)
				{
					getToolkit().beep();
				}
				return;
			}
        }

        // send the event on to be handled
        super.processKeyEvent(e);
    }
}
