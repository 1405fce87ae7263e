package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Renders table cells of the attachment table view
 * 
 */
class TableViewRenderer extends DefaultTableCellRenderer
{
    private static Logger logger = Logger.getLogger(TableViewRenderer.class);

    /**
     * Show message item.
     */
    private boolean viewMessage;

    /**
     * Constructs {@link TableViewRenderer}.
     * 
     * @param viewMessage
     *            show message item.
     */
    public TableViewRenderer(boolean viewMessage)
    {
        this.viewMessage = viewMessage;
        // Follows the application's component orientation for right-to-left layouts.
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    /**
     * Gets icon for item.
     * 
     * @param o
     *            the object.
     * @return the Icon for the passed object.
     */
    public static Icon getIconForAttachment(Object o)
    {
        if (o instanceof GWAttachment)
        {
            GWAttachment attachment = (GWAttachment)o;
            return ControlsUtils.getSmallIconForAttachment(
                attachment.getFileName(), attachment.getDownloadState());
        }
        else if (o instanceof AbstractItem)
        {
            return ControlsUtils.getAttachmentIconForGWItem((AbstractItem)o, false);
        }
        // Values of any other type are rejected with an exception.
        throw new IllegalArgumentException(
            "Unsupported attachment type [" + o.getClass().getName() + ']');
    }

    /**
     * Is item message. 
     * 
     * @param o the object.
     * @return true if object is an instance of {@link AbstractItem}
     */
    public static boolean isMessage(Object o)
    {
        if (o instanceof AbstractItem)
            return true;
        return false;
    }

    /*
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     * java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        // The superclass sets colours, border and the default text from the value first. Column 0
        // then replaces the text and icon.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (column == 0)
        {
            // Reads the item from the model by row. In column 0 it is the same object as value,
            // because getValueAt returns the item itself.
            Object item = ((TableViewModel)table.getModel()).getItems().get(row);
            // When viewMessage is set, an AbstractItem in row 0 is the message reference and gets
            // the fixed message label and small icon.
            if (row == 0 && isMessage(item) && viewMessage)
            {
                setText(StringResources.MESSAGE);
                setIcon(ImageResources.ICON_MESSAGE_SMALL);
            }
            else
            {
                setIcon(getIconForAttachment(value));
                // With a null value, the text set by the superclass is kept.
                if (value != null)
                    setText(value.toString());
            }
        }
        return this;
    }
}
