/*
 * Places three dragable header toolbars (main, item context and folder context) into up to three
 * dropable row panels, and swaps the toolbar shown in each context header to suit the current
 * selection. Each header's row and horizontal position are read from ApplicationOptions when the
 * rows are built, and saveToolbarsPositions writes them back under the same keys. init builds the
 * rows and then creates one toolbar instance per class in a map keyed by that class. Selection
 * hooks from the superclass call updateItemContextToolbar or updateFolderContextToolbar to pick an
 * instance from the map. They then call updateToolbars, which applies the visibility options and
 * installs the chosen instances into their headers.
 */
package com.novell.gw.jclient.application;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.AppointmentOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.CheckListToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ContactOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ContactsFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ExtAccountFolderToolbar;
import com.novell.gw.jclient.application.controls.toolbars.GWApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ItemOperationsEmptyToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ItemOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.NntpFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.NntpSubFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.QueryFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ReminderNoteOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.SentItemOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.TaskOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.TrashFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ext.DragableHeaderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ext.DropableToolBarsPanel;
import com.novell.gw.jclient.application.controls.toolbars.ext.HeaderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarUtils;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarsPanelsPane;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.ImapFolder;
import com.novell.gw.jclient.bl.om.folders.NntpFolder;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JToolBar;

import org.apache.log4j.Logger;

/**
 * Reads selection state (selectedItemsInfo, selectedContactsInfo, selectedPanel, openedFolder)
 * that it does not declare itself, so that state comes from ToolBarsPanelsPane.
 */
class GWMainAppFrameToolBarsPanelsPane extends ToolBarsPanelsPane {
    private static Logger logger = Logger.getLogger(GWMainAppFrameToolBarsPanelsPane.class);

    /**
     * Default rows are 0, 1 and 2, so with no saved options each of the three toolbars gets a row
     * of its own.
     */
    private static final int DEFAULT_MAIN_TOOLBAR_ROW = 0;
    private static final int DEFAULT_ITEM_CONTEXT_TOOLBAR_ROW = 1;
    private static final int DEFAULT_FOLDER_CONTEXT_TOOLBAR_ROW = 2;

    private static final int DEFAULT_TOOLBAR_LOCATION_AT_ROW = 0;

    /**
     * Sets both how many rows init tries to build and the exclusive upper bound that
     * buildDropableToolBarsPanel accepts for a row number.
     */
    private static final int MAX_NUMBER_OF_TOOLBARS = 3;

    // main tool bar
    private HeaderToolBar htlbMain = new DragableHeaderToolBar();
    // item selection context tool bar
    private HeaderToolBar htlbItemContext = new DragableHeaderToolBar();
    // folder context tool bar
    private HeaderToolBar htlbFolderContext = new DragableHeaderToolBar();

    /**
     * Holds the toolbar instances picked from toolBars for the current selection, or null before
     * the first pick or when no folder toolbar matches. They reach the headers only through the
     * rebuild methods.
     */
    private JToolBar itemContextToolbar = null;
    private JToolBar folderContextToolbar = null;

    private GWMainAppFrame parentFrame;

    /**
     * Holds exactly one instance per toolbar class, so repeated lookups hand back the same object
     * that may already sit in a header.
     */
    private Map<Class<? extends ApplicationFrameToolBar>, ApplicationFrameToolBar> toolBars
            = new HashMap<Class<? extends ApplicationFrameToolBar>, ApplicationFrameToolBar>();

    GWMainAppFrameToolBarsPanelsPane(GWMainAppFrame parentFrame) {
        super(parentFrame.getController());

        this.parentFrame = parentFrame;
        // Must run after parentFrame is assigned, because init calls getController and the headers
        // it builds are used by later updates.
        init();
    }

