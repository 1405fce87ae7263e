/*
 * Server-side dispatcher that decodes an incoming RMI call and invokes the matching
 * GWClientRMIImpl method. The operations table fixes each method's index. That index must match
 * the stub's table and per-method hashes, because a call names its method either by index plus
 * interface hash or by a method hash alone. Each case reads any arguments, releases the input
 * stream, calls the server and then opens the result stream; only getVersion writes a value to it.
 */
package com.novell.gw.jclient.rmi.one_instance.server;

import com.novell.gw.jclient.application.options.mailto.MailToOptions;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

public final class GWClientRMIImpl_Skel implements Skeleton
{
    private static final Operation[] operations = {
	new Operation("java.lang.String getVersion()"),
	new Operation("void openFiles(java.util.List)"),
	new Operation("void showComposeNewMailForm(com.novell.gw.jclient.application.options.mailto.MailToOptions)"),
	new Operation("void startGWClient()"),
	new Operation("void startNotifier()")
    };
    
    /**
     * Must equal the stub's value; a call that names an operation by index is rejected when the
     * values differ.
     */
    private static final long interfaceHash = -6705323856025411541L;
    
    public void dispatch(Remote obj, RemoteCall call, int opnum, long hash)
	throws Exception
    {
	// A negative number means the caller named the method by its hash; each known hash becomes
	// that operation's index and an unknown hash is refused.
	if (opnum < 0) {
	    if (hash == -8081107751519807347L)
		opnum = 0;
	    else if (hash == -7471127245958504433L)
		opnum = 1;
	    else if (hash == -5864399816943435708L)
		opnum = 2;
	    else if (hash == 6612796951828556700L)
		opnum = 3;
	    else if (hash == 4213292085833481239L)
		opnum = 4;
	    else
		throw new UnmarshalException("invalid method hash");
	} else {
	    if (hash != interfaceHash)
		throw new SkeletonMismatchException("interface hash mismatch");
	}
	GWClientRMIImpl server = (GWClientRMIImpl) obj;
	switch (opnum) {
	case 0: // getVersion
	{
	    // There are no arguments to read, so the input stream is released before the call runs.
	    call.releaseInputStream();
	    String $result = server.getVersion();
	    try {
		// Passing true marks the reply as a normal return before the result is written.
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 1: // openFiles
	{
	    java.util.List familiar;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		familiar = (java.util.List) in.readObject();
	    } catch (java.io.IOException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new UnmarshalException("error unmarshalling arguments", e);
	    } finally {
		// Released whether or not reading succeeds, and before the server method runs.
		call.releaseInputStream();
	    }
	    server.openFiles(familiar);
	    try {
		// Opened even with nothing to write, so the caller gets a normal-return reply for this
		// void method.
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	
	case 2: // showComposeNewMailForm
	{
	    MailToOptions options;		
	    try 
	    {   
	        java.io.ObjectInput in = call.getInputStream();
	        options = (MailToOptions) in.readObject();
	    } 
	    catch (java.io.IOException e) 
	    {
	        throw new UnmarshalException("error unmarshalling arguments", e);
	    } 
	    catch (java.lang.ClassNotFoundException e) 
	    {
	        throw new UnmarshalException("error unmarshalling arguments", e);
	    } 
	    finally 
	    {   call.releaseInputStream();
	    }
	    
	    server.showComposeNewMailForm( options );
	    try
	    {   
	        java.io.ObjectOutput out = call.getResultStream(true);
	    } 
	    catch (java.io.IOException e)
	    {   throw new MarshalException("error marshalling return", e);
	    }
	    break;
        }
        
	case 3: // startGWClient
	{
	    call.releaseInputStream();
	    server.startGWClient();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	case 4: // startNotifier
	{
	    call.releaseInputStream();
	    server.startNotifier();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new MarshalException("error marshalling return", e);
	    }
	    break;
	}
	    
	default:
	    throw new UnmarshalException("invalid method number");
	}
    }
    
    public Operation[] getOperations()
    {
	return operations.clone();
    }
}
