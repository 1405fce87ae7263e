/*
 * Collects a library name and a parent, creates a "GroupWise Library" directory object, then
 * writes its GroupWise attributes through a glued directory context and, on request, registers and
 * creates a document storage area. The constructor builds the controls in initDialog and then sets
 * the button states; from then on key, item and change listeners call enableButtons so Create is
 * enabled only when both the name and the parent are filled in. The documentArea array is shared
 * state: DocStoreAreaDlg receives it from the area button, itemStateChanged blanks it, and
 * create() reads it to decide whether to build an area. create() reports outcomes through
 * inherited fields such as oeCreated, createSuccessfulFlag and objectExistsFlag.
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
import com.novell.gw.admin.directory.LibAreaDirContext;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for making a library; inGWNamespace decides whether the user picks an
 * Organization/Organizational Unit (the directory container) or a post office (the GroupWise
 * parent).
 */
public class CreateGWLibraryDlg extends CreateDlg implements ActionListener, ItemListener, ChangeListener {

    // visual stuff

    private JLabel libraryNameLbl=NConeFactory.novellJLabel(new JLabel(), Loc.removeHotChar(Resource2.getString("LibraryName")), "This is a label");;
    /**
     * Package-visible, unlike most fields; its text is read by enableButtons and create() and
     * cleared by reset().
     */
    JTextField libraryNameTF = ValidatingTextField.createNamingField();
    /**
     * Field initializers run after the superclass constructor returns, so inGWNamespace already
     * holds its value here; initDialog sets the same text again.
     */
    private JLabel parentLbl=NConeFactory.novellJLabel(new JLabel(), Resource2.getString((inGWNamespace ? "GWOUField" : "GWPOField")), "This is a label");
    /**
     * Built in initDialog because its allowed object types depend on inGWNamespace; it stays null
     * until then, so enableButtons must not run earlier.
     */
    private GWDNSelector parentTF = null;

