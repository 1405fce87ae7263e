/*
 * Wraps a native engine DisplaySettings for a folder and forwards nearly every property read and
 * write straight to it. Alongside, it keeps a ColumnInfos view of the native column and sort info,
 * rebuilt whenever the native object is replaced. Column edits flow the other way: setColumnInfos
 * converts the view back to native form and writes it into the native settings. Equality and the
 * string form go by the display name alone.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;

import org.apache.log4j.Logger;

public class FolderDisplaySettings {
	private static Logger logger = Logger.getLogger(FolderDisplaySettings.class);

	private DisplaySettings nativeDisplaySettings;
	/**
	 * Derived from nativeDisplaySettings; the two setters below keep this view and the native
	 * column data in step.
	 */
	private ColumnInfos columnInfos;
	
	public FolderDisplaySettings(DisplaySettings nativeDisplaySettings) {
		setNativeDisplaySettings(nativeDisplaySettings);
	}
	
	public DisplaySettings getNativeDisplaySettings() {
		return nativeDisplaySettings;
	}

	public void setNativeDisplaySettings(DisplaySettings nativeDisplaySettings) {
		this.nativeDisplaySettings = nativeDisplaySettings;
		// Rebuilt on every replacement so the view never describes an earlier native object; a
		// null argument throws NullPointerException here.
		this.columnInfos = new ColumnInfos(APIWrapperManager.createColumnAndSortInfo(nativeDisplaySettings.getColumnAndSortInfo()));
	}
	
	public int getId() {
		return nativeDisplaySettings.getId();
	}

	public int getBoxType() {
		return nativeDisplaySettings.getBoxType();
	}
	
	/**
	 * The boolean comes from the native setter unchanged, as with the other setters returning
	 * boolean here.
	 */
	public boolean setBoxType(int boxType) {
		return nativeDisplaySettings.setBoxType(boxType);
	}

	public ColumnInfos getColumnInfos() {
		return columnInfos;
	}

	public void setColumnInfos(ColumnInfos columnInfos) {
		this.columnInfos = columnInfos;
		// When no column is marked as sorted this is null, and null is then passed as the native
		// sort info.
		IColumnFieldInfo sorted = this.columnInfos.getNativeSortedColumnInfo();
		nativeDisplaySettings.setColumnAndSortInfo(APIWrapperManager.getNativeColumnFieldInfoArray(this.columnInfos.getNativeColumnInfos()),
			sorted == null ? null : sorted.getNativeColumnFieldInfo());
	}

	public int getContactType() {
		return nativeDisplaySettings.getContactType();
	}

	public boolean setContactType(int contactType) {
		return nativeDisplaySettings.setContactType(contactType);
	}

	public String getDescription() {
		return nativeDisplaySettings.getDescription();
	}

	public boolean setDescription(String description) {
		return nativeDisplaySettings.setDescription(description);
	}

	public int getItemType() {
		return nativeDisplaySettings.getItemType();
	}
	
	public boolean setItemType(int itemType) {
		return nativeDisplaySettings.setItemType(itemType);
	}

	public String getName() {
		return nativeDisplaySettings.getName();
	}
	
	public boolean setName(String name) {
		return nativeDisplaySettings.setName(name);
	}

	public int getViewMode() {
		return nativeDisplaySettings.getViewMode();
	}
	
	public boolean setViewMode(int viewMode) {
		return nativeDisplaySettings.setViewMode(viewMode);
	}

	public boolean isQuickViewerApplyPerFolder() {
		return nativeDisplaySettings.isQuickViewerApplyPerFolder();
	}
	
	public void setQuickViewerApplyPerFolder(boolean applyPerFolder) {
		nativeDisplaySettings.setQuickViewerApplyPerFolder(applyPerFolder);
	}
	
	public boolean isQuickViewerVisible() {
		return nativeDisplaySettings.isQuickViewerVisible();
	}
	
	public void setQuickViewerVisible(boolean quickViewerVisible) {
		nativeDisplaySettings.setQuickViewerVisible(quickViewerVisible);
	}
	
	public void setHideNonChecklist(boolean hideNonCheckList) {
		nativeDisplaySettings.setHideNonChecklist(hideNonCheckList);
	}
	
	public boolean isHideNonChecklist() {
		return nativeDisplaySettings.isHideNonChecklist();
	}
	
	/**
	 * Two instances with the same name count as equal even if their ids, box types or columns
	 * differ.
	 */
	public boolean equals(Object obj) {
		return (this == obj || (obj instanceof FolderDisplaySettings && doEquals((FolderDisplaySettings) obj)));
	}

	private boolean doEquals(FolderDisplaySettings fds) {
		// If this object's name is null, this call throws NullPointerException rather than
		// returning false.
		return this.getName().equals(fds.getName());
	}
	
	public String toString() {
		return this.getName();
	}
}
