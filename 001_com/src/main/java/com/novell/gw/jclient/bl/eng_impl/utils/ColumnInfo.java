/*
 * Wraps one native column descriptor, reading and writing its name, field ID, width and integer
 * sort option, and turns that option into a SortOrder through APIUtils. The native object is
 * transient, so serialization does not write it. clone builds a fresh native descriptor through
 * APIWrapperManager, so the copy can change width or sort without touching the original.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;

import java.io.Serializable;

public final class ColumnInfo implements Cloneable, Serializable {

	private transient IColumnFieldInfo nativeColumnInfo;
	
	public ColumnInfo(IColumnFieldInfo nativeColumnInfo) {
		this.nativeColumnInfo = nativeColumnInfo;
	}

	public IColumnFieldInfo getNativeColumnInfo() {
		return this.nativeColumnInfo;
	}
	
	public String getName() {
		return nativeColumnInfo.getName();
	}
	
	public int getFieldID() {
		return nativeColumnInfo.getFieldID();
	}
	
	public boolean isSorted() {
		return nativeColumnInfo.isSorted();
	}
	
	public boolean isSortedAscending() {
		// Direction counts only for a sorted column; an unsorted one reports false for both
		// ascending and descending.
		return isSorted() && (getSortOrder() == SortOrder.ASCENDING);
	}
	
	public boolean isSortedDescending() {
		return isSorted() && (getSortOrder() == SortOrder.DESCENDING);
	}
	
	public SortOrder getSortOrder() {
		return APIUtils.getSortOrder(this.nativeColumnInfo.getSortOption());
	}
	
	public int getWidth() {
		return nativeColumnInfo.getWidth();
	}
	
	public void setWidth(int width) {
		nativeColumnInfo.setWidth(width);
	}
	
	@Override
	public boolean equals(Object obj) {
		return (this == obj)
				|| (obj instanceof ColumnInfo) && doEquals((ColumnInfo)obj);
	}

	private boolean doEquals(ColumnInfo info) {
		// Width is part of the comparison, so two wrappers for the same field stop being equal
		// after one is resized.
		return (
			getFieldID() == info.getFieldID()
			&& (isSorted() == info.isSorted())
			&& (getName().equals(info.getName()))
			&& (getSortOrder().equals(info.getSortOrder()))
			&& (getWidth() == info.getWidth())
		);
	}
	
	@Override
	public String toString() {
		return getName();
	}

	public void setSorted(boolean sorted)
	{
		// Turning sorting on writes 16, the ascending ID. Turning it off writes 28, which
		// getSortOrder reads as DESCENDING because only 16 maps to ascending. A call that matches
		// the current state changes nothing.
		if (sorted && !this.nativeColumnInfo.isSorted()) {
			this.nativeColumnInfo.setSortOption(16);
		} else if (!sorted && this.nativeColumnInfo.isSorted()) {
			this.nativeColumnInfo.setSortOption(28);
		}
	}

	public void setSortOrder(SortOrder sortOrder)
	{
		nativeColumnInfo.setSortOption(sortOrder.getID());
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
			ColumnInfo info = (ColumnInfo)super.clone();
			info.nativeColumnInfo = APIWrapperManager.createColumnFieldInfo(nativeColumnInfo.getName(), 
															nativeColumnInfo.getFieldID(), nativeColumnInfo.getWidth(), nativeColumnInfo.getSortOption());
			return info;
	}

}
