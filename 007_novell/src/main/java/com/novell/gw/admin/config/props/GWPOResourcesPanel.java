/*
 * Lists the "NGW: Resource Member" values of the proxied namespace object in a single-column table
 * and collects selected entries for deferred deletion. vList, loaded once in the constructor, is
 * the model's only data. actionPerformed resolves selected names to ObjectEntry values, moves them
 * into deletions and drops their rows. saveData later deletes the queued entries in queue order,
 * and selection events decide whether the delete button is enabled.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.DeleteObjectSnapin;
import com.novell.application.console.snapin.MainShell;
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

public class GWPOResourcesPanel extends JPanel
	implements ActionListener, ListSelectionListener, MiniPageSnapin	{

	private JButton				deleteButton;
	private ListSelectionModel	selectionModel;
	private ExtendedDirContext	obj;
	private ExtendedDirContext	ictx = GWServiceSnapin.getInitialContext();
	/**
	 * Entries queued by actionPerformed, consumed in insertion order by saveData.
	 */
	private Vector				deletions;
	private NJTable				tbl;
	private AbstractTableModel	dataModel;
	/**
	 * The table model reads its data from this vector, so an index here equals a table row index.
	 * Any removal needs a matching fireTableRowsDeleted call.
	 */
	protected final AlphaVector	vList;
	private final Resource2		res = Resource2.getInstance();
	private GWPageProxy			proxy;
	private Shell				shell = MainShell.getInstance();


	public GWPOResourcesPanel(ExtendedDirContext obj, GWPageProxy proxy) {
		this.obj = obj;
		this.proxy = proxy;
		NSObject nsobj = proxy.getNSObject();
		boolean allowPropertyEditing = proxy.allowPropertyEditing();

		setLayout( new GridBagLayout() );

		final String [] headers = { Resource2.getString("Resources") };

		vList = new AlphaVector();
		deletions = new Vector();

		// If getAttribute yields null for this attribute, the table simply starts with no rows.
		ObjectAttribute attr = nsobj.getAttribute("NGW: Resource Member");
		if (attr != null) {
			Enumeration e = attr.getValueComponents();
			ValueComponent val;
			while (e.hasMoreElements()) {
				val = (ValueComponent) e.nextElement();
				vList.addElement(val.toString());
			}
		}

		// The model reads vList live, so getRowCount shrinks as rows are removed. The col argument
		// is unused because there is one column.
		dataModel = new AbstractTableModel() {
			public int getColumnCount() { return headers.length; }
			public int getRowCount() { return vList.size(); }
			public String getColumnName(int col) { return headers[col]; }
			public Object getValueAt(int row, int col) { return vList.elementAt(row); }
		};

		tbl = new NJTable(dataModel) {
			public boolean isManagingFocus() {return false;}
		  };

		// The table is disabled when the proxy does not allow property editing.
		tbl.setEnabled(allowPropertyEditing);
		tbl.setShowGrid(false);
		tbl.getTableHeader().setReorderingAllowed(false);
		tbl.getTableHeader().setResizingAllowed(false);
		selectionModel = tbl.getSelectionModel();

		JScrollPane sp = new JScrollPane(tbl);

		GridBagConstraints c;

		c = new GridBagConstraints();
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10, 10, 0, 10);

		add(sp, (Object)c);

		deleteButton = Resource2.getButton( "DeleteKey" );
		// The button stays off until a selection event reaches updateSelection.
		deleteButton.setEnabled( false );
		deleteButton.addActionListener( this );

		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.EAST;
		c.gridx = 0;
		c.insets = new Insets(10, 10, 30, 10);
		add(deleteButton, c);

		addListeners();
	}


	private void addListeners() {
		// Listen for table selection changes
		selectionModel.addListSelectionListener(this);
	}


	/**
	 * Always returns true. An empty queue does nothing. Otherwise the wait dialog is given the
	 * queue size, and for each entry its text is shown before deleteTheObject is called with the
	 * shell frame.
	 */
	public boolean saveData() {
		int i, count;
		ObjectEntry oe;

		count = deletions.size();

		if (count > 0) {
			shell.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			JFrame frame = shell.getShellFrame();
			PleaseWait waitDlg = new PleaseWait(frame, Resource2.getString("PleaseWait"), null, count, false);
			for (i = 0; i < count; i++) {
				oe = (ObjectEntry) deletions.elementAt(i);
				waitDlg.setText2(oe.toString());
				DeleteObjectSnapin.deleteTheObject(frame, oe, shell);
			}
			shell.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			waitDlg.dispose();
		}
		return true;
	}


	private void updateSelection()	{
		boolean isSelected = !selectionModel.isSelectionEmpty();
		deleteButton.setEnabled(isSelected);
	}


	public void actionPerformed(ActionEvent evt)	{

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		NDSNamespace ns = (NDSNamespace) shell.getNamespaceSnapin(NDSNamespace.name);
		ObjectEntry oeRoot = proxy.getNSObject().getObjectEntry().getRoot();

		// An empty selection gives -1 for both indexes, and since isSelectedIndex(-1) is false,
		// the loop body does nothing.
		int minIndex = selectionModel.getMinSelectionIndex();
		int maxIndex = selectionModel.getMaxSelectionIndex();
		// Removing from the top down keeps the lower indexes valid. With rows {0, 2} selected, row
		// 2 goes first and row 0 after it. Going bottom up, row 0 would go first and shift the old
		// row 2 to index 1.
		for (int i = maxIndex; i >= minIndex; i--)
		{
			if (selectionModel.isSelectedIndex(i))
			{
				try {
					Object o = vList.elementAt(i);
					// A lookup that throws SPIException is only traced; that row is neither queued
					// nor removed.
					ObjectEntry oe = NdsUtils.getObjectEntry(oeRoot.getName(), o.toString());
					Debug.trace("OE name: " + oe.getFullName());
					deletions.addElement(oe);
					vList.removeElementAt(i);
					dataModel.fireTableRowsDeleted(i, i);
				} catch (SPIException ex) {
					Debug.traceException(ex);
				}
			}
		}
		// The page is flagged as modified on every click, even one that removed no rows.
		proxy.setModified();
		// The button state is refreshed because the deletions may have emptied the selection.
		updateSelection();

		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}


	public void valueChanged(ListSelectionEvent evt)	{
		updateSelection();
	}


}
