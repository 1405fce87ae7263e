/*
 * Level-5 item table that draws group-header rows as one wide cell. The cell starts after the
 * group-header column and spans up to, but not including, the trailing filler column. isLongCell
 * and getStartColumnForLongCell decide which cells merge; getCellRect widens the rectangle, and
 * the registered UI paints the merged cell once per row. Renderers and editors are chosen per cell
 * from the column type and the item's interface. All of these are shared static instances, so
 * every table uses the same objects.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level05;

import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.ColorUtils;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level04.ItemListTable_Level04;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.AdditionalItemIconsRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.DetailsItemCellRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.EmptyCellRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.GroupHeaderCellRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.ItemIconRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.LastEmptyCellRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.Collapsable;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.CollapsableCell;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ItemListTable_Level05 extends ItemListTable_Level04
{
    /**
     * Shared by all tables; the same object serves as both renderer and editor for collapsable
     * cells.
     */
    protected static final CollapsableCell COLLAPSABLE_CELL=new CollapsableCell();
    protected static final TableCellRenderer GROUP_HEADER_CELL_RENDERER=new GroupHeaderCellRenderer();
    protected static final TableCellRenderer DETAILS_ITEM_CELL_RENDERER=new DetailsItemCellRenderer();
    protected static final TableCellRenderer ADDITIONAL_ITEM_ICONS_RENDERER = new AdditionalItemIconsRenderer();
    protected static final TableCellRenderer ITEM_ICON_RENDERER=new ItemIconRenderer();
    protected static final TableCellRenderer EMPTY_CELL_RENDERER=new EmptyCellRenderer();
    protected static final TableCellRenderer LAST_EMPTY_CELL_RENDERER=new LastEmptyCellRenderer();
    
    static
    {
        // Maps the UI class ID returned by getUIClassID to the level-5 UI class, so Swing installs
        // that UI on this table.
        UIManager.put(ItemListTable_Level05.class.getSimpleName(), ItemListTableUI_Level05.class.getName());
    }
    
    public ItemListTable_Level05(
        final IFolder folder,
        final IViewDisplaySettings viewDisplaySettings,
        final IItemList itemList
    )
	{
        super( folder, viewDisplaySettings, itemList);
        // Repaints on every focus gain or loss so the table redraws when focus changes.
        addFocusListener(new RepaintFocusListener() );
	}
    
    private class RepaintFocusListener implements FocusListener{

        @Override
        public void focusGained(FocusEvent e)
        {
            repaint();
        }

        @Override
        public void focusLost(FocusEvent e)
        {
            repaint();
        }
    }
	
    @Override
    protected ItemListTableModel_Level05 createDefaultDataModel()
    {
    	return new ItemListTableModel_Level05<>( this);
    }
    
    @Override
    protected ItemListTableModel_Level05 createDefaultDataModel(final IFolder folder, final IItemList itemList)
	{
    	return new ItemListTableModel_Level05<>( this, folder, itemList);
    }

	@Override
	public ItemListTableModel_Level05 getModel()
	{
		return (ItemListTableModel_Level05) super.getModel();
	}
    
	@Override
	public void setModel( final TableModel dataModel)
	{
		// Any other model type is rejected with IllegalArgumentException, because getModel casts
		// to the level-5 model.
		if ( !( dataModel instanceof ItemListTableModel_Level05)) throw new IllegalArgumentException();
		super.setModel( dataModel);
	}
	
    @Override
    @Deprecated
    public void scrollRectToVisible( Rectangle rect)
    {
        //only scroll up and down, the horizontal position is kept.
        Rectangle r = getVisibleRect();
        // The caller's rectangle is changed in place: its x and width are set to the visible
        // area's, so scrolling moves only vertically.
        rect.x=r.x;
        rect.width=r.width;
        super.scrollRectToVisible( rect);
    }

    /**
     * @param row
     * @param column
     * @return column to start column in case of long cell (group header)
     */
    protected int getStartColumnForLongCell(int row, int column)
    {
        // For group-header rows the merged cell starts one column after the group-header column;
        // other rows keep their column. With the group header at index 1, the start is 2.
        if (getModel().isGroupHeader(row))
        {
            int groupHeaderColumnPosition=getColumnModel().getGroupHeaderColumnPosition();
            return groupHeaderColumnPosition+1;
        }
        return column;
    }
    
    
    /**
     * @param row
     * @param column
     * @return <code>true</code> if we want to show cell that spans few columns
     */
    protected boolean isLongCell(final int row, final int column)
    {
        // Columns before the trailing filler count toward the span. With 6 columns, one trailing
        // filler and the group header at 1, columns 2, 3 and 4 of a group-header row are long.
        int sizeColumnCount = getColumnCount()-getColumnModel().getLastEmptyColumnsCount();
        return getModel().isGroupHeader(row)&&column<sizeColumnCount && column>getColumnModel().getGroupHeaderColumnPosition();
    }
    
	@Override
	public Rectangle getCellRect (int row,int column, boolean includeSpacing)
	{
	    // Header and out-of-table requests (-1) go straight to JTable without the long-cell logic.
	    if(row==-1 || column == -1)
	        return super.getCellRect(row, column, includeSpacing);
	    if(isLongCell(row, column))
	    {
	        // Every column of a long cell gets the same rectangle, from the start column through
	        // the last column before the filler. With the example above, that is the sum of the
	        // widths of columns 2 to 4.
	        int col=getStartColumnForLongCell(row, column);
    		boolean ltr = getComponentOrientation().isLeftToRight();
        	Rectangle cellRect=super.getCellRect(row, col,includeSpacing);
        	int sizeColumnCount = getColumnCount()-getColumnModel().getLastEmptyColumnsCount();
        	for (int i = col+1;i<sizeColumnCount;i++) {
        	    cellRect.width+=super.getCellRect(row, i, includeSpacing).width;
        	}
            // In right-to-left layout, x is set to the width of the last column, or to 0 when
            // there is no trailing filler.
            if(!ltr)
            {
                if (getColumnModel().getLastEmptyColumnsCount()>0)
                {
                    cellRect.x =  getColumnModel().getColumn(getColumnCount()-1).getWidth();
                }
                else
                {
                    cellRect.x = 0;
                }
            }
        	return cellRect;

    	}
    	return super.getCellRect(row, column, includeSpacing);
	}
    
    @Override
    public boolean isCellEditable( final int row, final int column)
	{
        // A group-header cell becomes editable only when its value is Collapsable, which the model
        // returns only for group-header rows.
        return
        (
        		getColumnModel().getColumn( column).getColumnType() == TableColumnType.COLUMN_GROUP_HEADER &&
        		getValueAt( row, column) instanceof Collapsable
        ) ||
        super.isCellEditable( row, column);
    }

	@Override
	public TableCellEditor getCellEditor(int row, int column)
	{
		// Collapsable values use the shared collapsable editor whatever the column; everything
		// else uses the parent's editor.
		if ( getValueAt( row, column) instanceof Collapsable)
			return COLLAPSABLE_CELL;
		return super.getCellEditor( row, column);
	}
	
    @Override
	public TableCellRenderer getCellRenderer( final int row, final int column)
	{
        final Object value= getValueAt( row, column);
        TableColumnType columnType=getColumnModel().getColumn(column).getColumnType();
        
        // Checks run in a fixed order and the first match wins: the trailing filler, then the
        // group-header column, then group-header rows past that column. After those come the
        // additional-icons column, the main-icon column and detail columns from the first real
        // column on. Anything else uses the empty renderer.
        if (columnType == TableColumnType.COLUMN_LAST_EMPTY_COLUMN)
        {
        	return LAST_EMPTY_CELL_RENDERER;
        }
        if (columnType == TableColumnType.COLUMN_GROUP_HEADER) {
        	if (value instanceof Collapsable)
            	return COLLAPSABLE_CELL;
        	else
        		return EMPTY_CELL_RENDERER;
        }
        if (value instanceof IGroupHeader)
        {
        	// Group-header rows at or before the group-header column fall through to the checks
        	// below and usually end with the empty renderer.
        	if ( column > getColumnModel().getGroupHeaderColumnPosition())
        	{
        		return GROUP_HEADER_CELL_RENDERER;
        	}
        }
        if (columnType == TableColumnType.COLUMN_ADDITIONAL_ICONS
            && ((value instanceof IMessage) || (value instanceof IFolder)))
        {
          return ADDITIONAL_ITEM_ICONS_RENDERER;
        }
        if (value instanceof IContact || value instanceof IMessage || value instanceof IFolder)
        {
        	if (columnType == TableColumnType.COLUMN_MAIN_ICON)
                return ITEM_ICON_RENDERER;
        	// Columns before getFirstColumn are the leading empty columns, so they get the empty
        	// renderer.
        	if (column >= getFirstColumn())
        	{
	        	return DETAILS_ITEM_CELL_RENDERER;
        	}
        }
        return EMPTY_CELL_RENDERER;
	}
	
	@Override
	public void setForeground(Color fg)
	{
	    // Each colour setter passes its colour through ColorUtils.unwrapColor before storing it.
	    super.setForeground(ColorUtils.unwrapColor(fg));
	}
	@Override
	public void setSelectionForeground(Color selectionForeground)
	{
	    super.setSelectionForeground(ColorUtils.unwrapColor(selectionForeground));
	}

	@Override
	public void setSelectionBackground(Color selectionBackground)
	{
	    super.setSelectionBackground(ColorUtils.unwrapColor(selectionBackground));
	}

	@Override
	public void setBackground(Color bg)
	{
	    super.setBackground(ColorUtils.unwrapColor(bg));
	}

	@Override
	public String getUIClassID()
	{
		// Must match the key registered in the static block, or Swing will not find the level-5
		// UI.
		return ItemListTable_Level05.class.getSimpleName();
	}
	
}
