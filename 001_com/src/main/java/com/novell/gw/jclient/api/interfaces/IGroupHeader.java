package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.GroupHeader;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

/**
 * An item that heads a group in an item list. getValue returns the header text for a field ID,
 * resolved against the given folder.
 */
public interface IGroupHeader extends IItem {

	/**
	 * Gets the group header internal representation
	 * 
	 * @return The native group header.
	 */
	@APIInternal
	GroupHeader getNativeGroupHeader();
    
	/**
     * Returns the value of the group header associated with the parampassed in entry ID.
     * @param fieldId Entry ID of a group header.
     * @param folder Folder associated with fieldId given in parameter.
     * @return Value of the group header given entry ID.
     */
	String getValue(int fieldId, IFolder folder);

}
