package com.novell.gw.rules;

public class RuleActionList
{
	private int pActionList = 0;
	/**
	 * Cache of action wrappers, filled on first access. Its length is set at construction from
	 * the native count, and a successful addAction or deleteAction resets it from the new count.
	 */
	private RuleAction[] actions;

	private native boolean addAction(int pActionList, int pAction, int pos);

	private native boolean deleteAction(int pActionList, int pos);

	private native void dispose(int pActionList);

	private native int getAction(int pActionList, int pos);

	private native int getSize(int pActionList);

	public RuleActionList()
	{
	}

	RuleActionList(int pActionList)
	{
		if (pActionList == 0)
			throw new NullPointerException();

		this.pActionList = pActionList;
		actions = new RuleAction[getSize(pActionList)];
	}

	/**
	 * Add a RuleAction to the action list. The position parameter indicates the
	 * position in the list you want the action at.
	 */
	public boolean addAction(RuleAction action, int position)
	{
		// A null action is passed as a zero pointer.
		boolean result = addAction(pActionList, (action == null ? 0 : action.getPointer()),
				position);
		if (result)
			actions = new RuleAction[getSize(pActionList)];
		return result;
	}

	/**
	 * Delete an action found in the RuleActionList identified by the position.
	 */
	public boolean deleteAction(int position)
	{
		boolean result = deleteAction(pActionList, position);
		if (result)
			actions = new RuleAction[getSize(pActionList)];
		return result;
	}

	/**
	 * Get the RuleAction in the action list at the specified position.
	 */
	public RuleAction getActionAt(int position)
	{
		RuleAction action = null;

		// An empty or missing cache returns null for any position. Otherwise a position outside
		// the cache throws ArrayIndexOutOfBoundsException.
		if (actions != null && actions.length > 0)
		{
			action = actions[position];

			if (action == null)
			{
				// The wrapper is built on first access and reused afterwards.
				action = RuleAction.createRuleAction(getAction(pActionList,
						position));
				actions[position] = action;
			}
		}

		return action;
	}

	public int getPointer()
	{
		return pActionList;
	}

	public int getSize()
	{
		// The size comes from the cache length. It is 0 when the no-argument constructor was used.
		return (actions != null ? actions.length : 0);
	}

	public void dispose()
	{
		if (pActionList != 0)
		{
			dispose(pActionList);
			pActionList = 0;
		}
	}

	protected void finalize() throws Throwable
	{
		dispose();
		super.finalize();
	}
}
