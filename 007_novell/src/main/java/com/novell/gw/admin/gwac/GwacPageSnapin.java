package com.novell.gw.admin.gwac;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.util.Debug;

/**
 * Common part of the gateway access control pages (GWIA and WebAccess): the page is built by
 * makePage, saves are reported to AgentRestart and the shared database is closed on shutdown.
 */
abstract class GwacPageSnapin extends AdminPageSnapin
{
	protected FlaimHandler dbCtl;
	protected GwacDB gweAc;
	protected int gatewayType;
	protected String helpTarget;

	GwacPageSnapin(FlaimHandler dbControl, GwacDB db, int gwType, String name, String help)
	{
		dbCtl = dbControl;
		gweAc = db;
		gatewayType = gwType;
		snapin_name = name;
		snapin_description = name;
		helpTarget = help;
	}

	protected abstract AdminPage makePage();

	public boolean initSnapin(InitSnapinInfo info)
	{
		if (!super.initSnapin(info))
			return false;
		tabName = GwacRes.get("AccessControlTab");
		menuName = GwacRes.get(snapin_name + "SubTab");
		thePanel = makePage();
		AgentRestart.register();
		return true;
	}

	public boolean hasHelp()
	{
		return true;
	}

	public void showHelp()
	{
		shell.launchHelp(gatewayType == GwacConsts.GW_TYPE_WEBACCESS ? "novellwebaccessgateway" : "novellgwia",
			helpTarget, shell.getShellFrame());
	}

	public boolean saveData()
	{
		Debug.trace(snapin_name + ": saveData().");
		boolean ok = thePanel.saveData();
		AgentRestart.dataSaved(ok);
		return ok;
	}

	public void shutdownSnapin()
	{
		dbCtl.terminateDB();
		AgentRestart.unregister();
	}
}
