/*
 * Forwards each action event to doBrowse on the GraftDomainPage4 it was built with, so a button
 * can trigger that page's browse.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftDomainPage4BrowseListener implements ActionListener
{
    private final GraftWizard.GraftDomainPage4 page;

    GraftDomainPage4BrowseListener(GraftWizard.GraftDomainPage4 page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.doBrowse();
    }
}
