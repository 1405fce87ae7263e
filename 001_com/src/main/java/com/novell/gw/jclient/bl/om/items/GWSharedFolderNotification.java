package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.ISharedFolderNotification;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/**
 * This Class Represents a Shared Folder Notification Object
 * 
 *
 */
public class GWSharedFolderNotification extends AbstractItem {
  
  private ISharedFolderNotification item;
  
  private boolean isSharedCalendarNotification = false;
  private boolean isSharedCalendarNotificationInitialized = false;
  
  
  
  /**
   * The shared folder name is copied from the notification once, at construction.
   */
  public GWSharedFolderNotification(ISharedFolderNotification item) {
    super(item);
    this.item = item;
    
    this.setSharedFolderName(this.item.getFolderName());
  }

  
  /**
   * This method returns <code>grantedRights</code> for this instance.
   * @return String
   */
  public String getTextGrantedRights() {
    
    // Joins the granted rights in the order read, add, edit, delete, separated by ", ". Example:
    // read and edit give READ + ", " + EDIT. No rights give "".
    StringBuilder sb = new StringBuilder();
    
    if (item.isReadAccess()) {
      sb.append(StringResources.READ);
      sb.append(", ");
    }
    if (item.isAddAccess()){
      sb.append(StringResources.ADD);
      sb.append(", ");
    }
    if (item.isEditAccess()){
      sb.append(StringResources.EDIT);
      sb.append(", ");
    }
    if (item.isDeleteAccess()){
      sb.append(StringResources.DELETE);
      sb.append(", ");
    }
    
    // The trailing separator exists only if at least one right was added, so the check avoids a
    // negative delete index.
    if (sb.length() > 0){
      // remove last ", "
      sb.delete(sb.length() - 2, sb.length());
    }
    
    return sb.toString();
  }

  
  /**
   * This method returns the <code>type</code> for this Object.
   * @return String ("SharedFolderNotification")
   */
  public String getType() {
    return "SharedFolderNotification";
  }

  
  public IFolder accept(String msg, AbstractFolder targetFolder, int processingMode, String newName){
    
    // targetFolder must be non-null; the native accept returns the resulting folder.
    return item.accept(msg, targetFolder.getNativeFolder(), processingMode, newName);
    
  }
  
  /**
   * Returns true for shared calendar notifications.
   * Otherwise it is a notification for a shared folder.
   * The value is cached after the first call.
   * @return boolean
   */
  public boolean isSharedCalendarNotification() {
    // The native value is fetched on the first call and cached; later changes on the native item
    // are not seen.
    if (!isSharedCalendarNotificationInitialized) {
      isSharedCalendarNotification = item.isSharedCalendarNotification();
      isSharedCalendarNotificationInitialized = true;
    }
    return isSharedCalendarNotification;
  }
}
