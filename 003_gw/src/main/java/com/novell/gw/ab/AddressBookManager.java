package com.novell.gw.ab;

import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
* AddressBookManager provides access to all of a users personal addressbooks.
*/

public class AddressBookManager
{
  // pointer to the native instance of this class
  private int pGWAddressBookManager;
  // pointer to the native instance of the event sink associated with this manager
  private int pEventSink;

  // cached system addressbook associated with this manager
  private SystemAddressBook sab;

  // Lazily loaded list of personal addressbook pointers
  private PABArrayList pabs;

  // Cache that is updated anytime a PersonalAddressBook is instantiated
  // This allows multiple requests for the same PersonalAddressBook to return
  // the same instance
  private HashMap pabCache = new HashMap();

  // Listeners notified when an addressbook is created or deleted
  private EventListenerList listenerList = new EventListenerList();

  /**
   * Constructor wrapping a native address book manager
   *
   * @param pGWAddressBookManager Pointer to the GroupiseAddressBookManager
   *        instance in the underlying library
   * @exception NullPointerException If pGWAddressBookManager is zero.
   */
  public AddressBookManager(int pGWAddressBookManager)
  {
    // The pointer is checked before anything is stored, so a zero pointer never gets as far as
    // event registration.
    if (pGWAddressBookManager == 0) throw new NullPointerException();
    this.pGWAddressBookManager = pGWAddressBookManager;
    // Registration comes last, once the pointer is known to be non-zero. The returned sink is
    // handed back to the native dispose call.
    this.pEventSink = registerForEvents(pGWAddressBookManager);
  }

  /**
   * Loads the list of personal addressbook pointers if it is not loaded yet.
   */
  private void initPersonalAddressBooks()
  {
    // don't override existing values
    if(pabs == null)
    {
      // Method calls into native code
      int[] p = getPersonalAddressBooks(pGWAddressBookManager);
      // A null result leaves pabs null, so the next call asks the native side again.
      if(p != null)
      {
        pabs = new PABArrayList(p.length);

        for(int i = 0; i < p.length; i++)
        {
          // Only the raw pointers are stored here. They are turned into AddressBook objects later
          // by getCachedAB, when someone iterates or asks for the array.
          pabs.add(new Integer(p[i]));
        }
      }
    }
  }

  /**
   * Returns the cached AddressBook for the given pointer, creating and caching
   * it on first request.  Returns null for a zero pointer.
   *
   * @param p AddressBook pointer
   */
  private AddressBook getCachedAB(int p)
  {
    AddressBook ab = null;

    // Make sure we have something to do
    if(p != 0)
    {
      // See if one already exists, return it if it does
      ab = (AddressBook) pabCache.get(new Integer(p));

      if(ab == null)
      {
        // This method will build a new ab
        if(AddressBook.isSystemBook(p))
        {
          // System books are held in the sab field, not in pabCache. getSystemAddressBook asks the
          // native side for its own pointer and ignores p.
          ab = getSystemAddressBook();
        }
        else
        {
          // Not a system book we may have a personal
          ab = new PersonalAddressBook(p);

          if (ab != null)
          {
            // The cache key is the native pointer. This class never removes entries, so a deleted
            // book's instance stays cached.
            pabCache.put(new Integer(p), ab);
          }
        }
      }
    }
    return ab;
  }

  public void addAddressBookEventListener(AddressBookEventListener listener)
  {
    listenerList.add(AddressBookEventListener.class, listener);
  }

