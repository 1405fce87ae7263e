/*
 * Shows a folder's item list inside a border-layout panel, backed by an ItemListViewCoolModel.
 * refresh clears the cached list and shows a loading label. For some view modes it then starts a
 * thread that fetches the list, and on the event thread builds an ItemListTable_Level06 inside a
 * scroll pane. Other modes show a placeholder label instead. The buildThread field ties each
 * posted table build to the refresh that started it, so only the latest build replaces the panel's
 * content.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.level03.ItemListTable_Level03;
import com.novell.gw.jclient.application.controls.itemlisttable.level06.ItemListTable_Level06;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class ItemListViewCoolPanel extends OrientablePanel
{
	private static final Logger logger = Logger.getLogger(ItemListViewPanel.class) ;
			
	private ItemListViewPanelController controller ;
	private ItemListViewCoolModel itemListViewModel ;
	
	// views
	private JComponent content ;
	
	private Thread buildThread ;
	
	public ItemListViewCoolPanel(IFolder folder, IViewDisplaySettings viewDisplaySettings, ItemListFilter filter, MVCController controller)
	{
		this.setLayout(new BorderLayout()) ;
		
		this.setMVCModel(new ItemListViewCoolModel(folder, viewDisplaySettings, filter)) ;
	}
	
	public ItemListViewCoolPanel(ItemListViewPanelController controller)
	{
		this(null, null, null, controller);
	}
	
	public IFolder getFolder()
	{
		return getMVCModel().getFolder() ;
	}
	
	public IViewDisplaySettings getViewDisplaySettings()
	{
		return getMVCModel().getViewDisplaySettings() ;
	}
	
	public void setViewDisplaySettings(IViewDisplaySettings viewDisplaySettings)
	{
		getMVCModel().setViewDisplaySettings(viewDisplaySettings) ;
	}
	
	public void refresh()
	{
		// Without both a folder and settings there is nothing to build, so the current content and
		// the cached list are left as they are.
		if (getFolder() == null || getViewDisplaySettings() == null)
			return ;
		
		getMVCModel().clear() ;
		
		if (buildThread != null && buildThread.isAlive())
		{
			// Interrupting only signals the old thread, which may still finish its fetch; its
			// posted update then finds it is no longer the current build and does nothing.
			buildThread.interrupt();
		}
		
		// do this so no reference to the previous table
		if (content instanceof ItemListTable_Level03)
		{
			((ItemListTable_Level03) content).dispose() ;
		}
		
		// placeholder shown while the table is built in the background
		this.removeAll() ;
		this.add(new JLabel("LOADING...", SwingConstants.CENTER)) ;
		this.validate() ;
		
		// View modes 1, 7 and 5 get a table; any other mode shows the COLUMN_EMPTY label.
		int viewMode = getViewDisplaySettings().getViewMode() ;
		
		if (viewMode == 1
				|| viewMode == 7
				|| viewMode == 5)
		{
			buildThread = new Thread()
			{
				public void run()
				{
					// getItemList runs on the build thread, so the contents are fetched away from
					// the caller's thread; the table is built and shown on the event thread.
					final IItemList itemList = getItemList() ;
					// Captures this thread so the posted runnable can compare it with the field,
					// which a later refresh reassigns.
					final Thread build = this ;
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							// a later refresh has replaced this build
							if (build != buildThread)
								return ;
							// Folder and settings are read again here on the event thread rather
							// than captured together with the list.
							content = new ItemListTable_Level06(getFolder(), getViewDisplaySettings(), itemList) ;
							
							removeAll() ;
							add(new JScrollPane(content)) ;
							validate() ;
						}
					}) ;
				}
			} ;
			
			buildThread.start() ;
		}
		else
		{
			// no earlier build may replace this label
			buildThread = null ;
			removeAll() ;
			add(new JLabel("COLUMN_EMPTY", SwingConstants.CENTER)) ;
			validate() ;
		}
	}
	
	/**
	 * Goes straight to the model, which applies the filter to an already built list without any
	 * refresh of the panel.
	 */
	public void setFilter(ItemListFilter filter)
	{
		getMVCModel().setFilter(filter) ;
	}
	
	public void setData(IFolder folder, IViewDisplaySettings viewDisplaySettings, ItemListFilter filter)
	{
		// The folder must be non-null here, because its name is logged before the model is
		// updated.
		logger.debug("folder: " + folder.getName());
		logger.debug("displaySettings: " + viewDisplaySettings);
		
		getMVCModel().setData(folder, viewDisplaySettings, filter) ;
	}
	
	public ItemListFilter getFilter()
	{
		return getMVCModel().getFilter() ;
	}
	
	public IItemList getItemList()
	{
		return getMVCModel().getItemList() ;
	}
	
	public JComponent getComponent()
	{
		return this ;
	}
	
	public void setController(ItemListViewPanelController controller)
	{
		this.controller = controller ;
	}
	
	public ItemListViewPanelController getController()
	{
		return controller ;
	}
	
	public void setMVCModel(ItemListViewCoolModel mvcModel)
	{
		itemListViewModel = mvcModel ;
	}
	
	public ItemListViewCoolModel getMVCModel()
	{
		return itemListViewModel ;
	}
	
	/**
	 * Only a current table is released; the panel's children and the model stay in place.
	 */
	public void dispose()
	{
		// do this so no reference to the previous table
		if (content != null && content instanceof ItemListTable_Level03)
		{
			((ItemListTable_Level03) content).dispose() ;
		}
	}
}
