/*
 * An abstract styled text pane that shows or edits text as HTML or RTF, choosing its editor kit
 * from an integer mode. setMode and setStyledText follow the same order: detach listeners from the
 * current document, replace the kit or content, apply default fonts, then reattach listeners.
 * Because of this, registerListeners and unregisterListeners must stay paired. RTF strings are
 * rewritten before parsing: line breaks, hyperlink fields, non-breaking hyphens and font sizes.
 * After loading, URLs found in the plain text are restyled. While editing, an inner document
 * listener finds link-like words around each change and schedules attribute updates on the event
 * thread; Ctrl+Backspace and Ctrl+Delete delete whole words.
 */
package com.syreren.components.htmleditor;

import azcheck.ui.JSpellDialog;
import azcheck.ui.JTextAutoSpellCheck;

import com.syreren.SCMouseListener;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.components.htmleditor.hyperlink.Link;
import com.syreren.components.htmleditor.hyperlink.LinkFinder;
import com.syreren.components.htmleditor.ui.BasicTextPaneUI_CLONE;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.controls.ColorUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextPane;
import com.novell.gw.jclient.application.controls.textcomponent.EditableDocumentListener;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.font.TextAttribute;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.BitSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;
import javax.swing.text.Utilities;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;

import org.apache.log4j.Logger;

@SuppressWarnings({ "serial", "restriction" })
public abstract class HTMLTextPane extends OrientableTextPane {
    private static Logger logger = Logger.getLogger(HTMLTextPane.class);
    
    // Computed once when the class loads, from the default screen's normalizing transform;
    // increaseFontSize compares fonts against it and derives fonts with it.
    private static AffineTransform NORMALIZED_TRANSFORM = GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getDefaultScreenDevice().getDefaultConfiguration().getNormalizingTransform();


    @Override
    public void setSelectionColor(final Color color) {
        // The color goes through ColorUtils.unwrapColor before the pane stores it;
        // setSelectedTextColor below does the same.
        super.setSelectionColor(ColorUtils.unwrapColor(color));
    }

    @Override
    public void setSelectedTextColor(final Color color) {
        super.setSelectedTextColor(ColorUtils.unwrapColor(color));
    }

    // Attribute key under which insertLink stores the link text in the style it applies.
    public static final String LINK_ATTR = "hyperlink";
    // Action names bound in createEditorKit to Ctrl+Delete and Ctrl+Backspace when the pane is
    // editable.
    public static final String DELETE_NEXT_WORD_ACTION = "delete-next-word";
    public static final String DELETE_PREV_WORD_ACTION = "delete-prev-word";

    // Starts at MODE_INITIAL, so the first setMode call with any other value installs an editor
    // kit; subclasses read and may assign it directly.
    protected int mode = HTMLConstants.MODE_INITIAL;
    // This field and undoableEditListener come in through setters and are attached only when
    // registerListeners runs next, so set them before loading text.
    private EditableDocumentListener editableDocumentListener;
    private LinkRecognizerDocumentListener linkRecognizerDocumentListener = new LinkRecognizerDocumentListener();
    private UndoableEditListener undoableEditListener;
    // Added as a mouse listener on every registerListeners call and removed on every
    // unregisterListeners call.
    private SCMouseListener spellCheckListener = new SCMouseListener();
    // Holds InputAttributesChangeListener entries; it is created at the end of the constructor.
    private EventListenerList listeners;
    // When true, setStyledText skips forceDefaultFontAttributes.
    private boolean ignoreDefaultFontAttributes = false;
    // Set to true by any typed key; nothing shown here sets it back except the public setter.
    private boolean isTextChangedByUser = false;
    

