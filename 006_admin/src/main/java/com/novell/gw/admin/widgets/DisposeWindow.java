package com.novell.gw.admin.widgets;

import java.awt.Window;

/**
 * Object used to dispose of an instance of a Window
 * so that the disposal occurs on the AWT event thread.
 */
class DisposeWindow implements Runnable
{
	private Window window;

	/**
	 * Constructor for a Runnable Window disposal instance.
	 */
	DisposeWindow(Window window)
	{
		// run disposes on whichever thread calls it, so post it to the event queue.
		this.window = window;
	}

	/**
	 * Force the window instance to be disposed of on the AWT
	 * event thread.
	 */
	public void run()
	{
		window.dispose();
	}
}
