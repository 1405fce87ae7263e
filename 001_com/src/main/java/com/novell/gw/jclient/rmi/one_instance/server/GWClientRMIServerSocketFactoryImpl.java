/*
 * Creates RMI server sockets bound to the address that localhost resolves to, so only local
 * processes can connect. A backlog of 0 lets ServerSocket use its default queue length.
 */
package com.novell.gw.jclient.rmi.one_instance.server;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

/**
 * Server side of GWClientRMIClientSocketFactoryImpl: the RMI sockets listen on the local host only.
 */
public class GWClientRMIServerSocketFactoryImpl implements RMIServerSocketFactory, Serializable 
{
    public ServerSocket createServerSocket(int port) throws IOException 
    {
        return new ServerSocket(port, 0, InetAddress.getByName("localhost"));
    }

    /**
     * All instances are equal and share one hash code, so RMI treats any two of them as the same
     * socket factory.
     */
    @Override
    public boolean equals(Object obj) 
    {
        return obj != null && obj.getClass().equals(getClass());
    }

    @Override
    public int hashCode() 
    {
        return GWClientRMIServerSocketFactoryImpl.class.hashCode();
    }
}
