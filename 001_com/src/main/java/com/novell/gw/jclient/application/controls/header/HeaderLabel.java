/*
 * Shows the current folder's name, display count and an optional filtered marker as a skinnable
 * header label, and rebuilds that text whenever the folder reports a count change. When popup mode
 * is enabled, the label widens to fit a down arrow and shows a hand cursor. On hover it paints a
 * rounded gradient highlight, and a left click opens a drop-down of arbitrary contents below the
 * label or over an anchor component. A right click shows a reduced folder context menu and
 * underlines the text. The popup wrapper and the label share one MenuSelectionManager listener
 * field, which closes the popup when the menu selection path empties.
 */
package com.novell.gw.jclient.application.controls.header;

import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.resources.ImageResources;
import com.novell.gw.folder.FolderEvent;
import com.novell.gw.folder.FolderListener;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.Borders;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.folderstree.GWTree;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FolderPopupMenu;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;
import com.novell.gw.jclient.application.plaf.FoldersTreeUI;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Implements FolderListener so that updateDisplayCount rebuilds the text; setFolder registers it
 * only on the current folder's native folder.
 */
public class HeaderLabel extends SkinnableLabel implements FolderListener {
    private static Logger logger = Logger.getLogger(HeaderLabel.class);
    /**
     * Pixel gap on each side of the down arrow. calcSize reserves 2*3 plus the arrow width, and
     * paint places the arrow 3 pixels past the text.
     */
    private static final int ARROW_DISTANCE = 3;
    /**
     * True only while the pointer is over the label and popup mode was on when it entered; paint
     * uses it to choose the gradient highlight.
     */
    private boolean mouseOn = false;
    /**
     * Whether paint draws the underline. Focus gain and right click set it; focus loss and any
     * text change clear it.
     */
    private boolean lineOn = false;
    private JComponent popupContents;
    /**
     * Most recently built wrapper. showPopup replaces it each time, and hidePopup only hides it,
     * so the reference stays for the isShowing check in setEnablePopupFolderList.
     */
    private JPopupWrapper popupMenu = null;
    private JComponent anchorComponent = null;
    private ImageIcon downArrow = ImageResources.ARROW_DOWN;
    private boolean isEnablePopupFolderList = false;
    private boolean filtered = false;
    private AbstractFolder folder;
    /**
     * Shared between the label and JPopupWrapper: the wrapper constructor assigns it and
     * removeChangeListener unregisters and nulls it, so at most one listener is tracked at a time.
     */
    private ChangeListener changeListener;
    /**
     * Color given through setForeground, or captured by paintGradient. paint restores it after the
     * hover highlight swaps in the highlighted text color; null makes paint follow the parent's
     * foreground.
     */
    private Color labelColor;

    public HeaderLabel() {
        super();

        // Replaces the inherited bindings so the skin delivers the hilite colors as client
        // properties read by paintGradient, and the header font size as the font size.
        skinnableDelegate.clearPropertyBindings();
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_START_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HILITE_BORDER_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);

