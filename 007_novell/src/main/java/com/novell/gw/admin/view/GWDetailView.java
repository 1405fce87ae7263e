/*
 * Shows the entries of a directory container as a virtual, screen-sized table. Only as many rows
 * as the viewport can show are held in the table model, and scrolling reads more blocks from a
 * GWDetailViewEnumeration rather than moving a viewport over a full list. Callers set the type
 * filter, context and sort, then call refresh, which rebuilds the column headers when needed,
 * opens a fresh enumeration and fills the visible rows. Scroll bar clicks, drags and arrow
 * buttons, keyboard navigation, viewport resizes and a type-ahead field in the status bar each
 * reposition the enumeration and then rebuild or extend the rows through fillTableList. The
 * enumPosInTable field records at which end of the table the enumeration last read, and the
 * vertical scroll bar's value is an index into a collation list read from resources, not a row or
 * pixel position.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.SnapinException;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GwFlatNamespace;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwSearchResult;
import com.novell.gw.admin.ui.AttributeMapper;
import com.novell.gw.admin.ui.AttributeMapperFactory;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.util.Debug;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;
import javax.swing.BoundedRangeModel;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicScrollBarUI;
import javax.swing.plaf.basic.BasicScrollPaneUI;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Panel that owns the table, its model, the selection model, the virtual scroll pane and the
 * status bar, and forwards focus and selection to the shell. The table model exists only after
 * resetTableHeaders has run, so refresh must be called with resetHeaders set before scrolling,
 * searching or resize handling touch tableModel.
 */
