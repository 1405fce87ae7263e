/*
 * Exposes the settings of one IMAP-style mail account, which are held in native code, as Java
 * getters and setters. Each public method takes no handle of its own. It passes the inherited
 * pAccount handle to a private native overload of the same name and returns that result unchanged.
 * The class declares no fields, so it keeps no copy of any setting, and every getter reads the
 * native value afresh. getFolder turns a native folder pointer into a Folder through the static
 * DataStore.getFolder, and the four folder-list methods wrap a native list handle in an
 * AccountFolderList. The constructor has package access, so only code in com.novell.gw.account can
 * create instances.
 */
package com.novell.gw.account;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

public class ImapAccount extends Account
{
	/* package protected constructor */
	ImapAccount(int pAccount, DataStore dataStore)
	{
		// Hands the native handle and the data store to Account first, because every accessor
		// below reads that handle back as the inherited pAccount.
		super(pAccount, dataStore);
		// Runs after super returns, so it overwrites any type value Account assigned. The shown
		// subclasses use 1, 2 and 4, which keeps the three account kinds apart.
		type = 2;
	}
	/**
	 * Every private native method takes the raw account handle as its first argument, and each has
	 * a public overload of the same name without it. Their bodies live in native code, so any
	 * range or null checks on the values cannot be seen from Java.
	 */
	private native boolean getDownloadNewOnly(int handle);
	private native boolean getDownloadExternalBodies(int handle);
	private native boolean getExpungeWhenDeleted(int handle);
	private native int getFolder(int handle);
	private native String getRootPath(int handle);
	private native boolean  getShowSubscribedOnly(int handle);
	private native void setDownloadExternalBodies(int handle, boolean value);
	private native void setDownloadNewOnly(int handle, boolean value);
	private native void setExpungeWhenDeleted(int handle, boolean value);
	private native void setRootPath(int handle, String value);
	private native void setShowSubscribedOnly(int handle, boolean value);
	private native boolean getHeadersOnly(int handle);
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
	private native boolean getSyncWhenFolderSelected(int handle);
	private native int getServerTimeout(int handle);
	private native boolean getUseIncomingAuthForOutgoing(int handle);
	private native boolean getUseSecurePasswordAuth(int handle);
	/**
	 * These four return an int handle to a native folder list rather than a Java object; the
	 * public methods near the end of the class wrap that handle.
	 */
	private native int getAllIMAPFolders(int handle);
	private native int getSubscribedIMAPFolders(int handle);
	private native int getSharedIMAPFolders(int handle);
	private native int getPublicIMAPFolders(int handle);
	private native void setHeadersOnly(int handle, boolean value);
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
	private native void setServerTimeout(int handle, int value);
	private native void setSyncWhenFolderSelected(int handle, boolean value);
	private native void setUseIncomingAuthForOutgoing(int handle, boolean value);
	private native void setUseSecurePasswordAuth(int handle, boolean value);
	private native boolean getShowDetailedErrorMessages(int handle);
	/**
	 * Its first parameter is named pAccount rather than handle, but the public wrapper passes it
	 * the same account handle as every other native call.
	 */
	private native void setShowDetailedErrorMessages(int pAccount, boolean value);
	//public 
	public boolean getDownloadNewOnly() { return getDownloadNewOnly(pAccount); }
	/**
	 * Like every public accessor here, this forwards pAccount and returns the native result
	 * without caching. Two calls can therefore differ if native code changes the setting between
	 * them.
	 */
	public boolean getDownloadExternalBodies() { return getDownloadExternalBodies(pAccount); }
	public boolean getExpungeWhenDeleted() { return getExpungeWhenDeleted(pAccount); }
	/**
	 * Returns null when the account has no folder. If the native getFolder reports 0, ret stays
	 * null; any other pointer is resolved through the static DataStore.getFolder, not through the
	 * DataStore instance given to the constructor.
	 */
	public Folder getFolder() 
	{
		Folder ret = null;
		int pFolder = getFolder(pAccount);

		// A pointer of 0 is taken to mean no folder, so DataStore.getFolder is called only with
		// nonzero pointers.
		if(pFolder != 0)
			ret = DataStore.getFolder(pFolder);

		return ret;
	}
	public String getRootPath() { return getRootPath(pAccount); }
	public boolean getShowSubscribedOnly() { return getShowSubscribedOnly(pAccount); }
	public void setDownloadExternalBodies(boolean value) { setDownloadExternalBodies(pAccount, value);}
	public void setDownloadNewOnly(boolean value) { setDownloadNewOnly(pAccount, value); }
	public void setExpungeWhenDeleted(boolean value) { setExpungeWhenDeleted(pAccount, value); }
	/**
	 * The path, including null, goes to native code without any Java-side check.
	 */
	public void setRootPath(String value) { setRootPath(pAccount, value); }
	public void setShowSubscribedOnly(boolean value) { setShowSubscribedOnly(pAccount, value); }

