package com.novell.gw.field;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
	FieldListBuffer class -- manipulates a FieldList in memory.
*/
public class FieldListBuffer {
	/** stores all attributes involved with this buffer */
	private FlaimAttributes	currentAttrs = new FlaimAttributes();

	/** field identifier (Integer) --> DeltaEntry */
	private HashMap deltaEntries = new HashMap();

	/** initial field list */
	private FieldList fieldList;

	/**
		empty c'tor
	*/
	public FieldListBuffer() {
		// With no initial list, reads see only values set through this buffer, and commit creates
		// a new FieldList.
		fieldList = null;
	}

	/**
		constructor
		@param initSize initial size of field list
	*/
	public FieldListBuffer(final int initSize) {
		fieldList = new FieldList(initSize);
	}

	/**
		constructor
		@param initSize initial size of field list
		@param option passed through to the new FieldList
	*/
	public FieldListBuffer(final int initSize, final boolean option) {
		fieldList = new FieldList(initSize, option);
	}

	/**
		constructor
		@param fl existing FieldList
	*/
	public FieldListBuffer(final FieldList fl) {
		// The given list is read one field at a time on first access and, on commit, edited in
		// place and returned.
		fieldList = fl;
	}

	/**
		clear all cached data
	*/
	public void clearCache() {
		// Uncommitted changes are discarded; later reads fall back to the initial FieldList.
		currentAttrs.removeAll();
		deltaEntries.clear();
	}

	/**
		get an integer value
		@param fieldId identifies the field
		@param defaultVal default value if none was set
	*/
	public int getIntValue(final int fieldId, final int defaultVal) {
		Object obj = getValue(fieldId);

		// The stored value must be an Integer, otherwise this throws ClassCastException.
		return ((obj != null) ? ((Integer) obj).intValue() : defaultVal);
	}

	/**
		get a single value
		@param fieldId identifies the field
		@return attribute's first value.
	*/
	public Object getValue(final int fieldId) {
		// The first read of a field caches the attribute found in the initial list, so later edits
		// go to that cached object.
		FlaimAttribute attr = getCachedAttribute(new Integer(fieldId));

		return ((attr != null) ? attr.get() : null);
	}

	/**
		return all values as an Object array.
		@param fieldId identifies the field
	*/
	public Object[] getValues(final int fieldId) {
		FlaimAttribute attr = getCachedAttribute(new Integer(fieldId));
		Object[] vals = null;

		// Returns null, not an empty array, when the field has no values.
		if (attr != null && attr.size() > 0) { // some values are present
			vals = attr.getAll();
		}

		return vals;
	}

	/**
		return whether or not the mask is set for the specified field
		@param fieldId identifies the field
		@param mask the mask value
		@return true if the mask is set
	*/
	public boolean isMaskSet(final int fieldId, final int mask) {
		int maskVal = getIntValue(fieldId, 0);

		// True only if every bit of mask is set: value 6 with mask 2 is true, with mask 3 false.
		// Mask 0 is always true, and an unset field reads as 0.
		return ((maskVal & mask) == mask);
	}

	/**
		add a value
		@param fieldId identifies the field
		@param val the value to add
	*/
	public void addValue(final int fieldId, final Object val)
		throws NullPointerException {
		// Null is rejected before anything is cached or recorded.
		if (val == null) {
			throw new NullPointerException();
		}
		Integer fid = new Integer(fieldId);
		FlaimAttribute attr = getValidAttribute(fid);
		FieldListBuffer.DeltaEntry deltaEnt = getValidDeltaEntry(fid);

		// Cache and delta take the same value so reads and the commit agree.
		attr.add(val);
		deltaEnt.addValue(val);
	}

	/**
		remove values matching the specified value
		@param fieldId identifies the field
		@param val the value to match on
	*/
	public void removeValue(final int fieldId, final Object val)
		throws NullPointerException {
		if (val == null) {
			throw new NullPointerException();
		}
		Integer fid = new Integer(fieldId);
		FlaimAttribute attr = getCachedAttribute(fid);

		if (attr != null) {
			int idx = attr.indexOf(val);

			// Only the first equal value is removed, and an absent value records nothing. Index 0
			// tells the delta that a pending first-value change may be undone.
			if (idx != -1) {
				attr.remove(idx);
				FieldListBuffer.DeltaEntry deltaEnt = getValidDeltaEntry(fid);

				deltaEnt.removeValue(val, (idx == 0));
			}
		}
	}

