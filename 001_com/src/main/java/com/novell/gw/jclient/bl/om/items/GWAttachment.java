package com.novell.gw.jclient.bl.om.items;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.jclient.api.enums.AttachmentDownloadState;
import com.novell.gw.jclient.api.interfaces.message.IAttachment;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.IMessageAttachment;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import org.apache.log4j.Logger;

/**
 * This Class Represents an Attachment of an item
 *
 */
public class GWAttachment implements IdentifiedObject, Serializable {

	/**
	 * Attachment of an item, built either from a native IAttachment or from just an id and a name.
	 * In the second case nativeAttachment stays null, and the null-guarded methods fall back to
	 * defaults.
	 */
	private static Logger logger = Logger.getLogger(GWAttachment.class);
  
  private String id;
  private String name;
  private String fileName;
  private String category;
  private AbstractItem gwItem;
  private String library;
  private String document;
  private String version;
  private long size;
  
  private IAttachment nativeAttachment;
  /**
   * Not a local file until set; the path starts empty.
   */
  boolean localFile = false;
  String localFilePath = "";
  
  /**
   * Viewing is disallowed until setAllowedToView(true) is called.
   */
  private boolean isAllowedToView = false;

  /**
   * This Constructor creates a new <code>GWAttachment</code> instance from the native
   * <code>IAttachment</code> instance <code>item</code>.
   * @param item
   */
  public GWAttachment(IAttachment item) {
    // item must be non-null. Id, file name, display name and size are copied once here; later
    // changes on the native attachment are not reflected in these fields.
    nativeAttachment = item;       
    id = String.valueOf(nativeAttachment.getId());
    fileName = nativeAttachment.getFileName();
    name = nativeAttachment.getDisplayName();
    size = nativeAttachment.getSize();    
  }
  
  /**
   * This constructor creates a new instance with the specified <code>id</code> and 
   * <code>name</code>.
   * @param id
   * @param name
   */
  public GWAttachment(String id, String name) {
    // No native attachment here, so fileName, size and the native-backed getters keep their
    // defaults.
    this.id = id;
    this.name = name;
  }


  /**
   * This method returns the <code>id</code> of the native object
   * For this GWAttachmentInstance.
   * @return String id
   */
  public String getID() {
    return id;
  }

  
  /**
   * This method sets the <code>id</code> for this instance.
   * @param id
   */
  public void setId(String id) {
    this.id = id;
  }

  
  /**
   * This method returns the <code>name</code> for this GWAttachment.
   * @return String name
   */
  public String getName() {
    return name;
  }

  
  /**
   * This method sets the <code>name</code> for this instance.
   * @param name the  name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  public String toString() {
    // Falls back to the file name when no display name is set; both may be null.
    if (name != null)
      return name;
    else
      return fileName;
  }

  
  /**
   * This method returns the <code>gwItem</code> for this instance
   * @return  AbstractItem gwItem
   */
  public AbstractItem getGwItem() {
    return gwItem;
  }

  
  /**
   * This method sets the <code>gwItem</code> for this GWAttachment
   * @param gwItem item to set
   */
  public void setGwItem(AbstractItem gwItem) {
    this.gwItem = gwItem;
  }

  
  /**
   * This method returns the fileName for this instance.
   * @return String fileName
   */
  public String getFileName() {
    return fileName;
  }

  
  /**
   * This method sets the <code>fileName</code> for this instance.
   * @param fileName name of the resource
   */
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
  
  /**
   * This method returns the <code>category</code> for this instance
   * @return String category
   */
  public String getCategory() {
    return category;
  }
  
  
  /**
   * This method sets the category for this instance
   * @param category category to set
   */
  public void setCategory(String category) {
    this.category = category;
  }
  
  /**
   * This method returns the <code>library</code> for this instance.
   * @return String library
   * 
   */
  public String getLibrary() {
    return library;
  }
  
  /**
   * This method sets the <code>library</code> id for this instance
   * @param library
   */
  public void setLibrary(String library) {
    this.library = library;
  }
  
