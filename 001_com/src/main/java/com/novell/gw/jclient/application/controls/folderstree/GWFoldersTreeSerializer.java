/*
 * Persists which folders in the folders tree are expanded, as a comma-separated list of folder IDs
 * stored in ApplicationOptions under FOLDERS_TREE_EXPANDED_NODES, and reapplies that state to a
 * tree. save walks the visible rows and rewrites both the option and an in-memory ID list.
 * isExpaded answers from that list and loads it lazily from the option on first use. restore walks
 * the model and expands each node whose ID is in the list. The list and the loaded flag are static
 * state shared by all calls.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public final class GWFoldersTreeSerializer {

    /**
     * Becomes true once the ID list reflects the stored option or a save; after that,
     * loadTreeState is no longer called.
     */
    private static boolean loaded = false;
    private static final List EXPANDED_NODES_IDS = new LinkedList();

    private GWFoldersTreeSerializer() {

    }

    public synchronized static void save(GWFoldersTree gwFoldersTree) {
        // The list is cleared before scanning, so folders collapsed since the last save drop out.
        EXPANDED_NODES_IDS.clear();

        StringBuffer stringBuffer = new StringBuffer();

        // Only visible rows are scanned, so an expanded node under a collapsed ancestor is not
        // recorded.
        int rowCount = gwFoldersTree.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            if (gwFoldersTree.isExpanded(i)) {
                TreePath pathForRow = gwFoldersTree.getPathForRow(i);
                DefaultMutableTreeNode lastNodeOfPath = (DefaultMutableTreeNode) pathForRow.getLastPathComponent();
                Object userObject = lastNodeOfPath.getUserObject();
                if (userObject instanceof AbstractFolder) {
                    AbstractFolder folder = (AbstractFolder) userObject;
                    String id = folder.getID();
                    EXPANDED_NODES_IDS.add(id);
                    stringBuffer.append(id);
                    stringBuffer.append(',');
                }
            }
        }

        // Each ID is followed by a comma, so expanded IDs a and b build "a,b," and the last
        // character is dropped to store "a,b". With nothing expanded, an empty string is stored.
        int len = stringBuffer.length();
        if (len > 0) {
            stringBuffer.delete(len - 1, len); // delete the trailing comma
        }
        ApplicationOptions.getInstance().put("FOLDERS_TREE_EXPANDED_NODES", stringBuffer.toString());

        // Setting loaded keeps a later isExpaded from reloading the option over the list just
        // built.
        loaded = true;
    }

    public static void restore(JTree tree) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
        doRestore(root, tree);
    }

    /**
     * The walk only checks children, so the node passed in (the model root at the top call) is
     * never expanded here. It recurses only into non-leaf children.
     */
    private static void doRestore(final DefaultMutableTreeNode rootNode, JTree tree) {
        int childCount = rootNode.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) rootNode.getChildAt(i);

            // A child whose user object is not an AbstractFolder throws here. The exception is
            // printed, and the walk still continues into that child's subtree.
            try {
                String id2Expand = ((AbstractFolder) child.getUserObject()).getID();
                if (isExpaded(id2Expand)) {
                    // JTree.expandPath also makes the node viewable, expanding its collapsed
                    // ancestors.
                    tree.expandPath(new TreePath(child.getPath()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!child.isLeaf()) {
                doRestore(child, tree);
            }

        }
    }

    public synchronized static boolean isExpaded(final String id) {
        if (!loaded) {
            loadTreeState();
        }

        return EXPANDED_NODES_IDS.contains(id);
    }

    private static synchronized void loadTreeState() {
        String string = ApplicationOptions.getInstance().getString("FOLDERS_TREE_EXPANDED_NODES", null);
        // With no stored option, the list is left as it is (empty at startup) and loaded is still
        // set, so the option is not read again.
        if (string != null) {
            EXPANDED_NODES_IDS.clear();

            // StringTokenizer skips empty fields between commas, so "a,,b" yields a and b. The
            // length check below guards the same case.
            StringTokenizer stringTokenizer = new StringTokenizer(string, ",");

            while (stringTokenizer.hasMoreTokens()) {
                String nextToken = stringTokenizer.nextToken();

                if (nextToken != null) {
                    if (nextToken.length() > 0) {
                        EXPANDED_NODES_IDS.add(nextToken);
                    }
                }
            }
        }
        loaded = true;
    }
}