	/**
		removes all values for given attribute
		@param fieldId identifies the field
	*/
	public void removeAll(final int fieldId) {
		Integer fid = new Integer(fieldId);
		FlaimAttribute attr = getCachedAttribute(fid);

		// An absent or empty field records no delta.
		if (attr != null && attr.size() > 0) {
			attr.removeAll();
			FieldListBuffer.DeltaEntry deltaEnt = getValidDeltaEntry(fid);

			deltaEnt.removeAll();
		}
	}

	/**
		set a single value
		@param fieldId identifies the field
		@param val single value
	*/
	public void setValue(final int fieldId, final int val) {
		this.setValue(fieldId, new Integer(val));
	}

	/**
		set a single value
		@param fieldId identifies the field
		@param val single value
	*/
	public void setValue(final int fieldId, final Object val)
		throws NullPointerException {
		if (val == null) {
			throw new NullPointerException();
		}
		Integer fid = new Integer(fieldId);
		FlaimAttribute attr = getValidAttribute(fid);
		int numVals = attr.size();
		Object oldVal = null;
		// Only index 0 is replaced and other values stay. Setting an equal value records nothing.
		if (numVals > 0) { // some already exist
			oldVal = attr.set(0, val); // will replace only first

			if (oldVal.equals(val)) { // no point in continuing
				return;
			}
		} else { // nothing currently exists
			attr.add(val);
		}
		FieldListBuffer.DeltaEntry deltaEnt = getValidDeltaEntry(fid);

		// numVals is the count before this call; 0 means the value was added, and oldVal is then
		// null.
		deltaEnt.update(oldVal, val, numVals);
	}

	/**
		mask an existing value.
		@param fieldId the field to mask
		@param mask the value to mask against
		@param set flag indicating whether to set or clear the mask
	*/
	public void maskValue(final int fieldId, final int mask, final boolean set) {
		Integer fid = new Integer(fieldId);
		FlaimAttribute attr = getValidAttribute(fid);
		// The first value must be an Integer; it is null when the field is empty.
		Integer curMask = (Integer) attr.get();

		Integer newMask = maskInteger(curMask, mask, set);
		int numVals = attr.size();

		if (numVals > 0) { // some already exist
			if (curMask.intValue() == newMask.intValue()) { // no point in continuing
				return;
			}
			attr.set(0, newMask); // will replace only first
		} else { // nothing currently exists
			// On an empty field, clearing still stores 0 and records a delta.
			attr.add(newMask);
		}
		FieldListBuffer.DeltaEntry deltaEnt = getValidDeltaEntry(fid);

		// Gets the mask as it was before this change, not newMask.
		deltaEnt.mask(curMask, mask, set, numVals);
	}

	/**
		handle 'set' and 'clear' masking
		@param curMask the current mask
		@param mask the mask value to apply
		@param set the flag indicating whether to set or clear the mask
		@return a new Integer object containing the masked value
		@see #maskValue
	*/
	private Integer maskInteger(final Integer curMask, final int mask, final boolean set) {
		// Example: current 10 with mask 5 set gives 15, and with mask 2 cleared gives 8. A missing
		// value counts as 0.
		int newMask;
		if (curMask != null) { // mask exists
			if (set) { // set the mask bits
				newMask = ((curMask.intValue()) | mask);
			} else { // clear the mask bits
				newMask = ((curMask.intValue()) & (~mask));
			}
		} else { // mask is not set
			if (set) { // set the mask bits
				newMask = mask;
			} else { // bits not set yet -- effectively the same as before
				newMask = 0;
			}
		}
		return new Integer(newMask);
	}

	/* Helper methods to obtain and/or create necessary objects */
	/* ----------------------------------------------------------------------- */

	/**
		make sure there is an FlaimAttribute object we can use to making modifications
		@param fieldId the field we will be manipulating
	*/
	private FlaimAttribute getValidAttribute(final Integer fieldId) {
		// The returned attribute is always cached; an unknown field gets an empty one.
		FlaimAttribute attr = getCachedAttribute(fieldId);

		if (attr == null) {
			attr = new FlaimAttribute(fieldId.intValue());
			currentAttrs.put(attr);
		}
		return attr;
	}

	/**
		Attempt to obtain from, or create a cached attribute
		@param fieldId the field we are after
		@return the attribute, if it has been cached, or resides in the initial
		FieldList
	*/
	private FlaimAttribute getCachedAttribute(final Integer fieldId) {
		FlaimAttribute attr = currentAttrs.get(fieldId);
		// Searched only on a cache miss, and the result is cached.
		if (attr == null && fieldList != null) { // search in the original field list
			attr = fieldList.getAttribute(fieldId);
			currentAttrs.put(attr);
		}
		return attr;
	}

