/*
 * Lets the user pick a font family, size, bold and italic in a modal dialog and applies the choice
 * to the current editor model, which is either an HTMLTextPane or a GWMozillaBrowserCanvas.
 * performAction fills the dialog from getOldFont. That method prefers the font chosen last for
 * this model, then a font read from the pane's document, then a fixed default. A confirmed choice
 * is stored in lastSelectedFont and then applied to the selected characters, handed to the pane
 * for text typed next, or passed to the browser canvas. setMVCModel enables the action only for
 * these two model kinds and clears the remembered font whenever one of them is set.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.fontchooser.FontChooserDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.syreren.components.htmleditor.HTMLConstants;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.apache.log4j.Logger;

/**
 *
 * Change the font.
 *
 */
public class ActionFont extends EditAction {

	// log
	private static Logger logger = Logger.getLogger(ActionFont.class);

    /**
     * Fallback shown in the dialog when there is no remembered choice and no font could be read
     * from the document.
     */
    private static final Font DEFAULT_FONT = new Font("Arial", Font.PLAIN, 12);

    /**
     * A new dialog is created on every performAction call, and this field only holds the latest
     * one.
     */
    private FontChooserDialog fontDialog;

    /**
     * Traversal flag shared by the recursive element walks. It flips each time a BODY element is
     * met, so P elements only match after that point. getFont resets it to false before each walk.
     */
    private boolean inBody;

	/**
	 * Font confirmed last in the dialog for the current model. It is null until a choice is made
	 * and is cleared again by setMVCModel, which makes getOldFont fall back to reading the
	 * document.
	 */
	private Font lastSelectedFont = null;

    /**
	 * sizes to be used if HTML is choosen
	 */
	private static final String[] HTML_FONT_SIZES = {
											"8","10","12","14","18","24","36"
											};

