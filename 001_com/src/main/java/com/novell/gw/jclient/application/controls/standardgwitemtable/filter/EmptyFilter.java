/*
 * A filter with no criteria: it builds a blank engine filter, reports box type 0 and is always
 * empty. FilterDialog uses it to open a new search with blank fields.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

import org.apache.log4j.Logger;

public class EmptyFilter extends AbstractFilter {
  private static Logger logger = Logger.getLogger(EmptyFilter.class);
  /* (non-Javadoc)
   * @see com.novell.gw.jclient.application.controls.standardgwitemtable.filter.AbstractFilter#getItemListFilter()
   */
  public ItemListFilter getItemListFilter() {
    // A new instance on each call, so a caller that changes it does not affect later calls.
    return new ItemListFilter();
  }

  /* (non-Javadoc)
   * @see com.novell.gw.jclient.application.controls.standardgwitemtable.filter.AbstractFilter#getBoxType()
   */
  public int getBoxType() {
    return 0;
  }

  /* (non-Javadoc)
   * @see com.novell.gw.jclient.application.controls.standardgwitemtable.filter.AbstractFilter#isEmpty()
   */
  public boolean isEmpty() {
    return true;
  }

}
