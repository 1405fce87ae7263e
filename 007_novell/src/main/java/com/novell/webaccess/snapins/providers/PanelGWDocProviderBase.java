/*
 * Runs a property page that shows a provider's type, class and alias, and lets the user edit a
 * configuration file path and a list of referenced directory objects. The page also keeps an XML
 * document for the provider's advanced settings. readData fills the widgets from m_provData and
 * parses its XML into m_xmlDoc through readXMLAttributes. saveData writes the list, the path and
 * the serialized XML back, so it needs readData to have run first. Button clicks arrive in
 * actionPerformed. Add defers its work to a nested action that runs an object selector and filters
 * the chosen objects by an attribute check. Delete, browse and the XML editor work in place, and
 * every change marks the property book modified.
 */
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
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.Node;

public class PanelGWDocProviderBase extends ProviderAdminPage implements
		ActionListener, ItemListener, KeyListener, ListSelectionListener,
		PropertyChangeListener
{
	private JLabel m_providerClass = new JLabel();
	private JLabel m_providerClassData = new JLabel();
	private JLabel m_configFile = new JLabel();
	private NTextField m_configFileData = new NTextField("", 30);
	private JLabel m_providerAlias = new JLabel();
	private JLabel m_providerAliasData = new JLabel();
	private JLabel m_providerAppType = new JLabel();
	private JLabel m_providerAppTypeData = new JLabel();
	private JLabel m_agentList = new JLabel();
	private JPanel m_mainPanel = new JPanel(new GridBagLayout());
	private JPanel m_providerPanel = new JPanel(new GridBagLayout());
	private JPanel m_subPanel = new JPanel(new GridBagLayout());
	private GridBagConstraints m_gbc = new GridBagConstraints();
	private JButton m_addButton = new JButton();
	private JButton m_editButton = new JButton();
	private JButton m_deleteButton = new JButton();
	private JList m_referenceList = null;
	private DefaultListModel m_referenceListModel = new DefaultListModel();
	private JScrollPane m_scrollPane = new JScrollPane();
	private ImageIcon m_openFileIcon = new ImageIcon(getClass().getResource(
			"/com/novell/webaccess/snapins/common/images/FileOpen.gif"));
	private JButton m_configFileButton = new JButton(m_openFileIcon);
	private JButton m_xmlStreamData;
	protected NdsXmlDocument m_xmlDoc = null;
	protected Node m_parentNode = null;
	/**
	 * These copy the superclass fields once its constructor has returned, because instance
	 * initializers run after super(...). They hold the references set by then and do not follow
	 * later reassignments.
	 */
	protected String m_innerDistName = m_distName;
	protected PropertyBook m_innerThePropBook = m_thePropBook;
	protected PageSnapin m_innerOurSnapin = m_ourSnapin;
	protected NSObject m_innerNsObj = m_nsObj;
	protected ObjectEntry m_innerOe = m_oe;
	protected NDSNamespace m_innerNs = m_ns;
	protected Shell m_shell = shell;

	// Object types offered by the selector of the Add button.
	protected ObjectType[] m_validTypes = { new ObjectType("GroupWise Gateway",
			m_innerNs, false), };
	
	// Attribute and value a selected object must have to be added.
	private static final String m_validAttr = "119";
	/**
	 * The match is an exact string comparison of the attribute's toString() with m_validAttr, so
	 * any difference in formatting rejects the object.
	 */
	private static final String m_validAttrName = "NGW: Type";

	// MessageBox components:
	private NMsgBox msgBox;

	/**
	 * This constructor is called to initialize the variables in this class.
	 * 
	 * @param i
	 *            InitSnapinInfo is passed to the superclass.
	 * @param oSnapin
	 *            AdminPageSnapin is passed to the superclass.
	 * @param nsObj
	 *            NSObject is passed to the superclass.
	 */
	public PanelGWDocProviderBase(InitSnapinInfo i, AdminPageSnapin oSnapin,
			NSObject nsObj) 
	{
		super(i, oSnapin, nsObj);

		// The button is built here, after the field initializers, so layoutControls can wrap it
		// through NConeFactory and register this page as its listener.
		m_xmlStreamData = new JButton(ResourceProviders.get("LaunchEditor"));
	}
	
	/**
	 * Lays out three rows in m_mainPanel: the read-only provider panel, the sub panel with the
	 * path and the list, and the editor button. m_gbc is one shared constraints object, so each
	 * setting carries into later adds until it is changed, and reordering blocks alters the fill,
	 * anchor, weight and span of the cells that follow.
	 */
	protected void layoutControls() 
	{
		// Create JList
		m_referenceList = NConeFactory.novellJList(new JList(
				m_referenceListModel), Loc
				.removeHotChar(ResourceProviders.get("AgentList")), ""); //$NON-NLS-1$
		m_referenceList.setVisible(true);
		m_referenceList.setVisibleRowCount(3);
		m_referenceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_scrollPane.add(m_referenceList);
		// Any key press in the path field marks the page modified through keyPressed.
		m_configFileData.addKeyListener(this);

		m_addButton.addActionListener(this);
		m_editButton.addActionListener(this);
		m_deleteButton.addActionListener(this);
		// Selection changes drive the enabled state of Edit and Delete in valueChanged.
		m_referenceList.addListSelectionListener(this);
		m_referenceList.addPropertyChangeListener(this);
		m_configFileButton.addActionListener(this);
		m_xmlStreamData.addActionListener(this);

		m_mainPanel.setPreferredSize(new Dimension(600, 400));

		m_providerPanel.setBorder(new TitledBorder(
				ResourceProviders.get("ProviderPanel")));

		m_subPanel.setBorder(new TitledBorder(
				ResourceProviders.get("WebAccessProviderPanel")));
		// Labels go in column 0 and values in column 2, while column 1 holds nothing in either
		// panel.
		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0.0;
		m_gbc.insets = new Insets(3, 3, 3, 3);
		m_gbc.fill = GridBagConstraints.BOTH;
		m_gbc.anchor = GridBagConstraints.EAST;

		m_providerPanel.add(m_providerAppType, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 0;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 1.0;

		m_providerPanel.add(m_providerAppTypeData, m_gbc);

		// add values to labels
		Loc.setText(m_providerAppType, m_providerAppTypeData, ResourceProviders
				.get("ProviderType"));

		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0.0;

		m_providerPanel.add(m_providerClass, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;

		m_providerPanel.add(m_providerClassData, m_gbc);

		// add values to labels
		Loc.setText(m_providerClass, m_providerClassData, ResourceProviders
				.get("ProviderClass"));

		m_gbc.gridx = 0;
		m_gbc.gridy = 2;
		m_gbc.gridwidth = 1;

		m_providerPanel.add(m_providerAlias, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 2;
		m_gbc.gridwidth = 1;

		m_providerPanel.add(m_providerAliasData, m_gbc);

		Loc.setText(m_providerAlias, m_providerAliasData, ResourceProviders
				.get("ProviderAliasName"));

		// Spanning four columns with weight 1.0 lets the provider panel stretch across the main
		// panel's width.
		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.weightx = 1.0;
		m_gbc.gridwidth = 4;

		// add the top panel to main page
		m_mainPanel.add(m_providerPanel, m_gbc);

		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0.0;

		m_subPanel.add(m_configFile, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 1.0;
		JLabel relLab = new JLabel(ResourceProviders.get("COMMGRConfigFile"));
		NConeFactory.makeRelation(relLab, m_configFileData);
		m_subPanel.add(m_configFileData, m_gbc);

		m_gbc.gridx = 3;
		m_gbc.gridy = 1;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0.0;
		// Fill NONE with a WEST anchor stops the browse button from stretching to fill its cell.
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.anchor = GridBagConstraints.WEST;

		// The size is the icon plus 15 pixels wide and 5 high, so a 16 by 16 icon gives a 31 by 21
		// button. Equal preferred, minimum and maximum sizes pin it there.
		m_configFileButton.setPreferredSize(new Dimension(m_openFileIcon
				.getIconWidth()
				+ 15, m_openFileIcon.getIconHeight() + 5));
		m_configFileButton.setMinimumSize(new Dimension(m_openFileIcon
				.getIconWidth()
				+ 15, m_openFileIcon.getIconHeight() + 5));
		m_configFileButton.setMaximumSize(new Dimension(m_openFileIcon
				.getIconWidth()
				+ 15, m_openFileIcon.getIconHeight() + 5));
		m_configFileButton = NConeFactory.novellJButton(m_configFileButton,
				ResourceProviders.get("Browse"), ""); //$NON-NLS-1$
		m_subPanel.add(m_configFileButton, m_gbc);

		Loc.setText(m_configFile, m_configFileData, ResourceProviders
				.get("COMMGRConfigFile"));

		m_gbc.gridx = 0;
		m_gbc.gridy = 2;
		m_gbc.gridwidth = 1;
		// Restores EAST and BOTH, which the browse button changed, before the list label is added.
		m_gbc.anchor = GridBagConstraints.EAST;
		m_gbc.fill = GridBagConstraints.BOTH;

		m_subPanel.add(m_agentList, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 2;
		// The list spans three rows (2 to 4), so the Add, Edit and Delete buttons in column 3
		// stack beside it. RELATIVE makes the list the next-to-last cell of its row.
		m_gbc.gridwidth = GridBagConstraints.RELATIVE;
		m_gbc.gridheight = 3;
		m_gbc.ipadx = 2;
		m_gbc.ipady = 3;

		// A new scroll pane with the list as its view replaces the field, and this one is the pane
		// placed in the panel.
		m_scrollPane = new JScrollPane(m_referenceList);
		m_subPanel.add(m_scrollPane, m_gbc);

		Loc.setText(m_agentList, m_referenceList, ResourceProviders
				.get("AgentList"));

		m_gbc.gridx = 3;
		m_gbc.gridy = 2;
		m_gbc.gridwidth = 1;
		// Resets the span and internal padding left over from the list cell so they do not apply
		// to the buttons.
		m_gbc.gridheight = 1;
		m_gbc.ipadx = 0;
		m_gbc.ipady = 0;
		m_gbc.fill = GridBagConstraints.HORIZONTAL;
		m_addButton = NConeFactory.novellJButton(m_addButton, Loc
				.removeHotChar(ResourceProviders.get("Add")), ""); //$NON-NLS-1$
		m_subPanel.add(m_addButton, m_gbc);
		Loc.setText(m_addButton, ResourceProviders.get("Add"));

		m_gbc.gridx = 3;
		m_gbc.gridy = 3;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		// disable Edit button until something in the list is
		// selected
		m_editButton.setEnabled(false);
		m_editButton = NConeFactory.novellJButton(m_editButton, Loc
				.removeHotChar(ResourceProviders.get("Edit")), ""); //$NON-NLS-1$
		m_subPanel.add(m_editButton, m_gbc);

		Loc.setText(m_editButton, ResourceProviders.get("Edit"));

		m_gbc.gridx = 3;
		m_gbc.gridy = 4;
		m_gbc.weightx = 0.0;
		m_gbc.gridwidth = GridBagConstraints.REMAINDER;
		// disable Delete button until something in the list is
		// selected
		m_deleteButton.setEnabled(false);
		m_deleteButton = NConeFactory.novellJButton(m_deleteButton, Loc
				.removeHotChar(ResourceProviders.get("Delete")), ""); //$NON-NLS-1$
		m_subPanel.add(m_deleteButton, m_gbc);
		Loc.setText(m_deleteButton, ResourceProviders.get("Delete"));
		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.weightx = 1.0;
		m_gbc.gridwidth = 4;

		// add the middle panel to the main page panel
		m_mainPanel.add(m_subPanel, m_gbc);

		// A weight y of 1.0 gives this last row all the spare height, and NORTHWEST keeps the
		// button at its top left instead of centred.
		m_gbc.gridx = 0;
		m_gbc.gridy = 2;
		m_gbc.fill = GridBagConstraints.NONE;
		m_gbc.weighty = 1.0;
		m_gbc.anchor = GridBagConstraints.NORTHWEST;

		m_xmlStreamData = NConeFactory.novellJButton(m_xmlStreamData, Loc
				.removeHotChar(ResourceProviders.get("LaunchEditor")), "");

		m_mainPanel.add(m_xmlStreamData, m_gbc);

		this.add(m_mainPanel);
	}
	
	/**
	 * Fills the labels and the path field, appends each reference name to the list model, then
	 * parses the XML. With no provider data it leaves every widget unchanged and m_xmlDoc unset.
	 * Entries are added to whatever the model already holds.
	 */
	public void readData() 
	{

		if (m_provData != null) 
		{
			m_providerAppTypeData.setText(m_provData.getType());
			m_providerClassData.setText(m_provData.getCode());
			m_configFileData.setText(m_provData.getConfigFile());
			m_providerAliasData.setText(m_provData.getTypeId());
		}

		if (m_provData == null)
		{
			return;
		}

		Vector referenceList = m_provData.getReferenceList();

		if (referenceList != null) 
		{
			Enumeration enumValues = referenceList.elements();

			while (enumValues.hasMoreElements()) 
			{
				// Each element is cast to String, so the vector must hold only strings.
				m_referenceListModel.addElement((String) enumValues
						.nextElement());
			}
		}

		// go to utility to read the XML advanced attributes into cache
		readXMLAttributes();
	}

	/**
	 * Parses m_provData's XML into a new m_xmlDoc and points m_parentNode at the Provider element
	 * reached by the three-name path. It needs m_provData to be non-null.
	 */
	public void readXMLAttributes() 
	{
		Vector parloc = new Vector();
		m_xmlDoc = new NdsXmlDocument();

		// read the LDAP attribute and populate the cache for this specific
		// attribute
		// so that it can be edited in the AdminUI

		// then set the AdminUI from the cache values

		m_xmlDoc.loadXmlFromString(m_provData.getXML());

		// The names run from the outermost element to the innermost, the same chain that is built
		// below when the lookup fails.
		parloc.addElement(new XmlTagSpecifier("Novell"));
		parloc.addElement(new XmlTagSpecifier("WebAccess"));
		parloc.addElement(new XmlTagSpecifier("Provider"));

		// find if one of the specifiers exists yet
		XmlTagSpecifier xmlTagSpec = m_xmlDoc.findSpecifier(null, parloc);

		// When the path is absent, the parsed document is replaced by a new one holding only the
		// empty element chain, so any other content from the XML string is gone from m_xmlDoc.
		if (xmlTagSpec == null) 
		{
			// add a new one then
			DocumentImpl d = new DocumentImpl();

			Node novellNode = new ElementImpl(d, "Novell");
			d.appendChild(novellNode);

			Node webAccessNode = new ElementImpl(d, "WebAccess");
			novellNode.appendChild(webAccessNode);

			Node providerNode = new ElementImpl(d, "Provider");
			webAccessNode.appendChild(providerNode);

			// set the document
			m_xmlDoc.setDocument(d);

			// read the attributes again
			// find if one of the specifiers exists yet
			xmlTagSpec = m_xmlDoc.findSpecifier(null, parloc);

			if (xmlTagSpec == null) 
			// still doesn't exist - nothing for us to do
			{
				return;
			}
		}

		// The found node is cast to ElementImpl, so a node of another class raises
		// ClassCastException. An early return above leaves m_parentNode at its previous value.
		m_parentNode = (ElementImpl) xmlTagSpec.getNode();
		if (m_parentNode == null) 
		{
			return;
		}
	}

	/**
	 * Serializes m_xmlDoc back into the provider data. readXMLAttributes must have run first,
	 * since m_xmlDoc stays null until then.
	 */
	public void saveXMLAttributes() 
	{
		if (m_provData != null) 
		{
			String xmlString = m_xmlDoc.getXmlString();
			m_provData.setXML(xmlString);
		}

	}

	/**
	 * Copies the list model into a new Vector in display order, stores it together with the path
	 * text, then writes the XML. Returns true only when provider data exists; otherwise it writes
	 * nothing and returns false.
	 */
	public boolean saveData() 
	{

		boolean ret = false;

		if (m_provData != null) 
		{
			Enumeration enumValues = m_referenceListModel.elements();
			Vector refVect = new Vector(m_referenceListModel.getSize());

			while (enumValues.hasMoreElements()) 
			{
				refVect.addElement(enumValues.nextElement());
			}

			m_provData.setReferenceList(refVect);
			m_provData.setConfigFile(m_configFileData.getText());

			// write the modified LDAP attributes to the XML attribute
			saveXMLAttributes();

			ret = true;
		}

		return ret;
	}

	/**
	 * Reports success without writing anything.
	 */
	public boolean writeConfigData() 
	{
		return true;
	}

	/**
	 * Dispatches on the event source, compared by reference with the component fields.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		if (source == m_addButton) 
		{
			// invokeLater calls run() on the event dispatch thread. The Thread subclass is never
			// started, so the selector runs on that thread after this handler returns. The page is
			// marked modified here even if the selector is later cancelled.
			SwingUtilities.invokeLater(new AddButtonAction(this));
			m_thePropBook.setModified(true, m_ourSnapin);
		} 
		else if (source == m_deleteButton) 
		{
			// The index is read before the dialog opens. Delete is enabled only while a row is
			// selected, so the index is at least 0.
			int selIdx = m_referenceList.getSelectedIndex();
			msgBox = new NMsgBox(this, ResourceProviders.get("Title"),
					ResourceProviders.get("Msg"),
					0);
			msgBox.setVisible(true);
			// Only button code 8 removes the row. Any other answer keeps the list, and the page is
			// still marked modified below.
			if (msgBox.getPressedButton() == 8) 
			{
				m_referenceListModel.removeElementAt(selIdx);
			}
			if (m_referenceListModel.size() > 0) 
			{
				// After the last row is removed, the old index equals the new size and steps back.
				// For example, deleting index 2 of 3 rows leaves size 2, so row 1 becomes
				// selected.
				if (selIdx == m_referenceListModel.size()) 
				{
					--selIdx;
				}
				m_referenceList.setSelectedIndex(selIdx);
			} 
			// disable the delete button and edit button because
			// nothing is selected and nothing can be deleted.
			else 
			{
				m_editButton.setEnabled(false);
				m_deleteButton.setEnabled(false);
			}
			m_thePropBook.setModified(true, m_ourSnapin);
		} 
		else if (source == m_configFileButton) 
		{
			// Marked modified even when the chooser is cancelled and the path stays unchanged.
			fileBrowse();
			m_thePropBook.setModified(true, m_ourSnapin);
		} 
		else if (source == m_xmlStreamData) 
		{
			NdsXmlIOStrategy xmlStrategy = new NdsXmlIOStrategy(m_nsObj,
					"ndaXMLStream");
			XmlEditor d1 = new XmlEditor((JDialog) m_thePropBook.getComponent(),
					xmlStrategy);
			d1.show();

			// Once the editor's show() returns, the object is loaded again through
			// ndaWebAccessApplication and its XML replaces the provider data. readXMLAttributes
			// then re-parses it, so m_xmlDoc and m_parentNode match the edited content.
			ndaWebAccessApplication myListener = new ndaWebAccessApplication();
			myListener.load(m_nsObj);

			String xmlStream = myListener.getXML();
			m_provData.setXML(xmlStream);
			readXMLAttributes();
			m_thePropBook.setModified(true, m_ourSnapin);
		} 
		else if (source == m_editButton) 
		{
			try 
			{
				// Only the first NDSNamespace snapin that resolves the selected name opens a
				// details view. If none resolves it nothing happens, and a SnapinException is
				// dropped silently.
				NamespaceSnapin[] msnp = m_shell.getAllNamespaceSnapins();
				ObjectEntry oe = null;

				for (int i = 0; i < (msnp.length); i++) 
				{
					if (msnp[i] instanceof NDSNamespace) 
					{
						// The selected value is the unrooted name that the Add action stored.
						oe = msnp[i]
								.getObjectEntry((String) m_referenceList
										.getSelectedValue());
						if (oe != null) 
						{
							m_shell.showDetails(
									new DefaultObjectEntryCollection(oe), false);
							break;
						}
					}
				}
			} 
			catch (SnapinException ex) 
			{
				// ignored
			}
		}
	}

	/**
	 * fileBrowse() called from actionPerformed()
	 * 
	 */
	public void fileBrowse() 
	{

		// The chooser starts from the current field text. The field changes only on approval, to
		// the chosen file's absolute path.
		final String curPath = m_configFileData.getText();

		final JFileChooser fc = new UncFileChooser(curPath);
		int returnVal = fc.showOpenDialog(this);
		if (returnVal == JFileChooser.APPROVE_OPTION) 
		{
			m_configFileData.setText(fc.getSelectedFile().getAbsolutePath());
		}
	}

	// Runs the object selector for the Add button.
	private static class AddButtonAction extends Thread 
	{

		/**
		 * The page whose shell, namespace, list model and buttons this action reads and updates
		 * directly.
		 */
		private final PanelGWDocProviderBase panel;

		private AddButtonAction(PanelGWDocProviderBase panel) 
		{
			this.panel = panel;
		}

		/**
		 * Called by invokeLater on the event dispatch thread, so the list model and focus calls
		 * below run on that thread.
		 */
		public void run() 
		{
			addSelectedNames();
		}

		/**
		 * addSelectedNames called when the "Add" button is pressed to open the
		 * object selector and add the chosen objects to the list.
		 * 
		 */
		protected void addSelectedNames() 
		{
			// The selector is rooted at the parent of the page's own object entry and filtered to
			// m_validTypes. The selection and federation modes are passed as plain numeric codes.
			ObjectEntrySelector examplePicker = null;
			// Launch Object Selector
			examplePicker = new ObjectEntrySelector(panel.m_shell
					.getShellFrame(), panel.m_innerOe.getParent());

			examplePicker.setFilter("", panel.m_validTypes);
			examplePicker.setSelectionMode(2);
			examplePicker.setFederationMode(1);
			examplePicker.show();
			// A null result adds nothing, and null entries in the array are skipped.
			ObjectEntry[] objSel = examplePicker.getSelectedObjectEntries();
			if (objSel != null) 
			{
				for (int i = 0; i < objSel.length; i++) 
				{
					ObjectEntry objEntry = objSel[i];
					if (objEntry != null) 
					{
						String dispName = null;
						// The unrooted name is what the list stores and what duplicates are
						// compared against.
						dispName = panel.m_innerNs.getUnrootedName(objEntry);
						boolean ngwExists = true;
						NSObject nsobj = null;
						// m_validAttrName is a non-null constant, so this check always runs and
						// the flag starts out false.
						if (m_validAttrName != null) 
						{
							try 
							{
								ngwExists = false;
								nsobj = ((AdminNamespace) panel.m_innerNs)
										.getDetails(objEntry);
								if (nsobj != null) 
								{
									ObjectAttribute oa = nsobj
											.getAttribute(m_validAttrName);
									if (oa != null) 
									{
										// The object is accepted only when the attribute's string
										// form equals m_validAttr. A missing attribute or null
										// details leave it rejected.
										String s = oa.toString();
										if (s.equals(m_validAttr)) 
										{
											ngwExists = true;
										}
									}
								}
							} 
							catch (SPIException ex) 
							{
								// An SPIException leaves the flag false, so the entry is skipped
								// after the stack trace is printed.
								ex.printStackTrace();
							}
						}
						// Check that user is adding a unique element
						if (ngwExists) 
						{
							// contains compares with equals, so a name already in the list shows a
							// notice instead of adding a second entry. Each duplicate in one
							// selection gets its own notice.
							if (panel.m_referenceListModel.contains(dispName)) 
							{
								// This is a duplicate
								NMsgBox msgBox = new NMsgBox(
										panel.m_mainPanel,
										ResourceProviders
												.get("DuplicateElement"),
										ResourceProviders
												.get("DuplicateElementText"),
										3);
								msgBox.launch();
							}
							else 
							{
								panel.m_referenceListModel
										.addElement(dispName);
							}
						}
					}
				}
			}
			// Once the selector closes, focus goes back to Add and then to the enclosing window,
			// if there is one.
			panel.m_addButton.requestFocus();
			Component c = SwingUtilities
					.windowForComponent(panel.m_mainPanel);
			if (c != null) 
			{
				c.requestFocus();
			}
		}
	}

	// KeyListener
	public void keyTyped(KeyEvent e) 
	{
	}

	/**
	 * Fires for every key, including arrows and modifiers, so even moving the caret in the path
	 * field marks the page modified.
	 */
	public void keyPressed(KeyEvent event) 
	{
		// If the PropertyTabCard has not been modified and a key is
		// pressed, set the modified flag.
		m_thePropBook.setModified(true, m_ourSnapin);
	}

	public void keyReleased(KeyEvent e) 
	{
	}

	// ItemListener
	public void itemStateChanged(ItemEvent e) 
	{
		// Deselection events are ignored; only SELECTED marks the page modified.
		if (e.getStateChange() == ItemEvent.SELECTED) 
		{
			m_thePropBook.setModified(true, m_ourSnapin);
		}
	}

	public void propertyChange(PropertyChangeEvent event) 
	{
	}

	/**
	 * 
	 * valueChanged(ListSelectionEvent e) called when the items in the
	 * m_referenceList JList is selected - To disable the Edit and Delete button
	 * when nothing is selected in the list
	 */
	// ListSelectionListener
	public void valueChanged(ListSelectionEvent e) 
	{
		// Edit and Delete follow the selection, which lets the Delete handler rely on a valid
		// selected index.
		if (m_referenceList.isSelectionEmpty()) 
		{
			m_editButton.setEnabled(false);
			m_deleteButton.setEnabled(false);
		} 
		else 
		{
			m_editButton.setEnabled(true);
			m_deleteButton.setEnabled(true);
		}
	}

	// needed methods
	protected void checkRights() 
	{
	}

	public String[] getHandledAttributeNames() 
	{
		return null;
	}
}
