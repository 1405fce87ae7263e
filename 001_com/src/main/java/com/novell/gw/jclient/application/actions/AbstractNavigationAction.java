/*
 * Keeps an action that steps through a list of items in sync with the current selection and the
 * main frame, so that subclasses can decide enablement in checkEnabled. Application events for
 * item selection, main-frame controller selection and window closing update the tracked item list,
 * the MVC model and the parent controller, and each of these updates ends in a call to
 * checkEnabled. The item list is held through a weak reference. One shared listener is moved from
 * the old list to the new one, so changes to the list's contents also trigger checkEnabled.
 * Subclasses call updateViewFrame to open the destination item and dispose the source item's
 * frame, and updateSelection to ask the main frame to select an item in its table.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.application.actions.componentrelated.ActionMessageTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.lang.ref.WeakReference;

import javax.swing.Icon;

import org.apache.log4j.Logger;

/**
 * This is the base class for actions that traverse a list of items.
 * The MVC model (given by the setMVCModel method) is the currently
 * selected item of the item list.
 *
 */
public abstract class AbstractNavigationAction extends AppAction implements ActionMessageTable {
    /**
     * Logger for class
     */
    private static Logger logger = Logger.getLogger(ActionPrevItem.class);

    /**
     * A single listener instance is reused for every list, so setItemList can remove exactly the
     * instance it added earlier.
     */
    private NavigationActionItemListener listener = new NavigationActionItemListener();

    private MVCController parentMainFrameController;
    /**
     * The weak reference does not keep the item list alive; once the list is collected,
     * getItemList returns null.
     */
    private WeakReference<IItemList> itemList;

    /*
     * Constructors
     */

    protected AbstractNavigationAction(ActionList actionList, ActionKey key, String name, Icon icon) {
        super(actionList, key, name, icon);
        // The action starts disabled and becomes enabled only after events lead to a checkEnabled
        // call.
        setEnabled(false);
    }

    protected void updateViewFrame(AbstractItem srcItem, AbstractItem destItem) {
        // Opens destItem using the tracked item list and the user id taken from the controller,
        // and only then disposes the frame bound to srcItem.
        MessageUtils.doOpenItem(getItemList(),
                destItem, false, ControlsUtils.getUserGuid(getController()));
        Application.disposeFrame(srcItem);
    }

    protected void updateSelection(AbstractItem srcItem) {
        // Looks up the main frame's controller at call time rather than using the tracked field.
        // No command is sent when the controller is null.
        MVCController parentMainFrameController = Application.getGWMainAppFrame().getController();
        if (parentMainFrameController != null) {
            parentMainFrameController.processCommand(
                    new Command(
                            Commands.SELECT_TABLEITEM,
                            srcItem));
        }

    }

    /**
     * registers the application event listeners
     * for the commands of this class
     */
    protected void registerListeners() {
        // All three listeners are registered at the controller's frame level.
        Level level = getController().getFrameLevel();
        this.addListenerDescriptor(
                new AppEventListenerDescriptor(
                        level,
                        Commands.GWITEM_SELECTED,
                        new GWITEM_SELECTED_Listener()));
        this.addListenerDescriptor(
                new AppEventListenerDescriptor(
                        level,
                        Commands.MAINFRAME_CONTROLLER_SELECTED,
                        new MAINFRAME_CONTROLLER_SELECTED_Listener()));
        this.addListenerDescriptor(
                new AppEventListenerDescriptor(
                        level,
                        Commands.WINDOW_CLOSED,
                        new WINDOW_CLOSED_Listener()));
    }

    /** Checks if an action should be enabled
     */
    public abstract void checkEnabled();

    /**
     * Every change of the parent controller reruns checkEnabled, including the change to null when
     * a window closes.
     */
    private void setParentMainFrameController(MVCController parentMainFrameController) {
        this.parentMainFrameController = parentMainFrameController;
        checkEnabled();
    }

    protected MVCController getParentMainFrameController() {
        return parentMainFrameController;
    }

    public IItemList getItemList() {
        // Returns null when no list has been set, when null was set, or when the referenced list
        // has been collected.
        return itemList == null ? null : itemList.get();
    }

    public void setItemList(IItemList list) {
        // Detaches the shared listener from the previous list first, so it listens to at most one
        // list at a time.
        IItemList olditemList = getItemList();
        if (olditemList != null) {
            olditemList.removeItemListListener(listener);
        }
        // A null list is still wrapped, so later calls to getItemList return null through the
        // reference.
        this.itemList = new WeakReference<IItemList>(list);
        if (list != null) {
            list.addItemListListener(listener);
        }
    }

	/*
     * Event listeners
	 */

    /**
     * Responds to the item selected event. Takes the selection info,
     * tracks its item list and selected item, and rechecks whether
     * the action is enabled.
     */
    private class GWITEM_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            Object obj = event.getData();
            if (obj != null) {
                ISelectedItemsInfo sii = (ISelectedItemsInfo) obj;
                // Selection info without an item list is ignored: the list, the model and the
                // enabled state all stay unchanged.
                if (sii.hasItemList()) {
                    setItemList(sii.getItemList());
                    if (sii.hasItems()) {
                        setMVCModel(sii.getItem());
                    } else {
                        // A list with no selected items clears the model, so checkEnabled sees no
                        // current item.
                        setMVCModel(null);
                    }
                    checkEnabled();
                }
            }
        }
    }

    private class MAINFRAME_CONTROLLER_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            setParentMainFrameController((MVCController) event.getData());
        }
    }

    /**
     * Every notification from the tracked list, including the empty-list notice, only reruns
     * checkEnabled.
     */
    private class NavigationActionItemListener implements IItemListListener {
        public void contentsChanged(ItemListEvent e) {
            checkEnabled();
        }

        public void moreResultsAvailable(ItemListEvent e) {
            checkEnabled();
        }

        public void queryResultsDone(ItemListEvent e) {
            checkEnabled();
        }

        public void notifyEmptyList(ItemListEvent e) {
            checkEnabled();
        }
    }

    private class WINDOW_CLOSED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            ApplicationFrame window = (ApplicationFrame) event.getData();
            // Only the window that hosts this action's list matters, and a window without a
            // controller is also ignored.
            if(getActionList().getMVCView() != window) return;
            if(window.getController() == null) return;
            Level level = window.getController().getLevel();
            // The item list is always dropped. The parent controller is cleared only when its
            // level equals the level of the closed window's controller.
            setItemList(null);
            if (getParentMainFrameController() != null
                    && getParentMainFrameController().getLevel().equals(level)) {
                setParentMainFrameController(null);
            }
        }
    }

}
