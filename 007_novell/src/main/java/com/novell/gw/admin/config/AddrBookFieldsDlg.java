/*
 * Shows a modal table of twenty address-book user-defined fields, each mapped to a directory user
 * property or shown as unused. The mappings are read from and written to one field-map object,
 * ndsdsObj, which is either passed in or fetched from the initial context. Edit opens
 * AddrBookMapDlg and writes the property it returns into both the field-map object and the table
 * row. Clear removes the mapping for each selected row. OK calls commit on the field-map object
 * and adds the map to the context's environment, then searches sync domains and their trees before
 * closing; Cancel closes without calling commit.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * ndsdsObj is shared by fillFields, editMap, the Clear branch and the OK branch, and table row i
 * always stands for ATTR_MAP[i].
 */
public class AddrBookFieldsDlg extends JDialog implements ActionListener, ListSelectionListener
{
	private static final String ADS_SYNC_DOM =
	                                     String.valueOf(FDocConst.ATTR_ADS_SYNC_DOM);
	private static final String DOM_NAME =
	                                 String.valueOf(FDocConst.ATTR_DOM_NAME);
	private static final String DOM_TYPE =
	                                 String.valueOf(50161);
	private static final String DN =
	                                 String.valueOf(FDocConst.ATTR_DN);
	private static final String NDS_TREE =
	                                 String.valueOf(FDocConst.ATTR_NDS_TREE);
	/**
	 * fillFields and row lookups index ATTR_MAP with values below MAP_LEN, so this must not exceed
	 * ATTR_MAP.length or an ArrayIndexOutOfBoundsException follows.
	 */
	private static final int MAP_LEN = 20;
	// index matches row
	private static final String[] ATTR_MAP = {
		/* 0*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_1),
		/* 1*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_2),
		/* 2*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_3),
		/* 3*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_4),
		/* 4*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_5),
		/* 5*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_6),
		/* 6*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_7),
		/* 7*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_8),
		/* 8*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_9),
		/* 9*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_10),
		/*10*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_11),
		/*11*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_12),
		/*12*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_13),
		/*13*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_14),
		/*14*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_15),
		/*15*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_16),
		/*16*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_17),
		/*17*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_18),
		/*18*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_19),
		/*19*/ String.valueOf(FDocConst.ATTR_USER_DEFINED_20)
	};
	/**
	 * Shown in the property column both for an attribute that is null or empty on load and for a
	 * row after Clear.
	 */
	private static final String UNUSED = Resource2.getString(
	                                                      "UnusedWithBraces");
	private static final String[] columnNames = {
		Resource2.getString("GroupWiseFieldHdr"),
		Resource2.getString("NDSPropertyHdr")};
	private JButton okButton, cancelButton, editButton, clearButton, helpButton;
	GwTable table;
	private DefaultTableModel dataModel;
	private ListSelectionModel selectionModel;
	/**
	 * Stays null unless the two-argument constructor is used; fillFields then fetches it from
	 * ictx.
	 */
	private ExtendedDirContext ndsdsObj;
	/**
	 * Later cast to both GwDirContext and DirContext, so the returned context must implement both.
	 */
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

	public AddrBookFieldsDlg(Frame parent)
	{
		super(parent, Resource2.getString("AdminDefFieldsTitle"), true);
		init();
	}

	public AddrBookFieldsDlg(JDialog parent, ExtendedDirContext ndsdsObj)
	{
		super(parent, Resource2.getString("AdminDefFieldsTitle"), true);
		this.ndsdsObj = ndsdsObj;
		init();
	}

	public AddrBookFieldsDlg(JDialog parent)
	{
		super(parent, Resource2.getString("AdminDefFieldsTitle"), true);
		init();
	}

	/**
	 * initComponents must run first because fillFields sets the table model and may touch
	 * okButton. updateListDependants then disables Edit and Clear for the empty selection, and
	 * setSize replaces the packed size with a fixed 500x400.
	 */
	private void init()
	{
		initComponents();
		fillFields();
		updateListDependants();
		pack();
		setSize(500, 400);
	}

