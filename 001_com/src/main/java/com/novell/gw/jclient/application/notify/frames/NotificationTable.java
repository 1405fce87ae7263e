/*
 * Shows notification items in a table with no grid lines and fixed column order, acting as an MVC
 * view with its own controller. When a selection settles, it maps the selected rows to
 * NotificationItems through the model and sends them as a NOTIFICATIONS_SELECTED command via its
 * controller. Column 0 is drawn by an inner renderer that shows the sender and a small icon.
 */
package com.novell.gw.jclient.application.notify.frames;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

import java.awt.Component;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Implementation for the notification table
 * 
 *
 */
public class NotificationTable extends GWTable implements MVCView {
     private static Logger logger = Logger.getLogger(NotificationTable.class);
     private MVCController controller;
     /**
      * A single renderer instance serves every cell of column 0; it returns itself, so each call
      * must set all of its visible state.
      */
     private NotificationCellRenderer notificationCellRenderer = new NotificationCellRenderer();
    
    public NotificationTable(MVCController parentController) {
        super();
        showHorizontalLines = false;
        showVerticalLines = false;
        // Column reordering is disabled so that view column 0 always equals model column 0, which
        // is what getCellRenderer relies on.
        getTableHeader().setReorderingAllowed(false);
        // Created last; the controller's constructor subscribes to GWNotify and later reads this
        // table's model.
        this.controller = new NotificationTableController(this, parentController);
    }
    
    @Override
    public MVCController getController() {
        return controller;
    }

    @Override
    public Object getMVCModel() {
        // The MVC model is the Swing table model itself, which is why setMVCModel does nothing.
        return getModel();
    }

    @Override
    public void setController(MVCController controller) {
        this.controller = controller;        
    }

    @Override
    public void setMVCModel(Object model) {
        // ignored, the model is set with setModel()
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Skips the intermediate events of a drag or shift selection, so the selection is sent
        // once after it settles; an empty selection still sends an empty list.
        if(!e.getValueIsAdjusting()) {
            // selection is adjusting finished
            List<NotificationItem> selection = ((NotificationTableModel) getModel())
                .getItemsByIndices(getSelectedRows());
                
            GlobalCommand command = new GlobalCommand(Commands.NOTIFICATIONS_SELECTED, selection);
            controller.processCommand(command);
        }
    }

    /**
     * Returns a custom cell renderer for the first (name) column 
     * otherwise the default cell renderer
     * 
     */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        // Column 0 holds the whole NotificationItem, which the default renderer cannot display
        // usefully.
        if(column == 0) {
            return notificationCellRenderer;
        }
        return super.getCellRenderer(row, column);
    }

    /**
     * Notification cell renderer
     * 
     *
     */
    private class NotificationCellRenderer extends OrientableLabel implements TableCellRenderer {

        private NotificationCellRenderer() {
            super();
            setOpaque(true);
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table, 
                                                       Object value, 
                                                       boolean isSelected, 
                                                       boolean hasFocus, 
                                                       int row, 
                                                       int column) {
            // The model returns a NotificationItem only in column 0, so any other value or column
            // means this renderer was used for the wrong cell.
            if(!(value instanceof NotificationItem)) {
                throw new IllegalArgumentException("illegal value class: "
                    + ((value == null) ? "null" : value.getClass().getName()));             
            }
            
            if(column != 0) {
                throw new IllegalArgumentException("illegal column index: " + column);
            }
                
            NotificationItem item = (NotificationItem) value;
            
            setText(item.getFrom());
            // Colors are reset on every call because the shared label otherwise keeps the
            // selection colors of a previously drawn row; setOpaque in the constructor makes the
            // background paint.
            if(isSelected) {
                setBackground(table.getSelectionBackground());
                setForeground(table.getSelectionForeground());
            } else {
                setBackground(table.getBackground());
                setForeground(table.getForeground());
            }
            
            // Icon and sender text together form the name column.
            setIcon(item.getSmallIcon());
            
            return this;
        }
    }


}
