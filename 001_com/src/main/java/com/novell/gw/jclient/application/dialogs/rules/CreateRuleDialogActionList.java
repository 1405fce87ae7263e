/*
 * Holds the rule-editing actions of the create-rule dialog and routes two application events back
 * to the dialog view. A created-action event hands its payload to the view to add, while an
 * edited-action event only repaints the view. initRuleActions must be given the rule being edited,
 * since each action is built with this list and that rule.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionAccept;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionArchive;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionCategory;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionDecline;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionDelegate;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionEmptyItem;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionForward;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionLinkToFolder;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionMarkAsPrivate;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionMarkAsRead;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionMarkAsUnread;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionMoveToFolder;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionReply;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionSendMail;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionStopRule;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import org.apache.log4j.Logger;

class CreateRuleDialogActionList extends ActionList<CreateRuleDialog>
{
    private static Logger logger = Logger.getLogger(CreateRuleDialogActionList.class);

    public CreateRuleDialogActionList(CreateRuleDialog mvcView, MVCController controller)
    {
        super(mvcView, controller);
    }

    protected void initListeners()   
    {
        // Each descriptor binds a command id and its listener to the level returned by
        // getFrameLevel.
        Level frameLevel = getFrameLevel();
        // 970: rule action created, 990: rule action edited
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,Commands.RULE_ACTION_CREATED,new RULE_ACTION_CREATED_listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,Commands.RULE_ACTION_EDITED,new RULE_ACTION_EDITED_listener()));
    }

    void initRuleActions(Rule rule)
    {
        // Fifteen actions are added, each constructed with this list and the same rule instance
        // passed in here.
        logger.debug("rule: " + rule);
        addAction(new RuleActionSendMail(this,rule));
        addAction(new RuleActionForward(this,rule));
        addAction(new RuleActionDelegate(this,rule));
        addAction(new RuleActionReply(this,rule));
        addAction(new RuleActionAccept(this,rule));
        addAction(new RuleActionCategory(this,rule));
        addAction(new RuleActionDecline(this,rule));
        addAction(new RuleActionEmptyItem(this,rule));
        addAction(new RuleActionMoveToFolder(this,rule));
        addAction(new RuleActionLinkToFolder(this,rule));
        addAction(new RuleActionMarkAsPrivate(this,rule));
        addAction(new RuleActionMarkAsRead(this,rule));
        addAction(new RuleActionMarkAsUnread(this,rule));
        addAction(new RuleActionStopRule(this,rule));
        addAction(new RuleActionArchive(this,rule));
    }

    private class RULE_ACTION_CREATED_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The event data is cast to RuleAction; a payload of any other type raises
            // ClassCastException before the view is touched.
            getMVCView().addRuleAction((RuleAction)event.getData());
        }
    }

    private class RULE_ACTION_EDITED_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The event payload is ignored; only the view is redrawn.
            getMVCView().repaint();
        }
    }
}
