package com.syreren.components.htmleditor;

import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.DocumentParser;
import javax.swing.text.html.parser.Element;
import javax.swing.text.html.parser.TagElement;

/**
 * Parser that drops the text inside style elements.
 */
public class HTMLStyledDocumentParser extends DocumentParser {

	/**
	 * Set when a style tag is met and cleared by the next text chunk.
	 */
	private boolean skeepStyle = false;

	public HTMLStyledDocumentParser(DTD dtd) {
		super(dtd);
	}

	protected TagElement makeTag(Element elem, boolean isSynthesized) {
		if (elem.getName().equals("style")) {
			skeepStyle = true; // style tag is met
		}
		return super.makeTag(elem, isSynthesized);
	}

	protected void handleText(char[] data) {
		//If a style tag was met, the next text chunk (the style contents)
		//is skipped
		if (skeepStyle) {
			// Only the first text chunk after the tag is dropped; any further chunks pass through.
			skeepStyle = false;
			return;
		}
		super.handleText(data);
	}
}
