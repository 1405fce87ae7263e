package com.novell.gw.rules;

/**
 * Optional action to mark message as read
 * 
 */
public class RuleActionMarkRead extends RuleAction {
	/**
	 * Creates the native mark-read action under the rule at pRule and returns its pointer.
	 */
	private static native int create(int pRule);

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	/**
	 * Public no arg constructor.
	 */
	public RuleActionMarkRead() {
		super();
	}

	/**
	 * @param rule
	 *            parent rule object
	 */
	public RuleActionMarkRead(Rule rule) {
		// A null rule throws NullPointerException before the superclass constructor runs.
		super(create(rule.getPointer()));
	}

	/**
	 * Constructs a rule action mark read object defined by the specified
	 * pointer;
	 * 
	 * @param pActionMarkRead
	 *            Pointer to a rule action mark read object
	 */
	RuleActionMarkRead(int pActionMarkRead) {
		super(pActionMarkRead);
	}
}
