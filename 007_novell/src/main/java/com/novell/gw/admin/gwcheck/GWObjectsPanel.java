package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * This class handles a radio button list where the user can choose 
 * to check certain users, libraries or post offices.
 *
 */
public class GWObjectsPanel extends JPanel
{
	//////////////// Data members ///////////////
	private CheckApp ckApp = null;
	private CheckPanel cpanel = null;
	/**
	 * The order of these labels must match GWOBJ_USER, GWOBJ_LIB and GWOBJ_PO, because the combo
	 * index is read and set as one of those constants.
	 */
	private final String[] strA = {
		Resource.getString("csUsers_Resources"),
		Resource.getString("csLibraries"),
		Resource.getString("csPostOffices")
	};	
	private GWComboBox combo = new GWComboBox(strA);
	
	/**
	 * These values double as combo box indices into strA, so they must stay 0, 1 and 2 in that
	 * order.
	 */
	public final static int GWOBJ_USER = 0;
	public final static int GWOBJ_LIB = 1;
	public final static int GWOBJ_PO = 2;
	
	//vectors of ObjectEntries
	private Vector vecUser = new Vector(10, 10);
	private Vector vecLib = new Vector(10, 10);
	private Vector vecPO = new Vector(10, 10);
	
	private myJList jlistUser = null;
	private myJList jlistLib = null;
	private myJList jlistPO = null;
	
	private JScrollPane scrollPane = NConeFactory.novellJScrollPane(new JScrollPane(), "", "ScrollPane");
	private JLabel optFileLabel = null;
	
	private ButtonGroup group1 = new ButtonGroup();
	private JRadioButton gwObjRB = NConeFactory.novellJRadioButton(
							new JRadioButton(Resource.getStringWithColon("csGroupWiseObjects"), true),
							Loc.removeHotChar(Resource.getStringWithColon("csGroupWiseObjects")), 
							"This is a radio button");
	private JRadioButton otypeRB = NConeFactory.novellJRadioButton(
							new JRadioButton(Resource.getString("csObjectType")),
							Loc.removeHotChar(Resource.getString("csObjectType")), 
							"This is a radio button");	
	private ButtonGroup otGroup = null;
	private JRadioButton userRB = NConeFactory.novellJRadioButton(
							new JRadioButton(Resource.getString("csUser_Resource"), true), 
							Loc.removeHotChar(Resource.getString("csUser_Resource")), 
							"This is a radio button");
	private JRadioButton libRB = NConeFactory.novellJRadioButton(
							new JRadioButton(Resource.getString("csLibrary")), 
							Loc.removeHotChar(Resource.getString("csLibrary")), 
							"This is a radio button");	
	private GWTextField userTF = new GWTextField();
	private GWTextField libTF = new GWTextField();	
	
