/*
 * Provides the editable details pane for an organization contact: name, phone, fax, primary
 * contact, street address, city, state, zip, country, web site and comments. The constructor
 * creates the fields, lays them out in grid rows, and attaches change listeners once, only when
 * the contact is not read-only. loadProperties copies the organization's values into the controls.
 * saveProperties first resolves the primary-contact field into a user contact: a contact picked
 * from search is used as is, a typed name with no pick becomes a new user contact saved in the
 * personal address book, and an empty field yields none. It then writes every field back to the
 * organization.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.controls.contactsearch.FilteredContactSearchTextField;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

class OrganizationDetailsPane extends ContactDetailsPane
{
    private static Logger   logger = Logger.getLogger(OrganizationDetailsPane.class);

    /**
     * The organization being edited; it is set once in the constructor and used by load, save and
     * the read-only check.
     */
    private IOrganizationContact    contact;
    /**
     * Carries the primary contact from load to save, where it is replaced by the resolved contact
     * or by null.
     */
    private IUserContact            primaryContact;
    private JTextField      tfOrganization;
    private JTextField      tfPhone;
    private JTextField      tfFax;
    private JTextField      tfCity;
    private JTextField      tfState;
    private JTextField      tfZip;
    /**
     * This is the only field that can hold a picked contact in addition to text, and
     * saveProperties reads both from it.
     */
    private FilteredContactSearchTextField tfPrimaryContact;
  
    private JTextField      tfCountry;
    private JTextField      tfWebSite;
    private JTextArea       taAddress;
    private JTextArea       taComments;
    private JButton         btnWebSite;

    private AbstractAddressBook addressBook;
    
    
    public OrganizationDetailsPane(IOrganizationContact c, AbstractAddressBook addressBook)
    {
        tfOrganization = new GWTextField();
        tfPhone = new GWTextField();
        tfFax = new GWTextField();
        tfCity = new GWTextField();
        tfState = new GWTextField();
        tfZip = new GWTextField();
        tfCountry = new GWTextField();
        tfWebSite = new GWTextField();
        taAddress = new GWTextArea(3, 1);
        taComments = new GWTextArea(4, 1);
        btnWebSite = new JButton(new LaunchWebSiteAction(tfWebSite, this));

        tfOrganization.setName("OrganizationDetailsPane_tfOrganization");
        tfPhone.setName("OrganizationDetailsPane_tfPhone");
        tfFax.setName("OrganizationDetailsPane_tfFax");
        tfCity.setName("OrganizationDetailsPane_tfCity");
        tfState.setName("OrganizationDetailsPane_tfState");
        tfZip.setName("OrganizationDetailsPane_tfZip");
        tfCountry.setName("OrganizationDetailsPane_tfCountry");
        tfWebSite.setName("OrganizationDetailsPane_tfWebSite");
        taAddress.setName("OrganizationDetailsPane_taAddress");
        taComments.setName("OrganizationDetailsPane_taComments");

        this.addressBook = addressBook;
        // Filtered to user contacts, so a pick from it can be cast to IUserContact when saving.
        tfPrimaryContact = new FilteredContactSearchTextField(ContactType.USER);
        tfPrimaryContact.setName("OrganizationDetailsPane_tfPrimaryContact");

        contact = c;

        setName(StringResources.DETAILS);
        setLayout(new GridBagLayout());
        buildUI();
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        // Listeners are added here, once per pane, and not in loadProperties, so reloading does
        // not register duplicates.
        if(!contact.isReadOnly())
        {
    	    taAddress.addKeyListener(getPropertiesChangeListener());
    	    taComments.addKeyListener(getPropertiesChangeListener());
    	    tfCity.addKeyListener(getPropertiesChangeListener());
    	    tfCountry.addKeyListener(getPropertiesChangeListener());
    	    tfFax.addKeyListener(getPropertiesChangeListener());
    	    tfOrganization.addKeyListener(getPropertiesChangeListener());
    	    tfPhone.addKeyListener(getPropertiesChangeListener());
    	    tfPrimaryContact.addKeyListener(getPropertiesChangeListener());
    	    tfState.addKeyListener(getPropertiesChangeListener());
    	    tfWebSite.addKeyListener(getPropertiesChangeListener());
    	    tfZip.addKeyListener(getPropertiesChangeListener());
        }
    }

    private void buildUI()
    {
        // The icon width plus 8 pixels sets the button width, so a 16-pixel icon gives 24, and the
        // height matches the web site field so the row stays even.
        int btnWidth = btnWebSite.getIcon().getIconWidth() + 8;
        btnWebSite.setPreferredSize(new Dimension(btnWidth, tfWebSite.getPreferredSize().height));

        TitleValueContainer tv = new TitleValueContainer(this);

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.ORGANIZATION_C, tfOrganization), tfOrganization,
            new JMnemonicLabel(StringResources.PHONE_C, tfPhone), tfPhone,
            0
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.PRIMARY_CONTACT_C, tfPrimaryContact), tfPrimaryContact,
            new JMnemonicLabel(StringResources.FAX_C, tfFax), tfFax,
            1
        );

        // Both text-area rows, address here and comments below, pass an extra true to buildRow,
        // and their text areas go in inside scroll panes.
        tv.buildRow
        (
            new JMnemonicLabel(StringResources.ADDRESS_C, taAddress), new OrientableScrollPane(taAddress),
            2, true
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.CITY_C, tfCity), tfCity,
            3
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.STATE_PROVINCE_C, tfState), tfState,
            new JMnemonicLabel(StringResources.ZIP_POSTAL_CODE_C, tfZip), tfZip,
            4
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.COUNTRY_C, tfCountry), tfCountry,
            new OrientableLabel(), new OrientableLabel(),
            5
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.WEB_SITE_C, tfWebSite), tfWebSite,
            btnWebSite,
            6
        );

        // The scroll pane is kept in a variable so its preferred size can be set once the row
        // exists.
        OrientableScrollPane sp = new OrientableScrollPane(taComments);
        tv.buildRow
        (
            new JMnemonicLabel(StringResources.COMMENTS_C, taComments), sp,
            7, true
        );

        // Gives the comments area a fixed preferred size of 200 by 110 pixels.
        sp.setPreferredSize(new Dimension(200, 110));
        // These fields each get a preferred width of six columns.
        tfFax.setColumns(6);
        tfCity.setColumns(6);
        tfState.setColumns(6);
        tfZip.setColumns(6);
        tfCountry.setColumns(6);
        tfWebSite.setColumns(6);
    }

    /**
     * Only copies values in; unlike the office pane, no listeners are attached here.
     */
    public boolean loadProperties()
    {
        primaryContact = contact.getPrimaryContact();
        tfOrganization.setText(contact.getDisplayName());
        tfPhone.setText(contact.getPhone());
        // The primary contact goes in as the search field's initial value, so an unchanged field
        // can return it from getContact at save time.
        tfPrimaryContact.setInitialValue(primaryContact);
        tfFax.setText(contact.getFax());
        tfCity.setText(contact.getCity());
        tfState.setText(contact.getState());
        tfZip.setText(contact.getPostalCode());
        tfCountry.setText(contact.getCountry());
        tfWebSite.setText(contact.getWebsite());
        taAddress.setText(contact.getStreetAddress());
        taComments.setText(contact.getComments());

        return true;
    }

    public boolean saveProperties()
    {
        IContact contactFromTextField = tfPrimaryContact.getContact();
        String contactName = tfPrimaryContact.getText();
        
        // A new user contact is created only when nothing was picked and the name is non-empty; an
        // empty field leads to no primary contact. This requires the address book to be a
        // PersonalAddressBook, or the cast fails.
        if(contactFromTextField == null && !contactName.equals(""))
        {
        	contactFromTextField = GWEngineUtils.createContact((PersonalAddressBook) addressBook, ContactType.USER);
        	contactFromTextField.setDisplayName(contactName);
        }

        boolean saved = true;
        if(contactFromTextField != null)
        {
			try {
				// A failed save is logged and shown, the primary contact stays as it was, and the
				// method returns false; the other fields are still written.
				contactFromTextField.save(0);
				primaryContact = (IUserContact) contactFromTextField;
			} catch (EngineException e) {
				logger.error(e, e);
				JOptionPane.showMessageDialog(this, e.getMessage(), StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
				saved = false;
			}
        }
        else
        	primaryContact = null;
        
        // Setter results are ignored, unlike in the office pane, which combines them.
        contact.setDisplayName(tfOrganization.getText());
        contact.setPhone(tfPhone.getText());
        contact.setPrimaryContact(primaryContact);
        contact.setFax(tfFax.getText());
        contact.setCity(tfCity.getText());
        contact.setState(tfState.getText());
        contact.setPostalCode(tfZip.getText());
        contact.setCountry(tfCountry.getText());
        contact.setWebsite(tfWebSite.getText());
        contact.setStreetAddress(taAddress.getText());
        contact.setComments(taComments.getText());

        // The result reflects only the primary-contact save, since the setter results above are
        // not checked.
        return saved;
    }

    /**
     * The organization name field, in the first row, is the component offered as the default.
     */
    public JComponent getDefaultComponent()
    {
        return tfOrganization;
    }
}
