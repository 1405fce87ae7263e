/*
 * An HTML document model that gives text runs without their own font family the default HTML view
 * font and resolves relative links against the loading URL. It also turns implied paragraphs
 * inside the body into real P elements. Parsing goes through HTMLStyledReader, which passes each
 * simple tag to HTMLUtils.correctSimpleTag before the standard reader handles it. An empty
 * document starts as an html, body, p and content chain, marked right-to-left under a Hebrew or
 * Arabic default locale.
 */
package com.syreren.components.htmleditor;

import com.syreren.components.htmleditor.hyperlink.HTMLUtils;

import java.net.URL;
import java.util.Locale;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.apache.log4j.Logger;

public class HTMLStyledDocument extends HTMLDocument {

	private static Logger logger = Logger.getLogger(HTMLStyledDocument.class);
	/**
	 * Kept from the constructor and passed as the second argument of the default-font lookup,
	 * which does not use it, so the font depends only on the HTML view option.
	 */
	private boolean editMode = false;

	public HTMLStyledDocument(StyleSheet styles, boolean editMode) {
		super(styles);
		this.editMode = editMode;
	}

	public class HTMLStyledReader extends HTMLDocument.HTMLReader {
		public HTMLStyledReader(int offset) {
			super(offset);
		}

		public HTMLStyledReader(int offset, int popDepth, int pushDepth, HTML.Tag insertTag) {
			super(offset, popDepth, pushDepth, insertTag);
		}

        public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attr, int pos) {
            // Simple tags can be changed in place by correctSimpleTag before the standard reader
            // builds elements from them.
            HTMLUtils.correctSimpleTag(tag, attr, pos);
            super.handleSimpleTag(tag, attr, pos);
		}
	}

	public HTMLEditorKit.ParserCallback getReader(int pos, int popDepth, int pushDepth, HTML.Tag insertTag) {
		// When the stream description is a URL, it becomes the document base so relative links and
		// images resolve against it; any other description leaves the base unchanged.
		Object stream = getProperty(StreamDescriptionProperty);
		if (stream instanceof URL) {
			setBase((URL) stream);
		}

		return new HTMLStyledReader(pos, popDepth, pushDepth, insertTag);
	}

	public HTMLEditorKit.ParserCallback getReader(int pos) {
		Object stream = getProperty(StreamDescriptionProperty);
		if (stream instanceof URL) {
			setBase((URL) stream);
		}

		return new HTMLStyledReader(pos);
	}

	public Style getLogicalStyle(int p) {
		return super.getLogicalStyle(p);
	}

	private void setDefaultFont(AttributeSet attr) {
		// Only attribute sets that have no font family and are named CONTENT, that is text runs,
		// are changed; the set is cast to MutableAttributeSet and written to directly.
		if (attr.getAttribute(StyleConstants.FontFamily) == null) {
			Object name = attr.getAttribute(StyleConstants.NameAttribute);
			if (name.equals(HTML.Tag.CONTENT)) {
                String font = HTMLConstants.getDefaultFontName(HTMLConstants.MODE_HTML_VIEW, this.editMode);
                StyleConstants.setFontFamily((MutableAttributeSet) attr, font);
            }
        }
    }

	protected Element createLeafElement(Element parent, AttributeSet a, int p0, int p1) {
		// Builds the leaf as usual, then applies the default-font rule to the same attribute set.
		Element element = super.createLeafElement(parent, a, p0, p1);
		setDefaultFont(a);
		return element;
	}

	/**
	 * Set when the first BODY branch is created and never cleared, so implied paragraphs created
	 * before any body stay implied.
	 */
	private boolean inBody;

	protected AbstractDocument.AbstractElement createDefaultRoot() {
		// Builds the empty starting tree under the write lock: html holding body, holding one p,
		// holding one content run over offsets 0 to 1.
		writeLock();
		BlockElement html;

		MutableAttributeSet attr = new SimpleAttributeSet();
		attr.addAttribute(StyleConstants.NameAttribute, HTML.Tag.HTML);

		// iw and ar are the language codes for Hebrew and Arabic; only these give the html element
		// dir=rtl.
		if (Locale.getDefault().getLanguage().equals("iw") || Locale.getDefault().getLanguage().equals("ar")) {
			attr.addAttribute("dir", "rtl");
		}

		html = new HTMLDocument.BlockElement(null, attr.copyAttributes());
		// The same attribute set is cleared and refilled for each level, while copyAttributes
		// gives each block element its own snapshot.
		attr.removeAttributes(attr);
		attr.addAttribute(StyleConstants.NameAttribute, HTML.Tag.BODY);
		BlockElement body = new HTMLDocument.BlockElement(html, attr.copyAttributes());
		attr.removeAttributes(attr);
		attr.addAttribute(StyleConstants.NameAttribute, HTML.Tag.P);
		BlockElement paragraph = new HTMLDocument.BlockElement(body, attr.copyAttributes());
		attr.removeAttributes(attr);
		attr.addAttribute(StyleConstants.NameAttribute, HTML.Tag.CONTENT);
		RunElement content = new HTMLDocument.RunElement(paragraph, attr, 0, 1);
		Element p[] = new Element[1];

		// add empty paragraph
		p[0] = content;
		// Children are linked bottom-up, content into p, p into body and body into html, each by
		// replacing the empty range at index 0.
		paragraph.replace(0, 0, p);
		p[0] = paragraph;
		body.replace(0, 0, p);
		p[0] = body;
		html.replace(0, 0, p);

		writeUnlock();

		return html;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.text.AbstractDocument#createBranchElement(javax.swing.text.Element,
	 *      javax.swing.text.AttributeSet)
	 */
	@Override
	protected Element createBranchElement(Element parent, AttributeSet a) {
		if (a.getAttribute(StyleConstants.NameAttribute).equals(HTML.Tag.BODY)) {
			inBody = true;
		}
		// implied paragraphs inside the body become real paragraphs
		if (a.getAttribute(StyleConstants.NameAttribute).equals(HTML.Tag.IMPLIED) && inBody) {
			((MutableAttributeSet) a).addAttribute(StyleConstants.NameAttribute, HTML.Tag.P);
		}
		// The name is changed before this call so the element is built as a P; the default-font
		// rule then runs on the same attributes.
		Element element = super.createBranchElement(parent, a);
		setDefaultFont(a);
		return element;
	}

}
