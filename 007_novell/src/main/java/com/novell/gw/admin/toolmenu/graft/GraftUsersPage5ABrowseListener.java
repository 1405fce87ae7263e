/*
 * Forwards each action event to doBrowse on the GraftUsersPage5A it was built with, letting a
 * button trigger that page's browse.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftUsersPage5ABrowseListener implements ActionListener
{
    private final GraftWizard.GraftUsersPage5A page;

    GraftUsersPage5ABrowseListener(GraftWizard.GraftUsersPage5A page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.doBrowse();
    }
}
