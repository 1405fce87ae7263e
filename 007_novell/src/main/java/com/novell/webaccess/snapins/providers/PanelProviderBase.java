/*
 * Property page with a single Launch Editor button for a WebAccess provider's XML.
 * readXMLAttributes parses m_provData's XML into m_xmlDoc and finds or builds the
 * Novell/WebAccess/Provider element, stored in m_parentNode. saveData serializes m_xmlDoc back
 * into m_provData. Pressing the button edits the directory object's XML stream, then reloads
 * m_provData from that object and parses it again. No method of this class changes m_xmlDoc
 * between reading and saving.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.xml.NdsXmlIOStrategy;
import com.novell.gw.admin.xml.XmlEditor;
import com.novell.utility.localization.Loc;
import com.novell.webaccess.snapins.common.ConfigFile;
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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.Node;

public class PanelProviderBase extends ProviderAdminPage 
                                 implements  ActionListener,ItemListener,
											 KeyListener,ListSelectionListener
{
       
	private       JLabel          m_xmlStream        = new JLabel();
	private       JButton         m_xmlStreamData ;

    /**
     * Replaced on every readXMLAttributes call; saveXMLAttributes writes out whatever document it
     * holds at that moment.
     */
    protected NdsXmlDocument      m_xmlDoc        = null;
    protected Node                m_parentNode    = null;
	
	protected ConfigFile m_providerConfigFile;
	private GridBagConstraints m_gbc = new GridBagConstraints();
    private JPanel	m_panel = new JPanel(new GridBagLayout());
	
    protected static String HEADER = "Provider Config File";	

	
    public PanelProviderBase ( InitSnapinInfo initSnapinInfo,
							   AdminPageSnapin snapin,
							   NSObject nsObj)
    {
		super(initSnapinInfo, snapin, nsObj);		
        // In layoutControls this plain button is replaced by the one NConeFactory.novellJButton
        // returns, and the listener goes on that replacement.
        m_xmlStreamData = new JButton(ResourceProviders.get("LaunchEditor")) ;
       }
	
	
	/**
	 * Lays out one row inside a panel with a preferred size of 600 by 50: the XML settings caption
	 * on the left and the editor button anchored right.
	 */
	protected void layoutControls()
	{
  	    // JPanel 
			m_panel.setPreferredSize(new Dimension(600, 50));
            
        // XML settings - Label
            m_gbc.gridx = 0;
            m_gbc.gridy = 0;
            m_gbc.weightx = 0.5;
			m_gbc.anchor = GridBagConstraints.WEST;
			m_gbc.insets  = new Insets(3, 3, 3, 3);
			
            m_panel.add(m_xmlStream, m_gbc); 
			
        // Editor button
            m_gbc.gridx = 1;
            m_gbc.gridy = 0;
			m_gbc.anchor = GridBagConstraints.EAST;
			m_xmlStreamData = NConeFactory.novellJButton(m_xmlStreamData, Loc.removeHotChar(ResourceProviders.get("LaunchEditor")),"");
            m_panel.add(m_xmlStreamData, m_gbc);
	        Loc.setText(m_xmlStream,m_xmlStreamData,ResourceProviders.get("XMLSettings"));
		// The panel is added without constraints, so its placement depends on the page's layout
		// manager.
		this.add(m_panel);
		
		// Only the editor button is registered here, and it is the only source actionPerformed
		// serves.
		m_xmlStreamData.addActionListener(this);
	}
	
	
	/**
	 * Reads the data and displays it in the appropriate fields.
	 */	
	public void readData()
	{
		readXMLAttributes();
	}
	
	public void readXMLAttributes()
    {
		Vector	   specifiers    = new Vector();
		XmlTagSpecifier   specifier = null;

		//-----------load the xml data
		m_xmlDoc = new NdsXmlDocument();
		m_xmlDoc.loadXmlFromString( super.m_provData.getXML() );
        specifiers.addElement( new XmlTagSpecifier( "Novell" ) );
        specifiers.addElement( new XmlTagSpecifier( "WebAccess" ) );
        specifiers.addElement( new XmlTagSpecifier( "Provider" ) );
        specifier =  m_xmlDoc.findSpecifier(null,specifiers);
		// Stored XML without the Novell/WebAccess/Provider path is replaced by a new document
		// holding only that empty path, which is then searched again.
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
    }
	
    public void saveXMLAttributes()
	{
		// Nothing is written when m_provData is null.
		if ( super.m_provData != null )
		{
			super.m_provData.setXML( m_xmlDoc.getXmlString() );
		}
		return;
	}

	
	/**
	 * Writes the results of the panel to the object
	 */
	public boolean saveData()
	{		
	  saveXMLAttributes();
	  return true;
	}
	
	/**
	 * The event source is not checked, so any action event delivered here opens the editor.
	 */
	public void actionPerformed(ActionEvent action)
	{
			NdsXmlIOStrategy strategy = 
				new NdsXmlIOStrategy(m_nsObj,"ndaXMLStream");
			XmlEditor xmlEdit = 
				new XmlEditor((JDialog)super.m_thePropBook.getComponent(),strategy);			
			strategy = null;
			xmlEdit.show();
			xmlEdit = null;
			ndaWebAccessApplication ndaApp = 
				new ndaWebAccessApplication();
			// After the editor returns, m_provData takes the XML freshly loaded from m_nsObj,
			// which is then parsed again; this path does not mark the page modified.
			ndaApp.load(m_nsObj);
			String xmlData = ndaApp.getXML();
			super.m_provData.setXML(xmlData);			
			ndaApp = null;
			readXMLAttributes();
			return;
	}
	
	
	public void itemStateChanged(ItemEvent itemEvent)
	{
	  // Only a selection marks the page modified; deselection does not.
	  if ( itemEvent.getStateChange() == ItemEvent.SELECTED ) 
      {
          m_thePropBook.setModified(true, m_ourSnapin);  
	  }
	}
	
	public void valueChanged(ListSelectionEvent listSelectionEvent)
	{		
		m_thePropBook.setModified(true, m_ourSnapin);  
	}
	
	public void keyTyped(KeyEvent keyEvent)
	{	
		// Marks the page modified for every typed character.
		m_thePropBook.setModified(true, m_ourSnapin);  
	}

	public void keyPressed(KeyEvent keyEvent)
	{
	}

	public void keyReleased(KeyEvent keyEvent)
	{		
	}
    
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
