package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

/**
 * The API utils class will contain helper utilities
 * 
 * 
 */
public interface IAPIUtils {

	/**
	 * Parses the parameters from a standard command line.
	 * 
	 * @param args Command line parameters.
	 * @return Login parameters object.
	 */
	LoginParameters parseCommandLine(final String[] args);

	/**
	 * Searches the folders for a folder of a given name.
	 * 
	 * @param folders Collection of folders to search.
	 * @param name Name of the folder to search for.
	 * @return Folder of a given name; null if not found.
	 */
	IFolder findFolder(IFolder[] folders, String name);

	/**
	 * Searches the folders for a folder of a given index.
	 * 
	 * @param folders a folder list containing the folders to search
	 * @param index the index of the folder to return
	 * @return Folder at the given index
	 */
	IFolder findFolder(final IFolder[] folders, final int index);

	/**
	 * Returns the full address - "Full Name <email address>" where the full
	 * name and e-mail address are retrieved from the item.
	 * 
	 * @param addrObj Object that contains the address information.
	 * @return a full email address of the following format -
	 *         "Full Name <email address>".
	 */
	String getFullAddress(IAddressable addrObj);

	/**
	 * Returns the union of categories from a list of items.
	 * 
	 * @param items Array of items.
	 * @return a union of the categories in the list.
	 */
	ICategoryList getCategories(IItem[] items);
}
