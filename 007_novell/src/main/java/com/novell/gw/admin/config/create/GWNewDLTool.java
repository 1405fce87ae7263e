package com.novell.gw.admin.config.create;

import com.novell.admin.snapins.creator.CreatorSnapinContext;
import com.novell.admin.snapins.creator.ExternalCreatorSnapin;
import com.novell.application.console.snapin.AbstractToolBarMenuSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.ShellSelectionListener;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Provides the snap-in code for creating a GroupWise DL object.
 * @see                 CreateGWDistListDlg "Create GW DL Dlg"
 */
public class GWNewDLTool extends AbstractToolBarMenuSnapin implements ShellSelectionListener, ExternalCreatorSnapin
{
	private Shell		shell;
	/**
	 * This is true only on the toolbar path, so shutdownAbstractSnapin removes the selection
	 * listener only when one was registered.
	 */
	private boolean		listenerAdded = false;
	private ObjectEntry	parentOE;
	private final Resource2     res = Resource2.getInstance();

	/**
	 * Executes the snap-in.
	 */
	public void execute()
	{
		// The dialog needs an initial context. Without one a failure message is shown and parentOE
		// is not used.
		if(GWServiceSnapin.getInitialContext() != null) 
		{
			new CreateGWDistListDlg(shell.getShellFrame(), shell, parentOE).showAndExecute();
		} 
		else 
		{		
			JFrame frame = shell.getShellFrame();
			NMsgBox msgBox = new NMsgBox(frame, Resource2.getString("GWAdmin"),
										Resource2.getString("OperationFailed"), 3);
			msgBox.show();
		}
	}

	/**
	 * Updates the parent object and the enabled state when the shell selection changes.
	 */
	public void selectionChanged(ShellSelectionEvent event)
	{
		// This stays false when there is no initial context, so the toolbar entry is disabled
		// until one exists.
		boolean	enabled = false;

		if(GWServiceSnapin.getInitialContext() != null) 
		{
			// -------------
			//  the selected object becomes the Parent object of the new distribution list
			parentOE = shell.getCurrentSelections().getFirstElement();
			// When the shell reports no current selection, the tree selection is used. That may
			// also be null, and canBeContainedBy rejects null.
			if (parentOE == null) {
				Debug.trace("GWNewRsrcTool.selectionChanged > shell.getCurrentSelections null" );		
				parentOE = shell.getTreeSelection();
			}
			enabled = canBeContainedBy(parentOE);
		}

		setEnabled(enabled);
	}

	/**
	 * Checks if the selected object can contain a DL object as a child.
	 * DLs can only be created on an Org or OU.
	 * @see	ObjectTypeInfo "org and ou"
	 */
	private boolean canBeContainedBy(ObjectEntry oe)
	{
		if (oe == null) {
			return(false);
		}
		
		// Type names are compared ignoring case. Only "Organization" and "Organizational Unit" may
		// hold the new list.
		String type = oe.getObjectType().getName();

		if(type.equalsIgnoreCase("Organization") || type.equalsIgnoreCase("Organizational Unit")) {
			return (true);
		} else {
			return (false);
		}
	}

	/**
	 * Returns a localized token within the New menu for this snap-in.
	 * @see	Shell "indices into context menus"
	 */
	public String getSnapinName()
	{
		return (Resource2.getString("NewDistListName"));
	}

	/**
	 * Returns a localized description of this snap-in.
	 */
	public String getSnapinDescription()
	{
		return (Resource2.getString("NewDistListDescription"));
	}

	/**
	 * Initializes the snap-in.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		SnapinContext sc = info.getSnapinContext();

		shell = info.getShell();
		// The context is tested as a menu context, then as a creator context. Anything else is
		// treated as a toolbar context.
		if(sc instanceof MenuSnapinContext) 
		{
			// -------------
			//  snap-in was initialized as a result of a menu choice
			MenuSnapinContext msc = (MenuSnapinContext)sc;
			parentOE = msc.getObjectCollection().getFirstElement();
		} 
		else if(sc instanceof CreatorSnapinContext) 
		{
			// -------------
			//  called from the object creator
			CreatorSnapinContext csc = (CreatorSnapinContext)sc;
			parentOE = csc.getObjectEntry();
		}
		else
		{
			// -------------
			//  called as a result of a toolbar click
			shell.addShellSelectionListener(this);
			listenerAdded = true;
			// Any context that is neither a menu nor a creator context is cast here, so an
			// unexpected type throws ClassCastException.
			ToolBarSnapinContext toolBarC = (ToolBarSnapinContext)sc;
			parentOE = toolBarC.getObjectCollection().getFirstElement(); 
		}

		return (true);
	}

	/**
	 * Shuts down the snap-in.
	 */
	public void shutdownAbstractSnapin()
	{
		if(listenerAdded) shell.removeShellSelectionListener(this);
	}

	/** 
	 * Returns the icon for the Shell toolbar.
	 */
	public Icon getIcon()
	{
		ImageIcon imageIcon = null;

		// The path is resolved from the class path root. A missing image gives a null icon and a
		// trace, not an exception.
		URL url = this.getClass().getResource("/com/novell/gw/admin/config/images/" + "DL.gif");
		if(url != null) 
		{
			imageIcon = new ImageIcon(url);
		} 
		else 
		{
			Debug.trace("Icon loading URL is null in GWNewDLTool::getImage");
		}

		return (imageIcon);
	}

	/**
	 * Returns the location of the menu.
	 * @see	Shell "indices into context menus"
	 */
	public String getMenuLocation()
	{
		return ("File%New");
	}

	/**
	 * Returns a localized token within the New menu for this snap-in.
	 * @see	Shell "indices into context menus"
	 */
	public String getMenuName()
	{
		return (Resource2.getString("NewDistListMenu"));
	}

	/**
	 * Returns a localized token that describes this option.
	 */
	public String getToolTip()
	{
		return (Resource2.getString("NewDistListName"));
	}
}
