/*
 * Builds and runs a Swing panel that edits one contact's name parts, display name, phone numbers,
 * email addresses and instant-messaging addresses. The constructor lays out the controls and seeds
 * the display-name combo with a placeholder. loadProperties then copies the contact into the
 * controls and only afterwards attaches change listeners, and saveProperties writes the controls
 * back. The display-name combo is backed by CPModel, whose first one or two entries are computed
 * on the fly from the first- and last-name fields; a document listener on those fields grows or
 * shrinks that model as names are typed. Emails and IM addresses live in two table models behind
 * the MutableTableModel interface, so the same add, edit and remove actions drive both tables.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.ComponentBorder;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.gwcomponent.GWComboBox;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * The contact being edited is held by the superclass as contact, together with an isReadOnly flag;
 * both are read here but set elsewhere.
 */
class ContactPane extends UserContactDetailsPane {
    /**
     * Placeholder that always stays as the last entry of the display-name model; saveProperties
     * treats a selection equal to it as "no display name chosen".
     */
    public static final String ENTER_NAME = "<<" + StringResources.ENTER_NAME + ">>"; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Read once, when the class is initialised, from the system address book; every computed
     * display name in the first combo slot is built with this format code.
     */
    private static final int FIRST = EngineCommandManager.getAddressBookManager().getSystemAddressBook().getNameFormat();

    // the name format not used as the system default
    private static final int SECOND = FIRST == 50091 ? 50093 : 50091;

    /**
     * Sentinel returned by getNameFormat when the display name is not produced from a format code;
     * getDisplayName maps it to an empty string and never passes it to buildDisplayName.
     */
    private static final int CUSTOM_NAME = 2;

    private JPanel pnlEmail = new OrientablePanel(new GridBagLayout());

    private JPanel pnlInstMessanger = new OrientablePanel(new GridBagLayout());

    private JPanel pnlPhone = new OrientablePanel(new BorderLayout());

    private AbstractButton rbOfficePhone = new JMnemonicRadioButton(StringResources.OFFICE);

    private AbstractButton rbHomePhone = new JMnemonicRadioButton(StringResources.HOME);

    private AbstractButton rbMobilPhone = new JMnemonicRadioButton(StringResources.MOBILE);

    private AbstractButton rbFax = new JMnemonicRadioButton(StringResources.FAX);

    private AbstractButton rbPager = new JMnemonicRadioButton(StringResources.PAGER);

    private JTextField tfFirstName = new GWTextField();

    private JTextField tfMidleName = new GWTextField();

    private JTextField tfLastName = new GWTextField();

    /**
     * Must stay below the tfFirstName and tfLastName initialisers: field initialisers run in
     * textual order, and CPModel's own fields call getDisplayName, which reads both text fields.
     */
    private DefaultComboBoxModel displayNameModel = new CPModel();

    private JTextField tfIMAdress = new GWTextField();

    private JTextField tfEmail = new GWTextField();

    private JComboBox cmbDisplayName = new GWComboBox();

    private JTextField tfOfficePhone = new GWTextField();

    private JTextField tfHomePhone = new GWTextField();

    private JTextField tfMobilPhone = new GWTextField();

    private JTextField tfPager = new GWTextField();

    private JTextField tfFax = new GWTextField();

    private JComboBox cmbNamePrefix = new OrientableComboBox(new String[] { "", StringResources.PREFIX_DR, //$NON-NLS-1$
                                                                            StringResources.PREFIX_MISS,
                                                                            StringResources.PREFIX_MR,
                                                                            StringResources.PREFIX_MRS,
                                                                            StringResources.PREFIX_MS,
                                                                            StringResources.PREFIX_PROF });

    private JComboBox cmbNameSufix = new OrientableComboBox(new String[] { "", StringResources.SUFFIX_I, //$NON-NLS-1$
                                                                           StringResources.SUFFIX_II,
                                                                           StringResources.SUFFIX_III,
                                                                           StringResources.SUFFIX_JUNIOR,
                                                                           StringResources.SUFFIX_SENIOR });

    private EmailsTableModel emailsTableModel = new EmailsTableModel();

    /**
     * ExtendedGWTable over the two-column email model: column 0 is the Boolean "default address"
     * mark and column 1 the address text.
     */
    private JTable tableEmails = new ExtendedGWTable(emailsTableModel);

    private ImAddressesModel imAddressesModel = new ImAddressesModel();

    /**
     * Single-column table; its only column is both the first and the last, which
     * EditTableElementAction relies on.
     */
    private JTable tableIMAddresses = new ExtendedGWTable(imAddressesModel);

    /**
     * The four button fields are assigned inside buildEmailPanel and buildInstMessangerPanel,
     * after the selection listeners that use them are registered.
     */
    private AbstractButton btnRemoveEmail;

    private AbstractButton btnRemoveIMAddress;

    private AbstractButton btnEditEmail;

    private AbstractButton btnEditIMAddress;

    /**
     * Kept as fields so saveProperties can run them directly and commit text typed into the add
     * fields but never added.
     */
    private AbstractAction actionAddEmail;

    private AbstractAction actionAddIM;

