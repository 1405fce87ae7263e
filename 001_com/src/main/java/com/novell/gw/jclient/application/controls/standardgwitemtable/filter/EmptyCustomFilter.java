/*
 * Filter with no conditions. Each call builds a fresh ItemListFilter, the box type is always 0,
 * and isEmpty always reports true.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.bl.om.filter.Filter;

import org.apache.log4j.Logger;

/**
 * Filter without any conditions.
 *
 */
public class EmptyCustomFilter implements Filter
{   	
	private static Logger logger = Logger.getLogger(EmptyCustomFilter.class);

	public ItemListFilter getItemListFilter()
	{
		return new ItemListFilter();
	}

	public int getBoxType()
	{
		return 0;
	}

	/**
	 * Always true, as there are no conditions.
	 */
	public boolean isEmpty()
	{
		return true;
	}
}
