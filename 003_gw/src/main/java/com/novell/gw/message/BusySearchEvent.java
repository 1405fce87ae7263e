/*
 * Carries one progress report from a busy search: a status code, which BusySearch matches against
 * MORE_RESULTS_AVAILABLE and BUSY_SEARCH_RESULTS_COMPLETE to choose the listener method, plus
 * completed, failed and still-working counts stored as given.
 */
package com.novell.gw.message;

import java.util.EventObject;

/**
 * Class BusySearchEvent represents the events
 * send by the busy search.
 */

public class BusySearchEvent extends EventObject {
    public final static int MORE_RESULTS_AVAILABLE = 0;
    public final static int BUSY_SEARCH_RESULTS_COMPLETE = 1;
    private int m_Status = BusySearchEvent.MORE_RESULTS_AVAILABLE;
    private int m_Completed = 0;
    private int m_Failed = 0;
    private int m_StillWorking = 0;

    public BusySearchEvent(Object source, int status, int completed,
			   int failed, int stillWorking) {
	super(source);
	m_Status = status;
	m_Completed = completed;
	m_Failed = failed;
	m_StillWorking = stillWorking;
    }

    public int getStatus() {
	return m_Status;
    }

    public int getCompleted() {
	return m_Completed;
    }

    public int getFailed() {
	return m_Failed;
    }

    public int getStillWorking() {
	return m_StillWorking;
    }
}