    public ActionFont(ActionList parentList) {
        super(parentList, ActionKey.FONT, StringResources.FONT_D, ImageResources.ACT_FONT);

        // install the keyboard accellerator
    	// For Mac, use Meta-F9
    	KeyStroke keyStroke;
    	// On macOS the accelerator is F9 with the platform meta modifier; elsewhere it is plain F9
    	// with no modifier.
    	if ( OS.isMacOS() )
    		keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F9, OS.getMetaKey());
    	else
    	    keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);

        this.setAccelerator(keyStroke);
    }

    private void setHTMLTextPaneFont(Font choosenFont) {

		HTMLTextPane textPane = (HTMLTextPane)getMVCModel();
		// mode 1 is HTML, modes 2 and 3 are RTF
		if (textPane.getMode() == HTMLConstants.MODE_HTML_VIEW) {
			HTMLDocument doc = (HTMLDocument)textPane.getDocument();
			textPane.setDocument(new HTMLDocument());
			Element elem = doc.getDefaultRootElement();
			inBody=false;
			setElementFont(doc,elem,choosenFont,0);
			textPane.setDocument(doc);
		} else if ((textPane.getMode() == HTMLConstants.MODE_RTF_TEXT_VIEW) || (textPane.getMode() == HTMLConstants.MODE_RTF_TEXT_EDIT)) {
			textPane.setRTFTextFont(choosenFont);
		}
	}

    /**
     * Passes the whole font to the canvas, which decides how to apply it. performAction only calls
     * this after checking that the model is a GWMozillaBrowserCanvas, so the cast holds there.
     */
    private void setBrowserFont(Font choosenFont) {
       GWMozillaBrowserCanvas browserCanvasModel = (GWMozillaBrowserCanvas) getMVCModel();
       browserCanvasModel.setBrowserFont(choosenFont);
    }

	private void setElementFont(HTMLDocument doc, Element element, Font choosenFont, int lastEndOffset)
	{
		AttributeSet elemAttrs = element.getAttributes();
		Object nameAttr = elemAttrs.getAttribute(StyleConstants.NameAttribute);
		if (nameAttr==HTML.Tag.BODY) {
			inBody=!inBody;
		} else if (	(((inBody)&&(nameAttr==HTML.Tag.P))) || // we only want to change p elements that are
													  		// inside a body tag
					(nameAttr==HTML.Tag.DIV) ||
					(nameAttr==HTML.Tag.CONTENT)||
					(nameAttr==HTML.Tag.IMPLIED)) {
			int elemStartOffset=element.getStartOffset();
			int elemEndOffset=element.getEndOffset();
			if (element.getName().length()!=elemEndOffset-elemStartOffset) {

				if (elemEndOffset>lastEndOffset) {
					lastEndOffset=elemEndOffset;
					// change every character element within this element
					int currentOffset=elemStartOffset;
					Element prevEl=null;
					AttributeSet prevElAttrs=null;
					while (currentOffset<elemEndOffset) {
						Element currentCl=doc.getCharacterElement(currentOffset);
						int clStartOffset=currentCl.getStartOffset();
						currentOffset=currentCl.getEndOffset();
						int clEndOffset=currentOffset;
						int clLength=clEndOffset-clStartOffset;
						MutableAttributeSet attrs = new SimpleAttributeSet(currentCl.getAttributes());
						attrs.removeAttribute(CSS.Attribute.FONT_SIZE);
						attrs.removeAttribute(CSS.Attribute.FONT_STYLE);
						attrs.removeAttribute(CSS.Attribute.FONT_FAMILY);
						attrs.removeAttribute(CSS.Attribute.FONT_WEIGHT);
						attrs.removeAttribute(HTML.Tag.FONT);
						attrs.addAttribute(StyleConstants.FontFamily,choosenFont.getFamily() );
						attrs.addAttribute(StyleConstants.FontSize, new Integer(choosenFont.getSize()));
						if (choosenFont.isItalic()) {
							attrs.addAttribute(StyleConstants.Italic, true);
						} else {
							attrs.addAttribute(StyleConstants.Italic, false);
						}
						if (choosenFont.isBold()) {
							attrs.addAttribute(StyleConstants.Bold, true);
						} else {
							attrs.addAttribute(StyleConstants.Bold, false);
						}
						doc.setCharacterAttributes(clStartOffset,clLength,attrs,true);
					}
				}
			}
		}
		// recursive through the elements contained within this one
		int newElemCnt=element.getElementCount();
		for (int i=0; i<newElemCnt; i++) {
			Element newElem = element.getElement(i);
			setElementFont(doc,newElem,choosenFont,lastEndOffset);
		}
	}

	@Override
	public void setMVCModel(Object model) {
    	super.setMVCModel(model);

    	// The pane test uses the stored model after super.setMVCModel, while the canvas test uses
    	// the argument; any other model, including null, disables the action. Clearing
    	// lastSelectedFont means a font chosen for one editor is not offered as the starting value
    	// for the next.
    	if ((this.getMVCModel() instanceof HTMLTextPane) ||
			(model instanceof GWMozillaBrowserCanvas)) {
    		lastSelectedFont = null;
    		setEnabled(true);
    	} else {
    		setEnabled(false);
    	}
    }

    /**
     * Reads the font to preselect in the dialog. It casts the model to HTMLTextPane, so callers
     * must check the type first, as getOldFont does.
     */
    private Font getFont()
    {
	   // retrieve the font used at the current location
	   HTMLTextPane textPane = (HTMLTextPane)getMVCModel();

	   // inBody is instance state left over from earlier walks, so it must start false; otherwise
	   // P elements could match before any BODY element is seen.
	   inBody=false;
	   Font currentFont;
	   // For HTML documents the caret is ignored, and the font comes from the first qualifying
	   // element in document order.
	   if (textPane.getDocument() instanceof HTMLDocument) {
		   HTMLDocument doc = (HTMLDocument) textPane.getDocument();
		   Element elem = doc.getDefaultRootElement();
		   currentFont=getElementFont(doc,elem,0);
	   } else {
		   StyledDocument doc = textPane.getStyledDocument();
	       int caretPos = textPane.getCaretPosition();

	       // Uses the character just before the caret, i.e. the text the caret follows. With the
	       // caret at 0, as in an empty pane, there is no such character, so the component's own
	       // font is used.
	       if (caretPos > 0) {
		       Element element = doc.getCharacterElement(caretPos-1);
		       AttributeSet attributes = element.getAttributes();
		       currentFont = doc.getFont(attributes);

	       } else {
	       	   currentFont=textPane.getFont();
	       }
	  }
	  return currentFont;
	}

    /**
     * Depth-first, parent-before-children search that returns the font of the first character of
     * the first qualifying element, or null when nothing qualifies. An element qualifies if it is
     * a P met while inBody is true, or any DIV, CONTENT or IMPLIED element. It must also have a
     * span length that differs from the length of its name and an end offset above lastEndOffset.
     * A BODY element only flips inBody, and its children are searched next.
     */
    private Font getElementFont(HTMLDocument doc,
								Element element,
								int lastEndOffset) {

		Font elemFont = null;
		AttributeSet elemAttrs = element.getAttributes();
		Object nameAttr = elemAttrs.getAttribute(StyleConstants.NameAttribute);
		if (nameAttr==HTML.Tag.BODY) {
			inBody=!inBody;
		} else if (	(((inBody)&&(nameAttr==HTML.Tag.P))) || // we only want to change p elements that are
													  		// inside a body tag
					(nameAttr==HTML.Tag.DIV) ||
					(nameAttr==HTML.Tag.CONTENT)||
					(nameAttr==HTML.Tag.IMPLIED)) {
			int elemStartOffset=element.getStartOffset();
			int elemEndOffset=element.getEndOffset();
			if (element.getName().length()!=elemEndOffset-elemStartOffset) {
				if (elemEndOffset>lastEndOffset) {
					lastEndOffset=elemEndOffset;
					// return the font of this element and we are done
					Element currentCl=doc.getCharacterElement(elemStartOffset);
					AttributeSet prevElAttrs=currentCl.getAttributes();
					// doc.getFont turns the first character's attributes into a Font through the
					// document's style context.
					elemFont = doc.getFont(prevElAttrs);
					return elemFont;
				}
			}
		}
		// recursive through the elements contained within this one
		int newElemCnt=element.getElementCount();
		for (int i=0; i<newElemCnt; i++) {
			Element newElem = element.getElement(i);
			// The first non-null result from a child ends the whole search, so later siblings are
			// never visited.
			elemFont=getElementFont(doc,newElem,lastEndOffset);
			if (elemFont!=null) {
				return elemFont;
			}
		}
		// A null result reaches getOldFont, which replaces it with DEFAULT_FONT.
		return null;
	}

	/* (non-Javadoc)
     * @see com.syreren.AppAction#performAction(java.awt.event.ActionEvent)
     */
    protected void performAction(ActionEvent actionEvent) {

    	// Returns without opening the dialog when the inherited validity check fails.
    	if (!isValid()) {
    		return;
    	}

    	Component mvcModel = (Component) this.getMVCModel();

    	// create the dialog
        fontDialog = new FontChooserDialog(
        	(JFrame)SwingUtilities.getWindowAncestor(mvcModel));

        // make the dialog modal
        fontDialog.setModal(true);

        // find the component to center the dialog upon
        Component scrollPane;

        // The browser canvas is itself the centering target. For a text pane the enclosing
        // JScrollPane is used; if there is none the result is null, and
        // setLocationRelativeTo(null) centers the dialog on the screen.
        if (this.getMVCModel() instanceof GWMozillaBrowserCanvas) {
        	scrollPane = mvcModel;
        } else {
            scrollPane = SwingUtilities.getAncestorOfClass(JScrollPane.class, mvcModel);
        }

        // position the dialog relative to the parent widget
        fontDialog.setLocationRelativeTo(scrollPane );

        // The starting font comes from getOldFont, and HTML_FONT_SIZES supplies the offered sizes
        // for both model kinds.
        fontDialog.setFont(getOldFont(), HTML_FONT_SIZES);
        fontDialog.pack();

        // The dialog is modal, so setVisible blocks until it closes and the checks below read what
        // the user did. Cancel, or a null font, leaves the model and lastSelectedFont unchanged.
        fontDialog.setVisible(true);
        // if user clicked cancel button then do nothing
	    if (!fontDialog.isOkActionProcessed())
	        return;

	    Font choosenFont = fontDialog.getChoosenFont();
	    if(choosenFont == null)
	    	return;

	    // store the choosen font
	    lastSelectedFont = choosenFont;

        // The font is remembered before it is applied, so the next opening starts from it. This
        // matters for the browser canvas, whose font is never read back.
        if (this.getMVCModel() instanceof HTMLTextPane) {
    	    setHTMLTextPaneFont(choosenFont, (HTMLTextPane)this.getMVCModel());
        } else if (this.getMVCModel() instanceof GWMozillaBrowserCanvas) {
    	    setBrowserFont(choosenFont);
        }
    }

	/**
	 * With a non-empty selection, the font attributes are merged into the selected characters.
	 * Otherwise they go to the pane's addInputAttributes, and no existing text is changed by this
	 * class; for example, choosing bold 14 with nothing selected alters no visible text here.
	 */
	private void setHTMLTextPaneFont(Font choosenFont, HTMLTextPane htmlTextPane) {

		// build the attributes according to the choosen font
		AttributeSet inputAttrs = getFontAttributes( choosenFont );


		if(!Utils.isNullOrEmpty(htmlTextPane.getSelectedText())) {
			setTextPaneSelectionAttributes( inputAttrs, htmlTextPane );
		} else {
			htmlTextPane.addInputAttributes(inputAttrs);
		}
	}

	/**
	 * Only family, size, bold and italic are set. Underline, colour and other attributes are not
	 * part of the set, so they are not touched when it is applied.
	 */
	private AttributeSet getFontAttributes(Font choosenFont) {
		SimpleAttributeSet attributeSet = new SimpleAttributeSet();

		StyleConstants.setFontFamily(attributeSet,	 choosenFont.getFamily());
		StyleConstants.setFontSize(attributeSet,	  choosenFont.getSize());
		StyleConstants.setBold(attributeSet,		  choosenFont.isBold());
		StyleConstants.setItalic(attributeSet,		  choosenFont.isItalic());

		return attributeSet;
	}

	/**
	 * replace=false merges the font attributes into each selected run and keeps its other
	 * attributes, such as links or colour. The length is end minus start, so a selection from 5 to
	 * 12 gives 7. Documents that are not an HTMLDocument are left unchanged.
	 */
	private void setTextPaneSelectionAttributes(
			AttributeSet inputAttrs,
			JTextPane htmlTextPane) {

		if (htmlTextPane.getDocument() instanceof HTMLDocument) {

			// the user might have selected several words
			// so we have granularity on character level and use the document for assignment
			HTMLDocument doc = (HTMLDocument)htmlTextPane.getDocument();
			int selectionLength = htmlTextPane.getSelectionEnd() - htmlTextPane.getSelectionStart();
			doc.setCharacterAttributes(htmlTextPane.getSelectionStart(), selectionLength, inputAttrs, false);
		}
	}

	/**
	 * Picks the dialog's starting font: lastSelectedFont if set, else the font from getFont for an
	 * HTMLTextPane, else DEFAULT_FONT. A browser canvas therefore starts from the remembered font
	 * or from plain 12-point Arial.
	 */
	private Font getOldFont() {
		Font choosenFont;

		if (lastSelectedFont != null){
		    choosenFont = lastSelectedFont;
		} else {
		    if (this.getMVCModel() instanceof HTMLTextPane){
		    	choosenFont = getFont();
		    }else{
		    	choosenFont = null;
		    }
		}

		// If we couldn't determine it then set a default one
		if (choosenFont == null) {
		    choosenFont = DEFAULT_FONT;
		}
		return choosenFont;
	}

	@Override
	public boolean showWithText() {
    	return false;
    }
}
