package com.novell.gw.account;

import com.novell.gw.engine.DataStore;

/**
 * Wraps a native account pointer. createAccount picks the subclass from the native type code.
 */
public abstract class Account {
	// account types
	public static final int TYPE_NONE				= 0;	// unknown type
	/**
	 * These codes must match what the native getType returns. Codes 5 and 6 have no subclass and
	 * yield null from createAccount.
	 */
	public static final int TYPE_POP3				= 1;
	public static final int TYPE_IMAP				= 2;
	public static final int TYPE_GROUPWISE	= 3;
	public static final int TYPE_NNTP				= 4;
	public static final int TYPE_CAP				= 7;
	
	private static native int getType(int pAccount);
	
	private native boolean canDelete(int pAccount);
	private native boolean canUploadToMaster(int pAccount);
	private native String getEmailAddress(int pAccount);
	private native String getFromText(int pAccount);
	private native boolean getIncludeInFullRetrieve(int pAccount);
	private native String getName(int pAccount);
	private native String getOrganization(int pAccount);
	private native String getReplyAddress(int pAccount);
	private native boolean getUploadToMaster(int pAccount);
	private native String getUserId(int pAccount);
	private native boolean isDefault(int pAccount);
	private native void setDefault(int pAccount);
	private native void setEmailAddress(int pAccount, String value);
	private native void setFromText(int pAccount, String value);
	private native void setIncludeInFullRetrieve(int pAccount, boolean value);
	private native void setName(int pAccount, String value);
	private native void setOrganization(int pAccount, String value);
	private native void setReplyAddress(int pAccount, String value);
	private native void setUploadToMaster(int pAccount, boolean value, boolean b2);
	private native void sync(int pAccount);
	
	public native static String getLastConnectedMsg();
	
	/**
	 * Returns an <code>Account</code> based on type.
	 * @param  pAccount the native pointer of the account
	 * @param  parent the owning data store
	 * @return the <code>Account</code>, or null for an unknown type
	 */
	public static Account createAccount(int pAccount, DataStore parent) {
		// A zero pointer is rejected before any native call receives it.
		if (pAccount == 0)
			throw new NullPointerException();
		Account account = null;
		
		int type = getType(pAccount);
		// Any code not listed, including TYPE_NONE, leaves account null, so callers must check the
		// result.
		switch (type) {
			case TYPE_NNTP:
				account = new NntpAccount(pAccount, parent);
				break;
			case TYPE_POP3:
				account = new Pop3Account(pAccount, parent);
				break;
			case TYPE_IMAP:
				account = new ImapAccount(pAccount, parent);
				break;
			case TYPE_GROUPWISE:
				account = new GroupWiseAccount(pAccount, parent);
				break;
			case TYPE_CAP:
				account = new CapAccount(pAccount, parent);
				break;
		}
		
		return account;
	}
	
	/*
	 * Native pointer to the account
	 */
	protected int pAccount = 0;
	
	protected int type = TYPE_NONE;
	
	protected String fromText;
	protected String name;
	protected String userId;

	private DataStore owner = null;

	/**
	 * Repeats the zero check so that subclasses built without createAccount still never hold
	 * pointer 0.
	 */
	Account(int pAccount, DataStore parent) {
		if (pAccount == 0)
			throw new NullPointerException();
		this.pAccount = pAccount;
		this.owner = parent;
	}
	
	/**
	 * Leaves pAccount at 0 and owner null, so the native-backed methods then receive 0.
	 */
	protected Account() {
	}
	
	/**
	 * Returns whether an account can be deleted.
	 * @return boolean true if the account can be deleted
	 */
	public boolean canDelete() {
		return canDelete(pAccount);
	}
	
	/**
	 * Returns whether items from the account can be uploaded to a master account.
	 * @return boolean true if uploading to a master is possible
	 */
	public boolean canUploadToMaster() {
		return canUploadToMaster(pAccount);
	}	

	/**
	 * Returns the native pointer of the account.
	 * @return int the native pointer
	 */
	public int getPointer() {
		return pAccount;
	}
	
	/**
	 * Returns the email address of the account owner.
	 * @return String the email address
	 */
	public String getEmailAddress() {
		return getEmailAddress(pAccount);
	}
	
