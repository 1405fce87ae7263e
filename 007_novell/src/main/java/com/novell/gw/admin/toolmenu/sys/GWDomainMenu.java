/*
 * Adds one item to the Tools system operations menu that opens ChooseDomainDlg as a modal dialog
 * over the shell frame. initSnapin stores the shell and getMenuItems creates the item and
 * registers this object as its listener, so both must run before actionPerformed can react. The
 * dialog path is prefilled from the shell object stored under GW.Domain.DB.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.VetoableSnapinListener;
import com.novell.gw.admin.config.Resource2;
import com.novell.utility.localization.Loc;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class GWDomainMenu implements MenuSnapin, ActionListener, VetoableSnapinListener
{
	// instance data
	private Shell shell;
	private JMenuItem domainMenuItem;
	private final Resource2 res = Resource2.getInstance();

	public void actionPerformed(ActionEvent e)
	{
		// Only events from the item created by getMenuItems are handled; any other source is
		// ignored.
		if (e.getSource() == domainMenuItem)
		{
			// get the shell frame
			JFrame frame = shell.getShellFrame();
			ChooseDomainDlg dlg = new ChooseDomainDlg(frame, true);
			// The shell object is cast to String, and a null value is passed on unchanged to
			// setFilePath.
			dlg.setFilePath((String)shell.getObject("GW.Domain.DB"));
			dlg.setLocationRelativeTo(frame);
			// Because the dialog is modal, show blocks here until it is disposed.
			dlg.show();  // launch the dialog
		}
	}

	// Snapin interface methods
	public String getSnapinName()
	{
		return Resource2.getString("DomainSelectName");
	}

	public String getSnapinDescription()
	{
		return Resource2.getString("DomainSelectDesc");
	}

	public boolean initSnapin(InitSnapinInfo initInfo)
	{
		shell = initInfo.getShell();
		return true;
	}

	public void shutdownSnapin() 
	{
	}

	//////////////////////////////////////////////////

	// MenuSnapin methods

	public String getMenuLocation()
	{
		// Joins Tools and the localized GWSystemOps label with a percent sign; GWSystemOpsMenu
		// returns the same string, so both snapins place their items under the same menu.
		return "Tools%"+Resource2.getString("GWSystemOps");
	}
	
	public JMenuItem[] getMenuItems() 
	{
		domainMenuItem = new JMenuItem();
		Loc.setText(domainMenuItem, Resource2.getString("DomainSelectMenu"));
		domainMenuItem.addActionListener(this);

		return new JMenuItem[] { domainMenuItem };
	}

	public void vetoableSnapinListener(SnapinEvent evt) throws SnapinVetoException
	{
		// Only logs the event to standard output; it never throws, so no change is vetoed.
		System.out.println("GWDomainMenu > VetoableSnapinEvent:"+evt.getEvent());
	}
	
	//////////////////////////////////////////////////
}
