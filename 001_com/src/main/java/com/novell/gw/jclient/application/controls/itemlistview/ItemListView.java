/*
 * Describes a view of one folder's item list. The view holds the folder, an optional parent
 * folder, the display settings and the filter it is set to. It also gives access to the item list
 * these produce and to the ItemListComponent that shows it. Callers can refresh, activate and
 * dispose the view, and it also extends ICanDie. setData comes in two forms: one with a separate
 * parent folder and one without.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.syreren.event.ICanDie;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

public interface ItemListView extends IComponentView, ICanDie
{
	public IFolder getFolder() ;
	
	public IFolder getParentFolder() ;

	public AbstractFolder getAbstractFolder() ;
	
	public IViewDisplaySettings getViewDisplaySettings() ;

	public void setViewDisplaySettings(IViewDisplaySettings viewDisplaySettings) ;

	public void refresh() ;
	
	public void setActivated(boolean activated) ;
	
	public void setFilter(Filter filter) ;
	
	public void setData(final AbstractFolder folder, final IViewDisplaySettings viewDisplaySettings, final Filter filter) ;
	
	public void setData(final AbstractFolder folder, final AbstractFolder parentFolder, final IViewDisplaySettings viewDisplaySettings, final Filter filter) ;
	
	public Filter getFilter() ;
	
	public IItemList getItemList() ;
	
	public ItemListComponent getItemListComponent() ;
	
	/*
	 * Releases the listener registrations and background work held by this view;
	 * call it when the view is no longer used.
	 */
	public void dispose() ;
}
