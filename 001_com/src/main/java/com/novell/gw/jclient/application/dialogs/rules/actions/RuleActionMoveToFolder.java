/*
 * Opens the move-to-folder dialog for a rule action. It gets the user GUID from the action list,
 * opens the dialog over the owning JDialog with the event's action (or null to create one), and
 * disposes the dialog after setVisible returns.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class RuleActionMoveToFolder extends AbstractRuleAction {

  public RuleActionMoveToFolder(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_MOVE_TO_FOLDER, StringResources.MOVE_TO_FOLDER_D, rule);
  }

  /* (non-Javadoc)
   * @see com.syreren.Action#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    String userGuid = ControlsUtils.getUserGuid(actionList);
    JDialog owner = (JDialog) getActionList().getOwnerComponent();
    // The dialog takes the user GUID in addition to the owner, action list, action and rule.
    RuleActionDialog dlg = new MoveToFolderActionDialog(owner, getActionList(), getRuleAction(e), rule, userGuid);
    dlg.pack();
    dlg.setLocationRelativeTo(null);
    dlg.setVisible(true);
    dlg.dispose();
  }

}
