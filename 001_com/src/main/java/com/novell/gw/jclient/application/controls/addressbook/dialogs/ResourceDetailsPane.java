/*
 * Edits a resource contact's name, phone, type, email address, owner and comments in labelled
 * rows. The constructor builds the rows and, when the contact is writable, attaches the change
 * listener once. loadProperties fills the fields, passing the owner to the search field.
 * saveProperties writes only when properties have changed. It turns the owner text into a user
 * contact, creating and saving a new one when nothing matches, then writes every field to the
 * resource contact.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.controls.contactsearch.ContactUtils;
import com.novell.gw.jclient.application.controls.contactsearch.FilteredContactSearchTextField;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

class ResourceDetailsPane extends ContactDetailsPane {
    private static Logger logger = Logger.getLogger(ResourceDetailsPane.class);

    private IResourceContact contact;
    /**
     * Holds the owner read by loadProperties; saveProperties replaces it with the resolved owner,
     * or null.
     */
    private IUserContact owner;

    private JTextComponent tfName = new GWTextField();
    private JTextField tfPhone = new GWTextField();
    private JTextField tfType = new GWTextField();
    private JTextField tfEmailAddress = new GWTextField();
    private FilteredContactSearchTextField tfOwner;
    private JTextArea taComments = new GWTextArea(4, 1);
    private AbstractAddressBook addressBook;

    public ResourceDetailsPane(IResourceContact _contact, AbstractAddressBook book) {
        tfName.setName("ResourceDetailsPane_tfName");
        tfPhone.setName("ResourceDetailsPane_tfPhone");
        tfType.setName("ResourceDetailsPane_tfType");
        tfEmailAddress.setName("ResourceDetailsPane_tfEmailAddress");
        taComments.setName("ResourceDetailsPane_taComments");

        addressBook = book;

        this.contact = _contact;

        // The owner field searches only USER contacts.
        tfOwner = new FilteredContactSearchTextField(ContactType.USER);
        tfOwner.setName("ResourceDetailsPane_tfOwner");

        setName(StringResources.DETAILS);
        setLayout(new GridBagLayout());
        buildUI();
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        addPropertiesChangeListener();
    }

   private void addPropertiesChangeListener()
    {
        // The read-only check is made on the resource contact itself.
        if(!contact.isReadOnly())
        {
            taComments.addKeyListener(getPropertiesChangeListener());
            tfEmailAddress.addKeyListener(getPropertiesChangeListener());
            tfName.addKeyListener(getPropertiesChangeListener());
            tfOwner.addKeyListener(getPropertiesChangeListener());
            tfPhone.addKeyListener(getPropertiesChangeListener());
            tfType.addKeyListener(getPropertiesChangeListener());
        }
    }



    private void buildUI() {
        TitleValueContainer tv = new TitleValueContainer(this);

        tv.buildRow(new JMnemonicLabel(StringResources.NAME_C, tfName), tfName, 0);
        tv.buildRow(new JMnemonicLabel(StringResources.PHONE_C, tfPhone), tfPhone, 1);
        tv.buildRow(new JMnemonicLabel(StringResources.TYPE_C, tfType), tfType, 2);
        tv.buildRow(new JMnemonicLabel(StringResources.EMAIL_ADDRESS_C, tfEmailAddress), tfEmailAddress, 3);
        tv.buildRow(new JMnemonicLabel(StringResources.OWNER_C, tfOwner), tfOwner, 4);
        JScrollPane scrollPane = new OrientableScrollPane(taComments);

        // The vertical scroll bar is always shown and the comments area asks for 280x180 pixels.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(new Dimension(280, 180));
        tv.buildRow(new JMnemonicLabel(StringResources.COMMENTS_C, taComments), scrollPane, 5, true);

    }

    public boolean loadProperties() {
        owner = contact.getOwner();

        tfName.setText(contact.getDisplayName());
        tfPhone.setText(contact.getPhone());
        tfType.setText(contact.getResourceType());
        tfEmailAddress.setText(contact.getEmailAddress());
        // The owner object, which may be null, is given to the search field instead of its name as
        // text.
        tfOwner.setInitialValue(this.owner);
        taComments.setText(contact.getComments());
        return true;
    }

    public boolean saveProperties() {
        // When nothing changed, no setter runs and the result is false.
        if(isChangedProperties())
        {
            boolean contactCreated = false;
            // This local shadows the contact field, so the resource contact is reached below as
            // this.contact.
            IContact contact = tfOwner.getContact();

            String ownerName = tfOwner.getText();

            // There is scenario that user types invalid name.
            if (contact == null) {
                // Typed text that was not picked from the search is looked up by name in the
                // native address book. A result that is not a user contact, or no result, counts
                // as no match.
                contact = ContactUtils.findContactByName(ownerName, addressBook.getNativeAddressBook());
                if (!(contact instanceof IUserContact)) // Then it might be a Group -- ignore it.
                    contact = null;
            }
            // With no match and non-empty text, a new user contact named after the text is
            // created; empty text clears the owner. The cast requires this pane's book to be a
            // PersonalAddressBook. For example, typing Lab Manager with no matching contact
            // creates a user named Lab Manager.
            if (contact == null && !ownerName.equals("")) {
                contact = GWEngineUtils.createContact((PersonalAddressBook)addressBook, ContactType.USER);
                contact.setDisplayName(ownerName);
                contactCreated = true;
            }

            if (contact != null) {
                owner = (IUserContact)contact;
                if (contactCreated) {
                    try {
                        // Only a newly created owner is saved here; an existing contact found by
                        // search or lookup is used as it is.
                        owner.save(0);
                    }
                    catch (EngineException e) {
                        // If the save fails, the resource gets no owner. The error is logged
                        // unless its code is one of the two listed.
                        owner = null;
                        if (e.getErrorCode() != 59154 && e.getErrorCode() != 59142)
                            logger.error(e, e);
                    }
                }
            }
            else
                owner = null;

            // Non-short-circuit & runs all six setters. The result is true only if each returned
            // true.
            return
                this.contact.setDisplayName(tfName.getText())
                    & this.contact.setPhone(tfPhone.getText())
                    & this.contact.setResourceType(tfType.getText())
                    & this.contact.setEmailAddress(tfEmailAddress.getText())
                    & this.contact.setOwner(owner)
                    & this.contact.setComments(taComments.getText());
        }
        return false;
    }

    public JComponent getDefaultComponent() {
        return tfName;
    }
}
