/*
 * Hosts the quick viewer's two toolbars in up to two draggable rows and keeps their positions in
 * application options. One toolbar changes with the kind of item selected; the other is a fixed
 * quick viewer toolbar. init builds every candidate item toolbar once, then asks
 * buildDropableToolBarsPanel for each row; that method reads each toolbar's saved row and
 * horizontal shift and places the two header holders to match. On each selection callback,
 * updateItemContextToolbar picks the toolbar for a single selected item, and
 * rebuildItemContextToolbar swaps it into its holder and sets its visibility.
 * saveToolbarsPositions writes the current row index and x position back under the same
 * QUICK_VIEWER keys that the builder reads.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.toolbars.ApplicationFrameToolBar;
import com.novell.gw.jclient.application.controls.toolbars.AppointmentOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ItemOperationsEmptyToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ItemOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.QuickViewerToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ReminderNoteOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.SentItemOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.TaskOperationsToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ext.DragableHeaderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ext.DropableToolBarsPanel;
import com.novell.gw.jclient.application.controls.toolbars.ext.HeaderToolBar;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarUtils;
import com.novell.gw.jclient.application.controls.toolbars.ext.ToolBarsPanelsPane;
import com.novell.gw.jclient.application.frames.search.FrameItemSearchActionList;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JToolBar;

import org.apache.log4j.Logger;

class QuickViewerToolBarsPanelsPane extends ToolBarsPanelsPane
{
	private static Logger logger = Logger.getLogger(QuickViewerToolBarsPanelsPane.class);

	// constants
	private static final int DEFAULT_ITEM_CONTEXT_TOOLBAR_ROW = 0;
	/**
	 * The default rows put the item toolbar on row 0 and the quick viewer toolbar on row 1, so
	 * with no saved options each row holds one toolbar.
	 */
	private static final int DEFAULT_QUICK_VIEWER_TOOLBAR_ROW = 1;
	private static final int DEFAULT_TOOLBAR_LOCATION_AT_ROW = 0;
	/**
	 * Serves both as the number of rows built and as the most panels allowed when saving; valid
	 * row indexes are 0 and 1.
	 */
	private static final int MAX_NUMBER_OF_TOOLBARS = 2;

	// members: toolbars handlers
	private DragableHeaderToolBar htlbItemContext = new DragableHeaderToolBar();
	/**
	 * The header holders stay fixed in the layout while the toolbar inside htlbItemContext is
	 * swapped as the selection changes; they are placed in panels before any toolbar is set into
	 * them.
	 */
	private DragableHeaderToolBar htlbQuickViewer = new DragableHeaderToolBar();

	// members
	private Map<Class<? extends ApplicationFrameToolBar>, ApplicationFrameToolBar> toolBars = 
			new HashMap<Class<? extends ApplicationFrameToolBar>, ApplicationFrameToolBar>();
	
	/**
	 * Toolbar chosen for the last single selected item, taken from toolBars; it stays null until a
	 * single item is selected, and while null the item holder is hidden.
	 */
	private JToolBar itemContextToolbar = null;
	private QuickViewerToolBar toolbarQuickViewer;

	public QuickViewerToolBarsPanelsPane(MVCController controller)
	{
		super(controller);
		init();
	}

	private void init()
	{
		ActionList actionList = getController().getActionList();

		// initialize item context toolbars
		long startTime = System.currentTimeMillis();
		// Every item toolbar is built once up front and keyed by its class, so a later selection
		// change only looks one up instead of building it.
		toolBars.put(ItemOperationsToolBar.class, new ItemOperationsToolBar(actionList));
		toolBars.put(ItemOperationsEmptyToolBar.class, new ItemOperationsEmptyToolBar(actionList));
		toolBars.put(SentItemOperationsToolBar.class, new SentItemOperationsToolBar(actionList));
		toolBars.put(AppointmentOperationsToolBar.class, new AppointmentOperationsToolBar(actionList));
		toolBars.put(TaskOperationsToolBar.class, new TaskOperationsToolBar(actionList));
		toolBars.put(ReminderNoteOperationsToolBar.class, new ReminderNoteOperationsToolBar(actionList));
		logger.debug("toolbars creation time, ms: " + (System.currentTimeMillis() - startTime));

		// initialize quick viewer toolbar		
		toolbarQuickViewer = new QuickViewerToolBar(actionList);

		// add toolbars panels
		for(int i=0; i<MAX_NUMBER_OF_TOOLBARS; i++)
		{
			// A row gets no panel when neither toolbar's saved row matches it, so zero, one or two
			// panels may be added.
			DropableToolBarsPanel tbPanel = buildDropableToolBarsPanel(i);
			if(tbPanel != null)
				add(tbPanel);
		}
		
		// set toolbar to quick viewer handler
		htlbQuickViewer.setToolBar(this.toolbarQuickViewer);
	}

	/**
	 * Panels left empty after dragging are removed first so that the panel count matches the rows
	 * in use. Positions are written only when a toolbar sits in a header holder inside a dropable
	 * panel, the structure that buildDropableToolBarsPanel creates.
	 */
	@Override
	public void saveToolbarsPositions()
	{
		// remove empty panels
		Component[] cmps = getComponents();
		for(Component cmp : cmps)
		{
			if(cmp instanceof Container)
			{
				Container c = (Container) cmp;
				if(c.getComponents().length == 0)
					remove(cmp);
			}
		}
		
		// prevents overwriting toolbars positions
		cmps = getComponents();
		// More than two remaining panels cannot be mapped onto the two stored rows, so nothing is
		// saved and the previously stored positions stay in the options.
		if(cmps.length > MAX_NUMBER_OF_TOOLBARS)
		{
			logger.warn("Too many components: " + cmps.length);
			logger.warn("Tool bars positions will NOT be saved!");
			return;
		}
		
		// common prefix
		String prefix = "QUICK_VIEWER.";
		
		// save item context toolbar position
		if(isItemContextToolBarVisible() && this.itemContextToolbar != null)
		{
			// The item toolbar's position is saved only while the option keeps it visible, so a
			// hidden toolbar keeps its last stored row and shift.
			Component cmpToolBar = this.itemContextToolbar.getParent();
			if(cmpToolBar instanceof DragableHeaderToolBar)
			{
				Container ctrDropToolBarsPanel = cmpToolBar.getParent();
				if(ctrDropToolBarsPanel instanceof DropableToolBarsPanel)
				{
					// The row is the panel's index as computed by ToolBarUtils, and the shift is
					// the holder's x inside that panel; these are the same two values read back as
					// row and location.
					int rowIndex = ToolBarUtils.indexOf(ctrDropToolBarsPanel);
					ApplicationOptions.getInstance().put(
							prefix + "TOOLBAR_ITEM_CONTEXT" + "."+ "TOOLBAR_ROW", 
							rowIndex);
					ApplicationOptions.getInstance().put(
							prefix + "TOOLBAR_ITEM_CONTEXT" + "."+ "TOOLBAR_LOCATION_AT_ROW", 
							cmpToolBar.getLocation().x);
				}
			}
		}
		
		// save quick viewer toolbar position
		if(this.toolbarQuickViewer != null)
		{
			Component cmpToolBar = this.toolbarQuickViewer.getParent();
			if(cmpToolBar instanceof DragableHeaderToolBar)
			{
				Container ctrDropToolBarsPanel = cmpToolBar.getParent();
				if(ctrDropToolBarsPanel instanceof DropableToolBarsPanel)
				{
					int rowIndex = ToolBarUtils.indexOf(ctrDropToolBarsPanel);
					ApplicationOptions.getInstance().put(
							prefix + "TOOLBAR_QUICK_VIEWER" + "."+ "TOOLBAR_ROW", 
							rowIndex);
					ApplicationOptions.getInstance().put(
							prefix + "TOOLBAR_QUICK_VIEWER" + "."+ "TOOLBAR_LOCATION_AT_ROW", 
							cmpToolBar.getLocation().x);
				}
			}
		}
	}

	@Override
	public void updateToolbars()
	{
		rebuildItemContextToolbar();
	}

	/**
	 * Returns the panel for one row, or null when neither toolbar is stored on that row. Toolbars
	 * sharing the row are ordered by their stored x shift, and each one but the last gets a width
	 * equal to the gap up to the next, which restores their relative offsets.
	 */
	@Override
	protected DropableToolBarsPanel buildDropableToolBarsPanel(int rowIndex)
	{
		// Rejects any row outside 0 to MAX_NUMBER_OF_TOOLBARS - 1, so only rows 0 and 1 can be
		// built.
		if(!(rowIndex < MAX_NUMBER_OF_TOOLBARS && rowIndex >= 0))
			throw new IllegalArgumentException("illegal rowIndex: " + rowIndex);
		
		// preferences category
		String prefix = "QUICK_VIEWER.";
		
		// read toolbar row from the preferences
		int itemContextTbRowIndex = ApplicationOptions.getInstance().
				getInteger(
						prefix + "TOOLBAR_ITEM_CONTEXT" + "."+ "TOOLBAR_ROW", 
						DEFAULT_ITEM_CONTEXT_TOOLBAR_ROW);
		
		// read toolbar location at a row
		int itemContextTbLocationAtRow = ApplicationOptions.getInstance().
				getInteger(
						prefix + "TOOLBAR_ITEM_CONTEXT" + "."+ "TOOLBAR_LOCATION_AT_ROW", 
						DEFAULT_TOOLBAR_LOCATION_AT_ROW);
		
		// read toolbar row from the preferences
		int qvToolbarRowIndex = ApplicationOptions.getInstance().
				getInteger(prefix + "TOOLBAR_QUICK_VIEWER" + "."+ "TOOLBAR_ROW", DEFAULT_QUICK_VIEWER_TOOLBAR_ROW);

		// read toolbar location at a row
		int qvToolbarLocationAtRow = ApplicationOptions.getInstance().
				getInteger(prefix + "TOOLBAR_QUICK_VIEWER" + "."+ "TOOLBAR_LOCATION_AT_ROW", DEFAULT_TOOLBAR_LOCATION_AT_ROW);

		logger.debug("Item Context toolbar row = " + itemContextTbRowIndex + ", shift = "+itemContextTbLocationAtRow);
		logger.debug("Quick Viewer toolbar row = " + qvToolbarRowIndex + ", shift = "+ qvToolbarLocationAtRow);
		
		// validate preferences
		if(itemContextTbRowIndex != rowIndex && qvToolbarRowIndex != rowIndex)
			return null;
		
		// create a container panel
		DropableToolBarsPanel dtbPanel = new DropableToolBarsPanel();
		
		// create a tree map, containing shift->tool bar mapping
		Map<Integer, HeaderToolBar> tmToolBars = new TreeMap<Integer, HeaderToolBar>();		
		if(itemContextTbRowIndex == rowIndex)
			tmToolBars.put(itemContextTbLocationAtRow, this.htlbItemContext);
		if(qvToolbarRowIndex == rowIndex)
		{
			// check if the shift has been already used
			if(tmToolBars.containsKey(qvToolbarLocationAtRow))
			{
				// With equal shifts, the quick viewer holder would replace the item holder in the
				// map; moving it 100 to the right keeps both, so two toolbars stored at shift 0
				// end up at 0 and 100.
				logger.info("shift of quick tabItemViewer toolbar fixed");
				// if so, generate a new one :-)	                                                                   
				qvToolbarLocationAtRow += 100;
			}
			tmToolBars.put(qvToolbarLocationAtRow, this.htlbQuickViewer);
		}
		
		// place toolbars into panel in order of their location
		HeaderToolBar prevToolBar = null;
		// Keys come out of the TreeMap in ascending order. With the item holder at 0 and the quick
		// viewer holder at 250, the item holder's width becomes 250, and the last holder's width
		// is left unchanged.
		int prevLocation = 0;
		for(Integer location : tmToolBars.keySet())
		{
			HeaderToolBar tb = tmToolBars.get(location);
			dtbPanel.add(tb);
			if(prevToolBar != null)
				prevToolBar.setCurrentWidth(location-prevLocation);
			prevToolBar = tb;
			prevLocation = location;
		}
		
		// return the panel
		return dtbPanel;
	}

	/**
	 * Rebuild item context toolbar depending on the selected item and options
	 */
	private void rebuildItemContextToolbar()
	{
		// The holder is shown only when a toolbar has been chosen and the relevant option is on.
		// The option comes from the quick viewer options when the parent controller is a
		// FrameItemSearchActionList, and otherwise from ITEM_CONTEXT_TOOLBAR_VISIBLE, which
		// defaults to true.
		boolean bVisible = (this.itemContextToolbar != null);
		
		if(bVisible)
		{
			if(getController().getParentController() instanceof FrameItemSearchActionList)
			{
				bVisible = OptionManager.getInstance().getQuickViewerOptions().isShowQVToolbar();
			} else {
				// if visibility flag is turned on, set it right now
				bVisible = ApplicationOptions.getInstance().getBoolean("ITEM_CONTEXT_TOOLBAR_VISIBLE", true);
			}
		}
		
		// setToolBar is called only when the chosen toolbar differs from the one already held, so
		// repeated selections of the same item type leave the holder as it is.
		if(bVisible)
		{
			// if the toolbar is not changed, then do not update
			if(this.itemContextToolbar != null && !this.itemContextToolbar.equals(htlbItemContext.getToolBar())) 
				htlbItemContext.setToolBar(this.itemContextToolbar);
			htlbItemContext.setVisible(true);
		}
		else
			htlbItemContext.setVisible(false);
	}
	
	/**
	 * Used by saveToolbarsPositions; it reads ITEM_CONTEXT_TOOLBAR_VISIBLE with the same default
	 * of true as the non-search branch of rebuildItemContextToolbar.
	 */
	private static boolean isItemContextToolBarVisible()
	{
		return ApplicationOptions.getInstance().getBoolean(
				"ITEM_CONTEXT_TOOLBAR_VISIBLE", true);
	}

	/**
	 * Updates the itemContextToolbar for the selected item
	 */
	private void updateItemContextToolbar()
	{
		// Only a single selected item changes the choice; with none or several selected, the
		// previous toolbar is kept. An item whose toolbar class has no entry in toolBars yields
		// null, which hides the holder.
		if(this.isSingleItemSelected())
		{
			// get toolbar class for the selected item
			Class tbClass = ControlsUtils.getItemToolbarClass(selectedItemsInfo.getItem());
			// get the toolbar
			this.itemContextToolbar = this.toolBars.get(tbClass);
		}
	}

	/**
	 * Each selection callback refreshes the chosen toolbar before rebuilding, because
	 * rebuildItemContextToolbar reads itemContextToolbar.
	 */
	@Override
	protected void processMultipleContactsSelected()
	{
		updateItemContextToolbar();
		updateToolbars();		
	}

	@Override
	protected void processMultipleItemsSelected()
	{
		updateItemContextToolbar();
		updateToolbars();		
	}

	@Override
	protected void processNoContactSelected()
	{
		updateItemContextToolbar();
		updateToolbars();		
	}

	@Override
	protected void processNoItemSelected()
	{
		updateItemContextToolbar();
		updateToolbars();		
	}

	@Override
	protected void processSingleContactSelected()
	{
		updateItemContextToolbar();
		updateToolbars();
	}

	@Override
	protected void processSingleItemSelected()
	{
		updateItemContextToolbar();
		updateToolbars();		
	}

	/**
	 * Switching the option leaves the selection unchanged, so only the holder's contents and
	 * visibility are recomputed.
	 */
	@Override
	protected void processActionSwitchQvToolbar()
	{
		updateToolbars();
	}
}
