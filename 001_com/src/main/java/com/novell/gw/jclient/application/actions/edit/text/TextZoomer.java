package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.components.htmleditor.HTMLConstants;
import com.syreren.components.htmleditor.HTMLTextPane;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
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
 * Static helpers that change every font size in an HTMLTextPane's document by one zoom step per
 * call.
 */
public class TextZoomer
{
	private static Logger logger = Logger.getLogger(TextZoomer.class);
	
    /**
     * Flipped on each BODY element met during the tree walk, so zoom resets it before every walk.
     */
    private static boolean inBody;
    private static final int MAX_FONT_SIZE = 36;
    private static final int MIN_FONT_SIZE = 8;
    private static final int RTF_ZOOM_STEP = 2;

    //
    // Change font size of html editor component
    // zoomIn == true		increase font size
    // zoomIn == false		decrease font size
    //
    public static void zoom(HTMLTextPane htmlTextPane, boolean zoomIn)
   	{
		// Mode 1 takes the HTML path and modes 2 and 3 the styled path; any other mode changes
		// nothing.
		if (htmlTextPane.getMode() == HTMLConstants.MODE_HTML_VIEW)
		{
			// Get current document 
			HTMLDocument document = (HTMLDocument)htmlTextPane.getDocument();

			// Set an empty default document while zooming
			htmlTextPane.setDocument(new HTMLDocument());

			Element rootElement = document.getDefaultRootElement();

			// Must start false so that P elements are resized only after the BODY element has been
			// seen.
			inBody = false;
			zoomElement(document, rootElement, zoomIn, 0);

		    // Restore document that was zoomed
			htmlTextPane.setDocument(document);
		}
		else
		if (htmlTextPane.getMode() == HTMLConstants.MODE_RTF_TEXT_VIEW || htmlTextPane.getMode() == HTMLConstants.MODE_RTF_TEXT_EDIT)
		{
	        //
			// Get current document 
			//
			StyledDocument styledDocument = htmlTextPane.getStyledDocument();

			// Set an empty default document while zooming
			htmlTextPane.setDocument(new DefaultStyledDocument());

			//
			// Change default font size of document
			// Accord to zoomIn parameter use RTF_ZOOM_STEP to set font size
			//
			zoomRTFElement(styledDocument, styledDocument.getDefaultRootElement(), zoomIn);
			
			// Restore document that was zoomed
			htmlTextPane.setDocument(styledDocument);
		}
	}

	// Change elements text attributes such as font size, but don't change others
	private static void zoomElement(HTMLDocument document, Element el, boolean increase, int startElementOffset)
	{
		// Get tag of element. If it not body element check it children as well
		HTML.Tag tag = (HTML.Tag)el.getAttributes().getAttribute(StyleConstants.NameAttribute);
		// BODY flips the flag rather than setting it, so a second BODY element would turn P
		// handling off again.
		if (tag == HTML.Tag.BODY)
		{
			inBody = !inBody;
		}
		else if (
				(inBody && tag == HTML.Tag.P) ||
				 tag == HTML.Tag.DIV ||
				 tag == HTML.Tag.CONTENT ||
				 tag == HTML.Tag.IMPLIED )
		{
			int startOffset = el.getStartOffset();
			int endOffset = el.getEndOffset();
		    
			// Elements whose name length equals their character span are skipped.
			boolean bLastParagraph = el.getName().length() == (endOffset - startOffset);				
			// Children get the updated startElementOffset, and they end at or before their parent.
			// So runs already resized by an ancestor are not resized twice.
			if (bLastParagraph == false && endOffset > startElementOffset)
			{
				startElementOffset = endOffset;
				
				// Get start offset of element. After getting character element
				// we are moving to next character element using returned end offset 
				int elementPosition = startOffset;
        
				// Paragraph element may has several parts with different
				// attributes. Check attributes for every part of paragraph
				AttributeSet oldAttrib = null;
				// Each run's end offset becomes the next position, so every character run in the
				// element is visited once.
				while (elementPosition < endOffset)
				{
					// Getting character element
					Element charElement = document.getCharacterElement(elementPosition);
					
					int charElementStartOffset = charElement.getStartOffset();
					elementPosition = charElement.getEndOffset();

					int pos = charElementStartOffset;
					// The length covers the whole run, e.g. a run from 10 to 25 gives len 15.
					int len = elementPosition - charElementStartOffset;

					// Get old attributes of character element
					oldAttrib = charElement.getAttributes();

					// Get current font size
					int currentFontSize = StyleConstants.getFontSize(oldAttrib);

					// For example, 12 becomes 14 on zoom in, and 20 becomes 12 on zoom out.
					int cssFontSize = getCSSSize(currentFontSize, increase);

					// Check font size of paragraph
					// If it less then minimum or bigger
					// then maximum - do not do any changes
					if (cssFontSize <= MAX_FONT_SIZE && cssFontSize >= MIN_FONT_SIZE)
					{
						// Create new simple attribute set which initially
						// has same information as old attribute set
						SimpleAttributeSet newCharAttribs = new SimpleAttributeSet(oldAttrib);

						// Explicit CSS and FONT sizes are dropped so only the new StyleConstants
						// size remains on the run.
						newCharAttribs.removeAttribute(CSS.Attribute.FONT_SIZE);
						newCharAttribs.removeAttribute(HTML.Tag.FONT);

						// Set new font size
						newCharAttribs.addAttribute(StyleConstants.FontSize, new Integer(cssFontSize));

						// Apply new attributes to document
						// Need to do in case of changing font size
						document.setCharacterAttributes(pos, len, newCharAttribs, true);
					}
				}
			}
		}		

		// Children are walked whether or not this element was resized.
		int childCount = 0;
		childCount = el.getElementCount();

		// Process child elements
		for (int i =0; i < childCount; i++)
		{
			Element childElement = el.getElement(i);
			zoomElement(document, childElement, increase, startElementOffset);
		}
	}

