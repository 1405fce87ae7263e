/*
 * Adds a GroupWise diagnostics submenu to the console's Tools menu with three items: show an
 * object's attributes, open the record enums editor, and show the information dialog. initSnapin
 * has to run before getMenuItems, because it stores the shell and the selected-object collection
 * that the later calls read. getMenuItems builds the items, registers this object as their
 * listener and enables them from the first selected entry. actionPerformed dispatches on the event
 * source. For the display action it resolves the selection into an NDS detail object, a FLAIM
 * directory context or both, connecting to the object's domain when needed, and shows the result
 * in a modal dialog.
 */
package com.novell.gw.admin.toolmenu.diag;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.gw.admin.c1.util.DisplayObjectDialog;
import com.novell.gw.admin.config.ConversionException;
import com.novell.gw.admin.config.GWInformationDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.GwFlatNamespace;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwidManager;
import com.novell.gw.admin.view.GWViewResource;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class GwDiagnosticsSubMenu implements MenuSnapin, ActionListener
{
	private JMenuItem displayObjectItem;
	private JMenuItem recordEnumsItem;
	private JMenuItem infoItem;

	private Shell						shell;
	private ExtendedDirContext	gwObj;
	private ObjectEntryCollection	oeCollection;

	private final Resource2 res = Resource2.getInstance();

	public GwDiagnosticsSubMenu()
	{
	}

	public String getSnapinName()
	{
		return new String("GroupWise Diagnostics Display Object MenuSnapin");
	}

	public String getSnapinDescription()
	{
		return new String("Displays all set attributes of a GroupWise NDS or FLAIM object.");
	}

	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		// The cast assumes a menu snapin context. The collection is kept and read later when the
		// menu is built and when an item is clicked.
		oeCollection = ((MenuSnapinContext)initSnapinInfo.getSnapinContext()).getObjectCollection();
		shell = initSnapinInfo.getShell();
		return true;
	}

	public void shutdownSnapin(){};


	public String getMenuLocation()
	{
		// The location string joins Tools and the localized diagnostics label with a % character.
		return new StringBuffer("Tools%").append(DiagResource.getString("GroupWiseDiagnostics")).toString();
	}

	public javax.swing.JMenuItem[] getMenuItems()
	{
		// Create menu items
		displayObjectItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(DiagResource.getString("DisplayObject")),"");
		// The factory receives the label with the hot character removed, and Loc.setText then
		// applies the full resource string.
		Loc.setText(displayObjectItem, DiagResource.getString("DisplayObject"));
		displayObjectItem.addActionListener(this);

		recordEnumsItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(DiagResource.getString("RecordEnumsMenu")),"");
		Loc.setText(recordEnumsItem, DiagResource.getString("RecordEnumsMenu"));
		recordEnumsItem.addActionListener(this);

		infoItem = NConeFactory.novellJMenuItem( new JMenuItem(), Loc.removeHotChar(GWViewResource.getString("GWViewInformation")), "");
		Loc.setText(infoItem, GWViewResource.getString("GWViewInformation"));		
		infoItem.addActionListener(this);

		// Package menu items into an array
		JMenuItem menuItems[] = new JMenuItem[] { displayObjectItem, recordEnumsItem, infoItem };
		// This call must come after the three items exist, because setupMenu calls setEnabled on
		// each of them.
		setupMenu();
		return menuItems;
	}
	
	// Set the enabled/disabled state of the menu items depending on the selected object(s)
	private void setupMenu()
	{
		// Set up flags describing which item is selected in the Tree View
		boolean snapinOK = false;
		boolean oeSelected = false;
		boolean gwObjectSelected = false;
		boolean systemRecSelected = false;
		boolean agentSelected = false;

		// A non-null initial context means a GroupWise system is connected, which the enums and
		// info items need.
		if (GWServiceSnapin.getInitialContext() != null)
		{
			snapinOK = true;
		}
		if (oeCollection != null && oeCollection.hasSomeElements())
		{
			oeSelected = true;
			// Only the first selected entry decides the flags, even when several entries are
			// selected.
			ObjectEntry e = oeCollection.elements().next();
			NamespaceSnapin snapin = e.getNamespace();
			if (snapin instanceof GwFlatNamespace)
			{
				gwObjectSelected = true;
			}
			else if (snapin instanceof NDSNamespace)
			{
				NDSNamespace ndsNs = (NDSNamespace)snapin;
				try
				{
					// An NDS object counts as a GroupWise object only if this attribute is
					// non-null. An SPIException leaves the flag false.
					Object obj = ndsNs.getAttribute(e, "NGW: GroupWise ID");
					if (obj != null)
					{
						gwObjectSelected = true;
					}
				}
				catch (SPIException se)
				{
					Debug.traceException(se);
				}
			}
			
			String oeType = e.getObjectType().getName();
			if (oeType.equals("SystemRecDirContext"))
			{
				systemRecSelected = true;
			}
			else if (oeType.equalsIgnoreCase("GroupWise Agent") ||
				(oeType.equals("MTADirContext")) ||
				(oeType.equals("POADirContext")))
			{
				agentSelected = true;
			}
		}
		// For example, with a POA selected and a connected system, display and enums are enabled
		// but info is disabled. With nothing selected, display and info are disabled.
		displayObjectItem.setEnabled(oeSelected && !systemRecSelected);
		recordEnumsItem.setEnabled(snapinOK);
		infoItem.setEnabled(snapinOK && gwObjectSelected && !agentSelected);
	}

	/**
	 * When the first collection is non-empty, the NDS branch wins and the FLAIM collection is
	 * ignored. The method returns null when both collections are empty or a lookup throws.
	 */
	private ExtendedDirContext getFirstObject( ObjectEntryCollection oeCollection,
								ObjectEntryCollection firstFlaimCollection)
	{
		Object object = null;
		// nds branch
		if( (oeCollection != null) && oeCollection.hasSomeElements())
		{
			ObjectEntry oe = oeCollection.getFirstElement();
			if( oe != null)
			{
				try
				{
					NDSNamespace ndsNsSnapin = (NDSNamespace) oe.getNamespace();
					NSObject nsobj = ((AdminNamespace)ndsNsSnapin).getDetails( oe);
					object = GlueFactory.glueNsobject( nsobj, ndsNsSnapin,
							GWServiceSnapin.getInitialContext());
					if( object == null)
					{
						Debug.trace( "Glue operation failed");
						// If gluing fails, the raw NSObject is wrapped in an adaptor so a context
						// is still returned.
						object = new NsobjectAdaptor( nsobj, ndsNsSnapin);
					}
				}
				catch( SPIException e)
				{
					Debug.traceException( e);
				}
			}
		}
		else
		{
			// flaim branch
			if( (firstFlaimCollection != null) && firstFlaimCollection.hasSomeElements())
			{
				ObjectEntry flaimOe = firstFlaimCollection.getFirstElement();
				try
				{
					String fn = GwNamespace.getUnrootedName(flaimOe);
					// The FLAIM object is looked up by its unrooted name in the initial GroupWise
					// context.
					object = (ExtendedDirContext)
						GWServiceSnapin.getInitialContext().getObject(fn);
				}
				catch( NamingException e)
				{
					Debug.traceException( e);
				}
			}
		}
		return (ExtendedDirContext) object;
	}

