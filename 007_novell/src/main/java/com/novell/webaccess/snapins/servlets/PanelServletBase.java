/*
 * Builds and runs a settings page that edits a servlet's config file path, logout URL, file upload
 * path, security timeout and timeout path, and client-IP option, keeping the values in the
 * inherited m_appData. The caller sets the enable flags and height, then calls layoutControls,
 * which places the controls using one shared GridBagConstraints. readData fills the controls from
 * m_appData and only then attaches the listeners that track edits. Key, action and property events
 * mark the page modified, and through markDirty they also mark single fields; saveData then copies
 * the config file name, the timeout and the marked fields back into m_appData. killActive checks a
 * changed config file path against the disk and asks before replacing an existing file, and
 * updateConfigFileData writes the stored values into a ConfigFile under fixed keys.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NCheckBox;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;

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
import java.io.File;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Base panel for servlet configuration pages. Defines the config file,
 * file upload path, logout URL, timeout and client IP controls and their layout.
 */
public class PanelServletBase extends ServletAdminPage implements ActionListener,
        KeyListener, ItemListener, PropertyChangeListener, ConfigUpdater
{
    // Controls used throughout the panel
    private JLabel m_configFile = new JLabel(ResourceServlets.get("ConfigFile"));
    private NTextField m_configFileData = new NTextField( "", 30);
    /**
     * One icon instance is shared by all three browse buttons, and layoutControls sizes each
     * button from the icon's width and height.
     */
    private ImageIcon m_openFileIcon = new ImageIcon( getClass().getResource("/com/novell/webaccess/snapins/common/images/FileOpen.gif"));
    private JButton m_configFileButton = NConeFactory.novellJButton(new JButton(m_openFileIcon),ResourceServlets.get("FileOpen"),"This is a Button");

    private JLabel m_version = NConeFactory.novellJLabel(new JLabel(ResourceServlets.get("Version")),ResourceServlets.get("Version"),"This is a Label");
    private JTextField m_versionData = NConeFactory.novellJTextField(new JTextField(),  "", "This is a TextField");

    /**
     * Checkbox for the client IP option; its label text is set at the end of layoutControls, and
     * saveData stores its state only when isModified reports a change.
     */
    private NCheckBox m_useClientIPData = new NCheckBox();

    private JLabel m_securityTimeoutPath = new JLabel(ResourceServlets.get("SecurityTimeoutPath"));
    private NTextField m_securityTimeoutPathData = new NTextField("", 30);
    private JButton m_securityTimeoutPathButton = NConeFactory.novellJButton(new JButton(m_openFileIcon),ResourceServlets.get("FileOpen"),"This is a Button");

    private JLabel m_fileUploadPath = new JLabel(ResourceServlets.get("FileUploadPath"));
    private NTextField m_fileUploadPathData = new NTextField("", 30);
    private JButton m_fileUploadPathButton = NConeFactory.novellJButton(new JButton(m_openFileIcon),ResourceServlets.get("FileOpen"),"This is a Button");

    private JLabel m_logoutURL = new JLabel(ResourceServlets.get("LogoutURL"));
    private NTextField m_logoutURLData = new NTextField("", 30);

    /**
     * Shared constraints object that layoutControls reuses for every component it adds.
     */
    private GridBagConstraints m_gbc = new GridBagConstraints();

    private JPanel m_panel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout() ), "", "This is a Panel");
    private JPanel m_timeoutPanel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout() ), "", "This is a Panel");
    private JPanel m_timeoutPanel1 = NConeFactory.novellJPanel(new JPanel(new GridBagLayout() ), "", "This is a Panel");
    private JPanel m_timeoutPanel2 = NConeFactory.novellJPanel(new JPanel(new GridBagLayout() ), "", "This is a Panel");

    private JPanel m_urlPanel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout() ), "", "This is a Panel");
    private JPanel m_filePanel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout() ), "", "This is a Panel");
    // Security controls
    private JLabel m_userTimeout = NConeFactory.novellJLabel(new JLabel(), "" , "This is a Label");
    private JLabel m_userTimeoutUnits = NConeFactory.novellJLabel(new JLabel(ResourceServlets.get("TimeoutUnits")), ResourceServlets.get("TimeoutUnits") , "This is a Label");
    /**
     * Timeout entry, loaded as an int by readData and parsed from its text in saveData; once
     * layoutControls registers this page, its DIRTY property changes reach propertyChange.
     */
    private IncrementBox m_userTimeoutData = new IncrementBox(1, Integer.MAX_VALUE, 1);
    // Flags to determine which controls to display
    private boolean m_enableTimeout = true;
    private boolean m_enableSecurity = true;
    private boolean m_enableAdminAccess = true;
    private boolean m_enableLogoutURL = true;
    private boolean m_enableFileUploadPath = true;
    /**
     * Preferred size for the outer panel; it stays 0 by 0 unless setPanelHeight is called, which
     * fixes the width at DEFAULT_WIDTH.
     */
    private Dimension m_dimension =  new Dimension();

    private boolean saveDataCalled = true;

    /**
     * Distinct codes that actionPerformed passes to fileBrowse to pick which text field the
     * chooser reads and fills; any code other than CONFIG_FILE restricts the chooser to
     * directories.
     */
    public final static int SECURITY_TIMEOUT = 1;
    public final static int FILE_UPLOAD = 2;
    public final static int CONFIG_FILE = 4;
    public final static int DEFAULT_WIDTH = 625;

    /**
    * Constructor
    * @param shell snapin initialization information
    * @param snapin the <code>AdminPageSnapin<\code> parent
    * @param object the object whose configuration is shown
    */
    public PanelServletBase(
        InitSnapinInfo shell,
        AdminPageSnapin snapin,
        NSObject object)
    {
        super(shell, snapin, object);
    }
    /**
    * Flag to turn on/off timeout
    * @param param if true turn on timeout
    */
    public void enableTimeout(boolean param)
    {
        m_enableTimeout = param;
    }
    /**
    * Flag to turn on/off security panel
    * @param param if true turn on security panel
    */
    public void enableSecurityTOP(boolean param)
    {
        m_enableSecurity = param;
    }
    /**
    * Flag to turn on/off file upload path
    * @param param if true turn on file upload path
    */
    public void enableFileUploadPath(boolean param)
    {
        m_enableFileUploadPath = param;
    }
    /**
    * Flag to turn on/off logout URL
    * @param param if true turn on logout URL
    */
    public void enableLogoutURL(boolean param)
    {
        m_enableLogoutURL = param;
    }
    /**
    * Flag to turn on/off AdminAccess panel
    * @param param if true turn on AdminAccess panel
    */
    public void enableAdminAccess(boolean param)
    {
        m_enableAdminAccess = param;
    }

    /**
    * Sets the panel height
    * @param height preferred height of the panel
    */
    public void setPanelHeight(int height)
    {
        // For example, setPanelHeight(400) makes the size 625 by 400, and layoutControls applies
        // it as the outer panel's preferred size.
        m_dimension.setSize(DEFAULT_WIDTH , height);
    }
    /** Layout controls based on attributes set by calling plugin */
    protected void layoutControls()
    {
        // Registered here rather than in readData, so timeout DIRTY events reach propertyChange as
        // soon as the controls exist.
        m_userTimeoutData.addPropertyChangeListener(this);
        m_panel.setPreferredSize(m_dimension);

        m_filePanel.setBorder(new TitledBorder(ResourceServlets.get("FilePanel")));
        m_timeoutPanel.setBorder(new TitledBorder(ResourceServlets.get("TimeoutPanel")));
        m_urlPanel.setBorder(new TitledBorder(ResourceServlets.get("URLPanel")));

        //Setup and add config file controls
        m_gbc.gridx = 0;
        // Each add takes the constraint values current at that moment, so any field not reset
        // before a later add (fill, insets, gridwidth, weighty) carries over from the previous
        // control.
        m_gbc.gridy = 0;
        m_gbc.weightx = 0;
        m_gbc.fill = GridBagConstraints.HORIZONTAL;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_gbc.insets = new Insets(3, 3, 3, 3);
        m_panel.add(m_configFile, m_gbc);
        NConeFactory.makeRelation(new JLabel(ResourceServlets.get("ConfigFile")),m_configFileData);


        // Only the text field gets horizontal weight in row 0, so extra width goes to it while the
        // label and the button keep their size.
        m_gbc.gridx = 1;
        m_gbc.gridy = 0;
        m_gbc.weightx = .2;
        m_gbc.anchor = GridBagConstraints.WEST;
        m_panel.add(m_configFileData, m_gbc);

        m_gbc.gridx = 2;
        m_gbc.gridy = 0;
        m_gbc.weightx = 0;
        // The button is sized as the icon plus padding, 31 by 21 for a 16 by 16 icon; preferred,
        // minimum and maximum are equal so the layout cannot stretch it.
        m_configFileButton.setPreferredSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
        m_configFileButton.setMinimumSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
        m_configFileButton.setMaximumSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
        m_panel.add(m_configFileButton, m_gbc);

        //Setup and add File Upload controls
        if (m_enableFileUploadPath)
        {
            // Row 1 holds the upload path; when it is disabled the row stays empty, and the later
            // rows keep their fixed gridy values.
            m_gbc.gridx = 0;
            m_gbc.gridy = 1;
            m_gbc.gridwidth = 1;
            m_gbc.weightx = 0;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_panel.add(m_fileUploadPath, m_gbc);
            NConeFactory.makeRelation(new JLabel(ResourceServlets.get("FileUploadPath")),m_fileUploadPathData);

            m_gbc.gridx = 1;
            m_gbc.gridy = 1;
            // GridBagLayout gives a column the largest weight among its single-column cells, so
            // with 1.0 here column 1 takes most of the spare width.
            m_gbc.weightx = 1.0;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_panel.add(m_fileUploadPathData, m_gbc);

            m_gbc.gridx = 2;
            m_gbc.gridy = 1;
            m_gbc.weightx = 0;
            m_fileUploadPathButton.setPreferredSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
            m_fileUploadPathButton.setMinimumSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
            m_fileUploadPathButton.setMaximumSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
            m_panel.add(m_fileUploadPathButton, m_gbc);
        }

        //Setup and add logout URL
        if (m_enableLogoutURL)
        {
            // Row 2 holds the logout URL and has no browse button, so the field ends in column 1.
            m_gbc.gridx = 0;
            m_gbc.gridy = 2;
            m_gbc.weightx = 0;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_panel.add(m_logoutURL, m_gbc);
            NConeFactory.makeRelation(new JLabel(ResourceServlets.get("LogoutURL")),m_logoutURLData);

            m_gbc.gridx = 1;
            m_gbc.gridy = 2;
            m_gbc.weightx = 1.0;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_panel.add(m_logoutURLData, m_gbc);
        }

        //Setup and add timeout controls
        if ((m_enableTimeout)&&(m_enableSecurity))
        {
            // Inside m_timeoutPanel, row 0 holds the timeout label and a nested panel with the
            // increment box and its units; row 1 holds the timeout path label and a nested panel
            // with the path field and its browse button.
            m_gbc.gridx = 0;
            m_gbc.gridy = 0;
            m_gbc.gridwidth = 1;
            m_gbc.weightx = 0;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_timeoutPanel.add(m_userTimeout,m_gbc);

            m_gbc.gridx = 1;
            m_gbc.gridy = 0;
            m_gbc.gridwidth = 1;
            m_gbc.weightx = 0;
            // Zero top and bottom insets with fill NONE keep the 75 by 25 box at a fixed size
            // inside its nested panel; these insets mutate the shared Insets object, so they are
            // set back to 3 before the nested panel itself is added.
            m_gbc.insets.top = 0;
            m_gbc.insets.bottom = 0;
            m_gbc.fill = GridBagConstraints.NONE;
            m_gbc.anchor = GridBagConstraints.WEST;
            ((JComponent)m_userTimeoutData).setPreferredSize(new Dimension(75, 25));
            ((JComponent)m_userTimeoutData).setMinimumSize(new Dimension(75, 25));
            ((JComponent)m_userTimeoutData).setMaximumSize(new Dimension(75, 25));
            m_userTimeoutData.setHorizontalAlignment(SwingConstants.RIGHT);

            m_timeoutPanel1.add(m_userTimeoutData, m_gbc);
            Loc.setText(m_userTimeout, m_userTimeoutData, ResourceServlets.get("UserTimeout"));

            // A gridx of -1 is GridBagConstraints.RELATIVE, which places the units label just
            // right of the increment box; weightx 1.0 lets the label absorb the spare width so the
            // box stays at the left.
            m_gbc.gridx = -1;
            m_gbc.gridy = 0;
            m_gbc.gridwidth = 1;
            m_gbc.weightx = 1.0;
            m_timeoutPanel1.add(m_userTimeoutUnits, m_gbc);

            m_gbc.gridx = 1;
            m_gbc.gridy = 0;
            m_gbc.weightx = 1.0;
            m_gbc.insets.top = 3;
            m_gbc.insets.bottom = 3;
            m_gbc.fill = GridBagConstraints.HORIZONTAL;
            m_gbc.anchor = GridBagConstraints.WEST;

            m_timeoutPanel.add(m_timeoutPanel1,m_gbc);

            m_gbc.gridx = 0;
            m_gbc.gridy = 1;
            m_gbc.weightx = 0;
            m_gbc.gridwidth = 1;
            m_gbc.fill = GridBagConstraints.NONE;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_timeoutPanel.add(m_securityTimeoutPath,m_gbc);
            NConeFactory.makeRelation(new JLabel(ResourceServlets.get("SecurityTimeoutPath")),m_securityTimeoutPathData);

            m_gbc.gridx = 1;
            m_gbc.gridy = 1;
            m_gbc.weightx = 1;
            m_gbc.gridwidth = 2;
            m_gbc.insets.top = 0;
            m_gbc.insets.bottom = 0;
            m_gbc.fill = GridBagConstraints.HORIZONTAL;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_timeoutPanel2.add(m_securityTimeoutPathData, m_gbc);

            // A RELATIVE column with REMAINDER width places the browse button directly after the
            // path field and ends that row of m_timeoutPanel2.
            m_gbc.gridx = -1;
            m_gbc.gridy = 1;
            m_gbc.weightx = 0;
            m_gbc.gridwidth = GridBagConstraints.REMAINDER;
            m_gbc.fill = GridBagConstraints.HORIZONTAL;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_securityTimeoutPathButton.setPreferredSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
            m_securityTimeoutPathButton.setMinimumSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
            m_securityTimeoutPathButton.setMaximumSize(new Dimension(m_openFileIcon.getIconWidth() + 15, m_openFileIcon.getIconHeight() + 5));
            m_timeoutPanel2.add(m_securityTimeoutPathButton, m_gbc);

            m_gbc.gridx = 1;
            m_gbc.gridy = 1;
            m_gbc.weightx = 1.0;
            m_gbc.insets.top = 3;
            m_gbc.insets.bottom = 3;
            m_gbc.fill = GridBagConstraints.HORIZONTAL;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_timeoutPanel.add(m_timeoutPanel2,m_gbc);

            m_gbc.gridx = 0;
            // The whole timeout group sits in row 3 of the outer panel across all three columns,
            // with 15 pixels above and 9 below to set it apart from the path rows.
            m_gbc.gridy = 3;
            m_gbc.weightx = 1.0;
            m_gbc.gridwidth = 3;
            m_gbc.insets.top = 15;
            m_gbc.insets.bottom = 9;
            m_gbc.fill = GridBagConstraints.HORIZONTAL;
            m_gbc.anchor = GridBagConstraints.WEST;
            m_panel.add(m_timeoutPanel, m_gbc);
        }

        m_gbc.gridx = 0;
        // Row 4 is always added: weighty 1 gives it all the spare height and NORTHWEST keeps the
        // checkbox at its top, so the rows above stay packed at the top of the panel.
        m_gbc.gridy = 4;
        m_gbc.weightx = 1;
        m_gbc.weighty = 1;
        m_gbc.gridwidth = 3;
        m_gbc.insets.top = 3;
        m_gbc.insets.bottom = 3;
        m_gbc.anchor = GridBagConstraints.NORTHWEST;
        m_panel.add(m_useClientIPData, m_gbc);

        // The outer panel is added to the page only after all rows are placed; Loc.setText then
        // runs for every label, including rows a flag left out.
        this.add(m_panel);
        Loc.setText(m_configFile, m_configFileData, ResourceServlets.get("ConfigFile"));
        Loc.setText(m_securityTimeoutPath, m_securityTimeoutPathData, ResourceServlets.get("SecurityTimeoutPath"));
        Loc.setText(m_fileUploadPath, m_fileUploadPathData, ResourceServlets.get("FileUploadPath"));
        Loc.setText(m_logoutURL, m_logoutURLData, ResourceServlets.get("LogoutURL"));

        m_useClientIPData.setText(ResourceServlets.get("UseClientIP"));
    } /* end layoutControls */

    /**
    * Set up a grid bag constraint
    * @param gbc constraints to set up
    * @param gridx horizontal position of constraint
    * @param gridy vertical position of constraint
    */
    public void setGBCs(GridBagConstraints gbc, int gridx, int gridy)
    {
        // Resets gridwidth, weighty, insets and fill so no earlier values linger; column 0 gets
        // weight 0.1 and any other column 0.2, so with two columns the second takes twice the
        // spare width of the first. The insets leave 10 pixels above each cell and 5 at each side.
        gbc.gridwidth = 1;
        gbc.gridx = gridx;
        gbc.gridy = gridy;
        if (gridx == 0)
            gbc.weightx = 0.1;
        else
            gbc.weightx = 0.2;
        gbc.weighty = 0.0;
        gbc.insets = new Insets( 10, 5, 0, 5 );
        gbc.fill = GridBagConstraints.HORIZONTAL;
    }
    /**
    * Reads the configuration data for a WebAccess object and initializes the panel
    */
    public void readData()
    {
        // Every control is filled before the listeners below are attached, so loading values does
        // not mark the page modified through them; the timeout box is the exception, since it
        // already has this page as property listener from layoutControls.
        m_useClientIPData.setSelected(super.m_appData.getUseClientIP());
        m_logoutURLData.setText(super.m_appData.getLogoutUrl());
        m_configFileData.setText(super.m_appData.getConfigFile());
        // Keeps the loaded name as the baseline that killActive compares against to decide whether
        // the config file path changed.
        super.m_objectData.m_oldConfigFile = super.m_appData.getConfigFile();
        m_securityTimeoutPathData.setText(super.m_appData.getTimeoutPath());
        m_fileUploadPathData.setText(super.m_appData.getFileUploadPath());
        // The long timeout is cast to int for the box.
        m_userTimeoutData.setValue((int)super.m_appData.getTimeout());

        // Add listeners for tracking which controls have been modified
        m_configFileData.addKeyListener(this);
        m_useClientIPData.addPropertyChangeListener(this);
        // The checkbox is also an action source, so a click reaches actionPerformed, where it
        // matches no browse button and only marks the page modified.
        m_useClientIPData.addActionListener(this);
        m_securityTimeoutPathData.addKeyListener(this);
        m_fileUploadPathData.addKeyListener(this);
        m_logoutURLData.addKeyListener(this);

        // Listen for file open buttons
        m_configFileButton.addActionListener(this);
        m_securityTimeoutPathButton.addActionListener(this);
        m_fileUploadPathButton.addActionListener(this);

    } /* end readData */
    /**
    * Save the configuration data from the panel
    * @return true if successful
    */
    public boolean saveData()
    {
        Integer val;

        // The config file name is trimmed and always stored, edited or not; the other text fields
        // and the checkbox are stored only when their modified flag is set, which markDirty sets
        // on a key press.
        String configFileName = m_configFileData.getText().trim();
        super.m_appData.setConfigFile(configFileName);
        if (m_useClientIPData.isModified())
            super.m_appData.setUseClientIP(m_useClientIPData.isSelected());

        if (m_logoutURLData.isModified() && m_logoutURLData.getText() != null)
            super.m_appData.setLogoutUrl(m_logoutURLData.getText());

        if (m_securityTimeoutPathData.isModified())
            super.m_appData.setTimeoutPath(m_securityTimeoutPathData.getText());

        if (m_fileUploadPathData.isModified() && m_fileUploadPathData.getText() != null)
            super.m_appData.setFileUploadPath(m_fileUploadPathData.getText());

        // The timeout is always stored, parsed from the box text; text that is not a whole number
        // makes the Integer constructor throw NumberFormatException instead of returning.
        val = new Integer (m_userTimeoutData.getText());
        super.m_appData.setTimeout(val.longValue());

        // Always true, because the config file path is checked in killActive rather than here.
        return(true);

    } /* end saveData */

    /**
    * Checks the configuration file path and asks the user before
    * replacing an existing configuration file
    */
    public boolean killActive()
    {
        String directoryPath = null;
        // Baseline set by readData, or by an earlier accepted change further down in this method.
        String oldConfigFile = super.m_objectData.m_oldConfigFile;
        String configFileName = m_configFileData.getText().trim();
        String fileName = null;
        String message = null;
        String[] replaceOptionText = new String[2];
        StringTokenizer st = null;
        int numTokens = 0;

        if (configFileName != null)
        {
            // if config file has not been changed, force to true
            if (configFileName.equalsIgnoreCase(oldConfigFile))
            {
                // The comparison ignores case, so a name that differs only in letter case counts
                // as unchanged and passes with no disk check.
                super.m_objectData.m_doSaveData = true;
                super.m_validInputFile = true;
                return (true);
            }
            else
            {//The config file has been changed

                super.m_objectData.m_doSaveData = true;

                // validate file path
                if (configFileName.endsWith("\\") || configFileName.length() == 0)
                {
                    // A trailing backslash or an empty name has no file part, so it is rejected
                    // before the path is split.
                    NMsgBox nm = new NMsgBox(new JDialog(),
                        ResourceServlets.get("SpecifyValidPath"),
                        ResourceServlets.get("PathInvalid"),
                         1);
                    nm.launch();
                    return(false);
                }

                directoryPath = null;
                fileName = null;

                // A leading pair of backslashes, or a single one, is kept as a prefix because
                // StringTokenizer skips empty tokens and would otherwise drop it.
                if (configFileName.startsWith("\\\\"))
                    directoryPath = new String("\\\\");
                else if (configFileName.startsWith("\\"))
                    directoryPath = new String("\\");
                else
                    directoryPath = new String();

                // For the path \\srv\vol\web.cfg the tokens are srv, vol and web.cfg; the loop
                // appends the first two, each followed by a backslash, to the prefix, giving
                // \\srv\vol\, and the last token web.cfg becomes fileName. For C:\dir\web.cfg the
                // prefix is empty and directoryPath becomes C:\dir\.
                st = new StringTokenizer(configFileName, "\\");
                numTokens = st.countTokens();

                for (int i = 0;
                    i < numTokens-1;
                    i++)
                {
                    directoryPath = directoryPath + st.nextToken() + "\\";
                }

                fileName = st.nextToken();
                // The parent directory must already exist; only the file itself may be new.
                if (! new File(directoryPath).exists())
                {//The directory does not exist

                    NMsgBox nm = new NMsgBox(new JDialog(),
                        ResourceServlets.get("SpecifyValidPath"),
                        ResourceServlets.get("PathInvalid"),
                         1);
                    nm.launch();
                    return(false);
                }
                else
                {//The directory exists

                    directoryPath = directoryPath + fileName;
                    File userConfigFile = new File(directoryPath);

                    if (userConfigFile.exists())
                    {//The user config file already exists

                        // A name that resolves to a directory is rejected like an invalid path.
                        if (userConfigFile.isDirectory())
                        {//The user config file is not a file, ie It is a dir

                            NMsgBox dir = new NMsgBox(new JDialog(),
                                        ResourceServlets.get("SpecifyValidPath"),
                                        ResourceServlets.get("PathInvalid") ,
                                        1);
                            dir.launch();
                            return(false);
                        }
                        else
                        {//is a file. warn user

                            boolean locked = false;
                            int renameSuggestion = 1;
                            String backupFileName = "";
                            JOptionPane optPane = new JOptionPane();
                            replaceOptionText[0] = ResourceServlets.get("Replace");
                            replaceOptionText[1] = ResourceServlets.get("Cancel");

                            // Probes name.1, name.2 and so on until one does not exist; if
                            // web.cfg.1 exists but web.cfg.2 does not, renameSuggestion ends at 2
                            // and the dialog names web.cfg.2. The probe only builds the message,
                            // and nothing is renamed here.
                            while (!locked)
                            {//Create the next suggested filename.

                                backupFileName = directoryPath +
                                    "." + renameSuggestion;
                                File backup = new File(backupFileName);

                                if (backup.exists())
                                    renameSuggestion++;
                                else
                                    locked = true;
                            }

                            String[] msgArgs = new String[2];
                            msgArgs[0] = fileName;
                            msgArgs[1]  = fileName + "." + renameSuggestion;

                            // Argument 0 is the existing file name and argument 1 the suggested
                            // backup name, filling the placeholders of the ConfigFileExistsText
                            // resource.
                            message = MessageFormat.format(ResourceServlets.get("ConfigFileExistsText"), msgArgs);

                            // The dialog returns the index of the chosen option, so 0 means
                            // Replace; Cancel is the default choice, and closing the dialog
                            // returns a value other than 0, which is handled as Cancel.
                            if( optPane.showOptionDialog( ((AdminPage)this).shell.getShellFrame(),
                                                        message ,
                                                        ResourceServlets.get("ConfigFileExists"),
                                                        optPane.YES_NO_OPTION,
                                                        optPane.QUESTION_MESSAGE,
                                                        null,
                                                        replaceOptionText,
                                                        replaceOptionText[1] )==0 )
                            {//Replace

                                // Replace accepts the new name as the baseline and returns true
                                // with m_validInputFile set to false, while the other accepting
                                // paths set it to true.
                                super.m_validInputFile = false;
                                super.m_objectData.m_oldConfigFile = configFileName;
                                return(true);
                            }
                            else
                            {//Cancel

                                // Cancel restores the field to the previous name and clears
                                // m_doSaveData before returning false.
                                m_configFileData.setText(super.m_objectData.m_oldConfigFile);
                                super.m_objectData.m_doSaveData = false;
                                super.m_validInputFile = true;
                                return(false);
                            }
                        }
                    }
                    else
                    { //The user config file does not already exists
                        // A new file in an existing directory is accepted at once and becomes the
                        // new baseline.
                        super.m_objectData.m_oldConfigFile = configFileName;
                        super.m_validInputFile = true;
                        return(true);
                    }
                }
            }
        }
        else
        {
            super.m_objectData.m_doSaveData = false;
            return(false);
        }
    }

    /**
    * Open a fileChooser dialog and show open file dialog, sets result in proper text box
    * @param type used to single which file open button was pressed
    */
    public void fileBrowse(int type)
    {
        // The field's current text is the chooser's starting path; the config file text is
        // trimmed, but the two directory paths are not.
        String pathName = null;
        if (type == CONFIG_FILE)
            pathName = m_configFileData.getText().trim();
        else if (type == SECURITY_TIMEOUT)
            pathName = m_securityTimeoutPathData.getText();
        else if (type == FILE_UPLOAD)
            pathName = m_fileUploadPathData.getText();
        JFileChooser chooser = new UncFileChooser(pathName);
        // Only the config file entry names a file; the timeout and upload entries are directory
        // paths.
        if (type != CONFIG_FILE)
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showOpenDialog(this);
        // Only an approved choice changes a field; cancelling leaves the text as it was.
        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            if (type == CONFIG_FILE)
                m_configFileData.setText(chooser.getSelectedFile().getAbsolutePath());
            else if (type == SECURITY_TIMEOUT)
                m_securityTimeoutPathData.setText(
                    chooser.getSelectedFile().getAbsolutePath());
            else if (type == FILE_UPLOAD)
                m_fileUploadPathData.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Update the in-memory version of the config file wth the data the user has entered into this snapin control
     * @param cf is the data model for the configuration file
     */
    public void updateConfigFileData(ConfigFile cf)
    {
        // Values come from m_appData rather than from the controls, so saveData must run first for
        // edits on this page to reach the config file. The boolean and the timeout are written as
        // their String.valueOf text, such as true or 30.
        cf.update("Security.UseClientIP.enable", String.valueOf(super.m_appData.getUseClientIP()));
        cf.update("Logout.url", super.m_appData.getLogoutUrl());
        cf.update("Security.Timeout.path", super.m_appData.getTimeoutPath());
        cf.update("File.Upload.path", super.m_appData.getFileUploadPath());
        cf.update("Security.timeout", String.valueOf(super.m_appData.getTimeout()));
    }

    /**
    * Define action to be performed when a file open JButton is pressed
    * @param e <code>ActionEvent<\code>
    */
    public void actionPerformed(ActionEvent e)
    {
        Object obj = e.getSource();
        // The source is matched by identity against the three browse buttons.
        if (obj == m_securityTimeoutPathButton)
        {
            fileBrowse(SECURITY_TIMEOUT);
        }
        else if (obj == m_fileUploadPathButton)
        {
            fileBrowse(FILE_UPLOAD);
        }
        else if (obj == m_configFileButton)
            fileBrowse(CONFIG_FILE);
        // Runs after every action, so the page counts as modified even when the chooser was
        // cancelled or the source was the checkbox.
        setModified(true);
    } /* end actionPerformed */

    /**
    * Marks the page modified when an item state changes
    * @param e <code>ItemEvent<\code>
    */
    public void itemStateChanged(ItemEvent e)
    {
        // Any item change marks the whole page modified without flagging a single field.
        setModified(true);
    } /* end itemStateChanged */

    /**
    * Marks the page modified when a control reports itself dirty
    * @param e <code>PropertyChangeEvent<\code>
    */
    public void propertyChange(PropertyChangeEvent e)
    {
        // Only the DIRTY property counts; it comes from the timeout box and the checkbox, the two
        // controls that register this page as property listener.
        if(e.getPropertyName().equals("DIRTY"))
        {
            setModified(true);
        }
        e.getSource();
    } /* end propertyChange */

    /**
    * Define action to be performed when a key is typed
    * @param e <code>KeyEvent<\code>
    */
    public void keyTyped( KeyEvent e )
    {
        // Typing marks only the page; the field-level flag that saveData checks is set by
        // keyPressed through markDirty.
        setModified(true);
    } /* end keyTyped */

    /**
    * KeyEvent handler method
    */
    public void keyPressed( KeyEvent e )
    {
        markDirty(e.getSource());
    }

    /**
    * KeyEvent handler method
    */
    public void keyReleased(KeyEvent e)
    {
    }

    /**
    * No rights checking is done by this page
    */
    protected void checkRights()
    {
    }

    /**
     * Get name of AdminObject attributes handled by this control
     * @return null no attributes are handled
     */
    public String[] getHandledAttributeNames()
    {
        return null;
    }
    /**
    * Update the text so that it gets save upon exiting this class
    * @param source of the text
    */
    void markDirty(Object source)
    {
        // Sets the page flag plus the flag of whichever field raised the event; a source that
        // matches none of these fields sets only the page flag.
        setModified(true);
        if(source == m_configFileData)
            m_configFileData.setModified(true);
        else if(source == m_useClientIPData)
            m_useClientIPData.setModified(true);
        else if(source == m_securityTimeoutPathData)
            m_securityTimeoutPathData.setModified(true);
        else if(source == m_fileUploadPathData)
            m_fileUploadPathData.setModified(true);
        else if(source == m_logoutURLData)
            m_logoutURLData.setModified(true);
    } /* end markDirty */

}
