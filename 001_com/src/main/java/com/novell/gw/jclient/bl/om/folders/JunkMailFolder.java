/*
 * Junk mail folder model with type key "JunkMail" and the JUNK_MAIL display string, which can also
 * empty itself.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.api.interfaces.folder.IJunkMailFolder;
import com.novell.gw.jclient.application.resources.StringResources;

public class JunkMailFolder extends AbstractFolder
{

  public JunkMailFolder()
  {
    super();
  }

  public JunkMailFolder(String folderID, String userId)
  {
    super(folderID, userId);
  }

  public String getType()
  {
      return "JunkMail";
  }

  public String getTypeString()
  {
    return StringResources.JUNK_MAIL;
  }
  
    
  /**
   * Casts nativeFolder to IJunkMailFolder, so any other native folder type throws
   * ClassCastException.
   */
  public void empty()
  {
    ((IJunkMailFolder) nativeFolder).empty();
  }
  
}
