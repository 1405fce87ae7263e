/*
 * Edits the access-control definitions (classes of service) of a gateway object and the membership
 * associations attached to each one. readData walks gweAcDefs into a list model of
 * ServiceClassInfo wrappers and keeps the anonymous definition in anonDef instead of listing it.
 * Button clicks and selection changes then only change in-memory state: the wrappers, their
 * membership and delete vectors, and the page's own pending-delete vector. saveData later writes
 * that state to the database in a fixed order. layoutControls must run before readData, and
 * readData before saveData, because each uses objects the earlier one creates.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.AlphaListModel;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;
import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * One actionPerformed serves all six buttons by checking the event source. One valueChanged serves
 * both the class list and the membership table's selection model, and it also tells them apart by
 * source.
 */
public class AccessControlPage extends AdminPage implements ActionListener, ListSelectionListener {

  /**
   * Heading for the class list; layoutControls ties it to myDefList through
   * NConeFactory.makeRelation.
   */
  private JLabel classOfService = NConeFactory.novellJLabel(
      new JLabel(GwacRes.get("ClassOfServiceList")), "", "This is a label");

  private GWButton createClassBtn = new GWButton();
  private GWButton editClassBtn = new GWButton();
  private GWButton deleteClassBtn = new GWButton();

  private JLabel memberships = new JLabel();
  private GWButton addMemberBtn = new GWButton();
  private GWButton removeMemberBtn = new GWButton();

  private GWButton testAccessBtn = new GWButton();
  /**
   * Holds ServiceClassInfo entries only, so list indexes map straight onto serviceClassListModel
   * indexes in every handler.
   */
  private JList myDefList;
  private AlphaListModel serviceClassListModel;
  /**
   * Set when readData meets a definition flagged anonymous and not default. Such a definition
   * never enters the list, so nothing on this page edits or saves it.
   */
  private GwacDef anonDef = null;
  /**
   * Definitions removed from the list that already have a nonzero DRN. readData recreates it and
   * saveData deletes each entry and then empties it.
   */
  private Vector myDefDeleteVector;

  private NJTable mShips;
  /**
   * Column order must match the three-element rows built in valueChanged: GroupAssocInfo, post
   * office text, domain.
   */
  private String[] headings = { new String(GwacRes.get("HMemberID")),
                                new String(GwacRes.get("HPostOffice")),
                                new String(GwacRes.get("HDomain")) };

  // Shown in place of a blank post office.
  private static String ALLPOs = GwacRes.get("AllPOs");

  /**
   * Its rows are the same Object[] arrays stored in the selected class's membership vector, filled
   * by valueChanged and the Add Member handler.
   */
  private DefaultTableModel mShipModel;
  private ListSelectionModel mShipLSelModel;
  /**
   * Shared by every addGBC call; fields not reset between sections carry over, so each section
   * sets only what differs.
   */
  private GridBagConstraints gbc = new GridBagConstraints();
  protected PropertyBook thePropBook;
  protected PageSnapin ourSnapin;
  protected NSObject nsObj;
  protected MPEC mpec;

  private ObjectEntry oe;
  private NDSNamespace ns;
  private GwacDB gweAc;
  private GwacDefRecs gweAcDefs;
  /**
   * Picks which settings dialog and which settings objects are used: 1 uses the four SMTP/IMAP/POP
   * objects, 2 uses cmcObj, and any other value gets no settings dialog or settings update.
   */
  private int gwType;
/************************************************************************************
class public constructor
 *
 * ********************************************************************************** */
  public AccessControlPage(InitSnapinInfo info, AdminPageSnapin p, NSObject obj, GwacDB gweAc, GwacDefRecs gweAcDefs, int type) {
    super(info, p, obj);

    // The property book comes from the snap-in context; its setModified call is how every handler
    // marks the page as having unsaved changes.
    thePropBook = ((PageSnapinContext)info.getSnapinContext()).getPropertyBook();
    // Cached so the Test Access handler can look up the component at index 1 of its owned
    // components.
    mpec = (MPEC)thePropBook.getComponent();

    this.ourSnapin = p;
    this.nsObj = obj;
    this.oe = nsObj.getObjectEntry();
    // The cast fails with ClassCastException if the object's namespace is not an NDSNamespace.
    this.ns = (NDSNamespace)this.nsObj.getObjectEntry().getObjectType().getNamespace();
    this.gweAc = gweAc;
    this.gweAcDefs = gweAcDefs;
    this.gwType = type;

    // BorderLayout lets layoutControls put the whole grid panel at CENTER.
    this.setLayout( new BorderLayout() );
  }

/************************************************************************************
 *
 * ********************************************************************************** */

