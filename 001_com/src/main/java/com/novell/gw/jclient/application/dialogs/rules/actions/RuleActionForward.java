/*
 * Opens the forward-mail dialog for a rule action. It looks up the current user's GUID from the
 * action list, opens the dialog over the owning JDialog with the action from the event (null means
 * create), and disposes the dialog after setVisible returns.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class RuleActionForward extends AbstractRuleAction {

  /**
   * Instantiates a new rule action forward.
   * 
   * @param actionList
   *          the action list
   * @param rule
   *          the rule
   */
  public RuleActionForward(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_FORWARD, StringResources.FORWARD_D, rule);
  }

  /* (non-Javadoc)
   * @see com.syreren.Action#actionPerformed(java.awt.event.ActionEvent)
   */
  public final void actionPerformed(ActionEvent e) {
    // The user GUID is fetched on each invocation and passed into the mail dialog's constructor.
    String userGuid = ControlsUtils.getUserGuid(actionList);
    JDialog owner = (JDialog) getActionList().getOwnerComponent();
    // The action from the event decides between create and edit mode in the dialog, which also
    // sends the matching command on OK.
    AbstractMailActionDialog forwardMailDialog = new ForwardMailActionDialog(owner, getActionList(),
        getRuleAction(e), rule, userGuid);
    forwardMailDialog.pack();
    forwardMailDialog.setLocationRelativeTo(null);
    forwardMailDialog.setVisible(true);
    forwardMailDialog.dispose();
  }
}
