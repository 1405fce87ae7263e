/*
 * Modal dialog that lists the software area records found under one directory container and lets
 * the user create, edit, delete or update them. Records are held in four parallel vectors kept
 * sorted by name; SddTableModel reads the name and path vectors directly, so the vectors and table
 * must change together. buildList reloads everything from the directory context, notifies the
 * table, and then calls valueChanged(null) to refresh button states and the description. Create
 * and edit open CreateSDDirDlg and reload afterwards, delete removes the selected records one at a
 * time, and table selection drives which buttons are enabled and what description is shown.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.create.CreateSDDirDlg;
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
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * This dialog allows the user to create, edit, delete system software directories
 */
public class SoftwareDirManDlg extends JDialog
							   implements ActionListener, ListSelectionListener,
							   			  FocusListener
{
	private JLabel label1 = new JLabel();
	private GwTable sddTable;
	private JLabel jLabel1 = new JLabel();
	/**
	 * A DescriptionArea, so like the table it declines focus management.
	 */
	private JTextArea descArea = new DescriptionArea(this);

	private JButton closeButton = Resource2.getButton( "CloseKey" );
	private JButton createButton = Resource2.getButton( "CreateKey" );
	private JButton editButton = Resource2.getButton( "EditKey" );
	private JButton deleteButton = Resource2.getButton( "DeleteKey" );
	/**
	 * Built without a resource key; initDialog gives it its text through Loc.setText.
	 */
	private JButton updateButton = new JButton();
	private JButton helpButton = Resource2.getButton( "HelpKey" );

	/**
	 * The four vectors are parallel: index i in each describes the same record, so every insert or
	 * removal must touch all four at the same index. They are protected so the table model in this
	 * package can index them by row.
	 */
	protected final Vector nameList = new Vector();			// List of all SD names
	protected final Vector pathList = new Vector();			// List of all SD paths
	protected final Vector descList = new Vector();			// List of all SD descriptions
	protected final Vector idList = new Vector();			// List of all SD IDs
	private static final Dimension BTN_SIZE = new Dimension( 80, 22 );

	private Shell sh;									// JCE shell to the app
	private Frame frame;								// Parent frame

	/**
	 * initDialog must run before buildList, because buildList notifies the table's model and calls
	 * valueChanged, which use the table and buttons.
	 */
	public SoftwareDirManDlg( Frame parent, Shell sh )
	{
		super( parent, Resource2.getString( "SDDirManTitle" ), true );

		this.sh = sh;
		this.frame = parent;

		initDialog();

		// Find all the Software Area records
		buildList();

		pack();

		// The fixed 475 by 375 size replaces the size pack computed.
		setSize( new Dimension( 475, 375 ) );
	}

	private void initDialog()
	{
		Container cp = getContentPane();

		// Column 0 stacks label, table, description label and description; the button panel takes
		// column 1 and spans the remaining rows.
		cp.setLayout( new GridBagLayout() );

		// Label over the grid
		// These are column headers. They must match the columns used in getValueAt
		String columnHeads[] = { Resource2.getString( "sName" ),
						 		 Resource2.getString( "UNCPathTitle" ) };

		// Model that allows us control over the table data.
		// We want data to be read only
		AbstractTableModel sddModel = new SddTableModel( this, columnHeads );

		// The factory's returned label replaces the field, and its text is then set again without
		// the hot character.
		label1 = NConeFactory.novellJLabel( label1, Loc.removeHotChar( Resource2.getString( "SDDirs" ) ), "" );
		label1.setBackground( new Color( 0, 0, 0 ) );
		label1.setText( Loc.removeHotChar( Resource2.getString( "SDDirs" ) ) );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.weightx = 1;
		gbc.insets = new Insets( 10, 10, 0, 0 );
		cp.add( label1, gbc );

		// The dialog is passed both as the owner and as the parent window.
		sddTable = new SddTable( this, this );
		NConeFactory.novellJTable( sddTable, label1.getText(), "" );

		sddTable.setModel( sddModel );		// Set the table's model

        sddTable.setShowGrid( false );
		sddTable.getTableHeader().setReorderingAllowed( false );

		// Registering here makes valueChanged run on every selection change in the table.
		sddTable.getSelectionModel().addListSelectionListener( this );

		JScrollPane sp = new JScrollPane( sddTable );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// Only the table's scroll pane has vertical weight, so it absorbs extra height while the
		// description pane keeps a 50 by 50 minimum and stretches only horizontally.
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets( 0, 10, 0, 0 );
		cp.add( sp, gbc );

		jLabel1 = NConeFactory.novellJLabel( jLabel1, Resource2.getString( "Description" ), "" );
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.insets = new Insets( 5, 10, 0, 0 );
		cp.add( jLabel1, gbc );

		descArea.setFont( getFont() );
        descArea.setEditable( false );
        descArea.setLineWrap( true );
        descArea.setWrapStyleWord( true );
        // A null background makes the area take its parent's background.
        descArea.setBackground( null );			// Make background the same as container

        // Let the user select and copy the description text when it gets the focus
        descArea.addFocusListener( this );

		JComponent sp2 = new JScrollPane( descArea );
		sp2.setMinimumSize( new Dimension( 50, 50 ) );
		sp2.setBorder( new CompoundBorder( new EtchedBorder( EtchedBorder.LOWERED ),
										   new EmptyBorder( 0, 3, 3, 3 ) ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 10, 10, 0 );
		cp.add( sp2, gbc );

		JPanel p = new JPanel();

		// Rows are equal height and six match the six buttons added; adding a button needs a new
		// row count.
		p.setLayout( new GridLayout( 6, 1, 0, 5 ) );	// 6 buttons, 1 col., 5 vert. spacing
		closeButton.addActionListener( this );
		p.add( closeButton );

		createButton.addActionListener( this );
		p.add( createButton );

		editButton.addActionListener( this );
		p.add( editButton );

		deleteButton.addActionListener( this );
		p.add( deleteButton );

		Loc.setText( updateButton, Resource2.getString( "UPDATE" ) );
		updateButton.addActionListener( this );
		p.add( updateButton );

		helpButton.addActionListener( this );
		p.add( helpButton );

		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets = new Insets( 10, 10, 10, 10 );
		cp.add( p, gbc );
	}

	/**
	 * Read through the list of system software entries and build a vector.
	 */
	public void buildList()
	{
		// Reloads from scratch: the vectors are emptied, every child of the container is read and
		// inserted in name order, then the table is notified and valueChanged(null) updates the
		// buttons and description for the reset selection.
		ExtendedDirContext ctx = GWServiceSnapin.getInitialContext();

		// The same container path is rebuilt in the delete handler; both must agree.
		String containerDN = "{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}";

		//Clear out the current list
		nameList.removeAllElements();
		pathList.removeAllElements();
		descList.removeAllElements();
		idList.removeAllElements();

		try
		{
			// Each child's name is used twice: to build the full path for reading its attributes,
			// and as the stored ID for later edit and delete.
			NamingEnumeration names = ctx.list( containerDN );
			while( names.hasMore() )
			{
				NameClassPair nc = ( NameClassPair )names.next();

				// Construct the attribute list: name, network path, description
				String[] attrs = new String[3];

				// Attribute ids are requested as strings; the first one's value fills the name
				// column.
				attrs[0] = String.valueOf( 50155 );
				attrs[1] = String.valueOf( FDocConst.ATTR_UNC_PATH );
				attrs[2] = String.valueOf( FDocConst.ATTR_DESCRIPTION );

				Attributes attrSet = ctx.getAttributes( containerDN +
														"." +
														nc.getName(), attrs );

				String name;
				// A missing attribute becomes an empty string, so each child still yields a
				// complete row in all four vectors.
				if( attrSet.get( attrs[0] ) != null )
				{
					name = ( String )attrSet.get( attrs[0] ).get();
				}
				else
				{
					name = "";
				}

				String path;
				if( attrSet.get( attrs[1] ) != null )
				{
					path = ( String )attrSet.get( attrs[1] ).get();
				}
				else
				{
					path = "";
				}

				String desc;
				if( attrSet.get( attrs[2] ) != null )
				{
					desc = ( String )attrSet.get( attrs[2] ).get();
				}
				else
				{
					desc = "";
				}

				addDirToView( name, path, desc, nc.getName() );
			}
		}
		catch( NamingException ne )
		{
			// A failure stops the loop; rows read before it stay in the list and the error text is
			// shown to the user.
			Debug.trace( "Exception reading area records" );
			Debug.traceException( ne );
			JOptionPane.showMessageDialog( this, ne.toString(), Resource2.getString( "GWAdmin" ),
										   JOptionPane.ERROR_MESSAGE );
		}

		((AbstractTableModel)sddTable.getModel()).fireTableDataChanged();

		// Make sure we get the right selected state for the Edit button
		valueChanged( null );
	}

	/**
	 * Helper that adds a directory to the table list in the correct place.
	 */
	private void addDirToView( String name, String path, String desc, String ID )
	{
		// The insertion point is the first entry that sorts after the new name, ignoring case;
		// equal names go after existing ones. Example: with [alpha, Gamma], inserting beta gives i
		// = 1 and [alpha, beta, Gamma]. On an empty list i stays 0.
		int count = nameList.size();
		int i;

		for( i = 0; i < count; i++ )
		{
			String str = ( String )nameList.elementAt( i );
			if( name.compareToIgnoreCase( str ) < 0 )
			{
				break;
			}
		}

		// The same index goes into all four vectors to keep them aligned.
		nameList.insertElementAt( name, i );

		pathList.insertElementAt( path, i );

		descList.insertElementAt( desc, i );

		idList.insertElementAt( ID, i );
	}

	/**
	 * Callback when one of the action buttons is selected.
	 */
	public void actionPerformed( ActionEvent e )
	{
		// Buttons are told apart by identity of the event source.
		Object obj = e.getSource();
		if( obj == createButton )
		{
			// An empty ID is passed for a new record; the list is rebuilt after show returns so
			// the table reflects any change.
			CreateSDDirDlg dlg = new CreateSDDirDlg( frame, sh, "" );
			dlg.setLocationRelativeTo(SoftwareDirManDlg.this);
			dlg.show();
			buildList();
		}
		else if( obj == closeButton )
		{
			dispose();
		}
		else if( obj == editButton )
		{
			// Edit is enabled only when exactly one row is selected, so getSelectedRow names that
			// row.
			CreateSDDirDlg dlg = new CreateSDDirDlg( frame, sh, ( String )idList.elementAt( sddTable.getSelectedRow() ) );
			dlg.setLocationRelativeTo(SoftwareDirManDlg.this);
			dlg.show();
			buildList();
		}
		else if( obj == deleteButton )
		{
			NMsgBox msgbox = new NMsgBox( this,
										  Resource2.getString( "GWAdmin" ),
										  Resource2.getString( "DelSDDirs" ),
										  0 );

			// Deletion proceeds only when launch returns 8.
			if( msgbox.launch() == 8 )
			{
				// Make sure all selected entries are really deleted
				ExtendedDirContext ctx = GWServiceSnapin.getInitialContext();

				ListSelectionModel selModel = sddTable.getSelectionModel();

				// Walking from the last row down keeps the indices of selected rows still to visit
				// valid as rows are removed. Example: with rows 1 and 3 selected, removing 3 first
				// leaves row 1 at index 1.
				int maxIndex = sddTable.getRowCount() - 1;
				for( int i = maxIndex; i >= 0; i-- )
				{
					if( !selModel.isSelectedIndex( i ) )
					{
						continue;
					}

					try
					{
						String id = ( String )idList.elementAt( i );

						// Destroy the area
						String areaDN = "{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}" +
										"." +
										id;
						// The directory record is destroyed first; if that throws, the row stays
						// in the list and the loop goes on to the next selected row.
						ctx.destroySubcontext( areaDN );

						// Remove the table entry
						nameList.removeElementAt( i );
						// All four vectors lose index i together before the table is told that
						// single row is gone.
						pathList.removeElementAt( i );
						descList.removeElementAt( i );
						idList.removeElementAt( i );

						((AbstractTableModel)sddTable.getModel()).fireTableRowsDeleted( i, i );
					}
					catch( NamingException ne )
					{
						Debug.traceException( ne );
						JOptionPane.showMessageDialog( this, ne.toString(), Resource2.getString( "GWAdmin" ),
													   JOptionPane.ERROR_MESSAGE );
					}
				}

				// Make sure we get the right selected state for the Edit button
				valueChanged( null );
			}
		}
		else if( obj == updateButton )
		{
			// The ID and path come from the row getSelectedRow returns; the list is not rebuilt
			// after this dialog closes.
			UpdateSDDirDlg dlg = new UpdateSDDirDlg( frame,
													 sh,
													 ( String )idList.elementAt( sddTable.getSelectedRow() ),
													 ( String )pathList.elementAt( sddTable.getSelectedRow() ) );
			dlg.setLocationRelativeTo(SoftwareDirManDlg.this);
			dlg.show();
		}
		else if( obj == helpButton )
		{
			// The help request passes topic identifiers and this dialog to the shell.
			sh.launchHelp("novellgwadmin", "sddmgtdlg", this);
		}
	}

	/**
	 * Callback when a list entry is selected
	 */
	public void valueChanged( ListSelectionEvent e )
	{
		// Change enable state on edit button
		int selCount = sddTable.getSelectedRowCount();

		// Edit needs exactly one selected row; Delete and Update need at least one. The event
		// argument is unused, so callers pass null to refresh.
		editButton.setEnabled( selCount == 1 );
		deleteButton.setEnabled( selCount >= 1 );
		updateButton.setEnabled( selCount >= 1 );

		if( selCount == 1 )
		{
			// A description is shown only for a single selection; the caret moves to 0 so the text
			// is scrolled to its start.
			descArea.setText( ( String )descList.elementAt( sddTable.getSelectedRow() ) );
			descArea.setCaretPosition( 0 );
		}
		else
		{
			descArea.setText( "" );
		}
	}

	/**
	 * Callback when the description area gets the focus.
	 */
	public void focusGained( FocusEvent evt )
	{
		// Focus events from other sources are ignored; for the description area the factory setup
		// is applied again with its current text.
		if( evt.getSource() == descArea )
		{
			// Make sure fields get really selected
			NConeFactory.novellJTextArea( descArea, descArea.getText(), "" );
		}
	}

	/**
	 * Nothing happens on focus loss; the method exists only to complete FocusListener.
	 */
	public void focusLost( FocusEvent evt )
	{
	}
}
