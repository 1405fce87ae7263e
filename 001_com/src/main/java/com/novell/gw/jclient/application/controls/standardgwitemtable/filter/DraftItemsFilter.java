/*
 * Selects the draft box and nothing else. The constructor stores the draft box type in the
 * inherited state, and both overrides return the draft constant directly, with no text criteria.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;
import com.novell.gw.engine.EngConst;

public class DraftItemsFilter extends AbstractFilter {
    public DraftItemsFilter() {
        setBoxType(EngConst.BOX_TYPE_DRAFT);
    }

    @Override
    public ItemListFilter getItemListFilter() {
        ItemListFilter result = new ItemListFilter();
        result.setBoxType(EngConst.BOX_TYPE_DRAFT);
        return result;
    }

    @Override
    public int getBoxType() {
        return EngConst.BOX_TYPE_DRAFT;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, so choosing the draft box counts as an active filter.
        return false;
    }
}
