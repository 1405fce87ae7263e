package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * This class handles changes to the Server Directories page of the
 * GroupWise Internet Agent snapin.
 */

public class ServerDirsPage extends AdminPage
                            implements ActionListener, PropertyChangeListener
{
    private WrapLabel serverDirsComment = new WrapLabel(GwiaRes.get("ServerDirsComment"));

    private JLabel conversionDir =
				NConeFactory.novellJLabel(
							new JLabel(GwiaRes.get("ConversionDir")),
							GwiaRes.get("ConversionDir"),
							"This is a label");
    private FileCombo conversionDirData = new FileCombo(true);
    private JLabel SMTPQueuesDir =
				NConeFactory.novellJLabel(
							new JLabel(GwiaRes.get("SMTPQueuesDir")),
							GwiaRes.get("SMTPQueuesDir"),
							"This is a label");
    private FileCombo SMTPQueuesDirData = new FileCombo(true);

    private GWButton advancedBtn = new GWButton(  );

    private GridBagConstraints gbc = new GridBagConstraints();  // general purpose container constraint
    /**
     * Holds the SMTP service queues path, which has no field on this page. It changes only through
     * the Advanced dialog and is written back only when Zadvan is set.
     */
    private String svcQueuesDir;

    /**
     * Held per ServerDirsPage instance and cleared only by saveData.
     */
    private boolean     Zadvan = false;      // change advanced options?
    private boolean     Zconv  = false;      // change Conversion Directory data?
    private boolean     Zsmtp  = false;      // change SMTP Queues Directory data?

    protected PropertyBook   thePropBook;
    protected PageSnapin     ourSnapin;
    protected NSObject       nsObj;
    private ObjectEntry             oe;         // this is a GroupWise Agent object
    private NDSNamespace            ns;         // this is a ref to an NDS namespace
    private GwiaCfgFile  myCfg;

    /**
     * Constructor
     *
     * @param info
     * @param ourSnapin
     * @param nsObj
     */
    public ServerDirsPage(InitSnapinInfo info, AdminPageSnapin ourSnapin, NSObject nsObj, GwiaCfgFile cfg)
    {
        // The namespace cast below assumes an NDS namespace; any other type throws
        // ClassCastException.
        super(info, ourSnapin, nsObj);
        thePropBook = ((PageSnapinContext)info.getSnapinContext()).getPropertyBook();
        this.ourSnapin = ourSnapin;
        this.nsObj = nsObj;
        this.oe = this.nsObj.getObjectEntry();
        this.ns = (NDSNamespace) this.nsObj.getObjectEntry().
            getObjectType().getNamespace();
        this.myCfg = cfg;

        setLayout( new BorderLayout() );
    }

    protected void layoutControls()
    {
        NConeFactory.novellJButton(advancedBtn, 
				 			Loc.removeHotChar(GwiaRes.get("Advanced")),
				 			"" );


        // panel for Conversion Dir data entry box and related text
        JPanel cdPnl = NConeFactory.novellJPanel(
				 			new JPanel(new BorderLayout( 0, 0 )),
				 			"panel",
				 			"a panel" );

        NConeFactory.novellJTextField(conversionDirData.getTextField(),
				 			Loc.removeHotChar( conversionDir.getText() ),
				 			"" );
        cdPnl.add( conversionDir, BorderLayout.NORTH );
        cdPnl.add( conversionDirData, BorderLayout.SOUTH );
        Loc.setText(conversionDir, conversionDirData, GwiaRes.get("ConversionDir"));


        // panel for SMTP Queues Dir data entry box and related text
        JPanel qdPnl = NConeFactory.novellJPanel(
				 			new JPanel(new BorderLayout
								       ( 0, 0 ) ),
				 			"panel",
				 			"a panel" );
        NConeFactory.novellJTextField(SMTPQueuesDirData.getTextField(),
				 			Loc.removeHotChar( SMTPQueuesDir.getText() ),
				 			"" );
        qdPnl.add( SMTPQueuesDir, BorderLayout.NORTH );
        qdPnl.add( SMTPQueuesDirData, BorderLayout.SOUTH );
        Loc.setText(SMTPQueuesDir, SMTPQueuesDirData, GwiaRes.get("SMTPQueuesDir"));

        // container for data entry boxes and related text
        JPanel settingsBox = NConeFactory.novellJPanel(
				 			new JPanel(new GridBagLayout()),
				 			"panel",
				 			"a panel" );
        settingsBox.setBorder(BorderFactory.createCompoundBorder(
                                new EtchedBorder(),
                                BorderFactory.createEmptyBorder(10, 10, 10, 20)));

	    // gbc is shared; these anchor, fill, weight and inset settings carry over to each addGBC
	    // call until reassigned.
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.weightx = 1.0;
	    gbc.weighty = 0.0;
	    gbc.insets = new Insets(0, 0, 10, 0);
	    // The comment and both directory panels stack in one column, and HORIZONTAL fill with
	    // weightx 1.0 stretches them to the box width.
	    addGBC(settingsBox, serverDirsComment,  0, 0, 1, 1);
	    addGBC(settingsBox, cdPnl,  0, 1, 1, 1);
	    gbc.insets = new Insets(0, 0, 5, 0);
	    addGBC(settingsBox, qdPnl,  0, 2, 1, 1);

        // Container for all controls & components, with space around contents
        JPanel cont = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()),
				 			"panel", "a panel" );
        cont.setBorder( BorderFactory.createEmptyBorder( 10, 10, 5, 10 ) );

	    gbc.anchor = GridBagConstraints.NORTHWEST;
	    gbc.fill = GridBagConstraints.BOTH;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.insets = new Insets(0, 0, 15, 0);
        // The settings box spans two columns above the button. Its 15-pixel bottom inset separates
        // it from the Advanced button.
        addGBC(cont, settingsBox, 0, 0, 2, 1);
	    gbc.weightx = 0.0;
        addGBC(cont, advancedBtn, 0, 1, 1, 1);
        Loc.setText(advancedBtn, GwiaRes.get("Advanced"));

        // Added at NORTH so the controls keep their preferred height and extra space falls below.
        this.add( cont, BorderLayout.NORTH );
    } /* layoutControls() */

	/**
	 * Handle the adding of components to the overall container
	 * @param c_cont
	 * @param comp
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	private void addGBC(Container c_cont, Component comp, int x, int y, int w, int h) {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        c_cont.add(comp, gbc);
    }

	/**
	* Read the configuration data strings from the configuration
    * file and put the values into the appropriate controls.
    */
    public void readData()
    {
        // Without a configuration file no listeners are added, so the Advanced button does nothing
        // and svcQueuesDir stays null.
        if ( myCfg == null ) {
            Debug.trace("ServerDirsPage: CFG file pointer is NULL.");
            return;
        }

        // read the CONVERSION directory path
        conversionDirData.setText( myCfg.GetParmValue( GwiaCfgFile.CFG_WORK ) );

        SMTPQueuesDirData.setText( myCfg.GetParmValue( GwiaCfgFile.CFG_DHOME ) );

        // advanced options: SMTP service queues dir
        svcQueuesDir = myCfg.GetParmValue( GwiaCfgFile.CFG_SMTPHOME );

        // register interest in UI events
        conversionDirData.addPropertyChangeListener(this);
        SMTPQueuesDirData.addPropertyChangeListener(this);
        advancedBtn.addActionListener( this );
    }

	/**
	* Save the configuration info in the controls back to file.
    * This function is called when this "Page" is enabled and the
    * snapin framework needs to save the changes from this page.
    *
    * Per-page z-flags identify what data has changed
	*/
	public boolean saveData()
	{
	    Debug.trace( "ServerDirsPage: saveData");

        // save the CONVERSION Directory data changes
        if (Zconv ) {
            // Flags are cleared as each value is written, so only paths changed since the last
            // save are written back.
            Zconv = false;     // reset the local flag
            myCfg.PutParmValue( GwiaCfgFile.CFG_WORK, conversionDirData.getText() );
        }

        // save the SMTP Queues Directory data changes
        if (Zsmtp ) {
            Zsmtp = false;     // reset the local flag
            myCfg.PutParmValue( GwiaCfgFile.CFG_DHOME, SMTPQueuesDirData.getText() );
        }

        // save the advanced options
        if (Zadvan ) {
            Zadvan = false;     // reset the local flag
            // Reached only after the dialog was confirmed; a cancelled dialog leaves the stored
            // path untouched.
            myCfg.PutParmValue( GwiaCfgFile.CFG_SMTPHOME, svcQueuesDir);
        }

    	return( true );
    }

    /**
     * Handle user interface events.
     * Functions for pushbuttons
     */
	public void actionPerformed( ActionEvent e )
    {
	    Shell sh = MainShell.getInstance();

        // Advanced:
	    if ( e.getSource() == advancedBtn ) {
            // The dialog starts from the last accepted path, even if that path has not been saved
            // yet.
            AdvancedDirDlg dlg = new AdvancedDirDlg( this, sh, svcQueuesDir );
            dlg.show();
            fixFocus();

            // dlg.OK is read as soon as show() returns, so this relies on show() blocking until
            // the dialog closes. On cancel svcQueuesDir and Zadvan stay as they were.
            if (dlg.OK == true) {
                Zadvan = true;
                svcQueuesDir = dlg.newSvcQueuesDir;

                // notify the property book of changes made from dialog
                thePropBook.setModified(true, ourSnapin);
            }
        }

    } /* actionPerformed( ActionEvent ) */

    /**
     * This method is called to determine if the user has rights to add or
     * delete attributes from this page.  Rights may not be applicable
     * to a page and, if that is the case, this function should just return.
     */
    protected void checkRights()
    {
    }

    /**
     * This method returns a list of NDS attribute names that this page wants to
     * handle.  Most pages that don't want to let NDS handle the attributes will
     * return null.
     */
    public String[] getHandledAttributeNames()
    {
        return null;
    }

    public void propertyChange( PropertyChangeEvent e )
    {
        // handle events for changes to the directory path fields involved
        if (e.getPropertyName().equals("FILE SELECTION")) {

            Object source = e.getSource();

            // flag the corresponding field as changed
            if (source == conversionDirData ) {
                Zconv = true;
            } else if (source == SMTPQueuesDirData ) {
                Zsmtp = true;
            }

            // notify new settings to property book
            thePropBook.setModified(true, ourSnapin);
        }
    }
}
