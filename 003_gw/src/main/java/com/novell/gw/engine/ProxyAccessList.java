package com.novell.gw.engine;

import com.novell.gw.ab.Addressable;

import java.util.ArrayList;

/**
 * The ProxyAccessList class is used to group a list of proxy access entries
 * for user(s), group(s), or distribution lists in the Universal Addressbook.
 * The user(s), group(s), or distribution lists represented by the addressables in the 
 * access list have access to the mailbox of the Addressable associated with the access list.
 * @see com.novell.gw.engine.ProxyAccessEntry
 */
public class ProxyAccessList
{
	/**
	 * Native list pointer. The constructor rejects 0.
	 */
	private int pAccessList = 0;
	/**
	 * Java mirror of the native list, kept parallel by index. It is null after dispose() or
	 * cancel().
	 */
	protected ArrayList entryList;

	private native int add( int pAccessList, String mailbox, String context, String email, String firstName, String fullName, String senderDisplayNames );
	private native int addAccessEntry( int pAccessList, int pEntry );
	private native int addAddressable( int pAccessList, int pAddressable );
	private native boolean remove( int pAccessList, int index );
	private native int get( int pAccessList, int index );
	private native int getSize( int pAccessList );
	private native void commit( int pAccessList );
	private native void dispose( int pAccessList );

	ProxyAccessList( int pAccessList )
	{
		// A zero pointer is treated as null.
		if ( pAccessList == 0 )
			throw new NullPointerException();
		this.pAccessList = pAccessList;
		readEntries();
	}

	/**
	 * Returns the number of entries in the access list.
	 * @return the number of entries in the access list.
	 */
	public int size()
	{
		// entryList is null after dispose() or cancel(), so size() reports 0 then.
		if ( entryList == null )
			return 0;
		return entryList.size();
	}
	
	/**
	 * Adds a ProxyAccessEntry to the access list.
	 * @param entry a proxy access entry.
	 * @return the index of the entry or -1 if error.
	 */
	public int add( ProxyAccessEntry entry )
	{
		int index = -1;
		// The size is taken before the add. The mirror is updated only if the native list grew, so
		// an index with no growth leaves entryList unchanged.
		int oldSize = getSize( pAccessList );
		// The caller's own entry object is stored in the mirror and shares its pointer with the
		// native list.
		index = addAccessEntry( pAccessList, entry.getPointer() );
		if ( index >= 0 && getSize( pAccessList ) > oldSize )
			entryList.add( index, entry );
		return index;
	}

	/**
	 * Adds a ProxyAccessEntry to the access list based on the given name fields.
	 * @return the index of the entry or -1 if error.
	 */
	public int add( String mailbox, String context, String email, String firstName, String fullName, String senderDisplayNames )
	{
		int index = -1;
		int oldSize = getSize( pAccessList );
		index = add( pAccessList, mailbox, context, email, firstName, fullName, senderDisplayNames );
		if ( index >= 0 && getSize( pAccessList ) > oldSize )
		{
			// The native add made the entry, so it is fetched at the returned index and wrapped.
			int pointer = get( pAccessList, index );
			ProxyAccessEntry entry = new ProxyAccessEntry( pointer );
			entryList.add( index, entry );
		}
		return index;
	}

	/**
	 * Adds a ProxyAccessEntry to the access list.
	 * @param addressable a addressable.
	 * @return the index of the entry or -1 if error.
	 */
	public int add( Addressable addressable )
	{
		int index = -1;
		int oldSize = getSize( pAccessList );
		index = addAddressable( pAccessList, addressable.getAddressablePointer() );
		if ( index >= 0 && getSize( pAccessList ) > oldSize )
		{
			int pointer = get( pAccessList, index );
			ProxyAccessEntry entry = new ProxyAccessEntry( pointer );
			entryList.add( index, entry );
		}
		return index;
	}

	/**
	 * Removes an entry from the access list.
	 * @param index the index of the proxy access list entry to remove.
	 * @return true if successful, false if not.
	 */
	public boolean remove( int index )
	{
		// The native removal comes first. The mirror shifts only on success, which keeps the
		// indices aligned.
		boolean result = remove( pAccessList, index );
		if ( result )
			entryList.remove( index );
		return result;
	}

	/**
	 * Returns the proxy access list entry at the given index.
	 * @param index the index of the proxy access list entry.
	 * @return the entry, or null if the index is past the end of the list.
	 */
	public ProxyAccessEntry get( int index )
	{
		ProxyAccessEntry entry = null;
		// An index at or past the end returns null. A stored null from readEntries() also returns
		// null.
		if ( index < entryList.size() )
			entry = (ProxyAccessEntry) entryList.get( index );
		return entry;
	}

	/**
	 * @exclude
	 */
	private void readEntries()
	{
		// The mirror is built only once. Later calls do nothing.
		if ( entryList == null )
		{
			int pointer = 0;
			ProxyAccessEntry entry = null;
			int size = getSize( pAccessList );
			entryList = new ArrayList( size );
			for ( int i = 0; i < size; i++ )
			{
				pointer = get( pAccessList, i );
				// A zero pointer is stored as a null placeholder so that later indices still match
				// the native list.
				if ( pointer != 0 )
					entry = new ProxyAccessEntry( pointer );
				else
					entry = null;
				entryList.add( i, entry );
			}
		}
	}

	/**
	 * Commits all changes in the proxy access list to the database.
	 */
	public void commit()
	{
		commit( pAccessList );
	}
	
	/**
	 * Undoes all changes that have been made to the proxy access list.
	 */
	public void cancel()
	{
		// Same as dispose(): the mirror and the native list are discarded. Afterwards size()
		// returns 0 and get() throws NullPointerException.
		dispose();
	}
	
	/**
	 * Used for internal purposes only.
	 * @exclude
	 */
	public void dispose()
	{
		entryList = null;
		if ( pAccessList != 0 )
			dispose( pAccessList );
		pAccessList = 0;
	}
	
	/**
	 * Used for internal purposes only.
	 * @exclude
	 */
	protected void finalize() throws Throwable
	{
		// Releases the native list if the caller never called dispose() or cancel().
		dispose();
		super.finalize();
	}

}
