/*
 * Supplies the WebPublisher Agent property tab, one of the pages AgentRegistrar builds around a
 * FlaimHandler and WebInfoRec shared with the WebAccess tab. initSnapin builds PubAgentPage and
 * registers with AgentRestart. saveData has the panel fill the shared record, writes it out, and
 * reports the save to AgentRestart. shutdownSnapin terminates the database and unregisters.
 */
package com.novell.gw.admin.webacc;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.admin.gwac.FlaimHandler;
import com.novell.gw.util.Debug;

public class SnapinPubAgent extends com.novell.admin.common.snapins.AdminPageSnapin
{
	protected String helpTarget;
	private FlaimHandler dbCtl;
	private WebInfoRec infoStruct;
	protected NDSNamespace ns;
    
    public SnapinPubAgent(FlaimHandler handle, WebInfoRec infoObj)
    {
        super();
        dbCtl = handle;
        infoStruct = infoObj;
    }
    
	public boolean initSnapin(InitSnapinInfo initInfo) 
	{
		// If the base initialisation fails, no panel is built and no AgentRestart registration is
		// made.
		if (super.initSnapin(initInfo) == false)
			return false;
			
		super.tabName = WebAccRes.get("WebPubTab");
		super.menuName = WebAccRes.get("WebPubSubTab");
		helpTarget =  "webpubagentinfopnl";
		super.snapin_name = new String("WebPublisher Agent");
		super.snapin_description = new String("WebPublisher Agent Parameters");
		
		// ns stays null when there is no nsObj, and saveData passes it on unchanged.
		if (super.nsObj != null)
			ns = (NDSNamespace)super.nsObj.getObjectEntry().getObjectType().getNamespace();

		super.thePanel = new PubAgentPage(super.info, this, super.nsObj, infoStruct);
		// Paired with AgentRestart.unregister in shutdownSnapin.
		AgentRestart.register();
		return true;
	}

	public void showHelp() 
	{
		super.shell.launchHelp( "novellwebaccessgateway", helpTarget, super.shell.getShellFrame());
	}

	public boolean canSave() 
	{
        Debug.trace("SnapinPubAgent: canSave().");
		return true;
	}

	public boolean saveData() 
	{
		Debug.trace("SnapinPubAgent: saveData().");
		thePanel.saveData();  // the page puts its fields into what is written below

		infoStruct.writeCustomRec();
		
		// Write the custom record data out to commgr.cfg as well
		infoStruct.writeCommgrCfg();

		// Copy the commgr.cfg to the other locations on disk and in dir
		infoStruct.copyCommgrCfgToOtherLocs (infoStruct.getCfgPath(),
						super.nsObj, ns, false);

		// Check if the agent needs to be reboot
		AgentRestart.dataSaved(true); 
		return true;
	}

	public void shutdownSnapin() 
	{
		Debug.trace("SnapinPubAgent: shutdownSnapin().");
		// The handler is the one shared with SnapinWebAgent, so terminateDB runs on it once for
		// each agent page that shuts down.
		dbCtl.terminateDB();
		
		AgentRestart.unregister();
	}
}
