package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Frame;

/*
If you access a GW object from either side (NDS or GW) then you get an ObjectEntry
for that side.  When passing the ObjectEntry you can't assume it is from the NDS side
Also if you want to know if the ObjectEntry (from either side) has an nds or GW object
associated with it, you can use this class to encapuslate everything. 
*/
public class GlueContainer
{
	// these are the error codes for why a glued object might fail
	public static final int GC_UNDEFINED         = -1;
	/**
	 * Result codes returned by getCode. Callers compare against these values, so they must stay
	 * stable.
	 */
	public static final int GC_ALL_OK            = 0;
	public static final int GC_NO_NDS_SIDE       = 1;
	public static final int GC_NO_GW_SIDE        = 2;
	public static final int GC_NO_NDS_RIGHTS     = 3;
	public static final int GC_NO_GW_RIGHTS      = 4;
	public static final int GC_NOT_LOGGED_IN_TREE= 5;
	public static final int GC_NOT_CONNECTED     = 6;
	public static final int GC_NO_DOMAIN_FOR     = 7;

	private int gcCode   = GC_UNDEFINED;
	private ObjectEntry ndsOE = null;
	private ObjectEntry gwOE  = null;
	private GwAssocContext gluedObj = null;
	private boolean isFromNds = false;

	/**
	 * Field initializers run before the constructor body, so each instance resolves the shell and
	 * both namespaces before oe is examined.
	 */
	private Shell shell = MainShell.getInstance();
	private Frame parentFrame = shell.getShellFrame();
	private NDSNamespace ndsNS = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
	private GwFlatNamespace gwNS = (GwFlatNamespace)shell.getNamespaceSnapin("GroupWise Flat Namespace");

	
	/*********************************************************************************
	* constructor
	*
	* @param oe object entry from either the NDS or the GW side
	* @param doPrompt show a message if the object is not a GW object
	********************************************************************************/
	public GlueContainer(ObjectEntry oe, boolean doPrompt)
	{
		// Any namespace other than NDS is treated as the GroupWise side, so oe must not be null.
		// isFromNds is true only for NDS input.
		if (oe.getNamespaceUniqueID().equals(NDSNamespace.name))
		{
			isFromNds = true;
			ndsOE = oe;
		}
		else
		{
			gwOE = oe;
			try
			{
				ndsOE = GwNamespace.convertToNDS(gwOE);
			}
			catch (ConversionException ce)
			{
				// there is nothing we can do... no nds side
				Debug.trace("GlueContainer ConversionException= " + ce);
				String msg = ce.getMessage();
				// Matching on the localized NoTreeLogin text is the only thing that separates "not
				// logged in to the tree" from "no NDS object".
				if ((msg != null) && (msg.indexOf(Resource2.getString("NoTreeLogin")) != -1))
				{
					Debug.trace("GlueContainer: GC_NOT_LOGGED_IN_TREE");
					gcCode = GC_NOT_LOGGED_IN_TREE;
				}
				else
				{
					Debug.trace("GlueContainer: GC_NO_NDS_SIDE");
					gcCode = GC_NO_NDS_SIDE;
				}
				return;
			}
		}

		// if we have an nds side, do we have rights to it
		if (!Misc.showHasNdsWriteRights(ndsOE))
		{
			// we can't get the nds side anyway...
			Debug.trace("GlueContainer: GC_NO_NDS_RIGHTS");
			gcCode = GC_NO_NDS_RIGHTS;
			return;
		}

		// glue the nds side to the GW side
		gluedObj = getGlueAndDisplayErrors(ndsOE, doPrompt);
	}

