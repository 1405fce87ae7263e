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
 * Provides the snap-in code for creating a GroupWise Docs Library object.
 * @see	             CreateGWLibraryDlg "Create GW Docs Library Dlg"
 */
public class GWNewLibraryTool implements ExternalCreatorSnapin
{
	private Shell		shell;
	private ObjectEntry	parentOE;
	private final Resource2     res = Resource2.getInstance();

	/**
	 * Executes the snap-in.
	 */
	public void execute()
	{
		// Without an initial context, no library dialog opens and a failure message is shown
		// instead.
		if(GWServiceSnapin.getInitialContext() != null) 
		{
			new CreateGWLibraryDlg(shell.getShellFrame(), shell, parentOE).showAndExecute();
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
		// This snap-in is assumed to be initialized only by the object creator. Any other context
		// type fails this cast with ClassCastException.
		CreatorSnapinContext csc = (CreatorSnapinContext)info.getSnapinContext();
		// Stored for execute(), which passes it to the dialog as the parent.
		parentOE = csc.getObjectEntry();

		return true;
	}

	/**
	 * Returns a localized token within the New menu for this snap-in.
	 * @see	Shell "indices into context menus"
	 */
	public String getSnapinName()
	{
		return (Resource2.getString("NewLibraryName"));
	}

	/**
	 * Returns a localized description of this snap-in.
	 */
	public String getSnapinDescription()
	{
		return (Resource2.getString("NewLibraryDesc"));
	}

	/**
	 * Shuts down the snap-in.
	 */
	public void shutdownSnapin()
	{
	}
}
