package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.resources.GWIcons;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;
import com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * <DL>
 * <DT><B>Functional summary: </B></DT>
 * <DD>Tree cell renderer that displays the folder name (bold or plain), an
 * unread-items icon and the item count of each folder of the tree</DD>
 *
 */
public class GWFoldersTreeRendererColor extends DefaultTreeCellRenderer implements TextTreeRenderer {

    /**
     * Set on each render and by setTreeFocused; SelectionLabel.paint reads it to pick the
     * selection color.
     */
    private boolean treeHasFocus = false;

    /**
     * Selection state of the cell being rendered, read later by SelectionLabel.paint.
     */
    private boolean selected;

    /**
     * Color that will be used when drawing the selection background. This color
     * is used only when tree is focused
     */
    private Color activeSelectionBackground;
    private Color activeSelectionForeground;

    /**
     * Color that will be used when drawing the selection background. This color
     * is used only when tree is _NOT_ focused
     */
    private Color inactiveSelectionBackground;

    /**
     * The background color
     */
    private static final Color DEFAULT_BACKGROUND = Color.white;
    /**
     * The foreground color
     */
    private static final Color DEFAULT_FOREGROUND = Color.black;
    /**
     * The color for item counts
     */
    private static final Color COMMON_COUNT_COLOR = new Color(0, 178, 180);
    /**
     * The color for item counts of trash and work in progress folders
     */
    private static final Color TRASH_AND_WIP_COUNT_COLOR = new Color(180, 0, 0);
    /**
     * Color of the box drawn around the selected folder name
     */
    public static final Color BOX_COLOR = new Color(8, 36, 106);

    protected boolean selectDragedFolder;
    /**
     * When true, paint draws the darker box around the name even if the cell is neither selected
     * nor focused.
     */
    protected boolean selectPopupFolder;
    private SelectionLabel lbName;
    private OrientableLabel lbCount;
    private OrientableLabel lbUnOpenedItems;
    private OrientableLabel lbbefore;

    /**
     * The panel used to draw elements of the tree
     */
    protected GWFoldersTreeOrientablePanelRenderer panel;

    public GWFoldersTreeRendererColor() {

        activeSelectionBackground = UIManager.getColor("Tree.selectionBackground");
        activeSelectionForeground = UIManager.getColor("Tree.selectionForeground");

        lbName = new SelectionLabel();
        lbCount = new OrientableLabel();
        lbUnOpenedItems = new OrientableLabel();
        panel = new GWFoldersTreeOrientablePanelRenderer();
        lbName.setBorder(BorderFactory.createEmptyBorder());
        lbCount.setBorder(BorderFactory.createEmptyBorder());
        // Under GTK these labels are opaque so the per-row background set in
        // getTreeCellRendererComponent fills them.
        if (LookAndFeelManager.isGtkLookAndFeel()) {
            lbCount.setOpaque(true);
            lbUnOpenedItems.setOpaque(true);
        }
        // lbbefore is only added to the panel under GTK, where it pads the unopened icon column to
        // 16 pixels.
        lbbefore = new OrientableLabel();
        lbbefore.setOpaque(true);

        lbUnOpenedItems.setBorder(BorderFactory.createEmptyBorder());

        panel.setLayout(new GridBagLayout());

        GridBagConstraints cons = new GridBagConstraints();

        cons.gridy = 0;
        cons.weighty = 1;
        // All labels share one row and stretch vertically, so the selection background covers the
        // full row height.
        cons.fill = GridBagConstraints.VERTICAL;

        if (LookAndFeelManager.isGtkLookAndFeel()) {
            panel.add(lbbefore, cons);
        }

        // The add order fixes the visual order: spacer, unopened icon, name, count.
        panel.add(lbUnOpenedItems, cons);
        panel.add(lbName, cons);
        panel.add(lbCount, cons);
        this.inactiveSelectionBackground = UIManager.getColor("Tree.textBackground");

    }

