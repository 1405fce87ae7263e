package com.syreren.components.htmleditor;

import javax.swing.text.Document;
import javax.swing.text.StyledEditorKit;

import org.apache.log4j.Logger;

/**
 * Styled editor kit whose new documents are PlainStyledDocument instances rather than the default
 * styled document.
 */
public class PlainStyledEditorKit extends StyledEditorKit {

    private static Logger logger = Logger.getLogger( PlainStyledEditorKit.class);

    //Interface StyledEditorKit ---------------------------------------------
    /**
     * Create the document to associate with the editor.
     */
    public Document createDefaultDocument() {
        return new PlainStyledDocument();
    }
}
