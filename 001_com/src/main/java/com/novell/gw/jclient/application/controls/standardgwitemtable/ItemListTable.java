/*
 * Shows a folder's items, subfolders, group labels and checklist entries in a Swing table whose
 * rows can differ in height and whose cells can merge. The table also turns user actions into
 * controller commands. updateModel installs a model and then applies the display mode, column
 * model, sort header and row-height cache from it. A selection change travels valueChanged →
 * select → RefreshTimer → fireSelectionCommand → updateFocusAndSelection, and ends as commands
 * sent to the controller. Geometry methods (getCellRect, rowAtPoint, columnAtPoint, scrolling)
 * take row positions from the row height manager and column spans from the cell map. Inner
 * listeners handle drag-out, mouse, key and focus input, and all of them share the selectedItems
 * snapshot and the display-mode flags.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.syreren.drag.DragManager;
import com.syreren.filter.FiltersFactory;
import com.syreren.listener.ListenerManager;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.application.ExTableUI;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.filter.ActionFilterByCategories;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolder;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.components.SelectAllAble;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.controls.menus.CategorySelectAction;
import com.novell.gw.jclient.application.controls.menus.ItemListFolderPopupMenu;
import com.novell.gw.jclient.application.controls.menus.ItemListMultipleItemsAndSubfoldersPopupMenu;
import com.novell.gw.jclient.application.controls.menus.ItemListMultipleSubfoldersPopupMenu;
import com.novell.gw.jclient.application.controls.menus.ItemListSubfolderPopupMenu;
import com.novell.gw.jclient.application.controls.menus.PopupMenuFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.controls.panelviews.PanelContent;
import com.novell.gw.jclient.application.controls.panelviews.PanelView;
import com.novell.gw.jclient.application.controls.filter.EmptyFilter;
import com.novell.gw.jclient.application.controls.filter.QuickFilter;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.ColumnsRowPreviewRenderer;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.GroupLabelCellEditor;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.GroupLabelRowRenderer;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.ItemListTableCellRenderer;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.SummaryRowPreviewRenderer;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.SummaryRowRenderer;
import com.novell.gw.jclient.application.impl.SelectedItemsInfoImpl;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.eng_impl.utils.SortInfo;
import com.novell.gw.jclient.bl.impl.dnd.TransferableWrapper;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AddToCheckListTableItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;
import com.novell.gw.jclient.application.controls.addressbook.table.SortHeaderListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.CellEditor;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.TableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * JTable that is also the MVC view for its own ItemListTableController. It listens to the header
 * for sort, popup and drag events, supports drag autoscroll, can sit inside a panel view and
 * supports select-all. Its look comes only from ItemListTableUI, which is enforced by setUI and
 * registered in the static block.
 */
