/*
 * Draws each row of the XML source tree as a strip of coloured labels that looks like XML markup.
 * getTreeCellRendererComponent records whether the row is selected, clears the panel and picks a
 * builder by the DOM type of the node's user object. Elements become <name attr="value">; CDATA,
 * text and comment nodes show an icon and their data flattened to one line and shortened. The same
 * panel is returned for every row, so each call rebuilds it, and the label classes read the
 * selected flag as they are created to choose white bold text.
 */
package com.novell.gw.admin.xml;

import com.novell.application.console.snapin.NConeFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public final class SourceTreeCellRenderer extends JPanel
                                       implements TreeCellRenderer
{
   private static final int LABEL_GAP = 5;
   /**
    * Longest data shown; longer strings keep their first 36 characters plus "...", so a
    * 50-character string becomes 39.
    */
   private static final int MAX_LABEL_LEN = 40;
   
   private static final Color WHITE = Color.white;
   private static final Color BLUE = Color.blue;
   private static final Color RED = Color.red.darker().darker();       
   private static final Color DARK_BLUE = Color.blue.darker().darker(); 
   private static final Font BOLD_FONT = (new JLabel()).getFont().deriveFont(Font.BOLD);
   
   private static final ImageIcon ELEMENT_ICON = new ImageIcon(XmlResource.getResource("/com/novell/gw/admin/xml/images/element16.gif"));
   private static final ImageIcon ATTRIBUTE_ICON = new ImageIcon(XmlResource.getResource("/com/novell/gw/admin/xml/images/attribute16.gif"));
   private static final ImageIcon TEXT_ICON = new ImageIcon(XmlResource.getResource("/com/novell/gw/admin/xml/images/text16.gif"));
   private static final ImageIcon CDATA_ICON = new ImageIcon(XmlResource.getResource("/com/novell/gw/admin/xml/images/cdata16.gif"));
   private static final ImageIcon COMMENT_ICON = new ImageIcon(XmlResource.getResource("/com/novell/gw/admin/xml/images/comment16.gif"));
   
   
   /**
    * Set before any label is built; the label constructors read it, and paint reads it to decide
    * opacity.
    */
   boolean selected;
   boolean expanded;
   boolean leaf;
   int row;
   boolean hasFocus;
    
    
    
   SourceTreeCellRenderer()
   {
      setBackground(DARK_BLUE);
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
   }
   
   
   
   public Component getTreeCellRendererComponent(
                                                   JTree tree, 
                                                   Object value, 
                                                   boolean isSelected, 
                                                   boolean isExpanded, 
                                                   boolean isLeaf, 
                                                   int iRow, 
                                                   boolean isFocused)
   {
      selected = isSelected;
      // Removes the labels of the previously drawn row, since this one panel is reused.
      removeAll();
      
      // The value must be an XmlTreeNode whose user object is a DOM Node, or a cast fails.
      XmlTreeNode node = (XmlTreeNode)value;
      value = node.getUserObject();
      
      // Order matters: in DOM a CDATASection is also a Text, so the CDATA test must come before
      // the Text test or CDATA rows would be drawn as plain text.
      if (value instanceof Element)
      {
         Element element = (Element)value;
         initElementCell(element);
      }
      else if (value instanceof CDATASection)
      {
         CDATASection cData = (CDATASection)value;
         initCDataCell(cData);
      }
      else if (value instanceof Text)
      {
         Text text = (Text)value;
         initTextCell(text);
      }
      else if (value instanceof Comment)
      {
         Comment comment = (Comment)value;
         initCommentCell(comment);
      }
      else
      {
         // Any other node type gets a single red label built from a localized prefix and its node
         // name.
         Node defNode = (Node)value;
         initDefault(defNode);
      }     
      return this;
   }
   
   
   
   private void initElementCell(Element element)
   {      
      add(NConeFactory.novellJLabel(new JLabel(ELEMENT_ICON), "", "This is a Label"));
      add(Box.createHorizontalStrut(LABEL_GAP));
      
      add(new BlueLabel(this, "<"));
      add(new RedLabel(this, element.getNodeName()));
      
      NamedNodeMap attrs = element.getAttributes();
      // Each attribute adds a 2-pixel gap and name="value" labels, so attributes a=1 and b=2 give
      // <elem a="1" b="2">.
      for (int i = 0; i < attrs.getLength(); i++)
      {
         Node attr = attrs.item(i);
         add(Box.createHorizontalStrut(2));
         add(new RedLabel(this, attr.getNodeName()));
         
         add(new BlueLabel(this, "=\""));
         
         add(new BlackLabel(this, attr.getNodeValue()));
         add(new BlueLabel(this, "\""));
      }
      add(new BlueLabel(this, ">"));
   }
   
   
   
   private void initCDataCell(CDATASection cData)
   {
      add(NConeFactory.novellJLabel(new JLabel(CDATA_ICON), "", "This is a Label"));
      add(Box.createHorizontalStrut(LABEL_GAP));
      
      // Trimmed before flattening, so leading and trailing whitespace does not use up the length
      // limit.
      String data = formatWhitespace(cData.getNodeValue().trim());
      if (data.length() > MAX_LABEL_LEN)
            data = data.substring(0, MAX_LABEL_LEN - 4) + "...";
            
      add(new BlackLabel(this, data));
   }
   
   
   
   private void initTextCell(Text text)
   {
      add(NConeFactory.novellJLabel(new JLabel(TEXT_ICON), "", "This is a Label"));
      add(Box.createHorizontalStrut(LABEL_GAP));
      
      String data = text.getNodeValue();
      // Whitespace-only text, empty included, is shown as a red bracketed localized placeholder
      // rather than a blank label.
      if (data.trim().equals(""))
      {
         String pItem = "[ " + XmlResource.getString("Whitespace") + " ]";
         add(new RedLabel(this, pItem));
      }
      else
      {
         data = formatWhitespace(data);
         // Text is not trimmed; the length limit applies after dataToDisplay, to the form actually
         // shown.
         data = TextEditorPane.dataToDisplay(data);
         if ((data.length()) > MAX_LABEL_LEN)
            data = data.substring(0, MAX_LABEL_LEN - 4) + "...";
            
         add(new BlackLabel(this, data));
      }
   }
   
   
   
   private void initCommentCell(Comment comment)
   {
      add(NConeFactory.novellJLabel(new JLabel(COMMENT_ICON), "", "This is a Label"));
      add(Box.createHorizontalStrut(LABEL_GAP));
      
      String data = formatWhitespace(comment.getNodeValue().trim());
      if (data.length() > MAX_LABEL_LEN)
         data = data.substring(0, MAX_LABEL_LEN - 4) + "...";
         
      add(new BlackLabel(this, data));
   }
   
   
   
   private void initDefault(Node node)
   {
      add(new RedLabel(this, XmlResource.getString("UnknownNodeType") + node.getNodeName()));
   }
   
   
   
   
   private String formatWhitespace(String str)
   {
      // Each control character becomes one space, so the length is unchanged and the label stays
      // on one line; "a\tb\nc" becomes "a b c".
      str = str.replace('\t', ' ');
      str = str.replace('\n', ' ');
      str = str.replace('\r', ' ');
      return str.replace('\f', ' ');
   }
   
   
   
   public void paint(Graphics g)
   {
      // Only selected rows are opaque, so the dark blue background set in the constructor appears
      // just behind the selected row.
      if (selected) 
         setOpaque(true);
      else
         setOpaque(false);
      super.paint(g);
   }
   
   
   
   /**
    * Keeps the label's default colour unless the row is selected, in which case text is white and
    * bold.
    */
   private static class BlackLabel extends JLabel
   {
      private final SourceTreeCellRenderer renderer;
      
      BlackLabel(SourceTreeCellRenderer renderer, String text)
      {
         super(text);
         this.renderer = renderer;
         init();
      }
      
      BlackLabel(SourceTreeCellRenderer renderer, String text, Icon icon)
      {
         super(text, icon, LEFT);
         this.renderer = renderer;
         init();
      }
      
      void init()
      {
         if (renderer.selected) 
         {
            setForeground(WHITE);
            setFont(BOLD_FONT);
         }
      }
   }
   
   
   
   /**
    * Markup punctuation: blue normally, white bold on a selected row.
    */
   private static class BlueLabel extends JLabel
   {
      private final SourceTreeCellRenderer renderer;
      
      BlueLabel(SourceTreeCellRenderer renderer, String text)
      {
         super(text);
         this.renderer = renderer;
         if (renderer.selected) 
         {
            setForeground(WHITE);
            setFont(BOLD_FONT);
         }
         else
            setForeground(BLUE);
      }
   }
   
   
   
   /**
    * Names and the placeholder texts: dark red normally, white bold on a selected row.
    */
   private static class RedLabel extends JLabel
   {
      private final SourceTreeCellRenderer renderer;
      
      RedLabel(SourceTreeCellRenderer renderer, String text)
      {
         super(text);
         this.renderer = renderer;
         init();
      }
      
      RedLabel(SourceTreeCellRenderer renderer, String text, Icon icon)
      {
         super(text, icon, LEFT);
         this.renderer = renderer;
         init();
      }
      
      void init()
      {
         if (renderer.selected) 
         {
            setForeground(WHITE);
            setFont(BOLD_FONT);
         }
         else
            setForeground(RED);
      }
   }
   
}
