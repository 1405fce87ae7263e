/*
 * Tree model whose root has no user object and whose children each hold one address book from
 * EngineCommandManager, with lookups of a book's node by ID.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.util.Iterator;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

class DirectoriesTreeModel extends DefaultTreeModel
{
   private static Logger logger = Logger.getLogger(DirectoriesTreeModel.class);

   public DirectoriesTreeModel()
   {
      super(new DefaultMutableTreeNode());
      buildTree();
   }

   /**
    * Clears the root and adds one child per address book in list order, so calling it again
    * replaces the children rather than appending to them.
    */
   public void buildTree()
   {
      DefaultMutableTreeNode rootNode= (DefaultMutableTreeNode)getRoot();
      
      rootNode.removeAllChildren();
      
      List<AbstractAddressBook> addressBooks= EngineCommandManager.getAddressBooks();
      Iterator<AbstractAddressBook> iterAddressBooks= addressBooks.iterator();      
      while (iterAddressBooks.hasNext())
      {
         AbstractAddressBook addressBook= iterAddressBooks.next();
         rootNode.add(new DefaultMutableTreeNode(addressBook));
      }
   }
   
   /**
    * Depth-first search that checks a node before its children and returns the first node whose
    * book ID equals directoryId, or null. Every node it visits must hold an AbstractAddressBook,
    * because the user object is cast without a check.
    */
   public static DefaultMutableTreeNode getDirectoryNode(DefaultMutableTreeNode modelNode, String directoryId)
   {
      AbstractAddressBook nodeDirectory= (AbstractAddressBook)modelNode.getUserObject();
      if (nodeDirectory.getID().equals(directoryId))
         return modelNode;

      // Traverse all children
      int childCount= modelNode.getChildCount();
      for(int i= 0; i < childCount; ++i)
      {
         DefaultMutableTreeNode childNode= (DefaultMutableTreeNode)modelNode.getChildAt(i);
         DefaultMutableTreeNode node= getDirectoryNode(childNode, directoryId);
         if (node != null)
            return node;
      }

      // Directory was not found
      return null;
   }

   /**
    * Starts from the root's children because the root holds no address book and would fail the
    * cast in the static search.
    */
   public DefaultMutableTreeNode getDirectoryNode(String directoryId)
   {
      DefaultMutableTreeNode rootNode= (DefaultMutableTreeNode)getRoot();

      // Traverse all children
      int childCount= rootNode.getChildCount();
      for(int i= 0; i < childCount; ++i)
      {
         DefaultMutableTreeNode childNode= (DefaultMutableTreeNode)rootNode.getChildAt(i);
         DefaultMutableTreeNode node= getDirectoryNode(childNode, directoryId);
         if (node != null)
            return node;
      }

      // Directory was not found
      return null;
   }   
}
