/*
 * Wraps an engine item list filter. Its box type and description are read from the wrapped filter,
 * and it adds two flags, display type and contact type.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.engine.ItemListFilter;

/**
 * Wrapper for advanced filter.
 *
 */
public class AdvancedFilter extends AbstractFilter {

  private ItemListFilter filter;
  
  private boolean isDiplayType = false;
  
  private boolean isContactType = false;
  
  public AdvancedFilter(ItemListFilter filter) {
    this.filter = filter;
  }
  
  public AdvancedFilter(ItemListFilter filter, boolean isDiplayType) {
    this(filter);
    this.isDiplayType = isDiplayType;
  }
  
  public boolean canDiplayType() {
    return isDiplayType;
  }
  
  public void setContactType(boolean isContactType) {
    this.isContactType = isContactType;
  }
  
  public boolean isContactType() {
    return isContactType;
  }
  
  public ItemListFilter getItemListFilter() {
    filter.setBoxType(getBoxType());
    return filter;
  }

  /**
   * This overrides the inherited field, so the wrapped filter's box type is the one reported.
   */
  public int getBoxType() {
    return filter.getBoxType();
  }
  
  /**
   * The filter is empty only when its description is blank and its box type is 0 or 15. Box type
   * 15 with a blank description counts as empty; box type 3 does not.
   */
  public boolean isEmpty() {
    boolean isDefaultDisplayType = filter.generateDescription().equals("");
    boolean isDefaultBoxType = (getBoxType() == 0 ||
      getBoxType() == 15);
    
    return isDefaultDisplayType && isDefaultBoxType;
  }

}
