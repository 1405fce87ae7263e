/*
 * Holds the data of a move-to-folder rule: a match condition, kept in a Conditions object, and the
 * identifier of the target folder.
 */
package com.novell.gw.jclient.bl.om.rule;

import org.apache.log4j.Logger;

/**
 * This class <code>MoveToFolderRule</code> 
 * implements data class for Rule with Move to Folder type.
 */
public class MoveToFolderRule extends Rule {

	private static Logger logger = Logger.getLogger(MoveToFolderRule.class); 
	
	private Conditions ruleCondition = new Conditions();
	/**
	 * Null until setFolderId is called; only this subclass stores it, since the base Rule setter
	 * does nothing.
	 */
	private String folderId;
	
	/**
	 * Constructor
	 * 
	 * @param name rule name
	 */
	public MoveToFolderRule(String name) {
		this.type = Rule.TYPE_MOVE_TO_FOLDER;
		this.setName(name);
	}
	
	/**
	 * Constructor
	 */
	public MoveToFolderRule(){
		this.type = Rule.TYPE_MOVE_TO_FOLDER;
	}
	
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
		// Conditions ignores null or empty text, leaving any earlier text in place.
		ruleCondition.setText(text);	
	}
	public String getFolderId() {
		return folderId;
	}
	public void setFolderId(String drn) {
		this.folderId = drn;
	}	
}
