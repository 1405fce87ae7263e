/*
 * Modal dialog that edits system-wide administrator preferences, some kept through the initial
 * directory context and the rest as attributes of the current system record. The constructor reads
 * each stored value into a baseline field, builds four titled panels and a button column, loads
 * the nickname mode, and only then attaches the nickname radio listeners. Action, item and
 * property-change events call wasChangeMade, which compares each control with its baseline and
 * enables OK. OK runs changeThePrefs, and the dialog closes only when that returns true. Routing
 * controls constrain each other: forcing delivery turns direct send off, and clearing the route
 * domain turns forcing off.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.ui.BooleanEditor;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.IncrementEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * This dialog sets the system administrator preferences for GroupWise
 *
 */
public class GWAdminPrefsDlg extends JDialog implements ActionListener, ItemListener, PropertyChangeListener
{
	/**
	 * Integer codes written to system record attributes. They serve as the Never/Always/Prompt
	 * nickname modes, as the 1/0 values for the external-access attributes, and as the 1/2 values
	 * for the routing attributes, where 2 means on.
	 */
	private static final int NEVER_FLAG = 0;
    private static final int ALWAYS_FLAG = 1;
    private static final int PROMPT_FLAG = 2;

    /**
     * Attribute identifiers kept as strings. The first two are the columns requested from the
     * domain selector; CREATE_DEF_NICKNAME is the nickname mode attribute read in fillFields and
     * written in changeThePrefs.
     */
    private static final String REAL_VERSION = new String("63110" );
    private static final String DOM_NAME = new String("50035");
    private static final String CREATE_DEF_NICKNAME = new String( "63140" );

    // Variables 
    private JPanel admPrefPanel = new JPanel();
    private JLabel autoSetLabel = new JLabel();
    private JLabel netIDLabel = new JLabel();
    private JCheckBox setRightsOnCreateCB = new JCheckBox();
    private JRadioButton DNRadio = new JRadioButton();
    private JRadioButton CNRadio = new JRadioButton();

    private JPanel routingPanel = new JPanel();
    private JLabel routeDomLabel = new JLabel();
    private JButton routeDomButton = new JButton();
    private JTextField routeDomField = new JTextField();
    private JButton clearButton = Resource2.getButton("ClearKey" );
    private JCheckBox forceAllCB = new JCheckBox();
    private JCheckBox MTASendCB = new JCheckBox();


    private JPanel externalRightsPanel = new JPanel();
    private JCheckBox busySearchCB = new JCheckBox();
    private JCheckBox statusTrackCB = new JCheckBox();

    /**
     * Created in initDialog, not here, so these stay null until initDialog has run; fillFields,
     * updateNickFieldEnabling and addListeners depend on that order.
     */
    private JRadioButton neverRB;
	private JRadioButton alwaysRB;
	private JRadioButton promptRB;
	private BooleanEditor nickAutoEditor;
	private IncrementEditor nickExpireEditor;

    private JButton okButton = Resource2.getButton( "OKKey" );
    private JButton cancelButton = Resource2.getButton( "CancelKey" );
    private JButton helpButton = Resource2.getButton( "HelpKey" );

    private Shell sh;
    /**
     * Sticky flag: once set by a property change or a radio button event, wasChangeMade reports a
     * change even if the controls are later put back.
     */
    private boolean changeMade = false;

