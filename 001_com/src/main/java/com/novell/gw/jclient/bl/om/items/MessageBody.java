package com.novell.gw.jclient.bl.om.items;

import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.components.htmleditor.hyperlink.LinkParser;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.enums.MessageSuggestedBodyFormat;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.ISuggestedBody;
import com.novell.gw.jclient.application.resources.StringResources;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.log4j.Logger;

/**
 * The class is a container for the plain, rich and HTML text that comprises
 * the body of a Message.
 * 
 */

public class MessageBody implements Serializable {
	private static Logger logger = Logger.getLogger(MessageBody.class);

	/**
	 * Used whenever there is no item or no RTF to parse.
	 */
	private static final String DEFAULT_TEXT = "";

	private String htmlText = null;
	private String plainText = null;
	private String rtfText = null;
	/**
	 * The set flags are tracked apart from the text fields. A text explicitly set to null still
	 * counts as set and is not reloaded.
	 */
	private boolean htmlTextSet = false;
	private boolean plainTextSet = false;
	private boolean rtfTextSet = false;

	private AbstractItem item = null;

	/**
	 * Records which setter or loader ran last. It stays null until one of them runs.
	 */
	private MessageBodyFormat lastTextFormat;

	/**
	 * Constructs a new MessageBody associated with the given item.
	 * 
	 * @param item
	 *            an Item to create message body for. May be <code>null</code>.
	 */
	public MessageBody(AbstractItem item) {
		this.item = item;
	}

	/**
	 * Returns the message body in its preferred representation.
	 * 
	 * @return message text in the preferred format
	 */
	@Deprecated
	public String getMessage() {

		String message = "";
		// Any format other than HTML returns the RTF text, and plain text is never returned here.
		MessageBodyFormat textFormat = getPreferredBodyFormat();
		if (MessageBodyFormat.HTML.equals(textFormat)) {
			message = getHtmlText();
		} else {
			message = getRtfText();
		}
		return message;
	}

	/**
	 * Checks if the message body is rich text.
	 * 
	 * @return true iff rich text exists. Note: we don't care what the message
	 *         class is. It may be a HTML message, or just a plain text message.
	 */
	public boolean isRtfMessage() {
		return !Utils.isNullOrEmpty(getRtfText());
	}

	/**
	 * Returns the message size. Note: this approximates, and assumes a rough
	 * ratio of 2:1 for the unicode expansion, but in fact, if there are
	 * attachments, this will be way off.
	 * 
	 * @return message size in bytes.
	 */
	public long getSize() {
		// This loads and parses the RTF if needed. For example, 500 plain characters give 1000.
		return Utils.isNullOrEmpty(getPlainText()) ? 0 : getPlainText().length() * 2;
	}

	/**
	 * Tells if the HTML text has been loaded/set.
	 * 
	 * @return <code>true</code> if the HTML text has been loaded/set
	 *         <code>false</code> if the HTML text has not yet been loaded/set
	 */
	public boolean isHtmlTextSet() {
		return htmlTextSet;
	}

	/**
	 * Tells if the RTF text has been loaded/set.
	 * 
	 * @return true iff the RTF text has been loaded/set.
	 */
	public boolean isRtfTextSet() {
		return rtfTextSet;
	}

	/**
	 * Get the HTML text. It is loaded from the file system if necessary for a
	 * message that natively uses HTML for its representation.
	 * 
	 * @return HTML text
	 */
	public String getHtmlText() {
		if (!htmlTextSet) {
			// Loading also sets the last text format to HTML, so even a read changes that format.
			loadHtmlText();
		}
		return htmlText;
	}

	/**
	 * Sets the HTML text to that specified and marks the HTML text as having
	 * been set.
	 * 
	 * @param htmlText
	 *            the HTML text value. May be <code>null</code>.
	 */
	public void setHtmlText(String htmlText) {
		this.htmlTextSet = true;
		this.setLastTextFormat(MessageBodyFormat.HTML);
		this.htmlText = htmlText;
	}