	private void initComponents()
	{
		Container cp = getContentPane();
		cp.setLayout(new GridBagLayout());
		JLabel label = new JLabel(Resource2.getString("CurrentFieldMappings"));
		// Returning false from isManagingFocus lets Tab move focus out of the table instead of
		// being consumed by it.
		table = new GwTable(this)
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};
		Loc.setText(label, table, Resource2.getString("CurrentFieldMappings"));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new java.awt.Insets(10, 10, 0, 0);
		cp.add(label, gbc);
		table.setShowGrid(false);
		// don't allow column reordering
		table.getTableHeader().setReorderingAllowed(false);
		table.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Same rule as the Edit button: a double-click edits only when exactly one row is
				// selected.
				if ((e.getClickCount() == 2) &&
					(table.getSelectedRowCount() == 1))
					editMap();
			}
		});
		selectionModel = table.getSelectionModel();
		selectionModel.addListSelectionListener(this);
		JScrollPane scrollPane = new JScrollPane(table);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new java.awt.Insets(0, 10, 10, 0);
		cp.add(scrollPane, gbc);
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		okButton = NConeFactory.novellJButton(
		Resource2.getButton("OKKey"),
		Loc.removeHotChar(Resource2.getString("OKKey")), "");
		okButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		pane.add(okButton, gbc);
		cancelButton = NConeFactory.novellJButton(
		Resource2.getButton("CancelKey"),Loc.removeHotChar(
		Resource2.getString("CancelKey")), "");
		cancelButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 0, 0, 0);
		pane.add(cancelButton, gbc);
		editButton = NConeFactory.novellJButton(
		Resource2.getButton("EditKey"),Loc.removeHotChar(
		Resource2.getString("EditKey")), "");
		editButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(15, 0, 0, 0);
		pane.add(editButton, gbc);
		clearButton = NConeFactory.novellJButton(
		Resource2.getButton("ClearKey"),Loc.removeHotChar(
		Resource2.getString("ClearKey")), "");
		clearButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 0, 0, 0);
		pane.add(clearButton, gbc);
		helpButton = NConeFactory.novellJButton(
		Resource2.getButton("HelpKey"),Loc.removeHotChar(
		Resource2.getString("HelpKey")), "");
		helpButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(15, 0, 0, 0);
		pane.add(helpButton, gbc);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridy = 0;
		// The button panel goes into the next column from row 0 and spans the remaining rows,
		// beside both the label and the table.
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new java.awt.Insets(10, 10, 10, 10);
		cp.add(pane, gbc);
	}

	private void fillFields()
	{
		// Cells are read-only, so mappings change only through editMap and the Clear branch.
		dataModel = new DefaultTableModel(columnNames, 0)
		{
			public boolean isCellEditable(int x, int y)
			{
				return false;
			}
		};
		table.setModel(dataModel);
		try
		{
			if (ndsdsObj == null)
				ndsdsObj = (ExtendedDirContext)
				((GwDirContext) ictx).getNdsDsFieldMapObject();
			// fill up table
			for (int i = 0; i < MAP_LEN; i++)
			{
				Object[] row = new Object[2];
				row[0] = DsuiResource.getString(
				ATTR_MAP[i] + ".label");
				// Example: if the value for ATTR_MAP[3] is null or "", row 3 shows UNUSED;
				// otherwise it shows the display label for the stored attribute name.
				Object value = ndsdsObj.getAttrValue(ATTR_MAP[i]);
				if ((value == null) || (value.equals("")))
					row[1] = UNUSED;
				else
					row[1] = DsuiResource.getAttrLabel(value.toString());
				dataModel.addRow(row);
			}
		}
		catch (NamingException e)
		{
			// If fetching the field-map object fails, ndsdsObj stays null and OK is disabled. If a
			// later read fails, OK stays enabled and the table keeps only the rows added so far.
			Debug.traceException(e);
			okButton.setEnabled(ndsdsObj != null);
		}
	}

	private void updateListDependants()
	{
		// Clear handles any number of selected rows, but Edit handles exactly one.
		int sum = table.getSelectedRowCount();
		clearButton.setEnabled(sum > 0);
		editButton.setEnabled(sum == 1);
	}

	private void closeDlg()
	{
		setVisible(false);
		dispose();
	}

	final void editMap()
	{
		// Rows are added in ATTR_MAP order and never re-sorted, so the row index is also the
		// ATTR_MAP index.
		int row = table.getSelectedRow();
		AddrBookMapDlg dlg = new AddrBookMapDlg(this);
		try
		{
			// The current mapping is preselected in the picker; a null or empty value leaves
			// nothing selected.
			String attrName = (String) ndsdsObj.getAttrValue(ATTR_MAP[row]);
			if ((attrName != null) && (!attrName.equals("")))
				dlg.setSelectedAttribute(attrName);
		}
		catch (NamingException e) { Debug.traceException(e); }
		dlg.setLocationRelativeTo(this);
		// The child dialog is modal, so show blocks until it closes; a null result (Cancel or
		// close box) leaves the mapping untouched.
		dlg.show();
		String selAttr = dlg.getSelectedAttribute();
		if (selAttr != null)
		{
			try
			{
				// The field-map object is updated first; if that throws, the table row keeps its
				// old label.
				ndsdsObj.setAttrValue(ATTR_MAP[row], selAttr);
				dataModel.setValueAt(DsuiResource.getAttrLabel(selAttr),
				row, 1);
			}
			catch (NamingException e) { Debug.traceException(e); }
		}
	}

	/* ListSelectionListener */
	public void valueChanged(ListSelectionEvent e)
	{
		updateListDependants();
	}

	/* ActionListener */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == okButton)
		{
			try
			{
				// commit runs before the map is added to the environment. A NamingException here
				// or in the first search skips closeDlg, so the dialog stays open.
				ndsdsObj.commit();
				((GwDirContext) ictx).addNdsDsFieldMapToEnv();
				// collect the sync domain names and the NDS trees found
				Hashtable domNames = new Hashtable();
				// domNames acts as a set of lowercased sync-domain names with empty-string values.
				// ndsTrees maps a lowercased result name to its tree value.
				Hashtable ndsTrees = new Hashtable();
				String[] retAttrs = { ADS_SYNC_DOM, NDS_TREE };
				Attributes fres = new BasicAttributes();
				fres.put("Search Index", new Integer(232));
				fres.put("Search New Record Type", new Integer(101));
				FlaimUtils.addSearchFilter(fres, FDocConst.ATTR_ADS_SYNC_DOM, 18, "");
				NamingEnumeration ne = ((DirContext) ictx).search("",
				fres, retAttrs);
				while (ne.hasMore())
				{
					SearchResult sr = (SearchResult) ne.next();
					Attributes attrs = sr.getAttributes();
					Attribute nt = attrs.get(NDS_TREE);
					// Trees are keyed by the result's name but looked up later by sync-domain
					// name, so a cached tree is found only when the two agree.
					if (nt != null)
						ndsTrees.put(sr.getName().toLowerCase(), nt.get());
					// Lowercasing merges names that differ only in case; for example, "Dom1" and
					// "dom1" give one key and one DN lookup.
					String domNam = ((String) attrs.get(ADS_SYNC_DOM).get()).
					toLowerCase();
					if (!domNames.containsKey(domNam))
						domNames.put(domNam, "");
				}
				ne.close();
				// The second round of searches asks only for the DN attribute.
				retAttrs = new String[] {DN};
				// look up the DN for each domain name
				Enumeration keys = domNames.keys();
				while (keys.hasMoreElements())
				{
					String domNam = (String) keys.nextElement();
					fres = new BasicAttributes();
					fres.put("Search Index", new Integer(240));
					fres.put("Search New Record Type", new Integer(116));
					fres.put(DOM_NAME, domNam);
					ne = ((DirContext) ictx).search("",
					fres, retAttrs);
					// Each domain has its own try: a failure is traced and shown, and the loop
					// moves on to the next domain. The finally block closes that domain's
					// enumeration.
					try
					{
						if (ne.hasMore())
						{
							SearchResult sr = (SearchResult) ne.next();
							Attributes attrs = sr.getAttributes();
							Attribute dn = attrs.get(DN);
							if (dn != null)
							{
								String ndsTree = (String)
								ndsTrees.get(domNam);
								// tree not in the search results, read it
								// from the domain object
								if (ndsTree == null)
								{
									// When the search results gave no tree for this domain, the
									// tree is read from the domain object and cached in ndsTrees.
									ndsTree = (String)
									FlaimUtils.getAttrValueOfObject(ictx,
									domNam, NDS_TREE);
									if (ndsTree != null)
										ndsTrees.put(domNam, ndsTree);
								}
								if (ndsTree != null)
								{
									String dnValue = (String) dn.get();
								}
							}
						}
					}
					catch (Exception ex)
					{
						Debug.traceException(ex);
						ErrorUtils.showError(this, ex);
					}
					finally
					{
						try { ne.close(); } catch (NamingException cex) { Debug.traceException(cex); }
					}
				}
				// Reached after every domain has been tried, even if some of them reported errors.
				closeDlg();
			}
			catch (NamingException ne)
			{
				Debug.traceException(ne);
				ErrorUtils.showError(this, ne);
			}
		}
		else if (source == cancelButton)
		{
			closeDlg();
		}
		else if (source == editButton)
		{
			editMap();
		}
		else if (source == clearButton)
		{
			// Each selected row is cleared on its own; if one removal throws, that row keeps its
			// label while the others still change.
			int[] selRows = table.getSelectedRows();
			for (int i = 0; i < selRows.length; i++)
			{
				try
				{
					ndsdsObj.removeAttr(ATTR_MAP[selRows[i]]);
					dataModel.setValueAt(UNUSED, selRows[i], 1);
				}
				catch (NamingException ne) { Debug.traceException(ne); }
			}
		}
		else if (source == helpButton)
		{
			MainShell.getInstance().launchHelp("novellgwadmin",
			"admflddlg", this);
		}
	}
}
