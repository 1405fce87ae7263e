package com.novell.gw.admin.xml;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

// XmlEventQueue - the XML Editor version of the EventQueue class.
// This class is used only for validating text before it is hidden by attempting
// interaction with another window, another node, etc.

public class XmlEventQueue extends EventQueue
{
	// Need to keep track of validator object and various queue objects.
	// Initialize to the standard EventQueue for now.
	private static EventQueue c1Queue, currentQueue;
	/**
	 * This instance is replaced on each switch from the standard queue.
	 */
	private static XmlEventQueue xmlQueue = new XmlEventQueue();
	private static XmlTextValidator validator;
	
	/**
	 * Captures the system event queue once, at class load, through a throwaway label's toolkit.
	 */
	static
	{
		JLabel label = new JLabel();
  		Toolkit toolkit = label.getToolkit ();
  		c1Queue = toolkit.getSystemEventQueue();
  		currentQueue = c1Queue;
	}
	
	// Turn on the custom XmlEventQueue (we only need one)
	public static void pushXmlQueue(XmlTextValidator objVal)
	{
		validator = objVal;
		
		// Only pushes while the standard queue is current. A repeated call just replaces the
		// validator, so one XmlEventQueue is ever stacked.
		if (currentQueue == c1Queue)
		{
			// Add our own event queue & make current
			xmlQueue = new XmlEventQueue();
			c1Queue.push(xmlQueue);
			currentQueue = xmlQueue;
		}
	}
	
	public static void pushC1Queue()
	{
		// Turn off the custom XmlEventQueue after a single use
		// (we only need one)
		if (currentQueue == xmlQueue)
		{
			// Add the standard event queue & make it current
			c1Queue = new EventQueue();
			xmlQueue.push(c1Queue);
			currentQueue = c1Queue;
		}
	}
	
	// This method allows/disallows various events depending on
	// the validation of the text in a text area, etc.
	
	protected void dispatchEvent (AWTEvent event) 
	{
		int id = event.getID();
		// Needs a validator set by pushXmlQueue. Only mouse presses and key releases that the
		// validator marks as relevant are checked.
		if ((id == MouseEvent.MOUSE_PRESSED || id == KeyEvent.KEY_RELEASED)
			&& validator.isEventRelevant(event))
		{
			// Check to see if any invalid text exists
			if (validator.isTextValid())
			{
				// If all the text is valid, validate it (i.e. save
				// it to the document) and let the event through
				validator.validateText();
				// The text is saved before the event runs, and the queue switches back only
				// afterwards.
				super.dispatchEvent(event);
				pushC1Queue();
			}
			else
			{
				// If any invalid text is found, switch back
				// to the c1 queue & display an error message to the
				// user.  Don't allow the event through
				pushC1Queue();
				// The event is dropped here and never dispatched.
				validator.invalidateText();
			}
		}
		else
		{
			// Pass all other events through unchanged
			super.dispatchEvent(event);
		}
	}
}
