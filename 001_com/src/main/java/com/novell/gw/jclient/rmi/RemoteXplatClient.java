/*
 * Reads "-to" and "-att" from the command line, then looks up GroupWise servers bound in the local
 * registry that answer a getUserID call. If none answer, a new GWClient composes the mail in this
 * process. Otherwise an XplatChooserDialog shows the servers while an XplatScaner thread refreshes
 * its list every three seconds. composeMail sends the mail to a chosen server and sendWithNewXplat
 * uses a local GWClient instead; both clear runXplatScaner, the shared flag that ends the scanner
 * loop.
 */
package com.novell.gw.jclient.rmi;

import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.popedit.StringParser;
import com.novell.gw.jclient.rmi.xplatchooser.XplatChooserDialog;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RemoteXplatClient {

    String toRecipients;
    String[] attachments;
    /**
     * Default singleton; the package-private constructor overwrites it before init runs.
     */
    RegistryWrapper registryWrapper = RegistryWrapperImpl2.getInstance(); 

    public RemoteXplatClient(String[] param) {
        parseCommandLineParameters(param);
        init();
    }

    RemoteXplatClient(String[] param, RegistryWrapper registryWrapper) {
        this.registryWrapper = registryWrapper;
        parseCommandLineParameters(param);
        init();
    }
    
    /**
     * Runs after parseCommandLineParameters, so toRecipients and attachments are already set for
     * either path.
     */
    private void init() {

        List servers = this.getActiveXplatServers();
        
        // The list is empty both when the registry cannot be listed and when no bound server
        // responds.
        if (servers.size() == 0) {
            logger.debug("no GroupWise servers found");
            /* now use JClient instance */
            GWClient gwClient = new GWClient();
            gwClient.composeMail(toRecipients,attachments);
        } else {
            logger.debug("show a list of available GroupWise clients");
            // all RemoteServer Objects will be named with NAME variable
            // possible clients are "GroupWise0", "GroupWise1" ...                        
            final XplatChooserDialog xplatChooserDialog =
            new XplatChooserDialog(this, servers);
            // The constructor starts its own thread. The loop ends only when runXplatScaner
            // becomes false.
            XplatScaner xplatScaner = new XplatScaner(xplatChooserDialog);
            xplatChooserDialog.show();
        }
    }
    
    /**
     * volatile so that the scanner thread sees the false written by whichever thread calls
     * composeMail or sendWithNewXplat.
     */
    private volatile boolean // safeguard for viscibility
    runXplatScaner = true;
    
    private class XplatScaner
    implements
        Runnable {
        
        private XplatChooserDialog xplatChooserDialog;
        
        public XplatScaner(XplatChooserDialog chooserDialog) {
            // Checked before the thread starts, so run never sees a null dialog.
            if ( chooserDialog == null ) {
                throw new NullPointerException();
            }
            this.xplatChooserDialog = chooserDialog;
            new Thread(this).start();
        }     

        public void run() {
            while (runXplatScaner) {
                logger.debug("~~~~~~~~~~~~~ SCANER: updating GroupWise servers list");
                // Each pass does a lookup and a getUserID call for every matching name, so one
                // slow server stretches the interval beyond three seconds.
                List xplatServers = getActiveXplatServers();
                this.xplatChooserDialog.setServerList(xplatServers);
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    logger.error(e);
                    logger.debug(e, e);
                }
            }
            logger.debug("~~~~~~~~~~~~~ SCANER: stoped.");
        }
    }

    List getActiveXplatServers() {
        logger.debug("searching active GroupWise servsers");
        List servers = new ArrayList();
        String[] array = registryWrapper.list(RMIManager.URL);

        // RegistryWrapperImpl2.list returns null when the registry is unreachable.
        if (array == null) return servers;
        for (int i = 0; i < array.length; i++) {
            String name = array[i];
            if (name == null) continue;
            // Matches NAME anywhere in the entry, with or without a slot number.
            if (name.indexOf(RMIManager.NAME) != -1) {
                RemoteXplatServer server = this.getXplatServer(name);
                if (server != null) {
                    servers.add(server);
                }
            }
        }               
        return servers;
    }

    RemoteXplatServer getXplatServer(String name) {
        try {
            Remote server = registryWrapper.lookup(name);
            // tests if server responds
            ((RemoteXplatServer)server).getUserID();
            return (RemoteXplatServer)server;
        } catch (Exception e) {
            return null;
        }
    }
    

    /**
     * Example: {"-to","a@b","-att","x.txt","y","-to","c"} sets toRecipients to "a@b" and then to
     * "c", because a later "-to" overwrites an earlier one. The "-att" run collects "x.txt y " and
     * stops at the second "-to".
     */
    void parseCommandLineParameters(String[] arr) {
        logger.debug("processing command line ...");
        List attachmentList = new ArrayList();
        for (int i = 0; i < arr.length; i++) {
            String parameter = arr[i];
            if ("-to".equalsIgnoreCase(parameter)) {
                if (++i < arr.length && !this.isParameter(arr[i])) {
                    this.toRecipients = arr[i];
                } 
            } else if ("-att".equalsIgnoreCase(parameter)) {
                StringBuffer buffer = new StringBuffer(); 
                while (++i < arr.length) {
                    if (!this.isParameter(arr[i])) {
                        // Values are joined with a trailing space, so the joined text can be split
                        // again by getTokens.
                        buffer.append(arr[i] + ' ');
                    } else {
                        // Steps back so that the outer loop's i++ lands on the flag that ended the
                        // run.
                        i--;
                        break;
                    }
                }
                
                List list = StringParser.getTokens(buffer.toString(), " /");
                for (int j = 0; j < list.size(); j++) {
                    String name = (String)list.get(j);
                    // Every token gets a leading '/' if it lacks one, e.g. "x.txt" becomes
                    // "/x.txt".
                    if (name.charAt(0) != '/') {
                        name = '/' + name;
                    }
                    attachmentList.add(name);
                }
            }
        }
        
        this.attachments = new String[attachmentList.size()];
        for (int i = 0; i < attachmentList.size(); i++) {
             this.attachments[i] = attachmentList.get(i).toString().trim();    
        }
    }
    
    boolean isParameter(String str) {
        // Flags are compared without regard to case, so "-TO" also ends an "-att" run.
        return ("-to".equalsIgnoreCase(str) || "-att".equalsIgnoreCase(str));
    }

    /*
     * Returns false when the chosen client could not be reached and the mail was not composed
     */
    public boolean composeMail (RemoteXplatServer server) {
        // A null server counts as success: nothing is sent, and the scanner keeps running.
        if (server == null) return true; 
        try {
            // The scanner is stopped before the remote call, so it stays stopped even when the
            // call fails. Cc is always null.
            runXplatScaner = false;
            server.composeMail(this.toRecipients,null, attachments);
        } catch (RemoteException e) {
            logger.error(e);
            logger.debug("Failed to send a message");
            return false;
        }
        return true;
    }
        
    /*
     * Starts a new client instance and composes the mail there
     */
    public void sendWithNewXplat() {
        // The scanner is stopped first, so it no longer updates the dialog while the local client
        // opens.
        runXplatScaner = false;
        /* now use JClient instance */
        GWClient gwClient = new GWClient();
        gwClient.composeMail(this.toRecipients,this.attachments);
    }
    
    static Class loadClass(String className){
			try{
					return Class.forName(className);
			}catch(ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
			}
	}
 static Class remoteXplatClientClass;
    
    private static Logger logger = Logger.getLogger(remoteXplatClientClass == null ?
        remoteXplatClientClass = loadClass("com.novell.gw.jclient.rmi.RemoteXplatClient") : remoteXplatClientClass);
    
}
