package com.syreren.components.htmleditor;

import java.awt.Color;
import java.awt.Font;

import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.Style;

/**
 * This ignores all document styles and uses fixed colors. It just loads text.
 */
public class PlainStyledDocument extends DefaultStyledDocument
{
  /**
   * Named styles are never stored. Adding one returns null and getStyle() always returns null, so
   * callers must accept a null Style.
   */
  public Style addStyle(java.lang.String nm, Style parent)
  {
    return null;
  }

  public void removeStyle(java.lang.String nm)
  {
  }

  public Style getStyle(java.lang.String nm)
  {
    return null;
  }

  /**
   * Ignores attributes for a character range.
   *
   * @param offset the offset in the document >= 0
   * @param length the length >= 0
   * @param s the attributes
   * @param replace true if the previous attributes should be replaced
   *  before setting the new attributes
   */
  public void setCharacterAttributes(int offset, int length,
                                     AttributeSet s, boolean replace)
  {
  }
  
  /**
   * Ignores attributes for a paragraph.
   *
   * @param offset the offset into the paragraph >= 0
   * @param length the number of characters affected >= 0
   * @param s the attributes
   * @param replace true if the previous attributes should be replaced
   *  before setting the new attributes
   */
  public void setParagraphAttributes(int offset, int length, AttributeSet s,
      boolean replace)
  {
  }
    
  /**
   * Logical styles are dropped, and getLogicalStyle() always returns null.
   */
  public void setLogicalStyle(int pos, Style s)
  {
  }
  
  public Style getLogicalStyle(int pos)
  {
    return null;
  }

  public Element getCharacterElement(int pos)
  {
    return super.getCharacterElement(pos);
  }

  /**
   * Always uses black as the foreground color.
   *
   * @return the color
   */
  public Color getForeground(AttributeSet attr)
  {
    // The attribute set is ignored, so all text is drawn in black.
    return Color.BLACK;
  }

  /**
   * Always uses white as the background color.
   *
   * @return the color
   */
  public Color getBackground(AttributeSet attr)
  {
    // The background is white for every attribute set.
    return Color.WHITE;
  }

  /**
   * Fetches a font to use if a font isn't specified in the styles.
   * This can be used by views to match their font
   * to that of the component they are displayed in.
   *
   * @return the font
   */
  public Font getFont(AttributeSet attr)
  {
    return super.getFont( attr );
  }
}
