package com.novell.gw.account;

import java.util.EventObject;

/**
 *  An event notifying that the size of an account folder changed; carries the folder's handle.
 */
public class AccountFolderEvent extends EventObject {
	private int type, handle;

	public AccountFolderEvent(Object source, int type, int handle) {
		super(source);
		this.type = type;
		this.handle = handle;
	}

	public int getType() {
		return type;
	}

	public int getHandle() {
		return handle;
	}
}
