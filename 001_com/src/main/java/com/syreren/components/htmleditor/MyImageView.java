package com.syreren.components.htmleditor;

import javax.swing.text.Element;
import javax.swing.text.html.ImageView;

/**
 * View of an image of an HTML document.
 */
public class MyImageView extends ImageView {

	public MyImageView(Element elem) {
		super(elem);
	}
}
