/*
 * Holds the data of a vacation rule: only the auto-reply subject and body, kept in a RuleMessage
 * object, and the "Re:" subject prefix. It has no condition, so the inherited condition setters do
 * nothing and the condition getters return null.
 */
package com.novell.gw.jclient.bl.om.rule;

import org.apache.log4j.Logger;

/**
 * This class <code>VacationRule</code> 
 * implements data class for Rule with Vacation type.
 */
public class VacationRule extends Rule {

	private static Logger logger = Logger.getLogger(VacationRule.class);
	
	/**
	 * Same "Re:" prefix as ReplyRule, with no setter.
	 */
	private String subjectPrefix = Rule.SUBJECT_PREFIX_REPLY;
 
	private RuleMessage ruleMessage = new RuleMessage();
	
	/**
	 * Constructor
	 * 
	 * @param name rule name
	 */
	public VacationRule(String name) {
		this.type = Rule.TYPE_VACATION;
		this.setName(name);
	}
	
	/**
	 * Constructor
	 */
	public VacationRule(){
		this.type = Rule.TYPE_VACATION;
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
	public String getSubjectPrefix() {
		return subjectPrefix;
	}	
}
