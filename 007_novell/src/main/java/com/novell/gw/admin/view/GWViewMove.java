/*
 * Shows a modal dialog where the user picks a target post office and then moves each entry of a
 * collection under it. The browse button opens a selector limited to post office types. The choice
 * is stored in oeBrowsedParent and in the text field, and that enables the OK button. OK runs a
 * moveCallBack, directly for one entry or through GWViewProgress for several. The callback sets
 * the shared succeeded flag and may switch the shared ictx to another domain, switching it back
 * when its loop ends.
 */
package com.novell.gw.admin.view;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.ConversionException;
import com.novell.gw.admin.config.GWResTransferDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.GwHierNamespace;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.props.UserMoveUtility;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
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
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;

import javax.naming.ContextNotEmptyException;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// This class provides the UI for the move of one or more objects
// in the GroupWise View.
public class GWViewMove extends JDialog implements KeyListener, ActionListener
{
	/**
	 * The attribute ids are turned into strings once because the attribute calls below take
	 * attribute names as strings.
	 */
	private static final String CREATE_DEF_NICKNAME  = String.valueOf( FDocConst.ATTR_CREATE_DEF_NICKNAME );
	private static final String AUTO_CREATE_NICKNAME = String.valueOf( FDocConst.ATTR_AUTO_CREATE_NICKNAME );

	private int NUM_FIELDS = 3;


	private JButton createButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton browseGW;

	// The Post Office text field.
	private JTextField parentTF;

	private Shell sh;
	private Frame parentFrame;

	// The collection of ObjectEntries to be moved.
	private ObjectEntryCollection oeCollection;

	// The success or failure of the operation.
	private boolean succeeded;

	// The ObjectEntry of the Post Office selected as the new parent.
	private ObjectEntry oeBrowsedParent;

	/**
	 * Replaced by moveCallBack while it is connected to another domain and refreshed again
	 * afterwards, so later lookups in this dialog use whatever context is current.
	 */
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();


	public GWViewMove( Frame parentFrame, Shell sh, ObjectEntryCollection oeCollection ) {
		// The title gets the entry's name only when the collection has exactly one element;
		// otherwise it ends with a bare space. The last argument makes the dialog modal.
		super( parentFrame, GWViewResource.getString( "MoveTitle" ) +
		                       " " + (oeCollection.hasSingleElement() ? oeCollection.getFirstElement().getName() : ""),
		       true );

		this.parentFrame = parentFrame;
		this.sh = sh;
		this.oeCollection = oeCollection;

		// Create the dialog UI.
		initComponents();

		pack();
		// Keeps the packed height but forces a width of at least 350: a packed width of 280
		// becomes 350, while 420 stays 420.
		setSize( Math.max( 350, getWidth() ), getHeight() );

		// This sets the createButton to disabled since there is initially no
		//  post office in the text field.
		enableButtons();
	}

	// Public to allow calling object to display the dialog and know when
	//  it was successful or not.
	public void showAndExecute() {

		// Because the dialog is modal, show() blocks until dispose(), so the caller can read
		// didSucceed() as soon as this returns.
		setLocationRelativeTo( parentFrame );
		setBackground (uicommon.bgColor);
		show();
	}

	// Used by calling object to determine outcome.
	public boolean didSucceed()
	{
		// False until some commit in the callback succeeds; nothing sets it back to false.
		return succeeded;
	}

