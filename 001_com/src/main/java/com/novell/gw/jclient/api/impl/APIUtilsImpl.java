/*
 * Gives API callers the engine's static utility functions through wrapper types. Each method
 * unwraps its IFolder, IItem or IAddressable arguments to engine objects, calls the matching
 * static engine method, and wraps the result again. One instance is created lazily by getInstance
 * and shared after that.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.ab.Contact;
import com.novell.gw.engine.Engine;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.IAPIUtils;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

/**
 * This class implements the IAPIUtils interface that serves as the entry point
 * to the utility functions exposed by the API layer.
 */
public class APIUtilsImpl implements IAPIUtils
{
	private static APIUtilsImpl apiUtilsImpl;

	public static APIUtilsImpl getInstance()
	{
		if (apiUtilsImpl == null) {
			apiUtilsImpl = new APIUtilsImpl();
		}

		return apiUtilsImpl;
	}

	public LoginParameters parseCommandLine(String[] args)
	{
		return Engine.parseCommandLine(args);
	}

	public IFolder findFolder(IFolder[] folders, int folderCode)
	{
		// The wrapper array is turned into an engine Folder array and searched by the engine, and
		// the Folder found is wrapped back into an IFolder.
		return APIFolderWrapperManager.getFolder(
				Folder.findFolder(APIFolderWrapperManager.getNativeFolderArray(folders), folderCode));
	}

	public IFolder findFolder(IFolder[] folders, String name)
	{
		return APIFolderWrapperManager.getFolder(
				Folder.findFolder(APIFolderWrapperManager.getNativeFolderArray(folders), name));
	}

	public String getFullAddress(IAddressable addressable)
	{
		return Contact.getFullAddress(addressable.getNativeAddressable());
	}

	public ICategoryList getCategories(IItem[] items)
	{
		// A null items array reaches the engine as null, and null elements become null entries
		// with a logged warning; a null category list from the engine comes back as null.
		return APIWrapperManager.getCategoryList(ItemList.getCategories(APIWrapperManager.getNativeItemArray(items)));
	}
}
