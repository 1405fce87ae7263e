/*
 * Lets the user choose how many panel columns a folder view has and which panel templates fill
 * each column, and on OK stores the result through PanelsManager when saveChanges is set. init
 * builds and lays out the controls, settles the column mode from the folder's stored column count,
 * and then loads the panes from PanelsManager. The shared field columnsToShow selects one of three
 * views: pnlColumnOne alone, pnlColumnOne plus pnlColumnTwo, or pnlAllColumns for three or more
 * columns. Mode changes go through showColumns, which first calls fillDisplaySettings to carry
 * panels from the old view to the new one and only then updates columnsToShow. Templates listed in
 * lstAvailablePanels come from the current data store and are copied into new settings whenever
 * one is added to a column.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWLabeledSeparator;
import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.panelviews.PanelsManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * OK handling comes from ApplicationDialog; processOkAction is overridden to validate and store
 * the layout, and createController supplies the dialog's controller.
 */
public class CustomizePanelsDialog extends ApplicationDialog<CustomizePanelsDialogController> {
    private static Logger logger = Logger.getLogger(CustomizePanelsDialog.class);

    /**
     * Compared against columnsToShow; any columnsToShow above TWO_COLUMNS_MODE is not a mode
     * constant but the actual column count shown in pnlAllColumns.
     */
    public static final int ONE_COLUMN_MODE = 1;
    public static final int TWO_COLUMNS_MODE = 2;

    /**
     * Read only by ActionCreatePanelTemplate, which resolves it to the engine folder, and returned
     * by getFolder.
     */
    private IFolder folder; // IFolder associated with we create the dialog

    /**
     * Both Add buttons start disabled and are enabled by handleListSelectionChange while a
     * template is selected; the column-two button is visible only in two-column mode.
     */
    private JButton btnColumnOneAdd = new OrientableButton(StringResources.ADD);
    private ColumnPanelsPane pnlColumnOne = new ColumnPanelsPane(StringResources.COLUMN_ONE);
    private JButton btnColumnTwoAdd = new OrientableButton(StringResources.ADD);
    private ColumnPanelsPane pnlColumnTwo = new ColumnPanelsPane(StringResources.COLUMN_TWO);
    /**
     * Holds the panels whenever three or more columns are shown; setColumns changes its column
     * count one step at a time.
     */
    private AllColumnPanelsPane pnlAllColumns = new AllColumnPanelsPane(StringResources.ALL_COLUMNS, StringResources.COLUMN);
    /**
     * Container whose children showColumns replaces on each mode change: one pane, or both column
     * panes in two-column mode.
     */
    private OrientablePanel pnlColumns = new OrientablePanel(new BorderLayout());

    /**
     * Starts at 0, which matches none of the transitions in fillDisplaySettings, so the first
     * showColumns call in init moves no panels.
     */
    private int columnsToShow = 0; // ONE_COLUMN_MODE, TWO_COLUMNS_MODE or
                                   // number of columns

    private DisplaySettingsListModel listModel = new DisplaySettingsListModel();
    /**
     * Lists the panel templates of the current data store; selecting one enables editing, deleting
     * and the Add buttons, and a double-click adds a copy to a column.
     */
    private JList lstAvailablePanels = new OrientableList(listModel);

    private JButton btnRestoreDefaults;

    private OrientableRadioButton rbOneColumn = new OrientableRadioButton(StringResources.ONE_COLUMN);
    private OrientableRadioButton rbTwoColumn = new OrientableRadioButton(StringResources.TWO_COLUMNS);
    private OrientableRadioButton rbAllColumns = new OrientableRadioButton(StringResources.THREE_OR_MORE_COLUMNS);
    private OrientableSpinner spnColumnsCount;

    private ActionEditPanelTemplate actionEditPanelTemplate = new ActionEditPanelTemplate();
    private ActionDeletePanelTemplate actionDeletePanelTemplate = new ActionDeletePanelTemplate();

    /**
     * When false, OK still validates and closes the dialog but skips panelsManager.setPanels.
     */
    private boolean saveChanges;
    /**
     * Only assigned while the list has a selection, so it keeps the previous template after the
     * selection is cleared; edit and delete are disabled in that state.
     */
    private IPanelDisplaySettings selectedTemplate; // Template that was last
                                                    // selected in the available
                                                    // panels list

    private IFolderDisplaySettings folderDisplaySettings;
    /**
     * Obtained for the folder display settings; supplies the initial panels per column in
     * fillPanelsLists and receives the final columns in processOkAction.
     */
    private PanelsManager panelsManager;

    /**
     * Both constructors differ only in the owner type and hand everything else to init.
     */
    public CustomizePanelsDialog(JDialog owner, MVCController mainController, IFolder iFolder, IFolderDisplaySettings folderDisplayOptions, boolean saveChanges) {
        super(owner, mainController);
        init(iFolder, folderDisplayOptions, saveChanges);
    }

