/*
 * Shows the panels of several columns in one flat, drag-reorderable list, where each column is a
 * plain String header (columnName, a space and a number) followed by the IPanelDisplaySettings
 * entries that belong to it, up to the next header. Column membership is never stored:
 * getColumnIndex finds a header by its text and its String class, and getPanelCount, getPanels,
 * addPanel and setPanels work out positions from the distance between headers. The selection
 * listener keeps selectedColumn pointing at the header above the current row. It enables the move,
 * edit and delete actions only when a panel row is selected. The move actions, delete and
 * drag-and-drop all rearrange lstModel directly, so moving a panel across a header puts it into
 * the neighbouring column.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.controls.ArrowPainter;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Pane which holds list of all panels and operations applicable to that panels.
 */
public class AllColumnPanelsPane extends OrientablePanel 
{
	/**
     * Logger.
     */
    private static Logger logger = Logger.getLogger(AllColumnPanelsPane.class);
    /**
     * Caption text shown in the label above the list.
     */
    private String panelName;
    /**
     * Prefix of every header string; header n reads columnName, a space and n, counted from 1.
     */
    private String columnName;
    /**
     * Text of the header that addPanel(panel) inserts under; it is set by the selection listener,
     * by addPanel(panel, index) and by setSelectedColumn.
     */
    private String selectedColumn;
    /**
     * Number of headers in lstModel; the constructor creates this many, and getPanelCount treats
     * header number columnCount as the last column.
     */
    private int columnCount=3;
    /**
     * Shared by the list, the actions and the drag-and-drop code; it mixes String headers with
     * IPanelDisplaySettings entries, which the code tells apart by their exact class.
     */
    public DefaultListModel lstModel = new DefaultListModel();
    /** Panels in all the columns are displayed in this JList */
    public OrientableList lstAllColumns = new DragableList(lstModel);
    
    /**
     * One instance of each action is shared by its button and by setActionsEnable, so enabling an
     * action also enables its button.
     */
    private ActionMoveUpPanel actionMoveUp = new ActionMoveUpPanel();    
    private ActionMoveDownPanel actionMoveDown = new ActionMoveDownPanel();
    private ActionDeletePanel actionDelete = new ActionDeletePanel();
    private ActionEditPanel actionEdit = new ActionEditPanel();
    
    /**
     * Creates the headers first, then wires the listener and the renderer, disables all actions
     * because nothing is selected yet, and lays out the pane.
     */
    public AllColumnPanelsPane(String panelName, String columnName) 
    {
		super();
		this.panelName = panelName;
    	this.columnName = columnName;
       
        // update the model
        lstAllColumns.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // With the default count of three this yields headers numbered 1 to 3 at rows 0 to 2.
        for (int i=0;i<columnCount;++i)
        {
        	lstModel.addElement(columnName + " " + (i+1));
        }
       
        lstAllColumns.addListSelectionListener(new ColumnsListSelectionListener());
        lstAllColumns.setCellRenderer(new ColumnListCellRenderer());
        
        setActionsEnable(false);
        
        buildUI();                
	}
	
	/**
	 * Row 0 holds the caption and row 1 the scroll pane, which takes all extra space. The button
	 * column sits beside the scroll pane at its preferred height, aligned to the top.
	 */
	private void buildUI()
	{
		setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.LAST_LINE_START;
        c.insets = CustomizePanelsDialog.getPanelListCaptionInsets();		
		add(new OrientableLabel(panelName), c);
		
		c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.PAGE_START;
        c.insets = new Insets(0, 0, 0, 0);

		OrientableScrollPane jscrlPaneSelectedLocations = new OrientableScrollPane(lstAllColumns);
		add(jscrlPaneSelectedLocations, c);
		
		c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 1;
        c.weightx = 0;
        c.weighty = 0;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.PAGE_START;
        c.insets = new Insets(0, 10, 0, 0);
		
        add(createButtonsPanel(), c);
	}
	
