package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.message.SharedFolderNotification;

/**
 * SharedFolderNotification represents a GroupWise shared folder notification
 */
public interface ISharedFolderNotification extends IMail {
    
    /** Gets the internal API object represented by this object. */
    @APIInternal
    SharedFolderNotification getNativeSharedFolderNotification();

    /** Accepts the folder share and returns the new folder
     * @param folderName the new name of the folder
     * @param parent the parent IFolder to create this folder in
     * @param accessRights the shared folder access rights */
    IFolder accept(String folderName, IFolder parent, int accessRights);

    /** Accepts the folder share and returns the new folder
     * @param folderName the new name of the folder
     * @param parent the parent IFolder to create this folder in
     * @param accessRights the shared folder access rights
     * @param key optional key */
    IFolder accept(String folderName, IFolder parent, int accessRights, String key);

    /** Gets the folder name to be used for accepting */
    String getFolderName();

    /** Does it grant read access to the folder? */
    boolean isReadAccess();

    /** Does it grant add access to the folder? */
    boolean isAddAccess();

    /** Does it grant edit access to the folder? */
    boolean isEditAccess();

    /** Does it grant delete access to the folder? */
    boolean isDeleteAccess();

    /** Does it represent a Shared Calendar Folder? */
    boolean isSharedCalendarNotification();

}
