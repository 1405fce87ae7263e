package com.novell.gw.jclient.application.controls.itemlistview;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/**
 * A Swing view of one folder's items that reports selection changes to registered
 * ItemListSelectionListeners.
 */
public interface ItemListComponent extends IComponentView
{
	public void addItemListSelectionListener(ItemListSelectionListener itemSelectionListener) ;
	
	public void removeItemListSelectionListener(ItemListSelectionListener itemSelectionListener) ;
	
	public IFolder getFolder() ;
	
	public AbstractFolder getAbstractFolder() ;
	
	public IViewDisplaySettings getViewDisplaySettings() ;
	
	/**
	 * Replaces the folder, display settings and item list shown by this component.
	 */
	public void setData(AbstractFolder folder, IViewDisplaySettings displaySettings, IItemList itemList) ;
	
	public IItem [] getSelectedItems() ;
	
	/*
	 * Releases the listener registrations and background work held by this component;
	 * call it when the component is no longer used.
	 */
	public void dispose() ;
}
