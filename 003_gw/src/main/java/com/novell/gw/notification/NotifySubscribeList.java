package com.novell.gw.notification;

import com.novell.gw.ab.Addressable;

import java.util.ArrayList;

/** The NotifySubscribeList object contains a list of NotifySubscribeEntry objects. */
public class NotifySubscribeList
{
	/**
	 * Mirrors the native list index for index. It is null after dispose, and size() then reports
	 * 0.
	 */
	protected ArrayList entryList;
  private int pList = 0;

/*
	 Call the C function add to create a new NotifySubscribeEntry.

		Parameters: 
			pList - the pointer of the NotifySubscribeList this
			entry is to be added to.

			addressType - the address type.
	 
			domain - the domain.

			postOffice - the post office.

			visibleIndex - the visible index.

			systemName - the system name.

			displayName - the display name.

		Returns:

			The index of where the entry was added in the list; negative on failure.
	 */
	private native int add(int pList, String addressType, String domain,
		String postOffice, String visibleIndex, String systemName,
		String displayName);

/*
	 Call the C function addEntry to add an already existing NotifySubscribeEntry.

		Parameters:
			pList - the pointer of the NotifySubscribeList this
			entry is to be added to.

			pEntry - the pointer of the NotifySubscribeEntry to be
			added to this list.

		Returns:

			The index of where the entry was added in the list; negative on failure.

*/
  private native int addEntry(int pList, int pEntry);

  /*
	 Call the C function addAddressable to add a new NotifySubscribeEntry
	 built from an Addressable.

		Parameters:
			pList - the pointer of the NotifySubscribeList this
			entry is to be added to.

			pAddr - the pointer of the Addressable used to construct the new
			NotifySubscribeEntry.

		Returns:

			The index of where the entry was added in the list; negative on failure.

*/
	private native int addAddressable(int pList, int pAddr);


   /*
	 Call the C function remove.

		Parameters:

		pList - the pointer of the NotifySubscribeList this
		entry is to be removed from.

      index - the index of the entry to remove.

		Returns:
			true if the entry was removed successfully; else false.
	*/
  private native boolean remove(int pList, int i);
  
  /*
	 Call the C function get.

		Parameters:

		pList - the pointer of the NotifySubscribeList.

      index - the index of the entry.

		Returns:
			the pointer of the NotifySubscribeEntry if found; else 0.
	*/
  private native int get(int pList, int i);
	
	/*
	 Call the C function to return the list size

		Parameters:

		pList - the pointer of the NotifySubscribeList.

		Returns:
			the number of NotifySubscribeEntries in the NotifySubscribeList.
	*/
	private native int getSize(int pList);
  /*
    Call the C function commit.
   
	 	Parameters: 

			pList - the pointer of the list to commit.
	*/ 
  private native void commit(int pList);
  
	private native void dispose(int pList);
  
  /*  Create a NotifySubscribeList wrapping the given native list and read its entries. */
  public NotifySubscribeList(int pList)
  {
    // A zero pointer means there is no native list. It is rejected here, so native calls never
    // receive a zero list pointer before dispose.
    if (pList == 0)
      throw new NullPointerException();
    
    this.pList = pList;
		// The Java mirror is built once, here, from the native list.
		readEntries();
  }
  
  /** Return the number of items in the list. */
  public int size()
  {
    if (entryList == null)
			return 0;
		
		return entryList.size();
  }
 
  /** Add a NotifySubscribeEntry to the list; return the index of where it was added. */
  public int add(NotifySubscribeEntry entry)
  {
		// The native count is taken before the add. An index that did not grow the list is then
		// not inserted into the mirror. For example, with a count of 3, a return of 1 and a count
		// still at 3, the mirror stays at 3 entries.
		int curCount = getSize(pList);
    int ret = addEntry(pList, entry.getPointer());
		if (ret >= 0 && getSize(pList) > curCount)
		{
			// The caller's own object is stored, so the caller and the list share one entry.
			entryList.add(ret, entry); 
		}
		
    return ret;
  }
  
  /** Add a notification list entry to the list using given parameters;
      return the index of where it was added. */
  public int add(String addressType, String domain, String postOffice, 
								String visibleIndex, String systemName, String displayName)
  {
		int curCount = getSize(pList);
    int ret = add(pList, addressType, domain, postOffice, visibleIndex, systemName,
				displayName);
		
		if (ret >= 0 && getSize(pList) > curCount)
		{
			// The new entry is fetched back from the native list at the returned index and
			// wrapped.
			int pEntry = get(pList, ret);
			NotifySubscribeEntry entry = new NotifySubscribeEntry(pEntry);
			entryList.add(ret, entry);
		}
		
    return ret;
  }


	/** Construct a notification list entry to the list from an Addressable object and
      return the index of where it was added. */
	public int add(Addressable obj)
	{
		int curCount = getSize(pList);
		int ret = addAddressable(pList, obj.getAddressablePointer());
		
		if (ret >= 0 && getSize(pList) > curCount)
		{
			int pEntry = get(pList, ret);
			NotifySubscribeEntry entry = new NotifySubscribeEntry(pEntry);
			entryList.add(ret, entry);
		}

    return ret;
  }
  
  /** Remove a notification list entry at the given index. */
  public boolean remove(int i)
  {
    // The mirror is changed only when the native removal succeeds, which keeps both lists at the
    // same indices.
    boolean ret = remove(pList, i);
		if (ret)
			entryList.remove(i);
		
		return ret;
  }
  
  /** Return the NotifySubscribeEntry at the given index; null is returned if the
      index is beyond the end of the list. */
  public NotifySubscribeEntry get(int index)
  {
		NotifySubscribeEntry entry = null;

		// Only the upper bound is checked. A negative index reaches ArrayList.get, which throws
		// IndexOutOfBoundsException.
		if (index < entryList.size())
		{
			entry = (NotifySubscribeEntry)entryList.get(index);
		}
		
		return entry;
  }

  /**
	 * Read the entries from the backend.
	 */
	private void readEntries()
	{
		NotifySubscribeEntry entry;
		int pEntry;

		// Once built, the mirror is not rebuilt.
		if (entryList == null)
		{
			int numEntries = getSize(pList);
			entryList = new ArrayList(numEntries);
	
			for (int i = 0; i < numEntries; ++i)
			{
				pEntry = get(pList, i);
				// A zero pointer is stored as a null placeholder, so later positions still match
				// the native indices.
				if (pEntry != 0)
				{
					entry = new NotifySubscribeEntry(pEntry);
				}
				else
					entry = null;
				
				entryList.add(i, entry);
			}
		}
	}

  /** Commit changes to the notification list. */
  public void commit()
  {
    // Writes the native list. The Java mirror is left as it is.
    commit(pList);
  }
  
  /** Cancel changes by releasing the list. */
  public void cancel()
  {
		// Cancelling only releases the list. Changes made since the last commit are not committed.
		dispose();
	}

	public void dispose()
	{
		// The mirror is cleared before the native list is released, so size() reports 0 from then
		// on.
		entryList = null;
		if (pList != 0)
		{
			dispose(pList);
			pList = 0;
		}
	}
	
  protected void finalize() throws Throwable
  {
		dispose();
		super.finalize();
	}
}
