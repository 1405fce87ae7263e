package com.novell.gw.rules;

/**
 * createRuleAction returns this class for RULE_ACTION_TYPE_PRIVATE.
 */
public class RuleActionMarkPrivate extends RuleAction
{
	private static native int create(int rulePtr);

	public RuleActionMarkPrivate()
	{
	}

	/** Create the action which marks the Item as Private. */
	public RuleActionMarkPrivate(Rule rule)
	{
		super(create(rule.getPointer()));
	}

	RuleActionMarkPrivate(int pRuleAction)
	{
		super(pRuleAction);
	}
}
