/*
 * Draws each cell of the attachment list as a small icon beside its caption. As in the large-icon
 * renderer, one label in one panel is reused for every cell, so each call sets the icon, text,
 * colours and border flag again. The owning ViewContent supplies the selection-enabled flag and
 * the popup item, which choose the background and the border.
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

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Renders a list containing small icons labels.
 * 
 */
class SmallIconsListRenderer implements ListCellRenderer
{
    private static final Color LIGHT_SELECTION_COLOR = Color.LIGHT_GRAY;

    private BorderLabel lbIcon = new BorderLabel();

    private JPanel pnlContent;

    private boolean viewMessage;

    private ViewContent viewContent;

    public SmallIconsListRenderer(boolean viewMessage, ViewContent viewContent)
    {
        // Only opacity is set, so the label keeps JLabel's default of text after the icon on one
        // line. Opacity is needed for the background colours set below to show.
        lbIcon.setOpaque(true);

        pnlContent = new OrientablePanel(new BorderLayout(0, 2));
        pnlContent.add(lbIcon, BorderLayout.CENTER);
        pnlContent.setOpaque(false);
        // The 10 pixel right inset spaces neighbouring cells when the list wraps.
        pnlContent.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
        this.viewMessage = viewMessage;
        this.viewContent = viewContent;
    }

    public static Icon getIconForAttachment(Object object)
    {
        if (object instanceof GWAttachment)
        {
            GWAttachment attachment = (GWAttachment)object;
            return ControlsUtils.getSmallIconForAttachment(
                attachment.getFileName(), attachment.getDownloadState());
        }
        if (object instanceof AbstractItem)
        {
            return ControlsUtils.getAttachmentIconForGWItem((AbstractItem)object, false);
        }
        // A null value fails both instanceof tests and then throws a NullPointerException from
        // getClass().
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
        // The message label replaces the item's own text and icon only at row 0 with viewMessage
        // on. An AbstractItem at any other row falls through to getIconForAttachment and toString.
        if ((index == 0) && (isMessage(value)) && viewMessage)
        {
            lbIcon.setText(StringResources.MESSAGE);
            lbIcon.setIcon(ImageResources.ICON_MESSAGE_SMALL);
        }
        else
        {
            lbIcon.setIcon(getIconForAttachment(value));
            lbIcon.setText(value.toString());
        }

        if (isSelected)
        {
            // Selected cells use the list's selection colour when selection is enabled. When it is
            // disabled, only the popup item, compared by reference, keeps that colour and the
            // other selected cells turn light grey.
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

        // The comparison is by reference, so an equal but distinct object gets no border.
        lbIcon.setPaintBorder(value == viewContent.getPopupItem());

        return pnlContent;
    }
}
