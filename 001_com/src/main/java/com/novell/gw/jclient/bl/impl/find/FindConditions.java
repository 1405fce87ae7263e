/*
 * Holds the settings of a find: query text and name, which fields to search, which item types and
 * sources to include, and a set of folders. Every boolean starts true and both strings start
 * empty, so a fresh instance selects all types and sources. Folders accumulate through addFolders
 * into a HashSet made in the constructor, so repeated folders are kept once, and getFolders
 * returns that same set, so changes made through it show in this object.
 */
package com.novell.gw.jclient.bl.impl.find;

import java.util.Collection;
import java.util.HashSet;

import org.apache.log4j.Logger;

public class FindConditions {
	private static Logger logger=Logger.getLogger((FindConditions.cachedFindConditionsClass == null) ? (FindConditions.cachedFindConditionsClass = classForName("com.novell.gw.jclient.bl.impl.find.FindConditions")) : FindConditions.cachedFindConditionsClass);
	
	/**
	 * Both strings start empty rather than null, so callers can read them before any setter runs.
	 */
	private String queryText = "";
	private boolean queryToCC = true;
	private boolean querySubject = true;
	private String queryName = "";
	/**
	 * Item type flags; clearing one leaves that type out of the selection, and all six start
	 * selected.
	 */
	private boolean typeMail = true;
	private boolean typeAppointment = true;
	private boolean typeTask = true;
	private boolean typePhone = true;
	private boolean typeNote = true;
	private boolean typeDocument = true;
	/**
	 * Source flags, all starting selected.
	 */
	private boolean sourceReceived = true;
	private boolean sourcePosted = true;
	private boolean sourceSent = true;
	/**
	 * Never null once constructed, because the constructor always assigns a new set.
	 */
	private Collection folders; 

	public FindConditions() {
		this.folders = new HashSet();
	}

	public String getQueryText() {
		return queryText;
	}

	public void setQueryText(String queryText) {
		this.queryText = queryText;
	}

	public boolean isQueryToCC() {
		return queryToCC;
	}

	public void setQueryToCC(boolean queryToCC) {
		this.queryToCC = queryToCC;
	}

	public boolean isQuerySubject() {
		return querySubject;
	}

	public void setQuerySubject(boolean querySubject) {
		this.querySubject = querySubject;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public boolean isTypeMail() {
		return typeMail;
	}

	public void setTypeMail(boolean typeMail) {
		this.typeMail = typeMail;
	}

	public boolean isTypeAppointment() {
		return typeAppointment;
	}

	public void setTypeAppointment(boolean typeAppointment) {
		this.typeAppointment = typeAppointment;
	}

	public boolean isTypeTask() {
		return typeTask;
	}

	public void setTypeTask(boolean typeTask) {
		this.typeTask = typeTask;
	}

	public boolean isTypePhone() {
		return typePhone;
	}

	public void setTypePhone(boolean typePhone) {
		this.typePhone = typePhone;
	}

	public boolean isTypeNote() {
		return typeNote;
	}

	public void setTypeNote(boolean typeNote) {
		this.typeNote = typeNote;
	}

	public boolean isTypeDocument() {
		return typeDocument;
	}

	public void setTypeDocument(boolean typeDocument) {
		this.typeDocument = typeDocument;
	}

	public boolean isSourceReceived() {
		return sourceReceived;
	}

	public void setSourceReceived(boolean sourceReceived) {
		this.sourceReceived = sourceReceived;
	}

	public boolean isSourcePosted() {
		return sourcePosted;
	}

	public void setSourcePosted(boolean sourcePosted) {
		this.sourcePosted = sourcePosted;
	}

	public boolean isSourceSent() {
		return sourceSent;
	}

	public void setSourceSent(boolean sourceSent) {
		this.sourceSent = sourceSent;
	}

	public Collection getFolders() {
		return folders;
	}

	/**
	 * Merges into the existing set rather than replacing it, so calling twice with {A} and then
	 * {A, B} leaves {A, B}; a null argument makes addAll throw NullPointerException.
	 */
	public void addFolders(Collection folders) {
		this.folders.addAll(folders);
	}
	
	static Class cachedFindConditionsClass;
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, so the logger's static initializer
	 * needs no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
