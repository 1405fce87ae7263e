/*
 * Tracks the pixel height and vertical position of each row of an ItemListTable whose rows may
 * differ in height. A SizeSequence starts every row at an estimate from the view mode, and a
 * BitSet marks the rows whose exact height has been stored. A row's exact height is computed on
 * first request from the item and the view mode. A running total table height is kept in step with
 * each change, and the table's preferred size is refreshed from it. clearCache rebuilds everything
 * from the estimates, for example after the row count or view mode changes.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.util.BitSet;

import javax.swing.SizeSequence;

import org.apache.log4j.Logger;

public class ItemListTableRowHeightManager {

	private static Logger logger = Logger.getLogger(ItemListTableRowHeightManager.class);

	private ItemListTable table;
	private int lastRowValue = -1;
	private int lastHeight = -1;

	/**
	 * The sum of all row heights in the sequence; 0 means no rows (or an estimate of 0), and
	 * getRowHeight then returns 0.
	 */
	private int tableHeight = 0;
	private SizeSequence heights;
	private BitSet flags;

	ItemListTableRowHeightManager(ItemListTable table) {
		if (table == null) {
			throw new IllegalArgumentException("table is null");
		} else {
			this.table = table;
			this.heights = new SizeSequence(this.table.getRowCount(), this.getApproximateRowHeight());
			this.flags = new BitSet(this.table.getRowCount());
			this.tableHeight = this.calcApproximateTableHeight();
			logger.debug("initial table height: " + this.tableHeight);
		}
	}

 	/**
 	 * Only preview mode or a non-column view gives rows their own height; in plain column view
 	 * every row keeps the single row height. Folder and group label rows also keep the single
 	 * height.
 	 */
 	private int calcRowHeight(int row) {
 		
 	    int rowHeight = this.table.getSingleRowHeight();
        
        if (this.table.isMessagePreview() || !this.table.isColumnsView()) {
            ItemListTableModel tm = this.table.getModel();
            TableItem item = tm.getItemAt(row);
            boolean isFolder = item instanceof AbstractFolder;
            boolean isGroup = tm.isGroupLabelVisible() && tm.isGroupLabelRow(row);
            if (!isFolder && !isGroup) {
                if (this.table.isMessagePreview() && item instanceof AbstractItem) {
                    AbstractItem m = (AbstractItem)item;
                    int t = 0;
                    IViewDisplaySettings theDS = APIWrapperManager.getPanelDisplaySettings(
                this.table.getModel().getDisplaySettings());
                    
                    String v;
                    //do until 'no value' or 2 rows already calculated (2 rows in message preview mode)
                    do {
                        // Counts non-blank summary lines from index 2, stopping at the first blank
                        // one or after two lines. Two non-blank lines give t = 2 and 20 px becomes
                        // 40, or 42 in column view; a blank first line gives t = 0 and the height
                        // stays at 20.
                        v = m.getSummaryValue(t + 2,theDS);
                    } while (v != null && v.trim().length() >= 1 && ++t < 2);

                    rowHeight *= t < 1?1:t;
                    if (this.table.isColumnsView()) {
                        rowHeight += 2;
                    }
                } else if(!this.table.isColumnsView()) {
                    // A non-preview, non-column view always uses two lines per item row.
                    rowHeight *= 2;
                }
            }
        }
        this.putToCache(row, rowHeight);
 		return rowHeight;
 	}
 	
	/**
	 * Applies only a changed height: the total grows by the difference, the row is flagged exact
	 * and the table's preferred size is recomputed. A computed height equal to the estimate leaves
	 * the row unflagged, so it is computed again on its next request.
	 */
	private void putToCache(int row, int height) {
		int previousHeight = this.heights.getSize(row);
		if (height != previousHeight) {
			this.tableHeight += height - previousHeight;
			this.heights.setSize(row, height);
			this.flags.set(row);
			this.table.setPreferredSize(this.table.getUI().getPreferredSize(this.table));
			this.table.revalidate();
		}
	}

	/**
	 * In fixed-height column view the position is row × single height (row 5 at 20 px is 100);
	 * otherwise it is the sum of the heights stored before the row.
	 */
	int getRowPosition(int row) {
		if (this.table.isMessagePreview() || !this.table.isColumnsView()) {
			return this.heights.getPosition(row);
		} else {
			return this.table.getSingleRowHeight() * row;
		}
	}

	/**
	 * A position at or below the total height maps to the last row, which is -1 when the table has
	 * no rows.
	 */
	int getRowAtPosition(int yPosition) {
		if (yPosition < this.tableHeight) {
			return this.heights.getIndex(yPosition);
		} else {
			logger.debug("table height: " + this.tableHeight + ", yPosition: " + yPosition);
			return this.table.getRowCount() - 1;
		}
	}
	
	int getNonPreciseRowHeight(int row) {
		return this.heights.getSize(row);
	}
	
	/**
	 * A one-entry memo for repeated requests for the same row; clearCache resets it.
	 */
	int getRowHeightRepeatedly(int row) {
		if (this.lastHeight != -1 && row == this.lastRowValue) {
			return this.lastHeight;
		} else {
			this.lastHeight = this.getRowHeight(row);
			this.lastRowValue = row;
			return this.lastHeight;
		}
	}

	int getRowHeight(int row) {
		if (this.tableHeight == 0) {
			logger.debug("row height manager is empty ");
			return 0;
		} else {
			// Negative rows are read as row 0.
			if (row < 0) {
				row = 0;
			}

			int height;
			// Flagged rows use their stored exact height; other rows are computed now, which also
			// stores the result.
			if (this.flags.get(row)) {
				height = this.heights.getSize(row);
			} else {
				height = this.calcRowHeight(row);
			}
			return height;
		}
	}

	/**
	 * Rebuilds the sequence and flags for the current row count, all at the estimate. The null
	 * preferred size lets the UI compute the size again.
	 */
	void clearCache() {
		this.lastRowValue = -1;
		this.lastHeight = -1;
		this.tableHeight = 0;
		logger.debug("cache cleared > recalculating height");
		this.heights = new SizeSequence(this.table.getRowCount(), this.getApproximateRowHeight());
		this.flags = new BitSet(this.table.getRowCount());
		this.tableHeight = this.calcApproximateTableHeight();
		this.table.setPreferredSize(null);
		this.table.revalidate();
	}

	private int calcApproximateTableHeight() {
		return this.table.getRowCount() * this.getApproximateRowHeight();
	}

	
	int getTableHeight() {
		return this.tableHeight;
	}

	/**
	 * Estimated height from the view mode: 1.5 × the single row height in preview and 2 × in
	 * summary view, truncated to an int, so 20 px gives 30 or 40.
	 */
	private int getApproximateRowHeight() {
		int height = this.table.getSingleRowHeight();
		float modeMultiplier = 1.0F;
		if (this.table.isMessagePreview()) {
			modeMultiplier = 1.5F;
		} else if (this.table.isSummaryView()) {
			modeMultiplier = 2.0F;
		}

		height = (int) ((float) height * modeMultiplier);
		return height;
	}
}
