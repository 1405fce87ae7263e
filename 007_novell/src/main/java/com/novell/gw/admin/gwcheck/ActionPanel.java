/*
 * Builds the action area of a database check dialog: a row with the action combo (and, when
 * scheduling events, a name field) above an options subpanel for the chosen action. Each object
 * type 0, 1 or 2 has its own combo, and getCurrentActionIndex folds the type and the combo
 * position into one flat index from U_0 to P_6 that drives every dispatch. setPanelToActionIndex
 * swaps the matching subpanel into centerPanel, creating most subpanels on first use, and passes
 * the same index to the tabbed panel. Subpanels load from and commit to a GlueObject of check
 * options and feed the run-button checks.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.util.Debug;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

public class ActionPanel extends JPanel {

        /**
         * Supplies the scheduling flag, the scheduled event object and the stored check options.
         * The nested subpanels reach it through their owner field, so it is assigned before any
         * subpanel is built.
         */
        private CheckApp ckApp = null;

        /**
         * Parent panel that supplies the left panel (object type, entered database), the tabbed
         * panel and the button panel whose run button every change handler re-evaluates.
         */
        private CheckPanel cpanel = null;

        /**
         * Preferred size shared by the three action combos and the event name field: 272 pixels
         * wide and Misc.FLD_HT high, so all of them line up at one width.
         */
        private final Dimension FIELD_SIZE = new Dimension(272, Misc.FLD_HT);

        // misc constants
        // Expire/Reduce counters
        private static final int DAYS_LIMIT_MIN = 1;

        /**
         * Day counters accept 1 through 999. The lower bound of 1 sits above the 0 that the
         * counter panels store for an unchecked option.
         */
        private static final int DAYS_LIMIT_MAX = 999;

        /**
         * Default for the age, downloaded-items and trash counters and for both IncrementBox day
         * fields.
         */
        public static final int DAYS_LIMIT_DEFAULT = 60;

        // size counters
        private static final int KBSIZE_LIMIT_MIN = 1;

        /**
         * Item-size counter range, 1 through 999999 KB, with a default of 1000.
         */
        private static final int KBSIZE_LIMIT_MAX = 999999;

        private static final int KBSIZE_LIMIT_DEFAULT = 1000;

        // reduce
        private static final int REDUCE_TO_MIN_KB = 1;

        /**
         * Range and default for the reduce-mailbox-to counter: 1 through 999999 KB, default 100.
         */
        private static final int REDUCE_TO_MAX_KB = 999999;

        private static final int REDUCE_TO_DEFAULT_KB = 100;

        // Action Combo Indexes
        // user objects
        public static final int U_0 = 0; // fix dbs

        /**
         * User indexes U_0 to U_5 equal the six positions of userComboStrA, so
         * getCurrentActionIndex returns the user combo's selected index unchanged.
         */
        public static final int U_1 = 1; // Expire/Reduce

        public static final int U_2 = 2; // Mailbox Statistics

        public static final int U_3 = 3; // Reset Client Options

        public static final int U_4 = 4; // Recreate User Database

        public static final int U_5 = 5; // Structural Rebuild

        // library objects
        public static final int L_0 = 6; // fix dbs

        /**
         * Library indexes continue at 6, right after U_5, so one int can name any action of any
         * object type. The flat index is L_0 plus the libCombo position; for example, position 2
         * gives 8, which is L_2.
         */
        public static final int L_1 = 7; // Delete docs

        public static final int L_2 = 8; // Delete activity logs

        public static final int L_3 = 9; // Fix Library

        // post office objects
        public static final int P_0 = 10; // fix dbs

        /**
         * Post office indexes start at 10, after L_3; poCombo position 6 gives 10 + 6 = 16, which
         * is P_6. The same resource string can map to different indexes per type:
         * csMailboxStatistics is U_2 in the user combo and P_2 in the post office combo.
         */
        public static final int P_1 = 11; // Expire/Reduce

        public static final int P_2 = 12; // Mailbox Statistics

        public static final int P_3 = 13; // Delete docs

        public static final int P_4 = 14; // Delete activity logs

        public static final int P_5 = 15; // Fix library

        public static final int P_6 = 16; // Audit Report

        // user combo
        private final String[] userComboStrA = { Resource.getString("csAnalyze_FixDatabases"), Resource.getString("csExpire_ReduceMessages"),
                Resource.getString("csMailboxStatistics"), Resource.getString("csResetClientOptions"), Resource.getString("csRecreateUserDatabase"),
                Resource.getString("csStructuralRebuild") };

        /**
         * Six entries, one per U_ index in the same order. Because the selected index is used
         * directly, this array's order must stay in step with U_0 to U_5.
         */
        private GWComboBox userCombo = new GWComboBox(userComboStrA);

        // library combo
        private final String[] libComboStrA = { Resource.getString("csAnalyze_FixDatabases"), Resource.getString("csArchive_DeleteDocuments"),
                Resource.getString("csDeleteActivityLogs"), Resource.getString("csAnalyze_FixLibrary") };

        /**
         * Four entries that match L_0 to L_3 once L_0 is subtracted.
         */
        private GWComboBox libCombo = new GWComboBox(libComboStrA);

        // post office combo
        private final String[] poComboStrA = { Resource.getString("csAnalyze_FixDatabases"), Resource.getString("csExpire_ReduceMessages"),
                Resource.getString("csMailboxStatistics"), Resource.getString("csArchive_DeleteDocuments"), Resource.getString("csDeleteActivityLogs"),
                Resource.getString("csAnalyze_FixLibrary"), Resource.getString("csAuditReport") };

        /**
         * Seven entries that match P_0 to P_6 once P_0 is subtracted. In scheduled-event mode this
         * is the only combo shown.
         */
        private GWComboBox poCombo = new GWComboBox(poComboStrA);

        // action label
        private JLabel actionLabel = NConeFactory.novellJLabel(new JLabel(Resource.getString("csAction_")), Resource.getString("csAction_"), "This is a label"); //$NON-NLS-1$

        // name label
        private JLabel nameLabel = NConeFactory.novellJLabel(new JLabel(Resource.getString("csName_")), Resource.getString("csName_"), "This is a label"); //$NON-NLS-1$

        // center panel
        private JPanel centerPanel = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));

        // center/north panel
        private JPanel northPanel = com.novell.gw.util.Misc.getPanel(new VerticalFlowLayout(true, 5));

        /**
         * Built in the constructor and shared by U_0, L_0 and P_0. setPanelToActionIndex and
         * getRunButtonValueForU_0 use it with no null check, so it must exist before either runs.
         */
        private ActionPanelFixDB apFixDB = null;

        /**
         * Created on the first switch to U_1 or P_1 and then reused for both. Until then it is
         * null, which the init, commit and run-button checks test for.
         */
        private ActionPanelExpire apExpire = null;

        /**
         * Created on first use of U_2 or P_2 and shared by both.
         */
        private ActionPanelStats apStats = null;

        /**
         * Created on first use of U_3; no other index shows it.
         */
        private ActionPanelReset apReset = null;

        /**
         * One instance serves U_4, U_5, L_1 and P_3, none of which has settings to load or commit.
         */
        private ActionPanelBlank apBlank = null;

        /**
         * Shared by L_2 and P_4; created on first use.
         */
        private ActionPanelDeleteLogs apDLogs = null;

        /**
         * Shared by L_3 and P_5 and created on first use. getRunButtonValueForP_5 reads its boxes
         * directly.
         */
        private ActionPanelFixLib apFixLib = null;

        /**
         * Created on first use of P_6.
         */
        private ActionPanelAuditReport apAudit = null;

        // name entry field
        private EditField nameEF = null;

        /**
         * Builds the combos and the optional name field, creates apFixDB, picks the first action
         * for the left panel's object type, and then lays out the combo row above a wrapper
         * holding centerPanel. cpanel.getLeftPanel() must already return a panel, because its
         * object type is read here.
         */
        public ActionPanel(CheckApp ckApp, CheckPanel cpanel) {
                this.ckApp = ckApp;
                this.cpanel = cpanel;
                setLayout(new BorderLayout());
                // Passes userCombo together with the label text to Loc.setText. The library and
                // post office combos only get the novellJComboBox calls below.
                Loc.setText(actionLabel, userCombo, Resource.getString("csAction_"));
                NConeFactory.novellJComboBox(userCombo, Loc.removeHotChar(Resource.getString("csAction_")), ""); //$NON-NLS-1$ //$NON-NLS-2$
                NConeFactory.novellJComboBox(libCombo, Loc.removeHotChar(Resource.getString("csAction_")), ""); //$NON-NLS-1$ //$NON-NLS-2$
                NConeFactory.novellJComboBox(poCombo, Loc.removeHotChar(Resource.getString("csAction_")), ""); //$NON-NLS-1$ //$NON-NLS-2$
                // One listener instance serves all three combos. Whichever combo changes, the
                // listener rebuilds from the current object type's combo through
                // resetActionPanel(-1, -1).
                ComboBoxListener listener = new ComboBoxListener();
                // Each combo gets the same setup: a heavyweight popup, the shared FIELD_SIZE and a
                // non-editable field.
                userCombo.setLightWeightPopupEnabled(false);
                userCombo.setPreferredSize(FIELD_SIZE);
                userCombo.setEditable(false);
                // Index 0 is selected before the listener is added. This initial selection
                // therefore sends no event, and nothing rebuilds while the constructor is still
                // running.
                userCombo.setSelectedIndex(0);
                userCombo.addItemListener(listener);
                libCombo.setLightWeightPopupEnabled(false);
                libCombo.setPreferredSize(FIELD_SIZE);
                libCombo.setEditable(false);
                libCombo.setSelectedIndex(0);
                libCombo.addItemListener(listener);
                poCombo.setLightWeightPopupEnabled(false);
                poCombo.setPreferredSize(FIELD_SIZE);
                poCombo.setEditable(false);
                poCombo.setSelectedIndex(0);
                poCombo.addItemListener(listener);
                // nameEF exists only in scheduled-event mode and stays null otherwise. toggleCombo
                // and doCommitsToChkOpts use it only under this same test, and getEventName also
                // checks it for null.
                if (ckApp.doingSchedEvents()) { // create name text field
                        nameEF = new EditField("", false, false);
                        // Event names are capped at 128 characters.
                        nameEF.setMaxLength(128);
                        nameEF.setPreferredSize(FIELD_SIZE);
                        // Typing into the name field re-evaluates the run button through
                        // myDocListener.
                        nameEF.getDocument().addDocumentListener(new myDocListener());
                }
                // Must come before setPanelToActionIndex, which touches apFixDB.resetCB and
                // contentsCB for every index. Its constructor reads owner.ckApp, which is set
                // above.
                apFixDB = new ActionPanelFixDB(this);
                // get the user type of gw object being checked
                //  user, po, library
                int f = cpanel.getLeftPanel().getGWObjectType();
                // Only types 0, 1 and 2 pick a first action; any other value leaves centerPanel
                // empty. For type 1 the first action is L_0, so the library setup of apFixDB
                // (reset and contents disabled) applies from the start.
                switch (f) {
                        case 0: // user
                                setPanelToActionIndex(U_0);
                                break;

                        case 1: // library
                                setPanelToActionIndex(L_0);
                                break;

                        case 2: // post office
                                setPanelToActionIndex(P_0);
                                break;
                }
                // Built after the action panel so the combo row reflects the same object type. The
                // combo is already at index 0, so toggleCombo's reset to 0 sends no event and
                // triggers no rebuild.
                toggleCombo(f);

                // add the combo panel
                this.add("North", northPanel);
                // finish adding the combo and panel parts
                JPanel wrkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 5), true);
                // FlowLayout gives centerPanel its preferred size, so the subpanel is not
                // stretched to fill the whole center area. The 5 pixel vertical gap spaces it from
                // the combo row.
                wrkPanel.add(centerPanel);
                this.add("Center", wrkPanel);
        }

        //  **********************************************************
        class myDocListener implements DocumentListener {
                /**
                 * Any insertion, even of one character, asks the button panel to re-evaluate the
                 * run button.
                 */
                public void insertUpdate(DocumentEvent e) {
                        cpanel.getButtonPanel().enableRunButton(-1, "SE DocumentListener.insertUpdate");
                }

                public void removeUpdate(DocumentEvent e) {
                        // A removal acts only when it leaves the field empty, and then turns the
                        // run button off directly. Deleting part of a name leaves the button as it
                        // is.
                        if (e.getDocument().getLength() == 0) {
                                cpanel.getButtonPanel().enableRunButton(false);
                        }
                }

                public void changedUpdate(DocumentEvent e) {
                        // plain text field, unused
                }
        }

        //  **********************************************************
        public String getEventName() {
                // Returns the typed event name in scheduled-event mode. In any other mode, or if
                // nameEF was never created, the result is null, so callers must handle null.
                String s = null;
                if (ckApp.doingSchedEvents()) {
                        if (nameEF != null) {
                                s = nameEF.getText();
                        }
                }
                return s;
        }

        //  **********************************************************
        private void toggleCombo(int f) {
                // Clears northPanel and rebuilds it. In scheduled-event mode it shows the name
                // field, prefilled from the scheduled event's description, and always poCombo,
                // whatever f is. Otherwise it shows actionLabel and the combo for f, reset to its
                // first entry.
                Debug.trace("ActionPanel.toggleCombo");
                northPanel.removeAll();
                if (ckApp.doingSchedEvents()) {
                        SchedEventObject seo = ckApp.getActionObject();
                        nameEF.setText(seo.getDescr());
                        // Both rows are built with Misc.setHorizontalPair using the value 10. The
                        // name row is added first and the action row second, so the name appears
                        // above the action.
                        NConeFactory.makeRelation(nameLabel, nameEF);
                        // Make a horizontal panel and add it to the north panel
                        JPanel hp = Misc.setHorizontalPair(nameLabel, nameEF, 10);
                        northPanel.add(hp);
                        // Now the action combo
                        hp = Misc.setHorizontalPair(actionLabel, poCombo, 10);
                        northPanel.add(hp);
                } else {
                        //  no event, just the combo label at top
                        JComboBox combo = null;
                        northPanel.add(actionLabel);
                        // Picks the combo for the object type. Setting it back to index 0 fires
                        // the shared ComboBoxListener only when the index actually changes, and
                        // that rebuilds centerPanel for the first action; if the index is already
                        // 0, no event is sent.
                        switch (f) {
                                case 0: // user
                                        combo = userCombo;
                                        break;

                                case 1: // library
                                        combo = libCombo;
                                        break;

                                case 2: // post office
                                        combo = poCombo;
                                        break;
                        }
                        // select the first option
                        combo.setSelectedIndex(0);
                        northPanel.add(combo);
                }
                // After removeAll and add, the panel is repainted and its UI refreshed so the
                // rebuilt row replaces the old one on screen.
                northPanel.repaint();
                northPanel.updateUI();
        }

        //**********************************************************************************************************
        /** 
         * Initialize values on the current action panel from ChkOpts  
         */
        public void doInitsFromChkOpts(GlueObject chkOpts) {
                // Loads the options of whichever subpanel the current combo selection shows. A
                // subpanel not yet created is skipped, because its own constructor loads from
                // getMyChkOpts when it is first built. The subpanels' initFromChkOpts methods are
                // private, but Java still lets this enclosing class call them.
                int index = getCurrentActionIndex();
                Debug.trace("ActionPanel.doInitsFromChkOpts index= " + index);
                // There is no case for U_4, U_5, L_1 or P_3, which use apBlank and hold no
                // settings. An index outside every case does nothing.
                switch (index) {
                        case U_0:
                        case L_0:
                        case P_0:
                                if (apFixDB != null) {
                                        apFixDB.initFromChkOpts(chkOpts);
                                }
                                break;

                        case U_1:
                        case P_1:
                                if (apExpire != null) {
                                        apExpire.initFromChkOpts(chkOpts);
                                }
                                break;

                        case U_2:
                        case P_2:
                                if (apStats != null) {
                                        apStats.initFromChkOpts(chkOpts);
                                }
                                break;

                        case U_3:
                                if (apReset != null) {
                                        apReset.initFromChkOpts(chkOpts);
                                }
                                break;

                        //  user u_4, u_5 are _not handled here

                        case L_2:
                        case P_4:
                                if (apDLogs != null) {
                                        apDLogs.initFromChkOpts(chkOpts);
                                }
                                break;

                        case L_3:
                        case P_5:
                                if (apFixLib != null) {
                                        apFixLib.initFromChkOpts(chkOpts);
                                }
                                break;

                        case P_6:
                                if (apAudit != null) {
                                        apAudit.initFromChkOpts(chkOpts);
                                }
                                break;
                }
        }

        /** 
         * commit values in the current action panel to ChkOpts  
         */
        public int doCommitsToChkOpts(GlueObject chkOpts) {
                // Writes the event description (when scheduling) and then the current subpanel's
                // options into chkOpts. Returns 0 on success or the subpanel's nonzero code; each
                // subpanel returns 1 only when chkOpts is null. If the needed subpanel was never
                // created, rc stays 0 and nothing is written for the action.
                int rc = 0;

                int index = getCurrentActionIndex();
                Debug.trace("\nActionPanel.doCommitsToChkOpts index= " + index);

                // record scheduled event name, if so
                if (ckApp.doingSchedEvents()) {
                        // The description is written before the switch, so it reaches the event
                        // object even when the options commit below fails.
                        SchedEventObject seo = ckApp.getActionObject();
                        seo.setDescr(nameEF.getText());
                }

                // The cases mirror doInitsFromChkOpts. U_4, U_5, L_1 and P_3 have nothing to
                // commit and return 0.
                switch (index) {
                        case U_0:
                        case L_0:
                        case P_0:
                                if (apFixDB != null)
                                        rc = apFixDB.commitToChkOpts(chkOpts);
                                // Returning here yields the same value as breaking out to the
                                // final return rc.
                                if (rc != 0) {
                                        return rc;
                                }
                                break;

                        case U_1:
                        case P_1:
                                if (apExpire != null)
                                        rc = apExpire.commitToChkOpts(chkOpts);
                                if (rc != 0) {
                                        return rc;
                                }
                                break;

                        case U_2:
                        case P_2:
                                if (apStats != null)
                                        rc = apStats.commitToChkOpts(chkOpts);
                                if (rc != 0) {
                                        return rc;
                                }
                                break;

                        case U_3:
                                if (apReset != null)
                                        rc = apReset.commitToChkOpts(chkOpts);
                                if (rc != 0) {
                                        return rc;
                                }
                                break;

                        //  user u_4, u_5 are _not handled here

                        case L_2:
                        case P_4:
                                if (apDLogs != null)
                                        rc = apDLogs.commitToChkOpts(chkOpts);
                                if (rc != 0) {
                                        return rc;
                                }
                                break;

                        case L_3:
                        case P_5:
                                if (apFixLib != null)
                                        rc = apFixLib.commitToChkOpts(chkOpts);
                                if (rc != 0) {
                                        return rc;
                                }
                                break;

                        case P_6:
                                if (apAudit != null)
                                        rc = apAudit.commitToChkOpts(chkOpts);
                                if (rc != 0) {
                                        return rc;
                                }
                                break;
                }
                return rc;
        }

        // *****************************************************************************************
        // *****************************************************************************************
        // U_0, L_0, P_0, Fix databases
        static class ActionPanelFixDB extends JPanel implements ItemListener {
                /**
                 * Structure check, selected by default. While it is selected, indexCB and fixCB
                 * are enabled. Clearing it disables and clears indexCB, and also fixCB unless
                 * contentsCB is still checked and enabled.
                 */
                private JCheckBox structureCB;

                /**
                 * Indented under structureCB and enabled or disabled with it.
                 */
                private JCheckBox indexCB;

                /**
                 * Contents check, which enables collectCB and fixCB. For L_0,
                 * setPanelToActionIndex forces it off and disables it.
                 */
                private JCheckBox contentsCB;

                /**
                 * Starts disabled. The constructor enables it only if contentsCB ends up selected
                 * after the stored options are loaded.
                 */
                private JCheckBox collectCB;

                /**
                 * Selecting this enables resetCB; clearing it disables and clears resetCB.
                 */
                private JCheckBox fixCB;

                /**
                 * Starts disabled. Selecting it forces contentsCB, collectCB and fixCB on. It is
                 * never committed for library actions.
                 */
                private JCheckBox resetCB;

      /**
       * The class is static, so this explicit reference is how it reaches ckApp, cpanel and
       * getCurrentActionIndex.
       */
      final private ActionPanel owner;

                /**
                 * Lays out six check boxes in one column, applies defaults, overwrites them from
                 * the stored options and only then attaches listeners, so none of this setup fires
                 * itemStateChanged.
                 */
                ActionPanelFixDB(ActionPanel owner) {
                        super();
                        this.owner = owner;
                        structureCB = null;
                        indexCB = null;
                        contentsCB = null;
                        collectCB = null;
                        fixCB = null;
                        resetCB = null;
                        // GridLayout(0, 1) gives one column with as many equal rows as components
                        // are added.
                        setLayout(new GridLayout(0, 1));
                        structureCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource.getString("csStructure")), "This is a check box");
                        Loc.setText(structureCB, Resource.getString("csStructure")); //$NON-NLS-1$
                        add(structureCB);
                        indexCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource.getString("csIndexCheck")), "This is a check box");
                        Loc.setText(indexCB, Resource.getString("csIndexCheck")); //$NON-NLS-1$
                        // The dependent boxes indexCB, collectCB and resetCB each sit in a
                        // one-cell panel with a 10 pixel left border, which indents them under the
                        // box they follow.
                        JPanel indent1 = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
                        indent1.setBorder(new EmptyBorder(0, 10, 0, 0));
                        indent1.add(indexCB);
                        add(indent1);
                        contentsCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource.getString("csContents")), "This is a check box");
                        Loc.setText(contentsCB, Resource.getString("csContents")); //$NON-NLS-1$
                        add(contentsCB);
                        collectCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource.getString("csCollectStatistics")), "This is a check box");
                        Loc.setText(collectCB, Resource.getString("csCollectStatistics")); //$NON-NLS-1$
                        collectCB.setEnabled(false);
                        JPanel indent2 = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
                        indent2.setBorder(new EmptyBorder(0, 10, 0, 0));
                        indent2.add(collectCB);
                        add(indent2);
                        fixCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource.getString("csFixProblems")), "This is a check box");
                        Loc.setText(fixCB, Resource.getString("csFixProblems")); //$NON-NLS-1$
                        add(fixCB);
                        resetCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource.getString("csResetUserTotals")), "This is a check box");
                        Loc.setText(resetCB, Resource.getString("csResetUserTotals")); //$NON-NLS-1$
                        resetCB.setEnabled(false);
                        JPanel indent3 = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
                        indent3.setBorder(new EmptyBorder(0, 10, 0, 0));
                        indent3.add(resetCB);
                        add(indent3);

                        // defaults
                        structureCB.setSelected(true);
                        // Together with the structureCB line above, these defaults show only when
                        // getMyChkOpts returns null; otherwise initFromChkOpts below replaces all
                        // six selections.
                        indexCB.setSelected(false);
                        contentsCB.setSelected(false);
                        collectCB.setSelected(false);
                        fixCB.setSelected(true);
                        resetCB.setSelected(false);

                        initFromChkOpts(owner.ckApp.getMyChkOpts());
                        // Enabled states are not part of the stored options, so collectCB's state
                        // is derived here from contentsCB after loading. Other enabled states keep
                        // their constructed values until a listener changes them.
                        collectCB.setEnabled(contentsCB.isSelected());

                        // register checkbox listener
                        structureCB.addItemListener(this);
                        // Only structureCB, contentsCB, fixCB and resetCB get this listener here;
                        // indexCB and collectCB are not registered.
                        contentsCB.addItemListener(this);
                        fixCB.addItemListener(this);
                        resetCB.addItemListener(this);
                }

                //**********************************************************************************************************
                // initialize panel with values from ChkOpts
                private void initFromChkOpts(GlueObject chkOpts) {
                        // A null chkOpts leaves the boxes as they are. Only selections are copied,
                        // never enabled states. When called after construction the listeners are
                        // attached, so each changed selection runs itemStateChanged and may
                        // enable, disable or clear dependent boxes.
                        Debug.trace("ActionPanel.ActionPanelFixDB.initFromChkOpts");
                        if (chkOpts == null)
                                return;
                        structureCB.setSelected(chkOpts.getAFStructure());
                        indexCB.setSelected(chkOpts.getAFIndex());
                        contentsCB.setSelected(chkOpts.getAFContents());
                        collectCB.setSelected(chkOpts.getAFStats());
                        fixCB.setSelected(chkOpts.getAFFix());
                        resetCB.setSelected(chkOpts.getAFResetUserTotals());
                }

                //  **********************************************************
                //  commit this panel to ChkOpts
                //  return nonzero if problem
                private int commitToChkOpts(GlueObject chkOpts) {
                        // Returns 1 when chkOpts is null; otherwise writes the five shared flags
                        // and returns 0.
                        Debug.trace("ActionPanel.ActionPanelFixDB.commitToChkOpts");
                        if (chkOpts == null)
                                return 1;
                        chkOpts.setAFStructure(structureCB.isSelected());
                        chkOpts.setAFIndex(indexCB.isSelected());
                        chkOpts.setAFContents(contentsCB.isSelected());
                        chkOpts.setAFStats(collectCB.isSelected());
                        chkOpts.setAFFix(fixCB.isSelected());

                        // library actions don't commit reset user totals
                        int comboIndex = owner.getCurrentActionIndex();
                        switch (comboIndex) {
                                case L_0:
                                case L_1:
                                case L_2:
                                case L_3:
                                        break;
                                default:
                                        chkOpts.setAFResetUserTotals(resetCB.isSelected());
                                        break;
                        }
                        return 0;
                }

                //**********************************************************************************************************
                // Keeps the check boxes consistent: dependent boxes are enabled only while the box they depend on is selected,
                //  and are reset to their default state when it is deselected.
                public void itemStateChanged(java.awt.event.ItemEvent event) {
                        // ItemEvents arrive for both selection and deselection, so each branch
                        // tests isSelected. The cast holds because only JCheckBoxes are
                        // registered.
                        Debug.trace("ActionPanelFixDB.itemStateChanged");
                        JCheckBox item = (JCheckBox) event.getSource();

                        // check to see what is being set and set/and unset
                        // appropriate checkboxes
                        if (item == this.structureCB) {
                                // Selecting structure enables its dependents but does not select
                                // them.
                                if (item.isSelected()) {
                                        indexCB.setEnabled(true);
                                        fixCB.setEnabled(true);
                                } else {
                                        // fix stays available only while contents is still checked
                                        if (!(contentsCB.isSelected() && contentsCB.isEnabled())) {
                                                fixCB.setEnabled(false);
                                                fixCB.setSelected(false);
                                        }
                                        // indexCB depends only on structureCB, so it is always
                                        // disabled and cleared here.
                                        indexCB.setEnabled(false);
                                        indexCB.setSelected(false);
                                }
                        } else if (item == this.contentsCB) {
                                if (item.isSelected()) {
                                        collectCB.setEnabled(true);
                                        fixCB.setEnabled(true);
                                } else {
                                        // fix stays available only while structure is still checked
                                        if (!(structureCB.isSelected() && structureCB.isEnabled())) {
                                                fixCB.setEnabled(false);
                                                fixCB.setSelected(false);
                                        }
                                        // Clearing contents disables and clears collectCB, and
                                        // clears resetCB without disabling it. The resetCB change
                                        // comes back into this method as a separate event.
                                        collectCB.setEnabled(false);
                                        collectCB.setSelected(false);
                                        resetCB.setSelected(false);
                                }
                        } else if (item == this.fixCB) {
                                // The resetCB listener is removed while its state changes, so
                                // clearing it here does not re-enter this method. It is added back
                                // at the end of the branch.
                                resetCB.removeItemListener(this);
                                if (item.isSelected()) {
                                        resetCB.setEnabled(true);
                                } else {
                                        resetCB.setEnabled(false);
                                        resetCB.setSelected(false);
                                }
                                this.resetCB.addItemListener(this);
                        } else if (item == this.resetCB) {
                                if (item.isSelected()) { // Make sure its all checked and enabled
                                        // if more than 1 item changes a selection here we need to temp unregister the listeners
                                        this.contentsCB.removeItemListener(this);
                                        // Without removing the listeners, selecting contentsCB and
                                        // fixCB would run their own branches inside this call.
                                        // collectCB had no listener before, so removing one does
                                        // nothing, but adding it back below gives it one, and its
                                        // later toggles then reach the run-button call.
                                        // structureCB is not touched.
                                        this.collectCB.removeItemListener(this);
                                        this.fixCB.removeItemListener(this);
                                        contentsCB.setSelected(true);
                                        collectCB.setEnabled(true);
                                        fixCB.setEnabled(true);
                                        fixCB.setSelected(true);
                                        // put the listeners back
                                        this.contentsCB.addItemListener(this);
                                        this.collectCB.addItemListener(this);
                                        this.fixCB.addItemListener(this);
                                }
                        }

                        // Every handled change ends by asking the button panel to re-evaluate the
                        // run button.
                        owner.cpanel.getButtonPanel().enableRunButton(-1, "ActionPanelFixDB.itemStateChanged");

                }

        }

        /**
         * Decides the run button for fix databases. In object-type mode it needs a nonempty
         * entered database plus a database selection in the tabbed panel. Otherwise resetCB alone
         * allows running, without checking database selection. Failing that, any box both selected
         * and enabled hands the answer to isAnyDBSelected. Example: only structureCB checked with
         * no database selected gives false.
         */
        public boolean getRunButtonValueForU_0() {

                boolean rb = false;
                // check left panel mode
                GWObjectsPanel  lp = cpanel.getLeftPanel();
                if ( lp != null && lp.inObjectTypeMode() ) {
                        // get the direct entry database
                        String  db = lp.getEnteredDB();
                        if ( db != null && db.length() > 0 ) {
                                // check right panel for selections - do the dbs exist
                                rb = cpanel.getTabbedPanel().isAnyDBSelected();
                        }
                }
                else if (apFixDB.resetCB.isSelected() == true) { // possibly ENABLE the run button
                        rb = true;
                }
                else if ((apFixDB.structureCB.isSelected() && apFixDB.structureCB.isEnabled()) || (apFixDB.indexCB.isSelected() && apFixDB.indexCB.isEnabled())
                                || (apFixDB.contentsCB.isSelected() && apFixDB.contentsCB.isEnabled()) || (apFixDB.collectCB.isSelected() && apFixDB.collectCB.isEnabled())
                                || (apFixDB.fixCB.isSelected() && apFixDB.fixCB.isEnabled())) // then possibly ENABLE the run button
                {
                        // check right panel for selections - do the dbs exist
                        rb = cpanel.getTabbedPanel().isAnyDBSelected();
                }
                return rb;
        }

        // *****************************************************************************************
        // *****************************************************************************************
        // U_1, P_1, Expire/Reduce
        static class ActionPanelExpire extends JPanel implements ItemListener {
                /**
                 * reduceOnlyRB and expireReduceRB share a ButtonGroup. expireReduceRB decides
                 * whether the counters and include panel are enabled and whether the expire values
                 * are committed.
                 */
                private JRadioButton reduceOnlyRB;

                private JRadioButton expireReduceRB;

                /**
                 * Each counter commits its value when checked and 0 when not, and a stored 0 loads
                 * back as unchecked.
                 */
                private CheckBoxCounter ageCB;

                private CheckBoxCounter downloadedCB;

                private CheckBoxCounter sizeCB;

                private CheckBoxCounter reduceCB;

                /**
                 * Committed as a plain flag. It and reduceCB's check box are joined in a
                 * CheckBoxCounterGroup built with cpanel.
                 */
                private RVCheckBox mbSizeCB;

                private CheckBoxCounter trashCB;

      final private ActionPanel owner;

                ActionPanelExpire(ActionPanel owner) {
                        super();
                        this.owner = owner;
                        reduceOnlyRB = null;
                        expireReduceRB = null;
                        ageCB = null;
                        downloadedCB = null;
                        sizeCB = null;
                        reduceCB = null;
                        mbSizeCB = null;
                        trashCB = null;
                        // The radio buttons go in the North region and the counters in the Center
                        // region.
                        setLayout(new BorderLayout());
                        // expire/reduce task options panel

                        final String constDays = Resource.getString("csDays");
                        final String constKB = Resource.getString("csKB");
                        final String constConfig = "";
                        
                        // Two rows, one per radio button.
                        Container wp = new JPanel(new GridLayout(2, 1), true);
                        ageCB = new CheckBoxCounter(Resource.getString("csItemsOlderThan"), constDays, DAYS_LIMIT_MIN, DAYS_LIMIT_MAX, DAYS_LIMIT_DEFAULT);
                        Loc.setText(ageCB.getCheckBox(), Resource.getString("csItemsOlderThan")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(ageCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csItemsOlderThan")), constConfig); //$NON-NLS-1$

                        downloadedCB = new CheckBoxCounter(Resource.getString("csDownloadedItemsOlderThan"), constDays, DAYS_LIMIT_MIN, DAYS_LIMIT_MAX,
                                        DAYS_LIMIT_DEFAULT);
                        Loc.setText(downloadedCB.getCheckBox(), Resource.getString("csDownloadedItemsOlderThan")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(downloadedCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csDownloadedItemsOlderThan")), constConfig); //$NON-NLS-1$

                        sizeCB = new CheckBoxCounter(Resource.getString("csItemsLargerThan"), constKB, KBSIZE_LIMIT_MIN, KBSIZE_LIMIT_MAX, KBSIZE_LIMIT_DEFAULT);
                        Loc.setText(sizeCB.getCheckBox(), Resource.getString("csItemsLargerThan")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(sizeCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csItemsLargerThan")), constConfig); //$NON-NLS-1$

                        trashCB = new CheckBoxCounter(Resource.getString("csTrashOlderThan"), constDays, DAYS_LIMIT_MIN, DAYS_LIMIT_MAX, DAYS_LIMIT_DEFAULT);
                        Loc.setText(trashCB.getCheckBox(), Resource.getString("csTrashOlderThan")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(trashCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csTrashOlderThan")), constConfig); //$NON-NLS-1$

                        reduceCB = new CheckBoxCounter(Resource.getString("csReduceMailboxTo"), constKB, REDUCE_TO_MIN_KB, REDUCE_TO_MAX_KB, REDUCE_TO_DEFAULT_KB);
                        Loc.setText(reduceCB.getCheckBox(), Resource.getString("csReduceMailboxTo")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(reduceCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csReduceMailboxTo")), constConfig); //$NON-NLS-1$

                        mbSizeCB = new RVCheckBox(Resource.getString("csReduceMailboxToSizeLimit"));
                        Loc.setText(mbSizeCB, Resource.getString("csReduceMailboxToSizeLimit")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(mbSizeCB, Loc.removeHotChar(Resource.getString("csReduceMailboxToSizeLimit")), constConfig); //$NON-NLS-1$
                        CheckBoxCounterGroup rcbg = new CheckBoxCounterGroup(owner.cpanel);
                        rcbg.add(reduceCB.getCheckBox());
                        rcbg.add(mbSizeCB);

                        // get the enable/disable on days, counter, and includes/excludes
                        ageCB.getCheckBox().addItemListener(this);
                        // Four counter check boxes report to this panel; reduceCB and mbSizeCB are
                        // not registered here.
                        downloadedCB.getCheckBox().addItemListener(this);
                        sizeCB.getCheckBox().addItemListener(this);
                        trashCB.getCheckBox().addItemListener(this);

                        reduceOnlyRB = NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("csReduceOnly")), Loc.removeHotChar(Resource.getString("csReduceOnly")), "This is a radio button");
                        Loc.setText(reduceOnlyRB, Resource.getString("csReduceOnly")); //$NON-NLS-1$
                        reduceOnlyRB.addItemListener(this);
                        wp.add(reduceOnlyRB);
                        expireReduceRB = NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("csExpireAndReduce")), Loc
                                        .removeHotChar(Resource.getString("csExpireAndReduce")), "This is a radio button");
                        Loc.setText(expireReduceRB, Resource.getString("csExpireAndReduce")); //$NON-NLS-1$
                        expireReduceRB.addItemListener(this);
                        wp.add(expireReduceRB);
                        // Only one of the two buttons can be selected, so a switch sends a
                        // deselect event for one and a select event for the other.
                        // itemStateChanged acts only on the select.
                        ButtonGroup bg = new ButtonGroup();
                        bg.add(reduceOnlyRB);
                        bg.add(expireReduceRB);
                        add("North", wp);

                        Container wp2 = new JPanel(new VerticalFlowLayout(false, 0), true);
                        wp2.add(ageCB);
                        wp2.add(downloadedCB);
                        wp2.add(sizeCB);
                        wp2.add(trashCB);
                        wp2.add(reduceCB);
                        // mbSizeCB is indented 10 pixels under reduceCB in its own one-cell panel.
                        JPanel wp3 = new JPanel(new GridLayout(1, 1), true);
                        wp3.setBorder(new EmptyBorder(0, 10, 0, 0));
                        wp3.add(mbSizeCB);
                        wp2.add(wp3);
                        add("Center", wp2);
                        // init default
                        reduceOnlyRB.setSelected(true);
                        // The radio listeners are already attached, so selecting reduceOnlyRB on
                        // the line above runs itemStateChanged during construction. At that point
                        // owner.apExpire is still null, because this constructor has not returned.
                        // These selections are the defaults kept when getMyChkOpts returns null.
                        ageCB.setSelected(true);
                        downloadedCB.setSelected(true);
                        sizeCB.setSelected(false);
                        reduceCB.setSelected(false);
                        mbSizeCB.setSelected(true);
                        trashCB.setSelected(true);

                        // Loading may leave reduceOnlyRB selected without any selection event.
                        // That is why toggleCounters is called once more below: it sets the
                        // enabled states for whichever mode ended up selected.
                        initFromChkOpts(owner.ckApp.getMyChkOpts());

                        // needed if default changed
                        toggleCounters();
                }

                //**********************************************************************************************************
                // initialize panel from ChkOpts
                private void initFromChkOpts(GlueObject chkOpts) {
                        // Only the expire branch reads values. In reduce-only mode the counters
                        // and the include panel keep their current contents.
                        Debug.trace("ActionPanel.ActionPanelExpire.initFromChkOpts");

                        if (chkOpts == null)
                                return;

                        if (chkOpts.getERReduceOnly()) { // Reduce only
                                reduceOnlyRB.setSelected(true);
                        } else { // Expire and Reduce
                                expireReduceRB.setSelected(true);
                                // read each from ckApp
                                int x = chkOpts.getERDays();
                                if (x == 0) {
                                        ageCB.setSelected(false);
                                } else { // counter to this value
                                        ageCB.setSelected(true);
                                        ageCB.setValue(x);
                                }
                                x = chkOpts.getERDownloadedDays();
                                if (x == 0) {
                                        downloadedCB.setSelected(false);
                                } else { // counter to this value
                                        downloadedCB.setSelected(true);
                                        downloadedCB.setValue(x);
                                }
                                x = chkOpts.getERSizeLimit();
                                if (x == 0) {
                                        sizeCB.setSelected(false);
                                } else { // counter to this value
                                        sizeCB.setValue(x);
                                        sizeCB.setSelected(true);
                                }
                                x = chkOpts.getERReduceTo();
                                if (x == 0) {
                                        reduceCB.setSelected(false);
                                } else { // counter to this value
                                        reduceCB.setValue(x);
                                        reduceCB.setSelected(true);
                                }
                                boolean b = chkOpts.getERReduceToMailboxSizeLimit();
                                mbSizeCB.setSelected(b);
                                x = chkOpts.getERExpireTrash();
                                if (x == 0) {
                                        trashCB.setSelected(false);
                                } else { // counter to this value
                                        trashCB.setSelected(true);
                                        trashCB.setValue(x);
                                }
                                // let includes panel be inited
                                owner.cpanel.getTabbedPanel().getIncludePanel().initFromChkOpts(chkOpts, 1);
                        }
                }

                //  **********************************************************
                //  commit this panel to ChkOpts
                //  return nonzero if problem
                private int commitToChkOpts(GlueObject chkOpts) {
                        // Returns 1 for a null chkOpts, otherwise 0.
                        Debug.trace("ActionPanel.ActionPanelExpire.commitToChkOpts");
                        if (chkOpts == null)
                                return 1;
                        // reduce only
                        if (reduceOnlyRB.isSelected() == true) {
                                chkOpts.setERReduceOnly(true);
                        } else { // ON or OFF days counter :CheckBoxCounter.getValue ()
                                chkOpts.setERReduceOnly(false);
                                // Unchecked counters write 0, so a sizeCB holding 2000 but
                                // unchecked stores 0.
                                chkOpts.setERDays(ageCB.isSelected() ? ageCB.getValue() : 0);
                                chkOpts.setERDownloadedDays(downloadedCB.isSelected() ? downloadedCB.getValue() : 0);
                                chkOpts.setERSizeLimit(sizeCB.isSelected() ? sizeCB.getValue() : 0);
                                chkOpts.setERReduceTo(reduceCB.isSelected() ? reduceCB.getValue() : 0);
                                chkOpts.setERReduceToMailboxSizeLimit(mbSizeCB.isSelected());
                                chkOpts.setERExpireTrash(trashCB.isSelected() ? trashCB.getValue() : 0);
                                // commit to those owned by include panel
                                owner.cpanel.getTabbedPanel().getIncludePanel().commitToChkOpts(chkOpts, 1);
                        }
                        return 0;
                }

                //**********************************************************************************************************
                private void toggleCounters() {
                        boolean f = expireReduceRB.isSelected();
                        Debug.trace("........... ActionPanelExpire.toggleCounters: " + f);
                        this.ageCB.setEnabled(f);
                        this.downloadedCB.setEnabled(f);
                        this.sizeCB.setEnabled(f);
                        this.reduceCB.setEnabled(f);
                        this.mbSizeCB.setEnabled(f);
                        this.trashCB.setEnabled(f);
                        // and the full set of includes/excludes
                        owner.cpanel.getTabbedPanel().includePanelEnable(f);
                }

                // **********************************************************************************************************
                public void itemStateChanged(java.awt.event.ItemEvent event) {
                        // Only a newly selected radio button switches modes and calls the tabbed
                        // panel's setPanelToActionIndex with -1. Counter check boxes just
                        // re-evaluate the run button.
                        Debug.trace("ActionPanelExpire.itemStateChanged");
                        Object item = event.getSource();
                        if (item instanceof JRadioButton && ((JRadioButton) item).isSelected()) {
                                this.toggleCounters(); // only change on radio button selection
                                owner.cpanel.getTabbedPanel().setPanelToActionIndex(-1);
                                        }
                        owner.cpanel.getButtonPanel().enableRunButton(-1, "ActionPanelExpire.itemStateChanged");
                }
        }

        // radio button "radio sets" live in 'optional' window so we test on their values
        // to see if actions are valid
        public boolean isExpireReduceRBSelected() {
                boolean b = false;
                if (apExpire != null && apExpire.expireReduceRB.isSelected())
                        b = true;
                return (b);
        }

        /**
         * In expire-and-reduce mode, at least one counter or mbSizeCB must be both checked and
         * enabled, and the include panel must report a valid selection; database selection is not
         * checked then. In reduce-only mode, or before apExpire exists, the answer is whether any
         * database is selected.
         */
        public boolean getRunButtonValueForU_1() {
                boolean rb = false;
                // get expire/reduce radiobutton
                if (isExpireReduceRBSelected()) {
                        // check values
                        if (((apExpire.ageCB.isSelected() && apExpire.ageCB.isEnabled()) || (apExpire.downloadedCB.isSelected() && apExpire.downloadedCB.isEnabled())
                                        || (apExpire.sizeCB.isSelected() && apExpire.sizeCB.isEnabled())
                                        || (apExpire.reduceCB.isSelected() && apExpire.reduceCB.isEnabled())
                                        || (apExpire.mbSizeCB.isSelected() && apExpire.mbSizeCB.isEnabled())
                                        || (apExpire.trashCB.isSelected() && apExpire.trashCB.isEnabled())
                        ) && cpanel.getTabbedPanel().includePanelValidSelection()) // some of include panel selection made
                        {
                                rb = true;
                                }
                } else {
                        // check right panel for selections - do the dbs exist
                        rb = cpanel.getTabbedPanel().isAnyDBSelected();

                }

                return rb;
        }

        // *****************************************************************************************
        // *****************************************************************************************
        // U_2, P_2, Mailbox Statistics
        static class ActionPanelStats extends JPanel implements ItemListener {
                /**
                 * mbstatsRB and exstatsRB share a ButtonGroup. mbstatsRB enables only itemLimitCB,
                 * while exstatsRB enables the other counters and the include panel.
                 */
                private JRadioButton mbstatsRB;

                private JRadioButton exstatsRB;

                /**
                 * The only counter shown in mailbox-statistics mode. It is built with the
                 * six-argument CheckBoxCounter constructor, with DAYS_LIMIT_MIN as its lower bound
                 * and literal numbers for the rest. Its check box gets no listener.
                 */
                private CheckBoxCounter itemLimitCB;

                private CheckBoxCounter ageCB;

                private CheckBoxCounter downloadedCB;

                private CheckBoxCounter sizeCB;

                private CheckBoxCounter reduceCB;

                private RVCheckBox mbSizeCB;

      final private ActionPanel owner;

                ActionPanelStats(ActionPanel owner) {
                        super();
                        this.owner = owner;
                        mbstatsRB = null;
                        exstatsRB = null;
                        itemLimitCB = null;
                        ageCB = null;
                        downloadedCB = null;
                        sizeCB = null;
                        reduceCB = null;
                        mbSizeCB = null;
                        setLayout(new VerticalFlowLayout(false, 0));

                        final String constDays = Resource.getString("csDays"); 
                        final String constKB = Resource.getString("csKB");   
                        final String constConfig = "";  

                        itemLimitCB = new CheckBoxCounter(Resource.getString("csBoxLimit"), Resource.getString("csItems"), DAYS_LIMIT_MIN, 9999, 500, 0); //$NON-NLS-1$

                        ageCB = new CheckBoxCounter(Resource.getString("csItemsOlderThan"), constDays, DAYS_LIMIT_MIN, DAYS_LIMIT_MAX, DAYS_LIMIT_DEFAULT);
                        Loc.setText(ageCB.getCheckBox(), Resource.getString("csItemsOlderThan")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(ageCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csItemsOlderThan")), constConfig); //$NON-NLS-1$

                        downloadedCB = new CheckBoxCounter(Resource.getString("csDownloadedItemsOlderThan"), constDays, DAYS_LIMIT_MIN, DAYS_LIMIT_MAX,
                                        DAYS_LIMIT_DEFAULT);
                        Loc.setText(downloadedCB.getCheckBox(), Resource.getString("csDownloadedItemsOlderThan")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(downloadedCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csDownloadedItemsOlderThan")), constConfig); //$NON-NLS-1$

                        sizeCB = new CheckBoxCounter(Resource.getString("csItemsLargerThan"), constKB, KBSIZE_LIMIT_MIN, KBSIZE_LIMIT_MAX, KBSIZE_LIMIT_DEFAULT);
                        Loc.setText(sizeCB.getCheckBox(), Resource.getString("csItemsLargerThan")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(sizeCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csItemsLargerThan")), constConfig); //$NON-NLS-1$

                        reduceCB = new CheckBoxCounter(Resource.getString("csReduceMailboxTo"), constKB, REDUCE_TO_MIN_KB, REDUCE_TO_MAX_KB, REDUCE_TO_DEFAULT_KB);
                        Loc.setText(reduceCB.getCheckBox(), Resource.getString("csReduceMailboxTo")); //$NON-NLS-1$
                        NConeFactory.novellJCheckBox(reduceCB.getCheckBox(), Loc.removeHotChar(Resource.getString("csReduceMailboxTo")), constConfig); //$NON-NLS-1$

                        mbSizeCB = new RVCheckBox(Resource.getString("csReduceMailboxToSizeLimit"));
                        Loc.setText(mbSizeCB, Resource.getString("csReduceMailboxToSizeLimit")); //$NON-NLS-1$

                        // As in the expire panel, reduceCB's check box and mbSizeCB go into a
                        // CheckBoxCounterGroup built with cpanel.
                        CheckBoxCounterGroup rcbg = new CheckBoxCounterGroup(owner.cpanel);
                        rcbg.add(reduceCB.getCheckBox());
                        rcbg.add(mbSizeCB);

                        // get the enable/disable on days, counter, and includes/excludes
                        ageCB.getCheckBox().addItemListener(this);
                        downloadedCB.getCheckBox().addItemListener(this);
                        sizeCB.getCheckBox().addItemListener(this);

                        mbstatsRB = NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("csMailboxStatistics")), Loc
                                        .removeHotChar(Resource.getString("csMailboxStatistics")), "This is a radio button");
                        // Selected before its listener is attached, so this first selection sends
                        // no event. The repeated setSelected(true) further down changes nothing
                        // and fires nothing.
                        mbstatsRB.setSelected(true);
                        mbstatsRB.addItemListener(this);
                        add(mbstatsRB);
                        add(itemLimitCB);
                        exstatsRB = NConeFactory.novellJRadioButton(new JRadioButton(Resource.getString("csExpireStatistics")), Loc
                                        .removeHotChar(Resource.getString("csExpireStatistics")), "This is a radio button");
                        exstatsRB.addItemListener(this);
                        add(exstatsRB);
                        // Only one mode can be selected at a time.
                        ButtonGroup bg = new ButtonGroup();
                        bg.add(mbstatsRB);
                        bg.add(exstatsRB);

                        add(ageCB);
                        add(downloadedCB);
                        add(sizeCB);
                        add(reduceCB);
                        JPanel wp2 = new JPanel(new GridLayout(1, 1), true);
                        wp2.setBorder(new EmptyBorder(0, 10, 0, 0));
                        wp2.add(mbSizeCB);
                        add(wp2);
                        // select just the mbstatsRB
                        mbstatsRB.setSelected(true);
                        // Defaults used when getMyChkOpts returns null. sizeCB and itemLimitCB are
                        // not set here.
                        ageCB.setSelected(true);
                        downloadedCB.setSelected(true);
                        reduceCB.setSelected(false);
                        mbSizeCB.setSelected(true);

                        // Loading can select exstatsRB, which fires itemStateChanged. The
                        // toggleCounters call below covers the case where mbstatsRB stays selected
                        // without any event.
                        initFromChkOpts(owner.ckApp.getMyChkOpts());

                        // needed if default changed
                        toggleCounters();

                }

                //**********************************************************************************************************
                private void initFromChkOpts(GlueObject chkOpts) {
                        // A null chkOpts leaves the panel unchanged. In expire-statistics mode
                        // each counter loads as in the expire panel, with 0 meaning unchecked, and
                        // the include panel is loaded with 2.
                        Debug.trace("ActionPanel.ActionPanelStats.initFromChkOpts");
                        if (chkOpts == null)
                                return;

                        if (chkOpts.getMSExpireStats() == true) { // expire stats

                                exstatsRB.setSelected(true);
                                // read each value from ckApp
                                int x = chkOpts.getMSDays();
                                if (x == 0) {
                                        ageCB.setSelected(false);
                                } else { // counter to this value :CheckBoxCounter.getValue ()
                                        ageCB.setSelected(true);
                                        ageCB.setValue(x);
                                }
                                x = chkOpts.getMSDownloadedDays();
                                if (x == 0) {
                                        downloadedCB.setSelected(false);
                                } else { // counter to this value :CheckBoxCounter.getValue ()
                                        downloadedCB.setSelected(true);
                                        downloadedCB.setValue(x);
                                }
                                x = chkOpts.getMSSizeLimit();
                                if (x == 0) {
                                        sizeCB.setSelected(false);
                                } else { // counter to this value :CheckBoxCounter.getValue ()
                                        sizeCB.setSelected(true);
                                        sizeCB.setValue(x);
                                }
                                x = chkOpts.getMSReduceTo();
                                if (x == 0) {
                                        reduceCB.setSelected(false);
                                } else { // counter to this value :CheckBoxCounter.getValue ()
                                        reduceCB.setSelected(true);
                                        reduceCB.setValue(x);
                                }
                                boolean b = chkOpts.getMSReduceToMailboxSizeLimit();
                                mbSizeCB.setSelected(b);
                                // let includes panel be inited
                                owner.cpanel.getTabbedPanel().getIncludePanel().initFromChkOpts(chkOpts, 2);
                        } else { // mailbox statistics

                                // Mailbox-statistics mode reads only the box limit. A stored 0
                                // keeps itemLimitCB's current value instead of loading 0.
                                mbstatsRB.setSelected(true);
                                int x = chkOpts.getMSBoxLimit();
                                if (x != 0) {
                                        itemLimitCB.setValue(x);
                                }
                        }
                }

                //  **********************************************************
                private int commitToChkOpts(GlueObject chkOpts) {
                        // Returns 1 for a null chkOpts, otherwise 0.
                        Debug.trace("ActionPanel.ActionPanelStats.commitToChkOpts");
                        if (chkOpts == null)
                                return 1;
                        // mailbox statistics
                        if (mbstatsRB.isSelected()) {
                                // itemLimitCB's value is committed whatever its check box state.
                                // The expire-statistics fields and include settings are untouched
                                // in this mode.
                                chkOpts.setMSExpireStats(false);
                                chkOpts.setMSBoxLimit(itemLimitCB.getValue());
                        } else { // ON or OFF days counter :CheckBoxCounter.getValue ()
                                chkOpts.setMSExpireStats(true);
                                // Unchecked counters store 0, matching how initFromChkOpts reads
                                // them back.
                                chkOpts.setMSDays(ageCB.isSelected() ? ageCB.getValue() : 0);
                                chkOpts.setMSDownloadedDays(downloadedCB.isSelected() ? downloadedCB.getValue() : 0);
                                chkOpts.setMSSizeLimit(sizeCB.isSelected() ? sizeCB.getValue() : 0);
                                chkOpts.setMSReduceTo(reduceCB.isSelected() ? reduceCB.getValue() : 0);
                                chkOpts.setMSReduceToMailboxSizeLimit(mbSizeCB.isSelected());
                                // commit to those owned by include panel
                                owner.cpanel.getTabbedPanel().getIncludePanel().commitToChkOpts(chkOpts, 2);
                        }
                        return 0;
                }

                //**********************************************************************************************************
                private void toggleCounters() {
                        // This is the inverse of the expire panel's rule. itemLimitCB is enabled
                        // only in mailbox-statistics mode; the remaining counters, mbSizeCB and
                        // the include panel are enabled only in expire-statistics mode.
                        boolean f = mbstatsRB.isSelected();
                        Debug.trace("ActionPanelStats.toggleCounters: " + f);
                        // reset the above counters base on this new mode
                        this.itemLimitCB.setEnabled(f);
                        this.ageCB.setEnabled(!f);
                        this.downloadedCB.setEnabled(!f);
                        this.sizeCB.setEnabled(!f);
                        this.reduceCB.setEnabled(!f);
                        this.mbSizeCB.setEnabled(!f);

                        // and the full set of includes/excludes
                        owner.cpanel.getTabbedPanel().includePanelEnable(!f);
                }

                /**
                 * Modes switch only on a newly selected radio button; unlike the expire panel,
                 * this does not ask the tabbed panel to refresh. Every event re-evaluates the run
                 * button.
                 */
                public void itemStateChanged(java.awt.event.ItemEvent event) {
                        Object item = event.getSource();
                        if ((item instanceof JRadioButton && ((JRadioButton) item).isSelected())) {
                                this.toggleCounters(); // only change on radio button selection
                                        }
                        owner.cpanel.getButtonPanel().enableRunButton(-1, "ActionPanelStats.itemStateChanged");
                }

        }

        // radio button "radio sets" live in 'optional' window so we test on their values
        // to see if actions are valid
        private boolean isExpireStatsRBSelected() {
                // Returns false while apStats does not exist, which getRunButtonValueForU_2 then
                // treats as mailbox-statistics mode.
                boolean b = false;
                if (apStats != null && apStats.exstatsRB.isSelected())
                        b = true;
                return (b);
        }

        /**
         * In expire-statistics mode, at least one counter or mbSizeCB must be checked and enabled,
         * and the include panel must report a valid selection. Otherwise, including before apStats
         * is built, the result is true with no database check.
         */
        public boolean getRunButtonValueForU_2() {
                boolean rb = false;
                // get expire stats radiobutton
                if (isExpireStatsRBSelected()) {
                        // check values
                        if (((apStats.ageCB.isSelected() && apStats.ageCB.isEnabled()) || (apStats.downloadedCB.isSelected() && apStats.downloadedCB.isEnabled())
                                        || (apStats.sizeCB.isSelected() && apStats.sizeCB.isEnabled())
                                        || (apStats.reduceCB.isSelected() && apStats.reduceCB.isEnabled())
                                        || (apStats.mbSizeCB.isSelected() && apStats.mbSizeCB.isEnabled())
                        ) && cpanel.getTabbedPanel().includePanelValidSelection()) // some of include panel selection made
                        {
                                rb = true;
                        }
                } else {
                        // mailbox statistics can always run
                        rb = true;

                }

                return rb;
        }

        // *****************************************************************************************
        // *****************************************************************************************
        // U_3, Reset Client Options
        static class ActionPanelReset extends JPanel {
                /**
                 * Its selection is the only option this panel loads and commits.
                 */
                private JCheckBox clearCB;

      final private ActionPanel owner;

                ActionPanelReset(ActionPanel owner) {
                        super();
                        this.owner = owner;
                        clearCB = null;
                        setLayout(new GridLayout(0, 1));
                        // a single checkbox alone in the grid would fill the whole panel, so add an empty label first
                        add(new JLabel("")); //$NON-NLS-1$
                        clearCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("csClearUsersPassword")),
                                        Loc.removeHotChar(Resource.getString("csClearUsersPassword")), "This is a check box");
                        Loc.setText(clearCB, Resource.getString("csClearUsersPassword")); //$NON-NLS-1$
                        add(clearCB);

                        // Loads the stored flag at creation; later loads come through
                        // doInitsFromChkOpts.
                        initFromChkOpts(owner.ckApp.getMyChkOpts());
                }

                //**********************************************************************************************************
                private void initFromChkOpts(GlueObject chkOpts) {
                        Debug.trace("ActionPanel.ActionPanelReset.initFromChkOpts");
                        if (chkOpts == null)
                                return;
                        // Reached only for a non-null chkOpts; a null one leaves the current
                        // selection.
                        clearCB.setSelected(chkOpts.getClearUserPassword());
                }

                //  **********************************************************
                private int commitToChkOpts(GlueObject chkOpts) {
                        Debug.trace("ActionPanel.ActionPanelReset.commitToChkOpts");
                        if (chkOpts == null)
                                return 1;
                        // Returns 1 for a null chkOpts; otherwise writes the flag and returns 0.
                        chkOpts.setClearUserPassword(clearCB.isSelected());
                        return 0;
                }

        }

        // *****************************************************************************************
        // *****************************************************************************************
        // U_4, U_5, L_1, P_3
        static class ActionPanelBlank extends JPanel {
                private final ActionPanel owner; 
                
                ActionPanelBlank(ActionPanel owner) {
                        super();
                        this.owner = owner;
                        setLayout(new GridLayout(0, 1));
                        JLabel label = NConeFactory.novellJLabel(new JLabel(Resource.getString("csNoSettingsForThisAction")), Resource
                                        .getString("csNoSettingsForThisAction"), "This is a label");
                        // A disabled label is drawn greyed out, which marks the text as
                        // information rather than a control.
                        label.setEnabled(false);
                        // empty labels push the text down in the grid layout
                        add(new JLabel(" ")); //$NON-NLS-1$
                        add(new JLabel(" ")); //$NON-NLS-1$
                        add(new JLabel(" ")); //$NON-NLS-1$
                        add(label);
                }

        }

        // *****************************************************************************************
        // *****************************************************************************************
        // L_2, P_4, Delete activity logs
        static class ActionPanelDeleteLogs extends JPanel {
                /**
                 * Days value for deleting activity logs, built from DAYS_LIMIT_MIN, DAYS_LIMIT_MAX
                 * and DAYS_LIMIT_DEFAULT (passed twice).
                 */
                private IncrementBox daysCB;

      final private ActionPanel owner;

                ActionPanelDeleteLogs(ActionPanel owner) {
                        super();
                        this.owner = owner;
                        daysCB = null;
                        setLayout(new VerticalFlowLayout(false, 0));

                        // Delete activity logs older than n days.
                        daysCB = new IncrementBox(DAYS_LIMIT_MIN, DAYS_LIMIT_MAX, DAYS_LIMIT_DEFAULT, DAYS_LIMIT_DEFAULT);

                        String seg1 = Resource.getString("csDeleteLogsOlderThan");
                        JComponent lbl1 = NConeFactory.novellJLabel(new JLabel(seg1), seg1, "This is a label");
                        seg1 = Resource.getString("csDays");
                        JLabel lbl2 = NConeFactory.novellJLabel(new JLabel(seg1), seg1, "This is a label");
                        // All three row items share CENTER_ALIGNMENT, so their Y alignment matches
                        // within the horizontal row.
                        daysCB.setAlignmentY(Component.CENTER_ALIGNMENT);
                        lbl1.setAlignmentY(Component.CENTER_ALIGNMENT);
                        lbl2.setAlignmentY(Component.CENTER_ALIGNMENT);
                        // space textfield out in horiz panel
                        daysCB.setBorder(new EmptyBorder(0, 3, 0, 5));

                        JPanel hp = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
                        // A 20 pixel top border sets the row lower in the panel.
                        hp.setBorder(new EmptyBorder(20, 0, 0, 0));
                        hp.add(lbl1);
                        // lbl2, the label after the box, is the one related to the text field;
                        // lbl1 only reads before it.
                        NConeFactory.makeRelation(lbl2, daysCB.getTextField());
                        hp.add(daysCB);
                        hp.add(lbl2);
                        add(hp);
                        initFromChkOpts(owner.ckApp.getMyChkOpts());
                }

                //**********************************************************************************************************
                private void initFromChkOpts(GlueObject chkOpts) {
                        Debug.trace("ActionPanel.ActionPanelDeleteLogs.initFromChkOpts");
                        if (chkOpts == null)
                                return;
                        // There is no zero test here: the stored day count goes straight to
                        // setValue, because this box has no unchecked state.
                        daysCB.setValue(chkOpts.getERActivityLogDays());
                }

                //  **********************************************************
                private int commitToChkOpts(GlueObject chkOpts) {
                        Debug.trace("ActionPanel.ActionPanelDeleteLogs.commitToChkOpts");
                        if (chkOpts == null)
                                return 1;
                        // Returns 1 for a null chkOpts; otherwise writes the current value and
                        // returns 0.
                        chkOpts.setERActivityLogDays(daysCB.getValue());
                        return 0;
                }

        }

        // *****************************************************************************************
        // *****************************************************************************************
        // L_3, P_5
        static class ActionPanelFixLib extends JPanel implements ItemListener {
                /**
                 * verifyLibCB starts selected. All six plain boxes below notify itemStateChanged,
                 * which re-evaluates the run button.
                 */
                private JCheckBox verifyLibCB;

                private JCheckBox fixDocVerElemCB;

                private JCheckBox verifyDocFilesCB;

                private JCheckBox fullSecurityCB;

                private JCheckBox syncUserNameCB;

                /**
                 * Drives moveDocsFirstCB: each change copies its state into both the enabled and
                 * the selected state of moveDocsFirstCB.
                 */
                private JCheckBox removeAreasCB;

                /**
                 * Has no listener of its own and is enabled only while removeAreasCB is selected.
                 */
                private RVCheckBox moveDocsFirstCB;

      final private ActionPanel owner;

                ActionPanelFixLib(ActionPanel owner) {
                        super();
                        this.owner = owner;
                        verifyLibCB = null;
                        fixDocVerElemCB = null;
                        verifyDocFilesCB = null;
                        fullSecurityCB = null;
                        syncUserNameCB = null;
                        removeAreasCB = null;
                        moveDocsFirstCB = null;
                        setLayout(new GridLayout(0, 1));
                        verifyLibCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource.getString("csVerifyLibrary")), "This is a check box");
                        Loc.setText(verifyLibCB, Resource.getString("csVerifyLibrary")); //$NON-NLS-1$
                        verifyLibCB.addItemListener(this);
                        fixDocVerElemCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource.getString("csFixDocument")), "This is a check box");
                        Loc.setText(fixDocVerElemCB, Resource.getString("csFixDocument")); //$NON-NLS-1$
                        fixDocVerElemCB.addItemListener(this);

                        verifyDocFilesCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("csVerifyDocumentFiles")),
                                        Loc.removeHotChar(Resource.getString("csVerifyDocumentFiles")), "This is a check box");
                        Loc.setText(verifyDocFilesCB, Resource.getString("csVerifyDocumentFiles")); //$NON-NLS-1$
                        verifyDocFilesCB.addItemListener(this);

                        fullSecurityCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("csValidateAllDocSecurity")), Loc
                                        .removeHotChar(Resource.getString("csValidateAllDocSecurity")), "This is a check box");
                        Loc.setText(fullSecurityCB, Resource.getString("csValidateAllDocSecurity")); //$NON-NLS-1$
                        fullSecurityCB.addItemListener(this);

                        syncUserNameCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("csSyncUserName")),
                                        Loc.removeHotChar(Resource.getString("csSyncUserName")), "This is a check box");
                        Loc.setText(syncUserNameCB, Resource.getString("csSyncUserName")); //$NON-NLS-1$
                        syncUserNameCB.addItemListener(this);

                        removeAreasCB = NConeFactory.novellJCheckBox(new JCheckBox(Resource.getString("csRemoveDeletedStorageAreas")), Loc
                                        .removeHotChar(Resource.getString("csRemoveDeletedStorageAreas")), "This is a check box");
                        Loc.setText(removeAreasCB, Resource.getString("csRemoveDeletedStorageAreas")); //$NON-NLS-1$
                        removeAreasCB.addItemListener(this);

                        // move docs first checkbox
                        moveDocsFirstCB = new RVCheckBox(Resource.getString("csMoveDocumentsFirst")); //$NON-NLS-1$
                        // wrap in panel to indent it
                        Container wrap = com.novell.gw.util.Misc.getPanel(new FlowLayout(FlowLayout.LEFT, 20, 0));
                        // The FlowLayout's 20 pixel horizontal gap indents moveDocsFirstCB under
                        // removeAreasCB.
                        wrap.add(moveDocsFirstCB);
                        add(verifyLibCB);
                        add(fixDocVerElemCB);
                        add(verifyDocFilesCB);
                        add(fullSecurityCB);
                        add(syncUserNameCB);
                        add(removeAreasCB);
                        add(wrap);
                        // Listeners are already attached, so changing verifyLibCB here runs
                        // itemStateChanged during construction, while owner.apFixLib is still
                        // null.
                        verifyLibCB.setSelected(true);
                        fixDocVerElemCB.setSelected(false);
                        verifyDocFilesCB.setSelected(false);
                        fullSecurityCB.setSelected(false);
                        syncUserNameCB.setSelected(false);
                        removeAreasCB.setSelected(false);
                        // Both are false by default, so moveDocsFirstCB starts disabled and
                        // unchecked.
                        moveDocsFirstCB.setEnabled(removeAreasCB.isSelected());
                        moveDocsFirstCB.setSelected(removeAreasCB.isSelected());

                        // When stored options exist, loading also reaches cpanel's tabbed panel
                        // and its fix-library panel.
                        initFromChkOpts(owner.ckApp.getMyChkOpts());
                }

                //**********************************************************************************************************
                private void initFromChkOpts(GlueObject chkOpts) {
                        Debug.trace("ActionPanel.ActionPanelFixLib.initFromChkOpts");
                        if (chkOpts == null)
                                return;
                        // fix library
                        verifyLibCB.setSelected(chkOpts.getFLVerifyLib());
                        fixDocVerElemCB.setSelected(chkOpts.getFLDocVerElement());
                        verifyDocFilesCB.setSelected(chkOpts.getFLVerifyDocFiles());
                        fullSecurityCB.setSelected(chkOpts.getFLAllSecurity());
                        syncUserNameCB.setSelected(chkOpts.getFLSyncUserName());

                        // the removeAreasCB / moveDocsFirstCB pair is treated as a single two-state checkbox
                        if (chkOpts.getFLRemoveAreas()) { // normal "remove areas only"
                                // Selecting removeAreasCB may fire itemStateChanged, which also
                                // selects moveDocsFirstCB, so moveDocsFirstCB has to be cleared
                                // after this line, not before it.
                                removeAreasCB.setSelected(true);
                                // this Checkbox MUST be unselected
                                moveDocsFirstCB.setSelected(false);
                        } else {
                                // Traced with the listener: if FLMoveDocsFirst is true, both boxes
                                // end selected, either through this copy or through the listener
                                // when removeAreasCB turns on; if it is false, both end cleared.
                                // The three stored states therefore load as remove only, remove
                                // plus move, or neither.
                                moveDocsFirstCB.setSelected(removeAreasCB.isSelected());
                                if (chkOpts.getFLMoveDocsFirst()) {
                                        // moving docs first implies removing areas
                                        removeAreasCB.setSelected(true);
                                } else {
                                        removeAreasCB.setSelected(false);
                                }
                        }
                        // In every branch, the enabled state follows removeAreasCB.
                        moveDocsFirstCB.setEnabled(removeAreasCB.isSelected());

                        // let fix library panel be inited
                        owner.cpanel.getTabbedPanel().getFixLibPanel().initFromChkOpts(chkOpts);

                }

                //  **********************************************************
                private int commitToChkOpts(GlueObject chkOpts) {
                        Debug.trace("ActionPanel.ActionPanelFixLib.commitToChkOpts");
                        if (chkOpts == null)
                                return 1;

                        // fix library
                        chkOpts.setFLVerifyLib(verifyLibCB.isSelected());
                        chkOpts.setFLDocVerElement(fixDocVerElemCB.isSelected());
                        chkOpts.setFLVerifyDocFiles(verifyDocFilesCB.isSelected());
                        chkOpts.setFLAllSecurity(fullSecurityCB.isSelected());
                        // rm areas
                        // the removeAreasCB / moveDocsFirstCB pair is treated as a single two-state checkbox:
                        //  remove areas only is committed when moveDocsFirstCB is off,
                        //  otherwise move docs first is committed
                        chkOpts.setFLRemoveAreas(removeAreasCB.isSelected() && !moveDocsFirstCB.isSelected());
                        chkOpts.setFLMoveDocsFirst(moveDocsFirstCB.isSelected());

                        chkOpts.setFLSyncUserName(syncUserNameCB.isSelected());

                        // final set of options
                        owner.cpanel.getTabbedPanel().getFixLibPanel().commitToChkOpts(chkOpts);

                        // The tabbed fix-library panel commits its own options before this returns
                        // 0.
                        return 0;
                }

                //**********************************************************************************************************
                public void itemStateChanged(java.awt.event.ItemEvent event) {
                        Debug.trace("ActionPanelFixLib.itemStateChanged");
                        // The cast holds because only JCheckBoxes register this listener. Checking
                        // removeAreasCB enables and checks moveDocsFirstCB; unchecking it disables
                        // and clears moveDocsFirstCB.
                        JCheckBox item = (JCheckBox) event.getSource();
                        if (item == this.removeAreasCB) {
                                moveDocsFirstCB.setEnabled(item.isSelected());
                                moveDocsFirstCB.setSelected(item.isSelected());
                        }
                        owner.cpanel.getButtonPanel().enableRunButton(-1, "ActionPanelFixLib.itemStateChanged");
                }
        }

        // *****************************************************************************************
        // *****************************************************************************************
        // P_6, Audit Report
        static class ActionPanelAuditReport extends JPanel {
                /**
                 * Inactivity days for the audit report, built with the same day limits as the
                 * delete-logs box.
                 */
                private IncrementBox daysCB;

      final private ActionPanel owner;

                ActionPanelAuditReport(ActionPanel owner) {
                        super();
                        this.owner = owner;
                        daysCB = null;
                        setLayout(new VerticalFlowLayout(false, 0));

                        daysCB = new IncrementBox(DAYS_LIMIT_MIN, DAYS_LIMIT_MAX, DAYS_LIMIT_DEFAULT, DAYS_LIMIT_DEFAULT);
                        String seg1 = Resource.getString("csShowAccountsWithout");
                        JLabel lbl1 = NConeFactory.novellJLabel(new JLabel(seg1), seg1, "This is a label");
                        // A blank row comes first, then the prompt label on its own row above the
                        // box.
                        add(new JLabel(" ")); //$NON-NLS-1$
                        add(lbl1);
                        seg1 = Resource.getString("csDays");
                        JLabel lbl2 = NConeFactory.novellJLabel(new JLabel(seg1), seg1, "This is a label");
                        daysCB.setAlignmentY(Component.CENTER_ALIGNMENT);
                        lbl2.setAlignmentY(Component.CENTER_ALIGNMENT);
                        // Only a 5 pixel right gap separates the box from its days label.
                        daysCB.setBorder(new EmptyBorder(0, 0, 0, 5));
                        NConeFactory.makeRelation(lbl2, daysCB.getTextField());

                        JPanel hp = com.novell.gw.util.Misc.getHorizontalLayoutPanel();
                        hp.setBorder(new EmptyBorder(5, 0, 0, 0));
                        hp.add(daysCB);
                        hp.add(lbl2);
                        add(hp);

                        initFromChkOpts(owner.ckApp.getMyChkOpts());
                }

                /**
                 * Initialize this panel values from ChkOpt
                 */
                private void initFromChkOpts(GlueObject chkOpts) {
                        Debug.trace("ActionPanel.ActionPanelAuditReport.initFromChkOpts");
                        if (chkOpts == null)
                                return;

                        // Loaded as is, with no zero test.
                        daysCB.setValue(chkOpts.getInactivityDays());
                }

                //  **********************************************************
                private int commitToChkOpts(GlueObject chkOpts) {
                        Debug.trace("ActionPanel.ActionPanelAuditReport.commitToChkOpts");
                        if (chkOpts == null)
                                return 1;
                        // Returns 1 for a null chkOpts; otherwise writes the box value and returns
                        // 0.
                        chkOpts.setInactivityDays(daysCB.getValue());
                        return 0;
                }

        }

        /**
         * True when any of the six fix-library boxes is selected, regardless of enabled state;
         * moveDocsFirstCB is not counted. With none selected, the tabbed panel decides. Before
         * apFixLib exists, the result is false.
         */
        public boolean getRunButtonValueForP_5() {
                boolean rb = false;
                if (apFixLib != null) {

                        if (apFixLib.verifyLibCB.isSelected() || apFixLib.fixDocVerElemCB.isSelected() || apFixLib.verifyDocFilesCB.isSelected()
                                        || apFixLib.fullSecurityCB.isSelected() || apFixLib.syncUserNameCB.isSelected() || apFixLib.removeAreasCB.isSelected()) {
                                rb = true;
                        } else {

                                rb = cpanel.getTabbedPanel().getRunButtonValueForTabP_5();
                        }
                }
                return (rb);
        }

        // entry point from outside this class
        public void resetActionPanel(int objectType, int action) {
                if (objectType != -1)
                        toggleCombo(objectType);
                setPanelToActionIndex(action);
        }

        // public entry point from outside action panel
        public void setPanelToActionIndex(int newIndex) {
                // Empties centerPanel and adds the subpanel for newIndex, creating it on first
                // use, then passes the resolved index to the tabbed panel. An index outside U_0 to
                // P_6 leaves centerPanel empty.
                Debug.trace("ActionPanel.setPanelToActionIndex: " + newIndex); //$NON-NLS-1$
                // -1 means "use the action currently selected in the combo"
                if (newIndex == -1) {
                        newIndex = getCurrentActionIndex();
                }
                // trash all components
                centerPanel.removeAll();

                // restore defaults for the fixdb check boxes;
                // since components are persistent, we need to correct this default
                apFixDB.resetCB.setEnabled(true);
                // apFixDB is reused for user, library and post office, and only L_0 disables
                // resetCB and contentsCB, so this call and the resetCB call above re-enable both
                // first. resetCB is enabled here whatever fixCB's state is.
                apFixDB.contentsCB.setEnabled(true);

                switch (newIndex) {
                        case U_0: // fix dbs
                                centerPanel.add(apFixDB);
                                break;

                        case U_1: // expire/reduce
                                if (apExpire == null) apExpire = new ActionPanelExpire(this);
                                centerPanel.add(apExpire);
                                break;

                        case U_2: // statistics
                                if (apStats == null) apStats = new ActionPanelStats(this);
                                centerPanel.add(apStats);
                                break;

                        case U_3: // reset client options
                                if (apReset == null) apReset = new ActionPanelReset(this);
                                centerPanel.add(apReset);
                                break;

                        case U_4: // recreate user database
                        case U_5: // structural rebuild
                                if (apBlank == null) apBlank = new ActionPanelBlank(this);
                                centerPanel.add(apBlank);
                                break;

                        case L_0: // fix dbs
                                // disable reset user total component, totals can't be reset for libs
                                apFixDB.resetCB.setEnabled(false);
                                // contents doesn't apply to libraries, so disable and set unselected
                                apFixDB.contentsCB.setSelected(false);
                                // Clearing contentsCB while its listener is attached (when it was
                                // checked) runs the contents-off branch, which also disables and
                                // clears collectCB and clears resetCB. It is then disabled so it
                                // cannot be checked again for a library.
                                apFixDB.contentsCB.setEnabled(false);
                                centerPanel.add(apFixDB);
                                break;

                        case L_1: // delete docs
                                // no dialog on this panel
                                if (apBlank == null) apBlank = new ActionPanelBlank(this);
                                centerPanel.add(apBlank);
                                break;

                        case L_2: // delete activity logs
                        case P_4:
                                if (apDLogs == null) apDLogs = new ActionPanelDeleteLogs(this);
                                centerPanel.add(apDLogs);
                                break;

                        case L_3: // Fix Library
                        case P_5:
                                if (apFixLib == null) apFixLib = new ActionPanelFixLib(this);
                                centerPanel.add(apFixLib);
                                break;

                        case P_0: // fix dbs
                                        centerPanel.add(apFixDB);
                                break;

                        case P_1: // expire/reduce
                                if (apExpire == null) apExpire = new ActionPanelExpire(this);
                                centerPanel.add(apExpire);
                                break;

                        case P_2: // collect statistics
                                if (apStats == null) apStats = new ActionPanelStats(this);
                                centerPanel.add(apStats);
                                break;

                        case P_3: // delete docs
                                if (apBlank == null) apBlank = new ActionPanelBlank(this);
                                centerPanel.add(apBlank);
                                break;

                        case P_6: // audit report
                                if (apAudit == null) apAudit = new ActionPanelAuditReport(this);
                                centerPanel.add(apAudit);
                                break;
                }
                // The tabbed panel is null-checked. When present, it gets the resolved index
                // rather than the -1 request.
                TabbedPanel tab = cpanel.getTabbedPanel();
                if (tab != null) {
                        tab.setPanelToActionIndex(newIndex);
                }
                // Repainting and refreshing the UI make the swapped subpanel appear.
                centerPanel.repaint();
                centerPanel.updateUI();
        }

        class ComboBoxListener implements ItemListener {
                /**
                 * Switching combo entries sends DESELECTED for the old item and SELECTED for the
                 * new one. Reacting only to SELECTED rebuilds once per change.
                 */
                public void itemStateChanged(ItemEvent e) {
                        int sc = e.getStateChange();
                        // only catch "selected"
                        if (sc == ItemEvent.SELECTED) {
                                // Debug.trace is used both as a flag and as a method; checking the
                                // flag skips the banner lines when tracing is off.
                                if (Debug.trace) {
                                        Debug.trace("----------------------------------------ActionPanel.ComboBoxListener");
                                        Debug.trace("--------------------------------------------------------------------");
                                }
                                // force the combo to be read and the panel re-inited
                                resetActionPanel(-1, -1);
                        }
                }
        }

        /**
         * Reads the combo for the left panel's object type and adds that type's base index.
         * Example: type 2 with poCombo at position 3 gives 10 + 3 = 13, which is P_3. An unknown
         * type yields 0.
         */
        public int getCurrentActionIndex() {
                int x = 0;
                switch (cpanel.getLeftPanel().getGWObjectType()) {
                        case 0: // user
                                x = userCombo.getSelectedIndex();
                                break;
                        case 1: // library
                                x = L_0 + libCombo.getSelectedIndex();
                                break;
                        case 2: // post office
                                x = P_0 + poCombo.getSelectedIndex();
                                break;
                }
                return (x);
        }

        /**
         * Maps newAction to its object type by range, then selects the matching combo entry, but
         * only when that type equals the left panel's current type. A -1, an unknown index or a
         * different type changes nothing. Example: 8 is a library index and selects libCombo
         * position 8 - 6 = 2. An actual index change fires ComboBoxListener, which rebuilds the
         * panel.
         */
        public void setCurrentActionIndex(int newAction) {
                int objType = -1;
                if (newAction != -1) {
                        switch (newAction) {

                                case U_0:
                                case U_1:
                                case U_2:
                                case U_3:
                                case U_4:
                                case U_5:
                                        objType = 0; // user
                                        break;

                                case L_0:
                                case L_1:
                                case L_2:
                                case L_3:
                                        objType = 1; // library
                                        break;

                                case P_0:
                                case P_1:
                                case P_2:
                                case P_3:
                                case P_4:
                                case P_5:
                                case P_6:
                                        objType = 2; // post office
                                        break;
                        }
                        if (objType != -1 && objType == cpanel.getLeftPanel().getGWObjectType()) {
                                cpanel.getLeftPanel().setGWObjectType(objType);
                                switch (objType) {
                                        case 0:
                                                userCombo.setSelectedIndex(newAction);
                                                break;
                                        case 1:
                                                libCombo.setSelectedIndex(newAction - L_0);
                                                break;
                                        case 2:
                                                poCombo.setSelectedIndex(newAction - P_0);
                                                break;
                                } // switch
                        } // != -1
                } // != -1
        }
}
