package com.novell.gw.rules;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.folder.Folder;

import java.util.NoSuchElementException;

/**
 * Collection of Rule objects
 * 
 */
public class RuleList {

	/* native rule array pointer */
	private int pRuleArray = 0;
	/**
	 * Lazily filled cache of Rule wrappers, sized from the native count once at construction; add,
	 * delete, move and refresh leave it unchanged. With the no-arg constructor it stays null and
	 * pRuleArray stays 0.
	 */
	private Rule[] rules;

	/**
	 * Default constructor.
	 */
	public RuleList() {
	}

	private RuleList(int iRuleArrayPtr) {
		if (iRuleArrayPtr == 0) {
			// A zero native pointer is rejected before any other native call.
			throw new NullPointerException();
		}

		pRuleArray = iRuleArrayPtr;

		/* initialize array of rules with a null value */
		rules = new Rule[getSize(pRuleArray)];
	}

	private static native int create(int pDataStore);

	private RuleList(DataStore dataStore) {
		this(create(dataStore.getPointer()));
	}

	private static native int get(int pDataStore);

	/**
	 * Collections of rule objects.
	 * 
	 * @param store
	 *            Datastore pertaining to rules.
	 */
	public static RuleList get(DataStore store) {
		return new RuleList(get(store.getPointer()));
	}

	private native int getRulePtrAt(int pRuleArray, int index);

	// create a new rule object for the native rule at the given index
	private Rule createRuleAt(int index) {
		int iRulePtr = getRulePtrAt(pRuleArray, index);

		/* if the returned pointer is null, NoSuchElementException */
		if (iRulePtr == 0) {
			// A zero pointer for the index is reported as NoSuchElementException instead of a
			// wrapper around 0.
			throw new NoSuchElementException();
		}
		return new Rule(iRulePtr);
	}

	// ----------------------------------------------------------------------
	// RuleList methods
	// ----------------------------------------------------------------------

	private native int addRule(int pRuleArray, int pRule, int index);

	/**
	 * Add rule object to RuleList collection.
	 * 
	 * @param rule
	 *            Rule object to be added to list
	 * @param index
	 *            position in list
	 * @return value returned by the native list, -1 if rule is null
	 */
	public int addRule(Rule rule, int index) {
		// -1 means the rule was null and nothing was sent to the native list; otherwise the native
		// result is returned unchanged.
		int iNewSize = -1;
		if (rule != null) {
			iNewSize = addRule(pRuleArray, rule.getPointer(), index);
		}
		return iNewSize;
	}

	private native int copyRule(int pRuleArray, int index);

	/**
	 * Copy rule from list.
	 * 
	 * @param index
	 *            position in rule list
	 * @return copy of rule in list
	 */
	public Rule copyRule(int index) {
		return new Rule(copyRule(pRuleArray, index));
	}

	private native boolean deleteRule(int pRuleArray, int index);

	/**
	 * Deletes the rule at the specified position in the rule array
	 * 
	 * @param index
	 *            rule's position in the list
	 * @return boolean indicating the success of deletion operation
	 */
	public boolean deleteRule(int index) {
		return deleteRule(pRuleArray, index);
	}

	private native void enableRule(int pRuleArray, int position);

	/**
	 * Toggle Rule.status.
	 * 
	 * @param index
	 *            position in list
	 */
	public void enableRule(int index) {
		enableRule(pRuleArray, index);
	}

	private native void disable(int pRuleArray);

	public void disable() {
		disable(pRuleArray);
	}

	private native void executeRule(int pRuleArray, int index);

	/**
	 * Execute the rule.
	 * 
	 * @param index
	 *            position in list
	 */
	public void executeRule(int index) {
		executeRule(pRuleArray, index);
	}

	private native void executeRule(int pRuleArray, int index, int pFolder);

	/**
	 * Execute the rule against the provided folder.
	 * 
	 * @param index
	 *            rule'e position in the list
	 * @param folder
	 *            folder against which to exectue the rule against
	 */
	public void executeRule(int index, Folder folder) {
		// A null folder is passed to native code as pointer 0.
		int pFolder = 0;
		if (folder != null) {
			pFolder = folder.getPointer();
		}
		executeRule(pRuleArray, index, pFolder);
	}

