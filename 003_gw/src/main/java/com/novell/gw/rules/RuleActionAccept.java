package com.novell.gw.rules;

import com.novell.gw.folder.Folder;

/**
 * Accept action. It uses the accept level, the calendar folder and the message text of RuleAction.
 */
public class RuleActionAccept extends RuleAction
{
	private static native int create(int rulePtr, int changeFlags);

	public RuleActionAccept()
	{
	}

	/** Create a RuleActionAccept */
	public RuleActionAccept(Rule rule, int changeFlags)
	{
		// changeFlags is passed unchanged to the native create.
		super(create(rule.getPointer(), changeFlags));
	}

	RuleActionAccept(int pRuleAction)
	{
		super(pRuleAction);
	}

	/**
	 * Get the accept level of this action.
	 */
	public int getAcceptLevel()
	{
		return super.getAcceptLevel();
	}

	/**
	 * Set the accept level of this action.
	 */
	public void setAcceptLevel(int level)
	{
		super.setAcceptLevel(level);
	}

	/**
	 * The calendar Folder used by this action.
	 */
	public Folder getCalendarFolder()
	{
		return super.getCalendarFolder();
	}

	/**
	 * The calendar Folder used by this action.
	 */
	public void setCalendarFolder(Folder folder)
	{
		super.setCalendarFolder(folder);
	}

	/**
	 * The comment to be sent with a response.
	 */
	public String getComment()
	{
		// The comment is stored as the action's message text.
		return super.getMessage();
	}

	/**
	 * The comment to be sent with a response.
	 */
	public void setComment(String text)
	{
		super.setMessage(text);
	}
}
