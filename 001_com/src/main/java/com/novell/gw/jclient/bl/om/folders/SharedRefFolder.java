/*
 * SharedFolder variant with type key "SharedFolderReference" that keeps add and delete rights in
 * its own RefFolderRights object, delegating all four accessors to it. It inherits getTypeString
 * from SharedFolder.
 */
package com.novell.gw.jclient.bl.om.folders;

import org.apache.log4j.Logger;

public class SharedRefFolder extends SharedFolder
{
  private static Logger logger = Logger.getLogger(SharedRefFolder.class);
  
  /**
   * Created along with each folder, so both rights start false until set and the accessors never
   * meet null.
   */
  private RefFolderRights refFolderRights = new RefFolderRights();
 
  public SharedRefFolder()
  {
    super();
  }
  
  public SharedRefFolder(String folderId, String posterGuid)
  {
    super(folderId, posterGuid);
  }

  /**
   * @return the addRight
   */
  public boolean isAddRight()
  {
    return refFolderRights.isAddRight();
  }

  /**
   * @param addRight the addRight to set
   */
  public void setAddRight(boolean addRight)
  {
    refFolderRights.setAddRight(addRight);
  }

  /**
   * @return the deleteRight
   */
  public boolean isDeleteRight()
  {
    return refFolderRights.isDeleteRight();
  }

  /**
   * @param deleteRight the deleteRight to set
   */
  public void setDeleteRight(boolean deleteRight)
  {
    refFolderRights.setDeleteRight(deleteRight);
  }

  public String getType()
  {
      return "SharedFolderReference";
  }


}