	// Called by constructor to build the UI.
	private void initComponents() {

		Container c;
		JLabel postOffice;

		GridBagConstraints c1;
		Container contentPanel;
		JPanel butPanel;

		c = getContentPane();
		c.setLayout( new GridBagLayout() );

		postOffice = new JLabel( GWViewResource.getString( "MoveField" ) );
		c1 = new GridBagConstraints();
		c1.anchor = GridBagConstraints.WEST;
		c1.weightx = 1.0;
		c.add( postOffice, c1 );

		// Build the Post Office text field component with its browser button.
		contentPanel = new JPanel();
		contentPanel.setLayout( new BorderLayout() );

		parentTF = new JTextField();
		NConeFactory.makeRelation (postOffice, parentTF);
		// The field is read-only, so its text only ever comes from the browse selection.
		parentTF.setEditable( false );
		parentTF.setOpaque(false);
		parentTF.addKeyListener( this );
		contentPanel.add( parentTF, BorderLayout.CENTER );

		// Adding browse button next to textarea.
		URL url = getClass().getResource( "/com/novell/gw/admin/config/images/Top.gif" );
		browseGW = new JButton( new ImageIcon( url ) );
		NConeFactory.novellJButton (browseGW, GWViewResource.getString ("Top"), "");
		// Sizes the browse button to the text field's height and 2 pixels wider, so it sits flush
		// beside the field.
		int height = parentTF.getPreferredSize().height;
		browseGW.setMinimumSize( new Dimension( height+2, height ) );
		browseGW.setPreferredSize( new Dimension( height+2, height ) );
		browseGW.addActionListener(this);
		contentPanel.add( browseGW, BorderLayout.EAST );

		c1 = new GridBagConstraints();
		c1.gridx = 0;
		c1.fill = GridBagConstraints.HORIZONTAL;
		c.add( contentPanel, c1 );

		// Create the panel with the buttons.
		butPanel = new JPanel();
		// One row of three equal-width buttons with a 5-pixel horizontal gap.
		butPanel.setLayout( new GridLayout( 1, 3, 5, 50 ) );
		createButton = Resource2.getButton( "OKKey" );
		butPanel.add( createButton );
		createButton.addActionListener( this );
		cancelButton = Resource2.getButton( "CancelKey" );
		butPanel.add( cancelButton );
		cancelButton.addActionListener( this );
		helpButton = Resource2.getButton( "HelpKey" );
		butPanel.add( helpButton );
		helpButton.addActionListener( this );

		// Add the button panel so that it will not resize when the dialog
		//  is made taller or shorter.
		c1 = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTHEAST;
		c1.gridx = 0;
		c1.weighty = 1.0;
		c1.insets = new Insets( 20, 0, 0, 0 );
		c.add( butPanel, c1 );
	}

	public Insets getInsets()
	{
		Insets i = super.getInsets();

		// Adds a 10-pixel margin on every side of the dialog's content.
		return new Insets( i.top+10, i.left+10, i.bottom+10, i.right+10 );
	}

