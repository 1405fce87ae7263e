/*
 * Shows the library storage areas found in the directory for one gateway as a check-box list, and
 * keeps the gateway's "Library Areas" attribute in step with the checks. The constructor builds
 * the components, then fillFields reads the gateway's name, domain and host and searches the
 * initial context for matching area records. Listeners are attached only after that, so filling
 * the list writes nothing back. Afterwards itemStateChanged turns each check or uncheck into
 * adding or removing one "Library Areas" value, and actionPerformed creates, edits or deletes area
 * objects through the initial context using the stored name, domain and host.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.ListCheckBox;
import com.novell.gw.admin.widgets.MultipleCheckBoxList;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.mpec.MPEC;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;

/**
 * Panel listing the library storage areas of a gateway
 */
public class GWLibStoragePanel extends JPanel implements ActionListener, ItemListener, FocusListener
{
    /**
     * Attribute ids are the numeric FDocConst codes turned into strings, which is the form used
     * both for the directory calls and for the BasicAttributes keys below.
     */
    static private final String OBJ_NAME    = String.valueOf(FDocConst.ATTR_OBJ_NAME);
    static private final String HOST_NAME   = String.valueOf(FDocConst.ATTR_HOST_NAME);
    static private final String DOM_NAME    = String.valueOf(FDocConst.ATTR_DOM_NAME);
    static private final String DESCRIPTION = String.valueOf(FDocConst.ATTR_DESCRIPTION);
    static private final String UNC_PATH    = String.valueOf(FDocConst.ATTR_UNC_PATH);
    static private final String AREA_TYPE   = String.valueOf(FDocConst.ATTR_AREA_TYPE);
    static private final String LIB_NAME    = String.valueOf(FDocConst.ATTR_LIB_NAME);

    private JTextArea mainLabel;
    private JLabel storageLabel;
    /**
     * Each entry is a ListCheckBox whose model is an Info. The check says whether the area is
     * linked to the gateway, and the selection drives the directory label and the Edit and Delete
     * buttons.
     */
    private MultipleCheckBoxList storageList;

    private JCheckBox poCheck;

    private JPanel directoryPanel;
    private JLabel dirLabel;
    private JLabel dirInfoLabel;

    private JPanel buttonPanel;
    private JButton addButton, editButton, deleteButton;

    /**
     * Read from the proxy once; it only sets the initial enabled state of the list, the post
     * office check box and the Add button.
     */
    private boolean allowEdit;
    private boolean restoringCheck = false;	// set while a check box is put back after a failed write

    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();	// initial directory context
    private ExtendedDirContext gwObj = null;		// directory context for this gateway
    private Object nameVal, domVal, hostVal;		// gateway object attribute values
    private MPEC mpec;					// MPEC link for pop-up dialog boxes


    /**
     *  Main Constructor
     */
    public GWLibStoragePanel(ExtendedDirContext gwObj, GWPageProxy proxy)
    {
	this.gwObj = gwObj;
	mpec = proxy.getMPEC();

	this.allowEdit = proxy.allowPropertyEditing();

	// Order matters: fillFields needs the components to exist, and listeners come last so that the
	// state set while filling (the post office box, each area's initial check) raises no directory
	// writes.
	initComponents();		// create the components
	fillFields();			// fill the components with appropriate data
	addActions();			// add listeners to the components
    }