    private JPanel createButtonsPanel()
    {
        // Four rows of one button each, with 5 pixels between them; GridLayout gives every button
        // the same size.
        JPanel selectionButtonsPanel = new JPanel(new GridLayout(4, 1, 0, 5));

        selectionButtonsPanel.add(new OrientableButton(actionMoveUp));
        selectionButtonsPanel.add(new OrientableButton(actionMoveDown));
        selectionButtonsPanel.add(new OrientableButton(actionEdit));
        selectionButtonsPanel.add(new OrientableButton(actionDelete));
        
        return selectionButtonsPanel;
    }

	
	/**
	 * Adds or removes only one header per call: the header for the new count when growing, and the
	 * header for the old count when shrinking. A change of more than one still touches a single
	 * header. Example: going from 3 to 2 removes header 3, so its panels then follow header 2 and
	 * getPanelCount counts them as column 2.
	 */
	public void setColumnCount(int columnCount) {
		if (columnCount > this.columnCount)
		{
			lstModel.addElement(columnName + " " + columnCount);							
		}		
		else if (columnCount < this.columnCount)
		{
			// When the lowest selected row index equals the new count, the lead selection is moved
			// to the row above before the header is removed.
			if (lstAllColumns.getSelectionModel().getMinSelectionIndex()==columnCount)
			{
				lstAllColumns.getSelectionModel().setLeadSelectionIndex(columnCount-1);
			}			
			int size = lstModel.getSize();
			for (int i=0;i<size;++i)
			{
				// The class check makes sure only a String row can match, so a panel entry is
				// never taken for the header.
				if (lstModel.getElementAt(i).equals(columnName + " " + this.columnCount) 
						&& lstModel.getElementAt(i).getClass().equals(String.class))
				{
					lstModel.remove(i);
					break;
				}
			}
		}
		this.columnCount = columnCount;
	}

	/**
	 * Inserts the panel directly below the header named by selectedColumn, making it the first
	 * panel of that column. With no selection yet it falls back to the first row, which is header
	 * 1. If no header matches, nothing is added.
	 */
	public void addPanel(IPanelDisplaySettings panel)
	{
		if (selectedColumn==null)
		{
			selectedColumn = lstModel.getElementAt(0).toString();
		}
		int size = lstModel.getSize();
		for (int i=0;i<size;++i)
		{
			if (lstModel.getElementAt(i).equals(selectedColumn))
			{
				lstModel.add(i+1, panel);
				break;
			}
		}
	}
	
	/**
	 * Takes a zero-based column index, makes that column the selected one and appends the panel
	 * after the column's last panel. Example: for model [C1, A, C2, C3] and index 0, the header is
	 * at row 0 and getPanelCount(0) is 2-0-1 = 1, so the panel goes to row 2, just before C2.
	 */
	public void addPanel(IPanelDisplaySettings panel, int index)
	{
		selectedColumn = columnName + " " + (index+1);
		int size = lstModel.getSize();
		for (int i=0;i<size;++i)
		{
			if (lstModel.getElementAt(i).equals(selectedColumn))
			{
				lstModel.add(i+getPanelCount(index)+1, panel);
				break;
			}
		}
	}
	
	/**
	 * Gets panels of specified column.
	 * @param	colIndex	Index of column whose panels to be returned.
	 * @return	IPanelDisplaySettings[] Array of panels in the specified column.
	 */
	public IPanelDisplaySettings[] getPanels(int colIndex)
	{
		// A column's entries follow its header row in model order, so panel i sits at header row +
		// 1 + i; the cast holds because every row between a header and the next header is a panel.
		IPanelDisplaySettings[] panels = new IPanelDisplaySettings[getPanelCount(colIndex)];
		int panelCount = getPanelCount(colIndex);
		for (int i=0;i<panelCount;++i)
		{
			panels[i] = (IPanelDisplaySettings)lstModel.getElementAt(getColumnIndex(colIndex) + 1 + i);
		}
		return panels;
	}
	