	private RadioButtonListener rbListener = new RadioButtonListener();

	
	/**
	 * Constructor
	 */
	public GWObjectsPanel(CheckApp ckApp, CheckPanel cpanel)
	{
		
		this.ckApp = ckApp;
		this.cpanel = cpanel;

		userTF.setMaxLength(255);
		libTF.setMaxLength(255);
		
		int idx = 0;
		// This stays GWOBJ_PO when there are no selections, or when the first selection has a type
		// the switch below does not handle.
		int firstGroup = GWOBJ_PO; //set initial combobox display to postoffices if there are no selections
		if(ckApp.inConsoleOne())
		{
		    Vector v = ckApp.getCurrentSelections();			    
		    if(v != null)
		    {
			boolean first = true;
			for(idx = 0; idx < v.size(); idx++)
			{
			    GwAssocContext assoc;
			    // For scheduled events the selections are ObjectEntry values that still need an
			    // association lookup. Otherwise each selection is already a GwAssocContext.
			    if(ckApp.doingSchedEvents())
			    {
				ObjectEntry oe = (ObjectEntry)v.elementAt(idx);
				assoc = com.novell.gw.admin.config.Misc.getGlueAndDisplayErrorsOnObject(ckApp.getDialog(), oe);				
			    }
			    else
			    {
				assoc = (GwAssocContext)v.elementAt(idx);
			    }
			    myObjectEntry meo = new myObjectEntry(ckApp, assoc);
			    int type = meo.getType();
			    // the initial combobox group follows the type of the first selection
			    switch(type)
			    {
				// Users, resources and external entities share the user/resource list. Any other
				// type is dropped and gets no list entry.
				case myObjectEntry.USER_TYPE:
				case myObjectEntry.RESOURCE_TYPE:
				case myObjectEntry.EXT_ENT_TYPE:
				    vecUser.addElement(meo);
				    if (first)
				    {
 					firstGroup = GWOBJ_USER;
				    }
				    Debug.trace("^^^^^^^^^Adding oe to USERvec: "+meo);
				break;
				case myObjectEntry.LIB_TYPE:
				    vecLib.addElement(meo);
				    if (first)
				    {
 					firstGroup = GWOBJ_LIB;
				    }
				    Debug.trace("^^^^^^^^^Adding oe to LIBvec: "+meo);				
				break;
				case myObjectEntry.PO_TYPE:
				    vecPO.addElement(meo);
				    if (first)
				    {
 					firstGroup = GWOBJ_PO;
				    }
				    Debug.trace("^^^^^^^^^Adding oe to POvec: "+meo);				    
				break;
			    }
			    // This is cleared even for a dropped type, so only the very first selection can
			    // pick the initial group.
			    first = false;
			}			
		    }		    
		}
		else if (ckApp.getPathToPO() != null)
		{
		    // Outside ConsoleOne the list holds the post office given on the command line, by its
		    // folder name; the run takes the path itself from ckApp.
		    vecPO.addElement(new myObjectEntry(ckApp, "GroupWise Post Office", new File(ckApp.getPathToPO()).getName()));
		}		
		
		jlistUser = new myJList(ckApp, cpanel, vecUser);
		jlistLib = new myJList(ckApp, cpanel, vecLib);
		jlistPO = new myJList(ckApp, cpanel, vecPO);

		gwObjRB.addItemListener(rbListener);
		Loc.setText(gwObjRB,Resource.getStringWithColon("csGroupWiseObjects"));
		group1.add(gwObjRB);

		// This runs before the combo is set to firstGroup below, so getGWObjectType reads whatever
		// index the combo holds at this point.
		updateChangeMade(gwObjRB);
		
		//put combobox and JList in a panel
		JPanel checkWhatPanel = com.novell.gw.util.Misc.getPanel(new BorderLayout());
		checkWhatPanel.setBorder(BorderFactory.createTitledBorder(new EtchedBorder(), ""));
		
		combo.setLightWeightPopupEnabled(false);
		combo.setEditable(false);
		// The listener is added only after this call, so the initial selection does not trigger
		// updateChangeMade. The view is set directly by the switch further down.
		combo.setSelectedIndex(firstGroup);
		combo.addItemListener(new ComboBoxListener());
		checkWhatPanel.add("North", combo);
		
		scrollPane.setBorder(new EmptyBorder(10, 0, 0, 0));
		checkWhatPanel.add("Center", scrollPane);
		
		//put GroupWise objects radio button and combobox panel in a panel
		JPanel topPanel = com.novell.gw.util.Misc.getPanel(new BorderLayout());
		topPanel.add("North", gwObjRB);
		topPanel.add("Center", checkWhatPanel);
		
		//bottom panel holds a label showing the systemwide options file or the default
		JPanel bottomPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		bottomPanel.add(new JLabel(" "));		
		optFileLabel = NConeFactory.novellJLabel(new JLabel(), 
				Resource.getString("csOptionsFileDefault"), "This is a label");		
		// optFileLabel must exist before this call, since setOptFileLabel dereferences it.
		setOptFileLabel(null);
		bottomPanel.add(optFileLabel);
				
		//select the panel to be displayed based on the combobox selection
		switch(firstGroup)
		{
		    case GWOBJ_USER:
		    {
			scrollPane.getViewport().setView(jlistUser);
			break;
		    }
		    case GWOBJ_LIB:
		    {
			scrollPane.getViewport().setView(jlistLib);			
			break;
		    }
		    case GWOBJ_PO:
		    // Any unexpected group falls back to the post office list, which matches the default
		    // of firstGroup.
		    default:
		    {
			scrollPane.getViewport().setView(jlistPO);
			break;
		    }   
		}					
			

		//listen to the textfields of the object type panel
		myDocumentListener myDocListener = new myDocumentListener();
		userTF.getDocument().addDocumentListener(myDocListener);
		libTF.getDocument().addDocumentListener(myDocListener);				
		
		//put objecttype panel and GWPanel in a panel
		JPanel contentPanel = com.novell.gw.util.Misc.getPanel(new BorderLayout());
		contentPanel.add("Center", topPanel);
		contentPanel.add("South", getObjectTypePanel());
						
		//put content panel and system options file label in a panel
		this.setLayout(new BorderLayout());		
		this.add("Center", contentPanel);
		this.add("South", bottomPanel);
	}	
	
