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
 * Provides the snap-in code for creating a GroupWise Post Office object.
 * @see	             CreateGWPODlg "Create GW Post Office Dlg"
 */
public class GWNewPOTool implements ExternalCreatorSnapin
{
	private Shell		shell;
	private ObjectEntry	parentOE;
	private final Resource2     res = Resource2.getInstance();

	/**
	 * Executes the snap-in.
	 */
	public void execute()
	{
		// The post office dialog is shown only with an initial context. Otherwise a failure
		// message appears and nothing is created.
		if(GWServiceSnapin.getInitialContext() != null) 
		{
			new CreateGWPODlg(shell.getShellFrame(), shell, parentOE, false).showAndExecute();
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
	 * Returns a localized token within the New menu for this snap-in.
	 * @see	Shell "indices into context menus"
	 */
	public String getSnapinName()
	{
		return (Resource2.getString("NewPOName"));
	}

	/**
	 * Returns a localized description of this snap-in.
	 */
	public String getSnapinDescription()
	{
		return (Resource2.getString("NewPODesc"));
	}

	/**
	 * Initializes the snap-in.
	 */
	public boolean initSnapin(InitSnapinInfo info)
	{
		shell = info.getShell();
		// The cast assumes a creator context. Any other type throws ClassCastException.
		CreatorSnapinContext csc = (CreatorSnapinContext)info.getSnapinContext();
		// This entry becomes the parent given to the dialog in execute().
		parentOE = csc.getObjectEntry();

		return true;
	}

	/**
	 * Shuts down the snap-in.
	 */
	public void shutdownSnapin()
	{
	}
}
