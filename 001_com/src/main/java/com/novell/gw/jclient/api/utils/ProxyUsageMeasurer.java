/*
 * Wraps any object behind a dynamic proxy for one interface and times each successful call,
 * keeping statistics per method. getProxy builds a handler around the delegate and hands it to
 * Proxy.newProxyInstance. Every interface call then lands in invoke, which forwards it to the
 * delegate and records the elapsed milliseconds in that handler's own callMap. Each handler
 * registers a JVM shutdown hook when it is built, so its statistics are written to the debug log
 * only when the JVM exits.
 */
package com.novell.gw.jclient.api.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ProxyUsageMeasurer implements InvocationHandler {
	
	private ProxyUsageMeasurer(Object delegate) {
		
		if (delegate == null){
			throw new IllegalArgumentException ("delegate is null");
		}
		
		this.delegate = delegate;
		
		// One hook is added per proxy, and the hook thread keeps this handler reachable until
		// shutdown.
		Runtime.getRuntime().addShutdownHook(
			new Thread(new Runnable(){
				public void run(){
					flush(ProxyUsageMeasurer.this);
				}
			}));					
		
	}
	
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable{
		long start = System.currentTimeMillis();
		Object returnValue;
		try{
			returnValue = method.invoke(delegate, args);
		}catch (InvocationTargetException e){
			// Rethrows the delegate's own exception instead of the reflection wrapper, so callers
			// see the same exceptions as without the proxy; a call that throws is not recorded.
			throw e.getCause();
		}
		long end = System.currentTimeMillis();
		registerInvokation(method, end - start);
		return returnValue;
	}
	
	private void registerInvokation(Method method, long callTime){
		CallInfo callInfo = callMap.get(method);
		if (callInfo == null){
			callInfo = new CallInfo();
			// The first call fixes first and seeds min, while max starts at 0 and is raised below.
			// Example: calls of 10, 30 and 20 ms give first 10, max 30, min 10, total 60 and
			// number 3.
			callInfo.first = callTime;
			callInfo.min = callTime;
			callMap.put(method, callInfo);
		}
		
		callInfo.number++;
		
		callInfo.total += callTime;
		
		if (callInfo.max < callTime) callInfo.max = callTime;
		if (callInfo.min > callTime) callInfo.min = callTime;				
		
	}
	
	private class CallInfo{
		
		private long first = 0;
		private long max = 0, min = 0;
		private long total = 0;
		private int number = 0;
						
		public String toString(){
			StringBuilder sb = new StringBuilder();
			
			sb.append(this.getClass().getSimpleName());
			sb.append("{call times: ");
			sb.append("1: "); sb.append(first);
			sb.append(", max: ");  sb.append(max);
			sb.append(", min: ");  sb.append(min);

			// This is an integer average. number is at least 1 because an entry is created only
			// when a call is recorded.
			sb.append(", mid: ");  sb.append( total / number);
			sb.append(", number of calls: ");  sb.append(number);
			sb.append('}');			
			
			return sb.toString();
		}
	}

	private static synchronized void flush(ProxyUsageMeasurer pm){
		
		logger.debug("------------> FLUSH STARTED " + pm.instanceId + " (" + pm.delegate + ')');
		
		for(Method m : pm.callMap.keySet()){
			logger.debug(pm.callMap.get(m) + " (" + m.getName() + ')');
		}
		
		logger.debug("------------> FLUSH FINISHED");
		
	}
	
	private static Logger logger = Logger.getLogger(ProxyUsageMeasurer.class);
	
	public static <T> T getProxy(
			Class interfaceType, T delegate){
		
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		InvocationHandler invocationHandler = new ProxyUsageMeasurer(delegate);
		
		return (T) Proxy.newProxyInstance(classLoader, new Class[]{interfaceType}, invocationHandler);				
		
	}
	
	private Object delegate;
	private Map<Method, CallInfo> callMap = new HashMap<Method, CallInfo>();
	
	private static int nextInstanceId = 0;
	private int instanceId = nextInstanceId++;
	
}
