/*
 * Shows and edits the text of one XML comment node from the tree. editTreeNode copies the
 * comment's data into a text area. isTextValid rejects any "--", since XML does not allow that
 * pair inside a comment. validateText stores accepted text in the DOM comment, redraws its tree
 * row and marks the editor dirty, while invalidateText shows an error box and selects the first
 * "--". Focus on the text area hands the pane to XmlEventQueue, and isEventRelevant picks out
 * mouse presses made outside the text area.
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

import org.w3c.dom.Comment;

public class CommentEditorPane extends NodeEditorPane
                               implements XmlTextValidator
{
   ///////////////////////////////////////////////////////////////////////////// Fields
   ///////////////////////////////////////////////////////////////////////////////////
   
   private JLabel mainLabel;
   private JLabel commentLabel;
   private XmlTextArea textArea;
   private StatusArea warningLabel;
   
   private NJTree tree;
   /**
    * Cache of the text area's contents, reloaded by each validation method just before it is used.
    */
   private String value;
   /**
    * Filled by editTreeNode; validateText updates this comment and notifies the tree about
    * xmlNode, so an edit must have been loaded beforehand.
    */
   private Comment comment;
   private XmlTreeNode xmlNode; 
   
   private DefaultTableModel tableModel;
   private XmlEditor parent;

   
   ///////////////////////////////////////////////////////////////////////////// Constructors
   //////////////////////////////////////////////////////////////////////////////////////////
   
   public CommentEditorPane(XmlEditor parent, NJTree tree)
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
      
      // Large heading with the comment icon; the font keeps its style and only becomes 20 points.
      JLabel label = new JLabel(XmlResource.getString("CommentProperties"), XmlEditor.COMMENT_32_ICON, SwingConstants.LEFT);
      label = NConeFactory.novellJLabel(label, XmlResource.getString("CommentProperties"),"This is a Label");
      mainLabel = label;
      mainLabel.setFont(mainLabel.getFont().deriveFont(20f));
      GridBagConstraints mainConstraints = new GridBagConstraints();
      mainConstraints.insets = new Insets(10, 10, 0, 10);
      add(mainLabel, mainConstraints);
      
      commentLabel = new JLabel(XmlResource.getString("CommentValue"));
      // The factory's returned label is kept, so the relation and layout below use that object.
      commentLabel = NConeFactory.novellJLabel(commentLabel, XmlResource.getString("CommentValue"), "This is a Label");
      GridBagConstraints gbc0 = new GridBagConstraints();
      gbc0.anchor = GridBagConstraints.WEST;
      // Column 0 and the default relative row put the label below the heading, aligned to the
      // west.
      gbc0.gridx = 0;
      gbc0.insets = new Insets(20, 10, 0, 10);
      add(commentLabel, gbc0);
      
      
      textArea = new XmlTextArea() {
                                     // With false the text area no longer manages focus, so the
                                     // traversal keys take focus elsewhere instead of being
                                     // handled inside the area.
                                     public boolean isManagingFocus() {
                                        return false;
                                     }
                                   };
                                   
      NConeFactory.makeRelation(commentLabel, textArea);                             
                                   
      textArea.addFocusListener(new FocusAdapter() {
                                                     public void focusGained(FocusEvent event) {
                                                        // The push happens on every focus gain, not only the
                                                        // first.
                                                        XmlEventQueue.pushXmlQueue(CommentEditorPane.this);
                                                     }
                                                   });
                                                   
      
      JScrollPane scrollPane = new JScrollPane(textArea);
      scrollPane = NConeFactory.novellJScrollPane(scrollPane, "", "This is a TextArea");
                                                   
      GridBagConstraints gbc1 = new GridBagConstraints();
      gbc1.gridx = 0;
      // Sole weighted component, so all spare space goes to the scroll pane and it fills both
      // directions.
      gbc1.weightx = 1f;
      gbc1.weighty = 1f;
      gbc1.fill = GridBagConstraints.BOTH;
      gbc1.insets = new Insets(0, 10, 10, 10);
      add(scrollPane, gbc1);
   }
    
    
    
   public void editTreeNode(XmlTreeNode node)
   {
      // Null is ignored and the last comment stays loaded; a non-Comment user object makes the
      // cast throw.
      if (node != null)
      {
         xmlNode = node;
         comment = (Comment)node.getUserObject();
         value = comment.getData();
         textArea.setText(value);
      }
   }
   
   
   
   public boolean isEventRelevant(AWTEvent event)
   {       
      // Returns true only for a mouse press whose point, located in the parent editor, hits
      // something other than the text area; all other events return false.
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
      // Any occurrence of "--" makes the text invalid; "a-b" passes but "a--b" fails.
      if (value.indexOf("--") == -1)
         return true;
      else
         return false;
   }
   
   
   
   public void validateText()
   {
      value = textArea.getText();
      // The comment's data is changed before the tree is told the node changed, so the redrawn row
      // shows the new text; the editor is then marked dirty.
      comment.setData(value);
      textArea.saveChanges();
      
      DefaultTreeModel treeModel = (DefaultTreeModel)((JTree)tree).getModel();
      treeModel.nodeChanged(xmlNode);
      parent.setDirty(true);
   }
   
   
   
   public void invalidateText()
   {
      NMsgBox msg = new NMsgBox(parent, XmlResource.getString("GWAdmin"), XmlResource.getString("CommentFormatError"), 3);
      msg.launch();
      textArea.requestFocus();
      
      value = textArea.getText();
      // Highlights the first "--"; for "a--b" the index is 1 and the selection covers 1 to 3. The
      // text is expected to contain the pair, as it did when validation failed.
      int errIndex = value.indexOf("--");
      textArea.setCaretPosition(errIndex);
      textArea.setSelectionStart(errIndex);
      textArea.setSelectionEnd(errIndex + 2);
   }
   
   
   
}
