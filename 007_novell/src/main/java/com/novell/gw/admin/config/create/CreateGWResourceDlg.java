/*
 * A dialog that collects a resource name, a parent and an owner, then creates a GroupWise resource
 * in one of two ways. In external mode, create parses the spawning entry's name for domain and
 * post office and builds the resource directly as a ResourceDirContext subcontext. Otherwise it
 * creates an NDS object of class "GroupWise Resource", glues it to the GroupWise context, writes
 * the GroupWise attributes and deletes the NDS object if that write fails. The browse buttons fill
 * parentTF/oeBrowsedParent and ownerTF, and each change calls enableButtons to recompute which
 * controls are usable. The result is reported through flags and gwDho inherited from CreateDlg.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Syntax;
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
import com.novell.gw.admin.config.GwHierNamespace;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Misc;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.ResourceDirContext;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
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

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CreateGWResourceDlg extends CreateDlg implements ActionListener, ItemListener
{
	/**
	 * The shell passed to the constructor, kept so that an SPIException raised while reading a
	 * browsed post office can be shown in an error box.
	 */
	private Shell shell;

	/**
	 * Package-visible and also used by the window-opened listener; enableButtons turns it on only
	 * when every required text field is non-empty.
	 */
	JButton	createButton;
	private JButton	cancelButton;
	private JButton helpButton;
	private JButton browseNDS;
	private JButton browseGW;

	/**
	 * The name of the new resource, built as a validating naming field; reset clears it between
	 * successive creations.
	 */
	JTextField	resourceNameTF;
	/**
	 * Read-only; filled from the default post office attribute or by the NDS browse button, and
	 * placed in the layout only when not external, though enableButtons still reads it.
	 */
	private JTextField	parentTF;
	/**
	 * Read-only; set only by the GroupWise browse button to the picked entry's short name, which
	 * create writes as the owner.
	 */
	private JTextField	ownerTF;

	private JCheckBox	additionalPropertiesCB;
	private JCheckBox	anotherCB;

	private int NUM_FIELDS = 0;

	/**
	 * The entry last chosen with the owner browse button; create itself reads the owner text, not
	 * this entry.
	 */
	ObjectEntry oeBrowsedOwner;

	/**
	 * The entry the dialog was opened from; in the NDS namespace its ngwDefaultPostOffice
	 * attribute supplies the initial parent.
	 */
	private ObjectEntry parentOE;

	///////////////////////////////////////////////////////////////////////////
	public CreateGWResourceDlg( Frame f, Shell shell, ObjectEntry oeSpawnedFrom, boolean isExternal)
	{
		// The base dialog always receives the normal title, and external mode replaces it right
		// after.
		super(f, shell, oeSpawnedFrom, Resource2.getString("CreateResTitle"), isExternal);
		if ( isExternal ) {
			this.setTitle( Resource2.getString("CreateExternalResTitle") );
		}

		this.shell = shell;
		NUM_FIELDS = isExternal ? 6 : 8;

		this.parentOE = oeSpawnedFrom;

		// Must run before pack and enableButtons, because both use the components it creates.
		initComponents();

		pack();
		// The width is fixed at 400 pixels and the packed height is kept.
		this.setSize( 400, this.getHeight() );

		// sync the ui
		enableButtons();
	}

	///////////////////////////////////////////////////////////////////////////
	private void initComponents()
	{
		// Labels and fields stack down column 0, and the button panel sits in column 1, spanning
		// all rows.
		Container cp = getContentPane();
		cp.setLayout( new GridBagLayout() );

		// Labels
		JLabel resourceNameL = new JLabel( Resource2.getString("ResNameField") );
		resourceNameL = NConeFactory.novellJLabel( resourceNameL, Resource2.getString("ResNameField"), "This is a label");

		// Text fields
		resourceNameTF = ValidatingTextField.createNamingField();

		resourceNameTF.setColumns( 25 );
		NConeFactory.novellJTextField( resourceNameTF, Resource2.getString("ResNameField"), "" );
		NConeFactory.makeRelation(resourceNameL, resourceNameTF);

		// Constraints for labels and check boxes
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.weightx = 1;
		cp.add(resourceNameL, gbc);
		// The dialog is registered as a key listener through an interface it gets from its
		// superclass chain, since this class does not declare KeyListener itself.
		resourceNameTF.addKeyListener( this );

		// Constraints for the input fields
		GridBagConstraints fieldGbc = new GridBagConstraints();
		fieldGbc.gridx = 0;
		fieldGbc.fill = GridBagConstraints.HORIZONTAL;
		cp.add(resourceNameTF, fieldGbc);

		// In the GroupWise namespace the parent is a container (Organization or OU); otherwise it
		// is a post office.
		JLabel parentL = new JLabel( Resource2.getString(this.inGWNamespace ? "GWOUField" : "GWPOField" ) );
		// This 5-pixel top inset applies to each later label added with gbc until it is reset
		// after the additional-properties box.
		gbc.insets = new Insets( 5, 0, 0, 0 );
		if (!isExternal ) {
			cp.add( parentL, gbc );
		}
		JPanel parentP = new JPanel( new BorderLayout() );
		parentTF = new JTextField( 25 );
		parentTF = NConeFactory.novellJTextField( parentTF, parentL.getText(), "" );
		parentTF.addKeyListener( this );

		// In the NDS namespace the parent is prefilled from the first value of the spawning
		// entry's ngwDefaultPostOffice, resolved as the current domain tree name, a slash, and
		// that value; for example, tree T and value PO.Org give "T/PO.Org".
		if (!this.inGWNamespace) {
			try {
				ObjectAttribute oa = NdsUtils.getNamespace().getAttribute(parentOE, "ngwDefaultPostOffice");
				if (oa != null) {
					ValueComponent vc = (ValueComponent)oa.getValueComponents().nextElement();
					parentTF.setText( vc.toString() );
					oeBrowsedParent = ((AdminNamespace)nsNDS).getObjectEntry(
							GWServiceSnapin.getCurrentDomainTree() + "/" + vc.toString() );
				}
			} catch (SPIException ex) {
				// A failed lookup only leaves the parent empty, so OK stays disabled until a post
				// office is browsed.
				Debug.traceException(ex);
			}
		}

		parentTF.setEditable( false );
		parentP.add( parentTF, BorderLayout.CENTER );

		URL resURL = getClass().getResource("/com/novell/admin/common/ui/images/Browser.gif");
		ImageIcon ii = new ImageIcon(resURL);
		browseNDS = new JButton(ii);
		browseNDS = NConeFactory.novellJButton(browseNDS, Resource2.getString("BrowseKey"), "This is a button");
		// Each browse button takes the field's height and is two pixels wider, so it sits flush at
		// the right end of its field.
		int parentHeight = parentTF.getPreferredSize().height;
		browseNDS.setMinimumSize( new Dimension(parentHeight+2, parentHeight) );
		browseNDS.setPreferredSize( new Dimension(parentHeight+2, parentHeight) );
		browseNDS.addActionListener( this );
		parentP.add( browseNDS, BorderLayout.EAST );

		if (!isExternal ) {
			cp.add( parentP, fieldGbc );
		}

		JPanel ownerP = new JPanel( new BorderLayout() );
		// The owner row is added in both modes, unlike the parent row.
		cp.add( new JLabel( Resource2.getString("OwnerField") ), gbc );
		ownerTF = new JTextField( 25 );
		ownerTF = NConeFactory.novellJTextField( ownerTF, Resource2.getString("Owner"), "" );
		ownerTF.addKeyListener( this );
		ownerTF.setEditable( false );
		ownerP.add( ownerTF, BorderLayout.CENTER );

		URL resURL2 = getClass().getResource("/com/novell/gw/admin/config/images/Top.gif");
		ImageIcon ii2 = new ImageIcon(resURL2);
		browseGW = new JButton(ii2);

		browseGW = NConeFactory.novellJButton(browseGW, Loc.removeHotChar(Resource2.getString("TopKey")), "");
		int ownerHeight = ownerTF.getPreferredSize().height;
		browseGW.setMinimumSize( new Dimension(ownerHeight+2, ownerHeight) );
		browseGW.setPreferredSize( new Dimension(ownerHeight+2, ownerHeight) );
		browseGW.addActionListener( this );
		ownerP.add( browseGW, BorderLayout.EAST );
		cp.add( ownerP, fieldGbc );


		// Check boxes
		additionalPropertiesCB = new JCheckBox();
		additionalPropertiesCB = NConeFactory.novellJCheckBox(additionalPropertiesCB, Loc.removeHotChar(Resource2.getString("AdditionalProps")), "This is a check box");
		Loc.setText(additionalPropertiesCB, Resource2.getString("AdditionalProps"));
		additionalPropertiesCB.setHorizontalAlignment( SwingConstants.LEFT );
		additionalPropertiesCB.addItemListener( this );
		if (!isExternal ) {
			cp.add(additionalPropertiesCB, gbc);
			// The inset is reset only in non-external mode, so in external mode the
			// another-resource box keeps the 5-pixel top gap.
			gbc.insets = new Insets( 0, 0, 0, 0 );
		}

		anotherCB = new JCheckBox();
		anotherCB = NConeFactory.novellJCheckBox(anotherCB, Loc.removeHotChar(Resource2.getString("AnotherRes")), "This is a check box");
		Loc.setText(anotherCB, Resource2.getString("AnotherRes"));
		anotherCB.setHorizontalAlignment( SwingConstants.LEFT );
		anotherCB.addItemListener( this );
		gbc.anchor = GridBagConstraints.NORTHWEST;
		cp.add(anotherCB, gbc);

		// right panel
		JPanel otherButtons = new JPanel( new GridLayout(3, 1, 0, 5));

		// Buttons
		createButton = Resource2.getButton("OKKey");
		createButton.addActionListener( this );
		otherButtons.add( createButton );

		cancelButton = Resource2.getButton("CancelKey");
		cancelButton.addActionListener( this );
		otherButtons.add( cancelButton );

		helpButton = Resource2.getButton("HelpKey");
		helpButton.addActionListener( this );
		otherButtons.add( helpButton );

		// A fresh constraints object keeps the label settings from leaking into the button column.
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 1;
		// The buttons span all remaining rows, and weighty 1 with a NORTH anchor keeps them at the
		// top.
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.weighty = 1;
		gbc.insets = new Insets( 0, 10, 0, 0 );
		cp.add(otherButtons, gbc);

		addWindowListener( new WindowAdapter()
		{
			public void windowOpened( WindowEvent we )
			{
				// Focus goes to the OK button first and then to the name field, so the name field
				// holds focus once the dialog opens.
				createButton.requestFocus();
				resourceNameTF.requestFocus();
			}
		});

	}

	///////////////////////////////////////////////////////////////////////////
	void create() throws SPIException, ComponentCreationException, NamespaceException
	{
		// The owner is the short name that the GroupWise browse button placed in the field.
		String ownerFullName = ownerTF.getText();
		String resourceName = resourceNameTF.getText();

		// Set the value of additionalProperties and another flags.
		// These are passed back to the caller and used to determine what to do.
		additionalPropertiesFlag = additionalPropertiesCB.isSelected();
		anotherFlag = anotherCB.isSelected();

		// External path: the spawning entry's full name is split by GwNameParser, and components 1
		// and 2 are taken as domain and post office, so the name needs at least three components.
		if (isExternal) {
			try {
				Name pop = ((NameParser)(new GwNameParser())).parse( oeSpawnedFrom.getFullName() );

				String dom = pop.get(1);
				String po = pop.get(2);

				ResourceDirContext ctx = new ResourceDirContext();

				// Attributes are addressed by their numeric GroupWise ids
				ctx.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_RSRC_FLAG), new Integer(0));
				ctx.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), resourceName);
				ctx.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), dom);
				ctx.setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), po);
				ctx.setAttrValue(String.valueOf(FDocConst.ATTR_OWNER), ownerFullName);

				// Success sets createSuccessfulFlag and derives gwDho from the new context's name
				// in the namespace.
				Context subContext = ((GwDirContext)GWServiceSnapin.getInitialContext()).createSubcontext(ctx);

				createSuccessfulFlag = true;
				this.gwDho = new Dho( subContext.getNameInNamespace() );

			} catch (NamingException ex) {
				// On a NamingException the message is shown and the success flag stays unset.
				new NMsgBox( this, Resource2.getString("CreateResTitle"), ex.getMessage(), 3 ).launch();
			}
			// Returning here keeps the NDS path below from running for external resources.
			return;
		}

		// The two namespaces swap roles: in the GW namespace the browsed entry is the directory
		// parent (the context) and the spawning entry the post office, as for a distribution list.
		ObjectEntry oeAclParent = inGWNamespace ? oeFromParent : oeBrowsedParent;
		// For example, when the dialog comes from the NDS tree, oeFromParent is the NDS container
		// and the browsed post office supplies the GroupWise ID.
		ObjectEntry oeNDSParent = inGWNamespace ? oeBrowsedParent : oeFromParent;

		// Both entries must share a tree root; otherwise an error is shown and nothing is created.
		if (!oeAclParent.getRoot().equals(oeNDSParent.getRoot())) {
			new NMsgBox( this, Resource2.getString("GWAdmin"),
				Resource2.getString("CreateObjectInWrongTreeError"),
					3 ).launch();
			return;
		}

		// The post office's GroupWise ID supplies the domain and host written later.
		ObjectAttribute oa = (NDSObjectAttribute)((AdminNamespace)nsNDS).getDetails(oeAclParent).getAttribute("NGW: GroupWise ID");
		// The post office's ID string is parsed into a Gwid, whose Dho gives the domain and host
		// written to the GroupWise record.
		Gwid poGwid = new Gwid( oa.toString() );
		String dom = poGwid.getDho().getDomain();
		String po = poGwid.getDho().getHost();

		// Only in the NDS namespace must the post office's system ID match the currently connected
		// system GUID; a null GUID counts as not connected.
		if (!inGWNamespace) {
			// Only create in currently connected domain tree
			String postOfficeID = GWServiceSnapin.getCurrentSystemGuid();
			if (postOfficeID == null ||
				!postOfficeID.equals(poGwid.getSystemID()) ) {
				Misc.showNotConnectedDlg(this, null);
				return;
			}
		}

		try {
			// The single-element array is refilled for each of the three attributes, and each
			// attribute is built right after its slot is set.
			ValueComponent vc[] = new ValueComponent[1];

			vc[0] = ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(resourceName);
			ObjectAttribute cnA = new NDSObjectAttribute(
				(NDSAttributeDefinition)((AdminNamespace)nsNDS).getAttributeDefinition(oeNDSParent, "CN"),
				vc);

			vc[0] = ((Syntax)NDSSyntax.SYN_CLASS_NAME).createValueComponent("GroupWise Resource");
			ObjectAttribute ocA = new NDSObjectAttribute(
				(NDSAttributeDefinition)((AdminNamespace)nsNDS).getAttributeDefinition(oeNDSParent, "Object Class"),
				vc);

			vc[0] = ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent(ownerFullName);
			ObjectAttribute ownerA = new NDSObjectAttribute(
				(NDSAttributeDefinition)((AdminNamespace)nsNDS).getAttributeDefinition(
					oeNDSParent, "NGW: Owner"),
				vc);

			// The duplicate check runs before anything is created; it sets objectExistsFlag and
			// returns, leaving the success flag false.
			if ( ((AdminNamespace) nsNDS).doesExist( oeNDSParent, resourceName) )
			{
				new NMsgBox( this.parentFrame, Resource2.getString("CreateResTitle"),
					Resource2.getString("ResAlreadyExists"),
					3 ).launch();
				objectExistsFlag = true;
				return;
			}

			Vector v = new Vector();
			v.addElement(cnA);
			v.addElement(ocA);
			v.addElement(ownerA);

			Debug.trace("oeFinalNDSParent: " + oeNDSParent.getFullName() );
			Debug.trace("resourceName: " + resourceName);
			// The order is: make the object entry, wrap it with CN, Object Class and NGW: Owner in
			// an NSObject, then create it in the directory.
			oeCreated =	((AdminNamespace) nsNDS).createObjectEntry( oeNDSParent, resourceName, "GroupWise Resource" );
			NSObject nso = ((AdminNamespace) nsNDS).createNSObject( oeCreated, v);
			((AdminNamespace) nsNDS).create( nso );

			// The new NDS details are glued to the GroupWise initial context, and the attribute
			// values set below are written by the single commit call.
			ExtendedDirContext ctx = GlueFactory.glueNsobject(((AdminNamespace) nsNDS).getDetails(oeCreated), nsNDS, GWServiceSnapin.getInitialContext() );
			try {
				ctx.setAttrValue( String.valueOf(FDocConst.ATTR_OBJ_RSRC_FLAG), new Integer(0) );
				ctx.setAttrValue( String.valueOf(FDocConst.ATTR_OBJ_VISIBILITY), new Integer(2) );
				// The DN stored in GroupWise is the NDS name without its tree root.
				ctx.setAttrValue( String.valueOf(FDocConst.ATTR_DN), nsNDS.getUnrootedName(oeCreated));
				ctx.setAttrValue( String.valueOf(FDocConst.ATTR_DOM_NAME), dom );
				ctx.setAttrValue( String.valueOf(FDocConst.ATTR_HOST_NAME), po );
				ctx.setAttrValue( "NGW: Post Office",
						GwNamespace.getUnrootedName(oeAclParent) );
				ctx.commit();

				createSuccessfulFlag = true;
				// The association context supplies the Dho that identifies the new GroupWise
				// record to the caller.
				this.gwDho = ((GwAssocContext)ctx).getDho();

			} catch (NamingException ex) {
				// Make sure the object does not exist
				System.out.println( "Exception writing resource attributes.\n" + ex );
				// createSuccessfulFlag stays false here, and the error is shown before the NDS
				// object is deleted.
				ex.printStackTrace();
				ErrorUtils.showError( this, ex );
				((AdminNamespace)nsNDS).delete( oeCreated );
			}

		} catch ( SnapinVetoException ve )
		{
			// A SnapinVetoException from any NDS call in the try block produces the vetoed
			// message; the other declared exceptions propagate to the caller.
			new NMsgBox( this.parentFrame, Resource2.getString("CreateResTitle"),
				Resource2.getString("ResCreateVetoed"),
				2 ).launch();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	void reset()
	{
		// Only the name is cleared; parent, owner and check boxes are kept for the next resource,
		// and enableButtons then disables OK because the name is empty.
		resourceNameTF.setText("");
		enableButtons();
	}

	///////////////////////////////////////////////////////////////////////////
	void enableButtons()
	{
		// External mode needs a name and an owner, and the other mode also needs a parent.
		boolean enable = false;
		if ( isExternal ) {
			if (resourceNameTF.getText().length() != 0 &&
					ownerTF.getText().length() != 0) {
				enable = true;
			}
		} else {
			if (parentTF.getText().length() != 0 &&
					resourceNameTF.getText().length() != 0 &&
					ownerTF.getText().length() != 0) {
				enable = true;
			}
		}
		createButton.setEnabled( enable );
		// In the NDS namespace, owner browsing waits for a parent, because browseGW starts from
		// that post office's GroupWise ID.
		browseGW.setEnabled( inGWNamespace ||
							parentTF.getText().length() > 0);

		if ( isExternal ) {
			// External resources always keep additional properties disabled; the box is not even
			// placed in the layout.
			additionalPropertiesCB.setEnabled( false );
		}
	}

	///////////////////////////////////////////////////////////////////////////
	public void actionPerformed( ActionEvent ev )
	{
		Object o = ev.getSource();

		if (o == createButton)
		{
			doCreate();
		}
		else if (o == cancelButton)
		{
			this.dispose();
		}
		else if (o == helpButton)
		{
			// Each mode opens its own help topic.
			if (!isExternal ) {
				sh.launchHelp("novellgwadmin", "creresdlg", this);
			} else {
				sh.launchHelp("novellgwadmin", "crexresdlg", this);
			}
		}
		else if (o == browseNDS ) {
			// The selector's starting entry climbs one extra level in the GroupWise namespace; for
			// example, from C, with parent B and grandparent A, the GroupWise namespace starts at
			// A and the NDS namespace at B.
			ObjectEntry oeBase = oeFromParent;
			if (inGWNamespace) {
				if (oeBase != null) {
					oeBase = oeBase.getParent();
				}
			}
			if (oeBase != null && oeBase.getParent() != null ) {
				oeBase = oeBase.getParent();
			}
			ObjectEntrySelector selector = new ObjectEntrySelector( parentFrame, oeBase );
			// single entry selection
			selector.setSelectionMode( 0 );

			// The GroupWise namespace offers Organization and Organizational Unit containers, and
			// the NDS namespace offers only post offices.
			if ( inGWNamespace ) {
				String filter = "";

				ObjectType[] object_type =
					new ObjectType[2];
				object_type[0] = new ObjectType( "Organization",
					(NamespaceSnapin)nsNDS, true );
				object_type[1] = new ObjectType( "Organizational Unit",
					(NamespaceSnapin)nsNDS, true );

				selector.setFilter( filter, object_type );
			} else {
				String filter = "";

				ObjectType[] object_type =
					new ObjectType[1];
				object_type[0] = new ObjectType( "GroupWise Post Office",
					(NamespaceSnapin)nsNDS, false );

				selector.setFilter( filter, object_type );
			}

			((JDialog)selector).setLocationRelativeTo( parentFrame );
			selector.show();

			ObjectEntry[] OE = selector.getSelectedObjectEntries();
			// A null result means nothing was chosen, and only the first entry is used.
			if (OE != null ) {
				ObjectEntry oe = OE[0];

				if (oe != null) {
					String postOfficeID = GWServiceSnapin.getCurrentSystemGuid();
					try {
						// A picked post office outside the connected system is rejected and the
						// current parent is kept.
						if ( !inGWNamespace ) {
							ObjectAttribute oa = ((AdminNamespace)nsNDS).getDetails(oe).getAttribute("NGW: GroupWise ID");
							Gwid poGwid = new Gwid( oa.toString() );

							// Only create in currently connected domain tree
							if (postOfficeID == null ||
								!postOfficeID.equals(poGwid.getSystemID()) ) {
								Misc.showNotConnectedDlg(this, null);
								return;
							}

							oeBrowsedParent = oe;
							parentTF.setText( nsNDS.getUnrootedName(oe) );
						} else {
							oeBrowsedParent = oe;
							parentTF.setText( nsNDS.getUnrootedName(oe) );
						}
						// Refreshing the buttons matters because a non-empty parent now enables
						// the owner browse button.
						enableButtons();
					} catch (SPIException ex) {
						Debug.traceException(ex);
						new NSPIExceptionMsgBox( shell, ex ).show();
					}
				}
			}
		}
		else if (o == browseGW ) {

			// A new GroupWise hierarchy namespace is built for each owner browse.
			GwHierNamespace ns = new GwHierNamespace();
			ObjectEntry oeBase = null;

			try {
				// The selector starts at the spawning entry in the GroupWise namespace or at the
				// post office's Dho otherwise; any failure, including a missing ID attribute,
				// falls back to the first initial entry.
				if (inGWNamespace ) {
					oeBase = ns.getObjectEntry(GwNamespace.getUnrootedName(oeSpawnedFrom));
				} else {
					ObjectAttribute oa = (NDSObjectAttribute)((AdminNamespace)nsNDS).getDetails(oeBrowsedParent).getAttribute("NGW: GroupWise ID");
					Gwid poGwid = new Gwid( oa.toString() );
					oeBase = ns.getObjectEntry(poGwid.getDho().toString() );
				}
			}
			catch (Exception ex) {
				oeBase = ns.getInitialObjectEntries()[0];
			}

			ObjectEntrySelector selector = new ObjectEntrySelector( parentFrame, oeBase );
			// single entry selection
			selector.setSelectionMode( 0 );

			// External resources may only be owned by external users, and the other mode accepts
			// users and other entities.
			if ( isExternal ) {
				String filter = "";
				ObjectType[] object_type =
					new ObjectType[1];
				object_type[0] = new ObjectType( "ExternalUserDirContext",
					ns, false );
				selector.setFilter( filter, object_type );
			} else {
				String filter = "";
				ObjectType[] object_type =
					new ObjectType[2];
				object_type[0] = new ObjectType( "UserDirContext",
					ns, false );
				object_type[1] = new ObjectType( "EntityDirContext",
					ns, false );

				selector.setFilter( filter, object_type );
			}

			((JDialog)selector).setLocationRelativeTo( parentFrame );
			selector.show();

			ObjectEntry[] OE = selector.getSelectedObjectEntries();
			if (OE != null) {
				ObjectEntry oe = OE[0];

				if (oe != null) {
					oeBrowsedOwner = oe;
					ownerTF.setText( oe.getName() );
					enableButtons();
				}
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// ItemListener implementation for the two check boxes
	///////////////////////////////////////////////////////////////////////////
	public void itemStateChanged( ItemEvent ev )
	{
		// In external mode the check boxes stay independent, and additional properties is disabled
		// anyway.
		if (isExternal) {
			return;
		}
		Object o = ev.getSource();

		if (o == additionalPropertiesCB || o == anotherCB)
		{
			// The two boxes exclude each other: selecting one disables the other, and clearing it
			// enables the other again.
			anotherCB.setEnabled(! additionalPropertiesCB.isSelected());
			additionalPropertiesCB.setEnabled(! anotherCB.isSelected());
		}
	}
}
