package com.novell.gw.admin.gwac;

/**
 * class called from JNI routines.
 * To facilitate calling the JNI routines a class is needed to define
 * them.  Here they are.
 *
 */
public class  IOAssocs
{
// 2 selects the WebAccess routines, anything else the GWIA ones
private int gatewayType;

	/**
	 * A gwType of 2 selects the WebAccess routines; any other value, including 0 or negative,
	 * falls through to the GWIA ones.
	 */
	public IOAssocs(int gwType)
	{
		gatewayType = gwType;
	} //IOAssocs()

	public boolean cursorCheck()
	{
		if ( gatewayType == 2 )
		{
			return( cursorCheckWebAcc() );
		}
		else
		{
			return( cursorCheckGWIA() );
		}
	} //cursorCheck()


	public int getInitDef( GwacDef gwacDefinition )
	{
		if ( gatewayType == 2 )
		{
			return( getInitDefWebAcc( gwacDefinition ) );
		}
		else
		{
			return( getInitDefGWIA( gwacDefinition ) );
		}
	} //getInitDef()

	public CAssocObject getNext()
	{
		if ( gatewayType == 2 )
		{
			return( getNextWebAcc() );
		}
		else
		{
			return( getNextGWIA() );
		}
	} //getNext()

	public void getDone()
	{
		if ( gatewayType == 2 )
		{
			getDoneWebAcc();
		}
		else
		{
			getDoneGWIA();
		}
	}

	/**
	 * Implemented natively; a call throws UnsatisfiedLinkError unless a library binding these
	 * names has been loaded.
	 */
	public native boolean cursorCheckWebAcc();
	public native boolean cursorCheckGWIA();
	public native int getInitDefWebAcc( GwacDef gwacDefinition );
	public native int getInitDefGWIA( GwacDef gwacDefinition );
	public native CAssocObject getNextWebAcc();
	public native CAssocObject getNextGWIA();
	public native void getDoneWebAcc();
	public native void getDoneGWIA();

} //IOAssocs
