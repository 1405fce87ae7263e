/*
 * A modal dialog that looks up one e-mail address in the GroupWise directory and can show the
 * details of the matching record. The user types an address and presses Search, and updateTable
 * queries the shared initial context for it. The table is rebuilt with at most one row, and the
 * first cell of that row is an Info holder that keeps the search result. The selection listener
 * enables the Info button only while a row is selected. Pressing Info reads the holder back out of
 * column 0 and opens a dialog with the record's full attributes.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.c1.util.DisplayObjectDialog;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwSearchResult;
import com.novell.gw.admin.toolmenu.diag.DiagResource;
import com.novell.gw.admin.ui.AttributeMapper;
import com.novell.gw.admin.ui.BasicMapper;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.AlphaTableModel;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class EmailLookupDlg extends JDialog implements ActionListener, ListSelectionListener  
{
	private static final String DOM_NAME   = String.valueOf(FDocConst.ATTR_DOM_NAME);
	private static final String HOST_NAME  = String.valueOf(FDocConst.ATTR_HOST_NAME);
	private static final String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);
	private static final String DOM_TYPE   = String.valueOf(FDocConst.ATTR_DOM_TYPE);

	/**
	 * Header labels in the same order as the four cells that updateTable fills: domain (shown
	 * through Info), host, object name and the mapped record type.
	 */
	private static final String []columnNames = 
	{DsuiResource.getAttrLabel(DOM_NAME),
	 DsuiResource.getAttrLabel(HOST_NAME),
	 DsuiResource.getAttrLabel(OBJ_NAME),
	 Loc.removeHotChar(Resource2.getString("ObjectType"))
	};

	JTextField searchField;
	JButton searchButton;

	private JButton
		okButton, infoButton;

	private AttributeMapper attrMap;
	
	private GwTable table;
	private AlphaTableModel tableModel;
	private ListSelectionModel selectionModel;
	
    /**
     * The directory context is taken from the snap-in once, when the dialog is built, and every
     * search in this dialog reuses it.
     */
    private GwDirContext ictx       = (GwDirContext)GWServiceSnapin.getInitialContext();
	
	public EmailLookupDlg(Frame parent)
	{
		super(parent, Resource2.getString("EmailAddressLookup"), true);
		initComponents();
		attrMap = new BasicMapper("ObjectTypes");

		addListeners();
		// The search field is still empty at this point, so this call only installs an empty model
		// and disables the Info button.
		updateTable();
		pack();
		// The fixed 500x300 size replaces the size that pack worked out from the components.
		setSize(500, 300);		
	}
	
	private void initComponents()
	{
		Container contentPane = getContentPane();
		contentPane.setLayout(new GridBagLayout());

		WrapLabel label = new WrapLabel(Resource2.getString("EnterEmailAndLookup"));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 0, 10);
		contentPane.add(label, gbc);

		JLabel localLabel = new JLabel(Resource2.getString("EmailAddress"));
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.insets = new Insets(10, 10, 0, 0);
		contentPane.add(localLabel, gbc);

		searchField = new JTextField();
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10, 10, 0, 10);
		contentPane.add(searchField, gbc);
		NConeFactory.makeRelation(localLabel, searchField);

		searchButton = Resource2.getButton("SearchKey");
		NConeFactory.novellJButton(searchButton, Loc.removeHotChar(Resource2.getString("SearchKey")), "");
		searchButton.addActionListener(this);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.insets = new Insets(10, 10, 0, 10);
		contentPane.add(searchButton, gbc);	

		// JTable for listing found accounts
		table = new GwTable(this)
		{
			// This prevents the table from eating the shift tab key.
			public boolean isManagingFocus()
			{
				return false;
			}
		};
		((JTable)table).setShowGrid(false);
		((JTable)table).getTableHeader().setReorderingAllowed(false);
		// The selection model is kept because the Info button state and the selected row both come
		// from it.
		selectionModel = ((JTable)table).getSelectionModel();
		// With single selection, getMinSelectionIndex in actionPerformed is the one selected row.
		selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane tableScroller = new JScrollPane(table);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(10, 10, 0, 10);
		contentPane.add(tableScroller, gbc);

		// Info and OK buttons
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
		infoButton = Resource2.getButton("InfoKey");
		NConeFactory.novellJButton(infoButton, Loc.removeHotChar(Resource2.getString("InfoKey")), "");
		infoButton.setEnabled(false);
		infoButton.addActionListener(this);
		buttonPanel.add(infoButton);
		okButton = Resource2.getButton("OKKey");
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(Resource2.getString("OKKey")), "");
		okButton.addActionListener(this);
		buttonPanel.add(okButton);
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets(20, 10, 10, 10);
		contentPane.add(buttonPanel, gbc);
	}

	private void addListeners()
	{
		selectionModel.addListSelectionListener(this);
		
		addWindowListener(
			new WindowAdapter() 
			{
				public void windowOpened(WindowEvent e)
				{
					// The search field is asked for focus last, so the dialog opens ready for
					// typing.
					searchButton.requestFocus();
					searchField.requestFocus();
				}
			});			
	}
	
	private void updateListDependants()
	{
		// Info is enabled only when a row is selected, so actionPerformed never reads a row index
		// of -1.
		boolean selected = !selectionModel.isSelectionEmpty();
		infoButton.setEnabled(selected);
	}

	private void updateTable()
	{
		// A new model is built for every search, so results from the previous search are dropped.
		tableModel = new AlphaTableModel(columnNames, 0);
		// The table is sorted by column 2, the object-name column.
		tableModel.setSortColumn(2);
		((JTable)table).setModel(tableModel);	
		
        String searchText = searchField.getText();
		
		// An empty field runs no query and leaves the table with no rows.
		if (searchText.length() > 0)
		{
			try
			{
				// The lookup returns a single result or null, so the table gets at most one row.
				GwSearchResult sr = ictx.searchForEMailAddress(searchText);
				if (sr != null)
				{
					// A GwSearchResult is also a JNDI SearchResult, which gives access to its
					// attributes and name.
					SearchResult searchResult = (SearchResult)sr;
					Attributes attrs = searchResult.getAttributes();
					Object[] objects = new Object[4];
					
					Info info = new Info();  //record separate obj containing domain name and search result
					info.result	= sr;
					Attribute domNameAttr = attrs.get(DOM_NAME);
					// If the record has no domain-name attribute, the cell shows an empty string
					// instead of failing.
					if (domNameAttr != null)
					{
						info.domName = (String)domNameAttr.get();
					}
					else
					{
						info.domName = "";
					}
					
					// The holder goes in column 0 and shows its domain name through toString,
					// while the Info button reads its result later.
					objects[0] = info;
					
					Attribute attr = attrs.get(HOST_NAME);
					// If the record has no host attribute, cell 1 stays null and shows as blank.
					if (attr != null)
					{
						objects[1] = attr.get();
					}
				
					objects[2] = searchResult.getName();
					int objType = sr.getNewRecordType();  // determine type of record (user, dl, etc)
					// The numeric record type is turned into a label through the "ObjectTypes"
					// mapper.
					objects[3] = attrMap.getString(objType);
					tableModel.addRow(objects);
					table.sizeColumnsToFitData();			
				}
				else
				{
					// Not found message
					NMsgBox msg = new NMsgBox(this,
									Resource2.getString("GWAdmin"),
									Resource2.getString("NotFound"),
									3);
					msg.launch();			
				}
			}
			catch (NamingException e)
			{
				// Lookup failures are traced and reported; the table stays empty.
				Debug.traceException(e);
				NMsgBox errMsg = new NMsgBox(this,
								Resource2.getString("GWAdmin"),
								e.toString(),
								3);
				errMsg.launch();
			}	
		}
		// This runs on every path, including not-found and errors, so the Info button always
		// matches the new model.
		updateListDependants();	
	}	

	public void actionPerformed(ActionEvent ae)
    {
        Object src = ae.getSource();
		if ( src == searchButton )
		{
			updateTable();
		}
		else if (src == infoButton)
		{
			try
			{
				// The row index comes from the selection, which is valid because Info is enabled
				// only with a row selected.
				int row = selectionModel.getMinSelectionIndex();
				DefaultTableModel tModel = (DefaultTableModel)tableModel;
				// Extract the Info object stored in the first column to get
				// at the search result of the selected record.
				Info info = (Info)tModel.getValueAt(row, 0);
				
				DisplayObjectDialog doDialog = 
					new DisplayObjectDialog(
						this, DiagResource.getString("RecordInformation"), true);
				// Reading the real attributes can throw NamingException; in that case the failure
				// is traced and no dialog is shown.
				doDialog.setModel(info.result.getRealAttributes());	
				doDialog.setLocationRelativeTo(this);
				doDialog.show();
			}
			catch (NamingException e)
			{
				Debug.traceException(e);
			}
		}
        else if (src == okButton)
        {
			// OK hides the dialog and then releases its resources, which ends the modal show of
			// this dialog.
			setVisible(false);
			dispose();
        }
	}

    public void valueChanged(ListSelectionEvent e)
    {
        updateListDependants();
    }
	
	/**
	 * Table cell that shows a domain name and also carries the full search result for the Info
	 * dialog.
	 */
	private class Info
	{
		String domName;
		GwSearchResult result;
		public String toString()
		{
			return domName;
		}
	}
}
