package com.novell.gw.folder;

/**
 *  Manages the contents of an RSS subscription folder. 
 */
public class RssSubscribeFolder extends Folder
{
	public RssSubscribeFolder() {
	}

	RssSubscribeFolder(int pGWFolder) {
		super(pGWFolder);
	}
	
	/**
	 *  Gets the RSS authentication information for a folder.
	 *
	 *  @return   authentication information.
	 *
	 **/
	public AuthInfo getAuthenticationInfo()
	{
		AuthInfo authinfo = null;
		// A null native result yields null. Otherwise, at least two elements are required or
		// ArrayIndexOutOfBoundsException is thrown.
		String results[] = getAuthenticationInfo(pGWFolder);
		if (results != null)
			authinfo = new AuthInfo(results[0], results[1]);
		return authinfo;
	}

	/**
	 *  Gets the RSS subscription settings for a folder.
	 *
	 *  @return   rss options
	 */
	public RssOptions getRssOptions()
	{
		RssOptions options = null;
		// Order is removeEntries, downloadPage, trustImages. A null result yields null, and fewer
		// than three elements throws.
		boolean results[] = getRssOptions(pGWFolder);
		if (results != null)
			options = new RssOptions(results[0], results[1], results[2]);
		return options;
	}
	
	/**
	 *  Gets the update frequency that downloads selected feeds at periodic
	 *  intervals.
	 *
	 *  @return  update frequency defined by the DBFrequency enum constants.
	 */
	public int getUpdateFrequency()
	{
		// Returned as the raw native int, without validation.
		return getUpdateFrequency(pGWFolder);
	}

	/**
	 *  Gets the URL of the RSS feed to which to subscribe.
	 *
	 *  @return  url string
	 */
	public String getURL()
	{
		return getURL(pGWFolder);
	}
	
	/**
	 *  Sets the RSS subscription settings.
	 *
	 *	@param  url              the URL to subscribe to
	 *  @param  updateFrequency  how often to download new entries
	 *  @param  removeEntries    remove old entries when new entries are downloaded
	 *  @param  downloadPage     download the web page associated with the entry
	 *  @param  trustImages      trust images associated with the page
	 *  @param  username         the username to use to authenticate to the RSS
	 *  @param  password         the password to use
	 */
	public boolean modifySubscribeSettings(String url, int updateFrequency,
							boolean removeEntries, boolean downloadPage,
							boolean trustImages, String username,
							String password) {
		// Every setting is replaced in one call, so unchanged values must be passed again. Returns
		// the native result.
		return modifySubscribeSettings(pGWFolder, url, updateFrequency, removeEntries,
									downloadPage, trustImages, username, password);
	}

	/**
	 *  Refresh the feed and retrieve new entries.
	 *
	 *  @return  successful
	 */
	public boolean refresh() {
		// Returns the native result directly.
		return refresh(pGWFolder);
	}

	/* Native */
	private native String[] getAuthenticationInfo(int pGWFolder);
	private native boolean[] getRssOptions(int pGWFolder);
	private native int getUpdateFrequency(int pGWFolder);
	private native String getURL(int pGWFolder);
	private native boolean modifySubscribeSettings(int pGWFolder, String url,
							int updateFrequency, boolean removeEntries,
							boolean downloadPage, boolean trustImages, String username,
							String password);
	private native boolean refresh(int pGWFolder);
}
