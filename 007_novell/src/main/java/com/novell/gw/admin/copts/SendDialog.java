package com.novell.gw.admin.copts;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class SendDialog extends GWDialog {

//// ---------------------------------------------------------------------------
//// class public static final variables
//// ---------------------------------------------------------------------------

  /** Size of combo box.
   * @serial
   */
  public static final Dimension COMBO_SIZE = new Dimension(150, 5);


//// ---------------------------------------------------------------------------
//// class private variables
//// ---------------------------------------------------------------------------

  /** Main application reference.
   * @serial
   */
  private ClientOptionsApp optsApp = null;

  /** GlueObject reference shortcut.
   * @serial
   */
  private GlueObject glueObj = null;

  /** Main tabbed panel.
   * @serial
   */
  private JTabbedPane tabbedPane = null;

  /** OK button reference.
   * @serial
   */
  JButton okBtn = null;

  /** Reference to subpanel that holds most send options.
   * @serial
   */
  private SendOptionsPanel soptPanel = null;

  /** Reference to subpanel that deals with status tracking.
   * @serial
   */
  private StatusTrackingPanels stps = null;

  /** Reference to subpanel that deals with user security options.
   * @serial
   */
  private SecurityPanel securityPanel = null;

  /** Reference to subpanel that deals with disk space management.
   * @serial
   */
  private DiskSpaceMgmtPanel diskSpacePanel = null;


//// ---------------------------------------------------------------------------
//// constructors
//// ---------------------------------------------------------------------------

  /**
   * Construct the Send Options dialog.
   */
  public SendDialog(ClientOptionsApp optsApp) {
    // want a modal dialog
    super(optsApp.getParentFrame(),
        Resource.putStringInFormat("osSendOptions_0",
        optsApp.getGlueObject().getName()),
        true);

    this.optsApp = optsApp;
    // glueObj is kept in its own field because myDispose clears optsApp, while doOK still commits
    // through glueObj after the dialog is disposed.
    glueObj = optsApp.getGlueObject();

    // The OK button must exist before getTabbedPanel runs. The status tracking panels receive it
    // there, and every panel's listeners enable it through owner.okBtn.
    okBtn = Resource.getButton("OKKey");

    JPanel contentPane = com.novell.gw.util.Misc.getPanel(new BorderLayout());
    contentPane.setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

    // add tabbed panel
    contentPane.add(BorderLayout.CENTER, getTabbedPanel());

    // add buttons and close dialog stuff
    contentPane.add(BorderLayout.SOUTH, getButtonPanel());

    add(contentPane);

    // Close dialog
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // Closing the window discards edits, as Cancel does: no setValues runs and glueObj is
        // never committed.
        myDispose();
      }
      public void windowOpened(WindowEvent e) {
        okBtn.requestFocus();
      }
    });

    pack();
    // The dialog is modal (true was passed to the super constructor), so show blocks until the
    // dialog is disposed. The constructor returns only after OK, Cancel or a window close. pack
    // comes first so the window has its size before it appears.
    show();
  }




//// ---------------------------------------------------------------------------
//// class private methods
//// ---------------------------------------------------------------------------


  /**
   * Create panel that contains tabs.
   *
   * @return A JPanel containing tabbed panels.
   */
  private JPanel getTabbedPanel() {
    JPanel panel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));

    // Set up the tabbed panel
    tabbedPane = new JTabbedPane();
    tabbedPane.setBorder(new EmptyBorder(0, 0, 10, 0));

    soptPanel = new SendOptionsPanel(this);
    
    stps = new StatusTrackingPanels(optsApp, glueObj, okBtn);

    securityPanel = new SecurityPanel(this);

    diskSpacePanel = new DiskSpaceMgmtPanel(this);

    //// add tab panels

    // Send options
    tabbedPane.addTab(Resource.getString("osSendOptions"), soptPanel);

    // status tracking
    tabbedPane.addTab(Resource.getString("osMailTabTitle"), stps.getMailPanel());
    tabbedPane.addTab(Resource.getString("osApptTabTitle"), stps.getApptPanel());
    tabbedPane.addTab(Resource.getString("osTaskTabTitle"), stps.getTaskPanel());
    tabbedPane.addTab(Resource.getString("osNoteTabTitle"), stps.getNotePanel());

    // security
    tabbedPane.addTab(Loc.removeHotChar(Resource.getString("osSecurity")),
        securityPanel);

    // disk space mgmt
    tabbedPane.addTab(Resource.getString("osDiskSpaceMgmt"),
        diskSpacePanel);
    // The listener is registered after all tabs are added. The selection change caused by adding
    // the first tab therefore does not reach it.
    tabbedPane.addChangeListener(new SendTabListener());

    panel.add(tabbedPane);

    return panel;
  }


  /**
   * Get rid of all major objects.
   */
  final void myDispose() {
    optsApp = null;
    dispose();  // destroy object
  }


  /**
   * Save data
   */
  private void doOK() {
    // save all changes
    Debug.trace("\n=============================================== SendDialog.doOK");
    
    // Each panel writes only the groups whose changed flag a user action set. Settings the user
    // never touched keep the values they were loaded with.
    soptPanel.setValues();

    stps.setValues();

    securityPanel.setValues();

    diskSpacePanel.setValues();

    // Every panel's setValues must run before this call. myDispose clears optsApp, and
    // DiskSpaceMgmtPanel.setValues reads owner.optsApp to show its information message. glueObj is
    // not cleared, so commit below still sees every value the panels wrote.
    myDispose();  // get rid of dialog

    glueObj.commit();     // commit the collected changes
  }


  /**
   * Call up the context sensitive help browser.
   */
  private void doHelp() {
    String helpTopic = "SomeBOGUS_SendDialogHelpTag";
    
    // These indices follow the order of the addTab calls in getTabbedPanel. Reordering or
    // inserting a tab there shifts every help topic. An index outside 0 to 6, such as -1 when no
    // tab is selected, keeps the initial topic string.
    switch (tabbedPane.getSelectedIndex()) {
      case 0:
        helpTopic = "sndoptdlg";
        break;
      case 1:
        helpTopic = "sndmaildlg";
        break;
      case 2:
        helpTopic = "sndapptdlg";
        break;
      case 3:
        helpTopic ="sndtaskdlg";
        break;
      case 4:
        helpTopic = "sndnotedlg";
        break;
      case 5:
        helpTopic = "sndsecdlg";
        break;
      case 6:
        helpTopic = "snddiskdlg";
        break;
    }

    optsApp.showHelp(helpTopic, this);
  }


  /**
   * Create default button panel.
   *
   * @return A Jpanel containing the panel of buttons and listeners.
   */
  private JPanel getButtonPanel() {
    JPanel panel = com.novell.gw.util.Misc.getPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));

    // set up OK button
    ActionListener al = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        doOK();
      }     
    };

    okBtn.addActionListener(al);

    // OK starts disabled. The change listeners in the panels below enable it on any user action,
    // so an untouched dialog cannot commit.
    okBtn.setEnabled(false);
    panel.add(okBtn);

    // if user presses cancel, nothing changes
    AbstractButton button = Resource.getButton("CancelKey");
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        myDispose();
      }
    });
    panel.add(button);

    button = Resource.getButton("HelpKey");
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        doHelp();
      }
    });

    panel.add(button);

    return panel;
  }




