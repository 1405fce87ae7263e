package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog that asks for a new class of service name. After it closes, the caller reads
 * okClicked, mNewClassOfServiceName, mEditAccessSettings and mSelectMembership. okClicked is true
 * only when OK passed the uniqueness check.
 */
public class CreateClassDlg
    extends GWDialog
    implements java.awt.event.ActionListener, java.awt.event.KeyListener,
               java.awt.event.ItemListener
{
    //********************************************************************
    // Constants
    //********************************************************************
    protected final static String dialogTitle = GwacRes.get("CreateCOSCaption");

    //********************************************************************
    // Variables
    //********************************************************************

    public boolean              okClicked        = false;

    /**
     * These are initial check box states, copied into the boxes once in addFields. Changing them
     * after construction does not update the boxes. itemStateChanged keeps them in step with the
     * user's clicks.
     */
    public boolean              mEditAccessSettings = true;
    public boolean              mSelectMembership = true;
    /**
     * Stays empty unless OK is accepted with a name that matches none of oldNames.
     */
    public String               mNewClassOfServiceName = "";

    private JCheckBox accessBtn = new JCheckBox();
    private JCheckBox membershipBtn = NConeFactory.novellJCheckBox(
                                                    new JCheckBox(),
                                                    Loc.removeHotChar(GwacRes.get("Membership")),
                                                    "This is a check box");

    private GWButton            okButton = new GWButton();
    private GWButton            cancelButton = new GWButton();
    private GWButton            helpButton = new GWButton();

    private JLabel              nameLabel = new JLabel(GwacRes.get("Name"));
    private GWTextField             newClassName = new GWTextField("");
    private NWrapLabel          comment = new NWrapLabel(GwacRes.get("CreateCOSComment"));
    private GridBagConstraints  gbc = new GridBagConstraints();

    private Shell               sh;
    private String[]            oldNames;
    private int                 gatewayType;

    //********************************************************************
    // Construct layout
    //********************************************************************

    /*==========================================================================
    CreateClassDlg(Component parent, Shell sh, String[] oldName, int gatewayType)
    --------------------------------------------------------------------------
    PURPOSE:   Contructor. Sets up the components and calls method
               to layout the controls.

    PARAMETER: parent      - Refer to comments in parent
               sh          - Refer to comments in parent
               oldName     - used to verify that new class name is unique
               gatewayType - selects the help set to launch

    RETURN:    none
    ==========================================================================*/
    public CreateClassDlg(Component parent, Shell sh, String[] oldName,
                          int gatewayType)
    {
        // setup the parent with the title
        //--------------------------------
        super(parent, dialogTitle, true);
        this.sh = sh;
        // Must be non-null, since validateNewName walks its length. An empty array accepts any
        // non-empty name.
        this.oldNames = oldName;
        this.gatewayType = gatewayType;

        // set up the controls
        //--------------------
        layoutControls();

        // Runs after layoutControls so the dialog is sized to the components just added.
        pack();

    }//CreateClassDlg()

    /*==========================================================================
    private void layoutControls()
    --------------------------------------------------------------------------
    PURPOSE:   Sets up the components.

    PARAMETER: none

    RETURN:    void
    ==========================================================================*/
    private void layoutControls()
    {
        // set layout
        //-----------
        setLayout(new BorderLayout(5,0));

        // add a border with some padding
        //-------------------------------
        setEmptyBorder(10, 20, 10, 20);

        // component layout
        //-----------------
        addFields();

        // add the ok buttons
        //-------------------
        addOkButtons();

    }//layoutControls()

    /*==========================================================================
    private void addFields()
    --------------------------------------------------------------------------
    PURPOSE:   Adds the widgets to the dialog.

    PARAMETER: none

    RETURN:    void
    ==========================================================================*/
    private void addFields()
    {
        JPanel outputPanel = new JPanel(new GridBagLayout());
        // gbc is one shared object. Anchor, fill, weights and insets set here carry into every
        // later addGBC call until they are reset. GridBagLayout copies the constraints on add, so
        // later changes do not move components already placed.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 0, 10);

        addGBC(outputPanel, nameLabel, 0, 0, 1, 1);
        NConeFactory.makeRelation(nameLabel, newClassName);
        NConeFactory.novellJTextField(newClassName,
                                    GwacRes.get("CreateCOSComment") + " " + nameLabel.getText(), "This is a textfield");
        // The text field gets no right inset. The 10 pixel gap is kept only after the label.
        gbc.insets = new Insets(0, 0, 0, 0);
        newClassName.addKeyListener(this);
        addGBC(outputPanel, newClassName, 1, 0, 1, 1);


        // Only the comment row takes extra vertical space. This keeps the check boxes below it
        // packed together.
        gbc.weighty = 1.0;
        gbc.insets = new Insets(10, 0, 20, 0);
        // Wraps the comment text at 35 characters so the left panel stays narrow.
        comment.setMaxLineLength(35);
        addGBC(outputPanel, comment, 1, 1, 1, 1);

        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 5, 0);
        // A width of 0 is GridBagConstraints.REMAINDER, so each check box spans the rest of its
        // row instead of sitting in column 0 alone.
        addGBC(outputPanel, accessBtn, 0, 2, 0, 1);
        Loc.setText(accessBtn, GwacRes.get("AccessSettings"));
        NConeFactory.novellJCheckBox(accessBtn, Loc.removeHotChar(GwacRes.get("AccessSettings")), "This is a checkbox");
        // The initial state is set before the listener is attached, so no item event fires during
        // setup.
        accessBtn.setSelected(mEditAccessSettings);
        accessBtn.addItemListener(this);

        gbc.insets = new Insets(0, 0, 0, 0);
        addGBC(outputPanel, membershipBtn, 0, 3, 0, 1);
        Loc.setText(membershipBtn, GwacRes.get("Membership"));
        membershipBtn.setSelected(mSelectMembership);
        membershipBtn.addItemListener(this);

        add(outputPanel, BorderLayout.WEST);

    }//addFields()

    /*==========================================================================
    private void addOkButtons()
    --------------------------------------------------------------------------
    PURPOSE:   Adds buttons to the dialog.

    PARAMETER: none

    RETURN:    void
    ==========================================================================*/
    private void addOkButtons()
    {
        // Create a buttons panel
        //-----------------------
        Container bPanelVert = new JPanel(new GridLayout(0, 1, 0, 5));

        // Create a holding panel
        //-----------------------
        Container bPanel = new JPanel(new BorderLayout());
        bPanel.add(bPanelVert, BorderLayout.NORTH);

        // filler - this will push the buttons to the top
        //-----------------------------------------------
        bPanel.add(Box.createVerticalGlue(), BorderLayout.CENTER);

        // build the buttons
        //------------------
        // ok
        bPanelVert.add(okButton);
        // OK starts disabled because the name is empty. keyReleased turns it on once text is
        // typed.
        okButton.setEnabled(false);
        Loc.setText(okButton, GwacRes.get("Ok"));
        NConeFactory.novellJButton(okButton,
                                   Loc.removeHotChar(GwacRes.get("Ok")), "This is a button");

        okButton.addActionListener(this);

        // cancel
        //-------
        bPanelVert.add(cancelButton);
        Loc.setText(cancelButton, GwacRes.get("Cancel"));
        NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(GwacRes.get("Cancel")), "This is a button");
        cancelButton.addActionListener(this);

        // help
        //-----
        bPanelVert.add(helpButton);
        Loc.setText(helpButton, GwacRes.get("Help"));
        NConeFactory.novellJButton(helpButton, Loc.removeHotChar(GwacRes.get("Help")), "This is a button");
        helpButton.addActionListener(this);

        // add the panel into the dialog
        //------------------------------
        add(bPanel, BorderLayout.EAST);

    }//addOkButtons()


    //********************************************************************
    // Utility routines
    //********************************************************************

    /*==========================================================================
    private void addGBC(Container cnt, Component cmp,
                        int x, int y, int w, int h)
    --------------------------------------------------------------------------
    PURPOSE:   Utility method to ease use of GridBagConstraints package.

    PARAMETER: cnt     - Refer to comments in parent
               cmp      - Refer to comments in parent
               x        - Refer to comments in parent
               y        - Refer to comments in parent
               w        - Refer to comments in parent
               h        - Refer to comments in parent

    RETURN:    void
    ==========================================================================*/
    private void addGBC(Container cnt, Component cmp, int x, int y, int w, int h)
    {
        // Overwrites only the grid position and size. Every other constraint is whatever the
        // caller last left in gbc.
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        cnt.add(cmp, gbc);
    }

    /*==========================================================================
    private boolean enableOK()
    --------------------------------------------------------------------------
    PURPOSE:   Check if the OK button is to be enabled or not, and return
               the result.

    PARAMETER: none

    RETURN:    boolean     - true if the OK button is to be enabled, and
                             false otherwise.
    ==========================================================================*/
    private boolean enableOK()
    {
        // Any non-empty text qualifies, including text that is only spaces. Uniqueness is checked
        // later, in validateNewName.
        return (newClassName.getText().length() > 0 ? true : false);
    }

    /*==========================================================================
    private boolean validateNewName()
    --------------------------------------------------------------------------
    PURPOSE:   Validates new name and saves it so can be used by creator.

    PARAMETER: none

    RETURN:    boolean     - true if the name is not already in list.
    ==========================================================================*/
    private boolean validateNewName()
    {
        boolean rc = true;
        String  newName = newClassName.getText();
        int i = 0;

        // The comparison ignores case, so "Sales" conflicts with an existing "sales". A null entry
        // in oldNames never matches, because equalsIgnoreCase(null) is false.
        for (i = 0; i < oldNames.length; i++)
            if (newName.equalsIgnoreCase(oldNames[i]))
            {
                rc = false;
                break;
            }

        // if name is unique then save it so creator can get it, otherwise alert
        // user to the fact that they made a poor choice in the name they selected
        if (rc)
            mNewClassOfServiceName = newClassName.getText();
        else
            new NMsgBox(this, GwacRes.get("CreateCOSCaption"),
                       GwacRes.get("COSNameConflict"),
                       3).launch();

        // On a conflict the message box is shown and false is returned, so processOk leaves the
        // dialog open for another try.
        return(rc);

    }//validateNewName()

    /*==========================================================================
    public void help()
    --------------------------------------------------------------------------
    PURPOSE:   Invoke the help.

    PARAMETER: none

    RETURN:    void
    ==========================================================================*/
    public void help()
    {
        String strHelpID = "accesscontrolcreateinfopnl";
        // Only gateway types 1 and 2 have a help set. Any other value makes the Help button do
        // nothing.
        if (gatewayType == 1)
             sh.launchHelp("novellgwia", strHelpID, this);
        if (gatewayType == 2)
             sh.launchHelp("novellwebaccessgateway", strHelpID, this);
    }


    //********************************************************************
    // Implement ActionListener
    //********************************************************************
    public void actionPerformed(ActionEvent e)
    {
        // The superclass handler runs first for every event, before the source is matched here.
        super.actionPerformed(e);

        Debug.trace("CreateClassDlg.ActionPerformed");

        Object src = e.getSource();

        if (src == okButton)
            processOk();
        else
        if (src == cancelButton)
            dispose();
        else
        if (src == helpButton)
            help();

    }//actionPerformed()

    private void processOk()
    {
        // okClicked is set only after the name is saved. The caller can therefore rely on
        // mNewClassOfServiceName whenever okClicked is true.
        if (validateNewName())
        {
            Debug.trace("New COS Name: " + mNewClassOfServiceName);

            //  Dispose of the dialog.
            okClicked = true;
            dispose();
        }
    }//processOk()

    //********************************************************************
    // Implement ItemListener
    //********************************************************************
    public void itemStateChanged(ItemEvent e)
    {
        Debug.trace("CreateClassDlg.itemStateChanged");

        Object src = e.getSource();

        // in this case getStateChange was easy to get because it was only on
        // or off, so it was simple to check its status, true or false if
        // selected cared.  Otherwise would have to do getItem here too.
        //
        if (src == accessBtn)
        {
            // Checked boxes report SELECTED and cleared boxes DESELECTED. This keeps the public
            // flag equal to the box's current state.
            mEditAccessSettings = (e.getStateChange() == ItemEvent.SELECTED);
        }
        else
        if (src == membershipBtn)
        {
            mSelectMembership = (e.getStateChange() == ItemEvent.SELECTED);
        }

    }//itemStateChanged()

    //********************************************************************
    // Implement KeyListener
    //********************************************************************
    public void keyTyped(KeyEvent e)
    {
    }//keyTyped()

    public void keyReleased(KeyEvent e)
    {
        Object src = e.getSource();

        // The check runs again on every key release, so deleting all the text disables OK again.
        if (src == newClassName)
        {
            if (enableOK())
                okButton.setEnabled(true);
            else
                okButton.setEnabled(false);
        }
    }//keyReleased()

    public void keyPressed(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_ENTER:
                 // Enter submits only when the name is non-empty, the same rule that enables the
                 // OK button. A duplicate name still shows the conflict message and keeps the
                 // dialog open.
                 if (enableOK())
                    processOk();
            break;
        }
    }//keyPressed()

}//class CreateClassDlg