    private JButton createAreaButton=NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(Resource2.getString("CreateStoreArea")), "This is a button");
    private JCheckBox storeAtPOCB=NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("StoreLibAtPO")), "This is a check box");
    private JCheckBox additionalPropertiesCB=NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("AdditionalProps")), "This is a check box");
    private JCheckBox anotherCB=NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("AnotherLibrary")), "This is a check box");

    /**
     * Package-visible and disabled in initDialog; only enableButtons turns it on.
     */
    JButton createButton = Resource2.getButton("OKKey");
    private JButton cancelButton = Resource2.getButton("CancelKey");
    private JButton helpButton = Resource2.getButton("HelpKey");

    // non-visual stuff

    private String [] documentArea = new String[4]; //documentCD=0, server=1, documentUP=2, linuxUP=3


    /**
     * Kept from the constructor argument; initDialog reads its ngwDefaultPostOffice attribute to
     * prefill the parent selector.
     */
    private ObjectEntry parentOE;


    public CreateGWLibraryDlg(Frame parentFrame, Shell sh, ObjectEntry parentOE) {

        super(parentFrame, sh, parentOE, Resource2.getString("CreateLibraryTitle"));

        this.parentOE = parentOE;


        // Must come before enableButtons, which calls parentTF.getText() and would fail while
        // parentTF is still null.
        initDialog();

        NConeFactory.novellJTextField(libraryNameTF, Loc.removeHotChar(Resource2.getString("LibraryName")), "");
        libraryNameTF.requestFocus();

        // With the name field empty this leaves Create disabled, and with Store at post office
        // checked it disables the area button.
        enableButtons();
        this.pack();
    }

    private void initDialog() {

        Container cp = this.getContentPane();
        GridBagConstraints gbc = null;

        cp.setLayout(new GridBagLayout());

        ObjectEntry reference = null;

        // Picks the selector's starting point by walking up the tree. If oeFromParent is X with
        // parent P and grandparent G, this yields G in the GroupWise namespace (X to P, then one
        // more step) and P otherwise; a missing parent stops the climb.
        reference = (inGWNamespace && oeFromParent != null ? oeFromParent.getParent() : oeFromParent);

        if (reference != null) {
            if (reference.getParent() != null) {
                reference = reference.getParent();
            }
        }

        // The selector offers only Organization and Organizational Unit objects in the GroupWise
        // namespace, and only GroupWise Post Office objects otherwise.
        if (inGWNamespace) {
            ObjectType[] ot = {
                new ObjectType("Organization", (NamespaceSnapin) nsNDS, true),
                new ObjectType("Organizational Unit", (NamespaceSnapin) nsNDS, true),
            };

            parentTF = new GWDNSelector(sh, ot, reference, true, (NamespaceSnapin) nsNDS);
        } else {
            ObjectType[] ot = {
                new ObjectType("GroupWise Post Office", (NamespaceSnapin) nsNDS, false),
            };

            parentTF = new GWDNSelector(sh, ot, reference, true, (NamespaceSnapin) nsNDS);
        }


        // library name
        libraryNameLbl.setText(Resource2.getString("LibraryName"));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        cp.add(libraryNameLbl, gbc);

        // Re-checks after every key release so the Create button tracks whether the name is empty.
        libraryNameTF.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent e)
            {
                enableButtons();
            }
        }
        );

        // shared by the name field, the parent selector and the storage area panel
        GridBagConstraints fieldGbc = new GridBagConstraints();
        // gridx 0 with the default relative gridy stacks each component in column 0 below the
        // previous one.
        fieldGbc.gridx = 0;
        fieldGbc.fill = GridBagConstraints.HORIZONTAL;
        NConeFactory.makeRelation(libraryNameLbl, libraryNameTF);
        cp.add(libraryNameTF, fieldGbc);


        // parent domain or post office
        parentLbl.setText(Resource2.getString((inGWNamespace ? "GWOUField" : "GWPOField")));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.insets = new Insets(5, 0, 0, 0);
        cp.add(parentLbl, gbc);

        // Tab moves from the name straight to the selector's text field.
        libraryNameTF.setNextFocusableComponent(parentTF.getTextField());
        NConeFactory.makeRelation(parentLbl, parentTF.getTextField());
        // Any parent change reaches stateChanged, which re-evaluates the buttons.
        parentTF.addChangeListener(this);

        // In post office mode the field is prefilled from the parent object's ngwDefaultPostOffice
        // attribute; if the lookup throws SPIException it is only traced and the field stays
        // empty.
        if (!inGWNamespace) {
            try {
                AdminNamespace admin = NdsUtils.getNamespace();
                ObjectAttribute oa = admin.getAttribute(this.parentOE, "ngwDefaultPostOffice");
                if (oa != null) {
                    // Only the first value of the attribute is used.
                    ValueComponent vc = (ValueComponent) oa.getValueComponents().nextElement();
                    parentTF.setText(vc.toString());
                }
            } catch (SPIException e) {
                Debug.traceException(e);
            }
        }

        cp.add(parentTF, fieldGbc);

        // storage area
        JPanel p = new JPanel();
        p.setLayout(new GridBagLayout());
        p.setBorder(new TitledBorder(Resource2.getString("DocStoreArea")));
        GridBagConstraints gb2 = new GridBagConstraints();

        WrapLabel wl = new WrapLabel();

        ((JComponent)wl).setPreferredSize(new Dimension(250,100));
        wl.setFont(this.getFont());
        wl.setText(Resource2.getString("DocStoreNote"));
        gb2.weightx = 1;
        gb2.weighty = 1;
        gb2.fill = GridBagConstraints.BOTH;
        gb2.insets = new Insets(0, 10, 0, 10);
        p.add(wl, gb2);
        // The text area's accessible name is the border title followed by the note text.
        NConeFactory.novellJTextArea(wl.getTextArea(), Resource2.getString("DocStoreArea")+ wl.getTextArea().getText(), "");

        Loc.setText(createAreaButton, Resource2.getString("CreateStoreArea"));
        createAreaButton.addActionListener(this);
        gb2 = new GridBagConstraints();
        gb2.gridx = 0;
        gb2.insets = new Insets(10, 10, 0, 10);
        p.add(createAreaButton, gb2);

        Loc.setText(storeAtPOCB, Resource2.getString("StoreLibAtPO"));
        // The listener is added before setSelected(true), so the resulting item event runs
        // itemStateChanged, which fills every documentArea slot with "" instead of null. create()
        // calls length() on these slots, so this order matters.
        storeAtPOCB.addItemListener(this);
        storeAtPOCB.setSelected(true);
        gb2 = new GridBagConstraints();
        gb2.anchor = GridBagConstraints.WEST;
        gb2.gridx = 0;
        gb2.insets = new Insets(10, 10, 10, 10);
        p.add(storeAtPOCB, gb2);

        // Reusing fieldGbc is harmless because GridBagLayout keeps its own copy of the constraints
        // given to add; only the panel gets the extra weight, fill and top inset.
        fieldGbc.weighty = 1.0;
        fieldGbc.fill = GridBagConstraints.BOTH;
        fieldGbc.insets = new Insets(10, 0, 0, 0);
        cp.add(p, fieldGbc);


        // Additional Properties
        Loc.setText(additionalPropertiesCB, Resource2.getString("AdditionalProps"));
        // This listener and the one on anotherCB keep the two boxes from both being checked.
        additionalPropertiesCB.addItemListener(this);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.insets = new Insets(5, 0, 0, 0);
        cp.add(additionalPropertiesCB, gbc);

        Loc.setText(anotherCB, Resource2.getString("AnotherLibrary"));
        anotherCB.addItemListener(this);
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        cp.add(anotherCB, gbc);

        // create, cancel & help buttons
        Container p2 = NConeFactory.novellJPanel(new JPanel(), "", "");
        // Three rows, one per button, with 5 pixels between them.
        p2.setLayout(new GridLayout(3, 1, 0, 5));
        createButton.setEnabled(false);
        createButton.addActionListener(this);
        p2.add(createButton);
        cancelButton.addActionListener(this);
        p2.add(cancelButton);

        Loc.setText(helpButton, Resource2.getString("HelpKey"));
        helpButton.addActionListener(this);
        p2.add(helpButton);

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 1;
        // 0 is GridBagConstraints.REMAINDER, so the button column spans down to the last row.
        gbc.gridheight = 0;
        gbc.weighty = 1.0;
        gbc.insets = new Insets(0, 10, 0, 0);

        cp.add(p2, gbc);

        this.addWindowListener(new WindowAdapter() {
            // Focus ends on the name field once the window opens.
            public void windowOpened( WindowEvent e ){
                createButton.requestFocus();
                libraryNameTF.requestFocus();
            }
        });

    }


    /**
     * actually perform the create operation
     * @throws ComponentCreationException
     * @throws NamespaceException
     */
    void create() throws SPIException, ComponentCreationException, NamespaceException {

        // get info from TFs
        String libraryName = libraryNameTF.getText();
        // Copies the selections into inherited fields before any check can return early.
        oeBrowsedParent = parentTF.getSelectedOE();
        additionalPropertiesFlag = additionalPropertiesCB.isSelected();
        anotherFlag = anotherCB.isSelected();

        // The two ends swap by mode. In the GroupWise namespace the browsed Organization/OU is
        // where the object goes and the dialog's origin is the GroupWise parent; otherwise the
        // origin is the container and the browsed post office is the GroupWise parent.
        ObjectEntry eNSParent = (inGWNamespace ? oeBrowsedParent : this.oeFromParent);
        ObjectEntry eGWParent = (inGWNamespace ? this.oeFromParent : oeBrowsedParent);

        // check that eNsParent and eGWParent are for the same tree!
        if (!eNSParent.getRoot().equals(eGWParent.getRoot())) {
            // The dialog reports the mismatch and returns; no object is created and no flag is
            // set.
            NMsgBox msg = new NMsgBox(this, Resource2.getString("GWAdmin"),
                     Resource2.getString("CreateObjectInWrongTreeError"), 3);
            msg.launch();
            return;
        }


        // The GroupWise parent's "NGW: GroupWise ID" is parsed into a Gwid; its domain and host
        // become the library's domain and post office values further down.
        NSObject theNSObj = ((AdminNamespace) nsNDS).getDetails(eGWParent);
        NDSObjectAttribute attr = (NDSObjectAttribute) theNSObj.getAttribute("NGW: GroupWise ID");

        Gwid gwid = new Gwid(attr.toString());
        String postOfficeDomain = gwid.getDho().getDomain();
        String postOfficeHost = gwid.getDho().getHost();

        // In post office mode creation stops unless the current system GUID is non-null and equal
        // to the system ID in the parent's GroupWise ID.
        if (!inGWNamespace) {
            String chosenPOSystemGuid = GWServiceSnapin.getCurrentSystemGuid();
            if (chosenPOSystemGuid == null || !chosenPOSystemGuid.equals(gwid.getSystemID())) {
                Misc.showNotConnectedDlg(this, null);
                return;
            }
        }

        try {
            // object class, name and post office attributes
            ValueComponent [] value = new ValueComponent[1];
            // Each directory attribute is built from the single-slot value array: the object
            // class, the CN from the typed name, and the GroupWise parent's unrooted name as "NGW:
            // Post Office".
            value[0] = ((Syntax) NDSSyntax.SYN_CLASS_NAME).createValueComponent("GroupWise Library");
            NDSObjectAttribute classAttr = new NDSObjectAttribute(
                ((NDSAttributeDefinition)((AdminNamespace)nsNDS).getAttributeDefinition(eNSParent, "Object Class")),
                value);

            value[0] = ((Syntax) NDSSyntax.SYN_CI_STRING).createValueComponent(libraryName);
            NDSObjectAttribute cnAttr = new NDSObjectAttribute(
                ((NDSAttributeDefinition)((AdminNamespace)nsNDS).getAttributeDefinition(eNSParent, "CN")),
                value);


            value[0] = ((Syntax) NDSSyntax.SYN_DIST_NAME).createValueComponent(nsNDS.getUnrootedName(eGWParent));
            NDSObjectAttribute postOfficeAttr = new NDSObjectAttribute(
                ((NDSAttributeDefinition)((AdminNamespace)nsNDS).getAttributeDefinition(eNSParent, "NGW: Post Office")),
                value);

            // The existence check comes after the attribute objects are built but before anything
            // is written; on a duplicate name it sets objectExistsFlag and returns without
            // creating.
            if (((AdminNamespace)nsNDS).doesExist(eNSParent, libraryName) == true) {
                NMsgBox msg = new NMsgBox(this, Resource2.getString("CreateLibraryTitle"),
                         Resource2.getString("ObjAlreadyExists"), 3);
                msg.launch();

                objectExistsFlag = true;
                return;
            }

            // put the NSObject and AttributeSet together...
            Vector attrs = new Vector();
            attrs.addElement(classAttr);
            attrs.addElement(cnAttr);
            attrs.addElement(postOfficeAttr);

            // create the object in Admin
            oeCreated = ((AdminNamespace)nsNDS).createObjectEntry(eNSParent, libraryName, "GroupWise Library");
            NSObject obj = ((AdminNamespace)nsNDS).createNSObject(oeCreated, attrs);
            ((AdminNamespace)nsNDS).create(obj);
            obj = ((AdminNamespace)nsNDS).getDetails(oeCreated);

            // get a DirContext with glued attributes
            String rootName = nsNDS.getUnrootedName(oeCreated);

            // Gives one context in which the GroupWise-side attributes can be set and committed
            // together.
            ExtendedDirContext context = GlueFactory.glueNsobject(obj, nsNDS, GWServiceSnapin.getInitialContext());

            // Attribute keys are FDocConst constants turned into strings; the local variable names
            // are kept as they stand.
            String dired2 = String.valueOf(FDocConst.ATTR_OBJ_NAME);
            String rdn = String.valueOf(FDocConst.ATTR_LIB_LOCAL_NAME);
            String poname = String.valueOf(FDocConst.ATTR_HOST_NAME);
            String domain = String.valueOf(FDocConst.ATTR_DOM_NAME);
            String podn = String.valueOf(FDocConst.ATTR_DN);
            String isLibrary = String.valueOf(FDocConst.ATTR_START_VER_NUM);
            String additionalProps = String.valueOf(FDocConst.ATTR_ACCESS_RIGHTS);

            try {
                // The value written under the additionalProps key for every new library, whatever
                // the Additional Properties check box says.
                int commit = 655;

                context.setAttrValue(dired2, libraryName);
                context.setAttrValue(rdn, libraryName);
                context.setAttrValue(poname, postOfficeHost);
                context.setAttrValue(domain, postOfficeDomain);
                context.setAttrValue(podn, rootName);
                context.setAttrValue(isLibrary, new Integer(1));
                context.setAttrValue(additionalProps, new Integer(commit));


                // createSuccessfulFlag is set only after this first commit returns without a
                // NamingException.
                context.commit();

                createSuccessfulFlag = true;

                // Requires the glued context to be a GwAssocContext, otherwise a
                // ClassCastException escapes create().
                this.gwDho = ((GwAssocContext)(context)).getDho();

                // create the Library Area for this new Library
                // check the documentArea[0] where entry 0 is
                // SD.  documentArea[0] is not empty if a
                // lib area is associated with the library
                if (documentArea[0].length() > 0) {
                    LibAreaDirContext libAreaContext = null;

                    // Describes the area to create: the post office it belongs to, the library
                    // name, the area description from slot 0 and the UNC path from slot 1.
                    libAreaContext = new LibAreaDirContext();

                    // where the nal is going to go
                    libAreaContext.setAttrValue(domain, postOfficeDomain);
                    libAreaContext.setAttrValue(poname, postOfficeHost);

                    // to what lib
                    libAreaContext.setAttrValue(String.valueOf(FDocConst.ATTR_LIB_NAME), libraryName); //gwLibraryDN

                    // which lib area
                    libAreaContext.setAttrValue(String.valueOf(FDocConst.ATTR_DESCRIPTION), documentArea[0]);
                    // Slot 1 (server) is later also used as the local path of the directory to
                    // create.
                    libAreaContext.setAttrValue(String.valueOf(FDocConst.ATTR_UNC_PATH), documentArea[1]);


                    // add the documentUP and linuxUP if they are specified
                    //  documentArea is an array with the following
                    //  structure:
                    //  entry 0 is SD
                    //  entry 1 is server
                    //  entry 2 is documentUP
                    //  entry 3 is linuxUP


                    if (documentArea[2].length() > 0 ||
                         documentArea[3].length() > 0) {



                        // Once either path is given, both platform entries are added, so an empty
                        // slot still becomes an entry with an empty path.
                        BasicAttribute battrs = new BasicAttribute("Area Path Attributes");
                        BasicAttributes attrs2 = new BasicAttributes(String.valueOf(FDocConst.ATTR_AREA_PATH), documentArea[2]);
                        attrs2.put(String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM), new Integer(2));
                        battrs.add(attrs2);

                        attrs2 = new BasicAttributes(String.valueOf(FDocConst.ATTR_AREA_PATH), documentArea[3]); // linuxUP
                        attrs2.put(String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM), new Integer(5));
                        battrs.add(attrs2);

                        // add the complex object
                        libAreaContext.setAttr(battrs);
                     }


                    // Creating the subcontext writes the area; the returned context supplies the
                    // object name the system assigned to it.
                    LibAreaDirContext la = (LibAreaDirContext)GWServiceSnapin.getInitialContext().createSubcontext(libAreaContext);

                    String libAreaDired2 = String.valueOf(FDocConst.ATTR_OBJ_NAME);
                    String dn2 = (String)la.getAttrValue(libAreaDired2);
                    rdn = String.valueOf(FDocConst.ATTR_DOM_NAME);
                    String value2 = postOfficeDomain;
                    String pname = String.valueOf(FDocConst.ATTR_HOST_NAME);
                    String pname2 = postOfficeHost;
                    String libDired2 = String.valueOf(FDocConst.ATTR_OBJ_NAME);
                    String value3 = dn2;
                    // The library is linked to its new area by a record holding domain, host and
                    // the area's object name, stored under "Library Areas" and committed as a
                    // second write.
                    BasicAttributes areaAttrs = new BasicAttributes(rdn, value2);
                    areaAttrs.put(pname, pname2);
                    areaAttrs.put(libDired2, value3);
                    dired2 = String.valueOf("Library Areas");


                    context.setAttrValue(dired2, areaAttrs);
                    context.commit();

                    // create the actual area for real...!
                    File file = new File(documentArea[1]);
                    if (file.exists() == false) {
                        file.mkdirs();
                    }
                }
            } catch (NamingException e1) {
                // Each NamingException gets a specific message: not connected for a missing name,
                // already exists for a bound name, a generic error otherwise. The new directory
                // object is then deleted either way.
                e1.printStackTrace();
                if (e1 instanceof NameNotFoundException) {
                    Misc.showNotConnectedDlg(this, e1);
                } else if (e1 instanceof NameAlreadyBoundException) {
                    NMsgBox msg = new NMsgBox(this, Resource2.getString("GWAdmin"),
                             Resource2.getString("ObjectExists"), 3);
                    msg.launch();
                } else {
                    ErrorUtils.showError(this, e1);
                }
                ((AdminNamespace)nsNDS).delete(oeCreated);
            }

        } catch (SnapinVetoException e1) {

            // A veto from a snap-in only shows a message; other exceptions declared by create()
            // propagate to its caller.
            NMsgBox msg = new NMsgBox(this, Resource2.getString("CreateLibraryTitle"),
                     Resource2.getString("ObjCreateVetoed"), 2);
            msg.launch();
        }

    }

    /**
     * Dispatches on the event source; Create goes to the inherited doCreate, and the area button
     * opens DocStoreAreaDlg.
     */
    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();

        if (source == createButton) {
            doCreate();
        } else if (source == cancelButton) {
            this.dispose();
        } else if (source == helpButton) {
            sh.launchHelp("novellgwadmin", "crelibdlg", this);
        } else if (source == createAreaButton) {
            DocStoreAreaDlg dlg = null;
            // The dialog receives the same documentArea array that create() later reads.
            dlg = new DocStoreAreaDlg(parentFrame, sh, documentArea, true);
            dlg.setLocationRelativeTo(parentFrame);
            dlg.show();
        }
    }

    /**
     * Clears only the name; the parent, check boxes and documentArea keep their values, and the
     * button states are recomputed.
     */
    void reset() {
        libraryNameTF.setText("");
        enableButtons();
    }

    /**
     * Create needs both texts non-empty: a name "Lib1" with an empty parent leaves it disabled,
     * and once a parent is chosen it turns on. The area button is independent and is enabled only
     * while Store at post office is unchecked.
     */
    void enableButtons() {
        boolean enabled = true;

        if (libraryNameTF.getText().length() <= 0 || parentTF.getText().length() <= 0) {
            enabled = false;
        }

        createButton.setEnabled(enabled);
        createAreaButton.setEnabled(!storeAtPOCB.isSelected());
    }

    /**
     * Checking Additional Properties disables the other box and vice versa; unchecking either
     * enables both again.
     */
    public void itemStateChanged(ItemEvent event) {
        Object source = event.getSource();

        if (source == additionalPropertiesCB ||
             source == anotherCB) {
            anotherCB.setEnabled(!additionalPropertiesCB.isSelected());
            additionalPropertiesCB.setEnabled(!anotherCB.isSelected());
        } else if (source == storeAtPOCB) {
            // Checking the box discards any area entered earlier by setting all four slots to "",
            // so create() skips area creation. Unchecking keeps the slots as they are and only
            // enables the area button.
            if (storeAtPOCB.isSelected()) {
                // clear all document area entries
                documentArea[0] = "";
                documentArea[1] = "";
                documentArea[2] = "";
                documentArea[3] = "";
            }
            enableButtons();
        }
    }



    /**
     * Fired by the parent selector so a newly chosen or cleared parent updates the Create button.
     */
    public void stateChanged(ChangeEvent e) {
        enableButtons();
    }

}
