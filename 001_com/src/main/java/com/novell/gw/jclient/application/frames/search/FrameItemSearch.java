/*
 * Shows the results of an item search in its own window: it runs a query folder from a filter, or
 * takes an existing one, and lists the results under a header strip that holds a label, a quick
 * filter and a popup menu. Both constructors build the result pane first, which also creates the
 * header controls, and then bind the folder to the results view and build the rest of the UI. They
 * then send FOLDER_SELECTED and a forced OPEN_FOLDER through the controller and finally point the
 * header label at the folder; startSearch repeats this sequence for a new filter. The quick viewer
 * setting decides whether the results fill the window or share a split pane with the viewer. The
 * inner results view keeps a flag that decides whether an empty result opens a feedback dialog or
 * gets the default handling.
 */
package com.novell.gw.jclient.application.frames.search;

import com.syreren.ApplicationFrame;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filter.FilterFeedbackDialog;
import com.novell.gw.jclient.application.controls.filter.IFilterOwner;
import com.novell.gw.jclient.application.controls.filter.QuickFilterPanel;
import com.novell.gw.jclient.application.controls.header.HeaderLabel;
import com.novell.gw.jclient.application.controls.header.HeaderPopupMenu;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListComponent;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListViewPanel;
import com.novell.gw.jclient.application.controls.itemview.QuickViewer;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerShowUpInfoProvider;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FrameSearchMenuBar;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.controls.toolbars.FrameSearchToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.frames.WindowFocusOwnerChangeListener;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.options.QuickViewerOptions;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.apache.log4j.Logger;

/*
 * Find Window.
 */
public class FrameItemSearch extends ApplicationFrame<FrameItemSearchActionList, Object> implements QuickViewerShowUpInfoProvider, IFilterOwner
{
    private static Logger logger = Logger.getLogger(FrameItemSearch.class);

    /**
     * List view of the query results; it must exist before buildResultPane runs, because that
     * method adds its component.
     */
    private SearchResultsView searchResultsView;
    private SkinnablePanel tableHeaderPanel;
    private HeaderLabel lblHeader;
    /**
     * Folder that holds the current query's results; startSearch replaces it, and it is passed to
     * both controller commands and to the header label.
     */
    private QueryFolder queryFolder;
    /**
     * Filter the search was built from; it stays null when the window is built from a QueryFolder,
     * until startSearch sets it.
     */
    private Filter filter;
    /**
     * Quick filter in the header strip; getFilter reads from this panel, not from the filter
     * field.
     */
    private QuickFilterPanel pnlQuickFind;
    /**
     * Created lazily by getQuickViewer and reused after that; release frees it and clears the
     * field.
     */
    private QuickViewer pnlQuickView;
    /**
     * Header plus results list, built once per window; updateQuickViewer places it either alone or
     * inside a split pane.
     */
    private JPanel pnlResultPanel;

    /**
     * Creates a new FrameItemSearch
     */
    public FrameItemSearch(String userGuid, Filter filter) 
    {
        super(StringResources.GROUPWISE_FIND_RESULTS, "Frame Item Search", userGuid);
        
        // The controller is set first because SearchResultsView and every command below take it
        // from getController.
        this.setController(new FrameItemSearchActionList(this, GWClient.getApplication()));

        this.searchResultsView = new SearchResultsView(this.getController());
        // Needs searchResultsView already assigned, and creates lblHeader and pnlQuickFind, which
        // buildUI and the final setFolder call rely on.
        this.pnlResultPanel = buildResultPane();
        this.filter = filter;

        // Runs the query for the given filter; filter must be non-null here since
        // getItemListFilter is called on it.
        this.queryFolder = GWCommandManager.getInstance(getUserGuid()).find(this.filter.getItemListFilter());
        this.searchResultsView.setData(queryFolder, queryFolder.getDisplaySettings().asViewDisplaySettings(), null);
        
        this.searchResultsView.refresh();
        
        // true adds the search toolbar; the QueryFolder constructor passes false.
        buildUI(true);
        
        // set the folder query
        Command folderLoadedCmd = new Command(Commands.FOLDER_SELECTED, this.queryFolder);
        this.getController().processCommand(folderLoadedCmd);
        
        // force the refresh
        Command refreshPressedCmd = new Command(Commands.OPEN_FOLDER, this.queryFolder);
        refreshPressedCmd.setAttribute("FORCE_REFRESH", Boolean.TRUE);
        this.getController().processCommand(refreshPressedCmd);        
        
        lblHeader.setFolder(this.queryFolder);
    }
    
