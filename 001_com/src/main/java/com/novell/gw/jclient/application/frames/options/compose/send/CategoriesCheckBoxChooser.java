package com.novell.gw.jclient.application.frames.options.compose.send;

import com.novell.gw.jclient.api.enums.CategoryListRecordStatusType;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Panel with categories table.
 */
public class CategoriesCheckBoxChooser extends ExtendedGWTable
{

	/**
	 * May be null; updateText and the model's getValueAt then treat every category as unchecked.
	 */
	private ICategoryList categories;

	private JTextField viewComponent;

	/**
	 * This is the single row shown when the user has no categories. initTable also uses data[0] as
	 * the column identifiers of that fallback model.
	 */
	private Object[][] data = { { StringResources.NO_CATEGORIES }};

	private boolean isMultiple = true;
	
	private String userGuid; 

	/**
	 * isMultiple must be assigned before initTable, because it decides whether the model has a
	 * check box column.
	 */
	public CategoriesCheckBoxChooser(ICategoryList categories, JTextField viewComponent, boolean isMultiple, String userGuid)
	{
		this.categories = categories;
		this.viewComponent = viewComponent;
		this.isMultiple = isMultiple;
		this.userGuid = userGuid;
		initTable();
		addListeners();
	}

	/**
	 * Adds the table listeners
	 */
	private void addListeners()
	{
		// In single mode the model has only column 0, so a mouse click never picks a category
		// there; only Space or Enter does.
		this.addMouseListener( new MouseAdapter()
		{
			/**
			 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
			 */
			@Override
			public void mouseClicked(MouseEvent e)
			{
				// A click right of the first column toggles the selected category.

				if( columnAtPoint(e.getPoint()) >= 1 )
				{
					tableKeyPressed();
				}
				else
				{
					super.mouseClicked(e);
				}
			}
		});

		this.addKeyListener( new TableKeyListener() );
	}

	/**
	 * When the table key-listener detects any key, event this method is invoked , and handles the event
	 */
	private void tableKeyPressed()
	{
		// The placeholder model has no category rows, and a null list has nowhere to record a choice.
		if( !(getModel() instanceof TableCheckBoxModel) || categories == null )
		{
			return;
		}

		if( this.isMultiple )
		{
			// This is the toggle step. A category not yet in the list is recorded with ADD, and
			// one already in it is recorded with REMOVE.
			if( categories.findCategoryIndex( CategoryUtils.getCategory( getSelectedRow(), userGuid ) ) == -1 )
			{
				categories.addCategory( CategoryUtils.getCategory( getSelectedRow(), userGuid ), CategoryListRecordStatusType.ADD );
			}
			else
			{
				categories.addCategory( CategoryUtils.getCategory( getSelectedRow(), userGuid ), CategoryListRecordStatusType.REMOVE );
				// resetState follows every REMOVE, here and in setValueAt; keep both toggle paths
				// in step.
				categories.resetState();
			}
		}
		else
		{
			// Clearing first means that in single mode the list holds at most one category after
			// each choice.
			categories.clear();
			categories.addCategory( CategoryUtils.getCategory( getSelectedRow(), userGuid ), CategoryListRecordStatusType.ADD );
		}

		// fire data changed to redraw the table
		((TableCheckBoxModel) getModel()).fireTableDataChanged();

		updateText();
	}

	/**
	 * The text field is updated by the values selected into the table
	 */
	public void updateText()
	{
		String value = "";
		int count = CategoryUtils.getCategoryCount(userGuid);

		// Names follow table row order, not the order they were checked. For example, rows A, B, C
		// with C and A checked give "A;C".
		for( int i = 0; i < count; i++ )
		{
			if( categories != null &&
				categories.findCategoryIndex( CategoryUtils.getCategory( i, userGuid ) ) > -1 )
			{
				value += CategoryUtils.getCategory( i, userGuid ).getName() + ';';
			}
		}

		// Remove the last separator from the string
		if( value.length() != 0 )
		{
			// Drops only the trailing ';'. When nothing is checked, the text stays "".
			value = value.substring( 0, value.length() - 1 );
		}

		viewComponent.setText( value );
	}

	/**
	 * To set another categories
	 * 
	 * @param categories *
	 */
	public void setCategories( ICategoryList categories )
	{
		this.categories = categories;
		initTable();
	}

	/**
	 * @return the categories
	 */
	public ICategoryList getCategories()
	{
		return categories;
	}

	/**
	 * Initiate the categories table
	 */
	private void initTable()
	{
		// With zero categories, a read-only one-cell table shows NO_CATEGORIES, and no check box
		// renderer or column sizing is installed.
		if( CategoryUtils.getCategoryCount(userGuid) != 0 )
		{
			setModel( new TableCheckBoxModel() );
			setDefaultRenderer( Object.class, new ItemCategoryRenderer() );

			if( isMultiple )
			{
				// Column 0 exists as a check box column only here, since getColumnCount returns 2
				// just in multiple mode. The sizing must follow setModel so it applies to the new
				// columns.
				setDefaultRenderer( Boolean.class, new ItemCategoryCheckboxRenderer() );
				// fixed narrow width for the check box column
				TableColumn col = this.getColumnModel().getColumn( 0 );
				col.setResizable( false );
				col.setMaxWidth( 16 );
				col.setMinWidth( 16 );
			}
		}
		else
		{
			setModel(new DefaultTableModel(this.data, this.data[0]) 
			{
				/**
				 * @see javax.swing.table.DefaultTableModel#isCellEditable(int, int)
				 */
				@Override
				public boolean isCellEditable(int row, int column)
				{
					return false;
				}			
			});
		}
		// don't paint the grid
		setShowGrid(false);
		// tableKeyPressed acts only on getSelectedRow, so a single selection defines what is
		// toggled.
		setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		// hide header
		setTableHeader( null );

	}

