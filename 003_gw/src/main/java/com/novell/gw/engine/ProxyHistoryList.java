package com.novell.gw.engine;

import com.novell.gw.ab.Addressable;

import java.util.ArrayList;

public class ProxyHistoryList
{
	private int pHistoryList = 0;
	/**
	 * Index-parallel Java mirror of the native history list. It is null after dispose() or
	 * cancel().
	 */
	protected ArrayList entryList;

	private native int add( int pHistoryList, String mailbox, String context, String email, String firstName, String fullName, String senderDisplayName );
	private native int addHistoryEntry( int pHistoryList, int pHistoryListEntry );
	private native int addAddressable( int pHistoryList, int pAddressable );
	private native boolean remove( int pHistoryList, int index );
	private native int get( int pHistoryList, int index );
	private native int getSize( int pHistoryList );
	private native void commit( int pHistoryList );
	private native void dispose( int pHistoryList );

	ProxyHistoryList( int pHistoryList )
	{
		// A zero pointer is treated as null.
		if ( pHistoryList == 0 )
			throw new NullPointerException();
		this.pHistoryList = pHistoryList;
		readEntries();
	}

	/**
	 * Returns the number of entries in the history list.
	 * @return the number of entries in the history list.
	 */
	public int size()
	{
		if ( entryList == null )
			return 0;
		return entryList.size();
	}
	
	/**
	 * Adds a ProxyHistoryEntry to the history list.
	 * @param entry a proxy history list entry.
	 * @return the index of the entry or -1 if error.
	 */
	public int add( ProxyHistoryEntry entry )
	{
		int index = -1;
		// The mirror is updated only when the native size grew, so a returned index with no growth
		// adds nothing here.
		int oldSize = getSize( pHistoryList );
		index = addHistoryEntry( pHistoryList, entry.getPointer() );
		if ( index >= 0 && getSize( pHistoryList ) > oldSize )
			entryList.add( index, entry );
		return index;
	}

	/**
	 * Adds a ProxyHistoryEntry to the history list based on the given name fields.
	 * @return the index of the entry or -1 if error.
	 */
	public int add( String mailbox, String context, String email, String firstName, String fullName, String senderDisplayName )
	{
		int index = -1;
		int oldSize = getSize( pHistoryList );
		index = add( pHistoryList, mailbox, context, email, firstName, fullName, senderDisplayName );
		// The native list owns the new entry. It is fetched at the returned index and wrapped.
		if ( index >= 0 && getSize( pHistoryList ) > oldSize )
		{
			int pointer = get( pHistoryList, index );
			ProxyHistoryEntry entry = new ProxyHistoryEntry( pointer );
			entryList.add( index, entry );
		}
		return index;
	}

	/**
	 * Adds a ProxyHistoryEntry to the history list.
	 * @param addressable a addressable.
	 * @return the index of the entry or -1 if error.
	 */
	public int add( Addressable addressable )
	{
		int index = -1;
		int oldSize = getSize( pHistoryList );
		index = addAddressable( pHistoryList, addressable.getAddressablePointer() );
		if ( index >= 0 && getSize( pHistoryList ) > oldSize )
		{
			int pointer = get( pHistoryList, index );
			ProxyHistoryEntry entry = new ProxyHistoryEntry( pointer );
			entryList.add( index, entry );
		}
		return index;
	}

	/**
	 * Removes an entry from the history list.
	 * @param index the index of the proxy history list entry to remove.
	 * @return true if successful, false if not.
	 */
	public boolean remove( int index )
	{
		// The mirror is shifted only after the native removal succeeds, which keeps the indices
		// aligned.
		boolean result = remove( pHistoryList, index );
		if ( result )
			entryList.remove( index );
		return result;
	}

	/**
	 * Returns the proxy history list entry at the given index.
	 * @param index the index of the proxy history list entry.
	 * @return the entry, or null if the index is past the end of the list.
	 */
	public ProxyHistoryEntry get( int index )
	{
		ProxyHistoryEntry entry = null;
		// Returns null past the end, and also for null placeholders stored by readEntries().
		if ( index < entryList.size() )
			entry = (ProxyHistoryEntry) entryList.get( index );
		return entry;
	}

	private void readEntries()
	{
		if ( entryList == null )
		{
			int pointer = 0;
			ProxyHistoryEntry entry = null;
			int size = getSize( pHistoryList );
			entryList = new ArrayList( size );
			for ( int i = 0; i < size; i++ )
			{
				pointer = get( pHistoryList, i );
				// A zero pointer becomes a null placeholder so the mirror keeps native indices.
				if ( pointer != 0 )
					entry = new ProxyHistoryEntry( pointer );
				else
					entry = null;
				entryList.add( i, entry );
			}
		}
	}

	/**
	 * Commits all changes in the history list to the database.
	 */
	public void commit()
	{
		commit( pHistoryList );
	}
	
	/**
	 * Undoes all changes that have been made to the history list.
	 */
	public void cancel()
	{
		// Discards both the mirror and the native list. Afterwards size() returns 0 and get()
		// throws NullPointerException.
		dispose();
	}
	
	public void dispose()
	{
		entryList = null;
		if ( pHistoryList != 0 )
			dispose( pHistoryList );
		pHistoryList = 0;
	}
	
	/**
	 * Releases the native list if it was never disposed explicitly.
	 */
	protected void finalize() throws Throwable
	{
		dispose();
		super.finalize();
	}

}
