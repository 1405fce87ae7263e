/*
 * A "Find" header label that draws a down arrow beside its text and opens a filter pop-up menu
 * when pressed. The mouse listener sets the shared mouseOn flag on enter and exit, and paint reads
 * it to choose the highlight or the normal header colour. On each press the listener looks up the
 * current folder and shows one of two cached menus: a contacts menu for a ContactsFolder, or the
 * general item-filter menu for anything else. The contacts menu rebuilds its category submenu and
 * its labels on every show, so they follow the current filter and folder.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.syreren.filter.FiltersFactory;
import com.syreren.resources.ImageResources;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FilterGWItemsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FilterSelectAction;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Label containing a pop-up menu for the folder header. The pop-up menu is either an instance of
 * {@link FilterGWItemsPopupMenu} or {@link ContactsPopupMenu} depending of whether the existing folder is that of
 * Contacts or not.
 */
class HeaderFindLabel extends SkinnableLabel {
    /**
     * Set by the mouse listener on enter and cleared on exit; paint uses it to choose between the
     * highlighted and the plain header look.
     */
    private boolean mouseOn = false;
    private ImageIcon downArrow = ImageResources.ARROW_DOWN;
    /**
     * Padding around the text, which both the arrow position and the computed size use.
     */
    private static final Insets WIDER_INSETS = new Insets(4, 3, 4, 3);
    private static final int ARROW_DISTANCE = 3;
    /**
     * The folder last passed to setFolder; the contacts menu reads it for the "in folder" label of
     * its create-filter item.
     */
    private AbstractFolder folder = null;

