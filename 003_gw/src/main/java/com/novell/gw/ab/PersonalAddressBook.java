/*
 * Extends AddressBook for a personal book that can be renamed, commented, shared and filled with
 * contacts. Its natives take the inherited pGWAddressBook handle. Contacts created or copied come
 * back as handles, which Contact.createContact wraps. Construction with a handle registers a
 * native event sink. entryEvent and udfEvent build AddressBookEvent objects, and fireEvent
 * delivers them on the Swing event thread, either as book changes or as entry changes. dispose
 * tears down the sink before the superclass cleanup.
 */
package com.novell.gw.ab;

import com.novell.gw.engine.EngineException;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * A class to abstract a GroupWise Personal Address Book
 */ 
public class PersonalAddressBook
	extends AddressBook
{
	private native void destroyEventSink( int pGWAddressBook, int pEventSink );
	private native int registerForEvents( int pGWAddressBook );
	private native int copyContact( int pGWAddressBook, int pGWContact, int index ) throws EngineException;
	private native int createContact( int pGWAddressBook,int index);
	private native int createUserDefinedField( int pGWAddressBook, String name ) throws EngineException;
	private native void deleteContact( int pGWAddressBook, int pGWContact ) throws EngineException;
	private native String getComments( int pGWAddressBook );
	private native int getSharedList( int pGWAddressBook ) throws EngineException;
	private native void setComments( int pGWAddressBook, String comments ) throws EngineException;
	private native void setName( int pGWAddressBook, String name ) throws EngineException;
	private native boolean setSharedList( int pGWAddressBook, int pGWSharedList ) throws EngineException;
	private native void setNameFormat( int pGWAddressBook, int nameFormat ) throws EngineException;
	
	private int pEventSink = 0;
	private EventListenerList listenerList = new EventListenerList();
	
	public PersonalAddressBook()
	{
		// No event sink is registered here, so pEventSink stays 0 and dispose skips
		// destroyEventSink.
		super();
	}
	
	public PersonalAddressBook( int pGWAddressBook )
	{
	  super( pGWAddressBook );
	  // Registration follows super so that the book handle is already set. The sink handle
	  // returned is released in dispose.
	  pEventSink = registerForEvents( pGWAddressBook );
	}
	
	public void addAddressBookEventListener( AddressBookEventListener listener )
	{
	  listenerList.add( AddressBookEventListener.class, listener );
	}
	
	public void removeAddressBookEventListener( AddressBookEventListener listener )
	{
	  listenerList.remove( AddressBookEventListener.class, listener );
	}
	
  /**
   * With no listeners, nothing is queued. Otherwise the snapshot of class and listener pairs goes
   * to doFireEvent on the event dispatch thread.
   */
  private void fireEvent( final AddressBookEvent e ) 
  {
    Object[] listeners = listenerList.getListenerList();
    if( listeners.length > 0 ) {
      SwingUtilities.invokeLater( new Runnable() { 
          public void run() {
            doFireEvent(listeners, e);
          } 
        } );
    } // End if listeners.length > 0;
  } // End fireEvent method
  
  private void doFireEvent(Object[] listeners, AddressBookEvent event)
  {
    // The listener list holds class/listener pairs; notify each listener
    // of either a book change or an entry change
    for (int i = 1; i < listeners.length; i+=2) 
    {
      AddressBookEventListener listener = (AddressBookEventListener)listeners[i];
      // isBookEvent decides which single callback each listener receives for this event.
      if( event.isBookEvent() )
      {
        listener.bookChanged( event );
      }
      else
      {
        listener.entryChanged( event );
      }
    }
  }
  private void entryEvent( int changeType, int entryId, int entryIndex) 
  {
    // Wraps an entry change in an event whose source is this book, then fires it.
    AddressBookEvent aBEvent = new AddressBookEvent(this, changeType, entryId, entryIndex );
    fireEvent( aBEvent );
  } // End entryEvent method
  
  private void udfEvent( int changeType, int entryId,int bookId, String udfTitle )
  {
    // Wraps a change to a user-defined field in an event that also carries the book id and the
    // field title.
    AddressBookEvent aBEvent = new AddressBookEvent( this, changeType, entryId, bookId, udfTitle );
    fireEvent( aBEvent );
  }
  
  public void setName( String name )
		throws EngineException
	{
		setName( pGWAddressBook, name );
	}
	
	public String getComments()
	{
		return getComments( pGWAddressBook );
	}
	
	public void setComments( String comments )
		throws EngineException
	{
		setComments( pGWAddressBook, comments );
	}

	public AddressBookSharedList getSharedList()
	{
	  AddressBookSharedList sL = null;
	  try
	  {
	    // An EngineException and a 0 handle both leave the result null, so a failure looks the
	    // same as having no shared list.
	    int pGWSL = getSharedList( pGWAddressBook );
	    
	    if (pGWSL != 0)
	    {
	      sL = new AddressBookSharedList( pGWSL );
	    }
	  }
	  catch(EngineException eE)
	  {}
	  
		return sL;
	}
	
	public boolean setSharedList( AddressBookSharedList sharedList )
	{
	  boolean retVal = false;
		try
		{
		  // A null list sends 0. An EngineException leaves the result false, the same as a native
		  // false.
		  retVal = setSharedList( pGWAddressBook, (sharedList != null) ? sharedList.getPointer() : 0 );
		}
		catch(EngineException eE) {}
		
		return retVal;
	}
	
	public Contact createContact(int type)
	{
		Contact contact = null;
		// The type argument goes to the native call in the slot named index. A 0 handle gives
		// null. Otherwise the factory picks the subclass, and it too returns null for an unknown
		// type.
		int pGWContact = createContact( pGWAddressBook, type );
		if( pGWContact != 0 )
		{
			contact = Contact.createContact( pGWContact );
		}
		
		return contact;
	}
	
	public void deleteContact( Contact contact )
		throws EngineException
	{
		// A null contact is ignored without error.
		if( contact != null )
		{
			deleteContact( pGWAddressBook, contact.getPointer() );
		}
	}
	
	public Contact copyContact( Contact contact )
		throws EngineException
	{
		// Copies with a refresh flag of 0.
		return copyContact( contact, 0 );
	}
	
	public Contact copyContact( Contact contact, int refreshFlag )
		throws EngineException
	{
		Contact copiedContact = null;
		if( contact != null )
		{
			// The refresh flag goes to the native call in the slot named index. A null contact or
			// a 0 copy handle gives null.
			int pGWContactCopy = copyContact( pGWAddressBook, contact.getPointer(), refreshFlag );
			if( pGWContactCopy != 0 )
			{
				copiedContact = Contact.createContact( pGWContactCopy );
			}
		}
		
		return copiedContact;
	}
	
	public int createUserDefinedField( String title )
		throws EngineException
	{
		return createUserDefinedField( pGWAddressBook, title );
	}
	
	public void setNameFormat( int nameFormat )
		throws EngineException
	{
		setNameFormat( pGWAddressBook, nameFormat );
	}
	
	public void dispose()
	{
	  // The sink is destroyed first while the book handle is still valid; super.dispose handles
	  // the rest.
	  if( pEventSink != 0 ) 
	  {
	    destroyEventSink( pGWAddressBook, pEventSink );
	    pEventSink = 0;
	  }
	  // Let our super handle the rest
	  super.dispose();
	}
}
