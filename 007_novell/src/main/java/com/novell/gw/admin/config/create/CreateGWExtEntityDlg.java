/*
 * Dialog that gathers a name, last name, parent container and external network ID, then creates a
 * GroupWise External Entity object in the NDS tree and registers it with GroupWise. Which end of
 * that link the user browses for depends on inGWNamespace. In the GroupWise namespace the selector
 * lists Organizations and Organizational Units, and the post office is the entry the dialog came
 * from. Otherwise the selector lists post offices, and that entry is the container. create()
 * builds the NDS attributes, creates the object, then glues it to the GroupWise initial context
 * and commits the GroupWise attributes, deleting the NDS object again if that commit fails. The
 * Create button follows enableButtons, which the key and change listeners call after each edit,
 * and itemStateChanged disables each checkbox while the other is selected.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWDNSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Misc;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.util.Vector;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

public class CreateGWExtEntityDlg extends CreateDlg
    implements java.awt.event.ActionListener,  // dialog itself is a listener
        javax.swing.event.ChangeListener,  // dialog is a lstnr to the textfields
        java.awt.event.ItemListener  // dialog is listener to checkboxes
{
    private javax.swing.JLabel extEntityNameLbl = new javax.swing.JLabel(
    );
    /**
     * Package-visible; its text becomes both the NDS CN and the GroupWise object name in create(),
     * and it reaches enableButtons through a key listener rather than a change listener.
     */
    javax.swing.JTextField extEntityNameTF = 
                                         ValidatingTextField.createNamingField();

    private javax.swing.JLabel lastNameLbl  = new javax.swing.JLabel();
    private EditField lastNameTF  = new EditField();

    private javax.swing.JLabel parentLbl  = new javax.swing.JLabel();
    /**
     * Stays null until initDialog builds it with object types chosen by inGWNamespace, so
     * enableButtons, which reads its text, must not run before initDialog.
     */
    private GWDNSelector parentTF = null;

    private javax.swing.JLabel externalIDLbl  = new javax.swing.JLabel();
    private EditField externalIDTF  = new EditField();

    /**
     * Its state is copied into additionalPropertiesFlag when create() runs; itemStateChanged
     * disables anotherCB while this box is ticked, and the reverse.
     */
    private javax.swing.JCheckBox additionalPropertiesCB = 
        NConeFactory.novellJCheckBox(
            new javax.swing.JCheckBox(),  // this is the original Java component
            Loc.removeHotChar(Resource2.getString("AdditionalProps")),  // a11y label
            "This is a check box");  // a11y description

    private javax.swing.JCheckBox anotherCB = 
        NConeFactory.novellJCheckBox(
            new javax.swing.JCheckBox(),  // this is the original Java component
            Loc.removeHotChar(Resource2.getString("AnotherExtEntity")),  // a11y label
            "This is a check box");  // a11y description

    javax.swing.JButton createButton = 
                                         Resource2.getButton("OKKey");

    private javax.swing.JButton cancelButton = 
                                         Resource2.getButton("CancelKey");

    private javax.swing.JButton helpButton = 
                                         Resource2.getButton("HelpKey");

    /**
     * Kept in this class as well as being passed to the superclass; it is read only to prefill the
     * parent selector with the default post office outside the GroupWise namespace.
     */
    private ObjectEntry parentOE;

    public CreateGWExtEntityDlg(java.awt.Frame pframe,
        Shell psh, ObjectEntry parentOE)
    {
        super(pframe, psh, parentOE, Resource2.getString("CreateEETitle"));
        this.parentOE = parentOE;

        // initDialog must run before enableButtons, because parentTF is only created there and
        // enableButtons dereferences it.
        initDialog();

        // A focus request made before the dialog is shown may not take effect, so the windowOpened
        // listener added in initDialog asks again.
        extEntityNameTF.requestFocus();
        // enable/disable buttons for the first time
        enableButtons();
        // pack computes the preferred height, then the width is forced to 375 pixels while that
        // height is kept.
        pack();
        final int MIN_WIDTH = 375;
        setSize(MIN_WIDTH, getHeight());
    }


    /**
     * Builds and lays out the dialog's components.
     */
    private void initDialog()
    {
        // Get the content pane from the superclass
        java.awt.Container panel1 = getContentPane();
        panel1.setLayout( new java.awt.GridBagLayout() );
        // Picks the selector's starting entry. In the GroupWise namespace the source entry is
        // skipped by starting at its parent; outside it, the source entry itself is the start. A
        // null source leaves actualParent null.
        ObjectEntry actualParent = null;
        if (inGWNamespace && (oeFromParent != null) )
        {
            actualParent = oeFromParent.getParent();
        }
        else
        {
            // use the parent passed in
            actualParent = oeFromParent;
        }

        // back up another level when there is one
        if ( (actualParent != null) && 
                (actualParent.getParent() != null) )
        {
            // Steps up one more level when there is one. Example: in the GroupWise namespace,
            // starting from entry P with parent D and grandparent T gives T; outside it, starting
            // from container C with parent O gives O.
            actualParent = actualParent.getParent();
        }

        // In the GroupWise namespace the user browses for the NDS container (Organization or
        // Organizational Unit); otherwise for the GroupWise Post Office that create() uses as
        // aParentPO.
        if (inGWNamespace) {
            ObjectType[] ots = {
                new ObjectType("Organization", (NamespaceSnapin) nsNDS, true),
                new ObjectType("Organizational Unit", (NamespaceSnapin) nsNDS, true),
            };
            parentTF = new GWDNSelector(sh, ots, actualParent, 
                true, (NamespaceSnapin) nsNDS);
        } else {
            ObjectType[] ots = { new ObjectType("GroupWise Post Office", (NamespaceSnapin) nsNDS, false), };
            parentTF = new GWDNSelector(sh, ots, actualParent, 
                true, (NamespaceSnapin) nsNDS);
        }

        // ext ent name field
        extEntityNameLbl.setText(Resource2.getString("GWObjIDLbl"));

        java.awt.GridBagConstraints tfConstraints1 = 
                                         new java.awt.GridBagConstraints();
        // The label goes in the next free cell of the current row; weightx 1.0 lets the column
        // take the spare width.
        tfConstraints1.anchor = java.awt.GridBagConstraints.WEST;
        tfConstraints1.weightx = 1.0;
        panel1.add(extEntityNameLbl, tfConstraints1);

        NConeFactory.makeRelation(extEntityNameLbl, extEntityNameTF);

        extEntityNameTF.addKeyListener(
            new java.awt.event.KeyAdapter() {
                public void keyReleased(java.awt.event.KeyEvent e) {
                    // Key release is used rather than a document listener, so a setText made in
                    // code does not trigger this; reset therefore calls enableButtons itself.
                    enableButtons();
                }
            });
        java.awt.GridBagConstraints tfConstraints = 
                                         new java.awt.GridBagConstraints(
            );
        // gridx 0 puts the field on a new row under its label, and fill stretches it across the
        // column; the same constraint object is reused for every text field.
        tfConstraints.gridx = 0;
        tfConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel1.add(extEntityNameTF, tfConstraints);

        // last name label
        lastNameLbl.setText(Resource2.getString("LastName"));
       
        java.awt.GridBagConstraints constraints = 
            new java.awt.GridBagConstraints();
        constraints.anchor = java.awt.GridBagConstraints.WEST;
        constraints.gridx = 0;
        // Shared by the labels and the additional-properties checkbox, each on its own row with a
        // 5-pixel top gap.
        constraints.insets = new java.awt.Insets(5, 0, 0, 0);
        panel1.add(lastNameLbl, constraints);

        // EditField change events arrive in stateChanged, which re-evaluates the Create button.
        lastNameTF.addChangeListener(this);
        NConeFactory.makeRelation(lastNameLbl, lastNameTF);
        // Reuses tfConstraints so the field gets its own full-width row; Tab from it then moves
        // straight into the parent selector's text field.
        panel1.add(lastNameTF, tfConstraints);
        ((javax.swing.JComponent) lastNameTF).setNextFocusableComponent(parentTF.getTextField());

        // parent DN field
        parentLbl.setText(Resource2.getString(inGWNamespace ? "GWOUField" : "GWPOField"));
        Loc.setText(parentLbl, parentTF, parentLbl.getText());

        panel1.add(parentLbl, constraints);

        // add change listener to Context text field
        parentTF.addChangeListener(this);
        // Outside the GroupWise namespace the parent field is prefilled with the first value of
        // parentOE's ngwDefaultPostOffice attribute; when the attribute is absent, or the read
        // throws SPIException, the field stays empty and the user must browse.
        if (!inGWNamespace) {
            // get default post office
            try {
                ObjectAttribute oa = NdsUtils.getNamespace().getAttribute(parentOE, "ngwDefaultPostOffice");
                if (oa != null) {
                    ValueComponent vc = (ValueComponent) oa.getValueComponents().nextElement();
                    parentTF.setText(vc.toString());
                }
            } catch (SPIException e) {
                Debug.traceException(e);
            }
        }

        // Gives the selector's inner text field the parent label's text as its accessible name.
        NConeFactory.novellJTextField(parentTF.getTextField(),
            parentLbl.getText(), ""); // X-REF: parentLbl

        panel1.add(parentTF, tfConstraints);

        // external ID field
        externalIDLbl.setText(Resource2.getString("ExtNetID"));
        panel1.add(externalIDLbl, constraints);

        externalIDTF.addChangeListener(this);
        NConeFactory.makeRelation(externalIDLbl, externalIDTF);
        panel1.add(externalIDTF, tfConstraints);

        // additional properties checkbox
        Loc.setText(additionalPropertiesCB, 
            Resource2.getString("AdditionalProps"));
        // Item events go to itemStateChanged, which keeps this box and anotherCB from being
        // selected together.
        additionalPropertiesCB.addItemListener(this);
        panel1.add(additionalPropertiesCB, constraints);

        // another entity checkbox
        anotherCB.setText(Resource2.getString("AnotherExtEntity"));

        Loc.setText(anotherCB,
            Resource2.getString("AnotherExtEntity"));

        anotherCB.addItemListener(this);
        // Changed only after the last use with the earlier settings; GridBagLayout copies the
        // constraints when a component is added, so the earlier components keep their 5-pixel
        // inset.
        constraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        constraints.insets = new java.awt.Insets(0, 0, 0, 0);
        panel1.add(anotherCB, constraints);

        // Set the constraints for the buttonPanel.  We also need to 
        // create the button panel.
        javax.swing.JPanel buttonPanel = new javax.swing.JPanel();
        // Three rows, one column and a 5-pixel vertical gap stack Create, Cancel and Help at equal
        // size.
        buttonPanel.setLayout(new java.awt.GridLayout(3, 1, 0, 5));
        createButton.addActionListener(this);
        buttonPanel.add(createButton);

        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);

        Loc.setText(helpButton, Resource2.getString("HelpKey"));
        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);

        java.awt.GridBagConstraints buttonConstraints = 
            new java.awt.GridBagConstraints();
        buttonConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Column 1 puts the buttons to the right of the fields; gridheight 0 is
        // GridBagConstraints.REMAINDER, weighty 1.0 gives this cell the spare height, and NORTH
        // keeps the buttons at its top.
        buttonConstraints.gridx = 1;

        buttonConstraints.gridheight = 0;
        buttonConstraints.weighty = 1.0;

        buttonConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        // Add the button panel to the GUI
        panel1.add(buttonPanel, buttonConstraints);

        addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowOpened(java.awt.event.WindowEvent we)
                {
                    // Runs once the window is showing; the last of the two requests leaves focus
                    // in the name field.
                    createButton.requestFocus();
                    extEntityNameTF.requestFocus();
                }
            });
    }

    /**
     * Creates the external entity in NDS and links it to GroupWise.
     */
    void create() throws SPIException, ComponentCreationException,
        NamespaceException
    {
        // Field texts are used exactly as typed, with no trimming.
        final String objName = extEntityNameTF.getText();
        final String lastName = ((javax.swing.text.JTextComponent) 
                                                       lastNameTF).getText();

        final String externalID = 
            ((javax.swing.text.JTextComponent) externalIDTF).getText();

        oeBrowsedParent = parentTF.getSelectedOE();

        // save the flags that tell us what to do after creating
        additionalPropertiesFlag = additionalPropertiesCB.isSelected();
        // Both flags are stored before any check, so they are set even when creation stops early.
        anotherFlag = anotherCB.isSelected();

        // pointers to different trees
        ObjectEntry trueParent, aParentPO;
        // put pointers to GW tree and non-GW tree in real locations
        trueParent = (inGWNamespace) ? // get true parent
                                         oeBrowsedParent : oeFromParent;
        // trueParent is the NDS container for the new object and aParentPO is its post office.
        // Example: in the GroupWise namespace, spawned from post office P with OU X browsed,
        // trueParent is X and aParentPO is P; outside it, spawned from container C with post
        // office P browsed, trueParent is C and aParentPO is P.
        aParentPO = (inGWNamespace) ? // we have OU, now get PO
                                         oeFromParent : oeBrowsedParent;

        // Container and post office must lie under the same root; otherwise an error box is shown
        // and nothing is created.
        if ( ! trueParent.getRoot().equals(aParentPO.getRoot()))
        {
            NMsgBox dlg = 
                new NMsgBox(this, // parent
                    Resource2.getString("GWAdmin"),         // title
                    Resource2.getString("CreateObjectInWrongTreeError"),
                    3);

            dlg.launch();
            return;
        }

        // The post office's NGW: GroupWise ID is parsed as a Gwid, and its Dho supplies the domain
        // and post office names written to GroupWise later.
        NSObject obj = ((AdminNamespace) nsNDS).getDetails(aParentPO);
        ObjectAttribute oa =
            (NDSObjectAttribute) obj.getAttribute("NGW: GroupWise ID");

        Gwid gwid = new Gwid(oa.toString());
        String domainName = gwid.getDho().getDomain();
        String poName = gwid.getDho().getHost();

        // check the connection...
        if (! inGWNamespace)
        {
            // Only checked outside the GroupWise namespace: a null current system GUID, or one
            // that differs from the post office's system ID, shows the not-connected dialog and
            // returns before any object is made.
            String currentSystemGuid = GWServiceSnapin.getCurrentSystemGuid();
            if ( (currentSystemGuid == null) || ! currentSystemGuid.equals(gwid.getSystemID()))
            {
                // connection is not correct
                Misc.showNotConnectedDlg(this, null);
                return;
            }
        }

        try
        {
            // A one-slot value array is refilled for each attribute, and each attribute takes its
            // definition from trueParent and its value in the syntax set just before it.
            ValueComponent[] valComps = new ValueComponent[1];
            Syntax dnStx = (Syntax) NDSSyntax.SYN_CLASS_NAME;
            valComps[0] = dnStx.createValueComponent(
                    "GroupWise External Entity");

            ObjectAttribute clsAttr =
                new NDSObjectAttribute(
                    (NDSAttributeDefinition) ((AdminNamespace) nsNDS).
                    getAttributeDefinition(trueParent, "Object Class"),
                    valComps);

            // Case-ignore string syntax; the surname value below uses it too, since dnStx is not
            // changed in between.
            dnStx = (Syntax) NDSSyntax.SYN_CI_STRING;
            valComps[0] = dnStx.createValueComponent(objName);

            ObjectAttribute cnAttr =
                new NDSObjectAttribute(
                    (NDSAttributeDefinition) ((AdminNamespace) nsNDS).
                    getAttributeDefinition(trueParent, "CN"),
                    valComps);

            // for last name
            valComps[0] = dnStx.createValueComponent(lastName);

            // Surname is built with the case-ignore string syntax still held in dnStx.
            ObjectAttribute lastNameAttr =
                new NDSObjectAttribute(
                    (NDSAttributeDefinition) ((AdminNamespace) nsNDS).
                    getAttributeDefinition(trueParent, "Surname"),
                    valComps);
            // for post office
            dnStx = (Syntax) NDSSyntax.SYN_DIST_NAME;
            // The post office link is a distinguished-name value holding the post office's
            // unrooted name.
            valComps[0] = dnStx.createValueComponent(
                nsNDS.getUnrootedName(aParentPO));
            ObjectAttribute poAttr =
                new NDSObjectAttribute(
                    (NDSAttributeDefinition) ((AdminNamespace) nsNDS).
                    getAttributeDefinition(trueParent, "NGW: Post Office"),
                    valComps);

            // for external ID
            dnStx = (Syntax) NDSSyntax.SYN_CI_STRING;
            valComps[0] = dnStx.createValueComponent(externalID);
            ObjectAttribute extIDAttr =
                new NDSObjectAttribute(
                    (NDSAttributeDefinition) ((AdminNamespace) nsNDS).
                    getAttributeDefinition(trueParent, "NGW: External Net ID"),
                    valComps);

            // Duplicate names are caught after the attributes are built but before any write: the
            // user is told, objectExistsFlag is set and nothing is created.
            if (((AdminNamespace) nsNDS).doesExist(trueParent, objName))
            {
                NMsgBox dlg = 
                    new NMsgBox(this, Resource2.getString("CreateEETitle"),
                        Resource2.getString("ObjAlreadyExists"),
                        3);
                dlg.launch();
                objectExistsFlag = true;
                return;
            }

            // put all attributes into vector
            Vector vec = new Vector();
            vec.addElement(clsAttr);
            vec.addElement(cnAttr);
            vec.addElement(lastNameAttr);
            vec.addElement(poAttr);
            vec.addElement(extIDAttr);

            // Three steps: create the entry under trueParent, attach the attribute vector as an
            // NSObject, then write it with create. oeCreated is assigned before the later steps,
            // even if they throw.
            oeCreated = 
                ((AdminNamespace) nsNDS).createObjectEntry(trueParent, objName,
                    "GroupWise External Entity");

            NSObject nso = ((AdminNamespace) nsNDS).createNSObject(oeCreated, vec);
            ((AdminNamespace) nsNDS).create(nso);

            // read back the new object and link it to GroupWise
            NSObject nso2 = ((AdminNamespace) nsNDS).getDetails(oeCreated);
            // The new object's unrooted NDS name is stored in GroupWise as the entity's DN
            // attribute, which links the two records.
            String externalNetID = nsNDS.getUnrootedName(oeCreated);
            // Wraps the read-back NSObject in a GroupWise directory context so the GroupWise
            // attributes below can be set and then written by one commit.
            ExtendedDirContext entry = 
                GlueFactory.glueNsobject(nso2, nsNDS,
                    GWServiceSnapin.getInitialContext());

            try
            {
                // These values are only staged here and written by commit; the success flag and
                // gwDho are set only after commit returns.
                entry.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_VISIBILITY),
                    new Integer(2));
                entry.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), objName);
                entry.setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), poName);
                entry.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domainName);
                entry.setAttrValue(String.valueOf(FDocConst.ATTR_DN), externalNetID);
                entry.commit();
                createSuccessfulFlag = true;
                gwDho = ((GwAssocContext) entry).getDho();
            }
            catch (NamingException e)
            {
                // Each naming failure in the GroupWise step gets its own message, and then the NDS
                // object is deleted so the directory keeps no entity without a GroupWise record.
                Debug.traceException(e);
                if (e instanceof NameNotFoundException)
                {
                    // not connected to GroupWise
                    Misc.showNotConnectedDlg(this, e);
                }
                else if (e instanceof NameAlreadyBoundException)
                {
                    // object already exists
                    NMsgBox dlg = 
                        new NMsgBox(this, Resource2.getString("GWAdmin"), 
                            Resource2.getString("ObjectExists"),
                            3);
                    dlg.launch();
                }
                else
                {
                    ErrorUtils.showError(this, e);
                }

                // delete the NDS object
                ((AdminNamespace) nsNDS).delete(oeCreated);

            } // catch
        }
        catch (SnapinVetoException e)
        {
            // A SnapinVetoException from anywhere in the block shows the vetoed message;
            // SPIException and the other declared exceptions propagate to the caller.
            NMsgBox dlg = 
                new NMsgBox(this, Resource2.getString("CreateEETitle"),
                    Resource2.getString("ObjCreateVetoed"),
                    2);
            dlg.launch();
        }
    }

    /**
     * Handles the create, cancel and help buttons.
     */
    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        // Dispatches on the event source: Create goes through the superclass doCreate, Cancel
        // disposes the dialog and Help opens the crexentdlg topic.
        Object obj = e.getSource();
        if (obj == createButton)
            doCreate();
        else if (obj == cancelButton)
            dispose();
        else if (obj == helpButton) sh.launchHelp("novellgwadmin", "crexentdlg", this);
    }

    /**
     * Repsonsible for resetting the dialog after an action.
     */
    void reset()
    {
        // Only the three free-text fields are cleared; the parent selector and both checkboxes
        // keep their state.
        extEntityNameTF.setText("");
        ((javax.swing.text.JTextComponent) lastNameTF).setText("");
        ((javax.swing.text.JTextComponent) externalIDTF).setText("");
        // Called directly because setText fires no key event on the name field.
        enableButtons();
    }

    void enableButtons()
    {
        boolean createEnabled = false;
        // All four texts must be non-empty, and spaces count. Example: name, parent and external
        // ID filled with the last name empty gives false, so Create stays disabled.
        createEnabled = ((extEntityNameTF.getText().length() > 0) && 
                    (((javax.swing.text.JTextComponent) lastNameTF).getText().length() > 0) &&
                    (parentTF.getText().length() > 0) && 
                    ((javax.swing.text.JTextComponent) externalIDTF).getText().length() > 0);

        createButton.setEnabled(createEnabled);
    }

    /**
     * This method to support the ItemListener interface
     */
    public void itemStateChanged(java.awt.event.ItemEvent e)
    {
        Object srcObj = e.getSource();
        if (srcObj == additionalPropertiesCB || 
            srcObj == anotherCB)
        {
            // disable other checkbox
            anotherCB.setEnabled(! additionalPropertiesCB.isSelected());
            // While one box is selected the other is disabled; clearing it re-enables the other.
            additionalPropertiesCB.setEnabled( ! anotherCB.isSelected());
        }
    }

    /**
     * This method for support of ChangeListener.  It is called whenever
     * the text in any of the text fields changes
     */
    public void stateChanged(javax.swing.event.ChangeEvent e)
    {
        // Fired by the last-name, parent and external-ID fields; the name field reaches
        // enableButtons through its key listener instead.
        enableButtons();
    }

} // class CreateGWExtEntityDlg
