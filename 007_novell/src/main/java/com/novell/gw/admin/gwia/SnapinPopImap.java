/*
 * Adds the POP and IMAP page under the tab named by the PopImapTab resource, backed by a
 * GwiaCfgFile handed in by its creator. A successful initSnapin builds the page and registers with
 * AgentRestart, and shutdownSnapin unregisters. saveData has the page store its edits in the
 * config, writes the file and reports the save.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinPopImap extends AdminPageSnapin
{

	protected String helpTarget;
	private GwiaCfgFile cfgFile;

	public SnapinPopImap(GwiaCfgFile cfg)
	{
		super();
		cfgFile = cfg;
	}
	
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		if (super.initSnapin(initSnapinInfo))
		{
			// These names are set only after the superclass init succeeds, just before the page is
			// built.
			super.tabName = GwiaRes.get("PopImapTab");
			super.menuName = GwiaRes.get("PopImapSettingsSubTab");
			helpTarget = "popimapinfopnl";
			super.snapin_name = new String("Pop and IMAP");
			super.snapin_description = new String("Pop and IMAP Parameters");
			super.thePanel = new PopImapPage(super.info, this, super.nsObj, cfgFile);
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
		Debug.trace("SnapinPopImap: canSave().");
		return true;
	}
	
	public boolean saveData()
	{
		Debug.trace("SnapinPopImap: saveData().");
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
		Debug.trace("SnapinPopImap: shutdownSnapin().");
	}
}
