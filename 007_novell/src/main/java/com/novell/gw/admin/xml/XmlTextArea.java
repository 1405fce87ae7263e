package com.novell.gw.admin.xml;

import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

/**
 * Word-wrapping text area. ESCAPE restores the text from the last setText or saveChanges.
 */
public class XmlTextArea extends JTextArea
{
	// Last saved text, restored when ESCAPE is pressed
	private String textCache;

	public XmlTextArea()
	{
		super();
		setLineWrap( true );
		setWrapStyleWord( true );
	}

	/**
	 * Every programmatic set becomes the new restore point.
	 */
	public void setText( String text )
	{
		//.......... make a copy of the text for possibly restoring
		textCache = text;

		super.setText( text );
	}
	
	public void saveChanges()
	{
		textCache = getText();
	}

	// We need to differentiate between the ESCAPE key event used to cancel a change
	// and others to allow keys like PageDown, Up/Down arrows, etc. to function correctly.
	protected void processKeyEvent( KeyEvent e )
	{
		int eventID = e.getID();
		int keyCode = e.getKeyCode();

		if ( eventID == KeyEvent.KEY_PRESSED )
		{
			if ( keyCode == KeyEvent.VK_ESCAPE )
			{
				// Calls super.setText so the restore point stays the same. The key press is
				// consumed and not passed on.
				super.setText( textCache );
				return;
			}
		}
		super.processKeyEvent( e );
	}
}
