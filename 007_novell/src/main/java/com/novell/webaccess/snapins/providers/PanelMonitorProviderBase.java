/*
 * Property page that shows a WebAccess provider's type, class and alias, and edits two monitor
 * settings kept in the provider's XML: the agent address and whether remote setup is enabled.
 * readData fills the labels from m_provData and calls readXMLAttributes. That method parses the
 * XML, finds or builds the Novell/WebAccess/Provider element, and keeps the value-attribute nodes
 * of the two Attribute elements. saveData writes the field and checkbox back into those nodes and
 * serializes the whole document into m_provData. The Launch Editor button edits the directory
 * object's XML stream and then reloads everything; edits to the field or checkbox mark the
 * property book modified.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.xml.NdsXmlIOStrategy;
import com.novell.gw.admin.xml.XmlEditor;
import com.novell.utility.localization.Loc;
import com.novell.webaccess.snapins.common.NdsXmlDocument;
import com.novell.webaccess.snapins.common.XmlTagSpecifier;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;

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
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.Node;

public class PanelMonitorProviderBase extends ProviderAdminPage implements ActionListener,ItemListener,
        KeyListener,ListSelectionListener
{
	private       JLabel          m_serverURL                   = new JLabel();              
	private       NTextField      m_serverURLData               = new NTextField("",30);
	
	private       JCheckBox       m_EnableSetup                 = new JCheckBox();
	private       JCheckBox       m_EnableManagement            = new JCheckBox();
	
	private       JLabel          m_providerAliasLabel          = new JLabel();
	private       JLabel          m_providerAliasField          = new JLabel();
	private       JLabel          m_providerAppType             = new JLabel();
	private       JLabel          m_providerAppTypeField        = new JLabel();
	private       JLabel          m_providerClassLabel          = new JLabel();
	private       JLabel          m_providerClassField          = new JLabel();

	private       JButton         m_xmlStreamData              ;

    /**
     * Parsed copy of m_provData's XML, replaced on each readXMLAttributes call; the node fields
     * below point into it, so they only match the document they were read from.
     */
    protected NdsXmlDocument m_xmlDoc         = null;
    /**
     * The Provider element under Novell/WebAccess; new Attribute elements are appended to it and
     * attribute searches start from it.
     */
    protected Node           m_parentNode     = null;
    /**
     * The "value" attribute of the Attribute element named Agent.Remote.Setup.enable; setting its
     * node value changes m_xmlDoc in place.
     */
    protected Node           m_nodeSetupEnabled    = null;
    protected Node           m_nodeManagementEnabled    = null;
    /**
     * The "value" attribute of the Attribute element named Agent.address; saveXMLAttributes treats
     * null here as a sign that the XML has not been read yet.
     */
    protected Node           m_nodeServerURL = null;
	
    public PanelMonitorProviderBase ( InitSnapinInfo initSnapinInfo,
                                        AdminPageSnapin snapin,
                                        NSObject nsObj)
    {
        super( initSnapinInfo,
				snapin,
				nsObj );

        // NConeFactory.novellJButton's result replaces this plain button, and layoutControls
        // registers the action listener on that returned button.
        m_xmlStreamData = new JButton(ResourceProviders.get("LaunchEditor")) ;
        m_xmlStreamData = NConeFactory.novellJButton(m_xmlStreamData, Loc.removeHotChar(ResourceProviders.get("LaunchEditor")),"") ;
        Loc.setText(m_xmlStreamData,ResourceProviders.get("LaunchEditor"));
		
        return;
    }

		
	protected void layoutControls()
	{
	    // One GridBagConstraints is reused for every add; GridBagLayout keeps its own copy,
	    // including the insets, for each component, so later changes to gbc do not move components
	    // already added.
	    GridBagConstraints gbc    = new GridBagConstraints();
	    JPanel panel1 = new JPanel(new GridBagLayout());
    	panel1.setBorder( new TitledBorder(ResourceProviders.get("ProviderPanel")));
	    JPanel panel2 = new JPanel(new GridBagLayout());
    	panel2.setBorder( new TitledBorder(ResourceProviders.get("MonitorPanel")));
		
        gbc.insets = new Insets(3, 3, 3, 3);
        setLayout(new GridBagLayout()); 
        setPreferredSize(new Dimension(600, 450));        

		//Panel 1
		gbc.gridx = 0;
		// Panel 1 is a two-column grid of caption and value labels; weights 0.1 and 0.9 give
		// nearly all extra width to the value column.
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.weightx = .1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    panel1.add(m_providerAppType,gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.weightx = .9;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    panel1.add(m_providerAppTypeField,gbc);
    	Loc.setText(m_providerAppType,m_providerAppTypeField,ResourceProviders.get("ProviderType"));	
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = .1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    panel1.add(m_providerClassLabel,gbc);
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = .9;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    panel1.add(m_providerClassField,gbc);
    	Loc.setText(m_providerClassLabel,m_providerClassField,ResourceProviders.get("ProviderClass"));	
		
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.weightx = .1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    panel1.add(m_providerAliasLabel,gbc);
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.weightx = .9;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    panel1.add(m_providerAliasField,gbc);
    	Loc.setText(m_providerAliasLabel,m_providerAliasField,ResourceProviders.get("ProviderAliasName"));	
		
		// Panel 1 takes row 0 of the page's own grid; gridy 0 here refers to the page, not to
		// panel 1.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    add(panel1,gbc);		

		//Panel 2
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		// Widens the gap after the URL caption only; insets.right goes back to 3 before the field
		// is added.
		gbc.insets.right = 15;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    panel2.add(m_serverURL,gbc);
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.weightx = .1;
		gbc.insets.right = 3;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
        // Relates the URL field to a label built from the panel title and the URL caption with its
        // hot character removed; that label is not placed on the page.
        NConeFactory.makeRelation(new JLabel(ResourceProviders.get("MonitorPanel") + Loc.removeHotChar(ResourceProviders.get("ServerURL"))), m_serverURLData); 
   		panel2.add(m_serverURLData,gbc);
    	Loc.setText(m_serverURL,m_serverURLData,ResourceProviders.get("ServerURL"));
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		// The setup checkbox spans both columns in row 1, under the URL row.
		gbc.gridwidth = 2;
		gbc.weightx = .9;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    m_EnableSetup = NConeFactory.novellJCheckBox(m_EnableSetup, Loc.removeHotChar(ResourceProviders.get("EnableSetup")),"") ;
		panel2.add(m_EnableSetup,gbc);
        Loc.setText(m_EnableSetup,ResourceProviders.get("EnableSetup"));        
		
		// Panel 2 takes row 1 of the page, under panel 1.
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
	    add(panel2,gbc);
		
		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		// weighty 1 gives this row all spare height, and with NORTHWEST anchoring and no fill the
		// button keeps its preferred size at the top left of that space, so both panels stay
		// packed at the top.
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
	    add(m_xmlStreamData,gbc);		
		
		//Event Handlers
		m_serverURLData.addKeyListener(this);
		m_EnableSetup.addActionListener(this);
		m_xmlStreamData.addActionListener(this);
		m_EnableManagement.addItemListener(this);
	}

	
	/////////////////////////////////////////////////////////////////
	// readData
	// Sets the data fields with the data
	/////////////////////////////////////////////////////////////////
	public void readData()
	{
		// The provider labels are filled only when data exists, while readXMLAttributes runs in
		// either case.
		if ( super.m_provData != null )
		{        
			m_providerAppTypeField.setText(m_provData.getType());
			m_providerClassField.setText(m_provData.getCode());
			m_providerAliasField.setText(m_provData.getTypeId());
		}
		readXMLAttributes();
	}
	
    ////////////////////////////////////////////////////////////////
    // readXMLAttributes
    // Loads the provider XML and reads the monitor attributes.
    ///////////////////////////////////////////////////////////////
    public void readXMLAttributes()
    {
		Vector	   specifiers    = new Vector();
		XmlTagSpecifier   specifier = null;

		//-----------load the xml data
		m_xmlDoc = new NdsXmlDocument();
		m_xmlDoc.loadXmlFromString( super.m_provData.getXML() );
        // The specifiers form a path from the document root: Novell, then WebAccess, then
        // Provider.
        specifiers.addElement( new XmlTagSpecifier( "Novell" ) );
        specifiers.addElement( new XmlTagSpecifier( "WebAccess" ) );
        specifiers.addElement( new XmlTagSpecifier( "Provider" ) );
        specifier =  m_xmlDoc.findSpecifier(null,specifiers);
		// When the stored XML has no Novell/WebAccess/Provider path, m_xmlDoc gets a new document
		// holding only that empty path, and the search is repeated to obtain its Provider element.
		if ( specifier == null )
        {
			//-----------create new default document
            DocumentImpl doc           = new DocumentImpl();
			Node  elemNovell = new ElementImpl(doc,"Novell");
			doc.appendChild(elemNovell);
			Node  elemWebaccess = new ElementImpl(doc,"WebAccess");
			elemNovell.appendChild(elemWebaccess);
			Node  elem = new ElementImpl(doc,"Provider");
			elemWebaccess.appendChild(elem);			
			m_xmlDoc.setDocument(doc);
	        specifier =  m_xmlDoc.findSpecifier(null,specifiers);
			if ( specifier == null )
			{
				return;
			}
		}
		m_parentNode = ((ElementImpl)specifier.getNode());		
		if(m_parentNode == null)
        {
			return;
		}

		//-----------read the values
		if((m_nodeServerURL = getAttributeNode("Agent.address")) != null)
		{
			String sServerURL = new String(m_nodeServerURL.getNodeValue());
			m_serverURLData.setText(sServerURL);
		}
		if((m_nodeSetupEnabled = getAttributeNode("Agent.Remote.Setup.enable")) != null)
		{
			// Boolean(String) yields true only for "true" in any letter case: "TRUE" checks the
			// box, while "yes" or the empty value created above unchecks it.
			Boolean bSetupEnable = new Boolean(m_nodeSetupEnabled.getNodeValue());
			m_EnableSetup.setSelected(bSetupEnable);
		}
    }

    ////////////////////////////////////////////////////////////////
    // getAttributeNode
    // Returns the "value" attribute of the named Attribute element,
    // creating the element or its value attribute if it is missing.
    ///////////////////////////////////////////////////////////////
    public Node getAttributeNode(String nodeAttrib)
    {
      Node      attrNode;
      XmlTagSpecifier   tmpSpec = null;
      Vector	   specifiers    = new Vector();
      // The search starts at m_parentNode with Provider as its first step, then looks for an
      // Attribute element whose name attribute equals nodeAttrib.
      specifiers.addElement( new XmlTagSpecifier( "Provider" ) );
      specifiers.addElement( new XmlTagSpecifier( "Attribute","name",nodeAttrib) );
      tmpSpec =  m_xmlDoc.findSpecifier(m_parentNode,specifiers);
      // With no matching Attribute element, findSpecifier gives null or a specifier with no tag
      // holding the Provider node.
      if ( tmpSpec == null || tmpSpec.getTag() == null )
      {
      	  attrNode = addAttributeNode(nodeAttrib);
      }
      else
      {
      	  // If the matching element has no value attribute, an empty one is added to that
      	  // element.
      	  ElementImpl attrElem = (ElementImpl)tmpSpec.getNode();
      	  // The existing value attribute node itself is returned, so a later setNodeValue edits
      	  // the document directly.
      	  attrNode = attrElem.getAttributes().getNamedItem("value");
      	  if(attrNode == null)
      	  {
      		attrElem.setAttribute("value", "");
      		attrNode = attrElem.getAttributes().getNamedItem("value");
  		  }      	  
      }
      return attrNode;
    }

    ////////////////////////////////////////////////////////////////
    // addAttributeNode
    // Appends a new Attribute element with an empty value and
    // returns its "value" attribute.
    ///////////////////////////////////////////////////////////////
    public Node addAttributeNode(String nodeAttrib)
    {
      // The element belongs to m_xmlDoc's current document and is appended after the Provider
      // element's existing children; addAttributeNode("Agent.address") adds <Attribute
      // name="Agent.address" value=""/>. m_parentNode must already be set by readXMLAttributes.
      ElementImpl attrElem = new ElementImpl(m_xmlDoc.getDocument(), "Attribute");
      if ( attrElem != null )
      {
      	  attrElem.setAttribute("name", nodeAttrib);
      	  attrElem.setAttribute("value", "");
      	  m_parentNode.appendChild(attrElem);
      	  return attrElem.getAttributes().getNamedItem("value");
      }
      return null;
    }
		

	/**
	 * Returns true in every case; the result does not reflect the outcome of saveXMLAttributes.
	 */
	public boolean saveData()
	{
	  saveXMLAttributes();
	  return true;
	}
	
	
	//------------------------------------------------------
	//  saveXMLAttributes
	//------------------------------------------------------
	public void saveXMLAttributes()
	{
		// If the nodes were never read, the XML is read first; this also refills the field and
		// checkbox from the stored values before they are read back below.
		if(m_nodeServerURL == null)
		{
			readXMLAttributes();
		}
		String sServerURL = new String(((JTextComponent)m_serverURLData).getText());
		
		if(sServerURL !=null)
		{
			m_nodeServerURL.setNodeValue(sServerURL);
		}
		
		// Stored as "true" or "false" through Boolean.toString, which readXMLAttributes parses
		// back.
		Boolean bSetupEnable = new Boolean(m_EnableSetup.isSelected());
		m_nodeSetupEnabled.setNodeValue(bSetupEnable.toString());
		
		if(m_provData != null)
		{	  
			// The whole document is serialized into m_provData, including any Attribute elements
			// created while reading.
			m_provData.setXML(m_xmlDoc.getXmlString());
		}		
		return ;
	}
	

	//------------------------------------------------------
	//  actionPerformed
	//------------------------------------------------------
	public void actionPerformed(ActionEvent action)
	{
	  // NdsXmlIOStrategy works on the directory object's "ndaXMLStream" attribute; the editor's
	  // owner is the property book's component, cast to JDialog.
	  if (action.getSource() == m_xmlStreamData) 
	  {
			NdsXmlIOStrategy strategy = 
					new NdsXmlIOStrategy(m_nsObj,"ndaXMLStream");
			XmlEditor xmlEdit = 
					new XmlEditor((JDialog)super.m_thePropBook.getComponent(),strategy);			

			strategy = null;
			xmlEdit.show();
			xmlEdit = null;
			
			// After show() returns, the application data is loaded again from m_nsObj, its XML
			// replaces m_provData's, and the re-parse refreshes the field and checkbox.
			ndaWebAccessApplication ndaApp = 
					new ndaWebAccessApplication();
			ndaApp.load(m_nsObj);
			String xmlData = ndaApp.getXML();
			super.m_provData.setXML(xmlData);			
			ndaApp = null;
			readXMLAttributes();

			m_thePropBook.setModified(true, m_ourSnapin);  						  
		return;
	  }
	  else if(action.getSource()== m_EnableSetup)
	  {
			// Toggling the setup checkbox only flags the page; saveXMLAttributes reads the
			// checkbox state at save time.
			m_thePropBook.setModified(true, m_ourSnapin);  						  
	  }				
	}
	
	//------------------------------------------------------
	//  itemStateChanged
	//------------------------------------------------------
	public void itemStateChanged(ItemEvent itemEvent)
	{
	   // Neither branch does anything, so selection changes reported here have no effect.
	   if(itemEvent.getStateChange() == ItemEvent.SELECTED ) 
	   {
       }
       else if(itemEvent.getStateChange() == ItemEvent.DESELECTED ) 
	   {
       }
	   return;
	}
	
	//------------------------------------------------------
	//  valueChanged
	//------------------------------------------------------
	public void valueChanged(ListSelectionEvent listSelectionEvent)
	{
	    return; 
	}
	
	//------------------------------------------------------
	//  keyTyped
	//------------------------------------------------------
	public void keyTyped(KeyEvent keyEvent)
	{		
	}

	//------------------------------------------------------
	//  keyPressed
	//------------------------------------------------------
	public void keyPressed(KeyEvent keyEvent)
	{
  		// Any key press, even one that changes no text such as an arrow key, marks the page
  		// modified.
  		m_thePropBook.setModified(true, m_ourSnapin);  						  
	}

	//------------------------------------------------------
	//  keyReleased
	//------------------------------------------------------
	public void keyReleased(KeyEvent keyEvent)
	{
	}

    //---------------------------------------------------------------------------
    // checkRights
    //---------------------------------------------------------------------------
    protected void checkRights()
    {
    }
    
    /**
     * Returns null rather than an array of names.
     */
    public  String [] getHandledAttributeNames() 
    {
      return null;
    }

}
