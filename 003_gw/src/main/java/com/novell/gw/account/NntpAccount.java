/*
 * Exposes the settings of one NNTP-style news account, which are held in native code, through Java
 * getters and setters. Each public method forwards the inherited pAccount handle to a private
 * native overload and returns its result unchanged, so nothing is cached on the Java side.
 * getFolder maps a nonzero native folder pointer to a Folder through the static
 * DataStore.getFolder. Three list methods wrap native list handles in AccountFolderList objects.
 * Unlike ImapAccount and Pop3Account, it has no outgoing-server settings, and old-message and
 * removal rules are set through separate calls or one combined batch call.
 */
package com.novell.gw.account;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

public class NntpAccount extends Account
{
	/* package protected constructor */
	NntpAccount(int pAccount, DataStore dataStore)
	{	
		// Hands the handle and data store to Account so that every accessor can read the handle
		// back as pAccount.
		super(pAccount, dataStore);
		// Overwrites the inherited type after super returns, with 4, which differs from the 1 and
		// 2 set by Pop3Account and ImapAccount.
		type = 4;
	}

	/**
	 * The two is-prefixed natives follow the same handle-first pattern as the get methods, and the
	 * public methods keep those names.
	 */
	private native boolean isDontGetOldMessages(int handle);
	private native boolean isRequiresAuthenticate(int handle);
	private native boolean getAutoWatchMyPostings(int handle);
	private native boolean getExpandThreads(int handle);
	private native int getFolder(int handle);
	private native int getMaxDaysOldMessages(int handle);
	private native int getNumMessagesPerDownload(int handle);
	private native int getAllNNTPFolders(int handle);
	private native int getNewNNTPFolders(int handle);
	private native int getSubscribedNNTPFolders(int handle);
	private native void setAutoWatchMyPostings(int handle, boolean value);
	private native void setExpandThreads(int handle, boolean value);
	private native void setNumMessagesPerDownload(int handle, int value);
	private native void setRequiresAuthenticate(int handle, boolean value);
	/**
	 * Takes the handle and then four positional values, whose order must match the public
	 * setBatchSettings that forwards them.
	 */
	private native void setBatchSettings(int handle, boolean one, int two, boolean three, int four);
	/**
	 * These four name their first parameter pAccount instead of handle, but the public setters
	 * pass them the same account handle.
	 */
	private native void setDontGetOldMessages(int pAccount, boolean flag);
	private native void setMaxDaysOldMessages(int pAccount, int days);
	private native void setRemoveAfterNumDays(int pAccount, int days);
	private native void setRemoveAfterNumDaysState(int pAccount, boolean flag);
	private native boolean getHeadersOnly(int handle);
	private native String getIncomingServer(int handle);
	private native String getIncomingServerLoginName(int handle);
	private native String getIncomingServerPassword(int handle);
	private native int getIncomingServerPort(int handle);
	private native String getIncomingServerSSLCertId(int handle);
	private native boolean getIncomingServerUseSSL(int handle);
	private native int getRemoveAfterNumDays(int handle);
	private native boolean getRemoveAfterNumDaysState(int handle);
	private native int getServerTimeout(int handle);
	private native boolean getSyncWhenFolderSelected(int handle);
	private native void setHeadersOnly(int handle, boolean value);
	private native void setIncomingServer(int handle, String value);
	private native void setIncomingServerLoginName(int handle, String value);
	private native void setIncomingServerPassword(int handle, String value);
	private native void setIncomingServerPort(int pAccount, int value);
	private native void setIncomingServerSSLCertId(int handle, String value);
	private native void setIncomingServerUseSSL(int handle, boolean value);
	private native void setServerTimeout(int handle, int value);
	private native void setSyncWhenFolderSelected(int handle, boolean value);
	private native boolean getShowDetailedErrorMessages(int pAccount);
	private native void setShowDetailedErrorMessages(int pAccount, boolean value);
	//public 

	public boolean isDontGetOldMessages()   { return isDontGetOldMessages(pAccount);  }
	/**
	 * Like every public accessor here, this forwards pAccount and returns the native value, so a
	 * change made in native code shows on the next call.
	 */
	public boolean isRequiresAuthenticate() { return isRequiresAuthenticate(pAccount);  }
	public boolean getAutoWatchMyPostings() { return getAutoWatchMyPostings(pAccount);  }
	public boolean getExpandThreads() { return getExpandThreads(pAccount);  }
	/**
	 * Returns null if the native call gives 0; any other pointer is looked up through the static
	 * DataStore.getFolder.
	 */
	public Folder getFolder() 
	{
		Folder ret = null;
		int pFolder = getFolder(pAccount);

		if(pFolder != 0)
			ret = DataStore.getFolder(pFolder);

		return ret;
	}
	public int getMaxDaysOldMessages() { return getMaxDaysOldMessages(pAccount);  }
	public int getNumMessagesPerDownload()  { return getNumMessagesPerDownload(pAccount);  }

