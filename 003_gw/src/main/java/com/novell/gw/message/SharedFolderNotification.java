package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

/** The SharedFolderNotification message class encapsulates shared folders.
 * The notifying user shares the folder and the receiving user
 * is notified of the shared folder.
 */
public class SharedFolderNotification extends Mail {

    /** Native call to accept the message. */
    private native int accept(int pItem, String displayName, int pFolder, int bitmask, String uniqueID);
    
    /**
     * No engine item is created here. Instances for real notifications come from the
     * package-private constructor.
     */
    public SharedFolderNotification() {}
    
    /** Package private constructor to be called by Item.createItem
     * to make a SharedFolderNotification from an existing engine item.
     * @param pItem C memory pointer to the Message in the engine.
     */
    SharedFolderNotification(int pItem) {
        super(pItem);
    }

    /** Accept a shared folder to be added as a sub-folder of the given parent folder.
     * @param displayName The name of the new folder.
     * @param parentFolder The parent folder for the new folder.
     * @param bitmask Flags specifying those access rights and creation of sub-folders.
     * @return The folder that has been created (represented by this notification), or null.
     */
    public Folder accept(String displayName, Folder parentFolder, int bitmask) {
        // This passes an empty unique id to the engine.
        return accept(displayName, parentFolder, bitmask, "");
    }
    
    /** Accept a shared folder to be added as a sub-folder of the given parent folder.
     * @param displayName The name of the new folder.
     * @param parentFolder The parent folder for the new folder.
     * @param bitmask Flags specifying those access rights and creation of sub-folders.
     * @param uniqueId The unique id passed to the engine for the new folder.
     * @return The folder that has been created (represented by this notification), or null.
     */
    public Folder accept(String displayName, Folder parentFolder, int bitmask, String uniqueId) {
        Folder folder = null;
        // parentFolder must not be null, because getPointer is called on it before the native
        // call.
        int pFolder = accept(pGWItem, displayName, parentFolder.getPointer(), bitmask, uniqueId);
        // A pointer of 0 means the accept failed, so the method returns null. Otherwise the Folder
        // is obtained through DataStore.getFolder rather than constructed here.
        if (pFolder != 0) {
            folder = DataStore.getFolder(pFolder);
        }
        return folder;
    }

    public String getFolderName() {
        // The shared folder's name is stored as the notification's object name.
        return super.getObjectName();
    }

    /** Determine if read access has been granted to this user.
     * @return True if read access has been granted.
     */
    @Override
    public boolean isReadAccess() {
        // This defers to the inherited check unchanged.
        return super.isReadAccess();
    }
    /** Determine if add access has been granted to this user.
     * @return True if add access has been granted.
     */
    public boolean isAddAccess() {
        // Add access is reported through the inherited create-access flag.
        return super.isCreateAccess();
    }
    /** Determine if edit access has been granted to this user.
     * @return True if edit access has been granted.
     */
    public boolean isEditAccess() {
        // Edit access is reported through the inherited write-access flag.
        return super.isWriteAccess();
    }
    /** Determine if delete access has been granted to this user.
     * @return True if delete access has been granted.
     */
    @Override
    public boolean isDeleteAccess() {
        // This defers to the inherited check unchanged.
        return super.isDeleteAccess();
    }
    
    /** Determine if this SharedFolderNotification is a shared calendar notification.
     * @return True if this is a shared calendar notification.
     */
    public boolean isSharedCalendarNotification() {
        // This calls the inherited native variant with this item's pointer.
        return super.isSharedCalendarNotification(pGWItem);
    }
}
