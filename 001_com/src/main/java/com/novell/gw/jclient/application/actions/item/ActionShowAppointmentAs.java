/*
 * Base for radio-style actions that set how an appointment is shown, where each subclass fixes one
 * AppointmentAcceptLevel. Running an action writes its level to the current AppointmentItem and
 * broadcasts APPOINTMENT_ACCEPT_LEVEL_CHANGED on the frame level. Every instance listens for that
 * broadcast and selects itself only if its own level matches, which keeps the radio group in step.
 * Store-mode events switch the enabled state, compose-item events swap in a model holding the new
 * item, and selection is mirrored onto every menu item the action has handed out.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.event.ActionEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * This is an abstract class for all "Show as" actions for appointments
 */
abstract public class ActionShowAppointmentAs extends AbstractGWItemAction {
    /**
     * The BUSY default is always replaced by the constructor argument, and the shown code never
     * changes it afterwards, so each instance stands for one show-as choice.
     */
    private AppointmentAcceptLevel acceptLevel = AppointmentAcceptLevel.BUSY;
    /**
     * Holds every menu item returned by getMenuItem so that selection changes reach all of them;
     * each call appends one entry and none are removed.
     */
    private List<JMenuItem> menuItems = new LinkedList<JMenuItem>();

    protected ActionShowAppointmentAs(ActionList actionList, ActionKey key, String text,
            AppointmentAcceptLevel acceptLevel) {
        super(actionList, key, text);
        this.acceptLevel = acceptLevel;
        setType(AppAction.ActionType.RADIO);
        // Syncs the radio state with an appointment already in the model; with no model it leaves
        // the selection as it is.
        setSelected();
        setEnabled(false);
    }

    public AppointmentAcceptLevel getAcceptLevel() {
        return acceptLevel;
    }

    @Override
    protected void performAction(ActionEvent actionevent) {
        // Choosing the level that is already selected does nothing, so the item is not rewritten
        // and no change event is sent.
        if (!isSelected()) {
            if (getItem() instanceof AppointmentItem) {
                AppointmentItem ai = (AppointmentItem) getItem();
                ai.setShowAsLevel(acceptLevel, true);
                // 1990: accept level changed
                getController().processCommand(new GlobalCommand(Commands.APPOINTMENT_ACCEPT_LEVEL_CHANGED, acceptLevel));
            }
        }
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
        for (JMenuItem mi : menuItems) {
            mi.setSelected(selected);
        }
    }

    private void setSelected() {
        // A missing model, an empty selection or an item that is not an appointment leaves the
        // selection unchanged rather than clearing it.
        if (getMVCModel() != null && hasItems() && getItem() instanceof AppointmentItem) {
            AppointmentItem ai = (AppointmentItem) getItem();
            setSelected(ai.getShowAsLevel().equals(acceptLevel));
        }
    }

    @Override
    public JMenuItem getMenuItem() {
        JMenuItem item = super.getMenuItem();
        menuItems.add(item);
        return item;
    }

    protected void registerListeners() {
        super.registerListeners();
        Level fl = getController().getFrameLevel();
        // event ids: 800 store mode changed, 1990 accept level changed, 2020 compose item selected
        addListenerDescriptor(new AppEventListenerDescriptor(fl, Commands.STORE_MODE_CHANGED,
                new STORE_MODE_CHANGED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(fl, Commands.APPOINTMENT_ACCEPT_LEVEL_CHANGED,
                new ACCEPT_LEVEL_CHANGED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(fl, Commands.COMPOSE_ITEM_SELECTED,
                new COMPOSE_ITEM_SELECTED_Listener()));
    }

    protected boolean checkEnableOnSelect() {
        // Resyncs the radio state on each selection check, so moving between appointments moves
        // the check to the new item's level.
        setSelected();

        // the action is enabled only if one AppointmentItem is being previewed
        return hasItems() && getItem() instanceof AppointmentItem;
    }

    /***********************************************************************************
     *  EVENT LISTENERS
     **********************************************************************************/

    private class STORE_MODE_CHANGED_Listener extends AppEventListener {
        /**
         * @{inheritDoc}
         */
        @Override
        public void handle(AppEvent appEvent) {
            StorageMode mode = (StorageMode) appEvent.getData();
            // Enables the action whenever the store is in normal mode, whatever the current item
            // is; the item rule lives in checkEnableOnSelect.
            setEnabled(mode.isNormal());
        }
    }

    private class ACCEPT_LEVEL_CHANGED_Listener extends AppEventListener {
        /**
         * @{inheritDoc}
         */
        @Override
        public void handle(AppEvent appEvent) {
            // Every show-as action gets the same broadcast and only those whose level equals the
            // event data select themselves. For example, a TENTATIVE change deselects BUSY, FREE
            // and OUT_OF_OFFICE.
            setSelected(acceptLevel.equals(appEvent.getData()));
        }
    }

    private class COMPOSE_ITEM_SELECTED_Listener extends AppEventListener {
        /**
         * @{inheritDoc}
         */
        @Override
        public void handle(AppEvent appEvent) {
            // Replaces the model with one holding the compose item, so later selection checks work
            // on that item.
            setMVCModel(new SelectedItemsInfoImpl(null, (AbstractItem) appEvent.getData()));
        }
    }
}
