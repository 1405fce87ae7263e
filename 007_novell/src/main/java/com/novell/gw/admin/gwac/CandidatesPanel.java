/*
 * Lets the user pick a candidate directory object from one of four lists: domains, post offices,
 * distribution lists or users. All four share one table, whose model is swapped as toggle buttons
 * are pressed. The constructor lays out the controls and creates five empty, read-only table
 * models. readData then fills them from a series of directory searches, and only afterwards
 * registers the panel as listener on the buttons, so the buttons switch nothing before readData
 * runs. Clicks and setCandidateTypeSelected both go through selectListType, which installs the
 * matching model and records the list kind in candidateType for callers to read alongside the
 * shared selection model.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

/**
 * Serves as its own action listener for the four list buttons and the two sort radio buttons, and
 * routes all of them to selectListType.
 */
public class CandidatesPanel extends JPanel implements ActionListener
{
	public NJTable candidateTable;
	/**
	 * Fetched once in buildTables; JTable.setModel keeps the same selection model, so a listener
	 * added here keeps working across list changes.
	 */
	public ListSelectionModel candidateListSelModel;
	/**
	 * Holds one of DOMAIN, POSTOFFICE, DLIST or USER once a list has been shown, and stays -1
	 * until then.
	 */
	public int candidateType = -1;

	public final static int DOMAIN = 0;
	public final static int POSTOFFICE = 1;
	public final static int DLIST = 2;
	public final static int USER = 3;

	/**
	 * Each model backs one list; the user list has two, userTableModel with five columns and
	 * userIDTableModel with three, and the sort radio buttons choose between them.
	 */
	public DefaultTableModel domTableModel;
	public DefaultTableModel poTableModel;
	public DefaultTableModel dlistTableModel;
	public DefaultTableModel userTableModel;
	public DefaultTableModel userIDTableModel;

	// Toggle buttons for choosing the object type
	private JToggleButton domBtn = new JToggleButton();
	private JToggleButton poBtn = new JToggleButton();
	private JToggleButton dlistBtn = new JToggleButton();
	private JToggleButton userBtn = new JToggleButton();
	private ButtonGroup selectGroup = new ButtonGroup();

	// Radio buttons for sorting list of users
	private JRadioButton sortByName = NConeFactory.novellJRadioButton(
		new JRadioButton("", true), Loc.removeHotChar(GwacRes.get("SortByName")), "This is a radio button");

	private JRadioButton sortByID = NConeFactory.novellJRadioButton(
		new JRadioButton(), Loc.removeHotChar(GwacRes.get("SortByID")), "This is a radio button");
	
	/**
	 * Holds both sort radios so at most one is selected; sortByName starts selected through the
	 * true passed to its JRadioButton.
	 */
	private ButtonGroup sortGroup = new ButtonGroup();

	// Scroll pane in which to show candidates
	private JScrollPane myScroll = new JScrollPane();

	// Table stuff
	private String none = GwacRes.get("None");
	private String[] domHeadings = { GwacRes.get("HDomain"), GwacRes.get("HDomainType") };
	// PO Table data
	private String[] poHeadings = { GwacRes.get("HDomain"), GwacRes.get("HPostOffice"), GwacRes.get("HNameType") };
	// Distribution List Table data
	private String[] dlistHeadings = { GwacRes.get("HObjectID"),GwacRes.get("HPostOffice"), GwacRes.get("HDomain") };
	// User Table data
	private String[] userHeadings = { GwacRes.get("HFirstName"), GwacRes.get("HLastName"), GwacRes.get("HObjectID"),GwacRes.get("HPostOffice"), GwacRes.get("HDomain") };


	/**
	 * Reused by every addGBC call, so fields a call does not set keep their last values, which is
	 * why layoutControls resets anchor, fill, weights and insets before each group. GridBagLayout
	 * copies the constraints when a component is added, so later changes do not move components
	 * already placed.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();

	/**
	 * The parameter is not read. layoutControls must run first so myScroll is in place before
	 * buildTables puts the table into it; no rows exist until readData is called.
	 */
	public CandidatesPanel(Object param)
	{
		super();

		setLayout(new BorderLayout());

		layoutControls();

		buildTables();
	}

