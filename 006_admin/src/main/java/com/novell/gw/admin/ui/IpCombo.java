/*
 * Shows a stored TCP address, with an optional port, in a read-only field beside a square edit
 * button, and lets the user change them in a modal dialog. The panel and the dialog read and write
 * the same DsuiModel attributes named by idomAttrId and portAttrId. Pressing the button builds a
 * fresh IpDlg, which loads the current values and enables OK only for a valid or empty address. On
 * OK it writes the values back and calls fillIpField so the read-only text matches the model. The
 * port row appears only when both a port attribute and a port label are supplied.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.TCPAddressEditor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A read-only text field that shows the contents of a tcp address (and
 * optional port) plus an edit button. Pressing the button produces a dialog
 * box in which the address and port can be edited.
 * A reference to the backing text field is provided via method getIdomField().
 * A help target can be set so that the Help button launches help.
 * The fields are saved directly to the attributes in the model.
 */

public class IpCombo extends JPanel implements ActionListener {
    private static final long serialVersionUID = 1L;

    /**
     * Owner of each modal edit dialog.
     */
    private JDialog parent;

    private GWTextField idomField;
    private JButton editButton;
    /**
     * Port shown in the dialog when the model holds none; -1 means no default.
     */
    private int defaultPort = -1;

    private String idomAttrId;
    private String portAttrId;
    private String portLabel;
    private String dlgTitle; 
    private String helpTarget;

    private DsuiModel model;

    public IpCombo(JDialog parent, String dlgTitle, DsuiModel model, String idomAttrId)
    {
        // A null port attribute and label give an address-only combo with no port row in the
        // dialog.
        this(parent, dlgTitle, model, idomAttrId, null, null);
    }

    public IpCombo(JDialog parent, String dlgTitle, DsuiModel model, String idomAttrId, String portAttrId, String portLabel)
    {
        this.parent = parent;
        this.dlgTitle = dlgTitle;
        this.model = model;
        this.idomAttrId = idomAttrId;
        this.portAttrId = portAttrId;
        this.portLabel = portLabel;

        // Components must exist before fillIpField writes into idomField.
        initComponents();
        fillIpField();
    }

    private void initComponents()
    {
        // make the backing field view text only
        setLayout(new BorderLayout());
        idomField = new GWTextField();
        idomField.setOpaque(false);
        idomField.setEditable(false);
        add(idomField, BorderLayout.CENTER);

        // add a square button with an edit icon
        int h = idomField.getPreferredSize().height;

        String imageName = "edit.gif"; 
        editButton = RB.getIconButton(imageName);
        editButton.getAccessibleContext().setAccessibleName(RB.getString("EditImageKey"));
        // Square button whose side equals the text field's preferred height.
        editButton.setPreferredSize(new Dimension(h, h));
        editButton.addActionListener(this);
        add(editButton, BorderLayout.EAST);
    }

    private void fillIpField()
    {
        String idomValue = (String)model.getAttrValue(idomAttrId);
        Integer portValue = null;
        if(portAttrId != null)
        {
            portValue = (Integer)model.getAttrValue(portAttrId);
        }
        
        if(idomValue != null && !idomValue.equals(""))
        {
            String displayValue = idomValue;
            if(portValue != null)
            {
                displayValue = displayValue + ":" + portValue;
            }
            idomField.setText(displayValue);
        }
        else
        {
            idomField.setText("");
        }
    }

    public void setEnabled(boolean flag)
    {
        idomField.setEnabled(flag);
        editButton.setEnabled(flag);
    }

    /**
     * Sets the default port for this combo. By default its set to -1,
     * which means that no default port is present.
     */
    public void setDefaultPort(int defaultPort)
    {
        // Read when a dialog is built, so a change affects only dialogs opened afterwards.
        this.defaultPort = defaultPort; 
    }
    
    public void setHelpTarget(String helpTarget)
    {
        // Also read when each dialog is built; a null target leaves the dialog's Help button
        // disabled.
        this.helpTarget = helpTarget;
    }

    public GWTextField getIdomField()
    {
        return this.idomField;
    }

    public void actionPerformed(ActionEvent ev)
    {
        // A new dialog is made on every press. Because it is modal, setVisible blocks until OK,
        // Cancel or closing the window disposes it.
        IpDlg dlg = new IpDlg();
        dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dlg.setLocationRelativeTo(IpCombo.this);
        dlg.setVisible(true);
    }

    private class IpDlg extends JDialog implements ActionListener, ChangeListener {
        private static final long serialVersionUID = 1L;

        private TCPAddressEditor tcpEditor;
        private NIntTextField portField;
        private JButton okButton;
        private JButton cancelButton;
        private JButton helpButton;

        public IpDlg()
        {
            // Modal, owned by the combo's parent dialog and titled with dlgTitle.
            super(IpCombo.this.parent, IpCombo.this.dlgTitle, true);

            // fillFields needs the editor and port field to exist first. The change listener is
            // attached only afterwards, so loading the stored address does not reach stateChanged
            // through it, and OK stays disabled until the user edits something.
            initComponents();
            fillFields();
            addActions();

            pack();
        }
    
