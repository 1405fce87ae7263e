/*
 * Builds the display-settings page of a folder properties dialog. It has a name-sorted combo box
 * of display-settings sets, a description, the view-by panels, and check boxes for folder list and
 * quick viewer visibility. Choosing a combo entry copies that set into the controls while the
 * adjusting flag is raised, so propertyChanged ignores the resulting events. Any later edit clears
 * the combo selection, and undoing all edits reselects the folder's own set. Saving, from the
 * dialog or from Save As, runs saveAsProperties, which asks for a name, writes the controls back,
 * creates a new set when the name is not listed, and flushes the data store; saveProperties then
 * links the folder to the returned set.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.WrappedNativeListCellRenderer;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeEvent;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeListener;
import com.novell.gw.jclient.application.dialogs.folderproperties.viewby.ViewBySettings;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.DisplaySettingsManager;
import com.novell.gw.jclient.bl.eng_impl.utils.APIUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * Display panel of the folder properties dialog. Contains a combobox to select a display settings set.
 */
public class DisplayPanel extends SavablePanel implements GWPropertyChangeListener
{
    private static final Logger logger = Logger.getLogger(DisplayPanel.class);
    /**
     * Holds IFolderDisplaySettings entries sorted by name; a null selection means the controls
     * hold unsaved edits that match no listed set.
     */
    private JComboBox cmbDisplaySettings = new OrientableComboBox();
    private JButton btnSaveAs = new OrientableButton(new SaveAsAction());
    private JButton btnRestoreDefaults = new OrientableButton(new RestoreDefaultsAction());
    private JButton btnDelete = new OrientableButton(new DeleteAction());
    private JTextArea taDescription = new GWTextArea(4, 20);
    private JCheckBox cbRememberFolderList = new OrientableCheckBox(StringResources.REMEMBER_FOLDER_LIST_OPTIONS);
    private JCheckBox cbDisplayFolderList = new OrientableCheckBox(StringResources.DISPLAY_FOLDER_LIST);
    private JCheckBox cbRemberQuickViewer = new OrientableCheckBox(StringResources.REMEMBER_QUICKVIEWER_VISIBILITY);
    private JCheckBox cbShowQuickViewer = new OrientableCheckBox(StringResources.DISPLAY_QUICKVIEWER);
    /**
     * Created in init from the user and folder; supplies the left and right view-by panels to
     * buildUI and reports its own changes through isChangedProperties.
     */
    private ViewBySettings viewBySettings;
    /**
     * True only while DisplaySettingSelectionListener copies a chosen set into the controls, so
     * propertyChanged does not treat that loading as a user edit.
     */
    private boolean adjusting = false;
    private IFolder folder;
    /**
     * Captured once in the constructor; the renderer shows this entry in bold, and propertyChanged
     * reselects it when all edits are undone.
     */
    private IFolderDisplaySettings folderDisplaySettings;
    /**
     * The set chosen in the combo, always stored wrapped in a DisplaySettingsSaver by
     * selectDisplaySettings; saving and deleting both act on it.
     */
    private IFolderDisplaySettings selectedDisplaySettings;
    private Comparator<IFolderDisplaySettings> comparator = new DisplaySettingsComparator();
    /**
     * Key for the per-user lookups through EngineCommandManager, GWCommandManager and APIUtils.
     */
    private String userGuid;

    /**
     * The order matters: init creates viewBySettings and fills the combo before buildUI lays them
     * out, and loadProperties selects the initial entry only after the listeners exist.
     */
    public DisplayPanel(IFolder folder, String userGuid)
    {
        this.folder = folder;
        folderDisplaySettings = folder.getDisplaySettings();
        this.userGuid = userGuid;
        init();
        buildUI();
        loadProperties();
    }

