/*
 * Shows eight checkboxes on a property-book page, each tied to a boolean "allow" flag kept as an
 * Attribute element under the Application element of the XML held in m_appData, plus a button that
 * opens an XML editor on the whole object. readData parses that XML into m_xmlDoc, caches each
 * flag's value attribute node in a field and sets the matching checkbox. saveData writes the
 * checkbox states into those cached nodes and serializes the document back into m_appData.
 * updateConfigFileData copies the cached node values into User.Access.* entries of a config file.
 * The cached nodes are shared state, so saving and the config update first run a read if the mail
 * node has never been loaded.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.xml.NdsXmlIOStrategy;
import com.novell.gw.admin.xml.XmlEditor;
import com.novell.utility.localization.Loc;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;
import com.novell.webaccess.snapins.common.NdsXmlDocument;
import com.novell.webaccess.snapins.common.XmlTagSpecifier;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;

import java.awt.BorderLayout;
import java.awt.Dialog;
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
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.dom.NodeImpl;
import org.w3c.dom.Node;

public class PanelWebAccessServletBase
       extends ServletAdminPage
       implements ActionListener, KeyListener, ItemListener, PropertyChangeListener, ConfigUpdater
{
    /**
     * Each checkbox pairs with the m_nodeAllow* field of the same feature, which holds the XML
     * value attribute it is loaded from and saved to.
     */
    private JCheckBox m_userAccessMail;
    private JCheckBox m_userAccessCalendar;
    private JCheckBox m_userAccessSecurity;
    private JCheckBox m_userAccessDocument;
      private JCheckBox m_userAccessSpeller;
    private JCheckBox m_userAccessLDAP;
      private JCheckBox m_userAccessView;
      private JCheckBox m_userAccessHTMLDoc;
    
    /**
     * Opens the XML editor; its clicks are handled in actionPerformed.
     */
    private JButton m_xmlData = null;

    /**
     * Rebuilt on every readXMLAttributes call, so nodes cached by an earlier read no longer belong
     * to the current document.
     */
    protected NdsXmlDocument m_xmlDoc = null;
    /**
     * The Application element found by readXMLAttributes; getAttributeNode searches below it and
     * addAttributeNode appends new Attribute elements to it.
     */
    protected Node m_parentNode = null;
    /**
     * The value attribute nodes, one per flag, stay null until readXMLAttributes gets past its
     * early returns; the save and config-update methods test only m_nodeAllowMail before reading,
     * so they rely on all eight being set together.
     */
    protected Node m_nodeAllowMail= null;
    protected Node m_nodeAllowCalendar = null;
    protected Node m_nodeAllowDocument = null;
    protected Node m_nodeAllowSecurity = null;
    protected Node m_nodeAllowSpeller = null;
    protected Node m_nodeAllowLDAP = null;
      protected Node m_nodeAllowView = null;
      protected Node m_nodeAllowHTMLDoc = null;

    /**
     * Creates the controls but does not place them; layoutControls adds them to the page and
     * registers the listeners.
     */
    public PanelWebAccessServletBase(InitSnapinInfo info, AdminPageSnapin pageParent, NSObject servletObj )
    {
        // Super Class has processed the init for this page
        super( info, pageParent, servletObj );

        m_userAccessMail = NConeFactory.novellJCheckBox( new JCheckBox(),
                                                         Loc.removeHotChar( ResourceServlets.get("UserAccessMail")), "" );
        m_userAccessCalendar = NConeFactory.novellJCheckBox( new JCheckBox(),
                                                             Loc.removeHotChar( ResourceServlets.get("UserAccessCalendar") ), "" );
       m_userAccessSecurity = NConeFactory.novellJCheckBox( new JCheckBox(),
                                                             Loc.removeHotChar( ResourceServlets.get("UserAccessSecurity") ), "" );
       m_userAccessDocument = NConeFactory.novellJCheckBox( new JCheckBox(),
                                                             Loc.removeHotChar( ResourceServlets.get("UserAccessDocument") ), "" );
            m_userAccessSpeller = NConeFactory.novellJCheckBox( new JCheckBox(),
                                                      Loc.removeHotChar(ResourceServlets.get("UserAccessSpeller") ),
                                                      "This is a checkbox" );
       m_userAccessLDAP = NConeFactory.novellJCheckBox( new JCheckBox(),
                                                         Loc.removeHotChar( ResourceServlets.get("UserAccessLDAP")),
                                                         "This is a checkbox" );
          m_userAccessView = NConeFactory.novellJCheckBox( new JCheckBox(),
                                                         Loc.removeHotChar( ResourceServlets.get("UserAccessView")),
                                                         "This is a checkbox" );
          m_userAccessHTMLDoc = NConeFactory.novellJCheckBox( new JCheckBox(),
                                                         Loc.removeHotChar( ResourceServlets.get("UserAccessHTMLDoc")),
                                                         "This is a checkbox" );
                
        m_xmlData = NConeFactory.novellJButton( new JButton(
            ResourceServlets.get("LaunchEditor")),
            Loc.removeHotChar( ResourceServlets.get("LaunchEditor")),
            "This is a Button" );

        // BorderLayout lets layoutControls pin the content to NORTH, so the controls stay at the
        // top when the page is taller than they are.
        setLayout(new BorderLayout());

    }

    /**
     * Builds a titled inner panel holding the checkboxes in one column, wrapped in an outer panel
     * that also holds the editor button. The row counter steps by 2 and is shared by both panels:
     * checkboxes land in inner rows 2 to 16, the inner panel in outer row 18 and the button in
     * outer row 20. GridBagLayout gives rows with no components no height, so the skipped rows add
     * no space.
     */
    public void layoutControls()
    {
        JPanel panel = new JPanel();
        JPanel panel2 = new JPanel();

        panel.setLayout( new GridBagLayout() );
        panel2.setLayout(new GridBagLayout());
        panel.setBorder( new TitledBorder( ResourceServlets.get( "WebAccessPanel") ) );
        panel.setPreferredSize(new Dimension(575,283));
        panel2.setPreferredSize(new Dimension(600,333));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        int iRow = 0;
        int iColumn = 0;
        int iColumnSpan = 1;

        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel.add( m_userAccessMail, gbc );
        // Each label is set again here from the resource text as fetched, while the constructor
        // passed it through removeHotChar.
        Loc.setText( m_userAccessMail, ResourceServlets.get( "UserAccessMail") );

        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel.add( m_userAccessCalendar, gbc );
        Loc.setText( m_userAccessCalendar, ResourceServlets.get( "UserAccessCalendar") );

        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel.add( m_userAccessSpeller, gbc );
        Loc.setText( m_userAccessSpeller, ResourceServlets.get( "UserAccessSpeller") );

        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel.add( m_userAccessLDAP, gbc );
        Loc.setText( m_userAccessLDAP, ResourceServlets.get( "UserAccessLDAP") );

        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel.add( m_userAccessSecurity, gbc );
        Loc.setText( m_userAccessSecurity, ResourceServlets.get( "UserAccessSecurity") );
          
        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel.add( m_userAccessDocument, gbc );
        Loc.setText( m_userAccessDocument, ResourceServlets.get( "UserAccessDocument") );
          
        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel.add( m_userAccessView, gbc );
        Loc.setText( m_userAccessView, ResourceServlets.get( "UserAccessView") );
          
        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel.add( m_userAccessHTMLDoc, gbc );
        Loc.setText( m_userAccessHTMLDoc, ResourceServlets.get( "UserAccessHTMLDoc") );
          
        iRow += 2;
        setGBCs( gbc, iColumn, iRow );
        panel2.add( panel, gbc );
          

        iRow += 2;//add a space
        setGBCs( gbc, iColumn, iRow );

        // The editor button keeps its natural size
        gbc.weightx = 0.0;
        // Must come after setGBCs, which resets weightx to 1.0 and fill to HORIZONTAL on every
        // call.
        gbc.fill = GridBagConstraints.NONE;
        panel2.add( m_xmlData, gbc );
        Loc.setText( m_xmlData, ResourceServlets.get( "LaunchEditor") );
        
        JPanel panelMain = new JPanel(new BorderLayout());
        panelMain.add(panel2, BorderLayout.NORTH );


        add(panelMain, BorderLayout.NORTH );

        // Every checkbox click and the button press go to actionPerformed, which marks the page
        // modified.
        m_userAccessMail.addActionListener(this);
        m_userAccessCalendar.addActionListener(this);
        m_userAccessSecurity.addActionListener(this);
        m_userAccessSpeller.addActionListener(this);
        m_userAccessDocument.addActionListener(this);
        m_userAccessLDAP.addActionListener(this);
        m_xmlData.addActionListener( this );
        m_userAccessView.addActionListener(this);
        m_userAccessHTMLDoc.addActionListener(this);
    }

    /**
     * Resets every constraint this page uses on each call, so settings made for one component,
     * such as the button's fill NONE, do not carry over to the next: one cell wide, stretched
     * across, anchored west, 3-pixel insets.
     */
    public void setGBCs( GridBagConstraints gbc, int x, int y )
    {
        gbc.gridwidth = 1;
        gbc.gridx = x;
        gbc.gridy = y;

        gbc.weightx = 1.0;
        gbc.weighty = 0.0;

        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.anchor = GridBagConstraints.WEST ;
        gbc.insets = new Insets( 3,3,3,3 );
    }

 /**
    *    Reads data from the NDS.
   */
    public void readData()
    {
        readXMLAttributes();
    }

    /**
     * Reparses m_appData, finds or creates the Application element and then loads each flag.
     * Because getAttributeNode adds any flag that is missing with value "false", one completed
     * read leaves all eight Attribute elements in m_xmlDoc.
     */
    public void readXMLAttributes()
    {
        Vector vectSpecifiers = new Vector();
        Node docNode = null;
     
        // Construct the XmlDocument object to load it with the Xml data read from AppData
        m_xmlDoc = new NdsXmlDocument();
        m_xmlDoc.loadXmlFromString( super.m_appData.getXML() );

        // Get the ParentNode
        // Novell
        vectSpecifiers.addElement( new XmlTagSpecifier( "Novell" ) );
        // WebAccess
        vectSpecifiers.addElement( new XmlTagSpecifier( "WebAccess" ));

        // Application
        vectSpecifiers.addElement( new XmlTagSpecifier( "Application" ) );

        // Looks up the three nested tags; the result is null when the path is absent from the
        // loaded XML.
        XmlTagSpecifier parentSpecifier = m_xmlDoc.findSpecifier( null, vectSpecifiers );

        if( parentSpecifier == null )
        {
            // With no such path, a new document holding only the three nested elements is built
            // and handed to m_xmlDoc through setDocument in place of the loaded one.
            org.apache.xerces.dom.DocumentImpl doc = new DocumentImpl();

            Node rootNode = new ElementImpl( doc, "Novell" );
            ((NodeImpl)doc).appendChild( rootNode );

            Node watreeNode = new ElementImpl( doc, "WebAccess");
            rootNode.appendChild( watreeNode );

            Node appNode = new ElementImpl( doc, "Application");
            watreeNode.appendChild( appNode );

            m_xmlDoc.setDocument( doc );

            parentSpecifier = m_xmlDoc.findSpecifier( null, vectSpecifiers );

            // Returning here leaves the cached nodes and the checkboxes as they were before the
            // call.
            if( parentSpecifier == null )
                return;
        }

        m_parentNode = (ElementImpl)parentSpecifier.getNode();
        if( m_parentNode == null )
            return;


        // The checkbox gets new Boolean(value), which is true only for "true" in any letter case;
        // a stored "1" or "yes" shows as unchecked.
        m_nodeAllowMail = getAttributeNode("allowMail");
        if( m_nodeAllowMail != null )
        {
            m_userAccessMail.setSelected(new Boolean(m_nodeAllowMail.getNodeValue()));
        }

        m_nodeAllowCalendar = getAttributeNode("allowCalendar");
        if( m_nodeAllowCalendar != null )
        {
            m_userAccessCalendar.setSelected(new Boolean(m_nodeAllowCalendar.getNodeValue()));
        }

      
       m_nodeAllowSecurity= getAttributeNode("allowSecurity") ;
       if( m_nodeAllowSecurity!= null )
       {
          m_userAccessSecurity.setSelected(new Boolean( m_nodeAllowSecurity.getNodeValue()) );
       }

       m_nodeAllowDocument = getAttributeNode("allowDocument") ;
       if( m_nodeAllowDocument!= null )
       {
          m_userAccessDocument.setSelected(new Boolean( m_nodeAllowDocument.getNodeValue()) );
       }

         m_nodeAllowSpeller = getAttributeNode( "allowSpeller" );
           if ( m_nodeAllowSpeller != null )
           {
             m_userAccessSpeller.setSelected(new Boolean(m_nodeAllowSpeller.getNodeValue()));
           }

         m_nodeAllowLDAP = getAttributeNode( "allowLDAP" );
           if ( m_nodeAllowLDAP != null )
           {
             m_userAccessLDAP.setSelected(new Boolean(m_nodeAllowLDAP.getNodeValue()));
           }
           
           m_nodeAllowView = getAttributeNode( "allowView" );
           if ( m_nodeAllowView != null )
           {
             m_userAccessView.setSelected(new Boolean(m_nodeAllowView.getNodeValue()));
           }

           m_nodeAllowHTMLDoc = getAttributeNode( "allowHTMLDoc" );
           if ( m_nodeAllowHTMLDoc != null )
           {
             m_userAccessHTMLDoc.setSelected(new Boolean(m_nodeAllowHTMLDoc.getNodeValue()));
           }
           
    }

    /**
      * returns a node holding a value of the specific attribute from the xml doc
      */
    public Node getAttributeNode( String key )
    {
        // Searches below m_parentNode for the Application tag, then an Attribute element whose
        // name equals key, and returns that element's value attribute node. Example: key
        // "allowLDAP" with no matching element appends an Attribute element named allowLDAP whose
        // value is "false" and returns that value node.
        Vector vectSpecifiers = null;
        Node node = null;

        vectSpecifiers = new Vector();
        node = null;

        // Application
        vectSpecifiers.addElement( new XmlTagSpecifier( "Application" ) );

        // name = key
        vectSpecifiers.addElement( new XmlTagSpecifier("Attribute", "name", key ));
        XmlTagSpecifier specifier = m_xmlDoc.findSpecifier( m_parentNode, vectSpecifiers );
        if( specifier == null )
        {
            node = addAttributeNode( key );
        }
        else
        {
            // The returned node is the live attribute inside m_xmlDoc, so setting its value later
            // changes what getXmlString serializes.
            node = ((ElementImpl)specifier.getNode()).getAttributes().getNamedItem("value");
            // An element that matches but has no value attribute is left as it is, and a second
            // element with the same name is appended.
            if( node == null )
                node = addAttributeNode( key );
        }

        return node;
    }


    /**
     * Appends an Attribute element with name set to key and value "false" to m_parentNode and
     * returns its value node, so a newly added flag starts out unchecked. m_xmlDoc and
     * m_parentNode must already be set.
     */
    public Node addAttributeNode(String key)
    {
        ElementImpl element = null;
        Node node = null;

        element = new ElementImpl( m_xmlDoc.getDocument(), "Attribute" );
        if( element != null )
        {
            element.setAttribute( "name", key );
            element.setAttribute("value", "false");
            m_parentNode.appendChild( element );
            node = element.getAttributes().getNamedItem( "value" );
            return node;
        }
        return null;
    }

    /**
     * Writes current data to the NDS.
     */
    public boolean saveData()
    {
        // Returns true whatever saveXMLAttributes does, since that method returns nothing.
        saveXMLAttributes( );
        
        return true;
    }


    /**
     * Writes "true" or "false" from each checkbox into its cached node, which alters m_xmlDoc in
     * place, then serializes the whole document into m_appData.
     */
    public void saveXMLAttributes()
    {
        // If no read has happened, the read sets the checkboxes from the stored XML before their
        // states are written back.
        if( m_nodeAllowMail == null )
            readXMLAttributes();

        m_nodeAllowMail.setNodeValue( new Boolean( m_userAccessMail.isSelected() ).toString() ) ;

        Boolean tempBoolean = new Boolean( m_userAccessCalendar.isSelected() );
        m_nodeAllowCalendar.setNodeValue( tempBoolean.toString() );
           
       tempBoolean = new Boolean( m_userAccessSecurity.isSelected() );
        m_nodeAllowSecurity.setNodeValue( tempBoolean.toString() );

        tempBoolean = new Boolean( m_userAccessDocument.isSelected() );
       m_nodeAllowDocument.setNodeValue( tempBoolean.toString() );

         tempBoolean = new Boolean( m_userAccessSpeller.isSelected() );
           m_nodeAllowSpeller.setNodeValue( tempBoolean.toString() );
           
         tempBoolean = new Boolean( m_userAccessLDAP.isSelected() );
           m_nodeAllowLDAP.setNodeValue( tempBoolean.toString() );
           
           tempBoolean = new Boolean( m_userAccessView.isSelected() );
           m_nodeAllowView.setNodeValue( tempBoolean.toString() );
           
           tempBoolean = new Boolean( m_userAccessHTMLDoc.isSelected() );
           m_nodeAllowHTMLDoc.setNodeValue( tempBoolean.toString() );
           
           // Serializing after all eight updates puts every flag in the one XML string.
           super.m_appData.setXML( m_xmlDoc.getXmlString());
    }

    /**
     * Copies the stored node values, not the checkbox states, so a click is passed on only after
     * saveXMLAttributes has written it into the nodes. Example: allowLDAP holding "true" gives
     * configFile.update("User.Access.LDAP", "true").
     */
    public void updateConfigFileData( ConfigFile configFile )
    {
        if( m_nodeAllowMail == null )
            readXMLAttributes();

        String temp = null;
        temp = m_nodeAllowMail.getNodeValue();

        // A missing value is passed as an empty string, so update never receives null.
        if( temp == null )
            temp = new String("");

        configFile.update( "User.Access.mail", temp );

          
        temp = null;
        temp = m_nodeAllowCalendar.getNodeValue();

        if( temp == null )
            temp = new String("");

        configFile.update( "User.Access.calendar", temp );

         temp = null;
        temp = m_nodeAllowSecurity.getNodeValue();

        if( temp == null )
            temp = new String("");

        configFile.update( "User.Access.security", temp );

      temp = null;
      temp = m_nodeAllowDocument.getNodeValue();
      if ( temp == null )
        temp = new String( "" );

      configFile.update( "User.Access.document", temp );

      temp = m_nodeAllowSpeller.getNodeValue();
      if( temp == null )
        temp = new String( "" );

      configFile.update( "User.Access.speller", temp );

      temp = m_nodeAllowLDAP.getNodeValue();
      if( temp == null )
        temp = new String( "" );

      configFile.update( "User.Access.LDAP", temp );
      
      temp = m_nodeAllowView.getNodeValue();
      if( temp == null )
        temp = new String( "" );

      configFile.update( "User.Access.View", temp );
      
      temp = m_nodeAllowHTMLDoc.getNodeValue();
      if( temp == null )
        temp = new String( "" );

      configFile.update( "User.Access.HTMLDoc", temp );
      
    }

    /**
     * For the editor button, shows the editor over the property book's dialog, then loads the
     * application object again from m_nsObj, puts its XML into m_appData and rereads it, so the
     * checkboxes show what the editor stored. Any action, checkbox or button, then marks the page
     * modified.
     */
    public void actionPerformed( ActionEvent evt )
    {
        if( evt.getSource() == m_xmlData )
        {
            NdsXmlIOStrategy xmlEditorLink = new NdsXmlIOStrategy(super.m_nsObj, "ndaXMLStream" );
            // The property book component is cast to JDialog; any other component type throws
            // ClassCastException.
            XmlEditor xmlEditor = new XmlEditor((JDialog)super.m_thePropBook.getComponent(), xmlEditorLink);
            ((Dialog)xmlEditor).show();
            ndaWebAccessApplication tmpServlet = new ndaWebAccessApplication();
            tmpServlet.load(super.m_nsObj);
            String xmlData = tmpServlet.getXML();
            super.m_appData.setXML(xmlData);

            // update this page with new data
            readXMLAttributes();
        }

        setModified( true );
    } // end actionPerformed()

    public void itemStateChanged( ItemEvent event )
    {
    }

    public void propertyChange( PropertyChangeEvent evt )
    {
        String name = evt.getPropertyName();

        // Only the "DIRTY" property marks the page modified; other property names are ignored.
        if ( name.equals( "DIRTY" ) )
        {
            setModified( true );
        }
    }

    public void keyTyped( KeyEvent evt )
    {
        // Any typed key marks the page modified, whatever the key.
        setModified( true );
    }

    public void keyPressed( KeyEvent evt )
    {
    }

    public void keyReleased( KeyEvent evt )
    {
    }

    
    protected void checkRights()
    {
    }
    
    public String[] getHandledAttributeNames()
    {
        return null;
    }

}