	/**
		make sure there is a DeltaEntry object for the specified field ID
		@param fieldId the field we will be manipulating
	*/
	private DeltaEntry getValidDeltaEntry(final Integer fieldId) {
		DeltaEntry deltaEnt = (DeltaEntry) deltaEntries.get(fieldId);

		if (deltaEnt == null) {
			deltaEnt = new DeltaEntry();
			deltaEntries.put(fieldId, deltaEnt);
		}
		return deltaEnt;
	}

	/* ----------------------------------------------------------------------- */

	/**
		commit changes made through this FieldListBuffer to a FieldList,
		either by creating one, or making changes to an existing one, and
		then returning it.
		@param insert true if this is telling FLAIM to add, false if we are
		updating.
	*/
	public FieldList commit(final boolean insert) {
		// Without an initial list, a new one receives the changes and becomes this buffer's list.
		if (fieldList == null) {
			fieldList = new FieldList();
		}
		applyDeltas(fieldList, insert);
		// Deltas are cleared but the cache is kept, so reads still show the committed values and a
		// later commit sends only newer changes.
		deltaEntries.clear();

		return fieldList;
	}

	/**
		create a FieldList that has the modified data, but does not commit.
	*/
	public FieldList createDeltaList() {
		// Uses the update path and keeps the deltas, so it can be called repeatedly before commit.
		FieldList fl = new FieldList();
		applyDeltas(fl, false);

		return fl;
	}

	/**
		apply deltas to the specified FieldList for commit
		@param fl the FieldList to apply changes (deltas) to
		@param insert true if this is telling FLAIM to add, false if we are
		updating.
	*/
	private void applyDeltas(final FieldList fl, final boolean insert) {
		if (insert) {
			applyDeltasNew(fl);
		} else {
			applyDeltasExist(fl);
		}
	}

