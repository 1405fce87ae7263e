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
 * Provides the snap-in code for creating a GroupWise Monitor Agent object.
 * @see	             CreateGWAgentDlg "Create GW Monitor Agent Dlg"
 */
public class GWNewAgentTool implements ExternalCreatorSnapin
{
	private Shell		shell;
	private ObjectEntry	parentOE;
	private final Resource2     res = Resource2.getInstance();

	/**
	 * Executes the snap-in.
	 */
	public void execute()
	{
		// A dialog opens only when GWServiceSnapin holds an initial context. Without one the user
		// gets a failure message and nothing is created.
		if(GWServiceSnapin.getInitialContext() != null) 
		{
			new CreateGWAgentDlg(shell.getShellFrame(), shell, parentOE).showAndExecute();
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
		// The cast assumes this snap-in is always initialized from the object creator. Any other
		// context type throws ClassCastException here.
		CreatorSnapinContext csc = (CreatorSnapinContext)info.getSnapinContext();
		// This entry is stored for execute(), which hands it to the dialog as the parent of the
		// new object.
		parentOE = csc.getObjectEntry();

		return true;
	}

	/**
	 * Returns a localized token within the New menu for this snap-in.
	 * @see	Shell "indices into context menus"
	 */
	public String getSnapinName()
	{
		return (Resource2.getString("NewGWAgentName"));
	}

	/**
	 * Returns a localized description of this snap-in.
	 */
	public String getSnapinDescription()
	{
		return (Resource2.getString("NewGWAgentDesc"));
	}

	/**
	 * Shuts down the snap-in.
	 */
	public void shutdownSnapin()
	{
	}
}
