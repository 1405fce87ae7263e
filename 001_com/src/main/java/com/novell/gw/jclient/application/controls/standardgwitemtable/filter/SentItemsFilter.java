/*
 * Filter locked to the outgoing box type. The constructor sets the inherited box type,
 * getItemListFilter builds a new engine filter with that same box type on every call, and isEmpty
 * always answers false, so this filter never counts as blank.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

import org.apache.log4j.Logger;
import com.novell.gw.engine.EngConst;

public class SentItemsFilter extends AbstractFilter{

	private static Logger logger = Logger.getLogger( SentItemsFilter.class );
	
	public SentItemsFilter( ) {
        super();
        setBoxType(EngConst.BOX_TYPE_OUT);
	}

    public ItemListFilter getItemListFilter(){
        ItemListFilter ilf = new ItemListFilter();
        ilf.setBoxType(EngConst.BOX_TYPE_OUT);
        return ilf;
    }

    public int getBoxType(){
        return EngConst.BOX_TYPE_OUT;
    }
	
    public boolean isEmpty(){
        return false;
    }
}
