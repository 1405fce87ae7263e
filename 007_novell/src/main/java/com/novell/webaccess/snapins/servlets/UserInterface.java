/*
 * Shows a dialog of three tabbed tables: interface definitions with three columns, and browser
 * user agents and accept types, each pairing a key with an interface's name. The constructor
 * builds the tabs, and then getInfo copies the caller's vectors of String arrays into the table
 * models, swapping each user-agent and accept-type reference for the interface's name through
 * m_idHT. The Add, Edit, Default, Delete and move buttons change only the models, mostly through
 * an InterfaceEditor dialog, and each sets m_dataChanged. OK runs setInfo, which rewrites the
 * caller's own vectors from the tables and turns names back into references before disposing;
 * Cancel clears m_dataChanged and writes nothing back. valueChanged enables each tab's row buttons
 * only while that tab's table has a selection.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Extends BaseDlg, whose m_okButton, m_cancelButton, m_helpButton and m_shell the handlers below
 * use. Registers itself as the action listener of every button and as the selection listener of
 * all three tables.
 */
public class UserInterface extends BaseDlg implements ListSelectionListener
{

	private JTabbedPane m_tabs = new JTabbedPane();
	private NJTable m_userAgentTable = null;
	private NJTable m_acceptTypeTable = null;
	private NJTable m_interfaceTable = null;
	/**
	 * Two-column models for the user-agent and accept-type tabs: column 0 is the key and column 1
	 * is the name of the interface the key maps to, which must match column 0 of an interface row.
	 */
	private MyDefaultTableModel2 m_uaDTM = null;
	private MyDefaultTableModel2 m_atDTM = null;
	/**
	 * Three-column model for interface rows. Column 0 is the name that the other tables and the
	 * default label use, and column 1 is the element that stored user-agent and accept-type rows
	 * refer to.
	 */
	private MyDefaultTableModel1 m_idDTM = null;
	private JButton m_uaAddButton = new JButton(
			ResourceServlets.get("Add"));
	private JButton m_uaEditButton = new JButton(
			ResourceServlets.get("Edit"));
	private JButton m_uaDefaultButton = new JButton(
			ResourceServlets.get("Default"));
	private JButton m_uaDeleteButton = new JButton(
			ResourceServlets.get("Delete"));
	private JButton m_atAddButton = new JButton(
			ResourceServlets.get("Add"));
	private JButton m_atEditButton = new JButton(
			ResourceServlets.get("Edit"));
	private JButton m_atDefaultButton = new JButton(
			ResourceServlets.get("Default"));
	private JButton m_atDeleteButton = new JButton(
			ResourceServlets.get("Delete"));
	private JButton m_idAddButton = new JButton(
			ResourceServlets.get("Add"));
	private JButton m_idEditButton = new JButton(
			ResourceServlets.get("Edit"));
	private JButton m_idDefaultButton = new JButton(
			ResourceServlets.get("Default"));
	private JButton m_idDeleteButton = new JButton(
			ResourceServlets.get("Delete"));
	private JButton m_uaUpButton = new JButton(
			ResourceServlets.get("MoveUp"));
	private JButton m_uaDownButton = new JButton(
			ResourceServlets.get("MoveDown"));

	private JTextArea m_uaDesc = new JTextArea(
			ResourceServlets.get("BrowserUATabDesc"));
	private JTextArea m_atDesc = new JTextArea(
			ResourceServlets.get("BrowserATTabDesc"));
	private JTextArea m_idDesc = new JTextArea(
			ResourceServlets.get("InterfaceDefTabDesc"));

	private JScrollPane m_uaJSP = new JScrollPane();
	private JScrollPane m_atJSP = new JScrollPane();
	private JScrollPane m_idJSP = new JScrollPane();

	private MyPanel m_mainPanel = new MyPanel(this, new GridBagLayout());
	private MyPanel m_userAgentPanel = new MyPanel(this, new GridBagLayout());
	private MyPanel m_acceptTypePanel = new MyPanel(this, new GridBagLayout());
	private MyPanel m_interfacePanel = new MyPanel(this, new GridBagLayout());

	private GridBagConstraints m_uagbc = new GridBagConstraints();
	private GridBagConstraints m_atgbc = new GridBagConstraints();
	private GridBagConstraints m_idgbc = new GridBagConstraints();
	private GridBagConstraints m_gbc = new GridBagConstraints();

	private Hashtable m_uaHT = new Hashtable();
	private Hashtable m_atHT = new Hashtable();
	/**
	 * Maps between the interface table's columns 0 and 1. getInfo fills it from column 1 to column
	 * 0 to show names, and setInfo refills it from column 0 to column 1 to store references, so
	 * each of them clears it first.
	 */
	private Hashtable m_idHT = new Hashtable();

	/**
	 * Replaced on every Add or Edit press and read only after its show call returns.
	 */
	private InterfaceEditor m_interfaceEditor = null;

	private ListSelectionModel m_uaLSM = null;
	private ListSelectionModel m_atLSM = null;
	private ListSelectionModel m_idLSM = null;

	private JLabel m_defaultLabel = new JLabel(
			ResourceServlets.get("DefaultInterfaceType"));
	/**
	 * Holds the name of the default interface. getDefaultUserInterface turns this text back into a
	 * reference, and Delete moves or clears it when the default row is removed.
	 */
	private JLabel m_defaultDataLabel = new JLabel();

	/**
	 * These are the caller's vectors, held by reference; setInfo clears and refills these same
	 * objects, so the caller sees the new rows after OK.
	 */
	private Vector m_interfaceData = null;
	private Vector m_userAgentData = null;
	private Vector m_acceptTypeData = null;
	/**
	 * m_key, m_value and m_template carry the selected row's cells into the editor during Edit;
	 * m_defaultInterface keeps the last name chosen with Default.
	 */
	private String m_key = null;
	private String m_template = null;
	private String m_value = null;
	private String m_defaultInterface = null;

	/**
	 * Set by any change to a table and reset by Cancel; callers read it through isDataChanged.
	 */
	private boolean m_dataChanged = false;

	private static final String[] m_uaHeaders = {
			ResourceServlets.get("BrowserUATabKey"),
			ResourceServlets.get("BrowserUATabValue") };
	private static final String[] m_atHeaders = {
			ResourceServlets.get("BrowserATTabKey"),
			ResourceServlets.get("BrowserATTabValue") };
	private static final String[] m_idHeaders = {
			ResourceServlets.get("InterfaceDefTabKey"),
			ResourceServlets.get("TemplateColumn"),
			ResourceServlets.get("InterfaceDefTabValue") };

	/**
	 * Tells the shared add, edit, delete, default and move handlers which tab to act on; only
	 * equality is ever tested.
	 */
	private static final int USER_AGENT = 1;
	private static final int ACCEPT_TYPE = 2;
	private static final int INTERFACE = 4;

