/*
 * Exposes the settings of one POP3-style mail account, which are held in native code, as Java
 * getters and setters over an account handle. Each public method passes the inherited pAccount
 * handle to a private native overload and returns its result unchanged, so the object holds no
 * settings of its own. The folder is the only setting this class exchanges as an object in both
 * directions. getFolder turns a native pointer into a Folder through DataStore.getFolder, and
 * setFolder sends a Folder's pointer back. Unlike the other two shown account classes, it has no
 * folder-list methods and no headers-only or sync-on-select settings.
 */
package com.novell.gw.account;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

public class Pop3Account extends Account
{
	/**
	 * Package access, so only code in com.novell.gw.account can create POP3 accounts.
	 */
	Pop3Account(int pAccount, DataStore dataStore)
	{
		// Must run first so that Account holds the handle that every accessor below reads as
		// pAccount.
		super(pAccount, dataStore);
		// Overwrites the inherited type with 1, which differs from the 2 and 4 set by ImapAccount
		// and NntpAccount.
		type = 1;
	}
	/**
	 * Folders cross the native boundary as int pointers; a 0 from this call is read by the public
	 * getFolder as no folder.
	 */
	private native int getFolder(int handle);
	private native boolean getLeaveCopyOnServer(int handle);
	private native boolean getRemoveMessagesAfterPurge(int handle);

	/**
	 * Receives the int taken from Folder.getPointer in the public setFolder, not a Folder object.
	 */
	private native void setFolder(int handle, int pFolder);
	private native void setLeaveCopyOnServer(int handle, boolean value);
	private native void setRemoveMessagesAfterPurge(int handle, boolean value);

	private native String getIncomingServer(int handle);
	private native String getIncomingServerLoginName(int handle);
	private native String getIncomingServerPassword(int handle);
	private native int getIncomingServerPort(int handle);
	private native String getIncomingServerSSLCertId(int handle);
	private native boolean getIncomingServerUseSSL(int handle);
	private native String getOutgoingServer(int handle);
	private native String getOutgoingServerLoginName(int handle);
	private native String getOutgoingServerPassword(int handle);
	private native int getOutgoingServerPort(int handle);
	private native boolean getOutgoingServerRequiresAuth(int handle);
	private native String getOutgoingServerSSLCertId(int handle);
	private native boolean getOutgoingServerUseSSL(int handle);
	private native int getRemoveAfterNumDays(int handle);
	private native boolean getRemoveAfterNumDaysState(int handle);
	private native int getServerTimeout(int handle);
	private native boolean getUseIncomingAuthForOutgoing(int handle);
	private native boolean getUseSecurePasswordAuth(int handle);
	private native void setIncomingServer(int handle, String value);
	private native void setIncomingServerLoginName(int handle, String value);
	private native void setIncomingServerPassword(int handle, String value);
	private native void setIncomingServerPort(int handle, int value);
	private native void setIncomingServerSSLCertId(int handle, String value);
	private native void setIncomingServerUseSSL(int handle, boolean value);
	private native void setOutgoingServer(int handle, String value);
	private native void setOutgoingServerLoginName(int handle, String value);
	private native void setOutgoingServerPassword(int handle, String value);
	private native void setOutgoingServerPort(int handle, int value);
	private native void setOutgoingServerRequiresAuth(int handle, boolean value);
	private native void setOutgoingServerSSLCertId(int handle, String value);
	private native void setOutgoingServerUseSSL(int handle, boolean value);
	private native void setRemoveAfterNumDays(int handle, int value);
	private native void setRemoveAfterNumDaysState(int handle, boolean value);
	private native void setServerTimeout(int handle, int value);
	private native void setUseIncomingAuthForOutgoing(int handle, boolean value);
	private native void setUseSecurePasswordAuth(int handle, boolean value);
	/**
	 * These two name their parameter pAccount rather than handle, but they get the same account
	 * handle.
	 */
	private native boolean getShowDetailedErrorMessages(int pAccount);
	private native void setShowDetailedErrorMessages(int pAccount, boolean value);


	/**
	 * Returns null when the native pointer is 0. Any other pointer is resolved through the static
	 * DataStore.getFolder rather than the DataStore instance given to the constructor.
	 */
	public Folder getFolder() 
	{
		Folder ret = null;
		int pFolder = getFolder(pAccount);

		if(pFolder != 0)
			ret = DataStore.getFolder(pFolder);

		return ret;
	}

	public boolean getLeaveCopyOnServer() { return getLeaveCopyOnServer(pAccount); }
	public boolean getRemoveMessagesAfterPurge() { return getRemoveMessagesAfterPurge(pAccount); }
	/**
	 * fld.getPointer() is evaluated before the native call. A null fld therefore throws
	 * NullPointerException in Java, and nothing reaches native code.
	 */
	public void setFolder( Folder fld) { setFolder(pAccount,fld.getPointer()); }
	public void setLeaveCopyOnServer(boolean value) { setLeaveCopyOnServer(pAccount,value); }
	public void setRemoveMessagesAfterPurge(boolean value) { setRemoveMessagesAfterPurge(pAccount,value); }