    @Override
    public int getTextX() {
        // 20 pixels for the folder icon and gap, plus 16 when an unopened-items icon is set, e.g.
        // 36.
        int ret = 20;
        if (this.lbUnOpenedItems.getIcon() != null) {
            ret += 16;
        }
        return ret;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        // One renderer paints every row, so each property below must be reset per call or it
        // carries over from the previous row; so does the panel's preferred size where the labels'
        // revalidate waits for the event thread (the main window is built on the start thread).
        panel.invalidate();
        this.treeHasFocus = hasFocus;
        panel.setForeground(DEFAULT_FOREGROUND);
        panel.setBackground(DEFAULT_BACKGROUND);

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
        Object userObject = node.getUserObject();
        if (userObject instanceof AbstractFolder) {
            AbstractFolder startFolder = (AbstractFolder) userObject;

            // The trailing space separates the name from the count.
            String name = startFolder.getName() + ' ';
            // The name is bold when isExist() is false and plain otherwise; deriving from the
            // current font keeps its family and size.
            if (!startFolder.isExist()) {
                Font currentFont = lbName.getFont();
                Font newFont = currentFont.deriveFont(Font.BOLD);
                lbName.setFont(newFont);
            } else {
                Font currentFont = lbName.getFont();
                Font newFont = currentFont.deriveFont(Font.PLAIN);
                lbName.setFont(newFont);
            }
            lbName.setText(name);
            updateCountLabel(startFolder);
            // Without the custom folder tree UI an empty icon reserves the space so names stay
            // aligned; with it, no icon is set.
            Icon emptyIcon = null;
            if (!PLAFChanger.isCustomFolderTreeUIUsed()) {
                emptyIcon = GWIcons.EMPTY_ICON;
            }
            if (startFolder instanceof SentItemsFolder) {
                // The flag passed is true when the node is collapsed.
                if (startFolder.hasUnreadItems(!expanded)) {
                    this.lbUnOpenedItems.setIcon(ImageResources.ICON_UNSENT_ITEMS);
                } else {
                    this.lbUnOpenedItems.setIcon(emptyIcon);
                }
            } else if (startFolder instanceof CalendarFolder) {
                if (startFolder.hasUnreadItems(!expanded)) {
                    lbUnOpenedItems.setIcon(ImageResources.ICON_CLOCK_CAL_ITEMS);
                } else {
                    lbUnOpenedItems.setIcon(emptyIcon);
                }
            } else if (startFolder.hasUnreadItems(!expanded)
                    && !(startFolder instanceof TrashFolder
                    || startFolder instanceof SubCalendarFolder
                    || startFolder instanceof UserFolder)) {
                lbUnOpenedItems.setIcon(ImageResources.ICON_UNOPENED_ITEMS);
            } else {
                lbUnOpenedItems.setIcon(emptyIcon);
                // Under GTK a sub-calendar gets no icon at all, so no space is reserved for it.
                if (LookAndFeelManager.isGtkLookAndFeel()
                        && startFolder instanceof SubCalendarFolder) {
                    lbUnOpenedItems.setIcon(null);
                }
            }
            // Pads the icon column to 16 pixels: an icon 10 wide gets a 6-pixel spacer, and an
            // icon 16 or wider, or no icon, gets none.
            if (LookAndFeelManager.isGtkLookAndFeel()) {
                if (lbUnOpenedItems.getIcon() != null) {
                    int wd = lbUnOpenedItems.getIcon().getIconWidth();
                    if (wd > 15) {
                        lbbefore.setPreferredSize(new Dimension(0, 0));
                    } else {
                        int wTest = 16 - wd;
                        lbbefore.setPreferredSize(new Dimension(wTest, 0));
                    }
                } else {
                    lbbefore.setPreferredSize(new Dimension(0, 0));
                }
            }
        } else {
            // Non-folder nodes only set the name text; the icons and count keep the values from
            // the previous row rendered.
            lbName.setText(userObject.toString());
        }
        if (LookAndFeelManager.isGtkLookAndFeel()) {
            if (sel) {
                lbCount.setBackground(UIManager.getColor("Tree.selectionBackground"));
                lbUnOpenedItems.setBackground(UIManager.getColor("Tree.selectionBackground"));
                lbName.setForeground(UIManager.getColor("Tree.selectionForeground"));
                lbbefore.setBackground(UIManager.getColor("Tree.selectionBackground"));
            } else {
                lbUnOpenedItems.setBackground(DEFAULT_BACKGROUND);
                lbCount.setBackground(DEFAULT_BACKGROUND);
                lbbefore.setBackground(DEFAULT_BACKGROUND);
                lbName.setForeground(UIManager.getColor("Label.foreground"));
            }
        }
        // This overrides the GTK foreground set above for lbName.
        if (treeHasFocus) {
            lbName.setBackground(activeSelectionBackground);
            lbName.setForeground(activeSelectionForeground);
        } else {
            lbName.setBackground(DEFAULT_BACKGROUND);
            lbName.setForeground(DEFAULT_FOREGROUND);
        }

        // Stored for SelectionLabel.paint, which runs later when the returned panel is painted.
        this.selected = sel;
        DefaultMutableTreeNode folder = (DefaultMutableTreeNode) value;
        Object folderObject = folder.getUserObject();
        if (folderObject instanceof AbstractFolder) {
            setNodeIcon(ControlsUtils.getImageForFolder((AbstractFolder) folderObject, false));
        }

        // When no unopened icon is set, the panel keeps the width from an earlier row.
        if (lbUnOpenedItems.getIcon() != null) {
            panel.setWidthUnOpen(lbUnOpenedItems.getIcon().getIconWidth());
        }

        return panel;
    }
    /**
     * Set the icon shown next to the folder name
     *
     * @param imageIcon Icon of the folder
     */
    public void setNodeIcon(ImageIcon imageIcon) {
        lbName.setIcon(imageIcon == null ? null : imageIcon);
    }

