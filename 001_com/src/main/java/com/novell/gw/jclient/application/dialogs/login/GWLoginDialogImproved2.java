/*
 * Shows a login dialog that collects a user id, password, server address and port, or a caching
 * mailbox path, plus a choice between online and caching mode. Each constructor calls init, which
 * builds the controls from the saved LoginOptions and the OptionManager caching path, lays them
 * out in one GridBagLayout and wires the listeners; an optional lock then disables every input
 * except the password field, and the size is checked after packing. While the dialog is open, the
 * document and radio listeners call canOk and enableControls, so the OK button and the editable
 * fields follow the selected mode. On OK the typed values are copied into plain string fields,
 * which callers read through the getters once the dialog is hidden.
 */
package com.novell.gw.jclient.application.dialogs.login;

import com.syreren.ApplicationFrame;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.GWSplash;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePasswordField;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.LoginOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class GWLoginDialogImproved2 extends GWDialog
{
    private static Logger logger = Logger.getLogger(GWLoginDialogImproved2.class);

    /**
     * Confirms the login. If the Cancel button holds focus, the dialog is only hidden and the
     * success flag is not set, so triggering the default OK action while Cancel is focused does
     * not count as a login.
     */
    class BtnOKAction extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            if(btnCancel.hasFocus())
            {
                setVisible(false);
            }
            else
            {
                setActionCompleteSuccessfully(true);

                // Takes a snapshot of the fields at this moment; the getters return these copies
                // rather than the live text, and after a cancel they keep their earlier values,
                // which are empty strings on a fresh dialog.
                userName = txtUserId.getText();
                userPassword = new String(txtPassword.getPassword());
                serverAddress = txtServerAddress.getText();
                serverPort = txtServerPort.getText();
                cachingPath = pathSelector.getPath();

                setVisible(false);
            }
        }

        public BtnOKAction()
        {
            super(StringResources.OK);
        }
    }

    /**
     * Marks the dialog as not completed before hiding it, so the caller can tell a cancel from an
     * OK.
     */
    class BtnCancelAction extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            setActionCompleteSuccessfully(false);
            setVisible(false);
        }

        public BtnCancelAction()
        {
            super(StringResources.CANCEL);
        }
    }

    /**
     * Opens the about box as a child of this login dialog, centred on the screen.
     */
    class BtnAboutAction extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            VersionDialog dlgVersion = new VersionDialog(GWLoginDialogImproved2.this);
            UIUtils.centerWindowOnScreen(dlgVersion);
            dlgVersion.setVisible(true);
        }

        public BtnAboutAction()
        {
            super(StringResources.ACTION_INFO);
        }
    }

    /**
     * Every kind of edit in a watched field re-runs canOk, so the OK button follows the text as it
     * is typed or deleted.
     */
    class LoginDialogDocumentListener implements DocumentListener
    {
        public void insertUpdate(DocumentEvent e)
        {
            canOk();
        }

        public void removeUpdate(DocumentEvent e)
        {
            canOk();
        }

        public void changedUpdate(DocumentEvent e)
        {
            canOk();
        }
    }

    /**
     * Puts the caret where input is still needed: on the user id when no saved user name was
     * loaded, otherwise straight on the password.
     */
    class LoginDialogWindowsListener extends WindowAdapter
    {
        @Override
        public void windowOpened(WindowEvent e)
        {
            if("".equals(txtUserId.getText()))
            {
                txtUserId.requestFocus();
            }
            else
            {
                txtPassword.requestFocus();
            }
        }
    }

    /**
     * One shared instance serves several fields, because it works only through the event source,
     * which it casts to a text component. Gaining focus selects all text so that typing replaces
     * it; losing focus collapses the selection to the start.
     */
    static class LoginDialogFocusListener implements FocusListener
    {
        public void focusGained(FocusEvent e)
        {
            final JTextComponent textComponent = (JTextComponent)e.getSource();
            textComponent.selectAll();
        }

        public void focusLost(FocusEvent e)
        {
            final JTextComponent textComponent = (JTextComponent)e.getSource();

            textComponent.select(0, 0);
        }
    }
    
    /**
     * Results captured by the OK action; they stay empty strings until OK is pressed.
     */
    private String userName = "";
    private String userPassword = "";
    private String serverAddress = "";
    private String serverPort = "";
    private String cachingPath = "";
    
    private boolean lockState = false;
    
    private JPanel rootPanel;
    private JLabel lblUserId;
    private JTextField txtUserId;
    
    private JRadioButton chkOnline;
    private JRadioButton chkCaching;
    
    private JLabel lblPassword;
    private JPasswordField txtPassword;
    
    private JLabel lblServerAddress;
    private JTextField txtServerAddress;
    private JLabel lblServerPort;
    private JTextField txtServerPort;
    
    FilePathSelectEditPanel pathSelector;
    
    private JButton btnOK;
    private JButton btnAbout;
    private JButton btnCancel;

    /**
     * Reads the radio buttons live instead of using a snapshot. If the saved mode was neither
     * ONLINE nor CACHING, init selects neither button, and this falls back to ONLINE.
     */
    public EngineMode getMode()
    {
        if(chkOnline.isSelected())
        {
            return EngineMode.ONLINE;
        }
        else if(chkCaching.isSelected())
        {
            return EngineMode.CACHING;
        }
        else
        {
            return EngineMode.ONLINE;
        }
    }

    public String getCachingPath()
    {
        return cachingPath;
    }

    @Override
	public void processKeyEvent(KeyEvent e)
    {
		super.processKeyEvent(e);
    }

	/**
	 * Only the field that the current mode depends on is checked: a non-empty caching path in
	 * caching mode, otherwise a non-empty user id. The password and server address never block OK.
	 * For example, with caching selected and an empty path, OK stays disabled even when a user id
	 * is typed.
	 */
	private void canOk()
    {
        boolean enabler = false;

        if(chkCaching.isSelected())
        {
            enabler = pathSelector.getPath().length() > 0;
        }
        else
        {
            enabler = txtUserId.getText().length() > 0;
        }

        btnOK.setEnabled(enabler);
    }
    
    /**
     * Parents the dialog to the splash window. init must run before setLockState because doLock
     * touches controls that init creates, and pack must come before validateSize, which checks the
     * packed width.
     */
    public GWLoginDialogImproved2(String pTitl, boolean pLockState, String instructions)
    {
    	super(GWSplash.getInstance());

    	init(pTitl, instructions);

        setLockState(pLockState);

        pack();
        validateSize();
    }

    /**
     * Same construction sequence as the splash-parented constructor, but owned by the given
     * application frame.
     */
    public GWLoginDialogImproved2(ApplicationFrame pParent, String pTitl, boolean pLockState, String instructions)
    {
        super(pParent);
        
        init(pTitl, instructions);
        
        setLockState(pLockState);
        
        pack();
        validateSize();
    }
    
    /**
     * Locking only goes one way: passing false records the flag but does not re-enable controls
     * that an earlier lock disabled.
     */
    public void setLockState(boolean p)
    {
        lockState = p;
        
        if(lockState)
        {
            doLock();
        }
    }

    /**
     * Switching modes changes both the editable fields and the field OK depends on, so
     * enableControls and canOk both run on every radio click.
     */
    private class UpdateCheckboxesListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            enableControls();

            canOk();
        }
    }

    /**
     * Leaves only the password label and field, OK and Cancel usable. The radio buttons are
     * disabled too, so the user cannot trigger enableControls afterwards to turn these fields back
     * on.
     */
    private void doLock()
    {
        lblUserId.setEnabled(false);
        lblServerAddress.setEnabled(false);

        txtUserId.setEnabled(false);
        btnAbout.setEnabled(false);
        txtServerAddress.setEnabled(false);
        
        chkCaching.setEnabled(false);
        chkOnline.setEnabled(false);
        lblServerPort.setEnabled(false);
        txtServerPort.setEnabled(false);
        pathSelector.setEnabled(false);
    }
    
    private void init(String pTitl, String instructions)
    {
    	setTitle(pTitl);

        LoginOptions options = OptionManager.getInstance().getLoginOptions();

        // The user id and server name start from the saved login options, so a returning user sees
        // their last values.
        txtUserId = new GWTextField(options.getUserName());
        txtPassword = new OrientablePasswordField(25);
        txtPassword.enableInputMethods(true);
        
        txtServerAddress = new GWTextField(options.getServerName(), 15);
        
        txtServerPort = new GWTextField(5);
        // The digit-only document is installed before setText, so the saved port also passes
        // through the digit filter.
        txtServerPort.setDocument(new PortDocument());
        txtServerPort.setText(String.valueOf(options.getServerPort()));

        txtUserId.setName("GWLoginDialogImproved2_txtUserId");
        txtPassword.setName("GWLoginDialogImproved2_txtPassword");
        txtServerAddress.setName("GWLoginDialogImproved2_txtServerAddress");
        txtServerPort.setName("GWLoginDialogImproved2_txtServerPort");

        // Drives which radio button starts selected; a mode matching neither ONLINE nor CACHING
        // leaves both unselected.
        EngineMode currentMode = options.getMode();
        
		rootPanel = new OrientablePanel(new GridBagLayout());
		lblUserId = new JMnemonicLabel(StringResources.USER_ID_BREQUIREDB_C, txtUserId);
		lblPassword = new JMnemonicLabel(StringResources.PASSWORD_C, txtPassword);

		GridBagConstraints cs = new GridBagConstraints();
		
		// LINE_START follows the component orientation, so labels hug the left edge in
		// left-to-right layouts and the right edge in right-to-left ones. The constraints object
		// is reused for every cell, so any field not reset carries over from the previous add.
		cs.anchor = GridBagConstraints.LINE_START;

        //row0
        
		cs.fill = GridBagConstraints.NONE;
		// The grid has six columns: labels span columns 0 to 1 and full-width inputs span columns
		// 2 to 5, with weight 2.0 so extra width goes to the inputs.
		cs.gridx = 0;
		cs.gridy = 0;
		cs.gridwidth = 2;
        cs.weightx = 0;
		cs.insets = new Insets(0, 0, 5, 5);

		rootPanel.add(lblUserId, cs);

		cs.fill = GridBagConstraints.HORIZONTAL;
		cs.gridx = 2;
		cs.gridy = 0;
		cs.gridwidth = 4;
		cs.weightx = 2.0;
		cs.insets = new Insets(0, 0, 5, 0);
		
		rootPanel.add(txtUserId, cs);

        //row1

		cs.fill = GridBagConstraints.NONE;
		cs.gridx = 0;
		cs.gridy = 1;
		cs.gridwidth = 2;
        cs.gridheight = 1;
		cs.weightx = 0;
		cs.insets = new Insets(0, 0, 5, 5);

		rootPanel.add(lblPassword, cs);
		
		cs.fill = GridBagConstraints.HORIZONTAL;
		cs.gridx = 2;
		cs.gridy = 1;
		cs.gridwidth = 4;
        cs.gridheight = 1;
		cs.weightx = 2.0;
		cs.insets = new Insets(0, 0, 5, 0);
		
		rootPanel.add(txtPassword, cs);
		
		//row 2
		
		cs.gridx = 0;
		cs.gridy = 2;
        cs.gridwidth = 1;
        cs.gridheight = 1;
		cs.weightx = 0;
		cs.insets = new Insets(0, 0, 5, 5);
		
		ButtonGroup radioCheckboxGroup = new ButtonGroup();
		
		chkOnline = new JMnemonicRadioButton(StringResources.ACTION_ONLINE);
		radioCheckboxGroup.add(chkOnline);
		chkOnline.addActionListener(new UpdateCheckboxesListener());
        // Selection is set before the panel is shown; setSelected does not fire the action
        // listener, so enableControls is called explicitly at the end of init.
        this.chkOnline.setSelected(currentMode == EngineMode.ONLINE);
		rootPanel.add(chkOnline, cs);
		
        cs.gridx = 1;
        cs.gridy = 2;
        cs.gridwidth = 1;
        cs.gridheight = 1;
        cs.weightx = 0;
        // LINE_END pushes the address label against the address field next to it. The CENTER
        // anchor set below then stays in effect for every later cell, including the instructions
        // unless they override it.
        cs.anchor = GridBagConstraints.LINE_END;
        cs.insets = new Insets(0, 0, 5, 5);
        
		lblServerAddress = new JMnemonicLabel(StringResources.ADDRESS_C, this.txtServerAddress);
        // Aligns the label text toward the address field: right in a left-to-right layout, left in
        // a right-to-left one.
        lblServerAddress.setHorizontalAlignment(UIUtils.getComponentOrientation().isLeftToRight() ? JLabel.RIGHT : JLabel.LEFT);
		rootPanel.add(lblServerAddress, cs);
		
        cs.anchor = GridBagConstraints.CENTER;
		cs.gridx = 2;
		cs.gridy = 2;
		cs.gridwidth = 2;
        cs.gridheight = 1;
		cs.weightx = 2.0;
		cs.insets = new Insets(0, 0, 5, 0);
		
		rootPanel.add(txtServerAddress, cs);
        
		cs.gridx = 4;
		cs.gridy = 2;
		cs.gridwidth = 1;
        cs.gridheight = 1;
		cs.weightx = 0;
        cs.insets = new Insets(0, 5, 5, 5);
        
        lblServerPort = new JMnemonicLabel(StringResources.PORT_C, txtServerPort);
        rootPanel.add(lblServerPort, cs);
        
		cs.gridx = 5;
		cs.gridy = 2;
		cs.gridwidth = 1;
        cs.gridheight = 1;
		cs.weightx = 2.0;
		cs.insets = new Insets(0, 0, 5, 0);
        rootPanel.add(txtServerPort, cs);
        
		// Row 3 puts the caching radio under the online radio, spanning columns 0 to 1, and gives
		// the path selector the full input width of columns 2 to 5.
		cs.gridx = 0;
		cs.gridy = 3;
        cs.gridwidth = 2;
        cs.gridheight = 1;
		cs.weightx = 0;
		cs.insets = new Insets(0, 0, 5, 5);
		
		chkCaching = new JMnemonicRadioButton(StringResources.CACHING_MAILBOX_PATH_C);
		radioCheckboxGroup.add(chkCaching);
		chkCaching.addActionListener(new UpdateCheckboxesListener());
        chkCaching.setSelected(currentMode == EngineMode.CACHING);
		rootPanel.add(chkCaching, cs);
        
        cs.gridx = 2;
        cs.gridy = 3;
        cs.gridwidth = 4;
        cs.gridheight = 1;
        cs.weightx = 2.0;
        cs.insets = new Insets(0, 0, 5, 0);
        
        pathSelector = new FilePathSelectEditPanel(OptionManager.getInstance().getCachingPath(), txtServerPort.getPreferredSize());
        
        rootPanel.add(pathSelector, cs);
        
        // Instructions, when supplied, fill an extra read-only row 4 across the whole grid and
        // take all spare vertical space; a null argument leaves the dialog with four rows.
        if (instructions != null)
        {
            cs.anchor = GridBagConstraints.FIRST_LINE_START;
            cs.fill = GridBagConstraints.BOTH;

            cs.gridx = 0;
            cs.gridy = 4;
            cs.gridwidth = GridBagConstraints.REMAINDER;  // "end of line"
            cs.weightx = 1.0;     // make the textArea occupy all horizontal space
            cs.weighty = 1.0;     // give all vertical space to the textArea
            
            cs.insets = new Insets(0, 0, 0, 0);  // reset to default
            
            JTextArea textArea = new GWTextArea();
            
            // Re-pack once the dialog is shown so the text area gets its proper size
            addComponentListener(new ComponentAdapter()
            {
                public void componentShown(ComponentEvent componentEvent)
                {
                    pack();  // Lays out components and renders them on screen re-adjusted, assuming componentes have updated their preferred sizes to the new content
                }
            });            

            textArea.setEditable(false);
            textArea.setMargin(new Insets(2, 5, 5, 5));
            textArea.setText(instructions);
            textArea.setOpaque(true);
            // Shades the instruction area slightly darker than the current look-and-feel panel
            // background so it stands out from the form.
            textArea.setBackground(new Color(UIManager.getColor("Panel.background").darker().getRGB()));
            rootPanel.add(textArea, cs);
        }

        // Buttons sit at the trailing edge of the bottom strip. The about button is added first,
        // and OS.addButtons decides how OK and Cancel are placed.
        OrientablePanel oButtonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));

        btnOK = new OrientableButton(new BtnOKAction());
        btnCancel = new JButton(new BtnCancelAction());
        btnAbout = new JMnemonicButton(new BtnAboutAction());
        oButtonsPanel.add(btnAbout);
        OS.addButtons(oButtonsPanel, btnOK, btnCancel);
        
        final JPanel contentPane = (JPanel)getContentPane();
        
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPane.setLayout(new BorderLayout(5, 5));
        
        contentPane.add(rootPanel, BorderLayout.CENTER);
        contentPane.add(oButtonsPanel, BorderLayout.SOUTH);
        
        // Both this listener and the one added at the end of init react to windowOpened; one sets
        // the initial focus and the other brings the window to the front.
        addWindowListener(new LoginDialogWindowsListener());
        LoginDialogDocumentListener ddl = new LoginDialogDocumentListener();
        
        // The password and address documents also trigger canOk, even though canOk reads neither
        // of them; the user id and the path selector are the fields that can change the result.
        txtUserId.getDocument().addDocumentListener(ddl);
        txtPassword.getDocument().addDocumentListener(ddl);
        txtServerAddress.getDocument().addDocumentListener(ddl);

        pathSelector.addDocumentListener(ddl);
        
        LoginDialogFocusListener pFocusListener = new LoginDialogFocusListener();

        txtUserId.addFocusListener(pFocusListener);
        txtPassword.addFocusListener(pFocusListener);
        txtServerAddress.addFocusListener(pFocusListener);
        txtServerPort.addFocusListener(pFocusListener);

        pathSelector.addFocusListener(pFocusListener);
        
        // Registers OK as the default button and Cancel as the cancel button with GWDialog, so the
        // dialog's keyboard handling reaches these two actions.
        setDefaultButton(btnOK);
        
        setCancelButton(btnCancel);
        
        // Sets the initial OK state from the loaded values; without it, OK would start enabled
        // even with an empty user id. enableControls then applies the starting mode and moves
        // focus to that mode's first field.
        canOk();
        
        enableControls();
        
        addWindowListener(
            new WindowAdapter()
            {
                public void windowOpened(WindowEvent e)
                {
                	toFront();
                }
            }
        );
    }
    
    /**
     * Online mode enables the server address and port and disables the path selector; caching mode
     * does the reverse. The user id stays enabled in both. Focus jumps to the first field of the
     * chosen mode. If neither radio is selected, nothing changes.
     */
    private void enableControls()
    {
        if(chkOnline.isSelected())
        {
            pathSelector.setEnabled(false);
            pathSelector.setEditable(false);
            txtServerAddress.setEnabled(true);
            txtServerAddress.setEditable(true);
            lblServerAddress.setEnabled(true);
            txtServerPort.setEnabled(true);
            txtServerPort.setEditable(true);
            lblServerPort.setEnabled(true);
            txtUserId.setEnabled(true);
            txtUserId.setEditable(true);
            lblUserId.setEnabled(true);
			txtServerAddress.grabFocus();
        }
        else if(chkCaching.isSelected())
        {
            txtServerAddress.setEnabled(false);
            txtServerAddress.setEditable(false);
            lblServerAddress.setEnabled(false);
            txtServerPort.setEnabled(false);
            txtServerPort.setEditable(false);
            lblServerPort.setEnabled(false);
            pathSelector.setEnabled(true);
            pathSelector.setEditable(true);
            txtUserId.setEnabled(true);
            txtUserId.setEditable(true);
            lblUserId.setEnabled(true);
			pathSelector.grabFocus();
        }
    }

	/**
	 * Returns the port as text captured on OK, digits only because of PortDocument, and possibly
	 * empty.
	 */
	public String getServerPort()
	{
		return serverPort;
	}

    public String getUserName()
    {
        return userName;
    }
    
    public String getUserPassword()
    {
        return userPassword;
    }
    
    public String getServerAddress()
    {
        return serverAddress;
    }
    
    /**
     * Gives callers the live input fields rather than the snapshot values, for example to prefill
     * or read them directly.
     */
    public JTextField getTxtUserId()
    {
        return txtUserId;
    }
    
    public JPasswordField getTxtPassword()
    {
        return txtPassword;
    }
    
    public JTextField getTxtServerAddress()
    {
        return txtServerAddress;
    }

    /**
     * Ignores any request whose width or height is under 15 pixels and keeps the previous bounds,
     * so a degenerate size such as 10 by 300 is dropped instead of collapsing the window.
     */
    public void setBounds(final int x, final int y, final int width, final int height)
    {
        if(width < 15 || height < 15)
        {
            return;
        }
        super.setBounds(x, y, width, height);
    }

    /**
     * Falls back to 510 by 200 when packing produced a width under 50, so the dialog is never
     * shown as a sliver.
     */
    private void validateSize()
    {
        if(getSize().width < 50)
        {
            setSize(510, 200);
        }
    }

    /**
     * Fixed-size, non-resizable about box: the splash image sits on top, a scrollable text block
     * with runtime details sits below, and Escape closes the box.
     */
    private static class VersionDialog extends GWDialog
    {
    	private JLabel imageLabel;

        public VersionDialog(GWDialog pParent)
        {
            super(pParent);

            setTitle(StringResources.ABOUT_GROUPWISE);
            imageLabel = new OrientableLabel(ControlsUtils.getSplashImage());
            imageLabel.setMinimumSize(new Dimension(405, 400));
            imageLabel.setPreferredSize(new Dimension(405, 400));

            JPanel contentPane = (JPanel)getContentPane();
            contentPane.setLayout(new BorderLayout());
            contentPane.add(imageLabel, BorderLayout.CENTER);
            contentPane.setPreferredSize(new Dimension(420, 445));

            // Each line is indented by five spaces. The Java runtime, VM, vendor, OS, country and
            // user name come from standard JVM system properties at the moment the box opens.
            StringBuilder sb = new StringBuilder(1024);

            sb.append("     ").append("GroupWise Client").append('\n');
            sb.append("     ").append("Version 1.0 (alfa)").append(", build 65.24.03").append('\n');
            sb.append("     ").append("Java Runtime Name : ").append('\n');
            sb.append("     ").append(System.getProperty("java.runtime.name")).append('\n');
            sb.append("     ").append("Java Runtime Version : ").append('\n');
            sb.append("     ").append(System.getProperty("java.vm.version")).append(" (").append(System.getProperty("java.vendor.url")).append(')').append('\n');
            sb.append("     ").append("Java VM Vendor : ").append('\n');
            sb.append("     ").append(System.getProperty("java.vm.vendor")).append('\n');
            sb.append("     ").append("OS Name : ").append(System.getProperty("os.name")).append('\n');
            sb.append("     ").append("OS Architecture : ").append(System.getProperty("os.arch")).append('\n');
            sb.append("     ").append("User Country : ").append(System.getProperty("user.country")).append('\n');
            sb.append("     ").append("User Name : ").append(System.getProperty("user.name")).append('\n');

            JTextArea textArea = new JTextArea(sb.toString());
            textArea.setFont(new Font(PLAFChanger.getFontName(), Font.PLAIN, 14));
            textArea.setEditable(false);
            // The text sits in a 130-pixel-high scroll pane, so longer property values scroll
            // instead of pushing the image out of the fixed window.
            JScrollPane scrollPane = new OrientableScrollPane(textArea);
            scrollPane.setPreferredSize(new Dimension(405, 130));

            CancelDialogAction escapeAction = new CancelDialogAction(this);
            // The same action object serves as the key in both the input map and the action map,
            // which links the Escape keystroke to it.
            getRootPane().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), escapeAction);
            getRootPane().getActionMap().put(escapeAction, escapeAction);

            contentPane.add(scrollPane, BorderLayout.SOUTH);

            setSize(new Dimension(420, 465));

            setResizable(false);
        }
    }



  /**
   * Filters every insertion, whether typed, pasted or set by setText, down to its digits; for
   * example "80ab80" becomes "8080", and text with no digits inserts an empty string. The length
   * and numeric range are not limited.
   */
  static class PortDocument extends PlainDocument
  {
      public void insertString(int offs, String input, AttributeSet a) throws BadLocationException
      {
                // A null insertion is dropped without changing the document.
                if (input == null)
                return;
         char[] source = input.toCharArray();

          StringBuilder sb = new StringBuilder();

        // keep only the digits of the inserted text
        for(int i=0; i < source.length ; i++)
        {
          if(Character.isDigit(source[i]))
            sb.append(source[i]);
        }

        super.insertString(offs, sb.toString(), a);
      }
  }

  /**
   * Standalone launcher: builds an unlocked dialog with no instructions, parented to the splash,
   * and makes it modal before showing it centred.
   */
  public static void main(String[] args)
  {
      GWLoginDialogImproved2 pLoginDlgImproved = new GWLoginDialogImproved2(StringResources.JAVA_CLIENT_FOR_GROUPWISEBTMB_LOGIN_C, false, null);
      
      pLoginDlgImproved.pack();
      pLoginDlgImproved.setResizable(false);
      pLoginDlgImproved.setModal(true);
      UIUtils.centerWindowOnScreen(pLoginDlgImproved);
      pLoginDlgImproved.setVisible(true);
  }
}
