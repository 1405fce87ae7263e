package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolderChangeListener;

import javax.swing.JTable;

/**
 * This table model is very much like ItemListTableModel except that it listens for changes
 * of its query folder and re-attaches to the folder's item list.
 *  
 *
 */
public class QueryTableModel extends ItemListTableModel implements QueryFolderChangeListener {

	/**
	 * constructs a query model using the specified folder and controller.
	 * @param theFolder the query folder
	 * @param theController the controller
	 */
	public QueryTableModel(QueryFolder theFolder, MVCController theController) {
		// This super constructor takes only the controller; the folder-dependent fields are filled
		// in below, in dependency order.
		super(theController);
		
		theFolder.addQueryFolderChangeListener(this);
		folder = theFolder;
		// columnsInfos must exist before the columns model, which is built from it and from the
		// folder.
		columnsInfos = new ColumnInfos(theFolder.getDisplaySettings().asViewDisplaySettings());
		columns = new ItemListColumnsModel(folder, columnsInfos, getImageColumnWidth());

		String userGuid = ControlsUtils.getUserGuid(controller);
		itemListListener = new TableModelItemListListener(this, userGuid);

		// The controller's view must be a JTable, otherwise this cast throws ClassCastException.
		rendererCache = new ItemListTableRendererCache((JTable) controller.getMVCView());	
	}

	public QueryTableModel(AbstractFolder theFolder, MVCController theController, DisplaySettings customDisplaySettings)
	{
        super(theFolder, theController, customDisplaySettings);
	}

	
	// implement folder change
	public void changed() {
		// On the first call there may be no list yet; otherwise the old list is detached first so
		// its events stop reaching this model's listener.
		if (itemList != null)
			itemList.removeItemListListener(itemListListener);

		// The folder's current list replaces the old one, and the same listener instance is
		// attached to it.
		itemList = folder.getItemList();
		itemList.addItemListListener(itemListListener);
	}

}
