package com.syreren.components.htmleditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.JEditorPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.ChangedCharSetException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

import org.apache.log4j.Logger;

/**
 * An HTMLEditorKit whose style sheet adds the GW default rules on top of the JDK defaults. It
 * creates HTMLStyledDocument instances, writes them through HTMLStyledWriter, and swaps the JDK
 * attribute tracker on the pane for its own AttributeTracker.
 */
public class HTMLStyledEditorKit extends HTMLEditorKit {
	private static Logger logger = Logger.getLogger(HTMLStyledEditorKit.class);

    // GW default stylesheet, shared for all documents
    private static StyleSheet defaultGwStyleSheet = null;

    /**
     * Built lazily by getStyleSheet() unless setStyleSheet() is called first; once set it is never
     * null again.
     */
    private StyleSheet styleSheet = null;

    // resourse file
	private static final String DEFAULT_CSS = "html_def.css";

    // Default factory for creating views for supported tags
    protected StyledHTMLFactory myFactory = new StyledHTMLFactory();

    // Are we edit or view html
    boolean editMode = false;

    // Class name of the JDK tracker that is replaced in install()
    private static final String ATTRIBUTE_TRACKER_CLASS_NAME = "javax.swing.text.StyledEditorKit$AttributeTracker";

    /**
     * Constructs an <code>HTMLStyledEditorKit</code> implementation.
     */
    public HTMLStyledEditorKit() {
        // The no-argument form is view mode, which also drops caret-up/caret-down from
        // getActions().
        this(false);
    }

    /**
     * Constructs an <code>HTMLStyledEditorKit</code> implementation.
     */
    public HTMLStyledEditorKit(boolean isEditMode) {
        super();
        editMode = isEditMode;
    }

    /**
     * Creates a document to represent the html.
     */
    public Document createDefaultDocument() {

        // Each document gets its own sheet linked to the kit's sheet, so rules added while a page
        // loads go into that document's sheet and not into the kit's.
        StyleSheet documentStyles = new StyleSheet();
        documentStyles.addStyleSheet(getStyleSheet());

        HTMLDocument doc = new HTMLStyledDocument(documentStyles, editMode);
        // A parser is needed before any read or insertHTML on the document. Priority 4 makes
        // JEditorPane.setPage load on a background thread, delivering tokens in batches of 100.
        doc.setParser(getParser());
        doc.setAsynchronousLoadPriority(4);
        doc.setTokenThreshold(100);

        // With this property a meta charset in the content does not raise ChangedCharSetException
        // for documents created here.
        doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);