    /**
     *  fillFields() - reads directory data and fills in display components
     */
    private void fillFields()
    {
	try
	{
	    // get the gateway name
	    nameVal = gwObj.getAttrValue(OBJ_NAME);
	    domVal = gwObj.getAttrValue(DOM_NAME);
	    hostVal = gwObj.getAttrValue(HOST_NAME);

	    // loop through all library records and match based on domain/host/lib areas
	    Attribute areaAttr = gwObj.getAttr("Library Areas");
	    // No "Library Areas" value at all means no area is linked, so the page starts in the
	    // store-at-post-office state. poCheck has no listener yet, so this selection does not run
	    // itemStateChanged.
	    if (areaAttr == null)
	    {
		poCheck.setSelected(true);	// if no library area, set default to "Store with PO" feature
		storageList.setEnabled(false);
		addButton.setEnabled(false);
	    }

	    String libAttrs[] = { DESCRIPTION, UNC_PATH, LIB_NAME };
	    Attributes matchAttrs = new BasicAttributes();
	    // The search keys mix named and numeric attribute ids with fixed values and limit results
	    // to the gateway's own domain and host; only the description, path and library name are
	    // returned.
	    matchAttrs.put("Search Index", new Integer(354));
	    matchAttrs.put(String.valueOf("Search New Record Type"), new Integer(109));
	    matchAttrs.put(String.valueOf(50075), new Integer(2));
	    matchAttrs.put(DOM_NAME, domVal);
	    matchAttrs.put(HOST_NAME, hostVal);
	    NamingEnumeration en = ((DirContext)ictx).search("", matchAttrs, libAttrs);
	    while (en.hasMore())
	    {
		SearchResult sr = (SearchResult)en.next();
		Attributes sra = sr.getAttributes();

		Attribute lnAttr = sra.get(LIB_NAME);
		if (lnAttr != null)
		{
		    if (nameVal.equals(lnAttr.get()) == false)
		    {
			continue;	// if this area doesn't fit, try another
		    }
		} // else condition here for gateway objects that have only the area association, in that case accept all areas without the Library name attr.


		Info info = new Info();
		// The result name is the key later compared with each "Library Areas" entry and passed to
		// libraryAreaValue.
		info.name = sr.getName();

		// A missing description or path becomes an empty string, so toString and the directory
		// label never get null from a listed area.
		info.description = "";
		Attribute aa = sra.get(DESCRIPTION);
		if (aa != null)
		    info.description = (String) aa.get();

		info.path = "";
		aa = sra.get(UNC_PATH);
		if (aa != null)
		    info.path = (String) aa.get();

		// An area starts checked when any "Library Areas" entry has the same OBJ_NAME; for
		// example, entries named A1 and A2 check a result named A2 and leave A3 unchecked.
		boolean hasIt = false;
		if (areaAttr != null)
		{
		    for (int tt=0; tt<areaAttr.size(); tt++)
		    {
			Attributes areaInfo = (Attributes) areaAttr.get(tt);
			Object ss = areaInfo.get(OBJ_NAME).get();
			if (ss.equals(info.name))
			{
			    hasIt = true;
			    break;
			}
		    }
		}

		addArea(info, hasIt);
	    }
	}
	catch (NamingException e)
	{
	    Debug.traceException(e);
	}
    }

    /**
     *  addArea(info, hasIt) - creates a check box entry and adds to the list
     *
     * @param info	deployed text fields of area
     * @param hasIt	checked status of area
     *
     */
    private void addArea(Info info, boolean hasIt)
    {
	ListCheckBox cb = new ListCheckBox();
	// The check is set before the listener is attached, so the initial state is not treated as a
	// user change.
	cb.getCheckBox().setSelected(hasIt);
	cb.setModel(info);
	storageList.add(cb);
	cb.addItemListener(this);
    }

    /**
     * The "Library Areas" value that links the named area to this gateway: domain, host, area
     * name and area type 2.
     */
    private BasicAttributes libraryAreaValue(String areaName)
    {
	// Built the same way for add and remove, so a remove call carries the same four attributes
	// that the add call stored.
	BasicAttributes attrs = new BasicAttributes();
	attrs.put(DOM_NAME, domVal);
	attrs.put(HOST_NAME, hostVal);
	attrs.put(OBJ_NAME, areaName);
	attrs.put(AREA_TYPE, new Integer(2));
	return attrs;
    }

    /**
     *  addActions() - adds all the listeners to all the components
     */
    private void addActions()
    {	
	poCheck.addItemListener(this);
	// The list's own item events report selection changes and go to updateSelection, while each
	// check box gets its listener in addArea.
	storageList.addItemListener(this);
    }

    /**
     *  updateSelection() - determine action to take when user changes selection
     *  of an item in the storage area list
     */
    private void updateSelection()
    {
	boolean hasSelection = storageList.getSelectedCount() > 0;
	if (hasSelection)
	{
	    // Single selection mode makes the first selected object the only one; its path fills the
	    // directory label.
	    ListCheckBox cb = (ListCheckBox) storageList.getSelectedObjects()[0];
	    Info info = (Info) cb.getModel();
	    dirInfoLabel.setText(info.path);
	}
	else
	{
	    dirInfoLabel.setText("");
	}
	// Edit and Delete both act on the selection, so they are enabled exactly when one exists.
	editButton.setEnabled(hasSelection);
	deleteButton.setEnabled(hasSelection);
	dirLabel.setEnabled(hasSelection);
    }

