/*
 * Keeps a list of observers guarded by this object's monitor and passes each event to every
 * observer registered when notifyObservers takes its copy.
 */
package com.novell.gw.util;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

/** 
 * The default implementation of observable support.
 *
 * 
 */
public class DefaultObservableSupport implements ObservableSupport
{
  private Vector observers = new Vector();

  public DefaultObservableSupport()
  {
  }

  synchronized public void addObserver(Observer observer)
  {
    // Duplicates are kept, so an observer added twice gets each event twice.
    observers.addElement(observer);
  }

  synchronized public void removeObserver(Observer observer)
  {
    observers.removeElement(observer);
  }

  synchronized public void clearObservers()
  {
    observers.removeAllElements();
  }

  public void notifyObservers(EventObject e)
  {
    Vector observers = null;

    synchronized(this)
    {
      // Copying the list lets handlers add or remove observers during delivery, and handlers run
      // without holding the lock.
      observers = (Vector)this.observers.clone();
    }

    for(Enumeration elements=observers.elements(); elements.hasMoreElements(); )
    {
      ((Observer)elements.nextElement()).handleEvent(e);
    }
  }
}