    public ContactPane(IUserContact contact) {
        super(contact);
        tfFirstName.setName("ContactPane_tfFirstName"); //$NON-NLS-1$
        tfMidleName.setName("ContactPane_tfMiddleName"); //$NON-NLS-1$
        tfLastName.setName("ContactPane_tfLastName"); //$NON-NLS-1$
        cmbDisplayName.setName("ContactPane_cmbDisplayName"); //$NON-NLS-1$
        tfEmail.setName("ContactPane_tfEmail"); //$NON-NLS-1$
        cmbNamePrefix.setName("ContactPane_cmbNamePrefix"); //$NON-NLS-1$
        cmbNameSufix.setName("ContactPane_cmbNameSufix"); //$NON-NLS-1$
        tfOfficePhone.setName("ContactPane_tfOfficePhone"); //$NON-NLS-1$
        tfHomePhone.setName("ContactPane_tfHomePhone"); //$NON-NLS-1$
        tfMobilPhone.setName("ContactPane_tfMobilPhone"); //$NON-NLS-1$
        tfPager.setName("ContactPane_tfPager"); //$NON-NLS-1$
        tfFax.setName("ContactPane_tfFax"); //$NON-NLS-1$
        setName(StringResources.CONTACT);

        // Layout has to be built before the placeholder is added, because buildContactTab installs
        // the item listener on cmbDisplayName that this model change will reach.
        buildContactTab();

        displayNameModel.addElement(ENTER_NAME);
        cmbDisplayName.setModel(displayNameModel);

        // Under the Metal look and feel the editable combo's editor gets its original border
        // wrapped in CPBorder, which widens the right inset by one pixel. With the "steel" Metal
        // theme it takes the first-name field's border instead, so it matches the text fields
        // above it.
        if (PLAFChanger.isMetalLAF()) {
            JTextComponent comp = (JTextComponent) cmbDisplayName.getEditor().getEditorComponent();
            comp.setBorder(new CPBorder(comp.getBorder()));
            if ("steel".equals(System.getProperty("swing.metalTheme"))) { //$NON-NLS-1$ //$NON-NLS-2$
                comp.setBorder(tfFirstName.getBorder());
            }
        }

        // Only first and last name feed the computed display names, so only their documents are
        // watched; the middle-name field does not affect the combo.
        tfFirstName.getDocument().addDocumentListener(new DNDocumentListener());
        tfLastName.getDocument().addDocumentListener(new DNDocumentListener());
    }

    /**
     * Attaches the superclass's shared listener, which is used here both as a KeyListener and as
     * an ItemListener, to every editable control. It is called at the end of loadProperties, so
     * the setSelectedItem calls made while loading the combos happen before any item listener from
     * here is attached. Read-only panes get no listener.
     */
    private void addPropertiesChangeListener() {
        if (!isReadOnly) {
            tfEmail.addKeyListener(getPropertiesChangeListener());
            tfFax.addKeyListener(getPropertiesChangeListener());
            tfFirstName.addKeyListener(getPropertiesChangeListener());
            tfHomePhone.addKeyListener(getPropertiesChangeListener());
            tfIMAdress.addKeyListener(getPropertiesChangeListener());
            tfLastName.addKeyListener(getPropertiesChangeListener());
            tfMidleName.addKeyListener(getPropertiesChangeListener());
            tfMobilPhone.addKeyListener(getPropertiesChangeListener());
            tfOfficePhone.addKeyListener(getPropertiesChangeListener());
            tfPager.addKeyListener(getPropertiesChangeListener());
            cmbDisplayName.addItemListener(getPropertiesChangeListener());
            cmbNamePrefix.addItemListener(getPropertiesChangeListener());
            cmbNameSufix.addItemListener(getPropertiesChangeListener());
        }
    }

