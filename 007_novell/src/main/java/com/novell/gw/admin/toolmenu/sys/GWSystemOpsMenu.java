/*
 * Adds ten items to the Tools system operations menu, each opening a dialog for one system-wide
 * task. initSnapin caches the shell and its frame, getMenuItems builds the items, registers this
 * object as listener and sets their enabled state, and actionPerformed compares the event source
 * with the stored items to choose the dialog. Enabling depends on three values read from
 * GWServiceSnapin: whether a login context exists, whether the user has system-level rights, and
 * the current domain version. initSnapin must run before getMenuItems and any menu event, since
 * the dialogs are built with the cached shell and frame.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.AddrBookFieldsDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class GWSystemOpsMenu implements MenuSnapin, ActionListener 
{
	// instance data
	private Shell shell;
	/**
	 * Cached from the shell in initSnapin and used as the owner of every dialog except the address
	 * book fields dialog.
	 */
	private Frame frame;

	private JMenuItem prefsMenuItem;
	private JMenuItem ndsSyncMenuItem;
	private JMenuItem adminFieldsMenuItem;
	private JMenuItem pendingOpsMenuItem;
	private JMenuItem addrRulesMenuItem;
	private JMenuItem timeZonesMenuItem;
	private JMenuItem externalSyncMenuItem;
	private JMenuItem softwareDirsMenuItem;
	private JMenuItem restoreAreasMenuItem;
	private JMenuItem iAddressingMenuItem;

	private final Resource2 res = Resource2.getInstance();


	/**
	 * Each branch builds the matching dialog with the cached frame and shell, centers it on that
	 * frame and shows it.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src == prefsMenuItem)
		{
			GWAdminPrefsDlg dlg = new GWAdminPrefsDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();  // launch the dialog
		}
		else if (src == ndsSyncMenuItem)
		{
			UserSyncDlg dlg = new UserSyncDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if (src == adminFieldsMenuItem)
		{
			// This branch asks the shell for its frame at event time instead of using the cached
			// one, and AddrBookFieldsDlg receives only the frame, not the shell.
			JFrame fframe = shell.getShellFrame();
			com.novell.gw.admin.config.AddrBookFieldsDlg dlg = new com.novell.gw.admin.config.AddrBookFieldsDlg(fframe);
			dlg.setLocationRelativeTo(fframe);
			dlg.show();
		}
		else if (src == pendingOpsMenuItem)
		{
			PendingOpsDlg dlg = new PendingOpsDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if (src == addrRulesMenuItem)
		{
			AddressingRulesDlg dlg = new AddressingRulesDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if (src == timeZonesMenuItem)
		{
			TimeZonesDlg dlg = new TimeZonesDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if (src == externalSyncMenuItem)
		{
			ExternalSyncDlg dlg = new ExternalSyncDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if (src == softwareDirsMenuItem)
		{
			SoftwareDirManDlg dlg = new SoftwareDirManDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if (src == restoreAreasMenuItem)
		{
			RestoreAreaManDlg dlg = new RestoreAreaManDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
		else if (src == iAddressingMenuItem)
		{
			InetAddressDlg dlg = new InetAddressDlg(frame, shell);
			dlg.setLocationRelativeTo(frame);
			dlg.show();
		}
	}

	//////////////////////////////////////////////////

	// Snapin interface methods

	public String getSnapinName()
	{
		return Resource2.getString("GWSysOpsMenu");
	}

	public String getSnapinDescription()
	{
		return Resource2.getString("GWSysOpsDesc");
	}

	public boolean initSnapin(InitSnapinInfo initInfo)
	{
		shell = initInfo.getShell();
		frame = shell.getShellFrame();

		return true;
	}

	public void shutdownSnapin()
	{
	}

	//////////////////////////////////////////////////

	// MenuSnapin methods

	public String getMenuLocation() 
	{
		return "Tools%"+Resource2.getString("GWSystemOps");
	}
	
	/**
	 * Each call creates new items and overwrites the fields, so actionPerformed recognizes only
	 * the items from the latest call. setMenus must run after all ten items exist, because it
	 * dereferences every field.
	 */
	public JMenuItem [] getMenuItems() 
	{
		// menu item to display the prefs dialog
		prefsMenuItem = new JMenuItem();
		Loc.setText(prefsMenuItem, Resource2.getString("GWSysPrefsMenu"));
		prefsMenuItem.addActionListener(this);

		// menu item to display the Sync dialog
		ndsSyncMenuItem = new JMenuItem();
		Loc.setText(ndsSyncMenuItem, Resource2.getString("GWNDSSyncMenu"));
		ndsSyncMenuItem.addActionListener(this);

		adminFieldsMenuItem = new JMenuItem();
		Loc.setText(adminFieldsMenuItem, Resource2.getString("GWAdminDefFieldsMenu"));
		adminFieldsMenuItem.addActionListener(this);

		pendingOpsMenuItem = new JMenuItem();
		Loc.setText(pendingOpsMenuItem, Resource2.getString("GWPendingOpsMenu"));
		pendingOpsMenuItem.addActionListener(this);

		addrRulesMenuItem = new JMenuItem();
		Loc.setText(addrRulesMenuItem, Resource2.getString("GWAddressRulesMenu"));
		addrRulesMenuItem.addActionListener(this);

		timeZonesMenuItem = new JMenuItem();
		Loc.setText(timeZonesMenuItem, Resource2.getString("GWTimeZonesMenu"));
		timeZonesMenuItem.addActionListener(this);

		externalSyncMenuItem = new JMenuItem();
		Loc.setText(externalSyncMenuItem, Resource2.getString("GWExtSyncMenu"));
		externalSyncMenuItem.addActionListener(this);

		softwareDirsMenuItem = new JMenuItem();
		Loc.setText(softwareDirsMenuItem, Resource2.getString("GWSoftDirMenu"));
		softwareDirsMenuItem.addActionListener(this);

		restoreAreasMenuItem = new JMenuItem();
		Loc.setText(restoreAreasMenuItem, Resource2.getString("GWRestoreAreaMenu"));
		restoreAreasMenuItem.addActionListener(this);

		iAddressingMenuItem = new JMenuItem();
		Loc.setText(iAddressingMenuItem, Resource2.getString("GWiAddressingMenu"));
		iAddressingMenuItem.addActionListener(this);


		// create the array of JMenuItems to return
		JMenuItem[] returnval = { prefsMenuItem, ndsSyncMenuItem,
			adminFieldsMenuItem, pendingOpsMenuItem, addrRulesMenuItem, timeZonesMenuItem,
			externalSyncMenuItem, softwareDirsMenuItem, restoreAreasMenuItem, iAddressingMenuItem };
		
		
		// initial update
		setMenus();
		return returnval;
	}

	// enables the menu items according to login state, domain version and rights
	private void setMenus()
	{
		// The enabled state is set only when getMenuItems runs, since that is the only caller of
		// this private method; later changes in login or rights do not update the items through
		// this code.
		Debug.trace("GWSystemOpsMenu.setMenus()");

		// A non-null initial context counts as logged in.
		boolean loggedin = GWServiceSnapin.getInitialContext() != null;
		int curDomVer = GWServiceSnapin.getCurrentDomainVersion();
		boolean sysLevelRights = GWServiceSnapin.hasSystemLevelRights();

		Debug.trace("  hasSysLevelRights = "+sysLevelRights);
		
		// Worked case: a logged-in user without system-level rights gets only the pending
		// operations item enabled, and when logged out all ten items are disabled.
		prefsMenuItem.setEnabled(loggedin && sysLevelRights);
		ndsSyncMenuItem.setEnabled(loggedin && sysLevelRights);
		adminFieldsMenuItem.setEnabled(loggedin && sysLevelRights);
		pendingOpsMenuItem.setEnabled(loggedin);
		addrRulesMenuItem.setEnabled(loggedin && sysLevelRights);
		timeZonesMenuItem.setEnabled(loggedin && sysLevelRights);
		externalSyncMenuItem.setEnabled(loggedin && sysLevelRights);
		softwareDirsMenuItem.setEnabled(loggedin && sysLevelRights);
		// Restore areas also require a current domain version of at least 555, so a version of 550
		// keeps this item disabled even for a logged-in user with rights.
		restoreAreasMenuItem.setEnabled(loggedin && curDomVer >= 555 && sysLevelRights);
		iAddressingMenuItem.setEnabled(loggedin && sysLevelRights);
	}
}