    /**
     * Creates a new FrameItemSearch
     */
    public FrameItemSearch(String userGuid, QueryFolder queryFolder) 
    {
        super(StringResources.GROUPWISE_FIND_RESULTS, "Frame Item Search", userGuid);
        
        this.setController(new FrameItemSearchActionList(this, GWClient.getApplication()));

        this.searchResultsView = new SearchResultsView(this.getController());
        this.pnlResultPanel = buildResultPane();
        this.queryFolder = queryFolder;
        
        // set the folder query
        Command folderLoadedCmd = new Command(Commands.FOLDER_SELECTED, this.queryFolder);
        // Unlike the filter constructor, FOLDER_SELECTED is sent here before the view gets its
        // data and before the UI is built.
        this.getController().processCommand(folderLoadedCmd);

        this.searchResultsView.setData(this.queryFolder, this.queryFolder.getDisplaySettings().asViewDisplaySettings(), null);

        this.searchResultsView.refresh();

        buildUI(false);
        
        // force the refresh
        Command refreshPressedCmd = new Command(Commands.OPEN_FOLDER, this.queryFolder);
        refreshPressedCmd.setAttribute("FORCE_REFRESH", Boolean.TRUE);
        this.getController().processCommand(refreshPressedCmd);        
        
        lblHeader.setFolder(this.queryFolder);
    }


    /**
     * Gets the quick filter used
     */
    @Override
    public Filter getFilter() 
    {
    	// Depends on buildTableHeader having created pnlQuickFind; the filter the search ran with
    	// comes from getFilterForModify instead.
    	return this.pnlQuickFind.getFilter();
    }

    /**
     * Returns null when the window was built from a QueryFolder and startSearch has not run since.
     */
    public Filter getFilterForModify() 
    {
    	return this.filter;
    }
    
    /**
     * Builds the appropriate UI components 
     */
    private void buildUI(boolean addToolbar) 
    {
        // BorderLayout lets updateQuickViewer put its single child at CENTER.
        this.centeredContentPanel.setLayout(new BorderLayout());

        getContentPane().setPreferredSize(new Dimension(540, 480));
        this.setGWMenuBar(new FrameSearchMenuBar(this.getController()));

        if (addToolbar)
        {
            GWToolBarPanel toolBarPanel = new GWToolBarPanel();
            toolBarPanel.add(new FrameSearchToolBar(this.getController()), BorderLayout.CENTER);
            this.setToolBarPanel(toolBarPanel, BorderLayout.NORTH);
        }

        setIconImage(ImageResources.ACT_FIND.getImage());
        
        QuickViewerOptions options = OptionManager.getInstance().getQuickViewerOptions();

        // Lays out the results alone or beside the quick viewer, according to the stored quick
        // viewer options.
        updateQuickViewer(options);
        
        getStatusBar().setItemsInfoPanelVisible(true);
        // Starts with the normal cursor and an empty status text.
        refreshQueryStatus(false);
    }

    /**
     * Marks the header as filtered when the filter is not empty
     * 
     * @param filter the filter
     */
    public void setFilter(Filter filter) 
    {
    	// Does nothing until both the header label and the query folder exist; a null or empty
    	// filter clears the filtered mark, and the argument is not stored in the filter field.
    	if ((this.lblHeader != null) &&
			(this.queryFolder != null))
    	{
    		this.lblHeader.setFiltered( (filter != null) && (!filter.isEmpty()) );
    	}
    }
    
    private void buildTableHeader()
    {
    	this.tableHeaderPanel = new SkinnablePanel(new GridBagLayout());    	   
    	ControlsUtils.prepareHeaderPanel(this.tableHeaderPanel);
    	
        this.lblHeader = new HeaderLabel();

        GridBagConstraints constraints = new GridBagConstraints();
        // The label takes no extra width, while the glue with weight 1.0 takes the rest, which
        // pushes the quick filter and the 10-pixel strut to the right edge.
        constraints.weightx = 0.0d;
        
        tableHeaderPanel.add(lblHeader, constraints);

        constraints.weightx = 1.0d;
        this.tableHeaderPanel.add(Box.createHorizontalGlue(), constraints);

        constraints.weightx = 0.0d;
        this.pnlQuickFind = new QuickFilterPanel(this.appActionList); 
        this.tableHeaderPanel.add(this.pnlQuickFind, constraints);
        
        tableHeaderPanel.add(Box.createHorizontalStrut(10), constraints);
        
        HeaderPopupMenu headerPopupMenu = new HeaderPopupMenu(this.getController());
        // The header popup menu is bound through a mouse listener on the whole header panel, not
        // only on the label.
        this.tableHeaderPanel.addMouseListener(AbstractActionsPopupMenu.createMenuMouseListener(headerPopupMenu));        
    }

