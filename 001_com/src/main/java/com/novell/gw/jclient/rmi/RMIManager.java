/*
 * Creates a RemoteXplatServerImpl and starts a separate JVM that runs RegistryKicker, which
 * creates the RMI registry on port 1099. It then waits two seconds, lists the names already in
 * that registry and binds the server as "GroupWise" plus the next free slot number. The slot that
 * was bound is kept in slotNumber, which stays -1 until a bind succeeds. A shutdown hook calls
 * unbind, which removes the binding only when a slot was recorded. Failures are logged instead of
 * thrown, so the constructor can finish with the server left unbound.
 */
package com.novell.gw.jclient.rmi;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.AlreadyBoundException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

// binds the remote server to the RMI registry and unbinds it when the application exits
public class RMIManager {
    /**
     * Cached Class of RegistryKicker, filled on first use in runRegistry; only its name is used,
     * as the main class of the child JVM.
     */
    static Class registryKickerClass;

    static Class rmiManagerClass;
    
    /**
     * Registry address that every binding name is built on, e.g. "//localhost:1099/GroupWise2";
     * the port matches the 1099 that RegistryKicker passes to createRegistry.
     */
    public static final String URL = "//localhost:1099/";
    /**
     * Name prefix that getFreeSlotNumber parses and that RemoteXplatClient searches for in
     * registry listings.
     */
    public static final String NAME = "GroupWise";
    
    private static Logger logger = Logger.getLogger(rmiManagerClass == null ?
        rmiManagerClass = loadClass("com.novell.gw.jclient.rmi.RMIManager") : rmiManagerClass);
    
    private RemoteXplatServer server;
    
    /**
     * -1 means "not bound"; only bind sets it, and only after Naming.bind succeeds.
     */
    int slotNumber = -1;
    
    public RMIManager() {
        try {
            server = new RemoteXplatServerImpl();
            runRegistry();
            // The hook is added only after runRegistry returns, so the name is released when this
            // JVM exits and other instances can see the slot is gone.
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() { unbind(); }
            });
        } catch (RemoteException e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }
    
    /* find free slot number
     * slot number is concatinated to the name of RemoteServer object
     */
    int getFreeSlotNumber(String[] array) {
        if (array.length == 0) return 0;
        List<Integer> list = new ArrayList<Integer>(array.length); // possible array length
        for (int i = 0; i < array.length; i++) {
            String str = array[i];
            // Example: names "//localhost:1099/GroupWise0" and "//localhost:1099/GroupWise3" give
            // suffixes "0" and "3". The list becomes {0, 3} and the method returns 4. A name such
            // as "GroupWiseX" is skipped.
            int idx = str.indexOf(NAME);

            if (idx == -1) continue;
            str = str.substring(idx + NAME.length());
            if (str.length() > 0 && RMIManager.this.hasOnlyDigits(str)) {
                // A digit suffix too large for an int makes this throw NumberFormatException,
                // which none of the callers in this class catch.
                Integer elem = new Integer(str);
                list.add(elem);
            }
        }
        if (list.size() == 0) return 0;
        // The result is the maximum plus one, so gaps are not refilled: slots {0, 2} yield 3, not
        // 1.
        Integer maxElement = Collections.max(list);
        return maxElement.intValue() + 1;
    }
    
    boolean hasOnlyDigits(String str) {
        // An empty suffix ("…/GroupWise" with no number) returns false here, so it never reaches
        // new Integer.
        if (str.length() == 0) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }
    
    /**
     * Called from the shutdown hook thread. synchronized serialises it with any other caller on
     * this instance.
     */
    final synchronized void unbind() {
        if (RMIManager.this.slotNumber != -1) {
            logger.info("Performing server unbind...");
            try {
                Naming.unbind(URL + NAME + RMIManager.this.slotNumber);
                logger.info("Server \"" + NAME + RMIManager.this.slotNumber + "\" is unbinded");
            } catch (RemoteException e) {
                logger.error(e);
                logger.debug(e, e);
            } catch (NotBoundException e) {
                logger.error(e);
                logger.debug(e, e);
            } catch (MalformedURLException e) {
                logger.error(e);
                logger.debug(e, e);
            }
        }
    }
    
    private void registry() {
        try {
            logger.info("Checking for binded servers");
            // Fails with RemoteException if the child registry is not up yet. That is logged, and
            // the server stays unbound.
            String[] arr = Naming.list(URL);
            if (RMIManager.this.slotNumber == -1) {
                // The candidate slot is only passed on; bind stores it in the field after the
                // registry accepts it.
                int slotNumber = getFreeSlotNumber(arr);
                bind(slotNumber);
            } else {
                logger.info("Server \"" + RMIManager.this.NAME + RMIManager.this.slotNumber + "\" is binded");
            }
        } catch (RemoteException e) {
            logger.error(e);
            logger.debug(e, e);
        } catch (MalformedURLException e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }
    
    private void bind(int slotNumber) {
        logger.info("Server is not binded. Perform binding ..."); 
        try {
            Naming.bind(URL + NAME + slotNumber, server);
        } catch (AlreadyBoundException e) {
            logger.error(e);
            logger.debug(e, e);
            return;
        } catch (MalformedURLException e) {
            logger.error(e);
            logger.debug(e, e);
            return;
        } catch (RemoteException e) {
            logger.error(e);
            logger.debug(e, e);
            return;
        }
        logger.info("Server " + URL + NAME + slotNumber + " binded succsesfully");
        // Recorded last, so unbind only ever removes a name this instance really bound.
        RMIManager.this.slotNumber = slotNumber;
    }
    
    // starts the RMI registry in a separate JVM, then binds this server to it
    void runRegistry() {
        try {
            String javaHome = System.getProperty("java.home");
            String cp = System.getProperty("java.class.path");
            // Starts a child JVM with this JVM's java.home and class path. exec returns at once
            // and the Process is not kept. If another instance already holds port 1099, the child
            // fails to create a registry and ends, and this process uses the existing registry
            // instead.
            Runtime.getRuntime().exec(new String[] {javaHome + "/bin/java", 
                                              "-cp", cp, 
                                              (registryKickerClass ==
                                               null?(registryKickerClass =
                                                     loadClass("com.novell.gw.jclient.rmi.RegistryKicker")):registryKickerClass).getName()});
            // give the registry process time to start
            try {
                // A fixed delay, not a readiness check. The listing in registry() depends on the
                // child having created the registry by then.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                // An interrupt only shortens the wait; registry() still runs afterwards.
                logger.error(e);
            }
            // now time to ask registry about already registered servers
            this.registry(); 
        }
        catch(IOException e) {
            logger.error(e);
            logger.debug(e, e);
        }
    }
    private final XplatRegistrySniffer xplatSniffer = new XplatRegistrySniffer();
    
    private class XplatRegistrySniffer implements Runnable {
        public void run() {  
            // nothing to do
        }
    }
    
    /**
     * Converts ClassNotFoundException to an Error so that the method can be used inside static
     * field initialisers, which cannot throw checked exceptions.
     */
    static Class loadClass(String className){
			try{
					return Class.forName(className);
			}catch(ClassNotFoundException e){
					throw new NoClassDefFoundError(e.getMessage());
			}
	}
    
}
