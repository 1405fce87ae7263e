package com.novell.gw.jclient.application.controls.itemview;

/**
 * A component that can show itself underlined, e.g. while a field that belongs to it has focus.
 */
public interface Underlinable {

	void setUnderlined(boolean underlined);
}
