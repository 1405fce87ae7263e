/*
 * Shows the client's address books as a single-selection Swing tree and keeps it in step with the
 * address book manager, the directory cache and the saved general options. Address book events
 * lead to update on the event dispatch thread, which refreshes the cache, builds a fresh model and
 * restores the selection. A selection is passed to the controller as a command and saved as the
 * selected address book ID, which selectFirstNode reads back after each rebuild. A right-click
 * popup menu and a drop target share the tree, and targetDirectory carries the drag-over node from
 * the drop listener to the renderer.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookEvent;
import com.novell.gw.ab.AddressBookEventListener;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.folderstree.GWTree;
import com.novell.gw.jclient.application.controls.menus.DirectoriesTreePopupMenu;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.impl.cache.DirectoryCache;
import com.novell.gw.jclient.bl.impl.dnd.GWDropTargetListener;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * Tree of address books.
 */
public class DirectoriesTree extends GWTree implements MVCView
{
    /**
     * Caches the Class object for the logger name, so loadClass runs only on the first use.
     */
    static Class directoriesTreeClass;

    private static Logger logger = Logger.getLogger(directoriesTreeClass == null ? (directoriesTreeClass = loadClass("com.novell.gw.jclient.application.controls.addressbook.DirectoriesTree")) : directoriesTreeClass);

	private DirectoriesTreeController controller = new DirectoriesTreeController(this);
	/**
	 * Set by dragOver and cleared by dragExit and drop. While it is non-null, the renderer
	 * highlights this node in place of the real selection.
	 */
	private AbstractAddressBook      targetDirectory;
	private AbstractAddressBook      selectedDirectory;

