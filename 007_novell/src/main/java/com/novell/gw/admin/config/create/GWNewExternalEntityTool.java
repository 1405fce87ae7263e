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
 * Provides the snap-in code for creating a GroupWise External Entity object.
 * @see		         CreateGWExtEntityDlg "Create GW External Entity Dlg"
 */
public class GWNewExternalEntityTool implements ExternalCreatorSnapin
{
	private Shell		shell;
	private ObjectEntry	parentOE;
	private final Resource2     res = Resource2.getInstance();

	/**
	 * Executes the snap-in.
	 */
	public void execute()
	{
		// An initial context is required. Without it a failure message replaces the dialog and
		// nothing is created.
		if(GWServiceSnapin.getInitialContext() != null) 
		{
			new CreateGWExtEntityDlg(shell.getShellFrame(), shell, parentOE).showAndExecute();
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
		// Initialization is assumed to come from the object creator. Any other context type makes
		// this cast throw ClassCastException.
		CreatorSnapinContext csc = (CreatorSnapinContext)info.getSnapinContext();
		// Kept so that execute() can pass it to the dialog as the parent of the new entity.
		parentOE = csc.getObjectEntry();

		return true;
	}

	/**
	 * Returns a localized token within the New menu for this snap-in.
	 * @see	Shell "indices into context menus"
	 */
	public String getSnapinName()
	{
		return (Resource2.getString("NewExternalEntityName"));
	}

	/**
	 * Returns a localized description of this snap-in.
	 */
	public String getSnapinDescription()
	{
		return (Resource2.getString("NewExternalEntityDesc"));
	}

	/**
	 * Shuts down the snap-in.
	 */
	public void shutdownSnapin()
	{
	}
}
