/*
 * Provides one shared, non-modal dialog for customizing a single application toolbar. A Show tab
 * chooses the button style, the row layout and, when the toolbar is in the main frame, the
 * visibility of the item and folder context toolbars. A Customize tab lists action categories
 * whose buttons can be picked, previewed, added or dragged. Style, layout, added buttons and label
 * flags are applied to the toolbar as soon as they are chosen, while the working list
 * toolbarConfig tracks its components apart from the stored ToolBarOptions. OK merges that list
 * into the stored options with ADDED and REMOVED states, writes them and dispatches
 * CUSTOMIZE_TOOLBAR, and Cancel or close undoes the session when anything changed. Both paths end
 * in terminate.
 */
package com.novell.gw.jclient.application.controls.toolbars.item;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.Category;
import com.syreren.CustomizableToolBarComponent;
import com.syreren.CustomizableToolBarSeparator;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarComponentDragListener;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarComponentTransferData;
import com.novell.gw.jclient.application.controls.toolbars.ext.TransferableToolBarComponent;
import com.novell.gw.jclient.application.dialogs.junkmail.HTMLLabel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.options.ActionInfo;
import com.novell.gw.jclient.bl.om.options.ComponentInfo;
import com.novell.gw.jclient.bl.om.options.SeparatorInfo;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.TransferHandler;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class CustomizeToolBarDialog extends ApplicationDialog {
    private static Logger logger = Logger.getLogger(CustomizeToolBarDialog.class);

    /**
     * Label text of the separator entry that is appended to the Controls panel of every category
     * that has actions.
     */
    private static String SEPARATOR_LABEL = '[' + StringResources.SEPARATOR + ']';

    /**
     * The one shared dialog. Only getInstance replaces or rebuilds it, and it stays set after OK
     * or Cancel dispose the window.
     */
    private static CustomizeToolBarDialog instance = null;

    private JTabbedPane tpMain;
    private JList listCategories;
    /**
     * Holds the preview and description of the control last picked in the Controls panel. It is
     * emptied on each category change and by terminate.
     */
    private JPanel pnlDescription = new OrientablePanel(new GridBagLayout());
    private ApplicationFrameToolBar toolBar;

    /**
     * The control picked in the Controls panel: either an ActionInfo from the shown category or
     * the shared SEPARATOR_INFO. It is null until the first pick, and addButtonToToolbar throws
     * while it is null.
     */
    private ComponentInfo selectedInfo;
    /**
     * Preview of the picked control in the description panel. It is restyled whenever the style
     * buttons or the label flag change.
     */
    private CustomizableToolBarComponent previewButton;

    private ChangeShowTextAction showTextAction = new ChangeShowTextAction();
    /**
     * Per-button Show label checkbox. It is re-added under the description of every picked action.
     * It is enabled only for a button already in the working list while the
     * picture-and-selected-text style is on.
     */
    private JCheckBox cbShowLabel = new JMnemonicCheckBox(showTextAction);
    /**
     * Created only when the toolbar sits in the main frame, so every read of these two checkboxes
     * is guarded by isOwnerMainFrame.
     */
    private JCheckBox cbShowItemContextToolBar;
    private JCheckBox cbShowFolderContextToolBar;

    /**
     * Context toolbar visibility read from ApplicationOptions in init. isChanged compares the
     * checkboxes against these values, and doReject writes them back.
     */
    private boolean showItemContextToolBarInitValue;
    private boolean showFolderContextToolBarInitValue;

    /**
     * Style radio buttons. Each one restyles the toolbar at once through ChangeButtonStyleAction.
     */
    private AbstractButton rbPicture = new JMnemonicRadioButton(new ChangeButtonStyleAction(StringResources.PICTURE, ToolBarOptions.Style.PICTURE));
    private AbstractButton rbPictureAndText = new JMnemonicRadioButton(new ChangeButtonStyleAction(StringResources.PICTURE_AND_TEXT, ToolBarOptions.Style.PICTURE_AND_TEXT));
    private AbstractButton rbPIctureAndSelText = new JMnemonicRadioButton(new ChangeButtonStyleAction(StringResources.PICTURE_AND_SELECTED_TEXT, ToolBarOptions.Style.PICTURE_AND_SELECTED_TEXT));
    /**
     * Layout radio buttons, enabled only when the toolbar allows a multi-row layout.
     */
    private AbstractButton rbSingleRow = new JMnemonicRadioButton(new ChangeToolBarLayoutAction(StringResources.SINGLE_ROW_OF_BUTTONS_ONLY, ToolBarOptions.Layout.SINGLE_ROW_OF_BUTTONS_ONLY));
    private AbstractButton rbMultipleRows = new JMnemonicRadioButton(new ChangeToolBarLayoutAction(StringResources.MULTIPLE_ROW_OF_BUTTONS, ToolBarOptions.Layout.MULTIPLE_ROW_OF_BUTTONS));
    /**
     * Controls panel that CategoryLSL fills with one preview per action of the selected category,
     * followed by the separator label.
     */
    private JComponent pnlControls = new GWToolBar(new FlowLayout(FlowLayout.LEADING, 5, 5));
    private OrientablePanel pnlCustomize;

    /**
     * Working copy of the toolbar's components in order, without REMOVED entries. isChanged
     * compares it with the stored list, and doConfirm merges it back.
     */
    private List<ComponentInfo> toolbarConfig;
    private ApplicationFrameActionList actionList;

    /**
     * Frame the dialog is centred on. getInstance compares it to decide between rebuilding this
     * dialog and creating a new one.
     */
    private JFrame frameOwner;

    /**
     * Single separator label shared by all categories. It is re-added to the Controls panel after
     * every clear, and clicking it picks the separator.
     */
    private JComponent lbSepatator = new OrientableLabel(SEPARATOR_LABEL);

    /**
     * Drag listeners of the current Controls panel entries. They are cleared on each category
     * change and by terminate.
     */
    private List<ToolBarComponentDragListener> componentDragListenerList = new ArrayList<ToolBarComponentDragListener>();

    /**
     * Source of the last action event in the Controls panel, kept so that its pressed look can be
     * released when another control is picked.
     */
    private CustomizableToolBarComponent currentSelectedInControlsButton;
    /**
     * Add button action. It is disabled until a control is picked and again after every category
     * change.
     */
    private AddButtonAction addButtonAction;

    private CustomizeToolBarDialog(final ApplicationFrame frameOwner, final ApplicationFrameToolBar toolBar) {
        // The dialog works through the toolbar's own controller.
        super(toolBar.getController());
        this.frameOwner = frameOwner;
        this.actionList = frameOwner.getController();
        this.toolBar = toolBar;

        // Snapshot of the stored component list, taken before the UI exists, so that isChanged has
        // a baseline even when nothing is edited.
        toolbarConfig = cloneList();

        // A click on the separator label in the Controls panel makes the separator the picked
        // control.
        lbSepatator.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent e) {
                separatorSelected();
                super.mouseClicked(e);
            }
        });
        setTitle(StringResources.TOOLBAR_PROPERTIES);
        // buildUI must run before init, because init selects the radio buttons and checkboxes that
        // buildUI places and creates.
        buildUI();
        init();

        // Non-modal, so showMe returns as soon as the dialog is visible instead of blocking its
        // caller.
        setModal(false);
    }

    /**
     * Reuses this dialog for another toolbar of the same frame. The content is cleared, the
     * working list is taken again from the new toolbar's stored options, and the UI is built and
     * initialised anew. Controls held in fields, such as the radio buttons and the label checkbox,
     * are reused inside the new panels.
     */
    public void rebuild(final ApplicationFrame frameOwner, final ApplicationFrameToolBar toolBar) {
        ((JComponent)getContentPane()).removeAll();

        this.frameOwner = frameOwner;
        this.actionList = frameOwner.getAppActionList();
        this.toolBar = toolBar;

        // Must follow the toolBar assignment, because cloneList looks up the options by the
        // toolbar's name.
        toolbarConfig = cloneList();

        buildUI();
        init();
    }

    /**
     * Builds the working list from the stored options of the toolbar with this name. Each entry
     * goes through ComponentInfo.getClone, and entries in REMOVED state are skipped. For stored
     * [A, B(REMOVED), SEP] the result holds the clones of A and SEP.
     */
    private List<ComponentInfo> cloneList() {
        List<ComponentInfo> infos = OptionManager.getInstance().getToolBarsOptions().getToolBarOptions(toolBar.getName()).getComponentInfos();
        List<ComponentInfo> newList = new ArrayList<ComponentInfo>(infos.size());
        for (ComponentInfo info : infos) {
            if (info.getState() != ToolBarOptions.State.REMOVED) {
                newList.add(ComponentInfo.getClone(info));
            }
        }
        return newList;
    }

    /**
     * Creates a new tab pane, customize panel and category list on every call, so rebuild never
     * reuses old containers. The Show tab is added before the Customize tab, and the OK/Cancel row
     * goes to the south edge.
     */
    private void buildUI() {
        final JComponent contentPane = (JComponent) getContentPane();
        contentPane.setLayout(new BorderLayout(5, 5));
        tpMain = new OrientableTabbedPane();
        pnlCustomize = new OrientablePanel(new GridBagLayout());
        listCategories = new OrientableList();
        buildShowPane();
        buildCustomizePane();

        contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        contentPane.add(tpMain);
        contentPane.add(buildButtonsPane(), BorderLayout.SOUTH);
    }

    private void buildShowPane() {
        // Only one of the three button styles can be selected at a time.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(rbPicture);
        buttonGroup.add(rbPictureAndText);
        buttonGroup.add(rbPIctureAndSelText);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets.left = 10;

        // Picture and picture-with-text share row 0 with a 50-pixel gap between them, and their
        // samples sit under them in row 1. The selected-text option and its sample span both
        // columns in rows 2 and 3.
        gbc.insets.right = 50;
        JComponent pnlButtonStyle = new OrientablePanel(new GridBagLayout());
        pnlButtonStyle.add(rbPicture, gbc);
        gbc.insets.right = 0;
        pnlButtonStyle.add(rbPictureAndText, gbc);

        gbc.insets.left = 0;
        gbc.gridy++;
        pnlButtonStyle.add(buildToolBarPreviewPanel(ToolBarOptions.Style.PICTURE), gbc);
        gbc.weightx = 1;
        gbc.insets.bottom = 10;
        pnlButtonStyle.add(buildToolBarPreviewPanel(ToolBarOptions.Style.PICTURE_AND_TEXT), gbc);
        gbc.insets.bottom = 0;

        gbc.gridy++;
        gbc.gridwidth = 2;
        gbc.insets.left = 10;
        pnlButtonStyle.add(rbPIctureAndSelText, gbc);

        gbc.insets.left = 0;
        gbc.gridy++;
        pnlButtonStyle.add(buildToolBarPreviewPanel(ToolBarOptions.Style.PICTURE_AND_SELECTED_TEXT), gbc);
        pnlButtonStyle.setBorder(BorderFactory.createTitledBorder(StringResources.TOOLBAR_BUTTON_STYLE));

        JComponent pnlLeft = new OrientablePanel(new BorderLayout(0, 10));
        pnlLeft.add(pnlButtonStyle, BorderLayout.NORTH);

        gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.weightx = 1;
        JComponent pnlDisplayOption = new OrientablePanel(new BorderLayout(0, 10));
        pnlDisplayOption.add(buildDisplayOption(), BorderLayout.NORTH);

        // The context toolbar checkboxes are created only for a toolbar in the main frame.
        // Elsewhere they stay null, and init, isChanged and doReject skip them.
        if (isOwnerMainFrame()) {
            JPanel pnlContext = new OrientablePanel(new GridBagLayout());
            // Each checkbox forwards its command id to switchToolBar, which stores the new
            // visibility before sending the command.
            cbShowItemContextToolBar = new JMnemonicCheckBox(new SwitchToolBarAction(StringResources.SHOW_ITEM_CONTEX_TOOLBAR, Commands.ACTION_SWITCH_QV_TOOLBAR));
            pnlContext.add(cbShowItemContextToolBar, gbc);
            gbc.gridy++;
            gbc.weighty = 1;
            cbShowFolderContextToolBar = new JMnemonicCheckBox(new SwitchToolBarAction(StringResources.SHOW_FOLDER_CONTEX_TOOLBAR, Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR));
            pnlContext.add(cbShowFolderContextToolBar, gbc);
            pnlDisplayOption.add(pnlContext, BorderLayout.CENTER);
        }

        pnlLeft.add(pnlDisplayOption, BorderLayout.CENTER);
        pnlLeft.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tpMain.addTab(StringResources.SHOW, pnlLeft);
    }

    private void buildCustomizePane() {
        final GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        HTMLLabel lbText = new HTMLLabel(StringResources.SELECT_A_CATEGORY_THEN_CLICK);
        gbc.insets.bottom = 15;
        pnlCustomize.add(lbText, gbc);
        gbc.insets.bottom = 5;
        gbc.gridy++;
        gbc.gridwidth = 1;

        JPanel customPane = new OrientablePanel(new BorderLayout(5, 5));

        listCategories.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        final JScrollPane scrollPane = new OrientableScrollPane(listCategories);
        final Dimension dim = new Dimension(120, 100);
        scrollPane.setMinimumSize(dim);
        scrollPane.setPreferredSize(dim);
        customPane.add(scrollPane, BorderLayout.CENTER);

        // The add action must exist before the selection listener is registered, because
        // CategoryLSL disables it while handling the selection of index 0 made below.
        addButtonAction = new AddButtonAction();
        addButtonAction.setEnabled(false);
        customPane.add(new OrientableButton(addButtonAction), BorderLayout.SOUTH);
        customPane.add(new OrientableLabel(StringResources.CATEGORIES_C), BorderLayout.NORTH);

        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weighty = 1;
        gbc.insets.top = 0;
        pnlCustomize.add(customPane, gbc);

        gbc.insets.top = 5;

        // Categories come from the frame's action list in the order that the collection yields
        // them.
        final Collection<Category> categories = actionList.getCategories();

        listCategories.setModel(new DefaultListModel<Category>());
        for (Category category : categories) {
            ((DefaultListModel) listCategories.getModel()).addElement(category);
        }

        // The listener is attached before index 0 is selected, so the first category fills the
        // Controls panel straight away. With no categories, JList ignores setSelectedIndex(0) and
        // the panel stays empty.
        listCategories.addListSelectionListener(new CategoryLSL());
        listCategories.setSelectedIndex(0);
        pnlControls.setBorder(BorderFactory.createTitledBorder(StringResources.CONTROLS));

        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets.top = 11;
        pnlCustomize.add(pnlControls, gbc);
        gbc.insets.top = 5;
        gbc.gridy++;
        pnlDescription.setBorder(BorderFactory.createTitledBorder(StringResources.DESCRIPTION));
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 0;
        // A fixed 100-pixel preferred and minimum height keeps the description area the same size
        // whether it is empty or filled.
        pnlDescription.setPreferredSize(new Dimension(10, 100));
        pnlDescription.setMinimumSize(new Dimension(10, 100));
        pnlCustomize.add(pnlDescription, gbc);

        pnlCustomize.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        pnlCustomize.setPreferredSize(new Dimension(500, 410));
        tpMain.addTab(StringResources.CUSTOMIZE, pnlCustomize);
    }

    private JComponent buildDisplayOption() {
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(rbSingleRow);
        buttonGroup.add(rbMultipleRows);
        JPanel pnlRadioButtons = new OrientablePanel(new BorderLayout());
        pnlRadioButtons.add(rbSingleRow, BorderLayout.NORTH);
        pnlRadioButtons.add(rbMultipleRows, BorderLayout.SOUTH);
        // Both layout choices are disabled when multi-row layout is not allowed, although init
        // still marks the current layout as selected.
        rbSingleRow.setEnabled(toolBar.isMultipleRowLayoutAllowed());
        rbMultipleRows.setEnabled(toolBar.isMultipleRowLayoutAllowed());
        pnlRadioButtons.setBorder(BorderFactory.createTitledBorder(StringResources.DISPLAY_OPTIONS));

        return pnlRadioButtons;
    }

    /**
     * Builds a static three-icon sample of one button style for the Show tab. PICTURE shows icons
     * only. PICTURE_AND_TEXT puts a caption centred under each icon. PICTURE_AND_SELECTED_TEXT
     * captions only the first icon, at the label's default text position.
     */
    private static JComponent buildToolBarPreviewPanel(final ToolBarOptions.Style style) {
        JLabel pnl1 = new OrientableLabel(ImageResources.ICON_ACT_VIEW_ADDRESSBOOK);
        JLabel pnl2 = new OrientableLabel(ImageResources.ACT_FIND);
        JLabel pnl3 = new OrientableLabel(ImageResources.ACT_ITEM_PROPERTIES);

        switch (style) {
            case PICTURE:
                break;
            case PICTURE_AND_TEXT:
                pnl1.setText(StringResources.ADDRESS_BOOK);
                pnl2.setText(StringResources.FIND);
                pnl3.setText(StringResources.PROPERTY);

                pnl1.setHorizontalTextPosition(SwingConstants.CENTER);
                pnl1.setVerticalTextPosition(SwingConstants.BOTTOM);
                pnl2.setHorizontalTextPosition(SwingConstants.CENTER);
                pnl2.setVerticalTextPosition(SwingConstants.BOTTOM);
                pnl3.setHorizontalTextPosition(SwingConstants.CENTER);
                pnl3.setVerticalTextPosition(SwingConstants.BOTTOM);
                break;
            case PICTURE_AND_SELECTED_TEXT:
                pnl1.setText(StringResources.ADDRESS_BOOK);
                break;
        }
        JPanel pnlPreview = new OrientablePanel();
        pnlPreview.add(pnl1);
        pnlPreview.add(pnl2);
        pnlPreview.add(pnl3);
        return pnlPreview;
    }

    /**
     * Right-aligns the base dialog's OK/Cancel panel. TRAILING follows the component orientation.
     */
    private Container buildButtonsPane() {

        final JPanel buttonPane = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        final JPanel okCancelPane = createOkCancelButtonsPanel();
        buttonPane.add(okCancelPane);

        return buttonPane;
    }

    /**
     * Mirrors the toolbar's current style and layout in the radio buttons. setSelected fires no
     * action event, so the toolbar itself is not restyled here. A layout outside the two known
     * cases fails with AssertionError, while a style outside the three cases leaves no style
     * button selected.
     */
    private void init() {
        switch (toolBar.getStyle()) {
            case PICTURE_AND_SELECTED_TEXT:
                rbPIctureAndSelText.setSelected(true);
                break;
            case PICTURE_AND_TEXT:
                rbPictureAndText.setSelected(true);
                break;
            case PICTURE:
                rbPicture.setSelected(true);
                break;
        }

        switch (toolBar.getLayoutId()) {
            case MULTIPLE_ROW_OF_BUTTONS:
                rbMultipleRows.setSelected(true);
                break;
            case SINGLE_ROW_OF_BUTTONS_ONLY:
                rbSingleRow.setSelected(true);
                break;
            default:
                throw new AssertionError(toolBar.getLayoutId());
        }

        // Both flags default to true when the option has never been stored.
        showItemContextToolBarInitValue = ApplicationOptions.getInstance().getBoolean("ITEM_CONTEXT_TOOLBAR_VISIBLE", true);
        showFolderContextToolBarInitValue = ApplicationOptions.getInstance().getBoolean("FOLDER_CONTEXT_TOOLBAR_VISIBLE", true);
        if (isOwnerMainFrame()) {
            cbShowItemContextToolBar.setSelected(showItemContextToolBarInitValue);
            cbShowFolderContextToolBar.setSelected(showFolderContextToolBarInitValue);
        }
        // Marks the toolbar as being customized. terminate clears the mark at the end of the
        // session.
        toolBar.setCustomized(true);
    }

    /**
     * Appends the picked control to the end of both the live toolbar and the working list. An
     * action already on the toolbar is ignored with a warning, while a separator can be added any
     * number of times. The list entry and the new drag listener each receive
     * ComponentInfo.getClone of the picked info rather than the picked info itself.
     */
    private void addButtonToToolbar() {
        if (selectedInfo == null) {
            throw new IllegalStateException("selectedButtonInfo is null");
        }

        JComponent toolBarComponent = null;
        if (selectedInfo instanceof ActionInfo) {
            ActionInfo info = (ActionInfo) selectedInfo;
            // The toolbar is checked by action key. A duplicate leaves toolBarComponent null and
            // ends at the warning below.
            if (!toolBar.containsButton(info.getComponentSource())) {
                AppAction action = actionList.getAction(info.getComponentSource());
                // A new toolbar component is taken from the action, made skinless, put in preview
                // mode and given the text flag of the picked info.
                toolBarComponent = ControlsUtils.setToSkinlessComponent(action.getToolBarComponent());
                ((CustomizableToolBarComponent)toolBarComponent).setShowTextLabel(info.isShowWithText());
                ((CustomizableToolBarComponent)toolBarComponent).setPreviewMode(true);
            }
        } else if (selectedInfo instanceof SeparatorInfo) {
            toolBarComponent = new CustomizableToolBarSeparator();
        }
        if (toolBarComponent == null) {
            logger.warn("toolBarComponent is null");
            return;
        }

        // The working list and the toolbar must agree. An action that is in the list but not on
        // the toolbar is treated as an illegal state.
        if ((selectedInfo instanceof ActionInfo) && (toolbarConfig.contains(selectedInfo))) {
            throw new IllegalStateException();
        }

        toolbarConfig.add(ComponentInfo.getClone(selectedInfo));
        toolBar.add(toolBarComponent);
        toolBar.createDragListenerForComponent(toolBarComponent, ComponentInfo.getClone(selectedInfo));
        // After an add, the label checkbox is usable only in the picture-and-selected-text style.
        cbShowLabel.setEnabled(rbPIctureAndSelText.isSelected());
        // The toolbar's container is refreshed so that the new component is laid out. A toolbar
        // without a parent is skipped.
        if (toolBar.getParent() != null) {
            ((JComponent)toolBar.getParent()).updateUI();
        }
        requestFocus();
    }

    /**
     * Decided from the toolbar's top-level window at the time of the call, so main-frame behaviour
     * depends on the toolbar and not on frameOwner.
     */
    private boolean isOwnerMainFrame() {
        return toolBar.getTopLevelAncestor() instanceof GWMainAppFrame;
    }

    /**
     * Reports whether the dialog's state differs from the stored options. Style and layout of the
     * live toolbar are compared first, then each context checkbox under the main frame against its
     * initial value, and last the stored list against the working list with List.equals, so order
     * and ComponentInfo.equals decide that step. Once a difference is found, the later checks are
     * skipped.
     */
    private boolean isChanged() {
        OptionManager optionManager = OptionManager.getInstance();
        ToolBarOptions toolBarOptions = optionManager.getToolBarsOptions().getToolBarOptions(toolBar.getName());
        ToolBarOptions.Style oldToolbarStyle = toolBarOptions.getStyle();
        ToolBarOptions.Layout oldToolbarLayout = toolBarOptions.getLayout();
        boolean changed = oldToolbarStyle != toolBar.getStyle() || oldToolbarLayout != toolBar.getLayoutId();
        if (!changed && isOwnerMainFrame()) {
            changed = showItemContextToolBarInitValue != cbShowItemContextToolBar.isSelected();
            changed = changed || showFolderContextToolBarInitValue != cbShowFolderContextToolBar.isSelected();
        }

        changed = changed || !toolBarOptions.getComponentInfos().equals(toolbarConfig);
        return changed;
    }

    /**
     * Saves the session when isChanged finds a difference, then always ends it through terminate.
     * Style and layout are copied from the live toolbar, and the options are flagged as changed
     * before the component lists are merged.
     */
    private void doConfirm() {
        if (isChanged()) {
            OptionManager optionManager = OptionManager.getInstance();
            ToolBarOptions toolBarOptions = optionManager.getToolBarsOptions().getToolBarOptions(toolBar.getName());

            toolBarOptions.setStyle(toolBar.getStyle());
            toolBarOptions.setLayout(toolBar.getLayoutId());
            toolBarOptions.setChanged(true);

            // infoList is the stored list itself. It is only read below, and the stored options
            // are replaced at the end through setComponentInfos.
            List<ComponentInfo> infoList = toolBarOptions.getComponentInfos();
            // Runs of separators are collapsed before the comparison and the merge, so [A, SEP,
            // SEP, B] becomes [A, SEP, B].
            toolbarConfig = removeOddSeparators(toolbarConfig);
            // If the lists match after collapsing, only style and layout are saved.
            if (!toolBarOptions.getComponentInfos().equals(toolbarConfig)) {
                // actions missing from the new config are kept, marked as removed
                for (ComponentInfo info : infoList) {
                    if (info instanceof ActionInfo) {
                        ActionInfo actionInfo = (ActionInfo) info;
                        // Example: stored [A, B, C(REMOVED)] and working [B, C, D]. A is missing,
                        // so the stored A is marked REMOVED and appended, giving [B, C, D, A]. B
                        // takes B's stored state. C was REMOVED in storage but is present again,
                        // so it becomes ADDED.
                        int i = ComponentInfo.indexOfAction(toolbarConfig, actionInfo.getComponentSource());
                        if (i == -1) {
                            info.setState(ToolBarOptions.State.REMOVED);
                            // The stored object itself is appended, so the loop below finds its
                            // key in infoList and leaves it REMOVED.
                            toolbarConfig.add(info);
                        } else {
                            ComponentInfo found = toolbarConfig.get(i);
                            found.setState(actionInfo.getState() == ToolBarOptions.State.REMOVED ? ToolBarOptions.State.ADDED : actionInfo.getState());
                        }
                    }
                }
                // actions not present in the stored config are marked as added
                for (ComponentInfo info : toolbarConfig) {
                    if (info instanceof ActionInfo) {
                        ActionInfo actionInfo = (ActionInfo) info;
                        // In the example, D has no stored entry of any kind, so it becomes ADDED,
                        // and the saved list is [B, C(ADDED), D(ADDED), A(REMOVED)].
                        boolean containsAction = containsAction(infoList, actionInfo.getComponentSource());
                        if (!containsAction) {
                            info.setState(ToolBarOptions.State.ADDED);
                        }
                    }
                }
                // The stored options receive the merged working list only at this point.
                toolBarOptions.setComponentInfos(toolbarConfig);
            }
            // A failed write is logged and not rethrown. The customize command is still
            // dispatched, and the dialog still terminates.
            try {
                optionManager.writeOptions(optionManager.getToolBarsOptions());
            } catch (GWCommandException e) {
                logger.error(e);
            }
            // Tells the frame's action list which named toolbar was customized.
            actionList.processCommand(new GlobalCommand(Commands.CUSTOMIZE_TOOLBAR, toolBar.getName()));
        }
        terminate();
    }

    // collapses each run of consecutive separators to a single one
    private static List<ComponentInfo> removeOddSeparators(final List<ComponentInfo> info) {
        // Leading and trailing separators are kept and only repeats are dropped, so [SEP, A, SEP,
        // SEP, SEP] becomes [SEP, A, SEP]. A new list is returned, and the argument is not
        // modified.
        List<ComponentInfo> newInfoList = new ArrayList<ComponentInfo>();

        // found is true while the previous kept entry was a separator. Any other entry resets it.
        boolean found = false;
        for (ComponentInfo componentInfo : info) {
            // Separators are recognised by equality with SEPARATOR_INFO, not by type.
            if (componentInfo.equals(ComponentInfo.SEPARATOR_INFO)) {
                if (!found) {
                    found = true;
                } else {
                    continue;
                }
            } else {
                found = false;
            }
            newInfoList.add(componentInfo);
        }
        return newInfoList;
    }

    /**
     * Linear search for an entry of any ComponentInfo kind whose component source equals the key.
     * It returns false for an empty list, and actionKey must not be null because equals is called
     * on it.
     */
    public static boolean containsAction(final List<ComponentInfo> infoList, final Object actionKey) {
        for (ComponentInfo info : infoList) {
            if (actionKey.equals(info.getComponentSource())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Undoes the session when isChanged finds a difference, then always calls terminate.
     */
    private void doReject() {
        if (isChanged()) {
            if (isOwnerMainFrame()) {
                // A context toolbar whose checkbox was toggled is set back to its initial
                // visibility, and its switch command is sent again through the toolbar's
                // controller.
                if (showItemContextToolBarInitValue != cbShowItemContextToolBar.isSelected()) {
                    ApplicationOptions.getInstance().put("ITEM_CONTEXT_TOOLBAR_VISIBLE", showItemContextToolBarInitValue);
                    toolBar.getController().processCommand(new Command(Commands.ACTION_SWITCH_QV_TOOLBAR));
                }
                if (showFolderContextToolBarInitValue != cbShowFolderContextToolBar.isSelected()) {
                    ApplicationOptions.getInstance().put("FOLDER_CONTEXT_TOOLBAR_VISIBLE", showFolderContextToolBarInitValue);
                    toolBar.getController().processCommand(new Command(Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR));
                }
            }
            // Style, layout, added buttons and label flags were applied to the toolbar directly
            // while the stored options stayed untouched, so rebuild is invoked on the toolbar.
            toolBar.rebuild();
        }
        terminate();
    }

    /**
     * Common end of OK and Cancel. It drops the drag listeners, empties the description and
     * Controls panels, and clears the customizing mark that init set. The working list and
     * selectedInfo are left unchanged.
     */
    private void terminate() {
        unregisterDragListeners();
        pnlDescription.removeAll();
        pnlControls.removeAll();
        toolBar.setCustomized(false);
    }

    /**
     * True when some working-list entry has the same component source as info. Every listed entry
     * must have a non-null source, because equals is called on it.
     */
    private boolean containsButtonInList(final ComponentInfo info) {
        for (ComponentInfo cmpInfo : toolbarConfig) {
            if (cmpInfo.getComponentSource().equals(info.getComponentSource())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first working-list entry with the same component source, or null. changeShowText
     * edits the entry returned here.
     */
    private ComponentInfo getButtonInfoFromList(final ComponentInfo info) {
        for (ComponentInfo cmpInfo : toolbarConfig) {
            if (cmpInfo.getComponentSource().equals(info.getComponentSource())) {
                return cmpInfo;
            }
        }
        return null;
    }

    /**
     * Decides the per-button text flag and prefers the working-list entry over the given info. A
     * listed ActionInfo gives its own flag, and a listed entry of another kind gives false. An
     * unlisted ActionInfo gives the given info's flag, and anything else gives false.
     */
    private boolean showTextLabel(final ComponentInfo info) {
        boolean showTextLabel;
        if (containsButtonInList(info)) {
            ComponentInfo cmpInfo = getButtonInfoFromList(info);
            showTextLabel = cmpInfo instanceof ActionInfo && ((ActionInfo) cmpInfo).isShowWithText();
        } else if (info instanceof ActionInfo) {
            ActionInfo actionInfo = (ActionInfo) info;
            showTextLabel = actionInfo.isShowWithText();
        } else {
            showTextLabel = false;
        }
        return showTextLabel;
    }

    /**
     * Flips the text flag of the picked action in the working list and applies the new value to
     * both the toolbar button and the preview. It relies on the checkbox being enabled only while
     * the action is in the working list, so that the lookup below finds an entry.
     */
    private void changeShowText() {
        if (selectedInfo instanceof ActionInfo) {
            ActionInfo info = (ActionInfo) getButtonInfoFromList(selectedInfo);
            boolean oldValue = info.isShowWithText();
            info.setShowWithText(!oldValue);

            CustomizableToolBarComponent component = toolBar.getButton(info.getComponentSource());
            component.setShowTextLabel(!oldValue);
            // The toolbar's current style is passed so that the changed flag takes effect under
            // it.
            component.changeComponentStyle(toolBar.getStyle());
            previewButton.setShowTextLabel(!oldValue);
            previewButton.changeComponentStyle(toolBar.getStyle());
        }
    }

    /**
     * Accepts only the two context toolbar commands. Any other id is rejected with
     * IllegalArgumentException before anything is written. The matching option is then set from
     * its checkbox, and the command is sent through the toolbar's controller.
     */
    private void switchToolBar(final int commandId) {
        switch (commandId) {
            case Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR:
            case Commands.ACTION_SWITCH_QV_TOOLBAR:
                break;
            default:
                throw new IllegalArgumentException("this commandId is not supported: " + commandId);
        }
        logger.debug("commandId: " + commandId);
        switch (commandId) {
            case Commands.ACTION_SWITCH_QV_TOOLBAR:
                ApplicationOptions.getInstance().put("ITEM_CONTEXT_TOOLBAR_VISIBLE", cbShowItemContextToolBar.isSelected());
                break;
            case Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR:
                ApplicationOptions.getInstance().put("FOLDER_CONTEXT_TOOLBAR_VISIBLE", cbShowFolderContextToolBar.isSelected());
                break;
        }
        toolBar.getController().processCommand(new Command(commandId));
    }

    /**
     * Supplies the base class with a dialog controller typed to this dialog.
     */
    protected ApplicationDialogController createController(final MVCController mvcController) {
        return new ApplicationDialogController<CustomizeToolBarDialog>(this, mvcController);
    }

    /**
     * Cancel runs the base handling, then undoes the session and disposes the window.
     */
    protected void processCancelAction(final ActionEvent e) {
        super.processCancelAction(e);
        doReject();
        dispose();
    }

    /**
     * Closing the window is handled in the same way as Cancel.
     */
    protected void processCloseAction(final WindowEvent e) {
        super.processCloseAction(e);
        doReject();
        dispose();
    }

    /**
     * OK runs the base handling, then saves the session and disposes the window.
     */
    protected void processOkAction(final ActionEvent e) {
        super.processOkAction(e);
        doConfirm();
        dispose();
    }

    /**
     * Returns the shared dialog for the given toolbar. For the same frame, the open session is
     * undone and the dialog is rebuilt in place. For another frame, the old dialog is undone,
     * disposed and replaced. doReject runs before rebuild, so it still acts on the previous
     * toolbar.
     */
    public static CustomizeToolBarDialog getInstance(final ApplicationFrame frame, final ApplicationFrameToolBar toolBar) {
        if (instance != null) {
            if (instance.frameOwner == frame) {
                logger.debug("the same frame - rebuilding dialog");
                instance.doReject();
                instance.rebuild(frame, toolBar);
                logger.debug("rebuilded for tool bar [" + toolBar.getName() + ']');
                return instance;
            } else {
                logger.debug("different frame - disposing and recreating dialog");
                instance.doReject();
                instance.dispose();
                instance = null;
                logger.debug("instance nullified");
            }
        }
        if (instance == null) {
            instance = new CustomizeToolBarDialog(frame, toolBar);
            logger.debug("Created for tool bar [" + toolBar.getName() + ']');

            return instance;
        }
        return instance;
    }

    /**
     * Returns the shared dialog without creating one. It is null before the first call of the
     * two-argument getInstance.
     */
    public static CustomizeToolBarDialog getInstance() {
        return instance;
    }

    public ApplicationFrameToolBar getToolBar() {
        return toolBar;
    }

    /**
     * Lays the dialog out, centres it on the owner frame and keeps it above other windows. Because
     * the dialog is non-modal, setVisible returns at once.
     */
    public void showMe() {
        pack();
        setLocationRelativeTo(frameOwner);
        setAlwaysOnTop(true);
        setVisible(true);
    }

    /**
     * Replaces the working list with one ComponentInfo.getInstance entry for each
     * CustomizableToolBarComponent currently on the toolbar, in component order, skipping other
     * children. The label checkbox is then refreshed, because the picked item may have joined or
     * left the toolbar.
     */
    public void updateToolBarConfig() {
        logger.debug("toolbar config before updating, size: " + toolbarConfig.size());
        toolbarConfig.clear();
        for (Component component : toolBar.getComponents()) {
            if (component instanceof CustomizableToolBarComponent) {
                toolbarConfig.add(ComponentInfo.getInstance((CustomizableToolBarComponent) component));
            }
        }
        updateCbShowLabel();
        logger.debug("toolbar config filled, size: " + toolbarConfig.size());
    }

    /**
     * Clears each registered listener, then forgets all of them, so a listener is never cleared
     * twice.
     */
    public void unregisterDragListeners() {
        for (ToolBarComponentDragListener listener : componentDragListenerList) {
            listener.clear();
        }
        componentDragListenerList.clear();
    }

    /**
     * Syncs the Show label checkbox and the preview with the current style. With nothing picked,
     * the checkbox is only disabled. Otherwise it is enabled only for an item in the working list
     * under picture-and-selected-text style. Its mark is off for PICTURE, on for PICTURE_AND_TEXT,
     * and follows the item's own flag otherwise. setSelected fires no action event, so
     * changeShowText is not triggered from here.
     */
    private void updateCbShowLabel() {
        if (selectedInfo == null) {
            cbShowLabel.setEnabled(false);
            return;
        }
        boolean isEnabled = containsButtonInList(selectedInfo) && rbPIctureAndSelText.isSelected();
        cbShowLabel.setEnabled(isEnabled);
        if (rbPicture.isSelected()) {
            cbShowLabel.setSelected(false);
        } else if (rbPictureAndText.isSelected()) {
            cbShowLabel.setSelected(true);
        } else {
            cbShowLabel.setSelected(showTextLabel(selectedInfo));
        }
        if (previewButton != null) {
            previewButton.changeComponentStyle(getCurrentStyle());
        }
    }

    /**
     * Style radio button action. It restyles the toolbar at once, then refreshes the label
     * checkbox and the preview for the new style.
     */
    private class ChangeButtonStyleAction extends AbstractAction {
        private ToolBarOptions.Style style;

        public ChangeButtonStyleAction(final String name, final ToolBarOptions.Style style) {
            super(name);
            this.style = style;
        }

        public void actionPerformed(final ActionEvent e) {
            toolBar.changeToolBarButtonsView(style);
            updateCbShowLabel();
        }
    }

    /**
     * Layout radio button action that switches the toolbar's row layout at once.
     */
    private class ChangeToolBarLayoutAction extends AbstractAction {
        private ToolBarOptions.Layout layout;

        public ChangeToolBarLayoutAction(final String name, final ToolBarOptions.Layout layout) {
            super(name);
            this.layout = layout;
        }

        public void actionPerformed(final ActionEvent e) {
            toolBar.changeToolBarLayout(layout);
        }
    }

    /**
     * Action behind the Show label checkbox.
     */
    private class ChangeShowTextAction extends AbstractAction {
        public ChangeShowTextAction() {
            super(StringResources.SHOW_LABEL);
        }

        public void actionPerformed(final ActionEvent e) {
            changeShowText();
        }
    }

    /**
     * Context toolbar checkbox action that carries the command id it forwards to switchToolBar.
     */
    private class SwitchToolBarAction extends AbstractAction {
        private int commandId;

        public SwitchToolBarAction(final String pName, final int commandId) {
            super(pName);
            this.commandId = commandId;
        }

        public void actionPerformed(final ActionEvent e) {
            switchToolBar(commandId);
        }
    }

    /**
     * Runs when a control in the Controls panel is clicked. It makes that control the picked item,
     * shows it as pressed, and fills the description panel with a fresh preview, the action's
     * description and the Show label checkbox.
     */
    private class SelectButtonActionListener implements ActionListener {
        private ActionInfo actionInfo;

        public SelectButtonActionListener(final ActionInfo actionInfo) {
            this.actionInfo = actionInfo;
        }

        public void actionPerformed(final ActionEvent e) {
            if (currentSelectedInControlsButton != null) {
                JComponent cmp = (JComponent) currentSelectedInControlsButton;
                // A control inside a ListPopupPane is represented by that pane, which takes the
                // pressed state instead of the control.
                if (cmp.getParent() != null && cmp.getParent() instanceof ListPopupPane) {
                    cmp = (ListPopupPane) cmp.getParent();
                }
                ((CustomizableToolBarComponent) cmp).setAlwaysPressed(false);
            }

            JComponent selectedCmp = (JComponent) e.getSource();
            if (selectedCmp.getParent() != null && selectedCmp.getParent() instanceof ListPopupPane) {
                selectedCmp = (ListPopupPane) selectedCmp.getParent();
            }

            ((CustomizableToolBarComponent) selectedCmp).setAlwaysPressed(true);
            // The event source itself is stored, not its pane, so the pane lookup is repeated when
            // the next control is picked.
            currentSelectedInControlsButton = (CustomizableToolBarComponent) e.getSource();
            pnlDescription.removeAll();

            JComponent descriptionPane = new GWToolBar(new GridBagLayout());
            descriptionPane.setBorder(null);
            AppAction appAction = actionList.getAction(actionInfo.getComponentSource());
            JComponent previewDialogComponent = ControlsUtils.setToSkinlessComponent(appAction.getToolBarComponent());
            // selectedInfo is the category's own ActionInfo, not the working-list entry.
            // showTextLabel below prefers the list entry's flag when the action is already on the
            // toolbar.
            selectedInfo = actionInfo;
            previewButton = (CustomizableToolBarComponent) previewDialogComponent;
            previewButton.setPreviewMode(true);
            final boolean showTextLabel = showTextLabel(actionInfo);
            previewButton.setShowTextLabel(showTextLabel);
            previewButton.changeComponentStyle(getCurrentStyle());
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.FIRST_LINE_START;
            gbc.insets.left = 5;
            gbc.gridx = 0;
            gbc.gridy = 0;
            descriptionPane.add(previewDialogComponent, gbc);

            final GWTextArea existingCmponent = new GWTextArea();
            existingCmponent.setEditable(false);
            existingCmponent.setOpaque(false);
            String description = appAction.getDescription();
            // An action with a null or empty description shows its tooltip text instead.
            if (description == null || description.equals("")) {
                description = appAction.getToolTipText();
            }
            existingCmponent.setText(description);
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridx = 1;
            gbc.weightx = 1;
            descriptionPane.add(existingCmponent, gbc);

            GridBagConstraints gbc1 = new GridBagConstraints();
            gbc1.gridy = 0;
            gbc1.fill = GridBagConstraints.BOTH;
            gbc1.weightx = 1;
            gbc1.anchor = GridBagConstraints.FIRST_LINE_START;
            pnlDescription.add(descriptionPane, gbc1);
            gbc1.gridy++;
            gbc1.insets.left = 5;
            gbc1.insets.top = 5;
            pnlDescription.add(cbShowLabel, gbc1);
            pnlDescription.updateUI();
            // Picking a control enables Add, and updateCbShowLabel then decides whether the
            // checkbox is usable.
            addButtonAction.setEnabled(true);
            updateCbShowLabel();
        }
    }

    /**
     * Action of the Add button, which appends the picked control through addButtonToToolbar.
     */
    private class AddButtonAction extends AbstractAction {
        public AddButtonAction() {
            super(StringResources.ADD_BUTTON);
        }

        public void actionPerformed(final ActionEvent e) {
            addButtonToToolbar();
        }
    }

    /**
     * Reads the style from the radio buttons rather than from the toolbar. When neither of the
     * first two buttons is selected, it falls back to PICTURE_AND_SELECTED_TEXT.
     */
    private ToolBarOptions.Style getCurrentStyle() {
        if (rbPicture.isSelected()) {
            return ToolBarOptions.Style.PICTURE;
        } else if (rbPictureAndText.isSelected()) {
            return ToolBarOptions.Style.PICTURE_AND_TEXT;
        }
        return ToolBarOptions.Style.PICTURE_AND_SELECTED_TEXT;
    }

    /**
     * Makes the separator the picked item. The description panel shows a separator label and its
     * text, the preview becomes a new separator, and, unlike for an action, no Show label checkbox
     * is added. selectedInfo becomes the shared SEPARATOR_INFO, which addButtonToToolbar passes
     * through ComponentInfo.getClone before storing it.
     */
    private void separatorSelected() {
        pnlDescription.removeAll();

        JComponent descriptionPane = new GWToolBar(new GridBagLayout());
        descriptionPane.setBorder(null);
        JComponent previewDialogComponent = new OrientableLabel(StringResources.SEPARATOR);
        selectedInfo = ComponentInfo.SEPARATOR_INFO;
        previewButton = new CustomizableToolBarSeparator();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.insets.left = 5;
        gbc.gridx = 0;
        gbc.gridy = 0;
        descriptionPane.add(previewDialogComponent, gbc);

        final GWTextArea existingCmponent = new GWTextArea();
        existingCmponent.setEditable(false);
        existingCmponent.setOpaque(false);
        existingCmponent.setText(StringResources.DESCRIPTION_SEPARATOR);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 1;
        gbc.weightx = 1;
        descriptionPane.add(existingCmponent, gbc);

        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.gridy = 0;
        gbc1.fill = GridBagConstraints.BOTH;
        gbc1.weightx = 1;
        gbc1.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDescription.add(descriptionPane, gbc1);
        pnlDescription.updateUI();
        addButtonAction.setEnabled(true);
        updateCbShowLabel();
    }

    /**
     * Makes a Controls panel entry a copy-mode drag source that carries the component and
     * ComponentInfo.getClone of its info. The listener is recorded so that unregisterDragListeners
     * can clear it later.
     */
    public void createDragListenerForComponent(JComponent drawnComponent, ComponentInfo info) {
        ToolBarComponentTransferData transferData = new ToolBarComponentTransferData(drawnComponent, ComponentInfo.getClone(info));
        ToolBarComponentDragListener dragListener = new ToolBarComponentDragListener(drawnComponent, TransferHandler.COPY, new TransferableToolBarComponent(transferData));
        componentDragListenerList.add(dragListener);
    }

    /**
     * Refills the Controls panel for the newly selected category. Old drag listeners are cleared
     * first. Each action then gets a preview, a select listener and a drag listener, and the
     * separator label is appended once when the category has any actions. Add stays disabled until
     * a control of this category or the separator is picked.
     */
    private class CategoryLSL implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {

            unregisterDragListeners();
            JList list = (JList) e.getSource();
            final Category category = (Category) list.getModel().getElementAt(list.getSelectedIndex());
            List<ActionKey> actions = category.getActions();
            pnlDescription.removeAll();
            pnlControls.removeAll();
            for (ActionKey actionKey : actions) {
                AppAction action = actionList.getAction(actionKey);
                JComponent tmpComponent;
                // Each preview is a new skinless toolbar component from the action. It is put in
                // preview mode and always drawn picture-only, whatever style is chosen.
                tmpComponent = ControlsUtils.setToSkinlessComponent(action.getToolBarComponent());
                ((CustomizableToolBarComponent)tmpComponent).setPreviewMode(true);
                ((CustomizableToolBarComponent)tmpComponent).changeComponentStyle(ToolBarOptions.Style.PICTURE);

                // Each control carries its own ActionInfo built from its key, and that object
                // becomes selectedInfo when the control is clicked.
                ActionInfo actionInfo = (ActionInfo)ComponentInfo.getInstance(actionKey);
                ((CustomizableToolBarComponent)tmpComponent).addDefaultActionListener(new SelectButtonActionListener(actionInfo));

                createDragListenerForComponent(tmpComponent, actionInfo);

                pnlControls.add(tmpComponent);
            }
            if (!actions.isEmpty()) {
                // The same separator label instance is reused. removeAll above detached it, so it
                // can be added again, and it receives a fresh drag listener.
                JComponent component = lbSepatator;
                createDragListenerForComponent(component, ComponentInfo.SEPARATOR_INFO);
                pnlControls.add(component);
            }

            addButtonAction.setEnabled(false);

            // updateUI on the whole customize panel refreshes both the refilled Controls panel and
            // the emptied description panel.
            pnlCustomize.updateUI();
        }
    }
}
