package com.novell.gw.rules;

/**
 * Optional action to stop further rule iterations
 * 
 */
public class RuleActionStop extends RuleAction {
	/**
	 * Creates the native stop action under the rule at pRule and returns its pointer.
	 */
	private static native int create(int pRule);

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	/**
	 * Public no arg constructor.
	 */
	public RuleActionStop() {
		super();
	}

	/**
	 * @param rule
	 *            parent rule object
	 */
	public RuleActionStop(Rule rule) {
		// A null rule throws NullPointerException here.
		super(create(rule.getPointer()));
	}

	/**
	 * Constructs a rule action stop object defined by the specified pointer;
	 * 
	 * @param pActionStop
	 *            Pointer to a rule action stop object
	 */
	RuleActionStop(int pActionStop) {
		super(pActionStop);
	}
}
