/*
 * Shows and edits the text of one CDATA section from the XML tree. editTreeNode loads the section
 * held by a tree node into a text area. isTextValid rejects text containing "]]>", which in XML
 * ends a CDATA section early. validateText writes accepted text back into the DOM node, refreshes
 * the tree row and marks the editor dirty; invalidateText warns the user and selects the offending
 * characters. The pane is handed to XmlEventQueue whenever its text area gains focus, and
 * isEventRelevant reports only mouse presses that land outside the text area.
 */
package com.novell.gw.admin.xml;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NJTree;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;

import org.w3c.dom.CDATASection;

public class CDataEditorPane extends NodeEditorPane
                             implements XmlTextValidator
{
   ///////////////////////////////////////////////////////////////////////////// Fields
   ///////////////////////////////////////////////////////////////////////////////////
   
   private JLabel mainLabel;
   private JLabel valueLabel;
   private XmlTextArea textArea;
   private StatusArea warningLabel;
   
   private NJTree tree;
   /**
    * Last text read from the text area; it is refreshed by isTextValid, validateText and
    * invalidateText, not kept in step with typing.
    */
   private String value;
   /**
    * Set only by editTreeNode; validateText writes into this section and reports xmlNode as
    * changed, so both must have been loaded first.
    */
   private CDATASection cData;
   private XmlTreeNode xmlNode; 
   
   private DefaultTableModel tableModel;
   private XmlEditor parent;

   
   ///////////////////////////////////////////////////////////////////////////// Constructors
   //////////////////////////////////////////////////////////////////////////////////////////
   
   public CDataEditorPane(XmlEditor parent, NJTree tree)
   {
      super();      
      this.parent = parent;
      this.tree = tree;
      initComponents();
   }
   
   
   ///////////////////////////////////////////////////////////////////////////// Methods
   ///////////////////////////////////////////////////////////////////////////////////
   

   private void initComponents()
   {
      setLayout(new GridBagLayout());
      
      // Heading with the CDATA icon; deriveFont(20f) changes only the size to 20 points and keeps
      // the label's other font attributes.
      JLabel label = new JLabel(XmlResource.getString("CDataProperties"), XmlEditor.CDATA_32_ICON, SwingConstants.LEFT);
      // The label the factory returns replaces the one just built, so later code works on the
      // returned object.
      label = NConeFactory.novellJLabel(label, XmlResource.getString("CDataProperties"),"This is a Label");
      mainLabel = label;
      mainLabel.setFont(mainLabel.getFont().deriveFont(20f));
      GridBagConstraints mainConstraints = new GridBagConstraints();
      mainConstraints.insets = new Insets(10, 10, 0, 10);
      add(mainLabel, mainConstraints);
      
      valueLabel = new JLabel(XmlResource.getString("CDataValue"));
      valueLabel = NConeFactory.novellJLabel(valueLabel, XmlResource.getString("CDataValue"), "This is a Label");
      GridBagConstraints gbc0 = new GridBagConstraints();
      // gridx 0 with the default relative gridy puts this label in the row under the heading,
      // anchored to the left edge.
      gbc0.anchor = GridBagConstraints.WEST;
      gbc0.gridx = 0;
      gbc0.insets = new Insets(20, 10, 0, 10);
      add(valueLabel, gbc0);
      
      
      textArea = new XmlTextArea() {
                                     // Returning false means the area does not claim the focus
                                     // traversal keys, so they move focus out of the text area
                                     // instead of being consumed by it.
                                     public boolean isManagingFocus() {
                                        return false;
                                     }
                                   };
                                   
      NConeFactory.makeRelation(valueLabel, textArea);                             
                                   
      textArea.addFocusListener(new FocusAdapter() {
                                                     public void focusGained(FocusEvent event) {
                                                        // Runs on every focus gain, so the pane is pushed
                                                        // again each time the user returns to the text area.
                                                        XmlEventQueue.pushXmlQueue(CDataEditorPane.this);
                                                     }
                                                   });
                                                   
      
      JScrollPane scrollPane = new JScrollPane(textArea);
      scrollPane = NConeFactory.novellJScrollPane(scrollPane, "", "");
                                                   
      GridBagConstraints gbc1 = new GridBagConstraints();
      gbc1.gridx = 0;
      // This is the only component with weight, so the scroll pane takes all extra width and
      // height while the heading rows keep their preferred size.
      gbc1.weightx = 1f;
      gbc1.weighty = 1f;
      gbc1.fill = GridBagConstraints.BOTH;
      gbc1.insets = new Insets(0, 10, 10, 10);
      add(scrollPane, gbc1);
   }
    
    
    
   public void editTreeNode(XmlTreeNode node)
   {
      // A null node is ignored and the previously loaded section stays in place; otherwise the
      // user object must be a CDATASection or the cast throws.
      if (node != null)
      {
         xmlNode = node;
         cData = (CDATASection)node.getUserObject();
         value = cData.getData();
         textArea.setText(value);
      }
   }
   
   
   
   public boolean isEventRelevant(AWTEvent event)
   {
      // Only presses count: true when the component the parent finds at the press point is not the
      // text area, false for presses inside it and for every other event type.
      if (event.getID() == MouseEvent.MOUSE_PRESSED)
      {
         MouseEvent mouseEvent = (MouseEvent)event;
         Component comp = parent.findComponentAt(mouseEvent.getX(), mouseEvent.getY());
         return (comp != textArea);
      }
      return false;
   }
   
   
   
   public boolean isTextValid()
   {
      value = textArea.getText();
      // -1 means the text has no "]]>", so it can be stored as one CDATA section; for example
      // "a]]>b" is rejected.
      if (value.indexOf("]]>") == -1)
         return true;
      else
         return false;
   }
   
   
   
   public void validateText()
   {
      value = textArea.getText();
      // The DOM node is updated first; nodeChanged then lets the tree redraw that row from the new
      // data, and setDirty flags the document as modified.
      cData.setData(value);
      textArea.saveChanges();
      
      DefaultTreeModel treeModel = (DefaultTreeModel)((JTree)tree).getModel();
      treeModel.nodeChanged(xmlNode);
      parent.setDirty(true);
   }
   
   
   
   public void invalidateText()
   {
      NMsgBox msg = new NMsgBox(parent, XmlResource.getString("GWAdmin"), XmlResource.getString("CDataFormatError"), 3);
      msg.launch();
      textArea.requestFocus();
      
      value = textArea.getText();
      // Selects the first "]]>" so the user sees what to remove; in "a]]>b" the index is 1 and the
      // selection runs from 1 to 4. The text is expected to still hold the sequence that made
      // isTextValid fail.
      int errIndex = value.indexOf("]]>");
      textArea.setCaretPosition(errIndex);
      textArea.setSelectionStart(errIndex);
      textArea.setSelectionEnd(errIndex + 3);
   }
   
   
   
}
