package com.novell.gw.ab;

/**
 * This class represents a collection of AddressBookSharedEntry instances.
 */
public class AddressBookSharedList
{

  // pointer to the native version of this class
  private int pGWAddressBookSharedList = 0;

  /**
   * Create a new AddressBookSharedList
   */
  public AddressBookSharedList()
  {
    // A zero result from create() makes the checking constructor throw NullPointerException.
    this(create());
  }

  /**
   * Create a new AddressBookSharedList from a GWAddressBookSharedList
   * 
   * @param pGWAddressBookSharedList pointer to instance of
   *        GWAddressBookSharedList in underlying library
   * @exception NullPointerException  If pGWAddressBookSharedList is zero.
   */
  AddressBookSharedList(int pGWAddressBookSharedList)
  {
    if (pGWAddressBookSharedList == 0) throw new NullPointerException();
    this.pGWAddressBookSharedList = pGWAddressBookSharedList;
  }

  /**
   * Add an entry to the list of shared entries
   * 
   * @param entry an entry to added to the list
   */
  public void add(AddressBookSharedEntry entry)
  {
    // The entry must be non-null. One made with the no-argument constructor passes pointer 0.
    add(pGWAddressBookSharedList, entry.getPointer());
  }

  /**
   * Get entry at specified index
   * 
   * @param index the index of the entry in this list to return
   */
  public AddressBookSharedEntry get(int index)
  {
    // Each call wraps the pointer in a new object, so two calls for the same index return distinct
    // instances.
    int pEntry = get(pGWAddressBookSharedList, index);
    // A zero pointer from the native side throws NullPointerException here.
    return new AddressBookSharedEntry(pEntry);
  }

  /**
   * Get a C pointer to this instance of AddressBookSharedList
   * 
   * @return The C pointer to this instance of AddressBookSharedList 
   */
  public int getPointer()
  {
    return pGWAddressBookSharedList;
  }

  /**
   * Get the size of the list  
   * 
   * @return the number of entries in the list
   */
  public int getSize()
  {
    // The count comes from the native list on every call; it is not cached.
    return getSize(pGWAddressBookSharedList);
  }

  /**
   * Remove an entry from the list at the specified index
   * 
   * @param index the index of the entry in this list to remove
   */
  public void remove(int index)
  {
    remove(pGWAddressBookSharedList, index);
  }
  
  /**
   * Calls dispose() after the AddressBookSharedList is garbage collected
   */
  protected void finalize() throws Throwable
  {
    dispose();
    super.finalize();
  }
  
  /** 
   * Cleans up the native AddressBookSharedList resources 
   */
  public void dispose()
  {
    // Idempotent; the zeroed pointer stops a second native release.
    if (pGWAddressBookSharedList != 0)
    {
      dispose(pGWAddressBookSharedList);
      pGWAddressBookSharedList = 0;
    }
  }
  
  private native void add(int pAddressBookSharedList, int pAddressBookSharedEntry);
  private native static int create();
  private native void dispose(int pAddressBookSharedList);
  private native int get(int pAddressBookSharedList, int index);
  private native int getSize(int pAddressBookSharedList);
  private native void remove(int pAddressBookSharedList, int index);
  
}
