package com.novell.gw.rules;

/**
 * createRuleAction also returns this class for purge actions.
 */
public class RuleActionDelete extends RuleAction
{
	private static native int create(int rulePtr);

	public RuleActionDelete()
	{
	}

	/** Create a RuleActionDelete */
	public RuleActionDelete(Rule rule)
	{
		super(create(rule.getPointer()));
	}

	RuleActionDelete(int pRuleAction)
	{
		super(pRuleAction);
	}

	/** the text of the comment, if any, to be sent to the sender. */
	public String getComment()
	{
		// The comment is stored as the action's message text.
		return super.getMessage();
	}

	/** the text of the comment, if any, to be sent to the sender. */
	public void setComment(String text)
	{
		super.setMessage(text);
	}
}
