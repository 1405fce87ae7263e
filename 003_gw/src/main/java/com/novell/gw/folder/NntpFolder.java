package com.novell.gw.folder;

import com.novell.gw.engine.ItemListFilter;

/**
 *  Manages the contents of the Network News folder.
 */
public class NntpFolder extends Folder
{
	
	/**
	 * No native folder pointer is passed; construction is left to Folder.
	 */
	public NntpFolder() {
	}

	NntpFolder(int pGWFolder) {
		super(pGWFolder);
	}
	
	/**
	 *  Gets the account override setting that allows the server to override 
	 *  the use of the account specific setting and to download the 
	 *  header only.
	 *
	 *  @return   true Download header only.
	 */
	public boolean getAccountOverrideHeadersOnly() {
		return getNntpAccountOverrideHeadersOnly();
	}

	/**
	 *  Gets the account override setting that allows the server to override 
	 *  the use of the account specific setting of the oldest message in number 
	 *  of days to be downloaded.
	 *
	 *  @return  number of days.
	 */
	public int getAccountOverrideMaxDaysOldMessages() {
		// Returned as the native value, with no range check.
		return getNntpAccountOverrideMaxDaysOldMessages();
	}

	/**
	 *  Gets the account override flag that allows the server to override 
	 *  the use of the account specific setting and to view new messages only.
	 *
	 *  @return   true if should view new only.
	 */
	public boolean getAccountOverrideViewNewOnly() {
		return getNntpAccountOverrideViewNewOnly();
	}

	/**
	 *  Gets the account override flag that allows the server override 
	 *  the use of the account specific setting and to view deleted messages only.
	 *
	 *  @return   true if should view deleted items.
	 */
	public boolean getAccountOverrideShowingDeletedItems() {
		return getNntpAccountOverrideShowingDeletedItems();
	}

	/**
	 *  Gets the account override setting that allows the server to override 
	 *  the use of the server specific or global setting and to enable the use 
	 *  of all account settings. 
	 *
	 *  @return   true if account settings should be used all settings.
	 */
	public boolean getAccountOverrideUseAccountSettings() {
		return getNntpAccountOverrideUseAccountSettings();
	}

	/**
	 *  Resets the Network News folder.
	 *  <ul>
	 * 	<li> true to reset all NNTP indexes. </li>
	 * 	<li> false to reset only the newly added NNTP indexes. 
	 *			This value is more appropriate for users. </li>
	 *  </ul>
	 *
	 *  @param  fullReset  boolean full reset. 
	 */
	public void reset(boolean fullReset) {
		resetNntpFolder(fullReset);
	}
	
	/**
	 *  Sets the various account overrides
	 *
	 *	@param  headerDownloadOnly   download header only
	 *  @param  daysOldMessages      maximum date of oldest message to be retrieved
	 *  @param  newOnly              view new only
	 *  @param  deletedItems         view deleted items
	 *  @param  accountOverride      override the account setting
	 */
	public void setAccountOverrides(boolean headerDownloadOnly, int daysOldMessages,
							boolean newOnly, boolean deletedItems, boolean accountOverride) {
		// All five overrides are written in one call and there are no per-field setters. To keep a
		// value, pass the current one from the matching getter.
		setNntpAccountOverrides(headerDownloadOnly, daysOldMessages, newOnly,
									deletedItems, accountOverride);
	}

	/**
	 *  Finds a folder in the Network News folder that matches the 
	 *  specified filter.
	 *
	 *  @param   filter  the search filter.
	 *
	 *  @return  the matching folder or null.
	 */ 
	public Folder find(ItemListFilter filter) {
		// A null filter is sent to native code as a zero pointer.
		int pFolder = find(pGWFolder, filter != null ? filter.getPointer() : 0);
		return createFolder(pFolder);
	}

	/**
	 *  Find the item matching the search criteria.
	 *
	 *  @param  searchField  the search field.
	 *
	 *  @param  searchValue  the search value.
	 * 
	 *  @return  the matching folder or null.
	 */ 
	public Folder find(String searchField, String searchValue) {
		int pFolder = find2(pGWFolder, searchField, searchValue);
		return Folder.createFolder(pFolder);
	}

	/**
	 * Native code
	 */
	private native int find(int pGWFolder, int pGWItemListFilter);
	/**
	 * The distinct name leaves only one native method called find. JNI can then bind both with
	 * short symbol names, without argument signatures.
	 */
	private native int find2(int pGWFolder, String searchField, String searchValue);
	
}
