/*
 * Server-side remote object that turns calls from another process into local application actions.
 * File-open and compose requests become events handed to ComposeMailDispatcher, while the start
 * calls go straight to the running GWClient application. The server exports it with the same
 * socket factory pair that it uses for the registry.
 */
package com.novell.gw.jclient.rmi.one_instance.server;

import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.options.mailto.MailToOptions;
import com.novell.gw.jclient.application.startup.ComposeMailDispatcher;
import com.novell.gw.jclient.application.startup.MailToEvent;
import com.novell.gw.jclient.application.startup.OpenMailEvent;
import com.novell.gw.jclient.rmi.one_instance.GWClientRMI;

import java.io.File;
import java.rmi.RemoteException;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

import org.apache.log4j.Logger;

public class GWClientRMIImpl extends UnicastRemoteObject implements GWClientRMI
{
    private static Logger logger = Logger.getLogger(GWClientRMIImpl.class);
    
    public GWClientRMIImpl(
            RMIClientSocketFactory csf, 
            RMIServerSocketFactory ssf) throws RemoteException 
    {
        // Port 0 lets the RMI runtime pick any free port for this object.
        super(0, csf, ssf);
        logger.debug("Create Instance of " + GWClientRMIImpl.class);
    }

    @Override
    public String getVersion()
    {
        // The client's initialise calls this to confirm that the connection works.
        return "7.0";
    }

    @Override
    public void openFiles(List<File> files) throws RemoteException 
    {
        // Dispatches one OpenMailEvent per file, in list order; an empty list dispatches nothing.
        for(File dstFile : files)
        {
            ComposeMailDispatcher.dispatchEvent(new OpenMailEvent(dstFile));
        }
    }

    @Override
    public void showComposeNewMailForm(final MailToOptions options) throws RemoteException 
    {
        logger.debug("RMI Request to Show Compose New Mail Form " + options );
        ComposeMailDispatcher.dispatchEvent( new MailToEvent(options) );
    }

    @Override
    public void startNotifier() throws RemoteException 
    {
        logger.debug("Starting Notifier");
        GWClient gwClient = (GWClient)GWClient.getApplication();
        gwClient.startNotifier( true );
    }
    
    @Override
    public void startGWClient() throws RemoteException 
    {
        logger.debug("Starting GW Client");
        GWClient gwClient = (GWClient)GWClient.getApplication();
        // The start request is skipped when no application instance exists yet.
        if( gwClient != null )
        {
            gwClient.startGWClient();
        }
    }
}
