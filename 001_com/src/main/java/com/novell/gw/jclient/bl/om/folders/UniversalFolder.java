/*
 * Folder model for the mailbox, reporting type key "Mailbox" and StringResources.MAILBOX; its
 * constructors pass straight through to AbstractFolder.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class UniversalFolder extends AbstractFolder
{
	private static Logger logger = Logger.getLogger(UniversalFolder.class);
	

	
  public UniversalFolder()
  {
    super();
  }
  
  public UniversalFolder(String folderID, String posterGuid)
  {
    super(folderID, posterGuid);
  }


  public String getType()
  {
      return "Mailbox";
  }

  public String getTypeString()
  {
    return StringResources.MAILBOX;
  }

}
