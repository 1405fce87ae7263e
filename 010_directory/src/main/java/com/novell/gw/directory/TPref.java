/*
 * Wraps native preference data identified by two int values, and nearly every operation is a
 * native method. Storage is released through cleanup, called either from delTPreferences or from
 * finalize. Both paths zero the two fields even if cleanup throws. prefCommit commits and then
 * checks the native I/O status. getLockOrSetLevel and flagFromLockLevel translate between
 * attribute flag bits and small level numbers.
 */
package com.novell.gw.directory;

import javax.naming.CommunicationException;

public class TPref
{
	private int ptr = 0 ;
	private int pfldArray = 0 ;

	private static native void initIDs() ;
	/**
	 * initIDs runs once, when the class is initialised, before any instance exists.
	 */
	static
	{	initIDs() ;
	}

	TPref (int ptr, int pfldArray)
	{	this.ptr = ptr ;
		this.pfldArray = pfldArray ;
	}

	private native void cleanup () ;
	public void delTPreferences ()
	{	try
		{	cleanup () ;
		}
		finally
		{	ptr = 0 ;
			pfldArray = 0 ;
		}
	}
	protected void finalize() throws Throwable
	{	try
		{	cleanup () ;
		}
		finally
		{	ptr = 0 ;
			pfldArray = 0 ;
			super.finalize() ;
	}	}

	public native void deleteAttr (int objectType) ;

	public native boolean getGroupData (int objectType) ;

	public native boolean getGroupDataByPlatform (int family, int platform) ;

	public native void releaseGroupData (boolean fLock) ;

	public native void releaseGroupDataByPlatform (boolean fLock, int platform) ;

	public native int getAttrFlags (int objectType) ;
	public native String getAttrString (int objectType) ;
	public native int getAttrInt (int objectType) ;
	public native void setAttr (int objectType, String attr, int flags) ;
	public native void setAttr (int objectType, int attr, int flags) ;

	public native int setPassword (String userName, String password, int wflags) ;

	private native int getIOStatus () ;
	/**
	 * Only the high byte is tested: 0x8205 masks to 0x8200 and throws with the message "
	 * (0x8205)", while 0x8305 passes.
	 */
	private void checkIOStatus () throws CommunicationException
	{	int status = getIOStatus () ;
		// any status in the 0x82xx range is treated as fatal
		if ((status & 0xff00) == 0x8200 )
		{	String statusS = "  (0x" + Integer.toHexString(status).toUpperCase () + ")" ;
			throw new CommunicationException (statusS) ;
	}	}

	private native void commit () ;
	public void prefCommit () throws CommunicationException
	{	commit () ;
		checkIOStatus () ;
	}

	public int getLockOrSetLevel (int objectType)
	{	int rightsLevel = 0 ;
		int flags = getAttrFlags (objectType) ;

		// Bit 1 is checked before bit 8, and 0x20 before 0x40 before 0x80. For example, 0x41 gives
		// 6, 0x28 gives 2, and flags with neither 1 nor 8 set give 0.
		if ((flags & 1) != 0)
		{	if ((flags & 0x20) != 0)
				rightsLevel = 5 ;
			else if ((flags & 0x40) != 0)
				rightsLevel = 6 ;
			else if ((flags & 0x80) != 0)
				rightsLevel = 7 ;
		}
		else
		{	if ((flags & 8) != 0)
			{	if ((flags & 0x20) != 0)
					rightsLevel = 2 ;
				else if ((flags & 0x40) != 0)
					rightsLevel = 3 ;
				else if ((flags & 0x80) != 0)
					rightsLevel = 4 ;
			}
		}
		return rightsLevel ;
	}

	public int flagFromLockLevel (int level)
	{	int flag = 0 ;
		// Returns one of the two bits getLockOrSetLevel branches on: 8 for level 0, and 1 for any
		// other value, negatives included.
		if (level == 0)
			flag = 8 ;
		else
			flag = 1 ;
		return flag ;
	}
}
