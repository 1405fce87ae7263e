package com.syreren.components.htmleditor;

/**
 * The RTF kit of a text pane; mode is the pane's mode (HTMLConstants.MODE_RTF_TEXT_VIEW or
 * MODE_RTF_TEXT_EDIT).
 */
public class GwRTFEditorKit extends ScaledRTFEditorKit {

	public GwRTFEditorKit(int mode) {
		super(mode == HTMLConstants.MODE_RTF_TEXT_EDIT);
	}
}