  protected void layoutControls() {

    // Set up Class of Service components.
    myDefList = new JList();
    // Must exist before readData runs, since readData adds every listed definition to it.
    serviceClassListModel  = new AlphaListModel();
    myDefList.setModel( serviceClassListModel );
    // Class-list selection reaches valueChanged with myDefList as the source.
    myDefList.addListSelectionListener( this);
    myDefList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    NConeFactory.makeRelation( classOfService, myDefList );
    JScrollPane classListScroll = new JScrollPane();
    classListScroll.setViewportView( myDefList );

    JPanel classButtonsPanel = new JPanel( new BorderLayout() );
    JPanel classButtons = new JPanel();
    // Zero rows and one column stack the buttons vertically, with any count, and leave 3 pixels
    // between them.
    classButtons.setLayout( new GridLayout( 0, 1, 0, 3 ) );
    classButtons.add( createClassBtn );
    classButtons.add( editClassBtn );
    classButtons.add( deleteClassBtn );
    classButtonsPanel.add( classButtons, BorderLayout.NORTH );
    // With the buttons at NORTH and glue in CENTER, the buttons stay at preferred height at the
    // top while the panel stretches.
    classButtonsPanel.add( Box.createHorizontalGlue(), BorderLayout.CENTER );

    // Loc.setText takes the raw resource text with its hot character. The NConeFactory call gets
    // the same text with that character removed.
    Loc.setText(createClassBtn, GwacRes.get("Create"));
    NConeFactory.novellJButton(
        createClassBtn, Loc.removeHotChar(GwacRes.get("Create")), "This is a button");
    Loc.setText(editClassBtn, GwacRes.get("Edit"));
    NConeFactory.novellJButton(editClassBtn, Loc.removeHotChar(GwacRes.get("Edit")),
        "This is a button");
    Loc.setText(deleteClassBtn, GwacRes.get("Delete"));
    NConeFactory.novellJButton(
        deleteClassBtn, Loc.removeHotChar(GwacRes.get("Delete")), "This is a button");


    // Set up Memberships components.
    mShips = new NJTable() {
            // Returning false from this Swing hook lets Tab leave the table instead of cycling
            // through its cells.
            public boolean isManagingFocus() { return false; } };
    mShips.setShowGrid( false );

    Loc.setText(memberships, mShips, GwacRes.get("MembershipsList"));

    JScrollPane membershipScroll = new JScrollPane();
    membershipScroll.setViewportView( mShips );
    // Starts with zero rows and the three headings. Cells are never editable, so the table only
    // changes through addRow and removeRow.
    mShipModel = new DefaultTableModel( headings, 0 ) {
      public boolean isCellEditable( int row, int col ) { return false; }
    };
    mShips.setModel( mShipModel );
    mShips.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    // Listening on the selection model, not on the table, makes mShipLSelModel the source that
    // valueChanged checks for.
    mShipLSelModel = mShips.getSelectionModel();
    mShipLSelModel.addListSelectionListener( this);
    // Paints the empty viewport area below the last row in the table colour.
    membershipScroll.getViewport().setBackground( UIManager.getColor( "Table.background" ) );

    JPanel memberPanel = new JPanel(new BorderLayout());
    JPanel memberButtons = new JPanel();
    memberButtons.setLayout( new GridLayout( 0, 1, 0, 3 ) );
    memberButtons.add( addMemberBtn );
    memberButtons.add( removeMemberBtn );
    memberPanel.add( memberButtons, BorderLayout.NORTH );
    memberPanel.add(Box.createHorizontalGlue(), BorderLayout.CENTER);

    Loc.setText(addMemberBtn, GwacRes.get("Add"));
    NConeFactory.novellJButton(
        addMemberBtn, Loc.removeHotChar(GwacRes.get("Add")), "This is a button");
    Loc.setText(removeMemberBtn, GwacRes.get("Remove"));
    NConeFactory.novellJButton(removeMemberBtn,  Loc.removeHotChar(GwacRes.get("Remove")),
                               "This is a button");


    JComponent mainPanel = new JPanel( new GridBagLayout());
    // 10-pixel margins on the left and right only.
    mainPanel.setBorder( new EmptyBorder(0, 10, 0, 10) );
    // Column 0 holds labels and lists and grows sideways (weightx 1). Column 1 holds button panels
    // and does not (weightx 0). Weighty 0.3 and 0.7 later split extra height 30/70 between the
    // class list and the membership table.
    gbc.anchor    = GridBagConstraints.WEST;
    gbc.fill      = GridBagConstraints.BOTH;
    gbc.weightx   = 1.0;
    gbc.weighty   = 0.0;

// Heading label for service classes list.

    gbc.insets  = new Insets( 0, 0, 5, 0 );
    // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the heading spans to the end of row 0.
    addGBC( mainPanel, classOfService, 0,0, 0,1 );

// Service classes list.

    gbc.weighty   = 0.3;
    // The 10-pixel right inset separates the list from the buttons in column 1.
    gbc.insets = new Insets( 0, 0, 15, 10 );
    addGBC( mainPanel, classListScroll, 0,1, 1,1 );

// Create/Edit/Destroy buttons for Service Class

    gbc.weightx   = 0.0;
    gbc.weighty   = 0.0;
    gbc.insets = new Insets( 0, 0, 15, 0 );
    addGBC( mainPanel, classButtonsPanel, 1,1, 1,1 );

// Label for memberships list

    gbc.weightx  = 1.0;
    gbc.insets = new Insets( 0, 0, 5, 0 );
    addGBC( mainPanel, memberships, 0, 2, 0, 1 );

// Memberships list

    gbc.weighty = 0.7;
    gbc.insets  = new Insets( 0, 0, 0, 10 );
    addGBC( mainPanel, membershipScroll, 0, 3, 1, 1 );

// Add/Destroy buttons for Memberships

    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.insets  = new Insets( 0, 0, 0, 0 );
    addGBC( mainPanel, memberPanel, 1,3, 1,1 );

    // Test button only for the GWIA gateway type.
    if (gwType == 1) {
      // With fill NONE the button keeps its preferred size, and the WEST anchor set earlier still
      // places it at the left.
      gbc.fill        = GridBagConstraints.NONE;
      gbc.insets      = new Insets( 15, 0, 0, 0 );
      Loc.setText(testAccessBtn, Resource2.getString("TestKey"));
      addGBC( mainPanel, testAccessBtn, 0, 4, 1, 1 );
    }

    add(mainPanel, BorderLayout.CENTER);
  }

/**
 * Sets only position and span; fill, weights, insets and anchor are whatever the caller last set.
 * GridBagLayout stores a copy of the constraints, so later edits to gbc do not move components
 * already added.
 */
private void addGBC(Container ctr, Component comp, int x, int y, int w, int h) {
  gbc.gridx      = x;
  gbc.gridy      = y;
  gbc.gridwidth  = w;
  gbc.gridheight = h;
  ctr.add(comp, gbc);
}


/************************************************************************************
 *
 * ********************************************************************************** */

public void readData() {

    Debug.trace("AccessControlPage - readData():");

    // Created here rather than in the constructor, so saveData depends on readData having run.
    // Capacity starts at 5 and grows by 5.
    myDefDeleteVector = new Vector(5,5);

    GwacDef temp;
    // Iteration runs defGetInit, then defGetNext until it returns null, then defGetDone.
    gweAcDefs.defGetInit();
    while((temp = gweAcDefs.defGetNext()) != null) {
        Debug.trace("Read a Def, name = " + temp.getName() + ", need = " + temp.getNeed()
            +  ", isDefault = " + temp.getIsDefault() + ", isAnon = " + temp.getIsAnon()
            +  ", assocCount = " + temp.getAssocCount() + ".");

        // The default definition is listed under a leading space plus a localized label, not its
        // stored name. The continue keeps it out of the anonymous check, even if it is also
        // flagged anonymous.
        if (temp.getIsDefault()) {
            serviceClassListModel.addElement(new ServiceClassInfo ( " " + GwacRes.get("DefaultClass"), temp
                   , gwType));
            continue;
        }

        if (temp.getIsAnon() == true)
            anonDef = temp;
        else
            serviceClassListModel.addElement(new ServiceClassInfo(temp.getName(), temp, gwType));
    }
    gweAcDefs.defGetDone();

    // Only Create works until a class is selected; valueChanged enables the rest to suit the
    // selection.
    createClassBtn.setEnabled( true );
    editClassBtn.setEnabled( false );
    deleteClassBtn.setEnabled( false );
    addMemberBtn.setEnabled( false );
    removeMemberBtn.setEnabled( false );

    // Add buttons listener.
    createClassBtn.addActionListener(this);
    editClassBtn.addActionListener(this);
    deleteClassBtn.addActionListener(this);
    addMemberBtn.addActionListener(this);
    removeMemberBtn.addActionListener(this);
    testAccessBtn.addActionListener(this);

    // Selecting index 0 fires valueChanged, which sets the button states and loads that class's
    // memberships. Any exception from the selection is ignored.
    try {
       if (myDefList.getVisibleRowCount() > 0)
         myDefList.setSelectedIndex(0);
    }
    catch (Exception e) { }

    Debug.trace( "***** END of AccessControlPage.readData() routine." );
}


/************************************************************************************
 *
 * *********************************************************************************** */

public boolean saveData() {

    Debug.trace( "AccessControlPage.saveData():" );

    // Delete any Class of Service definition that needs deleted.

    int defDelVectCount = myDefDeleteVector.size();

    // Stored definitions that were deleted are removed before any adds or updates run.
    if (defDelVectCount > 0) {
      for (int i = 0; i < defDelVectCount; i++) {
        GwacDef defToDelete = (GwacDef) myDefDeleteVector.elementAt(i);
        defToDelete.delete();
      }
      // Emptied so a second save does not delete the same definitions again.
      myDefDeleteVector.removeAllElements();
    }

    // Save service class changes.

    int classCount =serviceClassListModel.size();

    for(int index = 0; index < classCount; index++) {

      // Walks only listed classes. The default class is included; anonDef is not.
      ServiceClassInfo serviceClassInfo = (ServiceClassInfo) serviceClassListModel.get( index);
      GwacDef gwacDef = serviceClassInfo.getGwacDef();

      // If there's no DRN then add the new Gateway Access definition.

      if (gwacDef.getDrn() == 0)
        gwacDef.add();

      // Save the access setting changes.

      if (serviceClassInfo.accessSettingsUpdated) {
        Debug.trace("  saving the data");
        // Each update runs only when a settings dialog was confirmed for this class. Type 2
        // updates cmcObj, type 1 updates whichever of the four objects are non-null, and other
        // types update nothing.
        switch( gwType) {
          case 2:
            if (serviceClassInfo.cmcObj != null) {
              Debug.trace("  saving cmcObj");
              serviceClassInfo.cmcObj.update();
            }
          break;

          case 1:
          if (serviceClassInfo.smtpInObj != null)
            serviceClassInfo.smtpInObj.update();
          if (serviceClassInfo.smtpOutObj != null)
            serviceClassInfo.smtpOutObj.update();
          if (serviceClassInfo.imapObj != null)
            serviceClassInfo.imapObj.update();
          if (serviceClassInfo.popObj != null)
            serviceClassInfo.popObj.update();
          break;
        }

        // Cleared so the next save skips classes with no new settings changes.
        serviceClassInfo.accessSettingsUpdated = false;
      }

      // Process membership associations that need deleted.

      Vector deleteVector = serviceClassInfo.getDeleteListVector();
      // Each entry is a membership row array whose element 0 is a GroupAssocInfo. Its association
      // is deleted and the vector is then emptied.
      int deleteCount = deleteVector.size();

      if (deleteCount > 0) {
        for (int j = 0; j < deleteCount; j++) {
          CAssocObject assocRec = ((GroupAssocInfo)((Object[])deleteVector.elementAt(j))[0]).assocObj;
          assocRec.delete();
        }
        deleteVector.removeAllElements();
      }

      // Process membership associations that need added to the DB.

      Vector addVector = serviceClassInfo.getMembershipListVector();
      // This vector mixes rows loaded from the database and rows added in the dialog. Only rows
      // whose existsInDB is false are added, then flagged so a later save does not add them again.
      int addCount = addVector.size();

      if (addCount > 0) {
        for (int j = 0; j < addCount; j++) {
          if (((GroupAssocInfo)((Object[])addVector.elementAt(j))[0]).existsInDB() == false)
          {
            CAssocObject assocRec = ((GroupAssocInfo)((Object[])addVector.elementAt(j))[0]).assocObj;
            assocRec.add();
            ((GroupAssocInfo)((Object[])addVector.elementAt(j))[0]).setDBFlag(true);
          }
        }
      }
    }
    // Returns true whenever it completes; exceptions from delete, add or update propagate to the
    // caller.
    return true;
}


/************************************************************************************
 *
 * ********************************************************************************** */

public void actionPerformed(ActionEvent evA) {

  int response;
  // The shell is passed as the parent context to each dialog opened below.
  Shell mainframeShell = MainShell.getInstance();
  Object source = evA.getSource();

  Debug.trace("AccessControlPage.actionPerformed( ActionEvent )");

  // User clicked the Create Class button so create a new Class of Service definition.

  if (source == createClassBtn) {
    Debug.trace("  createClassBtn");
    // Receives the display names now in the list, including the default class's space-prefixed
    // label.
    CreateClassDlg createClassDlg = new CreateClassDlg(
                                  this, mainframeShell, getCOSNames(), gwType);

    createClassDlg.show();

    if (createClassDlg.okClicked) {
      // Built only in memory; saveData adds it to the database when its DRN is 0.
      GwacDef tempGwacDef = new GwacDef(createClassDlg.mNewClassOfServiceName, gwType);

      if (tempGwacDef != null) {
        Debug.trace( " tempGwacDef != null");
        thePropBook.setModified( true, ourSnapin);

        // Create new ServiceClassInfo object and add it to the list.

        ServiceClassInfo serviceClassInfo =
          new ServiceClassInfo(tempGwacDef.getName(),tempGwacDef, gwType);

        // The settings dialog is optional here. The class is flagged for a settings update only
        // when that dialog returns with okClicked set.
        if (createClassDlg.mEditAccessSettings) {
          switch(gwType) {
            case 2:
              WacAccessSettingsDlg accessDlg = new WacAccessSettingsDlg(this,
                  mainframeShell, tempGwacDef, serviceClassInfo.cmcObj);
            accessDlg.show();
            if (accessDlg.okClicked) {
              serviceClassInfo.accessSettingsUpdated = true;
            }
            break;

            case 1:
              GwiaAccessSettingsDlg gwiaSettingsDlg = new GwiaAccessSettingsDlg(
                    this, mainframeShell, tempGwacDef, serviceClassInfo.smtpInObj,
                    serviceClassInfo.smtpOutObj, serviceClassInfo.imapObj, serviceClassInfo.popObj);
              gwiaSettingsDlg.show();
              if (gwiaSettingsDlg.okClicked) {
                serviceClassInfo.accessSettingsUpdated = true;
              }
            break;
          }
        }

        // The membership dialog gets the new wrapper directly; okClicked is not read on this path.
        if (createClassDlg.mSelectMembership) {
          AccessControlMembership acMemDlg = new AccessControlMembership( this,
                    mainframeShell, tempGwacDef,
                      gwType, serviceClassInfo);
        }

        // The index is looked up after adding rather than taken as the last position. Selecting it
        // fires valueChanged, which sets up buttons and the membership table for the new class.
        serviceClassListModel.addElement(serviceClassInfo);
        int ndx = serviceClassListModel.indexOf(serviceClassInfo);
        myDefList.setSelectedIndex(ndx);
        myDefList.ensureIndexIsVisible( ndx );
      }
      else
        Debug.trace( " tempGwacDef == null");
    }
  }

  // User clicked 'Edit Setting' so popup dialog to edit class.

  else if (source == editClassBtn) {
    Debug.trace("  editClassBtn");
    // In single-selection mode, equal minimum and maximum indexes mean one row or none.
    int minNdx = myDefList.getMinSelectionIndex();
    int maxNdx = myDefList.getMaxSelectionIndex();
    if (minNdx == maxNdx) {

      Debug.trace("Selected index is " + minNdx + ".");

      ServiceClassInfo serviceClassInfo =
             (ServiceClassInfo) serviceClassListModel.get(minNdx);

      switch (gwType) {
        case 2:
          WacAccessSettingsDlg accessDlg = new WacAccessSettingsDlg(this,
              mainframeShell, serviceClassInfo.getGwacDef(), serviceClassInfo.cmcObj);
          accessDlg.show();
          if (accessDlg.okClicked) {
            thePropBook.setModified( true, ourSnapin);
            serviceClassInfo.accessSettingsUpdated = true;
          }
        break;

        case 1:
          GwiaAccessSettingsDlg gwiaSettingsDlg = new GwiaAccessSettingsDlg(this,
              mainframeShell, serviceClassInfo.getGwacDef(),
              serviceClassInfo.smtpInObj, serviceClassInfo.smtpOutObj,
              serviceClassInfo.imapObj, serviceClassInfo.popObj);
          gwiaSettingsDlg.show();
          if (gwiaSettingsDlg.okClicked) {
            thePropBook.setModified( true, ourSnapin);
            serviceClassInfo.accessSettingsUpdated = true;
          }
        break;
      }
    }
  }

  // User clicked the Delete Class button so delete class of service.

  else if(source == deleteClassBtn) {
    Debug.trace("  deleteClassBtn");
    // Asks for confirmation; the class is removed only when the message box reports button code 8.
    NMsgBox msgBox = new NMsgBox( AccessControlPage.this,
                                  GwacRes.get("Delete_Title"),
                                  GwacRes.get("Delete_Message"),
                                  0 );
    msgBox.setVisible( true );
    response = msgBox.getPressedButton();
    if(response == 8) {

      // The default class is skipped even if reached, though valueChanged already disables Delete
      // while it is selected.
      int selectedClass = myDefList.getSelectedIndex();
      GwacDef gwacDef = ((ServiceClassInfo)serviceClassListModel.
                                                      get(selectedClass)).getGwacDef();

      // Can't delete the default service class.

      if(!gwacDef.getIsDefault()) {

        // Remove the class from the list

        serviceClassListModel.remove( selectedClass);

        // Mark def for deletion if it already exists in the DB.

        if (gwacDef.getDrn() != 0)
          myDefDeleteVector.addElement(gwacDef);

        // Disable buttons.

        editClassBtn.setEnabled(false);
        // Disabled because the removal leaves the list without a selection to act on.
        deleteClassBtn.setEnabled(false);
        addMemberBtn.setEnabled(false);
        thePropBook.setModified(true, ourSnapin);
      }
    }
  }


  // User clicked the Add Member button so add class assocation to membership.

  else if(source == addMemberBtn) {
    Debug.trace("  addMemberBtn");
    // The dialog edits the selected class's wrapper. On OK the table is rebuilt from that
    // wrapper's membership vector so newly added rows appear.
    int ndx = myDefList.getSelectedIndex();
    ServiceClassInfo serviceClassInfo =
                      (ServiceClassInfo) serviceClassListModel.get(ndx);
    AccessControlMembership memberDlg = new AccessControlMembership(this, mainframeShell,
                      serviceClassInfo.getGwacDef(), gwType, serviceClassInfo);

    if (memberDlg.okClicked) {

      thePropBook.setModified( true, ourSnapin);

      // Clearing first keeps rows already shown from appearing twice when the whole vector is
      // copied back.
      clearMembershipsList();

      Debug.trace("Load Membership Records from array.");
      Vector mshipVector = serviceClassInfo.getMembershipListVector();
      int arraySize = mshipVector.size();
      for(int i = 0; i < arraySize; i++)
        mShipModel.addRow((Object []) (mshipVector.elementAt(i)));
    }
  }


  else if(source == removeMemberBtn) {
    Debug.trace("  removeMemberBtn");
    NMsgBox msgBox = new NMsgBox( AccessControlPage.this,
                                  GwacRes.get("Delete_Title"),
                                  GwacRes.get("Delete_Message"),
                                  0 );
    msgBox.setVisible( true );
    response = msgBox.getPressedButton();
    if(response == 8) {

      // Delete the association between the class and the selected item in the ListView

      int objIndexAllPOs = mShips.getSelectedRow();
      if (objIndexAllPOs >= 0) {
        Debug.trace( "  object index = " + objIndexAllPOs);
        int selectedClass = myDefList.getSelectedIndex();

        ServiceClassInfo serviceClassInfo =
                (ServiceClassInfo)serviceClassListModel.get(selectedClass);

        // DefaultTableModel keeps each row as a Vector; elements 0 to 2 are the three values from
        // the original row array.
        Vector vctr = (mShipModel.getDataVector()).elementAt( objIndexAllPOs);

        // Rebuilds a three-element array from the row so it can be searched for in the class's
        // membership and delete vectors.
        Object selectedAssoc [] = { (Object) ((GroupAssocInfo)(vctr.elementAt( 0))),
        (Object) ((String)(vctr.elementAt( 1))), (Object) ((String)(vctr.elementAt( 2))) };

        GroupAssocInfo tempGrpAssocInfo = ((GroupAssocInfo)(vctr.elementAt( 0)));
        Debug.trace("   DRN is " +  tempGrpAssocInfo.gwacDRN);

        // Only rows backed by an association object with a nonzero gwacDRN are moved to the delete
        // list. The duplicate check below keeps saveData from deleting the same association twice.
        if (tempGrpAssocInfo.assocObj != null && tempGrpAssocInfo.gwacDRN != 0) {
          int fndNdx = serviceClassInfo.indexOfMembershipList(selectedAssoc);

          // Remove the data from the membership list (vector)

          if (fndNdx >= 0)
            serviceClassInfo.removeMembershipListElementAt(fndNdx);

          // If not already in delete list then add it

          if (serviceClassInfo.indexOfDeleteList(selectedAssoc) == -1) {
            Vector deleteVctr = serviceClassInfo.getDeleteListVector();
            deleteVctr.addElement(selectedAssoc);
          }
        }

        // Remove the data from the ListView

        mShipModel.removeRow(objIndexAllPOs);

        // Removing the row above changes the table selection, which also reaches valueChanged
        // through mShipLSelModel.
        thePropBook.setModified(true, ourSnapin);
      }

      // Runs after any confirmed removal, even when no row was selected.
      removeMemberBtn.setEnabled( false);
    }
  }


  // User clicked Test Access button.

else if(source == testAccessBtn) {

    Debug.trace("  testAccessBtn");

    // Offer to save pending changes before testing.

    Array mpecObject = mpec.getOwnedComponents();
    // Component 1 of the property book's owned components is used as the save button. If it is
    // enabled, the user is asked, and button code 8 clicks it so pending changes are saved before
    // the test.
    if (mpecObject != null) {
       JButton saveBtn = (JButton)mpecObject.at(1);
       if (saveBtn.isEnabled()) {
        NMsgBox msgBox = new NMsgBox( AccessControlPage.this,
                                      GwacRes.get("AccessTestingSubTab"),
                                      GwacRes.get("SaveChanges"),
                                      0 );
        msgBox.setVisible( true );
        response = msgBox.getPressedButton();
        if(response == 8) {
          saveBtn.doClick();
        }
      }
    }

    // The testing page is created whether or not the user chose to save.
    AccessTestingPage accessTestingDlg = new AccessTestingPage(this, nsObj, gwType);
  }

  else
    Debug.trace( "Action was triggered, but not by create, edit or delete button.");

  // Runs after every branch, including an unrecognised source.
  fixFocus(); // Set the focus properly when done - especially with buttons.
}


/************************************************************************************
 * Handles the ListSelectionListenerEvents
 * *********************************************************************************** */

