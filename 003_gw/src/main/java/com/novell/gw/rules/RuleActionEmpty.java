/*
 * Thin wrapper over a native action, created from a Rule's pointer or adopted from an existing
 * handle.
 */
package com.novell.gw.rules;

public class RuleActionEmpty extends RuleAction
{
	private static native int create(int rulePtr);

	public RuleActionEmpty()
	{
	}

	/** Create a RuleActionEmpty */
	public RuleActionEmpty(Rule rule)
	{
		super(create(rule.getPointer()));
	}

	RuleActionEmpty(int pRuleAction)
	{
		super(pRuleAction);
	}
}
