package com.syreren.components.htmleditor;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Creates the views of styled HTML documents: text runs break by MyInlineView's rules, paragraphs
 * flow by MyParagraphView's, and images are MyImageViews.
 */
public class StyledHTMLFactory extends HTMLEditorKit.HTMLFactory {

	public View create(Element elem) {
		Object o = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
		if (o == HTML.Tag.CONTENT) {
			return new MyInlineView(elem, null);
		}
		if (o == HTML.Tag.P || o == HTML.Tag.IMPLIED) {
			return new MyParagraphView(elem);
		}
		if (o == HTML.Tag.IMG) {
			return new MyImageView(elem);
		}
		return super.create(elem);
	}
}
