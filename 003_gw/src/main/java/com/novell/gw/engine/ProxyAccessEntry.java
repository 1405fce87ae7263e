package com.novell.gw.engine;

import com.novell.gw.ab.Addressable;

/**
 * The ProxyAccessEntry class represents a single entry in the proxy access list instance.
 * @see com.novell.gw.engine.ProxyAccessList
 */
public class ProxyAccessEntry extends ProxyHistoryEntry
{
	/**
	 * Used for internal purposes only.
	 * @exclude
	 */
	public class ProxyItemAccess
	{
		private int type;

		public ProxyItemAccess( int type )
		{
			this.type = type;
		}
		
		/**
		 * Each call goes to native code with the enclosing entry's pEntry, so no rights are held
		 * on the Java side.
		 */
		public boolean hasReadAccess()
		{
			// Unknown type codes fall through to false and are not reported as errors.
			switch ( type )
			{
				case MAIL:
					return mailHasReadAccess( pEntry );
				case APPT:
					return apptHasReadAccess( pEntry );
				case NOTE:
					return noteHasReadAccess( pEntry );
				case TODO:
					return todoHasReadAccess( pEntry );
			}
			return false;
		}
		
		public boolean hasWriteAccess()
		{
			switch ( type )
			{
				case MAIL:
					return mailHasWriteAccess( pEntry );
				case APPT:
					return apptHasWriteAccess( pEntry );
				case NOTE:
					return noteHasWriteAccess( pEntry );
				case TODO:
					return todoHasWriteAccess( pEntry );
			}
			return false;
		}
		
		public void setReadAccess( boolean value )
		{
			// An unknown type code leaves the native rights unchanged without any error.
			switch ( type )
			{
				case MAIL:
					mailSetReadAccess( pEntry, value );
					break;
				case APPT:
					apptSetReadAccess( pEntry, value );
					break;
				case NOTE:
					noteSetReadAccess( pEntry, value );
					break;
				case TODO:
					todoSetReadAccess( pEntry, value );
					break;
			}
		}
		
		public void setWriteAccess( boolean value )
		{
			switch ( type )
			{
				case MAIL:
					mailSetWriteAccess( pEntry, value );
					break;
				case APPT:
					apptSetWriteAccess( pEntry, value );
					break;
				case NOTE:
					noteSetWriteAccess( pEntry, value );
					break;
				case TODO:
					todoSetWriteAccess( pEntry, value );
					break;
			}
		}
	}
	
	/**
	 * Used for internal purposes only.
	 * @exclude
	 */
	public class ProxyMiscAccess
	{
		/**
		 * Like ProxyItemAccess, each call reads or writes native state through the enclosing
		 * entry's pEntry.
		 */
		public boolean hasSubscribeAlarms() { return jniHasSubcribeAlarms( pEntry ); }

		public boolean hasSubscribeNotify() { return jniHasSubscribeNotify( pEntry ); }
	
		public boolean hasModifySettings() { return jniHasModifySettings( pEntry ); }

		public boolean hasReadPrivate() { return jniHasReadPrivate( pEntry ); }
		
		public void setSubscribeAlarms( boolean value ) { jniSetSubscribeAlarms( pEntry, value ); }

		public void setSubscribeNotify( boolean value ) { jniSetSubscribeNotify( pEntry, value ); }
	
		public void setModifySettings( boolean value ) { jniSetModifySettings( pEntry, value ); }

		public void setReadPrivate( boolean value ) { jniSetReadPrivate( pEntry, value ); }
	}
	
	/**
	 * Private codes that choose which set of native calls ProxyItemAccess uses. Only this class
	 * uses them.
	 */
	private static final int MAIL = 0;
	private static final int APPT = 1;
	private static final int NOTE = 2;
	private static final int TODO = 3;
	
	/**
	 * Used to get/set mail access rights.
	 * @exclude
	 */
	public ProxyItemAccess mail = new ProxyItemAccess( MAIL );
	
	/**
	 * Used to get/set appointment access rights.
	 * @exclude
	 */
	public ProxyItemAccess appt = new ProxyItemAccess( APPT );
	