	/**
	 * Returns the account description, which is used to populate the
	 * "From:" field for outbound messages.
	 * @return String the "From:" string
	 */
	public String getFromText() {
		// The value is cached after the first native read. A null result is not cached, so each
		// call asks again.
		if (fromText == null) {
			fromText = getFromText(pAccount);
		}
		
		return fromText;
	}
	
	/**
	 * Returns whether to include the account in full retrieves.
	 * @return boolean true if the account is to be included in the full retrieve
	 */
	public boolean getIncludeInFullRetrieve() {
		return getIncludeInFullRetrieve(pAccount);
	}
	
	/**
	 * Returns the address of the server for incoming mail.
	 * @return String the server address
	 */
	public String getIncomingServer() {
		// The base class reports an empty string, not null.
		return "";
	}
	
	/**
	 * Returns the account name.
	 * @return String the account name
	 */
	public String getName() {
		if (name == null) {
			name = getName(pAccount);
		}
		
		return name;
	}
	
	/**
	 * Returns the organization specified in the account.
	 * @return String the organization specified in the account
	 */
	public String getOrganization() {
		return getOrganization(pAccount);
	}
	
	/**
	 * Returns the parent <code>DataStore</code> of the account.
	 * @return DataStore the parent data store
	 */
	public DataStore getParent() {
		return owner;
	}	
	
	/**
	 * Returns the reply-to address.
	 * @return String the reply-to address
	 */
	public String getReplyAddress() {
		return getReplyAddress(pAccount);
	}
	
	/**
	 * Returns the account type.
	 * @return int the account type
	 */
	public int getType() {
		// Asks the native side on each call instead of reading the type field.
		return getType(pAccount);
	}
	
	/**
	 * Returns whether items from the account can be uploaded to a master account.
	 * @return boolean true if items from the account can be uploaded to a master account
	 */
	public boolean getUploadToMaster() {
		return getUploadToMaster(pAccount);
	}
	
	/**
	 * Returns the user ID.
	 * @return String the user ID
	 */
	public String getUserId()	{
		if (userId == null) {
			userId = getUserId(pAccount);
		}
		
		return userId;
	}

	/**
	 * Returns whether the account is the default account.
	 * @return boolean true if the account is the default account
	 */
	public boolean isDefault() {
		return isDefault(pAccount);
	}
	
	/**
	 * Makes this the default account.
	 */
	public void setDefault() {
		setDefault(pAccount);
	}
	
	/**
	 * Sets the email address of the owner of the account.
	 * @param value the email address
	 */
	public void setEmailAddress(String value) {
		setEmailAddress(pAccount, value);
	}
	
	/**
	 * Sets the account description, which is used to populate the
	 * "From:" field for outbound messages.
	 * @param value the "From:" string
	 */
	public void setFromText(String value) {
		setFromText(pAccount, value);
		// Clears the cache so the next getFromText rereads the stored value instead of returning
		// the old one.
		fromText = null;
	}
	
	/**
	 * Sets whether to include the account in full retrieves.
	 */
	public void setIncludeInFullRetrieve(boolean value) {
		setIncludeInFullRetrieve(pAccount, value);
	}
	
	/**
	 * Sets the account name.
	 * @param value the account name
	 */
	public void setName(String value) {
		setName(pAccount, value);
		// Same cache reset as setFromText. userId has no setter, so its cache is never cleared.
		name = null;
	}
	
	/**
	 * Sets the organization.
	 * @param value the organization
	 */
	public void setOrganization(String value) {
		setOrganization(pAccount, value);
	}
	
	/**
	 * Sets the reply-to address.
	 * @param value the reply-to address
	 */
	public void setReplyAddress(String value) {
		setReplyAddress(pAccount, value);
	}
	
	/**
	 * Sets whether items from the account can be uploaded to a master account.
	 * @param value true or false
	 * @param value2 true or false
	 */
	public void setUploadToMaster(boolean value, boolean value2) {
		setUploadToMaster(pAccount, value, value2);
	}

	/**
	 * Synchronizes the account.
	 */
	public void sync() {
		sync(pAccount);
	}
	
}
