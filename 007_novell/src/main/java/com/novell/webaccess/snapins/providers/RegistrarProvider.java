/*
 * Adds a console creator for NDS ndaServiceProvider objects. getRegistration ties this class and
 * several page, icon and menu snap-ins to that object class, initSnapin stores the shell, and
 * execute opens a modal dialog that asks for a provider type and a common name. The name field's
 * document accepts only a letter followed by letters, digits or hyphens, under 64 characters.
 * keyReleased enables OK once the trimmed text is non-blank, and both share the m_firstChar flag.
 * OK or Enter runs create, which writes the object class, CN and ndaProviderType attributes,
 * creates the object and saves type-specific defaults through ndaServiceProvider; on success the
 * dialog closes and the new object's details open.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.snapins.creator.ExternalCreatorSnapin;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.snapins.common.ndaServiceProvider;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Create a new Provider
 * The following dialog prompts the admin for information necessary to create
 * the Providers for Webaccess
 *
 */
public class RegistrarProvider implements Registration, ExternalCreatorSnapin, ActionListener, ItemListener, KeyListener{

	/**
	 * Provider type strings; create() writes the same literal text into the ndaProviderType
	 * attribute.
	 */
	public static final String PROV_ID_GW		= "GroupWise Provider";
	public static final String PROV_ID_WP		= "GroupWise Document Provider";
	public static final String PROV_ID_GWMON	= "GroupWise Monitor Provider";
	public static final String PROV_ID_LDAP		= "LDAP Provider";
	public static final String PROV_ID_GENERIC	= "Generic Provider";

	/**
	 * Numeric codes that create() picks from the combo selection and then switches on to choose
	 * default settings; 0 in m_iProviderType means no type has been chosen yet.
	 */
	protected final static int GROUPWISE_PROVIDER = 1;
	protected final static int LDAP_PROVIDER = 2;
	protected final static int GWDOC_PROVIDER = 3;
	protected final static int MONITOR_PROVIDER = 4;
	protected final static int GENERIC_PROVIDER = 5;

	protected int m_iProviderType = 0;
	private Shell m_shell;

	private JTextField			m_cnField;
	private JComboBox			m_providerTypeField;
	private JLabel				m_cnLabel;
	private JLabel				m_providerTypeLabel;
	
	/**
	 * One constraints object is changed field by field as each component is added; layouts()
	 * replaces the insets at its start because the button section changes insets.left and
	 * insets.right.
	 */
	private GridBagConstraints	m_gbc = new GridBagConstraints();

	/**
	 * Combo labels in display order; index 0 is selected each time layouts() runs, and create()
	 * maps each label back to a type string and code.
	 */
	private String[]			m_providerTypeElements = { ResourceProviders.get( "WebAccessProvider" ),
														   ResourceProviders.get( "LDAPProvider" ),
														   ResourceProviders.get( "MonitorProvider" ),
														   ResourceProviders.get( "WebPublisherProvider" ),
														   ResourceProviders.get( "NewProvider" )};

	private JButton				m_okButton = new JButton( ResourceProviders.get( "Ok" ) );
	private JButton				m_cancelButton = new JButton( ResourceProviders.get( "Cancel" ) );
	private JButton				m_helpButton = new JButton( ResourceProviders.get( "Help" ) );

	/**
	 * Hidden owner frame for the dialog; the constructor gives it the provider icon image.
	 */
	private JFrame				m_frame = new JFrame();
	private JDialog				m_dialog = new JDialog(m_frame);

	private ImageIcon			m_imageIcon = new ImageIcon(
								  getClass().getResource(
								  "/com/novell/webaccess/snapins/providers/images/WAProviders.gif") );

	private JPanel				m_mainPanel;

	private NDSNamespace		m_ndsNamespace;

	/**
	 * m_selectedOE is the first current selection or, failing that, the tree selection;
	 * m_objectParent is where the new object is created, falling back to the tree root;
	 * m_oeCreated is set by create() and shown after success.
	 */
	private ObjectEntry			m_selectedOE;
	private ObjectEntry			m_oeCreated;
	private ObjectEntry 		m_objectParent;

	/**
	 * Shared with LDAPCompliantName and keyReleased: true means the next inserted character is
	 * checked as a first character and must be a letter.
	 */
	private boolean				m_firstChar;

