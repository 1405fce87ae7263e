/*
 * Cell renderer for the folders tree. It keeps the default label rendering and replaces the icon
 * with one that ControlsUtils picks for each AbstractFolder node. getTextX reports where the label
 * text starts.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GWFoldersTreeRenderer extends DefaultTreeCellRenderer implements TextTreeRenderer {

    public GWFoldersTreeRenderer() {
        super();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {

        // The superclass call sets the text, colours and default icon first, so the icon override
        // below must come after it or the default icon would replace it.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

        // to assure that backgroundSelection is always set (for can focus trees)
        setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

        Object userObject = node.getUserObject();
        // Nodes holding any other user object keep the default leaf or folder icon.
        if (userObject instanceof AbstractFolder) {
            AbstractFolder startFolder = (AbstractFolder) userObject;

            setIcon(ControlsUtils.getImageForFolder(startFolder, false));
        }

        return this;
    }

    @Override
    public int getTextX() {
        // The offset uses the open-cabinet icon width plus the gap for every row, not the width of
        // the icon actually set for that row.
        return ImageResources.FLD_CABINET_OPEN.getIconWidth() + getIconTextGap();
    }

}
