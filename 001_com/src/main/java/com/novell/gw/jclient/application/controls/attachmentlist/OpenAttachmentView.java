package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Open attachment view root contents consists of linear set of enclosed items (non
 * reference message) and attachments (including calendars that is system attachments).
 * When hidden, system attachments are not displayed.
 * 
 * When some enclosed items are selected the message root reference item deselected. 
 * 
 */
public class OpenAttachmentView extends AttachmentView
{
    private static Logger logger = Logger.getLogger(OpenAttachmentView.class);

    /**
     * @param viewMessage  show message reference item
     * @param controller the controller
     */
    public OpenAttachmentView(boolean viewMessage, MVCController controller)
    {
        super(viewMessage, controller);
    }

    //  @see com.novell.gw.jclient.application.controls.attachmentlist.AttachmentView
    // #parseGWItem()
    protected void parseGWItem()
    {
        // With no item, the list is left as it is.
        if (item != null)
        {
            List attachments = item.getAttachments();
            // A DocumentItem is treated as already having its reference, so no message reference
            // is added for it.
            boolean addedRef = item instanceof DocumentItem;
            // Adds the reference up front only when viewMessage is set and there are paper-clip
            // attachments, or any attachment at all while system attachments are shown.
            if (viewMessage
                && (item.hasPaperClipAttachments() || (attachments.size() > 0 && !hideSystemAttachments))
                && !addedRef)
            {
                addMessageRef();
                addedRef = true;
            }
            for (Iterator it = attachments.iterator(); it.hasNext();)
            {
                GWAttachment attachment = (GWAttachment)it.next();
                // An embedded message is resolved into its item for the current user. A failure is
                // logged and shown, that attachment is skipped, and the loop continues.
                if (attachment.isMessageAttachment())
                {
                    try
                    {
                        AbstractItem enclosedItem = GWCommandManager
                            .getInstance(ControlsUtils.getUserGuid(controller)).getEnclosedItem(
                                attachment);
                        listContent.addElement(enclosedItem);
                    }
                    catch (GWCommandException e1)
                    {
                        logger.error(e1, e1);
                        ErrorDialog.processGWException(e1);
                    }
                }
                else if (!attachment.isSystemAttachment() || !hideSystemAttachments)
                {
                    // The first visible ordinary attachment forces the message reference even when
                    // viewMessage is false. Enclosed items never add it.
                    if (!addedRef)
                    {
                        addMessageRef();
                        addedRef = true;
                    }
                    listContent.addElement(attachment);
                }
            }
        }
    }

    /*
     * @see com.novell.gw.jclient.application.controls.attachmentlist.AttachmentView#
     * getSelectedIndices()
     */
    public int[] getSelectedIndices()
    {
        // Turns list positions into positions among the item's attachments.
        int[] indices = super.getSelectedIndices();
        if (indices.length > 0)
        {
            // first reject ref item message
            if (indices[0] == 0)
            {
                // Drops the leading 0; for example {0, 2, 3} becomes {2, 3}.
                int[] otherOne = new int[indices.length - 1];
                System.arraycopy(indices, 1, otherOne, 0, otherOne.length);
                indices = otherOne;
            }
        }
        if (indices.length > 0)
        {
            indices = exludeMessageAttachment(indices);
            // Works in place on the array, so its result needs no assignment.
            if (hideSystemAttachments)
                exludeSystemAttachment(indices);
        }
        return indices;
    }

    /**
     * Drops index 0 when the first list element is a message item.
     */
    private int[] exludeMessageAttachment(int[] indices)
    {
        if (indices[0] == 0 && listContent.getElementAt(0) instanceof AbstractItem)
        {
            int[] otherOne = new int[indices.length - 1];
            System.arraycopy(indices, 1, otherOne, 0, otherOne.length);
            indices = otherOne;
        }
        return indices;
    }

    /**
     * Shifts the indices past the leading system attachments.
     */
    private void exludeSystemAttachment(int[] indices)
    {
        int indicesCount = indices.length;
        // loop through excluded system attachments
        int i = 0;
        int attCount = item.getAttachments().size();
        // Each system attachment at the front of the item's attachment list shifts every index by
        // one. For example, with two leading system attachments, {1, 3} becomes {3, 5}.
        while (item.getAttachments().get(i).isSystemAttachment()
           && i <= attCount)
        {
            i++;
            for (int j = 0; j < indicesCount; j++)
            {
                indices[j]++;
            }
        }
        
    }

    /**
     * Adds item reference
     */
    private void addMessageRef()
    {
        // selectItems clears any earlier selection, so the reference becomes the only selected
        // element.
        listContent.addElement(item);
        listContent.selectItems(new Object[] { item });
    }
}
