/*
 * Builds the Display page of a folder properties dialog. It offers a combo box of named display
 * settings, gathered from the folder's custom settings and the system settings for its type, plus
 * a view-type selector whose entries each supply a left and a right card, and quick-viewer check
 * boxes. The working FolderDisplaySettings object in displaySettings is the shared state:
 * readDisplayProperties pushes it into the controls, writeDisplayProperties pulls the controls
 * back into it, and picking a combo entry replaces it. Edits to listened controls call
 * setSettingsChanged, which clears the combo selection so that a later save asks for a name. save
 * and the Save As action both go through saveChangedSettings, which either updates the native
 * settings behind the working object or builds new native DisplaySettings, and in panel view it
 * also rewrites the per-column panel settings kept in panels.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.GlobalCommand;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.actions.folder.ActionCustomizePanels;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelViewModelManager;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.DisplaySettingsManager;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.FolderDisplaySettings;
import com.novell.gw.jclient.bl.eng_impl.utils.APIUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * Display page of the folder properties dialog.
 * <p/>
 * Lets users pick, save, delete and restore named display settings and choose
 * a view type (details, discussion thread, tasklist, calendar, panels) for the folder.
 */
public class DisplayPropertiesPane extends OrientablePanel {
    private static Logger logger = Logger.getLogger(DisplayPropertiesPane.class);

    /**
     * combobox of settings
     */
    public JComboBox cmbDisplaySettings = new DSComboBox();

    /**
     * CardLayout panel holding one left pane per view type, keyed by the ViewBy name; the
     * cmbViewBy listener in buildUI flips it to the selected type's card.
     */
    private JPanel pnlLeft;

    /**
     * CardLayout panel holding one right pane per view type, keyed the same way as pnlLeft and
     * switched together with it.
     */
    private JPanel pnlRight;

    /**
     * Owner used for the radio button group, the More Settings dialog and for finding the user
     * guid whose data store is flushed after a save.
     */
    private ApplicationDialog parent;

    /**
     * Working settings edited by this page; created from the folder's current settings, then
     * replaced when the user picks another combo entry, deletes an entry, or saves new settings.
     */
    private FolderDisplaySettings displaySettings;

    /**
     * Read-only text area that readDisplayProperties fills with the column list string of the
     * working settings.
     */
    private JTextArea columnsArea;

    /**
     * Description editor; its document listener clears the combo selection on every insert or
     * remove.
     */
    private JTextArea taSettingsDescription;

    private JButton btnDeleteSettings;

    private JButton btnSaveSettingsAs;

    private JButton btnRestoreDefaults;

    /**
     * Folder whose settings are shown; it decides which view types are offered and which system
     * settings are listed.
     */
    private AbstractFolder folder;

    /**
     * When checked, enables cbShowQV through the listener added in buildUI; it starts enabled
     * while cbShowQV starts disabled.
     */
    private JCheckBox cbOverrideQV;

    private JCheckBox cbShowQV;

    /**
     * View-type selector holding the ViewBy objects built by getViewTypes; its selection decides
     * which ViewBy reads and writes mode-specific properties.
     */
    private JComboBox cmbViewBy;

    /**
     * User guid used to look up data stores and the system display settings for the folder type.
     */
    private String userGuid;

    /**
     * Gate for setSettingsChanged: while false, control changes do not clear the combo selection.
     * It is false during readDisplayProperties, inside DSComboBox.selectedItemChanged and, by
     * field default, until construction finishes.
     */
    private boolean changeSettingsName;

    /**
     * The instance of ViewByPanels kept for later use.
     */
    private ViewByPanels viewByPanels = null;

    /**
     * Panel settings grouped by column: panels[c][i] is the i-th panel of column c, rebuilt from
     * the native panel settings whenever panel-view settings are loaded and written back, with
     * renumbered column and index, in saveChangedSettings.
     */
    public DisplaySettings[][] panels;

    /**
     * How many columns are visible for panel-mode settings.
     */
    public int columnMode = -1;

    /**
     * Reset to false in buildUI and set to true when panel-view settings are selected in the combo
     * box.
     */
    public boolean saveChanges = false;

    /**
     * Flag that indicates whether a folder display settings has been changed.
     * <p/>
     * TRUE if view by settings has been changed. Otherwise, FALSE.
     */
    private boolean isDirty = false;

    /**
     * View mode of the working settings as recorded at the end of construction.
     */
    private int oldViewMode;

    /**
     * True if an item is selected in the combo box. False if an item is not selected.
     */
    private boolean itemSelected;

    /**
     * Creates a <code>DisplayPropertiesPane</code> for the specified folder and user.
     *
     * @param parent   a parent dialog.
     * @param folder   a folder to get display settings from.
     * @param userGuid a user guid to use.
     */
    DisplayPropertiesPane(ApplicationDialog parent, AbstractFolder folder, String userGuid) {
        // GridBagLayout is needed because buildUI places every control by grid constraints.
        super(new GridBagLayout());
        // Starts true so that, until the combo selection is cleared, hasSettingChanged depends
        // only on comparing the working settings with the folder's.
        itemSelected = true;
        pnlLeft = new OrientablePanel(new CardLayout());
        pnlRight = new OrientablePanel(new CardLayout());
        // The description area and the three buttons must exist before buildUI adds them; each
        // button's label and behaviour come from its inner action class.
        taSettingsDescription = new ChangableTextArea();
        btnDeleteSettings = new OrientableButton(new DeleteAction());
        btnSaveSettingsAs = new OrientableButton(new SaveAsAction());
        btnRestoreDefaults = new OrientableButton(new RestoreDefaultAction());
        cbOverrideQV = new OrientableCheckBox(StringResources.OVERRIDE_QUICKVIEWER_VISIBILITY);
        cbShowQV = new OrientableCheckBox(StringResources.SHOW_QUICKVIEWER);
        columnsArea = new GWTextArea(4, 10);
        setName(StringResources.DISPLAY);
        this.userGuid = userGuid;
        this.folder = folder;
        this.parent = parent;
        // setDefault(true) flags the working settings as the folder's default;
        // DisplaySettingsRenderer draws flagged entries in bold.
        displaySettings = DisplaySettingsManager.getInstance().createFolderDisplaySettings(folder.getFolderDisplaySettings());
        displaySettings.setDefault(true);
        // Order matters: the combo model must be loaded before readDisplayProperties looks the
        // working settings up in it, and buildUI must create cmbViewBy and the ViewBy panes, which
        // read displaySettings, before readDisplayProperties selects a view type.
        loadDisplaySettingComboBoxInfo();
        buildUI();
        readDisplayProperties();
        // From here on, edits to listened controls clear the combo selection.
        changeSettingsName = true;

        // Recorded after readDisplayProperties, so it reflects the settings actually selected in
        // the combo box.
        oldViewMode = displaySettings.getViewMode();

        DisplaySettings nativeDisplaySettings = displaySettings.getNativeDisplaySettings();
        // Detect panels
        int columnCount = 0;
        // Column count is the highest panel column number plus one; for example panels in columns
        // 0, 1, 1 and 0 give 2, and no panels give 0, which leaves panels as an empty array.
        int panelCount = nativeDisplaySettings.getPanelCount();
        int i;
        for (i = 0; i < panelCount; i++) {
            if (nativeDisplaySettings.getPanelSettings(i).getPanelColumnNum() + 1 > columnCount) {
                columnCount = nativeDisplaySettings.getPanelSettings(i).getPanelColumnNum() + 1;
            }
        }
        columnMode = columnCount;
        logger.debug("Column mode - " + columnCount);
        logger.debug("panelCount " + nativeDisplaySettings.getPanelCount());
        // Each grouped panel is wrapped in a new DisplaySettings built on this user's native data
        // store.
        IDataStore dataStore = EngineCommandManager.getInstance(this.userGuid).getCurrentDataStore();
        // Panels are grouped per column in their native order; with column numbers [0, 1, 0],
        // panels[0] holds panels 0 and 2 and panels[1] holds panel 1. A column number with no
        // panels gets a zero-length array.
        panels = new DisplaySettings[columnCount][];
        ArrayList<DisplaySettings> ds = new ArrayList<DisplaySettings>();
        DisplaySettings curPanelSettings;
        for (i = 0; i < columnCount; i++) {
            ds.clear();
            for (int j = 0; j < panelCount; j++) {
                curPanelSettings = nativeDisplaySettings.getPanelSettings(j);
                if (curPanelSettings.getPanelColumnNum() == i) {
                    ds.add(curPanelSettings);
                }
            }
            logger.debug(ds.size() + " panels for column " + i);
            panels[i] = new DisplaySettings[ds.size()];
            int nSize = ds.size();
            for (int j = 0; j < nSize; j++) {
                panels[i][j] = new DisplaySettings(dataStore
                        .getNativeDataStore(), ds.get(j));
            }
        }

    }

