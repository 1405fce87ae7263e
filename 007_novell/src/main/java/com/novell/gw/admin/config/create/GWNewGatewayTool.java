package com.novell.gw.admin.config.create;

import com.novell.admin.snapins.creator.CreatorSnapinContext;
import com.novell.admin.snapins.creator.ExternalCreatorSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.utility.nmsgbox.NMsgBox;

import javax.swing.JFrame;

/**
 * Provides the snap-in code for creating a GroupWise Gateway object.
 * @see	             CreateGWGatewayDlg "Create GW Gateway Dlg"
 */
public class GWNewGatewayTool implements ExternalCreatorSnapin
{
	private Shell		shell;
	private ObjectEntry	parentOE;
	private final Resource2     res = Resource2.getInstance();

	/**
	 * Executes the snap-in.
	 */
	public void execute()
	{
		// The gateway dialog opens only with an initial context. Otherwise a failure message is
		// shown instead.
		if(GWServiceSnapin.getInitialContext() != null) 
		{
			new CreateGWGatewayDlg(shell.getShellFrame(), shell, parentOE).showAndExecute();
		}  
		else 
		{		
			JFrame frame = shell.getShellFrame();
			NMsgBox msgBox = new NMsgBox(frame, Resource2.getString("GWAdmin"),
										Resource2.getString("OperationFailed"), 3);
			msgBox.show();
		}
	}

	/**
	 * Initializes the snap-in.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		// The cast assumes a creator context. Any other type throws ClassCastException.
		CreatorSnapinContext csc = (CreatorSnapinContext)info.getSnapinContext();
		// execute() later hands this entry to the dialog as the parent of the new gateway.
		parentOE = csc.getObjectEntry();

		return true;
	}

	/**
	 * Returns a localized token within the New menu for this snap-in.
	 * @see	Shell "indices into context menus"
	 */
	public String getSnapinName()
	{
		return (Resource2.getString("NewGatewayName"));
	}

	/**
	 * Returns a localized description of this snap-in.
	 */
	public String getSnapinDescription()
	{
		return (Resource2.getString("NewGatewayDesc"));
	}

	/**
	 * Shuts down the snap-in.
	 */
	public void shutdownSnapin()
	{
	}
}
