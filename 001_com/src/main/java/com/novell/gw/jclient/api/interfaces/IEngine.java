package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.EngineCallback;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.jclient.api.enums.EngineLoginPrompt;
import com.novell.gw.jclient.api.enums.EngineMode;

import java.nio.charset.Charset;

public interface IEngine {

	/**
	 * Requests a split-second interruption of any ongoing sync operation.
	 */
	void cancelSync();
	
	/**
	 * Returns whether the engine can be disposed without impacting any other
	 * engine instances.
	 *
	 * @return True to disposing the engine
	 */
	boolean canDispose();

    /**
     * Disposes the engine.
     */
    void dispose();

	/**
	 * Static string retrieval.
	 *
	 * @param id Id of the resource bundle to use.
	 * @return The string to retrieve.
	 */
	String getResourceString(int id);

    /**
     * Sets an override RTE callback to use for all RTE operations.
     *
     * @param callback The user defined RTE callback.
     */
	void setCallback(EngineCallback callback);

	/**
	 * Returns the full path to the cache directory as provided by getInstallationLib. 
	 *
	 * @return the full path to cache directory.
	 */
	String getPathToCache();

	/**
	 * This method returns the base install location for libraries and other
     *  packaged data that sits in the install directory.
     * @return String representing path to the installed lib directory.
	 */
	String getInstallLibPath();
	
	/**
	 * Sets the full path to the cache directory.
	 *
	 * @param cacheDir the full path to the cache directory.
	 */
	void setPathToCache(String cacheDir);

	/**
	 * Returns the full path to the remote directory as provided by getInstallationLib. 
	 *
	 * @return the full path to remote directory.
	 */
	String getPathToRemote();

	/**
	 * Sets the full path to the remote directory.
	 *
	 * @param remoteDir the full path to the remote directory.
	 */
	void setPathToRemote(String remoteDir);

	/**
     * Switch modes between the ones listed in enum.EngineMode. 
	 * 
     * @param newMode mode to switch to.
	 * @return mode that was switched to. Possible return values are: MODE_NONE, MODE_ONLINE, MODE_CACHING and MODE_REMOTE.
     */
	EngineMode switchMode(EngineMode newMode);
	 
	/**
     * Checks whether we can switch into the mode passed in.
	 * 
     * @param newMode mode to switch to.
	 * @return whether the switch is possible 
     */	
	boolean canSwitchMode(EngineMode newMode);
	
	/**
	 * For example: UTF8.
	 * @return system reported character set.
	 */
	Charset getCharset();

	/**
	 * Returns whether or not the core library is using
   * protected communication method.
   * @return If protected communication method is being used
	 */
	boolean isSSLActive();
	
	/**
	 * Returns the product version name.
	 *
   * @return product version name
	 */
	String getProductVersionName();

	/**
	 * Returns the GWAPI jar version name.
	 *
   * @return GWAPI jar version name
	 */
	String getGWAPIJarVersion();
	

	/**
     * Logs into the Post Office specified on the online user session.
	 * 
	 * @param hostAddress the URL to GroupWise server to connect to.
	 * @param userId the user id 
	 * @param password the password
     * @param remotePort the port to connect to
	 * @return pointer to the newly created IServer object.
  	 * @return IServer null(0) if server couldn't be created. Otherwise it'll be a newly created IServer object’s pointer.
	 * @throws EngineException 
	 *			ERR_LOGIN_FAILED (invalid login parameters) 
	 *			ERR_CANT_OPEN_CACHE (could not open cache) 
	 *			ERR_PO_BUSY (post office busy) 
	 *			ERR_PO_FULL (post office is full) 
	 *			ERR_NO_SLOTS 
	 */
	IDataStore loginOnline(String hostAddress, String userId, String password, int remotePort) throws EngineException;
	
	/**
     * Logs into the Post Office specified on the online user session.
	 * 
	 * @param hostAddress the URL to GroupWise server to connect to.
	 * @param userId the user id 
	 * @param password the password
	 * @return pointer to the newly created IServer object.
  	 * @return IServer null(0) if server couldn't be created. Otherwise it'll be a newly created IServer object’s pointer.
	 * @throws EngineException 
	 *			ERR_LOGIN_FAILED (invalid login parameters) 
	 *			ERR_CANT_OPEN_CACHE (could not open cache) 
	 *			ERR_PO_BUSY (post office busy) 
	 *			ERR_PO_FULL (post office is full) 
	 *			ERR_NO_SLOTS 
	 */
	IDataStore loginOnline(String hostAddress, String userId, String password) throws EngineException;

    /**
	 * Logs into a Post Office that is configured in caching mode.
	 * 
	 * @param userId the user id 
	 * @param password the password
	 * @return pointer to the newly created IServer object.
  	 * @return IServer null(0) if server couldn't be created. Otherwise it'll be a newly created IServer object’s pointer.
	 * @throws EngineException 
	 *			ERR_PO_SERVER (post office busy) 
	 *			ERR_PO_SERVER (post office full) 
	 *			ERR_PO_SERVER (no available slots) 
	 */
	IDataStore loginCaching(String userId, String password) throws EngineException;
    
    /**
	 * Logs into a Post Office that is configured in remote mode.
	 * 
	 * @param userId the user id 
	 * @param password the password
  	 * @return IServer null(0) if server couldn't be created. Otherwise it'll be a newly created IServer.
	 * @throws EngineException 
	 *			ERR_PO_SERVER (post office busy) 
	 *			ERR_PO_SERVER (post office full) 
	 *			ERR_PO_SERVER (no available slots) 
	 *			ERR_CDI_LOGON (CDI layer failed while logging on) 
     *			ERR_CDI_SYNC (CDI layer failed while syncing the database) 
	 */
	IDataStore loginRemote(String userId, String password) throws EngineException;
   
    /**
     * Logs into the user session with the Login dialog.
     * 
     * @param loginParameters the defaults to set the user login parameters to.
     * @param login_flag Will control the user interface which will pop up for login.
     * @return pointer to the newly created IServer object.
     * @return IServer null(0) if server couldn't be created. Otherwise it'll be a newly created IServer.
     * @throws EngineException 
     *			ERR_PO_SERVER (post office busy) 
     *			ERR_PO_SERVER (post office full) 
     *			ERR_PO_SERVER (no available slots) 
     *			ERR_CDI_LOGON (CDI layer failed while logging on) 
     *			ERR_CDI_SYNC (CDI layer failed while syncing the database) 
     */
    IDataStore login(LoginParameters loginParameters, EngineLoginPrompt login_flag) throws EngineException;
    
    /**
     * Instantiates a relogin.
     * 
     * @return pointer to the newly created IServer object.
     * @throws EngineException 
     */
    IDataStore relogin() throws EngineException;
    
    /**
     * Get the proxy data store.
     * 
     * @param hostAddress the URL to GroupWise server to connect to.
     * @param userId the user id 
     * @return pointer to the newly created IServer object.
     * @throws EngineException 
     */
    IDataStore getProxyDataStore(String hostAddress, String userId) throws EngineException;
    
    /**
     * Get the proxy data store.
     * @param info ProxyHistoryInfo object
     * @return a pointer to the data store
     * @throws EngineException 
     */    
    IDataStore getProxyDataStore(ProxyHistoryEntry info) throws EngineException;
    
}
