/*
 * Removes or commits a user account held in an ExtendedDirContext and recovers from two failures.
 * A ContextNotEmptyException opens a resource-transfer dialog and retries after a successful
 * transfer. A ChangeINetAddressException asks the user about the internet address and commits
 * again. storeResourceInfo must run before updateResources: it saves the tree root and the domain,
 * host and name values that updateResources uses to list owned resources and re-glue each one into
 * the tree.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWResTransferDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.ChangeINetAddressException;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.nmsgbox.NMsgBox;

import javax.naming.ContextNotEmptyException;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class UserMoveUtility {

    private final static String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
    private final static String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
    private final static String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);
    private final static String DN = String.valueOf(FDocConst.ATTR_DN);

    /**
     * Filled by storeResourceInfo and read by updateResources.
     */
    private Object domVal;
    private Object hostVal;
    private Object nameVal;

    private ObjectEntry treeOE;

    private ExtendedDirContext obj;
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

    public UserMoveUtility(ExtendedDirContext obj) {
	this.obj = obj;
    }

    /**
     * If destroy fails because the context is not empty, resources are transferred and destroy is
     * tried once more. A declined or failed transfer returns false. Other naming errors, including
     * a second failure, propagate.
     */
    public boolean removeGwAccount() throws NamingException {
	boolean success = false;
        GwAssocContext gwCtx = (GwAssocContext)obj;
        try {
            gwCtx.destroyGwContext();
            success = true;
        }
        catch (ContextNotEmptyException e) {
            if (transferResources()) {
            	gwCtx.destroyGwContext();
            	success = true;
            }
        }
	catch (NamingException e) {
	    throw e;
	}
        return success;
    }

    /**
     * The first commit may fail as not empty, which leads to a transfer and a second commit. An
     * address change at either commit goes to the address prompt. A declined transfer returns
     * false.
     */
    public boolean commit() throws NamingException {
	boolean success = false;
        try {
            obj.commit();
            success = true;
        }
        catch (ContextNotEmptyException e) {
            if (transferResources()) {
            	try {
		    obj.commit();
		    success = true;
            	}
		catch (ChangeINetAddressException cinae) {
		   success = useGroupWiseINetAddress(cinae);
		}
        	catch (NamingException ne) {
	    	    throw ne;
		}
            }
        }
	catch (ChangeINetAddressException e) {
	    success = useGroupWiseINetAddress(e);
	}
	catch (NamingException ne) {
	   throw ne;
	}
        return success;
    }

    /**
     * Returns true only when the transfer dialog reports success. A naming failure is shown and
     * returns false.
     */
    public boolean transferResources() {
	boolean commit = false;
        Shell shell = MainShell.getInstance();
        GWResTransferDlg transferDlg = null;
        try {
            // An association context is unwrapped to its directory context to get the domain name.
            // Association contexts use the two-argument dialog, and others use the three-argument
            // one with true.
            ExtendedDirContext gwCtx = obj;
            if (obj instanceof GwAssocContext)
                gwCtx = ((GwAssocContext)obj).getGwDirContext();

            String domStr = ((GwDirContext)gwCtx).getNameInNamespace();
            Dho dom = new Dho(domStr);
            if (obj instanceof GwAssocContext)
                transferDlg = new GWResTransferDlg(shell, dom);
            else
                transferDlg = new GWResTransferDlg(shell, dom, true);
            transferDlg.setLocationRelativeTo(shell.getShellFrame());
	    transferDlg.setBackground(uicommon.bgColor);
            transferDlg.show();
            if (transferDlg.transferSuccessful())
	        commit = true;
	    else
		commit = false;
        }
        catch (NamingException ne) {
            Debug.traceException(ne);
            ErrorUtils.showError(shell.getShellFrame(), ne);
        }
	return commit;
    }

    public boolean useGroupWiseINetAddress(ChangeINetAddressException cinae)
	throws NamingException {
	// The message places the old and new addresses between three localized prompts.
	String newAddress = cinae.getNewAddress();
    	String oldAddress = cinae.getOldAddress();
	boolean commit = false;
        String prompt1 = Resource2.getString("INetAddressPrompt1");
        String prompt2 = Resource2.getString("INetAddressPrompt2");
        String prompt3 = Resource2.getString("INetAddressPrompt3");
        String msg = prompt1 + oldAddress + prompt2 + newAddress + prompt3;
        Shell shell = MainShell.getInstance();
        if (new NMsgBox(shell.getShellFrame(),
                Resource2.getString("GWAdmin"),
                msg,
                0).launch() == 8)
            commit = true;
	else
	    commit = false;
        // The answer is true only for button 8 and is stored as a Boolean attribute and committed.
        // The method returns true whichever answer was given.
        obj.setAttrValue("Use GroupWise INet Address", new Boolean(commit));
        obj.commit();
	return true;
    }

    public boolean storeResourceInfo() {

	boolean saved = false;

	// Only association contexts carry the tree-side object used below, so other contexts return
	// false.
	if (!(obj instanceof GwAssocContext))
	    return saved;
        GwAssocContext gwCtx = (GwAssocContext)obj;

        try {
            ExtendedDirContext ndsCtx = gwCtx.getNdsDirContext();
            // Keeps the root ObjectEntry of the tree-side object's tree for the later glue calls.
            treeOE =((NsobjectAdaptor)ndsCtx).getNsobject().getObjectEntry().getRoot();
            domVal = obj.getAttrValue(DOM_NAME);
            hostVal = obj.getAttrValue(HOST_NAME);
            nameVal = obj.getAttrValue(OBJ_NAME);
            saved = true;
        }
        catch (NamingException ne) {
            Debug.traceException(ne);
	    saved = false;
        }
	return saved;
    }

    public boolean updateResources() throws NamingException, SPIException {

	// Returns false when storeResourceInfo has not filled all three values.
	if (!(obj instanceof GwAssocContext) || domVal == null
		|| hostVal == null || nameVal == null)
	    return false;

	// the last failure is rethrown once every resource has been tried
	Exception lastErr = null;

        // Resources are listed under domain.host.name. For example, values D, H and U give D.H.U,
        // and each resource named R is then fetched as D.H.R.
        NamingEnumeration foo = ((GwDirContext)ictx).listOwnedResources(
	    domVal + "." + hostVal + "." + nameVal);
        while (foo.hasMore()) {
            try {
                NameClassPair ncp = (NameClassPair)foo.next();
                String userName = ncp.getName();
            	ExtendedDirContext fooCtx = (ExtendedDirContext)
		    ictx.getObject(domVal + "." + hostVal + "." + userName);
                String userDN = (String)fooCtx.getAttrValue(DN);
                // Glues the resource into the saved tree by its DN and commits that glue result.
                GlueFactory.glueGwdho(treeOE.getName(),
                    (NDSNamespace)treeOE.getNamespace(),
                    ictx, fooCtx, userDN).commit();
            }
            catch (NamingException e) {
		lastErr = e;
            }
	    catch (SPIException s) {
		lastErr = s;
	    }
        }
	// Only NamingException and SPIException are caught in the loop, so any other non-null lastErr
	// is an SPIException.
	if (lastErr instanceof NamingException) {
	    throw (NamingException)lastErr;
	}
	else if (lastErr != null) {
	    throw (SPIException)lastErr;
	}
	else
	    return true;
    }
}
