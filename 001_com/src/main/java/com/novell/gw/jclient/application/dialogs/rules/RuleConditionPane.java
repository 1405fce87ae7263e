/*
 * Edits an optional filter for a rule. One combo picks which message field to test, a second picks
 * the comparison, and a text field holds the value to compare against. setData loads all three
 * from a rule and writeData stores them back, so a dialog calls setData when it opens an existing
 * rule and writeData when the user confirms.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.rule.Rule;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

class RuleConditionPane extends JPanel
{
  private static Logger logger = Logger.getLogger(RuleConditionPane.class);
  
  private JComboBox cmbField;
  private JComboBox cmbCondition;
  private JTextField tfText;
  
  public RuleConditionPane()
  {
	  buildUI();
  }
  
  /**
   * setSelectedItem on a non-editable combo leaves the selection unchanged when the value is not
   * one of the listed entries, so an unlisted condition keeps the previous choice.
   */
  public void setConditionField(Rule.Condition conditionField)
  {
	  this.cmbField.setSelectedItem(conditionField);
  }
  
  public void setCondition(Rule.Condition condition)
  {
	  this.cmbCondition.setSelectedItem(condition);
  }
  
  /**
   * The cast holds because buildUI fills both combos only with Rule.Condition values.
   */
  public Rule.Condition getConditionField()
  {
	  return (Rule.Condition)this.cmbField.getSelectedItem();
  }
  public Rule.Condition getCondition()
  {
	  return (Rule.Condition)this.cmbCondition.getSelectedItem();
  }
  public void setConditionText(String conditionText)
  {
	  this.tfText.setText(conditionText);
  }
  
  public String getConditionText()
  {
	  return tfText.getText();
  }
  
  

public void setData(Rule rule)
{
	this.setConditionField(rule.getConditionField());
	this.setCondition(rule.getCondition());
	this.setConditionText(rule.getConditionText());
}

public void writeData(Rule rule)
{
	rule.setCondition(this.getCondition());
	rule.setConditionField(this.getConditionField());
	rule.setConditionText(this.getConditionText());
}

private void buildUI()
{
    this.setLayout(new GridBagLayout());
  
    // NONE heads both lists, so a new pane starts with no field and no comparison chosen.
    Object objectCondition[] = { Rule.Condition.NONE, Rule.Condition.FROM, Rule.Condition.MESSAGE, Rule.Condition.SUBJECT, Rule.Condition.TO };
    Object objectDoesnt[] = { Rule.Condition.NONE, Rule.Condition.CONTAINS, Rule.Condition.DOES_NOT_CONTAIN, Rule.Condition.BEGINS_WITH, Rule.Condition.MATCHES };
    
    this.cmbField = new JComboBox(objectCondition);
    this.cmbCondition = new JComboBox(objectDoesnt);
    this.tfText = new JTextField();
    // Both combos keep their own preferred width but take the text field's preferred height, so
    // all three controls line up at one height.
    this.cmbCondition.setPreferredSize(new Dimension((int)this.cmbCondition.getPreferredSize().getWidth(),(int)this.tfText.getPreferredSize().getHeight()));
    this.cmbField.setPreferredSize(new Dimension((int)this.cmbField.getPreferredSize().getWidth(),(int)this.tfText.getPreferredSize().getHeight()));
    
    GridBagAdapter gba = new GridBagAdapter( this );
    gba.setColumnCount( 2 );
    gba.setGridWidth(2);    
	// A read-only text field with its border removed serves as an explanatory label across both
	// columns.
	JTextField lb = new JTextField(StringResources.IF_A_CONDITION_IS_NOT_DEFINED);
    lb.setEditable(false);
    lb.setBorder(null);
    gba.addComponent(lb);
    gba.setAnchor(GridBagConstraints.LINE_START);
    gba.addComponent( this.cmbField );
    gba.setAnchor(GridBagConstraints.LINE_START);
    gba.addComponent( this.cmbCondition );
    gba.setWidthX(100);
    gba.setAnchor(GridBagConstraints.LINE_START);
    gba.setGridWidth(2);
    gba.addComponent(this.tfText );
    this.setBorder(BorderFactory.createTitledBorder(StringResources.DEFINE_OPTIONAL_CONDITIONS));
}

}
