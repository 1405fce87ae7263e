/*
 * Builds and runs a dialog that gathers a panel name, a source (a folder or a web page address),
 * view or refresh options and an optional item filter, then saves them as a new panel template
 * display-settings record. The constructor sets the starting folder and mode, creates the settings
 * object from the current data store and builds the UI. A shared mode field, switched by the two
 * radio buttons, decides which settings card is shown, whether the filter button is enabled and
 * which values are written on OK. Folder changes and filter edits refresh the filter description
 * and the view-by choices for the current folder. On OK the input is validated and copied into the
 * settings object; if the record is created, a PANEL_TEMPLATE_CREATED command carrying the new id
 * goes to the controller.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.controls.GWLabeledSeparator;
import com.novell.gw.jclient.application.controls.MinimumSizeKeepingPanel;
import com.novell.gw.jclient.application.controls.WrappedNativeListCellRenderer;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilterDialog;
import com.novell.gw.jclient.application.controls.filter.CustomFilter;
import com.novell.gw.jclient.application.controls.filter.FilterDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.DisplaySettingsManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.ListCellRenderer;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * All state lives in instance fields shared by the build methods, the update methods and the inner
 * listener classes, so each handler sees and changes the same folder, mode and filters.
 */
public class CreatePanelTemplateDialog extends ApplicationDialog<ApplicationDialogController>{
    private static Logger logger = Logger.getLogger(CreatePanelTemplateDialog.class);
    /**
     * One shared instance that several constraints reference directly; any code that needs to
     * change an inset must copy it first, or every layout using it would change too.
     */
    private static Insets DEFAULT_INSETS = new Insets(4, 4, 4, 4);
    /**
     * Placeholder shown in the empty web page field; WebPageFocusListener compares against this
     * exact string to know whether the user has typed anything yet.
     */
    private static String INITIAL_WEB_PAGE =
        '<' + StringResources.TYPE_WEB_PAGE_ADDRESS + '>';
    /**
     * Starting value of the refresh spinner, in minutes, within the spinner's range of 1 to 1440.
     */
    public static int INITIAL_WEB_PAGE_REFRESH_INTERVAL = 10; //minutes
    
    /*
     * models -----------------------------------
     */
    //display settings
    private IPanelDisplaySettings displaySettings;
    
    //ui components ---------------------------------------
    private OrientablePanel pnlName;
    private OrientablePanel pnlType;
    private OrientablePanel pnlDisplaySettings;
    private OrientablePanel pnlFilter;
    private OrientablePanel pnlButtons;
    
    private GWTextField txtPanelName;

    /**
     * Shows the name of the current folder and is updated on every folder change.
     */
    private OrientableLabel lbSelectedFolder;
    private OrientableRadioButton rbFolder;
    private OrientableRadioButton rbWebPage;
    private GWTextField txtWebPage;
    /**
     * Holds Integer view codes from getViewByTypes; ViewByListCellRenderer turns each code into
     * its label.
     */
    private OrientableComboBox cmbViewBy;
    private OrientableCheckBox cbRefreshWebPage;
    private JSpinner spnWebPageRefreshSpinner;
    
    /**
     * Shown through a card layout in place of the description text when no filter applies.
     */
    private OrientableLabel lbEmptyFilterDescription;
    private OrientableTextArea taFilterDescription;
    private MinimumSizeKeepingPanel pnlFilterDescription;
    private JButton btnChangeFilter;

    //state -----------------------------------------------
    private AbstractFolder folder;
    private PersonalAddressBook addressBook;
    /**
     * Filter for non-contact folders; it starts null and is first set by clearFilter, which
     * updateFilterDescription calls on its first run.
     */
    private Filter filter;
    /**
     * Filter for contacts folders, kept apart from the filter field; it starts as an empty contact
     * filter and is only replaced by the contact filter dialog.
     */
    private Filter contactFilter = new ContactFilter(null, false);
    private ActionChangeFolder actionChangeFolder;
    /**
     * Either FOLDER or WEB_PAGE here; switch statements in this class throw or fall to their
     * default branch for any other value.
     */
    private DisplaySettingsMode mode;
    /**
     * Starts false and changes only in clearFilter, so it records whether the folder was a
     * contacts folder at the last filter reset; handleSelectedFolderChange compares it with the
     * new folder to decide whether to reset.
     */
    private boolean isContactFolder;
    