	/**
	 * Counts the rows between this column's header and the next header; the last column runs to
	 * the end of the model. Example: [C1, A, B, C2, C3, D] gives 3-0-1 = 2 for column 0 and 6-4-1
	 * = 1 for column 2.
	 */
	public int getPanelCount(int colIndex)
	{
		int count = 0;
		if (colIndex==columnCount-1)
		{
			count = lstModel.getSize()-getColumnIndex(colIndex)-1;
		}
		else
		{
			count = getColumnIndex(colIndex+1)-getColumnIndex(colIndex)-1;
		}
		return count;
	}
	
	/**
	 * Returns the model row of the header for a zero-based column, matching both text and String
	 * class. If no such header exists it returns 0, the first row.
	 */
	private int getColumnIndex(int index)
	{
		int columnIndex = 0;
		int size = lstModel.getSize();
		for (int i=0;i<size;i++)
		{
			if (lstModel.getElementAt(i).equals(columnName + " " + (index+1)) && 
					lstModel.getElementAt(i).getClass().equals(String.class))
			{
				columnIndex = i;
				break;
			}
		}
		return columnIndex;
	}
	
	public int getColumnCount()
	{
		return columnCount;
	}
	
	/**
	 * Keeps every String header and removes every other entry, leaving only the column headers in
	 * their order.
	 */
	public void removeAllPanels()
	{
		int size = lstModel.getSize();
		// iterate backwards so removals do not shift the elements still to be checked
		for (int i=size-1;i>=0;--i)
		{
			if (!lstModel.getElementAt(i).getClass().equals(String.class))
			{
				lstModel.remove(i);
			}
		}
	}
	
	public void removePanel(IPanelDisplaySettings panel)
	{
		lstModel.removeElement(panel);
	}
	
	/**
	 * Replaces all panels, taking one array per column in order. For each column before the last,
	 * every panel is inserted at the current row of the next header, which pushes that header
	 * down, so the panels keep their array order. The last column, and any arrays beyond the
	 * header count, are appended at the end of the model.
	 */
	public void setPanels(IPanelDisplaySettings[][] panels)
	{
		removeAllPanels();
		int length = panels.length;
		for (int i=0;i<length;++i)
		{
			if (i>=columnCount-1)
			{
				for (int j=0;j<panels[i].length;++j)
				{
					lstModel.addElement(panels[i][j]);
				}
			}
			else
			{
				for (int j=0;j<panels[i].length;++j)
				{
					lstModel.add(getColumnIndex(i+1), panels[i][j]);
				}
			}
		}
	}
	
    /**
     * Follows the list selection to keep selectedColumn and the action states in step.
     */
    private class ColumnsListSelectionListener implements ListSelectionListener 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
            // Ignore extra messages.
            if (e.getValueIsAdjusting()) 
            {
                return;
            }

            ListSelectionModel lsm = lstAllColumns.getSelectionModel();

