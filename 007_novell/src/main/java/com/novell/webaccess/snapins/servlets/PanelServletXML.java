/*
 * A property-page panel whose only control is a button that opens an XML editor on the directory
 * object's "ndaXMLStream" attribute. Reading, saving and config-file updates do nothing, and
 * saveData reports success. Clicking the button, typing a key or selecting an item marks the page
 * modified, which is the only state the page changes.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.xml.NdsXmlIOStrategy;
import com.novell.gw.admin.xml.XmlEditor;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelServletXML extends ServletAdminPage implements ActionListener, KeyListener, ItemListener, ConfigUpdater
{
	private JLabel m_xml = NConeFactory.novellJLabel(new javax.swing.JLabel(), "", "This is a Label");
	private javax.swing.JButton m_xmlData = null;

	private GridBagConstraints m_gbc = new GridBagConstraints();
	private JPanel m_panel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "This is a Panel");
	protected String m_xmlTagName;
	
	public PanelServletXML(com.novell.application.console.snapin.InitSnapinInfo info,
                        com.novell.admin.common.snapins.AdminPageSnapin snapin,
                        com.novell.admin.ns.NSObject nsObj,
                        com.novell.application.console.snapin.Shell m_theShell)
	{
		super(info, snapin, nsObj);
		// The label is taken from the "LaunchEditor" resource, and the second argument is the same
		// text with its hot-key marker stripped.
		m_xmlData = NConeFactory.novellJButton(new javax.swing.JButton(ResourceServlets.get("LaunchEditor")),
											com.novell.utility.localization.Loc.removeHotChar(ResourceServlets.get("LaunchEditor")), "This is a button");		
	}	
	
	protected void layoutControls()
	{
		// Both weights are 1.0, so the single cell gets all spare space and NORTHWEST pins the
		// button to the panel's top-left corner.
		m_panel.setPreferredSize(new java.awt.Dimension(600, 400));
		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.weightx = 1.0;
		m_gbc.weighty = 1.0;
		m_gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
		m_panel.add(m_xmlData, m_gbc);
		this.add(m_panel);

		// The listener is added only here, so clicks reach actionPerformed only after
		// layoutControls has run.
		m_xmlData.addActionListener(this);
	}
	
	/**
	 * Column 0 gets weight .1 and every other column gets .2, so spare width splits 1:2. For
	 * example, x=0 gives .1 and x=1 gives .2. Rows get no vertical weight and a 10-pixel top
	 * inset.
	 */
	public void setGBCs(GridBagConstraints gbc, int x, int y)
	{
		gbc.gridwidth = 1;
		gbc.gridx = x;
		gbc.gridy = y;
		if(x == 0)
			gbc.weightx = .1;
		else
			gbc.weightx = .2;
		gbc.weighty = 0;
		gbc.insets = new java.awt.Insets(10,5,0,5);
		gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
	}	
	
	public String[] getHandledAttributeNames()
	{
        return null;
	}

	public boolean saveData()
	{
		return true;
	}

	public void readData()
	{
	}
	
	public void updateConfigFileData(ConfigFile configFile){
	}
	
	public void readNDSData()
	{
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// The editor reads and writes through a strategy bound to m_nsObj and the "ndaXMLStream"
		// attribute. The cast requires the property book's component to be a JDialog.
		NdsXmlIOStrategy ndsXmlIOStrategy = new NdsXmlIOStrategy(m_nsObj, "ndaXMLStream");
		XmlEditor xmlEditor = new XmlEditor( (javax.swing.JDialog) m_thePropBook.getComponent(), ndsXmlIOStrategy);
		xmlEditor.show();
		// The page is flagged modified whether or not anything was changed in the editor.
		setModified(true);		
	}
	
	public void valueChanged(javax.swing.event.ListSelectionEvent e)
	{
		setModified(true);
	}

	public void itemStateChanged(java.awt.event.ItemEvent itemEvent)
	{
		// Only a change to SELECTED counts; deselection leaves the page unmodified.
		if (itemEvent.getStateChange() == java.awt.event.ItemEvent.SELECTED)
			setModified(true);
	}
	
	public void keyTyped(java.awt.event.KeyEvent evt)
	{
		setModified(true);
	}
	
	public void keyPressed(java.awt.event.KeyEvent evt){}
	public void keyReleased(java.awt.event.KeyEvent evt){}

	protected void checkRights()
	{
	}	
}
