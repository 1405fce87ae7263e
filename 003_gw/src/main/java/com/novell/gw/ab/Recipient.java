package com.novell.gw.ab;

/**
 * Wraps a native recipient handle, which is released by dispose or, if dispose is never called, by
 * finalize.
 */
public class Recipient
{
	/**
	 * No copy type
	 */
	public static final int COPY_TYPE_NONE = 0;
	
	/**
	 * The message recipient is a "To" recipient
	 */
	public static final int COPY_TYPE_TO = 0x00000001;
	
	/**
	 * The message recipient is a "CC" recipient
	 */
	public static final int COPY_TYPE_CC = 0x00000002;
	
	/**
	 * The message recipient is a "BC" recipient
	 */
	public static final int COPY_TYPE_BC = 0x00000004;
	
	/**
	 * The default recipient
	 */
	public static final int COPY_TYPE_DEFAULT = COPY_TYPE_TO;
	
	/**
	 * Reply to the sender
	 */
	public static final int COPY_TYPE_REPLY_TO = 0x00008000;
	
	private static native int create( int pAddressable, int copyType );
	private native void dispose( int pGWRecipient );
	private native int getAddressable( int pGWRecipient );
	private native int getCopyType( int pGWRecipient );
	private native boolean isSameAddress( int pGWRecipient, int pAddressable);
	private native static boolean isSameAddressStatic( int pAddressable1, int pAddressable2 );
	private native boolean isUnresolved( int pGWRecipient );
	private native void setUnresolved( int pGWRecipient, boolean unresolved );
	
	/**
	 * The C handle for the recipinet
	 */
	private int pGWRecipient = 0;
	
	/**
	 * The Addressable object for the recipient
	 */
	private Addressable addressable;
	
	/**
	 * The copy type
	 */
	private int copyType;
	
	/**
	 * Constructor
	 * 
	 * @param addressable
	 */
	public Recipient( Addressable addressable )
	{
		this( addressable, COPY_TYPE_DEFAULT );
	}
	
	/**
	 * Constructor
	 * 
	 * @param addressable
	 * @param copyType
	 */
	public Recipient( Addressable addressable, int copyType )
	{
		// A null addressable throws NullPointerException here, and a 0 handle from create throws
		// it in the int constructor.
		this( create( addressable.getAddressablePointer(), copyType ) );
		
		// Address instances are not kept, so getAddressable later builds a new Address from the
		// native handle. Any other Addressable is returned exactly as given.
		if( !(addressable instanceof Address) )
		{
			this.addressable = addressable;
		}
	}
	
	/**
	 * Constructor
	 * 
	 * @param pGWRecipient
	 */
	public Recipient( int pGWRecipient )
	{
		if( pGWRecipient == 0 )
		{
			throw new NullPointerException();
		}
		
		this.pGWRecipient = pGWRecipient;
	}
	
	/**
	 * Gets the recipient's address
	 */
	public Addressable getAddressable()
	{
		// Built once from the native handle and then cached.
		if( addressable == null )
		{
			addressable = new Address( getAddressable( pGWRecipient ) );
		}
		
		return addressable;
	}
	
	/**
	 * Gets the recipient's copy type <p>
	 * 
	 * @return the copy type
	 */
	public int getCopyType()
	{
		// 0 means not yet fetched, which is the same value as COPY_TYPE_NONE, so a recipient of
		// that type asks native code on every call.
		if( copyType == 0 )
		{
			copyType = getCopyType( pGWRecipient );
		}
		return copyType;
	}
	
	/**
	 * Gets the C pointer for the recipient
	 */
	public int getPointer()
	{
		return pGWRecipient;
	}
	
	/**
	 * Determines if the recipient is considered "unresolved"
	 */
	public boolean isUnresolved()
	{
		return isUnresolved( pGWRecipient );
	}
	
	/**
	 * Determine if the recipient is the same address
	 */
	public boolean isSameAddress( Addressable other )
	{
		// A null other throws NullPointerException.
		return isSameAddress( pGWRecipient, other.getAddressablePointer() );
	}
	
	/**
	 * Determine if two addressable are the same address
	 */
	public static boolean isSameAddress( Addressable addressable, Addressable other )
	{
		return isSameAddressStatic( addressable.getAddressablePointer(), other.getAddressablePointer() );
	}
	
	/**
	 * Sets whether the recipient is unresolved
	 */
	void setUnresolved( boolean unresolved )
	{
		setUnresolved( pGWRecipient, unresolved );
	}
	
	/**
	 * Frees the resources used by the object
	 */
	public void dispose()
	{
		if( pGWRecipient != 0 )
		{
			dispose( pGWRecipient );
			pGWRecipient = 0;
		}
	}
	
	/**
	 * Frees the resources used by the object
	 */
	protected void finalize()
		throws Throwable
	{
		// dispose does nothing if it has already run.
		dispose();
		
		super.finalize();
	}
}
