package com.novell.gw.ab;

/**
 * Wraps a native distribution list handle. The handle is released by dispose or, if dispose is
 * never called, by finalize.
 */
public class DistributionList
{
	/**
	 * Creates a Distribution List
	 * 
	 * @return the C handle to the distribution list
	 */
	private static native int create();

	/**
	 * Adds a recipient to the distribution list
	 * 
	 * @param pGWDistributionList the C handle to the distribution list
	 * @param pGWRecipient the C handle to the recipient
	 */
	private native void addRecipient( int pGWDistributionList,
										int pGWRecipient );

	/**
	 * Disposes of the distribution list
	 * 
	 * @param pGWDistributionList the C handle to the distribution list
	 */
	private native void dispose( int pGWDistributionList );

	/**
	 * Gets a recipient from the distribution list
	 * 
	 * @param pGWDistributionList the C handle to the distribution list
	 * @param index the index of the recipient to get
	 * @return the C handle to the recipient
	 */
	private native int getRecipient( int pGWDistributionList, int index );

	/**
	 * Gets the number of recipients in the distribution list
	 * 
	 * @param pGWDistributionList the C handle to the distribution list
	 * @return the number of recipients in the distribution list
	 */
	private native int getSize( int pGWDistributionList );

	/**
	 * The C handle to the distribution list
	 */
	private int pGWDistributionList = 0;

	/**
	 * Construct a Distribution List
	 */
	public DistributionList()
	{
		// If native creation returns 0, the handle constructor throws NullPointerException.
		this( create() );
	}

	public DistributionList( int pGWDistributionList )
	{
		if ( pGWDistributionList == 0 )
			throw new NullPointerException();
		this.pGWDistributionList = pGWDistributionList;
	}

	/**
	 * Adds a recipient to the distribution list
	 * 
	 * @param recipient the recipient to add
	 */
	public void addRecipient( Recipient recipient )
	{
		// A null recipient throws NullPointerException before any native call is made.
		addRecipient( pGWDistributionList, recipient.getPointer() );
	}

	/**
	 * Gets the C handle for the distribution list
	 * 
	 * @return the C handle for the distribution list
	 */
	public int getPointer()
	{
		return pGWDistributionList;
	}

	/**
	 * Gets a recipient from the distribution list
	 * 
	 * @param index the index of the recipient to get
	 * @return the recipient
	 */
	public Recipient getRecipient( int index )
	{
		// A 0 handle from native code makes the Recipient constructor throw NullPointerException.
		int pGWRecipient = getRecipient( pGWDistributionList, index );
		return new Recipient( pGWRecipient );
	}
	
	/**
	 * Gets the number of recipients in the distribution list
	 * 
	 * @return the number of recipients in the distribution list
	 */
	public int getSize()
	{
		return getSize( pGWDistributionList );
	}

	/**
	 * Frees the resources used by the distribution list
	 */
	public void dispose()
	{
		if ( pGWDistributionList != 0 )
		{
			dispose( pGWDistributionList );
			pGWDistributionList = 0;
		}
	}

	/**
	 * Frees the resources used by the object
	 */
	protected void finalize()
		throws Throwable
	{
		// dispose zeroes the handle, so after an explicit dispose this call does nothing.
		dispose();

		super.finalize();
	}
}
