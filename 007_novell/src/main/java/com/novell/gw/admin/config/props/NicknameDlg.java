/*
 * Modal dialog that creates a nickname for an owner object or edits an existing one. With no
 * nickname given, the constructor builds an unsaved nickname context seeded from the owner's
 * domain, host and object names. The picker and attribute editors are all bound to that context,
 * and the dialog listens to it for property changes. Those changes enable OK, which either creates
 * the entry through the initial context or commits the edits. Cancel or closing the window nulls
 * the context, so a caller reading getNickname after the modal dialog returns sees null when
 * nothing was saved.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.MainShell;
import com.novell.gw.admin.config.GWOwnerPicker;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.NicknameDirContext;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DateTimeController;
import com.novell.gw.admin.ui.DateTimeEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.ReadOnlyEditor;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/*
 * Modal dialog used for creating/editing Nicknames. A ExtendedDirContext wrapper for the Nickname
 * that is being created/edited can be retrieved by calling getNickname() on this dialog.
 */
public class NicknameDlg extends JDialog implements ActionListener, PropertyChangeListener {
    /**
     * Values of mode: NEW when no nickname context was passed in, EDIT otherwise.
     */
    private static final int NEW = 0;
    private static final int EDIT = 1;
    /**
     * String forms of the FDocConst attribute IDs, used to read the owner's naming parts for the
     * label.
     */
    private static final String OBJ_NAME =
            String.valueOf(FDocConst.ATTR_OBJ_NAME);
    private static final String DOM_NAME =
            String.valueOf(FDocConst.ATTR_DOM_NAME);
    private static final String HOST_NAME =
            String.valueOf(FDocConst.ATTR_HOST_NAME);

    private JLabel creatingLabel;
    private JLabel nameLabel;
    private JPanel editPanel;
    private JLabel pickerLabel;
    private GWOwnerPicker picker;
    private JPanel buttonPanel;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;

    private int mode;
    private String distName;

    /**
     * Fetched when the dialog is constructed; used only to create the entry when OK is pressed in
     * NEW mode.
     */
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
    private ExtendedDirContext owner;
    /**
     * The context every editor writes into. In NEW mode OK replaces it with the created
     * subcontext, and Cancel or closing sets it to null.
     */
    private ExtendedDirContext nicknameObj;

    public NicknameDlg( JDialog parent, ExtendedDirContext owner) {
        this(parent, owner, null);
    }

    public NicknameDlg( JDialog parent, ExtendedDirContext owner,
                        ExtendedDirContext nicknameObj) {
        // Passing true makes the dialog modal.
        super(parent, true);
        this.owner = owner;
        this.nicknameObj = nicknameObj;

        // Determine the mode (NEW or EDIT)
        if (nicknameObj == null) {
            mode = NEW;
            // This has to run before initComponents, because the picker, model and editors are all
            // bound to nicknameObj.
            createNickname();
        } else {
            mode = EDIT;
        }

        // Set dialog title
        if (mode == NEW) {
            setTitle(Resource2.getString("CreateNickname"));
        } else {
            setTitle(Resource2.getString("EditNickname"));
        }

        initComponents();
        fillFields();

        pack();
        // Keeps the packed height and fixes the width at 550 pixels.
        setSize(550, getHeight());
        setResizable(false);

        ((PropertyChangeObservable) this.nicknameObj).addPropertyChangeListener(this);
    }

