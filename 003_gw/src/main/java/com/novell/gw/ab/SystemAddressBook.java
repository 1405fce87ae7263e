/*
 * Exposes the name format of a system address book and forwards reads and writes with the
 * inherited book handle to native methods. Only the setter declares EngineException.
 */
package com.novell.gw.ab;

import com.novell.gw.engine.EngineException;

public class SystemAddressBook
	extends AddressBook
{
	private native int getNameFormat( int pGWAddressBook );
	private native void setNameFormat( int pGWAddressBook, int nameFormat )
		throws EngineException;
	
	SystemAddressBook( int pGWAddressBook )
	{
	  super( pGWAddressBook );
	}
	
	public int getNameFormat()
	{
		return getNameFormat( pGWAddressBook );
	}
	
	public void setNameFormat( int nameFormat )
		throws EngineException
	{
		setNameFormat( pGWAddressBook, nameFormat );
	}
}
