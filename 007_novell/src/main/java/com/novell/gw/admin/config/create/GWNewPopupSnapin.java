package com.novell.gw.admin.config.create;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * The purpose of this class is to get GW Resource and DL into
 * the New menu.
 */
public class GWNewPopupSnapin implements PopupMenuSnapin, ActionListener
{
	/** This menu item represents the GW Resource */
	private JMenuItem gwResourceMenuItem;
	/**
	 * Both items are rebuilt on every getMenuItems call. actionPerformed tells them apart by
	 * comparing the event source with these fields.
	 */
	private JMenuItem gwDistListMenuItem;
	private Shell shell;
	private ObjectEntry selectedOE;
	private final Resource2 res = Resource2.getInstance();

	public GWNewPopupSnapin ()
	{
	}

	public String getSnapinName()
	{
		return (Resource2.getString("PopupSnapinName"));
	}

	public String getSnapinDescription()
	{
		return (Resource2.getString("PopupSnapinDesc"));
	}

	/**
	 * Initializes the snap-in.
	 * This snapin will be initialized only when the selected entry is a container.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		PopupMenuSnapinContext psc = (PopupMenuSnapinContext)info.getSnapinContext();
		// Only the first selected object is used, so a multiple selection acts on that one entry.
		selectedOE = psc.getObjectCollection().getFirstElement();

		// Returning false declines the snap-in for an empty selection or a non-container object.
		if(selectedOE == null){
			return false;
		}

		if(!selectedOE.getObjectType().isContainer()) {
			return false;
		}

		return true;
	}

	public JMenuItem[] getMenuItems()
	{
		String type = selectedOE.getObjectType().getName();
		JMenuItem menuItems[];
		
		// Other container types get null, meaning no items. This method relies on initSnapin
		// having set selectedOE.
		if(!type.equalsIgnoreCase("Organization") && !type.equalsIgnoreCase("Organizational Unit")) {
			return (null);
		}
		
	{
		// -------------
		//  create a menu with 2 options, one for resource, 
	    //  and one for distribution list
		boolean isConnectedToEDir = GWServiceSnapin.getInitialContext() != null;
		gwResourceMenuItem = new JMenuItem();
		Loc.setText(gwResourceMenuItem, Resource2.getString("NewResourceMenu"));
		gwDistListMenuItem = new JMenuItem();
		Loc.setText(gwDistListMenuItem, Resource2.getString("NewDistListMenu"));
		// -------------
		//  add a listener and conditions
		gwResourceMenuItem.addActionListener(this);
		gwDistListMenuItem.addActionListener(this);
		// Without an initial context the items are still shown but disabled, so no dialog can be
		// started from them.
		gwResourceMenuItem.setEnabled(isConnectedToEDir );
		gwDistListMenuItem.setEnabled(isConnectedToEDir );

		menuItems = new JMenuItem[2];
		menuItems[0] = gwResourceMenuItem;
		menuItems[1] = gwDistListMenuItem;
	}

		return (menuItems);
	}

	public void shutdownSnapin()
	{
	}

	/**
	 * Returns the location of the menu.
	 * @see	Shell "indices into context menus"
	 */
	public String getMenuLocation()
	{
		return ("New");
	}

	/**
	 * Actions handler
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		JFrame frame = shell.getShellFrame();	
		CreateDlg dlg = null;

		// The listener is attached only to the two items, so any other source leaves dlg null and
		// nothing opens.
		if(source == gwResourceMenuItem){
			dlg = new CreateGWResourceDlg(frame, shell, selectedOE, false);
		}
		else if( source == gwDistListMenuItem ){
			dlg = new CreateGWDistListDlg(frame, shell, selectedOE);
		}

		if(dlg != null)
			dlg.showAndExecute();
	}
}
