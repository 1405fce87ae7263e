/*
 * Base for filter wrappers: it keeps an integer box type, treats box type 0 as empty, and takes
 * its description from the item list filter the subclass returns.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.jclient.bl.om.filter.Filter;

public abstract class AbstractFilter implements Filter {

  private int boxType = 0;
  
  public int getBoxType() {
    return boxType;
  }
  
  public void setBoxType(int boxType) {
    this.boxType = boxType;
  }
  
  /**
   * Delegates to the description of the item list filter.
   */
  public String generateDescription() {
    return getItemListFilter().generateDescription();
  }
  
  /**
   * Only the box type decides emptiness here; subclasses may widen the test.
   */
  public boolean isEmpty() {
    return (boxType == 0);
  }
  
}
