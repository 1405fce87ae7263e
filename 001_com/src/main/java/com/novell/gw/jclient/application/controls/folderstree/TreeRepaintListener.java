/*
 * Callback interface for objects that can be asked to repaint.
 */
package com.novell.gw.jclient.application.controls.folderstree;

public interface TreeRepaintListener {
	
	public void repaint();
	
}
