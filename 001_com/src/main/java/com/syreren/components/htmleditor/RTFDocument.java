/*
 * Styled document that, whenever it creates a leaf or branch element whose attributes lack a font
 * family, fills in the default family and size that HTMLConstants gives for the mode passed to the
 * constructor.
 */
package com.syreren.components.htmleditor;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class RTFDocument extends DefaultStyledDocument{
    
    private int mode; //mode in which this document is being used
    public RTFDocument(int mode) {
        this.mode = mode;
    }
    
    /**
     * The size is set only when the family is missing, so attributes that already name a family
     * keep their own size, or none.
     */
    private void setDefaultFont( AttributeSet attr, boolean guaranteeInsideDocument) {
        Object obj = attr.getAttribute( StyleConstants.FontFamily);
        if ( obj == null) {
            // font family not found. get default
            String fontFamily = HTMLConstants.getDefaultFontName( mode);
            int fontSize = HTMLConstants.getDefaultFontSize( mode);
            StyleConstants.setFontFamily( ( MutableAttributeSet) attr, fontFamily);
            StyleConstants.setFontSize( ( MutableAttributeSet) attr, fontSize);
        }
    }
    
    protected Element createLeafElement( Element parent, AttributeSet a, int p0, int p1) {
        // Copying into a SimpleAttributeSet leaves the caller's set unchanged and gives
        // setDefaultFont a mutable set for its casts.
        a = new SimpleAttributeSet( a);
        setDefaultFont( a, (p0 == 0));
        return super.createLeafElement( parent, a, p0, p1);
    }
    
    protected Element createBranchElement( Element parent, AttributeSet a) {
        a = new SimpleAttributeSet( a);
        setDefaultFont( a, false);
        return super.createBranchElement( parent, a);
    }
}