    public CreatePanelTemplateDialog(JDialog owner,
        MVCController controller, AbstractFolder initialSelectionFolder) {
        super(owner, controller);
        
        setTitle(StringResources.CREATE_PANEL);
        // The folder and mode must be set before init and buildUI: init reads the folder's
        // contacts flag, and updateViewByTypes switches on the mode.
        folder = initialSelectionFolder;
        mode = DisplaySettingsMode.FOLDER;
        logger.debug("creating for folder " +
            initialSelectionFolder);
        
        init();
        buildUI();
    }

    protected ApplicationDialogController createController(MVCController parentController) {
        return new ApplicationDialogController(this, parentController);
    }

    /**
     * Validation failure returns early and leaves the dialog open; the base OK handling below runs
     * only once all checks pass, whether or not the record was created.
     */
    protected void processOkAction(ActionEvent actionevent) {
        if (!checkSettings()) {
            return;
        }
        writeDisplayOptions();
        // The created-panel command is sent only when the record is created, so listeners never
        // get an id for a record that does not exist.
        if ( displaySettings.createTemplateDisplaySettingsRec() ) {
            
            GlobalCommand command =
                new GlobalCommand( Commands.PANEL_TEMPLATE_CREATED, Integer.valueOf(displaySettings.getId())); 
            getController().processCommand( command );
        }
        
        super.processOkAction(actionevent);
    }
    
    /**
     * Chooses the contacts or non-contacts settings variant from the starting folder;
     * handleSelectedFolderChange repeats this when that choice changes.
     */
    private void init() {
        final IDataStore dataStore =
            EngineCommandManager.getInstance(GWDialog.getUserGuidFromParentFrame(this)).
            getCurrentDataStore();
        displaySettings = APIWrapperManager.createPanelDisplaySettings(
            dataStore, folder.isContactsFolder());
    }
        
    /**
     * The button panel is built first because buildDisplaySettingsPanel reads its minimum width;
     * the filter panel comes after the type panel and both share the mode field already set in the
     * constructor.
     */
    private void buildUI() {
        buildButtonPanel();
        buildNamePanel();
        buildTypePanel();
        buildDisplaySettingsPanel();
        buildFilterPanel();

        final Component separator = new GWLabeledSeparator(StringResources.CHOOSE_FILTER_C);
        final Component separator2 = new GWLabeledSeparator(StringResources.CHOOSE_DISPLAY_SETTINGS_C);
        
        final Container pnlBackground =  getContentPane();
        // Clears whatever the base dialog put into the content pane so the grid below is the only
        // layout.
        pnlBackground.removeAll();
        ((JPanel) pnlBackground).setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pnlBackground.setLayout(new GridBagLayout());
        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(5, 5, 5, 5);

        constraints.gridx = 0;
        constraints.gridy = 0;
        pnlBackground.add(pnlName, constraints);       

        constraints.gridy += 1;
        pnlBackground.add(pnlType, constraints);

        constraints.gridy += 1; 
        pnlBackground.add(separator2, constraints);

        // The settings and filter panels take vertical weight 1.0, so extra height is split
        // between them while the name, type and separator rows keep their preferred height.
        constraints.gridy += 1;
        constraints.gridwidth = 2;
        constraints.weighty = 1.0;
        pnlBackground.add(pnlDisplaySettings, constraints);
        
        constraints.gridy += 1;
        constraints.gridwidth = 1;
        constraints.weighty = 0.0;
        pnlBackground.add(separator, constraints);

        constraints.gridy += 1;
        constraints.gridwidth = 2;
        constraints.weighty = 1.0;
        pnlBackground.add(pnlFilter, constraints);
    
        // At this point gridy is 5 (name 0, type 1, separator 2, settings 3, separator 4, filter
        // 5), so the buttons go in column 1 spanning rows 0 to 4, beside everything except the
        // filter row.
        constraints.gridheight = constraints.gridy;
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        pnlBackground.add(pnlButtons, constraints);
    }    
          
    private void buildButtonPanel() {
        // Two rows with a 5-pixel vertical gap stack OK above Cancel.
        pnlButtons = new OrientablePanel(new GridLayout(2, 1, 0, 5));
        
        pnlButtons.add(getBtnOk());
        pnlButtons.add(getBtnCancel());
    }
    