    /**
     * Recomputes the display-name combo on every text insertion or removal in the first- or
     * last-name field. changedUpdate reports only attribute changes, which do not alter the names.
     */
    private class DNDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            updateDisplayName();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            updateDisplayName();
        }


        @Override
        public void changedUpdate(DocumentEvent e) {
            // do nothing
        }

    }

    /**
     * Decides which format the current combo state stands for, using the model size as the state.
     * Size 1 means only the placeholder is present, so FIRST is used. Size 2 means one name is
     * present: an empty first name gives SECOND, an empty last name gives FIRST, and both filled
     * is the moment just before the third entry is inserted, giving CUSTOM_NAME. Size 3 uses the
     * selected index: 0 gives FIRST, 1 gives SECOND, and the placeholder or typed text (index -1)
     * gives CUSTOM_NAME.
     */
    private int getNameFormat() {
        int size = displayNameModel.getSize();
        int selectedIndex = cmbDisplayName.getSelectedIndex();
        if (size == 1) {
            return FIRST;
        }
        if (size == 2) {
            if (tfFirstName.getText().equals("")) { //$NON-NLS-1$
                return SECOND;
            } else if (tfLastName.getText().equals("")) { //$NON-NLS-1$
                return FIRST;
            } else {
                return CUSTOM_NAME;
            }
        }
        if (selectedIndex == 0) {
            return FIRST;
        }
        if (selectedIndex == 1) {
            return SECOND;
        }
        return CUSTOM_NAME;
    }

    /**
     * Keeps the model size at 1, 2 or 3 for zero, one or two filled name fields. Example: typing
     * "Ann" into an empty first-name field leaves the size at 1, so getNameFormat gives FIRST. The
     * built name is non-empty, so a slot is inserted at 0 and selected, making the size 2. Then
     * typing "Lee" as the last name gives CUSTOM_NAME, an empty display name and a second inserted
     * slot, making the size 3, after which the cached names are refreshed and slot 0 is selected.
     */
    private void updateDisplayName() {
        // Leaving the two-names state: if either name is now empty, one computed slot is dropped
        // (size 3 becomes 2).
        if ((tfFirstName.getText().equals("") || tfLastName.getText().equals("")) && displayNameModel.getSize() == 3) { //$NON-NLS-1$ //$NON-NLS-2$
            displayNameModel.removeElementAt(0);
        }
        // Both names cleared: the last computed slot is dropped, leaving just the placeholder.
        if ((tfFirstName.getText().equals("")) && (tfLastName.getText().equals("")) && displayNameModel.getSize() == 2) { //$NON-NLS-1$ //$NON-NLS-2$
            displayNameModel.removeElementAt(0);
        }
        int nameFormat = getNameFormat();
        String displayName = getDisplayName(nameFormat);
        // Growing from the placeholder alone to one computed slot. The inserted "" is only a
        // holder, because CPModel.getElementAt supplies the real text for index 0.
        if (0 != displayName.length() && displayNameModel.getSize() == 1) {

            displayNameModel.insertElementAt("", 0); //$NON-NLS-1$
            cmbDisplayName.setSelectedIndex(0);
        } else if (0 == displayName.length() && displayNameModel.getSize() == 2 && !tfFirstName.getText().equals("") && !tfLastName.getText().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
            displayNameModel.insertElementAt("", 0); //$NON-NLS-1$
            cmbDisplayName.setSelectedIndex(0);
        }
        // A format-based name is selected by value. In the two-name case the cached strings are
        // refreshed first and the first computed entry is selected.
        if (nameFormat != CUSTOM_NAME) {
            cmbDisplayName.setSelectedItem(displayName);

        } else {
            ((CPModel) (cmbDisplayName.getModel())).refreshDisplayNames();
            cmbDisplayName.setSelectedIndex(0);
        }
    }

    /**
     * Asks the address book manager to assemble the name, passing last name before first name.
     * CUSTOM_NAME yields "" without calling it.
     */
    private String getDisplayName(int nameFormat) {
        if (nameFormat != CUSTOM_NAME) {
            String firstName = tfFirstName.getText();
            String lastName = tfLastName.getText();
            return EngineCommandManager.getAddressBookManager().buildDisplayName(lastName, firstName, nameFormat);
        }
        return ""; //$NON-NLS-1$
    }

    /**
     * Top area: three rows of name fields, each paired with the prefix, suffix or display combo.
     * Centre area: a grid with email at (0,0), the phone panel at (1,0) spanning two rows, and IM
     * at (0,1).
     */
    private void buildContactTab() {
        setLayout(new BorderLayout());

        JPanel topPanel = new OrientablePanel(new GridBagLayout());

        TitleValueContainer container = new TitleValueContainer(topPanel);
        container.buildRow(new JMnemonicLabel(StringResources.FIRST_C, tfFirstName), tfFirstName, new JMnemonicLabel(
            StringResources.PREFIX_C, cmbNamePrefix), cmbNamePrefix, 0);
        container.buildRow(new JMnemonicLabel(StringResources.MIDDLE_C, tfMidleName), tfMidleName, new JMnemonicLabel(
            StringResources.SUFFIX_C, cmbNameSufix), cmbNameSufix, 1);
        cmbNamePrefix.setSelectedItem(0);
        cmbNameSufix.setSelectedItem(0);
        cmbDisplayName.setEditable(true);
        // Whenever the display-name selection changes, all the editor text is selected, so the
        // next keystroke replaces the whole name. The editor component is cast to JTextField.
        cmbDisplayName.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                JTextField tf = (JTextField) ((JComboBox) e.getSource()).getEditor().getEditorComponent();

                tf.selectAll();
            }
        });
        container.buildRow(new JMnemonicLabel(StringResources.LAST_C, tfLastName), tfLastName, new JMnemonicLabel(
            StringResources.DISPLAY_C, cmbDisplayName), cmbDisplayName, 2);
        topPanel.setBorder(BorderFactory.createTitledBorder(StringResources.NAME));

        add(topPanel, BorderLayout.NORTH);

        ComponentOrientation orint = UIUtils.getComponentOrientation();
        tableIMAddresses.setComponentOrientation(orint);
        tableIMAddresses.setDefaultRenderer(Object.class, new OrientableTableCellRenderer());
        tableEmails.setComponentOrientation(orint);
        setComponentOrientation(orint);

        buildEmailPanel();
        buildPhonePanel();
        buildInstMessangerPanel();

        JPanel centerPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(0, 4, 4, 4);
        c.weightx = 50;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        centerPanel.add(pnlEmail, c);
        c.weightx = 50;
        // The phone panel spans both rows so it sits beside both the email panel and the IM panel;
        // gridheight is reset to 1 before the IM panel is added.
        c.gridheight = 2;
        c.gridx = 1;
        c.gridy = 0;
        centerPanel.add(pnlPhone, c);

        c.weightx = 60;
        c.gridx = 0;
        c.gridy = 1;
        c.gridheight = 1;
        centerPanel.add(pnlInstMessanger, c);
        add(centerPanel, BorderLayout.CENTER);
    }

    /**
     * Email section: an entry field with an Add button on row 0, the address table below it, and a
     * column of Remove and Edit buttons. The label is both a grid cell and the component handed to
     * ComponentBorder, which is combined with a 10-pixel top empty border.
     */
    private void buildEmailPanel() {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(0, 3, 5, 5);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        pnlEmail.add(tfEmail, c);
        c.weightx = 0.0;

        actionAddEmail = new AddElementToTableAction(tfEmail, emailsTableModel, tableEmails, StringResources.ADD);

        c.anchor = GridBagConstraints.EAST;
        JMnemonicButton btnAddemail = new JMnemonicButton(actionAddEmail);
        // Add stays disabled until the entry field holds text; the listener below flips it on each
        // insert or remove.
        tfEmail.getDocument().addDocumentListener(new AddButtonsEnabledAction(tfEmail, btnAddemail));
        btnAddemail.setEnabled(false);
        pnlEmail.add(btnAddemail, c);
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;

        tableEmails.setTableHeader(null);
        // Column 0 holds the Boolean default marker and is pinned to 16 pixels. Clicking it goes
        // through EmailsTableModel.setValueAt and makes that row the default.
        TableColumn dCol = tableEmails.getColumnModel().getColumn(0);
        dCol.setResizable(false);
        dCol.setMaxWidth(16);
        dCol.setMinWidth(16);
        tableEmails.setShowGrid(false);

        ListSelectionModel model = tableEmails.getSelectionModel();
        model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Edit and Remove are enabled only while the table has rows and a row is selected. The
        // listener dereferences btnEditEmail and btnRemoveEmail, which are assigned a few lines
        // later, so it must not fire before then.
        model.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                DefaultListSelectionModel model = (DefaultListSelectionModel) e.getSource();
                if (tableEmails.getRowCount() > 0) {
                    boolean isEmptySelection = model.isSelectionEmpty();
                    btnEditEmail.setEnabled(!isEmptySelection);
                    btnRemoveEmail.setEnabled(!isEmptySelection);
                } else {

                    btnEditEmail.setEnabled(false);
                    btnRemoveEmail.setEnabled(false);
                }
            }

        });

        // The address column uses the gated editor, so a click alone does not start editing;
        // editing starts through EditTableElementAction.
        tableEmails.getColumnModel().getColumn(1).setCellEditor(new MyTableCellEditor(new GWTextField()));
        JScrollPane sp = new ColoredScrollPane(tableEmails);
        sp.setPreferredSize(new Dimension(280, 100));
        pnlEmail.add(sp, c);

        JPanel pnl = new OrientablePanel(new GridLayout(0, 1, 0, 5));
        btnRemoveEmail = new JMnemonicButton(new RemoveElementFromTableAction(tableEmails, emailsTableModel));
        btnEditEmail = new JButton(new EditTableElementAction(tableEmails));
        pnl.add(btnRemoveEmail);
        pnl.add(btnEditEmail);
        c.anchor = GridBagConstraints.NORTH;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.NONE;
        pnlEmail.add(pnl, c);

        JMnemonicLabel lb = new JMnemonicLabel(StringResources.EMAIL_ADDRESS_C, tfEmail);

        c.gridy = 0;
        c.gridx = 0;
        pnlEmail.add(lb, c);
        ComponentBorder componentBorder = new ComponentBorder(lb);
        pnlEmail.setBorder(BorderFactory.createCompoundBorder(componentBorder, BorderFactory.createEmptyBorder(10, 0,
            0, 0)));

        tableEmails.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (OS.isDoubleClick(e)) {
                    // A double click runs the Edit action directly; that action ignores its event
                    // argument, so null is passed.
                    btnEditEmail.getAction().actionPerformed(null);
                }
            }
        });

    }

    /**
     * IM section, laid out like the email section but with a combo ahead of the address field on
     * row 0 and a single-column table. The label is attached to that combo.
     */
    private void buildInstMessangerPanel() {
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(0, 3, 5, 5);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        c.gridy = 0;

        OrientableComboBox imCombo = new OrientableComboBox();

        pnlInstMessanger.add(imCombo, c);

        pnlInstMessanger.add(tfIMAdress, c);
        c.weightx = 0.0;
        c.fill = GridBagConstraints.HORIZONTAL;

        c.anchor = GridBagConstraints.EAST;
        actionAddIM = new AddElementToTableAction(tfIMAdress, imAddressesModel, tableIMAddresses, StringResources.ADD);

        JMnemonicButton btnAddtoList = new JMnemonicButton(actionAddIM);
        tfIMAdress.getDocument().addDocumentListener(new AddButtonsEnabledAction(tfIMAdress, btnAddtoList));
        btnAddtoList.setEnabled(false);
        // Sets the mnemonic of the IM Add button through UIUtils, passing 1.
        UIUtils.setMnemonic(btnAddtoList, 1);

        pnlInstMessanger.add(btnAddtoList, c);
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridy = 1;
        // The table spans the combo and field columns (gridwidth 2); gridwidth is set back to 1
        // before the button column is added.
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        tableIMAddresses.setTableHeader(null);
        tableIMAddresses.setShowGrid(false);

        ListSelectionModel model = tableIMAddresses.getSelectionModel();
        model.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JScrollPane sp = new ColoredScrollPane(tableIMAddresses);
        sp.setPreferredSize(new Dimension(280, 100));
        pnlInstMessanger.add(sp, c);
        tableIMAddresses.getSelectionModel()
            .addListSelectionListener(new ListSelectionListener() {

                @Override
                public void valueChanged(ListSelectionEvent e) {
                    DefaultListSelectionModel model = (DefaultListSelectionModel) e.getSource();
                    if (tableIMAddresses.getRowCount() > 0) {
                        boolean isEmptySelection = model.isSelectionEmpty();

                        btnEditIMAddress.setEnabled(!isEmptySelection);
                        btnRemoveIMAddress.setEnabled(!isEmptySelection);
                    } else {

                        btnEditIMAddress.setEnabled(false);
                        btnRemoveIMAddress.setEnabled(false);
                    }
                }

            });

        // Column 0 is the only column here, so it is the one EditTableElementAction edits.
        tableIMAddresses.getColumnModel().getColumn(0).setCellEditor(new MyTableCellEditor(new GWTextField()));
        JPanel pnl = new OrientablePanel(new GridLayout(0, 1, 0, 5));
        btnRemoveIMAddress = new JMnemonicButton(new RemoveElementFromTableAction(tableIMAddresses, imAddressesModel));
        btnEditIMAddress = new JButton(new EditTableElementAction(tableIMAddresses));
        pnl.add(btnRemoveIMAddress);
        pnl.add(btnEditIMAddress);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 0.0;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.NONE;
        c.gridwidth = 1;
        c.gridy = 1;

        pnlInstMessanger.add(pnl, c);

        JMnemonicLabel lb = new JMnemonicLabel(StringResources.INSTANT_MESSAGING, imCombo);

        c.gridy = 0;
        c.gridx = 0;
        pnlInstMessanger.add(lb, c);
        ComponentBorder componentBorder = new ComponentBorder(lb);
        pnlInstMessanger.setBorder(BorderFactory.createCompoundBorder(componentBorder, BorderFactory.createEmptyBorder(10, 0,
            0, 0)));

        tableIMAddresses.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (OS.isDoubleClick(e)) {
                    btnEditIMAddress.getAction().actionPerformed(null);
                }
            }
        });
    }

    /**
     * Groups the five radio buttons so that at most one marks the default phone, then lays each
     * one out beside its number field in rows 0 to 4.
     */
    private void buildPhonePanel() {

        ButtonGroup btnGr = new ButtonGroup();
        btnGr.add(rbFax);
        btnGr.add(rbHomePhone);
        btnGr.add(rbMobilPhone);
        btnGr.add(rbOfficePhone);
        btnGr.add(rbPager);

        OrientablePanel topPanel = new OrientablePanel(new GridBagLayout());

        TitleValueContainer container = new TitleValueContainer(topPanel);
        container.buildRow(rbOfficePhone, tfOfficePhone, 0);
        tfOfficePhone.setColumns(6);
        container.buildRow(rbHomePhone, tfHomePhone, 1);
        container.buildRow(rbMobilPhone, tfMobilPhone, 2);
        container.buildRow(rbFax, tfFax, 3);
        container.buildRow(rbPager, tfPager, 4);
        pnlPhone.add(topPanel, BorderLayout.NORTH);
        pnlPhone.setBorder(BorderFactory.createTitledBorder(StringResources.PHONE));
    }

    @Override
    public boolean loadProperties() {
        tfFirstName.setText(contact.getFirstName());
        tfLastName.setText(contact.getLastName());
        tfMidleName.setText(contact.getMiddleName());

        cmbDisplayName.setSelectedItem(contact.getDisplayName());

        cmbNamePrefix.setSelectedItem(contact.getNamePrefix());
        cmbNameSufix.setSelectedItem(contact.getNameSuffix());

        tfOfficePhone.setText(contact.getOfficePhone());
        tfHomePhone.setText(contact.getHomePhone());
        tfMobilPhone.setText(contact.getMobilePhone());
        tfPager.setText(contact.getPager());
        tfFax.setText(contact.getFax());
        emailsTableModel.setEmails(contact.getEmailAddresses());
        emailsTableModel.setDefaultEmail(contact.getEmailAddress());
        imAddressesModel.setIMAddresses(contact.getImAddresses());

        selectDefaultPhone();
        addPropertiesChangeListener();
        return true;
    }

    /**
     * Picks the first number equal to the stored default, checking office, home, mobile, pager and
     * fax in that order. Example: if home and mobile are both "555" and the default is "555", Home
     * is selected. When nothing matches, the radio selection is left as it was.
     */
    private void selectDefaultPhone() {
        String defP = contact.getDefaultPhone();
        if (defP.equals(contact.getOfficePhone())) {
            rbOfficePhone.setSelected(true);
        } else if (defP.equals(contact.getHomePhone())) {
            rbHomePhone.setSelected(true);
        } else if (defP.equals(contact.getMobilePhone())) {
            rbMobilPhone.setSelected(true);
        } else if (defP.equals(contact.getPager())) {
            rbPager.setSelected(true);
        } else if (defP.equals(contact.getFax())) {
            rbFax.setSelected(true);
        }
    }

    /**
     * Returns the number beside the selected radio button; when none of office, home, mobile or
     * pager is selected, including when no button is selected at all, the fax text is returned.
     */
    private String getDefaultPhone() {
        String defP = ""; //$NON-NLS-1$
        if (rbOfficePhone.isSelected()) {
            defP = tfOfficePhone.getText();
        } else if (rbHomePhone.isSelected()) {
            defP = tfHomePhone.getText();
        } else if (rbMobilPhone.isSelected()) {
            defP = tfMobilPhone.getText();
        } else if (rbPager.isSelected()) {
            defP = tfPager.getText();
        } else {
            defP = tfFax.getText();
        }
        return defP;
    }

    @Override
    public boolean saveProperties() {
        actionAddEmail.actionPerformed(null);
        actionAddIM.actionPerformed(null);

        contact.setFirstName(tfFirstName.getText());
        contact.setMiddleName(tfMidleName.getText());
        contact.setLastName(tfLastName.getText());

        String name = cmbNamePrefix.getSelectedItem()
            .toString();
        contact.setNamePrefix(name);

        name = cmbNameSufix.getSelectedItem()
            .toString();
        contact.setNameSuffix(name);

        String displayName = cmbDisplayName.getSelectedItem()
            .toString();
        // Placeholder or blank selection falls back to the first model entry when a computed name
        // exists. Example: first name "Ann", last name empty, size 2, placeholder selected:
        // element 0 is the FIRST-format name for Ann. With only the placeholder present the saved
        // name is "".
        if (displayName.equals(ENTER_NAME) || displayName.trim()
            .length() == 0) {

            if (displayNameModel.getSize() > 1) {
                displayName = displayNameModel.getElementAt(0)
                    .toString();
            } else {
                displayName = ""; //$NON-NLS-1$
            }
        }

        contact.setDisplayName(displayName);

        contact.setOfficePhone(tfOfficePhone.getText());
        contact.setHomePhone(tfHomePhone.getText());
        contact.setMobilePhone(tfMobilPhone.getText());
        contact.setPager(tfPager.getText());
        contact.setFax(tfFax.getText());
        contact.setDefaultPhone(getDefaultPhone());

        contact.setEmailAddresses(emailsTableModel.getValues());
        contact.setEmailAddress(emailsTableModel.getDefaultEmail());
        contact.setImAddresses(imAddressesModel.getValues());

        // Reloads the IM table from the contact just written, so the table shows the values as the
        // contact now holds them.
        imAddressesModel.setIMAddresses(contact.getImAddresses());

        selectDefaultPhone();
        return true;
    }

    /**
     * Enables its Add button exactly when the field text is non-empty. The text is not trimmed
     * here: "  " enables the button, but AddElementToTableAction trims it and adds nothing.
     */
    private class AddButtonsEnabledAction implements DocumentListener {

        private JTextField textField;

        private JMnemonicButton addButton;

        public AddButtonsEnabledAction(JTextField textField, JMnemonicButton addButton) {
            this.textField = textField;
            this.addButton = addButton;
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            action();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            action();

        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            // do nothing
        }

        private void action() {
            if (textField.getText()
                .equals("")) { //$NON-NLS-1$
                addButton.setEnabled(false);
            } else {
                addButton.setEnabled(true);
            }
        }
    }

    /**
     * Email list plus the default address, which is tracked by value, not by row. Every row whose
     * text equals defaultEmail shows TRUE in column 0.
     */
    private static class EmailsTableModel extends AbstractTableModel implements MutableTableModel {
        private List<String> emails = new ArrayList<String>();

        private String defaultEmail;

        public EmailsTableModel() {

        }

        public EmailsTableModel(String[] values, String defaultEmail) {
            emails.addAll(Arrays.asList(values));
            this.defaultEmail = defaultEmail;
        }

        /**
         * Every cell reports editable. In practice the address column is further gated by
         * MyTableCellEditor, while the Boolean column edits on a click.
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        @Override
        public int getRowCount() {
            return emails.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                String address = emails.get(rowIndex);
                if (!address.equals(defaultEmail)) {

                    defaultEmail = address;
                    fireTableDataChanged();
                }
            } else {
                // The default check is made before the list entry is overwritten, while the old
                // text still matches defaultEmail.
                if (getValueAt(rowIndex, 0).equals(Boolean.TRUE))
                    defaultEmail = (String) aValue;
                emails.set(rowIndex, (String) aValue);
            }
        }

        /*
         * (non-Javadoc)
         *
         * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
         */
        @Override
        public Class getColumnClass(int columnIndex) {

            if (columnIndex == 0) {
                return Boolean.class;
            }
            return super.getColumnClass(columnIndex);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            if (columnIndex == 0) {
                String address = emails.get(rowIndex);
                if (address.equals(defaultEmail)) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            } else {
                return emails.get(rowIndex);
            }
        }

        /**
         * Appends the given addresses to the current list and notifies the table that all data
         * changed.
         */
        public void setEmails(String[] email) {
            emails.addAll(Arrays.asList(email));
            fireTableDataChanged();
        }

        public String getItemAt(int index) {
            return emails.get(index);
        }

        @Override
        public String[] getValues() {
            String[] result = new String[emails.size()];
            for (int i = 0, size = emails.size(); i < size; i++) {
                result[i] = emails.get(i);
            }

            return result;

        }

        public String getDefaultEmail() {
            return defaultEmail;
        }

        public void setDefaultEmail(String defaultEmail) {
            this.defaultEmail = defaultEmail;
            fireTableDataChanged();
        }

        /* (non-Javadoc)
         * @see com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactPane.MutableTableModel#addElement(java.lang.String)
         */
        @Override
        public void addElement(String address) {

            emails.add(address);
            int size = emails.size();

            if (size == 1) {
                defaultEmail = address;
            }

            fireTableRowsInserted(size - 1, size - 1);
        }

        /* (non-Javadoc)
         * @see com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactPane.MutableTableModel#removeElementAt(int)
         */
        @Override
        public void removeElementAt(int index) {

            String address = emails.get(index);
            emails.remove(index);

            if (defaultEmail.equals(address)) {
                if (!emails.isEmpty()) {
                    defaultEmail = emails.get(0);
                } else
                    defaultEmail = ""; //$NON-NLS-1$
            }
            fireTableRowsDeleted(index, index);
        }

    }

    /**
     * Single-column list of IM addresses with no default marker.
     */
    private static class ImAddressesModel extends AbstractTableModel implements MutableTableModel {
        private List<String> imAddresses = new ArrayList<String>();

        public ImAddressesModel() {

        }

        public ImAddressesModel(String[] values) {
            imAddresses.addAll(Arrays.asList(values));

        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        @Override
        public int getRowCount() {
            return imAddresses.size();
        }

        @Override
        public int getColumnCount() {
            return 1;
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            imAddresses.set(rowIndex, (String) aValue);

        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {

            return imAddresses.get(rowIndex);

        }

        /* (non-Javadoc)
         * @see com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactPane.MutableTableModel#addElement(java.lang.String)
         */
        @Override
        public void addElement(String address) {

            imAddresses.add(address);
            fireTableDataChanged();
        }

        /* (non-Javadoc)
         * @see com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactPane.MutableTableModel#removeElementAt(int)
         */
        @Override
        public void removeElementAt(int index) {

            imAddresses.remove(index);
            fireTableRowsDeleted(index, index);
        }

        /* (non-Javadoc)
         * @see com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactPane.MutableTableModel#getValues()
         */
        @Override
        public String[] getValues() {
            String[] result = new String[imAddresses.size()];
            for (int i = 0, size = imAddresses.size(); i < size; i++) {
                result[i] = imAddresses.get(i);
            }

            return result;
        }

        /**
         * Replaces the whole list, unlike the email model's setEmails, which appends.
         */
        public void setIMAddresses(String[] IMAddresses) {
            imAddresses.clear();
            imAddresses.addAll(Arrays.asList(IMAddresses));
            fireTableDataChanged();
        }
    }

    @Override
    public JComponent getDefaultComponent() {
        return tfFirstName;
    }

    /**
     * Shared by both sections: trims the entry field, appends the text to the model, clears the
     * field and scrolls the last row into view. Blank or whitespace-only text does nothing.
     */
    private static class AddElementToTableAction extends AbstractAction {
        private JTextField tfElement;

        private MutableTableModel tableModel;

        private JTable table;

        public AddElementToTableAction(JTextField tfElement, MutableTableModel emailsTableModel, JTable tableEmails, String name) {
            super(name);
            this.tfElement = tfElement;
            this.tableModel = emailsTableModel;
            this.table = tableEmails;
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            String text = tfElement.getText()
                .trim();
            if (!text.equals("")) { //$NON-NLS-1$

                tableModel.addElement(text);
                // Clearing the field fires the document listener, which disables the Add button
                // again.
                tfElement.setText(""); //$NON-NLS-1$

                int lastRow = table.getRowCount() - 1;
                // Target rectangle for the new last row. Example: row height 16 with 3 rows gives
                // lastRow 2 and a y of 32.
                table.scrollRectToVisible(new Rectangle(0, table.getRowHeight() * lastRow, 1, table.getRowHeight()));

            }
        }
    }

    /**
     * Starts editing the selected row's last column, which is the text column in both tables. It
     * opens the gated editor first, because MyTableCellEditor refuses edits while its flag is
     * false. Disabled until the selection listener enables its button.
     */
    private static class EditTableElementAction extends AbstractAction {
        private JTable table;

        public EditTableElementAction(JTable table) {
            super(StringResources.EDIT);
            this.table = table;
            setEnabled(false);
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // Assumes the last column's editor is a MyTableCellEditor, which both build methods
            // install.
            MyTableCellEditor cellEditor = (MyTableCellEditor) table.getColumnModel()
                .getColumn(table.getColumnCount() - 1)
                .getCellEditor();
            cellEditor.setCellEditable(true);
            // With no selected row the row index is -1, and editCellAt starts no edit for it.
            table.editCellAt(table.getSelectedRow(), table.getColumnCount() - 1);
            table.repaint();
            cellEditor.tf.requestFocus();
        }
    }

    /**
     * Text editor that accepts edits only after setCellEditable(true). Stopping or cancelling an
     * edit, including losing focus, clears the flag again, so each edit has to be started anew
     * through the Edit action.
     */
    private static class MyTableCellEditor extends DefaultCellEditor implements FocusListener {

        JTextField tf;

        private boolean isCellEditable;

        /* (non-Javadoc)
         * @see javax.swing.DefaultCellEditor#isCellEditable(java.util.EventObject)
         */
        public boolean isCellEditable(EventObject anEvent) {
            return isCellEditable;
        }

        /**
         * @param isCellEditable
         *            the isCellEditable to set
         */
        public void setCellEditable(boolean isCellEditable) {
            this.isCellEditable = isCellEditable;
        }

        public MyTableCellEditor(JTextField textField) {
            super(textField);
            // Adjusts the editor border per look and feel: no border under GTK and a light gray
            // line under Nimbus; others keep the default.
            if (LookAndFeelManager.isGtkLookAndFeel()) {
                textField.setBorder(BorderFactory.createEmptyBorder());
            } else if (OS.isNimbusLAF()) {
                textField.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
            }

            this.tf = textField;
            tf.setComponentOrientation(UIUtils.getComponentOrientation());
            textField.addFocusListener(this);

            addCellEditorListener(new CellEditorListener() {

                @Override
                public void editingCanceled(ChangeEvent e) {
                    isCellEditable = false;
                }

                @Override
                public void editingStopped(ChangeEvent e) {
                    isCellEditable = false;
                }

            });
        }

        /*
         * (non-Javadoc)
         *
         * @see javax.swing.DefaultCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean,
         * int, int)
         */
        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // Loads the cell text and selects all of it, so typing replaces the old value.
            tf.setText(value.toString());
            tf.setCaretPosition(0);
            tf.selectAll();
            return tf;
        }

        /* (non-Javadoc)
         * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
         */
        @Override
        public void focusGained(FocusEvent e) {
            tf.selectAll();
        }

        /* (non-Javadoc)
         * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
         */
        @Override
        public void focusLost(FocusEvent e) {
            // Losing focus commits the current text through the table model's setValueAt rather
            // than discarding it.
            stopCellEditing();

        }

    }

    /**
     * Removes the selected row from the model; enabled only by the selection listener while a row
     * is selected.
     */
    private static class RemoveElementFromTableAction extends AbstractAction {
        private JTable table;

        private MutableTableModel tableModel;

        public RemoveElementFromTableAction(JTable table, MutableTableModel emailsTableModel) {
            super(StringResources.REMOVE);
            this.table = table;
            tableModel = emailsTableModel;
            setEnabled(false);
        }

        /* (non-Javadoc)
         * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            tableModel.removeElementAt(table.getSelectedRow());

        }
    }

    /**
     * Common operations the add and remove actions need, so one action class serves both the email
     * and IM models.
     */
    private interface MutableTableModel {
        public void addElement(String element);

        public void removeElementAt(int index);

        public String[] getValues();
    }

    /**
     * Combo model whose stored entries are mostly "" holders; getElementAt substitutes cached
     * names for them. The caches are filled once at construction and again on every
     * setSelectedItem or explicit refresh.
     */
    private class CPModel extends DefaultComboBoxModel {
        private String displayNameFirstLast = getDisplayName(FIRST);

        private String displayNameLastFirst = getDisplayName(SECOND);


        /* (non-Javadoc)
         * @see javax.swing.DefaultComboBoxModel#setSelectedItem(java.lang.Object)
         */
        @Override
        public void setSelectedItem(Object anObject) {
            // Every selection change also refreshes the cached names, so they follow the current
            // name fields.
            super.setSelectedItem(anObject);
            refreshDisplayNames();
        }

        /**
         * Each cache is computed only if its driving field is filled: the FIRST-format name needs
         * a first name and the SECOND-format name needs a last name; otherwise it is "".
         */
        public void refreshDisplayNames() {
            String nfl = ""; //$NON-NLS-1$
            String nlf = ""; //$NON-NLS-1$
            if (!tfFirstName.getText()
                .equals("")) { //$NON-NLS-1$

                nfl = getDisplayName(FIRST);
            }

            if (!tfLastName.getText()
                .equals("")) { //$NON-NLS-1$

                nlf = getDisplayName(SECOND);
            }
            displayNameFirstLast = nfl;
            displayNameLastFirst = nlf;
        }

        /* (non-Javadoc)
         * @see javax.swing.DefaultComboBoxModel#getElementAt(int)
         */
        @Override
        public Object getElementAt(int index) {
            // Size 1 is only the placeholder. Size 2: index 0 is the SECOND-format name when the
            // first name is empty, the FIRST-format name when the last name is empty, and "" when
            // both are filled. Size 3: indices 0 and 1 are the FIRST- and SECOND-format names. The
            // highest index always returns the stored placeholder.
            if (getSize() == 1) {
                return super.getElementAt(index);
            } else if (getSize() == 2) {

                String nCustom = ""; //$NON-NLS-1$
                if (tfFirstName.getText()
                    .equals("")) { //$NON-NLS-1$

                    nCustom = displayNameLastFirst;
                }
                if (tfLastName.getText()
                    .equals("")) { //$NON-NLS-1$

                    nCustom = displayNameFirstLast;
                }

                switch (index) {
                case 0:
                    return nCustom;
                default:
                    return super.getElementAt(index);
                }

            }
            switch (index) {
            case 0:
                return displayNameFirstLast;
            case 1:
                return displayNameLastFirst;
            default:
                return super.getElementAt(index);
            }
        }
    }

    /**
     * Delegates painting and opacity to the wrapped border but adds one pixel to its right inset.
     */
    private static class CPBorder implements Border {
        private Border border;

        private Insets insets = new Insets(0, 0, 0, 0);

        public CPBorder(Border border) {
            this.border = border;
        }

        /* (non-Javadoc)
         * @see javax.swing.border.Border#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
         */
        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            border.paintBorder(c, g, x, y, width, height);

        }

        /* (non-Javadoc)
         * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
         */
        @Override
        public Insets getBorderInsets(Component c) {
            // Copies the wrapped insets into a single Insets object that is returned on every call
            // and overwritten each time.
            Insets insets2 = border.getBorderInsets(c);
            insets.top = insets2.top;
            insets.left = insets2.left;
            insets.bottom = insets2.bottom;
            insets.right = insets2.right + 1;
            return insets;
        }

        /* (non-Javadoc)
         * @see javax.swing.border.Border#isBorderOpaque()
         */
        @Override
        public boolean isBorderOpaque() {
            return border.isBorderOpaque();
        }

    }

}
