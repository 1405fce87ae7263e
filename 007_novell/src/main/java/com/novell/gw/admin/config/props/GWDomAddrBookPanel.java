/*
 * Edits a domain's view list and the stored labels of its admin-defined attributes, inside a
 * property book page. The view list is an ordered list of attribute numbers, shown in the left
 * list of a dual list; the right list holds the remaining allowed and mapped attributes. The
 * constructor builds the widgets and fills them from the directory through the initial context,
 * then attaches listeners. The combo box and the first two left rows are tied together, and the
 * move-strategy methods keep those two rows pinned in place. Label edits go into the loaded label
 * object, and left-list changes are tracked through a snapshot of its model. saveData writes the
 * view list and a freshly built label object.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.gw.admin.config.AddrBookFieldsDlg;
import com.novell.gw.admin.config.AddrFieldLabelDlg;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.AlphaListModel;
import com.novell.gw.admin.widgets.MobilityStrategy;
import com.novell.gw.admin.widgets.OrderedDualList;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.mpec.MPEC;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.naming.NamingException;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GWDomAddrBookPanel extends JPanel
		 	     implements ActionListener,
			 		    ItemListener,
					    ListDataListener,
             				    ListSelectionListener,
					    MiniPageSnapin,
                                        MobilityStrategy,
                                        FocusListener
{

//-------------------------------------------------------------------------
// Types
//-------------------------------------------------------------------------
    private class ListItem
    {
	/**
	 * Attribute number as used in the view list; it is also the decimal key into the field map and
	 * the label object.
	 */
	public int attribute;
	private boolean adminDefined;

	public ListItem(int attribute)
	{
	    this.attribute = attribute;
	    // An item counts as admin-defined when its number falls in either of the two user-defined
	    // ranges, which are tested separately.
	    this.adminDefined = (attribute >= FDocConst.ATTR_USER_DEFINED_1 && attribute <= FDocConst.ATTR_USER_DEFINED_10) ||
				(attribute >= FDocConst.ATTR_USER_DEFINED_11 && attribute <= FDocConst.ATTR_USER_DEFINED_20);
	}

	public boolean isAdminDefined()
        {
	    return adminDefined;
	}

        /**
         * Equality compares only the attribute number, so DefaultListModel.contains and indexOf
         * find a freshly built item that matches one already in a list.
         */
        public boolean equals( Object target )
        {
            if (!(target instanceof ListItem))
                return false;
            return (this.attribute == ((ListItem) target).attribute);
        }

	/**
	 * The list cells show this text, and admin-defined entries get the trailing '*' that the
	 * explanation label under the buttons refers to.
	 */
	public String toString()
	{
	    String s = getAttrLabel();
	    if (adminDefined) {
		StringBuffer buf = new StringBuffer(s);
		buf.append('*');
		s = buf.toString();
	    }
	    return s;
	}

	/**
	 * Being an inner class, it reads the panel's current adlbObj and ndsdsObj fields, so a label
	 * edited through the edit button shows at the next repaint.
	 */
	public String getAttrLabel()
	{
	    String name = String.valueOf(attribute);

	    if (adminDefined) {
		try {
		    String label = (String)adlbObj.getAttrValue(name);
		    // If no label is stored, the field map gives the mapped attribute name, and its system
		    // label is used instead.
		    if (label == null || label.equals("")) {
			String attrName = (String)
					  ndsdsObj.getAttrValue(name);
			label = DsuiResource.getAttrLabel(attrName);
		    }
		    return label;
		}
		catch (NamingException ne) {
		    Debug.traceException(ne);
		    // If the lookup fails, the bare attribute number is shown as the label.
		    return name;
		}
	    }
	    else {
	        String label = DsuiResource.getAttrLabel(name);
		// The given and last name entries get a suffix marking them as required; they are the two
		// pinned rows at the top of the left list.
		if (attribute == FDocConst.ATTR_GIVEN_NAME || attribute == FDocConst.ATTR_LAST_NAME)
		    label = label +
			    ' ' +
			    Resource2.getString("RequiredInBraces");
		return label;
	    }
	}
    }

