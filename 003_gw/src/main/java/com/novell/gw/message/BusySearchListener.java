package com.novell.gw.message;

import java.util.EventListener;

/**
 * Receives progress notifications from a BusySearch.
 */
public interface BusySearchListener extends EventListener {
    /**
     * BusySearch calls both methods on the Swing event thread.
     */
    public void moreBusySearchResultsAvailable(BusySearchEvent ev);
    public void busySearchResultsComplete(BusySearchEvent ev);
}
