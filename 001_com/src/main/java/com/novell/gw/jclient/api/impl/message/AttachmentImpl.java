/*
 * Adapts a native Attachment to IAttachment by forwarding each call to the one native object given
 * at construction. Most results pass through unchanged; getType and getDownloadState translate
 * native integer codes into AttachmentType and AttachmentDownloadState enums through getEnum.
 * getNativeAttachment hands the engine object back to code that needs it, and
 * MessageAttachmentImpl extends this class for attachments that carry a message.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.enums.AttachmentDownloadState;
import com.novell.gw.jclient.api.enums.AttachmentType;
import com.novell.gw.jclient.api.interfaces.message.IAttachment;
import com.novell.gw.message.Attachment;

import java.io.File;
import java.util.Date;

public class AttachmentImpl implements IAttachment
{
    /**
     * Final and set only in the constructor; nothing checks it for null, so a null argument shows
     * up as NullPointerException on the first forwarded call.
     */
    private final Attachment nativeAttachment;

    public AttachmentImpl(Attachment nativeAttachment) {
        this.nativeAttachment = nativeAttachment;
    }

    @Override
    public int getPointer()
    {
        return nativeAttachment.getPointer();
    }

    @Override
    public boolean canImportAsCalendar()
    {
        return nativeAttachment.canImportAsCalendar();
    }

    @Override
    public Date getDate()
    {
        return nativeAttachment.getDate();
    }

    @Override
    public String getDisplayName()
    {
        return nativeAttachment.getDisplayName();
    }

    @Override
    public String getDisplayType()
    {
        return nativeAttachment.getDisplayType();
    }

    @Override
    public String getFileName()
    {
        return nativeAttachment.getFileName();
    }

    @Override
    public String getOriginalFileName()
    {
        return nativeAttachment.getOriginalFileName();
    }

    @Override
    public int getId()
    {
        return nativeAttachment.getId();
    }

    @Override
    public long getSize()
    {
        return nativeAttachment.getSize();
    }

    @Override
    public String getDisplaySize()
    {
        return nativeAttachment.getDisplaySize();
    }

    @Override
    public AttachmentType getType()
    {
        // Converts the native integer type code to the enum; what an unmatched code yields depends
        // on getEnum.
        return AttachmentType.getEnum(nativeAttachment.getType());
    }

    @Override
    public boolean saveToFile(File localFile)
    {
        // The three save overloads forward to matching native overloads: a File, a path string,
        // and a path with the appendPID flag.
        return nativeAttachment.saveToFile(localFile);
    }

    @Override
    public boolean isSystemAttachment()
    {
        return nativeAttachment.isSystemAttachment();
    }

    @Override
    public boolean isHTMLMessageBodyText()
    {
        return nativeAttachment.isHTMLMessageBodyText();
    }

    @Override
    public boolean saveToFile(String localFile)
    {
        return nativeAttachment.saveToFile(localFile);
    }

    @Override
    public boolean saveToFile(String localFile, boolean appendPID)
    {
        return nativeAttachment.saveToFile(localFile, appendPID);
    }

    @Override
    public String saveToTempFile()
    {
        // Returns whatever the native call returns as the temporary file's name, with no
        // processing here.
        return nativeAttachment.saveToTempFile();
    }

    @Override
    public void dispose()
    {
        // Forwards disposal to the native attachment; the wrapper keeps its reference, so
        // getNativeAttachment still returns the same object afterwards.
        nativeAttachment.dispose();
    }

    @Override
    public AttachmentDownloadState getDownloadState()
    {
        // Same integer-to-enum translation as getType, for the download state.
        return AttachmentDownloadState.getEnum(nativeAttachment.getDownloadState());
    }

    @Override
    public boolean checkDownloadStateAndStartRetrieve()
    {
        return nativeAttachment.checkDownloadStateAndStartRetrieve();
    }

    @Override
    public Attachment getNativeAttachment()
    {
        return nativeAttachment;
    }
}
