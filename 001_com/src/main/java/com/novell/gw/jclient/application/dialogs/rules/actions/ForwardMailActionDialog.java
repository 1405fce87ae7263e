/*
 * Edits a rule action that forwards items. readRuleAction copies an existing forward action's
 * recipient list, from, subject, message and file text into the fields inherited from
 * AbstractMailActionDialog. writeRuleAction goes the other way: it turns the chosen recipients
 * into a new distribution list, then creates the action or updates the one passed in.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.syreren.mvc.MVCController;

import java.awt.Toolkit;
import java.util.List;
import javax.swing.JDialog;

class ForwardMailActionDialog extends AbstractMailActionDialog{

  public ForwardMailActionDialog(final JDialog theDialog, final MVCController controller, 
                                 final RuleAction theRuleAction, 
                                 final Rule theRule, String userGuid){
    super(theDialog, controller, theRuleAction, theRule, userGuid);
    setTitle(StringResources.FORWARD);
  }

  
  @Override
  protected boolean writeRuleAction(){
    boolean bRet = true;
    List<IRecipient> result = getRecipients();
    // With no recipients nothing is written: the toolkit beeps and false is returned, so any
    // existing action keeps its old list and fields.
    if (result.size() > 0){
      DistributionList distributionList = new DistributionList();
      int n = result.size();
      for (int i = 0; i < n; i++){
        distributionList.addRecipient(result.get(i).getNativeRecipient());
      }
      // An existing action is updated in place and gets a fresh list; a new action is built on the
      // rule with this list.
      if(ruleAction == null){
        ruleAction = new com.novell.gw.rules.RuleActionForward(rule, distributionList);
      }else{
        ((com.novell.gw.rules.RuleActionForward)ruleAction).setDistributionList(distributionList);
      }
      com.novell.gw.rules.RuleActionForward ruleActionForward = (com.novell.gw.rules.RuleActionForward)ruleAction;
      ruleActionForward.setFrom(tfFrom.getText());
      ruleActionForward.setMessage(taMessage.getText());
      ruleActionForward.setSubject(tfSubject.getText());
      // The action's current attachments go to the inherited getAttachments, and its result
      // replaces them.
      ruleActionForward.setAttachments(getAttachments(ruleActionForward.getAttachments()));
    }else{
      Toolkit.getDefaultToolkit().beep();
      bRet = false;
    }
    return bRet;    
  }
  
  @Override
  protected void readRuleAction(){
    // The cast needs ruleAction to be a non-null forward action before this runs.
    com.novell.gw.rules.RuleActionForward actionForward = (com.novell.gw.rules.RuleActionForward)ruleAction;
    setRecipients(actionForward.getDistributionList());
    tfFrom.setText(actionForward.getFrom());
    tfSubject.setText(actionForward.getSubject());
    taMessage.setText(actionForward.getMessage());
    tfFiles.setText(actionForward.getAttachments());   
  }

  
}
