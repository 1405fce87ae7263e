package com.novell.gw.message;

import com.novell.gw.engine.EngineUtils;

import java.io.File;
import java.util.Date;

/**
 * Attachment class models attachments to Messages
 */
public class Attachment {
  /**
   * This is static so that createAttachment can pick a subclass before any instance exists.
   */
  static private native int getType(int pGWAttachment);

  /**
   * Attachment Type constant:
   * Attachment Type indicates no type
   */
  public static final int ATTACHED_TYPE_NONE              = 0;
  /**
   * Attachment Type constant: Attachment Type indicates a file attachment
   */
  public static final int ATTACHED_TYPE_FILE              = 1;
  /**
   * Attachment Type constant: Attachment Type indicates a message body
   */
  public static final int ATTACHED_TYPE_MESSAGE_BODY     = 2;
  /**
   * Attachment Type constant: Attachment Type indicates an ole attachment
   */
  public static final int ATTACHED_TYPE_OLE               = 3;
  /**
   * Attachment Type constant: Attachment Type indicates an attachment
   * that is a message
   */
  public static final int ATTACHED_TYPE_MESSAGE           = 4;
  /**
   * Attachment Type constant: Attachment Type indicates that the attachment
   * is a Document
   */
  public static final int ATTACHED_TYPE_DOCUMENT          = 5;
  /**
   * Attachment Type constant: Attachment Type indicates that the attachment
   * is embedded
   */
  public static final int ATTACHED_TYPE_MIME_EMBEDDED     = 6;

  static private native int getDownloadState(int pGWAttachment);
  static private native boolean checkDownloadStateAndStartRetrieve(int pGWAttachment);

  /**
   * Factory for native attachment handles. Only ATTACHED_TYPE_MESSAGE yields a MessageAttachment;
   * every other value, unknown ones included, yields a plain Attachment. The new object still
   * starts at ATTACHED_TYPE_NONE, so its first getType() asks native again.
   */
  static Attachment createAttachment(int pGWAttachment) {
    switch (getType(pGWAttachment))
    {
      case ATTACHED_TYPE_MESSAGE:
        return new MessageAttachment(pGWAttachment);

      default:
        return new Attachment(pGWAttachment);
    }
  }

  /**
   * Attachment state constant: Attachment state indicates that the attachment
   * is downloaded to the file reference by getFileName()
   */
  public static final int DOWNLOAD_STATE_DOWNLOADED              		= 0;

  /**
   * Attachment state constant: Attachment state indicates that the attachment
   * is not downloaded or queued for download
   */
  public static final int DOWNLOAD_STATE_NOT_DOWNLOADED          		= 1;

  /**
   * Attachment state constant: Attachment state indicates that the attachment
   * is queued for download
   */
  public static final int DOWNLOAD_STATE_QUEUED_FOR_DOWNLOAD		   = 2;

  private native void dispose(int pGWAttachment);
  private native boolean canImportAsCalendar(int pGWAttachment);
  private native long getDate(int pGWAttachment);
  private native String getDisplayName(int pGWAttachment);
  private native String getDisplayType(int pGWAttachment);
  private native String getDisplaySize(int pGWAttachment);
  private native String getFileName(int pGWAttachment);
  private native String getOriginalFileName(int pGWAttachment);
  private native int getId(int pGWAttachment);
  private native int getSize(int pGWAttachment);
  private native boolean isRealAttachment(int pGWAttachment);
  private native boolean isSystemAttachment(int pGWAttachment);
  private native boolean isHTMLMessageBodyText(int pGWAttachment);
  private native boolean saveToFile(int pGWAttachment,
				    String filePath,
				    boolean canOverwrite);
  private native String saveToTempFile(int pGWAttachment);

  /**
   * Native handle. It becomes 0 once dispose() has run.
   */
  private int pAttachment;
  /**
   * The fields below are lazily filled caches. Each initial value marks the field as not yet
   * fetched.
   */
  private int type = ATTACHED_TYPE_NONE;
  private int drn = 0;
  private long size = -1L;
  private String displayName;
  private Boolean realAttachment;
  private Boolean systemAttachment;
  private Boolean bodyTextisHTML;

  /**
   * Constructor necessary to access the protected constructor for the
   * Attachment class. This method can be called from other classes
   * in the engine
   * @param pGWAtt this is a pointer to a Attachment objects in the C layer
   */
  protected Attachment(int pGWAtt) {
    pAttachment = pGWAtt;
  }

  /**
   * Returns 0 after dispose().
   */
  public int getPointer() {
    return pAttachment;
  }

  /**
   * Return true if this attachment can be imported as a calendar
   * @return true if he attachment can be imported as a calendar
   */
  public boolean canImportAsCalendar() {
    return canImportAsCalendar(pAttachment);
  }

  /**
   * Return the date of this attachment
   * @return the date of this attachment
   */
  public Date getDate() {
    return EngineUtils.flaimTimeToDate(getDate(pAttachment));
  }

  /**
   * Return the name of this attachment but the way it is displayed
   * to the user on the email client
   * @return the name of this attachment
   */
  public String getDisplayName() {
    // A null from native is not cached, so the native call repeats on the next request.
    if (displayName == null) {
      displayName = getDisplayName(pAttachment);
    }
    return displayName;
  }