	/**
	 * The table model for the check boxes.
	 */
	private class TableCheckBoxModel extends AbstractTableModel
	{
		/**
		 * The row count equal of the categories count
		 * 
		 * @see javax.swing.table.TableModel#getRowCount()
		 */
		public int getRowCount()
		{
			// Row index equals the category index for userGuid; every row lookup in this class
			// relies on that.
			return CategoryUtils.getCategoryCount(userGuid);
		}

		/**
		 * Only the first column is editable
		 * 
		 */
		@Override
		public boolean isCellEditable( int row, int col )
		{
			// In single mode no cell is editable, so choosing goes only through the key listener.
			return col == 0 && isMultiple;
		}

		/**
		 * The columns count is 2 in multiple mode, 1 otherwise
		 * 
		 * @see javax.swing.table.TableModel#getColumnCount()
		 */
		public int getColumnCount()
		{
			if( isMultiple )
			{
				return 2;
			}
			return 1;
		}

		/**
		 * @see javax.swing.table.TableModel#getValueAt( int, int)
		 */
		public Object getValueAt( int row, int col )
		{
			// Names sit in column 1 in multiple mode and in column 0 in single mode.
			if( col == 0 && isMultiple )
			{
				if( categories != null &&
					categories.findCategoryIndex( CategoryUtils.getCategory( row, userGuid ) ) > -1 )
				{
					return Boolean.TRUE;
				}
				return Boolean.FALSE;
			}
			return CategoryUtils.getCategory( row, userGuid ).getName();
		}

		/**
		 * @see javax.swing.table.AbstractTableModel#getColumnClass( int)
		 */
		@Override
		public Class<?> getColumnClass( int col )
		{
			if( col == 0 && isMultiple )
			{
				return Boolean.class;
			}
			return super.getColumnClass( col );
		}

		/**
		 * @see javax.swing.table.TableModel#setValueAt( java.lang.Object, int, int)
		 */
		public void setValueAt( Object aValue, int row, int col )
		{
			if( col == 0 && isMultiple )
			{
				// A null list has nowhere to record a choice, as in tableKeyPressed.
				if( categories == null )
				{
					return;
				}
				if( (Boolean) aValue )
				{
					categories.addCategory( CategoryUtils.getCategory( row, userGuid ), CategoryListRecordStatusType.ADD );
				}
				else
				{
					categories.addCategory( CategoryUtils.getCategory( row, userGuid ), CategoryListRecordStatusType.REMOVE );
					categories.resetState();
				}
				updateText();
			}
			else
			{
				// Writes the new name straight onto the category returned for that row.
				CategoryUtils.getCategory( row, userGuid ).setName( (String) aValue );
			}
		}

	}

	/**
	 * Renders the items according to the selection and selected categories color
	 */
	private class ItemCategoryRenderer extends OrientableTableCellRenderer
	{

		@Override
		public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
		{
			Component comp = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );

			// This must match the name column chosen in getValueAt for each mode.
			if( column == 1 || !isMultiple )
				{
					Color textColor = CategoryUtils.checkTextColorForNull( CategoryUtils.getCategory( row, userGuid ).getTextColor() );
					Color bgColor = CategoryUtils.checkBackgroundColorForNull( CategoryUtils.getCategory( row, userGuid ).getBackgroundColor() );
									
					// Selected rows swap the category's own text and background colors instead of
					// using the table's selection colors.
					comp.setForeground( isSelected ? bgColor : textColor );
					comp.setBackground( isSelected ? textColor : bgColor );
				}

			return comp;
		}
	}

	/**
	 * Renderer to paint the check box
	 */
	private class ItemCategoryCheckboxRenderer extends JCheckBox implements TableCellRenderer , javax.swing.plaf.UIResource
	{

		/**
		 * Simple constructor
		 */
		public ItemCategoryCheckboxRenderer()
		{
			setHorizontalAlignment( JCheckBox.CENTER );
		}

		/**
		 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent( javax.swing.JTable,
		 *      java.lang.Object, boolean, boolean, int, int)
		 */
		public Component getTableCellRendererComponent( JTable table, Object value, boolean selected, boolean focus, int row, int col )
		{
			if( col == 0 && isMultiple )
				{
					// set the check box state by the categories list
					setSelected( (Boolean) value );
					// set the background color by the table background
					setBackground( table.getBackground() );
				}
			return this;
		}
	}

	/**
	 * Key listener for the table
	 */
	private class TableKeyListener implements KeyListener
	{

		/**
		 * {@inheritDoc}
		 */
		public void keyTyped( KeyEvent e )
		{
		}

		/**
		 * When space or enter is pressed and a row is selected, invokes tableKeyPressed()
		 */
		public void keyPressed( KeyEvent e )
		{
			// Toggling needs a selected row, because tableKeyPressed reads getSelectedRow.
			if( (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) &&
				getSelectedRow() != -1 )
			{
				tableKeyPressed();
			}
		}

		/**
		 * {@inheritDoc}
		 */
		public void keyReleased( KeyEvent e )
		{
		}
	}
	
}
