/*
 * Serves as the RMI-exported object through which another process reaches this running client. Two
 * getters read the logged-in user's ID and server IP from EngineCommandManager. composeMail logs
 * the request and passes the user ID and server list on to GWClient.
 */
package com.novell.gw.jclient.rmi;

import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.apache.log4j.Logger;

public class RemoteXplatServerImpl
  extends UnicastRemoteObject
  implements RemoteXplatServer
{
  private static Logger logger = Logger.getLogger(RemoteXplatServerImpl.class);
  
  /**
   * The inherited UnicastRemoteObject constructor exports the object, so it can receive remote
   * calls as soon as construction finishes.
   */
  public RemoteXplatServerImpl()
    throws RemoteException
  {}
  
  public void composeMail(String userID, String serverIP, String[] iNewsConfServers)
    throws RemoteException
  {
    logger.info("Performing compose mail action...");
    GWClient.composeMail(userID, iNewsConfServers);
  }
  
  public String getUserID()
    throws RemoteException
  {
    return EngineCommandManager.getUserInfo().getID();
  }
  
  public String getServerIP()
    throws RemoteException
  {
    return EngineCommandManager.getUserInfo().getServerIP();
  }
}
