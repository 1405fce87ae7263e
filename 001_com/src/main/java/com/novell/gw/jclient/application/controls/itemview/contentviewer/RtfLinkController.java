/*
 * Mouse handler for text panes showing RTF content, which finds links through the character
 * attribute "hyperlink" under the pointer. Moving the mouse sets the cursor and sends
 * SHOW_HYPERLINK with the link, or an empty string, through the parent controller. Clicking hands
 * the link to a new HTMLViewerHyperlinkListener. That listener opens it in the supplied HTMLViewer
 * if there is one, and otherwise passes it on to default URL handling. Both handlers expect the
 * event source to be a JTextPane.
 */
package com.novell.gw.jclient.application.controls.itemview.contentviewer;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.HTMLViewer;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanel;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;

import org.apache.log4j.Logger;

public class RtfLinkController extends MouseAdapter implements MouseMotionListener {
	/**
	 * The logger is registered under BrowserPanel's class, so this class's messages appear in that
	 * category.
	 */
	private static Logger logger = Logger.getLogger(BrowserPanel.class);

	private MVCController controller;

	/**
	 * This stays null with the one-argument constructor, and clicked links then go to default
	 * handling rather than to a viewer.
	 */
	private HTMLViewer htmlViewer;

	public RtfLinkController(MVCController parent) {
		this.controller = parent;
	}

	public RtfLinkController(MVCController parent, HTMLViewer htmlViewer) {
		this(parent);
		// Only the two-argument constructor rejects a null viewer.
		if (htmlViewer == null) {
			throw new IllegalArgumentException("htmlViewer is null");
		}

		this.htmlViewer = htmlViewer;
	}

	public void mouseMoved(MouseEvent e) {
		// A source that is not a JTextPane makes this cast throw ClassCastException.
		JTextPane textComponent = (JTextPane) e.getSource();

		// Acts on a non-editable HTMLTextPane in mode 2, or on any HTMLTextPane in mode 3. The
		// event source must be a JTextPane.
		if (((!textComponent.isEditable()) && (textComponent instanceof HTMLTextPane) && (((HTMLTextPane) textComponent).getMode() == HTMLConstants.MODE_RTF_TEXT_VIEW))
				|| ((textComponent instanceof HTMLTextPane) && ((HTMLTextPane) textComponent).getMode() == HTMLConstants.MODE_RTF_TEXT_EDIT)) {
			// viewToModel maps the pointer to a document offset. A negative result means no
			// position, so the cursor and status bar are left unchanged.
			int pos = textComponent.viewToModel(new Point(e.getX(), e.getY()));

			if (pos >= 0) {
				Document doc = textComponent.getDocument();
				// Only a DefaultStyledDocument is searched for the hyperlink attribute, and other
				// document types are skipped.
				if (doc instanceof DefaultStyledDocument) {
					DefaultStyledDocument dsdoc = (DefaultStyledDocument) doc;
					Element elem = dsdoc.getCharacterElement(pos);
					AttributeSet as = elem.getAttributes();
					String hyperlink = (String) as.getAttribute("hyperlink");
					// 630: change status bar content
					if (hyperlink != null) {
						// Over a link, the cursor becomes a hand and the link text is sent. Over
						// any other text, the cursor is reset and an empty string is sent on every
						// move.
						textComponent.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						Command c = new Command(Commands.SHOW_HYPERLINK, hyperlink);
						controller.processCommand(c);
					} else {
						textComponent.setCursor(Cursor.getDefaultCursor());
						Command c = new Command(Commands.SHOW_HYPERLINK, "");
						controller.processCommand(c);
					}
				}
			}
		}
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
		// Popup triggers and single right clicks return early, so they never open a link. A double
		// right click still passes.
		if (e.isPopupTrigger() || (e.getClickCount() == 1 && SwingUtilities.isRightMouseButton(e)))
			return;

		JTextPane textComponent = (JTextPane) e.getSource();
		// This is the same mode test as in mouseMoved: RTF text view requires a non-editable pane,
		// while RTF edit mode accepts any HTMLTextPane.
		if (((!textComponent.isEditable()) && (textComponent instanceof HTMLTextPane) && (((HTMLTextPane) textComponent).getMode() == HTMLConstants.MODE_RTF_TEXT_VIEW))
				|| ((textComponent instanceof HTMLTextPane) && ((HTMLTextPane) textComponent).getMode() == HTMLConstants.MODE_RTF_TEXT_EDIT)) {
			int pos = textComponent.viewToModel(new Point(e.getX(), e.getY()));

			if (pos >= 0) {
				Document doc = textComponent.getDocument();
				if (doc instanceof DefaultStyledDocument) {
					DefaultStyledDocument dsdoc = (DefaultStyledDocument) doc;
					Element elem = dsdoc.getCharacterElement(pos);
					AttributeSet as = elem.getAttributes();
					String hyperlink = (String) as.getAttribute("hyperlink");
					if (hyperlink != null) {
						processUrl(hyperlink);
					}
				}
			}
		}
	}

	private void processUrl(String url) {
		logger.debug("processing URL: " + url);
		// A new listener is made for each click. It adds missing http, ftp or mailto prefixes
		// before routing the URL.
		HTMLViewerHyperlinkListener l = (htmlViewer == null ? new HTMLViewerHyperlinkListener() : new HTMLViewerHyperlinkListener(htmlViewer));
		l.processURL(url);
	}
}
