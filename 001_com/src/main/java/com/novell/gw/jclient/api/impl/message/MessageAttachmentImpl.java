package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.IMessageAttachment;
import com.novell.gw.message.MessageAttachment;

/**
 * Extends the attachment wrapper for attachments that carry a message, keeping the native
 * MessageAttachment typed and wrapping its message on demand.
 */
public class MessageAttachmentImpl extends AttachmentImpl implements IMessageAttachment
{
    private final MessageAttachment nativeMessageAttachment;

    public MessageAttachmentImpl(MessageAttachment nativeMessageAttachment)
    {
        super(nativeMessageAttachment);
        this.nativeMessageAttachment = nativeMessageAttachment;
    }

    @Override
    public IMessage getMessage()
    {
        // Builds a new wrapper through APIMessageWrapperManager on every call, so repeated calls
        // return distinct objects; a null native message gives null and an unrecognised type
        // throws IllegalStateException.
        return APIMessageWrapperManager.getMessage(nativeMessageAttachment.getMessage());
    }

    @Override
    public MessageAttachment getNativeMessageAttachment()
    {
        return nativeMessageAttachment;
    }
}