    public CustomizePanelsDialog(JFrame owner, MVCController mainController, IFolder iFolder, IFolderDisplaySettings folderDisplayOptions, boolean saveChanges) {
        super(owner, mainController);
        init(iFolder, folderDisplayOptions, saveChanges);
    }

    /**
     * buildComponents must run before showColumns and layoutComponents, because both use
     * spnColumnsCount, which buildComponents creates.
     */
    private void init(IFolder iFolder, IFolderDisplaySettings folderDisplayOptions, boolean saveChanges) {
        folder = iFolder;
        folderDisplaySettings = folderDisplayOptions;

        this.saveChanges = saveChanges;

        panelsManager = PanelsManager.getInstance(folderDisplayOptions);
        int columnCount = folderDisplayOptions.getPanelColumnCount();

        setTitle(StringResources.CUSTOMIZE_PANELS);
        buildComponents();
        layoutComponents();
        // The two-column view is shown before pack, so the packed size is computed from that
        // layout; the stored count then picks the view actually used.
        showColumns(TWO_COLUMNS_MODE);
        pack();

        // 1 and 2 map to their modes, anything above 2 to the multi-column pane, and 0 or a
        // negative count falls back to one column. For a stored count of 4, the radio button, the
        // spinner and setColumns bring pnlAllColumns to four columns before showColumns(4).
        if (columnCount == 1) {
            showColumns(ONE_COLUMN_MODE);
            rbOneColumn.setSelected(true);
        } else if (columnCount == 2) {
            showColumns(TWO_COLUMNS_MODE);
            rbTwoColumn.setSelected(true);
        } else if (columnCount > 2) {
            rbAllColumns.setSelected(true);
            // Selecting rbAllColumns and changing the spinner value can each fire their listeners,
            // so columnsToShow may already equal columnCount by the time setColumns runs, in which
            // case setColumns does nothing.
            spnColumnsCount.setValue(columnCount);
            setColumns(columnCount);
            showColumns(columnCount);
        } else {
            showColumns(ONE_COLUMN_MODE);
        }

        // listModel receives the list's selection model before fillPanelsLists reloads the
        // templates.
        listModel.setSelectionModel(lstAvailablePanels.getSelectionModel());
        // Runs last, once columnsToShow holds the final mode, because fillPanelsLists fills only
        // the view for that mode.
        fillPanelsLists();
    }

    /**
     * The owner must be a JDialog or a JFrame; any other Window is cast to JFrame. The return
     * value is isOkActionProcessed as read once showMe returns.
     */
    public static boolean show(Window owner, MVCController mainController, IFolder iFolder, IFolderDisplaySettings folderDisplayOptions, boolean saveChanges) {
        CustomizePanelsDialog d = null;
        if (owner instanceof JDialog)
            d = new CustomizePanelsDialog((JDialog) owner, mainController, iFolder, folderDisplayOptions, saveChanges);
        else
            d = new CustomizePanelsDialog((JFrame) owner, mainController, iFolder, folderDisplayOptions, saveChanges);
        d.showMe();
        return d.isOkActionProcessed();
    }

    public void showMe() {
        setLocationRelativeTo(this.getParent());
        setVisible(true);
    }

    public IFolder getFolder() {
        return folder;
    }

    /**
     * Reads the templates by index from 0 to getPanelTemplateSettingsCount minus one and hands the
     * full list to listModel; package-private so other code in this package can refresh the list.
     */
    void updateAvailablePanelList() {
        IDataStore ds = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();

        List templateList = new ArrayList();
        int templateCount = ds.getPanelTemplateSettingsCount();
        logger.debug("found " + templateCount + " panel template(s)");
        for (int i = 0; i < templateCount; i++) {
            IPanelDisplaySettings pds = ds.getPanelTemplateSettings(i);
            templateList.add(pds);
        }
        listModel.updateAllElements(templateList, true);
    }

    /**
     * Looks the template up by id in listModel, selects it and scrolls the list to it.
     */
    void selectPanelTemplate(int templateId) {
        lstAvailablePanels.setSelectedValue(listModel.getElementById(templateId), true);
    }

