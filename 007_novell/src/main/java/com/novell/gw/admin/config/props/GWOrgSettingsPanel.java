/*
 * Edits an organization's default post office, stored in the "ngwDefaultPostOffice" attribute. The
 * page has a DN selector that accepts only GroupWise Post Office objects and a Clear button.
 * fillFields loads the current value and disables both controls when the user lacks write rights
 * on that attribute. Choosing a post office stores its unrooted name in the context, and Clear
 * removes the attribute. Neither change is persisted until saveData commits the context, and a
 * failed commit is shown through ErrorUtils and returns false.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWDNSelector;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.service.nds.NdsDistinguishedName;
import com.novell.utility.mpec.MPEC;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NamingException;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Page to edit Organization Settings in NDS.
 */
public class GWOrgSettingsPanel extends JPanel implements ActionListener, ChangeListener, MiniPageSnapin { 
	private GWDNSelector defPOSelector;
	private JButton clearButton;
	
	private ExtendedDirContext obj;
	private MPEC mpec; 
	private NDSPageProxy proxy;
	
	public GWOrgSettingsPanel(NDSPageProxy proxy) {
		this.proxy = proxy;
		obj = proxy.getDirCtx();
		mpec = proxy.getMPEC();
		
		// initComponents must run before fillFields, which writes into the selector and the Clear
		// button.
		initComponents();
		
		fillFields();
	}
	

	public void initComponents() {
		setLayout(new GridBagLayout());
		GridBagConstraints gbc;
		
		JPanel orgSetupPanel = new JPanel();

		orgSetupPanel.setLayout(new DsuiLayout());

	    orgSetupPanel.add(new JLabel(Resource2.getString("GWPOField")), DsuiLayout.LABEL);
		
		JPanel p1 = new JPanel();
		p1.setLayout(new BorderLayout(10,0));
		
		NamespaceSnapin ns = (NamespaceSnapin)NdsUtils.getNamespace();
		Shell shell = MainShell.getInstance();
		// obj must be an NsobjectAdaptor. Its object entry is passed to the selector together with
		// the single allowed object type.
		ObjectEntry entry = ((NsobjectAdaptor)obj).getNsobject().getObjectEntry();
		ObjectType[] types = new ObjectType[1];
		types[0] = new ObjectType("GroupWise Post Office", ns, false);
		
	    // This panel listens for selector changes so that each pick is written straight into the
	    // context by stateChanged.
	    defPOSelector = new GWDNSelector(shell, types, entry, true, ns);
		defPOSelector.addChangeListener(this);
		p1.add(defPOSelector, BorderLayout.CENTER);

	    clearButton = Resource2.getButton("ClearKey");
	    clearButton.addActionListener(this);
	    p1.add(clearButton, BorderLayout.EAST);
	    
	    orgSetupPanel.add(p1, DsuiLayout.FIELD);
		
		gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(10,10,10,10);
		add(orgSetupPanel, gbc);
	}
	
	private void fillFields() {
		try {
			NdsDistinguishedName postOffice = (NdsDistinguishedName) obj.getAttrValue("ngwDefaultPostOffice");
			// A null value means no default post office is set, and the selector is left blank.
			if (postOffice != null) {
				defPOSelector.setText(postOffice.getDistinguishedName());
			}					
			// Without write rights on the attribute, both the selector and Clear are disabled, but
			// the current value is still shown.
			if (!obj.getAttrRights("ngwDefaultPostOffice").hasWriteRights()) {
				defPOSelector.setEnabled(false);
				clearButton.setEnabled(false);
			}
		}
		catch (NamingException ne) {
			Debug.traceException(ne);
		}
		
	}

	/**
	 * Only the Clear button registers this listener, so any action removes the attribute from the
	 * pending changes and blanks the selector.
	 */
	public void actionPerformed(ActionEvent event) {
		try {
			obj.removeAttr("ngwDefaultPostOffice");
			defPOSelector.setText(null);
		}
		catch (NamingException ne) {
			Debug.traceException(ne);
		}
	}

	public boolean saveData() {
		boolean success = true;

		try {
			obj.commit();
		}
		catch (NamingException namingException) {
			ErrorUtils.showError(proxy.getMPEC(), namingException);
			success = false;
		}
	
		return success;
	}

	public void stateChanged(ChangeEvent evt) {
		try {
			ObjectEntry poObject = defPOSelector.getSelectedOE();
			NamespaceSnapin ns = (NamespaceSnapin)NdsUtils.getNamespace();
			String dnToSet = ns.getUnrootedName(poObject);
			// The selected entry is converted to its unrooted name and stored as a String. The
			// stored value is committed later by saveData.
			obj.setAttrValue("ngwDefaultPostOffice", dnToSet);
		}
		catch (NamingException ne) {
			Debug.traceException(ne);
		}	
	}
}
