/*
 * Adds the Address Handling page to the console under the tab named by the SmtpMimeTab resource,
 * working on a GwiaCfgFile handed in by its creator. initSnapin builds the page and registers with
 * AgentRestart, and shutdownSnapin unregisters. On save, the page writes its changed fields into
 * the config, the file is written out, and AgentRestart is told that data was saved.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinAddressHandling extends AdminPageSnapin
{

	protected String helpTarget;
	private GwiaCfgFile cfgFile;

	public SnapinAddressHandling(GwiaCfgFile cfg)
	{
		super();
		cfgFile = cfg;
	}
	
	public boolean initSnapin(InitSnapinInfo initSnapinInfo)
	{
		// When the superclass init fails, no page is built, nothing is registered, and false is
		// returned.
		if (super.initSnapin(initSnapinInfo))
		{
			super.tabName = GwiaRes.get("SmtpMimeTab");
			super.menuName = GwiaRes.get("AddressHandlingSubTab");
			helpTarget = "addrhandlinginfopnl";
			super.snapin_name = new String("Address Handling");
			super.snapin_description = new String("Address Handling Parameters");
			super.thePanel = new AddressHandlingPage(super.info, this,
					super.nsObj, cfgFile);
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
		Debug.trace("SnapinAddressHandling: canSave().");
		return true;
	}
	
	public boolean saveData()
	{
		Debug.trace("SnapinAddressHandling: saveData().");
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
		Debug.trace("SnapinAddressHandling: shutdownSnapin().");
	}
}
