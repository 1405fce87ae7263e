/*
 * Holds the data of a reply-type rule: a match condition, the subject and body of the reply, whom
 * to reply to, and the fixed "Re:" subject prefix. Condition and message accessors delegate to
 * Conditions and RuleMessage objects.
 */
package com.novell.gw.jclient.bl.om.rule;

import org.apache.log4j.Logger;

/**
 * This class <code>ReplyRule</code> 
 * implements data class for Rule with Reply type.
 */
public class ReplyRule extends Rule {
	
	private static Logger logger = Logger.getLogger(ReplyRule.class);
	
	private String subjectPrefix = Rule.SUBJECT_PREFIX_REPLY;
	private RuleMessage ruleMessage = new RuleMessage();
	/**
	 * Meant to hold REPLY_TO_ALL or REPLY_TO_SENDER; setReplyTo stores any string unchecked, and
	 * the value is null until set.
	 */
	private String replyTo;	
	private Conditions ruleCondition = new Conditions();
	/**
	 * String values for replyTo; getReplyTo returns whatever string was stored, so compare it with
	 * equals.
	 */
	public static final String REPLY_TO_ALL = "1";
	public static final String REPLY_TO_SENDER = "0";
	
	/**
	 * Constructor
	 * 
	 * @param name rule name
	 */
	public ReplyRule(String name) {
		this.type = Rule.TYPE_REPLY;
		this.setName(name);
	}
	
	/**
	 * Constructor
	 */
	public ReplyRule(){
		this.type = Rule.TYPE_REPLY;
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
		ruleCondition.setText(text);	
	}
	
	public String getItemSubject() {
		return ruleMessage.getSubject();
	}
	public void setItemSubject(String subject) {
		ruleMessage.setSubject(subject);
	}
	public String getItemMessage() {
		return ruleMessage.getMessage();
	}
	public void setItemMessage(String message) {
		ruleMessage.setMessage(message);	
	}
	
    public String getReplyTo() {
		return replyTo;
	}
	public void setReplyTo(String replyTo) {
		this.replyTo = replyTo;
	}
	
	/**
	 * Always "Re:", the same prefix VacationRule uses.
	 */
	public String getSubjectPrefix() {
		return subjectPrefix;
	}
}
