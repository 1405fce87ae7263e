/*
 * Forwards each action event to doBrowse on the GraftUsersPage4 it was built with, letting a
 * button trigger that page's browse.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftUsersPage4BrowseListener implements ActionListener
{
    private final GraftWizard.GraftUsersPage4 page;

    GraftUsersPage4BrowseListener(GraftWizard.GraftUsersPage4 page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.doBrowse();
    }
}
