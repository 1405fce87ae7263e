/*
 * Serves as one property page in the console's property book for a directory object.
 * setInstanceData's number picks the panel that initSnapin builds. Pages come in blocks of twenty,
 * and the page whose ID is a multiple of 20 does the setup: it loads the object's details,
 * connects to the object's domain if needed, wraps the object in a GwAssocContext and publishes it
 * through GWServiceSnapin. The other pages of the block read that context back, so they need the
 * multiple-of-20 page to be initialized first. Each built page listens for property changes on the
 * shared context and marks the book modified, and saveData dispatches to the panel's save method
 * by ID.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AttributeHandler;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Template;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GatewayDirContext;
import com.novell.gw.admin.directory.MTADirContext;
import com.novell.gw.admin.directory.POADirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;
import com.novell.gw.util.Resource;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingException;

/**
 * One instance per page of the book. Every field is per instance except the trustee adaptor, which
 * all instances share.
 */
public class GWPageProxy implements PageSnapin, AttributeHandler, PageProxy, PropertyChangeListener, Template
{
	/**
	 * Root context taken from GWServiceSnapin; it is fetched again after initSnapin connects to
	 * the object's home system, because that connection swaps it.
	 */
	protected ExtendedDirContext initialDirCtx = null;
	
	/**
	 * Set only by propertyChange and cleared at each initSnapin; setModified leaves it untouched.
	 */
	protected boolean isDirty;
	protected boolean hasHelp;
	
	protected String tabName;
	protected String menuName;
	protected String helpTarget;
	
	/**
	 * Panel chosen by the switch in initSnapin; null there means the page is not shown, and
	 * canSave and saveData cast it to the type their ID expects.
	 */
	protected Component thePanel;
	/**
	 * Page number from setInstanceData; a value that is a multiple of 20 marks the page that
	 * builds and publishes the shared context, and the exact value picks panel, menu, help target
	 * and save path.
	 */
	protected long proxyID;
	
	protected PropertyBook thePropBook;
	/**
	 * Set by getNSObject from the namespace of the possibly converted entry, then used by the glue
	 * and the trustee lookups.
	 */
	protected NDSNamespace namespace;
	/**
	 * First entry of the page's object collection, replaced by its NDSNamespace form when it comes
	 * from another namespace.
	 */
	protected ObjectEntry oe;
	
	private ObjectEntry treeOE;

	/**
	 * Component of the property book, cast to MPEC in initSnapin; fixFocus additionally needs it
	 * to be an AWT Component.
	 */
	protected MPEC mpec;
	protected NSObject nsObject;
	
	/**
	 * Context shared by one block of pages: the multiple-of-20 page builds it and the others read
	 * it back from GWServiceSnapin.
	 */
	private GwAssocContext dirCtx;
	private Shell shell;
									
	/**
	 * Static, so every instance shares it; each multiple-of-20 page that gets this far overwrites
	 * it with the authenticated identity.
	 */
	private static NsobjectAdaptor trusteeNsobjAdaptor;
	
	private final Resource2 res = Resource2.getInstance();
	private final Resource commonRes = Resource.getBundle("com.novell.gw.admin.common.CommonResources");
	
	public GWPageProxy()
	{
	}
	
	public void setInstanceData(Object obj)
	{
		// The argument must be an Integer or the cast throws ClassCastException; its value is
		// widened to long.
		proxyID = ((Integer)obj).intValue();
	}
	
	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();

		thePropBook = ((PageSnapinContext)info.getSnapinContext()).getPropertyBook(); 
		// Throws ClassCastException if the property book's component is not an MPEC.
		mpec = (MPEC)thePropBook.getComponent();
		
		// Checked before any lookup, so nothing is read or shown when that snap-in is absent.
		if (!GWServiceSnapin.NDSSnapinIsPresent())
			return false;
			
		// Only the multiple-of-20 page needs the details; the others can go on with null because
		// they reuse the published context.
		nsObject = getNSObject(info);
		if ((proxyID % 20 == 0) && (nsObject == null))
			return false;
		
