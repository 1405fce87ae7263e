/*
 * Wraps a native archive action, created natively from a Rule's pointer or adopted from an
 * existing handle.
 */
package com.novell.gw.rules;

public class RuleActionArchive extends RuleAction
{
	private static native int create(int rulePtr);

	public RuleActionArchive()
	{
	}

	/** Create a Rule to archive items. */
	public RuleActionArchive(Rule rule)
	{
		super(create(rule.getPointer()));
	}

	RuleActionArchive(int pRuleAction)
	{
		super(pRuleAction);
	}
}
