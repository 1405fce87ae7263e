package com.novell.gw.rules;

import com.novell.gw.ab.DistributionList;

/**
 * Optional action to send a message.
 * 
 * 
 */
public class RuleActionSend extends RuleAction {
	/**
	 * Creates the native send action from the rule and recipient list pointers and returns its
	 * pointer.
	 */
	private static native int create(int pRule, int pDistributionList);

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	/**
	 * Public no arg constructor. Calls default rule action constructor
	 */
	public RuleActionSend() {
		super();
	}

	/**
	 * @param rule
	 *            parent rule object
	 * @param distributionList
	 *            see DistributionList
	 */
	public RuleActionSend(Rule rule, DistributionList distributionList) {
		// Both rule and distributionList must be non-null; either null throws NullPointerException
		// here.
		super(create(rule.getPointer(), distributionList.getPointer()));
	}

	/**
	 * Constructs a rule action send object defined by the specified pointer;
	 * 
	 * @param pActionSend
	 *            Pointer to a rule action send object
	 */
	RuleActionSend(int pActionSend) {
		super(pActionSend);
	}

	/**
	 * These accessors only delegate to RuleAction; unlike the reply action, there are no
	 * include-message or reply-to mask accessors here.
	 */
	public String getAttachments() {
		return super.getAttachments();
	}

	public void setAttachments(String attachments) {
		super.setAttachments(attachments);
	}

	public DistributionList getDistributionList() {
		return super.getDistributionList();
	}

	public void setDistributionList(DistributionList distributionList) {
		super.setDistributionList(distributionList);
	}

	public String getFrom() {
		return super.getFrom();
	}

	public void setFrom(String from) {
		super.setFrom(from);
	}

	public String getMessage() {
		return super.getMessage();
	}

	public void setMessage(String message) {
		super.setMessage(message);
	}

	public String getSubject() {
		return super.getSubject();
	}

	public void setSubject(String subject) {
		super.setSubject(subject);
	}
}
