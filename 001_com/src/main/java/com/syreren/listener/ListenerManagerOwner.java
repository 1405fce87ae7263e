/*
 * Lets an object expose the ListenerManager it uses.
 */
package com.syreren.listener;

public interface ListenerManagerOwner {
    public ListenerManager getListenerManager();
}
