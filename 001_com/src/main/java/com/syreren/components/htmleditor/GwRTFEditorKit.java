package com.syreren.components.htmleditor;

import javax.swing.text.Document;

/**
 * The RTF kit of a text pane; mode is the pane's mode (HTMLConstants.MODE_RTF_TEXT_VIEW or
 * MODE_RTF_TEXT_EDIT). Its documents are RTFDocuments of that mode.
 */
public class GwRTFEditorKit extends ScaledRTFEditorKit {

	private final int mode;

	public GwRTFEditorKit(int mode) {
		super(mode == HTMLConstants.MODE_RTF_TEXT_EDIT);
		this.mode = mode;
	}

	/** An RTFDocument of the pane's mode (text without a font takes the mode's default font), with the zoom of ScaledRTFEditorKit. */
	@Override
	public Document createDefaultDocument() {
		Document scaled = super.createDefaultDocument();
		Document doc = new RTFDocument(mode);
		for (String key : new String[] {"i18n", "ZOOM_FACTOR"})
			doc.putProperty(key, scaled.getProperty(key));
		return doc;
	}
}
