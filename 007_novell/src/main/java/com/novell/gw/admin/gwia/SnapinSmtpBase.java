package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinSmtpBase extends AdminPageSnapin
{
	protected String		helpTarget;
	private GwiaCfgFile		cfgFile = null;

	public SnapinSmtpBase(GwiaCfgFile cf)
	{
		cfgFile = cf;
	}

	/**
	 * Builds the page only when the base class accepts info. On false there is no panel and no
	 * restart registration.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{			
		if (super.initSnapin(info))
		{
			tabName = GwiaRes.get("SmtpMimeTab");
			menuName = GwiaRes.get("SmtpBaseSubTab");
			helpTarget = "smtpbaseinfopnl";
			snapin_name = new String("Base Settings");
			snapin_description = new String("Base Settings Parameters");

			thePanel = new SmtpBasePage(super.info, this, nsObj, cfgFile);
			// Balanced by AgentRestart.unregister in shutdownSnapin.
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
		Debug.trace("SnapinSmtpBase: canSave().");
		return true;
	}

	/**
	 * Writes out the config file shared with the other pages and flags the agent for restart.
	 * Returns the page's result whatever CreateUpdatedFile did.
	 */
	public boolean saveData()
	{
		Debug.trace("SnapinSmtpBase: saveData().");
		boolean saved = thePanel.saveData();  // the page puts its fields into what is written below

		cfgFile.CreateUpdatedFile();
		AgentRestart.dataSaved(true);
		return saved;
	}

	public void shutdownSnapin() 
	{
		AgentRestart.unregister();
		Debug.trace("SnapinSmtpBase: shutdownSnapin().");
	}
}
