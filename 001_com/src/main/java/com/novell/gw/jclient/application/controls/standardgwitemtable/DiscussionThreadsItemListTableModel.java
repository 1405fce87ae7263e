/*
 * Item list model for discussion threads that gives each row's image column an expandable panel,
 * so thread rows can be expanded and collapsed from the table.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.TableItem;

import org.apache.log4j.Logger;

public class DiscussionThreadsItemListTableModel extends ItemListTableModel
{
    private static Logger logger = Logger.getLogger(DiscussionThreadsItemListTableModel.class);

    public DiscussionThreadsItemListTableModel(MVCController theController)
    {
        super(theController);
    }


    public DiscussionThreadsItemListTableModel(AbstractFolder theFolder, MVCController theController)
    {
        super(theFolder, theController);
    }

    public DiscussionThreadsItemListTableModel(AbstractFolder theFolder, MVCController theController, DisplaySettings customDisplaySettings)
    {
        super(theFolder, theController, customDisplaySettings);
    }

    protected Object getImageColumnValue(TableItem theItem, int rowIndex) {
        ImagesColumnPanel columnPanel;
        // The expandable panel is used only when the item list exists and the row's native object
        // is an IItem. Null items, rows without a native object and other objects fall back to the
        // parent's panel, which is cast to ImagesColumnPanel.
        if(itemList != null && theItem != null && theItem.getNativeObject() != null &&
           (theItem.getNativeObject() instanceof IItem)) {
            columnPanel = new ImagesExpanedColumnPanel(0, ItemListTableUtils.IMAGES_COLUMN_COUNT,
                                                       theItem, itemList);
        }
        else {
            columnPanel = (ImagesColumnPanel)super.getImageColumnValue(theItem, rowIndex);
        }

        return columnPanel;
    }
}
