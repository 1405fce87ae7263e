package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.utils.NetUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Base for link listeners, which routes a URL by its protocol.
 */
public abstract class HTMLHyperlinkListener {
	private static Logger logger = Logger.getLogger(HTMLHyperlinkListener.class);

	/**
	 * Process the given URL on the event dispatch thread. mailto URLs compose a mail message,
	 * http, https and ftp URLs are handed to an external application.
	 *
	 * @param theURL
	 *          the URL to be processed.
	 */
	protected void processURL(final String theURL) {
		if (SwingUtilities.isEventDispatchThread()) {
			doProcessURL(theURL);
		} else {
			// Off the event thread, handling is deferred, so the caller returns before the URL is
			// acted on.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doProcessURL(theURL);
				}
			});
		}
	}

	protected void doProcessURL(final String theURL) {
		URL url = null;
		try {
			// A malformed URL is logged and then dropped.
			url = new URL(theURL);
		} catch (MalformedURLException ex) {
			logger.error(ex, ex);
		}
		if (url == null) {
			return;
		}

		final String protocol = url.getProtocol();

		if (protocol == null) {
			return;
		}

		// mailto is checked on the raw string first. Only http, https and ftp, matched
		// case-insensitively, go to an external application. Other protocols are logged and
		// ignored.
		if (NetUtils.isMailtoUrl(theURL)) {
			MessageUtils.composeMail(theURL);
		} else if (isExternalProtocol(protocol)) {
			Utils.callExternal(url.toExternalForm());
		} else {
			logger.debug("not opening URL with protocol: " + protocol);
		}
	}

	private static boolean isExternalProtocol(String protocol) {
		return protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https")
				|| protocol.equalsIgnoreCase("ftp");
	}

}
