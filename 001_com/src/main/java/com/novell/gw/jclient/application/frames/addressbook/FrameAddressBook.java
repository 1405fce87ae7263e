/*
 * Builds and runs an address book window: a split pane with a tree of address books on the left
 * and, on the right, a header row, a look-for text field and the address book table. The
 * constructor creates the text field first, because the table is built around it. It then
 * registers five filter actions that act on that table, builds the filter popup from them and
 * finally calls buildUI, which also creates the tree. When the controller passes in a selected
 * address book, setMVCModel shows its name and icon, resets the table filter and the popup to the
 * off state, and recomputes the name-completion position label. FilterItemListener keeps the
 * filter icon in step with whichever popup radio item is selected; beforeDispose and release tear
 * the parts down again.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.WrappedNativeListCellRenderer;
import com.novell.gw.jclient.application.controls.addressbook.AddressBookScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.AddressBookTree;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTable;
import com.novell.gw.jclient.application.controls.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.menus.FrameAddressBookMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.toolbars.FrameAddressBookToolBar;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.options.OptionsDefaults;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * GroupWise frame that displays the contents of an address book.
 */
public class FrameAddressBook extends ApplicationFrame<FrameAddressBookActionList, Object> {
    /** The logger. */
    private static Logger logger = Logger
    .getLogger(FrameAddressBook.class);

    /**
     * Label name for the input input text field
     */
    public static final String LOOK_FOR = "Look For";

    /**
     * Menu name for the list of search choices.
     */
    public static final String SEARCH = "Search";

    /**
     * The currently selected directory.
     */
    private AbstractAddressBook selectedDirectory;

    /**
     * Label containing the name of currently selected addressbook
     */
    private SkinnableLabel lbABName = new SkinnableLabel();

    /**
     * Label containing the Name Completion Control position in the NCC search path for current AB.
     */
    private SkinnableLabel lbNCCPosition = new SkinnableLabel(StringResources.formatString(
            StringResources.NAME_COMPLETION_POSITION_C, StringResources.NOT_SEARCHED));

    /**
     * Icon for a filter button
     */
    private JLabel lbFilter = new OrientableLabel(ImageResources.ICON_UNACTIVE_FILTER);

    /**
     * Input TextField where the user can type text to filter the content.
     */
    private JTextField tfInput;

    /**
     * Table showing all relevant details of an address book.
     */
    private AddressBookTable tableAddressBook;

    /**
     * Menu of filter options in the popup.
     */
    private FilterPopupMenu popupFilter;

    /**
     * Tree showing address book list the user is viewing.
     */
    private AddressBookTree addressBookTree;

    /**
     * Listener that correctly sets the filter button icon.
     */
    private class FilterItemListener implements ItemListener {
        /**
         * {@inheritDoc}
         */
        public void itemStateChanged(ItemEvent event) {
            // Changing the selection in a ButtonGroup also fires a DESELECTED event for the item
            // that loses the selection; ignoring those events means the icon is set once per
            // change, from the newly selected item.
            if (event.getStateChange() != ItemEvent.SELECTED) {
                return;
            }
            // The item is cast to JMenuItem because this listener is only attached to the popup's
            // radio items. The off action shows the inactive icon and any other filter action
            // shows the active one.
            if (((JMenuItem) event.getItem()).getAction() instanceof FilterOffAction) {
                lbFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
            } else {
                lbFilter.setIcon(ImageResources.ICON_ACTIVE_FILTER);
            }
        }
    }

    /**
     * Popup containing filter commands.
     */
    private class FilterPopupMenu extends GWPopupMenu {

        /**
         * The radio button group.
         */
        private ButtonGroup buttonGroup = new ButtonGroup();

        /**
         * Listener that correctly sets the filter button icon.
         */
        private ItemListener itemListener = new FilterItemListener();

