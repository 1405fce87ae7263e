/*
 * Builds an agent's SSL properties panel with three parts: a top DsuiGroup with file editors for
 * the certificate and private key, a centred button that sets the key password, and a bottom
 * DsuiGroup of SSL on/off checkboxes. Which checkboxes appear depends on the agent type passed in.
 * Both groups share one EdcModel over the agent's directory context. The button's handler shows a
 * password dialog and writes the entered password straight to the agent's SSL key password
 * attribute, reporting a NamingException in an error dialog.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.security.NSetPasswordDlg;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.BooleanEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.widgets.ExtFileFilter;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class GWAgentSslPanel extends JPanel implements ActionListener {

    private static final String SSL_KEY_PASSWORD = String.valueOf(FDocConst.ATTR_SSL_KEY_PASSWORD);
    private static final String GW_DLL_CODE = String.valueOf(FDocConst.ATTR_GW_DLL_CODE);
    
    // the kind of agent being configured (MTA, POA, Gateway or GWIA)
    private static final int UNKNOWN_TYPE = -1;
    /**
     * Agent type codes passed to the constructor; they choose which checkboxes the bottom group
     * gets.
     */
    public static final int MTA_TYPE = 0;
    public static final int POA_TYPE = 1;
    public static final int GATEWAY_TYPE = 2;
    public static final int GWIA_TYPE = 3;
    private int agentType = UNKNOWN_TYPE;

    private JButton passwordButton;

    /* the associated page! */
    private PageProxy proxy;
    
    private ExtendedDirContext agentObj;
    
    /**
     * type should be one of the *_TYPE constants; any other value yields only the HTTP checkbox.
     */
    public GWAgentSslPanel(PageProxy proxy, int type) {
	this.proxy = proxy;
	this.agentType = type;
	
	// save a reference to the data
	agentObj = proxy.getDirCtx();
	
	initComponents();
    }

    private void initComponents() {
	boolean allowPropertyEditing = proxy.allowPropertyEditing();
	setLayout(new BorderLayout());

	Container left, right;
	Container topButtonPanel;
	left = Box.createHorizontalBox();
	left.add(Box.createHorizontalStrut(10));
	
	right = Box.createVerticalBox();
	right.add(Box.createVerticalStrut(10));
	
	EdcModel model = new EdcModel(agentObj);
	DsuiGroup topGroup = new DsuiGroup(model);

	// Each file editor gets its own filter: certificate files here, private key files for the next
	// attribute.
	FileEditor fileEditor = new FileEditor(proxy.getMPEC(), 0);
	fileEditor.addFileFilter(ExtFileFilter.createAgentCertFilter());
	topGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_SSL_CERT_FILE), 
			fileEditor);

	fileEditor = new FileEditor(proxy.getMPEC(), 0);
	fileEditor.addFileFilter(ExtFileFilter.createPrivateKeyFilter());
	topGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_SSL_KEY_FILE), 
			fileEditor);
        topGroup.setEnabled(allowPropertyEditing);	
	right.add(topGroup.getView());
	
	right.add(Box.createVerticalStrut(2));
	
	topButtonPanel = Box.createHorizontalBox();
	// Glue on both sides centres the password button horizontally.
	topButtonPanel.add(Box.createHorizontalGlue());

	passwordButton = Resource2.getButton("SetPasswordKey");
	// The button follows the same editing permission as both groups, since its handler also writes
	// to the agent object.
	passwordButton.setEnabled(allowPropertyEditing);
	topButtonPanel.add(passwordButton);

	topButtonPanel.add(Box.createHorizontalGlue());
	right.add(topButtonPanel);

	right.add(Box.createVerticalStrut(10));

	DsuiGroup bottomGroup = new DsuiGroup(model);
	
	// Per type: MTA and POA get message transfer plus HTTP, GWIA gets HTTP, IMAP, POP and SMTP,
	// and a gateway gets HTTP alone.
	if (agentType == MTA_TYPE || agentType == POA_TYPE)
	    bottomGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_USES_SSL_MTP, 
			Resource2.getString("MessageTransfer")), 
			new BooleanEditor());

	bottomGroup.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_USES_SSL, "HTTP"), 
		 new BooleanEditor());

	// this is for the GWIA only, POA, MTA and Gateway would not see this
	if (agentType == GWIA_TYPE) {
	    bottomGroup.addDsui(
			new DsuiAttrDescriptor(FDocConst.ATTR_USES_SSL_IMAP, "IMAP"), 
			new BooleanEditor());

	    bottomGroup.addDsui(
			new DsuiAttrDescriptor(FDocConst.ATTR_USES_SSL_POP, "POP"), 
			new BooleanEditor());

	    bottomGroup.addDsui(
			new DsuiAttrDescriptor(FDocConst.ATTR_USES_SSL_SMTP, "SMTP"), 
			new BooleanEditor());

	}
        bottomGroup.setEnabled(allowPropertyEditing);
	right.add(bottomGroup.getView());
        
	right.add(Box.createVerticalStrut(10));
	left.add(right);

	left.add(Box.createHorizontalStrut(10));

	add(left, BorderLayout.NORTH);

	passwordButton.addActionListener(this);

    }    
    
    /**
     * Runs only for the password button, the single source this panel registers, so the event
     * source is not checked. The password is written only when launch returns 1. A failed write
     * shows the exception text in an error dialog titled with the button's label.
     */
    public void actionPerformed(ActionEvent evt) {
	    Shell parentFrame = MainShell.getInstance();
	    NSetPasswordDlg pwDlg = new NSetPasswordDlg(parentFrame);
	    if (pwDlg.launch() == 1) {
	
		try {
		    
		    String password = pwDlg.getNewPassword();
	    	    agentObj.setAttrValue(SSL_KEY_PASSWORD, password);

		} catch (NamingException nme) {
		    JOptionPane.showMessageDialog(this, nme.toString(),
			    passwordButton.getText(), JOptionPane.ERROR_MESSAGE);
		}
	    }
    }
    

}
