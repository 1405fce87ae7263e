/*
 * Shows a folder tree with a check box on every row, and keeps the checked folders in the list
 * passed to the constructor. Pressing a row's check box area adds that folder to the list or
 * removes it. TreeRenderrer draws each row's check state from that list, and
 * CheckedTreeMouseListener edits the list and asks the model to redraw the node.
 * isFolderListChanged compares the list with a set captured at construction. Separately, the
 * single selected folder is cached in selectedFolder, filled lazily from the tree selection and
 * cleared on every selection change.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTreeCellEditor;
import com.novell.gw.jclient.application.controls.folderstree.TextTreeRenderer;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * 
 * @see PlainFoldersTree
 */
public class MultipleCheckFoldersTree extends PlainFoldersTree 
{
    private static Logger logger = Logger.getLogger(MultipleCheckFoldersTree.class);
    
    /**
     * Cached result of getSelectedFolder. Null means the next call reads the tree selection again,
     * and the selection listener added in the constructor resets it to null.
     */
    private AbstractFolder selectedFolder;
    
    /**
     * The checked folders. The constructor replaces this initializer with the caller's own list,
     * so checking and unchecking rows edits that list directly and the caller sees the result.
     */
    List<AbstractFolder> selectedFolderList = new ArrayList<AbstractFolder>();
    /**
     * Set of the checked folders, taken once in the constructor. isFolderListChanged compares
     * against it.
     */
    Set<AbstractFolder> originalFolderSet = new HashSet<AbstractFolder>();
    
