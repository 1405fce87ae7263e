package com.novell.gw.rules;

import com.novell.gw.folder.Folder;

public class RuleActionLink extends RuleAction
{
	private static native int create(int rulePtr, int folderPtr);

	public RuleActionLink()
	{
	}

	/** Construct a Rule to link items to a folder. */
	public RuleActionLink(Rule rule, Folder folder)
	{
		// The folder is required. A null folder throws NullPointerException before any native
		// call.
		super(create(rule.getPointer(), folder.getPointer()));
	}

	RuleActionLink(int pRuleAction)
	{
		super(pRuleAction);
	}

	/**
	 * The target folder items will be linked to.
	 */
	public com.novell.gw.folder.Folder getFolder()
	{
		return super.getFolder();
	}

	/**
	 * Target folder for objects being linked to.
	 */
	public void setFolder(com.novell.gw.folder.Folder folder)
	{
		// A null folder is ignored and the current target stays.
		super.setFolder(folder);
	}
}
