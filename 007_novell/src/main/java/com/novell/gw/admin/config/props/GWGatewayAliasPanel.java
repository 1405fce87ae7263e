/*
 * Shows a read-only table of directory records found by searching the initial context for records
 * with the gateway's GW type value, plus two fixed numeric criteria. The constructor builds the
 * table and then fills it once. Each search result becomes one row: domain, host and object name
 * come from its attributes, and the address column is filled from the result's name. If the
 * gateway has no GW type, or a NamingException occurs, the table keeps only the rows added before
 * that point.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwSearchResult;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class GWGatewayAliasPanel extends JPanel
{
	private static final String GWA_ADDRESS = String.valueOf(FDocConst.ATTR_GWA_ADDRESS);
	private static final String GW_TYPE = String.valueOf(FDocConst.ATTR_GW_TYPE);
	private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
	private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
	private static final String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);


	private NJTable table;
	private DefaultTableModel tableModel;
	/**
	 * Root of the search; the search name "" targets this context itself.
	 */
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	private ExtendedDirContext gwObj;
	private PageProxy proxy;


	public GWGatewayAliasPanel( PageProxy proxy )
	{
		this.proxy = proxy;
		gwObj = proxy.getDirCtx();

		initComponents();
		fillFields();
	}


    private void initComponents()
    {
		setLayout( new GridBagLayout() );

		// Returning false lets focus traversal keys leave the table instead of being consumed by
		// it.
		table = new NJTable()
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};
		((JTable)table).setShowGrid( false );
		((JTable)table).getTableHeader().setReorderingAllowed( false );

		JScrollPane sp = new JScrollPane(table);
		
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets( 10, 10, 10, 10 );
        add( sp, gridBagConstraints );
	}


	private void fillFields()
	{
		// labels for table header
		String[] labels = 
		{
			DsuiResource.getString(DOM_NAME+".label"),
			DsuiResource.getString(HOST_NAME+".label"),
			DsuiResource.getString(OBJ_NAME+".label"),
			DsuiResource.getString(GWA_ADDRESS+".label")
		};
		
		// keys for table cell
		String[] keys =
		{
			DOM_NAME,
			HOST_NAME,
			OBJ_NAME,
			GWA_ADDRESS
		};
		
		// make table cannot be edit
		tableModel = new DefaultTableModel(labels, 0)
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};
		((JTable)table).setModel( tableModel );
		
		// populate table
		try
		{
			Object gwLite = gwObj.getAttrValue( GW_TYPE );
			// With no GW type value no search runs, and only the headers show.
			if (gwLite == null)
			{
				return;
			}
			
			Attributes filter = new BasicAttributes();
			filter.put( "Search Index", new Integer(254) );
			filter.put( "Search New Record Type", new Integer(124) );
			filter.put( GW_TYPE, gwLite );
			
			// keys limits the attributes returned to the four columns' IDs.
			NamingEnumeration list = ((DirContext)ictx).search( "", filter, keys );
			Attributes record;
			Attribute attr;
			Object[] data;
			GwSearchResult sresult;
			while ( list.hasMore() )
			{
				sresult = (GwSearchResult) list.next();

				record = ((SearchResult)sresult).getAttributes();
				data = new Object[4];
				
				attr = record.get( DOM_NAME );
				// A missing attribute leaves its cell null.
				if (attr != null)
				{
					data[0] = attr.get();
				}

				attr = record.get( HOST_NAME );
				if (attr != null)
				{
					data[1] = attr.get();
				}
				
				attr = record.get( OBJ_NAME );
				if (attr != null)
				{
					data[2] = attr.get();
				}

				// The address column takes the search result's name, not the GWA_ADDRESS attribute
				// value.
				data[3] = sresult.getName();
				
				tableModel.addRow( data );
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}
	}
}
