/*
 * Keeps an ordered list of ColumnInfo wrappers and tracks which column is the sort column, built
 * from a native column array, a column-and-sort record or a view's display settings. Callers edit
 * the list with add, remove, moveInfos and setSortColumn. save then writes the native columns and
 * the native sort column back to the display settings, which only the IViewDisplaySettings
 * constructor sets. getColumnInfoAt, removeColumnInfoAt and getIndexOf count positions from 1,
 * while get, remove(int) and add(int, …) count from 0.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ColumnInfos implements Cloneable, Serializable {

	private static Logger logger = Logger.getLogger(ColumnInfos.class);

	private ArrayList<ColumnInfo> columns;
	/**
	 * May point at a member of columns, or at a separate wrapper when the sort field is not a
	 * visible column.
	 */
	private ColumnInfo sortedColumn = null;	
	private IViewDisplaySettings displaySettings;
	private String type;

	public ColumnInfos() {
		columns = new ArrayList<ColumnInfo>();
	}
	
	public ColumnInfos(IColumnFieldInfo[] columnFieldsInfo) {
		this();

		// A null array throws, and null entries are skipped, so size can be smaller than the array
		// length.
		if (columnFieldsInfo == null) {
			throw new IllegalArgumentException("Input paramether can not be NULL");
		}
		for (IColumnFieldInfo columnFieldInfo : columnFieldsInfo) {
			if (columnFieldInfo != null) {
				columns.add(new ColumnInfo(columnFieldInfo));
			}
		}

	}
	public ColumnInfos(IColumnAndSortInfo columnAndSortInfo) {
		this(columnAndSortInfo.getVisibleColumns());
		
		// The sort field is matched by name against the visible columns so that the listed object
		// is reused. If no visible column has that name, the sort field is wrapped on its own and
		// kept outside the list.
		IColumnFieldInfo sortInfo = columnAndSortInfo.getSortField();
		if (sortInfo != null) {
			if (sortedColumn == null) {
				sortedColumn = getColumnByName(sortInfo.getName());
			}
			if (sortedColumn == null) {
				sortedColumn = new ColumnInfo(columnAndSortInfo.getSortField());
			}
		}
	}

	public ColumnInfos(IViewDisplaySettings displaySettings) {
		this(displaySettings.getColumnAndSortInfo());
		this.displaySettings = displaySettings;
	}
	private ColumnInfo getColumnByName(String name) {
		for (ColumnInfo info : columns) {
			if (info.getName().equals(name)) {
				return info;
			}
		}
		return null;
	}
	
	public void add(int index, ColumnInfo columnInfo) {
		// Skipped without error when the argument is null, equals a listed column or shares a
		// field ID with one; an index out of range makes ArrayList throw.
		if (
			columnInfo != null
			&& !columns.contains(columnInfo)
			&& (getColumnInfo(columnInfo.getFieldID()) == null)
		) {
			columns.add(index, columnInfo);
		}
	}

	public void add(final ColumnInfo columnInfo) {
		if ((columnInfo != null) && !columns.contains(columnInfo)) {
			// When the new column has the sort column's name, the stored sortedColumn object is
			// added instead of the argument, so both references stay one object, and a zero width
			// on it is filled from the argument. Unlike add(int, …), this overload does not check
			// field IDs.
			if (sortedColumn != null && sortedColumn.getName().equals(columnInfo.getName())) {
				columns.add(sortedColumn);
				if (sortedColumn.getWidth() == 0) {
					sortedColumn.setWidth(columnInfo.getWidth());
				}
			} else {
				columns.add(columnInfo);
	         	if (columnInfo.isSorted()) {
		         	sortedColumn = columnInfo;
	         	}
			}
		}
	}
	
	public ColumnInfo remove(int index) {
		return columns.remove(index);
	}
	
	public boolean remove(final ColumnInfo columnInfo) {
		return columns.remove(columnInfo);
	}

	public void clear() {
		columns.clear();
	}
	
	public int size() {
		return columns.size();
	}

	public ColumnInfo get(int index) {
		return columns.get(index);
	}
	
	public ColumnInfo getSorted() {
		// When nothing is cached, picks and caches the first column flagged as sorted; returns
		// null when no column is sorted.
		if (sortedColumn == null) {
			for (int i = 0, len = columns.size(); i < len; i++) {
				final ColumnInfo columnInfo = columns.get(i);
				if (columnInfo != null && columnInfo.isSorted()) {
					sortedColumn = columnInfo;
					break;
				}
			}
		}
		return sortedColumn;
	}

	public ColumnInfo[] toArray() {
		return columns.toArray(new ColumnInfo[columns.size()]);
	}

	
	public IColumnFieldInfo[] getNativeColumnInfos() {
		final IColumnFieldInfo[] nativeArray = new IColumnFieldInfo[columns.size()];
		for (int i = 0, len = columns.size(); i < len; i++) {
			nativeArray[i] = columns.get(i).getNativeColumnInfo();
		}
		return nativeArray;
	}

	public IColumnFieldInfo getNativeSortedColumnInfo() {
		return (sortedColumn == null)? null : sortedColumn.getNativeColumnInfo();
	}
	
	public String getColumnsListAsString() {
		final StringBuilder out = new StringBuilder();
		for (int i = 0, len = columns.size(); i < len; i++) {
			out.append(columns.get(i).getName());
			if (i < len - 1) {
				out.append(", ");
			}
		}
		return out.toString();
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {

		// super.clone copies the displaySettings and sortedColumn references; only the list and
		// its entries are new objects.
		ColumnInfos clonedColumnInfos = (ColumnInfos)super.clone();
		clonedColumnInfos.type = this.type;
		clonedColumnInfos.columns = new ArrayList<ColumnInfo>();
		for (int i = 0, len = columns.size(); i < len; i++) {
			final ColumnInfo columnInfo = columns.get(i);
			ColumnInfo clonedColumnInfo = (ColumnInfo)columnInfo.clone();
			clonedColumnInfos.columns.add(clonedColumnInfo);
		}
		
		return clonedColumnInfos;
	}

	boolean addColumnInfo(ColumnInfo info) {
		if (info != null) {
			// A column is appended only if no equal column and no column with the same field ID
			// exists. Otherwise a sorted argument replaces the entry with its field ID; for
			// example, a sorted column with ID 7 overwrites the listed field-7 entry in place.
			// Null or an unsorted duplicate returns false.
			if (! columns.contains(info) &&
					getColumnInfo(info.getFieldID()) == null) {
				return columns.add(info);
			} else if (info.isSorted()) {
				final int index = retrieveIndex(info);
				if (index > -1 && index < columns.size()) {
					columns.set(index, info);
					return true;
				}
			}
		}
		return false;
	}

	private int retrieveIndex(ColumnInfo info) {
		int index = -1;

		if (info != null) {

			for (int i = 0, len = columns.size(); i < len; i++) {
				final ColumnInfo current = columns.get(i);
				if (current.getFieldID() == info.getFieldID()) {
					index = i;
					break;
				}
			}
		}
		return index;
	}
	
	public String getType() {
		return type;
	}

	private void clearSortInfos() {
		for (ColumnInfo columnInfo : columns) {
			columnInfo.setSorted(false);
		}
		sortedColumn = null;
	}	
	
	public ColumnInfo getColumnInfo(int fieldId) {

		ColumnInfo info = null;
		for (int i = 0, len = columns.size(); i < len; i++) {
			final ColumnInfo current = columns.get(i);
			if (current.getFieldID() == fieldId) {
				info = current;
				break;
			}
		}
		return info;
	}
	
	public void setSortColumn(ColumnInfo sortedColumn, final SortOrder sortInfo) {
		// Every listed column is unflagged first, so a null argument leaves no sort column at all.
		clearSortInfos();
		if (sortedColumn != null) {
			// A listed column with the same name is updated in place. Its setSorted(true) writes
			// the ascending option, which setSortOrder then overwrites with the requested ID.
			// Otherwise the argument itself is stored, outside the list.
			ColumnInfo orig = getColumnByName(sortedColumn.getName());
			if (orig != null) {
				orig.setSorted(true);
				orig.setSortOrder(sortInfo);
				this.sortedColumn = orig;
			} else {
				sortedColumn.setSortOrder(sortInfo);
				if (this.sortedColumn != null)
					this.sortedColumn.setSorted(false);
				this.sortedColumn = sortedColumn;
				this.sortedColumn.setSortOrder(sortInfo);
			}
		}
	}
	
	public void moveInfos(final ColumnInfo source, final ColumnInfo target) {
		// Swaps the two positions rather than inserting; for example, source at index 0 and target
		// at index 3 turn [A,B,C,D] into [D,B,C,A]. Nothing happens unless both are listed.
		if (columns.contains(source) && columns.contains(target)) {
			final int sourceIdx = columns.indexOf(source);
			final int targetIdx = columns.indexOf(target);
			Collections.swap(columns, sourceIdx, targetIdx);
		}
	}
	
	/**
	 * gets the columns from the first ColumnInfos that do not reside 
	 * in the secondColumnInfos and returns its new container
	 * @param firstColumnInfos
	 * @param secondColumnInfos
	 * @return ColumnInfos
	 * @throws CloneNotSupportedException
	 */
	public static ColumnInfos getDifferenceByFieldID(final ColumnInfos firstColumnInfos,
			final ColumnInfos secondColumnInfos) throws CloneNotSupportedException {
		// Works on a clone, so the first argument is left untouched and the result holds cloned
		// entries.
		final ColumnInfos result = (ColumnInfos)firstColumnInfos.clone();
		for (final Iterator iter = result.columns.iterator(); iter.hasNext();) {
			final ColumnInfo columnInfo = (ColumnInfo) iter.next();
			if (secondColumnInfos.getColumnInfo(columnInfo.getFieldID()) != null) {
				iter.remove();
			}
		}
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		return (this == obj)
				|| (obj instanceof ColumnInfos) && doEquals((ColumnInfos)obj);
	}

	private boolean doEquals(final ColumnInfos infos) {
		// The joined-names string is a quick reject before the pairwise check, which also compares
		// widths. getSorted may cache a sort column on either object as a side effect.
		if (!getColumnsListAsString().equals(infos.getColumnsListAsString())
				|| columns.size() != infos.columns.size()) { 
			return  false;
		} else {
			for (int i = 0, len = columns.size(); i < len; i++) {
				final ColumnInfo info1 = columns.get(i);
				final ColumnInfo info2 = infos.columns.get(i);
				if (! info1.equals(info2)) {
					return false;
				}
			}
			final ColumnInfo sorted1 = getSorted();
			final ColumnInfo sorted2 = infos.getSorted();
			return ((sorted1 == null && sorted2 == null) 
				 || (
					 	sorted1 != null && sorted2 != null && 
				        (sorted1.getFieldID() == sorted2.getFieldID()) && 
				        (sorted1.isSortedAscending() == sorted2.isSortedAscending()) &&
						(sorted1.isSortedDescending() == sorted2.isSortedDescending()) &&
						(sorted1.getSortOrder().equals(sorted2.getSortOrder()))
					 ));
		}
	}
	
	public ColumnInfo getColumnInfoAt(int position) {
		// Position 1 is the first element; position 0 asks ArrayList for index -1, which throws.
		return columns.get(position - 1);
	}
	
	public boolean removeColumnInfoAt(int position) {
		return remove(getColumnInfoAt(position));
	}

	public int getIndexOf(ColumnInfo columnInfo) {
		// Returns 0 for an absent column, since indexOf gives -1.
		return columns.indexOf(columnInfo) + 1;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder();
		out.append("Column columns: [");
		for (ColumnInfo columnInfo : columns) {
			out.append('[').append("name = ").append(columnInfo.getName()).append(", width = ").append(columnInfo.getWidth()).append(']');
		}
		out.append(']');
		return out.toString();
	}

	public void save() 
	{
		// Without display settings nothing is written back.
		if (this.displaySettings != null) {
			this.displaySettings.setColumnAndSortInfo(getNativeColumnInfos(), getNativeSortedColumnInfo());
		}
	}

	public IViewDisplaySettings getDisplaySettings()
	{
		return this.displaySettings;
	}	
}
