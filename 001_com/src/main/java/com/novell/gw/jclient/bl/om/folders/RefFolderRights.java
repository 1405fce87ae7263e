package com.novell.gw.jclient.bl.om.folders;

import org.apache.log4j.Logger;

/**
 * 
 * Utility POJO class to keep the rights 
 * for the SharedRefFolder
 * 
 */
public class RefFolderRights
{
  private static Logger logger = Logger.getLogger(RefFolderRights.class);
  
  /**
   * Both rights start false, so a new instance grants neither add nor delete until a setter is
   * called.
   */
  private boolean addRight;
  
  private boolean deleteRight;

  /**
   * @return the addRight
   */
  public boolean isAddRight()
  {
    return addRight;
  }

  /**
   * @param addRight the addRight to set
   */
  public void setAddRight(boolean addRight)
  {
    this.addRight = addRight;
  }

  /**
   * @return the deleteRight
   */
  public boolean isDeleteRight()
  {
    return deleteRight;
  }

  /**
   * @param deleteRight the deleteRight to set
   */
  public void setDeleteRight(boolean deleteRight)
  {
    this.deleteRight = deleteRight;
  }

}
