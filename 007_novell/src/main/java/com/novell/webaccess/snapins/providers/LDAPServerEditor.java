/*
 * Modal dialog that lets a console user create or edit one LDAPServer record. The constructor
 * builds a three-column GridBagLayout form, then setValues(LDAPServer) loads the record's values
 * or, for null, default numbers and a default attribute map. Key releases in the text fields and
 * changes from the map editor decide whether OK is enabled, which needs a non-blank name and host.
 * On OK, actionPerformed rejects a name already in the supplied list; otherwise it copies every
 * field back with setValues(), marks the dialog valid and disposes it. Callers then read
 * isValid(), isModified() and getData().
 */
package com.novell.webaccess.snapins.providers;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Serves as its own ActionListener for the buttons and its own KeyListener for the text and
 * password fields, so all event handling goes through actionPerformed and keyReleased.
 */
public class LDAPServerEditor extends JDialog 
                              implements ActionListener, KeyListener
{
    private static final Cursor DEFAULT_CURSOR = new Cursor( Cursor.DEFAULT_CURSOR );
    private static final Cursor WAIT_CURSOR = new Cursor( Cursor.WAIT_CURSOR );

    private JLabel ms_configName      = new JLabel();
    private NTextField ms_configNameData      = new NTextField( "", 30 );
    private JLabel ms_configServer      = new JLabel();
    private NTextField ms_configServerData      = new NTextField( "", 30 );
    private JLabel ms_configPort      = new JLabel();
    /**
     * The three IncrementBox fields hold port, result limit and timeout; initComponents gives them
     * no key listener, so typing in them never changes the OK button state.
     */
    private IncrementBox ms_configPortData      = new IncrementBox(0,Integer.MAX_VALUE, 0 );
    private JLabel ms_configMaxResults      = new JLabel();
    private IncrementBox ms_configMaxResultsData      = new IncrementBox(0,Integer.MAX_VALUE, 0 );
    private JLabel ms_configTimeout     = new JLabel();
    private IncrementBox ms_configTimeoutData      = new IncrementBox(0,Integer.MAX_VALUE, 0 );
    /**
     * Units text from resources, placed in column 2 beside the timeout box.
     */
    private JLabel ms_configTimeoutUnits= new JLabel(ResourceProviders.get("TimeoutUnits"));
    private JLabel ms_configSearchBase      = new JLabel();
    private NTextField ms_configSearchBaseData= new NTextField( "", 30 );
    private JLabel ms_configMap       = new JLabel();
    private JButton ms_configMapButton  = new JButton( ResourceProviders.get("LaunchMAPEditor") );
    private JLabel ms_imageURL      = new JLabel();
    private NTextField ms_imageURLData      = new NTextField( "", 30 );
    private JLabel ms_webURL      = new JLabel();
    private NTextField ms_webURLData      = new NTextField( "", 30 );
    private JLabel ms_userName      = new JLabel();
    private NTextField ms_userNameData      = new NTextField( "", 30 );
    private JLabel ms_password      = new JLabel();
    private JPasswordField ms_passwordData      = new JPasswordField( 30 );
    /**
     * Set true by any action event, including Cancel, Help and a map editor closed without
     * changes; callers read it through isModified.
     */
    private boolean ms_modified         = false;
    
    /**
     * The record being edited; setValues(LDAPServer) sets it to the caller's object or a new
     * LDAPServer, so it is non-null once the constructor finishes and setValues() can write into
     * it.
     */
    private LDAPServer ms_ldapServer     = null;    
    private JButton ms_okButton         = new JButton();
    private JButton ms_cancelButton      = new JButton();
    private JButton ms_helpButton       = new JButton();    

    private JPanel ms_mainPanel                 = new JPanel(new GridBagLayout());
    /**
     * One constraints object reused for every add; GridBagLayout keeps a copy of the constraints
     * each time a component is added, so later changes to ms_gbc, including its insets, do not
     * move components already placed.
     */
    private GridBagConstraints ms_gbc           = new GridBagConstraints();    
    /**
     * Becomes true only when OK passes the duplicate-name check; Cancel, closing the window or a
     * rejected name leave it false.
     */
    private boolean ms_valid           = false;
    private Shell ms_shell            = null;
    /**
     * Existing LDAPServer entries scanned by the OK handler for a matching name; the loop calls
     * size() on it, so it must be non-null by the time OK is pressed.
     */
    private java.util.Vector ms_list           = null;
    private JPanel ms_panel           = new JPanel( new GridBagLayout() );

    private static final String HELP_SET_NAME   = "novellwebaccess";
    private String HELP_ID                      = null;

    /**
     * Field mapping handed to MapTable and stored back through setConfigMap; the defaults built
     * for a new server are two-element String arrays of LDAP-side and local-side text.
     */
    private Vector ms_mapInfo                   = new Vector();    

    /** 
     * Constructor
     * @param shell - console shell
     * @param data - LDAP server to edit, or null for a new one
     * @param list - existing LDAP servers, checked for duplicate names
     * @param title - header string
     * @param helpID - helpSet ID.
     */
    public LDAPServerEditor(Shell shell, LDAPServer data, Vector list, String title, String helpID)
    {
        // Modal dialog owned by the shell frame. initComponents lays out the widgets before
        // setValues fills them, and the list and shell are stored afterwards, since neither setup
        // step reads them; the panel goes into the content pane last.
        super( shell.getShellFrame(), title, true );
        initComponents();
        setValues( data );
        ms_list = list;
        ms_shell = shell;
        HELP_ID = helpID;
        getContentPane().add( ms_panel );
    }

    private void initComponents()
    {
        // Only these seven fields report key releases, so they alone drive the OK state through
        // keyReleased.
        ms_configNameData.addKeyListener( this );
        ms_configServerData.addKeyListener( this );
        ms_configSearchBaseData.addKeyListener( this );
        ms_userNameData.addKeyListener( this );
        ms_passwordData.addKeyListener( this );
        ms_imageURLData.addKeyListener( this );
        ms_webURLData.addKeyListener( this );
        
        ms_okButton.addActionListener( this );
        ms_cancelButton.addActionListener( this );
        ms_helpButton.addActionListener( this );
        ms_configMapButton.addActionListener( this );
        
        JPanel buttonPanel = new JPanel( new GridBagLayout() );

        // Base insets of 3 pixels; label cells widen the left inset to 15 and full-width cells
        // widen the right inset to 15, giving the form a 15-pixel margin on both sides.
        ms_gbc.insets = new Insets( 3, 3, 3, 3 );

        // name label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 0;
        ms_gbc.weightx = 0.0;
        // Row 0 is the only row with weighty 1.0, as both its cells carry it until the host label
        // resets it, so all spare height goes to the top row and the SOUTHWEST anchors push the
        // form toward the bottom.
        ms_gbc.weighty = 1.0;
        ms_gbc.gridwidth = 1;
        ms_gbc.insets.left = 15;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.fill = GridBagConstraints.HORIZONTAL;
        ms_panel.add( ms_configName, ms_gbc );

        // name user input

        ms_gbc.gridx = 1;
        ms_gbc.gridy = 0;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        // Text inputs span columns 1 and 2, so they line up with the numeric box plus units label
        // on the timeout row.
        ms_gbc.gridwidth = 2;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 15;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("ConfigName")), ms_configNameData );
        ms_panel.add( ms_configNameData, ms_gbc );
        Loc.setText( ms_configName, ms_configNameData, ResourceProviders.get("ConfigName") );

        // host label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 1;
        ms_gbc.weightx = 0.0;
        ms_gbc.weighty = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;
        ms_gbc.gridwidth = 1;
        ms_panel.add( ms_configServer, ms_gbc );

        // host user input

        ms_gbc.gridx = 1;
        ms_gbc.gridy = 1;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 2;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 15;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("ConfigServer")), ms_configServerData );
        ms_panel.add( ms_configServerData, ms_gbc );
        Loc.setText( ms_configServer, ms_configServerData, ResourceProviders.get("ConfigServer") );

        // Port label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 2;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;
        ms_gbc.gridwidth = 1;
        ms_panel.add( ms_configPort, ms_gbc );

        // port user input
        ms_gbc.gridx = 1;
        ms_gbc.gridy = 2;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 1;
        // fill NONE with a fixed 100x25 preferred, minimum and maximum size keeps the numeric box
        // at that size instead of stretching across the column; fill is set back to HORIZONTAL for
        // the next label.
        ms_gbc.fill = GridBagConstraints.NONE;
        ms_configPortData.setPreferredSize( new Dimension(100, 25));
        ms_configPortData.setMaximumSize( new Dimension(100, 25));
        ms_configPortData.setMinimumSize( new Dimension(100, 25));
        ms_configPortData.setHorizontalAlignment(JTextField.RIGHT);
        ms_gbc.insets.left = 3;        
        ms_gbc.insets.right = 15;
        ms_panel.add( ms_configPortData, ms_gbc );
        Loc.setText( ms_configPort, ms_configPortData, ResourceProviders.get("ConfigPort") );

        // Max Search label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 3;
        ms_gbc.weightx = 0.0;
        ms_gbc.fill = GridBagConstraints.HORIZONTAL;        
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;
        ms_gbc.gridwidth = 1;
        ms_panel.add( ms_configMaxResults, ms_gbc );

        // Max Search user input
        ms_gbc.gridx = 1;
        ms_gbc.gridy = 3;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 1;
        ms_gbc.fill = GridBagConstraints.NONE;
        ms_configMaxResultsData.setPreferredSize( new Dimension(100, 25));
        ms_configMaxResultsData.setMaximumSize( new Dimension(100, 25));
        ms_configMaxResultsData.setMinimumSize( new Dimension(100, 25));
        ms_configMaxResultsData.setHorizontalAlignment(JTextField.RIGHT);
        ms_gbc.insets.left = 3;        
        ms_gbc.insets.right = 15;
        ms_panel.add( ms_configMaxResultsData, ms_gbc );
        Loc.setText( ms_configMaxResults, ms_configMaxResultsData, ResourceProviders.get("ConfigMaxResults") );

        // Timeout label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 4;
        ms_gbc.weightx = 0.0;
        ms_gbc.fill = GridBagConstraints.HORIZONTAL;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;
        ms_gbc.gridwidth = 1;
        ms_panel.add( ms_configTimeout, ms_gbc );

        // timeout user input
        ms_gbc.gridx = 1;
        ms_gbc.gridy = 4;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 1;
        ms_gbc.fill = GridBagConstraints.NONE;
        ms_configTimeoutData.setPreferredSize( new Dimension(100, 25));
        ms_configTimeoutData.setMaximumSize( new Dimension(100, 25));
        ms_configTimeoutData.setMinimumSize( new Dimension(100, 25));
        ms_configTimeoutData.setHorizontalAlignment(JTextField.RIGHT);
        ms_gbc.insets.left = 3;        
        // The right inset stays at 3 here, not 15, because the units label in column 2 supplies
        // the right margin on this row.
        ms_gbc.insets.right = 3;
        ms_panel.add( ms_configTimeoutData, ms_gbc );
        Loc.setText( ms_configTimeout, ms_configTimeoutData, ResourceProviders.get("ConfigTimeout") );

        // timeout units label
        ms_gbc.gridx = 2;
        ms_gbc.gridy = 4;
        ms_gbc.weightx = 0.0;
        ms_gbc.fill = GridBagConstraints.HORIZONTAL;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 1;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 15;
        ms_panel.add( ms_configTimeoutUnits, ms_gbc );

        // SearchBase label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 5;
        ms_gbc.weightx = 0.0;
        ms_gbc.fill = GridBagConstraints.HORIZONTAL;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;
        ms_gbc.gridwidth = 1;
        ms_panel.add( ms_configSearchBase, ms_gbc );

        // SearchBase user input

        ms_gbc.gridx = 1;
        ms_gbc.gridy = 5;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 2;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 15;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("ConfigSearchBase")), ms_configSearchBaseData );
        ms_panel.add( ms_configSearchBaseData, ms_gbc );
        Loc.setText( ms_configSearchBase, ms_configSearchBaseData, ResourceProviders.get("ConfigSearchBase") );

        // ImageURL label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 6;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 1;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;
        ms_panel.add( ms_imageURL, ms_gbc );

        // imageURL input

        ms_gbc.gridx = 1;
        ms_gbc.gridy = 6;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 2;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 15;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("ImageURL")), ms_imageURLData );
        ms_panel.add( ms_imageURLData, ms_gbc );
        Loc.setText( ms_imageURL, ms_imageURLData, ResourceProviders.get("ImageURL") );

        // WebURL label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 7;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;        
        ms_gbc.gridwidth = 1;        
        ms_panel.add( ms_webURL, ms_gbc );
        // WebURL input

        ms_gbc.gridx = 1;
        ms_gbc.gridy = 7;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 2;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 15;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("WebURL")), ms_webURLData );
        ms_panel.add( ms_webURLData, ms_gbc );    
        Loc.setText( ms_webURL, ms_webURLData, ResourceProviders.get("WebURL") );

        // Username label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 8;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;        
        ms_gbc.gridwidth = 1;
        ms_panel.add( ms_userName, ms_gbc );

        // Username input

        ms_gbc.gridx = 1;
        ms_gbc.gridy = 8;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 2;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 15;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("Username")), ms_userNameData );
        ms_panel.add( ms_userNameData, ms_gbc );
        Loc.setText( ms_userName, ms_userNameData, ResourceProviders.get("Username") );

        // Password label

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 9;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 1;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;        
        ms_panel.add( ms_password, ms_gbc );

        // password input

        ms_gbc.gridx = 1;
        ms_gbc.gridy = 9;
        ms_gbc.weightx = 0.0;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        ms_gbc.gridwidth = 2;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 15;
        NConeFactory.makeRelation( new JLabel(ResourceProviders.get("Password")), ms_passwordData );
        ms_panel.add( ms_passwordData, ms_gbc );
        Loc.setText( ms_password, ms_passwordData, ResourceProviders.get("Password") );
        
        // Setup map LDAP fields button
        ms_gbc.gridx = 0;
        ms_gbc.gridy = 10;
        ms_gbc.weightx = 0.0;
        ms_gbc.fill = GridBagConstraints.NONE;
        ms_gbc.anchor = GridBagConstraints.SOUTHWEST;
        // The map button spans all three columns, but with fill NONE and a SOUTHWEST anchor it
        // keeps its natural width at the left edge.
        ms_gbc.gridwidth = 3;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 3;

        // The field is reassigned to whatever novellJButton returns, and that object is what the
        // panel shows and what actionPerformed compares event sources against.
        ms_configMapButton = NConeFactory.novellJButton( ms_configMapButton, Loc.removeHotChar(ResourceProviders.get("LaunchMAPEditor")), "" );
        ms_panel.add( ms_configMapButton, ms_gbc );
        Loc.setText( ms_configMapButton, ResourceProviders.get("LaunchMAPEditor") );
    
        // ok button

        ms_gbc.gridx = 2;
        ms_gbc.gridy = 11;
        ms_gbc.weightx = 0.0;
        ms_gbc.gridwidth = 1;
        ms_gbc.insets.left = 3;
        ms_gbc.insets.right = 3;        
        ms_gbc.fill = GridBagConstraints.HORIZONTAL;
        ms_gbc.anchor = GridBagConstraints.SOUTHEAST;
        // OK starts disabled even when an existing server is loaded; it turns on only after a key
        // release with name and host filled, after a changed map, or through the fallback branch
        // of actionPerformed.
        ms_okButton.setEnabled( false );
        ms_okButton = NConeFactory.novellJButton(ms_okButton, ResourceProviders.get("Ok"), "");
        buttonPanel.add( ms_okButton, ms_gbc );
        Loc.setText( ms_okButton, ResourceProviders.get("Ok") );

        // cancel button

        ms_gbc.gridx = 3;
        ms_gbc.gridy = 11;
        // Cancel reuses OK's constraints unchanged apart from the column.
        buttonPanel.add( ms_cancelButton, ms_gbc );
        Loc.setText( ms_cancelButton, ResourceProviders.get("Cancel") );

        ms_gbc.gridx = 4;
        ms_gbc.gridy = 11;
        ms_gbc.insets.right = 0;
        ms_helpButton = NConeFactory.novellJButton(ms_helpButton, 
                                                                               Loc.removeHotChar(ResourceProviders.get("Help")), 
                                                                                     "");
        buttonPanel.add( ms_helpButton, ms_gbc );
        Loc.setText( ms_helpButton, ResourceProviders.get("Help") );

        // button panel

        ms_gbc.gridx = 0;
        ms_gbc.gridy = 11;
        // weightx 1.0 gives the spanned columns the spare width, and with fill NONE and a
        // SOUTHEAST anchor the button panel keeps its natural size at the right edge of row 11.
        ms_gbc.weightx = 1.0;
        ms_gbc.gridwidth = 3;
        ms_gbc.insets.left = 15;
        ms_gbc.insets.right = 15;
        ms_gbc.fill = GridBagConstraints.NONE;
        ms_gbc.anchor = GridBagConstraints.SOUTHEAST;
        ms_panel.add( buttonPanel, ms_gbc );

    }//end of initComponents

    /**
     * Loads a record into the form. A non-null record is kept as ms_ldapServer, so OK writes
     * straight into the caller's object; null creates a new LDAPServer with port 389, 100 results,
     * timeout 30 and a default map.
     */
    public void setValues(LDAPServer data)
    {
        ms_ldapServer = data;
        if ( ms_ldapServer != null )
        {
            ms_configNameData.setText( ms_ldapServer.getConfigName() ); 
            ms_configServerData.setText( ms_ldapServer.getConfigServer() );
            ms_configPortData.setValue( ms_ldapServer.getConfigPort() );
            ms_configMaxResultsData.setValue( ms_ldapServer.getConfigMaxResults() );
            ms_configTimeoutData.setValue( ms_ldapServer.getConfigTimeout() );
            ms_configSearchBaseData.setText( ms_ldapServer.getConfigSearchBase() );
            ms_imageURLData.setText( ms_ldapServer.getImageURL() );
            ms_webURLData.setText( ms_ldapServer.getWebURL() );        
            ms_userNameData.setText( ms_ldapServer.getUserName() );    
            ms_passwordData.setText( ms_ldapServer.getPassword() );
            // The map Vector is assigned directly and nothing here copies it, so MapTable later
            // receives the same reference the record returned.
            ms_mapInfo = ms_ldapServer.getConfigMap();
        }
        else
        {
            Vector tmpVector = new Vector();

            ms_ldapServer = new LDAPServer();            
            
            // Defaults for a new server; here setValue gets string literals, while the branch
            // above passes the record's getter values.
            ms_configPortData.setValue("389");
            ms_configMaxResultsData.setValue("100");
            ms_configTimeoutData.setValue("30");
            
            // default LDAP to local field mapping
            tmpVector = new Vector();

            // Ten default attribute pairs, each a String[2] of LDAP-side and local-side resource
            // text; MapTable receives this Vector when the map button is pressed.
            tmpVector.add( new String[] { ResourceProviders.get("LDAPSurname"), ResourceProviders.get("LocalSurname") });
            
            tmpVector.add( new String[] { ResourceProviders.get("LDAPGivenName"), ResourceProviders.get("LocalGivenName") } );
            
            tmpVector.add( new String[] { ResourceProviders.get("LDAPCN"), ResourceProviders.get("LocalCN") } );

            tmpVector.add( new String[] { ResourceProviders.get("LDAPMail"), ResourceProviders.get("LocalMail") } );

            tmpVector.add( new String[] { ResourceProviders.get("LDAPDepartment"), ResourceProviders.get("LocalDepartment") } );

            tmpVector.add( new String[] { ResourceProviders.get("LDAPTelephoneNumber"), ResourceProviders.get("LocalTelephoneNumber") } );

            tmpVector.add( new String[] { ResourceProviders.get("LDAPFacsimileTelephoneNumber"), ResourceProviders.get("LocalFacsimileTelephoneNumber") } );

            tmpVector.add( new String[] { ResourceProviders.get("LDAPL"), ResourceProviders.get("LocalL") } );

            tmpVector.add( new String[] { ResourceProviders.get("LDAPSt"), ResourceProviders.get("LocalSt") } );

            tmpVector.add( new String[] { ResourceProviders.get("LDAPC"), ResourceProviders.get("LocalC") } );

            ms_mapInfo = tmpVector;  
        }

    }

    /**
     * Writes every form value back into ms_ldapServer; it is called only from the OK branch after
     * the name check passes. The name is stored as typed, untrimmed, even though the duplicate
     * check trims it, and the numeric boxes are read back as text.
     */
    public void setValues()
    {
        ms_ldapServer.setConfigName(ms_configNameData.getText());
        ms_ldapServer.setConfigServer(ms_configServerData.getText());
        ms_ldapServer.setConfigPort(ms_configPortData.getText());
        ms_ldapServer.setConfigMaxResults(ms_configMaxResultsData.getText());
        ms_ldapServer.setConfigTimeout( ms_configTimeoutData.getText() );
        ms_ldapServer.setConfigSearchBase(ms_configSearchBaseData.getText());
        ms_ldapServer.setImageURL(ms_imageURLData.getText());
        ms_ldapServer.setWebURL(ms_webURLData.getText());
        ms_ldapServer.setUserName(ms_userNameData.getText());
        // getPassword returns a char array, which is turned into a String for the record.
        ms_ldapServer.setPassword(new String(ms_passwordData.getPassword()));
        // Stores the current map: the loaded one, the defaults, or whatever MapTable last returned
        // as changed.
        ms_ldapServer.setConfigMap(ms_mapInfo);        
    }

    public boolean isModified()
    {
        return ms_modified;
    }

    /**
     * Dispatches on the event source by reference identity.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = null;
        source = ae.getSource();
        boolean duplicate = false;
        // Set before the source is examined, so every button press counts as a modification,
        // Cancel included.
        ms_modified = true;

        if ( source == ms_configMapButton )
        {
            editMapValues();
        }
        else if (source == ms_okButton)
        {
            // Compares the trimmed name with each stored name using case-sensitive equals; for
            // example " ldap1 " matches an entry named "ldap1", but "LDAP1" does not. The loop
            // does not stop at a match, so each matching entry shows its own message box.
            for (int i = 0; i < ms_list.size() ; i++ )
            {
                LDAPServer listEntry = (LDAPServer)ms_list.elementAt(i);
                if ( ms_configNameData.getText().trim().equals( listEntry.getConfigName() ))
                {
                    duplicate = true;
                    NMsgBox msgBox = new NMsgBox( this, ResourceProviders.get("DuplicateLDAPServer"), ResourceProviders.get("DuplicateLDAPServerText"), 3 );
                    msgBox.launch();
                    ms_configNameData.requestFocus(); 
                    ms_configNameData.selectAll();
                }
            }
            // A name with no match is accepted: the record is written, ms_valid is set, and
            // dispose closes the modal dialog so the caller's show() returns.
            if ( duplicate == false )
            {
                ms_valid = true;                
                setValues();
                dispose();
            }
        }
        else if (source == ms_cancelButton)
        {
            dispose();
        }
        else if (source == ms_helpButton)
        {
            // Opens the fixed help set at the ID given to the constructor, parented to this
            // dialog.
            ms_shell.launchHelp( HELP_SET_NAME, HELP_ID, this );
        }
        else
        {
            // Any other action source turns OK on without checking the name and host fields.
            ms_okButton.setEnabled( true );
        }
    }

    /** This method returns the LDAPServer object.
     *
     */
    public LDAPServer getData()
    {
        // Returns the object passed to the constructor, or the one created for null; its fields
        // match the form only after OK has run setValues().
        return ms_ldapServer;
    }

    /**
     * Tells the caller whether OK completed; it is false after Cancel or closing the window.
     */
    public boolean isValid()
    {
        return ms_valid;
    }

    public void keyPressed(KeyEvent ke)
    {
    }

    /**
     * Recomputes OK's state after each key release in any registered field: OK is enabled only if
     * both name and host are non-empty after trim(), so a name of three spaces keeps it off
     * whatever the other fields hold.
     */
    public void keyReleased(KeyEvent ke)
    {
        if ( ms_configNameData.getText().trim().length() > 0 &&
             ms_configServerData.getText().trim().length() > 0 )
        {
            ms_okButton.setEnabled( true );            
        }
        else
        {
            ms_okButton.setEnabled( false );            
        }
        
    }

    public void keyTyped(KeyEvent ke)
    {
    }

    /**
     * Opens MapTable on the current map and reads its result as soon as show() returns. If
     * MapTable reports a change, the map is replaced by its getData() and OK is re-evaluated with
     * the same name-and-host rule as keyReleased; it then returns true, otherwise false, and
     * actionPerformed ignores this value.
     */
    public boolean editMapValues()
    {
        /* Launch map editor dialog */
        Vector mapInfo = null;
        String mapString = null;
        LDAPServer ldapServerInfo = null;
        
        MapTable mpDialog = null;

        mpDialog = new MapTable( ms_shell,
                                 ms_mapInfo );
        // pack sizes the map dialog to its contents before it is centred over this editor.
        mpDialog.pack();
        mpDialog.setLocationRelativeTo( this );
        mpDialog.show();
        if (mpDialog.isModified())
        {
            ms_mapInfo = mpDialog.getData();
            if ( ms_configNameData.getText().trim().length() > 0 &&
                 ms_configServerData.getText().trim().length() > 0 )
            {
                ms_okButton.setEnabled( true );            
            }
            else
            {
                ms_okButton.setEnabled( false );            
            }
            return true;
        }
        return false;
    }

}//end of class
