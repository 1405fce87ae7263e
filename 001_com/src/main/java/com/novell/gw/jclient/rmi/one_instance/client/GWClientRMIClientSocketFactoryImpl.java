/*
 * Client-side RMI socket factory that connects to the address resolved for localhost, whatever
 * host the remote reference names. Equality and hash code depend only on the class, so RMI treats
 * every instance as the same factory.
 */
package com.novell.gw.jclient.rmi.one_instance.client;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.SocketFactory;

public class GWClientRMIClientSocketFactoryImpl implements RMIClientSocketFactory, Serializable 
{
    private InetAddress localAddr;
    
    public GWClientRMIClientSocketFactoryImpl() 
    {
        super();
        try 
        {   
            localAddr = InetAddress.getByName("localhost");
        }        
        catch( UnknownHostException e ) 
        {
            e.printStackTrace();
        }
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException 
    {
        // The host argument is ignored; only the port from the reference is used.
        return SocketFactory.getDefault().createSocket(localAddr, port);
    }

    @Override
    public boolean equals(Object obj) 
    {
        if (obj == null) 
        {   return false;
        }

        if (obj == this) 
        {   return true;
        }

        return obj.getClass().equals(getClass());
    }

    @Override
    public int hashCode() 
    {
        return GWClientRMIClientSocketFactoryImpl.class.hashCode();
    }
}
