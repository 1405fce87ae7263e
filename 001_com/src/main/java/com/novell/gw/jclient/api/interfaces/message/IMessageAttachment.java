package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.message.MessageAttachment;

/**
 * A message attached to another message.
 */
public interface IMessageAttachment extends IAttachment {

    /**
     * Gets the message this attachment represents.
     */
    public IMessage getMessage();

    /** Gets the internal API object represented by this object. */
    @APIInternal
    public MessageAttachment getNativeMessageAttachment();
}
