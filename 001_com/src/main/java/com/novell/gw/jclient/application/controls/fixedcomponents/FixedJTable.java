/*
 * A JTable that draws no grid lines and leaves no margin between cells. After each look-and-feel
 * update it sizes rows to the current font, binds Home and End to selecting the first and last
 * row, and stretches to fill a viewport taller than its rows. Each constructor runs the matching
 * JTable constructor and then the same three layout calls.
 */
package com.novell.gw.jclient.application.controls.fixedcomponents;

import com.novell.gw.jclient.application.controls.components.SelectAllAble;

import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class FixedJTable extends JTable implements SelectAllAble {

    @Override
    public void updateUI() {
        // The UI delegate is installed first so the key bindings and row height below apply to the
        // newly installed look and feel.
        super.updateUI();
        
        InputMap inputMap = getInputMap(WHEN_FOCUSED);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_END, 0), "selectLastRow");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0), "selectFirstRow");
        
        // Row height follows the font, so a font whose metrics report a height of 16 gives
        // 16-pixel rows. It is recomputed on every UI update, so a font change from the look and
        // feel takes effect.
        setRowHeight( getFontMetrics( getFont() ).getHeight() );
    }
    
    /**
     * Returns true only inside a JViewport taller than the preferred height. For example, a
     * 400-pixel viewport around a table whose preferred height is 250 makes the table 400 high, so
     * the table's background covers the empty area below the last row.
     */
    @Override
    public boolean getScrollableTracksViewportHeight()
    {
        // Stretch the table to fill the viewport when the viewport is taller
        // than the table's preferred height.
        return getParent() instanceof JViewport && (getParent().getHeight() > getPreferredSize().height);
    }

    public FixedJTable() {
        super();

		// With the grid hidden and both margins at zero, cells touch edge to edge. The six
		// constructors below repeat these three calls.
		setShowGrid(false);
        getColumnModel().setColumnMargin(0);
		setRowMargin(0);
    }

    public FixedJTable(TableModel dm) {
        super(dm);

		setShowGrid(false);
        getColumnModel().setColumnMargin(0);
		setRowMargin(0);
    }

    public FixedJTable(TableModel dm, TableColumnModel cm) {
        super(dm, cm);

		setShowGrid(false);
        getColumnModel().setColumnMargin(0);
		setRowMargin(0);
    }

    public FixedJTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
        super(dm, cm, sm);

		setShowGrid(false);
        getColumnModel().setColumnMargin(0);
		setRowMargin(0);
    }

    public FixedJTable(int numRows, int numColumns) {
        super(numRows, numColumns);

		setShowGrid(false);
        getColumnModel().setColumnMargin(0);
		setRowMargin(0);
    }

    public FixedJTable(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);

		setShowGrid(false);
        getColumnModel().setColumnMargin(0);
        
		setRowMargin(0);
    }

    public FixedJTable(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);

		setShowGrid(false);
        getColumnModel().setColumnMargin(0);
		setRowMargin(0);
    }
}