	/**
	 * Wraps whatever handle the native call returns, including 0, in a new AccountFolderList on
	 * every call; the new and subscribed variants follow the same pattern.
	 */
	public AccountFolderList getAllNNTPFolders() 
	{
		int pList =  getAllNNTPFolders(pAccount);
		return new AccountFolderList(pList);
	}
	public AccountFolderList getNewNNTPFolders() 
	{
		int pList =  getNewNNTPFolders(pAccount);

		return new AccountFolderList(pList);
	}
	public AccountFolderList getSubscribedNNTPFolders() 
	{

		int pList = getSubscribedNNTPFolders(pAccount);

		return new AccountFolderList(pList);
	}
	public void setAutoWatchMyPostings(boolean value) {  setAutoWatchMyPostings(pAccount, value);  }
	public void setExpandThreads(boolean value) {  setExpandThreads(pAccount, value);  }
	public void setNumMessagesPerDownload(int value) {  setNumMessagesPerDownload(pAccount, value);  }
	public void setRequiresAuthenticate(boolean value) {  setRequiresAuthenticate(pAccount, value);  }
	public void setDontGetOldMessages(boolean value) {  setDontGetOldMessages(pAccount, value);  }
	/**
	 * The day limit and the flag read by isDontGetOldMessages are written by separate native
	 * calls, so setting both takes two calls.
	 */
	public void setMaxDaysOldMessages(int value) {  setMaxDaysOldMessages(pAccount, value);  }
	public void setRemoveAfterNumDays(int value) {  setRemoveAfterNumDays(pAccount, value);  }
	/**
	 * The removal day count and its state are stored through separate natives and read back
	 * separately by getRemoveAfterNumDays and getRemoveAfterNumDaysState.
	 */
	public void setRemoveAfterNumDaysState(boolean value) {  setRemoveAfterNumDaysState(pAccount, value);  }
	/**
	 * Passes one, two, three and four straight through in the same order. Swapping the two
	 * booleans or the two ints still compiles, so callers must keep that order.
	 */
	public void setBatchSettings(boolean one, int two, boolean three, int four) {  setBatchSettings(pAccount, one, two, three, four);  }

	public boolean getHeadersOnly() { return getHeadersOnly(pAccount);  }
	@Override
	public String getIncomingServer() { return getIncomingServer(pAccount);  }
	public String getIncomingServerLoginName() { return getIncomingServerLoginName(pAccount);  }
	public String getIncomingServerPassword()  { return getIncomingServerPassword(pAccount);  }
	public int getIncomingServerPort() { return getIncomingServerPort(pAccount);  }
	public String getIncomingServerSSLCertId() { return getIncomingServerSSLCertId(pAccount);  }
	public boolean getIncomingServerUseSSL() { return getIncomingServerUseSSL(pAccount);  }
	public int getRemoveAfterNumDays()  { return getRemoveAfterNumDays(pAccount);  }
	public boolean getRemoveAfterNumDaysState( ) { return getRemoveAfterNumDaysState(pAccount);  }
	public int getServerTimeout( ) { return getServerTimeout(pAccount);  }
	public boolean getSyncWhenFolderSelected( ) { return getSyncWhenFolderSelected(pAccount);  }
	public void setHeadersOnly(boolean value ) {  setHeadersOnly(pAccount, value);  }
	public void setIncomingServer(String value) {  setIncomingServer(pAccount, value);  }
	public void setIncomingServerLoginName(String value) {  setIncomingServerLoginName(pAccount, value);  }
	public void setIncomingServerPassword(String value ) { setIncomingServerPassword(pAccount, value);  }
	/**
	 * The port is forwarded unchecked; its native parameter is named pAccount but receives the
	 * handle.
	 */
	public void setIncomingServerPort(int value)  {  setIncomingServerPort(pAccount, value);  }
	public void setIncomingServerSSLCertId(String value ) {  setIncomingServerSSLCertId(pAccount, value);  }
	public void setIncomingServerUseSSL(boolean value) { setIncomingServerUseSSL(pAccount, value);  }
	public void setServerTimeout(int value ) {  setServerTimeout(pAccount, value);  }
	public void setSyncWhenFolderSelected(boolean value) { setSyncWhenFolderSelected(pAccount, value);  }
	public boolean getShowDetailedErrorMessages() { return getShowDetailedErrorMessages(pAccount); }
	public void setShowDetailedErrorMessages(boolean value) { setShowDetailedErrorMessages(pAccount, value); }
}
