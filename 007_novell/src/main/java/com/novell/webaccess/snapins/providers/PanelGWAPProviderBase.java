package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.gw.admin.xml.NdsXmlIOStrategy;
import com.novell.gw.admin.xml.XmlEditor;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.snapins.common.NdsXmlDocument;
import com.novell.webaccess.snapins.common.XmlTagSpecifier;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;

import java.awt.Component;
import java.awt.Dimension;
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
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.Node;

/**
* Class to manage the Novell defined provider attributes.
*/
public class PanelGWAPProviderBase extends ProviderAdminPage
	implements ActionListener, ItemListener, KeyListener, ListSelectionListener,
	PropertyChangeListener
{
	// Labels
	// Provider code status
	private JLabel m_providerClass = new JLabel();
	private JLabel m_providerClassData = new JLabel();
	// Config File
	private JLabel m_configFile = new JLabel();
	private NTextField m_configFileData = new NTextField("", 30);

	// Provider Alias Name
	private JLabel m_providerAlias = new JLabel();
	private JLabel m_providerAliasData = new JLabel();

	// Provider Application Type
	private JLabel m_providerAppType = new JLabel();
	private JLabel m_providerAppData = new JLabel();

	// Busy Search Timeout
	private JLabel m_busySearchTimeout = new JLabel();
	private JLabel m_busySearchTimeoutUnits = new JLabel( ResourceProviders.get( "BusySearchTimeoutUnits" ) );
	private IncrementBox m_busySearchTimeoutData = new IncrementBox( 0, Integer.MAX_VALUE, 0 );

	private JLabel m_agentList = new JLabel();
	private JList m_referenceList = null;
	private DefaultListModel m_referenceListModel = new DefaultListModel();

	// Buttons
	private JButton m_addButton = new JButton();
	private JButton m_editButton = new JButton();
	private JButton m_deleteButton = new JButton();
	private JButton m_moveUpButton = new JButton();
	private JButton m_moveDownButton = new JButton();

	private JPanel m_mainPanel = new JPanel( new GridBagLayout() );
	private JPanel m_subPanel = new JPanel(new GridBagLayout());

	private JPanel m_providerPanel = new JPanel(new GridBagLayout());

	private GridBagConstraints m_gbc = new GridBagConstraints();

	private JScrollPane m_scrollPane = new JScrollPane();

	// Launch XML button
	private JButton m_xmlStreamData;

	private ImageIcon m_openFileIcon = null;
	private JButton m_configFileButton = null;

	// Reference to the parent node
	protected Node m_parentNode = null;

	// Reference to the elements in the XML document
	protected Node m_nodeBusySearchTimeout  = null;

	// Reference to the XML document
	protected NdsXmlDocument m_xmlDoc = null;

	protected Shell m_shell = null;

	/**
	 * Field initializers run after super(...) returns, so these hold the values the superclass had
	 * at that point; later changes to the inherited fields do not reach these copies.
	 */
	protected String m_localDistName = super.m_distName;
	protected PropertyBook m_localThePropBook = super.m_thePropBook;
	protected PageSnapin m_localOurSnapin = super.m_ourSnapin;
	protected NSObject m_localNsObj = super.m_nsObj;
	protected ObjectEntry m_localOe = super.m_oe;
	protected NDSNamespace m_localNs = super.m_ns;

	/** Valid Types */
	protected ObjectType[] m_validTypes;
	
	private NMsgBox msgBox;

	/** NDS attribute name to verify we selected to the correct type */
	private final static String m_validAttrName = "NGW: Type";

	/** NDS attribute value to verify we selected to the correct type */
	private final static String m_validAttr = "119";   // NGW: Type = Gateway attr

	/**
	 * Panel to manage the GroupWise gateway provider attributes.
	 *
	 * @param info Initialization information for the snapin
	 * @param snapin Pointer to the Parent Snapin
	 * @param n the object being edited
	 */
	public PanelGWAPProviderBase( InitSnapinInfo info, AdminPageSnapin snapin, NSObject n )
	{
		super( info, snapin, n );
		m_shell = shell;
		// Used as the object selector filter when adding gateways; the namespace is the inherited
		// NDS namespace cast to a snapin.
		m_validTypes = new ObjectType[] {new ObjectType("GroupWise Gateway", (NamespaceSnapin)super.m_ns, false)};

		m_openFileIcon = new ImageIcon(getClass().getResource("/com/novell/webaccess/snapins/common/images/FileOpen.gif"));
		m_xmlStreamData = new JButton(ResourceProviders.get("LaunchEditor"));
		m_subPanel.setBorder( new TitledBorder( ResourceProviders.get( "WebAccessProviderPanel" ) ) );
	}

	/**
	 * Layout the dialog.  This routine initializes the panedata
	 */
	protected void layoutControls()
	{
		m_mainPanel.setPreferredSize( new Dimension( 600, 450 ) );
		m_providerPanel.setBorder(new TitledBorder( ResourceProviders.get( "ProviderPanel" )));

		// Init the Reference List
		m_referenceList = NConeFactory.novellJList( new JList( m_referenceListModel ),
					Loc.removeHotChar( ResourceProviders.get( "AgentList" ) ), "" );
		m_referenceList.setVisible( true );
		m_referenceList.setVisibleRowCount( 3 );
		m_referenceList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

		// Read the current provider's data and populate the UI
		readData();

		m_scrollPane.add( m_referenceList );

		// Add Listeners
		m_configFileData.addKeyListener( this );
		m_busySearchTimeoutData.addPropertyChangeListener( this );

		m_addButton.addActionListener( this );
		m_editButton.addActionListener( this );
		m_deleteButton.addActionListener( this );
		m_moveUpButton.addActionListener( this );
		m_moveDownButton.addActionListener( this );

		m_referenceList.addListSelectionListener( this );
		m_referenceList.addPropertyChangeListener( this );

		m_xmlStreamData.addActionListener( this );

		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.gridwidth = 1;
		m_gbc.insets = new Insets( 3,3,3,3 );
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_gbc.anchor = GridBagConstraints.WEST;

		m_providerPanel.add(m_providerAppType, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 0;
		m_gbc.gridwidth = GridBagConstraints.RELATIVE;
		m_gbc.weightx = 1;

		m_providerPanel.add(m_providerAppData, m_gbc);
		Loc.setText( m_providerAppType, m_providerAppData, ResourceProviders.get( "ProviderType" ) );

		// Code status
		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0;

		m_providerPanel.add(m_providerClass, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 1;
		m_gbc.weightx = 1;
		m_gbc.gridwidth = GridBagConstraints.RELATIVE;
		m_providerPanel.add(m_providerClassData, m_gbc);
		Loc.setText( m_providerClass, m_providerClassData, ResourceProviders.get( "ProviderClass") );

		m_gbc.gridx = 0;
		m_gbc.gridy = 2;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0;
		m_providerPanel.add(m_providerAlias, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 2;
		m_gbc.weightx = 1;
		m_gbc.gridwidth = GridBagConstraints.RELATIVE;
		m_providerPanel.add(m_providerAliasData, m_gbc);
		Loc.setText( m_providerAlias, m_providerAliasData, ResourceProviders.get( "ProviderAliasName" ) );

		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.weightx = 1;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_mainPanel.add( m_providerPanel, m_gbc );

		// Busy Search Timeout
		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0.5;
		m_gbc.gridwidth = 1;
		m_mainPanel.add(m_busySearchTimeout, m_gbc);

		// Busy Search Timeout Data
		m_gbc.gridx = 2;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0;
		m_gbc.gridwidth = 1;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.EAST; // Align to input field

		// Make sure I don't over grow this thing
		m_busySearchTimeoutData.setPreferredSize( new Dimension( 100, 25 ) );
		m_busySearchTimeoutData.setMaximumSize( new Dimension( 100, 25 ) );
		m_busySearchTimeoutData.setMinimumSize( new Dimension( 100, 25 ) );
		m_busySearchTimeoutData.setHorizontalAlignment( SwingConstants.RIGHT );

		m_mainPanel.add(m_busySearchTimeoutData, m_gbc);
		Loc.setText( m_busySearchTimeout, m_busySearchTimeoutData, ResourceProviders.get( "BusySearchTimeout" ) );

		// Busy Search Timeout Units, Just a label
		m_gbc.gridx = 3;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0;
		m_gbc.gridwidth = 1;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_mainPanel.add(m_busySearchTimeoutUnits, m_gbc);

		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0;
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_subPanel.add(m_configFile, m_gbc);

		// Config File
		m_gbc.gridx = 1;
		m_gbc.gridy = 0;
		m_gbc.weightx = 1;
		m_gbc.gridwidth = GridBagConstraints.RELATIVE;
		m_subPanel.add(m_configFileData, m_gbc);

		// File browser button for configfile
		m_gbc.gridx = 2;
		m_gbc.gridy = 0;
		m_gbc.weightx = 0;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_gbc.anchor=GridBagConstraints.WEST;
		m_gbc.fill=GridBagConstraints.NONE;
		m_configFileButton = new JButton(m_openFileIcon);
		m_configFileButton = NConeFactory.novellJButton( m_configFileButton,
			ResourceProviders.get( "Browse" ), "" );
		m_configFileButton.addActionListener(this);

		// Make sure I don't over grow this thing
		m_configFileButton.setPreferredSize( new Dimension(
			m_openFileIcon.getIconWidth() + 15,
			m_openFileIcon.getIconHeight() + 5
		) );

		m_configFileButton.setMaximumSize( new Dimension(
			m_openFileIcon.getIconWidth() + 15,
			m_openFileIcon.getIconHeight() + 5
		) );

		m_configFileButton.setMinimumSize( new Dimension(
			m_openFileIcon.getIconWidth() + 15,
			m_openFileIcon.getIconHeight() + 5
		) );

		// Make sure we have this label
		JLabel configFileLabel = new JLabel(ResourceProviders.get("COMMGRConfigFile"));

		NConeFactory.makeRelation( configFileLabel, m_configFileData );
		m_subPanel.add(m_configFileButton, m_gbc);
		Loc.setText( m_configFile, m_configFileData, ResourceProviders.get( "COMMGRConfigFile" ) );

		// Agent List
		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0;
		m_gbc.gridwidth = 1;
		m_gbc.fill = GridBagConstraints.BOTH;
		m_subPanel.add(m_agentList, m_gbc);

		// Agent Reference list and scroller
		m_gbc.gridx = 1;
		m_gbc.gridy = 1;
		m_gbc.weightx = 1;
		m_gbc.gridwidth = GridBagConstraints.RELATIVE;
		m_gbc.gridheight = 5;
		m_gbc.ipadx = 2;
		m_gbc.ipady = 3;
		m_scrollPane = new JScrollPane(m_referenceList);
		m_subPanel.add(m_scrollPane, m_gbc);
		Loc.setText( m_agentList, m_referenceList, ResourceProviders.get( "AgentList" ) );

		// Add the Agent selection buttons
		m_gbc.gridx = 2;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_gbc.gridheight = 1;
		m_gbc.ipadx = 0;
		m_gbc.ipady = 0;
		
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_addButton = NConeFactory.novellJButton(m_addButton, Loc.removeHotChar( ResourceProviders.get( "Add" ) ), "");
		m_subPanel.add(m_addButton, m_gbc);
		Loc.setText( m_addButton, ResourceProviders.get( "Add" ) );

		m_gbc.gridx = 2;
		m_gbc.gridy = 2;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_editButton.setEnabled( false );
		m_editButton = NConeFactory.novellJButton( m_editButton,
				Loc.removeHotChar( ResourceProviders.get( "Edit" ) ), "" );

		m_subPanel.add(m_editButton, m_gbc);
		Loc.setText( m_editButton, ResourceProviders.get( "Edit" ) );

		// Move Up Button
		m_gbc.gridx = 2;
		m_gbc.gridy = 3;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_moveUpButton.setEnabled( false );
		m_moveUpButton = NConeFactory.novellJButton( m_moveUpButton,
				Loc.removeHotChar( ResourceProviders.get( "MoveUp" ) ), "" );

		// Not adding this button to the Layout
		Loc.setText( m_moveUpButton, ResourceProviders.get( "MoveUp" ) );

		// Move Down Button
		m_gbc.gridx = 2;
		m_gbc.gridy = 4;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_moveDownButton.setEnabled( false );
		m_moveDownButton = NConeFactory.novellJButton( m_moveDownButton,
				Loc.removeHotChar( ResourceProviders.get( "MoveDown" ) ), "" );
		// Not adding this button to the Layout
		Loc.setText( m_moveDownButton, ResourceProviders.get( "MoveDown" ) );

		m_gbc.gridx = 2;
		m_gbc.gridy = 5;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_deleteButton.setEnabled( false );
		m_deleteButton = NConeFactory.novellJButton( m_deleteButton,
				Loc.removeHotChar( ResourceProviders.get( "Delete" ) ), "" );

		m_subPanel.add(m_deleteButton, m_gbc);
		Loc.setText( m_deleteButton, ResourceProviders.get( "Delete" ) );

		// Add the sub panel to the main panel
		m_gbc.gridx = 0;
		m_gbc.gridy = 2;
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		m_mainPanel.add( m_subPanel, m_gbc );

		// Launch XML editor button, takes the remaining space to push the data to the top
		m_gbc.gridx = 0;
		m_gbc.gridy = 3;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.weighty = 1;
		m_gbc.anchor = GridBagConstraints.NORTHWEST;
		m_gbc.gridwidth = GridBagConstraints.RELATIVE;
		m_xmlStreamData = NConeFactory.novellJButton( m_xmlStreamData,
				Loc.removeHotChar( ResourceProviders.get( "LaunchEditor" ) ), "" );

		m_mainPanel.add( m_xmlStreamData, m_gbc );

		add( m_mainPanel );
	}

	/**
	 * Read the current provider's data and populate the UI
	 */
	public void readData()
	{
		// Parse the current XML data and assign it to the visuals
		readXMLAttributes();

		m_referenceListModel.clear();
		// Assign the provider values to the visuals
		if ( super.m_provData != null )
		{
			m_providerAppData.setText( super.m_provData.getType() );
			m_providerClassData.setText( super.m_provData.getCode() );
			m_configFileData.setText( super.m_provData.getConfigFile() );
			m_providerAliasData.setText( super.m_provData.getTypeId() );
		}

		Vector refs = super.m_provData.getReferenceList();
		if ( refs != null )
		{
			Enumeration e = refs.elements();
			while(e.hasMoreElements())
			{
				m_referenceListModel.addElement((String)e.nextElement());
			}
		}
	}

	/**
	 * Read an XML string and extract the necessary attributes
	 */
	public void readXMLAttributes()
	{
		Vector tagList = new Vector();

		// A new document on every call, so m_parentNode and m_nodeBusySearchTimeout are rebound to
		// it; anything still holding the old nodes no longer affects what saveXMLAttributes
		// writes.
		m_xmlDoc = new NdsXmlDocument();	// Create XML Document

		// Load the document from the String
		m_xmlDoc.loadXmlFromString(super.m_provData.getXML());

		// Find the <Novell>...</Novell> tag block
		tagList.addElement(new XmlTagSpecifier("Novell"));

		// Find the <WebAccess>...</WebAccess> tag block
		tagList.addElement(new XmlTagSpecifier("WebAccess"));

		// Find the <Provider>...</Provider> tag block
		tagList.addElement(new XmlTagSpecifier("Provider"));

		// The search path is Novell, then WebAccess, then Provider, in that nesting order.
		XmlTagSpecifier providerSpecifier = m_xmlDoc.findSpecifier(null, tagList);
		if ( providerSpecifier == null )
		{
			// The Novell.../Novell segment does not exist.
			// We need to add this item into the XML doc.
			DocumentImpl d = new DocumentImpl();

			// Create Novell element
			Node novellNode = new ElementImpl(d,"Novell");
			// append the element to the document
			((NodeImpl)d).appendChild(novellNode);

			// Create the WebAccess element
			Node webAccessNode = new ElementImpl(d, "WebAccess");
			// Append the WebAccess node to the Novell node
			novellNode.appendChild(webAccessNode);

			// Create the Provider node
			Node providerNode = new ElementImpl(d, "Provider");
			// Append the Provider Node to the WebAccess node
			webAccessNode.appendChild(providerNode);

			// Set the updated document into our XML Document
			m_xmlDoc.setDocument(d);

			// Try the Specifier search one more time
			providerSpecifier = m_xmlDoc.findSpecifier(null, tagList);
			// On this return m_parentNode and m_nodeBusySearchTimeout keep whatever an earlier
			// call left in them, or null on the first call.
			if ( providerSpecifier == null )
			{
				// Hmm. We built the node and it doesn't exist?
				// We can't do anything more here
				return;
			}
		}
		// Now, parse the nodes and extract the element we wish to display/manage
		m_parentNode = (ElementImpl)providerSpecifier.getNode();
		if ( m_parentNode == null )
		{
			return;
		}

		// Now that we have the parent, Provider, node element, let's
		// look for the call specifications to populate the visual data
		//

		// Obtain the explicit busySearchTimeout value, if not found, use the default
		m_nodeBusySearchTimeout = getAttributeNode( "BusySearch.timeout", "1" );
		if ( m_nodeBusySearchTimeout != null )
		{
			try
			{
				// A non-numeric value is ignored and the box keeps its previous value, which is 0
				// on a fresh page.
				int timeout = Integer.parseInt(m_nodeBusySearchTimeout.getNodeValue());
				m_busySearchTimeoutData.setValue( timeout );
			}
			catch (NumberFormatException ex)
			{
			}
		}

		return;
	}

	/**
	 * Obtain the requested node attribute. Create it if it does not exist
	 * @param tag the name of the attribute
	 * @param defaultValue the value used when the attribute is created
	 * @return the "value" node of the attribute
	 */
	public Node getAttributeNode( String tag, String defaultValue )
	{
		Node hNode = null;
		Vector listHandlers = new Vector();
		XmlTagSpecifier specifier = null;

		// Now, find the "Attribute" node with an attribute "name" of "tag"
		listHandlers.addElement(new XmlTagSpecifier("Provider"));

		// Matches an Attribute element whose "name" attribute equals tag, searched from the
		// current Provider node.
		listHandlers.addElement(new XmlTagSpecifier("Attribute", "name", tag));

		specifier = m_xmlDoc.findSpecifier(m_parentNode, listHandlers);
		// With no matching Attribute element, findSpecifier gives null or a specifier with no tag
		// holding the Provider node.
		if (specifier == null || specifier.getTag() == null)
		{
			// Not found, need to add new one
			hNode = addAttributeNode( tag, defaultValue );
		}
		else
		{
			// When the Attribute element has no "value" attribute, it is added with the default
			// value.
			ElementImpl attrElem = (ElementImpl)specifier.getNode();
			hNode = (attrElem.getAttributes()).getNamedItem("value");
			if ( hNode == null )
			{
				attrElem.setAttribute( "value", defaultValue );
				hNode = (attrElem.getAttributes()).getNamedItem("value");
			}
		}

		return hNode;
	}

	/**
	 * Add a Provider Attribute node to the parent node
	 * @param name the name of the attribute
	 * @param value the value of the attribute
	 * @return the "value" node of the new attribute
	 */
	public Node addAttributeNode(String name, String value)
	{
		Node nodeMain = null;

		nodeMain = new ElementImpl(m_xmlDoc.getDocument(),"Attribute");
		if ( nodeMain == null )
		{
			return null;		// Can't create the element!!
		}

		((ElementImpl)nodeMain).setAttribute( "name", name );
		((ElementImpl)nodeMain).setAttribute( "value", value );

		// Appended under the Provider node so the next getAttributeNode call for the same name
		// finds it rather than adding a second one.
		m_parentNode.appendChild( nodeMain );

		// The returned Attr is part of the live document, so setNodeValue on it changes the XML
		// that getXmlString later produces.
		return (((ElementImpl)nodeMain).getAttributes()).getNamedItem("value");
	}

	/**
	 * Save the current UI configurations to the descendent provider
	 * @return true if the data has been saved.
	 */
	public boolean saveData()
	{
		if ( super.m_provData != null )
		{
			// Copies the list in display order; that order is what setReferenceList stores.
			Enumeration e = m_referenceListModel.elements();
			Vector v = new Vector(m_referenceListModel.getSize());
			while ( e.hasMoreElements() )
			{
				v.addElement(e.nextElement());
			}

			super.m_provData.setReferenceList(v);
			super.m_provData.setConfigFile(m_configFileData.getText());
			saveXMLAttributes();
			return true;
		}

		return false;
	}

	/**
	* Nothing to write for this provider.
	*
	* @return always true
	*/
	public boolean writeConfigData()
	{
		return true;
	}

	/**
	 * Store the XML attributes back into the provider's XML document string
	 */
	public void saveXMLAttributes()
	{
		// Update the timeout value and store the XML document string
		m_nodeBusySearchTimeout.setNodeValue( m_busySearchTimeoutData.getText() );
		if ( super.m_provData != null )
		{
			super.m_provData.setXML(m_xmlDoc.getXmlString());
		}
	}

	/**
 	 * Handle Agent List Button actions
 	 * @param ev an action event
  	 */
	public void actionPerformed( ActionEvent ev )
	{
		Object src = ev.getSource();

		if ( src == m_addButton )
		{
			// invokeLater calls run() on the event dispatch thread after this event finishes; the
			// Thread is never started.
			SwingUtilities.invokeLater( new AddButtonAction( this ) );
			// Set as soon as Add is pressed, even if the selector is then cancelled.
			super.m_thePropBook.setModified( true, super.m_ourSnapin );

		}
		else if ( src == m_deleteButton )
		{
			// Get the current index into the list
			int index=m_referenceList.getSelectedIndex();

			msgBox = new NMsgBox( this, ResourceProviders.get( "Title" ),
			ResourceProviders.get( "Msg" ), 0);

			msgBox.setVisible( true );
			int result = msgBox.getPressedButton();
			// The element is removed only when the dialog reports button 8; any other button
			// leaves the list unchanged.
			if (result == 8)
			{
				m_referenceListModel.removeElementAt( index );
			}

			if ( m_referenceListModel.size() > 0 )
			{
				// If the last entry was removed, the old index now equals the size, so selection
				// steps back one. Example: three entries, delete index 2, size becomes 2, index 1
				// is selected.
				if ( index == m_referenceListModel.size() )
				{
					index--;
				}
				m_referenceList.setSelectedIndex( index );
			}
			// Nothing left in the list, disable the buttons
			else
			{
				m_editButton.setEnabled( false );
				m_deleteButton.setEnabled( false );
			}
			// Marked modified whether or not the deletion was confirmed.
			super.m_thePropBook.setModified( true, super.m_ourSnapin );
		}
		else if ( src == m_configFileButton )
		{
			super.m_thePropBook.setModified( true, super.m_ourSnapin );
			fileBrowse();
		}
		else if ( src == m_xmlStreamData )
		{
			// The editor reads and writes the object's ndaXMLStream attribute directly, not
			// m_xmlDoc.
			NdsXmlIOStrategy rfs = new NdsXmlIOStrategy(m_nsObj, "ndaXMLStream");
			final XmlEditor xb = new XmlEditor((JDialog) m_thePropBook.getComponent(), rfs);
			xb.show();
			//
			// Reload the data with what is in the strategy
			ndaWebAccessApplication waa = new ndaWebAccessApplication();
			// The provider XML is reloaded from the object so the timeout field reflects what the
			// editor wrote; the reference list and config file are not re-read.
			waa.load( m_nsObj );
			String newXML = waa.getXML();
			super.m_provData.setXML( newXML );
			//
			// XML string now reloaded, parse and populate
			readXMLAttributes();
			//
			super.m_thePropBook.setModified( true, super.m_ourSnapin );
		}
		else if ( src == m_editButton )
		{
			try
			{
				NamespaceSnapin[] ns = m_shell.getAllNamespaceSnapins();

				// The first NDS namespace that resolves the selected name gets its details page;
				// if none resolves it nothing is shown.
				for ( int i=0; i < ns.length; i++ )
				{
					if ( ns[i] instanceof NDSNamespace )
					{
						// See if we can find the object in the namespace
						ObjectEntry oe  = ns[i].getObjectEntry((String)m_referenceList.getSelectedValue());

						if ( oe != null )
						{
							// Show the Object Details page
							DefaultObjectEntryCollection col = new DefaultObjectEntryCollection( oe );
							m_shell.showDetails( col, false );
							break;
						}
					}
				}
			} catch ( SnapinException spiEx ) {
			}
		}
		else if ( src == m_moveUpButton || src == m_moveDownButton )
		{
			// Future implementation
		}
	}

	/**
	 * Browse for the config file and assign to the m_configFileData.
	 */
	public void fileBrowse()
	{
		// The current text is used as the starting path for the chooser.
		String defPath = m_configFileData.getText();
		JFileChooser fileDialog = new UncFileChooser( defPath );

		int result = fileDialog.showOpenDialog( this );

		if ( result != JFileChooser.APPROVE_OPTION )
        {
            return;
        }

		// Only an approved selection changes the field; the page was already marked modified in
		// actionPerformed, even if the dialog is cancelled.
		m_configFileData.setText( fileDialog.getSelectedFile().getAbsolutePath() );
	}

    /**
     * ItemListener, enables the dirty flag on selection.
     * @param ev an ItemEvent
     */
    public void itemStateChanged( ItemEvent ev )
    {
		if ( ev.getStateChange() == ItemEvent.SELECTED )
		{
			super.m_thePropBook.setModified( true, super.m_ourSnapin );
		}

        return;
    }

	/* -----------------------
	 * ListSelectionEvent Listener, for reference list
	 */
	public void valueChanged( ListSelectionEvent ev )
	{
		// Edit and Delete need a selection; valueChanged also runs when a deletion leaves the list
		// empty.
		if ( m_referenceList.isSelectionEmpty() )
		{
			m_editButton.setEnabled( false );
			m_deleteButton.setEnabled( false );
		}
		else
		{
			m_editButton.setEnabled( true );
			m_deleteButton.setEnabled( true );
		}

		// See if we are at the first or last elements for the Up/Down buttons
		if ( m_referenceList.getSelectedIndex() == 0 )
		{
			m_moveUpButton.setEnabled( false );
		}
		else
		{
			m_moveUpButton.setEnabled( true );
		}

		if ( m_referenceList.getSelectedIndex() == m_referenceListModel.getSize() - 1 )
		{
			m_moveDownButton.setEnabled( false );
		}
		else
		{
			m_moveDownButton.setEnabled( true );
		}
	}


	/* -----------------------
	 * PropertyChangeListener, enables the dirty flag.
	 */
	public void propertyChange( PropertyChangeEvent ev )
	{
		// Only the "DIRTY" property counts; other property changes from the list or the box are
		// ignored.
		if ( ev.getPropertyName().equals( "DIRTY" ) )
		{
			super.m_thePropBook.setModified( true, super.m_ourSnapin );

		}
	}

	/* -----------------------
	 * KeyListener, enables the dirty flag.
	 */
	public void keyTyped( KeyEvent ex )
	{
		// no-op
	}
	public void keyPressed( KeyEvent ex )
	{
		// Every key press, including navigation keys, marks the page modified.
		super.m_thePropBook.setModified( true, super.m_ourSnapin );
	}
	public void keyReleased( KeyEvent ex )
	{
		// no-op
	}

	protected void checkRights()
	{
		// no-op!
	}

	/**
		* Return the list of WebAccess attributes, don't care, so no-op
		*/
	public String[] getHandledAttributeNames()
	{
		// no-op! do not care
		return null;
	}

	/**
	 * This inner class handles the AddButton action.
	 * Opens the object selector and adds the selected gateway objects to the reference list.
	 */
	private static class AddButtonAction extends Thread
	{
		private final PanelGWAPProviderBase panel;

		private AddButtonAction( PanelGWAPProviderBase p )
		{
			panel = p;
		}

		/**
		 * Kick-start the processing
		 */
		public void run()
		{
			addSelectedNames();
		}

		/**
		 * Select the name from the browse dialog
		 */
		protected void addSelectedNames()
		{
			ObjectEntrySelector selector = null;

			Shell shell = panel.m_shell;
			// The selector opens at the parent of the object being edited, taken from the entry
			// copied at construction.
			selector = new ObjectEntrySelector( shell.getShellFrame(),panel.m_localOe.getParent() );
			selector.setFilter("", panel.m_validTypes);
			selector.setSelectionMode( 2 );
			selector.setFederationMode( 1 );
			selector.show();

			ObjectEntry[] oea = selector.getSelectedObjectEntries();

			if ( oea != null )
			{
				//
				// For each selected entry, verify the entry type, then add the selected object.
				//
				for(int i = 0; i < oea.length; i++)
				{
					ObjectEntry oe = oea[i];
					if (oe == null)
					{
						continue;
					}
					NSObject nsObj = null;
					// The name is the unrooted NDS name; it is what the reference list stores and
					// what duplicates are checked against.
					String name = panel.m_localNs.getUnrootedName(oe);
					boolean foundType = false;

					try
					{
						// Validate object?
						if ( m_validAttrName != null )
						{
							foundType = false;
							// Each selected entry is read from the namespace and kept only if its
							// "NGW: Type" attribute text equals m_validAttr; entries without the
							// attribute are skipped.
							nsObj = ((AdminNamespace)panel.m_localNs).getDetails( oe );
							if ( nsObj != null )
							{
								ObjectAttribute attrForGroup = nsObj.getAttribute( m_validAttrName );
								if ( attrForGroup != null )
								{
									if ( attrForGroup.toString().equals( m_validAttr ) )
									{
										foundType = true;
									}
								}
							}
						}
						else
						{
							foundType = true;
						}
					}
					catch( SPIException ex )
					{
						// On an SPIException the entry is skipped, since foundType is still false.
						ex.printStackTrace();
					}

					// Add the object to the reference list

					if ( foundType == true )
					{
						// A duplicate shows one message per entry and is not added; the remaining
						// entries are still processed.
						if ( panel.m_referenceListModel.contains( name ) )
						{
							NMsgBox msgbox = new NMsgBox( panel.m_mainPanel,
								ResourceProviders.get( "DuplicateElement" ),
								ResourceProviders.get( "DuplicateElementText" ), 3 );

							msgbox.launch();
						}
						else
						{
							// No modified flag is set here; it was already set when Add was
							// pressed.
							panel.m_referenceListModel.addElement( name );
						}
					}
				}
			}

			panel.m_addButton.requestFocus();		// give focus back to Add button

			// Make sure the frame window gets the focus.
			Component wfc = SwingUtilities.windowForComponent(panel.m_mainPanel);
			if (wfc != null)
			{
				wfc.requestFocus();
			}
		}

	} // End Nested AddButtonAction
}