// Return 1st instance of named attribute on the object
	private Object getFirstNdsAttrVal( NSObject obj, String attrname)
	{
		Object value = null;
		// The result is null both when the attribute is absent and when it has no value
		// components.
		ObjectAttribute objAttribute = obj.getAttribute( attrname);
		if( objAttribute != null)
		{
			Enumeration enumVal = objAttribute.getValueComponents();
			if( enumVal.hasMoreElements())
				value = enumVal.nextElement();
		}
		return value;
	}	// end method

	// ActionListener interface method
	public void actionPerformed(ActionEvent ae)
	{
		// The context is read again on every click, so it reflects connections made since the menu
		// was built.
		ExtendedDirContext localGwObj = GWServiceSnapin.getInitialContext();
		ObjectEntryCollection nds = null;
		ObjectEntryCollection flaim = null;
		JFrame parent = shell.getShellFrame();
		
		NDSNamespace nds_ns = (NDSNamespace) shell.getNamespaceSnapin(NDSNamespace.name);
		Object source = ae.getSource();
		
		if (source == displayObjectItem)
		{
			if (oeCollection != null && oeCollection.hasSomeElements())
			{
				// The namespace ID of the first selected entry decides which collection is filled.
				// A flat-namespace selection sets flaim and also tries conversion to NDS, while an
				// NDS selection sets only nds.
				String ns_name = oeCollection.getFirstElement().getNamespaceUniqueID();
				// If namespace is a flat namespace then assign it to flaim
				// otherwise if it is an nds namespace then assign it to nds
				if (ns_name.equals("GroupWise Flat Namespace"))
				{
					flaim = oeCollection;
					try
					{
						// Convert the selected object back into an nds object
						nds = GwNamespace.convertToNDS(shell, oeCollection)[0];
					}
					catch (ConversionException ce)
					{
						// No nds object is available
					}
				}
				else if (ns_name.equals(NDSNamespace.name))
				{
					nds = oeCollection;
				}
			}
			GwDirContext gwObj = null;
			NSObject nsObj = null;
			if ((nds != null) && nds.hasSomeElements())
			{
				try
				{
					// An SPIException leaves nsObj null, so the NDS branch below is skipped.
					nsObj = nds_ns.getDetails( nds.getFirstElement());
				}
				catch (SPIException se)
				{
					Debug.traceException(se);
				}
			}

			// flaim branch
			if ((flaim != null) && flaim.hasSomeElements())
			{
				try
				{
					String fn = GwNamespace.getUnrootedName(flaim.getFirstElement());
					gwObj = (GwDirContext)localGwObj.getObject(fn);
				}
				catch( NamingException e){ Debug.traceException( e);}
			}
			// nds branch
			else if (nsObj != null && getFirstNdsAttrVal( nsObj, "NGW: GroupWise ID") != null)
			{
				// An object outside the current system triggers a connection to its domain first.
				// If that fails, gwObj stays null and only the NDS details are shown.
				boolean ok = GWServiceSnapin.isInCurrentSystem(nsObj);
				
				if (!ok)
					ok = GWServiceSnapin.connectToDomainOfObject(nsObj, true);
				
				if (ok)
				{
					// Populate a shadow flaim context
					try
					{
						// The initial context is fetched again here, after any domain connection,
						// instead of reusing localGwObj.
						GwidManager flaimObj = GwAssocContext.getFlaimObjFromNs( nsObj,
							GWServiceSnapin.getInitialContext());
						if (flaimObj != null)
						{
							gwObj = flaimObj.getGwDirContext();
						}
					}
					catch( NameNotFoundException e)
					{
						// display the not associated with a GroupWise object
						// message
						com.novell.utility.nmsgbox.
							NMsgBox nmb = new com.novell.utility.nmsgbox.
							NMsgBox( shell.getShellFrame(), Resource2.getString( "GWAdmin"),
							Resource2.getString( "NoGroupWise"),
							3);
						// With no associated GroupWise object, the user sees this message, and the
						// dialog can still open with NDS details only.
						nmb.launch();
					}
					catch( NamingException e) {Debug.traceException( e);}
				}
			}
			
			// The dialog opens if either side was resolved. The constructor's true argument makes
			// it modal, so show blocks until it closes.
			if (gwObj != null || nsObj != null)
			{
				DisplayObjectDialog dlg =
					new DisplayObjectDialog( parent, DiagResource.getString( "GroupWiseDebug"), true);
				dlg.setModel( gwObj, nsObj);
				dlg.setLocationRelativeTo(parent);
				dlg.show();	// synch
			}
		}
		else if (source == recordEnumsItem)
		{
			// The enums editor does not depend on the selection and needs only the parent frame.
			GeneralEditDlg dlg = new GeneralEditDlg(parent);
			dlg.setLocationRelativeTo(parent);
			dlg.show();
		}
		else if (source == infoItem)
		{
			// This item is enabled only when a GroupWise object is selected, so the collection is
			// expected to be non-empty here.
			ObjectEntry oe = oeCollection.getFirstElement();
			GWInformationDlg dlg = new GWInformationDlg(parent, oe);
			dlg.setLocationRelativeTo(parent);
			dlg.show();
		}
	}
}