    private void init() {
        // A row that no toolbar is assigned to yields null and gets no panel. For example, saved
        // rows main=0, item=0, folder=2 produce panels for rows 0 and 2 only.
        for (int rowNo = 0; rowNo < MAX_NUMBER_OF_TOOLBARS; ++rowNo) {
            DropableToolBarsPanel panel = buildDropableToolBarsPanel(rowNo);
            if (panel != null) {
                add(panel);
            }
        } // for

        // Every toolbar is built over the controller's shared action list.
        ActionList actionList = getController().getActionList();
        long startTime = System.currentTimeMillis();
        toolBars.put(GWApplicationFrameToolBar.class,     new GWApplicationFrameToolBar(actionList));

        toolBars.put(ItemOperationsToolBar.class,         new ItemOperationsToolBar(actionList));
        toolBars.put(ItemOperationsEmptyToolBar.class,    new ItemOperationsEmptyToolBar(actionList));
        toolBars.put(SentItemOperationsToolBar.class,     new SentItemOperationsToolBar(actionList));
        toolBars.put(AppointmentOperationsToolBar.class,  new AppointmentOperationsToolBar(actionList));
        toolBars.put(TaskOperationsToolBar.class,         new TaskOperationsToolBar(actionList));
        toolBars.put(ReminderNoteOperationsToolBar.class, new ReminderNoteOperationsToolBar(actionList));

        toolBars.put(TrashFolderToolBar.class,            new TrashFolderToolBar(actionList));
        toolBars.put(CheckListToolBar.class,              new CheckListToolBar(actionList));
        toolBars.put(QueryFolderToolBar.class,            new QueryFolderToolBar(actionList));

        toolBars.put(NntpFolderToolBar.class,             new NntpFolderToolBar(actionList));
        toolBars.put(NntpSubFolderToolBar.class,          new NntpSubFolderToolBar(actionList));

        toolBars.put(ContactsFolderToolBar.class,         new ContactsFolderToolBar(actionList));
        toolBars.put(ContactOperationsToolBar.class,      new ContactOperationsToolBar(actionList));

        toolBars.put(ExtAccountFolderToolbar.class, new ExtAccountFolderToolbar(actionList));
        long creationTime = System.currentTimeMillis() - startTime;
        logger.debug("toolbars creation time, ms: " + creationTime);

        // Only the main header gets a toolbar here; the context headers stay empty until a
        // selection hook picks their toolbars.
        htlbMain.setToolBar(toolBars.get(GWApplicationFrameToolBar.class));
    }

    /**
     * Shows the folder header only when the option is on and a folder toolbar was picked.
     * setToolBar is called only when the picked instance differs from the one already installed.
     */
    private void rebuildFolderContextToolbar() {
        // need to rebuild if visibility changed
        if (isFolderContextToolBarVisible()) {
            if (folderContextToolbar != null) {
                if (!folderContextToolbar.equals(htlbFolderContext.getToolBar())) {
                    htlbFolderContext.setToolBar(folderContextToolbar);
                }
                htlbFolderContext.setVisible(true);
            } else {
                htlbFolderContext.setVisible(false);
            }
        } else {
            htlbFolderContext.setVisible(false);
        }
    }

    /**
     * The item header is also hidden while the parent frame shows the quick viewer. If no item
     * toolbar was picked, the header is still shown and keeps whatever toolbar it last held.
     */
    private void rebuildItemContextToolbar() {
        // need to rebuild if visibility changed
        if (isItemContextToolBarVisible() && !parentFrame.isShowQuickViewer()) {
            if (itemContextToolbar != null) {
                if (!itemContextToolbar.equals(htlbItemContext.getToolBar())) {
                    htlbItemContext.setToolBar(itemContextToolbar);
                }
            }
            htlbItemContext.setVisible(true);
        } else {
            htlbItemContext.setVisible(false);
        }
    }

    /**
     * The result depends on the selection. A single selected folder gets the empty item toolbar, a
     * single item gets the class ControlsUtils maps it to, and when selectedItemsInfo is null a
     * contact selection is assumed. The asserts state that exactly one folder or exactly one item
     * is selected.
     */
    private void updateItemContextToolbar() {
        Class toolBarClass; // available tool bars, see init();

        if (selectedItemsInfo != null) {
            // count items, show context toolbar every time only one folder or item is selected
            if (selectedItemsInfo.hasFolders()) {
                assert selectedItemsInfo.getFolders().size() == 1;
                assert !selectedItemsInfo.hasItems();

                toolBarClass = ItemOperationsEmptyToolBar.class;
            } else {
                assert selectedItemsInfo.hasItems();
                assert selectedItemsInfo.getItems().size() == 1;
                assert !selectedItemsInfo.hasFolders();

                // The class returned must be a key in toolBars; otherwise the lookup below gives
                // null.
                toolBarClass = ControlsUtils.getItemToolbarClass(selectedItemsInfo.getItem());
            }
        } else {
            assert selectedContactsInfo != null;
            toolBarClass = ContactOperationsToolBar.class;
        }
        // here we know what tool bar we need (by the current selection)
        this.itemContextToolbar = toolBars.get(toolBarClass);
    }