	/**
		apply deltas to an empty FieldList
		@param fl the FieldList to store the field data
	*/
	private void applyDeltasNew(final FieldList fl) {
		Iterator iter = deltaEntries.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry ent = (Map.Entry) iter.next();
			int fieldId = ((Integer) ent.getKey()).intValue();
			DeltaEntry deltaEnt = (DeltaEntry) ent.getValue();
			ArrayList multiAdds = null;
			boolean rmAll = deltaEnt.removeAll;

			// For a new entry any recorded removal counts as a full removal, and the field is then
			// rewritten from the cached values.
			if (deltaEnt.multi != null) {
				multiAdds = deltaEnt.multi.additions;
				if (rmAll == false) {
					ArrayList multiRms = deltaEnt.multi.removals;
					rmAll = (multiRms != null && multiRms.size() > 0);
				}
			}
			if (rmAll == false) { // attribute was not removed
				DeltaSingle singleOp = deltaEnt.single;
				if (singleOp != null) {
					fl.addField(fieldId, 0, singleOp.getValue(),
						true);
				}
				if (multiAdds != null) {
					int numAdds = multiAdds.size();
					for (int j = 0; j < numAdds; j++) {
						fl.addField(fieldId, 1,
							multiAdds.get(j), false);
					}
				}
				continue; // nothing more to do for this field
			}

			// Drops entries already in fl for this field so the rewrite replaces them instead of
			// duplicating them.
			fl.removeAll(fieldId); // suppress deletes

			// keep existing values
			FlaimAttribute attr = getCachedAttribute(new Integer(fieldId));
			// The cache holds the field's values after all buffered edits, and each one is written
			// out.
			if (attr != null) {
				Object[] existVals = attr.getAll();
				if (existVals.length == 1) {
					fl.addField(fieldId, 0, existVals[0], false);
					continue;
				}
				for (int i = 0; i < existVals.length; i++) {
					fl.addField(fieldId, 0, existVals[i], false);
				}
			}
		}
	}

	/**
		apply deltas to a FieldList that is intended to UPDATE an existing entry.
		@param fl the FieldList to store the field data in
	*/
	private void applyDeltasExist(final FieldList fl) {
		// Per field the order is remove-all marker, removals, first-value or mask change, then
		// additions; putting removals before additions keeps a value that was removed and added
		// again.
		Iterator iter = deltaEntries.entrySet().iterator();

		while (iter.hasNext()) {
			Map.Entry ent = (Map.Entry) iter.next();
			int fieldId = ((Integer) ent.getKey()).intValue();
			DeltaEntry deltaEnt = (DeltaEntry) ent.getValue();
			ArrayList multiRms = null;
			ArrayList multiAdds = null;

			if (deltaEnt.multi != null) {
				multiRms = deltaEnt.multi.removals;
				multiAdds = deltaEnt.multi.additions;
			}
			fl.removeAll(fieldId); // suppress deletes
			if (deltaEnt.removeAll) { // remove the attribute
				fl.addField(fieldId, 3, null, false);
			}
			if (multiRms != null) {
				int numRms = multiRms.size();

				for (int j = 0; j < numRms; j++) {
					fl.addField(fieldId, 2, multiRms.get(j),
						false);
				}
			}
			DeltaSingle singleOp = deltaEnt.single;
			if (singleOp instanceof FieldListBuffer.DeltaUpdate) { // first addition or update
				fl.addField(fieldId, 0,
					((DeltaUpdate) singleOp).newValue, false);
			} else if (singleOp instanceof FieldListBuffer.DeltaMask) {
				DeltaMask deltaMask = (DeltaMask) singleOp;

				// Clear is written before set, the same order as DeltaMask.getValue. Zero masks
				// are skipped.
				if (deltaMask.clearMask != 0) {
					fl.addField(fieldId, 5, deltaMask.clearMask,
						false);
				}
				if (deltaMask.setMask != 0) {
					fl.addField(fieldId, 4, deltaMask.setMask,
						false);
				}
			}
			if (multiAdds != null) {
				int numAdds = multiAdds.size();
				for (int j = 0; j < numAdds; j++) {
					fl.addField(fieldId, 1,
						multiAdds.get(j), false);
				}
			}
		}
	}

	/**
		DeltaEntry class -- holds delta changes for a single attribute field
	*/
	private class DeltaEntry {
		/** remove all existing field data? */
		public boolean removeAll = false;
		/** single op delta */
		public DeltaSingle single;
		/** multi op delta */
		public DeltaMulti multi;

		/**
			add value for this field ID
			@param val the value to add.
		*/
		public void addValue(final Object val) {
			// An add after removeAll starts a new addition list while the remove-all flag stays
			// set.
			if (multi == null) { // not initialized yet
				multi = new DeltaMulti();
			}
			multi.add(val);
		}

		/**
			remove value from FieldList
			@param val the value to remove.
			@param first true if this is the first field.
		*/
		public void removeValue(final Object val, final boolean first) {
			Object rmVal = val;
			boolean searchAdds = true;
			if (this.multi == null) {
				this.multi = new DeltaMulti();
			}
			// Removing the first value cancels a pending first-value change. Example: original 5
			// set to 7, then 7 removed, records a removal of 5, since 7 was only pending. With no
			// original value nothing is recorded.
			if (first && this.single != null) { // only single op w/first field
				DeltaSingle tmpSingle = this.single;
				this.single = null;
				if (tmpSingle.originalValue == null) { // not previously set -- done
					return;
				}
				searchAdds = false; // always a 'removal'
				rmVal = tmpSingle.originalValue;
			}
			this.multi.remove(rmVal, searchAdds);
		}

		/**
			clear all field data
		*/
		public void removeAll() {
			// Pending single and multi changes are discarded, and the flag stays set until the
			// deltas are cleared.
			this.removeAll = true;
			this.single = null;
			this.multi = null;
		}

		/**
			setup delta for update
			@param oldVal prior field value
			@param newVal new field value
			@param numVals current number of values present
		*/
		public void update(final Object oldVal, final Object newVal, final int numVals) {
			// Repeated sets keep the first original value. If every current value is a pending
			// addition, the first addition is overwritten instead of recording an update.
			if (this.single instanceof DeltaUpdate) { // previously updated
				((DeltaUpdate) this.single).newValue = newVal;
			} else if (oldVal != null && wasFirstValAdded(numVals)) { // replaces existing addition
				this.multi.additions.set(0, newVal);
			} else { // simple update (performed prior to fll commit)
				this.single = new FieldListBuffer.DeltaUpdate(oldVal, newVal);
			}
		}

		/**
			setup delta for masking
			@param oldVal existing integer value
			@param mask mask bit(s)
			@param set flag determines whether to SET or CLEAR mask
			@param numVals current number of values present
		*/
		public void mask(final Object oldVal, final int mask, final boolean set,
			final int numVals) {
			// A pending update masks its new value, and a pending mask merges the bits.
			if (this.single != null) { // fold the mask into the pending single op
				this.single.mask(mask, set);
				return;
			}
			if (oldVal != null && wasFirstValAdded(numVals)) { // edit existing addition (before committing)
				Integer newMask = maskInteger((Integer) this.multi.additions.get(0), mask, set);
				this.multi.additions.set(0, newMask);
			} else { // simple update (performed prior to FLL commit)
				this.single = new FieldListBuffer.DeltaMask(oldVal, mask, set);
			}
		}

		/**
			determine whether or not the first value was added.
			@param numVals number of values present in this attribute
		*/
		private boolean wasFirstValAdded(final int numVals) {
			// True only with no pending single op and every current value a pending addition: 2
			// values and 2 additions is true, 2 values and 1 addition is false.
			if (this.single == null && this.multi != null &&
				this.multi.additions != null) {
				int numAdds = this.multi.additions.size();
				if (numAdds > 0 && numAdds == numVals) {
					return true;
				}
			}
			return false;
		}
	}

	/**
		DeltaSingle inner class -- stores state for ops that have transpired that
		produce one final value for a particular attribute. eg, update.  Add/remove
		operations produce lists.
	*/
	private abstract class DeltaSingle {
		/** the initial value, prior to applying deltas */
		public Object originalValue;

		/** inner c'tor */
		public DeltaSingle(final Object origValue) {
			// Null when the field had no value before the buffered changes.
			this.originalValue = origValue;
		}

		/** retrieve the field value */
		public abstract Object getValue();

		/** apply masking bits to the existing */
		public abstract void mask(final int mask, final boolean set);
	}

	/**
		DeltaMulti inner class -- stores state for ops that would produce more than
		one field operation.
	*/
	private class DeltaMulti {
		/** values to be added to existing FieldList */
		public ArrayList additions;

		/** values marked for removal from existing FieldList */
		public ArrayList removals;

		/**
			add a value to the list of additions
			@param val value being added
		*/
		public void add(final Object val) {
			if (additions == null) {
				additions = new ArrayList(1);
			}
			additions.add(val);
		}

		/**
			remove a value (either an update, or addition)
			@param val the value to be removed
			@param searchAdditions flag indicating whether we should check addition list
		*/
		public void remove(final Object val, final boolean searchAdditions) {
			// first search additions to see if it can be removed (this avoids recording
			// a removal for a value that was only added through this buffer)
			if (searchAdditions && additions != null) {
				int idx = additions.indexOf(val);

				if (idx != -1) { // found it
					additions.remove(idx);
					return;
				}
			}
			if (removals == null) {
				removals = new ArrayList(1);
			}
			removals.add(val);
		}
	}

	/**
		DeltaUpdate inner class -- state container for setting the first value
	*/
	private class DeltaUpdate extends DeltaSingle {
		/** new updated value */
		public Object newValue;

		/** inner c'tor */
		public DeltaUpdate(final Object origValue, final Object newVal) {
			super(origValue);
			this.newValue = newVal;
		}

		/** { @inheritDoc } */
		public Object getValue() {
			return this.newValue;
		}

		/** { @inheritDoc } */
		public void mask(final int mask, final boolean set) {
			// newValue must be an Integer; null counts as 0.
			this.newValue = maskInteger(((Integer) newValue), mask, set);
		}
	}

	/**
		DeltaMask inner class -- state container for set-mask & clear-mask field operators
	*/
	private class DeltaMask extends DeltaSingle {
		/** new mask to SET */
		public int setMask;

		/** new mask to CLEAR */
		public int clearMask;

		/** inner c'tor */
		public DeltaMask(final Object origMask, final int mask, final boolean set) {
			super(origMask);
			this.setMask = 0;
			this.clearMask = 0;
			if (set) {
				this.setMask = mask;
			} else {
				this.clearMask = mask;
			}
		}

		/** { @inheritDoc } */
		public Object getValue() {
			// Example: original 12, clear 4, set 1 gives (12 & ~4) | 1 = 9. A null original counts
			// as 0.
			int finalMask = 0;

			if (originalValue != null) {
				finalMask = ((Integer) originalValue).intValue();
			}

			// clear out all cleared mask bits
			finalMask = (finalMask & (~this.clearMask));

			// now set the new mask bits
			finalMask |= this.setMask;

			return new Integer(finalMask);
		}

		/** { @inheritDoc } */
		public void mask(final int mask, final boolean set) {
			// Keeps setMask and clearMask disjoint so the last operation on a bit wins: set 3 then
			// clear 1 leaves setMask 2 and clearMask 1.
			if (set) {
				this.setMask |= mask;
				this.clearMask &= ~mask;
			} else {
				this.setMask &= ~mask;
				this.clearMask |= mask;
			}
		}
	}
}