	/**
	 * Expects interfaceData rows as String[3] and user-agent and accept-type rows as String[2],
	 * whose element 1 refers to an interface row's element 1. The layout methods must run before
	 * getInfo, because getInfo fills the models those methods create.
	 */
	public UserInterface(Shell shell, Vector interfaceData,
			Vector userAgentData, Vector acceptTypeData,
			String defaultInterfaceId, String title)
	{

		super(shell, title);
		HELP_ID = "HELP_APP_TEMPLATE_MAP";

		m_interfaceData = interfaceData;
		m_userAgentData = userAgentData;
		m_acceptTypeData = acceptTypeData;

		// Shows element 0 of the first interface row whose element 1 equals the id, ignoring case.
		// For example, the row {"Basic","b1",...} with the id "B1" shows "Basic"; an id with no
		// match leaves the label empty.
		if (defaultInterfaceId != null)
		{
			for (int i = 0; i < m_interfaceData.size(); i++)
			{
				String[] ifaceRow = (String[]) (m_interfaceData.elementAt(i));
				if (ifaceRow[1].equalsIgnoreCase(defaultInterfaceId))
				{
					m_defaultDataLabel.setText(ifaceRow[0]);
					break;
				}
			}
		}
		else
		{
			m_defaultDataLabel.setText("");
		}

		panelLayout();
		layouts();
		getInfo();

	}

	/**
	 * Places the dialog a quarter of the shell frame's size in from its corner; a frame at (0,0)
	 * sized 800x600 puts it at (200,150). It then builds the three panels and adds them as tabs in
	 * the order interfaces, user agents, accept types.
	 */
	public void panelLayout()
	{

		Rectangle bounds = m_shell.getShellFrame().getBounds();

		setLocation(bounds.x + bounds.width / 4, bounds.y + bounds.height / 4);

		interfaceLayout();
		userAgentLayout();
		acceptTypeLayout();

		m_tabs.addTab(ResourceServlets.get("InterfaceDefinitionsTab"),
				m_interfacePanel);
		m_tabs.addTab(ResourceServlets.get("BrowserUserAgentsTab"),
				m_userAgentPanel);
		m_tabs.addTab(ResourceServlets.get("BrowserAcceptTypesTab"),
				m_acceptTypePanel);

		m_gbc.insets = new Insets(10, 10, 10, 10);
		m_gbc.fill = GridBagConstraints.BOTH;
		m_mainPanel.add(m_tabs, m_gbc);
		getContentPane().add(m_tabs, BorderLayout.CENTER);

	}

	/**
	 * Lays out the user-agent tab: the description on row 0 across both columns, the table in
	 * column 0, and Add, Edit, Move Up, Move Down and Delete stacked in column 1. Every button
	 * except Add starts disabled until valueChanged sees a selection.
	 */
	public void userAgentLayout()
	{

		StringTokenizer st = new StringTokenizer(
				ResourceServlets.get("BrowserUATabDesc"));
		String tempLabel = new String();
		String tempTip = new String();

		m_uaEditButton.setEnabled(false);
		m_uaUpButton.setEnabled(false);
		m_uaDownButton.setEnabled(false);
		m_uaDeleteButton.setEnabled(false);

		m_uaAddButton.addActionListener(this);
		m_uaEditButton.addActionListener(this);
		m_uaUpButton.addActionListener(this);
		m_uaDownButton.addActionListener(this);
		m_uaDeleteButton.addActionListener(this);

		/*******************************************************************************
		 * 
		 * this is the user agent table ...
		 * 
		 */

		m_uaDTM = new MyDefaultTableModel2(this, m_uaHeaders, 0);

		// Returning false from isManagingFocus lets the Tab key move focus out of the table
		// instead of between its cells.
		m_userAgentTable = new NJTable(m_uaDTM)
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};

		JTableHeader tHeader = m_userAgentTable.getTableHeader();
		tHeader.setReorderingAllowed(false);
		m_userAgentTable.setTableHeader(tHeader);
		// Single selection is needed because Edit, Delete and the move buttons act on
		// getSelectedRow alone.
		m_userAgentTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_uaLSM = m_userAgentTable.getSelectionModel();
		m_uaLSM.addListSelectionListener(this);
		m_userAgentTable.setShowGrid(true);
		m_userAgentTable
				.setPreferredScrollableViewportSize(new Dimension(300, 150));
		m_userAgentTable.getTableHeader().setEnabled(true);
		m_userAgentTable.getTableHeader().setReorderingAllowed(true);

		m_uaJSP = new JScrollPane(m_userAgentTable);

		/*******************************************************************************
		 * 
		 * add components to panel ...
		 * 
		 */

		m_uagbc.gridx = 0;
		m_uagbc.gridy = 0;
		m_uagbc.insets = new Insets(3, 3, 3, 3);
		m_uagbc.weightx = 1.0;
		m_uagbc.gridwidth = 2;
		m_uagbc.fill = GridBagConstraints.BOTH;
		m_uagbc.anchor = GridBagConstraints.NORTHWEST;
		m_userAgentPanel.add(m_uaDesc, m_uagbc);
		// Made read-only, given the label font and the button background, and set to wrap at words
		// so that it reads as a block of text rather than an input field.
		m_uaDesc.setEditable(false);
		m_uaDesc.setFont(m_defaultLabel.getFont());
		m_uaDesc.setBackground(m_uaAddButton.getBackground());
		m_uaDesc.setLineWrap(true);
		m_uaDesc.setWrapStyleWord(true);

		m_uagbc.gridx = 0;
		m_uagbc.gridy = 2;
		m_uagbc.weightx = 1.0;
		m_uagbc.weighty = 1.0;
		m_uagbc.gridwidth = 1;
		// Spanning rows 2 to 6 keeps the table beside all five buttons, and weighty 1.0 gives it
		// all the extra height.
		m_uagbc.gridheight = 5;
		m_uagbc.fill = GridBagConstraints.BOTH;
		m_uagbc.anchor = GridBagConstraints.NORTHWEST;
		m_userAgentPanel.add(m_uaJSP, m_uagbc);

		m_uagbc.gridx = 1;
		m_uagbc.gridy = 2;
		m_uagbc.weightx = 0.0;
		m_uagbc.weighty = 0.0;
		m_uagbc.gridwidth = 1;
		m_uagbc.gridheight = 1;
		// weighty goes back to 0 so that only the table grows vertically; the later buttons
		// inherit fill HORIZONTAL and share the column's width.
		m_uagbc.fill = GridBagConstraints.HORIZONTAL;
		m_uagbc.anchor = GridBagConstraints.NORTHEAST;
		m_userAgentPanel.add(m_uaAddButton, m_uagbc);

