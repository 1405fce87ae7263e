/*
 * Supplies a console menu snap-in that builds a utilities submenu, enables its items from the
 * current selection, and sends each chosen item to a dialog, a tool launch or an external program.
 * initSnapin must run first: it stores the shell, its frame and the selected object collection.
 * getMenuItems reads these to build the items, then calls setMenus to sort every selected entry by
 * type name. actionPerformed reuses the stored collection, splitting it into NDS and
 * flat-namespace collections before branching on the event source. The static helpers doSync,
 * launchGWCheck, launchClientOptions, launchLinkTool and getNDSCollection get the shell and a
 * collection as arguments and touch no instance fields.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.create.CreateNewSystem;
import com.novell.gw.admin.config.props.UserMoveUtility;
import com.novell.gw.admin.copts.ClientOptionsApp;
import com.novell.gw.admin.directory.EntityDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GroupDirContext;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.gwcheck.CheckApp;
import com.novell.gw.admin.link.LinkApp;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * One instance serves one menu: the item fields are created in getMenuItems and compared by
 * reference in actionPerformed, so the objects returned in the menu array must be the same objects
 * held in these fields.
 */
public class GWUtilitiesSubMenu implements MenuSnapin, ActionListener
{
	static private final int NDS_VIEW = 0;
	static private final int GW_VIEW = 1;
	/**
	 * Set by actionPerformed from the namespace of the first selected entry; only the docProps
	 * branch reads it, to choose how to find the post office.
	 */
	private int viewType;
	
	private Shell shell;
	private JFrame frame;
	/**
	 * The selection the menu was opened on, captured once in initSnapin and read unchanged by
	 * setMenus and by every action.
	 */
	private ObjectEntryCollection	oeOriginalCollection;
	
	private JMenuItem mailboxMaintItem;  // a user or resource or pop or lib or ent selected
	private JMenuItem systemMaintItem; // single domain or po selected
	private JMenuItem restoreMailboxItem; // single user or po selected
	private JMenuItem clientOptionsItem; // single user, po, domain, ent or ext user selected
	private JMenuItem expRecsItem;
	private JMenuItem emailLookupItem;
	private JMenuItem synchItem; 	// gw obj selected
	private JMenuItem setRightsItem;
	private	JMenuItem linkToolItem;
	private JMenuItem docPropsItem;	// single po selected
	private JMenuItem importItem;	// OU, Org or root selected
	private JMenuItem exportItem;	// OU, Org or root selected
	private JMenuItem newSystemItem;
	private JMenu gwAssocSubMenu;
	
	private final Resource2 res = Resource2.getInstance();
	
	/**
	 * Evaluated once, when the instance is built. Unless the gwport executable exists in the bin
	 * folder under the application directory named by the system property, the import and export
	 * items are hidden and get no listener.
	 */
	private boolean doImpExp = 
		(new File( System.getProperty("consoleone.app.dir") + "\\bin\\gwport.exe") ).exists();
	
	public String getSnapinName()
	{
		return Resource2.getString("UtilsSubMenuName");
	}

	public String getSnapinDescription()
	{
		return null;
	}
	
	public boolean initSnapin( InitSnapinInfo info )
	{
		// The snap-in context is cast to MenuSnapinContext so the selected collection can be taken
		// from it.
		MenuSnapinContext menuContext = (MenuSnapinContext) info.getSnapinContext();
		oeOriginalCollection = menuContext.getObjectCollection();
		shell = info.getShell();
		// The shell frame is the parent for every dialog opened from this menu and the window
		// whose cursor is switched during long work.
		frame = shell.getShellFrame();
		return true;
	}

	/**
	 * Each item is built the same way: the factory gets the localized label without its hot-key
	 * marker, Loc.setText then applies the full label, and this object is registered as listener
	 * so actionPerformed can tell the items apart by reference.
	 */
	public JMenuItem[] getMenuItems()
	{
		String label;

		label = Resource2.getString("mailboxMaintMenu");
		mailboxMaintItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( mailboxMaintItem, label );
		mailboxMaintItem.addActionListener( this );

		label = Resource2.getString("sysMaintMenu");
		systemMaintItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( systemMaintItem, label );
		systemMaintItem.addActionListener( this );
		
		label = Resource2.getString("restoreMailboxMenu");
		restoreMailboxItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( restoreMailboxItem, label );
		restoreMailboxItem .addActionListener( this );
		
		label = Resource2.getString("clientOptsMenu");
		clientOptionsItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( clientOptionsItem , label );
		clientOptionsItem .addActionListener( this );
		
		label = Resource2.getString("expRecsMenu");
		expRecsItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( expRecsItem , label );
		expRecsItem .addActionListener( this );

		label = Resource2.getString("emailLookupMenu");
		emailLookupItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( emailLookupItem , label );
		emailLookupItem .addActionListener( this );
		
		label = Resource2.getString("synchMenu");
		synchItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( synchItem , label );
		synchItem .addActionListener( this );
		
		label = Resource2.getString("setRightsMenu");
		setRightsItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( setRightsItem , label );
		setRightsItem .addActionListener( this );
		
		label = Resource2.getString("LinkToolMenu");
		linkToolItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( linkToolItem , label );
		linkToolItem .addActionListener( this );

		label = Resource2.getString("docPropsMenu");
		docPropsItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( docPropsItem , label );
		docPropsItem .addActionListener( this );
		
		label = Resource2.getString("importMenu");
		importItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( importItem , label );
		// When the gwport executable is missing, the item is hidden and also gets no listener, so
		// it can never trigger the import branch.
		if ( ! doImpExp )
		{
			importItem .setVisible( false );
		}
		else
		{
			importItem .addActionListener( this );
		}
		
		label = Resource2.getString("exportMenu");
		exportItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( exportItem , label );
		if ( ! doImpExp )
		{
			exportItem .setVisible( false );
		}
		else
		{
			exportItem .addActionListener( this );
		}
		
		label = Resource2.getString("NewSystemMenu");
		newSystemItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(label), "Menu item");
		Loc.setText( newSystemItem , Resource2.getString("NewSystemMenu") );
		newSystemItem .addActionListener( this );
	
