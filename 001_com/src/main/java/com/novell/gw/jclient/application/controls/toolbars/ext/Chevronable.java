/*
 * Lets a container hand out its chevron component, as ChevronToolbar does.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import javax.swing.JComponent;

public interface Chevronable {
	JComponent getChevron();
}
