package com.novell.gw.account;

import java.util.EventListener;

/**
 * The listener interface for account folder list events.
 */
public interface AccountFolderListener extends EventListener {
	/**
	 * Called when the size of the folder list has changed.
	 * @param event the event
	 */
	void updateSize(AccountFolderEvent event);
}
