/*
 * Limits what can be typed or pasted into a text field, using an optional set of rejected
 * characters and an optional maximum length. Typed keys are checked in processKeyEvent, and
 * clipboard text is checked in paste before it replaces the selection. Both checks use the same
 * character set and limit, and a rejected input causes a beep.
 */
package com.novell.gw.admin.widgets;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.text.Document;

public class 
ValidatingTextField
    extends GWTextField
{

    private int maxLength = 0;


    /**
     * These ten characters are the ones rejected in object names by the field that
     * createNamingField builds.
     */
    public static final String GW_NAME_INVALID_CHARS = "*.,:{}()\"@";

    //The invalid characters will be in the hash table
    private Hashtable invalidCharHash;

    /**
     * Instantiate a ValidatingTextField that's setup with invalid characters
    * that you can't enter defined for a GroupWise object name
     */
    public static ValidatingTextField createNamingField() {
       ValidatingTextField vtf = new ValidatingTextField();
       vtf.setInvalidChars(GW_NAME_INVALID_CHARS);
       return vtf;
    }

    public ValidatingTextField()
    {
	super();
	init();
    }

    public ValidatingTextField(Document doc, 
	    	    	     String text, 
			     int columns)
    {
	super(doc, text, columns);
	init();
    }

    public ValidatingTextField(int columns)
    {
	super(columns);
	init();
    }

    public ValidatingTextField(String text)
    {
	super(text);
	init();
    }

    public ValidatingTextField(String text, int columns)
    {
	super(text, columns);
	init();
    }

    private void init()
    {
	// Enabling key events ensures processKeyEvent receives them even when no key listener is
	// registered.
	enableEvents(AWTEvent.KEY_EVENT_MASK);
    }

    public void setInvalidChars(String invalids)
    {
	char[] charar = invalids.toCharArray();
	setInvalidChars(charar);
    }

    public void setInvalidChars(char[] invalids)
    {
	int len = invalids.length;
	// The table is sized at about 4/3 of the character count, so the ten name characters give a
	// capacity of 13. Repeated characters are stored only once.
	int tabSize = (len * 4) / 3;
	invalidCharHash = new Hashtable(tabSize);

	for( int i = 0; i < len; i++ )
	{
	    Character chr = new Character(invalids[i]);
	    invalidCharHash.put(chr, chr);
	}
    }

    public void setMaxLength(int max) {
	// Zero means no limit, and it is the default.
	maxLength = max;
    }

    private boolean isValidChar( char c )
    {
	boolean isValid = true;

	// Until setInvalidChars is called, every character is accepted.
	if( invalidCharHash != null )
	{
	    Character chr = new Character( c );
	    isValid = !invalidCharHash.containsKey( chr );
	}

	return isValid;
    }

    private boolean isValidString(String s)
    {
	char[] chars = s.toCharArray();    
	for(int index = 0; index < chars.length; index++) {
		char chr = chars[index];
	    if( !isValidChar(chr) ) {
		return false;
	    }
	}
	return true;
    }

    public void paste()
    {
	Toolkit toolkit = getToolkit();
	Clipboard clipboard = toolkit.getSystemClipboard();
	Transferable data = clipboard.getContents(this);
	if( data != null )
	{
	    try
	    {
		String text = (String)data.getTransferData(DataFlavor.stringFlavor);
		// The pasted text replaces the selection, so the selection length is subtracted first. For
		// example, with 6 characters, 2 of them selected, and a 3-character paste, the result is
		// 6-2+3=7, which a limit of 8 allows.
		if (isValidString(text) && (maxLength == 0 || getText().length()
			- (getSelectionEnd() - getSelectionStart()) + text.length() <= maxLength)) {
		       	replaceSelection(text);	
		} else {
			toolkit.beep();
		}	
	    }
	    catch( Exception ex )
	    {
		// Clipboard contents that cannot be read as a string also end in a beep instead of an
		// error.
		toolkit.beep();
	    }
	}
    }

    protected void processKeyEvent( KeyEvent e )
    {
	boolean processIt = true;

	// Only KEY_TYPED events are filtered, so pressed and released events for arrows and shortcuts
	// always go through.
	if( isEditable() && isEnabled() && e.getID() == KeyEvent.KEY_TYPED )
	{
	    if( !isValidChar(e.getKeyChar()) )
	    {
		processIt = false;

		getToolkit().beep();
	    }
	    else if ((maxLength != 0) && (getText().length() >= maxLength)) {
	    	getToolkit().beep();
	    	processIt = false;
	    }
	}

	if( processIt )
	{
	    super.processKeyEvent( e );
	}
    }
}
