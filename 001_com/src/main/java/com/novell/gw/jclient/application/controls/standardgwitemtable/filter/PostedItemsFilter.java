/*
 * A filter fixed to the personal box type and never empty. The constructor sets that box type on
 * the filter itself, and getItemListFilter builds a fresh engine filter with the same box type on
 * each call.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

import org.apache.log4j.Logger;
import com.novell.gw.engine.EngConst;

public class PostedItemsFilter extends AbstractFilter
{
	private static Logger logger = Logger.getLogger(PostedItemsFilter.class);

	public PostedItemsFilter ()
	{
		setBoxType(EngConst.BOX_TYPE_PERSONAL);
	}
	
	public ItemListFilter getItemListFilter ()
	{
		ItemListFilter result = new ItemListFilter();
		result.setBoxType(EngConst.BOX_TYPE_PERSONAL);
		return result;
	}

	public int getBoxType ()
	{
		// Returns a fixed literal rather than reading the box type set in the constructor.
		return 4;
	}

	public boolean isEmpty ()
	{
		return false;
	}
}
