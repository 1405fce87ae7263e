/*
 * Replaces ParserDelegator's parsing so each parse runs an HTMLStyledDocumentParser over the
 * html32 DTD.
 */
package com.syreren.components.htmleditor;

import java.io.IOException;
import java.io.Reader;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.DTD;
import javax.swing.text.html.parser.ParserDelegator;

public class HTMLStyledParser extends ParserDelegator {

    /**
     * Parses the given stream and calls the given callback
     * for various tags and attributes.
     */
    public void parse(Reader r, HTMLEditorKit.ParserCallback cb, boolean ignoreCharSet)
            throws IOException {
        // A new parser is built on each call, so no parser state carries over between documents.
        new HTMLStyledDocumentParser(getDefaultDTD()).parse(r, cb, ignoreCharSet);
    }

    private DTD getDefaultDTD() {
        // Locking on the class keeps concurrent parses from filling the shared named DTD at once.
        synchronized (HTMLStyledParser.class) {
            String nm = "html32";
            DTD d = null;
            try {
                d = DTD.getDTD(nm);
            } catch (IOException e) {
                System.out.println("Throw an exception: could not get default dtd: " + nm);
            }
            // createDTD, inherited from ParserDelegator, loads the named DTD's contents into d.
            d = createDTD(d, nm);
            return d;
        }
    }
}