    private void updateFolderContextToolbar() {
        // A selected panel's folder takes precedence over the opened folder.
        AbstractFolder folder = (selectedPanel == null) ? openedFolder
                                                      : selectedPanel.getPanelFolder();

        Class toolBarClass = null;

        // Stands apart from the else-if chain below, so a later branch overrides CheckListToolBar
        // when the folder also matches it. A null or unmatched folder leaves the class null, and
        // the header is then hidden.
        if (folder instanceof CheckListFolder) {
            toolBarClass = CheckListToolBar.class;
        }
        if (folder instanceof QueryFolder) {
            toolBarClass = QueryFolderToolBar.class;
        } else if (folder instanceof TrashFolder) {
            toolBarClass = TrashFolderToolBar.class;
        } else if (folder instanceof ContactsFolder) {
            toolBarClass = ContactsFolderToolBar.class;
        } else if (folder instanceof NntpFolder) {
            toolBarClass = NntpFolderToolBar.class;
        } else if (folder instanceof NntpSubFolder) {
            toolBarClass = NntpSubFolderToolBar.class;
        } else
        if(folder instanceof ImapFolder) {
              toolBarClass = ExtAccountFolderToolbar.class;
          }

        // here we know what toolbar to use and obtain the instance
        this.folderContextToolbar =  toolBarClass == null ?
                null : (ApplicationFrameToolBar) toolBars.get(toolBarClass);
    }

    /**
     * Saves the row and the location at row of each visible toolbar.
     */
    @Override
    public void saveToolbarsPositions() {
        // Removes row panels left with no children before counting, so that the row index saved
        // for each header counts only occupied rows.
        for (Component component : getComponents()) {
            if (component instanceof Container &&
                ((Container) component).getComponents().length == 0) {
                remove(component);
            }
        }

        Component components[] = getComponents();
        int componentCount = components.length;
        // Only three row keys exist per toolbar (rows 0 to 2), so with more rows nothing is saved
        // and the previous options stay.
        if (componentCount > 3) {
            logger.warn("Too many components: " + componentCount);
            logger.warn("Tool bars positions will NOT be saved!");
            return;
        }

        String group, key, parent = "MAIN_FRAME.";
        Component header;
        Container rowPanel;

        int index;

        // save main toolbar location
        if (isMainToolBarVisible()) {
            // Walks from toolbar to header to row panel and saves only when each parent has the
            // expected type. A toolbar not currently inside a header is skipped.
            header = toolBars.get(GWApplicationFrameToolBar.class).getParent();
            if (header instanceof DragableHeaderToolBar) {
                rowPanel = header.getParent();
                if (rowPanel instanceof DropableToolBarsPanel) {
                    index = ToolBarUtils.indexOf(rowPanel);

                    group = parent + "TOOLBAR_MAIN";
                    key = group + "." + "TOOLBAR_ROW";
                    ApplicationOptions.getInstance().put(key, index);

                    key = group + "." + "TOOLBAR_LOCATION_AT_ROW";
                    // Stores the header's x within its row. On the next build this value becomes
                    // the sort key and the width source in buildDropableToolBarsPanel.
                    ApplicationOptions.getInstance().put(key, header.getLocation().x);
                }
            }
        }

        // save item context toolbar location
        if (isItemContextToolBarVisible() && itemContextToolbar != null) {
            // Uses the picked instance, which may not be in the header (for example when the quick
            // viewer kept it from being installed). The parent checks then skip it.
            header = itemContextToolbar.getParent();
            if (header instanceof DragableHeaderToolBar) {
                rowPanel = header.getParent();
                if (rowPanel instanceof DropableToolBarsPanel) {
                    index = ToolBarUtils.indexOf(rowPanel);

                    group = parent + "TOOLBAR_ITEM_CONTEXT";
                    key = group + "." + "TOOLBAR_ROW";
                    ApplicationOptions.getInstance().put(key, index);

                    key = group + "." + "TOOLBAR_LOCATION_AT_ROW";
                    ApplicationOptions.getInstance().put(key, header.getLocation().x);
                }
            }
        }

        // save folder selection context toolbar location
        if (isFolderContextToolBarVisible()) {
            JToolBar toolbar = folderContextToolbar;
            if (toolbar != null) {
                header = toolbar.getParent();
                if (header instanceof DragableHeaderToolBar) {
                    rowPanel = header.getParent();
                    if (rowPanel instanceof DropableToolBarsPanel) {
                        index = ToolBarUtils.indexOf(rowPanel);

                        group = parent + "TOOLBAR_FOLDER_CONTEXT";
                        key = group + "." + "TOOLBAR_ROW";
                        ApplicationOptions.getInstance().put(key, index);

                        key = group + "." + "TOOLBAR_LOCATION_AT_ROW";
                        ApplicationOptions.getInstance().put(key, header.getLocation().x);
                    }
                }
            }
        }
    }

