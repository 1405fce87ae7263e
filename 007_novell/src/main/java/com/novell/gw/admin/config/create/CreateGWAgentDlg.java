/*
 * A Swing dialog that creates a GroupWise agent object under a selected post office or domain. The
 * constructor builds the form and the user enters a name; the agent type is fixed from the object
 * the dialog was opened on. The create button leads to create(), which reads the parent's
 * GroupWise ID and builds a "GroupWise Agent" directory object with name, class and type. It then
 * binds that object to the GroupWise directory context and sets its GroupWise attributes. If that
 * second step fails, the directory object is deleted again. Results go back through the inherited
 * fields oeCreated, gwDho and the created, exists, additional-properties and another flags.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Misc;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CreateGWAgentDlg extends CreateDlg implements ActionListener,
        ItemListener
{
	JButton createButton;
	private JButton cancelButton;
	private JButton helpButton;
	JTextField agentNameTF;
	private JComboBox agentTypeLB;
	private JCheckBox additionalPropertiesCB;
	private JCheckBox anotherCB;
	
	private static final int NUM_FIELDS=6;
				
	/**
	 * Runs initComponents, then enableButtons, which disables Create because the name starts
	 * empty. It then packs and sets the width to 400 while keeping the packed height.
	 */
	public CreateGWAgentDlg(Frame owner, Shell sh, ObjectEntry selectedObj)
    {
		super(owner, sh, selectedObj, Resource2.getString("CreateAgentTitle"));
		
		initComponents();

		enableButtons();
		pack();
		setSize(400, getHeight());
		this.agentNameTF.requestFocus();
	}
	
	/**
	 * Column 0 stacks the labels, fields and check boxes in the order they are added. Column 1
	 * holds the button panel across all rows. The shared gbc keeps the 5-pixel top inset set for
	 * the type label through the additional-properties box, and it is reset only before anotherCB.
	 */
	private void initComponents()
	{
		Container paneContent = this.getContentPane();
		paneContent.setLayout(new GridBagLayout());
	
		JLabel lbl_AgentName = new JLabel(Resource2.getString("AgentName"));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx=0;
		gbc.weightx=1.0;
		paneContent.add(lbl_AgentName, gbc);
		
		// Typed keys go to this dialog's key listener, which is inherited from CreateDlg.
		agentNameTF = ValidatingTextField.createNamingField();
		NConeFactory.makeRelation(lbl_AgentName,agentNameTF);
		agentNameTF.addKeyListener( this );
		GridBagConstraints gbcUserNameTF = new GridBagConstraints();
		gbcUserNameTF.gridx=0;
		gbcUserNameTF.fill=GridBagConstraints.HORIZONTAL;
		paneContent.add(agentNameTF, gbcUserNameTF);
		
		JLabel lbl_AgentType = new JLabel(Resource2.getString("TypeLabel"));
		gbc.insets = new Insets(5,0,0,0);
		paneContent.add(lbl_AgentType, gbc);
		
		Vector options = new Vector();
		options.addElement( Resource2.getString("PostOffice") );
		options.addElement( Resource2.getString("MessageTransfer") );
		agentTypeLB = new GWComboBox( options );
		paneContent.add( agentTypeLB, gbcUserNameTF );
		NConeFactory.makeRelation(lbl_AgentType,agentTypeLB);
		
		additionalPropertiesCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("AdditionalProps") ), "This is a check box");
		Loc.setText(additionalPropertiesCB, Resource2.getString("AdditionalProps"));
		NConeFactory.makeRelation(lbl_AgentType,agentTypeLB);
		additionalPropertiesCB.setHorizontalAlignment( SwingConstants.LEFT );
		additionalPropertiesCB.addItemListener( this );
		paneContent.add( additionalPropertiesCB, gbc );
		
		anotherCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("AnotherAgent") ), "This is a check box");
		Loc.setText(anotherCB, Resource2.getString("AnotherAgent"));
		anotherCB.setHorizontalAlignment( SwingConstants.LEFT );
		anotherCB.addItemListener( this );
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,0,0,0);
		paneContent.add( anotherCB, gbc );
		
		//default type is set here
		if( oeSpawnedFrom.getObjectType().getName().equalsIgnoreCase("GroupWise Post Office") 
				|| oeSpawnedFrom.getObjectType().getName().equals("PostOfficeDirContext") ) {
			// Opening from an object whose type name is "GroupWise Post Office" (any case) or
			// exactly "PostOfficeDirContext" selects the post office type. Any other type selects
			// message transfer. The combo box is disabled later, so this choice is final.
			agentTypeLB.setSelectedItem( Resource2.getString("PostOffice") );
		} else {
			agentTypeLB.setSelectedItem( Resource2.getString("MessageTransfer") );
		}
		
		//fill in the OK Cancel Help buttons
		Container panelOKCancel = new JPanel(new GridLayout( 3,1, 0, 5));
		
		// The grid has three rows of equal height, one per button, with 5 pixels between them.
		createButton = Resource2.getButton("OKKey");
		createButton.addActionListener(this);
		panelOKCancel.add(createButton);
		
		cancelButton = Resource2.getButton("CancelKey");
		cancelButton.addActionListener(this);
		panelOKCancel.add(cancelButton);
		
		helpButton = Resource2.getButton("HelpKey");
		helpButton.addActionListener(this);
		panelOKCancel.add(helpButton);
		
		GridBagConstraints okCancelHelpGBC = new GridBagConstraints();
		okCancelHelpGBC.anchor=GridBagConstraints.NORTH;
		okCancelHelpGBC.gridx= 1;
		okCancelHelpGBC.gridheight = GridBagConstraints.REMAINDER;
		okCancelHelpGBC.weighty = 1.0;
		okCancelHelpGBC.insets = new Insets( 0,10, 0,0);
		paneContent.add(panelOKCancel, okCancelHelpGBC);
		
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowOpened(java.awt.event.WindowEvent evt)
			{
				// Focus passes through the Create button and ends in the name field once the
				// window opens.
				createButton.requestFocus();
				agentNameTF.requestFocus();
			}
		});
		
		agentTypeLB.setEnabled( false );
	}
	
	/**
	 * Reads the form and, when checks pass, creates the agent. It returns early without writing
	 * anything if the system is not connected or the name already exists under the parent. On
	 * success, createSuccessfulFlag is set and gwDho holds the new agent's identity.
	 */
	void create() throws SPIException, ComponentCreationException, NamespaceException
	{
		String agentName = agentNameTF.getText();
		this.additionalPropertiesFlag = additionalPropertiesCB.isSelected();
		this.anotherFlag = anotherCB.isSelected();
		int type;
		
		// 2 = post office agent, 3 = message transfer agent
		if( agentTypeLB.getSelectedIndex() == 0 ) 
		{
			// Index 0 is the post office entry because it was added first to the options.
			type = 2;
		} 
		else
		{
			type = 3;
		}
		
	    // get the gwid for the parent object and find the domain id
	    ObjectEntry oe = oeFromParent;
		NSObject obj;
		// The parent's "NGW: GroupWise ID" attribute is parsed into a Gwid, which supplies the
		// domain and, for post office agents, the host.
		obj = nsNDS.getDetails(oe);
		NDSObjectAttribute attr =  (NDSObjectAttribute)obj.getAttribute("NGW: GroupWise ID");
		Gwid parentGwid = new Gwid(attr.toString());
		
		String domId = parentGwid.getDho().getDomain();
		String poId = null;
		
		// if this agent is a postoffice, the parent will be guaranteed
		// to be a post office.
		if( type == 2 )
		{	
			// poId stays null for a message transfer agent, so the application and host attributes
			// below are set only for post office agents.
			poId = parentGwid.getDho().getHost();
		}
	     
		if (!inGWNamespace) {
	      // If the gwguid currentid is not the same as the currentid
	      // of the object we want to use, display the not connected
	      // message and return.
	      String currentid = GWServiceSnapin.getCurrentSystemGuid();
	      // Outside the GroupWise namespace, the current system GUID must equal the parent's
	      // system ID. A null GUID or a different ID shows the not-connected dialog and stops
	      // before any directory call.
	      if ((currentid == null) || !currentid.equals(parentGwid.getSystemID())) {
	          Misc.showNotConnectedDlg(this, null);
	          return;
	      }  
	    }  
		
		
		try
		{	
			Vector nsobjVect;
			// One single-slot array is refilled for each value: first the class name, then the CN,
			// then the integer type.
			ValueComponent[] valc = new ValueComponent[1];
					
			valc[0] = NDSSyntax.SYN_CLASS_NAME.createValueComponent("GroupWise Agent");
			NDSObjectAttribute attrClass = new NDSObjectAttribute(nsNDS.getAttributeDefinition(oe, "Object Class"), valc);
			valc[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(agentName);
			NDSObjectAttribute attrName = new NDSObjectAttribute(nsNDS.getAttributeDefinition(oe, "CN"), valc);
			valc[0] = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(type));
			NDSObjectAttribute attrType = new NDSObjectAttribute(nsNDS.getAttributeDefinition(oe, "NGW: Type"), valc);
			
			
			// check for the existence of the object in the tree
			if( nsNDS.doesExist( oe, agentName ) ) 
			{
				// A name that already exists under the parent shows a warning and sets
				// objectExistsFlag, and nothing is created.
				NMsgBox msgBox = new NMsgBox( this, Resource2.getString("CreateAgentTitle"), Resource2.getString("ObjAlreadyExists"), 3 );
				msgBox.launch();
				objectExistsFlag = true;
				return;
			} 
			
			nsobjVect = new Vector();
			nsobjVect.addElement(attrClass);
			nsobjVect.addElement(attrName);
			nsobjVect.addElement(attrType);
			
			// The entry is created first, then an NSObject with the class, name and type
			// attributes is written. Details are then re-read so the glue step works on the stored
			// object.
			oeCreated = nsNDS.createObjectEntry(oe, agentName, "GroupWise Agent");
			NSObject nsobj = nsNDS.createNSObject(oeCreated, nsobjVect);
			nsNDS.create(nsobj);
			obj = nsNDS.getDetails(oeCreated);
			
			// This name is later written as the agent's ATTR_DN.
			String containerDN = nsNDS.getUnrootedName( oeCreated );
			
			ExtendedDirContext gw = GlueFactory.glueNsobject( obj, nsNDS, GWServiceSnapin.getInitialContext() );
			
			try
			{
				// introduce the new agent with its post office
				if( poId != null )
				{
					// String.valueOf turns each FDocConst constant into the attribute id expected
					// by setAttrValue.
					gw.setAttrValue( String.valueOf( FDocConst.ATTR_APP_NAME ), agentName );
					gw.setAttrValue( String.valueOf( FDocConst.ATTR_HOST_NAME ), poId );
					gw.setAttrValue( String.valueOf( FDocConst.ATTR_APP_IS_ADS ), new Integer( 0 ) );
				}
				// now for the NDS specific attributes
				gw.setAttrValue( String.valueOf( FDocConst.ATTR_DN ), containerDN );
				gw.setAttrValue( String.valueOf( FDocConst.ATTR_DOM_NAME ), domId );
				gw.setAttrValue( String.valueOf( "NGW: Platform" ), new Integer( 7 ));
				// Nothing is written to GroupWise until commit. The success flag and gwDho are set
				// only after commit returns without an exception.
				gw.commit();
					
				createSuccessfulFlag = true;
				
					// The new Gwid appears as the LocalId in the glue object
				gwDho = ((GwAssocContext)gw).getDho();
				
			}
			catch (NamingException ne)
			{
				ne.printStackTrace();	  	
				  // A missing name means the GroupWise system cannot be reached. An already-bound
				  // name for a message transfer agent means the domain already has one; for a post
				  // office agent it means the object already exists. Any other NamingException
				  // gets the generic error display.
				  if (ne instanceof NameNotFoundException) {  
				    Misc.showNotConnectedDlg(this, ne);
				  } 
				  else if (ne instanceof NameAlreadyBoundException 
				          && type == 3 )
				  {
					  (new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("DomainHasMTA"), 3)).launch();
				  }
				  else if (ne instanceof NameAlreadyBoundException) {  
				    (new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("ObjectExists"), 3)).launch();
				  } 
				  else
				  {
					  ErrorUtils.showError(this, ne);
				  }
				
				// This removes the directory object created above, so a failed GroupWise commit
				// leaves no directory entry without GroupWise data. A SnapinVetoException thrown
				// anywhere in the outer try shows the vetoed message instead.
				nsNDS.delete( oeCreated );
			}
		}
		catch( SnapinVetoException vetoEx )
		{
			(new NMsgBox(this, Resource2.getString("CreateAgentTitle"), Resource2.getString("ObjCreateVetoed"), 2)).launch();
		}
	}
	
	/**
	 * Clears only the name and disables Create again. The type and both check boxes keep their
	 * state.
	 */
	void reset()
	{
		agentNameTF.setText("");
	    
		enableButtons();
	}
	
	/**
	 * Dispatches on the event source. Create goes through the inherited doCreate, Cancel closes
	 * the dialog, and Help opens the "creagtdlg" topic.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == createButton)
		{
			doCreate( );
		}
		else if (source == cancelButton)
		{
			dispose();
		}
		else if (source == helpButton)
		{
			sh.launchHelp( "novellgwadmin", "creagtdlg", this );
		}
	}
	
	void enableButtons()
	{
		// Any non-empty text enables Create, even text made only of spaces.
		if (agentNameTF.getText().length() > 0 )
		{
			createButton.setEnabled(true);
		}
		else
		{
			createButton.setEnabled(false);
		}
	}
	
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		
		// the two check boxes exclude each other
		if( source == additionalPropertiesCB || source == anotherCB ) {
			// Each box is enabled only while the other is unchecked. Checking "additional
			// properties" disables "another agent"; unchecking it enables "another agent" again.
			anotherCB.setEnabled( ! additionalPropertiesCB.isSelected() );
			additionalPropertiesCB.setEnabled( ! anotherCB.isSelected() );
		}
	}
}
