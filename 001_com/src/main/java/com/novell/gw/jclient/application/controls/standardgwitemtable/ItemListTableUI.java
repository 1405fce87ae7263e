package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.ExTableUI;
import com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers.ItemListTableCellRenderer;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * {@code ItemListTableUI} is a delegate class, responsible for various hepler tasks<br>
 * related to the delegated {@code ItemListTable} instance.<br>
 *
 *
 */
public class ItemListTableUI extends ExTableUI {
	
	/* logging system */
	private static Logger logger = Logger.getLogger(ItemListTableUI.class);
	
	/* reference to the table instance, to which *this* helper instance is attached */
	private ItemListTable table;
	
	/**
	 * Creates new instance of {@code ItemLIstTableUI}, initialized with the specified<br>
	 * {@code ItemListTable} instance instance.<br>
	 * 
	 * @param theTable the {@code ItemListTable} table instance how would like to use the<br>
	 * services of *this* helper object.<br>
	 *  
	 */
	public ItemListTableUI(ItemListTable theTable) {
		// The table is stored once and never replaced; every listener factory and paint step below
		// dereferences it.
		super();
		
		/* sanity check */
		if (theTable == null) {
			// Fail fast here, since a null table would otherwise only surface later as a
			// NullPointerException during painting or event handling.
			throw new IllegalArgumentException("itemListTable is null");
		}
		
		table = theTable;
	}
	
	
	/**
	 * <b>{@inheritDoc}<b>
	 */
	protected MouseInputListener createMouseInputListener() {

		/* create a specialized instance of the superclass' default mouse input handler */
		table.setMouseHandler(table.new ILTMouseInputHandler());
		// The handler is stored on the table before it is returned, so the table and this UI share
		// the very same mouse handler instance.
		return table.getMouseHandler();
	}
	
	/**
	 * <b>{@inheritDoc}<b>
	 */
	protected FocusListener createFocusListener() {

		/* create a specialized instance of the superclass' default focus listener */
		return table.new ILTFocusListener();
	}
	
	/**
	 * <b>{@inheritDoc}<b>
	 */
	protected KeyListener createKeyListener() {

		/* create a specialized instance of the superclass' default key listener */
		return table.new ILTKeyListener();
	}
	
	
	/* ' javax.swing.plaf.ComponentUI' API */
	
	/**
     * Paint the ItemListTable.
     * 
     * @param g the Graphics context in which to paint
     * @param c the component being painted
     */
    public void paint(Graphics g, JComponent c) {

    	/* get graphics clipping bounds */
        Rectangle rClip = g.getClipBounds();
        
        /* ask the delegated row height manager about the row indices, belonging to the clip region */
        int firstRow = table.getRowHeightManager().getRowAtPosition(rClip.y);
        // The clip's bottom edge is exclusive, so its last painted pixel row is y + height - 1;
        // for a clip at y=0 with height 40 that is pixel 39.
        int lastRow = table.getRowHeightManager().getRowAtPosition(
                rClip.y + rClip.height - 1);
        
        /* check for errors (or for an empty list) */
        if (lastRow < 0) {
            // A negative row for the clip's bottom is treated as lying below the last row, so
            // painting runs through rowCount - 1.
            lastRow = table.getRowCount() - 1;
        }
        
        /* paint all rows, belonging to the clip region */
        for (int i = firstRow; i <= lastRow; i++) {
            paintRow(i, rClip, g);
        }
    }

    
    /**
     * Paint the cells in row {@code row} that intersect the clip.
     * 
     * @param row the row index
     * @param rClip the clipping region
     * @param g the Graphics context to use for painting
     */
    private void paintRow(int row, Rectangle rClip, Graphics g) {
        
        /* get the total number of columns */
    	int iCols = table.getColumnCount();
        
        /* query the table's CellMap */
        CellMap cellMap = table.getCellMap();
        
        /* check for IMAP deleted state */
        boolean bIMAPDeleted = false;
        // The item is fetched once per row and handed to every cell of that row.
        TableItem item = table.getModel().getItemAt(row, true);
        // Only AbstractItem carries the IMAP-deleted flag; any other item type is painted as not
        // deleted.
        if (item instanceof AbstractItem) {
        	AbstractItem abstractItem = (AbstractItem) item;
        	bIMAPDeleted = abstractItem.isIMAPDeleted();
        }
        
        /* iterate over all columns and paint the corresponding row parts */
        for (int i = 0; i < iCols; i++) {

        	/* ask the delegated CellMap for a visible cell in {@code row}, starting at column 
        	 * (@code i) */
        	CellCoords coords = cellMap.visibleCell(row, i);
        	
        	/* retrieve the column of the cell, reported as a possible visible one */
        	int iCoordCol = coords.getColumn(); 
            // The rectangle includes the inter-cell spacing; paintCell trims the margins off it.
            Rectangle rCol = table.getCellRect(row, iCoordCol, true);

            // The span is read only for painted cells; a cell outside the clip advances the loop
            // by a single column. A painted cell spanning 3 columns at column 2 adds 2, and the
            // loop's i++ then moves on to column 5.
            if (rCol.intersects(rClip)) {

            	/* paint the cell */
            	paintCell(row, iCoordCol, g, rCol, item, bIMAPDeleted);

            	/* calculate and skip the cell's span, to avoid processing the cells which 
            	 * span, too (if any) */ 
            	i += cellMap.span(row, iCoordCol).getColumn() - 1;
            }
        }
    }
    