    // variables for saving the original preferences
    private boolean autoSetRightsFlag, useFullDNFlag;
    /**
     * True only when the system record holds a non-empty ATTR_IDOM_NAME value; itemStateChanged
     * uses it to refuse direct MTA sending.
     */
    private boolean sysHasGWIA;
    private boolean allowBusySearch;
    private boolean allowStatusTrack;
    private boolean forceMessages;
    private boolean allowDirectSend;
    private String oldRouteDom;
    private GwDirContext ictx;
    private ExtendedDirContext sysObj;
	private Resource2 res = Resource2.getInstance();
    // constructor
    public GWAdminPrefsDlg ( Frame parent, Shell app )
    {
        // The true argument makes the dialog modal over its parent frame.
        super( parent, true );

        setTitle(Resource2.getString("GWSystemPrefs"));

        sh = app;
        ictx =  ( GwDirContext ) GWServiceSnapin.getInitialContext();
        // read the stored preferences so later changes can be detected
        autoSetRightsFlag = ictx.getAdminPreference( "AutoSetUserRights" );

        useFullDNFlag = ictx.getAdminPreference( "NetIDAsDN" );

        // Defaults used when an attribute is absent or the lookup throws; they then act as the
        // baseline that wasChangeMade compares against.
        sysHasGWIA = false;
        allowBusySearch = false;
        allowStatusTrack = false;
        forceMessages = false;
        allowDirectSend = false;
        oldRouteDom = "";
        try
        {
			// The system record is addressed by a fixed prefix followed by the current system
			// name.
			Object sysRef1 = "{SYSTEM RECORDS}." +
			GWServiceSnapin.getCurrentSystemName();
			sysObj = (ExtendedDirContext) ((ExtendedDirContextImpl)ictx).getObject(sysRef1.toString());
            ((PropertyChangeObservable)sysObj).addPropertyChangeListener(this);
            Attributes attrs = sysObj.getAttrs();

            Attribute a1 = attrs.get( String.valueOf( FDocConst.ATTR_IDOM_NAME ) );
            if ( a1 != null )
            {
                // An empty string counts the same as a missing attribute.
                if ( ((String) a1.get()).length() > 0 )
                    sysHasGWIA = true;
            }

            a1 = attrs.get( String.valueOf( FDocConst.ATTR_ALLOW_EXT_BUSY_SEARCH ) );
            if ( a1 != null )
            {
                // Any positive value counts as allowed; changeThePrefs writes 1 for allowed and 0
                // for not.
                if ( ((Integer)a1.get()).intValue() > 0 )
                    allowBusySearch = true;
            }

            a1 = attrs.get( String.valueOf( FDocConst.ATTR_ALLOW_EXT_STATUS ) );
            if ( a1 != null )
            {
                if ( ((Integer)a1.get()).intValue() > 0 )
                    allowStatusTrack = true;
            }

            a1 = attrs.get( String.valueOf( FDocConst.ATTR_DEF_ROUTE_DOM ) );
            if ( a1 != null )
                oldRouteDom = (String)a1.get();

            a1 = attrs.get( String.valueOf( FDocConst.ATTR_DEF_ROUTE_DELIVERY ) );
            if ( a1 != null )
            {
                // Only values above 1 count as forced: a stored 2 sets forceMessages, a stored 1
                // leaves it false, matching the 2/1 pair that changeThePrefs writes.
                if ( ((Integer)a1.get()).intValue() > 1 )
                    forceMessages = true;
            }

            a1 = attrs.get( String.valueOf( FDocConst.ATTR_DNS_LOOKUP ) );
            if ( a1 != null )
            {
                // Same above-1 test as forced routing; changeThePrefs writes 2 when direct send is
                // checked and 1 when it is not.
                if ( ((Integer)a1.get()).intValue() > 1 )
                    allowDirectSend = true;
            }
        }
        catch ( NamingException e ) 
        { 
          // The failure is only traced, and the dialog is still built from the defaults set above.
          Debug.traceException( e );
        }

        // Listeners for the nickname radios are added last, so the selection made in fillFields
        // does not reach itemStateChanged and mark the dialog changed.
        initDialog();
        fillFields();
		updateNickFieldEnabling();

		addListeners();

        this.pack();
    }

    /**
     * The result comes from the sticky flag or from comparing each tracked control with its
     * baseline. The nickname radios are not compared and count only through the sticky flag.
     */
    public boolean wasChangeMade()
    {
        if ( changeMade == true )
            return true;
        // The route domain is compared without regard to case, so a stored "DomA" against a field
        // showing "doma" is not a change.
        changeMade |= ( (autoSetRightsFlag != setRightsOnCreateCB.isSelected()) ||
                        (useFullDNFlag != DNRadio.isSelected()) ||
                        (allowBusySearch != busySearchCB.isSelected()) ||
                        (allowStatusTrack != statusTrackCB.isSelected()) ||
                        (forceMessages != forceAllCB.isSelected()) ||
                        (allowDirectSend != MTASendCB.isSelected()) ||
                        (oldRouteDom.equalsIgnoreCase(routeDomField.getText()) == false) );

        return changeMade;
     }

