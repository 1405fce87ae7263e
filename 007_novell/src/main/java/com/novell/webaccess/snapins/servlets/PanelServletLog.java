/*
 * Builds and drives a Swing property page for the servlet log settings. layoutControls places the
 * controls on a grid, readData copies values from m_appData into the controls and then attaches
 * the listeners, saveData copies the controls back into m_appData, and updateConfigFileData writes
 * m_appData out to ConfigFile keys. The speller flag given to the constructor decides which
 * controls are laid out, loaded, saved and written. Every listener callback ends by marking the
 * property book modified for this snapin. updateConfigFileData reads m_appData rather than the
 * controls (except the enable checkbox), so saveData has to run first for edits to reach the
 * config file.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.UncFileChooser;
import com.novell.utility.localization.Loc;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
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

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/** The log page maintains the servlet log settings: log path, maximum age and
* disk space, log level, log language and timestamp format.  For the speller
* a checkbox to enable logging is shown instead of the age, space and timestamp settings.
**/
public class PanelServletLog extends ServletAdminPage
implements ActionListener, PropertyChangeListener, KeyListener, ItemListener, ConfigUpdater
{  
    //maintain the Borders
	private TitledBorder m_logBox = new TitledBorder(ResourceServlets.get("LogSettingsBox"));
    private JLabel m_logPath = new JLabel(ResourceServlets.get("LogPath"));
    private NTextField m_logPathData = new NTextField("", 30);
    // Create Log stuff
    private JLabel m_timestampFormat = NConeFactory.novellJLabel(new JLabel(ResourceServlets.get("TimestampFormat")), 
    		ResourceServlets.get("TimestampFormat"), "This is a Label");
    private JComboBox m_timestampFormatData = NConeFactory.novellJComboBox(new JComboBox(), 
    		Loc.removeHotChar(ResourceServlets.get("TimestampFormat")), "This is a Label");
    private JLabel m_timestampExample = NConeFactory.novellJLabel(new JLabel(), "", "This is a Label");
    private JLabel m_logAge = NConeFactory.novellJLabel(new JLabel(ResourceServlets.get("MaxLogAge")), 
    		ResourceServlets.get("MaxLogAge"), "This is a Label");
    /**
     * The maximum log age box; its text is parsed in saveData and stored as a long, and it fires
     * the DIRTY property change that marks the page edited.
     */
    private IncrementBox m_logAgeData = new IncrementBox(0, Integer.MAX_VALUE, 0);
    private JLabel m_logAgeUnits = NConeFactory.novellJLabel(new JLabel(ResourceServlets.get("LogAgeUnits")), 
    		ResourceServlets.get("LogAgeUnits"), "This is a Label");
    private JLabel m_logSpace = NConeFactory.novellJLabel(new JLabel(ResourceServlets.get("MaxLogDisk")), 
    		ResourceServlets.get("MaxLogDisk"), "This is a Label"); 
    private IncrementBox m_logSpaceData = new IncrementBox(0, Integer.MAX_VALUE, 0);
    private JLabel m_logSpaceUnits = NConeFactory.novellJLabel(new JLabel(ResourceServlets.get("LogSpaceUnits")), 
    		ResourceServlets.get("LogSpaceUnits"), "This is a Label");
	private JLabel m_logLevel = NConeFactory.novellJLabel( new JLabel(ResourceServlets.get("LogLevel")), 
		ResourceServlets.get("LogLevel"), "This is a Label");
    private JComboBox m_logLevelData = NConeFactory.novellJComboBox(new JComboBox(),
		Loc.removeHotChar(ResourceServlets.get("LogLevel")), "This is a ComboBox");
	private JLabel m_logLanguage = NConeFactory.novellJLabel(new JLabel(), ResourceServlets.get("LogLanguage"), "This is a Label");
	private ISOLanguageComboBox m_logLanguageData = new ISOLanguageComboBox();
    private ImageIcon m_openFileIcon = new ImageIcon(
        getClass().getResource("/com/novell/webaccess/snapins/common/images/FileOpen.gif"));
    private JButton m_logPathButton = NConeFactory.novellJButton(new JButton(m_openFileIcon), 
    		Loc.removeHotChar(ResourceServlets.get("FileOpen")), "This is a Label");

    private GridBagConstraints  m_gbc = new GridBagConstraints();
	/**
	 * Key prefix for the example text; showTimestampExample appends the one-based format index,
	 * e.g. "TimeStampFormatEx2" for the second format.
	 */
	private static final String TIMESTAMP_EXAMPLE       = "TimeStampFormatEx";   


	/**
	 * Set once by the constructor; it decides between the speller layout (enable checkbox) and the
	 * full layout (age, space, timestamp) in every method below.
	 */
	private boolean m_spellerCase = false;
    /**
     * Only placed, loaded and saved in the speller case, although its item listener is attached in
     * either case.
     */
    private JCheckBox m_logFileEnabled = NConeFactory.novellJCheckBox( 
            new JCheckBox(), Loc.removeHotChar(ResourceServlets.get("EnableLogging")), "This is a CheckBox");
    /** Constructor
     */
    public PanelServletLog(InitSnapinInfo initInfo, AdminPageSnapin snapin, NSObject object, boolean speller)
    {
        super(initInfo, snapin, object);
        m_spellerCase = speller;
    }

    /** This method lays out the components on the page
     */
    protected void layoutControls()
    {
    	// All controls go on this one grid panel, which is added to the page at the end of the
    	// method.
    	JPanel panel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "This is a Panel");
        panel.setPreferredSize(new Dimension(600,400));
        // m_gbc is shared by every add below, so any field not reset before an add (fill, weightx,
        // weighty, insets, anchor) carries over from the previous component.
        m_gbc.fill = GridBagConstraints.HORIZONTAL;
        // if the snapin is for the speller, add the enable logging checkbox
        if (m_spellerCase)
        {
            // Row 0 is used only by the speller checkbox; the insets set further down don't apply
            // yet, so it is placed with the default insets.
            m_gbc.gridx = 0;
            m_gbc.gridy = 0;
            m_gbc.gridwidth = 1;
            m_gbc.anchor = GridBagConstraints.WEST;
            panel.add(m_logFileEnabled, m_gbc);
            Loc.setText(m_logFileEnabled, ResourceServlets.get("EnableLogging"));
        }
        m_gbc.gridx = 0;
        m_gbc.gridy = 1;
        m_gbc.gridwidth = 1;
        m_gbc.weightx = 0;
        // These 3-pixel insets stay in effect for every later component, since nothing resets
        // them.
        m_gbc.insets = new Insets(3,3,3,3);
        m_gbc.anchor = GridBagConstraints.WEST;
        panel.add(m_logPath, m_gbc);
        //  Create Log stuff
        m_gbc.gridx = 1;
        m_gbc.gridy = 1;
        m_gbc.gridwidth = 2;
        m_gbc.weightx = 1.0;
        m_gbc.anchor = GridBagConstraints.WEST;
        panel.add(m_logPathData, m_gbc);
        m_gbc.gridx = 3;
        m_gbc.gridy = 1;
        m_gbc.gridwidth = 1;
        m_gbc.weightx = 0;
        // With fill NONE the button keeps the fixed size set below, the icon size plus 15 pixels
        // wide and 5 pixels high, instead of stretching across its cell.
        m_gbc.fill = GridBagConstraints.NONE;
        m_logPathButton.setMinimumSize(new Dimension(m_openFileIcon.getIconWidth()+15, m_openFileIcon.getIconHeight()+5) );
        m_logPathButton.setPreferredSize(new Dimension(m_openFileIcon.getIconWidth()+15, m_openFileIcon.getIconHeight()+5));
        m_logPathButton.setMaximumSize(new Dimension(m_openFileIcon.getIconWidth()+15, m_openFileIcon.getIconHeight()+5) );
        panel.add(m_logPathButton, m_gbc);
    	NConeFactory.makeRelation(m_logPath, m_logPathData);
        
        
        // Horizontal fill is restored after the button so the remaining fields stretch across
        // their cells.
        m_gbc.fill = GridBagConstraints.HORIZONTAL;
		// Rows 2 and 3 (age and disk space with their units) exist only in the non-speller layout,
		// so the speller grid skips from row 1 to row 4.
		if (!m_spellerCase)
		{    
	        m_gbc.gridx = 0;
	        m_gbc.gridy = 2;
	        m_gbc.gridwidth = 1;
	        m_gbc.anchor = GridBagConstraints.WEST;
	        panel.add(m_logAge, m_gbc);

	        m_gbc.gridx = 1;
	        m_gbc.gridy = 2;
	        m_gbc.gridwidth = 1;
	        m_gbc.anchor = GridBagConstraints.WEST;
	        ((JComponent) m_logAgeData).setPreferredSize (new Dimension (100, 25));
	        ((JComponent) m_logAgeData).setMinimumSize (new Dimension (100, 25));
	        ((JComponent) m_logAgeData).setMaximumSize (new Dimension (100, 25));
	        m_logAgeData.setHorizontalAlignment(JTextField.RIGHT);
	        panel.add(m_logAgeData, m_gbc);
	    	NConeFactory.makeRelation(m_logAge, m_logAgeData.getTextField());
	    	NConeFactory.novellJTextField(m_logAgeData.getTextField(), m_logAge.getText() + " " + m_logAgeUnits.getText(), "this is a textfield");

	        m_gbc.gridx = 2;
	        m_gbc.gridy = 2;
	        m_gbc.gridwidth = 2;
	        m_gbc.anchor = GridBagConstraints.WEST;
	        panel.add(m_logAgeUnits, m_gbc);

	        m_gbc.gridx = 0;
	        m_gbc.gridy = 3;
	        m_gbc.gridwidth = 1;
	        m_gbc.anchor = GridBagConstraints.WEST;
	        panel.add(m_logSpace, m_gbc);

	        m_gbc.gridx = 1;
	        m_gbc.gridy = 3;
	        m_gbc.gridwidth = 1;
	        m_gbc.anchor = GridBagConstraints.WEST;
	        ((JComponent) m_logSpaceData).setPreferredSize (new Dimension (100, 25));
	        m_logSpaceData.setHorizontalAlignment(JTextField.RIGHT);
	        panel.add(m_logSpaceData, m_gbc);
	    	NConeFactory.makeRelation(m_logSpace, m_logSpaceData.getTextField());
	    	NConeFactory.novellJTextField(m_logSpaceData.getTextField(), m_logSpace.getText() + " " + m_logSpaceUnits.getText(), "this is a textfield");

	        m_gbc.gridx = 2;
	        m_gbc.gridy = 3;
	        m_gbc.gridwidth = 2;
	        m_gbc.anchor = GridBagConstraints.WEST;
	        panel.add(m_logSpaceUnits, m_gbc);
		}
	    //Add Log Level label and combo box
        m_gbc.gridx = 0;
        m_gbc.gridy = 4;
        m_gbc.gridwidth = 1;
        m_gbc.anchor = GridBagConstraints.WEST;
        panel.add(m_logLevel, m_gbc);
     
        m_gbc.gridx = 1;
        m_gbc.gridy = 4;
        m_gbc.gridwidth = 2;
		// The item order here is the index mapping that saveData relies on: 0 Off, 1 Normal, 2
		// Verbose, 3 Diagnostic.
		m_logLevelData.addItem(ResourceServlets.get("Off"));
		m_logLevelData.addItem(ResourceServlets.get("Normal"));
		m_logLevelData.addItem(ResourceServlets.get("Verbose"));
		m_logLevelData.addItem(ResourceServlets.get("Diagnostic"));
        m_gbc.anchor = GridBagConstraints.WEST;
        // Copying the language combo's preferred size makes the level and language combos the same
        // width.
        m_logLevelData.setPreferredSize (m_logLanguageData.getPreferredSize());
        panel.add(m_logLevelData, m_gbc);
        NConeFactory.makeRelation(m_logLevel, m_logLevelData);
		Loc.setText(m_logLevel, m_logLevelData, ResourceServlets.get("LogLevel"));
        

        // ------------------------------- Add log language  --------------------------------------
        m_gbc.gridx = 0;
        m_gbc.gridy = 5;
        m_gbc.gridwidth = 1;
   		// In the speller layout the language row is the last one, so its weighty of 1.0 takes the
   		// spare vertical space and the north-west anchor keeps the controls at the top.
   		if (m_spellerCase)
   		{
   			m_gbc.weighty = 1.0;
   			m_gbc.anchor = GridBagConstraints.NORTHWEST;
   		}
        panel.add(m_logLanguage, m_gbc);

        m_gbc.gridx = 1;
        m_gbc.gridy = 5;
   		if (m_spellerCase)
   		{
   			m_gbc.weighty = 1.0;
   			m_gbc.anchor = GridBagConstraints.NORTHWEST;
   		}
        m_gbc.gridwidth = 2;
        panel.add(m_logLanguageData, m_gbc);
		Loc.setText(m_logLanguage, m_logLanguageData, ResourceServlets.get("LogLanguage"));


		// Rows 6 and 7 (timestamp format and its example) exist only in the non-speller layout.
		if (!m_spellerCase)
		{
	        m_gbc.gridx = 0;
	        m_gbc.gridy = 6;
	        m_gbc.gridwidth = 1;
	        m_gbc.anchor = GridBagConstraints.WEST;
	        panel.add(m_timestampFormat, m_gbc);

	        m_gbc.gridx = 1;
	        m_gbc.gridy = 6;
	        m_gbc.gridwidth = 2;
	        m_gbc.anchor = GridBagConstraints.WEST;
	        m_timestampFormatData.setPreferredSize(m_logLanguageData.getPreferredSize());
	        m_timestampFormatData.addItem(ResourceServlets.get("TimeStampFormat1"));
	        m_timestampFormatData.addItem(ResourceServlets.get("TimeStampFormat2"));
	        m_timestampFormatData.addItem(ResourceServlets.get("TimeStampFormat3"));            
	        panel.add(m_timestampFormatData, m_gbc);
        	NConeFactory.makeRelation(m_timestampFormat, m_timestampFormatData);

	        m_gbc.gridx = 1;
	        m_gbc.gridy = 7;
	        m_gbc.gridwidth = 3;
	        // The example row is the last row here, so it takes the spare vertical space and keeps
	        // the grid above it pinned to the top.
	        m_gbc.weighty = 1.0;
	        m_gbc.anchor = GridBagConstraints.NORTHWEST;
	        // The example starts with the first format's text. It changes when readData loads the
	        // stored format and when the timestamp combo fires an action event.
	        m_timestampExample.setText(ResourceServlets.get("Example") + ResourceServlets.get("TimeStampFormatEx1"));
	        m_timestampExample.setFont(new Font(null, Font.ITALIC,12));
	        panel.add(m_timestampExample, m_gbc);    
			
		}
        add(panel);
    }

    /**
     * Sets a cell position with width 1, a weightx of 0.1 for column 0 and 0.2 for any other
     * column, no vertical weight, 10/5/0/5 insets and horizontal fill.
     */
    public void setGBCs(GridBagConstraints gbc, int x, int y)
    {
        gbc.gridwidth = 1;
        gbc.gridx = x;
        gbc.gridy = y;
        if (x == 0)
            gbc.weightx = 0.1;
        else
            gbc.weightx = 0.2;
        gbc.weighty = 0.0;
        gbc.insets = new Insets(10, 5, 0, 5);
        gbc.fill = GridBagConstraints.HORIZONTAL;
    }

    /**
     * Loads the controls before any listener is attached, so filling them in here does not mark
     * the page modified.
     */
    public void readData()
    {
        String what = null;

        // The language combo is selected by its stored code rather than by display text.
        m_logLanguageData.setSelectedCode(m_appData.getLogLanguage()); 
        if (m_spellerCase)
        {
            m_logFileEnabled.setSelected(m_appData.getLogFileEnable());
        }
        if (!m_spellerCase)
        {
        	// The stored format string has to equal one of the combo's item texts to be selected.
        	// The example is refreshed directly because the action listener is not attached yet.
        	m_timestampFormatData.setSelectedItem(m_appData.getLogTimeFormat());
        	showTimestampExample();
            // The stored long sizes are narrowed to int for the increment boxes.
            m_logSpaceData.setValue((int)m_appData.getLogMaxSize()) ;
            m_logAgeData.setValue((int)m_appData.getLogMaxAge());
        }
        m_logPathData.setText(m_appData.getLogPath());
        String lvl = m_appData.getLogLevel();
        // The stored level is an English key that is turned into its localized display text. Any
        // value other than Off, Verbose or Diagnostic is shown as Normal.
        if (lvl.equals("Off"))
        	what = ResourceServlets.get("Off");
        else if (lvl.equals("Verbose"))
        	what = ResourceServlets.get("Verbose");
        else if (lvl.equals("Diagnostic"))
        	what = ResourceServlets.get("Diagnostic");
        else
        	what = ResourceServlets.get("Normal");
        // the combo box holds the localized level names
        m_logLevelData.setSelectedItem(what);

        ((Component)m_logPathData).addKeyListener(this);
        // Listeners are attached only here, so this page reports edits only after readData has
        // run.
        m_timestampFormatData.addActionListener(this);
        m_timestampFormatData.addItemListener(this);
        m_logAgeData.addPropertyChangeListener(this);
        m_logSpaceData.addPropertyChangeListener(this);
        m_logLevelData.addActionListener(this);
        m_logLanguageData.addItemListener(this);
        m_logLanguageData.addActionListener(this);
        m_logPathButton.addActionListener(this);
        m_logFileEnabled.addItemListener(this);
    }   

    /**
     * Copies the control values into m_appData and always returns true.
     */
    public boolean saveData()
    {
    	m_appData.setLogLanguage(m_logLanguageData.getSelectedCode());

		if (m_spellerCase)
        {
            m_appData.setLogFileEnable(m_logFileEnabled.isSelected());
        }
        if (!m_spellerCase)
        {
    		m_appData.setLogTimeFormat((String)m_timestampFormatData.getSelectedItem());

            // new Integer throws NumberFormatException when the box text is not a whole number,
            // and nothing here catches it.
            Integer logSpace = new Integer(m_logSpaceData.getText());
            m_appData.setLogMaxSize(logSpace.longValue());

            Integer logAge = new Integer(m_logAgeData.getText());
            m_appData.setLogMaxAge(logAge.longValue());

		}
        m_appData.setLogPath(m_logPathData.getText());

        // Maps the combo position back to an English level key in the order items were added.
        // Index 1 and no selection (-1) both store Normal.
        int index = m_logLevelData.getSelectedIndex();
        String whichOne = null;
        switch (index)
        {
        case 0 : 
            whichOne = "Off";
            break;
        case 2 : 
            whichOne = "Verbose";
            break;
        case 3 : 
            whichOne = "Diagnostic";
            break;
        default : 
            whichOne = "Normal";
            break;
        }
        m_appData.setLogLevel(whichOne);
    	return true;
    }  

    /**
     * Writes the values held in m_appData under the Log.* keys. Log.enable is the exception: it is
     * read straight from the checkbox as the string "true" or "false".
     */
    public void updateConfigFileData(ConfigFile config)
    {
        String temp = new String();
        config.update("Log.language", m_appData.getLogLanguage());
        if (m_spellerCase )
        {
        	String enable = m_logFileEnabled.isSelected() ? "true" : "false";
            config.update("Log.enable", enable);
        }
        if (!m_spellerCase )
        {
        	// Sizes and ages are written as decimal strings of the stored longs.
        	config.update("Log.timeStamp", m_appData.getLogTimeFormat());
        	config.update("Log.maxSize", String.valueOf(m_appData.getLogMaxSize()));
        	config.update("Log.maxAge", String.valueOf(m_appData.getLogMaxAge()));
        }
    	config.update("Log.path", m_appData.getLogPath());
        config.update("Log.level", m_appData.getLogLevel());
    }   

    public String[] getHandledAttributeNames()
    {
        return null;
    }

    // ActionListener 
    public void actionPerformed(ActionEvent event)
    {
        // Sources are matched by identity. A source not listed here, such as an action from a
        // control with no branch, changes nothing.
        Object src = event.getSource();
        if ( src == m_logPathButton)
        {
        	// The page is marked modified even when the chooser is cancelled and the path text is
        	// unchanged.
        	fileBrowse();
        	m_thePropBook.setModified(true, m_ourSnapin);
        }
        else if (src == m_logLevelData)
        {
        	m_thePropBook.setModified(true, m_ourSnapin);
        }
        else if ( src == m_logLanguageData)
        {
        	m_thePropBook.setModified(true, m_ourSnapin);
        }
        else if (src == m_timestampFormatData)
        {
            // The timestamp combo also has an item listener, so one change can mark the page
            // modified twice; the example label is refreshed only here.
            showTimestampExample();
			m_thePropBook.setModified(true, m_ourSnapin);
        }
    }

    private void showTimestampExample()
    {
        // The combo index is zero-based while the example keys start at 1, e.g. index 0 gives
        // TimeStampFormatEx1.
        int which = m_timestampFormatData.getSelectedIndex() + 1;
        m_timestampExample.setText(ResourceServlets.get("Example") + ResourceServlets.get(TIMESTAMP_EXAMPLE + which));
    }

    public void fileBrowse()
    {
        // The chooser opens at whatever text is currently in the path field.
        String currentPath = m_logPathData.getText();
        JFileChooser fd = new UncFileChooser(currentPath);
        int res = fd.showOpenDialog(this);
        // Only an approved choice replaces the path, with the absolute path of the selected file;
        // cancel or error leaves the text as it was.
        if ( res == JFileChooser.APPROVE_OPTION)
            m_logPathData.setText(fd.getSelectedFile().getAbsolutePath());
    }

    // ItemListener
    public void itemStateChanged(ItemEvent e)
    {
        // SELECTED and DESELECTED are the two ItemEvent states, so any item event from the
        // checkbox or the combos marks the page modified.
        int stateChange = e.getStateChange();

        if (stateChange == ItemEvent.SELECTED || stateChange == ItemEvent.DESELECTED)
        	m_thePropBook.setModified(true, m_ourSnapin);
    }

    // PropertyChangeListener
    public void propertyChange(PropertyChangeEvent event)
    {
        String propertyName = event.getPropertyName();
        // Only the increment boxes' DIRTY property counts as an edit; other property changes are
        // ignored.
        if (propertyName.equals("DIRTY"))
        {
        	m_thePropBook.setModified(true, m_ourSnapin);
        }
    }

    // KeyListener
    public void keyPressed(KeyEvent event)
    {
        //DO NOTHING
    }
    public void keyReleased(KeyEvent event)
    {
        // DO NOTHING
    }
    public void keyTyped(KeyEvent event)
    {
		// Each typed character in the path field marks the page modified, even if the resulting
		// text matches the saved value.
		m_thePropBook.setModified(true, m_ourSnapin);
    }

    protected void checkRights()
    {
    }
}
