/*
 * Base class for the pop-up edit actions. registerListeners subscribes to CE_ITEM_SELECTED on the
 * controller's level. The listener stores each event's data as the action's MVC model and enables
 * the action only when that data is non-null. Subclasses override performAction and read that
 * stored model when the user fires them.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.awt.event.ActionEvent;

abstract class AbstractCEAction extends AppAction {

    protected AbstractCEAction(ActionList theAppActionList, ActionKey theActionKey, String theName) {
        super(theAppActionList, theActionKey, theName);
    }

    /**
     * This body is empty, so an action that does not override it does nothing when fired.
     */
    @Override
    protected void performAction(ActionEvent e) {

    }

    @Override
    protected void registerListeners() {
        Level level = getController().getLevel();
        // 440: item selected event
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.CE_ITEM_SELECTED,
            new CE_ITEM_SELECTED_Listener()));
    }

    private class CE_ITEM_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent theEvent) {
            Object data = theEvent.getData();
            // A null payload disables the action, but the model is still replaced below, so
            // performAction later sees null.
            if (data == null)
                AbstractCEAction.this.setEnabled(false);
            else
                AbstractCEAction.this.setEnabled(true);
            // The super qualifier makes the AppAction implementation of setMVCModel run even if a
            // subclass overrides it.
            AbstractCEAction.super.setMVCModel(data);
        }
    }

}
