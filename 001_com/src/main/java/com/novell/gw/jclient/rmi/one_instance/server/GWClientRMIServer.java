/*
 * Starts the single-instance RMI endpoint: it creates a registry on a free local port, binds a
 * GWClientRMIImpl under the shared server name and records the port in RMISettings, where
 * GWClientRMIClient reads it. initialise can succeed only once per object, because the started
 * flag is set after every step has worked and a second call is refused.
 */
package com.novell.gw.jclient.rmi.one_instance.server;

import com.novell.gw.jclient.application.options.RMISettings;
import com.novell.gw.jclient.rmi.one_instance.GWClientRMI;
import com.novell.gw.jclient.rmi.one_instance.RMIException;
import com.novell.gw.jclient.rmi.one_instance.client.GWClientRMIClientSocketFactoryImpl;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import org.apache.log4j.Logger;

public class GWClientRMIServer 
{
    private static Logger logger = Logger.getLogger(GWClientRMIServer.class);
    protected int port;
    /**
     * Becomes true only after a fully successful initialise; nothing here resets it.
     */
    boolean started;

    public GWClientRMIServer() 
    {
        port = GWClientRMI.PORT;
        this.started = false;
    }
    
    public boolean initialise() throws RMIException 
    {
        logger.debug("Try to load RMI Registry...");
        this.validateNotStartedState();

        Registry rGWClient = null;
        // The registry and the remote object are created with the same factory pair.
        GWClientRMIClientSocketFactoryImpl csf = new GWClientRMIClientSocketFactoryImpl();
        GWClientRMIServerSocketFactoryImpl ssf = new GWClientRMIServerSocketFactoryImpl();

        try 
        {
            // pick a free local port for the registry
            ServerSocket test = new ServerSocket(0);

            // Port 0 asks the system for any free port; the socket is closed so that the registry
            // can take that port next.
            port = test.getLocalPort();
            logger.debug("Available? LocalPort port to use for RMI: " + port );
            test.close();
            logger.debug( "Try to load rmiregistry on port: " + port );
            rGWClient = LocateRegistry.createRegistry(port, csf, ssf);
            GWClientRMIImpl svr = new GWClientRMIImpl(csf, ssf);

            logger.debug( "Perform Bind..." + rGWClient.list() );

            // bound in-process: over the wire the registry's filter refuses the factory's InetAddress
            rGWClient.bind(GWClientRMI.SERVER_NAME, svr);

            // Stored only after the bind succeeds, so a failed start never publishes its port.
            RMISettings.getInstance().storeRMIPort(port);
        } 
        catch (Exception e) 
        {
            // Any failure returns false and leaves started false, though port keeps the value
            // picked above.
            logger.debug("Unable to initialize RMI server " + e.getMessage());
            return false;
        }

        started = true;
        return true;
    }
    
    public void validateNotStartedState() throws RMIException 
    {
        if (started) 
        {   throw new RMIException( "Sorry, but RMI server is already started" );
        }
    }
    
    public void validateStartedState() throws RMIException 
    {
        if (!started) 
        {   throw new RMIException( "Sorry, but RMI server is not started" );
        }
    }
    
    public int getPort() 
    {   return port;
    }
    
    public boolean isStarted() 
    {   return this.started;
    }

}
