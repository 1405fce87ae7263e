package com.novell.gw.jclient.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteXplatServer extends Remote {
    public String getServerIP() throws RemoteException; // internet address of a host with running Xplat
    public String getUserID() throws RemoteException; 
    public void composeMail (String to, String cc, String[] attachments) throws RemoteException;
}