    /**
     * Initialize the panels and components.
     */
    private void initComponents() {
        // dialog properties
        getContentPane().setLayout(new GridBagLayout());
        // Closing from the title bar acts like Cancel: nicknameObj is nulled, then the dialog is
        // hidden and disposed.
        addWindowListener(new WindowAdapter() {
            public void windowClosing( WindowEvent evt) {
                nicknameObj = null;
                closeDialog();
            }
        });

        // 'Creating Nickname' label (new mode) or 'Editing Nickname' label (edit
        // mode)
        GridBagConstraints topLabelConstraints;
        // The top row holds this label in column 0, with the owner name beside it in column 1,
        // which takes the extra width (weightx 1.0).
        creatingLabel = new JLabel();
        if (mode == NEW) {
            creatingLabel.setText(Resource2.getString("CreatingNickname"));
        } else {
            creatingLabel.setText(Resource2.getString("EditingNickname"));
        }
        topLabelConstraints = new GridBagConstraints();
        topLabelConstraints.gridx = 0;
        topLabelConstraints.gridy = 0;
        topLabelConstraints.insets = new Insets(10, 10, 0, 0);
        getContentPane().add(creatingLabel, topLabelConstraints);

        // Owner name label
        GridBagConstraints nameConstraints;
        // Its text is set later by fillFields.
        nameLabel = new JLabel();
        nameLabel.setForeground(Color.blue);
        nameConstraints = new GridBagConstraints();
        nameConstraints.gridx = 1;
        nameConstraints.gridy = 0;
        nameConstraints.anchor = GridBagConstraints.WEST;
        nameConstraints.weightx = 1.0;
        nameConstraints.insets = new Insets(10, 5, 0, 10);
        getContentPane().add(nameLabel, nameConstraints);

        // Groupbox for editing the nickname (border & padding)
        editPanel = new JPanel();
        editPanel.setLayout(new GridBagLayout());
        editPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

        // Domain / PO picker
        GridBagConstraints pickerConstraints;
        // The picker gets the same nicknameObj the attribute editors edit; it is disabled below in
        // EDIT mode.
        picker = new GWOwnerPicker(this, nicknameObj, 3);
        picker.setLabel(Resource2.getString("DomPO"));
        pickerConstraints = new GridBagConstraints();
        pickerConstraints.gridx = 0;
        pickerConstraints.weightx = 1.0;
        pickerConstraints.fill = GridBagConstraints.HORIZONTAL;
        pickerConstraints.insets = new Insets(10, 10, 0, 10);
        editPanel.add(picker, pickerConstraints);

        // Every Dsui added to the group reads and writes its attribute through this model over
        // nicknameObj.
        EdcModel model = new EdcModel(nicknameObj);
        DsuiGroup nicknameGroup = new DsuiGroup(model);

        // Nickname Object Name field - read-only in EDIT mode
        if (mode == NEW) {
            // In EDIT mode the name is read-only and the picker is disabled, so an existing
            // nickname's name and domain/post office cannot be changed here.
            nicknameGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_NAME), new StringEditor(),
                                  new StringController());
        } else {
            picker.setEnabled(false);
            nicknameGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_NAME), new ReadOnlyEditor());
        }

        // Object Visibility
        nicknameGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_VISIBILITY), new ChoiceEditor(),
                              new ItemController());

        // Further nickname attributes
        nicknameGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GIVEN_NAME), new StringEditor(),
                              new StringController());

        nicknameGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_LAST_NAME), new StringEditor(),
                              new StringController());

        // Date/time attribute
        nicknameGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_EXPIRE_TIME), new DateTimeEditor(),
                              new DateTimeController());

        // Add the group box to the gb panel.
        GridBagConstraints groupConstraints = new GridBagConstraints();
        // Placed in column 0 of editPanel, under the picker, stretched to the panel's width.
        groupConstraints.gridx = 0;
        groupConstraints.weightx = 1.0;
        groupConstraints.fill = GridBagConstraints.HORIZONTAL;
        groupConstraints.insets = new Insets(0, 10, 10, 10);
        editPanel.add(nicknameGroup.getView(), groupConstraints);

        // edit panel inside dialog
        GridBagConstraints gb2 = new GridBagConstraints();
        // The edit panel sits in row 1 and spans both columns of the top row.
        gb2.gridx = 0;
        gb2.gridy = 1;
        gb2.gridwidth = 2;
        gb2.fill = GridBagConstraints.HORIZONTAL;
        gb2.weightx = 1.0;
        gb2.insets = new Insets(10, 10, 0, 10);
        getContentPane().add(editPanel, gb2);

        // buttons
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
        okButton = Resource2.getButton("OKKey");
        // OK starts disabled; propertyChange enables it.
        okButton.setEnabled(false);
        okButton.addActionListener(this);
        buttonPanel.add(okButton);
        cancelButton = Resource2.getButton("CancelKey");
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);
        helpButton = Resource2.getButton("HelpKey");
        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);

        GridBagConstraints buttonPanelConstraints = new GridBagConstraints();
        buttonPanelConstraints.gridx = 0;
        // Buttons go in row 2 across both columns, aligned to the right edge.
        buttonPanelConstraints.gridy = 2;
        buttonPanelConstraints.gridwidth = 2;
        buttonPanelConstraints.anchor = GridBagConstraints.EAST;
        buttonPanelConstraints.insets = new Insets(10, 10, 10, 10);
        getContentPane().add(buttonPanel, buttonPanelConstraints);
    }

    /**
     * Creates the Nickname object. This is a pre-populated ExtendedDirContext wrapper for the object that is not yet
     * created (ictx.createSubcontext() creates it when OK is pressed).
     */
    private void createNickname() {
        try {
            // The new context only holds values in memory until OK hands its attributes to
            // createSubcontext.
            nicknameObj = new NicknameDirContext();

            // Pre-populate this Nickname object from the owner's domain, host and object names.
            nicknameObj.setAttrValue(String.valueOf(FDocConst.ATTR_NN_OBJ_DOM_NAME),
                                     owner.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME)));
            nicknameObj.setAttrValue(String.valueOf(FDocConst.ATTR_NN_OBJ_HOST_NAME),
                                     owner.getAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME)));
            nicknameObj.setAttrValue(String.valueOf(FDocConst.ATTR_NN_OBJ_NAME),
                                     owner.getAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME)));
        } catch (NamingException e) {
            // On failure, the attributes not yet copied stay unset and the dialog still opens with
            // this partly seeded context.
            Debug.traceException(e);
        }
    }

    /**
     * Fill the white space label field with the owner's distinguished name. This is the owner's structural DN if
     * set, otherwise object name, domain name and host name in the form object@domain.host.
     */
    private void fillFields() {
        // getDistinguishedName stores its result in distName. If reading the owner fails, distName
        // stays null and the label is given null text.
        getDistinguishedName();
        nameLabel.setText(distName);
    }

    private void getDistinguishedName() {
        try {
            Object strdn = owner.getAttrValue(String.valueOf(FDocConst.ATTR_DN));
            if (strdn != null)
                distName = strdn.toString();
            else {
                Object objectName = owner.getAttrValue(OBJ_NAME);
                Object domainName = owner.getAttrValue(DOM_NAME);
                Object hostName = owner.getAttrValue(HOST_NAME);
                distName = new StringBuffer().append(objectName).append("@").append(domainName).append(".").append(
                        hostName).toString();
            }
        } catch (NamingException e) {
            Debug.traceException(e);
        }
    }

    /**
     * Get the nickname object associated with this dialog. Note: If the dialog is cancelled, this value will be
     * null.
     * 
     * @return The nickname object.
     */
    public ExtendedDirContext getNickname() {
        return nicknameObj;
    }

    /**
     * Close ends the modality of the dialog.
     */
    final void closeDialog() {
        // Hiding the dialog returns control from the modal show to the caller.
        setVisible(false);
        dispose();
    }

    private void launchErrorDlg( String key) {
        NMsgBox msgBox = new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString(key), 3);
        msgBox.launch();
    }

    public void actionPerformed( ActionEvent e) {
        Object source = e.getSource();

        if (source == okButton) {
            if (mode == NEW) {
                // NEW mode - Create an entry
                try {
                    // Each attribute of the edited object is copied into a fresh
                    // NicknameDirContext, and that copy is what createSubcontext receives.
                    NicknameDirContext entry = new NicknameDirContext();
                    NamingEnumeration ne = nicknameObj.getAttrs().getAll();

                    while (ne.hasMore()) {
                        // Copy each attribute into the new context
                        ((ExtendedDirContextImpl) entry).setAttr((Attribute) ne.next());
                    }

                    // Keep the created nickname so it can be returned by getNickname().
                    nicknameObj = ictx.createSubcontext(entry);

                    // The dialog closes only after the entry is created. On an error it stays
                    // open, and nicknameObj still holds the entered values.
                    closeDialog();
                } catch (NamingException e2) {
                    // A duplicate name gets its own message; any other naming error is traced and
                    // reported as a general failure.
                    if (e2 instanceof NameAlreadyBoundException) {
                        launchErrorDlg("NicknameExists");
                    } else {
                        Debug.traceException(e2);
                        launchErrorDlg("GeneralNicknameCreateError");
                    }
                }
            } else {
                // EDIT mode - Call commit() to perform an update.
                try {
                    // Commits the edits made through the editors to the existing nickname.
                    nicknameObj.commit();
                    closeDialog();
                } catch (NamingException e2) {
                    Debug.traceException(e2);
                    launchErrorDlg("GeneralNicknameEditError");
                }
            }
        } else if (source == cancelButton) {
            nicknameObj = null; // null out instance var (screen createNickname())
            closeDialog();
        } else if (source == helpButton) {
            // Opens the "novellgwadmin" help at the nickname dialog topic, owned by this dialog.
            MainShell.getInstance().launchHelp("novellgwadmin", "nickcredlg", this);
        }
    }

    public void propertyChange( PropertyChangeEvent e) {
        // Enable OK button if all required fields are filled in
        if (mode == NEW) {
            try {
                // In NEW mode OK is enabled only once both the domain name and the object name are
                // non-null. Nothing here disables it again.
                if (nicknameObj.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME)) != null
                        && nicknameObj.getAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME)) != null) {
                    okButton.setEnabled(true);
                }
            } catch (NamingException e2) {
                Debug.traceException(e2);
            }
        } else {
            // In EDIT mode any change enables OK.
            okButton.setEnabled(true);
        }
    }
}
