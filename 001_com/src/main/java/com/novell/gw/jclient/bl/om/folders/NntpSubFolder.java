/*
 * Folder model reporting type key "NntpSubFolder" and the NEWSGROUPS display string.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

public class NntpSubFolder extends AbstractFolder
{

  public String getTypeString()
  {
    return StringResources.NEWSGROUPS;
  }
  
  public String getType()
  {
    return "NntpSubFolder";
  }

}
