package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/**
 * FolderAction data container object for a created folder
 */
public class CreateFolderCommandObject
{

	/**
	 * All three values are fixed in the constructor and are only read through the getters.
	 */
	private AbstractFolder parentFolder;
	private AbstractFolder newFolder;
	private int position;
	
	/**
	 * Constructor
	 * @param theParentFolder
	 * @param theNewFolder
	 * @param thePosition
	 */
	public CreateFolderCommandObject(AbstractFolder theParentFolder, AbstractFolder theNewFolder, int thePosition)
	{
		// Values are stored as given, without null checks.
		parentFolder = theParentFolder;
		newFolder = theNewFolder;
		position = thePosition;
	}
	
	public AbstractFolder getParentFolder()
	{
		return parentFolder;
	}
	
	public AbstractFolder getNewFolder()
	{
		return newFolder;
	}
	
	public int getPosition()
	{
		return position;
	}
	
	
}