    /**
     * Returns the result pane
     */
    private JPanel buildResultPane() 
    {
        JPanel resultsPane = new OrientablePanel(new BorderLayout());

        // Builds the header first, so tableHeaderPanel is set by the time it is added below.
        buildTableHeader();
        
        resultsPane.add(this.tableHeaderPanel, BorderLayout.NORTH);
        resultsPane.add(this.searchResultsView.getComponent(), BorderLayout.CENTER);
        // A 100 by 100 minimum lets the split pane shrink the results without collapsing them.
        resultsPane.setMinimumSize(new Dimension(100, 100));
        
        return resultsPane;
    }

    public QueryFolder getQueryFolder()
    {
    	return this.queryFolder;
    }
    
    /**
     * Starts the search
     */
    public void startSearch(Filter newFilter) 
    {
        // set the new filter
        this.filter = newFilter;
        
        // run the query for the new filter
        this.queryFolder = GWCommandManager.getInstance(getUserGuid()).find(this.filter.getItemListFilter());

        // let search know that we are starting
        this.searchResultsView.setSearchingStarted(true);
        // The flag set just above arms the nothing-found dialog for this search; setData then
        // binds the new folder to the view.
        this.searchResultsView.setData(this.queryFolder, this.queryFolder.getDisplaySettings().asViewDisplaySettings(), null);        

        // When the quick filter holds a filter, FILTER_CHANGED is sent with a null argument so the
        // previous quick filter is dropped before the new folder loads.
        if (this.getFilter() != null)
        {
            Command clearFilterCommand = new Command(Commands.FILTER_CHANGED, null);
        	this.getController().processCommand(clearFilterCommand);                                
        }
        
        // The order here matches the filter constructor: refresh, then FOLDER_SELECTED, then the
        // forced OPEN_FOLDER.
        this.searchResultsView.refresh();
        
        // set the folder query
        Command folderLoadedCmd = new Command(Commands.FOLDER_SELECTED, this.queryFolder);
        this.getController().processCommand(folderLoadedCmd);
        
        // force the refresh
        Command refreshPressedCmd = new Command(Commands.OPEN_FOLDER, this.queryFolder);
        refreshPressedCmd.setAttribute("FORCE_REFRESH", Boolean.TRUE);
        this.getController().processCommand(refreshPressedCmd);        
        
        lblHeader.setFolder(this.queryFolder);
    }

    /**
     * 
     * @return quick item viewer
     */
    public QuickViewer getQuickViewer() 
    {
        // The focus listener is registered only when the viewer is created, through the
        // controller's listener manager, as a property change listener on the current keyboard
        // focus manager.
        if (this.pnlQuickView == null) 
        {
            this.pnlQuickView = new QuickViewer(this.getController(), this);

            WindowFocusOwnerChangeListener listener = new WindowFocusOwnerChangeListener(this);

            ControlsUtils.getListenerManager(this.getController()).addListener(KeyboardFocusManager.getCurrentKeyboardFocusManager(), 
                                                                               listener, 
                                                                               ListenerType.PROPERTY_CHANGE_LISTENER);
        }

        // The size is reset to 400 by 300 on every call, not only on creation.
        this.pnlQuickView.setSize(400, 300);
        
        return (this.pnlQuickView);
    }

    /**
     * Updates the status text and changes the mouse cursor as needed
     * 
     * @param searching the flag to specify if we are searching or not
     */
    void refreshQueryStatus(boolean searching) 
    {
        // A null cursor makes the frame fall back to its parent's cursor once searching ends.
        this.setCursor(searching ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);

        if (searching) 
        {
            this.setStatusText(StringResources.SEARCHING_D);
        }
        else
        {
            this.setStatusText("");            
        }
    }
    
    @Override
    public void release() 
    {
        // Child components are removed before the viewer and the superclass are released; the
        // header fields are cleared only after super.release.
        this.removeAll();
        
        if (this.pnlQuickView != null) 
        {
            this.pnlQuickView.release();
            this.pnlQuickView = null;
        }
                             
        super.release();
        
        this.tableHeaderPanel = null;
        this.pnlQuickFind = null;
    }
    
