/*
 * Shows the address books as the children of a hidden root in a single-selection Swing tree, and
 * keeps that tree in step with the address book manager. Selecting a book sends a
 * DIRECTORY_SELECTED command to the controller and stores the book's id in the general options,
 * and the constructor uses that id to restore the selection. Manager events are moved onto the
 * event dispatch thread, change the tree model and then re-select the row nearest the old one.
 * During a drag, the book under the cursor is kept in targetDirectory: the renderer highlights it,
 * and a drop copies contacts into it. dispose() must be called to unregister the manager listener.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookEvent;
import com.novell.gw.ab.AddressBookEventListener;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.folderstree.GWTree;
import com.novell.gw.jclient.application.controls.folderstree.TextTreeRenderer;
import com.novell.gw.jclient.application.controls.menus.DirectoriesTreePopupMenu;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

public class AddressBookTree extends GWTree implements MVCView 
{
	private static Logger logger = Logger.getLogger(AddressBookTree.class );	
	private DirectoriesTreeController controller;
	private AbstractAddressBook targetDirectory;
	private AddressBookEventListener addressBookEventListener;

	private SelectionListener selectionListener;

	public AddressBookTree(MVCController _controller)
	{
		// The given controller is wrapped in a DirectoriesTreeController that has this tree as its
		// view; setController later accepts only that type.
		controller = new DirectoriesTreeController(this, _controller);

		setComponentOrientation(UIUtils.getComponentOrientation());
		setCellRenderer(new Renderrer());
		// With only one path selectable, the selection listener and the popup menu each read a
		// single selected node.
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

		selectionListener = new SelectionListener();
		addTreeSelectionListener(selectionListener);
		setModel(new DirectoriesTreeModel());
		setRootVisible(false);
		setShowsRootHandles(true);

      this.addMouseListener(new MouseListener());
      this.setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE , 
                                        new DTDropTargetListener() ) );

      // This must run after setModel, because it reads the root's children. The selection it makes
      // goes through SelectionListener, so it also sends DIRECTORY_SELECTED and saves the id
      // again.
      initSelection();

      addressBookEventListener = new AddressBookEventListener()
      {
         public void bookChanged(AddressBookEvent evt)
         {
            updateTree(evt);
         }

         public void entryChanged(AddressBookEvent evt)
         {
            updateTree(evt);
         }
      };

      // The shared manager keeps this listener, and through it this tree, until dispose() removes
      // it.
      EngineCommandManager.getAddressBookManager().addAddressBookEventListener(addressBookEventListener);
		setToolTipFont( getFont() );
   }

   /**
    * A stored id is tried first. A null or empty id falls back to the book on the first child
    * node. setSelectedNode itself also falls back to the first child when the stored id matches no
    * node.
    */
   private void initSelection()
   {
      String id = OptionManager.getInstance().getGeneralOptions().getSelectedAddressBookID();
      if ((id != null) && (id.length() > 0))
      {
         setSelectedNode(id);
      }
      else
      {
         /* If no address book is stored in the options, select
          * the first one in the list */
         DefaultMutableTreeNode root = (DefaultMutableTreeNode)getModel().getRoot();
         if ((root != null) && (root.getChildCount() > 0) && (root.getFirstChild() instanceof DefaultMutableTreeNode))
         {
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)root.getFirstChild();

            if (selectedNode.getUserObject() instanceof AbstractAddressBook)
            {
               AbstractAddressBook selectedAB = (AbstractAddressBook)selectedNode.getUserObject();
               setSelectedNode(selectedAB.getID());
            }
         }
      }
   }
   
	@Override
	public String getName()
	{
		return "AddressBookTree";
	}

	@Override
	public String getUIClassID()
	{
		return "TreeUI";
	}

	/**
	 * The selection listener is removed first, so clearing the nodes and the model raises no
	 * DIRECTORY_SELECTED commands or option writes.
	 */
	public void dispose()
	{
	   this.removeTreeSelectionListener(selectionListener);
		((DefaultMutableTreeNode)getModel().getRoot()).removeAllChildren();
		setModel(null);
		EngineCommandManager.getAddressBookManager().removeAddressBookEventListener(addressBookEventListener);
	}

   /**
    * Manager events can arrive on any thread. Swing tree changes must happen on the event dispatch
    * thread, so calls from other threads are queued with invokeLater.
    */
   private void updateTree(final AddressBookEvent evt)
   {
      if (SwingUtilities.isEventDispatchThread() == true)
      {
         update(evt);
      }
      else
      {
         Runnable updThread = new Runnable()
         {
            public void run()
            {
               update(evt);
            }
         };
         SwingUtilities.invokeLater(updThread);
      }
   }

	/**
	 * Applies one manager event to the model, keyed by the event's book id as a string, and then
	 * rebuilds the selection. For example, if row 3 was selected and a removal leaves 3 rows,
	 * selectNearestRow selects row 2.
	 */
	public void update(AddressBookEvent evt)
	{
		String idBreadCrumbs = String.valueOf(evt.getBookId());

		// save the current lead selection row
		int selRow = getLeadSelectionRow();

		DirectoriesTreeModel model = (DirectoriesTreeModel)getModel();
		Object root = model.getRoot();
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)root;

		switch (evt.getType())
		{
			// Type 1 looks up the book by id and appends a new node for it after the existing
			// children.
			case 1:
				{
		         AbstractAddressBook ab = EngineCommandManager.getAddressBook(idBreadCrumbs);

					MutableTreeNode node = new DefaultMutableTreeNode(ab);
					rootNode.add(node);
					model.nodeChanged(rootNode);
				}
				break;
			// Type 2 finds the node for the id and detaches it from the root.
			case 2:
				DefaultMutableTreeNode node = model.getDirectoryNode(idBreadCrumbs);
				node.removeFromParent();
				model.nodeChanged(rootNode);
				break;
         // Type 3 leaves the structure as it is and only reports the node as changed, so it is
         // redrawn.
         case 3:
            model.nodeChanged(model.getDirectoryNode(idBreadCrumbs));
            break;
         default:            
				break;
		}

		// The selection is cleared and then set again, so the re-selected row fires
		// SelectionListener. That sends DIRECTORY_SELECTED for whichever book now occupies the
		// row.
		clearSelection();
		updateUI();

		selectNearestRow(selRow);
	}

   /**
    * Finds the engine book whose id equals selectedID, then selects the child node holding that
    * book. The loop does not break, so the last matching child wins. If no child matches,
    * including when no book has that id, the first child is selected. A null id or an empty root
    * changes nothing.
    */
   private void setSelectedNode(String selectedID)
   {
       int i;
       
       DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)getModel().getRoot();
       TreePath tpath;
       
       AbstractAddressBook abook = null;
       
       if(selectedID != null)
       {
          List<AbstractAddressBook> ab_list = EngineCommandManager.getAddressBooks();
          for(AbstractAddressBook ab : ab_list)
          {
             if(ab.getID().equals(selectedID))
             {
                abook = ab;
                break;
             }
          }
          
          if(rootNode.getChildCount() > 0 && rootNode.getFirstChild() != null)
          {
             
             tpath = null;
             for(i=0; i<rootNode.getChildCount(); i++)
             {
                DefaultMutableTreeNode curChild = (DefaultMutableTreeNode)rootNode.getChildAt(i);
                
                if(curChild.getUserObject().equals(abook))
                {
                   tpath = new TreePath(curChild.getPath());
                }
                
             }//for
             
             if(tpath == null)
             {
                DefaultMutableTreeNode firstAbNode = (DefaultMutableTreeNode)rootNode.getFirstChild();
                tpath = new TreePath(firstAbNode.getPath());
             }
             
             setSelectionPath(tpath);
          }
       }

   }

	/**
	 * Clamps the old row to the last existing row. For example, with selRow 5 and 4 rows, row 3 is
	 * selected. Rows inside the range, including -1 from no earlier selection, are passed through
	 * unchanged.
	 */
	private void selectNearestRow(int selRow)
	{
		int lastRow = getRowCount();
		int row = -1;

		if (selRow >= lastRow)
		{
			row = lastRow - 1;
		}
		else
		{
			row = selRow;
		}
		setSelectionRow(row);
	}

	public void setController(MVCController _controller)
	{
		if (_controller instanceof DirectoriesTreeController)
		{
			controller = (DirectoriesTreeController)_controller;
		}
		else
		{
			throw new IllegalArgumentException("Bad controller");
		}
	}

	public MVCController getController()
	{
		return controller;
	}

	/**
	 * This view keeps no MVC model. Its data lives in the Swing tree model.
	 */
	public void setMVCModel(Object model)
	{
	}

	public Object getMVCModel()
	{
		return null;
	}

	/**
	 * After the superclass updates lastSelectedRow for the drag location, the book on that row
	 * becomes the drop target used by the renderer, dragOver and drop.
	 */
	public void repaintDragFolder(Point location)
	{
		super.repaintDragFolder(location);
		this.targetDirectory = getDirectoryForPath(getPathForRow(super.lastSelectedRow));
	}

	/**
	 * A non-leaf node is expanded as a side effect, so hovering a drag over it opens it. The cast
	 * assumes that the node's user object is an address book.
	 */
	private AbstractAddressBook getDirectoryForPath(TreePath path)
	{
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
		if (!node.isLeaf())
			expandPath(path);
		return (AbstractAddressBook)node.getUserObject();
	}

   /**
    * While a drag target is set, the highlight follows the target node instead of the real
    * selection. Each book gets its icon from ControlsUtils.
    */
   private class Renderrer extends DefaultTreeCellRenderer implements TextTreeRenderer
    {
         public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
         {
            if(AddressBookTree.this.targetDirectory != null)
            {
             
               Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
             
               sel = (userObject != null)  && userObject.equals(AddressBookTree.this.targetDirectory);
            }
           
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            
            Object userObject = ((DefaultMutableTreeNode)value).getUserObject();
            if(userObject instanceof AbstractAddressBook)
            {
               setIcon(ControlsUtils.getIconForAddressBook((AbstractAddressBook)userObject));
            }
            else
            {
               setIcon(null);
            }
            
            return this;
            
         }
         
         /**
          * The text offset is the width of one fixed address book icon plus the icon-text gap,
          * used for every row.
          */
         public int getTextX()
         {
            return ImageResources.ICON_SHARED_BY_ME_ADDRESS_BOOK.getIconWidth() + getIconTextGap();
         }
    }	

    /**
     * Reacts only to newly added paths whose node holds an address book.
     */
    private class SelectionListener implements TreeSelectionListener 
    {
        public void valueChanged(TreeSelectionEvent event) 
        {
            
            // A path that was only removed from the selection carries no new book.
            if (!event.isAddedPath())
            {
                return;
            }
            TreePath newSelection = event.getPath();
            Object selectedObject = newSelection.getLastPathComponent();
            
            logger.debug( "selectedObject = " + selectedObject );
            if( ((DefaultMutableTreeNode)selectedObject).getUserObject() instanceof AbstractAddressBook )
            {
            	AbstractAddressBook book = (AbstractAddressBook)((DefaultMutableTreeNode)selectedObject).getUserObject();
            	Command command = new Command(Commands.DIRECTORY_SELECTED, book);
            	getController().processCommand(command);

                // save the address book id in the general options
                GeneralOptions generalOpts = OptionManager.getInstance().getGeneralOptions();
                generalOpts.setSelectedAddressBookID(book.getID());
                // The options are written back so that initSelection restores this book the next
                // time a tree is built.
                OptionManager.getInstance().setGeneralOptions(generalOpts);
            }
    }
    }

    /**
     * Both press and release are checked, because the popup trigger comes with a different one of
     * them on different platforms.
     */
    private class MouseListener extends MouseAdapter
    {
        @Override
        public void mousePressed(MouseEvent e)
        {
            doPopup(e);
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
            doPopup(e);
        }

        private void doPopup(MouseEvent event)
        {
            if (event.isPopupTrigger())
            {
                int row = getRowForLocation(event.getX(), event.getY());
                if (row < 0)
                {
                    return;
                }
                 // The clicked row is selected first, so the menu and the selection listener refer
                 // to the same book.
                 setSelectionRow(row);

                DefaultMutableTreeNode node = (DefaultMutableTreeNode) getSelectionPath().getLastPathComponent();
                Object selectedObject = node.getUserObject();

                // The cast assumes that every visible row holds an address book.
                DirectoriesTreePopupMenu menu = new DirectoriesTreePopupMenu(getController().getActionList(), (AbstractAddressBook)selectedObject);

                menu.show(event.getComponent(), event.getX(), event.getY());
            }
        }
    }        

    private class DTDropTargetListener extends DropTargetAdapter 
    {
        
        @Override
        public void dragOver( DropTargetDragEvent event)
        {
         
            repaintDragFolder(event.getLocation());

      //use local copy to avoid concurrency problems
      AbstractAddressBook localTargetDirectory = targetDirectory;

      TreePath selectionPath = getSelectionPath();
      // A drag is rejected when no book is under the cursor, when that book is a
      // GroupWiseAddressBook, or when it is the book currently selected in the tree. Otherwise
      // copy or move is allowed.
      if ((localTargetDirectory == null) || (localTargetDirectory instanceof GroupWiseAddressBook)
            || ((selectionPath != null) && localTargetDirectory.equals(getDirectoryForPath(selectionPath))))
            {
                event.rejectDrag();
            }
            else
            {
                event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
            }

        }
                  
        
        /**
         * Clearing the target makes the renderer show the real selection again.
         */
        @Override
        public void dragExit ( DropTargetEvent event)
        {
            targetDirectory = null;
            repaint();
        }
        
        @Override
        public void dragEnter( DropTargetDragEvent dtde)
        {
            repaint();
        }
        
        @Override
        public void drop(DropTargetDropEvent dtde)
        {
            // Only transfers from within the same JVM are handled.
            if( dtde.isLocalTransfer())
            {
                try
                {
                    // The contacts flavour is read before acceptDrop. If it is unavailable or
                    // fails to load, the exception is logged and the drop is not accepted.
                    Object transferData = dtde.getTransferable().getTransferData(GWFlavors.contactsFlavor);
                    dtde.acceptDrop(dtde.getDropAction());
                    
                    if( transferData instanceof IContact[] )
                    {
                        IContact[] contacts = (IContact[])transferData;                        
                        // The dropped contacts are copied into the target book, with the tree's
                        // window as the parent for any dialog that ABUtils shows.
                        ABUtils.copyContacts(targetDirectory, Arrays.asList(contacts), SwingUtilities.getWindowAncestor(AddressBookTree.this));
                        dtde.dropComplete(true);
                    }
                }
                catch (UnsupportedFlavorException e)
                {
                    logger.error(e);
                    logger.debug(e, e);
                }
                catch (IOException e)
                {
                    logger.error(e);
                    logger.debug(e, e);
                }
                
                // This runs after success and after a logged exception alike, so the drag
                // highlight is always cleared.
                targetDirectory = null;                
                repaint();
            }
        }        
    }

}