	/**
	 * Set the label that displays the systemwide Options file
	 * @param optFile The File object whose full pathname will be displayed, or null if no options filfe.
	 */
	public void setOptFileLabel(File optFile)
	{
		if(optFile == null)
		{
			// The tooltip always mirrors the label text, or the full path when a file is given.
			optFileLabel.setText(Resource.getString("csOptionsFileDefault"));
			optFileLabel.setToolTipText(optFileLabel.getText());
		}
		else
		{
			optFileLabel.setText(Resource.putStringInFormat( "csOptionsFileFile", optFile.getAbsolutePath()));
			optFileLabel.setToolTipText(optFile.getAbsolutePath());
		}
	}
	
	/**
	 * Return a constant indicating which GW objects the user has deemed interesting.
	 * @return constant indicating which GW objects the user has deemed interesting.
	 */
	public int getGWObjectType()
	{
		// In object type mode only GWOBJ_USER or GWOBJ_LIB can be returned, never GWOBJ_PO.
		int selIndex = -1;
		
		if(gwObjRB.isSelected())
		{
			selIndex = combo.getSelectedIndex();			
		}
		else
		{
			if (userRB.isSelected())
			    selIndex = GWOBJ_USER;
			else // libRB is selected...
			    selIndex = GWOBJ_LIB;
			    
			Debug.trace("\n              getGWObjectType returning "+selIndex);
		}
		return(selIndex);
	}
	
	/**
	 * Sets which GW objects the user has deemed interesting.
	 * @param selIndex which GW objects the user has deemed interesting.
	 */
	public void setGWObjectType(int selIndex)
	{
		// This only takes effect in GroupWise objects mode. Indices outside 0 to 2 are silently
		// ignored. A changed combo index fires ComboBoxListener, which calls updateChangeMade.
		if(gwObjRB.isSelected())
		{
		    switch (selIndex)
		    {
			case GWOBJ_USER:
			case GWOBJ_LIB:
			case GWOBJ_PO:
			    combo.setSelectedIndex(selIndex);
			    break;
		    }
		}
		else
		{
			(new Throwable()).printStackTrace();
			Debug.traceDlg("GWObjectsPanel.setGWObjectType:  WARNING index= "+selIndex);
		}
	}
	
	/**
	  * Return the JList in the JScrollPane being displayed.
	  * @return the JList in the JScrollPane being displayed.
	  */
	public myJList getJList()
	{
		myJList jlist;
		// The view is only ever one of the three myJLists or nothing, so the cast holds. A null
		// view makes getSelectedValues return null.
		jlist  = (myJList)scrollPane.getViewport().getView();
		
		// The flag check skips the identity comparisons entirely when tracing is off.
		if(Debug.trace)
		{
			if(jlist == jlistUser)
			{
				Debug.trace("GWObjectsPanel.getJList returning USER list");
			}
			else if(jlist == jlistLib)
			{
				Debug.trace("GWObjectsPanel.getJList returning LIB list");
			}
			else if(jlist == jlistPO)
			{
				Debug.trace("GWObjectsPanel.getJList returning PO list");
			}
		}
		return jlist;
	}
	
	/**
	 * Return the selected objects from the JScrollPane being displayed.
	 * @return the selected objects from the JScrollPane being displaye.
	 */
	public Object[] getSelectedValues()
	{
	    JList jlist = getJList();
	    if(jlist == null)
	    {
		Debug.trace("GWObjectsPanel.getSelectedValues: NULL jlist.");
		return null;
	    }
	    else
		return jlist.getSelectedValues();
	}
	
	////////////////////////////////
	// Private methods
	////////////////////////////////
	
