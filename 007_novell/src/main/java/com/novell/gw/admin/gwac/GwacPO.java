/*
 * Wraps a post office record kept in native memory, reached through the int handle in ptr, with
 * every getter and setter implemented natively. One constructor adopts a handle the caller already
 * holds; the other has native init set one up. Finalization runs native cleanup and then zeroes
 * the handle.
 */
package com.novell.gw.admin.gwac;

import com.novell.gw.util.Debug;

public class GwacPO
{
	/**
	 * Native handle for this record; it is zero once finalization has run.
	 */
	public int ptr;

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////////////////////////////////////////////////////////
    public GwacPO(int ref)
	{
		// Adopts the caller's handle as is; init is not called here.
		ptr = ref;
		Debug.trace("GwacPO.constructor() 1.");
	}
    public GwacPO()
	{
		init();
		Debug.trace("GwacPO.constructor() 2.");		
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// Clean up the resources
	//////////////////////////////////////////////////////////////////////////////////////////////////
	protected void finalize() throws Throwable
	{
		Debug.trace("GwacPO.finalize()");		
		try
		{
			cleanup();
		}
		finally
		{
			// Cleared in finally so the handle is zeroed even when cleanup throws.
			ptr = 0;
			super.finalize();
		}
	}
	
    public native void init();
    public native void cleanup();

    public native String getDomain();
    public native String getPO();
    public native String getGwPath();
    public native String getAdminPath();
    public native String getIPAddr();
    public native String getIPPort();
    public native int getConnectType();
    public native int getPOConnectType();
    public native boolean getIsExt();
    public native void setDomain(String domain);
    public native void setPO(String po);
    public native void setGwPath(String gwPath);
    public native void setAdminPath(String adminPath);
    public native void setIPAddr(String ip_addr);
    public native void setIPPort(String ip_port);
    public native void setConnectType(int val);
    public native void setPOConnectType(int val);
}
