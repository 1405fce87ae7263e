/*
 * Wraps a native address-list entry handle. Each public constructor gets a handle from a static
 * native factory (empty, from name parts, or from an Addressable) and passes it through the
 * protected int constructor, which rejects zero. Every getter, setter and predicate forwards the
 * stored handle to its matching native method. dispose releases the handle and zeroes it, and
 * finalize calls dispose when the object is collected.
 */
package com.novell.gw.ab;

public class AddressableListEntry
{
  /**
   * Native handle. Zero means none was set or it has already been disposed. It is protected so
   * subclasses can reach it.
   */
  protected int pEntry = 0;
  
  private static native int create();
  private static native int createWithName(String displayName, String emailAddress, 
                                           String guid, String user, String host, 
                                           String domain);
  private static native int createWithAddress(int pAddressable);

  private native boolean isValid(int pEntry);
  private native boolean isEqual(int pEntry, int pEntry2);
  private native void markAdded(int pEntry);
  private native boolean wasAdded(int pEntry);
  
  private native String getDisplayName(int pEntry);
  private native String getEmailAddress(int pEntry);
  private native String getGuid(int pEntry);
  private native String getUser(int pEntry);
  private native String getHost(int pEntry);
  private native String getDomain(int pEntry);

  private native void setDisplayName(int pEntry, String value);
  private native void setEmailAddress(int pEntry, String value);
  private native void setGuid(int pEntry, String value);
  private native void setUser(int pEntry, String value);
  private native void setHost(int pEntry, String value);
  private native void setDomain(int pEntry, String value);
  
  private native void dispose(int pEntry);
  
  public AddressableListEntry()
  {
    this(create());
  }
    
  public AddressableListEntry(String displayName, String emailAddress, 
                              String guid, String user, String host, 
                              String domain)
  {
    this(createWithName(displayName, emailAddress, guid, user, host, domain));
  }

  public AddressableListEntry(Addressable addressable)
  {
    // Passes the GWAddressable pointer from getAddressablePointer, not getPointer, so the native
    // factory receives the addressable part of the object.
    this(createWithAddress(addressable.getAddressablePointer()));
  }
  
  protected AddressableListEntry(int pEntry)
  {
    // All public constructors end up here, so a factory that returns zero shows up as a
    // NullPointerException at construction.
    if (pEntry == 0)
    {
      throw new NullPointerException();
    }

    this.pEntry = pEntry;
  }

  public int getPointer() { return pEntry; }
  
  public boolean isValid() { return isValid(pEntry); }
  
  /**
   * Compares the two native handles. A null entry2 throws NullPointerException before any native
   * call is made.
   */
  public boolean isEqual(AddressableListEntry entry2) { return isEqual(pEntry, entry2.getPointer()); }

  public void markAdded() { markAdded(pEntry); }
  
  public boolean wasAdded() { return wasAdded(pEntry); }

  public String getDisplayName() { return getDisplayName(pEntry); }
  public String getEmailAddress() { return getEmailAddress(pEntry); }
  public String getGuid() { return getGuid(pEntry); }
  public String getUser() { return getUser(pEntry); }
  public String getHost() { return getHost(pEntry); }
  public String getDomain() { return getDomain(pEntry); }

  public void setDisplayName(String value) { setDisplayName(pEntry, value); }
  public void setEmailAddress(String value) { setEmailAddress(pEntry, value); }
  public void setGuid(String value) { setGuid(pEntry, value); }
  public void setUser(String value) { setUser(pEntry, value); }
  public void setHost(String value) { setHost(pEntry, value); }
  public void setDomain(String value) { setDomain(pEntry, value); }
    
  /**
   * Calls dispose() after the ListEntry is garbage collected
   */
  protected void finalize() throws Throwable
  {
    dispose();
    super.finalize();
  }   
  
  public void dispose()
  { 
    // This guard releases the native handle at most once, even when dispose is called explicitly
    // and later again from finalize.
    if (pEntry != 0)
    {
      dispose(pEntry);
      pEntry = 0;
    }
  }
}
