/*
 * Builds the option area of a check window: a top slot for one action-specific panel (include or
 * fix-library options) above a tab set with database, logging, results and misc tabs, plus exclude
 * and notification tabs in some cases. The current action index, read from the check panel's
 * action panel, decides which tabs and top panel appear and which database check boxes are forced
 * or locked. initData copies a GlueObject into every tab and then applies the current action;
 * saveData copies the tabs back into the object. Check box listeners in the inner panels ask the
 * button panel to re-evaluate the run button. The include and fix-library panels are built only
 * when first needed and are then reused.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.util.Debug;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
*
* The tabbed panel.
*/

public class TabbedPanel extends JPanel {
    /**
     * Tab titles are read from resources once per instance, and toggleTabs reuses them each time
     * it rebuilds the tab set.
     */
    private final String DBPANEL_STR = Resource.getString("csDatabases");
    private final String LOGGING_STR = Resource.getString("csLogging");
    private final String RESULTS_STR = Resource.getString("csResults");
    private final String MISC_STR = Resource.getString("csMisc");
    private final String EXCLUDE_STR = Resource.getString("csExclude");
    private final String NOTIFY_STR = Resource.getString("csNotification");
    /**
     * Single-cell slot that holds at most one action-specific panel; setPanelToActionIndex empties
     * it and may add the include or fix-library panel again.
     */
    private JPanel topPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1,1));
    private CheckApp ckApp = null;
    private CheckPanel cpanel = null;
    /**
     * Its tabs are not fixed: toggleTabs removes them all and adds them again whenever the action
     * changes.
     */
    private JTabbedPane tabbedPane = NConeFactory.novellJTabbedPane(new JTabbedPane(), "", "tab pane");
    /**
     * The index notes match the order in which toggleTabs adds tabs; the exclude tab sits at 4
     * only while it is shown.
     */
    private DatabasesPanel dbPanel = null; // idx 0
    private LoggingPanel loggingPanel = null; // idx 1
    private ResultsPanel resultsPanel = null; // idx 2
    private MiscPanel miscPanel = null; // idx 3
    private ExcludePanel excludePanel = null; // idx 4
    /**
     * Shown as a tab only when scheduled events are handled and the action object is a disk check
     * event.
     */
    private NotifyPanel notifyPanel = null;
    /**
     * Created on first use by getIncludePanel.
     */
    private IncludePanel includePanel = null;
    /**
     * Created on first use by fixLibPanelEnable, getFixLibPanel or setPanelToActionIndex for
     * actions 9 and 15.
     */
    private FixLibPanel fixLibPanel = null;

    /**
     * All tab panels have to exist before toggleTabs runs, because it adds them to the pane. It
     * also reads the current action index through cpanel.getActionPanel() without a null check, so
     * the check panel must already have its action panel.
     */
    public TabbedPanel(CheckApp ckApp, CheckPanel cpanel) {
        this.ckApp = ckApp;
        this.cpanel = cpanel;

        // Two equal grid cells: the top slot gets the upper half and the tab pane the lower half.
        setLayout(new GridLayout(2,1));
        add(topPanel);

        dbPanel = new DatabasesPanel(this);
        loggingPanel = new LoggingPanel(this);
        resultsPanel = new ResultsPanel(this);

        miscPanel = new MiscPanel(this);
        // Unlike the other tabs, the exclude panel gets the application and check panel directly
        // rather than this panel.
        excludePanel = new ExcludePanel(ckApp, cpanel);
        notifyPanel = new NotifyPanel(this);

        // Builds the first tab set. With no tab selected yet, the selected index is -1, which
        // toggleTabs maps to 0.
        toggleTabs();

        tabbedPane.setPreferredSize(new Dimension(299, 115));
        // Each time tab 4 is selected, the exclude panel reloads its data, so it is refreshed on
        // every visit and not in initData. When the exclude tab is hidden, index 4 can be the
        // notification tab, and the reload still happens.
        ChangeListener changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent changeEvent) {
                JTabbedPane sourceTabbedPane = (JTabbedPane)changeEvent.getSource();
                int index = sourceTabbedPane.getSelectedIndex();
                switch (index) {
                case 4:
                    excludePanel.reInitData();
                    break;
                }
            }
        };
        tabbedPane.addChangeListener(changeListener);
        add(tabbedPane);
    }

    /**
     * Order matters. The fields are loaded first. setPanelToActionIndex(-1) then records the
     * loaded database choices for boxes that are enabled, and afterwards forces the selections the
     * current action needs, so loaded values can be replaced. The exclude panel is not loaded
     * here; it loads when its tab is selected.
     */
    public void initData(GlueObject obj) {
        dbPanel.initData(obj);
        loggingPanel.initData(obj);
        resultsPanel.initData(obj);
        miscPanel.initData(obj);
        // The notification values are loaded only in scheduled-event mode, the same condition
        // saveData uses.
        if (ckApp.doingSchedEvents())
            notifyPanel.initData(obj);
        // -1 makes setPanelToActionIndex read the action index from the action panel.
        setPanelToActionIndex(-1);
    }

    /**
     * Writes every tab back, including disabled database boxes, so selections forced by the
     * current action are saved as shown.
     */
    public void saveData(GlueObject obj) {
        Debug.trace("TabbedPanel.saveData");
        dbPanel.saveData(obj);
        loggingPanel.saveData(obj);
        resultsPanel.saveData(obj);
        miscPanel.saveData(obj);
        // The exclude panel is written only for actions 10, 11 or 12, the actions for which
        // toggleTabs shows its tab.
        int index = cpanel.getActionPanel().getCurrentActionIndex();
        if (excludePanelDisplayed(index))
            excludePanel.saveData(obj);

        if (ckApp.doingSchedEvents())
            notifyPanel.saveData(obj);
    }

    /**
     * Looks only at selection, not at enabled state, so a box forced on and locked by the action
     * still counts.
     */
    public boolean isAnyDBSelected() {
        boolean retval = false;

        if (dbPanel.userCB.isSelected() || dbPanel.msgCB.isSelected() || dbPanel.docCB.isSelected())
            retval = true;

        return retval;
    }

    /**
     * An index of -1 is first resolved to the current action. For example, 11 gives true and 9
     * gives false.
     */
    private boolean excludePanelDisplayed(int index) {
        boolean retval = false;

        if (index == -1)
            index = cpanel.getActionPanel().getCurrentActionIndex();

        switch (index) {
        case 10:
        case 11:
        case 12:
            retval = true;
            break;
        default:
            break;
        }

        return retval;
    }

    /************************* Start DatabasesPanel Inner Class *************************/

    static class DatabasesPanel extends JPanel implements ItemListener {
        /**
         * Last choices the user made while each box was enabled; resetDBCheckboxes puts them back
         * on boxes that an action has locked.
         */
        private boolean userSelected;
        private boolean msgSelected;
        private boolean docSelected;
        private JCheckBox userCB = null;
        private JCheckBox msgCB = null;
        private JCheckBox docCB = null;
        /**
         * Back reference used to reach the check panel's action and button panels.
         */
        private final TabbedPanel tabbedPanel;

        public DatabasesPanel(final TabbedPanel parent0) {
            super();

            tabbedPanel = parent0;
            userSelected = false;
            msgSelected = false;
            docSelected = false;
            userCB = null;
            msgCB = null;
            docCB = null;

            // Three check boxes stacked vertically in the order user, message, document.
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

            //*** Database part ***//
            userCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("csUser")),
                                             Loc.removeHotChar(Resource.getString("csUser")),
                                             "This is a check box");
            Loc.setText(userCB, Resource.getString("csUser"));
            // All three boxes report to itemStateChanged. Swing also fires item events when
            // setSelected changes a box, so the run button is re-evaluated after programmatic
            // changes too.
            userCB.addItemListener(this);
            add(userCB);

            msgCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("csMessage")),
                                            Loc.removeHotChar(Resource.getString("csMessage")),
                                            "This is a check box");
            Loc.setText(msgCB, Resource.getString("csMessage"));
            msgCB.addItemListener(this);
            add(msgCB);

            docCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("csDocument")),
                                              Loc.removeHotChar(Resource.getString("csDocument")),
                                              "This is a check box");
            Loc.setText(docCB, Resource.getString("csDocument"));
            docCB.addItemListener(this);
            add(docCB);
        } // constructor

        /**
         * The arguments are in the order user, message, document. Only boxes whose state actually
         * changes fire item events.
         */
        public void selectDBPanel(boolean state1, boolean state2, boolean state3) {
            userCB.setSelected(state1);
            msgCB.setSelected(state2);
            docCB.setSelected(state3);
        }

        /**
         * Same argument order as selectDBPanel. It does not change selection, so a box can stay
         * checked while locked.
         */
        public void enableDBPanel(boolean flag1, boolean flag2, boolean flag3) {
            userCB.setEnabled(flag1);
            msgCB.setEnabled(flag2);
            docCB.setEnabled(flag3);
        }

        /**
         * Sets both the remembered choices and the boxes, so a later resetDBCheckboxes on a locked
         * box goes back to the loaded value.
         */
        public void initData(GlueObject obj) {
            userSelected = obj.getUserDB();
            msgSelected = obj.getMsgDB();
            docSelected = obj.getDocDB();
            userCB.setSelected(userSelected);
            msgCB.setSelected(msgSelected);
            docCB.setSelected(docSelected);
        }

        /**
         * Reads the boxes as displayed, whether enabled or not.
         */
        public void saveData(final GlueObject obj) {
            obj.setUserDB(userCB.isSelected());
            obj.setMsgDB(msgCB.isSelected());
            obj.setDocDB(docCB.isSelected());
        }

        /**
         * Called before an action forces selections. Enabled boxes record their state, and locked
         * boxes get their recorded state back. For example, the user checks user under action 0
         * and switches to action 3: user is enabled, so true is recorded, and then action 3 forces
         * and locks the boxes. Switching back to action 0 restores the saved choices onto the
         * locked boxes before action 0 unlocks user and message.
         */
        public void resetDBCheckboxes() {
            if (userCB.isEnabled())
                userSelected = userCB.isSelected();
            else
                userCB.setSelected(userSelected);

            if (msgCB.isEnabled())
                msgSelected = msgCB.isSelected();
            else
                msgCB.setSelected(msgSelected);

            if (docCB.isEnabled())
                docSelected = docCB.isSelected();
            else
                docCB.setSelected(docSelected);
        }

        /**
         * Implement ItemListener.
         */

        public void itemStateChanged(ItemEvent event) {
            Debug.trace("DatabasesPanel.itemStateChanged");
            Object src = event.getSource();
            JCheckBox cb = (JCheckBox)src;
            // If no action panel exists yet, actType stays -1. enableIndividualUCB then falls to
            // its default case and follows the user box alone.
            int actType = -1;
            ActionPanel actionPanel = tabbedPanel.cpanel.getActionPanel();
            if (actionPanel != null)
                actType = actionPanel.getCurrentActionIndex();

            // Only the user box affects the individual-users box on the results tab. Any box
            // change re-evaluates the run button.
            if (cb == userCB) {
                tabbedPanel.enableIndividualUCB(actType);
            }
            tabbedPanel.cpanel.getButtonPanel().enableRunButton(actType,
                                                           "DatabasesPanel.itemStateChanged");
        }
    } // DatabasesPanel

    /**
     * The results tab's individual-users box is enabled only when the user database box is checked
     * and the action is not 3, 4 or 5. For example, index 4 with user checked disables it, and
     * index 0 with user checked enables it.
     */
    private void enableIndividualUCB(int index) {
        Debug.trace("TabbedPanel.enableIndividualUCB: index = " + index);
        boolean state = dbPanel.userCB.isSelected();
        switch (index) {
        case 3:
        case 4:
        case 5:
            state = false;
            break;
        default:
            break;
        }

        // Only enablement changes here; the individual-users selection is left as it is and is
        // still saved.
        resultsPanel.individualUCB.setEnabled(state);
    }

    /************************* Start LoggingPanel Inner Class *************************/

    static class LoggingPanel extends JPanel {
        private JCheckBox verboseCB = null;
        private EditField logfileEF = null;
        private final TabbedPanel tabbedPanel;

        public LoggingPanel(final TabbedPanel parent0) {
    tabbedPanel = parent0;
    verboseCB = null;
    logfileEF = null;

            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

            //*** Logging part ***//
            EditField editField = null;
            // Both the file label and the blank spacer below it use this maximum size, so the
            // verbose check box lines up under the file field.
            Dimension labMaxDim = new Dimension(60, RB.FLD_HT);
            String fld = Resource.getStringWithColon("csLogFile");
            JLabel label = NConeFactory.novellJLabel(new JLabel(fld),
                                                fld,
                                                "This is a label");
            label.setMaximumSize(labMaxDim);
            // The field starts with the default log name. Its 12-character limit equals the
            // longest 8.3 name, yet saveData still trims the base and extension separately.
            editField = new EditField("gwchk32.log", false, false);
            editField.setMaxLength(12);
            editField.setMaximumSize(new Dimension(100, RB.FLD_HT));
            NConeFactory.makeRelation(label, editField);

            JPanel logPair = com.novell.gw.util.Misc.getPanel(null);
            logPair.setLayout(new BoxLayout(logPair, BoxLayout.X_AXIS));
            logPair.add(label);
            logPair.add(editField);
            // A 5-pixel bottom gap separates the file row from the verbose row.
            logPair.setBorder(new EmptyBorder(0,0,5,0)); // TBLR
            add(logPair);

            logfileEF = editField;

            // Blank label sized like the file label, so the check box is indented to the same
            // column as the field.
            JComponent comp = new JLabel(" ");
            comp.setMaximumSize(labMaxDim);
            fld = Resource.getString("csVerboseLogging");
            verboseCB = NConeFactory.novellJCheckBox(new JCheckBox(fld),
                                                      Loc.removeHotChar(fld),
                                                      "This is a check box");
            Loc.setText(verboseCB, fld);
            JComponent cpair = Misc.setHorizontalPair(comp, verboseCB, 0);
            add(cpair);

        } // constructor

        /**
         * The stored name goes into the field unchanged; trimming happens only when saving.
         */
        public void initData(final GlueObject obj) {
            logfileEF.setText(obj.getLogFilename());
            verboseCB.setSelected(obj.getVerbose());
        }

        /**
         * The log name is cut to an 8.3 form before saving, and the user is told when it changed
         * (not in a batch run).
         * For example, "verylongname" becomes "verylong.log", and "checkfile.text" becomes
         * "checkfil.tex". "short", with no dot and at most 8 characters, is kept without an
         * extension. "gwchk32.log" is unchanged and shows no message. An empty or null field saves
         * as an empty name.
         */
        public void saveData(final GlueObject obj) {
            String logfname = logfileEF.getText();
            if (logfname == null || logfname.equals(""))
                logfname = "";
            else {
                // Make sure it's an 8.3 filename
                String dotString = null;
                // Only the first dot splits base and extension. For example, "abcdefghij.x.yz"
                // gives base "abcdefgh" and extension "x.y", while "a.b.c" keeps its extension
                // "b.c" because that is 3 characters.
                int dotPos = logfname.indexOf('.');
                // With no dot, dotString stays null for names of 8 characters or fewer, so those
                // names are saved as typed.
                if (dotPos == -1) {
                    if (logfname.length() > 8) {
                        int maxBase = 8;
                        String base = logfname.substring(0, maxBase);
                        dotString = base + ".log";
                    }
                }
                else {
                    int maxBase = 8;
                    String base = "";
                    if (dotPos > maxBase)
                        base = logfname.substring(0, maxBase);
                    else
                        base = logfname.substring(0, dotPos);

                    String ext = logfname.substring(dotPos+1);
                    int maxExt = 3;
                    if (ext.length() > maxExt)
                        ext = ext.substring(0, maxExt);
                    dotString = base + "." + ext;
                }

                // The trace text is built only while tracing is on.
                if (Debug.trace)
                    Debug.trace("\nold= [" +logfname + "], new= [" + dotString + "]\n");

                // The message is shown only when the trimmed form differs. For example, ".log"
                // splits into an empty base and "log", rebuilds to ".log" and is saved as typed.
                if (dotString != null && !dotString.equals(logfname)) {
                    logfname = dotString;
                    // a batch run goes on unattended, without the message
                    if (!tabbedPanel.ckApp.getBatchMode())
                        MsgDisplayer.showInfo(tabbedPanel.ckApp.getParentFrame(),
                                Resource.putStringInFormat("csLogFileChangedMsg",
                                logfname), tabbedPanel.ckApp.inConsoleOne());
                }
            }
            if (Debug.trace)
                Debug.trace("*** LoggingPanel.saveData setting logfile to ["
                                        + logfname + "]");
            // Empty input arrives here as an empty name, without trimming or a message.
            obj.setLogFileName(logfname);
            obj.setVerbose(verboseCB.isSelected());
        }
    } // LoggingPanel

    /************************* Start ResultsPanel Inner Class *************************/

    /**
     * Drops the message entered on the results tab when the program closes, so the next run
     * starts without it.
     */
    public static void cleanupMessageDialog() {
        // msgDlg is static, so one dialog reference is shared by every ResultsPanel. Setting it to
        // null also makes saveData skip writing the message until the button is pressed again.
        if (ResultsPanel.msgDlg != null) {
            ResultsPanel.msgDlg.dispose();
            ResultsPanel.msgDlg = null;
        }
    }

    /**
     * Results tab: where results are sent (administrator, individual users), a CC list, and a
     * button that opens a message entry dialog. The outer enableIndividualUCB controls whether the
     * individual-users box is enabled.
     */
    static class ResultsPanel extends JPanel {
        private JCheckBox individualUCB = null;
        private JCheckBox adminCB = null;
        private EditField ccListEF = null;
        /**
         * Static and shared. Building a new ResultsPanel sets it back to null.
         */
        private static EnterMsgDialog msgDlg = null;
        /**
         * Message loaded by initData. It becomes the starting text of each dialog that doMessage
         * opens.
         */
        private String msgText = null;
        private final TabbedPanel tabbedPanel;

        public ResultsPanel(final TabbedPanel parent0) {
    tabbedPanel = parent0;
    individualUCB = null;
    adminCB = null;
    ccListEF = null;
    msgDlg = null;
    msgText = null;

            JPanel mainPanel = com.novell.gw.util.Misc.getPanel(new VerticalFlowLayout(true,5));

            //*** Results part ***//
            String fld = Resource.getString("csAdministrator");
            adminCB = NConeFactory.novellJCheckBox(new JCheckBox(fld),
                                                   Loc.removeHotChar(Resource.getString("csSendResultsTo")) +
                                                   Loc.removeHotChar(fld),
                                                   "This is a check box");
            Loc.setText(adminCB, fld);

            fld = Resource.getString("csIndividualUsers");
            individualUCB = NConeFactory.novellJCheckBox(new JCheckBox(fld),
                                                         Loc.removeHotChar(Resource.getString("csSendResultsTo")) +
                                                         Loc.removeHotChar(fld),
                                                         "This is a check box");
            Loc.setText(individualUCB, fld);

            fld = Resource.getString("csSendResultsTo");
            JLabel label = NConeFactory.novellJLabel(new JLabel(fld),
                                                Loc.removeHotChar(fld),
                                                "This is a label");
            Loc.setText(label, individualUCB, fld);

            Container gridPanel = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
            gridPanel.add(label);
            gridPanel.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(10));
            gridPanel.add(adminCB);
            gridPanel.add(com.novell.gw.util.Misc.getBoxHorizontalSpacing(10));
            gridPanel.add(individualUCB);
            mainPanel.add(gridPanel);

            fld = Resource.getString("csCC_");
            label = NConeFactory.novellJLabel(new JLabel(fld),
                                               fld,
                                               "This is a label");
            EditField editField = new EditField("", false, false);
            ccListEF = editField;
            // The CC list accepts up to 256 characters.
            ccListEF.setMaxLength(256);
            JComponent cpair = Misc.setHorizontalPair(label, editField, 5);
            NConeFactory.makeRelation(label, editField);
            cpair.setBorder(new EmptyBorder(0,0,5,0)); // TBLR
            mainPanel.add(cpair);

            // Pressing the message button opens a new message dialog through doMessage.
            AbstractButton absButton = Resource.getButton("MessageKey");
            absButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    doMessage();
                }
            });

            JComponent msgPair = Misc.setHorizontalPair(new JLabel(""), absButton, 0);
            mainPanel.add(msgPair);

            setLayout(new GridLayout(1,1));
            setBorder(new EmptyBorder(0,10,0,10)); // TBLR
            add(mainPanel);
        } // constructor

        /**
         * A null CC list leaves whatever text the field already holds. The message is only stored
         * here; no dialog opens until the button is pressed.
         */
        public void initData(final GlueObject obj) {
            individualUCB.setSelected(obj.getRTIndividualUsers());
            adminCB.setSelected(obj.getRTAdmin());
            String str = obj.getRTCCList();
            if (str != null)
                ccListEF.setText(str);
            msgText = obj.getRTMessage();
        }

        /**
         * An empty CC field is not written, so clearing the field keeps the object's previous
         * list. The message is written only if a dialog has been opened since the last cleanup.
         */
        public void saveData(final GlueObject obj) {
            obj.setRTAdmin(adminCB.isSelected());
            obj.setRTIndividualUsers(individualUCB.isSelected());
            String str = ccListEF.getText();
            if (str != null && str.length() > 0)
                obj.setRTCCList(str);
            if (msgDlg != null) {
                obj.setRTMessage(msgDlg.getText());
                // After the message is copied, the dialog's text is reset with setText(null).
                msgDlg.setText(null);
            }
        }

        /**
         * Each press creates a new dialog seeded with the message from initData and replaces the
         * shared reference. Text typed into an earlier dialog is not carried into the new one.
         */
        final void doMessage() {
            msgDlg = new EnterMsgDialog(tabbedPanel.ckApp, msgText);
        }
    } // ResultsPanel

    /************************* Start MiscPanel Inner Class *************************/

    static class MiscPanel extends JPanel {
        private EditField miscEF = null;
        private final TabbedPanel tabbedPanel;

        public MiscPanel(final TabbedPanel parent0) {
    tabbedPanel = parent0;
    miscEF = null;

            // Label and field are stacked vertically with no gap.
            setLayout(new VerticalFlowLayout(false, 0));
            setBorder(new EmptyBorder(20,10,10,10)); // TBLR

            JLabel label = new JLabel(Resource.getString("csSupportOptions_"));
            EditField editField = new EditField("", false, false);
            miscEF = editField;
            Loc.setText(label, miscEF, Resource.getString("csSupportOptions_"));
            NConeFactory.novellJTextField(editField, Loc.removeHotChar(label.getText()), "");
            add(label);

            // Free-form support options, up to 256 characters in a field 300 pixels wide.
            miscEF.setMaxLength(256);
            miscEF.setPreferredSize(new Dimension(300, RB.FLD_HT));
            add(miscEF);
        } // constructor

        /**
         * A null value leaves the field's current text.
         */
        public void initData(final GlueObject obj) {
            String str = obj.getOptConfig();
            if (str != null)
                miscEF.setText(str);
        }

        /**
         * Written unconditionally, so an empty field replaces any stored options with empty text.
         */
        public void saveData(final GlueObject obj) {
            obj.setOptConfig(miscEF.getText());
        }
    } // MiscPanel

    /************************* Start IncludePanel Inner Class *************************/

    static class IncludePanel extends JPanel implements ItemListener {
        /**
         * These boxes carry an isBusy flag, which itemStateChanged checks before reacting.
         */
        private RVCheckBox inboxCB = null;
        private RVCheckBox outboxCB = null;
        private RVCheckBox calCB = null;
        private RVCheckBox onlyBackedCB = null;
        private final TabbedPanel tabbedPanel;

        IncludePanel(final TabbedPanel parent0) {
    tabbedPanel = parent0;
    inboxCB = null;
    outboxCB = null;
    calCB = null;
    onlyBackedCB = null;

            String msg = Resource.getString("csReceivedItems");
            inboxCB = new RVCheckBox(msg);
            NConeFactory.novellJCheckBox(inboxCB,
                                         Loc.removeHotChar(msg),
                                         "");
            Loc.setText(inboxCB, msg);
            // Only the received and sent boxes get a listener. Changing the calendar or backed-up
            // box does not re-evaluate the run button.
            inboxCB.addItemListener(this);

            msg = Resource.getString("csSentItems");
            outboxCB = new RVCheckBox(msg);
            NConeFactory.novellJCheckBox(outboxCB,
                                         Loc.removeHotChar(msg),
                                         "");
            Loc.setText(outboxCB, msg);
            outboxCB.addItemListener(this);

            msg = Resource.getString("csCalendarItems");
            calCB = new RVCheckBox(msg);
            NConeFactory.novellJCheckBox(calCB,
                                         Loc.removeHotChar(msg),
                                         "");
            Loc.setText(calCB, msg);

            msg = Resource.getString("csOnlyBackedItems");
            onlyBackedCB = new RVCheckBox(msg);
            NConeFactory.novellJCheckBox(onlyBackedCB,
                                         Loc.removeHotChar(msg),
                                         "");
            Loc.setText(onlyBackedCB, msg);

            JPanel innerPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(0,1));
            innerPanel.setBorder(new EmptyBorder(0,5,0,0)); // TBLR
            innerPanel.add(inboxCB);
            innerPanel.add(outboxCB);
            innerPanel.add(calCB);
            innerPanel.add(onlyBackedCB);

        // All four boxes start checked. enablePanel(false) then locks received and sent, and
        // checkEnable locks the other two because no enabled source box is checked.
        inboxCB.setSelected(true);
            outboxCB.setSelected(true);
            calCB.setSelected(true);
        onlyBackedCB.setSelected(true);
        enablePanel(false);

            JPanel panel = com.novell.gw.util.Misc.getPanel(new GridLayout(1,1));
            panel.setBorder(new TitledBorder(Resource.getString("csInclude")));
            panel.add(innerPanel);

            setLayout(new GridLayout(1,1));
            setBorder(new EmptyBorder(20,15,10,30)); // TBLR
            add(panel);
        } // constructor

        /**
         * Index 1 loads the expire/reduce flags and index 2 the statistics flags; any other index
         * changes nothing. The calendar and backed-up flags load only if received or sent ends up
         * checked; otherwise they keep their previous state.
         */
        public void initFromChkOpts(GlueObject obj, int index) {
            Debug.trace("\n^^^^^^^ TabbedPanel.IncludePanel.initFromChkOpts");

            switch (index) {
            case 1: // expire/reduce
                inboxCB.setSelected(obj.getIncExpInbox());
                outboxCB.setSelected(obj.getIncExpOutbox());
                // checkEnable has to run after received and sent are set, so the dependent boxes
                // are unlocked before their values are applied.
                checkEnable();
                if (inboxCB.isSelected() || outboxCB.isSelected()) {
                    calCB.setSelected(obj.getIncExpCal());
                    onlyBackedCB.setSelected(obj.getIncExpOnlyBackedupItems());
                }
                break;
            case 2: // stats
                inboxCB.setSelected(obj.getIncStatsInbox());
                outboxCB.setSelected(obj.getIncStatsOutbox());
                checkEnable();
                if (inboxCB.isSelected() || outboxCB.isSelected()) {
                    calCB.setSelected(obj.getIncStatsCal());
                    onlyBackedCB.setSelected(obj.getIncStatsOnlyBackedupItems());
                }
                break;
            }
        }

        /**
         * All four flags are written for the chosen index whatever their enabled state, so a
         * locked box saves its displayed value. Other indexes write nothing.
         */
        public void commitToChkOpts(GlueObject obj, int index) {
            Debug.trace("TabbedPanel.IncludePanel.commitToChkOpts: index = " + index);

            switch (index) {
            case 1: // expire/reduce
                obj.setIncExpInbox(inboxCB.isSelected());
                obj.setIncExpOutbox(outboxCB.isSelected());
                obj.setIncExpCal(calCB.isSelected());
                obj.setIncExpOnlyBackedupItems(onlyBackedCB.isSelected());
                break;
            case 2: // stats
                obj.setIncStatsInbox(inboxCB.isSelected());
                obj.setIncStatsOutbox(outboxCB.isSelected());
               obj.setIncStatsCal(calCB.isSelected());
                obj.setIncStatsOnlyBackedupItems(onlyBackedCB.isSelected());
                break;
            }
        }

        /**
         * Only received and sent are set directly; the calendar and backed-up boxes follow through
         * checkEnable.
         */
        public void enablePanel(boolean state) {
            inboxCB.setEnabled(state);
            outboxCB.setEnabled(state);
            checkEnable();
        }

        /**
         * The dependent boxes unlock only when a source box is both checked and enabled. For
         * example, received checked but locked, with sent unchecked, keeps calendar and backed-up
         * locked.
         */
        private void checkEnable() {
            boolean state = false;
            if ((inboxCB.isSelected() && inboxCB.isEnabled()) ||
                (outboxCB.isSelected() && outboxCB.isEnabled())) {
                state = true;
            }
            calCB.setEnabled(state);
            onlyBackedCB.setEnabled(state);
        }

        /**
         * Uses the same test as checkEnable: at least one of received or sent must be checked and
         * enabled.
         */
        public boolean isValidSelection() {
            boolean retval = false;
            if ((inboxCB.isSelected() && inboxCB.isEnabled()) ||
                (outboxCB.isSelected() && outboxCB.isEnabled())) {
                retval = true;
            }

            return retval;
        }

        /**
         * Implement ItemListener.
         */

        public void itemStateChanged(ItemEvent event) {
            RVCheckBox cb = (RVCheckBox)event.getSource();
            // Events from a box marked busy are ignored entirely, including the run button update.
            if (cb.isBusy)
                return;
            Debug.trace("IncludePanel.itemStateChanged");
            if (cb == inboxCB || cb == outboxCB) {
                checkEnable();
            }
            // -1 passes no action index to the button panel.
            tabbedPanel.cpanel.getButtonPanel().enableRunButton(-1,
                                                           "IncludePanel.itemStateChanged");
        }
    } // IncludePanel

    /************************* Start NotifyPanel Inner Class *************************/

    static class NotifyPanel extends JPanel implements ItemListener {
        /**
         * Scheduled-event notices: at start, on failure and at the end.
         */
        private JCheckBox beginCB = null;
        private JCheckBox failCB = null;
        private JCheckBox endCB = null;
        private final TabbedPanel tabbedPanel;

        public NotifyPanel(final TabbedPanel parent0) {
    tabbedPanel = parent0;
    beginCB = null;
    failCB = null;
    endCB = null;

            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            setBorder(com.novell.gw.util.Misc.EMPTY_BORDER_10);

            //*** Notification part ***//
            String fld = Resource.getString("csNotifyBegin");
            beginCB = NConeFactory.novellJCheckBox(new JCheckBox(fld),
                                             Loc.removeHotChar(fld),
                                             "This is a check box");
            Loc.setText(beginCB, fld);
            beginCB.addItemListener(this);
            add(beginCB);

            fld = Resource.getString("csNotifyFail");
            failCB = NConeFactory.novellJCheckBox(new JCheckBox(fld),
                                              Loc.removeHotChar(fld),
                                              "This is a check box");
            Loc.setText(failCB, fld);
            failCB.addItemListener(this);
            add(failCB);

            fld = Resource.getString("csNotifyEnd");
            endCB = NConeFactory.novellJCheckBox(new JCheckBox(fld),
                                              Loc.removeHotChar(fld),
                                              "This is a check box");
            Loc.setText(endCB, fld);
            endCB.addItemListener(this);
            add(endCB);
        } // constructor

        public void initData(final GlueObject obj) {
            beginCB.setSelected(obj.getNotifyBegin());
            failCB.setSelected(obj.getNotifyFail());
            endCB.setSelected(obj.getNotifyEnd());
        }

        /**
         * Writes all three states whether or not the tab is currently shown; the outer saveData
         * calls this only in scheduled-event mode.
         */
        public void saveData(final GlueObject obj) {
            obj.setNotifyBegin(beginCB.isSelected());
            obj.setNotifyFail(failCB.isSelected());
            obj.setNotifyEnd(endCB.isSelected());
        }

        /**************************************************
         * Implement the ItemListener interface.
         */

        public void itemStateChanged(ItemEvent event) {
        }
    } // NotifyPanel

    /************************* Start FixLibPanel Inner Class *************************/

    static class FixLibPanel extends JPanel implements ItemListener {
        /**
         * The reassign box unlocks the author controls. Both boxes affect whether the run button
         * is allowed.
         */
        private JCheckBox reassignOrphDocCB = null;
        private JCheckBox resetWordListsCB = null;
        private GWTextField userTF = null;
        private JLabel authorLabel = null;
        private JButton authorButton = null;
        private final TabbedPanel tabbedPanel;

        FixLibPanel(final TabbedPanel parent0) {
            tabbedPanel=parent0;
            reassignOrphDocCB = null;
            resetWordListsCB = null;
            userTF = null;
            authorLabel = null;
            authorButton = null;

            setLayout(new VerticalFlowLayout(false,0));

            String fld = Resource.getString("csReassignOrphanDocs");
            reassignOrphDocCB = NConeFactory.novellJCheckBox(new JCheckBox(fld),
                                                             fld,
                                                             "This is a check box");
            Loc.setText(reassignOrphDocCB, fld);
            reassignOrphDocCB.addItemListener(this);
            add(reassignOrphDocCB);

            JPanel vertPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
            vertPanel.setBorder(new EmptyBorder(0,20,0,0)); // TBLR

            authorLabel = NConeFactory.novellJLabel(new JLabel(Resource.getStringWithColon("csNewAuthor")),
                                                     Resource.getStringWithColon("csNewAuthor"),
                                                     "This is a label");
            vertPanel.add(authorLabel);

            // Small icon button, 24 pixels wide, that opens the author picker.
            authorButton = NConeFactory.novellJButton(new JButton(parent0.ckApp.getIcon("globe1.gif")),
                                                       Loc.removeHotChar(Resource.getString("AuthorityKey")),
                                                       "This is a button");
            authorButton.setAlignmentY((float).5);
            com.novell.gw.util.Misc.setAbsoluteSize(authorButton, new Dimension(24, RB.BTN_HT));
            authorButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent ae) {
                        doNewAuthor();
                    }
                });
            userTF = new GWTextField();
            NConeFactory.makeRelation(authorLabel, userTF);
            userTF.setPreferredSize(new Dimension(200, RB.FLD_HT));
            // The author field cannot be typed into. Its text comes from initFromChkOpts or from
            // whatever the dialog opened by doNewAuthor does with the field it receives.
            userTF.setEditable(false);

            JComponent gridPanel = Misc.setHorizontalPair(userTF, authorButton, 5);
            vertPanel.add(gridPanel);
            add(vertPanel);

            fld = Resource.getString("csResetWordLists");
            resetWordListsCB = NConeFactory.novellJCheckBox(new JCheckBox(fld),
                                                Loc.removeHotChar(fld),
                                                "This is a check box");
            Loc.setText(resetWordListsCB, fld);
            resetWordListsCB.addItemListener(this);
            add(resetWordListsCB);

            // The author controls start locked to match the unchecked reassign box.
            enableTextField(false);
        }

        /**
         * Passes the read-only author field to the dialog along with the application and check
         * panel.
         */
        public void doNewAuthor() {
            new ExcludeDialog(tabbedPanel.ckApp, tabbedPanel.cpanel,
                                                  userTF, null);
        }

        /**
         * A null author leaves the field's current text. Enablement of the author controls is not
         * updated here.
         */
        public void initFromChkOpts(GlueObject obj) {
            Debug.trace("TabbedPanel.FixLibPanel.initFromChkOpts");

            reassignOrphDocCB.setSelected(obj.getFLReassignOrphDocs());
            resetWordListsCB.setSelected(obj.getFLResetWordLists());
            String str = obj.getDocAuthor();
            if (str != null)
                userTF.setText(str);
        }

        /**
         * Asks for confirmation only when reset word lists is checked. A reply of 0 cancels, and
         * any other reply proceeds; without that box checked, it returns true with no prompt.
         */
        public boolean OkayToProceed() {
            boolean okay = true;
            if (resetWordListsCB.isSelected()) {
                String wrnmsg = Resource.getString("csResetWordListsWarning");
                int retval = MsgDisplayer.showYesNo(tabbedPanel.ckApp.getParentFrame(), null,
                                              wrnmsg,
                                              tabbedPanel.ckApp.inConsoleOne());
                if (retval == 0)
                    okay = false;
            }

            return okay;
        }

        /**
         * Both flags are written as displayed. A null author is skipped, but an empty string is
         * written.
         */
        public void commitToChkOpts(GlueObject obj) {
            Debug.trace("TabbedPanel.FixLibPanel.commitToChkOpts");

            obj.setFLReassignOrphDocs(reassignOrphDocCB.isSelected());
            obj.setFLResetWordLists(resetWordListsCB.isSelected());

            String str = userTF.getText();
            if (str != null)
                obj.setDocAuthor(str);
        }

        /**
         * Label, button and field are locked or unlocked together.
         */
        public void enableTextField(boolean state) {
            authorLabel.setEnabled(state);
            authorButton.setEnabled(state);
            userTF.setEnabled(state);
        }

        public void itemStateChanged(ItemEvent event) {
            Debug.trace("FixLibPanel.itemStateChanged");
            Object src = event.getSource();
            JCheckBox cb = (JCheckBox)src;

            // Only the reassign box toggles the author controls; either box triggers a run button
            // check.
            if (cb == reassignOrphDocCB)
                enableTextField(cb.isSelected());
            tabbedPanel.cpanel.getButtonPanel().enableRunButton(-1,
                                                           "TabbedPanel.FixLibPanel.itemStateChanged");
        }
    } // FixLibPanel

    /**
     * fixLibPanel is used without being created here, so it must already exist, for example from
     * setPanelToActionIndex for action 9 or 15 or from getFixLibPanel. Result: true when reset
     * word lists is checked, or when reassign is checked with a non-empty author. For example,
     * reassign checked with an empty author gives false.
     */
    public boolean getRunButtonValueForTabP_5() {
        Debug.trace("TabbedPanel.getRunButtonValueForTabP_5");
        boolean okay = false;
        if (fixLibPanel.resetWordListsCB.isSelected()) {
            okay = true;
        }
        else {
            if (fixLibPanel.reassignOrphDocCB.isSelected()) {
                String str = fixLibPanel.userTF.getText();
                if (str != null && str.length() > 0)
                    okay = true;
            }
            else
                if (fixLibPanel.resetWordListsCB.isSelected())
                   okay = true;
        }

        return okay;
    }

    private void toggleTabs() {
        Debug.trace("TabbedPanel.toggleTabs");
        // Keeps the current tab selected across the rebuild where possible. -1 means no tab is
        // selected, such as on the first call from the constructor.
        int idx = tabbedPane.getSelectedIndex();
        if (idx == -1)
            idx = 0;
        tabbedPane.removeAll();

        // The first four tabs always take indexes 0 to 3, which the selection fallback and the tab
        // 4 listener depend on.
        tabbedPane.addTab(DBPANEL_STR, dbPanel);
        tabbedPane.addTab(LOGGING_STR, loggingPanel);
        tabbedPane.addTab(RESULTS_STR, resultsPanel);
        tabbedPane.addTab(MISC_STR, miscPanel);

        if (excludePanelDisplayed(cpanel.getActionPanel().getCurrentActionIndex()))
            tabbedPane.addTab(EXCLUDE_STR, excludePanel);
        else {
            // Without the exclude tab, a previous selection above index 3 falls back to the
            // first tab.
            if (idx > 3)
                idx = 0;
        }

        // The notification tab follows the exclude tab when both are shown, so it sits at index 4
        // or 5.
        if (ckApp.doingSchedEvents() && ckApp.getActionObject().isDiskCheckEvent())
            tabbedPane.addTab(NOTIFY_STR, notifyPanel);
        // For example, with the notification tab selected at 5 and the exclude tab still shown, 5
        // is selected again. With the exclude tab gone, any index above 3 becomes 0.
        tabbedPane.setSelectedIndex(idx);
        tabbedPane.repaint();
        tabbedPane.updateUI();
    }

    /**
     * Creates the include panel if needed, so this can be called before any action has shown it.
     */
    public void includePanelEnable(boolean state) {
        getIncludePanel().enablePanel(state);
    }

    public boolean includePanelValidSelection() {
        return getIncludePanel().isValidSelection();
    }

    /**
     * Creates the fix-library panel if needed and only locks or unlocks its author controls.
     */
    public void fixLibPanelEnable(boolean state) {
        if (fixLibPanel == null)
            fixLibPanel = new FixLibPanel(this);
        fixLibPanel.enableTextField(state);
    }

    /**
     * Steps run in a fixed order. Tabs are rebuilt, the top slot is emptied, and the database
     * boxes record or restore user choices. Only then does the action force selections, so forced
     * states never overwrite the recorded choices. Finally the individual-users box and run button
     * are updated using the resolved index.
     */
    public void setPanelToActionIndex(int index) {
        Debug.trace("TabbedPanel.setPanelToActionIndex: " + index);
        if (index == -1)
            index = cpanel.getActionPanel().getCurrentActionIndex();

        toggleTabs();
        // Emptied so only the panel chosen below is shown; actions that add nothing leave the slot
        // blank.
        topPanel.removeAll();
        dbPanel.resetDBCheckboxes();

        switch (index) {
        // Actions 0 and 5 clear and lock the document box and leave user and message free.
        case 0:
            dbPanel.docCB.setSelected(false);
            dbPanel.enableDBPanel(true, true, false);
            break;
        // Actions 1 and 11 show the include panel. With expire/reduce chosen, only the user
        // database is selected and locked; otherwise document is cleared and locked, with user and
        // message free.
        case 1:
            topPanel.add(getIncludePanel());
            if (cpanel.getActionPanel().isExpireReduceRBSelected()) {
                dbPanel.selectDBPanel(true, false, false);
                dbPanel.enableDBPanel(false, false, false);
            }
            else {
                dbPanel.docCB.setSelected(false);
                dbPanel.enableDBPanel(true, true, false);
            }
            break;
        case 2:
            topPanel.add(getIncludePanel());
            dbPanel.selectDBPanel(true, false, false);
            dbPanel.enableDBPanel(false, false, false);
            break;
        // Actions 3 and 4 (and 16) lock the choice to the user database alone.
        case 3:
        case 4:
            dbPanel.selectDBPanel(true, false, false);
            dbPanel.enableDBPanel(false, false, false);
            break;
        case 5:
            dbPanel.docCB.setSelected(false);
            dbPanel.enableDBPanel(true, true, false);
            break;
        // Actions 6, 7, 8, 13 and 14 lock the choice to the document database alone.
        case 6:
        case 7:
        case 8:
            dbPanel.selectDBPanel(false, false, true);
            dbPanel.enableDBPanel(false, false, false);
            break;
        // Actions 9 and 15 show the fix-library panel with only the document database selected and
        // locked.
        case 9:
            if (fixLibPanel == null)
                fixLibPanel = new FixLibPanel(this);
            topPanel.add(fixLibPanel);
            dbPanel.selectDBPanel(false, false, true);
            dbPanel.enableDBPanel(false, false, false);
            break;
        // Action 10 unlocks all three boxes and keeps their current selections. The exclude tab is
        // shown for this action.
        case 10:
            dbPanel.enableDBPanel(true, true, true);
            break;
        case 11:
            topPanel.add(getIncludePanel());
            if (cpanel.getActionPanel().isExpireReduceRBSelected()) {
                dbPanel.selectDBPanel(true, false, false);
                dbPanel.enableDBPanel(false, false, false);
            }
            else {
                dbPanel.docCB.setSelected(false);
                dbPanel.enableDBPanel(true, true, false);
            }
            break;
        case 12:
            topPanel.add(getIncludePanel());
            dbPanel.selectDBPanel(true, false, false);
            dbPanel.enableDBPanel(false, false, false);
            break;
        case 13:
            dbPanel.selectDBPanel(false, false, true);
            dbPanel.enableDBPanel(false, false, false);
            break;
        case 14:
            dbPanel.selectDBPanel(false, false, true);
            dbPanel.enableDBPanel(false, false, false);
            break;
        case 15:
            dbPanel.selectDBPanel(false, false, true);
            if (fixLibPanel == null)
                fixLibPanel = new FixLibPanel(this);
            topPanel.add(fixLibPanel);
            dbPanel.enableDBPanel(false, false, false);
            break;
        case 16:
            dbPanel.selectDBPanel(true, false, false);
            dbPanel.enableDBPanel(false, false, false);
            break;
        // Other indexes force nothing, and the boxes keep their previous enabled state.
        default:
            break;
        }

        // Uses the resolved index, not -1, so the individual-users box follows the real action.
        enableIndividualUCB(index);
        cpanel.getButtonPanel().enableRunButton(index, "TabbedPanel.setPanelToActionIndex");
        // Repainted and refreshed because the top slot's child may have changed.
        topPanel.repaint();
        topPanel.updateUI();
    }

    /**
     * One instance is reused, so its selections carry over between actions that show it.
     */
    public IncludePanel getIncludePanel() {
        if (includePanel == null)
            includePanel = new IncludePanel(this);
        return includePanel;
    }

    /**
     * Same lazy creation as the other fix-library paths, which all share the one instance.
     */
    public FixLibPanel getFixLibPanel() {
        if (fixLibPanel == null)
            fixLibPanel = new FixLibPanel(this);
        return fixLibPanel;
    }
} // TabbedPanel