	private native void executeRule(int pRuleArray, int index, int[] pItems);

	/**
	 * Execute the rule against the items array.
	 * 
	 * @param index
	 *            position in list
	 * @param items
	 *            the items against which the rule is executed
	 */
	public void executeRule(int index, Item[] items) {
		executeRule(pRuleArray, index, ItemList.getPointers(items));
	}

	/**
	 * Get rule at specified index.
	 * 
	 * @param index
	 *            position in list
	 * @return rule
	 */
	public Rule getRuleAt(int index) {
		Rule rule = null;
		// An empty list returns null for any index; otherwise an index outside 0 to size-1 throws
		// ArrayIndexOutOfBoundsException. The first lookup caches the wrapper, so later calls
		// return the same Rule object.
		if (rules != null && rules.length > 0) /* validate item count */{
			rule = rules[index];
			if (rule == null) {
				rule = createRuleAt(index);
				rules[index] = rule;
			}
		}
		return rule;
	}

	private native int getSize(int pRuleArray);

	/**
	 * Returns the size of the RuleList
	 * 
	 * @return int indicating size or length of the list
	 */
	public int getSize() {
		// Reports the cached length, not a fresh native count; 0 when built with the no-arg
		// constructor.
		int size = 0;

		if (rules != null) {
			size = rules.length;
		}

		return size;
	}

	// moves rule from one position to another
	private native void moveRule(int pRuleArray, int pRule, int index);

	// moves rules within rule list
	private native void moveRules(int pRuleArray, int index, int destIndex,
			int ruleCount);

	/**
	 * Move rule from one place in list to another
	 * 
	 * @param index
	 *            original position in list
	 * @param destIndex
	 *            position after move
	 */
	public void moveRule(int index, int destIndex) {
		// Same as moving a block of one rule.
		moveRules(index, destIndex, 1);
	}

	/**
	 * Move rule from one place in list to another
	 * 
	 * @param rule
	 *            rule you want to move
	 * @param index
	 *            rule's new position in list
	 */
	public void moveRule(Rule rule, int index) {
		// A null rule is ignored without error.
		if (rule != null) {
			moveRule(pRuleArray, rule.getPointer(), index);
		}
	}

	/**
	 * Move rule from one place in list to another
	 * 
	 * @param index
	 *            first rule's original position in list
	 * @param toIndex
	 *            first rule's new location in list
	 * @param ruleCount
	 *            number of rules to move including the rule at position index
	 *            in the list
	 */
	public void moveRules(int index, int toIndex, int ruleCount) {
		moveRules(pRuleArray, index, toIndex, ruleCount);
	}

	private native void refreshRules(int pDataStore);

	/**
	 * Refresh the collection of rule ojbect contained by the RuleList object
	 */
	public void refresh(DataStore store) {
		// Works on the store pointer, not on pRuleArray, and leaves the cache of wrappers
		// unchanged.
		refreshRules(store.getPointer());
	}

	private native boolean saveRule(int pRuleArray, int index);

	/**
	 * Save a rule
	 * 
	 * @param index
	 *            rule's position in RuleList
	 * @return the value indicating the success of the saving the rule.
	 */
	public boolean saveRule(int index) {
		return saveRule(pRuleArray, index);
	}

	/**
	 * Toggle the rule status
	 * 
	 * @param index
	 *            position of rule in list
	 */
	public void toggleRuleStatus(int index) {
		// Same native call as enableRule.
		enableRule(index);
	}

	private native void dispose(int pRuleArray);

	/**
	 * Release underlying list
	 */
	public void dispose() {
		// Zeroing the pointer makes a second call, including the one from finalize, do nothing.
		if (pRuleArray != 0) {
			dispose(pRuleArray);
			pRuleArray = 0;
		}
	}

	protected void finalize() throws Throwable {
		dispose();
		super.finalize();
	}
}