	public boolean getHeadersOnly() { return getHeadersOnly(pAccount); }
	@Override
	public String getIncomingServer()  { return getIncomingServer(pAccount); }
	public String getIncomingServerLoginName()  { return getIncomingServerLoginName(pAccount); }
	public String getIncomingServerPassword()  { return getIncomingServerPassword(pAccount); }
	public int getIncomingServerPort()  { return getIncomingServerPort(pAccount); }
	public String getIncomingServerSSLCertId()  { return getIncomingServerSSLCertId(pAccount); }
	public boolean getIncomingServerUseSSL()  { return getIncomingServerUseSSL(pAccount); }
	public String getOutgoingServer()  { return getOutgoingServer(pAccount); }
	public String getOutgoingServerLoginName()  { return getOutgoingServerLoginName(pAccount); }
	public String getOutgoingServerPassword()  { return getOutgoingServerPassword(pAccount); }
	public int getOutgoingServerPort()  { return getOutgoingServerPort(pAccount); }
	public boolean getOutgoingServerRequiresAuth()  { return getOutgoingServerRequiresAuth(pAccount); }
	public String getOutgoingServerSSLCertId()  { return getOutgoingServerSSLCertId(pAccount); }
	public boolean getOutgoingServerUseSSL()  { return getOutgoingServerUseSSL(pAccount); }
	public boolean getSyncWhenFolderSelected()  { return getSyncWhenFolderSelected(pAccount); }
	public int getServerTimeout()  { return getServerTimeout(pAccount); }
	public boolean getUseIncomingAuthForOutgoing()  { return getUseIncomingAuthForOutgoing(pAccount); }
	public boolean getUseSecurePasswordAuth()  { return getUseSecurePasswordAuth(pAccount); }
	public void setHeadersOnly(boolean value) { setHeadersOnly(pAccount, value); }
	public void setIncomingServer(String value) { setIncomingServer(pAccount, value); }
	public void setIncomingServerLoginName(String value) { setIncomingServerLoginName(pAccount, value); }
	public void setIncomingServerPassword( String value) { setIncomingServerPassword(pAccount, value); }
	/**
	 * The port is forwarded as given; no range such as 1 to 65535 is enforced here.
	 */
	public void setIncomingServerPort( int value) { setIncomingServerPort(pAccount, value); }
	public void setIncomingServerSSLCertId( String value) { setIncomingServerSSLCertId(pAccount, value); }
	public void setIncomingServerUseSSL( boolean value) { setIncomingServerUseSSL(pAccount, value); }
	public void setOutgoingServer( String value) { setOutgoingServer(pAccount, value); }
	public void setOutgoingServerLoginName( String value) { setOutgoingServerLoginName(pAccount, value); }
	public void setOutgoingServerPassword( String value) { setOutgoingServerPassword(pAccount, value); }
	public void setOutgoingServerPort( int value) { setOutgoingServerPort(pAccount, value); }
	public void setOutgoingServerRequiresAuth( boolean value) { setOutgoingServerRequiresAuth(pAccount, value); }
	public void setOutgoingServerSSLCertId( String value) { setOutgoingServerSSLCertId(pAccount, value); }
	public void setOutgoingServerUseSSL( boolean value) { setOutgoingServerUseSSL(pAccount, value); }
	/**
	 * The timeout is forwarded as a bare int, and nothing on the Java side gives it a unit.
	 */
	public void setServerTimeout(int value) { setServerTimeout(pAccount, value); }
	public void setSyncWhenFolderSelected( boolean value) { setSyncWhenFolderSelected(pAccount, value); }
	public void setUseIncomingAuthForOutgoing( boolean value) { setUseIncomingAuthForOutgoing(pAccount, value); }
	public void setUseSecurePasswordAuth( boolean value) { setUseSecurePasswordAuth(pAccount, value); }

	/**
	 * Builds a new AccountFolderList on every call, so two calls give two wrapper objects. The
	 * native handle goes to the wrapper exactly as returned, with none of the test for 0 that
	 * getFolder makes.
	 */
	public AccountFolderList getAllIMAPFolders() 
	{
		int pList = getAllIMAPFolders(pAccount);

		return new AccountFolderList(pList);
	}
	/**
	 * Follows the same pattern as getAllIMAPFolders but reads the subscribed list; the shared and
	 * public variants below differ only in which native list they ask for.
	 */
	public AccountFolderList getSubscribedIMAPFolders() 
	{
		int pList = getSubscribedIMAPFolders(pAccount);

		return new AccountFolderList(pList);
	}
	public AccountFolderList getSharedIMAPFolders() 
	{
		int pList = getSharedIMAPFolders(pAccount);

		return new AccountFolderList(pList);
	}
	public AccountFolderList getPublicIMAPFolders() 
	{
		int pList = getPublicIMAPFolders(pAccount);

		return new AccountFolderList(pList);
	}
	/**
	 * Reads and writes through the native pair declared near the top of the class. The setter's
	 * native parameter is named pAccount but receives the same handle.
	 */
	public boolean getShowDetailedErrorMessages() { return getShowDetailedErrorMessages(pAccount); }
	public void setShowDetailedErrorMessages(boolean value) { setShowDetailedErrorMessages(pAccount, value); }
}
