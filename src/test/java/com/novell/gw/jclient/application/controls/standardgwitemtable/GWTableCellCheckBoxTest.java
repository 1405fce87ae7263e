/*
 * Checks that the check box editor returns the value of the cell it was set up for. A minimal
 * model with one row and no items is enough, because the value is passed straight to
 * getTableCellEditorComponent. The work runs on the event thread.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.jclient.bl.om.items.TableItem;

/** The item table's check box editor. */
public class GWTableCellCheckBoxTest {
  @Test
  public void theEditorTakesTheValueOfTheCellItEdits() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      JTable table = new JTable(new AbstractItemsTableModel() {
        public int getRowCount() { return 1; }
        public TableItem getItemAt(int row) { return null; }
        public int getIndex(TableItem item) { return -1; }
        public void doSort() {}
        public int getDefaultSortField() { return -1; }
        public void clearAllData() {}
      });
      GWTableCellCheckBox box = new GWTableCellCheckBox();
      box.getTableCellEditorComponent(table, Boolean.TRUE, false, 0, 0); // a checked cell
      assertEquals(Boolean.TRUE, box.getCellEditorValue());
    });
  }
}
