package com.novell.gw.jclient.application;

import com.syreren.ActionList;
import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.header.HeaderPanel;
import com.novell.gw.jclient.application.controls.header.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.QuickViewer;
import com.novell.gw.jclient.application.controls.loaditemsview.LoadStatusView;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FilterGWItemsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWApplicationFrameMenuBar;
import com.novell.gw.jclient.application.controls.menus.GWMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.standardgwitemtable.StandardItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.ComponentWithMenu;
import com.novell.gw.jclient.application.controls.storageswitcher.StorageSwitcher;
import com.novell.gw.jclient.application.controls.toolbars.ContactsFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWFrameCheckListToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.controls.toolbars.ItemOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.QueryFolderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.SentItemOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.TrashFolderToolBar;
import com.novell.gw.jclient.application.frames.GWFrame;
import com.novell.gw.jclient.application.frames.addressbook.FilterOffAction;
import com.novell.gw.jclient.application.frames.addressbook.GroupFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.OrganizationFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.ResourceFilterAction;
import com.novell.gw.jclient.application.frames.addressbook.UserFilterAction;
import com.novell.gw.jclient.application.guimanager.FrameParameters;
import com.novell.gw.jclient.application.guimanager.GUIManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.GWTrashFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Class for launchable Main app frame
 */
public class GWMainAppFrame extends GWFrame {
    // tool bars
   private JPanel toolBarPanel = new JPanel(new GridLayout(0, 1, 0, 0));
   private LoadStatusView gwLoadingStatus;
   private JPanel tablePanelHolder;
   private boolean fullSizedQV = true;
   private static String basicTitle;
   private JToolBar toolbarMain;
   private JToolBar toolbarItemOperations;
   private JToolBar toolbarSentItemOperations;
   private JToolBar toolbarBottom;
   private JToolBar toolbarTrash;

   private JSplitPane treeSplitPane;
   private JSplitPane tableSplitPaneBig;
   private JSplitPane tableSplitPaneSmall;
   private JSplitPane quickViewerHolder;
   private JPanel mainPanel;
   private JPanel tablePanel;
   private JPanel treePanel;
   private JPanel qiuckViewerPanel;
   private MainGWFoldersTree tree;
   private StandardItemListTable table;
   private QuickViewer quickViewer;
   private GWCalendar gwCalendar;
   private boolean showQuickViewer = false;

   public static final int VIEW_TABLE_STATE = 0;
   public static final int VIEW_LOAD_STATE = 1;
   public static final int VIEW_CALENDAR_STATE = 2;
   public static final int VIEW_CONTACTS_STATE = 3;
   private int viewState = VIEW_TABLE_STATE;

   private JPanel tableHeaderPanel, treeHeaderPanel;
   JLabel lbFilter = new JLabel(ImageResources.ICON_UNACTIVE_FILTER);
   private FilterGWItemsPopupMenu popupFilterGWItems;
   private FilterPopupMenu popupFilterContacts;
   private JLabel folderLabel;

   private AbstractFolder folder;

   private static final String CALENDAR_VIEW = "CALENDAR_VIEW";
   private static final String ITEMS_TABLE_VIEW = "ITEMS_TABLE_VIEW";
   private static final String LOADING_STATUS_VIEW = "LOADING_STATUS_VIEW";
   private static final String CONTACTS_VIEW = "CONTACTS_VIEW";
   private AbstractAddressBookTable tableContacts;
   private ComponentWithMenu filterComp;

    private static Logger logger = Logger.getLogger(GWMainAppFrame.class);

    public GWMainAppFrame() {
        super("Main Frame");

        basicTitle = StringResources.NOVELL_GROUPWISE;
        // mode 6 is the caching mode
        if (GWClient.getGwCommandManager().getCurrentMode() == 6) {
            basicTitle += " " + StringResources.CACHING;
        }
        setTitle(basicTitle);

        //*** AppActionList ***//
        setAppActionList(new GWMainAppFrameActionList(this));
        GUIManager.setEnabled(false);
        // tableContacts must exist before the filter actions that wrap it. Those actions must be
        // registered before buildUI, because FilterPopupMenu looks them up by name.
        tableContacts = new ContactsTable(this, appActionList);
        createContactFilterActions();
        buildUI();

        // Actions are enabled only once the whole UI is built.
        appActionList.setEnabled(true);
    }

