/*
 * A line-wrapping text area that reports every insert, removal or attribute change in its document
 * to its ChangeListeners, through one lazily created ChangeEvent. Typed keys are refused with a
 * beep once the document length reaches maxLength while no text is selected. Only KEY_TYPED events
 * go through this check, so text set in code is not limited.
 */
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
    * If maxLength equals this sentinel, the length check in processKeyEvent is skipped.
    */
   private final int NO_MAX = Integer.MAX_VALUE -1;
   private int maxLength = NO_MAX;
   private ChangeEvent changeEvent = null;

   public TextAreaWithLimit(int maxLength)
   {
	  super();
	  this.maxLength = maxLength;
	  // Adds 2 pixels of padding inside the area's existing border.
	  setBorder(new CompoundBorder(getBorder(), new EmptyBorder(2, 2, 2, 2)));
	  getDocument().addDocumentListener(this);
	  enableEvents(AWTEvent.KEY_EVENT_MASK);
	  setLineWrap(true);
   }

   public void setMaxLength(int maxLength)
   {
	  this.maxLength = maxLength;
   }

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
	  listenerList.add(
		 (changeListenerClass == null ?
		 (changeListenerClass = classForName("javax.swing.event.ChangeListener")) :
		 changeListenerClass), l);
   }

   public void removeChangeListener(ChangeListener l)
   {
	  listenerList.remove(
		 (changeListenerClass == null ?
		 (changeListenerClass = classForName("javax.swing.event.ChangeListener")) :
		 changeListenerClass), l);
   }

   protected void fireStateChanged()
   {
	  // Guaranteed to return a non-null array
	  Object[] listeners = listenerList.getListenerList();

	  // Process the listeners last to first, notifying
	  // those that are interested in this event
	  for (int i = listeners.length-2; i>=0; i-=2)
	  {
		 // Lazily create the event:
		 if (listeners[i]==
			 (changeListenerClass == null ?
			 (changeListenerClass = classForName("javax.swing.event.ChangeListener")) :
			 changeListenerClass))
		 {
			if (changeEvent == null)
			{
			   changeEvent = new ChangeEvent(this);
			}
			((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
		 }
	  }
   }

   protected void processKeyEvent(KeyEvent e)
   {
	  e.getKeyChar();
	  if (e.getID() == KeyEvent.KEY_TYPED)
	  {
		 // The limit is checked only when the selection is empty, that is when start equals end.
		 if (getSelectionEnd() - getSelectionStart() == 0)
		 {
			int i = getDocument().getLength();

			// With a maxLength of 10 and a document of 10 characters, the typed key is consumed
			// and the toolkit beeps.
			if ((maxLength != NO_MAX) && (i >= maxLength))
			{
			   e.consume();
			   getToolkit().beep();
			}
		 }
		 super.processKeyEvent(e);
	  }
	  else
	  {
		 super.processKeyEvent(e);
	  }
   }

   /** Cached listener class. */
   static Class changeListenerClass;

   /** Looks up a class by name. */
   static Class classForName(String className)
   {
	  try
	  {
		 return Class.forName(className);
	  }
	  catch (ClassNotFoundException e)
	  {
		 throw new NoClassDefFoundError(e.getMessage());
	  }
   }
}
