/*
 * Provides an item-list data model that holds nothing: every getter returns null and setData
 * ignores its arguments, so code using it must cope with a null folder, item list and view
 * settings.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

public class EmptyDataModel implements IItemListComponentDataModel {

	@Override
	public AbstractFolder getAbstractFolder() {
		return null;
	}

	@Override
	public IFolder getFolder() {
		return null;
	}

	@Override
	public IItemList getItemList() {
		return null;
	}

	@Override
	public IViewDisplaySettings getViewDisplaySettings() {
		return null;
	}

	@Override
	public void setData(AbstractFolder folder, IViewDisplaySettings settings,
			IItemList itemList) {
	}

}