public class GWDetailView
	extends GWViewComponent
	implements FDocConst, FocusListener, VirtualSelectionListener
{
	private final static int SEEK_MOVE = 0;
	private final static int LINE_MOVE = 1;
	private final static int PAGE_MOVE = 2;
	
	/**
	 * Fixed pixel height of each row; componentResized divides the viewport height by it to get
	 * numViewableRows.
	 */
	private final static int ROW_HEIGHT = 18;
	
	/**
	 * Values of enumPosInTable: the enumeration last read rows into the top of the table
	 * (TABLE_FIRST) or the bottom (TABLE_LAST), or TABLE_OFF after a shrink dropped rows so that
	 * neither edge matches the enumeration's cursor.
	 */
	private final static int TABLE_FIRST = 0;
	private final static int TABLE_LAST = 1;
	private final static int TABLE_OFF = 2;
	
	private DetailStatusBar statusBar;
	DetailViewTable table;
	ViewTableModel tableModel;
	private GWViewSelectionModel selectionModel;
	private VirtualScrollPane scrollPane;
	JViewport viewport;
	
	/**
	 * True while setFocusState posts its own selection event, so virtualSelectionChanged does not
	 * post a second one.
	 */
	private boolean postingSelection = false;
	
	// assume it does not have focus at start
	boolean viewHasFocus = false;
	/**
	 * Set when the filter, the sort or an explicit call changes the columns; refresh consumes it
	 * by rebuilding the model and the column widths.
	 */
	private boolean resetHeaders = false;
	
	// how many rows visible in view
	int numViewableRows = 0;
	
	/**
	 * Sort choice passed to the user-container enumeration; the value 3 also applies the current
	 * user's sort attribute.
	 */
	private int userSort;
	
	// enumeration position relative to table
	int enumPosInTable = TABLE_LAST;
	
	private String typeFilter;
	/**
	 * Labels parsed from the GWViewCollation resource; each vertical scroll bar position indexes
	 * one of them, with the first position meaning the start of the list and the last meaning the
	 * end.
	 */
	private String[] collation;
	/**
	 * Cache of AttributeMapper objects keyed by attribute id string, filled lazily by
	 * getAttrMapper.
	 */
	private Hashtable attrMapHash;
	
	private Shell shell;
	private GwFlatNamespace namespace;
	private ObjectEntry contextOE;
	private Hashtable hashDisplayName;
	
	private FDContainer fdContainer;
	private FilterDescriptor filterDescriptor;
	
	/**
	 * Current enumeration; it is null before the first refresh, after close, and when no initial
	 * context is available, and fillTableList then returns without doing anything.
	 */
	GWDetailViewEnumeration enumeration;
	int count = 0;
	long totalTime = 0;

	public GWDetailView()
	{
		shell = MainShell.getInstance();
		attrMapHash = new Hashtable();
		
		// Splits the comma-separated resource into the collation array; its length also sets the
		// vertical scroll bar's range in initComponents.
		String sCollation = GWViewResource.getString("GWViewCollation");
		StringTokenizer st = new StringTokenizer(sCollation, ",");
		
		int nTokens = st.countTokens();
		collation = new String[nTokens];
	
		for (int idx = 0; idx < nTokens; idx++)
			collation[idx] = st.nextToken();

		initComponents();
	}
	
	/**
	 * Builds the table, the custom scroll pane and the status bar and wires the listeners; the
	 * selection model is installed on the table before this view registers as its virtual
	 * selection listener.
	 */
	private void initComponents()
	{
		setLayout(new BorderLayout());
		
		table = new DetailViewTable();
		NConeFactory.novellJTable(
			table,
			GWViewResource.getString("GWViewName"),
			"");
		table.setRowHeight(ROW_HEIGHT);
		table.setShowGrid(false);
		table.setIntercellSpacing(new Dimension(0, 0));
		// Every cell goes through ViewTableCellRenderer, which expects a CellData object in column
		// 0.
		table.setDefaultRenderer(Object.class, new ViewTableCellRenderer(this));
		table.getTableHeader().setReorderingAllowed(false);
		
		// VirtualScrollPane installs a UI whose vertical bar ignores the viewport, so the range
		// set below stays in collation units: value 0, extent 1, minimum 0 and maximum
		// collation.length give one position per entry, for example 0 to 26 when there are 27
		// entries.
		scrollPane = new VirtualScrollPane(this, table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
											JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// set the extent/value range of scroll bar partially to prevent scrolling...
		// ...we'll get a state changed event when we switch to real mode
		scrollPane.getVerticalScrollBar().getModel().setRangeProperties(0,1,0,collation.length,false);
				
		viewport = scrollPane.getViewport();
		viewport.setBackground(Color.white);
		viewport.setOpaque(true);

		add(scrollPane, BorderLayout.CENTER);
		
		statusBar = new DetailStatusBar(this);
		add(statusBar, BorderLayout.SOUTH);

		// The table's default selection model is replaced; getSelectedObjects reads the selected
		// object entries from this one.
		selectionModel = new GWViewSelectionModel(this);
		table.setSelectionModel(selectionModel);
	
		table.setUI(new GWViewTableUI());
		
		// add focus listener to table
		selectionModel.addVirtualSelectionListener(this);
		table.addFocusListener(this);
		
		// Clicking a column header gives the view focus, even though the header is not the table
		// itself.
		table.getTableHeader().addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent me)
			{
				if (!viewHasFocus)
					setFocusState(true);
			}
		});
		
		// add component listener to handle viewport resize events
		viewport.addComponentListener(new ComponentAdapter()
		{
			// Recomputes how many rows fit and grows or shrinks the table to match. A partial row
			// taller than two pixels counts as a row: a 205-pixel viewport gives 205 / 18 = 11
			// with remainder 7, so 12 rows, while 200 pixels leaves remainder 2 and stays at 11.
			public void componentResized(ComponentEvent ce)
			{
				int total_height = viewport.getHeight();
				int tmpViewableRows = total_height / ROW_HEIGHT;
				
				if (total_height % ROW_HEIGHT > 2)
					tmpViewableRows++;
				
				if (tmpViewableRows == numViewableRows)
					return;

				// tableModel must already exist here, so this handler relies on resetTableHeaders
				// having run.
				int tableRows = tableModel.getRowCount();
					
				if (tmpViewableRows > numViewableRows)
				{
					// extra rows needed for fill;
					// the row at enum offset should not be added
					// if we're filling the bottom...
					// ...because it's already there
					int nAddRows = tmpViewableRows - tableRows;
					
					// nAddRows is measured against the rows actually in the model, not the old
					// viewable count, so only the real shortfall is fetched.
					numViewableRows = tmpViewableRows;
					int direction = 1;
					
					if (enumeration != null)
					{
						// If the enumeration did not last read the bottom row, moveEnumForScroll
						// first repositions it past the bottom row; the block is one larger to
						// cover the record that repositioning reads.
						if (enumPosInTable != TABLE_LAST)
						{
							enumeration.setBlockSize(nAddRows + 1);
							moveEnumForScroll(direction);
						}
						else
							enumeration.setBlockSize(nAddRows);
													
						fillTableList(direction, nAddRows);
					}
				}
				else if (tmpViewableRows < numViewableRows) 
				{
					// Shrinking never fetches records. Marking TABLE_OFF makes the next move in
					// either direction reposition the enumeration, and fillTableList(-1, 0) adds
					// nothing and only trims the surplus rows off the bottom.
					numViewableRows = tmpViewableRows;
					
					if (tmpViewableRows < tableRows)
					{
						// no backtrack required,
						// as no new rows will be added
						enumPosInTable = TABLE_OFF;

						if (enumeration != null)
							fillTableList(-1, 0);
					}
				}
			}
		});
		
		// Enables mouse events on the panel itself, so processMouseEvent also sees presses outside
		// the table.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}
	
	/**
	 * Updates the view's focus flag and, when focus is gained, moves keyboard focus to the table
	 * and posts the current selection to the shell. The shell is notified only when its focus
	 * state is 1. A call with an unchanged state does nothing beyond the viewGainedFocus call.
	 */
	public void setFocusState(boolean hasFocus)
	{
		int focusState = shell.getFocusState();
		
		if (hasFocus && focusState == 1)
			shell.viewGainedFocus();

		if (viewHasFocus != hasFocus)
		{
			viewHasFocus = hasFocus;
			
			if (viewHasFocus)
			{
				postingSelection = true;

				if (!table.hasFocus())
					table.requestFocus();
				
				// synchronize focus state with shell
				if (focusState == 1)
					shell.postShellSelectionEvent(
						new ShellSelectionEvent(
							getSelectedObjects(),
							5,
							2));
					
				postingSelection = false;
			}
			
			// A repaint is needed because the renderer draws selected rows differently with and
			// without view focus.
			table.repaint();
		}
	}
	
	/**
	 * Listeners added to the view are attached to the inner table, so they receive clicks and keys
	 * on the rows.
	 */
	public void addMouseListener(MouseListener ml)
	{
		table.addMouseListener(ml);
	}
		
	public void addKeyListener(KeyListener kl)
	{
		table.addKeyListener(kl);
	}
			
	public int getRowCount()
	{
	 	return tableModel.getRowCount();
	}

	/**
	 * Returns null for an index outside the current table rows; otherwise builds the info from the
	 * CellData in column 0.
	 */
	public GWObjectInfo getObjectInfoForRow(int row)
	{
		GWObjectInfo obi = null;

		if (row >= 0 && row < tableModel.getRowCount())
		{		
			CellData cd = (CellData)tableModel.getValueAt(row, 0);
			obi = new GWObjectInfo(cd.drn, cd.oe);
		}
		
		return obi;
	}
			
	/**
	 * Delegates to the enumeration; -100 is returned when no enumeration is open.
	 */
	public int compareRecsByDrn(int drn1, int drn2)
	{
		int rc = -100;
		
		if (enumeration != null)
			rc = enumeration.compareRecsByDrn(drn1, drn2);
			
		return rc;
	}
	
	/**
	 * This method and the two after it delegate directly and need an open enumeration.
	 */
	public int getAdjacentDrn(int drn, int direction)
	{
		return enumeration.getAdjacentDrn(drn, direction);
	}
	
	public ObjectEntry getObjectEntryForDrn(int drn)
	{
		return enumeration.getObjectEntryForDrn(drn);
	}
	
	public GWViewEnumeration cloneEnumeration()
	{
		return (GWViewEnumeration)enumeration.clone();
	}
	
	public ObjectEntryCollection getSelectedObjects()
	{
		return selectionModel.getSelectedObjectEntries();
	}
	
	/**
	 * A changed sort marks the headers for rebuild, so the next refresh picks a new column
	 * descriptor and opens a new enumeration.
	 */
	public void setUserSort(int sort)
	{
		if (userSort != sort)
		{
			userSort = sort;
			resetHeaders = true;
		}
	}
	
	/**
	 * Returns the object entry for the row under the point, or null when rowAtPoint finds no row
	 * there.
	 */
	public ObjectEntry getOeAtPointForExecution(Point p)
	{
		ObjectEntry oe = null;
		
		int row = table.rowAtPoint(p);
		
		if (row != -1)
		{
			CellData cd = (CellData)table.getValueAt(row, 0);
			oe = cd.oe;
		}
		
		return oe;
	}
	
	/**
	 * Right-click handling. The row under the point becomes the selection unless it is already
	 * selected, so a multi-row selection survives a popup opened on one of its rows. Nothing is
	 * shown when the selection ends up empty or the shell offers no menu.
	 */
	public void showPopupAtPoint(Point popupPoint)
	{
		if (!viewHasFocus)
			setFocusState(true);
		
		int row = table.rowAtPoint(popupPoint);
		
		if (!selectionModel.isSelectedIndex(row))
			selectionModel.setSelectionInterval(row, row);
			
		ObjectEntryCollection selectedObjects = getSelectedObjects();
		
		if (selectedObjects.hasNoElements())
			return;
				
		JPopupMenu pm = shell.getPopupMenu(selectedObjects);
		
		if (pm != null)
			pm.show(table, popupPoint.x, popupPoint.y);
	}
	
	/**
	 * The first call always resets the headers because typeFilter starts as null; a repeat call
	 * with the same filter keeps the current columns.
	 */
	public void setFilter(String aTypeFilter)
	{
		// Is the type of the view changing?
		// If so update the view header info.
		if (typeFilter == null || !typeFilter.equals(aTypeFilter))
		{
			typeFilter = aTypeFilter;
			resetHeaders = true;
		}
	}
	
	public void setContext(ObjectEntry oe)
	{
		contextOE = oe;
	}
	
	public void setResetHeaders()
	{
		resetHeaders = true;
	}
	
	/**
	 * The header rebuild must run before refreshTableData because the new enumeration is created
	 * with the new descriptor's column attributes; column widths are sized afterwards so they fit
	 * the loaded rows.
	 */
	public void refresh()
	{
		if (resetHeaders)
		{
			resetTableHeaders();
			refreshTableData();
			table.sizeColumnsToFitData();
			resetHeaders = false;
		}
		else
		{
			refreshTableData();
		}
	}
	
	public void refreshData()
	{
		refreshTableData();
	}
	
	/**
	 * Picks the column set for the filter and sort, then installs a new, empty model with those
	 * labels; fdContainer and filterDescriptor remain in use for building every row.
	 */
	private void resetTableHeaders()
	{
		fdContainer = DetailColumnManager.getFDContainer(typeFilter, userSort);
		filterDescriptor = fdContainer.getDescriptor();

		tableModel = new ViewTableModel();	
		tableModel.setColumnIdentifiers(filterDescriptor.columnLabels);

		table.setModel(tableModel);
	}
	
	/**
	 * Shows a wait cursor on the shell frame during the reload; when no enumeration could be
	 * opened, rebuildTableList is skipped and the table rows are left as they were.
	 */
	private void refreshTableData()
	{
		shell.getShellFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));

		prepareEnumeration();
		
		if (enumeration != null)
			rebuildTableList(1);
		
		shell.getShellFrame().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Looks up the namespace once and caches it, releases any previous enumeration, and opens a
	 * new one with the visible row count as its block size. Each early return leaves enumeration
	 * null.
	 */
	private void prepareEnumeration()
	{
		if (namespace == null)
		{
			namespace = (GwFlatNamespace)shell.getNamespaceSnapin("GroupWise Flat Namespace");
	
			if (namespace == null)
				return;
		}
		
		close();
		
		if (GWServiceSnapin.getInitialContext() == null)
			return;
		
		// For user container views, sort by the attribute selected by the user.
		if (typeFilter.equals("UserDirContext"))
		{
			// User containers get the sort-aware constructor; all other filters use the default
			// constructor.
			enumeration = new GWDetailViewEnumeration(this, numViewableRows, userSort);
			
			// Sort type 3 uses the current user's sort attribute.
			if (userSort == 3)
			{
				int userSortAttr = GWServiceSnapin.getCurrentUserSortAttr();
				enumeration.setUserSortAttr(userSortAttr);
			}
		}
		else
			enumeration = new GWDetailViewEnumeration(this, numViewableRows);
	}
			
	/**
	 * Empties the model and refills one screen from the enumeration's current position. Callers
	 * first position the enumeration with moveFirst, moveLast or moveTo, and pass -1 when the rows
	 * should be read backwards from the end.
	 */
	final void rebuildTableList(int movingTo)
	{
		// movingTo: +1 = ahead, -1 = back		
		int tableRows = tableModel.getRowCount();
		
		// For an empty model this is removeTableRows(0, -1), which removes nothing.
		removeTableRows(0, tableRows - 1);
				
		// build a new list
		enumeration.setBlockSize(numViewableRows);
				
		fillTableList(movingTo, numViewableRows);
	}
	
	/**
	 * Moves one screen and keeps one row of overlap. The block shrinks by one when the enumeration
	 * already sits at the edge being moved toward, because then no repositioning read is made.
	 * With 12 visible rows the fill adds up to 11 rows, and trimming drops the 11 oldest, leaving
	 * the old edge row plus 11 new ones.
	 */
	private void scrollPage(int ahead)
	{		
		int blockSize = numViewableRows;
		
		if ((ahead > 0 && enumPosInTable == TABLE_LAST) ||
			(ahead < 0 && enumPosInTable == TABLE_FIRST))
		{	
			blockSize--;
		}
	
		// scrolling a page is a deterministic step;
		// therefore the block size is already known
		enumeration.setBlockSize(blockSize);
		
		moveEnumForScroll(ahead);		
		
		// fill 1 less than the size
		fillTableList(ahead, numViewableRows - 1);
	}
	
	/**
	 * Adds one row at the moving edge and lets trimming drop one row at the other edge; the block
	 * size of 10 is independent of the single row added.
	 */
	private void scrollLine(int ahead)
	{
		// scroll line does not require calc with in between steps;
		// just a one shot replacement.

		enumeration.setBlockSize(10);
		moveEnumForScroll(ahead);		
		fillTableList(ahead, 1);
	}
	
	/**
	 * If the enumeration last read at the other edge, it is moved to the record of the edge row
	 * being scrolled toward, and one result is read and discarded. The next read then continues
	 * beyond the rows already shown. Nothing happens on an empty table, or when the enumeration is
	 * already at that edge.
	 */
	final void moveEnumForScroll(int ahead)
	{
		// the content of each table cell is copied by value;
		// therefore we can dismiss the table row being scrolled past
		
		int tableRows = tableModel.getRowCount();
		
		if (tableRows == 0)
			return;
		
		if (ahead > 0)
		{
			if (enumPosInTable != TABLE_LAST)
			{
				CellData cd = (CellData)tableModel.getValueAt(tableRows - 1, 0);
				enumeration.moveTo(cd.drn, 2);
				enumeration.nextResult();
			}
		}
		else	// backward
		{
			if (enumPosInTable != TABLE_FIRST)
			{
				CellData cd = (CellData)tableModel.getValueAt(0, 0);
				enumeration.moveTo(cd.drn, 3);
				enumeration.previousResult();
			}
		}
	}
			
	/**
	 * Removes rows from the highest index down, so the lower indexes stay valid while rows are
	 * removed.
	 */
	private void removeTableRows(int from, int to)
	{
		for (int idx = to; idx >= from; idx--)
			tableModel.removeRow(idx);
	}
					
	/**
	 * Core fill step. It adds up to extra rows at the moving edge, trims any surplus from the
	 * opposite edge, and, if the end of the data left the screen short, backtracks and adds filler
	 * rows on the other side. It then sets the scroll bar: disabled when both ends are reached or
	 * the table is empty, 0 at the start, the last collation index at the end, and otherwise the
	 * collation index of the top row's first letter.
	 */
	final void fillTableList(int direction, int extra)
	{
		//direction: +1 = ahead, -1 = back
		//extra: extra records to examine for overfill
		
		if (enumeration == null)
			return;
		
		boolean atFirst = false;
		boolean atLast = false;
		int tableRows = tableModel.getRowCount();
		
		// atFirst and atLast start from what is known before reading: the enumeration must have
		// last read at that edge and have nothing further in that direction.
		if (enumPosInTable == TABLE_FIRST && !enumeration.hasPrevElements())
			atFirst = true;
		
		if (enumPosInTable == TABLE_LAST && !enumeration.hasMoreElements())
			atLast = true;
		
		if (direction > 0)
		{
			addRowsToBottom(extra);
		
			// verify last state
			if (!enumeration.hasMoreElements())
				atLast = true;
				
			// check for overfill
			if (trimTableToSize(direction) > 0)
				atFirst = false;
			
			// Filler case, for example: with 12 rows visible and only 5 records left, the table
			// holds 5 rows after reaching the end, so the enumeration steps back past the top row
			// and up to 7 rows are inserted above.
			tableRows = tableModel.getRowCount();
			
			if (atLast && tableRows < numViewableRows)
			{	
				// add top filler rows
				int fillerRows = numViewableRows - tableRows;
				moveEnumForScroll(-1); // backtrack
				enumeration.setBlockSize(fillerRows + 1); // 1 overlap
				
				addRowsToTop(fillerRows);
				
				if (!enumeration.hasPrevElements())
					atFirst = true;
			}
		}
		else
		{
			addRowsToTop(extra);
			
			// verify last state
			if (!enumeration.hasPrevElements())
				atFirst = true;
			
			// check for overfill
			if (trimTableToSize(direction) > 0)
				atLast = false;
			
			tableRows = tableModel.getRowCount();
			
			if (atFirst && tableRows < numViewableRows)
			{
				// add bottom filler rows
				int fillerRows = numViewableRows - tableRows;
				moveEnumForScroll(1); // backtrack
				enumeration.setBlockSize(fillerRows + 1); // 1 overlap
				addRowsToBottom(fillerRows);
				
				if (!enumeration.hasMoreElements())
					atLast = true;
			}
		}
		
		int sbValue = 0;
		
		// The bar is re-enabled on every fill, since an earlier fill may have disabled it.
		scrollPane.getVerticalScrollBar().setEnabled(true);
		
		tableRows = tableModel.getRowCount();
		
		if ((atFirst && atLast) || tableRows == 0)
			scrollPane.getVerticalScrollBar().setEnabled(false);
		else
		{
			// When atFirst is set, sbValue stays 0.
			if (!atFirst)
			{
				if (atLast)
					sbValue = collation.length - 1;
				else
				{
					// search for the first element in enumeration
					CellData cd = (CellData)tableModel.getValueAt(0, 0);
					sbValue = collationIndexOfName(cd.text);
				}
			}
		}
		
		scrollPane.getVerticalScrollBar().setValue(sbValue);
	}
	
	/**
	 * Removes the rows beyond numViewableRows from the edge opposite the fill direction and
	 * returns how many were removed. With 14 rows and 12 viewable, a forward fill drops rows 0 and
	 * 1, and a backward fill drops rows 12 and 13.
	 */
	private int trimTableToSize(int direction)
	{
		int tableRows = tableModel.getRowCount();
		int overfill = tableRows - numViewableRows;
		
		if (overfill > 0)
		{
			if (direction > 0)
				removeTableRows(0, overfill - 1);
			else
				removeTableRows(tableRows - overfill, tableRows - 1);
		
			return overfill;
		}
		
		return 0;
	}
		
	/**
	 * Appends at most extra rows, then marks the enumeration as positioned at the table's bottom,
	 * even when nothing was added.
	 */
	private void addRowsToBottom(int extra)
	{
		SearchResult sr;
		Object row[];
		
		int rows = 0;
		
		while(enumeration.hasMoreElements() && rows < extra)
		{
			sr = enumeration.nextResult();
			row = buildRowFromResult(sr);
			
			if (row != null)
				tableModel.addRow(row);
				
			rows++;
		}
		
		enumPosInTable = TABLE_LAST;
	}
	
	/**
	 * Mirror of addRowsToBottom: each earlier record is inserted at index 0, so the rows keep
	 * their order, and the enumeration is marked as being at the top.
	 */
	private void addRowsToTop(int extra)
	{
		SearchResult sr;
		Object row[];
		
		int rows = 0;
		
		while(enumeration.hasPrevElements() && rows < extra)
		{
			sr = enumeration.previousResult();
			row = buildRowFromResult(sr);

			if (row != null)
				tableModel.insertRow(0, row);
				
			rows++;
		}
		
		enumPosInTable = TABLE_FIRST;
	}
	
	/**
	 * Builds one table row with one value per descriptor column. The naming column takes the
	 * result's name, other columns take the first value of the named attribute, and Integer values
	 * are turned into text by that attribute's mapper. Column 0 is wrapped in a CellData carrying
	 * the record's drn, object entry and icon for the renderer and the selection code. A
	 * NamingException is traced, and the array built up to that point is returned.
	 */
	private Object[] buildRowFromResult(SearchResult sr)
	{
		Object[] dataRow = null;
		
		Object value;
		Attribute attribute;
		
		try
		{
			int[] columnAttrsIds = filterDescriptor.columnAttrsIds;
			String[] columnAttrs = filterDescriptor.columnAttrs;
			
			int nValues = columnAttrs.length;
			dataRow = new Object[nValues];
			
			Attributes attrs = sr.getAttributes();
			
			for (int idx = 0; idx < nValues; idx++)
			{
				value = null;
				
				// The match is by attribute id; the naming column's value comes from the result
				// name, not from the attributes.
				if (columnAttrsIds[idx] == fdContainer.namingAttrId)
					value = sr.getName();
				else
				{
					attribute = attrs.get(columnAttrs[idx]);
					
					if (attribute != null)
					{
						value = attribute.get();
						
						// check for integer

						if (value instanceof Integer)
						{
							int rawValue = ((Integer)value).intValue();
							// The mapper lookup parses the attribute id as an integer, so this
							// path expects numeric attribute ids.
							AttributeMapper attrMapper = getAttrMapper(columnAttrs[idx]);
							
							value = attrMapper.getString(rawValue);
						}
					}
				}
				
				if (idx == 0)
				{
					// set up CellData for binding item to icon
					CellData cd = new CellData();
					// These casts require each result to be a GwSearchResult and the column 0
					// value to be a String.
					cd.drn = ((GwSearchResult)sr).getObjectDRN();
					cd.text = (String)value;
					cd.oe = namespace.searchResultToOE(contextOE, sr, typeFilter);				
					cd.icon = shell.getDisplayIcon(cd.oe);
					
					dataRow[idx] = cd;
				}
				else
					dataRow[idx] = value;
			}
		}
		catch (NamingException ne)
		{
			Debug.traceException(ne);
		}
		
		return dataRow;
	}
	
	/**
	 * Returns the cached mapper for the attribute id and creates it on first use; the id is parsed
	 * with Integer.parseInt, so a non-numeric id throws NumberFormatException.
	 */
	private AttributeMapper getAttrMapper(String attrId)
	{
		AttributeMapper attrMapper = (AttributeMapper)attrMapHash.get(attrId);
		
		if (attrMapper == null)
		{
			attrMapper = AttributeMapperFactory.getAttributeMapper(Integer.parseInt(attrId));
		
			// Add it to the cache.
			attrMapHash.put(attrId, attrMapper);
		}
		return attrMapper;
	}
										
	/**
	 * Selects the first row whose text sorts at or after the target, ignoring case; for the target
	 * "br" and the rows "Adams", "Brown", "Clark" it selects "Brown". If every row sorts before
	 * the target, the selection is left unchanged.
	 */
	final void selectTargetRow(String targetString)
	{
		int rows = tableModel.getRowCount();
		CellData cd;
		
		for (int idx = 0; idx < rows; idx++)
		{
			cd = (CellData)tableModel.getValueAt(idx, 0);
			
			if (targetString.compareToIgnoreCase(cd.text) <= 0)
			{
				selectionModel.setSelectionInterval(idx, idx);
				break;
			}
		}
	}
	
	/**
	 * Maps a name to a scroll bar position by its uppercased first character; a name starting with
	 * a lowercase c matches the first inner entry whose first character is C. Only inner entries
	 * are searched, because positions 0 and length-1 mean start and end; no match or a null name
	 * gives 0.
	 */
	private int collationIndexOfName(String name)
	{
		if (name != null)
		{
			char prefix = name.charAt(0);	
			prefix = Character.toUpperCase(prefix);
			int collLen = collation.length - 1;
			
			// start looking from position 1, skipping the first
			// and last collation entries
			for (int idx = 1; idx < collLen; idx++)
			{
				if (collation[idx].charAt(0) == prefix)
					return idx;
			}
		}
		
		return 0;
	}
			
	/**
	 * Releases the enumeration and saves the column manager's changes.
	 */
	public void shutdown()
	{
		close();
		DetailColumnManager.saveChanges();
	}
	
	// Release the enumeration
	private void close()
	{
		if (enumeration != null)
		{
			enumeration.close();
			enumeration = null;
		}
	}			

	/**
	 * Any press on the panel gives the view focus before normal processing.
	 */
	protected void processMouseEvent(MouseEvent me)
	{
		if (me.getID() == MouseEvent.MOUSE_PRESSED && !viewHasFocus)
			setFocusState(true);
		
		super.processMouseEvent(me);
	}

	/**
	 * Forwards settled selection changes to the shell; changes made while the model is adjusting,
	 * or while setFocusState is posting, are skipped.
	 */
	public void virtualSelectionChanged(VirtualSelectionEvent vse)
	{
		// prevent redundant focus set
		if (!vse.getValueIsAdjusting() && !postingSelection)
		{
			shell.postShellSelectionEvent(
				new ShellSelectionEvent(
					getSelectedObjects(),
					5,
					2));
		}
	}
	
	public void focusGained(FocusEvent focusEvent)
	{
		setFocusState(true);
	}
	
	/**
	 * Losing focus does not clear viewHasFocus; that flag changes only through setFocusState.
	 */
	public void focusLost(FocusEvent focusEvent)
	{
		// do nothing
	}
	
	/**
	 * Scroll pane UI that decouples the vertical bar from the viewport, so the bar's value can
	 * stand for collation positions instead of pixels.
	 */
	private static class VirtualScrollPaneUI
		extends BasicScrollPaneUI
	{
		/**
		 * Keeps only the horizontal bar and the row and column headers in step with the viewport
		 * and leaves the vertical bar's model alone. The horizontal value is clamped to 0 through
		 * max-extent: a 600-wide view in a 400-wide extent, scrolled to x 250, gives the value
		 * 200.
		 */
		protected void syncScrollPaneWithViewport()
		{
			JViewport viewport = scrollpane.getViewport();
			JScrollBar vsb = scrollpane.getVerticalScrollBar();
			JScrollBar hsb = scrollpane.getHorizontalScrollBar();
			JViewport rowHead = scrollpane.getRowHeader();
			JViewport colHead = scrollpane.getColumnHeader();
			
			if (viewport != null)
			{
				Dimension extentSize = viewport.getExtentSize(); // view size
				Dimension viewSize = viewport.getViewSize(); // view size plus factor
				Point viewPosition = viewport.getViewPosition(); // top left coordinate
					
				if (hsb != null)
				{
					int extent = extentSize.width;
					int max = viewSize.width;
					int value = Math.max(0, Math.min(viewPosition.x, max - extent));
					int min = 0;
					hsb.setValues(value, extent, min, max);
				}
		
				/* Sync the positions of the Row Header and Column Header
				 */ 
				if (rowHead != null)
				{
					Point viewPos = rowHead.getViewPosition();
					viewPos.y = viewport.getViewPosition().y;
					rowHead.setViewPosition(viewPos);
				}
		
				if (colHead != null)
				{
					Point viewPos = colHead.getViewPosition();
					viewPos.x = viewport.getViewPosition().x;
					colHead.setViewPosition(viewPos);
				}
			}
		}
	
		// Override to eliminate listener
		
		/* (non-Javadoc)
		 * @see javax.swing.plaf.basic.BasicScrollPaneUI#createVSBChangeListener()
		 */
		protected ChangeListener createVSBChangeListener() 
		{
			// The replacement listener's stateChanged does nothing, so changing the vertical bar's
			// value never moves the viewport.
			return new VirtualVSBChangeListener(this);
		}
	
		/* (non-Javadoc)
		 * @see javax.swing.plaf.basic.BasicScrollPaneUI.VSBChangeListener
		 */
		public static class VirtualVSBChangeListener
			extends BasicScrollPaneUI.VSBChangeListener
		{
			public VirtualVSBChangeListener(VirtualScrollPaneUI scrollPaneUI)
			{
				scrollPaneUI.super();
			}
	
			/* (non-Javadoc)
			 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
			 */
			public void stateChanged(ChangeEvent e)
			{
			}
		}
	}

	private static class VirtualScrollPane
		extends JScrollPane
	{
		/**
		 * The owning view is kept so the bar's UI can reach the enumeration, the collation and the
		 * paging methods.
		 */
		private final GWDetailView detailView;
		
		public VirtualScrollPane(GWDetailView aDetailView, Component view, int vsbPolicy, int hsbPolicy)
		{
			super(view, vsbPolicy, hsbPolicy);
			detailView = aDetailView;
		}
	 
		/**
		 * Overriding updateUI makes look-and-feel changes reinstall the virtual UI instead of the
		 * default one.
		 */
		public void updateUI()
		{
			setUI(new VirtualScrollPaneUI());
		}
	
		public JScrollBar createVerticalScrollBar()
		{
			return new VirtualVScrollBar(this);
		}
		
		/**
		 * scrollToTop and scrollToBottom move the viewport itself and keep x; the bottom position
		 * clamps to 0 when the view is shorter than the viewport.
		 */
		public void scrollToTop()
		{
			Point p = viewport.getViewPosition();
			Point point = new Point(p.x, 0);
			viewport.setViewPosition(point);
		}
	
		public void scrollToBottom()
		{
			Point p = viewport.getViewPosition();
			Dimension viewSize = viewport.getView().getSize();
			Dimension size = viewport.getSize();
			
			int y = Math.max(viewSize.height - size.height, 0);
			Point point = new Point(p.x, y);
			viewport.setViewPosition(point);
		}
	
		/*
		 * ScrollBar specific for handling the virtual extents/value
		 */
		private static class VirtualVScrollBar
			extends JScrollPane.ScrollBar
		{
			private final VirtualScrollPane scrollPane;
			
			public VirtualVScrollBar(VirtualScrollPane pane)
			{
				// pane.super makes this pane the enclosing instance of the JScrollPane.ScrollBar.
				pane.super(JScrollBar.VERTICAL);
				scrollPane = pane;
			}
	 
			public void updateUI()
			{
				setUI(new VirtualVScrollBarUI(this));
			}
	
			/**
			 * Scroll bar UI whose track, arrow and timer listeners call the view's scrollPage and
			 * scrollLine instead of stepping the model value. A thumb drag shows the collation
			 * label beside the thumb.
			 */
			private static class VirtualVScrollBarUI
				extends BasicScrollBarUI
			{
				private JLabel popupLabel;
				private JPopupMenu popup;
				private boolean supportsAbsolutePositioning;
				private final VirtualVScrollBar scrollBar;
				
				private VirtualVScrollBarUI(VirtualVScrollBar bar)
				{
					scrollBar = bar;
				}
				
				/**
				 * Reads the look and feel's ScrollBar.allowsAbsolutePositioning flag; when it is
				 * true, a middle-button press jumps the thumb to the pointer.
				 */
				protected void installDefaults()
				{
					super.installDefaults();
					Boolean bool = (Boolean) UIManager.get("ScrollBar.allowsAbsolutePositioning");
					supportsAbsolutePositioning = bool != null ? bool.booleanValue() : false;
				}
	
				// Override creation to add custom mouse triggered ops
				
				/*
				 * (non-Javadoc)
				 * 
				 * @see javax.swing.plaf.basic.BasicScrollBarUI#createTrackListener()
				 */
				protected BasicScrollBarUI.TrackListener createTrackListener()
				{
					return new VirtualTrackListener(this);
				}
	
				/* (non-Javadoc)
				 * @see javax.swing.plaf.basic.BasicScrollBarUI#createArrowButtonListener()
				 */
				protected BasicScrollBarUI.ArrowButtonListener createArrowButtonListener()
				{
					return new VirtualArrowButtonListener(this);
				}
	
				/* (non-Javadoc)
				 * @see javax.swing.plaf.basic.BasicScrollBarUI.ScrollListener
				 */
				protected BasicScrollBarUI.ScrollListener createScrollListener()
				{
					return new VirtualScrollListener(this);
				}
	
				/**
				 * These two methods reach the protected scrollListener, so the nested listeners
				 * can set the direction and mode before starting scrollTimer.
				 */
				private void setScrollListenerDirection(int direction)
				{
					scrollListener.setDirection(direction);
				}
				
				private void setScrollListenerScrollByBlock(boolean scrollByBlock)
				{
					scrollListener.setScrollByBlock(scrollByBlock);
				}
				
				/**
				 * Only paints the track highlight; unlike the base class it does not change the
				 * value, because scrollPage does the actual move.
				 */
				protected void scrollByBlock(int direction)
				{
					synchronized (scrollbar)
					{
						trackHighlight = (direction > 0) ? INCREASE_HIGHLIGHT : DECREASE_HIGHLIGHT;
						Rectangle r = getTrackBounds();
						scrollbar.paintImmediately(r);
					}
				}
	
				/**
				 * create the popup menu to be displayed on scroll
				 */
				private void createPopup()
				{
					// A new popup is built on each press; the label is sized to the widest
					// collation entry, so it does not change width while dragging.
					popup = new JPopupMenu();
					
					final Color c = new Color(0xff, 0xff, 0xe7);
					
					// border similar to tool tip
					popup.setBorder(
						new CompoundBorder(
							new EtchedBorder(
								EtchedBorder.RAISED, Color.lightGray, Color.gray),
							new MatteBorder(0, 2, 0, 2, c)));
						
					// set up the label
					popup.setLayout(new BorderLayout());
					popupLabel = new JLabel(scrollBar.scrollPane.detailView.collation[0]);
					popupLabel.setOpaque(true);
					popupLabel.setBackground(c);
	
					// calc a good width
					FontMetrics fm = popupLabel.getFontMetrics(popupLabel.getFont());
					int width = 0;
					
					for (int idx = 0; idx < scrollBar.scrollPane.detailView.collation.length; idx++)
					{
						width = Math.max(width,
							fm.stringWidth(scrollBar.scrollPane.detailView.collation[idx]));
					}
					
					popupLabel.setPreferredSize(new Dimension(width, 
						popupLabel.getPreferredSize().height));
	
					popup.add(popupLabel, BorderLayout.CENTER);
				}
	
				/**
				 * show the popup
				 */
				private void showPopup()
				{
					// Shows the collation entry for the current value at the viewport's right
					// edge, centred on the thumb: a 24-pixel-high popup beside a 10-pixel thumb at
					// y 50 gets hoff 7 and appears at y 43.
					int pos = scrollBar.getValue();
					popupLabel.setText(scrollBar.scrollPane.detailView.collation[pos]);
	
					Component parent = scrollBar.scrollPane.detailView.scrollPane.getViewport();
					Dimension pSize = parent.getSize();
					Dimension pref = popup.getPreferredSize();
					Rectangle thumb = super.getThumbBounds();
					
					int hoff = (pref.height - thumb.height) / 2;
					int yloc = thumb.y - hoff;
					int xloc = pSize.width - pref.width - 2;
					
					popup.show(parent, xloc, yloc);
				}
	
				// The following listeners implement virtual scrolling effects
				
				/**
				 * require a different drag mechanic
				 */
				protected static class VirtualTrackListener
					extends BasicScrollBarUI.TrackListener
				{
					/**
					 * A press either starts a thumb drag, jumps the thumb with the middle button,
					 * or pages the view; the release moves the enumeration to the dragged
					 * position.
					 */
					private final VirtualVScrollBarUI ui;
					
					protected VirtualTrackListener(VirtualVScrollBarUI ui)
					{
						ui.super();
						this.ui = ui;
					}
	
					public int getCurrentMouseY()
					{
						return currentMouseY;
					}
				
					/* (non-Javadoc)
					 * @see java.awt.event.MouseMotionListener
					 */
					public void mouseMoved(MouseEvent me)
					{
					}
	
					/* (non-Javadoc)
					 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
					 */
					public void mousePressed(MouseEvent me)
					{
						if (!this.ui.scrollbar.isEnabled())
							return;
	
						if (!this.ui.scrollbar.hasFocus())
							this.ui.scrollbar.requestFocus();
	
						// Value adjusting stays true until mouseReleased resets it.
						this.ui.scrollbar.setValueIsAdjusting(true);
	
						currentMouseX = me.getX();
						currentMouseY = me.getY();
	
						// A press on the thumb remembers the grab offset and shows the label
						// popup; the enumeration is moved only on release.
						if (this.ui.getThumbBounds().contains(currentMouseX, currentMouseY))
						{
							offset = currentMouseY - this.ui.getThumbBounds().y;
		
							this.ui.isDragging = true;
							
							this.ui.createPopup();
							this.ui.showPopup();
							
							return;
						}
	
						// A middle-button press centres the thumb on the pointer; the popup is
						// created here and first shown on the following drag.
						if (this.ui.supportsAbsolutePositioning && SwingUtilities.isMiddleMouseButton(me))
						{
							offset = this.ui.getThumbBounds().height / 2;
							
							this.ui.createPopup();
		
							this.ui.isDragging = true;
		
							setValueFrom(me);
	
							return;
						}
	
						this.ui.isDragging = false;
	
						// A press on the track pages toward the pointer: up when it is above the
						// thumb, down otherwise; with an empty thumb, the bar's centre decides.
						Dimension sbSize = this.ui.scrollbar.getSize();
						int direction = +1;
	
						if (this.ui.getThumbBounds().isEmpty())
						{
							int scrollbarCenter = (sbSize.height / 2);
							direction = ((currentMouseY < scrollbarCenter) ? -1
								: +1);
						}
						else
						{
							direction = ((currentMouseY < this.ui
								.getThumbBounds().y) ? -1 : +1);
						}
		
						this.ui.scrollByBlock(direction);
	
						this.ui.scrollBar.scrollPane.detailView.scrollPage(direction);
						
						// While the thumb has not reached the pointer, the timer repeats page
						// moves through VirtualScrollListener until release.
						if (!this.ui.getThumbBounds().contains(currentMouseX, 
							currentMouseY))
						{
							this.ui.scrollTimer.stop();
							this.ui.setScrollListenerDirection(direction);
							this.ui.setScrollListenerScrollByBlock(true);
							this.ui.scrollTimer.start();
						}
					}
	
					/* (non-Javadoc)
					 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
					 */
					public void mouseDragged(MouseEvent me)
					{
						// A drag moves only the thumb and the popup label; records are read once,
						// on release.
						if (this.ui.isDragging)
						{
							setValueFrom(me);
							this.ui.showPopup();
						}
					}
	
					/* (non-Javadoc)
					 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
					 */
					public void mouseReleased(MouseEvent me)
					{
						if (!this.ui.scrollbar.isEnabled())
							return;
	
						if (this.ui.trackHighlight != NO_HIGHLIGHT)
						{
							Rectangle dirtyRect = this.ui.getTrackBounds();
							this.ui.scrollbar.repaint(dirtyRect.x, dirtyRect.y,
								dirtyRect.width, dirtyRect.height);
						}
	
						// need to prepare enumeration
						if (this.ui.isDragging)
						{
							// reposition our enumeration for changed state
							try
							{
								// After a drag, the value picks the target. Index 0 reads forward
								// from the first record, the last collation index reads backward
								// from the last record, and any other index moves to that entry's
								// text and reads forward. Failures are traced.
								this.ui.popup.setVisible(false);
								
								this.ui.scrollBar.scrollPane.detailView.enumeration.setBlockSize(
									this.ui.scrollBar.scrollPane.detailView.numViewableRows);
								
								int index = this.ui.scrollBar.getValue();
								
								if (index == 0)
								{
									this.ui.scrollBar.scrollPane.detailView.enumeration.moveFirst();
									this.ui.scrollBar.scrollPane.detailView.rebuildTableList(1);
								}
								else if (index == this.ui.scrollBar.scrollPane.detailView.collation.length - 1)
								{
									this.ui.scrollBar.scrollPane.detailView.enumeration.moveLast();
									this.ui.scrollBar.scrollPane.detailView.rebuildTableList(-1);
								}
								else
								{
									this.ui.scrollBar.scrollPane.detailView.enumeration.moveTo(
										this.ui.scrollBar.scrollPane.detailView.collation[index]);
									this.ui.scrollBar.scrollPane.detailView.rebuildTableList(1);
								}
							}
							catch (Exception e)
							{
								Debug.traceException(e);
							}
						}
						
						// Resetting the state and stopping the timer ends any repeating page move,
						// so the next press starts fresh.
						this.ui.trackHighlight = NO_HIGHLIGHT;
						this.ui.isDragging = false;
						offset = 0;
						this.ui.scrollTimer.stop();
						this.ui.scrollbar.setValueIsAdjusting(false);
					}
	
					/**
					 * set the value of the scroll
					 */
					private void setValueFrom(MouseEvent me)
					{
						// Moves the thumb to the pointer minus the grab offset, clamped between
						// the arrow buttons, and derives the value in proportion. For example, top
						// 16, bottom 116 and y 66 give ratio 0.5; with maximum 27, extent 1 and
						// minimum 0 the value range is 26, so the value is (int)(0.5 + 13) = 13.
						// At the bottom the value is maximum minus extent, the last collation
						// index.
						if (!this.ui.scrollbar.isEnabled())
							return;
	
						BoundedRangeModel model = this.ui.scrollbar.getModel();
						Rectangle thumbR = this.ui.getThumbBounds();
						float trackLength;
						int trackStart;
	
						if (this.ui.isDragging)
						{
							int top = this.ui.decrButton.getY() + this.ui.decrButton.getHeight();
							int bottom = this.ui.incrButton.getY() - this.ui.getThumbBounds().height;
							int yMax = bottom;
							int yMin = top;
							int y = Math.min(yMax, Math.max(yMin, (me.getY() - offset)));
							this.ui.setThumbBounds(thumbR.x,y,thumbR.width,
								thumbR.height);
							trackLength = this.ui.getTrackBounds().height;
							trackStart = y;
	
							if (trackStart == bottom)
								this.ui.scrollbar.setValue(model.getMaximum()
									- model.getExtent());
							else
							{
								float valueMax = (float)(model.getMaximum() - model
									.getExtent())
									- model.getMinimum();
								float ratio = (float)(trackStart - top) / (bottom - top);
								int value = (int)(0.5 + (ratio * valueMax));
								this.ui.scrollbar.setValue(value + model.getMinimum());
							}
						}
					}
				}
	
				/**
				 * override for handling range
				 */
				protected static class VirtualArrowButtonListener
					extends BasicScrollBarUI.ArrowButtonListener
				{
					/**
					 * Scrolls one row per press through scrollLine, then lets scrollTimer repeat
					 * line moves while the button is held; buttons other than the left one, and a
					 * disabled bar, are ignored. handledEvent is set on press and cleared on
					 * release.
					 */
					boolean handledEvent;
					private final VirtualVScrollBarUI ui;
	
					protected VirtualArrowButtonListener(VirtualVScrollBarUI ui)
					{
						ui.super();
						this.ui = ui;
					}
	
					/*
					 * (non-Javadoc)
					 * 
					 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
					 */
					public void mousePressed(MouseEvent me)
					{
						if (!this.ui.scrollbar.isEnabled())
							return;
	
						if (!SwingUtilities.isLeftMouseButton(me))
							return;
	
						int direction = (me.getSource() == this.ui.incrButton) ? 1 : -1;
	
						// all direction not required with the virtual list
						// scroll one unit
						this.ui.scrollTimer.stop();
						this.ui.setScrollListenerDirection(direction);
						this.ui.setScrollListenerScrollByBlock(false);
						this.ui.scrollBar.scrollPane.detailView.scrollLine(direction);
						this.ui.scrollTimer.start();
	
						handledEvent = true;
	
						if (!this.ui.scrollbar.hasFocus())
							this.ui.scrollbar.requestFocus();
					}
	
					/*
					 * (non-Javadoc)
					 * 
					 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
					 */
					public void mouseReleased(MouseEvent me)
					{
						this.ui.scrollTimer.stop();
						handledEvent = false;
						this.ui.scrollbar.setValueIsAdjusting(false);
					}
				}
	
				/**
				 * @return mouse y point
				 */
				private int getTrackListenerMouseY()
				{
					// Exposes the track listener's last mouse y; the cast assumes trackListener is
					// the VirtualTrackListener built by createTrackListener.
					return ((VirtualTrackListener)this.trackListener).getCurrentMouseY();
				}
	
				/**
				 * shifts to relative measurements for scroll amount
				 */
				protected static class VirtualScrollListener
					extends BasicScrollBarUI.ScrollListener
				{
					/**
					 * Timer action for a held arrow button or track. In block mode scrollByBlock
					 * highlights the track and scrollPage moves a screen; otherwise scrollLine
					 * moves one row. The track and arrow listeners set the direction and mode
					 * before each timer start.
					 */
					int direction;
					boolean useBlockIncrement;
					private final VirtualVScrollBarUI ui;
	
					public VirtualScrollListener(VirtualVScrollBarUI ui)
					{
						ui.super();
						this.ui = ui;
						
						direction = 1;
						this.direction = 1;
						useBlockIncrement = false;
					}
	
					public VirtualScrollListener(VirtualVScrollBarUI ui, int dir, boolean block)
					{
						ui.super();
						this.ui = ui;
						
						direction = 1;
						this.direction = dir;
						this.useBlockIncrement = block;
					}
	
					public void setDirection(int direction)
					{
						this.direction = direction;
					}
	
					public void setScrollByBlock(boolean block)
					{
						this.useBlockIncrement = block;
					}
	
					public void actionPerformed(ActionEvent evt)
					{
						if (this.useBlockIncrement)
						{ 
							this.ui.scrollByBlock(direction);
	
							// scroll by same number of rows
							this.ui.scrollBar.scrollPane.detailView.scrollPage(
								direction);
						}
						else
						{
							// set up for relative scroll
							this.ui.scrollBar.scrollPane.detailView.scrollLine(direction);
						}
					}
				}
			}
		}
	}

	/**
	 * Status strip at the bottom that hosts a hidden type-ahead field. Typing in the table shows
	 * it, and each keystroke restarts a 100 ms one-shot timer. When the timer fires with changed
	 * text, the view jumps the enumeration to the typed prefix, rebuilds a screen and selects the
	 * first row sorting at or after it. Enter searches at once and returns focus to the table;
	 * Escape, Tab or losing focus clears the field.
	 */
	static class DetailStatusBar
		extends JPanel
		implements FocusListener
	{
		JTextField textField;
		/**
		 * Set by keystrokes and activateSearchField, and cleared after a search, so the next timer
		 * tick stops the timer.
		 */
		boolean textChanged;
		
		Timer keyStrokeTimer; // repeat action for textChanged flag
		
		final GWDetailView detailView;
		
		public DetailStatusBar(GWDetailView aDetailView)
		{
			detailView = aDetailView;
			
			keyStrokeTimer = new Timer(100, new ActionListener()
			{
				public void actionPerformed(ActionEvent ae)
				{
					// Changed text triggers one search and a restart; the next tick, if no key
					// arrived in between, stops the timer. An empty field triggers no search.
					if (textChanged)
					{
						try
						{
							String key = textField.getText();
							
							if (key.length() > 0)
							{
								detailView.enumeration.setBlockSize(detailView.numViewableRows);
								detailView.enumeration.moveTo(key);
								detailView.rebuildTableList(1);
							
								detailView.selectTargetRow(key);
							}
						}
						catch (Exception e)
						{
							Debug.traceException(e);
						}
						
						keyStrokeTimer.restart(); // wait
						textChanged = false;
					}
					else
						keyStrokeTimer.stop(); // stop until next event
				}
			});
			
			// One-shot timer: repeats come only from the restart calls.
			keyStrokeTimer.setRepeats(false);
			
			setLayout(new BorderLayout());
			add(new JPanel(), BorderLayout.CENTER);
			textField = new GWTextField(10);
			textField.setVisible(false);
			add(textField, BorderLayout.EAST);
			// The strip has a fixed 17-pixel height; its width stretches with the panel.
			int separatorHeight = 17;
			setMinimumSize(new Dimension(0, separatorHeight));
			setPreferredSize(new Dimension(1, separatorHeight));
			setMaximumSize(new Dimension(Integer.MAX_VALUE, separatorHeight));
			
			textField.addFocusListener(this);

			textField.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent ke)
				{
					// handle a character changed
					if (ke.getKeyChar() == '\n')
					{
						// Enter with pending text searches at once and clears the field; without
						// pending text it only returns focus to the table and clears the field.
						if (textChanged)
						{
							try
							{
								String key = textField.getText();
								detailView.table.requestFocus();
								
								if (key.length() > 0)
								{
									detailView.enumeration.setBlockSize(detailView.numViewableRows);
									detailView.enumeration.moveTo(key);
									detailView.rebuildTableList(1);
									detailView.selectTargetRow(key);
									
									resetSearch();
								}
							}
							catch (Exception e)
							{
								Debug.traceException(e);
							}
						
							textChanged = false;
						}
						else
						{
							detailView.table.requestFocus();
							resetSearch();
						}
					}
					else
					{
						int keyCode = ke.getKeyCode();
						
						if (keyCode == KeyEvent.VK_ESCAPE || keyCode == KeyEvent.VK_TAB)
						{
							detailView.table.requestFocus();
							resetSearch();
						}
						else
						{
							// Any other key counts as a text change and pushes the timed search
							// 100 ms later.
							textChanged = true;
							keyStrokeTimer.restart();
						}
					}
				}
			});
		}
		
		/**
		 * Shows and focuses the field and starts the timer with textChanged set, so the first tick
		 * searches whatever text the field holds.
		 */
		public void activateSearchField()
		{
			textField.setVisible(true);
			textField.requestFocus();
			this.revalidate();
			
			textChanged = true;
			keyStrokeTimer.start();
		}	
		
		public void focusGained(FocusEvent fe)
		{
			textField.setVisible(true);
		}
		
		/**
		 * Hiding and clearing the field and stopping the timer on focus loss ends any pending
		 * search.
		 */
		public void focusLost(FocusEvent fe)
		{
			textField.setVisible(false);
			resetSearch();
			this.revalidate();
			
			keyStrokeTimer.stop();
		}
		
		final void resetSearch()
		{
			textField.setText(null);
		}
	}

	/**
	 * Table that routes keys to virtual scrolling. Printable keys open the search field. Page Up,
	 * Page Down, Up and Down read new rows when the selection is already at the table's edge,
	 * while Home and End rebuild a screen from the first or last record.
	 */
	class DetailViewTable
		extends GwTable
	{
		/**
		 * Only plain key presses are classified; Control or Alt combinations go straight to the
		 * table's normal handling.
		 */
		protected void processKeyEvent(KeyEvent ke)
		{
			if (ke.getID() == KeyEvent.KEY_PRESSED && 
				!ke.isControlDown() &&
				!ke.isAltDown())
			{
				// events are not actual characters for letters;
				// therefore we must classify them for the search field
				int keyCode = ke.getKeyCode();
				
				// value that classifies characters correctly
				if (keyCode >= 44 && keyCode <= 111 || // numbers, special, and letter characters
				    keyCode >= 150 && keyCode <= 162 || // symbols on keypad, # of lock
				    keyCode >= 512 && keyCode <= 523)	// special characters 
					{
						statusBar.activateSearchField();
					}
				else if (keyCode == KeyEvent.VK_PAGE_DOWN)
				{
					// select the proper last object
					int lastRow = tableModel.getRowCount() - 1;
					
					// Page Down on the last row first moves a screen, then the last row is
					// selected; returning skips the table's own paging.
					if (selectionModel.isSelectedIndex(lastRow))
						scrollPage(1);
						
					int selectRow = tableModel.getRowCount() - 1;
					if (selectRow >= 0)
						setRowSelectionInterval(selectRow, selectRow);
					return;
				}
				else if (keyCode == KeyEvent.VK_PAGE_UP)
				{
					
					// select the proper first object
					if (selectionModel.isSelectedIndex(0))
						scrollPage(-1);
						
					// Same pattern upward: the first row is selected after any page move, and the
					// event is consumed.
					if (tableModel.getRowCount() > 0)
						setRowSelectionInterval(0, 0);
					return;
				}
				else if (keyCode == KeyEvent.VK_DOWN)
				{
					// Down on the last row adds one row at the bottom first; super then moves the
					// selection onto it.
					int lastRow = tableModel.getRowCount() - 1;
					
					if (selectionModel.isSelectedIndex(lastRow))
						scrollLine(1);
				}
				else if (keyCode == KeyEvent.VK_UP)
				{
					if (selectionModel.isSelectedIndex(0))
						scrollLine(-1);
				}
				else if (keyCode == KeyEvent.VK_HOME)
				{
					try
					{
						// Home and End rebuild a screen from the first or last record and select
						// that edge row; the key is still passed to super afterwards.
						enumeration.setBlockSize(numViewableRows);
						enumeration.moveFirst();
						rebuildTableList(1);

						if (tableModel.getRowCount() > 0)
							setRowSelectionInterval(0, 0);
					}
					catch (SnapinException se)
					{
						Debug.traceException(se);
					}
				}
				else if (keyCode == KeyEvent.VK_END)
				{
					try
					{
						enumeration.setBlockSize(numViewableRows);
						enumeration.moveLast();
						rebuildTableList(-1);

						int lastRow = tableModel.getRowCount() - 1;
						if (lastRow >= 0)
							setRowSelectionInterval(lastRow, lastRow);
					}
					catch (SnapinException se)
					{
						Debug.traceException(se);
					}
				}
			}
			
			// must be called to perform binding ops
			super.processKeyEvent(ke);
		}
	}	
	
	/**
	 * Read-only model: isCellEditable always returns false.
	 */
	static class ViewTableModel
		extends DefaultTableModel
	{
		public boolean isCellEditable(int row, int col)
		{
			return false;
		}
	}
	
	/**
	 * Renders column 0 as icon and text from its CellData and the other columns as text. Selected
	 * rows get the selection colours when the view has focus. Without focus they keep the normal
	 * colours and get a one-pixel outline split across the cells: left, top and bottom edges on
	 * the first cell, top and bottom on middle cells, and right, top and bottom on the last cell.
	 */
	private static class ViewTableCellRenderer
		extends JLabel
		implements TableCellRenderer
	{
		/**
		 * Colours come from the UIManager's tree entries, so rows are drawn like tree nodes.
		 */
		private Color treeForeground, treeBackground,
			treeSelectionBackground, treeSelectionForeground;
	
		private Border noFocusSelectedBorderOnly,
			noFocusSelectedBorderLeft,
			noFocusSelectedBorderCenter,
			noFocusSelectedBorderRight;
		
		private final GWDetailView detailView;
	
		public ViewTableCellRenderer(GWDetailView aDetailView)
		{
			super();
			detailView = aDetailView;
			setOpaque(true);
	
			// classic icon and text renderer behavior
			treeSelectionBackground = UIManager.getColor("Tree.selectionBackground");
			treeSelectionForeground = UIManager.getColor("Tree.selectionForeground");
			treeBackground = UIManager.getColor("Tree.background");
			treeForeground = UIManager.getColor("Tree.foreground");
			
			noFocusSelectedBorderOnly = new MatteBorder(1, 1, 1, 1,
				treeSelectionBackground);
				
			noFocusSelectedBorderLeft = new MatteBorder(1, 1, 1, 0,
				treeSelectionBackground);
				
			noFocusSelectedBorderCenter = new MatteBorder(1, 0, 1, 0,
				treeSelectionBackground);
			
			noFocusSelectedBorderRight = new MatteBorder(1, 0, 1, 1,
				treeSelectionBackground);
		}		
				
		public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column)
		{
			if (column == 0)
			{
				// There's a chance this could be a null
				// object entry, but the model should
				// catch this before accepting it.
	
				CellData cellData = (CellData)value;
	
				if (cellData != null)
				{
					setText(cellData.text);
					setIcon(cellData.icon);
				}
				else
				{
					setText(null);
					setIcon(null);
				}
			}
			else	// not the naming field
			{
				String display = null;
	
				if (value != null)
					display = value.toString();
	
				setText(display);
				setIcon(null);
			}
	
			// classic look and feel behavior
			if (!isSelected)
			{
				// not selected causes everything to be normal
				setBackground(treeBackground);
				setForeground(treeForeground);
				setBorder(null);
			}
			else
			{
				if (detailView.viewHasFocus)
				{
					// with focus shows selected
					setBackground(treeSelectionBackground);
					setForeground(treeSelectionForeground);
					setBorder(null);
				}
				else
				{
					// without focus maintains normal render
					// but uses selected border
					setBackground(treeBackground);
					setForeground(treeForeground);
	
					int colCount = detailView.tableModel.getColumnCount();
	
					if (colCount == 1)
						setBorder(noFocusSelectedBorderOnly);
					else if (column == 0)
						setBorder(noFocusSelectedBorderLeft);
					else if (column == colCount - 1)
						setBorder(noFocusSelectedBorderRight);
					else
						setBorder(noFocusSelectedBorderCenter);							
				}
			}
	
			return this;
		}			
	}
	
	/**
	 * Value held in column 0: the display text, the icon, the object entry and the record's drn,
	 * which moveEnumForScroll uses to reposition the enumeration; toString returns the text.
	 */
	private class CellData
	{
		public int drn;
		public String text;
		public Icon icon;
		public ObjectEntry oe;
		
		public String toString()
		{
			return text;
		}
	}
	
	/**
	 * Enumeration built from the view's current context, type filter and column attributes; it
	 * reads filterDescriptor, so resetTableHeaders must have run before it is constructed.
	 */
	static class GWDetailViewEnumeration
		extends GWViewEnumeration
	{
		private final GWDetailView detailView;
		
		public GWDetailViewEnumeration(GWDetailView dv, int blockSize)
		{
			super(
				dv.contextOE,
				dv.typeFilter,
				dv.filterDescriptor.columnAttrs,
				blockSize);
			
			detailView = dv;
		}
		
		public GWDetailViewEnumeration(GWDetailView dv, int blockSize, int userSort)
		{
			super(
				dv.contextOE,
				dv.typeFilter,
				userSort,
				dv.filterDescriptor.columnAttrs,
				blockSize);
			
			detailView = dv;
		}
	}
}
