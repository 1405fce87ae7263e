/*
 * Provides the office tab of a user contact's details, with fields for title, department,
 * organization, street address, city, state, zip, country, web site and free/busy address.
 * loadProperties copies the contact's office values into the controls and then registers change
 * listeners, unless the pane is read-only. saveProperties first resolves the organization field
 * into a contact: it uses the one picked from the search field, creates a new organization in the
 * personal address book when only a name was typed, or clears the organization when the field is
 * empty. It then writes every field back to the contact. The contact and the read-only flag come
 * from the UserContactDetailsPane superclass.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.UIUtils;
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

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

class OfficePane extends UserContactDetailsPane
{
    private static Logger   logger = Logger.getLogger(OfficePane.class);

    private JTextField      tfDepartment;
    /**
     * Tracks the organization between load and save. It is set from the contact on load, then
     * replaced by the resolved contact, or by null, during save.
     */
    private IOrganizationContact    organization;
    private JTextField      tfState;
    /**
     * Unlike the other fields, this one can carry a picked contact as well as plain text, and
     * saveProperties relies on both.
     */
    private FilteredContactSearchTextField tfOrganization;
    private JTextField      tfMailStop;
    private JTextField      tfCountry;
    private JTextField      tfCity;
    private JTextField      tfZip;
    private JTextField      tfWebSite;
    private JTextField      tfFreeBusy;
    private JTextField		tfTitle;
    private JTextArea       taAddress;
    private JButton         btnWebSite;
    /**
     * Kept only so saveProperties can create a new organization contact in it; it is cast to
     * PersonalAddressBook there.
     */
    private AbstractAddressBook addressBook;
    
    public OfficePane(IUserContact contact, AbstractAddressBook addressBook)
    {
        super(contact);

        tfState = new GWTextField();
        tfCountry = new GWTextField();
        tfTitle = new GWTextField();
        tfDepartment = new GWTextField();
        tfMailStop = new GWTextField();
        tfCity = new GWTextField();
        tfZip = new GWTextField();
        // Whatever this constructor argument puts in the field is replaced when loadProperties
        // sets the contact's web site text.
        tfWebSite = new GWTextField("http://");
        tfFreeBusy = new GWTextField();
        taAddress = new GWTextArea(4, 1);
        // The launch action receives the web site field and this pane, so it works from the
        // field's current text rather than the saved value.
        btnWebSite = new JButton(new LaunchWebSiteAction(tfWebSite, this));

        tfTitle.setName("OfiicePane_tfTitle");
        tfDepartment.setName("OfiicePane_tfDepartment");
        tfState.setName("OfiicePane_tfState");
        tfCountry.setName("OfiicePane_tfCountry");
        tfMailStop.setName("OfiicePane_tfMailStop");
        tfCity.setName("OfiicePane_tfCity");
        tfZip.setName("OfiicePane_tfZip");
        tfWebSite.setName("OfiicePane_tfWebSite");
        tfFreeBusy.setName("OfiicePane_tfFreeBusy");
        taAddress.setName("OfiicePane_taAddress");

        this.addressBook = addressBook;
        // The search is filtered to organization contacts, so a pick from it can be cast to
        // IOrganizationContact in saveProperties.
        tfOrganization = new FilteredContactSearchTextField(ContactType.ORGANIZATION);
        tfOrganization.setName("OfiicePane_tfOrganization");

        setName(StringResources.OFFICE);
        setLayout(new GridBagLayout());

        buildUI();

        setBorder(BorderFactory.createTitledBorder(StringResources.OFFICE));
        
        ComponentOrientation componentOrientation = UIUtils.getComponentOrientation();
        this.setComponentOrientation(componentOrientation);
        taAddress.setComponentOrientation(componentOrientation);

    }
    
    /**
     * Because loadProperties calls this, each load registers another set of key listeners on every
     * field; nothing here removes earlier ones.
     */
    private void addPropertiesChangeListener()
    {
    	if(!isReadOnly)
    	{
    	    taAddress.addKeyListener(getPropertiesChangeListener());
    	    tfCity.addKeyListener(getPropertiesChangeListener());
    	    tfCountry.addKeyListener(getPropertiesChangeListener());
    	    tfDepartment.addKeyListener(getPropertiesChangeListener());
    	    tfMailStop.addKeyListener(getPropertiesChangeListener());
    	    tfOrganization.addKeyListener(getPropertiesChangeListener());
    	    tfState.addKeyListener(getPropertiesChangeListener());
    	    tfTitle.addKeyListener(getPropertiesChangeListener());
    	    tfWebSite.addKeyListener(getPropertiesChangeListener());
    	    tfZip.addKeyListener(getPropertiesChangeListener());
    	    tfFreeBusy.addKeyListener(getPropertiesChangeListener());
    	}
    }

    private void buildUI()
    {
        // The button is sized to fit its icon plus 8 pixels, so a 16-pixel icon gives a
        // 24-pixel-wide button, and its height matches a text field's so it lines up in the web
        // site row.
        int btnWidth = btnWebSite.getIcon().getIconWidth() + 8;
        btnWebSite.setPreferredSize(new Dimension(btnWidth, tfCountry.getPreferredSize().height));

        // The trailing integer in each buildRow call is the grid row, and rows 0 to 9 are used in
        // order; row 3 is skipped here and filled by hand below.
        TitleValueContainer tv = new TitleValueContainer(this);

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.TITLE_C, tfTitle), tfTitle,
            0
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.DEPARTMENT_C, tfDepartment), tfDepartment,
            1
        );

        tv.buildRow
        (
            new OrientableLabel(StringResources.ORGANIZATION_C), tfOrganization,
            2

        );

        // The address row is built directly because its scroll pane spans three columns and must
        // stretch horizontally, which the two- and four-cell rows around it do not do.
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(5, 3, 5, 5);
        c.fill = GridBagConstraints.NONE;
        c.gridy = 3;
        add(new JMnemonicLabel(StringResources.ADDRESS_C, taAddress), c);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridwidth = 3;
        add(new OrientableScrollPane(taAddress), c);
        // gridwidth is reset after the spanning add, because the constraints object is reused.
        c.gridwidth = 1;

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.MAIL_STOP_C, tfMailStop), tfMailStop,
            4
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.CITY_C, tfCity), tfCity,
            5
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.STATE_PROVINCE_C, tfState), tfState,
            new JMnemonicLabel(StringResources.ZIP_POSTAL_CODE_C, tfZip), tfZip,
            6
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.COUNTRY_C, tfCountry), tfCountry,
            new OrientableLabel(), new OrientableLabel(),
            7
        );

        tv.buildRow
        (
            new JMnemonicLabel(StringResources.WEB_SITE_C, tfWebSite), tfWebSite,
            btnWebSite,
            8
        );


        tv.buildRow
        (
            new JMnemonicLabel(StringResources.FREE_BUSY_C, tfFreeBusy), tfFreeBusy,
            9
        );

        // An empty label at row 10, weighted in both directions, absorbs the leftover space so the
        // real rows stay packed at the top of the pane.
        c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridy = 10;
        c.gridx = 1;

        add(new OrientableLabel(), c);

        tfCountry.setSize(tfState.getSize());
    }

	public boolean loadProperties() 
	{
		tfState.setText(contact.getOfficeState());
		tfCountry.setText(contact.getOfficeCountry());
		tfTitle.setText(contact.getTitle());
		tfDepartment.setText(contact.getDepartment());
		organization = contact.getOrganization();
		// The organization goes to the search field as an initial value rather than as text, so an
		// unedited field can return it from getContact at save time.
		tfOrganization.setInitialValue(contact.getOrganization());
		tfMailStop.setText(contact.getOfficeLocation());
		tfCity.setText(contact.getOfficeCity());
		tfZip.setText(contact.getOfficePostalCode());
		tfWebSite.setText(contact.getOfficeWebsite());
		tfFreeBusy.setText(contact.getInternetFreeBusyAddress());
		taAddress.setText(contact.getOfficeStreetAddress());
		// Listeners are attached only after the fields are filled, and only when the pane is
		// editable.
		addPropertiesChangeListener();
		
		return true;
	}

	public boolean saveProperties() 
	{
		IContact contactFromTextField = tfOrganization.getContact();
        String contactName = tfOrganization.getText();
        // A new organization is created only when nothing was picked and the text is non-empty;
        // for example, typing a fresh name creates a contact with that display name, while
        // clearing the field leads to a null organization below. This requires the address book to
        // be a PersonalAddressBook, or the cast fails.
        if(contactFromTextField == null && !contactName.equals(""))
        {
        	contactFromTextField = GWEngineUtils.createContact((PersonalAddressBook) addressBook, ContactType.ORGANIZATION);
        	contactFromTextField.setDisplayName(tfOrganization.getText());
        }

        boolean saved = true;
        if(contactFromTextField != null)
        {
			try {
				// A failed save is logged and shown, the contact keeps its organization, and the
				// method returns false; the other fields are still written.
				contactFromTextField.save(0);
				organization = (IOrganizationContact) contactFromTextField;
			} catch (EngineException e) {
				logger.error(e, e);
				JOptionPane.showMessageDialog(this, e.getMessage(), StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
				saved = false;
			}
        }
        else
        	organization = null;

		// The non-short-circuit & makes every setter run even after one returns false, so all
		// fields are always written; the result is true only if the organization save and every
		// setter succeeded. For example, if setTitle returns false, the remaining setters still
		// run and the method returns false.
		return saved & contact.setOfficeState(tfState.getText()) &
			   contact.setOfficeCountry(tfCountry.getText()) &
			   contact.setTitle(tfTitle.getText()) &
			   contact.setDepartment(tfDepartment.getText()) &
			   contact.setOrganization(organization) &
			   contact.setOfficeLocation(tfMailStop.getText()) &
			   contact.setOfficeCity(tfCity.getText()) &
			   contact.setOfficePostalCode(tfZip.getText()) &
			   contact.setOfficeWebsite(tfWebSite.getText()) &
			   contact.setInternetFreeBusyAddress(tfFreeBusy.getText()) &
			   contact.setOfficeStreetAddress(taAddress.getText());
	}

	/**
	 * The title field is the first row, so it is the component offered as the default.
	 */
	public JComponent getDefaultComponent() {
		return tfTitle;
	}

}