	/**
	 * Creates the panel that is displayed when the user clicks on the "Object Type" option.
	 * The net effect is to show a tree-structured radio button list:
	 * 
	 *  o  Object Type
	 *      o  User / Resource
	 *         -------------
	 *      o  Library	
	 *         -------------
	 *
	 * @return the panel that is displayed when the user clicks on the "Object Type" option.
	 */
	private JPanel getObjectTypePanel()
	{
		JPanel userLibPanel, tPanel, superRabbitPanel;
		
		userLibPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();
		userLibPanel.setBorder( BorderFactory.createTitledBorder(new EtchedBorder(), ""));			

		//add User/Resource radio button and corresponding textfield
		userRB.addItemListener(rbListener);
		otGroup = new ButtonGroup();
		Loc.setText(userRB,Resource.getString("csUser_Resource"));
		otGroup.add(userRB);
		userLibPanel.add(userRB);
		NConeFactory.novellJTextField(userTF, Loc.removeHotChar(Resource.getString("csUser_Resource")),  "");
		userLibPanel.add(userTF);
		
		//add spacing between gwobjectType and gwObject panels
		userLibPanel.add(Box.createRigidArea(new Dimension(1, 10)));		
			
		//add library radio button and corresponding textfield
		libRB.addItemListener(rbListener);
		Loc.setText(libRB,Resource.getString("csLibrary"));
		otGroup.add(libRB);
		userLibPanel.add(libRB);
		NConeFactory.novellJTextField(libTF, Loc.removeHotChar(Resource.getString("csLibrary")), "");
		userLibPanel.add(libTF);
					
	
		userLibPanel.add(Box.createRigidArea(new Dimension(1, 10)));				

		tPanel = com.novell.gw.util.Misc.getVerticalLayoutPanel();		
		// Object type mode starts disabled. Only checkToEnableObjectTypeRB (exactly one post
		// office selected) or setEnteredDB enable it.
		otypeRB.setEnabled(false);
		otypeRB.addItemListener(rbListener);
		Loc.setText(otypeRB,Resource.getString("csObjectType"));
		// Sharing group1 with gwObjRB makes the GroupWise objects mode and the object type mode
		// mutually exclusive.
		group1.add(otypeRB);
		tPanel.add(otypeRB);
		tPanel.add(userLibPanel);

		superRabbitPanel = com.novell.gw.util.Misc.getPanel(null);
		GridBagLayout gb = new GridBagLayout();
		superRabbitPanel.setLayout(gb);
		superRabbitPanel.setDoubleBuffered(false);
		GridBagConstraints c = new GridBagConstraints();
		// A single cell with BOTH fill and full weights lets tPanel take all the space, with a 10
		// pixel top inset.
		c.gridx = 1;
		c.gridy = 1;		
		c.anchor = GridBagConstraints.WEST;	
		c.weightx = 1.0;
		c.weighty = 1.0;		
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10, 0, 0, 0);		
		gb.setConstraints(tPanel, c);
		superRabbitPanel.add(tPanel);
					
