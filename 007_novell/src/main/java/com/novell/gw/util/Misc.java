package com.novell.gw.util;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** convenience methods
  *
  */
public class Misc {
  static final public EmptyBorder EMPTY_BORDER_5 = new EmptyBorder(5,5,5,5);
  static final public EmptyBorder EMPTY_BORDER_10 = new EmptyBorder(10,10,10,10);
  
  /**
   * Passed to the JPanel constructor to turn on double buffering.
   */
  static final public boolean DBL_BUF=true;
  
  /** Gets a panel with a BoxLayout with a vertical layout manager. */
  static public JPanel getVerticalLayoutPanel() {
  
    JPanel panel = new JPanel(DBL_BUF);
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS) {
      // Returning 0 makes the panel report left and top alignment to its parent's layout, whatever
      // its children's alignment.
      public float getLayoutAlignmentX(Container target) {return 0;}
      public float getLayoutAlignmentY(Container target) {return 0;}
    });
    return panel;
  }
  
  /** Gets a panel with a BoxLayout with a horizontal layout manager. */
  static public JPanel getHorizontalLayoutPanel() {
    // The panel returned by the factory is the one laid out and returned.
    JPanel panel = NConeFactory.novellJPanel(new JPanel(DBL_BUF), "", "Panel");
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS) {
      public float getLayoutAlignmentX(Container target) {return 0;}
      public float getLayoutAlignmentY(Container target) {return 0;}
    });

    return panel;
  }
  
  /** Adds two components horizontally spaced. */
  static public javax.swing.JPanel setHorizontalPair(JComponent comp1, JComponent comp2, int gap) {
    JPanel panel = getHorizontalLayoutPanel();
    
    panel.add(comp1);
    // A gap of 0 or less adds no spacer, so the two components touch.
    if (gap>0)
      panel.add(getBoxHorizontalSpacing(gap));
    panel.add(comp2);
    
    return panel;
  }
  
  /** Gets a fixed vertical spacing. */
  static public java.awt.Component getBoxVerticalSpacing(int spacing) {
    // A rigid area 2 pixels wide and spacing pixels tall.
    return javax.swing.Box.createRigidArea(new java.awt.Dimension(2, spacing));
  }
  
  /** Gets a fixed horizontal spacing. */
  static public java.awt.Component getBoxHorizontalSpacing(int spacing) {
    return javax.swing.Box.createRigidArea(new java.awt.Dimension(spacing, 2));
  }
  
  /** Sets the absolute height and width of the component. */
  static public void setAbsoluteSize(JComponent theComponent, Dimension theSize) {
    // Equal minimum, maximum and preferred sizes pin the size under layouts that honour all three,
    // such as BoxLayout.
    theComponent.setMinimumSize(theSize);
    theComponent.setMaximumSize(theSize);
    theComponent.setPreferredSize(theSize);
  }
  
  /** Pads a string with spaces to a specific length. The string can optionally be
    * right justified. A truncation switch is passed in for strings
    * exceeding the maxLen value.
    * @param source string to pad.
    * @param padLeft true if the source string should be padded on the left.
    * @param maxLen length of the destination string.
    * @param truncateLeft if true the first maxLen characters of the source string are
    * kept if the string length is greater than maxLen. If false an empty string
    * is returned in that case.
      */
  static public String padStringWithSpaces(String source, boolean padLeft,
                                                   int maxLen, boolean truncateLeft) {
    StringBuffer destination = new StringBuffer(80);
    // maxLen must not exceed this literal's length, or substring throws
    // StringIndexOutOfBoundsException.
    String spaceBuffer = "                                                                          ";
    String sourceStr = source;
    
    if (sourceStr == null)  // empty string
      sourceStr = "";
    
    // Example: "abcdef" with maxLen 4 gives "abcd" when truncateLeft is true and "" when it is
    // false.
    if (sourceStr.length() > maxLen) {  // value is too long
      if (truncateLeft)
        destination.append(sourceStr.substring(0, maxLen));
    } else {  // need to pad
      destination.append(sourceStr);
      // Example: "ab" with maxLen 5 gives "   ab" when padded left and "ab   " otherwise.
      if (padLeft)
        destination.insert(0, spaceBuffer.substring(sourceStr.length(), maxLen));
      else
        destination.append(spaceBuffer.substring(sourceStr.length(), maxLen));
    }
    return destination.toString();
  }
  
  /** Pads a string with spaces to a specific length. The string is
    * padded on the right/low side. Values exceeding the length parameter
    * give an empty string. This is a convenience method for
    * <code>padStringWithSpaces(String source, boolean padLeft, int maxLen, boolean truncateLeft)</code>.
    * @param source string to pad.
    * @param length length of the destination string.
    */
  static public String padStringWithSpaces(String source, int length) {
    // Pads on the right, and a source longer than length yields "".
    return padStringWithSpaces(source, false, length, false);
  }
  
  /** Finds 'this' Frame. The Frame is found as follows:<br>
    *   a) theComponent, if it is a Frame<br>
    *   b) first parent window Component of type Frame<br>
    *   c) theDefaultFrame if theComponent==null and theDefaultFrame!=null<br>
    *   d) new Frame if theComponent==null and theDefaultFrame==null<br>
    *   e) new Frame, if no parent window is found.
    */
  static public Frame getFrame(Component theComponent, Frame theDefaultFrame) {
    Frame thisFrame = null;

    if (theComponent == null) {  // no parent
      if (theDefaultFrame == null)
        thisFrame = new Frame();
      else
        thisFrame = theDefaultFrame;
    } else if (theComponent instanceof Frame) {  // parent is a Frame
      thisFrame = (Frame)theComponent;
    } else {  // look for parent Frame
      Component nextParent = null;

      // Walks up the parent chain, so the closest Frame ancestor wins. A new Frame created here is
      // not made visible.
      for (nextParent=theComponent.getParent(); nextParent!=null; nextParent=nextParent.getParent() )
        if (nextParent instanceof Frame) {
          thisFrame = (Frame)nextParent;
          break;
        }

      if (thisFrame == null)
        thisFrame = new Frame();
    }

    return thisFrame;
  }

  /** Forces a repaint by resizing the component. */
  static public void forceRepaint(Component theComponent) {
    Dimension compSize = theComponent.getSize();
    Dimension resizeSize = new Dimension(9,9);

    // The temporary 9x9 size forces a size change before restoring. A component already 9x9 gets
    // no change from this step.
    theComponent.setSize(resizeSize);
    theComponent.repaint();
    theComponent.setSize(compSize);
    theComponent.repaint();
  }

  /** Gets 'this' panel with a layout and translates/sets the accessibility object name and description. */
  static public JPanel getPanel(LayoutManager layout) {
    JPanel thisPanel = new JPanel(DBL_BUF);
    if (layout != null)
      thisPanel.setLayout(layout);

    // The factory's return value is ignored, and thisPanel is returned.
    NConeFactory.novellJPanel(thisPanel, "", "a panel");

    return thisPanel;
  }
}