    /**
     * Each RefreshStateChangeListener syncs its dependent box as soon as it is built. Registering
     * the check boxes and description with the inherited propertyManager lets hasChangedProperties
     * compare them against their initial values later.
     */
    private void init()
    {
        viewBySettings = new ViewBySettings(userGuid, folder);
        cmbDisplaySettings.setRenderer(new DisplaySettingsRenderer(cmbDisplaySettings.getRenderer()));
        cmbDisplaySettings.addActionListener(new DisplaySettingSelectionListener());
        cbRememberFolderList.addChangeListener(new RefreshStateChangeListener(cbRememberFolderList, cbDisplayFolderList));
        cbRemberQuickViewer.addChangeListener(new RefreshStateChangeListener(cbRemberQuickViewer, cbShowQuickViewer));
        loadListOfDisplaySettings();
        // init property manager
        propertyManager.addPropertyView(cbRememberFolderList);
        propertyManager.addPropertyView(cbDisplayFolderList);
        propertyManager.addPropertyView(cbRemberQuickViewer);
        propertyManager.addPropertyView(cbShowQuickViewer);
        propertyManager.addPropertyView(taDescription);
    }

    /**
     * Gathers every set the folder may use, without duplicates by equals: the folder's own set,
     * then its custom set, then the user's enumerated sets. Example: own set Mail, no custom set,
     * enumeration Zeta, Mail, Alpha gives Mail, Zeta, Alpha, which is sorted to Alpha, Mail, Zeta.
     */
    private void loadListOfDisplaySettings()
    {
        List list = new ArrayList();
        list.add(folderDisplaySettings);
        IFolderDisplaySettings customDisplaySettings = folder.getCustomDisplaySettings();
        // Without a custom set there is nothing to restore, so the Restore Defaults button starts
        // disabled.
        if (customDisplaySettings == null)
            btnRestoreDefaults.setEnabled(false);
        else if (!list.contains(customDisplaySettings))
        {
            list.add(customDisplaySettings);
        }

        boolean isUserFolder = folder.getType() == FolderType.USER;
        // The enumeration source depends on whether the folder holds contacts.
        Enumeration enumeration = APIUtils.getDisplaySettingsEnumeration(folder.isContactsFolder(), userGuid);
        while (enumeration.hasMoreElements())
        {
            IFolderDisplaySettings displaySettings = (IFolderDisplaySettings) enumeration.nextElement();
            if (!list.contains(displaySettings))
            {
                if (isUserFolder)
                {
                    // user folders only offer settings with view mode 8
                    if (displaySettings.getViewMode() == 8)
                    {
                        list.add(displaySettings);
                    }
                }
                else
                    list.add(displaySettings);
            }
        }
        // Sorting means the folder's own set is no longer necessarily first; the renderer marks it
        // in bold instead.
        Collections.sort(list, comparator);
        cmbDisplaySettings.setModel(new DefaultComboBoxModel(list.toArray()));
    }

    /**
     * Selecting the folder's set fires the combo's action listener, which fills every control from
     * it. The change listeners are registered only after that, and the base class is called last.
     */
    public boolean loadProperties()
    {
        cmbDisplaySettings.setSelectedItem(folderDisplaySettings);
        viewBySettings.setGWPropertyChangeListener(this);
        propertyManager.addGWPropertyChangeListener(this);
        return super.loadProperties();
    }

    /**
     * Wraps the set unless it is already a DisplaySettingsSaver, so the check-box setters in the
     * save methods change the wrapper. saveAsProperties later copies those changes onto the stored
     * set with saveChangedSettings.
     */
    private void selectDisplaySettings(IFolderDisplaySettings displaySettings)
    {
        logger.debug("displaySettings: " + displaySettings);

        if (!(displaySettings instanceof DisplaySettingsSaver))
        {
            displaySettings = new DisplaySettingsSaver(displaySettings);
        }
        selectedDisplaySettings = displaySettings;
        taDescription.setText(displaySettings.getDescription());
        viewBySettings.setFolderDisplaySettings(displaySettings);
        // set check boxes
        cbRememberFolderList.setSelected(displaySettings.getFolderTreeApplyPerFolder());
        cbDisplayFolderList.setSelected(displaySettings.isFolderTreeVisible());
        cbRemberQuickViewer.setSelected(displaySettings.isQuickViewerApplyPerFolder());
        cbShowQuickViewer.setSelected(displaySettings.isQuickViewerVisible());
    }

