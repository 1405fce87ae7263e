package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/**
 * Bundles a folder, its view display settings and its item list, so a list component can get them
 * together; setData replaces all three at once.
 */
public interface IItemListComponentDataModel {
    IItemList getItemList();

    AbstractFolder getAbstractFolder();

    IFolder getFolder();

    IViewDisplaySettings getViewDisplaySettings();

    void setData(AbstractFolder folder, IViewDisplaySettings viewDisplaySettings, IItemList itemList);
}