	/**
	 * The model is set before selectFirstNode, which reads the root from getModel(). The selection
	 * listener is added earlier, so the first selection already sends the command and saves the
	 * option.
	 */
	public DirectoriesTree(MVCController controller)
	{
		super();

		this.controller.setParenController(controller);

		setCellRenderer(new Renderrer(this));
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		addTreeSelectionListener(new SelectionListener());
		setModel(new DirectoriesTreeModel());
		addMouseListener(new MouseListener(this));
		setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new DTDropTargetListener()));
		selectFirstNode();
		
		// Events may arrive on any thread, so both callbacks go through updateTree rather than
		// calling update directly.
		GWClient.getGwCommandManager().getAddressBookManager().addAddressBookEventListener(new AddressBookEventListener()
		{
			public void bookChanged(final AddressBookEvent event)
			{
				updateTree();
			}

			public void entryChanged(final AddressBookEvent event)
			{
				updateTree();
			}
		});
		
	    this.setComponentOrientation(UIUtils.getComponentOrientation());		
	}
	
	/**
	 * Runs update on the event dispatch thread: at once if already there, otherwise queued with
	 * invokeLater.
	 */
	private void updateTree()
	{
		if (SwingUtilities.isEventDispatchThread())
		{
		    this.update();
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					DirectoriesTree.this.update();
				}
			});
		}
	}
	
	/**
	 * Fetches the current directories and gives each one that is also cached the cached item list
	 * for its ID. It then replaces the cache and rebuilds the model. For example, with A and B
	 * cached and B and C fetched, B takes the old B's item list, C keeps its own, and A leaves the
	 * cache. If the fetch throws, the cache and the tree stay as they were.
	 */
	public void update()
	{
		try
		{
			IDObjectsCollection newDirectories = GWClient.getGwCommandManager().getDirectories();
			IDObjectsCollection oldDirectories = DirectoryCache.getDirectories();
			
			for (int i = 0; i < newDirectories.size(); i++)
			{
				AbstractAddressBook directory = (AbstractAddressBook)newDirectories.getIDObjectAt(i);
				if (oldDirectories.contains(directory.getID()))
				{
					AbstractAddressBook oldDirectory = (AbstractAddressBook) oldDirectories.getIDObject(directory.getID());
					directory.setGwItemList(oldDirectory.getGwItemList());
				}
			}
			
			// Clearing before putting keeps books that are no longer returned from staying in the
			// cache.
			DirectoryCache.clearDirectories();
			DirectoryCache.putDirectories(newDirectories);
			
			// A new model makes the old selection path stale, so the selection is chosen again.
			setModel(new DirectoriesTreeModel());
			this.selectFirstNode();
		}
		catch (GWCommandException err)
		{
			logger.error(err);
			logger.debug(err, err);
		}
	}
	
	/**
	 * Selects the root child that holds the saved address book, or the first child when none
	 * matches. A missing ID, a failed lookup or an unknown ID leaves selectedAddressBook null, so
	 * no node equals it and the first child wins. An empty root leaves nothing selected.
	 */
	private void selectFirstNode()
	{
		TreePath pathToFirstNode = null;		
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) getModel().getRoot();
		String selectedAddressBookID = OptionManager.getInstance().getGeneralOptions().getSelectedAddressBookID();
		AbstractAddressBook selectedAddressBook = null;
		if (selectedAddressBookID != null)
		{
			try
			{
				selectedAddressBook = (AbstractAddressBook) GWClient.getGwCommandManager().getDirectories().getIDObject(selectedAddressBookID);
			}
			catch (GWCommandException e)
			{
				logger.error(e);
				// leave it null
			}
		}
		if (rootNode.getChildCount() <= 0 || rootNode.getFirstChild() == null)
		{
			return;
		}
		else
		{
			// The loop does not stop at a match, so the last equal child is the one selected.
			for (int i = 0; i < rootNode.getChildCount(); i++)
			{
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) rootNode.getChildAt(i);
				if (currentNode.getUserObject().equals(selectedAddressBook))
				{
					pathToFirstNode = new TreePath(currentNode.getPath());
				}
			}
			if (pathToFirstNode == null)
			{
				DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) rootNode.getFirstChild();
				pathToFirstNode = new TreePath(currentNode.getPath());
			}
			this.setSelectionPath(pathToFirstNode);
		}
	}	

	/**
	 * Accepts only a DirectoriesTreeController and throws IllegalArgumentException for any other
	 * type.
	 */
	public void setController(MVCController controller)
	{
		if (controller instanceof DirectoriesTreeController)
		{
			this.controller = (DirectoriesTreeController) controller;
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

	public void setMVCModel(Object model)
	{
	}

	public Object getMVCModel()
	{
		return null;
	}

	/**
	 * Paints each node with its address book icon. Book-less nodes get no icon.
	 */
	private static class Renderrer extends DefaultTreeCellRenderer
	{
		private final DirectoriesTree tree;

		private Renderrer(DirectoriesTree tree)
		{
			this.tree = tree;
		}

		public Component getTreeCellRendererComponent(JTree jTree, Object o, boolean selected, boolean expanded, boolean leaf,
				int i, boolean hasFocus)
		{
			// During a drag, the node equal to targetDirectory is painted as selected and every
			// other node as unselected. Without a drag, the tree's own selection state is used.
			if (tree.targetDirectory != null)
			{
				if (((DefaultMutableTreeNode) o).getUserObject().equals(tree.targetDirectory))
				{
					selected = true;
				}
				else
				{
					selected = false;
				}
			}
			super.getTreeCellRendererComponent(jTree, o, selected, expanded, leaf, i, hasFocus);
            
			Object object = ((DefaultMutableTreeNode) o).getUserObject();
			if (object instanceof AbstractAddressBook)
			{
				setIcon(ControlsUtils.getIconForAddressBook((AbstractAddressBook) object));
			}
			else
			{
				setIcon(null);
			}			

			return this;
		}

	}

	/**
	 * For a new lead path ending in an address book node, it stores the book, sends a Command with
	 * code 820 and the book to the controller, and saves the book's ID in the general options. A
	 * cleared selection or a book-less node changes nothing.
	 */
	private class SelectionListener implements TreeSelectionListener
	{
		public void valueChanged(TreeSelectionEvent treeSelectionEvent)
		{
			TreePath newPath = treeSelectionEvent.getNewLeadSelectionPath();
			Object changedNode = newPath == null ? null : newPath.getLastPathComponent();
			if (changedNode != null && ((DefaultMutableTreeNode) changedNode).getUserObject() instanceof AbstractAddressBook)
			{
				AbstractAddressBook addressBook = (AbstractAddressBook) ((DefaultMutableTreeNode) changedNode).getUserObject();
				selectedDirectory = addressBook;
				Command sctListCommand = new Command(820, addressBook);
				getController().processCommand(sctListCommand);
				GeneralOptions g = OptionManager.getInstance().getGeneralOptions();
				g.setSelectedAddressBookID(addressBook.getID());
				OptionManager.getInstance().setGeneralOptions(g);
			}
		}
	}

	private static class MouseListener extends MouseAdapter
	{
		private final DirectoriesTree tree;

		private MouseListener(DirectoriesTree tree)
		{
			this.tree = tree;
		}

		public void mousePressed(MouseEvent e)
		{
			doPopup(e);
		}

		public void mouseReleased(MouseEvent e)
		{
			doPopup(e);
		}

		/**
		 * Called on both press and release because platforms differ in which event is the popup
		 * trigger. It selects the clicked row first, so the menu and the selection refer to the
		 * same book. Clicks outside any row, or on a node without a book, show no menu.
		 */
		private void doPopup(MouseEvent e)
		{
			if (e.isPopupTrigger())
			{
				int nRow = tree.getRowForLocation(e.getX(), e.getY());
				if (nRow < 0)
				{
					return;
				}

				tree.setSelectionRow(nRow);

				TreePath pathSelection = tree.getSelectionPath();
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) pathSelection.getLastPathComponent();
				Object object = node.getUserObject();
				if (!(object instanceof AbstractAddressBook))
				{
					return;
				}

				DirectoriesTreePopupMenu popupMenu = new DirectoriesTreePopupMenu(((AbstractMVCController) tree.getController())
						.getActionList(), (AbstractAddressBook) object);
				popupMenu.show(e.getComponent(), e.getX(), e.getY());

			}
		}

	}

	private class DTDropTargetListener extends GWDropTargetListener
	{
		public void dragOver(DropTargetDragEvent e)
		{
			super.dragOver(e);

			// Scrolls the tree during a drag. Near the top or left edge (under 10 pixels, adding
			// the tree's own x and y) it targets a point 10 pixels up and left, otherwise 10
			// pixels down and right. For example, at location (5, 40) with getX() 0, the tree
			// scrolls to the point (-5, 30).
			if (e.getLocation().getX() + getX() < 10 || e.getLocation().getY() + getY() < 10)
			{
				scrollRectToVisible(new Rectangle((int) e.getLocation().getX() - 10, (int) e.getLocation().getY() - 10, 1, 1));
			}
			else
			{
				scrollRectToVisible(new Rectangle((int) e.getLocation().getX() + 10, (int) e.getLocation().getY() + 10, 1, 1));
			}
			TreePath treePath = getPathForLocation((int) e.getLocation().getX(), (int) e.getLocation().getY());

			// Only the abTableFlavor over an actual row is considered, and anything else is
			// rejected before targetDirectory is touched.
			if (!e.isDataFlavorSupported(GWFlavors.abTableFlavor) || treePath == null)
			{
				e.rejectDrag();
				return;
			}

			DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();

			// Hovering over a non-leaf node expands it, so its children become drop candidates.
			if (!treeNode.isLeaf())
			{
				expandPath(treePath);
			}

			Object object = treeNode.getUserObject();
			targetDirectory = object instanceof AbstractAddressBook ? (AbstractAddressBook) object : null;
			// Nodes without a book and GroupWiseAddressBook targets are rejected. targetDirectory
			// keeps the hovered book, so the renderer still marks it.
			if (targetDirectory == null || targetDirectory instanceof GroupWiseAddressBook)
			{
				e.rejectDrag();
			}
			DirectoriesTree.this.repaint();
			
		}

		public void dropActionChanged(DropTargetDragEvent e)
		{
		}

		/**
		 * Clears the drag highlight once the cursor leaves the tree.
		 */
		public void dragExit(DropTargetEvent dte)
		{
			targetDirectory = null;
			DirectoriesTree.this.repaint();
		}

		/**
		 * Only local transfers are read, using directoryEntryFlavor, and non-Contact data is
		 * rejected. Exceptions are caught and logged, so the final reset of targetDirectory and
		 * the repaint run on every path.
		 */
		public void drop(DropTargetDropEvent dtde)
		{
			Object dropObject;
			if (dtde.isLocalTransfer())
			{
				try
				{
					dropObject = dtde.getTransferable().getTransferData(GWFlavors.directoryEntryFlavor);
					dtde.acceptDrop(dtde.getDropAction());
					
					if (dropObject instanceof Contact)
					{
						if(targetDirectory != null)
						{
						}
					}
					else
					{
						dtde.rejectDrop();
					}
				}
				catch (UnsupportedFlavorException err)
				{
					logger.error(err);
					logger.debug(err, err);
				}
				catch (IOException err)
				{
					logger.error(err);
					logger.debug(err, err);
				}
			}

			targetDirectory = null;
			DirectoriesTree.this.repaint();
		}

	}
	/**
	 * Turns a ClassNotFoundException into a NoClassDefFoundError that carries the same message.
	 */
	static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
