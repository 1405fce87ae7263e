/*
 * Lists the values of the post office's "NGW: Distribution List Member" attribute in a one-column
 * table and lets the user mark rows for deletion. Pressing the delete button turns each selected
 * row into an ObjectEntry, queues it in deletions, drops the row from vList and marks the page
 * modified. No directory object is deleted at that point. saveData later deletes each queued entry
 * in queue order while a progress window shows its name. The selection listener enables the button
 * only while at least one row is selected.
 */
package com.novell.gw.admin.config.props;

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

/**
 * Display Post Office Distribution Lists.
 *
 */
public class GWPODistListsPanel
extends JPanel
implements ActionListener, ListSelectionListener, MiniPageSnapin {

    private JButton deleteButton;

    private ListSelectionModel selectionModel;

    private ExtendedDirContext obj;
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
    private NJTable tbl;
    private AbstractTableModel dataModel;
    /**
     * Backs the table model directly: row n is element n, so every removal must be followed by the
     * matching fireTableRowsDeleted call or the table will show stale rows.
     */
    protected final AlphaVector vList;
    private final Resource2 res = Resource2.getInstance();
    private GWPageProxy proxy;
    private Vector deletions;
    private Shell shell = MainShell.getInstance();

    /* ------------ Constructor ---------------- */

    public GWPODistListsPanel( ExtendedDirContext obj, GWPageProxy proxy )
    {
	super();

	this.obj = obj;
	this.proxy = proxy;
	NSObject nso = proxy.getNSObject();

	boolean canEdit = proxy.allowPropertyEditing();

	setLayout(new GridBagLayout());

	final String[] header = { Resource2.getString("Dist_Lists") };

	vList = new AlphaVector();
	deletions = new Vector();

	// Each value component becomes one row through its toString; if the attribute is absent the
	// table starts empty.
	ObjectAttribute a = nso.getAttribute( "NGW: Distribution List Member" );

	String s = null;
	// get the distribution lists
	if (a != null) {
	    for (Enumeration e=a.getValueComponents(); e.hasMoreElements(); ) {
		ValueComponent vc = (ValueComponent)e.nextElement();
		s = vc.toString();
		vList.addElement(s);
	    }
	}

	dataModel = new AbstractTableModel() {
		public int getColumnCount() { return header.length; }
		public int getRowCount() { return vList.size(); }
		public String getColumnName(int column) { return header[column]; }
		// The column index is ignored because the table has only one column.
		public Object getValueAt(int row, int column) {
		    return vList.elementAt(row);
		}
	    };

	tbl = new NJTable(dataModel) {
		public boolean isManagingFocus() {
		    return false;
		}
	    };

	// A disabled table accepts no selection, so without edit rights the delete button can never
	// become enabled.
	tbl.setEnabled(canEdit);
	tbl.setShowGrid(false);
	tbl.getTableHeader().setReorderingAllowed(false);
	tbl.getTableHeader().setResizingAllowed(false);
	selectionModel = tbl.getSelectionModel();

	final JScrollPane jsp = new JScrollPane(tbl);
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets( 10, 10, 0, 10 );
	add(jsp, gbc);

	deleteButton = Resource2.getButton( "DeleteKey" );
	// Starts disabled because nothing is selected yet; updateSelection turns it on once a row is
	// selected.
	deleteButton.setEnabled(false);
	deleteButton.addActionListener(this);
	GridBagConstraints gbc2 = new GridBagConstraints();
	gbc2.anchor = GridBagConstraints.EAST;
	gbc2.gridx = 0;
	gbc2.insets = new Insets( 10, 10, 30, 10 );
	add(deleteButton, gbc2);

	addListeners();
    }


    /* ------------- MiniPageSnapin implementation ---------------- */

    /**
     * Add listeners for each interactive object on the panel.
     */
    private void addListeners() {
	selectionModel.addListSelectionListener(this);
    }

    /**
     * see MiniPageSnapin
     * Write 'dirty' data back to the snapin's model
     */
    public boolean saveData() {
	// delete the dist lists.
	int cnt = deletions.size();
	// With an empty queue no cursor, progress window or deletion happens, and the save still
	// reports success.
	if (cnt > 0) {
	    shell.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    JFrame pf = shell.getShellFrame();

	    ObjectEntry oe;

            com.novell.gw.admin.widgets.PleaseWait pw =  new com.novell.gw.admin.widgets.PleaseWait(pf, Resource2.getString( "PleaseWait" ),
                    null, cnt, false);
	    for (int i=0; i < cnt; i++) {
		oe = (ObjectEntry)deletions.elementAt(i);
		pw.setText2(oe.toString());
		DeleteObjectSnapin.deleteTheObject(pf, oe, shell);
	    }

	    shell.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    pw.dispose();
	}
	return true;
    }

    /* ------------- /MiniPageSnapin implementation ---------------- */

    private void updateSelection() {
	boolean anySelected = !selectionModel.isSelectionEmpty();
	deleteButton.setEnabled(anySelected);
    }

    /**
     * see ActionListener
     */
    public void actionPerformed( ActionEvent evt ) {
	setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
	NDSNamespace ns = (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);
	ObjectEntry serverOE = proxy.getNSObject().getObjectEntry().getRoot();
	// The loop runs from the highest selected index down to the lowest, so removing a row never
	// shifts a row still to be visited. With rows 1 and 3 selected, row 3 is removed first and row
	// 1 keeps its index; going upward would move old row 3 to index 2. The isSelectedIndex check
	// skips unselected gaps inside the range.
	int firstIndex = selectionModel.getMinSelectionIndex();
	int lastIndex = selectionModel.getMaxSelectionIndex();

	for (int i=lastIndex; i >= firstIndex; i--) {
	    if (selectionModel.isSelectedIndex(i)) {
		try {
		    Object o = vList.elementAt(i);
		    // The row text is resolved relative to the name of the root of the post office's
		    // entry. If lookup throws SPIException, that row stays in the table and is not queued.
		    ObjectEntry oe = NdsUtils.getObjectEntry(serverOE.getName(), o.toString());
		    Debug.trace("OE name: " + oe.getFullName());
		    deletions.addElement(oe);
		    vList.removeElementAt(i);
		    dataModel.fireTableRowsDeleted(i, i);
		} catch (com.novell.admin.common.exceptions.SPIException ne) {
		    Debug.traceException(ne);
		}
	    }
	}

	// Mark page as having been modified.
	proxy.setModified();
	// After removal the selection may now be empty, so the button state is recomputed.
	updateSelection();
	setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
    }

    /**
     * see javax.swing.event.ListSelectionListener
     */
    public void valueChanged(ListSelectionEvent event) {
	updateSelection();
    }
}