	/**
	 * Used to get/set note access rights.
	 * @exclude
	 */
	public ProxyItemAccess note = new ProxyItemAccess( NOTE );
	
	/**
	 * Used to get/set task access rights.
	 * @exclude
	 */
	public ProxyItemAccess todo = new ProxyItemAccess( TODO );
	
	/**
	 * Used to get/set miscellaneous access rights.
	 * @exclude
	 */
	public ProxyMiscAccess misc = new ProxyMiscAccess();

	private static native int create();
	private static native int createWithName( String mailbox, String context, String email, String firstName, String fullName, String senderDisplayName );
	private static native int createWithAddressable( int pAddressable );

	/**
	 * Constructs a ProxyAccessEntry object from the native ProxyAccessEntry implementation.
	 */
	public ProxyAccessEntry()
	{
		// create() returns a native pointer, and the int constructor wraps it.
		this( create() );
	}

	/**
	 * Constructs a ProxyAccessEntry object based on the given name fields.
	 */
	public ProxyAccessEntry( String mailbox, String context, String email, String firstName, String fullName, String senderDisplayName )
	{
		this( createWithName( mailbox, context, email, firstName, fullName, senderDisplayName ) );
	}

	/**
	 * Constructs a ProxyAccessEntry object based on an addressable.
	 * @param addressable an addressable.
	 */
	public ProxyAccessEntry( Addressable addressable )
	{
		// A null addressable throws NullPointerException before any native object is created.
		this( createWithAddressable( addressable.getAddressablePointer() ) );
	}
	
	/**
	 * Wraps a native entry that already exists. ProxyAccessList uses it for entries it reads from
	 * the native list.
	 */
	ProxyAccessEntry( int pointer )
	{
		super( pointer );
	}
	
	private native boolean rightsWereModified( int pEntry );
	private native boolean mailHasReadAccess( int pEntry );
	private native boolean apptHasReadAccess( int pEntry );
	private native boolean noteHasReadAccess( int pEntry );
	private native boolean todoHasReadAccess( int pEntry );
	private native boolean mailHasWriteAccess( int pEntry );
	private native boolean apptHasWriteAccess( int pEntry );
	private native boolean noteHasWriteAccess( int pEntry );
	private native boolean todoHasWriteAccess( int pEntry );
	private native void mailSetReadAccess( int pEntry, boolean value );
	private native void apptSetReadAccess( int pEntry, boolean value );
	private native void noteSetReadAccess( int pEntry, boolean value );
	private native void todoSetReadAccess( int pEntry, boolean value );
	private native void mailSetWriteAccess( int pEntry, boolean value );
	private native void apptSetWriteAccess( int pEntry, boolean value );
	private native void noteSetWriteAccess( int pEntry, boolean value );
	private native void todoSetWriteAccess( int pEntry, boolean value );
	private native boolean jniHasSubcribeAlarms( int pEntry );
	private native boolean jniHasSubscribeNotify( int pEntry );
	private native boolean jniHasModifySettings( int pEntry );
	private native boolean jniHasReadPrivate( int pEntry );
	private native void jniSetSubscribeAlarms( int pEntry, boolean value );
	private native void jniSetSubscribeNotify( int pEntry, boolean value );
	private native void jniSetModifySettings( int pEntry, boolean value );
	private native void jniSetReadPrivate( int pEntry, boolean value );

	/**
	 * Returns true if the user explicitly changed the rights for the proxy access entry.
	 * @return true if the user explicitly changed the rights for the proxy access entry, false if not.
	 */
	public boolean rightsWereModified()
	{
		return rightsWereModified( pEntry );
	}
	
	/**
	 * Used for internal purposes only.
	 * @exclude
	 */
	public void dispose()
	{
		// The accessors are cleared before the native entry is released. Any later use of
		// entry.mail and the others then throws NullPointerException instead of reaching native
		// code.
		mail = null;
		appt = null;
		note = null;
		todo = null;
		misc = null;
		super.dispose();
	}
}