    public void showHelp()
    {
        // Opens help through the console shell under this dialog's topic.
        sh.launchHelp( "novellgwadmin", "admprefdlg", this );
    }
    // makes the dialog with its components
    private void initDialog()
    {
        Container cp = getContentPane();
        // Panels stack in column 0; the button column sits in column 1 and spans the remaining
        // rows.
        cp.setLayout( new GridBagLayout() );

        //make the Administrator Preferences GW Panel
        admPrefPanel.setBorder( new TitledBorder( Resource2.getString("AdminPrefs") ) );
        GridBagConstraints gbc = new GridBagConstraints();
        admPrefPanel.setLayout( new GridBagLayout() );

        // The factory result replaces the field, so every later call works on the returned label.
        autoSetLabel = NConeFactory.novellJLabel(autoSetLabel,
				Resource2.getString("AutoSetRights" ), "" );
        autoSetLabel.setText(Resource2.getString("AutoSetRights"));
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        gbc.insets = new Insets( 0, 10, 0, 10 );
        admPrefPanel.add( autoSetLabel, gbc );

        // The descriptive string joins the panel title, the label text and the option text with
        // its hot character removed; the same pattern is used for the other controls.
        setRightsOnCreateCB = NConeFactory.novellJCheckBox(setRightsOnCreateCB,
        		Resource2.getString("AdminPrefs")+Resource2.getString("AutoSetRights")+Loc.removeHotChar(Resource2.getString("OnCreation")), "");
		Loc.setText(setRightsOnCreateCB, Resource2.getString( "OnCreation" ));
        // Each control starts from its baseline, so wasChangeMade reports no change until the user
        // edits something.
        setRightsOnCreateCB.setSelected( autoSetRightsFlag );
        setRightsOnCreateCB.addItemListener( this );
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.insets = new Insets( 0, 30, 0, 10 );
        admPrefPanel.add( setRightsOnCreateCB, gbc );

        netIDLabel = NConeFactory.novellJLabel(netIDLabel,
				Resource2.getString("ForNetIDUse" ), "" );
        netIDLabel.setText(Resource2.getString("ForNetIDUse"));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.insets = new Insets( 10, 10, 0, 10 );
        admPrefPanel.add( netIDLabel, gbc );

        // The group makes DN and CN exclusive; only DNRadio is compared with useFullDNFlag, and CN
        // stands for its complement.
        ButtonGroup bg = new ButtonGroup();
        bg.add( DNRadio );
        bg.add( CNRadio );
        DNRadio = NConeFactory.novellJRadioButton(DNRadio,
        		Resource2.getString("AdminPrefs")+netIDLabel.getText()+Loc.removeHotChar(Resource2.getString("FullDN")), "");
		Loc.setText(DNRadio, Resource2.getString("FullDN"));
        DNRadio.setSelected( useFullDNFlag );
        DNRadio.addItemListener( this );
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.insets = new Insets( 0, 30, 0, 10 );
        admPrefPanel.add( DNRadio, gbc );
  
        CNRadio = NConeFactory.novellJRadioButton(CNRadio,
				Resource2.getString("AdminPrefs")+netIDLabel.getText()+Loc.removeHotChar(Resource2.getString("UseCN")), "");
		Loc.setText(CNRadio, Resource2.getString("UseCN"));
        CNRadio.setSelected( !useFullDNFlag );
        CNRadio.addItemListener( this );
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.insets = new Insets( 0, 30, 5, 10 );
        admPrefPanel.add( CNRadio, gbc );

        gbc = new GridBagConstraints();
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 10, 10, 0, 0 );
        cp.add( admPrefPanel, gbc );

        // make the Routing Options Panel
        routingPanel.setLayout( new GridBagLayout() );
        routingPanel.setBorder( new TitledBorder( Resource2.getString("RoutingOptions") ) );

        routeDomLabel.setText( Resource2.getString("RouteDom") );
		Loc.setText(routeDomLabel, routeDomField, Resource2.getString( "RouteDom" ));
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        gbc.insets = new Insets( 0, 10, 0, 10 );
        routingPanel.add( routeDomLabel, gbc );