            // With no selection, selectedColumn goes back to the first row, which is header 1.
            if (lsm.isSelectionEmpty())
            {
            	selectedColumn = lstModel.getElementAt(0).toString();
            }
            else
            {
            	// A header row cannot be moved, edited or deleted, so selecting one only changes
            	// the target column for addPanel(panel).
            	if (lstModel.getElementAt(lsm.getMinSelectionIndex()).getClass().equals(String.class))
            	{
            		selectedColumn = lstModel.getElementAt(lsm.getMinSelectionIndex()).toString();
            		setActionsEnable(false);
            	}
            	else
            	{
            		setActionsEnable(true);
            		
            		// Row 1 lies directly under header 1, the top row, so it has nowhere to move
            		// up; the last model row has nowhere to move down. All other panel rows stay
            		// movable, including rows next to a header, which will cross into the
            		// neighbouring column.
            		if (lsm.getMinSelectionIndex()==1)
            		{
            			actionMoveUp.setEnabled(false);
            		}
            		else if (lsm.getMinSelectionIndex()==lstModel.getSize()-1)
            		{
            			actionMoveDown.setEnabled(false);
            		}
            		
        			// Walks upward from the selection to the nearest header, which is the column
        			// that owns the selected panel.
        			for (int i=lsm.getMinSelectionIndex();i>=0;i--)
        			{
        				if (lstModel.getElementAt(i).getClass().equals(String.class))
        				{
                    		selectedColumn = lstModel.getElementAt(i).toString();
        					break;
        				}
        			}            		
            	}
            }
        }
    }
    
    /**
     * Accepts only 1 or 2, taken as header numbers counted from 1; any other value leaves
     * selectedColumn unchanged.
     */
    public void setSelectedColumn(int index)
    {
		if (index==1 || index==2)
		{
			selectedColumn = columnName + " " + index;
		}
    }
    
    private void setActionsEnable(boolean enable)
    {
        actionMoveDown.setEnabled(enable);
        actionMoveUp.setEnabled(enable);
        actionDelete.setEnabled(enable);
        actionEdit.setEnabled(enable);
    }
    
	private class ActionMoveUpPanel extends AbstractAction
	{
		public ActionMoveUpPanel()
		{
			super(StringResources.MOVE_UP);
		}

		/**
		 * Move up the selected panel
		 */
		public void actionPerformed(ActionEvent arg0) 
		{
			// Swaps the selected entry with the row above by removing it and inserting it again.
			// Reselecting the moved entry lets the selection listener recompute the action states
			// and the owning column. Moving a panel above a header puts it at the end of the
			// previous column.
			int index = lstAllColumns.getSelectedIndex();
			Object element = lstAllColumns.getModel().getElementAt(index);
			
			lstModel.remove(index);
			lstModel.insertElementAt(element, index-1);
			
			lstAllColumns.setSelectedIndex(index-1);			
		}		
	}

	private class ActionMoveDownPanel extends AbstractAction
	{
		public ActionMoveDownPanel()
		{
			super(StringResources.MOVE_DOWN);
		}

		/**
		 * Move down the selected panel
		 */		
		public void actionPerformed(ActionEvent arg0) 
		{
            // Mirrors the move-up action; moving a panel below a header puts it at the top of the
            // next column.
            int index = lstAllColumns.getSelectedIndex();
            Object element = lstAllColumns.getModel().getElementAt(index);
            
            lstModel.remove(index);
			lstModel.insertElementAt(element, index+1);
			
			lstAllColumns.setSelectedIndex(index+1);
		}		
	}
	
	private class ActionDeletePanel extends AbstractAction
	{
		public ActionDeletePanel()
		{
			super(StringResources.DELETE);
		}

		/**
		 * Remove the selected panel from the list
		 */		
		public void actionPerformed(ActionEvent arg0) 
		{
			// Delete is enabled only on panel rows, so a header is never removed here. After the
			// removal, the row that took the deleted entry's place is selected, or the new last
			// row when the deleted entry was last. Landing on a header this way disables the
			// actions again.
			int index = lstAllColumns.getSelectedIndex();
			lstModel.remove(index);

			if (lstModel.getSize()>index)
			{
				lstAllColumns.setSelectedIndex(index);
			}
			else if (lstModel.getSize() > 0)
			{
				lstAllColumns.setSelectedIndex(lstModel.getSize()-1);
			}
		}		
	}
	
	private class ActionEditPanel extends AbstractAction
	{
		public ActionEditPanel()
		{
			super(StringResources.EDIT);
		}

		/**
		 * Edit the selected panel
		 */
		public void actionPerformed(ActionEvent arg0) 
		{
			// The action is enabled only for panel rows, so this cast holds. The parent window is
			// cast to JDialog, so this pane must sit inside a dialog.
			IPanelDisplaySettings panelSettings = (IPanelDisplaySettings)lstAllColumns.getSelectedValue();
			
			Window parent = SwingUtilities.getWindowAncestor(AllColumnPanelsPane.this);						
			
			EditPanelDialog editPanelDialog = 
				new EditPanelDialog((JDialog)parent, ControlsUtils.findClosestController(parent), panelSettings);	
			editPanelDialog.pack();
			editPanelDialog.setLocationRelativeTo(null);
			editPanelDialog.setVisible(true);
			
			// The result is read right after setVisible returns. When OK was processed, the panel
			// settings were changed in place, and repainting shows the new name through the
			// renderer.
			if (editPanelDialog.isOkActionProcessed())
			{
				lstAllColumns.repaint();
			}
			editPanelDialog.dispose();
		}		
	}
	
	/**
	 * Follows DefaultListCellRenderer's painting, but draws headers in gray (white when selected)
	 * and draws panels as their getPanelName text indented by four spaces.
	 */
	private class ColumnListCellRenderer extends DefaultListCellRenderer 
	{
		protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

		private final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
		
    	public ColumnListCellRenderer() 
    	{
    		super();
    	}
    	
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
        {
            this.setComponentOrientation(list.getComponentOrientation());

            // bg and fg stay null, so selected cells always take the list's selection colors.
            Color bg = null;
            Color fg = null;
            
            if (isSelected) 
            {
                setBackground(bg == null ? list.getSelectionBackground() : bg);
                setForeground(fg == null ? list.getSelectionForeground() : fg);
            }
            else 
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }    
            
            if (value.getClass().equals(String.class))
            {
            	setForeground(Color.GRAY);
            	if (isSelected)
            	{
            		setForeground(Color.WHITE);
            	}
            }
            
            if (value instanceof Icon) 
            {
                setIcon((Icon)value);
                setText("");
            }
            else 
            {
                setIcon(null);
                if (value.getClass().equals(String.class))
                {
                	setText((value == null) ? "" : value.toString());
                }
                else
                {
                	setText((value == null) ? "" : "    " + ((IPanelDisplaySettings)value).getPanelName());
                }
            }

            setEnabled(list.isEnabled());
            setFont(list.getFont());
            
            // A focused cell gets the look-and-feel focus border, preferring the variant for
            // selected cells; any other cell gets a 1-pixel empty border, so the text does not
            // shift when focus moves.
            Border border = null;
            if (cellHasFocus) 
            {
                if (isSelected) 
                {
                    border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
                }

                if (border == null) 
                {
                    border = UIManager.getBorder("List.focusCellHighlightBorder");
                }
            }
            else 
            {
                border = getNoFocusBorder();
            }
            setBorder(border);

            return this;
        }
        
        /**
         * Both branches return an empty 1-pixel border; which field is used depends only on
         * whether a security manager is installed.
         */
        private Border getNoFocusBorder() 
        {
            if (System.getSecurityManager() != null) 
            {
                return SAFE_NO_FOCUS_BORDER;
            }
            else 
            {
                return noFocusBorder;
            }
    	}
	}

	/**
	 * A list whose panel rows can be dragged to a new position, with an arrow drawn in the root
	 * pane's layered pane to mark where the drop will land.
	 */
	private class DragableList extends OrientableList 
	{
	    private ArrowPainter arrowPainter = new ArrowPainter();
		public DragableList(ListModel model) 
		{
			super(model);
			
			// Register drop target on the list.
            new DropTarget(this, new DragableListDropTargetListener());
            
            // Register drag gesture listener on the list.
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, new DragableListDragGestureListener());
            
            addAncestorListener(new DragableListAncestorListener());

		}

		/**
		 * Returns null for row 0 (header 1) and for no row (-1), so no drop point is ever shown
		 * above the first header. Otherwise it converts the target cell's top-left corner to
		 * layered-pane coordinates, then shifts left by the arrow width and up by half its height,
		 * so the arrow points at the cell's top edge.
		 */
		private Point getArrowLocationForIndex(int destIndex)
		{
		    Point location = null;
		
		    if (destIndex >0)
		    {
		        int selectedIndex = this.getSelectedIndex();
		        Rectangle bounds = this.getCellBounds(destIndex, destIndex);
		        location = new Point(bounds.getLocation());
		        SwingUtilities.convertPointToScreen(location, DragableList.this);
		        SwingUtilities.convertPointFromScreen(location, getRootPane().getLayeredPane());
		        location.setLocation (location.x - arrowPainter.getSize().width,
		                location.y - arrowPainter.getSize().height/2);
		
		        //Shift whenever dragging below the selected item, but not above
		
		        Rectangle selectedBounds = this.getCellBounds(selectedIndex, selectedIndex);
		        // drop removes the source before inserting at the target row, so for a target
		        // below the source the entry lands after the target cell. Example: for source 2
		        // and target 5, after the removal the old row 5 is at 4, and the entry goes in at
		        // 5, below it; hence the arrow moves to the cell's bottom edge.
		        if ( bounds.getLocation().y > selectedBounds.getLocation().y )
		            location.setLocation (location.x, location.y + bounds.height);
		        
		    }
		    return location;
		}
		
		private void doArrowPositioning(Point point)
		{
		    // When the target is row 0 or no row, the arrow keeps its previous position.
		    int destIndex = this.locationToIndex(point);
		    Point newArrowPoint = getArrowLocationForIndex(destIndex);
		
		    if (newArrowPoint != null)
		    {
		        arrowPainter.updatePosition(newArrowPoint.x, newArrowPoint.y);
		    }
		}
		
	    /**
	     * Carries only the source row index, as an Integer, under GWFlavors.intFlavor; any other
	     * flavor is refused.
	     */
	    private class DragableListTransferable implements Transferable 
	    {
	        private final DataFlavor[] flavors = {GWFlavors.intFlavor};
	        
	        private Integer selectedIndex;
	
	        public DragableListTransferable(int index) 
	        {
	            selectedIndex = index;
	        }
	
	        public DataFlavor[] getTransferDataFlavors() 
	        {
	            return flavors;
	        }
	
	        public boolean isDataFlavorSupported(DataFlavor flavor) 
	        {
	            return Arrays.asList(flavors).contains(flavor);
	        }
	
	        public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException 
	        {
	            if (flavor.equals(GWFlavors.intFlavor)) 
	            {
	                return selectedIndex;
	            }
	            else 
	            {
	                throw new UnsupportedFlavorException(flavor);
	            }
	        }
	    }
	    
	    private class DragableListAncestorListener implements AncestorListener
	    {
	
	        public void ancestorRemoved(AncestorEvent event)
	        {
	        }
	
	        public void ancestorAdded(AncestorEvent event)
	        {
	            // add the arrow to the layered pane
	            // when component is added to the container's component tree

	            ArrowPainter arrow = arrowPainter;
	            // The root pane exists only once the list is inside a window. The contains check
	            // keeps the shared arrow from being added twice when the list joins the hierarchy
	            // again, and DRAG_LAYER keeps it painted above the dialog's contents.
	            if (getRootPane() != null)
	            {
	                JLayeredPane pane = DragableList.this.getRootPane().getLayeredPane();
	                List list = Arrays.asList(pane.getComponents());
	                if (!list.contains(arrow))
	                {
	                    pane.add(arrow, JLayeredPane.DRAG_LAYER);
	                    pane.moveToFront(arrow);
	                }
	            }
	        }
	
	        public void ancestorMoved(AncestorEvent event)
	        {
	        }
	
	    }
	    
	    /**
	     * Accepts only move drags whose first flavor is the very intFlavor instance, compared by
	     * reference. dragEnter shows the arrow, dragOver moves it, and dragExit and drop hide it.
	     */
	    private class DragableListDropTargetListener extends DropTargetAdapter {

	        public void dragEnter(DropTargetDragEvent dtde) 
	        {
	            boolean accept = false;
	
	            if (dtde.getDropAction() == DnDConstants.ACTION_MOVE) 
	            {
	                if (dtde.getCurrentDataFlavors()[0] == GWFlavors.intFlavor) 
	                {
	                    accept = true;
	                    dtde.acceptDrag(DnDConstants.ACTION_MOVE);
	                    
	                    // set drop location
	                    Point point = dtde.getLocation();	                    
	                    doArrowPositioning(point);
	                    
	                    // show arrow
	                    arrowPainter.setVisible(true);
	                }
	            }
	
	            if (!accept) 
	            {
	                dtde.rejectDrag();
	            }
	        }
	        
	        public void dragExit(DropTargetEvent evt) 
	        {
	            arrowPainter.setVisible(false);
	        }
	
	        public void dragOver(DropTargetDragEvent dtde) 
	        {
	            boolean accept = false;
	
	            if (dtde.getDropAction() == DnDConstants.ACTION_MOVE) 
	            {
	                if (dtde.getCurrentDataFlavors()[0] == GWFlavors.intFlavor) 
	                {
	                    accept = true;
	                    dtde.acceptDrag(DnDConstants.ACTION_MOVE);

	                    // set drop location
	                    Point point = dtde.getLocation();	                    
	                    doArrowPositioning(point);	                    
	                }
	            }
	
	            if (!accept) 
	            {
	                dtde.rejectDrag();
	            }
	        }
	        
	        /*
	         * Move the dragged panel to the drop location.
	         */
	        public void drop(DropTargetDropEvent dtde) 
	        {
	            boolean accept = false;
	
	            if (dtde.getDropAction() == DnDConstants.ACTION_MOVE) 
	            {
	                if (dtde.getCurrentDataFlavors()[0] == GWFlavors.intFlavor) 
	                {
	                    accept = true;
	                    
	                    // hide the arrow
	                    arrowPainter.setVisible(false);
	                    
	                    // accept drop
	                    dtde.acceptDrop(DnDConstants.ACTION_MOVE);
	                    
	                    // get the source index from transferable.
	                    Transferable transferable = dtde.getTransferable();	                    
	                    Integer sourceIndex = null;
	                    // A failed read is logged and leaves sourceIndex null, which ends the drop
	                    // as failed without changing the model.
	                    try {
	                        sourceIndex = (Integer) transferable.getTransferData(GWFlavors.intFlavor);
	                    }
	                    catch (UnsupportedFlavorException ex) 
	                    {
	                        logger.error(ex);
	                        logger.debug(ex, ex);
	                    }
	                    catch (IOException ex) 
	                    {
	                        logger.error(ex);
	                        logger.debug(ex, ex);
	                    }

	                    int destIndex = locationToIndex (dtde.getLocation());
	
	                    // A target of 0 or -1 is refused, so nothing is ever placed above header
	                    // 1. Selecting the target row triggers the selection listener, so the
	                    // actions and selectedColumn follow the moved panel.
	                    if (sourceIndex != null && destIndex >0)
	                    {	                        
	                        Object element = getModel().getElementAt(sourceIndex.intValue());
	                        lstModel.remove(sourceIndex.intValue());
	                        lstModel.add(destIndex, element);
	                        
	                        lstAllColumns.setSelectedIndex(destIndex);
	                        
	                        dtde.dropComplete (true);
	                    }
	                    else
	                    {
	                        dtde.dropComplete (false);
	                    }
	                }
	            }
	
	            if (!accept) 
	            {
	                dtde.rejectDrop();
	            }
	        }
	    }
	    
	    private class DragableListDragGestureListener implements DragGestureListener 
	    {
	        public void dragGestureRecognized(DragGestureEvent dge) 
	        {
	            int index = getSelectedIndex();
	
	            // Header rows never start a drag, so a drop can only move panel entries, never a
	            // column header.
	            if (!getModel().getElementAt(index).getClass().equals(String.class))
	            {
		            // Create a Transferable object.
		            Transferable transferable = new DragableListTransferable(index);
		
		            // Start the drag operation.
		            dge.startDrag(null, transferable);
	            }
	        }
	    }
	}
}
