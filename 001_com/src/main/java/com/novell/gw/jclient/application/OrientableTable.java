/*
 * A Swing table whose constructors both call initUI, which hides the grid, installs a custom table
 * UI, takes its component orientation from UIUtils, sets a default cell renderer and focus keys,
 * and sizes the header and rows from the font. The custom UI supplies a mouse listener built on
 * MyMouseInputHandler, which handles press, release and drag to start cell editing, forward events
 * to the editor's component and change the row selection. On macOS, meta replaces control as the
 * toggle key. The handler keeps state across a press and release through dispatchComponent,
 * selectedOnPress and pressedInSelection. A plain press on an already selected row therefore
 * leaves the selection alone until the release.
 */
package com.novell.gw.jclient.application;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * This class represents a table that its header orientation starts from left or
 * right according to the <code>ComponentOrientation</code>.
 * 
 */
public class OrientableTable extends JTable {

    //default tableHeader height
    public static final int TABLE_DEFAULT_HEIGHT = PLAFChanger.getFontSize() + 8;

    private static Logger logger = Logger.getLogger(OrientableTable.class);

    public OrientableTable() {
        initUI();
    }

    public OrientableTable(TableModel tm) {
        super(tm);
        initUI();
    }

    protected void initUI() {
        this.setShowGrid(false);
        setUI(new OrientableTableUI());
        setComponentOrientation(UIUtils.getComponentOrientation());
        setDefaultRenderer(Object.class, new OrientableTableCellRenderer());
        UIUtils.initTableFocusTraversalKeys(this);

        // Keeps the header's current preferred width and replaces only its height with
        // TABLE_DEFAULT_HEIGHT, the font size plus 8.
        getTableHeader().setPreferredSize(
                        new Dimension(getTableHeader().getPreferredSize().width, TABLE_DEFAULT_HEIGHT));
        adjustRowHeight();
    }

    /**
     * Uses the larger of 15 and the font's line height, then adds 20% and truncates. A 20-pixel
     * height gives 24, while a null font or a 12-pixel height gives 18.
     */
    private void adjustRowHeight() {
        int myRowHeight = 15;
        Font font = getFont();
        if (font != null) {
            int requiredHeight = getFontMetrics(font).getHeight();
            if (requiredHeight > myRowHeight) {
                myRowHeight = requiredHeight;
            }
        }
        setRowHeight((int) (myRowHeight * 1.2));
    }

    /**
     * Overriding <code>TableUI</code> to install a customized
     * <code>MouseListener</code> the default implementation broke the orientable behavior.
     * 
     */
    private class OrientableTableUI extends ExTableUI {

        protected MouseInputListener createMouseInputListener() {
            return new TUMouseListener();
        }

        private class TUMouseListener extends MyMouseInputHandler {

            /**
             * True when shift is down, or meta on macOS or control elsewhere, or when the row
             * under the pointer is already selected.
             */
            private boolean isSelectionAlowed(MouseEvent e) {
                boolean selectable = false;
                boolean rowInSelection = isRowSelected(rowAtPoint(e.getPoint()));

                if (OS.isMacOS())
                    selectable = (e.isShiftDown() || e.isMetaDown() || rowInSelection);
                else
                    selectable = (e.isShiftDown() || e.isControlDown() || rowInSelection);

                return (selectable);
            }

            /**
             * DO NOT delete this method. it's necessary to rewrite
             */
            public void mouseClicked(MouseEvent e) {
                // do nothing
            }

            public void mousePressed(MouseEvent e) {
                super.mousePressed(e);
            }

            /**
             * A drag with no modifier that starts over an unselected row is dropped, so it never
             * reaches the handler's drag selection.
             */
            public void mouseDragged(MouseEvent e) {
                if(isSelectionAlowed(e))
                    super.mouseDragged(e);
            }

        }

    }
    
    
    /**
     * This class is the internal implementation of the mouse listener, because it breaks down
     * under row orientation
     * 
     *
     */
    public class MyMouseInputHandler implements MouseInputListener {
        /**
         * Deepest component of the active editor under the pointer, set after editCellAt succeeds
         * and cleared on a handled release.
         */
        private Component dispatchComponent;
        /**
         * False when the press was consumed or landed on a selected row; mouseReleased then calls
         * adjustFocusAndSelection again instead of finishing the press.
         */
        private boolean selectedOnPress;
        /**
         * Marks a plain press on an already selected row whose selection change is postponed to
         * the next call, normally the release.
         */
        private boolean pressedInSelection = false;

        //MouseListener interface
        public void mouseClicked(MouseEvent e) {
        }

        /**
         * Only called after editCellAt succeeded, so an editor component exists to convert the
         * point into.
         */
        private void setDispatchComponent(MouseEvent e) {
            Component editorComponent = getEditorComponent();
            Point p = e.getPoint();
            Point p2 = SwingUtilities.convertPoint(OrientableTable.this, p, editorComponent);

            dispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent, p2.x, p2.y);
        }