		m_uagbc.gridx = 1;
		m_uagbc.gridy = 3;
		m_uagbc.weightx = 0.0;
		m_uagbc.gridwidth = 1;
		m_uagbc.gridheight = 1;
		m_uagbc.anchor = GridBagConstraints.NORTHEAST;
		m_userAgentPanel.add(m_uaEditButton, m_uagbc);

		m_uagbc.gridx = 1;
		m_uagbc.gridy = 4;
		m_uagbc.weightx = 0.0;
		m_uagbc.gridwidth = 1;
		m_uagbc.gridheight = 1;
		m_uagbc.anchor = GridBagConstraints.NORTHEAST;
		m_userAgentPanel.add(m_uaUpButton, m_uagbc);

		m_uagbc.gridx = 1;
		m_uagbc.gridy = 5;
		m_uagbc.weightx = 0.0;
		m_uagbc.gridwidth = 1;
		m_uagbc.gridheight = 1;
		m_uagbc.anchor = GridBagConstraints.NORTHEAST;
		m_userAgentPanel.add(m_uaDownButton, m_uagbc);

		m_uagbc.gridx = 1;
		m_uagbc.gridy = 6;
		m_uagbc.weightx = 0.0;
		m_uagbc.gridwidth = 1;
		m_uagbc.gridheight = 1;
		m_uagbc.anchor = GridBagConstraints.NORTHEAST;
		m_userAgentPanel.add(m_uaDeleteButton, m_uagbc);

	}

	/**
	 * Builds the same layout as the user-agent tab but with only Add, Edit and Delete, so the
	 * table spans rows 1 to 3 beside them.
	 */
	public void acceptTypeLayout()
	{

		m_atEditButton.setEnabled(false);
		m_atDeleteButton.setEnabled(false);
		m_atAddButton.addActionListener(this);
		m_atEditButton.addActionListener(this);
		m_atDeleteButton.addActionListener(this);

		/*******************************************************************************
		 * 
		 * this is the accept type table ...
		 * 
		 */

		m_atDTM = new MyDefaultTableModel2(this, m_atHeaders, 0);

		m_acceptTypeTable = new NJTable(m_atDTM)
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};

		m_acceptTypeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_atLSM = m_acceptTypeTable.getSelectionModel();
		m_atLSM.addListSelectionListener(this);
		m_acceptTypeTable.setShowGrid(true);
		m_acceptTypeTable
				.setPreferredScrollableViewportSize(new Dimension(300, 150));
		m_acceptTypeTable.getTableHeader().setEnabled(true);
		m_acceptTypeTable.getTableHeader().setReorderingAllowed(true);

		m_atJSP = new JScrollPane(m_acceptTypeTable);

		/*******************************************************************************
		 * 
		 * add components to panel ...
		 * 
		 */

		m_atgbc.gridx = 0;
		m_atgbc.gridy = 0;
		m_atgbc.insets = new Insets(3, 3, 3, 3);
		m_atgbc.weightx = 1.0;
		m_atgbc.gridwidth = 2;
		m_atgbc.fill = GridBagConstraints.BOTH;
		m_atgbc.anchor = GridBagConstraints.NORTHWEST;
		m_acceptTypePanel.add(m_atDesc, m_atgbc);
		m_atDesc.setEditable(false);
		m_atDesc.setFont(m_defaultLabel.getFont());
		m_atDesc.setBackground(m_atAddButton.getBackground());
		m_atDesc.setLineWrap(true);
		m_atDesc.setWrapStyleWord(true);

		m_atgbc.gridx = 0;
		m_atgbc.gridy = 1;
		m_atgbc.weightx = 1.0;
		m_atgbc.weighty = 1.0;
		m_atgbc.gridwidth = 1;
		m_atgbc.gridheight = 3;
		m_atgbc.fill = GridBagConstraints.BOTH;
		m_atgbc.anchor = GridBagConstraints.NORTHWEST;
		m_acceptTypePanel.add(m_atJSP, m_atgbc);

		m_atgbc.gridx = 1;
		m_atgbc.gridy = 1;
		m_atgbc.weightx = 0.0;
		m_atgbc.weighty = 0.0;
		m_atgbc.gridwidth = 1;
		m_atgbc.gridheight = 1;
		m_atgbc.fill = GridBagConstraints.HORIZONTAL;
		m_atgbc.anchor = GridBagConstraints.NORTHEAST;
		m_acceptTypePanel.add(m_atAddButton, m_atgbc);

		m_atgbc.gridx = 1;
		m_atgbc.gridy = 2;
		m_atgbc.weightx = 0.0;
		m_atgbc.gridwidth = 1;
		m_atgbc.gridheight = 1;
		m_atgbc.anchor = GridBagConstraints.NORTHEAST;
		m_acceptTypePanel.add(m_atEditButton, m_atgbc);

		m_atgbc.gridx = 1;
		m_atgbc.gridy = 3;
		m_atgbc.weightx = 0.0;
		m_atgbc.gridwidth = 1;
		m_atgbc.gridheight = 1;
		m_atgbc.anchor = GridBagConstraints.NORTHEAST;
		m_acceptTypePanel.add(m_atDeleteButton, m_atgbc);

	}

	/**
	 * Lays out the interface tab: the description across three columns, the table over columns 0
	 * and 1 on rows 1 to 4, and Add, Edit, Default and Delete in column 2. Row 5 holds the caption
	 * and the current default's name.
	 */
	public void interfaceLayout()
	{

		m_idEditButton.setEnabled(false);
		m_idDefaultButton.setEnabled(false);
		m_idDeleteButton.setEnabled(false);
		m_idAddButton.addActionListener(this);
		m_idEditButton.addActionListener(this);
		m_idDefaultButton.addActionListener(this);
		m_idDeleteButton.addActionListener(this);

		m_idDTM = new MyDefaultTableModel1(this, m_idHeaders, 0);
		m_interfaceTable = new NJTable(m_idDTM)
		{
			public boolean isManagingFocus()
			{
				return false;
			}
		};

		m_interfaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_idLSM = m_interfaceTable.getSelectionModel();
		m_idLSM.addListSelectionListener(this);
		m_interfaceTable.setShowGrid(true);
		m_interfaceTable.getTableHeader().setEnabled(true);
		m_interfaceTable.getTableHeader().setReorderingAllowed(true);
		m_interfaceTable
				.setPreferredScrollableViewportSize(new Dimension(300, 150));

		m_idJSP = new JScrollPane(m_interfaceTable);

		m_idgbc.gridx = 0;
		m_idgbc.gridy = 0;
		m_idgbc.insets = new Insets(3, 3, 3, 3);
		m_idgbc.weightx = 1.0;
		m_idgbc.gridwidth = 3;
		m_idgbc.anchor = GridBagConstraints.NORTHWEST;
		m_idgbc.fill = GridBagConstraints.BOTH;
		m_interfacePanel.add(m_idDesc, m_idgbc);
		m_idDesc.setEditable(false);
		m_idDesc.setFont(m_defaultLabel.getFont());
		m_idDesc.setBackground(m_idAddButton.getBackground());
		m_idDesc.setLineWrap(true);
		m_idDesc.setWrapStyleWord(true);

		m_idgbc.gridx = 0;
		m_idgbc.gridy = 1;
		m_idgbc.weightx = 1.0;
		m_idgbc.weighty = 1.0;
		m_idgbc.gridwidth = 2;
		m_idgbc.gridheight = 4;
		m_idgbc.anchor = GridBagConstraints.NORTHWEST;
		// The fill BOTH set for the description still applies, so the table fills its whole area.
		m_interfacePanel.add(m_idJSP, m_idgbc);

		m_idgbc.gridx = 2;
		m_idgbc.gridy = 1;
		m_idgbc.weightx = 0.0;
		m_idgbc.weighty = 0.0;
		m_idgbc.gridwidth = 1;
		m_idgbc.gridheight = 1;
		m_idgbc.fill = GridBagConstraints.HORIZONTAL;
		m_idgbc.anchor = GridBagConstraints.NORTHEAST;
		m_interfacePanel.add(m_idAddButton, m_idgbc);

		m_idgbc.gridx = 2;
		m_idgbc.gridy = 2;
		m_idgbc.weightx = 0.0;
		m_idgbc.gridwidth = 1;
		m_idgbc.gridheight = 1;
		m_idgbc.anchor = GridBagConstraints.NORTHEAST;
		m_interfacePanel.add(m_idEditButton, m_idgbc);

		m_idgbc.gridx = 2;
		m_idgbc.gridy = 3;
		m_idgbc.weightx = 0.0;
		m_idgbc.gridwidth = 1;
		m_idgbc.gridheight = 1;
		m_idgbc.anchor = GridBagConstraints.NORTHEAST;
		m_interfacePanel.add(m_idDefaultButton, m_idgbc);

		m_idgbc.gridx = 2;
		m_idgbc.gridy = 4;
		m_idgbc.weightx = 0.0;
		m_idgbc.gridwidth = 1;
		m_idgbc.gridheight = 1;
		m_idgbc.anchor = GridBagConstraints.NORTHEAST;
		m_interfacePanel.add(m_idDeleteButton, m_idgbc);

		m_idgbc.gridx = 0;
		m_idgbc.gridy = 5;
		m_idgbc.weightx = 0.0;
		m_idgbc.gridwidth = 1;
		m_idgbc.gridheight = 1;
		m_idgbc.anchor = GridBagConstraints.NORTHWEST;
		m_interfacePanel.add(m_defaultLabel, m_idgbc);

		m_idgbc.gridx = 1;
		m_idgbc.gridy = 5;
		m_idgbc.weightx = 1.0;
		m_idgbc.gridwidth = 2;
		m_idgbc.gridheight = 1;
		m_idgbc.anchor = GridBagConstraints.NORTHWEST;
		m_interfacePanel.add(m_defaultDataLabel, m_idgbc);

	}

	/**
	 * Sends each button to a shared handler along with its tab constant.
	 */
	public void actionPerformed(ActionEvent evt)
	{

		Object source = evt.getSource();

		if (source == m_okButton)
		{
			okButtonAction();
		}
		else if (source == m_cancelButton)
		{
			// Cleared before cancelButtonAction so that callers see no change even after edits,
			// which stay only in the discarded models.
			m_dataChanged = false;
			cancelButtonAction();
		}
		else if (source == m_helpButton)
		{
			helpButtonAction();
		}
		else if (source == m_uaAddButton)
		{
			addButtonAction(USER_AGENT);
		}
		else if (source == m_uaEditButton)
		{
			editButtonAction(USER_AGENT);
		}
		else if (source == m_uaUpButton)
		{
			upButtonAction(USER_AGENT);
		}
		else if (source == m_uaDownButton)
		{
			downButtonAction(USER_AGENT);
		}
		else if (source == m_uaDeleteButton)
		{
			deleteButtonAction(USER_AGENT);
		}
		else if (source == m_atAddButton)
		{
			addButtonAction(ACCEPT_TYPE);
		}
		else if (source == m_atEditButton)
		{
			editButtonAction(ACCEPT_TYPE);
		}
		else if (source == m_atDeleteButton)
		{
			deleteButtonAction(ACCEPT_TYPE);
		}
		else if (source == m_idAddButton)
		{
			addButtonAction(INTERFACE);
		}
		else if (source == m_idEditButton)
		{
			editButtonAction(INTERFACE);
		}
		else if (source == m_idDefaultButton)
		{
			defaultButtonAction(INTERFACE);
		}
		else if (source == m_idDeleteButton)
		{
			deleteButtonAction(INTERFACE);
		}
	}

	/**
	 * Opens an InterfaceEditor in add mode with the interface names to choose from and the tab's
	 * existing keys. A row is appended only when the editor reports a change and the key and value
	 * are both non-blank. A blank entry returns without adding a row or setting m_dataChanged.
	 */
	public void addButtonAction(int interfaceCaller)
	{

		String[] tempData = null;
		Vector interfaceKeys = new Vector();
		Vector interfaceTemplates = new Vector();
		Vector interfaceOptions = new Vector();
		Vector dataVector = new Vector();
		Vector row = new Vector();
		Vector v = new Vector();

		// add a new user agent for interface porting ...
		if (interfaceCaller == USER_AGENT)
		{
			// disallow multiple interface definitions with same key
			// data
			// required to show users existing interface template
			// definitions
			dataVector = m_idDTM.getDataVector();
			// Column 0 of each interface row: the names a new user agent may point to.
			String[] interfaceArray = new String[dataVector.size()];
			// create array of existing interface ids
			for (int i = 0; i < dataVector.size(); i++)
			{
				Vector v2 = (Vector) dataVector.elementAt(i);
				interfaceArray[i] = (String) v2.elementAt(0);
			}

			// Keys already in the table, taken from column 0 of each row in row order.
			Vector userAgentArray = new Vector();
			dataVector = m_uaDTM.getDataVector();
			for (int i = 0; i < dataVector.size(); i++)
			{
				Vector v2 = (Vector) dataVector.elementAt(i);
				userAgentArray.add( (String) v2.elementAt(0));
			}

			// add mode, user agent editor
			m_interfaceEditor = new InterfaceEditor(m_shell, interfaceArray,
					userAgentArray, 1, 8);
			m_interfaceEditor.pack();
			Rectangle bounds = getBounds();
			// Centres the editor over this dialog; pack must run first so that getSize returns the
			// editor's real size. For example, a dialog at x=100 that is 600 wide and an editor
			// 400 wide give x = 100 + (600-400)/2 = 200.
			m_interfaceEditor.setLocation(bounds.x
					+ (bounds.width - m_interfaceEditor.getSize().width) / 2,
							bounds.y
							+ (bounds.height - m_interfaceEditor.getSize().height) / 2);
			m_interfaceEditor.show();

			if (m_interfaceEditor.isDataChanged())
			{
				row = new Vector();
				String key = m_interfaceEditor.getKey();
				String value = m_interfaceEditor.getValue();
				// A null or whitespace-only key or value drops the entry, and the row stores the
				// strings untrimmed.
				if( ( key == null ) 
						|| ( value == null )
						|| ( key.trim().equals( ""))
						|| ( value.trim().equals( "" )))
					return;
				row.addElement( key );
				row.addElement( value );
				m_uaDTM.addRow(row);
				m_dataChanged = true;
			}
		}
		else if (interfaceCaller == ACCEPT_TYPE)
		{
			dataVector = m_idDTM.getDataVector();
			// create array of existing interface ids
			String[] interfaceArray = new String[dataVector.size()];
			for (int i = 0; i < dataVector.size(); i++)
			{
				Vector v2 = (Vector) dataVector.elementAt(i);
				interfaceArray[i] = (String) v2.elementAt(0);
			}

			Vector acceptTypeArray = new Vector();
			dataVector = m_atDTM.getDataVector();
			for (int i = 0; i < dataVector.size(); i++)
			{
				Vector v2 = (Vector) dataVector.elementAt(i);
				acceptTypeArray.add( (String) v2.elementAt(0));
			}

			// add mode, accept type editor
			m_interfaceEditor = new InterfaceEditor(m_shell, interfaceArray,
					acceptTypeArray, 1, 4);
			m_interfaceEditor.pack();
			Rectangle bounds = getBounds();
			m_interfaceEditor.setLocation(bounds.x
					+ (bounds.width - m_interfaceEditor.getSize().width) / 2,
							bounds.y
							+ (bounds.height - m_interfaceEditor.getSize().height) / 2);

			m_interfaceEditor.show();
			if (m_interfaceEditor.isDataChanged())
			{
				row = new Vector();
				String key = m_interfaceEditor.getKey();
				String value = m_interfaceEditor.getValue();
				if( ( key == null ) 
						|| ( value == null )
						|| ( key.trim().equals( ""))
						|| ( value.trim().equals( "" )))
					return;
				row.addElement( key );
				row.addElement( value );
				m_atDTM.addRow(row);
				m_dataChanged = true;
			}
		}
		else if (interfaceCaller == UserInterface.INTERFACE)
		{
			dataVector = m_idDTM.getDataVector();

			for (int i = 0; i < dataVector.size(); i++)
			{
				Vector v2 = (Vector) dataVector.elementAt(i);
				interfaceKeys.add((String) v2.elementAt(0));
				interfaceTemplates.add((String) v2.elementAt(1));
			}
			interfaceOptions.add(interfaceKeys);
			interfaceOptions.add(interfaceTemplates);
			// add mode, interface editor
			m_interfaceEditor = new InterfaceEditor(m_shell, interfaceOptions,
					1, 16);

			m_interfaceEditor.pack();
			Rectangle bounds = getBounds();
			m_interfaceEditor.setLocation(bounds.x
					+ (bounds.width - m_interfaceEditor.getSize().width) / 2,
							bounds.y
							+ (bounds.height - m_interfaceEditor.getSize().height) / 2);
			m_interfaceEditor.show();

			if (m_interfaceEditor.isDataChanged())
			{
				row = new Vector();
				String key = m_interfaceEditor.getKey();
				m_template = m_interfaceEditor.getTemplate();
				String value = m_interfaceEditor.getValue();
				// The template only has to be non-null here; unlike the key and value, it may be
				// blank.
				if( ( key == null ) 
						|| ( m_template == null ) 
						|| ( value == null )
						|| ( key.trim().equals( ""))
						|| ( value.trim().equals( "" )))
					return;
				row.addElement( key );
				row.addElement( m_template );
				row.addElement( value );
				m_idDTM.addRow(row);
				m_dataChanged = true;
			}
		}
	}

	/**
	 * Opens the editor in edit mode with the selected row's cells, then writes the results back
	 * into that same row. This relies on Edit being enabled only while a row is selected, because
	 * getSelectedRow returns -1 otherwise.
	 */
	public void editButtonAction(int interfaceCaller)
	{

		String[] tempData = null;
		Vector interfaceArray = new Vector();
		Vector interfaceTemplateList = new Vector();
		Vector interfaceOptions = new Vector();
		Vector dataVector = new Vector();
		Vector v = new Vector();

		if (interfaceCaller == USER_AGENT)
		{
			dataVector = m_idDTM.getDataVector();
			String[] interfaceData = new String[dataVector.size()];
			for (int i = 0; i < dataVector.size(); i++)
			{
				v = (Vector) dataVector.elementAt(i);
				interfaceData[i] = (String) v.elementAt(0);
			}

			Vector vuserAgentArray = new Vector();
			dataVector = m_uaDTM.getDataVector();
			for (int i = 0; i < dataVector.size(); i++)
			{
				Vector v2 = (Vector) dataVector.elementAt(i);
				vuserAgentArray.add( (String) v2.elementAt(0));
			}

			m_key = (String) (m_uaDTM.getValueAt(
					m_userAgentTable.getSelectedRow(), 0));
			m_value = (String) (m_uaDTM.getValueAt(
					m_userAgentTable.getSelectedRow(), 1));
			// Removes the first entry equal to the selected key, so the list handed to the editor
			// lacks the row being edited.
			vuserAgentArray.remove( m_key );
			
			// edit mode, user agent editor
			m_interfaceEditor = new InterfaceEditor(m_shell, m_key, m_value,
					interfaceData, vuserAgentArray, 2, 8);

			m_interfaceEditor.pack();
			Rectangle bounds = getBounds();
			m_interfaceEditor.setLocation(bounds.x
					+ (bounds.width - m_interfaceEditor.getSize().width) / 2,
							bounds.y
							+ (bounds.height - m_interfaceEditor.getSize().height) / 2);
			m_interfaceEditor.show();
			if (m_interfaceEditor.isDataChanged())
			{
				// Both cells of the selected row are overwritten in place, so row order is kept
				// even when the key changes.
				m_uaDTM.setValueAt(m_interfaceEditor.getKey(),
						m_userAgentTable.getSelectedRow(), 0);
				m_uaDTM.setValueAt(m_interfaceEditor.getValue(),
						m_userAgentTable.getSelectedRow(), 1);
				m_dataChanged = true;
			}

		}
		else if (interfaceCaller == ACCEPT_TYPE)
		{
			dataVector = m_idDTM.getDataVector();
			String[] interfaceData = new String[dataVector.size()];
			for (int i = 0; i < dataVector.size(); i++)
			{
				v = (Vector) dataVector.elementAt(i);
				interfaceData[i] = (String) v.elementAt(0);
			}

			Vector vacceptTypeArray = new Vector();
			dataVector = m_atDTM.getDataVector();
			for (int i = 0; i < dataVector.size(); i++)
			{
				Vector v2 = (Vector) dataVector.elementAt(i);
				vacceptTypeArray.add( (String) v2.elementAt(0));
			}

			m_key = (String) (m_atDTM.getValueAt(
					m_acceptTypeTable.getSelectedRow(), 0));
			m_value = (String) (m_atDTM.getValueAt(
					m_acceptTypeTable.getSelectedRow(), 1));
			vacceptTypeArray.remove(m_key);
			// edit mode, accept type editor
			m_interfaceEditor = new InterfaceEditor(m_shell, m_key, m_value,
					interfaceData, vacceptTypeArray, 2, 4);

			m_interfaceEditor.pack();

			Rectangle bounds = getBounds();
			m_interfaceEditor.setLocation(bounds.x
					+ (bounds.width - m_interfaceEditor.getSize().width) / 2,
							bounds.y
							+ (bounds.height - m_interfaceEditor.getSize().height) / 2);

			m_interfaceEditor.show();
			if (m_interfaceEditor.isDataChanged())
			{
				m_atDTM.setValueAt(m_interfaceEditor.getKey(),
						m_acceptTypeTable.getSelectedRow(), 0);
				m_atDTM.setValueAt(m_interfaceEditor.getValue(),
						m_acceptTypeTable.getSelectedRow(), 1);
				m_dataChanged = true;
			}

		}
		else if (interfaceCaller == INTERFACE)
		{
			dataVector = m_idDTM.getDataVector();
			for (int i = 0; i < dataVector.size(); i++)
			{
				v = (Vector) dataVector.elementAt(i);
				interfaceArray.add((String) v.elementAt(0));
				interfaceTemplateList.add((String) v.elementAt(1));
			}

			interfaceOptions.add(interfaceArray);
			interfaceOptions.add(interfaceTemplateList);
			m_key = (String) (m_idDTM.getValueAt(m_interfaceTable
					.getSelectedRow(), 0));
			m_template = (String) (m_idDTM.getValueAt(m_interfaceTable
					.getSelectedRow(), 1));
			m_value = (String) (m_idDTM.getValueAt(m_interfaceTable
					.getSelectedRow(), 2));
			// Removes the first name and the first template equal to the selected row's, leaving
			// the other rows' values for the editor.
			interfaceArray.remove(m_key);
			interfaceTemplateList.remove(m_template);
			// edit mode, interface editor
			m_interfaceEditor = new InterfaceEditor(m_shell, m_key, m_template,
					m_value, interfaceOptions, 2, 16);

			m_interfaceEditor.pack();
			Rectangle bounds = getBounds();
			m_interfaceEditor.setLocation(bounds.x
					+ (bounds.width - m_interfaceEditor.getSize().width) / 2,
							bounds.y
							+ (bounds.height - m_interfaceEditor.getSize().height) / 2);
			m_interfaceEditor.show();
			if (m_interfaceEditor.isDataChanged())
			{
				// Only the template and value are written back. Column 0 is kept, so user-agent
				// and accept-type rows still find this interface by name.
				m_idDTM.setValueAt(m_interfaceEditor.getTemplate(),
						m_interfaceTable.getSelectedRow(), 1);
				m_idDTM.setValueAt(m_interfaceEditor.getValue(),
						m_interfaceTable.getSelectedRow(), 2);
				m_dataChanged = true;
			}
		}
	}

	/**
	 * Removes the selected row and selects the row that took its place, or the new last row if the
	 * last one went. For example, deleting row 2 of 3 leaves 2 rows and selects row 1. An emptied
	 * table disables its tab's row buttons, because there is no selection left for valueChanged to
	 * act on.
	 */
	public void deleteButtonAction(int interfaceCaller)
	{

		int selectedRow = 0;
		String[] tempInterface = null;
		String[] tempUA = null;

		String[] arguments = new String[1];

		if (interfaceCaller == USER_AGENT)
		{
			selectedRow = m_userAgentTable.getSelectedRow();
			// Without a selection, getSelectedRow gives -1 and nothing happens.
			if (selectedRow >= 0)
			{
				m_uaDTM.removeRow(selectedRow);
				m_dataChanged = true;

				if (m_uaDTM.getRowCount() > 0)
				{
					// Only deleting the last row makes the old index equal to the new count.
					if (selectedRow == m_uaDTM.getRowCount())
					{
						selectedRow -= 1;
					}
					m_userAgentTable.setRowSelectionInterval(selectedRow,
							selectedRow);
					m_userAgentTable.scrollRectToVisible(m_userAgentTable
							.getCellRect(selectedRow, 0, true));
				}
				else
				{
					m_uaUpButton.setEnabled(false);
					m_uaDownButton.setEnabled(false);
					m_uaEditButton.setEnabled(false);
					m_uaDeleteButton.setEnabled(false);
				}
			}
		}
		else if (interfaceCaller == ACCEPT_TYPE)
		{
			selectedRow = m_acceptTypeTable.getSelectedRow();
			if (selectedRow >= 0)
			{
				m_atDTM.removeRow(selectedRow);
				m_dataChanged = true;

				if (m_atDTM.getRowCount() > 0)
				{
					if (selectedRow == m_atDTM.getRowCount())
					{
						selectedRow -= 1;
					}
					m_acceptTypeTable.setRowSelectionInterval(selectedRow,
							selectedRow);
					m_acceptTypeTable.scrollRectToVisible(m_acceptTypeTable
							.getCellRect(selectedRow, 0, true));
				}
				else
				{
					m_atEditButton.setEnabled(false);
					m_atDeleteButton.setEnabled(false);
				}
			}
		}
		else if (interfaceCaller == INTERFACE)
		{
			selectedRow = m_interfaceTable.getSelectedRow();
			String tempString = (String) m_idDTM.getValueAt(selectedRow, 0);
			String selectedString = (String) m_idDTM.getValueAt(
					m_interfaceTable.getSelectedRow(), 0);
			boolean isInUIDTM = false;
			boolean isInATDTM = false;
			for (int j = 0; j < m_uaDTM.getRowCount(); j++)
			{
				// A null name in column 1, from an unknown reference in getInfo, never matches.
				if (tempString.equals( (String) m_uaDTM.getValueAt(j, 1)))
				{
					arguments[0] = ResourceServlets
					.get("BrowserUATabKey");
					String msg = MessageFormat.format(
							ResourceServlets
							.get("ExistingReferenceDescription"),
							(Object[]) arguments);
					NMsgBox msgBox = new NMsgBox(m_shell.getShellFrame(),
							ResourceServlets
							.get("ExistingReference"), msg, 3);
					msgBox.launch();
					isInUIDTM = true;
					break;
				}
			}

			for (int j = 0; j < m_atDTM.getRowCount(); j++)
			{
				if (tempString.equals( (String) m_atDTM.getValueAt(j, 1)))
				{
					arguments[0] = ResourceServlets
					.get("BrowserATTabKey");
					String msg = MessageFormat
					.format(
							ResourceServlets
							.get("ExistingReferenceDescription"),
							(Object[]) arguments);
					NMsgBox msgBox = new NMsgBox(
							m_shell.getShellFrame(),
							ResourceServlets
							.get("ExistingReference"),
									msg, 3);
					msgBox.launch();
					isInATDTM = true;
					break;
				}
			}

			if (!isInUIDTM && !isInATDTM)
			{
				m_idDTM.removeRow(selectedRow);
				m_dataChanged = true;

				if (m_idDTM.getRowCount() > 0)
				{
					if (selectedRow == m_idDTM.getRowCount())
					{
						selectedRow -= 1;
					}
					m_interfaceTable.setRowSelectionInterval(selectedRow,
							selectedRow);
					m_interfaceTable.scrollRectToVisible(m_interfaceTable
							.getCellRect(selectedRow, 0, true));
					// If the deleted row was the default, the newly selected row's name becomes
					// the default; when the table empties, the default label is cleared instead.
					if (selectedString.trim().equals(
							m_defaultDataLabel.getText().trim()))
					{
						m_defaultDataLabel.setText( (String) m_idDTM
								.getValueAt(selectedRow, 0));
					}
				}
				else
				{
					m_defaultDataLabel.setText("");
					m_idEditButton.setEnabled(false);
					m_idDefaultButton.setEnabled(false);
					m_idDeleteButton.setEnabled(false);
				}
			}
		}
		return;
	}

	/**
	 * Shows the selected interface's name as the default; getDefaultUserInterface later turns that
	 * name back into a reference.
	 */
	public void defaultButtonAction(int interfaceCaller)
	{

		if (interfaceCaller == INTERFACE)
		{
			m_defaultInterface = (String) (m_idDTM.getValueAt(
					m_interfaceTable.getSelectedRow(), 0));
			m_defaultDataLabel.setText(m_defaultInterface);
			m_dataChanged = true;
		}
	}

	/**
	 * Moves the selected user-agent row up one place and keeps it selected, so for example row 3
	 * becomes row 2. This relies on valueChanged disabling Up on row 0, where row - 1 would be -1.
	 * setInfo writes rows back in table order, so a move changes the stored order.
	 */
	public void upButtonAction(int interfaceCaller)
	{

		if (interfaceCaller == USER_AGENT)
		{
			int row = m_userAgentTable.getSelectedRow();
			m_uaDTM.moveRow(row, row, row - 1);
			m_userAgentTable.setRowSelectionInterval(row - 1, row - 1);
			m_dataChanged = true;
		}
	}

	/**
	 * The mirror of upButtonAction; because Down is disabled on the last row, row + 1 stays inside
	 * the table.
	 */
	public void downButtonAction(int interfaceCaller)
	{

		if (interfaceCaller == USER_AGENT)
		{
			int row = m_userAgentTable.getSelectedRow();
			m_uaDTM.moveRow(row, row, row + 1);
			m_userAgentTable.setRowSelectionInterval(row + 1, row + 1);
			m_dataChanged = true;
		}
	}

	/**
	 * Writes the tables back into the caller's vectors before disposing, so callers read
	 * getInterfaceData and the others after the dialog closes.
	 */
	public void okButtonAction()
	{

		setInfo();
		dispose();
	}

	/**
	 * Replaces each model's rows and headers from the caller's vectors. Interface rows go first,
	 * because they fill m_idHT from element 1 to element 0 for the two lookups that follow. For
	 * example, the interface {"Basic","b1","x"} and the user agent {"Mozilla","b1"} give the rows
	 * [Basic, b1, x] and [Mozilla, Basic].
	 */
	public void getInfo()
	{

		Vector dataVector = null;
		Vector v = null; // vector used to contain row data
		Vector headerVector = null;

		// capture interface type data

		dataVector = new Vector(); // vector to contain row data vectors
		headerVector = new Vector(); // vector to contain column headers
		m_idHT.clear();
		String[] tempInt = new String[3];
		for (int i = 0; i < m_interfaceData.size(); i++)
		{
			tempInt = (String[]) (m_interfaceData.elementAt(i));
			v = new Vector();
			v.addElement(tempInt[0]);
			v.addElement(tempInt[1]);
			v.addElement(tempInt[2]);
			m_idHT.put(tempInt[1], tempInt[0]);
			dataVector.addElement(v);
		}
		for (int i = 0; i < m_idHeaders.length; i++)
			headerVector.addElement(m_idHeaders[i]);
		m_idDTM.setDataVector(dataVector, headerVector);

		// user agent array elements
		dataVector = new Vector();
		headerVector = new Vector();
		String[] tempUA = new String[2];
		for (int i = 0; i < m_userAgentData.size(); i++)
		{
			tempUA = (String[]) (m_userAgentData.elementAt(i));
			v = new Vector();
			v.addElement(tempUA[0]);
			// This is null when no interface row has this element 1; such a row is later skipped
			// by setInfo.
			v.addElement( (String) m_idHT.get(tempUA[1]));
			dataVector.addElement(v);
		}
		for (int i = 0; i < m_uaHeaders.length; i++)
			headerVector.addElement(m_uaHeaders[i]);
		m_uaDTM.setDataVector(dataVector, headerVector);

		// accept type array elements
		dataVector = new Vector();
		headerVector = new Vector();
		for (int i = 0; i < m_acceptTypeData.size(); i++)
		{
			tempUA = (String[]) (m_acceptTypeData.elementAt(i));
			v = new Vector();
			v.addElement(tempUA[0]);
			v.addElement( (String) m_idHT.get(tempUA[1]));
			dataVector.addElement(v);
		}

		for (int i = 0; i < m_atHeaders.length; i++)
			headerVector.addElement(m_atHeaders[i]);
		m_atDTM.setDataVector(dataVector, headerVector);

	}

	/**
	 * Clears the caller's vectors and rebuilds them from the tables in row order. Interface rows
	 * with a null cell are skipped; the rest become String[3] and fill m_idHT from name to element
	 * 1. User-agent and accept-type rows with a null cell are skipped; the rest become {key,
	 * element 1 of the named interface}. Interfaces must go first so the map is complete.
	 */
	public void setInfo()
	{

		Vector dataVector = null;
		Vector v = null;

		m_interfaceData.clear();
		m_userAgentData.clear();
		m_acceptTypeData.clear();
		m_idHT.clear();

		// Store new information ...
		dataVector = m_idDTM.getDataVector();
		String[] tempInt = new String[3];
		for (int i = 0; i < dataVector.size(); i++)
		{
			Vector temp = new Vector();
			temp = (Vector) dataVector.elementAt(i);
			if( ( temp.elementAt(0 ) == null )
			 || ( temp.elementAt(1 ) == null )
			 || ( temp.elementAt(2 ) == null )
			 || ( temp.elementAt(0 ) == "" )
			 || ( temp.elementAt(1 ) == "" )
			 || ( temp.elementAt(2 ) == "" ))
				continue;
				
			tempInt = new String[3];
			tempInt[0] = (String) temp.elementAt(0);
			tempInt[1] = (String) temp.elementAt(1);
			tempInt[2] = (String) temp.elementAt(2);
			m_idHT.put(tempInt[0], tempInt[1]);
			m_interfaceData.add(tempInt);
		}

		dataVector = m_uaDTM.getDataVector();
		String[] tempUA = new String[2];
		for (int i = 0; i < dataVector.size(); i++)
		{
			Vector temp = new Vector();
			temp = (Vector) dataVector.elementAt(i);
			if( ( temp.elementAt(0 ) == null )
			|| ( temp.elementAt(1 ) == null )
			|| ( temp.elementAt(0 ) == "" ))
				continue;
			
			tempUA = new String[2];
			tempUA[0] = (String) temp.elementAt(0);
			// This is null when the named interface row was skipped above.
			tempUA[1] = (String) m_idHT.get((String) temp.elementAt(1));
			m_userAgentData.add(tempUA);
		}

		dataVector = m_atDTM.getDataVector();
		for (int i = 0; i < dataVector.size(); i++)
		{
			Vector temp = new Vector();
			temp = (Vector) dataVector.elementAt(i);
			if( ( temp.elementAt(0 ) == null )
			|| ( temp.elementAt(1 ) == null )
			|| ( temp.elementAt(0 ) == "" ))
				continue;
			
			tempUA = new String[2];
			tempUA[0] = (String) temp.elementAt(0);
			tempUA[1] = (String) m_idHT.get((String) temp.elementAt(1));
			m_acceptTypeData.add(tempUA);
		}
	}

	public boolean isDataChanged()
	{
		return m_dataChanged;
	}

	/**
	 * Returns the same vector the constructor received, as do the next two getters; it matches the
	 * tables only after OK has run setInfo.
	 */
	public Vector getInterfaceData()
	{
		return m_interfaceData;
	}

	public Vector getUserAgentData()
	{
		return m_userAgentData;
	}

	public Vector getAcceptTypeData()
	{
		return m_acceptTypeData;
	}

	/**
	 * Turns the default label's name into that interface's element 1, comparing names without
	 * case; a blank label or a name with no match gives null. It searches m_interfaceData, so
	 * before setInfo runs it sees the constructor's rows rather than table edits.
	 */
	public String getDefaultUserInterface()
	{
		if( ( m_defaultDataLabel.getText() == null )
		 || ( m_defaultDataLabel.getText().trim().equals( "" ) ))
			return null;
		int i;
		for (i = 0; i < m_interfaceData.size(); i++)
		{
			String[] ifaceRow = (String[]) (m_interfaceData.elementAt(i));
			if (ifaceRow[0].equalsIgnoreCase(m_defaultDataLabel.getText()))
				 return ifaceRow[1];
		}
		return null;
	}

	/**
	 * Sets a tab's button states from its table's selection, telling the sources apart by
	 * comparing them with each table's selection model. For user agents, Up is off on row 0 and
	 * Down is off on the last row; with 4 rows, selecting row 3 enables Up but not Down.
	 */
	public void valueChanged(ListSelectionEvent event)
	{

		Object source = event.getSource();

		ListSelectionModel selModel = (ListSelectionModel) (event.getSource());

		// if source is user agent table ...
		if (selModel.equals(m_userAgentTable.getSelectionModel()))
		{
			// if no user agent selected ...
			if (selModel.isSelectionEmpty())
			{
				m_uaEditButton.setEnabled(false);
				m_uaUpButton.setEnabled(false);
				m_uaDownButton.setEnabled(false);
				m_uaDeleteButton.setEnabled(false);
			}
			// user agent selected ...
			else
			{
				m_uaEditButton.setEnabled(true);
				if (m_userAgentTable.getSelectedRow() == 0)
					m_uaUpButton.setEnabled(false);
				else
					m_uaUpButton.setEnabled(true);
				if (m_userAgentTable.getSelectedRow() == m_userAgentTable
						.getRowCount() - 1)
					m_uaDownButton.setEnabled(false);
				else
					m_uaDownButton.setEnabled(true);
				m_uaDeleteButton.setEnabled(true);
			}
		}

		// if source is accept type table ...
		else if (selModel.equals(m_acceptTypeTable.getSelectionModel()))
		{
			if (selModel.isSelectionEmpty())
			{
				m_atEditButton.setEnabled(false);
				m_atDeleteButton.setEnabled(false);
			}
			else
			{
				m_atEditButton.setEnabled(true);
				m_atDeleteButton.setEnabled(true);
			}
		}

		// if source is interface table ...
		else if (selModel.equals(m_interfaceTable.getSelectionModel()))
		{
			if (selModel.isSelectionEmpty())
			{
				m_idEditButton.setEnabled(false);
				m_idDefaultButton.setEnabled(false);
				m_idDeleteButton.setEnabled(false);
			}
			else
			{
				m_idEditButton.setEnabled(true);
				m_idDefaultButton.setEnabled(true);
				m_idDeleteButton.setEnabled(true);
			}
		}
	}
	
	/**
	 * No cell is ever editable, so interface rows change only through the dialog's Add, Edit and
	 * Delete handlers.
	 */
	@SuppressWarnings("serial")
	public static class MyDefaultTableModel1 extends DefaultTableModel
	{
		private final @SuppressWarnings("unused") UserInterface userInterface;

		public MyDefaultTableModel1(UserInterface userInterface,
				String[] headers, int rows)
		{
			super(headers, rows);
			this.userInterface = userInterface;
		}

		public boolean isCellEditable(int rowIndex, int vColIndex)
		{
			return false;
		}
	}

	/**
	 * Read-only in the same way for the two-column user-agent and accept-type tables, so their
	 * rows change only through the button handlers.
	 */
	@SuppressWarnings("serial")
	public static class MyDefaultTableModel2 extends DefaultTableModel
	{
		private final @SuppressWarnings("unused") UserInterface userInterface;

		public MyDefaultTableModel2(UserInterface userInterface, String[] headers, int i)
		{
			super(headers, i);
			this.userInterface = userInterface;
		}

		public boolean isCellEditable(int rowIndex, int mColIndex)
		{
			return false;
		}
	}
}
