/*
 * A reply action inside a rule, backed by a native object whose pointer is held by RuleAction. The
 * public rule constructors build a new native action through create, while the package constructor
 * wraps a pointer that already exists. Every getter and setter here just forwards to the inherited
 * RuleAction method of the same name.
 */
package com.novell.gw.rules;

import com.novell.gw.ab.DistributionList;

/**
 * Optional action to send a reply.
 * 
 * 
 */
public class RuleActionReply extends RuleAction {
	/**
	 * Takes the parent rule's native pointer and the reference flag, and returns the new action's
	 * pointer, which is handed to the base constructor.
	 */
	private static native int create(int pRule, boolean reference);

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	/**
	 * Public no arg constructor.
	 */
	public RuleActionReply() {
		super();
	}

	/**
	 * @param rule
	 *            parent rule object
	 */
	public RuleActionReply(Rule rule) {
		// Uses false for the reference flag.
		this(rule, false);
	}

	public RuleActionReply(Rule rule, boolean reference) {
		// rule must be non-null, since getPointer is called on it before the base constructor
		// runs.
		super(create(rule.getPointer(), reference));
	}

	/**
	 * Constructs a rule action reply object defined by the specified pointer;
	 * 
	 * @param pActionReply
	 *            Pointer to a rule action reply object
	 */
	RuleActionReply(int pActionReply) {
		super(pActionReply);
	}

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

	public boolean getReplyIncludeMessage() {
		return super.getReplyIncludeMessage();
	}

	public void setReplyIncludeMessage(boolean includeMessage) {
		super.setReplyIncludeMessage(includeMessage);
	}

	public int getReplyToOptionsMask() {
		return super.getReplyToOptionsMask();
	}

	public void setReplyToOptionsMask(int mask) {
		super.setReplyToOptionsMask(mask);
	}

	public String getSubject() {
		return super.getSubject();
	}

	public void setSubject(String subject) {
		super.setSubject(subject);
	}
}