    /**
     * True if either the view-by part or any control registered with the inherited property
     * manager differs from its initial value.
     */
    public boolean isChangedProperties()
    {
        return viewBySettings.isChangedProperties() || super.isChangedProperties();
    }

    /**
     * Returns false when the Save As dialog is cancelled or any save step fails, and links the
     * folder to the resulting set only when one is returned.
     */
    public boolean saveProperties()
    {
        IFolderDisplaySettings displaySettings = saveAsProperties();
        boolean result = (displaySettings != null) && folder.linkTo(displaySettings);
        logger.debug("result: " + result);
        return result;
    }

    /**
     * Does nothing unless one of the two folder-list boxes changed. Otherwise it writes both
     * values to the selected set and then updates the live main window to match.
     */
    private void saveFolderListSettings()
    {
        // Save display folder list setting
        // Save remember folder list setting
        if (propertyManager.hasChangedProperties(cbDisplayFolderList) || propertyManager.hasChangedProperties(cbRememberFolderList))
        {
            selectedDisplaySettings.setFolderTreeVisible(cbDisplayFolderList.isSelected());
            selectedDisplaySettings.setFolderTreeApplyPerFolder(cbRememberFolderList.isSelected());
            // Null when the panel has no GWMainAppFrame ancestor; the settings are still written,
            // but no live window is touched.
            GWMainAppFrame mainAppFrame = (GWMainAppFrame) SwingUtilities.getAncestorOfClass(GWMainAppFrame.class, DisplayPanel.this);
            if (mainAppFrame != null)
            {
                // Example: if this folder is open in the main window and Remember is checked with
                // Display unchecked, the list is hidden. If Remember is unchecked, the window goes
                // back to the system-wide visibility, and only when it currently differs.
                boolean isVisibleSystemSettings = EngineCommandManager.getInstance(userGuid).getAppearanceSettings().isFolderTreeVisible();
                // if current folder is the same and Remember Folder List Options... is checked => set updating selected folder
                if ((mainAppFrame.getFolder().getNativeFolder().getId() == folder.getId()) && selectedDisplaySettings.getFolderTreeApplyPerFolder())
                    mainAppFrame.setFolderListVisible(selectedDisplaySettings.isFolderTreeVisible());
                else
                {
                    // compare settings of display folder list setting with system setting: update accordingly
                    if (mainAppFrame.isVisibleFolderListTree() != isVisibleSystemSettings)
                        mainAppFrame.setFolderListVisible(isVisibleSystemSettings);
                }
            }
        }
    }

    /**
     * Same logic as saveFolderListSettings for the quick viewer, using the system quick viewer
     * visibility instead of the folder tree visibility.
     */
    private void saveQuickViewerSettings()
    {
        // Save display quick viewer setting
        // Save remember quick viewer visibility setting
        if (propertyManager.hasChangedProperties(cbShowQuickViewer) || propertyManager.hasChangedProperties(cbRemberQuickViewer))
        {
            // This mirrors the folder list handling. The toolbar is refreshed after every visibility
            // change.
            selectedDisplaySettings.setQuickViewerVisible(cbShowQuickViewer.isSelected());
            selectedDisplaySettings.setQuickViewerApplyPerFolder(cbRemberQuickViewer.isSelected());
            GWMainAppFrame mainAppFrame = (GWMainAppFrame) SwingUtilities.getAncestorOfClass(GWMainAppFrame.class, DisplayPanel.this);
            if (mainAppFrame != null)
            {
                // The window keeps its current state when it already matches the system value, so
                // showToolbar runs only after an actual visibility change.
                boolean isVisibleSystemSettings = EngineCommandManager.getInstance(userGuid).getAppearanceSettings().isQuickViewerVisible();
                // if current folder is the same and remember quick viewer visibility is checked => set updating selected folder
                if ((mainAppFrame.getFolder().getNativeFolder().getId() == folder.getId()) &&
                        selectedDisplaySettings.isQuickViewerApplyPerFolder())
                {
                    mainAppFrame.setQuickViewerVisible(selectedDisplaySettings.isQuickViewerVisible());
                    mainAppFrame.showToolbar();
                }
                else
                {
                    // compare settings of display quick viewer setting with system setting: update accordingly
                    if (mainAppFrame.isShowQuickViewer() != isVisibleSystemSettings)
                    {
                        mainAppFrame.setQuickViewerVisible(isVisibleSystemSettings);
                        mainAppFrame.showToolbar();
                    }
                }
            }
        }
    }