    private void createContactFilterActions() {
        appActionList.addAction("AB Filter Off", new FilterOffAction(appActionList, tableContacts));
        appActionList.addAction("AB Filter Group", new GroupFilterAction(appActionList, tableContacts));
        appActionList.addAction("AB Filter Organization", new OrganizationFilterAction(appActionList, tableContacts));
        appActionList.addAction("AB Filter Resource", new ResourceFilterAction(appActionList, tableContacts));
        appActionList.addAction("AB Filter User", new UserFilterAction(appActionList, tableContacts));
    }


    private void buildUI() {
        toolBarPanel = new JPanel(new GridLayout(0, 1, 0, 0));
        toolBarPanel.setComponentOrientation(UIUtils.getComponentOrientation());
        popupFilterGWItems = new FilterGWItemsPopupMenu(appActionList);
        filterComp = new ComponentWithMenu(lbFilter, popupFilterGWItems);
        popupFilterContacts = new FilterPopupMenu(this);

        initToolbars();

        // initializing components
        mainPanel = new JPanel();
        mainPanel.setPreferredSize(new Dimension(600, 100));
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(null);

        qiuckViewerPanel = new JPanel();
        qiuckViewerPanel.setPreferredSize(new Dimension(600, 100));
        qiuckViewerPanel.setLayout(new BorderLayout());
        qiuckViewerPanel.setBorder(null);

        tablePanel = new JPanel(new CardLayout());
        tablePanel .setPreferredSize(new Dimension(20, 20));

        buildTableHeader();
        tablePanelHolder = new JPanel(new BorderLayout());
        tablePanelHolder.add(tableHeaderPanel, BorderLayout.NORTH);
        tablePanelHolder.add(tablePanel, BorderLayout.CENTER);
        table = new StandardItemListTable();
        table.getController().setParenController(getController());
        table.setRequestFocusEnabled(false);
        tablePanel.add(new ColoredScrollPane(table), ITEMS_TABLE_VIEW);
        tablePanel.add(new ColoredScrollPane(tableContacts), CONTACTS_VIEW);
        gwCalendar = new GWCalendar();
        gwCalendar.getController().setParenController(getController());
        tablePanel.add(gwCalendar, CALENDAR_VIEW);
        gwLoadingStatus = new LoadStatusView();
        tablePanel.add(gwLoadingStatus, LOADING_STATUS_VIEW);
        quickViewer = new QuickViewer(getController(), getFrameName());
        qiuckViewerPanel.add(quickViewer, BorderLayout.CENTER);

        tableSplitPaneBig = new GWSplitPane(JSplitPane.VERTICAL_SPLIT);
        tableSplitPaneBig.setOneTouchExpandable(false);
        tableSplitPaneBig.setBorder(null);
        tableSplitPaneSmall = new GWSplitPane(JSplitPane.VERTICAL_SPLIT);
        tableSplitPaneSmall.setOneTouchExpandable(false);
        tableSplitPaneSmall.setBorder(null);

        treeHeaderPanel = new HeaderPanel(new JPanel(new BorderLayout()), getAppActionList());
        treeHeaderPanel.setComponentOrientation(UIUtils.getComponentOrientation());
        buildTreeHeader();

        FrameParameters fp = GUIManager.getFrameParameters(frameName);
        // The stored visibility is inverted on purpose. switchQuickViewerVisibility at the end of
        // buildUI flips it back to the stored value, and on the way it places the quick viewer,
        // rebuilds the toolbars and saves the setting.
        showQuickViewer = !fp.isQuickPreviewVisible();
        fullSizedQV = fp.isQuickPreviewFullSized();
        
        tree = new MainGWFoldersTree(getController());
        treePanel = new JPanel();
        treePanel.setLayout(new BorderLayout());
        treePanel.add(treeHeaderPanel, BorderLayout.NORTH);
        treePanel.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(HeaderPopupMenu.getInstance()));
        treePanel.add(new OrientableScrollPane(tree), BorderLayout.CENTER);

