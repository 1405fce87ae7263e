/*
 * Builds and runs the editor for a reply rule: a name field, an optional condition section, and an
 * action section that sets whom to reply to and what subject and message to send. The base
 * dialog's constructor runs first: it stores the rule and creates tfName and the OK and Cancel
 * buttons. Then init lays out the panes and, when a rule was given, fills them from it. On OK the
 * base class calls writeData, which copies the widgets back into the rule and creates a new
 * ReplyRule when there was none.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.rule.ReplyRule;
import com.novell.gw.jclient.bl.om.rule.Rule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class ReplyRuleDialog extends RuleEntryDialog
{
  private static Logger logger = Logger.getLogger(ReplyRuleDialog.class);
  
  private RuleConditionPane ruleConditionPane;
  private RuleMessagePane pnlRuleMessage;
  private JRadioButton rbReplyToAll;
  private JRadioButton rbReplyToSender;
  
  
  /**
   * Runs after the base constructor, so tfName and the shared text field size already exist when
   * buildUI needs them. setData is skipped for a new rule because there is nothing to show yet.
   */
  private void init(Rule ruler)
  {
	setTitle(StringResources.CREATE_RULE_K_REPLY);  
	buildUI();
	if(ruler != null)
	{
		setData();
	}

  }
  
  public ReplyRuleDialog(GWDialog parentDialog) 
  {
    this(parentDialog, null);

  }
  
  public ReplyRuleDialog(GWDialog parentDialog, Rule rule) 
  {
    super(parentDialog, rule);
    init(rule);
  }
  
  public ReplyRuleDialog(ApplicationFrame frame, Rule rule) 
  {
    super(frame, rule);
    init(rule);
  }

  public ReplyRuleDialog(ApplicationFrame frame)
  {
    this(frame, null);
  }
  
  

protected void setData()
{
	tfName.setText(this.rule.getName());
	this.ruleConditionPane.setData(this.rule);
	this.pnlRuleMessage.setData(this.rule);
	// The reply target is stored as a string flag: "1" selects reply to all, and any other value
	// selects the sender only.
	if(this.rule.getReplyTo().equals("1"))
	{
		this.rbReplyToAll.setSelected(true);
	}
	else
	{
		this.rbReplyToSender.setSelected(true);
	}
}

protected void writeData()
{
   // A null rule means the dialog was opened to create one, and isRuleCreated then makes OkAction
   // call createRule instead of modifyRule. This must happen before super.writeData, which writes
   // the name into this.rule.
   if(this.rule == null)
   {
	   this.rule = new ReplyRule();
	   isRuleCreated = true;
   }
   super.writeData();
   this.ruleConditionPane.writeData(this.rule);
   this.pnlRuleMessage.writeData(this.rule);
   if(this.rbReplyToAll.isSelected())
   {
	 this.rule.setReplyTo("1");   
   }
   else
   {
	 this.rule.setReplyTo("0");   
   }
}

protected void buildUI()
{		
	this.rbReplyToAll = new JRadioButton(StringResources.REPLY_TO_ALL_SENDER_AND_RECIPIENTS);
	this.rbReplyToSender = new JRadioButton(StringResources.REPLY_TO_SENDER);
	ButtonGroup bg = new ButtonGroup();
	bg.add(this.rbReplyToAll);
	bg.add(this.rbReplyToSender);
	// The two buttons share one group, so selecting one clears the other. Sender is preselected so
	// that a new rule always has a reply target.
	rbReplyToSender.setSelected(true);
	this.ruleConditionPane = new RuleConditionPane();
	this.pnlRuleMessage = new RuleMessagePane();
    JPanel panel = new JPanel(); 
    panel.setLayout(new GridBagLayout());
    panel.setPreferredSize(new Dimension(540, 450));
    
    GridBagAdapter gba = new GridBagAdapter( panel );
    gba.setColumnCount( 1 );
    gba.setFill( GridBagConstraints.HORIZONTAL );
    gba.setAnchor( GridBagConstraints.SOUTHWEST );
    gba.setWidthX( 100 );
    JPanel nameDetailPane = new JPanel(new BorderLayout(0,5));
    nameDetailPane.add(this.tfName, BorderLayout.CENTER);
    nameDetailPane.setBorder(BorderFactory.createTitledBorder(StringResources.RULE_NAME_C));
    gba.addComponent(nameDetailPane);  
    gba.setAnchor( GridBagConstraints.LINE_START );
    gba.setWidthX(100);
    gba.addComponent(this.ruleConditionPane);  
    JPanel pnlAction = buildActionPane();
    pnlAction.setBorder(BorderFactory.createTitledBorder(StringResources.DEFINE_ACTION));
    gba.setWidthY(100);    
    gba.addComponent(pnlAction);
    this.panCenterPanel.add(panel);
}

private JPanel buildActionPane()
{
  JPanel actionPanel = new JPanel();
  actionPanel.setLayout(new GridBagLayout());
  GridBagAdapter gba = new GridBagAdapter(actionPanel);
  gba.setColumnCount(1);
  gba.setResizableColumn(0);
  JTextField lb = new JTextField(StringResources.DEFINE_THE_ACTION_YOU_WANT);  
  lb.setEditable(false);
  lb.setBorder(null);
  gba.addComponent(lb);
  gba.addComponent(this.rbReplyToAll);
  gba.addComponent(this.rbReplyToSender);
  gba.setWidthY(100);
  gba.addComponent(this.pnlRuleMessage);
    
  return actionPanel;
}

}
