package com.novell.gw.jclient.application.frames.search;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTree;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTreeModelUtils;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTreeRendererColor;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;

import java.awt.Rectangle;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Folders tree with folder moves (up, down, left, right), a refresh that keeps the current
 * selection, and a flag that suspends refreshing.
 */
public class PlainFoldersTree extends GWFoldersTree {

	private int tree_row_height;

	/** User's GUID */
	protected String userGuid;
	
	/**
	 * @see #isRefreshBlocked()
	 * @see #setRefreshBlocked(boolean)
	 */
	private boolean refreshBlocked = false;
	
	/**
	 * Whether the user may create folders in the current data store. It is computed once in the
	 * constructor and gates every move action in enableActions.
	 */
	private boolean allowModify = false;
	
	protected GWFoldersTreeRendererColor renderer;
	
	public PlainFoldersTree(MVCController mvcController, String userGuid) {
		super(mvcController, userGuid);
		this.userGuid = userGuid;
		renderer = new GWFoldersTreeRendererColor();
		renderer.setTreeFocused(true);
		setCellRenderer(renderer);
		// The row height used for scrolling comes from the renderer's preferred height when it is
		// a component, because JTree.getRowHeight can be zero or less when rows size themselves.
		if (cellRenderer instanceof JComponent) {
			tree_row_height = ((JComponent) cellRenderer).getPreferredSize().height;
		} else {
			tree_row_height = getRowHeight();
		}
		allowModify = GWCommandManager.getInstance(userGuid).getCurrentDataStore().
				checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.FOLDER, 0);
	}

	/**
	 * @see javax.swing.JComponent#getUIClassID()
	 */
	public String getUIClassID() {
		// The custom UI id is returned only when PLAFChanger reports that the custom folder tree
		// UI is in use.
		if(PLAFChanger.isCustomFolderTreeUIUsed()) {			
			return "FoldersTreeInDialogUI";
		} else {
			return super.getUIClassID();
		}
	}
	

	/**
	 * Selects specified folder in folders tree. Selected node of folders tree
	 * will be scrolled to have it displayed in visible area and highlighted. If
	 * folder is not found in specific top-level folders tree, than default
	 * folder will be selected and scrolled to visible area.
	 *
	 */
	public void selectFolder(AbstractFolder folder) {
		DefaultMutableTreeNode folderNode = GWFoldersTreeModelUtils.getFolderTreeNode(
				(DefaultMutableTreeNode) getModel().getRoot(), folder);
		if (folderNode != null) {
			TreePath path = new TreePath(folderNode.getPath());
			setSelectionPath(path);
			scrollPathToVisible(path);
			
		} else {
			// If folder is not found in user folders tree select default folder (mailbox)
			// and also make this folder visible
			selectFolder( FoldersCache.getMailboxFolder(userGuid) );
		}

	}
	
	/**
	 * Returns the <code>DefaultMutableTreeNode</code> representing specified folder.
	 * @param folder folder which representing node should be found
	 * @return The <code>DefaultMutableTreeNode</code> representing specified folder,
	 * or <code>null</code> if a matching treenode was not found.
	 */
	public DefaultMutableTreeNode getFolderNode(AbstractFolder folder) {
		return GWFoldersTreeModelUtils.getFolderTreeNode(
				(DefaultMutableTreeNode) getModel().getRoot(), folder);
	}

	/**
	 * If node with specified folder is not visible (it's parent is not expanded)
	 * method expands all intermediate nodes to make this node visible.
	 */
	public void expandFolder(AbstractFolder folder) {
		TreePath path = new TreePath(getFolderNode(folder).getPath());		
		expandPath(path);
	}

	/**
	 * Returns selected folder.
	 */
	public AbstractFolder getSelectedFolder() {		
		TreePath path = getSelectionPath();
		if (path == null) {
			return null;
		}
		DefaultMutableTreeNode folderNode = (DefaultMutableTreeNode)path.getLastPathComponent();
		return (AbstractFolder) folderNode.getUserObject();
	}

	/**
	 * Scrolls specified folder to the bottom of visible area.
	 */
	public void scrollFolderToBottom(AbstractFolder folder) {
		DefaultMutableTreeNode folderNode = getFolderNode(folder);
		TreePath path = new TreePath(folderNode.getPath());
		
		Rectangle bounds = getPathBounds(path);
		if (bounds == null) {
			bounds = new Rectangle();			
		}
		
		// The target rectangle is moved up by the visible height minus one row, for example 300 -
		// 20 = 280 px. When that rectangle sits at the top of the view, the folder's row sits at
		// the bottom. A folder without bounds starts from an empty rectangle at the origin.
		int dist = Math.abs(getVisibleRect().height - tree_row_height);
		bounds.setLocation(bounds.x, bounds.y-dist);
		scrollRectToVisible(bounds);		
	}

	/**
	 * @see com.novell.gw.jclient.application.controls.folderstree.GWFoldersTree#refreshTree(boolean)
	 */
	public void refreshTree(boolean forceFoldersRefresh) {
		// While blocked, refreshes are skipped entirely, forced ones included.
		if(refreshBlocked) {
			return;
		}
		
		// detach selection listeners while the tree is rebuilt
		TreeSelectionListener[] listeners = getTreeSelectionListeners();
		for (int i = 0; i < listeners.length; i++) {
			removeTreeSelectionListener(listeners[i]);
		}

		// The selection is captured before the rebuild and restored after it. The detached
		// listeners receive no events from either step.
		AbstractFolder folder = getSelectedFolder();

		super.refreshTree(forceFoldersRefresh);
		
		selectFolder(folder);
		
		// reattach the selection listeners
		for (int i = 0; i < listeners.length; i++) {			
			addTreeSelectionListener(listeners[i]);
		}
	}

	/**
	* Moves up selected folder
	*/
	public void moveUpFolder(AbstractFolder folder) {
		DefaultMutableTreeNode node = getFolderNode(folder);
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();
		// The node is reinserted at index - 1, so it must not be the first child; enableActions
		// enables this move only when index != 0.
		int index = parentNode.getIndex(node);
		parentNode.remove(node);
		index--;
		parentNode.insert(node, index);
		updateFolderNode(parentNode, folder);
	}

	/**
	 * Moves down selected folder
	 */
	public void moveDownFolder(AbstractFolder folder) {
		DefaultMutableTreeNode node = getFolderNode(folder);
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();
		// Index + 1 is computed before removal, so the node ends up after its next sibling. For
		// example, position 1 of 3 becomes last. It must not already be the last child.
		int index = parentNode.getIndex(node);
		parentNode.remove(node);
		index++;
		parentNode.insert(node, index);
		updateFolderNode(parentNode, folder);	
	}

	/**
	 * Moves left selected folder
	 */
	public void moveLeftFolder(AbstractFolder folder) {
		DefaultMutableTreeNode node = getFolderNode(folder);
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();
		DefaultMutableTreeNode superParentNode = (DefaultMutableTreeNode)parentNode.getParent();
		// The node becomes the sibling directly after its former parent under the grandparent, so
		// the parent must not be the root.
		int index = superParentNode.getIndex(parentNode);
		parentNode.remove(node);
		index++;
		superParentNode.insert(node, index );
		TreePath path = new TreePath(node.getPath());
		collapsePath(path);
		updateFolderNode(parentNode, folder);	
	}

	/**
	 * Moves right selected folder
	 */
	public void moveRightFolder(AbstractFolder folder) {
		DefaultMutableTreeNode node = getFolderNode(folder);
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)node.getParent();
		// The node becomes the first child of the sibling just before it, so a previous sibling
		// must exist.
		DefaultMutableTreeNode siblingNode = (DefaultMutableTreeNode)parentNode.getChildBefore(node);
		parentNode.remove(node);		
		siblingNode.insert(node, 0);
		updateFolderNode(parentNode, folder);	
	}
	
	/**
	 * Updates folders tree after moving some node in tree
	 */
	public void updateFolderNode(TreeNode node, AbstractFolder folder) {
		((DefaultTreeModel)getModel()).nodeChanged(node);
		// The model was edited directly on nodes, so the UI is rebuilt and the folder reselected
		// to keep it selected and visible.
		updateUI();
		selectFolder(folder);		
	}

	/**
	 * Enable actions after selecting node in a tree
	 */
	public void enableActions(AbstractFolder folder, AbstractAction actionMUF, AbstractAction actionMDF, 
						AbstractAction actionMAF, AbstractAction actionMXF) {
		boolean bMUF = false;
		boolean bMDF = false;
		boolean bMAF = false;
		boolean bMXF = false;
		
		if (allowModify) {
			DefaultMutableTreeNode folderNode = getFolderNode(folder);
			
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)folderNode.getParent();
			if (parentNode != null) {				
				IFolder nativeFolder = folder.getNativeFolder();
				// NNTP newsgroup folders may move up and down but never left or right.
				boolean isNntpFolder = nativeFolder != null && nativeFolder.getType() == FolderType.NNTP_NEWSGROUP;
				int index = parentNode.getIndex(folderNode);			
				bMUF = index != 0;
				bMDF = index < parentNode.getChildCount() -1;
				
				if (!isNntpFolder) {			
					if (index != 0) {		
						// From here on, folder refers to the previous sibling. A right move is
						// allowed only into a sibling that can have children and is not a calendar
						// folder.
						index--;
						DefaultMutableTreeNode before = (DefaultMutableTreeNode)parentNode.getChildAt(index);
						folder = (AbstractFolder) before.getUserObject();					
						bMAF = folder.canHaveChildren() && !folder.isCalendarFolder();
					}
	
					AbstractFolder parentFolder = folder.getParent(); 
					if (parentFolder == null || !(parentFolder instanceof CalendarFolder)) {
						// A left move needs a parent below the root, and never applies under a
						// CalendarFolder.
						bMXF = !parentNode.equals(getModel().getRoot());
					}
				}
			}
		}
		actionMUF.setEnabled(bMUF);
		actionMDF.setEnabled(bMDF);
		actionMAF.setEnabled(bMAF);
		actionMXF.setEnabled(bMXF);
		
	}	
	
	/**
	 * @return <code>true</code> if refreshing the folders tree is currently blocked
	 */
	public boolean isRefreshBlocked() {
		return refreshBlocked;
	}
	
	public void setRefreshBlocked(boolean refreshBlocked) {
		this.refreshBlocked = refreshBlocked;
	}

	/**
	 * Specifies current folder is editable or not.
	 * Has <code>TreeSelectionListener</code>.
	 * 
	 */
	public class TreeSetEditableListener implements TreeSelectionListener {

		public void valueChanged(TreeSelectionEvent e) {
			AbstractFolder folder = null;
			// The event source may be either the selection model or the tree. With no selection
			// the tree becomes non-editable; otherwise editability follows canRename.
			if (e.getSource() instanceof DefaultTreeSelectionModel && 
					((DefaultTreeSelectionModel)e.getSource()).getSelectionPath() != null) {
				folder = (AbstractFolder)((DefaultMutableTreeNode)((DefaultTreeSelectionModel)e.getSource()).
						getSelectionPath().getLastPathComponent()).getUserObject();
			} else if (e.getSource() instanceof JTree && ((JTree)e.getSource()).getSelectionPath() != null) {
				folder = (AbstractFolder)((DefaultMutableTreeNode)((JTree)e.getSource()).
						getSelectionPath().getLastPathComponent()).getUserObject();
			}
			if (folder == null) {
				PlainFoldersTree.this.setEditable(false);	
			} else {
				PlainFoldersTree.this.setEditable(folder.canRename());
			}
		}
	}
	
}
