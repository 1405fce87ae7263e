package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.MessageSuggestedBodyFormat;
import com.novell.gw.message.Message;

/**
 * Represents a suggested body for the item.
 */
public interface ISuggestedBody {
    
    /** Gets the internal API object represented by this object. */    
    @APIInternal
    Message.SuggestedBody getNativeSuggestedBody();    
    
    /**
     * Gets the suggested body in the format given by getFormat()
     */
    String getText();

    /**
     * Gets the suggested body format
     */
    MessageSuggestedBodyFormat getFormat();
    
}