    public MultipleCheckFoldersTree(MVCController controller, String rootId, List<AbstractFolder> selectedFolderList)
    {
        super(controller, rootId);
        
        // The renderer has to be a TreeRenderrer, because the mouse listener casts
        // getCellRenderer() to that type to read CHECK_WIDTH and its check box.
        TreeRenderrer renderer = new TreeRenderrer();
        setCellRenderer(renderer);
        
        addMouseListener(new CheckedTreeMouseListener());
        
        this.selectedFolderList = selectedFolderList;
        // The set is built from the list just stored, so right after construction
        // isFolderListChanged returns false.
        originalFolderSet = createFolderSet(selectedFolderList);
        
        // editable tree methods
        
        setCellEditor(new GWFoldersTreeCellEditor(this, this.renderer));
        
        // select nodes on tree
        
        this.addTreeSelectionListener(new TreeSetEditableListener());
        
        // Any selection change invalidates the cached folder, so the next getSelectedFolder call
        // reads the tree again.
        this.addTreeSelectionListener(new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                selectedFolder = null;
            }
        });
    }
    
    @Override
    protected MultipleCheckFoldersTreeController createFolderTreeController(MVCController controller)
    {
        return new MultipleCheckFoldersTreeController(this, controller);
    }
    
    // =========================================================================
    
    protected static boolean canSelectFolder(AbstractFolder folder)
    {
        // Accepts every folder; no test is made on the argument.
        return true;
    }
    
    @Override
    public AbstractFolder getSelectedFolder()
    {
        // Falls back to the tree's own selection only until a folder is cached. The cache is
        // cleared whenever the tree selection changes.
        if (selectedFolder == null)
        {
            selectedFolder = super.getSelectedFolder();
        }
        return selectedFolder;
    }
    
    @Override
    public void selectFolder(AbstractFolder folder)
    {
        // The folder is cached before super.selectFolder changes the tree selection. repaint
        // schedules the rows to be drawn again.
        selectedFolder = folder;
        repaint();
        super.selectFolder(selectedFolder);
    }
    
    public List<AbstractFolder> getSelectedFolderList()
    {
        return selectedFolderList;
    }
    
    public boolean isFolderListChanged()
    {
        // Order and duplicates do not count. If the set was built from [A, B] and the list is now
        // [B, A, A], both sets are {A, B} and the result is false. After B is unchecked the list
        // gives {A} and the result is true.
        Set<AbstractFolder> newFolderSet = createFolderSet(selectedFolderList);
        return !(originalFolderSet.equals(newFolderSet));
    }
    
    private static Set<AbstractFolder> createFolderSet(List<AbstractFolder> list)
    {
        // Set equality depends on AbstractFolder's equals and hashCode. An empty list gives an
        // empty set, and a null list throws NullPointerException in the loop.
        Set<AbstractFolder> set = new HashSet<AbstractFolder>();
        for (AbstractFolder folder : list)
        {
            set.add(folder);
        }
        return set;
    }
    
    // =========================================================================
    
    private class TreeRenderrer extends OrientablePanel implements TreeCellRenderer, TextTreeRenderer
    {
        private JCheckBox check;
        private final TreeLabel label;
        
        /**
         * Width in pixels of a check box's preferred size, measured once in the constructor. The
         * mouse listener uses it as the width of the clickable check box band, and getTextX uses
         * it to find where the text starts.
         */
        public final int CHECK_WIDTH;
        
        /**
         * Height given to each check box. It starts at PLAFChanger's tree row height and is
         * replaced by the tree's fixed row height once rendering sees one.
         */
        private int rowHeight;
        
        public TreeRenderrer()
        {
            super();
            
            this.check = new OrientableCheckBox();
            this.label = new TreeLabel();
            
            CHECK_WIDTH = check.getPreferredSize().width;
            
            rowHeight = PLAFChanger.getTreeRowHeight();
            
            // A leading flow layout with no gaps puts the check box flush against the label, at
            // the start of the row in the current component orientation.
            setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
            add(check);
            add(label);
            label.setOpaque(false);
        }
        
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
                int row, boolean hasFocus)
        {
            // Each call builds a fresh check box and swaps it into child slot 0, where the
            // constructor put the first one; the label stays in slot 1. The field then points at
            // the box drawn last, which is the box the mouse listener flips.
            check = new OrientableCheckBox();
            
            remove(0);
            add(check, 0);
            
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            // The node's user object must be an AbstractFolder, or this cast throws
            // ClassCastException. A null user object is allowed and only skips the icon below.
            AbstractFolder folder = (AbstractFolder) node.getUserObject();
            
            // The check box paints its own background except under the GTK look and feel.
            check.setOpaque(!LookAndFeelManager.isGtkLookAndFeel());
            check.setPreferredSize(new Dimension(CHECK_WIDTH, rowHeight));
            
            label.setSelected(sel);
            
            // The check state comes only from selectedFolderList. A row shows as checked exactly
            // when its folder is in the list, compared with equals.
            if (selectedFolderList.contains(folder))
            {
                check.setSelected(true);
            }
            else
            {
                check.setSelected(false);
            }
            
            if (sel)
            {
                setBackground(UIManager.getColor("Tree.selectionBackground"));
                label.setForeground(UIManager.getColor("Tree.selectionForeground"));
            }
            else
            {
                setBackground(tree.getBackground());
                label.setForeground(UIManager.getColor("Tree.foreground"));
            }
            // The check box keeps the tree background even on selected rows, so only the panel and
            // the label show the selection colour.
            check.setBackground(tree.getBackground());
            
            // A space is appended after the node text.
            label.setText(value.toString() + ' ');
            label.setFont(tree.getFont());
            
            // JTree treats a row height of zero or less as "each row sizes itself"; in that case
            // the last known height is kept.
            if (tree.getRowHeight() != 0)
            {
                rowHeight = tree.getRowHeight();
            }
            
            if (folder != null)
            {
                Icon icon = ControlsUtils.getImageForFolder(folder);
                label.setIcon(icon);
            }
            
            return this;
        }
        
        // 这个CHECK_WIDTH是Checkbox的宽度
        
        public int getTextX()
        {
            // Example: an 18-pixel check box, a 16-pixel icon and a 4-pixel gap put the text at x
            // = 38.
            return CHECK_WIDTH + label.getIcon().getIconWidth() + label.getIconTextGap();
        }
        
        public Component getComponent()
        {
            return this;
        }
    }
    
    private static class TreeLabel extends OrientableLabel
    {
        /**
         * Set by the renderer for every row it draws; it chooses the fill colour in paint.
         */
        boolean isSelected;
        boolean hasFocus;
        
        public void paint(Graphics g)
        {
            String str;
            if ((str = getText()) != null)
            {
                if (0 < str.length())
                {
                    if (isSelected)
                    {
                        g.setColor(UIManager.getColor("Tree.selectionBackground"));
                    }
                    else
                    {
                        g.setColor(UIManager.getColor("Tree.textBackground"));
                    }
                    Dimension d = getPreferredSize();
                    int imageOffset = 0;
                    Icon currentI = getIcon();
                    if (currentI != null)
                    {
                        // The fill starts just past the icon. With a 16-pixel icon and a 4-pixel
                        // gap it starts at 16 + 3 = 19 and is the preferred width minus 20 wide.
                        imageOffset = currentI.getIconWidth() + Math.max(0, getIconTextGap() - 1);
                    }
                    g.fillRect(imageOffset, 0, d.width - 1 - imageOffset, d.height);
                }
            }
            // Called after the fill so that the icon and text are drawn on top of it.
            super.paint(g);
        }
        
        public void setSelected(boolean isSelected)
        {
            this.isSelected = isSelected;
        }
    }
    
    private class CheckedTreeMouseListener extends MouseAdapter
    {
        
        @Override
        public void mousePressed(MouseEvent mouseEvent)
        {
            int mouseX = mouseEvent.getX();
            int mouseY = mouseEvent.getY();
            // getRowForLocation returns -1 when the point is on no row, and getPathForRow then
            // returns null, so presses on empty space do nothing.
            int row = getRowForLocation(mouseX, mouseY);
            TreePath path = getPathForRow(row);
            if (path != null)
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                AbstractFolder folder = (AbstractFolder) node.getUserObject();
                
                // This cast holds because the constructor installs a TreeRenderrer.
                TreeRenderrer cellRenderer = (TreeRenderrer) getCellRenderer();
                Rectangle rowBounds = getPathBounds(path);
                
                // 如果鼠标点击处在复选框范围内，则说明点击的是复选框，执行选中或反选操作
                boolean isDoubleClickCheckbox = false;
                // Both ends of the band are excluded. Left to right, with row bounds starting at x
                // = 40 and CHECK_WIDTH 18, presses at x = 41 through 57 count. Right to left, with
                // x = 40 and width 120 the right edge is 160, so x = 143 through 159 count.
                if (UIUtils.getComponentOrientation().isLeftToRight())
                {
                    if (mouseX > rowBounds.x && mouseX < rowBounds.x + cellRenderer.CHECK_WIDTH)
                    {
                        isDoubleClickCheckbox = true;
                    }
                }
                else
                {
                    int right = rowBounds.x + rowBounds.width;
                    if (mouseX > right - cellRenderer.CHECK_WIDTH && mouseX < right)
                    {
                        isDoubleClickCheckbox = true;
                    }
                }
                
                if (isDoubleClickCheckbox)
                {
                    // 如果原列表已经存在了这个文件夹，则去掉（反选）；否则选中它
                    
                    if (getSelectedFolderList().contains(folder))
                        getSelectedFolderList().remove(folder);
                    else
                        getSelectedFolderList().add(folder);
                }
                
                // Runs for every press on a row, inside the check box band or not. nodeChanged
                // then makes the model report the node as changed, so the row is rendered again
                // and its box is set once more from selectedFolderList.
                cellRenderer.check.setSelected(!cellRenderer.check.isSelected());
                ((DefaultTreeModel) getModel()).nodeChanged(node);
            }
        }
        
    }
}