    /**
     * Shared save flow for Save As and the dialog's save. It asks for a name and description,
     * writes every control back, picks or creates the target set, flushes the data store, and
     * resets the change baseline. It returns null on cancel or failure.
     */
    private IFolderDisplaySettings saveAsProperties()
    {
        DisplaySettingsSaveAsDialog saveAs = null;
        Window window = SwingUtilities.getWindowAncestor(DisplayPanel.this);
        String name = selectedDisplaySettings.getName();
        String description = taDescription.getText();
        // A modal Save As dialog needs a Dialog or Frame owner; under any other window no dialog
        // is shown and the current name and description are used as they are.
        if (window instanceof Dialog)
        {
            saveAs = new DisplaySettingsSaveAsDialog((Dialog) window, name, description);
        }
        else
        if (window instanceof Frame)
        {
            saveAs = new DisplaySettingsSaveAsDialog((Frame) window, name, description);
        }

        if (saveAs != null)
        {
            saveAs.setLocationRelativeTo(window);
            saveAs.setVisible(true);
            // Cancelling returns before anything is written, so the controls keep their edits.
            if (!saveAs.isOkActionProcessed())
                return null;
            name = saveAs.getDisplaySettingsName();
            description = saveAs.getDisplaySettingsDescription();
            // The description typed in the Save As dialog replaces the text area before it is
            // saved.
            taDescription.setText(description);
        }
        // The quick viewer and folder list steps check hasChangedProperties, so they must run
        // here, before readInitialProperties below resets the baseline.
        boolean result = super.saveProperties();
        saveQuickViewerSettings();
        saveFolderListSettings();
        // Short-circuit evaluation: if an earlier step failed, the description and view-by
        // settings are not written at all.
        result = result && selectedDisplaySettings.setDescription(description) && viewBySettings.saveProperties();
        // create & add new display settings if it doesn't exist yet
        IFolderDisplaySettings savedDisplaySettings;
        // Names match exactly. Example: saving an edited Mail set as Mail reuses a stored set,
        // while Mail 2 creates a new set from the selection's visible columns and sort field.
        if (findDisplaySettingsByName(name) == null)
        {
            IDataStore engDataStore = GWCommandManager.getInstance(userGuid).getCurrentDataStore();
            IColumnAndSortInfo columnAndSortInfo = selectedDisplaySettings.asViewDisplaySettings().getColumnAndSortInfo();
            // Contact sets are built from a contact type; other sets are built from item type, box
            // type and view mode.
            if (folder.isContactsFolder())
            {
                savedDisplaySettings = APIWrapperManager.createFolderDisplaySettings(engDataStore, name, description, selectedDisplaySettings.getContactType(), columnAndSortInfo.getVisibleColumns(),
                        columnAndSortInfo.getSortField());
            }
            else
                savedDisplaySettings = APIWrapperManager.createFolderDisplaySettings(engDataStore, name, description,
                        selectedDisplaySettings.asViewDisplaySettings().getItemType(), columnAndSortInfo.getVisibleColumns(), columnAndSortInfo.getSortField(),
                        selectedDisplaySettings.getBoxType(), selectedDisplaySettings.getViewMode());
        }
        else
        if (selectedDisplaySettings instanceof DisplaySettingsSaver)
        {
             savedDisplaySettings = ((DisplaySettingsSaver) selectedDisplaySettings).getFolderDisplaySettings();
        }
        else
            savedDisplaySettings = selectedDisplaySettings;
            // This runs after whichever branch chose the target, copying the edits held in the
            // wrapper onto savedDisplaySettings.
            if (selectedDisplaySettings instanceof DisplaySettingsSaver)
                ((DisplaySettingsSaver)selectedDisplaySettings).saveChangedSettings(savedDisplaySettings);
        // Writes the data store's cached changes so the saved set persists.
        GWCommandManager.getInstance(userGuid).getCurrentDataStore().writeMemoryCachedData();
        logger.debug("result: " + result);
        // After this, isChangedProperties reports no changes until the user edits again.
        propertyManager.readInitialProperties();
        if (result)
        {
            return savedDisplaySettings;
        }
        return null;
    }

