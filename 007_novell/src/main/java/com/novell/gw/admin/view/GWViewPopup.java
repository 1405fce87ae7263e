/*
 * Supplies the properties, move, delete, rename, connect and information menu items for the
 * selected entry, either in the console's popup menu or under its File menu. initSnapin stores the
 * shell and the selected collection. getMenuItems then builds the items, registers this object as
 * their listener and calls setMenus, which enables each item from the type name of the first
 * selected entry. actionPerformed works out which item fired, runs the matching dialog or
 * operation on that same collection, and refreshes the tree or view when the operation reports a
 * change. getMenuItems must run before setMenus or actionPerformed, because the item fields stay
 * null until it does.
 */
package com.novell.gw.admin.view;

import com.novell.admin.snapins.RenameObjectSnapin;
import com.novell.application.console.snapin.DefaultMenuItem;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.gw.admin.config.ConversionException;
import com.novell.gw.admin.config.GWInformationDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class GWViewPopup implements MenuSnapin, PopupMenuSnapin, ActionListener
{
	private Shell shell;
	/**
	 * Set once in initSnapin. Only its first element drives item enabling, rename, connect,
	 * information and the refresh target, while delete, move and the properties conversion are
	 * given the whole collection.
	 */
	private ObjectEntryCollection collectionIn;
	private JMenuItem deleteMItem;
	private JMenuItem propertiesMItem;
	private JMenuItem moveMItem;
	private JMenuItem renameMItem;
	private JMenuItem connectItem;
	private JMenuItem infoItem;
	/**
	 * Holds Shell.SNAPIN_POPUP_MENU or Shell.SNAPIN_MENU, and getMenuLocation compares it by
	 * reference.
	 */
	private Object snapinType;

	public String getSnapinName() 
	{ 
    	return GWViewResource.getString("GWViewPopupName"); 
	};
	
	/**
	 * Uses the same resource key as getSnapinName, so the name and the description read the same.
	 */
	public String getSnapinDescription()
	{
    	return GWViewResource.getString("GWViewPopupName"); 
	};

	/**
	 * Any context that is not a PopupMenuSnapinContext is cast to MenuSnapinContext, so any other
	 * context type would throw ClassCastException here. The method reports success on every path.
	 */
	public boolean initSnapin(InitSnapinInfo info) 
	{
		shell = info.getShell();
		SnapinContext context = info.getSnapinContext();

		if (context instanceof PopupMenuSnapinContext)
		{
            snapinType = Shell.SNAPIN_POPUP_MENU;
            collectionIn = ((PopupMenuSnapinContext)(context)).getObjectCollection();
		}
        else
        {
            snapinType = Shell.SNAPIN_MENU;
            collectionIn = ((MenuSnapinContext)(context)).getObjectCollection();
        }

		return true;
	}

	/**
	 * Only the first selected entry is examined, and its type name must match one of the strings
	 * below exactly. If no name matches, every flag stays false, so properties and delete are
	 * enabled, move, rename and connect are disabled, and information depends only on whether a
	 * domain is open. For example, "UserDirContext" enables properties, move, delete and rename,
	 * disables connect, and enables information when a domain is open.
	 */
	private void setMenus()
	{
		boolean isSystemRec = false;
		boolean isDomain = false;
		boolean isMTA = false;
		boolean isPOA = false;
		boolean isGroup = false;
		boolean isExtGroup = false;
		boolean isUser = false;
		boolean isExtUser = false;
		boolean isEntity = false;
		boolean isResource = false;
		boolean isExtResource = false;
        // A domain counts as open whenever GWServiceSnapin holds an initial context.
        boolean isDomainOpen = (GWServiceSnapin.getInitialContext() != null);
        ObjectEntry oe = collectionIn.getFirstElement();
        String ocItem = oe.getTypeName(); 

        if (ocItem.equals("SystemRecDirContext")){isSystemRec = true;}
		else if (ocItem.equals("DomainDirContext")){isDomain = true;}
		else if (ocItem.equals("MTADirContext")){isMTA = true;}
		else if (ocItem.equals("POADirContext")){isPOA = true;}
		else if (ocItem.equals("GroupDirContext")){isGroup = true;}
		else if (ocItem.equals("ExternalGroupDirContext")){isExtGroup = true;}
		else if (ocItem.equals("UserDirContext")){isUser = true;}
		else if (ocItem.equals("ExternalUserDirContext")){isExtUser = true;}
		else if (ocItem.equals("EntityDirContext")){isEntity = true;}
		else if (ocItem.equals("ResourceDirContext")){isResource = true;}
		else if (ocItem.equals("ExternalResourceDirContext")) {isExtResource = true;}

		propertiesMItem.setEnabled(!isSystemRec);
		
		// Move and rename are offered only for groups, users, entities and resources, plus their
		// external variants, and never for domains, MTAs, POAs or system records.
		moveMItem.setEnabled(!isSystemRec && 
							 (isGroup || 
							  isExtGroup ||
							  isUser || 
							  isExtUser || 
							  isEntity || 
							  isResource || 
							isExtResource));

        deleteMItem.setEnabled(!isSystemRec);
		
        renameMItem.setEnabled(!isSystemRec && 
							  (isGroup || 
							   isExtGroup ||
							   isUser ||
							   isExtUser || 
							   isEntity  || 
							   isResource || 
							   isExtResource));
		
		connectItem.setEnabled(isDomain);
        // Information needs an open domain and is withheld from MTA and POA entries; for example,
        // a user entry with no open domain gets it disabled.
        infoItem.setEnabled(isDomainOpen && !isMTA && !isPOA);
	}

	public void shutdownSnapin()
	{
	}

	/**
	 * Creates new items on every call and overwrites the fields, so actionPerformed compares event
	 * sources against the most recently built set. The properties item is a DefaultMenuItem, and
	 * the rest are plain JMenuItems.
	 */
	public JMenuItem[] getMenuItems()
	{
		deleteMItem = new JMenuItem();
		// The factory receives the resource text with Loc.removeHotChar applied, while Loc.setText
		// receives the unmodified resource string.
		NConeFactory.novellJMenuItem(deleteMItem,Loc.removeHotChar(GWViewResource.getString("GWViewDelete")),"Menu item");
		Loc.setText(deleteMItem,GWViewResource.getString("GWViewDelete"));

		propertiesMItem = new DefaultMenuItem();
		NConeFactory.novellJMenuItem(propertiesMItem,Loc.removeHotChar(GWViewResource.getString("GWViewProperties")),"Menu item");
		Loc.setText(propertiesMItem,GWViewResource.getString("GWViewProperties"));

		renameMItem = new JMenuItem();
		NConeFactory.novellJMenuItem(renameMItem,Loc.removeHotChar(GWViewResource.getString("GWViewRename")),"Menu item");
		Loc.setText(renameMItem,GWViewResource.getString("GWViewRename"));

		moveMItem = new JMenuItem();
		NConeFactory.novellJMenuItem(moveMItem,Loc.removeHotChar(GWViewResource.getString("GWViewMove")),"Menu item");
		Loc.setText(moveMItem,GWViewResource.getString("GWViewMove"));

 		connectItem = new JMenuItem();
		NConeFactory.novellJMenuItem(connectItem,Loc.removeHotChar(GWViewResource.getString("GWViewConnect")),"Menu item");
		Loc.setText(connectItem,GWViewResource.getString("GWViewConnect"));

		infoItem = new JMenuItem();
		NConeFactory.novellJMenuItem(infoItem,Loc.removeHotChar(GWViewResource.getString("GWViewInformation")),"Menu item");
		Loc.setText(infoItem,GWViewResource.getString("GWViewInformation"));

        deleteMItem.addActionListener(this);
        propertiesMItem.addActionListener(this);
        renameMItem.addActionListener(this);
        moveMItem.addActionListener(this);
		connectItem.addActionListener(this);
        infoItem.addActionListener(this);
        // setMenus reads the item fields assigned above, so it has to come after they are built.
        setMenus();
		// The array order is the menu order, and the two "-" entries divide the edit items,
		// connect, and information into three groups.
		return new JMenuItem[] {
            propertiesMItem,
            moveMItem,
			deleteMItem,
			renameMItem,
			NConeFactory.novellJMenuItem(new JMenuItem("-"),"-","Menu item"),
			connectItem,
            NConeFactory.novellJMenuItem(new JMenuItem("-"),"-","Menu item"),
            infoItem };
	}

	/**
	 * An empty location is returned for the popup, and "File" for the ordinary menu.
	 */
	public String getMenuLocation()
	{
		if (snapinType == Shell.SNAPIN_POPUP_MENU)
			return "";
        else
			return "File";
	}

    /**
     * Responds to actions (selections on the menu)
     * 
     * @param event
     *        Action event object
     */
    public void actionPerformed(ActionEvent event)
    {
		// bRefresh records whether the chosen operation changed anything; the information dialog
		// never sets it.
		Object source = event.getSource();
		boolean bRefresh = false;

		if (source == deleteMItem)
		{
			GWViewDelete deleteObjs = new GWViewDelete(shell, collectionIn);

			// Refresh happens only when doDelete returns true and wasFlaimOnlyDelete also returns
			// true. Because of short-circuiting, wasFlaimOnlyDelete is never queried when doDelete
			// returns false.
			bRefresh = deleteObjs.doDelete()  /* was operation performed? */
				&& deleteObjs.wasFlaimOnlyDelete();  /* is flaim cleanup needed? */
		}
		else if (source == propertiesMItem)
    	{
			ObjectEntryCollection[] oecArray = null;
			ObjectEntryCollection oecUser = null;
			ObjectEntryCollection oecEntity = null;

			try
			{
                // convertToNDS returns at least two collections. Index 0 is treated as the user
                // part and index 1 as the entity part, and either may be null or empty.
                oecArray = GwNamespace.convertToNDS(shell, collectionIn);

                oecUser = oecArray[0];
                oecEntity = oecArray[1];
            }
			catch (ConversionException ce)
			{
				// The message is built as the resource text, two spaces, then the failing entry's
				// unrooted name followed by ".  " when oeSave is set, then the exception text. The
				// method returns after the box closes, so nothing is refreshed.
				String convMsg = GWViewResource.getString("ConversionError");
				convMsg += "  ";
				convMsg += (ce.oeSave == null ? "" : GwNamespace.getUnrootedName(ce.oeSave) + ".  ");
				convMsg += ce.getMessage();

				new NMsgBox(shell.getShellFrame(), GWViewResource.getString("GWViewName"),
					convMsg, 3).launch();    
				return;
			}
			
			// Each non-empty part gets its own details display, the entity part first and the user
			// part second.
			if ((oecEntity != null) && oecEntity.hasSomeElements())
				shell.showDetails(oecEntity, false);

            if ((oecUser != null) && oecUser.hasSomeElements())
                shell.showDetails(oecUser, false);
		}
    	else if (source == renameMItem)
    	{   
			ObjectEntryCollection[] newCollection = null;
			ObjectEntryCollection nds = null;
			ObjectEntryCollection flaim = null;

			String newObjectName = "";

			try
			{
				// Same conversion as for properties, but here only index 0 is used, and it decides
				// the rename path.
				newCollection = GwNamespace.convertToNDS(shell, collectionIn);
				nds = newCollection[0];
				flaim = newCollection[1];
			}
			catch (ConversionException ce)
			{
				String convMsg = GWViewResource.getString("ConversionError");
				convMsg += "  ";
				convMsg += (ce.oeSave == null ? "" : GwNamespace.getUnrootedName(ce.oeSave) + ".  ");
				convMsg += ce.getMessage();

				new NMsgBox(shell.getShellFrame(), GWViewResource.getString("GWViewName"),
					convMsg, 3).launch();
				return;
			}

			if ((nds != null) && nds.hasSomeElements())
			{
				// If the converted collection is null or empty, the name stays empty, and the code
				// below takes the GWViewRename path.
				newObjectName = nds.getFirstElement().getObjectType().getName();
			}
			else
				newObjectName = "";

			// The comparison ignores case. These three object type names go through
			// RenameObjectSnapin.checkObjects with the converted collection and always trigger a
			// refresh. Every other type uses GWViewRename on the first original entry and
			// refreshes only if it reports success.
			if (newObjectName.equalsIgnoreCase("GroupWise Resource") || 
				newObjectName.equalsIgnoreCase("GroupWise Distribution List")
				|| newObjectName.equalsIgnoreCase("Group") ) 
			
			{   
				RenameObjectSnapin.checkObjects(shell, shell.getShellFrame(), nds);
				bRefresh = true;
			}
			else {
				GWViewRename rename = new GWViewRename(shell.getShellFrame(), shell, collectionIn.getFirstElement());
                rename.showAndExecute();
                if (rename.didSucceed()) {
					bRefresh = true;
				}
			}
		}
		else if (source == moveMItem)
		{
			GWViewMove m = new GWViewMove(shell.getShellFrame(), shell, collectionIn);
			m.showAndExecute();
			if (m.didSucceed())
				bRefresh = true;
		}
		else if (source == connectItem)
		{
			// The result of connectToDomain, called on the first entry with true, decides whether
			// a refresh follows.
			bRefresh = GWServiceSnapin.connectToDomain(collectionIn.getFirstElement(), true);
		}
        else if (source == infoItem)
        {
            // Opens the information dialog for the first entry, centred on the shell frame; this
            // branch never requests a refresh.
            ObjectEntry objEntry = collectionIn.getFirstElement();
            JFrame shellFrame = shell.getShellFrame();
            GWInformationDlg infoDlg = new GWInformationDlg(shellFrame, objEntry);

            ((JDialog) infoDlg).setLocationRelativeTo(shellFrame);
            ((Dialog) infoDlg).show();
        }

		if (bRefresh)
		{
            // Refresh the console's display of the changed entries
            if (shell.getFocusState() == 2)
            {
                shell.refreshCurrentTreeSelection();
				
		// When focus state is 2, a container entry refreshes the tree selection a second time, and
		// any other entry refreshes the current view.
		if (collectionIn.getFirstElement().getObjectType().isContainer())
                   shell.refreshCurrentTreeSelection();
				else
                   shell.refreshCurrentView();
            }
            else 
			{
                // For any other focus state, only the tree entry of the first entry's parent is
                // refreshed.
                shell.refreshTreeEntry(collectionIn.getFirstElement().getParent());
            }
		}
	}

}
