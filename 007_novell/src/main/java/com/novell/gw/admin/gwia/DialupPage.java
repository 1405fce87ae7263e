/*
 * Builds a property page for editing the dial-up settings stored in a GwiaCfgFile: a dial-up check
 * box, ETRN host and queue fields, and a RAS user name with a password set through a dialog.
 * layoutControls stacks three GridBag panels, and readData loads the values and then registers the
 * page as listener on its own widgets. Each listener callback sets a per-field flag and marks the
 * property book modified. saveData writes back only the flagged parameters and then clears every
 * flag.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.security.NSetPasswordDlg;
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
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.WC;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * The page is its own listener: ActionListener for the set-password button, KeyListener for the
 * three text fields and ItemListener for the check box.
 */
public class DialupPage extends AdminPage
			   		  	implements 	ActionListener, KeyListener, ItemListener

{
	private    JCheckBox      enableDialup   = NConeFactory.novellJCheckBox(new JCheckBox(),
															Loc.removeHotChar(GwiaRes.get("EnableDialup")),
															"This is a check box" );
	private    JLabel         etrnHost       = new JLabel(GwiaRes.get("ETRNHost"));
	private    NTextField     etrnHostData   = new NTextField("");
	private    JLabel         etrnQueue      = new JLabel(GwiaRes.get("ETRNQueue"));
	private    NTextField     etrnQueueData  = new NTextField("etrnqueue");
	private    TitledBorder   rasBox         = new TitledBorder(GwiaRes.get("RASBox"));
	private	   JLabel		  username	     = new JLabel(GwiaRes.get("RASUser"));
	private	   NTextField	  usernameData	 = new NTextField("");
	private    JLabel         password	   	 = NConeFactory.novellJLabel(new JLabel(),
															GwiaRes.get("RASPassword"), 
															"This is a label");
	/**
	 * The password is never shown in a widget. It is loaded by readData, replaced by a confirmed
	 * dialog, and forced to empty in saveData when the user name is blank.
	 */
	private    String         passwordData   = new String("");
	private    GWButton       setPasswordBtn = new GWButton();
	private	   WrapLabel	  dialComment	 = new WrapLabel(GwiaRes.get("DialComment"));

	/**
	 * One constraints object is shared by every addGBC call, so its settings carry over from one
	 * call to the next. Each layout section therefore resets anchor, fill and weights before
	 * adding. Reuse is possible because GridBagLayout copies the constraints when a component is
	 * added.
	 */
	private	   GridBagConstraints gbc = new GridBagConstraints();
	
	//The following are true if the data has been modified by this module's actions and false
	//  if the values are still initialized to the ones read from the .cfg file.
	private boolean  Zdial = false;
	private boolean  Zhost = false;
	private boolean  Zque  = false;
	private boolean  Zuser = false;
	/**
	 * Zpass is set only by a confirmed password dialog and never by key events.
	 */
	private boolean  Zpass = false;

	/**
	 * The page calls setModified on this book so the console knows it holds unsaved changes.
	 */
	protected PropertyBook  thePropBook;
	protected PageSnapin    ourSnapin;
	protected NSObject       nsObj;

	/**
	 * When this is null, readData returns before registering any listener, so no flag is ever set
	 * and saveData writes nothing.
	 */
	private GwiaCfgFile  myCfg;

	private ObjectEntry  oe; 
	private NDSNamespace ns;


	public DialupPage (InitSnapinInfo initInfo, AdminPageSnapin ourSnapin, NSObject nsObj, GwiaCfgFile cfg)
	{
		super(initInfo, ourSnapin, nsObj);

		// This assumes the snapin context is a PageSnapinContext; any other type throws
		// ClassCastException.
		PageSnapinContext context = (PageSnapinContext)initInfo.getSnapinContext();
		thePropBook = context.getPropertyBook();

		this.ourSnapin = ourSnapin;
		this.nsObj      = nsObj;
	
		oe = this.nsObj.getObjectEntry();
		ns = (NDSNamespace)oe.getObjectType().getNamespace();

		myCfg = cfg;

		// BorderLayout lets layoutControls pin the stacked panel to NORTH, which keeps it at its
		// preferred height at the top of the page.
		this.setLayout(new BorderLayout());
	}

	//Init data for this configuration page.
	protected void layoutControls()
	{
		NConeFactory.makeRelation(etrnHost, etrnHostData);
		NConeFactory.makeRelation(etrnQueue, etrnQueueData);
		NConeFactory.makeRelation(username, usernameData);
		NConeFactory.novellJButton(setPasswordBtn, Loc.removeHotChar(Resource2.getString("SetPasswordKey")), "");

		Loc.setText(enableDialup, GwiaRes.get("EnableDialup"));
		Loc.setText(etrnHost, etrnHostData, GwiaRes.get("ETRNHost"));
		Loc.setText(etrnQueue, etrnQueueData, GwiaRes.get("ETRNQueue"));
		Loc.setText(username, usernameData, GwiaRes.get("RASUser"));
		password.setText(Loc.removeHotChar(GwiaRes.get("RASPassword")));
		Loc.setText(setPasswordBtn, Resource2.getString("SetPasswordKey"));

		etrnHostData.setMargin(WC.JTXT_FLD_MARGIN);
		etrnQueueData.setMargin(WC.JTXT_FLD_MARGIN);
		usernameData.setMargin(WC.JTXT_FLD_MARGIN);

		//1. Enable Dialup check box and smarthost panel.
		//----------------------------------------------------------------------------

		JPanel spoke = NConeFactory.novellJPanel(
				new JPanel(new GridBagLayout()), "",
				"a panel");

		// With weightx 0, the labels in column 0 keep their natural width.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill   = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;

		gbc.insets = new Insets(0,    0, 5, 0);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the check box spans the rest of row
		// 0.
		addGBC(spoke, enableDialup, 0, 0, 0, 1);

		addGBC(spoke, etrnHost, 0, 1, 1, 1);

		addGBC(spoke, etrnQueue, 0, 2, 1, 1);

		// Only the text fields in column 1 get weightx 1.0, so they absorb all the extra width.
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 10, 5, 0);
		addGBC(spoke, etrnHostData, 1, 1, 1, 1);

		// The last row has no bottom inset; spacing below the panel comes from the master layout.
		gbc.insets = new Insets(0, 10, 0, 0);
		addGBC(spoke, etrnQueueData, 1, 2, 1, 1);

		//2. RAS Panel.
		//-------------------------------------------------------------------------------

		JComponent rasPanel = NConeFactory.novellJPanel(
					  new JPanel(new GridBagLayout()), "", "a panel");	
		// The titled border sits outside, with 8 pixels of empty padding inside on the left,
		// bottom and right.
		rasPanel.setBorder(new CompoundBorder(rasBox, new EmptyBorder(0, 8, 8, 8)));

		// These resets are needed because gbc still holds weightx 1.0 and other values from the
		// previous section.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill   = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 1.0;

		gbc.insets = new Insets(0, 0, 5, 10);
		addGBC(rasPanel, username, 0, 0, 1, 1);

		gbc.insets = new Insets(0, 0, 0, 10);
		addGBC(rasPanel, password, 0, 1, 1, 1);

		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 5, 0);
		addGBC(rasPanel, usernameData, 1, 0, 1, 1);
		// NONE fill and zero weight keep the button at its preferred size instead of stretching
		// across column 1 like the user name field.
		gbc.fill   = GridBagConstraints.NONE;
		gbc.weightx = 0.0;

		gbc.insets = new Insets(0, 0, 0, 0);
		addGBC(rasPanel, setPasswordBtn, 1, 1, 1, 1);

		//3. Master layout
		//-------------------------------------------------------------------------------

		JPanel alignLeft = NConeFactory.novellJPanel(
				new JPanel(new GridBagLayout()), "",
				"a panel");

		// In the master grid every child gets weightx 1.0, so the two panels and the comment fill
		// the full width in rows 0 to 2.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill   = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;

		gbc.insets = new Insets(0, 10, 10, 10);
		addGBC(alignLeft, spoke, 0, 0, 1, 1);

		gbc.insets = new Insets(0, 10, 20, 10);
		addGBC(alignLeft, rasPanel, 0, 1, 1, 1);

		gbc.insets = new Insets(0, 10, 0, 10);
		addGBC(alignLeft, dialComment, 0, 2, 1, 1);

		add(alignLeft, BorderLayout.NORTH);
	}

	/**
	 * Only the grid position and span are set here; anchor, fill, weights and insets are whatever
	 * the caller left in gbc.
	 */
	private void addGBC(Container theContainer, Component theComponent,
						int gridx, int gridy, int gridwidth, int gridheight) 
	{
		   gbc.gridx      = gridx;
		   gbc.gridy      = gridy;
		   gbc.gridwidth  = gridwidth;
		   gbc.gridheight = gridheight;
		   theContainer.add(theComponent,gbc);
	}

	public void readData()		
	{
		if (myCfg == null)
		{
			Debug.trace ("DialupPage: CFG file pointer is NULL.");
			return;
		}

		// Read the data and set the values in the property page.
		// ---------------------------------------------------------------------------------
		enableDialup.setSelected(false);
		// The comparison is case-sensitive, so only the exact value "ON" checks the box; "on",
		// "OFF" and an empty value all leave it unchecked.
		if (myCfg.GetParmValue(GwiaCfgFile.CFG_USE_DIALUP).equals("ON"))
			enableDialup.setSelected(true);

		etrnHostData.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_ETRN_HOST));
		etrnQueueData.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_ETRN_QUEUE));

		usernameData.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_DIAL_USERID));
		passwordData = myCfg.GetParmValue(GwiaCfgFile.CFG_DIAL_PASSWORD);
		// The button is enabled only when a user name exists, which matches saveData blanking the
		// password for a blank user name.
		setPasswordBtn.setEnabled(usernameHasData());

		// Register for edit events.
		//---------------------------------------------------------------------------
		enableDialup.addItemListener(this);
		// Listeners are added only after the loaded values are in place, so the setSelected calls
		// above do not reach itemStateChanged and set Zdial.
		etrnHostData.addKeyListener(this);
		etrnQueueData.addKeyListener(this);
		usernameData.addKeyListener(this);
		setPasswordBtn.addActionListener(this);
	}

	/**
	 * Only parameters whose flags are set are written, so untouched values stay exactly as read.
	 * The method always returns true.
	 */
	public boolean saveData()
	{
		Debug.trace ("DialupPage: saveData");

		if (Zdial == true)
			myCfg.PutParmValue(GwiaCfgFile.CFG_USE_DIALUP, enableDialup.isSelected()?"ON":"OFF");
		if (Zhost == true)
			myCfg.PutParmValue(GwiaCfgFile.CFG_ETRN_HOST, etrnHostData.getText());
		if (Zque  == true)
			myCfg.PutParmValue(GwiaCfgFile.CFG_ETRN_QUEUE, etrnQueueData.getText());
		if (Zuser == true)
			myCfg.PutParmValue(GwiaCfgFile.CFG_DIAL_USERID, usernameData.getText());

		//Someone modified the password or the username.
		//Reset the password if the username was not supplied.
		//If the username is blank, the password must be blank too - no matter what was stored there before.
		
		if (Zpass || Zuser)
		{
			// For example, if the user clears a user name whose stored password is "x", Zuser is
			// set and the password is written as "".
			if (! usernameHasData())
				passwordData = "";
			// The password is rewritten whenever either flag is set, even if only the user name
			// changed.
			myCfg.PutParmValue(GwiaCfgFile.CFG_DIAL_PASSWORD, passwordData);
		}

		//Reset the modifiers so we don't try to save again on the next click.

		Zpass = false;
		Zuser = false;
		Zque  = false;
		Zhost = false;
		Zdial = false;

		// Saving never reports failure.
		return (true);
	}

	//---------------------------------------------------------------------------
	//ActionListener Interface
	//---------------------------------------------------------------------------

	public void actionPerformed(ActionEvent actionEvent) 
	{
		 Object source = actionEvent.getSource();
		 Shell shell = MainShell.getInstance();

		 // The set-password button is the only action source registered.
		 if (source == setPasswordBtn)
		 {
		  	NSetPasswordDlg dlg = new NSetPasswordDlg(shell);
		  	int state = dlg.launch();
		  	fixFocus();
   			// 1 means the dialog was confirmed.
   			if (state == 1)
   			{
	    		// When the dialog is cancelled, passwordData, Zpass and the modified state all
	    		// stay unchanged.
	    		Zpass = true;
	    		passwordData = dlg.getNewPassword();
	    		thePropBook.setModified(true, ourSnapin);
   			}	 
		}
	}

	//---------------------------------------------------------------------------
	// Events
	//---------------------------------------------------------------------------

	//Executes when the Dial Up check box is checked or unchecked.
	public void itemStateChanged(ItemEvent e) 
	{
		// Only enableDialup is registered for item events, so in practice every call sets Zdial.
		Object source = e.getSource();
		if (source == enableDialup)
			Zdial = true;

		thePropBook.setModified(true, ourSnapin);
	}

	/**
	 * Edits are detected in keyReleased, after the field text has already changed.
	 */
	public void keyTyped(KeyEvent e) 
	{
	}

	public void keyPressed(KeyEvent e) 
	{
	}

	/**
	 * A flag is set only when the field's isModified reports true. Once set, it stays set until
	 * saveData runs, even if the user types the original text back.
	 */
	public void keyReleased(KeyEvent e) 
	{
		Object source = e.getSource();

		if (source == etrnHostData)
		{
			if (etrnHostData.isModified())
				Zhost = true;
		}
		else if (source == etrnQueueData)
		{
			if (etrnQueueData.isModified())
				Zque = true;
		}
		else if (source == usernameData)
		{
			// The button state is refreshed on every key release in the user name field, before
			// the modified check.
			setPasswordBtn.setEnabled(usernameHasData());
			if (usernameData.isModified())
				Zuser = true;
		}

		// Flags left from earlier edits also count, so every later key release in any field calls
		// setModified again.
		if (Zhost || Zque || Zuser)
			thePropBook.setModified(true, ourSnapin);
	}

	private boolean usernameHasData()
	{
		// Any non-empty text counts as data, including a name made only of spaces.
		return (usernameData.getText().length() > 0);
	}

	protected void checkRights()
	{
		// No controls are disabled here; the method only traces its entry.
		Debug.trace("DialupPage: checkRights() entered.");
	}

    public String[] getHandledAttributeNames() 
    {
		// Returns null, so this page declares no handled attribute names.
		return null;
    }
}
