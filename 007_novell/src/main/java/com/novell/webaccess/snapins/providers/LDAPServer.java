/*
 * Holds the settings for one LDAP server as plain mutable fields read and written through getters
 * and setters. Nothing here validates, parses or defaults a value, so each field stays exactly as
 * the caller last set it.
 */
package com.novell.webaccess.snapins.providers;

import java.util.Vector;

public class LDAPServer {

    /**
     * The config name is also what toString returns, so it serves as this object's display text.
     */
    private String m_configName;

    private String m_configServer;

    /**
     * The port, the maximum results and the timeout are kept as text, so callers that convert them
     * must handle null or non-numeric values.
     */
    private String m_configPort;

    private String m_configMaxResults;

    private String m_configTimeout;

    private String m_configSearchBase;

    /**
     * This is a raw Vector with no fixed element type. The setter keeps the caller's own
     * reference, so later changes to that Vector show through getConfigMap.
     */
    private Vector m_configMap;

    private String m_imageURL;

    private String m_webURL;

	private String m_userName;

	private String m_password;

    /**
     * Every field starts as null until its setter is called.
     */
    public LDAPServer() {
        super();
    }

    public String getConfigName() {
        return m_configName;
    }

    public void setConfigName(String m_configName) {
        this.m_configName = m_configName;
    }

    public String getConfigServer() {
        return m_configServer;
    }

    public void setConfigServer(String m_configServer) {
        this.m_configServer = m_configServer;
    }

    public String getConfigPort() {
        return m_configPort;
    }

    public void setConfigPort(String m_configPort) {
        this.m_configPort = m_configPort;
    }

    public String getConfigMaxResults() {
        return m_configMaxResults;
    }

    public void setConfigMaxResults(String m_configMaxResults) {
        this.m_configMaxResults = m_configMaxResults;
    }

    public String getConfigTimeout() {
        return m_configTimeout;
    }

    public void setConfigTimeout(String m_configTimeout) {
        this.m_configTimeout = m_configTimeout;
    }

    public String getConfigSearchBase() {
        return m_configSearchBase;
    }

    public void setConfigSearchBase(String m_configSearchBase) {
        this.m_configSearchBase = m_configSearchBase;
    }

    public Vector getConfigMap() {
        return m_configMap;
    }

    public void setConfigMap(Vector m_configMap) {
        this.m_configMap = m_configMap;
    }

    public String getWebURL() {
        return m_webURL;
    }

    public void setWebURL(String url) {
        m_webURL = url;
    }

    public String getImageURL() {
        return m_imageURL;
    }

    public void setImageURL(String url) {
        m_imageURL = url;
    }

	public void setUserName(String userName) {
		this.m_userName=userName;
	}
	public String getUserName() {
		return this.m_userName;
	}

	/**
	 * @param password
	 * sets the password for the ldap server
	 */
	public void setPassword(String password) {
		this.m_password=password;
	}

	/**
	 * Gets the password for the ldap server
	 */
	public String getPassword() {
		return this.m_password;
	}
    /**
     * This returns the config name unchanged, so it is null when setConfigName was never called.
     */
    public String toString(){
        return m_configName;
    }
}