    // Return new font size according increase or decrease
    private static int getCSSSize(int currentFontSize, boolean increase)
	{
		int cssFontSize = 0;

		int sizeStep = 0;		
		// Step bands: up to 14 adds or subtracts 2, up to 18 uses 4, up to 24 uses 8, above that
		// 12. For example, 18 zooms in to 22 and out to 14.
		if (currentFontSize <= 14)
			sizeStep = 2;
		else
		if (currentFontSize <= 18)
			sizeStep = 4;
		else
		if (currentFontSize <= 24)
			sizeStep = 8;
		else
			sizeStep = 12;
			
		// Change font size
		if (increase)
			cssFontSize = currentFontSize + sizeStep;
		else
			cssFontSize = currentFontSize - sizeStep;

        // Not clamped; the caller discards any result outside 8 to 36.
        return cssFontSize; 
	}

	// Apply new default font size to selected text
	private static void zoomRTFElement(StyledDocument document, Element el, boolean increase)
	{
		// Get length of text
		int endOffset = document.getLength();

		// Check the font size of every character
		int i = 0;
		// Check pass only: if any single character would leave 8 to 36, nothing changes at all.
		// For example, one 8pt character blocks zoom out for the whole document.
		for (; i < endOffset; i++)
		{
			Element charElement = document.getCharacterElement(i);

			// Get old attributes of character
			AttributeSet oldAttrib = charElement.getAttributes();

			int currentFontSize = StyleConstants.getFontSize(oldAttrib);

			// Check next size
			if ((currentFontSize - RTF_ZOOM_STEP < MIN_FONT_SIZE && increase == false) ||
				(currentFontSize + RTF_ZOOM_STEP > MAX_FONT_SIZE && increase == true))
			{
				// We can't zoom more neither in or neither out
				// because end of range has been reached
				return;
			}
		}

		//
		// Go through whole document
		//
		for (i = 0; i < endOffset; i++)
		{
			// Change pass shifts each character by 2 points, one at a time. Replace is false, so
			// other character attributes are kept.
			Element charElement = document.getCharacterElement(i);

			// Get old attributes of character
			AttributeSet oldAttrib = charElement.getAttributes();

			int currentFontSize = StyleConstants.getFontSize(oldAttrib);
			
			// Increase or decrease font size by step 
			if (increase)
				currentFontSize += RTF_ZOOM_STEP;
			else
				currentFontSize -= RTF_ZOOM_STEP;

			// Create new attributes
			MutableAttributeSet charAttribute = new SimpleAttributeSet();
			
			// Set symbol font to new attrinbute set
			StyleConstants.setFontSize(charAttribute, currentFontSize);							
				
			// Set new attributes to selected text
			document.setCharacterAttributes(i, 1, charAttribute, false);			
		}
	}
}