  /**
   * return the display type string
   * @return String. A human readable string
   */
  public String getDisplayType() {
    return getDisplayType(pAttachment);
  }

  /**
   * Return the display size string
   * @return String. A human readable string.
   */
  public String getDisplaySize() {
    return getDisplaySize(pAttachment);
  }

  /**
   * Return the path of the file that contains the attachment.
   * @return The path of the file that contains the attachment.
   */
  public String getFileName() {
    return getFileName(pAttachment);
  }

  /**
   * Get the original source file name, i.e. the file that was attached
   * to the original message.
   * @return  The original file name.
   */
  public String getOriginalFileName() {
    return getOriginalFileName(pAttachment);
  }

  /**
   * Return the guid / drn for this attachment
   * @return the guid / drn for this attachment
   */
  public int getId() {
    // 0 marks the id as not fetched, so an attachment whose id really is 0 is queried on every
    // call.
    if (drn == 0) {
      drn =  getId(pAttachment);
    }
    return drn;
  }

  /**
   * Return the size in bytes of this attachment
   * @return the size in bytes of this attachment
   */
  public long getSize() {
    // -1 marks the size as not fetched. The native int is widened to long.
    if (size == -1L) {
      size = getSize(pAttachment);
    }
    return size;
  }

  /**
   * Return the type of this attachment
   * @return the type of this attachment
   */
  public int getType() {
    // ATTACHED_TYPE_NONE also serves as the not-fetched marker, so a native answer of NONE is
    // never cached.
    if (type == ATTACHED_TYPE_NONE) {
      type = getType(pAttachment);
    }
    return type;
  }

  /**
   * Save the contents of the attachment to a file
   * The file will be overwritten.
   * @param f the file to save the attachment to
   * @return true if the attachment was successfully written
   */
  public boolean saveToFile (File f) {
    // Always overwrites an existing file, by way of saveToFile(String). A null File throws
    // NullPointerException.
    return saveToFile(f.getPath());
  }

  /**
   * isRealAttachment()
   * @return boolean
   */
  public boolean isRealAttachment() {
    // Null means native has not been asked yet. After the first call the answer is kept for the
    // life of the object.
    if (realAttachment == null) {
      realAttachment =  new Boolean(isRealAttachment(pAttachment));
    }
    return realAttachment.booleanValue();
  }

  /**
   * isSystemAttachment()
   * @return boolean
   */
  public boolean isSystemAttachment() {
    if (systemAttachment == null) {
      systemAttachment =  new Boolean(isSystemAttachment(pAttachment));
    }
    return systemAttachment.booleanValue();
  }

  /**
   * isHTMLMesageBodyText() - verify if the attachment is HTML content
   * @return boolean - true if the attachment's content is of type HTML
   */
  public boolean isHTMLMessageBodyText() {
    if (bodyTextisHTML == null) {
      bodyTextisHTML = new Boolean(isHTMLMessageBodyText(pAttachment));
    }
   return bodyTextisHTML.booleanValue();
  }

  /**
   * Save the contents of the attachment to a file
   * The file will be overwritten.
   * @param filePath the file to save the attachment to
   * @return true if the attachment was successfully written
   */
  public boolean saveToFile(String filePath) {
    // Overwriting defaults to true.
    return saveToFile(filePath, true);
  }

  public boolean saveToFile(String filePath, boolean canOverwrite) {
    return saveToFile(pAttachment, filePath, canOverwrite);
  }

  /**
   * Save the contents of the attachment to a temporary file
   * @return String a string value containing the fully qualified name and
   * path for the file that contains the attachment
   */
  public String saveToTempFile() {
    return saveToTempFile(pAttachment);
  }


  /**
   * Explicitly release resources used by this Attachment object
   */
  public void dispose() {
    // Zeroing the handle turns any second dispose(), including the one from finalize(), into a
    // no-op.
    if (pAttachment != 0) {
      dispose(pAttachment);
      pAttachment = 0;
    }
  }


  /**
   * getDownloadState() - Returns the download state for the attachment.
   * Valid states : DOWNLOAD_STATE_DOWNLOADED, DOWNLOAD_STATE_NOT_DOWNLOADED,
   * DOWNLOAD_STATE_QUEUED_FOR_DOWNLOAD.
   * @return int
   */
  public int getDownloadState() {
    // Not cached, because the state moves from queued to downloaded while a retrieval runs.
    return getDownloadState(pAttachment);
  }


  /**
   * checkDownloadStateAndStartRetrieve() - If the attachment has not yet been
   * retrieved from the server start retrieval of the attachment.
   * The client must monitor the attachment download state to determine when
   * the attachment is available.
   * @return boolean - true if the state was checked, false if the state could
   * not be checked.
   */
  public boolean checkDownloadStateAndStartRetrieve() {
    return checkDownloadStateAndStartRetrieve(pAttachment);
  }



  /**
   * Calls dispose() to clean up any resources used by this object
   */
  protected void finalize() throws Throwable {
    // Releases the native handle if the caller never called dispose().
    dispose();
    super.finalize();
  }
}
