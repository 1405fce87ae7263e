package com.novell.gw.jclient.application;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filter.IFilterOwner;
import com.novell.gw.jclient.application.controls.filter.QuickFilterPanel;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.controls.header.HeaderLabel;
import com.novell.gw.jclient.application.controls.header.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.itemview.QuickViewer;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerLocation;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerShowUpInfoProvider;
import com.novell.gw.jclient.application.controls.loaditemsview.LoadStatusView;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWApplicationFrameMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.panelviews.MultiPanelView;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.storageswitcher.StorageSwitcher;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.controls.toolbars.navigation.NavBarPanel;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Class for launchable Main app frame: navigation bar and toolbars at the top; folder tree, the
 * panels of the opened folder and the QuickViewer laid out by GWMainAppFrameMainPanel.
 */
public class GWMainAppFrame extends ApplicationFrame<GWMainAppFrameActionList, Object>
        implements QuickViewerShowUpInfoProvider, IFilterOwner {
   private LoadStatusView gwLoadingStatus;
   private JPanel tablePanelHolder;
   private static String basicTitle;

   private GWMainAppFrameMainPanel mainPanel;
   private GWMainAppFrameToolBarsPanelsPane toolBarsPane;
   private NavBarPanel navBar;
   private JPanel tablePanel;
   private JPanel treePanel;
   private JPanel qiuckViewerPanel;
   private MainGWFoldersTree tree;
   private MultiPanelView multiPanelView;
   private QuickViewer quickViewer;
   private ISelectedItemsInfo selectedItemsInfo;

   public static final int VIEW_TABLE_STATE = 0;
   public static final int VIEW_LOAD_STATE = 1;
   public static final int VIEW_CALENDAR_STATE = 2;
   public static final int VIEW_CONTACTS_STATE = 3;
   private int viewState = VIEW_TABLE_STATE;

   private SkinnablePanel tableHeaderPanel;
   private HeaderLabel folderLabel;
   private QuickFilterPanel quickFilterPanel;

   private AbstractFolder folder;
   private Filter filter;

   private static final String ITEMS_TABLE_VIEW = "ITEMS_TABLE_VIEW";
   private static final String LOADING_STATUS_VIEW = "LOADING_STATUS_VIEW";

    private static Logger logger = Logger.getLogger(GWMainAppFrame.class);

    public GWMainAppFrame(String userGuid) {
        super(StringResources.NOVELL_GROUPWISE, "Main Frame", userGuid);

        basicTitle = StringResources.NOVELL_GROUPWISE;
        if (EngineCommandManager.getCurrentMode() == EngineMode.CACHING) {
            basicTitle += " " + StringResources.CACHING;
        }
        setTitle(basicTitle);

        //*** AppActionList ***//
        setController(new GWMainAppFrameActionList(this, GWClient.getApplication()));
        buildUI();

        // Actions are enabled only once the whole UI is built.
        appActionList.setEnabled(true);
    }

    private void buildUI() {
        buildTableHeader();
        tablePanel = new JPanel(new CardLayout());
        multiPanelView = new MultiPanelView(getController());
        tablePanel.add(multiPanelView, ITEMS_TABLE_VIEW);
        gwLoadingStatus = new LoadStatusView();
        tablePanel.add(gwLoadingStatus, LOADING_STATUS_VIEW);
        tablePanelHolder = new OrientablePanel(new BorderLayout());
        tablePanelHolder.add(tableHeaderPanel, BorderLayout.NORTH);
        tablePanelHolder.add(tablePanel, BorderLayout.CENTER);

        tree = new MainGWFoldersTree(getController(), getUserGuid());
        treePanel = new OrientablePanel(new BorderLayout());
        treePanel.add(buildTreeHeader(), BorderLayout.NORTH);
        treePanel.add(new OrientableScrollPane(tree), BorderLayout.CENTER);
        // the tree doubles as the folder list that the header label pops up while it is hidden
        folderLabel.setTree(tree);
        folderLabel.setPopupContents(treePanel);

        mainPanel = new GWMainAppFrameMainPanel(this, tablePanelHolder, treePanel);
        folderLabel.setAnchorComponent(mainPanel);
        centeredContentPanel.add(mainPanel, BorderLayout.CENTER);

        // navigation bar above the toolbar rows
        navBar = new NavBarPanel(getController());
        toolBarsPane = new GWMainAppFrameToolBarsPanelsPane(this);
        GWToolBarPanel toolBars = new GWToolBarPanel();
        toolBars.add(navBar, BorderLayout.NORTH);
        toolBars.add(toolBarsPane, BorderLayout.CENTER);
        setToolBarPanel(toolBars, BorderLayout.NORTH);
        navBar.setVisible(GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings().isNavBarVisible());

        setGWMenuBar(new GWApplicationFrameMenuBar(appActionList));
        getStatusBar().setItemsInfoPanelVisible(true);
    }

    private void buildTableHeader() {
        tableHeaderPanel = new SkinnablePanel(new GridBagLayout());
        ControlsUtils.prepareHeaderPanel(tableHeaderPanel);
        GridBagConstraints c = new GridBagConstraints();
        // folder label
        folderLabel = new HeaderLabel();
        folderLabel.setComponentOrientation(UIUtils.getComponentOrientation());
        tableHeaderPanel.add(folderLabel, c);
        // filler
        c.weightx = 1;
        tableHeaderPanel.add(Box.createHorizontalGlue(), c);
        c.weightx = 0;
        // quick filter
        quickFilterPanel = new QuickFilterPanel(appActionList);
        tableHeaderPanel.add(quickFilterPanel, c);
        // right margin
        tableHeaderPanel.add(Box.createHorizontalStrut(10), c);
        tableHeaderPanel.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(new HeaderPopupMenu(getController())));
    }

    private JPanel buildTreeHeader() {
        SkinnablePanel treeHeaderPanel = new SkinnablePanel();
        ControlsUtils.prepareHeaderPanel(treeHeaderPanel);
        treeHeaderPanel.setLayout(new BoxLayout(treeHeaderPanel, BoxLayout.X_AXIS));
        treeHeaderPanel.add(Box.createHorizontalStrut(10));
        treeHeaderPanel.add(new StorageSwitcher(getController()));
        return treeHeaderPanel;
    }

    /**
     * A proxy user name takes precedence over the archive marker. For example, a proxy store with
     * folder "Inbox" gives "<proxy user> - <basic title>  -  Inbox". Before a folder is open the
     * title ends with the basic title.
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
                (folder == null ? "" : "  -  " + folder.getName()));
    }

    /**
     * Label, title and layout are updated only when a different folder is set, but the visible
     * card is chosen on every call. A pending load shows the loading view whatever the folder
     * type.
     */
    public synchronized void setFolder(AbstractFolder folder, boolean startFolderLoading) {
        // Only a folder can be shown; null leaves the view as it is.
        if (folder == null)
            return;

        if (this.folder != folder) {
            this.folder = folder;
            changeFolderLabel();
            updateTitle();
            mainPanel.updatePanelForFolder(folder);
            quickFilterPanel.setFolder(folder);
        }

        if (startFolderLoading)
            viewLoad();
        else if (this.folder instanceof CalendarFolder)
            viewPanels(VIEW_CALENDAR_STATE);
        else if (this.folder instanceof ContactsFolder)
            viewPanels(VIEW_CONTACTS_STATE);
        else
            viewPanels(VIEW_TABLE_STATE);
    }

    public void setFolder(AbstractFolder folder) {
        setFolder(folder, false);
    }

    /**
     * The panels of the folder show every folder type; the state records which type it is.
     */
    private void viewPanels(int state) {
        viewState = state;
        multiPanelView.setFolder(folder);
        ((CardLayout)tablePanel.getLayout()).show(tablePanel, ITEMS_TABLE_VIEW);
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
            folderLabel.setFolder(folder);
            folderLabel.setIcon(ControlsUtils.getImageForFolder(folder));
        }
    }

    public int getViewState() {
        return viewState;
    }

    public AbstractFolder getFolder() {
        return folder;
    }

    public MainGWFoldersTree getFoldersTree() {
        return tree;
    }

    public MultiPanelView getMultiPanelView() {
        return multiPanelView;
    }

    /**
     * View mode 8 shows the folder as several panels.
     */
    public boolean isMultiPanelView() {
        return folder != null && folder.getDisplaySettings().getViewMode() == 8;
    }

    public ISelectedItemsInfo getSelectedItemsInfo() {
        return selectedItemsInfo;
    }

    public void setSelectedItemsInfo(ISelectedItemsInfo selectedItemsInfo) {
        this.selectedItemsInfo = selectedItemsInfo;
    }

    /**
     * The filter of the focused view; the header is marked as filtered when it is not empty.
     */
    public void setFilter(Filter filter) {
        this.filter = filter;
        folderLabel.setFiltered(filter != null && !filter.isEmpty());
    }

    public Filter getFilter() {
        return filter;
    }

    public void setTextQuickFilterTf() {
        setTextQuickFilterTf("");
    }

    public void setTextQuickFilterTf(String text) {
        JTextField field = findTextField(quickFilterPanel);
        if (field != null && !field.getText().equals(text))
            field.setText(text);
    }

    private static JTextField findTextField(Container container) {
        for (Component c : container.getComponents()) {
            JTextField field = c instanceof JTextField ? (JTextField) c
                    : c instanceof Container ? findTextField((Container) c) : null;
            if (field != null) return field;
        }
        return null;
    }

    /**
     * The QuickViewer and its panel are created on first request.
     */
    public JPanel getQuickViewerPanel() {
        if (qiuckViewerPanel == null) {
            quickViewer = new QuickViewer(getController(), this);
            qiuckViewerPanel = new OrientablePanel(new BorderLayout());
            qiuckViewerPanel.add(quickViewer, BorderLayout.CENTER);
        }
        return qiuckViewerPanel;
    }

    public QuickViewer getQuickViewer() {
        getQuickViewerPanel();
        return quickViewer;
    }

    public boolean isQuickViewerInited() {
        return quickViewer != null;
    }

    public boolean isShowQuickViewer() {
        return mainPanel != null && mainPanel.isQuickViewerVisible();
    }

    public void setQuickViewerVisible(boolean visible) {
        mainPanel.setQuickViewerVisible(visible);
        toolBarsPane.updateToolbars();
        markQuickViewerBtnState();
    }

    /**
     * The QuickViewer action shows whether the viewer is visible.
     */
    public void markQuickViewerBtnState() {
        AppAction action = getController().getAction(ActionKey.QUICKVIEWER);
        if (action != null)
            action.setSelected(isShowQuickViewer());
    }

    public void setQuickViewerPosition(QuickViewerLocation location) {
        mainPanel.setQuickViewerLocation(location);
    }

    public void setLongFolderTree(boolean longFolderTree) {
        mainPanel.setLongFolderTree(longFolderTree);
    }

    public boolean isVisibleFolderListTree() {
        return mainPanel.isFolderTreeVisible();
    }

    /**
     * While the folder list is hidden the header label pops it up.
     */
    public void setFolderListVisible(boolean visible) {
        mainPanel.setFolderTreeVisible(visible);
        folderLabel.setEnablePopupFolderList(!visible);
    }

    public void showFoldersTreePopup() {
        if (!isVisibleFolderListTree())
            folderLabel.showPopup();
    }

    public void hideFoldersTreePopup() {
        folderLabel.hidePopup();
    }

    public void setNavBarVisible(boolean visible) {
        navBar.setVisible(visible);
        validate();
    }

    /**
     * The navigation bar offers the root folder and its top-level folders (the Mailbox among them).
     */
    public void initNavBar(boolean forceRefresh) {
        try {
            AbstractFolder root = GWCommandManager.getInstance(getUserGuid()).getRootFolder();
            List<AbstractFolder> folders = new ArrayList<AbstractFolder>(root.getChildFolders());
            folders.add(0, root);
            if (forceRefresh || navBar.getFolderList() == null)
                navBar.setFolderList(folders);
            else
                navBar.updateFolderNames(folders);
        } catch (Exception e) {
            logger.error(e, e);
        }
    }

    /**
     * The main toolbar follows the saved appearance setting.
     */
    public void setMainToolbarVisible(boolean visible) {
        toolBarsPane.updateToolbars();
    }

    public void showToolbar() {
        toolBarsPane.updateToolbars();
    }

    /**
     * The header height follows the header font size.
     */
    public void updateHeaderHeight(boolean repaint) {
        tableHeaderPanel.revalidate();
        if (repaint)
            tableHeaderPanel.repaint();
    }

    /**
     * Unread items are shown in bold by the tree and the navigation bar.
     */
    public void updateNumberOfUnreadItem() {
        tree.repaint();
        navBar.repaint();
    }

    /**
     * Only macOS has a dock icon.
     */
    public void repaintDocIconInMacOS() {
        if (OS.isMacOS())
            repaint();
    }

    /**
     * Shows the search state in the cursor and the status text.
     */
    public void refreshQueryStatus(boolean searching) {
        setCursor(searching ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
        setStatusText(searching ? StringResources.SEARCHING_D : "");
    }

    public String getSelectedTextFromItemViewer() {
        return quickViewer == null ? null : quickViewer.getSelectedText();
    }

    /**
     * Saves the toolbar positions before the controller goes. The command manager of an archive,
     * backup or proxy store is gone by then when this was its last frame (the window closed command
     * drops it), so such a frame keeps the positions saved at the last toolbar drag.
     */
    public void beforeControllerIsReleased() {
        if (GWCommandManager.getInstance(getUserGuid()) != null)
            toolBarsPane.saveToolbarsPositions();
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
        tree.selectDefaultStartItem();
        initNavBar(true);

        // the new contact actions work on the contacts folder address book
        AbstractAddressBook addressBook = EngineCommandManager.getContactsFolderAddressBook();

        appActionList.getAction(ActionKey.NEW_CONTACT).setMVCModel(addressBook);
        appActionList.getAction(ActionKey.NEW_ORGANIZATION).setMVCModel(addressBook);
        appActionList.getAction(ActionKey.NEW_RESOURCE).setMVCModel(addressBook);
        appActionList.getAction(ActionKey.NEW_GROUP).setMVCModel(addressBook);
    }
}