        private void initComponents()
        {
            Container cp = getContentPane();
            cp.setLayout(new GridBagLayout());

            this.tcpEditor = new TCPAddressEditor();
            this.tcpEditor.setPreferredSize(new Dimension(350, tcpEditor.getPreferredSize().height));
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.weightx = 1f;
            gbc.insets = new Insets(10, 10, 0, 10);
            cp.add(this.tcpEditor, gbc);

            // The port row needs both the attribute and a label; otherwise portField stays null,
            // which fillFields and OK handling check.
            if(IpCombo.this.portAttrId != null && IpCombo.this.portLabel != null)
            {
                JPanel portPanel = new JPanel();
                portPanel.setLayout(new DsuiLayout());

                JLabel label = new JLabel(portLabel);
                portPanel.add(label, DsuiLayout.LABEL);

                JPanel panel = new JPanel();
                panel.setLayout(new BorderLayout());

                // Given the bounds 0 and 65535, the TCP port range. Each key release re-evaluates
                // the OK button.
                this.portField = new NIntTextField(4, 0L, 65535L); 
                this.portField.addKeyListener(new KeyAdapter() {
                    public void keyReleased(KeyEvent e) { updateOkButton(); }
                });
                NConeFactory.makeRelation(label, this.portField);
                panel.add(portField, BorderLayout.WEST);

                portPanel.add(panel, DsuiLayout.FIELD); 

                gbc = new GridBagConstraints();
                gbc.anchor = GridBagConstraints.WEST;
                gbc.gridx = 0;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.insets = new Insets(5, 10, 0, 10);
                cp.add(portPanel, gbc);
            }

            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
            this.okButton = RB.getUnsizedButton("okKey");
            // Disabled until updateOkButton accepts the address.
            this.okButton.setEnabled(false);
            this.okButton.addActionListener(this);
            buttonPanel.add(this.okButton);
            this.cancelButton = RB.getUnsizedButton("cancelKey");
            this.cancelButton.addActionListener(this);
            buttonPanel.add(this.cancelButton);
            this.helpButton = RB.getUnsizedButton("helpKey");
            this.helpButton.setEnabled(IpCombo.this.helpTarget != null);
            this.helpButton.addActionListener(this);
            buttonPanel.add(this.helpButton);

            gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridx = 0;
            gbc.insets = new Insets(20, 10, 10, 10);
            cp.add(buttonPanel, gbc);

            // Enter fires OK only while it is enabled.
            getRootPane().setDefaultButton(this.okButton);
            addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent ev) {
                    // Initial focus goes to the address editor once the window opens.
                    tcpEditor.requestFocus();
                }
            });
        }
    
        private void fillFields()
        {
            String address = (String)IpCombo.this.model.getAttrValue(IpCombo.this.idomAttrId);
            if(address != null) {
                tcpEditor.setValue(address);
            }

            // A stored port wins. Otherwise the default port is shown unless it is -1, and with
            // neither the field stays empty.
            if(IpCombo.this.portAttrId != null && this.portField != null) {
                Integer port = (Integer)IpCombo.this.model.getAttrValue(IpCombo.this.portAttrId);
                if(port != null) {
                    portField.setIntValue(port.intValue());
                }
                else if(IpCombo.this.defaultPort != -1) {
                    portField.setIntValue(IpCombo.this.defaultPort);
                }
            }
        }
    
        private void addActions()
        {
            this.tcpEditor.addChangeListener(this);
        }
    
        /**
         * OK depends only on the address editor: a valid address or an empty string enables it,
         * and a partial address disables it. The port is handled when OK is pressed.
         */
        private void updateOkButton()
        {
            // an empty address is accepted as well as a valid one
            boolean isEnabled = tcpEditor.isAddressValid();
            if(!isEnabled)
            {
                isEnabled = tcpEditor.getValue().equals("");
            }
            this.okButton.setEnabled(isEnabled);
        }
    
        public void stateChanged(ChangeEvent ev)
        {
            updateOkButton();
        }

        public void actionPerformed(ActionEvent ev)
        {
            Object src = ev.getSource();
    
            if(src == this.okButton)
            {
                // The address is written even when empty. A port that passes isDataValid is stored
                // as an Integer; otherwise the port attribute is set to null.
                IpCombo.this.model.setAttrValue(idomAttrId, tcpEditor.getValue());

                if(IpCombo.this.portAttrId != null && this.portField != null)
                {
                    if(portField.isDataValid())
                    {
                        Integer port = new Integer(portField.getIntValue());
                        IpCombo.this.model.setAttrValue(IpCombo.this.portAttrId, port);
                    }
                    else
                    {
                        IpCombo.this.model.setAttrValue(IpCombo.this.portAttrId, null);
                    }
                }

                // Refreshes the read-only text from the values just written, before the dialog
                // closes.
                fillIpField();
                dispose();
            }

            else if(src == this.cancelButton)
            {
                // Cancel closes without touching the model.
                dispose();
            }

            else if(src == this.helpButton)
            {
                // Passes the "novellgwadmin" name, the help target and this dialog to the shell's
                // launchHelp.
                MainShell.getInstance().launchHelp("novellgwadmin", IpCombo.this.helpTarget, this);
            }
        }
    }
}
