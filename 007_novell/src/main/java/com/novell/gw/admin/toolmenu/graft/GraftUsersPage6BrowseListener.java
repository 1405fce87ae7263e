/*
 * Forwards each action event to doBrowse on the GraftUsersPage6 it was built with, letting a
 * button trigger that page's browse.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftUsersPage6BrowseListener implements ActionListener
{
    private final GraftWizard.GraftUsersPage6 page;

    GraftUsersPage6BrowseListener(GraftWizard.GraftUsersPage6 page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.doBrowse();
    }
}
