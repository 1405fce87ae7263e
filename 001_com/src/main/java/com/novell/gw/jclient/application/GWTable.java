/*
 * A table that installs its own UI delegate, a default cell renderer and a fixed header height,
 * and tells registered listeners when a row is double-clicked. Every mouse event first goes
 * through processMouseEvent, which lets the base class handle it and then fires a
 * DoubleClickedRowEvent for the row under the pointer. The UI delegate installs TUMouseListener,
 * built on MyMouseInputHandler, which starts cell editing, forwards mouse events to the editor's
 * component and changes the selection. The handler keeps pressedInSelection, selectedOnPress and
 * dispatchComponent from one event to the next, so a release is only handled correctly after the
 * matching press.
 */
package com.novell.gw.jclient.application;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableTable;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.CellEditor;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.MouseInputListener;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class GWTable extends OrientableTable {

    /**
     * Header height is the font size plus 8 pixels, so a font size of 12 gives 20. It is computed
     * once, when the class is initialised.
     */
    public static final int  TABLE_DEFAULT_HEIGHT = PLAFChanger.getFontSize() + 8;
    private static Logger logger = Logger.getLogger(GWTable.class);
    
    /**
     * Holds the double-click listeners under the DoubleClickedRowListener key, which is the key
     * both fireRowDoubleClicked and add/remove use.
     */
    private EventListenerList doubleClickedRowEventListeners = new EventListenerList();

    public GWTable () {
        super();
        initUI();
        
    }
    
    public GWTable ( TableModel dm ) {
        super(dm);
        initUI();
    }
    
    public GWTable ( Object[][] rowData, Object[] columnNames ) {
        super(rowData,columnNames);
        initUI();
    }

    
    /**
     * Each constructor calls this after the superclass is built. The header keeps its preferred
     * width, and only its height is replaced.
     */
    protected void initUI() {
        setUI(new GWTableUI());
        setDefaultRenderer(Object.class,new OrientableTableCellRenderer());
        UIUtils.initTableFocusTraversalKeys(this);
        if (getTableHeader() != null)
            getTableHeader().setPreferredSize(new Dimension(getTableHeader().getPreferredSize().width,TABLE_DEFAULT_HEIGHT));

    }
    
    /**
     * One event object is shared by all listeners, and they are called in the order they were
     * added. No event is created when there are no listeners.
     */
    private void fireRowDoubleClicked(int rowIndex) {
        if(doubleClickedRowEventListeners.getListenerCount(DoubleClickedRowListener.class) > 0){
            DoubleClickedRowEvent event = new DoubleClickedRowEvent(this,rowIndex);
        
            DoubleClickedRowListener[] listeners = doubleClickedRowEventListeners.getListeners(
                                                    DoubleClickedRowListener.class);
        
            for (int i = 0; i < listeners.length; i++) {
                listeners[i].tableRowDoubleClicked(event);
            }
        }
    }
    
    /**
     * The base class handles the event first, so selection has already changed when listeners run.
     * A double-click below the last row gives rowAtPoint -1, and no event is fired.
     */
    protected void processMouseEvent(MouseEvent event) {
        super.processMouseEvent(event);
                        
        if(OS.isDoubleClick(event) ) { // double click
            int rowIndex = rowAtPoint(event.getPoint());                
            if(rowIndex >= 0)
                fireRowDoubleClicked(rowIndex);
        }
    }
    
    public void addDoubleClickedRowListener(DoubleClickedRowListener listener) {
        doubleClickedRowEventListeners.add(DoubleClickedRowListener.class, listener);
    }
    
    public void removeDoubleClickedRowListener(DoubleClickedRowListener listener) {
        doubleClickedRowEventListeners.remove(DoubleClickedRowListener.class, listener);
    }
    
    public static interface DoubleClickedRowListener extends EventListener {
        void tableRowDoubleClicked(DoubleClickedRowEvent event);
    }

    /**
     * This is an inner, non-static class, so each instance needs an enclosing GWTable. The row
     * index is the value rowAtPoint returned.
     */
    public class DoubleClickedRowEvent extends EventObject {
        private final int rowIndex;

        public DoubleClickedRowEvent(Object source, int rowIndex) {
            super(source);
            this.rowIndex = rowIndex;
        }
                
        public int getRowIndex() {
            return rowIndex;
        }
                
    }
    
    /**
     * Makes TUMouseListener the mouse input handler of this UI delegate.
     */
    private class GWTableUI extends ExTableUI {

        protected MouseInputListener createMouseInputListener() {
            return new TUMouseListener();
        }
        
        /**
         * Keeps the press and release handling of MyMouseInputHandler, but turns clicks and drags
         * into no-ops.
         */
        private class TUMouseListener extends MyMouseInputHandler {

            /**
             * True when the row under the pointer is already selected, or when Shift or the
             * platform toggle key is held (Meta on macOS, Control elsewhere).
             */
            private boolean isSelectionAlowed(MouseEvent event){
                boolean isHandled = GWTable.this.isRowSelected(GWTable.this.rowAtPoint(event.getPoint()));
                if (OS.isMacOS())
                    isHandled = isHandled || event.isShiftDown() || event.isMetaDown();
                else
                    isHandled = isHandled || event.isShiftDown() || event.isControlDown();
                return isHandled;
            }
            
            public void mouseClicked(MouseEvent event) {
            }
        
        
            public void mousePressed(MouseEvent event) {
                super.mousePressed(event);
            }
        
            /**
             * Whatever isSelectionAlowed returns, this returns without calling the base handler,
             * so a drag never extends the selection or reaches a cell editor.
             */
            public void mouseDragged(MouseEvent event) {
                if(!isSelectionAlowed(event))
                {
                    return;
                }
                else
                   return;
            }
            
        }
                
    }

    /**
     * Receives every mouse-move event from MyMouseInputHandler. It does nothing here, and
     * subclasses can override it.
     */
    public void tableMouseMove (MouseEvent event) {
      //For now do nothing
    }
    
    /**
     * Handles mouse input for editing and selection, and carries state from a press to the release
     * that follows it.
     */
    public class MyMouseInputHandler implements MouseInputListener {
        /**
         * Set when a plain press lands on an already selected row, which delays the selection
         * change until the release.
         */
        private boolean pressedInSelection = false;
        /**
         * True when the press was not consumed. It decides whether the release only finishes the
         * press or runs selection handling again.
         */
        private boolean selectedOnPress;
        /**
         * The deepest component of the active editor under the press point. It is cleared on
         * release.
         */
        private Component dispatchComponent;

        public void mouseClicked(MouseEvent event) { }

        /**
         * Only valid after editCellAt has succeeded, because the editor component is needed to
         * convert the point.
         */
        private void setDispatchComponent(MouseEvent event) {
            // Setup dispatchComponent
            Component editorComponent = getEditorComponent();
            Point p = event.getPoint();
            Point p2 = SwingUtilities.convertPoint(GWTable.this, p, editorComponent);
            dispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent, p2.x, p2.y);
        }

        /**
         * Forwards the event only while editing and only when a target is set. The event is
         * converted into the target's coordinates, and the return value says whether it was
         * forwarded.
         */
        private boolean repostEvent(MouseEvent event) {
            if (dispatchComponent == null || !isEditing()) {
                return false; // Nothing to do
            }
            else {
                MouseEvent e = SwingUtilities.convertMouseEvent(GWTable.this, event, dispatchComponent);
                dispatchComponent.dispatchEvent(e);
                return true;
            }
        }

        /**
         * Sets the flag on both the row and the column selection models, so their listeners treat
         * the changes as one batch.
         */
        private void setValueIsAdjusting(boolean landy) {
            getSelectionModel().setValueIsAdjusting(landy);
            getColumnModel().getSelectionModel().setValueIsAdjusting(landy);
        }

        /**
         * Consumed events, any button other than the left one (as OS judges it) and a disabled
         * table are all ignored.
         */
        private boolean shouldIgnore(MouseEvent event) {
            return event.isConsumed() || !OS.isLeftMouseButton(event) || !isEnabled();
        }


        public void mousePressed(final MouseEvent event) {
            if (event.isConsumed()) {
                selectedOnPress = false;
            }
            else {
                selectedOnPress = true;
                adjustFocusAndSelection(event);
            }
        }

        /**
         * Runs on press, and also on release when selectedOnPress is false.
         */
        void adjustFocusAndSelection(MouseEvent event) {
            if (shouldIgnore(event)) {
                return;
            }

            Point p = event.getPoint();
            int row = rowAtPoint(p);
            int column = columnAtPoint(p);

            // A press or release outside any cell ends a delayed selection and stops the
            // value-adjusting state.
            if ((column == -1) || (row == -1)) {
                if (pressedInSelection) {
                    pressedInSelection = false;
                    setValueIsAdjusting(false);
                }
                return;
            }

            // If editing starts, the event is passed on to the editor's component. Otherwise the
            // table takes focus.
            if (editCellAt(row, column, event)) {
                setDispatchComponent(event);
                repostEvent(event);
            } else if (isRequestFocusEnabled()) {
                requestFocus();
            }

            CellEditor editor = getCellEditor();
            if (editor == null || editor.shouldSelectCell(event)) {
                // True on press and false on release, so a release through this path also ends the
                // adjusting state.
                setValueIsAdjusting(event.getID() == MouseEvent.MOUSE_PRESSED);
                int clikedRow = rowAtPoint(event.getPoint());
                boolean selectionExists = false;
                // Despite its name, this flag is true only when neither Shift nor the platform
                // toggle key is held.
                if (OS.isMacOS()){
                    selectionExists = !event.isShiftDown() && !event.isMetaDown();
                }else{
                    selectionExists = !event.isShiftDown() && !event.isControlDown();
                }
                
                // Example: rows 2 and 5 are selected and row 5 is pressed with no modifiers.
                // pressedInSelection becomes true and the selection is kept. selectedOnPress
                // becomes false, so the release calls this method again. On that call
                // pressedInSelection is true, the else branch runs, and the selection shrinks to
                // the clicked cell.
                if ((clikedRow >= 0)  && (inSelection(clikedRow)) && (!event.isPopupTrigger()) && selectionExists && !pressedInSelection) {
                    pressedInSelection = true;
                    selectedOnPress = false;
                } else {
                    pressedInSelection = false;
                    doChangeSelection(row,column,event);
                }
            }
        }

        /**
         * Meta is the toggle key on macOS and Control is the toggle key elsewhere. Shift always
         * extends the selection.
         */
        private void doChangeSelection(int rowIndex, int columnIdex, MouseEvent event){
            if (OS.isMacOS()){
                changeSelection(rowIndex, columnIdex, event.isMetaDown(), event.isShiftDown());
            }else{
                changeSelection(rowIndex, columnIdex, event.isControlDown(), event.isShiftDown());
            }
        }
        
        /**
         * Checks the row with a linear scan of getSelectedRows.
         */
        private boolean inSelection(int row) {
            int[] indexes = getSelectedRows();

            for (int i = 0; i < indexes.length; i++) {
                if (row == indexes[i])
                    return true;
            }

            return false;
        }

        /**
         * After a normal press, this forwards the release to the editor, clears the target and
         * ends adjusting. After a delayed press, it runs selection handling again.
         */
        public void mouseReleased(MouseEvent event) {
            if(selectedOnPress)
            {
                    if (shouldIgnore(event)) {
                        return;
                    }

                    repostEvent(event);
                    dispatchComponent = null;
                    setValueIsAdjusting(false);
                }
                else
                    adjustFocusAndSelection(event);
        }

        public void mouseEntered(MouseEvent event) { }

        public void mouseExited(MouseEvent event) { }
        
        public void mouseMoved(MouseEvent event) {
            tableMouseMove( event );
        }
        public void mouseDragged(MouseEvent event) {
            if (shouldIgnore(event)) {
                return;
            }

            repostEvent(event);

            CellEditor editor = getCellEditor();
            if (editor == null || editor.shouldSelectCell(event)) {
                Point p = event.getPoint();
                // The autoscroller can generate drag events outside the Table's range.

                int row = rowAtPoint(p);
                int column = columnAtPoint(p);

                if ((column == -1) || (row == -1)) {
                    return;
                }                
                // Extends the selection from the anchor to the dragged cell, the same way a
                // Shift-click does.
                changeSelection(row, column, false, true);
            }
        }
    }


}
