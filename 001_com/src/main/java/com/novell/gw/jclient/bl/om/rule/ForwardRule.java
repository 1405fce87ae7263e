/*
 * Holds the data of a forward-type rule: a match condition, the subject and body to send, To, Cc
 * and Bc recipient lists, and the fixed "Fwd:" subject prefix. Condition and message accessors
 * delegate to Conditions and RuleMessage objects. The recipient setters replace a list, while the
 * add methods append to it. The getters join a list back into one comma-separated string.
 */
package com.novell.gw.jclient.bl.om.rule;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.log4j.Logger;

/**
 * This class <code>ForwardRule</code> 
 * implements data class for Rule with Forward type.
 */
public class ForwardRule extends Rule {

	private static Logger logger = Logger.getLogger(ForwardRule.class);
	
	/**
	 * Fixed at "Fwd:"; no setter exists, so every instance reports the same prefix.
	 */
	private String subjectPrefix = Rule.SUBJECT_PREFIX_FORWARD;
	private RuleMessage ruleMessage = new RuleMessage();
	private Recipients toItems = new Recipients();
	private Recipients ccItems = new Recipients();
	private Recipients bcItems = new Recipients();
	private Conditions ruleCondition = new Conditions();

	/**
	 * Constructor
	 * 
	 * @param name rule name
	 */
	public ForwardRule(String name) {
		this.type = Rule.TYPE_FORWARD;
		this.setName(name);
	}
	
	/**
	 * Constructor
	 */
	public ForwardRule(){
		this.type = Rule.TYPE_FORWARD;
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
	
    /**
     * Returns "" rather than null when no address is stored, unlike the base Rule getter.
     */
    public String getItemTo() {
    	return toItems.toString();
	}
	/**
	 * Clears first, so setItemTo("a,b") after addItemTo("c") leaves only "a" and "b".
	 */
	public void setItemTo(String address) {
		toItems.clear();
		toItems.add(address);
	}
	
	public String getItemCc() {
		return ccItems.toString();
	}
	public void setItemCc(String address) {
		ccItems.clear();
		ccItems.add(address);
	}
	
	public String getItemBc() {
		return bcItems.toString();
	}
	public void setItemBc(String address) {
		bcItems.clear();
		bcItems.add(address);
	}
	
	public void addItemBc(String address) {
		bcItems.add(address);
	}
	public void addItemCc(String address) {
		ccItems.add(address);
	}
	/**
	 * Appends without removing duplicates, because Recipients keeps a LinkedList.
	 */
	public void addItemTo(String address) {
		toItems.add(address);
	}
	
	public String getSubjectPrefix() {
		return subjectPrefix;
	}
	
	private static class RuleHashSet extends HashSet{
		private final ForwardRule forwardRule;
		
		private RuleHashSet(ForwardRule forwardRule){
			this.forwardRule = forwardRule;
		}
				
		public boolean add(String address){
			if(address == null) return false;
			if(address.equals("")) return false;
			int pos = address.indexOf(',');			
			while(pos != -1){
				super.add(address.substring(0, pos));
				address = address.substring(pos+1);
				pos = address.indexOf(',');
			}
			super.add(address); //remaining part
			return true;
		}
		
		public String toString(){
			int size = this.size();
			if(size == 0) return null;
			String list = new String();
			Iterator iter = this.iterator();
			while(iter.hasNext()){
				list += (String)iter.next() + ',';
			}
			return list.substring(0, list.length()-1); //remove last comma
		}
	}
	
	/**
	 * Ordered list of addresses that accepts and returns comma-separated strings; entries are kept
	 * exactly as split, with spaces not trimmed.
	 */
	private static class Recipients{
		private Collection recipients = new LinkedList();
		public Recipients(){
			
		}
		/**
		 * Adds a comma-separated list of email or username addresses
		 * @param address comma-separated addresses
		 */
		public void add(String address){
			// Null or empty input adds nothing. Other input is split at each comma, so "a, b,c"
			// gives "a", " b" and "c", and a trailing comma adds an empty entry.
			if(address == null || address.equals("")) return;
			int pos = address.indexOf(',');			
			while(pos != -1){
				recipients.add(address.substring(0, pos));
				address = address.substring(pos+1);
				pos = address.indexOf(',');
			}
			recipients.add(address); //remaining part
		}
		
		public void clear(){
			recipients.clear();
		}
		
		public String toString(){
			int size = recipients.size();
			if(size == 0) return "";
			StringBuffer list = new StringBuffer();
			Iterator iter = recipients.iterator();
			while(iter.hasNext()){
				// Every entry gets a trailing comma and the final one is cut off below, so entries
				// "a" and "b" give "a,b".
				list.append((String)iter.next() + ',');
			}
			return list.substring(0, list.length()-1); //remove last comma
		}		
	}
}
