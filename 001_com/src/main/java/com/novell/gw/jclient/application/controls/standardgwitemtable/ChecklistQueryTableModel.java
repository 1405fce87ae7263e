/*
 * Check-list model backed by a query folder whose item list can be replaced when the query
 * changes. The constructor registers for folder changes and builds its columns from the folder's
 * display settings. changed() moves the item-list listener from the old list to the folder's
 * current one, so only the current list notifies this model.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolderChangeListener;

public class ChecklistQueryTableModel extends CheckListTableModel implements QueryFolderChangeListener
{

    public ChecklistQueryTableModel(QueryFolder theFolder, MVCController theController)
    {
        super(theController);
        theFolder.addQueryFolderChangeListener(this);
        this.folder = theFolder;
        this.columnsInfos = new ColumnInfos(theFolder.getDisplaySettings().asViewDisplaySettings());
        columns = new ItemListColumnsModel(folder, columnsInfos, getImageColumnWidth());
        String userGuid = ControlsUtils.getUserGuid(controller);
        this.itemListListener = new TableModelItemListListener(
                this,
                userGuid);        
    }

    public void changed()
    {
        if (itemList != null)
        {
            itemList.removeItemListListener(itemListListener);
        }
        itemList = folder.getItemList();
        itemList.addItemListListener(itemListListener);
    }
}