    /**
     * Linear scan returning the first entry with exactly this name, skipping null entries; returns
     * null when nothing matches.
     */
    private IFolderDisplaySettings findDisplaySettingsByName(String name)
    {
        int size = cmbDisplaySettings.getModel().getSize();
        for (int i = 0; i < size; i++)
        {
            IFolderDisplaySettings displaySettings = (IFolderDisplaySettings) cmbDisplaySettings.getModel().getElementAt(i);
            if (displaySettings != null && displaySettings.getName().equals(name))
                return displaySettings;
        }
        return null;
    }

    /**
     * Matches by equals or by an entry whose toString equals the element's name, so a freshly
     * returned object for an already-listed set is still found; returns -1 otherwise.
     */
    private int indexOf(IFolderDisplaySettings element)
    {
        final ComboBoxModel model = cmbDisplaySettings.getModel();
        for (int i = 0; i < model.getSize(); i++)
        {
            if (model.getElementAt(i).equals(element) || model.getElementAt(i).toString().equals(element.getName()))
                return i;
        }
        return -1;
    }

    /**
     * Asks for confirmation, naming the folder and the set that will be replaced, then resets the
     * folder's custom set. A null reset result leaves the combo unchanged.
     */
    private void restoreDisplaySettings()
    {
        String name = folder.getNativeFolder().getName();
        StringBuilder message = new StringBuilder();
        message.append(StringResources.formatString(StringResources.DO_Y_WANT_T_RESTORE_T_DEFAULT_SETTINGS_F_T, name));
        message.append("\n");
        // Read fresh from the folder rather than from the field, so the message and the removal
        // below use the folder's current set.
        IFolderDisplaySettings folderDisplaySettings = folder.getDisplaySettings();
        message.append(StringResources.formatString(StringResources.THIS_WILL_REPLACE, folderDisplaySettings.getName()));
        int result = JOptionPane.showConfirmDialog(DisplayPanel.this, message.toString(),
                StringResources.CONFIRM_DISPLAY_SETTINGS_RESTORATION, JOptionPane.YES_NO_OPTION);
        if (result == JOptionPane.YES_OPTION)
        {
            IFolderDisplaySettings resettedSettings = folder.resetCustomDisplaySettings();
            if (resettedSettings != null)
            {
                DefaultComboBoxModel model = (DefaultComboBoxModel) cmbDisplaySettings.getModel();
                // When the reset returns a set equal to the folder's current one, the old entry is
                // removed first. It is then usually missing from the list and is added back and
                // selected.
                if (folderDisplaySettings.equals(resettedSettings))
                    model.removeElement(folderDisplaySettings);
                int itemIndex = indexOf(resettedSettings);
                if (itemIndex == -1)
                {
                    model.addElement(resettedSettings);
                    cmbDisplaySettings.setSelectedItem(resettedSettings);
                }
                else
                    cmbDisplaySettings.setSelectedIndex(itemIndex);
            }
        }
    }

