/*
 * POContextTable built with the given action for a GraftDomainPage5. It reports that it does not
 * manage focus, so Swing's normal focus traversal keys still move focus out of it.
 */
package com.novell.gw.admin.toolmenu.graft;

import javax.swing.AbstractAction;

class GraftDomainPage5ContextTable extends POContextTable
{
    private final GraftWizard.GraftDomainPage5 page;

    GraftDomainPage5ContextTable(GraftWizard.GraftDomainPage5 page,
                                 AbstractAction action)
    {
        super(action);
        this.page = page;
    }


    /**
     * The table does not manage focus itself.
     */
    public boolean isManagingFocus()
    {
        return false;
    }
}