	/**
	 * Calls selectListType directly because setSelected on a toggle button fires no ActionEvent; a
	 * value other than the four constants leaves the panel unchanged.
	 */
	public void setCandidateTypeSelected(int targetType)
	{
		Debug.trace("CandidatesPanel: setCandidateTypeSelected");
		
		switch(targetType)
		{
			case DOMAIN:
				domBtn.setSelected(true);
				selectListType(domBtn);
				break;
			
			case POSTOFFICE:
				poBtn.setSelected(true);
				selectListType(poBtn);
				break;

			case DLIST:
				dlistBtn.setSelected(true);
				selectListType(dlistBtn);
				break;

			case USER:
				userBtn.setSelected(true);
				selectListType(userBtn);
				break;
		}
	}
	
	/**
	 * Both radios are hidden first and shown again only on the user branch, so they are visible
	 * only while a user list is displayed. A radio click installs its own model; a click on the
	 * user button keeps whichever sort is selected. Example: with sortByID selected, pressing
	 * userBtn installs userIDTableModel and sets candidateType to USER. A source matching none of
	 * the six controls only hides the radios.
	 */
	private void selectListType(Object source)
	{
		Debug.trace("CandidatesPanel: selectListType");
	
		sortByName.setVisible(false);
		sortByID.setVisible(false);

		if (source == domBtn)
		{
			((JTable)candidateTable).setModel(domTableModel);
			candidateType = DOMAIN;
		}
		else if (source == poBtn)
		{
			((JTable)candidateTable).setModel(poTableModel);
			candidateType = POSTOFFICE;
		}
		else if (source == dlistBtn)
		{
			((JTable)candidateTable).setModel(dlistTableModel);
			candidateType = DLIST;
		}
		else if ( (source == userBtn) || (source == sortByName) || (source == sortByID) )
		{
			if ( (source == sortByName) ||
				 ((source == userBtn)&&(sortByName.isSelected())) )
			{
				((JTable)candidateTable).setModel(userTableModel);
			}
			else if ( (source == sortByID) ||
				 ((source == userBtn)&&(sortByID.isSelected())) )
			{
				((JTable)candidateTable).setModel(userIDTableModel);
			}
			candidateType = USER;
			sortByName.setVisible(true);
			sortByID.setVisible(true);
		}
	}

