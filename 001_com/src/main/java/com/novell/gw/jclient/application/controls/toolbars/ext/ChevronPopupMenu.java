package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.AppAction;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.ActionWithSepName;
import com.syreren.components.customizedbutton.PopupButton;
import com.syreren.components.customizedbutton.ToolBarSeparator;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenu;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

public class ChevronPopupMenu extends GWPopupMenu {

    private static Logger logger = Logger.getLogger(ChevronPopupMenu.class);

    private static final int MENU_ITEM_HEIGHT = 22;

    /**
     * The set most recently passed to rebuild; it can be null until rebuild is first called.
     */
    private Set /*<Component>*/ components = null;

    /**
     * The set the current items were built from. While it is null, every show rebuilds.
     */
    private Set /*<Component>*/ lastBuiltComponents = null;

    public ChevronPopupMenu() {
        addPopupMenuListener(new RebuildItemsPopupMenuListener());
    }

    /**
     * init the popup menu with elements to rebuild of.
     *
     * @param set list of components to be analyze for rebuilding menu items
     */
    public void rebuild(Set/* <Component > */ set) {
        this.components = set;
    }

    /**
     * rebuild menu items if the components changed since the last build
     */
    protected void rebuildMenuItems() {
        // Sets are compared with equals, so a new set holding the same components does not trigger
        // a rebuild.
        if (lastBuiltComponents == null || !lastBuiltComponents.equals(components)) {
            lastBuiltComponents = components;
            rebuildMenuItems(lastBuiltComponents);
        }
    }

    protected void rebuildMenuItems(Set/*<Component>*/ set) {
        // Old items are detached from their ButtonGroups before removeAll. Toggle items were added
        // to the toolbar buttons' groups, which would otherwise keep the discarded items as
        // members.
        Component[] oldItems = getComponents();
        for (int i = 0; i < oldItems.length; i++) {
            if (oldItems[i] instanceof AbstractButton
                    && ((AbstractButton) oldItems[i]).getModel() instanceof DefaultButtonModel) {
                ButtonGroup oldGroup = ((DefaultButtonModel) ((AbstractButton) oldItems[i]).getModel()).getGroup();
                if (oldGroup != null) {
                    oldGroup.remove((AbstractButton) oldItems[i]);
                }
            }
        }
        removeAll();

        // A null or empty set leaves the menu cleared and empty.
        if (set == null || set.isEmpty()) {
            return;
        }

        Iterator it = set.iterator();
        while (it.hasNext()) {
            final JComponent menuItem = getMenuItemFor(it.next());
            logger.debug("menuItem: " + menuItem);
            // Components that getMenuItemFor cannot convert return null and are left out.
            if (menuItem != null) {
                add(menuItem);
            }
        }
    }

    /**
     * retrieve menu item for toolbar button, toggle button, popup button or separator
     *
     * @return null for any other component
     */
    protected JComponent getMenuItemFor(Object component) {
        // The checks run in this order, so a component matching several types is converted by the
        // first matching branch.
        if (component instanceof ToolBarSeparator || component instanceof JSeparator) {
            return new JPopupMenu.Separator();
        }

        if (component instanceof AbstractPopupPane) {
            return getMenuItemForAbstractPopupPane((AbstractPopupPane) component);
        }

        if (component instanceof PopupButton) {
            return getMenuItemForPopupButton((PopupButton) component);
        }

        if (component instanceof JButton) {
            return getMenuItemForJButton((JButton) component);
        }

        if (component instanceof ToolBarToggleButton) {
            return getMenuItemForJToggleButton((ToolBarToggleButton) component);
        }

        return null;
    }

    private JComponent getMenuItemForPopupButton(PopupButton popupButton) {
        Component popupButtonControl = popupButton.getButton();

        // The submenu is titled with the component name of the popup button's inner button.
        JMenu popupMenu = new OrientableMenu(popupButtonControl.getName());

        if (popupButton instanceof AbstractButton) {
            // The icon comes from the action's small icon, and only when the popup button is
            // itself an AbstractButton.
            popupMenu.setIcon((Icon) ((AbstractButton) popupButton).getAction().getValue(AppAction.SMALL_ICON));
        }

        Component[] children = popupButton.getPopupElements();
        for (int i = 0; i < children.length; i++) {
            Component component = children[i];
            if (component instanceof JSeparator) {
                popupMenu.addSeparator();
            } else if (component instanceof AbstractButton) {
                Action action = ((AbstractButton) component).getAction();
                if (action instanceof AppAction) {
                    final JMenuItem jmi = ((AppAction) action).getMenuItem();
                    popupMenu.add(jmi);
                } else {
                    JMenuItem menuItem = OS.createMenuItemForAction(action);
                    popupMenu.add(menuItem);
                }
            }
        }

        return popupMenu;
    }

    /**
     * menu item built from the toggle button's action, joined to the button's group
     */
    private JComponent getMenuItemForJToggleButton(ToolBarToggleButton jToggleButton) {
        Action action = jToggleButton.getAction();
        // A toggle button without an action yields null and so no menu item.
        if (action == null) {
            return null;
        }

        JMenuItem menuItem;
        if (action instanceof AppAction) {
            menuItem = OS.createMenuItem((AppAction) action);
        } else {
            menuItem = OS.createMenuItemForAction(action);
        }
        // Joining the toggle button's group makes the menu item mutually exclusive with the
        // group's other members.
        ButtonGroup buttonGroup = jToggleButton.getGroup();
        if (buttonGroup != null) {
            buttonGroup.add(menuItem);
        }

        // Clearing the accelerator means the popup item shows and binds no keystroke.
        menuItem.setAccelerator(null);

        return menuItem;
    }


    /**
     * menu item built from the button's action
     */
    private JComponent getMenuItemForJButton(JButton jToggleButton) {
        Action action = jToggleButton.getAction();
        if (action == null) {
            return null;
        }

        final JMenuItem menuItem = OS.createMenuItemForAction(action);
        menuItem.setAccelerator(null);

        return menuItem;
    }

    /**
     * TODO: add visibility control
     */
    private JComponent getMenuItemForAbstractPopupPane(AbstractPopupPane item) {
        List elements = item.getActionsList();
        // A pane with no actions produces no submenu.
        if (elements.isEmpty()) {
            return null;
        }

        // The submenu's title and icon come from the pane's default action.
        final JMenu jMenu = new OrientableMenu((String) item.getDefaultAction().getValue(Action.NAME));
        jMenu.setIcon((Icon) item.getDefaultAction().getValue(Action.SMALL_ICON));

        int count = elements.size();
        for (int i = 0; i < count; i++) {
            ActionWithSepName actionWithSepName = (ActionWithSepName) elements.get(i);
            final Action action = actionWithSepName.getAction();

            //this may be separator
            if (action == null) {
                jMenu.addSeparator();
                continue;
            }

            final JMenuItem menuItem = OS.createMenuItemForAction(action);


            jMenu.add(menuItem);
        }

        return jMenu;
    }


    public void show(Component invoker, int x, int y) {
        // Items are refreshed just before showing, so the menu reflects the latest set given to
        // rebuild.
        rebuildMenuItems();
        super.show(invoker, x, y);
    }

    private class RebuildItemsPopupMenuListener implements PopupMenuListener {
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    }


}
