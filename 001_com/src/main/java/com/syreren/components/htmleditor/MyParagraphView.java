/*
 * Lays out a paragraph like the standard view, except that rows are broken by MyFlowStrategy
 * instead of the default flow strategy.
 */
package com.syreren.components.htmleditor;

import javax.swing.text.Element;
import javax.swing.text.ParagraphView;
import javax.swing.text.View;

public class MyParagraphView extends ParagraphView {
	public MyParagraphView(Element e) {
		super(e);
		strategy = new MyFlowStrategy();
	}

	public View createRow() {
		return super.createRow();
	}
}