    private void buildNamePanel() {
        pnlName = new OrientablePanel();

        txtPanelName = new GWTextField();
        // Starts with a default name; checkSettings rejects it only if, after trimming, it is
        // blank or already a template name.
        txtPanelName.setText(StringResources.NEW_PANEL);
        
        pnlName.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = DEFAULT_INSETS;

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        pnlName.add(txtPanelName, constraints);
    
        final Border border = BorderFactory.createEmptyBorder();
        pnlName.setBorder(BorderFactory.createTitledBorder(border,
            StringResources.NAME_NEW_PANEL_C));
    }

    /**
     * Builds the folder row, the change-folder button row, the web page row and the address field
     * row in that order, one per grid row from 1 to 4 under a separator in row 0.
     */
    private void buildTypePanel() {
        pnlType = new OrientablePanel();

        lbSelectedFolder = new OrientableLabel(folder.getName());
        actionChangeFolder = new ActionChangeFolder();
        OrientableButton btnChangeFolder = new OrientableButton(actionChangeFolder);

        rbFolder = new OrientableRadioButton(StringResources.SELECTED_FOLDER_C);
        rbWebPage = new OrientableRadioButton(StringResources.SELECTED_WEB_PAGE_C);
        // These listeners fire only on user clicks; setSelected below does not send an action
        // event, so the starting folder-mode state is set directly by this method and the
        // constructor.
        rbFolder.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logger.debug("rbFolder selected");
                handleSwitchToFolder();
            }
        });
        
        rbWebPage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                logger.debug("rbWebPage selected");
                handleSwitchToWebPage();
            }
        });
      
        final ButtonGroup typeGroup = new ButtonGroup();
        typeGroup.add(rbFolder);
        typeGroup.add(rbWebPage);
        // The starting selection must match the constructor's FOLDER mode and the disabled web
        // page field below.
        rbFolder.setSelected(true);
        
        txtWebPage = new GWTextField(INITIAL_WEB_PAGE);
        txtWebPage.setEnabled(false);
        // Clears the placeholder the first time the field gets focus.
        txtWebPage.addFocusListener(new WebPageFocusListener());
        
        pnlType.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = DEFAULT_INSETS;

        //folder group
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        pnlType.add(new GWLabeledSeparator(StringResources.CHOOSE_FOLDER_OR_WEB_PAGE_C),
            constraints);

        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.gridwidth = 1;
        constraints.weightx = 1.0;
        constraints.gridy = 1;
        JPanel rowPanel = new OrientablePanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.LINE_AXIS));
        rowPanel.add(rbFolder);
        rowPanel.add(lbSelectedFolder);
        pnlType.add(rowPanel, constraints);            

        constraints.gridy = 2;
        rowPanel = new OrientablePanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.LINE_AXIS));
        // The 20-pixel rigid area indents the button under its radio button; row 4 uses the same
        // indent for the address field.
        rowPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        rowPanel.add(btnChangeFolder);
        pnlType.add(rowPanel, constraints);
        
        constraints.gridy = 3;
        rowPanel = new OrientablePanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.LINE_AXIS));
        rowPanel.add(rbWebPage);
        pnlType.add(rowPanel, constraints);
        
        constraints.gridy = 4;
        rowPanel = new OrientablePanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.LINE_AXIS));
        rowPanel.add(Box.createRigidArea(new Dimension(20, 0)));
        rowPanel.add(txtWebPage);
        pnlType.add(rowPanel, constraints);
    }

    private void buildDisplaySettingsPanel() {
        pnlDisplaySettings = new OrientablePanel();
        //general 
        OrientableLabel lbViewBy = new OrientableLabel(StringResources.VIEW_BY_C);
        cmbViewBy = new OrientableComboBox();
        // Fills the combo box from the current folder; the field must be assigned on the line
        // above, since updateViewByTypes reads its model.
        updateViewByTypes();
        
        cmbViewBy.setRenderer(new ViewByListCellRenderer(cmbViewBy.getRenderer()));
        
        final OrientableButton btnMoreDisplaySettings =
            new OrientableButton(new ActionMoreDisplaySettings());
        
        OrientablePanel pnlGeneral = new OrientablePanel();
        pnlGeneral.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // Copies the shared default insets because the right inset is changed below; assigning
        // DEFAULT_INSETS directly would change it for every other layout.
        constraints.insets = new Insets(DEFAULT_INSETS.top, DEFAULT_INSETS.left,
            DEFAULT_INSETS.bottom, DEFAULT_INSETS.right);
        
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;
        
        pnlGeneral.add(lbViewBy, constraints);

        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        constraints.insets.right = 0;
        pnlGeneral.add(cmbViewBy, constraints);

        constraints.gridx = 2;
        constraints.weightx = 0.0;
        constraints.insets = new Insets(0, 0, 0, 0);
        // Reserves a strip as wide as the button panel's minimum width, which is why pnlButtons
        // must exist before this method runs.
        pnlGeneral.add(Box.createRigidArea(new Dimension(pnlButtons.getMinimumSize().width, 0)), constraints);
        
        constraints.gridx = 0;
        constraints.gridy++;
        // Safe to share the default insets from here on, since these constraints no longer change
        // their fields.
        constraints.insets = DEFAULT_INSETS;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.LINE_START;
        
        pnlGeneral.add(btnMoreDisplaySettings, constraints);

        //web page
        cbRefreshWebPage =
            new OrientableCheckBox(StringResources.AUTOMATICALLY_REFRESH_WEB_PAGE_EVERY);
        // The spinner below starts disabled to match the unchecked box; this listener keeps the
        // two in step afterward.
        cbRefreshWebPage.addItemListener(new AutoRefreshItemListener());
        OrientableLabel lbMinutes = new OrientableLabel(StringResources.MINUTE_S);

        // Range 1 to 24 * 60 = 1440 minutes, which is one day, in steps of one minute, starting at
        // 10.
        final SpinnerNumberModel spinnerModel = new SpinnerNumberModel(
            INITIAL_WEB_PAGE_REFRESH_INTERVAL,
            1,
            24 * 60,
            1);
        
        spnWebPageRefreshSpinner = new OrientableSpinner(spinnerModel);
        spnWebPageRefreshSpinner.setEnabled(false);
        
        final OrientablePanel pnlWebPage = new OrientablePanel();
        pnlWebPage.setLayout(new GridBagLayout());
        GridBagConstraints wpconstraints = new GridBagConstraints();
        wpconstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        wpconstraints.insets = DEFAULT_INSETS;
        wpconstraints.weighty = 1.0;
        
        wpconstraints.gridx = 0;
        pnlWebPage.add(cbRefreshWebPage, wpconstraints);

        wpconstraints.gridx++;
        pnlWebPage.add(spnWebPageRefreshSpinner, wpconstraints);

        wpconstraints.gridx++;
        wpconstraints.weightx = 1.0;
        pnlWebPage.add(lbMinutes, wpconstraints);

        // Card order matters: updateDisplaySettingsPanel shows the first card ("general") in
        // folder mode and the last ("web") otherwise.
        pnlDisplaySettings.setLayout(new CardLayout());
        pnlDisplaySettings.add(pnlGeneral, "general");
        pnlDisplaySettings.add(pnlWebPage, "web");
    }

    private void buildFilterPanel() {
        pnlFilter = new OrientablePanel();

        btnChangeFilter = new OrientableButton(new ActionChangeFilter());
        // Needs both the button created above and the mode set in the constructor.
        updateFilterEnablement();
        
        lbEmptyFilterDescription = new OrientableLabel(
            '<' + StringResources.NO_FILTER + '>');
        taFilterDescription = new OrientableTextArea();
        taFilterDescription.setLineWrap(true);
        taFilterDescription.setEditable(false);
        // Blends the read-only text into the panel background so it reads as a description rather
        // than an input field.
        taFilterDescription.setBackground(pnlFilter.getBackground());
        
        final ColoredScrollPane filterDescriptionScroll = new ColoredScrollPane(taFilterDescription);
        
        pnlFilterDescription = new MinimumSizeKeepingPanel(new CardLayout());
        // Minimum height of four times the font size, for example 48 pixels with a 12-point font,
        // so the area does not collapse when the dialog shrinks.
        pnlFilterDescription.setMinimalHeight(taFilterDescription.getFont().getSize() * 4);
        OrientablePanel labelPanel = new OrientablePanel(new BorderLayout(0, 0));

        labelPanel.add(lbEmptyFilterDescription, BorderLayout.PAGE_START);

        // As in the settings panel, updateFilterDescription relies on card order: first is the "no
        // filter" label, last is the scroll pane with the description.
        pnlFilterDescription.add(labelPanel, "label");
        pnlFilterDescription.add(filterDescriptionScroll, "scroll pane");
        // The first call also sets the filter and isContactFolder through clearFilter, since
        // filter is still null here.
        updateFilterDescription();
        
        pnlFilter.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // A fresh Insets object, so changing the right inset below cannot affect DEFAULT_INSETS.
        constraints.insets = new Insets(0, DEFAULT_INSETS.left, 0, DEFAULT_INSETS.right);
        constraints.insets.top = 0;
        constraints.insets.bottom = 0;
        
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0.0;

        pnlFilter.add(btnChangeFilter, constraints);

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets.right = 0;
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        pnlFilter.add(pnlFilterDescription, constraints);
    }
    
    
    /**
     * Rebuilds the view-by choices for the current folder and keeps the old selection when it is
     * still offered. For example, with [6, 1] offered and 1 selected before, the model
     * auto-selects 6 when it is added to the emptied list, then 1 is selected again when it is
     * reached; if the old code is absent, the first code stays selected.
     */
    private void updateViewByTypes() {
        final DefaultComboBoxModel cmbViewByModel =
            (DefaultComboBoxModel) cmbViewBy.getModel();
        // Defaults to code 1 when nothing usable is selected, so the details view is preferred
        // when the list offers it.
        int oldSelectedItem = 1;
        if (cmbViewByModel.getSelectedItem() != null &&
            cmbViewByModel.getSelectedItem() instanceof Integer) {
            oldSelectedItem = ((Integer) cmbViewByModel.getSelectedItem()).intValue();
        }
        
        switch (mode) {
        case FOLDER:
            final Integer[] viewByTypes =
                CreatePanelTemplateDialog.getViewByTypes(folder);
            cmbViewByModel.removeAllElements();
            
            for (Integer t : viewByTypes) {
                cmbViewByModel.addElement(t);
                if (t.intValue() == oldSelectedItem) {
                    cmbViewByModel.setSelectedItem(t);
                }
            }
            
            break;
        default:
            // Only folder mode has view choices; handleSwitchToFolder and
            // handleSelectedFolderChange call this while the mode is FOLDER.
            throw new AssertionError("unexpected mode: " + mode);
        }
    }
    
    /**
     * Returns the codes in a fixed order (6, 7, 5, 1), each added only if ControlsUtils reports
     * that view as supported for the folder; the order of the checks is the order shown in the
     * combo box, and the result can be empty.
     */
    private static Integer[] getViewByTypes(final AbstractFolder folder) {
        assert folder != null : "folder is null";
                
        List<Integer> types = new ArrayList<Integer>();
        
        // calendar view
        if (ControlsUtils.isViewByCalendarSupported(folder, true)) {
            types.add(Integer.valueOf(6));
        }
        
        // task list view
        if (ControlsUtils.isViewByCheckListSupported(folder, true)) {
            types.add(Integer.valueOf(7));
        }
        
        // discussion thread view
        if (ControlsUtils.isViewByConversationSupported(folder, true)) {
            types.add(Integer.valueOf(5));
        }
        

        // details view
        if (ControlsUtils.isViewByDetailsSupported(folder, true) ||
            ControlsUtils.isViewByContactDetailsSupported(folder, true)) {
            types.add(Integer.valueOf(1));
        }
        
        return types.toArray(new Integer[types.size()]);
    }
        
    /**
     * Called both for a newly chosen folder and, from handleSwitchToFolder, with the current
     * folder to refresh the display; in that second case the folders match and the settings object
     * is kept.
     */
    private void handleSelectedFolderChange(final AbstractFolder newFolder) {
        // Replacing the settings object here drops any values already written into the old one,
        // since the contacts and non-contacts variants are separate objects.
        if (folder.isContactsFolder() != newFolder.isContactsFolder()) {
            IDataStore dataStore = 
                EngineCommandManager.getInstance(
                    GWDialog.getUserGuidFromParentFrame(this)).
                getCurrentDataStore();
            displaySettings = APIWrapperManager.createPanelDisplaySettings(
                dataStore, newFolder.isContactsFolder());
        }
        
        folder = newFolder;
        lbSelectedFolder.setText(folder.getName());
        // Compares with the flag from the last filter reset rather than with the old folder, so
        // the filter survives moves between folders of the same kind.
        if (isContactFolder != folder.isContactsFolder()) {
            clearFilter();
        }
        updateFilterDescription();
        updateViewByTypes();
    }
    
    /**
     * Resets the non-contact filter to an empty one of the kind the folder needs and records the
     * folder's kind in isContactFolder; contactFilter is left unchanged.
     */
    private void clearFilter() {
        isContactFolder = folder.isContactsFolder();
        if (isContactFolder) {
            final boolean systemABAbstractFolder =
                ABUtils.isSystemABAbstractFolder(folder);
            filter = new ContactFilter(systemABAbstractFolder);
        } else {
            filter = new CustomFilter();
        }
    }
    
    private void handleSwitchToWebPage() {
        mode = DisplaySettingsMode.WEB_PAGE;
        updateFilterEnablement();
        
        actionChangeFolder.setEnabled(false);
        txtWebPage.setEnabled(true);
        // Both mode switches clear addressBook, which is otherwise only logged in
        // writeDisplayOptions.
        addressBook = null;
        
        updateFilterDescription();
        updateDisplaySettingsPanel();
    }
    
    private void handleSwitchToFolder() {
        mode = DisplaySettingsMode.FOLDER;
        updateFilterEnablement();
        
        actionChangeFolder.setEnabled(true);
        txtWebPage.setEnabled(false);
        addressBook = null;

        // Refreshes the folder label, the filter description and the view choices, which a
        // web-page session may have left out of date.
        handleSelectedFolderChange(folder);
        
        updateDisplaySettingsPanel();
    }
    
    private void updateFilterEnablement() {
        switch (mode) {
        case FOLDER:
            btnChangeFilter.setEnabled(true);
            break;
        default:
            btnChangeFilter.setEnabled(false);
            break;
        }
    }
    
    /**
     * Shows the card that matches the mode; it relies on the card order set in
     * buildDisplaySettingsPanel.
     */
    private void updateDisplaySettingsPanel() {
        final CardLayout cardLayout =
            (CardLayout) pnlDisplaySettings.getLayout();
        switch (mode) {
        case FOLDER:
            cardLayout.first(pnlDisplaySettings);
            break;
        default:
            cardLayout.last(pnlDisplaySettings);
        }
    }
    
    private void updateFilterDescription() {
        final CardLayout cardLayout =
            (CardLayout) pnlFilterDescription.getLayout();
        
        // Makes sure a filter exists before it is read below; on the first call this also sets
        // isContactFolder.
        if (filter == null) {
            clearFilter();
        }
        
        // A description is shown only in folder mode and only when the filter that applies to the
        // folder's kind is non-empty: contactFilter for contacts folders, filter otherwise.
        if ((mode == DisplaySettingsMode.FOLDER) &&
            ((!isContactFolder && !filter.isEmpty()) ||
                (isContactFolder &&
                    contactFilter != null && !contactFilter.isEmpty()))) {
            final IDataStore dataStore = 
                EngineCommandManager.getInstance(
                    GWDialog.getUserGuidFromParentFrame(this)).
                getCurrentDataStore();
            
            // The engine filter is built over the native data store so it can turn the item-list
            // filter into readable text.
            com.novell.gw.engine.Filter engineFilter;
            if (isContactFolder) {
                engineFilter = new com.novell.gw.engine.Filter (
                    dataStore.getNativeDataStore(), contactFilter.getItemListFilter(), false);
            } else {
                engineFilter = new com.novell.gw.engine.Filter (
                    dataStore.getNativeDataStore(), filter.getItemListFilter(), false);
            } 
            
            final String filterDescription = engineFilter.generateDescription();
            taFilterDescription.setText(filterDescription);
            cardLayout.last(pnlFilterDescription);
        } else {
            // Web page mode and empty filters both show the "no filter" label card.
            cardLayout.first(pnlFilterDescription);
        }
    }
    
    /**
     * Reads back only the view mode; the settings dialog can change it, and the combo box selects
     * the code if it is in the list.
     */
    private void readDisplayOptions() {
        logger.debug("reading display options");

        cmbViewBy.setSelectedItem(displaySettings.getViewMode());        
    }
    
    private void writeDisplayOptions() {
        logger.debug("writing display options........");
        logger.debug("mode = " + mode);
        logger.debug("name = " + txtPanelName.getText());
        logger.debug("folder = " + ((folder == null) ? "null" : folder.getName()));
        logger.debug("view mode = " + cmbViewBy.getSelectedItem());
        logger.debug("address book = " + addressBook);
        
        // The same text goes into both the settings name and the panel name.
        displaySettings.setName(txtPanelName.getText());
        displaySettings.setPanelName(txtPanelName.getText());
        if (mode == DisplaySettingsMode.FOLDER) {
            displaySettings.setPanelFolder(folder.getNativeFolder());
            displaySettings.setViewMode(((Integer) cmbViewBy.getSelectedItem()).intValue());
        } else {
            displaySettings.setPanelWebPage(txtWebPage.getText());
            // With the box unchecked, no interval is written, so the settings object keeps
            // whatever interval it already had.
            if (cbRefreshWebPage.isSelected()) {
                displaySettings.setPanelRefreshInterval(((Integer) spnWebPageRefreshSpinner.getModel().getValue()).intValue());
            }
        }         
        
        // Filters are written only in folder mode, and only when non-empty; an empty filter leaves
        // the settings' filter as it was.
        if (mode == DisplaySettingsMode.FOLDER) {
            if (isContactFolder) {
                if (contactFilter != null && !contactFilter.isEmpty()) {
                    displaySettings.setPanelFilter(contactFilter.getItemListFilter());
                    logger.debug("contact filter set");
                }
            } else {
                if (!filter.isEmpty()) {
                    displaySettings.setPanelFilter(filter.getItemListFilter());
                    logger.debug("filter set");
                }
            }
        } else {
            logger.debug("no filter set");
        }
        
        logger.debug("........ display options written");
    }
    
    /**
     * Shows a message and returns false on the first failed rule (blank name, name already used as
     * a template name, blank web page address in web mode); returns true only when all pass.
     */
    private boolean checkSettings() {
        // The trimmed name is used for both the blank and the duplicate check, so "  Work " is
        // checked as "Work".
        String name = txtPanelName.getText().trim();
        
        if (name.length() == 0) {
            JOptionPane.showMessageDialog(this, StringResources.PLEASE_ENTER_A_PANEL_NAME,
                    StringResources.NOVELL_GROUPWISE, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        final GWCommandManager gwCommandManager = 
            GWCommandManager.getInstance(
                ControlsUtils.getUserGuid(getController()));
        
        if (gwCommandManager.getPanelTemplateNames().contains(name)){
            JOptionPane.showMessageDialog(this,
                    StringResources.formatString(StringResources.THE_NAME_HAS_BEEN_ALREADY_USED, name) + '\n' +
                    StringResources.PLEASE_ENTER_A_UNIQUE_PANEL_NAME,
                    StringResources.NOVELL_GROUPWISE, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        // Only blank input is rejected here; the address text is not otherwise checked.
        if ((mode == DisplaySettingsMode.WEB_PAGE) && (txtWebPage.getText().trim().length() == 0)) {
            JOptionPane.showMessageDialog(this, StringResources.PLEASE_ENTER_A_WEB_PAGE_ADDRESS,
                    StringResources.NOVELL_GROUPWISE, JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        
        return true;
    }
    
    /*
     * listeners ----------------------------
     */
    
    private class ActionChangeFolder extends AbstractAction {
        public ActionChangeFolder() {
            super(StringResources.CHANGE_FOLDER_D);
        }

        /**
         * Opens the folder picker on the current folder; the choice is applied only if the picker
         * was closed with OK.
         */
        public void actionPerformed(ActionEvent e) {
            final FoldersDialog dialog = new FoldersDialog(
                CreatePanelTemplateDialog.this,
                getController(),
                folder,
                StringResources.SELECT_THE_FOLDER_BELOW);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            if (dialog.isOkActionProcessed()) {
                final AbstractFolder newFolder = dialog.getSelectedFolder();
                handleSelectedFolderChange(newFolder);
            }
        }
    }

    private class ActionChangeFilter extends AbstractAction {
        public ActionChangeFilter() {
            super(StringResources.FILTER_D);
        }

        /**
         * Edits the filter that applies to the folder's kind and then refreshes the description;
         * the button is disabled outside folder mode, so the default branch marks a state the UI
         * should not reach.
         */
        public void actionPerformed(ActionEvent e) {
            switch (mode) {
            case FOLDER:
                if (isContactFolder) {
                    contactFilter = changeFolderContactFilter(contactFilter);
                } else {
                    filter = changeFolderFilter(filter);
                }
                updateFilterDescription();
                return;
            default:
                throw new IllegalStateException("unexpected mode: " + mode);
            }
        }
    }

    /**
     * Returns the dialog's filter when it was closed with OK and the filter passed in otherwise,
     * so cancelling keeps the current contact filter.
     */
    private Filter changeFolderContactFilter(Filter contactFilter) {
        Filter newFilter = contactFilter;
        final FilterDialog dlg = new ContactFilterDialog(
            this,
            getController(),
            contactFilter);
        dlg.setVisible(true);
        
        if (dlg.isOkActionProcessed()) {
            newFilter = dlg.getFilter();
        }
        return newFilter;
    }
    
    /**
     * Same pattern as changeFolderContactFilter, for non-contact folders.
     */
    private Filter changeFolderFilter(Filter currentFilter) {
        Filter newFilter = currentFilter;
        final FilterDialog dlg = new FilterDialog(this, getController(), currentFilter);
        dlg.setVisible(true);
        
        if (dlg.isOkActionProcessed()) {
            newFilter = dlg.getFilter();
        }
        return newFilter;
    }
    
    private class ActionMoreDisplaySettings extends javax.swing.AbstractAction {
        public ActionMoreDisplaySettings() {
            super(StringResources.MORE_DISPLAY_SETTINGS_D);
        }
        
        /**
         * Writes the current view code into the settings first so the settings dialog starts from
         * what the combo box shows, then marks the settings with the current mode.
         */
        public void actionPerformed(ActionEvent actionevent) {
            //first save field values if changed
            displaySettings.setViewMode(
                ((Integer) cmbViewBy.getSelectedItem()).intValue());
            
            DisplaySettingsManager.getInstance().createFolderDisplaySettings(
                displaySettings).setSettingsMode(mode);

            final MoreDisplaySettingsDialog dlg = new MoreDisplaySettingsDialog(
                CreatePanelTemplateDialog.this,
                ControlsUtils.getUserGuid(getController()),
                folder.getNativeFolder(),
                (IFolderDisplaySettings) displaySettings);
            dlg.setLocationRelativeTo(dlg.getParent());
            dlg.setVisible(true);
            //again read field values
            readDisplayOptions();
        }
    }
    
    private static class ViewByListCellRenderer
        extends WrappedNativeListCellRenderer {

        protected ViewByListCellRenderer(final ListCellRenderer delegate) {
            super(delegate);
        }
        
        /**
         * Maps each view code to its label: 6 calendar, 1 details, 7 task list, 5 discussion
         * thread, the same codes getViewByTypes produces. Any other value, or a non-Integer,
         * throws IllegalArgumentException; the delegate draws the cell and only its text is
         * replaced when it is a JLabel.
         */
        public Component getListCellRendererComponent(
            final JList list,
            final Object value,
            final int index,
            final boolean isSelected,
            final boolean cellHasFocus) {

            final String text;
            
            if (!(value instanceof Integer)) {
                throw new IllegalArgumentException(
                    "value class is incorrect. Should be java.lang.Integer, but is " + 
                    (value == null ? "null" : value.getClass().getName()));
            }
            
            switch (((Integer) value).intValue()) {
            case 6:
                text = StringResources.CALENDAR;
                break;
            case 1:
                text = StringResources.DETAILS;
                break;
            case 7:
                text = StringResources.TASKLIST;
                break;
            case 5:
                text = StringResources.DISCUSSION_THREAD;
                break;
            default:
                throw new IllegalArgumentException("Unexpected value: " + value);
            }

            final Component result = super.getListCellRendererComponent(
                list, value, index, isSelected, cellHasFocus);
            if (result instanceof JLabel) {
                ((JLabel) result).setText(text);
            }
            
            return result;
        }        
    }
    
    private class WebPageFocusListener extends FocusAdapter {
        public void focusGained(FocusEvent e) {
            // Only the untouched placeholder is cleared, so an address the user typed survives
            // later focus changes.
            if (INITIAL_WEB_PAGE.equals(txtWebPage.getText())) {
                txtWebPage.setText("");
            }
        }
    }
    
    
    private class AutoRefreshItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Enables the spinner only while the box is checked; writeDisplayOptions likewise
            // reads the spinner only when the box is checked.
            spnWebPageRefreshSpinner.setEnabled(
                e.getStateChange() == ItemEvent.SELECTED);
        }
    }
    
}
