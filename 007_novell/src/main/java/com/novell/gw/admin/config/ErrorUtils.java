/*
 * Static helpers that report errors in message boxes and check or link GroupWise records against
 * directory objects. The showError overloads all end in a message box; SPIException gets its own
 * dialog and other exceptions become a text message. The shell, its frame and the default title
 * are read once when the class loads and are shared by every call. getValidAdmin and
 * validateSslState check an object's settings and warn the user. tryGraft, synchMembership,
 * synchDLMembership and mapDLMembershipAttr move records or membership lists between a directory
 * context and its GroupWise context.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.gw.admin.directory.EntityDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.AssocUtils;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Frame;
import java.text.MessageFormat;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * This class contains some error management routines.
 */
public class ErrorUtils {
    private static final String DOM_NAME   = String.valueOf(FDocConst.ATTR_DOM_NAME);
    private static final String HOST_NAME  = String.valueOf(FDocConst.ATTR_HOST_NAME);
    private static final String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);
    private static final String DN = String.valueOf(FDocConst.ATTR_DN);
    /**
     * Error code passed to loadEngErrStr to get the message shown when an administrator's
     * visibility check fails.
     */
    private static final int DB_ERR_VISIBILITY = 56137;
	private static Shell shell = MainShell.getInstance();
    /**
     * Used as the owner of any message box whose caller passes a null parent.
     */
    private static Frame frame = shell.getShellFrame();
    private static String defaultTitle;

    static{
        defaultTitle = Resource2.getString("GWError");
    }

	static public void showError(Exception e) {
	    showError(null, e, null);
	}

	static public void showError(Component parent, Exception e) {
	    showError(parent, e, null);
	}

	/**
	 * A SPIException goes to a dedicated box owned by the shell, with null extra text turned into
	 * "". Any other exception is shown as its message, or its class name when the message is null
	 * or empty, with extra text on a new line. For example, an IOException with no message and
	 * extra "x" gives "java.io.IOException\nx".
	 */
	static public void showError(Component parent, Exception e, String extra){
        if (parent == null)
        {
            parent = frame;
        }

        if (e instanceof SPIException)
        {
            if ( extra == null )
            {
                extra = "";
            }
            NSPIExceptionMsgBox box =
                new NSPIExceptionMsgBox(shell, (SPIException)e, extra);
            box.show();
        }
        else
        {
            String msg = e.getMessage();
            if ( msg == null || msg.length() == 0 )
            {
                msg = e.getClass().getName();
            }
            if ( extra != null )
            {
                msg = msg + "\n" + extra;
            }
            showError(parent,msg);
        }
    }

    static public void showError(Component parent, String msg){
	    NDialog box = (NDialog)new NMsgBox(parent, defaultTitle, msg,
							   3);
        box.show();
    }


	/**
	 * Returns the glue context for the specified administrator object, or
	 * null if it is not a valid administrator in the current system.
	 */ 
	static public GwAssocContext getValidAdmin(Component parent, ObjectEntry oe)
	{
		try
		{
			// Verify that the GWAdmin is within the same GW system
			NDSNamespace namespace = (NDSNamespace)oe.getNamespace();
			NSObject nsObject =
	 			((AdminNamespace)namespace).getDetails(oe);

            boolean inSystem = GWServiceSnapin.isInCurrentSystem(nsObject);
			if (!inSystem)
			{
				String errString = MessageFormat.format(
						Resource2.getString("NotInCurrentSystem"), 
							new String[]{oe.getFullName()});
					
				NMsgBox msg = new NMsgBox(parent, Resource2.getString("GWError"),
						errString,
						3);
				msg.show();
    
				return null;
			}         			
	
			// Glue the directory object to its GroupWise record
			GwDirContext pdc = (GwDirContext)GWServiceSnapin.getInitialContext();
			// The glued context joins the directory object with its GroupWise record, so the
			// visibility attribute is read from the combined view.
			ExtendedDirContext nsoc = GlueFactory.glueNsobject(nsObject, namespace, pdc);
            Integer funcType = (Integer)nsoc.getAttrValue(String.valueOf(FDocConst.ATTR_OBJ_VISIBILITY));
			// A missing visibility value counts as a failure, the same as any value other than 2.
			if ( funcType != null && 
                 funcType.intValue() == 2 )
			{						
				return (GwAssocContext)nsoc;  
			}
            else 
            {
                NDialog box = (NDialog)new NMsgBox(parent, 
                                                   Resource2.getString("GWError"),
                                                   pdc.loadEngErrStr(ErrorUtils.DB_ERR_VISIBILITY),
                                                   3);
                box.show();
				return null;
            }
		}
        catch (SPIException e)
		{
			Debug.traceException(e);
			showError(parent, e);
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
			showError(parent, e);
		}
		
		return null;
	}

	/**
	 * Tries to graft the existing GroupWise record named by the context's
	 * domain, host and object names onto the context.
	 */ 
	static public boolean tryGraft(NameAlreadyBoundException e,
			GwAssocContext nuc, Component parent) throws NamingException 
	{
		Debug.trace(e.getMessage());
			
		// Get the graft DHO
		String domName = (String)((ExtendedDirContextImpl)nuc).getAttrValue(DOM_NAME);
		String hostName = (String)((ExtendedDirContextImpl)nuc).getAttrValue(HOST_NAME);
		String objName = (String)((ExtendedDirContextImpl)nuc).getAttrValue(OBJ_NAME);
		
		Dho graftDho = new Dho(domName, hostName, objName);
		Debug.trace("graft dho: " + graftDho);
		// First check GroupWise for a possible alternate
		GwDirContext ictx = (GwDirContext)GWServiceSnapin.getInitialContext();
		// Any NamingException from this lookup goes to the caller, because this method declares it
		// instead of catching it.
		GwDirContext gwNuc = (GwDirContext)ictx.getObject(graftDho.toString());
		if (gwNuc.getClass().equals(nuc.getGwDirContext().getClass()))
		{
            // Find out what the DN of this graft candidate might be.
			ObjectEntry adOE = 
                ((NsobjectAdaptor)nuc.getNdsDirContext())
                    .getNsobject()
                    .getObjectEntry();
            // gwDn is the unrooted name of the directory object and is compared with the DN stored
            // on the GroupWise record.
            String gwDn = ((NDSNamespace)adOE.getNamespace()).getUnrootedName(adOE);
			String dn = (String)((ExtendedDirContextImpl)gwNuc).getAttrValue(DN);
			Debug.trace("gwDn, dn: " + dn + ", " + gwDn); 
			if (dn == null || dn.equalsIgnoreCase(gwDn))
			{
				String msgStr = MessageFormat.format(
						Resource2.getString("DoesObjectCorrespond"),
							new String[]{
								gwDn, graftDho.toString()
							});
				NMsgBox msg = new NMsgBox(parent, 
						Resource2.getString("PossibleMatchFound"),
						msgStr, 
						0);
				int result = msg.launch();
				// Only a launch result of 8 starts the graft; any other result falls through and
				// returns false.
				if (result == 8)
				{
					// The existing GroupWise record replaces the new one inside the association,
					// and the DN is then stored so the two stay linked.
					nuc.replaceGwDirContext(gwNuc);
					((ExtendedDirContextImpl)nuc).setAttrValue(DN, gwDn);
					// Only user records that are not entity records get the internet-address flag
					// set to true.
					if ((gwNuc instanceof UserDirContext) && 
						!(gwNuc instanceof EntityDirContext))
					{
						Boolean b = new Boolean(true);
						((ExtendedDirContextImpl)nuc).setAttrValue(
                            String.valueOf("Use GroupWise INet Address"), b);
					}
					
					// Nothing is saved until this commit; if it throws, the exception goes to the
					// caller before true is returned.
					nuc.commit();
                    Debug.trace("Graft succeeeded");
					return true;
				}
			}
			else
			{
				throw e;
			}
		}
		else
		{
			throw e;
		}
		
		return false;
	}

	/**
	 * Replaces the GroupWise "Members To" list with the members of the given
	 * directory attribute that have GroupWise records. Returns the members
	 * without a GroupWise record, or null if there are none.
	 */
	static public Attribute synchMembership(
        Component ui, GwAssocContext nuc, String ndsMemberAttr)
    {
        Attribute nonGwMembers = new BasicAttribute("Non GroupWise Members");
        try {
            NdsUtils.getNamespace();
            NsobjectAdaptor ndsContext = (NsobjectAdaptor)nuc.getNdsDirContext();
            ObjectEntry root = ndsContext.getNsobject().getObjectEntry().getRoot();
			GwDirContext gwContext = (GwDirContext)nuc.getGwDirContext();
            Attribute attr = ((ExtendedDirContextImpl)ndsContext).getAttr(ndsMemberAttr);
            Attribute gwMembers = new BasicAttribute("Members To");
            if (attr != null)
            {
                GwDirContext gw = (GwDirContext)GWServiceSnapin.getInitialContext();
                NamingEnumeration namingEnum = attr.getAll();
                while (namingEnum.hasMore())
                {
                    NdsDistinguishedName member = (NdsDistinguishedName)namingEnum.next();
                    try
                    {
                        String memberDho = null;
                        String memberDn = member.getDistinguishedName();
                        Dho dho = AssocUtils.getDhoFromDn(root, memberDn, gw);
                        if (dho != null)
                        {
                            memberDho = dho.toString();
                        }
                        if (memberDho != null && memberDho.length() > 0)
                        {
                            gwMembers.add(memberDho);
                        }
                        else
                        {
                            nonGwMembers.add(memberDn);
                        }
                    }
                    catch (SPIException e)
                    {
                        showError(ui, e);
                    }
                }
            }
            Attributes modList = new BasicAttributes();
            modList.put(gwMembers);
            // The whole "Members To" value is replaced. When the directory attribute is missing,
            // gwMembers is empty and the list is replaced with no members.
            gwContext.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, modList);
        } catch (NamingException e) {
            showError(ui, e);
        }
        // An empty result is returned as null, so callers test for null instead of size.
        if (nonGwMembers.size() == 0)
        {
            nonGwMembers = null;
        }
        return nonGwMembers;
    }
	
	static public void synchDLMembership(
        Component ui, GwAssocContext nuc)
    {
        try {
            // Create the modifications for membership
            Attributes modList = new BasicAttributes();

			GwDirContext gwContext = (GwDirContext)nuc.getGwDirContext();
            NsobjectAdaptor ndsContext = (NsobjectAdaptor)nuc.getNdsDirContext();
            
			modList.put(
                mapDLMembershipAttr("Members To", gwContext));
			modList.put(
                mapDLMembershipAttr("Members CC", gwContext));
			modList.put(
                mapDLMembershipAttr("Members BC", gwContext));
            // All three mapped lists go into one REPLACE call and are committed together after it.
            ndsContext.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, modList);
            ndsContext.commit();
        } catch (NamingException e) {
            showError(ui, e);
        }
    }
    

    static public Attribute mapDLMembershipAttr(
        String gwMemberAttr, GwDirContext gwc) throws NamingException
    {
        Attribute attr = ((ExtendedDirContextImpl)gwc).getAttr(gwMemberAttr);
        Attribute bAttr = null;

        // Now create the new membership attrs for this group
        String bMemberAttr = null;
        if (gwMemberAttr.equalsIgnoreCase("Members To"))
            bMemberAttr = "Member";
        else if (gwMemberAttr.equalsIgnoreCase("Members CC"))
            bMemberAttr = "NGW: Carbon Copy Member";
        else if (gwMemberAttr.equalsIgnoreCase("Members BC"))
            bMemberAttr = "NGW: Blind Copy Member";
    
        if (bMemberAttr != null) {
            bAttr = new BasicAttribute(bMemberAttr);
        }
        
		Object memberDho;
		if (attr != null)
		{
			GwDirContext gw = (GwDirContext)GWServiceSnapin.getInitialContext();
			NamingEnumeration namingEnum = attr.getAll();
			while (namingEnum.hasMore())
			{
				memberDho = namingEnum.nextElement();
				if (memberDho instanceof String)
				{
					// prevent exception when members can't be found
					String memberName = AssocUtils.getDnFromDho(
						gw, (String)memberDho);
					if ( memberName != null )
					{
						if (AssocUtils.inSameTree(gw, new Dho(gwc.getNameInNamespace()),
							new Dho((String)memberDho)))
						{
							ObjectEntry ndsOE = 
								AssocUtils.getNdsOEFromDho(
									gw, (String)memberDho);
							if ( ndsOE != null )
							{
								bAttr.add(new NdsDistinguishedName(memberName));
							}
						}
					}
				}
			}
			return bAttr;
		}
		return bAttr;
    }

    static public boolean validateSslState(
        ExtendedDirContext edc, Component parent)
    {
        try
        {
            boolean result = true;
            Integer sslState = (Integer)edc.getAttrValue(
                String.valueOf(FDocConst.ATTR_USES_SSL));
            if ( sslState != null )
            {
                if ( sslState.intValue() != 0 )
                {
                    String sslKeyName = (String)edc.getAttrValue(
                        String.valueOf(FDocConst.ATTR_SSL_CERT_FILE));
                    if ( sslKeyName == null || sslKeyName.length() == 0 )
                    {
                        // warn the user
                        NMsgBox msg = 
                            new NMsgBox(parent, 
                                        Resource2.getString("GWAdmin"), 
                                        Resource2.getString("SSLKeyNotSpecified"), 
                                        0);
                        if ( msg.launch() == 8 )
                        {
                            result = false;
                        }
                    }
                }
            }
            return result;
        }
        catch(NamingException e)
        {
            ErrorUtils.showError(parent, e);
            return false;
        }
    }
}
