package com.novell.gw.rules;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Filter;
import com.novell.gw.folder.Folder;

/**
 * Java handle on a native rule. pRule is zero when the no-argument constructor was used or after
 * dispose.
 */
public class Rule
{
	/**
	 * Codes for get/setEventExecutionType. They are passed to and from native code unchanged.
	 */
	public static final int EVENT_EXECUTION_TYPE_STARTUP = 1;

	public static final int EVENT_EXECUTION_TYPE_EXIT = 2;

	public static final int EVENT_EXECUTION_TYPE_FOLDER_CLOSE = 3;

	public static final int EVENT_EXECUTION_TYPE_FOLDER_OPEN = 4;

	public static final int EVENT_EXECUTION_TYPE_NEW_ITEM = 5;

	public static final int EVENT_EXECUTION_TYPE_USER = 9;

	public static final int EVENT_EXECUTION_TYPE_FOLDER_NEW = 10;

	public static final int EVENT_EXECUTION_TYPE_COMPLETE = 19;

	/**
	 * Values for getConflict and setConflict.
	 */
	public static final int APPOINTMENT_CONFLICT_DOES_NOT_MATTER = 0;

	public static final int APPOINTMENT_CONFLICT_YES = 1;

	public static final int APPOINTMENT_CONFLICT_NO = 2;

	private int pRule = 0;

	private static native int createRule(int pDS);

	private native void dispose(int pRule);

	private native int getActionList(int pRule);

	private native int getBoxType(int pRule);

	private native int getConflict(int pRule);

	private native int getFilter(int pRule);

	private native String getFilterDescription(int pRule, int i);

	private native int getFolder(int pRule);

	private native String getFolderName(int pRule);

	private native int getItemType(int pRule);

	private native int getRuleEvent(int pRule);

	private native String getRuleName(int pRule);

	private native boolean isEnabled(int pRule);

	private native boolean saveRule(int pRule);

	private native void setActionList(int pRule, int pActionList);

	private native void setBoxType(int pRule, int bt);

	private native void setConflict(int pRule, int c);

	private native void setFilter(int pRule, int pFilter);

	private native void setFolder(int pRule, int pFolder);

	private native void setItemType(int pRule, int it);

	private native void setRuleEvent(int pRule, int ptr);

	private native void setRuleName(int pRule, String name);

	public Rule()
	{
	}

	/**
	 * Package-private wrapper for an existing native rule. Zero is rejected.
	 */
	Rule(int pRule)
	{
		if (pRule == 0)
			throw new NullPointerException();

		this.pRule = pRule;
	}

	/**
	 * Create a new Rule.
	 * 
	 * @param ds -
	 *            The DataStore used to access this rule.
	 */
	public Rule(DataStore ds)
	{
		// The native rule is created in the given DataStore, and its pointer is wrapped.
		this(createRule(ds.getPointer()));
	}

	/** Get the RuleActionList for this Rule. */
	public RuleActionList getActionList()
	{
		RuleActionList rl = null;
		// Zero from native code means the rule has no action list, and null is returned.
		int listPtr = getActionList(pRule);

		if (listPtr != 0)
			rl = new RuleActionList(listPtr);

		return rl;
	}

	/** Set the RuleActionList for this Rule. */
	public void setActionList(RuleActionList list)
	{
		// A null list is passed to native code as a zero pointer.
		setActionList(pRule, list == null ? 0 : list.getPointer());
	}

	/**
	 * Get the mask to set the bits for which mailboxes this rule applies to.
	 */
	public int getBoxTypeMask()
	{
		return getBoxType(pRule);
	}

	/**
	 * Set the mask to set the bits for which mailboxes this rule applies to.
	 */
	public void setBoxTypeMask(int boxTypeMask)
	{
		setBoxType(pRule, boxTypeMask);
	}

	/** get the Conflict settings of this Rule */
	public int getConflict()
	{
		return getConflict(pRule);
	}

	/** Set the Conflict settings of this Rule */
	public void setConflict(int conflict)
	{
		setConflict(pRule, conflict);
	}

	/**
	 * Get a value that indicates when this rule will be run. See the
	 * EVENT_EXECUTION_TYPE_ constants for more information.
	 */
	public int getEventExecutionType()
	{
		return getRuleEvent(pRule);
	}

	/**
	 * Set a value that indicates when this rule will be run. See the
	 * EVENT_EXECUTION_TYPE_ constants for more information.
	 */
	public void setEventExecutionType(int ret)
	{
		setRuleEvent(pRule, ret);
	}

	/** get the index FilterDescription element of this Rule. */
	public String getFilterDescription(int index)
	{
		return getFilterDescription(pRule, index);
	}

	/** Get the Filter for this rule. */
	public Filter getFilter()
	{
		Filter filter = null;
		int pFilter = getFilter(pRule);

		if (pFilter != 0)
			filter = new Filter(pFilter);

		return filter;
	}

	/** Set the Filter for this rule. */
	public void setFilter(Filter filter)
	{
		// A null filter is passed as a zero pointer.
		setFilter(pRule, filter == null ? 0 : filter.getPointer());
	}

	/** Get the Folder associated with this rule. */
	public Folder getFolder()
	{
		Folder folder = null;
		int pFolder = getFolder(pRule);

		// The folder object is obtained through DataStore.getFolder, not built here.
		if (pFolder != 0)
			folder = DataStore.getFolder(pFolder);

		return folder;
	}

	/** Get the name of the folder associated with this rule (read only). */
	public String getFolderName()
	{
		return getFolderName(pRule);
	}

	/** Set the Folder for this rule. */
	public void setFolder(Folder folder)
	{
		// A null folder is passed as a zero pointer.
		setFolder(pRule, (folder == null ? 0 : folder.getPointer()));
	}

	/**
	 * Get the mask of item types this rule applies to.
	 */
	public int getItemTypeMask()
	{
		return getItemType(pRule);
	}

	/**
	 * Set the mask of item types this rule applies to.
	 */
	public void setItemTypeMask(int itemTypeMask)
	{
		setItemType(pRule, itemTypeMask);
	}

	/** Get the name of this rule. */
	public String getName()
	{
		return getRuleName(pRule);
	}

	/** Set the name of this rule. */
	public void setName(String name)
	{
		setRuleName(pRule, name);
	}

	/**
	 * Get the pointer to the native memory structure for this Rule.
	 */
	public int getPointer()
	{
		return pRule;
	}

	/** Return true if the rule is enabled. */
	public boolean isEnabled()
	{
		return isEnabled(pRule);
	}

	/** Save this Rule back to the backend. */
	public boolean save()
	{
		return saveRule(pRule);
	}

	/**
	 * Releases the native rule if the object is collected without dispose.
	 */
	protected void finalize() throws Throwable
	{
		dispose();
		super.finalize();
	}

	public void dispose()
	{
		// The zero check and reset let dispose run more than once, for example an explicit call
		// followed by finalize, with only one native release.
		if (pRule != 0)
		{
			dispose(pRule);
			pRule = 0;
		}
	}
}
