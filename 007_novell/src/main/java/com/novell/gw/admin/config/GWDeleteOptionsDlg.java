/*
 * Modal dialog that asks which deletions to carry out for a directory entry: delete or expire its
 * gw account, and delete its nds account. The constructor sorts the entry into user or other by
 * its type name, builds the layout, attaches listeners and sets defaults, then sizes the window.
 * For non-users the expire box is never placed and the gw delete box is disabled. Once the caller
 * has shown the dialog and it has closed, the caller reads wasOKClicked and the three
 * is...Selected getters. The OK button and the Enter handler set okClicked before disposing, and
 * itemStateChanged stops both gw boxes from being checked at once.
 */
package com.novell.gw.admin.config;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class GWDeleteOptionsDlg extends JDialog
        implements
            ActionListener,
            KeyListener,
            ItemListener
{
    // Object Types
    private static final int USER_TYPE  = 0;
    private static final int OTHER_TYPE = 1;

    // Strings
    private static final String DeleteOptionsDialogTitle =
                             Resource2.getString("DeleteOptions");

    /**
     * actionPerformed matches these buttons against the event source by identity.
     */
    private JButton            okButton;
    private JButton            cancelButton;
    private JButton            helpButton;

    // Check Box options
    private JCheckBox          gwDeleteBox;
    /**
     * Created and given a listener for every entry type, so its getter always has a box to read,
     * but it is added to the layout only for users.
     */
    private JCheckBox          gwExpireBox;
    private JCheckBox          ndsDeleteBox;

    // User's response. true = OK, false = Cancel or dispose
    private boolean            okClicked;
    /**
     * Holds USER_TYPE or OTHER_TYPE; any entry whose type name is not "User", ignoring case,
     * counts as OTHER_TYPE.
     */
    private int                objType;

    private Shell              shell;
    private ObjectEntry        oe;

    private Resource2          res = Resource2.getInstance();

    /**
     * The shell and the entry must be non-null, and the entry's namespace must be an NDSNamespace,
     * because initComponents casts it.
     */
    public GWDeleteOptionsDlg(Shell shell, ObjectEntry oe)
    {
        super(shell.getShellFrame(), DeleteOptionsDialogTitle, true);

        this.shell = shell;
        this.oe = oe;

        // Find out the type of object we are
        if (oe.getTypeName().equalsIgnoreCase("User"))
            objType = USER_TYPE;
        else
            objType = OTHER_TYPE;

        // initComponents must run first, because initFields attaches listeners to the boxes it
        // creates and selects them.
        initComponents();
        initFields();
        // pack computes a preferred size, but setSize below replaces it with fixed sizes; users
        // get 315 - 290 = 25 more pixels of height for the expire row.
        pack();

        if (objType == USER_TYPE)
        {
            setSize(350,315);
        }
        else
        {
            // Disable gw delete box for other type of objects
            gwDeleteBox.setEnabled(false);
            // The box keeps the checked state set by initFields, so isDeleteGwAccountSelected
            // still returns true for non-user entries.
            setSize(350,290);
        }

        // Only the OK button and the Enter handler set this to true, so closing the dialog any
        // other way reads as cancel.
        okClicked = false;
    }

    public boolean wasOKClicked()
    {
        return okClicked;
    }

    public boolean isDeleteGwAccountSelected()
    {
        return gwDeleteBox.isSelected();
    }

    public boolean isExpireGwAccountSelected()
    {
        return gwExpireBox.isSelected();
    }

    public boolean isDeleteNdsAccountSelected()
    {
        return ndsDeleteBox.isSelected();
    }

/**
 * Launch the help for the dialog
 */
    public void showHelp()
    {
        shell.launchHelp("novellgwadmin","deloptdlg",this);
    }

    private void initComponents()
    {
        Container contentPane;
        contentPane = this.getContentPane();
        contentPane.setLayout(new GridBagLayout());

        // Insert a warning that object is a GroupWise Account
        String s = ((NDSNamespace)oe.getObjectType().getNamespace()).
                   getUnrootedName(oe);
        // The warning text begins with the name from getUnrootedName, followed by a space and the
        // resource text.
        WrapLabel warnMsg = new WrapLabel(s + " " +
           Resource2.getString("HasGWandNDSAccounts"));
        warnMsg.setFont(getFont());
        GridBagConstraints c = new GridBagConstraints();
        // Weights of 1.0 with fill BOTH give the warning all extra space, so resizing grows the
        // label and not the groups below it.
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(10,10,0,10);
        contentPane.add(warnMsg, c);

        // Create GroupWise Account group
        JPanel gwAcctGroup = new JPanel(new GridBagLayout());
        gwAcctGroup.setBorder(new TitledBorder(
                              Resource2.getString("GroupWiseAccount")));
        gwDeleteBox = NConeFactory.novellJCheckBox(
                      new JCheckBox(Resource2.getString("Delete")),
                      Resource2.getString("Delete"),
                      "This is a check box");

        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.insets = new Insets(0,5,0,5);
        gwAcctGroup.add(gwDeleteBox, c);

        gwExpireBox = NConeFactory.novellJCheckBox(
                      new JCheckBox(Resource2.getString("Expire")),
                      Resource2.getString("Expire"),
                      "This is a check box");

        c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        // gridx 0 with the default relative gridy puts the expire box below the delete box, not
        // beside it; the same setting stacks the groups and the button row in the content pane.
        c.gridx = 0;
        c.insets = new Insets(0,5,0,5);
        // For non-users the expire box stays unselected and out of the layout, but it still has
        // its listener.
        if (objType == USER_TYPE)
        {
            // The expire option is only offered for users
            gwAcctGroup.add(gwExpireBox, c);
        }

        c = new GridBagConstraints();
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(10, 10, 0, 10);
        contentPane.add(gwAcctGroup, c);

        // Create NDS Account group
        JPanel ndsAcctGroup = new JPanel(new GridLayout(1,1,0,0));
        ndsAcctGroup.setBorder(new TitledBorder(
                               Resource2.getString("NDSAccount")));
        
        // Add horizontal space or else the check box will stick in 
        // the left border
        Container c1 = Box.createHorizontalBox();
        ndsDeleteBox = NConeFactory.novellJCheckBox(
                       new JCheckBox(Resource2.getString("Delete")),
                       Resource2.getString("Delete"),
                       "This is a check box");
        c1.add(Box.createHorizontalStrut(5));
        c1.add(ndsDeleteBox);
        ndsAcctGroup.add(c1);

        c = new GridBagConstraints();
        c.gridx = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(10, 10, 0, 10);
        contentPane.add(ndsAcctGroup, c);

        // Create OK, Cancel, and Help buttons
        Container bp = NConeFactory.novellJPanel(
            new JPanel(new GridLayout(1,3,5,0)), "panel", "a panel");

        okButton = Resource2.getButton("OKKey");
        // The button is passed its label with the hot character removed by Loc.removeHotChar, and
        // an empty third argument.
        NConeFactory.novellJButton(okButton, 
            Loc.removeHotChar(Resource2.getString("OKKey")),
            "");
        okButton.addActionListener(this);
        bp.add(okButton);

        cancelButton = Resource2.getButton("CancelKey");
        NConeFactory.novellJButton(cancelButton, 
            Loc.removeHotChar(Resource2.getString("CancelKey")),
            "");
        cancelButton.addActionListener(this);
        bp.add(cancelButton);

        helpButton = Resource2.getButton("HelpKey");
        NConeFactory.novellJButton(helpButton, 
            Loc.removeHotChar(Resource2.getString("HelpKey")),
            "");
        helpButton.addActionListener(this);
        bp.add(helpButton);

        c = new GridBagConstraints();
        // EAST anchors the button row to the right edge.
        c.anchor = GridBagConstraints.EAST;
        c.gridx = 0;
        c.insets = new Insets(15, 10, 10, 10);
        contentPane.add(bp, c);
    }

    private void initFields()
    {
        // Listeners are attached before the defaults below, so selecting gwDeleteBox already runs
        // itemStateChanged, which clears gwExpireBox. ndsDeleteBox has no listener and does not
        // depend on the other two boxes.
        gwDeleteBox.addItemListener(this);
        gwExpireBox.addItemListener(this);

        // Default, check both delete options
        gwDeleteBox.setSelected(true);
        ndsDeleteBox.setSelected(true);
    }

    /**
     * Help leaves the dialog open; OK and Cancel both dispose it.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == okButton)
        {
            // Set before dispose so that the caller finds it once the modal dialog has returned.
            okClicked = true;
            dispose();
        }
        else if (source == cancelButton)
        {
            dispose();
        }
        else if (source == helpButton)
        {
            showHelp();
        }
    }

    public void keyTyped(KeyEvent e)
    {
    }

    /**
     * Mirrors the buttons: Enter acts as OK, Escape as Cancel and F1 as Help; other keys do
     * nothing.
     */
    public void keyPressed(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
            case KeyEvent.VK_ENTER:
                okClicked = true;
                this.dispose();
                break;

            case KeyEvent.VK_ESCAPE:
                this.dispose();
                break;

            case KeyEvent.VK_F1:
                showHelp();
                break;
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    /**
     * Only SELECTED events act, so both boxes can end up unchecked, but this listener never leaves
     * both checked. For example, with delete checked, checking expire unchecks delete; that fires
     * a DESELECTED event, which stops here.
     */
    public void itemStateChanged(ItemEvent e)
    {
        int state_change = e.getStateChange();

        if (state_change == ItemEvent.SELECTED)
        {
            // Determine source of change
            Object source = e.getSource();

            if (source == gwDeleteBox)
            {
                // Turn off expire options
                gwExpireBox.setSelected(false);
            }
            else if (source == gwExpireBox)
            {
                // Turn off delete option
                gwDeleteBox.setSelected(false);
            }
        }
    }
}