    private void selectDefaultSettings() {
        // Finds the folder's current settings in the combo model by equals and flags that entry as
        // default so the renderer bolds it; when there is no match (-1), nothing is flagged.
        int indexOf = ((DefaultComboBoxModel) cmbDisplaySettings.getModel()).getIndexOf(folder
            .getFolderDisplaySettings());
        if (indexOf != -1) {
            ((FolderDisplaySettings) cmbDisplaySettings.getItemAt(indexOf)).setDefault(true);
        }
    }

    private void buildUI() {
        // Toggling either quick-viewer box clears the combo selection through setSettingsChanged.
        cbOverrideQV.addItemListener(new SettingsItemListener());
        cbShowQV.addItemListener(new SettingsItemListener());

        // Show Quick Viewer only makes sense when the per-folder override is on, so its enabled
        // state follows the override box.
        cbShowQV.setEnabled(false);
        cbOverrideQV.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                boolean b = (e.getStateChange() == ItemEvent.SELECTED);
                cbShowQV.setEnabled(b);
            }

        });

        columnsArea.setEditable(false);

        // The renderer bolds default entries; ChangeSettingsActionListener loads whichever entry
        // the user picks into the controls.
        cmbDisplaySettings.setRenderer(new DisplaySettingsRenderer());
        cmbDisplaySettings.addItemListener(new ChangeSettingsActionListener());
        // Cleared here; it is set again only when a panel-view entry is chosen in the combo box.
        saveChanges = false;

        // One more row at the bottom holds the QuickViewer settings
        GridBagConstraints constraints = new GridBagConstraints();

        // Grid plan: row 0 holds the name label; row 1 the combo, Save As and Delete; row 2 the
        // description label and Restore Defaults spanning columns 1-2 and rows 2-3; row 3 the
        // description; row 4 the View By label; row 5 the view combo, with pnlRight spanning
        // columns 1-2 and rows 5-12; rows 6-8 pnlLeft; rows 9 and 10 the quick-viewer boxes.
        constraints.insets = new Insets(5, 5, 0, 5);
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.gridy = 0;
        constraints.gridx = 0;
        add(new OrientableLabel(StringResources.SETTING_NAME_C), constraints);
        // The same constraints object is reused for every add; GridBagLayout keeps its own copy
        // per component, so later changes affect only later components.
        constraints.gridy++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        add(cmbDisplaySettings, constraints);
        constraints.gridx++;
        add(btnSaveSettingsAs, constraints);
        constraints.gridx++;

        add(btnDeleteSettings, constraints);
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.gridy++;
        constraints.gridx = 0;
        add(new OrientableLabel(StringResources.DESCRIPTION_C), constraints);
        constraints.gridx++;
        constraints.gridwidth = 2;
        constraints.gridheight = 2;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Restore Defaults spans two columns and two rows, so width and height are reset to 1
        // straight after adding it.
        add(btnRestoreDefaults, constraints);
        constraints.gridwidth = 1;
        constraints.gridheight = 1;

        // Description row is able to expand horizontally and vertically
        constraints.gridy++;
        constraints.gridx = 0;
        // Only the description row takes vertical weight here, so it absorbs extra height above
        // the view-type area.
        constraints.weighty = 1.0d;
        constraints.fill = GridBagConstraints.BOTH;
        add(new OrientableScrollPane(taSettingsDescription), constraints);
        constraints.weighty = 0.0d;
        constraints.fill = GridBagConstraints.NONE;
        // ViewBy
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.weightx = 0;
        add(new OrientableLabel(StringResources.VIEW_BY_C), constraints);
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Every view type's panes are built once, here, and stored as cards under the type's name
        // before the combo box that switches them exists.
        ViewBy[] items = getViewTypes(folder);
        for (ViewBy item : items) {
            pnlLeft.add(item.getLeftPane(), item.getName());
            pnlRight.add(item.getRightPane(), item.getName());
        }
        cmbViewBy = new OrientableComboBox(items);
        // The first listener clears the combo selection on a view-type change; the second swaps
        // both card panels to the new type.
        cmbViewBy.addItemListener(new SettingsItemListener());
        cmbViewBy.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED events switch cards, because the combo box also fires a DESELECTED
                // event for the old item.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    ViewBy viewBy = (ViewBy) e.getItem();
                    ((CardLayout) pnlRight.getLayout()).show(pnlRight, viewBy.getName());
                    ((CardLayout) pnlLeft.getLayout()).show(pnlLeft, viewBy.getName());
                }
            }

        });
        add(cmbViewBy, constraints);
        // View specific settings
        constraints.gridx++;
        pnlRight.setOpaque(true);
        pnlRight.setBackground(Color.BLUE);
        // The right pane spans eight rows and two columns with full fill and vertical weight, so
        // it takes the remaining space beside the left pane and the quick-viewer boxes.
        constraints.gridheight = 8;
        constraints.gridwidth = 2;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weighty = 1.0;
        add(pnlRight, constraints);
        constraints.gridheight = 3;
        constraints.gridwidth = 1;
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        add(pnlLeft, constraints);
        // Skips the three rows pnlLeft spans, so the quick-viewer boxes sit directly below it.
        constraints.gridy += 3;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // The override box has no left inset and the show box gets 10 pixels more, indenting it as
        // a sub-option; a top inset of 0 stacks the two boxes tightly.
        constraints.insets.left = 0;
        add(cbOverrideQV, constraints);
        constraints.gridy++;
        constraints.insets.left += 10;
        constraints.insets.top = 0;
        add(cbShowQV, constraints);
        constraints.gridy++;
        // Add margin
        setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));
    }

    /**
     * Obtains view types defined for a given folder.
     *
     * @param folder a folder to get view types for.
     * @return an array of view types defined for the specified folder.
     */
    public ViewBy[] getViewTypes(AbstractFolder folder) {
        // Candidate types are added in a fixed order (calendar, tasklist, discussion thread,
        // contact details, details), each only when ControlsUtils supports it for this folder and
        // for whether the working settings are panel settings. This reads displaySettings, so it
        // must run after that field is set.
        List<ViewBy> results = new ArrayList<ViewBy>();
        boolean panelSettings = displaySettings.getNativeDisplaySettings().isPanelSettings();
        if (ControlsUtils.isViewByCalendarSupported(folder, panelSettings)) {
            results.add(new ViewByCalendar());
        }
        if (ControlsUtils.isViewByCheckListSupported(folder, panelSettings)) {
            results.add(new ViewByCheckList());
        }
        if (ControlsUtils.isViewByConversationSupported(folder, panelSettings)) {
            results.add(new ViewByDiscussionThread());
        }
        if (ControlsUtils.isViewByContactDetailsSupported(folder, panelSettings)) {
            results.add(new ViewByContactDetails());
        }
        if (ControlsUtils.isViewByDetailsSupported(folder, panelSettings)) {
            results.add(new ViewByDetails());
        }
        // Panels is always offered and always last; the instance is kept so needCustomizePanels
        // can query the same object that sits in the combo box.
        viewByPanels = new ViewByPanels(); // So that the same instance can be used later.
        results.add(viewByPanels);
        ViewBy[] result = new ViewBy[results.size()];
        results.toArray(result);
        return result;
    }

    /**
     * Writes folder display properties into the backed display settings object.
     */
    private void writeDisplayProperties() {
        // A cleared selection leaves the working settings' name unchanged; saveChangedSettings
        // then offers that name as the default in its name prompt.
        FolderDisplaySettings selected = (FolderDisplaySettings) cmbDisplaySettings.getSelectedItem();

        String name = selected == null ? null : selected.getName();

        if (name != null) {
            displaySettings.setName(name);
        }

        // Quick-viewer flags and the description are copied as they are, even when cbShowQV is
        // disabled.
        displaySettings.setQuickViewerVisible(cbShowQV.isSelected());
        displaySettings.setQuickViewerApplyPerFolder(cbOverrideQV.isSelected());
        displaySettings.setDescription(taSettingsDescription.getText());
        // The selected ViewBy writes its own properties, including setting the view mode to its
        // ID, so the saved mode always matches the chosen view type.
        getViewMode().writeDisplayProperties(displaySettings);
    }

    /**
     * Reads folder display properties from the backed display settings object.
     */
    private void readDisplayProperties() {
        // Suppresses setSettingsChanged while the controls are set programmatically, so loading
        // settings does not look like a user edit.
        changeSettingsName = false;
        // getIndexOf matches by equals. If there is no match, the index is -1 and the selection is
        // cleared, which makes ChangeSettingsActionListener set itemSelected to false. Selecting
        // an entry fires that listener, which may swap displaySettings for the model entry and
        // re-enter this method; the nested call selects the same entry, so no further event
        // follows.
        int indexOf = ((DefaultComboBoxModel) cmbDisplaySettings.getModel()).getIndexOf(displaySettings);
        cmbDisplaySettings.setSelectedIndex(indexOf);
        selectDefaultSettings();
        taSettingsDescription.setText(displaySettings.getDescription());
        // The view type is selected before getViewMode() is asked to read, because getViewMode
        // returns the combo box's current selection; if no type matches, the previous one stays
        // selected and reads.
        selectViewMode(displaySettings.getViewMode(), cmbViewBy);
        getViewMode().readDisplayProperties(displaySettings);
        columnsArea.setText(displaySettings.getColumnInfos().getColumnsListAsString());
        // The override is set before the show flag, and setting it fires the listener that enables
        // or disables cbShowQV.
        cbOverrideQV.setSelected(displaySettings.isQuickViewerApplyPerFolder());
        cbShowQV.setSelected(displaySettings.isQuickViewerVisible());
        changeSettingsName = true;
    }

    /**
     * Obtains a folder display settings object.
     *
     * @return a folder display settings object.
     */
    public FolderDisplaySettings getFolderDisplaySettings() {
        return displaySettings;
    }

    /**
     * Selects a view mode for the specified combo box.
     *
     * @param viewMode a view mode of the specified folder.
     * @param cbViewBy a combo box that list contains view types to select a view type from.
     */
    public static void selectViewMode(int viewMode, JComboBox cbViewBy) {
        // Finds the first ViewBy whose ID equals the type that APIUtils maps the view mode to; if
        // getViewType yields 6, the ViewByCalendar built with ID 6 is selected. Without a match
        // the selection is left as it is.
        int viewType = APIUtils.getViewType(viewMode);
        int index = -1;
        ComboBoxModel model = cbViewBy.getModel();
        int nSize = model.getSize();
        for (int i = 0; i < nSize; i++) {
            Object elementAt = model.getElementAt(i);
            if (elementAt instanceof ViewBy) {
                if (((ViewBy) elementAt).getID() == viewType) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            cbViewBy.setSelectedIndex(index);
        }
    }

    /**
     * Obtains all display settings for the folder.
     *
     * @return all display settings for the folder.
     */
    private List<FolderDisplaySettings> getAllDisplaySettings() {
        List<FolderDisplaySettings> result = new ArrayList<FolderDisplaySettings>();
        DisplaySettingsManager displaySettingsManager = DisplaySettingsManager.getInstance();
        // The native folder type USER marks the home folder, whose list is filtered below.
        boolean isHomeFolder = folder.getNativeFolder().getType().equals(FolderType.USER);
        // add custom display settings set on the folder
        DisplaySettings ds = folder.getNativeFolder().getCustomDisplaySettings();
        if (ds != null) {
            result.add(displaySettingsManager.createFolderDisplaySettings(ds));
        }
        // add system display settings for the folder
        Enumeration systemDisplaySettings = APIUtils.getDisplaySettingsEnumeration(folder.getType(), userGuid);
        while (systemDisplaySettings.hasMoreElements()) {
            FolderDisplaySettings fds = displaySettingsManager
                    .createFolderDisplaySettings((DisplaySettings) systemDisplaySettings.nextElement());
            if (isHomeFolder) {
                // the home folder only offers panel-mode settings
                if (fds.getViewMode() == 8) {
                    result.add(fds);
                }
            } else {
                result.add(fds);
            }
        }

        return result;
    }

    private void setSettingsChanged() {
        // Clearing the selection marks the shown values as no longer matching a saved entry:
        // itemSelected becomes false, hasSettingChanged returns true, and saveChangedSettings will
        // prompt for a name.
        if (changeSettingsName) {
            cmbDisplaySettings.setSelectedItem(null);
        }
    }

    private ViewBy getViewMode() {
        // Cast is sound because cmbViewBy is built only from the ViewBy array returned by
        // getViewTypes.
        return (ViewBy) cmbViewBy.getSelectedItem();
    }

    private FolderDisplaySettings findDisplaySettingsByName(String theName) {
        // Rebuilds the full list on each call and returns the first entry whose name matches
        // exactly; null means no entry has that name, and saveChangedSettings then creates new
        // settings.
        List<FolderDisplaySettings> allDisplaySettings = getAllDisplaySettings();
        for (FolderDisplaySettings fds : allDisplaySettings) {
            FolderDisplaySettings settings = fds;
            if (settings.getName().equals(theName)) {
                return settings;
            }
        }
        return null;
    }

    /**
     * Saves display settings changes for the folder.
     *
     * @return true if the changes have saved.
     */
    public boolean save() {
        // Nothing is written when the working settings equal the folder's and the selection has
        // not been cleared; the method still returns true.
        if (hasSettingChanged()) {
            logger.debug("settings changed");
            // With a combo selection no prompt appears; otherwise the user is asked for a name,
            // and cancelling returns false with the folder untouched.
            if (saveChangedSettings(false) == false) {
                logger.debug("save changes returned false");
                return false;
            }
            // The folder adopts the saved settings before the command is sent to the closest
            // controller of this pane's window.
            folder.setFolderDisplaySettings(displaySettings);
            logger.debug("folder '" + folder.getName() + "'");
            logger.debug("view mode = " + folder.getFolderDisplaySettings().getViewMode());
            logger.debug("native view mode: " + folder.getFolderDisplaySettings().getNativeDisplaySettings().getViewMode());
            ControlsUtils.findClosestController(ControlsUtils.getWindowForComponent(this))
                    .processCommand(new GlobalCommand(85));
        }
        return true;
    }

    /**
     * Obtains true if changes were done, otherwise false.
     *
     * @return true if changes were done, otherwise false.
     */
    public boolean hasSettingChanged() {
        // True when an edit cleared the combo selection, or when the working settings differ by
        // equals from the folder's current settings.
        return !itemSelected || !displaySettings.equals(folder.getFolderDisplaySettings());
    }

    /**
     * Saves changes in display settings and reloads information regarding display settings.
     *
     * @return true if the changes have saved, otherwise false.
     */
    public boolean saveAndRefresh() {
        // The combo list is reloaded only after a successful save, so new names appear; a
        // cancelled prompt leaves the list as it was.
        boolean b = saveChangedSettings(false);
        if (b) {
            loadDisplaySettingComboBoxInfo();
        }
        return b;
    }

    private boolean saveChangedSettings(boolean forceSaveAsDialog) {
        // write current properties to local displaySettings
        writeDisplayProperties();
        String newName;
        String newDescription;
        // Reuses the existing name and description when an entry is selected and no prompt is
        // forced; otherwise SettingsNamePane is prefilled with the current name and description
        // text, and a null result means cancelled.
        if (forceSaveAsDialog == false && cmbDisplaySettings.getSelectedItem() != null) {
            logger.debug("some DS selected ");
            newName = displaySettings.getName();
            newDescription = displaySettings.getDescription();

        } else {
            logger.debug("no DS selected ");
            SettingsNamePane.Options options = SettingsNamePane.showSettingsNamePane(this, displaySettings.getName(),
                                                                                     taSettingsDescription.getText());
            if (options == null) {
                return false;
            }
            newName = options.getName();
            newDescription = options.getDescription();
        }

        // For panel view (ID 8), the folder's cached MultiPanelViewModel is removed before the
        // panel settings are rewritten.
        if (displaySettings.getViewMode() == 8) {
            logger.debug("removing outdated MultiPanelViewModel");
            MultiPanelViewModelManager.getInstance().removeModel(folder);
        }

        logger.debug("newName = " + newName);
        logger.debug("newDescription = " + newDescription);

        // The name decides the branch: no entry with that name builds new native settings, and an
        // existing name updates the native object behind the working settings in place.
        FolderDisplaySettings settings = findDisplaySettingsByName(newName);
        if (settings == null) {
            // create new settings
            logger.debug("creating new DisplaySettings with name " + newName);
            IDataStore currentDataStore = GWCommandManager.getInstance(userGuid).getCurrentDataStore();
            // Native column arrays for the visible columns and for the sort column; a null sort
            // column is passed on as null.
            IColumnFieldInfo[] visibleFieldInfos = displaySettings.getColumnInfos().getNativeColumnInfos();
            IColumnFieldInfo sortedFieldInfo = displaySettings.getColumnInfos().getNativeSortedColumnInfo();

            DisplaySettings nativeDisplaySettings;
            Boolean hideNonChecklist = null;
            // Contacts folders use the constructor that takes a contact type and no box type or
            // view mode; other folders pass item type, box type and view mode, and keep
            // hideNonChecklist so it can be reapplied once the new settings are wrapped.
            if (folder instanceof ContactsFolder) {
                logger.debug("ContactsFolder");
                nativeDisplaySettings = new DisplaySettings(currentDataStore
                        .getNativeDataStore(), newName, newDescription,
                                                            displaySettings.getContactType(), APIWrapperManager
                        .getNativeColumnFieldInfoArray(visibleFieldInfos), (sortedFieldInfo == null) ? null
                        : sortedFieldInfo.getNativeColumnFieldInfo());
            } else {
                logger.debug("not ContactsFolder");
                nativeDisplaySettings = new DisplaySettings(currentDataStore
                        .getNativeDataStore(), newName, newDescription,
                                                            displaySettings.getItemType(), APIWrapperManager
                        .getNativeColumnFieldInfoArray(visibleFieldInfos), (sortedFieldInfo == null) ? null
                        : sortedFieldInfo.getNativeColumnFieldInfo(), displaySettings.getBoxType(), displaySettings
                        .getViewMode());
                hideNonChecklist = displaySettings.isHideNonChecklist();
            }

            // Set QuickViewer properties
            nativeDisplaySettings.setQuickViewerApplyPerFolder(displaySettings.isQuickViewerApplyPerFolder());
            nativeDisplaySettings.setQuickViewerVisible(displaySettings.isQuickViewerVisible());
            // Set group labels visibility
            nativeDisplaySettings.setShowGroupHeaders(displaySettings.isGroupLabelVisible());
            // Set message preview
            nativeDisplaySettings.setMsgPreview(displaySettings.isMessagePreview());
            // Create panel-mode settings if needed
            if (displaySettings.getViewMode() == 8) {
                logger.debug("view mode is PANELS > copying panels");
                for (int i = 0; i < panels.length; i++) {
                    for (int j = 0; j < panels[i].length; j++) {
                        DisplaySettings currentSettings = panels[i][j];
                        currentSettings.setPanelColumnNum(i);
                        currentSettings.setPanelIndex(j);
                        currentSettings.createPanelDisplaySettingsRec(nativeDisplaySettings);
                    }
                }
                nativeDisplaySettings.setPanelColumnCount(columnMode);

                nativeDisplaySettings.resetPanelSettings();

                logger.debug("columns count = " + nativeDisplaySettings.getPanelColumnCount());
                logger.debug("panels count = " + nativeDisplaySettings.getPanelCount());
            }

            // The working settings now wrap the new native object. For non-contacts folders the
            // tasklist filter is reapplied and written through to native.
            displaySettings = DisplaySettingsManager.getInstance().createFolderDisplaySettings(nativeDisplaySettings);
            if (hideNonChecklist != null) {
                displaySettings.setHideNonChecklist(hideNonChecklist);
                DisplaySettingsManager.getInstance().writeToNativeSettings(displaySettings);
            }

            // write settings
            IDataStore dataStore = GWCommandManager.getInstance(GWDialog.getUserGuidFromParentFrame(parent)).getCurrentDataStore();
            dataStore.writeMemoryCachedData();
        } else {
            logger.debug("writing to native settings");
            DisplaySettings nativeDisplaySettings = displaySettings.getNativeDisplaySettings();

            // Existing panel settings are reset and deleted before being recreated from panels, so
            // panels removed in the editor do not survive; each recreated panel then has width and
            // height set to 1.
            if (displaySettings.getViewMode() == 8) {
                nativeDisplaySettings.resetPanelSettings();
                nativeDisplaySettings.deleteAllPanelSettings();
                nativeDisplaySettings.setPanelColumnCount(columnMode);
                for (int i = 0; i < panels.length; i++) {
                    for (int j = 0; j < panels[i].length; j++) {
                        DisplaySettings currentSettings = panels[i][j];
                        currentSettings.setPanelColumnNum(i);
                        currentSettings.setPanelIndex(j);
                        currentSettings.createPanelDisplaySettingsRec(nativeDisplaySettings);
                        currentSettings.setPanelWidth(1);
                        currentSettings.setPanelHeight(1);
                    }
                }
            }

            // update description
            displaySettings.setDescription(newDescription);
            // write to native engine settings
            DisplaySettingsManager.getInstance().writeToNativeSettings(displaySettings);

            // write settings
            IDataStore dataStore = GWCommandManager.getInstance(GWDialog.getUserGuidFromParentFrame(parent))
                    .getCurrentDataStore();
            dataStore.writeMemoryCachedData();
        }
        return true;
    }

    private void loadDisplaySettingComboBoxInfo() {
        // The old model is emptied, then replaced by a fresh model of all entries; a
        // DefaultComboBoxModel built from a non-empty array starts with its first element
        // selected.
        DefaultComboBoxModel model = (DefaultComboBoxModel) this.cmbDisplaySettings.getModel();
        model.removeAllElements();
        List<FolderDisplaySettings> allDisplaySettings = getAllDisplaySettings();
        this.cmbDisplaySettings.setModel(new DefaultComboBoxModel<>(allDisplaySettings
                .toArray()));
    }

    /**
     * Check if panels are to be customized.
     *
     * @return true if Panels view is selected and panels are not customized, otherwise false.
     */
    public boolean needCustomizePanels() {
        // True only when Panels is the selected type and that ViewByPanels reports that
        // customisation is still needed.
        ViewBy viewBy = (ViewBy) cmbViewBy.getSelectedItem();
        if (viewBy instanceof ViewByPanels) {
            return ((ViewByPanels) viewBy).needCustomizePanels();
        }
        return false;
    }

    /**
     * Shows customize panels dialog.
     *
     * @return TRUE if Customize dialog is successfully completed, otherwise FALSE.
     */
    public boolean showCustomizePanelsDialog() {
        // Opens CustomizePanelsDialog for this folder, owned by the window containing this pane,
        // with this pane passed as an argument.
        return CustomizePanelsDialog.show(ControlsUtils.getWindowForComponent(DisplayPropertiesPane.this),
            folder, this, false);
    }

    /**
     * Base for every view type: supplies a More Settings button and writes the view mode as the
     * type's ID; reading does nothing at this level.
     */
    private abstract class AbstractViewBy extends ViewBy {
        protected AbstractButton btnMoreSettings;

        protected AbstractViewBy(String name, int ID) {
            super(name, ID);
            // Each view type gets its own button, because a Swing component can sit in only one
            // container, and each type's pane adds its own.
            btnMoreSettings = new OrientableButton(new MoreSettingsAction());
        }

        public void writeDisplayProperties(FolderDisplaySettings settings) {
            // The ID becomes the stored view mode, for example 6 for calendar or 8 for panels.
            settings.setViewMode(getID());
        }

        public void readDisplayProperties(FolderDisplaySettings settings) {
        }

    }

    /**
     * Adds nothing to AbstractViewBy; calendar view extends it to skip the list-view controls of
     * CommonViewBy.
     */
    private abstract class ExtendedViewBy extends AbstractViewBy {
        protected ExtendedViewBy(String name, int ID) {
            super(name, ID);
        }
    }

    /**
     * Shared controls for list-style views: summary or columns layout, group labels, tasklist
     * filter, message preview, and sort column and order.
     */
    private abstract class CommonViewBy extends AbstractViewBy {

        protected AbstractButton btnSummury;

        protected AbstractButton btnColumns;

        protected AbstractButton cbShowLabels;

        protected AbstractButton cbHideItems;

        protected AbstractButton cbMessagePreview;

        private JComboBox cmbSortBy;

        private JComboBox cmbSortOrder;

        public CommonViewBy(String name, int ID) {
            super(name, ID);
            btnSummury = new OrientableRadioButton(StringResources.SUMMURY_C);
            btnColumns = new OrientableRadioButton(StringResources.COLUMNS_C);
            cbShowLabels = new OrientableCheckBox(StringResources.SHOW_GROUP_LABELS);
            cbHideItems = new OrientableCheckBox(StringResources.HIDE_ITEMS_NOT_IN_TASKLIST);
            cbMessagePreview = new OrientableCheckBox(StringResources.MESSAGE_PREVIEW);
            cmbSortBy = new OrientableComboBox();
            cmbSortOrder = new OrientableComboBox();
            // Listeners built without a view only clear the combo selection; those built with this
            // also mark the page dirty once the source component is laid out.
            cmbSortBy.addItemListener(new SettingsItemListener());
            cmbSortOrder.addItemListener(new SettingsItemListener());
            cbHideItems.addItemListener(new SettingsItemListener());

            cbShowLabels.addItemListener(new SettingsItemListener(this));
            btnSummury.addItemListener(new SettingsItemListener(this));
            btnColumns.addItemListener(new SettingsItemListener(this));
            cbMessagePreview.addItemListener(new SettingsItemListener(this));

            // Columns is the default layout before any settings are read; during construction
            // changeSettingsName is still false, so this does not clear the combo selection.
            btnColumns.setSelected(true);
        }

        public void writeDisplayProperties(FolderDisplaySettings settings) {
            super.writeDisplayProperties(settings);
            // set sorting column info
            settings.getColumnInfos().setSortColumn((ColumnInfo) cmbSortBy.getSelectedItem(),
                                                    (SortOrder) cmbSortOrder.getSelectedItem());
            settings.setGroupLabelVisible(cbShowLabels.isSelected());
            settings.setSummaryView(btnSummury.isSelected());
            settings.setColumnsView(btnColumns.isSelected());
            settings.setMessagePreview(cbMessagePreview.isSelected());
        }

        /**
         * Base reading is a no-op, but the call keeps the chain intact if AbstractViewBy starts
         * reading.
         */
        public void readDisplayProperties(FolderDisplaySettings settings) {
            super.readDisplayProperties(settings);
            selectSortColumn(settings.getColumnInfos().getSorted(), settings);
            cbShowLabels.setSelected(settings.isGroupLabelVisible());
            btnColumns.setSelected(settings.isColumnsView());
            btnSummury.setSelected(settings.isSummaryView());
            cbMessagePreview.setSelected(settings.isMessagePreview());
        }

        /**
         * Matches by name because the combo model holds ColumnInfo objects from APIUtils, not the
         * settings' own; the loop does not break, so the last match is selected. The sort order is
         * then set, and the settings' sorted object is finally passed to setSelectedItem.
         */
        private void selectSortColumn(ColumnInfo selected, FolderDisplaySettings settings) {
            if (selected != null) {
                String columnName = selected.getName();
                ComboBoxModel model = cmbSortBy.getModel();
                int nSize = model.getSize();
                for (int i = 0; i < nSize; i++) {
                    ColumnInfo info = (ColumnInfo) model.getElementAt(i);
                    if (columnName.equals(info.getName())) {
                        cmbSortBy.setSelectedItem(info);
                    }
                }
                cmbSortOrder.setSelectedItem(selected.getSortOrder());
            }
            cmbSortBy.setSelectedItem(settings.getColumnInfos().getSorted());
        }

        public JComponent getLeftPane() {
            // Models are filled here, and getLeftPane runs once per view type in buildUI, before
            // readDisplayProperties needs the items to select a sort column.
            ColumnInfos columnInfos = APIUtils.getDisplayColumnFields(folder.getType(), userGuid);
            cmbSortBy.setModel(new DefaultComboBoxModel<>(columnInfos.toArray()));
            cmbSortOrder.setModel(new DefaultComboBoxModel<>(APIUtils.getSortOrders()));

            OrientablePanel pnlResult = new OrientablePanel();
            pnlResult.setLayout(new BoxLayout(pnlResult, BoxLayout.Y_AXIS));
            JComponent pnlLabel = new OrientablePanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            pnlLabel.add(new OrientableLabel(StringResources.SORT_BY_C));
            pnlResult.add(pnlLabel);
            pnlResult.add(Box.createVerticalStrut(5));
            pnlResult.add(cmbSortBy);
            pnlResult.add(Box.createVerticalStrut(5));
            pnlLabel = new OrientablePanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            pnlLabel.add(new OrientableLabel(StringResources.SORT_ORDER_C));
            pnlResult.add(pnlLabel);
            pnlResult.add(Box.createVerticalStrut(5));
            pnlResult.add(cmbSortOrder);
            pnlResult.add(Box.createVerticalStrut(10));
            return pnlResult;
        }

        public JComponent getRightPane() {
            OrientablePanel pnlResult = new OrientablePanel(new BorderLayout());
            JComponent pnlTop = new OrientablePanel();
            pnlTop.setLayout(new BoxLayout(pnlTop, BoxLayout.Y_AXIS));
            // The summary and columns radio buttons are grouped so that only one of them is
            // selected at a time.
            RadioButtonGroup group = new RadioButtonGroup(parent);
            group.add(btnSummury);
            group.add(btnColumns);
            pnlTop.add(btnSummury);
            pnlTop.add(Box.createVerticalStrut(5));
            pnlTop.add(btnColumns);
            pnlTop.add(Box.createVerticalStrut(10));
            pnlTop.add(cbShowLabels);
            pnlTop.add(cbMessagePreview);
            pnlTop.add(Box.createVerticalStrut(10));
            pnlTop.add(cbHideItems);
            pnlResult.add(pnlTop, BorderLayout.NORTH);
            // The More Settings button is aligned to the trailing edge at the bottom of the right
            // pane.
            JComponent pnlBottom = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
            pnlBottom.add(btnMoreSettings);
            pnlResult.add(pnlBottom, BorderLayout.SOUTH);
            return pnlResult;
        }

        /**
         * Updates the sort column combo boxes from the current display settings.
         */
        public void refreshSortColumn() {
            // Reads the page's working settings, not a parameter; the sort combos are matched by
            // column name as in selectSortColumn, and a missing sort column only logs a warning.
            ColumnInfo selected = displaySettings.getColumnInfos().getSorted();
            if (selected != null) {
                ComboBoxModel model = cmbSortBy.getModel();
                int nSize = model.getSize();
                for (int i = 0; i < nSize; i++) {
                    ColumnInfo info = (ColumnInfo) model.getElementAt(i);
                    if (selected.getName().equals(info.getName())) {
                        cmbSortBy.setSelectedItem(info);
                    }

                }
                cmbSortOrder.setSelectedItem(selected.getSortOrder());
            } else {
                logger.warn("Sorting column is not defined.");
            }
        }

        /**
         * Handles sort by column and sort column order changes.
         *
         * @param columnInfos the column information object containing sort by column and sort column order information.
         */
        public void updateSortColumn(ColumnInfos columnInfos) {
            // Writes the combo selections into the given column set, not into the working
            // settings.
            columnInfos.setSortColumn((ColumnInfo) cmbSortBy.getSelectedItem(), (SortOrder) cmbSortOrder.getSelectedItem());
        }


        /**
         * Marks folder display settings as changed.
         */
        public void setDirty() {
            // Sets the page-level flag for changed view settings.
            isDirty = true;

        }

    }


    /**
     * Tasklist view, ID 7; it is the only view that reads and writes the hide-non-tasklist flag.
     */
    private class ViewByCheckList extends CommonViewBy {
        public ViewByCheckList() {
            super(StringResources.TASKLIST, 7);
        }

        public void writeDisplayProperties(FolderDisplaySettings settings) {
            super.writeDisplayProperties(settings);
            settings.setHideNonChecklist(cbHideItems.isSelected());
        }

        public void readDisplayProperties(FolderDisplaySettings settings) {
            super.readDisplayProperties(settings);
            cbHideItems.setSelected(settings.isHideNonChecklist());
        }

    }

    /**
     * Inherits ID 1 and the Details name, with preview and tasklist filter hidden. Because
     * getViewTypes adds it before ViewByDetails, selectViewMode picks it first when both share ID
     * 1.
     */
    private class ViewByContactDetails extends ViewByDetails {

        public ViewByContactDetails() {
            super();
            cbMessagePreview.setVisible(false);
            cbHideItems.setVisible(false);
        }

    }

    /**
     * Details view, ID 1.
     */
    private class ViewByDetails extends CommonViewBy {
        public ViewByDetails() {
            super(StringResources.DETAILS, 1);
        }

        public JComponent getRightPane() {
            // The tasklist filter is disabled as the pane is built, so it shows but cannot be
            // changed in this view.
            cbHideItems.setEnabled(false);
            return super.getRightPane();

        }

    }

    /**
     * Calendar view, ID 6; it has its own month picker, toolbar and week-length controls instead
     * of the list-view controls.
     */
    private class ViewByCalendar extends ExtendedViewBy {

        protected OrientableCheckBox cbShowMiniMonth;

        protected OrientableCheckBox cbShowCalendarToolBar;

        protected OrientableSpinner spWeekColumnsCount;

        public ViewByCalendar() {
            super(StringResources.CALENDAR, 6);
            cbShowMiniMonth = new OrientableCheckBox(StringResources.SHOW_MONTH_PICKER);
            cbShowCalendarToolBar = new OrientableCheckBox(StringResources.SHOW_CALENDAR_TOOLBAR);
            spWeekColumnsCount = new OrientableSpinner();
            cbShowMiniMonth.addItemListener(new SettingsItemListener());
            cbShowCalendarToolBar.addItemListener(new SettingsItemListener());
            // Both boxes start checked until readDisplayProperties loads stored values.
            setDefaults();
            // The spinner has no item events, so a change listener clears the combo selection
            // instead.
            spWeekColumnsCount.addChangeListener(new ChangeListener() {

                public void stateChanged(ChangeEvent e) {
                    setSettingsChanged();
                }

            });
        }

        public void setDefaults() {
            cbShowMiniMonth.setSelected(true);
            cbShowCalendarToolBar.setSelected(true);
        }

        public JComponent getRightPane() {
            JComponent pnlResult = new OrientablePanel(new BorderLayout());
            JComponent pnlBottom = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
            pnlBottom.add(btnMoreSettings);
            pnlResult.add(pnlBottom, BorderLayout.SOUTH);
            return pnlResult;
        }

        /**
         * Obtains a view by left panel with the month picker, toolbar and week view options.
         *
         * @return a <code>javax.swing.JComponent</code> object.
         */
        public JComponent getLeftPane() {
            JComponent pnlResult = new JPanel(new GridBagLayout());
            GridBagConstraints gbc = new GridBagConstraints();
            // Row 0 is left empty because gridy is bumped before the first add; the month picker
            // gets a 10-pixel top gap, and a weighted empty panel in the last row pushes the
            // controls to the top.
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.LINE_START;
            gbc.insets.left = 0;
            gbc.gridy++;
            gbc.insets.top = 10;
            pnlResult.add(cbShowMiniMonth, gbc);
            gbc.gridy++;
            gbc.insets.top = 0;
            pnlResult.add(cbShowCalendarToolBar, gbc);
            gbc.gridy++;
            OrientablePanel pnlTemp = new OrientablePanel(new FlowLayout());
            pnlTemp.add(new OrientableLabel(StringResources.ON_WEEK_VIEW_SHOW));
            pnlTemp.add(spWeekColumnsCount);
            pnlTemp.add(new OrientableLabel(StringResources.DAYS));
            pnlResult.add(pnlTemp, gbc);
            gbc.gridy++;
            gbc.weighty = 1.0;
            pnlResult.add(new JPanel(), gbc);
            return pnlResult;
        }

        /**
         * The parameter shadows the page's displaySettings field, so these values come from the
         * argument.
         */
        public void readDisplayProperties(FolderDisplaySettings displaySettings) {
            super.readDisplayProperties(displaySettings);
            cbShowMiniMonth.setSelected(displaySettings.isShowCalendarMonthPicker());
            cbShowCalendarToolBar.setSelected(displaySettings.isShowCalendarToolBar());
            int colCount = displaySettings.getCalendarWeekColumnCount();
            // Values outside 1 to 7 fall back to 5; a stored 0 or 9 shows 5, while 7 is kept.
            if (colCount < 1 || colCount > 7) {
                colCount = 5;
            }
            // A new 1 to 7 model, step 1, is installed on every read, so the spinner cannot go
            // outside that range.
            spWeekColumnsCount.setModel(new SpinnerNumberModel(colCount, 1, 7, 1));
        }

        public void writeDisplayProperties(FolderDisplaySettings settings) {
            super.writeDisplayProperties(settings);
            settings.setShowCalendarMonthPicker(cbShowMiniMonth.isSelected());
            settings.setShowCalendarToolBar(cbShowCalendarToolBar.isSelected());
            // The spinner's model is a SpinnerNumberModel of int values, which is why the cast to
            // Integer holds.
            settings.setCalendarWeekColumnCount(((Integer) spWeekColumnsCount.getValue()).intValue());
        }

    }

    /**
     * Discussion-thread view, ID 5.
     */
    private class ViewByDiscussionThread extends CommonViewBy {

        public ViewByDiscussionThread() {
            super(StringResources.DISCUSSION_THREAD, 5);
        }

        public JComponent getRightPane() {
            // The tasklist filter and group labels are disabled as the pane is built, so they
            // cannot be changed in this view.
            cbHideItems.setEnabled(false);
            cbShowLabels.setEnabled(false);
            return super.getRightPane();
        }

    }

    /**
     * Panel view, ID 8; layout editing happens in CustomizePanelsDialog, so its right pane is
     * empty.
     */
    private class ViewByPanels extends AbstractViewBy {

        private ActionCustomizePanels actionCustomizePanels;

        public ViewByPanels() {
            super(StringResources.PANELS, 8);
        }

        public JComponent getLeftPane() {
            JComponent pnlResult = new OrientablePanel(new FlowLayout(FlowLayout.LEADING, 0, 5));
            // The dialog is owned by the window ancestor of this page and receives the page
            // itself.
            OrientableButton btnCustomizePanels = new OrientableButton(new AbstractAction(StringResources.CUSTOMIZE_PANELS) {

                public void actionPerformed(ActionEvent e) {
                    CustomizePanelsDialog.show(SwingUtilities.getWindowAncestor(DisplayPropertiesPane.this),
                                               folder, DisplayPropertiesPane.this, false);
                }

            });
            pnlResult.add(btnCustomizePanels);
            return pnlResult;
        }

        public JComponent getRightPane() {
            return new JPanel();
        }

        /**
         * Checks whether Panels should be customized.
         *
         * @return true if the panels have not been customized yet, otherwise false.
         */
        public boolean needCustomizePanels() {
            // True only when a customize action is set and it reports that the panels are not yet
            // customized.
            return actionCustomizePanels != null && actionCustomizePanels.isPanelsCustomized() == false;
        }

    }

    private class MoreSettingsAction extends AbstractAction {
        public MoreSettingsAction() {
            super(StringResources.MORE_DISPLAY_SETTINGS_D);
        }

        public void actionPerformed(ActionEvent e) {
            // The controls are written first, so the dialog starts from what is on screen.
            writeDisplayProperties();
            // The dialog gets a second object built from the working settings, and its result is
            // compared against the working settings afterwards.
            FolderDisplaySettings copySettings = DisplaySettingsManager.getInstance().
                    createFolderDisplaySettings(displaySettings);
            MoreDisplaySettingsDialog gwDialog = new MoreDisplaySettingsDialog(parent, copySettings, folder,
                                                                               userGuid, DisplayPropertiesPane.this);

            gwDialog.pack();
            gwDialog.setLocationRelativeTo(parent.getParent());
            gwDialog.setVisible(true);
            // Only a successful dialog whose settings differ by equals is applied: the working
            // settings read the result, the controls are refreshed, and the selection is then
            // cleared, after readDisplayProperties has re-armed changeSettingsName, so the change
            // counts as an unsaved edit.
            if (gwDialog.isActionCompleteSuccessfully()) {
                copySettings = gwDialog.getFolderDisplaySettings();
                boolean b = displaySettings.equals(copySettings);
                if (!b) {
                    displaySettings.readSettings(copySettings, true);
                    readDisplayProperties();
                    setSettingsChanged();
                }
            }
        }

    }

    private class ChangeSettingsActionListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            DisplayPropertiesPane form = DisplayPropertiesPane.this;

            // A cleared selection, from an edit, a reload or a failed lookup, marks the page as
            // changed. The DESELECTED event from switching entries arrives with the new entry
            // already selected and fails the SELECTED test.
            if (cmbDisplaySettings.getSelectedItem() == null) {
                itemSelected = false;
                logger.debug("itemSelected: " + itemSelected);
                return;
            }

            if (e.getStateChange() == ItemEvent.SELECTED) {
                itemSelected = true;
                if (e.getItem() instanceof FolderDisplaySettings) {
                    // The model entry itself becomes the working settings, so later edits act on
                    // that entry's object.
                    form.displaySettings = (FolderDisplaySettings) e.getItem();
                    form.readDisplayProperties();
                    logger.debug("displaySettings " + displaySettings);
                    // For panel view (8), columnMode and panels are rebuilt exactly as in the
                    // constructor; other view modes leave panels from the previous selection.
                    if (displaySettings.getViewMode() == 8) {
                        DisplaySettings nativeDisplaySettings = displaySettings.getNativeDisplaySettings();
                        // Count columns first
                        int columnCount = 0;
                        int panelCount = nativeDisplaySettings.getPanelCount();
                        int i;
                        for (i = 0; i < panelCount; i++) {
                            // Column count is the highest panel column number plus one; column
                            // numbers 0, 2 and 1 give 3.
                            if (nativeDisplaySettings.getPanelSettings(i).getPanelColumnNum() + 1 > columnCount) {
                                columnCount = nativeDisplaySettings.getPanelSettings(i).getPanelColumnNum() + 1;
                            }
                        }
                        saveChanges = true;
                        columnMode = columnCount;
                        logger.debug("Column mode - " + columnCount);
                        logger.debug("panelCount " + nativeDisplaySettings.getPanelCount());
                        IDataStore dataStore = EngineCommandManager.getInstance(userGuid).getCurrentDataStore();
                        panels = new DisplaySettings[columnCount][];
                        ArrayList<DisplaySettings> ds = new ArrayList<DisplaySettings>();
                        DisplaySettings curPanelSettings;
                        for (i = 0; i < columnCount; i++) {
                            ds.clear();
                            for (int j = 0; j < panelCount; j++) {
                                curPanelSettings = nativeDisplaySettings.getPanelSettings(j);
                                if (curPanelSettings.getPanelColumnNum() == i) {
                                    ds.add(curPanelSettings);
                                }
                            }
                            logger.debug(ds.size() + " panels for column " + i);
                            panels[i] = new DisplaySettings[ds.size()];
                            int nSize = ds.size();
                            for (int j = 0; j < nSize; j++) {
                                panels[i][j] = new DisplaySettings(dataStore
                                        .getNativeDataStore(), ds.get(j));
                            }
                        }
                    }
                }
            }

        }

    }

    private static class DisplaySettingsRenderer extends DefaultListCellRenderer {

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus) {
            // Entries flagged default are drawn bold; a null value, from an empty selection, keeps
            // the plain font.
            JLabel result = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            FolderDisplaySettings selected = (FolderDisplaySettings) value;
            if (selected != null && selected.isDefault()) {
                result.setFont(result.getFont().deriveFont(Font.BOLD));
            }
            return result;
        }

    }

    private class DeleteAction extends AbstractAction {

        public DeleteAction() {
            super(StringResources.DELETE);
        }

        public void actionPerformed(ActionEvent e) {
            DisplayPropertiesPane form = DisplayPropertiesPane.this;
            FolderDisplaySettings selected = (FolderDisplaySettings) form.cmbDisplaySettings.getSelectedItem();
            if (selected != null) {
                // Selecting the folder's custom settings turns Delete into the restore flow with
                // its confirmation; any other entry is deleted natively, after which the page
                // falls back to the folder's current settings and reloads the list and the
                // controls.
                if (selected.equals(DisplaySettingsManager.getInstance().createFolderDisplaySettings(
                        folder.getNativeFolder().getCustomDisplaySettings()))) {
                    restoreSettings();
                } else {
                    selected.getNativeDisplaySettings().deleteSettings();
                    form.displaySettings = form.folder.getFolderDisplaySettings();
                    form.loadDisplaySettingComboBoxInfo();
                    form.readDisplayProperties();
                }
            }
        }

    }

    private class SaveAsAction extends AbstractAction {

        public SaveAsAction() {
            super(StringResources.SAVE_AS_D);
        }

        public void actionPerformed(ActionEvent e) {
            // Always prompts for a name; the list and controls are refreshed only when the save
            // went through.
            if (saveChangedSettings(true)) {
                loadDisplaySettingComboBoxInfo();
                readDisplayProperties();
            }
        }

    }

    private class DSComboBox extends OrientableComboBox {
        @Override
        protected void selectedItemChanged() {
            // While the base class fires selection events, setSettingsChanged is suppressed so
            // selection handling cannot clear the selection it is reacting to; the prior flag
            // value is restored afterwards, even if a listener changed it.
            boolean oldChangeSettingsName = changeSettingsName;
            changeSettingsName = false;
            super.selectedItemChanged();
            changeSettingsName = oldChangeSettingsName;
        }

    }

    private class SettingsItemListener implements ItemListener {
        CommonViewBy commonViewBy = null;

        public SettingsItemListener() {
        }

        public SettingsItemListener(CommonViewBy ctrl) {
            commonViewBy = ctrl;
        }

        public void itemStateChanged(ItemEvent e) {
            // Any listened change clears the combo selection, unless changeSettingsName is false.
            setSettingsChanged();
            if (commonViewBy != null) {
                final Component comp = (Component) e.getSource();
                // Components not yet laid out report isValid false, so state set while the panes
                // are being built does not mark the page dirty.
                if (comp.isValid()) {
                    commonViewBy.setDirty();
                }
            }
        }

    }

    private class ChangableTextArea extends GWTextArea {

        public ChangableTextArea() {
            super(4, 10);
            // Insert and remove events, which setText also fires, clear the selection;
            // readDisplayProperties avoids this by turning changeSettingsName off first. Attribute
            // changes are ignored.
            getDocument().addDocumentListener(new DocumentListener() {

                public void changedUpdate(DocumentEvent e) {
                }

                public void insertUpdate(DocumentEvent e) {
                    setSettingsChanged();
                }

                public void removeUpdate(DocumentEvent e) {
                    setSettingsChanged();
                }
            });
        }

    }


    /**
     * Restore default settings set in engine.
     */
    private void restoreSettings() {
        DisplayPropertiesPane form = this;
        // The confirmation names the folder on the first line and the display settings that will
        // be replaced on the second.
        String text = folder.getNativeFolder().getName();
        StringBuilder builder = new StringBuilder();
        builder.append(StringResources.formatString(StringResources.DO_Y_WANT_T_RESTORE_T_DEFAULT_SETTINGS_F_T, text));
        builder.append("\n");
        text = folder.getDisplaySettings().getName();
        builder.append(StringResources.formatString(StringResources.THIS_WILL_REPLACE, text));
        int result = JOptionPane.showConfirmDialog(form, builder.toString(),
                                                   StringResources.CONFIRM_DISPLAY_SETTINGS_RESTORATION,
                                                   JOptionPane.YES_NO_OPTION);
        // Nothing changes unless the user answers Yes.
        if (result == JOptionPane.YES_OPTION) {
            // The folder's custom settings are reset in the engine, and the returned settings are
            // wrapped before the list and controls are reloaded.
            FolderDisplaySettings settings = DisplaySettingsManager.getInstance().
                    createFolderDisplaySettings(folder.getNativeFolder().resetCustomDisplaySettings());
            form.loadDisplaySettingComboBoxInfo();
            form.readDisplayProperties();
            DefaultComboBoxModel model = (DefaultComboBoxModel) cmbDisplaySettings.getModel();
            // The first model entry whose toString equals the restored name is replaced by the
            // restored object, which moves to the end of the list and is selected; with three
            // entries and a match at index 0, it ends at index 2. Without a match the list stays
            // as reloaded.
            for (int i = 0; i < model.getSize(); i++) {
                if (model.getElementAt(i).toString().equals(settings.getName())) {
                    model.removeElementAt(i);
                    model.addElement(settings);
                    cmbDisplaySettings.setSelectedItem(settings);
                    return;
                }
            }
        }

    }

    /**
     * Action that handles "Restore Defaults" button.
     */
    private class RestoreDefaultAction extends AbstractAction {
        /**
         * Uses the same restore flow that Delete uses when the folder's custom settings are
         * selected.
         */
        private RestoreDefaultAction() {
            super(StringResources.RESTORE_DEFAULTS);
        }

        public void actionPerformed(ActionEvent e) {
            restoreSettings();
        }

    }

}
