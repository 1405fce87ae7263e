/*
 * Adds the Dialup page under the SmtpMimeTab tab, backed by a GwiaCfgFile handed in by its
 * creator. A successful initSnapin builds the page and registers with AgentRestart, and
 * shutdownSnapin undoes that registration. saveData has the page copy its changed fields into the
 * config, then writes the file and reports the save.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinDialup extends AdminPageSnapin
{

	protected String helpTarget;
	private GwiaCfgFile cfgFile;

	public SnapinDialup(GwiaCfgFile cfg)
	{
		super();
		cfgFile = cfg;
	}
	
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		if (super.initSnapin(initSnapinInfo))
		{
			super.tabName = GwiaRes.get("SmtpMimeTab");
			super.menuName = GwiaRes.get("DialupSubTab");
			helpTarget = "dialupinfopnl";
			super.snapin_name = new String("Dialup");
			super.snapin_description = new String("Dialup Parameters");
			super.thePanel = new DialupPage(super.info, this, super.nsObj, cfgFile);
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
		Debug.trace("SnapinDialup: canSave().");
		return true;
	}
	
	public boolean saveData()
	{
		Debug.trace("SnapinDialup: saveData().");
		thePanel.saveData();  // the page puts its fields into what is written below
		// The file is written only after the page has filled in its values, so these two calls
		// must stay in this order.
		cfgFile.CreateUpdatedFile();
		AgentRestart.dataSaved(true);
		return true;
	}

	public void shutdownSnapin()
	{
		// This is where you free up any objects or threads that are
		// still in use.
		AgentRestart.unregister();
		Debug.trace("SnapinDialup: shutdownSnapin().");
	}
}
