/*
 * Base Swing table that lists items and folders and reports selection changes to its controller as
 * numbered Commands. Every selection change first reaches GWItemsTableSelectionListener. A
 * multi-row selection is reported at once with command 960 and then 1230. A single-row change
 * restarts a one-shot 300 ms TableRefreshTimer, whose TimerAction records the row in
 * lastSelectedRow and lastSelectedItems and then calls processItemSelection. The mouse, key and
 * focus listeners added in build() flash that timer, open items on double click or Enter, and
 * build popups from lastSelectedItems. setController must be given an
 * AbstractGWItemsTableController, and the model must be an AbstractItemsTableModel.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.ActionList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.Assertions;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWTable;
import com.novell.gw.jclient.application.HeaderSortRenderer;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.menus.FolderPopupMenu;
import com.novell.gw.jclient.application.controls.menus.PopupMenuFactory;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.syreren.ApplicationFrameActionList;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public abstract class AbstractGWItemsTable extends GWTable implements MVCView {

	// ----------------------------------------------------------
	static private Logger logger = Logger.getLogger(AbstractGWItemsTable.class);

	/**
	 * Set only through setController, which asserts its class; every Command sent by the table and
	 * its listeners goes to this controller through getController.
	 */
	protected AbstractGWItemsTableController controller;

	// Renderer for controlling sort
	protected HeaderSortRenderer renderer = new HeaderSortRenderer(new Dimension(20, 22));

	/**
	 * Row of the single item last reported to the controller, or -1 for none; selectItems falls
	 * back to it when a requested item is no longer in the model.
	 */
	protected int lastSelectedRow = -1;
	/**
	 * Items last reported to the controller: one entry after TimerAction runs, or the whole
	 * selection after a multi-row change; popup menus are built from this and not from the live
	 * selection.
	 */
	protected IDObjectsCollection lastSelectedItems = new IDObjectsCollection();

	/**
	 * Milliseconds a single-row selection must stay unchanged before TimerAction reports it.
	 */
	private static final int TIMER_DELAY = 300;
	protected TableRefreshTimer timer = new TableRefreshTimer(this, TIMER_DELAY, new TimerAction());

	/**
	 * Internal class to hold the Action to be performed for the Table Timer.
	 * @see #TIMER_DELAY
	 *
	 */
	private class TimerAction implements ActionListener {
		
		// -------------------------------------------------------------------------
		private boolean isPerformed = false;
		
		// -------------------------------------------------------------------------
		public void actionPerformed(ActionEvent ae) {
			performAction();
		}
		// -------------------------------------------------------------------------
		protected void performAction() {
			long start = System.currentTimeMillis();		
			
			AbstractGWItemsTable table = AbstractGWItemsTable.this;
			// Runs only when exactly one row is selected, because multi-row selections are
			// reported directly by the selection listener.
			if (table.getSelectedRowCount() == 1) {
				TableItem selectedItem = table.getSelectedItem();
				// Skips the report when the same item was already reported since the last start(),
				// which resets isPerformed; a new item or a fresh start always gets through.
				if (!selectedItem.equals(table.lastSelectedItems.getIDObjectAt(0)) || !isPerformed) {
					table.lastSelectedRow = table.getSelectedRow();
					table.lastSelectedItems.clearAll();
					table.lastSelectedItems.addIDObject(selectedItem);
					// Row and item are recorded before the controller is notified, so selectItems
					// and popups see the new state; processItemSelection then sends command 110 or
					// 1090, and the selected rows are drawn focused.
					processItemSelection(selectedItem);
					drawItFocused(true);
					isPerformed = true;
				} else {
					logger.debug("table timer performAction exited early");
				}
			}
			long finish = System.currentTimeMillis();
		}
		// -------------------------------------------------------------------------
		/**
		 * @param inValue Whether the action has been performed for the current selection.
		 */
		public void setPerformed(boolean inValue) {
			this.isPerformed = inValue;
		}
	}

	/**
	 * Internal class that is a non-repeating Timer. Starting it clears the
	 * menus and message area and marks the TimerAction as not yet performed;
	 * flashing it stops the timer and performs the action at once.
	 */
	private static class TableRefreshTimer extends Timer {
		// -------------------------------------------------------------------------
	    private final AbstractGWItemsTable ownerTable;
	    private TimerAction ownerListener;
		// -------------------------------------------------------------------------
		public TableRefreshTimer(AbstractGWItemsTable inTable, int inDelay, TimerAction inListener) {
			super(inDelay, inListener);
			ownerTable = inTable;
			ownerListener = inListener;
			// Fires once per start, so one settled selection yields one report.
			setRepeats(false);
		}
		// -------------------------------------------------------------------------
		public void flash() {
			// Stopping first cancels any pending firing, so the action cannot run a second time
			// after the delay.
			stop();
			// isPerformed is not reset here, so flashing for an item that was already reported
			// exits early.
			ownerListener.performAction();
		}
		// -------------------------------------------------------------------------
		public void start() {
			// javax.swing.Timer.restart goes through this override, so each restart sends command
			// 1090 before the delay and marks the action as not performed, which lets the next
			// firing report even an unchanged item.
			ownerTable.getController().processCommand(new Command(1090));
			ownerListener.setPerformed(false);
			super.start();
		}
	}
	
	// -------------------------------------------------------------------------
    private GWTableCellRenderer cellRenderer = new GWTableCellRenderer();

	/**
	 * Created and registered in the constructor, so selection changes are handled even before
	 * build() adds the mouse, key and focus listeners.
	 */
	protected GWItemsTableSelectionListener selectionListener;

	protected MouseListener headerArrowListener;
	

	// -------------------------------------------------------------------------
	protected AbstractGWItemsTable() {
		super();
		ListSelectionModel model = this.getSelectionModel();
		model.setValueIsAdjusting(false);

		selectionListener = new GWItemsTableSelectionListener();
		model.addListSelectionListener(selectionListener);
		
	}
	
	// -------------------------------------------------------------------------
	public void setController(MVCController inController) {
        // The cast on the next line depends on this assertion, and every Command the table sends
        // later goes through the stored field.
        Assertions.assertClass(inController, AbstractGWItemsTableController.class, logger);
        this.controller = (AbstractGWItemsTableController) inController;
    }

	// -------------------------------------------------------------------------
	public MVCController getController() {
        return this.controller;
    }

    // -------------------------------------------------------------------------
    protected void build () {
    	
        this.addMouseListener(new GWItemsTableMouseListener(this));
        this.addKeyListener(new GWItemsTableKeyListener(this));
        this.addFocusListener(new GWItemsTableFocusListener(this));
        
		// Expects the model to already be an AbstractItemsTableModel with its columns, because
		// buildColumns casts it and reads the column widths from it.
		buildColumns();
		getTableHeader().setMinimumSize(new Dimension(20,22));
		getTableHeader().setPreferredSize(new Dimension(20, 22));
		
        setComponentOrientation(UIUtils.getComponentOrientation());
    }
  
    // -------------------------------------------------------------------------
    protected void buildColumns() {
		TableColumnModel cm = this.getColumnModel();
		
		for (int index = 0; index < cm.getColumnCount(); index++) {
			
			AbstractItemsTableModel model = (AbstractItemsTableModel)this.getModel();
			int prefferedWidth = model.getPrefferedColumnWidth(index);
			
			// Column 0 is locked to its preferred width: max, min and preferred are all equal and
			// it cannot be resized, which gives 56 pixels with the base model.
			if (index == 0) {
				cm.getColumn(index).setMaxWidth(model.getPrefferedColumnWidth(index));
				cm.getColumn(index).setMinWidth(prefferedWidth);
				cm.getColumn(index).setResizable(false);
			}
			
			cm.getColumn(index).setPreferredWidth(prefferedWidth);
			// Every column shares the single cellRenderer, and drawItFocused relies on that to
			// switch the focused look.
			cm.getColumn(index).setCellRenderer(cellRenderer);
			cm.getColumn(index).setHeaderRenderer(renderer);
		}
		
		renderer.setPreferredSize(new Dimension(20, 22));
        renderer.setMinimumSize(new Dimension(20, 22));
		getTableHeader().setReorderingAllowed(false);
		showHorizontalLines = false;
		if (OS.isMacOS()) {
			cm.setColumnMargin(0);
		}
		showVerticalLines = false;
		// Falls back to 15 pixels when there is no font; the height is scaled by 1.2 and
		// truncated, so a 13-pixel font gives 15 and the fallback gives 18.
		int rowHeight = 15;
		if (getFont() != null) {
			rowHeight = getFontMetrics(getFont()).getHeight();
		}
		setRowHeight((int) (rowHeight * 1.2));
    }
    
    // -------------------------------------------------------------------------
    protected void selectItems(IDObjectsCollection inItems) {

        // Null does nothing; an empty collection selects nothing but still scrolls to the current
        // lowest selected row.
        if (inItems == null) return;
        
        TableItem item;
        int indexToScrollTo = this.getSelectedRow();
        AbstractItemsTableModel tableModel = (AbstractItemsTableModel)getModel();

		for (int index = 0; index < inItems.size(); index++) {
            
            item = (TableItem) inItems.getIDObjectAt(index);
            // Rows are added to the existing selection rather than replacing it, and
            // indexToScrollTo ends as the row of the last item handled, which the code after the
            // loop scrolls to.
            indexToScrollTo = tableModel.getIndex(item);
                
            if (indexToScrollTo >= 0) {
                this.addRowSelectionInterval(indexToScrollTo, indexToScrollTo);
                // Only a lone requested item is reported here; for several items the selection
                // listener reports the multi-row selection.
                if (inItems.size() == 1) {
    				processItemSelection(tableModel.getItemAt(indexToScrollTo));
                }
            } else {
                // the item is gone, so fall back to the row that was last selected
                lastSelectedItems.clearAll();
                indexToScrollTo = lastSelectedRow;
            	// Clamps to the last row, so lastSelectedRow 7 in a 5-row table gives row 4; an
            	// empty table gives -1, which the next branch turns into row 0.
            	if (indexToScrollTo >= this.getRowCount()) {
            		indexToScrollTo = this.getRowCount() - 1;
            	}
            	
            	TableItem tableItem;
        		if (indexToScrollTo >= 0) {
        			tableItem = tableModel.getItemAt(indexToScrollTo);
        		} else {
        			tableItem = tableModel.getItemAt(0);
        			indexToScrollTo = 0;
        		}
        		
				// A null item means there is nothing at that row: the row is still remembered, and
				// command 1090 is sent instead of selecting anything.
				if (tableItem != null) {
					lastSelectedItems.addIDObject(tableItem);
					lastSelectedRow = indexToScrollTo;
    				addRowSelectionInterval(indexToScrollTo , indexToScrollTo);
    				processItemSelection(tableItem);
				} else {
					lastSelectedRow = indexToScrollTo;
					Command command = new Command(1090);
					getController().processCommand(command);
				}
            }
        }
		if (indexToScrollTo >= 0) {
	        scrollRectToVisible(getCellRect(indexToScrollTo, 0, true));
		}
    }
	// -------------------------------------------------------------------------
	protected void processItemSelection(TableItem inItem) {
		// Only AbstractItem rows reach the controller as command 110 with a new ItemDescription;
		// folders and null both send command 1090.
		if (inItem instanceof AbstractItem) {
			AbstractItem gwItem = (AbstractItem) inItem;
			ItemDescription itemDesc = new ItemDescription(gwItem);
			Command command = new Command(110, itemDesc);
			getController().processCommand(command);
		} else {
			Command command = new Command(1090);
			getController().processCommand(command);
		}
	}
    
	// -------------------------------------------------------------------------
	public void setLastSelectedRow(int inLastSelectedRow) {
		lastSelectedRow = inLastSelectedRow;
	}
	// -------------------------------------------------------------------------
	public void clearLastSelection() {
		// Forgets what was last reported, so the next single selection is not skipped as a repeat,
		// then sends command 1090.
		lastSelectedItems.clearAll();
		Command command = new Command(1090);
		getController().processCommand(command);
	}
	// -------------------------------------------------------------------------
	protected IDObjectsCollection getSelectedItems() {
		// Builds a new collection on each call from the model items of the selected rows, in
		// ascending row order.
		IDObjectsCollection items = new IDObjectsCollection();
		int[] indices = this.getSelectedRows();
		AbstractItemsTableModel model = (AbstractItemsTableModel)this.getModel();
		for (int index = 0; index < indices.length; index++) {
			items.addIDObject(model.getItemAt(indices[index]));
		}
		return items;
	}
	// -------------------------------------------------------------------------
	protected TableItem getSelectedItem() {
		// getSelectedRow gives the lowest selected index, or -1 with no selection, and this value
		// is passed to the model unchanged.
		int selectedRow = this.getSelectedRow();
		AbstractItemsTableModel model = (AbstractItemsTableModel)this.getModel();
		return model.getItemAt(selectedRow);
	}
	// -------------------------------------------------------------------------
	public void openItem() {
		// Flashing first reports the current selection to the controller synchronously, so the
		// open works on the row selected now rather than waiting for the timer.
		this.timer.flash();
		if (this.getSelectedRow() == -1) return;
		AbstractItemsTableModel model = (AbstractItemsTableModel)this.getModel();
		TableItem item = model.getItemAt(this.getSelectedRow());
		// Items run the shared OPEN_ITEM action and folders send command 231 with the folder; any
		// other row does nothing.
		if (item instanceof AbstractItem) {
			AbstractMVCController mvcController = (AbstractMVCController) getController();
			mvcController.getActionList().performAction(ActionKey.OPEN_ITEM);
			
		} else if (item instanceof AbstractFolder) {
			Command command = new Command(231, item);
			getController().processCommand(command);
		}
	}
	// -------------------------------------------------------------------------
	protected boolean isFoldersCollection(IDObjectsCollection items) {
		// True unless some entry is an AbstractItem; together with isItemsCollection, both are
		// true for an empty collection and both are false for a mix.
		boolean isFolders = true;
		
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			TableItem element = (TableItem) iter.next();
			if (element instanceof AbstractItem) {
				isFolders = false;
				break;
			}
		}
		return isFolders;
	}
	// -------------------------------------------------------------------------
	protected boolean isItemsCollection(IDObjectsCollection items) {
		boolean isItems = true;
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			TableItem element = (TableItem) iter.next();
			if (element instanceof AbstractFolder) {
				isItems = false;
				break;
			}
		}
		return isItems;
	}
	// -------------------------------------------------------------------------
	protected IDObjectsCollection extractItems(IDObjectsCollection inItems) {
		// Keeps only the AbstractItem entries, in order; used to drop folders from a mixed
		// selection.
		IDObjectsCollection items = new IDObjectsCollection();
		for (Iterator iter = inItems.iterator(); iter.hasNext();) {
			TableItem element = (TableItem) iter.next();
			if (element instanceof AbstractItem) {
				items.addIDObject(element);
			}
		}
		return items;
	}
	// -------------------------------------------------------------------------
	/**
	 * Sets the flag telling this table whether or not it has focus. Note that it
	 * only applies to the currently selected rows.
	 * @param inHasFocus Whether or not this table has focus.
	 */
	public void drawItFocused(boolean inHasFocus) {
		// Visits only selected rows, so with no selection nothing changes; because buildColumns
		// puts one renderer instance on every column, the flag set here is shared by every cell
		// that renderer paints.
		int[] selectedRows = getSelectedRows();
		int columnCount = getColumnCount();
		TableCellRenderer renderer;
		for (int ptr = 0; ptr < selectedRows.length; ptr++) {
			int row = selectedRows[ptr];
			for (int ptr2 = 0; ptr2 < columnCount; ptr2++) {
				renderer = getCellRenderer(row, ptr2);
				if (renderer instanceof GWTableCellRenderer) {
					((GWTableCellRenderer) renderer).setFocused(inHasFocus);
					repaint();
				}
			}
		}
	}
	// -------------------------------------------------------------------------
	/**
	 * Listens for mouse events to handle multiple selection, mouse selection
	 * including clearing the timer as well as handling bringing up the popup
	 * menu when right mouse button is pressed.
	 */	
	// -------------------------------------------------------------------------
	private static class GWItemsTableMouseListener extends MouseAdapter {
		// -------------------------------------------------------------------------
		private final AbstractGWItemsTable ownerTable;
		// -------------------------------------------------------------------------
		private GWItemsTableMouseListener(AbstractGWItemsTable owner) {
			ownerTable = owner;
		}		
		// -------------------------------------------------------------------------
	    public void mousePressed(MouseEvent e) {
	        // a double click is handled in mouseClicked; otherwise select the row
	        // under the mouse unless it is already part of the selection
	        if (OS.isDoubleClick(e)) {
                logger.info("double click ");
	        } else {
	            // Selection and a timer flash happen before the popup, so the menu is built from
	            // the row just clicked.
	            updateMouseSelection(e);
	            if (e.isPopupTrigger()) {
		            // Outside Windows the popup trigger comes with the press; on Windows it comes
		            // with the release and is handled in mouseReleased.
		            if (!(OS.isWinOS())) doPopup(e);
	            }
	        }
	    }
		// -------------------------------------------------------------------------
	    public void mouseReleased(MouseEvent e) {
		    // evaluatePopup checks isPopupTrigger itself, so releases that are not triggers do
		    // nothing.
		    if (OS.isWinOS())
					doPopup(e);
	    }
		// -------------------------------------------------------------------------
	    private void updateMouseSelection(MouseEvent e) {
			AbstractGWItemsTable table = ownerTable;
			table.grabFocus();
			int currentRow = table.rowAtPoint(e.getPoint());
			boolean modifed;
			// The multi-select modifier is Shift or Meta on macOS, and Shift or Control elsewhere.
			if (OS.isMacOS()) {
				modifed = e.isShiftDown() || e.isMetaDown();
			} else {
				modifed = e.isShiftDown() || e.isControlDown();
			}
			// A plain click on an unselected row replaces the selection with that row; modified
			// clicks and clicks inside the selection keep it, so right-clicking a multi-selection
			// keeps every row for the popup.
			if (currentRow >= 0 && !modifed && !inSelection(currentRow)) {
				table.lastSelectedItems.clearAll();
				table.clearSelection();
				table.addRowSelectionInterval(currentRow, currentRow);
				table.scrollRectToVisible(
					ownerTable.getCellRect(currentRow, 0, true));
			}
			// Reports a single selection now rather than after the delay; it exits early when that
			// item was already reported.
			table.timer.flash();
	    }
		// -------------------------------------------------------------------------
	    private void doPopup(MouseEvent e) {
	        evaluatePopup(e);
	    }
		// -------------------------------------------------------------------------
	    private boolean inSelection(int candidate) {
			boolean inSelection = false;
			int[] rows = ownerTable.getSelectedRows();
			for (int index = 0; index < rows.length; index++) {
				if (candidate == rows[index]) {
					inSelection = true;
					break;
				}
			}
			return inSelection;
	    }
		// -------------------------------------------------------------------------
		private void evaluatePopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				AbstractGWItemsTable table = ownerTable;
				// The item menu needs the selection to hold no folders; its folder is looked up
				// from the first item's view folder id and the controller's user guid.
				if (table.lastSelectedItems.size() > 0 && ownerTable.isItemsCollection(table.lastSelectedItems)) {
					AbstractItem item = (AbstractItem)table.lastSelectedItems.getIDObjectAt(0);
					AbstractFolder folder = FoldersCache.getFolder(String.valueOf(item.getNativeItem().getViewFolder().getId()),
							ControlsUtils.getUserGuid(table.getController()));
					JPopupMenu popup = null;
					// With more than one item, the multiple-items menu is used.
					if (table.lastSelectedItems.size() > 1) {
						popup = PopupMenuFactory.createMultipleItemsPopupMenu(folder, ((AbstractMVCController)table.getController()).getActionList(), null);
					} else {
						popup = PopupMenuFactory.createGWItemPopupMenu(folder, null, item,
								((AbstractMVCController)table.getController()).getActionList());
					}
					popup.show(e.getComponent(), e.getX(), e.getY());
				} else if (ownerTable.isFoldersCollection(table.lastSelectedItems)) {
					AbstractFolder item = (AbstractFolder) table.lastSelectedItems.getIDObjectAt(0);
					ActionList list = ((AbstractMVCController)ownerTable.getController()).getActionList();
					if ((list instanceof ApplicationFrameActionList) && table.lastSelectedItems.size() == 1) {
						JPopupMenu popup = FolderPopupMenu.createFolderPopupMenu(item, (ApplicationFrameActionList) list);
						popup.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}
		}
		// -------------------------------------------------------------------------
	    public void mouseClicked(MouseEvent e) {
	        // mousePressed only logs a double click, so the selection made by the first click is
	        // the one opened.
	        if (OS.isDoubleClick(e)) {
	        	ownerTable.openItem();
	        }
	    }
	}
	// -------------------------------------------------------------------------
	private static class GWItemsTableKeyListener extends KeyAdapter {
		// -------------------------------------------------------------------------
		private final AbstractGWItemsTable ownerTable;
		// -------------------------------------------------------------------------
		private GWItemsTableKeyListener(AbstractGWItemsTable owner) {
			ownerTable = owner;
		}
		// -------------------------------------------------------------------------
		public void keyPressed(KeyEvent e) {
			// Alt combinations are ignored and Shift combinations get no handling here; only plain
			// Enter opens the selected row.
			if (e.isAltDown()) return;
			if (e.isShiftDown()) {
				super.keyPressed(e);
				return;
			}
			switch (e.getKeyCode()) {
				case KeyEvent.VK_ENTER:
					ownerTable.openItem();
				break;
			}
		}
	}
	// -------------------------------------------------------------------------
	private static class GWItemsTableFocusListener extends FocusAdapter {
		// -------------------------------------------------------------------------
		private final AbstractGWItemsTable ownerTable;
		// -------------------------------------------------------------------------
		private GWItemsTableFocusListener(AbstractGWItemsTable owner) {
			ownerTable = owner;
		}
		// -------------------------------------------------------------------------
		public void focusGained(FocusEvent e) {
			super.focusGained(e);
			AbstractGWItemsTable table = ownerTable;
			// More than one selected row sends command 1230, otherwise command 1220; the
			// controller redraws the selected rows as focused for both.
			int selectedRowCount = table.getSelectedRowCount();
			if (selectedRowCount > 1) {
				Command command = new Command(1230);
				table.getController().processCommand(command);
			} else {
				Command command = new Command(1220);
				table.getController().processCommand(command);
			}
		}
	}
	// -------------------------------------------------------------------------
	/**
	 * Handles selection from this Table and notifies
	 * the controller of the event.
	 */
	private class GWItemsTableSelectionListener implements ListSelectionListener {

		/**
		 * While false, valueChanged ignores every event.
		 */
		boolean enabled = true;
		
		// -------------------------------------------------------------------------
		public void valueChanged(ListSelectionEvent e) {

			// Events sent while the selection is still adjusting are skipped; the final event
			// carries the settled selection.
			if (!enabled || e.getValueIsAdjusting()) {
				return;
			}

			AbstractGWItemsTable table = AbstractGWItemsTable.this;

			int selRowCount = table.getSelectedRowCount();
			// Several rows are reported at once, without the timer: the whole selection becomes
			// lastSelectedItems and its lowest row becomes lastSelectedRow.
			if (selRowCount > 1) {
				table.lastSelectedItems = getSelectedItems();
				table.lastSelectedRow = table.getSelectedRows()[0];
				// A selection of only folders sends command 1090; only items sends command 960
				// with a copy of the collection and then 1230; a mix sends 960 with just its items
				// and then 1230.
				if (isFoldersCollection(table.lastSelectedItems)) {
					Command command = new Command(1090);
					table.getController().processCommand(command);
				} else if (isItemsCollection(table.lastSelectedItems)) {
					Command command = new Command(960, new IDObjectsCollection(table.lastSelectedItems));
					table.getController().processCommand(command);
					Command command2 = new Command(1230);
					table.getController().processCommand(command2);
				} else {
					IDObjectsCollection items = extractItems(table.lastSelectedItems);
					Command command = new Command(960, items);
					table.getController().processCommand(command);
					Command command2 = new Command(1230);
					table.getController().processCommand(command2);
				}
			} else if (selRowCount == 1) {
				// Going from several rows to one clears the record and flashes, so the single item
				// is reported at once instead of after the delay.
				if (table.lastSelectedItems.size() > 1) {
					table.lastSelectedItems.clearAll();
					timer.flash();
				} else {
					TableItem selectedItem = getSelectedItem();
					// restarting the timer calls performAction from the listener on the TableRefreshTimer
					if (selectedItem != null && !selectedItem.equals(table.lastSelectedItems.getIDObjectAt(0))) {
						// Only a change of item restarts the timer; each restart cancels the
						// pending firing, so quick moves such as a held arrow key give one report
						// 300 ms after the last move.
						timer.restart();
					}
				}
			}
		}
		// -------------------------------------------------------------------------
		/**
		 * @param inEnabled The enabled to set.
		 */
		public void setEnabled(boolean inEnabled) {
			enabled = inEnabled;
		}
	}
}
