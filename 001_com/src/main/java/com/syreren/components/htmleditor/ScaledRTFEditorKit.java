/*
 * Creates RTF documents carrying the ZOOM_FACTOR property read by ScaledBlockView: 1.2 in view
 * mode, the default, and 1.0 in edit mode, where no scaling happens.
 */
package com.syreren.components.htmleditor;

import javax.swing.text.Document;
import javax.swing.text.ViewFactory;
import javax.swing.text.rtf.RTFEditorKit;

public class ScaledRTFEditorKit extends RTFEditorKit {

	boolean editMode = false;
	
	public ScaledRTFEditorKit() {
		this(false);
	}
	
	public ScaledRTFEditorKit(boolean editMode) {
		this.editMode = editMode;
	}
	
	@Override
	public ViewFactory getViewFactory() {
		return new ScaledViewFactory();
	}
	
	@Override
	public Document createDefaultDocument() {
		Document lReturn = super.createDefaultDocument();
		if(!editMode) {
			// The i18n property is set only in view mode.
			lReturn.putProperty("i18n", Boolean.TRUE);
			lReturn.putProperty("ZOOM_FACTOR", new Double(1.20));
		} else {
			lReturn.putProperty("ZOOM_FACTOR", new Double(1.00));
		}
		return lReturn;
	}
}
