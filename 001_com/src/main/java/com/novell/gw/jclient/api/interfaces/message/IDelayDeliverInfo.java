package com.novell.gw.jclient.api.interfaces.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.message.Message;

/**
 * The delay parameters for delivering a message.
 */
public interface IDelayDeliverInfo {

    /**
     * Gets the internal API object represented by this object.
     */
    @APIInternal
    Message.DelayDeliverInfo getNativeDelayDeliverInfo();

    /**
     * Gets the number of days of the delay.
     */
    int getDays();

    /**
     * Gets the hours as part of the delay
     */
    int getHours();

    /**
     * Gets the minutes relative to getDays() and getHours().
     */
    int getMinutes();

}