    /**
     * Build DropableToolBarsPanel containing
     *
     * GW main toolbar if row has correct correlation with
     * <code>"MAIN_FRAME.TOOLBAR_MAIN.TOOLBAR_ROW"</code> parameter.
     *
     * GW item selection context tool bar if row has correct correlation with
     * <code>"MAIN_FRAME.TOOLBAR_ITEM_CONTEXT.TOOLBAR_ROW"</code> parameter.
     *
     * GW folder selection context toolbar if row has correct correlation with
     * <code>"MAIN_FRAME.TOOLBAR_FOLDER_CONTEXT.TOOLBAR_ROW"</code> parameter.
     *
     * @param   rowNumber the number of row
     * @return  new DropableToolBarsPanel or null
     */
    @Override
    protected DropableToolBarsPanel buildDropableToolBarsPanel(int rowNumber) {
        // Rejects row numbers outside 0 to 2, and init never passes one.
        if ((rowNumber >= MAX_NUMBER_OF_TOOLBARS) || (rowNumber < 0)) {
            throw new IllegalArgumentException("illegal rowIndex: " + rowNumber);
        }

        // Initialization default tool bar position data
        DropableToolBarsPanel panel = null;

        // initialize default variables
        String group, key;

        // MAIN_FRAME.TOOLBAR_MAIN
        group = "MAIN_FRAME.";

        key = group + "TOOLBAR_MAIN";
        // Each toolbar's row and x fall back to the defaults above when no option was saved. All
        // six values are read again for every row number.
        int      htlbMainRow              = ApplicationOptions.getInstance().getInteger(key + ".TOOLBAR_ROW",
                                                                    DEFAULT_MAIN_TOOLBAR_ROW);
        int      htlbMainLocationAtRow = ApplicationOptions.getInstance().getInteger(key + ".TOOLBAR_LOCATION_AT_ROW",
                                                                    DEFAULT_TOOLBAR_LOCATION_AT_ROW);
        // MAIN_FRAME.TOOLBAR_ITEM_CONTEXT
        key = group + "TOOLBAR_ITEM_CONTEXT";
        int      htlbItemContextRow              = ApplicationOptions.getInstance().getInteger(key + ".TOOLBAR_ROW",
                                                                           DEFAULT_ITEM_CONTEXT_TOOLBAR_ROW);
        int      htlbItemContextLocationAtRow = ApplicationOptions.getInstance().getInteger(key + ".TOOLBAR_LOCATION_AT_ROW",
                                                                   DEFAULT_TOOLBAR_LOCATION_AT_ROW);
        // MAIN_FRAME.TOOLBAR_FOLDER_CONTEXT
        key = group + "TOOLBAR_FOLDER_CONTEXT";
        int      htlbFolderContextRow = ApplicationOptions.getInstance().getInteger(key + ".TOOLBAR_ROW",
                                                                DEFAULT_FOLDER_CONTEXT_TOOLBAR_ROW);
        int      htlbFolderContextLocationAtRow = ApplicationOptions.getInstance().getInteger(key + ".TOOLBAR_LOCATION_AT_ROW",
                                                                   DEFAULT_TOOLBAR_LOCATION_AT_ROW);

        // debug
        logger.debug("Main toolbar row = " + htlbMainRow +
                     ", shift = " + htlbMainLocationAtRow);
        logger.debug("Item Context toolbar row = " + htlbItemContextRow +
                     ", shift = " + htlbItemContextLocationAtRow);
        logger.debug("Folder Context toolbar row = " + htlbFolderContextRow +
                     ", shift = " + htlbFolderContextLocationAtRow);

        // A panel is created only if at least one toolbar's saved row equals this row; otherwise
        // the method returns null.
        if ((htlbMainRow == rowNumber) ||
            (htlbItemContextRow == rowNumber) ||
            (htlbFolderContextRow == rowNumber)) {

            panel = new DropableToolBarsPanel();

            // The TreeMap orders headers by ascending x, so they are added left to right.
            Map<Integer, HeaderToolBar> sortedToolbarsMap = new TreeMap<Integer, HeaderToolBar>();

            // looking for main tool bar position
            if (htlbMainRow == rowNumber) {
                sortedToolbarsMap.put(htlbMainLocationAtRow, htlbMain);
            }

            // looking for selection context bar position
            if (htlbItemContextRow == rowNumber) {

                // Two headers cannot share a key. With main at x 0 and the item header also at x
                // 0, the item header moves to 100.
                if (sortedToolbarsMap.containsKey(htlbItemContextLocationAtRow)) {
                    logger.info("shift of item context toolbar fixed");
                    htlbItemContextLocationAtRow = htlbItemContextLocationAtRow + 100;
                }

                sortedToolbarsMap.put(htlbItemContextLocationAtRow, htlbItemContext);
            }

            // looking for selectedFolder context bar position
            if (htlbFolderContextRow == rowNumber) {

                // Checked against keys that may already be shifted. Main 0, item 0→100, folder 100
                // gives folder 300; folder 0 gives 200.
                if (sortedToolbarsMap.containsKey(htlbFolderContextLocationAtRow)) {
                    logger.info("shift of selectedFolder context toolbar fixed");
                    htlbFolderContextLocationAtRow = htlbFolderContextLocationAtRow + 200;
                }

                sortedToolbarsMap.put(htlbFolderContextLocationAtRow, htlbFolderContext);
            }

            // getting sorted tool bars
            HeaderToolBar pred = null, next = null;

            int prevIndex = 0;

            // Each header is sized to the gap up to the next header's x. Keys 0, 100 and 350 give
            // widths of 100 and 250, and the last header gets no setCurrentWidth call.
            for (Integer integer : sortedToolbarsMap.keySet()) {
                next = sortedToolbarsMap.get(integer);

                // initialize tool bar
                panel.add(next);

                // set size of previous tool bar: [previous to current location]
                if (pred != null) {
                    pred.setCurrentWidth(integer - prevIndex);
                }

                pred = next;

                prevIndex = integer;
            }
        }

        // Returns null when no toolbar belongs to this row, and init then adds nothing for it.
        return panel;
    }

