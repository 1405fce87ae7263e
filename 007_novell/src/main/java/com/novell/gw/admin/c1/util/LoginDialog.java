/*
 * Makes sure the console is authenticated to an NDS tree, prompting with NLoginDlg only when
 * NdsUtils reports that the tree is not yet authenticated. The constructor does all the work: it
 * stores the namespace and delimiter, then either runs the login loop or records success directly.
 * Callers then use didCancel and getHost to read the outcome.
 */
package com.novell.gw.admin.c1.util;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.security.NLoginDlg;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.ns.NdsUtils;

import java.awt.Cursor;

public class LoginDialog
{

    public LoginDialog(Shell shell, Object nsp, String userName, String treeName, String delimiter)
    {
        // rval holds the login dialog's launch result: 0 counts as cancelled and 1 as accepted,
        // and the already-authenticated path sets 1.
        rval = 0;
        this.treeName = null;
        contextDelimiter = delimiter;
        nameSpace = nsp;
        if (!NdsUtils.isAuthenticatedToTree(treeName))
            doTheLogin(shell, userName, treeName);
        else
            rval = 1;
        // Stored after any login so getHost can fall back to the tree name when no dialog was
        // created.
        this.treeName = treeName;
    }

    private void doTheLogin(Shell shell, String userName, String treeName)
    {
        boolean active = true;
        // Each failed authentication shows its error and prompts again; the loop ends only on
        // success or when launch returns anything but 1.
        while(active) 
        {
            dlg = new NLoginDlg(shell, userName, treeName);
            rval = dlg.launch();
            if (rval == 1)
            {
                // 3 is WAIT_CURSOR; the finally block restores DEFAULT_CURSOR whether
                // authentication succeeds or fails.
                shell.setCursor(Cursor.getPredefinedCursor(3));
                // The host is upper-cased only for authenticate; getHost still returns the
                // dialog's host as entered.
                String host = dlg.getHost().toUpperCase();
                String loginName = dlg.getLoginName();
                String context = dlg.getContext();
                String passwd = dlg.getPassword();
                try
                {
                    // The DN joins name, delimiter and context; for example "admin", "." and "org"
                    // become "admin.org". nameSpace must implement AuthenticationNamespace and
                    // NamespaceSnapin, or the casts throw ClassCastException.
                    String loginDN = (new StringBuffer()).append(loginName).append(contextDelimiter).append(context).toString();
                    ((AuthenticationNamespace)nameSpace).authenticate(loginDN, host, passwd);

                    try
                    {
                        ((NamespaceSnapin)nameSpace).getInitialObjectEntries();
                        // A failure while reloading entries or refreshing the tree is only
                        // printed; the login still ends the loop as a success.
                        shell.refreshTreeEntry(shell.getPlaceholderObjectEntry("NovellTheNetwork"));
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                    active = false;
                }
                catch(SPIException ex)
                {
                    (new NSPIExceptionMsgBox(shell, ex)).setVisible(true);
                }
                finally{
                    shell.setCursor(Cursor.getPredefinedCursor(0));
                }
            } else{
                active = false;
            }
        }
    }

    /**
     * True only when rval is 0, meaning the last prompt returned 0; the already-authenticated path
     * sets 1.
     */
    public boolean didCancel()
    {
        return rval == 0;
    }

    /**
     * Returns the last dialog's host, or the tree name when the tree was already authenticated and
     * no dialog was shown.
     */
    public String getHost()
    {
        if (dlg != null)
            return dlg.getHost();
        else
            return treeName;
    }

    /**
     * Kept as Object and cast to the required namespace interface at each use.
     */
    private Object nameSpace;
    private String contextDelimiter;
    private NLoginDlg dlg;
    private int rval;
    private String treeName;
}
