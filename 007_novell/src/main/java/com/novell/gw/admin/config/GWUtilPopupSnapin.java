/*
 * Supplies a console popup-menu snapin that offers five GroupWise utility commands for whatever
 * objects are selected. initSnapin stores the shell and the selection collection, and both are
 * read later by setMenus and actionPerformed, so it must run before getMenuItems. getMenuItems
 * builds the items, registers this object as their listener, then calls setMenus. setMenus walks
 * the selection, classifies each entry by its type name and enables items to match.
 * actionPerformed dispatches on the clicked item: most commands go to GWUtilitiesSubMenu, while
 * system maintenance first maps the selection to the directory side, checks or sets up a
 * connection to the object's domain, and then opens SystemMaintDlg.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class GWUtilPopupSnapin implements PopupMenuSnapin, java.awt.event.ActionListener
{
	private JMenuItem clientOptionsItem;
	private JMenuItem systemMaintItem;
	private JMenuItem mailboxMaintItem;
	private JMenuItem synchItem;
	private JMenuItem linkToolItem;

	/**
	 * Selection captured in initSnapin and handed unchanged to every command; setMenus tolerates
	 * null by leaving every type flag false.
	 */
	private ObjectEntryCollection oeCollection;

	private Shell shell;

	public GWUtilPopupSnapin()
	{
		super();
	}

	public String getSnapinName()
	{
		return Resource2.getString("PopupSnapinName");
	}

	public String getSnapinDescription()
	{
		return Resource2.getString("PopupSnapinDesc");
	}

	/**
	 * Always reports success; no validation of the context or shell happens here.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		PopupMenuSnapinContext menuContext = (PopupMenuSnapinContext)info.getSnapinContext();
		oeCollection = menuContext.getObjectCollection();
		shell = info.getShell();
		return true;
	}

	/**
	 * Each call builds new item objects and overwrites the fields, so actionPerformed's identity
	 * checks match only the items from the most recent call.
	 */
	public JMenuItem[] getMenuItems()
	{
		//Mailbox maintenance menu item
		String menuText = Resource2.getString("mailboxMaintMenu");
		mailboxMaintItem = NConeFactory.novellJMenuItem(
				new JMenuItem(), 
				Loc.removeHotChar(menuText),
				"Menu item");
		// The factory receives the text with the hot-character marker removed, while Loc.setText
		// is given the unstripped resource string.
		Loc.setText(mailboxMaintItem, menuText);
		mailboxMaintItem.addActionListener(this);
		
		//System maintenance menu item
		menuText = Resource2.getString("sysMaintMenu");
		systemMaintItem = NConeFactory.novellJMenuItem(
				new JMenuItem(), 
				Loc.removeHotChar(menuText),
				"Menu item");
		Loc.setText(systemMaintItem, menuText);
		systemMaintItem.addActionListener(this);
		
		//Client options menu item
		menuText = Resource2.getString("clientOptsMenu");
		clientOptionsItem = NConeFactory.novellJMenuItem(
				new JMenuItem(), 
				Loc.removeHotChar(menuText),
				"Menu item");
		Loc.setText(clientOptionsItem, menuText);
		clientOptionsItem.addActionListener(this);
		
		//Synchronize menu item
		menuText = Resource2.getString("synchMenu");
		synchItem = NConeFactory.novellJMenuItem(
				new JMenuItem(), 
				Loc.removeHotChar(menuText),
				"Menu item");
		Loc.setText(synchItem, menuText);
		synchItem.addActionListener(this);
		
		//Link Tool  menu item
		menuText = Resource2.getString("LinkToolMenu");
		linkToolItem = NConeFactory.novellJMenuItem(
				new JMenuItem(), 
				Loc.removeHotChar(menuText),
				"Menu item");
		Loc.setText(linkToolItem, menuText);
		linkToolItem.addActionListener(this);
		
		// Array order is the display order; the two entries labelled "-" sit between the
		// maintenance, client/sync and link-tool groups.
		JMenuItem[] items = 
			{
				mailboxMaintItem,
				systemMaintItem,
				new JMenuItem("-"),
				clientOptionsItem,
				synchItem,
				new JMenuItem("-"),
				linkToolItem
			};

		// Set the enabled menu states based on the number of
		// items in the selection collection
		setMenus();

		return items;
	}

	/*********************************************************************************
	* setMenus
	*
	* Set the enabled/disabled state of the popup menu items.  The menu items are
	* enabled/disabled based on whether the selection is valid for the applicable
	* admin operation.
	********************************************************************************/
	private void setMenus()
	{
		boolean isUser = false;
		boolean isPostOffice = false;
		boolean isInternalPost = false;
		boolean isExternalPost = false;
		boolean isDomain = false;
		boolean isExternalDomain = false;
		boolean isResource = false;
		boolean isLibrary = false;
		boolean isExternalEntity = false;
		boolean isExtUserOfInternal = false;
		boolean isInternalSystem = false;
		boolean isSingleElement = false;
		// Every item is gated on this, so with no GroupWise initial context all five items are
		// disabled.
		boolean isConnected = (GWServiceSnapin.getInitialContext() != null);
		// Starts true and is cleared by any directory entry lacking the GroupWise ID attribute;
		// entries from other namespaces never clear it.
		boolean enableSync = true;

		if (oeCollection != null)
		{
			ObjectEntryEnumeration oeEnum = oeCollection.elements();
			ObjectEntry oe;
			while (oeEnum.hasMoreElements())
			{
				oe = oeEnum.next();
				
				// check the synch menu item
				if (oe.getNamespace() instanceof NDSNamespace)
				{
					// Determine if the GWID attribute exists on a Directory object
					NDSNamespace nsNDS = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
					try
					{
						if (nsNDS.getAttribute(oe, "NGW: GroupWise ID") == null)
						{
							// GWID is missing, so Synchronize is not available.
							enableSync = false;
						}
					}
					catch (SPIException spie)
					{
						// A lookup failure leaves enableSync as it was, so an unreadable entry
						// does not disable Synchronize.
						Debug.traceException(spie);
					}
				}

				// initialize all the flags for the object
				String typename = oe.getObjectType().getName();
				
				// Each kind is recognised by two names: a directory class name compared
				// case-insensitively, or a GroupWise context class name compared exactly.
				if (typename.equalsIgnoreCase("User") || typename.equals("UserDirContext"))
				{
					isUser = true;
				}
				else if (typename.equalsIgnoreCase("GroupWise Resource") || typename.equals("ResourceDirContext"))
				{
					isResource = true;
				}
				else if (typename.equalsIgnoreCase("GroupWise Post Office") || typename.equals("PostOfficeDirContext"))
				{
					isPostOffice = true;
					// check if it is the same domain as the current GW server connection
					String postName = null;
					// postName ends up holding the post office's domain name, not the post
					// office's own name.
					String currentDomainName = GWServiceSnapin.getCurrentDomainName();
					// Directory post offices resolve their domain by following the "NGW: Domain"
					// attribute to a tree object; context post offices derive it from their
					// unrooted dotted name via Dho.
					if (typename.equalsIgnoreCase("GroupWise Post Office")) // directory
					{
						// Post Office object. Reading DN for "NGW: Domain" and finding
						// the domain object name from the tree.
						ObjectEntry treeRoot = oe.getRoot();
						NDSNamespace nsNDS = (NDSNamespace)oe.getNamespace();
						NSObject postObj;
						try
						{
							postObj = nsNDS.getDetails(oe);
							ObjectAttribute domAttr = postObj.getAttribute("NGW: Domain");
							if (domAttr != null)
							{
								// got the domain name: let's find the object in the directory
								ObjectEntry domOE = NdsUtils.getObjectEntry(treeRoot, domAttr.toString());
								if (domOE != null)
								{
									// have the oe: get the name
									postName = domOE.getName();
								}
							}
						}
						catch (SPIException spie)
						{
							Debug.traceException(spie);
						}
					}
					else // context
					{
						// Post Office object. The name has the domain as a dot post seperation.
						String fullName = GwNamespace.getUnrootedName(oe);
						Dho dho = new Dho(fullName);
						postName = dho.getDomain();
					}
					// A lookup failure or a missing current domain leaves postName or
					// currentDomainName null, so the post office is not treated as internal.
					// Example: domain resolves to "DomA" and the current domain is "DomA", so
					// isInternalPost becomes true.
					if ((postName != null) && (currentDomainName != null) &&
						(postName.equals(currentDomainName)))
					{
						isInternalPost = true;
					}
				}
				else if (typename.equals("ExternalPostOfficeDirContext")) // context
				{
					isExternalPost = true;
				}
				else if (typename.equalsIgnoreCase("GroupWise Domain") || typename.equals("DomainDirContext"))
				{
					isDomain = true;
				}
				else if (typename.equals("ExternalDomainDirContext")) // context
				{
					// The flag is set only when the current domain type is 2 and the external
					// domain's attribute 50161 reads 3; in every other case the entry contributes
					// nothing.
					if (GWServiceSnapin.getCurrentDomainType() == 2)
					{
						// read the link type attribute of the external domain
						Integer linkType = (Integer)FlaimUtils.getAttrValueOfObject(
								(GwDirContext)GWServiceSnapin.getInitialContext(),
								oe.getName(),
								50161);
						if (linkType.intValue() == 3)
						{
							isExternalDomain = true;
						}

					}
				}
				else if (typename.equalsIgnoreCase("GroupWise Library") || typename.equals("LibraryDirContext"))
				{
					isLibrary = true;
				}
				else if (typename.equalsIgnoreCase("GroupWise External Entity") || typename.equals("EntityDirContext"))
				{
					isExternalEntity = true;
				}
				else if (typename.equalsIgnoreCase("ExternalUserDirContext"))
				{
					// check if it is an internalUser
					isExtUserOfInternal = GWServiceSnapin.isExtUserOfInternalDomain(oe);
				}
				else if (typename.equals("SystemRecDirContext"))
				{
					isInternalSystem = true;
				}

			}
			// Check for single selection
			if (oeCollection != null)
			{
				if (oeCollection.hasSingleElement() == true)
				{
					isSingleElement = true;
				}
			}

		
		}
		// set the menu items
		systemMaintItem.setEnabled(isConnected && (isSingleElement &&
			(isInternalPost || isDomain || isExternalDomain)));
		mailboxMaintItem.setEnabled(isConnected && (isUser || isPostOffice || isResource || isLibrary || isExternalEntity));
		clientOptionsItem.setEnabled(isConnected && (isSingleElement &&
			(isUser || isPostOffice || isDomain || isExternalEntity || isExtUserOfInternal)));
		synchItem.setEnabled(isConnected && enableSync);
		linkToolItem.setEnabled(isConnected && (isSingleElement &&
			(isPostOffice || isDomain || isInternalSystem)));
	}

	public void shutdownSnapin()
	{	
	}

	public String getMenuLocation()
	{
		return Resource2.getString("GWUtils");
	}

	/**
	 * Source is compared by identity against the items built by the latest getMenuItems call.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
		Object item = event.getSource();

		NDSNamespace nsNDS = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);

		if(item == clientOptionsItem)
		{
			Debug.trace("\n------------------------------ Client Options popup menu item chosen");
			GWUtilitiesSubMenu.launchClientOptions(shell, oeCollection);
		}
		else if (item == systemMaintItem)
		{
			ObjectEntryCollection ndsSelections = null;
			ObjectEntryCollection gwSelections = null;

			// get the initial context
			JFrame shellFrame = shell.getShellFrame();
			GWServiceSnapin.getInitialContext();
	
			// do the user mapping if something is selected
			boolean connected = false;
			if ((oeCollection != null) && oeCollection.hasSomeElements())
			{
				// check if selections were made on the GroupWise side
				if (oeCollection.getFirstElement().getNamespaceUniqueID().equals("GroupWise Flat Namespace"))
				{
					// convert and save selections
					try
					{
						// Index 0 holds the directory-side entries and index 1 the GroupWise-side
						// entries. On failure gwSelections stays null as well, so no dialog opens.
						ObjectEntryCollection[] combinedSelections = GwNamespace.convertToNDS(shell, oeCollection);
						ndsSelections = combinedSelections[0];
						gwSelections = combinedSelections[1];
					}
					catch (ConversionException conversionEx)
					{
						Debug.traceException(conversionEx);
						ndsSelections = null;
					}
				}
				else
				{
					ndsSelections = oeCollection;
				}
			}
		
			ObjectEntry selectedNds = null;
			ObjectEntry selectedGW = null;

			if (ndsSelections != null)
			{
				try
				{
					// Only the first directory entry matters; later selections are ignored by this
					// command.
					selectedNds = ndsSelections.getFirstElement();
					if (selectedNds != null)
					{
						// connect to it here
						// This will display the connect/disconnect query if necessary.
						NSObject obj = nsNDS.getDetails(selectedNds);
						// An object already in the current system needs no connection; otherwise
						// connectToDomainOfObject is tried with true as its second argument.
						connected = GWServiceSnapin.isInCurrentSystem(obj);
						if (!connected)
						{
							// try to connect to it
							connected = GWServiceSnapin.connectToDomainOfObject(obj, true);
						}
					}
				}
				catch (SPIException spie)
				{
					// Clearing selectedNds means a dialog opened through the GroupWise branch
					// receives no directory entry.
					selectedNds = null;
					Debug.traceException(spie);
				}
			}
			// A GroupWise-side selection forces connected to true whatever the directory step
			// returned, so the dialog can open with selectedNds null.
			if (gwSelections != null)
			{
				selectedGW = gwSelections.getFirstElement();
				connected = true;
			}

			// When no connection was made, nothing is shown and the click has no visible effect.
			if (connected)
			{
				SystemMaintDlg maintDlg = new SystemMaintDlg(shellFrame,
						shell,
						selectedNds, 
						selectedGW);
				maintDlg.setLocationRelativeTo(shellFrame);
				maintDlg.show();
			}
		}
		else if (item == mailboxMaintItem)
		{
			Debug.trace("\n---------------------------- GWCheck popup menu item chosen");
			GWUtilitiesSubMenu.launchGWCheck(shell, oeCollection);
		}
		else if (item == linkToolItem)
		{
			Debug.trace("\n---------------------------- Link Tool popup menu item chosen");
			GWUtilitiesSubMenu.launchLinkTool(shell, oeCollection);
		}
		else if (item == synchItem)
		{
			// Sync gets the raw selection; the GroupWise ID check was already applied when the
			// menu was enabled.
			GWUtilitiesSubMenu.doSync(shell, oeCollection);
		}
	}
}
