/*
 * Provides a property page that edits a provider's list of LDAP server entries and the path of a
 * config file, and keeps the provider XML and that config file in step with the list. readData
 * loads the labels and path from m_provData. Through readXMLAttributes, it turns each LDAP element
 * under Novell/WebAccess/Provider into an LDAPServer row of m_ldapListModel. The Add, Edit and
 * Delete buttons change only that list model, and nothing is written until killActive checks the
 * path. killActive then calls saveXMLAttributes to rebuild the LDAP elements from the list, and
 * updateConfigFileData to copy them as numbered keys into the config file. Per-object flags and
 * the last accepted path live in a static table keyed by the directory object, so they outlive any
 * one page instance.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.gw.admin.xml.NdsXmlIOStrategy;
import com.novell.gw.admin.xml.XmlEditor;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;
import com.novell.webaccess.snapins.common.NdsXmlDocument;
import com.novell.webaccess.snapins.common.XmlTagSpecifier;
import com.novell.webaccess.snapins.common.ndaServiceProvider;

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
import java.io.File;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The page is its own listener for buttons, list selection and key presses, so each handler tells
 * the event sources apart by comparing them by identity with the fields below.
 */
public class PanelLDAPProviderBase extends ProviderAdminPage implements
        ActionListener, ItemListener, KeyListener, ListSelectionListener,
        ConfigUpdater {

    private JLabel m_providerClass;
    private JLabel m_providerClassData;
    private JLabel m_providerAlias;
    private JLabel m_providerAliasData;
    private JLabel m_providerAppType;
    private JLabel m_providerAppTypeData;
    private JLabel m_configFile;
    private NTextField m_configFileData;
    private JButton m_configFileButton;
    private JLabel m_configServer;    
    private JLabel m_configServerData;
    private JLabel m_configPort;
    private IncrementBox m_configPortData;
    private JLabel m_configMaxResults;
    private IncrementBox m_configMaxResultsData;
    private JLabel m_configTimeout;
    private IncrementBox m_configTimeoutData;
    private JLabel m_configSearchBase;
    private NTextField m_configSearchBaseData;
    private JLabel m_configMap;
    private NTextField m_configMapData;
    private JLabel m_imageURL;
    private NTextField m_imageURLData;
    private JLabel m_webURL;
    private NTextField m_webURLData;

    private JLabel m_ldapList;
    /**
     * Holds the LDAPServer rows shown in the list. readXMLAttributes clears and refills it, the
     * button handlers edit it, and saveXMLAttributes writes it out in list order.
     */
    private DefaultListModel m_ldapListModel;
    private JList m_ldapListData;
    private JScrollPane m_scrollPane;
    /**
     * One constraints object is reused for every add in layoutControls, so each add inherits every
     * field that was not set again before it.
     */
    private GridBagConstraints m_gbc;
    private JPanel m_panel;
    private JPanel m_providerPanel;
    private JButton m_addButton;
    private JButton m_editButton;
    private JButton m_deleteButton;
    private Vector m_ldapServers;
    /**
     * Nodes of the LDAP elements found under the Provider element by the last read or save;
     * saveXMLAttributes removes exactly these nodes before appending the new ones.
     */
    private Vector m_ldapSpecs;
    /**
     * Opens the XML editor on the object's stream; after the editor closes, actionPerformed
     * reloads the provider from the directory object and rebuilds the list.
     */
    private JButton m_xmlStreamData;
    /**
     * State shared through sm_objectDataHash, so every page built for the same m_nsObj reads and
     * writes the same flags and old path.
     */
    private ObjectData m_objectData;

    /**
     * The Provider element of m_xmlDoc, reset by each readXMLAttributes or saveXMLAttributes call;
     * LDAP elements are searched for and appended under it.
     */
    protected Node m_parentNode;
    /**
     * Replaced by a new document on every read and save, so it reflects whichever of the two ran
     * last.
     */
    protected NdsXmlDocument m_xmlDoc;
    protected Shell m_shell;
    protected ImageIcon m_openFileIcon;
    /**
     * Static, so its entries outlive page instances; each entry maps an m_nsObj to the ObjectData
     * the constructor created for it.
     */
    protected static Hashtable sm_objectDataHash = new Hashtable();
    
    /**
     * Per-object state that must survive when the page itself is rebuilt, kept in
     * sm_objectDataHash rather than in page fields.
     */
    public class ObjectData {
    	public boolean m_configFileModified = false;
    	public boolean m_writeData = false;
    	/**
    	 * Set false by killActive when the user declines to replace an existing config file; while
    	 * it is false, killActive saves nothing and returns false.
    	 */
    	public boolean m_doSaveData = true;
    	/**
    	 * The config file path last loaded or accepted. killActive skips all file checks while the
    	 * field still matches it, ignoring case, and puts it back into the field when the user
    	 * cancels a replace.
    	 */
    	public String m_oldConfigFile = null;
    }

    private boolean m_saveDataCalled = false;
    private NMsgBox msgBox;

    /** This class gets instantiated from snapin side */
    public PanelLDAPProviderBase(InitSnapinInfo initInfo,
            AdminPageSnapin theSnapin, NSObject nsObj) {
        super(initInfo, theSnapin, nsObj);
        m_providerClass = new JLabel();
        m_providerClassData = new JLabel();
        m_providerAlias = new JLabel();
        m_providerAliasData = new JLabel();
        m_providerAppType = new JLabel();
        m_providerAppTypeData = new JLabel();
        m_configFile = new JLabel();
        m_configFileData = new NTextField("",30);
        // Stays null until layoutControls creates it with the open-file icon, so actionPerformed
        // can only match it after layout.
        m_configFileButton = null;
        
        m_configServer = new JLabel();
        m_configServerData = new JLabel();
        m_configPort = new JLabel();
        m_configPortData = new IncrementBox();
        m_configMaxResults = new JLabel();
        m_configMaxResultsData = new IncrementBox();
        m_configTimeout = new JLabel();
        m_configTimeoutData = new IncrementBox();
        m_configSearchBase = new JLabel();
        m_configSearchBaseData = new NTextField("",30);
        m_configMap = new JLabel();
        m_configMapData = new NTextField("",30);
        m_imageURL = new JLabel();
        m_imageURLData = new NTextField("",30);
        m_webURL = new JLabel();
        m_webURLData = new NTextField("",30);

        m_ldapList = new JLabel();
        // The model is built once and kept. layoutControls replaces the JList but reuses this
        // model, so rows loaded at any time show in the list that is displayed.
        m_ldapListModel = new DefaultListModel();
        m_ldapListData = new JList(m_ldapListModel);
        m_gbc = new GridBagConstraints();
        m_panel = new JPanel(new GridBagLayout());
        m_providerPanel = new JPanel(new GridBagLayout());
        m_addButton = new JButton();
        m_editButton = new JButton();
        m_deleteButton = new JButton();
        m_ldapServers = new Vector();
        m_ldapSpecs = new Vector();
        // The shell is the parent handed to the LDAPServerEditor dialogs opened by the add and
        // edit handlers.
        m_shell = initInfo.getShell();
        m_parentNode = null;
        m_xmlDoc = null;
        // Icon for the browse button, loaded from the classpath; its width and height also fix
        // that button's size in layoutControls.
        m_openFileIcon = new ImageIcon(getClass().getResource(
                "/com/novell/webaccess/snapins/common/images/FileOpen.gif"));
        
    	// to clean up the DN that is provided

        int index = m_distName.indexOf("/");
        
    	// Drops everything up to and including the first slash. For example, "a/b/c" becomes
    	// "b/c"; with no slash, indexOf gives -1 and substring(0) keeps the whole name.
    	m_distName = m_distName.substring(index + 1);
    	
    	// Label text comes from ResourceProviders; the listener is attached in layoutControls.
    	m_xmlStreamData = new JButton(ResourceProviders.get("LaunchEditor"));
    	
		// Reuses the state of an earlier page for the same object if there is one; otherwise the
		// new state is registered, so later pages find it.
		m_objectData = (ObjectData) sm_objectDataHash.get(m_nsObj);
    	
    	if (m_objectData == null)
    	{
	    	m_objectData = new ObjectData();
	    	sm_objectDataHash.put(m_nsObj, m_objectData);
    	}
    }

    /**
     * Builds the page on one GridBagLayout. Row 0 is a titled panel with provider type, class and
     * alias; row 1 holds the config file caption, field and browse button; rows 2 to 4 hold the
     * server list beside the Add, Edit and Delete buttons; row 5 holds the editor button. All
     * listeners are attached here, so events reach this page only after this method has run.
     */
    protected void layoutControls() {
        // Replaces the JList made in the constructor with a factory-built one on the same model;
        // the selection listener below is added to this new list, so it must come after this line.
        m_ldapListData = NConeFactory.novellJList(new JList(m_ldapListModel), Loc
                .removeHotChar(ResourceProviders.get("LDAPList")), "");
        m_panel.setPreferredSize(new Dimension(600, 400));
        m_providerPanel
                .setBorder(new TitledBorder(ResourceProviders.get("ProviderPanel")));
        m_ldapListData.addListSelectionListener(this);
        m_addButton.addActionListener(this);
        m_editButton.addActionListener(this);
        m_deleteButton.addActionListener(this);
        m_xmlStreamData.addActionListener(this);
        m_configFileData.addKeyListener(this);
        // Five visible rows and single selection, so getSelectedIndex in the edit and delete
        // handlers names exactly one row, or -1 when none is chosen.
        m_ldapListData.setVisibleRowCount(5);
        m_ldapListData.setVisible(true);
        m_ldapListData.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_scrollPane = new JScrollPane(m_ldapListData);

        // Each block below changes only some fields of the shared m_gbc; insets, fill, weightx and
        // the rest carry over from the previous add unless reset, so reordering these blocks
        // changes the layout.
        m_gbc.gridx = 0;
        m_gbc.gridy = 0;
        m_gbc.gridwidth = 1;
        m_gbc.insets = new Insets(3, 3, 3, 3);
        m_gbc.anchor = GridBagConstraints.WEST;
        m_gbc.fill = GridBagConstraints.HORIZONTAL;
        m_providerPanel.add(m_providerAppType, m_gbc);
        m_gbc.gridx = 1;
        m_gbc.gridy = 0;
        m_gbc.gridwidth = 1;
        m_gbc.weightx = 1.0;
        m_gbc.anchor = GridBagConstraints.EAST;
        m_providerPanel.add(m_providerAppTypeData, m_gbc);
        Loc.setText(m_providerAppType, m_providerAppTypeData, ResourceProviders
                .get("ProviderType"));
        m_gbc.gridx = 0;
        m_gbc.gridy = 1;
        m_gbc.weightx = 0.0;
        m_gbc.gridwidth = 1;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_providerPanel.add(m_providerClass, m_gbc);
        m_gbc.gridx = 1;
        m_gbc.gridy = 1;
        m_gbc.gridwidth = 1;
        m_gbc.anchor = GridBagConstraints.EAST;
        m_providerPanel.add(m_providerClassData, m_gbc);
        Loc.setText(m_providerClass, m_providerClassData, ResourceProviders
                .get("ProviderClass"));
        m_gbc.gridx = 0;
        m_gbc.gridy = 2;
        m_gbc.gridwidth = 1;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_providerPanel.add(m_providerAlias, m_gbc);
        m_gbc.gridx = 1;
        m_gbc.gridy = 2;
        m_gbc.gridwidth = 1;
        m_gbc.anchor = GridBagConstraints.EAST;
        m_providerPanel.add(m_providerAliasData, m_gbc);
        Loc.setText(m_providerAlias, m_providerAliasData, ResourceProviders
                .get("ProviderAliasName"));
        // The provider panel spans three columns with weightx 1.0, so it stretches across the full
        // width of the page above the other rows.
        m_gbc.gridx = 0;
        m_gbc.gridy = 0;
        m_gbc.gridwidth = 3;
        m_gbc.weightx = 1.0;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_panel.add(m_providerPanel, m_gbc);

        m_gbc.gridx = 0;
        m_gbc.gridy = 1;
        m_gbc.weightx = 0.0;
        m_gbc.gridwidth = 1;
        m_gbc.fill = GridBagConstraints.HORIZONTAL;
        m_panel.add(m_configFile, m_gbc);
        m_gbc.gridx = 1;
        m_gbc.gridy = 1;
        m_gbc.weightx = 1.0;
        m_gbc.gridheight = 1;
        JLabel commGrLabel = new JLabel(ResourceProviders.get("COMMGRConfigFile"));
        // This extra label is only tied to the field through makeRelation and is not added to any
        // panel here; the caption that is displayed is m_configFile.
        NConeFactory.makeRelation(commGrLabel, m_configFileData);
        m_panel.add(m_configFileData, m_gbc);
        Loc.setText(m_configFile, m_configFileData, ResourceProviders
                .get("COMMGRConfigFile"));
        m_gbc.gridx = 2;
        m_gbc.gridy = 1;
        m_gbc.weightx = 0.0;
        // REMAINDER makes the browse button end row 1, and fill NONE keeps it at the fixed size
        // set just below instead of stretching.
        m_gbc.gridwidth = GridBagConstraints.REMAINDER;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_gbc.fill = GridBagConstraints.NONE;
        m_configFileButton = new JButton(m_openFileIcon);
        m_configFileButton.addActionListener(this);
        // Preferred, maximum and minimum sizes all equal the icon plus 15 pixels wide and 5 high.
        // For example, a 16 by 16 icon gives a fixed 31 by 21 button.
        m_configFileButton.setPreferredSize(new Dimension(m_openFileIcon.getIconWidth()+15,m_openFileIcon.getIconHeight()+5));
   		m_configFileButton.setMaximumSize(new Dimension(m_openFileIcon.getIconWidth()+15,m_openFileIcon.getIconHeight()+5));
   		m_configFileButton.setMinimumSize(new Dimension(m_openFileIcon.getIconWidth()+15,m_openFileIcon.getIconHeight()+5));
        m_panel.add(m_configFileButton, m_gbc);
        m_gbc.gridx = 0;
        m_gbc.gridy = 2;
        m_gbc.gridwidth = 1;
        m_gbc.weightx = 0.0;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_panel.add(m_ldapList, m_gbc);
        m_gbc.gridx = 1;
        m_gbc.gridy = 2;
        m_gbc.weightx = 1.0;
        // The list spans rows 2 to 4 so the three buttons in column 2 sit beside it; fill BOTH and
        // the internal padding let it grow with the panel.
        m_gbc.gridheight = 3;
        m_gbc.fill = GridBagConstraints.BOTH;
        m_gbc.anchor = GridBagConstraints.EAST;
        m_gbc.ipadx = 2;
        m_gbc.ipady = 3;
        m_panel.add(m_scrollPane, m_gbc);
        Loc.setText(m_ldapList, m_scrollPane, ResourceProviders.get("LDAPList"));
        // gridheight and the padding are set back to 1 and 0 here so the buttons do not inherit
        // the list's three-row span and extra padding.
        m_gbc.gridx = 2;
        m_gbc.gridy = 2;
        m_gbc.weightx = 0.0;
        m_gbc.gridwidth = 1;
        m_gbc.gridheight = 1;
        m_gbc.ipadx = 0;
        m_gbc.ipady = 0;
        m_gbc.fill = GridBagConstraints.HORIZONTAL;
        m_addButton = NConeFactory.novellJButton(m_addButton, Loc
                .removeHotChar(ResourceProviders.get("Add")), "");
        m_panel.add(m_addButton, m_gbc);
        Loc.setText(m_addButton, ResourceProviders.get("Add"));
        m_gbc.gridx = 2;
        m_gbc.gridy = 3;
        m_gbc.gridwidth = 1;
        m_gbc.gridheight = 1;
        m_editButton.setEnabled(false); // disable the edit button until
                                        // something is selected
        m_editButton = NConeFactory.novellJButton(m_editButton, Loc
                .removeHotChar(ResourceProviders.get("Edit")), "");
        m_panel.add(m_editButton, m_gbc);
        Loc.setText(m_editButton, ResourceProviders.get("Edit"));
        m_gbc.gridx = 2;
        m_gbc.gridy = 4;
        m_gbc.gridwidth = 1;
        m_gbc.gridheight = 1;
        m_gbc.anchor = GridBagConstraints.NORTH;
        m_deleteButton.setEnabled(false); // disable the delete button until
                                            // something is selected
        m_deleteButton = NConeFactory.novellJButton(m_deleteButton, Loc
                .removeHotChar(ResourceProviders.get("Delete")), "");
        m_panel.add(m_deleteButton, m_gbc);
        Loc.setText(m_deleteButton, ResourceProviders.get("Delete"));
    	// weighty 1.0 on the last row takes all spare vertical space, keeping the rows above
    	// packed at the top of the panel.
    	m_gbc.gridx = 0;
    	m_gbc.gridy = 5;
    	m_gbc.gridwidth = 2;
    	m_gbc.fill = GridBagConstraints.NONE;
    	m_gbc.weighty = 1.0;
    	m_gbc.anchor = GridBagConstraints.NORTHWEST;
        m_panel.add(m_xmlStreamData, m_gbc);
        this.add(m_panel);
    }

    /**
     * Show the provider data and its LDAP servers
     */
    public void readData() {
        // Loads the server rows from m_provData's XML before the labels and the path field are
        // filled.
        readXMLAttributes();
        if (m_provData != null) {
            m_providerAppTypeData.setText(m_provData.getType());
            m_providerClassData.setText(m_provData.getCode());
            m_providerAliasData.setText(m_provData.getTypeId());
            m_configFileData.setText(m_provData.getConfigFile());
            // Recording the path shown here lets killActive tell an unchanged path from a newly
            // typed one.
            m_objectData.m_oldConfigFile = m_provData.getConfigFile();
        }
    }

    /**
     * Always succeeds and writes nothing; the XML and config file are written from killActive
     * instead.
     */
    public boolean saveData() {
        return true;
    }

    /**
     * Checks the config file path when the page is left, then saves. It returns false without
     * saving when the path ends in a backslash, names a directory, lies in a directory that does
     * not exist, or when the user cancels replacing an existing file. Otherwise it rewrites the
     * LDAP XML and the config file and returns true.
     */
    public boolean killActive() {
        boolean retval = true;

        // check for existence of config file specified, where to put it

        String configFile = m_configFileData.getText().trim();

        if (configFile != null) {
			// An empty path, or the path last accepted (compared case-insensitively), skips every
			// file check, so an unchanged path is neither checked nor prompted for again.
			if (configFile.length() == 0 || configFile.equalsIgnoreCase(m_objectData.m_oldConfigFile))
			{
				// Both flags are reset even on this path, so a cancel from an earlier visit does
				// not keep blocking saves once the path is back to the accepted one.
				m_objectData.m_doSaveData = true;
				m_validInputFile = true;
			}
			else 
			{
				m_objectData.m_doSaveData = true;
	            // A path ending in a backslash has no file name part, so it is rejected before any
	            // file checks are made.
	            if (configFile.endsWith("\\")) {
	                JDialog temp = new JDialog();
	                NMsgBox msgBox = new NMsgBox(temp, ResourceProviders
	                        .get("SpecifyValidPath"), ResourceProviders
	                        .get("PathInvalid"), 1);
	                msgBox.launch();
	                return false;
	            } else {
	                String fullPath = null;
	                int token2;
	                // StringTokenizer drops empty tokens, so leading separators would be lost;
	                // they are put back here, two for a UNC path such as \\srv\share\cfg.txt and
	                // one for a path starting with a single backslash.
	                if (configFile.startsWith("\\\\"))
	                    fullPath = new String("\\\\");
	                else if (configFile.startsWith("\\"))
	                    fullPath = new String("\\");
	                else
	                    fullPath = new String();
	
	                // All tokens but the last are joined back, each followed by a backslash, to
	                // form the directory, and the last token is the file name. For example,
	                // \\srv\share\cfg.txt gives tokens srv, share and cfg.txt, so fullPath becomes
	                // \\srv\share\ and configFileName becomes cfg.txt.
	                StringTokenizer tok = new StringTokenizer(configFile
	                        .toString(), "\\");
	                int nTokens = tok.countTokens();
	                for (token2 = 0; token2 < nTokens - 1; token2++) {
	                    fullPath = new StringBuffer().append(fullPath).append(
	                            tok.nextToken()).append("\\").toString();
	                }
	                String configFileName = tok.nextToken();
	                // The directory part must already exist; otherwise the else branch below shows
	                // the invalid path message and returns false.
	                File dir = new File(fullPath);
	                if (dir.exists() == true) {
	                    fullPath = new StringBuffer().append(fullPath).append(
	                            configFileName).toString();
	                    File dirCheck = new File(fullPath);
	                    if (dirCheck.exists() == true) {
	                        // A name that is itself an existing directory cannot be used as the
	                        // config file, so it is rejected the same way as a bad path.
	                        if (dirCheck.isDirectory()) {
	                            NMsgBox msgBox = new NMsgBox(new JDialog(), ResourceProviders
	                                    .get("SpecifyValidPath"), ResourceProviders
	                                    .get("PathInvalid"), 1);
	                            msgBox.launch();
	                            return false;
	                        } else {
	                            JOptionPane dialog = new JOptionPane();
	                            String options[] = new String[2];
	                            options[0] = ResourceProviders.get("Replace");
	                            options[1] = ResourceProviders.get("Cancel");
	                            boolean done = true;
	                            int number = 1;
	                            // X1 starts at 1 and counts up to the first numeric suffix with no
	                            // file. For example, with cfg.txt.1 and cfg.txt.2 present, the
	                            // loop ends with X1 at 3.
	                            int X1 = 1;
	                            // find the first free backup suffix
	                            while (done) {
	                                File tempFile = new File(new StringBuffer()
	                                        .append(fullPath).append(".").append(X1)
	                                        .toString());
	                                if (tempFile.exists() == false) {
	                                    done = false;
	                                } else {
	                                    X1++;
	                                }
	                            }
	                            // The message is formatted with the file name and the free
	                            // suffixed name, such as cfg.txt.3, as arguments 0 and 1.
	                            Object[] args = { configFileName,
	                                    new StringBuffer().append(configFileName)
	                                            .append(".").append(X1).toString() };
	                            String errorMsg = MessageFormat.format(
	                                    ResourceProviders.get("ConfigFileExistsText"),
	                                    args);
	                            // Cancel is the default button. Closing the dialog returns -1,
	                            // which falls into the else branch below just like Cancel.
	                            number = JOptionPane.showOptionDialog(shell.getShellFrame(),
	                                    errorMsg, ResourceProviders
	                                            .get("ConfigFileExists"),
	                                    JOptionPane.YES_NO_OPTION,
	                                    JOptionPane.QUESTION_MESSAGE, null, options,
	                                    options[1]);
	                            // Replace: the new path becomes the accepted one, and
	                            // m_validInputFile is set false; that value is what the ConfigFile
	                            // objects built later in this call receive.
	                            if (number == 0) {
	                                m_validInputFile = false;
	                                m_objectData.m_oldConfigFile = configFile;
	                            } 
	                            else 
	                            {
	                                // Cancel: the field reverts to the last accepted path and
	                                // saving is switched off, so the block below skips the save
	                                // and killActive returns false.
	                                m_configFileData.setText(m_objectData.m_oldConfigFile);
	                                m_objectData.m_doSaveData = false;
	                                m_validInputFile = true;
	                            }
	                        }
	                    } else {
	                        // A file that does not yet exist, in an existing directory, is
	                        // accepted as is and remembered as the last accepted path.
	                        m_validInputFile = true;
	                        m_objectData.m_oldConfigFile = configFile;
	                    }
	                } else {
	                    NMsgBox msgBox = new NMsgBox(new JDialog(), ResourceProviders
	                            .get("SpecifyValidPath"), ResourceProviders
	                            .get("PathInvalid"), 1);
	                    msgBox.launch();
	                    return false;
	                }
	            }
			}
        }

        // Reached by every path that passed the checks, including the empty and unchanged ones, so
        // leaving the page rewrites the XML and config file whenever m_doSaveData is true.
        if (m_objectData.m_doSaveData)
        {
	        // update the provider XML
	        saveXMLAttributes();
	
	        if (m_provData != null) {
	            // Order matters: saveXMLAttributes has just put the new XML on m_provData, this
	            // stores the path there, and updateConfigFileData reads both back from m_provData.
	            m_provData.setConfigFile(m_configFileData.getText().trim());
	        }
	
	        updateConfigFileData(new ConfigFile(m_configFileData.getText().trim(),
	                m_validInputFile));
	        retval = true;
        }
        else 
        {
        	retval = false;
        }

        return retval;
    }

    /**
     * Rebuilds m_ldapListModel from the XML held by m_provData. The list is cleared, the Provider
     * element is found under Novell/WebAccess, and each LDAP element beneath it becomes one
     * LDAPServer row, in document order. Also resets m_xmlDoc, m_parentNode and m_ldapSpecs, which
     * saveXMLAttributes sets again on its own.
     */
    public void readXMLAttributes() {
        XmlTagSpecifier spec = null;
        LDAPServer server = null;
        Vector retval = new Vector();
        Node searchTarget = null;
        NamedNodeMap attributes = null;
        Node attrNode = null;
        NodeList childNodeList = null;
        Node childNode = null;
        String nodeName = null;
        NamedNodeMap attrs;
        Node fieldNode = null;
        Vector mapFields = null;
        NodeList mapNodeList = null;
        String[] newString = null;

        // Cleared first, so a reload after the XML editor closes replaces the rows instead of
        // appending copies.
        m_ldapListModel.clear();
        m_xmlDoc = new NdsXmlDocument();
        m_xmlDoc.loadXmlFromString(m_provData.getXML());

        retval.addElement(new XmlTagSpecifier("Novell"));
        retval.addElement(new XmlTagSpecifier("WebAccess"));
        retval.addElement(new XmlTagSpecifier("Provider"));

        // When the path Novell/WebAccess/Provider is missing, a new document holding just that
        // empty skeleton replaces the parsed one, so the list comes out empty.
        spec = m_xmlDoc.findSpecifier(null, retval);
        if (spec == null) {
            DocumentImpl doc = new DocumentImpl();
            ElementImpl node = new ElementImpl(doc, "Novell");
            ((NodeImpl) doc).appendChild(node);
            ElementImpl child = new ElementImpl(doc, "WebAccess");
            node.appendChild(child);
            child.appendChild(new ElementImpl(doc, "Provider"));

            m_xmlDoc.setDocument(doc);

            spec = m_xmlDoc.findSpecifier(null, retval);
            if (spec == null) {
                return;
            }
        }
        // Keeps the Provider element as the base for the relative Provider/LDAP search that
        // follows.
        m_parentNode = (ElementImpl) spec.getNode();
        if (m_parentNode == null) {
            return;
        }

        retval.clear();
        retval.addElement(new XmlTagSpecifier("Provider"));
        retval.addElement(new XmlTagSpecifier("LDAP"));

        //  get all of the ldap specifiers within the provider

        m_ldapSpecs = m_xmlDoc.findSpecifiers(m_parentNode, retval);
        // A null result leaves the list empty, and the method returns before any row is built.
        if (m_ldapSpecs == null) {
            return;
        }
        int sizeOfSpecs = m_ldapSpecs.size();
        for (int i = 0; i < sizeOfSpecs; i++) {
            searchTarget = (Node) m_ldapSpecs.elementAt(i);
            if (searchTarget == null) {
                continue;
            }

            // initialize all of the variables

            mapFields = new Vector();
            // A fresh map vector and server object are made for each LDAP element, so no two rows
            // share map pairs.
            attributes = searchTarget.getAttributes();
            server = new LDAPServer();

            // A NullPointerException anywhere in this outer block skips the whole element, since
            // the row is added only at the end of the try. Exceptions raised inside a child's
            // inner try only leave that child's remaining fields unset, and the row is still
            // added.
            try {
                attrNode = attributes.getNamedItem("name");
                if (attrNode != null) {
                    server.setConfigName(attrNode.getNodeValue());
                }
                childNodeList = searchTarget.getChildNodes();
                // Children are matched by node name; text nodes and unknown elements match no
                // branch and are passed over. All values are kept as the attribute strings,
                // including the port and the numeric search limits.
                for (int t1 = 0; t1 < childNodeList.getLength(); t1++) {
                    childNode = childNodeList.item(t1);
                    nodeName = childNode.getNodeName();
                    attrs = childNode.getAttributes();
                    if (nodeName.equals("Server")) {
                        try {
                            attrNode = attrs.getNamedItem("address");
                            if (attrNode != null) {
                                server.setConfigServer(attrNode.getNodeValue());
                            }
                            attrNode = attrs.getNamedItem("port");
                            if (attrNode != null) {
                                server.setConfigPort(attrNode.getNodeValue());
                            }
                        } catch (NullPointerException ex) {
                        }
                    } else if (nodeName.equals("Search")) {
                        try {
                            attrNode = attrs.getNamedItem("base");
                            if (attrNode != null) {
                                server.setConfigSearchBase(attrNode.getNodeValue());
                            }
                            attrNode = attrs.getNamedItem("maxResults");
                            if (attrNode != null) {
                                server
                                        .setConfigMaxResults(attrNode.getNodeValue());
                            }
                            attrNode = attrs.getNamedItem("timeout");
                            if (attrNode != null) {
                                server.setConfigTimeout(attrNode.getNodeValue());
                            }
                        } catch (NullPointerException ex) {
                        }
                    } else if (nodeName.equals("User")) {
                        try {
                            attrNode = attrs.getNamedItem("name");
                            if (attrNode != null) {
                                server.setUserName(attrNode.getNodeValue());
                            }
                            attrNode = attrs.getNamedItem("password");
                            if (attrNode != null) {
                                server.setPassword(attrNode.getNodeValue());
                            }
                        } catch (NullPointerException ex) {
                        }
                    } else if (nodeName.equals("Web")) {
                        try {
                            attrNode = attrs.getNamedItem("imageUrl");
                            if (attrNode != null) {
                                server.setImageURL(attrNode.getNodeValue());
                            }
                            attrNode = attrs.getNamedItem("homeUrl");
                            if (attrNode != null) {
                                server.setWebURL(attrNode.getNodeValue());
                            }
                        } catch (NullPointerException ex) {
                        }
                    } else if (nodeName.equals("Map")) {
                        // Each Field child becomes a two-slot array holding the ldap and local
                        // values; a missing attribute leaves its slot null, and the pairs keep
                        // document order.
                        mapNodeList = childNode.getChildNodes();
                        for (int t2 = 0; t2 < mapNodeList.getLength(); t2++) {
                            fieldNode = mapNodeList.item(t2);
                            if (fieldNode.getNodeName().equals("Field")) {
                                attrs = fieldNode.getAttributes();
                                if (attrs != null) {
                                    try {
                                        newString = new String[2];
                                        attrNode = attrs.getNamedItem("ldap");
                                        if (attrNode != null)
                                            newString[0] = attrNode.getNodeValue();
                                        attrNode = attrs.getNamedItem("local");
                                        if (attrNode != null)
                                            newString[1] = attrNode.getNodeValue();
                                        mapFields.add(newString);
                                    } catch (NullPointerException ex) {
                                    }
                                }
                            }
                        }
                        // mapFields belongs to the whole LDAP element, so if it has several Map
                        // children, their fields all accumulate in the one vector set here.
                        server.setConfigMap(mapFields);
                    }
                }
                m_ldapListModel.addElement(server); // at last, once all attributes
                                                    // are set for the server,
                                                    // add it to the JList model
            } catch (NullPointerException ex) {
            }
        }
        return;
    }

    /**
     * Writes the list back. It loads the stored XML from the directory object m_nsObj, not from
     * m_provData, removes every LDAP element under Provider, and appends one new LDAP element per
     * list row in list order. The resulting string is stored on m_provData. Other children of
     * Provider are left in place.
     */
    public void saveXMLAttributes() {
        Vector retval = null;
        XmlTagSpecifier spec = null;

        LDAPServer server = null;
        Vector services = new Vector();

        ElementImpl namedElement = null;
        ElementImpl nextElement = null;

        m_xmlDoc = new NdsXmlDocument();

        m_xmlDoc.loadXmlFromNds(m_nsObj);

        retval = new Vector();
        retval.addElement(new XmlTagSpecifier("Novell"));
        retval.addElement(new XmlTagSpecifier("WebAccess"));
        retval.addElement(new XmlTagSpecifier("Provider"));

        spec = m_xmlDoc.findSpecifier(null, retval);

        // Same fallback as readXMLAttributes: if the path is missing, a new skeleton document is
        // used, so the saved XML then holds only the rebuilt LDAP elements.
        if (spec == null) {
            DocumentImpl doc = new DocumentImpl();
            ElementImpl node = new ElementImpl(doc, "Novell");
            ((NodeImpl) doc).appendChild(node);
            ElementImpl child = new ElementImpl(doc, "WebAccess");
            node.appendChild(child);
            child.appendChild(new ElementImpl(doc, "Provider"));

            m_xmlDoc.setDocument(doc);

            spec = m_xmlDoc.findSpecifier(null, retval);

            if (spec == null) {
                return;
            }
        }

        m_parentNode = (ElementImpl) spec.getNode();
        if (m_parentNode == null) {
            return;
        }
        // remove the LDAP services first
        retval.clear();
        retval.addElement(new XmlTagSpecifier("Provider"));
        retval.addElement(new XmlTagSpecifier("LDAP"));

        //  get all of the ldap specifiers that are children of the provider

        m_ldapSpecs = m_xmlDoc.findSpecifiers(m_parentNode, retval);
        // Old LDAP elements are removed before the new ones are appended, so saving twice does not
        // duplicate servers in the XML.
        if (m_ldapSpecs != null) {
            for (int y = 0; y < m_ldapSpecs.size(); y++) {
                m_parentNode.removeChild((ElementImpl) m_ldapSpecs.elementAt(y));
            }
        }

        // For the current schema...
        // Remove the existing LDAP config data, loop through the JList replace it
        // with the new.
        // first pull the entry from the JList, then publish its values
        for (int i = 0; i < m_ldapListModel.size(); i++) {
            // Each row becomes an LDAP element with a name attribute and the children Server,
            // Search, User, Web and Map in that order. Their attribute names match the ones
            // readXMLAttributes reads back.
            server = (LDAPServer) m_ldapListModel.elementAt(i);
            namedElement = new ElementImpl(m_xmlDoc.getDocument(), "LDAP");
            if (namedElement == null) {
                continue;
            }
            namedElement.setAttribute("name", server
                    .getConfigName());
            nextElement = new ElementImpl(m_xmlDoc.getDocument(), "Server");
            if (nextElement == null) {
                continue;
            }
            nextElement.setAttribute("address", server
                    .getConfigServer());
            nextElement.setAttribute("port", server
                    .getConfigPort());
            ((NodeImpl) namedElement).appendChild(nextElement);

            nextElement = new ElementImpl(m_xmlDoc.getDocument(), "Search");
            if (nextElement == null) {
                continue;
            }
            nextElement.setAttribute("base", server
                    .getConfigSearchBase());
            nextElement.setAttribute("maxResults", server
                    .getConfigMaxResults());
            nextElement.setAttribute("timeout", server
                    .getConfigTimeout());
            ((NodeImpl) namedElement).appendChild(nextElement);

            nextElement = new ElementImpl(m_xmlDoc.getDocument(), "User");
            if (nextElement == null) {
                continue;
            }
            nextElement.setAttribute("name", server
                    .getUserName());
            nextElement.setAttribute("password", server
                    .getPassword());
            ((NodeImpl) namedElement).appendChild(nextElement);

            nextElement = new ElementImpl(m_xmlDoc.getDocument(), "Web");
            if (nextElement == null) {
                continue;
            }
            nextElement.setAttribute("homeUrl", server
                    .getWebURL());
            nextElement.setAttribute("imageUrl", server
                    .getImageURL());
            ((NodeImpl) namedElement).appendChild(nextElement);

            nextElement = new ElementImpl(m_xmlDoc.getDocument(), "Map");
            if (nextElement == null) {
                continue;
            }
            // Each map pair becomes a Field element with ldap from slot 0 and local from slot 1;
            // the Map element is appended even when the server has no map vector.
            Vector configVector = server.getConfigMap();
            if (configVector != null) {
                String[] newString = new String[2];
                ElementImpl tempElement;
                for (int break1 = 0; break1 < configVector.size(); break1++) {
                    newString = (String[]) configVector.elementAt(break1);
                    tempElement = new ElementImpl(m_xmlDoc.getDocument(), "Field");
                    if (tempElement == null) {
                        continue;
                    }
                    tempElement.setAttribute("ldap", newString[0]);
                    tempElement.setAttribute("local", newString[1]);
                    ((NodeImpl) nextElement).appendChild(tempElement);
                }
            }
            ((NodeImpl) namedElement).appendChild(nextElement);
            //add the namedElement to the parent
            m_parentNode.appendChild(namedElement);
        }
        if (m_provData != null) {
            // This string is what carries the change onward; updateConfigFileData reads the XML
            // back from m_provData rather than from m_xmlDoc.
            m_provData.setXML(m_xmlDoc.getXmlString());
        }
        return;
    }

    /**
     * Copies the LDAP settings in m_provData's XML into the config file named by m_provData, as
     * flat keys of the form Provider.LDAP.N.Config.server, then writes the file once.
     */
    public void updateConfigFileData(ConfigFile configFileWriter) {

        NdsXmlDocument xmlDoc = null;
        ElementImpl rootNode = null;
        Node attrNode = null;
        NamedNodeMap attr = null;
        NamedNodeMap attrs = null;
        Vector retval = null;
        XmlTagSpecifier spec = null;
        String xmlString = null;
        String configFile = null;
        String serverNumber = null;
        Node fieldNode = null;
        Node valueNode = null;
        String keyName = null;
        String nodeName = null;
        String newString1 = null;
        int counter1 = 0;

        // With no config file path on the provider, nothing is written at all.
        configFile = m_provData.getConfigFile();
        if ((configFile == null) || (configFile.length() == 0)) {
            return;
        }

        configFileWriter = new ConfigFile(configFile, m_validInputFile);
        if (configFileWriter == null) {
            return;
        }

        // Get the new XMLString
        // Get the LDAP value(s) from the XMLString

        xmlString = m_provData.getXML();
        // With no XML, the file is written without any key updates.
        if (xmlString == null) {
            configFileWriter.write();
            return;
        }
        xmlDoc = new NdsXmlDocument();
        xmlDoc.loadXmlFromString(xmlString);
        retval = new Vector();
        retval.addElement(new XmlTagSpecifier("Novell"));
        retval.addElement(new XmlTagSpecifier("WebAccess"));
        retval.addElement(new XmlTagSpecifier("Provider"));
        spec = xmlDoc.findSpecifier(null, retval);
        // If the Novell/WebAccess/Provider path is missing, the method returns without writing the
        // file.
        if (spec == null) {
            return;
        }
        rootNode = (ElementImpl) spec.getNode();
        if (rootNode == null) {
            return;
        }
        boolean tempBool = false;
        // every child of the provider with attributes is numbered as a server
        for (Node m_node = rootNode.getFirstChild(); m_node != null;) {
            attr = m_node.getAttributes();
            if (attr != null) {
                counter1++;
                serverNumber = String.valueOf(counter1);
                nodeName = attr.getNamedItem("name").getNodeValue();
                configFileWriter.update(
                        new StringBuffer().append("Provider.LDAP.").append(
                                serverNumber).append(".Config.name")
                                .toString(), nodeName);
            }
            // Keys come from the child elements: Server gives server and port; Search gives
            // maxResults, timeout and searchBase; User gives user and password; Web gives
            // Image.url and Web.url; Map gives one joined value.
            for (Node m_siblingNode = m_node.getFirstChild(); m_siblingNode != null;) {
                String localName = m_siblingNode.getNodeName();
                if (localName.equals("Server")) {
                    attrs = m_siblingNode.getAttributes();
                    if (attrs != null) {
                        attrNode = attrs.getNamedItem("address");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(
                                                    ".Config.server").toString(),
                                    nodeName);
                        }
                        attrNode = attrs.getNamedItem("port");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(
                                                    ".Config.port").toString(),
                                    nodeName);
                        }
                    }
                } else if (localName.equals("Search")) {
                    attrs = m_siblingNode.getAttributes();
                    if (attrs != null) {
                        attrNode = attrs.getNamedItem("maxResults");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(
                                                    ".Config.maxResults")
                                            .toString(), nodeName);
                        }
                        attrNode = attrs.getNamedItem("timeout");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(
                                                    ".Config.timeout").toString(),
                                    nodeName);
                        }
                        attrNode = attrs.getNamedItem("base");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(
                                                    ".Config.searchBase")
                                            .toString(), nodeName);
                        }
                    }
                } else if (localName.equals("User")) {
                    attrs = m_siblingNode.getAttributes();
                    if (attrs != null) {
                        attrNode = attrs.getNamedItem("name");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(
                                                    ".Config.user").toString(),
                                    nodeName);
                        }
                        attrNode = attrs.getNamedItem("password");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(
                                                    ".Config.password")
                                            .toString(), nodeName);
                        }
                    }
                } else if (localName.equals("Web")) {
                    attrs = m_siblingNode.getAttributes();
                    if (attrs != null) {
                        attrNode = attrs.getNamedItem("imageUrl");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(
                                                    ".Image.url").toString(),
                                    nodeName);
                        }
                        attrNode = attrs.getNamedItem("homeUrl");
                        if (attrNode != null) {
                            nodeName = attrNode.getNodeValue();
                            configFileWriter.update(
                                    new StringBuffer().append("Provider.LDAP.")
                                            .append(serverNumber).append(".Web.url")
                                            .toString(), nodeName);
                        }
                    }
                } else if (localName.equals("Map")) {
                    fieldNode = m_siblingNode.getFirstChild();
                    keyName = new StringBuffer().append("Provider.LDAP.").append(
                            serverNumber).append(".Config.map").toString();
                    newString1 = "";
                    tempBool = false;
                    // builds "ldap=local,ldap=local,..."
                    while (fieldNode != null) {
                        // Pairs are joined as ldap=local, separated by commas. For example, fields
                        // (cn, name) and (mail, email) give cn=name,mail=email. A field with no
                        // ldap attribute adds only =local, with no comma before it.
                        if (fieldNode.getNodeName().equals("Field")) {
                            attrs = fieldNode.getAttributes();
                            if (attrs != null) {
                                valueNode = attrs.getNamedItem("ldap");
                                if (valueNode != null) {
                                    if (tempBool == true) {
                                        newString1 = new StringBuffer().append(
                                                newString1).append(",").toString();
                                    }
                                    newString1 = new StringBuffer()
                                            .append(newString1).append(
                                                    valueNode.getNodeValue())
                                            .toString();
                                    tempBool = true;
                                }
                                valueNode = attrs.getNamedItem("local");
                                if (valueNode != null) {
                                    newString1 = new StringBuffer()
                                            .append(newString1).append("=").append(
                                                    valueNode.getNodeValue())
                                            .toString();
                                }
                            }
                        }
                        fieldNode = fieldNode.getNextSibling();
                    }
                    // The map key is written even when no Field was found, with an empty string as
                    // its value.
                    configFileWriter.update(keyName, newString1);
                }
                m_siblingNode = m_siblingNode.getNextSibling();
            }
            m_node = m_node.getNextSibling();
        }
        // The file is written once, after the keys of all servers have been updated.
        configFileWriter.write();
        return;
    }

    // Interface functions
    // These methods are called from the container for events on the different
    // components.
    
    public void actionPerformed(ActionEvent a) {
        Object source = a.getSource();
        
        // Add and edit mark the page modified only when their dialog was accepted; delete marks it
        // every time it is called.
        if (source == m_addButton) {
            if (addLDAPServer())
                m_thePropBook.setModified(true, m_ourSnapin);
        } else if (source == m_editButton) {
            if (editLDAPServer())
                m_thePropBook.setModified(true, m_ourSnapin);
        } else if (source == m_deleteButton) {
            deleteLDAPServer();
            m_thePropBook.setModified(true, m_ourSnapin);
        } else if (source == m_xmlStreamData) {
            // The editor works directly on the object's ndaXMLStream attribute. When show returns,
            // the provider is loaded again from m_nsObj, its XML replaces m_provData's, and the
            // list is rebuilt, so the page shows what the editor stored.
            NdsXmlIOStrategy ioStrategy = new NdsXmlIOStrategy(m_nsObj, "ndaXMLStream");
    		XmlEditor xmlEd = new XmlEditor( (JDialog) m_thePropBook.getComponent(), ioStrategy);
    		xmlEd.show();
    		ndaServiceProvider newProvider = new ndaServiceProvider();
    		newProvider.load(m_nsObj);
    		String newXML = newProvider.getXML();
    		m_provData.setXML(newXML);
    		readXMLAttributes();
    		m_thePropBook.setModified(true, m_ourSnapin);
        } else if (source == m_configFileButton) {
        	// The chooser starts at the current path, and an approved choice replaces the field
        	// with its absolute path. The page is marked modified even when the chooser is
        	// cancelled.
        	final JFileChooser chooser = new UncFileChooser(m_configFileData.getText().trim());
            int returnVal = chooser.showOpenDialog(this);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                m_configFileData.setText(chooser.getSelectedFile().getAbsolutePath());
            }
            m_thePropBook.setModified(true, m_ourSnapin);
        }
    }

    /**
     * This function does the editing of one of the LDAP services
     */

    public boolean editLDAPServer() {
        // Collects every row except the selected one and passes them to the editor as the existing
        // entries, along with the selected server to edit.
        int listSize1 = m_ldapListModel.size();
        Vector existingNode = new Vector(listSize1);
        int index = m_ldapListData.getSelectedIndex();
        LDAPServer selectedItem = (LDAPServer) m_ldapListData.getSelectedValue();
        for (int i = 0; i < listSize1; i++) {
            existingNode.add((LDAPServer) m_ldapListModel.elementAt(i));
        }
        // remove drops the first element equal to the selection. With nothing selected,
        // selectedItem is null, nothing is removed, and the check below returns false without
        // opening a dialog.
        existingNode.remove(selectedItem);
        if (selectedItem != null) {
        	LDAPServerEditor editDialog = new LDAPServerEditor(m_shell,
        	selectedItem, existingNode, ResourceProviders.get("EditLDAPServer"), "HELP_PROVIDER_LDAP_SERVER_EDIT" );
            editDialog.pack();
            editDialog.setLocationRelativeTo(this);
            editDialog.show();
            // Only an accepted dialog changes the list: the edited server replaces the old row at
            // the same index, and that row is selected again.
            if (editDialog.isValid()) {
                m_ldapListModel.removeElementAt(index);
                m_ldapListModel.add(index, editDialog.getData());
                if (m_ldapListModel.size() > 0) {
                    if (index == m_ldapListModel.size()) {
                        index -= 1;
                    }
                    m_ldapListData.setSelectedIndex(index);
                } else {
                    m_editButton.setEnabled(false);
                    m_deleteButton.setEnabled(false);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * This function does the adding of a new LDAP service
     */

    public boolean addLDAPServer() {
        // The selection index taken before the dialog is restored after the new row is appended at
        // the end, so the new row itself is not selected.
        int index = m_ldapListData.getSelectedIndex();
        Vector existingNodes = new Vector(m_ldapListModel.size());
        for (int i = 0; i < m_ldapListModel.size(); i++) {
            existingNodes.add((LDAPServer) m_ldapListModel.elementAt(i));
        }
        // Passing null as the server opens the editor empty, and all current rows go in as the
        // existing entries.
        LDAPServerEditor addDialog = new LDAPServerEditor(m_shell, null,
         existingNodes, ResourceProviders.get("AddLDAPServer"), "HELP_PROVIDER_LDAP_SERVER_ADD");

        addDialog.pack();
        addDialog.setLocationRelativeTo(this);
        addDialog.show();
        if (addDialog.isValid()) {
            m_ldapListModel.addElement(addDialog.getData());
            if (m_ldapListModel.size() > 0) {
                if (index == m_ldapListModel.size())
                    index -= 1;
                m_ldapListData.setSelectedIndex(index);
            } 
            else 
            {
                m_editButton.setEnabled(false);
                m_deleteButton.setEnabled(false);
            }

            return true;
        }
        return false;
    }

    /**
     * This function does the deletion of one of the LDAP services
     */

    public boolean deleteLDAPServer() {
        // With no row selected, nothing is asked or removed and false is returned.
        int index = m_ldapListData.getSelectedIndex();
        if (index >= 0) {
            int questionan = 0;
            msgBox = new NMsgBox(this, ResourceProviders.get("Title"), ResourceProviders
                    .get("Msg"), 0);
            msgBox.setVisible(true);
            questionan = msgBox.getPressedButton();
            // 8 is the "yes" button
            if (questionan == 8) {
                // The row is removed only for the button code checked above; for any other answer
                // the list is unchanged, though the method still returns true and the caller marks
                // the page modified.
                m_ldapListModel.removeElementAt(index);
            }
            // The selection moves to the row now at the same index, or to the new last row when
            // the last one was removed. For example, removing index 2 of 3 rows leaves 2 rows and
            // selects index 1.
            if (m_ldapListModel.size() > 0) {
                if (index == m_ldapListModel.size())
                    index -= 1;
                m_ldapListData.setSelectedIndex(index);
            } else {
                m_editButton.setEnabled(false);
                m_deleteButton.setEnabled(false);
            }
            return true;
        }
        return false;
    }

    // This method gets called whenever an item's state changes.
    
    public void itemStateChanged(ItemEvent e) {

        // Only SELECTED changes mark the page modified; DESELECTED events are ignored.
        int state = e.getStateChange();

        if (state == ItemEvent.SELECTED) {
            m_thePropBook.setModified(true, m_ourSnapin);
        }

    }

    // When the selection is made, enable the Edit and Delete buttons

    public void valueChanged(ListSelectionEvent e) {
        // Edit and Delete follow the selection and are enabled only while a row is selected.
        if (m_ldapListData.isSelectionEmpty()) {
            m_editButton.setEnabled(false);
            m_deleteButton.setEnabled(false);
        } else {
            m_editButton.setEnabled(true);
            m_deleteButton.setEnabled(true);
        }

    }


	public void keyTyped(KeyEvent e)
	{
	}
	
	public void keyPressed(KeyEvent e)
	{
		// Any key press in the config file field marks the page modified, whether or not the text
		// actually changes.
		m_thePropBook.setModified(true, m_ourSnapin);
	}	
	
	public void keyReleased (KeyEvent e)
	{
	}
	
    /**
     * Empty, so the page makes no rights check of its own.
     */
    protected void checkRights() 
    {
    }    
    
    public String[] getHandledAttributeNames()
    {
    	// Returns null rather than an array of attribute names.
    	return null;
    }
}
