/*
 * Wraps a native RSS subscribe folder so the API layer can read and change its feed subscription:
 * URL, update period, RSS options and authentication details. The constructor hands the folder to
 * FolderImpl for the generic folder behaviour and also keeps a typed reference. Each RSS-specific
 * method forwards to that reference and returns its result unchanged.
 */
package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.folder.AuthInfo;
import com.novell.gw.folder.RssOptions;
import com.novell.gw.folder.RssSubscribeFolder;
import com.novell.gw.jclient.api.interfaces.folder.IRssSubscribeFolder;

/**         
 * Represents a Rss Subscribe Folder in a data store.    
 * <p> 
 * Title: RssSubscribeFolderImpl.java                            <br>
 * Description:  Consists of unique methods for a Rss Subscribe Folder.                  <br>
 *                                                                 
 */
public class RssSubscribeFolderImpl extends FolderImpl implements IRssSubscribeFolder
{
	private final RssSubscribeFolder nativeRssSubscribeFolder;

    protected RssSubscribeFolderImpl(RssSubscribeFolder folder)
    {
        super(folder);
        // Stored straight from the argument rather than cast from the inherited field, so the RSS
        // calls need no cast.
        this.nativeRssSubscribeFolder = folder;
    }

	public boolean refresh()
	{
		return(nativeRssSubscribeFolder.refresh());
	}
	public boolean modifySubscribeSettings(String url, int period,
		boolean AppendHeader, boolean AppendCategory,
		boolean AppendPublishedDate, String AuthId,
		String AuthPasswd)
	{
		// All seven settings pass through in the same order, and the native result is returned as
		// the success flag.
		return nativeRssSubscribeFolder.modifySubscribeSettings(url, period, AppendHeader, AppendCategory, AppendPublishedDate,
                                            AuthId, AuthPasswd);
		
	}
    public String getURL()
    {
       return nativeRssSubscribeFolder.getURL();
    }
    
    public int getUpdateFrequency()
    {
        return nativeRssSubscribeFolder.getUpdateFrequency();
    }
    
    public RssOptions getRssOptions()
    {
    	return this.nativeRssSubscribeFolder.getRssOptions();
    }
    
    public AuthInfo getAuthenticationInfo()
    {
    	return(nativeRssSubscribeFolder.getAuthenticationInfo());
    }
}
