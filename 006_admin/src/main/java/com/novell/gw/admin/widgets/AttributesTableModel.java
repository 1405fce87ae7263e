package com.novell.gw.admin.widgets;

import com.novell.gw.util.Debug;

import java.util.ArrayList;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.swing.table.AbstractTableModel;

/**
 * Simple TableModel class for displaying the AttributeValues for a specified array of Attribute Names
 */
public class AttributesTableModel extends javax.swing.table.AbstractTableModel
{	
	/**
	* The list of Column Display Name Strings.
	*/
	private String[] columnNames;
	
	private String[] attrNames;
	
	private String sortAttr;
	
	private ArrayList attrsList;
	
//------------------------------------------------------------------------------
	/**
	* Constructor
	* @param columnNames list of column names specified for each attribute name in attrNames
	* @param attrNames list of attribute names to display
	* @param attrs list of Attribute Values to display in the table
	* @param sortAttribute name of the attribute the rows are sorted by
	*/
	public AttributesTableModel(String[] columnNames, String[] attrNames, 
		Attribute attrs, String sortAttribute)
	{
		try
		{
			// The arrays are kept as passed, and attrNames must have an entry for every column
			// index.
			this.columnNames = columnNames;
			this.attrNames = attrNames;
			sortAttr = sortAttribute;
			
			int size = 0;
			if (attrs != null)
				size = attrs.size();
			attrsList = new ArrayList(size);
					
			if (attrs != null && size > 0)
			{
				// Each value of attrs must be an Attributes, one per row, or the cast fails. If a
				// NamingException occurs partway, the rows read so far stay.
				NamingEnumeration enm = attrs.getAll();	
				
				for (int i = 0; i < size; i++)
					addRow((Attributes)enm.next());
		 	}	
		}
		catch (NamingException ne)
		{
			Debug.traceException(ne);
		}
	}

//------------------------------------------------------------------------------
	/**
	* Return the Column names of this table
	*/
	public String getColumnName(int column) 
	{
		return columnNames[column];
	}
//------------------------------------------------------------------------------
	/**
	* Return the number of columns
	*/
	public int getColumnCount() 
	{
		return columnNames.length;
	}
//------------------------------------------------------------------------------
	/**
	* Return the number of rows
	*/
	public int getRowCount() 
	{
		return attrsList.size();
	}
//------------------------------------------------------------------------------

	/**
	* Return the Value at the specified table cell
	*/
	public Object getValueAt(int row, int col) 
	{
		try
		{
			// A row lacking this column's attribute shows null, and only one value of a
			// multi-valued attribute is shown.
			Attribute attr = ((Attributes) attrsList.get(row)).get(attrNames[col]);
			if (attr == null)
				return null;
			return attr.get();
		}
		catch (NamingException ne)
		{
			Debug.traceException(ne);
			return null;
		}
	}
//------------------------------------------------------------------------------

	public void addRow(Attributes attrs)
	{
		try
		{
			Attribute attr = attrs.get(sortAttr);
			int pos = 0;
			if (attr != null)	// rows without the sort attribute go to the top;
			{					// rows without it are skipped in the comparison
				String comp = attr.get().toString();
				int size = attrsList.size();
				// Ties go after existing equal rows, so insertion order is kept among equal sort
				// values.
				for (; pos < size; pos++)
				{	
					Attribute attr2 = ((Attributes)(attrsList.get(pos))).get(sortAttr);
					if (attr2 != null)
					{				  
						if (comp.compareToIgnoreCase(attr2.get().toString()) < 0)
							break;
					}
				}
			}
				
			// Listeners are told only after the list changes, and the event reports the sorted
			// index, not the end of the table.
			attrsList.add(pos, attrs);
			fireTableRowsInserted(pos, pos);
		}
		catch (NamingException ne)
		{
			Debug.traceException(ne);
		}
	}
	
	public Attributes getRow(int pos)
	{
		return (Attributes)(attrsList.get(pos));
	}

	public Attributes removeRow(int pos)
	{
		// An out-of-range pos throws before any event fires.
		Attributes attrs = (Attributes)attrsList.remove(pos);
		fireTableRowsDeleted(pos, pos);
		return attrs;
	}
}