    /**
     * Paint a single cell. {@code Rectangle} {@code area} is adjusted according to the margin
     * between columns and rows. We don't paint the grid lines.
     * 
     * @param row row index of the cell to paint
     * @param column column index of the cell to paint
     * @param g the Graphics context in which to paint
     * @param area size and location of the cell, including the inter-cell spacing.
     * @param item the {@code TableItem} instance, which implementing class represents the<br>
     * underlying data for the rows in {@code this} table instance; it is the item from which<br>
     * the renderer components are spawned for displaying the actual elements of the row;<br>
     * IMAPDeleted - flag describing whether or not the corresponding item is marked as IMAP-deleted
     */
    private void paintCell(int row, int column, Graphics g, Rectangle area, 
    		TableItem item, boolean bIMAPDeleted) {

        /* "spread" the specified Rectangle {@code area} by the current inter cell row and column margins */
        int verticalMargin = table.getRowMargin();
        // The margins are split in half on each side with integer division. A column margin of 4
        // gives x+2 and width-4; a margin of 1 gives x+0 and width-1.
        int horizontalMargin = table.getColumnModel().getColumnMargin();

        area.setBounds(area.x + horizontalMargin / 2, 
        		area.y + verticalMargin / 2, 
        		area.width - horizontalMargin, 
        		area.height - verticalMargin);


        /* check whether the current location is an editing one */
        if (table.isEditing() && table.getEditingRow() == row &&
                table.getEditingColumn() == column) {
        	
        	/* get the editor component */
            Component component = table.getEditorComponent();
            
            /* setup its size and location */
            component.setBounds(area);
            // The editor is a real child of the table rather than a stamped renderer, so it is
            // laid out at its new bounds here instead of going through the renderer pane.
            component.validate();
        }
        else {
        	/* get the renderer instance */
            TableCellRenderer renderer = table.getCellRenderer(row, column);
            
            /* perform specific initializations if the renderer is of the expected type */
            if (renderer instanceof ItemListTableCellRenderer) {
            	// The flag and the item are set on every painted cell, because the renderer
            	// instance may last have been configured for a different row.
            	ItemListTableCellRenderer listTableCellRenderer = 
                	(ItemListTableCellRenderer) table.getCellRenderer(row, column);
            	
            	/* pass the IMAP delete flag to the renderer */
            	listTableCellRenderer.setIMAPDeleted(bIMAPDeleted);
            
            	/* pass the TableItem object to the renderer */
            	listTableCellRenderer.setTableItem(item);
            }
            
            /* get the prepared component */
            Component component = table.prepareRenderer(renderer, row, column);

            /* add the component to the pane if necessary */
            if (component.getParent() == null) {
                // CellRendererPane paints only components it parents; the component is added for
                // this one paint and removed right after, so it never stays in the hierarchy.
                rendererPane.add(component);
            }

            /* paint the component */
            rendererPane.paintComponent(g, component, table, area.x, area.y, area.width, 
            		area.height, true);

            /* remove the component form the pane */
            rendererPane.remove(component);
            
            /* enable garbage collection */
            component = null;
        }
    }
    
