/*
 * Extends a contact for a group and adds member management through natives. These natives take the
 * group handle and a member's handle from getPointer. Construction registers a native event sink
 * and keeps its handle, and dispose destroys that sink before releasing the contact. Registered
 * listeners are told of entry changes on the Swing event thread: fireEvent queues the event and
 * doFireEvent calls each listener.
 */
package com.novell.gw.ab;

import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * A class to abstract a GroupWise Address Book Group contact.
 */
public class GroupContact
	extends Contact
{
	private native void destroyEventSink( int pGWContact, int pEventSink );
	private native int registerForEvents( int pGWContact );
	private native void addMember(int pGWContact, int pAddressable, int distributionType) throws EngineException;
	private native int getMember(int pGWContact, int index) throws EngineException;
	private native int getMembers(int pGWContact) throws EngineException;
	private native int refresh(int pGWContact) throws EngineException;
	private native int canRefresh(int pGWContact) throws EngineException;
	private native void removeMember(int pGWContact, int pAddressable) throws EngineException;
	private native void updateDistributionType(int pGWContact, int pAddressable, int distributionType) throws EngineException;
	
	/**
	 * Handle of the native event sink from registerForEvents; 0 once destroyed.
	 */
	private int pEventSink = 0;
	private EventListenerList listenerList = new EventListenerList();
	
	GroupContact( int pGWContact )
	{
	  // super stores and checks the contact handle first, so registerForEvents receives a nonzero
	  // handle.
	  super( pGWContact );
	  pEventSink = registerForEvents( pGWContact );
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
   * Takes a snapshot of the listener array; with none registered, no event object is built. The
   * event is queued with invokeLater, so listeners run later on the Swing event dispatch thread,
   * not on the caller's thread.
   */
  private void fireEvent( int eventType, int pEntry, int book, int index )
  {
    Object[] listeners = listenerList.getListenerList();
    if( listeners.length > 0 )
    {
      final AddressBookEvent e = new AddressBookEvent( this, eventType, pEntry, book, index );
      
      SwingUtilities.invokeLater( new Runnable()
        {
          public void run()
          {
            doFireEvent( listeners, e );
          } // End run method
        } ); // End Runnable
    } 
  } // End fireEvent method
  
  /**
   * getListenerList returns class and listener pairs, so the odd indexes hold the listeners.
   */
  private void doFireEvent( Object[] listeners, AddressBookEvent event )
  {
    // The listener list holds class/listener pairs; notify each listener
    for( int i = 1; i < listeners.length; i += 2 )
    {
      ((AddressBookEventListener)listeners[i]).entryChanged( event );
    }
    
  }

	public Contact getMember( int index )
		throws EngineException
	{
		return Contact.createContact( getMember( pGWContact, index ) );
	}
	
	public ItemList getMembers()
		throws EngineException
	{
		return ItemList.createItemList( getMembers( pGWContact ) );
	}
	
	public ItemList refresh()
		throws EngineException
	{
		return ItemList.createItemList( refresh( pGWContact ) );
	}
	
	/**
	 * Only a positive native result gives true. Zero, a negative result or any exception,
	 * including EngineException, gives false.
	 */
	public boolean canRefresh()
	{
		boolean result = false;
		try
		{
			if( canRefresh( pGWContact ) > 0 )
			{
				result = true;
			}
		}
		catch(Exception e)
		{
			
		}
		
		return result;
	}
	
	public void addMember( Contact member )
		throws EngineException
	{
		// Adds the member with Recipient.COPY_TYPE_TO, which has the value 1.
		addMember( member, Recipient.COPY_TYPE_TO );
	}
	
	public void addMember( Contact member, int distributionType )
		throws EngineException
	{
		// A null member is ignored without error, as in removeMember and updateDistributionType.
		if( member != null )
		{
			addMember( pGWContact, member.getPointer(), distributionType );
		}
	}
	
	public void removeMember( Contact member )
		throws EngineException
	{
		if( member != null )
		{
			removeMember( pGWContact, member.getPointer() );
		}
	}
	
	public void updateDistributionType( Contact member, int distributionType )
		throws EngineException
	{
		if( member != null )
		{
			updateDistributionType( pGWContact, member.getPointer(), distributionType );
		}
	}
	
	public void dispose()
	{
	  // The sink is destroyed while the contact handle is still valid, because super.dispose
	  // zeroes that handle afterwards.
	  if( pEventSink != 0 )
	  {
	    destroyEventSink( pGWContact, pEventSink );
	    pEventSink = 0;
	  }
	  super.dispose();
	}
}
