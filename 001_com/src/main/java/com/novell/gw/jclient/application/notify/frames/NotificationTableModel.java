/*
 * Holds a sorted snapshot of GWNotify's notification items for the table, with three columns: the
 * item itself, its subject, and its date formatted in the user's main-window format. loadItems
 * replaces the snapshot and reports the new count through the owning table's controller, so that
 * controller must exist before the first load. getItemsByIndices maps selected row indices back to
 * items.
 */
package com.novell.gw.jclient.application.notify.frames;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWNotify;
import com.novell.gw.jclient.bl.om.items.NotificationItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Table model for the notifications
 * 
 */
public class NotificationTableModel extends AbstractTableModel {
    private static Logger logger = Logger.getLogger(NotificationTableModel.class);
    private List<String> columnNames;
    /**
     * Cleared and refilled in place by loadItems; row indices refer to positions in this list.
     */
    private List<NotificationItem> items = new ArrayList<NotificationItem>();
    private NotificationTable table;

    public NotificationTableModel(NotificationTable table) {
        super();
        this.table = table;
        initColumnNames();
    }
    
    /**
     * Inits names for the table columns 
     *
     */
    private void initColumnNames() {
        columnNames = new ArrayList<String>();
        columnNames.add(StringResources.NAME);
        columnNames.add(StringResources.SUBJECT);
        columnNames.add(StringResources.DATE);
    }

    @Override
    public int getColumnCount() {
        return columnNames.size();
    }

    @Override
    public int getRowCount() {
        return items.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object value = null;
        // get value for every columnIndex: 
        switch(columnIndex) {
            case 0: 
                // The renderer for column 0 needs the whole item, for both the sender and the
                // icon.
                value = items.get(rowIndex);
                break;
            case 1:
                value = items.get(rowIndex).getSubject();
                break;
            case 2:
                // format the date
                String dateFormat = OptionManager.getInstance().getDateTimeOptions().getMainWindowFormat();
                value = DateAndTimeFormattingUtils.formatDate(items.get(rowIndex).getDate(), dateFormat);
                break;
            default:
                // Only three columns exist, matching columnNames.
                throw new IllegalArgumentException("Illegal column index: " + columnIndex);
        }
        return value;
    }
    
    /**
     * Returns the column name for the column at given index
     * 
     */
    @Override
    public String getColumnName(int column) {
        return columnNames.get(column);
    }

    /**
     * Loads notification items from GWNotify, sorts them
     * and reports the number of loaded items to the controller
     * 
     */
    public void loadItems() {
        List<NotificationItem> notificationsLoaded = GWNotify.getInstance().getNotificationItems();
        // No change event is fired here; the caller fires one, as the controller's timer does with
        // fireTableDataChanged.
        items.clear();
        Object[] elements = notificationsLoaded.toArray();
        // Sorts by the items' natural ordering; Arrays.sort on an Object array throws
        // ClassCastException if the elements are not Comparable.
        Arrays.sort(elements);
        
        for (Object o : elements) {
            NotificationItem item = (NotificationItem) o;
            items.add(item);                
        }
        logger.debug(items.size() + " item(s) loaded");
        
        // send message with number of loaded items
        Command command = new Command(Commands.NUMBER_OF_NOTIFICATIONS_CHANGED, items.size());
        // Sent after every load, so listeners see the count even when it has not changed.
        table.getController().processCommand(command);
    }

    /**
     * Get list of items using list of indices
     * 
     * @param indices the indices
     * @return list of NotificationItems
     */
    public List<NotificationItem>  getItemsByIndices(int[] indices) {
        List<NotificationItem> result = new ArrayList<NotificationItem>();
        for (int i : indices) {
            // Indices past the end are skipped with a warning, e.g. with 3 items, indices {0, 5}
            // return just the first item.
            if(i < items.size()) {
                result.add(items.get(i));
            } else {
                logger.warn("Illegal index: " + i + " > skipping");
            }
        }        
        return result;
    }
    
}
