/*
 * Builds and drives an admin property page for template settings: a template folder, Java package,
 * images, applets and help URLs, a cache switch and size, a language, and lists that map user
 * agents and accept types to user interfaces. readData copies values from the inherited m_appData
 * into the widgets, parses the XML string held in m_appData into three vectors, and then registers
 * this page as listener so that later edits call setModified. saveData copies widget values back
 * and calls saveXMLAttributes, which replaces the UserAgent, Accept and Interface children of the
 * Templates element with the vector contents and stores the re-serialized XML in m_appData.
 * updateConfigFileData writes the stored values, plus numbered keys read from that XML, into a
 * ConfigFile. readXMLAttributes must run before saveXMLAttributes, because it creates m_xmlDoc and
 * finds m_parentNode.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.utility.localization.Loc;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;
import com.novell.webaccess.snapins.common.NdsXmlDocument;
import com.novell.webaccess.snapins.common.XmlTagSpecifier;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Acts as the listener for its own widgets through the four listener interfaces, and as the
 * ConfigUpdater that turns the values saved in m_appData into ConfigFile entries.
 */
public class PanelServletTemplates extends ServletAdminPage
	implements ActionListener, PropertyChangeListener, KeyListener, ItemListener, ConfigUpdater
{
	// Locations Panel Data
	private JLabel m_templatesPath = new JLabel(ResourceServlets.get("TemplatesPath"));
	private NTextField m_templatesPathData = new NTextField();
	private JLabel m_templatesLang = NConeFactory.novellJLabel( new JLabel(), ResourceServlets.get("TemplatesLanguage"), "This is a Label");
	private ISOLanguageComboBox m_templatesLangData = new ISOLanguageComboBox();
	private JCheckBox m_templatesCacheEnableData = NConeFactory.novellJCheckBox( new JCheckBox(), ResourceServlets.get("TemplatesCaching"), "This is a CheckBox");
	private JLabel m_templatesCacheSize = NConeFactory.novellJLabel( new JLabel(), ResourceServlets.get("TemplatesCacheSize"), "This is a label");
	private JLabel m_templatesCacheSizeUnits = NConeFactory.novellJLabel( new JLabel(ResourceServlets.get("CacheSizeUnits")), ResourceServlets.get( "CacheSizeUnits" ), "This is a Label" );
	/**
	 * Fixed at 100 by 25 pixels during layout; its text is parsed as an integer on save, and a
	 * DIRTY property change from it marks the page modified.
	 */
	private IncrementBox m_templatesCacheSizeData = new IncrementBox(0, Integer.MAX_VALUE, 0);
	private JLabel m_templatesJavaPackage = new JLabel(ResourceServlets.get("TemplatesJavaPackage"));
	private NTextField m_templatesJavaPackageData = new NTextField();
	private JLabel m_templatesImagesURL = new JLabel(ResourceServlets.get("TemplatesImagesURL"));
	private NTextField m_templatesImagesURLData = new NTextField();	
	private JLabel m_templatesAppletsURL = new JLabel(ResourceServlets.get("TemplatesAppletsURL"));
	private NTextField m_templatesAppletsURLData = new NTextField();
	private JLabel m_helpURL = new JLabel(ResourceServlets.get("HelpURL"));
	private NTextField m_helpURLData = new NTextField("", 30);
	/**
	 * One constraints object is shared by every add call in layoutControls. GridBagLayout copies
	 * the constraints on each add, so mutating this object afterwards does not move earlier cells.
	 * Any field set for one cell carries into the next cell unless it is reset.
	 */
	private GridBagConstraints m_gbc = new GridBagConstraints();

	private JPanel m_panel =  NConeFactory.novellJPanel( new JPanel(new GridBagLayout()), "", "This is a Panel");
	private JPanel m_templatesPanel =   NConeFactory.novellJPanel( new JPanel(new GridBagLayout()) , "", "This is a Panel");
	private JPanel m_languagePanel =  NConeFactory.novellJPanel( new JPanel(new GridBagLayout()), "", "This is a Panel");
	private JPanel m_cachingPanel =   NConeFactory.novellJPanel( new JPanel(new GridBagLayout()), "", "This is a Panel");
	/**
	 * Loaded from the classpath. Its pixel size also sets the folder button's size: for example, a
	 * 16 by 16 icon gives a 31 by 21 button.
	 */
	private ImageIcon m_openFileIcon =
		new ImageIcon(this.getClass().getResource( "/com/novell/webaccess/snapins/common/images/FileOpen.gif"));
	private JButton m_templatesPathButton =
		NConeFactory.novellJButton( new JButton( m_openFileIcon ), ResourceServlets.get( "FileOpen" ), "This is a Button" );

	// User Interface and Language Data
	private JLabel  m_uiLabel = NConeFactory.novellJLabel( new JLabel(), "", "This is a Label");
	private DefaultListModel m_listModel = new DefaultListModel();
	private JList   m_uiList = NConeFactory.novellJList( new JList(m_listModel), "", "This is a list");
	private JScrollPane m_scrollPane = NConeFactory.novellJScrollPane( new JScrollPane(m_uiList), "", "This is a scrollpane");
	private JButton m_uiButton = NConeFactory.novellJButton( new JButton(), ResourceServlets.get("UserInterfaceTitle"), "This is a Button");
	/**
	 * Taken from the snap-in info in the constructor and handed to the user-interface dialog.
	 */
	private Shell m_shell = null;
	private Vector m_dataArray = new Vector();
	/**
	 * Each element is a String[2] holding the id and interface attribute values; m_interfaceData
	 * holds String[3] with name, id and contentType. readXMLAttributes fills these vectors, the
	 * user-interface dialog may replace them, and saveXMLAttributes writes them back as XML
	 * elements in vector order.
	 */
	private Vector m_userAgentData = new Vector(); // (String user agent, user interface) 
	private Vector m_acceptTypeData = new Vector(); // (String accept type, user interface)
	private Vector m_interfaceData = new Vector(); // (String interface name, id, contentType)
	/**
	 * Read from m_appData as the templates interface, possibly changed by the dialog, and written
	 * back to m_appData at the end of saveData.
	 */
	private String m_defaultUserInterface = null;
	
	// Attributes of XML data (allows for many child elements)
	protected NdsXmlDocument m_xmlDoc = null;
	/**
	 * Each lookup in readXMLAttributes and saveXMLAttributes overwrites these; the save pass uses
	 * them to remove the old child elements before new ones are appended.
	 */
	protected Vector m_uaSpecs = new Vector(); 		// nodes for user agent data		
	protected Vector m_atSpecs = new Vector(); 		// nodes for accept type data	
	protected Vector m_idSpecs = new Vector(); 		// nodes for user interface data	
	/**
	 * The Templates element at the end of the fixed four-tag path. Saved UserAgent, Accept and
	 * Interface elements are appended to it.
	 */
	protected Node m_parentNode = null;
	protected boolean m_uaDeleteOld = true;
	protected boolean m_atDeleteOld = true;
	protected boolean m_idDeleteOld = true;

	/** Constructor **/
	public PanelServletTemplates(InitSnapinInfo snapinInfo, AdminPageSnapin parent, NSObject obj)
	{
		super(snapinInfo, parent, obj);
		m_shell = snapinInfo.getShell();
	}

	/**
	 * Stacks three titled sub-panels in m_panel: locations in row 0, caching in row 1, and
	 * language with the user-interface button in row 2. Only m_panel is added to the page.
	 */
	protected void layoutControls()
	{
		m_panel.setPreferredSize( new Dimension( 600, 400 ) );

        m_templatesPanel.setBorder( new TitledBorder( ResourceServlets.get( "LocationsPanel" ) ) );
        m_languagePanel.setBorder( new TitledBorder( ResourceServlets.get( "UserInterfacePanel" ) ) );
        m_cachingPanel.setBorder( new TitledBorder( ResourceServlets.get( "CachingPanel" ) ) );

		// Templates Panel
		m_gbc.gridx = 0; m_gbc.gridy = 0;
		m_gbc.weightx = 0.0;
		m_gbc.insets = new Insets(3, 3, 3, 3);
		m_gbc.anchor = GridBagConstraints.WEST;
		m_templatesPanel.add(m_templatesPath, m_gbc);
    NConeFactory.makeRelation( m_templatesPath, m_templatesPathData );
		m_gbc.gridx = 1; m_gbc.gridy = 0;
		m_gbc.weightx = 1.0;
		m_gbc.gridwidth = 1;
		m_gbc.anchor = GridBagConstraints.EAST;
		// This fill stays in force for the next label and field cells until the button cell resets
		// it to NONE.
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_templatesPanel.add(m_templatesPathData, m_gbc);
		Loc.setText(m_templatesPath, m_templatesPathData, ResourceServlets.get("TemplatesPath"));

		m_gbc.gridx = 2; m_gbc.gridy = 0;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = 1;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.WEST;
		// Minimum, preferred and maximum are all set to the icon size plus 15 by 5, so the layout
		// cannot stretch or shrink the button.
		m_templatesPathButton.setMinimumSize(
			new Dimension(m_openFileIcon.getIconWidth() + 15,
					  m_openFileIcon.getIconHeight() + 5 ) );
		m_templatesPathButton.setPreferredSize(
			new Dimension(m_openFileIcon.getIconWidth() + 15,
					  m_openFileIcon.getIconHeight() + 5 ) );
		m_templatesPathButton.setMaximumSize(
			new Dimension(m_openFileIcon.getIconWidth() + 15,
					  m_openFileIcon.getIconHeight() + 5 ) );
		m_templatesPanel.add(m_templatesPathButton, m_gbc);

		m_gbc.gridx = 0; m_gbc.gridy = 1;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = 1;
		// Fill goes back to HORIZONTAL here, so the labels and fields in rows 1 to 4 stretch
		// across their cells.
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_templatesPanel.add(m_templatesJavaPackage, m_gbc);
    NConeFactory.makeRelation( m_templatesJavaPackage, m_templatesJavaPackageData );
		m_gbc.gridx = 1; m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 1.0;
		m_gbc.anchor = GridBagConstraints.EAST;
		m_templatesPanel.add(m_templatesJavaPackageData, m_gbc);
		Loc.setText(m_templatesJavaPackage, m_templatesJavaPackageData, ResourceServlets.get("TemplatesJavaPackage"));

		m_gbc.gridx = 0; m_gbc.gridy = 2;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0.0;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_templatesPanel.add(m_templatesImagesURL, m_gbc);
    NConeFactory.makeRelation( m_templatesImagesURL, m_templatesImagesURLData );
		m_gbc.gridx = 1; m_gbc.gridy = 2;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 1.0;
		m_gbc.anchor = GridBagConstraints.EAST;
		m_templatesPanel.add(m_templatesImagesURLData, m_gbc);
		Loc.setText(m_templatesImagesURL, m_templatesImagesURLData, ResourceServlets.get("TemplatesImagesURL"));

		m_gbc.gridx = 0; m_gbc.gridy = 3;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = 1;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_templatesPanel.add(m_templatesAppletsURL, m_gbc);
    NConeFactory.makeRelation( m_templatesAppletsURL, m_templatesAppletsURLData );
		m_gbc.gridx = 1; m_gbc.gridy = 3;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 1.0;
		m_gbc.anchor = GridBagConstraints.EAST;
		m_templatesPanel.add(m_templatesAppletsURLData, m_gbc);
		Loc.setText(m_templatesAppletsURL, m_templatesAppletsURLData, ResourceServlets.get("TemplatesAppletsURL"));

		m_gbc.gridx = 0; m_gbc.gridy = 4;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = 1;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_templatesPanel.add(m_helpURL, m_gbc);
    NConeFactory.makeRelation( m_helpURL, m_helpURLData );
		m_gbc.gridx = 1; m_gbc.gridy = 4;
		m_gbc.weightx = 1.0;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_templatesPanel.add(m_helpURLData, m_gbc);
		Loc.setText(m_helpURL, m_helpURLData, ResourceServlets.get("HelpURL"));

		// Add the Templates Panel to the main panel
		m_gbc.gridx = 0; m_gbc.gridy = 0;
		// The same constraints now place the finished sub-panel in row 0 of m_panel, spanning two
		// columns and stretching horizontally.
		m_gbc.gridwidth = 2;
		m_gbc.weightx = 1.0;
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_panel.add(m_templatesPanel, m_gbc);

		// Caching Panel
		m_gbc.gridx = 0; m_gbc.gridy = 0;
		// The checkbox spans all three columns of the caching panel, above the row that holds the
		// size label, box and units.
		m_gbc.gridwidth = 3;
		// This changes the shared Insets object in place. Earlier cells keep their own copies, and
		// the values stay 3 in any case.
		m_gbc.insets.top = 3; m_gbc.insets.bottom = 3;
		m_gbc.weightx = 1.0;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_cachingPanel.add(m_templatesCacheEnableData, m_gbc);
		Loc.setText(m_templatesCacheEnableData, ResourceServlets.get("TemplatesCaching"));

   

		m_gbc.gridx = 0; m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0.0;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_cachingPanel.add(m_templatesCacheSize, m_gbc);

		m_gbc.gridx = 1; m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0.0;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_templatesCacheSizeData.setMinimumSize(new Dimension(100, 25));
		m_templatesCacheSizeData.setPreferredSize(new Dimension(100, 25));
		m_templatesCacheSizeData.setMaximumSize(new Dimension(100, 25));
		m_templatesCacheSizeData.setHorizontalAlignment(SwingConstants.RIGHT);
		m_cachingPanel.add(m_templatesCacheSizeData, m_gbc);
		Loc.setText(m_templatesCacheSize, m_templatesCacheSizeData, 
			ResourceServlets.get("TemplatesCacheSize"));

		m_gbc.gridx = 2; m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		// Only the units label takes spare width (weightx 1.0), which keeps the size label and the
		// fixed-size box packed at the left.
		m_gbc.weightx = 1.0;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_cachingPanel.add(m_templatesCacheSizeUnits, m_gbc);

		// Add the Caching Panel to the main panel
		m_gbc.gridx = 0; m_gbc.gridy = 1;
		m_gbc.gridwidth = 2;
		m_gbc.weightx = 1.0;
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_panel.add(m_cachingPanel, m_gbc);

		// Language Panel
		m_gbc.gridx = 0; m_gbc.gridy = 0;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0.0;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_languagePanel.add(m_templatesLang, m_gbc);
		m_gbc.gridx = 1; m_gbc.gridy = 0;
		m_gbc.gridwidth = 1;
		// Only the combo gets weight, so it and its label stay at the left; fill NONE keeps the
		// combo at its preferred width.
		m_gbc.weightx = 1.0;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_languagePanel.add(m_templatesLangData, m_gbc);
		Loc.setText(m_templatesLang, m_templatesLangData,
			ResourceServlets.get("TemplatesLanguage"));

		// User Interface Related Items
		m_gbc.gridx = 0; m_gbc.gridy = 1;
		m_gbc.gridwidth = 2;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.WEST;
		m_languagePanel.add(m_uiButton, m_gbc);
		Loc.setText(m_uiButton, ResourceServlets.get("UserInterfaceTitle"));

	    // Add the Language Panel to the main panel
		m_gbc.gridx = 0; m_gbc.gridy = 2;
		m_gbc.gridwidth = 2;
		m_gbc.weightx = 1.0;
		// weighty 1.0 on this last row, with a NORTH anchor, gives all extra height to the
		// language row, so the three panels stay packed at the top of m_panel.
		m_gbc.weighty = 1.0;
		m_gbc.anchor = GridBagConstraints.NORTH;
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_panel.add(m_languagePanel, m_gbc);

		add(m_panel);
	}

	/**
	 * Populates the widgets and the XML vectors, then registers this page as listener on each
	 * editable control.
	 */
	public void readData()
	{
		readNDSData();
		readXMLAttributes();

		// set up listeners
		m_templatesPathData.addKeyListener(this);
		m_templatesLangData.addActionListener(this);
		m_templatesCacheEnableData.addItemListener(this);
		m_templatesCacheSizeData.addPropertyChangeListener(this);
		m_templatesJavaPackageData.addKeyListener(this);
		m_templatesImagesURLData.addKeyListener(this);
		m_templatesAppletsURLData.addKeyListener(this);
		m_templatesPathButton.addActionListener(this);
        m_helpURLData.addKeyListener(this);
		
		// Cache enabling is toggled from this action listener. The item listener registered above
		// changes nothing.
		m_templatesCacheEnableData.addActionListener(this);
		m_uiButton.addActionListener(this);
	}

	/**
	 * Populate all the components with data from the <code>m_appData</code>
	 * data structure.
	 */
	public void readNDSData()
	{
		String fileName = m_appData.getTemplatesPath();
		m_templatesPathData.setText(fileName);

		// The language combo is driven by a code string, not by an index; saveData reads the
		// selection back with getSelectedCode.
		m_templatesLangData.setSelectedCode(
			m_appData.getTemplatesLanguage());

		m_templatesCacheEnableData.setSelected(m_appData.getTemplatesCacheEnable());

		// The cache size is an int in m_appData but a string in the increment box.
		m_templatesCacheSizeData.setValue(
			String.valueOf(m_appData.getTemplatesCacheSize()));

		// The size label, box and units follow the checkbox state. actionPerformed applies the
		// same rule on each checkbox click.
		if ( m_templatesCacheEnableData.isSelected() )
		{
			m_templatesCacheSizeData.setEnabled( true );
			m_templatesCacheSize.setEnabled( true );
            m_templatesCacheSizeUnits.setEnabled( true );
		}
		else
		{
			m_templatesCacheSizeData.setEnabled( false );
			m_templatesCacheSize.setEnabled( false );
            m_templatesCacheSizeUnits.setEnabled( false );
		}

		m_helpURLData.setText(m_appData.getHelpUrl());

		m_templatesJavaPackageData.setText(m_appData.getTemplatesJavaPackage());

		m_templatesImagesURLData.setText(m_appData.getTemplatesImagesUrl());
		
		m_templatesAppletsURLData.setText(m_appData.getTemplatesAppletsUrl());

		// This value is not shown in a widget; it is only passed to the user-interface dialog and
		// saved back unchanged unless the dialog reports a change.
		m_defaultUserInterface = m_appData.getTemplatesInterface();
	}

	/** 
	 * Save changes in data to the <code>m_appData</code> data structure.
	 * @return Always <code>true</code>.
	 */ 
	public boolean saveData()
	{
		String stringField = null;
		ValueComponent valComp[] = new ValueComponent[1];

		// The path is copied whenever it is non-null, whether or not it was edited.
		stringField = m_templatesPathData.getText();
		if (stringField != null)
			m_appData.setTemplatesPath(stringField);

		// The language is stored only if a case-insensitive string value component can be created
		// from it. On ComponentCreationException the setter is skipped and m_appData keeps its old
		// language.
		stringField = m_templatesLangData.getSelectedCode();
		if (stringField != null)
		{
			try
			{
				valComp[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(stringField);
				m_appData.setTemplatesLanguage(stringField);
			}
			catch(ComponentCreationException e)
			{
			}
		}

		// The cache switch is copied on every save.
		Boolean checkField = new Boolean(m_templatesCacheEnableData.isSelected());
		m_appData.setTemplatesCacheEnable(m_templatesCacheEnableData.isSelected());
		
		try
		{
			// Non-numeric, empty or out-of-range text makes new Integer throw
			// NumberFormatException, which skips the setter and keeps the old size. For example,
			// "abc" or "3000000000" leaves the stored size unchanged, while "512" stores 512.
			String	sfield = m_templatesCacheSizeData.getText();
			Integer intField = new Integer(sfield );
			valComp[0] = NDSSyntax.SYN_INTEGER.createValueComponent(intField);
			m_appData.setTemplatesCacheSize(Integer.parseInt(sfield));
		}
		catch (NumberFormatException e)
		{
		}
		catch (ComponentCreationException e)
		{
		}

		// The Java package and the three URL fields are copied only when the field reports itself
		// modified, so unedited values in m_appData stay untouched.
		if (m_templatesJavaPackageData.isModified())
		{
			stringField = m_templatesJavaPackageData.getText();
			if (stringField != null)
			{
				try
				{
					valComp[0] = NDSSyntax.SYN_CI_STRING.
						createValueComponent(stringField);
					m_appData.setTemplatesJavaPackage(stringField);
				}
				catch(ComponentCreationException e)
				{
				}
			}
		}

		// A value list is built from the URL's bytes in the platform default charset, but the
		// setter receives the plain string.
		if (m_templatesImagesURLData.isModified())
		{
			stringField = m_templatesImagesURLData.getText();
			if (stringField != null)
			{
				((Object[]) valComp)[0] = NetAddressFacade.createValueList( 1L, stringField.getBytes() );
				m_appData.setTemplatesImagesUrl(stringField);
			}
		}

		if (m_templatesAppletsURLData.isModified())
		{
			stringField = m_templatesAppletsURLData.getText();
			if (stringField != null)
			{
				((Object[]) valComp)[0] = 
					NetAddressFacade.createValueList( 1L, stringField.getBytes() );
				m_appData.setTemplatesAppletsUrl(stringField);
			}
		}

		if (m_helpURLData.isModified())
		{
			stringField = m_helpURLData.getText();
			if (stringField != null)
			{
				m_appData.setHelpUrl(m_helpURLData.getText());
			}
		}	

		// The XML vectors and the default interface are saved last, so one saveData call commits
		// both the widget values and the dialog's edits.
		saveXMLAttributes();
		m_appData.setTemplatesInterface(m_defaultUserInterface);

		return true; // ok!  Valid!
	}


	///////////////////////////////////////////////////////////////////
	// XML support routines
	//
	// parse and store xml data from nds

	public void readXMLAttributes()
	{
		// Builds m_xmlDoc from the XML string in m_appData, makes sure the fixed four-tag path
		// ending at Templates exists, and copies the attributes of its UserAgent, Accept and
		// Interface elements into the three data vectors.
		Vector specs = new Vector();
		XmlTagSpecifier parentSpec;

		// pick up the xml string, if any and create the document object
		m_xmlDoc = new NdsXmlDocument();
		// A new document is built on each call, replacing any earlier m_xmlDoc.
		m_xmlDoc.loadXmlFromString(m_appData.getXML());

		// Look for proper parent node and create it if not found
		specs.addElement(new XmlTagSpecifier("Novell"));
		specs.addElement(new XmlTagSpecifier("WebAccess"));
		specs.addElement(new XmlTagSpecifier("Application"));
		specs.addElement(new XmlTagSpecifier("Templates"));
		// When the path is missing, a fresh tree holding just the four nested elements is built,
		// and setDocument makes it the current document in place of whatever was loaded.
		if ((parentSpec = m_xmlDoc.findSpecifier(null, specs)) == null)
		{
			// Create the document, foundation node and append it
			DocumentImpl doc = new DocumentImpl();
			Node parentNode = new ElementImpl(doc, "Novell");
			doc.appendChild(parentNode);

			// Build the parent heirarchy and append it
			Node childNode = new ElementImpl(doc, "WebAccess");
			parentNode.appendChild(childNode);
			parentNode = childNode;
			childNode = new ElementImpl(doc, "Application");
			parentNode.appendChild(childNode);
			parentNode = childNode;
			childNode = new ElementImpl(doc, "Templates");
			parentNode.appendChild(childNode);
			// Reload the document
			m_xmlDoc.setDocument(doc);
			// Try to find the parent Node again
			if ((parentSpec = m_xmlDoc.findSpecifier(null, specs)) == null)
			{
				// If the lookup fails even after the rebuild, the method returns with the vectors
				// and m_parentNode unchanged.
				return;
			}
		}

		// Save the parent node;
		m_parentNode = (ElementImpl) parentSpec.getNode();

		// The cast above has already fixed the node's type; this check guards the three scans
		// below.
		if (m_parentNode != null)
		{
			NamedNodeMap map = null;
			String[] data = null;

			// Have parent; now find User Agent nodes
			specs.clear();
			specs.addElement(new XmlTagSpecifier("Novell"));
			specs.addElement(new XmlTagSpecifier("WebAccess"));
			specs.addElement(new XmlTagSpecifier("Application"));
			specs.addElement(new XmlTagSpecifier("Templates"));
			specs.addElement(new XmlTagSpecifier("UserAgent"));
			// The elements of the returned vector are used directly as DOM Nodes.
			m_uaSpecs = m_xmlDoc.findSpecifiers(null, specs);
			// Got the nodes, now pick out the data for the UI
			if (null != m_uaSpecs)
			{
				for (int i = 0; i < m_uaSpecs.size(); i++)
				{
					map = ((Node) m_uaSpecs.elementAt(i)).getAttributes();
					data = new String[2];
					// getNamedItem returns null for an absent attribute, so the chained
					// getNodeValue throws NullPointerException. The catch skips that element: for
					// example, a UserAgent element with an id but no interface attribute adds no
					// entry.
					try
					{
						data[0] = map.getNamedItem("id").getNodeValue();
						data[1] = map.getNamedItem("interface").getNodeValue();
						m_userAgentData.add(data);
						data = null;
					}
					catch (NullPointerException ex)
					{
						continue;
					}
				}
			}

			// Have parent; now find Accept type nodes
			specs.clear();
			specs.addElement(new XmlTagSpecifier("Novell"));
			specs.addElement(new XmlTagSpecifier("WebAccess"));
			specs.addElement(new XmlTagSpecifier("Application"));
			specs.addElement(new XmlTagSpecifier("Templates"));
			specs.addElement(new XmlTagSpecifier("Accept"));
			m_atSpecs = m_xmlDoc.findSpecifiers(null, specs);
			// Got the nodes, now pick out the data for the UI
			if (null != m_atSpecs)
			{
				for (int i = 0; i < m_atSpecs.size(); i++)
				{
					map = ((Node) m_atSpecs.elementAt(i)).getAttributes();
					data = new String[2];
					try
					{
						data[0] = map.getNamedItem("id").getNodeValue();
						data[1] = map.getNamedItem("interface").getNodeValue();
						m_acceptTypeData.add(data);
						data = null;
					}
					catch (NullPointerException ex)
					{
						continue;
					}
				}
			}

			// Have parent; now find user interface nodes
			specs.clear();
			specs.addElement(new XmlTagSpecifier("Novell"));
			specs.addElement(new XmlTagSpecifier("WebAccess"));
			specs.addElement(new XmlTagSpecifier("Application"));
			specs.addElement(new XmlTagSpecifier("Templates"));
			specs.addElement(new XmlTagSpecifier("Interface"));
			// Interface entries need all three of name, id and contentType; an element missing any
			// one of them is skipped.
			m_idSpecs = m_xmlDoc.findSpecifiers(null, specs);
			// Got the nodes, now pick out the data for the UI
			if (null != m_idSpecs)
			{
				for (int i = 0; i < m_idSpecs.size(); i++)
				{
					map = ((Node) m_idSpecs.elementAt(i)).getAttributes();
					data = new String[3];
					try
					{
						data[0] = map.getNamedItem("name").getNodeValue();
						data[1] = map.getNamedItem("id").getNodeValue();
						data[2] = map.getNamedItem("contentType").getNodeValue();
						m_interfaceData.add(data);
						data = null;
					}
					catch (NullPointerException ex)
					{
						continue;
					}
				}
			}
		}
	}
	
	//	 given tag name look in xml attributes for value of tag. if not
	// found then add the tag
	public Node getAttributeNode(String theTag)
	{
		// Finds, under a WebAccess element, an Attribute element whose name attribute equals
		// theTag, and returns that element's value attribute node. When there is no such element,
		// or it has no value attribute, a new Attribute is made instead.
		Node tagNode = null;
		Vector specs = new Vector();
		XmlTagSpecifier spec;

		// see if we have the specified tag - if so return it
		specs.addElement(new XmlTagSpecifier("WebAccess"));
		specs.addElement(new XmlTagSpecifier("Attribute", "name", theTag));
		if ((spec = m_xmlDoc.findSpecifier(null, specs)) == null){

			tagNode = addAttributeNode(theTag);
		}
		else
		{
			tagNode =((ElementImpl)spec.getNode()).getAttributes().getNamedItem("value");			
			// we now have the node - but if there is no value node, add one
			if (tagNode == null)
				tagNode = addAttributeNode(theTag);
		}
		
		return tagNode;
	}

	// given tag name create an Attribute element and return its value node.
	public Node addAttributeNode(String theTag)
	{
		// The new element is owned by m_xmlDoc's document but is not inserted into the tree by
		// this method. Its name is theTag and its value is an empty string, and the returned node
		// is that value attribute.
		ElementImpl theNew = new ElementImpl(m_xmlDoc.getDocument(), "Attribute");
		if (theNew != null)
		{
			theNew.setAttribute("name", theTag);
			theNew.setAttribute("value", "");
			return theNew.getAttributes().getNamedItem("value");
		}
		return null;
	}

	/** Save the xml data in my local variables back into the appData
	 */

	public void saveXMLAttributes()
	{
		// Rewrites the Templates element's children from the data vectors and then serializes
		// m_xmlDoc back into m_appData with setXML. If the lookup below fails, m_parentNode keeps
		// the node found by the last readXMLAttributes call.
		Vector specs = new Vector();
		XmlTagSpecifier parentSpec;
		ElementImpl newNode = null;

		// Save the parent node;
		specs.addElement(new XmlTagSpecifier("Novell"));
		specs.addElement(new XmlTagSpecifier("WebAccess"));
		specs.addElement(new XmlTagSpecifier("Application"));
		specs.addElement(new XmlTagSpecifier("Templates"));
		if ((parentSpec = m_xmlDoc.findSpecifier(null, specs)) != null)
			m_parentNode = (ElementImpl) parentSpec.getNode();

		// Old UserAgent, Accept and Interface elements are removed first, so that only the vector
		// contents remain after the append loops below.
		if (m_parentNode != null)
		{
			// Remove any existing User Agent nodes
			specs.clear();
			specs.addElement(new XmlTagSpecifier("Novell"));
			specs.addElement(new XmlTagSpecifier("WebAccess"));
			specs.addElement(new XmlTagSpecifier("Application"));
			specs.addElement(new XmlTagSpecifier("Templates"));
			specs.addElement(new XmlTagSpecifier("UserAgent"));
			m_uaSpecs = m_xmlDoc.findSpecifiers(null, specs);
			// Got the nodes
			if (null != m_uaSpecs)
			{
				// Delete the nodes
				for (int i = 0; i < m_uaSpecs.size(); i++)
				{
					m_parentNode.removeChild((Node) m_uaSpecs.elementAt(i));
				}
			}
		}

		if (m_parentNode != null)
		{
			// Remove any existing accept type nodes
			specs.clear();
			specs.addElement(new XmlTagSpecifier("Novell"));
			specs.addElement(new XmlTagSpecifier("WebAccess"));
			specs.addElement(new XmlTagSpecifier("Application"));
			specs.addElement(new XmlTagSpecifier("Templates"));
			specs.addElement(new XmlTagSpecifier("Accept"));
			m_atSpecs = m_xmlDoc.findSpecifiers(null, specs);
			// Got the nodes
			if (null != m_atSpecs)
			{
				// Delete them
				for (int i = 0; i < m_atSpecs.size(); i++)
				{
					m_parentNode.removeChild((Node) m_atSpecs.elementAt(i));
				}
			}
		}

		if (m_parentNode != null)
		{
			// Remove any existing user interface nodes
			specs.clear();
			specs.addElement(new XmlTagSpecifier("Novell"));
			specs.addElement(new XmlTagSpecifier("WebAccess"));
			specs.addElement(new XmlTagSpecifier("Application"));
			specs.addElement(new XmlTagSpecifier("Templates"));
			specs.addElement(new XmlTagSpecifier("Interface"));
			m_idSpecs = m_xmlDoc.findSpecifiers(null, specs);
			// Got the nodes
			if (null != m_idSpecs)
			{
				// Delete them
				for (int i = 0; i < m_idSpecs.size(); i++)
				{
					m_parentNode.removeChild((Node) m_idSpecs.elementAt(i));
				}
			}
		}

		// Each vector element becomes one new element appended to the Templates node, in vector
		// order; an empty vector leaves no elements of that kind.
		String[] data = new String[2];
		for (int i = 0; i < m_userAgentData.size(); i++)
		{
			data = (String[]) m_userAgentData.elementAt(i);
			newNode = new ElementImpl(m_xmlDoc.getDocument(), "UserAgent");
			if (newNode != null)
			{
				newNode.setAttribute("id", data[0]);
				newNode.setAttribute("interface", data[1]);
				m_parentNode.appendChild(newNode);
			}
		}

		data = new String[2];
		for (int i = 0; i < m_acceptTypeData.size(); i++)
		{
			data = (String[]) m_acceptTypeData.elementAt(i);
			newNode = new ElementImpl(m_xmlDoc.getDocument(), "Accept");
			if (newNode != null)
			{
				newNode.setAttribute("id", data[0]);
				newNode.setAttribute("interface", data[1]);
				m_parentNode.appendChild(newNode);
			}
		}

		data = new String[3];
		// Interface attributes are written from positions 0, 1 and 2 as name, id and contentType,
		// matching the order used by readXMLAttributes.
		for (int i = 0; i < m_interfaceData.size(); i++)
		{
			data = (String[]) m_interfaceData.elementAt(i);
			newNode = new ElementImpl(m_xmlDoc.getDocument(), "Interface");
			if (newNode != null)
			{
				newNode.setAttribute("name", data[0]);
				newNode.setAttribute("id", data[1]);
				newNode.setAttribute("contentType", data[2]);
				m_parentNode.appendChild(newNode);
			}
		}

		// Put the xml into the application object
		m_appData.setXML(m_xmlDoc.getXmlString());
	}

	/** Interface implementation
	 */
	public void updateConfigFileData(ConfigFile configFile)
	{
		// Reads only from m_appData, so edits show up here only after saveData has copied them
		// back. Any null string is written as an empty value.
		String stringData;

		stringData = m_appData.getTemplatesPath();
		configFile.update("Templates.path",
			(stringData != null ) ? stringData : new String(""));

		stringData = m_appData.getTemplatesLanguage();
		configFile.update( "Templates.language",
			(stringData != null ) ? stringData : new String(""));

		stringData = m_appData.getTemplatesInterface();
		configFile.update( "Templates.interface",
			(stringData != null ) ? stringData : new String(""));

		// The boolean is written as the literal text "true" or "false", and the cache size as its
		// decimal string.
		configFile.update("Templates.Cache.enable",
			m_appData.getTemplatesCacheEnable() ? "true" : "false" );
		configFile.update("Templates.Cache.size",
			String.valueOf(m_appData.getTemplatesCacheSize()));

		stringData =  m_appData.getTemplatesJavaPackage();
		configFile.update("Templates.Java.package",
			(stringData != null ) ? stringData : new String(""));

		stringData =  m_appData.getTemplatesImagesUrl();
		configFile.update("Templates.Images.url",
			(stringData != null ) ? stringData : new String(""));

		stringData =  m_appData.getTemplatesAppletsUrl();
		configFile.update("Templates.Applets.url",
			(stringData != null ) ? stringData : new String(""));

		stringData = m_appData.getHelpUrl();
		configFile.update("Help.url",
			(stringData != null ) ? stringData : new String(""));
		
		// The user-interface entries are written after the plain settings.
		updateUserInterfaceData(configFile);
	}

	protected void updateUserInterfaceData(ConfigFile configFile)
	{
		// Re-parses the XML stored in m_appData and sorts the Templates element's direct children
		// by name into agents, accept types and interfaces. If the path is missing, no keys are
		// written.
		Vector specs = new Vector();
		XmlTagSpecifier spec;

		// pick up the xml string, if any and create the document object
		m_xmlDoc = new NdsXmlDocument();
		// This replaces m_xmlDoc, so an m_parentNode from an earlier read belongs to the previous
		// document until saveXMLAttributes looks it up again.
		m_xmlDoc.loadXmlFromString(m_appData.getXML());

		// Look for parent node and bail out if not found
		specs.addElement(new XmlTagSpecifier("Novell"));
		specs.addElement(new XmlTagSpecifier("WebAccess"));
		specs.addElement(new XmlTagSpecifier("Application"));
		specs.addElement(new XmlTagSpecifier("Templates"));
		if ((spec = m_xmlDoc.findSpecifier(null, specs)) == null)
		{
			return;
		}

		// Get the parent node using the specifier
		Node parentNode = spec.getNode();
		Vector agents = new Vector();
		Vector types = new Vector();
		Vector interfaces = new Vector();

		// Get its children and check for the element nodes we want
		NodeList list = parentNode.getChildNodes();
		int count = list.getLength();
		// Text and other non-element children have names that match none of the three tags, so
		// they are ignored.
		for (int i = 0; i < count; i++)
		{
			Node node = list.item(i);
			String name = node.getNodeName();
			if (name != null)
			{
				if (name.equals("UserAgent"))
					agents.addElement(node);
				else
				if (name.equals("Accept"))
					types.addElement(node);
				else
				if (name.equals("Interface"))
					interfaces.addElement(node);
			}
		}

		updateUserAgents(configFile, agents);
		updateAcceptTypes(configFile, types);
		updateInterfaces(configFile, interfaces);
	}

	/**
	 * Writes one key group per agent, numbered from 1 by position in the vector: for example, the
	 * second agent yields Templates.UserAgent.2.id and, if it has an interface attribute,
	 * Templates.UserAgent.2.interface.
	 */
	protected void updateUserAgents(ConfigFile configFile, Vector agents)
	{
		Node node;
		String stringData;
		NamedNodeMap map;

		int count = agents.size();
		for (int i = 0; i < count; i++)
		{
			node = (Node) agents.elementAt(i);
			map = node.getAttributes();
			stringData = map.getNamedItem("id").getNodeValue();
			if (stringData != null)
			{
				// The interface key is written only after an id key and only when the interface
				// attribute exists, so a number can have an id without an interface.
				configFile.update("Templates.UserAgent." + String.valueOf(i+1) + ".id",
					stringData);
				node = map.getNamedItem("interface");
				if (node != null)
				{
					stringData = node.getNodeValue();
					if (stringData != null)
					{
						configFile.update("Templates.UserAgent." + String.valueOf(i+1) + ".interface",
							stringData);
					}
				}
			}
		}
	}

	/**
	 * Same numbering as updateUserAgents, under the Templates.Accept prefix: the first accept type
	 * yields Templates.Accept.1.id and Templates.Accept.1.interface.
	 */
	protected void updateAcceptTypes(ConfigFile configFile, Vector types)
	{
		Node node;
		String stringData;
		NamedNodeMap map;

		int count = types.size();
		for (int i = 0; i < count; i++)
		{
			node = (Node) types.elementAt(i);
			map = node.getAttributes();
			stringData = map.getNamedItem("id").getNodeValue();
			if (stringData != null)
			{
				configFile.update("Templates.Accept." + String.valueOf(i+1) + ".id",
					stringData);
				node = map.getNamedItem("interface");
				if (node != null)
				{
					stringData = node.getNodeValue();
					if (stringData != null)
					{
						configFile.update("Templates.Accept." + String.valueOf(i+1) + ".interface",
							stringData);
					}
				}
			}
		}
	}
	
	/**
	 * For each interface numbered from 1, writes id and then, when present, contentType and name:
	 * for example, Templates.Interface.1.id, Templates.Interface.1.contentType and
	 * Templates.Interface.1.name.
	 */
	protected void updateInterfaces(ConfigFile configFile, Vector interfaces)
	{
		Node node;
		String stringData;
		NamedNodeMap map;

		int count = interfaces.size();
		for (int i = 0; i < count; i++)
		{
			node = (Node) interfaces.elementAt(i);
			map = node.getAttributes();
			stringData = map.getNamedItem("id").getNodeValue();
			if (stringData != null)
			{
				configFile.update("Templates.Interface." + String.valueOf(i+1) + ".id",
					stringData);
				node = map.getNamedItem("contentType");
				if (node != null)
				{
					stringData = node.getNodeValue();
					if (stringData != null)
					{
						configFile.update("Templates.Interface." + String.valueOf(i+1) + ".contentType",
							stringData);
					}
				}
				node = map.getNamedItem("name");
				if (node != null)
				{
					stringData = node.getNodeValue();
					if (stringData != null)
					{
						configFile.update("Templates.Interface." + String.valueOf(i+1) + ".name",
							stringData);
					}
				}
			}
		}
	}

	//////////////////////////////////////////////////////////////////
	public void actionPerformed( ActionEvent event )
	{
		// Dispatches on the event source by identity; a source matching none of the four branches
		// is ignored.
		Object sourceOfEvent =  event.getSource();

		if (sourceOfEvent == m_templatesPathButton)
		{
			// open a file chooser
			String startPath = m_templatesPathData.getText();
			// The chooser starts at the current path text and accepts directories only; on
			// approval the field gets the folder's absolute path.
			JFileChooser	fc = new UncFileChooser( startPath );
			fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		    int returnVal = fc.showOpenDialog(this);

		    if (returnVal == JFileChooser.APPROVE_OPTION)
		    {
		    	File file = fc.getSelectedFile();
				m_templatesPathData.setText(file.getAbsolutePath());
		    } 
		    // The page is marked modified whether or not a folder was approved.
		    setModified( true );           
		}
		else
		if (sourceOfEvent == m_uiButton)
		{
			// The dialog receives the current vectors and default interface, and its result is
			// read as soon as show returns.
			final UserInterface dialog =
				new UserInterface(m_shell, m_interfaceData, m_userAgentData,
					m_acceptTypeData, m_defaultUserInterface, ResourceServlets.get("UserInterfaceTitle"));
			dialog.pack();
			final Rectangle bounds = m_shell.getShellFrame().getBounds();
			dialog.setLocationRelativeTo(this);
			dialog.show();
			// Only when the dialog reports a change are the three vectors and the default
			// interface replaced with the dialog's data and the page marked modified. They reach
			// m_appData on the next saveData.
			if (dialog.isDataChanged())
			{
				m_interfaceData = new Vector();
				m_userAgentData = new Vector();
				m_acceptTypeData = new Vector();
				m_interfaceData = dialog.getInterfaceData();
				m_userAgentData = dialog.getUserAgentData();
				m_acceptTypeData = dialog.getAcceptTypeData();
				m_defaultUserInterface = dialog.getDefaultUserInterface();
				setModified(true);
			}
		}
		else
		if (sourceOfEvent == m_templatesCacheEnableData)
		{
			// This branch runs for the checkbox's action events: clearing the box disables the
			// size label, box and units, and ticking it enables them.
			if (!m_templatesCacheEnableData.isSelected())
			{
				m_templatesCacheSizeData.setEnabled( false );
				m_templatesCacheSize.setEnabled( false );
                m_templatesCacheSizeUnits.setEnabled( false );	
			}
			else
			{
				m_templatesCacheSizeData.setEnabled( true );
				m_templatesCacheSize.setEnabled( true );
                m_templatesCacheSizeUnits.setEnabled( true );
			}	
			setModified( true );	
		}
		else
		if (sourceOfEvent == m_templatesLangData)
		{
			// A language change is flagged through the property book for this snap-in, rather than
			// through setModified.
			m_thePropBook.setModified(true, m_ourSnapin);
		}
	}

	/** Handle state change events */
	public void itemStateChanged(ItemEvent ie)
	{
		// Item events from the cache checkbox arrive here but change nothing.
		if (ie.getStateChange() == ItemEvent.SELECTED)
		{
		}
	}

	/**
	 * Respond to a property change event
	 */
	public void propertyChange( PropertyChangeEvent event )
	{
		// Only the DIRTY property marks the page modified; other property changes are ignored.
		if ( event.getPropertyName().equals( "DIRTY" ))
		{
			setModified( true );
		}
	}

	/**
	 * Any typed key in the path, package, images, applets or help field marks the page modified,
	 * even if the text ends up the same; key presses and releases change nothing.
	 */
	public void keyTyped(KeyEvent event)
	{
		setModified( true );
	}

	public void keyPressed(KeyEvent event)
	{
	}

	public void keyReleased(KeyEvent event)
	{
	}

	protected  void checkRights()
	{
	
	}

    public String[] getHandledAttributeNames()
    {
 	return null;
    }

}
