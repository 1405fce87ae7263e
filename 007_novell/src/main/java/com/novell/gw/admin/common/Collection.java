package com.novell.gw.admin.common;

import com.novell.gw.util.DefaultObservableSupport;
import com.novell.gw.util.ObservableSupport;
import com.novell.gw.util.Observer;
import com.novell.gw.util.PropertyChangeObservable;
import com.objectspace.jgl.Array;
import com.objectspace.jgl.ArrayIterator;
import com.objectspace.jgl.ForwardIterator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * an ordered collection of elements. instances of this <code>Collection</code> class provide a way to maintain a
 * random access ordered collection of objects. the collection must support scanning through all objects stored
 * within the collection, be able to add objects to the collection, and remove the same objects from the
 * collection.
 * <p>
 * additions, removals and resets of the collection, as well as property changes of elements that are
 * <code>PropertyChangeObservable</code>, are reported to the registered <code>Observer</code> objects as
 * <code>CollectionEvent</code> notifications.
 */

public class Collection extends ObservableContainer
{
  /**
	 * store of properties for <code>Collection</code> objects.
	 */

  protected Hashtable properties = new Hashtable(); 

	/**
   *  support processing of bound property changes for object collections.
   */

  protected PropertyChangeSupport propSupport = 
        new PropertyChangeSupport(this); 

  /**
   * Every element operation delegates to this JGL Array.
   */
  protected Array myStorage;

	/** 
	 * used as the property change listener on objects that are stored in the collection. we use the
	 * property change listener on collection objects to update ourselves when information about one of our
	 * objects changes.
	 */

	protected PropertyChangeListener modifyListener = new PropertyChangeListener()
						{
							public void propertyChange(PropertyChangeEvent ev)
							{
								// The event's source is the enclosing collection. The subject is the
								// element whose property changed.
								CollectionEvent colev = new CollectionEvent(Collection.this, ev.getSource(), 
																CollectionEvent.OBJECT_MODIFY);
								// observable is initialized after this listener field, which is
								// fine because it is only read when an element fires a change
								// after construction.
								observable.notifyObservers(colev);
							}
						};

  public Collection()
  {
    super();
    myStorage = new Array();
  }

  public Collection(int n)
  {
    super();
		myStorage = new Array(n);
  }

  public Collection(int n, Object t)
  {
    super();
		myStorage = new Array(n, t);
  }

  public Collection(Object[] a)
  {
    super();
    myStorage = new Array(a);
  }

  /**
   * Only the elements are copied. The copy gets its own empty observer set, and the copied
   * elements are registered with the new modifyListener.
   */
  public Collection(Collection c)
  {
    super();
    myStorage = new Array();
    myStorage.copy(c.myStorage);
    Enumeration en = myStorage.elements();
    while (en.hasMoreElements())
    {
      Object o = en.nextElement();
      if (o instanceof PropertyChangeObservable)
        ((PropertyChangeObservable)o).addPropertyChangeListener(modifyListener);
    }
  }

  public Object clone()
  {
    // Always a plain Collection with no observers, even when called on a subclass.
    return new Collection(this);
  }

  public String toString()
  {
    return myStorage.toString();
  }

  public boolean equals(Object t)
  {
    // Equality compares stored elements only. Observers and properties are ignored.
    return (((t instanceof Collection) != false) 
            && (myStorage.equals(((Collection)t).myStorage) != false));
  }

  public int size()
  {
    return(myStorage.size());
  }

  public int maxSize()
  {
    return(myStorage.maxSize());
  }

  public boolean isEmpty()
  {
    return(myStorage.isEmpty());
  }

  public void clear()
  {
    // One RESET event with an empty subject list is posted for the whole clear.
    Enumeration en = myStorage.elements();
    while (en.hasMoreElements())
    {
      Object o = en.nextElement();
      if (o instanceof PropertyChangeObservable)
        ((PropertyChangeObservable)o).removePropertyChangeListener(modifyListener);
    }
    myStorage.clear();
		observable.notifyObservers(new CollectionEvent(this, null, 
																		CollectionEvent.RESET));
  }

  public Enumeration elements()
  {
    return(myStorage.elements());
  }

  public ForwardIterator start()
  {
    return(myStorage.start());
  }

  public ForwardIterator finish()
  {
    return(myStorage.finish());
  }

  public Object add(Object newElement)
  {
    Object out = myStorage.add(newElement);
		// The element is stored and hooked before observers are notified, so observers already see
		// it in the collection.
		if (newElement instanceof PropertyChangeObservable)
			((PropertyChangeObservable)newElement).addPropertyChangeListener(modifyListener);
		observable.notifyObservers(new CollectionEvent(this, newElement, 
																		CollectionEvent.OBJECT_ADD));
    return(out);
  }

  public Object remove(Enumeration where)
  {
    Object out = myStorage.remove(where);
		// Observers are notified before the listener is detached.
		observable.notifyObservers(new CollectionEvent(this, out, 
																		CollectionEvent.OBJECT_REMOVE));
		if (out instanceof PropertyChangeObservable)
			((PropertyChangeObservable)out).removePropertyChangeListener(modifyListener);
    return(out);
  }

  public int remove(Enumeration fst, Enumeration lst)
  {
		// The indices are read before removal because they describe positions in the unmodified
		// array. lst is exclusive, so fst index 2 and lst index 5 collect elements 2, 3 and 4.
		// Both enumerations must be ArrayIterators.
		int startIdx = ((ArrayIterator)fst).index();
		int endIdx = ((ArrayIterator)lst).index() - 1;
		Vector removed = new Vector();
		for (int i=startIdx; i <= endIdx; i++)
			removed.addElement(myStorage.at(i));
    int out = myStorage.remove(fst,lst);
		Enumeration en = removed.elements();
		while(en.hasMoreElements())
		{
			Object o = en.nextElement();
			if (o instanceof PropertyChangeObservable)
				((PropertyChangeObservable)o).removePropertyChangeListener(modifyListener);
		}
		// The whole Vector of removed elements is passed as a single subject, so getSubjects()
		// holds one entry, that Vector.
		observable.notifyObservers(new CollectionEvent(this, removed, 
																		CollectionEvent.OBJECT_REMOVE));
    return(out);
  }

	/**
	 * object used to actually implement the observer support of this collection.
	 */

	protected ObservableSupport observable = new DefaultObservableSupport();

	/**
   * add the indicated <code>Observer</code> object to the collection
	 * of observers for this collection.
   *
	 * @param myObserver the new <code>Observer</code> to be added to the 
   *                   collection of interested <code>Observer</code> objects.
	 */

	public void addObserver(Observer myObserver)
	{
		observable.addObserver(myObserver);
	}

	/**
   * remove the indicated <code>Observer</code> from the collection's observers. 
	 *
	 * @param myObserver <code>Observer</code> object to remove from the 
   *													collection of <code>Observer</code> objects.
	 */

	public void removeObserver(Observer myObserver)
	{
		observable.removeObserver(myObserver);
	}

	/**
   *  blow away the list of <code>Observer</code> objects for this
	 *  collection.
	 */

	public void clearObservers()
	{
		observable.clearObservers();
	}

}