    /**
     *  itemStateChanged(e) - determine action to take when user changes
     *  a check box state or selects another item from the storage area
     *  list
     */
    public void itemStateChanged(java.awt.event.ItemEvent e)
    {
	Object src = e.getSource();
	if (src == poCheck)
	{
	    boolean state = poCheck.isSelected();
	    if (state == true)
	    {
		// Choosing the post office clears every area check; in either state, the list and Add are
		// enabled exactly when this box is clear.
		storageList.uncheckAll();
	    }
	    storageList.setEnabled(state == false);
	    addButton.setEnabled(state == false);
	}
	else if (src == storageList)
	{
	    updateSelection();
	}
	else if (src instanceof ListCheckBox && !restoringCheck)
	{
	    ListCheckBox cb = (ListCheckBox) src;
	    Info info = (Info) cb.getModel();
	    BasicAttributes attrs = libraryAreaValue(info.name);
	    try
	    {
		// The box's new state decides the write: checked adds the area's link value, and unchecked
		// removes it.
		if (cb.isChecked())
		    gwObj.addAttrValue("Library Areas", attrs);
		else
		    gwObj.removeAttrValue("Library Areas", attrs);
	    }
	    catch (NamingException n)
	    {
		Debug.traceException(n);
		// On failure the box is flipped back to match the directory. The flag stops that flip from
		// re-entering this branch and attempting the opposite write, and the finally block clears
		// it even if setSelected throws.
		restoringCheck = true;
		try
		{
		    cb.getCheckBox().setSelected(!cb.isChecked());
		}
		finally
		{
		    restoringCheck = false;
		}
	    }
	}
    }

