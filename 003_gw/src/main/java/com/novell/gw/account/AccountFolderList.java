package com.novell.gw.account;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

public class AccountFolderList {
	static {
		// initIds runs once when the class loads, before any instance calls native code.
		initIds();
	}
	
	private static native void initIds();
	
	private native String getFolderName(int pList, int i);
	private native String getFolderShortName(int pList, int i);
	private native int getNumFolders(int pList);
	private native int getSize(int pList, int i);
	private native boolean isPostingAllowed(int pList, int i);
	private native boolean isSubscribed(int pList, int i);
	private native void setVisibleRange(int pList, int i, int j);
	private native void releaseEvents(int pList, int pEvents);
	private native boolean subscribe(int pList, int i, int flags);
	private native int subscribeToEvents(int pList);
	private native boolean unsubscribe(int pList, int i);
	private native void dispose(int pList);
    	
	private int pList = 0;
	private int pEvents = 0;
	private EventListenerList listenerList = new EventListenerList();
	
	AccountFolderList(int pList) {
		this.pList = pList;
		// The event subscription starts at construction, and dispose must run to release it.
		pEvents = subscribeToEvents(pList);
	}
	
	/**
	 * Adds an event listener for the list.
	 * @param listener the listener
	 */
	public void addAccountFolderListener(AccountFolderListener listener) {
		listenerList.add(AccountFolderListener.class, listener);
	}
	
	/**
	 * Removes an event listener from the list.
	 * @param listener the listener
	 */
	public void removeAccountFolderListener(AccountFolderListener listener) {
		listenerList.remove(AccountFolderListener.class, listener);
	}
	
	/**
	 * Returns the folder name for a given index.
	 * @param i the index
	 * @return String the folder name
	 */
	public String getFolderName(int i) {
		return getFolderName(pList, i);
	}
	
	/**
	 * Returns the folder short name for a given index.
	 * @param i the index
	 * @return String the folder short name
	 */
	public String getFolderShortName(int i) {
		return getFolderShortName(pList, i);
	}
	
	/**
	 * Returns the number of folders in the list.
	 * @return int the number of folders
	 */
	public int getNumFolders() {
		return getNumFolders(pList);
	}
	
	/**
	 * Returns the size of the folder at a given index.
	 * @param i the index
	 * @return int the size of the folder
	 */
	public int getSize(int i) {
		return getSize(pList, i);
	}
	
	/**
	 * Returns whether posting to the folder at a given index is allowed.
	 * @param i the index
	 * @return boolean true if posting to the folder is allowed
	 */
	public boolean isPostingAllowed(int i) {
		return isPostingAllowed(pList, i);
	}
	
	/**
	 * Returns whether the item at a given index is subscribed.
	 * @param i the index
	 * @return boolean true if the item is subscribed
	 */
	public boolean isSubscribed(int i) {
		return isSubscribed(pList, i);
	}
	
	/**
	 * Sets the range of the list that is currently visible.
	 */
	public void setVisibleRange(int start, int count) {
		setVisibleRange(pList, start, count);
	}
	
	/**
	 * Subscribes to the folder at a given index.
	 * @param i the index
	 * @param flags the subscription flags
	 * @return boolean true if the user subscribed to the folder at a given index
	 */
	public boolean subscribe(int i, int flags)	{
		return subscribe(pList, i, flags);
	}
	
	/**
	 * Unsubscribes from the folder at a given index.
	 * @param i the index
	 * @return boolean true if the user unsubscribed from the folder at a given index
	 */
	public boolean unsubscribe(int i) {
		return unsubscribe(pList, i);
	}
	
	/**
	 * Closes the list and disconnects events.
	 */
	public void dispose() {
		// stop listening for data changes
		releaseEvents(pList, pEvents);
		// let engine know we're done with the list
		dispose(pList);
		// Zeroing both handles means later native calls on this object receive 0.
		pEvents = 0;
		pList = 0;
	}
	
	protected void finalize() throws Throwable {
		dispose();
		super.finalize();
	}
	
	/**
	 * Forwards a size change for the given handle to the listeners.
	 */
	private void updateSize(int handle) {
		fireAccountFolderEvent(handle);
	}
	
	private void fireAccountFolderEvent(final int handle) {
		// Guaranteed to return a non-null array
		final Object[] listeners = listenerList.getListenerList();
		// The listener array is a snapshot taken on the calling thread. No event is built when no
		// listeners are registered, and listeners added later miss this event.
		if (listeners.length > 0) {
			// The event id is always 0; only the handle varies.
			final AccountFolderEvent ev = new AccountFolderEvent(this, 0, handle);
			// Delivery happens later on the Swing event thread, so listeners may update UI
			// components directly.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doFireFolderEvent(listeners, ev);
				}
			});
		}
	}

	/**
	 * Delivers the event to every listener in the (class, listener) pair array.
	 */
	private void doFireFolderEvent(Object[] listeners, AccountFolderEvent ev) {
		// The array holds class/listener pairs, so listeners sit at odd indices. They are called
		// in registration order.
		for (int i = 1; i < listeners.length; i += 2) {
			((AccountFolderListener)listeners[i]).updateSize(ev);
		}
	}
	
}
