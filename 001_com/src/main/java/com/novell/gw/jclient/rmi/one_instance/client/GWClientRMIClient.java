/*
 * Connects to the RMI object of an instance that is already running on this machine and forwards
 * requests to it. initialise must run first: it reads the port the server stored in the shared RMI
 * settings, looks up the bound name on localhost and calls getVersion as a round-trip check. Later
 * calls go through getRmiServer, which throws RMIException while no stub has been looked up.
 */
package com.novell.gw.jclient.rmi.one_instance.client;

import com.novell.gw.jclient.application.options.RMISettings;
import com.novell.gw.jclient.application.options.mailto.MailToOptions;
import com.novell.gw.jclient.rmi.one_instance.GWClientRMI;
import com.novell.gw.jclient.rmi.one_instance.RMIException;

import java.rmi.Naming;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;

public class GWClientRMIClient 
{
    private static Logger logger = Logger.getLogger( GWClientRMIClient.class );
    /**
     * Starts at the interface's default and is replaced by the stored port during initialise.
     */
    protected int port;
    protected GWClientRMI rmiServer;
    
    public GWClientRMIClient()
    {
        port = GWClientRMI.PORT;
        rmiServer = null;
    }
        
    public void initialise() throws RMIException
    {
        logger.debug( "Initialise GWClientRMIClient" );
        // Any failure, from reading the settings to the version call, surfaces as an RMIException
        // that carries only the original message.
        try
        {   
            logger.debug("Try to locate RMI Server...");
            port = RMISettings.getInstance().getRMIPort(); 
            
            String name = "//localhost:" + port + '/' + GWClientRMI.SERVER_NAME;
            
            rmiServer = (GWClientRMI) Naming.lookup( name );
            
            // Validate RMI communication by asking server for the version
            getRmiServer().getVersion();
        } 
        catch ( Exception e )
        {   throw new RMIException( e.getMessage() );
        }
    }
    
    public boolean isConnected()
    {   return rmiServer != null;
    }
    
    public void checkConnectedState() throws RMIException
    {   if( !isConnected() )
        {   throw new RMIException( "GWClientRMIClient is not connected to server" );
        }
    }
    
    public void showComposeNewMailForm( MailToOptions options ) throws RMIException
    {
        logger.debug("RMIClient::showComposeNewMailForm");
        
        try 
        {
            getRmiServer().showComposeNewMailForm(options);
        }
        catch (RemoteException e) 
        {
            throw new RMIException(e.getMessage());
        }
    }

    public GWClientRMI getRmiServer() throws RMIException 
    {    this.checkConnectedState();
         return rmiServer;
    }
}