		initialDirCtx = GWServiceSnapin.getInitialContext();
		// With no initial context yet, only the multiple-of-20 page tries to connect, passing
		// false; other pages then fail at the null check below.
		if ((proxyID % 20 == 0) && (initialDirCtx == null))
		{
			GWServiceSnapin.connectToDomainOfObject(nsObject, false);
			initialDirCtx = GWServiceSnapin.getInitialContext();
		}
			
		if (initialDirCtx == null) 
			return false;
		
		if (proxyID % 20 == 0)
		{
			// If there's no gwid, don't bother creating a Gateway Service Connection.
			ObjectAttribute attr = nsObject.getAttribute("NGW: GroupWise ID");
			// A missing attribute skips the home-system check but still goes on to glue the
			// object.
			if (attr != null)
			{
				// force a NDS connection to open if the home system for the object is different.
				Gwid gwid = new Gwid(attr.toString());
				// The system ID parsed from the attribute decides whether the object lives
				// elsewhere. Only then is a connection forced with true, and a failed connection
				// ends the page without a dialog.
				if (!GWServiceSnapin.isCurrentSystem(gwid.getSystemID()))
				{
					if (!GWServiceSnapin.connectToDomainOfObject(nsObject, true))
						return false;
     
					// The connection changed the initial context, so it is read again; a null here
					// is the only failure on this path that shows the database error dialog.
					initialDirCtx = GWServiceSnapin.getInitialContext();
					if (initialDirCtx == null) 
					{
						NMsgBox nMsgBox = new NMsgBox(shell.getShellFrame(), Resource2.getString("DBError"),
										Resource2.getString("OpeningDBError"), 3 );
						nMsgBox.launch();  
						return false;
					}
				}
			}
			
			// set our dir context, determine if a ds access fired an admin message if we didn't receive data
			// for a valid GroupWise account
			
			dirCtx = (GwAssocContext)GlueFactory.glueNsobject(nsObject, namespace, initialDirCtx);
			// An unsuitable object type is dropped silently, whereas a valid type that is not a
			// glued account shows a dialog below.
			if (!dirCtx.isValidNDSType())
			{
				return false;
			}
						
			if (!dirCtx.isValidGluedObject())
			{
				NMsgBox nMsgBox = new NMsgBox(shell.getShellFrame(), Resource2.getString("GWAdmin"),
					Resource2.getString("NoGroupWise"), 3);
				nMsgBox.launch();
				return false;
			}
			// Published only after both checks pass; shutdownSnapin clears it again.
			GWServiceSnapin.setCurrentDirCtx(dirCtx);
		}
		else
		{
			// Returns whatever the last multiple-of-20 page published, or null after
			// shutdownSnapin or when none has run.
			dirCtx = (GwAssocContext)GWServiceSnapin.getCurrentDirCtx();
		}
		
		if (dirCtx == null)
		{
			return false;
		}

		// The concrete type of the inner context (MTADirContext, POADirContext or
		// GatewayDirContext) selects the panel variant in the agent cases 60 to 70.
		ExtendedDirContext gwDirCtx = dirCtx.getGwDirContext();
		
		if (proxyID % 20 == 0)
		{
			// Initialize static trustee stuff
			NSObject obj = null;
			try
			{
				// The authenticated identity is derived from the edited entry and its full details
				// are loaded to build the trustee adaptor.
				ObjectEntry me = ((AuthenticationNamespace)namespace).getAuthenticatedIdentity(oe);
				obj = ((AdminNamespace)namespace).getDetails(me);
			} 
			catch (SPIException e)
			{
				new NSPIExceptionMsgBox(shell, e).setVisible(true);
			}
			// Reached even when the lookup threw, after its dialog, so the adaptor is then built
			// around a null object.
			trusteeNsobjAdaptor = new NsobjectAdaptor(obj, namespace);

			String pendingMessage = null;
			GwAssocContext ctx = dirCtx;
			// A pending move takes precedence, and the delete warning appears only when no move is
			// pending; either dialog only informs, and initialization continues.
			if (dirCtx.isMovePending())
			{
				pendingMessage = Resource2.getString("PendingMove");
			}
			else if (dirCtx.isDeletePending())
			{
				pendingMessage = Resource2.getString("PendingOperationsWarning");
			}
			if (pendingMessage != null)
			{
				NMsgBox nMsgBox = new NMsgBox(shell.getShellFrame(), Resource2.getString("GWAdmin"), pendingMessage, 3);
				nMsgBox.launch();
			}
			
		}
		
