package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Model for view table
 * Model get files from {@link GWAttachment}
 * Model shows 4 columns : Name, Size, Type, Modified
 * 
 */
class TableViewModel extends AbstractTableModel
{

    /**
     * List of items values (attachments and w: docs)
     */
    private List items = new ArrayList();

    /**
     * Columns names 
     */
    private String[] columnsName = { StringResources.NAME, StringResources.SIZE,
        StringResources.TYPE, StringResources.MODIFIED, ""};

    /*
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int columnIndex)
    {
        // Column names by column index: name, size, type, modified.
        return columnsName[columnIndex];
    }

    /*
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount()
    {
        // One row per item, in list order.
        return items.size();
    }

    /**
     *  @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount()
    {
        // Only the first four names are requested by the table.
        return 4;
    }

    /*
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // A row outside the list throws IndexOutOfBoundsException.
        Object item = items.get(rowIndex);
        switch (columnIndex)
        {
            case 0 :
                // The name column holds the item itself; the renderer takes its text from toString
                // and picks its icon from it.
                return item;
            case 1 :
                if (item instanceof GWAttachment)
                {
                    // Size is shown as the item's display size turned into text; an attachment
                    // with no native attachment shows an empty size.
                    GWAttachment attachment = (GWAttachment)item;
                    if (attachment.getNativeAttachment() != null)
                        return String.valueOf(attachment.getNativeAttachment().getDisplaySize());
                    else
                        return ""; //$NON-NLS-1$
                }
                else if (item instanceof AbstractItem)
                {
                    return String.valueOf(((AbstractItem)item).getNativeItem()
                        .getDisplaySize());
                }
            case 2 :
                if (item instanceof GWAttachment)
                {
                    GWAttachment attachment = (GWAttachment)item;
                    // An attachment with no native attachment shows an empty type.
                    if (attachment.getNativeAttachment() != null)
                        return attachment.getNativeAttachment().getDisplayType();
                    else
                        return ""; //$NON-NLS-1$
                }
                else if (item instanceof AbstractItem)
                {
                    return ((AbstractItem)item).getDisplayType();
                }
            case 3 :
                if (item instanceof GWAttachment)
                {
                    Date modified = ((GWAttachment)item).getModified();
                    // A missing date shows as empty; otherwise it is formatted with the user's
                    // date and time options.
                    return modified != null ? OptionManager.getInstance()
                        .getDateTimeOptions().getGeneralDateString(modified) : ""; //$NON-NLS-1$
                }
                else if (item instanceof AbstractItem)
                {
                    Date modified = ((AbstractItem)item).getDate();
                    return modified != null ? OptionManager.getInstance()
                        .getDateTimeOptions().getGeneralDateString(modified) : ""; //$NON-NLS-1$
                }
    
        }
        // Reached for column indexes outside 0 to 3.
        return null;
    }

    /**
     * Gets list of items associated with model.
     * @return the items
     */
    public List getItems()
    {
        return items;
    }
}
