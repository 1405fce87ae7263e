/*
 * Mirrors the hovered hyperlink in the status bar. Entering a link sends SHOW_HYPERLINK with the
 * link text through the parent controller, and exiting sends an empty string. Activation and other
 * event types are ignored.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HTMLViewerStatusbarHyperlinkListener implements HyperlinkListener {
	private MVCController controller;

	public HTMLViewerStatusbarHyperlinkListener(MVCController parent) {
		controller = parent;
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Event types are matched by comparing their toString values.
		if (e.getEventType().toString().equals(HyperlinkEvent.EventType.ENTERED.toString())) {
			URL url = e.getURL();
			// A link whose URL is null sends empty text, which clears the status bar just as an
			// exit does.
			String s = "";

			if (url != null) {
				s = url.toString();
			}

			// 630: change status bar content
			Command c = new Command(Commands.SHOW_HYPERLINK, s);
			controller.processCommand(c);
		} else if (e.getEventType().toString().equals(HyperlinkEvent.EventType.EXITED.toString())) {
			Command c = new Command(Commands.SHOW_HYPERLINK, "");
			controller.processCommand(c);
		}
	}
}
