/*
 * A narrow arrow button that keeps a list of toolbar components and, on a left-button press,
 * rebuilds a popup menu from them and shows it beneath itself. Components are added newest-first
 * to componentsList. On each press they are copied and ordered by their stored index, then turned
 * into menu items, submenus or separators. Hover, press and popup events all go through
 * changeState, which swaps among no, raised and lowered borders but does nothing while the popup
 * is open or the button is flagged disabled. The popup listener clears the open flag when the menu
 * closes, so border tracking resumes.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.syreren.AppAction;
import com.syreren.CustomizableToolBarComponent;
import com.syreren.CustomizableToolBarSeparator;
import com.syreren.components.GWBorder;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.ActionWithSepName;
import com.syreren.components.customizedbutton.ToolBarSeparator;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.components.multyactionlabel.CombinedCheckedIcon;
import com.syreren.resources.ImageResources;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenu;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

public class SuperButton extends JButton {
    private static Logger logger = Logger.getLogger(AbstractPopupPane.class);
    /**
     * Border states for changeState and updateBorder: STATE_UP gives a raised border, STATE_NORMAL
     * no border and STATE_DOWN a lowered one.
     */
    public static final int STATE_UP = 1;
    public static final int STATE_NORMAL = 4;
    public static final int STATE_DOWN = 8;
    /**
     * Event codes for processEvent; only BUTTON_RIGHT_PRESSED is acted on there.
     */
    protected static final int BUTTON_LEFT_CLICKED = 12;
    protected static final int BUTTON_LEFT_PRESSED = 16;
    protected static final int BUTTON_RIGHT_PRESSED = 20;

    /**
     * Created once in the constructor and reused; chooseAction empties and refills it on every
     * press.
     */
    protected JPopupMenu popup = null;
    protected boolean isUnderMouse;
    /**
     * True from the moment the popup is shown until it is about to hide; while true, changeState
     * ignores every request, so the lowered border stays.
     */
    protected boolean isPopupShowed;
    /**
     * A flag of this class, separate from JComponent's enabled property; when false, both
     * changeState and processEvent do nothing.
     */
    protected boolean isEnabled = true;

    protected DefaultActionPropertyListener propertyListener = new DefaultActionPropertyListener();
    /**
     * Stored components with the most recently added at position 0; addStored, getLastStored and
     * removeLastStored all work at that end.
     */
    private volatile ArrayList<StoredComponent> componentsList = new ArrayList();
    /**
     * The same 14 by 28 size is used as preferred, minimum and maximum, so toolbar layouts cannot
     * stretch the button.
     */
    private static final Dimension SUPER_BUTTON_SIZE = new Dimension(14, 28);
    /**
     * Lower bound in pixels for the height of each popup menu item, applied by defineSize.
     */
    private static final int MENU_ITEM_HEIGHT = 22;

    public SuperButton() {
        popup = new GWPopupMenu();

        setOpaque(false);

        build();
    }


    /**
     * Sets the arrow icon, drops the border and focus, pins the size and installs the mouse
     * listener that drives hover and popup behaviour; the constructor runs it after the popup
     * exists.
     */
    protected void build() {
        setIcon(ImageResources.ARROW_MORE);

        setBorder(null);
        setFocusable(false);
        getModel().setArmed(false);

        setPreferredSize(SUPER_BUTTON_SIZE);
        setMinimumSize(SUPER_BUTTON_SIZE);
        setMaximumSize(SUPER_BUTTON_SIZE);

        this.addMouseListener(new RightButtonMouseListener());
    }

    protected void mouseEntered() {
        isUnderMouse = true;
        changeState(STATE_UP);
    }

    protected void mouseExited() {
        isUnderMouse = false;
        changeState(STATE_NORMAL);
    }

    /**
     * Applies the border for one of the three STATE_ constants; any other value does nothing. The
     * guard keeps hover events from replacing the lowered border while the popup is open.
     */
    protected void changeState(int newState) {
        if (!isPopupShowed && isEnabled) {
            switch (newState) {
                case STATE_NORMAL: {
                    updateBorder(newState);
                    break;
                }
                case STATE_UP: {
                    updateBorder(newState);
                    break;
                }
                case STATE_DOWN: {
                    updateBorder(newState);
                    break;
                }
                default:
                    ;
            }
        }
    }

    /**
     * Chooses the raised border when the pointer is still over the button and no border otherwise.
     */
    protected void restoreState() {
        if (isUnderMouse)
            changeState(STATE_UP);
        else
            changeState(STATE_NORMAL);
    }

    /**
     * Reacts to any "enabled" property change by turning the button on, clearing the popup flag,
     * resetting the border and setting isEnabled; the event's new value is not read.
     */
    protected class DefaultActionPropertyListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("enabled")) {
                SuperButton.this.setEnabled(true);
                isPopupShowed = false;
                restoreState();

                isEnabled = true;
            }
        }
    }

    protected class RightButtonMouseListener implements MouseListener {

        public void mouseClicked(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
            SuperButton.this.mouseEntered();
        }

        public void mouseExited(MouseEvent e) {
            SuperButton.this.mouseExited();
        }

        public void mousePressed(MouseEvent e) {
            // Only BUTTON1, the left button, reaches processEvent, which is passed the
            // BUTTON_RIGHT_PRESSED code; the model's armed flag is cleared first.
            if (e.getButton() == MouseEvent.BUTTON1) {
                SuperButton.this.getModel().setArmed(false);
                processEvent(BUTTON_RIGHT_PRESSED);
            }
        }

        public void mouseReleased(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                // Raises the border on release, which has no effect while a popup opened by the
                // press is showing, because changeState is blocked then.
                changeState(STATE_UP);
            }
        }
    }

    /**
     * A component already stored, as found with equals by containsStored, is ignored; otherwise it
     * goes to the front, so getLastStored returns it.
     */
    public void addStored(StoredComponent storedComponent) {

        if (!containsStored(storedComponent.getComponent())) {
            componentsList.add(0, storedComponent);
        }
    }

    /**
     * Returns a new list sorted by ascending getIndex and leaves componentsList untouched. Each
     * pass picks the highest remaining index, nulls it out in the array copy and inserts it at the
     * front of the result. For indexes 3, 1, 2 the passes pick 3, then 2, then 1, giving [1, 2,
     * 3]. Entries with an index of -1 or lower are never picked and are left out. Among equal
     * indexes the earlier array entry is picked first and ends up behind the later one.
     */
    private ArrayList<StoredComponent> sortStoredByIndex() {


        StoredComponent[] componentArray = new StoredComponent[componentsList.size()];
        componentsList.toArray(componentArray);
        ArrayList<StoredComponent> retList = new ArrayList();

        int index;
        for (int i = 0; i < componentArray.length; i++) {
            index = -1;
            int maxID = -1;
            for (int j = 0; j < componentArray.length; j++) {
                StoredComponent temp = componentArray[j];
                if (temp != null && temp.getIndex() > maxID) {
                    maxID = temp.getIndex();
                    index = j;
                }
            }
            if (index >= 0) {
                retList.add(0, componentArray[index]);
                componentArray[index] = null;
            }
        }
        return retList;
    }

    /**
     * Acts only when isEnabled is true and the popup is not already open. It sets the lowered
     * border directly, bypassing changeState, then builds and shows the popup.
     */
    protected void processEvent(int eventID) {
        if (isEnabled) {
            if (eventID == BUTTON_RIGHT_PRESSED) {
                logger.debug("process BUTTON_RIGHT_PRESSED");
                if (!isPopupShowed) {
                    setBorder(GWBorder.LOWERED_BORDER);
                    chooseAction();
                }
            }
        }
    }

    /**
     * Rebuilds the popup from the sorted stored components and shows it just below the button. An
     * empty list shows nothing. Any exception, including the IllegalArgumentException for an
     * unsupported component or a button with no action, is logged and leaves the popup unshown
     * with isPopupShowed still false.
     */
    private void chooseAction() {
        ArrayList sortedMenuCustomizableComponents = sortStoredByIndex();
        if (!sortedMenuCustomizableComponents.isEmpty()) {
            try {
                // Old items are disposed and removed first, so each press starts from an empty
                // menu.
                ToolBarUtils.doDisposeButtons(popup);
                popup.removeAll();
                popup.setBorderPainted(true);
                popup.setBorder(GWBorder.RAISED_BORDER);

                // This listener resets the flags and border when the menu closes.
                popup.addPopupMenuListener(new ActionsPopupListener());
                JMenuItem menuItem;
                int componentsCount = sortedMenuCustomizableComponents.size();
                for (int i = 0; i < componentsCount; i++) {
                    Component component = ((StoredComponent) sortedMenuCustomizableComponents.get(i)).getComponent();

                    if (component instanceof CustomizableToolBarSeparator) {
                        this.popup.addSeparator();
                    } else if (component instanceof ToolBarSeparator || component instanceof JSeparator || component instanceof JToolBar.Separator) {
                        this.popup.addSeparator();
                    } else if (component instanceof AbstractPopupPane) {
                        AbstractPopupPane popupPane = (AbstractPopupPane) component;
                        List actionsList = popupPane.getActionsList();
                        if (!actionsList.isEmpty()) {
                            JMenu menu = new GWMenu(popupPane.getDisplayText());
                            menu.setComponentOrientation(UIUtils.getComponentOrientation());


                            int actionsListSize = actionsList.size();
                            for (int j = 0; j < actionsListSize; j++) {
                                Action action = ((ActionWithSepName) actionsList.get(j)).getAction();
                                if (action == null) {
                                    menu.addSeparator();
                                } else {
                                    JMenuItem menuItemForAction = OS.createMenuItemForAction(action);
                                    // Accelerators are cleared on every item built here, so the
                                    // popup shows no key shortcuts.
                                    menuItemForAction.setAccelerator(null);
                                    defineSize(menuItemForAction);

                                    menu.add(menuItemForAction);
                                }
                            }
                            defineSize(menu);
                            this.popup.add(menu);
                        }
                    } else if (component instanceof JButton) {
                        Action action = ((JButton) component).getAction();
                        if (action == null) {
                            throw new IllegalArgumentException("ExToolBar can not contain such component");
                        }
                        menuItem = OS.createMenuItemForAction(action);
                        menuItem.setAccelerator(null);
                        defineSize(menuItem);

                        popup.add(menuItem);

                    } else if (component instanceof ToolBarToggleButton) {
                        ToolBarToggleButton button = (ToolBarToggleButton) component;
                        Action action = button.getAction();
                        if (action == null) {
                            throw new IllegalArgumentException("ExToolBar can not contain such component");
                        }
                        // Toggle buttons holding an AppAction get their item from
                        // OS.createMenuItem; others get a generic item with a CombinedCheckedIcon.
                        if (action instanceof AppAction) {
                            menuItem = OS.createMenuItem((AppAction) action);
                        } else {
                            menuItem = OS.createMenuItemForAction(action);
                            menuItem.setIcon(new CombinedCheckedIcon());
                        }

                        // The item joins the toggle button's ButtonGroup, if there is one, so the
                        // group's single-selection rule also covers the menu item.
                        ButtonGroup group = button.getGroup();
                        if (group != null) {
                            group.add(menuItem);
                        }

                        menuItem.setAccelerator(null);

                        defineSize(menuItem);

                        popup.add(menuItem);
                    } else {
                        throw new IllegalArgumentException("ExToolBar can not contain such component : " + component.getClass().getName());
                    }

                }
                // isPopupShowed is set only after show returns, so a failure anywhere above leaves
                // it false.
                popup.show(this, 0, this.getHeight());
                isPopupShowed = true;
            } catch (Exception e) {
                logger.debug(e, e);
                logger.error(e);
            }

        }
    }

    /**
     * Keeps the item's preferred width and raises its height to at least MENU_ITEM_HEIGHT as both
     * minimum and preferred size: a preferred height of 18 becomes 22, while 25 stays 25.
     */
    private void defineSize(JMenuItem menuItemForAction) {
        Dimension preferredSize = new Dimension(menuItemForAction.getPreferredSize().width, Math.max(menuItemForAction.getPreferredSize().height, MENU_ITEM_HEIGHT));
        menuItemForAction.setMinimumSize(preferredSize);
        menuItemForAction.setPreferredSize(preferredSize);
    }

    /**
     * On hide, both flags are cleared before restoreState, so the border always returns to none
     * after the popup closes, even with the pointer over the button.
     */
    protected class ActionsPopupListener implements PopupMenuListener {

        public void popupMenuCanceled(PopupMenuEvent e) {
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            isPopupShowed = false;

            isUnderMouse = false;

            restoreState();
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        }
    }

    /**
     * Maps a STATE_ constant to a GWBorder constant; unknown values leave the border unchanged.
     */
    protected void updateBorder(int newState) {
        switch (newState) {
            case STATE_NORMAL: {
                this.setBorder(GWBorder.NO_BORDER);
                break;
            }
            case STATE_UP: {
                this.setBorder(GWBorder.RAISED_BORDER);
                break;
            }
            case STATE_DOWN: {
                this.setBorder(GWBorder.LOWERED_BORDER);
                break;
            }
            default:
                ;
        }
    }

    /**
     * Returns the most recently stored component, since addStored inserts at position 0, or null
     * when nothing is stored.
     */
    public StoredComponent getLastStored() {
        if (!componentsList.isEmpty())
            return componentsList.get(0);
        else
            return null;
    }

    public void removeLastStored() {
        if (!componentsList.isEmpty())
            componentsList.remove(0);
    }

    public int getStoredCount() {
        return componentsList.size();
    }

    /**
     * Compares each stored component with equals; a null argument throws NullPointerException.
     */
    public boolean containsStored(Component component) {
        int size = componentsList.size();
        for (int i = 0; i < size; i++) {
            if (component.equals(componentsList.get(i).getComponent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first stored CustomizableToolBarComponent whose default action name is the very
     * same ActionKey object, compared with ==, or null if none matches.
     */
    public CustomizableToolBarComponent getButton(ActionKey actionKey) {
        int size = componentsList.size();
        for (int i = 0; i < size; i++) {
            StoredComponent storedComponent = componentsList.get(i);
            if (storedComponent.getComponent() instanceof CustomizableToolBarComponent) {
                if (((CustomizableToolBarComponent) storedComponent.getComponent()).getDefaultActionName() == actionKey) {
                    return (CustomizableToolBarComponent) storedComponent.getComponent();
                }
            }
        }
        return null;
            
    }

    /**
     * Same search as getButton, reporting only whether a match exists.
     */
    public boolean containsAction(ActionKey actionKey) {
        int size = componentsList.size();
        for (int i = 0; i < size; i++) {
            StoredComponent storedComponent = componentsList.get(i);
            if (storedComponent.getComponent() instanceof CustomizableToolBarComponent) {
                if (((CustomizableToolBarComponent) storedComponent.getComponent()).getDefaultActionName() == actionKey) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the first stored CustomizableToolBarComponent whose default action name equals the
     * key and returns true, or returns false if none matches; this match uses equals, not ==.
     */
    public boolean removeButton(ActionKey actionKey) {
        int size = componentsList.size();
        for (int i = 0; i < size; i++) {
            StoredComponent storedComponent = componentsList.get(i);
            if (storedComponent.getComponent() instanceof CustomizableToolBarComponent) {
                if (((CustomizableToolBarComponent) storedComponent.getComponent()).getDefaultActionName().equals(actionKey))
                    return componentsList.remove(storedComponent);
            }
        }
        return false;
    }

   

}
