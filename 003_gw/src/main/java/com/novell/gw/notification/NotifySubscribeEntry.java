package com.novell.gw.notification;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.AddressableListEntry;

/**
 * Java handle on a native subscribe entry. Every query and update goes to native code through the
 * entry pointer pEntry.
 */
public class NotifySubscribeEntry extends AddressableListEntry
{
	/** Subscription options */
	public SubscribeOptions options;
	
	private static native int create();
	private static native int createWithName(String addressType, String domain, String postOffice,
							  String visibleIndex, String systemName, String displayName);
	private static native int createWithAddressable(int addressablePointer);
	private native boolean optionsWereModified(int entryPointer);
	private native boolean jniHasSubcribeAlarms(int entryPointer);
	private native boolean jniHasSubscribeNotify(int entryPointer);
	private native void jniSetSubscribeAlarms(int entryPointer, boolean subscribe);
	private native void jniSetSubscribeNotify(int entryPointer, boolean subscribe);
	
  /** Create a new, empty entry. */
  public NotifySubscribeEntry()
  {
    // The native code creates an empty entry, and the int constructor wraps the pointer it
    // returns.
    this(create());
  }

  /** Create a NotifySubscribeEntry and specify the name of the addressable object
      to be subscribed to. */
  public NotifySubscribeEntry(String addressType, String domain,
                            String postOffice, String visibleIndex,
                            String systemName, String displayName)
  {
    this(createWithName(addressType, domain, postOffice, visibleIndex, systemName,
                        displayName));
  }

	/** Create a NotifySubscribeEntry from an Addressable object. */
	public NotifySubscribeEntry(Addressable addressable)
	{
		// Only the native pointer of the Addressable is passed on. The entry is built from it in
		// native code.
		this(createWithAddressable(addressable.getAddressablePointer()));
	}

  /**
   * Wraps an existing native entry pointer. SubscribeOptions is an inner class that reads the
   * outer pEntry, so options always reflects this entry.
   */
  public NotifySubscribeEntry(int pEntry)
  {
    super(pEntry);
    options = new SubscribeOptions();
    this.pEntry = pEntry;
  }
	
  /** Return true if the options flags were modified. */
  public boolean optionsWereModified()
  {
    return optionsWereModified(pEntry);
  }

  public void dispose()
  {
    // After this, reaching the options through the field throws NullPointerException instead of
    // calling native code.
    options = null;
    super.dispose();
  }
	
	/**
	 * This class acts as a pseudo data class for the NotifySubscribeEntry. It
	 * is instantiated by the outer NotifySubscribeEntry class.
	 */ 
	public class SubscribeOptions
	{
		/** Returns true if alarms are subscribed for this entry. */
		public boolean hasSubscribeAlarms()
		{
			// The flags are never cached. Each get and set goes to the native entry of the
			// enclosing NotifySubscribeEntry.
			return jniHasSubcribeAlarms(pEntry);
		}
	
		/** Returns true if notifications are subscribed for this entry. */
		public boolean hasSubscribeNotify()
		{
			return jniHasSubscribeNotify(pEntry);
		}
	
		/** Set whether alarms are subscribed for this entry. */
		public void setSubscribeAlarms(boolean subscribeAlarmFlag)
		{
			jniSetSubscribeAlarms(pEntry, subscribeAlarmFlag);
		}
	
		/** Set whether notifications are subscribed for this entry. */
		public void setSubscribeNotify(boolean subscribeNotifyFlag)
		{
			jniSetSubscribeNotify(pEntry, subscribeNotifyFlag);
		}
	}
}
