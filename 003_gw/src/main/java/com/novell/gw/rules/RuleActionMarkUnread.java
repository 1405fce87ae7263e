package com.novell.gw.rules;

/**
 * Optional action to mark message as unread
 * 
 */
public class RuleActionMarkUnread extends RuleAction {
	/**
	 * Creates the native mark-unread action under the rule at pRule and returns its pointer.
	 */
	private static native int create(int pRule);

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	/**
	 * Public no arg constructor.
	 */
	public RuleActionMarkUnread() {
		super();
	}

	/**
	 * @param rule
	 *            parent rule object
	 */
	public RuleActionMarkUnread(Rule rule) {
		// A null rule throws NullPointerException before the superclass constructor runs.
		super(create(rule.getPointer()));
	}

	/**
	 * Constructs a rule action mark unread object defined by the specified
	 * pointer;
	 * 
	 * @param pActionMarkUnread
	 *            Pointer to a rule action mark unread object
	 */
	RuleActionMarkUnread(int pActionMarkUnread) {
		super(pActionMarkUnread);
	}
}
