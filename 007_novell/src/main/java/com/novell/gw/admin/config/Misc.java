package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.directory.FlaimRights;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Window;

import javax.naming.NamingException;

/**
 * Dialog helpers for GroupWise admin. Each one shows its own message boxes and returns a flag or a
 * context that the caller must check.
 */
public class Misc extends com.novell.gw.util.Misc
{
    
    //==========================================================================
    //= Utility method that shows a generic dialog the user cannnot reconnect to the domain
    //==========================================================================
    public static void showNotConnectedDlg(Component parent, Exception ex)
    {
        (new NMsgBox(parent, 
                     Resource2.getString("GWError"),   // title
                     Resource2.getString("NotConnectedToDomain"),     //Misc.showNotConnectedDlg: can't connect dialog message
                     3)            // severity
        ).launch();
    }
    

    //=========================================================================
    // Utility method that connects to the domain of the given object,
    // using the namespace the object's type belongs to.
    //=========================================================================
    public static boolean showConnectDialog(NSObject nsobj)
    {
        ObjectEntry nsoe = nsobj.getObjectEntry();
        // Casts the namespace of the object's type to NDSNamespace. An object from any other
        // namespace makes this cast throw ClassCastException.
        return showConnectDialog((NDSNamespace)(nsoe.getObjectType().getNamespace()), nsoe);
    }
    
    //=========================================================================
    // Utility method that connects to the domain of the given object,
    // using the main shell for error messages.
    //=========================================================================
    public static boolean showConnectDialog(NDSNamespace nds, ObjectEntry oe)
    {
        return showConnectDialog(MainShell.getInstance(), nds, oe);
    }
    
    //=========================================================================
    // Utility method that reads the NDS details of the object and connects
    // to the domain of that object.
    //=========================================================================
    public static boolean showConnectDialog(Shell shell, NDSNamespace ncs, ObjectEntry oe)
    {
        boolean success = false;
        NSObject nsobj = null;
        try
        {
            nsobj = ((AdminNamespace)ncs).getDetails(oe);
        }
        catch (SPIException e)
        {
            Debug.traceException(e);
            // Reports the SPI error under the given shell, not under MainShell.
            new NSPIExceptionMsgBox(shell, e).setVisible(true);
        }

        success = GWServiceSnapin.connectToDomainOfObject(nsobj, true);
        return success;
    }

    /**
     * Shows the GUI that tells the user we don't have write rights.
     */
    public static boolean showHasNdsWriteRights(ObjectEntry oe)
    {
        return showHasNdsWriteRights(oe, null);
    }
    
    //=========================================================================
    // Returns true if the issuer of the request has write rights
    // to the NDS obj passed in by oe. If not, it shows a dialog.
    // w = optional PleaseWait window that is disposed before any dialog is shown.
    // @return true if there are rights, else false if no rights.
    //=========================================================================
    public static boolean showHasNdsWriteRights(ObjectEntry oe,
                                                PleaseWait w)
    {
	    boolean hasWriteRights = false;
        Shell shell = MainShell.getInstance();
        // Rights are always checked through the NDS namespace snap-in, whatever namespace oe came
        // from.
        NDSNamespace nds = (NDSNamespace)(shell.getNamespaceSnapin(NDSNamespace.name));
        try
        {
            // NDS call
            ObjectEntry issuingOE = ((AuthenticationNamespace)nds).getAuthenticatedIdentity(oe);
            
            // Reads the effective rights of the authenticated identity on oe. If this throws
            // SPIException, hasWriteRights stays false.
            hasWriteRights =
                ((AdminNamespace)nds).getObjectEffectiveRights(oe,
                                                               issuingOE).hasWriteRights();
        }
        catch (SPIException e)
        {
            // The wait window is disposed before any message box appears.
            if (w != null)
            {
                w.dispose();
            }
            new NSPIExceptionMsgBox(shell, e, oe.getFullName()).setVisible(true);
        }
        
        // Also reached after an SPIException, so that path shows both the error box and the
        // no-rights box.
        if (!hasWriteRights)
        {
            Debug.trace("Misc.showHasNdsWriteRights: returning false");
            if (w != null)
            {
                w.dispose();
            }
			// NoRightsToObject2 takes the object's full name as placeholder {0}.
			String msg = Resource2.putStringInFormat("NoRightsToObject2", oe.getFullName());
            (new NMsgBox(shell.getShellFrame(), Resource2.getString("GWAdmin"),
                         msg, 1)).launch();
        }
        return hasWriteRights;
    } 

    
    //=========================================================================
    // Returns true if the issuer of the request has write rights
    // to the object (flaim oe given by flaimCtx)
    // @param flaimCtx = a glued flaim-backed GroupWise directory entry
    // @return true if there are rights, else false if no rights.
    //=========================================================================
    public static boolean showHasFlaimWriteRights(ExtendedDirContext flaimCtx)
    {
        return showHasFlaimWriteRights(flaimCtx, true, null);
    }

