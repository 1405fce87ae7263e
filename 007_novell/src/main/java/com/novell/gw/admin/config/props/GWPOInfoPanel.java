/*
 * Shows the properties of a post office: a post office picker, a group of attribute editors bound
 * to obj through an EdcModel, and a button that opens ConfigDlg for the Apple and Unix area paths.
 * GWSaveData commits obj and shows an error dialog if the commit fails. The panel listens for
 * property changes on obj, and when the UNC path changes it sets the host directory attribute to
 * the local path built from the new value. ConfigDlg reads "Area Path Attributes" when it opens,
 * enables OK only while a field differs from the loaded text, and on OK replaces the attribute
 * with one entry per platform.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.LanguageEditor;
import com.novell.gw.admin.ui.MappedEditor;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.admin.ui.ReadOnlyEditor;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.TextAreaEditor;
import com.novell.gw.admin.ui.TimeZoneEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GWPOInfoPanel
    extends JPanel
    implements ActionListener, PropertyChangeListener
{
    /**
     * Platform codes stored under CONFIG_PLATFORM in each area-path entry; fillFields uses them to
     * pick which field receives a path, and the OK handler writes them back.
     */
    private static final int APPLE = 2;
    private static final int UNIX = 5;

    private static final String DOM_NAME       = String.valueOf(FDocConst.ATTR_DOM_NAME);
    private static final String HOST_NAME      = String.valueOf(FDocConst.ATTR_HOST_NAME);
    private static final String OBJ_NAME       = String.valueOf(FDocConst.ATTR_OBJ_NAME);

    /**
     * Keys inside each nested Attributes value of "Area Path Attributes", held as the string form
     * of the FDocConst ids.
     */
    private static final String CONFIG_PLATFORM = String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM);
    private static final String AREA_PATH = String.valueOf(FDocConst.ATTR_AREA_PATH);
	private JButton configureButton;

    private ExtendedDirContext obj;
    private GWPageProxy        proxy;
    /**
     * Kept as a field because propertyChange reads the current UNC path from this editor rather
     * than from the event.
     */
    private FileEditor fileEditor;

    public GWPOInfoPanel( ExtendedDirContext obj, GWPageProxy proxy )
    {
        super();

        this.obj   = obj;
        this.proxy = proxy;
        NSObject nsObj = proxy.getNSObject();

        boolean canEdit = proxy.allowPropertyEditing();
        Resource2 res = Resource2.getInstance();

        // ----------------- Post Office Picker --------------------

        Container v = Box.createVerticalBox();

        setLayout( new BorderLayout( 0, 0 ) );

        v.add(Box.createVerticalStrut(10));
        GWPostOfficePicker p = new GWPostOfficePicker( this.obj );
        p.setEnabled(canEdit);
	v.add(p);
        v.add(Box.createVerticalStrut(1));

        // ----------------- Post Office Attributes --------------------

        EdcModel model = new EdcModel( obj );

        DsuiGroup g = new DsuiGroup(model);

        DsuiAttrDescriptor oName = new DsuiAttrDescriptor(FDocConst.ATTR_DESCRIPTION, res.getString("Description"));
	// Description
        g.addDsui(oName, new TextAreaEditor(), new StringController());

        // UNC Path
        fileEditor = new FileEditor(proxy.getMPEC());
        // UNC path edits go through a PropertyChangeController; propertyChange below derives the
        // host directory from this editor's value.
        g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_UNC_PATH, res.getString("UNCPath")),
                  fileEditor, new PropertyChangeController());

	//Language
        g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CONFIG_LANG, res.getString("Language")), new LanguageEditor());

	// Time zone
        g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_TZ_ID, res.getString("TimeZone")),
                  new TimeZoneEditor( GWServiceSnapin.getInitialContext() ),
                  new ItemController());

        // Database Version
        g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_REAL_VERSION, res.getString("DBVersion")), new MappedEditor());

        // Without edit rights every editor in the group is disabled; the picker and the configure
        // button are disabled separately above and below.
        g.setEnabled(canEdit);
        v.add(g.getView());

        // ------------ Configure No-DOS Name Space Access ---------------

        v.add(Box.createVerticalStrut(20));

        Container bp = new JPanel();
        configureButton = Resource2.getButton("ConfigureNonDosNameSpaceAccessKey");
        configureButton.setEnabled(canEdit);
        configureButton.addActionListener(this);
        bp.add(configureButton);
        v.add(bp);
        v.add(Box.createVerticalStrut(20));
        v.add(Box.createVerticalGlue());

        // The horizontal box adds 10-pixel side margins, and placing it at NORTH keeps the content
        // at its preferred height at the top of the panel.
        Container v2 = Box.createHorizontalBox();
        v2.add(Box.createHorizontalStrut(10));
        v2.add(v);
        v2.add(Box.createHorizontalStrut(10));

        add(v2, BorderLayout.NORTH);

        ( (PropertyChangeObservable)this.obj ).addPropertyChangeListener( this );
    }

    /**
     * Write the edits back to the directory object.
     */
    public boolean GWSaveData()
    {
        try
        {
            // On NamingException the error is traced and shown against the MPEC, and false is
            // returned so the caller can tell the commit failed.
            obj.commit();
        }
        catch ( NamingException ne )
        {
            Debug.trace( "GWPOInfoPanel.GWSaveData: ne= " + ne );
            ErrorUtils.showError( proxy.getMPEC(), ne );
            return false;
        }
        return true;
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        String p = evt.getPropertyName();
        // Only UNC path changes are handled; every other property name is ignored.
        if (p.equals(String.valueOf(FDocConst.ATTR_UNC_PATH)))
        {
            String uncPathStr = (String)fileEditor.getValue();
            // A null editor value leaves the host directory attribute unchanged.
            if (uncPathStr == null)
            {
                return;
            }
            Path uncPath = new Path(uncPathStr);
            try
            {
                // If this set fails, the failure is only traced, so the UNC path and the host
                // directory can disagree until the UNC path is changed again.
                obj.setAttrValue(String.valueOf(FDocConst.ATTR_HOST_DIR), uncPath.getLocalPath());
            }
            catch( NamingException ne )
            {
                Debug.trace( "GWPOInfoPanel.propertyChange: ex= " + ne );
                Debug.traceException( ne );
            }
        }
    }

    public void actionPerformed( ActionEvent evt )
    {
        // A new dialog is built on each press. It is modal, so show blocks until the dialog
        // closes.
        ConfigDlg dlg = new ConfigDlg( this, proxy );

        dlg.setLocationRelativeTo( this );

        dlg.show();
    }

    // --------------------------------------------------------------
    // +++++++++++++++++++++ ConfigDlg Class ++++++++++++++++++++++++
    // --------------------------------------------------------------

    static private class ConfigDlg
        extends JDialog
        implements ActionListener, KeyListener
    {
        private JTextField appleField;
        private JTextField unixField;

        private JButton okButton;
        private JButton cancelButton;
        private JButton helpButton;

        /**
         * Paths as loaded by fillFields, or "" if none was found; keyReleased compares the fields
         * against them to decide whether OK is enabled.
         */
        private String applePath;
        private String unixPath;

        private final GWPOInfoPanel infoPanel;

        public ConfigDlg( GWPOInfoPanel infoPanel, GWPageProxy proxy )
        {
            super( proxy.getMPEC(), Resource2.getString("NonDOSNameSpaceSpecification"), true );

            this.infoPanel = infoPanel;

            applePath = "";
            unixPath  = "";

            Container con = getContentPane();
            con.setLayout( new GridBagLayout() );

            // ----------------------------- UNC Path ----------------------------

            EdcModel model = new EdcModel( infoPanel.obj );

            // The UNC path is shown read-only as context for the two paths being edited.
            Dsui unc = new Dsui(new DsuiAttrDescriptor( FDocConst.ATTR_UNC_PATH ), model, new ReadOnlyEditor() );

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.WEST;
            gbc.gridy = 0;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(10, 10, 0, 10);
            con.add( unc.getView(), gbc );

            Container g1 = new JPanel();
            g1.setLayout( new DsuiLayout() );

            // The label in the layout has its hot character removed. A second label built from the
            // raw resource string is paired with the field through makeRelation and is not added
            // to the container.
            g1.add( new JLabel( Loc.removeHotChar(Resource2.getString("ApplePath") ) ), DsuiLayout.LABEL );

            appleField = new JTextField();

            appleField.addKeyListener( this );

            g1.add( appleField, DsuiLayout.FIELD );

            NConeFactory.makeRelation( new JLabel( Resource2.getString("ApplePath") ), appleField );

            gbc = new GridBagConstraints();
            gbc.gridy = 1;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(5, 10, 0, 10);
            con.add( g1, gbc );

            Container g2 = new JPanel();
            g2.setLayout( new DsuiLayout() );

            g2.add( new JLabel( Loc.removeHotChar(Resource2.getString("UnixPath") ) ), DsuiLayout.LABEL );

            unixField = new JTextField();

            unixField.addKeyListener( this );

            g2.add( unixField, DsuiLayout.FIELD );

            NConeFactory.makeRelation( new JLabel( Resource2.getString("UnixPath") ), unixField );

            gbc = new GridBagConstraints();
            gbc.gridy = 2;
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.insets = new Insets(5, 10, 0, 10);
            con.add( g2, gbc );

            // OK Cancel Help

            Container bp = new JPanel();
            bp.setLayout( new GridLayout( 1, 3, 5, 0 ) );

            okButton = Resource2.getButton("OKKey");
            okButton.addActionListener(this);
            // OK starts disabled and is enabled only by keyReleased once a field's text differs
            // from what was loaded.
            okButton.setEnabled( false );
            bp.add(okButton);

            cancelButton = Resource2.getButton("CancelKey");
            cancelButton.addActionListener(this);
            bp.add(cancelButton);

            helpButton = Resource2.getButton("HelpKey");
            helpButton.addActionListener(this);
            bp.add(helpButton);

            gbc = new GridBagConstraints();
            gbc.anchor = GridBagConstraints.EAST;
            gbc.gridy = 3;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(20, 10, 10, 10);
            con.add( bp, gbc );

            // pack sets the height, then the width is fixed at 500 while the packed height is
            // kept.
            pack();
            setSize( 500, getHeight() );
            setResizable(false);

            // This runs last because it writes into the text fields, which must already exist.
            // setText fires no key events, so OK stays disabled after loading.
            fillFields();
        }

        private void fillFields()
        {
            try
            {
                Attribute platformAreaAttr = infoPanel.obj.getAttr( "Area Path Attributes" );
                if ( platformAreaAttr != null )
                {
                    // Each value is a nested Attributes holding a platform code and a path.
                    // Entries with any other code are ignored, and if a platform appears twice the
                    // later entry wins.
                    for ( NamingEnumeration nme = platformAreaAttr.getAll(); nme.hasMore(); )
                    {
                        Attributes pai = ( Attributes ) nme.next();
                        Integer configuredPlatform = ( Integer ) pai.get( CONFIG_PLATFORM ).get();
                        String value = ( String ) pai.get( AREA_PATH ).get();

                        if ( configuredPlatform.intValue() == APPLE )
                        {
                            applePath = value;
                            appleField.setText( applePath );
                        }
                        else if ( configuredPlatform.intValue() == UNIX )
                        {
                            unixPath = value;
                            unixField.setText( unixPath );
                        }
                    }
                }
            }
            catch( NamingException e )
            {
                Debug.trace( "GWPOInfoPanel.fillFields: ex= " + e );
                Debug.traceException( e );
            }
        }

        private void closeDlg()
        {
            setVisible( false );
            dispose();
        }

        // KeyListener methods
        public void keyTyped( KeyEvent ke ) {}

        public void keyPressed( KeyEvent ke ) {}

        public void keyReleased( KeyEvent ke )
        {
            // OK is enabled when either field differs from its loaded value. If applePath is ""
            // and the user types "x" and then deletes it, both fields match again and OK is
            // disabled.
            boolean ok = !( applePath.equals( appleField.getText() ) && unixPath.equals( unixField.getText() ) );
            okButton.setEnabled( ok );
        }

        // ActionListener methods
        public void actionPerformed(ActionEvent evt)
        {
            Object o = evt.getSource();

            if ( o == okButton )
            {
                // The replacement always holds exactly two entries, Apple then Unix, so an empty
                // field is stored as an empty path rather than left out.
                Attribute a = new BasicAttribute( "Area Path Attributes" );

                Attributes apple = new BasicAttributes();
                apple.put( CONFIG_PLATFORM, new Integer( APPLE ) );
                apple.put( AREA_PATH, appleField.getText() );
                a.add( apple );

                Attributes unix = new BasicAttributes();
                unix.put( CONFIG_PLATFORM, new Integer( UNIX ) );
                unix.put( AREA_PATH, unixField.getText() );

                a.add( unix );

                try
                {
                    // A failure is only traced; the dialog still closes and the user is not told.
                    infoPanel.obj.setAttr( a );
                }
                catch( NamingException e )
                {
                    Debug.trace( "GWPOInfoPanel.actionPerformed: ex= " + e );
                    Debug.traceException( e );
                }

                // Setting the dialog invisible releases the modal show call in the panel's
                // actionPerformed; dispose then frees its resources.
                closeDlg();
            }
            else if ( o == cancelButton )
            {
                closeDlg();
            }
            else if ( o == helpButton )
            {
                MainShell shell = MainShell.getInstance();

                // Opens the help topic for this dialog, with the dialog passed as the caller.
                shell.launchHelp( "novellgwadmin", "ponondosdlg", this );
            }
        }
    }
}
