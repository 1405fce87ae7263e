package com.novell.gw.admin.widgets;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class TextAreaWithLimit extends JTextArea implements DocumentListener
{	
	/**
	 * This is a sentinel for no limit. The length check is skipped only when maxLength equals
	 * exactly this value.
	 */
	final private int NO_MAX = Integer.MAX_VALUE - 1;
	
	private int maxLength = NO_MAX;
	private ChangeEvent changeEvent = null;

	public TextAreaWithLimit( int len )
	{
		maxLength = len;

		setBorder(new CompoundBorder(getBorder(), new EmptyBorder( 2, 2, 2, 2 )));
		getDocument().addDocumentListener(this);
		// Key events are enabled so that processKeyEvent sees typed characters.
		enableEvents(AWTEvent.KEY_EVENT_MASK);
		setLineWrap(true);
	}

	/** Sets the maximum number of characters allowed. */
	public void setMaxLength( int len )
	{
		maxLength = len;
	}

	/**
	 * Every document change notifies listeners, whether it comes from typing, pasting or setText.
	 */
	public void insertUpdate(DocumentEvent e)
	{
		fireStateChanged();
	}

	public void removeUpdate(DocumentEvent e)
	{
		fireStateChanged();
	}

	public void changedUpdate(DocumentEvent e)
	{
		fireStateChanged();
	}

	public void addChangeListener(ChangeListener l)
	{
		listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l)
	{
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * Notify interested listeners of our changing state. Many GUI components
	 * change events when they change property values. JSlider is an example.
	 */
	protected void fireStateChanged()
	{
		Object listeners[] = listenerList.getListenerList();

		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == ChangeListener.class)
			{
				if (changeEvent == null)
				{
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener) listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	/**
	 * Only KEY_TYPED events with no selection are limited. Pasted text and setText are not
	 * measured against maxLength.
	 */
	protected void processKeyEvent(KeyEvent evt) 
	{
		char chr = evt.getKeyChar(); // gets the character to process

		/*
		 * check if a key has been typed.
		 */
		if (evt.getID() == KeyEvent.KEY_TYPED)
		{
			/*
			 * If there are characters selected, ignore validation against
			 * maximum length and let the text replace the selected text. Or
			 * else, if the number of characters in the field >= maxLength, do
			 * not process the event.
			 */
			if ((getSelectionEnd() - getSelectionStart()) == 0)
			{
				int currTextLen = getDocument().getLength();

				/*
				 * ignore validation if maxLength is set to default
				 */
				if (maxLength != NO_MAX)
				{
					// For example, with maxLength 10 and 10 characters present, the next typed
					// character only beeps.
					if (currTextLen >= maxLength)
					{
						// The consumed event still goes to super, which does not insert a consumed
						// key event.
						evt.consume();
						getToolkit().beep();
					}
				}
			}

			/*
			 * pass the event on to the super class
			 */
			super.processKeyEvent(evt);
		}
		else
		{
			super.processKeyEvent(evt);
		}
	}
}
