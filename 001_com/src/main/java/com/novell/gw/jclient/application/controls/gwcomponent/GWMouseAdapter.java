/*
 * Calls showPopup on both press and release, because platforms report the popup trigger on
 * different events; subclasses override showPopup to open their menu.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class GWMouseAdapter extends MouseAdapter {
	
	@Override
	public void mousePressed(MouseEvent e) {
		if(e.isPopupTrigger()){
			showPopup(e);
		}
	}

	public void showPopup(MouseEvent e) { }
	
	@Override
	public void mouseReleased(MouseEvent e) {
		if(e.isPopupTrigger()){
			showPopup(e);
		}
	}
}
