/*
 * Forwards each action event to doSaveToText on the GraftUsersPage7A it was built with, so a
 * button can trigger that page's text save.
 */
package com.novell.gw.admin.toolmenu.graft;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GraftUsersPage7ASaveListener implements ActionListener
{
    private final GraftWizard.GraftUsersPage7A page;

    GraftUsersPage7ASaveListener(GraftWizard.GraftUsersPage7A page)
    {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e)
    {
        page.doSaveToText();
    }
}
