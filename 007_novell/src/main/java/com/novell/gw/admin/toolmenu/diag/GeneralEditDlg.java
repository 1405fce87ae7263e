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

public class GeneralEditDlg extends JDialog
	implements ActionListener, FDocConst, ItemListener, ListSelectionListener
{
	/**
	* List of all of the record types
	*/
	private final Object[] SORTS = {
		new SortItem("SORT_OBJ_BY_NAME", 249, 106, new int[] {50075, 50073, 50062, 50035, 50101}, 1),
		new SortItem("SORT_OBJ_BY_ID", 231, 106, new int[] {50035, 50062, 50073}, 2),
		new SortItem("SORT_OBJ_BY_ALT_NAME", 269, 106, new int[]  {50093, 50091, 50073, 50062, 50035, 50144, 50101}, 2),
		new SortItem("SORT_BY_GUID", 284, 145, new int[] {50080, 50097, 50035, 50062, 50073}, -1),
		new SortItem("SORT_DOMAINS", 232, 101, new int[] {50035, 59003}, 0),
		new SortItem("SORT_BY_CS", 240, 116, new int[] {50035, 50032}, -1),
		new SortItem("SORT_HOSTS_BY_DOM", 233, 122, new int[] {50035, 50062, 50168}, 1),
		new SortItem("SORT_BY_APPS", 239, 117, new int[] {50035, 50062, 50012}, 2),
		new SortItem("SORT_HOSTS_BY_DOM", 233, 123, new int[] {50035, 50062, 50168}, 1),
		new SortItem("SORT_GWA_EXTERNAL", 254, 124, new int[] {50077, 50140}, 0),
		new SortItem("SORT_HOST_GW_ALIAS", 277, 128, new int[] {50077, 50140}, 0),
		new SortItem("SORT_ACTION_BY_ID", 288, 131, new int[] {50155, 50032, 63029}, 0),
		new SortItem("SORT_ADM_BY_DOMHOST", 246, 112, new int[] {50005, 50006, 50007, 50035, 50062, 50154}, 2),
                new SortItem("SORT_APPEV_BY_APP", 358, 140, new int[] {50035, 50062, 50012, 50155}, 3),
		new SortItem("SORT_AREA_BY_ID", 293, 109, new int[] {50035, 50062, 50073, 50032}, 2),
		new SortItem("SORT_AREA_ACC_BY_AREA", 299, 137, new int[] {50035, 50062, 50073, 50039, 50040, 50041, 50100}, 2),
		new SortItem("SORT_CUST_ADDR_PRIORITY", 286, 129, new int[] {50156, 50125}, 1),
		new SortItem("SORT_CADDR_LINK_CADDR", 291, 132, new int[] {50125, 50035, 50062}, 0),
		new SortItem("SORT_CUSTOM_BY_DOM", 263, 125, new int[] {50012, 50035, 50105, 50062, 50104, 50103}, 0),
		new SortItem("SORT_EVENT_BY_ID", 289, 130, new int[] {50155, 50032}, 0),
		new SortItem("SORT_EVACT_BY_EVENT", 355, 141, new int[] {50155, 50041}, 0),
		new SortItem("SORT_OG_BY_GROUP", 242, 120, new int[] {50035, 50062, 50073, 50042, 50039, 50040, 50041, 50118, 50100}, 2),
		new SortItem("SORT_ACC_BY_LIB", 296, 134, new int[] {50035, 50062, 50073, 50039, 50040, 50041}, 2),
		new SortItem("SORT_LINK_BY_SRC", 265, 127, new int[] {50035, 50162, 50121}, 1),
		new SortItem("SORT_PROFILE_BY_NAME", 351, 138, new int[] {50155}, 0),
		new SortItem("SORT_PFILE_ASSC_BY_LINK", 352, 113, new int[] {50035, 50162, 50055, 50155}, 3),
		new SortItem("SORT_SYS_BY_NAME", 366, 145, new int[] {50155, 50032}, 0),
		new SortItem("SORT_TIME_ZONE_BY_ID", 238, 103, new int[] {50088, 50032}, 0),
		new SortItem("SORT_X400_DHO", 272, 119, new int[] {50035, 50062, 50073}, 2),
		new SortItem("SORT_BY_IDOM_NAME", 372, 146, new int[] {50045, 50155, 50035, 50062, 50073}, 1),
		new SortItem("SORT_IDOM_BY_NAME", 371, 146, new int[] {50155}, 0),
		new SortItem("DS_SORT_DEF_GW_BY_GATE", 376, 123, new int[] {50079, 50189, 50161, 50155, 50035, 50062}, 5),
		new SortItem("SORT_OBJ_BY_FID", 241, 106, new int[] {50035, 50062, 50073, 50038}, 2)
	};

	private JComboBox typeCombo;
	private JButton okButton;
	private JButton infoButton;
	private NJTable table;
	private DefaultTableModel tableModel;
	private ListSelectionModel selectionModel;
	private Vector resultData;

	/**
	 * Order matters. The combo must exist before it is filled. Listeners are attached only after
	 * filling. The table is built only once an item is selected.
	 */
	public GeneralEditDlg(Frame owner)
	{
		super(owner, DiagResource.getString("RecordEnumeration"), true);
		initComponents();
		fillCombo();
		addListeners();
		// updateTable casts the selected item and reads from it, so a selection must exist first.
		// SORTS is never empty, so index 0 is always valid.
		typeCombo.setSelectedIndex(0);
		updateTable();
		pack();
		// The fixed size replaces whatever size pack() computed.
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

		// Returning false lets Tab and Shift-Tab move focus out of the table instead of stepping
		// between its cells.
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
		infoButton = NConeFactory.novellJButton(infoButton, Loc.removeHotChar(Resource2.getString("InfoKey")), "");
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
		int count;
		int i;

		// This is an insertion sort by label, ignoring case. A new item goes before the first
		// existing label that compares greater. If there is none, i ends at count and the item is
		// appended. Equal labels, such as the two SORT_HOSTS_BY_DOM entries, keep their SORTS
		// order. For example, with "Beta" present, inserting "alpha" goes to index 0.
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
		// Info needs a selected row to show, so it is enabled only while one exists.
		boolean active = !selectionModel.isSelectionEmpty(); 
		infoButton.setEnabled(active);
	}

	private void updateTable()
	{
		// Row i of the table and element i of resultData describe the same record. Info looks up
		// the record by the selected row index, so both must be filled in the same order.
		resultData = new Vector();

		SortItem item = (SortItem)typeCombo.getSelectedItem();
		DirContext context = GWServiceSnapin.getInitialContext();
		int count = item.columnAttributes.length;
		String columnTitles[] = new String[count];
		String columnAttributes[] = new String[count];

		for (int i = 0; i < count; i++)
		{
			String key = item.columnAttributes[i] + ".label";
			columnTitles[i] = Loc.removeHotChar(DsuiResource.getString(key));
			// Attribute ids are passed to the search as their decimal text, so 50035 becomes
			// "50035". The column title comes from the key "50035.label".
			columnAttributes[i] = "" + item.columnAttributes[i];
		}

		// A fresh model is built for each record type so the column set matches the chosen item.
		// Cells are read-only.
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
			// The search runs against the initial context itself. The two marker attributes carry
			// the item's search index and new record type. Only the listed column attributes are
			// requested.
			NamingEnumeration results = context.search("", searchAttrs, columnAttributes);

			while (results.hasMore())
			{
				GwSearchResult result = (GwSearchResult)results.next();
				Attributes attrs = ((SearchResult)result).getAttributes();
				resultData.addElement(result);
				Object[] rowData = new Object[count];

				for (int i = 0; i < count; i++)
				{
					// This column shows the result's name rather than an attribute. An index of -1
					// never matches, so every column then comes from attributes.
					if (i == item.nameAttrIndex)
					{
						rowData[i] = ((NameClassPair)result).getName();
					}
					else
					{
						Attribute attr = attrs.get(columnAttributes[i]);
						Object value;

						// An attribute missing from the result leaves its cell null, which shows
						// as empty.
						if (attr != null)
						{
							// Attribute.get() returns only the first value of a multi-valued
							// attribute.
							value = attr.get();

							// Integer codes are shown as their mapped label when one exists.
							// Otherwise the raw number stays.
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

				tableModel.addRow(rowData);
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
		}

		// The model was replaced, so the Info button is synced to the current selection.
		updateListDependants();
	}

	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();

		if (source == infoButton)
		{
			try
			{
				// The table allows single selection only, and Info is enabled only with a
				// selection, so this is the selected row.
				int index = selectionModel.getMinSelectionIndex();
				GwSearchResult record = (GwSearchResult)resultData.elementAt(index);
				DisplayObjectDialog dialog = new DisplayObjectDialog(this, DiagResource.getString("RecordInformation"), true);
				dialog.setModel(record.getRealAttributes());
				dialog.setLocationRelativeTo(this);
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
			dispose();
		}
	}

	public void valueChanged(ListSelectionEvent event)
	{
		updateListDependants();
	}

	public void itemStateChanged(ItemEvent event)
	{
		updateTable();
	}

	/**
	 * One record type the dialog can list. Each entry holds the search index, the new record type,
	 * the attribute ids shown as columns, and which column, if any, holds the result name.
	 */
	private class SortItem
	{
		// This is the localized string
		String label;
		int searchIndex;
		int newRecType;
		int[] columnAttributes;
		/**
		 * This is a column index into columnAttributes. The value -1 means no column uses the
		 * name.
		 */
		int nameAttrIndex;

		// The label parameter is the key used to look up the localized string
		public SortItem(String label, int searchIndex, int newRecType,
			int[] columnAttributes, int nameAttrIndex)
		{
			// The label is resolved once from "<key>.label". toString returns it, so it drives
			// both the combo text and the sort order.
			this.label = Loc.removeHotChar(DsuiResource.getString(label + ".label"));
			this.searchIndex = searchIndex;
			this.newRecType = newRecType;
			this.columnAttributes = columnAttributes;
			this.nameAttrIndex = nameAttrIndex;
		}

		public String toString()
		{
			return label;
		}
	}
}