	/**
	 * Places comp at cell (x, y), spanning width by height cells, with whatever anchor, fill,
	 * weights and insets gbc currently holds.
	 */
	private void addGBC(Container cont, Component comp,
		int x, int y, int width, int height)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		cont.add(comp,gbc);
	}

	protected void layoutControls()
	{

		// All the buttons are stored in p4
		JPanel p4 = new JPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		// Weight 1.0 across spreads the four buttons evenly over the row's width.
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);

		addGBC(p4, domBtn, 0, 0, 1, 1);
		addGBC(p4, poBtn, 1, 0, 1, 1);
		addGBC(p4, dlistBtn, 2, 0, 1, 1);
		addGBC(p4, userBtn, 3, 0, 1, 1);

		Loc.setText(domBtn, GwacRes.get("Domains"));
		Loc.setText(poBtn, GwacRes.get("PostOffices"));
		Loc.setText(dlistBtn, GwacRes.get("DistributionLists"));
		Loc.setText(userBtn, GwacRes.get("Users"));

		selectGroup.add(domBtn);
		selectGroup.add(poBtn);
		selectGroup.add(dlistBtn);
		selectGroup.add(userBtn);

		// Radio button panel
		JPanel p4a = new JPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 0, 10);

		addGBC(p4a, sortByName, 0, 0, 1, 1);
		// A zero-width, 30-pixel-high strut keeps this row at least 30 pixels tall while the
		// radios are hidden, so the table below does not shift as lists change.
		addGBC(p4a, Box.createRigidArea(new Dimension(0, 30)), 1, 0, 1, 1);
		// Ten pixels on the left of sortByID mirror the right inset given to sortByName, spacing
		// the pair around the strut.
		gbc.insets = new Insets(0, 10, 0, 0);
		addGBC(p4a, sortByID, 2, 0, 1, 1);


		Loc.setText(sortByName, GwacRes.get("SortByName"));
		Loc.setText(sortByID, GwacRes.get("SortByID"));

		sortGroup.add(sortByName);
		sortGroup.add(sortByID);

		// Hidden until a user list is chosen; selectListType toggles them from then on.
		sortByName.setVisible(false);
		sortByID.setVisible(false);

		// Scroll pane
		Container tableCont = new JPanel(new BorderLayout());
		tableCont.add(myScroll, BorderLayout.CENTER);

		// Overall layout
		JPanel myMainPanel = new JPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;

		gbc.insets = new Insets(0, 0, 0, 0);

		addGBC(myMainPanel, p4, 0, 0, 1, 1);
		addGBC(myMainPanel, p4a, 0, 1, 1, 1);

		// Only the table row gets vertical weight, so it takes all extra height while the button
		// rows stay at their preferred size.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		addGBC(myMainPanel, tableCont, 0, 2, 1, 1);
		
		add(myMainPanel, BorderLayout.CENTER);
	}

	public void buildTables()
	{
		// Returning false from isManagingFocus lets Tab and Shift-Tab move focus out of the table
		// instead of being consumed by it.
		candidateTable = new NJTable() {
			   public boolean isManagingFocus() {
					return false;
			   }
		};
		((JTable)candidateTable).setShowGrid(false);

		candidateListSelModel = ((JTable)candidateTable).getSelectionModel();
		// Every model starts with zero rows and rejects edits in every cell, so the table is
		// view-only and rows come only from readData.
		domTableModel = new DefaultTableModel(domHeadings, 0)
		{
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		poTableModel = new DefaultTableModel(poHeadings, 0)
		{
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		dlistTableModel = new DefaultTableModel(dlistHeadings, 0)
		{
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		userTableModel = new DefaultTableModel(userHeadings, 0)
		{
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};
		// Uses the three distribution-list headings (object ID, post office, domain), matching the
		// three-element rows readData adds to this model.
		userIDTableModel = new DefaultTableModel(dlistHeadings, 0)
		{
			public boolean isCellEditable(int row, int col)
			{
				return false;
			}
		};

		myScroll.setViewportView(candidateTable);
		// Paints the viewport in the table background colour so the empty area below the last row
		// matches the rows.
		myScroll.getViewport().setBackground(UIManager.getColor("Table.background"));
	}

	/**
	 * Sets only the scroll pane's preferred size; the enclosing layouts decide its final size.
	 */
	public void setBoxSize(int x, int y)
	{
		myScroll.setPreferredSize(new Dimension(x,y));
	}

	/**
	 * Runs five directory searches in turn (domains, post offices, users for the name list, users
	 * for the ID list, distribution lists), each appending one row per result to its model. Each
	 * search has its own try block: a failure is traced, its enumeration closed, rows added before
	 * it remain, and the next search still runs. Calling this again appends the rows again and
	 * registers the listeners a second time.
	 */
	public void readData()
	{
		NamingEnumeration results = null;
		
		// Make a connection
		DirContext dirCtx = GWServiceSnapin.getInitialContext();

		// Get Domain Info
		String[] domAttrsToGet = {String.valueOf(50161),
			String.valueOf(FDocConst.ATTR_NAME_TYPE), String.valueOf(50161)};
		// The match attributes select which records come back; their keys and values are handed to
		// the directory provider as they stand.
		Attributes matchAttr = new BasicAttributes();
		matchAttr.put("Search Index", new Integer(232));
		matchAttr.put("Search New Record Type", new Integer(101));

		try 
		{
			// JNDI search of the context's own name with these matching attributes, returning only
			// the attributes listed in domAttrsToGet.
			results = dirCtx.search("", matchAttr, domAttrsToGet);
			while (results.hasMore()) 
			{
				SearchResult sr = (SearchResult)results.next();
				Attributes foundAttrs = sr.getAttributes();
				int allDomainNameIndex = 1;
				Object[] domainData = new Object[2];
				Info myInfo = new Info();
				myInfo.name = sr.getName();
				myInfo.gwacNameType = ((Integer)foundAttrs.get(domAttrsToGet[1]).get()).intValue();
				// Index 2 holds the same attribute id as index 0, so gwacDomType and the column-1
				// label come from one value. An entry lacking either attribute makes get() run on
				// null, and the exception ends this search in the catch below.
				myInfo.gwacDomType = ((Integer)foundAttrs.get(domAttrsToGet[2]).get()).intValue();
				// With allDomainNameIndex at 1, the row becomes [Info, type label]; the table
				// shows the Info through toString, while callers reading the cell also get both
				// type codes.
				domainData[allDomainNameIndex-1] = myInfo;
				Debug.trace("Loading domain name "
					+ domainData[allDomainNameIndex-1]+".");

				domainData[allDomainNameIndex] = DsuiResource.getMappedLabel(
						50161, (Integer)(foundAttrs.get(domAttrsToGet[0]).get()));
				Debug.trace("Loading domain type "+domainData[allDomainNameIndex]+".");
				domTableModel.addRow(domainData);

			}
		} 
		catch (Exception e) 
		{
			Debug.trace("Exception while searching for Domains.");
			closeResults(results);
		}

		// Get Post Office Info
		String[] poAttrsToGet = {String.valueOf(FDocConst.ATTR_DOM_NAME),
			String.valueOf(FDocConst.ATTR_NAME_TYPE)};
		matchAttr = new BasicAttributes();
		matchAttr.put("Search Index", new Integer(233));
		matchAttr.put("Search New Record Type", new Integer(122));

		try 
		{
			results = dirCtx.search("", matchAttr, poAttrsToGet);
			while (results.hasMore()) 
			{
				SearchResult sr = (SearchResult)results.next();
				Attributes foundAttrs = sr.getAttributes();
				int poNameIndex = 0;
				Object[] poData = new Object[3];
				// Row layout: column 0 the domain-name attribute, column 1 an Info with the entry
				// name and name type, column 2 the readable label for that name type. The
				// pre-increment moves poNameIndex from 0 to 1 before the Info is stored, and the
				// increment below moves it to 2.
				poData[poNameIndex] = foundAttrs.get(poAttrsToGet[0]).get();

				Info myInfo = new Info();
				myInfo.name = sr.getName();
				myInfo.gwacNameType = ((Integer)foundAttrs.get(poAttrsToGet[1]).get()).intValue();
				poData[++poNameIndex] = myInfo;
				Debug.trace("Loading post office name "
					+ poData[poNameIndex]+".");

				poNameIndex++;

				poData[poNameIndex] = DsuiResource.getMappedLabel(
						FDocConst.ATTR_NAME_TYPE, (Integer)(foundAttrs.get(poAttrsToGet[1]).get()));
				Debug.trace("Loading post office name type "
					+ poData[poNameIndex]+".");

				poTableModel.addRow(poData);
			}
		} 
		catch (Exception e) 
		{
			Debug.trace("Exception while searching for Post offices.");
			closeResults(results);
		}

		// Get User Info
		// first name, last name, post office, domain
		String[] userattr = { String.valueOf(FDocConst.ATTR_GIVEN_NAME),String.valueOf(FDocConst.ATTR_LAST_NAME),
			String.valueOf(FDocConst.ATTR_HOST_NAME), String.valueOf(FDocConst.ATTR_DOM_NAME) };
		matchAttr = new BasicAttributes();
		matchAttr.put("Search Index", new Integer(269));
		matchAttr.put("Search New Record Type", new Integer(106));
		// The name-list and ID-list user searches use the same record type and extra match entry,
		// and differ only in their Search Index value.
		matchAttr.put(String.valueOf(50075), new Integer(6));
		try {
			results = dirCtx.search("", matchAttr, userattr);
			while (results.hasMore()) 
			{
				SearchResult sr = (SearchResult) results.next();
				Attributes foundAttrs = sr.getAttributes();
				int userNameIndex = 0;
				Object[] userData = new Object[5];
				Debug.trace("Loading user name "
					+sr.getName()+".");

				// Missing attributes become empty strings so every row keeps five cells in
				// userHeadings order: first name, last name, object ID, then the host-name and
				// domain-name attributes in the post office and domain columns.
				userData[userNameIndex] = (foundAttrs.get(userattr[0])==null)?
					"":foundAttrs.get(userattr[0]).get();
				userNameIndex++;
			
				userData[userNameIndex] = (foundAttrs.get(userattr[1])==null)?
					"":foundAttrs.get(userattr[1]).get();
				userNameIndex++;
				
				//Add ObjectID to column
				userData[userNameIndex] = sr.getName();
				userNameIndex++;

				userData[userNameIndex] = (foundAttrs.get(userattr[2])==null)?
					"":foundAttrs.get(userattr[2]).get();
				userNameIndex++;
				
				userData[userNameIndex] = (foundAttrs.get(userattr[3])==null)?
					"":foundAttrs.get(userattr[3]).get();
				userTableModel.addRow(userData);

			}
		} 
		catch (Exception e) 
		{
			Debug.trace("Exception while searching for Users.");
			closeResults(results);
		}

		String[] useridattr = { String.valueOf(FDocConst.ATTR_GIVEN_NAME),String.valueOf(FDocConst.ATTR_LAST_NAME),
			String.valueOf(FDocConst.ATTR_HOST_NAME), String.valueOf(FDocConst.ATTR_DOM_NAME) };
		matchAttr = new BasicAttributes();
		matchAttr.put("Search Index", new Integer(249));
		matchAttr.put("Search New Record Type", new Integer(106));
		matchAttr.put(String.valueOf(50075), new Integer(6));
		
		try {
			results = dirCtx.search("", matchAttr, useridattr);
			while (results.hasMore()) 
			{
				SearchResult sr = (SearchResult) results.next();
				Attributes foundAttrs = sr.getAttributes();
				int userNameIndex = 0;
				// Three cells, matching userIDTableModel: object ID, then the host-name and
				// domain-name attributes, empty strings where missing.
				Object[] userData = new Object[3];
				Debug.trace("Loading user name "
					+sr.getName()+".");

				//Add ObjectID to column
				userData[userNameIndex] = sr.getName();
				userNameIndex++;

				userData[userNameIndex] = (foundAttrs.get(useridattr[2])==null)?
					"":foundAttrs.get(useridattr[2]).get();
				userNameIndex++;
				
				userData[userNameIndex] = (foundAttrs.get(useridattr[3])==null)?
					"":foundAttrs.get(useridattr[3]).get();
				userIDTableModel.addRow(userData);

			}
		} 
		catch (Exception e) 
		{
			Debug.trace("Exception while searching for Users.");
			closeResults(results);
		}

		String[] dlattrstoget = {String.valueOf(FDocConst.ATTR_HOST_NAME),String.valueOf(FDocConst.ATTR_DOM_NAME)};
		matchAttr = new BasicAttributes();
		matchAttr.put("Search Index", new Integer(249));
		matchAttr.put("Search New Record Type", new Integer(110));
		// Shares the Search Index of the ID-list user search but asks for a different record type
		// and a different value for the extra match key.
		matchAttr.put(String.valueOf(50075), new Integer(2));

		try
		{
			results = dirCtx.search("",matchAttr,dlattrstoget);
			while (results.hasMore())
			{
				SearchResult sr = (SearchResult) results.next();
				Attributes foundAttrs = sr.getAttributes();
				// Row: object ID from the result name, then the host-name and domain-name
				// attributes in the post office and domain columns, empty strings where missing.
				int DListNameIndex = 0;
				Object[] dListData = new Object[3];

				// populate table with values from the search here

				//Add ObjectID to column
				dListData[DListNameIndex] = sr.getName();
				Debug.trace("Loading Dlist name "
						+dListData[DListNameIndex]+".");
				DListNameIndex++;
				
				dListData[DListNameIndex] = (foundAttrs.get(dlattrstoget[0])==null)?
					"":foundAttrs.get(dlattrstoget[0]).get();
				DListNameIndex++;
				
				dListData[DListNameIndex] = (foundAttrs.get(dlattrstoget[1])==null)?
					"":foundAttrs.get(dlattrstoget[1]).get();
				dlistTableModel.addRow(dListData);
			}
		}
		catch (Exception e)
		{
			Debug.trace("Exception while searching for DistLists.");
			closeResults(results);
		}

		// Registered only after every search has run, so button clicks before then do not switch
		// lists.
		domBtn.addActionListener(this);
		poBtn.addActionListener(this);
		dlistBtn.addActionListener(this);
		userBtn.addActionListener(this);
		sortByName.addActionListener(this);
		sortByID.addActionListener(this);
	}

	/**
	 * Closes a search enumeration left open by a failed search, ignoring a null one and any
	 * NamingException from the close.
	 */
	private static void closeResults(NamingEnumeration results)
	{
		if (results != null) {
			try { results.close(); } catch (NamingException nc){}
		}
	}

	/**
	 * Writes nothing and always reports success.
	 */
	public boolean saveData()
	{
		return true;
	}

	/**
	 * Carries a domain or post office entry so the cell shows only its name while the type codes
	 * travel with it; gwacDomType is set only for domain rows and stays 0 in post office rows.
	 */
	public class Info
	{
		public String name;
		public int gwacNameType;
		public int gwacDomType;

		/**
		 * A null name gives an empty string, so the cell renderer never receives null text.
		 */
		public String toString()
		{
			if (name != null)
				return name;
			else
				return "";
		}
	}

	/**
	 * Every registered control arrives here, and the event source alone decides which model
	 * selectListType installs.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Debug.trace("CandidatesPanel: actionPerformed");
		
		MainShell.getInstance().getShellFrame();
	
		selectListType(e.getSource());
	}
}
