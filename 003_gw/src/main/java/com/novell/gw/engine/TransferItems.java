package com.novell.gw.engine;

/**
 * The TransferItems class is used in the Drag and Drop/Dataflavors
 * functionality of the GroupWise Java SDK. It is used to move data from
 * the GroupWise data space to the Java data space.
 * @see com.novell.gw.engine
 */
public class TransferItems extends TransferData
{
	int hItemData = 0;

	private native void dispose( int hItemData );

	public TransferItems( int hItemData )
	{
		// A zero native handle is rejected as null.
		if ( hItemData == 0 )
			throw new NullPointerException();
		this.hItemData = hItemData;
	}
	
	/**
	 * Returns a handle to the TransferItems instance.
	 * @return a handle to the TransferItems instance
	 */
	public int getHandle()
	{
		return hItemData;
	}
	
	/**
	 * Releases data resources held by the TransferItems instance.
	 */
	public void dispose()
	{
		// This class has no finalizer of its own, so TransferData's finalizer calls this.
		// Resetting to 0 makes later calls do nothing.
		if ( hItemData != 0 )
		{
			dispose( hItemData );
			hItemData = 0;
		}
	}
}