	/**
	 * Moves each selected entry under oeBrowsedParent in collection order. State kept across
	 * entries: newPostOffice and newDomainTree are looked up once per run, createNicknames is -1
	 * until decided, and a non-null previousDomain means the run switched domains and must switch
	 * back. A failure on one entry shows a message and moves on to the next entry.
	 */
	private class moveCallBack implements GWViewProgressCallBack
	{
		public void run( GWViewProgress prog )
		{
			ObjectType ot;
			NDSNamespace nds = (NDSNamespace)sh.getNamespaceSnapin( NDSNamespace.name );
			ObjectEntry oe;
			String newPostOffice = null;
			String newDomainTree = null;
			String previousDomain = null;
			boolean domainChecked = false;

			int createNicknames = -1;
			boolean changeDomain;
			boolean changePO;

			// Parse out the Domain and Post Office objects.
			Dho dho = new Dho( GwNamespace.getUnrootedName( oeBrowsedParent ) );
			// Target domain and post office, compared below against each entry's current ones.
			String poDomain = dho.getDomain();
			String poPO = dho.getHost();

			Enumeration eeOE = oeCollection.elements();
			while( eeOE.hasMoreElements() )
			{
				// Cancellation is only checked between entries; an entry already being processed
				// finishes first.
				if( prog.getCancelled() )
					return;

				oe = (ObjectEntry)eeOE.nextElement();
				ot = oe.getObjectType();
				String typeName = ot.getName();
				boolean isFlaim = GwNamespace.isFlaimOnly( typeName );

				// Only calculate the unrooted name of the new parent once.
				if( !isFlaim && newPostOffice == null ) {
					try
					{	// Converts the browsed GroupWise parent into its NDS object entry.
						ObjectEntryCollection [] ndsParent = GwNamespace.convertToNDS( sh, new DefaultObjectEntryCollection( oeBrowsedParent ) );
						newPostOffice = nds.getUnrootedName( ndsParent[0].getFirstElement() );
					}
					catch (ConversionException ce) {
						Debug.traceException (ce);
						NMsgBox msg = new NMsgBox(prog, GWViewResource.getString ("GWViewName"),
							GWViewResource.getString ("ConversionError") + "  " + GwNamespace.getUnrootedName(oeBrowsedParent) +
							".  " + ce.getMessage(), 3);
						msg.launch();
						return;
					}
				}

				// Compute the old Domain and Post Office objects for this move.
				Dho objDho = new Dho( GwNamespace.getUnrootedName( oe ) );
				String oldDomain = objDho.getDomain();
				String oldPO = objDho.getHost();

				Debug.trace( "Attempting to move object: " + objDho );
				prog.setProgressText( objDho.toString() );

				ExtendedDirContext obj = null;
				try
				{
					if( ! typeName.equals( "ResourceDirContext" ) && ! typeName.equals( "ExternalResourceDirContext" ) )
					{
						// Decide once whether nicknames are created for moved users.
						if( ( typeName.equals( "UserDirContext" ) || typeName.equals( "EntityDirContext" ) ) && createNicknames == -1 )
						{
							String sysRecords = "{SYSTEM RECORDS}." + GWServiceSnapin.getCurrentSystemName();
							Integer defNickname = (Integer)FlaimUtils.getAttrValueOfObject( ictx, sysRecords, CREATE_DEF_NICKNAME );
							int nicknameSetting = 0;
							if( defNickname != null )
								nicknameSetting = defNickname.intValue();

							// A setting of 2 means the user is asked.
							if( nicknameSetting == 2 )
							{
								NMsgBox ask = new NMsgBox( prog, Resource2.getString( "CreateNickname" ),
								          Resource2.getString( "CreateNicknamesSelectedObjects" ), 0 );
								// A launch result of 8 counts as yes; any other result counts as
								// no.
								if( ask.launch() == 8 )
									createNicknames = 1;
								else
									createNicknames = 0;
							}
							else
							{
								createNicknames = nicknameSetting;
							}
						}
					}
					else
					{
						// Resources go through the transfer dialog first.
						GWResTransferDlg dlg = new GWResTransferDlg(sh, isFlaim, oeBrowsedParent, objDho);
						dlg.setLocationRelativeTo(sh.getShellFrame());
						dlg.setBackground (uicommon.bgColor);
						dlg.show();
						if( ! dlg.transferSuccessful() )
						{
							continue;
						}
					}

					// Groups moved to another domain need a connection to the new domain.
					if( ! domainChecked )
					{
						if( ( typeName.equals( "GroupDirContext" ) || typeName.equals( "ExternalGroupDirContext" ) )
						    && ! GWServiceSnapin.isCurrentDomainName( poDomain ) )
						{
							domainChecked = true;
							previousDomain = GWServiceSnapin.getCurrentDomainPath();
							if( ! GWServiceSnapin.connectToDomain( (String)FlaimUtils.getAttrValueOfObject( ictx, poDomain, FDocConst.ATTR_UNC_PATH ) ) )
							{
								NMsgBox msg = new NMsgBox( prog, GWViewResource.getString( "MoveTitle" ),
								          Resource2.getString( "DomainConnectionError" ), 3 );
								msg.launch();
								break;
							}
							// The context must be fetched again after connecting, or later lookups
							// would still go to the old domain.
							ictx = GWServiceSnapin.getInitialContext();
						}
					}

					// The comparison ignores case: an entry whose domain and post office differ
					// from the target only in letter case counts as already in place and is
					// skipped.
					changeDomain = ! poDomain.equalsIgnoreCase( oldDomain );
					changePO = ! poPO.equalsIgnoreCase( oldPO );

					if( ! changeDomain && ! changePO )
					{
						continue;
					}

					if( isFlaim )
					{
						// Flaim-only objects just get the new domain and post office set.
						obj = (ExtendedDirContext)ictx.getObject( objDho.toString() );

						obj.setAttrValue( String.valueOf( FDocConst.ATTR_DOM_NAME ), poDomain );
						obj.setAttrValue( String.valueOf( FDocConst.ATTR_HOST_NAME ), poPO );
						if (createNicknames == 1) {
						   obj.setAttrValue( AUTO_CREATE_NICKNAME, new Integer (1));
					    }
						obj.commit();
						succeeded = true;
						continue;
					}

					// Tree of the object's current domain.
					String srvR = (String)FlaimUtils.getAttrValueOfObject( ictx, oldDomain, FDocConst.ATTR_NDS_TREE );

					// If no glued object can be built, the entry is reported and skipped.
					obj = GlueFactory.glueGwdho( srvR, nds, ictx, objDho.toString(), false );
					if( obj == null )
					{
						Debug.trace( "Null glue object for " + srvR + " " + objDho.toString() );
						NMsgBox msg = new NMsgBox( prog, GWViewResource.getString( "MoveTitle" ) + "  " + objDho,
						          GWViewResource.getString( "MoveError" ), 3 );
						msg.launch();
						continue;
					}

					GwAssocContext assocObj = null;

					if( changeDomain )
					{
						// poDomain is the same for every entry, so its tree is read only for the
						// first entry that changes domain.
						if( newDomainTree == null )
						{
							newDomainTree = (String)FlaimUtils.getAttrValueOfObject( ictx, poDomain, FDocConst.ATTR_NDS_TREE );
						}

						// Moving into another tree drops the NDS association after confirmation.
						if( ! srvR.equalsIgnoreCase( newDomainTree ) )
						{
							String question = MessageFormat.format( Resource2.getString( "MoveRequestToNewTree" ),
							                                        objDho.toString(), dho.toString(), srvR, newDomainTree );
							NMsgBox ask = new NMsgBox( prog, GWViewResource.getString( "MoveTitle" ), question, 0 );
							if( ask.launch() != 8 )
							{
								continue;
							}

							assocObj = (GwAssocContext)obj;
							obj = assocObj.getGwDirContext();
							assocObj.beginNDSCleanup();
							obj.removeAttr( String.valueOf( FDocConst.ATTR_NETID ) );
							obj.removeAttr( String.valueOf( FDocConst.ATTR_DN ) );
							obj.removeAttrFromBuffers( "New Parent DN" );
						}
					}

					// Only an object that is still an association context gets the NDS post office
					// name; an unwrapped object does not.
					if( obj instanceof GwAssocContext )
					{
						obj.setAttrValue( "NGW: Post Office", newPostOffice );
					}
					obj.setAttrValue( String.valueOf( FDocConst.ATTR_DOM_NAME ), poDomain );
					obj.setAttrValue( String.valueOf( FDocConst.ATTR_HOST_NAME ), poPO );
					if (createNicknames == 1) {
					   obj.setAttrValue( AUTO_CREATE_NICKNAME, new Integer (1));
				    }

					UserMoveUtility user = new UserMoveUtility (obj);
					// The commit goes through UserMoveUtility. Its result is ORed into succeeded,
					// so one successful entry is enough for the dialog to close.
					boolean success = user.commit ();
					if( success && assocObj != null )
						assocObj.completeNDSCleanup();
					succeeded |= success;
				}
				catch( ContextNotEmptyException e )
				{
					// If this call does not work then throw up the dialog.
					GWResTransferDlg dlg = null;
					// Resource entries get the same transfer dialog as above; other entries get
					// the variant built from the entry's name. After a successful transfer the
					// commit is retried once.
					if( typeName.equals("ResourceDirContext") || typeName.equals("ExternalResourceDirContext") )
						dlg = new GWResTransferDlg(sh, isFlaim, oeBrowsedParent, objDho);
					else
						dlg = new GWResTransferDlg(sh, new Dho(objDho.toString()), isFlaim);
					dlg.setLocationRelativeTo(sh.getShellFrame());
					dlg.setBackground (uicommon.bgColor);
					dlg.show();
					if( ! dlg.transferSuccessful() )
					{
						continue;
					}

					try
					{
						obj.commit();
						succeeded = true;
					}
					catch(NamingException ne) {
						Debug.traceException(ne);
						NMsgBox msg = new NMsgBox(prog, GWViewResource.getString("MoveTitle") +
							"  " + oe.getName(), GWViewResource.getString("MoveError") + ne.getMessage(),
							3);
						msg.launch();
					}

				}
				catch( UniqueSPIException use )
				{
					Debug.traceException( use );

					// Error -601: no NDS object for this entry.
					if( use.getErrorCode() == -601 )
					{
						NMsgBox msg = new NMsgBox( prog, GWViewResource.getString( "MoveTitle" ) + "  " + oe.getName(),
						          GWViewResource.getString( "NoNDS" ), 3 );
						msg.launch();
					}
					else
					{
						NMsgBox msg = new NMsgBox( prog, GWViewResource.getString( "MoveTitle" ) + "  " + oe.getName(),
						          GWViewResource.getString( "MoveError" ) + use.getLocalizedMessage(), 3 );
						msg.launch();
					}
				}
				catch( SPIException se )
				{
					// Any other SPI or general failure is reported with its message, and the loop
					// continues with the next entry.
					Debug.traceException( se );

					NMsgBox msg = new NMsgBox( prog, GWViewResource.getString( "MoveTitle" ) + "  " + oe.getName(),
					          GWViewResource.getString( "MoveError" ) + se.getLocalizedMessage(), 3 );
					msg.launch();
				}

				catch( Exception e ) {
					Debug.traceException( e );
					NMsgBox msg = new NMsgBox( prog, GWViewResource.getString( "MoveTitle" ) + "  " + oe.getName(),
						GWViewResource.getString( "MoveError" ) + e.getMessage(), 3 );
					msg.launch();
				}
			}	// end while elements
			// Reached when the loop ends normally or through the break. It puts back the domain
			// that was current before the group move switched it.
			if( previousDomain != null )
			{
				GWServiceSnapin.connectToDomain( previousDomain );
				ictx = GWServiceSnapin.getInitialContext();
			}
		}
	}