        treeSplitPane = new GWSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        treeSplitPane.setOneTouchExpandable(true);
        treeSplitPane.setBorder(null);
        treeSplitPane.setDividerSize(8);
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            treeSplitPane.setLeftComponent(treePanel);
        } else {
            treeSplitPane.setRightComponent(treePanel);
        }
        mainPanel.add(treeSplitPane, BorderLayout.CENTER);

        this.setGWMenuBar(getMainMenu());

        // Order matters here. updateQuickViewerSize assigns quickViewerHolder, which
        // rebuildToolBars (reached through switchQuickViewerVisibility) reads, so the size must be
        // applied before the visibility. At this point folder is still null, so no folder-specific
        // toolbar is added.
        resizeHeader();
        updateQuickViewerSize();
        switchQuickViewerVisibility();
    }

    private void resizeHeader() {
        // Both headers share one preferred size, 24 pixels high.
        Dimension d = new Dimension(200, 24);
        treeHeaderPanel.setPreferredSize(d);

        tableHeaderPanel.setPreferredSize(d);
    }

    /**
     * A command with ID 1200 makes the contacts table reload its data before the base frame
     * handles it.
     */
    public void setMVCModel(Object data) {
        if (data instanceof Command && ((Command) data).isEqualsID(1200))
            ((AbstractTableModel) tableContacts.getModel()).fireTableDataChanged();

        super.setMVCModel(data);
    }

    private void buildTableHeader() {
        tableHeaderPanel = new HeaderPanel(new OrientablePanel(new GridBagLayout()), getAppActionList());
        GridBagConstraints c = new GridBagConstraints();
        // folder label
        folderLabel = new JLabel();
        folderLabel.setComponentOrientation(UIUtils.getComponentOrientation());
        tableHeaderPanel.add(folderLabel, c);
        // filler
        c.weightx = 1;
        tableHeaderPanel.add(new JPanel(), c);
        c.weightx = 0;
        // GWItems filter label
        tableHeaderPanel.add(new JLabel(StringResources.SHOW_C), c);
        // filter icon
        tableHeaderPanel.add(filterComp, c);
        // right margin
        tableHeaderPanel.add(Box.createHorizontalStrut(10), c);
        tableHeaderPanel.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(HeaderPopupMenu.getInstance()));
    }

    private void buildTreeHeader() {
        StorageSwitcher switcher = new StorageSwitcher(getAppActionList());
        Container container = ((HeaderPanel) treeHeaderPanel).getInnerComponent();
        container.setLayout(new BoxLayout(container, BoxLayout.X_AXIS));
        treeHeaderPanel.add(Box.createHorizontalStrut(10));
        treeHeaderPanel.add(switcher);
    }

    /**
     * A proxy user name takes precedence over the archive marker. For example, a proxy store with
     * folder "Inbox" gives "<proxy user> - <basic title>  -  Inbox". folder must not be null.
     */
    public void updateTitle() {
        String title = "";
        if (!GWClient.getGwCommandManager().isProxyDataStore()) {
            if (GWClient.getGwCommandManager().isArchive()) {
                title = "(" + StringResources.ARCHIVE + ")" + " - ";
            }
        } else {
            title = GWClient.getGwCommandManager().getProxyUserName() + " - ";
        }
        this.setTitle(title +
                basicTitle +
                "  -  " +
                folder.getName());
    }

    /**
     * Label, title and toolbars are rebuilt only when a different folder is set, but the visible
     * card is chosen on every call. A pending load shows the loading view whatever the folder
     * type. The folder must not be null when it changes, because updateTitle reads its name.
     */
    public synchronized void setFolder(AbstractFolder folder, boolean startFolderLoading) {

        if (this.folder != folder) {
            this.folder = folder;
            changeFolderLabel();
            updateTitle();
            rebuildToolBars();
        }

        if (startFolderLoading)
            viewLoad();
        else if (this.folder instanceof CalendarFolder)
            viewCalendar();
        else if (this.folder instanceof ContactsFolder)
            viewContactsTable();
        else
            viewTable();
    }

    /**
     * Calendar data is loaded before its card is shown.
     */
    private void viewCalendar() {
        viewState = VIEW_CALENDAR_STATE;
        gwCalendar.loadData();
        ((CardLayout)tablePanel.getLayout()).show(tablePanel, CALENDAR_VIEW);
    }
    private void viewTable() {
        viewState = VIEW_TABLE_STATE;
        ((CardLayout)tablePanel.getLayout()).show(tablePanel, ITEMS_TABLE_VIEW);
    }
    private void viewContactsTable() {
        viewState = VIEW_CONTACTS_STATE;
        ((CardLayout)tablePanel.getLayout()).show(tablePanel, CONTACTS_VIEW);
    }
    private void viewLoad() {
        viewState = VIEW_LOAD_STATE;
        ((CardLayout)tablePanel.getLayout()).show(tablePanel, LOADING_STATUS_VIEW);
    }

    public void setTotalItemsCount(int count) {
        panStatusPanel.setTotalItemsCount(count);
    }

    private void changeFolderLabel() {
        if (folder != null) {
            folderLabel.setText(folder.getName());
            folderLabel.setIcon(ControlsUtils.getImageForFolder(folder));
        }
    }

    public int getViewState() {
        return viewState;
    }

    /**
     * toolBarPanel stacks toolbars one per row. Only the main toolbar stays there permanently, and
     * rebuildToolBars adds and removes the others.
     */
    public void initToolbars() {
        toolbarMain = new GWApplicationFrameToolBar(getAppActionList());
        toolBarPanel.add(toolbarMain);

        toolbarItemOperations = new ItemOperationsToolBar(getAppActionList());
        toolbarSentItemOperations = new ItemOperationsToolBar(getAppActionList());
        toolbarTrash = new TrashFolderToolBar(getAppActionList());
        toolbarSentItemOperations = new SentItemOperationsToolBar(getAppActionList());

        GWToolBarPanel toolBars = new GWToolBarPanel();
        toolBars.add(toolBarPanel, BorderLayout.CENTER);

        this.setGWFrameToolBarPanel(toolBars, BorderLayout.NORTH);
    }

    /**
     * Both operation toolbars are removed first, so at most one is shown. Removing a toolbar that
     * is not in the panel has no effect. Calendar folders get item operations with no quick
     * viewer, and contacts folders get neither. Other folders get an operations toolbar only while
     * the quick viewer is hidden.
     */
    private void rebuildToolBars() {
        toolBarPanel.remove(toolbarItemOperations);
        toolBarPanel.remove(toolbarSentItemOperations);
        if (folder instanceof CalendarFolder) {
            quickViewer.setHiden(true);
            quickViewerHolder.remove(qiuckViewerPanel);
            toolBarPanel.add(toolbarItemOperations);
        } else if (folder instanceof ContactsFolder) {
            quickViewer.setHiden(true);
            quickViewerHolder.remove(qiuckViewerPanel);
        } else if (showQuickViewer) {
            quickViewer.setHiden(false);
            // "bottom" is JSplitPane.BOTTOM, the same slot as the right component, so it works for
            // both holder panes.
            quickViewerHolder.add(qiuckViewerPanel, "bottom");

            FrameParameters fp = GUIManager.getFrameParameters(frameName);
            // The saved divider position is reapplied each time the panel is added back.
            quickViewerHolder.setDividerLocation(fp.getQuickViewerDividerLocation());
        } else {
            quickViewer.setHiden(true);
            quickViewerHolder.remove(qiuckViewerPanel);
            if (folder instanceof SentItemsFolder) {
                toolBarPanel.add(toolbarSentItemOperations);
            } else {
                toolBarPanel.add(toolbarItemOperations);
            }
        }

        rebuildBottomToolBar();
        // Lays the panel out again after toolbars were added or removed.
        toolBarPanel.updateUI();

        // For contacts folders the filter label opens the address book filter menu, and for all
        // other folders the item filter menu.
        if (folder instanceof ContactsFolder) {
            filterComp.setPopupMenu(popupFilterContacts);
        } else {
            filterComp.setPopupMenu(popupFilterGWItems);
        }
    }

    /**
     * At most one bottom toolbar exists, and the old one is dropped first. A new instance is
     * created on each change, except the trash toolbar, which is built once in initToolbars and
     * reused. The first matching folder type wins, and other folders get no bottom toolbar.
     */
    private void rebuildBottomToolBar() {
        if (toolbarBottom != null) {
            toolBarPanel.remove(toolbarBottom);
            toolbarBottom = null;
        }
        if (folder instanceof CheckListFolder) {
            toolbarBottom = new GWFrameCheckListToolBar(getAppActionList());
            toolBarPanel.add(toolbarBottom);
        } else if (folder instanceof QueryFolder) {
            toolbarBottom = new QueryFolderToolBar(getAppActionList());
            toolBarPanel.add(toolbarBottom);
        } else if (folder instanceof ContactsFolder) {
            toolbarBottom = new ContactsFolderToolBar(getAppActionList());
            toolBarPanel.add(toolbarBottom);
        } else if (folder instanceof GWTrashFolder) {
            toolbarBottom = toolbarTrash;
            toolBarPanel.add(toolbarBottom);
        }


    }

    public void setFilterLabelIcon(ImageIcon icon) {
        lbFilter.setIcon(icon);
        lbFilter.invalidate();
    }

    /**
     * An existing menu bar is reused, and a new one is built only when none is set.
     */
    private GWMenuBar getMainMenu() {

        if (this.getGWMenuBar() == null) {
            return new GWApplicationFrameMenuBar(appActionList);
        } else {
            return this.getGWMenuBar();
        }
    }

    /**
     * The controller gets command 800 only when the viewer becomes visible. The new state is saved
     * on every call.
     */
    public void switchQuickViewerVisibility() {
        showQuickViewer = !showQuickViewer; 

        rebuildToolBars();

        if (showQuickViewer) {
            com.syreren.mvc.Command cmd = new com.syreren.mvc.Command(800, new Boolean(showQuickViewer));
            getController().processCommand(cmd);
        }

        FrameParameters fp = GUIManager.getFrameParameters(frameName);
        fp.setQuickPreviewVisible(showQuickViewer);
        GUIManager.saveFrameParameters(frameName, fp);
    }

    public AbstractFolder getFolder() {
        return folder;
    }

    public void switchQuickViewerSize() {
        fullSizedQV = !fullSizedQV;
        updateQuickViewerSize();
    }

    /**
     * In full size the quick viewer sits below the tree and table, across the whole width.
     * Otherwise it sits beside the table, inside the right part of the tree split.
     * quickViewerHolder records which split pane currently holds the viewer, for rebuildToolBars
     * and HDividerListener.
     */
    private void updateQuickViewerSize() {
        JPanel contentPane = (JPanel)getContentPane();

        FrameParameters fp = GUIManager.getFrameParameters(frameName);
        // update layout
        if (fullSizedQV) {
            mainPanel.add(treeSplitPane, BorderLayout.CENTER);
            // In left-to-right orientation the table goes right of the tree, and in right-to-left
            // it goes to the left.
            if (UIUtils.getComponentOrientation().isLeftToRight()) {
                treeSplitPane.setRightComponent(tablePanelHolder);
                treeSplitPane.setDividerLocation(fp.getTreeDividerLocation());
            } else {
                treeSplitPane.setLeftComponent(tablePanelHolder);
                treeSplitPane.setDividerLocation(treeSplitPane.getWidth() - fp.getTreeDividerLocation());
            }
            tableSplitPaneBig.setTopComponent(treeSplitPane);
            tableSplitPaneBig.setBottomComponent(qiuckViewerPanel);
            tableSplitPaneBig.setDividerLocation(fp.getQuickViewerDividerLocation());
            treeSplitPane.setDividerLocation(fp.getTreeDividerLocation());
            centeredContentPanel.add(tableSplitPaneBig, BorderLayout.CENTER);
            quickViewerHolder = tableSplitPaneBig;
        } else {
            // The tree split and the table holder are taken out of the full-size arrangement
            // before being regrouped.
            mainPanel.remove(treeSplitPane);
            centeredContentPanel.remove(tableSplitPaneBig);
            treeSplitPane.remove(tablePanelHolder);

            tableSplitPaneSmall.setLeftComponent(tablePanelHolder);
            tableSplitPaneSmall.setRightComponent(qiuckViewerPanel);
            tableSplitPaneSmall.setDividerLocation(fp.getQuickViewerDividerLocation());
            treeSplitPane.setRightComponent(tableSplitPaneSmall);
            treeSplitPane.setDividerLocation(fp.getTreeDividerLocation());
            centeredContentPanel.add(treeSplitPane, BorderLayout.CENTER);
            quickViewerHolder = tableSplitPaneSmall;
        }
        contentPane.updateUI();

        // The chosen size is saved with the frame parameters on every switch.
        fp.setQuickPreviewFullSized(fullSizedQV);
        GUIManager.saveFrameParameters(frameName, fp);
    }

    protected void afterShow() {
        // invokeAndWait may not be called on the event dispatch thread, so it is used only from
        // other threads, where the caller blocks until doAfterShow has run. An interruption or an
        // exception inside is only logged, and super.afterShow still runs.
        if (SwingUtilities.isEventDispatchThread()) {
            doAfterShow();
        } else {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        doAfterShow();
                    }
                });
            } catch (InterruptedException e) {
                logger.error(e, e);
            } catch (InvocationTargetException e) {
                logger.error(e, e);
            }
        }

        super.afterShow();
    }

    private void doAfterShow() {
        tree.selectMailBox();

        // The divider listeners are attached only after the frame is shown, so resizes before this
        // point are not written to the frame parameters.
        treePanel.addComponentListener( new VDividerListener(this) );
        qiuckViewerPanel.addComponentListener( new HDividerListener(this) );

        // the new contact actions work on the contacts folder address book
        AbstractAddressBook addressBook = GWClient.getGwCommandManager().getContactsFolderAddressBook();

        appActionList.getAction("New Contact").setMVCModel(addressBook);
        appActionList.getAction("New Organization").setMVCModel(addressBook);
        appActionList.getAction("New Resource").setMVCModel(addressBook);
        appActionList.getAction("New Group").setMVCModel(addressBook);
    }

    /**
     * Saves the divider of whichever split pane currently holds the quick viewer, each time the
     * viewer panel is resized.
     */
    static class HDividerListener extends ComponentAdapter {
        HDividerListener(GWMainAppFrame frame) {
            mainFrame = frame;
        }

        public void componentResized(ComponentEvent event) {
            updateQVDividerLocation();
        }

        private void updateQVDividerLocation() {
            GWMainAppFrame frame = mainFrame;
            int dividerLocation = frame.quickViewerHolder.getDividerLocation();
            FrameParameters fp = GUIManager.getFrameParameters(
                    frame.frameName);
            fp.setQuickViewerDividerLocation(dividerLocation);
            GUIManager.saveFrameParameters(frame.frameName, fp);
        }

        private final GWMainAppFrame mainFrame;
    }


    /**
     * Saves the tree divider location each time the tree panel is resized.
     */
    static class VDividerListener extends ComponentAdapter {
        VDividerListener(GWMainAppFrame frame) {
            mainFrame = frame;
        }

        public void componentResized(ComponentEvent event) {
            updateTreeDividerLocation();
        }

        private void updateTreeDividerLocation() {
            GWMainAppFrame frame = mainFrame;
            int dividerLocation = frame.treeSplitPane.getDividerLocation();
            FrameParameters fp = GUIManager.getFrameParameters(
                    frame.frameName);
            fp.setTreeDividerLocation(dividerLocation);
            GUIManager.saveFrameParameters(frame.frameName, fp);
        }

        private final GWMainAppFrame mainFrame;
    }


    static class ContactsTable extends AbstractAddressBookTable {
        public ContactsTable(GWMainAppFrame frame, MVCController controller) {
            super(controller, null);
            mainFrame = frame;
            popupMenu = new ContactTablePopupMenu(((AbstractMVCController)getController()).getActionList());

            columnsIDs = (new int[] { 3, 9, 28, 29, 31, 32, 30 });
            // The column IDs are replaced after the base constructor, so the model is told the
            // structure changed before the default column sizes are applied.
            model.fireTableStructureChanged();
            setDefaultColumnSize();
            addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent event) {
                    // delete key
                    if (event.getKeyCode() == 127) {
                        ActionList actionList = ((AbstractMVCController)

                                getController()).getActionList();
                        // Delete acts only while the remove action is enabled.
                        if (actionList.getAction("Remove Directory Entry")
                                .isEnabled())
                            actionList.performAction("Remove Directory Entry");
                    }
                }
            });
            // The popup trigger comes on press on some platforms and on release on others, so both
            // events are checked.
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent event) {
                    showPopupMenu(event);
                }

                public void mouseReleased(MouseEvent event) {
                    showPopupMenu(event);
                }
            });
            getTableHeader().setReorderingAllowed(false);
        }

        final void showPopupMenu(MouseEvent event) {
            if (event.isPopupTrigger()) {
                int row = rowAtPoint(event.getPoint());
                if (row != -1) {
                    // A popup click selects the row under the pointer unless several rows are
                    // already selected, so a multi-row selection is kept for the menu. Clicks
                    // outside any row show no menu.
                    if (getSelectedRowCount() <= 1)
                        setRowSelectionInterval(row, row);
                    popupMenu.show(event.getComponent(), event.getX(),
                            event.getY());
                }
            }
        }

        protected void performDefaultAction() {
            ActionList actionList = ((AbstractMVCController)
                    getController()).getActionList();
            actionList.performAction("Directory Entry Details");
        }

        /**
         * Address book objects are ignored here, and all other data goes to the base table.
         */
        public void setMVCModel(Object data) {
            if (!(data instanceof AbstractAddressBook))
                super.setMVCModel(data);
        }

        private JPopupMenu popupMenu;
        private final GWMainAppFrame mainFrame;
    }


    public boolean isShowQuickViewer() {
        return showQuickViewer;
    }

    private class FilterItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            // 1 is ItemEvent.SELECTED, so deselection events are ignored. Any choice other than
            // the filter-off action shows the active filter icon.
            if (event.getStateChange() == 1) {
                if (((JMenuItem) event.getItem()).getAction() instanceof FilterOffAction)
                    lbFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
                else
                    lbFilter.setIcon(ImageResources.ICON_ACTIVE_FILTER);
            }
        }
    }

    static class FilterPopupMenu extends JPopupMenu {
        public FilterPopupMenu(GWMainAppFrame frame) {
            mainFrame = frame;
            buttonGroup = new ButtonGroup();
            itemListener = mainFrame.new FilterItemListener();
            // The clear item is not part of the button group, so it never shows as selected.
            menuClear = new JMenuItem(mainFrame.getAppActionList().getAction("AB Filter Off"));
            separator = new Separator();
            menuClear.setText(StringResources.CLEAR_FILTER);
            menuClear.addActionListener(new ActionListener() {

                // The icon is reset here as well, because clearing the selection fires no SELECTED
                // event.
                public void actionPerformed(ActionEvent event) {
                    mainFrame.lbFilter.setIcon(ImageResources.ICON_UNACTIVE_FILTER);
                    clearSelection();
                }
            });
            build();
        }

        private void build() {
            JRadioButtonMenuItem temp = new JRadioButtonMenuItem(
                   mainFrame.getAppActionList().getAction("AB Filter Group"));
            temp.setText(StringResources.FILTER_FOR_GROUPS);
            add(temp);
            temp.addItemListener(itemListener);
            buttonGroup.add(temp);
            temp = new JRadioButtonMenuItem(
                   mainFrame.getAppActionList().getAction("AB Filter User"));
            temp.setText(StringResources.FILTER_FOR_CONTACTS);
            buttonGroup.add(temp);
            temp.addItemListener(itemListener);
            add(temp);
            temp = new JRadioButtonMenuItem(
                   mainFrame.getAppActionList().getAction("AB Filter Resource"));
            temp.setText(StringResources.FILTER_FOR_RESOURCES);
            buttonGroup.add(temp);
            temp.addItemListener(itemListener);
            add(temp);
            temp = new JRadioButtonMenuItem(
                   mainFrame.getAppActionList().getAction("AB Filter Organization"));
            temp.setText(StringResources.FILTER_FOR_ORGANIZATIONS);
            buttonGroup.add(temp);
            temp.addItemListener(itemListener);
            add(temp);
            rebuild();
        }

        // shows the clear item only while a filter is selected
        private void rebuild() {
            if (buttonGroup.getSelection() != null && buttonGroup
                    .getSelection().isSelected()) {
                insert(menuClear, 0);
                insert(separator, 1);
            } else {
                remove(menuClear);
                remove(separator);
            }
        }

        // detaches each button from the group so it can be deselected
        final void clearSelection() {
            buttonGroup.setSelected(null, true);
            AbstractButton temp;
            // The update clause puts each button back in the group after it has been deselected,
            // so the group keeps all its buttons.
            for (Enumeration enumeration = buttonGroup.getElements(); enumeration
                    .hasMoreElements(); temp.getModel().setGroup(buttonGroup))
            {
                temp = (AbstractButton) enumeration.nextElement();
                temp.getModel().setGroup(null);
                temp.setSelected(false);
            }
        }

        /**
         * The clear item is added or removed on every show, so it follows the current selection.
         */
        public void show(Component component, int x, int y) {
            rebuild();
            super.show(component, x, y);
        }

        ButtonGroup buttonGroup;
        private ItemListener itemListener;
        private JMenuItem menuClear;
        private javax.swing.JPopupMenu.Separator separator;
        final GWMainAppFrame mainFrame;
    }


}
