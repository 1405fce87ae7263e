package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

public class QueryFolder extends AbstractFolder
{

  public QueryFolder()
  {
    super();
  }
  
  public QueryFolder(String folderID, String posterGuid)
  {
    super(folderID, posterGuid);
  }

  /**
   * The type key "FindResults" does not match the class name, and the display text comes from
   * getTypeString.
   */
  public String getType()
  {
      return "FindResults";
  }

  public String getTypeString()
  {
    return StringResources.FIND_RESULTS;
  }

}
