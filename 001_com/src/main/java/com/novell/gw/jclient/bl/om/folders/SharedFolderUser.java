package com.novell.gw.jclient.bl.om.folders;

import com.syreren.cache.IdentifiedObject;

import org.apache.log4j.Logger;

/**
 * 
 * Utility POJO class to hold a user that is involved in
 * the sharing of a folder
 *
 */
public class SharedFolderUser implements IdentifiedObject
{
  private static Logger logger = Logger.getLogger(SharedFolderUser.class);
  
  private String email;
  
  private String name;
  
  private String updName;

  /**
   * The rights flags are independent, so rightsOwner does not set or imply the other rights here.
   */
  private boolean rightsAdd;
  
  private boolean rightsDelete;
  
  private boolean rightsEdit;
  
  private boolean rightsRead;
  
  private boolean rightsOwner;
  
  /**
   * The status flags are independent booleans, and nothing here keeps them mutually exclusive.
   */
  private boolean statusAccepted;
  
  private boolean statusDeleted;
  
  private boolean statusOwner;
  
  private boolean statusPending;
  
  private boolean statusRead;
  
  /**
   * The id is returned by getID. It comes from setEmail or setId, whichever ran last.
   */
  private String id;
  
  /**
   * parse the email to the part before @
   */
  private static String parseEmail(String email)
  {
    // Only an @ after the first character splits the address, so "ann@host" gives "ann". "@host"
    // and a string without @ are returned whole. A null email throws NullPointerException.
    int atIndex = email.indexOf('@');
    if (atIndex > 0)
    {
      return email.substring(0, atIndex);
    }
    return email;
  }

  
  
  /**
   * @return the email
   */
  public String getEmail()
  {
    return email;
  }

  /**
   * @param email the email to set
   */
  public void setEmail(String email)
  {
    // Setting the email also overwrites id, so call setId afterwards if a different id is wanted.
    this.email = email;
    this.id = parseEmail(this.email);
  }

  /**
   * @return the name
   */
  public String getName()
  {
    return name;
  }

  /**
   * @param name the name to set
   */
  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * @param updName the updName to set
   */
  public void setUpdName(String updName)
  {
    this.updName = updName;
  }

  /**
   * @return the rightsAdd
   */
  public boolean isRightsAdd()
  {
    return rightsAdd;
  }

  /**
   * @param rightsAdd the rightsAdd to set
   */
  public void setRightsAdd(boolean rightsAdd)
  {
    this.rightsAdd = rightsAdd;
  }

  /**
   * @return the rightsDelete
   */
  public boolean isRightsDelete()
  {
    return rightsDelete;
  }

  /**
   * @param rightsDelete the rightsDelete to set
   */
  public void setRightsDelete(boolean rightsDelete)
  {
    this.rightsDelete = rightsDelete;
  }

  /**
   * @return the rightsEdit
   */
  public boolean isRightsEdit()
  {
    return rightsEdit;
  }

  /**
   * @param rightsEdit the rightsEdit to set
   */
  public void setRightsEdit(boolean rightsEdit)
  {
    this.rightsEdit = rightsEdit;
  }

  /**
   * @return the rightsRead
   */
  public boolean isRightsRead()
  {
    return rightsRead;
  }

  /**
   * @param rightsRead the rightsRead to set
   */
  public void setRightsRead(boolean rightsRead)
  {
    this.rightsRead = rightsRead;
  }

  /**
   * @return the rightsOwner
   */
  public boolean isRightsOwner()
  {
    return rightsOwner;
  }

  /**
   * @param rightsOwner the rightsOwner to set
   */
  public void setRightsOwner(boolean rightsOwner)
  {
    this.rightsOwner = rightsOwner;
  }

  /**
   * @return the statusAccepted
   */
  public boolean isStatusAccepted()
  {
    return statusAccepted;
  }

  /**
   * @param statusAccepted the statusAccepted to set
   */
  public void setStatusAccepted(boolean statusAccepted)
  {
    this.statusAccepted = statusAccepted;
  }

  /**
   * @return the statusDeleted
   */
  public boolean isStatusDeleted()
  {
    return statusDeleted;
  }

  /**
   * @param statusDeleted the statusDeleted to set
   */
  public void setStatusDeleted(boolean statusDeleted)
  {
    this.statusDeleted = statusDeleted;
  }

  /**
   * @return the statusOwner
   */
  public boolean isStatusOwner()
  {
    return statusOwner;
  }

  /**
   * @param statusOwner the statusOwner to set
   */
  public void setStatusOwner(boolean statusOwner)
  {
    this.statusOwner = statusOwner;
  }

  /**
   * @return the statusPending
   */
  public boolean isStatusPending()
  {
    return statusPending;
  }

  /**
   * @param statusPending the statusPending to set
   */
  public void setStatusPending(boolean statusPending)
  {
    this.statusPending = statusPending;
  }

  /**
   * @return the statusRead
   */
  public boolean isStatusRead()
  {
    return statusRead;
  }

  /**
   * @param statusRead the statusRead to set
   */
  public void setStatusRead(boolean statusRead)
  {
    this.statusRead = statusRead;
  }

  /* (non-Javadoc)
   * @see com.syreren.cache.IdentifiedObject#getID()
   */
  public String getID()
  {
    return id;
  }
  
  /**
   * This id replaces the one derived by setEmail until the email is set again.
   */
  public void setId(String id)
  {
    this.id = id;
  }
}