//// ---------------------------------------------------------------------------
//// class inner classes
//// ---------------------------------------------------------------------------

  //////////////////////////////////////////////////
  /**
   * Send options tab panel of SendDialog.
   */
  static class SendOptionsPanel extends JPanel implements ItemListener, ActionListener {

    /** Parent class reference copied for convenience.
     * @serial
     */
    private final SendDialog owner;

    // classification
    /** Classification choices.
     * @serial
     */
    private final String [] classificationStrA = {
      Resource.getString("osNormal"),
      Resource.getString("osProprietary"),
      Resource.getString("osConfidential"),
      Resource.getString("osSecret"),
      Resource.getString("osTopSecret"),
      Resource.getString("osForYourEyesOnly")
      };
    /** Classification combo box.
     * @serial
     */
    private GWComboBox classCombo = null;
    /** Class lock button.
     * @serial
     */
    private ToggleObject classTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean classChanged = false;

    // priority
    /** High priority radio button.
     * @serial
     */
    private JRadioButton highRB = null;
    /** Standard priority radio button.
     * @serial
     */
    private JRadioButton standardRB = null;
    /** Low priority radio button.
     * @serial
     */
    private JRadioButton lowRB = null;
    /** Priority Lock toggle button.
     * @serial
     */
    private ToggleObject priorityTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean priorityChanged = false;

    // reply requested
    /** Reply requested checkbox.
     * @serial
     */
    private ControlCheckBox replyReqCCB = null;
    /** When convenient radio button.
     * @serial
     */
    private JRadioButton whenConvRB = null;
    /** Within radio button.
     * @serial
     */
    private JRadioButton withinRB = null;
    /** Within days counterpanel (number of days).
     * @serial
     */
    private CounterPanel withinCP = null;
    /** Reply requested lock button.
     * @serial
     */
    private ToggleObject replyReqTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean replyReqChanged = false;

    // reply to all recipients
    /** Allow reply to all recipients in rules checkbox.
     * @serial
     */
    private JCheckBox replyAllRuleCB = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean replyAllRuleChanged = false;

    // internet status tracking
    /** Allow Internet Status Tracking.
     * @serial
     */
    private JCheckBox inetStatusCB = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean inetStatusChanged = false;

    // expiration date
    /** Expiration date checkbox.
     * @serial
     */
    private ControlCheckBox exdateCCB = null;
    /** After Days counter panel (number of days).
     * @serial
     */
    private CounterPanel exdateCP = null;
    /** Mail msg expire days lock button.
     * @serial
     */
    private ToggleObject exdateTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean exdateChanged = false;

    // delay delivery
    /** Delay delivery checkbox.
     * @serial
     */
    private ControlCheckBox delayCCB = null;
    /** For days counter panel (number of days).
     * @serial
     */
    private CounterPanel delayCP = null;
    /** Deliver delay lock button.
     * @serial
     */
    private ToggleObject delayTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean delayChanged = false;

    // wildcard addressing
    /** Wildcard addressing choices.
     * @serial
     */
    private final String [] wildcardStrA = {
      Resource.getString("osNotAllowed"),
      Resource.getString("osLimitedToPO"),
      Resource.getString("osLimitedToDomain"),
      Resource.getString("osLimitedToSystem"),
      Resource.getString("osUnlimited")
      };

    /** Wildcard addressing combo box.
     * @serial
     */
    private GWComboBox wildCombo = null;
    /** Wildcard addressing lock button.
     * @serial
     */
    private ToggleObject wildTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean wildChanged = false;

    // notify recipients of opens
    /** Notify recipients of opens checkbox.
     * @serial
     */
    private JCheckBox notifyCB = null;
    /** Notify recipients lock button.
     * @serial
     */
    private ToggleObject notifyTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean notifyChanged = false;

    // convert attachments
    /** Convert Attachments checkbox.
     * @serial
     */
    private JCheckBox convertCB = null;
    /** Convert attachments lock button.
     * @serial
     */
    private ToggleObject convertTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean convertChanged = false;

    // allow reply rules to loop
    /** Allow Reply Rules to Loop checkbox.
     * @serial
     */
    private JCheckBox rrloopCB = null;
    /** Allow reply rules to loop lock button.
     * @serial
     */
    private ToggleObject rrloopTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean rrloopChanged = false;



    ////////////
    public SendOptionsPanel(SendDialog dialog) {
      owner = dialog;

      setLayout(new GridLayout(1, 2));
      setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

      JComponent panelLeft = getLeftPanel();
      JComponent panelRight = getRightPanel();

      // Build right/left layout with splitter
      panelLeft.setBorder(new EmptyBorder(0, 0, 0, 5));
      panelRight.setBorder(new EmptyBorder(0, 5, 0, 0));

      add(panelLeft);
      add(panelRight);

      // Add listeners to determine when widgets in this panel have changed
      classCombo.addActionListener(this);
      // These listeners, like the combo's above, are attached only after every control holds its
      // stored value. Loading therefore sets no changed flag and leaves OK disabled.
      classTO.getButton().addActionListener(this);

      highRB.addActionListener(this);
      standardRB.addActionListener(this);
      lowRB.addActionListener(this);
      priorityTO.getButton().addActionListener(this);

      replyReqCCB.addActionListener(this);
      whenConvRB.addActionListener(this);
      withinRB.addActionListener(this);
      withinCP.addActionListener(this);
      replyReqTO.getButton().addActionListener(this);

      replyAllRuleCB.addActionListener(this);

      inetStatusCB.addActionListener(this);

      exdateCCB.addActionListener(this);
      exdateCP.addActionListener(this);
      exdateTO.getButton().addActionListener(this);

      delayCCB.addActionListener(this);
      delayCP.addActionListener(this);
      delayTO.getButton().addActionListener(this);

      wildCombo.addActionListener(this);
      wildTO.getButton().addActionListener(this);

      notifyCB.addActionListener(this);
      notifyTO.getButton().addActionListener(this);

      convertCB.addActionListener(this);
      convertTO.getButton().addActionListener(this);

      rrloopCB.addActionListener(this);
      rrloopTO.getButton().addActionListener(this);
    }


    ////////////
    private JPanel getLeftPanel() {

      //// classification

      JPanel classificationPanel = com.novell.gw.util.Misc.getPanel(new VerticalFlowLayout(false, 0));
      classificationPanel.setBorder(
          BorderFactory.createTitledBorder(new EtchedBorder(),
          Resource.getString("osClassification")));

      // add combo box
      classCombo = new GWComboBox(classificationStrA);
      NConeFactory.novellJComboBox(classCombo, Resource.getString("osClassification"), "");
      classCombo.setPreferredSize(COMBO_SIZE);
      classCombo.setLightWeightPopupEnabled(false);
      classCombo.setEditable(false);
      // The stored classification is used directly as the combo index, so classificationStrA must
      // stay in stored-code order. A value below -1 or above 5 makes setSelectedIndex throw
      // IllegalArgumentException.
      classCombo.setSelectedIndex(owner.glueObj.getClassification());

      // Set up panel to make combo look desired size
      JPanel tmpPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      tmpPanel.setBorder(new EmptyBorder(3, 5, 3, 30));
      tmpPanel.add(classCombo);

      // reference to toggle button
      classTO = new ToggleObject(owner.optsApp, classCombo,
                        owner.glueObj.getClassificationLocked(),
                        owner.glueObj.getClassificationLockEnabled());

      JComponent tmpComp = Misc.setHorizontalButtonPair(tmpPanel, classTO.getButton());
      tmpComp.setBorder(new EmptyBorder(5, 0, 5, 0));
      classificationPanel.add(tmpComp);

      // Control spacing
      tmpPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      tmpPanel.setBorder(new EmptyBorder(0, 0, 15, 0));
      tmpPanel.add(classificationPanel);
      classificationPanel = tmpPanel;

      //// priority
      JPanel priorityPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
      priorityPanel.setBorder(
          BorderFactory.createTitledBorder(new EtchedBorder(),
          Resource.getString("osPriority")));

      // Add radio buttons
      highRB = Resource.getRadioButton("osHigh", "osPriority");
      standardRB = Resource.getRadioButton("osStandard", "osPriority");
      lowRB = Resource.getRadioButton("osLow", "osPriority");

      ButtonGroup priorityBG = new ButtonGroup();
      priorityBG.add(highRB);
      priorityBG.add(standardRB);
      priorityBG.add(lowRB);

      // 0 = low, 1 = standard, 2 = high
      switch (owner.glueObj.getMailMsgPriority()) {
        case 0:
          lowRB.setSelected(true);
          break;
        case 1:
          standardRB.setSelected(true);
          break;
        case 2:
          highRB.setSelected(true);
          break;
        // An unknown priority code leaves all three buttons unselected. If the user then changes
        // only the lock, saving writes 2 (high).
        default:
          break;
      }

      // reference to special multi-button toggle
      priorityTO = new ToggleObject(
          owner.optsApp,
          new JComponent[] {highRB, standardRB, lowRB},
          owner.glueObj.getMailMsgPriorityLocked(),
          owner.glueObj.getMailMsgPriorityLockEnabled());

      // add an extra space for better appearance
      tmpComp = Misc.setHorizontalButtonPair(highRB, priorityTO.getButton());
      tmpComp.setBorder(new EmptyBorder(3, 0, 3, 0));
      priorityPanel.add(tmpComp);

      priorityPanel.add(Misc.setHorizontalButtonPair(standardRB, null));
      priorityPanel.add(Misc.setHorizontalButtonPair(lowRB, null));


      // Control spacing
      tmpPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      tmpPanel.setBorder(new EmptyBorder(0, 0, 20, 0));
      tmpPanel.add(priorityPanel);
      priorityPanel = tmpPanel;

      //// reply requested
      JPanel replyPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
      replyPanel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), ""));

      // Add radio buttons
      whenConvRB =
          NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("osWhenConvenient")),
                                  Loc.removeHotChar(Resource.getString("osWhenConvenient")), "");
      Loc.setText(whenConvRB, Loc.removeHotChar(Resource.getString("osWhenConvenient")));
      withinRB = 
          NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("osWithin")),
                                  Loc.removeHotChar(Resource.getString("osWithin")), "");
      Loc.setText(withinRB, Resource.getString("osWithin"));
      // The counter is enabled only while Within is selected (see itemStateChanged).
      withinRB.addItemListener(this);

      ButtonGroup replyBG = new ButtonGroup();
      replyBG.add(whenConvRB);
      replyBG.add(withinRB);

      //// look at current settings in object
      // 255 = no reply requested, 254 = when convenient, otherwise number of days
      int curVal = owner.glueObj.getReplyRequested();

      // values above the counter maximum start the counter at zero
      int withinDays = (curVal > 253) ? 0 : curVal;

      // withinCP
      // we'll put label in textfield
      withinCP = new CounterPanel(withinRB,
          Resource.getString("osDays"),
          0, 253,
          withinDays);
          
      NConeFactory.novellJTextField(withinCP.getIncrementBox().getTextField(),
                              (Loc.removeHotChar(Resource.getString("osWithin")) + "  " + 
                               Resource.getString("osDays")), "");

      // checkbox locks other controls above
      replyReqCCB = new ControlCheckBox(Resource.getString("osReplyRequested"));
      Loc.setText(replyReqCCB, Resource.getString("osReplyRequested"));
      NConeFactory.novellJCheckBox(replyReqCCB, Loc.removeHotChar(Resource.getString("osReplyRequested")), "");
      replyReqCCB.addItemListener(this);

      // initial state
      boolean bval = (curVal == 255) ? false : true;
      replyReqCCB.setSelected(bval);

      // Both 254 and 255 select When convenient, so the radio pair has a selection even while the
      // checkbox is off. Any value from 0 to 253 selects Within.
      if (curVal >= 254) {
        whenConvRB.setSelected(true);
      }
      else {
        withinRB.setSelected(true);
      }

      // set which RB's are controlled by check box
      replyReqCCB.setControls(new JComponent[] {whenConvRB, withinRB, withinCP});

      // This call is needed even though the item listener also calls enableControls.
      // setSelected(false) on a box that is already unselected fires no ItemEvent, and an event
      // fired by setSelected(true) above arrives before setControls has named the controls.
      replyReqCCB.enableControls(replyReqCCB.isSelected());

      // reference to special toggle button
      // (need to pass replyReqCCB, we're controlling + locked)
      replyReqTO = new ToggleObject(owner.optsApp,
          new JComponent[] {replyReqCCB, whenConvRB, withinRB, withinCP},
          owner.glueObj.getReplyRequestedLocked(),
          owner.glueObj.getReplyRequestedLockEnabled());

      // output gui
      tmpComp = Misc.setHorizontalButtonPair(replyReqCCB, replyReqTO.getButton());
      tmpComp.setBorder(new EmptyBorder(5, 0, 5, 0));
      replyPanel.add(tmpComp);

      replyPanel.add(Misc.setHorizontalButtonPair(whenConvRB, null));

      tmpComp = Misc.setHorizontalButtonPair(withinCP, null);
      tmpComp.setBorder(new EmptyBorder(8, 0, 8, 0));
      replyPanel.add(tmpComp);

      //// control spacing
      tmpPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      tmpPanel.setBorder(new EmptyBorder(0, 0, 10, 0));
      tmpPanel.add(replyPanel);
      replyPanel = tmpPanel;

      //// reply all recipients (checkbox)

      //// space for this division
      JPanel checkPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(0, 1));

      // no toggle button
      replyAllRuleCB =
          NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osAllowRepyAllInRules")),
                               Loc.removeHotChar(Resource.getString("osAllowRepyAllInRules")), "");
      Loc.setText(replyAllRuleCB, Resource.getString("osAllowRepyAllInRules"));
      replyAllRuleCB.setSelected(owner.glueObj.getAllowRuleReplyAll() != 0);
      checkPanel.add(Misc.setHorizontalButtonPair(replyAllRuleCB, null));

      //// Internet status tracking
      inetStatusCB =
          NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osAllowInetStatusTracking")),
                               Loc.removeHotChar(Resource.getString("osAllowInetStatusTracking")), "");
      Loc.setText(inetStatusCB, Resource.getString("osAllowInetStatusTracking"));
      // The checkbox may be shown disabled, but it still carries the stored value, and setValues
      // writes it only if the user changed it.
      inetStatusCB.setSelected(owner.glueObj.getAllowInternetStatusTracking());
      inetStatusCB.setEnabled(owner.glueObj.getAllowInternetStatusTrackingEnabled());
      checkPanel.add(Misc.setHorizontalButtonPair(inetStatusCB, null));

      ///////////////

      tmpPanel = com.novell.gw.util.Misc.getPanel(new BorderLayout());
      tmpPanel.add(BorderLayout.NORTH, classificationPanel);

      JPanel lowerPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
      lowerPanel.add(priorityPanel);
      lowerPanel.add(replyPanel);
      lowerPanel.add(checkPanel);

      tmpPanel.add(BorderLayout.CENTER, lowerPanel);

      return tmpPanel;
    }


    /////////////
    private JPanel getRightPanel() {
      JPanel masterPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
      masterPanel.setBorder(
          BorderFactory.createTitledBorder(new EtchedBorder(), ""));

      //// set up expiration date panel
      int curVal = owner.glueObj.getMailExpireDays();

      exdateCCB = new ControlCheckBox(Resource.getString("osExpirationDate"));
      Loc.setText(exdateCCB, Resource.getString("osExpirationDate"));
      NConeFactory.novellJCheckBox(exdateCCB, Loc.removeHotChar(Resource.getString("osExpirationDate")), "");
      // Any nonzero day count turns the checkbox on. The counter starts at the same value, range 0
      // to 999.
      exdateCCB.setSelected(curVal != 0);
      exdateCCB.addItemListener(this);

      exdateCP = new CounterPanel(Loc.removeHotChar(Resource.getString("osAfter")), Resource.getString("osDays"),
          0, 999, curVal);
          
      NConeFactory.novellJTextField(exdateCP.getIncrementBox().getTextField(),
                              (Loc.removeHotChar(Resource.getString("osAfter")) + "  " + 
                               Loc.removeHotChar(Resource.getString("osDays"))), "");
      
      exdateCCB.setControls (new JComponent[]{exdateCP});
      // The item listener was added after setSelected, so no event applied the initial state. It
      // is applied here directly.
      exdateCCB.enableControls(exdateCCB.isSelected());

      exdateTO = new ToggleObject(
          owner.optsApp,
          new JComponent[] {exdateCCB, exdateCP},
          owner.glueObj.getMailExpireDaysLocked(),
          owner.glueObj.getMailExpireDaysLockEnabled());

      JComponent tmpComp = Misc.setHorizontalButtonPair(exdateCCB, exdateTO.getButton());
      tmpComp.setBorder(new EmptyBorder(8, 0, 8, 0));
      masterPanel.add(tmpComp);
      tmpComp = Misc.setHorizontalButtonPair(exdateCP, null);
      tmpComp.setBorder(new EmptyBorder(0, 0, 8, 0));
      masterPanel.add(tmpComp);

      //// control spacing
      JPanel expirePanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      expirePanel.setBorder(new EmptyBorder(3, 0, 20, 0));      
      expirePanel.add(masterPanel);
      masterPanel = expirePanel;      


      //// delay delivery
      JPanel delayPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
      delayPanel.setBorder(
          BorderFactory.createTitledBorder(new EtchedBorder(), ""));

      delayCCB = new ControlCheckBox(Resource.getString("osDelayDelivery"));
      Loc.setText(delayCCB, Resource.getString("osDelayDelivery"));
      
      NConeFactory.novellJCheckBox(delayCCB, Loc.removeHotChar(Resource.getString("osDelayDelivery")), "");

      delayCCB.addItemListener(this);

      //// set up daysPanel
      // we'll put label in textfield
      
      curVal = owner.glueObj.getDeliverDelay();
      if (curVal == 0) {
        // means don't delay
        delayCCB.setSelected(false);
      }
      else {
        // stored value is one greater than the day count
        delayCCB.setSelected(true);
        // Example: a stored 3 shows the box checked with 2 days in the counter. A stored 0 leaves
        // the counter at 0 and the box unchecked.
        curVal--;
      }

      delayCP = new CounterPanel(Loc.removeHotChar(Resource.getString("osFor")), Resource.getString("osDays"),
          0, 999, curVal);
          
      NConeFactory.novellJTextField(delayCP.getIncrementBox().getTextField(),
                              (Loc.removeHotChar(Resource.getString("osFor")) + " " + 
                               Loc.removeHotChar(Resource.getString("osDays"))), "");
      
      delayCCB.setControls(new JComponent[] {delayCP});
      // The item listener was added before setSelected, but setSelected(false) on a fresh box
      // fires no event, and setSelected(true) fired before the controls were set. The initial
      // enabled state is therefore applied here.
      delayCCB.enableControls(delayCCB.isSelected());

      // reference to toggle button
      delayTO = new ToggleObject(
          owner.optsApp,
          new JComponent[] {delayCCB, delayCP},
          owner.glueObj.getDeliverDelayLocked(),
          owner.glueObj.getDeliverDelayLockEnabled());

      tmpComp = Misc.setHorizontalButtonPair(delayCCB, delayTO.getButton());
      tmpComp.setBorder(new EmptyBorder(8, 0, 8, 0));
      delayPanel.add(tmpComp);

      tmpComp = Misc.setHorizontalButtonPair(delayCP, null);
      tmpComp.setBorder(new EmptyBorder(0, 0, 8, 0));
      delayPanel.add(tmpComp);


      //// control spacing
      expirePanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      expirePanel.setBorder(new EmptyBorder(0, 0, 20, 0));      


      expirePanel.add(delayPanel);

      delayPanel = expirePanel;

      //// wildcard addressing
      JPanel wildPanel = com.novell.gw.util.Misc.getPanel(new VerticalFlowLayout(false, 0));
      wildPanel.setBorder(
          BorderFactory.createTitledBorder(new EtchedBorder(),
          Resource.getString("osWildcardAddressing")));

      // Add combo
      wildCombo = new GWComboBox(wildcardStrA);
      NConeFactory.novellJComboBox(wildCombo, Resource.getString("osWildcardAddressing"), "This is a Combo Box");      
      
      wildCombo.setPreferredSize(COMBO_SIZE);
      wildCombo.setLightWeightPopupEnabled(false);
      wildCombo.setEditable(false);
      // The stored wildcard setting is used directly as the combo index, so wildcardStrA must stay
      // in stored-code order (0 not allowed through 4 unlimited). A value below -1 or above 4
      // makes setSelectedIndex throw IllegalArgumentException.
      wildCombo.setSelectedIndex(owner.glueObj.getWildcardAddressing());

      // This panel neatly wraps the combo with a little space
      JPanel tmpPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      tmpPanel.setBorder(new EmptyBorder(3, 5, 3, 30));            
      tmpPanel.add(wildCombo);

      // wildcard addressing toggle object
      wildTO = new ToggleObject(owner.optsApp, wildCombo,
                        owner.glueObj.getWildcardAddressingLocked(),
                        owner.glueObj.getWildcardAddressingLockEnabled());

      tmpComp = Misc.setHorizontalButtonPair(tmpPanel, wildTO.getButton());      
      tmpComp.setBorder(new EmptyBorder(5, 0, 5, 0));            
      wildPanel.add(tmpComp);

      // Control spacing
      tmpPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      tmpPanel.setBorder(new EmptyBorder(0, 0, 10, 0));      
      tmpPanel.add(wildPanel);
      wildPanel = tmpPanel;

      //// Master east panel
      /////////////////////////
      JPanel checkPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(0, 1));

      // notify recipient open msgs
      notifyCB =
          NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osNotifyRecipients")),
                               Loc.removeHotChar(Resource.getString("osNotifyRecipients")), "");
      Loc.setText(notifyCB, Resource.getString("osNotifyRecipients"));
      notifyCB.setSelected(owner.glueObj.getMailNotify() != 0);
      notifyTO = new ToggleObject(owner.optsApp, notifyCB,
                        owner.glueObj.getMailNotifyLocked(),
                        owner.glueObj.getMailNotifyLockEnabled());
      checkPanel.add(Misc.setHorizontalButtonPair(notifyCB, notifyTO.getButton()));

      // convert attachments
      convertCB =
          NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osConvertAttachments")),
                               Loc.removeHotChar(Resource.getString("osConvertAttachments")), "");
      Loc.setText(convertCB, Resource.getString("osConvertAttachments"));
      convertCB.setSelected(owner.glueObj.getConvertAttachments() != 0);
      convertTO = new ToggleObject(owner.optsApp, convertCB,
                        owner.glueObj.getConvertAttachmentsLocked(),
                        owner.glueObj.getConvertAttachmentsLockEnabled());
      checkPanel.add(Misc.setHorizontalButtonPair(convertCB, convertTO.getButton()));

      // allow reply rules to loop
      rrloopCB = new JCheckBox(Resource.getString("osAllowReplyRulesToLoop"));
      rrloopCB.setSelected(owner.glueObj.getAllowReplyRulesToLoop() != 0);
      rrloopTO = new ToggleObject(owner.optsApp, rrloopCB,
                        owner.glueObj.getAllowReplyRulesToLoopLocked(),
                        owner.glueObj.getAllowReplyRulesToLoopLockEnabled());
      checkPanel.add(Misc.setHorizontalButtonPair(rrloopCB, rrloopTO.getButton()));

      /////////////////
      // add everything to master panel

      tmpPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
      tmpPanel.add(masterPanel);
      tmpPanel.add(delayPanel);
      tmpPanel.add(wildPanel);
      tmpPanel.add(checkPanel);

      return tmpPanel;
    }


    ////////////
    public void itemStateChanged(ItemEvent evt) {
      Debug.trace("SendOptionsPanel.itemStateChanged");

      Object obj = evt.getSource();
      if (obj instanceof JRadioButton) {
        // make sure that withinCP is enabled if withinRB is selected

        JRadioButton aRB = (JRadioButton)obj;
        if (aRB == withinRB) {
          // Among the radio buttons, only withinRB registers this listener. The deselect event
          // still arrives when When convenient is chosen, so the counter is disabled then too.
          withinCP.setCounterEnabled(aRB.isSelected());
        }
      }
      else if (obj instanceof ControlCheckBox) {
        ControlCheckBox cb = (ControlCheckBox)obj;
        // This branch covers replyReqCCB, exdateCCB and delayCCB, the checkboxes that registered
        // this listener.
        cb.enableControls(cb.isSelected());
      }
    }


    /////////
    private void setValues() {
      Debug.trace("SendOptionsPanel.setValues");
      
      if (classChanged) {
        owner.glueObj.setClassification(classCombo.getSelectedIndex());
        owner.glueObj.setClassificationLocked(classTO.isButtonLocked());
      }

      if (priorityChanged) {
        int val;

        // The codes match getLeftPanel: 0 low, 1 standard, 2 high. High is also the result when no
        // button is selected.
        if (standardRB.isSelected()) {
          val = 1;
        }
        else if (lowRB.isSelected()) {
            val = 0;
        }
        else {
          // default
          val = 2;
        }

        owner.glueObj.setMailMsgPriority(val);
        owner.glueObj.setMailMsgPriorityLocked(priorityTO.isButtonLocked());
      }
      

      if (replyReqChanged) {
        int val = 0;

        // Stored encoding: 255 means no reply requested, 254 means when convenient, and 0 to 253
        // is a day count. The counter stops at 253, so a typed value can never collide with the
        // two codes. Example: box checked with Within and 7 days stores 7; box unchecked stores
        // 255 whatever the radios show.
        if (!replyReqCCB.isSelected()) {
          val = 255;
        }
        else if (whenConvRB.isSelected()) {
          val = 254;
        }
        else {
          // within days
          val = withinCP.getValue();
        }

        owner.glueObj.setReplyRequested(val);
        owner.glueObj.setReplyRequestedLocked(replyReqTO.isButtonLocked());
      }

      ///// allow reply to all recipients in rules (checkbox)
      if (replyAllRuleChanged) {
        // Reply-to-all and Internet status tracking have no lock button, so only the value is
        // written for them.
        owner.glueObj.setAllowRuleReplyAll((replyAllRuleCB.isSelected()) ? 1 : 0);
      }

      ///// allow Internet Status Tracking (checkbox)
      if (inetStatusChanged) {
        owner.glueObj.setAllowInternetStatusTracking(inetStatusCB.isSelected());
      }

      ///// expiration date
      if (exdateChanged) {
        int val = 0;

        // 0 is the no-expiration value, matching how the checkbox is loaded. A checked box with
        // the counter at 0 also stores 0, so the dialog reopens with it unchecked.
        if (!exdateCCB.isSelected()) {
          val = 0;
        }
        else {
          // expire days
          val = exdateCP.getValue();
        }

        owner.glueObj.setMailExpireDays(val);
        owner.glueObj.setMailExpireDaysLocked(exdateTO.isButtonLocked());
      }

      ///// delay delivery
      if (delayChanged) {
        int val = 0;

        if (delayCCB.isSelected()) {
          //// delay is ON
          // stored value is one greater than the day count
          val = delayCP.getValue() + 1;
        }

        owner.glueObj.setDeliverDelay(val);
        owner.glueObj.setDeliverDelayLocked(delayTO.isButtonLocked());
      }

      ///// handling wildcard addresses
      if (wildChanged) {
        owner.glueObj.setWildcardAddressing(wildCombo.getSelectedIndex());
        owner.glueObj.setWildcardAddressingLocked(wildTO.isButtonLocked());
      }

      ///// notify recipient of open
      if (notifyChanged) {
        owner.glueObj.setMailNotify((notifyCB.isSelected()) ? 1 : 0);
        owner.glueObj.setMailNotifyLocked(notifyTO.isButtonLocked());
      }

      ///// convert attachments
      if (convertChanged) {
        owner.glueObj.setConvertAttachments((convertCB.isSelected()) ? 1 : 0);
        owner.glueObj.setConvertAttachmentsLocked(convertTO.isButtonLocked());
      }

      ///// allow reply rules to loop
      if (rrloopChanged) {
        owner.glueObj.setAllowReplyRulesToLoop((rrloopCB.isSelected()) ? 1 : 0);
        owner.glueObj.setAllowReplyRulesToLoopLocked(rrloopTO.isButtonLocked());
      }
    }


    /////////////
    public void actionPerformed(ActionEvent evt) {
      Object obj = evt.getSource();

      // A group's value control and its lock button share one flag. setValues then writes the
      // value and its lock state together.
      if (obj == classCombo || obj == classTO.getButton()) {
        classChanged = true;
      }
      else if (obj == highRB || obj == standardRB || obj == lowRB || obj == priorityTO.getButton()) {
        priorityChanged = true;
      }
      else if (obj == replyReqCCB ||
          obj == whenConvRB ||
          obj == withinRB ||
          obj == withinCP ||
           obj == replyReqTO.getButton()) {

        replyReqChanged = true;
      }
      else if (obj == replyAllRuleCB) {
        replyAllRuleChanged = true;
      }
      else if (obj == inetStatusCB) {
        inetStatusChanged = true;
      }
      else if (obj == exdateCCB || obj == exdateCP || obj == exdateTO.getButton()) {
        exdateChanged = true;
      }
      else if (obj == delayCCB || obj == delayCP || obj == delayTO.getButton()) {
        delayChanged = true;
      }
      else if (obj == wildCombo || obj == wildTO.getButton()) {
        wildChanged = true;
      }
      else if (obj == notifyCB || obj == notifyTO.getButton()) {
        notifyChanged = true;
      }
      else if (obj == convertCB || obj == convertTO.getButton()) {
        convertChanged = true;
      }
      else if (obj == rrloopCB || obj == rrloopTO.getButton()) {
        rrloopChanged = true;
      }
      else {
        Debug.traceDlg("SendOptionsPanel:Not accounted for obj= " + obj);
      }

      // Always turn on OK button
      owner.okBtn.setEnabled(true);
    }
  }



  //////////////////////////////////////////////////
  /**
   * Security panel  for SendDialog.
   */
  static class SecurityPanel
      extends JPanel implements ActionListener, DocumentListener, ItemListener  {

    /** Parent class reference copied for convenience.
     * @serial
     */
    private final SendDialog owner;


    /**
     * The prompt entry at index 0 of both security combos. updateChangeVars compares against it so
     * that resetting a combo to the prompt does nothing.
     */
    private final String SELECT_STR = Resource.getString("osSelect");

    //// GUI members

    /** Conceal subject checkbox button.
     * @serial
     */
    private JCheckBox concealCB = null;
    /** Conceal subject toggle button.
     * @serial
     */
    private ToggleObject concealTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean concealChanged = false;

    // Require password to complete...
    /** Require password checkbox button.
     * @serial
     */
    private JCheckBox reqPassCB = null;
    /** Require password toggle button.
     * @serial
     */
    private ToggleObject reqPassTO = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean reqPassChanged = false;

    // allow smime
    /** Allow SMIME checkbox button.
     * @serial
     */
    private ControlCheckBox smimeCCB = null;

    // address lookup
    /** Address Lookup SMIME textfield.
     * @serial
     */
    private GWTextField smimeTF = null;
    /** Whether the setting changed.
     * @serial
     */
    private boolean smimeChanged = false;

    // encrypt msg for recipients checkbox button.
    /** Encrypt message for recipients checkbox button.
     * @serial
     */
    private ControlCheckBox encryptCCB = null;
    /** Encrypt msg for recipients toggle button.
     * @serial
     */
    private ToggleObject encryptTO = null;

    // digitally sign
    /** Digitally sign checkbox button.
     * @serial
     */
    private JCheckBox sigRequiredCB = null;
    /** Digitally sigreq toggle button.
     * @serial
     */
    private ToggleObject sigRequiredTO = null;

    // encryption algorithm
    /** Encryption algorithm combo.
     * @serial
     */
    private GWComboBox algCombo = null;
    /** Encryption algorithm textfield (to the right of combo).
     * @serial
     */
    private GWTextField algTF = null;
    /** Encryption algorithm toggle button.
     * @serial
     */
    private ToggleObject algTO = null;

    // key size
    /** Encryption keysize combo.
     * @serial
     */
    private GWComboBox keysizeCombo = null;
    /** Encryption keysize textfield (to the right of combo).
     * @serial
     */
    private EditField keysizeTF = null;
    /** Encryption keysize toggle button.
     * @serial
     */
    private ToggleObject keysizeTO = null;
    

    // Control spacing
    private final int VFLOW_WIDTH = 350;



    public SecurityPanel(SendDialog dialog) {
      owner = dialog;

      JPanel masterPanel = com.novell.gw.util.Misc.getPanel(new VerticalFlowLayout(true, 5));

      // conceal subject
      concealCB = Resource.getCheckBox("osConcealSubject");
      concealCB.setPreferredSize(new Dimension(VFLOW_WIDTH, RB.FLD_HT));

      concealCB.setSelected(dialog.glueObj.getConcealSubject() != 0);

      concealTO = new ToggleObject(dialog.optsApp, concealCB,
                        dialog.glueObj.getConcealSubjectLocked(),
                        dialog.glueObj.getConcealSubjectLockEnabled());

      masterPanel.add(
          Misc.setHorizontalButtonPair(concealCB, concealTO.getButton()));


      // Require password to complete msgs checkbox 
      reqPassCB =
          NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osRequirePasswordToComplete")),
                               Loc.removeHotChar(Resource.getString("osRequirePasswordToComplete")), "");
      Loc.setText(reqPassCB, Resource.getString("osRequirePasswordToComplete"));
      reqPassCB.setSelected(dialog.glueObj.getRequirePassword() != 0);
      reqPassTO = new ToggleObject(dialog.optsApp, reqPassCB,
              dialog.glueObj.getRequirePasswordLocked(),
              dialog.glueObj.getRequirePasswordLockEnabled());
      masterPanel.add(Misc.setHorizontalButtonPair(reqPassCB, reqPassTO.getButton()));


      //// secure item options
      JPanel secureItemsPanel = com.novell.gw.util.Misc.getPanel(new VerticalFlowLayout(true, 5));
      secureItemsPanel.setBorder(
          BorderFactory.createTitledBorder(new EtchedBorder(),
          Resource.getString("osSecureItemOptions")));

      // don't allow s/mime
      smimeCCB = new ControlCheckBox(Resource.getString("osDontAllowSMIME"));
      NConeFactory.novellJCheckBox(smimeCCB, (Resource.getString("osSecureItemOptions") + 
                                      Loc.removeHotChar(Resource.getString("osDontAllowSMIME"))) , "");
      Loc.setText(smimeCCB, Resource.getString("osDontAllowSMIME"));
      smimeCCB.setControlValue(false);			// we want don't allow s/mime selected to cause this value to return false
      smimeCCB.setSelected(dialog.glueObj.getSMIME() != 0);      
      smimeCCB.addItemListener(this);
      secureItemsPanel.add(smimeCCB);

      // start  additional layer to indent smime under checkbox
      JPanel tmpPanel = com.novell.gw.util.Misc.getPanel(new VerticalFlowLayout(true, 5));
      tmpPanel.setBorder(new EmptyBorder(0, 20, 0, 0));

      JLabel urllabel = NConeFactory.novellJLabel(new JLabel(Resource.getString("osURLForCertificateDownload_")),
                                     Loc.removeHotChar(Resource.getString("osURLForCertificateDownload_")), "");

      urllabel.setPreferredSize(new Dimension(VFLOW_WIDTH, RB.FLD_HT));
      tmpPanel.add(urllabel);

      smimeTF = new GWTextField();
      NConeFactory.makeRelation(urllabel, smimeTF);      
      NConeFactory.novellJTextField(smimeTF, (Resource.getString("osSecureItemOptions") + 
                                      smimeTF.getText()), "");
      smimeTF.setText(dialog.glueObj.getCertificateURL());
      tmpPanel.add(smimeTF);
      
      WrapLabel wlab = new WrapLabel(
              Resource.getString("osInetAddrNote"));
      wlab.setFont(ClientOptionsApp.SMALL_FONT);            
      tmpPanel.add(Misc.setHorizontalButtonPair(wlab, null, 0, 10));

      // digitally sign
      sigRequiredCB =
          NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("osSignDigitally")),
                               (Resource.getString("osSecureItemOptions") +
                                Resource.getString("osInetAddrNote") +
                                Loc.removeHotChar(Resource.getString("osSignDigitally"))), "");
      Loc.setText(sigRequiredCB, Resource.getString("osSignDigitally"));
      sigRequiredCB.setSelected(dialog.glueObj.getSigRequired() != 0);

      sigRequiredTO = new ToggleObject(dialog.optsApp, sigRequiredCB,
          dialog.glueObj.getSigRequiredLocked(),
          dialog.glueObj.getSigRequiredLockEnabled());
          
      tmpPanel.add(Misc.setHorizontalButtonPair(sigRequiredCB, sigRequiredTO.getButton(), 0, 0));

      // encrypt msg for recipients
      encryptCCB = new ControlCheckBox(Resource.getString("osEncryptForRecipients"));
      NConeFactory.novellJCheckBox(encryptCCB, (Resource.getString("osSecureItemOptions") + 
                                        Loc.removeHotChar(Resource.getString("osEncryptForRecipients"))), "");
      Loc.setText(encryptCCB, Resource.getString("osEncryptForRecipients"));
      encryptCCB.setSelected(dialog.glueObj.getEncryptMsgs() != 0);
      encryptCCB.addItemListener(this);
      encryptTO = new ToggleObject(dialog.optsApp, encryptCCB,
          dialog.glueObj.getEncryptMsgsLocked(),
          dialog.glueObj.getEncryptMsgsLockEnabled());
      tmpPanel.add(Misc.setHorizontalButtonPair(encryptCCB, encryptTO.getButton(), 0, 0));

      // encryption algorithms
      String [] algNames = {SELECT_STR, "", "RC2", "RC4", "DES", "3DES"};
      algCombo = new GWComboBox(algNames);
      NConeFactory.novellJComboBox(algCombo, (Resource.getString("osSecureItemOptions") + 
                                    Loc.removeHotChar(Resource.getString("osEncryptionAlgorithm"))), "");
      JLabel algLab = new JLabel(Resource.getString("osEncryptionAlgorithm"));
      algTF = new GWTextField();
      Loc.setText(algLab, algTF, Resource.getString("osEncryptionAlgorithm"));
      algTF.setText(dialog.glueObj.getEncryptAlgorithms());
      

      // we're not using toggle objects for each item, we treat the
      // entire row as a unit
      // pass button last, it goes in BorderLayout.EAST, so it stays on far right
      NConeFactory.makeRelation(
          new JLabel(Resource.getString("osSecureItemOptions") +
                     Resource.getString("osEncryptionAlgorithm")),
          algTF);

      algTO = new ToggleObject(dialog.optsApp,
          new JComponent [] {algLab, algTF, algCombo},
          dialog.glueObj.getEncryptAlgorithmsLocked(),
          dialog.glueObj.getEncryptAlgorithmsLockEnabled());

      tmpPanel.add(
          setHorizontalQuad(algLab, algTF, algCombo, algTO.getButton()));

      // encryption key size
      String [] keySizeNames = {SELECT_STR, "", "40", "56", "64", "128"};
      keysizeCombo = new GWComboBox(keySizeNames);
      NConeFactory.novellJComboBox(keysizeCombo, (Resource.getString("osSecureItemOptions") + 
                                     Loc.removeHotChar(Resource.getString("osEncryptionKeySize"))), "");
      JLabel keysizeLab =
           NConeFactory.novellJLabel(new JLabel(Resource.getString("osEncryptionKeySize")),
                             Loc.removeHotChar(Resource.getString("osEncryptionKeySize")), "");

      keysizeTF = new EditField(dialog.glueObj.getEncryptKeySize(), false,
           false);  // no mnemonic
      Loc.setText(keysizeLab, keysizeTF, Resource.getString("osEncryptionKeySize"));
      // Key size entry is limited to four digits, which covers every size the combo offers.
      keysizeTF.setMaxLength(4);
      keysizeTF.setNumericOnly();

      // pass button last, it goes in BorderLayout.EAST, so it stays on far right
      NConeFactory.makeRelation(
          new JLabel(Resource.getString("osSecureItemOptions") +
                     Resource.getString("osEncryptionKeySize")),
          keysizeTF);
      NConeFactory.novellJTextField(keysizeTF, keysizeTF.getText(), "");
      
      keysizeTO = new ToggleObject(dialog.optsApp,
          new JComponent [] {keysizeLab, keysizeTF, keysizeCombo},
          dialog.glueObj.getEncryptKeySizeLocked(),
          dialog.glueObj.getEncryptKeySizeLockEnabled());

      tmpPanel.add(
          setHorizontalQuad(keysizeLab, keysizeTF, keysizeCombo,
          keysizeTO.getButton()));
          
      // add stuff to secureItemsPanel finally
      secureItemsPanel.add(tmpPanel);

      ////// end secure items panel


      setLayout(new VerticalFlowLayout(true, 5));
      setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);
      add(masterPanel);
      add(secureItemsPanel);

      ///// listeners

      // conceal subject line
      concealCB.addActionListener(this);
      // Like the listener above, these listeners, including the document listeners on the text
      // fields, are attached after every field holds its stored text. Loading therefore marks
      // nothing changed.
      concealTO.getButton().addActionListener(this);

      // require password
      reqPassCB.addActionListener(this);
      reqPassTO.getButton().addActionListener(this);

      // SMIME
      smimeCCB.addActionListener(this);

      ((JTextComponent)smimeTF).getDocument().addDocumentListener(this);

      encryptCCB.addActionListener(this);
      encryptTO.getButton().addActionListener(this);

      sigRequiredCB.addActionListener(this);
      sigRequiredTO.getButton().addActionListener(this);

      algCombo.addActionListener(this);
      ((JTextComponent)algTF).getDocument().addDocumentListener(this);
      algTO.getButton().addActionListener(this);

      keysizeCombo.addActionListener(this);
      ((JTextComponent)keysizeTF).getDocument().addDocumentListener(this);
      keysizeTO.getButton().addActionListener(this);

      // set which items are slaved to encrypt checkbox
      encryptCCB.setControls(new JComponent[] {algTO, keysizeTO});
      // The item listener on encryptCCB was added after setSelected, so the initial state of the
      // algorithm and key size rows is applied here.
      encryptCCB.enableControls();

      // set which Address Lookup items are slaved to SMIME checkbox
      smimeCCB.setControls(
          new JComponent[] {urllabel, smimeTF, wlab, sigRequiredTO, encryptTO, encryptCCB});
      // The item listener on smimeCCB was added after setSelected, so the initial state of the
      // URL, signing and encryption controls is applied here.
      smimeCCB.enableControls();
    }


    //////////
    private JPanel setHorizontalQuad(JLabel lab, JTextField tf, GWComboBox combo,
          JButton strip) {

      // One row holds a label 140 wide, a field 70 wide and a combo 70 wide. The lock button sits
      // at the east edge so it lines up with the other lock buttons whatever the label width.
      JPanel panel = com.novell.gw.util.Misc.getPanel(new BorderLayout());
      panel.setBorder(new EmptyBorder(2, 20, 2, 3));

      // make equal sized items
      com.novell.gw.util.Misc.setAbsoluteSize(lab, new Dimension(140, RB.FLD_HT));
      com.novell.gw.util.Misc.setAbsoluteSize(tf, new Dimension(70, RB.FLD_HT));
      combo.setPreferredSize(new Dimension(70, RB.FLD_HT));

      JPanel hPanel = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
      hPanel.add(lab);
      hPanel.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(10));
      hPanel.add(tf);
      hPanel.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(10));
      hPanel.add(combo);
      hPanel.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(20));

      panel.add(BorderLayout.CENTER, hPanel);

      // strip button
      strip.setPreferredSize(Misc.SMALL_BUTTON_SIZE);
      panel.add(BorderLayout.EAST, strip);

      return panel;
    }



    ////////////
    public void itemStateChanged(ItemEvent evt) {
      Debug.trace("SecurityPanel.itemStateChanged");

      Object obj = evt.getSource();
      if (obj == smimeCCB) {
        smimeCCB.enableControls();
      }
      else if (obj == encryptCCB) {

        encryptCCB.enableControls();
      }
    }


    /////////////
    private void setValues() {
      Debug.trace("SecurityPanel.setValues");
      if (concealChanged) {
        owner.glueObj.setConcealSubject(concealCB.isSelected() ? 1 : 0);
        owner.glueObj.setConcealSubjectLocked(concealTO.isButtonLocked());
      }

      if (reqPassChanged) {
        owner.glueObj.setRequirePassword(reqPassCB.isSelected() ? 1 : 0);
        owner.glueObj.setRequirePasswordLocked(reqPassTO.isButtonLocked());
      }

      // All S/MIME-related controls share one flag. A change to any of them (checkbox, URL,
      // signing, encryption, algorithm or key size, or one of their locks) rewrites every field in
      // this block.
      if (smimeChanged) {
        // 1 means the Don't allow S/MIME box is checked, matching how the box is loaded.
        owner.glueObj.setSMIME(smimeCCB.isSelected() ? 1 : 0);
        owner.glueObj.setCertificateURL(smimeTF.getText());
        owner.glueObj.setEncryptMsgs(encryptCCB.isSelected() ? 1 : 0);
        owner.glueObj.setEncryptMsgsLocked(encryptTO.isButtonLocked());

        owner.glueObj.setSigRequired(sigRequiredCB.isSelected() ? 1 : 0);
        owner.glueObj.setSigRequiredLocked(sigRequiredTO.isButtonLocked());

        owner.glueObj.setEncryptAlgorithms(algTF.getText());
        owner.glueObj.setEncryptAlgorithmsLocked(algTO.isButtonLocked());

        owner.glueObj.setEncryptKeySize(keysizeTF.getText());
        owner.glueObj.setEncryptKeySizeLocked(keysizeTO.isButtonLocked());
      }
    }


    //// ActionListener implementation
    public void actionPerformed(ActionEvent evt) {

      Object obj = evt.getSource();
      updateChangeVars(obj);
    }


    //// DocumentListener (handles textfields)
    public void insertUpdate(DocumentEvent e) {
      updateChangeVars(e.getDocument());
    }

    public void removeUpdate(DocumentEvent e) {
      updateChangeVars(e.getDocument());
    }

    public void changedUpdate(DocumentEvent e) {
      updateChangeVars(e.getDocument());
    }


    //// aux method
    private void updateChangeVars(Object obj) {

      if (obj == concealCB || obj == concealTO.getButton()) {
        concealChanged = true;
      }
      else if (obj == reqPassCB || obj == reqPassTO.getButton()) {
        reqPassChanged = true;
      }
      // smime stuff
      else if (obj == smimeTF.getDocument() ||
          obj == smimeCCB ||
          obj == encryptCCB ||
          obj == encryptTO.getButton() ||
          obj == sigRequiredCB ||
          obj == sigRequiredTO.getButton() ||
          obj == algTO.getButton() ||
          obj == algTF.getDocument() ||
          obj == keysizeTO.getButton() ||
          obj == keysizeTF.getDocument() ) {
          
        smimeChanged = true;
      }
      else if (obj == algCombo) {
        // special processing:  if user selects from combo, we populate
        // corresponding textfield
        String val = (String)algCombo.getSelectedItem();

        // The combo works as a picker and is never stored. Choosing an entry copies it into algTF,
        // whose document listener then sets smimeChanged, and returns the combo to the prompt.
        // That reset fires another action event, which arrives here with SELECT_STR and only
        // re-enables OK.
        if (!val.equals(SELECT_STR)) {
          algTF.setText(val);
          algCombo.setSelectedIndex(0);
        }
      }
      else if (obj == keysizeCombo) {
        String val = (String)keysizeCombo.getSelectedItem();

        if (!val.equals(SELECT_STR)) {
          // This is the same picker behaviour as the algorithm combo. keysizeTF's document
          // listener records the change whenever setText alters the text.
          keysizeTF.setText(val);
          keysizeCombo.setSelectedIndex(0);
        }
      }
      else {
        Debug.traceDlg("SecurityPanel:Not accounted for obj= " + obj);
      }

      // Always turn on OK button
      owner.okBtn.setEnabled(true);
    }
  }





  //////////////////////////////////////////////////
  /**
   * Disk Space Mgmt panel
   */
  static class DiskSpaceMgmtPanel extends JPanel implements ItemListener,
      ActionListener {

    /** Parent class reference copied for convenience.
     * @serial
     */
    private final SendDialog owner;

    /** Size of label.
     * @serial
     */
    private final Dimension LABEL_SIZE = new Dimension(300, RB.FLD_HT);

    /** User Limits checkbox.
     * @serial
     */
    private ControlCheckBox userLimitsCCB = null;

    /** User limits lock button.
     * @serial
     */
    private ToggleObject limitsTO = null;

    /** Mailbox size limit counterpanel (MB).
     * @serial
     */
    private CounterPanel sizeLimitCP = null;

    // msg box
    /** Whether to display additonal admin information dialog.
     * @serial
     */
    private boolean showDlg = false;

    // Warning threshold limit percent
    /** Capacity warning when user's mailbox approaches 100 percent
     * @serial
     */
    private CounterPanel capacityCP = null;

    // Max msg send limit
    /** Max message send limit
     * @serial
     */
    private CounterPanel msgMaxCP = null;

    /** Whether the setting changed.
     * @serial
     */
    private boolean changeMade = false;


    ////////////
    public DiskSpaceMgmtPanel(SendDialog dialog) {
      owner = dialog;

      setLayout(new VerticalFlowLayout(false, 10));
      setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

      /// Master checkbox turns all items on this screen on/off
      userLimitsCCB = new ControlCheckBox(Resource.getString("osUserLimits"));
      NConeFactory.novellJCheckBox(userLimitsCCB, Loc.removeHotChar(Resource.getString("osUserLimits")), "");
      Loc.setText(userLimitsCCB, Resource.getString("osUserLimits"));
      userLimitsCCB.setSelected(dialog.glueObj.getUserLimitSet() != 0);
      userLimitsCCB.addItemListener(this);

      // MailboxSizeLimit CounterPanel
      JLabel lab =
      NConeFactory.novellJLabel(new JLabel(Resource.getString("osMailboxSizeLimit")),
                             Loc.removeHotChar(Resource.getString("osMailboxSizeLimit")), "");
      Loc.setText(lab, userLimitsCCB, Resource.getString("osMailboxSizeLimit"));
      com.novell.gw.util.Misc.setAbsoluteSize(lab, LABEL_SIZE);

      // Mailbox size limit range: 0 to 4095 MB.
      sizeLimitCP = new CounterPanel(lab,
          Resource.getString("osMB"), 0, 4095, 
          owner.glueObj.getBoxSizeLimit(),
          null, null, 0, 0, 0, 80);

      NConeFactory.novellJTextField(sizeLimitCP.getIncrementBox().getTextField(), (Loc.removeHotChar(Resource.getString("osMailboxSizeLimit")) +
                                  " " + Loc.removeHotChar(Resource.getString("osMB"))), "");
      // Threshold for warning
      lab = new JLabel(Resource.getString("osThresholdForWarning"));      
      Loc.setText(lab, userLimitsCCB, Resource.getString("osThresholdForWarning"));
      
      com.novell.gw.util.Misc.setAbsoluteSize(lab, LABEL_SIZE);

      // Warning threshold range: 0 to 100 percent of the mailbox limit.
      capacityCP = new CounterPanel(lab,
          Resource.getString("osPercentSign"), 0, 100, 
          owner.glueObj.getBoxThresholdLimit());
      
      NConeFactory.novellJTextField(capacityCP.getIncrementBox().getTextField(), (Loc.removeHotChar(Resource.getString("osThresholdForWarning")) + " " +
                           Loc.removeHotChar(Resource.getString("osPercentSign"))), "");
      // Max msg send limit
      lab = new JLabel(Resource.getString("osMaxMsgSize"));
      Loc.setText(lab, userLimitsCCB, Resource.getString("osMaxMsgSize"));
      com.novell.gw.util.Misc.setAbsoluteSize(lab, LABEL_SIZE);

      // Maximum message send size range: 0 to 999999 KB.
      msgMaxCP = new CounterPanel(lab,
          Resource.getString("osKB"), 0, 999999, 
          owner.glueObj.getMsgSendLimit(),
          null, null, 0, 0, 0, 80);
      
      NConeFactory.novellJTextField(msgMaxCP.getIncrementBox().getTextField(), (Loc.removeHotChar(Resource.getString("osMaxMsgSize")) + " " +
                                      Loc.removeHotChar(Resource.getString("osKB"))), "");

      /// layout limit sections
      JPanel lowerPanel = com.novell.gw.util.Misc.getPanel(new VerticalFlowLayout(true, 10));

      lowerPanel.setBorder(
          BorderFactory.createTitledBorder(new EtchedBorder(), ""));

      // three counter panels slaved to one master checkbox
      userLimitsCCB.setControls(new JComponent[] {sizeLimitCP, capacityCP, msgMaxCP});
      // The item listener was added after setSelected, so the initial enabled state of the three
      // counters is applied here.
      userLimitsCCB.enableControls(userLimitsCCB.isSelected());

      limitsTO = new ToggleObject(owner.optsApp, 
          new JComponent [] {userLimitsCCB, sizeLimitCP, capacityCP, msgMaxCP},
          owner.glueObj.getUserLimitsLocked(),
          owner.glueObj.getUserLimitsLockEnabled(),
          true);

      // add items
      lowerPanel.add(Misc.setHorizontalButtonPair(userLimitsCCB, limitsTO.getButton()));
      lowerPanel.add(sizeLimitCP);
      lowerPanel.add(capacityCP);
      lowerPanel.add(msgMaxCP);      

      // add everything to panel
      add(lowerPanel);


      //////////// LISTENERS
      userLimitsCCB.addActionListener(this);
      limitsTO.getButton().addActionListener(this);
      sizeLimitCP.addActionListener(this);
      capacityCP.addActionListener(this);
      msgMaxCP.addActionListener(this);
    }


    ///////////
    public void itemStateChanged(ItemEvent evt) {
      Debug.trace("DiskSpaceMgmtPanel.itemStateChanged");

      Object obj = evt.getSource();
      if (obj instanceof ControlCheckBox) {

        ControlCheckBox cb = (ControlCheckBox)obj;
        cb.enableControls(cb.isSelected());
      }
    }


    ///////////
    private void setValues() {
      Debug.trace("DiskSpaceMgmtPanel.setValues");

      // Any change writes the whole group: lock, checkbox and all three counters. The counters are
      // written even when user limits are off.
      if (changeMade) {
        owner.glueObj.setUserLimitsLocked(limitsTO.isButtonLocked());
        owner.glueObj.setUserLimitSet(userLimitsCCB.isSelected() ? 1 : 0);
        owner.glueObj.setBoxSizeLimit(sizeLimitCP.getValue());
        owner.glueObj.setBoxThresholdLimit(capacityCP.getValue());
        owner.glueObj.setMsgSendLimit(msgMaxCP.getValue());

        // inform the user
        if (showDlg && userLimitsCCB.isSelected()) {
          MsgDisplayer.showInfo(this, Resource.getString("osLimitChangeInfo"),
              owner.optsApp.inConsoleOne());
        }
      }

    }

    /////////
    public void actionPerformed(ActionEvent evt) {
      Object obj = evt.getSource();

      if (obj == sizeLimitCP ||
           obj == capacityCP ||
           obj == msgMaxCP ||
           obj == limitsTO.getButton()) {
        changeMade = true;
      }
      else if (obj == userLimitsCCB) {
        // A click on the checkbox is the only change that arms the information message shown on
        // save.
        changeMade = true;
        showDlg = true;
      }
      else {
        Debug.traceDlg("DiskSpaceMgmtPanel:Not accounted for obj= " + obj);
      }

      // Always turn on OK button
      owner.okBtn.setEnabled(true);
    }
  }




  //////////////////////////////////////////////////
  class SendTabListener implements ChangeListener {

    public void stateChanged(ChangeEvent evt) {
      Debug.trace("SendDialog.SendTabListener");
            
      // refresh the status tracking panel that was selected
      switch (((JTabbedPane)evt.getSource()).getSelectedIndex()) {
        case 1:
          // mail panel change
          stps.updateFor(0);
          break;
        case 2:
          // appt panel change
          stps.updateFor(1);
          break;
        case 3:
          // task panel change
          stps.updateFor(2);
          break;
        case 4:
          // note panel change
          stps.updateFor(3);
          break;
      }
    }
  }
	
}
