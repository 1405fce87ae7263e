/*
 * Hooks a Security page into the console property book under the SMTP/MIME tab, handing it the
 * GwiaCfgFile given to the constructor. A save runs in a fixed order: the page saves its fields,
 * cfgFile writes an updated file, then AgentRestart is told data was saved. AgentRestart
 * registration follows a successful base init and is undone at shutdown.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinSecurity extends AdminPageSnapin
{
	protected String		helpTarget;
	private GwiaCfgFile	cfgFile = null;

	public SnapinSecurity(GwiaCfgFile cf)
	{
		cfgFile = cf;
	}

	public boolean initSnapin(InitSnapinInfo info)
	{			
		if (super.initSnapin(info))
		{
			tabName = GwiaRes.get("SmtpMimeTab");
			menuName = GwiaRes.get("SecuritySubTab");
			helpTarget = "securityinfopnl";
			snapin_name = new String("Security");
			snapin_description = new String("Security Parameters");

			thePanel = new SecurityPage(super.info, this, nsObj, cfgFile);
			AgentRestart.register();
			return true;
		}
		else
			return false;
	}

	public void showHelp()
	{
		super.shell.launchHelp("novellgwia", 
			this.helpTarget, super.shell.getShellFrame() );
	}
	
	public boolean canSave()
	{
		Debug.trace("SnapinSecurity: canSave().");
		return true;
	}

	public boolean saveData()
	{
		Debug.trace("SnapinSecurity: saveData().");
		thePanel.saveData();  // the page puts its fields into what is written below

		cfgFile.CreateUpdatedFile();
		AgentRestart.dataSaved(true);
		// Returns true whatever the page's saveData reported.
		return true;
	}

	public void shutdownSnapin() 
	{
		AgentRestart.unregister();
		Debug.trace("SnapinSecurity: shutdownSnapin().");
	}
}
