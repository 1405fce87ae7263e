/*
 * Adds the LDAP page under the tab named by the LdapTab resource, working on a GwiaCfgFile from
 * its creator. After a successful superclass init, the page is built and AgentRestart is
 * registered; shutdownSnapin unregisters. Saving lets the page put its edits into the config,
 * writes the file and reports the save to AgentRestart.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinLdap extends AdminPageSnapin
{

	protected String helpTarget;
	private GwiaCfgFile cfgFile;

	public SnapinLdap(GwiaCfgFile cfg)
	{
		super();
		cfgFile = cfg;
	}
	
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		// If this fails, no panel exists and AgentRestart is not registered.
		if (super.initSnapin(initSnapinInfo))
		{
			super.tabName = GwiaRes.get("LdapTab");;
			super.menuName = GwiaRes.get("LdapSettingsSubTab");;
			helpTarget = "ldapinfopnl";
			super.snapin_name = new String("LDAP");
			super.snapin_description = new String("LDAP Parameters");
			super.thePanel = new LdapPage(super.info, this, super.nsObj, cfgFile);
			AgentRestart.register();
			return true;
		}
		return false;
	}

	public void showHelp()
	{
		super.shell.launchHelp("novellgwia", helpTarget,
				super.shell.getShellFrame());
		
	}

	public boolean canSave()
	{
		Debug.trace("SnapinLdap: canSave().");
		return true;
	}
	
	public boolean saveData()
	{
		Debug.trace("SnapinLdap: saveData().");
		thePanel.saveData();  // the page puts its fields into what is written below
		cfgFile.CreateUpdatedFile();
		AgentRestart.dataSaved(true);
		return true;
	}

	public void shutdownSnapin()
	{
		// This is where you free up any objects or threads that are
		// still in use.
		AgentRestart.unregister();
		Debug.trace("SnapinLdap: shutdownSnapin().");
	}
}
