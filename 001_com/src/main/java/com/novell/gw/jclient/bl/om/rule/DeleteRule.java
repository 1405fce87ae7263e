/*
 * Holds the data of a delete-type rule, which carries only a match condition. That condition is a
 * field, a filter and a text, all kept in one Conditions object and reached through the overridden
 * accessors.
 */
package com.novell.gw.jclient.bl.om.rule;

import org.apache.log4j.Logger;

/**
 * This class <code>DeleteRule</code> 
 * implements data class for Rule with Delete type.
 */
public class DeleteRule extends Rule {

	private static Logger logger = Logger.getLogger(DeleteRule.class);
	
	/**
	 * setConditionText ignores null or empty text, so a blank value leaves the earlier text in
	 * place.
	 */
	private Conditions ruleCondition = new Conditions();

	/**
	 * Constructor
	 * 
	 * @param name rule name
	 */
	public DeleteRule(String name) {
		this.type = Rule.TYPE_DELETE;
		this.setName(name);
	}
	
	/**
	 * Constructor
	 */
	public DeleteRule(){
		// Used by Rule.createRule; the name stays null until setName is called.
		this.type = Rule.TYPE_DELETE;
	}
	
	/* getters & setters*/
    public Condition getConditionField() {
		return ruleCondition.getField();
	}
	public void setConditionField(Condition field) {
		ruleCondition.setField(field);
	}
	public Condition getCondition() {
		return ruleCondition.getCondition();
	}
	public void setCondition(Condition condition) {
		ruleCondition.setCondition(condition);
	}
	public String getConditionText() {
		return ruleCondition.getText();
	}
	public void setConditionText(String text) {
		ruleCondition.setText(text);		
	}
}
