package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionDelete;
import com.syreren.mvc.MVCController;
import javax.swing.JDialog;

/**
 * Dialog  which represents an Decline (delete) action for an Appointment.
 *
 */
class DeclineActionDialog extends AbstractAcceptActionDialog
{
   public DeclineActionDialog(final JDialog theDialog, final MVCController controller, final RuleAction thRuleAction, final Rule theRule)
   {
      super(theDialog, controller, thRuleAction, theRule);

      // A decline stores no accept level, only a comment, so Free is shown and every level button
      // is disabled.
      setTitle(StringResources.DECLINE_WITH_OPTIONS);

      // select the Free button
      rbFree.setSelected(true);

      // all accept level buttons are disabled
      rbBusy.setEnabled(false);
      rbFree.setEnabled(false);
      rbOutOfOffice.setEnabled(false);
      rbTentative.setEnabled(false);
   }


   /**
    * {@inheritDoc}
    */
   protected boolean writeRuleAction()
   {
      if (ruleAction == null)
         ruleAction = new RuleActionDelete(rule);

      ((RuleActionDelete)ruleAction).setComment(taComments.getText());
      return true;
   }

   /**
    * {@inheritDoc}
    */
   protected void readRuleAction()
   {
      // Assumes an existing RuleActionDelete; a null action fails here.
      RuleActionDelete actionDelete = (RuleActionDelete)ruleAction;
      taComments.setText(actionDelete.getComment());
   }
}