    /**
     * Set if the tree has focus when this renderer is used for painting
     *
     * @param hasFocus true if the tree has focus
     */
    public void setTreeFocused(final boolean hasFocus) {
        this.treeHasFocus = hasFocus;
    }

    private void updateCountLabel(AbstractFolder folder) {
        this.lbCount.setForeground((folder instanceof TrashFolder | folder instanceof WorkinProgressFolder)
                ? TRASH_AND_WIP_COUNT_COLOR : COMMON_COUNT_COLOR);
        this.lbCount.setText(folder.getDisplayCountString());
    }

    private class SelectionLabel extends OrientableLabel {

        public SelectionLabel() {
            setBorder(BorderFactory.createLineBorder(Color.red));
        }

        /**
         * Paints the selection background and draws a rectangle around the
         * selected element
         */
        public void paint(Graphics graphics) {
            boolean leftToRigh = getComponentOrientation().isLeftToRight();

            // Unselected cells use the default background, and selected ones use the active or
            // inactive color by tree focus. GTK always uses the theme selection color.
            Color bgColor = DEFAULT_BACKGROUND;
            if (selected) {
                bgColor = treeHasFocus ? activeSelectionBackground : inactiveSelectionBackground;
            }

            if (LookAndFeelManager.isGtkLookAndFeel()) {
                bgColor = UIManager.getColor("Tree.selectionBackground");
            }

            // Paint the background of the item
            int offset = 0;

            Icon icon = getIcon();
            if (icon != null && !LookAndFeelManager.isGtkLookAndFeel()) {
                // The background and box start after the icon so the icon is not highlighted, e.g.
                // a 16-pixel icon with a gap of 4 gives an offset of 19.
                offset = icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
            }

            graphics.setColor(bgColor);
            // In right-to-left layout the icon sits on the right, so the fill starts at 0 and
            // stops offset pixels short of the right edge.
            if (selected) {
                int x = 0;
                if (leftToRigh) {
                    x = offset;
                    graphics.fillRect(x, 0, getWidth() - offset, getHeight());
                } else {
                    graphics.fillRect(x, 0, getWidth() - offset, getHeight());
                }

                if (!LookAndFeelManager.isGtkLookAndFeel()) {
                    graphics.setColor(BOX_COLOR);
                    paintBox(graphics, leftToRigh, offset);
                }
            }

            /*
             * Darker box when the renderer has focus in a focused tree, or for
             * the folder of the popup menu
             */
            if (GWFoldersTreeRendererColor.this.hasFocus() && treeHasFocus || selectPopupFolder) {
                // Drawn after the selection box, so it covers that box with a darker shade of
                // bgColor.
                graphics.setColor(bgColor.darker());
                paintBox(graphics, leftToRigh, offset);
            }

            // Paint the rest
            super.paint(graphics);
        }

        /**
         * This method paints the box around the folder name
         *
         * @param graphics Object to paint the box
         * @param leftToRigh 'true' if this tree use the left to right
         * orientability, 'false' in another case
         * @param offset Offset used to make a boarder when the icon is used
         */
        private void paintBox(Graphics graphics, boolean leftToRigh, int offset) {
            // Width and height minus 1 keep the rectangle inside the label, since drawRect covers
            // width + 1 pixels.
            graphics.drawRect(leftToRigh ? offset : 0, 0, getWidth() - 1 - offset, getHeight() - 1);

        }
    }

    @Override
    public Dimension getPreferredSize() {
        final Dimension d = super.getPreferredSize();
        // Rows take the PLAF row height regardless of the content's preferred height.
        d.height = PLAFChanger.getTreeRowHeight();
        return d;
    }
}
