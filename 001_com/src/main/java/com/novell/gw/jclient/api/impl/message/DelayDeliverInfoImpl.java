/*
 * Read-only wrapper over a native Message.DelayDeliverInfo that exposes its days, hours and
 * minutes, plus the native object for internal code.
 */
package com.novell.gw.jclient.api.impl.message;

import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.interfaces.message.IDelayDeliverInfo;
import com.novell.gw.message.Message;

public class DelayDeliverInfoImpl implements IDelayDeliverInfo
{
    protected Message.DelayDeliverInfo delayDeliverInfo;

    protected DelayDeliverInfoImpl(Message.DelayDeliverInfo nativeDelayDeliverInfo)
    {
        // No null check; APIMessageWrapperManager builds this only from a non-null native info.
        this.delayDeliverInfo = nativeDelayDeliverInfo;
    }

    @APIInternal
    public Message.DelayDeliverInfo getNativeDelayDeliverInfo()
    {
        return this.delayDeliverInfo;
    }

    public int getDays()
    {
        return delayDeliverInfo.getDays();
    }

    public int getHours()
    {
        return delayDeliverInfo.getHours();
    }

    public int getMinutes()
    {
        return delayDeliverInfo.getMinutes();
    }
}