	/**
	 * Trimmed name and ndaProviderType text of the object being created, set again on each
	 * create() call.
	 */
	private String 				m_objectName;
	private String				m_providerType;

	/**
	 * Help set and topic passed to launchHelp when the Help button is pressed.
	 */
	private final static String HELP_SET_NAME = "novellwebaccess";
	private final static String HELP_ID = "HELP_PROVIDER_CREATE";


	/**
	* constructor
	*/
	public RegistrarProvider()
	{
		m_cnLabel	= new JLabel( ResourceProviders.get( "NewCommonName" ) );
		m_providerTypeLabel = new JLabel();

		m_cnField = new JTextField(30);
		m_providerTypeField	= new JComboBox( m_providerTypeElements );
		// The factory returns the combo to keep, so the item listener and row count are set on
		// that returned instance.
		m_providerTypeField = NConeFactory.novellJComboBox( m_providerTypeField, "", "" );

		m_providerTypeField.addItemListener(this);		
		// Shows three rows at a time, so the five types scroll.
		m_providerTypeField.setMaximumRowCount(3);
		
		m_mainPanel = new JPanel(new GridBagLayout());

		m_frame.setIconImage(m_imageIcon.getImage());
	}

	/**
	* for registering the snapin
	*/
	public RegistrationItem[] getRegistration()
	{
		// Nine items, all scoped to the ndaServiceProvider class in the NDS namespace: this class
		// as the external creator, five property pages, the display icon, and the copy snap-in for
		// both the popup menu and the main menu.
		return new RegistrationItem[] {
			new RegistrationItem(
				new NamespaceTypeScope(
					"External Creator Snapin Type",
					NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.providers.RegistrarProvider"),
			new RegistrationItem(
				new NamespaceTypeScope(
					Shell.SNAPIN_PAGE,
					NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.providers.SnapinGWAPProvider"),
			new RegistrationItem(
				new NamespaceTypeScope(
					Shell.SNAPIN_PAGE,
					NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.providers.SnapinGWDocProvider"),
			new RegistrationItem(
				new NamespaceTypeScope(
					Shell.SNAPIN_PAGE,
					NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.providers.SnapinLDAPProvider"),
			new RegistrationItem(
				new NamespaceTypeScope(
					Shell.SNAPIN_DISPLAYICON,
					NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.common.DisplayImage"),
			new RegistrationItem(
				new NamespaceTypeScope(
					Shell.SNAPIN_PAGE,
					NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.providers.SnapinMonitorProvider"),
			new RegistrationItem(
				new NamespaceTypeScope(
					Shell.SNAPIN_PAGE,
					NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.providers.SnapinGenericProvider"),

			new RegistrationItem(
				new NamespaceTypeScope(
					Shell.SNAPIN_POPUP_MENU, NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.providers.SnapinCopyProviders"),
			new RegistrationItem(
				new NamespaceTypeScope(
					Shell.SNAPIN_MENU, NDSNamespace.name, "ndaServiceProvider"),
						"com.novell.webaccess.snapins.providers.SnapinCopyProviders")
		};
	}

	/**
	 * Resolves the parent container, builds the dialog and shows it modally; show() blocks until
	 * actionPerformed disposes the dialog, so the selectAll call runs only after it closes.
	 * initSnapin must have set m_shell first.
	 */
	public void execute()
	{

		m_ndsNamespace = (NDSNamespace)m_shell.getNamespaceSnapin(
							NDSNamespace.name );
		m_selectedOE = m_shell.getCurrentSelections().getFirstElement();
		if ( m_selectedOE == null )
			m_selectedOE = m_shell.getTreeSelection();

		m_objectParent = m_selectedOE;

		if ( m_objectParent == null )//if nothing selected
		{
			try
			{
				// If this throws, there is no parent to create in and the dialog does not open.
				m_objectParent = ( (NamespaceSnapin)m_ndsNamespace
								 ).getInitialObjectEntries()[0].getRoot();
			}
			catch ( SnapinException e)
			{
				return;
			}
		}

		layouts();

		m_dialog.setTitle(ResourceProviders.get("NewNDAServiceProvider"));
		m_dialog.setModal(true);
		m_dialog.setResizable(true);
		m_dialog.getContentPane().setLayout(new BorderLayout(10,10));
		m_dialog.getContentPane().add(m_mainPanel, BorderLayout.SOUTH);
		m_dialog.pack();
		m_dialog.setLocationRelativeTo(m_shell.getShellFrame());
		m_dialog.show();
		
		m_cnField.selectAll();

	}


	public void layouts()
	{
		// Called on every execute(), so each call adds the components again; the listeners are
		// removed first so that each is added once.
		JPanel	buttonPanel = new JPanel( new GridBagLayout() );

		m_cnField.removeActionListener( this );
		m_cnField.addActionListener( this );
		m_okButton.removeActionListener( this );
		m_okButton.addActionListener( this );
		m_cancelButton.removeActionListener( this );
		m_cancelButton.addActionListener( this );
		m_helpButton.removeActionListener( this );
		m_helpButton.addActionListener( this );

		m_cnField.removeKeyListener( this );
		m_cnField.addKeyListener( this );
		// A fresh document on each call empties the name field and, through its constructor, sets
		// m_firstChar back to true so the first character must again be a letter.
		m_cnField.setDocument(new LDAPCompliantName(this));

		// New insets undo the left and right values the button section changed on the previous
		// call.
		m_gbc.insets = new Insets( 3,10,3,10 );// top,left,bottom,right
		m_gbc.fill = GridBagConstraints.HORIZONTAL; // cause textFields to stretch to fill their space
		m_gbc.ipadx = 2; // add some padding to the left and right of all inputs
		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.weightx = 0;
		m_gbc.gridwidth = 1;
		m_gbc.weighty = 1;
		m_gbc.anchor = GridBagConstraints.SOUTHWEST;
		m_mainPanel.add(m_providerTypeLabel, m_gbc);

		m_gbc.gridx = 1;
		m_gbc.gridy = 0;
		m_gbc.weightx = 1;
		m_gbc.gridwidth = 3;
		m_gbc.anchor = GridBagConstraints.SOUTHEAST;

		// Each opening starts on the first type in m_providerTypeElements.
		m_providerTypeField.setSelectedItem(m_providerTypeElements[0] );

		m_mainPanel.add(m_providerTypeField, m_gbc);

		Loc.setText( m_providerTypeLabel,
				 m_providerTypeField, ResourceProviders.get( "ProviderType" ) );

		// CN Field
		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0;
		m_gbc.weighty = 0;
		m_gbc.gridwidth = 1;
		m_gbc.anchor = GridBagConstraints.SOUTHWEST;
		m_mainPanel.add(m_cnLabel, m_gbc);


		m_gbc.gridx = 1;
		m_gbc.gridy = 1;
		m_gbc.gridwidth = 3;
		m_gbc.weightx = 1;
		m_gbc.anchor = GridBagConstraints.SOUTHEAST;

		NConeFactory.makeRelation( m_cnLabel, m_cnField );

		m_mainPanel.add( m_cnField, m_gbc );
		Loc.setText( m_cnLabel,
					 m_cnField, ResourceProviders.get( "NewCommonName" ) );

		// OK Button
		m_gbc.gridx = 1;
		m_gbc.gridy = 3;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0;
		m_gbc.insets.left = 3;
		m_gbc.insets.right = 3;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.SOUTHEAST;
		// OK stays disabled until keyReleased sees non-blank text; Enter in the name field still
		// reaches actionPerformed, so create() checks for an empty name itself.
		m_okButton.setEnabled(false);

		// The factory's returned button replaces the field, and actionPerformed compares event
		// sources against these fields.
		m_okButton = NConeFactory.novellJButton( m_okButton,
						 ResourceProviders.get( "Ok" ), "" );

		buttonPanel.add( m_okButton, m_gbc );

		// Cancel Button
		m_gbc.gridx = 2;
		m_gbc.gridy = 3;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0;
		m_gbc.anchor = GridBagConstraints.SOUTHEAST;
		m_cancelButton = NConeFactory.novellJButton( m_cancelButton,
							ResourceProviders.get( "Cancel" ), "" );
		buttonPanel.add( m_cancelButton, m_gbc );

		// Help button
		m_gbc.gridx = 3;
		m_gbc.gridy = 3;
		m_gbc.gridwidth = 1;
		m_gbc.insets.right = 10;
		m_gbc.anchor = GridBagConstraints.SOUTHEAST;
		m_helpButton = NConeFactory.novellJButton( m_helpButton,
						   Loc.removeHotChar( ResourceProviders.get(
						   "Help" ) ), "" );
		Loc.setText(m_helpButton, ResourceProviders.get("Help"));
		buttonPanel.add( m_helpButton, m_gbc );

		// The button panel goes into row 3 of the main panel, below the type in row 0 and the name
		// in row 1.
		m_gbc.gridx = 0;
		m_gbc.gridy = 3;
		m_gbc.gridwidth = 2;
		m_gbc.weightx = 1;
		m_gbc.insets.left = 3;
		m_gbc.insets.right = 3;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.SOUTHEAST;

		m_mainPanel.add( buttonPanel, m_gbc );


	}

	/**
	 * Enter in the name field and the OK button both run create(); only a true result closes the
	 * dialog and opens the details of m_oeCreated. Any exception from create() or launchHelp is
	 * shown in a message box titled like the dialog, and the dialog stays open.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Object obj = ae.getSource();
		try
		{
			if ( (obj == m_cnField) || (obj == m_okButton) )
			{
				if ( create() )
				{
					m_dialog.dispose();

					m_shell.showDetails( new DefaultObjectEntryCollection( m_oeCreated ), false );
				}
			}
			else if ( obj == m_cancelButton )
			{
				m_dialog.dispose();
			}
			else if ( obj == m_helpButton )
			{
				m_shell.launchHelp( HELP_SET_NAME, HELP_ID, m_dialog );
			}
		}
		catch ( Exception e )
		{
			NMsgBox msgDialog = new NMsgBox(m_dialog, m_dialog.getTitle(), e.toString(), 3);
			msgDialog.launch();
		}
	}



	public void itemStateChanged(ItemEvent ie)
	{
		//must have this despite being empty.
	}

	/**
	 * Validates the name, maps the selected label to a type, builds the three attributes, refuses
	 * an existing name, creates the entry and namespace object, then writes default provider
	 * settings. Returns false after a message, or silently on a veto, so the dialog stays open;
	 * other namespace exceptions propagate to actionPerformed.
	 */
	public boolean create() throws SPIException, ComponentCreationException, NamespaceException
	{
		NSObject object = null;

		Vector attributes = new Vector();

		m_providerType = new String();

		
		int status = 0;

		/** Get the name to be created **/
		m_objectName = m_cnField.getText().trim();

		// Empty text passes this test and is caught by the empty-name check below; for example
		// "1abc" fails here and shows the not-compliant message.
		if (m_objectName.length() > 0 && !Character.isLetter(m_objectName.charAt(0)))
		{
			//put up a dialog box with error
			NMsgBox msgDialog = new NMsgBox(m_dialog,
								ResourceProviders.get("NotLDAPCompliant"),
								ResourceProviders.get("NotLDAPCompliantText"),
								3);
			msgDialog.launch();
			m_cnField.requestFocus();
			m_cnField.selectAll();
			return(false);
		}


		// If no branch matches, m_providerType stays the empty string set above and
		// m_iProviderType keeps its value from an earlier call.
		if (m_providerTypeField.getSelectedItem().toString() == ResourceProviders.get("MonitorProvider"))
		{
			m_providerType = "GroupWise Monitor Provider";
			m_iProviderType = MONITOR_PROVIDER;
		}
		else if (m_providerTypeField.getSelectedItem().toString() == ResourceProviders.get("LDAPProvider"))
		{
			m_providerType = "LDAP Provider";
			m_iProviderType = LDAP_PROVIDER;
		}
		else if (m_providerTypeField.getSelectedItem().toString() == ResourceProviders.get("WebAccessProvider"))
		{
			m_providerType = "GroupWise Provider";
			m_iProviderType = GROUPWISE_PROVIDER;
		}
		else if (m_providerTypeField.getSelectedItem().toString() == ResourceProviders.get("WebPublisherProvider"))
		{
			m_providerType = "GroupWise Document Provider";
			m_iProviderType = GWDOC_PROVIDER;
		}
		else if (m_providerTypeField.getSelectedItem().toString() == ResourceProviders.get("NewProvider"))
		{
			m_providerType = "Generic Provider";
			m_iProviderType = GENERIC_PROVIDER;
		}


		if (m_objectName == null || m_objectName.equalsIgnoreCase(""))
		{
			//put up a dialog box with error
			NMsgBox msgDialog = new NMsgBox(m_dialog,
								ResourceProviders.get("NoNameTitle"),
								ResourceProviders.get("NoName"),
								3);
			msgDialog.launch();
			m_cnField.selectAll();
			m_cnField.requestFocus();
			return(false);
		}
		else
		{
			try
			{
				/** set the class name and CN attribute values **/
				ValueComponent[] nsa =  new ValueComponent[1];

				// Object Class, CN and ndaProviderType are built in that order, against the
				// parent's attribute definitions, and are added to the vector in the same order
				// below.
				nsa[0] = ((Syntax)NDSSyntax.SYN_CLASS_NAME).createValueComponent("ndaServiceProvider");

				NDSObjectAttribute objectClassAttribute =
					new NDSObjectAttribute(
						(NDSAttributeDefinition)((AdminNamespace)m_ndsNamespace).getAttributeDefinition(
						m_objectParent,"Object Class"), nsa );
						
						
				// Set the CN
				nsa[0] = ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent( m_objectName );
				NDSObjectAttribute objectAttribute = 
						new NDSObjectAttribute( 
						(NDSAttributeDefinition)((AdminNamespace)m_ndsNamespace).getAttributeDefinition( 
						m_objectParent,"CN" ),nsa );


				// Set the provider type
				nsa[0] = ((Syntax)NDSSyntax.SYN_CI_STRING).createValueComponent( m_providerType );
				NDSObjectAttribute objectAttribute1 = 
						new NDSObjectAttribute( 
						(NDSAttributeDefinition)((AdminNamespace)m_ndsNamespace).getAttributeDefinition( 
						m_objectParent, "ndaProviderType" ), nsa );

				/** see if object already exists **/
				if ((((AdminNamespace)m_ndsNamespace).doesExist( m_objectParent,m_objectName )) == true)
				{
					//put up a dialog box with error
					NMsgBox msgDialog = new NMsgBox(m_dialog,
										ResourceProviders.get("ObjectAlreadyExistsTitle"),
										ResourceProviders.get("ObjectAlreadyExists"),
										3);
					msgDialog.launch();
					m_cnField.selectAll();
					m_cnField.requestFocus();
					return(false);
				}


				attributes.addElement(objectClassAttribute);
				attributes.addElement( objectAttribute );
				attributes.addElement( objectAttribute1 );

				// Order matters here: the entry names the object under the parent, createNSObject
				// pairs it with the attributes, and create() writes it to the namespace before the
				// provider wrapper loads it.
				m_oeCreated =
					((AdminNamespace)m_ndsNamespace).createObjectEntry(
						m_objectParent,m_objectName,"ndaServiceProvider" );


				object =
					((AdminNamespace)m_ndsNamespace).createNSObject( m_oeCreated, attributes );
							
				((AdminNamespace)m_ndsNamespace).create( object );
				
								
				ndaServiceProvider provider = new ndaServiceProvider();
				provider.load( object );

				// GWDOC keeps this base XML; GroupWise, LDAP and Monitor replace it with a
				// WebAccess-wrapped document, Generic sets it to null, and with m_iProviderType 0
				// no case runs, so it stays.
				provider.setXML( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
								 "<Novell>" +
								 	"<Provider></Provider>" +
								 "</Novell>" );

				switch(m_iProviderType)
				{
					case GROUPWISE_PROVIDER:


						//
						// Set default values for WebAccess Provider on create.
						//
						provider.setTypeId( "GWAP" );	
						provider.setConfigFile( "\\novell\\webaccess\\commgr.cfg" );
						provider.setCode( "com.novell.webaccess.providers.gwap.XGWAP" );
						provider.setXML( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
										 "<Novell>" +
										 	"<WebAccess>" +
										 		"<Provider>" +
										 			"<Attribute name=\"BusySearch.timeout\" value=\"1\" />" + 
										 		"</Provider>" +
										 	"</WebAccess>" +
										 "</Novell>" );
						break;
					case LDAP_PROVIDER:
						//
						// Set default values for LDAP Provider on create.
						// 
						provider.setTypeId( "LDAP" );	
						provider.setConfigFile( "\\novell\\webaccess\\ldap.cfg" );
						provider.setCode( "com.novell.webaccess.providers.ldap.LDAPProvider" );
						provider.setXML( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
										 "<Novell>" +
										 	"<WebAccess>" +
										 		"<Provider></Provider>" +
										 	"</WebAccess>" +
										 "</Novell>" );
						break;
					case GWDOC_PROVIDER:
						//
						// Set default values for Document Provider on create.
						//
						provider.setTypeId( "GWDOC" );		
						provider.setConfigFile( "\\novell\\webpublisher\\commgr.cfg" );
						provider.setCode( "com.novell.webpublisher.providers.gwdoc.GWDocProvider" );
						break;
					case MONITOR_PROVIDER:
						//
						// Set default values for Monitor Provider on create.
						//
						provider.setTypeId( "GWMON" );			
						provider.setConfigFile( "\\novell\\webaccess\\gwmon.cfg" );
						provider.setCode( "com.novell.gwmonitor.providers.MonitorProvider" );
						provider.setXML( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
										 "<Novell>" +
										 	"<WebAccess>" +
										 		"<Provider></Provider>" +
										 	"</WebAccess>" +
										 "</Novell>" );
						break;
					case GENERIC_PROVIDER:
						//
						// Everything is at default, no XML.
						//
						provider.setXML( null );
						break;
				}
				
				// Writes the type id, config file, code and XML set above back to the created
				// object.
				provider.save( object );
			}
			catch(SnapinVetoException e)
			{
				// A veto returns false without refreshing, so the dialog stays open.
				return(false);
			}
			
			// Refreshes only after a successful save, so the console shows the new object before
			// actionPerformed opens its details.
			m_shell.doRefresh();
		}
		return(true);
	}


	//************************************************************************
	//*  NConsole required
	//************************************************************************
	public String getSnapinName()
	{
		return( new String("Provider") );
	}

	public String getSnapinDescription()
	{
		return( new String("Nothing much to describe") );
	}

	public boolean initSnapin(InitSnapinInfo iInfo)
	{
		// Must run before execute(), which reaches the namespace and selections through m_shell.
		m_shell = iInfo.getShell();
		return(true);
	}

	public void shutdownSnapin()
	{}

	public void keyPressed(KeyEvent ke) {}

	public void keyReleased(KeyEvent ke)
	{
		// Runs after each key release: non-blank trimmed text enables OK; blank text disables it
		// and resets m_firstChar, so the next character is checked again as a first character.
		if ((m_cnField.getText()).trim().length() > 0)
			m_okButton.setEnabled(true);
		else
		{
			m_okButton.setEnabled(false);
			m_firstChar = true;
		}
	}

	public void keyTyped(KeyEvent ke) {}

	/**
	 * Document for the name field that accepts or rejects each inserted string as a whole and
	 * beeps on rejection.
	 */
	private static class LDAPCompliantName extends PlainDocument
	{
		private final RegistrarProvider registrar;
		
		public LDAPCompliantName(RegistrarProvider inRegistrar)
		{
			registrar = inRegistrar;
			registrar.m_firstChar = true;
		}
	
		public void insertString(int offs, String str, AttributeSet a ) throws BadLocationException
		{
			// The total length must stay below 64: with 60 characters present, a 3-character paste
			// is accepted (63) and a 4-character one is rejected (64).
			if ((getLength() + str.length()) < 64)
			{
				for (int i = 0; i < str.length(); i++)
				{
					// The first-character rule follows the shared flag and whether the character
					// lands at offset 0.
					if (!registrar.m_firstChar && (offs > 0 || i > 0))
					{					
						// After the first character, letters, digits and '-' pass; for example
						// pasting "ab_c" rejects all four characters because '_' fails.
						if (!Character.isLetterOrDigit(str.charAt(i)))
						{
							if (str.charAt(i) != '-')
							{
								Toolkit.getDefaultToolkit().beep();
								return;
							}
						}
					}
					else
					{
						// A first character must be a letter, so typing '7' into an empty field
						// beeps; an accepted letter clears the shared flag.
						if (!Character.isLetter(str.charAt(i)))
						{
							Toolkit.getDefaultToolkit().beep();
							return;
						}
						else
						{
							registrar.m_firstChar = false;
						}
					}
				}
				// Reached only when every character passed, so a string is never partly inserted.
				super.insertString(offs, str, a );
			}
			else
			{
				Toolkit.getDefaultToolkit().beep();
			}
		}
	}
	
}
