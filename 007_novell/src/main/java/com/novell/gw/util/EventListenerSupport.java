package com.novell.gw.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.EventListener;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

/* The EventListenerSupport is a support class for
*  adding / removing / clearing and dispatching to event listeners.
*/
public class EventListenerSupport {

    /**
     * Holds each listener at most once, in registration order, which is also the order fireEvent
     * calls them.
     */
    private Vector listeners;
    
    /**
     * Maps a method name to the Method object that fireEvent invokes for that name.
     */
    protected Hashtable dispatchTable;

    /** Builds the dispatch table from the public methods of the named listener class,
    *  keyed by method name.
    * @param className The fully qualified name of the listener class.
    */
    public EventListenerSupport(String className) {

        listeners = new Vector();
        dispatchTable = new Hashtable();

        try {
            Class clz = Class.forName(className);
            Method methods[] = clz.getMethods();

            //Initialize dispatch table
            for(int i = 0; i < methods.length; i++) {
                // Overloads share a name, so each name keeps only the last Method returned by
                // getMethods. Dispatch is by name alone.
                dispatchTable.put(methods[i].getName(), methods[i]);
            }
        } catch (Exception e) {
             // Any failure to load the listener class becomes an unchecked RuntimeException. It
             // carries the localized prefix and the cause's message.
             throw new RuntimeException(EngineResource.getString("EventDispatchTable")+" "+e.getMessage());
        }
    }
    /** Synchronized method to Adds a listener to this Event Listener Support.
    *@param listener Adds a listener to this Event Listener Support.Does nothing if the listener is already added.
    */
    synchronized public void addListener(EventListener listener) {
        /* Don't allow same object to be added more than once */
        if (listeners.contains(listener))
            return;

        listeners.addElement(listener);
    }
    /** Synchronized method to Remove a listener from this Event Listener Support. */
    public synchronized void removeListener(EventListener listener) {
        listeners.removeElement(listener);
    }
    /** Synchronized method to Clear all the listeners from this Event Listener Support. */
    public synchronized void clearListeners() {
        listeners.removeAllElements();
    }

    /** Fire the specified event to all registered listeners.
        This is done by invoking the corresponding method name
        on all listeners.  Methods must exist or exception
        will occur.
        @param event EventObject being fired to all listeners.
        @param method Parameter defining the method name by which event is to be fired.
    */
    public void fireEvent(EventObject event, String method) {
        int sz;
        Vector clonedListeners;
  
        // Get a cloned locked snapshot of the listeners
        // We clone it so we can process the listeners
        // asynchronously from the vector.
        synchronized(this) {
            sz = listeners.size();
            if (listeners.size() == 0)
                return;

            // Copy under the lock so callbacks run without holding it. Listeners added or removed
            // during dispatch do not affect this pass.
            clonedListeners = (Vector)listeners.clone();
        }
        Object eventArgs[];
        // A null method name fires nothing. Otherwise the name is looked up in the table built
        // from the listener class.
        Method meth = (method == null) ? null : (Method)dispatchTable.get(method);
        if ( method != null) {
            eventArgs = new Object[1];
            eventArgs[0] = event;

            try {
                for(int i = 0; i < sz; i++) {
                    // Listeners are called in registration order. The first callback that throws
                    // ends the loop, so later listeners miss this event.
                    meth.invoke(clonedListeners.elementAt(i), eventArgs);
                }
            } catch (InvocationTargetException e) {
                // Keep reference to original exception
                // catch the exception that occurred during
                // callback and re-throw it
                Throwable targetException = e.getTargetException();
                Debug.traceException(targetException, "InvocationTargetException on event dispatch");
                // Errors and unchecked exceptions from a listener reach the caller. Checked ones
                // are only traced.
                if (targetException instanceof Error)
                    throw (Error)targetException;
                else if (targetException instanceof RuntimeException)
                    throw (RuntimeException)targetException;
            } catch (Exception e) {
                // Other reflection failures are traced and not rethrown.
                Debug.traceException(e);
            }
        }
    }
    /** Returns the number of listeners.
    @return int Returns the number of listeners.
    */
    public int getListenerCount() {
        return listeners.size();
    }

}
