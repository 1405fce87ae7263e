/*
 * Reads the command-line options and decides which check mode to run (post office, remote or
 * archive), whether it runs in batch and whether it runs in client-invoked form, then shows the
 * matching CheckApp.
 */
package com.novell.gw.admin.gwcheck;

import javax.swing.JButton;
import javax.swing.JFrame;

public class CheckMain {
    
    public final static int GWCHECK_MODE_PO = 0;
    public final static int GWCHECK_MODE_REMOTE = 1;
    public final static int GWCHECK_MODE_ARCHIVE = 2;

    private final static String defaultPath = "";
    private static JFrame frame = null;
    private static JButton chkBtn = null;
    
    public static void main(String[] args) throws Exception 
    {   
        boolean invokeFromClient = false;
		boolean batch = false;
        int invokeMode = GWCHECK_MODE_PO;
        String po = null;
        
        // parse() runs before any getter, so every later getter call reads parsed values.
        CommandLineParser cp = new CommandLineParser(args);
        cp.parse();
		
        invokeFromClient = cp.getClientInvoke();
        
        //if archive, then automatically cmdline
        if (cp.getPathToArchive() != null) {
            invokeFromClient = true;
            invokeMode = GWCHECK_MODE_ARCHIVE;    
        } 
        
        if (cp.getPathToRemote() != null) {
            invokeMode = GWCHECK_MODE_REMOTE;    
        } 
        
        // Later checks override earlier ones, so PO beats remote, which beats archive; with both
        // archive and remote paths, the mode becomes remote but client invocation stays set by the
        // archive step.
        if (cp.getPathToPo() != null) {
            invokeMode = GWCHECK_MODE_PO;    
        } 
		
		
        // The batch flag alone is ignored; without a config file, batch stays false.
        if (cp.getBatch() && cp.getConfigFileName() != null)
            batch = true;			
		
		// batch mode, PO mode or a passed-in config file
		// all clear the client invocation
		if (batch || invokeMode == GWCHECK_MODE_PO || cp.getConfigFileName() != null)
        {
            // The mode defaults to PO, so when no path is given, client invocation is always
            // cleared; the client app runs only in remote or archive mode with no config file.
            invokeFromClient = false;
        }

		// po takes the path of the chosen mode; it stays null in PO mode when no PO path was
		// given.
		if (invokeMode == GWCHECK_MODE_ARCHIVE) {
			po = cp.getPathToArchive();
		} else if (invokeMode == GWCHECK_MODE_REMOTE) {            
			po = cp.getPathToRemote();
		} else {
			po = cp.getPathToPo();
		}
        
        if (invokeFromClient) {
            CheckApp.getGWCheckInvokeFromClientApp(po,
                    invokeFromClient, invokeMode).show();
        } else{ 
            CheckApp.getGWCheckStandaloneApp(cp.getConfigFileName(),
                    po, invokeMode, batch, null).show();
        }
    }	
}
