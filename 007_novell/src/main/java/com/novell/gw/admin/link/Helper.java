/*
 * Opens help topics through the console shell's help launcher, doing nothing but tracing when
 * running outside the shell or when no shell is available.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.Shell;
import com.novell.gw.util.Debug;

import java.awt.Window;

/**
 * Global java class that primarily displays the help text.
 */

public class Helper {

	public static void showHelp(String helpKey, Window parent) {
		Debug.trace("Helper.showHelp:  tag= " + helpKey);
         
	  	if ( !LinkApp.inConsoleOne() ) {
	  		Debug.traceDlg("Helper.showHelp: No Help when running outside of shell - " + helpKey);
		
			return;
		}
	  	
		Shell shell = LinkApp.getShell();
		if (shell == null) {
            Debug.traceDlg("Helper.showHelp: NULL shell."); 
			return;
		}

		// The help set name is fixed; helpKey picks the topic shown over parent.
		shell.launchHelp("novellgwadmin", helpKey, parent);
		return;
	}

	/**
	 * Displays the parent help contents window.
	 */
	public static void showHelpContents() {
		// The contents window is the link tool dialog topic, shown over the main link frame.
		String helpKey = "linktooldlg";
		showHelp(helpKey, LinkApp.getFrame());
		return;
	}
}
