package com.novell.gw.engine;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.AddressableListEntry;

/**
 * Base of ProxyAccessEntry, which repeats these constructors with its own native create calls.
 */
public class ProxyHistoryEntry extends AddressableListEntry
{
	private static native int create();
	private static native int createWithName( String mailbox, String context, String email, String firstName, String fullName, String senderDisplayName );
	/**
	 * Takes the native pointer of an Addressable, not the Java object.
	 */
	private static native int createWithAddress( int pAddressable );

	/**
	 * Constructs a ProxyHistoryEntry object from the native
	 * ProxyHistoryEntry implementation.
	 */
	public ProxyHistoryEntry()
	{
		this( create() );
	}

	/**
	 * Constructs a ProxyHistoryEntry object based on the given name fields.
	 */
	public ProxyHistoryEntry( String mailbox, String context, String email, String firstName, String fullName, String senderDisplayName )
	{
		this( createWithName( mailbox, context, email, firstName, fullName, senderDisplayName ) );
	}

	/**
	 * Constructs a ProxyHistoryEntry object based on an addressable.
	 * @param addressable an addressable.
	 */
	public ProxyHistoryEntry( Addressable addressable )
	{
		this( createWithAddress( addressable.getAddressablePointer() ) );
	}

	/**
	 * Wraps a native entry that already exists. ProxyHistoryList uses it for entries it reads from
	 * the native list.
	 */
	ProxyHistoryEntry( int pointer )
	{
		super( pointer );
	}

}
