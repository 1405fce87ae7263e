/*
 * Trash folder model with type key "Trash" and the TRASH display string. Its empty() casts
 * nativeFolder to ITrashFolder and delegates to it, so any other native folder type throws
 * ClassCastException.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.api.interfaces.folder.ITrashFolder;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class TrashFolder extends AbstractFolder
{
  private static Logger logger = Logger.getLogger(TrashFolder.class);
  
  public TrashFolder()
  {
    super();
  }
  
  public TrashFolder(String folderID, String userId)
  {
    super(folderID, userId);
  }

  public String getType()
  {
      return "Trash";
  }
  
  public String getTypeString()
  {
    return StringResources.TRASH;
  }

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.folder.ITrashFolder#empty()
	 */
	public void empty()
	{
		((ITrashFolder) nativeFolder).empty();		
	}


}
