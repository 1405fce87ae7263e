package com.novell.gw.folder;

/**
 *  Represents the options for an RSS folder.
 */
public class RssOptions
{
	
	/**
	 * Immutable once built. The package-private constructor limits creation to this package.
	 */
	private boolean removeEntries;
	private boolean downloadPage;
	private boolean trustImages;
	
	/**
	 *  Creates a new set of RSS options.
	 *
	 *  @param  removeEntries  Allow the deletion of old entries.
	 *  @param  downloadPage   Download the page.
	 *  @param  trustImages    Trust images associated with the Web page.
	 */
	RssOptions (boolean removeEntries, boolean downloadPage, boolean trustImages)
	{
		// Argument order must match the boolean array read in RssSubscribeFolder.getRssOptions.
		this.removeEntries = removeEntries;
		this.downloadPage = downloadPage;
		this.trustImages = trustImages;
	}

	/** 
	 *  Determine if old entries should be deleted.
	 *
	 * @return true if old feed items are to be removed, false otherwise.
	 */
	public boolean isRemoveEntries() {
		return removeEntries;
	}

	/** 
	 *  Determine if the server will download the entire page. false
	 *  if the server will only download the newsfeed only.  If true,  
	 *  the associated Web link accessible as a user clicks the entry 
	 *  in the news reader.
	 *
	 * @return true if the server downloads the entire page, false otherwise.
	 */
	public boolean isDownloadPage() {
		return downloadPage;
	}

	/** 
	 *  Determine if the feed includes any referenced images, such as  
	 *  component group and NNTP binary attachments.
	 * 
	 * @return true if referenced images are included, false otherwise.
	 */
	public boolean isTrustImages() {
		return trustImages;
	}
}
