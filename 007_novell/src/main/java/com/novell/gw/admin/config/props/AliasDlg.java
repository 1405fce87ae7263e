/*
 * Modal dialog for creating or editing a gateway alias, held as a set of directory attributes with
 * a gateway type and an address. The constructor picks create or edit mode by whether an
 * Attributes object is passed. It then builds the widgets, copies any existing values into them
 * and sets the OK button state. The type can only be chosen from a GWObjectSelector search opened
 * by the button beside the read-only type field. The address is typed, and each key release copies
 * it into the attributes. OK is enabled only while both attributes are present. Callers construct
 * the dialog, call showDlg, which blocks until it closes and returns OK or CANCEL, then read the
 * result with getAttrs.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

public class AliasDlg extends JDialog implements ActionListener
{
    /**
     * Result codes returned by showDlg; action starts at 0, so a dialog closed without pressing OK
     * reports CANCEL.
     */
    public static final int CANCEL = 0;
    public static final int OK = 1;

    /**
     * Directory attribute IDs are the numeric FDocConst constants in string form, because they
     * serve as keys into Attributes and as search result columns.
     */
    private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
    private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
    private static final String GW_TYPE = String.valueOf(FDocConst.ATTR_GW_TYPE);
    private static final String GWA_ADDRESS = String.valueOf(FDocConst.ATTR_GWA_ADDRESS);

    /**
     * NEW is chosen when the constructor receives no attributes, EDIT otherwise; the mode only
     * decides the title and the heading caption.
     */
    private static final int NEW  = 0;
    private static final int EDIT = 1;

    private javax.swing.JLabel creatingLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JPanel editPanel;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JTextField typeField;
    private javax.swing.JButton typeButton;
    private javax.swing.JLabel gwLabel;
    private javax.swing.JTextField gwField;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton helpButton;

    /**
     * Set only by the OK and Cancel buttons and read by showDlg after the modal dialog closes.
     */
    private int action;
    private int mode;
    private String dn;
    private ExtendedDirContext ictx;
    /**
     * Working attribute set; in edit mode it is the same object the caller passed, so type and
     * address changes are written into that object directly.
     */
    private Attributes attrs;


    public AliasDlg(JDialog parent, String dn)
    {
        this(parent, dn, null);
    }


    /**
     * A null attrs means create mode with an empty BasicAttributes; otherwise the given set is
     * edited in place.
     */
    public AliasDlg(JDialog parent,
                    String dn,
                    Attributes attrs)
    {
        super(parent, true);

        this.dn = dn;
        ictx = GWServiceSnapin.getInitialContext();

        if (attrs == null)
        {
            mode = NEW;
            this.attrs = new BasicAttributes();
        }
        else
        {
            mode = EDIT;
            this.attrs = attrs;
        }

        if (mode == NEW)
        {
            setTitle(Resource2.getString("CreateAlias"));
        }
        else
        {
            setTitle(Resource2.getString("EditAlias"));
        }

        // initComponents must run first because fillFields and updateEnabling use the fields and
        // the OK button it creates; updateEnabling comes last so that in edit mode OK is enabled
        // when both attributes were already present.
        initComponents();
        fillFields();
        updateEnabling();

        // pack computes the height from the layout, then the width is fixed at 500 pixels and
        // resizing is turned off.
        pack();
        setSize(500, getHeight());
        setResizable(false);
    }


    private void initComponents()
    {
        GridBagConstraints constraints;
        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());

        // Closing through the window frame hides the dialog without touching action or attrs, so
        // showDlg returns whatever action already holds.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                closeDialog();
            }
        });

        creatingLabel = new JLabel();
        if (mode == NEW)
        {
            creatingLabel.setText(Resource2.getString("CreatingAlias"));
        }
        else
        {
            creatingLabel.setText(Resource2.getString("EditingAlias"));
        }
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(10, 10, 0, 0);
        contentPane.add(creatingLabel, constraints);

        // The heading shows the dn passed by the caller, coloured blue, next to the create or edit
        // caption.
        nameLabel = new JLabel(dn);
        nameLabel.setForeground(Color.blue);
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(10, 5, 0, 0);
        contentPane.add(nameLabel, constraints);


        editPanel = new JPanel();
        editPanel.setLayout(new GridBagLayout());
        editPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));


        JPanel typePanel = new JPanel();
        typePanel.setLayout(new DsuiLayout());
        typeLabel = NConeFactory.novellJLabel(new JLabel(),Resource2.getString("GatewayAliasTypeHdr"), "This is a Label");
        typePanel.add(typeLabel, DsuiLayout.LABEL);

        JPanel typeTextPanel = new JPanel();
        typeTextPanel.setLayout(new BorderLayout());
        typeField = NConeFactory.novellJTextField(new JTextField(),
                (creatingLabel.getText() + Loc.removeHotChar(Resource2.getString("GatewayAliasTypeHdr"))),
                "This is a Text Field");
        // The type can't be typed in; it is set only from the selector opened by typeButton.
        typeField.setEditable(false);
        Loc.setText(typeLabel,typeField, Resource2.getString("GatewayAliasTypeHdr"));
        typeTextPanel.add(typeField, BorderLayout.CENTER);

        ImageIcon icon = new ImageIcon(getClass().getResource("/com/novell/gw/admin/config/images/Top.gif"));
        typeButton = new JButton(icon);
        NConeFactory.novellJButton(typeButton,Loc.removeHotChar(Resource2.getString("GatewayAliasTypeHdr")),"");
        typeButton.setPreferredSize(new Dimension(26, 22));
        typeButton.addActionListener(this);
        typeTextPanel.add(typeButton, BorderLayout.EAST);

        typePanel.add(typeTextPanel, DsuiLayout.FIELD);

        constraints = new GridBagConstraints();
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(10, 10, 0, 10);
        editPanel.add(typePanel, constraints);

        JPanel addrPanel = new JPanel();
        addrPanel.setLayout(new DsuiLayout());
        gwLabel = NConeFactory.novellJLabel(new JLabel(),Resource2.getString("GatewayAliasAddrHdr"),"This is a Label");
        addrPanel.add(gwLabel, DsuiLayout.LABEL);
        gwField = new JTextField();
        // Each key release copies the text into the attributes and re-evaluates OK, so after
        // keyboard edits the attribute matches the field.
        gwField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent event) {
                updateGwAttr();
            }
        });
        addrPanel.add(gwField, DsuiLayout.FIELD);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 10, 10, 10);
        editPanel.add(addrPanel, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 2;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(10, 10, 0, 10);
        contentPane.add(editPanel, constraints);


        buttonPanel = NConeFactory.novellJPanel(new JPanel(),"", "This is a Panel");
        buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));

        okButton = Resource2.getButton("OKKey");
        NConeFactory.novellJButton(okButton,Loc.removeHotChar(Resource2.getString("OKKey")),"");

        // OK starts disabled; updateEnabling turns it on once both a type and an address are
        // present.
        okButton.setEnabled(false);
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        cancelButton = Resource2.getButton("CancelKey");
        NConeFactory.novellJButton(cancelButton,Loc.removeHotChar(Resource2.getString("CancelKey")),"");
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);
        helpButton = Resource2.getButton("HelpKey");
        NConeFactory.novellJButton(helpButton,Loc.removeHotChar(Resource2.getString("HelpKey")),"");
        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(10, 10, 10, 10);
        contentPane.add(buttonPanel, constraints);
    }


    /**
     * Copies the first value of the type and address attributes into their fields; a missing
     * attribute leaves its field empty, and a NamingException is only traced so the dialog still
     * opens.
     */
    private void fillFields()
    {
        try
        {
            Attribute attr;

            attr = attrs.get(GW_TYPE);
            if (attr != null)
            {
                typeField.setText(attr.get().toString());
            }

            attr = attrs.get(GWA_ADDRESS);
            if (attr != null)
            {
                gwField.setText(attr.get().toString());
            }
        }
        catch (NamingException nex)
        {
            Debug.traceException(nex);
        }
    }


    /**
     * Because the dialog was created modal, show blocks until closeDialog hides it, and only then
     * is action read.
     */
    public int showDlg()
    {
        show();
        return action;
    }


    /**
     * Returns null after Cancel, otherwise the set holding the chosen type and address.
     */
    public Attributes getAttrs()
    {
        return attrs;
    }


    final void updateGwAttr()
    {
        String tmp = gwField.getText();
        // An empty field removes the address attribute so OK is disabled again; any other text,
        // spaces only included, is stored as the address.
        if (tmp.equals(""))
        {
            attrs.remove(GWA_ADDRESS);
        }
        else
        {
            attrs.put(GWA_ADDRESS, tmp);
        }
        updateEnabling();
    }


    /**
     * OK requires both the type and the address attribute to exist; their values are not checked
     * further.
     */
    private void updateEnabling()
    {
        boolean enabled = (attrs.get(GW_TYPE) != null) &&
                          (attrs.get(GWA_ADDRESS) != null);
        okButton.setEnabled(enabled);
    }


    /**
     * Hiding the dialog ends the blocking show call in showDlg; dispose then releases its window
     * resources.
     */
    final void closeDialog()
    {
        setVisible(false);
        dispose();
    }


    // ActionListener

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == typeButton)
        {
            // The selector's columns line up with attrIDs by position, so element 2 of a selected
            // row holds the gateway type.
            Object[] columns = new Object[]
            {
                Resource2.getString("PostOffice"),
                Resource2.getString("DomainHdr"),
                Resource2.getString("GatewayAliasTypeHdr")
            };

            String[] attrIDs = new String[]
            {
                HOST_NAME, DOM_NAME, GW_TYPE
            };

            // Search request for the selector: the index, record type, name type and operation
            // codes are passed as given, and the filter set is nested under Search Filter.
            Attributes searchAttrs = new BasicAttributes();
            searchAttrs.put("Search Index", new Integer(234));
            searchAttrs.put("Search New Record Type", new Integer(123));
            searchAttrs.put(String.valueOf(FDocConst.ATTR_NAME_TYPE), new Integer(2));

            Attributes reqAttrs = new BasicAttributes();
            // The filter's attribute ID is the GW_TYPE string parsed back into an Integer.
            reqAttrs.put("Search Attribute ID", new Integer(GW_TYPE));
            reqAttrs.put("Search Operation", new Integer(18));
            reqAttrs.put("Search Attribute Value", "");
            searchAttrs.put("Search Filter", reqAttrs);

            GWObjectSelector browser =
                new GWObjectSelector(this, columns, ictx);
            // With single selection at most one row can be chosen, and only the first selected row
            // is read.
            browser.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            browser.setSearch(searchAttrs, attrIDs, 0);
            browser.setLocationRelativeTo(this);
            if (browser.showDialog() == JOptionPane.OK_OPTION)
            {
                Object[] selections = browser.getSelectedRowData();
                // An OK with no row selected, or a row without a type value, leaves the current
                // type unchanged.
                if (selections.length > 0)
                {
                    Object[] values = (Object[])selections[0];
                    if (values[2] != null)
                    {
                        String type = values[2].toString();

                        // The type is stored in the attributes and shown in the read-only field,
                        // then OK is re-evaluated against the address.
                        attrs.put(GW_TYPE, type);
                        typeField.setText(type);
                        updateEnabling();
                    }
                }
            }
        }
        else if (source == okButton)
        {
            // The attributes are kept so the caller can read them with getAttrs.
            action = OK;
            closeDialog();
        }
        else if (source == cancelButton)
        {
            action = CANCEL;
            // Dropping the attributes makes getAttrs return null after Cancel.
            attrs = null;
            closeDialog();
        }
        else if (source == helpButton)
        {
            // Opens the console help topic for this dialog; the dialog stays open.
            MainShell.getInstance().launchHelp("novellgwadmin",
                                               "crealiasdlg", this);
        }
    }

}
