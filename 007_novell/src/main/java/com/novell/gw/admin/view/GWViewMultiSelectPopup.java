package com.novell.gw.admin.view;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.gw.admin.config.ConversionException;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Popup-menu snapin for several selected entries of the GroupWise flat namespace. It offers
 * properties, move and delete for the whole selection; move is enabled only when every entry is
 * of a type that can be moved.
 */
public class GWViewMultiSelectPopup implements PopupMenuSnapin, ActionListener
{
	private Shell shell;
	private ObjectEntryCollection collectionIn;
	private JMenuItem propertiesMItem;
	private JMenuItem moveMItem;
	private JMenuItem deleteMItem;

	public String getSnapinName()
	{
		return GWViewResource.getString("GWViewPopupName");
	}

	public String getSnapinDescription()
	{
		return GWViewResource.getString("GWViewPopupName");
	}

	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		collectionIn = ((PopupMenuSnapinContext)info.getSnapinContext()).getObjectCollection();
		return true;
	}

	public void shutdownSnapin()
	{
	}

	/**
	 * Same as in GWViewPopup: the system record can be neither shown nor deleted, and only groups,
	 * users, entities, resources and their external forms can be moved.
	 */
	private void setMenus()
	{
		boolean hasSystemRec = false;
		boolean allMovable = true;

		for (ObjectEntryEnumeration e = collectionIn.elements(); e.hasMoreElements();)
		{
			String type = e.next().getTypeName();
			hasSystemRec |= type.equals("SystemRecDirContext");
			allMovable &= type.equals("GroupDirContext") || type.equals("ExternalGroupDirContext")
				|| type.equals("UserDirContext") || type.equals("ExternalUserDirContext")
				|| type.equals("EntityDirContext") || type.equals("ResourceDirContext")
				|| type.equals("ExternalResourceDirContext");
		}
		propertiesMItem.setEnabled(!hasSystemRec);
		moveMItem.setEnabled(!hasSystemRec && allMovable);
		deleteMItem.setEnabled(!hasSystemRec);
	}

	private JMenuItem item(String key)
	{
		JMenuItem mItem = new JMenuItem();
		NConeFactory.novellJMenuItem(mItem, Loc.removeHotChar(GWViewResource.getString(key)), "Menu item");
		Loc.setText(mItem, GWViewResource.getString(key));
		mItem.addActionListener(this);
		return mItem;
	}

	/**
	 * Every call builds new items; actionPerformed matches only the latest set.
	 */
	public JMenuItem[] getMenuItems()
	{
		propertiesMItem = item("GWViewProperties");
		moveMItem = item("GWViewMove");
		deleteMItem = item("GWViewDelete");
		setMenus();
		return new JMenuItem[] { propertiesMItem, moveMItem, deleteMItem };
	}

	public String getMenuLocation()
	{
		return "";
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		boolean bRefresh = false;

		if (source == deleteMItem)
		{
			GWViewDelete deleteObjs = new GWViewDelete(shell, collectionIn);
			bRefresh = deleteObjs.doDelete() && deleteObjs.wasFlaimOnlyDelete();
		}
		else if (source == moveMItem)
		{
			GWViewMove m = new GWViewMove(shell.getShellFrame(), shell, collectionIn);
			m.showAndExecute();
			bRefresh = m.didSucceed();
		}
		else if (source == propertiesMItem)
		{
			ObjectEntryCollection[] oecArray;
			try
			{
				// Index 0 holds the NDS entries, index 1 the FLAIM-only ones.
				oecArray = GwNamespace.convertToNDS(shell, collectionIn);
			}
			catch (ConversionException ce)
			{
				String convMsg = GWViewResource.getString("ConversionError") + "  "
					+ (ce.oeSave == null ? "" : GwNamespace.getUnrootedName(ce.oeSave) + ".  ") + ce.getMessage();
				new NMsgBox(shell.getShellFrame(), GWViewResource.getString("GWViewName"), convMsg, 3).launch();
				return;
			}
			if (oecArray[1] != null && oecArray[1].hasSomeElements())
				shell.showDetails(oecArray[1], false);
			if (oecArray[0] != null && oecArray[0].hasSomeElements())
				shell.showDetails(oecArray[0], false);
		}

		// The entries share the parent container shown in the view.
		if (bRefresh)
			shell.refreshCurrentView();
	}
}
