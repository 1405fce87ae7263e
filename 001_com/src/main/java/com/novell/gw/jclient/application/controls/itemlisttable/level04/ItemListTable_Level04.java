/*
 * Makes the level-4 table use the level-4 column model with its leading and trailing filler
 * columns. It turns off auto-resizing so the columns keep their own widths, and the trailing
 * column takes up the leftover space.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level04;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.level03.ItemListTable_Level03;

import javax.swing.JTable;

public class ItemListTable_Level04 extends ItemListTable_Level03
{
    public ItemListTable_Level04(
        final IFolder folder,
        final IViewDisplaySettings viewDisplaySettings,
        final IItemList itemList
    )
	{
        super( folder, viewDisplaySettings, itemList);
	    {
	        // With auto-resize off, JTable does not stretch columns to fit; the filler column's
	        // computed width fills the remaining space instead.
	        setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
	    }
	}
	
    @Override
    public int getFirstColumn()
    {
        // The real columns start right after the leading empty columns, so their count is also the
        // index of the first real column.
        return getColumnModel().getEmptyColumnsCount();
    }
    
    @Override
    protected ItemListTableColumnModel_Level04 createDefaultColumnModel()
    {
        return new ItemListTableColumnModel_Level04(this);
    }
    
    @Override
    public ItemListTableColumnModel_Level04 getColumnModel()
    {
        return (ItemListTableColumnModel_Level04) super.getColumnModel();
    }
    
    public int getLastEmptyColumnsCount()
    {
        return getColumnModel().getLastEmptyColumnsCount();
    }
}
