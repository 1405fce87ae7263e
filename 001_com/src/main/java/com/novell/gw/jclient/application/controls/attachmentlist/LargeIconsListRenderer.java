/*
 * Draws each cell of the attachment list as a large icon with its caption centred underneath. The
 * constructor builds one label inside one padded panel, and that same panel is returned for every
 * cell. Each call therefore resets the icon, text, colours and border flag before returning. The
 * colours and the border depend on the selection-enabled flag and the popup item that the owning
 * ViewContent reports at paint time.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

class LargeIconsListRenderer implements ListCellRenderer
{
    private static final Color LIGHT_SELECTION_COLOR = Color.LIGHT_GRAY;

    private BorderLabel lbIcon = new BorderLabel();

    private JPanel pnlContent;

    private boolean viewMessage;

    private ViewContent viewContent;

    public LargeIconsListRenderer(boolean viewMessage, ViewContent viewContent)
    {
        lbIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        lbIcon.setVerticalTextPosition(SwingConstants.BOTTOM);
        lbIcon.setOpaque(true);
        lbIcon.setHorizontalAlignment(SwingConstants.CENTER);
        // The panel's empty border adds 10 pixels left, 10 right and 25 at the bottom, so each
        // cell prefers 120 by 80 pixels. That size sets the grid pitch when the list wraps
        // horizontally.
        lbIcon.setPreferredSize(new Dimension(100, 55));

        pnlContent = new OrientablePanel(new BorderLayout(0, 5));
        pnlContent.add(lbIcon, BorderLayout.CENTER);
        pnlContent.setOpaque(false);
        pnlContent.setBorder(BorderFactory.createEmptyBorder(0, 10, 25, 10));
        this.viewMessage = viewMessage;
        this.viewContent = viewContent;
    }

    private static Icon getIconForAttachment(Object object)
    {
        if (object instanceof GWAttachment)
        {
            GWAttachment attachment = (GWAttachment)object;
            return ControlsUtils.getBigIconForAttachment(
                attachment.getFileName(), attachment.getDownloadState());
        }
        if (object instanceof AbstractItem)
        {
            return ControlsUtils.getAttachmentIconForGWItem((AbstractItem)object, true);
        }
        // A null value fails both instanceof tests and then hits getClass(), so it ends in a
        // NullPointerException rather than this exception.
        throw new IllegalArgumentException(
            "Unsupported attachment type [" + object.getClass().getName() + ']');
    }

    public static boolean isMessage(Object object)
    {
        if (object instanceof AbstractItem)
            return true;
        return false;
    }

    public Component getListCellRendererComponent(
        JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        // Only row 0 can become the generic message entry. An AbstractItem at any other row, or
        // any item when viewMessage is false, is drawn with its own item icon and its toString
        // text.
        if ((index == 0) && (isMessage(value)) && viewMessage)
        {
            lbIcon.setText(StringResources.MESSAGE);
            lbIcon.setIcon(ImageResources.ICON_MESSAGE);
        }
        else
        {
            lbIcon.setIcon(getIconForAttachment(value));
            lbIcon.setText(value.toString());
        }
        if (isSelected)
        {
            // With selection enabled, every selected cell gets the list's selection colour.
            // Otherwise only the selected cell that is the popup item keeps it, compared by
            // reference, and the other selected cells turn light grey.
            if (viewContent.isSelectionEnabled())
            {
                lbIcon.setBackground(list.getSelectionBackground());
            }
            else if (viewContent.getPopupItem() == value)
            {
                lbIcon.setBackground(list.getSelectionBackground());
            }
            else
            {
                lbIcon.setBackground(LIGHT_SELECTION_COLOR);
            }
            lbIcon.setForeground(list.getSelectionForeground());
        }
        else
        {
            lbIcon.setBackground(list.getBackground());
            lbIcon.setForeground(list.getForeground());
        }

        // The border marks the popup item whether or not it is selected, and the check is by
        // reference rather than equals.
        lbIcon.setPaintBorder(value == viewContent.getPopupItem());

        return pnlContent;
    }
}
