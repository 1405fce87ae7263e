/*
 * Lists a domain's post offices, taken from the Member attribute of the proxy's NS object, in a
 * one-column table, and lets the user queue selected rows for deletion. The Delete button removes
 * the chosen rows from the table at once, resolves each one to an ObjectEntry under the tree root
 * and queues it in a pending list. Nothing is deleted from the directory until saveData runs and
 * deletes every queued entry. The Delete button is enabled only while the table has a selection.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.DeleteObjectSnapin;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.AlphaVector;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Property mini-page whose table rows and pending deletions are kept in step by actionPerformed.
 */
public class GWDomainPOsPanel extends JPanel
	implements ActionListener, ListSelectionListener, MiniPageSnapin
{
	private JButton deleteButton;
	private ListSelectionModel selectionModel;
	private ExtendedDirContext obj;
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	private NJTable tbl;
	private AbstractTableModel dataModel;
	/**
	 * Row data for the table: the string form of each Member value, in the order the model reads
	 * it.
	 */
	protected final AlphaVector vList;
	/**
	 * ObjectEntry objects queued by actionPerformed and deleted by saveData.
	 */
	private Vector deletions;
	private final Resource2 res = Resource2.getInstance();
	private GWPageProxy proxy;
	private Shell shell = MainShell.getInstance();

	public GWDomainPOsPanel(ExtendedDirContext obj, GWPageProxy proxy)
	{
		this.obj = obj;
		this.proxy = proxy;
		NSObject nsObj = proxy.getNSObject();
		boolean enabled = proxy.allowPropertyEditing();

		setLayout(new GridBagLayout());

		String headers[] =
		{
			Resource2.getString("GWPostOffices")
		};
		vList = new AlphaVector();
		deletions = new Vector();

		// If the attribute is absent the list stays empty and the table shows no rows.
		ObjectAttribute attr = nsObj.getAttribute("Member");
		if( attr != null )
		{
			Object tmp = null;
			for( Enumeration e = attr.getValueComponents();
				e.hasMoreElements(); )
			{
				ValueComponent val = (ValueComponent)e.nextElement();
				vList.addElement( val.toString() );
			}
		}

		// Reads straight from vList, so every change to vList must be followed by a fire call on
		// this model.
		dataModel =  new AbstractTableModel()
		{
			public int getColumnCount()
			{
				return headers.length;
			}

			public int getRowCount()
			{
				return vList.size();
			}

			public String getColumnName(int column)
			{
				return headers[column];
			}

			public Object getValueAt(int row, int column)
			{
				return vList.elementAt( row );
			}
		};

		// Returning false from isManagingFocus lets Tab move focus out of the table rather than
		// being used inside it.
		tbl = new NJTable( dataModel )
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};
		tbl.setEnabled( enabled );
		NConeFactory.novellJTable(tbl,
			Loc.removeHotChar( Resource2.getString("GWPostOffices") ), "" );
		tbl.setShowGrid( false );
		tbl.getTableHeader().setReorderingAllowed( false );
		tbl.getTableHeader().setResizingAllowed( false );
		selectionModel = tbl.getSelectionModel();
		JScrollPane scrollPane = new JScrollPane( tbl );

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 0, 10);
		add(scrollPane, gbc);

		deleteButton = Resource2.getButton( "DeleteKey" );
		// Starts disabled because the new table has no selection yet.
		deleteButton.setEnabled( false );
		deleteButton.addActionListener( this );
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.insets = new Insets(10, 10, 30, 10);
		add(deleteButton, gbc);

		addListeners();
	}

	private void addListeners()
	{
		selectionModel.addListSelectionListener( this );
	}

	/**
	 * Enables Delete exactly when at least one row is selected.
	 */
	private void updateSelection()
	{
		boolean selected = !selectionModel.isSelectionEmpty();
		deleteButton.setEnabled( selected );
	}

	/**
	 * Shows a wait dialog with one step per queued entry and deletes each entry in queue order;
	 * returns true whether or not anything was queued.
	 */
	public boolean saveData()
	{
		int cnt = deletions.size();
		if( cnt > 0 )
		{
			shell.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			JFrame sf = shell.getShellFrame();
			PleaseWait pw = new PleaseWait( sf,
				Resource2.getString("PleaseWait"),
				null, cnt, false );
			for( int i = 0; i < cnt; i++ )
			{
				ObjectEntry poOE = (ObjectEntry)deletions.elementAt(i);
				pw.setText2( poOE.toString() );
				DeleteObjectSnapin.deleteTheObject( sf,
					poOE, shell);
			}
			shell.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			pw.dispose();
			return true;
		}
		return true;
	}

	/**
	 * Moves the selected rows from the table into the deletion queue without touching the
	 * directory yet.
	 */
	public void actionPerformed(ActionEvent e)
	{
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		NDSNamespace ns = (NDSNamespace)shell.getNamespaceSnapin(
			NDSNamespace.name);
		ObjectEntry rootOE = proxy.getNSObject().
			getObjectEntry().getRoot();

		int minIx = selectionModel.getMinSelectionIndex(); 
		int maxIx = selectionModel.getMaxSelectionIndex();

		// Delete from bottom up, since the size of the list
		// is changing.
		for( int i = maxIx; i >= minIx; i -- )
		{
			// The selection may have gaps, so rows between min and max are checked one by one.
			if( selectionModel.isSelectedIndex( i ) )
			{
				try
				{
					Object poName = vList.elementAt( i );
					// The post office name is resolved relative to the root entry's name.
					ObjectEntry poOE =
						NdsUtils.getObjectEntry( rootOE.getName(),
						poName.toString() );
					Debug.trace( "OE name: " + poOE.getFullName() );
					deletions.addElement( poOE );
					vList.removeElementAt( i );
					// Tells the table the row is gone; with bottom-up order the lower indices
					// still to visit stay valid, e.g. deleting rows 3 then 1 of 5.
					dataModel.fireTableRowsDeleted( i, i );
				}
				catch(SPIException spie)
				{
					// On failure the row stays in the table and nothing is queued for it.
					Debug.traceException(spie);
				}
			}
		}

		// Marks the page modified even when every lookup failed.
		proxy.setModified();
		updateSelection();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void valueChanged(ListSelectionEvent e)
	{
		updateSelection();
	}
}
