/*
 * Panel for editing a generic provider's settings: the provider type, code, type id, config file
 * path and a list of referenced object names. readData fills the controls from the inherited
 * m_provData and saveData writes them back. readData also parses the provider's XML string into
 * m_xmlDoc, building a bare Novell/WebAccess/Provider skeleton when that path is missing, and
 * saveXMLAttributes serializes it back. Key presses, add, delete and browse mark the property book
 * modified. The add button opens an object selector on the event thread, and the XML editor button
 * edits the stored stream directly and then re-reads it.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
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

/**
 * The item, property-change, keyTyped and keyReleased callbacks are empty, so only action,
 * list-selection and keyPressed events have any effect.
 */
public class PanelGenericProvider extends ProviderAdminPage implements ActionListener, 
                                                                       ItemListener, 
                                                                       KeyListener, 
                                                                       ListSelectionListener, 
                                                                       PropertyChangeListener
{
 
        private JLabel m_providerClass       = new JLabel();
        private NTextField m_providerClassData  = new NTextField("", 30);

        private JLabel m_providerAlias       = new JLabel();
        private NTextField m_providerAliasData  = new NTextField("", 30);
        
        private JLabel m_providerAppType = new JLabel();
        private JLabel m_providerAppTypeData = new JLabel();
        
        private JLabel m_configFile      = new JLabel();
        private NTextField m_configFileData = new NTextField("", 30);
        /**
         * Stays null until layoutControls creates it, so actionPerformed can only match it after
         * layout.
         */
        private JButton m_configFileButton = null;
        
        private JLabel m_agentList       = new JLabel();

        /**
         * Stays null until layoutControls; its model m_referenceListModel holds the name strings
         * that readData fills and saveData copies out.
         */
        private JList m_referenceList = null;
	private DefaultListModel m_referenceListModel = new DefaultListModel();
        
        private JButton m_addButton      = new JButton();
        private JButton m_deleteButton   = new JButton();
 
	private JPanel      m_mainPanel					= new JPanel(new GridBagLayout());
	private JPanel      m_providerPanel             = new JPanel(new GridBagLayout());

        private GridBagConstraints m_gbc				= new GridBagConstraints();

	private JScrollPane m_scrollPane = new JScrollPane();
        
        private JButton  m_xmlStreamData;                    
        /**
         * Replaced by a fresh document on every readXMLAttributes call and serialized by
         * saveXMLAttributes.
         */
        protected NdsXmlDocument m_xmlDoc = null;
        /**
         * Set only by readXMLAttributes to the Provider element; an early return there leaves the
         * previous value in place.
         */
        protected Node m_parentNode = null;

        protected Shell m_shell = null;
                        
        /**
         * Loaded from the classpath; its width and height also size the browse button.
         */
        protected ImageIcon  m_openFileIcon = new ImageIcon(this.getClass().getResource("/com/novell/webaccess/snapins/common/images/FileOpen.gif"));        

        private final static String m_validAttrName = "NGW: Type";
        private final static String m_validAttr = "119";

        // Add reference to objects
         protected NSObject m_myNsObj = null;
         /**
          * Copies of inherited fields, set in the constructor; AddButtonAction reads m_shell,
          * m_myOe and m_myNs through its panel reference.
          */
         protected ObjectEntry m_myOe = null;
         protected NDSNamespace m_myNs = null;

	public PanelGenericProvider( InitSnapinInfo snapinInfo, AdminPageSnapin ourSnapin, NSObject nsObj)
	{
          super(snapinInfo, ourSnapin, nsObj);
          // Copied after super returns, which is when the inherited shell, m_nsObj, m_oe and m_ns
          // are available.
          m_shell      = shell;
          m_myNsObj    = m_nsObj;
          m_myOe       = m_oe;
          m_myNs       = m_ns;

          // Only created here; layoutControls later registers the listener and places the button,
          // so the constructor must run first.
          m_xmlStreamData  = new JButton(ResourceProviders.get("LaunchEditor"));
 	}

	/**
	 * Builds two nested GridBag layouts with labels in column 0, fields in column 2 and buttons in
	 * column 3. Row 0 is the provider sub-panel, row 1 the config file, rows 2–3 the agent list,
	 * and row 4 the XML editor button. The single m_gbc is reused for every add, so any setting
	 * not reset carries over to the next component.
	 */
	protected void layoutControls()
	{
          m_mainPanel.setPreferredSize(new Dimension(600, 400));

          m_providerPanel.setBorder( new TitledBorder( ResourceProviders.get("ProviderPanel")));
         
          m_referenceList = new JList(m_referenceListModel);
          // The factory-wrapped list is the one kept; the listeners, the scroll pane and
          // Loc.setText all use it, and it shares the same model.
          m_referenceList = NConeFactory.novellJList( new JList(m_referenceListModel), "", "");
          m_referenceList.setVisible(true);
          m_referenceList.setVisibleRowCount(3);  
          m_referenceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);   
         
         m_scrollPane.add(m_referenceList);

	//Add listener
        m_providerClassData.addKeyListener(this);
        m_configFileData.addKeyListener(this);

        m_addButton.addActionListener(this);
        m_deleteButton.addActionListener(this);
        m_xmlStreamData.addActionListener(this);
        m_referenceList.addListSelectionListener(this);
        m_referenceList.addPropertyChangeListener(this);  
        m_providerAliasData.addKeyListener(this);

	//provider server panel
          //provider type 
         m_gbc.gridx = 0; m_gbc.gridy = 0; 
         m_gbc.gridwidth = 1;
         m_gbc.weightx = .0;
         m_gbc.insets = new Insets( 3, 3, 3, 3);
         m_gbc.fill = GridBagConstraints.HORIZONTAL;
         m_gbc.anchor = GridBagConstraints.WEST;
         m_providerPanel.add(m_providerAppType, m_gbc);

         m_gbc.gridx = 2; m_gbc.gridy = 0; 
         m_gbc.gridwidth = 1;
         m_gbc.weightx = 1;
         m_gbc.anchor = GridBagConstraints.WEST;
         m_providerPanel.add(m_providerAppTypeData, m_gbc);
         Loc.setText( m_providerAppType, m_providerAppTypeData, ResourceProviders.get("ProviderType"));

          //provider class 
        m_gbc.gridx = 0; m_gbc.gridy = 1; 
        m_gbc.weightx = 0;
        m_gbc.gridwidth = 1;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_providerPanel.add(m_providerClass, m_gbc);

        m_gbc.gridx = 2; m_gbc.gridy = 1; 
        m_gbc.weightx = 1;
        m_gbc.gridwidth = 1;
        m_gbc.anchor = GridBagConstraints.WEST;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("ProviderClass")), m_providerClassData);
        m_providerPanel.add(m_providerClassData, m_gbc);
        Loc.setText( m_providerClass, m_providerClassData, ResourceProviders.get("ProviderClass"));
	
           //provider alias
        m_gbc.gridx = 0; m_gbc.gridy = 2; 
        m_gbc.weightx = .0;
        m_gbc.gridwidth = 1;
       m_gbc.anchor = GridBagConstraints.WEST;
        m_providerPanel.add(m_providerAlias, m_gbc);

        m_gbc.gridx = 2; m_gbc.gridy = 2; 
        m_gbc.weightx = 1;
        m_gbc.gridwidth = 1;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("ProviderAliasName")), m_providerAliasData);
        m_providerPanel.add(m_providerAliasData, m_gbc);
        Loc.setText( m_providerAlias, m_providerAliasData, ResourceProviders.get("ProviderAliasName"));

        // The sub-panel spans every column and fills both ways; fill is set back to HORIZONTAL
        // before the config file row.
        m_gbc.gridx = 0; m_gbc.gridy = 0; 
        m_gbc.weightx = 1; 
        m_gbc.gridwidth = GridBagConstraints.REMAINDER;
        m_gbc.fill = GridBagConstraints.BOTH;
        m_mainPanel.add(m_providerPanel, m_gbc);

	//Config Repository File
        m_gbc.gridx = 0; m_gbc.gridy = 1; 
        m_gbc.weightx = 0;
        m_gbc.gridwidth = 1;
        m_gbc.fill = GridBagConstraints.HORIZONTAL;

        m_mainPanel.add(m_configFile, m_gbc);
         m_gbc.gridx = 2; m_gbc.gridy = 1; 
         m_gbc.weightx = 1; 
         m_gbc.gridheight = 1; 
         NConeFactory.makeRelation( new JLabel(ResourceProviders.get("COMMGRConfigFile")), m_configFileData);
         m_mainPanel.add(m_configFileData, m_gbc);
        Loc.setText( m_configFile, m_configFileData, ResourceProviders.get("COMMGRConfigFile"));
        	
         m_gbc.gridx = 3; m_gbc.gridy = 1; 
         m_gbc.weightx = .0;

         m_gbc.gridwidth = GridBagConstraints.REMAINDER;
         m_gbc.anchor = GridBagConstraints.WEST;
         m_gbc.fill = GridBagConstraints.NONE;
         // The button is fixed to the icon size plus padding in all three size hints; for a 16 by
         // 16 icon that is 31 by 21.
         m_configFileButton = NConeFactory.novellJButton(new JButton(m_openFileIcon), ResourceProviders.get("Browse"), "");
         m_configFileButton.addActionListener(this);
         m_configFileButton.setPreferredSize(new Dimension(m_openFileIcon.getIconWidth() + 15, (m_openFileIcon.getIconHeight() + 5)));
         m_configFileButton.setMaximumSize(new Dimension(m_openFileIcon.getIconWidth() + 15, (m_openFileIcon.getIconHeight() + 5)));
         m_configFileButton.setMinimumSize(new Dimension(m_openFileIcon.getIconWidth() + 15, (m_openFileIcon.getIconHeight() + 5)));
         m_mainPanel.add(m_configFileButton, m_gbc);        

	//Generic Agent List
       //agent list label
        m_gbc.gridx = 0; m_gbc.gridy = 2; 
        m_gbc.weightx = .0;
	m_gbc.gridwidth = 1;
        m_gbc.fill = GridBagConstraints.BOTH;
        m_mainPanel.add(m_agentList, m_gbc);
   
        m_gbc.gridx = 2; m_gbc.gridy = 2; 
        m_gbc.weightx = 1; 
        // Height 2 lets the list span rows 2 and 3, beside the add and delete buttons stacked in
        // column 3.
        m_gbc.gridheight = 2; 
        m_gbc.ipadx = 2;
	m_gbc.ipady = 3;     
        m_scrollPane = new JScrollPane(m_referenceList);
        m_mainPanel.add(m_scrollPane, m_gbc);
        Loc.setText( m_agentList, m_referenceList, ResourceProviders.get("GenericAgentList"));

        // Height and internal padding are reset here, or both buttons would inherit the list's
        // two-row span and padding.
        m_gbc.gridx = 3; m_gbc.gridy = 2; 
        m_gbc.gridwidth = 1;
        m_gbc.gridheight = 1; 
        m_gbc.ipadx = 0;
        m_gbc.ipady = 0;        
  
        //Add button
        m_gbc.weightx = .0;
        m_gbc.fill = GridBagConstraints.HORIZONTAL;
        m_mainPanel.add(m_addButton, m_gbc);
        Loc.setText( m_addButton, ResourceProviders.get("Add"));
        
        //delete button
        m_gbc.gridx = 3; m_gbc.gridy = 3; 
        m_gbc.gridwidth = 1;
        m_gbc.weightx = .0;
        // Starts disabled; valueChanged turns it on only when the list has a selection.
        m_deleteButton.setEnabled(false);
        m_mainPanel.add(m_deleteButton, m_gbc);
        Loc.setText( m_deleteButton, ResourceProviders.get("Delete"));
        
        //xml editor button
        m_gbc.gridx = 0; m_gbc.gridy = 4; 
        m_gbc.weightx = 1;
        // weighty 1 gives row 4 all the spare vertical space, and the NORTHWEST anchor with fill
        // NONE keeps the button at its natural size in the top-left corner of that space.
        m_gbc.weighty = 1.0;
        m_gbc.gridwidth = 4;
	m_gbc.anchor = GridBagConstraints.NORTHWEST;
        m_gbc.fill = GridBagConstraints.NONE;      
        m_mainPanel.add(m_xmlStreamData, m_gbc);          
                    
        add(m_mainPanel);

	}

	public void readData()
	{
          // Cleared first so repeated reads never duplicate entries; when m_provData is null the
          // list stays empty and the text fields keep their old contents.
          m_referenceListModel.clear();

          if ( m_provData != null)
          {
          // Parses the XML before the fields are filled, so m_xmlDoc reflects the same provider
          // data the controls show.
          readXMLAttributes();

             m_providerAppTypeData.setText(m_provData.getType());
             m_providerClassData.setText(m_provData.getCode());
             m_providerAliasData.setText(m_provData.getTypeId());
             m_configFileData.setText(m_provData.getConfigFile());
    
              Vector refList = m_provData.getReferenceList();
              Enumeration refEnum = null;
              // A null reference list leaves the model empty; each element is cast to String, so
              // any other type would throw.
              if (refList != null) { refEnum = refList.elements(); }

              if ( refEnum != null)
              {
                 while ( refEnum.hasMoreElements())
                 {
                   m_referenceListModel.addElement( (String)refEnum.nextElement());
                 }
              }            
         }
	}

        /**
         * Requires m_provData to be non-null: readData checks this, but the XML editor branch of
         * actionPerformed calls it without a check.
         */
        public void readXMLAttributes()
         {
          Vector fq = new Vector();
         
          m_xmlDoc = new NdsXmlDocument(); 
             fq.addElement( new XmlTagSpecifier("Novell"));
             fq.addElement( new XmlTagSpecifier("WebAccess")); 
             fq.addElement( new XmlTagSpecifier("Provider")); 

             // The string comes from the provider data, and the Novell/WebAccess/Provider path is
             // searched in the parsed result.
             m_xmlDoc.loadXmlFromString(m_provData.getXML());
                XmlTagSpecifier Spec = m_xmlDoc.findSpecifier(null, fq);
    
                // When the path is absent, a new document containing only the three nested
                // elements is handed to m_xmlDoc and searched again, so nothing else from the
                // loaded XML is carried into m_xmlDoc.
                if (Spec == null)
                {
                //The provider instance has no xml data, so just create the Novell/WebAccess/Provider tags
                DocumentImpl doc = new DocumentImpl();
                Node novellNode = new ElementImpl(doc, "Novell");
                doc.appendChild(novellNode);
                Node webAccessNode = new ElementImpl(doc, "WebAccess");
                novellNode.appendChild(webAccessNode);
                webAccessNode.appendChild(new ElementImpl(doc, "Provider"));
                
                m_xmlDoc.setDocument(doc);
                Spec = m_xmlDoc.findSpecifier(null, fq);

                    if (Spec == null)
                    {
                        return;  // we must have the element
                    } 
                }
                // The found node is cast to ElementImpl, so a node of any other class would throw
                // here.
                m_parentNode = (ElementImpl)Spec.getNode();                

                if (m_parentNode == null)
                {
                    return;  // we must have the element
                }            
             }

           /**
            * Writes whatever m_xmlDoc currently holds, which is either the parsed provider XML or
            * the generated skeleton; it relies on readXMLAttributes having run first.
            */
           public void saveXMLAttributes()
              {
                if ( m_provData != null)
                {
                   m_provData.setXML(m_xmlDoc.getXmlString());
                }   
              }

	/**
	 * Copies the list model into a new Vector sized to the model, then writes the code, type id
	 * and config file text. The type is display-only and is not written back. Returns false only
	 * when there is no provider data.
	 */
	public boolean saveData()
	{
           if ( m_provData != null)
           {
              Enumeration refEnum = m_referenceListModel.elements();
              Vector refList = new Vector(m_referenceListModel.getSize());

              while ( refEnum.hasMoreElements())
              {
                 refList.addElement( refEnum.nextElement());
              }
              m_provData.setReferenceList(refList);

              m_provData.setCode(m_providerClassData.getText());
              m_provData.setTypeId(m_providerAliasData.getText());
              m_provData.setConfigFile(m_configFileData.getText());
              saveXMLAttributes();
              return(true);
           }
           return(false);
	}

	/**
	 * Dispatches on the identity of the event source; the browse button is compared only after
	 * layoutControls has created it.
	 */
	public void actionPerformed(ActionEvent e)
	{
           Object origin = e.getSource();

           if ( origin == m_addButton)
           {
             // AddButtonAction is never started as a thread; invokeLater calls its run method on
             // the event dispatch thread after this event finishes. The page is marked modified
             // even if the selector is then cancelled.
             SwingUtilities.invokeLater(new AddButtonAction(this));
             m_thePropBook.setModified( true, m_ourSnapin);
           }else if ( origin == m_deleteButton)
           {
              // The button is enabled only with a selection, so the index is normally valid. After
              // removal the same index stays selected, or the one before it when the last row
              // went: with 3 rows, deleting row 2 leaves size 2, so index 2 equals size and row 1
              // is selected.
              int index = m_referenceList.getSelectedIndex();
              m_referenceListModel.removeElementAt(index);
              int size = m_referenceListModel.size();
              
              if ( size > 0)
              {
                 if ( index == m_referenceListModel.size())
                 {
                    index --;
                 }
                 m_referenceList.setSelectedIndex(index);
              }else
              {
                 m_deleteButton.setEnabled(false);
              }
              m_thePropBook.setModified( true, m_ourSnapin);
           }else if ( origin == m_xmlStreamData)
           {
              // The editor works on the object's ndaXMLStream attribute directly. Once show
              // returns, the object is reloaded, its XML is copied into m_provData and re-parsed,
              // so the next save writes the edited text.
              NdsXmlIOStrategy ioStrategy  = new NdsXmlIOStrategy(m_nsObj,"ndaXMLStream");
              JDialog dialog = (JDialog) m_thePropBook.getComponent();
              XmlEditor editor = new XmlEditor(dialog, ioStrategy);
              editor.show();

              ndaWebAccessApplication providerObj = new ndaWebAccessApplication();
              providerObj.load(m_nsObj);
              String xmlData = providerObj.getXML();
              m_provData.setXML(xmlData);

              readXMLAttributes();
           }else if ( origin == m_configFileButton)
           {
              // The current field text is the chooser's starting point; approving replaces it with
              // the chosen file's absolute path, while cancelling changes nothing and does not
              // mark the page modified.
              String initFileRootDir = m_configFileData.getText();
              JFileChooser chooser = new UncFileChooser(initFileRootDir);

              if ( chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
              {
                 m_configFileData.setText(chooser.getSelectedFile().getAbsolutePath());
                 m_thePropBook.setModified( true, m_ourSnapin);
              }
           }
	}

	public void itemStateChanged(ItemEvent e)
	{
          if ( e.getStateChange() == ItemEvent.SELECTED)
          {
          }
	}
	
	/**
	 * Ties the delete button's enabled state to whether a row is selected, which also covers a
	 * selection cleared by a model change.
	 */
	public void valueChanged(ListSelectionEvent e)
       {
           if ( m_referenceList.isSelectionEmpty())
           {
            m_deleteButton.setEnabled(false);
           }else
           {
            m_deleteButton.setEnabled(true);
           }
        }             

	/**
	 * Empty, so no controls are disabled based on rights.
	 */
	protected void checkRights()
	{
	}

	public void propertyChange(PropertyChangeEvent e) 
	{
	}
		
	public void keyTyped(KeyEvent e) 
	{
	}

	public void keyPressed(KeyEvent e) 
        {
           // Marks the page modified on every key press in the three text fields that registered
           // this listener.
           super.m_thePropBook.setModified( true, super.m_ourSnapin);
        }
	
	public void keyReleased(KeyEvent e) 
	{
	}

        /**
         * Although it extends Thread, only run is called, through invokeLater, so the selector
         * dialog and model updates happen on the event dispatch thread.
         */
        private static class AddButtonAction extends Thread
        {
            final private PanelGenericProvider panel;
    
            private AddButtonAction(PanelGenericProvider p)
            {
                panel = p;
            }

            public void run()
            {
                addSelectedNames();
            }

            protected void addSelectedNames()
            {
              ObjectEntry objects[] = null;
              ObjectEntry oeNext = null;
              
              // The selector opens under the shell frame, positioned at the parent of this
              // object's entry.
              ObjectEntrySelector exclusionDialog = new ObjectEntrySelector(panel.m_shell.getShellFrame(), panel.m_myOe.getParent());
              exclusionDialog.setSelectionMode(2);
              exclusionDialog.setFederationMode(1);
              exclusionDialog.show();
                
              objects = exclusionDialog.getSelectedObjectEntries();

              if ( objects != null)
              {
                for ( int i = 0; i < objects.length; i++)
                {
                 oeNext = objects[i];
                 if ( oeNext != null)
                 {
                     // Each chosen entry is stored by its unrooted name. A name already in the
                     // list produces a message box and is skipped, so one pick with several
                     // duplicates shows one box per duplicate, while new names are appended in
                     // selection order.
                     String fdn = panel.m_myNs.getUnrootedName( oeNext);
                     if ( panel.m_referenceListModel.contains( fdn) == true)
                     {
                          new NMsgBox( panel.m_mainPanel, ResourceProviders.get( "DuplicateElement"), 
                                             ResourceProviders.get( "DuplicateElementText"), 3).launch();
                     }else
                     {
                       panel.m_referenceListModel.addElement( fdn);
                     }
                  }
                }
             }
             // Focus returns to the add button and then to the enclosing window, if the panel has
             // one.
             panel.m_addButton.requestFocus();

             Component compAncestor = SwingUtilities.windowForComponent( panel.m_mainPanel);
             if ( compAncestor != null)
             {
                compAncestor.requestFocus();
             }
            }
        }
      
        /**
         * Returns null rather than an array of attribute names.
         */
        public String[] getHandledAttributeNames()
        {
           return null;
        }
}
