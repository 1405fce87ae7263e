/*
 * Folder model with type key "PersonalShared" and the PERSONAL_BSHAREDB display string; both
 * constructors pass straight through to AbstractFolder.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class SharedFolder extends AbstractFolder
{

  private static Logger logger = Logger.getLogger(SharedFolder.class);
  
  public SharedFolder()
  {
    super();
  }
  
  public SharedFolder(String folderId, String posterGuid)
  {
    super(folderId, posterGuid);
  }

  public String getType()
  {
      return "PersonalShared";
  }

  public String getTypeString()
  {
    return StringResources.PERSONAL_BSHAREDB;
  }

}
