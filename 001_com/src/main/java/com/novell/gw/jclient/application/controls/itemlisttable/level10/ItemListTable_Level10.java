/*
 * Adds a summary view to the item table, switched on by the view display settings. Each setData
 * call reapplies the header and resize mode for the current view. In summary view without message
 * preview, updateUI doubles the row height. For the summary column, getCellRenderer picks a
 * renderer by row kind and preview state. The table accepts only its level-10 column model, whose
 * refreshColumns rebuilds the summary layout.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level10;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level09.ItemListTable_Level09;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.SummaryItemCellRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.messagepreview.SummaryMessagePreviewCellRenderer;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Item list table with summary view support
 */
public class ItemListTable_Level10 
		extends ItemListTable_Level09 {

	/**
	 * Shared renderer instances used by every table of this class; Swing renderers are reused as
	 * stamps for each cell they paint.
	 */
	public static final TableCellRenderer SUMMARY_ITEM_CELL_RENDERER = new SummaryItemCellRenderer();
	public static final TableCellRenderer SUMMARY_MESSAGE_PREVIEW_CELL_RENDERER = new SummaryMessagePreviewCellRenderer();

	public ItemListTable_Level10(IFolder folder, IViewDisplaySettings viewDisplaySettings, IItemList itemList) {
		super(folder, viewDisplaySettings, itemList);
	}

	@Override
	public void setData(IItemList itemList) {
		super.setData(itemList);
		// Runs after super.setData so the header and resize mode match the view settings in effect
		// for the new data.
		init();
	}
	
	private void init () {
		if (isSummaryView()) {
			setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			// Summary view has no header row; the normal view creates a fresh default header,
			// which restores it after a summary pass removed it.
			setTableHeader(null);
		} else {
			setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			setTableHeader(createDefaultTableHeader());
		}		
	}
	
	@Override
	public void updateUI() {
		super.updateUI();
		// Without message preview a summary row shows two text lines, so the height is doubled; a
		// default of 18 pixels becomes 36.
		if (isSummaryView() && !getViewDisplaySettings().getMsgPreview()) {
			setRowHeight(getDefaultRowHeight()*2);
		}
	}

	public boolean isSummaryView() {
		// A null settings object counts as not being in summary view.
		return (getViewDisplaySettings() != null && getViewDisplaySettings().isSummaryView());
	}

	@Override
	public int getLastEmptyColumnsCount() {
		if (isSummaryView()) {
			// There are no trailing filler columns in summary view, where the table tracks the
			// viewport width instead.
			return 0; 
		} else {
			return super.getLastEmptyColumnsCount();
		}
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		TableColumnType columnTypeNew = getColumnModel().getColumn(column).getColumnType();
		if (TableColumnType.COLUMN_SUMMARY == columnTypeNew) {
			// Checklist placeholder rows take precedence over both the preview and the summary
			// renderers.
			if (getModel().isChecklistDummyItem(row)) {
				return CHECKLIST_DUMMY_ITEM_RENDERER;
			} else if (isMessagePreview()) { //Summary view, message preview is enabled
				// In preview mode, folders fall back to the details renderer.
				if (getItemList().getItemAt(row) instanceof IFolder) {
					return DETAILS_ITEM_CELL_RENDERER;
				} else {
					return SUMMARY_MESSAGE_PREVIEW_CELL_RENDERER;
				}
			} else { //Summary view, no message preview
				return SUMMARY_ITEM_CELL_RENDERER;
			}
		} else {
			return super.getCellRenderer(row, column);
		}
	}

	@Override
	protected ItemListTableColumnModel_Level10 createDefaultColumnModel() {
		return new ItemListTableColumnModel_Level10<>(this);
	}

	@Override
	public ItemListTableColumnModel_Level10 getColumnModel() {
		return (ItemListTableColumnModel_Level10) super.getColumnModel();
	}

	@Override
	public void setColumnModel(TableColumnModel columnModel) {
		// Only the level-10 model type is accepted, so the cast in getColumnModel always holds.
		if (columnModel instanceof ItemListTableColumnModel_Level10) {
			super.setColumnModel(columnModel);
		} else {
			throw new IllegalArgumentException();
		}		
	}
	
	@Override
	public boolean getScrollableTracksViewportWidth() {
		// In summary view the table stretches to the viewport width instead of scrolling
		// horizontally.
		return (isSummaryView()) || super.getScrollableTracksViewportWidth();
	}
}
