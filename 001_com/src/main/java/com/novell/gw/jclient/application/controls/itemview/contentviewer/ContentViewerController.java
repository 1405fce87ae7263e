/*
 * Controller for the content viewer. It registers one frame-level listener for the
 * reload-web-proxy-options command, and on each event the view re-reads its proxy configuration
 * from the environment options.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;

public class ContentViewerController extends MVCController<ContentViewer> {
	public ContentViewerController(ContentViewer view, MVCController parent) {
		super(view, parent);
	}

	protected void initListeners() {
		// super.initListeners() is not called here, so this method adds only the proxy reload
		// descriptor.
		final Level frameLevel = getFrameLevel();
		RELOAD_WEB_PROXY_OPTIONS_Listener listener;
		listener = new RELOAD_WEB_PROXY_OPTIONS_Listener();
		// 1820: reload web proxy options event
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.RELOAD_WEB_PROXY_OPTIONS, listener));
	}

	private class RELOAD_WEB_PROXY_OPTIONS_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			getMVCView().loadProxySettings();
		}
	}
}
