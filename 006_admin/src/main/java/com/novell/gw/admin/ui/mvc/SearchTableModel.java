/*
 * Table model over directory search results: each row is a SearchResult, and each column is one
 * attribute name given at construction. setData replaces all rows from a NamingEnumeration, while
 * addResult and removeResult change one row; each fires the matching table event. A cell reads one
 * value of its attribute and passes it through the ValueFormat registered for that attribute name,
 * if any. Column headers come from resource labels and are cached per column.
 */
package com.novell.gw.admin.ui.mvc;

import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;
import javax.swing.table.AbstractTableModel;

public class SearchTableModel
	extends AbstractTableModel
{
	/**
	 * Order of attrNames sets the column order. columnNames is a parallel cache filled on first
	 * request.
	 */
	private String[] attrNames;
	private String[] columnNames;
	/**
	 * Created by the first setFormat; while it is null, cells show raw values.
	 */
	private HashMap formatMap;
	private ArrayList resultList;
	
	public SearchTableModel(String[] attrNames)
	{
		this.attrNames = attrNames;
		columnNames = new String[attrNames.length];
		resultList = new ArrayList();
	}
	
	public void setFormat(String attrName, ValueFormat format)
	{
		if(formatMap == null)
			formatMap = new HashMap();

		formatMap.put(attrName, format);
	}

	public void setData(NamingEnumeration enumer)
	{
		try
		{
			// Old rows are cleared and reported first. For example, 3 rows give a deletion event
			// for rows 0 to 2.
			int rowCount = resultList.size();
			if(rowCount > 0)
			{
				resultList.clear();
				fireTableRowsDeleted(0, rowCount-1);
			}
			
			if(enumer.hasMore() == true)
			{
				// Always 0 here, since the list was just cleared.
				int row = resultList.size();
				int oldRow = row;
				
				try
				{
					while(enumer.hasMore())
					{
						SearchResult result = (SearchResult)enumer.next();
						resultList.add(row, result);
						row++;
					}
				}
				finally
				{
					// The event fires even when next throws, and covers only rows actually added.
					// For example, 4 results give an insert event for rows 0 to 3.
					if(row > oldRow)
						fireTableRowsInserted(oldRow, row-1);
				}
			}
		}
		catch ( NamingException e )
		{
			// If enumeration fails partway, rows added so far stay in the list and are reported
			// by an insert event.
			Debug.traceException(e);
		}
	}

	public String getColumnName(int col)
	{
		try
		{
		    // First call per column fetches the label; later calls reuse it.
		    if(columnNames[col] == null)
		    {
				String label;
				String attrName = attrNames[col];
				label = DsuiResource.getAttrLabel(attrName, false);
				columnNames[col] = label;
		    }
		    
		    return columnNames[col];
		}
		catch(RuntimeException e)
		{
			Debug.traceException(e);
			// Logs the error, then rethrows it, for example for a column index out of range.
			throw e;
		}
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public int getRowCount()
	{
		return resultList.size();
	}

	public Object getValueAt(int row, int col)
	{
		try
		{
			SearchResult result = (SearchResult)resultList.get(row);
			Attributes attrs = result.getAttributes();
			
			String attrName = attrNames[col];
			Attribute attr = attrs.get(attrName);
			// A result without this attribute gives an empty cell.
			if(attr == null)
				return null;

			// Attribute.get returns a single value, so further values of a multi-valued attribute
			// are not shown.
			Object value = attr.get();
			if(formatMap == null)
				return value;
				
			ValueFormat format = (ValueFormat)formatMap.get(attrName);
			if(format == null)
				return value;
				
			return format.getFormatValue(value);
		}
		catch ( NamingException e )
		{
			Debug.traceException(e);
		}
		
		return null;
	}

	public void addResult(SearchResult result)
	{
		int size = resultList.size();
		// Appended at the end, with an insert event for that one row.
		resultList.add(size, result);
		fireTableRowsInserted(size, size);
	}
	
	public SearchResult getResult(int row)
	{
		return (SearchResult)resultList.get(row);
	}

	public SearchResult removeResult(int row)
	{
		// Later rows shift up by one after removal.
		SearchResult result = (SearchResult)resultList.remove(row);
		fireTableRowsDeleted(row, row);
		
		return result;
	}
}
