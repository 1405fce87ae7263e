/*
 * Forwards each action event to doBrowse on the GraftUsersPage8 it was built with, letting a
 * button trigger that page's browse.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftUsersPage8BrowseListener implements ActionListener
{
    private final GraftWizard.GraftUsersPage8 page;

    GraftUsersPage8BrowseListener(GraftWizard.GraftUsersPage8 page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.doBrowse();
    }
}
