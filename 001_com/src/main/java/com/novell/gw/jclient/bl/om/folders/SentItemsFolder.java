/*
 * Folder model for sent items, reporting type key "Outbox" and StringResources.OUTBOX; both
 * constructors pass straight through to AbstractFolder.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class SentItemsFolder extends AbstractFolder
{
  private static Logger logger = Logger.getLogger(SentItemsFolder.class);
  
  public SentItemsFolder()
  {
    super();
  }
  
  public SentItemsFolder(String folderId, String posterGuid)
  {
    super(folderId, posterGuid);
  }

  public String getType()
  {
      return "Outbox";
  }

  public String getTypeString()
  {
    return StringResources.OUTBOX;
  }
  
}
