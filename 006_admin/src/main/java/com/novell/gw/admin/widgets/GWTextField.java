package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;

import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class GWTextField extends JTextField
{
	/**
	 * Enforced only on keystrokes; neither setText nor setMaxLength trims existing text.
	 */
	private int maxLength = 1024;  //arbitrarily large number to start
	public static final Insets TF_MARGIN = WC.JTXT_FLD_MARGIN;

    public GWTextField()
    {
        super();
        init();
    }

    public GWTextField(Document doc, String text, int columns)
    {
        super( doc, text, columns );
        init();
    }

    public GWTextField(int columns)
    {
        super( columns );
        init();
    }

    public GWTextField(String text)
    {
        super( text );
        init();
    }

    public GWTextField(String text, int columns)
    {
        super( text, columns );
        init();
    }
    
    private void init()
    {
		// do the jws stuff
        String str = getText();
		// Passes the initial text to novellJTextField; setText repeats this on every change.
		if (str != null)
	    	NConeFactory.novellJTextField( this, str, "" );
	    
		// tell JTextField that we are intercepting the key events so
		// that it can allow focus traversal keys (tabs, shift-tabs) to leave
		// the field
		enableEvents(0x8L);
		// increase the margin before the text
		setMargin(TF_MARGIN);
	}

	public void setMaxLength(int n)
	{
		maxLength = n;
	}
    
    public void setText(String str)
    {
		super.setText( str );
	    
		NConeFactory.novellJTextField( this, str, "" );
	}
    
	/**
     * This method intercepts every key stroke to enforce maximum length.
     *
     * @param evt  A key event
     */
    protected void processKeyEvent(KeyEvent evt)
    {
		// Ctrl+V and Shift+Insert count as insertions, like typed characters.
		boolean doProcess = true;
	    
		if ( isEditable() )
		{
	    	boolean isDo = false;
	    	if ( evt.getID() == KeyEvent.KEY_TYPED )
				{
		    	isDo = true;
				}
	    else
				{
		    	switch ( evt.getKeyCode() )
					{
			    case KeyEvent.VK_V:
						if ( evt.isControlDown() )
							isDo = true;
				    	break;
				    	
			    case KeyEvent.VK_INSERT:
			    		if ( evt.isShiftDown() )
							isDo = true;
					    break;
					}
				}
				// is this a typed or paste keystroke?
			if (isDo)
			{
			    // only when no text is selected
			    if (getSelectionEnd() - getSelectionStart() == 0)
				{
					String text = getText();
					int curLen = text.length();
					
			    	// At or over the limit the key is consumed and dropped with a beep.
			    	if ( curLen >= maxLength )
					{
						Debug.trace("GWTextField.processKeyEvent: you have reached maxLength= " + maxLength);
						evt.consume();
						getToolkit().beep();
						doProcess = false;
						
						// Text can already exceed the limit, after setText or a lowered limit;
						// 1030 characters with maxLength 1024 keeps the first 1024.
						if ( curLen > maxLength )
						{
							Debug.trace("GWTextField.processKeyEvent: Truncate text inserted from Ctrl-V");
							setText( text.substring(0, maxLength) );
				    	}
					}
				} 
			} // if (isDo)
		}
		else // not Editable
		{
	    	// disable paste (and shift-insert)
	    	switch ( evt.getKeyCode() )
			{
				case KeyEvent.VK_V:
			    	if ( evt.isControlDown() )
					doProcess = false;
			    	break;
		    
				case KeyEvent.VK_INSERT:
			    	if ( evt.isShiftDown() )
					doProcess = false;
			    	break;    
			}
		}
	    
		if (doProcess)
	    	super.processKeyEvent (evt);
    } //processKeyEvent
}  //GWTextField
