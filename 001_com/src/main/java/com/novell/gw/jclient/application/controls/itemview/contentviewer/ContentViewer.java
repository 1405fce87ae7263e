/*
 * Shows an item body in one of two stacked cards: a message viewer for HTML, plain and RTF text,
 * or an image viewer. The constructor picks the external or built-in HTML viewer from a GWClient
 * flag, wires link handling, applies proxy settings and starts on the message card. Each setup
 * method loads content into one viewer and then switches to its card. The controller calls
 * loadProxySettings again when proxy options are reloaded.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.syreren.components.htmleditor.HTMLExternalTextViewer;
import com.syreren.components.htmleditor.HTMLTextViewer;
import com.syreren.components.htmleditor.HTMLViewer;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.itemview.imageviewer.ImageViewer;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ContentViewer extends JComponent implements MVCView<ContentViewerController, Object> {
	private static Logger logger = Logger.getLogger(ContentViewer.class);

	private HTMLViewer messageViewer;
	private ImageViewer imageViewer;

	/**
	 * These card names are the CardLayout keys, and showPanel compares its argument against them.
	 */
	private static final String MESSAGE_VIEWER = "MESSAGE_VIEWER";
	private static final String IMAGE_VIEWER = "IMAGE_VIEWER";

	private CardLayout cardLayout;

	private ContentViewerController controller;

	public ContentViewer(MVCController parent) {
		controller = new ContentViewerController(this, parent);

		cardLayout = new CardLayout();
		this.setLayout(cardLayout);

		setDoubleBuffered(true);
		setOpaque(true);

		// One RtfLinkController serves as both mouse and motion listener. It is built without an
		// HTMLViewer, so clicked RTF links go to the default handling instead of loading inside
		// this viewer.
		RtfLinkController l = new RtfLinkController(parent);
		if (GWClient.USE_EXTERNAL_HTML_VIEWER()) {
			messageViewer = new HTMLExternalTextViewer(parent);
			// The external viewer is switched to RTF text view here, while the built-in viewer
			// keeps its own initial mode.
			messageViewer.setMode(HTMLConstants.MODE_RTF_TEXT_VIEW);
			((HTMLExternalTextViewer) messageViewer).addRTFViewerMouseListeners(l, l);
		} else {
			messageViewer = new HTMLTextViewer();
			((HTMLTextViewer) messageViewer).addHyperlinkListener(new HTMLViewerHyperlinkListener());
			((HTMLTextViewer) messageViewer).addHyperlinkListener(new HTMLViewerStatusbarHyperlinkListener(parent));
			messageViewer.getTextComponent().addMouseListener(l);
			messageViewer.getTextComponent().addMouseMotionListener(l);
		}
		messageViewer.setDragEnabled(true);
		messageViewer.setPreferredSize(new Dimension(1, 20));
		messageViewer.setBorder(BorderFactory.createEmptyBorder());
		// This needs messageViewer to exist, so it runs after the viewer is created and before it
		// is added.
		loadProxySettings();
		add(messageViewer, MESSAGE_VIEWER);

		imageViewer = new ImageViewer();
		imageViewer.setBorder(BorderFactory.createEmptyBorder());
		add(imageViewer, IMAGE_VIEWER);

		showPanel(MESSAGE_VIEWER);
	}

	void loadProxySettings() {
		messageViewer.setProxyConfiguration(OptionManager.getInstance().getEnvironmentOptions().getProxyConfiguration());
		logger.debug("proxy settings reloaded");
	}

	private void showPanel(String viewerName) {
		if (viewerName.equals(MESSAGE_VIEWER)) {
			// The card is switched only if the target viewer is not already visible. Names other
			// than the two constants do nothing.
			if (!messageViewer.isVisible()) {
				cardLayout.show(this, MESSAGE_VIEWER);
			}
		} else if (viewerName.equals(IMAGE_VIEWER)) {
			if (!imageViewer.isVisible()) {
				cardLayout.show(this, IMAGE_VIEWER);
			}
		}
	}

	public void clear() {
		messageViewer.clear();
		imageViewer.clear();
	}

	public void setupImage(String path) {
		imageViewer.setImage(path);
		showPanel(IMAGE_VIEWER);
	}

	public void setupHTMLPage(String path) {
		// The exception is built up front but is only logged and shown when the path names a
		// missing file or a directory.
		GWException ge = new GWException("\n Client can not load message body: \n\n Message body file : \n" + path);

		// A null or empty path shows a bold warning page built from a string resource instead of
		// loading any file.
		if (path == null || path.length() == 0) {
			String s = "<html><body><b>" + HTMLUtils.normalizeTextToHTML(StringResources.HTML_ONLY_WARNING, false) + "</b></body></html>";

			messageViewer.setMode(HTMLConstants.MODE_HTML_VIEW);
			messageViewer.setStyledText(s);
		} else {
			try {
				File html = new File(path);

				if (html.exists() && !html.isDirectory()) {
					messageViewer.setMode(HTMLConstants.MODE_HTML_VIEW);
					messageViewer.setPage(html.toURI().toURL());
				} else {
					logger.error(ge, ge);
					ErrorDialog.processGWException(ge);
				}
			} catch (Exception e) {
				logger.error(e);
				e.printStackTrace();
			}
		}

		// The message card is shown in all three branches, including after an error.
		showPanel(MESSAGE_VIEWER);
	}

	public void setupMessage(String msg) {
		messageViewer.setMode(HTMLConstants.MODE_RTF_TEXT_VIEW);
		messageViewer.setPlainText(msg);
		// Moving the caret to offset 0 makes the new text open at its start.
		messageViewer.setCaretPosition(0);

		showPanel(MESSAGE_VIEWER);
	}

	public void setupRTF(String contentRTF) {
		// The RTF content is first turned into a page by ControlsUtils.getPage and then shown as
		// styled text in RTF view mode.
		setupRTFMessage(ControlsUtils.getPage(contentRTF));
	}

	public void setupRTFMessage(String msg) {
		messageViewer.setMode(HTMLConstants.MODE_RTF_TEXT_VIEW);
		messageViewer.setStyledText(msg);
		messageViewer.setCaretPosition(0);
		showPanel(MESSAGE_VIEWER);
	}

	public void zoom(boolean b) {
		messageViewer.zoom(b);
	}

	public void resetZoom() {
		messageViewer.resetZoom();
	}

	public int getViewMode() {
		return messageViewer.getMode();
	}

	public JComponent getTextComponent() {
		return messageViewer;
	}

	/**
	 * The image flag is set on the viewer, and fRedisplay reloads the current content so the
	 * change shows at once.
	 */
	public void enableImages(boolean b, boolean fRedisplay) {
		messageViewer.enableImages(b);
		if (fRedisplay) {
			messageViewer.reload();
		}
	}

	public void release() {
		messageViewer.release();
	}

	public HTMLViewer getMessageViewer() {
		return messageViewer;
	}

	public ContentViewerController getController() {
		return controller;
	}

	/**
	 * The controller is fixed at construction. This setter and both model accessors assert false,
	 * so they fail when assertions are enabled and otherwise do nothing, with getMVCModel
	 * returning null.
	 */
	public void setController(ContentViewerController controller) {
		assert false;
	}

	public void setMVCModel(Object model) {
		assert false;
	}

	public Object getMVCModel() {
		assert false;
		return null;
	}
}
