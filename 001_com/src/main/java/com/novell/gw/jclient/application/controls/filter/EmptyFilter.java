/*
 * Filter with no criteria: it builds a bare ItemListFilter, reports box type 0 and always counts
 * as empty.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.engine.ItemListFilter;

import org.apache.log4j.Logger;

public class EmptyFilter extends AbstractFilter
{
  private static Logger logger = Logger.getLogger(EmptyFilter.class);


  public ItemListFilter getItemListFilter()
  {
    return new ItemListFilter();
  }

  public int getBoxType()
  {
    return 0;
  }

  public boolean isEmpty()
  {
    return true;
  }
}
