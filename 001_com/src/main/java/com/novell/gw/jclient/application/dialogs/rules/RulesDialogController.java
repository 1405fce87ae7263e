/*
 * Connects the rules dialog to application events by registering three listeners at the frame
 * level. A rule selection change passes the event data to the dialog's setMVCModel, which updates
 * the button states; that data must be a Rule or the call throws. An empty rule table disables the
 * rule buttons, and a finished server rule sync reloads the table.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;

/* package */class RulesDialogController extends
        ApplicationDialogController<RulesDialog> {
    public RulesDialogController(RulesDialog dialog, MVCController controller) {
        super(dialog, controller);
    }

    @Override
    protected void initListeners() {
        // rule selection changed
        Level level = getFrameLevel();
        RULE_SELECTION_CHANGED_listener ruleSelectionChanged = new RULE_SELECTION_CHANGED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.RULE_SELECTION_CHANGED,
                ruleSelectionChanged));

        // table rule is empty
        RULE_TABLE_EMPTY_listener ruleTableEmpty = new RULE_TABLE_EMPTY_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.RULE_TABLE_EMPTY,
                ruleTableEmpty));

        // finished getting all server rules during sync
        RULE_SYNC_FINISHED_listener syncFinished = new RULE_SYNC_FINISHED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.RULE_SYNC_FINISHED,
                syncFinished));
    }

    private class RULE_SELECTION_CHANGED_listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            // Event data that is not a Rule makes setMVCModel throw IllegalArgumentException.
            getMVCView().setMVCModel(event.getData());
        }
    }

    private class RULE_TABLE_EMPTY_listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            getMVCView().setButtonsDisable();
        }
    }

    private class RULE_SYNC_FINISHED_listener extends AppEventListener {
        @Override
        public void handle(AppEvent event) {
            getMVCView().refreshTable();
        }
    }
}
