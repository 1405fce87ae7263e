/*
 * Entry point of the child JVM that RMIManager.runRegistry starts. It creates an RMI registry on
 * port 1099 through RegistryWrapperImpl2, then sleeps in a loop so that the process, and the
 * registry with it, stays alive. If the registry cannot be created, for example because another
 * process holds the port, the exception is printed and logged and main returns.
 */
package com.novell.gw.jclient.rmi;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * Starts the RMI registry and keeps this process alive.
 */
public class RegistryKicker {
    
 static Class rmiManagerClass;
        
    /**
     * Logs under RMIManager's class, so child and parent messages share one logger category.
     */
    private static Logger logger = Logger.getLogger(rmiManagerClass == null ? 
                                                    rmiManagerClass = loadClass("com.novell.gw.jclient.rmi.RMIManager") :rmiManagerClass);

    public static void init() {
        try {
            logger.debug("Starting RMI Registry...");
            // create local registry wrapper that uses local RMI registry
            RegistryWrapper registryWrapper = 
                RegistryWrapperImpl2.getInstance();
            // create RMI registry, that will be used by remote clients
            registryWrapper.createRegistry(1099);
            logger.debug("RMI Registry started");

            // No exit condition, and interrupts are swallowed; the process lives until it is
            // killed.
            while (true) {
                try {
                    Thread.sleep(30000L);
                } catch (InterruptedException e) {}
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            logger.error(e, e);
        }
    }

    public static void main(String[] args) {
        RegistryKicker.init();
    }
    
    static Class loadClass(String className){
                        try{
                                        return Class.forName(className);
                        }catch(ClassNotFoundException e){
                                        throw new NoClassDefFoundError(e.getMessage());
                        }
        }
}