    /**
     * Clears all three panes, then refills only the view for columnsToShow from panelsManager,
     * starting at column index 0. In two-column mode the two lists are linked to each other as
     * neighbors, with true passed only for column one. In multi-column mode the column count comes
     * from folderDisplaySettings, and each panel is copied through createPanelDisplaySettings
     * before it goes into column i, whereas the one- and two-column views take the manager's
     * objects directly.
     */
    private void fillPanelsLists() {
        updateAvailablePanelList();
        pnlAllColumns.removeAllPanels();
        pnlColumnOne.removeAllPanels();
        pnlColumnTwo.removeAllPanels();

        if (columnsToShow == ONE_COLUMN_MODE) {
            List<IPanelDisplaySettings> panels = panelsManager.getPanelsForColumn(0);
            for (IPanelDisplaySettings panel : panels)
                pnlColumnOne.addPanel(panel);
        } else if (columnsToShow == TWO_COLUMNS_MODE) {
            List<IPanelDisplaySettings> panels = panelsManager.getPanelsForColumn(0);
            for (IPanelDisplaySettings panel : panels)
                pnlColumnOne.addPanel(panel);
            panels = panelsManager.getPanelsForColumn(1);
            for (IPanelDisplaySettings panel : panels)
                pnlColumnTwo.addPanel(panel);
            pnlColumnTwo.addNeighborPanelList(pnlColumnOne.getList(), false);
            pnlColumnOne.addNeighborPanelList(pnlColumnTwo.getList(), true);
        } else { // three or more columns
            int columnCount = folderDisplaySettings.getPanelColumnCount();
            for (int i = 0; i < columnCount; i++) {
                List<IPanelDisplaySettings> panels = panelsManager.getPanelsForColumn(i);
                for (IPanelDisplaySettings panel : panels) {
                    IDataStore ds = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(this)).getCurrentDataStore();
                    IPanelDisplaySettings pds = APIWrapperManager.createPanelDisplaySettings(ds, panel);

                    pnlAllColumns.addPanel(pds, i);
                }
            }
        }
    }

    private void buildComponents() {
        lstAvailablePanels.addMouseListener(new AddPanelMouseListener());
        lstAvailablePanels.addListSelectionListener(new TemplateListSelectionListener());
        // Single selection keeps selectedTemplate and the Add buttons tied to one template.
        lstAvailablePanels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstAvailablePanels.setCellRenderer(new PanelListCellRenderer());

        // The content pane is cast to JPanel and emptied before layoutComponents fills it.
        final JPanel pane = (JPanel) getContentPane();
        pane.removeAll();
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        final RadioButtonGroup grpColumns = new RadioButtonGroup(this);
        grpColumns.add(rbOneColumn);
        grpColumns.add(rbTwoColumn);
        grpColumns.add(rbAllColumns);

        // rbTwoColumn is selected before the item listeners are attached, so no ShowColumnListener
        // event fires during construction.
        rbTwoColumn.setSelected(true);
        ItemListener il = new ShowColumnListener();
        rbOneColumn.addItemListener(il);
        rbTwoColumn.addItemListener(il);
        rbAllColumns.addItemListener(il);

        btnColumnOneAdd.addActionListener(new AddActionListener());
        btnColumnTwoAdd.addActionListener(new AddActionListener());

        btnColumnOneAdd.setEnabled(false);
        btnColumnTwoAdd.setEnabled(false);

        // Range 3 to 30, starting at 3, step 1: the spinner only sets counts for the multi-column
        // view, so its minimum is the first count above TWO_COLUMNS_MODE.
        spnColumnsCount = new OrientableSpinner(new SpinnerNumberModel(3, 3, 30, 1));
        spnColumnsCount.addChangeListener(new ChangeColumnCountAction());

        btnRestoreDefaults = new OrientableButton(new ActionRestoreDefaults());
    }

    /**
     * Content pane rows: 0 the layout caption, 1 the three images with their radio buttons, 2 the
     * panels caption, 3 pnlColumnsArea. pnlColumnsArea uses a default GridLayout with one row, so
     * pnlModify and pnlBottom sit side by side in equal-width cells.
     */
    private void layoutComponents() {
        GridBagConstraints constraints;
        GridBagLayout gridbag;

        Container contentPane = getContentPane();
        gridbag = new GridBagLayout();
        contentPane.setLayout(gridbag);

        OrientablePanel pnlModify = new OrientablePanel(new GridBagLayout());
        OrientablePanel pnlColumnsArea = new OrientablePanel(new GridLayout());
        OrientablePanel pnlBottom = new OrientablePanel(new GridBagLayout());

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.REMAINDER;
        constraints.gridy = 0;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets = new Insets(0, 0, 0, 0);
        contentPane.add(new GWLabeledSeparator(StringResources.CHOOSE_LAYOUT), constraints);

        OrientablePanel pnlImages = new OrientablePanel(new BorderLayout());

        pnlImages.add(createImageComponent(ImageResources.IMG_ONE_COLUMN, rbOneColumn), BorderLayout.BEFORE_LINE_BEGINS);
        pnlImages.add(createImageComponent(ImageResources.IMG_TWO_COLUMN, rbTwoColumn), BorderLayout.CENTER);
        pnlImages.add(createSpinnerComponent(ImageResources.IMG_THREE_COLUMN, rbAllColumns), BorderLayout.AFTER_LINE_ENDS);

        // Reuses the row-0 constraints object; every field that differs for row 1 is reassigned
        // here.
        constraints.gridx = GridBagConstraints.REMAINDER;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(20, 20, 20, 20);
        contentPane.add(pnlImages, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = GridBagConstraints.REMAINDER;
        constraints.gridy = 2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets = new Insets(0, 0, 0, 0);
        contentPane.add(new GWLabeledSeparator(StringResources.MODIFY_PANELS), constraints);

        // pnlModify grid: caption at (1,0), template buttons at (0,1), list at (1,1) spanning
        // three rows, column-one Add at (2,1), column-two Add at (2,3), Restore Defaults at (1,4).
        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.LAST_LINE_START;
        constraints.insets = getPanelListCaptionInsets();
        pnlModify.add(new OrientableLabel(StringResources.AVAILABLE_PANELS), constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.insets = new Insets(0, 0, 0, 10);
        pnlModify.add(createModifyPanelsButtonsPanel(), constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 3;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.insets = new Insets(0, 0, 0, 0);
        pnlModify.add(new OrientableScrollPane(lstAvailablePanels), constraints);

        // GridLayout ignores add constraints, and pnlModify is added without these, so it simply
        // takes the first cell of pnlColumnsArea.
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.insets = new Insets(0, 0, 0, 0);
        pnlColumnsArea.add(pnlModify);

        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.insets = new Insets(0, 10, 0, 10);
        pnlModify.add(btnColumnOneAdd, constraints);

        // Continues with the constraints used for btnColumnOneAdd, so its PAGE_START anchor
        // carries over; pnlColumns fills cell (0,0) of pnlBottom, with OK and Cancel below it.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 0, 0);
        pnlBottom.add(pnlColumns, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 2;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // PAGE_END puts the column-two Add button at the bottom of row 3, beside the lower end of
        // the list that spans rows 1 to 3.
        constraints.anchor = GridBagConstraints.PAGE_END;
        constraints.insets = new Insets(0, 10, 0, 10);
        pnlModify.add(btnColumnTwoAdd, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.insets = new Insets(0, 0, 0, 0);
        // GridLayout ignores these constraints; pnlBottom takes the cell after pnlModify.
        pnlColumnsArea.add(pnlBottom, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridheight = 1;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.insets = new Insets(0, 0, 0, 0);
        contentPane.add(pnlColumnsArea, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 1;
        constraints.gridy = 4;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets = new Insets(10, 0, 0, 0);
        pnlModify.add(btnRestoreDefaults, constraints);

        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.LAST_LINE_END;
        constraints.insets = new Insets(10, 0, 0, 0);
        pnlBottom.add(createOkCancelButtonsPanel(), constraints);
    }

    /**
     * A new Insets is created on each call, so a caller can change the result without affecting
     * other callers.
     */
    public static Insets getPanelListCaptionInsets() {
        return new Insets(10, 0, 2, 0);
    }

    /**
     * The image label goes in grid column 0 and the control in column 1 with a 5-pixel leading
     * gap.
     */
    private static JComponent createImageComponent(ImageIcon image, JComponent control) {
        JPanel pane = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        pane.add(new OrientableLabel(image), gbc);
        gbc.gridx = 1;
        gbc.insets = new Insets(0, 5, 0, 0);
        pane.add(control, gbc);
        return pane;
    }

    /**
     * Not static because it places spnColumnsCount, which buildComponents must already have
     * created. The image spans three rows in column 0; the radio button sits in row 1 and the
     * spinner in row 2 of column 1, leaving row 0 empty.
     */
    private JComponent createSpinnerComponent(ImageIcon image, JComponent control) {
        JPanel pane = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 1;
        gbc.gridheight = 3;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        pane.add(new OrientableLabel(image), gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        pane.add(control, gbc);

        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 5, 0, 0);
        pane.add(spnColumnsCount, gbc);

        return pane;
    }

    /**
     * Three equal rows with 5-pixel gaps: create, edit, delete. Edit and delete use the dialog's
     * action fields so handleListSelectionChange can enable them later; they start disabled.
     */
    private JComponent createModifyPanelsButtonsPanel() {
        JPanel buttonsPanel = new OrientablePanel(new GridLayout(3, 1, 0, 5));

        buttonsPanel.add(new OrientableButton(new ActionCreatePanelTemplate()));

        OrientableButton editPanel = new OrientableButton(actionEditPanelTemplate);
        actionEditPanelTemplate.setEnabled(false);
        buttonsPanel.add(editPanel);

        OrientableButton deletePanel = new OrientableButton(actionDeletePanelTemplate);
        actionDeletePanelTemplate.setEnabled(false);
        buttonsPanel.add(deletePanel);
        return buttonsPanel;
    }

    private class ChangeColumnCountAction implements ChangeListener {
        public void stateChanged(ChangeEvent e) {
            // Runs on every spinner value change, including one made by the setValue call in init.
            setColumns(((Integer) spnColumnsCount.getValue()).intValue());
        }
    }

    private class ShowColumnListener implements ItemListener {

        /**
         * Handles only the button becoming selected; which button it is decides the new mode.
         */
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() != ItemEvent.SELECTED)
                return;

            if (e.getSource() == rbOneColumn) {
                showColumns(ONE_COLUMN_MODE);
                // The neighbor links between the column panes exist only in two-column mode and
                // are cleared with null in the others.
                pnlColumnTwo.addNeighborPanelList(null, false);
                pnlColumnOne.addNeighborPanelList(null, false);
            } else if (e.getSource() == rbTwoColumn) {
                showColumns(TWO_COLUMNS_MODE);
                pnlColumnTwo.addNeighborPanelList(pnlColumnOne.getList(), false);
                pnlColumnOne.addNeighborPanelList(pnlColumnTwo.getList(), true);
            } else if (e.getSource() == rbAllColumns) {
                // The multi-column count comes from the spinner, which keeps its last value while
                // disabled.
                showColumns(((Integer) spnColumnsCount.getValue()).intValue());
                pnlColumnTwo.addNeighborPanelList(null, false);
                pnlColumnOne.addNeighborPanelList(null, false);
            }
        }
    }

    /**
     * Both Add buttons share this listener; in one- and two-column modes the event source decides
     * the column.
     */
    private class AddActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            IPanelDisplaySettings pds;
            {
                // Copies the selected template into new settings; the buttons are enabled only
                // while handleListSelectionChange has seen a selection.
                final IPanelDisplaySettings pdsTemplate = (IPanelDisplaySettings) lstAvailablePanels.getSelectedValue();
                pds = APIWrapperManager.createPanelDisplaySettings(EngineCommandManager.getInstance(ControlsUtils.getUserGuid(CustomizePanelsDialog.this)).getCurrentDataStore(), pdsTemplate);
            }
            // In multi-column mode the column is left to pnlAllColumns.addPanel, whichever button
            // was pressed.
            if (columnsToShow > 2) {
                pnlAllColumns.addPanel(pds);
            } else {
                if (e.getSource() == btnColumnOneAdd)
                    pnlColumnOne.addPanel(pds);
                else if (e.getSource() == btnColumnTwoAdd)
                    pnlColumnTwo.addPanel(pds);
            }
        }
    }

    private class AddPanelMouseListener extends MouseAdapter {
        /**
         * A null template adds nothing. In one- and two-column modes a double-clicked template
         * always goes to column one; column two is reached only through its Add button.
         */
        private void addNewPanel(IPanelDisplaySettings pdTemplate) {
            if (pdTemplate != null) {
                IPanelDisplaySettings pds = APIWrapperManager.createPanelDisplaySettings(EngineCommandManager.getInstance(ControlsUtils.getUserGuid(CustomizePanelsDialog.this)).getCurrentDataStore(), pdTemplate);
                if (columnsToShow > 2) {
                    pnlAllColumns.addPanel(pds);
                } else {
                    pnlColumnOne.addPanel(pds);
                }
            }
        }

        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);

            if (OS.isDoubleClick(e)) {
                JList list = lstAvailablePanels;
                // locationToIndex returns the nearest row, so a double-click below the last entry
                // still picks the last template; it returns -1 when the list is empty.
                int index = list.locationToIndex(e.getPoint());
                if (index >= 0) {
                    final IPanelDisplaySettings panel = (IPanelDisplaySettings) list.getModel().getElementAt(index);
                    addNewPanel(panel);
                }
            }
        }
    }

    private class ActionCreatePanelTemplate extends AbstractAction {
        public ActionCreatePanelTemplate() {
            super(StringResources.NEW_PANEL_D);
        }

        public void actionPerformed(ActionEvent e) {
            // The dialog's IFolder is resolved to the engine's folder object, which
            // CreatePanelTemplateDialog receives; setLocationRelativeTo(null) centers that dialog
            // on the screen.
            AbstractFolder folder2 = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(CustomizePanelsDialog.this)).getGWFolder(folder);
            CreatePanelTemplateDialog dialog = new CreatePanelTemplateDialog(CustomizePanelsDialog.this, getController(), folder2);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            dialog.dispose();
        }
    }

    private class ActionRestoreDefaults extends AbstractAction {
        public ActionRestoreDefaults() {
            super(StringResources.RESTORE_DEFAULTS);
        }

        /**
         * Builds empty display settings from the current data store, has them create the panel
         * template settings, then broadcasts PANEL_TEMPLATES_CHANGED through the controller.
         */
        public void actionPerformed(ActionEvent e) {
            IDataStore ds = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(CustomizePanelsDialog.this)).getCurrentDataStore();
            IPanelDisplaySettings pds = APIWrapperManager.createPanelDisplaySettings(ds);
            pds.createPanelTemplateDisplaySettings();
            getController().processCommand(new GlobalCommand(Commands.PANEL_TEMPLATES_CHANGED));
        }
    }

    private class ActionEditPanelTemplate extends AbstractAction {
        public ActionEditPanelTemplate() {
            super(StringResources.EDIT_PANEL_D);
        }

        public void actionPerformed(ActionEvent e) {
            // Opens on selectedTemplate, which handleListSelectionChange has always set by the
            // time this action is enabled.
            EditPanelTemplateDialog dialog = new EditPanelTemplateDialog(CustomizePanelsDialog.this, getController(), selectedTemplate);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            dialog.setVisible(true);
            dialog.dispose();
        }
    }

    private class ActionDeletePanelTemplate extends AbstractAction {
        public ActionDeletePanelTemplate() {
            super(StringResources.DELETE_PANEL);
        }

        public void actionPerformed(ActionEvent e) {
            // The id is read before deleteSettings, and PANEL_TEMPLATE_DELETED carrying it is sent
            // only when deleteSettings returns true.
            final int templateId = selectedTemplate.getId();
            if (selectedTemplate.deleteSettings())
                getController().processCommand(new GlobalCommand(Commands.PANEL_TEMPLATE_DELETED, Integer.valueOf(templateId)));
        }
    }

    private class TemplateListSelectionListener implements ListSelectionListener {

        /**
         * Events during an ongoing selection change are skipped, so the controls update once per
         * final selection.
         */
        public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) {
                return;
            }
            handleListSelectionChange();
        }
    }

    /**
     * Enables the four template-dependent controls together only when the list is non-empty and
     * has a selection; otherwise all four are disabled.
     */
    private void handleListSelectionChange() {
        boolean enabled = false;

        if ((lstAvailablePanels.getModel().getSize() != 0) && (!lstAvailablePanels.isSelectionEmpty())) {
            enabled = true;
            selectedTemplate = (IPanelDisplaySettings) lstAvailablePanels.getSelectedValue();
        }

        actionDeletePanelTemplate.setEnabled(enabled);
        actionEditPanelTemplate.setEnabled(enabled);
        btnColumnOneAdd.setEnabled(enabled);
        btnColumnTwoAdd.setEnabled(enabled);
    }

    /**
     * Steps pnlAllColumns one count at a time from columnsToShow to columnsCount, calling
     * showColumns at each step so panels are carried along. From 3 to 5 the loop runs i = 3, 4, 5;
     * from 5 to 3 it runs i = 5, 4, 3, so the first step repeats the current count. An equal count
     * does nothing.
     */
    private void setColumns(int columnsCount) {
        if (columnsCount > columnsToShow) {
            for (int i = columnsToShow; i < columnsCount + 1; i++) {
                pnlAllColumns.setColumnCount(i);
                showColumns(i);
            }
        } else if (columnsCount < columnsToShow) {
            for (int i = columnsToShow; i > columnsCount - 1; i--) {
                pnlAllColumns.setColumnCount(i);
                showColumns(i);
            }
        }
    }

    /**
     * fillDisplaySettings runs before columnsToShow is assigned because it compares the old mode
     * with the new count.
     */
    public void showColumns(int columns) {
        fillDisplaySettings(columns);

        columnsToShow = columns;
        pnlColumns.removeAll();

        // pnlColumns keeps whichever layout it last had; with one child that child fills it either
        // way.
        if (columnsToShow == ONE_COLUMN_MODE) {
            pnlColumns.add(pnlColumnOne);
            // setSelected on a radio button that was not selected fires ShowColumnListener, which
            // re-enters showColumns; for the one- and two-column buttons the nested call passes
            // the same count, and since columnsToShow is already updated, fillDisplaySettings
            // finds no transition.
            rbOneColumn.setSelected(true);
            btnColumnTwoAdd.setVisible(false);
            spnColumnsCount.setEnabled(false);
        } else if (columnsToShow == TWO_COLUMNS_MODE) {
            // 'pnlColumnTwo' and 'pnlColumnOne' need to work together
            // so we need both visible
            pnlColumns.setLayout(new GridLayout(0, 1));
            pnlColumns.add(pnlColumnOne);
            pnlColumns.add(pnlColumnTwo);
            rbTwoColumn.setSelected(true);
            btnColumnTwoAdd.setVisible(true);
            spnColumnsCount.setEnabled(false);
        } else { // three or more columns
            pnlColumns.add(pnlAllColumns);
            rbAllColumns.setSelected(true);
            btnColumnTwoAdd.setVisible(false);
            spnColumnsCount.setEnabled(true);
        }
        // After children are swapped, validate lays out the new child and repaint draws it.
        validate();
        repaint();
    }

    /**
     * Carries panels from the view for columnsToShow to the view for nextColumnCount. A move
     * between two multi-column counts, or from the initial 0, matches no branch, so pnlAllColumns
     * keeps its panels as they are.
     */
    private void fillDisplaySettings(int nextColumnCount) {
        if ((nextColumnCount == 1) && (columnsToShow == 2)) {
            // Column two's panels are appended after column one's and column two is then emptied:
            // [a] and [b, c] become [a, b, c].
            int count = pnlColumnTwo.getPanelCount();

            for (int i = 0; i < count; i++) {
                pnlColumnOne.addPanel(pnlColumnTwo.getPanels()[i]);
            }

            pnlColumnTwo.removeAllPanels();
        } else if ((nextColumnCount == 1) && (columnsToShow > 2)) {

            // Column one is rebuilt from all columns in order: columns [a], [b, c] and [d] give a,
            // b, c, d.
            pnlColumnOne.removeAllPanels();
            int columnCount = pnlAllColumns.getColumnCount();

            for (int i = 0; i < columnCount; i++) {
                IPanelDisplaySettings[] panels = pnlAllColumns.getPanels(i);
                for (IPanelDisplaySettings panel : panels) {
                    pnlColumnOne.addPanel(panel);
                }
            }
        } else if ((nextColumnCount == 2) && (columnsToShow == 1)) {
            // nothing to move: column one keeps its panels
        } else if ((nextColumnCount == 2) && (columnsToShow > 2)) {
            // Column 0 goes to column one and every later column is merged into column two in
            // order: four columns [a], [b], [c], [d] give [a] and [b, c, d].
            pnlColumnOne.removeAllPanels();
            pnlColumnTwo.removeAllPanels();
            IPanelDisplaySettings[] panels = pnlAllColumns.getPanels(0);

            for (IPanelDisplaySettings panel : panels) {
                pnlColumnOne.addPanel(panel);
            }
            int columnCount = pnlAllColumns.getColumnCount();
            for (int i = 1; i < columnCount; i++) {
                panels = pnlAllColumns.getPanels(i);

                for (IPanelDisplaySettings panel : panels) {
                    pnlColumnTwo.addPanel(panel);
                }
            }
        } else if ((nextColumnCount > 2) && (columnsToShow == 1)) {

            // Keeps pnlAllColumns in line with column one, matched by equals: any panel that is
            // not in column one is removed from pnlAllColumns.
            int columnCount = pnlAllColumns.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                IPanelDisplaySettings[] panels = pnlAllColumns.getPanels(i);

                for (IPanelDisplaySettings panel : panels) {
                    boolean b = false;
                    int pcCount = pnlColumnOne.getPanelCount();

                    for (int j = 0; j < pcCount; j++) {
                        if (pnlColumnOne.getPanels()[j].equals(panel)) {
                            b = true;
                            break;
                        }
                    }

                    if (!b) {
                        pnlAllColumns.removePanel(panel);
                    }
                }
            }

            // Second pass: a column-one panel is appended through addPanel, which leaves the
            // column to pnlAllColumns, only if no column already holds an equal panel.
            int panelsCount = pnlColumnOne.getPanelCount();
            for (int i = 0; i < panelsCount; i++) {
                boolean b = true;
                int columnCount2 = pnlAllColumns.getColumnCount();
                for (int j = 0; j < columnCount2; j++) {
                    IPanelDisplaySettings[] panels = pnlAllColumns.getPanels(j);

                    for (IPanelDisplaySettings panel : panels) {
                        if (pnlColumnOne.getPanels()[i].equals(panel)) {
                            b = false;
                            break;
                        }
                    }
                }

                if (b) {
                    pnlAllColumns.addPanel(pnlColumnOne.getPanels()[i]);
                }
            }

        } else if ((nextColumnCount > 2) && (columnsToShow == 2)) {
            // Same pruning against both column panes: a panel stays in pnlAllColumns only if it
            // equals one in column one or column two.
            int columnCount = pnlAllColumns.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                IPanelDisplaySettings[] panels = pnlAllColumns.getPanels(i);

                for (IPanelDisplaySettings panel : panels) {
                    boolean b = true;

                    int pcOneCount = pnlColumnOne.getPanelCount();
                    for (int j = 0; j < pcOneCount; j++) {
                        if (pnlColumnOne.getPanels()[j].equals(panel)) {
                            b = false;
                            break;
                        }
                    }

                    int pcTwoCount = pnlColumnTwo.getPanelCount();
                    for (int j = 0; j < pcTwoCount; j++) {
                        if (pnlColumnTwo.getPanels()[j].equals(panel)) {
                            b = false;
                            break;
                        }
                    }

                    if (b) {
                        pnlAllColumns.removePanel(panel);
                    }
                }
            }

            // Missing column-one panels go to column 0 and missing column-two panels to column 1,
            // each after a setSelectedColumn call; from [a] and [b] with an empty pane, a lands in
            // column 0 and b in column 1.
            int panelsCount = pnlColumnOne.getPanelCount();
            for (int i = 0; i < panelsCount; i++) {
                boolean b = true;
                int columnCount2 = pnlAllColumns.getColumnCount();
                for (int j = 0; j < columnCount2; j++) {
                    IPanelDisplaySettings[] panels = pnlAllColumns.getPanels(j);

                    for (IPanelDisplaySettings panel : panels) {
                        if (pnlColumnOne.getPanels()[i].equals(panel)) {
                            b = false;
                            break;
                        }
                    }
                }

                if (b) {
                    pnlAllColumns.setSelectedColumn(1);
                    pnlAllColumns.addPanel(pnlColumnOne.getPanels()[i], 0);
                }
            }

            panelsCount = pnlColumnTwo.getPanelCount();
            for (int i = 0; i < panelsCount; i++) {
                boolean b = true;
                int columnCount2 = pnlAllColumns.getColumnCount();
                for (int j = 0; j < columnCount2; j++) {
                    IPanelDisplaySettings[] panels = pnlAllColumns.getPanels(j);

                    for (IPanelDisplaySettings panel : panels) {
                        if (pnlColumnTwo.getPanels()[i].equals(panel)) {
                            b = false;
                            break;
                        }
                    }
                }

                if (b) {
                    pnlAllColumns.setSelectedColumn(2);
                    pnlAllColumns.addPanel(pnlColumnTwo.getPanels()[i], 1);
                }
            }
            // Column two is cleared once its panels are in pnlAllColumns; column one keeps its
            // panels.
            pnlColumnTwo.removeAllPanels();
        }
    }

    /**
     * The controller is built from this dialog and the main controller.
     */
    protected CustomizePanelsDialogController createController(MVCController mainController) {
        return new CustomizePanelsDialogController(this, mainController);
    }

    /**
     * Collects one array per column for the current mode; in multi-column mode the number of
     * arrays equals pnlAllColumns.getColumnCount.
     */
    protected void processOkAction(ActionEvent e) {
        // If columnsToShow matched no mode, this empty array stays, no column counts as empty, and
        // the dialog proceeds to close.
        IPanelDisplaySettings[][] columns = new IPanelDisplaySettings[][] {};

        if (ONE_COLUMN_MODE == columnsToShow) {
            columns = new IPanelDisplaySettings[1][];
            columns[0] = pnlColumnOne.getPanels();
        } else if (TWO_COLUMNS_MODE == columnsToShow) {
            columns = new IPanelDisplaySettings[2][];
            columns[0] = pnlColumnOne.getPanels();
            columns[1] = pnlColumnTwo.getPanels();
        } else if (TWO_COLUMNS_MODE < columnsToShow) { // multiple columns
            columns = new IPanelDisplaySettings[pnlAllColumns.getColumnCount()][];
            int columnCount = pnlAllColumns.getColumnCount();

            for (int i = 0; i < columnCount; i++) {
                columns[i] = pnlAllColumns.getPanels(i);

                int rowCount = columns[i].length;
                if (rowCount != 0) {
                    columns[i][0].setPanelWidth(1);
                }
            }
        }

        // Every panel is reset to width 1 and height 1 before the empty-column check, so the reset
        // also applies when the dialog stays open.
        for (IPanelDisplaySettings[] column : columns) {
            for (IPanelDisplaySettings panel : column) {
                panel.setPanelWidth(1);
                panel.setPanelHeight(1);
            }
        }

        // Any column without panels keeps the dialog open with a message: with two columns and an
        // empty second one, nothing is stored and super.processOkAction is not called.
        boolean doShowDialog = false;
        for (IPanelDisplaySettings[] column : columns) {
            if (column.length == 0) {
                doShowDialog = true;
                break;
            }
        }

        if (doShowDialog) {
            JOptionPane.showMessageDialog(this, StringResources.YOU_NEED_AT_LEAST_ONE_PANEL_IN_EACH_COLUMN, null, JOptionPane.INFORMATION_MESSAGE);
        } else {
            // With saveChanges false the layout is checked but not stored; super.processOkAction
            // runs either way.
            if (saveChanges) {
                panelsManager.setPanels(columns);
            }
            super.processOkAction(e);
        }
    }

}
