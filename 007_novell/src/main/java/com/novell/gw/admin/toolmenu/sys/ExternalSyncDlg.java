/*
 * Presents a modal list of external system records found by a directory search, and lets the user
 * add, edit, delete or request information for them. The outer dialog fills a non-editable table
 * model from ictx in buildList. Its button handler opens the nested SetupExtSystemDlg, which is
 * modal, so control returns only after that dialog is disposed. The nested dialog writes
 * attributes into its sysObj record and hands the name, description and external domain back
 * through its data array. In new mode it creates the record through the owner's ictx; in edit mode
 * it commits it. The owner then appends or updates the matching table row, and a null data array
 * means the user cancelled.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.SystemRecDirContext;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class ExternalSyncDlg extends JDialog implements ActionListener, ListSelectionListener
{	
	// ------------------ State Fields ----------------------
	
	private static final int NEW		= 0;
	private static final int EDIT	= 1;
	
	// ------------------ Const Fields ----------------------

	private static final String SYS_TYPE				= String.valueOf( FDocConst.ATTR_SYS_TYPE );
	private static final String GENERIC_ID			= String.valueOf( FDocConst.ATTR_GENERIC_ID );
	private static final String DESCRIPTION		= String.valueOf( FDocConst.ATTR_DESCRIPTION );
	private static final String EXT_DOM_NAME		= String.valueOf( FDocConst.ATTR_EXT_DOM_NAME );
	private static final String DOM_NAME			= String.valueOf( FDocConst.ATTR_DOM_NAME );
	private static final String DOM_TYPE			= String.valueOf( FDocConst.ATTR_DOM_TYPE );
	private static final String EXT_SYNC_RECEIVE	= String.valueOf( FDocConst.ATTR_EXT_SYNC_RECEIVE );
	private static final String EXT_SYNC_SEND		= String.valueOf( FDocConst.ATTR_EXT_SYNC_SEND );
	private static final String RECEIVE_OBJECTS	= String.valueOf( FDocConst.ATTR_RECEIVE_OBJECTS );
	private static final String SEND_OBJECTS		= String.valueOf( FDocConst.ATTR_SEND_OBJECTS );
	
	/**
	 * Header texts for the three table columns. Row arrays built in buildList and by the nested
	 * dialog use the same order: name, description, external domain.
	 */
	private static final String[] columnNames = new String[] 
	{
		Resource2.getString( "NameHdr" ),
		Resource2.getString( "DescriptionHdr" ),
		Resource2.getString( "ExternalDomainHdr" )
	};
		
	// ------------------ Fields ----------------------
	
	private GwTable extSysList = new GwTable( this )
	{
		// Lets focus traversal keys move focus out of the table
		public boolean isManagingFocus()
		{
			return false;
		}
	};		

	/**
	 * Replaced on every buildList call, so rebuilding the list discards the old rows.
	 */
	private DefaultTableModel dataModel;
	
	/**
	 * Kept for the delete handler, which walks the selected index range.
	 */
	private ListSelectionModel selectionModel;
		
	private JButton closeButton		= Resource2.getButton( "CloseKey" );
	private JButton addButton			= Resource2.getButton( "AddKey" );
	private JButton editButton			= Resource2.getButton( "EditKey" );
	private JButton deleteButton		= Resource2.getButton( "DeleteKey" );
	private JButton requestButton		= Resource2.getButton( "RequestKey" );
	private JButton helpButton			= Resource2.getButton( "HelpKey" );

	private Shell sh;
	private Frame frame;

	/**
	 * Fetched once per dialog. The nested dialog reaches it through owner.ictx for its domain
	 * search and for record creation.
	 */
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	
	// ------------------ Constructors ----------------------
		
	public ExternalSyncDlg( Frame frame, Shell sh )
	{
		// Modal, so the caller's show blocks until this dialog is disposed.
		super( frame, Resource2.getString("ExtSysSyncTitle"), true );
		this.sh = sh;
		this.frame = frame;
		
		initDialog();
		buildList();
		// setSize after pack overrides the packed size with a fixed 550 by 300.
		pack();
		setSize( 550, 300 );
	}	

	// ------------------ Methods ----------------------

	private void initDialog()
	{
		Container cp = getContentPane();

	 	GridBagConstraints constraints;
	 	
		//----------------------------------
		// Layout Dialog
		//--------------------------------
		
		cp.setLayout( new GridBagLayout() );

		// ------------------ Ext Systems Label ------------------
		
		JLabel extSysLabel = new JLabel();		
		extSysLabel.setText(Loc.removeHotChar(Resource2.getString( "ExtSystems" )));		
		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 1;
		constraints.insets = new Insets( 10, 10, 0, 0 );
		cp.add( extSysLabel, constraints );
		
		// ------------------ Ext Systems List ------------------

		NConeFactory.novellJTable( extSysList, extSysLabel.getText(), "" );
		extSysList.setShowGrid( false );
		extSysList.getTableHeader().setReorderingAllowed( false );
		// Every selection change runs valueChanged, which re-enables or disables Edit, Delete and
		// Request.
		extSysList.getSelectionModel().addListSelectionListener( this );
		selectionModel = extSysList.getSelectionModel();
		
		JScrollPane extSysListScroller = new JScrollPane();
		extSysListScroller.getViewport().add( extSysList );
				
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.weighty = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets( 0, 10, 10, 0 );
		cp.add( extSysListScroller, constraints );
		
		// --------------------------------------------------------
		// Button Panel
		// --------------------------------------------------------
		
		JPanel buttonPanel = new JPanel();
		// Six rows, one per button, with 5 pixels between them.
		buttonPanel.setLayout( new GridLayout( 6, 1, 0, 5 ) );
		
		closeButton.addActionListener( this );
		buttonPanel.add( closeButton );

		addButton.addActionListener( this );
		buttonPanel.add( addButton );

		// Edit, Delete and Request start disabled. updateListDependants enables them once rows are
		// selected.
		editButton.setEnabled( false );
		editButton.addActionListener( this );
		buttonPanel.add( editButton );

		deleteButton.setEnabled( false );
		deleteButton.addActionListener( this );
		buttonPanel.add( deleteButton );

		requestButton.setEnabled( false );
		requestButton.addActionListener( this );
		buttonPanel.add( requestButton );

		helpButton.addActionListener( this );
		buttonPanel.add( helpButton );

		constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.gridx = 1;
		// A gridheight of 0 equals GridBagConstraints.REMAINDER, so the button panel spans the
		// remaining rows in column 1.
		constraints.gridheight = 0;
		constraints.insets = new Insets( 10, 10, 10, 10 );
		cp.add( buttonPanel, constraints );
	}
	
	/**
	 * Rebuilds the table from a fresh directory search. It is called by the constructor and can be
	 * called again to refresh, since it installs a new model each time.
	 */
	public void buildList()
	{			
		// Setup Table model
		dataModel = new DefaultTableModel( columnNames, 0 )
		{
			// The table is display only; changes go through the setup dialog.
			public boolean isCellEditable( int rowIndex, int columnIndex )
			{
				return false;
			}
		};
		extSysList.setModel( dataModel );
		
		try
		{
			// Description and external domain name of all the
			// external systems
			String[] searchAttrs =
			{
				DESCRIPTION,
				EXT_DOM_NAME
			};

			// The match attributes combine search settings with SYS_TYPE 2. createSysObj stamps
			// new records with the same SYS_TYPE value, so systems added through this dialog match
			// this search.
			Attributes matchAttrs = new BasicAttributes();
			matchAttrs.put( "Search Index", new Integer (367) );
			matchAttrs.put( "Search New Record Type", new Integer (145) );
			matchAttrs.put( SYS_TYPE, new Integer (2) );
						
			SearchResult searchRes = null;

			// Only the description and external domain attributes are requested. The name comes
			// from each result's own name.
			NamingEnumeration enumx = ictx.search( "", matchAttrs, searchAttrs );
			while ( enumx.hasMore() )
			{
				searchRes = (SearchResult) enumx.next();
				Attributes resultAttrs = searchRes.getAttributes();
				
				// Fill up the row.

				Object[] rowData = new Object[3];
				rowData[0] = searchRes.getName();

				Attribute descripAttr = resultAttrs.get(DESCRIPTION);
				// Description is optional; when it is absent, column 1 of that row stays null and
				// shows blank.
				if ( descripAttr != null )
				{
					rowData[1] = descripAttr.get();
				}

				Attribute extDomAttr = resultAttrs.get(EXT_DOM_NAME);
				rowData[2] = extDomAttr.get();

				dataModel.addRow(rowData);
			}
		}
		catch ( NamingException ne )
		{
			// A failed search is only traced, and rows added before the failure stay in the table.
			Debug.traceException( ne );
		}
	}

	/**
	 * Delete works on any selection, but Edit and Request need exactly one row. For example, three
	 * selected rows enable Delete and disable the other two.
	 */
	private void updateListDependants()
	{
		int selRowCount = extSysList.getSelectedRowCount();

		deleteButton.setEnabled( selRowCount > 0 );
		
		boolean singleSelected = ( selRowCount == 1 );
		
		editButton.setEnabled( singleSelected );
		requestButton.setEnabled( singleSelected );
	}

	/**
	 * A row of -1 appends the whole three-column array. Any other row updates only description and
	 * external domain in place.
	 */
	private void updateListItem( Object[] rowData, int row )
	{
		if ( row == -1 )
		{
			dataModel.addRow( rowData );
		}
		else
		{
			// The name column is left alone because the edit dialog makes the name field
			// read-only, and its data[0] stays null in edit mode.
			dataModel.setValueAt( rowData[1], row, 1 );
			dataModel.setValueAt( rowData[2], row, 2 );
			// Tells the table to repaint the changed row.
			dataModel.fireTableRowsUpdated(row, row );
		}
	}

	/**
	 * Dispatches on the event source. Each button is handled by one branch of the if-else chain.
	 */
	public void actionPerformed( ActionEvent ae )
	{
		Object src = ae.getSource();
		
		// -------------- Close Button --------------------

		if ( src == closeButton )
		{
			dispose();
		}
		else

		// -------------- Add Button --------------------

		if ( src == addButton )
		{
			SetupExtSystemDlg dlg = new SetupExtSystemDlg(this, this);
			dlg.setLocationRelativeTo(this);
			// show blocks because the setup dialog is modal. Its data is null after Cancel or
			// window close, and filled after a successful OK.
			dlg.show();
			
			// addButton - New
			if ( dlg.data != null )
			{
				// -1 -> Add New Row
				updateListItem(dlg.data, -1);
			}
		}
		else

		// -------------- Edit Button --------------------

		if ( src == editButton )
		{
			try
			{
				int editRow = extSysList.getSelectedRow();
				String selName  = (String) extSysList.getValueAt( editRow, 0 );
				// Records are looked up by the table's name column prefixed with "{SYSTEM
				// RECORDS}.", the same path used by delete.
				ExtendedDirContext dirCtx = (ExtendedDirContext) ictx.getObject( "{SYSTEM RECORDS}." + selName );

				SetupExtSystemDlg dlg = new SetupExtSystemDlg(this, this, dirCtx );
				dlg.setLocationRelativeTo( this );
				dlg.show();
				
				if ( dlg.data != null )
				{
					// editRow was captured before the dialog opened, so the update goes to the row
					// that was edited.
					updateListItem(dlg.data, editRow );
				}
			}
			catch ( NamingException ne )
			{
				Debug.traceException( ne);
			}
		}
		else

		// -------------- Delete Button --------------------

		if ( src == deleteButton )
		{
			NMsgBox opt = new NMsgBox( this, Resource2.getString("GWAdmin"), Resource2.getString("ExtSysDel"), 2);
			int butRes = opt.launch();
			// The delete runs only when launch returns 8, the same check the Request handler uses.
			if(butRes == 8)
			{
				int minIndex = selectionModel.getMinSelectionIndex();
				int maxIndex = selectionModel.getMaxSelectionIndex();
				// Walks from the highest index down, so removing a row never shifts rows not yet
				// visited. With rows 1 and 3 selected, row 3 goes first and row 1 is still at
				// index 1.
				for( int i = maxIndex; i >= minIndex; i-- )
				{
					if ( selectionModel.isSelectedIndex(i) )
					{
						try
						{
							String selName  = (String) extSysList.getValueAt( i, 0 );
							ictx.destroySubcontext( "{SYSTEM RECORDS}." +  selName );
							// The row is removed only after destroySubcontext succeeds. A failure
							// is traced and leaves that row in the list.
							dataModel.removeRow( i );
						}
						catch ( NamingException ne )
						{
							Debug.traceException(ne);
						}
					}
				}
			}
		}
		else

		// -------------- Request Button --------------------

		if ( src == requestButton )
		{
			NMsgBox opt = new NMsgBox( this, SysResource.getString("RequestInfoExtGWSystem"), SysResource.getString("RequestWarn"),2);
			int butRes = opt.launch();
				
			if(butRes == 8)
			{
				// The activity box is shown before the request and disposed after it returns.
				NActivityBox actBox = new NActivityBox( this, Resource2.getString( "PleaseWait" ) );
				actBox.showImmediately();
					
				Debug.trace( "Proceeding with request" );
				int editRow = extSysList.getSelectedRow();
				String selName  = (String) extSysList.getValueAt( editRow, 0 );
	
				// The request call exists only on GwDirContext, so the shared context is cast to
				// it.
				GwDirContext dirCtx = (GwDirContext) ictx;
				dirCtx.requestAllExtSysInfo( selName );
	
				actBox.dispose();
			}
		}
		else

		// -------------- Help Button --------------------

		if ( src == helpButton )
		{
			// Opens the help topic for this dialog with the dialog as parent.
			sh.launchHelp("novellgwadmin", "extsyncdlg", this );
		}
	}
	
	/**
	 * Selection changes only affect button enabling.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		updateListDependants();
	}

	// ----------------------------------------------------------
	// Setup Dialog
	// ----------------------------------------------------------

	public static class SetupExtSystemDlg extends JDialog
		implements ActionListener,KeyListener
	{	
		// ------------------ State Fields ----------------------
		
		private final ExternalSyncDlg owner;

		// ------------------ Fields ----------------------

		JTextField extSysNameField;
		JTextField descripField;
		private JTextField extDomField;

		private JCheckBox domainsCheck;
		private JCheckBox postOfficeCheck;
		private JCheckBox usersCheck;
		private JCheckBox resourcesCheck;
		private JCheckBox distListsCheck;

		private JCheckBox rDomainsCheck;
		private JCheckBox rPostOfficesCheck;
		private JCheckBox rUsersCheck;
		private JCheckBox rResourcesCheck;
		private JCheckBox rDistListsCheck;

		private JButton browseButton;

		JButton okButton;
		private JButton cancelButton;
		private JButton helpButton;

		/**
		 * Holds NEW or EDIT. It is set by the constructor and read by the focus logic and the OK
		 * handler.
		 */
		int mode;
		/**
		 * Receive flags read from the record in edit mode. OK only sets or clears bit 2 and keeps
		 * the other bits.
		 */
		private int recEnabled;
		/**
		 * Send flag written as 1 when any send checkbox is selected, otherwise 0.
		 */
		private int sendEnabled;

		/**
		 * The record being edited. In new mode it is built in memory by createSysObj and only
		 * reaches the directory through createSubcontext.
		 */
		private ExtendedDirContext sysObj;		
		/**
		 * Row values returned to the owner in column order. It is set to null by Cancel and by
		 * closing the window, which the owner treats as no change.
		 */
		Object[] data = new Object[3];

		// ------------------ Constructors ----------------------

		public SetupExtSystemDlg( ExternalSyncDlg owner, JDialog parent )
		{
			// Add mode: the name field stays editable and a new in-memory record is prepared.
			super( parent, Resource2.getString("AddExternalSys"), true );
			this.owner = owner;
			
			extSysNameField = ValidatingTextField.createNamingField();
			descripField = new GWTextField();
			extDomField = new GWTextField();
			
			domainsCheck = new JCheckBox();
			postOfficeCheck = new JCheckBox();
			usersCheck = new JCheckBox();
			resourcesCheck = new JCheckBox();
			distListsCheck = new JCheckBox();

			rDomainsCheck = new JCheckBox();
			rPostOfficesCheck = new JCheckBox();
			rUsersCheck = new JCheckBox();
			rResourcesCheck = new JCheckBox();
			rDistListsCheck = new JCheckBox();

			okButton	  		  = Resource2.getButton( "OKKey" );
			cancelButton		  = Resource2.getButton( "CancelKey" );
			helpButton			  = Resource2.getButton( "HelpKey" );
			
			mode = NEW;
			
			// createSysObj must run before OK can write attributes into sysObj.
			createSysObj();
			init();
			
			// OK stays disabled until both name and external domain are non-empty;
			// updateFieldDependants re-checks this.
			okButton.setEnabled(false);
			addListeners();

			pack();
			// Keeps the packed height but fixes the width at 400.
			setSize( 400, getHeight() );
		}
		
		public SetupExtSystemDlg( ExternalSyncDlg owner, JDialog parent, ExtendedDirContext dirCtx )
		{
			// Edit mode: the record passed in is edited in place and committed on OK.
			super( parent, Resource2.getString("EditExternalSys"), true );
			this.owner = owner;
			
			extSysNameField = ValidatingTextField.createNamingField();
			descripField = new GWTextField();
			extDomField = new GWTextField();
			
			domainsCheck = new JCheckBox();
			postOfficeCheck = new JCheckBox();
			usersCheck = new JCheckBox();
			resourcesCheck = new JCheckBox();
			distListsCheck = new JCheckBox();

			rDomainsCheck = new JCheckBox();
			rPostOfficesCheck = new JCheckBox();
			rUsersCheck = new JCheckBox();
			rResourcesCheck = new JCheckBox();
			rDistListsCheck = new JCheckBox();

			okButton	  		  = Resource2.getButton( "OKKey" );
			cancelButton		  = Resource2.getButton( "CancelKey" );
			helpButton			  = Resource2.getButton( "HelpKey" );
			
			mode = EDIT;

			// Uses the owner's looked-up record directly instead of building a new one.
			sysObj = dirCtx;
			
			init();			
			// fillFields must follow init, because it writes into widgets that init lays out. OK
			// is left enabled because the record supplies name and domain.
			fillFields();
			addListeners();
			pack();
			setSize( 400, getHeight() );
		}
		
		// ------------------ Methods ----------------------
		
		private void init()
		{
			initDialog();
		}

		private void initDialog()
		{
			Container cp = getContentPane();

			GridBagConstraints constraints;

			//----------------------------------
			// Layout Dialog
			//--------------------------------

			cp.setLayout( new GridBagLayout() );

			// ------------------ Name ------------------

			// --- Name Label ---

			JLabel nameLabel = new JLabel();
			nameLabel.setText(Resource2.getString( "ExtSysName" ));
			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.weightx = 1;
			constraints.insets = new Insets( 10, 10, 0, 0 );
			cp.add( nameLabel, constraints );
			
			// --- Name Field ---

			NConeFactory.novellJTextField(extSysNameField, nameLabel.getText(), "");
			NConeFactory.makeRelation(nameLabel, extSysNameField);

			// Each key release re-evaluates whether OK may be enabled.
			extSysNameField.addKeyListener( this );
			
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets( 0, 10, 0, 0 );
			cp.add( extSysNameField, constraints );

			// --- Description Label ---

			JLabel descripLabel = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("Description"), "");
			descripLabel.setText(Resource2.getString("Description"));
			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridx = 0;
			constraints.insets = new Insets( 4, 10, 0, 0 );
			cp.add( descripLabel, constraints );
			
			NConeFactory.makeRelation(descripLabel, descripField);

			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets( 0, 10, 0, 0 );
			cp.add( descripField, constraints );

			// --- Ext Domain Label ---

			JLabel extDomLabel = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("ExternalDom"), "");
			extDomLabel.setText(Resource2.getString( "ExternalDom" ));
			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.WEST;
			constraints.gridx = 0;
			constraints.insets = new Insets( 4, 10, 0, 0 );
			cp.add( extDomLabel, constraints );

			NConeFactory.makeRelation(extDomLabel, extDomField);
			
			// --- Ext Domain Field ---

			JPanel extDomPanel = NConeFactory.novellJPanel(new JPanel( new BorderLayout() ), "", "");

			// The external domain can only be set through the browse selector, not typed.
			extDomField.setEditable( false );
			extDomPanel.add( extDomField, BorderLayout.CENTER );

			browseButton = Resource2.getIconButton( "Top.gif" );
			NConeFactory.novellJButton(browseButton, Loc.removeHotChar(Resource2.getString( "TopKey" )), "");

			browseButton.setPreferredSize( new Dimension( 26, 22 ) );
			// Browse is handled in this dialog's actionPerformed, which opens the domain selector.
			browseButton.addActionListener( this );
			extDomPanel.add( browseButton, BorderLayout.EAST );

			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.NORTH;
			constraints.gridx = 0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets( 0, 10, 0, 0 );
			cp.add( extDomPanel, constraints );

			//----------------------------------
			// Button Panel
			//--------------------------------

			JPanel buttonPanel = NConeFactory.novellJPanel(new JPanel( new GridLayout( 3, 1, 0, 5 ) ), "", "");
			
			okButton.addActionListener( this );
			buttonPanel.add( okButton );

			cancelButton.addActionListener( this );
			buttonPanel.add( cancelButton );

			helpButton.addActionListener( this );
			buttonPanel.add( helpButton );

			constraints = new GridBagConstraints();
			constraints.anchor = GridBagConstraints.NORTH;
			constraints.gridx = 1;
			constraints.gridy = 0;
			// Spans six rows down column 1, beside the name, description and domain rows.
			constraints.gridheight = 6;
			constraints.weighty = 1;
			constraints.insets = new Insets( 10, 10, 10, 10 );
			cp.add( buttonPanel, constraints );

			// -------------------- Both Sync Panel ----------------

			JPanel checksPenel = new JPanel();
			checksPenel.setLayout( new GridLayout(1, 2, 5, 0) );
			
			// ---------- Send To Sync Panel ------------------------
			
			JPanel sendSyncPanel = new JPanel();
			sendSyncPanel.setLayout( new GridBagLayout() );
			sendSyncPanel.setBorder( new TitledBorder( Resource2.getString( "SendToExt" ) ) );	

			// ---------- Send To Checks Panel ------------------------
			
			JPanel sendSyncChecksPanel = new JPanel();
			sendSyncChecksPanel.setLayout( new GridLayout(5, 1, 0, 0) );
						
			// Domains checkbox
			domainsCheck = NConeFactory.novellJCheckBox(domainsCheck, Resource2.getString( "SendToExt" ) + Loc.removeHotChar(Resource2.getString( "Domains" )), "");
			domainsCheck.setText(Resource2.getString( "Domains" ));
			sendSyncChecksPanel.add( domainsCheck );
	
			// PostOffices checkbox
			postOfficeCheck = NConeFactory.novellJCheckBox(postOfficeCheck, Resource2.getString( "SendToExt" ) + Loc.removeHotChar(Resource2.getString( "PostOffices" )), "");
			postOfficeCheck.setText(Resource2.getString( "PostOffices" ));
			sendSyncChecksPanel.add( postOfficeCheck );
	
			// Users checkbox
			usersCheck = NConeFactory.novellJCheckBox(usersCheck, Resource2.getString( "SendToExt" ) + Loc.removeHotChar(Resource2.getString( "UsersP" )), "");
			usersCheck.setText(Resource2.getString( "UsersP" ));
			sendSyncChecksPanel.add( usersCheck );
	
			// Resource checkbox
			resourcesCheck = NConeFactory.novellJCheckBox(resourcesCheck, Resource2.getString( "SendToExt" ) + Loc.removeHotChar(Resource2.getString( "ResourcesLbl" )), "");
			resourcesCheck.setText(Resource2.getString( "ResourcesLbl" ));
			sendSyncChecksPanel.add( resourcesCheck );
	
			// Distribution Lists checkbox
			distListsCheck = NConeFactory.novellJCheckBox(distListsCheck, Resource2.getString( "SendToExt" ) + Loc.removeHotChar(Resource2.getString( "DistListsLbl" )), "");
			distListsCheck.setText(Resource2.getString( "DistListsLbl" ));
			sendSyncChecksPanel.add( distListsCheck );

			constraints = new GridBagConstraints();
			constraints.weightx = 1;
			constraints.weighty = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets( 0, 10, 10, 10 );
			sendSyncPanel.add( sendSyncChecksPanel, constraints );
						
			checksPenel.add( sendSyncPanel ); 

			// ---------- Receive From Sync Panel ------------------------
			
			JPanel receiveSyncPanel = new JPanel();
			receiveSyncPanel.setLayout( new GridBagLayout() );
			receiveSyncPanel.setBorder( new TitledBorder( Resource2.getString( "ReceiveFromExt" ) ) );	

			// ---------- Receive From Checks Panel -------------------

			JPanel receiveSyncChecksPanel = new JPanel();
			receiveSyncChecksPanel.setLayout( new GridLayout(5, 1, 0, 0) );
						
			// Domains checkbox
			rDomainsCheck = NConeFactory.novellJCheckBox(rDomainsCheck, Resource2.getString( "ReceiveFromExt" ) + Loc.removeHotChar(Resource2.getString( "Domains" )), "");
			rDomainsCheck.setText(Resource2.getString( "Domains" ));
			receiveSyncChecksPanel.add( rDomainsCheck );
	
			// PostOffices checkbox
			rPostOfficesCheck = NConeFactory.novellJCheckBox(rPostOfficesCheck, Resource2.getString( "ReceiveFromExt" ) + Loc.removeHotChar(Resource2.getString( "PostOffices" )), "");
			rPostOfficesCheck.setText(Resource2.getString( "PostOffices" ));
			receiveSyncChecksPanel.add( rPostOfficesCheck );
	
			// Users checkbox
			rUsersCheck = NConeFactory.novellJCheckBox(rUsersCheck, Resource2.getString( "ReceiveFromExt" ) + Loc.removeHotChar(Resource2.getString( "UsersP" )), "");
			rUsersCheck.setText(Resource2.getString( "UsersP" ));
			receiveSyncChecksPanel.add( rUsersCheck );
	
			// Resource checkbox
			rResourcesCheck = NConeFactory.novellJCheckBox(rResourcesCheck, Resource2.getString( "ReceiveFromExt" ) + Loc.removeHotChar(Resource2.getString( "ResourcesLbl" )), "");
			rResourcesCheck.setText(Resource2.getString( "ResourcesLbl"));
			receiveSyncChecksPanel.add( rResourcesCheck );
	
			// Distribution Lists checkbox
			rDistListsCheck = NConeFactory.novellJCheckBox(rDistListsCheck, Resource2.getString( "ReceiveFromExt" ) + Loc.removeHotChar(Resource2.getString( "DistListsLbl" )), "");
			rDistListsCheck.setText(Resource2.getString( "DistListsLbl" ));
			receiveSyncChecksPanel.add( rDistListsCheck );
			
			// Reuses the send panel's constraints object, so both check groups are laid out the
			// same.
			receiveSyncPanel.add( receiveSyncChecksPanel, constraints );
			checksPenel.add( receiveSyncPanel ); 

			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.insets = new Insets( 10, 10, 10, 10 );
			cp.add( checksPenel, constraints );
		
			//----------------------------------
			// Listeners
			//--------------------------------

			// Window Listener for setting the initial focus
			
			addWindowListener(new WindowAdapter()
			{
				// Focus goes to the name field for a new record, and to the description when
				// editing, since the name is then read-only.
				public void windowOpened(WindowEvent we) 
				{
					okButton.requestFocus();
					if (mode == NEW)
						extSysNameField.requestFocus();
					else
						descripField.requestFocus();
				}

				// Closing the window counts as cancel
				public void windowClosing(WindowEvent we)
				{
					// Without this, closing the window would leave data filled and the owner would
					// treat it as OK.
					data = null;
				}
			});

		}
		
			/**
			 * Builds an empty system record tagged with SYS_TYPE 2, the value buildList searches
			 * for. A failure is only traced.
			 */
			private void createSysObj()
			{
				try
				{
					sysObj = new SystemRecDirContext();
					sysObj.setAttrValue( SYS_TYPE, new Integer(2));
				}
				catch ( NamingException ne )
				{
					Debug.traceException( ne );
				}
			}

			private void addListeners()
			{
			}

			/**
			 * Copies the record's attributes into the fields and checkboxes. It is called only by
			 * the edit constructor.
			 */
			public void fillFields()
			{
				// Ext Sys Name
				try
				{
					Object value = sysObj.getAttrValue( GENERIC_ID);
					extSysNameField.setText( value.toString() );
					// The name is the record's key in "{SYSTEM RECORDS}." lookups, so it cannot be
					// changed when editing.
					extSysNameField.setEditable( false );
					extSysNameField.setOpaque( false );					
					
					// Description
					value = sysObj.getAttrValue(DESCRIPTION );
					if ( value != null )
					{
						descripField.setText(value.toString());
					}
					
					// External Domain
					value = sysObj.getAttrValue(EXT_DOM_NAME );
					extDomField.setText(value.toString());
					
					// Sync Receive Vector
					value = sysObj.getAttrValue(EXT_SYNC_RECEIVE );
					// A missing receive flag counts as 0, so OK starts from no bits set.
					if ( value != null )
						recEnabled = ((Integer)value).intValue();
					else
						recEnabled = 0;
					// Each bit selects one checkbox: 8 domains, 0x10 post offices, 1 users, 2
					// resources, 4 distribution lists. For example, a mask of 0x19 (16+8+1) checks
					// post offices, domains and users. Boxes only get checked here, since they
					// start unchecked.
					int reqMask = ((Integer) sysObj.getAttrValue( RECEIVE_OBJECTS )).intValue();
					if ( (reqMask & 8) > 0 )
					{
						rDomainsCheck.setSelected( true );
					}
					if ( (reqMask & 0x10) > 0 )
					{
						rPostOfficesCheck.setSelected( true );
					}
					if ( (reqMask & 1) > 0 )
					{
						rUsersCheck.setSelected( true );
					}
					if ( (reqMask & 2) > 0 )
					{
						rResourcesCheck.setSelected( true );
					}
					if ( (reqMask & 4) > 0 )
					{
						rDistListsCheck.setSelected( true );
					}
					
					// Sync Send Mask
					value = sysObj.getAttrValue(EXT_SYNC_SEND);
					if ( value != null )
						sendEnabled = ((Integer)value).intValue();
					else
						sendEnabled = 0;
					// The send mask uses the same bit-to-checkbox mapping as the receive mask.
					reqMask = ((Integer) sysObj.getAttrValue( SEND_OBJECTS )).intValue();
					if ( (reqMask & 8) > 0 )
					{
						domainsCheck.setSelected( true );
					}
					if ( (reqMask & 0x10) > 0 )
					{
						postOfficeCheck.setSelected( true );
					}
					if ( (reqMask & 1) > 0 )
					{
						usersCheck.setSelected( true );
					}
					if ( (reqMask & 2) > 0 )
					{
						resourcesCheck.setSelected( true );
					}
					if ( (reqMask & 4) > 0 )
					{
						distListsCheck.setSelected( true );
					}
				}
				catch ( NamingException ne )
				{
					// On failure, fields already filled keep their values and the rest stay blank.
					Debug.traceException(ne);
				}
			}
			
			private void updateFieldDependants()
			{
				String extSysName = extSysNameField.getText();
		    String extDom = extDomField.getText();
						
				// Both name and external domain must be non-empty for OK to be enabled.
				// Description may be empty.
				boolean okEnabled = !extSysName.equals( "" ) && !extDom.equals( "" );
				
				okButton.setEnabled( okEnabled );
			}

		public void keyTyped(KeyEvent e)
		{
		}

		public void keyPressed(KeyEvent e)
		{
		}

		public void keyReleased(KeyEvent e)
		{
			// Uses key release so the field text already includes the typed character.
			updateFieldDependants();
		}

		public void actionPerformed( ActionEvent ae )
		{
			Object src = ae.getSource();
			
			// -------------- Browse Button --------------------

			if ( src == browseButton )
			{
				// Sets up a one-column selector over domain records matched by DOM_TYPE 3 and the
				// search settings, reading DOM_NAME.
				Object[] columns = new Object[]
				{
					Resource2.getString( "DomainHdr" )
				};

				String[] searchAttrs = new String[]
				{
					DOM_NAME
				};

				BasicAttributes matchAttrs = new BasicAttributes();
				matchAttrs.put( "Search Index", new Integer (232) );
				matchAttrs.put( "Search New Record Type", new Integer (101) );

				matchAttrs.put( DOM_TYPE, new Integer (3) ); 

				GWObjectSelector selector = new GWObjectSelector( this, columns, owner.ictx );
				selector.setSelectionMode(0);
				selector.setSearch(matchAttrs, searchAttrs, 0);
				selector.setLocationRelativeTo( this );
				
				// Only a return value of 0 from showDialog copies a selection.
				if ( selector.showDialog() ==  0)
				{
					// Takes the first selected row and its only column as the external domain
					// name.
					Object[] oneSeleLoad = (Object[]) selector.getSelectedRowData()[0];

					extDomField.setText( (String) oneSeleLoad[0] );
					updateFieldDependants();										
				}
			}
			else

			// -------------- OK Button --------------------

			if ( src == okButton )
			{
				try
				{
					// Builds the send mask with the same bit mapping fillFields decodes. With
					// domains and users checked, mask is 8|1 = 9.
					int mask = 0;
										
					if ( domainsCheck.isSelected() )
					{
						mask |= 8;
					}
					if ( postOfficeCheck.isSelected() )
					{
						mask |= 0x10;
					}
					if ( usersCheck.isSelected() )
					{
						mask |= 1;
					}
					if ( resourcesCheck.isSelected() )
					{
						mask |= 2;
					}
					if ( distListsCheck.isSelected() )
					{
						mask |= 4;
					}
					sysObj.setAttrValue( SEND_OBJECTS, new Integer(mask) );
					// The send flag follows the mask: any bit gives 1, none gives 0.
					if (mask == 0)
						sendEnabled = 0;
					else
						sendEnabled = 1;
						
					sysObj.setAttrValue(EXT_SYNC_SEND, new Integer(sendEnabled));

					mask = 0;
										
					if ( rDomainsCheck.isSelected() )
					{
						mask |= 8;
					}
					if ( rPostOfficesCheck.isSelected() )
					{
						mask |= 0x10;
					}
					if ( rUsersCheck.isSelected() )
					{
						mask |= 1;
					}
					if ( rResourcesCheck.isSelected() )
					{
						mask |= 2;
					}
					if ( rDistListsCheck.isSelected() )
					{
						mask |= 4;
					}
					sysObj.setAttrValue( RECEIVE_OBJECTS, new Integer(mask) );
					// Only bit 2 of the receive flag tracks the checkboxes. A stored 5 stays 5
					// when nothing is checked and becomes 7 when any box is checked.
					if (mask != 0)
						recEnabled = recEnabled | 2;
					else
						recEnabled = recEnabled & ~2;

					sysObj.setAttrValue(EXT_SYNC_RECEIVE, new Integer(recEnabled));
								
					// Description
					String newDescrip = descripField.getText();
					sysObj.setAttrValue(DESCRIPTION, newDescrip);
					// data[1] and data[2] mirror what was written so the owner can update its row
					// without re-reading.
					data[1] = newDescrip;									
					// External Domain
					String newExtDom = extDomField.getText();
					sysObj.setAttrValue(EXT_DOM_NAME, newExtDom );
					data[2] = newExtDom;
					
					// In new mode the name is written and the record created in one step. A name
					// that already exists raises NameAlreadyBoundException.
					if ( mode == NEW )
					{
						// GenericId / Name
						String newExtId = extSysNameField.getText();
						sysObj.setAttrValue(GENERIC_ID, newExtId);
						data[0] = newExtId;
												
						owner.ictx.createSubcontext(sysObj);
					}
					else
					{
						// In edit mode only commit is called, and data[0] stays null because the
						// owner keeps the existing name.
						sysObj.commit();
					}

					// Dispose is reached only when the write succeeds. On failure the dialog stays
					// open so the user can correct and retry.
					dispose();
					
				}
				catch ( NamingException ne )
				{
					String errMessage;
					
					// A duplicate name gets a specific message; any other error shows the
					// exception's own message.
					if ( ne instanceof NameAlreadyBoundException )
					{
						errMessage = Resource2.getString( "DuplicateEntry" );
					}
					else
					{
						errMessage = ne.getMessage();
					}

					NMsgBox opt = new NMsgBox( this, Resource2.getString("GWAdmin"), errMessage, 3 );
					opt.launch();
				}
			}		
			else
			// -------------- Cancel Button --------------------
	
			if ( src == cancelButton )
			{
				// Clearing data tells the owner nothing changed.
				data = null;
				dispose();
			}
			
			// ------------------- Help Button ---------------------
			
			else if ( ae.getSource() == helpButton )
			{
				// Help goes through the owner's shell, which this nested dialog has no field of
				// its own for.
				owner.sh.launchHelp( "novellgwadmin", "extsysdlg", this );		
			}
			
		}
	}
}
