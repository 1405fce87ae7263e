/*
 * Depth-first searches over a Swing tree whose nodes hold AbstractFolder user objects. One search
 * finds the first node whose folder is a UniversalFolder. The other finds the first node whose
 * folder ID equals a target's ID. Both recurse child by child in pre-order and return null when
 * nothing matches.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;

import javax.swing.tree.DefaultMutableTreeNode;

public class GWFoldersTreeModelUtils {

    /**
     * Pre-order search checks the root before its children, so among nested universal folders the
     * outermost one on the first matching branch is returned. The cast throws if a visited node
     * holds something other than an AbstractFolder.
     */
    static DefaultMutableTreeNode getMailboxTreeNode(final DefaultMutableTreeNode root) {
        AbstractFolder rootObject = (AbstractFolder) root.getUserObject();
        boolean isUniversalFolder = rootObject instanceof UniversalFolder;
        if (isUniversalFolder) {
            return root;
        }

        int childCount = root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DefaultMutableTreeNode mailboxTreeNode = getMailboxTreeNode((DefaultMutableTreeNode) root.getChildAt(i));
            if (mailboxTreeNode != null) {
                return mailboxTreeNode;
            }
        }

        return null;
    }

    // note: this method traverse all the tree finding the node with given properties
    // (not only in siblings)
    public static DefaultMutableTreeNode getFolderTreeNode(final DefaultMutableTreeNode root, final AbstractFolder target) {
        AbstractFolder folder = (AbstractFolder) root.getUserObject();

        if (target == null) {
            return null;
        }
        String targetID = target.getID();
        // Matching is by ID and not by object identity, so a different AbstractFolder instance
        // with the same ID still finds the node.
        if (folder.getID().equals(targetID)) {
            return root;
        } else {
            int childCount = root.getChildCount();
            for (int i = 0; i < childCount; i++) {
                DefaultMutableTreeNode node = null;
                node = getFolderTreeNode((DefaultMutableTreeNode) root.getChildAt(i), target);
                if (node != null) {
                    return node;
                }
            }
        }
        return null;
    }

}