        /**
         * FilterPopupMenu constructor.
         * 
         * @param actionList
         *            the <code>ActionList</code> object
         */
        public FilterPopupMenu(ActionList actionList) {
            // Adds five radio items, one per filter action key, in the order off, groups,
            // contacts, resources, organizations. All of them share one ButtonGroup, so at most
            // one can be selected, and one listener that updates the icon. Each item's text is
            // overwritten after it is built from its action.
            super();
            JMenuItem menuItem = new OrientableRadioButtonMenuItem(actionList
                    .getAction(ActionKey.AB_FILTER_OFF));
            menuItem.setText(StringResources.FILTER_OFF);
            buttonGroup.add(menuItem);
            menuItem.addItemListener(itemListener);
            add(menuItem);
            menuItem = new OrientableRadioButtonMenuItem(actionList
                    .getAction(ActionKey.AB_FILTER_GROUP));
            menuItem.setText(StringResources.FILTER_FOR_GROUPS);
            add(menuItem);
            menuItem.addItemListener(itemListener);
            buttonGroup.add(menuItem);
            menuItem = new OrientableRadioButtonMenuItem(actionList
                    .getAction(ActionKey.AB_FILTER_USER));
            menuItem.setText(StringResources.FILTER_FOR_CONTACTS);
            buttonGroup.add(menuItem);
            menuItem.addItemListener(itemListener);
            add(menuItem);
            menuItem = new OrientableRadioButtonMenuItem(actionList
                    .getAction(ActionKey.AB_FILTER_RESOURCE));
            menuItem.setText(StringResources.FILTER_FOR_RESOURCES);
            buttonGroup.add(menuItem);
            menuItem.addItemListener(itemListener);
            add(menuItem);
            menuItem = new OrientableRadioButtonMenuItem(actionList
                    .getAction(ActionKey.AB_FILTER_ORGANIZATION));
            menuItem.setText(StringResources.FILTER_FOR_ORGANIZATIONS);
            buttonGroup.add(menuItem);
            menuItem.addItemListener(itemListener);
            add(menuItem);
        }

        /**
         * Selects the specified action.
         * 
         * @param actionKey
         *            the action ID to be selected.
         */
        public void selectAction(ActionKey actionKey) {
            // Any radio item's action is cast to AppAction, so each radio item in this popup must
            // carry an AppAction. Setting a matching item selected lets the ButtonGroup deselect
            // the previous one and fires the item listener. A key with no matching item leaves the
            // selection as it was.
            int componentCount = getComponents().length;
            for (int i = 0; i < componentCount; i++) {
                Component component = getComponents()[i];
                if ((component instanceof JRadioButtonMenuItem) && 
                        ((AppAction) ((JMenuItem) component)
                                .getAction()).getActionKey().equals(actionKey)) {
                    ((JMenuItem) component).setSelected(true);
                }
            }
        }
    }

    /**
     * FrameAddressBook constructor.
     * 
     * @param controller the MVCController
     * @param frameTypePrefix the frame type prefix
     */
    public FrameAddressBook(MVCController controller, String frameTypePrefix) {
        // setController must run before any getController call below. The table is handed tfInput,
        // so the field is created first. The filter actions wrap the table, so they come after it,
        // and the popup that uses them comes after the five addAction calls.
        super(StringResources.ADDRESS_BOOK, "ADDRESS_BOOK_FRAME",frameTypePrefix);
        setController(new FrameAddressBookActionList(this, controller));
        tfInput = new GWTextField();
        // While the look-for field has focus, the status bar shows the waiting-for-input text, and
        // it is cleared on focus loss; release later removes this listener.
        tfInput.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent event) {
                setStatusText(StringResources.WAITING_FOR_USER_INPUT);
            }

