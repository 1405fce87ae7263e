/*
 * Lets the user edit one panel's display settings in a tabbed dialog that works in one of two
 * modes: a web-page mode when the settings already carry a page address, and a folder mode
 * otherwise. Construction stores the settings, works out the folder, filter and view modes, then
 * builds the tabs from those values. Picking another folder can swap the settings object, the
 * filter kind and the Display tab. On OK the input is checked, the subclass saves, and
 * writeDisplayOptions copies the edited values back into the settings and persists them in one
 * write.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.controls.MinimumSizeKeepingPanel;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.controls.filter.CustomFilter;
import com.novell.gw.jclient.application.controls.filter.FilterPanel;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.apache.log4j.Logger;

public abstract class AbstractEditPanelDialog extends ApplicationDialog<ApplicationDialogController> {
    private static Logger logger = Logger.getLogger(AbstractEditPanelDialog.class);
    /**
     * Shared spacing values reused by every panel this dialog builds, so all tabs have the same
     * margins.
     */
    protected static Insets DEFAULT_INSETS = new Insets(4, 4, 4, 4);
    protected static int DEFAULT_GAP = 10;
    /**
     * An interval equal to this means no automatic refresh: it leaves the refresh checkbox
     * unchecked on load and is written back when the box is cleared.
     */
    public static int UNSET_REFRESH_INTERVAL = 0;
    protected IPanelDisplaySettings displaySettings;
    /**
     * Fixed once in init() and never changed afterwards; every build and save step branches on it.
     */
    protected DisplaySettingsMode mode;
    //GUI fields 
    protected MinimumSizeKeepingPanel pnlGeneral;
    /**
     * Created with the dialog and refilled by buildDisplayPanel, which always leaves exactly one
     * child; writeDisplayOptions reads that child back as component 0.
     */
    protected OrientablePanel pnlDisplay = new OrientablePanel();
    protected OrientablePanel pnlFilterTab;
    protected OrientablePanel pnlFilter;
    //tab general
    protected GWTextField txtPanelName;
    protected OrientableLabel lbSelectedFolder;
    // tab General - only applicable if mode==DisplaySettingsMode.WEB_PAGE
    private GWTextField txtWebPage;
    private OrientableCheckBox cbRefreshWebPage;
    private JSpinner spnWebPageRefreshSpinner;
    protected String initialWebPage;
    /**
     * Only loaded in web-page mode; in folder mode it keeps the default 0.
     */
    protected int initialRefreshInterwal;
    protected AbstractFolder selectedFolder;
    /**
     * Stays null in web-page mode; in folder mode it is the filter shown on the Filter tab and is
     * replaced when the folder kind changes.
     */
    protected Filter filter = null;
    /**
     * Only filled in folder mode; kept so a folder change can tell whether the Display tab needs
     * rebuilding.
     */
    protected List<Integer> viewModesList;
    private OrientableTabbedPane tabs;

    /**
     * The whole UI is built inside the constructor, so it runs before any subclass field
     * initializers.
     */
    public AbstractEditPanelDialog(JDialog parent, MVCController controller, IPanelDisplaySettings displaySettings) {
        super(parent, controller);
        init(displaySettings);
    }

    public AbstractEditPanelDialog(JFrame parent, MVCController controller, IPanelDisplaySettings displaySettings) {
        super(parent, controller);
        init(displaySettings);
    }

    /**
     * The settings must be stored first because the title, init() and buildUI() all read them, and
     * init() must run before buildUI() because the UI depends on mode, selectedFolder and filter.
     */
    private void init(IPanelDisplaySettings panelDisplaySettings) {
        this.displaySettings = panelDisplaySettings;
        setTitle(panelDisplaySettings.getName() + ' ' + StringResources.SETTINGS);
        init();
        buildUI();
    }

    @Override
    protected ApplicationDialogController createController(MVCController parentController) {
        return new ApplicationDialogController(this, parentController);
    }

    private void init() {
        // A non-empty stored web page address is the only thing that selects web-page mode.
        if (!Utils.isNullOrEmpty(displaySettings.getPanelWebPage())) {
            mode = DisplaySettingsMode.WEB_PAGE;
        }
        else {
            mode = DisplaySettingsMode.FOLDER;
        }

        logger.debug("mode: " + mode);
        IFolder panelFolder = displaySettings.getPanelFolder(getDataStore());
        logger.debug("nativeFolder: " + (panelFolder == null ? "null" : panelFolder.getName()));
        // With no folder in the settings, the owner's current folder is used instead, and the way
        // it is fetched depends on the owner's type.
        if (panelFolder == null) {
            if (getOwner() instanceof GWMainAppFrame) {
                selectedFolder = ((GWMainAppFrame) getOwner()).getFolder();
            }
            else if (getOwner() instanceof CustomizePanelsDialog) {
                // This owner returns a native IFolder, which must be wrapped into an
                // AbstractFolder through the engine; the other two owners return an AbstractFolder
                // directly.
                IFolder nativeFolder = ((CustomizePanelsDialog) getOwner()).getFolder();
                selectedFolder = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).getGWFolder(nativeFolder);
            }
            else if (getOwner() instanceof AddPanelDialog) {
                selectedFolder = ((AddPanelDialog) getOwner()).getFolder();
            }
        }
        else {
            selectedFolder = EngineCommandManager.getInstance(GWDialog.getUserGuidFromParentFrame(this)).getGWFolder(panelFolder);
        }

        // Only folder mode has view modes; web-page mode leaves viewModesList unset.
        switch (mode) {
            case FOLDER:
                viewModesList = getViewModesList(selectedFolder);
                break;
        }
        
        if (mode == DisplaySettingsMode.FOLDER) {
            ItemListFilter folderFilter = displaySettings.getPanelFilter();
            // Rebuilds an editable filter from the item-list filter stored in the settings.
            filter = GWEngineUtils.createFilter(folderFilter, getDataStore());
            // In a contacts folder, an advanced filter is only flagged as a contact filter, while
            // a custom filter is swapped for a ContactFilter that matches the address book kind.
            if (selectedFolder.isContactsFolder()) {
                if (filter instanceof AdvancedFilter) {
                    ((AdvancedFilter)filter).setContactType(true);
                }
                if (filter instanceof CustomFilter) {
                    boolean isABFolder = ABUtils.isSystemABAbstractFolder(selectedFolder);
                    if (filter.isEmpty()) {
                        filter = new ContactFilter(new AddressBookItemListFilter(isABFolder), isABFolder);
                    }
                    else {
                        // When the stored filter is not empty, only its categories are carried
                        // into the new ContactFilter; its other criteria are not copied.
                        filter = new ContactFilter(new AddressBookItemListFilter(isABFolder), isABFolder);
                        ((ContactFilter)filter).setCategories(APIWrapperManager.getCategoryList(folderFilter.getCategories(getDataStore().getNativeDataStore())));
                    }
                }
            }
            
        }
        
        if (mode == DisplaySettingsMode.WEB_PAGE) {
            // These initial values seed the web page field and the refresh controls on the General
            // tab.
            initialWebPage = displaySettings.getPanelWebPage();
            initialRefreshInterwal = displaySettings.getPanelRefreshInterval();
        }
    }

    /**
     * The General tab is always present, and folder mode adds Display and Filter tabs after it.
     */
    private void buildUI() {
        buildGeneralPanel();
        tabs = new OrientableTabbedPane();
        tabs.add(StringResources.GENERAL, pnlGeneral);
        switch (mode) {
            case FOLDER:
                buildDisplayPanel();
                buildFilterPanel(selectedFolder);
                tabs.add(StringResources.DISPLAY, pnlDisplay);
                tabs.add(StringResources.FILTER, pnlFilterTab);
                break;
            case WEB_PAGE:
                buildDisplayPanel();
                // In web-page mode the display panel is built only so its preferred height can
                // become the General tab's minimum height; it is never added as a tab.
                pnlGeneral.setMinimalHeight(pnlDisplay.getPreferredSize().height);
                break;
        }
        // A one-row grid gives the OK and Cancel buttons the same width.
        OrientablePanel panelButtons = new OrientablePanel(new GridLayout(1, 2, DEFAULT_GAP, 0));
        OS.addButtons(panelButtons, getBtnOk(), getBtnCancel());
        panelButtons.setBorder(BorderFactory.createEmptyBorder(DEFAULT_GAP, 0, 0, 0));

        Container cp = getContentPane();
        // The content pane is cleared before the layout is rebuilt, and the cast below expects it
        // to be a JPanel.
        cp.removeAll();
        ((JPanel) cp).setBorder(BorderFactory.createEmptyBorder(DEFAULT_GAP, DEFAULT_GAP, DEFAULT_GAP, DEFAULT_GAP));
        cp.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        // The tabs take all the extra width and height, while the button row under them keeps its
        // own size and sits at the line end.
        cp.add(tabs, c);
        c.gridy = 1;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LINE_END;
        c.weightx = 0.0;
        c.weighty = 0.0;
        cp.add(panelButtons, c);
    }

    private void buildGeneralPanel() {
        pnlGeneral = new MinimumSizeKeepingPanel();
        logger.debug("name: " + displaySettings.getName());
        logger.debug("panel name: " + displaySettings.getPanelName());
        txtPanelName = new GWTextField();
        txtPanelName.setText(displaySettings.getPanelName());
        OrientableLabel lbPanelName = new OrientableLabel(StringResources.PANEL_NAME_C);
        OrientablePanel pnlForMode = new OrientablePanel();
        // The third row of the General tab depends on the mode: a folder chooser row or the web
        // page and refresh controls.
        switch (mode) {
            case FOLDER:
                OrientableLabel lbSelectedFolder_ = new OrientableLabel(StringResources.SELECTED_FOLDER_C);
                lbSelectedFolder = new OrientableLabel(selectedFolder.getName());
                OrientableButton btnChangeFolder = new OrientableButton(new ActionChangeFolder());
                pnlForMode.setLayout(new BoxLayout(pnlForMode, BoxLayout.LINE_AXIS));
                pnlForMode.add(lbSelectedFolder_);
                pnlForMode.add(Box.createRigidArea(new Dimension(DEFAULT_GAP, 0)));
                pnlForMode.add(lbSelectedFolder);
                pnlForMode.add(Box.createRigidArea(new Dimension(DEFAULT_GAP, 0)));
                // The glue pushes the Change Folder button to the far end of the row, away from
                // the folder name.
                pnlForMode.add(Box.createHorizontalGlue());
                pnlForMode.add(btnChangeFolder);
                break;
            case WEB_PAGE:
                //web page group
                OrientableLabel lbSelectedWebPage = new OrientableLabel(StringResources.SELECTED_WEB_PAGE_C);
                txtWebPage = new GWTextField(initialWebPage);
                OrientablePanel pnlWebPage = new OrientablePanel();
                pnlWebPage.setLayout(new GridBagLayout());
                GridBagConstraints c = new GridBagConstraints();
                c.insets = DEFAULT_INSETS;
                c.gridx = 0;
                c.gridy = 0;
                pnlWebPage.add(lbSelectedWebPage, c);
                c.gridx = 1;
                c.weightx = 1.0;
                c.fill = GridBagConstraints.HORIZONTAL;
                pnlWebPage.add(txtWebPage, c);
                //refresh group
                cbRefreshWebPage = new OrientableCheckBox(StringResources.AUTOMATICALLY_REFRESH_WEB_PAGE_EVERY);
                // Keeps the interval spinner enabled only while the auto-refresh box is checked.
                cbRefreshWebPage.addItemListener(new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        spnWebPageRefreshSpinner.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
                    }
                });
                OrientableLabel lbMinutes = new OrientableLabel(StringResources.MINUTE_S);
                // For example, a stored interval of 0 leaves the box unchecked and shows the
                // default interval from CreatePanelTemplateDialog in a disabled spinner, while a
                // stored 30 checks the box and shows 30.
                boolean refreshWebPage = (initialRefreshInterwal != UNSET_REFRESH_INTERVAL);
                int webPageRefreshIntervalInMinutes = refreshWebPage ? initialRefreshInterwal
                        : CreatePanelTemplateDialog.INITIAL_WEB_PAGE_REFRESH_INTERVAL;
                // The spinner allows 1 to 1440 minutes (one day) in steps of 1; SpinnerNumberModel
                // throws IllegalArgumentException if the starting value lies outside that range.
                SpinnerNumberModel spinnerModel = new SpinnerNumberModel(webPageRefreshIntervalInMinutes, 1, 24 * 60, 1);
                spnWebPageRefreshSpinner = new OrientableSpinner(spinnerModel);
                // Set explicitly because setSelected(false) on a box that is already unchecked
                // fires no item event, so the listener alone would not disable the spinner.
                spnWebPageRefreshSpinner.setEnabled(refreshWebPage);
                cbRefreshWebPage.setSelected(refreshWebPage);
                OrientablePanel pnlRefresh = new OrientablePanel();
                pnlRefresh.setLayout(new GridBagLayout());
                c = new GridBagConstraints();
                c.anchor = GridBagConstraints.FIRST_LINE_START;
                c.gridx = 0;
                pnlRefresh.add(cbRefreshWebPage, c);
                c.insets = DEFAULT_INSETS;
                c.gridx++;
                pnlRefresh.add(spnWebPageRefreshSpinner, c);
                c.gridx++;
                // The label takes the spare width, which keeps the checkbox, spinner and label
                // packed at the line start.
                c.weightx = 1.0;
                pnlRefresh.add(lbMinutes, c);
                pnlForMode.setLayout(new GridBagLayout());
                c = new GridBagConstraints();
                c.anchor = GridBagConstraints.FIRST_LINE_START;
                c.fill = GridBagConstraints.HORIZONTAL;
                c.weightx = 1.0;
                c.gridx = 0;
                c.gridy = 0;
                pnlForMode.add(pnlWebPage, c);
                c.gridy = 1;
                // The refresh row takes the spare height, which pushes both web page rows to the
                // top.
                c.weighty = 1.0;
                pnlForMode.add(pnlRefresh, c);
                break;
            default:
                // Reached only if mode holds a constant that neither case handles.
                throw new AssertionError("unexpected value: " + mode);
        }

        pnlGeneral.setLayout(new GridBagLayout());
        pnlGeneral.setBorder(BorderFactory.createEmptyBorder(DEFAULT_GAP, DEFAULT_GAP, DEFAULT_GAP, DEFAULT_GAP));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = DEFAULT_INSETS;
        c.anchor = GridBagConstraints.LINE_START;
        c.gridx = 0;
        c.gridy = 0;
        pnlGeneral.add(lbPanelName, c);
        // The constraints object is reused, so the horizontal fill and width weight set here also
        // apply to the mode row below.
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1.0;
        pnlGeneral.add(txtPanelName, c);
        c.gridy = 2;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlGeneral.add(pnlForMode, c);
    }

    /**
     * It is cleared first so it can be rebuilt when a folder change alters the supported view
     * modes, and the settings object must implement IFolderDisplaySettings even in web-page mode.
     */
    private void buildDisplayPanel() {
        pnlDisplay.removeAll();
        pnlDisplay.add(new MoreDisplaySettingsPanel((IFolderDisplaySettings) displaySettings, ControlsUtils.getUserGuid(getController()),
                selectedFolder.getNativeFolder()));
    }

    /**
     * Each call makes a new tab panel, so a caller replacing the Filter tab must remove the old
     * panel from the tabs first, as changeFilterType does.
     */
    private void buildFilterPanel(AbstractFolder newSelectedFolder) {
        pnlFilterTab = new OrientablePanel();
        pnlFilterTab.setBorder(BorderFactory.createEmptyBorder(DEFAULT_GAP, DEFAULT_GAP, DEFAULT_GAP, DEFAULT_GAP));
        if (mode == DisplaySettingsMode.FOLDER) {
            pnlFilter = new FilterPanel(this, getController(), filter, newSelectedFolder.isContactsFolder());
            // The two buttons run the FilterPanel's own inner actions, advanced and reset, and sit
            // stacked in a narrow column to the right of the filter.
            OrientableButton pnlFilterOKButtonArea = new OrientableButton(((FilterPanel)pnlFilter).new ActionAdvanced());
            OrientableButton pnlFilterCancelButtonArea = new OrientableButton(((FilterPanel)pnlFilter).new ActionReset());
            JPanel buttonPane = new OrientablePanel(new GridLayout(2, 1, 0, 5));
            buttonPane.add(pnlFilterOKButtonArea);
            buttonPane.add(pnlFilterCancelButtonArea);
            pnlFilterTab.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.insets = DEFAULT_INSETS;
            c.gridx = 0;
            c.gridy = 0;
            c.weightx = 1.0;
            c.weighty = 1.0;
            c.fill = GridBagConstraints.BOTH;
            c.anchor = GridBagConstraints.PAGE_START;
            pnlFilterTab.add(pnlFilter, c);
            c.gridx = 1;
            c.weightx = 0.0;
            c.weighty = 0.0;
            c.fill = GridBagConstraints.NONE;
            pnlFilterTab.add(buttonPane, c);
        }
        else {
            // Only folder mode has a filter tab, and buildUI and changeFilterType call this only
            // in that mode.
            throw new IllegalStateException("unexpected mode: " + mode);
        }
    }
    
    public IPanelDisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    protected IDataStore getDataStore() {
        // Looked up fresh on each call from the user guid of the parent frame, not cached.
        return EngineCommandManager.getInstance(GWDialog.getUserGuidFromParentFrame(this)).getCurrentDataStore();
    }

    /**
     * The steps are name, then the folder or the web page with its interval, then changed extra
     * display properties, then the filter, and writeDisplaySettings runs last so it persists all
     * of them at once.
     */
    protected void writeDisplayOptions() {
        logger.debug("writing display options: " + txtPanelName.getText());
        boolean result;
        displaySettings.setPanelName(txtPanelName.getText());
        switch (mode) {
            case FOLDER:
                logger.debug("set panel folder to " + selectedFolder.getNativeFolder());
                // The boolean result is only logged; a false value does not stop the save.
                result = displaySettings.setPanelFolder(selectedFolder.getNativeFolder());
                logger.debug("result: " + result);
                break;
            case WEB_PAGE:
                logger.debug("set panel web page to " + txtWebPage.getText());
                displaySettings.setPanelWebPage(txtWebPage.getText());
                // The model was built with int values, so its value is an Integer; when the box is
                // unchecked the typed interval is dropped and 0 is stored.
                int newRefreshWebPageInterval = cbRefreshWebPage.isSelected() ? ((Integer) spnWebPageRefreshSpinner.getModel().getValue())
                        .intValue() : UNSET_REFRESH_INTERVAL;
                displaySettings.setPanelRefreshInterval(newRefreshWebPageInterval);
                break;
            default:
                throw new AssertionError("unexpected value: " + mode);
        }
        if (mode == DisplaySettingsMode.FOLDER) {
            MoreDisplaySettingsPanel moreDisplaySettingsPanel = (MoreDisplaySettingsPanel) pnlDisplay.getComponent(0);
            // Extra display properties are saved only when that panel reports a change.
            if (moreDisplaySettingsPanel.isChangedProperties()) {
                moreDisplaySettingsPanel.saveProperties();
            }
        }

        if (mode == DisplaySettingsMode.FOLDER) {
            // Reads the filter back from the panel because the user may have edited or reset it
            // there.
            filter = ((FilterPanel)pnlFilter).getFilter();
            displaySettings.setPanelFilter(filter.getItemListFilter());
        }

        displaySettings.writeDisplaySettings();
    }

    /**
     * When the folder changes between a contacts folder and any other kind, the filter is reset to
     * an empty one of the new kind and the settings are replaced by a new object of the matching
     * kind, set to view id 1.
     */
    private void handleSelectedFolderChange(AbstractFolder newSelectedFolder) {
        if (selectedFolder.isContactsFolder() != newSelectedFolder.isContactsFolder()) {
            changeFilterType(newSelectedFolder);
            displaySettings = APIWrapperManager.createPanelDisplaySettings(EngineCommandManager.getInstance(
                    GWDialog.getUserGuidFromParentFrame(this)).getCurrentDataStore(), newSelectedFolder.isContactsFolder());
            displaySettings.setPanelFolder(newSelectedFolder.getNativeFolder());
            // details view
            displaySettings.setViewMode(1);
        }
        // This runs in both cases, so the settings always point at the new folder and the label
        // shows its name.
        selectedFolder = newSelectedFolder;
        displaySettings.setPanelFolder(selectedFolder.getNativeFolder());
        lbSelectedFolder.setText(selectedFolder.getName());
        List<Integer> newModesList = getViewModesList(selectedFolder);
        // The lists always come in the same order, so equals detects any change: for example [5,
        // 1] becoming [6, 7, 1] rebuilds the Display tab, and equal lists keep the current panel
        // and its edits.
        if (!newModesList.equals(viewModesList)) {
            logger.debug("updating display tab");
            viewModesList = newModesList;
            buildDisplayPanel();
        }
    }

    private void changeFilterType(AbstractFolder folder) {
        if (folder.isContactsFolder()) {
            boolean isABFolder = ABUtils.isSystemABAbstractFolder(folder);
            // The new filter is always empty, so a filter from the old folder never carries across
            // a change of folder kind.
            filter = new ContactFilter(isABFolder);
        }
        else {
            filter = new CustomFilter();
        }
        // Removing the old panel and appending the new one keeps the Filter tab last, where
        // buildUI placed it.
        tabs.remove(pnlFilterTab);
        buildFilterPanel(folder);
        tabs.add(StringResources.FILTER, pnlFilterTab);
    }

    // view mode ids supported by the folder
    private List<Integer> getViewModesList(AbstractFolder folder) {
        // Ids are added in a fixed order of 6, 7, 5, 1; details and contact details both map to 1,
        // so 1 appears at most once.
        List<Integer> result = new ArrayList<Integer>();
        if (ControlsUtils.isViewByCalendarSupported(folder, true)) {
            result.add(6);
        }
        if (ControlsUtils.isViewByCheckListSupported(folder, true)) {
            result.add(7);
        }
        if (ControlsUtils.isViewByConversationSupported(folder, true)) {
            result.add(5);
        }
        if (ControlsUtils.isViewByDetailsSupported(folder, true)
                || ControlsUtils.isViewByContactDetailsSupported(folder, true)) {
            result.add(1);
        }
        return result;
    }

    /**
     * Subclass hook, called only after checkSettings passes and before the base OK handling.
     */
    protected abstract void saveChanges();

    protected boolean checkSettings() {
        // The name is trimmed before checking, so a name of three spaces gives length 0 and is
        // rejected.
        if (txtPanelName.getText().trim().length() == 0) {
            JOptionPane.showMessageDialog(this, StringResources.PLEASE_ENTER_A_PANEL_NAME, StringResources.NOVELL_GROUPWISE,
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        // The address is checked only in web-page mode, since the field does not exist in folder
        // mode.
        if (mode == DisplaySettingsMode.WEB_PAGE && txtWebPage.getText().trim().length()==0) {
            JOptionPane.showMessageDialog(this, StringResources.PLEASE_ENTER_A_WEB_PAGE_ADDRESS, StringResources.NOVELL_GROUPWISE,
                    JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    protected void processOkAction(ActionEvent e) {
        // When validation fails the method returns before saveChanges and the base OK handling, so
        // nothing is saved.
        if (!checkSettings()) {
            logger.debug("validation failed");
            return;
        }
        saveChanges();
        super.processOkAction(e);
    }

    private class ActionChangeFolder extends AbstractAction {
        public ActionChangeFolder() {
            super(StringResources.CHANGE_FOLDER_D);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The chooser opens on the current folder; passing null to setLocationRelativeTo
            // centres it on the screen.
            FoldersDialog fd = new FoldersDialog(AbstractEditPanelDialog.this, getController(), selectedFolder,
                    StringResources.SELECT_THE_FOLDER_BELOW);
            fd.pack();
            fd.setLocationRelativeTo(null);
            fd.setVisible(true);
            // The selection is applied only when the chooser reports that OK was processed, so
            // cancelling leaves the folder, filter and settings unchanged.
            if (fd.isOkActionProcessed()) {
                AbstractFolder newSelectedFolder = fd.getSelectedFolder();
                handleSelectedFolderChange(newSelectedFolder);
            }
        }
    }
}
