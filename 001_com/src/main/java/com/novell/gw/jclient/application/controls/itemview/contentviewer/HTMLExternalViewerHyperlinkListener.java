/*
 * Browser listener for the external HTML viewer. It lets a load through only when it matches the
 * single allowed URL, ignoring request parameters, and blocks every other load and passes it to
 * processURL for mail or external handling. All other browser callbacks do nothing.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.utils.NetUtils;
import com.webrenderer.swing.event.BrowserEvent;
import com.webrenderer.swing.event.BrowserListener;

import org.apache.log4j.Logger;

public class HTMLExternalViewerHyperlinkListener extends HTMLHyperlinkListener implements
		BrowserListener {
	private static Logger logger = Logger.getLogger(HTMLExternalViewerHyperlinkListener.class);
	/**
	 * Null means no load is allowed, so every intercepted load is blocked.
	 */
	private String allowedUrl = null;

	public void setAllowedUrl(String allowedUrl) {
		this.allowedUrl = allowedUrl;
	}

	public void onLinkChange(BrowserEvent event) {
	}

	public void onLoadIntercept(BrowserEvent event) {
		if (allowedUrl == null || !NetUtils.areURLEqualsIgnoringRequestParams(allowedUrl, event.getURL())) {
			logger.debug("blocking URL: " + event.getURL());
			event.blockLoad();
			processURL(event.getURL());
			// The allowance is cleared only after a blocked load. Repeated loads of the allowed
			// URL keep passing until some other URL is blocked.
			allowedUrl = null;
		}
	}

	public void onBeforeNavigate(BrowserEvent event) {
	}

	public void onFavicon(BrowserEvent event) {
	}

	public void onNavigationCancelled(BrowserEvent event) {
	}

	public void onTitleChange(BrowserEvent event) {
	}

	public void onURLChange(BrowserEvent event) {
	}
}
