/*
 * Holds a subject and a message for each of the new, modified and deleted cases, all set once by
 * the constructor.
 */
package com.novell.gw.engine;

public class SharedFolderNotificationInfo
{
	private String newSubject;
	private String modifiedSubject;
	private String deletedSubject;
	
	private String newMessage;
	private String modifiedMessage;
	private String deletedMessage;
	
	/**
	 * Arguments come as subject/message pairs in new, modified, deleted order, so two swapped
	 * strings still compile but store text under the wrong case.
	 */
	public SharedFolderNotificationInfo( 	String newSubject, String newMessage, 
											String modifiedSubject, String modifiedMessage, 
											String deletedSubject, String deletedMessage )
	{
		this.newSubject = newSubject;
		this.newMessage = newMessage;
		
		this.modifiedSubject = modifiedSubject;
		this.modifiedMessage = modifiedMessage;
		
		this.deletedSubject = deletedSubject;
		this.deletedMessage = deletedMessage;
	}
}