    /**
     * Returns true if the issuer of the request has write rights
     * to the object (flaim oe given by flaimCtx)
     * Optionally can fail if there is not a glued GW portion to the user.
     * @param flaimCtx = a glued flaim-backed GroupWise directory entry
     * @param allowMissingGw If true, then if the GW portion is missing, this returns true
     * without checking rights.  If false, this fails with an error if the GW object is missing.
     * @param pw Optional PleaseWait object to clean up if there's an error
     *
     * @return true if there are rights, else false if no rights.
     */
    public static boolean showHasFlaimWriteRights(ExtendedDirContext flaimCtx, 
                                                  boolean allowMissingGw, PleaseWait pw)
    {
        Shell shell = MainShell.getInstance();
        GwDirContext gwCtx = null;
        // A GwDirContext is checked directly. A GwAssocContext is checked through its glued GW
        // side.
        if (flaimCtx instanceof GwDirContext)
        {
            gwCtx = (GwDirContext)flaimCtx;
        }
        else
        if (flaimCtx instanceof GwAssocContext)
        {
            gwCtx = (GwDirContext)((GwAssocContext)flaimCtx).getGwDirContext();
            if (gwCtx == null)
            {
                // The gw dir entry is missing for an association directory entry.
                // Either let it pass silently or refuse it with a warning.
                if (allowMissingGw)
                {
                    // Returns before pw is disposed, so on this path the caller still owns the
                    // wait window.
                    return true;
                }
                if (pw != null)
                {
                    pw.dispose();
                }

                Debug.trace("Misc.showHasFlaimWriteRights: This is a half-baked object - valid nds side, non-valid gw side.\n" + 
                            "  ctx= " + flaimCtx);
                (new NMsgBox(shell.getShellFrame(), Resource2.getString("GWAdmin"),
                             Resource2.getString("NotGWObject"),
                             1)).launch();
                return false;
            }
        }

        String msg;
        // The cast assumes the GW context's rights object is a FlaimRights.
        FlaimRights rights = (FlaimRights)gwCtx.getObjectRights();
        boolean hasWriteRights = rights.hasWriteRights();
        if (!hasWriteRights)
        {
            Debug.trace("Misc.showHasFlaimWriteRights: returning false");
            
            // default message - Generic NoRights message
            msg = "NoRightsToObject2";
            
            // If it's a moved obj
            if (rights.isMovePending())
            {
                // set special msg
                msg = "PendingMove2"; 
            }
            
            // Get the name of the entry that is trying to be modified.
            String name="";
            // If the name lookup fails, the exception is swallowed and the dialog still shows,
            // with name as initialized.
            try
            {
                name = gwCtx.getNameInNamespace();
            }
            catch(NamingException ne)
            {
                // name stays empty
            }
            
            // Dispose the wait window before the message box opens.
            if (pw != null)
            {
                pw.dispose();
            }
            (new NMsgBox(shell.getShellFrame(), 
                         Resource2.getString("GWAdmin"), 
                         Resource2.putStringInFormat(msg, 
                                                     name), 
                         3)
            ).launch();
        }
        return hasWriteRights;
    }