    /**
     * Rows: 0 label spanning two columns; 1 combo with the button panel spanning rows 1 and 2; 2
     * description; 3 view-by label; 4 left panel with the right panel spanning rows 4 to 6; 5
     * folder list; 6 quick viewer. One constraints object is reused and each step changes only
     * what differs.
     */
    private void buildUI()
    {
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = 2;
        add(new OrientableLabel(StringResources.SETTING_NAME_C), c);
        c.gridy++;
        c.gridwidth = 1;
        add(cmbDisplaySettings, c);
        c.gridx++;
        c.gridheight = 2;
        // Changing insets after an add is harmless because GridBagLayout copies the constraints
        // when a component is added.
        c.insets.left = 10;
        add(createSaveDeleteButtonsPanel(), c);

        c.gridx = 0;
        c.gridy++;
        c.gridheight = 1;
        // Weight 1 in both directions lets the description take the spare width and height.
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(10, 0, 0, 0);
        c.fill = GridBagConstraints.BOTH;
        add(createDescriptionPanel(), c);

        c.gridy++;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        add(new OrientableLabel(StringResources.VIEW_BY_C), c);
        c.gridy++;
        c.insets = new Insets(0, 0, 0, 0);
        add(viewBySettings.getLeftPanel(), c);
        c.gridx++;
        c.insets.left = 10;
        c.gridheight = 3;
        // weighty stays 1 for the folder list and quick viewer rows too, so they share extra
        // height with the right panel.
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        add(viewBySettings.getRightPanel(), c);

        c.gridy++;
        c.gridx = 0;
        c.gridheight = 1;
        c.insets = new Insets(10, 0, 0, 0);
        c.fill = GridBagConstraints.HORIZONTAL;
        add(createFolderListSettingsPanel(), c);

        c.gridy++;
        add(createQuickViewerSettingsPanel(), c);
    }

    /**
     * The dependent Display box sits one row below its Remember box, indented 20 pixels.
     */
    private JPanel createFolderListSettingsPanel()
    {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.weightx = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        panel.add(cbRememberFolderList, c);
        c.gridy++;
        c.insets.left = 20;
        panel.add(cbDisplayFolderList, c);
        return panel;
    }

    /**
     * Same layout as the folder list panel, for the quick viewer pair.
     */
    private JPanel createQuickViewerSettingsPanel()
    {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.weightx = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        panel.add(cbRemberQuickViewer, c);
        c.gridy++;
        c.insets.left = 20;
        panel.add(cbShowQuickViewer, c);
        return panel;
    }

    /**
     * The description scrolls vertically as needed and never shows a horizontal scroll bar.
     */
    private JPanel createDescriptionPanel()
    {
        JPanel panel = new OrientablePanel(new BorderLayout());
        panel.add(new OrientableLabel(StringResources.DESCRIPTION_C), BorderLayout.PAGE_START);
        OrientableScrollPane accessibleScrollPane = new OrientableScrollPane(taDescription, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, 
        		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        panel.add(accessibleScrollPane, BorderLayout.CENTER);
        return panel;
    }

    private JPanel createSaveDeleteButtonsPanel()
    {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        // Save as button starts from first column
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        panel.add(btnSaveAs, c);
        // Delete button goes after Save as
        c.gridx++;
        // Gives Delete a 5 pixel gap from Save As and from the Restore Defaults row below.
        c.insets = new Insets(0, 5, 5, 0);
        panel.add(btnDelete, c);
        // Restore defaults goes in the next row, spanning both columns
        c.gridx = 0;
        c.gridy++;
        c.gridwidth = 2;
        c.weightx = 1;
        c.insets = new Insets(0, 0, 0, 0);
        panel.add(btnRestoreDefaults, c);
        return panel;
    }

    private class SaveAsAction extends AbstractAction
    {
        private SaveAsAction()
        {
            super(StringResources.SAVE_AS_D);
        }

        /**
         * On success, adds the saved set to the combo unless indexOf finds it by equality or name,
         * then selects it. Selecting fires the combo's action listener, which reloads the controls
         * from that set.
         */
        public void actionPerformed(ActionEvent event)
        {
            IFolderDisplaySettings displaySettings = saveAsProperties();
            if (displaySettings != null)
            {
                DefaultComboBoxModel model = (DefaultComboBoxModel) cmbDisplaySettings.getModel();
                int itemIndex = indexOf(displaySettings);
                if (itemIndex == -1)
                    model.addElement(displaySettings);
                cmbDisplaySettings.setSelectedItem(displaySettings);
            }
        }
    }

    private class RestoreDefaultsAction extends AbstractAction
    {
        private RestoreDefaultsAction()
        {
            super(StringResources.RESTORE_DEFAULTS);
        }

        public void actionPerformed(ActionEvent event)
        {
            restoreDisplaySettings();
        }
    }

    private class DeleteAction extends AbstractAction
    {
        public DeleteAction()
        {
            super(StringResources.DELETE);
        }

        /**
         * Deletes the selected set and removes the first combo entry whose text equals its name.
         * The exception is when the selection equals a set freshly created from the folder's
         * custom set; that case runs the restore flow instead.
         */
        public void actionPerformed(ActionEvent event)
        {
            IFolderDisplaySettings customDisplaySettings = folder.getCustomDisplaySettings();
            // the folder's custom display settings are restored instead of deleted
            if (customDisplaySettings == null ||
                    !selectedDisplaySettings.equals(DisplaySettingsManager.getInstance().createFolderDisplaySettings(customDisplaySettings)))
            {
                selectedDisplaySettings.deleteSettings();
                DefaultComboBoxModel model = (DefaultComboBoxModel) cmbDisplaySettings.getModel();
                for (int i = 0; i < model.getSize(); i++)
                {
                    if (model.getElementAt(i).toString().equals(selectedDisplaySettings.getName()))
                    {
                        model.removeElementAt(i);
                        break;
                    }
                }
            }
            else
            {
                restoreDisplaySettings();
            }
        }
    }

    /**
     * Wraps the combo's existing renderer and only changes the font.
     */
    private class DisplaySettingsRenderer extends WrappedNativeListCellRenderer
    {
        /**
         * Contructs renderer to be wrapped by an another renderer.
         *
         * @param listCellRenderer a renderer to wrap.
         */
        protected DisplaySettingsRenderer(ListCellRenderer listCellRenderer)
        {
            super(listCellRenderer);
        }

        /**
         * @see javax.swing.ListCellRenderer#getListCellRendererComponent(JList , Object , int , boolean , boolean)
         */
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            IFolderDisplaySettings displaySettings = (IFolderDisplaySettings) value;
            // Only the folder's own set from construction is bold; a null value, shown after an
            // edit clears the selection, is drawn unchanged.
            if (displaySettings != null && folderDisplaySettings.equals(displaySettings))
            {
                component.setFont(component.getFont().deriveFont(Font.BOLD));
            }
            return component;
        }
    }

