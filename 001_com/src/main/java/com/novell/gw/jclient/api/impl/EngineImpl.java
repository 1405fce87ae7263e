/*
 * Presents the native engine singleton through the IEngine API, as a lazily created singleton of
 * its own. Each call forwards to the native engine. Enum arguments and results are mapped to and
 * from native integers, and each login or proxy call wraps the returned native data store through
 * APIWrapperManager.getDataStore.
 */
package com.novell.gw.jclient.api.impl;

import com.syreren.Tested;
import com.novell.gw.engine.Engine;
import com.novell.gw.engine.EngineCallback;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.jclient.api.enums.EngineLoginPrompt;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IEngine;

import java.nio.charset.Charset;

public class EngineImpl implements IEngine
{
	/*************** SINGLETON THINGS ****************/
	private static EngineImpl engineImpl;
	/**
	 * Each EngineImpl captures the native engine instance when it is constructed and forwards to
	 * it from then on.
	 */
	private Engine engine = Engine.getInstance();
	
    /**
     * Creates the instance on the first call, while the field is still null, and returns that
     * stored object on later calls.
     */
    static public EngineImpl getInstance() 
    {
    	if(engineImpl == null)
    		engineImpl = new EngineImpl();
    	return engineImpl;
    }
	
    
    
    
    
    public String toString(){
    	return engine.toString();
    }

    public void cancelSync() {
        engine.cancelSync();
    }

    public boolean canDispose() {
        return engine.canDispose();
    }

	public void dispose() {
		engine.dispose();
	}

	public String getResourceString(int id){
		return engine.getResourceString(id);
	}

	public void setCallback(EngineCallback cb){
		engine.setCallback(cb);
	}

	public String getPathToCache(){
		return engine.getPathToCache();
	}

	public String getInstallLibPath(){
		return engine.getInstallLibPath();
	}

	public void setPathToCache(String pathToCache){
		engine.setPathToCache(pathToCache);
	}

	public String getPathToRemote(){
		return engine.getPathToRemote();
	}

	public void setPathToRemote(String pathToRemote){
		engine.setPathToRemote(pathToRemote);
	}

	/**
	 * Passes the requested mode as its integer value and maps the native engine's integer result
	 * back through EngineMode.getEnum; onlinemode must be non-null.
	 */
	public EngineMode switchMode(EngineMode onlinemode){
		return EngineMode.getEnum(engine.switchMode(onlinemode.getValue()));
	}

	/**
	 * Uses the same integer mapping as switchMode, so onlinemode must be non-null.
	 */
	public boolean canSwitchMode(EngineMode onlinemode){
		return engine.canSwitchMode(onlinemode.getValue());
	}

	public Charset getCharset(){
		return engine.getCharset();
	}

	public boolean isSSLActive(){
		return engine.isSSLActive();

	}
	
	public String getProductVersionName(){
		return engine.getProductVersionName();
	}
	
	public String getGWAPIJarVersion()
	{
	    return engine.getGWAPIJarVersion();
	}
	
	/* LOGIN STUFF */
	
	@Tested(completely=false)
	public IDataStore loginOnline(String pathToAgent, String server, String user, int sslPort) throws EngineException{
		// Wraps the native data store from the four-argument native login; any EngineException
		// from the engine reaches the caller unchanged.
		return APIWrapperManager.getDataStore(engine.loginOnline(pathToAgent, server, user, sslPort));
	}
	/**
	 * The native engine takes these arguments in a different order: mailbox, password, then
	 * server.
	 */
	public IDataStore loginOnline(String server, String mailbox, String password) throws EngineException{
		return APIWrapperManager.getDataStore(engine.loginOnline(mailbox, password, server));
	}

	@Tested(completely=false)
	public IDataStore loginCaching(String server, String mailbox) throws EngineException {
		return APIWrapperManager.getDataStore(engine.loginCaching(server, mailbox));
	}
	
	public IDataStore loginRemote(String server, String mailbox) throws EngineException {
		return APIWrapperManager.getDataStore(engine.loginRemote(server, mailbox));
	}
	/**
	 * The prompt enum is passed as its integer value, so engineLoginPrompt must be non-null.
	 */
	public IDataStore login(LoginParameters loginParameters, EngineLoginPrompt engineLoginPrompt)
            throws EngineException {
		return APIWrapperManager.getDataStore(engine.login(loginParameters, engineLoginPrompt.getValue()));
	}

	public IDataStore relogin() throws EngineException {
		return APIWrapperManager.getDataStore(engine.relogin());
	}

	/**
	 * Wraps the native proxy data store for the given mailboxes and recipient in the same way the
	 * login methods wrap theirs.
	 */
	public IDataStore getProxyDataStore(String mailboxes, String recipient) throws EngineException {
		return APIWrapperManager.getDataStore(engine.getProxyDataStore(mailboxes, recipient));
	}

	public IDataStore getProxyDataStore(ProxyHistoryEntry proxyEntry)
			throws EngineException {
		return APIWrapperManager.getDataStore(engine.getProxyDataStore(proxyEntry));
	}
}
