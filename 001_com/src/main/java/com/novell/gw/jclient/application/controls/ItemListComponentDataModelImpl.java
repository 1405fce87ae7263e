/*
 * Holds a folder, its view display settings and its item list, with all three always non-null.
 * Both the constructor and later updates go through setData, so the same checks apply to each.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

public class ItemListComponentDataModelImpl implements IItemListComponentDataModel {

    private AbstractFolder folder;

    private IViewDisplaySettings viewDisplaySettings;

    private IItemList itemList;

    public ItemListComponentDataModelImpl(AbstractFolder folder, IViewDisplaySettings viewDisplaySettings, IItemList itemList) {
        // Delegating to setData means a null argument makes construction fail with
        // IllegalArgumentException.
        setData(folder, viewDisplaySettings, itemList);
    }

    public IItemList getItemList() {
        return itemList;
    }

    @Override
    public AbstractFolder getAbstractFolder() {
        return folder;
    }

    @Override
    public IFolder getFolder() {
        // Derives the native folder from the stored AbstractFolder on every call instead of
        // caching it.
        return folder.getNativeFolder();
    }

    public IViewDisplaySettings getViewDisplaySettings() {
        return viewDisplaySettings;
    }

    public void setData(AbstractFolder folder, final IViewDisplaySettings viewDisplaySettings, IItemList itemList) {
        // All checks run before any field is assigned, so a rejected call leaves the previous
        // values in place.
        if (folder == null) {
            throw new IllegalArgumentException("folder is null");
        }

        if (viewDisplaySettings == null) {
            throw new IllegalArgumentException("viewDisplaySettings is null");
        }

        if (itemList == null) {
            throw new IllegalArgumentException("itemList is null");
        }

        this.folder = folder;
        this.viewDisplaySettings = viewDisplaySettings;
        this.itemList = itemList;
    }
}
