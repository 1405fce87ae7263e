package com.novell.gw.jclient.api.interfaces.folder;

import com.novell.gw.folder.AuthInfo;
import com.novell.gw.folder.RssOptions;

/**
 * This interface represents an RSS Subscribe folder.
 */
public interface IRssSubscribeFolder extends IFolder {
	
 /**
	 * Pulls new messages from the subscribed RSS feed subfolder.
	 * This is a method to get latest RSS feed items without waiting for the automatic scheduled update. Be aware that
	 * "refresh" can take a long time if the network is slow.
	 * <p>
	 * An API client should use a separate thread to do the refresh
	 */
	public boolean refresh();
		

	/**
	 * Modifies the subscribe settings of the RSS feed subfolder.
	 * @param name the name of the feed
	 * @param updateFrequency a value describing how often the feed gets updated                        
	 * @param allowJavaScript true if the feed allows JavaScript
	 * @param stripImages true if the feed images should be removed
	 * @param stripEntities true if the feed entities should be removed
	 * @param username the user name associated with the authentication method, if required
	 * @param password the password associated with the authentication method, if required
	 * @return true if the method succeeds in modifying the subscribe settings, otherwise false
	 */
	public boolean modifySubscribeSettings(String name, int updateFrequency, boolean allowJavaScript,
			boolean stripImages, boolean stripEntities, String username, String password);

	/**
	 * Gets the RSS feed URL for this folder.
	 * @return the RSS feed URL for this folder.
	 */
	public String getURL();
	
	/**
	 * Gets the update frequency value for this folder.
	 * @return the update frequency value for this folder.
	 */
	public int getUpdateFrequency();
	
	/**
	 * Gets the RssOptions object for this folder.
	 * @return the RssOptions object for this folder
	 */
	public RssOptions getRssOptions();
	
	/**
	 * Gets the AuthInfo object for this folder.
	 * @return the AuthInfo object for this folder
	 */
	public AuthInfo getAuthenticationInfo();		
}
