/*
 * Builds the action side of a check dialog: a combo of actions for the object type reported by the
 * check panel's left panel, with a settings panel for the chosen action beneath it. Each action
 * index is a combo base constant plus the combo position (user 0–5, library 6–9, post office
 * 10–16, remote 17–21, client 22–23). setPanelToActionIndex swaps the matching nested panel into
 * centerPanel and passes the index on to the tabbed panel. doInitsFromChkOpts and
 * doCommitsToChkOpts dispatch on the same index to copy settings between a GlueObject and
 * whichever nested panel exists, and most control changes ask the button panel to re-evaluate the
 * run button.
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
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ActionPanel extends JPanel {

	/**
	 * Host application; it decides scheduled-event mode, supplies the event object and reports
	 * client invocation, all of which change what the panel shows.
	 */
	private CheckApp ckApp = null;
	/**
	 * Owning check panel; gives access to the left object panel, the tabbed panel and the button
	 * panel, which the nested panels reach through this field.
	 */
	private CheckPanel cpanel = null;

	/**
	 * Shared preferred size for every combo and the event name field, so they line up at the same
	 * width whichever combo is showing.
	 */
	private final Dimension FIELD_SIZE = new Dimension(322, Misc.FLD_HT);

	private static final int DAYS_MIN = 1;
	/**
	 * Public so other classes can use the same upper bound for day counts.
	 */
	public static final int DAYS_MAX = 9999;
	private static final int DAYS_DEFAULT = 60;
	
	public static final int TRASH_DAYS_MAX = 9999;

	/**
	 * Audit report day counts stop at 999, lower than the 9999 used for other day counters.
	 */
	private static final int AUDIT_DAYS_MAX = 999;

	/**
	 * Starting value for the downloaded-items counters, half of the general day default.
	 */
	private static final int DL_DAYS_DEFAULT = 30;

	private static final int ITEMS_LARGER_THAN_MIN = 1;
	private static final int ITEMS_LARGER_THAN_MAX = 999999;
	private static final int ITEMS_LARGER_THAN_DEFAULT = 1000;

	private static final int REDUCE_TO_SIZE_MIN = 1;
	private static final int REDUCE_TO_SIZE_MAX = 999999;
	private static final int REDUCE_TO_SIZE_DEFAULT = 5000;

	private static final int BOX_LIMIT_MIN = 1;
	private static final int BOX_LIMIT_MAX = 9999;
	private static final int BOX_LIMIT_DEFAULT = 500;

	//--------------------------------------------------
	// user action components
	//--------------------------------------------------

	public static final int U_0 = 0;

	/**
	 * User actions run from 0 to 5, so a user combo position equals its action index because U_0
	 * is 0.
	 */
	public static final int U_1 = 1;

	public static final int U_2 = 2;
	public static final int U_3 = 3;
	public static final int U_4 = 4;
	public static final int U_5 = 5;

	/**
	 * Highest user action index; the library range starts one past it at 6.
	 */
	public static final int U_last = U_5;

	/**
	 * Labels in user combo order; the entry at position N selects action index U_0 + N.
	 */
	private final String userComboStrA[] = {
			 Resource.getString("csAnalyze_FixDatabases")
			,Resource.getString("csExpire_ReduceMessages")
			,Loc.removeHotChar(Resource.getString("csMailboxStatistics"))
			,Resource.getString("csResetClientOptions")
			,Resource.getString("csRecreateUserDatabase")
			,Resource.getString("csStructuralRebuild")
			};

	/**
	 * Built from the label array at field initialisation, before the constructor body runs.
	 */
	private GWComboBox userCombo = new GWComboBox(userComboStrA);
	/**
	 * Shared action ids for cross-combo mapping, not panel indexes: position 3 (reset client
	 * options) carries U_4 and position 5 (structural rebuild) carries U_3, so that equal labels
	 * in the other combos carry equal ids.
	 */
	private final int[] userComboId = new int[] {U_0,U_1,U_2,U_4,U_5,U_3};

	//--------------------------------------------------
	// library action components
	//--------------------------------------------------

	public static final int L_0 = 6;

	/**
	 * Library indexes run from 6 to 9; a library combo position is the index minus L_0.
	 */
	public static final int L_1 = 7;
	public static final int L_2 = 8;
	public static final int L_3 = 9;

	/**
	 * Highest library index; post office indexes start at 10.
	 */
	public static final int L_last = L_3;

	/**
	 * Library labels; position 0 shares the analyse/fix label and id with the other combos, so
	 * that choice maps across all of them.
	 */
	private final String libComboStrA[] = {
			 Resource.getString("csAnalyze_FixDatabases")
			,Resource.getString("csArchive_DeleteDocuments")
			,Resource.getString("csDeleteActivityLogs")
			,Resource.getString("csAnalyze_FixLibrary")
			};

	private GWComboBox libCombo = new GWComboBox(libComboStrA);
	/**
	 * Library position 1 carries id L_1, the same id as the post office archive/delete entry at
	 * position 3, which lets getMappedActionIndex move between the two.
	 */
	private final int[] libComboId = new int[] {U_0,L_1,L_2,L_3};

	//--------------------------------------------------
	// post office action components
	//--------------------------------------------------

	public static final int P_0 = 10;

	/**
	 * Post office indexes run from 10 to 16; a position is the index minus P_0.
	 */
	public static final int P_1 = 11;
	public static final int P_2 = 12;

	public static final int P_3 = 13;
	public static final int P_4 = 14;
	public static final int P_5 = 15;
	public static final int P_6 = 16;

	/**
	 * Highest post office index; remote indexes start at 17.
	 */
	public static final int P_last = P_6;

	/**
	 * Post office labels mix the user actions at positions 0–2 with the library actions at 3–5,
	 * plus an audit report at 6.
	 */
	private final String poComboStrA[] = {
			 Resource.getString("csAnalyze_FixDatabases")
			,Resource.getString("csExpire_ReduceMessages")
			,Loc.removeHotChar(Resource.getString("csMailboxStatistics"))
			,Resource.getString("csArchive_DeleteDocuments")
			,Resource.getString("csDeleteActivityLogs")
			,Resource.getString("csAnalyze_FixLibrary")
			,Resource.getString("csAuditReport")
			};

	private GWComboBox poCombo = new GWComboBox(poComboStrA);
	/**
	 * Positions 0–2 reuse the user ids and 3–5 the library ids, so a user or library choice maps
	 * to the same labelled entry here; the audit entry's id P_4 appears in no other array.
	 */
	private final int[] poComboId = new int[] {U_0,U_1,U_2,L_1,L_2,L_3,P_4};

	//--------------------------------------------------
	// remote action components
	//--------------------------------------------------

	public static final int R_0 = 17;

	/**
	 * Remote indexes run from 17 to 21 and serve left panel object types 3 and 4 alike.
	 */
	public static final int R_1 = 18;
	public static final int R_2 = 19;
	public static final int R_3 = 20;
	public static final int R_4 = 21;

	/**
	 * Highest remote index; client indexes start at 22.
	 */
	public static final int R_last = R_4;

	private final String remoteComboStrA[] = {
			 Resource.getString("csAnalyze_FixDatabases")
			,Resource.getString("csExpire_ReduceMessages")
			,Loc.removeHotChar(Resource.getString("csMailboxStatistics"))
			,Resource.getString("csRecreateUserDatabase")
			,Resource.getString("csStructuralRebuild")
			};

	private GWComboBox remoteCombo = new GWComboBox(remoteComboStrA);
	/**
	 * Remote position 3 carries U_5 and position 4 carries U_3, matching the recreate and
	 * structural rebuild entries of the user array.
	 */
	private final int[] remoteComboId = new int[] {U_0,U_1,U_2,U_5,U_3};

	//--------------------------------------------------
	// client action components
	//--------------------------------------------------

	public static final int C_0 = 22;
	/**
	 * Client indexes are 22 and 23; a client position is the index minus C_0.
	 */
	public static final int C_1 = 23;

	private final String clientComboStrA[] = {
			 Resource.getString("csAnalyze_FixDatabases")
			,Resource.getString("csStructuralRebuild")
			};

	private GWComboBox clientCombo = new GWComboBox(clientComboStrA);
	/**
	 * Client position 1 carries U_3, the same id as structural rebuild in the user and remote
	 * arrays.
	 */
	private final int[] clientComboId = new int[] {U_0,U_3};

	/**
	 * Which combo is showing, using the left panel's object type codes 0–5 with 3 and 4 sharing
	 * the remote combo; -1 until toggleCombo first runs, and getCurrentActionIndex reads -1 or any
	 * other unmatched value as the client combo.
	 */
	private int currentComboIndex = -1;

	private JLabel actionLabel = null;
	private JLabel nameLabel = null;

	/**
	 * One-cell grid that holds exactly one settings panel at a time; setPanelToActionIndex empties
	 * it before adding the next.
	 */
	private JPanel centerPanel = Misc.getPanel(new GridLayout(1,1));
	/**
	 * Holds the action label and the active combo, or the name and action rows in scheduled-event
	 * mode; rebuilt by toggleCombo.
	 */
	private JPanel northPanel = Misc.getPanel(new VerticalFlowLayout(true, 5));

	/**
	 * Created in the constructor because setPanelToActionIndex and getRunButtonValueForU_0 use its
	 * check boxes on every call; the panels below it are created on first use and stay null until
	 * then.
	 */
	private ActionPanelFixDB apFixDB = null;
	private ActionPanelExpire apExpire = null;
	private ActionPanelStats apStats = null;
	private ActionPanelReset apReset = null;
	private ActionPanelBlank apBlank = null;
	private ActionPanelDeleteLogs apDLogs = null;
	private ActionPanelFixLib apFixLib = null;
	private ActionPanelAuditReport apAudit = null;

	/**
	 * Only created in scheduled-event mode; toggleCombo and doCommitsToChkOpts use it without a
	 * null check whenever that mode is on.
	 */
	private EditField nameEF = null;

	/**
	 * Sets up the combos and name field, builds the fix panel, picks the starting panel and combo
	 * from the left panel's object type, then lays out the north and center areas.
	 */
	public ActionPanel(CheckApp inApp, CheckPanel inCPanel) {
		super();
		ckApp = inApp;
		cpanel = inCPanel;

		setLayout(new BorderLayout());

		String labelStr = Resource.getString("csAction_");
		actionLabel =
			NConeFactory.novellJLabel(
				new JLabel(labelStr),
				Loc.removeHotChar(labelStr),
				"This is a label"
				);
		// Loc.setText is given the label, the user combo and the raw string with its hot
		// character.
		Loc.setText(actionLabel, userCombo, labelStr);

		// Only the user, library and post office combos are passed to NConeFactory here; the
		// remote and client combos are configured below without it.
		NConeFactory.novellJComboBox(
				userCombo,
				Loc.removeHotChar(labelStr),
				""
				);
		NConeFactory.novellJComboBox(
				libCombo,
				Loc.removeHotChar(labelStr),
				""
				);
		NConeFactory.novellJComboBox(
				poCombo,
				Loc.removeHotChar(labelStr),
				""
				);

		labelStr = Resource.getString("csName_");
		nameLabel =
			NConeFactory.novellJLabel(
				new JLabel(labelStr),
				Loc.removeHotChar(labelStr),
				"This is a label"
				);

		// One listener instance is shared by all five combos; it always re-shows the panel for the
		// current action, whichever combo fired.
		ComboBoxListener cbListener = new ComboBoxListener();

		// user combo box stuff
		userCombo.setLightWeightPopupEnabled(false);
		// Each combo starts at position 0 before its listener is attached, so this initial
		// selection fires no panel change.
		userCombo.setPreferredSize(FIELD_SIZE);
		userCombo.setEditable(false);
		userCombo.setSelectedIndex(0);

		userCombo.addItemListener(cbListener);

		// library combo box stuff
		libCombo.setLightWeightPopupEnabled(false);
		libCombo.setPreferredSize(FIELD_SIZE);
		libCombo.setEditable(false);
		libCombo.setSelectedIndex(0);

		libCombo.addItemListener(cbListener);

		// post office combo box stuff
		poCombo.setLightWeightPopupEnabled(false);
		poCombo.setPreferredSize(FIELD_SIZE);
		poCombo.setEditable(false);
		poCombo.setSelectedIndex(0);

		poCombo.addItemListener(cbListener);

		// remote combo box stuff
		remoteCombo.setLightWeightPopupEnabled(false);
		remoteCombo.setPreferredSize(FIELD_SIZE);
		remoteCombo.setEditable(false);
		remoteCombo.setSelectedIndex(0);

		remoteCombo.addItemListener(cbListener);

		// client combo box stuff
		clientCombo.setLightWeightPopupEnabled(false);
		clientCombo.setPreferredSize(FIELD_SIZE);
		clientCombo.setEditable(false);
		clientCombo.setSelectedIndex(0);

		clientCombo.addItemListener(cbListener);

		// scheduled event name field
		if (ckApp.doingSchedEvents()) {
			// Event names are limited to 128 characters, and document changes feed the run button
			// through myDocListener.
			nameEF = new EditField("", false, false);
			nameEF.setMaxLength(128);
			nameEF.setPreferredSize(FIELD_SIZE);

			nameEF.getDocument().addDocumentListener(new myDocListener());
		}

		// Must exist before setPanelToActionIndex below, which reads and sets its reset and
		// contents check boxes.
		apFixDB = new ActionPanelFixDB(this);

		// start up with the correct choice and combo box
		int selectedObj = -1;

		// With no left panel selectedObj stays -1, which lands in the default branch and starts on
		// the client fix panel.
		GWObjectsPanel gwop = inCPanel.getLeftPanel();
		if (gwop != null) {
			selectedObj = gwop.getGWObjectType();
		}

		// Object types 0–4 pick the first action of their combo, with 3 and 4 both taking the
		// remote combo; anything else, including 5 and -1, takes C_0.
		switch (selectedObj) {
			case 0:
				setPanelToActionIndex(U_0);
				break;
			case 1:
				setPanelToActionIndex(L_0);
				break;
			case 2:
				setPanelToActionIndex(P_0);
				break;
			case 3:
			// $FALL-THROUGH$
			case 4:
				setPanelToActionIndex(R_0);
				break;
			default:
				setPanelToActionIndex(C_0);
				break;
		}

		// Called with -1 so the chosen combo starts at position 0; this also stores
		// currentComboIndex, which was still -1 while the panel above was chosen.
		toggleCombo(selectedObj, -1);

		add("North", northPanel);

		// The settings panel is wrapped in a left-aligned flow panel, so it keeps its preferred
		// size rather than stretching to the dialog width.
		JPanel ntp = new JPanel(new FlowLayout(FlowLayout.LEFT,0,5),true);
		ntp.add(centerPanel);

		add("Center", ntp);

	}

	/**
	 * Returns null outside scheduled-event mode, otherwise the current text of the name field.
	 */
	public String getEventName() {
		String ret = null;

		if (ckApp.doingSchedEvents() && nameEF != null) {
			ret = nameEF.getText();
		}

		return ret;
	}

	/**
	 * Selecting the reset box triggers the fix panel's listener, which in turn checks contents and
	 * fix.
	 */
	public void setResetUserTotalsOptions() {
		Debug.trace("ActionPanel.setResetUserTotalsOptions");
		apFixDB.resetCB.setSelected(true);
	}

	/**
	 * Only enables or disables the box; a checked box stays checked when disabled.
	 */
	public void enableResetUserTotalsOptions(boolean enable) {
		Debug.trace("ActionPanel.enableResetUserTotalsOptions");
		apFixDB.resetCB.setEnabled(enable);
	}

	/**
	 * rtComboIndex uses the object type codes 0–5, and inIndex is a full action index or -1 for
	 * position 0; for example inIndex 15 with combo 2 selects post office position 15 - P_0 = 5.
	 */
	private void toggleCombo(int rtComboIndex, int inIndex) {
		GWComboBox toCB = null;

		// The north panel is rebuilt from scratch on every call, so components from the previous
		// combo do not linger.
		northPanel.removeAll();

		// In scheduled-event mode the name row and the post office combo are shown whatever
		// rtComboIndex is, and inIndex is ignored.
		if (ckApp.doingSchedEvents()) {
			// add existing scheduled event name
			SchedEventObject eventObj = ckApp.getActionObject();

			// Loads the description of the host's current event object into the field; this needs
			// nameEF, which the constructor created in this mode.
			nameEF.setText(eventObj.getDescr());

NConeFactory.makeRelation(nameLabel, nameEF);
JPanel p = Misc.setHorizontalPair(nameLabel, nameEF, 10);
northPanel.add(p);

JPanel p2 = Misc.setHorizontalPair(actionLabel, poCombo, 10);
northPanel.add(p2);

		} else {
			// The label is added before the switch, so an unmatched rtComboIndex such as -1 leaves
			// a label with no combo beneath it.
			northPanel.add(actionLabel);

			switch (rtComboIndex) {
				case 0: {
					toCB = userCombo;
	
					// Converts the action index to a combo position by subtracting the combo's
					// base; -1 means position 0.
					inIndex = (inIndex == -1) ? 0 : (inIndex - U_0);
					break;
				}
				case 1: {
					toCB = libCombo;
	
					inIndex = (inIndex == -1) ? 0 : (inIndex - L_0);
					break;
				}
				case 2: {
					toCB = poCombo;
	
					inIndex = (inIndex == -1) ? 0 : (inIndex - P_0);
					break;
				}
				case 3:
				// $FALL-THROUGH$
				case 4: {
					toCB = remoteCombo;
	
					inIndex = (inIndex == -1) ? 0 : (inIndex - R_0);
					break;
				}
				case 5: {
					toCB = clientCombo;
	
					inIndex = (inIndex == -1) ? 0 : (inIndex - C_0);
					break;
				}
			}

			// setSelectedIndex can fire the shared combo listener, which still sees the old
			// currentComboIndex because that field is updated only at the end of this method.
			if (toCB != null) {
				toCB.setSelectedIndex(inIndex);
				northPanel.add(toCB);
			}
		}

		// updateUI makes the swapped components take the current look and feel before they are
		// shown.
		northPanel.repaint();
		northPanel.updateUI();

		// Recorded even when no combo matched, so a later getCurrentActionIndex treats an
		// unmatched value as the client combo.
		currentComboIndex = rtComboIndex;

	} // end toggleCombo method

	/**
	 * Loads the GlueObject into the settings panel for the current action only; a panel that was
	 * never shown is null and is skipped.
	 */
	public void doInitsFromChkOpts(GlueObject gwo) {
		// Computed from currentComboIndex and that combo's selection, not from the panel now shown
		// in centerPanel.
		int actionIndex = getCurrentActionIndex();

		Debug.trace("ActionPanel.doInitsFromChkOpts index= "+actionIndex);

		// Indexes with no case here, such as L_1, P_3, the blank-panel actions and C_1, load
		// nothing.
		switch (actionIndex) {
			case P_0:
			case L_0:
			case U_0:
			case R_0:
			case C_0: {
				if (apFixDB != null)
					apFixDB.initFromChkOpts(gwo);
				break;
			}
			case P_1:
			case R_1:
			case U_1: {
				if (apExpire != null)
					apExpire.initFromChkOpts(gwo);
				break;
			}
			case P_2:
			case R_2:
			case U_2: {
				if (apStats != null)
					apStats.initFromChkOpts(gwo);
				break;
			}
			case U_3: {
				if (apReset != null)
					apReset.initFromChkOpts(gwo);
				break;
			}
			case L_2:
			case P_4: {
				if (apDLogs != null)
					apDLogs.initFromChkOpts(gwo);
				break;
			}
			case L_3:
			case P_5: {
				if (apFixLib != null)
					apFixLib.initFromChkOpts(gwo);
				break;
			}
			case P_6: {
				if (apAudit != null)
					apAudit.initFromChkOpts(gwo);
				break;
			}
		}

	} // end doInitsFromChkOpts method

	/**
	 * Returns 0 when the current action's panel stored its values or does not exist, otherwise the
	 * first non-zero code from that panel, which is 1 for a null GlueObject.
	 */
	public int doCommitsToChkOpts(GlueObject gwo) {
		int rt = 0;

		int actionIndex = getCurrentActionIndex();

		Debug.trace("\nActionPanel.doCommitsToChkOpts index= "+actionIndex);

		// The event description is written before any panel is asked and is kept even if that
		// panel then returns an error.
		if (ckApp.doingSchedEvents()) {
			ckApp.getActionObject().setDescr(nameEF.getText());
		}

		// Same grouping of indexes to panels as doInitsFromChkOpts.
		switch (actionIndex) {
			case P_0:
			case L_0:
			case U_0:
			case R_0:
			case C_0: {
				if (apFixDB != null) {
					rt = apFixDB.commitToChkOpts(gwo);
					// A panel's failure code is returned at once; on success the switch falls out
					// to return 0.
					if (rt != 0)
						return rt;
				}
				break;
			}
			case P_1:
			case R_1:
			case U_1: {
				if (apExpire != null) {
					rt = apExpire.commitToChkOpts(gwo);
					if (rt != 0)
						return rt;
				}
				break;
			}
			case P_2:
			case R_2:
			case U_2: {
				if (apStats != null) {
					rt = apStats.commitToChkOpts(gwo);
					if (rt != 0)
						return rt;
				}
				break;
			}
			case U_3: {
				if (apReset != null) {
					rt = apReset.commitToChkOpts(gwo);
					if (rt != 0)
						return rt;
				}
				break;
			}
			case L_2:
			case P_4: {
				if (apDLogs != null) {
					rt = apDLogs.commitToChkOpts(gwo);
					if (rt != 0)
						return rt;
				}
				break;
			}
			case L_3:
			case P_5: {
				if (apFixLib != null) {
					rt = apFixLib.commitToChkOpts(gwo);
					if (rt != 0)
						return rt;
				}
				break;
			}
			case P_6: {
				if (apAudit != null) {
					rt = apAudit.commitToChkOpts(gwo);
					if (rt != 0)
						return rt;
				}
				break;
			}
		}

		// Still 0 here when no case matched or the matching panel has not yet been created.
		return rt;

	} // end doCommitsToChkOpts method

	/**
	 * Decides whether the fix-databases action can run, reading the fix panel's check boxes and
	 * the tabbed panel's database selection.
	 */
	public boolean getRunButtonValueForU_0() {
		boolean ret = false;

		// Which branch runs depends on whether the left panel is in object type mode.
		GWObjectsPanel gwop = cpanel.getLeftPanel();

		// In object type mode the check boxes are ignored: a non-empty entered database name is
		// needed, and then at least one selected database.
		if (gwop != null && gwop.inObjectTypeMode()) {
			String db = gwop.getEnteredDB();

			if (db != null && db.length() > 0) {
				ret = cpanel.getTabbedPanel().isAnyDBSelected();
			}
		} else {
			// A checked reset box allows a run with no database selection; otherwise one box must
			// be both checked and enabled, so a disabled but still checked box does not count.
			if (apFixDB.resetCB.isSelected())
				ret = true;
			else if ((apFixDB.structureCB.isSelected() && apFixDB.structureCB.isEnabled())
					|| (apFixDB.indexCB.isSelected() && apFixDB.indexCB.isEnabled())
					|| (apFixDB.contentsCB.isSelected() && apFixDB.contentsCB.isEnabled())
					|| (apFixDB.collectCB.isSelected() && apFixDB.collectCB.isEnabled())
					|| (apFixDB.fixCB.isSelected() && apFixDB.fixCB.isEnabled()) ) {

				// With a qualifying box checked, the answer still needs at least one database
				// selected in the tabbed panel.
				ret = cpanel.getTabbedPanel().isAnyDBSelected();
			}
		}

		return ret;

	} // end getRunButtonValueForU_0 method

	/**
	 * False when the expire panel has never been built, which getRunButtonValueForU_1 then reads
	 * as reduce-only mode.
	 */
	public boolean isExpireReduceRBSelected() {
		boolean ret = false;

		if (apExpire != null) {
			if (apExpire.expireReduceRB.isSelected())
				ret = true;
		}

		return ret;
	}

	/**
	 * In expire-and-reduce mode an enabled and checked counter is needed and the include panel
	 * must report a valid selection; in reduce-only mode a selected database is enough.
	 */
	public boolean getRunButtonValueForU_1() {
		boolean ret = false;

		// A null apExpire gives false here, so the method falls to the reduce-only branch and
		// never dereferences the missing panel.
		if (isExpireReduceRBSelected()) {
			// expire and reduce
			if ((apExpire.ageCB.isSelected() && apExpire.ageCB.isEnabled())
					|| (apExpire.downloadedCB.isSelected() && apExpire.downloadedCB.isEnabled())
					|| (apExpire.sizeCB.isSelected() && apExpire.sizeCB.isEnabled())
					|| (apExpire.reduceCB.isSelected() && apExpire.reduceCB.isEnabled())
					|| (apExpire.mbSizeCB.isSelected() && apExpire.mbSizeCB.isEnabled())
					|| (apExpire.trashCB.isSelected() && apExpire.trashCB.isEnabled()) )
					{

				// All six counters, trash included, are tested; any one that is checked and
				// enabled is enough to reach this check.
				ret = cpanel.getTabbedPanel().includePanelValidSelection();
			}
		} else {
			// reduce only
			ret = cpanel.getTabbedPanel().isAnyDBSelected();
		}

		return ret;

	} // end getRunButtonValueForU_1 method

	/**
	 * False when the stats panel does not exist, so the caller treats that case as plain
	 * statistics.
	 */
	private boolean isExpireStatsRBSelected() {
		boolean ret = false;

		if (apStats != null) {
			if (apStats.exstatsRB.isSelected())
				ret = true;
		}

		return ret;
	}

	/**
	 * Plain mailbox statistics always allow a run; expire statistics need an enabled, checked
	 * counter and a valid include panel selection.
	 */
	public boolean getRunButtonValueForU_2() {
		boolean ret = false;

		// Unlike the expire panel, this test has no trash counter among its options.
		if (isExpireStatsRBSelected()) {
			// expire
			if ((apStats.ageCB.isSelected() && apStats.ageCB.isEnabled())
					|| (apStats.downloadedCB.isSelected() && apStats.downloadedCB.isEnabled())
					|| (apStats.sizeCB.isSelected() && apStats.sizeCB.isEnabled())
					|| (apStats.reduceCB.isSelected() && apStats.reduceCB.isEnabled())
					|| (apStats.mbSizeCB.isSelected() && apStats.mbSizeCB.isEnabled()) ) {

				// Returns false when no counter qualifies, even if the include panel holds a valid
				// selection.
				ret = cpanel.getTabbedPanel().includePanelValidSelection();
			}
		} else {
			// stats
			ret = true;
		}

		return ret;

	} // end getRunButtonValueForU_2 method

	/**
	 * False while the fix-library panel has not been created; any checked library box allows a
	 * run, otherwise the tabbed panel decides.
	 */
	public boolean getRunButtonValueForP_5() {
		boolean ret = false;

		// The move-documents-first box is not among the tested boxes, so on its own it does not
		// allow a run.
		if (apFixLib != null) {
			if (apFixLib.verifyLibCB.isSelected()
					|| apFixLib.fixDocVerElemCB.isSelected()
					|| apFixLib.verifyDocFilesCB.isSelected()
					|| apFixLib.fullSecurityCB.isSelected()
					|| apFixLib.syncUserNameCB.isSelected()
					|| apFixLib.removeAreasCB.isSelected() ) {

				ret = true;

			} else {
				// With no library box checked the tabbed panel has the final say.
				ret = cpanel.getTabbedPanel().getRunButtonValueForTabP_5();
			}
		}

		return ret;
	}

	/**
	 * Turns an action index of the combo now showing into its shared id; for instance user index 5
	 * gives userComboId[5], which is U_3.
	 */
	private int getCurrentActionId(int currentActionIndex) {
		int retVal = -1;

		// Returns -1 when currentComboIndex is -1 or any value outside 0–5.
		switch (currentComboIndex) {
			case 0: {
				// No base is subtracted for the user combo because U_0 is 0.
				retVal = userComboId[currentActionIndex];
				break;
			}
			case 1: {
				retVal = libComboId[currentActionIndex - L_0];
				break;
			}
			case 2: {
				retVal = poComboId[currentActionIndex - P_0];
				break;
			}
			case 3:
			// $FALL-THROUGH$
			case 4: {
				retVal = remoteComboId[currentActionIndex - R_0];
				break;
			}
			case 5: {
				retVal = clientComboId[currentActionIndex - C_0];
				break;
			}
		}

		return retVal;

	} // end getCurrentActionId method

	/**
	 * Returns the id array for an object type code, with 3 and 4 sharing the remote array, or null
	 * for any other code.
	 */
	private int[] getTargetComboBoxIdArray(int tempComboBox) {
		int retIdArray[] = null;

		if (tempComboBox == 0) {
			return userComboId;
		}

		if (tempComboBox == 1) {
			return libComboId;
		}

		if (tempComboBox == 2) {
			return poComboId;
		}

		if (tempComboBox == 3
				|| tempComboBox == 4) {

			return remoteComboId;
		}

		if (tempComboBox == 5) {
			return clientComboId;
		}

		return retIdArray;

	} // end getTargetComboBoxIdArray method

	/**
	 * Finds where the current action sits in another combo by matching shared ids, returning a
	 * full action index for that combo or that combo's first action when no entry matches.
	 */
	public int getMappedActionIndex(int tempComboBox) {
		int actionId = -1;
		int tempAction = -1;

		// The id comes from the combo showing now, so this must run before toggleCombo switches to
		// the target.
		actionId = getCurrentActionId(getCurrentActionIndex());

		Debug.trace("********************************");
		Debug.trace("getMappedActionIndex (id) = "+actionId);
		Debug.trace("********************************");

		// Worked case: user position 5 has id U_3 (3); remoteComboId holds 3 at position 4, so
		// target 3 gives R_0 + 4 = 21, which is R_4.
		int tmpIdArray[] = getTargetComboBoxIdArray(tempComboBox);

		// Returns -1 untouched when the current action has no id or the target code has no combo.
		if (actionId == -1 || tmpIdArray == null) {
			Debug.trace("ActionPanel.getMappedActionIndex= "+tempAction);
			return tempAction;
		}

		// The first matching position wins; ids are unique within each array, so at most one
		// position can match.
		for (int a = 0; a < tmpIdArray.length; a++) {
			if (actionId == tmpIdArray[a]) {
				tempAction = a;
				break;
			}
		}

		Debug.trace("********************************");
		Debug.trace("getMappedActionIndex(retval) ="+tempAction);
		Debug.trace("********************************");

		// A -1 search result becomes the target combo's first action; for example user position 3
		// (id U_4) has no match in the remote array and maps to R_0.
		switch (tempComboBox) {
			case 0: {
				tempAction = (tempAction == -1) ? 0 : (U_0 + tempAction);
				break;
			}
			case 1: {
				tempAction = (tempAction == -1) ? L_0 : (L_0 + tempAction);
				break;
			}
			case 2: {
				tempAction = (tempAction == -1) ? P_0 : (P_0 + tempAction);
				break;
			}
			case 3:
			// $FALL-THROUGH$
			case 4: {
				tempAction = (tempAction == -1) ? R_0 : (R_0 + tempAction);
				break;
			}
			case 5: {
				tempAction = (tempAction == -1) ? C_0 : (C_0 + tempAction);
				break;
			}
		}

		Debug.trace("ActionPanel.getMappedActionIndex= "+tempAction);

		return tempAction;

	} // end getMappedActionIndex method

	/**
	 * A target of -1 or the combo already showing keeps the combo as it is; either way the
	 * settings panel is then set to tempAction, where -1 means the current selection.
	 */
	public void resetActionPanel(int tempComboBox, int tempAction) {

		// This test needs currentComboIndex to still hold the old combo, which is why toggleCombo
		// updates it last.
		if (tempComboBox == -1 || tempComboBox == currentComboIndex) {
			// do nothing OR reset
		} else {
			// toggle combo box
			Debug.trace("********************************");
			Debug.trace("rtComboIndex != currentComboIndex");
			Debug.trace("********************************");
			// Passes tempAction so the new combo opens at the position for that index instead of
			// position 0.
			toggleCombo(tempComboBox, tempAction);
		}

		// change active panel
		setPanelToActionIndex(tempAction);

	} // end resetActionPanel method

	/**
	 * Shows the settings panel for actionIndex, or for the current selection when given -1, after
	 * first resetting the fix panel's reset and contents boxes for the new context.
	 */
	public void setPanelToActionIndex(int actionIndex) {

		Debug.trace("ActionPanel.setPanelToActionIndex: "+actionIndex);

		// Resolved here so the switch and the tabbed panel below both receive a real index.
		if (actionIndex == -1) {
			actionIndex = getCurrentActionIndex();
		}

		// Emptied before the switch so the one-cell grid ends up holding only the new panel.
		centerPanel.removeAll();

		// The reset box is re-evaluated on every call, whatever action is shown, since the fix
		// panel is shared by all fix-database actions.
		boolean enableReset = false;
		GWObjectsPanel gwop = cpanel.getLeftPanel();
		// Reset needs a left panel, an object type other than 3 or 4, no invocation from the
		// client, and fix checked; without a left panel reset is always disabled.
		if (gwop != null
				&& (3 != gwop.getGWObjectType() && 4 != gwop.getGWObjectType())
				&& !ckApp.isInvokeFromClient()
				&& apFixDB.fixCB.isSelected()) {
			enableReset = true;
		}

		// Unchecking a box that is to be disabled keeps a hidden checked reset from being
		// committed; this setSelected call fires the fix panel's listener.
		if (!enableReset)
			apFixDB.resetCB.setSelected(false);

		apFixDB.resetCB.setEnabled(enableReset);
		// Re-enabled for every action, so leaving the library fix action (which disables contents
		// below) makes contents usable again, though it stays unchecked.
		apFixDB.contentsCB.setEnabled(true);

		switch (actionIndex) {
			case U_0:
			// $FALL-THROUGH$
			case P_0:
			// $FALL-THROUGH$
			case R_0:
			// $FALL-THROUGH$
			case C_0: {
				centerPanel.add(apFixDB);
				break;
			}
			case U_1:
			// $FALL-THROUGH$
			case P_1:
			// $FALL-THROUGH$
			case R_1: {
				// First use builds the panel, whose constructor applies the remote archive rules
				// itself; later uses re-apply them because the mode may have changed since.
				if (apExpire == null) {
					apExpire = new ActionPanelExpire(this);
				} else if (gwop != null && gwop.IsInRemoteArchiveMode()) {
					apExpire.downloadedCB.setSelected(false);
					apExpire.downloadedCB.setEnabled(false);
					apExpire.mbSizeCB.setSelected(false);
					apExpire.mbSizeCB.setEnabled(false);
				} else {
					// Outside remote archive mode the two boxes are re-enabled only in
					// expire-and-reduce mode, matching what toggleCounters enables.
					if (apExpire.expireReduceRB.isSelected()) {
						apExpire.downloadedCB.setEnabled(true);
						apExpire.mbSizeCB.setEnabled(true);
					}
				}
				centerPanel.add(apExpire);
				break;
			}
			case U_2:
			// $FALL-THROUGH$
			case P_2:
			// $FALL-THROUGH$
			case R_2: {
				// Same pattern as the expire panel, with expire-statistics mode controlling the
				// re-enable.
				if (apStats == null) {
					apStats = new ActionPanelStats(this);
				} else if (gwop != null && gwop.IsInRemoteArchiveMode()) {
					apStats.downloadedCB.setSelected(false);
					apStats.downloadedCB.setEnabled(false);
					apStats.mbSizeCB.setSelected(false);
					apStats.mbSizeCB.setEnabled(false);
				} else {
					if (apStats.exstatsRB.isSelected()) {
						apStats.downloadedCB.setEnabled(true);
						apStats.mbSizeCB.setEnabled(true);
					}
				}
				centerPanel.add(apStats);
				break;
			}
			case U_3: {
				if (apReset == null)
					apReset = new ActionPanelReset(this);

				centerPanel.add(apReset);
				break;
			}
			case U_4:
			// $FALL-THROUGH$
			case U_5: {
				if (apBlank == null)
					apBlank = new ActionPanelBlank(this);

				centerPanel.add(apBlank);
				break;
			}
			// Library fix reuses the shared fix panel but with reset disabled and contents cleared
			// and disabled; clearing contents also runs its listener, which clears collect and
			// reset.
			case L_0: {
				// Disabled again here because the check above may have enabled it for this same
				// call.
				apFixDB.resetCB.setEnabled(false);

				apFixDB.contentsCB.setSelected(false);
				apFixDB.contentsCB.setEnabled(false);
				centerPanel.add(apFixDB);
				break;
			}
			case L_2:
			// $FALL-THROUGH$
			case P_4: {
				if (apDLogs == null)
					apDLogs = new ActionPanelDeleteLogs(this);

				centerPanel.add(apDLogs);
				break;
			}
			case L_3:
			// $FALL-THROUGH$
			case P_5: {
				if (apFixLib == null)
					apFixLib = new ActionPanelFixLib(this);

				centerPanel.add(apFixLib);
				break;
			}
			case P_6: {
				if (apAudit == null)
					apAudit = new ActionPanelAuditReport(this);

				centerPanel.add(apAudit);
				break;
			}
			// Indexes with no case, such as L_1, P_3, the remote actions R_3 and R_4, and C_1,
			// show the blank panel.
			default: {
				if (apBlank == null)
					apBlank = new ActionPanelBlank(this);

				centerPanel.add(apBlank);
				break;
			}
		} // end switch statement

		// The tabbed panel receives the resolved index on every call, so its pages follow the
		// action shown here.
		TabbedPanel tblpnl = cpanel.getTabbedPanel();
		if (tblpnl != null) {
			tblpnl.setPanelToActionIndex(actionIndex);
		}

		centerPanel.repaint();
		centerPanel.updateUI();

	} // end setPanelToActionIndex method

	/**
	 * Codes 3 and 4 are different values here, even though they share the remote combo.
	 */
	public boolean isCurrentComboBox(int tempComboBoxIndex) {
		return tempComboBoxIndex == currentComboIndex;
	}

	/**
	 * Adds the showing combo's selected position to its base, e.g. post office position 4 gives 10
	 * + 4 = 14 (P_4).
	 */
	public int getCurrentActionIndex() {
		int currentActionIndex = 0;

		switch (currentComboIndex) {
			case 0: {
				currentActionIndex = U_0 + userCombo.getSelectedIndex();
				break;
			}
			case 1: {
				currentActionIndex = L_0 + libCombo.getSelectedIndex();
				break;
			}
			case 2: {
				currentActionIndex = P_0 + poCombo.getSelectedIndex();
				break;
			}
			case 3:
			// $FALL-THROUGH$
			case 4: {
				currentActionIndex = R_0 + remoteCombo.getSelectedIndex();
				break;
			}
			// The default covers the client combo and also -1 before toggleCombo first runs, so
			// the result then starts at C_0.
			default: {
				currentActionIndex = C_0 + clientCombo.getSelectedIndex();
				break;
			}
		}

		Debug.trace("ActionPanel.getCurrentActionIndex= "+currentActionIndex);

		return currentActionIndex;
	}

	/**
	 * Selects actionIndex in its combo only when the object type derived from it equals the left
	 * panel's current type, so it never switches combos.
	 */
	public void setCurrentActionIndex(int actionIndex) {
		int gwObjType = -1;

		// Remote indexes map to type 3 only, so with the left panel at type 4 no selection is
		// made.
		if (actionIndex != -1) {
			switch (actionIndex) {
				case U_0:
				// $FALL-THROUGH$
				case U_1:
				// $FALL-THROUGH$
				case U_2:
				// $FALL-THROUGH$
				case U_3:
				// $FALL-THROUGH$
				case U_4:
				// $FALL-THROUGH$
				case U_5: {
					gwObjType = 0;
					break;
				}
				case L_0:
				// $FALL-THROUGH$
				case L_1:
				// $FALL-THROUGH$
				case L_2:
				// $FALL-THROUGH$
				case L_3: {
					gwObjType = 1;
					break;
				}
				case P_0:
				// $FALL-THROUGH$
				case P_1:
				// $FALL-THROUGH$
				case P_2:
				// $FALL-THROUGH$
				case P_3:
				// $FALL-THROUGH$
				case P_4:
				// $FALL-THROUGH$
				case P_5:
				// $FALL-THROUGH$
				case P_6: {
					gwObjType = 2;
					break;
				}
				case R_0:
				// $FALL-THROUGH$
				case R_1:
				// $FALL-THROUGH$
				case R_2:
				// $FALL-THROUGH$
				case R_3:
				// $FALL-THROUGH$
				case R_4: {
					gwObjType = 3;
					break;
				}
				case C_0:
				// $FALL-THROUGH$
				case C_1: {
					gwObjType = 5;
					break;
				}
			}
		}

		// getLeftPanel is used without a null check whenever a type was derived, and the type set
		// back is the one just compared equal.
		if (gwObjType != -1 && gwObjType == cpanel.getLeftPanel().getGWObjectType()) {
			cpanel.getLeftPanel().setGWObjectType(gwObjType);

			switch (gwObjType) {
				case 0: {
					// The raw index is a valid position because U_0 is 0; the combo listener then
					// re-shows the panel if the selection changed.
					userCombo.setSelectedIndex(actionIndex);
					break;
				}
				case 1: {
					libCombo.setSelectedIndex(actionIndex - L_0);
					break;
				}
				case 2: {
					poCombo.setSelectedIndex(actionIndex - P_0);
					break;
				}
				case 3:
				// $FALL-THROUGH$
				case 4: {
					remoteCombo.setSelectedIndex(actionIndex - R_0);
					break;
				}
				case 5: {
					clientCombo.setSelectedIndex(actionIndex - C_0);
					break;
				}
			}
		}
	}

	/*
	 * ActionPanelAuditReport
	 */
	static class ActionPanelAuditReport extends JPanel {
		/**
		 * Settings for the audit report action: one day count, from 1 to 999, starting at 60.
		 */
		private IncrementBox daysCB;

		private final ActionPanel actionPanel;

		/**
		 * Lays out a blank spacer line, the caption, and a row with the day box followed by its
		 * unit label.
		 */
		ActionPanelAuditReport(ActionPanel ap) {
			super();
			actionPanel = ap;
			daysCB = null;

			setLayout(new VerticalFlowLayout(false, 0));

			// The last two arguments are both the day default of 60.
			daysCB = new IncrementBox(DAYS_MIN, AUDIT_DAYS_MAX, DAYS_DEFAULT, DAYS_DEFAULT);

			String labelStr = Resource.getString("csShowAccountsWithout");
			JLabel showLabel =
				NConeFactory.novellJLabel(
					new JLabel(labelStr),
					labelStr,
					"This is a label"
					);

			add(new JLabel(" "));
			add(showLabel);

			labelStr = Resource.getString("csDays");
			JLabel daysLabel =
				NConeFactory.novellJLabel(
					new JLabel(labelStr),
					labelStr,
					"This is a label"
					);

			daysCB.setAlignmentY(0.5f);
			daysLabel.setAlignmentY(0.5f);

			daysCB.setBorder(new EmptyBorder(0, 0, 0, 5));

			NConeFactory.makeRelation(daysLabel, daysCB.getTextField());

			JPanel hp = Misc.getHorizontalLayoutPanel();

			hp.setBorder(new EmptyBorder(5, 0, 0, 0));

			hp.add(daysCB);
			hp.add(daysLabel);
			add(hp);

		} // end constructor

		/**
		 * A null GlueObject leaves the box as it is.
		 */
		private void initFromChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelAuditReport.initFromChkOpts");

			if (gwo == null)
				return;

			// The value read back is the GlueObject's inactivity day count.
			daysCB.setValue(gwo.getInactivityDays());

		} // end initFromChkOpts method

		/**
		 * Returns 1 for a null GlueObject and writes nothing; otherwise stores the day count and
		 * returns 0.
		 */
		private int commitToChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelAuditReport.commitToChkOpts");

			if (gwo == null)
				return 1;

			gwo.setInactivityDays(daysCB.getValue());

			return 0;

		} // end commitToChkOpts method

	} // end ActionPanelAuditReport class

	/*
	 * ActionPanelFixLib
	 */
	static class ActionPanelFixLib extends JPanel implements ItemListener {
		/**
		 * Check boxes for the fix-library action; the six top-level boxes all report to this
		 * panel's listener, and moveDocsFirstCB is a sub-option of removeAreasCB.
		 */
		private JCheckBox verifyLibCB;
		private JCheckBox fixDocVerElemCB;
		private JCheckBox verifyDocFilesCB;
		private JCheckBox fullSecurityCB;
		private JCheckBox syncUserNameCB;
		private JCheckBox removeAreasCB;
		/**
		 * Enabled only while removeAreasCB is checked; its own changes are not watched here.
		 */
		private RVCheckBox moveDocsFirstCB;

		private final ActionPanel actionPanel;

		/**
		 * Builds the seven rows, checks only verify library by default, then sets the sub-option
		 * from removeAreasCB.
		 */
		ActionPanelFixLib(ActionPanel ap) {
			super();
			actionPanel = ap;
			verifyLibCB = null;
			fixDocVerElemCB = null;
			verifyDocFilesCB = null;
			fullSecurityCB = null;
			syncUserNameCB = null;
			removeAreasCB = null;
			moveDocsFirstCB = null;

			setLayout(new GridLayout(0, 1));

			String labelStr = Resource.getString("csVerifyLibrary");
			verifyLibCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(verifyLibCB, labelStr);
			verifyLibCB.addItemListener(this);

			labelStr = Resource.getString("csFixDocument");
			fixDocVerElemCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(fixDocVerElemCB, labelStr);

			fixDocVerElemCB.addItemListener(this);

			labelStr = Resource.getString("csVerifyDocumentFiles");
			verifyDocFilesCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(verifyDocFilesCB, labelStr);
			verifyDocFilesCB.addItemListener(this);

			labelStr = Resource.getString("csValidateAllDocSecurity");
			fullSecurityCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(fullSecurityCB, labelStr);

			fullSecurityCB.addItemListener(this);

			labelStr = Resource.getString("csSyncUserName");
			syncUserNameCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(syncUserNameCB, labelStr);

			syncUserNameCB.addItemListener(this);

			labelStr = Resource.getString("csRemoveDeletedStorageAreas");
			removeAreasCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(removeAreasCB, labelStr);

			removeAreasCB.addItemListener(this);

			labelStr = Resource.getString("csMoveDocumentsFirst");
			// Indented in a flow panel with a 20 pixel gap to show it depends on the remove-areas
			// box.
			moveDocsFirstCB = new RVCheckBox(labelStr);
			Loc.setText(moveDocsFirstCB, labelStr);
			NConeFactory.novellJCheckBox(
					moveDocsFirstCB,
					Loc.removeHotChar(labelStr),
					"This is an RVCheckBox"
					);

			JPanel movePanel = Misc.getPanel(new FlowLayout(FlowLayout.LEFT,20,0));
			movePanel.add(moveDocsFirstCB);

			add(verifyLibCB);
			add(fixDocVerElemCB);
			add(verifyDocFilesCB);
			add(fullSecurityCB);
			add(syncUserNameCB);
			add(removeAreasCB);
			add(movePanel);

			// set defaults
			verifyLibCB.setSelected(true);
			// The listeners are attached before the defaults, so each change here also calls
			// enableRunButton.
			fixDocVerElemCB.setSelected(false);
			verifyDocFilesCB.setSelected(false);
			fullSecurityCB.setSelected(false);
			syncUserNameCB.setSelected(false);
			removeAreasCB.setSelected(false);

			// set sub-ordinate defaults
			moveDocsFirstCB.setEnabled(removeAreasCB.isSelected());
			// With removeAreasCB unchecked by default the sub-option starts disabled and
			// unchecked.
			moveDocsFirstCB.setSelected(removeAreasCB.isSelected());

		} // end constructor

		/**
		 * Loads the library flags, then maps the two storage area flags back onto the box pair,
		 * and finally has the tabbed panel's fix-library page load its own part.
		 */
		private void initFromChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelFixLib.initFromChkOpts");

			if (gwo == null)
				return;

			verifyLibCB.setSelected(gwo.getFLVerifyLib());
			fixDocVerElemCB.setSelected(gwo.getFLDocVerElement());
			verifyDocFilesCB.setSelected(gwo.getFLVerifyDocFiles());
			fullSecurityCB.setSelected(gwo.getFLAllSecurity());
			syncUserNameCB.setSelected(gwo.getFLSyncUserName());

			// FLRemoveAreas means remove without moving: checking removeAreasCB can fire the
			// listener, which checks the sub-option, so the next line must follow to uncheck it.
			if (gwo.getFLRemoveAreas()) {
				removeAreasCB.setSelected(true);
				moveDocsFirstCB.setSelected(false);
			} else {
				// The sub-option first copies the old remove state; if removeAreasCB then changes,
				// the listener copies the new state, so FLMoveDocsFirst yields both checked and
				// neither flag yields both unchecked.
				moveDocsFirstCB.setSelected(removeAreasCB.isSelected());

				if (gwo.getFLMoveDocsFirst()) {
					removeAreasCB.setSelected(true);
				} else {
					removeAreasCB.setSelected(false);
				}
			}

			// Enabling follows the final remove state, whichever branch ran.
			moveDocsFirstCB.setEnabled(removeAreasCB.isSelected());

			// The tabbed panel's fix-library page is loaded from the same object in the same call.
			actionPanel.cpanel.getTabbedPanel().getFixLibPanel().initFromChkOpts(gwo);

		} // end initFromChkOpts method

		/**
		 * Writes the library flags and hands the same object to the tabbed panel's fix-library
		 * page; returns 1 for null, else 0 whatever that page reports.
		 */
		private int commitToChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelFixLib.commitToChkOpts");

			if (gwo == null)
				return 1;

			gwo.setFLVerifyLib(verifyLibCB.isSelected());
			gwo.setFLDocVerElement(fixDocVerElemCB.isSelected());
			gwo.setFLVerifyDocFiles(verifyDocFilesCB.isSelected());
			gwo.setFLAllSecurity(fullSecurityCB.isSelected());
			// The two flags are exclusive in the object: remove alone gives FLRemoveAreas true,
			// remove with move gives only FLMoveDocsFirst, the reverse of initFromChkOpts.
			gwo.setFLRemoveAreas(removeAreasCB.isSelected() && !moveDocsFirstCB.isSelected() ? true : false);
			gwo.setFLMoveDocsFirst(moveDocsFirstCB.isSelected());
			gwo.setFLSyncUserName(syncUserNameCB.isSelected());

			actionPanel.cpanel.getTabbedPanel().getFixLibPanel().commitToChkOpts(gwo);

			return 0;

		} // end commitToChkOpts method

		/**
		 * Keeps the move sub-option in step with removeAreasCB and asks for a run button check
		 * after any change of the six watched boxes.
		 */
		public void itemStateChanged(ItemEvent evt) {
			Debug.trace("ActionPanelFixLib.itemStateChanged");

			// The cast holds because this listener is registered only on JCheckBox instances.
			JCheckBox cb = (JCheckBox)evt.getSource();

			// Checking remove enables and checks move; unchecking disables and clears it.
			if (cb == removeAreasCB) {
				moveDocsFirstCB.setEnabled(cb.isSelected());
				moveDocsFirstCB.setSelected(cb.isSelected());
			}

			// The -1 and the text are passed on as given to the button panel.
			actionPanel.cpanel.getButtonPanel().enableRunButton(-1, "ActionPanelFixLib.itemStateChanged");
		}

	} // end ActionPanelFixLib class

	/*
	 * ActionPanelDeleteLogs
	 */
	static class ActionPanelDeleteLogs extends JPanel {
		/**
		 * Day box for the delete activity logs action, from 1 to 9999 and starting at 60.
		 */
		private IncrementBox daysCB;

		private final ActionPanel actionPanel;

		/**
		 * Lays out one row with a top margin: caption, day box, unit label.
		 */
		ActionPanelDeleteLogs(ActionPanel ap) {
			super();
			actionPanel = ap;
			daysCB = null;

			setLayout(new VerticalFlowLayout(false, 0));

			// The last two arguments are both the day default of 60.
			daysCB = new IncrementBox(DAYS_MIN, DAYS_MAX, DAYS_DEFAULT, DAYS_DEFAULT);

			String labelStr = Resource.getString("csDeleteLogsOlderThan");
			JLabel olderLabel =
				NConeFactory.novellJLabel(
					new JLabel(labelStr),
					Loc.removeHotChar(labelStr),
					"This is a label"
					);
			Loc.setText(olderLabel, daysCB, labelStr);

			labelStr = Resource.getString("csDays");
			JLabel daysLabel =
				NConeFactory.novellJLabel(
					new JLabel(labelStr),
					Loc.removeHotChar(labelStr),
					"This is a label"
					);

			daysCB.setAlignmentY(0.5f);
			olderLabel.setAlignmentY(0.5f);
			daysLabel.setAlignmentY(0.5f);

			daysCB.setBorder(new EmptyBorder(0, 3, 0, 5));

			JPanel hp = Misc.getHorizontalLayoutPanel();

			hp.setBorder(new EmptyBorder(20, 0, 0, 0));

			hp.add(olderLabel);

			NConeFactory.makeRelation(daysLabel, daysCB.getTextField());

			hp.add(daysCB);
			hp.add(daysLabel);
			add(hp);

		} // end constructor

		/**
		 * A null GlueObject leaves the box as it is.
		 */
		private void initFromChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelDeleteLogs.initFromChkOpts");

			if (gwo == null)
				return;

			// Reads the activity log day count, the same field commitToChkOpts writes.
			daysCB.setValue(gwo.getERActivityLogDays());

		} // end initFromChkOpts method

		/**
		 * Returns 1 for a null GlueObject, else stores the day count and returns 0.
		 */
		private int commitToChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelDeleteLogs.commitToChkOpts");

			if (gwo == null)
				return 1;

			gwo.setERActivityLogDays(daysCB.getValue());

			return 0;

		} // end commitToChkOpts method

	} // end ActionPanelDeleteLogs class

	/*
	 * ActionPanelBlank
	 */
	static class ActionPanelBlank extends JPanel {
		private final ActionPanel actionPanel;

		/**
		 * Shown for actions with no settings; three blank rows push the disabled message down the
		 * one-column grid.
		 */
		ActionPanelBlank(ActionPanel ap) {
			super();
			actionPanel = ap;

			setLayout(new GridLayout(0, 1));

			String blankStr = Resource.getString("csNoSettingsForThisAction");
			JLabel blankLabel =
				NConeFactory.novellJLabel(
					new JLabel(blankStr),
					Loc.removeHotChar(blankStr),
					"This is a label"
					);
			// Disabled only to grey the text; the label takes no input.
			blankLabel.setEnabled(false);

			add(new JLabel(" "));
			add(new JLabel(" "));
			add(new JLabel(" "));
			add(blankLabel);

		} // end constructor

	} // end ActionPanelBlank class

	/*
	 * ActionPanelReset
	 */
	static class ActionPanelReset extends JPanel {
		private JCheckBox clearCB;

		private final ActionPanel actionPanel;

		/**
		 * One check box for clearing the user's password, under an empty first row.
		 */
		ActionPanelReset(ActionPanel ap) {
			super();
			actionPanel = ap;
			clearCB = null;

			setLayout(new GridLayout(0, 1));

			add(new JLabel(""));

			String labelStr = Resource.getString("csClearUsersPassword");
			clearCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(clearCB, labelStr);
			add(clearCB);

		}

		/**
		 * A null GlueObject leaves the box unchanged.
		 */
		private void initFromChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelReset.initFromChkOpts");

			if (gwo == null)
				return;

			clearCB.setSelected(gwo.getClearUserPassword());

		} // end initFromChkOpts method

		/**
		 * Returns 1 for a null GlueObject, else stores the clear-password flag and returns 0.
		 */
		private int commitToChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelReset.commitToChkOpts");

			if (gwo == null)
				return 1;

			gwo.setClearUserPassword(clearCB.isSelected());

			return 0;

		} // end commitToChkOpts method

	} // end ActionPanelReset class

	/*
	 * ActionPanelStats
	 */
	static class ActionPanelStats extends JPanel implements ItemListener
	{
		/**
		 * Two radio buttons in one group choose plain mailbox statistics or expire statistics;
		 * toggleCounters enables the controls of the chosen mode.
		 */
		private JRadioButton mbstatsRB;
		private JRadioButton exstatsRB;

		/**
		 * Used only in plain statistics mode, ranged 1 to 9999 items, starting at 500.
		 */
		private CheckBoxCounter itemLimitCB;

		/**
		 * Expire-statistics counters; a value of 0 in the GlueObject stands for an unchecked
		 * counter.
		 */
		private CheckBoxCounter ageCB;
		private CheckBoxCounter downloadedCB;
		private CheckBoxCounter sizeCB;
		private CheckBoxCounter reduceCB;
		private RVCheckBox mbSizeCB;

		private final ActionPanel actionPanel;

		/**
		 * Builds the counters, groups the reduce-to counter with the size limit box, lays out the
		 * two radio sections and then applies the defaults.
		 */
		ActionPanelStats(ActionPanel ap) {
			super();
			actionPanel = ap;
			mbstatsRB = null;
			exstatsRB = null;
			itemLimitCB = null;

			ageCB = null;
			downloadedCB = null;
			sizeCB = null;
			reduceCB = null;
			mbSizeCB = null;

			setLayout(new VerticalFlowLayout(false, 0));

			// The sixth argument 0 is passed to CheckBoxCounter only for this counter.
			itemLimitCB =
				new CheckBoxCounter(
					Resource.getString("csBoxLimit"),
					Resource.getString("csItems"),
					BOX_LIMIT_MIN,
					BOX_LIMIT_MAX,
					BOX_LIMIT_DEFAULT,
					0);

			ageCB =
				new CheckBoxCounter(
					Resource.getString("csItemsOlderThan"),
					Resource.getString("csDays"),
					DAYS_MIN,
					DAYS_MAX,
					DAYS_DEFAULT);

			downloadedCB =
				new CheckBoxCounter(
					Resource.getString("csDownloadedItemsOlderThan"),
					Resource.getString("csDays"),
					DAYS_MIN,
					DAYS_MAX,
					DL_DAYS_DEFAULT);

			sizeCB =
				new CheckBoxCounter(
					Resource.getString("csItemsLargerThan"),
					Resource.getString("csKB"),
					ITEMS_LARGER_THAN_MIN,
					ITEMS_LARGER_THAN_MAX,
					ITEMS_LARGER_THAN_DEFAULT);

			reduceCB =
				new CheckBoxCounter(
					Resource.getString("csReduceMailboxTo"),
					Resource.getString("csKB"),
					REDUCE_TO_SIZE_MIN,
					REDUCE_TO_SIZE_MAX,
					REDUCE_TO_SIZE_DEFAULT);

			String labelStr = Resource.getString("csReduceMailboxToSizeLimit");
			mbSizeCB = new RVCheckBox(labelStr);
			Loc.setText(mbSizeCB, labelStr);
			NConeFactory.novellJCheckBox(
				mbSizeCB,
				Loc.removeHotChar(labelStr),
				""
				);

			// group '... mailbox size limit'
			CheckBoxCounterGroup cbcg = new CheckBoxCounterGroup(ap.cpanel);
			// The reduce-to counter's inner check box and the size limit box go into one group
			// tied to the check panel.
			cbcg.add(reduceCB.getCheckBox());
			cbcg.add(mbSizeCB);

			// set up listeners
			ageCB.getCheckBox().addItemListener(this);
			// The reduce counter and size limit box get no listener from this panel.
			downloadedCB.getCheckBox().addItemListener(this);
			sizeCB.getCheckBox().addItemListener(this);

			// add radio and checkbox components

			labelStr = Resource.getString("csMailboxStatistics");
			mbstatsRB =
				NConeFactory.novellJRadioButton(
					new JRadioButton(labelStr),
					Loc.removeHotChar(labelStr),
					"This is a radio button"
					);
			Loc.setText(mbstatsRB, labelStr);

			mbstatsRB.addItemListener(this);
			add(mbstatsRB);

			add(itemLimitCB);

			labelStr = Resource.getString("csExpireStatistics");
			exstatsRB =
				NConeFactory.novellJRadioButton(
					new JRadioButton(labelStr),
					Loc.removeHotChar(labelStr),
					"This is a radio button"
					);
			Loc.setText(exstatsRB, labelStr);

			exstatsRB.addItemListener(this);
			add(exstatsRB);

			// The group makes selecting one radio button deselect the other, which fires an event
			// for both.
			ButtonGroup bg = new ButtonGroup();
			bg.add(mbstatsRB);
			bg.add(exstatsRB);

			add(ageCB);
			add(downloadedCB);
			add(sizeCB);
			add(reduceCB);
			JPanel mbSizePanel = new JPanel(new GridLayout(1, 1), true);
				mbSizePanel.setBorder(new EmptyBorder(0, 10, 0, 0));
				mbSizePanel.add(mbSizeCB);
			add(mbSizePanel);

			// set defaults
			mbstatsRB.setSelected(true);

			// Defaults are applied after the listeners are attached, so selecting mbstatsRB
			// already ran toggleCounters; the explicit call below repeats it after the check boxes
			// are set.
			ageCB.setSelected(true);
			downloadedCB.setSelected(true);
			sizeCB.setSelected(true);
			reduceCB.setSelected(false);
			mbSizeCB.setSelected(false);

			// Enables only the item limit, disables the expire counters and the include panel, and
			// applies the remote archive rules.
			toggleCounters();

		} // end constructor

		/**
		 * Loads statistics options; expire mode sets every counter from its stored value and loads
		 * the include panel with code 2, while plain mode only loads the box limit.
		 */
		private void initFromChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelStats.initFromChkOpts");

			if (gwo == null)
				return;

			GWObjectsPanel gwop = actionPanel.cpanel.getLeftPanel();

			// Selecting the radio button triggers toggleCounters, so the enabled states match the
			// mode before the values are set.
			if (gwo.getMSExpireStats()) {
				exstatsRB.setSelected(true);

				// A stored 0 unchecks the counter and keeps its previous number; any other value
				// checks it and shows that value.
				int tmp = gwo.getMSDays();
				if (tmp == 0) {
					ageCB.setSelected(false);
				} else {
					ageCB.setSelected(true);
					ageCB.setValue(tmp);
				}

				// In remote archive mode the downloaded counter is disabled and its stored value
				// is not loaded.
				if (gwop != null && gwop.IsInRemoteArchiveMode()) {
					downloadedCB.setEnabled(false);
				} else {
					tmp = gwo.getMSDownloadedDays();
					if (tmp == 0) {
						downloadedCB.setSelected(false);
					} else {
						downloadedCB.setSelected(true);
						downloadedCB.setValue(tmp);
					}
				}

				tmp = gwo.getMSSizeLimit();
				if (tmp == 0) {
					sizeCB.setSelected(false);
				} else {
					sizeCB.setSelected(true);
					sizeCB.setValue(tmp);
				}

				tmp = gwo.getMSReduceTo();
				if (tmp == 0) {
					reduceCB.setSelected(false);
				} else {
					reduceCB.setSelected(true);
					reduceCB.setValue(tmp);
				}

				// In remote archive mode the size limit box is disabled and keeps its current
				// check state.
				if (gwop != null && gwop.IsInRemoteArchiveMode()) {
					mbSizeCB.setEnabled(false);
				} else {
					mbSizeCB.setSelected(gwo.getMSReduceToMailboxSizeLimit());
				}

				// Code 2 is passed where the expire panel passes 1.
				actionPanel.cpanel.getTabbedPanel().getIncludePanel().initFromChkOpts(gwo, 2);
			} else {
				// In plain mode the expire counters keep whatever they held before.
				mbstatsRB.setSelected(true);

				int tmp = gwo.getMSBoxLimit();
				// A stored 0 leaves the counter at its current value rather than showing 0.
				if (tmp != 0) {
					itemLimitCB.setValue(tmp);
				}
			}

		} // end initFromChkOpts method

		/**
		 * Writes plain mode's box limit, or the expire counters with 0 for each unchecked one;
		 * returns 1 for a null GlueObject, else 0.
		 */
		private int commitToChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelStats.commitToChkOpts");

			if (gwo == null)
				return 1;

			if (mbstatsRB.isSelected()) {
				gwo.setMSExpireStats(false);
				// In plain mode the expire fields and the include panel are left unwritten.
				gwo.setMSBoxLimit(itemLimitCB.getValue());
			} else {
				gwo.setMSExpireStats(true);

				// An unchecked counter is stored as 0, the value initFromChkOpts reads as
				// unchecked.
				gwo.setMSDays(ageCB.isSelected() ? ageCB.getValue() : 0);
				gwo.setMSDownloadedDays(downloadedCB.isSelected() ? downloadedCB.getValue() : 0);
				gwo.setMSSizeLimit(sizeCB.isSelected() ? sizeCB.getValue() : 0);
				gwo.setMSReduceTo(reduceCB.isSelected() ? reduceCB.getValue() : 0);
				gwo.setMSReduceToMailboxSizeLimit(mbSizeCB.isSelected());

				// The include panel commits with the same code 2 used when loading.
				actionPanel.cpanel.getTabbedPanel().getIncludePanel().commitToChkOpts(gwo, 2);
			}

			return 0;

		} // end commitToChkOpts method

		/**
		 * Applies the mode: plain statistics enables only the item limit, expire statistics
		 * enables the other counters and the include panel; remote archive mode keeps downloaded
		 * and size limit disabled in both.
		 */
		private void toggleCounters() {
			GWObjectsPanel gwop = actionPanel.cpanel.getLeftPanel();

			// True means plain statistics mode, so the expire controls below receive its negation.
			boolean enabled = mbstatsRB.isSelected();

			Debug.trace("ActionPanelStats.toggleCounters: "+enabled);

			itemLimitCB.setEnabled(enabled);

			ageCB.setEnabled(!enabled);

			if (gwop != null && gwop.IsInRemoteArchiveMode())
				downloadedCB.setEnabled(false);
			else
				downloadedCB.setEnabled(!enabled);

			sizeCB.setEnabled(!enabled);
			reduceCB.setEnabled(!enabled);

			if (gwop != null && gwop.IsInRemoteArchiveMode())
				mbSizeCB.setEnabled(false);
			else
				mbSizeCB.setEnabled(!enabled);

			// The tabbed panel's include page is enabled only in expire-statistics mode.
			actionPanel.cpanel.getTabbedPanel().includePanelEnable(!enabled);

		} // end toggleCounters method

		/**
		 * Also receives events from the age, downloaded and size counters' check boxes.
		 */
		public void itemStateChanged(ItemEvent e) {
			Object o = e.getSource();

			// The deselected radio button also fires; only the newly selected one runs
			// toggleCounters, so it runs once per switch.
			if (o instanceof JRadioButton) {
				JRadioButton rb = (JRadioButton)o;

				if (rb.isSelected()) {
					toggleCounters();
				}
			}

			// Every event, including deselection, asks the button panel to re-evaluate the run
			// button.
			actionPanel.cpanel.getButtonPanel().enableRunButton(-1, "ActionPanelStats.itemStateChanged");

		} // end itemStateChanged method

	} // end ActionPanelStats class

	/*
	 * ActionPanelExpire
	 */
	static class ActionPanelExpire extends JPanel implements ItemListener
	{
		/**
		 * Radio pair choosing reduce-only or expire-and-reduce; the counters below are enabled
		 * only in expire-and-reduce mode.
		 */
		private JRadioButton reduceOnlyRB;
		private JRadioButton expireReduceRB;

		/**
		 * Each counter maps to one GlueObject field, with 0 stored for an unchecked counter.
		 */
		private CheckBoxCounter ageCB;
		private CheckBoxCounter downloadedCB;
		private CheckBoxCounter sizeCB;
		private CheckBoxCounter reduceCB;
		private RVCheckBox mbSizeCB;
		/**
		 * Trash day counter, from 1 to 9999 and starting at 60; unlike the statistics panel, this
		 * panel has one.
		 */
		private CheckBoxCounter trashCB;

		private final ActionPanel actionPanel;

		/**
		 * Builds the counters, groups reduce-to with the size limit box, adds the radio pair above
		 * the counter column, then applies the defaults.
		 */
		ActionPanelExpire(ActionPanel ap) {
			super();
			actionPanel = ap;
			reduceOnlyRB = null;
			expireReduceRB = null;

			ageCB = null;
			downloadedCB = null;
			sizeCB = null;
			reduceCB = null;
			mbSizeCB = null;
			trashCB = null;

			setLayout(new BorderLayout());

			// add radio and checkbox components

			JPanel radioPanel = new JPanel(new GridLayout(2, 1), true);

			// Age counter ranges 1 to 9999 days, starting at 60.
			ageCB = new CheckBoxCounter(
						Resource.getString("csItemsOlderThan"),
						Resource.getString("csDays"),
						DAYS_MIN,
						DAYS_MAX,
						DAYS_DEFAULT);

			downloadedCB = new CheckBoxCounter(
					Resource.getString("csDownloadedItemsOlderThan"),
					Resource.getString("csDays"),
					DAYS_MIN,
					DAYS_MAX,
					DL_DAYS_DEFAULT);

			sizeCB = new CheckBoxCounter(
					Resource.getString("csItemsLargerThan"),
					Resource.getString("csKB"),
					ITEMS_LARGER_THAN_MIN,
					ITEMS_LARGER_THAN_MAX,
					ITEMS_LARGER_THAN_DEFAULT);

			// Uses TRASH_DAYS_MAX, which has the same value as DAYS_MAX.
			trashCB = new CheckBoxCounter(
					Resource.getString("csTrashOlderThan"),
					Resource.getString("csDays"),
					DAYS_MIN,
					TRASH_DAYS_MAX,
					DAYS_DEFAULT);

			reduceCB = new CheckBoxCounter(
					Resource.getString("csReduceMailboxTo"),
					Resource.getString("csKB"),
					REDUCE_TO_SIZE_MIN,
					REDUCE_TO_SIZE_MAX,
					REDUCE_TO_SIZE_DEFAULT);

			//-----------------------------------
			String labelStr = Resource.getString("csReduceMailboxToSizeLimit");
			mbSizeCB = new RVCheckBox(labelStr);
			Loc.setText(mbSizeCB, labelStr);
			NConeFactory.novellJCheckBox(
				mbSizeCB,
				Loc.removeHotChar(labelStr),
				""
				);

			//-----------------------------------
			// group '... mailbox size limit'
			CheckBoxCounterGroup cbcg = new CheckBoxCounterGroup(ap.cpanel);
			// Same group arrangement as the statistics panel, tied to the owning check panel.
			cbcg.add(reduceCB.getCheckBox());
			cbcg.add(mbSizeCB);

			//-----------------------------------
			// set up listeners
			ageCB.getCheckBox().addItemListener(this);
			// The reduce counter and size limit box are not watched by this panel.
			downloadedCB.getCheckBox().addItemListener(this);
			sizeCB.getCheckBox().addItemListener(this);
			trashCB.getCheckBox().addItemListener(this);

			labelStr = Resource.getString("csReduceOnly");
			reduceOnlyRB =
				NConeFactory.novellJRadioButton(
					new JRadioButton(labelStr),
					Loc.removeHotChar(labelStr),
					"This is a radio button"
					);
			Loc.setText(reduceOnlyRB, labelStr);
			reduceOnlyRB.addItemListener(this);

			radioPanel.add(reduceOnlyRB);

			labelStr = Resource.getString("csExpireAndReduce");
			expireReduceRB =
				NConeFactory.novellJRadioButton(
					new JRadioButton(labelStr),
					Loc.removeHotChar(labelStr),
					"This is a radio button"
					);
			Loc.setText(expireReduceRB, labelStr);
			expireReduceRB.addItemListener(this);

			radioPanel.add(expireReduceRB);

			// Exactly one of the two modes is selected at a time.
			ButtonGroup bg = new ButtonGroup();
			bg.add(reduceOnlyRB);
			bg.add(expireReduceRB);

			add("North", radioPanel);

			JPanel tmpPanel = new JPanel(new VerticalFlowLayout(false,0), true);

			tmpPanel.add(ageCB);
			tmpPanel.add(downloadedCB);
			tmpPanel.add(sizeCB);
			tmpPanel.add(trashCB);
			tmpPanel.add(reduceCB);
			JPanel mbSizePanel = new JPanel(new GridLayout(1, 1), true);
				mbSizePanel.setBorder(new EmptyBorder(0, 10, 0, 0));
				mbSizePanel.add(mbSizeCB);
			tmpPanel.add(mbSizePanel);

			add("Center", tmpPanel);

			// set defaults
			reduceOnlyRB.setSelected(true);

			// Age, downloaded and trash start checked but stay disabled until expire-and-reduce
			// mode is chosen.
			ageCB.setSelected(true);
			downloadedCB.setSelected(true);
			sizeCB.setSelected(false);
			reduceCB.setSelected(false);
			mbSizeCB.setSelected(false);
			trashCB.setSelected(true);

			// Applies the enabled states for reduce-only mode, since the default selection above
			// already fired the listener.
			toggleCounters();

		} // end constructor

		/**
		 * Reduce-only just selects its button; expire-and-reduce sets each counter from the
		 * object, treating 0 as unchecked, and loads the include panel with code 1.
		 */
		private void initFromChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelExpire.initFromChkOpts");

			if (gwo == null)
				return;

			// Read once and used for both remote archive tests below.
			GWObjectsPanel gwop = actionPanel.cpanel.getLeftPanel();

			// In reduce-only mode the counters keep their current values and the include panel is
			// not loaded.
			if (gwo.getERReduceOnly()) {
				reduceOnlyRB.setSelected(true);
			} else {
				expireReduceRB.setSelected(true);

				// Worked example: a stored 0 unchecks the age counter, while 30 checks it and
				// shows 30.
				int tmp = gwo.getERDays();
				if (tmp == 0) {
					ageCB.setSelected(false);
				} else {
					ageCB.setSelected(true);
					ageCB.setValue(tmp);
				}

				// In remote archive mode the downloaded counter is disabled and its stored value
				// is ignored.
				if (gwop != null && gwop.IsInRemoteArchiveMode()) {
					downloadedCB.setEnabled(false);
				} else {
					tmp = gwo.getERDownloadedDays();
					if (tmp == 0) {
						downloadedCB.setSelected(false);
					} else {
						downloadedCB.setSelected(true);
						downloadedCB.setValue(tmp);
					}
				}

				tmp = gwo.getERSizeLimit();
				if (tmp == 0) {
					sizeCB.setSelected(false);
				} else {
					sizeCB.setValue(tmp);
					sizeCB.setSelected(true);
				}

				tmp = gwo.getERReduceTo();
				if (tmp == 0) {
					reduceCB.setSelected(false);
				} else {
					reduceCB.setValue(tmp);
					reduceCB.setSelected(true);
				}

				if (gwop != null && gwop.IsInRemoteArchiveMode()) {
					mbSizeCB.setEnabled(false);
				} else {
					mbSizeCB.setSelected(gwo.getERReduceToMailboxSizeLimit());
				}

				//-----------------------------------
				tmp = gwo.getERExpireTrash();
				// Trash follows the same 0 means unchecked rule as the other counters.
				if (tmp == 0) {
					trashCB.setSelected(false);
				} else {
					trashCB.setSelected(true);
					trashCB.setValue(tmp);
				}

				// Code 1 is passed where the statistics panel passes 2.
				actionPanel.cpanel.getTabbedPanel().getIncludePanel().initFromChkOpts(gwo, 1);
			}

		} // end initFromChkOpts method

		/**
		 * Returns 1 for a null GlueObject and 0 otherwise; in reduce-only mode only the mode flag
		 * is written.
		 */
		private int commitToChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelExpire.commitToChkOpts");

			if (gwo == null)
				return 1;

			// reduce only
			if (reduceOnlyRB.isSelected()) {
				// The counter fields and include panel keep their previous stored values in this
				// mode.
				gwo.setERReduceOnly(true);
			} else {
				// in expire and reduce mode
				gwo.setERReduceOnly(false);
				// Each unchecked counter is stored as 0, so initFromChkOpts can restore it as
				// unchecked.
				gwo.setERDays(ageCB.isSelected() ? ageCB.getValue() : 0);
				gwo.setERDownloadedDays(downloadedCB.isSelected() ? downloadedCB.getValue() : 0);
				gwo.setERSizeLimit(sizeCB.isSelected() ? sizeCB.getValue() : 0);
				gwo.setERReduceTo(reduceCB.isSelected() ? reduceCB.getValue() : 0);
				gwo.setERReduceToMailboxSizeLimit(mbSizeCB.isSelected());

				//-----------------------------------
				gwo.setERExpireTrash(trashCB.isSelected() ? trashCB.getValue() : 0);

				// Include panel settings are committed only in expire-and-reduce mode, with code
				// 1.
				actionPanel.cpanel.getTabbedPanel().getIncludePanel().commitToChkOpts(gwo, 1);
			}

			return 0;

		} // end commitToChkOpts method

		/**
		 * Enables every counter and the include page in expire-and-reduce mode and disables them
		 * in reduce-only mode, except that remote archive mode keeps downloaded and size limit
		 * disabled.
		 */
		private void toggleCounters() {
			GWObjectsPanel gwop = actionPanel.cpanel.getLeftPanel();

			// True means expire-and-reduce mode is selected.
			boolean enabled = expireReduceRB.isSelected();

			Debug.trace("........... ActionPanelExpire.toggleCounters: "+enabled);

			ageCB.setEnabled(enabled);

			if (gwop != null && gwop.IsInRemoteArchiveMode())
				downloadedCB.setEnabled(false);
			else
				downloadedCB.setEnabled(enabled);

			sizeCB.setEnabled(enabled);
			reduceCB.setEnabled(enabled);

			// Size limit follows the same remote archive rule as the downloaded counter.
			if (gwop != null && gwop.IsInRemoteArchiveMode())
				mbSizeCB.setEnabled(false);
			else
				mbSizeCB.setEnabled(enabled);

			trashCB.setEnabled(enabled);

			// The include page follows the mode flag directly.
			actionPanel.cpanel.getTabbedPanel().includePanelEnable(enabled);

		} // end toggleCounters method

		/**
		 * Handles the radio pair and the four watched counter check boxes.
		 */
		public void itemStateChanged(ItemEvent e) {
			Debug.trace("ActionPanelExpire.itemStateChanged");

			Object o = e.getSource();

			if (o instanceof JRadioButton) {
				JRadioButton rb = (JRadioButton)o;

				// Only the newly selected radio button acts, so the deselect event of the other
				// does nothing here.
				if (rb.isSelected()) {
					toggleCounters();
					// Passing -1 makes the tabbed panel re-show its page for the current action
					// after the mode change.
					actionPanel.cpanel.getTabbedPanel().setPanelToActionIndex(-1);
				}
			}

			// Runs for every event, including the deselection of a radio button.
			actionPanel.cpanel.getButtonPanel().enableRunButton(-1, "ActionPanelExpire.itemStateChanged");

		} // end itemStateChanged method

	} // end ActionPanelExpire class

	/*
	 * ActionPanelFixDB
	 */
	static class ActionPanelFixDB extends JPanel implements ItemListener {
		/**
		 * Fix-database options shared by the user, library, post office, remote and client fix
		 * actions; the listener keeps index under structure, collect under contents, and reset
		 * under fix.
		 */
		private JCheckBox structureCB;
		private JCheckBox indexCB;
		private JCheckBox contentsCB;
		private JCheckBox collectCB;
		private JCheckBox fixCB;
		/**
		 * Starts disabled; setPanelToActionIndex and the fix listener decide when it may be
		 * enabled.
		 */
		private JCheckBox resetCB;

		private final ActionPanel actionPanel;

		/**
		 * Builds the six rows with the dependent boxes indented, sets the defaults, and only then
		 * attaches the listeners, so the defaults run no dependency rules.
		 */
		ActionPanelFixDB(ActionPanel ap) {
			super();
			actionPanel = ap;
			structureCB = null;
			indexCB = null;
			contentsCB = null;
			collectCB = null;
			fixCB = null;
			resetCB = null;

			setLayout(new GridLayout(0, 1));

			String labelStr = Resource.getString("csStructure");
			structureCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(structureCB, labelStr);

			add(structureCB);

			labelStr = Resource.getString("csIndexCheck");
			indexCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(indexCB, labelStr);

			JPanel indexPanel = Misc.getPanel(new GridLayout(1, 1));
				indexPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
				indexPanel.add(indexCB);

			add(indexPanel);

			labelStr = Resource.getString("csContents");
			contentsCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(contentsCB, labelStr);

			add(contentsCB);

			labelStr = Resource.getString("csCollectStatistics");
			collectCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(collectCB, labelStr);

			// collect statistics starts disabled until contents is checked
			collectCB.setEnabled(false);

			// Collect is indented under contents to show it depends on that box.
			JPanel collectPanel = Misc.getPanel(new GridLayout(1, 1));
				collectPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
				collectPanel.add(collectCB);

			add(collectPanel);

			labelStr = Resource.getString("csFixProblems");
			fixCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(fixCB, labelStr);

			add(fixCB);

			labelStr = Resource.getString("csResetUserTotals");
			resetCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox(),
					Loc.removeHotChar(labelStr),
					"This is a check box"
					);
			Loc.setText(resetCB, labelStr);

			// Disabled until setPanelToActionIndex or the fix listener allows it.
			resetCB.setEnabled(false);

			JPanel resetPanel = Misc.getPanel(new GridLayout(1, 1));
				resetPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
				resetPanel.add(resetCB);

			add(resetPanel);

			// set defaults
			structureCB.setSelected(true);
			// Structure and fix start checked; index, contents, collect and reset start unchecked.
			indexCB.setSelected(false);
			contentsCB.setSelected(false);
			collectCB.setSelected(false);
			fixCB.setSelected(true);
			resetCB.setSelected(false);

			// Index and collect get no listener, so their changes trigger no run button check.
			structureCB.addItemListener(this);
			contentsCB.addItemListener(this);
			fixCB.addItemListener(this);
			resetCB.addItemListener(this);

		} // end constructor

		/**
		 * Sets every box from the object; with listeners attached, each change also runs the
		 * dependency rules in itemStateChanged.
		 */
		private void initFromChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelFixDB.initFromChkOpts");

			if (gwo == null)
				return;

			// Boxes are set in layout order, so the stored reset flag is applied last and its
			// listener may then check contents and fix.
			structureCB.setSelected(gwo.getAFStructure());
			indexCB.setSelected(gwo.getAFIndex());
			contentsCB.setSelected(gwo.getAFContents());
			collectCB.setSelected(gwo.getAFStats());
			fixCB.setSelected(gwo.getAFFix());
			resetCB.setSelected(gwo.getAFResetUserTotals());

		} // end initFromChkOpts method

		/**
		 * Stores the five analysis flags and, outside library actions, the reset flag; returns 1
		 * for a null GlueObject, else 0.
		 */
		private int commitToChkOpts(GlueObject gwo) {
			Debug.trace("ActionPanel.ActionPanelFixDB.commitToChkOpts");

			if (gwo == null)
				return 1;

			gwo.setAFStructure(structureCB.isSelected());
			gwo.setAFIndex(indexCB.isSelected());
			gwo.setAFContents(contentsCB.isSelected());
			gwo.setAFStats(collectCB.isSelected());
			gwo.setAFFix(fixCB.isSelected());

			// For library actions L_0–L_3 the stored reset flag is left unchanged, since reset is
			// disabled there.
			switch (actionPanel.getCurrentActionIndex()) {
				case L_0:
				// $FALL-THROUGH$
				case L_1:
				// $FALL-THROUGH$
				case L_2:
				// $FALL-THROUGH$
				case L_3: {
					break;
				}
				// Every other action stores the reset box state, including when it is disabled and
				// unchecked.
				default: {
					gwo.setAFResetUserTotals(resetCB.isSelected());
					break;
				}
			}

			return 0;

		} // end commitToChkOpts method

		/**
		 * Applies the dependency rules for the four watched boxes and then asks for a run button
		 * check.
		 */
		public void itemStateChanged(ItemEvent evt) {
			Debug.trace("ActionPanelFixDB.itemStateChanged");

			// Safe cast: this listener is registered only on the four JCheckBox fields.
			JCheckBox cb = (JCheckBox)evt.getSource();

			// Unchecking structure clears and disables index, and also fix unless contents is
			// still checked and enabled, since fix needs one of the two.
			if (cb == structureCB) {
				// Checking structure enables index and fix but does not check them.
				if (cb.isSelected()) {
					indexCB.setEnabled(true);
					fixCB.setEnabled(true);
				}
				else {
					//
					// can only uncheck fix if contents unchecked
					//
					if (!contentsCB.isSelected() || !contentsCB.isEnabled()) {
						// Clearing fix here fires the fix branch, which disables and clears reset.
						fixCB.setEnabled(false);
						fixCB.setSelected(false);
					}
					indexCB.setEnabled(false);
					indexCB.setSelected(false);
				}
			}
			else if (cb == contentsCB) {
				// Checking contents enables collect and fix; unchecking it clears collect and
				// reset, and also fix unless structure is still checked and enabled.
				if (cb.isSelected()) {
					collectCB.setEnabled(true);
					fixCB.setEnabled(true);
				}
				else {
					//
					// can only uncheck fix if structure unchecked
					//
					if (!structureCB.isSelected() || !structureCB.isEnabled()) {
						// As with structure, the fix change runs the fix branch and updates reset.
						fixCB.setEnabled(false);
						fixCB.setSelected(false);
					}
					collectCB.setEnabled(false);
					collectCB.setSelected(false);
					// Reset is cleared without being disabled here; the fix branch handles
					// disabling when fix changes.
					resetCB.setSelected(false);
				}
			}
			else if (cb == fixCB) {
				// Detached so the changes to resetCB below do not re-enter this method through the
				// reset branch.
				resetCB.removeItemListener(this);

				if (cb.isSelected()) {
					// Reset is never offered for library actions, R_0 or C_0; for the other
					// actions checking fix enables it without checking it.
					switch (actionPanel.getCurrentActionIndex()) {
						case L_0:
						// $FALL-THROUGH$
						case L_1:
						// $FALL-THROUGH$
						case L_2:
						// $FALL-THROUGH$
						case L_3:
						// $FALL-THROUGH$
						case R_0:
						// $FALL-THROUGH$
						case C_0: {
							resetCB.setSelected(false);
							resetCB.setEnabled(false);
							break;
						}
						default: {
							resetCB.setEnabled(true);
							break;
						}
					}
				} else {
					// Unchecking fix always clears and disables reset.
					resetCB.setEnabled(false);
					resetCB.setSelected(false);
				}

				// Re-attached in every case, so resetCB keeps exactly one registration of this
				// listener.
				resetCB.addItemListener(this);
			}
			else if (cb == resetCB) {
				// Checking reset forces contents and fix on and enables collect; unchecking it
				// changes nothing else.
				if (cb.isSelected()) {
					// Detaching first stops the contents and fix branches from running, so the fix
					// branch cannot disable or clear reset during the change.
					contentsCB.removeItemListener(this);
					collectCB.removeItemListener(this);
					fixCB.removeItemListener(this);

					// turn on collect, and fix if necessary
					contentsCB.setSelected(true);
					// Collect is enabled but left unchecked.
					collectCB.setEnabled(true);
					fixCB.setEnabled(true);
					fixCB.setSelected(true);

					// Listeners are restored in the order they were removed; collectCB had none
					// attached before.
					contentsCB.addItemListener(this);
					collectCB.addItemListener(this);
					fixCB.addItemListener(this);
				}
			}

			// Runs after every watched box change, including those made by initFromChkOpts and
			// setPanelToActionIndex.
			actionPanel.cpanel.getButtonPanel().enableRunButton(-1, "ActionPanelFixDB.itemStateChanged");

		} // end itemStateChanged method

	} // end ActionPanelFixDB class

	/**
	 * Shared by all five combos; a selection change re-shows the settings panel for the current
	 * selection of the combo now showing.
	 */
	class ComboBoxListener implements ItemListener {
		//-----------------------------------------------------------------------------
		// note: this listener is called twice, once for de-selected, which is ignored
		//-----------------------------------------------------------------------------
		public void itemStateChanged(ItemEvent e) {
			// A combo change fires one DESELECTED and one SELECTED event; acting only on SELECTED
			// refreshes the panel once.
			if (e.getStateChange() == ItemEvent.SELECTED) {
				if (Debug.trace) {
					Debug.trace("----------------------------------------ActionPanel.ComboBoxListener");
					Debug.trace("--------------------------------------------------------------------");
				}

				// With -1, -1 the combo is left as it is and the panel switches to the current
				// action.
				ActionPanel.this.resetActionPanel(-1, -1);
			}

		} // end itemStateChanged method

	} // end ComboBoxListener class

	/**
	 * Watches the scheduled event name and updates the run button as text is typed or deleted.
	 */
	class myDocListener implements DocumentListener {
		/**
		 * Any insertion gives a non-empty name, so the button panel re-evaluates the run button.
		 */
		public void insertUpdate(DocumentEvent e) {
			ActionPanel.this.cpanel.getButtonPanel().enableRunButton(-1, "SE DocumentListener.insertUpdate");
		}

		/**
		 * Only a deletion that empties the field disables the run button; other deletions leave
		 * its state unchanged.
		 */
		public void removeUpdate(DocumentEvent e) {
			// an empty event name disables the run button
			if (e.getDocument().getLength() == 0) {
				ActionPanel.this.cpanel.getButtonPanel().enableRunButton(false);
			}
		}

		/**
		 * Attribute changes do not alter the name text, so they are ignored.
		 */
		public void changedUpdate(DocumentEvent e) {}

	} // end myDocListener class

}
