package com.novell.gw.ab;

/**
 * This class represents entries in an Address Book Shared List.
 */
public class AddressBookSharedEntry
{

  // pointer to the native version of this class
  private int pGWAddressBookSharedEntry = 0;

  private Addressable addressable;
  private AddressBookAccessRights accessRights;
  
  /**
   * Create a new AddressBookSharedEntry
   */
  public AddressBookSharedEntry()
  {
    // No native object is made here. The pointer stays 0, so getPointer() returns 0 until
    // something else sets it.
    addressable = null;
    accessRights = null;
  }  
  
  /**
   * Create a shared entry specifying the addressable entry and class of access rights.
   * See AddressBookAccessRights for additional information on access.
   * 
   * @param a the addressable entry to share
   * @param ar the access rights to use in sharing
   */
  public AddressBookSharedEntry(Addressable a, AddressBookAccessRights ar)
  {
    // The native entry is built from the addressable's pointer and the all-access flag. Both
    // arguments must be non-null.
    this(create(a.getAddressablePointer(), ar.hasAllAccess()));
    // Address instances are not kept. getAddressable() then builds a fresh Address from the native
    // entry.
    if (!(a instanceof Address))
    {
      addressable = a;
    }
  }
    
  /**
   * Create a new AddressBookSharedEntry from a GWAddressBookSharedEntry
   * 
   * @param pGWAddressBookSharedEntry pointer to instance of
   *        GWAddressBookSharedEntry in underlying library
   * @exception NullPointerException  If pGWAddressBookSharedEntry is zero.
   */
  AddressBookSharedEntry(int pGWAddressBookSharedEntry)
  {
    if (pGWAddressBookSharedEntry == 0) throw new NullPointerException();
    this.pGWAddressBookSharedEntry = pGWAddressBookSharedEntry;
  }
  
  /**
   * Get the access rights for the shared entry.  See AddressBookAccessRights
   * for additional information on these rights.
   * 
   * @return the access rights for the shared entry
   */
  public AddressBookAccessRights getAccessRights()
  {
    if (accessRights == null)
    {
      // Built once from the native flag and cached; later changes on the native side are not
      // re-read.
      accessRights = new AddressBookAccessRights(pGWAddressBookSharedEntry, getAccessRights(pGWAddressBookSharedEntry));
    }

    return this.accessRights;
  }

  /**
   * Get the Addressable entry being shared
   * 
   * @return the Addressable entry being shared
   */
  public Addressable getAddressable()
  {
    if (addressable == null)
    {
      // Built once from the native pointer and cached.
      addressable = new Address(getAddressable(pGWAddressBookSharedEntry));
    }

    return addressable;
  }

  /**
   * Get the name of the entry being shared.
   * 
   * @return the name of the entry being shared
   */  
  public String getName()
  {
    return getName(pGWAddressBookSharedEntry);
  }  

  /**
   * Get a C pointer to this instance of AddressBookSharedEntry
   * 
   * @return The C pointer to this instance of AddressBookSharedEntry 
   */
  public int getPointer()
  {
    return pGWAddressBookSharedEntry;
  }

  /**
   * Get the status of the shared entry.
   * 
   * @return the status of the shared entry
   */
  public String getStatus()
  {
    return getStatus(pGWAddressBookSharedEntry);
  } 
    
  /**
   * Calls dispose() after the AddressBookSharedEntry is garbage collected
   */
  protected void finalize() throws Throwable
  {
    dispose();
    super.finalize();
  }
   
  /** 
   * Cleans up the native AddressBookSharedEntry resources 
   */
  public void dispose()
  {
    // Idempotent; the zeroed pointer stops a second native release.
    if (pGWAddressBookSharedEntry != 0)
    {
      dispose(pGWAddressBookSharedEntry);
      pGWAddressBookSharedEntry = 0;
    }
  }
  
  private native static int create(int pAddressable, boolean hasAllPermissions);
  private native boolean getAccessRights(int pAddressBookSharedEntry);
  private native int getAddressable(int pAddressBookSharedEntry);
  private native String getName(int pAddressBookSharedEntry);
  private native String getStatus(int pAddressBookSharedEntry);
  private native void dispose(int pAddressBookSharedEntry);  
  
}
