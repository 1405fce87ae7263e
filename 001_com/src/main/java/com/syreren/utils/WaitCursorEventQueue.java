package com.syreren.utils;

import java.awt.AWTEvent;
import java.awt.EventQueue;

import org.apache.log4j.Logger;

/**
 * The <code>WaitCursorEventQueue</code> class is an event queue that, after shutdown, logs
 * exceptions thrown while dispatching events instead of propagating them.
 */
public class WaitCursorEventQueue extends EventQueue {

	private static Logger logger = Logger.getLogger(WaitCursorEventQueue.class);

	private boolean shutdowning = false;

	/**
	 * The <code>WaitCursorEventQueue</code> default constructor.
	 */
	public WaitCursorEventQueue() {
		super();
	}

	/**
	 * The method redeclared method dispatchEvent of super class.
	 * 
	 * @param event
	 *            EventObject of dispatching event.
	 */
	protected void dispatchEvent(AWTEvent event) {
		// Before shutdown, dispatch exceptions propagate normally.
		if (!shutdowning) {
			super.dispatchEvent(event);
		} else {

			try {
				// After shutdown they are logged and swallowed so teardown continues.
				super.dispatchEvent(event);
			} catch (Throwable e) {
				logger.error(e, e);
			}
		}
	}

	public void shutdown() {
		shutdowning = true;
	}
}
