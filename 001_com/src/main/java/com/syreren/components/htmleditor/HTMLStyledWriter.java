/*
 * Serializes an HTMLDocument to HTML through HTMLWriter, with three changes. Inside the body, a
 * paragraph with no text is written as a single <br> with no end tag and no content. Each tag's
 * attributes are merged with the stylesheet rule for that tag name, and CSS keys are folded into
 * one style attribute. Text is escaped only while text() runs. The flags inBody, inEmptyParagraph
 * and doReplaceEntities carry state between HTMLWriter's callbacks. A P element counts as a
 * paragraph only after the BODY start tag has been written.
 */
package com.syreren.components.htmleditor;

import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.BitSet;
import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLWriter;
import javax.swing.text.html.StyleSheet;

import org.apache.log4j.Logger;

public class HTMLStyledWriter extends HTMLWriter {
    Logger logger = Logger.getLogger(HTMLStyledWriter.class);
    
    // Replace <,>,",& to them entities in Strings
    // If false, text is copied as is
    private boolean doReplaceEntities = false;
    /**
     * Set when the BODY start tag is written and never cleared, so P elements before the body are
     * written normally.
     */
    private boolean inBody = false;
    /**
     * True from the <br> written for an empty paragraph until that paragraph's endTag, so its text
     * and embedded tags are suppressed.
     */
    private boolean inEmptyParagraph = false;
    /**
     * Private sheet that links the caller's sheet, so tag rules can be looked up here; with a null
     * argument it holds no rules of its own.
     */
    private StyleSheet css;

    public HTMLStyledWriter(Writer writer, HTMLDocument doc) {
        // Writes the whole document with no extra stylesheet.
        this(writer, doc, 0, doc.getLength(), null);
    }

    public HTMLStyledWriter(Writer writer, HTMLDocument doc, int pos, int len, StyleSheet theCSS) {
       super(writer, doc, pos, len);
        // We need to prevent line wrap becouse styledDocument and
        // jeditorpane text viever always
        // makes one paragraph from string
        setLineLength(Integer.MAX_VALUE);

        css = new StyleSheet();
        if(theCSS != null)
        {
            css.addStyleSheet(theCSS);
        }
    }

    private boolean isParagraph(Element theElement){
        return theElement != null && inBody
            && theElement.getName().equals(HTML.Tag.P.toString());
    }

    private boolean isEmptyParagraph(Element theElement)
            throws BadLocationException
    {
        boolean result = false;
        if (isParagraph(theElement)){
            // A P counts as empty when its text is "" (as JEditorPane gives) or exactly one line
            // separator (as JTextPane gives).
            String elementText = getText(theElement);

            return (elementText.length() == 0)    // "" for JEditorPane
                    || elementText.equals(Utils.LINE_SEPARATOR); // LINE_SEPARATOR for JTextPane
        }
        return result;
    }

    /**
     * Add exception to create <br> tag for empty P tag
     * @param elem - element
     * @throws IOException
     */
    protected void startTag(Element elem) throws IOException, BadLocationException {

        // super.startTag is skipped, so the paragraph's own attributes are not written; endTag has
        // to run the same test on the same element to drop the matching </p>.
        if (isEmptyParagraph(elem))
        {
            inEmptyParagraph = true;
            write("<" + HTML.Tag.BR +'>');

        } else {
            // This has to be checked before later P elements, since isParagraph depends on inBody.
            if (elem.getName().equals(HTML.Tag.BODY.toString())) {
                inBody = true;
            }
            super.startTag(elem);
        }

    }

    protected void writeAttributes(AttributeSet attr) throws IOException
    {
        // Working on a copy merges the tag rule without changing the element's own attribute set.
        MutableAttributeSet attributes = new SimpleAttributeSet(attr);
        Object tag = attr.getAttribute(StyleConstants.NameAttribute);
        //Adding current element attributes through CSS)
        if(tag instanceof HTML.Tag)
        {
            // The rule is looked up by the tag name, e.g. "p". addAttributes replaces keys that
            // are already present, so a rule value takes the place of the element's own value for
            // the same key.
            Style tagRule = css.getRule(tag.toString());
            if(tagRule != null)
            {
                attributes.addAttributes(tagRule);
            }
        }
        doWriteAttributes(attributes);
    }

    /**
     * Method copied from HTMLWriter
     * @param attr
     * @throws IOException
     */
    private void doWriteAttributes(AttributeSet attr) throws IOException {
        // Translate css attributes to html

        MutableAttributeSet convAttr = new SimpleAttributeSet();
        // CSS keys are joined into one style attribute; all other keys are copied unchanged.
        convertAttributes(attr, convAttr);
        Enumeration names = convAttr.getAttributeNames();
        while (names.hasMoreElements()) {
            Object name = names.nextElement();
            // Tag names, StyleConstants keys such as the element name, and the end-tag marker are
            // not HTML attributes, so they are not written.
            if (name instanceof HTML.Tag || name instanceof StyleConstants
                || name == HTML.Attribute.ENDTAG) {
                continue;
            }
            Object value = convAttr.getAttribute(name);
            // Values are written as they are, with no entity escaping.
            write(" " + name + "=\"" + value + '"');
        }
    }