		// Reset on every initialization: help is offered, the page starts unmodified and the panel
		// is rebuilt below.
		hasHelp = true;
		isDirty = false;
		thePanel = null;
		
		// Any ID without a case leaves thePanel null and initSnapin returns false. Every case sets
		// tabName from the same key, so menuName and helpTarget are what tell the pages apart.
		switch( (int) proxyID )
		{
			// User Object
			case 0:
					thePanel = new GWUserID(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AccountMenu");
					helpTarget = "usracctpnl";
					break;
	
			case 1:
					thePanel = new GWDistListPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("DLMenu");
					helpTarget = "usrdlpnl";
					break;
	
			case 2:
					thePanel = new GWNicknamesPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("NicknamesMenu");
					helpTarget = "nickpnl";
					break;
	
			case 3:
					thePanel = new GWAliasPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AliasMenu");
					helpTarget = "aliaspnl";
					break;
	
			case 4:
					thePanel = new GWx400Panel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("X400Information");
					helpTarget = "x400infopnl";
					break;
	
			case 5:
					thePanel = new GWUserResourcePanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("ResourcesMenu");
					helpTarget = "usrrespnl";
					break;
					
			case 6:
					thePanel = new GWInetAddrPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("InetAddrMenu");
					helpTarget = "objinetpnl";
					break;
	
			// Resource Object
			case 20:
					thePanel = new GWResourceID(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("IDMenu");
					helpTarget = "residpnl";
					break;
	
			case 21:
					thePanel = new GWDistListPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("DLMenu");
					helpTarget = "resdlpnl";
					break;
	
			case 22:
					thePanel = new GWNicknamesPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("NicknamesMenu");
					helpTarget = "nickpnl";
					break;
	
			case 23:
					thePanel = new GWInetAddrPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("InetAddrMenu");
					helpTarget = "objinetpnl";
					break;
	
			// Distribution List Object
			case 40:
					thePanel = new GWDistListID(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("IDMenu");
					helpTarget = "dlidpnl";
					break;
	
			case 41:
					thePanel = new GWInetAddrPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("InetAddrMenu");
					helpTarget = "objinetpnl";
					break;
	
			case 42:
					thePanel = new GWDistListMemb(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("MembershipMenu");
					helpTarget = "dlmembpnl";
					break;
	
			case 43:
					thePanel = new GWNicknamesPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("NicknamesMenu");
					helpTarget = "nickpnl";
					break;
	
			// Agent Object
			case 60:
					// The integer passed to GWAgentInfoPanel follows the context type: 0 for
					// MTADirContext, 1 for POADirContext, 2 for GatewayDirContext; any other type
					// leaves thePanel null and the page is dropped.
					if (gwDirCtx instanceof MTADirContext)
					{
						thePanel = new GWAgentInfoPanel(this, 0);
						helpTarget = "mtainfopnl";
					}
					else if (gwDirCtx instanceof POADirContext)
					{
						thePanel = new GWAgentInfoPanel(this, 1);
						helpTarget = "poainfopnl";
					}
					else if (gwDirCtx instanceof GatewayDirContext)
					{
						thePanel = new GWAgentInfoPanel(this, 2);
						helpTarget = "gwayinfopnl";
					}

					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("IDMenu");
					break;
	
			case 61:
					// Only MTA and POA contexts get a settings panel here; a gateway context
					// yields no page.
					if (gwDirCtx instanceof MTADirContext)
					{
						thePanel = new GWMtaSettingsPanel(this);
						helpTarget = "mtasetpnl";
					}
					else if (gwDirCtx instanceof POADirContext)
					{
						thePanel = new GWPoaSettingsPanel(this);
						helpTarget = "poasetpnl";
					}
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AgentSettingsMenu");
					break;
													
			case 63:
					// The log panel is built for any context type; only the help target varies
					// with it.
					thePanel = new GWAgentLogPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AgentLogSettingsMenu");
					if (gwDirCtx instanceof MTADirContext)
						helpTarget = "mtalogpnl";
					else if (gwDirCtx instanceof  POADirContext)
						helpTarget = "poalogpnl";
					else if (gwDirCtx instanceof GatewayDirContext)
						helpTarget = "gwaylogpnl";
					break;
					
			case 64:
					// Cases 62, 64, 68 and 69 build a panel only for a GatewayDirContext, and 65
					// and 67 only for an MTADirContext, so on other contexts those pages are
					// dropped.
					if (gwDirCtx instanceof GatewayDirContext)
						thePanel = new GWGatewayOptionPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("GatewayOptionMenu");
					helpTarget = "gwayoptpnl";
					break;
					
			case 65:
					if (gwDirCtx instanceof MTADirContext)
						thePanel = new GWMtaMessagePanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AgentMessageLogSettingsMenu");
					helpTarget = "mtamsglogpnl";
					break;
	
			case 66:
					if (gwDirCtx instanceof MTADirContext)
					{
						thePanel = new GWAgentEventsPanel(dirCtx, this, 0);
						helpTarget = "mtaschedpnl";
					}
					else if (gwDirCtx instanceof POADirContext)
					{
						thePanel = new GWAgentEventsPanel(dirCtx, this, 1);
						helpTarget = "poaschedpnl";
					}
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AgentEventsMenu");
					break;
	
			case 67:
					if (gwDirCtx instanceof MTADirContext)
						thePanel = new GWMtaRoutingPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AgentRoutingMenu");
					helpTarget = "mtaroutpnl";
					break;
	
			case 68:
					if (gwDirCtx instanceof GatewayDirContext)
						thePanel = new GWGatewayAdminPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("GatewayAdminMenu");
					helpTarget = "gwayadmpnl";
					break;
	
			case 69:
					if (gwDirCtx instanceof GatewayDirContext)
						thePanel = new GWGatewayAliasPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("GatewayAliasMenu");
					helpTarget = "gwayaliaspnl";
					break;
	
			case 62:
					if (gwDirCtx instanceof GatewayDirContext)
						thePanel = new GWGatewayTimePanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("GatewayTimeMenu");
					helpTarget = "gwaytimepnl";
					break;
					
			case 70:
					if (gwDirCtx instanceof MTADirContext)
					{
						thePanel = new GWAgentSslPanel(this, 0);
						helpTarget = "mtasslpnl";
					}
					else if (gwDirCtx instanceof POADirContext)
					{
						thePanel = new GWAgentSslPanel(this, 1);
						helpTarget = "poasslpnl";
					}
					else if (gwDirCtx instanceof GatewayDirContext)
					{
						// The gateway's code attribute selects the SSL variant. A stored 103 gives
						// mode 3, while a missing value or a NamingException leaves -1 and mode 2
						// follows; for example, a stored 7 skips the first branch and the null
						// check builds mode 2.
						int nwtype = -1;
						try
						{
							Integer nwtypeValue = (Integer)((ExtendedDirContextImpl)dirCtx).getAttrValue(String.valueOf(FDocConst.ATTR_GW_DLL_CODE));
							if (nwtypeValue != null)
								nwtype = nwtypeValue.intValue();
						} catch (NamingException e) {}
						
						if (nwtype == 103)
						{
							thePanel = new GWAgentSslPanel(this, 3);
							helpTarget = "gwiasslpnl";
						}
						// thePanel is still null here exactly when the code was not 103, since no
						// earlier branch of this case sets it.
						if (thePanel == null)
						{
							thePanel = new GWAgentSslPanel(this, 2);
							helpTarget = "gwaysslpnl";
						}
					}
					tabName = Resource2.getString("GWName");
					menuName = "SSL";
					break;
	
			// Group Object
			case 80:
					thePanel = new GroupIDPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AccountMenu");
					helpTarget = "grpidpnl";
					break;
	
			/** GroupWise Domain
			 */
			case 100:
					thePanel = new GWDomainInfoPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("IDMenu");
					helpTarget = "dominfopnl";
					break;
	
			case 101:
					thePanel = new GWDomainPOsPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("PostOfficesMenu");
					helpTarget = "dompopnl";
					break;
										
			case 102:
					thePanel = new GWDomAddrBookPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AddrBookMenu");
					helpTarget = "domabpnl";
					break;
					
			case 103:
					thePanel = new GWDomAddrRulesPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AddrRulesMenu");
					helpTarget = "domadrulpnl";
					break;
	
			case 104:
					thePanel = new GWInetAddrPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("InetAddrMenu");
					helpTarget = "dominetpnl";
					break;
	
			case 105:
					thePanel = new GWDefWebAccessPanel(this, 0);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("DefaultWebAccessMenu");
					helpTarget = "domwadfltpnl";
					break;
	
			/** GroupWise Post Office
			 */
			case 120:
					thePanel = new GWPOInfoPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("IDMenu");
					helpTarget = "poinfopnl";
					break;
	
			case 121:
					thePanel = new GWPOSettingsPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("POSettings");
					helpTarget = "posetpnl";
					break;
	
			case 122:
					thePanel = new GWClientAccessSettingsPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("ClientAccessSettings");
					helpTarget = "poclaccpnl";
					break;
	
			case 123:
					thePanel = new GWPOMembershipPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("MembershipMenu");
					helpTarget = "pomembpnl";
					break;
	
			case 124:
					thePanel = new GWPOResourcesPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("ResourcesMenu");
					helpTarget = "porespnl";
					break;
	
			case 125:
					thePanel = new GWPODistListsPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("DLMenu");
					helpTarget = "podlpnl";
					break;
	
			case 126:
					thePanel = new GWPOLibrariesPanel(dirCtx, this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("LibrariesMenu");
					helpTarget = "polibpnl";
					break;
	
			case 127:
					thePanel = new GWAliasPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AliasMenu");
					helpTarget = "aliaspnl";
					break;
	
			case 128:
					thePanel = new GWInetAddrPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("InetAddrMenu");
					helpTarget = "poinetpnl";
					break;
	
			case 129:
					thePanel = new GWPOSecurityPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("POSecurityMenu");
					helpTarget = "posecpnl";
					break;
	
			case 130:
					thePanel = new GWDefWebAccessPanel(this, 1);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("DefaultWebAccessMenu");
					helpTarget = "powadfltpnl";
					break;
					
			case 140:
					thePanel = new GWExtEntInfoPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("IDMenu");
					helpTarget = "xentinfopnl";
					break;

			case 141:
					thePanel = new GWUserID(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AccountMenu");
					helpTarget = "xentacctpnl";
					break;

			case 142:
					thePanel = new GWDistListPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("DLMenu");
					helpTarget = "xentdlpnl";
					break;

			case 143:
					thePanel = new GWNicknamesPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("NicknamesMenu");
					helpTarget = "nickpnl";
					break;

			case 144:
					thePanel = new GWAliasPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("AliasMenu");
					helpTarget = "aliaspnl";
					break;

			case 145:
					thePanel = new GWx400Panel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("X400Information");
					helpTarget = "x400infopnl";
					break;

			case 146:
					thePanel = new GWUserResourcePanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("ResourcesMenu");
					helpTarget = "usrrespnl";
					break;

			case 147:
					thePanel = new GWInetAddrPanel(this);
					tabName = Resource2.getString("GWName");
					menuName = Resource2.getString("InetAddrMenu");
					helpTarget = "objinetpnl";
					break;

            /** Library Object
             */
            case 160:
                thePanel = new GWLibraryID(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("IDMenu");
                helpTarget = "libinfopnl";
                break;

            case 161:
                thePanel = new GWLibStoragePanel(dirCtx, this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("LibStorage");
                helpTarget = "libstorpnl";
                break;

            case 162:
                thePanel = new GWLibRightsPanel(this);
                tabName = Resource2.getString("GWName");
                menuName = Resource2.getString("LibRights");
                helpTarget = "librghtpnl";
                break;

			case 240:
				thePanel = new RoleIDPanel(dirCtx, this);
				tabName = Resource2.getString("GWName");
				menuName = Resource2.getString("AccountMenu");
				helpTarget = "roleidpnl";
				break;
	
		}
		
		// For example, ID 64 on a POADirContext gets here with no panel and the page is left out
		// of the book.
		if (thePanel == null) 
			return false;
		
		((ExtendedDirContextImpl)dirCtx).addPropertyChangeListener(this);
		return true;
	}
	
	/**
	 * Loads the object's details, returning null if conversion to NDSNamespace fails or the lookup
	 * throws SPIException, the latter after showing a dialog. Along the way it also sets oe,
	 * treeOE and namespace.
	 */
	private NSObject getNSObject(InitSnapinInfo info) 
	{
		NSObject nso = null;
		oe = ((PageSnapinContext)info.getSnapinContext()).getObjectCollection().getFirstElement();
		// An object of the GroupWise namespaces shows the pages of its directory object; one that
		// has none gets no page.
		if (!(oe.getObjectType().getNamespace() instanceof NDSNamespace))
			try {
				// On failed conversion neither treeOE nor namespace is updated.
				oe = com.novell.gw.admin.config.GwNamespace.convertToNDS(oe);
			} catch (com.novell.gw.admin.config.ConversionException e) {
				return null;
			}
		treeOE = oe.getRoot();
		namespace = (NDSNamespace)oe.getObjectType().getNamespace();
		
		try 
		{
			nso = ((AdminNamespace)namespace).getDetails(oe, thePropBook);
		} 
		catch (SPIException e)
		{
			new NSPIExceptionMsgBox(shell, e).setVisible(true);
		}
		return nso;
	}

	/**
	 * Clears the context shared by the whole block, so a page of that block initialized afterwards
	 * without its multiple-of-20 page finds null.
	 */
	public void shutdownSnapin()
	{
		GWServiceSnapin.setCurrentDirCtx(null);
	}

 	public String getSnapinName() 
 	{
 		// Null until initSnapin has reached the switch.
 		return getTabName();
 	}

 	public String getSnapinDescription() 
 	{
		return null;
 	}

	public String getTabName()
	{
		return tabName;
	}
	
	public String getTabID() 
	{
		// Identical to the tab name, and because every case uses one key, every page reports the
		// same tab ID.
		return tabName;  	
	}

	public String getMenuName()
	{
		return menuName;
	}

	public boolean canSave()
	{
		// Only page 20 can refuse a save, through its GWResourceID panel; every other ID reports
		// true.
		boolean canSave = true;
		
        if (proxyID == 20)
        {
        	canSave = ((GWResourceID)thePanel).GWCanSave();
        }

        return canSave;
    }

	public boolean saveData()
	{
		// Dispatches by exact ID: some panels have their own GWSaveData, the rest are cast to
		// MiniPageSnapin, and unlisted IDs report success without saving. For example, ID 141
		// reuses the GWUserID save, while ID 142 returns true untouched.
		boolean success = true;

        if (proxyID == 0 || proxyID == 141)
        {
        	success = ((GWUserID)thePanel).GWSaveData();
        }
        else if (proxyID == 4)
        {
        	// The panel built for this ID must implement MiniPageSnapin or the cast throws
        	// ClassCastException.
        	success = ((MiniPageSnapin)thePanel).saveData();
        }
        else if (proxyID == 20)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 40)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
        else if (proxyID == 60)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
        }
		else if (proxyID == 61)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 80)
		{
			success = ((GroupIDPanel)thePanel).GWSaveData();
		}
		else if (proxyID == 100)
		{
			success = ((GWDomainInfoPanel)thePanel).GWSaveData();
		}
		else if (proxyID == 101)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 102)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 120)
		{
			success = ((GWPOInfoPanel)thePanel).GWSaveData();
		}
		else if (proxyID == 123)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 124)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 125)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 126)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 140)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 145)
		{
			success = ((MiniPageSnapin)thePanel).saveData();
		}
		else if (proxyID == 160)
		{
			success = ((GWLibraryID)thePanel).GWSaveData();
		}
		else if (proxyID == 240)
		{
			success = ((RoleIDPanel)thePanel).GWSaveData();
		}

		return success;
	}

	/**
	 * Get the Dialog for this proxy 
	 */
	 public Component getPage()
	 {
	 	return thePanel;
	 }
	
	public void showHelp()
	{	
		shell.launchHelp("novellgwadmin", helpTarget, shell.getShellFrame());
	}
	
	/** 
	 * Get the attributes handled by this panel
	 */
	public String[] getHandledAttributeNames()
	{
		// Only multiple-of-20 pages claim attributes, chosen by the object's type name compared
		// case-insensitively; other pages and unlisted types return null. It reads nsObject, which
		// initSnapin ensures is non-null only for those pages.
		String[] attrs = null;
		
		if (proxyID % 20 == 0)
		{
			String typeName = nsObject.getObjectEntry().getTypeName();
			Debug.trace("GWPageProxy.getHandledAttributeNames > typeName: " + typeName);
			
			if (typeName.equalsIgnoreCase("User"))
				attrs = new String[] {"EMail Address", "Internet EMail Address", "NGW: GroupWise ID", "NGW: File ID",
						"NGW: Gateway Access", "NGW: Post Office", "NGW: Object ID", "NGW: Account ID",
						"NGW: Visibility", "NGW: Mailbox Expiration Time", "NGW: NLS Info"};
			else if (typeName.equalsIgnoreCase("GroupWise Resource"))
				attrs = new String[] {"CN", "NGW: Owner", "NGW: GroupWise ID", "NGW: File ID", "NGW: Post Office",
						"NGW: Visibility", "NGW: Type", "Security Equals"};
			else if (typeName.equalsIgnoreCase("GroupWise Distribution List"))
				attrs = new String[] {"CN", "Member", "NGW: Carbon Copy Member", "NGW: Blind Copy Member",
						"NGW: GroupWise ID", "NGW: Post Office", "NGW: Visibility", "Description", "Security Equals"};
			else if (typeName.equalsIgnoreCase("GroupWise Agent"))
				attrs = new String[] {"CN", "NGW: Type", "NGW: GroupWise ID", "Network Address", "NGW: File ID",
						"Description", "NGW: Platform", "Security Equals", "Public Key", "Private Key", "NDA: Port",
						"ndaServiceList", "ndaXISSettings", "ngwProxyServerAddress"};
			else if (typeName.equalsIgnoreCase("GroupWise Gateway"))
				attrs = new String[] {"CN", "NGW: Type", "NGW: GroupWise ID", "Network Address", "NGW: File ID",
						"Description", "NGW: Platform", "Security Equals", "Public Key", "Private Key", "NDA: Port",
						"NGW: Location", "NGW: Domain", "NGW: Time Zone ID", "NGW: Network Type", "NGW: Language",
						"ndaServiceList", "ndaXISSettings", "ngwProxyServerAddress", "ndaReferenceList",
						"ngwProviderComm"};
			else if (typeName.equalsIgnoreCase("Group"))
				attrs = new String[] {"NGW: GroupWise ID", "NGW: Post Office", "NGW: Visibility", "ndaWebAccess"};
			else if (typeName.equalsIgnoreCase("GroupWise Domain"))
				attrs = new String[] {"CN", "NGW: Location", "NGW: Language", "NGW: Type", "NGW: Time Zone ID", "Member",
						"Description", "NGW: GroupWise ID", "NGW: File ID", "NGW: Version", "NGW: Network Type",
						"NGW: Link Configuration", "Security Equals", "ngwDefaultWebAccess"};
			else if (typeName.equalsIgnoreCase("GroupWise Post Office"))
				attrs = new String[] {"CN", "NGW: Location", "NGW: Language", "NGW: Domain", "NGW: Time Zone ID", "Member",
						"NGW: GroupWise ID", "NGW: File ID", "NGW: Network Type", "NGW: Resource Member",
						"NGW: Distribution List Member", "NGW: Library Member", "NGW: Version", "NGW: Access Mode",
						"ngwDefaultWebAccess", "ngwLDAPServerAddress", "NDA: Port"};
			else if (typeName.equalsIgnoreCase("GroupWise External Entity"))
				attrs = new String[] {"CN", "EMail Address", "NGW: External Net ID", "NGW: Post Office",
						"NGW: GroupWise ID", "NGW: Object ID", "NGW: Account ID", "NGW: Visibility", "NGW: File ID",
						"NGW: Mailbox Expiration Time"};
			else if (typeName.equalsIgnoreCase("GroupWise Library"))
				attrs = new String[] {"CN", "NGW: Post Office", "Member", "NGW: GroupWise ID", "NGW: File ID",
						"NGW: Starting Version Number", "NGW: Archive Max Size", "NGW: Document Area Size",
						"NGW: Library Display Name", "Security Equals"};
			else if (typeName.equalsIgnoreCase("Organizational Role"))
				attrs = new String[] {"NGW: GroupWise ID", "NGW: Post Office", "NGW: Visibility"};
				
		}
		
		return attrs;
	}
	
	/** 
	 * Determine if this page has a Help button.
	 */
	public boolean hasHelp()
	{
	    return hasHelp;
	}
	
	/**
	 * Specifies that the associated PropertyPage is being 
	 * made active or inactive.
	 */		 
	public void setActive(boolean active) 
	{
	}
	
	 /**
	 * Called when the associated PropertyPage is about to be
	 * made inactive.
	 *
	 * Returns false if the page cannot be made inactive.
	 *
	 */	
	public boolean killActive() 
	{
		return true;
	}	
	
	public void setModified()
	{
		// Marks the book modified without setting isDirty, unlike propertyChange.
		thePropBook.setModified(true, this);
	}

	// for listening to property changes from the page panel
	public void propertyChange(PropertyChangeEvent ev)
	{
		// Any change event marks the page dirty; within this class only the next initSnapin clears
		// the flag.
		isDirty = true;
		thePropBook.setModified(isDirty, this);
	}

	public void fixFocus()
	{
		((Component)mpec).requestFocus();
	}
	
	public MPEC getMPEC()
	{
		return mpec;
	}
	
	public ExtendedDirContext getDirCtx()
	{
		// Null before initSnapin and when it stopped before obtaining a context.
		return dirCtx;
	}

    public NsobjectAdaptor getTrustee()
    {
        // Static: the identity from the most recently initialized multiple-of-20 page of any
        // block, not necessarily this page's block.
        return trusteeNsobjAdaptor;
    }

	public NSObject getNSObject()
	{
		return nsObject;
	}
	
	public ObjectEntry getTreeOE()
	{
		return treeOE;
	}

	public PropertyBook getPropertyBook()
	{
		return thePropBook;
	}

	public boolean allowPropertyEditing()
	{
		// Editing needs write rights and no temporary inner context, while allowGWAcctCreate needs
		// write rights and such a context, so at most one of the two is true. With rights and a
		// temporary context, this returns false and account creation returns true.
		boolean allow = false;
		
		if (dirCtx != null)
		{
			boolean hasRWRights = dirCtx.getObjectRights().hasWriteRights();
			boolean hasTmpCtx = dirCtx instanceof GwAssocContext ? dirCtx.hasTmpGwDirContext() : false;
			allow = (hasRWRights == true && hasTmpCtx == false) ? true : false;
		}
		return allow;
	}
	
	public boolean allowGWAcctCreate()
	{
		// Both methods return false without a context or without write rights.
		boolean allow = false;
		
		if (dirCtx != null)
		{
			boolean hasRWRights = dirCtx.getObjectRights().hasWriteRights();
			boolean hasTmpCtx = dirCtx instanceof GwAssocContext ? dirCtx.hasTmpGwDirContext() : false;
			allow = (hasRWRights == true && hasTmpCtx == true) ? true : false;
		}
		return allow;
	}
}
