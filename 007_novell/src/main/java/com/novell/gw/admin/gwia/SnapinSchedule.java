/*
 * Hooks a Schedule page into the console property book under the SMTP/MIME tab. The page is built,
 * and the snapin registers with AgentRestart, only when the base initSnapin succeeds;
 * shutdownSnapin unregisters. saveData has the page save its fields before reporting the save to
 * AgentRestart.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.util.Debug;

public class SnapinSchedule extends AdminPageSnapin
{
	protected String		helpTarget;
	private GwiaCfgFile		cfgFile = null;

	public SnapinSchedule(GwiaCfgFile cf)
	{
		cfgFile = cf;
	}

	public boolean initSnapin(InitSnapinInfo info)
	{			
		if (super.initSnapin(info))
		{
			tabName = GwiaRes.get("SmtpMimeTab");
			menuName = GwiaRes.get("ScheduleSubTab");
			helpTarget = "scheduleinfopnl";
			snapin_name = new String("Schedule");
			snapin_description = new String("Schedule Parameters");

			thePanel = new SchedulePage(super.info, this, nsObj);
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
		Debug.trace("SnapinSchedule: canSave().");
		// Always true, so this snapin never holds back a save.
		return true;
	}

	public boolean saveData()
	{
		super.thePanel.saveData();
		Debug.trace("SnapinSchedule: saveData().");
		AgentRestart.dataSaved(true);
		return true;
	}

	public void shutdownSnapin() 
	{
		AgentRestart.unregister();
		Debug.trace("SnapinSchedule: shutdownSnapin().");
	}
}
