/*
 * Personal folder model with type key "Personal". After either transfer variant succeeds, it
 * removes this folder's entry from ItemListsCache, so the next lookup finds no cached list and has
 * to obtain a new one.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class NormalFolder extends AbstractFolder
{

	private static Logger logger = Logger.getLogger(NormalFolder.class);
	
	public NormalFolder(String folderID)
	{
		super(folderID);
	}
	
  public NormalFolder()
  {
    super();
  }
  
  public NormalFolder(String folderID, String posterGuid)
  {
    super(folderID, posterGuid);
  }

  public String getType()
  {
      return "Personal";
  }
  
  public String getTypeString()
  {
    return StringResources.PERSONAL_FOLDER;
  }
  
  public boolean transfer(TransferItems items, int msgFlags)
  {
    boolean transfered = super.transfer(items, msgFlags);
    // Only a successful transfer invalidates the cache; when super returns false, the cached list
    // is kept.
    if (transfered)
    {
      clearItemCache();
    }
    return transfered;
  }
  
  public boolean transfer(TransferItems items, int msgFlags, 
      boolean removeFlags)
  {
    boolean transfered = super.transfer(items, msgFlags, removeFlags);
    if (transfered)
    {
      clearItemCache();
    }
    return transfered;
  }
  
  /**
   * Removes only this folder's id under userGuid, so other folders and any dirty mark on the list
   * stay in ItemListsCache.
   */
  private void clearItemCache()
  {
    if (ItemListsCache.containsKey(id, userGuid))
    {
      ItemListsCache.remove(id, userGuid);
    }
  }

}