    public HTMLTextPane() {
        // Installs the custom UI first, before any key bindings or listeners are added.
        this.setUI(new BasicTextPaneUI_CLONE());
        this.setFocusable(true);
        
        // Shift+Tab and Tab are mapped to focus moves, so they change the focused component
        // instead of inserting a tab character.
        this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_MASK), 
            "goToPrevComponent");
        this.getActionMap().put("goToPrevComponent", new AbstractAction("goToPrevComponent") {
            @Override
        public void actionPerformed(ActionEvent e) {
                // Asks the focus traversal policy for the component before this one within its
                // window, and requests focus for it.
                getFocusTraversalPolicy().getComponentBefore(ControlsUtils.getWindowForComponent(HTMLTextPane.this),
                    HTMLTextPane.this).requestFocus();
        }
        });

        this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "goToNextComponent");
        this.getActionMap().put("goToNextComponent", new AbstractAction("goToNextComponent") {
            @Override
        public void actionPerformed(ActionEvent e) {
                getFocusTraversalPolicy().getComponentAfter(ControlsUtils.getWindowForComponent(HTMLTextPane.this), 
                    HTMLTextPane.this).requestFocus();
        }
        });
        
        this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.addFocusListener(new ScrollPaneBorderHighlightFocusListener(this));
        this.setDragEnabled(true);
        // Only keyTyped sets the flag, so text set through setStyledText or other program calls
        // leaves it unchanged.
        this.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                setTextChangedByUser(true);
            }
        });
        listeners = new EventListenerList();
    }

    public void addInputAttributesChangeListener(InputAttributesChangeListener l) {
        listeners.add(InputAttributesChangeListener.class, l);
    }

    public void removeInputAttributesChangeListener(InputAttributesChangeListener l) {
        listeners.remove(InputAttributesChangeListener.class, l);
    }
    
    // A null set is ignored and nobody is notified. Otherwise the attributes are merged into the
    // input attributes and every listener is told.
    public void addInputAttributes(AttributeSet attrs) {
        if (attrs != null) {
            getInputAttributes().addAttributes(attrs);
            fireInputAttributesChanged();
    }
    }

    private void fireInputAttributesChanged() {
        // One ChangeEvent, with this pane as source, is shared by all listeners, which are called
        // in the order getListeners returns them.
        ChangeEvent e = new ChangeEvent(this);
        InputAttributesChangeListener[] listenerList = listeners.getListeners(InputAttributesChangeListener.class);
        for (int i = 0; i < listenerList.length; i++) {
            listenerList[i].stateChanged(e);
        }
    }
    
    public String getName() {
        // Returns this fixed string whatever name setName was given.
        return "HTMLTextPane";
    }
    
    @Override
	public String getSelectedText() {
		String text = super.getSelectedText();
		if (text != null) {
			// Non-breaking spaces (U+00A0) become ordinary spaces; a null result, meaning no
			// selection, is passed through.
			text = text.replaceAll("\u00A0", " ");
		}
		return text;
	}
    
    
	public boolean isTextChangedByUser() {
		return isTextChangedByUser;
	}

	public void setTextChangedByUser(boolean isTextChangedByUser) {
		this.isTextChangedByUser = isTextChangedByUser;
	}
	
    @Override
    public URL getPage() {
        // Always null, whatever page was loaded.
        return null;
    }

    // Mode 1 gives an HTML kit built with the current editable flag, and modes 2 and 3 give an RTF
    // kit built with that mode; any other mode returns null.
    protected EditorKit createEditorKit(int mode) {
        StyledEditorKit result = null;
        if (1 == mode) {
            result = new HTMLStyledEditorKit(this.isEditable());
        } else if (2 == mode || 3 == mode) {
            result = new GwRTFEditorKit(mode);
        }
        // Key bindings are written into this pane's own maps on each call, so repeated calls
        // overwrite the same entries; a read-only pane gets none.
        if (isEditable()) {
            getInputMap().put(KeyStroke.getKeyStroke("ctrl BACK_SPACE"), DELETE_PREV_WORD_ACTION);
            getActionMap().put(DELETE_PREV_WORD_ACTION, new DeletePrevWordAction());
            getInputMap().put(KeyStroke.getKeyStroke("ctrl DELETE"), DELETE_NEXT_WORD_ACTION);
            getActionMap().put(DELETE_NEXT_WORD_ACTION, new DeleteNextWordAction());
            // Shift+Backspace is bound to the standard "delete-previous" action, so it behaves
            // like plain Backspace.
            getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, KeyEvent.SHIFT_DOWN_MASK), "delete-previous");
        }

        return result;
    }
    
    public int getMode() {
        return mode;
    }
    
    // The default font name and size depend on both the mode and whether the pane is editable, so
    // they can change after setMode or setEditable.
    public String getDefaultFontName() {
        return HTMLConstants.getDefaultFontName(mode, this.isEditable());
    }
    
    public int getDefaultFontSize() {
        return HTMLConstants.getDefaultFontSize(mode, this.isEditable());
    }
    
    public void setDefaultFont(final String fontName, final int fontSize) {
        HTMLUtils.setDefaultFont(this, fontName, fontSize);
    }
    
    public void setDefaultFont() {
        setDefaultFont(getDefaultFontName(), getDefaultFontSize());
    }

    // A call with the current mode does nothing. setEditorKit installs a fresh document from the
    // new kit, so listeners come off the old document before the swap and go onto the new one
    // after it.
    public synchronized void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            unregisterListeners(getDocument());
            setEditorKit(createEditorKit(mode));
            if (isEditable()) {
                setDefaultFont();
            }
            registerListeners(getDocument());
        }
    }
    
    public void applyHTMLParagraphAttributes() {
    	final StyledDocument styledDoc = (StyledDocument) getDocument();
    	final SimpleAttributeSet attributes = new SimpleAttributeSet();
    	styledDoc.setParagraphAttributes(0, getDocument().getLength(), attributes, false);
    }
    
    // Positions past the end are clamped to the length, and negative positions also go to the end
    // rather than the start. With length 10, position 15 gives 10 and -1 gives 10.
    public void setCaretPosition(int position) {
        int realPosition = position;
        if (position > this.getDocument().getLength()) {
           realPosition = this.getDocument().getLength();
        }
        if (position < 0) {
           realPosition = this.getDocument().getLength();
        }
        super.setCaretPosition(realPosition);
    }

    // Searches the element tree depth first for the first element named BODY and returns its start
    // offset, or -1 when none exists, as in a document with no HTML body.
    private static int getStartPosition(Element elm) {
        if (HTMLUtils.getNameAttribute(elm) == HTML.Tag.BODY) {
            return elm.getStartOffset();
        } else {
            for (int i = 0; i < elm.getElementCount(); i++) {
                int startPosition = getStartPosition(elm.getElement(i));
                if (startPosition != -1) {
                    return startPosition;
                }
            }
        }
        return -1;
    }

    public void setEditableDocumentListener(EditableDocumentListener editableDocumentListener) {
        this.editableDocumentListener = editableDocumentListener;
    }
    
    public void setUndoableListener(UndoableEditListener undoMgr) {
        this.undoableEditListener = undoMgr;
    }


    // Sets the "charset" client property to "utf-8", then removes all content; a
    // BadLocationException is only logged.
    public void clear() {
        try {
            this.putClientProperty("charset", "utf-8");
            this.getDocument().remove(0, this.getDocument().getLength());
        } catch (BadLocationException e) {
            logger.error(e);
        }
    }
    
    // Clears the pane, then loads through JEditorPane.setPage directly, so the removeEscapeChars
    // call made in setPage is skipped.
    public void setWebPage(URL url) throws IOException {
        this.clear();
        super.setPage(url);
    }
    
	@Override
    public void setPage(final URL page) throws IOException {
        // HTMLUtils.removeEscapeChars runs on the URL before the pane is cleared and loaded.
        HTMLUtils.removeEscapeChars(page);
        this.clear();
        super.setPage(page);
	}

	@Override
	public void setDocument(final Document doc) {
		// Detaches listeners from the old document only; the new one gets them when setMode or
		// setStyledText calls registerListeners.
		unregisterListeners(getDocument());
		super.setDocument(doc);
	}

	
    public String getStyledText() {
    	return HTMLUtils.getStyledText(this);
    }
    

    public String getPlainText() {
        return HTMLUtils.getPlainText(this);
    }
    
    // Only the two RTF modes are rewritten; HTML text is returned unchanged. The steps run in
    // order: "\line" becomes "\par", HYPERLINK fields are collapsed, escaped underscores become
    // hyphens, and font sizes are rescaled.
    private String normalizeText(String text) {
        if (mode == HTMLConstants.MODE_RTF_TEXT_VIEW || mode == HTMLConstants.MODE_RTF_TEXT_EDIT) {
            text = text.replaceAll("\\\\line", "\\\\par");
            text = recognizeRtfLinks(text);
            text = removeBrokenHyphenRTF(text);
        	text = replaceFonts(text);
        }
        return text;
    }

	// Turns unescaped RTF non-breaking hyphens ("\_") into plain hyphens
	private static String removeBrokenHyphenRTF(String text) {
    	// Group 1 is the run of backslashes before the final "\_". For example, "a\_b" has an
    	// empty run and becomes "a-b", while "\\_" has a run of one and is left as is.
    	Matcher m = Pattern.compile("((\\\\)*)\\\\_").matcher(text);
    	StringBuffer sb = new StringBuffer();
    	while (m.find()) {
    		String backslashs = m.group(1);
    		// Only matches whose preceding run of backslashes has an even length are
    		// rewritten; a bare "\_" (empty run) becomes "-". Other matches are copied unchanged
    		// by the next appendReplacement or by appendTail.
    		if (backslashs.length() % 2 == 0) {
    			m.appendReplacement(sb, backslashs + "-");
    		}
    	}
    	m.appendTail(sb);
		return sb.toString();
	}

	// Rescales every \fs size after the stylesheet relative to the configured default font size
	private String replaceFonts(String pureRtf) {
        StringBuffer sb = new StringBuffer(pureRtf);
        // RTF \fs values are in half-points. The digits right after "{\stylesheet{\fs" give the
        // source default size, and nothing is rescaled when that prefix is missing or the option
        // default is absent or not positive.
        int stylesheetStart = sb.indexOf("{\\stylesheet{\\fs");
        final Integer defaultRtfSizeObj = HTMLConstants.getDefaultFontSizeFromOptions(getMode());
        if (stylesheetStart != -1 && defaultRtfSizeObj != null && defaultRtfSizeObj > 0) {
        	// The option value above only gates the rescale; the target size comes from
        	// getDefaultFontSize for the current mode and editability.
        	int newDefaultSize = getDefaultFontSize();
            // Scanning starts at this marker. When it is absent, indexOf returns -1, and
            // StringBuffer.indexOf treats that as 0, so the whole string is scanned.
            int rangeStart = sb.indexOf("GroupWiseView;}");
        	Integer sourceDefaultSize = getInteger(stylesheetStart + "{\\stylesheet{\\fs".length(), sb.toString());
        	if (sourceDefaultSize == null) {
        		return sb.toString();
        	}
            // Source default in whole points, found by integer division: \fs24 gives 12.
            int sourceSize2 = sourceDefaultSize / 2;
            for (;;) {
                rangeStart = sb.indexOf("\\fs", rangeStart);
                if (rangeStart == -1) {
                    break;
                }
                // A "\fs" preceded by a backslash is skipped, because the first backslash escapes
                // the second and this is text, not a control word.
                if (sb.charAt(rangeStart - 1) != '\\') {
                    rangeStart += 3;
                    Integer sourceSize = getInteger(rangeStart, sb.toString());
                    if (sourceSize != null) {
                        // Scales each size by its ratio to the source default. With stylesheet
                        // \fs24, a default of 10pt and \fs36: 36/2=18, 18/12=1.5, 10*1.5=15, times
                        // 2 gives \fs30. An odd value such as \fs25 is first truncated to 12.
                        int newSize = Math.round((float) newDefaultSize * ((float) (sourceSize / 2) / sourceSize2)) * 2;
                        // Only the digit run is replaced. rangeStart still points at the start of
                        // the new digits, so the next search continues from there even when the
                        // length changes.
                        sb.replace(rangeStart, rangeStart + sourceSize.toString().length(), Integer.toString(newSize));
                    }
                } else {
                    rangeStart += 3;
                }
            }
        }
        return sb.toString();
    }

	// Reads the run of ASCII or Unicode digits starting at from and returns its value, or null if
	// the first char is not a digit. The run must be followed by a non-digit char within the
	// string.
	private static Integer getInteger(int from, String pureRtf) {
		int i = 0;
		while (true) {
			if (!Character.isDigit(pureRtf.charAt(from + i))) {
				break;
			}
			i++;
		}
		if (i != 0) {
			return Integer.valueOf(pureRtf.substring(from, from + i));
		}
		return null;
	}

	// Replaces RTF HYPERLINK fields with their visible text, followed by "<url>" when it differs
	private static String recognizeRtfLinks(String text) {
        try {
			final String HYPERLINK_FIELDINST = "{\\*\\fldinst";
			final String HYPERLINK = "HYPERLINK";
			final String FIELDRSLT = "{\\fldrslt";
			int fldInstStart, hyperlinkFromStart, closeFldInstanceStart;
			fldInstStart = -1;
			// Each pass searches from one past the previous field start. Because text is rewritten
			// inside the loop, later searches run on the shortened string.
			while ((fldInstStart = text.indexOf(HYPERLINK_FIELDINST, fldInstStart + 1)) > 0) {
				hyperlinkFromStart = text.indexOf(HYPERLINK, fldInstStart);
				closeFldInstanceStart = text.indexOf('}', fldInstStart);
				// HYPERLINK must appear inside the field instruction group, before its first
				// closing brace; otherwise the field is left as it is.
				if (hyperlinkFromStart <= 0 || hyperlinkFromStart >= closeFldInstanceStart) {
					continue;
				}
				// The hyperlink pattern runs on the text from HYPERLINK onward, and its first
				// match is taken as the URL. Anything from the first double quote on is dropped,
				// since instructions quote the URL.
				final Matcher m = HTMLUtils.PATTERN_HYPERLINK.matcher(text.substring(hyperlinkFromStart));
				if (!m.find()) {
					continue;
				}
				String link = m.group(0);
				final int breakerPos = link.indexOf('\"'); 
				if (breakerPos != -1) {
					link = link.substring(0, breakerPos);
				}
				final int fldRsltStart = text.indexOf(FIELDRSLT, hyperlinkFromStart);
				if (fldRsltStart > 0) {
					final int rsltDataStart = text.indexOf('}', fldRsltStart);
					int rsltDataEnd;
					if (rsltDataStart > 0) {
						rsltDataEnd = text.indexOf(' ', text.lastIndexOf('\\', rsltDataStart));
						if (rsltDataEnd > 0 && rsltDataEnd <= rsltDataStart) {
							String title = text.substring(rsltDataEnd + 1, rsltDataStart);
							if (!title.equals(link)) {
								title = title + " <" + link + '>';
							}
							final int fieldStart = text.lastIndexOf("{\\field", fldInstStart);
							// Skips two more closing braces past the end of the visible text: one
							// closes the result group and one closes the whole field, which the
							// rewrite below cuts out in full.
							closeFldInstanceStart = text.indexOf('}', text.indexOf('}', rsltDataStart + 1) + 1);
							
							if (fieldStart <= 0 || closeFldInstanceStart <= fieldStart) {
								continue;
							}
							// A space is put before the title so it stays apart from any control
							// word just before the field.
							text = text.substring(0, fieldStart) + ' ' + title + text.substring(closeFldInstanceStart + 1);
						}
					}
				}
			}
        } catch (Exception e) {
        	// Any exception stops the rewriting; the text changed up to that point is still
        	// returned.
        	logger.debug(e, e);
        }
		return text;
    }
    
    private void forceDefaultFontAttributes() {
        // Acts only on read-only panes outside HTML view, and only when the read-plain-text font
        // option is non-blank. The option value is a gate; the family comes from
        // getDefaultFontName.
        if (mode != HTMLConstants.MODE_HTML_VIEW && !isEditable()) {
            final String defaultFont =
                    OptionManager.getInstance().getTextOption().getDefaultReadPlainTextFont();

            if (defaultFont != null && defaultFont.trim().length() != 0) {
                final Font f = new Font(getDefaultFontName(), Font.PLAIN, getDefaultFontSize());
                if (mode == HTMLConstants.MODE_RTF_TEXT_VIEW || mode == HTMLConstants.MODE_RTF_TEXT_EDIT) {
                    final StyledDocument doc = getStyledDocument();
                    final SimpleAttributeSet as = new SimpleAttributeSet();
                    StyleConstants.setFontFamily(as, f.getFamily());
                    // Merges the family into every character (replace is false, so other
                    // attributes stay) and into the input attributes, so new text uses it too.
                    doc.setCharacterAttributes(0, doc.getLength(), as, false);
                    ((StyledEditorKit) getEditorKit()).getInputAttributes().addAttributes(as);
                }
            }
        }
    }
    
    // Does nothing outside the RTF modes. Size, family, italic, bold and underline are merged over
    // the whole document and into the input attributes; underline is on only when the font's
    // UNDERLINE attribute equals UNDERLINE_ON.
    public void setRTFTextFont(Font f) {
        if (mode == HTMLConstants.MODE_RTF_TEXT_VIEW || mode == HTMLConstants.MODE_RTF_TEXT_EDIT) {
            final StyledDocument doc = getStyledDocument();
            final SimpleAttributeSet as = new SimpleAttributeSet();
            StyleConstants.setFontSize(as, f.getSize());
            StyleConstants.setFontFamily(as, f.getFamily());
            StyleConstants.setItalic(as, f.isItalic());
            StyleConstants.setBold(as, f.isBold());
            StyleConstants.setUnderline(as, TextAttribute.UNDERLINE_ON.equals(f.getAttributes().get(TextAttribute.UNDERLINE)));
            doc.setCharacterAttributes(0, doc.getLength(), as, false);

            ((StyledEditorKit) getEditorKit()).getInputAttributes().addAttributes(as);
        }
    }

	public void setStyledText(String text) {

		if (this.mode != HTMLConstants.MODE_HTML_VIEW
				&& this.mode != HTMLConstants.MODE_RTF_TEXT_VIEW
				&& this.mode != HTMLConstants.MODE_RTF_TEXT_EDIT) {
			throw new InvalidParameterException("Incorrect mode."
					+ " Expecting modes: [1, 2]" + " Current mode: ["
					+ this.mode + ']');
		}
		// Listeners come off before loading, so parsing, trimming and link styling do not reach
		// the edit, link-recognition or undo listeners. If setText throws, the method exits with
		// them still detached.
		unregisterListeners(getDocument());

		try {
			super.setText(normalizeText(text));
		} catch (Exception e) {
			throw new InvalidTextException(e);
		}

		if (!ignoreDefaultFontAttributes) {
			forceDefaultFontAttributes();
		}

		// Content before the HTML body is removed and the caret goes to 0. With no BODY element,
		// as in RTF, startPos stays -1, and setCaretPosition then places the caret at the end of
		// the document.
		int startPos = getStartPosition(getDocument().getDefaultRootElement());
		if (startPos > 0) {
			try {
				getDocument().remove(0, startPos);
				startPos = 0;
			} catch (BadLocationException ex) {
				logger.error(ex, ex);
			}
		}

		if (isEditable()) {
			setDefaultFont();
		}
		if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW || mode == HTMLConstants.MODE_RTF_TEXT_EDIT) {
			// insertLinks runs while listeners are detached, so its remove and insert pairs are
			// not recorded by the undo listener.
			insertLinks();
		}

		setCaretPosition(startPos);
		registerListeners(getDocument());
		if (this.mode == HTMLConstants.MODE_RTF_TEXT_EDIT) {

			AccountSettings.PlainTextReplyFormat textReplyFormat = EngineCommandManager
					.getAccountSettings().getPlainTextReplyFormat();
			// Bottom style applies only when a reply type other than 0 is set and insertion at the
			// bottom is chosen; that decides where the default family and size are forced below.
			boolean isInsertBottomStyle = textReplyFormat.getReplyType() != 0
					&& textReplyFormat.isReplyInsertAtBottom();

			SimpleAttributeSet sas = new SimpleAttributeSet();
			sas.addAttribute(StyleConstants.FontSize, new Integer(
					getDefaultFontSize()));
			sas.addAttribute(StyleConstants.FontFamily, getDefaultFontName());

			if (!isInsertBottomStyle) {
				((StyledDocument) getDocument()).setCharacterAttributes(0, 1,
						sas, true);
			} else {
				((StyledDocument) getDocument()).setCharacterAttributes(
						getDocument().getLength(), getDocument().getLength(),
						sas, true);
			}
		}
	}
    
    public void setPlainText(String text) {
        if (this.mode == HTMLConstants.MODE_HTML_VIEW) {
            // Plain text is wrapped into HTML or RTF for the current mode before loading. Other
            // modes throw before any change is made; the caret then goes to 0, whatever
            // setStyledText chose.
            this.setStyledText(UIUtils.wrapIntoHTML(text));
        } else if (this.mode == HTMLConstants.MODE_RTF_TEXT_VIEW || mode == HTMLConstants.MODE_RTF_TEXT_EDIT) {
            this.setStyledText(UIUtils.wrapIntoRTF(text));
        } else {
            throw new InvalidParameterException("Incorrect mode. " 
                + "Expecting modes: [1, 2]" 
                + " Current mode: [" + this.mode + ']');
        }
        setCaretPosition(0);
    }
    
    public void insertLinks() {
        // Assumes offsets in the plain text match document offsets. Each link is looked up after
        // the previous hit, so a repeated URL maps to its next occurrence.
        String text = getPlainText();
        int searchFrom = -1;
		text = removeBrokenHyphen(text);
        Matcher m = HTMLUtils.PATTERN_HYPERLINK.matcher(text);
        while (m.find()) {
            String link = m.group(0);
            char lastChar = link.charAt(link.length() - 1);
            if (lastChar == '.' || lastChar == ',') {
                link = link.substring(0, link.length() - 1);
            }
            searchFrom = text.indexOf(link, searchFrom + 1);
            insertLink(link, searchFrom);
        }
    }

	private static String removeBrokenHyphen(String text) {
        // Maps char 8209 to '-' one for one, so the text keeps its length and offsets found in it
        // still match the document.
        while (text.indexOf(8209) != -1) {
        	text = text.replace((char) 8209, '-');
        }
		return text;
	}

    private void insertLink(String s, int start) {
        int offset = start;
        Document doc = this.getDocument();

        // A style named after the link text is based on the default style and filled with the
        // attributes of the character at the link start, so its font survives; italic, underline
        // and the link key are then added.
        Style newStyle = addStyle(s, StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE));
        if (doc instanceof DefaultStyledDocument) {
            newStyle.addAttributes(((DefaultStyledDocument) doc).getCharacterElement(offset).getAttributes());
        }
        StyleConstants.setItalic(newStyle, true);
        StyleConstants.setUnderline(newStyle, true);
        if (newStyle.getAttribute("foreground") == null) {
            StyleConstants.setForeground(newStyle, Color.BLUE);
        }

        newStyle.addAttribute(HTMLTextPane.LINK_ATTR, s);

        try {
            // The text is removed and inserted again with the new style.
            doc.remove(offset, s.length());
            doc.insertString(offset, s, newStyle);
        } catch (BadLocationException e) {
            logger.error(e);
        }
    }
    
    private void registerListeners(final Document doc) {
        doc.addDocumentListener(editableDocumentListener);
        // The spell-check setting is read again here and in unregisterListeners, so enable and
        // stop pair up only while the setting does not change between the calls.
        if ((Boolean) GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings()
                .getCheckSpellingAsYouType().getValue() && this.isEditable()) {
            try {
                // Auto spell checking starts with the operating system's dictionary language, and
                // falls back to "en-US" if that throws; a second failure is only logged.
                JSpellDialog.enableAutoCheck(this, OS.getDictLanguage());
            } catch (Exception e) {
                try {
                    JSpellDialog.enableAutoCheck(this, String.format("%s-%s", Locale.US.getLanguage(), Locale.US.getCountry()));
                } catch (Exception ex) {
                    logger.error(ex);
                    logger.debug(ex, ex);
                }
            }
            
        } 
        this.addMouseListener(spellCheckListener);
        doc.addDocumentListener(linkRecognizerDocumentListener);
        doc.addUndoableEditListener(undoableEditListener);
    }
    
    private void unregisterListeners(final Document doc) {
        // A null document, as when none is installed yet, has nothing to detach.
        if (doc == null) {
            return;
        }
        doc.removeDocumentListener(editableDocumentListener);
        if ((Boolean) GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings()
                .getCheckSpellingAsYouType().getValue() && this.isEditable()) {
            JTextAutoSpellCheck.stopChecking(this);
        } 
        this.removeMouseListener(spellCheckListener);
        doc.removeDocumentListener(linkRecognizerDocumentListener);
        doc.removeUndoableEditListener(undoableEditListener);
    }
    
    public boolean isIgnoreDefaultFontAttributes() {
        return ignoreDefaultFontAttributes;
    }

    public void setIgnoreDefaultFontAttributes(boolean ignoreDefaultFontAttributes) {
        this.ignoreDefaultFontAttributes = ignoreDefaultFontAttributes;
    }

    // Finds the divider-bounded word around each insert or removal and, if it reads as a link,
    // gives it an A tag with href, blue, italic and underline. Changes are posted with
    // invokeLater, since Swing documents reject changes made during their own notification.
    private class LinkRecognizerDocumentListener implements DocumentListener {
        public LinkRecognizerDocumentListener() {
            super();
        }

        public void insertUpdate(DocumentEvent e) {
            Document doc = getDocument();

            if (doc instanceof DefaultStyledDocument) {
                DefaultStyledDocument styledDoc = (DefaultStyledDocument) doc;
                int offset = e.getOffset();
                int length = e.getLength();
                String str = "";
                try {
                    str = styledDoc.getText(offset, length);
                } catch (BadLocationException e1) {
                    logger.error(e1, e1);
                }

                // A single typed divider closes the word that ends at that offset. insert=false
                // tells the scheduled task to strip link styling from the divider and the input
                // attributes.
                if (str.length() == 1 && isDivider(str)) {
                    replaceIfLink(styledDoc, offset , false, offset);
                } else {

                    // Multi-char inserts, such as paste, are scanned word by word. If the insert
                    // landed inside a link, the word up to the next divider is checked again.
                    checkContainsLink(styledDoc, str, offset);

                    AttributeSet attributeSet = styledDoc.getCharacterElement(offset).getAttributes();
                    if (attributeSet.isDefined(HTML.Tag.A)) {
                        int endOffset = getEndDividerOffset(styledDoc, offset);
                        replaceIfLink(styledDoc, endOffset, true, offset + str.length());
                    }
                }
            }
        }

        public void checkContainsLink(DefaultStyledDocument doc, String str, int offset) {
            int beginIndex = 0;
            int i = 0;
            int length = str.length();
            // Checks every divider-separated word, including the trailing one
            while (true) {
                if (i < length && !isDivider(str.substring(i, i + 1))) {
                    i++;
                    continue;
                }
                String link = str.substring(beginIndex, i);
                if (isLink(link)) {
                    replaceIfLink(doc, offset + i, true, offset + i);
                }
                i++;
                beginIndex = i;
                if (i >= length) {
                    return;
                }
            }
        }

        public void removeUpdate(final DocumentEvent e) {
            Document doc = getDocument();
            if (doc instanceof DefaultStyledDocument) {
                DefaultStyledDocument styledDoc = (DefaultStyledDocument) doc;
                int offset = e.getOffset();
                // After a removal, the word is checked again when the character now at the offset,
                // or the one before it, carries an A tag, since the link may have been broken or
                // extended.
                AttributeSet attributeSet = styledDoc.getCharacterElement(offset).getAttributes();
                if (attributeSet.isDefined(HTML.Tag.A)) {
                    int endOffset = getEndDividerOffset(styledDoc, offset);
                    replaceIfLink(styledDoc, endOffset, true, offset);
                } else {
                    AttributeSet preAttrs = styledDoc.getCharacterElement(offset - 1).getAttributes();
                    if (preAttrs.isDefined(HTML.Tag.A)) {
                        int endOffset = getEndDividerOffset(styledDoc, offset);
                        replaceIfLink(styledDoc, endOffset, true, offset);
                    }
                }
            }
        }
        /**
         * Attribute changes are ignored, so the setCharacterAttributes calls made by
         * InsertLinkThread do not trigger this listener again.
         */
        public void changedUpdate(DocumentEvent e) {
        }

        /**
         * Walks back from endOffset to just after the nearest divider or the document start. It
         * then moves the start forward one char at a time until the rest of the word reads as a
         * link. For a word "xwww.a.com" the result points at the 'w'; if no suffix is a link, it
         * ends at the word's end.
         */
        private int getBeginDividerOffset(DefaultStyledDocument doc, int endOffset) {
            String str = "";
            int startOffset = endOffset;
            while (!isDivider(str)) {
                startOffset--;
                try {
                    str = doc.getText(startOffset, 1);
                } catch (BadLocationException e) {
                    break;
                }
            }
            startOffset++;

            int fixEndOffset = getEndDividerOffset(doc, startOffset);
            while (true) {
                try {
                    str = doc.getText(startOffset, fixEndOffset - startOffset);
                } catch (BadLocationException e) {
                    break;
                }
                startOffset++;
                if (isLink(str)) {
                    break;
                }
            }
            startOffset--;
            return startOffset;
        }

        private int getEndDividerOffset(DefaultStyledDocument doc, int beginOffset) {
            String str; 
            // Returns the first offset at or after beginOffset holding a divider. When none
            // exists, getText fails at the document length, and that length is returned.
            int i = beginOffset - 1;
            while (true) {
                i++;
                try {
                    str = doc.getText(i, 1);
                } catch (BadLocationException e) {
                    break;
                }
                if (isDivider(str)) {
                    break;
                }
            }
            return i;
        }

        /**
         * Only single chars can be dividers. Codes above 256 never are; the rest are dividers
         * unless ControlsUtils' BitSet marks them as non-dividers. An empty string is not a
         * divider, which lets getBeginDividerOffset's backward loop start.
         */
        private boolean isDivider(String str) {
            BitSet notURLDividerSymbols = ControlsUtils.getNotURLDivider();
            if (str.length() == 1) {
                char chr = str.charAt(0);
                if (chr > 256 || notURLDividerSymbols.get(chr)) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }


        private void replaceIfLink(final DefaultStyledDocument doc, final int endOffset, final boolean insert, final int caretOffset) {
            // The start is found fresh from the document. The text between it and endOffset
            // decides whether link attributes are scheduled, or, if the char at endOffset already
            // has an A tag, a run with an empty set.
            int startOffset = getBeginDividerOffset(doc, endOffset);
            try {
                String linkText = doc.getText(startOffset, endOffset - startOffset);
                if (isLink(linkText)) {
                    Link link = LinkFinder.getLinkForString(linkText);
                    SimpleAttributeSet attrs = new SimpleAttributeSet();
                    attrs.addAttribute("href", link.getNameWithProtocol());

                    SimpleAttributeSet tagAttrs = new SimpleAttributeSet();
                    tagAttrs.addAttribute(HTML.Tag.A, attrs);
                    tagAttrs.addAttribute(StyleConstants.Foreground, Color.BLUE);
                    tagAttrs.addAttribute(StyleConstants.Italic, Boolean.TRUE);
                    tagAttrs.addAttribute(StyleConstants.Underline, Boolean.TRUE);
                    SwingUtilities.invokeLater(new InsertLinkThread(tagAttrs, startOffset, endOffset, doc, insert, caretOffset));
                } else if (doc.getCharacterElement(endOffset).getAttributes().isDefined(HTML.Tag.A)) {
                    SwingUtilities.invokeLater(new InsertLinkThread(new SimpleAttributeSet(), startOffset, endOffset, doc, insert, caretOffset));
                }
            } catch (BadLocationException e1) {
                logger.error(e1, e1);
            }
        }

        /**
         * Offsets are captured when the task is scheduled and used later on the event thread, so
         * edits made in between can shift the range it styles.
         */
        private class InsertLinkThread implements Runnable {
            private int beginOffset;
            private int endOffset;
            private DefaultStyledDocument doc;
            private SimpleAttributeSet tagAttrs;
            private boolean insert;
            private int offset;
            public InsertLinkThread(SimpleAttributeSet tagAttrs, int beginOffset, int endOffset, DefaultStyledDocument doc, boolean insert, int offset) {
                super();
                this.tagAttrs = tagAttrs;
                this.beginOffset = beginOffset;
                this.endOffset = endOffset;
                this.doc = doc; 
                this.insert = insert;
                this.offset = offset;
            }
            public void run() {
                // The attributes of the link's first character are copied and stripped of link
                // styling. In HTML view the CSS style, decoration, color and A tag are removed;
                // otherwise italic, underline and color are reset to plain black.
                AttributeSet attrs = doc.getCharacterElement(beginOffset).getAttributes();
                MutableAttributeSet newAttrs = new SimpleAttributeSet(attrs); 
                if (mode == HTMLConstants.MODE_HTML_VIEW) {
                    newAttrs.removeAttribute(CSS.Attribute.FONT_STYLE);
                    newAttrs.removeAttribute(CSS.Attribute.TEXT_DECORATION);
                    newAttrs.removeAttribute(CSS.Attribute.COLOR);
                    newAttrs.removeAttribute(HTML.Tag.A);
                } else {
                    StyleConstants.setItalic(newAttrs, false);
                    StyleConstants.setUnderline(newAttrs, false);
                    StyleConstants.setForeground(newAttrs, Color.BLACK);
                }
                int startSelectionOffset = getSelectionStart();
                int endSelectionOffset = getSelectionEnd();
                // Styling works by setting the selection and calling setCharacterAttributes, which
                // applies to the selected range; the original selection is saved first and
                // restored at the end.
                setSelectionStart(beginOffset);
                setSelectionEnd(endOffset);
                setCharacterAttributes(tagAttrs, false);
                // After a typed divider, that divider char gets the plain attributes. The empty
                // selection after it then sets the input attributes, so further typing is not
                // styled as a link.
                if (!insert) {
                    setSelectionStart(endOffset);
                    setSelectionEnd(endOffset + 1);
                    setCharacterAttributes(newAttrs, true);
                    setSelectionStart(endOffset + 1);
                    setSelectionEnd(endOffset + 1);
                    setCharacterAttributes(newAttrs, true);
                } else {
                    setSelectionStart(offset);
                    setSelectionEnd(offset);
                }
                setSelectionStart(startSelectionOffset);
                setSelectionEnd(endSelectionOffset);
            }
        }

        private boolean isLink(String linkText) {
            return HTMLUtils.isMailLink(linkText)                      || 
                linkText.indexOf("www.") == 0      ||
                linkText.indexOf("ftp.") == 0      ||
                linkText.indexOf("mailto:") == 0   ||
                linkText.indexOf("https://") == 0  ||
                linkText.indexOf("http://") == 0   ||
                linkText.indexOf("ftp://") == 0    ||
                linkText.indexOf("news://") == 0   ||
                linkText.indexOf("gopher://") == 0 ||
                linkText.indexOf("wais://") == 0;
        }
    }

    private static class DeleteNextWordAction extends TextAction {
        public DeleteNextWordAction() {
            super(HTMLTextPane.DELETE_NEXT_WORD_ACTION);
        }

        /**
         * Deletes from the caret to the next word start, stopping at the paragraph's last char
         * unless the caret is already there. In "abc def\n", from 4 it removes "def"; from 7 it
         * removes the line break.
         */
        public void actionPerformed(final ActionEvent e) {
            final JTextComponent target = getTextComponent(e);
            if (target != null) {
                int offs = target.getCaretPosition();
                boolean noAction = false;
                int oldOffs = offs;
                final Element curPara = Utilities.getParagraphElement(target, offs);
                try {
                    offs = Utilities.getNextWord(target, offs);
                    if (offs >= curPara.getEndOffset() && oldOffs != curPara.getEndOffset()-1) {
                        offs = curPara.getEndOffset()-1;
                    }
                } catch (BadLocationException bl) {
                    // getNextWord threw before assigning, so offs still holds the caret. Past the
                    // last word, deletion runs to the paragraph end, or to the document end, and
                    // at the document end only error feedback is given.
                    final int oldPos = offs;
                    final int length = target.getDocument().getLength();
                    if (oldPos != length) {
                        if (oldOffs != curPara.getEndOffset()-1) {
                            offs = curPara.getEndOffset()-1;
                        } else {
                            offs = length;
                        }
                    } else {
                        noAction = true;
                    }
                }
                if (!noAction) {
                    try {
                        target.getDocument().remove(target.getCaretPosition(), offs -
                            target.getCaretPosition());
                    } catch (BadLocationException bl) {
                         logger.error(bl);
                         logger.debug(bl, bl);
                    }
                } else {
                    UIManager.getLookAndFeel().provideErrorFeedback(target);
                }
            }
        }
    }

    private static class DeletePrevWordAction extends TextAction {
        public DeletePrevWordAction() {
            super(HTMLTextPane.DELETE_PREV_WORD_ACTION);
        }

            /**
             * Deletes from the previous word start back to the caret. If that start is in an
             * earlier paragraph, it stops at that paragraph's last char. In "abc\ndef" with the
             * caret at 4, it removes only "\n", joining the lines.
             */
            public void actionPerformed(final ActionEvent e) {
            final JTextComponent target = getTextComponent(e);
            if (target != null) {
                int offs = target.getCaretPosition();
                boolean noAction = false;
                try {
                    final Element curPara = Utilities.getParagraphElement(target, offs);
                    offs = Utilities.getPreviousWord(target, offs);
                    if (offs < curPara.getStartOffset()) {
                        offs = Utilities.getParagraphElement(target, offs).getEndOffset()-1;
                    }
                } catch (BadLocationException bl) {
                    // With no previous word, everything before the caret is removed; at offset 0
                    // only error feedback is given.
                    if (offs != 0) {
                        offs = 0;
                    } else {
                        noAction = true;
                    }
                }
                if (!noAction) {
                    try {
                        target.getDocument().remove(offs, target.getCaretPosition() -
                            offs);
                    } catch (BadLocationException bl) {
                         logger.error(bl);
                         logger.debug(bl, bl);
                    }
                } else {
                    UIManager.getLookAndFeel().provideErrorFeedback(target);
                }
            }
        }
    }

    protected Font increaseFontSize(Font oldFont) {
        // A font already carrying exactly the normalizing transform is returned as it is, so
        // repeated calls do not derive it again; any other font is derived with that transform.
        if (oldFont.isTransformed() && oldFont.getTransform().equals(NORMALIZED_TRANSFORM))
            return oldFont;
        else 
            return oldFont.deriveFont(NORMALIZED_TRANSFORM);
    }
}
