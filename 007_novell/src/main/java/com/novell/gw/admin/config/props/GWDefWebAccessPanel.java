package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.mpec.MPEC;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Class to implement details panel for domain & PO.
 */
public class GWDefWebAccessPanel extends JPanel implements ActionListener,
		ItemListener
{

	public static final int DOMAIN_TYPE = 0;

	public static final int PO_TYPE = 1;

	/**
	 * Attribute names for the default gateway's domain and the gateway itself. A default counts
	 * only when both are present.
	 */
	private static final String DEF_GW_DOM = String.valueOf( FDocConst.ATTR_DEF_WEBACC_DOM );

	private static final String DEF_GW_GATE = String.valueOf( FDocConst.ATTR_DEF_WEBACC_NAME );

	private static final String DEF_LABEL = Resource2.getString( "DefinedAt" );

	private static final String NO_DEF_LABEL = Resource2
			.getString( "NotDefined" );

	// widgets
	private JCheckBox defGateCB;

	private JTextField defGateField;

	private JButton defGateButton;

	private JLabel gateDefLabel;

	// state/context information
	private boolean allowEdit;

	/**
	 * Either DOMAIN_TYPE or PO_TYPE. Only PO_TYPE looks up an inherited default through attribute
	 * 50035.
	 */
	private int type;

	private String domName;

	/**
	 * Filled only for a post office that has an inherited default. Otherwise these stay null, and
	 * unchecking the override shows an empty field.
	 */
	private String domDefDomName;

	private String domDefGateName;

	private MPEC mpec;

	private ExtendedDirContext dirCtx;

	private ExtendedDirContext ictx;

	private PageProxy proxy;

	/**
	 * Constructor.
	 * @param proxy the page proxy
	 * @param type DOMAIN_TYPE or PO_TYPE
	 */
	public GWDefWebAccessPanel( PageProxy proxy, int type )
	{
		this.ictx = GWServiceSnapin.getInitialContext();
		this.proxy = proxy;
		this.type = type;
		this.dirCtx = proxy.getDirCtx();
		this.mpec = proxy.getMPEC();
		this.allowEdit = proxy.allowPropertyEditing();
		// fillFields runs before addListeners so that setting the check box while loading fires no
		// itemStateChanged. That handler would remove or write the override attributes.
		initComponents();
		fillFields();
		addListeners();
	}

	/**
	 * Initializes the UI components.
	 */
	private void initComponents()
	{
		//
		// Add the "Override" label first
		//
		setLayout( new GridBagLayout() );
		JLabel overrideLabel = new JLabel();
		overrideLabel.setText( Resource2.getString( "Override" ) );
		overrideLabel.setEnabled( allowEdit );
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		// Give the label a little space from the top and a little space from
		// the left border
		gridBagConstraints1.insets = new Insets( 10, 10, 0, 0 );

		//
		// Add the "Override" checkbox second
		//
		defGateCB = new JCheckBox();
		defGateCB.setEnabled( allowEdit );
		Loc.setText( overrideLabel, defGateCB, Resource2.getString( "Override" ) );
		NConeFactory.novellJCheckBox( defGateCB, Loc
				.removeHotChar( overrideLabel.getText() ), "" );
		add( overrideLabel, gridBagConstraints1 );

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		// Give the checkbox a litle space from the top and
		// a little space from the left border
		gridBagConstraints3.insets = new Insets( 5, 10, 0, 0 );
		add( defGateCB, gridBagConstraints3 );

		//
		// Now create the vertical separator bar between the "override" controls
		// and the "Default Web Access Gateway" controls
		//
		JSeparator verticalSep1 = new JSeparator();
		verticalSep1.setOrientation( JSeparator.VERTICAL );
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 1;
		gridBagConstraints2.gridy = 0;
		// Spans rows 0 to 2, the three rows of controls on the right.
		gridBagConstraints2.gridheight = 3;
		gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
		// Give this things lots of whitespace on all sides
		gridBagConstraints2.insets = new Insets( 10, 10, 10, 10 );
		add( verticalSep1, gridBagConstraints2 );

		//
		// Next the "Default Web Access Gateway" label
		//
		JLabel defaultWebAccessGatewayLabel = new JLabel( Resource2
				.getString( "DefaultWebAccessGateway" ) );
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets( 10, 0, 0, 10 );
		add( defaultWebAccessGatewayLabel, gridBagConstraints );

		//
		// Next the "Default Web Access Gateway" field
		//
		JPanel jPanel1 = new JPanel();
		jPanel1.setLayout( new BorderLayout() );
		defGateField = new JTextField();
		Loc.setText( defaultWebAccessGatewayLabel, defGateField, Resource2
				.getString( "DefaultWebAccessGateway" ) );
		NConeFactory.novellJTextField( defGateField, Loc
				.removeHotChar( defaultWebAccessGatewayLabel.getText() ), "" );

		defGateField.setPreferredSize( new Dimension( 300, defGateField
				.getPreferredSize().height ) );
		// Read-only, so the value changes only through the selector button.
		defGateField.setEditable( false );
		defGateField.setOpaque( false );

		jPanel1.add( defGateField, BorderLayout.CENTER );

		//
		// Next the "Default Web Access Gateway" button - to launch the
		// GWObjectSelector
		//
		defGateButton = Resource2.getIconButton( "edit.gif" );
		defGateButton.setPreferredSize( new Dimension( 26, 22 ) );
		defGateButton.addActionListener( this );
		jPanel1.add( defGateButton, BorderLayout.EAST );

		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.gridx = 2;
		gridBagConstraints4.gridy = 1;
		gridBagConstraints4.weightx = 1;
		gridBagConstraints4.insets = new Insets( 5, 0, 0, 10 );
		add( jPanel1, gridBagConstraints4 );

		//
		// Next the "Default Web Access Gateway Defined At"
		//
		gateDefLabel = new JLabel();
		// gridBagConstraints4 is reused. GridBagLayout copies the constraints on add, so later
		// changes affect only later components, but weightx 1 carries over to them.
		gridBagConstraints4.anchor = GridBagConstraints.WEST;
		gridBagConstraints4.gridx = 2;
		gridBagConstraints4.gridy = 2;
		gridBagConstraints4.insets = new Insets( 5, 0, 10, 10 );
		add( gateDefLabel, gridBagConstraints4 );

		JPanel jPanel2 = new JPanel();
		// An empty filler with weighty 1 takes the spare height and keeps the rows at the top.
		gridBagConstraints4.gridy = 3;
		gridBagConstraints4.weighty = 1;
		add( jPanel2, gridBagConstraints4 );
	}

	/**
	 * Fills the UI fields with information based on the state information
	 * (type, context, etc).  This method is called once on panel initialization;
	 * it should not be called otherwise.
	 */
	private void fillFields()
	{
		try
		{
			if( type == PO_TYPE )
			{
				Attribute domAttr = null;
				Attribute gateAttr = null;
				// The domain named here is the one whose DEF_GW_DOM and DEF_GW_GATE are read
				// through the initial context as the inherited default.
				domName = ( String ) dirCtx
						.getAttrValue( String.valueOf( FDocConst.ATTR_DOM_NAME ) );
				if( domName != null )
				{
					String[] attrs =
					{ DEF_GW_DOM, DEF_GW_GATE };
					Attributes obtainedAttrs = (( DirContext )ictx).getAttributes(
							domName, attrs );
					domAttr = obtainedAttrs.get( DEF_GW_DOM );
					gateAttr = obtainedAttrs.get( DEF_GW_GATE );
				}
				// Attributes.get returns null for an absent attribute. Both must be present, or
				// the label reports that nothing is defined.
				if( domAttr != null && gateAttr != null )
				{
					domDefDomName = ( String ) domAttr.get();
					domDefGateName = ( String ) gateAttr.get();
					gateDefLabel.setText( DEF_LABEL + "  " + domName );
				}
				else
				{
					gateDefLabel.setText( NO_DEF_LABEL );
				}
			}

			// need to set the check box and the objsel text
			String defDom = ( String ) dirCtx.getAttrValue( DEF_GW_DOM );
			String defGate = ( String ) dirCtx.getAttrValue( DEF_GW_GATE );
			// An override exists only when this object holds both parts, and the check box starts
			// checked exactly in that case.
			boolean hasDefault = ( (defDom != null) && (defGate != null) );
			defGateCB.setSelected( hasDefault );
			updateEnabling( hasDefault );
			if( hasDefault )
				setDefGateText( defDom, defGate );
			else
			{
				// Without an override, a post office shows the domain's default and a domain shows
				// nothing.
				if( type == PO_TYPE )
					setDefGateText( domDefDomName, domDefGateName );
			}
		}
		catch( NamingException ex )
		{
			// A naming failure keeps whatever was filled so far. The check box stays unchecked if
			// the failure came before setSelected.
			Debug.traceException( ex );
		}
	}

	/**
	 * Adds the event listeners.
	 */
	private void addListeners()
	{
		defGateCB.addItemListener( this );
	}

	/**
	 * Implementation of ActionListener from the "Default Web Access Gateway"
	 * button.  This is launched in order to select the gateway that will serve
	 * as the default web access gateway.
	 */
	public void actionPerformed( ActionEvent ae )
	{
		Object[] colHdrs =
		{ Resource2.getString( "DomainHdr" ),
				Resource2.getString( "GatewayNameHdr" ), };
		// These columns match colHdrs in order, so each selected row holds the domain name at
		// index 0 and the gateway name at index 1.
		String[] attrNames =
		{ String.valueOf( FDocConst.ATTR_DOM_NAME ), String.valueOf( FDocConst.ATTR_HOST_NAME ), };
		BasicAttributes search = new BasicAttributes();
		search.put( "Search Index", new Integer( 234 ) );
		search.put( "Search New Record Type", new Integer( 123 ) );
		search.put( String.valueOf( FDocConst.ATTR_NAME_TYPE ), new Integer( 2 ) );
		search.put( String.valueOf( FDocConst.ATTR_GW_DLL_CODE ), new Integer( 119 ) );
		GWObjectSelector dialog = new GWObjectSelector( mpec, colHdrs, ictx );
		// Only the first selected row is used. Cancelling or selecting nothing leaves the
		// attributes unchanged.
		dialog.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		dialog.setSearch( search, attrNames, SearchControls.ONELEVEL_SCOPE );
		dialog.setLocationRelativeTo( this );
		if( dialog.showDialog() == JOptionPane.OK_OPTION )
		{
			Object[] selectedRows = dialog.getSelectedRowData();
			if( selectedRows.length > 0 )
			{
				Object[] selectedRow = ( Object[] ) selectedRows[0];
				try
				{
					String domName = ( String ) selectedRow[0];
					String gateName = ( String ) selectedRow[1];
					// Both attributes are written before the text is set. If a write throws, the
					// rest of the writes and the text update are skipped.
					dirCtx.setAttrValue( DEF_GW_DOM, domName );
					dirCtx.setAttrValue( DEF_GW_GATE, gateName );
					setDefGateText( domName, gateName );
				}
				catch( NamingException ne )
				{
					Debug.traceException( ne );
				}
			}
		}
	}

	/**
	 * Sets the text of the default gateway text field.
	 * @param domName the domain name
	 * @param gateName the gateway name
	 */
	private void setDefGateText( String domName, String gateName )
	{
		// Shown as "domain.gateway", for example "dom1" and "gw1" give "dom1.gw1". If either part
		// is null, the field is cleared.
		if( domName != null && gateName != null )
			defGateField.setText( domName + "." + gateName );
		else
			defGateField.setText( "" );
	}

	/**
	 * Sets the enabling of the fields based on the state of the panel.
	 * @param selected true if the default gateway "override" checkbox is selected.
	 */
	public void updateEnabling( boolean selected )
	{
		// The field and button work only with the override on, and the "defined at" label only
		// with it off. All of them stay disabled when editing is not allowed.
		defGateField.setEnabled( selected && allowEdit );
		defGateButton.setEnabled( selected && allowEdit );
		gateDefLabel.setEnabled( !selected && allowEdit );
	}

	public void itemStateChanged( ItemEvent ie )
	{
		boolean selected = defGateCB.isSelected();
		updateEnabling( selected );
		// Unchecking removes both override attributes, and the field falls back to the inherited
		// default, if there is one.
		if( !selected )
		{
			try
			{
				dirCtx.removeAttr( DEF_GW_DOM );
				dirCtx.removeAttr( DEF_GW_GATE );
				setDefGateText( domDefDomName, domDefGateName );
			}
			catch( NamingException ex )
			{
				Debug.traceException( ex );
			}
		}
		else
		// copy the domain's default gateway, if one is defined
		{
			try
			{
				// Checking copies the inherited default into this object. With no inherited
				// default, which is always the case for a domain, nothing is written until a
				// gateway is picked.
				if( ( domDefDomName != null ) && ( domDefGateName != null ) )
				{
					dirCtx.setAttrValue( DEF_GW_DOM, domDefDomName );
					dirCtx.setAttrValue( DEF_GW_GATE, domDefGateName );
				}
			}
			catch( NamingException ex )
			{
				Debug.traceException( ex );
			}
		}
	}
}
