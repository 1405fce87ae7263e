package com.novell.gw.rules;

import com.novell.gw.ab.DistributionList;

public class RuleActionDelegate extends RuleAction
{
	private static native int create(int rulePtr, int pList);

	public RuleActionDelegate()
	{
	}

	/** Create a RuleActionDelegate to delegate items to a list. */
	public RuleActionDelegate(Rule rule, DistributionList list)
	{
		// The list is required. A null list throws NullPointerException before any native call.
		super(create(rule.getPointer(), list.getPointer()));
	}

	RuleActionDelegate(int pRuleAction)
	{
		super(pRuleAction);
	}

	/**
	 * The comment sent to the user whom they are delegating to.
	 */
	public String getCommentToRecipient()
	{
		// The comment to the recipient is stored as the message text, apart from the comment to
		// the sender.
		return super.getMessage();
	}

	/**
	 * The comment sent to the user whom they are delegating to.
	 */
	public void setCommentToRecipient(String msg)
	{
		super.setMessage(msg);
	}

	/**
	 * The comment sent to the user who gave the original item.
	 */
	public String getCommentToSender()
	{
		return super.getCommentToSender();
	}

	/**
	 * The comment sent to the user who gave the original item.
	 */
	public void setCommentToSender(String comment)
	{
		super.setCommentToSender(comment);
	}

	/**
	 * List to whom the items are delegated to.
	 */
	public DistributionList getDistributionList()
	{
		return super.getDistributionList();
	}

	/**
	 * List to whom the items are delegated to.
	 */
	public void setDistributionList(DistributionList recipient)
	{
		// A null list throws NullPointerException.
		super.setDistributionList(recipient);
	}
}
