/*
 * Callback interface that Notify invokes on the Swing event thread.
 */
package com.novell.gw.notification;

import java.util.EventListener;

public interface NotifyListener extends EventListener
{
    public void notification(NotifyEvent ev);
}
