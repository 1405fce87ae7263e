package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.AttachmentDownloadState;
import com.novell.gw.jclient.api.enums.AttachmentType;
import com.novell.gw.message.Attachment;

import java.io.File;
import java.util.Date;

/**
 * Attachments represent an external file attached to a message. To get a list of
 * attachments do
 * <code>
 * IAttachment[] attachments = message.getAttachments();
 * </code> The attachments are identified by an integer between 0 and total attachments (attachments.length - 1).
 * The index is used for selecting an individual attachment when methods asks for an attachmentIndex.
 */
public interface IAttachment {

    /**
     * Gets the attachment's pointer
     *
     */
    public int getPointer();

    /**
     * Tests whether or not this attachment can be imported into a calendar
     */
    boolean canImportAsCalendar();

    /**
     * Gets the date when this attachment was added to message.
     */
    Date getDate();

    /**
     * Gets the display name of the attachment.
     */
    String getDisplayName();

    /**
     * Gets the user type of data this attachment represents. This can be used
     * to select a proper icon for the attachment.
     */
    String getDisplayType();

    /**
     * Gets the filename of the attachment. This provides the file name
     * that was specified by the sender. If no name is associated with the file
     * then a default attachment name is returned.
     */
    String getFileName();

    /**
     * Gets the original filename of the attachment. This provides the file name
     * that was specified by the sender. It does not return any default string.
     */
    String getOriginalFileName();

    /**
     * Gets the unique ID for this attachment.
     */
    int getId();

    /**
     * Gets the size of the attachment in bytes.
     */
    long getSize();

    /**
     * Gets a short human readable display string representing the size of the attachment.
     * Return values will be something similar to 76KB, 3MB, etc.
     */
    String getDisplaySize();

    /**
     * Gets the type of attachment.
     */
    AttachmentType getType();

    /**
     * Saves the attachment content to a file.
     *
     * @return true if the file was saved, false on error
     */
    boolean saveToFile(File file);

    /**
     * Tests if an attachment is a Groupwise system attachment (e.g. source document).
     */
    boolean isSystemAttachment();

    /**
     * Tests if this body attachment is in html format.
     */
    boolean isHTMLMessageBodyText();

    /**
     * Saves an attachment to a file.
     * @param filename the name of the file to save to
     * @return true if saving the file was successful.
     */
    boolean saveToFile(String filename);

    /**
     * Saves an attachment to a file.
     * @param filename the name of the file to save to
     * @param unpack whether to unpack an archive attachment
     * @return true if saving the file was successful.
     */
    boolean saveToFile(String filename, boolean unpack);

    /**
     * Save attachment to a temporary directory.
     * @return filename of saved temporary file, null if error.
     */
    String saveToTempFile();

    /**
     * Releases internal attachment resources
     * that can not be released safely by the garbage collector.
     */
    void dispose();

    /**
     * Gets the attachment's download state.
     */
    AttachmentDownloadState getDownloadState();

    /**
     * Checks the download state of the attachment and if it is unretrieved starts retrieving it from the
     * server.
     */
    boolean checkDownloadStateAndStartRetrieve();

    /** Gets the internal API object represented by this object. */
    @APIInternal
    Attachment getNativeAttachment();

}
