/*
 * Computes a horizontal pixel shift for one node of a GWFoldersTree. It asks the tree's cell
 * renderer for the node's component and takes a base value from it, then overrides that value by
 * folder type and unread state. A tree that is not a GWFoldersTree, or a null path, gives 0.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TreeUtils
{
    public static final int NODE_SHIFT=16;

    public static int getShift(JTree tree, TreePath treeElement) {

        if(!(tree instanceof GWFoldersTree)){
            return 0;
        }

        int nodeShift = 0;

        if(treeElement != null) {
            Object value = ((DefaultMutableTreeNode) treeElement.getLastPathComponent()).getUserObject();

            // The node is rendered unselected, collapsed, non-leaf and unfocused at a fixed row 1,
            // so the measured component does not depend on the node's real display state.
            Component comp = tree.getCellRenderer().getTreeCellRendererComponent(
                                               tree, 
                                               treeElement.getLastPathComponent(), 
                                               false, 
                                               false, 
                                               false, 
                                               1, 
                                               false);

            if(comp instanceof GWFoldersTreeOrientablePanelRenderer){
            	GWFoldersTreeOrientablePanelRenderer  rend = (GWFoldersTreeOrientablePanelRenderer)comp;
				// The base shift is NODE_SHIFT minus the renderer's unopened width; for example, a
				// width of 10 gives 16 - 10 = 6.
				nodeShift = NODE_SHIFT - rend.getWidthUnOpen(); 
            }else{
                nodeShift = 16;
            }

            if (value instanceof AbstractFolder) {
                AbstractFolder abstractFolder=(AbstractFolder)value;
                // The node's collapsed state is passed in, so the unread answer can change as the
                // node is expanded or collapsed.
                boolean bUnread = abstractFolder.hasUnreadItems(tree.isCollapsed(treeElement));

                if(abstractFolder instanceof SentItemsFolder) {
                    // Sent Items keeps the renderer-based shift only in caching mode with unread
                    // items; in every other case it gets 16.
                    if(EngineCommandManager.getCurrentMode()!=EngineMode.CACHING || !bUnread) {
                        nodeShift = 16;
                    }
                }
                else if(abstractFolder instanceof CalendarFolder) {
                    if(!bUnread) {
                        nodeShift = 16;
                    }
                }
                else if(abstractFolder instanceof SubCalendarFolder) {
                    // A sub-calendar directly under a calendar folder gets 0 whatever its unread
                    // state, and any other sub-calendar gets 16.
                    if(abstractFolder.getParent().isCalendarFolder()) {
                        nodeShift=0;
                    }
                    else {
                        nodeShift=16;
                    }
                }
                else if(abstractFolder instanceof UniversalFolder) {
                    if(!bUnread) {
                        nodeShift = 16;
                    }
                }
                else if ((!bUnread)||(abstractFolder instanceof TrashFolder)){
                    if(tree.getComponentOrientation().isLeftToRight()) {
                        nodeShift = 16;
                    }
                    else {
                        nodeShift = 17;
                    }
                }
            }
        }

        return nodeShift;
    }

}
