package com.novell.gw.jclient.rmi;

import java.net.MalformedURLException;
import java.rmi.AlreadyBoundException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

import org.apache.log4j.Logger;

/**
 * Singleton RegistryWrapper that delegates to java.rmi.Naming
 * and logs failures instead of throwing them.
 */

public class RegistryWrapperImpl2 
    implements 
    RegistryWrapper {

    static Class registryWrapperImpl2Class;

    private static Logger logger = Logger.getLogger(registryWrapperImpl2Class == null ?
        registryWrapperImpl2Class = loadClass("com.novell.gw.jclient.rmi.RegistryWrapperImpl2") : registryWrapperImpl2Class);

    // singleton instance
    private static RegistryWrapper registryWrapper;
    
    private RegistryWrapperImpl2 () {
    }

    public static RegistryWrapper getInstance() {
        if (registryWrapper == null) {
            registryWrapper = new RegistryWrapperImpl2();
        }
        return registryWrapper;
    }
        
    /*
      INVOKED BY THE RegistryKicker
    */
    public Registry createRegistry(int port) 
        throws RemoteException {
        return LocateRegistry.createRegistry(port);
    }
    
    /*
     * Return string array that contains services names
     * available from the given host and port, or null on failure.
     */
    public String[] list (String URL) {
        String[] arrList = null;
        try {
            arrList = Naming.list(URL);                
        }
        catch (RemoteException e) {
            logger.error(e);
            logger.debug(e, e);
        }
        catch (MalformedURLException e) {
            logger.error(e);
            logger.debug(e, e);            
        }
        return arrList;
    }

    /*
     * Returns a reference, a stub, for the remote object
     * associated with the specified name, or null on failure.
     */
    public Remote lookup (String URL) {
        Remote remote = null;
        try {
            remote = Naming.lookup(URL);
        } catch (NotBoundException e) {
            logger.error(e);
            logger.debug(e, e);            
        } catch (MalformedURLException e) {
            logger.error(e);
            logger.debug(e, e);            
        } catch (RemoteException e) {
            logger.error(e);
            logger.debug(e, e);            
        }
        return remote;
    }

    /*
     * Binds the specified name to a remote object.
     */
    public boolean bind(String name, Remote obj) throws AlreadyBoundException {
        try {
            Naming.bind(name,obj);
            return true;
        } catch (MalformedURLException e) {
            logger.error(e);
            logger.debug(e, e);
        } catch (RemoteException e) {
            logger.error(e);
            logger.debug(e, e);
        }
        return false;
    }
    /*
     * Removes a binding. 
     */
    public boolean unbind(String name) throws NotBoundException {
        try {
            Naming.unbind(name);
            return true;
        } catch (MalformedURLException e) {
            logger.error(e);
            logger.debug(e, e);
        } catch (NotBoundException e) {
            logger.error(e);
            logger.debug(e, e);
            // treat this like success:
            // an erroneous name doesn't exists at all
            return true; 
        } catch (RemoteException e) {
            logger.error(e);
            logger.debug(e, e);
        }    
        return false;
    }

    static Class loadClass(String className){
			try{
					return Class.forName(className);
			}catch(ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
			}
	}
}
