/*
 * Adds the Message Formatting page under the SmtpMimeTab tab, with a GwiaCfgFile supplied by its
 * creator. initSnapin builds the page after the superclass init succeeds and registers with
 * AgentRestart, which shutdownSnapin reverses. On save, the page's edits go into the config first,
 * and then the file is written and the save is reported.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinMessageFormat extends AdminPageSnapin
{

	protected String helpTarget;
	private GwiaCfgFile cfgFile;

	public SnapinMessageFormat(GwiaCfgFile cfg)
	{
		super();
		cfgFile = cfg;
	}
	
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		if (super.initSnapin(initSnapinInfo))
		{
			super.tabName = GwiaRes.get("SmtpMimeTab");;
			super.menuName = GwiaRes.get("MessageFormatSubTab");
			helpTarget = "messageformatinfopnl";
			super.snapin_name = new String("Message Formatting");
			super.snapin_description = new String("Message Formatting Parameters");
			super.thePanel = new MessageFormatPage(super.info, this, super.nsObj, cfgFile);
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
		Debug.trace("SnapinMessageFormat: canSave().");
		return true;
	}
	
	public boolean saveData()
	{
		Debug.trace("SnapinMessageFormat: saveData().");
		thePanel.saveData();  // the page puts its fields into what is written below
		// Writing the file before dataSaved means AgentRestart is told only once the updated file
		// exists.
		cfgFile.CreateUpdatedFile();
		AgentRestart.dataSaved(true);
		return true;
	}

	public void shutdownSnapin()
	{
		// This is where you free up any objects or threads that are
		// still in use.
		AgentRestart.unregister();
		Debug.trace("SnapinMessageFormat: shutdownSnapin().");
	}
}