	// Allows caller to enable/disable the Create button.
	void enableButtons()
	{
		// OK is enabled only while the field holds a selected post office; the browse button
		// always stays enabled.
		createButton.setEnabled( parentTF.getText().length() != 0 );
		browseGW.setEnabled(true);
	}

	public void actionPerformed( ActionEvent e )
	{
		Object o = e.getSource();

		if( o == createButton)
		{
			GWViewProgress prog = new GWViewProgress( parentFrame, GWViewResource.getString( "MoveTitle" ) );
			moveCallBack cb = new moveCallBack();
			// A single entry is moved on the spot under a wait cursor. Several entries are handed
			// to the progress dialog, which receives the callback to run.
			if( oeCollection.hasSingleElement() )
			{
				setCursor(new Cursor(Cursor.WAIT_CURSOR));
				cb.run( prog );
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
			else
			{
				prog.open( cb );
			}

			// On failure without cancel the dialog stays open, so the user can choose another post
			// office or cancel.
			if(succeeded || prog.getCancelled()) {
			    dispose();
			}
		}
		else if( o == cancelButton )
		{
			dispose();
		}
		else if( o == helpButton )
		{
			sh.launchHelp("novellgwadmin", "movedlg", this);
		}
		else if( o == browseGW )
		{
			// Create a HierNamespace so that the user can browse the GroupWise view tree to
			//  select the Post Office for the moved object.
			GwHierNamespace hns = new GwHierNamespace();

			// Browsing starts at the grandparent of the first entry. If that lookup fails, the
			// failure is only traced, and browsing starts at the first initial entry of the
			// hierarchy.
			ObjectEntry objs[] = hns.getInitialObjectEntries();
			ObjectEntry selectedObj = objs[0];
			ObjectEntry source = oeCollection.getFirstElement();
			try {
				selectedObj = hns.getObjectEntry(GwNamespace.getUnrootedName(source.getParent().getParent()));
			} catch (Exception ex) {
				String errMsg = "GWViewMove.actionPerformed>" + ex.toString();
				Debug.trace(errMsg);
			}
			ObjectEntrySelector browseDlg = new ObjectEntrySelector( parentFrame, selectedObj );
			browseDlg.setSelectionMode( 0 );

			ObjectType[] otspo = null;

			// External users may also be moved to external post offices when the entry carries the
			// external sync attribute, when its attribute 50161 holds 3 or 4, or when the entry is
			// not found. Otherwise only regular post offices are offered.
			if( source.getObjectType().getName().equals("ExternalUserDirContext") )
			{
				int externalPO = 0;
				try {
					NameParser parser = new GwNameParser();
					Name name = parser.parse( source.getFullName() );
					String pkg = String.valueOf( FDocConst.ATTR_EXT_SYNC_OBJECT );
					// The first component of the parsed name is removed before the lookup. The
					// fallback lookup uses only the first of the remaining components.
					name.remove( 0 );
					if  ( ((DirContext)ictx).getAttributes( name, new String[]{pkg} ).get(pkg) != null )
					{
						externalPO = 1;
					}
					else	// otherwise check the association type
					{
						pkg = String.valueOf( 50161 );
						Attribute abc = ((DirContext)ictx).getAttributes(
							name.get(0),
							new String[]{pkg} ).get(pkg);
						if( abc != null )
						{
							int assoc = ((Integer)(abc.get())).intValue();
							if( assoc == 3 || assoc == 4 )
							{
								externalPO = 1;
							}
						}
					}
				}
				// It shouldn't happen, because external users must have associations,
				//  but if an external user does not have an association, it is orphaned.
				// Therefore, it should not prevent moving the user from one PO to another.
				// Hence the reason for printing a message only and not a GUI error message.
				catch( NameNotFoundException nnfe ){
					externalPO = 1;
				}
				catch( NamingException ne )
				{
					// Other naming errors leave externalPO at 0, so only regular post offices are
					// offered.
					Debug.trace( "GWViewMove.actionPerformed>NamingException occured" );
				}

				if( externalPO == 1 )
				{
					otspo = new ObjectType[] {
                    		new ObjectType( "ExternalPostOfficeDirContext", hns, false),
							new ObjectType( "PostOfficeDirContext", hns, false) };
				}
				else
				{
					otspo = new ObjectType[] {
						new ObjectType( "PostOfficeDirContext", hns, false) };
				}
			}
			else
			{
				otspo = new ObjectType[] {
					new ObjectType( "PostOfficeDirContext", hns, false) };
			}

			// The filter limits what can be selected to the post office types chosen above.
			browseDlg.setFilter( "", otspo );
			browseDlg.setLocationRelativeTo( parentFrame );
			browseDlg.show();

			ObjectEntry [] selObjs = browseDlg.getSelectedObjectEntries();
			// With no selection returned, the previous target and the field text are left
			// unchanged.
			if(selObjs != null)
			{
				selectedObj = selObjs[0];
				if(selectedObj != null)
				{
					oeBrowsedParent = selectedObj;
					parentTF.setText( GwNamespace.getUnrootedName(selectedObj) );
					enableButtons();
				}
			}
		}

	}

	// Allows the Enter key to activate Create button from within parentTF.
	public void keyPressed( KeyEvent e )
	{
		switch( e.getKeyCode() )
		{
			case KeyEvent.VK_ENTER:
				// Enter goes through the OK button, so it follows the same path and enabled state
				// as a mouse click.
				createButton.doClick();
				break;
		}
	}

	public void keyReleased( KeyEvent e )
	{
		// Re-checks the OK button's state after every key release in the field.
		enableButtons();
	}

	public void keyTyped( KeyEvent e )
	{
	}
}
