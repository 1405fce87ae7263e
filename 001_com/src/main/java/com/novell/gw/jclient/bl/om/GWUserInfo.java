/*
 * Holds one user's account and server connection details as a mutable record, keyed by an id fixed
 * at construction. Every other field starts as null, or 0 for the port, and is filled in through
 * its setter. It is Serializable and marked Remote, and its string form is just the id.
 */
package com.novell.gw.jclient.bl.om;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;

import java.io.Serializable;
import java.rmi.Remote;

import org.apache.log4j.Logger;

public class GWUserInfo implements IdentifiedObject, Serializable, Remote {

	private static Logger logger = Logger.getLogger(GWUserInfo.class);

	private String id;

	private String password;

	private String name;
	
	private String fileId;

	private String postOffice;

	private String serverVersion;

	private String providerVersion;

	private String serverIP;

	/**
	 * The port stays 0 until setPort is called, so 0 means it has not been set.
	 */
	private int port;
	
	private String fromText;

	private String cachingPath;
	
	private IAddressable userFields;
	
	private String guid;
	
	/**
	 * The id is set only here, since no setter exists, so it stays the same for the life of the
	 * object; a null argument is stored as is.
	 */
	public GWUserInfo(String theID) {
		id = theID;
	}

	public int getPort() {
		return port;
	}
	
	public void setPort(int thePort) {
		port = thePort;
	}

	public String getProviderVersion() {
		return providerVersion;
	}

	public void setProviderVersion(String theProviderVersion) {
		providerVersion = theProviderVersion;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String thePassword) {
		password = thePassword;
	}

	public String getName() {
		return name;
	}

	public void setName(String theName) {
		name = theName;
	}

	/**
	 * This returns the constructor's argument unchanged.
	 */
	public String getID() {
		return id;
	}
	
	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getPostOffice() {
		return postOffice;
	}

	public void setPostOffice(String postOffice) {
		this.postOffice = postOffice;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String theServerVersion) {
		serverVersion = theServerVersion;
	}

	/**
	 * This returns only the id, so two objects with the same id print the same; it returns null if
	 * the id was null.
	 */
	public String toString() {

		return id;
	}
	
	public void setServerIP(String theServer) {
		serverIP = theServer;
	}
	
	public String getServerIP() {
		return serverIP;
	}

	public String getFromText() {
		return fromText;
	}

	public void setFromText(String fromText) {
		this.fromText = fromText;
	}

	public void setCachingPath(String thePathToCache) {
		
		cachingPath = thePathToCache;
	}
	
	public String getCachingPath() {
		return cachingPath;
	}
	
	public IAddressable getUserFields() {
		return userFields;
	}

	/**
	 * The reference is stored as passed, so later changes to that object show through
	 * getUserFields.
	 */
	public void setUserFields(IAddressable userFields) {
		this.userFields = userFields;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
	
}
