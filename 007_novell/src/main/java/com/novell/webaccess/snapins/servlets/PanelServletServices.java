/*
 * Presents an admin page for keeping the list of service-provider objects attached to a web
 * application object and, when asked for at construction, a chosen default provider. readData
 * copies names from the application data into a list model and a label, and the Add, Edit, Default
 * and Delete buttons change that model through the selection listener and actionPerformed.
 * saveData writes the list back; for three application type strings it picks the default from the
 * provider whose type matches. The static updateConfigFileData then loads each provider's
 * directory details and writes keys under "Provider." into a ConfigFile. layoutControls reads
 * m_defProviderNeeded, so the constructor must set it before layout runs.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NTextField;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;
import com.novell.webaccess.snapins.common.NDSNegotiator;
import com.novell.webaccess.snapins.common.NdsXmlDocument;
import com.novell.webaccess.snapins.common.XmlTagSpecifier;
import com.novell.webaccess.snapins.common.ndaServiceProvider;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;

import java.awt.Component;
import java.awt.Container;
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
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PanelServletServices extends ServletAdminPage
    implements ActionListener, KeyListener, ItemListener, ConfigUpdater, ListSelectionListener, PropertyChangeListener
{
    private JLabel m_xmlStream = new JLabel();
    /**
     * Tied to m_xmlStream by makeRelation in the constructor.
     */
    private NTextField m_xmlStreamData = new NTextField("", 30);
    private JLabel m_providerListLabel = NConeFactory.novellJLabel(new JLabel(), ResourceServlets.get("ProviderList"), "This is a label");
    private JLabel m_defProviderLabel = NConeFactory.novellJLabel(new JLabel(), ResourceServlets.get("DefaultProvider"), "This is a label");
    /**
     * Shows the default provider name, and saveData reads its text back to decide the default. An
     * empty string stands for no default and is turned into null on save.
     */
    private JLabel m_defProviderField = NConeFactory.novellJLabel(new JLabel(), "", "This is a label");
    private JPanel m_mainPanel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "This is a panel");
    private JPanel m_subPanel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "This is a panel");
    private JScrollPane m_scrollPane = null;

    /**
     * Stays null until layoutControls builds it, and every button handler and valueChanged
     * dereference it, so layout must run before any of them.
     */
    private JList m_providerList = null;

    /**
     * Backing model for the list; holds provider names as strings in the same order saveData
     * writes them back to the application data.
     */
    private DefaultListModel m_providerListModel = new DefaultListModel();
    private JButton m_addButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(ResourceServlets.get("Add")), "This is a button");
    private JButton m_editButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(ResourceServlets.get("Edit")), "This is a button");
    private JButton m_defaultButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(ResourceServlets.get("Default")), "This is a button");
    private JButton m_deleteButton = NConeFactory.novellJButton(new JButton(), Loc.removeHotChar(ResourceServlets.get("Delete")), "This is a button");
    /**
     * One constraints object reused for every add in layoutControls. Each placement overwrites
     * only some fields, so settings such as insets and weighty carry over to later adds unless
     * reset.
     */
    private GridBagConstraints m_gbc = new GridBagConstraints();
    /**
     * Filter for the Add selector, so that only ndaServiceProvider objects can be picked.
     */
    protected ObjectType[] m_validTypes = null;
    protected ObjectEntry m_myoe = null;
    protected NDSNamespace m_myns = null;
    protected Shell m_shell = null;
    protected ndaWebAccessApplication m_myAppData = null;
    private static final int NO_PROVIDERS = -1;
    /**
     * Set once in the constructor. It decides whether the Default button and default-provider row
     * are laid out, where the vertical weight goes, and whether saveData falls back to the first
     * list entry.
     */
    private boolean m_defProviderNeeded = false;
    /**
     * Holds the latest delete confirmation box so its pressed button can be read after it is
     * shown.
     */
    private NMsgBox msgBox;

    protected void layoutControls()
    {
        // Initialize the list component and associated components.
        m_providerList = NConeFactory.novellJList(new JList(m_providerListModel), ResourceServlets.get("ProviderList"), "This is a List");
        // Single selection keeps getSelectedValue and getSelectedIndex pointing at one entry,
        // which the Edit, Default and Delete handlers rely on.
        m_providerList.setVisible(true);
        m_providerList.setVisibleRowCount(10);
        m_providerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_scrollPane = NConeFactory.novellJScrollPane(new JScrollPane(m_providerList), ResourceServlets.get("ProviderList"), "This is a scrollpane");

        // Layout the buttons on their own subpanel.
        Container pane = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "Panel", "This is a panel");

        // Hook up each button to this class so their actionPerformed.
        // method will be called when their associated button events occur.
        m_addButton.addActionListener(this);
        // All four buttons go to actionPerformed, which tells them apart by comparing the event
        // source.
        m_editButton.addActionListener(this);
        m_defaultButton.addActionListener(this);
        m_deleteButton.addActionListener(this);
        // Selection changes drive button enabling in valueChanged.
        m_providerList.addListSelectionListener(this);
        m_providerList.addPropertyChangeListener(this);

        // Set the buttons initial state to disabled.
        m_deleteButton.setEnabled(false);
        m_defaultButton.setEnabled(false);
        m_editButton.setEnabled(false);

        // Layout the list label.
        m_gbc.gridx = 0;
        m_gbc.gridy = 0;
        m_gbc.weightx = 1;
        m_gbc.gridwidth = 2;
        m_gbc.fill = GridBagConstraints.HORIZONTAL;
        m_gbc.insets = new Insets(3, 3, 3, 3);
        m_gbc.anchor = GridBagConstraints.NORTHWEST;
        m_mainPanel.add(m_providerListLabel, m_gbc);

        // Layout the list scroll pane.
        m_gbc.gridx = 0;
        m_gbc.gridy = 1;
        m_gbc.gridwidth = 2;
        m_gbc.fill = GridBagConstraints.BOTH;
        m_gbc.anchor = GridBagConstraints.NORTHWEST;
        m_gbc.ipadx = 2;
        m_gbc.ipady = 3;
        // Preferred, minimum and maximum are all 600x200, so the list area keeps one size whatever
        // the panel does.
        m_scrollPane.setPreferredSize(new Dimension(600, 200));
        m_scrollPane.setMinimumSize(new Dimension(600, 200));
        m_scrollPane.setMaximumSize(new Dimension(600, 200));
        m_mainPanel.add(m_scrollPane, m_gbc);
        Loc.setText(m_providerListLabel, m_scrollPane, ResourceServlets.get("ProviderList"));

        // Add buttons panel to the main panel.
        m_gbc.gridx = 0;
        m_gbc.gridy = 2;
        m_gbc.gridwidth = 1;
        m_gbc.weightx = 0;
        m_gbc.ipadx = 0;
        m_gbc.ipady = 0;
        m_gbc.fill = GridBagConstraints.NONE;
        // Without a default row, this weight is carried by m_gbc into the add of the button panel
        // to the main panel, so that row takes the spare height. With a default row, the sub panel
        // gets it instead.
        if (!m_defProviderNeeded)
        {
            m_gbc.weighty = 1;
        }

        m_gbc.anchor = GridBagConstraints.NORTHEAST;
        pane.add(m_addButton, m_gbc);
        Loc.setText(m_addButton, ResourceServlets.get("Add"));

        m_gbc.gridx = 1;
        m_gbc.gridy = 2;
        pane.add(m_editButton, m_gbc);
        Loc.setText(m_editButton, ResourceServlets.get("Edit"));

        m_gbc.gridx = 2;
        m_gbc.gridy = 2;

        // With a default button it takes column 2 and Delete moves to column 3 with weightx 1.
        // Without it, Delete takes column 2 right after Edit.
        if (m_defProviderNeeded)
        {
            pane.add(m_defaultButton, m_gbc);
            Loc.setText(m_defaultButton, ResourceServlets.get("Default"));

            m_gbc.gridx = 3;
            m_gbc.gridy = 2;
            m_gbc.weightx = 1;
        }

        pane.add(m_deleteButton, m_gbc);
        Loc.setText(m_deleteButton, ResourceServlets.get("Delete"));

        // The button panel spans both columns and is anchored to the right of row 2, under the
        // scroll pane.
        m_gbc.gridx = 0;
        m_gbc.gridy = 2;
        m_gbc.gridwidth = 2;
        m_gbc.weightx = 1;
        m_gbc.fill = GridBagConstraints.NONE;
        m_gbc.anchor = GridBagConstraints.NORTHEAST;
        m_mainPanel.add(pane, m_gbc);

        if (m_defProviderNeeded)
        {
            m_gbc.gridx = 0;
            m_gbc.gridy = 0;
            m_gbc.gridwidth = 1;
            m_gbc.weightx = 0;
            // The Insets object made earlier is shared through m_gbc, so this right margin also
            // applies to the field added next and to the sub panel. Constraints already added are
            // kept as copies by GridBagLayout and do not change.
            m_gbc.insets.right = 10;
            m_gbc.anchor = GridBagConstraints.NORTHWEST;
            m_subPanel.add(m_defProviderLabel, m_gbc);

            m_gbc.gridx = 1;
            m_gbc.gridy = 0;
            m_gbc.weightx = 1;
            m_gbc.fill = GridBagConstraints.HORIZONTAL;
            m_subPanel.add(m_defProviderField, m_gbc);
            Loc.setText(m_defProviderLabel, m_defProviderField, ResourceServlets.get("DefaultProvider"));

            m_gbc.gridx = 0;
            // Row 3 holds nothing, so an empty row takes no height and the sub panel sits right
            // under the buttons.
            m_gbc.gridy = 4;
            m_gbc.gridwidth = 2;
            m_gbc.weightx = 1;
            m_gbc.weighty = 1;
            m_gbc.fill = GridBagConstraints.HORIZONTAL;
            m_mainPanel.add(m_subPanel, m_gbc);
        }

        // Add the mainpanel to the container (us).
        add(m_mainPanel);
    }

    /**
     * Sets up a two-column label and value grid. Column 0 gets weightx 0.1 and any other column
     * 0.2, so spare width splits 1:2 between the label column and a value column. For example, x=0
     * gives 0.1 and x=1 gives 0.2, with 10 pixels above each row and 5 on each side.
     */
    public void setGBCs(GridBagConstraints gbc, int x, int y)
    {
        gbc.gridwidth = 1;
        gbc.gridx = x;
        gbc.gridy = y;

        if (x == 0)
        { // then must be a label
            gbc.weightx = 0.1;
        }
        else
        {
            gbc.weightx = 0.2;
        }

        gbc.weighty = 0.0;
        gbc.insets = new Insets(10, 5, 0, 5);

        gbc.fill = GridBagConstraints.HORIZONTAL;
    }

    /**
     * bDefaultNeeded turns on the default-provider controls and the first-entry fallback in
     * saveData.
     */
    public PanelServletServices(InitSnapinInfo init,
            AdminPageSnapin parent,
            NSObject object,
            Shell shell,
            boolean bDefaultNeeded)
    {
        super(init, parent, object);

        m_defProviderNeeded = bDefaultNeeded;

        // Set up the object types we are looking for.
        ObjectType[] types = {new ObjectType("ndaServiceProvider", (NamespaceSnapin) m_ns, true)};
        m_validTypes = types;
        m_mainPanel.setPreferredSize(new Dimension(600, 400));

        // These copies are taken once here. m_myoe supplies the parent container for the Add
        // selector, and m_myns serves isProviderType and name lookup.
        m_myoe = super.m_oe;
        m_myns = super.m_ns;
        m_myAppData = super.m_appData;
        m_shell = shell;

        NConeFactory.makeRelation(m_xmlStream, m_xmlStreamData);
    }

    /**
     * Replaces the application data used by readData, saveData, updateConfigFileData and the
     * button handlers. m_myAppData keeps the object from construction.
     */
    void overrideAppData(ndaWebAccessApplication ndaApp)
    {
        m_appData = ndaApp;
    }

    /**
     * Rebuilds the list from the application data, so earlier unsaved edits in the model are
     * dropped.
     */
    public void readData()
    {
        Object prefix = null;
        Object postfix = null;

        // First clear the provider list.
        m_providerListModel.clear();

        // Next populate the default provider field.
        String defaultProvider = m_appData.getDefaultProvider();

        if (defaultProvider != null)
        {
            m_defProviderField.setText(defaultProvider);
        }
        else
        {
            // A missing default shows as an empty label, which saveData maps back to null.
            m_defProviderField.setText("");
        }

        Vector v = m_appData.getProviderList();

        if (v != null)
        {
            int listLength = v.size();

            for (int nCount = 0; nCount < listLength; ++nCount)
            {
                String strProvider = (String)v.elementAt(nCount);
                m_providerListModel.addElement(strProvider);
            }
        }
        else
        {
            // A null provider list also blanks the default label, so no default is shown without a
            // list.
            m_defProviderField.setText("");
        }
    }

    /**
     * Writes the model back to the application data and sets the default provider. It always
     * returns true; lookup failures are printed and skipped.
     */
    public boolean saveData()
    {
        Object prefix = null;
        int length = m_providerListModel.getSize();
        Vector v = new Vector(length);

        String strType = m_appData.getType();
        // For these three type strings the default is worked out from the list below, so any
        // default already in the label is discarded first.
        if ("GroupWise WebAccess Application".equals(strType)
                || "GroupWise WebPublisher Application".equals(strType)
                || "GroupWise Monitor Application".equals(strType))
        {
            m_defProviderField.setText("");
        }

        for (int nCount = 0; nCount < length; ++nCount)
        {
            // The name is added before the lookup, so a provider whose entry cannot be resolved is
            // still saved in the list.
            String strProvider = (String)m_providerListModel.elementAt(nCount);
            v.addElement(strProvider);

            try
            {
                ObjectEntry entry = ((AdminNamespace)m_ns).getObjectEntry(strProvider);

                if (strType != null)
                {
                    // Each type string is matched against one provider type. Because the loop
                    // keeps overwriting the label, the last matching provider wins. For example,
                    // with [A, B] where both match, the default becomes B.
                    if (strType.equals("GroupWise WebAccess Application"))
                    {
                        if (isProviderType(entry, "GroupWise Provider"))
                        {
                            m_defProviderField.setText(strProvider);
                        }
                    }
                    else if (strType.equals("GroupWise WebPublisher Application"))
                    {
                        if (isProviderType(entry, "GroupWise Document Provider"))
                        {
                            m_defProviderField.setText(strProvider);
                        }
                    }
                    else if (strType.equals("GroupWise Monitor Application"))
                    {
                        if (isProviderType(entry, "GroupWise Monitor Provider"))
                        {
                            m_defProviderField.setText(strProvider);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        m_appData.setProviderList(v);

        String strDefaultProvider = m_defProviderField.getText();

        if (strDefaultProvider.equals(""))
        {
            strDefaultProvider = null;
        }

        // When a default is needed and none was set, the first entry is used. For example, with an
        // empty label and list [X, Y], X becomes the default.
        if (strDefaultProvider == null && m_defProviderNeeded && length > 0)
        {
            strDefaultProvider = (String)m_providerListModel.elementAt(0);
        }

        m_appData.setDefaultProvider(strDefaultProvider);

        return true;
    }

    /**
     * Runs the static writer against the current application data and namespace.
     */
    public void updateConfigFileData(ConfigFile configFile)
    {
        updateConfigFileData(configFile, m_appData, m_ns);
    }

    /**
     * Static so config files can be written from application data and a namespace alone. The
     * default provider goes under "Provider.default" as its type id. Each listed provider is then
     * loaded from its directory details and written under "Provider.<typeId>.". A failure is
     * printed and only that provider is skipped.
     */
    public static void updateConfigFileData(ConfigFile configFile, ndaWebAccessApplication appData, NDSNamespace ns)
    {
        Object prefix = null;
        Object postfix = null;
        Object defProviderEntry = null;
        Object provider = null;

        // First write out the default provider.
        String strDefaultProvider = appData.getDefaultProvider();

        if (strDefaultProvider != null)
        {
            try
            {
                ndaServiceProvider sProvider = new ndaServiceProvider();
                NSObject details = ((AdminNamespace)ns).getDetails(((AdminNamespace)ns).getObjectEntry(strDefaultProvider));

                sProvider.load(details);

                String typeId = sProvider.getTypeId();
                configFile.update("Provider.default", typeId);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        Vector v = appData.getProviderList();

        if (v != null)
        {
            String strKeyPrefix = "Provider.";
            String postFix = ".class";
            String postFix2 = ".Config.file";
            int length = v.size();

            for (int nCount = 0; nCount < length; ++nCount)
            {
                String strName = (String)v.elementAt(nCount);

                try
                {
                    ndaServiceProvider sProvider = new ndaServiceProvider();
                    NSObject details = ((AdminNamespace)ns).getDetails(((AdminNamespace)ns).getObjectEntry(strName));

                    sProvider.load(details);

                    String typeId = sProvider.getTypeId();

                    // A provider with a null or empty type id writes nothing at all, since every
                    // key below is built from it.
                    if (typeId != null && typeId.length() > 0)
                    {
                        String strCode = sProvider.getCode();

                        if (strCode != null)
                        {
                            // For type id "abc" this writes "Provider.abc.class" with the
                            // provider's code, and the next block writes
                            // "Provider.abc.Config.file".
                            configFile.update(new StringBuffer().append(strKeyPrefix).append(typeId).append(postFix).toString(), strCode);
                        }

                        String strConfigFile = sProvider.getConfigFile();

                        if (strConfigFile != null && strConfigFile.length() > 0)
                        {
                            configFile.update(new StringBuffer().append(strKeyPrefix).append(typeId).append(postFix2).toString(), strConfigFile);
                        }

                        String strType = appData.getType();

                        // Network addresses are written only for the first two application type
                        // strings. XML attributes are written for every type.
                        if ("GroupWise WebAccess Application".equals(strType)
                                || "GroupWise WebPublisher Application".equals(strType))
                        {
                            updateInetAddresses(configFile, ns, sProvider, strName, typeId);
                        }

                        updateProviderXmlAttributes(configFile, sProvider, typeId);
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses the provider's XML, finds the element at the three-tag path, and writes each child
     * element named Attribute as a key. For example, providerType "x" and an Attribute with name
     * "port" and value "8080" give key "Provider.x.port" = "8080". Null XML or a missing path
     * writes nothing.
     */
    static void updateProviderXmlAttributes(ConfigFile configFile, ndaServiceProvider sProvider, String providerType)
    {
        String strXml = sProvider.getXML();

        if (strXml != null)
        {
            Object prefix = null;
            Object postfix = null;
            Object defProviderEntry = null;

            Vector v = new Vector();
            NdsXmlDocument doc = new NdsXmlDocument();

            doc.loadXmlFromString(strXml);
            v.addElement(new XmlTagSpecifier("Novell"));
            v.addElement(new XmlTagSpecifier("WebAccess"));
            v.addElement(new XmlTagSpecifier("Provider"));

            XmlTagSpecifier tagSpec = doc.findSpecifier(null, v);

            if (tagSpec == null)
            {
                return;
            }

            Node providerNode = ((ElementImpl)tagSpec.getNode());

            if (providerNode == null)
            {
                return;
            }

            Node attributeNode = providerNode.getFirstChild();

            if (attributeNode == null)
            {
                return;
            }

            for (; attributeNode != null; attributeNode = attributeNode.getNextSibling())
            {
                // Text and whitespace children are skipped; only Attribute elements count.
                if (attributeNode.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE
                        && attributeNode.getNodeName().equals("Attribute"))
                {
                    NamedNodeMap nodeMap = attributeNode.getAttributes();
                    // If an Attribute lacks a name or value, getNamedItem returns null and the
                    // resulting exception ends this call. The caller catches it and moves on to
                    // the next provider.
                    Node anode = nodeMap.getNamedItem("name");

                    String strKey = new StringBuffer().append("Provider.").append(providerType).append(".").append(anode.getNodeValue()).toString();

                    Node value = nodeMap.getNamedItem("value");
                    String strValue = value.getNodeValue();

                    configFile.update(strKey, strValue);
                }
            }
        }
    }

    /**
     * Writes one address key per entry in the provider's reference list, numbered from 1 by list
     * position. For example, the second reference with type id "t" uses key
     * "Provider.t.Default.address.2". A reference that fails lookup is printed and skipped, and
     * later references keep their own numbers.
     */
    static void updateInetAddresses(ConfigFile configFile, NDSNamespace ns, ndaServiceProvider sProvider, String strDN, String typeId)
    {
        Vector v = sProvider.getReferenceList();

        if (v != null)
        {
            Object prefix = null;
            Object postfix = null;
            String postfix2 = ".Default.address.";
            String defProviderEntry = "Provider.";
            NDSNegotiator negobj = new NDSNegotiator();
            int length = v.size();

            for (int count2 = 0; count2 < length; ++count2)
            {
                String strTargetDN = (String)v.elementAt(count2);

                try
                {
                    ((AdminNamespace)ns).getDetails(((AdminNamespace)ns).getObjectEntry(strTargetDN));

                    String name = String.valueOf(count2 + 1);

                    Vector addressVect = negobj.getMultiValuedAttribute(ns, strTargetDN, "Network Address");

                    if (addressVect != null)
                    {
                        int addressVectCount = addressVect.size();

                        for (int count3 = 0; count3 < addressVectCount; ++count3)
                        {
                            // The key depends only on the reference position, not on count3, so
                            // every address of one reference goes to the same key.
                            String key = new StringBuffer().append(defProviderEntry).append(typeId).append(postfix2).append(name).toString();

                            configFile.update(key, (String)addressVect.elementAt(count3));
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads the entry's directory details and compares its provider type to type,
     * case-sensitively. Any exception, including a null type from the provider, gives false.
     */
    boolean isProviderType(ObjectEntry oe, String type)
    {
        boolean bValue = false;

        try
        {
            NSObject entry = ((AdminNamespace)m_myns).getDetails(oe);
            ndaServiceProvider sProvider = new ndaServiceProvider();

            sProvider.load(entry);
            String strType = sProvider.getType();
            if (strType.equals(type))
            {
                bValue = true;
            }

            else
            {
                bValue = false;
            }

        }
        catch (Exception exception)
        {
            bValue = false;
            exception.printStackTrace();
        }
        return bValue;
    }

    /**
     * invokeLater runs the action's run method later on the Swing event thread; no separate thread
     * is started. So actionPerformed sets focus and the modified flag before the selector even
     * opens, including when the user then cancels.
     */
    public void addButtonAction()
    {
        SwingUtilities.invokeLater(new AddButtonAction(this));
    }

    private static class AddButtonAction extends Thread
    {
        private final PanelServletServices panel;

        private AddButtonAction(PanelServletServices panel)
        {
            this.panel = panel;
        }

        public void run()
        {
            addSelectedNames();
        }

        protected void addSelectedNames()
        {
            ObjectEntry[] selectedObjectEntries = null;
            Object addedElement = null;
            ObjectEntry sp = null;
            // The selector opens over the shell frame at the parent container of this page's
            // object, filtered to m_validTypes.
            ObjectEntrySelector selector = new ObjectEntrySelector(panel.m_shell.getShellFrame(), panel.m_myoe.getParent());

            selector.setFilter("", panel.m_validTypes);
            selector.setSelectionMode(2);
            selector.setFederationMode(1);
            selector.show();
            selectedObjectEntries = selector.getSelectedObjectEntries();

            if (selectedObjectEntries != null)
            {
                for (int i = 0; i < selectedObjectEntries.length; i++)
                {
                    sp = selectedObjectEntries[i];

                    if (sp != null)
                    {
                        addedElement = null;
                        // The unrooted name is what the list stores, and duplicate checks compare
                        // against it.
                        addedElement = panel.m_myns.getUnrootedName(sp);

                        boolean bError = true;

                        // The model compares with equals, so a name already in the list is refused
                        // with a message and not added again.
                        if (panel.m_providerListModel.contains(addedElement))
                        {
                            new NMsgBox(
                                panel.m_mainPanel,
                                ResourceServlets.get("DuplicateElement"),
                                ResourceServlets.get("DuplicateElementText"),
                                3).launch();
                        }
                        else
                        {
                            panel.m_providerListModel.addElement(addedElement);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the details view for the selected provider through the first directory namespace
     * snapin that resolves its name. A snapin exception ends the action with no message.
     */
    public void editButtonAction()
    {
        try
        {
            NamespaceSnapin[] nsSnapins = m_shell.getAllNamespaceSnapins();
            Object objToSearchFor = null;

            for (int x = 0; x < nsSnapins.length; x++)
            {
                if (nsSnapins[x] instanceof NDSNamespace)
                {
                    ObjectEntry entry = nsSnapins[x].getObjectEntry((String)m_providerList.getSelectedValue());

                    if (entry != null)
                    {
                        m_shell.showDetails(new DefaultObjectEntryCollection(entry), false);
                        return;
                    }
                }
            }
        }
        catch (SnapinException exception)
        {
            return;
        }
    }

    /**
     * Sets the default right away in both the application data and the label. For the three type
     * strings that saveData handles, saving may still replace it.
     */
    public void defaultButtonAction()
    {
        m_appData.setDefaultProvider((String)m_providerList.getSelectedValue());
        m_defProviderField.setText((String)m_providerList.getSelectedValue());
    }

    /**
     * Removes the selected entry after confirmation and keeps a nearby entry selected. For
     * example, deleting C from [A, B, C] at index 2 leaves size 2, so the index moves to 1 and B
     * is selected. If the deleted entry was the default, the entry now at that index becomes
     * default.
     */
    public void deleteButtonAction()
    {
        String[] strReplaceParts = new String[1];
        int listIndex = m_providerList.getSelectedIndex();

        // If nothing is selected the index is -1.
        if (listIndex >= 0)
        {
            String strOldDefProvider = (String)m_providerList.getSelectedValue();

            msgBox = new NMsgBox(
                this,
                ResourceServlets.get("Title"),
                ResourceServlets.get("Msg"),
                0);
            msgBox.setVisible(true);

            // Only a pressed-button value of 8 removes the entry; any other return leaves the list
            // unchanged.
            if (msgBox.getPressedButton() == 8)
            {
                m_providerListModel.removeElementAt(listIndex);
            }
            else
            {
                return;
            }

            // Is still anything in the list ?
            if (m_providerListModel.size() > 0)
            {
                // Is listIndex one after the last item in the list ?
                if (listIndex == m_providerListModel.size())
                {
                    --listIndex;
                }

                // Did we just delete the default provider ?
                if (strOldDefProvider.equalsIgnoreCase(m_appData.getDefaultProvider()))
                {
                    // Yes, we deleted the default provider.
                    strReplaceParts[0] = (String)m_providerListModel.elementAt(listIndex);

                    // The new default's name fills the first placeholder of the localized message.
                    String strMessage = MessageFormat.format(
                        ResourceServlets.get("DefaultProviderDeletedText"),
                        strReplaceParts);

                    new NMsgBox(
                        m_mainPanel,
                        ResourceServlets.get("DefaultProviderDeleted"),
                        strMessage,
                        3).launch();

                    // Make the item now at that index the default provider.
                    String strNewDefaultProvider = (String)m_providerListModel.elementAt(listIndex);

                    m_defProviderField.setText(strNewDefaultProvider);
                    m_appData.setDefaultProvider((String)m_providerListModel.elementAt(listIndex));
                }

                // Reselect the item at the same position.
                m_providerList.setSelectedIndex(listIndex);
            }

            else
            { // Empty list. so disable the buttons.
                // With the list empty, the default is cleared in both the label and the
                // application data.
                m_defProviderField.setText("");
                m_appData.setDefaultProvider(null);
                m_deleteButton.setEnabled(false);
                m_defaultButton.setEnabled(false);
                m_editButton.setEnabled(false);
            }
        }
    }

    /**
     * Every button branch marks the page modified, even when the action was cancelled or changed
     * nothing.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if (source == m_addButton)
        { // the add button was pressed
            addButtonAction();

            // Return focus to the enclosing dialog.
            setMyFocus();

            setModified(true);
        }
        else if (source == m_editButton)
        { // the edit button was pressed
            editButtonAction();

            // Return focus to the enclosing dialog.
            setMyFocus();

            setModified(true);
        }
        else if (source == m_defaultButton)
        { // the default button was pressed
            defaultButtonAction();

            // Return focus to the enclosing dialog.
            setMyFocus();

            setModified(true);
        }
        else if (source == m_deleteButton)
        { // the delete button was pressed
            deleteButtonAction();

            // Return focus to the enclosing dialog.
            setMyFocus();

            setModified(true);
        }
    }

    /**
     * Climbs the parent chain until it reaches a JFrame, where it stops, or a JDialog, which it
     * focuses. The panel must sit inside one of these, since the loop has no other exit.
     */
    private void setMyFocus()
    {
        for (Component parent = getParent();; parent = parent.getParent())
        {
            if (parent instanceof JFrame)
                break;

            if (parent instanceof JDialog)
            {
                parent.requestFocus();
                break;
            }
        }
    }

    /**
     * All three buttons are enabled exactly when something is selected, including Default when it
     * is not laid out.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        String selectedValue = (String)m_providerList.getSelectedValue();

        if (m_providerList.isSelectionEmpty())
        {
            m_deleteButton.setEnabled(false);
            m_defaultButton.setEnabled(false);
            m_editButton.setEnabled(false);
        }
        else
        {
            m_deleteButton.setEnabled(true);
            m_editButton.setEnabled(true);
            m_defaultButton.setEnabled(true);
        }
    }

    public void propertyChange(PropertyChangeEvent event)
    {
    }

    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == 1)
        {
        }
    }

    /**
     * Any typed character marks the page modified.
     */
    public void keyTyped(KeyEvent holder)
    { // This fires after the character is specified by the user
        setModified(true);
    }

    public void keyReleased(KeyEvent holder)
    { // This fires after the keystroke character is complete (only one).
    }

    public void keyPressed(KeyEvent holder)
    { // This fires upon every keystroke no matter how long held
        // before a character event is fired
    }

    public String[] getHandledAttributeNames()
    {
        return null;
    }

    protected void checkRights()
    {
    }
}
