package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.message.Mail;

/**
 * Mail represents a plain text and HTML message with or without attachments.
 */
public interface IMail extends IMessage {

    /** Gets the internal API object represented by this object. */
    @APIInternal
    Mail getNativeMail();

}