        // The overridden setForeground records any color set during superclass construction;
        // clearing it here makes paint follow the parent's foreground until a color is set
        // explicitly.
        labelColor = null;
        init();
    }

    private void init() {
        // Must be focusable so the focus listener below can toggle the underline, and so a right
        // click can grab focus.
        this.setFocusable(true);
        addMouseListener(new HeaderLabelMouseListener());
        // A new text drops the underline and recomputes the size; resizeMe changes nothing unless
        // popup mode is on.
        addPropertyChangeListener("text",
                new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        lineOn = false;
                        HeaderLabel.this.resizeMe();
                    }
                });
        addFocusListener(
                new FocusListener() {
                    public void focusGained(FocusEvent focusEvent) {
                        lineOn = true;
                        refresh();
                    }

                    public void focusLost(FocusEvent focusEvent) {
                        lineOn = false;
                        refresh();
                    }
                });
    }

    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;

        updateText();
    }

    /**
     * Requires the parent to be a JPanel, because the cast fails otherwise. Updating and
     * repainting the whole header panel makes it re-layout around the new size and redraw the
     * underline state.
     */
    private void refresh() {
        invalidate();
        JPanel headerPanel = (JPanel) getParent();
        headerPanel.updateUI();
        headerPanel.repaint();
    }

    public void setTree(GWTree tree) {
        // Null is ignored. Each call adds another listener, so calling it twice for the same tree
        // hides the popup twice per click.
        if (tree != null) {
            tree.addMouseListener(new HeaderLabelPopupMouseListener());
        }
    }

    private void resizeMe() {
        if (isEnablePopupFolderList) {
            // Sets the size directly from calcSize instead of waiting for a layout pass, so the
            // arrow space fits the new text at once.
            Dimension dim = calcSize();
            this.invalidate();
            this.setSize(dim);
            this.validate();
        }
    }

    /**
     * Width is the icon plus gap, the text, the left and right insets, and the arrow area in popup
     * mode. For example, with a 16 px icon, a gap of 4, text 80 px wide, a 15 px font height and
     * an 8 px arrow: 20+80+3+(6+8)+3 gives a width of 120 (106 without popup mode) and a height of
     * 15+4+4 = 23.
     */
    private Dimension calcSize() {
        FontMetrics fm = this.getFontMetrics(this.getFont());
        Rectangle rect = new Rectangle(0, 0, fm.stringWidth(this.getText()), fm.getHeight());

        Insets margin = WIDER_INSETS;

        Icon icon = this.getIcon();
        int iconTextGap = icon == null ? 0 : icon.getIconWidth() + this.getIconTextGap();
        int width = iconTextGap + rect.width + margin.left;

        if (isEnablePopupFolderList) {
            // space for the arrow plus a gap on each side of it
            width += ARROW_DISTANCE*2 + downArrow.getIconWidth();
        }
        width += margin.right;
        int height = rect.height + margin.top+margin.bottom;
        return new Dimension(width, height);
    }

    /**
     * Preferred and minimum sizes are both the content size, so a layout cannot shrink the label
     * below its text, icon and arrow.
     */
    public Dimension getPreferredSize() {
        return calcSize();
    }

    public Dimension getMinimumSize() {
        return calcSize();
    }

    /**
     * Sub-calendar folders always show the open folder icon.
     *
     * @param icon
     */
    public void setIcon(Icon icon) {

        // Decided by the main frame's current folder, not by this label's folder field, so every
        // icon set while a sub-calendar is current becomes the open-folder image.
        if ((GWClient.getGWMainAppFrame().getFolder() instanceof SubCalendarFolder)) {
            super.setIcon(com.novell.gw.jclient.application.resources.ImageResources.FLD_FOLDER_OPEN);
        } else {
            super.setIcon(icon);
        }
    }

    /**
     * Bypasses the override so that temporary painting colors never overwrite labelColor.
     */
    private void updateForeground(Color clr) {
        super.setForeground(clr);
    }

    public void setForeground(Color clr) {
        super.setForeground(clr);
        labelColor = clr;
    }

    public AbstractFolder getFolder() {
        return folder;
    }

    /**
     * Moves the listener registration from the old native folder to the new one, so count events
     * arrive only from the current folder. A null folder is accepted and leaves the existing text
     * in place, because updateText returns early.
     */
    public void setFolder(AbstractFolder currentFolder) {
        if (folder != null) {
            folder.getNativeFolder().removeFolderListener(this);
        }

        folder = currentFolder;

        if (folder != null) {
            folder.getNativeFolder().addFolderListener(this);
        }

        updateText();
    }

    public void paint(Graphics g) {
        // The gradient is painted before super.paint so the text and icon are drawn over it.
        // Otherwise the stored or parent color is put back, undoing the highlighted text color
        // that paintGradient set.
        if (mouseOn && isEnablePopupFolderList) {
            paintGradient(g);
        } else {
            // restore the user's color if it has been set
            if (labelColor != null) {
                updateForeground(labelColor);
            } else {
                updateForeground(this.getParent().getForeground());
            }
        }

        boolean isLTR = this.getComponentOrientation().isLeftToRight();

        // In left-to-right popup mode, everything super.paint draws, and the underline, is shifted
        // right by the left inset; the shift is undone before the arrow is drawn.
        if (isEnablePopupFolderList && isLTR) {
            g.translate(WIDER_INSETS.left, 0);
        }

        super.paint(g);

        FontMetrics fontMetrics = g.getFontMetrics(this.getFont());
        Rectangle stringBounds = fontMetrics.getStringBounds(this.getText(), g).getBounds();

        Insets insets = WIDER_INSETS;
        // For left-to-right text the line starts after the left inset and the icon width. For
        // right-to-left text it starts after the left inset, the arrow area (or -1 without popup
        // mode) and the icon gap: without popup mode, 3-1+4 = 6 for a gap of 4. With a height of
        // 23 and a string height of 15, the line lies at y = 15+(23-15)/2 = 19.
        if (lineOn == true) {
            // paint line which not paints by UI
            Icon icon = this.getIcon();
            int xPadding = 0;
            if (isLTR) {
                xPadding = insets.left + (icon != null ? icon.getIconWidth() : 0);
            } else {
                xPadding += insets.left;
                int iconWidthPlusPadding = isEnablePopupFolderList ? ARROW_DISTANCE*2 + downArrow.getIconWidth() : -1;
                xPadding += iconWidthPlusPadding;
                xPadding += this.getIconTextGap();
            }

            Rectangle rect = this.getBounds();
            g.setColor(this.getForeground());
            g.drawLine(xPadding, stringBounds.height + (rect.height - stringBounds.height) / 2, xPadding + stringBounds.width,
                    stringBounds.height + (rect.height - stringBounds.height) / 2);
        }

        if (isEnablePopupFolderList) {
            int arrowX = 0;
            if (isLTR) {
                Icon icon = this.getIcon();
                int iconTextGap = icon == null ? 0 : icon.getIconWidth() + this.getIconTextGap();
                // Left-to-right places the arrow 3 px past the text, measured in unshifted
                // coordinates, so the left inset is added back: 20+80+3+3 = 106 in the calcSize
                // example. The translate then restores the origin before drawing.
                arrowX = iconTextGap + stringBounds.width + ARROW_DISTANCE + WIDER_INSETS.left;
                g.translate(-WIDER_INSETS.left, 0);
            } else {
                arrowX = insets.left+ARROW_DISTANCE;
            }
            // Centered vertically: for a height of 23 and an 8 px arrow, y = (23-8)/2 = 7.
            g.drawImage(downArrow.getImage(), arrowX, (this.getSize().height-downArrow.getIconHeight()) / 2, this);
        }
    }

    private void paintGradient(Graphics g) {
        // Captures the current foreground as the color to restore before it is replaced by the
        // highlighted text color below.
        if (labelColor == null) {
            labelColor = getForeground();
        }

        Graphics2D g2d = (Graphics2D) g;
        // GradientPaint throws NullPointerException for a null color, so the skin must supply both
        // hilite colors before hover painting; the border color alone may be absent.
        Color gradStartColor = (Color) this.getClientProperty(SkinProperty.HILITE_START_COLOR);
        Color gradEndColor = (Color) this.getClientProperty(SkinProperty.HILITE_END_COLOR);
        Color gradStartColor2 = (Color) this.getClientProperty(SkinProperty.HILITE_START_COLOR);
        Color gradEndColor2 = (Color) this.getClientProperty(SkinProperty.HILITE_END_COLOR);
        Color foreColor = (Color) this.getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR);
        Color borderColor = (Color) this.getClientProperty(SkinProperty.HILITE_BORDER_COLOR);
        updateForeground(foreColor);

        int w = this.getSize().width;
        int h = this.getSize().height;

        // Traces the outline clockwise from the top-left with short diagonal steps at each corner,
        // giving rounded corners about 5 px across that fit the current size.
        GeneralPath gp = new GeneralPath();
        gp.moveTo(4, 1);
        gp.lineTo(3, 1);
        gp.lineTo(1, 3);
        gp.lineTo(1, 4);
        gp.lineTo(0, 5);
        gp.lineTo(0, h - 6);
        gp.lineTo(1, h - 5);
        gp.lineTo(1, h - 4);
        gp.lineTo(3, h - 2);
        gp.lineTo(4, h - 2);
        gp.lineTo(5, h - 1);
        gp.lineTo(w - 6, h - 1);
        gp.lineTo(w - 5, h - 2);
        gp.lineTo(w - 4, h - 2);
        gp.lineTo(w - 2, h - 4);
        gp.lineTo(w - 2, h - 5);
        gp.lineTo(w - 1, h - 6);
        gp.lineTo(w - 1, 5);
        gp.lineTo(w - 2, 4);
        gp.lineTo(w - 2, 3);
        gp.lineTo(w - 4, 1);
        gp.lineTo(w - 5, 1);
        gp.lineTo(w - 6, 0);
        gp.lineTo(5, 0);

        // The whole shape is first filled with start-to-end over the top 30% of the height. The
        // part below 30% is then repainted with the reverse, end-to-start, so the band meets at
        // the end color. For a height of 23 the split is at (int)6.9 = 6.
        GradientPaint p1 = new GradientPaint(0, 0, gradStartColor, 0, (int) (this.getHeight() * 0.30), gradEndColor);
        g2d.setPaint(p1);
        g2d.fill(gp);

        GradientPaint p2 = new GradientPaint(0, (int) (this.getHeight() * 0.30), gradEndColor2, 0, this.getHeight(), gradStartColor2);
        g2d.setPaint(p2);
        Area lower = new Area(gp);
        lower.intersect(new Area(new Rectangle(0, (int) (this.getHeight() * 0.30), w, h)));
        g2d.fill(lower);

        if (borderColor != null) {
            g2d.setColor(borderColor);
            g2d.draw(gp);
        }
    }

    /**
     * Shared static instance, 4 px top and bottom and 3 px left and right, returned from getInsets
     * and used by calcSize and paint; changing its fields would affect every label.
     */
    private static final Insets WIDER_INSETS = new Insets(4, 3, 4, 3);

    public Insets getInsets() {
        return WIDER_INSETS;
    }

    public void setPopupContents(JComponent comp) {
        // Null is ignored, so the previous contents stay in use.
        if (comp != null) {
            popupContents = comp;
        }
    }

    public void setAnchorComponent(JComponent comp) {
        // Null is allowed and makes showPopup open below the label instead of over the anchor.
        anchorComponent = comp;
    }

    public boolean isEnablePopupFolderList() {
        return isEnablePopupFolderList;
    }

    public void setEnablePopupFolderList(boolean enablePopupFolderList) {
        isEnablePopupFolderList = enablePopupFolderList;

        // Turning popup mode off closes an open popup. It also forgets labelColor so the label
        // follows the parent's foreground again, and it restores the default cursor.
        if (((!isEnablePopupFolderList) && (popupMenu != null)) && popupMenu.isShowing()) {
            hidePopup();
        }

        if (!isEnablePopupFolderList) {
            labelColor = null;
            setCursor(Cursor.getDefaultCursor());
        } else {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }
    }

    public void showPopup() {
        if (popupContents != null) {
            // Hiding first unregisters the previous change listener before the new wrapper's
            // constructor overwrites the shared field with its own.
            hidePopup();
            popupMenu = createWrapperPopupMenu(popupContents);
            popupMenu.setBorder(BorderFactory.createEmptyBorder());
            popupMenu.setPopupSize(popupContents.getSize());
            int width = popupContents.getSize().width;
            Window wnd = SwingUtilities.getWindowAncestor(this);

            if (wnd instanceof GWMainAppFrame) {
                boolean isVisibleFoldersTree = ((GWMainAppFrame) wnd).isVisibleFolderListTree();

                // While the folder list tree is visible in the main frame, the popup just built is
                // never shown, and its freshly registered listener is removed right away.
                if (isVisibleFoldersTree) {
                    removeChangeListener();
                    return;
                }
            }

            JComponent anchor = anchorComponent == null ? this : anchorComponent;
            boolean isLTR = this.getComponentOrientation().isLeftToRight();
            int x = 0;

            // Right-to-left with an anchor aligns the popup's right edge with the anchor's right
            // edge: anchor x 10, width 200 and contents width 150 give x = 60. Without an anchor,
            // x stays 0.
            if (!isLTR) {
                Rectangle bounds = anchorComponent != null ? anchorComponent.getBounds() : null;
                if (bounds != null) {
                    x = bounds.x + bounds.width - width;
                }
            }

            // Without an anchor the popup opens just below the label and takes the contents'
            // height. With an anchor it starts at the anchor's top and takes the anchor's height,
            // covering it.
            Point p = anchorComponent == null
                ? new Point(x, this.getHeight())
                : new Point(x, 0);
            popupMenu.setPopupSize(width, anchorComponent == null ? popupContents.getHeight() : anchorComponent.getHeight());
            popupContents.setBorder(Borders.getEmptyTextComponentBorder(true));
            popupMenu.show(anchor, p.x, p.y);
        }
    }

    private void removeChangeListener() {
        // Idempotent: the field is nulled, so a second call does nothing.
        if (changeListener != null) {
            MenuSelectionManager.defaultManager().removeChangeListener(changeListener);
            changeListener = null;
        }
    }

    public void hidePopup() {
        if (popupMenu != null) {
            removeChangeListener();
            popupMenu.setVisible(false);
        }
    }

    /**
     * Overridable factory. It makes the component visible and adds it to the popup, which moves
     * the Swing component into the popup.
     */
    protected JPopupWrapper createWrapperPopupMenu(JComponent popupComponent) {
        JPopupWrapper popup = new JPopupWrapper(popupComponent);
        popupComponent.setVisible(true);
        popup.setPopupSize(popupComponent.getSize());
        popup.add(popupComponent);

        return popup;
    }

    public void updateText() {
        // With no folder, the text and icon are left unchanged.
        if (folder == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        sb.append(folder.getName());

        sb.append(folder.getDisplayCountString());

        if (filtered) {
            // The filtered marker is padded with a space on both sides and appended after the
            // count string.
            sb.append(' ').append(StringResources.FILTERED).append(' ');
        }

        setText(sb.toString());
        // Passes through the setIcon override, so a current sub-calendar still forces the
        // open-folder image.
        setIcon(ControlsUtils.getImageForFolder(folder));

    }

    /**
     * Folder callback: the whole text and icon are rebuilt rather than only the count.
     */
    public void updateDisplayCount(FolderEvent event) {
        updateText();
    }

    /**
     * Popup that stays open while the folders tree inside it blocks closing, and that otherwise
     * hides itself when the global menu selection becomes empty.
     */
    private class JPopupWrapper extends GWPopupMenu {
        private JComponent contents;
        private boolean wrapperClose = false;

        public JPopupWrapper(JComponent contents) {
            this.contents = contents;

            // Stored in the outer field, whose previous listener showPopup has already removed,
            // so removeChangeListener can unregister it.
            changeListener = new ChangeListener() {
                public void stateChanged(ChangeEvent changeEvent) {
                    MenuElement[] elems = MenuSelectionManager.defaultManager().getSelectedPath();
                    // An empty selected path means no menu is active any more, for example after a
                    // click elsewhere. The popup then unregisters the listener and hides, unless
                    // the tree blocks closing.
                    if (elems.length == 0) {
                        if (hasContentsDisabledPopup()) {
                            return;
                        }

                        HeaderLabel.this.removeChangeListener();
                        setVisible(false);
                    }
                }
            };
            MenuSelectionManager.defaultManager().addChangeListener(changeListener);

        }

        /**
         * Only a scroll pane whose viewport shows a MainGWFoldersTree can block closing; any other
         * contents always give false.
         */
        private boolean hasContentsDisabledPopup() {
            JComponent tree = null;
            if (contents instanceof JScrollPane) {
                JViewport viewport = ((JScrollPane) contents).getViewport();
                Component comp = viewport.getView();
                if (comp instanceof MainGWFoldersTree) {
                    tree = (MainGWFoldersTree) comp;
                    if (((MainGWFoldersTree) tree).isPopupContainerCloseDisabled()) {
                        return true;
                    }
                }
            }

            return false;
        }

        public void menuSelectionChanged(boolean isIncluded) {
            // A deselection is ignored while the tree blocks closing; otherwise the value passed
            // to the superclass comes from wrapperClose rather than from isIncluded.
            if (!isIncluded) {
                if (hasContentsDisabledPopup()) {
                    return;
                }
                super.menuSelectionChanged(!wrapperClose);
            } else {
                super.menuSelectionChanged(isIncluded);
            }
        }
    }

    private class HeaderLabelMouseListener extends MouseAdapter {
        public void mouseEntered(MouseEvent evt) {
            // The hover highlight is armed only in popup mode, so hovering a plain header repaints
            // without a gradient.
            mouseOn = HeaderLabel.this.isEnablePopupFolderList();
            repaint();
        }

        public void mouseExited(MouseEvent evt) {
            mouseOn = false;
            repaint();
        }

        public void mouseClicked(MouseEvent evt) {
            // A left click in popup mode opens the popup and returns without refresh. A right
            // click focuses the label, shows the folder menu and turns the underline on. Every
            // other click reaches refresh.
            if (HeaderLabel.this.isEnablePopupFolderList() &&
                SwingUtilities.isLeftMouseButton(evt)) {
                showPopup();
                return;
            } else if (SwingUtilities.isRightMouseButton(evt)) {
                HeaderLabel.this.grabFocus();
                showFolderPopup(evt.getPoint());
                lineOn = true;
            }

            refresh();
        }
    }

    private void showFolderPopup(Point point) {
        // Assumes the window ancestor is an ApplicationFrame. A missing folder is only logged, and
        // the reduced menu is still built with it.
        ApplicationFrame applicationFrame = (ApplicationFrame) SwingUtilities.getWindowAncestor(this);
        if (folder == null) {
            logger.debug("Null pointer error! Current folder is not set");
        }
        ApplicationFrameActionList list = applicationFrame.getController();
        showFolderPopup(point, folder, list);
    }

    private void showFolderPopup(Point point, AbstractFolder folder, ApplicationFrameActionList list) {
        // The reduced folder menu is shown at the click point relative to this label.
        FolderPopupMenu folderPopupMenu = FolderPopupMenu.createReducedFolderPopupMenu(folder, list);

        folderPopupMenu.show(this, point.x, point.y);
    }

    private class HeaderLabelPopupMouseListener extends MouseAdapter {
        public void mouseClicked(MouseEvent eve) {
            // A left click on the tree hides the popup unless it lands on an expand control, so
            // nodes can be expanded or collapsed while the popup stays open.
            if (SwingUtilities.isLeftMouseButton(eve)) {
                boolean isInExpandControl = false;
                if ((eve.getSource() instanceof JTree)
                        && (((JTree) eve.getSource()).getUI() instanceof FoldersTreeUI)) {
                    isInExpandControl = ((FoldersTreeUI) ((JTree) eve.getSource()).getUI()).isLocationInExpandControl();
                }
                if (!isInExpandControl) {
                    hidePopup();
                }
            }
        }
    }
}
