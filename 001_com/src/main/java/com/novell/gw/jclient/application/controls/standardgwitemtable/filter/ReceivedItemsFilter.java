/*
 * A filter fixed to the in-box type and never empty. The constructor sets that box type on the
 * filter itself, and getItemListFilter builds a fresh engine filter with the same box type on each
 * call.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

import org.apache.log4j.Logger;
import com.novell.gw.engine.EngConst;

public class ReceivedItemsFilter extends AbstractFilter
{
	private static Logger logger = Logger.getLogger(ReceivedItemsFilter.class);

	public ReceivedItemsFilter ()
	{
		setBoxType(EngConst.BOX_TYPE_IN);
	}
	
	public ItemListFilter getItemListFilter ()
	{
		ItemListFilter result = new ItemListFilter();
		result.setBoxType(EngConst.BOX_TYPE_IN);
		return result;
	}

	public int getBoxType ()
	{
		// Returns a fixed literal rather than reading the box type set in the constructor.
		return 1;
	}

	public boolean isEmpty ()
	{
		return false;
	}
}
