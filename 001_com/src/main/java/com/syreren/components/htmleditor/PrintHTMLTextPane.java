/*
 * Adapts the HTML text pane so that, in HTML view mode on Linux or Windows, font metrics come from
 * an enlarged copy of the requested font, and the kits it creates load their documents and image
 * views synchronously. createEditorKit chooses the kit from the mode, and the nested kit installs
 * its own view factory and lowers the document's load priority before returning the document.
 */
package com.syreren.components.htmleditor;

import com.syreren.utils.OS;

import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;

public class PrintHTMLTextPane extends HTMLTextPane {

    //Interface HTMLTextPane
    //---------------------------------------

    public FontMetrics getFontMetrics( Font originalFont) {
        Font newFont = originalFont;
        // In mode 1 on Linux and Windows the metrics are calculated for an
        // enlarged font.
        if (mode == HTMLConstants.MODE_HTML_VIEW) {
            if (OS.isLinuxOS() || OS.isWinOS()) {
                newFont = increaseFontSize( originalFont);
            }
        }
        return super.getFontMetrics( newFont);
    }


    /**
     * Any mode other than HTML view or the two RTF modes falls through and returns null, so
     * callers must handle a missing kit.
     */
    public StyledEditorKit createEditorKit( int mode) {
        StyledEditorKit kit = null;
        if ( mode == HTMLConstants.MODE_HTML_VIEW) {
            kit = new PrintHTMLEditorKit( isEditable());
        } else if ( mode == HTMLConstants.MODE_RTF_TEXT_VIEW ||
                        mode == HTMLConstants.MODE_RTF_TEXT_EDIT) {
            kit = new GwRTFEditorKit( mode);
        }
        return kit;
    }

    private static class PrintHTMLEditorKit extends HTMLStyledEditorKit {

        //Constructors
        //----------------------------------------------

        public PrintHTMLEditorKit() {
            super();
        }

        public PrintHTMLEditorKit( boolean editable) {
            super( editable);
            // Assigned after super(editable) has run, so this factory is the one left in
            // myFactory, whatever the superclass constructor stored there.
            myFactory = new StyledHTMLFactory() {
                public View create( Element elem) {
                    View view = super.create( elem);
                    // Only MyImageView instances are switched to synchronous loading; every other
                    // view that the superclass factory creates is returned unchanged.
                    if ( view instanceof MyImageView) {
                        ( ( MyImageView) view). setLoadsSynchronously( true);
                    }
                    return view;
                }
            };
        }

        //Interface StyledEditorKit
        //----------------------------------------------------

        public Document createDefaultDocument() {
            Document document = super.createDefaultDocument();
            // A negative priority makes the document load synchronously
            ( ( HTMLDocument) document).setAsynchronousLoadPriority( -1);
            return document;
        }
    }
}