    /**
     * Utility method for the several dialogs where we need to glue an nds obj to a gw one,
     * then show an error dialog for any error that occurs.  Also checks for right of write
     * on the glued obj.
     *
     * Error dialogs include:<OL>
     * <LI> The NDS object has no GroupWise ID.
     * <LI> Can't connect to a domain when trying to get the glue.
     * <LI> We don't have write rights on the object.
     * </OL>
     * If none of these occurs, then this returns a context object on
     * the gw side complete with its nds-side partner.
     * Usage begins with being on an NDS page of a property dialog.
     * In Init, you would call this as:<BR>
     *   ictx = Misc.getGlueAndDisplayErrorsOnObject(this, oe);<BR>
     * Subsequently, the caller checks ictx for null value, and shuts the dialog down if it is null.<BR>
     * @param parentWindow Parent window of the dialog box for error message boxes.
     * @param oe NDS object entry to glue.
     */
    public static GwAssocContext getGlueAndDisplayErrorsOnObject(Window parentWindow,
                                                                 ObjectEntry      oe)
    {
        // Stays null on every failure path. Callers close their dialog when null comes back.
        GwAssocContext ret = null; // the returned value if we are completely successful
        Shell shell = MainShell.getInstance();
        Window msgBoxParent;
        // Message boxes fall back to the shell frame when no parent window is given.
        if (parentWindow == null)
        {
            msgBoxParent = shell.getShellFrame();
        }
        else
        {
            msgBoxParent = parentWindow;
        }

        NDSNamespace nds = (NDSNamespace)(shell.getNamespaceSnapin(NDSNamespace.name));
        // Have to have an nds-side obj, ctx, and issuer to glue to gw
        NSObject tempNSObj = null;
        NDSObjectAttribute tempAttrib=null;
        try
        {
            tempNSObj = ((AdminNamespace)nds).getDetails(oe);
            // If this attribute is missing, the object is reported below as an invalid GroupWise
            // object.
            tempAttrib = (NDSObjectAttribute)(tempNSObj.getAttribute("NGW: GroupWise ID"));
        } 
        catch (SPIException e)
        {
            // After an SPIException, tempAttrib is null, so the invalid-object box also follows
            // the error box.
            tempAttrib = null;
            Debug.trace("getGlueAndDisplayErrorsOnObject: SPIException");
            Debug.traceException(e);
            new NSPIExceptionMsgBox(shell, e).show();
        }

        // Contains gwid if all is well
        Gwid gwid = null;

        if (tempAttrib == null)
        {
            // null gwid, msg box
            Debug.trace("\n" + "getGlueAndDisplayErrorsOnObject: 2 " +
                        "No gwid for " + oe);
            (new NMsgBox(msgBoxParent, Resource2.getString("GWAdmin"),
                         Resource2.getString("InvalidGWObject"),  
                         1
                         )).launch();
        }

        // Find out if we are attached to the domain of this object's
        // GroupWise system
        else
        {
            // Built from the attribute's string form so its system ID can be compared with the
            // connected system.
            gwid=new Gwid(tempAttrib.toString());
            String sysId = GWServiceSnapin.getCurrentSystemGuid();
            // A null current system GUID is handled the same as a different system: the user is
            // offered the connect dialog.
            if ((sysId == null) || !(sysId.equals(gwid.getSystemID())))
            {
                // Tell user and bring up connect dialog
                if (!Misc.showConnectDialog(tempNSObj))
                {
                    // cancelled out of dialog
                    gwid = null;
                }
                else
                {
                    // ictx needs to be refreshed to point 
                    // to the right directory.  Re-get it.
                    Debug.trace("\nMake sure you re-assign ictx = GWServiceSnapin.getInitialContext().");
                }
            }
        }
        
        // Reached only when the object's system matches the connected one, or after the user
        // connected through the dialog.
        if (gwid != null)
        {
            // Glue nds to gw, get gw info
            GwAssocContext glued = (GwAssocContext)GlueFactory.glueNsobject(tempNSObj, // the immediate triggering nds object
                                                       nds,
                                                       GWServiceSnapin.getInitialContext());
            // If rights don't also check out, return null & let error caller handle that
            if (!glued.getObjectRights().hasWriteRights())
            {
                // Error: no rights
                String msg = "NoRightsToObject";
                // A pending move replaces the generic no-rights text. These keys take no
                // placeholder, so getString is used.
                if (glued.isMovePending())
                {
                    msg = "PendingMove";
                } 
                (new NMsgBox(msgBoxParent, Resource2.getString
                             ("GWAdmin"),            // title
                             Resource2.getString(msg),
                             3         // critical error msg box
                             )).launch();
            }
            else
            {
                // Only a glued object with write rights is returned.
                ret = glued;
            }
        }
        
        return ret;
    }
}
