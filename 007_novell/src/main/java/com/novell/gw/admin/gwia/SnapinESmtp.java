/*
 * Adds the ESMTP Settings page under the SmtpMimeTab tab, using a GwiaCfgFile supplied by its
 * creator. initSnapin creates the page once the superclass init succeeds and registers with
 * AgentRestart. saveData lets the page store its edits in the config, writes the file and reports
 * the save, and shutdownSnapin unregisters.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinESmtp extends AdminPageSnapin
{

	protected String helpTarget;
	private GwiaCfgFile cfgFile;

	public SnapinESmtp(GwiaCfgFile cfg)
	{
		super();
		cfgFile = cfg;
	}
	
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		if (super.initSnapin(initSnapinInfo))
		{
			super.tabName = GwiaRes.get("SmtpMimeTab");
			super.menuName = GwiaRes.get("ESmtpSubTab");
			helpTarget = "esmtpinfopnl";
			super.snapin_name = new String("ESMTP Settings");
			super.snapin_description = new String("ESMTP Settings Parameters");
			super.thePanel = new ESmtpPage(super.info, this, super.nsObj, cfgFile);
			// Each successful init registers once, which the unregister in shutdownSnapin
			// balances.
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
		Debug.trace("SnapinESmtp: canSave().");
		return true;
	}
	
	public boolean saveData()
	{
		Debug.trace("SnapinESmtp: saveData().");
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
		Debug.trace("SnapinESmtp: shutdownSnapin().");
	}
}
