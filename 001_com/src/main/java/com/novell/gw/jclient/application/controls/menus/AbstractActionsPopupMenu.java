/*
 * Base popup menu that builds context menus from an ActionList. Its add and insert overrides
 * silently drop disabled entries, and addSeparator refuses two separators in a row, so subclasses
 * can call them without checking first. Context fields (folder, item, column name, and panel
 * details from checkMenuOpenedInPanel) feed the shared builders for the Find/Clear Filter entries
 * and the junk mail submenu. A static factory returns a mouse listener that shows a given menu
 * when the platform's popup trigger fires.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.filter.FiltersFactory;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.filter.ActionContextItemFilter;
import com.novell.gw.jclient.application.actions.item.ActionItemNotEligible;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public abstract class AbstractActionsPopupMenu extends GWPopupMenu {

    protected ActionList actionList;

    /**
     * Set by addSeparator and cleared by every accepted add or insert. Because it starts false, a
     * separator is still allowed as the first entry.
     */
    protected boolean lastItemAddedIsSeparator = false;

    protected AbstractFolder folder;

    protected AbstractItem item;

    /**
     * Used only by getFindAction; isInPanel and panelName are filled by checkMenuOpenedInPanel.
     */
    protected String columnName = null;
    protected boolean isInPanel = false;
    protected String panelName;


    /**
     * Leaves actionList null, so the builder helpers cannot be used until a subclass sets it.
     */
    public AbstractActionsPopupMenu() {

    }

    public AbstractActionsPopupMenu(final ActionList actionList) {
        this.actionList = actionList;
    }

    public AbstractActionsPopupMenu(final ActionList actionList, final AbstractFolder folder) {
        this(actionList);
        this.folder = folder;
    }

    public AbstractActionsPopupMenu(final ActionList actionList, final AbstractFolder folder, 
            final AbstractItem item, final String columnName) {
        this(actionList, folder);
        this.item = item;
        this.columnName = columnName;
    }

    /**
     * A disabled item is not added and null is returned, so callers must not rely on the return
     * value.
     */
    public JMenuItem add(final JMenuItem menuItem) {
        if (menuItem.isEnabled()) {
            lastItemAddedIsSeparator = false;
            return super.add(menuItem);
        } else
            return null;
    }

    /**
     * Same rule for actions: a disabled action adds nothing and returns null.
     */
    public JMenuItem add(final Action action) {
        if (action.isEnabled()) {
            lastItemAddedIsSeparator = false;
            return super.add(action);
        } else
            return null;
    }

    public static MouseListener createMenuMouseListener(final JPopupMenu menu) {
        return new MenuMouseListener(menu);
    }

    public void addSeparator() {
        if (!lastItemAddedIsSeparator) {
            super.addSeparator();
            lastItemAddedIsSeparator = true;
        }
    }

    public ActionList getActionList() {
        return actionList;
    }

    /**
     * Disabled components are skipped. An accepted insert clears the separator flag, even when the
     * inserted component is itself a separator.
     */
    public void insert(final Component component, final int index) {
        if (component.isEnabled()) {
            super.insert(component, index);
            lastItemAddedIsSeparator = false;
        }
    }

    /**
     * The filter is scoped to the selected panel's name when the menu opened in a panel, and to
     * the folder's name otherwise, so folder must be set in the non-panel case.
     */
    protected ActionContextItemFilter getFindAction() {
        // Find
        ActionContextItemFilter action = (ActionContextItemFilter) actionList.getAction(ActionKey.CONTEXT_ITEM_FILTER);
        action.setModel(item, columnName, (isInPanel ? panelName : folder.getName()), isInPanel);
        return action;
    }

    /**
     * Nothing is added when the list has no context filter action. Clear Filter appears only while
     * a filter is active for this action list.
     */
    protected void buildFindMenuItem() {
        if (actionList.getAction(ActionKey.CONTEXT_ITEM_FILTER) != null) {
            add(getFindAction().getMenuItem());

            if (FiltersFactory.getInstance().getFilter(actionList) != null)
                add(actionList.getAction(ActionKey.CLEAR_FILTER).getMenuItem());
        }
    }

    /**
     * Each numbered check on the native item gates the action added right after it. A non-zero
     * status from the no-argument check adds a not-eligible entry whose text is the resource
     * string for that status. For example, only the first check passing with status 0 gives: trust
     * sender, separator, junk mail handling.
     */
    protected void buildJunkMailMenu() {
        JMenu menu = new GWMenu(StringResources.JUNK_MAIL);

        // JUNK MAIL access
        boolean addSeparator = false;
        if (item.getNativeItem().canHandleJunkMailItem(1))
        {
            menu.add(actionList.getAction(ActionKey.TRUST_SENDER).getMenuItem());
            addSeparator = true;
        }
        if (item.getNativeItem().canHandleJunkMailItem(3))
        {
            menu.add(actionList.getAction(ActionKey.JUNK_SENDER).getMenuItem());
            addSeparator = true;
        }
        if (item.getNativeItem().canHandleJunkMailItem(2))
        {
            menu.add(actionList.getAction(ActionKey.BLOCK_SENDER).getMenuItem());
            addSeparator = true;
        }
        int status = item.getNativeItem().canHandleJunkMailItem();
        if (status != 0)
        {
            if (addSeparator) menu.addSeparator();
            ActionItemNotEligible action = 
                (ActionItemNotEligible)actionList.getAction(ActionKey.ITEM_NOT_ELIGIBLE);
            action.setMultipleItems(false);
            // From here the local item is the returned menu item, which shadows the item field.
            JMenuItem item = menu.add(action.getMenuItem());
            item.setText(EngineCommandManager.getResourceString(status));
        }
        menu.addSeparator();
        menu.add(actionList.getAction(ActionKey.JUNK_MAIL_HANDLING).getMenuItem());

        add(menu);
    }

    /**
     * isInPanel becomes true only for the main frame's action list in multi-panel view with a
     * selected panel. panelName is not cleared when it ends false.
     */
    protected void checkMenuOpenedInPanel(ActionList actionList) {
        isInPanel = false;
        if (actionList instanceof GWMainAppFrameActionList) {
            GWMainAppFrame window = ((GWMainAppFrameActionList) actionList).getMVCView();
            if (window.isMultiPanelView()) {
                PanelView panel = window.getMultiPanelView().getSelectedPanel();
                if (panel != null) {
                    panelName = panel.getPanelName();
                    isInPanel = true;
                }
            }
        }
    }

    /**
     * Finds the menu item bound to the action with the given key.
     * 
     * @param actionKey
     * @return the menu item index, or -1 if not found
     */
    protected int findMenuItem(ActionKey actionKey) {
        // The returned index counts every component, separators included, so it can be passed
        // straight to insert or insertSeparator. Keys are compared by identity.
        int componentCount = this.getComponentCount();

        for (int i = 0; i < componentCount; i++) {
            Component component = this.getComponent(i);
            if (component instanceof JMenuItem) {
                JMenuItem menuItem = (JMenuItem) component;
                AppAction appAction = (AppAction) menuItem.getAction();
                if (appAction != null) {
                    if (appAction.getActionKey() == actionKey) {
                        return i;
                    }
                }

            }
        }
        return -1;
    }

    /**
     * Unlike the builders, this checks for a missing action and uses the popup variant of the menu
     * item.
     */
    protected void addAction(ActionKey key) {
        AppAction action = actionList.getAction(key);
        if (action != null && action.isEnabled()) {
            add(action.getPopupMenuItem());
        }
    }

    /**
     * Pressed, clicked and released all go to doPopup, because Swing platforms differ on which
     * mouse event reports isPopupTrigger.
     */
    private static class MenuMouseListener extends MouseAdapter {

        JPopupMenu popupMenu;

        public MenuMouseListener(final JPopupMenu popupMenu) {
            this.popupMenu = popupMenu;
        }

        public void mousePressed(final MouseEvent e) {
            doPopup(e);
        }

        public void mouseClicked(final MouseEvent e) {
            doPopup(e);
        }

        public void mouseReleased(final MouseEvent e) {
            doPopup(e);
        }

        private void doPopup(final MouseEvent e) {
            if (e.isPopupTrigger()) {
                popupMenu.show((Component) e.getSource(), e.getX(), e.getY());
            }
        }
    }
}
