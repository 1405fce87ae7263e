package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

import org.apache.log4j.Logger;

/**
 * Box type 4 is used for hiding, for the item list filter and in getBoxType. Keep all three equal.
 */
public class PostedItemsFilter extends AbstractFilter
{
	private static Logger logger = Logger.getLogger(PostedItemsFilter.class);

	public PostedItemsFilter ()
	{
		setBoxType(4);
	}
	
	public ItemListFilter getItemListFilter ()
	{
		ItemListFilter result = new ItemListFilter();
		result.setBoxType(4);
		return result;
	}

	public int getBoxType ()
	{
		return 4;
	}

	public boolean isEmpty ()
	{
		return false;
	}
}
