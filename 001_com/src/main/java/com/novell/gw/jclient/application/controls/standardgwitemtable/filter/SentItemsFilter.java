package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

import org.apache.log4j.Logger;

/**
 * Shows only box type 2; the constructor, the engine filter and getBoxType all use 2 and must
 * change together.
 */
public class SentItemsFilter extends AbstractFilter{

	private static Logger logger = Logger.getLogger( SentItemsFilter.class );
	
	public SentItemsFilter( ) {
        super();
        setBoxType(2);
	}

    public ItemListFilter getItemListFilter(){
        ItemListFilter ilf = new ItemListFilter();
        ilf.setBoxType(2);
        return ilf;
    }

    public int getBoxType(){
        return 2;
    }
	
    public boolean isEmpty(){
        return false;
    }
}
