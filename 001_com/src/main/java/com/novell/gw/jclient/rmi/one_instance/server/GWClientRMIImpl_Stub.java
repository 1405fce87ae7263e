/*
 * Client-side proxy that implements GWClientRMI by sending each call through its RemoteRef to the
 * remote object. A static check picks one of two call styles once per class load. The reflective
 * invoke names the method by a Method object and its hash; the older newCall, invoke and done
 * sequence names it by its index in operations plus the interface hash. Both kinds of identifier
 * must agree with the skeleton's dispatch tables. Every method maps failures the same way: runtime
 * and remote exceptions pass through unchanged, and any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.novell.gw.jclient.rmi.one_instance.server;

import com.novell.gw.jclient.application.options.mailto.MailToOptions;
import com.novell.gw.jclient.rmi.one_instance.GWClientRMI;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

@SuppressWarnings("deprecation")
public final class GWClientRMIImpl_Stub
    extends RemoteStub
    implements GWClientRMI, Remote
{
    private static final Operation[] operations = {
	new Operation("java.lang.String getVersion()"),
	new Operation("void openFiles(java.util.List)"),
	new Operation("void showComposeNewMailForm(com.novell.gw.jclient.application.options.mailto.MailToOptions)"),
	new Operation("void startGWClient()"),
	new Operation("void startNotifier()")
    };
    
    private static final long interfaceHash = -6705323856025411541L;
    
    private static final long serialVersionUID = 2;
    
    /**
     * True only when RemoteRef offers the four-argument invoke and every Method lookup below
     * succeeds.
     */
    private static boolean useNewInvoke;
    private static java.lang.reflect.Method $method_getVersion_0;
    private static java.lang.reflect.Method $method_openFiles_1;
    private static java.lang.reflect.Method $method_showComposeNewMailForm_2;
    private static java.lang.reflect.Method $method_startGWClient_3;
    private static java.lang.reflect.Method $method_startNotifier_4;
    
    static {
	// Any NoSuchMethodException, whether from the invoke overload or from the interface lookups,
	// sets useNewInvoke back to false, so every call uses the index-based path.
	try {
	    java.rmi.server.RemoteRef.class.getMethod("invoke",
		new Class[] { java.rmi.Remote.class,
			      java.lang.reflect.Method.class,
			      java.lang.Object[].class,
			      long.class });
	    useNewInvoke = true;
	    $method_getVersion_0 = GWClientRMI.class.getMethod("getVersion", new Class[] {});
	    
	    $method_openFiles_1 = GWClientRMI.class.getMethod("openFiles", new Class[] { java.util.List.class });
	    
	    $method_showComposeNewMailForm_2 = GWClientRMI.class.getMethod("showComposeNewMailForm", new Class[] { com.novell.gw.jclient.application.options.mailto.MailToOptions.class });
	    
	    $method_startGWClient_3 = GWClientRMI.class.getMethod("startGWClient", new Class[] {});
	    
	    $method_startNotifier_4 = GWClientRMI.class.getMethod("startNotifier", new Class[] {});
	} catch (NoSuchMethodException e) {
	    useNewInvoke = false;
	}
    }
    
    public GWClientRMIImpl_Stub()
    {
	super();
    }
    
    /**
     * Wraps the reference that the RMI runtime supplies for the exported object.
     */
    public GWClientRMIImpl_Stub(RemoteRef ref)
    {
	super(ref);
    }
    
    public String getVersion()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// This hash must equal the one the skeleton maps to operation 0.
		Object $result = ref.invoke(this, $method_getVersion_0, null, -8081107751519807347L);
		return ((String) $result);
	    } else {
		// Index 0 is getVersion's position in operations.
		RemoteCall call = ref.newCall(this, operations, 0, interfaceHash);
		
		ref.invoke(call);
		String $result;
		try {
		    java.io.ObjectInput in = call.getInputStream();
		    $result = (String) in.readObject();
		} catch (java.io.IOException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} catch (java.lang.ClassNotFoundException e) {
		    throw new UnmarshalException("error unmarshalling return", e);
		} finally {
		    // done runs even when reading the result fails, so the reference can clean up the
		    // connection.
		    ref.done(call);
		}
		return $result;
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void openFiles(List familiar)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		// The result is null for a void method and is ignored.
		Object $result = ref.invoke(this, $method_openFiles_1, new Object[] { familiar }, -7471127245958504433L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 1, interfaceHash);
		try {
		    // The list and its elements must be serializable, or writing them raises a
		    // MarshalException.
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeObject(familiar);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void showComposeNewMailForm(MailToOptions sendMailOptions)
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_showComposeNewMailForm_2, new Object[] { sendMailOptions }, -5864399816943435708L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 2, interfaceHash);
		try {
		    java.io.ObjectOutput out = call.getOutputStream();
		    // The options object must be serializable for the same reason.
		    out.writeObject(sendMailOptions);
		} catch (java.io.IOException e) {
		    throw new MarshalException("error marshalling arguments", e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void startGWClient()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_startGWClient_3, null, 6612796951828556700L);
	    } else {
		// With no arguments, the call is sent right after it is created.
		RemoteCall call = ref.newCall(this, operations, 3, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void startNotifier()
	throws RemoteException
    {
	try {
	    if (useNewInvoke) {
		Object $result = ref.invoke(this, $method_startNotifier_4, null, 4213292085833481239L);
	    } else {
		RemoteCall call = ref.newCall(this, operations, 4, interfaceHash);
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
