/*
 * Builds a two-row panel for an agent access account on the directory object held by a PageProxy.
 * The first row is a user name bound to the object's attribute through a DsuiGroup over an
 * EdcModel; the second is a button that sets the password. The constructor stores the attribute
 * IDs and the context before calling initComponents, which needs them. The password bypasses the
 * group model: actionPerformed takes it from a password dialog and writes it straight to the
 * context.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.security.NSetPasswordDlg;
import com.novell.application.console.snapin.MainShell;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A panel that displays the GroupWise agent access user name and a button
 * for setting the agent access password.
 */

public class AgentAccessPanel extends JPanel implements ActionListener
{
    /**
     * The caller supplies the attribute IDs, so the panel can serve any pair of name and password
     * attributes.
     */
    private String userNameAttrID;
    private String passwordAttrID;
    private JLabel passwordLabel;
    private JButton setButton;
    private DsuiGroup group;
    private StringEditor userEditor;
    /**
     * Taken from the proxy once, at construction; both the group model and the password write use
     * it.
     */
    private ExtendedDirContext gwObj;
    private PageProxy proxy;
    
    // --------------------------------------------------------------------------
    //                    public methods
    // --------------------------------------------------------------------------
    public AgentAccessPanel(PageProxy proxy, String userNameAttrID, String passwordAttrID)
    {
        super();
        this.proxy = proxy;
        this.userNameAttrID = userNameAttrID;
        this.passwordAttrID = passwordAttrID;
        // Must be set before initComponents, which builds the model from it.
        gwObj = proxy.getDirCtx();
        initComponents();
    }
    
    private void initComponents()
    {
        setLayout(new GridBagLayout());
        
        EdcModel srcModel = new EdcModel(gwObj);
        group = new DsuiGroup(srcModel);
 
        userEditor = new StringEditor();
        DsuiAttrDescriptor userAD = new DsuiAttrDescriptor(userNameAttrID);
        // The user name is edited and saved through the group, which pairs the attribute with its
        // editor and controller.
        group.addDsui(userAD, userEditor, new StringController());
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weightx = 1.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(group.getView(), gbc);
        
        // Add row for password
        JPanel passwordPanel = new JPanel();
        // DsuiLayout gives the password row the same label and field columns as the group's rows.
        passwordPanel.setLayout(new DsuiLayout());
        passwordLabel = new JLabel(DsuiResource.getAttrLabelWithColon(passwordAttrID));
        passwordPanel.add(passwordLabel, DsuiLayout.LABEL);

        // put the button in a horizontal box
        Container buttonBox = Box.createHorizontalBox();
        setButton = Resource2.getButton("SetPasswordKey");
        setButton.addActionListener(this);
        buttonBox.add(setButton);
        // The glue keeps the button at its preferred width on the left.
        buttonBox.add(Box.createHorizontalGlue());
        passwordPanel.add(buttonBox, DsuiLayout.FIELD);

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(2,0,0,0);
        add(passwordPanel, gbc);
    }

    /**
     * Toggles the user editor, its label, the password label and the button together, so the whole
     * account area greys out as one.
     */
    public void setEnabled(boolean enabled)
    {
        userEditor.setEnabled(enabled);
        userEditor.setLabelEnabled(enabled);
        passwordLabel.setEnabled(enabled);
        setButton.setEnabled(enabled);
    }

    public void actionPerformed(ActionEvent e)
    {
        // set application password
        NSetPasswordDlg npd = new NSetPasswordDlg(MainShell.getInstance());
        int option = npd.launch();
        // Focus is restored whether or not the dialog was confirmed.
        proxy.fixFocus();
        // Only a result of 1 leads to reading and writing the new password; any other result
        // leaves the attribute unchanged.
        if (option == 1)
        {
            String pw = npd.getNewPassword();
            try
            {
                // The password goes straight to the context rather than through the DsuiGroup. A
                // failure here is traced and reported to the user.
                gwObj.setAttrValue(passwordAttrID, pw);
            }
            catch (NamingException ne)
            {
                Debug.traceException(ne);
                // The error dialog takes the button text as its title.
                JOptionPane.showMessageDialog(this, ne.toString(), setButton.getText(),
                    JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
