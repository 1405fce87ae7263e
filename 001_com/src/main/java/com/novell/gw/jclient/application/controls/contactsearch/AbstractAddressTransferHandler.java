/*
 * Shared drag-and-drop and clipboard support for the contact search field. It accepts plain text
 * or serialized addresses and turns either one into recipients that carry the field's copy type.
 * Subclasses call getRecipients from their import path and reach the field and the list through
 * the getters. The field's editable state decides whether a drag may move text or only copy it.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

public class AbstractAddressTransferHandler extends TransferHandler {
    
    private final RecipientList recipientList;
    private final ContactSearchComboField comboField;

    public AbstractAddressTransferHandler(ContactSearchComboField comboField, RecipientList recipientList) {
        this.comboField = comboField;
        
        this.recipientList = recipientList;
    }


    /* (non-Javadoc)
     * @see javax.swing.TransferHandler#canImport(javax.swing.JComponent, java.awt.datatransfer.DataFlavor[])
     */
    public boolean canImport(JComponent c, DataFlavor[] transferFlavors) {
        // Import is allowed when the source offers either flavor, in any position of the array.
        List<DataFlavor> dataFlavorList = Arrays.asList(transferFlavors);
        return dataFlavorList.contains(DataFlavor.stringFlavor)
                || dataFlavorList.contains(AddressesTransferrable.addressFlavor);
    }


    protected List<IRecipient> getRecipients(Transferable transferable)
            throws IOException, UnsupportedFlavorException {
        List<IRecipient> recipients = new ArrayList<IRecipient>();
        // The address flavor is checked first, so a source that offers both yields the serialized
        // addresses and its text form is ignored.
        AddressSerializable addressArr[] = transferable.isDataFlavorSupported(AddressesTransferrable.addressFlavor)
                ? (AddressSerializable[]) transferable.getTransferData(AddressesTransferrable.addressFlavor)
                : null;
        if (addressArr != null) {
            // case #1: transferring serialized addresses
                for (AddressSerializable address : addressArr) {
                    // Each recipient takes the combo field's copy type, not any type it had in the
                    // source field.
                    IRecipient recipient = APIAbWrapperManager.createRecipient(address.getAddressable(), getComboField().getCopyType());
                    recipients.add(recipient);
                }
        } else if (transferable.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            // case #2: dragging a string, e.g. a piece of text
            String text =  
                (String) transferable.getTransferData(DataFlavor.stringFlavor);
            // Text is split into names by ContactUtils.parse, and each name is resolved to an
            // address through ContactUtils.getAddressForName.
            List<String> parsedValues = ContactUtils.parse(text);
            for (String name : parsedValues) {
                recipients.add(APIAbWrapperManager.createRecipient(ContactUtils.getAddressForName(name), getComboField().getCopyType()));
            }
        }
        // The list is empty when neither flavor is offered.
        return recipients;
    }

    /**
     * @return Returns the comboField.
     */
    public ContactSearchComboField getComboField() {
        return comboField;
    }


    /**
     * @return Returns the recipientList.
     */
    public RecipientList getRecipientList() {
        return recipientList;
    }


    /* (non-Javadoc)
     * @see javax.swing.TransferHandler#getSourceActions(javax.swing.JComponent)
     */
    public int getSourceActions(JComponent c) {
        // A non-editable field offers only COPY, so a drag from it can never remove its text.
        return getComboField().isEditable() ? COPY_OR_MOVE : COPY;
    }
}
