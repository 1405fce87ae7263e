package com.novell.gw.jclient.application.startup;

import com.novell.gw.jclient.application.GWClient;

import java.util.LinkedList;
import java.util.Queue;

/**
 * The ComposeMailDispatcher accepts events related to new message opening and operates in one of two modes: event can be
 * proceeded immediately or gets in a queue for later processing
 *
 */
public final class ComposeMailDispatcher {
    private static Queue<ComposeMailEvent> eventQueue = new LinkedList<ComposeMailEvent>();

    /**
     * Tries to handle the specified event.
     * 
     * @param event Event to handle
     * @return true in case event is handled
     */
    private static boolean handleEvent(ComposeMailEvent event) {
        boolean result = false;
        // Before the client is running nothing is handled and false is returned, so dispatchEvent
        // queues the event. Other event subtypes also return false.
        if (GWClient.isGwClientRunning()) {
            if (event instanceof OpenMailEvent) {
                GWClient.openEmlFile(((OpenMailEvent) event).getFileToOpen());
                result = true;
            } else if (event instanceof MailToEvent) {
                GWClient.composeMail(((MailToEvent) event).getMailToOptions());
                result = true;
            }
        }
        return result;
    }

    /**
     * The method lets the dispatcher know about new event. If possible it handles event right away and for the rest of
     * events - queues them.
     * 
     * @param event Event to handle
     */
    public static void dispatchEvent(ComposeMailEvent event) {
        if (!handleEvent(event)) {
            eventQueue.add(event);
        }
    }

    /**
     * Dispatch all queued events
     */
    public static void dispatchRemainedEvents() {
        // Replays queued events in arrival order without checking whether the client is running.
        // Events that are neither OpenMailEvent nor MailToEvent are dropped here.
        while (eventQueue.size() > 0) {
            ComposeMailEvent event = eventQueue.poll();
            if (event instanceof OpenMailEvent) {
                GWClient.openEmlFile(((OpenMailEvent) event).getFileToOpen());
            } else if (event instanceof MailToEvent) {
                GWClient.composeMail(((MailToEvent) event).getMailToOptions());
            }
        }
    }
}
