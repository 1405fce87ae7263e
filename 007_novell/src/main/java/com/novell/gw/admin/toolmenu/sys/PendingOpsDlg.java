/*
 * Shows a modal table of directory records that still have a pending operation, and lets the user
 * undo, retry or inspect the selected one. The constructor gets the directory context, builds the
 * widgets, then fills the table. buildOpsList runs one filtered search and puts each result into a
 * fresh read-only model; column 0 holds an Info that keeps the search result for the actions. Undo
 * and Retry call the result and then rebuild the whole list, which also clears the selection.
 * Every selection change and every rebuild pass through updateListDependants, which keeps the
 * buttons in step with what is selected.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.c1.util.DisplayObjectDialog;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwSearchResult;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.ds.ExtendedDirContext;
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
import java.text.DateFormat;
import java.util.Date;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 *	Dialog to lead to querying and modifying pending operations.
 *
 */

public class PendingOpsDlg extends JDialog
	implements ActionListener, ListSelectionListener
{
	// constants
	// search attribute ids
	private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
	private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
	private static final String LAST_MOD_OP = String.valueOf(FDocConst.ATTR_LAST_MOD_OP);
	private static final String TIME_LAST_MOD = String.valueOf(FDocConst.ATTR_TIME_LAST_MOD);
	private static final String UNSAFE = String.valueOf(FDocConst.ATTR_UNSAFE);	


	private static final String[] COLUMN_NAMES =
	{
		Resource2.getString("ObjectIDHdr"),
		Resource2.getString("DomainHdr"),	
		Resource2.getString("PostOfficeHdr"),
		Resource2.getString("OperationHdr"),	
	    Resource2.getString("LastModificationHdr")
	};

	private GwTable opsList;
	private DefaultTableModel dataModel;
	private ListSelectionModel selectionModel;


	private JButton closeButton = Resource2.getButton("CloseKey");
	private JButton UndoButton = Resource2.getButton("UndoKey");
	private JButton RetryButton = Resource2.getButton("RetryKey");
	private JButton viewButton = Resource2.getButton("ViewKey");
	private JButton refreshButton = Resource2.getButton("RefreshKey");
	private JButton helpButton = Resource2.getButton("HelpKey");

	private ExtendedDirContext ictx;
	
	
	private Shell sh;
	private Frame frame;

	private Resource2 res = Resource2.getInstance();

	public PendingOpsDlg( Frame frame, Shell sh)
	{
		// Passing true makes the dialog modal, so it blocks its owner frame until closed.
		super(frame, true);
		setTitle(Resource2.getString("PendingOpsTitle"));

		// Fetched once here and reused by every later refresh of the list.
		ictx = GWServiceSnapin.getInitialContext();

		this.sh = sh;
		this.frame = frame;

		// initDialog must run first, because buildOpsList sets a model on the table that
		// initDialog creates.
		initDialog();
		buildOpsList();

		pack();
		// Calling setSize after pack replaces the packed size with a fixed 500 by 300.
		setSize(500, 300);
	}

	private void initDialog()
	{
		JLabel lab;


		Container cp = getContentPane();

		cp.setLayout(new GridBagLayout());

		lab = new JLabel();

		JScrollPane jScrollPane1 = new JScrollPane();
		lab = NConeFactory.novellJLabel(lab, Resource2.getString("PendingOps"), "");
		Loc.setText(lab, opsList, Resource2.getString("PendingOps"));

		// Returning false from isManagingFocus lets Tab move focus out of the table instead of
		// between its cells.
		opsList = new GwTable (this)
		{
			public boolean isManagingFocus(){return false;}
		};

		Loc.setText(lab, opsList, Resource2.getString("PendingOps"));
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.insets = new Insets(10, 10, 0, 0);
		cp.add(lab, c);

		opsList.setShowGrid(false);
		opsList.getTableHeader().setReorderingAllowed(false);

		selectionModel = opsList.getSelectionModel();
		// Every selection change reaches valueChanged, which re-evaluates which buttons are
		// enabled.
		selectionModel.addListSelectionListener(this);
		jScrollPane1.getViewport().add(opsList);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 10, 10, 0);
		cp.add(jScrollPane1, c);

		JPanel jPanel1 = new JPanel();
		// Six rows, one for each button added below, with 5 pixels between them.
		jPanel1.setLayout(new GridLayout(6, 1, 0, 5));

		closeButton.addActionListener(this);
		jPanel1.add(closeButton);
		// Undo, Retry and View start disabled and are enabled only once a row is selected.
		UndoButton.setEnabled(false);
		UndoButton.addActionListener(this);
		jPanel1.add(UndoButton);
		RetryButton.setEnabled(false);
		RetryButton.addActionListener(this);
		jPanel1.add(RetryButton);
		viewButton.setEnabled(false);
		viewButton.addActionListener(this);
		jPanel1.add(viewButton);
		refreshButton.addActionListener(this);
		jPanel1.add(refreshButton);
		helpButton.addActionListener(this);
		jPanel1.add(helpButton);

		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 1;
		// The button column spans all remaining rows on the right of the label and table.
		c.gridheight = GridBagConstraints.REMAINDER;
		c.weighty = 1;
		c.insets = new Insets(10, 10, 10, 10);
		cp.add(jPanel1, c);
	}

	public void buildOpsList()
	{
		// A new model on each call drops every earlier row; isCellEditable returning false makes
		// all cells read-only.
		dataModel = new DefaultTableModel(COLUMN_NAMES,0)
		{
			public boolean isCellEditable(int row, int column)
			{
									return false;
			}
		};
		opsList.setModel(dataModel);
		NamingEnumeration ne;

		try
		{
			String[] attribIds = {DOM_NAME, HOST_NAME, LAST_MOD_OP, TIME_LAST_MOD};

			Attributes sch = new BasicAttributes();
			sch.put("Search Index", new Integer(273));
			sch.put("Search New Record Type", new Integer(106));


			// only records whose "unsafe for restore" flag is not zero
			Attributes sfa = new BasicAttributes();
			sfa.put( "Search Attribute ID", new Integer(FDocConst.ATTR_UNSAFE));
			sfa.put( "Search Operation", new Integer(11));
			sfa.put( "Search Attribute Value", new Integer(0));
			sch.put( "Search Filter", sfa);

			// Searches from the empty root name with the criteria in sch and asks for only the
			// four attributes in attribIds.
			ne = ictx.search(new String(""), sch, attribIds);
		
			while (ne.hasMore())
			{
				GwSearchResult sr = (GwSearchResult) ne.next();

				if ( sr==null)
				{
					continue;
				}
				
				Attributes attribs = sr.getAttributes();
				// Five slots, one per entry in COLUMN_NAMES; any attribute missing from a result
				// leaves its cell null.
				Object[] values = new Object[5];
				Info info = new Info();
				info.name = sr.getName();
				info.result = sr;

				// The table shows the Info through its toString, and the button handlers read it
				// back to reach the search result.
				values[0] = info;

				Attribute attr = attribs.get(DOM_NAME);
				if (attr != null)
				{
					values[1] = attr.get();
				}
				attr = attribs.get(HOST_NAME);
				if (attr != null)
				{
					values[2] = attr.get();
				}
				attr = attribs.get(LAST_MOD_OP);
				if (attr != null)
				{
					// The operation attribute is expected to hold an Integer, which getOpString
					// turns into a label.
					int flag = ((Integer)attr.get()).intValue();
					String val = getOpString(flag);
					values[3] = val;
				}

				attr = attribs.get(TIME_LAST_MOD);
				if (attr != null)
				{
					int seconds = ((Integer)attr.get()).intValue();
					// The 1000L literal makes the multiply use long, so 2,000,000,000 seconds
					// gives 2,000,000,000,000 ms instead of overflowing int.
					long millis = seconds * 1000L;
					Date timeLastMod = new Date(millis);
					// The short date form shows the day only; the time of day is not displayed.
					DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT); 
					values[4] = df.format(timeLastMod);
				}
				
				dataModel.addRow(values);
			}
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
			// Rows added before the exception stay in the table, and the error text is shown to
			// the user.
			JOptionPane.showMessageDialog(this, e.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
		}

		// The new model has no selection, so this disables Undo, Retry and View after each
		// rebuild.
		updateListDependants();
	}

	private String getOpString(int flag)
	{
		// For example, flag 3 returns "Modify"; any value outside 0 to 4 gives an empty string.
		if (flag == 0)
		{
			return "Safe";
		}
		else if (flag == 1)
		{
			return "Add";
		}
		else if (flag == 2)
		{
			return "Delete";
		}
		else if (flag == 3)
		{
			return "Modify";
		}
		else if (flag == 4)
		{
			return "Move";
		}
		else
		{
			return "";
		}
	}

	private void updateListDependants()
	{
		int selRows = opsList.getSelectedRowCount();
		// Undo and Retry need at least one selected row, while View needs exactly one.
		boolean haveSelected = selRows > 0;

		UndoButton.setEnabled(haveSelected);
		RetryButton.setEnabled(haveSelected);
		viewButton.setEnabled(selRows == 1);
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();

		if (source == closeButton)
		{
			dispose();
		}
		else if (source == UndoButton)
		{
			// Only the first selected row is used, even when several rows are selected.
			int selection = opsList.getSelectedRow();
			Info info = (Info)dataModel.getValueAt(selection, 0);
			info.result.undoPendingOp();
			// The rebuild reloads the list from the directory, so the table reflects the state
			// after the undo.
			buildOpsList();
		}
		else if (source == RetryButton)
		{
			int selection = opsList.getSelectedRow();
			Info info = (Info) dataModel.getValueAt(selection, 0);
			info.result.retryPendingOp();
			buildOpsList();
		}
		else if (source == viewButton)
		{
			try 
			{
				// View is enabled only when exactly one row is selected, so the lowest selected
				// index is that row.
				int viewRow = selectionModel.getMinSelectionIndex();
				Info item = (Info) dataModel.getValueAt(viewRow, 0);

				DisplayObjectDialog dspObj = new DisplayObjectDialog(	this, 
																				Resource2.getString("RecordInformation"),
																				true);
				dspObj.setModel(item.result.getRealAttributes());
				dspObj.setLocationRelativeTo(this);
				dspObj.show();
			}
			catch(NamingException ne)
			{
				Debug.traceException(ne);
			}
		}
		else if (source == refreshButton)
		{
			buildOpsList();
		}
		else if (source == helpButton)
		{
			sh.launchHelp("novellgwadmin", "pndopsdlg", (JDialog) this);
		}
	}


	public void valueChanged(ListSelectionEvent evt)
	{
		updateListDependants();
	}

	/**
	 * Pairs the record name with its search result so that one table cell can carry both.
	 */
	private class Info
	{
		String name;
		GwSearchResult result;

		public String toString()
		{
			// With no name, the cell shows an empty string instead of "null".
			if (name != null)
			{
				return name;
			}
			else
			{
				return "";
			}
		}
	};

}
