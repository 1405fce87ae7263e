/*
 * Forwards each action event to doBrowse on the GraftUsersPage5 it was built with, letting a
 * button trigger that page's browse.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftUsersPage5BrowseListener implements ActionListener
{
    private final GraftWizard.GraftUsersPage5 page;

    GraftUsersPage5BrowseListener(GraftWizard.GraftUsersPage5 page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.doBrowse();
    }
}
