/*
 * Dialog that collects a distribution list name and a parent, then creates a directory object of
 * class "GroupWise Distribution List" and writes its association attributes. The parent is an
 * Organization or Organizational Unit when inGWNamespace is true, and a post office otherwise. The
 * constructor builds the widgets, and enableButtons allows creation only while both text fields
 * hold text. The browse button sets oeBrowsedParent and the parent field. create() then takes the
 * directory parent and the post office from oeBrowsedParent and oeFromParent according to the
 * mode, checks the tree, the connection and name clashes, creates the object and commits its
 * attributes.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Misc;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Handles its own buttons and check boxes. The mode, namespace handle, parent entries and result
 * flags it reads and sets are inherited fields.
 */
public class CreateGWDistListDlg extends CreateDlg
							  implements ActionListener, ItemListener
{
	/**
	 * Enabled only while both the name field and the parent field are non-empty; see
	 * enableButtons.
	 */
	JButton createButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JButton browseNDS;
	
	JTextField distListNameTF;
	private JTextField parentTF;
	private JCheckBox additionalPropertiesCB;
	private JCheckBox anotherCB;

	private static final int NUM_FIELDS = 6;

	/**
	 * Must be assigned before initComponents runs, because that method reads it to look up a
	 * default post office.
	 */
	private ObjectEntry parentOE;

	public CreateGWDistListDlg(Frame				parentFrame,
							   Shell				sh,
							   ObjectEntry			parentOE)
	{
		super( parentFrame, sh, parentOE,
				Resource2.getString("CreateDLTitle"));

		this.parentOE = parentOE;

		initComponents();

		// Runs after initComponents because it reads both text fields; the name starts empty, so
		// the create button starts disabled.
		enableButtons();

		pack();

		// Widen the dialog after packing, keeping the packed height.
		setSize(400, getHeight());
	}

	/**
	 * Build the components in the dialog
	 */
	private void initComponents()
	{
		Container pane = getContentPane();
		pane.setLayout( new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		JLabel mlLabel = NConeFactory.novellJLabel( new JLabel( Resource2.getString("DLNameField")),
								  Resource2.getString("DLNameField"), "This is a label");

		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;		 
		gbc.weightx = 1.0;
		
		pane.add( mlLabel, gbc );

		distListNameTF = ValidatingTextField.createNamingField();
		distListNameTF.addKeyListener( this );

        // Separate constraints let the input rows stretch horizontally while labels keep gbc's
        // west anchor. gridx 0 with the default relative gridy puts each added component on the
        // row below the previous one in that column.
        GridBagConstraints fieldGbc = new GridBagConstraints();
        fieldGbc.gridx = 0;
		fieldGbc.fill = GridBagConstraints.HORIZONTAL;
		pane.add( distListNameTF, fieldGbc );

		// Parent container
		JLabel userFromLabel = NConeFactory.novellJLabel( new JLabel( inGWNamespace ?
											Resource2.getString("GWOUField") :
											Resource2.getString("GWPOField")),
								  inGWNamespace?
								  Resource2.getString("GWOUField") :
								  Resource2.getString("GWPOField"), "This is a label");

		gbc.insets = new Insets( 5, 0, 0, 0);
		pane.add( userFromLabel, gbc );

		JPanel p = new JPanel( new BorderLayout() );
		parentTF = new JTextField();
		parentTF.addKeyListener( this );
		// Read-only: only the default lookup below or the browse button set its text, and both
		// also set oeBrowsedParent.
		parentTF.setEditable( false );
		
		// Preselect the parent's default post office, if it has one
		if (!inGWNamespace)
		{
			try {
				// Only the first value of the attribute is used, prefixed with the current domain
				// tree and a slash to form the entry path. If the attribute is absent or the
				// lookup throws, the field stays empty and creation stays disabled until the user
				// browses.
				ObjectAttribute attr = nsNDS.getAttribute(parentOE, "ngwDefaultPostOffice");
				if (attr != null)
				{
					ValueComponent vc = (ValueComponent )attr.getValueComponents().nextElement();
					oeBrowsedParent = ((AdminNamespace)nsNDS).getObjectEntry(GWServiceSnapin.getCurrentDomainTree()+ "/" + vc.toString());
					parentTF.setText( vc.toString() );
				}
			} catch (SPIException e)
			{
			    Debug.traceException(e);
			}
		}

		p.add( parentTF, BorderLayout.CENTER );

		URL u = this.getClass().getResource(
							"/com/novell/admin/common/ui/images/Browser.gif" );
		ImageIcon i = new ImageIcon(u);
		browseNDS = NConeFactory.novellJButton( new JButton( i ), Resource2.getString("BrowseKey"), "This is a button" );

		// The browse button takes the text field's preferred height and is two pixels wider, so it
		// sits beside the field as a near-square icon.
		int h = parentTF.getPreferredSize().height;
		browseNDS.setMinimumSize( new Dimension( h+2, h ) );
		browseNDS.setPreferredSize( new Dimension( h+2, h ) );
		browseNDS.addActionListener( this );

		p.add( browseNDS, BorderLayout.EAST );
		
		pane.add( p, fieldGbc );

		additionalPropertiesCB = new JCheckBox( Resource2.getString("AdditionalProps") );
		NConeFactory.novellJCheckBox( additionalPropertiesCB,
                               Loc.removeHotChar(Resource2.getString("AdditionalProps")),
                               "This is a check box" );

		/* Set the horizontal alignment of the checkbox */
		additionalPropertiesCB.setHorizontalAlignment( SwingConstants.LEFT );
		additionalPropertiesCB.addItemListener( this );
		pane.add( additionalPropertiesCB, gbc );

		anotherCB = NConeFactory.novellJCheckBox( new JCheckBox( Resource2.getString("AnotherDL") ),
								   Loc.removeHotChar( Resource2.getString("AnotherDL") ),
								   "This is a check box" );
		// Set the horizontal alignment of the checkbox
		anotherCB.setHorizontalAlignment( SwingConstants.LEFT );
		anotherCB.addItemListener( this );
		// The last check box goes back to zero insets and anchors north-west so it hugs the top of
		// any extra space.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0, 0, 0, 0);
		pane.add( anotherCB, gbc );

		// Assemble a panel with all the buttons in it.
		p = new JPanel( new GridLayout(3,1,0,5) );

		createButton = Resource2.getButton("OKKey");
		createButton.addActionListener( this );
		p.add( createButton );

		cancelButton = Resource2.getButton("CancelKey");
		cancelButton.addActionListener( this );
		p.add( cancelButton );
		
		helpButton = Resource2.getButton("HelpKey");
		helpButton.addActionListener( this );
		p.add( helpButton );

		// Fresh constraints put the button column at gridx 1, spanning all remaining rows; weighty
		// 1.0 gives it the spare height and the north anchor keeps the buttons at the top.
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 1;
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0,10,0,0);

		pane.add( p, gbc );

		// set focus to create button and then the name field when the
		// dialog opens
		addWindowListener( new WindowAdapter()
			{
				public void windowOpened(WindowEvent e)
				{
					createButton.requestFocus();
					distListNameTF.requestFocus();
				}
			});
	}


	/**
	 * Creates the Distribution List object in eDirectory and sets its
	 * GroupWise attributes through the association context.
	 *
	 * @exception SPIException
	 * @exception ComponentCreationException
	 * @exception NamespaceException
	 */
	void create()
		throws SPIException, ComponentCreationException, NamespaceException
	{

		String newDistListName = distListNameTF.getText();
		// The check box states are copied into inherited flags before any early return, so they
		// are recorded even when creation is abandoned.
		additionalPropertiesFlag = this.additionalPropertiesCB.isSelected();
		anotherFlag = this.anotherCB.isSelected();

		/*
		 * Determine our parent objects based on browsing/non-browsing mode.
		 */
		ObjectEntry eDirParent =
			inGWNamespace ? oeBrowsedParent : oeFromParent;
		// The two modes swap roles: in organizational mode the browsed entry is the container and
		// the starting entry is the post office; in post office mode it is the other way round.
		ObjectEntry userGWDomPO =
			inGWNamespace ? oeFromParent : oeBrowsedParent;

		/* Make sure that our two parent objects are in the same tree.
		 */
		if ( !eDirParent.getRoot().equals( userGWDomPO.getRoot() ) )
		{
            String title = Resource2.getString("GWAdmin");
            
            String message = Resource2.getString("CreateObjectInWrongTreeError");
			new NMsgBox( this, title, message, 3 ).launch();
			// Returning here creates nothing and leaves createSuccessfulFlag unset.
			return;
		}
		
		/* Get the GW domain and post office from the GroupWise ID
		 * attribute of the post office.
		 */
		NDSObjectAttribute gwidAttr =
            (NDSObjectAttribute) ((AdminNamespace)nsNDS).getDetails(userGWDomPO).getAttribute("NGW: GroupWise ID");
		// The post office's ID text is parsed into a Gwid; its domain and host parts become the
		// domain and post office names written onto the new object below.
		Gwid assocGwid = new Gwid(gwidAttr.toString());
		
		String defaultDomain = assocGwid.getDho().getDomain();
		String defaultPO = assocGwid.getDho().getHost();

		// If we're browsing, we need to make sure we're actually connected
		// to the postoffice that the tree selection indicates we're going
		// to.  We're comparing the systemids of the install info record of
		// the currently connected PO and the current selection.
		if ( !inGWNamespace )
		{
			String uuid = GWServiceSnapin.getCurrentSystemGuid();

			// A null system GUID is treated like a mismatch and shows the same not-connected
			// dialog.
			if ( uuid == null || !uuid.equals(assocGwid.getSystemID())  )
			{
				Misc.showNotConnectedDlg( this, null );
				return;
			}
		}

		try
		{
			
			/* Create the NDS object class and cn attributes for construction of
			 * the distribution list object.
			 */
			ValueComponent[] vc = new ValueComponent[1];
			vc[0] = NDSSyntax.SYN_CLASS_NAME.createValueComponent( "GroupWise Distribution List" );
			NDSObjectAttribute objClassAttr =
				new NDSObjectAttribute( (NDSAttributeDefinition)
										( (AdminNamespace)nsNDS).getAttributeDefinition(
																					eDirParent,
																					"Object Class" ),
										vc );

			vc[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(newDistListName);
			NDSObjectAttribute cnAttr =
				new NDSObjectAttribute( (NDSAttributeDefinition)
										( (AdminNamespace)nsNDS).getAttributeDefinition(
																					eDirParent,
																					"CN" ),
										vc );
			
			// The name clash check comes before anything is created; on a clash it sets
			// objectExistsFlag and returns.
			if ((( AdminNamespace)nsNDS).doesExist(eDirParent, newDistListName))
			{
				String message = Resource2.getString("ObjAlreadyExists");
				String title = Resource2.getString("CreateDLTitle");
				new NMsgBox( parentFrame, title, message, 3 ).launch();
				objectExistsFlag = true;
				return;
			}

			Vector requiredAttrs = new Vector();
			requiredAttrs.addElement( objClassAttr );
			requiredAttrs.addElement( cnAttr );

			// Creation takes three steps: an entry for the name under the directory parent, an
			// object carrying the class and CN attributes, then create writes it to the directory.
			oeCreated = ((AdminNamespace)nsNDS).createObjectEntry( eDirParent,
													newDistListName,
													"GroupWise Distribution List" );
			NSObject nsObject =
				((AdminNamespace)nsNDS).createNSObject( oeCreated,
								  requiredAttrs);
			((AdminNamespace)nsNDS).create( nsObject );

			// Joins the new object's details and the snap-in's initial context into one context;
			// the values set below are written together by commit.
			ExtendedDirContext edc = GlueFactory.glueNsobject(
								( (AdminNamespace)nsNDS).getDetails( oeCreated ),
								nsNDS,
								GWServiceSnapin.getInitialContext());

			// Set all of the association object and distributionlist
			// object attributes here...
			try
			{

				// Attribute keys are numeric constants turned into strings; visibility here and
				// list type below are both set to 1.
				String type = String.valueOf(FDocConst.ATTR_OBJ_VISIBILITY);
				Object o = new Integer(1);
				edc.setAttrValue(type, o);

				/* Create non-optional attributes that are not user input items. */
				o =  nsNDS.getUnrootedName( oeCreated );
				type = String.valueOf(FDocConst.ATTR_DN);
				edc.setAttrValue(type, o);
				
				type = String.valueOf(FDocConst.ATTR_DOM_NAME);
				o = defaultDomain;
				edc.setAttrValue(type, o);
				
				type = String.valueOf(FDocConst.ATTR_HOST_NAME);
				o = defaultPO;
				edc.setAttrValue(type, o);
				
				type = String.valueOf(FDocConst.ATTR_DIST_LIST_TYPE);
				o = new Integer(1);
				edc.setAttrValue(type, o);
				
				// This key is a directory attribute name rather than a numeric constant.
				type = "NGW: Post Office";
				o =  nsNDS.getUnrootedName( userGWDomPO );
				edc.setAttrValue(type, o);

				// createSuccessfulFlag and gwDho are set only when commit does not throw.
				edc.commit();
				createSuccessfulFlag = true;

				/* Get the domain/host/object info from the association context. */
				GwAssocContext ctx = (GwAssocContext) edc;
				gwDho = ctx.getDho();

			}
			catch (NamingException ne)
			{
				Debug.traceException(ne);
				// On NameNotFoundException the not-connected dialog is shown and the new directory
				// object is deleted; any other naming error only shows the error dialog, and the
				// object is not deleted.
				if(ne instanceof NameNotFoundException)
				{
					Misc.showNotConnectedDlg( this, ne );
					// delete the object we created
					((AdminNamespace)nsNDS).delete( oeCreated );
				}
				else
				{
					ErrorUtils.showError(this, ne);
				}
			}
		}
		catch ( SnapinVetoException e )
		{
			// Catches a veto raised by any step in the outer try; other SPI and namespace
			// exceptions propagate to the caller as declared.
			String message = Resource2.getString("ObjCreateVetoed");
			String title = Resource2.getString("CreateDLTitle");
			new NMsgBox( parentFrame, title, message, 2 ).launch();
		}

	}

	void reset()
	{
		// Only the name is cleared; the parent field and oeBrowsedParent are kept. With the name
		// empty, enableButtons disables create.
		distListNameTF.setText("");
		enableButtons();
	}

	/**
	 * <p>Called when an action occurs.</p>
	 *
	 * @param	ae Action event
	 */
	public void actionPerformed(ActionEvent ae)
	{
		ObjectEntrySelector oes;
		Object o = ae.getSource();

		if (o == createButton)
		{
			doCreate();
		}
		else if (o == cancelButton)
		{
			dispose();
		}
		else if (o == helpButton)
		{
		    sh.launchHelp( "novellgwadmin", "credldlg", this );
		}
		else if (o == browseNDS)
		{
			ObjectEntry browseStart;
			// Browsing starts at the starting entry's parent in organizational mode and at the
			// starting entry itself otherwise, then moves one more level up if possible. Example:
			// with post office P under container C in post office mode, the start is P and then C.
			if ( inGWNamespace )
			{
				if ( oeFromParent != null )
				{
					browseStart = oeFromParent.getParent();
				}
				else
				{
					browseStart = null;
				}
			}
			else
			{
				browseStart = oeFromParent;
			}

			if ( browseStart != null && browseStart.getParent() != null )
				browseStart = browseStart.getParent();

			oes = new ObjectEntrySelector( parentFrame, browseStart);
			oes.setSelectionMode( 0 );
			// Organizational mode lets the user pick an Organization or Organizational Unit; post
			// office mode lists only post office objects.
			if ( inGWNamespace )
			{
				oes.setFilter("",
							  new ObjectType[]{
							  new ObjectType("Organization", (NamespaceSnapin)nsNDS, true),
							  new ObjectType("Organizational Unit", (NamespaceSnapin)nsNDS, true)
							  });
			}
			else
			{
				oes.setFilter("",
							  new ObjectType[] {
							  new ObjectType("GroupWise Post Office", (NamespaceSnapin)nsNDS, false ) });
			}

			((JDialog)oes).setLocationRelativeTo( parentFrame );
			oes.show();

			ObjectEntry[] oeArr = oes.getSelectedObjectEntries();

			// A null result leaves the previous parent unchanged; only the first selected entry is
			// used.
			if ( oeArr != null )
			{
				ObjectEntry selectedOne = oeArr[0];

				if ( selectedOne != null )
				{
					oeBrowsedParent = selectedOne;
					// setText fires no key event, so enableButtons is called directly to update
					// the create button.
					parentTF.setText( nsNDS.getUnrootedName( selectedOne ) );
					enableButtons();
				}
			}
		}
	}

	/**
	 * Example: a name of "Sales" with an empty parent field gives false, and both fields filled
	 * gives true.
	 */
	void enableButtons()
	{
		boolean t = false;
		if ( ( parentTF.getText().length() > 0 ) &&
			( distListNameTF.getText().length() > 0 ))
		{
			t = true;
		}

		createButton.setEnabled(t);
	}

	public void itemStateChanged( ItemEvent ie )
	{
		Object o = ie.getSource();
		if( o == additionalPropertiesCB ||
		    o == anotherCB )
		{
			// Each box is disabled while the other is selected, so at most one can be chosen;
			// clearing one enables the other again.
			anotherCB.setEnabled( !additionalPropertiesCB.isSelected() );
			additionalPropertiesCB.setEnabled( !anotherCB.isSelected() );
		}
	}

}
