/*
 * Creates or edits a reply rule action in two steps. A ReplyDialog first asks whether the original
 * message is included, with reply-all disabled. If that dialog completes, a ReplyMailActionDialog
 * collects the reply's content. If OK was pressed there, the include-message choice is stored on
 * the resulting action.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.item.ReplyDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class RuleActionReply extends AbstractRuleAction {

  public RuleActionReply(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_REPLY, StringResources.REPLY_D, rule);
  }

  public void actionPerformed(ActionEvent e) {
    JDialog owner = (JDialog) getActionList().getOwnerComponent();
    ReplyDialog replyDialog = new ReplyDialog(owner);
    // A null result passes the cast and means a new reply is being created.
    com.novell.gw.rules.RuleActionReply action = (com.novell.gw.rules.RuleActionReply) getRuleAction(e);
    if (action != null) {
      boolean includeMessage = action.getReplyIncludeMessage();
      // The checkbox starts from the existing action's setting, or unchecked when creating.
      replyDialog.setIncludeMessage(includeMessage);
    } else {
      replyDialog.setIncludeMessage(false);
    }

    replyDialog.disableReplyAll();
    replyDialog.showMe();

    // If the first dialog is cancelled, nothing else opens and the rule is unchanged.
    if (replyDialog.isActionCompleteSuccessfully()) {
      boolean includeMessage = replyDialog.isMessageIncluded();

      String userGuid = ControlsUtils.getUserGuid(actionList);
      AbstractMailActionDialog replyMailDialog = new ReplyMailActionDialog(owner, getActionList(),
          getRuleAction(e), rule, userGuid);
      replyMailDialog.setTitle(StringResources.REPLY);
      replyMailDialog.pack();
      replyMailDialog.setLocationRelativeTo(null);
      replyMailDialog.setVisible(true);
      // The flag is set after the mail dialog's OK handling has already sent its command. It is
      // written onto the object returned by getRuleAction, which writeRuleAction created or
      // updated.
      if (replyMailDialog.isOkActionProcessed()) {
        com.novell.gw.rules.RuleActionReply newAction =
            (com.novell.gw.rules.RuleActionReply) replyMailDialog.getRuleAction();
        newAction.setReplyIncludeMessage(includeMessage);
      }
      replyMailDialog.dispose();
    }
  }
}
