/*
 * Wraps a native Message.SuggestedBody. The text passes through unchanged, and the native integer
 * format code is translated into the MessageSuggestedBodyFormat enum.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.MessageSuggestedBodyFormat;
import com.novell.gw.jclient.api.interfaces.message.ISuggestedBody;
import com.novell.gw.message.Message;

public class SuggestedBodyImpl implements ISuggestedBody
{
    protected Message.SuggestedBody suggestedBody;
    protected SuggestedBodyImpl(Message.SuggestedBody suggestedBody)
    {
        this.suggestedBody = suggestedBody;
    }
    @APIInternal
    public Message.SuggestedBody getNativeSuggestedBody()
    {
        return suggestedBody;
    }
    public String getText()
    {
        return suggestedBody.getText();
    }
    /**
     * MessageSuggestedBodyFormat.getEnum maps the integer code to the enum, and the lookup is
     * repeated on every call.
     */
    public MessageSuggestedBodyFormat getFormat()
    {
        int format = suggestedBody.getFormat();
        return MessageSuggestedBodyFormat.getEnum(format);
    }
}
