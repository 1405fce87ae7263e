/*
 * Table model that answers every query with a fixed empty result: zero rows and columns, index -1,
 * an empty string for any cell, no transfer items and no deletions. Filtering, activation and
 * dispose do nothing.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;

public class EmptyItemListTableModel extends ItemListTableModel {
	public EmptyItemListTableModel() {
        super( null );
        // The parent gets a null controller, and the columns are built from empty column
        // information.
        this.columnsInfos = new ColumnInfos();
        columns = new ItemListColumnsModel(columnsInfos, getImageColumnWidth());
    }

    public int getRowCount() { return 0; }
	public int getIndex(TableItem theItem) { return -1; }
	/**
	 * Any row lookup returns a new UnknownTableItem built from null rather than null itself.
	 */
	public TableItem getItemAt( int rowIndex ) { return new UnknownTableItem( null ); }

	public void dispose() { }

	public void setFilter(ItemListFilter theItemListFilter) {	}

	public String getType() { return "Empty"; }

	public int getColumnCount() { return 0; }

	public TransferItems getTransferItems(int[] theSelectedRows) { return null; }

	public boolean canDeleteItemsAt(int[] theSelectedRows) { return false; }

	public Object getValueAt(int rowIndex, int columnIndex) { return "";	}

	protected int getImageColumnWidth() { return -1; }

    void setActivated(boolean activated) {
    }
}
