/*
 * Shows and edits a web publishing record (WebInfoRec) as one property page: proxy mailbox ID and
 * password, which libraries are published and general access, and disk cache size, sync interval
 * and path. The constructor stores the property book, snapin, object entry and record.
 * layoutControls then builds the widgets, and readData must run after it, because it fills the
 * table model and scroll pane that layoutControls creates. readData loads the record, keeps
 * libVector in step with the table rows, and only then attaches listeners, so loading values never
 * reaches the handlers. The handlers flag the property book as modified, and saveData writes every
 * field and both library lists back.
 */
package com.novell.gw.admin.webacc;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.security.NSetPasswordDlg;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NJTable;
import com.novell.application.console.widgets.NJTextField;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.WC;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.naming.NamingException;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class PubAgentPage extends AdminPage
	implements
		ActionListener,
		KeyListener,
		ItemListener,
		PropertyChangeListener,
		ListSelectionListener
{
//==========================================================================
//	Class and Instance Variables
//==========================================================================
	private TitledBorder		proxyBox		= new TitledBorder( WebAccRes.get( "ProxyUserBox" ) );
	private JLabel				proxID			= new JLabel( WebAccRes.get( "MailboxID" ) );
	private NTextField			proxIDData		= new NTextField( "" );
	
	/**
	 * The label's text is set again in layoutControls; the password itself never appears in a
	 * widget and is held in proxPasswordData.
	 */
	private JLabel				proxPassword	= NConeFactory.novellJLabel(new JLabel(), Loc.removeHotChar(WebAccRes.get("Password")),"");
	/**
	 * Holds the proxy password between readData, the Set Password dialog and saveData; saveData
	 * writes it back only when the mailbox ID field is non-empty.
	 */
	private String				proxPasswordData= new String( "" );
	
	/**
	 * Enabled only while the mailbox ID field has text, in readData and on each key release in
	 * that field.
	 */
	private GWButton			setPasswordBtn	= new GWButton();
	
	
	private TitledBorder		libAccBox 		= new TitledBorder( WebAccRes.get( "LibraryAccessBox" ) );
	/**
	 * Mirrors the record's view-public flag; toggling it marks the page modified through
	 * itemStateChanged.
	 */
	private JCheckBox       	generalAccess 	= new JCheckBox();
	private JLabel				libsToPub		= new JLabel();
	
	private GWButton			addLibsBtn		= new GWButton();
	private GWButton			propertiesBtn	= new GWButton();
	private GWButton			removeLibsBtn	= new GWButton();
		
	private TitledBorder		diskBox			= new TitledBorder( WebAccRes.get( "DiskCacheBox" ) );
	private JLabel				cacheSize		= new JLabel( WebAccRes.get( "CacheSize" ) );
	/**
	 * Bounded to 0..10000 in layoutControls; only a "DIRTY" property change from it marks the page
	 * modified.
	 */
	private IncrementBox        cacheSizeData	= new IncrementBox();
	private JLabel				unitsMB			= NConeFactory.novellJLabel (new JLabel( WebAccRes.get( "MB" ) ),Loc.removeHotChar(WebAccRes.get( "MB" )),"");;
	private JLabel				syncInterval	= new JLabel( WebAccRes.get( "CacheSync" ) );
	private IncrementBox        syncIntervalData= new IncrementBox();
	private JLabel				unitsSeconds	= NConeFactory.novellJLabel(new JLabel( WebAccRes.get( "Seconds" )),Loc.removeHotChar(WebAccRes.get( "Seconds" )),"");
	private JLabel				cachePath		= new JLabel( WebAccRes.get( "CachePath" ) );
	private NTextField			cachePathData	= new NTextField( "" );
	
	/**
	 * Column order here must match the four-element row arrays built in readData and
	 * addBtnProcessing; column 0 holds the library ID that the duplicate check compares.
	 */
	private String[]			headings		= { new String ( WebAccRes.get( "HObjectId" ) ),
													new String ( WebAccRes.get( "HWebDisplayName" ) ),
													new String ( WebAccRes.get( "HDomain" ) ),
													new String ( WebAccRes.get( "HPostOffice" ) ) };
	/**
	 * These four are null until layoutControls runs; readData and the handlers dereference them
	 * without checks.
	 */
	private JScrollPane			myScroll;
	private NJTable				libraries;
	private DefaultTableModel   model;
	private ListSelectionModel	listModel;
		
	private Vector				libVector;		// The JTable is only a viewport onto libVector
	/**
	 * Records removed from the table accumulate here until saveData passes them to setWebLibRecs
	 * as deletions; readData replaces it with an empty vector.
	 */
	private Vector				deletePicks;		// Libraries selected for removal
	
	/**
	 * One constraints object is shared by every addGBC call, so each layout section sets only the
	 * fields it changes and all others carry over from the previous section.
	 */
	private GridBagConstraints  gbc = new GridBagConstraints();

	protected NSObject			nsObj;
	protected PropertyBook		thePropBook;
	protected PageSnapin		ourSnapin;
	
	/**
	 * Used by addBtnProcessing, whose object selector opens at this entry's grandparent.
	 */
	private ObjectEntry			oe;
	private NDSNamespace		ns;
	/**
	 * May be null; readData then loads nothing, and saveData writes nothing and reports success.
	 */
	private WebInfoRec			customRec;
//==========================================================================
//	Constructor
//==========================================================================	
	public PubAgentPage( InitSnapinInfo info, AdminPageSnapin ourSnapin, NSObject nsObj, WebInfoRec customRec )
	{
		// The cast to PageSnapinContext on the next line requires the snapin context to be that
		// type, otherwise a ClassCastException is thrown here.
		super( info, ourSnapin, nsObj );

		// Save some needed vars for access to this page
		thePropBook = ((PageSnapinContext)info.getSnapinContext() ).getPropertyBook();
		this.ourSnapin = ourSnapin;
		this.nsObj = nsObj;
		oe = this.nsObj.getObjectEntry();
		// Requires the object's namespace to be an NDSNamespace, or the cast fails.
		ns = (NDSNamespace)this.nsObj.getObjectEntry().getObjectType().getNamespace();
		this.customRec = customRec;
		// layoutControls later adds the whole page as a single panel in the CENTER region of this
		// layout.
		this.setLayout( new BorderLayout() );	
	}

//==========================================================================
//	Methods
//==========================================================================		
	protected void layoutControls()
	{
		Debug.trace( "PubAgentPage: layoutControls()." );
		
		proxIDData.setMargin( WC.JTXT_FLD_MARGIN );
		cachePathData.setMargin( WC.JTXT_FLD_MARGIN );
		
		JPanel proxyPanel = NConeFactory.novellJPanel(new JPanel(),"","");
		JPanel libsPanel = NConeFactory.novellJPanel(new JPanel(),"","");
		JPanel cachePanel = NConeFactory.novellJPanel(new JPanel(),"","");

		proxyPanel.setLayout( new GridBagLayout() );
		// The titled border draws the group caption, and the inner empty border pads the content
		// by 8 pixels on the left, right and bottom.
		proxyPanel.setBorder( new CompoundBorder( proxyBox, new EmptyBorder( 0, 8, 8, 8 ) ) );

		libsPanel.setLayout( new GridBagLayout() );
		libsPanel.setBorder( new CompoundBorder( libAccBox, new EmptyBorder(0, 8, 2, 8) ) );
		
		cachePanel.setLayout( new GridBagLayout() );
		cachePanel.setBorder( new CompoundBorder( diskBox, new EmptyBorder( 0, 8, 8, 8 ) ) );
		
		// Layout proxyBox
		gbc.anchor 	= GridBagConstraints.WEST;
		// Labels sit in column 0 with weightx 0 and a 10-pixel right gap. The text field in column
		// 1 gets weightx 1, so it takes all extra width.
		gbc.fill 	= GridBagConstraints.BOTH;
		gbc.weightx	= 0.0;
		gbc.weighty	= 0.0;
		gbc.insets	= new Insets( 0, 0, 0, 10 );
		addGBC( proxyPanel, proxID, 		0, 0, 1, 1 );
		addGBC( proxyPanel, proxPassword,	0, 1, 1, 1 );
		
		gbc.anchor 	= GridBagConstraints.WEST;
		gbc.weightx	= 1.0;
		gbc.insets	= new Insets( 0, 0, 5, 0 );
		addGBC( proxyPanel, proxIDData,  	1, 0, 1, 1 );
		
		// fill NONE keeps the Set Password button at its natural size instead of stretching it
		// across column 1.
		gbc.fill	= GridBagConstraints.NONE;
		gbc.weightx	= 0.0;
		gbc.insets	= new Insets( 0, 0, 0, 0 );
		addGBC( proxyPanel, setPasswordBtn,	1, 1, 1, 1 );

		NConeFactory.makeRelation(proxID,(NJTextField)proxIDData);

		NConeFactory.novellJTextField(proxIDData,WebAccRes.get( "ProxyUserBox" )+" "+proxID.getText(), "this is a textfield");
		proxPassword.setText(Loc.removeHotChar(WebAccRes.get("Password")));

		Loc.setText(setPasswordBtn, Resource2.getString("SetPasswordKey"));

		NConeFactory.novellJLabel( proxID,Loc.removeHotChar(WebAccRes.get("MailboxID")),"" );
		NConeFactory.novellJButton(setPasswordBtn,Loc.removeHotChar(Resource2.getString("SetPasswordKey")), "");

		// Layout libsPanel
		libraries = new NJTable() {
			// Returning false lets focus traversal keys such as Tab leave the table rather than
			// being consumed by it.
			public boolean isManagingFocus() {
				return false;
			}
		};
				
		NConeFactory.novellJTable(libraries,WebAccRes.get( "LibraryAccessBox" )+" "+Loc.removeHotChar(WebAccRes.get("LibsToPubList")), "this is a table");

		libraries.setShowGrid( false );
		// This selection model drives valueChanged, which enables Properties and Remove according
		// to how many rows are selected.
		listModel = libraries.getSelectionModel();
		listModel.addListSelectionListener( this );
		myScroll = new JScrollPane();
		myScroll.setViewportView( libraries );
		
		// Starts with the four headings and zero rows; rows are added only by readData and
		// addBtnProcessing and removed only by deleteBtnProcessing.
		model = new DefaultTableModel( headings, 0 ) {
							// Cells are read-only, so a display name can change only through the
							// Properties dialog, which then updates column 1.
							public boolean isCellEditable( int row, int column )
								{
									return false;
								}
							};
			
		libraries.setModel( model );		
		Loc.setText(libsToPub, myScroll,WebAccRes.get("LibsToPubList"));		
		NConeFactory.novellJLabel(libsToPub,Loc.removeHotChar(WebAccRes.get("LibsToPubList")),"");
		
		JPanel actionPanel = NConeFactory.novellJPanel(new JPanel( new GridBagLayout() ),"","");

		gbc.anchor 	= GridBagConstraints.NORTHWEST;
		gbc.fill 	= GridBagConstraints.HORIZONTAL;
		gbc.weightx	= 0.0;
		gbc.weighty	= 0.0;
		gbc.insets	= new Insets( 0, 0, 5, 0 );
		addGBC( actionPanel, addLibsBtn, 		0, 0, 1, 1 );
			
		addGBC( actionPanel, propertiesBtn, 	0, 1, 1, 1 );
		
		gbc.insets	= new Insets( 0, 0, 0, 0 );
		addGBC( actionPanel, removeLibsBtn,  	0, 2, 1, 1 );

		Loc.setText(addLibsBtn, WebAccRes.get( "Add" ));
		Loc.setText(propertiesBtn,WebAccRes.get( "Properties" ));
		Loc.setText(removeLibsBtn,WebAccRes.get( "Remove" ));

		NConeFactory.novellJButton(addLibsBtn,Loc.removeHotChar(WebAccRes.get( "Add" )), "");
		NConeFactory.novellJButton(propertiesBtn,Loc.removeHotChar(WebAccRes.get( "Properties" )), "");
		NConeFactory.novellJButton(removeLibsBtn,Loc.removeHotChar(WebAccRes.get( "Remove" )), "");
		
		// Both start disabled because nothing is selected yet; valueChanged turns them on once
		// rows are picked.
		propertiesBtn.setEnabled( false );
		removeLibsBtn.setEnabled( false );
	
		gbc.anchor 	= GridBagConstraints.WEST;
		gbc.fill 	= GridBagConstraints.BOTH;
		gbc.weightx	= 0.0;
		gbc.weighty	= 0.0;
		gbc.insets	= new Insets( 0, 0, 2, 0 );
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the label spans the rest of row 0
		// above both the table and the button column.
		addGBC( libsPanel, libsToPub, 	0, 0, 0, 1 );
			
		gbc.weightx	= 1.0;
		gbc.weighty	= 1.0;
		gbc.insets	= new Insets( 0, 0, 0, 10 );
		// weightx and weighty of 1 make the scroll pane absorb all spare space in this panel; the
		// 10-pixel right inset separates it from the button column.
		addGBC( libsPanel, myScroll, 	0, 1, 1, 1 );
			
		gbc.anchor 	= GridBagConstraints.NORTHWEST;	// default is CENTER
		gbc.fill 	= GridBagConstraints.HORIZONTAL;
		gbc.weightx	= 0.0;
		gbc.weighty	= 0.0;
		gbc.insets	= new Insets( 0, 0, 0, 0 );
		// NORTHWEST with no weight keeps the Add, Properties and Remove buttons stacked at the top
		// of column 1 however tall the table grows.
		addGBC( libsPanel, actionPanel, 1, 1, 1, 1 );

		gbc.anchor 	= GridBagConstraints.WEST;
		gbc.weightx	= 1.0;
		gbc.insets	= new Insets( 2, 0, 0, 0 );
		// gridwidth 0 again means REMAINDER, so the check box spans both columns below the table.
		addGBC( libsPanel, generalAccess, 	0, 2, 0, 1 );

		Loc.setText(generalAccess,WebAccRes.get( "GeneralAccess" )); 
		NConeFactory.novellJCheckBox (generalAccess,Loc.removeHotChar(WebAccRes.get( "GeneralAccess" )),"");
			
		// Layout cachePanel
		NConeFactory.makeRelation(cacheSize,(NJTextField)cacheSizeData.getTextField());
		// The accessible description joins the box caption, the label text and the unit label, for
		// example "caption size MB".
		NConeFactory.novellJTextField(cacheSizeData.getTextField(),WebAccRes.get( "DiskCacheBox" )+" "+Loc.removeHotChar(WebAccRes.get( "CacheSize" ))+" "+unitsMB.getText(), "This is a textfield");
		NConeFactory.makeRelation(syncInterval,(NJTextField)syncIntervalData.getTextField());
		NConeFactory.novellJTextField(syncIntervalData.getTextField(),syncInterval.getText()+" "+unitsSeconds.getText(), "This is a textfield");
		NConeFactory.makeRelation(cachePath,(NJTextField)cachePathData);		
		NConeFactory.novellJLabel(cacheSize,Loc.removeHotChar(WebAccRes.get( "CacheSize" )),"");
		NConeFactory.novellJLabel(syncInterval,Loc.removeHotChar(WebAccRes.get( "CacheSync" )),"");
		NConeFactory.novellJLabel(cachePath,Loc.removeHotChar(WebAccRes.get( "CachePath" )),"");
		
		// the cache size can go up to 10000 MB
		cacheSizeData.setBounds( 0, 10000 );
		// the cache sync interval starts at 1
		syncIntervalData.setBounds( 1, -1 );

		gbc.anchor 	= GridBagConstraints.WEST;
		gbc.fill 	= GridBagConstraints.BOTH;
		gbc.weightx	= 0.0;
		gbc.weighty	= 0.0;
		gbc.insets	= new Insets( 0, 0, 0, 5 );
		addGBC( cachePanel, cacheSize, 	0, 0, 1, 1 );
		addGBC(	cachePanel, syncInterval, 0, 1, 1, 1 );
		addGBC( cachePanel, cachePath, 	0, 2, 1, 1 );

		gbc.insets	= new Insets( 0, 0, 5, 5 );
		// The two increment boxes take column 1 with weightx 0 left over from the labels, so only
		// the path field below stretches.
		addGBC( cachePanel, cacheSizeData, 	1, 0, 1, 1 );
		addGBC( cachePanel, syncIntervalData, 1, 1, 1, 1 );

		gbc.weightx	= 1.0;
 		gbc.insets	= new Insets( 0, 0, 0, 0 );
		// gridwidth 0 (REMAINDER) lets the path field run from column 1 through the unit column 2,
		// with weightx 1 so it fills the width.
		addGBC( cachePanel, cachePathData, 	1, 2, 0, 1 );
			
		addGBC( cachePanel, unitsMB, 		2, 0, 1, 1 );
		addGBC( cachePanel, unitsSeconds, 	2, 1, 1, 1 );
		
		// Assemble panels into top level panel
		JComponent pubAgentPane = new JPanel( new GridBagLayout() );
		pubAgentPane.setBorder( new EmptyBorder( 0, 10, 0, 10 ) );
		gbc.anchor	= GridBagConstraints.NORTHWEST;
		gbc.fill	= GridBagConstraints.BOTH;
		gbc.weightx	= 1.0;
		gbc.weighty	= 0.0;
		gbc.insets	= new Insets( 0, 0, 4, 0 );
		// Only libsPanel gets weighty 1 below, so when the page grows vertically the proxy and
		// cache panels keep their height and the library table takes the rest.
		addGBC( pubAgentPane, proxyPanel, 0, 0, 1, 1 );	
		gbc.weighty	= 1.0;	
		addGBC( pubAgentPane, libsPanel, 0, 1, 1, 1 );	
		gbc.weighty	= 0.0;
		gbc.insets	= new Insets( 0, 0, 0, 0 );
		addGBC( pubAgentPane, cachePanel, 0, 2, 1, 1 );		

		// Add top level panel to page
		this.add(pubAgentPane, BorderLayout.CENTER);

	}
	
	/**
	 * Sets only grid position and span on the shared gbc, leaving anchor, fill, weights and insets
	 * as the caller last set them. GridBagLayout copies the constraints when the child is added,
	 * so later changes to gbc do not affect children already placed.
	 */
	private void addGBC( Container parent, 
						 Component child,
						 int x, int y,
						 int width, int height )
	{
		gbc.gridx		= x;
		gbc.gridy		= y;
		gbc.gridwidth 	= width;
		gbc.gridheight 	= height;
		parent.add( child, gbc );
	}
	
	public void readData()
	{
		Debug.trace( "PubAgentPage: readData()." );
		// With no record, the widgets keep their defaults, libVector stays null and no listeners
		// are attached, so the page cannot react to edits.
		if ( customRec == null )
		{
			Debug.trace( "PubAgentPage: customRec is NULL." );
			return;
		}
		
		proxIDData.setText( customRec.getProxyUser() );
		
		proxPasswordData = customRec.getProxyPswd();
		
		// An empty mailbox ID means there is nothing to set a password for, so the button starts
		// disabled.
		setPasswordBtn.setEnabled( proxIDHasData() );
		
		if ( customRec.getViewPublic() )
		{
			generalAccess.setSelected( true );
		}
		else
		{
			generalAccess.setSelected( false );
		}
			
		cacheSizeData.setValue( customRec.getCacheSize() );
		syncIntervalData.setValue( customRec.getCacheSync() );
		
		cachePathData.setText( customRec.getCachePath() );
		
		// The loop below is bounded by customRec.numRecs, not records.length, so the array must
		// hold at least numRecs entries.
		WebLibRec[] records = customRec.getWebLibRecs();
	
		// Replacing both vectors discards any libraries queued for deletion before this call.
		// Capacity 25 grows in steps of 25, and the pick list starts at 5 and grows by 10.
		libVector 		= new Vector( 25, 25 );
		deletePicks		= new Vector( 5, 10 );
		
		Object[] tmpArray;
		// Row i of the table and element i of libVector hold the same record; Properties and
		// Remove rely on this to turn a selected row number into a record.
		for ( int i = 0; i < customRec.numRecs; i++ )
		{
			libVector.addElement( records[i] );
			tmpArray = new Object[4];
			tmpArray[0] = records[i].libID;
			tmpArray[1] = records[i].webDispName;
			tmpArray[2] = records[i].domainName;
			tmpArray[3] = records[i].poName;
			model.addRow( tmpArray );
		}

		myScroll.doLayout();
		
		// Listeners are attached only after every widget has its loaded value, so the setText and
		// setValue calls above never mark the page modified.
		proxIDData.addKeyListener( this );
		setPasswordBtn.addActionListener( this );
		addLibsBtn.addActionListener( this );
		propertiesBtn.addActionListener( this );
		removeLibsBtn.addActionListener( this );
		generalAccess.addItemListener( this );
		cacheSizeData.addPropertyChangeListener( this );
		syncIntervalData.addPropertyChangeListener( this );
		cachePathData.addKeyListener( this );
	} 
	
	/**
	 * This always returns true and, when customRec is set, copies every field back, even if
	 * nothing changed.
	 */
	public boolean saveData()
	{
		Debug.trace( "PubAgentPage: saveData()." );
		if ( customRec == null )
			return true;
				
		/*
		**	Copy contents of pageUI to appropriate vars in customRec.
		**	Remember: the Net Console's propertybook will invoke
		**	this on the current page, when loosing focus, even
		**	if nothing has been modified.
		*/
			
		customRec.setCacheSize( Integer.toString( cacheSizeData.getValue() ) );
		// Both increment values are written back as decimal strings, for example 250 becomes
		// "250".
		customRec.setCacheSync( Integer.toString( syncIntervalData.getValue() ) );
		customRec.setCachePath( cachePathData.getText() );					
		customRec.setProxyUser( proxIDData.getText() );
		// Clearing the mailbox ID also clears the stored password, even if one was set through the
		// dialog.
		customRec.setProxyPswd( ( proxIDHasData() ) ? proxPasswordData : "" );
		customRec.setViewPublic( generalAccess.isSelected() );

		customRec.prepCustomRec();
		
		// Copies the records in table order into a plain array; the array length equals the number
		// of rows currently shown.
		libVector.trimToSize();
		int size = libVector.size();
		WebLibRec[] records = new WebLibRec[size];
		for ( int i = 0; i < size; i++ )
		{
			records[i] = (WebLibRec) libVector.elementAt(i);
		}
		
		// The deletions include every record removed since readData, including ones added and then
		// removed in the same session.
		deletePicks.trimToSize();
		size = deletePicks.size();
		WebLibRec[] deletions = new WebLibRec[size];
		for (int i = 0; i < size; i++)
		{
			deletions[i] = (WebLibRec) deletePicks.elementAt( i );
		}
				
		// libVector and deletePicks exist only after readData ran with a non-null record, and
		// saveData reaches this point only in that case.
		customRec.setWebLibRecs( records, deletions );
		
 		return true;
	}

	//	 ************* START: ACTION HANDLERS ****************
	public void actionPerformed( ActionEvent e )
	{
		// Get the reference to the source object, in case we want to validate
		// it... Redundant, but adds maintainability to the code
		Object ctrl = e.getSource();

	    Shell theShell = MainShell.getInstance();

	    // The dialog's password is kept, and the page flagged modified, only when launch returns
	    // 1; any other result leaves proxPasswordData unchanged.
	    if ( ctrl == setPasswordBtn )
		{
			NSetPasswordDlg dlg = new NSetPasswordDlg( theShell );
			int result = dlg.launch();
			this.fixFocus();
			if ( result == 1 )
			{
				proxPasswordData = dlg.getNewPassword();
				
				thePropBook.setModified( true, ourSnapin );
			}
		}
		else
			if ( ctrl == addLibsBtn )
				addBtnProcessing();
			else
				if ( ctrl == removeLibsBtn )
				{
					// Create message box with ok and cancel push buttons.
					NMsgBox	msgBox = new NMsgBox( this, WebAccRes.get( "Delete_Title" ),WebAccRes.get( "Delete_message" ),0);
			
					msgBox.setVisible(true);

					// Removal goes ahead only when the pressed-button code is 8; any other button
					// just returns focus to the parent.
					if ( msgBox.getPressedButton() == 8 )
					{
						// If nothing is selected, this returns before the focus request on the
						// last line of this branch.
						if ( libraries.getSelectedRowCount() == 0 )
							return;
	
						deleteBtnProcessing();
					
						// The removed rows took the selection with them, so both buttons are
						// disabled directly rather than waiting for a selection event.
						propertiesBtn.setEnabled( false );
						removeLibsBtn.setEnabled( false );
					
						thePropBook.setModified( true, ourSnapin );
					}
					this.getParent().requestFocus();
				}
				else
					if ( ctrl == propertiesBtn )
					{	
						// Properties needs exactly one selected row; valueChanged already disables
						// the button otherwise, and these checks guard the same rule.
						if ( libraries.getSelectedRowCount() == 0 )
						return;

						if ( libraries.getSelectedRowCount() != 1 )
							return;
						
			int selected = libraries.getSelectedRow();
			Debug.trace( "Selected row number = " + selected + "." );
			
			// The table row number indexes libVector directly, which is valid only while the two
			// lists stay in the same order.
			WebLibRec	aRecord = (WebLibRec) libVector.elementAt( selected );
						
			WebPubPropsDlg popupDlg = new WebPubPropsDlg( this,
												 theShell,
												 aRecord );
			popupDlg.show();
			
			this.fixFocus();
			
			// When the dialog is not approved, the record and table are left as they are and
			// nothing is flagged.
			if ( popupDlg.changesApproved == false )
				return;
				
			if ( popupDlg.descChanged )
				Debug.trace( "New value of Description is '" + aRecord.webDesc + "'." );
			else
				Debug.trace( "Value of Description is unchanged." );
			if ( popupDlg.nameChanged )
				{
					Debug.trace( "New value of Display Name is '" + aRecord.webDispName + "'." );
					// Only the display name is shown in the table (column 1); a description change
					// updates the record but no visible cell.
					model.setValueAt( aRecord.webDispName, selected, 1 );
				}
				else
					Debug.trace( "Value of Description is unchanged." );
					
				if ( popupDlg.nameChanged || popupDlg.descChanged )
				{
					libVector.setElementAt( aRecord, selected );
			
					// The page is flagged modified only when the dialog reports that the name or
					// the description changed.
					thePropBook.setModified( true, ourSnapin );
				}
			}
			else
				Debug.trace( "Action was triggered, but not by addLibraries or Properties button." );
	}

	private void addBtnProcessing()
	{
		Shell theShell = MainShell.getInstance();

		NamespaceSnapin nsSnap = theShell.getNamespaceSnapin( NDSNamespace.name );
		// The selector opens at the grandparent of this page's object entry, so the libraries
		// offered come from that part of the tree.
		ObjectEntrySelector entry = new ObjectEntrySelector( theShell.getShellFrame(),
						oe.getParent().getParent() );
		ObjectType[] selectable = new ObjectType[1];
		// The filter allows only the single library object type built here, so other object types
		// cannot be picked.
		selectable[0] = new ObjectType( "GroupWise Library", nsSnap, true );
		entry.setFilter( "", selectable );
		entry.show();
		this.fixFocus();
		ObjectEntry[] selections = entry.getSelectedObjectEntries();
		
		// A null result from the selector means nothing was chosen, and the table stays unchanged.
		if ( selections == null )
			return;
		
		// One directory connection is fetched once and reused to read the attributes of every
		// selected library.
		ExtendedDirContext connection = GWServiceSnapin.getInitialContext();
		for ( int i = 0, max = selections.length; i < max; i++ )
		{
			WebLibRec aRec;
			String theName = null;
			String domain = null;
			String postOffice = null;
			String description = null;
			
			// Get NDSNamespace of selections[i].
			NDSNamespace	treeNS = (NDSNamespace) selections[ i ].getObjectType().getNamespace();
			
			// Now get the current values from the modeler
			try
			{
				// From the namespace get the object details and wrap them in an ExtendedDirContext.
				ExtendedDirContext pubLibDirContext = GlueFactory.glueNsobject( ((AdminNamespace) treeNS).getDetails( selections[ i ] ), treeNS, connection );
				
				// The object name becomes the library ID in column 0, and the host name attribute
				// fills the post office column.
				Object theNameAttr = pubLibDirContext.getAttrValue( String.valueOf( FDocConst.ATTR_OBJ_NAME ) );
				Object domainAttr = pubLibDirContext.getAttrValue( String.valueOf( FDocConst.ATTR_DOM_NAME ) );
				Object poAttr = pubLibDirContext.getAttrValue( String.valueOf( FDocConst.ATTR_HOST_NAME ) );

				// Library local name
				Object nameAttr = pubLibDirContext.getAttrValue( String.valueOf( FDocConst.ATTR_LIB_LOCAL_NAME ) );

				// Each missing attribute leaves its local variable null, and the new record is
				// built with that null.
				if ( theNameAttr != null )
				{
					theName = theNameAttr.toString();
				}
			
				if ( domainAttr != null )
				{
					domain = domainAttr.toString();
				}
			
				if ( poAttr != null )
				{
					postOffice = poAttr.toString();
				}
			
				if ( nameAttr != null )
				{
					description = nameAttr.toString();
				}
			}
			catch ( NamingException ex )
			{
				Debug.trace( "PubAgentPage: NamingException." );
				// A lookup failure skips only this selection; the loop carries on with the rest.
				continue;
			}
			catch ( SPIException ex )
			{
				Debug.trace( "PubAgentPage: SPIException." );
				continue;
			}
			// Check for existing data just to make sure we don't try to 
			// create a duplicate object in a subsequent attempt
			// to save this change set.
			// Use the table model to compare to 'theName'

			Debug.trace( "PubAgentPage: Object Name attribute [" + theName + "], LibLocalName attribute [" + description + "], Domain attribute [" + domain + "], Post Office attribute [" + postOffice + "]." );
			// The name is compared with column 0 of every row, including rows added earlier in
			// this same loop. For example, choosing libraries A and B when A is already listed
			// adds only B. A null name never matches, so such a selection is always added.
			boolean foundADup = false;
			int row = 0;
			int numRows = model.getRowCount();
			for ( row = 0; row < numRows; row++ )
				{
					if ( theName != null && theName.equals( model.getValueAt( row, 0 ) ) )
					{
						Debug.trace( "PubAgentPage: Found a duplicate." );
						foundADup = true;
						break;
					}
				}
					if ( !foundADup )
					{
						// The record is appended to libVector and to the table together, keeping
						// row i and element i the same record.
						aRec = new WebLibRec( theName, domain, postOffice, description, null );
						libVector.addElement( aRec );
			
						Object[] tmpArray = new Object[4];
						tmpArray[0] = aRec.libID;
						tmpArray[1] = aRec.webDispName;
						tmpArray[2] = aRec.domainName;
						tmpArray[3] = aRec.poName;
			
						model.addRow( tmpArray );
				
						thePropBook.setModified( true, ourSnapin );
					}
		}	 
	}

	private void deleteBtnProcessing()
	{	
		// JTable returns selected rows in ascending order, which the backward loop below depends
		// on.
		int[] selectedRows = libraries.getSelectedRows();
		
		// delete from the end of the list backward, we don't have to adjust
		// the indices that way
		int i = selectedRows.length - 1;
		int row;
		// For selected rows {1, 3}, row 3 goes first and then row 1. Going forward, removing row 1
		// would shift old row 3 to index 2, and index 3 would then remove the wrong record.
		while ( i >= 0 )
		{
			row = selectedRows[i];
			// save it in case user deletes an unsaved group
			deletePicks.addElement( libVector.elementAt(row) );
			libVector.removeElementAt( row );
			model.removeRow( row );
			
			i--;
		}
	}
	
	/**
	 * Only generalAccess registers this listener, so checking or unchecking it always flags the
	 * page modified.
	 */
	public void itemStateChanged( ItemEvent ie )
	{		
		thePropBook.setModified( true, ourSnapin );
	}

	public void propertyChange( PropertyChangeEvent pce )
	{
		// The increment boxes may fire other property changes; only the "DIRTY" property counts as
		// a user edit.
		if ( pce.getPropertyName().equals( "DIRTY" ) )
			thePropBook.setModified( true, ourSnapin );
	}
	
	public void valueChanged( ListSelectionEvent ev )
	{
		// No selection disables both buttons.
		if ( listModel.isSelectionEmpty() )
		{
			propertiesBtn.setEnabled( false );
			removeLibsBtn.setEnabled( false );
		}
		else
			if ( listModel.getMinSelectionIndex() == listModel.getMaxSelectionIndex() )
			{
				propertiesBtn.setEnabled( true );
				removeLibsBtn.setEnabled( true );
			}
			else
			{
				propertiesBtn.setEnabled( false );
				removeLibsBtn.setEnabled( true );
			}
	}

	private boolean proxIDHasData()
	{
		// Any character counts, so a field holding only spaces still enables Set Password and
		// keeps the password on save.
		return (proxIDData.getText().length() > 0 );
	}
	
	/**
	 * Required by KeyListener; all work happens on key release.
	 */
	public void keyPressed( KeyEvent e ){}
	
	/**
	 * Work is done on release, when the field's text already includes the typed character.
	 */
	public void keyReleased( KeyEvent e )
	{
		Object eventSource = e.getSource();

		if ( eventSource == proxIDData )
		{
			// The button is updated on every key in the mailbox ID field, so clearing the field
			// disables Set Password at once.
			setPasswordBtn.setEnabled( proxIDHasData() );
			if ( proxIDData.isModified() )
				thePropBook.setModified( true, ourSnapin );
		}
		else if ( eventSource == cachePathData )
		{
			// The cache path field has no button to update; it only flags the page when the field
			// reports itself modified.
			if ( cachePathData.isModified() )
				thePropBook.setModified( true, ourSnapin );
		}
	}
	
	public void keyTyped( KeyEvent e ){}

	//	 ************* END: ACTION HANDLERS ****************

	protected void checkRights()
	{
		// Nothing to check for this page.
    }

//===========================================================================
//	Methods overridden from AdminPage
//===========================================================================
 	/**
	* This page reports no handled attributes.
	*/
	public String[] getHandledAttributeNames ()
	{
		return null;
	}
 
} // end PubAgentPage