    public void valueChanged(ListSelectionEvent evL)
  {
    // Either myDefList or mShipLSelModel; the two branches below act on this value.
    Object source = evL.getSource();

    // If the selection is still changing, don't change the focus.

    if(evL.getValueIsAdjusting())
      return;

    // Get the index of the selected item.

    int selectedDef = myDefList.getSelectedIndex();
    // With no class selected, only Create stays usable and the membership table is emptied.
    if ( selectedDef < 0 ) {
      editClassBtn.setEnabled( false );
      deleteClassBtn.setEnabled( false );
      addMemberBtn.setEnabled( false );
      removeMemberBtn.setEnabled( false );
      clearMembershipsList();
      return;
    }

    ServiceClassInfo serviceClassInfo =
            (ServiceClassInfo)serviceClassListModel.get(selectedDef);

    GwacDef gwacDef = serviceClassInfo.getGwacDef();

    // Ignores the event when the wrapper has no definition, leaving buttons and table as they
    // were.
    if( gwacDef == null)
      return;

    // Process event if triggered by the Def List View.

    if (source == myDefList) {

      // Remove stays off until a membership row is selected, because the table is about to be
      // reloaded.
      editClassBtn.setEnabled( true);
      removeMemberBtn.setEnabled( false);

      // The default class cannot be deleted or given new members here.
      if (gwacDef.getIsDefault()) {
        deleteClassBtn.setEnabled( false);
        addMemberBtn.setEnabled( false);
      } else {
        deleteClassBtn.setEnabled( true);
        addMemberBtn.setEnabled( true);
      }

      // Emptied before loading, so rows from the previously selected class never remain.
      clearMembershipsList();

      Vector mshipVector = serviceClassInfo.getMembershipListVector();

      // If the membership records haven't been read, then get them from the DB, and
      // add them to the mshipVector.

      if (!serviceClassInfo.membershipRecordsAlreadyReadFromDB) {

        Debug.trace("Load Membership Records from the DB.");

        // Two loading paths: if the definition itself holds associations, they are read by index;
        // otherwise IOAssocs is iterated. Either way the flag set afterwards makes later
        // selections reuse the vector, so unsaved adds and removes survive switching classes.
        int assocCount = gwacDef.getAssocCount();

        // In this branch rows go into the table and into mshipVector, and the read flag is set.
        if (assocCount > 0) {
          // Rows from this path go into the table directly, so the early return skips the copy
          // loop at the end, which would add them a second time.
          Debug.trace("Load associations from the definition record.");
          for (int i = 0; i < assocCount; i++) {
            CAssocObject assocObj = gwacDef.getAssocData(i);
            if (assocObj != null && !assocObj.getIsEmpty())
            {
            // A post office of exactly three spaces is shown as the ALLPOs text; any other value
            // is shown unchanged.
            String po = assocObj.getPo();
            // Rows are built with true, the same value saveData sets through setDBFlag after
            // adding a row, so saveData does not add them again.
            Object []rowData = {
              new GroupAssocInfo( assocObj.getObjId(), assocObj, true),
              po.equals("   ") ? ALLPOs : po, assocObj.getDomain() };
            mShipModel.addRow(rowData);
            mshipVector.addElement(rowData);
            }
          }
          serviceClassInfo.membershipRecordsAlreadyReadFromDB = true;
          return;
        }
        // This path only fills the vector; the copy loop at the end puts the rows into the table.
        IOAssocs groupAssocs = new IOAssocs( gwType);
        groupAssocs.getInitDef(gwacDef);
        CAssocObject assocObj;
        int i = 0;
        // The association iteration runs getInitDef, then getNext until null, then getDone.
        while((assocObj = groupAssocs.getNext()) != null)
        {
          Debug.trace("  assocObj.gatewayType = " + assocObj.gatewayType);
          if (!assocObj.getIsEmpty())
          {
            // Same three-space post office rule as the other loading path.
            String po = assocObj.getPo();
            Object []rowData = { new GroupAssocInfo(
                               assocObj.getObjId(), assocObj, true), po.equals("   ") ?
                                          ALLPOs : po, assocObj.getDomain() };

            mshipVector.addElement( rowData);
          }
          i++;
        }
        groupAssocs.getDone();

        serviceClassInfo.membershipRecordsAlreadyReadFromDB = true;
      }

      // Load all memberships from mshipVector to the list view.

      Debug.trace("Load Membership Records from array.");
      // Copies each stored row array into the table in vector order.
      int arraySize = serviceClassInfo.membershipListRowVector.size();
      for(int i = 0; i < arraySize; i++)
        mShipModel.addRow((Object []) (mshipVector.elementAt(i)));
    }

    // Process event if triggered by the Membership List View.

    else if(source == mShipLSelModel) {
      // Only Remove depends on the table selection; the class-list buttons are left as they are.
      Debug.trace("List selection event: mShipLSelModel.");

      // If no rows selected then disable remove button.

      if(mShipLSelModel.isSelectionEmpty() || gwacDef.getIsDefault())
        removeMemberBtn.setEnabled( false);

      // Otherwise enable remove button.

      else {
        // Both outcomes enable Remove; the minimum/maximum comparison does not change the result.
        int minNdx = mShipLSelModel.getMinSelectionIndex();
        int maxNdx = mShipLSelModel.getMaxSelectionIndex();
        if (minNdx != maxNdx) {
          removeMemberBtn.setEnabled( true);
          return;
        }
        removeMemberBtn.setEnabled( true);
      }
    }
  }   // End of valueChanged()



/************************************************************************************
 * Clear the membership list of data for the current class selected.
 * ********************************************************************************** */

  private void clearMembershipsList() {

    // Removes from the last row down so each removal leaves the indexes still to be removed
    // unchanged. Each removeRow can fire a table selection event.
    int j = mShipModel.getRowCount() - 1;
    for(int i = j; i >=0 ; i--)
      mShipModel.removeRow(i);
  }


/************************************************************************************
 *
 * ********************************************************************************** */

  protected void checkRights() {
  }


/************************************************************************************
 *
 * ********************************************************************************** */

  public String[] getHandledAttributeNames() {
     return null;
  }


/************************************************************************************
 *
 * ********************************************************************************** */

  private String [] getCOSNames() {

    // Builds the names in list order from each entry's toString value, so the default class
    // appears under its display label.
    int size = serviceClassListModel.size();
    String []ClassOfServiceNames = new String [size];
    for (int i=0; i<size; i++ )
      ClassOfServiceNames[i] = serviceClassListModel.get(i).toString();

    return ClassOfServiceNames;
  }

  public MPEC getMPEC() {
    // Returns the component cached from the property book in the constructor.
    return mpec;
  }
}