        //Make a bordered routeDom Field that is not editable
        JPanel jp = new JPanel();
        jp.setLayout( new BorderLayout() );

		NConeFactory.makeRelation(new JLabel(Resource2.getString("RoutingOptions")+Loc.removeHotChar(Resource2.getString( "RouteDom" ))),routeDomField);
        routeDomField = NConeFactory.novellJTextField(routeDomField,
				Resource2.getString("RoutingOptions")+Loc.removeHotChar(Resource2.getString( "RouteDom" ))+routeDomField.getText(), "");
        // The field shows the stored route domain and cannot be typed into; it changes only
        // through the selector button or Clear.
        routeDomField.setText(oldRouteDom);

		routeDomField.setEditable(false);
		// The width is fixed at 200 but the natural height is kept, and the select button below
		// reuses that height so the two line up.
		int height = routeDomField.getPreferredSize().height;        
        routeDomField.setPreferredSize(
        					new Dimension(200, height));

		jp.add( routeDomField, BorderLayout.CENTER );
       
        ImageIcon selectIcon; 
    	// The button icon is loaded from the classpath.
    	selectIcon = new ImageIcon(getClass().getResource("/com/novell/gw/admin/config/images/Top.gif"));
              
        routeDomButton = NConeFactory.novellJButton( routeDomButton,
		Loc.removeHotChar(Resource2.getString("RoutingOptions"))+Loc.removeHotChar(Resource2.getString( "TopKey" )),"");
        routeDomButton.setIcon(selectIcon);
		routeDomButton.addActionListener( this );
		routeDomButton.setMinimumSize(new Dimension(23, height));        
		routeDomButton.setPreferredSize(new Dimension(23, height));        

