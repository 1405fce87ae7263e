/*
 * Folder model for work in progress, reporting type key "WorkInProgress" and the WORK_IN_PROGRESS
 * display string; its constructors pass straight through to AbstractFolder.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class WorkinProgressFolder extends AbstractFolder
{

  private static Logger logger = Logger.getLogger(WorkinProgressFolder.class);
  
  public WorkinProgressFolder()
  {
    super();
  }
  
  public WorkinProgressFolder(String folderId, String posterGuid)
  {
    super(folderId, posterGuid);
  }

  public String getType()
  {
      return "WorkInProgress";
  }

  public String getTypeString()
  {
    return StringResources.WORK_IN_PROGRESS;
  }

}