	/**
	 * Sets the body content of the message basing on the suggested body. Should
	 * be used when the form has just been created.
	 * 
	 * @param suggestedBody
	 *            body to set up
	 */
	public void setSuggestedBody(ISuggestedBody suggestedBody) {
		// A null body is rejected before any state changes.
		if (suggestedBody == null) {
			throw new IllegalArgumentException("suggestedBody is null");
		}

		// Every format other than HTML is stored as RTF.
		if (suggestedBody.getFormat() == MessageSuggestedBodyFormat.HTML) {
			this.setHtmlText(suggestedBody.getText());
		} else {
			this.setRtfText(suggestedBody.getText());
		}
	}

	/**
	 * Retrieves plain text, deriving it from the rich text if necessary.
	 * 
	 * @return plain text
	 */
	public String getPlainText() {
		if (!plainTextSet) {
			loadPlainText();
		}
		return plainText;
	}

	/**
	 * Retrieves rich text, loading it from the native item if necessary.
	 * 
	 * @return rich text
	 */
	public String getRtfText() {
		if (!rtfTextSet) {
			loadRtfText();
		}
		return rtfText;
	}

	/**
	 * Sets the RTF text to what is given, and marks the RTF text as having been
	 * set.
	 * 
	 * @param rtfText
	 *            the rtf text. May be <code>null</code>
	 */
	public void setRtfText(String rtfText) {
		rtfTextSet = true;
		this.setLastTextFormat(MessageBodyFormat.RTF);
		this.rtfText = rtfText;
	}

	/**
	 * Loads HTML text. For an HTML message it is read from the item's HTML
	 * body file with DIV, STRONG and EM tags replaced by P, B and I; otherwise
	 * it is built from the plain text with links marked up.
	 */
	private void loadHtmlText() {
		if (this.item == null) {
			htmlText = HTMLUtils.getEmptyHTML();
		} else if (this.item.isHTMLMessage()) {
			String body = this.item.getHTMLBodyTextFile();
			try {
				// The replacements are nested: DIV to P first, then STRONG to B, then EM to I.
				// FileReader decodes with the platform default charset.
				htmlText = HTMLUtils.replaceTags(HTMLUtils.replaceTags(HTMLUtils.replaceTags(Utils.readTextFromReader(new FileReader(body)),
						"DIV", "P"), "STRONG", "B"), "EM", "I");
			} catch (Exception e) {
				logger.error(e, e);
				// Any earlier value is kept. Otherwise empty HTML is used so the field is non-null
				// once marked set.
				if (htmlText == null) {
					htmlText = HTMLUtils.getEmptyHTML();
				}
			}
		} else {
			// getPlainText may load the RTF, which sets the format to RTF. The assignment below
			// then sets it back to HTML.
			htmlText = LinkParser.createLinkedText(getPlainText());
		}
		assert (htmlText != null);
		this.htmlTextSet = true;
		this.setLastTextFormat(MessageBodyFormat.HTML);
	}

	private void loadPlainText() {
		if (this.item == null) {
			plainText = DEFAULT_TEXT;
		} else {
			// This loads the RTF on first use and sets the last text format to RTF as a side
			// effect.
			String parseText = getRtfText();
			if (Utils.isNullOrEmpty(parseText)) {
				plainText = DEFAULT_TEXT;
			} else {
				String newText = null;
				RTFEditorKit rtfEdit = new RTFEditorKit();
				try {
					Document rtfDoc = rtfEdit.createDefaultDocument();
					StringReader rtfReader = new StringReader(getRtfText());
					// If parsing throws, newText stays null and the plain text is stored as null
					// but marked set. getSize then reports 0.
					rtfEdit.read(rtfReader, rtfDoc, 0);
					newText = rtfDoc.getText(0, rtfDoc.getLength());
					newText = HTMLUtils.fixChars(newText);
				} catch (IOException ioErr) {
					logger.error(ioErr, ioErr);
				} catch (BadLocationException badLocErr) {
					logger.error(badLocErr, badLocErr);
				}
				if (isHtmlOnlyWarningNeeded(this.item.getNativeItem(), parseText)) {
					newText = StringResources.HTML_ONLY_WARNING;
				}
				this.plainText = newText;
			}
		}
		// Marked set even after a failure, so nothing is retried until reload.
		plainTextSet = true;
	}

