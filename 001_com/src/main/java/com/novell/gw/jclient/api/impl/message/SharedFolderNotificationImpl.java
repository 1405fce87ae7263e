/*
 * Wraps a native SharedFolderNotification as ISharedFolderNotification. To accept the share, the
 * API parent folder is unwrapped to its native folder and the native notification is asked to
 * accept. The native folder it returns is wrapped back into an IFolder through
 * APIFolderWrapperManager. The folder name, the access-right flags (read, add, edit, delete) and
 * the shared-calendar test are direct pass-throughs.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.ISharedFolderNotification;
import com.novell.gw.message.SharedFolderNotification;

public class SharedFolderNotificationImpl extends MailImpl implements ISharedFolderNotification 
{
    protected SharedFolderNotification sharedFolderNotification;
    /**
     * Casts the inherited mail field back to the notification type, so this field and the
     * inherited one refer to the same object.
     */
    protected SharedFolderNotificationImpl(SharedFolderNotification sharedFolderNotification) 
    {
        super(sharedFolderNotification);
        this.sharedFolderNotification = (SharedFolderNotification)this.mail;
    }
    @APIInternal
    public SharedFolderNotification getNativeSharedFolderNotification()
    {
        return sharedFolderNotification;
    }
    /**
     * parentFolder must be non-null, because getNativeFolder() is called on it before forwarding.
     * description and icon pass through unchanged.
     */
    public IFolder accept(String description, IFolder parentFolder, int icon) 
    {
        return APIFolderWrapperManager.getFolder(sharedFolderNotification.accept(description, parentFolder.getNativeFolder(), icon));
    }
    /**
     * Works like the three-argument form, but also forwards a position string to the native
     * accept.
     */
    public IFolder accept(String description, IFolder parentFolder, int icon, String position) 
    {
        return APIFolderWrapperManager.getFolder(sharedFolderNotification.accept(description, parentFolder.getNativeFolder(), icon, position));
    }
    public String getFolderName()
    {
        return sharedFolderNotification.getFolderName();
    }
    /**
     * Each access right is a separate query; no combined mask is offered at this level.
     */
    public boolean isReadAccess()
    {
        return sharedFolderNotification.isReadAccess();
    }
    public boolean isAddAccess()
    {
        return sharedFolderNotification.isAddAccess();
    }
    public boolean isEditAccess()
    {
        return sharedFolderNotification.isEditAccess();
    }
    public boolean isDeleteAccess()
    {
        return sharedFolderNotification.isDeleteAccess();
    }
    public boolean isSharedCalendarNotification()
    {
        return sharedFolderNotification.isSharedCalendarNotification();
    }
}
