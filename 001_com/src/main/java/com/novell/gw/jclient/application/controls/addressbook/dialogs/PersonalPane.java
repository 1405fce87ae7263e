/*
 * Shows and edits a user contact's home street address, city, state, zip, country and web site in
 * a grid panel with a titled border. The constructor names the fields, creates the web-site button
 * and then builds the grid. loadProperties copies the contact's home values into the fields and
 * then, unless the pane is read-only, attaches the change listener. saveProperties writes each
 * field's text back to the contact.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class PersonalPane extends UserContactDetailsPane {

    private JTextField tfState = new GWTextField();
    private JTextField tfZip = new GWTextField();
    private JTextField tfCountry = new GWTextField();
    private JTextField tfCity = new GWTextField();
    /**
     * Four rows by one column; it is wrapped in an OrientableScrollPane in the first grid row,
     * spanning three columns.
     */
    private JTextArea taAddress = new GWTextArea(4, 1);
    private JTextField tfWebSite = new GWTextField("http://");
    private JButton btnWebSite;

    public PersonalPane(IUserContact _contact) {
        super(_contact);
        tfState.setName("PersonalPane_tfState");
        tfZip.setName("PersonalPane_tfZip");
        tfCountry.setName("PersonalPane_tfCountry");
        tfCity.setName("PersonalPane_tfCity");
        taAddress.setName("PersonalPane_taAddress");
        tfWebSite.setName("PersonalPane_tfWebSite");

        // The button must be created before buildUI, which reads the icon of its
        // LaunchWebSiteAction to size it.
        btnWebSite = new JButton(new LaunchWebSiteAction(tfWebSite, this));
        setName(StringResources.PERSONAL);
        setLayout(new GridBagLayout());
        buildUI();
        setBorder(BorderFactory.createTitledBorder(StringResources.PERSONAL));
    }

    /**
     * Each loadProperties call reaches this, so on a writable pane every call adds the listener
     * from getPropertiesChangeListener to all six fields again. isReadOnly is the inherited flag.
     */
    private void addPropertiesChangeListener() {
        if(!isReadOnly) {
            taAddress.addKeyListener(getPropertiesChangeListener());
            tfCity.addKeyListener(getPropertiesChangeListener());
            tfCountry.addKeyListener(getPropertiesChangeListener());
            tfState.addKeyListener(getPropertiesChangeListener());
            tfWebSite.addKeyListener(getPropertiesChangeListener());
            tfZip.addKeyListener(getPropertiesChangeListener());
        }
    }

    private void buildUI() {
        // The button is as wide as its icon plus 8 pixels and as tall as the web-site field, so a
        // 16-pixel icon gives a 24-pixel-wide button.
        int width = btnWebSite.getIcon().getIconWidth() + 8;

        btnWebSite.setPreferredSize(new Dimension(width, tfWebSite.getPreferredSize().height));
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.insets = new Insets(5, 3, 5, 5);
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridy = 0;
        // First row: the label sits unstretched at the line start, then the address area fills
        // both ways, takes all spare width and spans three columns.
        add(new JMnemonicLabel(StringResources.ADDRESS_C, taAddress), gbc);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.gridwidth = 3;
        add(new OrientableScrollPane(taAddress), gbc);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        // The city, state with zip, country and web-site rows are laid out through
        // TitleValueContainer rather than with gbc.
        TitleValueContainer tv = new TitleValueContainer(this);
        JMnemonicLabel addressLabel = new JMnemonicLabel(StringResources.CITY_C, tfCity);
        tv.buildRow(addressLabel, tfCity, 5);
        tv.buildRow(
            new JMnemonicLabel(StringResources.STATE_PROVINCE_C, tfState), tfState,
            new JMnemonicLabel(StringResources.ZIP_POSTAL_CODE_C, tfZip), tfZip, 6);

        // Two empty labels take the place of the second label/field pair, so the country row has
        // the same four cells as the state/zip row.
        tv.buildRow(
            new JMnemonicLabel(StringResources.COUNTRY_C, tfCountry), tfCountry, new OrientableLabel(),
            new OrientableLabel(), 7);
        tv.buildRow(new JMnemonicLabel(StringResources.WEB_SITE_C, tfWebSite), tfWebSite, btnWebSite, 8);
        // A fresh constraint with weight in both directions puts an empty label at row 9. It soaks
        // up leftover space, so the rows above stay packed at the top.
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.gridy = 9;
        gbc.gridx = 1;
        add(new OrientableLabel(), gbc);
    }

    public boolean loadProperties() {
        tfCity.setText(contact.getHomeCity());
        tfCountry.setText(contact.getHomeCountry());
        tfState.setText(contact.getHomeState());
        tfWebSite.setText(contact.getHomeWebsite());
        tfZip.setText(contact.getHomePostalCode());
        taAddress.setText(contact.getHomeStreetAddress());
        addPropertiesChangeListener();
        return true;
    }

    /**
     * The single & does not short-circuit, so all six setters run even after one returns false.
     * The result is true only when every setter returned true.
     */
    public boolean saveProperties() {
        return
            contact.setHomeCity(tfCity.getText())
                & contact.setHomeCountry(tfCountry.getText())
                & contact.setHomeState(tfState.getText())
                & contact.setHomeWebsite(tfWebSite.getText())
                & contact.setHomePostalCode(tfZip.getText())
                & contact.setHomeStreetAddress(taAddress.getText());
    }

    /**
     * The address area is the component this pane reports as its default.
     */
    public JComponent getDefaultComponent() {
        return taAddress;
    }

}
