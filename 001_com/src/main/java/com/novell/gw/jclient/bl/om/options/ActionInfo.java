/*
 * Describes a tool bar action entry, adding a show-with-text flag to the key and state held by
 * ComponentInfo and folding that flag into equality and hashing.
 */
package com.novell.gw.jclient.bl.om.options;

import com.novell.gw.jclient.application.actions.ActionKey;

/**
 * This object contains information about a tool bar button.
 */
public class ActionInfo extends ComponentInfo {

	private boolean showWithText = false;

	/**
	 * Package-private, so instances are created through ComponentInfo.getInstance.
	 */
	ActionInfo(ActionKey key) {
		super(key);
	}

	public ActionKey getComponentSource() {
		return (ActionKey) super.getComponentSource();
	}

	public boolean isShowWithText() {
		return showWithText;
	}

	public void setShowWithText(boolean showWithText) {
		this.showWithText = showWithText;
	}

	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof ActionInfo)) return false;
		if (!super.equals(obj)) return false;

		final ActionInfo actionInfo = (ActionInfo) obj;

		if (showWithText != actionInfo.showWithText) return false;

		return true;
	}

	public int hashCode() {
		int ret = super.hashCode();
		// Multiplies the source hash by 31 and adds 1 or 0 for the flag, so entries differing only
		// by the flag hash differently.
		ret = 31 * ret + (showWithText ? 1 : 0);
		return ret;
	}
}
