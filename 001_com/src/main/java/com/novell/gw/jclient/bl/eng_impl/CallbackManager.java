package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.OS;
import com.novell.gw.engine.EngineCallback;
import com.novell.gw.engine.SendCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * 
 * Linux specific: wraps engine callbacks into proxies that run calls made outside the event dispatch thread in a
 * separate thread.
 * 
 */
public class CallbackManager {
    /** A class logger */
    private static Logger logger = Logger.getLogger(CallbackManager.class);

    /** Only instance of the class */
    private static CallbackManager instance = null;

    private CallbackManager() {

    }

    /**
     * Provides access to the only instance of the class.
     * 
     * @return Instance of CallbackManager
     */
    public static CallbackManager getInstance() {
        // Created lazily on the first call.
        if (instance == null) {
            instance = new CallbackManager();
        }
        return instance;
    }

    /**
     * Creates a proxy for the specified callback
     * 
     * @param callback Callback interface to create proxy for
     * @return Proxy for the callback
     */
    public EngineCallback createCallbackProxy(EngineCallback callback) {
        // Off Linux the callback is returned unwrapped, so its methods run on the calling thread.
        if (!OS.isLinuxOS()) {
            return callback;
        }
        ClassLoader classLoader = this.getClass().getClassLoader();
        InvocationHandler handler = new NewThreadInvocationHandler(callback);
        // The proxy implements only EngineCallback, so it cannot be cast to any other interface
        // the wrapped callback implements.
        return (EngineCallback) Proxy.newProxyInstance(classLoader, new Class[] { EngineCallback.class }, handler);
    }

    /**
     * Creates a proxy for the specified callback
     * 
     * @param callback Callback interface to create proxy for
     * @return Proxy for the callback
     */
    public SendCallback createCallbackProxy(SendCallback callback) {
        if (!OS.isLinuxOS()) {
            return callback;
        }
        ClassLoader classLoader = this.getClass().getClassLoader();
        InvocationHandler handler = new NewThreadInvocationHandler(callback);
        return (SendCallback) Proxy.newProxyInstance(classLoader, new Class[] { SendCallback.class }, handler);

    }

    /**
     * Handler that invokes methods in a new thread if the calling thread is not an EDT. If calling thread is
     * EDT - method invoked directly
     * 
     *
     */
    private class NewThreadInvocationHandler implements InvocationHandler {
        private Object callback = null;

        /**
         * @param callback Callback interface to build proxy handler for
         */
        public NewThreadInvocationHandler(Object callback) {
            logger.debug("Creating proxy for callback: " + callback);
            this.callback = callback;
        }

        /**
         * On the EDT the method is called directly. On any other thread a new thread is started
         * for each call and the caller blocks until it ends.
         */
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result = null;
            assert this.callback != null : "callback is null";
            if (SwingUtilities.isEventDispatchThread()) {
                result = method.invoke(this.callback, args);
            } else {
                /* We create an invoker thread to execute the method */
                InvokerThread invokerThread = new InvokerThread(this.callback, method, args);
                invokerThread.start();

                /* We just wait for the method to be finished */
                while (!invokerThread.finished) {
                    // Polling at 50 ms can add up to that much delay to each call.
                    Thread.sleep(50);
                }
                // If the callback threw, it is logged in the invoker thread and its exception is
                // rethrown here to the caller.
                if (invokerThread.invokationError != null) {
                    throw invokerThread.invokationError;
                }
                result = invokerThread.invokationResult;
            }
            return result;
        }
    }

    /**
     * Custom thread which invokes interface method
     *
     */
    private class InvokerThread extends Thread {
        /**
         * These fields are volatile so the polling thread sees the result or error, which is written before
         * finished is set.
         */
        private volatile boolean finished = false;
        private volatile Object invokationResult = null;
        private volatile Throwable invokationError = null;
        private Method method;
        private Object[] args;
        private Object target;

        /**
         * @param target Target object to invoke method on
         * @param method Target method to invoke
         * @param args Method arguments
         */
        public InvokerThread(Object target, Method method, Object[] args) {
            this.args = args;
            this.method = method;
            this.target = target;
        }

        public void run() {
            try {
                this.invokationResult = this.method.invoke(this.target, this.args);
            } catch (InvocationTargetException e) {
                logger.error(e);
                this.invokationError = e.getTargetException();
            } catch (Exception e) {
                logger.error(e);
                this.invokationError = e;
            } finally {
                // Set in finally so the waiting caller leaves its loop even when the invocation
                // fails.
                this.finished = true;
            }
        }
    }
}
