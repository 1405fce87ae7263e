/*
 * Adds a message-preview mode to the item list table: when the view settings turn previews on,
 * message rows grow tall enough for their summary lines and the details column draws with a
 * preview renderer. Row heights are recomputed on demand, whenever getValueAt yields a message and
 * for a window of rows around a row being scrolled to. A message row's height is the base row
 * height times one plus the number of summary lines that fit the width of the non-empty columns.
 * isLongCell and getStartColumnForLongCell let a message cell span from the first column up to the
 * trailing empty columns.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level08;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level07.ItemListTable_Level07;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.messagepreview.MessagePreviewCellRenderer;

import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

public class ItemListTable_Level08 extends ItemListTable_Level07 {
    private static final Logger logger = Logger.getLogger(ItemListTable_Level08.class);
    
    /**
     * One static renderer instance is shared by every table of this class and its subclasses.
     */
    protected static final TableCellRenderer MESSAGE_PREVIEW_CELL_RENDERER = new MessagePreviewCellRenderer();

    public ItemListTable_Level08(IFolder folder, IViewDisplaySettings settings, IItemList data) {
        super(folder, settings, data);
    }
    
    public boolean isMessagePreview() {
        IViewDisplaySettings settings = getViewDisplaySettings();
        // Null settings count as preview being off.
        return settings != null && settings.getMsgPreview();
    }
    
    @Override
    public void scrollRowToVisible(int row) {
        if (isMessagePreview()) {
            // getRowHeight() here is the table's default height, not a per-row one; for example, a
            // 200-pixel visible area with 20-pixel rows gives 10, so the loop visits rows row-10
            // through row+9.
            int visibleRowCount = getVisibleRect().height / getRowHeight();
            logger.debug("max: " + visibleRowCount);
            for (int i = row - visibleRowCount; i < row + visibleRowCount; i++) {
                // Indices before the first row or past the last are skipped.
                if (i >= 0 && i < getRowCount()) {
                    updateRowHeight(i);
                }
            }
        }
        // Heights are adjusted before the parent scrolls, so the target rectangle is computed from
        // the new heights.
        super.scrollRowToVisible(row);
    }

	public void updateRowHeight(int row) {
		// Non-message items and tables without preview keep their current height.
		if (isMessagePreview()) {
            IItem item = getItemList().getItemAt(row);
            if (item instanceof IMessage) {
            	updateRowHeight(row, (IMessage) item);
            }
		}
	}
	
	private void updateRowHeight(int row, IMessage message) {
		int rowCount = 1;
		
		// w is the combined width of the columns between the leading and trailing empty columns,
		// the space the summary text is fitted into.
		int w = 0;
		int first = getColumnModel().getEmptyColumnsCount();
		int prelast = getColumnCount() - getLastEmptyColumnsCount();
		for (int i = first; i < prelast; i++) {
		    w += getColumnModel().getColumn(i).getWidth();
		}
		
		// Example: three summary values give rowCount 4, so with a 16-pixel base height h is 64.
		rowCount += TableRendererUtils.getSummaryValues(message, getFolder(), getViewDisplaySettings(), this, w).length;
		
		int h = getRowHeight() * rowCount;

		// setRowHeight is only called on a change, because getValueAt reaches this method on every
		// read and JTable resizes and repaints on each call.
		if (getRowHeight(row) != h) {
			setRowHeight(row, h);
		}
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		Object ret = super.getValueAt(row, column);
		
		// Reading a cell value can therefore change that row's height as a side effect.
		if (isMessagePreview() && ret instanceof IMessage) {
			updateRowHeight(row, (IMessage) ret);
		}
		return ret;
	}
	
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
        TableColumnType type = getColumnModel().getColumn(column).getColumnType();
  
        // Checklist dummy rows keep the inherited renderer; in the details column a folder row
        // gets the details renderer and every other item gets the preview renderer.
        if (isMessagePreview() && type == TableColumnType.COLUMN_DETAILS && !getModel().isChecklistDummyItem(row)) {
            Object value = getItemList().getItemAt(row);

            if (value instanceof IFolder) {
                return DETAILS_ITEM_CELL_RENDERER;
            } else {
                return MESSAGE_PREVIEW_CELL_RENDERER;
            }
        }
        return super.getCellRenderer(row, column);
	}

    @Override
    protected boolean isLongCell(int row, int column) {
        int prelast = getColumnCount() - getLastEmptyColumnsCount();
        
        // With preview on, every column from getFirstColumn() up to before the trailing empty
        // columns is treated as part of one long cell for a message row.
        if (isMessagePreview() && column >= getFirstColumn() && column < prelast && getItemList().getItemAt(row) instanceof IMessage) {
            return true;
        }
        
        return super.isLongCell(row, column);
    }

    @Override
    protected int getStartColumnForLongCell(int row, int column) {
        // This goes through the table's getValueAt, so it may also update the row's height.
        Object value = getValueAt(row, column);
        
        if (isMessagePreview() && value instanceof IMessage && column >= getFirstColumn()) {
            return getFirstColumn();
        }
        return super.getStartColumnForLongCell(row, column);
    }

}