	private void loadRtfText() {
		if (this.item == null) {
			rtfText = DEFAULT_TEXT;
		} else {
			String buf = DEFAULT_TEXT;
			// A null reader leaves the body empty.
			InputStreamReader isr = this.item.getNativeItem().getBodyRtfReader();
			if (isr != null) {
				buf = Utils.readTextFromReader(isr);
			}
			// For an HTML message with no RTF body, a bold warning in RTF replaces the body, so
			// plain-text extraction yields the warning.
			if (isHtmlOnlyWarningNeeded(this.item.getNativeItem(), buf)) {
				buf = "{\\rtf1 \\b " + StringResources.HTML_ONLY_WARNING + "\\b0}";
			}

			this.rtfText = buf;
		}
		rtfTextSet = true;
		// Loading RTF marks RTF as the last format even when only plain text was requested.
		this.setLastTextFormat(MessageBodyFormat.RTF);
	}

	/**
	 * Returns lastTextFormat
	 * 
	 * @return the lastTextFormat
	 */
	public MessageBodyFormat getLastTextFormat() {
		return lastTextFormat;
	}

	/**
	 * Sets lastTextFormat to lastTextFormat
	 * 
	 * @param lastTextFormat
	 *            the lastTextFormat to set
	 */
	public void setLastTextFormat(MessageBodyFormat lastTextFormat) {
		this.lastTextFormat = lastTextFormat;
	}

	/**
	 * Clears the cached texts so that they are loaded again on next access.
	 */
	public void reload() {
		// lastTextFormat is not reset here.
		htmlText = null;
		plainText = null;
		rtfText = null;
		htmlTextSet = false;
		rtfTextSet = false;
		plainTextSet = false;
	}

	/**
	 * Returns preferred representation of the message body basing on the source
	 * of this body.
	 * 
	 * @return preferred text format
	 */
	private MessageBodyFormat getPreferredBodyFormat() {
		// With no item, an explicitly set text wins, HTML before RTF. After that comes the compose
		// default.
		if (item == null) {
			if (htmlTextSet) {
				return MessageBodyFormat.HTML;
			}
			if (rtfTextSet) {
				return MessageBodyFormat.RTF;
			}
			if (HTMLUtils.isDefaultComposeHTML()) {
				return MessageBodyFormat.HTML;
			}
			return MessageBodyFormat.RTF;
		}
		if (item.isHTMLMessage() || this.item.isHTMLMessageComposition()) {
			return MessageBodyFormat.HTML;
		}
		return MessageBodyFormat.RTF;
	}

	/**
	 * Returns true, iff a message is HTML message and its rich text is null
	 * or empty.
	 * 
	 * @param body
	 *            - message body
	 * @return the boolean value
	 */
	public static boolean isHTMLOnlyMessage(MessageBody body) {
		// Requires a body with an item. Calling this also loads the RTF text if it is not yet
		// loaded.
		return body.item.getNativeItem().isHTMLMessage() && Utils.isNullOrEmpty(body.getRtfText());
	}

	private static boolean isHtmlOnlyWarningNeeded(IMessage message, String text) {
		// All three conditions must hold, so an HTML message with any RTF text gets no warning.
		return (message.showHTMLOnlyWarning() && message.isHTMLMessage() && Utils.isNullOrEmpty(text));
	}

	/**
	 * Creates a copy of this body for the given item.
	 * 
	 * @param item
	 *            item to create the copy for
	 * @param useHTML
	 *            useHTML iff we want to use HTML, otherwise RTF
	 * @param fromHTML
	 *            fromHTML iff we use HTML from this body, otherwise the
	 *            suggested body of the item
	 * @return the new body
	 */
	public MessageBody copyForItem(AbstractItem item, boolean useHTML, boolean fromHTML) {
		// The new body starts unloaded. Only the chosen format is copied, and the others load
		// lazily from the new item.
		MessageBody newBody = new MessageBody(item);

		if (useHTML) {
			if (fromHTML) {
				newBody.setHtmlText(this.getHtmlText());
			} else {
				// Here the item must be non-null because its suggested body is read.
				newBody.setSuggestedBody(item.getNativeItem().getSuggestedBody());
			}
		} else {
			// The RTF is copied whatever fromHTML says.
			newBody.setRtfText(this.getRtfText());
		}

		return newBody;
	}
}