	/*********************************************************************************
	* getGlueAndDisplayErrors
	*
	* Given an ObjectEntry called from the NDS side:
	*   if there is no GWID return NULL and set the gcCode to GC_NO_GW_SIDE
	*   if is GWID and different system (and bring to current system) AND
	*      if not doPrompt OR user choses to bring to current system THEN
	*        glue the objects, set the GW to the current system and return the glue 
	*
	* @param ndsOE
	********************************************************************************/
	private GwAssocContext getGlueAndDisplayErrors(ObjectEntry ndsOE, boolean doPrompt)
	{
		GwAssocContext gw_nsObj = null;

		try
		{
			NSObject objDetails = ndsNS.getDetails(ndsOE);
			NDSObjectAttribute gwid = (NDSObjectAttribute)objDetails.getAttribute("NGW: GroupWise ID");
			if (gwid == null)
			{
				// doesn't have a GWID so it is a GW side error
				Debug.trace("\nGlueContainer.getGlueAndDisplayErrorsOnObject: No gwid for " + ndsOE);
				if (doPrompt)
				{
					// user friendly message if they selected this with a popup menu
					NMsgBox nmb = new NMsgBox(parentFrame,
							com.novell.gw.admin.config.Resource2.getString("GWAdmin"),
							com.novell.gw.admin.config.Resource2.getString("NotGWObject"),
							1);
					nmb.launch();
				}
				
				Debug.trace("\nGlueContainer.getGlueAndDisplayErrorsOnObject: GC_NO_GW_SIDE");
				gcCode = GC_NO_GW_SIDE;
				return gw_nsObj;
			}
			
			// An object outside the current system leads to a connection prompt only when it
			// belongs to a domain other than the current one. If it already is the current domain,
			// gluing goes ahead.
			boolean inSystem = GWServiceSnapin.isInCurrentSystem(new Gwid(gwid.toString()));
			if (!inSystem)
			{
				// is not in the current system; try to connect to it
				NSObject dom = GWServiceSnapin.getDomainOfObject(objDetails);
				if (dom != null)
				{
					// not already in the system; so get the domain and see if they connect to it
					if (!GWServiceSnapin.isCurrentDomain(dom))
					{
						Debug.trace("GlueContainer.getGlueAndDisplayErrors: object not in current domain");
						inSystem = GWServiceSnapin.connectToDomain(dom, true, null);
						if (!inSystem)
						{
							// user chose not to switch to this system
							Debug.trace("GlueContainer.getGlueAndDisplayErrors: GC_NOT_CONNECTED - user choice");
							gcCode = GC_NOT_CONNECTED;
							return gw_nsObj;
						}
					}
				}
				else
				{
					// null dom must an external domain object that is not an external user/system
					Debug.trace("GlueContainer.getGlueAndDisplayErrors: GC_NO_DOMAIN_FOR " + objDetails);
					gcCode = GC_NO_DOMAIN_FOR;
					return gw_nsObj;
				}
			}
			
			// glue the objects
			ExtendedDirContext gwDirContext = GWServiceSnapin.getInitialContext();
			gw_nsObj = (GwAssocContext)GlueFactory.glueNsobject(objDetails, ndsNS, gwDirContext);
			if (gw_nsObj == null)
			{
				Debug.trace("GlueContainer.getGlueAndDisplayErrors: GC_NO_GW_SIDE - NULL from GlueFactory");
				gcCode = GC_NO_GW_SIDE;
				return gw_nsObj;
			}
	
			// if we have the GW side, do we have rights to it
			if (!Misc.showHasFlaimWriteRights(gw_nsObj))
			{
				// we can't get the GW side anyway...
				Debug.trace("GlueContainer.getGlueAndDisplayErrors: GC_NO_GW_RIGHTS");
				gcCode = GC_NO_GW_RIGHTS;
				// Returning null here discards the glue, so getGluedObject gives null even though
				// a GroupWise side exists.
				return null;
			}
		}
		catch (SPIException spie)
		{
			Debug.traceException(spie);
			Debug.trace("GlueContainer.getGlueAndDisplayErrors: ex= " + spie);
			// This error box is shown whether or not doPrompt is set.
			new NSPIExceptionMsgBox(shell, spie, ndsOE.getFullName()).show();

			Debug.trace("GlueContainer.getGlueAndDisplayErrors: GC_NO_GW_SIDE");
			gcCode = GC_NO_GW_SIDE;
			return null;
		}

		// everything is OK
		gcCode = GC_ALL_OK;
		return gw_nsObj;
	}


	/*********************************************************************************
	* getNdsOE
	*
	* get the ndsOE
	********************************************************************************/
	public ObjectEntry getNdsOE()
	{
		return ndsOE;
	}

	
	/*********************************************************************************
	* getGwOE
	*
	* get the GW side
	********************************************************************************/
	public ObjectEntry getGwOE()
	{
		// if we don't already have a GW side, then get it from the glue
		if ((gwOE == null) && (gluedObj != null))
		{
			// have glue: get the gw object entry
			GwDirContext gwCtx = (GwDirContext) gluedObj.getGwDirContext();
			try
			{
				String contextName = gwCtx.getNameInNamespace();
				gwOE = gwNS.getObjectEntry(contextName);
			}
			catch (Exception ex)
			{
				Debug.traceDlg("AssociateDialog: WHY ex= " + ex);
			}
		}
		
		return gwOE;
	}

	
	/*********************************************************************************
	* getGluedObject
	*
	* get the glued object pair
	********************************************************************************/
	public GwAssocContext getGluedObject()
	{
		return gluedObj;
	}

	
	/*********************************************************************************
	* getCode
	*
	* get the gcCode
	********************************************************************************/
	public int getCode()
	{
		if (gcCode == GC_UNDEFINED)
		{
			Debug.traceDlg("GlueContainer.getCode: code has NOT been assigned - FIX THIS.");
		}
		return gcCode;
	}

	/*********************************************************************************
	* isFromNds
	********************************************************************************/
	public boolean isFromNds()
	{
		return isFromNds;
	}

	/*********************************************************************************
	* toString
	********************************************************************************/
	public String toString()
	{
		return "GlueContainer.toString:" +
				"\n   ndsOE = " + ndsOE +
				"\n   gwOE  = " + gwOE  +
				"\n   gcCode= " + gcCode + " (problem if not " + GC_ALL_OK + ")" +
				"\n   glue  = " + ((gluedObj==null)?"NULL":"VALID");
	}
}
