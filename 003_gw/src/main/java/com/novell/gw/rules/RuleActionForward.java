package com.novell.gw.rules;

import com.novell.gw.ab.DistributionList;

public class RuleActionForward extends RuleAction
{
	private static native int create(int rulePtr, int listPtr);

	public RuleActionForward()
	{
	}

	/** Create a RuleActionForward to forward items to a list. */
	public RuleActionForward(Rule rule, DistributionList list)
	{
		// The list is required. A null list throws NullPointerException before any native call.
		super(create(rule.getPointer(), list.getPointer()));
	}

	RuleActionForward(int pRuleAction)
	{
		super(pRuleAction);
	}

	/**
	 * The names of any attachments to be forwarded.
	 */
	public String getAttachments()
	{
		return super.getAttachments();
	}

	/**
	 * The names of any attachments to be forwarded.
	 */
	public void setAttachments(String text)
	{
		// The attachment names are passed to native code as one string, unchanged.
		super.setAttachments(text);
	}

	/**
	 * List to whom the items are forwarded to.
	 */
	public DistributionList getDistributionList()
	{
		return super.getDistributionList();
	}

	/**
	 * List to whom the items are forwarded to.
	 */
	public void setDistributionList(DistributionList recipient)
	{
		// A null list throws NullPointerException.
		super.setDistributionList(recipient);
	}

	/**
	 * The from text to use for the forwarded item.
	 */
	public String getFrom()
	{
		return super.getFrom();
	}

	/**
	 * The from text to use for the forwarded item.
	 */
	public void setFrom(String text)
	{
		super.setFrom(text);
	}

	/**
	 * Get the message text of the forwarded item.
	 */
	public String getMessage()
	{
		// The same native field that other actions use for their comment text.
		return super.getMessage();
	}

	/**
	 * Set the message text of the forwarded item.
	 */
	public void setMessage(String text)
	{
		super.setMessage(text);
	}

	/**
	 * Get the new subject for the message, if any.
	 */
	public String getSubject()
	{
		return super.getSubject();
	}

	/**
	 * Set the new subject for the message, if any.
	 */
	public void setSubject(String text)
	{
		super.setSubject(text);
	}
}
