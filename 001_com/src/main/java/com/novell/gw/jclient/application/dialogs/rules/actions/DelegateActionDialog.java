package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.addressbook.DLSelectorDialog;
import com.novell.gw.jclient.application.controls.contactsearch.ContactSearchComboField;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.syreren.mvc.MVCController;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JDialog;

/**
 * A window for entering values for action Delegation.
 * 
 */
class DelegateActionDialog extends RuleActionDialog {
  
  /**
   * Opens the address selector; what the user picks replaces the To: recipients. buildUI places it
   * in the button column below OK and Cancel.
   */
  private JButton btnAddressBook = new JMnemonicButton(new ViewAddressSelectorAction());

  /**
   * Text field where "To:" addresses are entered.
   */
  private ContactSearchComboField stfTO;
  
  /**
   * Comments to the sender.
   */
  private JTextArea taCommentsToSender = new GWTextArea();

  /**
   * Comment to the recipient.
   */
  private JTextArea taCommentsToRecipient = new GWTextArea();
  
  /**
   * Creates a window for the delegation recipients and comments.
   * @param theRule - the Rule to be modified/created
   * @param theRuleAction - the Action to be modified. Use <code>null</code> for 
   * creating of the new Action.
   * @param theDialog - the parent dialog 
   */  
  public DelegateActionDialog(final JDialog theDialog, final MVCController controller, final RuleAction theRuleAction, 
                              final Rule theRule){
    super(theDialog, controller, theRuleAction, theRule);
    setTitle(StringResources.DELEGATE);
    // Built after super() because it needs getController(), which the RuleActionDialog constructor
    // sets, and before buildUI(), which adds it to the layout.
    stfTO = new ContactSearchComboField(getController(), RecipientCopyType.getTo());    
    buildUI();
    // Removes every listener already on OK, including the one RuleActionDialog adds. That listener
    // sends commands without checking the result of writeRuleAction. Without this loop, OK would
    // send a command even with no recipients, and would send twice on success.
    ActionListener[] actionListeners = getBtnOk().getActionListeners();
    int nLen = actionListeners.length; 
    for (int i = 0; i < nLen; i++) {
      getBtnOk().removeActionListener(actionListeners[i]);
    }
    
    // The dialog closes only when the write succeeds; with no recipients it beeps and stays open.
    getBtnOk().setAction(new AbstractAction(){
      public void actionPerformed(ActionEvent e) {
        if (writeRuleAction()) {
          sendCommands();
          dispose();
        }
      }
    });
    // setAction takes the button text from the action, and this action has no name, so the label
    // must be set again afterwards.
    getBtnOk().setText(StringResources.OK);    
  }
  
  
  /**
   * Writes the recipients and comments into the delegate rule action. If fails
   * prevents further processing.
   * @return <code>false</code> if action cannot be created from the data in 
   *  the dialog, <code>true</code> otherwise.
   */  
  @Override
  protected boolean writeRuleAction() {
    // At least one To: recipient is required. With none, it beeps and returns false so the dialog
    // stays open. Recipients are converted to their native form in list order.
    boolean bRet = true;
    List<IRecipient> result = new ArrayList<IRecipient>();
    DistributionList distributionList = new DistributionList();
    result.addAll(stfTO.getRecipients());
    if (result.size() > 0) {
      int n = result.size();
      for (int i = 0; i < n; i++){
        distributionList.addRecipient(result.get(i).getNativeRecipient());
      }
      // A new delegate action is created only when none was passed in; an existing one has its
      // list replaced by the one built here. The comments below are written in both cases.
      if(ruleAction == null) {
        ruleAction = new com.novell.gw.rules.RuleActionDelegate(rule, distributionList);
      }else{
        ((com.novell.gw.rules.RuleActionDelegate)ruleAction).setDistributionList(distributionList);
      }
      ((com.novell.gw.rules.RuleActionDelegate)ruleAction).setCommentToRecipient(taCommentsToRecipient.getText());
      ((com.novell.gw.rules.RuleActionDelegate)ruleAction).setCommentToSender(taCommentsToSender.getText());
    }else{
      Toolkit.getDefaultToolkit().beep();
      bRet = false;
    }
    return bRet;
  }

