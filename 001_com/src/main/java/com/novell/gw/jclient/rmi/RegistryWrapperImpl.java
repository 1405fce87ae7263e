/*
 * Direct pass-through to LocateRegistry and Naming that lets every RMI exception reach the caller.
 * Unlike RegistryWrapperImpl2, it does not implement RegistryWrapper and has no bind.
 */
package com.novell.gw.jclient.rmi;

import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

class RegistryWrapperImpl {

    public RegistryWrapperImpl () {
    }

    public Registry createRegistry(int port) 
        throws RemoteException {
        return LocateRegistry.createRegistry(port);
    }
    
    public String[] list (String URL) throws RemoteException, MalformedURLException {
        // Returns the names bound in the registry at the host and port of URL.
        return Naming.list(URL);
    }

    public Remote lookup (String URL) 
        throws NotBoundException,
               MalformedURLException,
               RemoteException {
        return Naming.lookup(URL);
    }
}
