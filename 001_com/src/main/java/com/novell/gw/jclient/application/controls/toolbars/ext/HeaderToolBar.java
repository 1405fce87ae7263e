package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.components.customizedbutton.ToolBarHeader;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JToolBar;

import org.apache.log4j.Logger;

/**
* <p>A resizable tool bar decorated with a header.
* <p>Subclasses may add additional UI elements to the tool bar.
*/
public class HeaderToolBar extends ResizableToolbar {
   private static final Logger logger = Logger.getLogger(HeaderToolBar.class);

   public static final int DEFAULT_WIDTH = 100;
   public static final Dimension MINIMUM_SIZE = new Dimension(75, 30);
   
   protected JToolBar toolBar;
   protected ToolBarHeader toolBarHeader;

   /**
    * Creates a HeaderToolBar
    * @param tb  a JToolBar or a subclass of it
    * @param header  the ToolBarHeader for this HeaderToolBar
    * @param width  the initial width of this HeaderToolBar
    */
   public HeaderToolBar(JToolBar tb, ToolBarHeader header, int width) {
       super();
       // Clears the inherited bindings, leaving the selection border colour bound to the
       // background as the only skin binding.
       skinnableDelegate.clearPropertyBindings();
       skinnableDelegate.putSkinProperty(SkinProperty.SEL_BORDER_COLOR, ComponentProperty.BACKGROUND);
       toolBar = tb;
       toolBarHeader = header;
       // Must come before setCurrentWidth, which clamps to the minimum width. For example, width
       // 50 becomes 75.
       this.setMinimumSize(MINIMUM_SIZE);
       setCurrentWidth(width);
       // Runs after toolBar and toolBarHeader are assigned, because buildUI reads both.
       buildUI();
   }

   /**
    * Creates a HeaderToolBar
    * @param header  the ToolBarHeader for this HeaderToolBar
    * @param tb  a JToolBar or a subclass of it
    */
   public HeaderToolBar(JToolBar tb, ToolBarHeader header) {
       this(tb, header, DEFAULT_WIDTH);
   }

   /**
    * Creates a HeaderToolBar
    * @param tb  a JToolBar or a subclass of it
    * @param width  the initial width of this HeaderToolBar; it may still
    * change using the setCurrentWidth method.
    */
   public HeaderToolBar(JToolBar tb, int width) {
       this(tb, new ToolBarHeader(), width);
   }

   /**
    * Creates a HeaderToolBar with a default ToolBarHeader with the
    * default  (initial) width of 100 pixels.
    * @param tb  a JToolBar or a subclass of it.
    */
   public HeaderToolBar(JToolBar tb) {
       this(tb, new ToolBarHeader());
   }

   /**
    * Creates an empty HeaderToolBar object with a default ToolBarHeader
    * with the default (initial) width of 100 pixels.
    */
   public HeaderToolBar() {
       // Gives a header but no tool bar, so CENTER stays empty until setToolBar is called.
       this(null);
   }

   /**
    * Creates the UI
    */
   private void buildUI() {
       setLayout(new BorderLayout());
      
       if (toolBarHeader != null) {
          // BEFORE_LINE_BEGINS follows component orientation: left of the tool bar in
          // left-to-right, right of it in right-to-left.
          add(toolBarHeader, BorderLayout.BEFORE_LINE_BEGINS);
       }
      
       if (toolBar != null) {
          add(toolBar, BorderLayout.CENTER);
       }
   }

   /**
    * Returns the JToolBar contained in the HeaderToolBar
    * @return the JToolBar in the HeaderToolBar.
    */
   public JToolBar getToolBar() {
       return toolBar;
   }
  
   /**
    * Sets the JToolBar contained in the HeaderToolBar
    * @param tb The JToolBar
    */
   public void setToolBar(JToolBar tb) {
       // Re-setting the same instance does nothing, so it is not removed and added again.
       if (toolBar == tb) return;
      
       if (toolBar != null) {
          remove(toolBar);
       }
       toolBar = tb;
      
       // Validates and repaints only when a new tool bar is added. Setting null just removes the
       // old one.
       if (toolBar != null) {
          add(toolBar, BorderLayout.CENTER);
          validate();
          repaint();
       }
   }
  
}
