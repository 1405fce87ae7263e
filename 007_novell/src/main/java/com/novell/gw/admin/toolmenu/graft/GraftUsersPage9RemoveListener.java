/*
 * On each action event, removes the current selections from the matchedUsersList of the
 * GraftUsersPage9 it was built with, reaching that field directly on the page.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftUsersPage9RemoveListener implements ActionListener
{
    private final GraftWizard.GraftUsersPage9 page;

    GraftUsersPage9RemoveListener(GraftWizard.GraftUsersPage9 page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.matchedUsersList.removeCurrentSelections();
    }
}