    private class DisplaySettingsComparator implements Comparator<IFolderDisplaySettings>
    {
        public int compare(IFolderDisplaySettings ds1, IFolderDisplaySettings ds2)
        {
            // String.compareTo is case-sensitive by character code, so Zeta sorts before alpha.
            return ds1.getName().compareTo(ds2.getName());
        }
    }

    /**
     * Outside of loading, any reported change clears the combo when something differs from the
     * baseline. When all edits are undone, it reselects the folder's own set even if another set
     * had been chosen. That reselection reloads the controls through the selection listener.
     */
    public void propertyChanged(GWPropertyChangeEvent event)
    {
        if (!adjusting)
        {
            if (isChangedProperties())
                cmbDisplaySettings.setSelectedItem(null);
            else
                cmbDisplaySettings.setSelectedItem(folderDisplaySettings);
        }
    }

    private class DisplaySettingSelectionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            // The flag is raised for the whole copy so each check-box and text change made by
            // selectDisplaySettings is ignored by propertyChanged.
            adjusting = true;
            Object selectedItem = cmbDisplaySettings.getSelectedItem();
            // A null selection, set by propertyChanged after an edit, is ignored and the controls
            // keep their values.
            if (selectedItem instanceof IFolderDisplaySettings)
            {
                selectDisplaySettings((IFolderDisplaySettings) selectedItem);
            }
            adjusting = false;
        }
    }

    /**
     * Keeps a dependent check box enabled only while its controlling box is checked.
     */
    private class RefreshStateChangeListener implements ChangeListener
    {
        private final JCheckBox stateProvider;
        private final JCheckBox stateUpdateTo;

        private RefreshStateChangeListener(JCheckBox provider, JCheckBox update)
        {
            stateProvider = provider;
            stateUpdateTo = update;
            // Runs once at construction so the dependent box starts in the right state; the event
            // argument is never read, so null is accepted.
            stateChanged(null);
        }

        public void stateChanged(ChangeEvent event)
        {
            stateUpdateTo.setEnabled(stateProvider.isSelected());
        }
    }
}