  /**
   * Reads the delegate rule action into the distribution list and into comments fields. 
   */  
  @Override
  protected void readRuleAction() {
    // Called only from componentShown when ruleAction is non-null, so the cast expects the action
    // being edited to be a delegate action.
    com.novell.gw.rules.RuleActionDelegate actionSend = (com.novell.gw.rules.RuleActionDelegate)ruleAction;
    DistributionList distributionList = actionSend.getDistributionList();
    // The capacity equals the list size. Recipients are copied by index, keeping their order in
    // the To: field.
    List recipients = new ArrayList(distributionList.getSize());
    int nSize = distributionList.getSize();
    for(int i = 0; i < nSize; i++){
      recipients.add(APIAbWrapperManager.getRecipient(distributionList.getRecipient(i)));
    } 
    stfTO.setRecipients(recipients);
    taCommentsToRecipient.setText(actionSend.getCommentToRecipient());
    taCommentsToSender.setText(actionSend.getCommentToSender());  
  }
  
  /**
   * Lays out the dialog's components.
   */  
  private void buildUI() {
    // Drops whatever the superclass put in the content pane, then rebuilds it: buttons on the
    // trailing edge, the form in the centre.
    JPanel pnlContent = (JPanel)getContentPane();
    pnlContent.removeAll();
    pnlContent.setLayout(new BorderLayout(10, 10));
    // construct buttons panel
    JPanel pnlButtons = new OrientablePanel(new BorderLayout());
    // One column, any number of rows, 10 px vertical gap, so OK, Cancel and Address stack with
    // equal widths.
    JPanel pnlTemp = new OrientablePanel(new GridLayout(0, 1, 0, 10));
    pnlTemp.add(getBtnOk());
    pnlTemp.add(getBtnCancel());
    pnlTemp.add(btnAddressBook);
    pnlTemp.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    pnlButtons.add(pnlTemp, BorderLayout.NORTH);
    pnlContent.add(pnlButtons, BorderLayout.LINE_END);
  
    // Row 0 holds the label and the To: field, and only the field widens. Rows 1 to 4 span both
    // columns. The two text areas in rows 2 and 4 both have weighty 1.0, so they share extra
    // height equally.
    JPanel pnlCenter = new OrientablePanel(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.insets.top = 5;
    constraints.insets.right = 5;
    constraints.anchor = GridBagConstraints.LINE_START;
    pnlCenter.add(new JMnemonicLabel(StringResources.TO_C, stfTO), constraints);
    constraints.gridx = 1;
    constraints.gridy = 0;
    constraints.weightx = 1.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    pnlCenter.add(stfTO, constraints);
    
    constraints.gridx = 0;
    constraints.gridy = 1;
    constraints.weightx = 0;
    constraints.gridwidth = 2;
    pnlCenter.add(new JMnemonicLabel(StringResources.COMMENTS_TO_SENDER_C, taCommentsToSender), constraints);
    constraints.gridy = 2;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    // The smaller top inset keeps the text area close to its label. It goes back to 5 before the
    // next label.
    constraints.insets.top = 3;
    pnlCenter.add(new OrientableScrollPane(taCommentsToSender), constraints);

    
    constraints.insets.top = 5;
    constraints.gridy = 3;
    constraints.weightx = 0;
    constraints.weighty = 0;
    constraints.fill = GridBagConstraints.NONE;
    pnlCenter.add(new JMnemonicLabel(StringResources.COMMENTS_TO_RECIPIENT_C, taCommentsToRecipient), constraints);   

    constraints.gridy = 4;
    constraints.weightx = 1.0;
    constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets.top = 3;
    pnlCenter.add(new OrientableScrollPane(taCommentsToRecipient), constraints);
    
    constraints.insets.top = 5;
    
    pnlContent.add(pnlCenter, BorderLayout.CENTER);      
    pnlContent.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // The preferred size includes the 10 px empty border set just above.
    pnlContent.setPreferredSize(new Dimension(410, 300));
  }

  /**
   * An action to run the Address selector and fill the TO: field with the result.
   */
  private class ViewAddressSelectorAction extends AbstractAction{
    public ViewAddressSelectorAction(){
      super(StringResources.ADDRESS_C);
    }
    
    /**
     * The selector starts from the current recipients. The field is replaced only when the
     * selector reports success, so cancelling leaves it unchanged.
     */
    public void actionPerformed(ActionEvent e){
      DLSelectorDialog dialog = new DLSelectorDialog(DelegateActionDialog.this, 
        stfTO.getRecipients(), 
        getController());
      dialog.setVisible(true);
      if(dialog.isOkActionProcessed()){
        stfTO.setRecipients(dialog.getToRecipients());
      }
        
    }  
  }
  
}
