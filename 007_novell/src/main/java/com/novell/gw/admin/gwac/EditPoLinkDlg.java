/*
 * Shows one post office link held in a GwacPO object in a modal dialog and writes the user's edits
 * back into that object. The constructor builds the layout, then readData fills the fields from
 * the object, turns its connect type code into a combo index, enables the matching control groups
 * and only then attaches the listeners. The OK button starts disabled and is enabled by edits.
 * Pressing OK copies the fields into the object, turns the combo index back into a code, sets the
 * public OK flag and disposes the dialog. The combo order (0 client/server and direct, 1 direct
 * only, 2 client/server only, 3 follow PO) is shared by addFields, readData, actionPerformed and
 * enableControls.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.WC;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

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
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * This is the Display for the controls used in the Edit PO Link Dialog.
 */
public class EditPoLinkDlg
       extends GWDialog
       implements java.awt.event.ActionListener, java.awt.event.KeyListener, java.awt.event.ItemListener
{

    //********************************************************************
    // Variables
    //********************************************************************

    /**
     * true if the user chooses ok, false otherwise.
     */
    public boolean OK = false;

    /**
     * Title passed to the modal base dialog; it is read once from the resources when the class
     * loads.
     */
    protected static final String EditNetAddrDialogTitle = GwacRes.get("EditPOLinkCaption");

    // Span Columns
    //-------------
    private JLabel      domain = new JLabel(GwacRes.get("Domain"));
    private JLabel      domainData = new JLabel("");
    private JLabel      postOffice = new JLabel(GwacRes.get("PostOffice"));
    private JLabel      postOfficeData = new JLabel("");
    private JLabel      currPOAccess = new JLabel(GwacRes.get("CurrPOAccess"));
    private JLabel      currPOAccessData = new JLabel();
    private JLabel      accessMode = new JLabel(GwacRes.get("AccessMode"));
    /**
     * The item order fixed in addFields gives each index its meaning, and the code-to-index
     * switches in readData and actionPerformed rely on that order.
     */
    private JComboBox   accessModeData = new GWComboBox();

    // Path to Domain Box
    //---------------------
    private TitledBorder    directBox = new TitledBorder(GwacRes.get("DirectBox"));
    private JRadioButton    adminUNCPath = new JRadioButton();
    private JLabel          adminUNCPathData = new JLabel();
    private JRadioButton    mappedPath = new JRadioButton();
    /**
     * Editable mapped path; keyReleased asks it through isModified whether to enable OK, and the
     * OK handler stores its text only when mappedPath is selected.
     */
    private NTextField      mappedPathData = new NTextField("",20);

    /**
     * A Swing ButtonGroup lets at most one of the two path radio buttons be selected at a time.
     */
    private ButtonGroup     pathTypes = new ButtonGroup();

    // Client/Server Box
    //------------------
    private TitledBorder    csBox = new TitledBorder(GwacRes.get("ClientServerBox"));
    private JLabel          hostNameIPAddr = new JLabel(GwacRes.get("HostNameIPAddr"));
    private NTextField      hostNameIPAddrData = new NTextField("",20);
    private JLabel          TCPPort = new JLabel(GwacRes.get("TCPPort"));
    private NTextField      TCPPortData = new NTextField("",20);

    private GWButton            okButton = new GWButton();
    private GWButton            cancelButton = new GWButton();
    private GWButton            helpButton = new GWButton();

    private GridBagConstraints  gbc = new GridBagConstraints();

    /**
     * Both the source of the shown values and the target of the edits; addFields and readData call
     * its getters, so a usable object is needed before the dialog can be built.
     */
    private GwacPO              poObj;
    private Shell               sh;
    /**
     * Value 1 or 2 picks the help set in help(); any other value opens no help.
     */
    private int                 gatewayType;

    //********************************************************************
    // Construct layout
    //********************************************************************

    /**
     * Constructor, sets up the components and calls method
     * to layout the controls.
     *
     * @param parent      parent frame for this dialog.
     * @param sh          console shell used to launch help.
     * @param POobject    object associated with data displayed.
     * @param gatewayType selects the help set to launch.
     */
    public EditPoLinkDlg(Component parent, Shell sh, GwacPO POobject,
                         int gatewayType)
    {
        // setup the parent with the title
        //--------------------------------
        super(parent, EditNetAddrDialogTitle, true);
        this.sh = sh;
        this.poObj = POobject;
        this.gatewayType = gatewayType;

        // A null object is only traced and construction carries on into the layout and data
        // loading.
        if (POobject == null)
            Debug.trace("EditPoLinkDlg: Null GWAC_PO object was input.");

        // readData sets text and selection on the components that layoutControls creates and
        // places, so layout must come first; pack then sizes the dialog to the loaded content.
        layoutControls();
        readData();

        pack();

    }//EditPoLinkDlg()

    /**
     * Utility method to ease use of GridBagConstraints package.
     *
     * @param cnt       container into which to place the component.
     * @param cmp       component.
     * @param x         x grid postion.
     * @param y         y grid postion.
     * @param w         x grid size.
     * @param h         y grid size.
     */
    private void addGBC(Container cnt, Component cmp, int x, int y, int w, int h)
    {
        // All placement shares the one gbc, so anchor, fill, weights and insets carry over from
        // whatever the caller last set; GridBagLayout keeps its own copy on add, so later changes
        // do not move components already placed.
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        cnt.add(cmp, gbc);
    }

    /**
     * Sets up the components.
     */
    private void layoutControls()
    {
        // set layout
        //-----------
        setLayout(new BorderLayout(10,0));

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

    /**
     * Adds the widgets to the dialog.
     */
    private void addFields()
    {
        // Field properties
        //-----------------
        mappedPathData.setMargin(WC.JTXT_FLD_MARGIN);
        hostNameIPAddrData.setMargin(WC.JTXT_FLD_MARGIN);
        TCPPortData.setMargin(WC.JTXT_FLD_MARGIN);

        // install items into access list
        //-------------------------------
        accessModeData.addItem(GwacRes.get("ComboCSDirect"));
        // Index 0 is the client/server-and-direct item added just above, then 1 direct only, 2
        // client/server only, 3 follow PO.
        accessModeData.addItem(GwacRes.get("ComboDirectOnly"));
        accessModeData.addItem(GwacRes.get("ComboCSOnly"));
        accessModeData.addItem(GwacRes.get("ComboFollowPO"));
        NConeFactory.makeRelation(accessMode, accessModeData);


        // panel for first three fields
        //-----------------------------
        JPanel poPanel = new JPanel(new GridBagLayout());
        // Labels go in column 0 with weightx 0 and values in column 1 with weightx 1, so any extra
        // width goes to the value column.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(0, 0, 5, 10);
        addGBC(poPanel, domain, 0, 0, 1, 1);
        addGBC(poPanel, postOffice, 0, 1, 1, 1);
        addGBC(poPanel, currPOAccess, 0, 2, 1, 1);
        // The last row drops the bottom gap of 5 that the rows above it use.
        gbc.insets = new Insets(0, 0, 0, 10);
        addGBC(poPanel, accessMode, 0, 3, 1, 1);

        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 5, 0);
        addGBC(poPanel, domainData, 1, 0, 1, 1);
        addGBC(poPanel, postOfficeData, 1, 1, 1, 1);
        addGBC(poPanel, currPOAccessData, 1, 2, 1, 1);
        gbc.insets = new Insets(0, 0, 0, 0);
        addGBC(poPanel, accessModeData, 1, 3, 1, 1);

        Loc.setText(adminUNCPath, GwacRes.get("AdminUNCPath"));
        Loc.setText(mappedPath, GwacRes.get("MappedPath"));

        // The accessible text includes the admin path, so poObj is already dereferenced here,
        // before readData runs.
        NConeFactory.novellJRadioButton(adminUNCPath,
                                        GwacRes.get("DirectBox") + " " + Loc.removeHotChar(GwacRes.get("AdminUNCPath")) +
                                            " " + poObj.getAdminPath(),
                                                        "");
        
        NConeFactory.novellJRadioButton(mappedPath,
                                        Loc.removeHotChar(GwacRes.get("MappedPath")), "");

        // Group Path Types
        //-----------------
        pathTypes.add(adminUNCPath);
        pathTypes.add(mappedPath);

        // Panel to hold Path Types
        //-------------------------
        JPanel pathPanel = new JPanel();
        pathPanel.setLayout(new GridBagLayout());
        // The titled border sits outside and an 8-pixel empty border inside, which pads the
        // controls away from the title frame.
        pathPanel.setBorder(new CompoundBorder(directBox, new EmptyBorder(0, 8, 8, 8)));

        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(0, 5, 0, 10);
        addGBC(pathPanel, adminUNCPath, 0, 0, 1, 1);
        addGBC(pathPanel, mappedPath, 0, 1, 1, 1);

        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        addGBC(pathPanel, adminUNCPathData, 1, 0, 1, 1);
        // Switched to HORIZONTAL so the mapped path field stretches in width only; the
        // client/server panel below resets fill to BOTH.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        NConeFactory.novellJTextField(mappedPathData, Loc.removeHotChar(GwacRes.get("MappedPath")),
                                        "");
        
        addGBC(pathPanel, mappedPathData, 1, 1, 1, 1);


        // Panel for Client/Server box
        //----------------------------
        JPanel csPanel = new JPanel();
        csPanel.setLayout(new GridBagLayout());
        csPanel.setBorder(new CompoundBorder(csBox, new EmptyBorder(0, 8, 8, 8)));
        
        // The cast only works if the NTextField fields are also NJTextField objects; otherwise it
        // throws ClassCastException at run time.
        NConeFactory.makeRelation(hostNameIPAddr, (NJTextField) hostNameIPAddrData);
        NConeFactory.novellJTextField(hostNameIPAddrData, GwacRes.get("ClientServerBox") +
                                    " " + GwacRes.get("HostNameIPAddr"), "this is a textfield");
        
        NConeFactory.makeRelation(TCPPort, (NJTextField) TCPPortData);

        // Resets the gbc settings left over from the path panel (fill HORIZONTAL, weightx 1)
        // before the client/server rows are placed.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(0, 5, 3, 10);
        addGBC(csPanel, hostNameIPAddr, 0, 0, 1, 1);
        addGBC(csPanel, TCPPort, 0, 1, 1, 1);

        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 5, 0);
        addGBC(csPanel, hostNameIPAddrData, 1, 0, 1, 1);
        gbc.insets = new Insets(0, 0, 0, 0);
        addGBC(csPanel, TCPPortData, 1, 1, 1, 1);


        // Add poPanel, pathPanel, csPanel into dialog
        //--------------------------------------------
        JPanel destPanel = new JPanel(new GridBagLayout());
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(0, 0, 2, 0);
        addGBC(destPanel, poPanel, 0, 0, 1, 1);

        // The 10-pixel top inset also holds for csPanel on the next add, because gbc is not
        // changed between the two calls.
        gbc.insets = new Insets(10, 0, 0, 0);
        addGBC(destPanel, pathPanel, 0, 1, 1, 1);

        addGBC(destPanel, csPanel, 0, 2, 1, 1);

        add(destPanel, BorderLayout.CENTER);

    }//addFields()

    /**
     * Adds buttons to the dialog.
     */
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
        Loc.setText(okButton, GwacRes.get("Ok"));
        // OK stays disabled until a radio button click, a modified text field or a combo change
        // enables it; once enabled, nothing here disables it again.
        okButton.setEnabled(false);
        okButton.addActionListener(this);

        // cancel
        //-------
        bPanelVert.add(cancelButton);
        Loc.setText(cancelButton, GwacRes.get("Cancel"));
        cancelButton.addActionListener(this);

        // help
        //-----
        bPanelVert.add(helpButton);
        Loc.setText(helpButton, GwacRes.get("Help"));
        helpButton.addActionListener(this);

        // add the panel into the dialog
        //------------------------------
        add(bPanel, BorderLayout.EAST);

    }//addOkButtons()


    //********************************************************************
    // Utility routines
    //********************************************************************


    /**
     * Loads data into fields.
     */
    private void readData()
    {
      domainData.setText(poObj.getDomain());
      postOfficeData.setText(poObj.getPO());

      //  POConnectData
      int POConnect = poObj.getPOConnectType();
      String POConnectData = "";

      // Maps the post office's own connect code to a label: 0 client/server only, 1 client/server
      // and direct, 2 direct only, 10 follow PO; an unknown code is traced and leaves the label
      // empty.
      switch (POConnect)
      {
          case 0:
              POConnectData = GwacRes.get("ComboCSOnly");
              break;
          case 1:
              POConnectData = GwacRes.get("ComboCSDirect");
              break;
          case 2:
              POConnectData = GwacRes.get("ComboDirectOnly");
              break;
          case 10:
              POConnectData = GwacRes.get("ComboFollowPO");
              break;
          default:
              Debug.trace("Invalid POConnect Type [" + POConnect + "].");
              break;
      }

      currPOAccessData.setText(POConnectData);

      //  accessModeData
      int selectedIndex = 0;
      // Maps the link's connect code to a combo index: 0→2, 1→0, 2→1, 10→3; an unknown code is
      // traced and keeps index 0. For example, code 2 selects index 1, "direct only", and
      // enableControls(1) then turns on the path controls and turns off the client/server ones.
      switch (poObj.getConnectType())
      {
          case 0:
              selectedIndex = 2;
              break;
          case 1:
              selectedIndex = 0;
              break;
          case 2:
              selectedIndex = 1;
              break;
          case 10:
              selectedIndex = 3;
              break;
          default:
              Debug.trace("Invalid Connect Type [" + poObj.getConnectType() + "].");
              break;
      }
      // This runs before the item listener is attached further down, so loading the selection does
      // not reach itemStateChanged and OK stays disabled.
      accessModeData.setSelectedIndex(selectedIndex);

      enableControls(selectedIndex);

      //  adminUNCPathData and mappedPath
      adminUNCPathData.setText(poObj.getAdminPath());
      adminUNCPathData = NConeFactory.novellJLabel(adminUNCPathData, adminUNCPathData.getText(), "");
      String gwPath = poObj.getGwPath();
      // An empty gateway path means the admin UNC path is in use. The OK handler follows the same
      // rule and stores "" when adminUNCPath is selected.
      if (gwPath.length() == 0)
      {
          adminUNCPath.setSelected(true);
          mappedPath.setSelected(false);
      }
      else
      {
          adminUNCPath.setSelected(false);
          mappedPath.setSelected(true);
          mappedPathData.setText(gwPath);
      }

      String ipAddr = poObj.getIPAddr();
      // An empty address shows a default resource text instead; if the user leaves it unchanged,
      // OK writes that shown text back through setIPAddr.
      if (ipAddr.length() == 0)
        hostNameIPAddrData.setText(GwacRes.get("Ngwnameserver"));
      else
        hostNameIPAddrData.setText(ipAddr);

      TCPPortData.setText(poObj.getIPPort());

      //add listeners
      accessModeData.addItemListener(this);
      // Listeners are attached only after all values are loaded, so the programmatic changes above
      // cannot enable OK.
      adminUNCPath.addActionListener(this);
      mappedPath.addActionListener(this);
      mappedPathData.addKeyListener(this);
      hostNameIPAddrData.addKeyListener(this);
      TCPPortData.addKeyListener(this);

    }//readData()


    /**
     * Invoke the help.
     */
    public void help()
    {
        String strHelpID = "polinkseditinfopnl";
        // The same help topic ID is opened in the help set chosen by gatewayType.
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
        super.actionPerformed(e);

        Object src = e.getSource();

        if (src == okButton)
        {
            // Address and port are copied whatever the access mode, even when enableControls has
            // disabled their fields.
            poObj.setIPAddr(hostNameIPAddrData.getText());
            poObj.setIPPort(TCPPortData.getText());

            // Because of the button group, at most one branch applies; if neither radio is
            // selected, the stored gateway path is left as it was.
            if (mappedPath.isSelected())
                poObj.setGwPath(mappedPathData.getText());
            if (adminUNCPath.isSelected())
                poObj.setGwPath("");


            //  Need to do translation on this for the change to work.
            int selectedIndex = accessModeData.getSelectedIndex();
            int connectType = 0;            

            // Reverses the readData mapping: 0→1, 1→2, 2→0, 3→10. For example, "follow PO" at
            // index 3 stores code 10. Any other index, such as -1 when nothing is selected, falls
            // back to code 1.
            switch (selectedIndex)
            {
                case 0:
                    connectType = 1;
                    break;
                case 1:
                    connectType = 2;
                    break;
                case 2:
                    connectType = 0;
                    break;
                case 3:
                    connectType = 10;
                    break;
                default:
                    connectType = 1;
                    break;
            }

            poObj.setConnectType(connectType);
            // The flag is set before dispose, so a caller checking OK after the modal dialog
            // returns sees true only for this path; cancel leaves it false.
            OK = true;
            dispose();
        }//if (src == okButton)
        else
        if (src == mappedPath)
        {
            // Clicking either path radio enables OK, even if it was already the selected one.
            okButton.setEnabled(true);
        }
        else
        if (src == adminUNCPath)
        {
            okButton.setEnabled(true);
        }
        else
        if (src == cancelButton)
            dispose();
        else
        if (src == helpButton)
            help();

    }//actionPerformed()

    //********************************************************************
    // Implement KeyListener
    //********************************************************************

    public void keyPressed(KeyEvent e)
    {
    }//keyPressed()

    public void keyReleased(KeyEvent e)
    {
        Object src = e.getSource();

        if (src == mappedPathData)
        {
            // Each text field enables OK only when it reports itself modified; keys that leave the
            // text unchanged do not.
            if (mappedPathData.isModified())
                okButton.setEnabled(true);
        }
        else if (src == hostNameIPAddrData)
        {
            if (hostNameIPAddrData.isModified())
              okButton.setEnabled(true);
        }
        else if (src == TCPPortData)
        {
            if (TCPPortData.isModified())
              okButton.setEnabled(true);
        }
    }//keyReleased()

    public void keyTyped(KeyEvent e)
    {
    }//keyTyped()

    //********************************************************************
    // Implement ItemListener
    //********************************************************************
    public void itemStateChanged(ItemEvent e)
    {
        Object src = e.getSource();
        if (src == accessModeData)
        {
            // Any combo item event counts as an edit, and the control groups are enabled again to
            // match the newly selected index.
            okButton.setEnabled(true);
            enableControls(accessModeData.getSelectedIndex());
        }
    }//itemStateChanged()

    //********************************************************************
    // Utility Routines
    //********************************************************************
    private void enableControls(int itemIndex)
    {
        // Index values outside 0 to 3, such as -1, fall through and leave every control as it was.
        switch (itemIndex)
        {
            case 0: // Direct & ClientServer
                enableDirectControls(true);
                enableCSControls(true);
                break;
            case 1: // Direct Only
                enableDirectControls(true);
                enableCSControls(false);
                break;
            case 2: // Client Server Only
                enableDirectControls(false);
                enableCSControls(true);
                break;
            case 3: // Follow PO
                enableDirectControls(false);
                enableCSControls(false);
                break;
        }
    }//enableControls()

    /**
     * Covers the direct-access path group: both radio buttons, the admin path label and the mapped
     * path field.
     */
    private void enableDirectControls(boolean status)
    {
        adminUNCPath.setEnabled(status);
        adminUNCPathData.setEnabled(status);
        mappedPath.setEnabled(status);
        mappedPathData.setEnabled(status);
    }

    /**
     * Covers the client/server group: the host and port labels together with their text fields.
     */
    private void enableCSControls(boolean status)
    {
        hostNameIPAddr.setEnabled(status);
        hostNameIPAddrData.setEnabled(status);
        TCPPort.setEnabled(status);
        TCPPortData.setEnabled(status);
    }



}//class EditPoLinkDlg
