/*
 * Registry operations that RemoteXplatClient calls through this type, so a different
 * implementation can be passed to its package-private constructor; RegistryWrapperImpl2 is the
 * singleton default.
 */
package com.novell.gw.jclient.rmi;

import java.rmi.AlreadyBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.Registry;

/**
 * Interface wraps functionality of the java.rmi.Naming class
 * and Registry.
 */
public interface RegistryWrapper {
    public Registry createRegistry(int port) throws RemoteException;
    public String[] list (String URL);
    public Remote lookup (String URL);
    public boolean bind (String URL, Remote obj) throws AlreadyBoundException; 
}