		// The association submenu is built by GWAssocMenu from the same shell and selection;
		// setMenus only switches the whole submenu on or off.
		gwAssocSubMenu = ( new GWAssocMenu( shell, oeOriginalCollection ) ).getSubMenu();
		
		// Items labelled "-" divide the groups; they are created inline and not kept in fields, so
		// setMenus never changes their state.
		JMenuItem menuItems[] =
		{	
			mailboxMaintItem,
			systemMaintItem,
			restoreMailboxItem,
			new JMenuItem("-"),
			
			clientOptionsItem,
			expRecsItem,
			emailLookupItem,
			synchItem,
			new JMenuItem("-"),
			
			linkToolItem,
			docPropsItem,
			new JMenuItem("-"),
			
			importItem,
			exportItem,
			new JMenuItem("-"),
			
			newSystemItem,
			gwAssocSubMenu
		};
		
		// setMenus must run after every field above is assigned, because it calls setEnabled on
		// them; when doImpExp is false, the hidden import and export items keep their default
		// state.
		setMenus();
		return menuItems;
	}
	
	/**
	 * Makes one pass over the selection, raising a flag for each category of object seen. Each
	 * item's enabled state then comes from those flags, from whether exactly one entry is
	 * selected, and from whether an initial context exists. validUser only moves from true to
	 * false, extUser takes the result for the last external user seen, and every other flag only
	 * moves from false to true. So a mixed selection of a user and a post office enables items
	 * that accept either.
	 */
	private void setMenus()
	{
		boolean user = false;
		boolean po = false;
		boolean domain = false;
		boolean exDomain = false;
		boolean res = false;
		boolean lib = false;
		boolean ent = false;
		boolean extUser = false;
		boolean agent = false;
		boolean dl = false;
		boolean ou = false;
		boolean org = false;
		boolean top = false;
		boolean validPO = false;
		boolean validUser = true;
		
		// Most categories are matched by two names: the NDS class name, compared ignoring case,
		// and the flat-namespace context class name, compared exactly.
		final String POOE = "GroupWise Post Office";
		final String POC = "PostOfficeDirContext";
		final String DOMOE = "GroupWise Domain";
		final String DOMC = "DomainDirContext";
		final String EXDOMC = "ExternalDomainDirContext";
		final String LIBOE = "GroupWise Library";
		final String LIBC = "LibraryDirContext";
		final String ENTOE = "GroupWise External Entity";
		final String ENTC = "EntityDirContext";
		final String AGENTOE = "GroupWise Agent";
		final String AGENTOEMTA = "MTADirContext";
		final String AGENTC = "POADirContext";
		final String GATEWAYC = "GatewayDirContext";
		final String DLOE = "GroupWise Distribution List";
		final String USEROE = "User";
		final String USERC = "UserDirContext";
		final String RESOE = "GroupWise Resource";
		final String RESC = "ResourceDirContext";
		final String EXTUSERC = "ExternalUserDirContext";
		final String DISTGROUPC = "GroupDirContext";
		final String GROUP = "Group";
		final String ORGROLE = "Organizational Role";
		final String ORGANIZATION = "Organization";
		final String OU = "Organizational Unit";
		final String TOP = "Top";
		final String SYSTEMC = "SystemRecDirContext";
		
		// With no selection, every flag stays false and validUser stays true, so only the items
		// that need just a valid context, plus newSystemItem, can be enabled.
		if(oeOriginalCollection != null && oeOriginalCollection.hasSomeElements())
		{
			NDSNamespace ndsNamespace = (NDSNamespace)
				shell.getNamespaceSnapin(NDSNamespace.name);
			ObjectEntryEnumeration e = oeOriginalCollection.elements();
			while(e.hasMoreElements() )
			{
				ObjectEntry oe = e.next();
				
				if ( oe.getNamespace() instanceof NDSNamespace )
				{
					// Check for GW ID. If we have one, we can sync. 
					// This isn't entirely fool-proof, since we could be left with an object
					// that has a GW ID but no GW object without the user knowing about it. 
					// (This happens if the user accidentally deletes the GW stuff.) In that case,
					// they'll get to find out the hard way.
					try
					{
						// An SPIException leaves validUser unchanged, so a failed lookup does not
						// disable sync; one NDS entry without the attribute disables sync for the
						// whole selection.
						ObjectAttribute oa = ndsNamespace.getAttribute(oe, "NGW: GroupWise ID");
						if ( oa == null )
							validUser = false;
					}
					catch (SPIException spie)
					{
						Debug.traceException(spie);
					}
				}
				
				String sType = oe.getObjectType().getName();
				// A system record never allows sync; it matches none of the categories below, so
				// validUser is the only thing it changes.
				if(sType.equals(SYSTEMC))
					validUser = false;
				
				// The else-if chain puts each entry in at most one category.
				if(sType.equalsIgnoreCase(USEROE) || sType.equals(USERC))
					user = true;
				else if(sType.equalsIgnoreCase(RESOE) || 
					sType.equals(RESC))
					res = true;
				else if(sType.equalsIgnoreCase(POOE) || sType.equals(POC))
				{
					po = true;
					
					// Check whether PO is in same domain as what's associated
					String poParentDom = GWServiceSnapin.getCurrentDomainName();
					String poShortDom = null;
					
					if ( sType.equalsIgnoreCase(POOE) )
					{
						// Get PO's domain from its "NGW: Domain" attribute.
						try
						{
							// The attribute's text is resolved against the entry's root to an
							// object entry, that entry's full name is looked up again, and the
							// short name of the result is compared.
							ObjectAttribute oa = ndsNamespace.getAttribute(oe, "NGW: Domain");
						
							if ( oa != null )
							{
								ObjectEntry dom_oe = ((AdminNamespace)ndsNamespace).getObjectEntry(
									((AdminNamespace)ndsNamespace).getObjectEntry(oe.getRoot(), oa.toString()).getFullName());
								if ( dom_oe != null )
								{
									poShortDom = dom_oe.getName();
								}
							}
						}
						catch (SPIException spie)
						{
							Debug.traceException(spie);
						}
					}
					else
					{
						// In the flat view, the unrooted name is parsed by Dho, and its domain
						// part serves as the short domain name.
						String relHier = GwNamespace.getUnrootedName(oe);
						poShortDom = (new Dho(relHier)).getDomain();
					}
					
					if ( poShortDom != null && poParentDom != null && poShortDom.equals(poParentDom))
					{
						// the PO belongs to the currently associated domain
						validPO = true;
					}
				}
				else if(sType.equalsIgnoreCase(DOMOE) || sType.equals(DOMC))
					domain = true;
				else if(sType.equals(EXDOMC))
				{
					// domain type 2 is the current domain's type; attribute 50161 holds the external domain's type
					if( GWServiceSnapin.getCurrentDomainType() == 2 )
					{
						// Only in that case is the external domain's value read by attribute
						// number from the initial context; exDomain is raised only when that value
						// is 3.
						GwDirContext container = (GwDirContext)
							GWServiceSnapin.getInitialContext();
						String unrootedName = oe.getName();
						Integer attrVal = (Integer) FlaimUtils.getAttrValueOfObject(
							container, unrootedName, 50161 );
						if(attrVal.intValue() == 3 )
						{
							exDomain = true;
						}
					}
				}
				else if(sType.equalsIgnoreCase(LIBOE) || sType.equals(LIBC))
					lib = true;
				else if(sType.equalsIgnoreCase(ENTOE) || sType.equals(ENTC))
					ent = true;
				else if(sType.equalsIgnoreCase(EXTUSERC))
					extUser = GWServiceSnapin.isExtUserOfInternalDomain(oe);
				else if( sType.equalsIgnoreCase(AGENTOE) ||
					sType.equals(AGENTC) ||
					sType.equals(AGENTOEMTA) ||
						sType.equals(GATEWAYC) )
				{
					agent = true;
				}
				else if(sType.equalsIgnoreCase(DLOE) ||
					sType.equalsIgnoreCase(GROUP) ||
					sType.equalsIgnoreCase(ORGROLE) ||
					sType.equals(DISTGROUPC))
					dl = true;
				else if(sType.equalsIgnoreCase(OU))
					ou = true;
				else if(sType.equalsIgnoreCase(ORGANIZATION))
					org = true;
				else if(sType.equalsIgnoreCase(TOP))
					top = true;
			}
		}
		
		
		// Items that act on one object require this; a null selection counts as not single.
		boolean singleElement = oeOriginalCollection != null && 
			oeOriginalCollection.hasSingleElement();
		
		// Check for a valid context.
		boolean isContextValid = GWServiceSnapin.getInitialContext() != null;
		
		// Set enabled states to those menu items with no access rights check.
		systemMaintItem.setEnabled(isContextValid && singleElement && (validPO || domain || exDomain) );
		restoreMailboxItem.setEnabled(isContextValid && singleElement && (user || po) );
		expRecsItem.setEnabled(isContextValid );
		emailLookupItem.setEnabled(isContextValid );
		
		// For sync, we need to check each selected user.
		synchItem.setEnabled(isContextValid && validUser);
		
		setRightsItem.setEnabled(false);
		linkToolItem.setEnabled(isContextValid );

		// docProps menu enabled iff a single post office is selected.
		docPropsItem.setEnabled(isContextValid && singleElement && po );
		
		// Import/Export are enabled iff an OU or Org or root is selected.
		if( doImpExp )
		{
			// Unlike most items, import and export need no initial context, only an OU,
			// organization or root among the selected entries.
			importItem.setEnabled( (ou || org || top) );
			exportItem.setEnabled( (ou || org || top) );
		}
		newSystemItem.setEnabled( true );
		
		// Multi-selection is allowed here; launchGWCheck later rejects the whole set if any entry
		// falls outside these categories.
		mailboxMaintItem.setEnabled( isContextValid && (user || po || res || lib || ent ) );

		// Set clientOptions to false if user/po/domain/ent not selected.
		clientOptionsItem.setEnabled( isContextValid && singleElement &&
			(user || po || domain || ent || extUser) ); 
		
		gwAssocSubMenu.setEnabled( isContextValid );
	}

	public void shutdownSnapin()
	{
	}

	public String getMenuLocation()
	{
		// The location is the Tools menu name and the localized utilities label, joined by '%'.
		return "Tools" + "%" + Resource2.getString("GWUtils");
	}
	
	/**
	 * Before dispatching, splits the selection by the namespace of its first entry. NDS entries
	 * are used as they are; flat-namespace entries are converted into an NDS collection and a flat
	 * collection; a system record keeps only the flat collection. Each branch then compares the
	 * event source with an item field by reference.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		ObjectEntryCollection oeNDSCollection = null, oeFlamCollection = null;
		
		Object source = ae.getSource();        
		AdminNamespace ndsNamespace = (NDSNamespace)
			shell.getNamespaceSnapin(NDSNamespace.name);
		// Fetched before any branch; the docProps branch replaces it after a successful connect.
		ExtendedDirContext container = GWServiceSnapin.getInitialContext();
		
		if(oeOriginalCollection != null && oeOriginalCollection.hasSomeElements())
		{
			ObjectEntry oeFirst = oeOriginalCollection.getFirstElement();
			
			// Only the first entry's namespace is tested, so a mixed selection is handled as a
			// whole in the way that entry decides.
			if(oeFirst.getNamespaceUniqueID().equals("GroupWise Flat Namespace"))
			{
				viewType = GW_VIEW;
				if(oeFirst.getObjectType().getName().equals("SystemRecDirContext"))
				{
					Debug.trace("GWUtilitiesSubMenu.actionPerformed: GW System Object selected.");
					oeNDSCollection = null;
					oeFlamCollection = oeOriginalCollection;
				}
				else
				{
					try
					{
						ObjectEntryCollection[] convertedCollections =
							GwNamespace.convertToNDS( shell, oeOriginalCollection);
						oeNDSCollection = convertedCollections[0];
						oeFlamCollection = convertedCollections[1];
					}
					catch (ConversionException ex)
					{
						Debug.trace( "GWUtilitiesSubMenu " + ex.toString() );
						Debug.trace( "   If the GroupWise System object was selected ... ignore this exception");
						// When conversion throws, neither collection is assigned and both stay
						// null, so system maintenance gets two null entries and restore returns
						// early.
						oeNDSCollection = null;
					}
				}
			}
			else
			{
				viewType = NDS_VIEW;
				oeNDSCollection = oeOriginalCollection;
			}

		}
		
		if(source == mailboxMaintItem)
		{
			// The original selection is passed because launchGWCheck converts it itself through
			// getNDSCollection; the default message title is set again after the tool returns.
			launchGWCheck(shell, oeOriginalCollection);
			MsgDisplayer.setDefaultTitle(Resource2.getString("GWAdmin"));

		}
		else if(source == systemMaintItem)
		{
			// Either entry may be null: in the NDS view oeFlam stays null, and for a system record
			// oeNDS stays null; the dialog receives both as they are.
			ObjectEntry oeNDS = null, oeFlam = null;
			if(oeNDSCollection != null)
				oeNDS = oeNDSCollection.getFirstElement();
			if(oeFlamCollection != null)
				oeFlam = oeFlamCollection.getFirstElement();
			
			SystemMaintDlg dlg = new SystemMaintDlg(frame, shell, oeNDS, oeFlam);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if(source == restoreMailboxItem)
		{
			// Restore needs exactly one NDS entry; a flat-only or multiple selection ends here.
			if(oeNDSCollection == null || !oeNDSCollection.hasSingleElement())
			{
				Debug.traceDlg("Backup/Restore returning since oeNDSCollection is INVALID.");
				return;
			}

			ObjectEntry oe = oeNDSCollection.getFirstElement();
			GwAssocContext gluedObj = 
				Misc.getGlueAndDisplayErrorsOnObject(frame, oe);

			// A null glue result means no restore dialog is opened.
			if(gluedObj != null)
			{
				new RestoreMailboxDlg(frame, gluedObj);
			}
		}
		else if(source == clientOptionsItem)
		{
			launchClientOptions(shell, oeOriginalCollection);
			MsgDisplayer.setDefaultTitle(Resource2.getString("GWAdmin"));
		}
		else if(source == expRecsItem)
		{
			ExpiredRecordsDlg dlg = new ExpiredRecordsDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if(source == emailLookupItem)
		{
			EmailLookupDlg dlg = new EmailLookupDlg(frame);
			dlg.setLocationRelativeTo( frame );
			dlg.show();
		}
		else if(source == synchItem)
		{
			doSync(shell, oeOriginalCollection);
		}
		else if(source == setRightsItem)
		{
			Debug.trace("Set Rights menu item chosen");
		}
		else if(source == linkToolItem)
		{
			launchLinkTool(shell, oeOriginalCollection);
			MsgDisplayer.setDefaultTitle(Resource2.getString("GWAdmin"));
		}
		else if(source == docPropsItem)
		{
			// The wait cursor is set here and put back to the default at the end of this branch.
			shell.getShellFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			boolean connected = false;
			String relHier = null;
			ObjectEntry oe = oeOriginalCollection.getFirstElement();

			
			// In the NDS view, the post office's details are read and its system is connected
			// first; its GW ID attribute is turned into a Dho string used as the lookup name. In
			// the flat view the entry already belongs to that directory, so its unrooted name
			// serves directly.
			if ( viewType == NDS_VIEW )
			{
				NSObject po_nsobj;
				try
				{
					po_nsobj = ndsNamespace.getDetails(oe);
					connected = GWServiceSnapin.connectToSystemOfObject(po_nsobj, true);
				
					if ( connected )
					{
						container = GWServiceSnapin.getInitialContext();
						
						ObjectAttribute oa = po_nsobj.getAttribute("NGW: GroupWise ID");
						if( oa != null )
							relHier = (new Gwid(oa.toString() ) ).getDho().toString();
					}
				}
				catch (SPIException spie)
				{
					Debug.traceException(spie);
				}
			}
			else
			{
				connected = true;
				relHier = GwNamespace.getUnrootedName(oe);
			}
			
			if( connected && (relHier != null) )
			{
				// The UNC path attribute is read into poDomain and passed as the /po- argument; if
				// the value is null, no program is started.
				String poDomain = (String) FlaimUtils.getAttrValueOfObject(
					container, relHier, FDocConst.ATTR_UNC_PATH );
				if( poDomain != null )
				{
					try
					{
						// comm is only traced; exec receives the same words as an array, so the
						// path stays a single element.
						String comm = "gwdpmb32.exe /po-" + poDomain;
						Debug.trace("Command: '" + comm + "'");
						Runtime.getRuntime().exec(new String[] { "gwdpmb32.exe", "/po-" + poDomain });
					}
					catch(IOException ioe)
					{
						Debug.traceException(ioe);
					}
				}
			}
			shell.getShellFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
		else if(source == importItem)
		{
			// The tree name comes from the console's tree selection, not from the stored
			// collection; the current domain path and that tree name are passed as separate
			// arguments.
			ObjectEntry container_ent = shell.getTreeSelection();
			String tree = container_ent.getRoot().getName();
			String domPath = GWServiceSnapin.getCurrentDomainPath();
			try
			{
				String comm = "gwport.exe /import " + "/path-" + domPath +
					" /tree-" + tree;
				Debug.trace("Command: '" + comm + "'");
				Runtime.getRuntime().exec(new String[] { "gwport.exe", "/import", "/path-" + domPath, "/tree-" + tree });
			}
			catch(IOException ioe)
			{
				Debug.traceException(ioe);
			}
		}
		else if(source == exportItem)
		{
			// Same steps as import, with /export as the mode argument.
			ObjectEntry container_ent = shell.getTreeSelection();
			String tree = container_ent.getRoot().getName();
			String domPath = GWServiceSnapin.getCurrentDomainPath();
			try
			{
				String comm = "gwport.exe /export " + "/path-" + domPath +
					" /tree-" + tree;
				Debug.trace("Command: '" + comm + "'");
				Runtime.getRuntime().exec(new String[] { "gwport.exe", "/export", "/path-" + domPath, "/tree-" + tree });
			}
			catch(IOException ioe)
			{
				Debug.traceException(ioe);
			}
		}
		else if(source == newSystemItem)
		{
			// The wizard gets the frame, the shell and its image, and needs no selection, which is
			// why its item is always enabled.
			Image image = Resource2.getImage("newsys.gif");
			CreateNewSystem nWizard =
				new CreateNewSystem(frame, shell, image);
			
			nWizard.show();
		}
		else
		{
			// Reached only for a source that matches none of the item fields above.
			Debug.traceDlg("GWUtilitiesSubMenu: Unknown menu item chosen:"
				+ source.toString());
		}
	}
	
	/**
	 * Uses the same first-entry rule as actionPerformed but keeps only the NDS part. A null or
	 * empty collection gives null, a leading system record gives null, a failed conversion gives
	 * null, and an NDS selection is returned as the same object.
	 */
	static public ObjectEntryCollection getNDSCollection(Shell shell, ObjectEntryCollection oeColl)
	{
		// return only the NDS selections within the given collection
		
		if(oeColl == null)
		{
			Debug.traceDlg("GWUtilitiesSubMenu.getNDSCollection(): NULL oeCollection passed in.");
			return null;
		}
		
		ObjectEntryCollection oeNDSCollection = null;
		
		if(oeColl.hasSomeElements())
		{
			ObjectEntry oeFirst = oeColl.getFirstElement();
			
			if(oeFirst.getNamespaceUniqueID().equals("GroupWise Flat Namespace"))
			{
				if(oeFirst.getObjectType().getName().equals("SystemRecDirContext"))
				{
					Debug.trace("GWUtilitiesSubMenu.getNDSCollection: GW System Object selected.");
					oeNDSCollection = null;
				}
				else
				{
					try
					{
						ObjectEntryCollection[] convertedCollections =
							GwNamespace.convertToNDS(shell, oeColl);
						oeNDSCollection = convertedCollections[0];
					}
					catch (ConversionException ex)
					{
						Debug.trace( "\nGWUtilitiesSubMenu.getNDSCollection(): ConversionException " + ex +
							"\n may be okay when disassociating");
						oeNDSCollection = null;
					}
				}
			}
			else
			{
				oeNDSCollection = oeColl;
			}
		}
		
		return oeNDSCollection;
	}
	
	
	/**
	 * Asks for confirmation, then walks the collection in order. For each entry with an NDS
	 * counterpart, it connects to that entry's system and commits the glued association, then
	 * calls syncRecord. The first non-zero error shows the engine's message for it and stops the
	 * walk, and any exception also stops it and is shown. The success box appears only when
	 * neither happened.
	 */
	static public void doSync(Shell shell, ObjectEntryCollection oeColl)
	{
		JFrame shellFrame = shell.getShellFrame();
		NDSNamespace ndsNamespace = (NDSNamespace)
			shell.getNamespaceSnapin(NDSNamespace.name);
		ExtendedDirContext container = GWServiceSnapin.getInitialContext();

		// affirm your desire (0: yes/no box, 8: yes answer)
		NMsgBox msgBox =
			new NMsgBox(shellFrame, Resource2.getString("GWAdmin"), 
				Resource2.getString("SyncDetails"), 0);
		int nAnswer = msgBox.launch();
		// Only a launch result of 8 continues; any other answer returns before the cursor or wait
		// dialog are touched.
		if(nAnswer != 8)
		{
			Debug.trace("GWUtilitiesSubMenu.doSync: returning since NO was selected");
			return;
		}
		
		boolean success = true;
		GwAssocContext gluedObj;
		
		shell.setCursor( new Cursor(Cursor.WAIT_CURSOR) );
		PleaseWait pleaseWait = new PleaseWait(shellFrame, 
				Resource2.getString("PleaseWait"), true);
				
		try
		{
			if ( oeColl != null )
			{
				ObjectEntryEnumeration e = oeColl.elements();
				boolean valid;
				
				while(e.hasMoreElements() )
				{
					valid = true;
					ObjectEntry oeNDS = null, oeFlam = null;
					NSObject po_nsobj = null;
					
					// Named oeFlam even when the entry is in NDS, in which case it is also oeNDS.
					oeFlam = e.next();
					
					if ( oeFlam.getNamespace() instanceof NDSNamespace )
					{
						oeNDS = oeFlam;
					}
					else if (! GwNamespace.isFlaimOnly(oeFlam) )
					{
						// Flat entries that are not flat-only are mapped to their NDS counterpart;
						// flat-only entries keep oeNDS null.
						oeNDS = GwNamespace.convertToNDS(oeFlam);
					}
					
					// Objects without an NDS counterpart are synced from the GroupWise directory alone.
					
					if ( oeNDS != null )
					{
						po_nsobj = ((AdminNamespace)ndsNamespace).getDetails(oeNDS);
						// A failed connect marks only this entry invalid: it is skipped without a
						// message, the loop goes on, and success stays true.
						valid = GWServiceSnapin.connectToSystemOfObject(po_nsobj, true);
					
						if ( valid )
						{
							container = GWServiceSnapin.getInitialContext();
						}
					}
					
					if ( valid )
					{

						GwDirContext gwc;
						if (po_nsobj == null)
						{
							// Without NDS details, the directory object is read by unrooted name
							// from container, which may be the context a previous entry connected
							// to.
							String rel_dn = GwNamespace.getUnrootedName(oeFlam);
							gwc = (GwDirContext) container.getObject(rel_dn);	
						}
						else
						{
							gluedObj = (GwAssocContext)
								GlueFactory.glueNsobject(po_nsobj, ndsNamespace, container);

							gwc = (GwDirContext) gluedObj.getGwDirContext();
						
							if( gwc instanceof GroupDirContext )
							{
								Attribute occs = null;
								// The NDS type picks which membership attribute is synchronized;
								// for other group types occs stays null. A non-empty occs shows an
								// error box, but the entry is still committed and synced.
								String objectType = po_nsobj.getObjectEntry().getTypeName();
								if (objectType.equalsIgnoreCase("Organizational Role"))
									occs = ErrorUtils.synchMembership(shellFrame, gluedObj, "Role Occupant");
								else if (objectType.equalsIgnoreCase("Group"))
									occs = ErrorUtils.synchMembership(shellFrame, gluedObj, "Member");
								else 
									ErrorUtils.synchDLMembership(shellFrame, gluedObj);

								if (!(occs == null || occs.size() <= 0))
								{
									ErrorUtils.showError(shellFrame, Resource2.getString("MembersNotInGroupWise"));
								}

							}
						
							// Users that are not external entities are committed through
							// UserMoveUtility, every other glued object is committed directly, and
							// both commits happen before syncRecord.
							if ((gwc instanceof UserDirContext) && !( gwc instanceof EntityDirContext ))
							{
								(new UserMoveUtility(gluedObj)).commit();
							}
							else
							{
								gluedObj.commit();
							}
						}

						int error = gwc.syncRecord();
						// Example: with entries A, B and C, where B returns 5, A is synced, the
						// text from loadEngErrStr(5) is shown, C is never reached and no success
						// box follows.
						if(error != 0)
						{
							success = false;
							ErrorUtils.showError(shellFrame, ((GwDirContext) container).loadEngErrStr(error));
							break;
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			Debug.trace("GWUtilitiesSubMenu.doSync: ex= " + ex);
			success = false;
			ErrorUtils.showError(shellFrame, ex);
		}

		// The catch block does not return, so the wait dialog is closed after both normal and
		// exception exits.
		pleaseWait.dispose();
		if(success)
		{
			msgBox =
				new NMsgBox(shellFrame, Resource2.getString("GWAdmin"), 
					Resource2.getString("OperationSucceeded"), 1 );
			msgBox.show();
		}

		shell.setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
	}

	/**
	 * Works on the NDS form of the selection. It first counts the entries to size the progress
	 * dialog, then checks the type of each entry and glues it. An unsupported type or a failed
	 * glue stops the loop and no check app is created, so the tool opens only when every entry
	 * succeeds.
	 */
	static public void launchGWCheck(Shell shell, ObjectEntryCollection oeColl)
	{
		Debug.trace("GWUtilitiesSubMenu.launchGWCheck");
		// gather info for the app
		ObjectEntryCollection oeNDSCollection = getNDSCollection(shell, oeColl);
		if(oeNDSCollection == null)
		{
			// Covers a system record, a failed conversion and an empty selection; the cursor has
			// not been changed yet, so there is nothing to restore.
			Debug.traceDlg("launchGWCheck returning since oeNDSCollection is INVALID.");
			return;
		}
		
		JFrame parent = shell.getShellFrame();
		Cursor cursor = parent.getCursor();
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		boolean badObj = false;
		ObjectEntryEnumeration eOE = oeNDSCollection.elements();
		String sType;
		int numObjs=0;
		
		// get the number of collection objects before putting up 'please wait' dialog
		while(eOE.hasMoreElements())
		{
			// The enumeration is used up by counting, so a fresh one is taken before the second
			// pass.
			++numObjs;
			eOE.next();
		}
		
		PleaseWait pleaseWait = 
			new PleaseWait(parent, Resource2.getString("PleaseWait"),
				null, numObjs, false); // no Cancel button
		
		Vector vAclObj = new Vector(100, 100);  // initial capacity and increment
		GwAssocContext aclObj;
		
		eOE = oeNDSCollection.elements();
		while(eOE.hasMoreElements())
		{
			ObjectEntry oe = eOE.next();
			
			sType = oe.getObjectType().getName();
			
			// The progress dialog shows the name of the entry being processed.
			pleaseWait.setText2(oe.getName()); 
			
			// PO, USER, POOE, USEROE, RESOE, LIB, ENT
			// All selected objects must be users, resources, post offices, libraries or external entities.
			// No other objects can be acted upon.
			if( !(sType.equalsIgnoreCase("User") || sType.equals("UserDirContext") ||
				sType.equalsIgnoreCase("GroupWise Resource") ||
				sType.equals("ResourceDirContext") ||
				sType.equalsIgnoreCase("GroupWise Post Office") ||
				sType.equals("PostOfficeDirContext") ||
				sType.equalsIgnoreCase("GroupWise Library") ||
				sType.equals("LibraryDirContext") ||
				sType.equalsIgnoreCase("GroupWise External Entity") ||
				sType.equals("EntityDirContext") ) )
			{
				// An unsupported object type is selected.
				NMsgBox nmb = 
					new NMsgBox(parent, Resource2.getString("GWAdmin"),
						Resource2.putStringInFormat("InvalidObjForOp", oe.toString()),
							3);
				nmb.launch();
				
				badObj = true;
				break;
			}
			
			// Entries glued so far are kept in vAclObj; a null glue result fails the whole launch.
			aclObj = Misc.getGlueAndDisplayErrorsOnObject(parent, oe);
				
			if(aclObj == null)
			{
				badObj = true;
				break;
			}
			
			vAclObj.addElement(aclObj);
		}
		
		// for the case of multiple selected objects ... only launch if all are valid
		CheckApp app = null;

		// An empty NDS collection leaves vAclObj empty, so nothing launches even though no bad
		// object was found.
		if(!badObj && vAclObj.size() > 0)
		{
			NDSNamespace ndsNamespace = (NDSNamespace)
				shell.getNamespaceSnapin(NDSNamespace.name);
			app = CheckApp.getGWCheckApp(parent, 
				GWServiceSnapin.getInitialContext(), ndsNamespace, vAclObj);
		}
		
		pleaseWait.dispose();
		// The cursor goes back to its saved value, and the progress dialog is closed, before the
		// app is shown.
		parent.setCursor(cursor);
		
		if ( app != null )
			app.show();
	}
	
	/**
	 * Uses only the first entry and chooses how to reach its directory context by namespace. NDS
	 * entries go through the glue helper; external users go through GwNamespace.getDetails, and
	 * only when they belong to an internal domain; other flat entries go through GlueContainer. A
	 * NamingException or any null step leaves aclObj null, and then no app opens.
	 */
	static public void launchClientOptions(Shell shell, ObjectEntryCollection oeColl)
	{
		Debug.trace("GWUtilitiesSubMenu.launchClientOptions");
		JFrame parent = shell.getShellFrame();
		Cursor cursor = parent.getCursor();
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		NActivityBox activityBox = new NActivityBox(parent,
			Resource2.getString("PleaseWait"));
		// The activity box is shown at once and closed before the app appears.
		activityBox.showImmediately();
		
		GwDirContext aclObj = null;
		GwAssocContext gluedObj = null;
		ObjectEntry oe = oeColl.getFirstElement();
		try
		{
			if(oe.getNamespace() instanceof NDSNamespace)
			{
				gluedObj = Misc.getGlueAndDisplayErrorsOnObject(parent, oe);
				if(gluedObj != null)
				{
					aclObj = (GwDirContext)gluedObj.getGwDirContext();
				}
			}
			else if(oe.getObjectType().getName().equals("ExternalUserDirContext"))
			{
				if(GWServiceSnapin.isExtUserOfInternalDomain(oe))
				{
					aclObj = GwNamespace.getDetails(oe);
				}
				else
				{
					Debug.traceDlg("GWUtilitiesSubMenu.launchClientOptions: ext user of ext dom");
				}
			}
			else
			{
				GlueContainer gContainer = new GlueContainer(oe, true);
				gluedObj = gContainer.getGluedObject();
				if(gluedObj != null)
				{
					aclObj = (GwDirContext)gluedObj.getGwDirContext();
				}
			}
		}
		catch(NamingException ex)
		{
			Debug.traceException(ex);
			Debug.traceDlg("GWUtilitiesSubMenu.launchClientOptions NamingException on oe= " + oe +
				"\n ex= " + ex);
		}
		
		ClientOptionsApp app = null;

		if(aclObj != null)
		{
			app = ClientOptionsApp.getApp( parent, aclObj );
		}

		activityBox.dispose();
		parent.setCursor(cursor);
		
		if ( app != null )
			app.show();
	}
	
	/**
	 * Chooses the object the link tool opens on: the first domain or post office in the NDS form
	 * of the selection, the current domain if a system record is met first in the scan, or the
	 * current domain when nothing matches or there is no NDS collection.
	 */
	static public void launchLinkTool(Shell shell, ObjectEntryCollection oeColl)
	{
		Debug.trace("GWUtilitiesSubMenu.launchLinkTool");
		JFrame parent = shell.getShellFrame();
		Cursor cursor = parent.getCursor();
		parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		NActivityBox activityBox = new NActivityBox(parent,
			Resource2.getString("PleaseWait"));
		activityBox.showImmediately();

		ObjectEntryCollection oeNDSCollection = getNDSCollection(shell, oeColl);
		ObjectEntry oe = null;
		if( oeNDSCollection != null )
		{
			ObjectEntryEnumeration eOE = oeNDSCollection.elements();
			String sType;		
			while(eOE.hasMoreElements())
			{
				ObjectEntry oeNext = eOE.next();
				sType = oeNext.getObjectType().getName();
				// The scan stops at the first system record, domain or post office, whichever
				// comes first.
				if( sType.equals("SystemRecDirContext") )
				{
					oe = GWServiceSnapin.getCurrentDomainNdsOE();
					break;
				}
				if( sType.equalsIgnoreCase("GroupWise Domain") ||
					sType.equals("DomainDirContext") ||
					sType.equalsIgnoreCase("GroupWise Post Office") ||
					sType.equals("PostOfficeDirContext"))
				{
					oe = oeNext;
					break;
				}
			}
		}
		
		if( oe == null )
		{
			oe = GWServiceSnapin.getCurrentDomainNdsOE();
		}
		Debug.trace("GWUtilitiesSubMenu.launchLinkTool: oe=" + oe);
		
		GwAssocContext gwacont = null;
		// A null glue result skips creating the app, and then nothing is shown.
		gwacont = Misc.getGlueAndDisplayErrorsOnObject(parent, oe);
		
		LinkApp app = null;

		if( gwacont != null )
		{
			NDSNamespace ndsNamespace = (NDSNamespace)
				shell.getNamespaceSnapin(NDSNamespace.name);
			try
			{
				app = LinkApp.getLinkApp( parent, GWServiceSnapin.getInitialContext(), ndsNamespace );
			}
			catch (RuntimeException e)
			{
				// The tool failed to start: the wait box and cursor go before the error is passed on.
				activityBox.dispose();
				// The activity box and cursor are restored before the exception is passed on.
				parent.setCursor(cursor);
				throw e;
			}
			// The service class object is cast to Observable, and the new app is registered as its
			// observer, only in the branch where the app was created.
			Observable svc = (Observable) GWServiceSnapin.gwServiceClass;
			svc.addObserver( app );	
		}
		
		activityBox.dispose();
		parent.setCursor(cursor);
		
		// show is called statically with the glued domain or post office, not on the app instance.
		if ( app != null )
			LinkApp.show(gwacont);
	}
}
