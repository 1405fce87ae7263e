/*
 * Edits the speller settings of a WebAccess application: config file path, dictionary directory
 * and maximum suggestions, plus a button that opens the raw XML editor. readData calls
 * readNDSData, which takes the config file from m_appData and parses its XML. It then finds or
 * builds the Novell/WebAccess/Application chain and finds or creates the two Attribute elements,
 * keeping their "value" attribute nodes in fields. saveData writes the controls into those nodes
 * and serializes the document back into m_appData. updateConfigFileData pushes the same node
 * values to a ConfigFile. The listeners attached in readData mark the property book modified.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.gw.admin.xml.NdsXmlIOStrategy;
import com.novell.gw.admin.xml.XmlEditor;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;
import com.novell.webaccess.snapins.common.NdsXmlDocument;
import com.novell.webaccess.snapins.common.XmlTagSpecifier;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PanelSpellerServletBase extends ServletAdminPage implements ActionListener, KeyListener, ItemListener, PropertyChangeListener, ConfigUpdater
{
	private JLabel m_configFile = new JLabel();
	private NTextField m_configFileData = new NTextField("", 30);
	
	private JLabel m_maxSuggestions = new JLabel();
	/**
	 * The box accepts 0 up to Integer.MAX_VALUE and starts at 0.
	 */
	private IncrementBox m_maxSuggestionsData = new IncrementBox(0,0x7fffffff, 0);

	private JLabel m_dictPath = new JLabel();
	private NTextField m_dictPathData = new NTextField("", 30);

	private GridBagConstraints m_gbc = new GridBagConstraints();
	private JPanel m_panel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "This is a Panel");
	private JPanel m_logPanel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "This is a Panel");

	/**
	 * One icon is shared by the three browse buttons and also sizes them in layoutControls.
	 */
	private ImageIcon m_fileIcon = new ImageIcon( this.getClass().getResource( "/com/novell/webaccess/snapins/common/images/FileOpen.gif" ) );
	private JButton m_configFileButton = new JButton( m_fileIcon );
	private JButton m_dictPathButton = new JButton( m_fileIcon );
	private JButton m_logFileButton = new JButton( m_fileIcon );
	
	private JLabel m_logFile = NConeFactory.novellJLabel(new javax.swing.JLabel(), "", "This is a Label");
	private JLabel m_logLevel = NConeFactory.novellJLabel(new javax.swing.JLabel(), "", "This is a Label");
	private JLabel m_logLanguage = NConeFactory.novellJLabel(new javax.swing.JLabel(), "", "This is a Label");
	private JTextField m_logFileData = new JTextField(30);
	private JComboBox m_logLevelData = new JComboBox();
	private JCheckBox m_logFileEnabled = new JCheckBox();
	private ISOLanguageComboBox m_logLanguageData = new ISOLanguageComboBox();

	private ImageIcon m_openFileIcon = null;
	private javax.swing.JButton m_xmlData = null;
	
	/**
	 * The document is rebuilt on every readXMLAttributes call. m_parentNode is its Application
	 * element. The two node fields hold "value" attribute nodes, so setting their node value edits
	 * the document in place.
	 */
	protected NdsXmlDocument m_xmlDoc = null;
	protected Node m_parentNode = null;
	protected Node m_nodeMaxSuggestions = null;
	protected Node m_nodeDictionaryPath = null;

	private static final int DEFAULT_SUGGESTIONS = 0;

	/**
	 * These codes select which field fileBrowse reads from and writes to.
	 */
	public static final int CONFIG_FILE_BUTTON = 1;
	public static final int DICT_PATH_BUTTON = 2;

	public PanelSpellerServletBase(com.novell.application.console.snapin.InitSnapinInfo info,
                        com.novell.admin.common.snapins.AdminPageSnapin snapin,
                        com.novell.admin.ns.NSObject nsObj
                        ) 
	{
		super(info, snapin, nsObj);
		m_xmlData = NConeFactory.novellJButton(new javax.swing.JButton(ResourceServlets.get("LaunchEditor")),
											com.novell.utility.localization.Loc.removeHotChar(ResourceServlets.get("LaunchEditor")), "This is a Button");
		m_openFileIcon = new ImageIcon(this.getClass().getResource("/com/novell/webaccess/snapins/common/images/FileOpen.gif"));
		NConeFactory.makeRelation(m_dictPath, m_dictPathData);

	}
	
	protected void layoutControls() 
	{
		m_configFile.setText(ResourceServlets.get("ConfigFile"));
		m_dictPath.setText(ResourceServlets.get("DictionaryPath"));
		
		// novellJButton returns the button it is given, and the result is stored back into the
		// same field.
		m_configFileButton = NConeFactory.novellJButton(m_configFileButton, 
													com.novell.utility.localization.Loc.removeHotChar(ResourceServlets.get("FileOpen")), "This is a button");
		m_dictPathButton = NConeFactory.novellJButton(m_dictPathButton, 
													com.novell.utility.localization.Loc.removeHotChar(ResourceServlets.get("FileOpen")), "This is a button");
		m_logFileButton = NConeFactory.novellJButton(m_logFileButton, 
													com.novell.utility.localization.Loc.removeHotChar(ResourceServlets.get("FileOpen")), "This is a button");
		
		
		m_panel.setPreferredSize(new java.awt.Dimension(600, 450));
		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.weightx = 0;
		// m_gbc is reused for every cell. GridBagLayout copies constraints on add, so later edits
		// affect only later components, but any field not reset (insets, fill, anchor) carries
		// over.
		m_gbc.insets = new java.awt.Insets(3, 3, 3, 3);
		m_gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		com.novell.application.console.snapin.NConeFactory.makeRelation(m_configFile, m_configFileData);
		m_panel.add(m_configFile, m_gbc);
		m_gbc.gridx = 1;
		m_gbc.gridy = 0;
		m_gbc.weightx = 1.0;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;		
		m_panel.add(m_configFileData, m_gbc);
		com.novell.utility.localization.Loc.setText(m_configFile, m_configFileData, ResourceServlets.get("ConfigFile"));
		m_gbc.gridx = 2;
		m_gbc.gridy = 0;
		m_gbc.weightx = 0;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.NORTHWEST;
		// Minimum, preferred and maximum sizes are all the icon size plus 15 pixels wide and 5
		// high, so with fill NONE the button keeps that size.
		m_configFileButton.setMinimumSize(new java.awt.Dimension(m_fileIcon.getIconWidth()+15, m_fileIcon.getIconHeight()+5));
		m_configFileButton.setPreferredSize(new java.awt.Dimension(m_fileIcon.getIconWidth()+15, m_fileIcon.getIconHeight()+5));
		m_configFileButton.setMaximumSize(new java.awt.Dimension(m_fileIcon.getIconWidth()+15, m_fileIcon.getIconHeight()+5));
        m_panel.add(m_configFileButton, m_gbc);

		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		m_panel.add(m_dictPath, m_gbc);
		m_gbc.gridx = 1;
		m_gbc.gridy = 1;
		m_gbc.weightx = 1;
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;		
		m_panel.add(m_dictPathData, m_gbc);
		com.novell.utility.localization.Loc.setText(m_dictPath, m_dictPathData, ResourceServlets.get("DictionaryPath"));
		
		m_gbc.gridx = 2;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		m_gbc.fill = GridBagConstraints.NONE;
		m_dictPathButton.setMinimumSize(new java.awt.Dimension(m_fileIcon.getIconWidth()+15, m_fileIcon.getIconHeight()+5));
		m_dictPathButton.setPreferredSize(new java.awt.Dimension(m_fileIcon.getIconWidth()+15, m_fileIcon.getIconHeight()+5));
		m_dictPathButton.setMaximumSize(new java.awt.Dimension(m_fileIcon.getIconWidth()+15, m_fileIcon.getIconHeight()+5));
		
        m_panel.add(m_dictPathButton, m_gbc);
		
		// Row 2 holds max suggestions. Weight 1 with fill NONE leaves the box at its fixed 100x25
		// inside a wide cell.
		m_gbc.gridx = 0;
		m_gbc.gridy = 2;	
		m_gbc.weightx = 0;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		m_panel.add(m_maxSuggestions, m_gbc);
		
		m_gbc.gridx = 1;
		m_gbc.gridy = 2;
		m_gbc.weightx = 1;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		m_gbc.fill = GridBagConstraints.NONE;
		
		m_maxSuggestionsData.setPreferredSize(new java.awt.Dimension(100, 25));
		m_maxSuggestionsData.setMinimumSize(new java.awt.Dimension(100, 25));
		m_maxSuggestionsData.setMaximumSize(new java.awt.Dimension(100, 25));	
		m_maxSuggestionsData.setHorizontalAlignment(SwingConstants.RIGHT);
		m_panel.add(m_maxSuggestionsData, m_gbc);
		
		com.novell.application.console.snapin.NConeFactory.makeRelation(m_maxSuggestions, m_maxSuggestionsData.getTextField());
		com.novell.utility.localization.Loc.setText(m_maxSuggestions, m_maxSuggestionsData, ResourceServlets.get("MaxSuggestions"));		
		
		// Row 3 is left empty. The editor button spans all three columns, and weighty 1.0 gives
		// this row all spare height, keeping the rows above packed at the top.
		m_gbc.gridx = 0;
		m_gbc.gridy = 4;
		m_gbc.weightx = 1.0;
		m_gbc.weighty = 1.0;
		m_gbc.gridwidth = 3;
		m_gbc.fill = java.awt.GridBagConstraints.NONE;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		m_panel.add(m_xmlData, m_gbc);
		
		com.novell.utility.localization.Loc.setText(m_xmlData, ResourceServlets.get("LaunchEditor"));
		this.add(m_panel);
	}
	
	public void readData() 
	{			
		// The controls are filled before any listener is attached, so notifications raised while
		// loading never reach this page.
		readNDSData();
		
		m_configFileData.addKeyListener(this);
		m_maxSuggestionsData.addPropertyChangeListener(this);
		m_dictPathData.addKeyListener(this);
		
		m_configFileButton.addActionListener(this);
		m_xmlData.addActionListener(this);
		m_dictPathButton.addActionListener(this);
		
		m_logFileData.addKeyListener(this);
		m_logFileData.addActionListener(this);
		m_logLanguageData.addActionListener(this);
		m_logLanguageData.addItemListener(this);
		m_logLevelData.addActionListener(this);
		m_logLevelData.addItemListener(this);
		m_logFileEnabled.addItemListener(this);
				
	}
	
	public void readNDSData()
	{
		m_configFileData.setText(m_appData.getConfigFile());		
		readXMLAttributes();
	}
	
	public void readXMLAttributes()
	{
		Vector specifierVec = new Vector();
		NdsXmlDocument xmlDoc = null;
		m_xmlDoc = new NdsXmlDocument();
		// A new document is parsed from m_appData each time, so node references from an earlier
		// call no longer point into the current document.
		m_xmlDoc.loadXmlFromString(m_appData.getXML());

		// parentSpec specifies the given node instance	
		XmlTagSpecifier parentSpec = null;  	
		
		// we only support one instance of the speller search
		// types.
		
		specifierVec.addElement(new XmlTagSpecifier("Novell"));
		// The specifier chain is searched from the document root because null is passed as the
		// start node.
		specifierVec.addElement(new XmlTagSpecifier("WebAccess"));
		specifierVec.addElement(new XmlTagSpecifier("Application"));
		
		parentSpec = m_xmlDoc.findSpecifier(null, specifierVec);      
		// When the chain is absent, a new document holding only Novell/WebAccess/Application
		// replaces the one just loaded, so any other loaded content is not kept.
		if (parentSpec == null) {
			// create one
			DocumentImpl xmlDocument = new DocumentImpl();

			
			// create the novell
			Node novellNode = new ElementImpl(xmlDocument, "Novell");
			((NodeImpl)xmlDocument).appendChild(novellNode);
			
			// create the webaccess
			Node webAccessNode = new ElementImpl(xmlDocument, "WebAccess");
			novellNode.appendChild(webAccessNode);

			// create the Application
			Node speller = new ElementImpl(xmlDocument, "Application");
			webAccessNode.appendChild(speller);
			
			m_xmlDoc.setDocument(xmlDocument);

			// now find it
			parentSpec = m_xmlDoc.findSpecifier(null, specifierVec);      
			// If the chain is still not found, the method returns before touching m_parentNode or
			// either node field.
			if (parentSpec == null) { return; }
		}
		    
		m_parentNode = (ElementImpl)parentSpec.getNode(); 

		if (m_parentNode == null) { return; }
		
		// A missing element or value attribute is created with the default, so the box then
		// shows 0.
		m_nodeMaxSuggestions = getAttributeNode( "maxSuggestions", String.valueOf( DEFAULT_SUGGESTIONS ) );
		if ( m_nodeMaxSuggestions != null )
			m_maxSuggestionsData.setValue( m_nodeMaxSuggestions.getNodeValue() );
		else
			m_maxSuggestionsData.setValue(DEFAULT_SUGGESTIONS);
		
		// The dictionary path defaults to empty; a missing element or value attribute is created
		// with that default.
		m_nodeDictionaryPath = getAttributeNode( "dictionaryPath", "" );
		// A null result leaves whatever text the dictionary field already held.
		if ( m_nodeDictionaryPath != null )
			m_dictPathData.setText( m_nodeDictionaryPath.getNodeValue() );
		
	}
	
	// Returns the "value" attribute of the named Attribute element, creating the element or its value attribute if missing
	public Node getAttributeNode( String type, String value )
	{
		Node parNode = null;	// parent node
		Node curNode = null;	// value node

			
		// we only support one instance of the spell checker search
		// types.
			
		Vector specifierVec = new Vector();      
			
		Node newDoc = null;

		// The search starts at m_parentNode and matches an Attribute element whose name equals
		// type. For example, type "maxSuggestions" matches <Attribute name="maxSuggestions"
		// value="5"/> and yields the node holding "5".
		specifierVec.addElement( new XmlTagSpecifier( "Application" ) );
		specifierVec.addElement(new XmlTagSpecifier( "Attribute", "name", type) );
		XmlTagSpecifier parentSpec = m_xmlDoc.findSpecifier( m_parentNode, specifierVec );      
		// With no matching Attribute element, findSpecifier gives null or a specifier with no tag
		// holding the Application node.
		if ( parentSpec == null || parentSpec.getTag() == null )
			curNode = addAttributeNode( type, value );	
		else
		{
			parNode = parentSpec.getNode();
			NamedNodeMap nodeAttr = parNode.getAttributes();
			curNode = nodeAttr.getNamedItem( "value" );
			// The element exists but has no value attribute, so one is set to the default and read
			// back. For example, <Attribute name="dictionaryPath"/> becomes value="".
			if ( curNode == null )
			{
				((org.w3c.dom.Element)parNode).setAttribute( "value", value );
				curNode = parNode.getAttributes().getNamedItem( "value" );
			}
		}
			
		return curNode;			
	}
	
	public Node addAttributeNode( String cmd, String value )
	{
		Node curNode = null;
		
			
		// The element is created in the document that owns m_parentNode, which must already be
		// set. readXMLAttributes ensures this by returning early when it is null.
		curNode = new ElementImpl(m_xmlDoc.getDocument(), "Attribute");
		if (curNode != null)  
		{
			((ElementImpl)curNode).setAttribute("name", cmd);
			((ElementImpl)curNode).setAttribute("value", value);
					
			// The element is appended as the last child of Application, so it appears in the XML
			// serialized on the next save.
			m_parentNode.appendChild(curNode);          

			NamedNodeMap nodeAttr = curNode.getAttributes();	
						
			// The value attribute node is returned, not the element, so setNodeValue on the result
			// changes that attribute.
			return nodeAttr.getNamedItem( "value" );
		 } 
		return null;
	}	
	
	public boolean saveData() 
	{	
		// The XML is always written first. The config file path is stored only when its field was
		// modified and has text.
		saveXMLAttributes();	
		
				
		// update the configFile data
		if(m_configFileData.isModified() && m_configFileData.getText() != null)
		{
				m_appData.setConfigFile(m_configFileData.getText());
		}
		
		return true;
	}
	
	public void saveXMLAttributes()
	{
		// This needs readXMLAttributes to have set both node fields.
		m_nodeMaxSuggestions.setNodeValue( m_maxSuggestionsData.getText() );
		m_nodeDictionaryPath.setNodeValue( m_dictPathData.getText() );
		
		if ( m_appData != null ) 
		{
				// store the document's xml back into the application data
				String xml = m_xmlDoc.getXmlString();
				m_appData.setXML(xml);		
			
		 }
	}
	
	public void updateConfigFileData(ConfigFile configFile)
	{	
		Node attrNode = null;
		
		// If the attributes were never loaded, they are read from m_appData first, so these values
		// come from the stored XML rather than from any unsaved control edits.
		if(m_nodeMaxSuggestions == null)
		{
			readXMLAttributes();			
		}
		
		// max suggestions
		attrNode = m_nodeMaxSuggestions;
		String textToUpdate = attrNode.getNodeValue();
		// A null node value is sent as an empty string under the key "Speller.maxSuggestions"; the
		// dictionary path uses "Speller.Dictionary.path" the same way.
		if(textToUpdate == null)
			textToUpdate = new String("");
		configFile.update("Speller.maxSuggestions", textToUpdate);
		
		// dictionary path
		attrNode = m_nodeDictionaryPath;
		textToUpdate = attrNode.getNodeValue();
		if(textToUpdate == null)
			textToUpdate = new String("");
		configFile.update("Speller.Dictionary.path", textToUpdate);
						
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		
		// Branches are chosen by source identity against the stored button references.
		if (src == m_configFileButton)
		{
			fileBrowse(CONFIG_FILE_BUTTON);
			// The page is marked modified even if the file chooser was cancelled.
			m_thePropBook.setModified(true, m_ourSnapin);
		}
		else if(src == m_dictPathButton)
		{
			fileBrowse(DICT_PATH_BUTTON);
			m_thePropBook.setModified(true, m_ourSnapin);
		}		
		else if(src == m_xmlData)
		{
			// The editor writes through a strategy bound to m_nsObj's "ndaXMLStream" attribute.
			NdsXmlIOStrategy ndsXmlIOStrategy = new NdsXmlIOStrategy(m_nsObj, "ndaXMLStream");
			XmlEditor xmlEditor = new XmlEditor( (javax.swing.JDialog) m_thePropBook.getComponent(), ndsXmlIOStrategy);
			xmlEditor.show();		
			
			// Once show() returns, the application is reloaded from m_nsObj. Its XML replaces
			// m_appData's and the node fields are rebuilt, so the controls reflect what the editor
			// stored.
			ndaWebAccessApplication app = new ndaWebAccessApplication();
			app.load(m_nsObj);
			String applicationXML = app.getXML();
			m_appData.setXML(applicationXML);
			readXMLAttributes();
			
			setModified(true);		
			m_thePropBook.setModified(true, m_ourSnapin);
		}
		else if (src == m_logFileButton)
		{
			// The chooser starts at the log field's path and writes the absolute path back only on
			// approval.
			String fileName = m_logFileData.getText();
			UncFileChooser m_fileChooser = new UncFileChooser(fileName);
			if(m_fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION )
			{
				m_logFileData.setText(m_fileChooser.getSelectedFile().getAbsolutePath());
			}
			m_thePropBook.setModified(true, m_ourSnapin);
		}			
		
	}
	
	public void fileBrowse(int button)
	{
		// Any code other than the two constants leaves the start path null.
		String fileName = null;
		if(button == CONFIG_FILE_BUTTON)
		{
			fileName = m_configFileData.getText();
		}
		else if(button == DICT_PATH_BUTTON)
		{
			fileName = m_dictPathData.getText();
		}

		UncFileChooser fileChooser = new UncFileChooser(fileName);
		
		if(button == DICT_PATH_BUTTON)
		{
			// The dictionary setting is a directory, so only directories can be chosen for it.
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		
		// A field changes only when the user approves a selection; cancelling leaves its text as
		// it was.
		if(fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			if(button == CONFIG_FILE_BUTTON)
			{
				m_configFileData.setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
			else if(button == DICT_PATH_BUTTON)
			{
				m_dictPathData.setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
		}
		
	}

	public void itemStateChanged(java.awt.event.ItemEvent itemEvent)
	{
		// Selection and deselection both count, so unchecking the enable box also marks the page
		// modified.
		if (itemEvent.getStateChange() == java.awt.event.ItemEvent.SELECTED ||
			 itemEvent.getStateChange() == java.awt.event.ItemEvent.DESELECTED)
			m_thePropBook.setModified(true, m_ourSnapin);
	}
	
	public void propertyChange(PropertyChangeEvent evt) 
	{
		String name = evt.getPropertyName();
		// Only the "DIRTY" property raised by the increment box marks the page; other property
		// names are ignored.
		if (name.equals("DIRTY")) 
		{
			m_thePropBook.setModified(true, m_ourSnapin);
		} 
	}	

	
	public void keyTyped(java.awt.event.KeyEvent evt)
	{
		// Every typed key marks the page modified, whether or not it changes the text.
		m_thePropBook.setModified(true, m_ourSnapin);
	}
	
	public void keyPressed(java.awt.event.KeyEvent evt){}
	public void keyReleased(java.awt.event.KeyEvent evt){}

	protected void checkRights()
	{
	}	

	public String[] getHandledAttributeNames()
	{
        return null;
	}

}
