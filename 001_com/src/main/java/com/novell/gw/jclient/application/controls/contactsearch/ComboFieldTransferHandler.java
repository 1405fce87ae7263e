/*
 * Transfer handler for the combo field's own text. On export it maps the selected names back to
 * the recipients they render. On import it adds the received recipients to the list model and
 * rewrites the field's text. A cut exports first and then deletes the selection when the action is
 * MOVE.
 */
package com.novell.gw.jclient.application.controls.contactsearch;

import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

public class ComboFieldTransferHandler extends AbstractAddressTransferHandler {
    private static final Logger logger = Logger.getLogger(ComboFieldTransferHandler.class);

    public ComboFieldTransferHandler(ContactSearchComboField comboField,
            RecipientList recipientList) {
        super( comboField, recipientList);
    }

    /* (non-Javadoc)
     * @see javax.swing.TransferHandler#createTransferable(javax.swing.JComponent)
     */
    protected Transferable createTransferable(JComponent c) {
        String selectedText = getComboField().getSelectedText();
        // With nothing selected, the export is an empty StringSelection with no address flavor.
        if ((selectedText == null) || selectedText.equals("")) {
            return new StringSelection("");
        }
        List<AddressSerializable> addressArray = new ArrayList<AddressSerializable>();
        
        List<IRecipient> currentRecipients = getRecipientList().getModel().getRecipients();

        // convert the names into addressables for the transferable
        List<String> parsedValues = ContactUtils.parse(selectedText);
        for (String name : parsedValues) {
            boolean found = false;
            for (IRecipient recipient : currentRecipients) {
                IAddressable addressable = recipient.getAddressable();
                // Names are matched by exact display name and the first match wins, so when two
                // recipients share a display name only the earlier address is exported.
                if(addressable.getDisplayName().equals(name)) {
                    addressArray.add(new AddressSerializable(addressable));
                    found = true;
                    break;
                }
            }
            if(!found) { // new address, the name serves as both email and display name
                // Example: a selected "x@y" with no matching recipient exports one address whose
                // email and display name are both "x@y".
                addressArray.add(new AddressSerializable(APIAbWrapperManager.createAddress(name, name)));
            }
        }
        // The raw selected text travels alongside the address array.
        return new AddressesTransferrable(selectedText, addressArray.toArray(new AddressSerializable[addressArray.size()]));
    }

    /* (non-Javadoc)
     * @see javax.swing.TransferHandler#exportToClipboard(javax.swing.JComponent, java.awt.datatransfer.Clipboard, int)
     */
    public void exportToClipboard(JComponent comp, Clipboard clip, int action)
            throws IllegalStateException {
        super.exportToClipboard(comp, clip, action);
        // The text is removed only after super has exported, so the clipboard already holds it.
        // The removed range starts at the selection start and runs for the selection's length.
        if (action == MOVE)
        try {
            getComboField().getDocument().remove(
                    getComboField().getSelectionStart(), 
                    getComboField().getSelectionEnd() - getComboField().getSelectionStart());
        } catch (BadLocationException ble) {
            logger.error(ble);
        }
    }

    
    /* (non-Javadoc)
     * @see javax.swing.TransferHandler#importData(javax.swing.JComponent, java.awt.datatransfer.Transferable)
     */
    public boolean importData(JComponent c, Transferable t) {
        try {
            if (!t.isDataFlavorSupported(DataFlavor.stringFlavor)
                    && !t.isDataFlavorSupported(AddressesTransferrable.addressFlavor)) {
                return false;
            }
        
            List<IRecipient> recipients = getRecipients(t);
            
            // The text becomes the rendering of the imported recipients only, not of the whole
            // model. An empty import leaves the model and the text alone but still returns true.
            if (!recipients.isEmpty()) {
                getRecipientList().getModel().addRecipients(recipients);
                getComboField().setText(ContactUtils.toString(recipients));
            }
            return true;
        } catch (Exception e) {
            // Any failure, including a payload of an unexpected type, is logged and the import
            // returns false.
            logger.error(e);
        }
        return false;
    }
}
