/*
 * Lists the restore area records found under one fixed directory container and lets the user
 * create, edit or delete them. buildList reads each entry's name, UNC path, description and entry
 * name into four parallel vectors, so index i in each vector belongs to table row i. The table
 * model reads the name and path vectors directly, so any change to the vectors has to be followed
 * by a model event. Create and Edit open RestoreAreaConfigDlg and then reload the whole list.
 * Delete removes entries from the directory one by one, and valueChanged keeps the buttons and the
 * description box in step with the current selection.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

public class RestoreAreaManDlg extends JDialog
	implements ActionListener, ListSelectionListener, FocusListener
{
	private static final Dimension BTN_SIZE = new Dimension(80, 22);

	private JLabel label1 = new JLabel();
	private GwTable areaTable;
	private JLabel jLabel1 = new JLabel();
	private JTextArea descArea = new JTextArea()
	{
		public boolean isManagingFocus(){return false;}
	};

	private JButton closeButton = Resource2.getButton("CloseKey");
	private JButton createButton = Resource2.getButton("CreateKey");
	private JButton editButton = Resource2.getButton("EditKey");
	private JButton deleteButton = Resource2.getButton("DeleteKey");
	private JButton helpButton = Resource2.getButton("HelpKey");


	/**
	 * These four vectors must stay the same length and in the same order; idList holds the entry
	 * names used to build each record's full name.
	 */
	protected final Vector nameList = new Vector();
	protected final Vector pathList = new Vector();
	protected final Vector descList = new Vector();
	protected final Vector idList = new Vector();

	private Shell sh;
	private Frame frame;


	public RestoreAreaManDlg(Frame frame, Shell sh)
	{
		super(frame, Resource2.getString("RestoreAreaTitle"), true);
		this.sh = sh;
		this.frame = frame;
		initDialog();
		buildList();

		pack();
		setSize(new Dimension(475, 375));
	}

	private void initDialog()
	{
		Container cp = getContentPane();

		cp.setLayout(new GridBagLayout());

		final String[] columnNames = {
			Resource2.getString("sName"),
			Resource2.getString("UNCPathTitle")
		};
		// The model copies nothing and reads the vectors on every call, so the table shows
		// whatever the vectors hold at that moment.
		AbstractTableModel dataModel = new AbstractTableModel()
		{
			public int getColumnCount(){ return columnNames.length; }
			public int getRowCount(){ return nameList.size(); }
			public String getColumnName(int col)
			{
				return columnNames[col];
			}
			public Object getValueAt(int row, int col)
			{
				// Column 0 shows the record name and any other column shows the UNC path; the
				// description is shown only in the text area below.
				if (col==0)
				{
					return (nameList.elementAt(row));
				}
				else
				{
					return pathList.elementAt(row);
				}
			}
		};

		label1.setBackground(new Color(0, 0, 0));
		label1.setText(Resource2.getString("RestoreAreaDirs"));
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(10, 10, 0, 0);

		// Returning false from isManagingFocus lets Tab move focus out of the table instead of
		// between its cells.
		areaTable = new GwTable(this)
		{
			public boolean isManagingFocus(){return false;}
		};
		
		cp.add(label1, c);
		// The table's accessible name is the label text with its hotkey marker removed.
		NConeFactory.novellJTable(areaTable,
			Loc.removeHotChar(label1.getText()), "");
		
		areaTable.setModel(dataModel);
		areaTable.setShowGrid(false);
		areaTable.getTableHeader().setReorderingAllowed(false);
		areaTable.getSelectionModel().addListSelectionListener(this);

		JScrollPane jsp = new JScrollPane(areaTable);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 10, 0, 0);
		cp.add(jsp, c);

		jLabel1.setText(Resource2.getString("Description"));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.insets = new Insets(10, 10, 0, 0);
		NConeFactory.makeRelation(jLabel1, descArea);		
		cp.add(jLabel1, c);

		descArea.setMinimumSize(new Dimension(50, 50));
		descArea.setFont(getFont());
		descArea.setEditable(false);
		descArea.setLineWrap(true);
		descArea.setWrapStyleWord(true);
		// A null background makes the read-only text area take its parent's color, so it looks
		// like a display field rather than an input.
		descArea.setBackground(null);
		descArea.setBorder(new CompoundBorder(
			new EtchedBorder(EtchedBorder.LOWERED),
			new EmptyBorder(0, 3, 3, 3)));
		descArea.addFocusListener(this);

		JComponent jsp2 = new JScrollPane(descArea);
		jsp2.setMinimumSize(new Dimension(50, 50));
		c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 10, 10, 0);
		cp.add(jsp2, c);

		JPanel buttonPanel = new JPanel();
		// Five rows, one for each button added below.
		buttonPanel.setLayout(new GridLayout(5, 1, 0, 5));

		closeButton.addActionListener(this);
		buttonPanel.add(closeButton);
		createButton.addActionListener(this);
		buttonPanel.add(createButton);
		editButton.addActionListener(this);
		buttonPanel.add(editButton);
		deleteButton.addActionListener(this);
		buttonPanel.add(deleteButton);
		helpButton.addActionListener(this);
		buttonPanel.add(helpButton);

		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 1;
		c.gridheight = GridBagConstraints.REMAINDER;
		c.insets = new Insets(10, 10, 10, 10);
		cp.add(buttonPanel, c);
	}

	public void buildList()
	{
		ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

		// All four vectors are cleared together so that no stale rows stay after a reload.
		nameList.removeAllElements();
		pathList.removeAllElements();
		descList.removeAllElements();
		idList.removeAllElements();

		try
		{
			String dn = "{SYSTEM RECORDS}.{RESTORE AREA RECORDS}";

			NamingEnumeration ne = ictx.list(dn);

			while (ne.hasMore())
			{
				NameClassPair nc = (NameClassPair)ne.next();
				String objName = nc.getName();

				// name, path and description attribute ids
				String[] attrIDs = new String[3];
				attrIDs[0] = String.valueOf(50155);
				attrIDs[1] = String.valueOf(FDocConst.ATTR_UNC_PATH);
				attrIDs[2] = String.valueOf(FDocConst.ATTR_DESCRIPTION);

				// The full entry name is the container name, a dot, and the entry name returned by
				// list.
				String objDn = "{SYSTEM RECORDS}.{RESTORE AREA RECORDS}." + objName;
				Attributes attribs = ictx.getAttributes(objDn, attrIDs);

				String name = (String)attribs.get(attrIDs[0]).get();
				String path = (String)attribs.get(attrIDs[1]).get();

				// The description is optional and defaults to an empty string when the attribute
				// is missing.
				String desc = "";
				if (attribs.get(attrIDs[2]) != null)
				{
					desc = (String)attribs.get(attrIDs[2]).get();
				}

				// All four values are appended in the same step, which keeps the vectors
				// index-aligned.
				nameList.addElement(name);
				pathList.addElement(path);
				descList.addElement(desc);
				idList.addElement(objName);
			}
		}
		catch (NamingException e)
		{
			// Entries read before the failure stay in the vectors and are still shown.
			Debug.trace("Exception reading restore area records");
			Debug.traceException(e);
			JOptionPane.showMessageDialog(this, e.toString(),
				Resource2.getString("GWAdmin"), JOptionPane.ERROR_MESSAGE);
		}

		((AbstractTableModel)areaTable.getModel()).fireTableDataChanged();
		// valueChanged ignores its event, so passing null just refreshes the buttons and the
		// description for the current selection.
		valueChanged(null);
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();

		if (source == createButton)
		{
			// An empty area ID is passed for a new record; after show returns, buildList reloads
			// everything from the directory.
			RestoreAreaConfigDlg ctd = new RestoreAreaConfigDlg(frame, sh, "");
			ctd.setLocationRelativeTo(this);
			ctd.show();
			buildList();
		}
		else if (source == closeButton)
		{
			dispose();
		}
		else if (source == editButton)
		{
			// Edit is enabled only when exactly one row is selected, so this row is the selection.
			String areaID = (String)idList.elementAt(areaTable.getSelectedRow());

			RestoreAreaConfigDlg ctd = new RestoreAreaConfigDlg(frame, sh, areaID);
			ctd.setLocationRelativeTo(this);
			ctd.show();
			buildList();
		}
		else if (source == deleteButton)
		{
			NMsgBox msgBox = new NMsgBox(this,
				Resource2.getString("GWAdmin"),
				Resource2.getString("DelRestoreArea"),
				0);

			int button = msgBox.launch();

			// 8 is the "yes" answer
			if (button != 8)
			{
				return;
			}

			ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

			int[] selectedRows = areaTable.getSelectedRows();
			// Going from the highest index down means each removal cannot shift rows still to be
			// handled; with rows 1 and 3 selected, removing 3 first leaves row 1 at index 1.
			for (int i=selectedRows.length-1; i >= 0; i--)
			{
				try
				{
					String areaID = (String)idList.elementAt(selectedRows[i]);
					ictx.destroySubcontext(
						"{SYSTEM RECORDS}.{RESTORE AREA RECORDS}." + areaID);

					// Rows leave the vectors only after the directory delete succeeds, so a failed
					// delete keeps its row and the loop goes on to the next one.
					nameList.removeElementAt(selectedRows[i]);
					pathList.removeElementAt(selectedRows[i]);
					descList.removeElementAt(selectedRows[i]);
					idList.removeElementAt(selectedRows[i]);
					((AbstractTableModel)areaTable.getModel()).fireTableRowsDeleted(
						selectedRows[i], selectedRows[i]);

				}
				catch (NamingException e)
				{
					Debug.traceException(e);
					JOptionPane.showMessageDialog(this, e.toString(),
						Resource2.getString("GWAdmin"), JOptionPane.ERROR_MESSAGE);
				}
			}
			// Updates the buttons and the description once all selected rows have been processed.
			valueChanged(null);
		}
		else if (source == helpButton)
		{
			sh.launchHelp("novellgwadmin", "rstrmgtdlg", (JDialog)this);
		}
	}


	public void valueChanged(ListSelectionEvent evt)
	{
		// Edit needs exactly one selected row, Delete needs at least one, and the description
		// appears only when one row is selected.
		int nProps = areaTable.getSelectedRowCount();

		editButton.setEnabled(nProps == 1);
		deleteButton.setEnabled(nProps >= 1);

		if (nProps == 1)
		{
			descArea.setText((String)descList.elementAt(areaTable.getSelectedRow()));
			// Moving the caret to the start scrolls a long description back to its first line.
			descArea.setCaretPosition(0);
		}
		else
		{
			descArea.setText("");
		}
	}

	/*********************************************************************
	// FocusListener Implementation
	*********************************************************************/

	public void focusGained(FocusEvent evt)
	{
		if (evt.getSource() == descArea)
		{
			// Each time the area gains focus, its current text is passed to
			// NConeFactory.novellJTextArea again.
			NConeFactory.novellJTextArea(descArea, descArea.getText(), "");
			return;
		}
	}

	public void focusLost(FocusEvent evt)
	{
	}
}