public class ItemListTable extends JTable implements MVCView<ItemListTableController, Object>, ListSelectionListener,
		SortHeaderListener, Autoscroll, PanelContent, SelectAllAble {
	private static Logger logger = Logger
			.getLogger(ItemListTable.class);

	private final static String uiClassID = "ItemListTableUI";
	private final static String uiClass = "com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableUI";
	private final static Color DEFAULT_BACKGROUND = Color.WHITE;
	
	public static final Color DEFAULT_SUMMARY = new Color( 0x666666 );
	/**
	 * Share of a merged summary cell's width that goes to the name label; the rest goes to the
	 * sender label. For a 500-pixel cell, getCellRect gives 315 and 185. doPopup uses the same
	 * share to split a summary row into a left part and a preview part.
	 */
	private final static double WIDTH_PERCENT_SUMMARY_MODE = 0.63;
	
	private ItemListTableController controller;
	/**
	 * Non-repeating timer that debounces selection commands: select restarts it while a selection
	 * is adjusting and flashes it otherwise. Field initialisers run only after the JTable super
	 * constructor returns, so this is still null during that constructor, and select checks for
	 * that.
	 */
	private final RefreshTimer timer = new RefreshTimer(ItemListTableUtils.TIMER_DELAY, new RefreshTimerAction());

	/**
	 * Neither field has an initialiser, so the values that the lazy getters store while the JTable
	 * constructor calls createDefaultDataModel and createDefaultSelectionModel are kept after
	 * construction.
	 */
	private ItemListTableModel defaultDataModel;
	private ListSelectionModel defaultSelectionModel;
	/**
	 * Snapshot of the TableItems in the selected rows, built by buildSelectedItemsList. It stays
	 * null until the first build, and popups, drag, delete, open and category code read it instead
	 * of asking the selection model again.
	 */
	private List<TableItem> selectedItems;
	private AbstractFolder folder;
	/**
	 * Checklist drop arrow position, set by repaintArrow and drawn by drawArrow only while
	 * paintArrow is true.
	 */
	private Point arrowLocation;
	/**
	 * Outline drawn around the folder cell under a drag, set by repaintDragFolder and drawn only
	 * while paintDropTargetCell is true.
	 */
	private Rectangle dropTargetCellRectangle;
	private boolean paintDropTargetCell;
	/**
	 * The table itself accepts copy and move drops through ItemListTableDropTargetListener.
	 * installParentDropTarget covers the viewport around it.
	 */
	private DropTarget dropTarget = new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
			new ItemListTableDropTargetListener(this));
	private DropTarget parentDropTarget;
	/**
	 * Height of one row as set by adjustRowHeight in the constructor. It is the unit for arrow
	 * snapping, autoscroll insets and line scrolling, and it does not follow later variable row
	 * heights.
	 */
	private final int m_iLineHeight;
	private boolean paintArrow;
	/**
	 * Answers which cell really holds the data for a row and column, and how many columns it
	 * spans. It is assigned only after the JTable super constructor, which is why getCellRect
	 * checks it for null.
	 */
	private final CellMap map;
	/**
	 * Both flags are copied from the model's display settings in updateModel. Together they choose
	 * renderers, cell extents, scrolling behaviour and the column a popup click counts as.
	 */
	private boolean columnsView = true;		// false -> summary
	private boolean messagePreview = false;
	/**
	 * Set from outside and cleared by tableChanged. While it is true, selectTableItem uses
	 * lastSelectedRow instead of looking the item up, and drag gestures are ignored.
	 */
	private boolean waitingForRefresh = false;
	/**
	 * Written only by the mouse handler, when a press lands on a row that was not already
	 * selected.
	 */
	private int lastSelectedRow;		// last selection by mouse click 
	
	private ItemListTableRowHeightManager rowHeightManager;
	/**
	 * A single editor shared by all instances; getCellRenderer and getCellEditor both return it
	 * for group label rows.
	 */
	private static GroupLabelCellEditor groupLabelCellEditor = new GroupLabelCellEditor();
	private ItemListTableCellRenderer groupRenderer = new GroupLabelRowRenderer();
	/**
	 * getCellRenderer chooses among these by display mode and preview state. getCellRect and
	 * doPopup read the label sizes of the two summary renderers.
	 */
	private ItemListTableCellRenderer columnsPreviewRenderer = new ColumnsRowPreviewRenderer(this);
	private ItemListTableCellRenderer summaryRenderer = new SummaryRowRenderer(this);
	private ItemListTableCellRenderer summaryPreviewRenderer = new SummaryRowPreviewRenderer(this);
	private ILTMouseInputHandler mouseHandler;
	
	/**
	 * When set, selection and count commands are sent only while this panel is selected (see
	 * canFireCommand).
	 */
	private PanelView parentPanel = null;
	private boolean activated = true;
	/**
	 * Last filter applied through setFilter. The focus listener set up in the constructor
	 * republishes it to the main frame each time the table gains focus.
	 */
	private Filter filter = new EmptyFilter();  // remember latest filter to show in the quick filter 	
	static {
		// Maps the UI class ID to ItemListTableUI, so the look-and-feel lookup done with
		// getUIClassID builds that UI for every instance.
		UIManager.put(uiClassID, uiClass);
	}
	/**
	 * Compared by identity in updateFocusAndSelection. tableChanged and focus loss reset it, so
	 * the next single selection sends its commands again.
	 */
	private TableItem lastSelectedItem = null;   // to prevent unneeded commands firing at table modification
	
	
	/**
	 * constructs a table with an empty model. Custom model can be set later by
	 * calling {@link ItemListTable#updateModel(ItemListTableModel)} method
	 * 
	 * @param theParentController
	 */
	public ItemListTable(MVCController theParentController) {
		// Without a folder, getFolder later takes the folder from the enclosing main frame.
		this(theParentController, null);
	}

	/**
	 * Every model here is expected to be an ItemListTableModel; before updateModel runs,
	 * createDefaultDataModel supplies an EmptyItemListTableModel.
	 */
	@Override
	public ItemListTableModel getModel() {
		return (ItemListTableModel) super.getModel();
	}
	
	public ItemListTable(MVCController theParentController, AbstractFolder f) {
		folder = f;
		setBackground(DEFAULT_BACKGROUND);
		// The cell map and row height manager are built before initUI and before the gesture
		// recognizer, so later geometry calls (getCellRect, rowAtPoint) find them in place.
		map = new CellMapImpl(this);
		rowHeightManager = new ItemListTableRowHeightManager(this);
		
		initUI();

		
		DragSource dragSource = DragSource.getDefaultDragSource();
		// Drag gestures with copy or move go to ILTDragGestureListener, which decides whether a
		// drag starts.
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, new ILTDragGestureListener());

		// The controller is created after the UI is set up, and the focus listeners below are
		// registered through this controller's listener manager.
		controller = new ItemListTableController(this, theParentController);

		ListenerManager listenerManager = ControlsUtils.getListenerManager(controller);
		FocusListener focusListener = new ScrollPaneBorderHighlightFocusListener(this);
		listenerManager.addListener(this, focusListener, ListenerType.FOCUS_LISTENER);
		// On focus the table republishes its remembered filter, in the main frame (the filter owner
		// the filter factory reads), to its filter and quick filter text field. The field text is
		// set only for a QuickFilter.
		focusListener = new FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {				
				if (getController().getActionList() instanceof GWMainAppFrameActionList){
					
					((GWMainAppFrameActionList) getController().getActionList()).getMVCView().setFilter(filter);
					if(!(filter instanceof QuickFilter)){
						((GWMainAppFrameActionList) getController().getActionList()).getMVCView().setTextQuickFilterTf();
					}
					else{
						((GWMainAppFrameActionList) getController().getActionList()).getMVCView().setTextQuickFilterTf(((QuickFilter)filter).getText());
					}
				}
				
			}

		};
		listenerManager.addListener(this, focusListener, ListenerType.FOCUS_LISTENER);

		adjustRowHeight();

		// Read after adjustRowHeight, so it holds the font-based height and not JTable's default.
		m_iLineHeight = getRowHeight();
	}

	public String getName() {
		return "ItemListTable";
	}

	final CellMap getCellMap() {
		return map;
	}

	public final ItemListTableRowHeightManager getRowHeightManager() {
		return rowHeightManager;
	}
	
	@Override
	public void paint(Graphics g) {
		// The arrow and the drop outline are painted after the cells so they appear on top.
		super.paint(g);
		drawArrow((Graphics2D) g);
		drawDropTargetCell((Graphics2D) g);
	}

	public ILTMouseInputHandler getMouseHandler() {
		return mouseHandler;
	}

	public void setMouseHandler(ILTMouseInputHandler mouseHandler) {
		this.mouseHandler = mouseHandler;
	}

	@Override
	public boolean isCellEditable(int row, int cloumn) {
		// Only column 0 can be edited: cells holding a CheckImagesExpanedColumnPanel, and rows
		// whose item is a group header. Every other cell is read-only.
		if (cloumn == 0) {
			if(getModel().getValueAt( row, cloumn ) instanceof CheckImagesExpanedColumnPanel)
				return true;
			
			if(getItemList().getItemAt(row) instanceof IGroupHeader)
				return true;
			else
				return false;
		}
		return false;
	}
	
	public int getSingleRowHeight() {
		return m_iLineHeight;
	}
	
	/**
	 * picks the renderer depending on the row type, the display mode and the preview state
	 */
	@Override
	public final TableCellRenderer getCellRenderer(int row, int column) {
		TableCellRenderer renderer = super.getCellRenderer(row, column);
		ItemListTableModel model = getModel();
		// The add-entry row of a checklist keeps the type-based default renderer; group label and
		// preview handling are not applied to it.
		if(model instanceof CheckListTableModel && ( model.getItemAt( row ) instanceof AddToCheckListTableItem ))
			return renderer;
		
		// Group label rows are painted by the shared group label editor, which also edits them.
		if(model.isGroupLabelVisible() && model.isGroupLabelRow(row))
			return groupLabelCellEditor;
		
		// Examples: summary mode with preview, column 2 → summaryPreviewRenderer; columns mode
		// with preview, column 3 → columnsPreviewRenderer; column 0 keeps the default renderer in
		// every mode.
		if (!columnsView && column > 0 )
			renderer = messagePreview ? summaryPreviewRenderer : summaryRenderer;
		else 
			if (columnsView && messagePreview && column != 0)
				renderer = columnsPreviewRenderer;

		return renderer;
	}
	
	/**
	 * overloaded to implement variable sized cells functionality
	 */
	@Override
	public Rectangle		getCellRect (int row, int column, boolean includeSpacing)
	{
		if(map == null) return super.getCellRect(row, column, includeSpacing);
		/*
		 *  it is a cell that has already been merged with another cell(s)
		 *  NOTE: if the cell is not hidden, it is still returned unaltered
		 */
		int sk = map.visibleCell(row, column).getColumn();	// get the index of the cell that contains some data

		Rectangle r1 = super.getCellRect (row, sk, includeSpacing);  // get the cell's rectangle
		
		boolean ltr = getComponentOrientation().isLeftToRight();

		// JTable would compute y and height from a uniform row height; here both come from the row
		// height manager, so rows of different heights line up with rowAtPoint.
		r1.y = rowHeightManager.getRowPosition( row );
		r1.height = rowHeightManager.getRowHeightRepeatedly( row );
		
		TableColumnModel colModel = getColumnModel ();
		//---- extend the rectangle to cover all merged cells
		int iEndCol = map.span( row, sk ).getColumn();
		int n = getColumnCount();

		// In summary mode with preview, the merged width is also used to size the preview
		// renderer's name and sender labels at 63% and 37% before the cell is painted.
		if (column > 0 && messagePreview && !columnsView)
		{
			if (iEndCol != 1)
			{
				for ( int i = 1; i < iEndCol && sk + i < n; i++ )
				{
					int w = colModel.getColumn (sk + i).getWidth();
					r1.width += w;
					if (!ltr)
						r1.x -= w;
				}
		
				double quot = WIDTH_PERCENT_SUMMARY_MODE; 
				
				Dimension dimName = new Dimension ((int)(r1.width * quot),  m_iLineHeight);
				Dimension dimFrom = new Dimension ((int)(r1.width * (1 - quot)),  m_iLineHeight);
				( (SummaryRowPreviewRenderer)summaryPreviewRenderer ).lblName.setPreferredSize( dimName );
				( (SummaryRowPreviewRenderer)summaryPreviewRenderer ).lblName.setSize( dimName );

				( (SummaryRowPreviewRenderer)summaryPreviewRenderer ).lblFrom.setPreferredSize( dimFrom );
				( (SummaryRowPreviewRenderer)summaryPreviewRenderer ).lblFrom.setSize( dimFrom );
			}
		}
		else
		if (iEndCol != 1)
		{
			for ( int i = 1; i < iEndCol && sk + i < n; i++ )
			{
				int w = colModel.getColumn (sk + i).getWidth();
				r1.width += w;
				if (!ltr)
					r1.x -= w;
			}
		}
		//----

		if ( getModel() instanceof DiscussionThreadsItemListTableModel) 
		{
			if(column == 0 || column == 1){
				r1 = determinateInsetDiscussionThread(row,column,r1);
			}
		}else if ( getModel() instanceof CheckListTableModel){
			if(column == 0 || column == 1){
				r1 = determinateInsetChecklist(row,column,r1);
			}			
		}else if(column == 0 || column == 1){
			r1 = determinateInsetForRecurring(row, column, r1);
		}

		return r1;
	}

	/**
	 * Rows below the top thread level move their column-1 text right by the thread inset, while
	 * column 0 widens by the same amount to cover the indent. A row without children shifts by one
	 * expand-icon width more. Example: inset 20, icon 12, column 1 at x 100 width 200 → x 132
	 * width 168.
	 */
	private Rectangle determinateInsetChecklist(int row, int column, Rectangle r1){
		IItemList itemList = getModel().getItemList();
		if (itemList.getThreadDepthAt(row) > 1) {
			int left = UIUtils.getLeftInsetDiscussionThread(itemList, row);
			if (column == 0) {
				r1.width += left;
			} else {
				r1.x += left;
				r1.width -= left;
			}
			
			int imageWidth;
			if ( !itemList.hasChildrenAt( row ) )
			{
				imageWidth =  ImagesExpanedColumnPanel.getExpanedLabelPreferedWidth();
				if (column == 0) {
					r1.width += imageWidth;
				} else {
					r1.x += imageWidth;
					r1.width -= imageWidth;
				}
			}
		}
		return r1;
	}
	/**
	 * A non-root recurring entry moves both columns right by the icon width plus 8, and only
	 * column 1 narrows. A root entry widens column 0 by the icon width and moves column 1 right by
	 * it. Example: icon 12, non-root, column 1 at x 100 width 200 → x 120 width 180.
	 */
	private Rectangle determinateInsetForRecurring(int row, int column, Rectangle r1) {
		IItemList itemList = getModel().getItemList();
	
		if ( itemList.isRecurringEntryAt( row ) && (! itemList.isRecurringEntryRootAt( row )) )
		{
			int leftInset = ImagesExpanedColumnPanel.getExpanedLabelPreferedWidth();
			leftInset += 8;
			r1.x += leftInset;			
			if (column != 0) {
				r1.width -= leftInset;
			} 
		}
		else if (itemList.isRecurringEntryRootAt(row)){
			int leftInset = ImagesExpanedColumnPanel.getExpanedLabelPreferedWidth();
			if (column == 0) {
				r1.width += leftInset;
			} else {
				r1.x += leftInset;
				r1.width -= leftInset;
			}
		}
		return r1;
	}
	
	/**
	 * Top-level rows without replies keep JTable's rectangle. Any other row moves both columns
	 * right by the thread inset. Column 0 then widens by the icon width if the row has children,
	 * or shifts by it if it is a nested leaf. Column 1 shifts by the icon width and narrows by
	 * inset plus icon. Example: inset 16, icon 12, column 1 at x 100 width 200 → x 128 width 172.
	 */
	private Rectangle determinateInsetDiscussionThread(int row, int col, Rectangle r1) {
		DiscussionThreadsItemListTableModel model = (DiscussionThreadsItemListTableModel) getModel();
		boolean hasChildren = model.getItemList().hasChildrenAt(row);
		int thDepth = model.getItemList().getThreadDepthAt(row);	
		if ((!hasChildren) && (thDepth < 2)) {
			return r1;
		} else {
			int insetWidth = UIUtils.getLeftInsetDiscussionThread(model
					.getItemList(), row);
			r1.x += insetWidth;
			int imageWidth = ImagesExpanedColumnPanel.getExpanedLabelPreferedWidth(); 
			if (col==0 && hasChildren) {				
				r1.width += imageWidth;
			}
			if (col==1 && (hasChildren || thDepth>1)) {
				
				r1.width -= insetWidth + imageWidth;
				r1.x += imageWidth;
			}
			if (col==0 && (!hasChildren) && thDepth>1) {
				r1.x += imageWidth;
			}
			return r1;
		}
	}

	/**
	 * This is taken from JTable class and modified to work with merged cells
	 */
	@Override
	public int		columnAtPoint (Point p)
	{
		return columnAtPoint( p, false );
	}
	
	/**
	 * With plain set, JTable's raw column is returned. Otherwise the column is mapped through the
	 * cell map to the column that holds the data, so a click anywhere on a merged span reports the
	 * span's first column. Negative results mean no column and are returned unchanged.
	 */
	public int		columnAtPoint (Point p, boolean plain)
	{
		int x = super.columnAtPoint( p );
		if ( x < 0 )
			return x;
	
		if ( plain ) 
			return x;
	
		int y = rowAtPoint( p );
		// Point rows here come from the row height manager, so variable row heights are respected.
		return map.visibleCell(y, x).getColumn();
	}
	
	public void setPaintArrow(boolean paintArrow) {
		this.paintArrow = paintArrow;
	}
	
	private void drawArrow(Graphics2D graphics2D) {
		if (arrowLocation == null || !paintArrow)
			return;

		Image image = ImageResources.ICON_CHECKLIST_ARROW.getImage();

		int height = image.getHeight(this);
		// in a checklist the arrow may not go below the last uncompleted task
		int y = arrowLocation.y;
		if(getModel() instanceof CheckListTableModel){
			int index = getItemList().indexOf(((CheckListTableModel)getModel()).getLastUncompletedTask() );
			Rectangle cellRect = getCellRect(index, 0, false );
			
			int maxY = cellRect.y + cellRect.height;
			if ( y > maxY )
			{
				y = maxY;
			}
		}
		// The image is centred on the arrow's y. Example: image height 10, y 50 → drawn from y 46.
		graphics2D.drawImage(image, arrowLocation.x, y - (height / 2) + 1, this);
	}

	public void setPaintDropTargetCell(boolean paintDropTargetCell) {
		this.paintDropTargetCell = paintDropTargetCell;
	}

	private void drawDropTargetCell(Graphics2D graphics2D) {
		if (dropTargetCellRectangle == null || !paintDropTargetCell) {
			return;
		}
		// The outline is inset one pixel at the top and drawn two pixels smaller than the cell, so
		// its lines stay inside the cell bounds.
		graphics2D.drawRect(dropTargetCellRectangle.x, dropTargetCellRectangle.y + 1, dropTargetCellRectangle.width - 2,
				dropTargetCellRectangle.height - 2);

	}

	private void initUI() {
		setShowGrid(false);

		setComponentOrientation(UIUtils.getComponentOrientation());		

		// Columns come from the model's own column model, set in updateModel, so JTable must not
		// build columns from the model itself.
		setAutoCreateColumnsFromModel(false); // we create our own column model
												// instance and set them
		setAutoscrolls(true);
		// With auto-resize off, columns keep their stored widths and the table scrolls sideways
		// instead of squeezing them.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// The editor gets the item list of the model current at this point, which is the default
		// empty model installed during construction.
		setDefaultEditor(CheckImagesColumnPanel.class, new CheckImagesPanelEditor(getItemList()));
		setDefaultRenderer(Object.class, new OrientableTableCellRenderer());
		
		UIUtils.initTableFocusTraversalKeys(this);
	}

	public TableCellEditor getCellEditor(int row, int col) {
		// Group header rows are edited with the same shared editor that renders them; every other
		// row uses JTable's type-based editor.
		if( getItemList().getItemAt(row) instanceof IGroupHeader) {
			return groupLabelCellEditor;
		} else
			return super.getCellEditor(row, col);
	}
	
	private void adjustRowHeight() {
		final int DEFAULT_ROW_HEIGHT = 15;
		int rowHeight = DEFAULT_ROW_HEIGHT;

		Font font = getFont();
		if (font != null) {
			FontMetrics fontMetrics = getFontMetrics(font);
			int fontHeight = fontMetrics.getHeight();
			if (fontHeight > rowHeight) {
				rowHeight = fontHeight;
			}
		}

		// Row height is the larger of 15 and the font height, plus 30% and truncated. Example:
		// font height 16 → 20 (20.8 truncated); no font → 19.
		rowHeight = (int) (rowHeight * 1.3);
		setRowHeight(rowHeight);
	}

	/**
	 * should this method return false, createDefaultColumnsFromModel is executed
	 * when model is set.
	 * 
	 * @return always false: columns are not created from the model automatically
	 */
	public boolean getAutoCreateColumnsFromModel() {
		return false;
	}

	/**
	 * we create own column model instance in
	 * {@link ItemListTableModel#getColumnsModel()}
	 */
	public void createDefaultColumnsFromModel() {
	}

	/**
	 * JTable's constructor calls these three factories; each hands back a lazily built default so
	 * the table has a model before updateModel runs.
	 */
	protected ListSelectionModel createDefaultSelectionModel() {
		return getDefaultSelectionModel();
	}

	protected TableModel createDefaultDataModel() {
		return getDefaultDataModel();
	}

	protected TableColumnModel createDefaultColumnModel() {
		return getDefaultDataModel().getColumnsModel();
	}

	private ItemListTableModel getDefaultDataModel() {
		if (defaultDataModel == null) {
			defaultDataModel = new EmptyItemListTableModel();
		}

		return defaultDataModel;
	}

	private ListSelectionModel getDefaultSelectionModel() {
		if (defaultSelectionModel == null) {
			defaultSelectionModel = new ItemListTableSelectionModel();
		}

		return defaultSelectionModel;
	}

	// =============================================
	// mvc
	// =============================================

	public void setController(ItemListTableController theController) {
		this.controller = theController;
	}

	public ItemListTableController getController() {
		return controller;
	}

	/**
	 * The table has no MVC model of its own: its data comes from the Swing table model, and
	 * setMVCModel ignores its argument.
	 */
	public Object getMVCModel() {
		return null;
	}

	public void setMVCModel(Object theModel) {
	}

	// =============================================

	// =============================================
	// table model listener
	// =============================================

	public void tableChanged(TableModelEvent e) {
		// The order matters. Selection listeners are muted while JTable processes the change, so
		// its selection reset sends no commands. Then the checklist UI and item count are
		// refreshed, and the snapshot in selectedItems is selected again by looking each item up
		// in the new rows. Clearing lastSelectedItem first lets that reselection send its commands
		// again.
		waitingForRefresh = false;
		// clear mouse selected row
		mouseHandler.clearSelectedRow();
		lastSelectedItem = null;
		
		ItemListTableSelectionModel sm = (ItemListTableSelectionModel)getSelectionModel();
		MessageUtils.showBusyCursor( true );
		sm.setListenersEnabled (false);
		super.tableChanged (e);
		updateTableUI();
		fireCountChanged();
		setSelectedItems(selectedItems);
		sm.setListenersEnabled (true);
		MessageUtils.showBusyCursor( false );
	}
	
	/**
	 * updates UI according to the model. For plain item table UI
	 * it is irrelevant to the model. But some UI features are
	 * EXCLUSIVELY intended for the checklist table
	 */
	private void updateTableUI()
	{
		ItemListTableModel tableModel = getModel ();
		if ( tableModel instanceof CheckListTableModel )
		{
			CheckListTableModel checkListTableModel = (CheckListTableModel)tableModel;
			// An index of -1 means the checklist has no dummy row, which gives the plain table UI
			// below.
			int dummyItemIndex =  checkListTableModel.getChecklistDummyItemIndex();
			boolean b = dummyItemIndex != -1;
			if (b)
			{
				setCheckListUI (checkListTableModel, dummyItemIndex);
				return;
			}
		}
		// we get here
		//   - if no checklist or 
		//   - if checklist does not contain dummy item
		setPlainTableUI (); // reset to the default UI
	}
	
	public JComponent getComponent() {
		return this;
	}

	/**
	 * A selected panel hands the focus to this table.
	 */
	public void parentPanelSelected() {
		if ( !isFocusOwner() ) {
			requestFocusInWindow();
		}
	}

	/**
	 * The folder menu is built for the item list view holding this table; without one it is
	 * empty.
	 */
	private JPopupMenu createFolderPopupMenu(AbstractItem item, String columnName) {
		ItemListView view = (ItemListView) SwingUtilities.getAncestorOfClass(ItemListView.class, this);
		return view == null ? new JPopupMenu() : new ItemListFolderPopupMenu(controller, view, item, columnName);
	}

	public PanelView getParentPanel() {
		return parentPanel;
	}

	public void setParentPanel(PanelView parentPanel) {
		this.parentPanel = parentPanel;
	}

	// =============================================
	// custom methods
	// =============================================

	public IItemList getItemList() throws IllegalStateException {
		// Delegates to the model; the result may be null, which hasItemList tests.
		return getModel().getItemList();
	}

	public List<AbstractItem> getItems() {
		// Keeps only the selected entries that are items, leaving out folders and placeholder
		// rows.
		List<AbstractItem> items = new ArrayList<AbstractItem>();

		for (TableItem item : selectedItems) {
			if(item instanceof AbstractItem){
				items.add((AbstractItem)item);
			}
		}
		return items;
	}

	public boolean hasItemList() {
		return getItemList() != null;
	}

	private boolean canFireCommand() {
		// Without a parent panel commands are always allowed; inside a panel view, only while that
		// panel is selected.
		return (parentPanel == null || parentPanel.isPanelSelected());
	}
	
	public boolean canShowCategoryPopup(MouseEvent e) {
		// The row is found from y through the row height manager, so variable heights are
		// respected. A popup is offered only when the row's first cell is an images panel whose
		// category label has an item that is in the current selection; the panel itself then
		// decides from the press position.
		int selectedRow = getRowHeightManager().getRowAtPosition(e.getPoint().y);
		
		Object o = getModel().getValueAt( selectedRow, 0 );
		if ( !(o instanceof ImagesColumnPanel) ) 
		return false;
	
		ImagesColumnPanel cp = (ImagesColumnPanel)o;
		if (cp.getCategorylabel() == null)
			return false;
		
		if (cp.getCategorylabel().getItem() == null)
				return false;
	
		if (!selectedItems.contains( cp.getCategorylabel().getItem() ))
			return false;
	
		// The panel gets the press as it gets moves: x from the table's left edge, y relative to
		// the row's top.
		return cp.fireMousePressed(new MouseEvent(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(),
				e.getX(), e.getY() - getRowHeightManager().getRowPosition(selectedRow), e.getClickCount(), e.isPopupTrigger()));
	}
	
	public void showCategoryPopup(MouseEvent event)
	{
		GWPopupMenu popup = new GWPopupMenu();
		ActionList actionList = getController().getActionList();
		
		ICategoryList categories;
		
		// One selected entry gives the categories of its native object; several give the
		// categories shared over the selected items, folders left out.
		if (selectedItems.size() == 1)
			categories = CategoryUtils.getCategories(selectedItems.get(0).getNativeObject());
		else
			categories = CategoryUtils.getCategories(MessageUtils.getItemsAsArray( getItems() ));
		
		Set<ICategory> itemCategorySet = new HashSet<ICategory>();
		int numberOfCategories = categories.getCount ();
		for ( int i = 0; i < numberOfCategories; i++)
		{
			ICategory category =  categories.getCategoryAt ( i );
			itemCategorySet.add( category );
			JMenuItem menuItem = new CategorySelectAction(getItemList(), MessageUtils.getItemsAsArray( getItems() ),  category).getMenuItem();
			// The primary category is inserted at the top and all others are appended. When there
			// is no primary, each one is inserted at the top, so they appear in reverse order.
			if (categories.getPrimary() != null && i != categories.findCategoryIndex( categories.getPrimary() ) )
				popup.add( menuItem );
			else
				popup.add( menuItem, 0 );
		}
		String userGuid = ControlsUtils.getUserGuid( controller );
		// add remaining categories
		numberOfCategories = CategoryUtils.getCategoryCount( userGuid );
		for (int i = 0; i < numberOfCategories; i++)
		{
			ICategory category =  CategoryUtils.getCategory( i, userGuid );
			if ( categories.findCategoryIndex( category ) == -1 )
				popup.add( new CategorySelectAction(getItemList(), MessageUtils.getItemsAsArray( getItems() ), category).getMenuItem() );
		}
		popup.addSeparator();
		
		popup.add( actionList.getAction( "More..." ).getMenuItem() );

		// This local filter is the one the filter factory holds for the action list, not the
		// table's remembered filter field, which it shadows.
		Filter filter = FiltersFactory.getInstance().getFilter(actionList);
		
		// "find similar" items by the categories of the selection
		if(!itemCategorySet.isEmpty()) {
			popup.addSeparator();
			// "Find similar" filters by every category found on the selection; "clear filter" is
			// added only while that filter is not empty.
			ActionFilterByCategories actionFilterByCategories = new ActionFilterByCategories(actionList, filter, itemCategorySet, StringResources.FIND_SIMILAR); 
			JMenuItem mi = actionFilterByCategories.getMenuItem();
			popup.add( mi );
			if ( !filter.isEmpty() )
				popup.add( actionList.getAction( "clear filter" ).getMenuItem() );
		}
		else if ( !filter.isEmpty() )
		{
			popup.addSeparator();
			popup.add( actionList.getAction( "clear filter" ).getMenuItem() );
		}

		popup.show( this, event.getX(), event.getY());
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		// Setting the same value does nothing; a change is passed on to the model.
		if (this.activated == activated) {
			return;
		}

		this.activated = activated;
		ItemListTableModel model = getModel();
		model.setActivated(activated);
	}

	/**
	 * number of real items according to the current row count 
	 * (item list disconnected from the model can return unexpected value)
	 * 
	 * @return
	 */
	public int getRealItemCount() {
		// The count is the item list's display item count, not the table's row count; an empty
		// table, an empty model or a missing list counts as zero.
		if (getRowCount() == 0 || getModel() instanceof EmptyItemListTableModel) {
			return 0;
		}
		if (getModel() != null) {
			IItemList itemList = getModel().getItemList();
			if(itemList == null) {
				return 0;
			}
			
			return itemList.getDisplayItemCount();
		}
		return 0;
	}

	private void fireCountChanged() {
		// Nothing is sent for the empty model or a model without an item list; otherwise the real
		// item count goes out as ITEM_LIST_COUNT_CHANGED when commands are allowed.
		if (getModel() instanceof EmptyItemListTableModel || getModel().getItemList() == null) {
			return;
		}
		if(canFireCommand()){
			controller.processCommand(new Command(Commands.ITEM_LIST_COUNT_CHANGED, Integer.valueOf(getRealItemCount())));
		}
	}

	// =============================================
	// list selection listener
	// =============================================

	public void valueChanged(ListSelectionEvent e) {
		// Selection events that are still adjusting only restart the refresh timer. A final event
		// runs the selection commands at once, through select.
		super.valueChanged(e);
		select(e.getValueIsAdjusting());
	}

	// =============================================
	// selection
	// =============================================

	public void clearSelection() {
		clearSelection(false);
	}

	private void clearSelection(boolean force) {
		// The public variant does not leave the table empty when a snapshot exists. It clears with
		// this listener detached and then restores the previous items, or the old anchor row. A
		// forced clear, used by updateModel, simply clears.
		if (force || selectedItems == null) {
			super.clearSelection();
		} else {
			getSelectionModel().removeListSelectionListener(this);
			List<TableItem> oldSelectedItems = selectedItems;
			int anchor = getSelectionModel().getMinSelectionIndex();
			super.clearSelection();
			getSelectionModel().addListSelectionListener(this);
			restoreSelected(oldSelectedItems, anchor);
		}
	}

	private void restoreSelected(List<TableItem> tableItems, int theAnchorIndex) {
		ItemListTableModel model = getModel();

		ArrayList <Integer> indxs = new ArrayList <Integer>();
		// Items that are no longer in the model are dropped; their indexes would be -1.
		for (TableItem tableItem : tableItems) {
			int index = model.getIndex(tableItem);
			
			if (index != -1) {
				indxs.add(index);
			}
		}

		// When none of the old items remain, the previous anchor row is selected instead, clamped
		// to the last row. Example: anchor 12 in a 10-row model → row 9; an empty model selects
		// nothing.
		if (indxs.isEmpty()) {
			if (theAnchorIndex >= model.getRowCount()) {
				theAnchorIndex = model.getRowCount() - 1;
			}
			if (theAnchorIndex >= 0) {
				indxs.add( theAnchorIndex );
			}
		}

		int nSize = indxs.size();
		int indexes[] = new int [nSize];
		for (int i = 0; i < nSize; i++) indexes[i] = indxs.get(i); 

		if (indexes.length > 0) {
			ItemListTableSelectionModel sm = (ItemListTableSelectionModel)getSelectionModel ();
			// The listeners are muted only if they were enabled, so a caller that had already
			// muted them, such as tableChanged, finds them still muted afterwards.
			boolean listenersEnabled = sm.isListenersEnabled ();
			if(listenersEnabled)
				sm.setListenersEnabled (false);
			sm.setSelectedIndexes (indexes);
			if(listenersEnabled)
				sm.setListenersEnabled (true);
			if (getAutoscrolls()) {
				Rectangle cellRect = getCellRect(indexes[0], 0, false);
				if (cellRect != null)
					scrollRectToVisible(cellRect);
			}
		}


		// select(false) fires the refresh timer at once, so the restored selection is announced
		// right away.
		select(false);
	}

	/**
	 * This is the test for whether or not we still have any selected items. 
	 * Used when resetting the table model.
	 * 
	 * @return The current list of selected items.
	 */
	public List<TableItem> initialSelection() {
		buildSelectedItemsList();
		return selectedItems;
	}

	private int countSelectedItems() {
		int iRet = 0;
		// Counts selected entries other than placeholder rows (unknown items and the checklist add
		// entry).
		for (TableItem tableItem : selectedItems) {
			if (isRegularItem(tableItem)) {
				iRet++;
			}
		}
		return iRet;
	}

	private void fireSelectionCommand() {
		// Steps run in this order: rebuild the snapshot, send the selected count, pass the native
		// items to the item list as its selection, and then send the selection commands. The busy
		// cursor is shown throughout.
		MessageUtils.showBusyCursor( true );
		buildSelectedItemsList();
		
		if(canFireCommand()){
			Command command = new Command(Commands.SELECTED_COUNT_CHANGED, Integer.valueOf(countSelectedItems()));
			controller.processCommand(command);
		}
	
		ItemListTableModel tableModel = getModel();
		if ( tableModel.getItemList() != null)
			tableModel.getItemList().setSelection( GWEngineUtils.getMessagesFromGWItems( selectedItems ) );
		updateFocusAndSelection();
		MessageUtils.showBusyCursor( false );
	}
	
	private void updateFocusAndSelection()
	{
		// Nothing is sent while the parent panel is not selected.
		if(!canFireCommand()){
			return;
		}

		// Reselecting the very same single object as last time sends nothing again; identity is
		// compared, not equality.
		if (selectedItems != null && selectedItems.size() == 1 && selectedItems.get(0) == lastSelectedItem)
			return;
		lastSelectedItem = null;
		boolean isCalendar = false;
		// Only a main-frame action list can set the calendar flag: it is true when the frame's
		// folder has view mode 6, and then single item selections and empty selections send no
		// commands.
		if ( getController().getActionList() instanceof GWMainAppFrameActionList)
		{
			AbstractFolder folder = ((GWMainAppFrameActionList)getController().getActionList()).getMVCView().getFolder();
			if (folder != null)
				isCalendar = folder.getDisplaySettings().getViewMode() == 6;
		}
		
		// A single selection is remembered in lastSelectedItem before its commands are sent.
		if (selectedItems != null && selectedItems.size() == 1) {
			TableItem tableItem = selectedItems.get(0);
			lastSelectedItem = tableItem;
			if ( tableItem instanceof AbstractItem )
			{

				AbstractItem theItem = (AbstractItem)tableItem;
				if (!isCalendar)
				{
					ISelectedItemsInfo itemsInfo = new SelectedItemsInfoImpl( getItemList(), theItem );
					logger.debug("itemsInfo: " + itemsInfo);
					Command command = new Command(Commands.GWITEM_SELECTED, itemsInfo);
					command.setAttribute( "FOCUSED", isFocusOwner() );
					controller.processCommand(command);
				}
			} else
				if ( tableItem instanceof AbstractFolder ) 
				{
					AbstractFolder theFolder = (AbstractFolder)tableItem;
					logger.debug("table");
					Command command = new Command(Commands.NO_ITEMS_SELECTED);
					controller.processCommand(command);

					ISelectedItemsInfo itemsInfo = new SelectedItemsInfoImpl( getItemList(), theFolder );
					logger.debug("itemsInfo: " + itemsInfo);
					command = new Command(Commands.GWITEM_SELECTED, itemsInfo);
					command.setAttribute( "FOCUSED", isFocusOwner() );
					controller.processCommand(command);

					if ( isFocusOwner() )
					{
						command = new Command( Commands.FOLDER_SELECTED, tableItem );
						command.setAttribute( "FOCUSED", true );
						// marks the table as the source of the command
						command.setAttribute( AttributeKey.SOURCE, this );
						controller.processCommand( command );
					}
				} else { // in effect means it is an instance of UnknownItem - "Click to add.." item in a checklist 
					logger.debug("table");
					Command command = new Command(Commands.NO_ITEMS_SELECTED);
					command.setCommandObject( tableItem );
					controller.processCommand(command);
				}

		} else
			if ( selectedItems != null && selectedItems.size()>1 )
			{
				// Several folders send NO_ITEMS_SELECTED and then MULTIPLE_ITEMS_SELECTED with a
				// null item list and only the folders.
				if ( ItemListTableUtils.isFoldersCollection( selectedItems ) )
				{
					logger.debug("table");
					Command command = new Command(Commands.NO_ITEMS_SELECTED);
					controller.processCommand(command);

					List<AbstractFolder> folders = new ArrayList<AbstractFolder>();
					for (TableItem tableItem : selectedItems) {
						if (tableItem instanceof AbstractFolder) {
							folders.add((AbstractFolder)tableItem);
						}
					}

					ISelectedItemsInfo itemsInfo = new SelectedItemsInfoImpl( getItemList(), (List<AbstractItem>)null, folders );
					logger.debug("itemsInfo: " + itemsInfo);
					command = new Command( Commands.MULTIPLE_ITEMS_SELECTED, itemsInfo );
					command.setAttribute( "FOCUSED", isFocusOwner() );
					controller.processCommand( command );
				}
				else {
					ISelectedItemsInfo itemsInfo = getSelectedItemsInfo();
					logger.debug("itemsInfo: " + itemsInfo);
					Command command = new Command(Commands.MULTIPLE_ITEMS_SELECTED, itemsInfo);
					command.setAttribute( "FOCUSED", isFocusOwner() );
					controller.processCommand(command);
				}
			} else 
				// zero items are selected
				if (!isCalendar)
				{
					logger.debug("table");
					Command command = new Command(Commands.NO_ITEMS_SELECTED);
					controller.processCommand(command);
				}
	}

	public ISelectedItemsInfo getSelectedItemsInfo() {
		// Null for an empty or missing snapshot. Placeholder rows fall into neither list.
		if (selectedItems == null || selectedItems.isEmpty()) {
			return null;
		}

		List<AbstractItem> items = new ArrayList<AbstractItem>();
		List<AbstractFolder> folders = new ArrayList<AbstractFolder>();
		
		for (TableItem tableItem : selectedItems) {
			if(tableItem instanceof AbstractItem){
				items.add((AbstractItem)tableItem);
			}else if(tableItem instanceof AbstractFolder){
				folders.add((AbstractFolder)tableItem);
			}
		}

		return new SelectedItemsInfoImpl(getItemList(), items, folders);
	}

	public AbstractFolder getFolder() {
		// Without a folder given at construction, the folder is taken from the enclosing main
		// frame and kept. It stays null while the table is not inside such a frame.
		if (folder == null) {
			Window window = SwingUtilities.getWindowAncestor(this);
			if (window instanceof GWMainAppFrame) {
				folder = ((GWMainAppFrame) window).getFolder();
			}
		}

		return folder;
	}

	private void buildSelectedItemsList() {
		int indices[] = getSelectedRows();
		int size = indices.length;

		// a multiple selection of the same size is treated as unchanged
		if (size > 1 && selectedItems != null && size == selectedItems.size()) {
			return;
		}

		// A new list is built from the selected rows in the order getSelectedRows returns them.
		selectedItems = new ArrayList<TableItem>();
		ItemListTableModel model = getModel();
		for (int i = 0; i < indices.length; i++) {
			TableItem item = model.getItemAt(indices[i]);
			selectedItems.add(item);
		}
	}

	void setSelectedItems(List<TableItem> items) {
		ItemListTableModel model = getModel();
		// Each item still in the model has its row added to the current selection, which is not
		// cleared first. An empty list clears the selection instead.
		for (TableItem tableItem : items) {
			int index = model.getIndex(tableItem);
			if (index != -1) {
				addRowSelectionInterval(index, index);
			}
		}
		if(items.size() == 0) {
			clearSelection();
		}
		
		// Selected rows are redrawn in the focused or unfocused style to match the focus.
		drawItFocused(isFocusOwner());
	}

	protected final TableItem getSelectedItem() {
		// getSelectedRow is the lowest selected index, so with several rows selected this is the
		// first of them.
		int index = getSelectedRow();
		return getModel().getItemAt(index);
	}

	private void deleteItem(KeyEvent e) {
		logger.debug("trying to delete item...");
		
		TableItem item = getSelectedItem();
		// Only an item can be deleted, and only if it allows delete, empty, or delete-and-empty.
		if(!(item instanceof AbstractItem))
			return;
		AbstractItem selectedItem = (AbstractItem) item ;
		
		if (!selectedItem.canDelete() && !selectedItem.canEmpty() && !selectedItem.canDeleteAndEmpty()){
			return;
		}
		
		String userGuid = ControlsUtils.getUserGuid(controller);
		
		// The neighbour is looked up before deleting, while the item is still in the list: the
		// next item, or the previous one at the end.
		AbstractItem nextItem = GWCommandManager.getInstance(userGuid).getNextItem(getItemList(),selectedItem);
		if (nextItem == null) {
			nextItem = GWCommandManager.getInstance(userGuid).getPrevItem(getItemList(),selectedItem);
		}
		
		// One selected row deletes that item; several delete every selected item. The key event is
		// consumed only in these two cases.
		int selectedRowCount = getSelectedRowCount();
		if (selectedRowCount == 1) {
			logger.debug("deleting single item");
			MessageUtils.delete(getModel().getItemList(), selectedItem, null);
			e.consume();
		}
		else if (selectedRowCount > 1) {
			logger.debug("deleting multiple items");
			
			List<AbstractItem> items = new ArrayList<AbstractItem>();
			for (Iterator iterator = selectedItems.iterator(); iterator.hasNext();) {
				Object o = (TableItem) iterator.next();
				if(o instanceof AbstractItem) {
					items.add((AbstractItem)o);
				}
				
			}
			
			MessageUtils.delete(items, getModel().getItemList(), null);
			e.consume();
		}

		// Selection and focus then move to the neighbour through GWITEM_SELECTED and
		// SELECT_TABLEITEM.
		if (nextItem != null) {
			Command command = new Command(Commands.GWITEM_SELECTED, new SelectedItemsInfoImpl(getItemList(), nextItem));
			command.setAttribute( "FOCUSED", true );
			getController().processCommand(command);

			command = new Command(Commands.SELECT_TABLEITEM, nextItem);
			command.setAttribute( "FOCUSED", true );
			getController().processCommand(command);
		}
		
	}

	private void openItem()
	{
		// A single folder is opened by sending FOLDER_DOUBLE_CLICKED. Otherwise every selected
		// item that can be opened is opened, and folders in a mixed selection are skipped.
		if (selectedItems.size() == 1 && selectedItems.get(0) instanceof AbstractFolder )
		{
			Command command = new Command(Commands.FOLDER_DOUBLE_CLICKED, selectedItems.get(0));
			controller.processCommand(command);
		} else
			for (TableItem tableItem : selectedItems) 
			{
				if (tableItem instanceof AbstractItem && ((AbstractItem) tableItem).canOpen()) 
				{
					MessageUtils.doOpenItem(getItemList(), (AbstractItem) tableItem, true, ControlsUtils.getUserGuid(getController()));
				}
			}
	}

	/**
	 * The renderers that getCellRenderer returns are shared field instances, so setFocused changes
	 * the style of every cell they paint. Any cell editing in progress is stopped on the default
	 * editor for CheckImagesColumnPanel cells.
	 */
	private void drawItFocused(boolean isFocused) {
		int[] rows = getSelectedRows();
		int cols = getColumnCount();
		TableCellEditor editor = getDefaultEditor( CheckImagesColumnPanel.class );
		int nSize = rows.length;
		for (int i = 0; i < nSize; i++) {
			int row = rows[i];
			for (int j = 0; j < cols; j++) {
				TableCellRenderer renderer = getCellRenderer(row, j);
				if (renderer instanceof GWTableCellRenderer) {
					GWTableCellRenderer boldRenderer = (GWTableCellRenderer) renderer;
					boldRenderer.setFocused( isFocused );
					repaint();
				}
				int editingRow = getEditingRow();
				if ( editingRow != -1 )
				{
					editor.stopCellEditing();
				}
			}
		}
		
	}

	/**
	 * Unlike JTable's version, only the listener registration moves from the old model to the new
	 * one. No property change or structure event is fired and the selection is untouched;
	 * updateModel does that follow-up work.
	 */
	public void setModel(TableModel dataModel) {
		if (dataModel == null) {
			throw new IllegalArgumentException("Cannot set a null TableModel");
		}
		if (!dataModel.equals(this.dataModel)) {
			TableModel old = this.dataModel;
			if (old != null) {
				old.removeTableModelListener(this);
			}
			this.dataModel = dataModel;
			dataModel.addTableModelListener(this);
		}
	}

	/**
	 * As with setModel, only the column model listener moves. updateModel installs the matching
	 * header itself.
	 */
	public void setColumnModel(TableColumnModel columnModel) {
		if (columnModel == null) {
			throw new IllegalArgumentException("Cannot set a null ColumnModel");
		}
		TableColumnModel old = this.columnModel;
		if (!columnModel.equals(old)) {
			if (old != null) {
				old.removeColumnModelListener(this);
			}
			this.columnModel = columnModel;
			columnModel.addColumnModelListener(this);
		}
	}

	/**
	 * Call this once after the table has been placed in a viewport, so drops on the empty viewport
	 * area below the rows reach ILTParentDropTargetListener. A second call, a missing parent or a
	 * parent other than a viewport throws IllegalStateException.
	 */
	public void installParentDropTarget() {
		if ( parentDropTarget != null )
			throw new IllegalStateException( "parent drop target initialized already" );
		final Component parent = getParent();
		if ( parent == null  )
			throw new IllegalStateException( "table has no parent yet" );
		if ( parent instanceof JViewport  )
			parentDropTarget = new DropTarget(parent, DnDConstants.ACTION_COPY_OR_MOVE,
					new ILTParentDropTargetListener( this ));
		else
			throw new IllegalStateException( "illegal parent: " + parent.getClass().getName()  );
	}

	/**
	 * this method has to be the only one entity that sets model to the table
	 * intentionally
	 */
	public void updateModel(ItemListTableModel theModel) {
		// setModel runs first so that every later step reads the new model.
		setModel(theModel);
		updateSummaryViewAndMessagePreview(theModel.getDisplaySettings());
		// Cached heights belong to the old rows, and any hover on a category label is dropped.
		rowHeightManager.clearCache();
		mouseHandler.clearSelectedRow();
		// A forced clear: the old snapshot must not be reapplied to rows of a different model.
		clearSelection(true);
		updateTableUI();
		setColumnModel(theModel.getColumnsModel());
		// A new sort header is always built, but it is installed and visible only in columns mode;
		// summary mode has no header.
		JTableHeader tableHeader = new SortHeader(theModel.getColumnsModel(), this);
		setTableHeader(columnsView ? tableHeader : null);
		tableHeader.setVisible(columnsView);
		theModel.sort();
		// Puts the new header, or none, into the enclosing scroll pane's column header.
		configureEnclosingScrollPane();
		resizeAndRepaint();
		fireCountChanged();
	}
	
	private void setPlainTableUI(  ) {
		ExTableUI tableUI = (ExTableUI)getUI();
		// The plain UI merges no cells: an empty row list (5000 is only its starting capacity), no
		// start offset and no merged cells.
		tableUI.setRows( new ArrayList<Integer>( 5000 ) );
		tableUI.setStartFrom( 0 );
		tableUI.setMergedCellsCount( 0 );
	}

	/**
	 * checklist table UI is shown only when the checklist contains
	 * the dummy item
	 * 
	 * @param theModel
	 */
	private void setCheckListUI(  CheckListTableModel theModel, int dummyItemIndex )
	{
		
		ArrayList<Integer> rows = new ArrayList<Integer>( 1 );
		
		// checklist model contains dummy item
		rows.add( dummyItemIndex );
		
		ExTableUI tableUI = (ExTableUI)getUI();
		tableUI.setRows( rows );
		tableUI.setStartFrom( 1 ); // shift to filter out the very first column of the dummy item
		// Only the dummy row merges. Every column after the first becomes one cell; example: 6
		// columns → 5 cells merged from column 1.
		tableUI.setMergedCellsCount( theModel.getColumnCount() - 1 );
	}
	
	public void columnSort(int theColumnIndex) {
		if (getColumnModel() instanceof ItemListColumnsModel) {
		
			// The checklist sort is chosen when view mode is 7 and the model's folder is a
			// checklist folder.
			boolean isTasklist = (getModel().getDisplaySettings().getViewMode() == 7)
			&& (getModel().getFolder() instanceof CheckListFolder);		
			((ItemListColumnsModel) getColumnModel()).sortColumn(theColumnIndex,isTasklist);
		}
	}

	public void columnShowPopUpMenu(int theColumnIndex, MouseEvent e) {
		if (getColumnModel() instanceof ItemListColumnsModel) {
			ItemListColumnsModel columnModel = (ItemListColumnsModel) getColumnModel();
			ItemListTableModel model = getModel();
			// A negative index (a click outside any column) is passed through as is; any other
			// index is turned from a view index into a model index.
			int columnIndex = theColumnIndex < 0 ? theColumnIndex : columnModel.getColumnModelIndex(theColumnIndex);
			String userGuid = ControlsUtils.getUserGuid(controller);

			HeaderPopupMenu.getInstance().show(getTableHeader(), e.getPoint(), columnModel,
					columnIndex, userGuid, controller, model.getDisplaySettings(), getItemList());
		}
	}

	public void columnBeginDrag(int theColumnIndex) {
		if (getColumnModel() instanceof ItemListColumnsModel) {
			((ItemListColumnsModel) getColumnModel()).headerBeginDrag();
		}
	}

	public void columnEndDrag(int theColumnIndex) {
		if (getColumnModel() instanceof ItemListColumnsModel) {
			((ItemListColumnsModel) getColumnModel()).headerEndDrag();
		}
	}
	
	/**
	 * @return TRUE if Display mode is "Columns"
	 */
	public boolean isColumnsView()
	{
		return columnsView;
	}
 
	/**
	 * @return TRUE if Display mode is "Summary"
	 */
	public boolean isSummaryView()
	{
		return !columnsView;
	}
	
	/**
	 * @return TRUE if preview is on
	 */
	public boolean isMessagePreview()
	{
		return messagePreview;
	}
	
	private void updateSummaryViewAndMessagePreview( DisplaySettings displaySettings )
	{
		columnsView = !displaySettings.isSummaryView();
		messagePreview = displaySettings.getMsgPreview();
	}
		
	public void handleColumnsStructureChanged(AbstractFolder theFolder) {
		ItemListTableModel model = getModel();
		AbstractFolder folder;
		// The table's own folder takes precedence over the argument. Only when both are missing is
		// the folder taken from the window, and a null result throws NullPointerException.
		if (theFolder == null && this.folder == null) {
			folder = getFolder();
		} else {
			folder = (this.folder != null ? this.folder : theFolder);
		}
		
		if(folder == null) {
			throw new NullPointerException();
		}
		
		// an empty model has no folder yet, so a real model is created here
		if(model.getFolder() == null && model instanceof EmptyItemListTableModel) {
			model = new ItemListTableModel(folder, controller);
		}

		// The selection is captured before the model is replaced, because updateModel clears it;
		// it is reapplied at the end.
		buildSelectedItemsList();
		logger.debug("handleColumnsStructureChanged:: preview:"+model.getDisplaySettings().getMsgPreview()+";  columns: "+!model.getDisplaySettings().isSummaryView()+"; summary: "+model.getDisplaySettings().isSummaryView());

		
		model.updateColumns();

		// View mode 7 swaps in a checklist model and view mode 5 a discussion-thread model. The
		// display settings are passed on only when they are panel settings, otherwise the new
		// model gets null.
		int viewMode = model.getDisplaySettings().getViewMode();
		if (viewMode == 7) {
			DisplaySettings customDisplaySettings = (model.getDisplaySettings().isPanelSettings()) ? model.getDisplaySettings() : null;
			
			model = new CheckListTableModel(folder, controller, customDisplaySettings);
		}
		
		if (viewMode == 5) {
			DisplaySettings customDisplaySettings = (model.getDisplaySettings().isPanelSettings()) ? model.getDisplaySettings() : null;
			// This model is built from the folder resolved above.
			model = new DiscussionThreadsItemListTableModel(folder, controller ,customDisplaySettings);
		}

		updateModel( model );

		// --- restore selection
		setSelectedItems(selectedItems);
	}

	private Rectangle ensureVisibleRowHeightsBeforeRect (Rectangle newVisibleRect )
	{
		// At the top of the table the rectangle is returned unchanged.
		if (newVisibleRect.y == 0)
		{
			logger.debug("shortcut used, because 'y' is: " + newVisibleRect.y);
			return newVisibleRect;
		}
		
		int maxHeight = newVisibleRect.y + newVisibleRect.height - 1;
		logger.debug("maxHeight: " + maxHeight);
		// The row at the rectangle's bottom edge is found, and the manager is asked for row
		// heights from that row upward until their sum passes the visible height.
		int lastRow = rowHeightManager.getRowAtPosition( maxHeight );
		int i = lastRow;
		logger.debug("last row: " + lastRow);
		logger.debug("last row position: " + rowHeightManager.getRowPosition(lastRow));
		int sumHeight = 0;
		int visibleHeight = getVisibleRect().height;

		// computes the heights of the rows that fit into the visible area above the last row
		while ( i >= 0 && sumHeight <= visibleHeight)
		{
			sumHeight += rowHeightManager.getRowHeight( i-- );
		}
		
		logger.debug("first row: " + (i - 1));
		logger.debug("sumHeight: " + sumHeight);
		// Only y changes: it becomes the top of that last row. Example: rectangle at y 300, height
		// 100, with the row at y 399 starting at 380 → y 380.
		return new Rectangle( newVisibleRect.x, rowHeightManager.getRowPosition(lastRow), newVisibleRect.width, newVisibleRect.height );
	}

	/**
	 * overloaded to take the variable row heights into account
	 */
	@Override
	public int rowAtPoint( Point pt )
	{
		// The x coordinate is ignored; the row comes from the manager's row positions.
		return rowHeightManager.getRowAtPosition( pt.y );
	}
	
	public void handleColumnsSortChanged(SortInfo sortInfo) {
		ItemListTableModel model = getModel();
		ItemListColumnsModel columnsModel = (ItemListColumnsModel) getColumnModel();

		// Only a sort meant for this model's folder is applied. A task-list sort goes straight to
		// the item list by field ID; any other sort re-sorts the model and updates the header
		// arrow.
		if (model.getFolder() != null && model.getFolder().equals(sortInfo.getFolder())) {
			
			if(sortInfo.isSortTaskList()){
				getItemList().sort(sortInfo.getSortedColumn().getFieldID(),sortInfo.isAscending(),sortInfo.isSortTaskList());
				
			}else{
			
				model.sort();
				columnsModel.setSortHeader();
			}
			
			// the header can be unset for a while
			if ( getTableHeader() != null )
				getTableHeader().repaint();
		}
	}

	/**
	 * Nothing is applied unless the model has a folder and display settings. The filter kept in
	 * filter is the one the focus listener republishes.
	 */
	public void setFilter(Filter theFilter) {
		ItemListTableModel model = getModel();
		
		// View mode 6 ignores filters. In view mode 8 the filter is applied only while the parent
		// panel is selected, and an empty filter puts the panel's own filter back on the item
		// list. Other modes, and tables outside the main frame, always apply and remember the
		// filter.
		if (model.folder != null && model.getDisplaySettings() != null) {
			
			if (controller.getActionList() instanceof GWMainAppFrameActionList){
				int  viewMode = ((GWMainAppFrameActionList) controller.getActionList()).getMVCView().getFolder().getDisplaySettings().getViewMode();
				
			 if (viewMode == 6) {
					//do nothing
				} else if (viewMode == 8) {
					if (parentPanel!= null && parentPanel.isPanelSelected()){
						if (theFilter.isEmpty()){
							model.getItemList().setFilter( parentPanel.getDisplaySettings().getPanelFilter() );
						} 
						else {
							model.setFilter(theFilter);
						}
						filter = theFilter;
					}
				} else {
					model.setFilter(theFilter);
					filter = theFilter;
				}
			}
			else{
				model.setFilter(theFilter);
				filter = theFilter;
			}
		} 
	}

	// =============================================
	// list selection model
	// =============================================

	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		// Calls from JTable itself, such as keyboard navigation, pass adjusting = true. That makes
		// their selection events restart the refresh timer rather than send commands at once, and
		// lets group label rows be skipped.
		changeSelection( rowIndex, columnIndex, toggle, extend, true );
	}
	
	public boolean isWaitingForRefresh() {
		return waitingForRefresh;
	}

	public void setWaitingForRefresh(boolean waitingForRefresh) {
		this.waitingForRefresh = waitingForRefresh;
	}

	private void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend, boolean isAdjusting) {
		ItemListTableModel tableModel = getModel();
		int oldIndex = getSelectedRow();
		boolean selected = isRowSelected(rowIndex);
		// case: group label is tapped
		if(tableModel.isGroupLabelVisible() && isAdjusting && tableModel.isGroupLabelRow(rowIndex) && oldIndex != rowIndex) {
			rowIndex = fixSelectionRow(rowIndex, getSelectedRow());
		}
		changeSelectionModel(rowIndex, toggle, extend, selected, isAdjusting);

		if (getAutoscrolls()) {
			// The arrow rectangle extends the cell by the arrow height above and below. Its
			// horizontal extent is set to the visible one, so scrolling moves only vertically.
			Rectangle cellRect = getArrowRectForIndex(rowIndex);
			Rectangle visibleRect = getVisibleRect();
			cellRect.setBounds(visibleRect.x, cellRect.y, visibleRect.width, cellRect.height);

			scrollRectToVisible(cellRect);
		}
	}

	private int fixSelectionRow(int newRowIndex, int oldIndex) {
		// a group label row is skipped: shift selection one row off in the moving direction
		int sign = (newRowIndex - oldIndex) < 0 ? -1 : 1; 

		int res = newRowIndex + sign;
		if(res < 0) {
			res = 0;
		}
		else if(res > getRowCount() - 1) {
			res = getRowCount() - 1;
		}

		return res;
	}

	private void scrollToRect(int rowIndex, int columnIndex) {
		Rectangle cellRect = getCellRect(rowIndex, columnIndex, false);
		if (cellRect != null) {
			// The target is widened to three rows: one above (unless at the top), the row itself
			// and one below. Example: y 200 height 20 → y 180 height 60.
			if(cellRect.y > 0) {
				cellRect.setLocation(cellRect.x, cellRect.y - cellRect.height);				
			}
			cellRect.setSize(cellRect.width, cellRect.height * 3);
			
			scrollRectToVisible(cellRect);
			scrollRectToVisible(cellRect);
		}				
	}
	
	public void scrollRectToVisible(Rectangle aRect)
	{
		// The plain columns view scrolls as JTable does. Preview and summary views first realign a
		// partly hidden target to a row top with ensureVisibleRowHeightsBeforeRect.
		if ( !messagePreview && columnsView )
		{
			super.scrollRectToVisible( aRect );
			return;
		}
		
		Rectangle visibleRect = getVisibleRect();
		if ( visibleRect.y > aRect.y || visibleRect.y + visibleRect.height < aRect.y + aRect.height )
			aRect = ensureVisibleRowHeightsBeforeRect(aRect);
			
		if (columnsView)
			super.scrollRectToVisible( aRect );
		
		else
		{
			// In summary mode the target starts at x 0 with the viewport's width minus half the
			// image column, so scrolling does not move sideways. Example: view width 600, image
			// column 40 → width 580.
			int w = aRect.width / 2;
			if (getParent() instanceof JScrollPane || getParent() instanceof JViewport)
			{
				JViewport v;
				if ( getParent() instanceof JScrollPane )
				{
					JScrollPane p = (JScrollPane)getParent();
					v = p.getViewport();
				}
				else
					v = (JViewport)getParent();
				w = v.getViewRect().width - getModel().getImageColumnWidth() / 2;
			}
			Rectangle r = new Rectangle( 0, aRect.y, w, aRect.height );
			super.scrollRectToVisible( r );
		}
	}

	private void changeSelectionModel(int index, boolean toggle, boolean extend, boolean selected, boolean adjusting) {
		ItemListTableSelectionModel sm = (ItemListTableSelectionModel) getSelectionModel();
		// The adjusting flag is set before the change, so listeners see it on this event. The four
		// cases follow JTable: extend plus toggle moves the anchor, extend alone moves the lead
		// across a range, toggle alone flips the row, and neither selects only this row.
		sm.setValueIsAdjusting(adjusting);
		if (extend) {
			if (toggle) {
				sm.setAnchorSelectionIndex(index);
			} else {
				sm.setLeadSelectionIndex(index);
			}
		} else {
			if (toggle) {
				if (selected) {
					sm.removeSelectionInterval(index, index);
				} else {
					sm.addSelectionInterval(index, index);
				}
			} else {
				sm.setSelectionInterval(index, index);
			}
		}
	}
	
	public void selectTableItem ( TableItem tableItem )
	{
		int index;	
		// While a refresh is pending the row of the last mouse selection is used instead of
		// looking the item up in the model.
		if (waitingForRefresh)
		{
			index = lastSelectedRow;
			logger.debug("table waits for refresh event, getting previous selected row: " + index);
		}
		else
		{
			ItemListTableModel model = getModel();
			index = model.getIndex( tableItem );
		}

		logger.debug("index = " + index);

		// An item that is not found changes nothing. Otherwise the row is selected without
		// adjusting, scrolled into view together with its neighbours, and redrawn in the focus
		// style.
		if (index != -1) {
			changeSelection(index, 0, false, false, false);
			scrollToRect(index, 0);
			drawItFocused( isFocusOwner() );
		}		
	}
		
	private void select(boolean isAdjusting) {
		if (timer == null) {
			return;
		}

		// Adjusting events restart the countdown, so a run of them results in a single command. A
		// final event stops the timer and fires its action at once.
		if (isAdjusting) {
			timer.restart();
		} else {
			timer.flash();
		}
	}

	private boolean inSelection(int theSelectedRow) {
		int[] rows = getSelectedRows();
		
		int nSize = rows.length;
		for (int i = 0; i < nSize; i++) {
			if (theSelectedRow == rows[i])
				return true;
		}
		return false;
	}

	public Insets getAutoscrollInsets() {
		Insets insets = new Insets(0, 0, 0, 0);
		Rectangle rect = getVisibleRect();
		if (rect != null) {
			insets.top = rect.y + m_iLineHeight;
			insets.left = rect.x + m_iLineHeight;
			insets.bottom = getHeight() - (rect.y + rect.height) + m_iLineHeight;
			insets.right = getWidth() - (rect.x + rect.width) + m_iLineHeight;
		}

		return insets;
	}

	public void autoscroll(Point cursorLocn) {
		UIUtils.scrollComponent(cursorLocn, this, m_iLineHeight);
		// In a checklist with the drop arrow shown, the arrow follows the cursor as the view
		// scrolls.
		if(getModel() instanceof CheckListTableModel && paintArrow){
			repaintArrow(cursorLocn);
		}
	}

	public void repaintArrow(Point cursorPos) {

		int oldIndex = -1;
		int index = rowAtPoint(cursorPos);
		if (index == -1)
			return;
		
		if (arrowLocation != null)
			oldIndex = rowAtPoint(arrowLocation);

		arrowLocation = getCellRect(index, 0, true).getLocation();
		if (cursorPos.y > arrowLocation.y + m_iLineHeight / 2)
		{
			arrowLocation.y += m_iLineHeight;
		}

 		// Both the old and the new arrow areas are repainted, so the old arrow is erased.
 		repaint(getArrowRectForIndex(oldIndex));
		repaint(getArrowRectForIndex(index));
	}

	private Rectangle getArrowRectForIndex(int rowIndex) {
		Rectangle cellRect = getCellRect(rowIndex, 0, true);
		Image image = ImageResources.ICON_CHECKLIST_ARROW.getImage();
		int height = image.getHeight(this);

		// The area grows by the arrow height above and below, because drawArrow centres the image
		// on a row edge and it can reach outside the row.
		cellRect.y -= height;
		cellRect.height += 2 * height;
		return cellRect;
	}

	private static boolean isRegularItem(TableItem tableItem) {
		return !(tableItem instanceof UnknownTableItem) && !(tableItem instanceof AddToCheckListTableItem);
	}

	private int[] getSelectedIndicesInItemList() {
		int size = selectedItems.size();
		ItemListTableModel model = getModel();
		IItemList itemList = model.getItemList();
		 int indices[];
		// with group labels or a checklist, non-regular rows are skipped
		if ( ! ( model.isGroupLabelVisible() || model instanceof CheckListTableModel) ) {
			
			indices = new int[ size ];
			
			for (int i = 0; i < size; i++) {
				TableItem tableItem = selectedItems.get(i);
				IItem item = tableItem.getNativeObject();
				assert item != null: "this table item has no native item: " + tableItem;
				int index = itemList.indexOf(item);
				assert index >= 0: "negative index (" + index + ") of item: " + item;
				indices[i] = index;
			}
		}
		else
		{
			List<Integer> indicesList = new ArrayList<Integer>();
			for (TableItem tableItem: selectedItems)
			{
				if ( isRegularItem( tableItem )) 
				{
					IItem item = tableItem.getNativeObject();
					assert item != null: "this table item has no native item: " + tableItem.getClass().getName();
					int index = itemList.indexOf(item);
					assert index >= 0: "negative index (" + index + ") of item: " + item;
					indicesList.add( index );
				}
			}
			
			int listSize = indicesList.size();
			indices = new int[ listSize ];
			for ( int i = 0; i < listSize; i++)
				indices[i] = indicesList.get(i);
		}
		return indices;
	}
	
	private boolean isNotCalendarItems(int[] selectedItemIndexes){
		boolean result = false;
		for (int selectedItemIndex: selectedItemIndexes) {
			// True as soon as one of the indexed items is a mail item.
			IItem item = getModel().getItemList().getItemAt( selectedItemIndex );
			if (item instanceof IMail) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * A drag starts only for copy or move gestures. It is refused while a refresh is pending, for
	 * the middle mouse button, and when the selection has no real items or an item that is not in
	 * the list. It also needs the model to allow deleting the selection.
	 */
	private class ILTDragGestureListener implements DragGestureListener {
		public void dragGestureRecognized(DragGestureEvent dge) {
			
			// we disallow any drag&drop operations when the table is waiting for refresh
			if (waitingForRefresh)
			{
				logger.debug("table is wating for refresh event - ignoring drag gesture");
				return;
			}
			
			if (dge.getTriggerEvent() instanceof MouseEvent && ((MouseEvent)dge.getTriggerEvent()).getButton() == MouseEvent.BUTTON2)
				return;
			
			if ((dge.getDragAction() & (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) > 0) {
				int[] selectedRows = getSelectedIndicesInItemList();
				if (selectedRows.length == 0) {
					// it means entry is in selection but it can not be selected - it is an 
					// "Click to add..." entry in Checklist table
					return;
				}
				
				for (int i = 0; i < selectedRows.length; i++) {
					if (selectedRows[i] == -1) {
						return;
					}
				}
				ItemListTableModel model = getModel();
				
				ImageIcon image = ControlsUtils.getImageForTableItem(getSelectedItem());

				if (model.canDeleteSelectedItems()) {
					boolean onlyFolders = true;
					// For a documents model the transfer counts as folders only; otherwise it does
					// only when every selected entry is a folder.
					boolean isDocumentsTransfer = "Documents".equals( model.getType() );
					if ( !isDocumentsTransfer )
						onlyFolders = ItemListTableUtils.isFoldersCollection( selectedItems );
					
					if (selectedRows.length == 1){
						TableItem item = getSelectedItem();
						if(item instanceof AbstractItem){
							// A single dragged item is registered with the drag manager;
							// dragDropEnd clears it again.
							DragManager.getInstance().setItem((AbstractItem)item);
						}
					} else if (isNotCalendarItems(selectedRows)) {
					}
					
				
					String userGuid = ControlsUtils.getUserGuid( getController() );
					// The drag starts with the move/no-drop cursor and the first selected row's
					// icon offset by 8 pixels. The transfer carries the item list, the list
					// indexes, the owning user and the folder with its panel settings.
					dge.startDrag( DragSource.DefaultMoveNoDrop, image.getImage(), new Point( 8, 8 ),
							new TransferableWrapper(model.getItemList(), selectedRows, isDocumentsTransfer, onlyFolders, userGuid,
									APIWrapperManager.getPanelDisplaySettings(model.getDisplaySettings()), model.getFolder()),
							new ILTDragSourceListener() );

					// The selection stays marked as adjusting for the whole drag, so selection
					// events during it only restart the refresh timer; dragDropEnd clears the
					// flag.
					getSelectionModel().setValueIsAdjusting(true);
				}
			}
		}
	

	}

	/**
	 * Shows copy or move drop cursors while over a target. It keeps the last user action, so
	 * leaving a target shows the matching no-drop cursor.
	 */
	private class ILTDragSourceListener extends DragSourceAdapter {
		private int userAction;

		@Override
		public void dragOver(DragSourceDragEvent dsde) {
			userAction = dsde.getUserAction();
			if (userAction == DnDConstants.ACTION_COPY) {
				dsde.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
			} else if (userAction == DnDConstants.ACTION_MOVE) {
				dsde.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
			}
		}

		@Override
		public void dropActionChanged(DragSourceDragEvent dsde) {
			userAction = dsde.getUserAction();
		}

		@Override
		public void dragExit(DragSourceEvent dse) {
			if (userAction == DnDConstants.ACTION_COPY) {
				dse.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
			} else if (userAction == DnDConstants.ACTION_MOVE) {
				dse.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
			}
		}

		@Override
		public void dragEnter(DragSourceDragEvent dsde) {
			super.dragEnter(dsde);
		}

		@Override
		public void dragDropEnd(DragSourceDropEvent dsde) {
			DragManager.getInstance().setItem(null);
			getSelectionModel().setValueIsAdjusting(false);
		}
	}

	private static class RefreshTimer extends Timer {
		public RefreshTimer(int delay, RefreshTimerAction theListener) {
			super(delay, theListener);
			// One delay per restart: the timer fires once after the last restart.
			setRepeats(false);
		}

		public void flash() {
			stop();
			// fireActionPerformed calls the listeners directly on the current thread, so flash
			// runs the selection commands now instead of after the delay.
			fireActionPerformed(new ActionEvent(this, 0, null, System.currentTimeMillis(), 0));
		}
	}

	private class RefreshTimerAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// A timer that fires after the controller has been released only logs and sends
			// nothing.
			if (getController().isReleased()) {
				logger.warn("timer action fired when the table controller is released");
				return;
			}

			fireSelectionCommand();
		}
	}

	class ILTKeyListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			// Enter with no modifier opens the selection, the same as a double click.
			if ((e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiers() == 0)) {
				openItem();
			} else if(e.getKeyCode() == OptionManager.getInstance().getGeneralOptions().getItemDeleteKey()) {
			}
		}
	}

	class ILTFocusListener implements FocusListener {
		public void focusLost(FocusEvent e) {
			// Clearing lastSelectedItem makes the next focus gain announce the current single
			// selection again. Nothing else runs during application exit or after release.
			lastSelectedItem = null;
			if(!GWClient.isPerformingExit() && !getController().isReleased()){
				// explicitly reset focus owner on preview panel if there is no focused component in the application
				if(FocusManager.getCurrentManager().getPermanentFocusOwner() == null) {
					getController().processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, null));
				}
				drawItFocused(false);
			}
		}

		public void focusGained(FocusEvent e) {
			if (getController().isReleased() == false) {
				// On focus the selection is announced again and drawn focused. The table then
				// reports itself as the editable component and sends global command 1970 with
				// itself attached.
				updateFocusAndSelection();
				drawItFocused(true);
				
				MVCController controller = getController();
				Command command = new Command(Commands.EDITABLE_COMPONENT_SELECTED, ItemListTable.this);
				controller.processCommand(command);
				
				command = new GlobalCommand(1970, ItemListTable.this);
				controller.processCommand(command);				
			}
		}
	}

	/**
	 * Mouse handling with JTable-style forwarding of events to cell editors. A press on a row that
	 * is already selected does not change the selection until release, so dragging a multi-row
	 * selection keeps it intact.
	 */
	class ILTMouseInputHandler implements MouseInputListener {
		/**
		 * Deepest component inside the active editor under the press; mouse events are forwarded
		 * to it while editing.
		 */
		private Component dispatchComponent;
		private boolean inSelection;
		private int column;
		private int row;
		/**
		 * Combined over press and release, because platforms report the popup trigger on either
		 * event.
		 */
		private boolean isPopupTrigger;
		/**
		 * Row whose category label was last hovered, or -1; fireMouseMove and fireMouseExit reset
		 * that label.
		 */
		private int selectedRow = -1;
		
		
		
		public void mousePressed(MouseEvent e) {
			// A press on a category label of a selected item opens the category popup before the
			// selection changes, and the press goes no further.
			if (canShowCategoryPopup( e ))
			{
				if ( !ItemListTable.this.isFocusOwner() )
					ItemListTable.this.requestFocus();
				
				showCategoryPopup( e );
				e.consume();
				return;
			}
			
			adjustFocusAndSelection(e);
			
			// Checked again after the selection is adjusted, since the pressed row may only now be
			// selected.
			if ( canShowCategoryPopup( e ))
			{
				showCategoryPopup( e );
				e.consume();
			}
			
			/* 
			 * NOTE: the popup is processed both on mouse press and on mouse release
			 */
			isPopupTrigger = e.isPopupTrigger();
			doPopup( e );
		}

		public void mouseReleased(MouseEvent e) {

			// Presses consumed by the category popup are consumed again here.
			if(e.isConsumed()) return;
			
			repostEvent(e);
			dispatchComponent = null;

			isPopupTrigger |= e.isPopupTrigger();
			// The selection change deferred from the press is applied now, unless the gesture was
			// a popup trigger.
			if (inSelection && !isPopupTrigger) {
				changeSelection(row, column, isToggleDown(e), e.isShiftDown(), false);
				inSelection = false;
			}

			doPopup( e );
		}

		private void doPopup( MouseEvent e )
		{
			ItemListTable table = ItemListTable.this;
			// The popup's column starts as the pressed column. A click beyond the item part of a
			// row counts as column 2, which leads to the folder popup below instead of the item
			// popup.
			int myColumn = column;
			// if preview is on, we cannot simply use columnAtPoint ()
			if ( table.isColumnsView() && table.isMessagePreview() )
			{
				TableColumnModel cm = table.getTableHeader().getColumnModel();
				if (cm.getColumnCount() > 2 )
				{
					// With columns and preview, anything right of the first two columns counts as
					// column 2; in right-to-left order, anything left of the total width minus
					// those two.
					int w = cm.getColumn( 0 ).getWidth() + cm.getColumn( 1 ).getWidth();
					if ( table.getComponentOrientation().isLeftToRight() )
					{
						if ( e.getX() > w )
							myColumn = 2;
					}
					else
					{
						if ( e.getX() < cm.getTotalColumnWidth() - w )
						{
							myColumn = 2;
						}
					}
				}
			}
			else
			if (!table.isColumnsView())
			{
				ItemListTableModel tm = getModel();
				// In summary mode the boundary is the image column plus the name label, or plus
				// 63% of the subject label without preview. Example: image 40, subject 300 →
				// boundary 229.
				int w = tm.getImageColumnWidth();
			
				if ( isMessagePreview() )
				{
					SummaryRowPreviewRenderer renderer = (SummaryRowPreviewRenderer)summaryPreviewRenderer; 
					w += renderer.lblName.getWidth();
				}
				else
				{
					SummaryRowRenderer renderer = (SummaryRowRenderer)summaryRenderer; 
					w += (int) (renderer.lblSubject.getWidth() * WIDTH_PERCENT_SUMMARY_MODE);
				}
				
				if ( table.getComponentOrientation().isLeftToRight() )
				{
					if ( e.getX() > w )
						myColumn = 2;
				}
				else
				{
					if ( e.getX() < table.getWidth() - w )
					{
						myColumn = 2;
					}
				}
			}
			
			if (e.isPopupTrigger()) {
				// Items get the item popup. Folders get a subfolder popup, for one or several
				// folders, inside the boundary, and the folder popup outside it. A mixed selection
				// gets the mixed popup inside the boundary. Folder and mixed popups are shown only
				// with an application frame action list.
				if ( ItemListTableUtils.isItemsCollection(table.selectedItems) )
				{
					doItemListPopup( e, myColumn );
					
				} else
					if ( ItemListTableUtils.isFoldersCollection(table.selectedItems) )
					{
						ActionList actionList = table.getController().getActionList();
						if(actionList instanceof ApplicationFrameActionList){
							if (myColumn < 2) {
								JPopupMenu popup;
								if(table.selectedItems.size() == 1){
									popup = new ItemListSubfolderPopupMenu(table.getFolder(),(ApplicationFrameActionList)actionList,(AbstractFolder)table.selectedItems.get(0));
									
									((ActionRenameFolder)actionList.getAction("Rename Folder (lihgt)")).setIsClickInTree( false );
									popup.show(e.getComponent(), e.getX(), e.getY());
								} else if(table.selectedItems.size() > 1) {
									popup = new ItemListMultipleSubfoldersPopupMenu(table.getFolder(), (ApplicationFrameActionList)actionList);
									
									((ActionRenameFolder)actionList.getAction("Rename Folder (lihgt)")).setIsClickInTree( false );
									popup.show(e.getComponent(), e.getX(), e.getY());
								}
							} else {
								JPopupMenu popup = createFolderPopupMenu(null, null);
								popup.show(e.getComponent(), e.getX(), e.getY());
							}
						}
					} else
						// selected collection contains folders and items
						if ( table.selectedItems.size() > 0 )
						{
							ActionList actionList = table.getController().getActionList();
							if(actionList instanceof ApplicationFrameActionList){
								if (myColumn < 2) {
									JPopupMenu popup = new ItemListMultipleItemsAndSubfoldersPopupMenu(table.getFolder(), (ApplicationFrameActionList)actionList);
									((ActionRenameFolder)actionList.getAction("Rename Folder (lihgt)")).setIsClickInTree( false );
									popup.show(e.getComponent(), e.getX(), e.getY());
								} else {
									JPopupMenu popup = createFolderPopupMenu(null, null);
									popup.show(e.getComponent(), e.getX(), e.getY());
								}
							}
						}
			}
		}
		
		private void doItemListPopup( MouseEvent e, int myColumn )
		{
			AbstractItem gwItem = null;
			int selCount = 0;
			// The popup is built for the last selected item and counts the items; folders in the
			// selection are not counted.
			for (TableItem tableItem: selectedItems)
				if (tableItem instanceof AbstractItem)
				{
					gwItem = (AbstractItem)tableItem; 
					selCount++;
				}
			if (gwItem == null)
				return;
			
			IFolder itemFolder = gwItem.getNativeItem().getViewFolder();
			String userGuid = ControlsUtils.getUserGuid( controller );
			// The menu belongs to the folder the item is viewed in, which is not necessarily this
			// table's folder.
			AbstractFolder folder = GWCommandManager.getInstance( userGuid).getGWFolder( itemFolder );
			JPopupMenu popup;
			// Inside the boundary: several items get the multi-item popup, and one item gets its
			// popup named by the clicked column. Outside the boundary the folder popup is built
			// with that item and column.
			if (myColumn < 2) 
				if ( selCount > 1 )
					popup = PopupMenuFactory.createMultipleItemsPopupMenu( folder, getController().getActionList(), getModel().getItemList() );
				else
				{
					int column = columnAtPoint(e.getPoint());
					String columnName = getModel().getColumnName(column);
					popup = PopupMenuFactory.createGWItemPopupMenu(getController().getActionList(), folder, getItemList(), gwItem, columnName );
				}
			else {
				int column = columnAtPoint(e.getPoint());
				String columnName = getModel().getColumnName(column);
				popup = createFolderPopupMenu(gwItem, columnName);
			}
		
			popup.show(e.getComponent(), e.getX(), e.getY());
		}

		public void mouseClicked(MouseEvent e) {
			if (OS.isDoubleClick(e)) {
				openItem();
			}
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
			fireMouseExit( e );
		}

		private void setDispatchComponent(MouseEvent e) {
			ItemListTable table = ItemListTable.this;
			Component editorComponent = table.getEditorComponent();
			Point p = e.getPoint();
			// The point is turned into editor coordinates to find the deepest component under it.
			Point p2 = SwingUtilities.convertPoint(table, p, editorComponent);
			dispatchComponent = SwingUtilities.getDeepestComponentAt(editorComponent, p2.x, p2.y);
		}

		private boolean repostEvent(MouseEvent e) {
			ItemListTable table = ItemListTable.this;
			// Events are forwarded only while editing and when a target was found at the press.
			if (dispatchComponent == null || !table.isEditing()) {
				return false;
			}
			MouseEvent e2 = SwingUtilities.convertMouseEvent(table, e, dispatchComponent);
			dispatchComponent.dispatchEvent(e2);
			return true;
		}

		private void adjustFocusAndSelection(MouseEvent e) {
			ItemListTable table = ItemListTable.this;
			Point p = e.getPoint();
			row = table.rowAtPoint(p);
			column = table.columnAtPoint(p);
			
			// Presses outside every row or column are ignored.
			if (column == -1 || row == -1) {
				return;
			}

			if (!table.isFocusOwner()) {
				table.requestFocus();
			}

			// If the press starts editing, the same press is forwarded to the editor so, for
			// example, a check image inside the cell reacts at once.
			if (table.editCellAt(row, column, e)) {
				setDispatchComponent(e);
				repostEvent(e);
			}

			CellEditor editor = table.getCellEditor();
			// A row that is not yet selected is selected at once and remembered in
			// lastSelectedRow. An already selected row waits for release.
			if (editor == null || editor.shouldSelectCell(e)) {
				inSelection = table.inSelection(row);
				if (!inSelection) {
					lastSelectedRow = row; 
					table.changeSelection(row, column, isToggleDown(e), e.isShiftDown(), false);
				}
			}
		}

		private boolean isToggleDown(MouseEvent e) {
			// On macOS Command with the left button toggles rows; elsewhere Ctrl does.
			if (OS.isMacOS()) {
				return e.isMetaDown() && SwingUtilities.isLeftMouseButton(e);
			}
			return e.isControlDown();
		}

		public void mouseMoved(MouseEvent e){
			fireMouseMove(e);
		}
		
		public void mouseDragged(MouseEvent e) {
		}
		
		public void fireMouseMove(MouseEvent e) {
			repostEvent( e );
			// The label hovered before loses its highlight and its cell is repainted.
			if ( selectedRow != -1)
			{
			Object o = getModel().getValueAt( selectedRow, 0 );
			if ( o != null && o instanceof ImagesColumnPanel ) 
				if (((ImagesColumnPanel)o).getCategorylabel() != null)
				{
					((ImagesColumnPanel)o).getCategorylabel().isUnderMouse = false;
					repaint( getCellRect(selectedRow, 0, false) );
				}				
			}
			
			int fullX = (int)e.getPoint().getX();
			int fullY = (int)e.getPoint().getY();

			// only the first two columns react to the mouse
			if (fullX > getColumnModel().getColumn(0).getWidth() + getColumnModel().getColumn(1).getWidth()) {
				if(getCursor() != null) {
					setCursor(null);
				}
				return;
			}
			
			int diffX =  fullX;
			int diffY;
			
			Cursor crHand = new Cursor(Cursor.HAND_CURSOR);
			Cursor crDefault = Cursor.getDefaultCursor();

			Point pt = new Point();
			// find the row under the mouse, starting at the first visible row
			int row = getRowHeightManager().getRowAtPosition((int)(getVisibleRect().getY()));
			int sumRowHeight = getRowHeightManager().getRowPosition(row);
			while(row < getRowCount()){
				if((sumRowHeight + rowHeightManager.getRowHeight(row)) <= fullY){
					sumRowHeight +=  rowHeightManager.getRowHeight(row);
					row++;
				} else {
					
					diffY = fullY - sumRowHeight;
					Object o = getModel().getValueAt( row, 0 );
					
					if(o != null && o instanceof ImagesColumnPanel && ((ImagesColumnPanel)o).getItem() != null){
						pt.setLocation (diffX, diffY);
						
						// The row's images panel decides from the in-row point whether the hand
						// cursor shows; the row is then remembered as hovered and repainted.
						boolean cursor = ((ImagesColumnPanel)o).fireMouseMove(pt);
						
						if(cursor && crDefault.equals(getCursor())){
							setCursor(crHand);
						} else if(!cursor && !crDefault.equals(getCursor())){
							setCursor(crDefault);
						}
						selectedRow = row;
						repaint( getCellRect(row, 0, false ) );
						break;
					}else{
						break;
					}
				}
			}
		}
		
		public void fireMouseExit( MouseEvent e ) {
			
			// Leaving the table resets the cursor and lets the hovered panel drop its label hover.
			setCursor(null);
			
			Object o = getModel().getValueAt( selectedRow, 0 );
			if ( !(o instanceof ImagesColumnPanel) ) 
				return;
		
			ImagesColumnPanel cp = (ImagesColumnPanel)o;
			if (cp.getCategorylabel() == null || cp.getCategorylabel().getItem() == null)
					return;

			cp.fireMouseExit();
			repaint();
		}
		
		public void clearSelectedRow() {
			// Forgets the hover, then replays a move at the current mouse position so hover
			// matches the new rows; a mouse outside the table replays nothing.
			selectedRow = -1;
			Point mousePos = getMousePosition();
			if ( mousePos != null ) {
				fireMouseMove(new MouseEvent( ItemListTable.this, -1, -1, 0, mousePos.x, mousePos.y, 0, false) );
			}
		}
	}

	public boolean isOverMessageItem(Point location) {
		int index = rowAtPoint(location);
		TableItem item = getModel().getItemAt(index);

		// Only item rows count. In a checklist, only items not already in it do.
		if (item instanceof AbstractItem) {
			if(getModel() instanceof CheckListTableModel) {
				// return true if message item not in checklist
				return !(((AbstractItem)item).isInChecklist());
			}
			return true;
		}

		return false;
	}


	// do repaint folder drop cell
	public void repaintDragFolder(Point cursorPos) {
		// The outline goes on column 1 of the row under the cursor; the old outline area is
		// repainted so it disappears.
		int row = rowAtPoint(cursorPos); 
		Rectangle prevoiusBounds = dropTargetCellRectangle;
		Rectangle cellBounds = getCellRect(row, 1, false);
		dropTargetCellRectangle = cellBounds;
		if (prevoiusBounds != null)
			repaint(prevoiusBounds);
		repaint(cellBounds);
	}


	public boolean isOverChecklistItem(Point location) {
		if(!(getModel() instanceof CheckListTableModel)) {
			return false;
		}

		int index = rowAtPoint(location);
		TableItem item = getModel().getItemAt(index);

		// Task list item
		if(item instanceof AddToCheckListTableItem) {
			return true;
		}
		// Message item
		else if (item instanceof AbstractItem) {
			return (((AbstractItem)item).isInChecklist());
		}

		return false;
	}

	public boolean isOverFolderItem(Point location) {
		int index = rowAtPoint(location);
		TableItem item = getModel().getItemAt(index);

		return item instanceof AbstractFolder;
	}
	
	/**
	 * overloaded to take into account variable row height
	 */
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		int rowLeadingEdge;
		int rowTrailingEdge;
		int rowHeight;
		int leadingRow;
		int trailingRow;

		Rectangle cellRect;

		int increment = 0;

		// Horizontal scrolling uses JTable's increment; vertical scrolling works on variable row
		// heights.
		if (orientation == SwingConstants.HORIZONTAL) {
			increment = super.getScrollableUnitIncrement(visibleRect, orientation, direction);
			return increment;
		}
		// We know this must be VERTICAL scrolling
		leadingRow = rowHeightManager.getRowAtPosition(visibleRect.y);
		trailingRow = rowHeightManager.getRowAtPosition(visibleRect.y + visibleRect.height - 1);

		// getCellRect() takes the variable row heights into account
		cellRect = getCellRect(leadingRow, 0, true);

		rowLeadingEdge = visibleRect.y;
		rowTrailingEdge = cellRect.y;
		rowHeight = cellRect.height;

		// Scrolling down with the last row in view jumps by whatever remains below. Example: table
		// height 1000, view y 850 height 120 → last pixel 969, increment 31.
		if ((direction > 0) && (trailingRow == (getRowCount() - 1))) {
			// scrolling down to the last row: give the space needed to show it completely
			int last = getVisibleRect().y + visibleRect.height - 1;
			int dif = rowHeightManager.getTableHeight() - last;
			increment = dif;
		} else if (rowLeadingEdge == rowTrailingEdge) { // We are on a cell
														// boundary.
			if (direction < 0) { // Scrolling backwards (increment is negative)
				// On a row boundary, scrolling up moves by the previous row's approximate height,
				// and scrolling down by the top row's height.
				if (leadingRow != 0) { // We aren't on the "top" cell, so
										// allocate some space to see the bottom
										// part of next lowest row
					leadingRow = leadingRow - 1;
					int approxPreviousRowHeight = rowHeightManager.getNonPreciseRowHeight(leadingRow);
					rowHeightManager.getRowHeight(leadingRow);
					increment = approxPreviousRowHeight;
				}
			} else { // direction > 0
				rowHeightManager.getRowHeight((++trailingRow));
				increment = rowHeight;
			}
		} else { // rowLeadingEdge != rowTrailingEdge
			// Inside a row, scrolling down shows the rest of the top row's visible part and
			// scrolling up reveals its hidden part. Example: row at 100 height 40, view at 115 →
			// down 25, up 15.
			int hiddenAmt = Math.abs(rowLeadingEdge - rowTrailingEdge);
			int visibleAmt = rowHeight - hiddenAmt;

			if (direction > 0) {
				rowHeightManager.getRowHeight((++trailingRow));
				increment = visibleAmt;
			} else {
				increment = hiddenAmt;
			}

		}

		return increment;
	}

	@Override
	public void setUI( TableUI ui )
	{
		// Any other UI is refused with IllegalArgumentException, so getUI's cast always holds.
		if ( !(ui instanceof ItemListTableUI ))
			throw new IllegalArgumentException( "incorrect TableUI class: " + ui.getClass().getName() );
		
		super.setUI( ui );
	}
	
	/**
     * Returns the L&F object that renders this component.
     *
     * @return the ItemListTableUI object that renders this component
     */
	@Override
    public ItemListTableUI getUI() {
        return (ItemListTableUI)ui;
    }
    
    /**
     * @see JComponent#getUIClassID
     * @see UIDefaults#getUI
     */
    public String getUIClassID() {
        // This key is the one the static block maps to ItemListTableUI.
        return uiClassID;
    }
}
