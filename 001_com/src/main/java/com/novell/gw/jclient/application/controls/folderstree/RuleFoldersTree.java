/*
 * A folders tree, drawn with the GWFoldersTree renderer, that finds folder nodes either by folder
 * ID or by folder class. Each lookup checks the root node first, then walks the tree model
 * depth-first from the root. A found path is expanded and selected, or just expanded for
 * expandFolder. selectFolder(String) also records the requested ID in folderId.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class RuleFoldersTree extends GWFoldersTree {

    private static Logger logger = Logger.getLogger(RuleFoldersTree.class);
    
    private String folderId;

    public RuleFoldersTree(MVCController mvcController, String userGuid) {
        super(mvcController, userGuid);
        setCellRenderer(new GWFoldersTreeRenderer());
    }

    /**
     * Searches the subtree below the node for a folder matching either
     * a folder ID (String) or a folder class (Class).
     */
    private TreePath findFolderPath(DefaultMutableTreeNode node, Object obj) {
        TreePath path = null;
        // Depth-first in child order: each child is tested before its own subtree is searched, and
        // the first hit ends the whole search.
        for (int i = 0; i < node.getChildCount(); ++i) {
            DefaultMutableTreeNode tmpNode = (DefaultMutableTreeNode)node
                    .getChildAt(i);

            boolean isEquals = false;
            
            // A String key is compared with the folder ID. Any other key is cast to Class and
            // compared by exact class name, so a subclass of the requested class does not match.
            if (obj instanceof String)
            	isEquals = ((AbstractFolder) tmpNode.getUserObject()).getID()
                	.equals(obj);
            else
            	isEquals = tmpNode.getUserObject().getClass().getName().equals(((Class)obj).getName());
            
            if (isEquals) {
                path = new TreePath(tmpNode.getPath());
                break;
            }

            // Leaves have no children to search. A null result from the recursion lets the loop go
            // on to the next sibling.
            if (!tmpNode.isLeaf() && path == null) {
                path = findFolderPath(tmpNode, obj);
                if (path != null)
                    break;
            }
        }

        return path;
    }

    public void expandFolder(AbstractFolder folder) {
        // Only nodes below the root are searched here, so passing the root folder itself expands
        // nothing.
        TreePath path = findFolderPath((DefaultMutableTreeNode) getModel().getRoot(), folder.getID());
        if (path != null)
            expandPath(path);
    }

    public void selectFolder(AbstractFolder folder) {
        selectFolder(folder.getID());
    }

    public void selectFolder(String folderId) {
        this.folderId = folderId;
        // The root is checked by hand because findFolderPath only looks at the children of the
        // node it is given.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel()
                .getRoot();

        TreePath path = null;

        // check root node
        if (((AbstractFolder) root.getUserObject()).getID().equals(
                this.folderId)) {
            path = new TreePath(root.getPath());
        } else {
            path = findFolderPath(root, folderId);
        }

        // An ID that matches no node leaves the current selection and expansion unchanged.
        if (path != null) {
            expandPath(path);
            setSelectionPath(path);
        }
    }

    public void selectFolder(Class folderCls) {

        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();

        TreePath path = null;

        // check root node
        
        if (root.getUserObject().getClass().getName().equals(folderCls.getName())) {
            path = new TreePath(root.getPath());
        } else {
            path = findFolderPath(root, folderCls);
        }

        if (path != null) {
            expandPath(path);
            setSelectionPath(path);
            // Unlike the ID overload, this one also scrolls the selected node into view.
            scrollPathToVisible(path);
        }
    }

    public AbstractFolder getSelectedFolder() {
        // The node's user object is cast to AbstractFolder, as the lookups above also assume.
        DefaultMutableTreeNode selectedItem = (DefaultMutableTreeNode) getLastSelectedPathComponent();
        return (AbstractFolder) selectedItem.getUserObject();
    }
}
