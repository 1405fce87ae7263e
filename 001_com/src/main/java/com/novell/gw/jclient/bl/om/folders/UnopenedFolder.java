/*
 * Folder model for unopened items, reporting type key "UnopenedItems" and the UNOPENED_ITEMS
 * display string.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class UnopenedFolder extends AbstractFolder
{
  private static Logger logger = Logger.getLogger(UnopenedFolder.class);
  
  public String getType()
  {
      return "UnopenedItems";
  }

  public String getTypeString()
  {
    return StringResources.UNOPENED_ITEMS;
  }

}