	@Override
	public String getIncomingServer() { return getIncomingServer(pAccount); } 
	public String getIncomingServerLoginName() { return getIncomingServerLoginName(pAccount); } 
	public String getIncomingServerPassword() { return getIncomingServerPassword(pAccount); } 
	public int getIncomingServerPort() { return getIncomingServerPort(pAccount); } 
	public String getIncomingServerSSLCertId() { return getIncomingServerSSLCertId(pAccount); } 
	public boolean getIncomingServerUseSSL() { return getIncomingServerUseSSL(pAccount); } 
	public String getOutgoingServer() { return getOutgoingServer(pAccount); } 
	public String getOutgoingServerLoginName() { return getOutgoingServerLoginName(pAccount); } 
	public String getOutgoingServerPassword() { return getOutgoingServerPassword(pAccount); } 
	public int getOutgoingServerPort() { return getOutgoingServerPort(pAccount); } 
	public boolean getOutgoingServerRequiresAuth() { return getOutgoingServerRequiresAuth(pAccount); } 
	public String getOutgoingServerSSLCertId() { return getOutgoingServerSSLCertId(pAccount); } 
	public boolean getOutgoingServerUseSSL() { return getOutgoingServerUseSSL(pAccount); } 
	/**
	 * The day count and its state are separate natives, so reading one says nothing about the
	 * other.
	 */
	public int getRemoveAfterNumDays() { return getRemoveAfterNumDays(pAccount); } 
	public boolean getRemoveAfterNumDaysState() { return getRemoveAfterNumDaysState(pAccount); } 
	public int getServerTimeout() { return getServerTimeout(pAccount); } 
	public boolean getUseIncomingAuthForOutgoing() { return getUseIncomingAuthForOutgoing(pAccount); } 
	public boolean getUseSecurePasswordAuth() { return getUseSecurePasswordAuth(pAccount); } 
	public void setIncomingServer( String value) { setIncomingServer(pAccount,value); } 
	public void setIncomingServerLoginName( String value) { setIncomingServerLoginName(pAccount,value); } 
	public void setIncomingServerPassword( String value) { setIncomingServerPassword(pAccount,value); } 
	/**
	 * The port goes to native code unchecked; no range such as 1 to 65535 is applied here.
	 */
	public void setIncomingServerPort( int value) { setIncomingServerPort(pAccount,value); } 
	public void setIncomingServerSSLCertId( String value) { setIncomingServerSSLCertId(pAccount,value); } 
	public void setIncomingServerUseSSL(boolean value) { setIncomingServerUseSSL(pAccount,value); } 
	public void setOutgoingServer( String value) { setOutgoingServer(pAccount,value); } 
	public void setOutgoingServerLoginName( String value) { setOutgoingServerLoginName(pAccount,value); } 
	public void setOutgoingServerPassword( String value) { setOutgoingServerPassword(pAccount,value); } 
	public void setOutgoingServerPort( int value) { setOutgoingServerPort(pAccount,value); } 
	/**
	 * Each setter is a single native call with no Java-side validation. Keeping related settings
	 * such as this flag and setUseIncomingAuthForOutgoing consistent is left to the caller.
	 */
	public void setOutgoingServerRequiresAuth(boolean value) { setOutgoingServerRequiresAuth(pAccount,value); } 
	public void setOutgoingServerSSLCertId( String value) { setOutgoingServerSSLCertId(pAccount,value); } 
	public void setOutgoingServerUseSSL(boolean value) { setOutgoingServerUseSSL(pAccount,value); } 
	/**
	 * Writes only the count; setRemoveAfterNumDaysState below is a separate call.
	 */
	public void setRemoveAfterNumDays( int value) { setRemoveAfterNumDays(pAccount,value); } 
	public void setRemoveAfterNumDaysState(boolean value) { setRemoveAfterNumDaysState(pAccount,value); } 
	public void setServerTimeout( int value) { setServerTimeout(pAccount,value); } 
	public void setUseIncomingAuthForOutgoing( boolean value) { setUseIncomingAuthForOutgoing(pAccount,value); } 
	public void setUseSecurePasswordAuth( boolean value) { setUseSecurePasswordAuth(pAccount,value); } 
	public boolean getShowDetailedErrorMessages() { return getShowDetailedErrorMessages(pAccount); }
	/**
	 * Forwards through the native pair declared above, which take the handle under the name
	 * pAccount.
	 */
	public void setShowDetailedErrorMessages( boolean value) { setShowDetailedErrorMessages(pAccount,value); } 
}