        return doc;
    }

    /**
     * @return current StyleSheet
     */
    public StyleSheet getStyleSheet() {
        if (styleSheet == null)
        {
            // Static and shared by every kit instance. It is assigned before loading, so a missing
            // resource or a failed load leaves it empty or partial and it is not retried.
            if (defaultGwStyleSheet == null)
            {
                // Loading default GW STyleSheet
                defaultGwStyleSheet = new StyleSheet();

                try {
                    // The name is resolved relative to HTMLStyledDocument's package; a missing
                    // resource gives null and an empty sheet, with nothing logged.
                    InputStream inputStream = HTMLStyledDocument.class.getResourceAsStream(DEFAULT_CSS);
                    if (inputStream != null) {
                        // InputStreamReader without a charset decodes with the platform default
                        // encoding.
                        Reader reader = new BufferedReader(new InputStreamReader(inputStream));
                        defaultGwStyleSheet.loadRules(reader, null);
                        reader.close();
                    }
                } catch (IOException e) {
                       // Only logged at debug level; the kit keeps working with whatever rules
                       // were read.
                       logger.debug("Can not load default GW CSS: " + e.getMessage(), e);
                }
            }

            // addStyleSheet lets a later linked sheet override earlier ones, so GW rules win over
            // the JDK default rules on conflicts.
            styleSheet = new StyleSheet();
            styleSheet.addStyleSheet(super.getStyleSheet());
            styleSheet.addStyleSheet(defaultGwStyleSheet);
        }

        if (styleSheet == null)
        {
            throw new IllegalStateException("failed to create Style Sheet");
        }

        return styleSheet;
    }

    /**
     * Set current StyleSheet.
     * @param styleSheet Current StyleSheet.
     */
    public void setStyleSheet(StyleSheet styleSheet) {
        // Documents created earlier keep their link to the previous sheet; only later
        // createDefaultDocument() calls see the new one.
        if(styleSheet == null) {
            throw new IllegalArgumentException("styleSheet is null");
        }
        this.styleSheet = styleSheet;
    }

    /**
     * Inserts HTML from the given stream, overriding
     * any existing content ... this may be thought of
     * as loading an HTMLDocument.
     */
    public void read(Reader in, Document doc, int pos)
            throws IOException, BadLocationException {
        // Runtime failures empty the whole document, not just from pos. BadLocationException is
        // logged and not rethrown, so the caller sees a normal return.
        try {
            super.read(in, doc, pos);
            // Remove previous comments
            doc.putProperty("AdditionalComments", null);
        }
        catch(RuntimeException e)
        {
            // remove() may itself throw BadLocationException, which then propagates to the caller.
            logger.error(e, e);
            // Clear document
            doc.remove(0, doc.getLength());
        }
        catch(BadLocationException e)
        {
            logger.error(e, e);
        }
        catch(ChangedCharSetException e)
        {
            // Any spec containing "UTF-16" (case-sensitive, so "UTF-16LE" too) is rethrown as
            // UTF-8 with charSetKey true. A caller that re-reads on this exception therefore
            // retries as UTF-8. Other specs pass through unchanged.
            if(e.getCharSetSpec().indexOf("UTF-16") >= 0)
            {
                ChangedCharSetException newException =
                        new ChangedCharSetException("UTF-8", true);
                throw newException;
            }
            else
            {
                throw e;
            }
        }
    }

    public void write(Writer out, Document doc, int pos, int len)
            throws IOException, BadLocationException {

        // The writer gets the static GW sheet, not the kit's current sheet, so setStyleSheet()
        // never changes what gets inlined on write.
        if(doc instanceof HTMLStyledDocument)
        {
            HTMLStyledWriter w = new HTMLStyledWriter(out, (HTMLDocument)doc, pos, len, defaultGwStyleSheet);
            w.write();
        }
        else
        {
            super.write(out, doc, pos, len);
        }
    }

    /**
     * super.install() registers the JDK tracker as both a caret and a property-change listener.
     * Both registrations are found by class name and replaced. If the JDK class name differs,
     * nothing is removed, the JDK tracker stays, and only an error is logged.
     */
    public void install(JEditorPane c) {
        super.install(c);

        // remove tracker & appropriate listener
        CaretListener[] caretListeners = c.getCaretListeners();
        boolean removed = false;

        // Every matching instance is removed, not just the first.
        for (int i = 0; i < caretListeners.length; i++) {
            CaretListener caretListener = caretListeners[i];
            String className = caretListener.getClass().getName();
            if (ATTRIBUTE_TRACKER_CLASS_NAME.equals(className)) {
                c.removeCaretListener(caretListener);
                removed = true;
            }
        }

        if (removed) {
            //Now we should add new instance of AttributeTracker
            //It will make correct calculation of editing FontFamily(in case
            //user deleted all text and after that).
            CaretListener caretListener = new AttributeTracker();
            c.addCaretListener(caretListener);
        } else {
            logger.error(ATTRIBUTE_TRACKER_CLASS_NAME+" location(inplementation) changed");
        }

        // Reset so the property-listener pass reports its own result.
        removed = false;

        PropertyChangeListener[] propertyChangeListeners = c.getPropertyChangeListeners();

        for (int i = 0; i < propertyChangeListeners.length; i++) {
            PropertyChangeListener propertyChangeListener = propertyChangeListeners[i];
            String className = propertyChangeListener.getClass().getName();
            if (ATTRIBUTE_TRACKER_CLASS_NAME.equals(className)) {
                c.removePropertyChangeListener(propertyChangeListener);
                removed = true;
            }
        }

        if (removed) {
            // This is a separate instance from the caret listener, so the two do not share
            // currentRun.
            PropertyChangeListener propertyChangeListener = new AttributeTracker();
            c.addPropertyChangeListener(propertyChangeListener);
        } else {
            logger.error(ATTRIBUTE_TRACKER_CLASS_NAME + " location(inplementation) changed");
        }

    }

    public void deinstall(JEditorPane c) {
        CaretListener[] caretListeners = c.getCaretListeners();
        for (int i = 0; i < caretListeners.length; i++) {
            if (caretListeners[i] instanceof AttributeTracker) {
                c.removeCaretListener(caretListeners[i]);
            }
        }
        PropertyChangeListener[] propertyChangeListeners = c.getPropertyChangeListeners();
        for (int i = 0; i < propertyChangeListeners.length; i++) {
            if (propertyChangeListeners[i] instanceof AttributeTracker) {
                c.removePropertyChangeListener(propertyChangeListeners[i]);
            }
        }
        super.deinstall(c);
    }

    public ViewFactory getViewFactory() {
        return myFactory;
    }

    public Action[] getActions() {
        // Remove caret up/down actions. Need it for possibility
        // to move focus from editor using keyboard.
        if (!editMode) {
            // Actions are matched by their NAME value; a new array is built on every call in view
            // mode.
            Action[] actions = super.getActions();
            ArrayList result = new ArrayList();
            for (int i = 0; i < actions.length; i++) {
                Action action = actions[i];
                Object actionName = action.getValue(Action.NAME);
                if (!("caret-up".equals(actionName) || "caret-down".equals(actionName))) {
                    result.add(action);
                }
            }
            return (Action[]) result.toArray(new Action[result.size()]);
        } else {
            return super.getActions();
        }
    }

    /**
     * Fetch a set of attributes to use in the test as the input
     * attributes.  Called when the model should update the input
     * attribute for the next input event.  This makes a copy of
     * the attributes since the input attributes will be mutable
     * and the tag resolver we pass back is shared.
     *
     * @param element the element representing the current paragraph
     * @param set the attribute set to initialize
     */
    protected void createInputAttributes(Element element, MutableAttributeSet set) {
        // Some times JEditorPane.setText (for example) clear StyledDocument
        // and create new document without invoking HTMLEditorKit.createDefaultDocument
        // In that case method HTMLDocument.getStyleSheet() can return default styleSheet
        // witch built in JEditorPane.createDefaultEditorKit()
        if (element.getDocument().getLength() == 0) {
            // Save font parameters
            String fontFamily = StyleConstants.getFontFamily(set);
            int fontSize = StyleConstants.getFontSize(set);
            boolean bold = StyleConstants.isBold(set);
            boolean italic = StyleConstants.isItalic(set);
            boolean underline = StyleConstants.isUnderline(set);

            // super clears the set before copying the element's attributes. Without this save and
            // restore, a user's font choice would be lost once all text is deleted. Only these
            // five values survive; an unset family or size comes back as the StyleConstants
            // defaults ("Monospaced", 12) and is then stored explicitly.
            super.createInputAttributes(element, set);

            // Restore font parameters
            StyleConstants.setFontFamily(set, fontFamily);
            StyleConstants.setFontSize(set, fontSize);
            StyleConstants.setBold(set, bold);
            StyleConstants.setItalic(set, italic);
            StyleConstants.setUnderline(set, underline);
        } else {
            super.createInputAttributes(element, set);
        }
    }

    /*
    * Get the input attributes, filling in the default font family and size when no font family is set.
    */
    public MutableAttributeSet getInputAttributes() {
        // The returned set is the kit's live input-attribute set, so the defaults filled in here
        // stay in it for later calls.
        MutableAttributeSet inputAttributes = super.getInputAttributes();
        if (inputAttributes.getAttribute(StyleConstants.FontFamily) == null) {
            String fontName =
                    HTMLConstants.getDefaultFontName(1, editMode);
            int fontSize =
                    HTMLConstants.getDefaultFontSize(1, editMode);
            StyleConstants.setFontFamily(inputAttributes, fontName);
            StyleConstants.setFontSize(inputAttributes, fontSize);
        }

        return inputAttributes;
    }

    /**
     * Recomputes the input attributes whenever the caret moves or the pane gets a new document.
     */
    class AttributeTracker implements CaretListener, PropertyChangeListener, Serializable {

        /**
         * Copy of the JDK implementation. The HTMLEditorKit's caret position can contain a
         * local Style attribute, size 1, that refers to the StyledDocument's
         * default font family, not the HTMLEditorKit's. The simplest solution is
         * to override the AttributeTracker
         *
         */

        private Element currentParagraph;
        private Element currentRun;

        /**
         * Documents that are not StyledDocument are ignored and the input attributes are left as
         * they were.
         */
        void updateInputAttributes(int dot, int mark, JTextComponent c, boolean caretUpdate) {
            Document aDoc = c.getDocument();
            if (!(aDoc instanceof StyledDocument)) {
                return;
            }

            // update the paragraph element if necessary
            int start = Math.min(dot, mark);
            StyledDocument doc = (StyledDocument)aDoc;
            currentParagraph = doc.getParagraphElement(start);

            // update the character element if necessary
            Element run;
            // Caret inside a paragraph with no selection takes the style of the character before
            // it. Example: a caret at 5 in a paragraph spanning 0..10 reads the run at 4.
            if ((currentParagraph.getStartOffset() != start ) && (dot == mark)) {
                // if the caret is at the prior paragraph in a multi-paragraph
                // style, then we use the prior paragraph's character style
                // as the input attributes.
                run = doc.getCharacterElement(Math.max(start-1,0));
            } else {
                // At the very end of a non-empty document, a caret event steps back one character
                // (length 8, caret 8 reads offset 7). The step is skipped when the previous run is
                // empty (start == end).
                if (caretUpdate && (start == doc.getLength()) && (start > 0) &&
                        (currentRun == null || currentRun.getStartOffset()!=currentRun.getEndOffset())) {
                    // if multiple character styles exist within the paragraph
                    // and the caret is at the end of the paragraph, 1 is
                    // subtracted from the caret position in order to match the
                    // styles that the user sees/expects.  An exception is made
                    // for the last paragraph since there is no prior style,
                    // and for empty runs. (Empty runs may be created using the "enter" key.)
                    start--;
                }
                run = doc.getCharacterElement(start);
            }
            // Attributes are rebuilt only when the run element changes. This goes through the
            // overridden createInputAttributes(), which keeps the font in an empty document.
            if (run != currentRun) {
                currentRun = run;
                createInputAttributes( currentRun, getInputAttributes() );
            }
        }

        public void propertyChange(PropertyChangeEvent evt) {
            Object newValue = evt.getNewValue();
            Object source = evt.getSource();
            // Reacts to any property whose new value is a Document. It uses offset 0 with
            // caretUpdate false, so no end-of-document step-back applies.
            if ((source instanceof JTextComponent) && newValue instanceof Document) {
                JTextComponent jtc = (JTextComponent) source;
                updateInputAttributes( 0, 0, jtc, false );

            }
        }

        public void caretUpdate(CaretEvent e) {
            updateInputAttributes(e.getDot(), e.getMark(), (JTextComponent)e.getSource(), true );
        }
    }

}
