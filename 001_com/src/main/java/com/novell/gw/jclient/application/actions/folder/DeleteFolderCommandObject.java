package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/**
 * FolderAction data container object for a deleted folder
 */
public class DeleteFolderCommandObject
{

	/**
	 * Set once in the constructor and never changed; the getter returns it as given, including
	 * null.
	 */
	private AbstractFolder deletedFolder;
	
	/**
	 * Constructor
	 * @param theDeletedFolder
	 */
	public DeleteFolderCommandObject(AbstractFolder theDeletedFolder)
	{
		deletedFolder = theDeletedFolder;
	}
	
	public AbstractFolder getDeletedFolder()
	{
		return deletedFolder;
	}
	
}