    /**
     * Initialize a HeaderFindLabel.
     *
     * @param actionList The {@link ApplicationFrameActionList} for the GW Client main frame.
     */
    public HeaderFindLabel(ApplicationFrameActionList actionList) {
        // clear all bindings so that we can use the ones here
        super.skinnableDelegate.clearPropertyBindings();
        // These bindings have to follow the clearPropertyBindings call above, or the clear would
        // drop them; paint later reads the two colours back as client properties.
        super.skinnableDelegate.putSkinProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR, ComponentProperty.CUSTOM);
        super.skinnableDelegate.putSkinProperty(SkinProperty.HEADER_TEXT_COLOR, ComponentProperty.CUSTOM);
        super.skinnableDelegate.putSkinProperty(SkinProperty.HEADER_FONT_SIZE, ComponentProperty.FONT_SIZE);
        // The padding space goes on the leading side of the text, so it comes first in
        // left-to-right layouts and last in right-to-left ones.
        if (this.getComponentOrientation().isLeftToRight())
            this.setText(' ' + StringResources.FIND_C);
        else
            this.setText(StringResources.FIND_C + ' ');
        // The listener is an inner class, so it shares mouseOn and downArrow with this label.
        HeaderLabelFindMouseListener mouseListener = new HeaderLabelFindMouseListener(this, actionList);
        addMouseListener(mouseListener);
    }

    /** {@inheritDoc} */
    public void paint(Graphics g) {
        // While the pointer is over the label, a gradient is painted under the text in the
        // highlight colour.
        if (mouseOn) {
            // paint foreground when selected
            super.setForeground((Color) getClientProperty(SkinProperty.HIGHLIGHTED_TEXT_COLOR));
            UIUtils.paintGradient(g, this);
        } else
            // paint foreground
            super.setForeground((Color) getClientProperty(SkinProperty.HEADER_TEXT_COLOR));
        // The arrow is drawn after the label itself so that it stays on top of the text and the
        // gradient.
        super.paint(g);
        // position arrow image right next to text label
        FontMetrics metrics = g.getFontMetrics(getFont());
        Rectangle textRect = metrics.getStringBounds(getText(), g).getBounds();
        int arrowIconX;
        // Left to right, the arrow sits just after the text: a 40-pixel text with the 3-pixel left
        // inset gives x = 43. Right to left it is mirrored from the right edge: a width of 100
        // with an 8-pixel arrow gives 100 - 40 - 3 - 8 = 49.
        if (UIUtils.getComponentOrientation().isLeftToRight())
            arrowIconX = textRect.width + WIDER_INSETS.left;
        else
            arrowIconX = getSize().width - textRect.width - WIDER_INSETS.left - downArrow.getIconWidth();
        // Centres the arrow vertically; a height of 24 with an 8-pixel arrow gives y = 8.
        int arrowIconY = (getSize().height - downArrow.getIconHeight()) / 2;
        g.drawImage(downArrow.getImage(), arrowIconX, arrowIconY, this);
    }

    /**
     * The width is the optional icon plus its gap, the text, the left inset, ARROW_DISTANCE, 3
     * more pixels, the arrow and the right inset. With no icon, 40 pixels of text and an 8-pixel
     * arrow, that is 40 + 3 + 3 + 3 + 8 + 3 = 60. The height is the font height plus 4 pixels
     * above and 4 below.
     */
    private Dimension calcSize() {
        FontMetrics metrics = getFontMetrics(getFont());
        Rectangle textRect = new Rectangle(0, 0, metrics.stringWidth(getText()), metrics.getHeight());
        Insets ins = WIDER_INSETS;
        int w = (getIcon() == null ? 0 : getIcon().getIconWidth() + getIconTextGap()) +
                textRect.width + ins.left + ARROW_DISTANCE + 3 + (downArrow.getIconWidth()) +
                ins.right;
        int h = ins.top + textRect.height + ins.bottom;
        return new Dimension(w, h);
    }

    /**
     * Preferred and minimum size are the same, so layouts cannot shrink the label below the space
     * it needs for the text and the arrow.
     */
    @Override
    public Dimension getPreferredSize() {
        return calcSize();
    }

    @Override
    public Dimension getMinimumSize() {
        return calcSize();
    }

    void setFolder(AbstractFolder fl) {
        folder = fl;
    }

    /* Mouse listener for the Find toolbar item of GW Client. */
    private class HeaderLabelFindMouseListener extends MouseAdapter {
        private ApplicationFrameActionList actionList;
        private JPopupMenu contactsPopupMenu;
        private JPopupMenu messagesPopupMenu;
        private JComponent component;

        /**
         * component is the label that the menu is shown against.
         */
        public HeaderLabelFindMouseListener(JComponent component, ApplicationFrameActionList actionList) {
            this.component = component;
            this.actionList = actionList;
        }

        /** {@inheritDoc} */
        public void mouseEntered(MouseEvent e) {
            // Setting the background to orange comes before the repaint, so the gradient painted
            // for mouseOn uses the new colour.
            mouseOn = true;
            HeaderFindLabel.this.setBackground(Color.ORANGE);
            e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
            HeaderFindLabel.this.repaint();
        }

        /** {@inheritDoc} */
        public void mouseExited(MouseEvent e) {
            mouseOn = false;
            HeaderFindLabel.this.repaint();
            e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        /** {@inheritDoc} */
        public void mousePressed(MouseEvent e) {
            // position menu relative to 'Find'
            int x = component.getWidth() - downArrow.getIconWidth() / 2 - ARROW_DISTANCE * 2;
            // The menu opens just under the arrow: a width of 60 with an 8-pixel arrow gives x =
            // 60 - 4 - 6 = 50, and a height of 24 gives y = 12 + 8 = 20.
            getPopupMenu().show(component, x, component.getHeight() / 2 + downArrow.getIconHeight());
            e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }

        /**
         * The menu is picked again on every press because the current folder can change, but each
         * of the two menus is built only once and then reused.
         */
        private JPopupMenu getPopupMenu() {
            if (getFolder() instanceof ContactsFolder) {
                if (contactsPopupMenu == null)
                    contactsPopupMenu = new ContactsPopupMenu(actionList);
                return contactsPopupMenu;
            }
            if (messagesPopupMenu == null)
                messagesPopupMenu = new FilterGWItemsPopupMenu(actionList);
            return messagesPopupMenu;
        }

        /**
         * In a multi-panel view, the selected panel's folder is used first, and the frame's folder
         * is the fallback. The result is null when the action list does not belong to the main
         * frame; such a null folder gets the item-filter menu.
         */
        private AbstractFolder getFolder() {
            AbstractFolder currFolder = null;
            if (actionList instanceof GWMainAppFrameActionList) {
                GWMainAppFrame frame = ((GWMainAppFrameActionList) actionList).getMVCView();
                if (frame.isMultiPanelView()) {
                    PanelView pv = frame.getMultiPanelView().getSelectedPanel();
                    if (pv != null)
                        currFolder = pv.getPanelFolder();
                }
                if (currFolder == null)
                    currFolder = frame.getFolder();
            }
            return currFolder;
        }
    }

    /* Pop-up menu which is used for the ABook filters. */
    private class ContactsPopupMenu extends AbstractActionsPopupMenu {
        // radio button group
        ButtonGroup buttonGroup = new ButtonGroup();
        private JMenuItem miClear;
        private JMenuItem miCreateContactFilter;

        public ContactsPopupMenu(ActionList actionList) {
            super(actionList);
            build();
        }

        /**
         * The order of items matters: show replaces the entry at index 3 and relies on it being
         * the categories submenu, which sits between the separators marked 2 and 4.
         */
        private void build() {
            miCreateContactFilter = getActionList().getAction(ActionKey.CREATE_GWITEM_FILTER).getMenuItem();
            this.add(miCreateContactFilter);
            miClear = getActionList().getAction(ActionKey.CLEAR_FILTER).getMenuItem();
            this.add(miClear);
            this.addSeparator(); // 2
            this.add(createCategoryMenuItem());
            this.addSeparator(); // 4
            this.add(getActionList().getAction(ActionKey.FILTER_FOR_GROUPS).getMenuItem());
            this.add(getActionList().getAction(ActionKey.FILTER_FOR_CONTACTS).getMenuItem());
            this.add(getActionList().getAction(ActionKey.FILTER_FOR_RESOURCES).getMenuItem());
            this.add(getActionList().getAction(ActionKey.FILTER_FOR_ORGANIZATIONS).getMenuItem());
            this.addSeparator(); // 9
            IDataStore dataStore = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
            // saved filters of type 2 (address book items)
            int size = dataStore.getSavedFilterCount(2);
            // Saved filters that are marked for the menu each get their own entry, wrapped as
            // contact-type advanced filters. If at least one is not marked, a single "more" entry
            // is added after them.
            boolean moreFilter = false;
            for (int i = 0; i < size; i++) {
                ItemListFilter filter = dataStore.getSavedFilter(2, i);
                if (filter.getShowOnMenu()) {
                    AdvancedFilter f = new AdvancedFilter(filter);
                    f.setContactType(true);
                    this.add(new FilterSelectAction(actionList.getMVCView().getController(), f,
                            filter.getName()).getMenuItem());
                } else
                    moreFilter = true;
            }
            if (moreFilter)
                this.add(actionList.getAction(ActionKey.MORE_FILTER).getMenuItem());
        }

        /**
         * The submenu holds "all categories", then the categories filled in against the current
         * filter, then a "more categories" entry, with separators in between.
         */
        public JMenu createCategoryMenuItem() {
            JMenu categories = new GWMenu(StringResources.CATEGORIES);
            Filter filter = FiltersFactory.getInstance().getFilter(actionList);
            categories.add(actionList.getAction(ActionKey.ALL_CATEGORIES).getMenuItem());
            categories.addSeparator();
            CategoryUtils.populateMenuWithCategories(categories, filter, actionList);
            categories.addSeparator();
            categories.add(getActionList().getAction(ActionKey.MORE_CATEGORIES_FILTER).getMenuItem());
            return categories;
        }

        /** {@inheritDoc} */
        public void show(Component component, int x, int y) {
            // The create-filter item is renamed only when the main view and its folder exist. It
            // uses the panel wording when the menu was opened in a panel, and otherwise the name
            // of the folder last passed to setFolder.
            if (actionList instanceof GWMainAppFrameActionList &&
                    ((GWMainAppFrameActionList) actionList).getMVCView() != null && ((GWMainAppFrameActionList)
                    actionList).getMVCView().getFolder() != null) {
                checkMenuOpenedInPanel(actionList);
                String text;
                if (isInPanel)
                    text = StringResources.formatString(StringResources.IN_SOME_PANEL_D, panelName);
                else
                    text = StringResources.formatString(StringResources.IN_SOME_FOLDER_D, folder.getName());
                miCreateContactFilter.setText(text);
            }
            Filter filter = FiltersFactory.getInstance().getFilter(actionList);
            // Clear is shown only while a filter is active.
            miClear.setVisible(filter != null);
            // re-init categories filter
            remove(3);
            // The categories submenu is rebuilt on each show so that it reflects the filter that
            // is current at that moment.
            insert(createCategoryMenuItem(), 3);
            super.show(component, x, y);
        }
    }
}
