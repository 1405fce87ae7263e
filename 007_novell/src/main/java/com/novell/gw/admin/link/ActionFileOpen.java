/*
 * Switches the tool to another domain database chosen by the user. A file chooser opens at the
 * current domain path. The chosen file's parent directory becomes the provider URL of a JNDI
 * environment that also carries the authenticated user's unrooted name and tree name. The root
 * context looked up from that environment is passed to LinkApp.changeContext. Outside the hosting
 * console only a trace happens, because the identity comes from that console's directory
 * namespace.
 */
package com.novell.gw.admin.link;

import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinException;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class ActionFileOpen extends LinkAction
{
    public void actionPerformed(ActionEvent ev)
    {
        // get current domain path...
        String domPath = DomainSet.getPath();

        File newPOFile = GWServiceSnapin.showDomainDBChooser(LinkApp.getFrame(),
                                                             domPath);
        // A null result ends the action before any namespace work and without a state refresh.
        if (newPOFile == null)
            return;

        if (!LinkApp.inConsoleOne())
        {
            Debug.traceDlg("ActionFileOpen: Nothing happens when not in ConsoleOne.\n" +
                           newPOFile.getParent());
            return;
        }

        NDSNamespace ns = LinkApp.getNamespace(false);
        NamespaceSnapin nsnap = (NamespaceSnapin)ns;
        ObjectEntry ntree;
        try
        {
            // The identity is read for the first initial object entry only. A SnapinException is
            // traced and ends the action.
            ntree = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(nsnap.getInitialObjectEntries()[0]);
        }
        catch (SnapinException e)
        {
            Debug.traceDlg("ActionFileOpen: Exception= "+e);
            e.printStackTrace();
            return;
        }
        String userDN = ns.getUnrootedName(ntree);

        Hashtable env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY,
                "com.novell.gw.admin.directory.GwInitialContextFactory");
        env.put(Context.PROVIDER_URL, newPOFile.getParent());
        env.put("com.novell.gw.admin.directory.adminPrincipal", userDN);
        env.put("com.novell.gw.admin.directory.treename", ntree.getRoot().toString());

        try
        {
            // Looking up the empty name returns a context for the provider URL itself. That
            // context must be an ExtendedDirContext for the cast to succeed.
            DirContext dfltctx = new InitialDirContext(env);
            ExtendedDirContext newContext = (ExtendedDirContext)dfltctx.lookup("");

            LinkApp.changeContext(newContext);
        }
        catch (NamingException ne)
        {
            Debug.traceException(ne);
            MsgDisplayer.handleException(LinkApp.getFrame(), ne, null);
        }

        // Reached after success or after a reported NamingException, but not after the early
        // returns.
        ActionMgr.stateChanged();
    }

    public void updateEnable()
    {
    }
}
