/*
 * Adds a Copy menu item that opens a modal dialog asking for a new name, then creates an
 * ndaWebAccessApplication object under the same parent as the selected object and copies the
 * selected object's settings onto it. getMenuItems hands the shell an item wired to
 * actionPerformed. Clicking it runs layouts, which builds the dialog and registers this instance
 * on the name field and buttons; keyReleased keeps OK disabled until the name is non-blank. OK, or
 * Enter with text in the field, checks that the name is free and creates the object with its
 * class, CN and application type. It then copies the source's settings, appends the new object's
 * unrooted name to the provider list of each listed service provider, saves the new object and
 * refreshes the shell. The name field's LDAPCompliantName document restricts what can be typed.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MenuSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PopupMenuSnapin;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.snapins.common.ndaServiceProvider;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class allows a new Application object to be created with a new but different name
 * then the given or default value(s).
 *
 */

public class SnapinCopyServlets
    implements MenuSnapin, PopupMenuSnapin, ActionListener, KeyListener
{
    /**
     * Single slot; getMenuItems overwrites it on every call, and actionPerformed opens the dialog
     * only for the item currently stored here.
     */
    private JMenuItem[] menuItems = new JMenuItem[1];

    //menu location.
    // null means don't know what it is yet.
    private String m_sMenuLocation = null;
    /**
     * Set by initSnapin; every action branch uses it, so initSnapin must run before any menu
     * event.
     */
    private Shell m_shell;
    private NDSNamespace m_ndsNamespace;
    /**
     * Source of the copy: re-read as the first current selection each time OK is accepted, not
     * when the dialog opens.
     */
    private ObjectEntry m_selectedOE;
    /**
     * Entry of the newly created object; its unrooted name is what gets appended to each
     * provider's list.
     */
    private ObjectEntry m_oeCreated;
    /**
     * The source's parent, so the copy is created as a sibling and its attribute definitions are
     * looked up there.
     */
    private ObjectEntry m_objectParent;
    private String m_objectName; /* User defined name */
    private String m_appType;

    /**
     * The label, field and buttons are created once per snapin instance and reused by every dialog
     * that layouts builds.
     */
    private JLabel m_nameLabel   = new JLabel(ResourceServlets.get("NewCommonName"));
    private JTextField m_nameField = new JTextField(30);
    private JButton m_okButton = new JButton(ResourceServlets.get("Ok"));
    private JButton m_cancelButton = new JButton(ResourceServlets.get("Cancel"));
    private JButton m_helpButton = new JButton(ResourceServlets.get("Help"));
    /**
     * Stays null until layouts runs; the cancel, help and OK branches all refer to the dialog it
     * holds.
     */
    private JDialog m_mainDlg = null;

    // Help
    private static final String HELP_SET = "novellwebaccess";
    /**
     * Passed with HELP_SET to launchHelp, with the dialog as the help window's owner.
     */
    private static final String HELP_ID = "HELP_APP_CREATE";

    public JMenuItem[] getMenuItems()
    {
        // An item returned by an earlier call no longer equals menuItems[0], so its clicks match
        // no branch of actionPerformed.
        menuItems[0] = new JMenuItem(ResourceServlets.get("Copy"));
        menuItems[0].addActionListener(this);
        return(menuItems);
    }

    public String getMenuLocation()
    {
        // Null until initSnapin runs. It is "File" in a main-menu context and an empty string in a
        // popup context, and it stays null for any other context type.
        return(m_sMenuLocation);
    }

    public String getSnapinName()
    {
        return("SnapinCopyServlets");
    }

    public String getSnapinDescription()
    {
        return("SnapinCopyServlets Description");
    }

    public boolean initSnapin(InitSnapinInfo info)
    {

        m_shell = info.getShell();

        SnapinContext context = info.getSnapinContext();

        // The kind of context the shell passes decides which menu the item is placed in.
        if (context instanceof MenuSnapinContext) {
            m_sMenuLocation = new String("File");
        }
        else if (context instanceof PopupMenuSnapinContext) {
            m_sMenuLocation = new String(""); //NON-NLS
        }

        // Returns true even when the context matched neither branch.
        return(true);
    }

    public void shutdownSnapin()
    {
    }

    /**
     * Dispatches on the event source: the menu item, Cancel, Help, or OK / Enter in the field.
     */
    public void actionPerformed(ActionEvent e)
    {
        int error = 1;
        NSObject theObject = null;
        NSObject oload;
        // Means the name is taken; it becomes false only when doesExist reports no entry with that
        // name under the parent.
        boolean aname = true;

        Object source = e.getSource();

        if (source == menuItems[0])
        {
            layouts();
        }
        else if (source == m_cancelButton)
        {
            // The dialog is modal, so disposing it returns control from the show call in layouts.
            m_mainDlg.dispose();
        }
        else if (source == m_helpButton)
        {
            m_shell.launchHelp(HELP_SET, HELP_ID, m_mainDlg);
        }
        else if (source == m_okButton ||
                (source == m_nameField && (m_nameField.getText() != null &&
                !m_nameField.getText().equals(""))))
        {
            // Enter in the field fires an action event even while OK is disabled, so the field
            // branch is accepted only with non-empty text. The document rejects spaces, so
            // non-empty text is never blank.
            m_objectName = m_nameField.getText();

            // The namespace and the selection are fetched at OK time; they must exist then, or the
            // dereferences below fail.
            m_ndsNamespace = (NDSNamespace)m_shell.getNamespaceSnapin(NDSNamespace.name);
            m_selectedOE=  m_shell.getCurrentSelections().getFirstElement();
            m_objectParent = m_selectedOE.getParent();

            try {


                AdminNamespace ns = (AdminNamespace)m_ndsNamespace;
                // The one-element array is refilled with a new value before each
                // NDSObjectAttribute is built.
                ValueComponent components[] = new ValueComponent[1];

                // Set type.
                components[0] = NDSSyntax.SYN_CLASS_NAME.createValueComponent("ndaWebAccessApplication");
                // The definition is looked up against the parent, where the new object will live.
                NDSAttributeDefinition objectClassDef = (NDSAttributeDefinition)ns.getAttributeDefinition(m_objectParent, "Object Class");
                NDSObjectAttribute objectClass = new NDSObjectAttribute(objectClassDef, components);

                theObject = null;
                // Set the name attribute.
                components[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_objectName);
                // The user's typed name becomes the CN value.
                NDSObjectAttribute name = new NDSObjectAttribute((NDSAttributeDefinition)ns.getAttributeDefinition(m_objectParent, "CN"), components);

                // Does this object's name already exist in the tree?
                if (ns.doesExist(m_objectParent,m_objectName)) {

                    //object already exists.
                    NMsgBox msgBox = new NMsgBox(m_mainDlg, ResourceServlets.get("ObjectAlreadyExistsTitle"), ResourceServlets.get("ObjectAlreadyExists"), 1);

                    // On a duplicate name the dialog stays open after the message, with the text
                    // selected so the user can retype it.
                    msgBox.launch();
                    m_nameField.selectAll();
                    m_nameField.requestFocus();
                }
                else {
                    aname = false;
                }

                if (aname == false) {

                    // The dialog is closed before the directory work starts, so the error boxes in
                    // the catches are parented to the shell frame.
                    m_mainDlg.dispose();
                    // Set the Application Type
                    m_appType = m_ndsNamespace.getAttribute(m_selectedOE, "ndaApplicationType").toString();
                    components[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_appType);
                    NDSObjectAttribute appType = new NDSObjectAttribute((NDSAttributeDefinition)ns.getAttributeDefinition(m_objectParent, "ndaApplicationType"), components);

                    // Class, name and type are the three attributes the object is created with;
                    // the other settings are written after creation through myTarget.
                    Vector classAttrs = new Vector();
                    classAttrs.addElement(objectClass);
                    classAttrs.addElement(name);
                    classAttrs.addElement(appType);

                    // Create the entry based on the new class type.
                    m_oeCreated = ns.createObjectEntry(m_objectParent, m_objectName, "ndaWebAccessApplication");
                    // Builds the directory object from the entry and attributes, and create then
                    // adds it. theObject is reused below as the object the copied settings are
                    // loaded into and saved to.
                    theObject = ns.createNSObject(m_oeCreated, classAttrs);
                    ns.create(theObject);

                    // create ndaWebAccessApplication object
                    ndaWebAccessApplication mySource = new ndaWebAccessApplication();
                    ndaWebAccessApplication myTarget = new ndaWebAccessApplication();

                    // Source values come from a fresh getDetails read of the selected entry; the
                    // target wraps the just-created object.
                    mySource.load(ns.getDetails(m_selectedOE));
                    myTarget.load(theObject);
                    // Each setting is copied field by field from source to target; anything not
                    // listed here is not copied.
                    myTarget.setTemplatesLanguage(mySource.getTemplatesLanguage());
                    myTarget.setTemplatesCacheEnable(mySource.getTemplatesCacheEnable());
                    myTarget.setTemplatesCacheSize(mySource.getTemplatesCacheSize());
                    myTarget.setDefaultLanguage(mySource.getDefaultLanguage());
                    myTarget.setLogLanguage(mySource.getLogLanguage());
                    myTarget.setLogTimeFormat(mySource.getLogTimeFormat());
                    myTarget.setLogMaxSize(mySource.getLogMaxSize());
                    myTarget.setLogMaxAge(mySource.getLogMaxAge());
                    myTarget.setLogLevel(mySource.getLogLevel());
                    myTarget.setTimeout(mySource.getTimeout());
                    myTarget.setUseClientIP(mySource.getUseClientIP());
                    myTarget.setLogoutUrl(mySource.getLogoutUrl());
                    myTarget.setAdminEnable(mySource.getAdminEnable());
                    myTarget.setConfigFile(mySource.getConfigFile());

                    myTarget.setTemplatesPath(mySource.getTemplatesPath());
                    myTarget.setTemplatesJavaPackage(mySource.getTemplatesJavaPackage());
                    myTarget.setTemplatesImagesUrl(mySource.getTemplatesImagesUrl());
                    myTarget.setTemplatesAppletsUrl(mySource.getTemplatesAppletsUrl());
                    myTarget.setTemplatesInterface(mySource.getTemplatesInterface());
                    myTarget.setHelpUrl(mySource.getHelpUrl());
                    myTarget.setTimeoutPath(mySource.getTimeoutPath());
                    myTarget.setLogPath(mySource.getLogPath());
                    myTarget.setFileUploadPath(mySource.getFileUploadPath());
                    myTarget.setXML(mySource.getXML());
                    myTarget.setLogoutUrl(mySource.getLogoutUrl());
                    // Copying the provider list first lets the loop below walk the source's
                    // providers through myTarget.
                    myTarget.setProviderList(mySource.getProviderList());
                    myTarget.setDefaultProvider(mySource.getDefaultProvider());


                    // get provider list, and add the new application's name to each provider in that list.

                    Vector provList = null;
                    // A null provider list or an empty one skips the loop entirely.
                    int numProv = 0;

                    provList = myTarget.getProviderList();

                    if (provList != null) {
                        if ((numProv = provList.size()) > 0) {
                            for (int i = 0; i < numProv; i++) {
                                ndaServiceProvider mySP = new ndaServiceProvider();

                                // Each list element is cast to a provider object's name and
                                // resolved to its entry before its details are loaded.
                                ObjectEntry spOE = ns.getObjectEntry((String)provList.elementAt(i));
                                oload = ns.getDetails(spOE);
                                mySP.load(oload);
                                Vector pList = mySP.getProviderList();
                                // A provider whose own list is null is left unchanged and not
                                // saved.
                                if (pList != null) {
                                    // Appends the new object's unrooted name with no check for an
                                    // existing entry, so each listed provider ends up referencing
                                    // the copy as well.
                                    pList.addElement(m_ndsNamespace.getUnrootedName(m_oeCreated));
                                    mySP.setProviderList(pList);
                                    mySP.save(oload);
                                }
                            }
                        }
                    }
                    // The target is saved only after every provider has been processed; an
                    // exception in the loop skips this save.
                    myTarget.save(theObject);

                    // Refreshes the shell view after the create and save.
                    m_shell.doRefresh();
                }
            } // try
            catch (NamespaceException ne) {
                // Each checked exception type gets its own error box carrying the exception's
                // message; the catches differ only in the text.
                new NMsgBox(m_shell.getShellFrame(), ResourceServlets.get("NewNDAWebAccessApplication"), "Namespace Exception while copying a ndaWebAccessApplication object " + ne.getMessage(), 3).launch(); //NO18N
            }
            catch (SnapinVetoException se) {
                new NMsgBox(m_shell.getShellFrame(), ResourceServlets.get("NewNDAWebAccessApplication"), "SnapinVetoException while copying a ndaWebAccessApplication object " + se.getMessage(), 3).launch();
            }
            catch (ComponentCreationException cc) {
                new NMsgBox(m_shell.getShellFrame(), ResourceServlets.get("NewNDAWebAccessApplication"), "ComponentCreationException while copying a ndaWebAccessApplication object " + cc.getMessage(), 3).launch();
            }
            catch ( SPIException sp ) {
                new NMsgBox(m_shell.getShellFrame(), ResourceServlets.get("NewNDAWebAccessApplication"), "SPIException while copying a ndaWebAccessApplication object " + sp.getMessage(), 3).launch();
            }
        }
    }

    /**
     * Builds a new dialog on each call. Because it is modal, show blocks until Cancel or a
     * successful OK disposes it.
     */
    public void layouts() {
        JPanel mainPanel = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel(new GridBagLayout());
        JPanel okCancelPanel = new JPanel(new GridLayout(1,0,3,3));
        GridBagConstraints cons = new GridBagConstraints();


        // A fresh document starts the field empty.
        m_nameField.setDocument(new LDAPCompliantName());
        // Removing before adding keeps this instance registered once on reused components. A
        // second registration would run the OK handling twice per event.
        m_nameField.removeKeyListener(this);
        m_nameField.addKeyListener(this);
        m_nameField.removeActionListener(this);
        m_nameField.addActionListener(this);

        // add action listeners to the buttons
        m_okButton.removeActionListener(this);
        m_okButton.addActionListener(this);
        m_cancelButton.removeActionListener(this);
        m_cancelButton.addActionListener(this);
        m_helpButton.removeActionListener(this);
        m_helpButton.addActionListener(this);

        // These insets carry over to every component added below through the same constraints
        // object.
        cons.insets = new Insets(3, 3, 3, 3);

        // set up the dialog panel

        // label for the name
        cons.gridx = 0;
        cons.gridy = 0;
        // The label column gets no extra width; the field column, with weightx 1, takes any extra
        // width.
        cons.weightx = 0;
        cons.weighty = 1;
        cons.anchor = GridBagConstraints.SOUTHWEST;
        mainPanel.add(m_nameLabel, cons);

        // text field for the name
        cons.gridx = 1;
        cons.gridy = 0;
        cons.weightx = 1;
        cons.weighty = 1;
        cons.anchor = GridBagConstraints.SOUTHWEST;
        mainPanel.add(m_nameField, cons);


        // ok, cancel and help buttons
        m_okButton.setEnabled(false);
        okCancelPanel.add(m_okButton);
        okCancelPanel.add(m_cancelButton);
        okCancelPanel.add(m_helpButton);

        buttonPanel.add(okCancelPanel, cons);


        // buttons
        cons.gridx = 0;
        cons.gridy = 1;
        cons.weightx = 1;
        cons.weighty = 0;
        // Spanning both columns with a southeast anchor puts the button row under the label and
        // field, aligned right.
        cons.gridwidth = 2;
        cons.anchor = GridBagConstraints.SOUTHEAST;
        mainPanel.add(buttonPanel, cons);

        // The third argument makes the dialog modal over the shell frame.
        m_mainDlg = new JDialog(m_shell.getShellFrame(), ResourceServlets.get("NewNDAWebAccessApplication"), true);

        m_mainDlg.getContentPane().setLayout(new GridLayout(0, 1, 3, 3));
        m_mainDlg.getContentPane().add(mainPanel);
        m_mainDlg.pack();
        m_mainDlg.setResizable(false);
        m_mainDlg.setLocationRelativeTo(m_shell.getShellFrame());
        m_mainDlg.show();
    }

    public void keyPressed(KeyEvent e)
    {
    }

    /**
     * Enables OK only for non-blank text.
     */
    public void keyReleased(KeyEvent e)
    {
        // For example "a" enables OK, while an empty field (after deleting everything) disables it
        // again.
        if (m_nameField.getText().trim().length()  > 0 ) {
            m_okButton.setEnabled(true);
        }
        else {
            m_okButton.setEnabled(false);
        }
    }

    public void keyTyped(KeyEvent e)
    {
    }

    // Class that overloads plain Document Class. Makes the Name LDAP
    // compliant. Name has to begin with a character. From the second
    // char on it can contain a character, a digit or a hyphen(-).
    private static class LDAPCompliantName
        extends PlainDocument
    {
        /**
         * Accepts an insertion only if every character passes and the result stays under 64
         * characters; otherwise it beeps and inserts nothing.
         */
        public void insertString(int offs, String str, AttributeSet a)
            throws BadLocationException
        {
            // The result must be at most 63 characters: with 60 characters present, a 4-character
            // paste gives 64 and is rejected whole.
            if ((getLength() + str.length()) < 64)
            {
                for (int idx = 0; idx < str.length(); idx++)
                {
                    // A character counts as first only when it lands at offset 0 of the name.
                    if (offs == 0 && idx == 0)
                    {
                        // Character.isLetter also accepts non-ASCII letters. Typing "1" into an
                        // empty field beeps here.
                        if (!Character.isLetter(str.charAt(idx)))
                        {
                            Toolkit.getDefaultToolkit().beep();
                            // One bad character rejects the whole string, so a paste such as
                            // "ab_c" inserts nothing at all.
                            return;
                        }
                    }
                    else
                    {
                        // After the first position letters, digits and '-' pass; "a-1" is
                        // accepted, but a space or '_' is rejected.
                        if (!(Character.isLetterOrDigit(str.charAt(idx)) || str.charAt(idx) == '-'))
                        {
                            Toolkit.getDefaultToolkit().beep();
                            return;
                        }
                    }
                }
                super.insertString(offs, str, a);
            }
            else
            {
                Toolkit.getDefaultToolkit().beep();
            }
        }

    } // end of class LDAPCompliantName

}
