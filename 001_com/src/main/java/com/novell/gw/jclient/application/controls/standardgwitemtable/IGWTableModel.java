/*
 * A table model exposes its item list and display settings, and returns the row item, typed as T,
 * at a given index.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItemList;

public interface IGWTableModel<T>
{
	public IItemList getItemList();

	public DisplaySettings getDisplaySettings();

	public T getItemAt(int rowIndex);
}