    /**
     * Return the size for the rendering area of the table.
     * 
     * @param width the width of rendition area of the table
     * @return a dimension with the specified width and the <i>actual</i> table height
     */
    private Dimension createTableSize(long width) {
        
    	/* ask the current row height manager (which belongs to the table) about the 
    	 * actual table height */
    	int height = table.getRowHeightManager().getTableHeight();

        /* ensure the specified width is representable */
        long tmp = Math.abs(width);
        // Negative widths are made positive and wider values are clamped; for example
        // 3,000,000,000 becomes Integer.MAX_VALUE.
        if (tmp > Integer.MAX_VALUE) {
            tmp = Integer.MAX_VALUE;
        }
        
        /* generate and return a Dimension object, initialized with <width> 
         * and <actual table height> */
        return new Dimension((int) tmp, height);
    }
    
    /**
     * Return the minimum size of the table. The minimum width is the sum of the minimum widths of
     * each column in the table's column model. The height is the actual table height, as
     * reported by the table's row height manager.
     * 
     * @param c the Component whose minimum size is being queried
     * @return a Dimension object containing the minimum width and height of the table
     */
    public Dimension getMinimumSize(JComponent c) {
        // The width is the sum of the column minimum widths; the height comes from the row height
        // manager, not from rowCount * rowHeight.
        return createTableSize(getMinimumWidth());
    }

    /**
     * Return the minimum width of the Table.
     * 
     * @return the minimum width of the table
     */
    int getMinimumWidth() {

    	// The sum is accumulated in a long so that a loop over many wide columns does not wrap.
    	long width = 0;
        Enumeration enumeration = table.getColumnModel().getColumns();

        while (enumeration.hasMoreElements()) {
            TableColumn aColumn = (TableColumn) enumeration.nextElement();
            width += aColumn.getMinWidth();
        }

        return (int) width;
    }

    /**
     * Return the preferred size of the table. The preferred width is the sum of the preferred
     * widths of each column in the columnModel. The height is the actual table height, as
     * reported by the table's row height manager.
     * 
     * @param c the component whose preferred size is being queried
     * @return a Dimension object containing the preferred width and height of the table
     */
    public Dimension getPreferredSize(JComponent c) {
        return createTableSize(getPreferredWidth());
    }

    /**
     * Return the preferred width of the Table.
     * 
     * @return The preferred width of the table.
     */
    int getPreferredWidth() {
        long width = 0;
        Enumeration enumeration = table.getColumnModel().getColumns();

        while (enumeration.hasMoreElements()) {
            TableColumn aColumn = (TableColumn) enumeration.nextElement();
            width += aColumn.getPreferredWidth();
        }

        return (int) width;
    }

    /**
     * Return the maximum size of the table. The maximum width is the sum of the maximum widths of
     * each column in the table's column model. The height is the actual table height, as
     * reported by the table's row height manager.
     * 
     * @param c the component whose maximum size is being queried
     * @return a Dimension object containing the maximum width and height of the table
     */
    public Dimension getMaximumSize(JComponent c) {
        return createTableSize(getMaximumWidth());
    }

    /**
     * Return the maximum width of the Table.
     * 
     * @return The maximum width of the table.
     */
    int getMaximumWidth() {
        // TableColumn's default maximum width is Integer.MAX_VALUE, so the sum over two such
        // columns already exceeds the int range.
        long width = 0;
        Enumeration enumeration = table.getColumnModel().getColumns();

        while (enumeration.hasMoreElements()) {
            TableColumn aColumn = (TableColumn) enumeration.nextElement();
            width += aColumn.getMaxWidth();
        }

        return (int) Math.min(width, Integer.MAX_VALUE);
    }
    
    /**
     * Clear the contents of the delegated {@code CellRendererPane} instance.
     */
    public void clearRendererPane() {
    	// Drops any stamped components still attached to the pane.
    	rendererPane.removeAll();
    }
    
    /**
     * Remove the specified {@code Component} instance from the {@code CellRendererPane}
     * instance, associated with {@code this} table instance.<br>
     *  
     * @param component {@code Component} instance to remove from the delegated {@code CellRendererPane}
     */
    public void removeFromRendererPane(Component component) {
    	rendererPane.remove(component);
    }
    
    /**
     * Create a concrete implementation of the generic {@code javax.swing.plaf.ComponentUI} class.
     * 
     * @param c a JComponent that should be delegated by the resulting UI
     * @return an ItemListTableUI
     */
    public static ItemListTableUI createUI(JComponent c) {
        // c must be an ItemListTable or the cast throws ClassCastException; a null passes the cast
        // and is rejected by the constructor.
        return new ItemListTableUI((ItemListTable) c);
    }
}
