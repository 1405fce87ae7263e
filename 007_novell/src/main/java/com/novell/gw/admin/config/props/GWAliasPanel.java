/*
 * Shows and edits a gateway's list of aliases, each an Attributes value of the multi-valued
 * "Gateway Aliases" attribute on the gateway's directory context. At construction it lays out a
 * label, list and Add/Edit/Delete buttons. It then reads the existing aliases into the list model,
 * builds the gateway's dotted name for the alias dialog, and listens for property changes when the
 * context is an associated one. Each button action writes to the directory first and changes the
 * list model only after the write succeeds, so the list mirrors the stored values. Selection
 * changes drive which buttons are enabled, and a type may appear only once in the list.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GWAliasPanel extends JPanel implements ActionListener,
    ListSelectionListener, PropertyChangeListener {
  
    /**
     * Attribute ids read from each alias's Attributes and, for the name fallback, from the gateway
     * object.
     */
    private static final String GW_TYPE = String.valueOf(FDocConst.ATTR_GW_TYPE);
    private static final String GWA_ADDRESS = String.valueOf(FDocConst.ATTR_GWA_ADDRESS);
    private static final String DN = String.valueOf(FDocConst.ATTR_DN);
    private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
    private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
    private static final String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);

    private JScrollPane scrollPane;
    private JList list;

    private JPanel buttonPanel;
    private JButton addButton;
    private JButton editButton;
    private JButton deleteButton;

    /**
     * The gateway's name, passed to every AliasDlg; set once in buildTable.
     */
    private String dn;

    private DefaultListModel listModel;
    private ListSelectionModel selectionModel;

    private ExtendedDirContext gwObj;

    private PageProxy proxy;

    private MPEC mpec;
    
    /**
     * Order matters: buildTable needs the list, model and buttons created by initComponents, and
     * setPanelEnabled touches them.
     */
    public GWAliasPanel(PageProxy proxy) {
	super();
	this.proxy = proxy;
	gwObj = proxy.getDirCtx();
	mpec = proxy.getMPEC();
	initComponents();
	buildTable();
	addListeners();
    }

    private void initComponents() {
	setLayout(new GridBagLayout());
	
	JLabel label = new JLabel(Resource2.getString("GatewayAlias"));
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets  = new Insets(10, 10, 0, 10);
	add(label, gbc);

	listModel = new DefaultListModel();
	list = new JList(listModel);
	NConeFactory.makeRelation(label, list);
	selectionModel = list.getSelectionModel();
	selectionModel.addListSelectionListener(this);
	scrollPane = new JScrollPane(list);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.weightx = 1.0D;
	gbc.weighty = 1.0D;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(0, 10, 0, 10);
	add(scrollPane, gbc);

	buttonPanel = new JPanel();
	buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
        
	addButton = Resource2.getButton("AddKey");
	addButton.addActionListener(this);
	buttonPanel.add(addButton);
	editButton = Resource2.getButton("EditKey");
	editButton.addActionListener(this);
	// Edit and Delete start disabled; valueChanged enables them once something is selected.
	editButton.setEnabled(false);
	buttonPanel.add(editButton);
	deleteButton = Resource2.getButton("DeleteKey");
	deleteButton.addActionListener(this);
	deleteButton.setEnabled(false);
	buttonPanel.add(deleteButton);

	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.insets = new Insets(10, 10, 30, 10);
	add(buttonPanel, gbc);
    }

    /**
     * Fills the list from the directory. Any exception ends the load at that point and is only
     * traced, leaving whatever entries were added so far.
     */
    private void buildTable() {
	try {
	    if (!proxy.allowPropertyEditing())
      		setPanelEnabled(false);
	    Object obj = gwObj.getAttrValue(DN);
	    if (obj != null) {
		dn = obj.toString();
	    } else {
		Object domName = gwObj.getAttrValue(DOM_NAME);
		Object hostName = gwObj.getAttrValue(HOST_NAME);
		Object objName = gwObj.getAttrValue(OBJ_NAME);
		// Fallback name joins domain, host and object names with dots, skipping absent parts; for
		// example D, H and O give "D.H.O".
		dn = "";
		if (domName != null) {
		    dn = domName.toString();
		}
		if (hostName != null) {
		    dn = dn + "." + hostName.toString();
		}
		if (objName != null) {
		    dn = dn + "." + objName.toString();
		}
	    }
	    Attribute attr = gwObj.getAttr("Gateway Aliases");
	    if (attr != null) {
		// Each value of the alias attribute is itself an Attributes set and becomes one Info
		// entry, in enumeration order.
		NamingEnumeration ne = attr.getAll();
		while (ne.hasMore()) {
		    Attributes a = (Attributes) ne.next();
		    Info info = new Info(a);
		    listModel.addElement(info);
		}
	    }
	} catch (Exception e) {
	    Debug.traceException(e);
	}
	scrollPane.doLayout();
    }
    
    private void addListeners() {
	// Only an associated context exposes the NDS context whose property changes are watched; other
	// contexts get no listener, so their enabled state is fixed at load.
	if (gwObj instanceof GwAssocContext) {
	    PropertyChangeObservable pco =
		(PropertyChangeObservable) ((GwAssocContext) gwObj)
		    .getNdsDirContext();
	    pco.addPropertyChangeListener(this);
	}
    }

    /**
     * Touches only Add and the list; clearing any selection fires valueChanged, which disables
     * Edit and Delete. Re-enabling leaves those two off until a new selection.
     */
    private void setPanelEnabled(boolean enabled) {
	addButton.setEnabled(enabled);
	if (!enabled)
	    list.clearSelection();
	list.setEnabled(enabled);
    }

    /**
     * Returns whether any entry other than the one at index has an equal type. Add passes -1 to
     * check every entry, while Edit passes the edited row so an entry may keep its own type.
     * Example: with types [A, B], checking A at index 0 returns false, and at -1 returns true.
     */
    private boolean isInList(Object type, int index) {
	int listSize = listModel.getSize();
	Object foo = null;
	for (int i = 0; i < listSize; i++) {
	    if (i != index) {
		foo = ((Info) listModel.getElementAt(i)).type;
		if (type.equals(foo)) {
		    return true;
		}
	    }
	}
	return false;
    }

    /**
     * @see javax.swing.event.ListSelectionListener#valueChanged
     */
    public void valueChanged(ListSelectionEvent e) {
	// One selected row enables Edit and Delete; a multi-row selection allows only Delete, since
	// Edit works on one entry.
	if (selectionModel.isSelectionEmpty()) {
	    editButton.setEnabled(false);
	    deleteButton.setEnabled(false);
	} else if (selectionModel.getMinSelectionIndex() == selectionModel
	    .getMaxSelectionIndex()) {
	    editButton.setEnabled(true);
	    deleteButton.setEnabled(true);
	} else {
	    editButton.setEnabled(false);
	    deleteButton.setEnabled(true);
	}
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed
     */
    public void actionPerformed(ActionEvent e) {
	Object source = e.getSource();
	if (source == addButton) {
	    AliasDlg dlg = new AliasDlg(mpec, dn);
	    dlg.setLocationRelativeTo(mpec);
	    if (dlg.showDlg() == 1) {
		try {
		    Info info = new Info(dlg.getAttrs());
		    // A duplicate type is refused with a message box and nothing is written.
		    if (!isInList(info.type, -1)) {
			gwObj.addAttrValue("Gateway Aliases",
			    info.attrs);
			listModel.addElement(info);
			System.out.println("Aliases: "
			    + gwObj.getAttr("Gateway Aliases"));
		    } else {
			NMsgBox msg = new NMsgBox(this,Resource2
				.getString("GWAdmin"),Resource2
				.getString("DuplicateEntry"), 3);
			msg.launch();
		    }
		} catch (NamingException ex) {
		    Debug.traceException(ex);
		}
	    }
	} else if (source == editButton) {
	    int index = selectionModel.getMinSelectionIndex();
	    Info oldInfo = (Info) listModel.getElementAt(index);
	    // The dialog gets a clone so the stored entry keeps its old attributes, which are what the
	    // directory removal below must match.
	    AliasDlg dlg = new AliasDlg(mpec, dn, (Attributes) oldInfo.attrs
		.clone());

	    dlg.setLocationRelativeTo(mpec);

	    if (dlg.showDlg() == 1) {
		try {
		    Info info = new Info(dlg.getAttrs());
		    // Skips the edited row itself, so saving with an unchanged type is not a duplicate.
		    if (!isInList(info.type, index)) {
			gwObj.removeAttrValue(
			    "Gateway Aliases",
			    oldInfo.attrs);
			// The old value is removed before the new one is added. If the add fails, the old
			// value is put back and the exception is rethrown to the outer handler, which traces
			// it and leaves the list row unchanged.
			try {
			    gwObj.addAttrValue("Gateway Aliases",
				info.attrs);
			} catch (NamingException addEx) {
			    gwObj.addAttrValue("Gateway Aliases",
				oldInfo.attrs);
			    throw addEx;
			}
			listModel.setElementAt(info, index);
			System.out.println("Aliases: "
			    + gwObj.getAttr("Gateway Aliases"));
		    } else {
			NMsgBox msg = new NMsgBox(this, Resource2
			    .getString("GWAdmin"), Resource2
			    .getString("DuplicateEntry"), 3);
			msg.launch();
		    }
		} catch (NamingException ex) {
		    Debug.traceException(ex);
		}
	    }
	} else if (source == deleteButton) {
	    int maxIndex = selectionModel.getMaxSelectionIndex();
	    int minIndex = selectionModel.getMinSelectionIndex();
	    // Walks from the highest selected index down so removing a row does not shift the indices
	    // still to be visited; a row whose directory removal fails stays in the list.
	    for (int i = maxIndex; i >= minIndex; i--) {
		if (selectionModel.isSelectedIndex(i)) {
		    Info info = (Info) listModel.getElementAt(i);
		    try {
			gwObj.removeAttrValue("Gateway Aliases",
			    info.attrs);
			listModel.removeElementAt(i);
		    } catch (NamingException ex) {
			Debug.traceException(ex);
		    }
		}
	    }
	}
    }
      
    public void propertyChange(PropertyChangeEvent evt) {
	// A change to this property, matched case-insensitively, may change whether editing is
	// allowed, so the panel's enabled state is recomputed.
	if (evt.getPropertyName().equalsIgnoreCase("NGW: GroupWise ID")) {
	    setPanelEnabled(proxy.allowPropertyEditing());
	}
    }

    /**
     * One list row: the alias's Attributes plus its type and address values read once at
     * construction. A missing attribute leaves the field null, and a read failure is only traced.
     */
    private class Info {
	public Object type;
	public Object gwAddr;
	public Attributes attrs;

	public Info(Attributes a) {
	    attrs = a;
	    try {
		Attribute attr = a.get(GW_TYPE);
		if (attr != null)
		    type = attr.get();
		attr = a.get(GWA_ADDRESS);
		if (attr != null)
		    gwAddr = attr.get();
	    } catch (NamingException ex) {
		Debug.traceException(ex);
	    }
	}

	/**
	 * Shown in the list as type:address, e.g. type 5 with address "x" gives "5:x"; a null field
	 * prints as "null".
	 */
	public String toString() {
	    return String.valueOf(type) + ':' + String.valueOf(gwAddr);
	}
    }
}
