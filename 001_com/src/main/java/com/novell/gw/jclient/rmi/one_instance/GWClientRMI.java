package com.novell.gw.jclient.rmi.one_instance;

import com.novell.gw.jclient.application.options.mailto.MailToOptions;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface GWClientRMI extends Remote
{
    /**
     * name of the RMI Server
     */
    public final static String SERVER_NAME = "GWClientRMIServer";
    /**
     * Port to use when configuring the RMI
     */
    public final static int PORT = 1099;
    
    /**
     * Returns the version of the server - GroupWise application.
     * @return version of the server
     * @throws RemoteException when RMI call cannot be performed 
     */
    public String getVersion() throws RemoteException;
    
    /**
     * Method to open list of file passed in as parameter in the server - GroupWise application
     * @param files is a list of the files to be opened
     * @throws RemoteException
     */
    public void openFiles(List<File> files) throws RemoteException;

    /**
     * Method to show Compose New Mail form by the server  - GroupWise application
     * @param options mailTo option, which are feeded to the form
     * @throws RemoteException when RMI call cannot be performed
     */
    public void showComposeNewMailForm(MailToOptions options) throws RemoteException;

    /**
     * Starts the notifier in the server - GroupWise application
     * @throws RemoteException when RMI call cannot be performed
     */
    public void startNotifier() throws RemoteException;

    /**
     * Starts the GW client in the server - GroupWise application
     * @throws RemoteException when RMI call cannot be performed
     */
    public void startGWClient() throws RemoteException;
}