		return superRabbitPanel;
	}
	
	/**
	 * Enables or disables the JScrollPane (and the combobox).
	 * @param on true to enable, false to disable.
	 */
	private void enableList(boolean on)
	{
		jlistUser.setEnabled(on);
		jlistLib.setEnabled(on);
		jlistPO.setEnabled(on);
		scrollPane.setEnabled(on);
		combo.setEnabled(on);
	}
	
	/**
	 * Handles radio button actions (from action or mnemonic).  Called by the radio button listener.<br>
	 * This method not only controls the GUI interface, it also resets the action panel and
	 * the Run button for the chosen objects.
	 * @param choice the RadioButton that has been selected
	 */
	private void updateChangeMade(JRadioButton choice)
	{
		// This stays -1 in GroupWise objects mode. It is 0 for user/resource and 6 for library,
		// and is passed on to resetActionPanel and enableRunButton.
		int objectMode = -1;
		int objectType = -1;
		boolean listEnable = false;
		
		if(choice == gwObjRB)
		{
			Debug.trace("updateChangeMade - 1");
			userRB.setEnabled(false);
			libRB.setEnabled(false);
			userTF.setEnabled(false);
			libTF.setEnabled(false);
			listEnable = true;			
			objectType = getGWObjectType();
		}
		else if(choice == otypeRB)
		{
			userRB.setEnabled(true);
			libRB.setEnabled(true);
			if(userRB.isSelected())
			{
				Debug.trace("updateChangeMade - 2A");
				userTF.setEnabled(true);
				libTF.setEnabled(false);
				objectMode = 0;
				objectType = GWOBJ_USER;
			}
			else
			{
				Debug.trace("updateChangeMade - 2B");				
				userTF.setEnabled(false);
				libTF.setEnabled(true);
				objectMode = 6;
				objectType = GWOBJ_LIB;
			}
		}
		else if(choice == userRB)
		{
			Debug.trace("updateChangeMade - 3");
			userTF.setEnabled(true);
			libTF.setEnabled(false);
			objectMode = 0;
			objectType = GWOBJ_USER;
		}
		else if(choice == libRB)
		{
			Debug.trace("updateChangeMade - 4");
			userTF.setEnabled(false);
			libTF.setEnabled(true);
			objectMode = 6;
			objectType = GWOBJ_LIB;
		}
		
		//enable or disable the buttonlist based on object type
		enableList(listEnable);	
		CheckPanel cp = this.cpanel;
		// Without a tabbed panel the list view, action panel and Run button are left untouched.
		// Only the enabled states above change.
		boolean configPanel = (cp.getTabbedPanel() == null);
		if(configPanel == false)
		{
			boolean forceReset = true;
			
			//some more application logic since we are changing what is checked
			if(choice == gwObjRB)
			{
				switch(objectType)
				{
					case GWOBJ_USER:
					{
						scrollPane.getViewport().setView(jlistUser);
						jlistUser.redrawJList(0, forceReset);
						break;
					}
					case GWOBJ_LIB:
					{
						scrollPane.getViewport().setView(jlistLib);
						jlistLib.redrawJList(0, forceReset);
						break;
					}
					case GWOBJ_PO:
					{
						scrollPane.getViewport().setView(jlistPO);
						jlistPO.redrawJList(0, forceReset);
						// Only the post office list re-evaluates the object type option, since a
						// single post office selection is its precondition.
						checkToEnableObjectTypeRB();
						break;
					}
					
				}
			}
			ActionPanel actionPanel = cp.getActionPanel();
			actionPanel.resetActionPanel(objectType, objectMode);

			cp.getButtonPanel().enableRunButton(objectMode, "GWObjectsPanel.updateChangeMade");		
		}		
	}
	
	/**
	 * Enables the ability to check entries inside a post office <i>if</i> only one post office is selected.  
	 */
	public void checkToEnableObjectTypeRB()
	{
		otypeRB.setEnabled(false);
		if(jlistPO.getSelectedCount() == 1)
		{
			otypeRB.setEnabled(true);
		}
	}
	
	/**
	 * Returns whether the user clicked on the "ObectType" radio button.
	 * @return true if the user clicked on the "ObectType" radio button.
	 */
	public boolean inObjectTypeMode()
	{
		// A selected but disabled otypeRB does not count as object type mode.
		return(otypeRB.isEnabled() && otypeRB.isSelected());	
	}
	
	/**
	 * When using the "Object type" panel, returns the text that user typed in the 
	 * "User/Resource" and "Library" textfields.
	 * Returns null in this panel isn't being used.
	 * @return string typed in by user or null
	 */
	public String getEnteredDB()
	{
	    String enteredDB = null;
	    if (otypeRB.isEnabled() && otypeRB.isSelected())
	    {
		boolean userON = userRB.isEnabled() && userRB.isSelected();
		if (userON)
		    enteredDB = userTF.getText();
		else
		    enteredDB = libTF.getText();
	    }
	    return(enteredDB);
	}
	
	/**
	 * Informs the object that the user wishes to check the given DB underneath the given PO.
	 * @param host the name of the PO
	 * @param db the name of the user or resource DB, or library db.
	 */
	public void setEnteredDB(String host, String db)
	{
		Debug.trace("\n///////////////////////////////////////");
		Debug.trace("Single User GWObjectsPanel.setEnteredDB: "+host+", "+db);
		Debug.trace("///////////////////////////////////////");
	    boolean userDB = true;
	    String ldb = db.toLowerCase();
	    // The name is lowercased first, so "DMABC.DB" becomes "dmabc.db" and is treated as a
	    // library. Names not ending in ".db" are treated as user databases.
	    if (ldb.endsWith(".db"))
	    {
		if (ldb.startsWith("user") || ldb.startsWith("pu"))
		    userDB = true;
		else if (ldb.startsWith("dm"))
		    userDB = false;
		else
		{ // we don't handle this kind of database!!!!
		    // An unrecognised ".db" name returns before any mode or selection changes.
		    Debug.traceDlg("We don't handle this database: "+ldb);
		    return;
		}
	    }
	    // Assumption is that a user db does not end in .db!!!
	    
	    // Switch GWObjectsPanel into PO mode.
	    this.setGWObjectType(GWOBJ_PO);
	    
	    int idx = 0;
	    int selIndex = -1;
	    // Select the appropriate PO.
	    while (idx < vecPO.size())
	    {
		myObjectEntry meo = (myObjectEntry)vecPO.elementAt(idx);
		if (host.compareToIgnoreCase(meo.getHost()) == 0)
		{
		    selIndex = idx;
		    break;
		}
		++idx;
	    }
	    
	    if (selIndex >= 0)
		jlistPO.setSelectedIndex(selIndex);
	    
	    // Switch into object type mode.
	    this.otypeRB.setEnabled(true);
	    // Selecting this fires RadioButtonListener, so updateChangeMade runs before userRB/libRB
	    // and the text field are set.
	    this.otypeRB.setSelected(true);
	    
	    // Select the apprpriate userRB or libRB and set the corresponding 
	    //textfield with the user's entry.
	    if (userDB)
	    {
		this.userRB.setSelected(true);
		// The text field receives the lowercased name, not the name as passed in.
		userTF.setText(ldb);
	    }
	    else // lib db
	    {
		this.libRB.setSelected(true);
		libTF.setText(ldb);
	    }
	    
	    // Fake the action.
	    this.updateChangeMade(this.otypeRB);
	    	    
	}
	/**
	 * True when the check runs on a remote or archive mailbox (not on a post office), where the
	 * downloaded-item and mailbox-size options do not apply.
	 */
	public boolean IsInRemoteArchiveMode()
	{
		return ckApp.getInvokeMode() != CheckMain.GWCHECK_MODE_PO;
	}

	/**
	 * Returns true if this is not GW Objects mode or if one or more GW Objects have 
	 * been selected for checking AND an action has been selected.
	 */
	public boolean somethingValidSelected()
	{
	    boolean rc = true;
	    // Outside GroupWise objects mode this is always true. Typed database names are not checked
	    // here.
	    if(this.gwObjRB.isSelected())
	    {
		 Object[] gwobjs = getSelectedValues() ;
		 if ((gwobjs == null) || (gwobjs.length == 0) || (this.cpanel.getActionPanel() == null))
		     rc = false;
	    }
	    return rc;
	}

	
	////////////////////////////////
	// Listener classes
	////////////////////////////////
	
	// Handle what happens when a radio button is clicked on or gets a shortcut key
	class RadioButtonListener implements ItemListener
	{
		/**
		 * Handle what happens when a radio button is clicked on or gets a shortcut key.
		 * @param e the ItemEvent generated when a radio button is clicked on.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			// Each button in a group fires DESELECTED for the old choice and SELECTED for the new
			// one. Handling only SELECTED keeps updateChangeMade to one call per switch.
			if(e.getStateChange() == ItemEvent.DESELECTED)
			{
				return;
			}
			Debug.trace("GWObjectsPanel.RadioButtonListener");
			JRadioButton choice = (JRadioButton)e.getSource();
			updateChangeMade(choice);
		}
	}
	
	// Handle what happens when a item (type of resource) is selected
	class ComboBoxListener implements ItemListener
	{
		/**
		 * Handle what happens when a item (type of resource) is selected
		 * @param e the ItemEvent generated when a comboboxitem is selected.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			// A combo change also fires DESELECTED for the previous item, which is ignored here.
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				Debug.trace("GWObjectsPanel.ComboBoxListener");
				updateChangeMade(gwObjRB);
			}
		}
	}
	
	/**
	 * Handle events from the textfields on the "Object Type" panel.  Updates the
	 * Run button.
	 *
	 */
	class myDocumentListener implements DocumentListener
	{	
		/**
		 * Called when new text is entered into the document.
		 * @param e The DocumentEvent.
		 */
		public void insertUpdate(DocumentEvent e)
		{
			// The Run button state is recomputed from the tabbed panel, not from this field's
			// text.
			cpanel.getButtonPanel().enableRunButton(cpanel.getTabbedPanel().isAnyDBSelected());
		}
		
		/**
		 * Called when text is withdrawn from the document.
		 * @param e The DocumentEvent.
		 */
		public void removeUpdate(DocumentEvent e)
		{
			Document doc = e.getDocument();
			// Deleting text leaves the Run button unchanged unless the field becomes empty.
			if(doc.getLength() == 0)
			{
				cpanel.getButtonPanel().enableRunButton(false);
			}
		}
		
		/**
		 * Called when attributes or so-called style changes.
		 * @param e The DocumentEvent.
		 */
		public void changedUpdate(DocumentEvent e)
		{
		}				
	}
}