        jp.add( routeDomButton, BorderLayout.EAST );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 10, 0, 0 );
        routingPanel.add( jp, gbc);

        clearButton = NConeFactory.novellJButton( clearButton,
		Resource2.getString("RoutingOptions")+Loc.removeHotChar(Resource2.getString("Clear")),"" );
		Loc.setText(clearButton, Resource2.getString("Clear"));
		clearButton.addActionListener( this );
        gbc = new GridBagConstraints();
        // Clear goes in column 1 of row 1, beside the field panel in column 0.
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.insets = new Insets( 0, 10, 0, 10 );
        routingPanel.add( clearButton, gbc );

        forceAllCB = NConeFactory.novellJCheckBox(forceAllCB,
		Resource2.getString("RoutingOptions")+Loc.removeHotChar(Resource2.getString("ForceToDom")), "");
		Loc.setText(forceAllCB, Resource2.getString( "ForceToDom" ));
        // Forcing is only offered when a route domain is present; if the field is empty the stored
        // forced value is not shown.
        forceAllCB.setEnabled( routeDomField.getText().length() > 0 );

        if ( forceAllCB.isEnabled() )
            forceAllCB.setSelected( forceMessages );
        forceAllCB.addItemListener( this );
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 0, 10, 0, 10 );
        routingPanel.add( forceAllCB, gbc );
 
        MTASendCB = NConeFactory.novellJCheckBox(MTASendCB,
		Resource2.getString("RoutingOptions")+Loc.removeHotChar(Resource2.getString("MTAsSendDirect")), "");
		Loc.setText(MTASendCB, Resource2.getString("MTAsSendDirect"));
        // Direct send starts disabled when delivery is forced, the same rule itemStateChanged
        // applies when forceAllCB is ticked.
        MTASendCB.setEnabled( !forceMessages );

        if ( MTASendCB.isEnabled() )
            MTASendCB.setSelected( allowDirectSend );
        MTASendCB.addItemListener( this );
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets( 0, 10, 5, 10 );
        routingPanel.add( MTASendCB, gbc );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 10, 0, 0 );
        cp.add( routingPanel, gbc);

        // External Access Rights Panel
        externalRightsPanel.setLayout( new GridBagLayout() );
        externalRightsPanel.setBorder( new TitledBorder( Resource2.getString("ExtAccessRights") ) );

        busySearchCB = NConeFactory.novellJCheckBox(busySearchCB,
				Resource2.getString("ExtAccessRights")+Loc.removeHotChar(Resource2.getString("ExtBusySearch")), "");
		Loc.setText(busySearchCB, Resource2.getString( "ExtBusySearch" ));
        busySearchCB.setSelected( allowBusySearch );
        busySearchCB.addItemListener( this );
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        gbc.insets = new Insets( 0, 10, 0, 10 );
        externalRightsPanel.add( busySearchCB, gbc );

        statusTrackCB = NConeFactory.novellJCheckBox(statusTrackCB,
            	Resource2.getString("ExtAccessRights")+Loc.removeHotChar(Resource2.getString("ExtStatTrack")), "");
		Loc.setText(statusTrackCB, Resource2.getString( "ExtStatTrack" ));
        statusTrackCB.setSelected( allowStatusTrack );
        statusTrackCB.addItemListener( this );
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 0;
        gbc.insets = new Insets( 0, 10, 5, 10 );
        externalRightsPanel.add( statusTrackCB, gbc );

        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 10, 10, 0, 0 );
        cp.add( externalRightsPanel, gbc);

		// now make the NickName settings panel
		JPanel nickPanel = new JPanel();
		// The title border is wrapped around inner padding of 10 on the sides and 5 at the bottom.
		nickPanel.setBorder(new CompoundBorder(
			new TitledBorder(Resource2.getString("Nicknamesettings" )), 
				new EmptyBorder(0, 10, 5, 10)
			));
		nickPanel.setLayout(new GridBagLayout());

		// The label text comes from DsuiResource under the key that carries the nickname mode
		// attribute's name.
		JLabel nickLabel = new JLabel(DsuiResource.getString("63140.label"));
		gbc = new GridBagConstraints();
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		nickPanel.add(nickLabel, gbc);

		ButtonGroup bg2 = new ButtonGroup();
		JPanel radioPanel = new JPanel();
		// Three rows in one column, one for each nickname mode.
		radioPanel.setLayout(new GridLayout(3,1,0,0));
		neverRB = new JRadioButton(Resource2.getString("Never" ));
		NConeFactory.novellJRadioButton(neverRB,
				Resource2.getString("Never" ), "");
		bg2.add(neverRB);
		radioPanel.add(neverRB);
		alwaysRB = new JRadioButton(Resource2.getString("Always" ));
		NConeFactory.novellJRadioButton(alwaysRB,
				Resource2.getString("Always" ), "");
		bg2.add(alwaysRB);
		radioPanel.add(alwaysRB);
		promptRB = new JRadioButton(Resource2.getString("Prompt" ));
		NConeFactory.novellJRadioButton(promptRB,
				Resource2.getString("Prompt" ), "");
		bg2.add(promptRB);
		radioPanel.add(promptRB);

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0, 20, 0, 0);
		nickPanel.add(radioPanel, gbc);

		// create an editor for the nickname expiration date
		EdcModel edcModel = new EdcModel(sysObj);
		nickExpireEditor = new IncrementEditor(0, 365);
		Dsui nickExpirePanel = new Dsui(new DsuiAttrDescriptor(FDocConst.ATTR_DEF_NICKNAME_EXP_TIME), edcModel, nickExpireEditor);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 0, 0, 0);
		nickPanel.add( nickExpirePanel.getView(), gbc );


    	gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 10, 10, 10, 0 );
        cp.add( nickPanel, gbc);



        // Button Panel
        jp = new JPanel();
        // Three stacked buttons with 5 pixels between rows.
        jp.setLayout( new GridLayout( 3, 1, 0, 5 ) );
        // OK starts disabled; event handlers enable it only when wasChangeMade reports a change.
        okButton.setEnabled( false );
        okButton.addActionListener( this );
        jp.add( okButton );

        cancelButton.addActionListener( this );
        jp.add( cancelButton );

        helpButton.addActionListener( this );
        jp.add( helpButton );

        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.gridx = 1;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        gbc.weighty = 1;
        gbc.insets = new Insets( 10, 10, 10, 10 );
        cp.add( jp, gbc );
    }
    /**
     * Selects the radio that matches the stored nickname mode, defaulting to Never.
     */
    private void fillFields()
    {
		try
		{	
			// Never is selected first, so a missing attribute or any other value (for example 5)
			// leaves Never selected.
			neverRB.setSelected( true );
			Integer i = (Integer) sysObj.getAttrValue( CREATE_DEF_NICKNAME );
			if ( i != null )
			{
				int realValue = i.intValue() ;
				if ( realValue == ALWAYS_FLAG )
				{
					alwaysRB.setSelected( true );
				}
				else if ( realValue == PROMPT_FLAG )
				{
					promptRB.setSelected( true );
				}
			}

		}
		catch ( NamingException e ) 
		{ 
		  Debug.traceException( e );
		}
    }
	private void addListeners()
	{
		neverRB.addItemListener(this);
		alwaysRB.addItemListener(this);
		promptRB.addItemListener(this);
	}
	/**
	 * The expiration editor and its label are enabled only for Always or Prompt; Never disables
	 * both.
	 */
	private void updateNickFieldEnabling()
	{
		boolean value = alwaysRB.isSelected() || promptRB.isSelected();
		nickExpireEditor.setEnabled( value);
		nickExpireEditor.setLabelEnabled(value);
	}
	/**
	 * Saves the dialog. Nothing is written when no change is detected. The two administrator
	 * preferences go through the context and are not part of the record commit; each system record
	 * attribute is written only when its control differs from the baseline.
	 */
	private boolean changeThePrefs()
	{
            if ( wasChangeMade() == false )
                return true;
            if ( autoSetRightsFlag != setRightsOnCreateCB.isSelected() )
            {
                ictx.setAdminPreference("AutoSetUserRights", setRightsOnCreateCB.isSelected() );
            }
            if ( useFullDNFlag != DNRadio.isSelected() )
            {
                ictx.setAdminPreference("NetIDAsDN", 
                    DNRadio.isSelected() );
            }

			try
			{
                if ( oldRouteDom.equalsIgnoreCase( routeDomField.getText() ) == false )
				{
					sysObj.setAttrValue(String.valueOf(FDocConst.ATTR_DEF_ROUTE_DOM), 
							routeDomField.getText() );
                }

                if ( forceMessages != forceAllCB.isSelected() )
				{
					// Checked writes 2 and unchecked writes 1, which the constructor's above-1
					// test reads back as on and off.
					sysObj.setAttrValue( String.valueOf( FDocConst.ATTR_DEF_ROUTE_DELIVERY ),
						new Integer( forceAllCB.isSelected() ? PROMPT_FLAG: ALWAYS_FLAG ) );
                }

                if (allowDirectSend != MTASendCB.isSelected() )
				{
					// Same 2/1 encoding as forced delivery, read back by the constructor's above-1
					// test on ATTR_DNS_LOOKUP.
					sysObj.setAttrValue( String.valueOf( FDocConst.ATTR_DNS_LOOKUP ), 
						new Integer( MTASendCB.isSelected() ? PROMPT_FLAG: ALWAYS_FLAG ) );

                }

                if ( allowBusySearch != busySearchCB.isSelected() )
				{
					// Checked writes 1 and unchecked writes 0, matching the constructor's above-0
					// test.
					sysObj.setAttrValue( String.valueOf( FDocConst.ATTR_ALLOW_EXT_BUSY_SEARCH ),
						new Integer( busySearchCB.isSelected() ? ALWAYS_FLAG : NEVER_FLAG ) );
                }

                if ( allowStatusTrack != statusTrackCB.isSelected() )
				{
					sysObj.setAttrValue( String.valueOf( FDocConst.ATTR_ALLOW_EXT_STATUS ),
						new Integer( statusTrackCB.isSelected() ? ALWAYS_FLAG : NEVER_FLAG ) );
                }

				// The nickname mode is written on every save that gets this far, whether or not it
				// changed.
				if( neverRB.isSelected() )
				{
					sysObj.setAttrValue(CREATE_DEF_NICKNAME, new Integer(NEVER_FLAG) );
				}
				else if ( alwaysRB.isSelected() )
				{
					sysObj.setAttrValue(CREATE_DEF_NICKNAME, new Integer(ALWAYS_FLAG) );
				}
				else if ( promptRB.isSelected() )
				{
					sysObj.setAttrValue(CREATE_DEF_NICKNAME, new Integer(PROMPT_FLAG) );
				}
				// One commit covers all system record writes; a NamingException skips the
				// remaining writes and the commit, is reported, and the method returns false so the
				// dialog stays open.
				sysObj.commit();
			}
			catch ( NamingException e )
			{ 
			  Debug.traceException( e );
			  NMsgBox msg = new NMsgBox(this, Resource2.getString("GWAdmin"),
					String.valueOf( e.getMessage() ), 1 );
			  msg.show();
			  return false;
			}
		
	    return true;
	}
    // event handlers for the button actions in this dialog
    public void actionPerformed(ActionEvent e) 
    {
        // Events are dispatched by comparing the source with each button.
        Object source = e.getSource();

        if ( source == okButton )
        {
            // The dialog closes only when saving succeeded; on failure it stays open with the
            // user's edits.
            if ( changeThePrefs() )
                dispose();
        }
        else if ( source == cancelButton )
        {
            dispose();
        }
        else if ( source == helpButton )
        {
            showHelp();
        }
        else if ( source == routeDomButton )
        {
            //make a new object selector for routeDom (GWDomain)
            Object[] columns = { Resource2.getString("DomainHdr"),Resource2.getString("DBVersionHdr") };
            // Each requested attribute pairs with the column header at the same index.
            String[] vals = {DOM_NAME,  REAL_VERSION };
            BasicAttributes attrs = new BasicAttributes();
            // Fixed search criteria handed to the selector.
            attrs.put( "Search Index", new Integer(232) );
            attrs.put( "Search New Record Type", new Integer(101) );
            GWObjectSelector os = new GWObjectSelector( this, columns, ictx );
            os.setSearch( attrs, vals, 0 );
            os.setSelectionMode( 0 );
            os.setLocationRelativeTo(this);
            // A return of 0 is taken as a confirmed selection; any other result leaves the field
            // unchanged.
            if ( os.showDialog() == 0 )
            {
                Object[] retObjs = os.getSelectedRowData();
                // Only the first selected row is used, and its first value, the domain column,
                // becomes the field text.
                Object[] obj = (Object[])(retObjs[0]);
                routeDomField.setText(obj[0].toString());
				okButton.setEnabled( wasChangeMade() );
                // A domain is now present, so forcing is offered again; direct send is left as it
                // was.
                forceAllCB.setEnabled( true );
            }            
        }
        else if ( source == clearButton )
        {
            // With no route domain, forcing is cleared and disabled, and direct send is re-enabled
            // because nothing forces delivery any more.
            routeDomField.setText("");
            forceAllCB.setEnabled( false );
            forceAllCB.setSelected(false);
            MTASendCB.setEnabled( true );
			okButton.setEnabled( wasChangeMade() );
        }
    }

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Any property change on the system record, such as an edit from the expiration editor if
		// it reports through that record, marks the sticky flag.
		changeMade = true;
		okButton.setEnabled( wasChangeMade() );
	}

    public void itemStateChanged( ItemEvent e)
    {
        Object source = e.getSource();

        if ( source == forceAllCB )
        {
            // Forced delivery excludes direct send, so direct send is cleared and locked;
            // unticking forcing unlocks it without ticking it again.
            if ( forceAllCB.isSelected() )
            {
                MTASendCB.setSelected( false );
                MTASendCB.setEnabled( false );
            }
            else
                MTASendCB.setEnabled( true );
        }
        else if ( source == MTASendCB )
        {
            // Direct send is refused when no internet domain name is stored: the tick is undone
            // and a message is shown. Undoing it raises a deselect event that passes this test.
            if ( !sysHasGWIA && MTASendCB.isSelected() )
            {
                MTASendCB.setSelected(false);
                NMsgBox msg = new NMsgBox(this, Resource2.getString("GWAdmin"),
					Resource2.getString("MustSetIDom"), 
                                1 );
                msg.show();
            }
        }
		else if( source instanceof JRadioButton)
		{
			changeMade = true;
			updateNickFieldEnabling();
		}

        // After every item event, OK follows the current change state.
        okButton.setEnabled( wasChangeMade() );
	}
}
