package com.novell.gw.rules;

import com.novell.gw.folder.Folder;

/**
 * Optional action to move a message.
 * 
 */
public class RuleActionMove extends RuleAction {
	/**
	 * Creates the native move action from the rule and target folder pointers and returns its
	 * pointer.
	 */
	private static native int create(int pRule, int pFolder);

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	/**
	 * Public no arg constructor.
	 */
	public RuleActionMove() {
		super();
	}

	/**
	 * @param rule
	 *            parent rule object
	 * @param folder
	 *            Folder to move message to
	 */
	public RuleActionMove(Rule rule, Folder folder) {
		// Both rule and folder must be non-null; either null throws NullPointerException here.
		super(create(rule.getPointer(), folder.getPointer()));
	}

	/**
	 * Constructs a rule action to move a message. defined by the specified
	 * pointer;
	 * 
	 * @param pActionMove
	 *            Pointer to a rule action move object
	 */
	RuleActionMove(int pActionMove) {
		super(pActionMove);
	}

	public Folder getFolder() {
		return super.getFolder();
	}

	public void setFolder(Folder folder) {
		super.setFolder(folder);
	}
}
