/*
 * A folders tree in which each row shows a check box before the folder icon and name, and at most
 * one folder can be checked at a time. The checked folder lives in the field selectedFolder. The
 * mouse listener toggles it when a press lands inside a row's check-box strip, and the renderer
 * compares every row against it. A caller-supplied button, or a private one, is enabled when a
 * folder is checked and disabled when the check is cleared. Unopened, sent-items, trash, contacts
 * and query folders get disabled check boxes and ignore clicks.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UnopenedFolder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

public class CheckFoldersTree extends PlainFoldersTree
{

    /**
     * This is the single checked folder, or null when none is checked. It is written by
     * selectFolder and by the mouse listener, and the renderer reads it with equals for every row.
     */
    private AbstractFolder selectedFolder;
    /**
     * This is never null after construction. When the caller passes null, a new JButton owned only
     * by this tree is used, so later setEnabled calls need no null check.
     */
    private AbstractButton btnToEnable;
    
    public CheckFoldersTree(MVCController controller, String userGuid)
    {
        this(controller,null, userGuid);
    }

    public CheckFoldersTree(MVCController controller, AbstractButton btnToEnable, String userGuid)
    {
        super(controller, userGuid);
        // The mouse listener casts getCellRenderer() to TreeRenderrer to read CHECK_WIDTH, so it
        // depends on this renderer staying installed.
        setCellRenderer(new TreeRenderrer());
        addMouseListener(new CheckedTreeMouseListener());
        if (btnToEnable!=null)
        {
            this.btnToEnable=btnToEnable;
        }
        else
        {
            this.btnToEnable=new JButton();
        }
        
        // The button starts disabled because no folder is checked yet.
        this.btnToEnable.setEnabled(false);
    }

    /**
     * Lists the folder types whose check box is disabled and which a click cannot check.
     */
    private static boolean canSelectFolder(AbstractFolder folder)
    {
        return !(folder instanceof UnopenedFolder)
        && !(folder instanceof SentItemsFolder) && !(folder instanceof TrashFolder) 
        && !(folder instanceof ContactsFolder) && !(folder instanceof QueryFolder);
    }
    
    public AbstractFolder getSelectedFolder()
    {
        return selectedFolder;
    }


    /**
     * Checks the folder without testing canSelectFolder, then lets the superclass select its row,
     * and enables the button in every case.
     */
    public void selectFolder(AbstractFolder folder)
    {
        this.selectedFolder = folder;
        // The repaint makes the renderer redraw every row's check box against the new
        // selectedFolder.
        repaint();
        super.selectFolder(selectedFolder);
        btnToEnable.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // The background colour comes from UIManager, so a disabled tree shows the look and feel's
        // disabled tree background.
        super.setEnabled(enabled);
        if (enabled)
        {
            setBackground(UIManager.getColor("Tree.background"));
        }
        else
        {
            setBackground(UIManager.getColor("Tree.disabledBackground"));
        }
    }

    /**
     * One panel is reused to paint every row. A left-aligned FlowLayout with zero gaps puts the
     * check box in the row's first CHECK_WIDTH pixels, and the mouse listener's hit test relies on
     * that.
     */
    private class TreeRenderrer extends OrientablePanel implements TreeCellRenderer, TextTreeRenderer
    {

        private JCheckBox check = new OrientableCheckBox();

        private final TreeLabel label = new TreeLabel();

        /**
         * The width is measured once from the first check box. Every replacement check box is
         * forced to it, so the hit-test width and the painted width agree.
         */
        public final int CHECK_WIDTH = check.getPreferredSize().width;
        
        /**
         * The initial value comes from PLAFChanger. It is replaced by the tree's own row height
         * whenever that is non-zero.
         */
        private int rowHeight = PLAFChanger.getTreeRowHeight();
        
        public TreeRenderrer()
        {
            setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            add(check);
            add(label);
            label.setOpaque(false);
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                boolean expanded, boolean leaf, int row, boolean hasFocus)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

            AbstractFolder folder = (AbstractFolder) node.getUserObject();

            // A new check box is built for every row and put back at child index 0. Removing first
            // and then inserting at 0 keeps the check box ahead of the label. It is opaque except
            // under the GTK look and feel.
            check = new OrientableCheckBox();
            check.setOpaque(!LookAndFeelManager.isGtkLookAndFeel());
            check.setPreferredSize(new Dimension(CHECK_WIDTH,rowHeight));
            remove(0);
            add(check,0);
           

            check.setEnabled(canSelectFolder(folder));
            label.setSelected(selected);

            // When selectedFolder is null, every row shows unchecked.
            if (selectedFolder != null && selectedFolder.equals(folder))
            {
                check.setSelected(true);
            }
            else
            {
                check.setSelected(false);
            }

            // Selection colours are used only while the tree is enabled, so a disabled tree paints
            // its selected row like any other.
            if (selected && tree.isEnabled())
            {
                setBackground(UIManager.getColor("Tree.selectionBackground"));
                label.setForeground(UIManager.getColor("Tree.selectionForeground"));
            }
            else
            {
                setBackground(tree.getBackground());
                label.setForeground(UIManager.getColor("Tree.foreground"));
            }
            check.setBackground(tree.getBackground());

            label.setText(value.toString() + ' ');
            label.setFont(tree.getFont());
            int h = CHECK_WIDTH + label.getPreferredSize().width+3;
            // A tree row height of 0 means rows size themselves, so the previous rowHeight is kept
            // for the next check box.
            if (tree.getRowHeight() != 0)
                rowHeight = tree.getRowHeight();
            // For a null folder the label keeps the icon set by the previously rendered row.
            if (null != folder)
            {
                label.setIcon(ControlsUtils.getImageForFolder(folder));
            }
            return this;
        }

        public Component getComponent()
        {
            return this;
        }
        
        /**
         * Gives the x offset where the row text starts. For example, a check width of 18, a
         * 16-pixel icon and a gap of 4 give 38. It expects a folder icon to be on the label.
         */
        public int getTextX(){
            return CHECK_WIDTH+label.getIcon().getIconWidth() + label.getIconTextGap();
        }
        
    }

    private class CheckedTreeMouseListener extends MouseAdapter
    {

        @Override
		public void mousePressed(MouseEvent event)
        {
        	// Presses are ignored while the tree is disabled, so the check state and the button
        	// cannot change.
        	if (!isEnabled())
        		return;
			
            int x = event.getX();
            int y = event.getY();
            int left = x;
            int right = y;
            
            // A press outside any row yields row -1, so getPathForRow returns null and nothing
            // happens.
            int row = getRowForLocation(left, right);
            TreePath path = getPathForRow(row);

            TreePath currentSelectionPath = path;
            
            if (path != null)
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) currentSelectionPath.getLastPathComponent();
                
                AbstractFolder folder = (AbstractFolder) node.getUserObject();
                

                TreeRenderrer renderrer = (TreeRenderrer) getCellRenderer();

                Rectangle rect = getPathBounds(path);
                
                boolean inChecked = false;
                
                // In left-to-right layout the check box is the leftmost CHECK_WIDTH pixels of the
                // row bounds, and in right-to-left layout the rightmost. With rect.x = 40 and
                // CHECK_WIDTH = 18, a left-to-right press counts only for x from 41 to 57, because
                // both bounds are strict.
                if(UIUtils.getComponentOrientation().isLeftToRight())
                    inChecked = (x > rect.x) && (x < (rect.x + renderrer.CHECK_WIDTH));
                else
                    inChecked = (x > rect.x + rect.width - renderrer.CHECK_WIDTH) && (x < (rect.x + rect.width));
                
                if (canSelectFolder(folder)&&inChecked)
                {
                    // Clicking the checked folder again clears the check and disables the button.
                    // Clicking another selectable folder moves the single check to it and enables
                    // the button.
                    if (folder.equals(selectedFolder))
                    {
                        selectedFolder=null;
                        btnToEnable.setEnabled(false);
                    }
                    else
                    {
                        selectedFolder = folder;
                        btnToEnable.setEnabled(true);
                    }
                    
                    
                }
                ((DefaultTreeModel) getModel()).nodeChanged(node);
            }
        }
    }

    /**
     * Paints its own background behind the text only, starting after the icon. With a 16-pixel
     * icon and a gap of 4, imageOffset is 16 + 3 = 19, and the fill spans the preferred width
     * minus 20 pixels.
     */
    private class TreeLabel extends OrientableLabel
    {
        boolean isSelected;

        boolean hasFocus;

        @Override
		public void paint(Graphics g)
        {
            String str;
            if ((str = getText()) != null)
            {
                if (0 < str.length())
                {
                    // Uses selection or text-background colours while the tree is enabled, and the
                    // tree's own background while it is disabled.
                    if (CheckFoldersTree.this.isEnabled())
                    {
                        if (isSelected)
                        {
                            g.setColor(UIManager.getColor("Tree.selectionBackground"));
                        }
                        else
                        {
                            g.setColor(UIManager.getColor("Tree.textBackground"));
                        }
                    }
                    else
                    {
                        g.setColor(CheckFoldersTree.this.getBackground());
                    }
                    Dimension d = getPreferredSize();
                    int imageOffset = 0;
                    Icon currentI = getIcon();
                    if (currentI != null)
                    {
                        imageOffset = currentI.getIconWidth()
                                + Math.max(0, getIconTextGap() - 1);
                    }
                    g.fillRect(imageOffset, 0, d.width - 1 - imageOffset, d.height);
                }
            }
            // The superclass paints after the fill so the icon and text land on top of the
            // background.
            super.paint(g);
        }

        public void setSelected(boolean isSelected)
        {
            this.isSelected = isSelected;
        }
    }

}