//-------------------------------------------------------------------------
// Constants
//-------------------------------------------------------------------------
    private static final String DOM_NAME =
	String.valueOf(FDocConst.ATTR_DOM_NAME);

    // The allowed MtoAttr values
    private static final int[] ALLOWED_ATTRS =
    {
	FDocConst.ATTR_GIVEN_NAME,
	FDocConst.ATTR_LAST_NAME,
	FDocConst.ATTR_PHONE,
	FDocConst.ATTR_OBJ_NAME,
	FDocConst.ATTR_HOST_NAME,
	FDocConst.ATTR_DOM_NAME,
	FDocConst.ATTR_DEPT,
	FDocConst.ATTR_TITLE,
	FDocConst.ATTR_NETID,
	FDocConst.ATTR_FID,
	FDocConst.ATTR_FAX_NBR,
	FDocConst.ATTR_ACCTID,
	FDocConst.ATTR_DN,
        FDocConst.ATTR_DESCRIPTION
    };

    // The Admin-defined attributes
    private static final int[] ADMIN_MAP =
    {
	FDocConst.ATTR_USER_DEFINED_1,
	FDocConst.ATTR_USER_DEFINED_2,
	FDocConst.ATTR_USER_DEFINED_3,
	FDocConst.ATTR_USER_DEFINED_4,
	FDocConst.ATTR_USER_DEFINED_5,
	FDocConst.ATTR_USER_DEFINED_6,
	FDocConst.ATTR_USER_DEFINED_7,
	FDocConst.ATTR_USER_DEFINED_8,
	FDocConst.ATTR_USER_DEFINED_9,
	FDocConst.ATTR_USER_DEFINED_10,
	FDocConst.ATTR_USER_DEFINED_11,
	FDocConst.ATTR_USER_DEFINED_12,
	FDocConst.ATTR_USER_DEFINED_13,
	FDocConst.ATTR_USER_DEFINED_14,
	FDocConst.ATTR_USER_DEFINED_15,
	FDocConst.ATTR_USER_DEFINED_16,
	FDocConst.ATTR_USER_DEFINED_17,
	FDocConst.ATTR_USER_DEFINED_18,
	FDocConst.ATTR_USER_DEFINED_19,
	FDocConst.ATTR_USER_DEFINED_20
    };

//-------------------------------------------------------------------------
// Members
//-------------------------------------------------------------------------
    // Widgets
    private JComboBox combo;
    private OrderedDualList dualList;
    private JButton editButton;
    private JButton mapButton;
    private JButton upButton;
    private JButton downButton;

    // Other variables
    private ExtendedDirContext adlbObj;
    private DefaultListModel leftListModel;
    private DefaultListModel rightListModel;
    private JList leftList;
    private JList rightList;
    private ExtendedDirContext domObj;
    private String domName;
    private ExtendedDirContext ndsdsObj;
    private PropertyBook propertyBook;
    private MPEC mpec;
    /**
     * Set during field initialisation, before the constructor body runs, because buildList and
     * saveData read the view list and labels through it.
     */
    private GwDirContext ictx = (GwDirContext) GWServiceSnapin.getInitialContext();
    private GWPageProxy proxy;
    /**
     * Set when buildList fails; saveData then writes nothing over the stored view.
     */
    private boolean loadFailed;
    /**
     * A copy of the left model taken after every change to it, so intervalRemoved can still see
     * the items that were just removed.
     */
    private Object[] leftSnapshot = new Object[0];
//-------------------------------------------------------------------------
// Ctors
//-------------------------------------------------------------------------
    public GWDomAddrBookPanel(GWPageProxy proxy)
    {
	// Store the domain context
	this.proxy = proxy;
	domObj = proxy.getDirCtx();

	// Misc
	mpec = proxy.getMPEC();
	propertyBook = proxy.getPropertyBook();

	// Initialize ourselves
	initComponents();
	// fillFields needs the widgets from initComponents; listeners come last so that filling the
	// lists and selecting the combo index neither marks the page dirty nor triggers the reordering
	// in itemStateChanged.
	fillFields();
	addListeners();
    }