  public void removeAddressBookEventListener(AddressBookEventListener listener)
  {
    listenerList.remove(AddressBookEventListener.class, listener);
  }
  /**
   * Type 1 is handled as a creation and type 2 as a deletion. Any other type skips the cache
   * invalidation but is still delivered to listeners.
   */
  private void fireEvent(int type, int bookPointer)
  {
    // The first block of code tunes internal values, that means it must be regardless of
    // whether anyone is listening or not
    switch(type)
    {
      case 1 : { bookCreated(bookPointer); break; }
      case 2 : { bookDeleted(bookPointer); break; }
      default : break;
    }

    // This takes a snapshot, so listeners added or removed after this point do not affect this
    // delivery.
    Object[] listeners = listenerList.getListenerList();

    // Check to see if anyone is listening
    if(listeners.length > 0)
    {
      // Make new event and runnable with new event
      final AddressBookEvent e = new AddressBookEvent(this, type, bookPointer);
      // The snapshot and the event are final so the runnable can capture them.
      final Object[] l = listeners;

      // Calls the AddressBookManager#doFireEvent method in the Swing event thread
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          doFireEvent(l, e);
        }
      });
    }
  }

  /**
   * Runs on the Swing event thread, so listeners are called later than the cache invalidation in
   * fireEvent. The array holds class/listener pairs, which is why only the odd indices are cast.
   */
  private void doFireEvent(Object[] l, AddressBookEvent e)
  {
    // fire each listener
    // listeners sit at the odd indices of the internal array
    for(int i = 1; i < l.length; i += 2)
    {
      ((AddressBookEventListener) l[i]).bookChanged(e);
    }
  }

  /**
   * Only the pointer list is dropped and reloaded on next use. Instances already in pabCache are
   * kept.
   */
  private void bookCreated(int bookPointer)
  {
    // invalidate cached list
    pabs = null;
  }

  /**
   * The deleted book's wrapper is left in pabCache. Only the list of pointers is discarded.
   */
  private void bookDeleted(int bookPointer)
  {
    // invalidate cached list
    pabs = null;
  }

  /**
   * Method to retrieve the pointer value of a native instance of GWAddressBookManager
   *
   */
  public int getPointer()
  {
    return pGWAddressBookManager;
  }

  /**
   * Method to retrieve the organization common address book.
   *
   * @return the SystemAddressBook
   */
  public SystemAddressBook getSystemAddressBook()
  {
    // A zero native pointer leaves sab null, so every later call retries and returns null until
    // one succeeds.
    if (sab == null)
    {
      // This method will only make a new SystemAddressBook instance the first time
      // it is called
      int sabPointer = getSystemAddressBook(pGWAddressBookManager);
      if (sabPointer != 0)
      {
        sab = new SystemAddressBook(sabPointer);
      }
    }

    return sab;
  }

  /**
   * Method to retrieve the personal addressbooks for this account.
   *
   * @return an array of PersonalAddressBooks
   */
  public PersonalAddressBook[] getPersonalAddressBooks()
  {
    initPersonalAddressBooks();
    // Returns null rather than an empty array when the native list could not be loaded.
    PersonalAddressBook[] pfbs = null;

    // Build and fill new array of PersonalAddressBooks
    if(pabs != null)
    {
      pfbs = new PersonalAddressBook[pabs.size()];

      for(int i = 0; i < pfbs.length; i++)
      {
        // The pointer is unboxed from its Integer. Each pointer in the personal list is expected
        // to resolve to a PersonalAddressBook for this cast to hold.
        pfbs[i] = (PersonalAddressBook) getCachedAB((Integer)pabs.get(i));
      }
    }
    return pfbs;
  }

  /**
   * Counting walks the resolving iterator, so every personal book gets created and cached as a
   * side effect.
   */
  public int getPersonalAddressBooksCount()
  {
    int size = 0;
    for(Iterator iter = getPersonalAddressBooksIterator(); iter.hasNext();)
    {
      iter.next();
      size++;
    }
    return size;
  }

  /**
   * Returns an Iterator for all of the addressbooks currently known.
   */
  public Iterator getPersonalAddressBooksIterator()
  {
    initPersonalAddressBooks();
    // The iterator yields AddressBook objects, not the stored Integer pointers. If a create or
    // delete event replaces pabs, an open iterator keeps walking the old list.
    // An empty iterator is returned when the native list could not be loaded.
    if(pabs == null)
    {
      return new ArrayList().iterator();
    }
    return pabs.iterator();
  }

  /**
   * Personal Addressbook ArrayList
   *
   *
   */
  private class PABArrayList extends ArrayList
  {
    /**
     * Follows the fail-fast scheme of ArrayList's own iterator, but next() resolves each pointer
     * through getCachedAB.
     */
    private class PABIterator implements Iterator
    {
      int cursor = 0;
      int lastRet = -1;
      /**
       * modCount is inherited from the enclosing list. Captured here, it lets structural changes
       * made outside this iterator be detected.
       */
      int expectedModCount = modCount;

      public boolean hasNext()
      {
        return cursor != size();
      }

      public Object next()
      {
        checkForComodification();
        try
        {
          // The list holds native pointers; resolve each to its cached book
          AddressBook pab = getCachedAB((Integer) get(cursor));
          lastRet = cursor++;
          return pab;
        }
        catch(IndexOutOfBoundsException e)
        {
          // Re-checking here means a list shrunk by another change is reported as
          // ConcurrentModificationException, not NoSuchElementException.
          checkForComodification();
          throw new NoSuchElementException();
        }
      }

      public void remove()
      {
        if (lastRet == -1)
          throw new IllegalStateException();
        checkForComodification();

        try
        {
          PABArrayList.this.remove(lastRet);
          // Removing shifts later elements left, so the cursor steps back to stay on the next
          // unvisited element.
          if (lastRet < cursor)
            cursor--;
          // Cleared so that a second remove() without a next() throws IllegalStateException.
          lastRet = -1;
          // Our own removal bumped modCount. Resync it so the next call does not report a
          // concurrent change.
          expectedModCount = modCount;
        }
        catch (IndexOutOfBoundsException e)
        {
          throw new ConcurrentModificationException();
        }
      }

      final void checkForComodification()
      {
        if (modCount != expectedModCount)
          throw new ConcurrentModificationException();
      }
    }

    /**
     * Standard constructor
     *
     * @param capacity Required to construct array
     */
    public PABArrayList(int capacity)
    {
      super(capacity);
    }

    /**
     * Returns an iterator that resolves the stored pointers to addressbooks
     */
    public Iterator iterator()
    {
      return new PABIterator();
    }
  }

  /**
   * Method to retrieve one of the personal addressbooks for this account.
   *
   * @param accountId  The gateway specific ID for this addressbook
   * @return the PersonalAddressBook
   */
  public PersonalAddressBook getPersonalAddressBook(int accountId)
  {
    initPersonalAddressBooks();
    PersonalAddressBook pfb = null;
    // The book is looked up natively by account id. A zero result gives null.
    int pfbPointer = getPersonalAddressBook(pGWAddressBookManager, accountId);
    if (pfbPointer != 0)
    {
      pfb = (PersonalAddressBook) getCachedAB(pfbPointer);
    }

    return pfb;
  }

  /**
   * Method to retrieve the frequent contacts addressbook for this account.
   *
   * @return the PersonalAddressBook
   */
  public PersonalAddressBook getFrequentContactsBook()
  {
    initPersonalAddressBooks();
    PersonalAddressBook pfb = null;
    int pfbPointer = getFrequentContactsBook(pGWAddressBookManager);
    if (pfbPointer != 0)
    {
      pfb = (PersonalAddressBook) getCachedAB(pfbPointer);
    }

    return pfb;
  }

  /**
   * Method to retrieve one of the addressbooks for this account.
   *
   * @param accountId  The gateway specific ID for this addressbook
   * @return the AddressBook
   */
  public AddressBook getAddressBook(int accountId)
  {
    AddressBook ab = null;
    // Account id 0 selects the system book; any other id goes to the personal lookup.
    if (accountId == 0)
    {
      ab = getSystemAddressBook();
    }
    else
    {
      ab = getPersonalAddressBook(accountId);
    }

    return ab;
  }

  /**
   * Method to create a new addressbook.
   *
   * @param name the name for the addressbook.
   * @return the AddressBook
   */
  public PersonalAddressBook createAddressBook(String name)
    throws EngineException
  {
    PersonalAddressBook pfb = null;
    // The new book is cached at once. The pointer list is only refreshed when a type 1 event
    // reaches fireEvent.
    int pfbPointer = createAddressBook(pGWAddressBookManager, name);
    if (pfbPointer != 0)
    {
      pfb = (PersonalAddressBook) getCachedAB(pfbPointer);
    }

    return pfb;
  }

  /**
   * Method to delete a personal addressbook.
   *
   * @param pfb the PersonalAddressBook to delete
   */
  public void deleteAddressBook(PersonalAddressBook pfb)
    throws EngineException
  {
    if (pfb != null)
    {
      // A null argument is ignored. The cached wrapper is not removed here.
      deleteAddressBook(pGWAddressBookManager, pfb.getPointer());
    }
  }

  /**
   * Method used to retrieve a Contact from the database indicated by the fid
   * in a particular addressbook.
   *
   * @param accountId the AddressBook's accountId
   * @param fid the server-specific id of the item to retrieve
   * @return a new Contact instance
   */
  public Contact getContact(int accountId, int fid)
    throws EngineException
  {
    Contact contact = null;
    int pContact = getContact(pGWAddressBookManager, accountId, fid);
    if (pContact != 0)
    {
      // Contacts are not cached by this manager; each call wraps the pointer in a new Contact.
      contact = Contact.createContact(pContact);
    }
    return contact;
  }

  /**
   * Returns address books in the users search order
   *
   * @return the users search order
   */
  public AddressBook[] getSearchOrder()
  {
    AddressBook[] searchOrder = null;

    int[] accountIds = getSearchOrder(pGWAddressBookManager);

    if (accountIds != null && accountIds.length > 0)
    {
      searchOrder = new AddressBook[accountIds.length];

      for (int i=0; i<accountIds.length; i++)
      {
        // A zero id resolves to a null entry in the returned array.
        searchOrder[i] = getCachedAB(accountIds[i]);
        // clear system book entries in the native array before it is released
        if(searchOrder[i] instanceof SystemAddressBook)
        {
          // Only system entries are zeroed in the native array before it is released.
          accountIds[i] = 0;
        }
      }
    }
    // Always release the native array
    disposeNativePABArray(accountIds);
    // Null when the native side returned null or an empty array; otherwise one entry per id.
    return searchOrder;
  }

  /**
   * Set's the user's adress book's search order.
   *
   * @param addressBooks the new user search order
   */
  public void setSearchOrder(AddressBook[] addressBooks)
  {
    int[] accountIds = null;

    // Null or empty input passes null to the native call.
    if (addressBooks != null && addressBooks.length > 0)
    {
      accountIds = new int[addressBooks.length];
      for (int i = 0; i < addressBooks.length; i++)
      {
        // Every element must be non-null. Its native pointer is sent as the id.
        accountIds[i] = addressBooks[i].getPointer();
      }
    }
    setSearchOrder(pGWAddressBookManager, accountIds);
  }

  /**
   * Finds contacts by name in the user's search order
   *
   * @param sname The search string to use
   * @return ItemList of the items found in the user's search order
   */
  public ItemList findContactsByName(String sname)
    throws EngineException
  {
    ItemList items = null;
    int pItemList = findContactsByName(pGWAddressBookManager, sname);
    if (pItemList != 0)
    {
      // Null when nothing was returned; otherwise a new wrapper per call.
      items = ItemList.createItemList(pItemList);
    }

    return items;
  }

  /**
   * Finds a contact by name in the user's search order
   *
   * @param sname The value to use to search
   * @return Contact found or null if no match is found
   */
  public Contact findContactByName(String sname)
    throws EngineException
  {
    Contact contact = null;
    int pContact = findContactByName(pGWAddressBookManager, sname);
    if (pContact != 0)
    {
      contact = Contact.createContact(pContact);
    }

    return contact;
  }

  /**
   * Finds a contact by email in the user's search order
   *
   * @param email The value to use to search
   * @return Contact found or null if no match is found
   */
  public Contact findContactByEmail(String email)
    throws EngineException
  {
    Contact contact = null;
    int pContact = findContactByEmail(pGWAddressBookManager, email);
    if (pContact != 0)
    {
      contact = Contact.createContact(pContact);
    }

    return contact;
  }

  /**
   * Builds a proper display name given the input
   *
   * @param lastName The last name to use
   * @param firstName The value to use
   * @return The display name
   */
  public String buildDisplayName(String lastName, String firstName)
  {
    // Uses ADDR_FORMAT_DEFAULT, which is ADDR_FORMAT_FULL (0).
    return buildDisplayName(lastName, firstName, Addressable.ADDR_FORMAT_DEFAULT);
  }

  /**
   * Builds a proper display name given the formated name
   *
   * @param lastName The last name to use
   * @param firstName The value to use
   * @param format The value to use
   * @return The display name
   */
  public String buildDisplayName(String lastName, String firstName, int format)
  {
    return buildDisplayName(pGWAddressBookManager, lastName, firstName, format);
  }

  /**
   * Sets the name format
   *
   * @param format The value to use
   */
  public void setNameFormat(int format)
    throws EngineException
  {
    setNameFormat(pGWAddressBookManager, format);
  }

  /**
   * Calls dispose() after the GWAddressBookManager is garbage collected
   */
  protected void finalize() throws Throwable
  {
    // The zeroed pointer makes this a no-op when dispose() was already called.
    dispose();
    super.finalize();
  }

  /**
   * Unsubscribes from events and cleans up the GWAddressBookManager
   * native resources
   *
   */
  public void dispose()
  {
    // Safe to call repeatedly. Zeroing both pointers makes later calls skip the native release.
    if (pGWAddressBookManager != 0)
    {
      dispose(pGWAddressBookManager, pEventSink);
      pGWAddressBookManager = 0;
      pEventSink = 0;
    }
  }

  private native String buildDisplayName(int pGWAddressBookManager, String lastName, String firstName, int format);
  private native void disposeNativePABArray(int[] pablist);
  private native int[] getSearchOrder(int pGWAddressBookManager);
  private native int createAddressBook(int pGWAddressBookManager, String name)
    throws EngineException;
  private native void deleteAddressBook(int pGWAddressBookManager, int doid)
    throws EngineException;
  private native void dispose(int pGWAddressBookManager, int pEventSink);
  private native int findContactByEmail(int pGWAddressBookManager, String email)
    throws EngineException;
  private native int findContactByName(int pGWAddressBookManager, String sname)
    throws EngineException;
  private native int findContactsByName(int pGWAddressBookManager, String sname)
    throws EngineException;
  private native int getContact(int pGWAddressBookManager, int accountId, int fid);
  private native int getFrequentContactsBook(int pGWAddressBookManager);
  private native int getPersonalAddressBook(int pGWAddressBookManager, int accountId);
  private native int[] getPersonalAddressBooks(int pGWAddressBookManager);
  private native int getSystemAddressBook(int pGWAddressBookManager);
  private native void setNameFormat(int pGWAddressBookManager, int format)
    throws EngineException;
  private native void setSearchOrder(int pGWAddressBookManager, int[] accountIds);
  private native int registerForEvents(int pGWAddressBookManager);

  /** @exclude */
  public static native String getPropertyLabel(int property);

  /** @exclude */
  public static native int getPropertyType(int property);

}
