/*
 * Forwards each action event to doBrowse on the GraftDomainPage5 it was built with, so a button
 * can trigger that page's browse.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftDomainPage5BrowseListener implements ActionListener
{
    private final GraftWizard.GraftDomainPage5 page;

    GraftDomainPage5BrowseListener(GraftWizard.GraftDomainPage5 page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.doBrowse();
    }
}
