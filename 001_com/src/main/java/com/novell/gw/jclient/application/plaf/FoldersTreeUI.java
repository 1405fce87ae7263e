/*
 * Tree delegate for the main folders tree that offsets each non-root row by the per-node amount
 * from TreeUtils.getShift, keeping painting, path bounds, layout and editing in step and mirroring
 * the offset for right-to-left trees. The orientation flags set at install are read by all of
 * these. It also remembers the last expand-control hit test, keeps clicks on a sub-calendar's
 * check box or colour marker from changing the selection, and focuses the editor panel's text
 * field.
 */
package com.novell.gw.jclient.application.plaf;

import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.controls.folderstree.TreeUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.AbstractLayoutCache;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.VariableHeightLayoutCache;

public class FoldersTreeUI extends BasicTreeUI
{

    /**
     * Until prepareForUIInstall sets them these defaults mean right-to-left; sign is +1 for
     * left-to-right and -1 otherwise and is used to mirror the shift.
     */
    private boolean isLeftToRight = false;
    private int sign = -1;

    @Override
    protected void prepareForUIInstall()
    {
        super.prepareForUIInstall();
        isLeftToRight = tree.getComponentOrientation().isLeftToRight();
        sign = isLeftToRight ? 1 : -1;
    }

    private boolean isLocationInExpandControl;

    @Override
    protected boolean isLocationInExpandControl(TreePath path, int mouseX, int mouseY)
    {
        // The result is kept so code outside the UI can ask, after the mouse event, whether the
        // last hit test landed on the expand control.
        isLocationInExpandControl = super.isLocationInExpandControl(path, mouseX, mouseY);
        return isLocationInExpandControl;
    }

    public boolean isLocationInExpandControl()
    {
        return isLocationInExpandControl;
    }

    public static ComponentUI createUI(JComponent x)
    {
        return new FoldersTreeUI();
    }

    @Override
    protected void selectPathForEvent(TreePath path, MouseEvent event)
    {
        if (path != null)
        {
            // Every node reaching here must be a DefaultMutableTreeNode, or the cast throws
            // ClassCastException.
            Object userObject = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            if (userObject instanceof AbstractFolder)
            {
                AbstractFolder folder = (AbstractFolder) userObject;
                if (folder instanceof SubCalendarFolder)
                {
                    // clicks on the check box or colour marker don't change the selection
                    if (MainGWFoldersTree.isCheckBoxClicked(event, getCellRenderer(), getPathBounds(tree, path)) || MainGWFoldersTree.isColorClicked(event,
                                    getCellRenderer(), getPathBounds(tree, path))) return;
                }
            }
        }
        super.selectPathForEvent(path, event);
    }

    @Override
    protected void paintRow(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds, TreePath path,
                    int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf)
    {
        // The root row is painted unshifted; for other left-to-right rows x moves right by the
        // shift and the width shrinks by it, keeping the right edge, while right-to-left rows keep
        // x and only narrow.
        if (path.getLastPathComponent() != tree.getModel().getRoot())
        {
            int nodeShift = TreeUtils.getShift(tree, path);
            if (isLeftToRight)
            {
                bounds.x += nodeShift;
            }
            bounds.width -= nodeShift;

        }

        super.paintRow(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
    }

    /**
     * Pixels taken off the horizontal leg buffer and added to the layout's preferred width.
     */
    public static final int NODE_SHIFT = 16;

    @Override
    protected int getHorizontalLegBuffer()
    {
        return super.getHorizontalLegBuffer() - NODE_SHIFT;
    }

    @Override
    protected int getVerticalLegBuffer()
    {
        return super.getVerticalLegBuffer() - 8;
    }

    @Override
    protected AbstractLayoutCache createLayoutCache()
    {
        return new ShiftedHeightLayoutCache();
    }

    private class ShiftedHeightLayoutCache extends VariableHeightLayoutCache
    {

        @Override
        public Rectangle getBounds(TreePath path, Rectangle placeIn)
        {
            Rectangle rect = super.getBounds(path, placeIn);
            if (rect != null && path.getLastPathComponent() != treeModel.getRoot())
            {
                int shift = TreeUtils.getShift(tree, path);
                rect.width = rect.width + shift;
                if (!isLeftToRight)
                {
                    // In right-to-left trees sign is -1, so x moves left by the shift: x 100,
                    // width 50 and shift 16 give x 84 and width 66; left-to-right keeps x here and
                    // getPathBounds adds the shift instead.
                    rect.x = rect.x + (shift == 0 ? 0 : (sign * shift));
                }
            }
            return rect;
        }

        @Override
        public int getPreferredWidth(Rectangle bounds)
        {
            int preferredWidth = super.getPreferredWidth(bounds);
            // The fixed NODE_SHIFT is added so the tree's preferred width leaves room for shifted
            // rows.
            return preferredWidth + NODE_SHIFT;
        }

    }

    @Override
    public Rectangle getPathBounds(JTree tree, TreePath path)
    {
        Rectangle bounds = super.getPathBounds(tree, path);
        if (bounds != null)
        {
            if (isLeftToRight) bounds.x += TreeUtils.getShift(tree, path);
        }
        return bounds;
    }

    @Override
    protected boolean startEditing(TreePath path, MouseEvent event)
    {
        boolean res = super.startEditing(path, event);
        if (editingComponent instanceof JPanel)
        {
            JPanel pnl = (JPanel) editingComponent;
            if (!isLeftToRight)
            {
                Rectangle nodeBounds = getPathBounds(tree, path);
                // Right-to-left editing places the panel at the node's x less its shift, plus 4
                // pixels, sized to the node; in left-to-right trees the panel keeps the position
                // the basic UI gave it.
                int x = nodeBounds.x - TreeUtils.getShift(tree, path);
                pnl.setBounds(x + 4, nodeBounds.y, nodeBounds.width, nodeBounds.height);
            }
            int size = pnl.getComponentCount();
            for (int i = 0; i < size; i++)
            {
                if (pnl.getComponent(i) instanceof JTextField)
                {
                    ((JTextField) pnl.getComponent(i)).requestFocus(true);
                    return res;
                }
            }
            return res;
        }
        return res;
    }

}
