/*
 * Base panel for the editors that each show one XML tree node, with a red read-only status text
 * area and shared colour and font constants.
 */
package com.novell.gw.admin.xml;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public abstract class NodeEditorPane extends JPanel
{
   public abstract void editTreeNode(XmlTreeNode node);

   
   
   protected static class StatusArea extends JTextArea
   {
      private final NodeEditorPane owner;
      
      StatusArea(NodeEditorPane owner)
      {
         super();
         this.owner = owner;
         setOpaque(false);
         setEditable(false);
         // No highlighter, so text in the status area cannot be shown selected.
         setHighlighter(null);
         setForeground(RED);
         setFont(LABEL_FONT);
         // Fixed preferred size of 100 by 50 pixels.
         Dimension dim = new Dimension(100, 50);
         this.setPreferredSize(dim);
      }
   }
   
   
   
   protected static final Color RED = Color.red.darker();
   protected static final Font LABEL_FONT = (new JLabel()).getFont();
   protected static final Font LARGE_FONT = (new JLabel()).getFont().deriveFont(20f);
}