//-------------------------------------------------------------------------
// Methods
//-------------------------------------------------------------------------
    private void initComponents()
    {
	// Read-only pages disable the combo box, dual list and map button; the edit button starts
	// disabled in either case and is enabled only by valueChanged.
	boolean editable = proxy.allowPropertyEditing();
	setLayout(new GridBagLayout());

	// Add the combo box
	JPanel panel = new JPanel();
	panel.setLayout(new DsuiLayout());
	JLabel comboLabel = new JLabel("");
	comboLabel.setText(Resource2.getString("SortAddressBookBy"));

	combo = new JComboBox();
	Loc.setText(comboLabel, combo, Resource2.getString("SortAddressBookBy"));
	NConeFactory.novellJComboBox(combo, Loc.removeHotChar(comboLabel.getText()), "");
	panel.add(comboLabel, DsuiLayout.LABEL);
	combo.setLightWeightPopupEnabled( false );
	combo.setEnabled(editable);
	panel.add(combo, DsuiLayout.FIELD);
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(10, 10, 0, 10);
	add(panel, gbc);

	// Add the dual list
	dualList = new OrderedDualList(Resource2.getString("AddressBookFields"),
				       Resource2.getString("AvailableFields"));
	dualList.setVerticalArrowsVisible(true, 0);
	dualList.setMobilityStrategy(this);
	leftList = dualList.getList(0);
	rightList = dualList.getList(1);

	// Add NLS capability to list titles
	NConeFactory.novellJList(leftList,Loc.removeHotChar(Resource2.getString("AddressBookFields")),"");
	NConeFactory.novellJList(rightList,Loc.removeHotChar(Resource2.getString("AvailableFields")),"");

	// The left list keeps the dual list's own model, which must be a DefaultListModel for this
	// cast to succeed; the right list gets a new AlphaListModel.
	leftListModel = (DefaultListModel) leftList.getModel();
	rightListModel = new AlphaListModel();
	dualList.setModel(rightListModel, 1);
	Dimension d = new Dimension(295, 100);
	dualList.setListPrefSize(d, 0);
	dualList.setListPrefSize(d, 1);
	dualList.setEnabled(editable);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(10, 10, 0, 10);
	add(dualList, gbc);

	// Add the two buttons
	panel = new JPanel();
	panel.setLayout(new GridLayout(1, 2, 40, 0));
	JPanel p2 = new JPanel();
	editButton = Resource2.getButton("EditLabelKey");
	editButton.setEnabled(false);
	editButton.addActionListener(this);
	p2.add(editButton);
	panel.add(p2);
	p2 = new JPanel();
	mapButton = Resource2.getButton("MapAdditionalFields");
	mapButton.setEnabled(editable);
	mapButton.addActionListener(this);
	p2.add(mapButton);
	panel.add(p2);
	gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.weightx = 1.0;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(0, 10, 0, 10);
	add(panel, gbc);

	// Add the explanation label
	StringBuffer s = new StringBuffer(Resource2.getString("Star"));
	s.append(Resource2.getString("AdministratorDefinedField"));
	JLabel label = new JLabel(s.toString(), SwingConstants.CENTER);
	gbc.gridx = 0;
	gbc.insets = new Insets(5, 10, 10, 10);
	add(label, gbc);
    }

    private void fillFields()
    {
	// Fill the combo box
	combo.addItem(Resource2.getString("FirstNameLastName"));
	combo.addItem(Resource2.getString("LastNameFirstName"));

	// Finally, fill the two lists
	buildList();
    }

    private void buildList()
    {
	Debug.trace("buildList");

	// domName is read first because the label object and the view list are both fetched by domain
	// name.
	try {
	    // Get the list for the domain
	    domName = (String) domObj.getAttrValue(DOM_NAME);
	    ndsdsObj = (ExtendedDirContext) ictx.getNdsDsFieldMapObject();
	    adlbObj = (ExtendedDirContext) ictx.getLabelsObject(domName);
	    int[] viewList = ictx.getViewList(domName, 1);

	    // Select the sort order matching the first view entry
	    if (viewList[0] == 50091)
		combo.setSelectedIndex(0);
	    else
		combo.setSelectedIndex(1);

	    // Add the attributes to the left list
            for (int i = 0; i < viewList.length; i++) {
		ListItem item = new ListItem(viewList[i]);
		if (item.isAdminDefined()) {
		    String s = String.valueOf(item.attribute);
		    String data = (String) ndsdsObj.getAttrValue(s);
		    // Admin-defined entries whose field-map value is null or empty are left out of the
		    // view.
		    if (data == null || data.equals("")) {
			Debug.trace("Found unmapped attribute in view record: " + item.attribute);
			continue;
		    }
		}
		dualList.addElement(item, 0);
	    }

	    // Add all the other field to the right list
	    for (int i = 0; i < ALLOWED_ATTRS.length; i++) {
		ListItem item = new ListItem(ALLOWED_ATTRS[i]);
		if (!leftListModel.contains(item))
		    rightListModel.addElement(item);
	    }

	    // Now check all the mapped attribute also
	    for (int i = 0; i < ADMIN_MAP.length; i++) {
		String attr = String.valueOf(ADMIN_MAP[i]);
		String data = (String) ndsdsObj.getAttrValue(attr);
		if (data != null && !data.equals("")) {
		    ListItem item = new ListItem(ADMIN_MAP[i]);
		    if (!leftListModel.contains(item))
			rightListModel.addElement(item);
		}
	    }
	}

	catch(NamingException ne) {
          	Debug.traceException(ne);
		// Lists may be partly filled when the failure hits, so editing is disabled and loadFailed
		// stops saveData from writing this partial state.
		loadFailed = true;
		combo.setEnabled(false);
		dualList.setEnabled(false);
		mapButton.setEnabled(false);
		ErrorUtils.showError(mpec, ne);
	}
    }

    /**
     * Called after the mapping dialog to bring the lists in line with the field map as it is
     * re-read now; only admin-defined attributes are checked.
     */
    private void updateList()
    {
	Debug.trace("updateList");

	try {
            ndsdsObj = (ExtendedDirContext) ictx.getNdsDsFieldMapObject();

	    //  We only need to check the mapped attributes
	    for (int i = 0; i < ADMIN_MAP.length; i++) {
		String attr = String.valueOf(ADMIN_MAP[i]);
		String data = (String) ndsdsObj.getAttrValue(attr);
	        ListItem item = new ListItem(ADMIN_MAP[i]);

		// An attribute that has become unmapped is removed from whichever list holds it; removing
		// it from the left fires intervalRemoved, which also drops its stored label.
		if (data == null || data.equals("")) {
		    // See if it is in the left list for removal
		    int index = leftListModel.indexOf(item);
		    if (index != -1)
			leftListModel.removeElementAt(index);

		    // Also see if it is in the right list for removal
		    if (index == -1) {
	                index = rightListModel.indexOf(item);
			if (index != -1)
			    rightListModel.removeElementAt(index);
		    }
		}
		else {
		    // A newly mapped attribute that appears in neither list is added to the right list.
		    if (leftListModel.indexOf(item) == -1 &&
			rightListModel.indexOf(item) == -1) {
			rightListModel.addElement(item);
		    }
		}
	    }
	}

	catch(NamingException ne) {
           	// On failure the lists keep whatever changes were made before the exception.
           	Debug.traceException(ne);
	}
    }

    private void addListeners()
    {
	// Add listeners for both widgets
	combo.addItemListener(this);
	leftList.addListSelectionListener(this);
	leftList.addFocusListener(this);
	rightList.addFocusListener(this);

	// Add a listener to the left list so that we can monitor changes
	// in an effort to remove any labels when attributes are removed
	leftListModel.addListDataListener(this);
	// The first snapshot is taken here, once the left list has been filled.
	leftSnapshot = leftListModel.toArray();
    }

    // Implement the strategy interface methods
    public boolean canMoveToOtherList(int[] selectedRows,
				      int sourceListIndex,
                                      OrderedDualList dualList)
    {
	Debug.trace("canMoveToOtherList");
	// Left rows 0 and 1 cannot leave the list; for example, a selection of rows {1, 5} is refused
	// as a whole. Moves out of the right list are always allowed.
	if (sourceListIndex == 0) {
     	    // The first two entries of the left list cannot leave it
	    for (int i = 0; i < selectedRows.length; i++) {
		if (selectedRows[i] < 2)
		    return false;
	    }
	}

	return true;
    }

    /**
     * Left rows 0 and 1 cannot move up, and row 2 cannot either, because that would swap it into
     * row 1. So row 3 is the highest row that may move up.
     */
    public boolean canMoveUp(int selectedRow, int listIndex, OrderedDualList dualList)
    {
	// Nothing may move above the first two entries of the left list
	if (listIndex == 0 && selectedRow <= 2)
	    return false;
	return true;
    }

    /**
     * Row 1 moving down would swap with row 2, and row 0 moving down would swap with row 1, so
     * both are refused. Row 2 and the rows below it may move down.
     */
    public boolean canMoveDown(int selectedRow, int listIndex, OrderedDualList dualList)
    {
	// The first two entries of the left list cannot move down
	if (listIndex == 0 && selectedRow < 2)
	    return false;
	return true;
    }

    public boolean saveData()
    {
	Debug.trace("saveData");

	// Lists that failed to load are not saved over the stored view.
	if (loadFailed)
	    return true;

       	// Save out the new view attributes
	try {
	    int viewLength = leftListModel.getSize();
	    int[] viewList = new int[viewLength];
	    // This local object shadows the field, so the saved labels come from a fresh, empty label
	    // object. Only admin-defined fields still in the view get a label, and unused labels are
	    // dropped.
	    ExtendedDirContext adlbObj =
			    (ExtendedDirContext) ictx.getEmptyLabelObject(domName);

	    // Collect the view list and the labels of admin-defined fields
	    for (int i = 0; i < viewLength; i++) {
		ListItem item = (ListItem) leftListModel.getElementAt(i);
		viewList[i] = item.attribute;
		if (item.isAdminDefined()) {
	            String attrID = String.valueOf(item.attribute);
		    // getAttrLabel reads the loaded field object, which carries any edits from the edit
		    // button; if no label is stored, the system label is written instead.
		    adlbObj.setAttrValue(attrID, item.getAttrLabel());
		}
	    }

	    // The view list is written before the labels are committed. If putViewList throws, no
	    // labels are committed, an error is shown, and false is returned.
	    ictx.putViewList(domName, 1, viewList);
	    adlbObj.commit();
	    return true;
	}
	catch (NamingException e) {
	    ErrorUtils.showError(proxy.getMPEC(), e);
	    return false;
	}
    }

    private void setDirty()
    {
	// Marks this page as modified in the property book.
	propertyBook.setModified(true, proxy);
    }

    // We have to monitor changes to our members in order to handle removals
    // (we have to remove unused labels also).
    public void contentsChanged(ListDataEvent evt)
    {
	// Fires, among other cases, when actionPerformed puts an item back in its slot after a label
	// edit, which marks the page dirty and repaints the entry.
	Debug.trace("contentsChanged");
	leftSnapshot = leftListModel.toArray();
	setDirty();
    }

    public void intervalAdded(ListDataEvent evt)
    {
	Debug.trace("intervalAdded");
	leftSnapshot = leftListModel.toArray();
	setDirty();
    }

    /**
     * Looks up items at the event's indices in the copy of the model taken before the change and
     * drops the stored labels of admin-defined ones; the size guard keeps the lookup inside the copy.
     */
    public void intervalRemoved(ListDataEvent evt)
    {
	Debug.trace("intervalRemoved");
	int i1 = evt.getIndex0();
	int i2 = evt.getIndex1();
	if (i1 < leftSnapshot.length && i2 < leftSnapshot.length) {
	    while (i1 <= i2) {
		final ListItem item = (ListItem) leftSnapshot[i1++];
		Debug.trace("  item.attribute = " + item.attribute);
		if (item.isAdminDefined()) {
		    Debug.trace("  item is admin defined");
		    // A move up or down takes the entry out and puts it back at once, so the label
		    // is dropped only when the entry is still out of the view afterwards.
		    SwingUtilities.invokeLater(new Runnable() {
			public void run() {
			    if (leftListModel.contains(item))
				return;
			    try {
				adlbObj.removeAttr(String.valueOf(item.attribute));
			    }
			    catch (NamingException ne) {
				Debug.traceException(ne);
			    }
			}
		    });
		}
	    }
	}
	// The removed row may have been the one the edit button acted on, so the button is disabled
	// until a new selection enables it again.
	editButton.setEnabled(false);
	// The snapshot is refreshed only after the removed items have been read from the old copy.
	leftSnapshot = leftListModel.toArray();
	setDirty();
    }

    // Implement the ListSelectionListener interface method
    public void valueChanged(ListSelectionEvent evt)
    {
	Object[] selection = leftList.getSelectedValues();
    	// The edit button is enabled only when exactly one admin-defined entry is selected, so
    	// actionPerformed can rely on that selection.
    	boolean enable = selection.length == 1;

	if (enable && !((ListItem) selection[0]).isAdminDefined())
	    enable = false;
	editButton.setEnabled(enable);
    }

    // Implement the ItemListener interface method
    public void itemStateChanged(ItemEvent evt)
    {
	// Swaps the two pinned rows to match the chosen sort order. For example, with [last, given,
	// ...] and index 0 chosen, row 0 is last name, so it is removed and reinserted at row 1,
	// giving [given, last, ...].
	if (evt.getStateChange() == ItemEvent.SELECTED) {
	    int selIndex = combo.getSelectedIndex();
	    ListItem item = (ListItem)
			    leftListModel.getElementAt(0);
	    if ((selIndex == 0 &&
		 item.attribute != FDocConst.ATTR_GIVEN_NAME) ||
		(selIndex == 1 &&
		 item.attribute != FDocConst.ATTR_LAST_NAME)) {
		leftListModel.removeElementAt(0);
		leftListModel.insertElementAt(item, 1);
	    }
	}
    }

    public void actionPerformed(ActionEvent evt)
    {
	Object src = evt.getSource();

	if (src == editButton) {
	    try {
                // The index is kept so the same item can be put back into its own slot after the
                // label changes.
                int ix = leftList.getSelectedIndex();
		ListItem item = (ListItem) leftList.getSelectedValue();
		String name = String.valueOf(item.attribute);
		String attr = (String) ndsdsObj.getAttrValue(name);
		String sysLabel = DsuiResource.getAttrLabel(attr);
		String btnLabel = (String)
				  adlbObj.getAttrValue(name);
		// If no label is stored, the dialog is seeded with the system label taken from the mapped
		// attribute name.
		if (btnLabel == null || btnLabel.equals(""))
		    btnLabel = sysLabel;
		AddrFieldLabelDlg dlg =
			new AddrFieldLabelDlg(mpec, sysLabel, btnLabel);
		dlg.setLocationRelativeTo(this);
		if (dlg.showDlg() == 1) {
		    String newLabel = dlg.getUserLabel();
		    // An unchanged label writes nothing. A new label goes only into the loaded label
		    // object, and saveData commits it later. setElementAt then fires contentsChanged,
		    // which repaints the entry and marks the page dirty.
		    if (!newLabel.equals(btnLabel)) {
	                adlbObj.setAttrValue(name, newLabel);
			leftListModel.setElementAt(item, ix);
		    }
		}
	    }
	    catch (NamingException ne) {
		Debug.traceException(ne);
	    }
	}

	else if (src == mapButton) {
	    AddrBookFieldsDlg dlg =
		new AddrBookFieldsDlg(mpec, ndsdsObj);
	    dlg.setLocationRelativeTo(this);
	    dlg.show();
	    // Runs once dlg.show() returns, reconciling both lists with the field map as it is read at
	    // that point.
	    updateList();
	}
    }
    public void focusGained(FocusEvent e) {
        // Focus arriving in a list with a positive visible row count selects row 0; in the left
        // list this also runs valueChanged, which updates the edit button.
        if (e.getSource() == leftList && leftList.getVisibleRowCount() > 0)
            leftList.setSelectedIndex(0);
        if (e.getSource() == rightList && rightList.getVisibleRowCount() > 0)
            rightList.setSelectedIndex(0);
    }
    /**
     * Nothing to do when focus is lost; the method exists only to satisfy FocusListener.
     */
    public void focusLost(FocusEvent e) {
    }
}