            @Override
            public void focusLost(FocusEvent event) {
                setStatusText("");
            }
        });
        tableAddressBook = new AddressBookTable(getController(), tfInput);

        getController().addAction(
                new FilterOffAction(getController(), tableAddressBook));
        getController().addAction(
                new GroupFilterAction(getController(), tableAddressBook));
        getController().addAction(
                new OrganizationFilterAction(getController(), tableAddressBook));
        getController().addAction(
                new ResourceFilterAction(getController(), tableAddressBook));
        getController().addAction(
                new UserFilterAction(getController(), tableAddressBook));
        popupFilter = new FilterPopupMenu(appActionList);

        // buildUI is also where addressBookTree is created, so getAddressBookTree returns null
        // until this line has run.
        buildUI();
        setGWMenuBar(new FrameAddressBookMenuBar(getController()));
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.syreren.ApplicationFrame#beforeDispose()
     */
    @Override
    public void beforeDispose() {
        // The tree and table are disposed before the superclass tear-down runs.
        addressBookTree.dispose();
        tableAddressBook.dispose();
        super.beforeDispose();
    }
    /**
     * {@inheritDoc}
     * 
     * @see com.syreren.ApplicationFrame#showMe()
     */
    public void showMe() {
        super.showMe();
        // Focus goes to the look-for field after the frame is shown, so the user can type a filter
        // at once.
        tfInput.requestFocus();
    }

    /**
     * Getter method for the address book table.
     */
    public AddressBookTable getTableAddressBook() {
        return tableAddressBook;
    }

    /**
     * Getter method for the address book tree.
     */
    public AddressBookTree getAddressBookTree() {
        return addressBookTree;
    }

    /**
     * Method to build the user interface of this frame.
     */
    public void buildUI() {
        // searchPane ends up as the whole right side: the right header on top and rightPane below
        // it. rightPane holds the search row above the scrolled table. The left side holds its own
        // header above the scrolled tree.
        JPanel searchPane = new OrientablePanel(new BorderLayout());
        JPanel rightPane = new OrientablePanel(new BorderLayout());
        rightPane.add(buildSearchPane(), BorderLayout.NORTH);

        rightPane.add(new AddressBookScrollPane(tableAddressBook), BorderLayout.CENTER);

        JComponent rightHeaderPanel = buildRightHeader();

        searchPane.add(rightHeaderPanel, BorderLayout.NORTH);
        searchPane.add(rightPane, BorderLayout.CENTER);

        addressBookTree =  new AddressBookTree(getController());
        JScrollPane tree = new OrientableScrollPane(addressBookTree);
        tree.setMinimumSize(new Dimension(100, 200));

        JPanel leftPane = new OrientablePanel(new BorderLayout());
        leftPane.add(tree, BorderLayout.CENTER);

        JComponent leftHeaderPanel = buildLeftHeader();
        leftPane.add(leftHeaderPanel, BorderLayout.NORTH);
        // This runs only after both headers are fully built, because it compares their preferred
        // heights.
        setEqualPanelHeight((JPanel)rightHeaderPanel, (JPanel)leftHeaderPanel);

        JSplitPane spSeparate = new GWSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPane, searchPane);

        int defaultWidth = OptionsDefaults.WIN_WIDTH;
        int splitPosDefault = OptionsDefaults.ADDRESS_BOOK_SPLITPOS;
        ApplicationOptions applicationOptions = ApplicationOptions.getInstance();

        // The window width is read under a key prefixed with optionFrameName, while the divider
        // position uses the unprefixed ADDRESS_BOOK_SPLITPOS key. For example, in a right-to-left
        // layout with width 800 and a stored position of 250, the divider is placed at 550.
        int width = applicationOptions.getInteger(optionFrameName + '.' + "WIN_WIDTH",
                defaultWidth);

        int splitPanePosition = ApplicationOptions.getInstance().getInteger("ADDRESS_BOOK_SPLITPOS",
                splitPosDefault);
        // In right-to-left layouts the divider position is measured from the other side
        if (!UIUtils.getComponentOrientation().isLeftToRight()) {
            splitPanePosition = width - splitPanePosition;
        }
        spSeparate.setDividerLocation(splitPanePosition);
        // The listener is given the same key that was read above, so it works on the position the
        // next frame will load.
        spSeparate.addPropertyChangeListener(new DividerPositionListener("ADDRESS_BOOK_SPLITPOS",spSeparate));
        centeredContentPanel.add(spSeparate, BorderLayout.CENTER);

        FrameAddressBookToolBar toolbar = new FrameAddressBookToolBar(getController());
        toolbar.setOpaque(true);
        // The toolbar is made opaque and placed above the split pane in the inherited
        // centeredContentPanel.
        centeredContentPanel.add(toolbar, BorderLayout.NORTH);
    }

    /**
     * Creates header panel for the filter list on split pane right side.
     */
    private JComponent buildRightHeader() {

        // The header labels take their orientation from the global UIUtils setting, so the header
        // mirrors itself in right-to-left locales.
        ControlsUtils.prepareHeaderLabel(lbABName);
        ControlsUtils.prepareHeaderLabel(lbNCCPosition);
        ComponentOrientation componentOrientation = UIUtils.getComponentOrientation();
        lbABName.setComponentOrientation(componentOrientation);
        lbNCCPosition.setComponentOrientation(componentOrientation);
        lbFilter.setComponentOrientation(componentOrientation);

        SkinnablePanel rubberStripForFilter = new SkinnablePanel();
        ControlsUtils.prepareHeaderPanel(rubberStripForFilter);
        rubberStripForFilter.setLayout(new BoxLayout(rubberStripForFilter, BoxLayout.X_AXIS));
        rubberStripForFilter.add(lbNCCPosition);
        rubberStripForFilter.add(Box.createHorizontalStrut(10));
        // The trailing strip runs left to right along its X axis: the name-completion position, a
        // 10-pixel gap, then the filter icon wrapped with its popup menu.
        rubberStripForFilter.add(new ComponentWithMenu(lbFilter, popupFilter));


        SkinnablePanel rightHeaderPanel = new SkinnablePanel(new BorderLayout());
        ControlsUtils.prepareHeaderPanel(rightHeaderPanel);
        rightHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // "Before" and "After" are the BorderLayout line-start and line-end constraints, which
        // follow component orientation. The book name therefore sits at the leading edge and the
        // filter strip at the trailing edge.
        rightHeaderPanel.add(lbABName, "Before");
        rightHeaderPanel.add(rubberStripForFilter, "After");

        // The name-completion label acts like a link. Hovering shows a hand cursor, and a click
        // resets the cursor and runs the NCC_SEARCH_ORDER action through the controller.
        lbNCCPosition.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseMoved (MouseEvent e) {
                e.getComponent().setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        });
        lbNCCPosition.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                e.getComponent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                getController().performAction(ActionKey.NCC_SEARCH_ORDER);

            }
        });

        return rightHeaderPanel;
    }

    /**
     * Creates header panel for the addresbook list on split pane left side.
     */
    private JComponent buildLeftHeader() {
        SkinnableLabel lbOnlineCaching = new SkinnableLabel();
        ControlsUtils.prepareHeaderLabel(lbOnlineCaching);

        // The engine mode is checked for two values only. In any other mode the label keeps no
        // text and no icon, but its minimum size of 100 by 16 still reserves space.
        if (EngineCommandManager.getCurrentMode() == EngineMode.CACHING) {
            lbOnlineCaching.setText(StringResources.CACHING);
            lbOnlineCaching.setIcon(ImageResources.ACT_SWITCH_CACHING);
        }
        if (EngineCommandManager.getCurrentMode() == EngineMode.ONLINE) {
            lbOnlineCaching.setText(StringResources.ONLINE);
            lbOnlineCaching.setIcon(ImageResources.ACT_SWITCH_ONLINE);
        }

        lbOnlineCaching.setMinimumSize(new Dimension(100,16));
        SkinnablePanel leftHeaderPanel = new SkinnablePanel(new BorderLayout());
        ControlsUtils.prepareHeaderPanel(leftHeaderPanel);
        leftHeaderPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        leftHeaderPanel.add(lbOnlineCaching, "Before");

        return leftHeaderPanel;
    }

    /** Correct the minimum & preferred size according to the preferred size */
    private void setEqualPanelHeight(JPanel rightPanel, JPanel leftPanel) {
        // The shorter header is raised to the taller one's height. For example, with a left height
        // of 26 and a right height of 30, the left panel gets 100 by 30. When the heights are
        // equal, the left panel is the one that is set. The width of 100 does not matter much,
        // because a BorderLayout NORTH component is stretched to the container's width.
        int heightLeft = (int) leftPanel.getPreferredSize().getHeight();
        int heightRight = (int) rightPanel.getPreferredSize().getHeight();
        if (heightRight >= heightLeft) {
            leftPanel.setMinimumSize(new Dimension(100, heightRight));
            leftPanel.setPreferredSize(new Dimension(100, heightRight));
        } else {
            rightPanel.setMinimumSize(new Dimension(100, heightLeft));
            rightPanel.setPreferredSize(new Dimension(100, heightLeft));
        }
    }
    /**
     * Set a number of the NCC search position.
     */
    private void setNCCNumber() {
        String text;
        // Arrays.asList(...).indexOf compares with equals against the native book of the selected
        // directory, and the index it returns is zero-based. A book third in the search order
        // gives index 2 and shows 3. A book not in the order gives -1 and shows the not-searched
        // text. selectedDirectory must already be set, which setMVCModel does before calling this.
        com.novell.gw.ab.AddressBook [] addressBooksInNccOrder = EngineCommandManager.getNCCSearchOrder();
        int idx = Arrays.asList(addressBooksInNccOrder).indexOf(selectedDirectory.getNativeAddressBook());
        if (idx == -1) {
            text = StringResources.formatString(StringResources.NAME_COMPLETION_POSITION_C,
                    StringResources.NOT_SEARCHED);
        } else {
            text = StringResources.formatString(StringResources.NAME_COMPLETION_POSITION_C,
                    Integer.toString(idx + 1));
        }
        lbNCCPosition.setText(text);
    }
    
    /**
     * {@inheritDoc}
     * 
     * @see com.syreren.ApplicationFrame#setMVCModel(java.lang.Object)
     */
    public void setMVCModel(Object model) {
        // A model that is not an AbstractAddressBook, null included, is ignored and leaves the
        // current display unchanged.
        if (model instanceof AbstractAddressBook) {
            selectedDirectory = (AbstractAddressBook) model;
            lbABName.setIcon(ControlsUtils.getIconForAddressBook(selectedDirectory));
            lbABName.setText(selectedDirectory.getName());
            // The icon is reset directly because selecting an off item that is already selected
            // fires no item event. Without this line, the active icon from a previous book's
            // filter could remain.
            lbFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
            // The table gets a fresh filter with contact type value 15. setSelected in
            // selectAction only changes the radio state and does not perform FilterOffAction, so
            // the table filter has to be set here.
            AddressBookItemListFilter filter = new AddressBookItemListFilter(false);
            filter.setContactType(15);
            tableAddressBook.setFilter(filter);
            popupFilter.selectAction(ActionKey.AB_FILTER_OFF);
            setNCCNumber();
        }
    }

    /**
     * Returns the <code>JPanel</code> to be used for the search panel in the frameAddressBook.
     */
    private JPanel buildSearchPane() {

        JPanel searchPane = new OrientablePanel(new GridBagLayout());

        // The combo box lists six Integer property codes. The renderer below turns each code into
        // its display label, so the codes themselves are never shown.
        Integer[] propertyTypes = {new Integer(25),
                new Integer(48), new Integer(9),
                new Integer(3), new Integer(28),
                new Integer(11)};

        JComboBox cbProperty = new OrientableComboBox(propertyTypes);

        // Place a wrapper cell renderer on the combo box.
        cbProperty.setRenderer(new WrappedNativeListCellRenderer(cbProperty.getRenderer()) {
            // The wrapper lets the platform renderer build the cell and then swaps in the property
            // label. The cast requires every combo value to be an Integer, which the array above
            // guarantees.
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                Component component = super.getListCellRendererComponent(list, value, index, isSelected,
                        cellHasFocus);
                if (component instanceof JLabel) {
                    ((JLabel) component).setText(AddressBookManager.getPropertyLabel((Integer) value));
                }
                return component;
            }
        });

        cbProperty.setName(SEARCH);
        // Index 3 selects the fourth entry, whose value is 3. The box is then disabled, so the
        // user cannot change this choice.
        cbProperty.setSelectedIndex(3);
        cbProperty.setEnabled(false);
        tfInput.setName(LOOK_FOR);
        // Place the input label on the left and the input input on the right
        GridBagConstraints gc = new GridBagConstraints();
        // The label gets a 4-pixel gap on its trailing side. The inset is then cleared so the text
        // field, with weightx 1 and horizontal fill, takes all the extra width of the row.
        gc.insets.right = 4;
        searchPane.add(new OrientableLabel(StringResources.LOOK_FOR_C), gc);
        gc.insets.right = 0;
        /*
         * The input gets extra room if added.
         */
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        searchPane.add(tfInput, gc);

        // Weight and fill are restored to their defaults after the text field, so the stretch does
        // not carry over to any later components added with this constraints object.
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;

        gc.insets.left = 2;
        gc.insets.right = 2;
        gc.insets.right = 0;

        // The search row has a 4-pixel top margin and 2 pixels on the other sides.
        searchPane.setBorder(BorderFactory
                .createEmptyBorder(4, 2, 2, 2));

        return searchPane;
    }

    /**
     * {@inheritDoc} 
     * @see com.syreren.ApplicationFrame#release()
     */
    public void release() {
        // The superclass is released first, then this frame's references are dropped. Every focus
        // listener, including the status-text one from the constructor, is removed from the field
        // before its reference is cleared. After this, the getters return null.
        super.release();
        
        selectedDirectory = null;
        lbABName = null;
        
        for(FocusListener fl : tfInput.getFocusListeners()) {
            tfInput.removeFocusListener(fl);
        }
        tfInput = null;
        
        lbNCCPosition = null;
        lbFilter = null;
        
        tableAddressBook = null;
        
        popupFilter = null;
        addressBookTree = null;
    }
}
