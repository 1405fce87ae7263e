package com.novell.gw.jclient.application.controls.standardgwitemtable;

import javax.swing.DefaultListSelectionModel;

/**
 * Row selection model of the item list table. Its listeners can be switched off while the table
 * restores a selection, and a set of rows can be selected at once.
 */
public class ItemListTableSelectionModel extends DefaultListSelectionModel {
	private boolean listenersEnabled = true;

	public boolean isListenersEnabled() {
		return listenersEnabled;
	}

	public void setListenersEnabled(boolean listenersEnabled) {
		this.listenersEnabled = listenersEnabled;
	}

	public void setSelectedIndexes(int[] indexes) {
		setValueIsAdjusting(true);
		clearSelection();
		for (int index : indexes) {
			addSelectionInterval(index, index);
		}
		setValueIsAdjusting(false);
	}

	protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
		if (listenersEnabled) {
			super.fireValueChanged(firstIndex, lastIndex, isAdjusting);
		}
	}
}
