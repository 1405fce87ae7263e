/*
 * Reacts to drags over a folder header label: a drag whose data carries the same user GUID as the
 * frame's controller is accepted and opens the label's popup, any other is rejected, and a drop
 * closes that popup.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.application.controls.header.HeaderLabel;

import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

public class FolderLabelDropTargetListener extends DropTargetAdapter
{
	HeaderLabel folderLabel;
	GWMainAppFrame frame;
	
	public FolderLabelDropTargetListener(HeaderLabel folderLabel, GWMainAppFrame frame)
	{
		this.folderLabel = folderLabel;
		this.frame = frame;
	}

	public void dragEnter(DropTargetDragEvent dtde) 
	{
		if (DnDUtils.isSameUserGuid(dtde.getTransferable(), ControlsUtils.getUserGuid(frame.getController())))
		{
			// Accepts with the drag's own action, so the operation the user chose is kept
			// unchanged.
			dtde.acceptDrag(dtde.getDropAction());
			folderLabel.showPopup();
		}
		else
		{
			dtde.rejectDrag();
		}
	}

	public void drop(DropTargetDropEvent dtde)
	{
		folderLabel.hidePopup();
    }
}
