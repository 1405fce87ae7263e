/*
 * A modal dialog that lets the user pick a record type from a combo box and lists the records a
 * directory search returns for that type in a read-only table. Each entry in SORTS pairs a search
 * index and record type with the attribute ids shown as columns. Choosing an entry rebuilds the
 * table model and the parallel resultData vector from one JNDI search. Selecting a row enables the
 * info button, which opens the matching stored result in a separate dialog. The OK button hides
 * and disposes the dialog.
 */
package com.novell.gw.admin.toolmenu.diag;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.c1.util.DisplayObjectDialog;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwSearchResult;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The dialog is its own listener: it handles the button clicks, the combo's item events and the
 * table's selection events.
 */
public class GeneralEditDlg extends JDialog
	implements ActionListener, FDocConst, ItemListener, ListSelectionListener
{
	/**
	* List of all of the record types
	*/
	private final Object[] SORTS = {
		new SortItem("SORT_OBJ_BY_NAME", SORT_OBJ_BY_NAME, OBJ_USER, new int[] {50075, ATTR_OBJ_NAME, ATTR_HOST_NAME, ATTR_DOM_NAME, ATTR_OBJ_UNLISTED}, 1),
		new SortItem("SORT_OBJ_BY_ID", SORT_OBJ_BY_ID, OBJ_USER, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME}, 2),
		new SortItem("SORT_OBJ_BY_ALT_NAME", SORT_OBJ_BY_ALT_NAME, OBJ_USER, new int[]  {ATTR_LAST_NAME, ATTR_GIVEN_NAME, ATTR_OBJ_NAME, ATTR_HOST_NAME, ATTR_DOM_NAME, ATTR_CUSTIX_FLAG, ATTR_OBJ_UNLISTED}, 2),
		new SortItem("SORT_BY_GUID", SORT_BY_GUID, OBJ_SYSTEM, new int[] {ATTR_GUID, ATTR_EXT_GUID, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME}, -1),
		new SortItem("SORT_DOMAINS", SORT_DOMAINS, OBJ_DOMAIN, new int[] {ATTR_DOM_NAME, ATTR_UNC_PATH}, 0),
		new SortItem("SORT_BY_CS", SORT_BY_CS, OBJ_MTA_CS, new int[] {ATTR_DOM_NAME, ATTR_DESCRIPTION}, -1),
		new SortItem("SORT_HOSTS_BY_DOM", SORT_HOSTS_BY_DOM, OBJ_HOST, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_NAME_TYPE}, 1),
		new SortItem("SORT_BY_APPS", SORT_BY_APPS, OBJ_POA_APP, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_APP_NAME}, 2),
		new SortItem("SORT_HOSTS_BY_DOM", SORT_HOSTS_BY_DOM, OBJ_GATEWAY, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_NAME_TYPE}, 1),
		new SortItem("SORT_GWA_EXTERNAL", SORT_GWA_EXTERNAL, OBJ_GW_ALIAS, new int[] {ATTR_GWA_ADDRESS, ATTR_GW_TYPE}, 0),
		new SortItem("SORT_HOST_GW_ALIAS", SORT_HOST_GW_ALIAS, OBJ_HOST_GW_ALIAS, new int[] {ATTR_GWA_ADDRESS, ATTR_GW_TYPE}, 0),
		new SortItem("SORT_ACTION_BY_ID", SORT_ACTION_BY_ID, OBJ_ACTION, new int[] {50155, ATTR_DESCRIPTION, ATTR_EVENT_TYPE}, 0),
		new SortItem("SORT_ADM_BY_DOMHOST", SORT_ADM_BY_DOMHOST, OBJ_ADMINISTRATOR, new int[] {ATTR_ADMIN_DOM_NAME, ATTR_ADMIN_HOST_NAME, ATTR_ADMIN_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_ADMIN_TYPE}, 2),
                new SortItem("SORT_APPEV_BY_APP", SORT_APPEV_BY_APP, OBJ_APP_EVENT_ASSC, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_APP_NAME, 50155}, 3),
		new SortItem("SORT_AREA_BY_ID", SORT_AREA_BY_ID, OBJ_AREA, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME, ATTR_DESCRIPTION}, 2),
		new SortItem("SORT_AREA_ACC_BY_AREA", SORT_AREA_ACC_BY_AREA, OBJ_AREA_ACCESS, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME, ATTR_MEMBER_DOM_NAME, ATTR_MEMBER_HOST_NAME, ATTR_MEMBER_NAME, ATTR_REAL_MEMBER_TYPE}, 2),
		new SortItem("SORT_CUST_ADDR_PRIORITY", SORT_CUST_ADDR_PRIORITY, OBJ_CUST_ADDR, new int[] {50156, ATTR_CUST_ADDR_ID}, 1),
		new SortItem("SORT_CADDR_LINK_CADDR", SORT_CADDR_LINK_CADDR, OBJ_CADDR_LINK, new int[] {ATTR_CUST_ADDR_ID, ATTR_DOM_NAME, ATTR_HOST_NAME}, 0),
		new SortItem("SORT_CUSTOM_BY_DOM", SORT_CUSTOM_BY_DOM, OBJ_CUSTOM, new int[] {ATTR_APP_NAME, ATTR_DOM_NAME, ATTR_CUSTOM_REC_TYPE, ATTR_HOST_NAME, ATTR_CUSTOM_REC_NAME, ATTR_CUSTOM_REC_QUALIFIER}, 0),
		new SortItem("SORT_EVENT_BY_ID", SORT_EVENT_BY_ID, OBJ_EVENT, new int[] {50155, ATTR_DESCRIPTION}, 0),
		new SortItem("SORT_EVACT_BY_EVENT", SORT_EVACT_BY_EVENT, OBJ_EVENT_ACTION_ASSC, new int[] {50155, ATTR_MEMBER_NAME}, 0),
		new SortItem("SORT_OG_BY_GROUP", SORT_OG_BY_GROUP, OBJ_GROUP_MEMBER, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME, ATTR_MEMBER_PARTICIPATION, ATTR_MEMBER_DOM_NAME, ATTR_MEMBER_HOST_NAME, ATTR_MEMBER_NAME, 50118, ATTR_REAL_MEMBER_TYPE}, 2),
		new SortItem("SORT_ACC_BY_LIB", SORT_ACC_BY_LIB, OBJ_LIB_ACC_RIGHTS, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME, ATTR_MEMBER_DOM_NAME, ATTR_MEMBER_HOST_NAME, ATTR_MEMBER_NAME}, 2),
		new SortItem("SORT_LINK_BY_SRC", SORT_LINK_BY_SRC, OBJ_LINK, new int[] {ATTR_DOM_NAME, ATTR_LINK_DEST_DOM_NAME, ATTR_LINK_TYPE}, 1),
		new SortItem("SORT_PROFILE_BY_NAME", SORT_PROFILE_BY_NAME, OBJ_MTA_PROFILE, new int[] {50155}, 0),
		new SortItem("SORT_PFILE_ASSC_BY_LINK", SORT_PFILE_ASSC_BY_LINK, OBJ_MTA_PFILE_ASSC, new int[] {ATTR_DOM_NAME, ATTR_LINK_DEST_DOM_NAME, 50055, 50155}, 3),
		new SortItem("SORT_SYS_BY_NAME", SORT_SYS_BY_NAME, OBJ_SYSTEM, new int[] {50155, ATTR_DESCRIPTION}, 0),
		new SortItem("SORT_TIME_ZONE_BY_ID", SORT_TIME_ZONE_BY_ID, OBJ_TIMEZONE, new int[] {ATTR_TZ_ID, ATTR_DESCRIPTION}, 0),
		new SortItem("SORT_X400_DHO", SORT_X400_DHO, OBJ_X400_NAME, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME}, 2),
		new SortItem("SORT_BY_IDOM_NAME", SORT_BY_IDOM_NAME, OBJ_IDOMAIN, new int[] {ATTR_IDOM_NAME, 50155, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME}, 1),
		new SortItem("SORT_IDOM_BY_NAME", SORT_IDOM_BY_NAME, OBJ_IDOMAIN, new int[] {50155}, 0),
		new SortItem("DS_SORT_DEF_GW_BY_GATE", DS_SORT_DEF_GW_BY_GATE, OBJ_GATEWAY, new int[] {ATTR_DEF_GW_DOM, ATTR_DEF_GW_GATE, 50161, 50155, ATTR_DOM_NAME, ATTR_HOST_NAME}, 5),
		new SortItem("SORT_OBJ_BY_FID", SORT_OBJ_BY_FID, OBJ_USER, new int[] {ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME, ATTR_FID}, 2)
	};

	/**
	 * Holds SortItem objects rather than strings; updateTable casts getSelectedItem back to
	 * SortItem.
	 */
	private JComboBox typeCombo;
	private JButton okButton;
	private JButton infoButton;
	private NJTable table;
	private DefaultTableModel tableModel;
	private ListSelectionModel selectionModel;
	/**
	 * Parallel to the table rows: element n is the search result shown in row n, so a selected row
	 * index can be used directly as an index here. It is replaced on every table rebuild.
	 */
	private Vector resultData;

	public GeneralEditDlg(Frame owner)
	{
		// The final true makes the dialog modal.
		super(owner, DiagResource.getString("RecordEnumeration"), true);
		initComponents();
		// The combo is filled before the listeners are attached, so inserting items does not
		// trigger a search.
		fillCombo();
		addListeners();
		// Because fillCombo keeps the list sorted, index 0 is the entry whose label sorts first.
		typeCombo.setSelectedIndex(0);
		// Called directly so the table is filled even if selecting index 0 produced no item event.
		updateTable();
		pack();
		// The fixed 600 by 500 size replaces whatever size pack computed.
		setSize(600, 500);
	}

	private void initComponents()
	{
		Container container = getContentPane();
		container.setLayout(new GridBagLayout());
		WrapLabel description = new WrapLabel(DiagResource.getString("RecordEnumChooseDesc"));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.anchor = gridBagConstraints.WEST;
		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		// The description spans the whole first row (REMAINDER) and stretches horizontally.
		container.add(description, gridBagConstraints);

		JLabel typeLabel = NConeFactory.novellJLabel(
												new JLabel(DiagResource.getString("RecordType")),
												Loc.removeHotChar(DiagResource.getString("RecordType")),
												"");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = gridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 0);
		container.add(typeLabel, gridBagConstraints);

		typeCombo = NConeFactory.novellJComboBox(
										new JComboBox(),
										Loc.removeHotChar(DiagResource.getString("RecordType")),
										"");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = gridBagConstraints.WEST;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = gridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		container.add(typeCombo, gridBagConstraints);

		// Returning false lets Tab and Shift-Tab move focus out of the table instead of being
		// handled inside it.
		table = new NJTable()
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};

		table.setShowGrid(false);
		table.getTableHeader().setReorderingAllowed(false);
		selectionModel = table.getSelectionModel();
		// Single selection ensures that getMinSelectionIndex in actionPerformed is the one
		// selected row.
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane tableScroller = new JScrollPane(table);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = gridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		container.add(tableScroller, gridBagConstraints);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));

		infoButton = Resource2.getButton("InfoKey");
		// The button from Resource2 is replaced by the wrapped instance that NConeFactory returns,
		// using the label without its hot character as the accessible name.
		infoButton = NConeFactory.novellJButton(infoButton, Loc.removeHotChar(Resource2.getString("InfoKey")), "");
		// Stays disabled until a row is selected; updateListDependants toggles it.
		infoButton.setEnabled(false);
		infoButton.addActionListener(this);
		buttonPanel.add(infoButton);

		okButton = Resource2.getButton("OKKey");
		okButton = NConeFactory.novellJButton(okButton, Loc.removeHotChar(Resource2.getString("OKKey")), "");
		okButton.addActionListener(this);
		buttonPanel.add(okButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = gridBagConstraints.EAST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridwidth = gridBagConstraints.REMAINDER;
		gridBagConstraints.insets = new Insets(20, 10, 10, 10);
		container.add(buttonPanel, gridBagConstraints);
	}

	/**
	* Populate the combo-box with the record types. Each one is inserted
	* at the appropriate location so the list stays sorted by label.
	*/ 
	private void fillCombo()
	{
		// These are declared outside the loops because i is still needed after the inner loop
		// ends, as the insertion position.
		int count;
		int i;

		// Insertion sort by label. Example: with "Domains" and "Users" already present, "Hosts"
		// stops at i = 1, where it compares below "Users", and is placed between them. A label
		// that sorts after every existing one leaves i equal to count, so it is appended. Because
		// only a result below 0 stops the scan, an equal label goes after the existing one. The
		// two SORT_HOSTS_BY_DOM entries therefore both appear, in array order.
		for (int k = 0; k < SORTS.length; k++)
		{
			String newListString = SORTS[k].toString();
			count = typeCombo.getItemCount();

			for (i = 0; i < count; i++)
			{
				String nextListString = typeCombo.getItemAt(i).toString();

				if (newListString.compareToIgnoreCase(nextListString) < 0)
				{
					break;
				}
			}

			typeCombo.insertItemAt(SORTS[k], i);
		}
	}

	private void addListeners()
	{
		typeCombo.addItemListener(this);
		selectionModel.addListSelectionListener(this);
	}

	private void updateListDependants()
	{
		// The info button is usable only while a row is selected.
		boolean active = !selectionModel.isSelectionEmpty(); 
		infoButton.setEnabled(active);
	}

	private void updateTable()
	{
		// A fresh vector keeps its indices aligned with the new model's rows.
		resultData = new Vector();

		SortItem item = (SortItem)typeCombo.getSelectedItem();
		DirContext context = GWServiceSnapin.getInitialContext();
		int count = item.columnAttributes.length;
		String columnTitles[] = new String[count];
		String columnAttributes[] = new String[count];

		for (int i = 0; i < count; i++)
		{
			// The title key is the numeric attribute id plus ".label"; for example, id 50155 gives
			// "50155.label".
			String key = item.columnAttributes[i] + ".label";
			columnTitles[i] = Loc.removeHotChar(DsuiResource.getString(key));
			// The id as a decimal string serves both as the attribute name requested from the
			// search and as the name used to read values back.
			columnAttributes[i] = "" + item.columnAttributes[i];
		}

		// A new model is built for every record type because the column count and titles change;
		// isCellEditable keeps every cell read-only.
		tableModel = new DefaultTableModel(columnTitles, 0)
		{
			public boolean isCellEditable(int row, int column)
			{
				return false;
			}
		};

		table.setModel(tableModel);

		try
		{
			Attributes searchAttrs = new BasicAttributes();
			searchAttrs.put("Search Index", new Integer(item.searchIndex));
			searchAttrs.put("Search New Record Type", new Integer(item.newRecType));
			// The empty name and the two attributes select the record set; the third argument
			// limits the returned attributes to the column ids.
			NamingEnumeration results = context.search("", searchAttrs, columnAttributes);

			while (results.hasMore())
			{
				GwSearchResult result = (GwSearchResult)results.next();
				Attributes attrs = ((SearchResult)result).getAttributes();
				// Each result is stored before its row is added, so row n and element n always
				// refer to the same record.
				resultData.addElement(result);
				Object[] rowData = new Object[count];

				for (int i = 0; i < count; i++)
				{
					// The column at nameAttrIndex shows the result's name instead of an attribute.
					// Entries with -1, such as SORT_BY_GUID and SORT_BY_CS, never match, so all of
					// their columns come from attributes.
					if (i == item.nameAttrIndex)
					{
						rowData[i] = ((NameClassPair)result).getName();
					}
					else
					{
						Attribute attr = attrs.get(columnAttributes[i]);
						Object value;

						// A missing attribute leaves the cell null, which shows as blank.
						if (attr != null)
						{
							value = attr.get();

							// Integer values are swapped for a display label when DsuiResource
							// maps one; if getMappedLabel returns null, the raw Integer is shown.
							if (value instanceof Integer)
							{
								int intValue = ((Integer)value).intValue();
								String helperValue = DsuiResource.getMappedLabel(columnAttributes[i], intValue);

								if (helperValue != null)
								{
									value = helperValue;
								}
							}

							rowData[i] = value;
						}
					}
				}

				// If the loop throws partway, the rows added before the exception stay in the
				// table.
				tableModel.addRow(rowData);
			}
		}
		catch (NamingException e)
		{
			// On a search failure the exception is only traced; the table keeps whatever rows were
			// already loaded.
			Debug.traceException(e);
		}

		// Refreshes the info button against the selection state after the rebuild.
		updateListDependants();
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		if (source == infoButton)
		{
			try
			{
				// Because the button is enabled only while a row is selected, this index is a
				// valid row index and also indexes resultData.
				int index = selectionModel.getMinSelectionIndex();
				GwSearchResult record = (GwSearchResult)resultData.elementAt(index);
				DisplayObjectDialog dialog = new DisplayObjectDialog(this, DiagResource.getString("RecordInformation"), true);
				// The detail dialog receives getRealAttributes of the stored result. A
				// NamingException from that call is traced, and no dialog is shown.
				dialog.setModel(record.getRealAttributes());
				dialog.setLocationRelativeTo(this);
				// The detail dialog is modal, so this call blocks until it is closed.
				dialog.show();
			}
			catch (NamingException e)
			{
				Debug.traceException(e);
			}
		}
		else if (source == okButton)
		{
			setVisible(false);
			// dispose releases the dialog's window resources after it is hidden.
			dispose();
		}
	}

	public void valueChanged(ListSelectionEvent event)
	{
		// Called on every selection change, including the change made when a new model replaces
		// the rows.
		updateListDependants();
	}

	public void itemStateChanged(ItemEvent event)
	{
		// Runs on every item event. JComboBox sends one for the deselected item and one for the
		// selected item, and each run rebuilds the table from the current selection.
		updateTable();
	}

	/**
	 * Describes one record type: the localized label, the two search parameters and the attribute
	 * ids used as columns.
	 */
	private class SortItem
	{
		// This is the localized string
		String label;
		/**
		 * Sent to the search as "Search Index".
		 */
		int searchIndex;
		/**
		 * Sent to the search as "Search New Record Type".
		 */
		int newRecType;
		int[] columnAttributes;
		/**
		 * The column filled from the result's name, or -1 when no column is.
		 */
		int nameAttrIndex;

		// The label parameter is the key used to look up the localized string
		public SortItem(String label, int searchIndex, int newRecType,
			int[] columnAttributes, int nameAttrIndex)
		{
			// The key is the given name plus ".label", and the hot character is stripped from the
			// looked-up text.
			this.label = Loc.removeHotChar(DsuiResource.getString(label + ".label"));
			this.searchIndex = searchIndex;
			this.newRecType = newRecType;
			this.columnAttributes = columnAttributes;
			this.nameAttrIndex = nameAttrIndex;
		}

		/**
		 * The combo renders items with this label, and fillCombo compares these labels to keep the
		 * list sorted.
		 */
		public String toString()
		{
			return label;
		}
	}
}
