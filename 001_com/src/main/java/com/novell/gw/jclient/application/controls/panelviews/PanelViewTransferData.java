/*
 * Serializable pair carried by a panel drag: the dragged panel's column number and its position
 * within that column.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import java.io.Serializable;

public class PanelViewTransferData implements Serializable {
	private int columnNum;
	private int columnIndex;

	public PanelViewTransferData(int columnNum, int columnIndex) {
		this.columnNum = columnNum;
		this.columnIndex = columnIndex;
	}

	public int getColumnNum() {
		return columnNum;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public String toString() {
		return getClass().getName() + " (columnIndex: " + columnIndex
				+ ", columnNum: " + columnNum + ')';
	}
}
