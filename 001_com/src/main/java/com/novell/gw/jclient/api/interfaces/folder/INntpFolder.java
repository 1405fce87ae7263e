package com.novell.gw.jclient.api.interfaces.folder;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.folder.NntpFolder;
import com.novell.gw.jclient.api.APIInternal;

/**
 * This interface represents an NNTP folder.
 */
public interface INntpFolder extends IFolder {
	
	@APIInternal
	public NntpFolder getNativeFolder();
	
	/**
	 * Returns true if you can override the "headers only" setting for newsgroups
	 * in this IFolder.
	 * @return true if you can override the "headers only" setting for newsgroups
	 * in this folder, below this level, otherwise false
	 * @see #getAccountOverrideUseAccountSettings
	 */
	public boolean getAccountOverrideHeadersOnly();
	
	/**
	 * Returns an account max days old setting for this folder or returns blank
	 * if you can't override this setting.
	 * @return an account max days old setting for this folder or returns blank
	 * if this setting can't be overridden
	 * @see #getAccountOverrideUseAccountSettings
	 */
	public int getAccountOverrideMaxDaysOldMessages();

	/**
	 * Returns true if you can override the "view only new" setting for newsgroups
	 * in this folder.
	 * @see #getAccountOverrideUseAccountSettings
	 */
	public boolean getAccountOverrideViewNewOnly();

	/**
	 * Returns true if you can override the "show deleted" setting for newsgroups
	 * in this folder.
	 * @see #getAccountOverrideUseAccountSettings
	 */
	public boolean getAccountOverrideShowingDeletedItems();
	
	/**
	 * Returns true if account settings are always used, false if you can override
	 * account settings for this account, folder, or below this level. 
	 * @return true if account settings are always used, false if you can 
	 * override account settings for this account, folder, or below this level
	 * @see #setAccountOverrides
	 */
	public boolean getAccountOverrideUseAccountSettings();

	/**
	 * Resets the synchronization status of a folder.
	 * @param syncNewMessagesOnly to reset the synchronization status of a folder; value of true resets the 
	 * synchronization status so that only new messages are fetched when the server contacts the 
	 * Internet news server again, a value of false resets synchronization status so that all messages are fetched.
	 */
	public void reset(boolean syncNewMessagesOnly);
	
	/**
	 * Sets user overrides for newsgroup items in this folder.
	 * Set a short term override for newsgroups in this folder or in the account that contains this folder.
	 * The overrides settings are stored as temporary account properties.
	 * @param useAccountSettings a flag with value of true resets all temporary overrides, restoring account settings, false
	 * enables overriding account settings for newsgroups in this account
	 * @param maxDaysOldMessages the maximum age of messages, in days, to download             
	 * @param viewNewOnly a value of true downloads new messages only
	 * @param showDeletedItems shows all messages that are currently being downloaded to the server
	 * @param headersOnly a value of true downloads a stripped-down version of each post with only basic 
	 * information about the post
	 * @see INntpAccount#getAccountUseAccountSettings
	 */
	public void setAccountOverrides(boolean useAccountSettings, int maxDaysOldMessages, boolean viewNewOnly, boolean showDeletedItems, boolean headersOnly);
	
	/**
	 * Gets a filtered list of the newsgroups in this folder.
	 * @param filter an ItemListFilter object
	 * @return an IFolder object
	 */
	public IFolder find(ItemListFilter filter);
	
	/**
	 * Finds a specific newsgroup in this folder.
	 * @param fullPath a string that represents the path of a folder
	 * @param folderName a string that represents the name of a folder
	 * @return an IFolder that represents the newsgroup
	 */
	public IFolder find(String fullPath, String folderName);
}
