/*
 * Receives RMI calls for RemoteXplatServerImpl and runs them. dispatch first resolves which method
 * is meant, either from a per-method hash or from an operation number plus the interface hash. It
 * then reads the arguments from the call's input stream, invokes the implementation and writes any
 * return value to the result stream. Operation numbers 0, 1 and 2 follow the order of the
 * operations table: composeMail, getServerIP, getUserID.
 */
package com.novell.gw.jclient.rmi;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class RemoteXplatServerImpl_Skel
  implements Skeleton
{
  private static final Operation[] operations = {
    new Operation("void composeMail(java.lang.String, java.lang.String, java.lang.String[])"), 
    new Operation("java.lang.String getServerIP()"), 
    new Operation("java.lang.String getUserID()") };
  /**
   * Holds the same value that dispatch compares against when a caller sends a non-negative
   * operation number.
   */
  private static final long interfaceHash = -1600861632108634866L;
  
  /**
   * Any exception from unmarshalling, from the target method or from marshalling propagates to the
   * RMI runtime. An unknown hash, a mismatched interface hash or an out-of-range number ends the
   * call with an exception.
   */
  public void dispatch(Remote remote, RemoteCall call, int opnum, long hash)
    throws Exception
  {
    // A negative operation number means the method is identified by its hash
    if (opnum < 0){
            if (hash == -5805231293694125219L) {
              opnum = 0;
            }
            else {
                if (hash == -5417032581537085877L) {
                  opnum = 1;
                }
                else{
                    // When none of the three method hashes match, the call fails here, before any
                    // argument is read.
                    if (hash != -5477912357115186286L) {
                      throw new UnmarshalException("invalid method hash");
                    }
                    opnum = 2;
                }
            }
    }
    else {
      if (hash != -1600861632108634866L) {
        throw new SkeletonMismatchException("interface hash mismatch");
      }
    }
    // Throws ClassCastException if the exported object is not a RemoteXplatServerImpl.
    RemoteXplatServerImpl server = (RemoteXplatServerImpl)remote;
    switch (opnum)
    {
    case 0: 
      String[] servers;
      String serverIP;
      String userID;
      try
      {
        ObjectInput input = call.getInputStream();
        // Arguments are read in the declared parameter order (user ID, server IP, server array),
        // so they must match the order the caller wrote them.
        userID = (String)input.readObject();
        serverIP = (String)input.readObject();
        servers = (String[])input.readObject();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      finally
      {
        // The input stream is released in every case, including failed unmarshalling, before the
        // method runs or the reply is started.
        call.releaseInputStream();
      }
      server.composeMail(userID, serverIP, servers);
      try
      {
        // For a void method the result stream is opened with success set to true and nothing is
        // written, which tells the caller the method returned normally.
        call.getResultStream(true);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 1: 
      // The no-argument methods have nothing to read, but the input stream must still be released
      // before the result stream is requested.
      call.releaseInputStream();
      String resultIP = server.getServerIP();
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(resultIP);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 2: 
      call.releaseInputStream();
      String resultID = server.getUserID();
      try
      {
        ObjectOutput output = call.getResultStream(true);
        output.writeObject(resultID);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    default:
      throw new UnmarshalException("invalid method number");
    }
  }
  
  /**
   * Returns a copy of the array, so a caller cannot reorder or replace the entries that dispatch's
   * numbering relies on.
   */
  public Operation[] getOperations()
  {
    try
    {
      return operations.clone();
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  /**
   * The unchecked cast to T lets any Throwable, checked or not, be thrown without being declared.
   * The RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
   * treats the path as ending.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
