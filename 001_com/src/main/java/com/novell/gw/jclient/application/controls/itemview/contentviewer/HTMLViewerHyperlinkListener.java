package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.components.htmleditor.HTMLViewer;
import com.syreren.utils.NetUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.log4j.Logger;

/**
 * Acts on clicked links in an HTMLTextViewer and opens them either in a given viewer or through
 * base routing.
 */
public class HTMLViewerHyperlinkListener extends HTMLHyperlinkListener implements HyperlinkListener {
	private static Logger logger = Logger.getLogger(HTMLViewerHyperlinkListener.class);

	protected HTMLViewer htmlViewer;

	public HTMLViewerHyperlinkListener() {
		super();
	}

	public HTMLViewerHyperlinkListener(HTMLViewer htmlViewer) {
		this();
		this.htmlViewer = htmlViewer;
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Only ACTIVATED events act here. ENTERED and EXITED are left to the status bar listener.
		if (e.getEventType().toString().equals(HyperlinkEvent.EventType.ACTIVATED.toString()) && e.getURL() != null) {
			processURL(e.getURL().toString());
		}
	}

	public void processURL(String theURL) {
		//
		// Check for strings that are not protocols. If the url text starts with www or ftp
		// then prepend appropriate protocol and continue.
		//
		String url = theURL;

		if (url.toLowerCase().startsWith("www.")) {
			url = "http://" + url;
		} else if (url.toLowerCase().startsWith("ftp.")) {
			url = "ftp://" + url;
		} else if (url.indexOf('@') > 0 && url.indexOf('/') == -1 && !url.toLowerCase().startsWith("mailto:")) {
			url = "mailto:" + url;
		}

		//
		// Check if an HTMLViewer is provided for viewing HTML URL's directly -
		// bypassing external web browser.
		//
		if (htmlViewer != null && !NetUtils.isMailtoUrl(url)) {
			try {
				URL realUrl = NetUtils.createUrl(url);
				logger.debug("URL: " + realUrl);
				htmlViewer.setPage(realUrl);
			} catch (MalformedURLException ex) {
				// A malformed URL is logged and nothing is opened.
				logger.error(ex);
				logger.debug(ex, ex);
			}
		} else {
			super.processURL(url);
		}
	}
}
