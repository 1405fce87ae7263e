package com.novell.gw.engine;

/**
 * The TransferAttachments class is used in the Drag and Drop/Dataflavors
 * functionality of the GroupWise Java SDK. It is used to move data from
 * the GroupWise data space to the Java data space.
 * @see com.novell.gw.engine
 */
public class TransferAttachments extends TransferData
{
	int pAttachData = 0;

	private native void dispose( int pAttachData );

	/**
	 * A zero native pointer is rejected as null.
	 */
	public TransferAttachments( int pAttachData )
	{
		if ( pAttachData == 0 )
			throw new NullPointerException();
		this.pAttachData = pAttachData;
	}
	
	public int getPointer()
	{
		return pAttachData;
	}
	
	/**
	 * Releases data resources held by the TransferAttachments instance.
	 */
	public void dispose()
	{
		// The zero check and the reset make dispose() safe to call more than once.
		if ( pAttachData != 0 )
		{
			dispose( pAttachData );
			pAttachData = 0;
		}
	}

	/**
	 * This calls dispose(), and super.finalize() calls it again. The second call does nothing
	 * because pAttachData is already 0.
	 */
	protected void finalize() throws Throwable
	{
		dispose();
		super.finalize();
	}
}
