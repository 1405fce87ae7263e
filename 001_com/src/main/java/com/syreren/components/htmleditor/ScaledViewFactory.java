/*
 * Picks a view for each element of a styled document by the element's name. Paragraphs, components
 * and icons get the standard Swing views, and the section gets a ScaledBlockView. Any other
 * element, content runs included, falls through to a LabelView.
 */
package com.syreren.components.htmleditor;

import javax.swing.text.AbstractDocument;
import javax.swing.text.ComponentView;
import javax.swing.text.Element;
import javax.swing.text.IconView;
import javax.swing.text.LabelView;
import javax.swing.text.ParagraphView;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Views of a styled (RTF) document whose section is a ScaledBlockView, so the document's zoom
 * factor applies.
 */
public class ScaledViewFactory implements ViewFactory {

	public View create(Element elem) {
		String kind = elem.getName();
		if (AbstractDocument.ParagraphElementName.equals(kind)) {
			return new ParagraphView(elem);
		} else if (AbstractDocument.SectionElementName.equals(kind)) {
			// Y_AXIS stacks the section's paragraphs from top to bottom.
			return new ScaledBlockView(elem, View.Y_AXIS);
		} else if (StyleConstants.ComponentElementName.equals(kind)) {
			return new ComponentView(elem);
		} else if (StyleConstants.IconElementName.equals(kind)) {
			return new IconView(elem);
		}
		// Content and any unnamed element types end up as text runs.
		return new LabelView(elem);
	}
}