    private static void convertAttributes(AttributeSet fromAttributes, MutableAttributeSet convAttr) {

        StringBuffer value = new StringBuffer();
        Enumeration names = fromAttributes.getAttributeNames();
        while (names.hasMoreElements()) {
            Object name = names.nextElement();
            // Example: font-weight=bold and color=#ff0000 become "font-weight: bold; color:
            // #ff0000", in the order the enumeration returns them.
            if (name instanceof CSS.Attribute)
            {
                if (value.length() > 0) {
                    value.append("; ");
                }
                value.append(name);
                value.append(": ");
                value.append(fromAttributes.getAttribute(name));
            }
            else{
                convAttr.addAttribute( name, fromAttributes.getAttribute( name ) );
            }
        }
        if (value.length() > 0) {
            // Added only when at least one CSS key was found; it replaces any STYLE value that the
            // loop copied.
            convAttr.addAttribute(HTML.Attribute.STYLE, value.toString());
        }
    }

    protected void endTag(Element elem) throws IOException {
        try {
            // Same emptiness test as startTag, so the </p> of a paragraph that was written as <br>
            // is left out.
            if (isEmptyParagraph(elem)) {
               inEmptyParagraph = false;
            } else {
              super.endTag(elem);
            }
        } catch(BadLocationException e)
        {
            // On this error the end tag is not written.
            logger.error(e);
            logger.debug(e, e);
        }
    }


    protected void writeEmbeddedTags(AttributeSet attr) throws IOException {
        // do not write attributes for empty
        // paragraph. These usualy do not make sence
        if (!inEmptyParagraph) {
            super.writeEmbeddedTags(attr);
        }

    }

    public void write() throws IOException, BadLocationException {
        // Tags, attributes and indentation are written raw; only text() turns escaping on.
        doReplaceEntities = false;
        super.write();
    }


    protected void output(char[] chars, int start, int length)
            throws IOException
    {
        // Raw path: characters go straight to the writer.
        if(!doReplaceEntities)
        {
            if(length > 0) {
                doOutput(chars, start, length);
            }
            return;
        }
        boolean doReplaceSpaces = false;
        // length becomes the exclusive end index for the loop.
        length += start;

        StringBuffer result = new StringBuffer();
        for (int counter = start; counter < length; counter++)
        {
            char aChar = chars[counter];
            switch(aChar)
            {
                case '<':
                    doReplaceSpaces = false;
                    result.append("&lt;");
                    break;

                case '>':
                    doReplaceSpaces = false;
                    result.append("&gt;");
                    break;

                case '&':
                    doReplaceSpaces = false;
                    result.append("&amp;");
                    break;

                // Line breaks and tabs are not written in escaped text; they also end a run of
                // spaces.
                case '\n':
                case '\t':
                case '\r':
                    doReplaceSpaces = false;
                    break;

                case '"':
                    doReplaceSpaces = false;
                    result.append("&quot;");
                    break;

                // The first space of a run stays a plain space, and each following one becomes
                // &nbsp;; a space at the start of the chunk is always &nbsp;. Example: "a   b"
                // gives "a &nbsp;&nbsp;b".
                case ' ':
                    if(!doReplaceSpaces){
                        if(counter == start)
                        {
                            result.append("&nbsp;");
                        }
                        else
                        {
                            result.append(' ');
                        }
                        doReplaceSpaces = true;
                    }
                    else
                    {
                        result.append("&nbsp;");
                    }
                    break;

                // Characters outside the set are written as decimal references, e.g. 'é' becomes
                // "&#233;". Each UTF-16 unit is encoded separately.
                default:
                    // Characters whose code is set in this BitSet are copied; every other
                    // character is written as a numeric reference.
                    BitSet dontNeedEncoding =  ControlsUtils.getDontNeedEncoding();
                    if (dontNeedEncoding.get(aChar)) {
                        result.append(aChar);
                    } else {
                        result.append("&#");
                        result.append(String.valueOf((int)aChar));
                        result.append(';');
                    }
                    doReplaceSpaces = false;
                    break;
            }
        }
        // For UTF-16 need to add additional space
        // Without this need to add one more space after UTF-16 char to keep it in document
        String fixed = HTMLUtils.fixSpacesBTWUTFCharCodes(result.toString());
        output(fixed);
    }

    private void output(String string)
            throws IOException
    {
        // Writes through doOutput rather than output(char[],...), so the escaped string is not
        // escaped a second time.
        int length = string.length();
        char[] tempChars = new char[length];
        string.getChars(0, length, tempChars, 0);
        doOutput(tempChars, 0, length);
    }

    private void doOutput(char[] theChars, int theStart, int theLenth)
        throws IOException
    {
        // The current line length is kept up to date for HTMLWriter's line handling; with the line
        // length at Integer.MAX_VALUE, the writer does not wrap lines.
        getWriter().write(theChars, theStart, theLenth);
        setCurrentLineLength(getCurrentLineLength()+theLenth);
    }


    /**
     * Indentation goes through output(); with escaping on, its spaces would become &nbsp;.
     */
    protected void indent() throws IOException {
        // Write indents without replacing entities
        boolean oldReplace = doReplaceEntities;
        doReplaceEntities = false;
        super.indent();
        doReplaceEntities = oldReplace;
    }

    protected void text(Element elem) throws BadLocationException,
            IOException
    {
        if (!inEmptyParagraph)
        {
            // Escaping is on only for the element's text and is switched off straight after, so
            // the tag markup that follows is written raw.
            doReplaceEntities = true;
            super.text(elem);
            doReplaceEntities = false;
        }
    }

}
