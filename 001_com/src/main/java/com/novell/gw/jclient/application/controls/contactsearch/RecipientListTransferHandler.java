package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class RecipientListTransferHandler extends AbstractAddressTransferHandler
{
	private static final Logger logger = Logger.getLogger(RecipientListTransferHandler.class);
	/**
	 * Selection captured when the drag starts, so exportDone removes exactly the dragged
	 * recipients on a move.
	 */
	private List<IRecipient> recipients;
	
	public RecipientListTransferHandler(RecipientList recipientList,
			ContactSearchComboField comboField)
	{
		super(comboField, recipientList);

	}
	/**
	 * Create a Transferable to use as the source for a data transfer.
	 */
	protected Transferable createTransferable(JComponent c)
	{
		this.recipients = getRecipientList().getSelectedRecipients();
		List<AddressSerializable> as = new ArrayList<AddressSerializable>();
		for (IRecipient r : this.recipients)
		{
			as.add(new AddressSerializable(r.getAddressable()));
		}
		String text = ContactUtils.toString(this.recipients);
		return new AddressesTransferrable(text, as.toArray(new AddressSerializable[as.size()]));
	}

	/**
	 * Remove the recipient if it was a move action
	 */

	protected void exportDone(JComponent source, Transferable data, int action)
	{
		super.exportDone(source, data, action);
		if(action == MOVE)
		{
			getRecipientList().removeRecipients(this.recipients);
		}
		// exportAsDrag turned the combo's recipient list off; restore it, and reopen the popup
		// only while recipients remain.
		getComboField().setShowRecipientList(true);
		if(!getRecipientList().getModel().getRecipients().isEmpty())
		{
			getComboField().showPopup();
		}
	}
	
	public void exportAsDrag(JComponent comp, InputEvent e, int action)
	{
		super.exportAsDrag(comp, e, action);
		// move the focus to the list and close the combo popup while dragging
		getRecipientList().requestFocus();
		getComboField().hidePopup();
		// do not show the recipient list on the combo
		getComboField().setShowRecipientList(false);
	}
	
	public boolean importData(JComponent c, Transferable t)
	{
		try
		{
			// Insert the data into a recipient in the recipientListModel
			boolean acceptsData = t.isDataFlavorSupported(DataFlavor.stringFlavor) || t.isDataFlavorSupported(AddressesTransferrable.addressFlavor);
			if(!acceptsData)
			{
				return false;
			}
			// This local list is the dropped data; the field still holds the dragged selection for
			// exportDone.
			List<IRecipient> recipients = getRecipients(t);
			getRecipientList().getModel().addRecipients(recipients);
			return true;
		}
		catch (Exception e)
		{
			// Any failure while reading or adding the dropped data is logged and the drop reported
			// as rejected.
			logger.error(e);
		}
		return false;
	}
}