        private boolean repostEvent(MouseEvent e) {
            // Nothing is forwarded once editing has stopped or no target was found.
            if (dispatchComponent == null || !isEditing()) {
                return false;
            }
            MouseEvent e2 = SwingUtilities.convertMouseEvent(OrientableTable.this, e, dispatchComponent);
            dispatchComponent.dispatchEvent(e2);
            return true;
        }

        /**
         * Marks both the row and column selection models as adjusting for the whole
         * press-to-release gesture.
         */
        private void setValueIsAdjusting(boolean flag) {
            getSelectionModel().setValueIsAdjusting(flag);
            getColumnModel().getSelectionModel().setValueIsAdjusting(flag);
        }

        private boolean shouldIgnore(MouseEvent e) {
            // Consumed events, buttons other than the left one and a disabled table are not
            // handled.
            return e.isConsumed() || !OS.isLeftMouseButton(e) || !isEnabled();
        }

        public void mousePressed(MouseEvent e) {
            if (e.isConsumed()) {
                selectedOnPress = false;
                return;
            }
            selectedOnPress = true;
            adjustFocusAndSelection(e);
        }

        void adjustFocusAndSelection(MouseEvent e) {
            if (shouldIgnore(e)) {
                return;
            }
            Point p = e.getPoint();
            int row = rowAtPoint(p);
            int col = columnAtPoint(p);
            // Outside any cell, a pending in-selection press is cancelled and the adjusting flag
            // is cleared.
            if ((col == -1) || (row == -1)) {
                if (pressedInSelection) {
                    pressedInSelection = false;
                    setValueIsAdjusting(false);
                }
                return;
            }

            // When editing starts, the press is forwarded to the editor's own component. Otherwise
            // the table takes focus if allowed.
            if (editCellAt(row, col, e)) {
                setDispatchComponent(e);
                repostEvent(e);
            }
            else if (isRequestFocusEnabled()) {
                requestFocus();
            }

            CellEditor editor = getCellEditor();
            if (editor == null || editor.shouldSelectCell(e)) {
                // True on a press and false on a release, so the selection stays adjusting only
                // between the two.
                setValueIsAdjusting(e.getID() == MouseEvent.MOUSE_PRESSED);
                
              int row1 = rowAtPoint(e.getPoint());
              
              boolean extendSelection = false;
              if (OS.isMacOS())
              	extendSelection = (e.isShiftDown() || e.isMetaDown()); // on Mac ctrl is popup so we use meta instead  
              else
              	extendSelection = (e.isShiftDown() || e.isControlDown());
              
              // For example, a plain press on selected row 3 sets pressedInSelection and changes
              // nothing. On the release the flag is already set, so the else branch clears it and
              // selects only row 3.
              if (row1 >= 0 
                    && inSelection(row1) 
                    && !e.isPopupTrigger() 
                    && !extendSelection
                    && !pressedInSelection) {
                  pressedInSelection = true;
                  selectedOnPress = false;
              } else {
                  pressedInSelection = false;
                  doChangeSelection(row, col, e);               
              }
            }
        }

        /**
         * Toggle uses meta on macOS and control elsewhere, and shift always extends from the
         * anchor.
         */
        private void doChangeSelection(int row, int col, MouseEvent e) {
          // on Mac meta toggles the selection instead of ctrl
          if (OS.isMacOS())
          	changeSelection(row, col, e.isMetaDown(), e.isShiftDown());   
          else
          	changeSelection(row, col, e.isControlDown(), e.isShiftDown());
        }

        /**
         * Linear scan of the selected rows; an empty selection gives false.
         */
        private boolean inSelection(int row) {
            int[] selectedRows = getSelectedRows();
            for(int i = 0; i < selectedRows.length; i++) {
                if (row == selectedRows[i]) {
                    return true;
                }
            }
            return false;
        }

        public void mouseReleased(MouseEvent e) {
            // A handled press is finished here: the release goes to the editor, the target is
            // dropped and adjusting ends.
            if (selectedOnPress) {
                if (shouldIgnore(e)) {
                    return;
                }
                repostEvent(e);
                dispatchComponent = null;
                setValueIsAdjusting(false);
            }
            else {
                adjustFocusAndSelection(e);
            }
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        //MouseMotionListener interface

        public void mouseMoved(MouseEvent e) {
        }
        public void mouseDragged(MouseEvent e) {
            if (shouldIgnore(e)) {
                return;
            }
            // Forwards the drag to the editor's component first, when one is set and editing
            // continues.
            repostEvent(e);

            CellEditor editor = getCellEditor();
            if (editor == null || editor.shouldSelectCell(e)) {
                Point p = e.getPoint();
                int col = columnAtPoint(p);
                int row = rowAtPoint(p);
                if ((col == -1) || (row == -1)) {
                    return;
                }
                // Extends the selection from the anchor to the cell under the pointer without
                // toggling.
                changeSelection(row, col, false, true);
            }
        }
    }

}