    /**
     *  actionPerformed() - takes action based on user button click
     *
     * @param e		Java Swing event
     */
    public void actionPerformed(java.awt.event.ActionEvent e)
    {
	Object src = e.getSource();
	if (src == addButton)
	{
	    StorageAreaDlg dlg = new StorageAreaDlg(mpec);
	    dlg.setLocationRelativeTo(this);
	    // Nothing is created unless showDlg returns 0.
	    if (dlg.showDlg() == 0)
	    {
		try
		{
		    ExtendedDirContext edc = dlg.getAreaContext();
		    // The new area object gets the gateway's domain and host and records the gateway's
		    // name as its library name, which is what the search and filter in fillFields match
		    // on.
		    edc.setAttrValue(DOM_NAME, domVal);
		    edc.setAttrValue(HOST_NAME, hostVal);
		    edc.setAttrValue(LIB_NAME, nameVal);
		    // The created subcontext is read back, so the listed Info holds what the directory
		    // stored rather than what the dialog held.
		    ExtendedDirContext sub = ictx.createSubcontext(edc);

		    Info info = new Info();
		    info.name = (String) sub.getAttrValue(OBJ_NAME);
		    info.description = (String) sub.getAttrValue(DESCRIPTION);
		    info.path = (String) sub.getAttrValue(UNC_PATH);

		    // Without a domain, host or name, the area object still exists but is neither linked
		    // nor listed.
		    if (domVal != null && hostVal != null && info.name != null)
		    {
			gwObj.addAttrValue("Library Areas", libraryAreaValue(info.name));

			addArea(info, true);	// add name to list, checked
			((JComponent) storageList).revalidate();
		    }
		}
		catch (NamingException n)
		{
		    Debug.traceException(n);
		}
	    }
	}
	else if (src == editButton)
	{
	    try
	    {
		ListCheckBox box = (ListCheckBox) storageList.getSelectedObjects()[0];
		Info info = (Info) box.getModel();

		// Area objects are looked up by domain, host and area name joined with dots; for example,
		// domain D, host H and area A give "D.H.A".
		String test = domVal + "." + hostVal + "." + info.name;
		ExtendedDirContext edc = (ExtendedDirContext) ictx.getObject(test);
		StorageAreaDlg dlg = new StorageAreaDlg(mpec, edc);
		dlg.setLocationRelativeTo(this);
		if (dlg.showDlg() == 0)
		{
		    // Only the description is copied back because Info.toString uses it as the list label;
		    // labelChanged is then called with the box.
		    edc.commit();
		    info.description = (String) edc.getAttrValue(DESCRIPTION);
		    storageList.labelChanged(box);
		}
	    }
	    catch (NamingException n)
	    {
		Debug.traceException(n);
	    }
	}
	else if (src == deleteButton)
	{
	    Object list[] = storageList.getSelectedObjects();
	    if (list != null)
	    {
		NMsgBox box = new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("LibStoreDel"), 2);
		    box.launch();
		// Deletion goes ahead only when getPressedButton returns 8.
		if (box.getPressedButton() == 8)
		{
		    try
		    {
			ListCheckBox clb = (ListCheckBox) list[0];
			Info info = (Info) clb.getModel();
			// The same dotted name as in the Edit branch identifies the object to destroy.
			String test = domVal + "." + hostVal + "." + info.name;
			((Context)ictx).destroySubcontext(test);
			// The object is destroyed first, and only a checked area has a link value to remove;
			// if destroying fails, neither the link nor the list entry changes.
			if (clb.isChecked())
			{
			    gwObj.removeAttrValue("Library Areas", libraryAreaValue(info.name));
			}
			storageList.remove(clb);
			((JComponent) storageList).revalidate();
		    }
		    catch (NamingException n)
		    {
			Debug.traceException(n);
		    }
		}
	    }
	    // Runs on every delete path, so Edit, Delete and the directory label follow the selection
	    // after an entry is removed.
	    updateSelection();
	}
    }

    /**
     *  initComponents() - initializes all the components for use
     */
    private void initComponents()
    {
	java.awt.GridBagConstraints gridBagConstraints;

	setLayout(new GridBagLayout());

	// A read-only, wrapping, unhighlighted text area with the label font serves as a multi-line
	// label; isManagingFocus returns true.
	mainLabel = new JTextArea()
	{
	    public boolean isManagingFocus()
	    {
		return true;
	    }
	};
	mainLabel.addFocusListener(this);
	mainLabel.setFont(new JLabel().getFont());
	mainLabel.setText(Resource2.getString("LibStoreMainLbl"));
	mainLabel.setOpaque(false);
	mainLabel.setEditable(false);
	mainLabel.setHighlighter(null);
	mainLabel.setLineWrap(true);
	mainLabel.setWrapStyleWord(true);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
	gridBagConstraints.weightx = 1.0;
	add(mainLabel, gridBagConstraints);

	storageLabel = new JLabel();
	storageLabel.setText(Resource2.getString("StorageAreas"));
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
	add(storageLabel, gridBagConstraints);

	// Single selection keeps updateSelection and the Edit and Delete handlers working on one
	// entry.
	storageList = new MultipleCheckBoxList(0);
	storageList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	((JComponent) storageList).setBackground(Color.white);
	storageList.setEnabled(allowEdit);
	JScrollPane pane = new JScrollPane( storageList );
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
	gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
	add(pane, gridBagConstraints);

	Loc.setText(storageLabel, storageList, Resource2.getString("StorageAreas"));

	poCheck = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("StoreAtPO")), "");
	Loc.setText(poCheck, Resource2.getString("StoreAtPO"));
	poCheck.setEnabled(allowEdit);
	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
	add(poCheck, gridBagConstraints);

	// directoryPanel and myPanel are the same panel; its label starts disabled until
	// updateSelection finds a selection.
	JPanel myPanel = directoryPanel = new JPanel();
	dirLabel = new JLabel();
	Loc.setText(dirLabel, directoryPanel, Resource2.getString("DirWithColon"));
	dirLabel.setEnabled(false);
	myPanel.add(dirLabel);

	dirInfoLabel = new JLabel();
	dirInfoLabel.setText("");
	myPanel.add(dirInfoLabel);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
	gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
	add(myPanel, gridBagConstraints);

	buttonPanel = new JPanel();
	buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
	addButton = Resource2.getButton("AddKey");
		// Edit and Delete start disabled because nothing is selected yet; Add follows the editing
		// flag, though fillFields may disable it again.
		addButton.setEnabled(allowEdit);
		addButton.addActionListener(this);
		buttonPanel.add(addButton);
	editButton = Resource2.getButton("EditKey");
		editButton.setEnabled(false);
		editButton.addActionListener(this);
		buttonPanel.add(editButton);
	deleteButton = Resource2.getButton("DeleteKey");
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(this);
		buttonPanel.add(deleteButton);

	gridBagConstraints = new java.awt.GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.insets = new java.awt.Insets(15, 10, 30, 10);
	gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
	add(buttonPanel, gridBagConstraints);
    }

    /////////////////////////////////////////////////////////////////////////////////
    ////////////////////////  FOCUS Listener //////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////
     
    public void focusGained(FocusEvent e)
    {
        // When the text label gains focus it is passed, with its current text, to
        // NConeFactory.novellJTextArea; other sources are ignored.
        Object src = e.getSource();
        if (src == mainLabel)
	    NConeFactory.novellJTextArea(mainLabel, mainLabel.getText(), "");
    }

    public void focusLost(FocusEvent e)
    {
    }


    /**
     * Info - data object
     */
    private class Info
    {
	/**
	 * Per-area data kept as a list entry's model: name is the directory name used in lookups and
	 * link values, description is the shown label, and path is the directory label text.
	 */
	String name;
	String description;
	String path;

	public String toString()
	{ return description; }
    }

}
