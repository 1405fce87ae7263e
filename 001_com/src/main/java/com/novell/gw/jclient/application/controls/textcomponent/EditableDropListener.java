/*
 * Handles drops onto a plain text field. A dropped contact list replaces the field's text with the
 * contacts as rendered by ContactUtils, dropped string data is appended to the current text, and
 * any other flavor is rejected. Transfer failures are logged and reported back as an unsuccessful
 * drop.
 */
package com.novell.gw.jclient.application.controls.textcomponent;

import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.contactsearch.ContactUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;
import java.util.Arrays;

import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class EditableDropListener extends DropTargetAdapter
{
	private JTextComponent textComponent;
	private static Logger logger = Logger.getLogger(EditableDropListener.class);

	public EditableDropListener(JTextComponent textComponent)
	{
		super();
		this.textComponent = textComponent;
	}

	@Override
	public void drop(DropTargetDropEvent dtde)
	{
		try
		{
			// Contacts are tested first, so a transferable offering both contacts and strings is
			// handled as contacts.
			if (dtde.isDataFlavorSupported(GWFlavors.contactsFlavor))
			{
				// Under the AWT drop protocol the drop is accepted before getTransferData is
				// called, and dropComplete then ends the transfer.
				dtde.acceptDrop(dtde.getDropAction());
				IContact[] contacts = (IContact[])dtde.getTransferable().getTransferData(GWFlavors.contactsFlavor);
				String txt = ContactUtils.toString(Arrays.asList(contacts));
				textComponent.setText(txt);
				dtde.dropComplete(true);
			}
			else if (dtde.isDataFlavorSupported(DataFlavor.stringFlavor))
			{
				dtde.acceptDrop(dtde.getDropAction());
				Object stringData = dtde.getTransferable().getTransferData(DataFlavor.stringFlavor);
				// The text is appended at the end, not at the drop point, and the Object is
				// concatenated through its toString.
				textComponent.setText(textComponent.getText() + stringData);
				dtde.dropComplete(true);
			}
			else
			{
				dtde.rejectDrop();
			}
		}
		catch (UnsupportedFlavorException e)
		{
			logger.error(e);
			dtde.dropComplete(false);
		}
		catch (IOException e)
		{
			logger.error(e);
			dtde.dropComplete(false);
		}
	}
}
