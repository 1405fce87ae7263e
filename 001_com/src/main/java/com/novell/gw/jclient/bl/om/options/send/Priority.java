package com.novell.gw.jclient.bl.om.options.send;

/**
 * Description: An example Priority options inplementation
 */
public class Priority extends LockableOptions
{
  private int priority;
  
  /**
   * Constructor
   * @param thePriority Priority of the message. 
   * @param isLocked Locking state
   */
  public Priority(int thePriority, boolean isLocked)
  {
    super(isLocked);
    // Going through the setter makes construction reject the same values, so new Priority(3,
    // false) throws.
    setPriority(thePriority);
  }
  
  /**
   * @return Returns the priority.
   */
  public int getPriority()
  {
    return priority;
  }

  /**
   * @param thePriority The priority to set; only 1, 2 and 4 are accepted.
   */
  public void setPriority(int thePriority)
  {
    // Only 1, 2 and 4 pass. Any other value throws before the field is assigned, so a failed call
    // keeps the old priority.
    if (thePriority != 4
      && thePriority != 1
      && thePriority != 2)
    {
      throw new IllegalArgumentException();
    }
    priority = thePriority;
  }
}
