package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.controls.header.HeaderLabel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/** Drop target listener for the header panel: rejects drags and hides the folder label popup
 *  when the cursor leaves the folder label
 */
public class HeaderPanelDropTargetListener extends DropTargetAdapter
{
    HeaderLabel folderLabel;
    SkinnablePanel headerPanel;

    public HeaderPanelDropTargetListener(HeaderLabel folderLabel, SkinnablePanel headerPanel) {
        super();
        this.headerPanel = headerPanel;
        this.folderLabel = folderLabel;
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        // Every drag over the header panel is rejected; dragOver still runs to manage the popup.
        dtde.rejectDrag();
    }

    // hide the foldermenu popup if the cursor leaves the folderlabel
    public void dragOver(DropTargetDragEvent dtde)
    {
        Point pt = dtde.getLocation();
        Component currentFolderLabel = headerPanel.getComponentAt(pt.x, pt.y);
        // While the cursor is over the label, the popup stays.
        if (currentFolderLabel == folderLabel)
            return;

        int pt_x =  folderLabel.getX();
        int pt_y =  folderLabel.getY();

        // Leaving the label to the left, right or top hides the popup; moving below it does not.
        if (pt.x < pt_x || pt.x > pt_x + folderLabel.getWidth() || pt.y < pt_y)
            folderLabel.hidePopup();
    }

    // hide the popup on drop
    public void drop(DropTargetDropEvent dtde)
    {
        folderLabel.hidePopup();
    }
}