    /**
     * Updates quick viewer 
     */
    public void updateQuickViewer(QuickViewerOptions options)
    {
    	logger.debug("options: " + options);

        // Cleared first so that pnlResultPanel can be re-added, either directly or inside a new
        // split pane, each time the options change.
        this.centeredContentPanel.removeAll();
        
        if (options.isQuickViewerEnabled() == false) 
        {
            // getQuickViewer creates the viewer even when it is disabled, so it is always ready to
            // show later.
            this.getQuickViewer().setHidden(true);

            this.centeredContentPanel.add(this.pnlResultPanel, BorderLayout.CENTER);            
        }
        else
        {
        	this.getQuickViewer().setHidden(false);
        	
            JSplitPane splitPanel = new JSplitPane();
            splitPanel.setOneTouchExpandable(false);
            // A weight of 0.5 shares extra space equally between the results and the viewer.
            splitPanel.setResizeWeight(0.50d);
            
            this.pnlResultPanel.setSize(400, 300);
            // The right position gives a side-by-side split; any other setting puts the viewer
            // below the results.
            if (options.isRightPosition())
            {
                splitPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
                splitPanel.setLeftComponent(this.pnlResultPanel);
                splitPanel.setRightComponent(this.getQuickViewer());
            } 
            else
            {
                splitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
                splitPanel.setTopComponent(this.pnlResultPanel);
                splitPanel.setBottomComponent(this.getQuickViewer());
            }
            
            this.centeredContentPanel.add(splitPanel, BorderLayout.CENTER);
        }
        
        // Forces the panel to refresh after its children were swapped.
        this.centeredContentPanel.updateUI();        
    }
    
    @Override
    public ISelectedItemsInfo getSelectedItemsInfo()
    {
    	ItemListComponent selectedComponent = this.searchResultsView.getItemListComponent();
        // No list component means there is no selection to describe.
        if (selectedComponent == null) 
        {
            return null;    	
        }
        
        return MessageUtils.createSelectedItemsInfo(selectedComponent.getSelectedItems(), 
        																			this.searchResultsView.getItemList(),
        																			getUserGuid());
    }

    public void refreshTable()
    {
    	// Re-reads the display settings from the folder the view currently shows, then redraws
    	// with them.
    	IViewDisplaySettings viewDisplaySettings = this.searchResultsView.getFolder().getDisplaySettings().asViewDisplaySettings(); 
    	this.searchResultsView.setViewDisplaySettings(viewDisplaySettings);    	
    	this.searchResultsView.refresh();
    }
    
    public String getSelectedTextFromItemViewer()
    {
    	String selectedText;

    	// Text comes from the viewer only when the controller reports it visible and it has been
    	// created; otherwise the result is null.
    	if ( this.getController().isQuickViewerVisible() && (this.pnlQuickView != null) )
        {
    		selectedText = this.pnlQuickView.getSelectedText();
        }
        else
        {
        	selectedText = null;
        }
    	
    	return (selectedText);
    }

    /**
	 * Results view extender.
	 */
	private class SearchResultsView extends ItemListViewPanel 
	{
        /**
         * True when the view is built and after setSearchingStarted(true); cleared by the first
         * nothing-found dialog or when a folder refresh finishes.
         */
        boolean actionRealized = true;
       
		public SearchResultsView(MVCController controller)
		{
			super(controller);
		}
        
        @Override
        protected void processNothingFound(ItemListEvent itemListEvent)
        {
            // For example, startSearch sets the flag to true, so an empty result shows the
            // feedback dialog once and clears the flag, and a second empty event goes to the
            // default handling.
            if (actionRealized)
            {
                actionRealized = false;
                JDialog filterFeedback = new FilterFeedbackDialog(FrameItemSearch.this, null);
                filterFeedback.setLocationRelativeTo(FrameItemSearch.this);
                filterFeedback.setVisible(true);
            }
            else 
            {
                super.processNothingFound(itemListEvent);
            }
        }

        @Override
        protected void processRefreshFolderQueryFinished() 
        {
            super.processRefreshFolderQueryFinished();
            
            // Cleared after the base handling, so a nothing-found event that arrives later uses
            // the default path.
            actionRealized = false;
        }

        public void setSearchingStarted(boolean status)
        {
        	actionRealized = status;
        }
	}
}
