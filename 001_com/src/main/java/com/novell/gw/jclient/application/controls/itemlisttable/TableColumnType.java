/*
 * Lists the fixed-width leading and trailing columns of the item list table with their default
 * pixel widths. The check box and tree icon widths are measured once, when the enum first loads.
 */
package com.novell.gw.jclient.application.controls.itemlisttable;

import javax.swing.JCheckBox;

public enum TableColumnType {
	COLUMN_EMPTY(4),
	COLUMN_DETAILS(30),
	COLUMN_SUMMARY(30),
	COLUMN_ADDITIONAL_ICONS(44),
	COLUMN_MAIN_ICON(26),
	COLUMN_TASK_LIST(new JCheckBox().getPreferredSize().width),
	COLUMN_GROUP_HEADER(IconsFactory.getCollapsedIcon().getIconWidth()-4),
	COLUMN_THREAD_CONTROL(IconsFactory.getCollapsedIcon().getIconWidth()-4),
	COLUMN_LAST_EMPTY_COLUMN(10);
	
	private final int defultWidth;
	
	private TableColumnType(int width) {
		defultWidth = width;
	}
	
	public int getDefaultWidth() {
		return defultWidth;
	}
}