    /**
     * Updates the visibility and contents of the toolbars.
     */
    @Override
    public void updateToolbars() {
        // Is visible main toolbar?
        htlbMain.setVisible(isMainToolBarVisible());

        // Rebuild all toolbars
        rebuildItemContextToolbar();
        // Both context rebuilds rely on the picks made by the update methods before this call.
        rebuildFolderContextToolbar();
    }

    /**
     * Determine if main <code>toolbar</code> is visible.
     *
     * @return true or false
     */
    private boolean isMainToolBarVisible() {
        // Main toolbar visibility comes from the per-user appearance settings found through the
        // controller's user GUID, not from ApplicationOptions.
        return GWCommandManager.getInstance(ControlsUtils.getUserGuid(getController())).
                getAppearanceSettings().isMainToolBarVisible();
    }

    private static boolean isItemContextToolBarVisible() {
        // Defaults to visible when the option was never stored.
        return ApplicationOptions.getInstance().getBoolean(
            "ITEM_CONTEXT_TOOLBAR_VISIBLE", true);
    }

    /**
     * Determine if folder selection <code>toolbar</code> is visible.
     *
     * @return true or false
     */
    private static boolean isFolderContextToolBarVisible() {
        // Defaults to visible when the option was never stored.
        return ApplicationOptions.getInstance().getBoolean(
            "FOLDER_CONTEXT_TOOLBAR_VISIBLE", true);
    }

    /**
     * Forces update toolbars if
     * only one item is selected in result of any
     * action on tree.
     */
    @Override
    protected void processSingleItemSelected() {
        // Picks the item toolbar for the new single selection, then applies visibility and
        // installs it.
        updateItemContextToolbar ();
        updateToolbars();
    }
    @Override
    protected void processOpeningFolderStarted() {
        updateFolderContextToolbar();
        // Opening a folder re-picks the folder toolbar and resets the item header to the empty
        // item toolbar.
        itemContextToolbar = toolBars.get(ItemOperationsEmptyToolBar.class);
        updateToolbars();
    }

    @Override
    protected void processPanelSelected() {
        updateFolderContextToolbar();
        // Selecting a panel resets the item toolbar the same way as opening a folder.
        itemContextToolbar = toolBars.get(ItemOperationsEmptyToolBar.class);
        updateToolbars();
    }

    @Override
    protected void processSingleContactSelected() {
        // Reaches the contact branch of updateItemContextToolbar only when selectedItemsInfo is
        // null.
        updateItemContextToolbar ();
        updateToolbars();
    }
}
