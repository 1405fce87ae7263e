/*
 * Supplies the WebAccess Agent property tab, built by AgentRegistrar with the same FlaimHandler
 * and WebInfoRec as the WebPublisher tab. initSnapin sets tab, menu and help names, builds
 * WebAgentPage over the shared record, and registers with AgentRestart. On save, the page copies
 * its fields into the record, which is then written out and copied through commgr.cfg before
 * AgentRestart is told. On shutdown, the database is terminated and the registration is removed.
 */
package com.novell.gw.admin.webacc;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.admin.gwac.FlaimHandler;
import com.novell.gw.util.Debug;

public class SnapinWebAgent extends com.novell.admin.common.snapins.AdminPageSnapin
{
	protected String helpTarget;
	private FlaimHandler dbCtl;
	private WebInfoRec infoStruct;
	protected NDSNamespace ns;
    
    public SnapinWebAgent(FlaimHandler handle, WebInfoRec infoObj)
    {
        super();
        dbCtl = handle;
        infoStruct = infoObj;
    }
	public boolean initSnapin(InitSnapinInfo initInfo) 
	{
		// A failed base initialisation returns false before any panel is created or any
		// registration is made.
		if( !super.initSnapin(initInfo) )
			return false;
			
		super.tabName = WebAccRes.get("WebAccTab");
		super.menuName = WebAccRes.get("WebAccSubTab");
		helpTarget =  "webaccagentinfopnl";
		super.snapin_name = new String("WebAccess Agent");
		super.snapin_description = new String("WebAccess Agent Parameters");

		// ns stays null when the base snapin has no nsObj, and it is passed to
		// copyCommgrCfgToOtherLocs as is.
		if( super.nsObj != null ) {
			ns = (NDSNamespace)super.nsObj.getObjectEntry().getObjectType().getNamespace();
		}

		super.thePanel = new WebAgentPage(super.info, this, super.nsObj, infoStruct);
		// Balanced by AgentRestart.unregister in shutdownSnapin.
		AgentRestart.register();
		return true;
	}

	public void showHelp() 
	{
		Debug.trace("SnapinWebAgent: Help().");

		super.shell.launchHelp( "novellwebaccessgateway", helpTarget, super.shell.getShellFrame());
	}

	public boolean canSave() 
	{
        Debug.trace("SnapinWebAgent: canSave().");
		return true;
	}

	public boolean saveData() 
	{
		Debug.trace("SnapinWebAgent: saveData().");
		thePanel.saveData();  // the page puts its fields into what is written below

		infoStruct.writeCustomRec();
		
		// Write the custom record data out to commgr.cfg as well
		infoStruct.writeCommgrCfg();

		// Copy the commgr.cfg to the other locations on disk and in dir
		infoStruct.copyCommgrCfgToOtherLocs(infoStruct.getCfgPath(),
						super.nsObj, ns, false);

		// Check if the agent needs to be reboot
		AgentRestart.dataSaved(true); 
		return true;
	}

	public void shutdownSnapin() 
	{
		Debug.trace("SnapinWebAgent: shutdownSnapin().");
		// SnapinPubAgent holds the same handler and calls terminateDB on it too.
		dbCtl.terminateDB();
		
		AgentRestart.unregister();
	}
}
