package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

import org.apache.log4j.Logger;

public class ReceivedItemsFilter extends AbstractFilter
{
	private static Logger logger = Logger.getLogger(ReceivedItemsFilter.class);

	public ReceivedItemsFilter ()
	{
		setBoxType(1);
	}
	
	public ItemListFilter getItemListFilter ()
	{
		ItemListFilter result = new ItemListFilter();
		result.setBoxType(1);
		return result;
	}

	public int getBoxType ()
	{
		return 1;
	}

	public boolean isEmpty ()
	{
		return false;
	}
}
