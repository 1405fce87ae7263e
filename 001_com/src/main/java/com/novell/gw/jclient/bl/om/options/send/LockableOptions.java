package com.novell.gw.jclient.bl.om.options.send;

import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

/**
 * Description: This class will implement some options that can be locked down.
 * 
 */
public class LockableOptions extends AbstractCloneObject {

  /**
   * The flag only records state. Nothing in this class refuses changes while it is set, so callers
   * must check isLocked themselves.
   */
  private boolean locked;
  
  
  
  /**
   * @param isLocked Is this option locked or not.
   */
  public LockableOptions( boolean isLocked){
    locked = isLocked;
  }



  /**
   * @return Returns the locked.
   */
  public boolean isLocked() {
    return locked;
  }



  /**
   * @param isLocked The locked to set.
   */
  public void setLocked(boolean isLocked) {
    this.locked = isLocked;
  }
}