  /**
   * This method returns the <code>document</code> id for this instance
   * @return String document
   */
  public String getDocument() {
    return document;
  }
  
  /**
   * This method sets the <code>document</code> id for this instanz.
   * @param document
   */
  public void setDocument(String document) {
    this.document = document;
  }
  
  /**
   * This method returns the <code>version</code> for this instance.
   * @return String version
   */
  public String getVersion() {
    return version;
  }
  
  /**
   * This method sets the <code>version</code> for this instance.
   * @param version
   */
  public void setVersion(String version) {
    this.version = version;
  }

  public long getSize() {
    return size;
  }

  public void setSize(long size) {
    this.size = size;
  }

  /**
   * Needs a native attachment; an instance from the id and name constructor throws
   * NullPointerException here.
   */
  public String saveToTempFile() {
    return nativeAttachment.saveToTempFile();
  }
  
  public IAttachment getNativeAttachment() {
    return nativeAttachment;
  }
  
  public boolean isLocalFile() {
    return localFile;
  }

  public void setLocalFile(boolean localFile) {
    this.localFile = localFile;
  }

  public String getLocalFilePath() {
    return localFilePath;
  }

  public void setLocalFilePath(String localFilePath) {
    this.localFilePath = localFilePath;
  }
  
  /**
   * False when there is no native attachment.
   */
  public boolean isHTMLMessageBody() {
    return nativeAttachment != null 
    && nativeAttachment.isHTMLMessageBodyText();
  }

  public boolean isSystemAttachment() {
    return nativeAttachment != null 
    && nativeAttachment.isSystemAttachment();
  }
  
  public boolean canImportAsCalendar() {
    return nativeAttachment != null 
    && nativeAttachment.canImportAsCalendar();
  }
  
  public boolean equals(Object obj) {
    if(!(obj instanceof GWAttachment)) {
      return false;
    }
    
    GWAttachment tmp = (GWAttachment)obj;
    // Equality looks only at id, name and fileName; nulls compare equal to nulls. Other fields are
    // ignored.
    return Objects.equals(id, tmp.id) && Objects.equals(name, tmp.name) && Objects.equals(fileName, tmp.fileName);
  }
  
  public int hashCode() {
    return Objects.hash(id, name, fileName);
  }
  
  public boolean isMessageAttachment() {
    return nativeAttachment instanceof IMessageAttachment;
  }
  
  public Date getModified() {
    // Without a native attachment each call returns the current time.
    if (nativeAttachment ==null)
      return new Date();
    else
      return nativeAttachment.getDate();
  }
  
  /**
   * This method returns the item enclosed in this GWAttachment, if it is a message attachment.
   * @return AbstractItem
   */
  public AbstractItem getEnclosedItem(String session) {
    
    // Returns null for non-message attachments and when the lookup fails. A GWCommandException is
    // logged, not rethrown.
    AbstractItem ret = null;
    if(nativeAttachment instanceof IMessageAttachment) {
      IMessageAttachment msg = (IMessageAttachment)nativeAttachment;
      IMessage nativeMessage = msg.getMessage();
      try {
        ret = GWCommandManager.getInstance(session).getGWItem(nativeMessage);
      } catch (GWCommandException e) {
        logger.error(e);
        logger.debug(e, e);
      }
    }
    
    return ret;
  }

  public AttachmentDownloadState getDownloadState() {
    // Without a native attachment the attachment counts as downloaded.
    AttachmentDownloadState ret = AttachmentDownloadState.DOWNLOADED;
    if (nativeAttachment != null)
      ret = nativeAttachment.getDownloadState();
    return ret; 
  }

  /**
   * This method sets whether the attachment is allowed to be viewed.
   * @param isAllowedToView whether an attachment may be viewed
   */
  public void setAllowedToView(boolean isAllowedToView) {
    this.isAllowedToView = isAllowedToView;
  }

  /**
   * This method returns whether the attachment is allowed to be viewed.
   * @return whether an attachment may be viewed
   */
  public boolean isAllowedToView() {
    return isAllowedToView;
  }

}
