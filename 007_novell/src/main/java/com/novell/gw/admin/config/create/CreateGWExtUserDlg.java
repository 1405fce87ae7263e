/*
 * Dialog that takes a single user name and creates a GroupWise external user directly through the
 * GroupWise initial directory context, with no NDS object. The domain and post office are the
 * second and third components of the full name of the entry the dialog was spawned from, parsed
 * with GwNameParser. enableButtons ties the Create button to a non-empty name and keeps the
 * additional-properties box disabled. reset clears only the name, so several users can be entered
 * in turn.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CreateGWExtUserDlg extends CreateDlg
    implements java.awt.event.ActionListener,  
        java.awt.event.ItemListener  // dialog is listener to checkbox
{
    private int NUM_FIELDS = 4;

    /**
     * Built in initComponents rather than at declaration, so it is null until the constructor has
     * run that method.
     */
    JButton createButton;
    private JButton cancelButton;
    private JButton helpButton;


    JTextField userNameTF;
    private JCheckBox additionalPropertiesCB;
    private JCheckBox anotherCB;

    public CreateGWExtUserDlg(java.awt.Frame pframe,
        Shell psh, ObjectEntry se)
    {
        super(pframe, psh, se, Resource2.getString("CreateUserTitle"), true);

        // initComponents must come before enableButtons, which reads userNameTF, createButton and
        // additionalPropertiesCB and would fail while they are still null.
        initComponents();
        pack();
        // Width is fixed at 400 pixels, keeping the height that pack computed.
        setSize(400, getHeight());
        enableButtons();
    }


    /**
     * Builds and lays out the dialog's components.
     */
    private void initComponents()
    {
        java.awt.Container panel1 = getContentPane();
        panel1.setLayout( new java.awt.GridBagLayout() );
        java.awt.GridBagConstraints constraints;

        JLabel userNameLbl = new JLabel(Resource2.getString("UserNameField"));

        userNameTF = ValidatingTextField.createNamingField();
        // Twenty-five columns set the field's preferred width, which pack uses.
        userNameTF.setColumns(25);

        NConeFactory.novellJTextField(userNameTF, "", ""); // no a11y desc'n

        Loc.setText(userNameLbl, userNameTF,  
            Resource2.getString("UserNameField"));

        constraints = new java.awt.GridBagConstraints();
        constraints.anchor = java.awt.GridBagConstraints.WEST;
        constraints.gridx = 0;

        // weightx 1.0 lets column 0 take the spare width; this constraint object is changed for
        // anotherCB later, after the label has been added.
        constraints.weightx = 1.0;
        panel1.add(userNameLbl, constraints);

        NConeFactory.makeRelation(userNameLbl, userNameTF);

        // The dialog is registered as a KeyListener, an interface it gets from CreateDlg, since
        // this class does not declare it.
        userNameTF.addKeyListener(this);
        java.awt.GridBagConstraints tfConstraints = new java.awt.GridBagConstraints(
            );
        // gridx 0 puts the field on its own row under the label, stretched across the column.
        tfConstraints.gridx = 0;
        tfConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        panel1.add(userNameTF, tfConstraints);

        additionalPropertiesCB = 
            NConeFactory.novellJCheckBox(
                new JCheckBox(), // this is the original Java component
                Loc.removeHotChar(Resource2.getString("AdditionalProps")),  // a11y label
                "This is a check box");  // a11y description

        Loc.setText(additionalPropertiesCB,
            Resource2.getString("AdditionalProps"));

        additionalPropertiesCB.setHorizontalAlignment(
            javax.swing.SwingConstants.LEFT);
        // Item events go to itemStateChanged, which ignores them, so the two boxes are not coupled
        // as in the entity dialog.
        additionalPropertiesCB.addItemListener(this);

        anotherCB = 
            NConeFactory.novellJCheckBox(
                new JCheckBox(), // this is the original Java component
                Loc.removeHotChar(Resource2.getString("AnotherUser")),  // a11y label
                "This is a check box");  // a11y description

        Loc.setText(anotherCB,
            Resource2.getString("AnotherUser"));

        anotherCB.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        anotherCB.addItemListener(this);
        constraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        constraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The top inset of 5 separates the checkbox from the name field above it.
        panel1.add(anotherCB, constraints);

        // Set the constraints for the buttonPanel.  We also need to 
        // create the button panel.

        java.awt.Container buttonPanel =
            NConeFactory.novellJPanel(
                new JPanel(new java.awt.GridLayout(3, 1, 0, 5)), "", "");
        createButton = NConeFactory.novellJButton(
            new JButton(Resource2.getString("OK")),
            // display text for button
            Resource2.getString("OK"),
            "This is a button"); // a11y description for button
        createButton.addActionListener(this);
        buttonPanel.add(createButton);

        cancelButton = NConeFactory.novellJButton(
            new JButton(Resource2.getString("CANCEL")),
            // display text for button
            Resource2.getString("CANCEL"),
            "This is a button"); // a11y description for button
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);

        helpButton = NConeFactory.novellJButton(new JButton(
            Resource2.getString("HELP")), // display text for button
            Loc.removeHotChar(Resource2.getString("HELP")),
            "This is a button"); // a11y description for button

        Loc.setText(helpButton, Resource2.getString("HELP"));

        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);

        java.awt.GridBagConstraints buttonConstraints = 
            new java.awt.GridBagConstraints();
        buttonConstraints.anchor = java.awt.GridBagConstraints.NORTH;

        buttonConstraints.gridx = 1;  // start at column offset 1

        buttonConstraints.gridheight = 0;  // to the end of list

        buttonConstraints.weighty = 1.0;  // to push away later rows

        buttonConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        // Add the button panel to the GUI

        panel1.add(buttonPanel, buttonConstraints);

        addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowOpened(java.awt.event.WindowEvent we)
                {
                    // Runs once the window is showing; the second request leaves focus in the user
                    // name field.
                    createButton.requestFocus();
                    userNameTF.requestFocus();
                }
            });
    }

    /**
     * Creates the external user in GroupWise.
     */
    void create() throws SPIException, ComponentCreationException,
        NamespaceException
    {
        // Read untrimmed; enableButtons only requires it to be non-empty.
        final String objName = userNameTF.getText();

        // save the flag that tells us to create another user
        additionalPropertiesFlag = additionalPropertiesCB.isSelected();
        // Both flags are stored before the GroupWise call, so they are set even when that call
        // fails.
        anotherFlag = anotherCB.isSelected();
        try
        {
            // Component 1 of the parsed name is taken as the domain and component 2 as the post
            // office. Example: a name parsed into components [a, D, P] gives domain D and post
            // office P.
            Name dn = new GwNameParser().parse(oeSpawnedFrom.getFullName());

            String domainName = dn.get(1);
            String poName = dn.get(2);
            // The new user is described as a UserDirContext holding name, domain and post office,
            // then created as a subcontext of the GroupWise initial context.
            ExtendedDirContext user = new UserDirContext();
            user.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), objName);
            user.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domainName);
            user.setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), poName);

            Context glue =
                ((GwDirContext)GWServiceSnapin.getInitialContext()).
                createSubcontext(user);
            // Set only after createSubcontext returns; gwDho is built from the new context's name
            // in the namespace.
            createSuccessfulFlag = true;
            gwDho = new Dho(glue.getNameInNamespace());
        }
        catch (NamingException e)
        {
            // On a naming failure the exception's own message is shown and createSuccessfulFlag
            // stays unset; the other declared exceptions propagate.
            NMsgBox dlg = new NMsgBox(this, Resource2.getString("CreateUserTitle"),
                e.getMessage(), 3);
            dlg.launch();

        } // catch

    }

    /**
     * Handles the create, cancel and help buttons.
     */
    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        // Create goes through doCreate, Cancel disposes the dialog and Help opens the crexusrdlg
        // topic.
        Object source = e.getSource();
        if (source == createButton)
            doCreate();
        else if (source == cancelButton)
            dispose();
        else if (source == helpButton) sh.launchHelp("novellgwadmin", "crexusrdlg", this);
    } // actionPerformed

    /**
     * Repsonsible for resetting the dialog after an action.
     */
    void reset()
    {
        // Only the name is cleared and the checkboxes keep their state; enableButtons is called
        // because setText alone does not update the button.
        userNameTF.setText("");
        enableButtons();
    }

    void enableButtons()
    {
        boolean createEnabled = false;
        // Any non-empty text, spaces included, enables Create.
        if (userNameTF.getText().length() != 0) createEnabled = true;

        createButton.setEnabled(createEnabled);

        // Additional Properties is always unavailable here
        additionalPropertiesCB.setEnabled(false);
    }

    /**
     * This method to support the ItemListener interface
     */
    public void itemStateChanged(java.awt.event.ItemEvent e)
    {
    }

} // CreateGWExtUserDlg
