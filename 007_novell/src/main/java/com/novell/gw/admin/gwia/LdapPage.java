/*
 * Property page that edits four LDAP settings in the shared GwiaCfgFile: the enable flag, thread
 * count, search context and referral URL. readData fills the controls from the file and only then
 * attaches listeners, so loading values does not mark the page modified. Listener callbacks set
 * one flag per setting and mark the property book modified. saveData writes back only the flagged
 * settings, clearing each flag as it goes. layoutControls builds a grid of labels and controls
 * above a bordered comment panel.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NTextField;
import com.novell.gw.admin.widgets.IncrementBox;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

public class LdapPage extends AdminPage implements
	      KeyListener,
	      ItemListener,
	      PropertyChangeListener
	{	 
	/**
	 * Property book from the page context, told about modifications on behalf of ourSnapin.
	 */
	protected PropertyBook thePropBook;
	protected PageSnapin ourSnapin;
	protected NSObject nsObj;
	private ObjectEntry oe;
	private NDSNamespace ns;
	
	// Local data storage
	private JCheckBox  	enableLDAP  	= NConeFactory.novellJCheckBox  (new JCheckBox(),    Loc.removeHotChar(GwiaRes.get("EnableLDAP")),  "This is a check box");
	private JLabel 		LDAPThreads 	= NConeFactory.novellJLabel     (new JLabel(      GwiaRes.get("LDAPThreads")),   GwiaRes.get("LDAPThreads"), "This is a label");
	/**
	 * Thread count control, limited to 1 through 255 in layoutControls.
	 */
	private IncrementBox Ithreads 		 	= new IncrementBox();
	private JLabel 		LDAPContext   	= new JLabel(     GwiaRes.get("LDAPContext"));
	private JLabel 		searchRoot   	= new JLabel(     GwiaRes.get("SearchRoot"));
	private NTextField  Context  	 	= new NTextField("");
	private WrapLabel	example			= new WrapLabel(GwiaRes.get("ExampleContext"));
	private JLabel 		LDAPReferral  	= new JLabel(     GwiaRes.get("LDAPReferral"));
	private NTextField  Referral  	 	= new NTextField("");
	private WrapLabel	exampleURL		= new WrapLabel(GwiaRes.get("ExampleURL"));
	private WrapLabel 	LDAPComment  	= new WrapLabel(  GwiaRes.get("LDAPComment"));
	
	/**
	 * One constraints object reused for every addGBC call, so anchor, fill, insets and weights
	 * carry over until they are reassigned.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();	
	
	// Modified flags for the LDAP enable, thread count, context and referral settings
	private boolean Zldap = false;
	/**
	 * These flags belong to each LdapPage instance. Saving a page clears only its own flags.
	 */
	private boolean Zthrd = false;
	private boolean Zctxt = false;
	private boolean Zref = false;
	private GwiaCfgFile myCfg;
	
	/**
	 * The snapin context in info must be a PageSnapinContext, or the cast below throws.
	 */
	public LdapPage (InitSnapinInfo info, AdminPageSnapin snapin,
			                                     NSObject nsObj, GwiaCfgFile thisCfg)
	{				 
		super(info, snapin, nsObj);
		thePropBook = ((PageSnapinContext)info.getSnapinContext()).getPropertyBook();		
		ourSnapin = snapin;
		this.nsObj = nsObj;
		oe = this.nsObj.getObjectEntry();
		ns = (NDSNamespace)this.nsObj.getObjectEntry().getObjectType().getNamespace();
		
		myCfg = thisCfg;
		
		this.setLayout(new BorderLayout());
	}
	
	
	/*  (non-Javadoc)
	 *  @see com.novell.admin.common.ui.AdminPage#layoutControls()
	 */
	protected void layoutControls()
	{
		Loc.setText(enableLDAP,GwiaRes.get("EnableLDAP"));
		// Limits the thread count to 1 through 255.
		Ithreads.setBounds(1,255);
		NConeFactory.makeRelation(LDAPThreads,Ithreads.getTextField());
		Loc.setText(LDAPThreads,Ithreads,GwiaRes.get("LDAPThreads"));
		NConeFactory.makeRelation(LDAPContext,Context);
		Loc.setText(LDAPContext,Context,GwiaRes.get("LDAPContext"));
		NConeFactory.makeRelation(LDAPReferral,Referral);
		Loc.setText(LDAPReferral,Referral,GwiaRes.get("LDAPReferral"));
		
		Context. setMargin(WC.JTXT_FLD_MARGIN);
		Referral.setMargin(WC.JTXT_FLD_MARGIN);

		JPanel simpleLdap = new JPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		
		//-----------
		gbc.insets = new Insets(0,0,10,20);
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the check box spans the rest of
		// its row.
		addGBC(simpleLdap, enableLDAP, 0,0, 0,1);

		// Column 0 holds the labels; the matching controls go into column 1 further down.
		addGBC(simpleLdap, LDAPThreads, 0, 1, 1, 1);
		gbc.anchor = GridBagConstraints.SOUTHWEST;
		gbc.insets = new Insets(0,0,0,20);		
		LDAPContext.setVerticalAlignment(SwingConstants.BOTTOM);
		addGBC(simpleLdap, LDAPContext, 0, 2, 1, 1);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,0,10,20);	
		searchRoot.setVerticalAlignment(SwingConstants.TOP);
		addGBC(simpleLdap, searchRoot, 0, 3, 1, 1);
		
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,0,0,20);
		addGBC(simpleLdap, LDAPReferral, 0, 4, 1, 1);
		//--------------
		gbc.insets = new Insets(0,0,10,0);
		addGBC(simpleLdap, Ithreads, 1, 1, 1, 1);
		// From here on, weightx 1.0 lets the text fields and example labels take the extra width.
		gbc.weightx = 1.0;		
		gbc.insets = new Insets(0,0,0,0);
		addGBC(simpleLdap, Context, 1, 2, 3, 1);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.insets = new Insets(0,0,10,0);
		addGBC(simpleLdap, example, 1, 3, 2, 1);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,0,0,0);		
		addGBC(simpleLdap, Referral, 1, 4, 3, 1);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		addGBC(simpleLdap, exampleURL, 1, 5, 2, 1);
		
		JPanel ldapCommentPanel = new JPanel(new BorderLayout());
		ldapCommentPanel.add(LDAPComment,BorderLayout.CENTER);

		ldapCommentPanel.setBorder(BorderFactory.createCompoundBorder(
				new EtchedBorder(),
				BorderFactory.createEmptyBorder(5, 5, 5, 10)));

		JPanel mainPanel = new JPanel(new GridBagLayout());
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.insets = new Insets(0,10,20,10);
		// weighty 1.0 with fill BOTH lets the grid panel grow vertically within the main panel.
		addGBC(mainPanel, simpleLdap, 0,0,1,1);
		gbc.insets = new Insets(0,10,0,10);
		addGBC(mainPanel, ldapCommentPanel, 0,1,1,1);

		// NORTH keeps the page content at the top instead of stretching it over the whole page.
		this.add(mainPanel, BorderLayout.NORTH);
	}	
	  
	/**
	 * Sets only position and span; every other constraint keeps whatever value was set before the
	 * call.
	 */
	private void addGBC(Container panel, Component comp, int x, int y, int w, int h)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		panel.add(comp, gbc);
	}
		

	  public void readData () 
	  {	  
		// Without a configuration file the controls keep their defaults and no listeners are
		// attached, so edits are never flagged.
		if (myCfg == null) {
			Debug.trace("AddressHandlingPage: CFG file pointer is NULL.");
			return;
		}  
		
		// Default of 10, replaced two lines down by the value from the file.
		Ithreads.setValue(10);
		  
		enableLDAP.setSelected(false);		  
		// Only the exact text "ON" checks the box; any other value leaves it cleared.
		if ((myCfg.GetParmValue(GwiaCfgFile.CFG_LDAP)).equals("ON")) {
			enableLDAP.setSelected(true);
		}

		Ithreads.setValue(myCfg.GetParmValue(GwiaCfgFile.CFG_LDAP_T));
		Context.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_LDAP_CTXT));
		Referral.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_LDAP_RURL));

		// Listeners are attached after all values are set, so filling the controls does not raise
		// the modified flags.
		enableLDAP.addItemListener(this);
		Context. addKeyListener(this);
		Referral.addKeyListener(this);
		Ithreads.addPropertyChangeListener(this);
				
		return;
	  }


	  /**
	   * Always returns true; if, for example, only the context was edited, only CFG_LDAP_CTXT is
	   * written.
	   */
	  public boolean saveData()
	  {
			Debug.trace("LdapPage: saveData");
			
			if (Zldap == true) {
				Zldap = false;
				// The check box state is written as "ON" or "OFF", matching what readData tests
				// for.
				myCfg.PutParmValue(GwiaCfgFile.CFG_LDAP, (enableLDAP.isSelected()?"ON":"OFF"));				
			}
			if (Zthrd == true) {
				Zthrd = false;
				// The thread count is written as the box's text, not as a number.
				myCfg.PutParmValue(GwiaCfgFile.CFG_LDAP_T, Ithreads.getText());				
			}
			if (Zctxt == true) {
				Zctxt = false;
				myCfg.PutParmValue(GwiaCfgFile.CFG_LDAP_CTXT, Context.getText());				
			}
			if (Zref == true) {
				Zref = false;
				myCfg.PutParmValue(GwiaCfgFile.CFG_LDAP_RURL, Referral.getText());				
			}
			
			return true;
	  }
	 		
	  
	public String[] getHandledAttributeNames()
	{
	  // Null, because this page edits only the configuration file and no directory attributes.
	  return null;
	}

	
	  /////////////
	  
	  public void itemStateChanged(ItemEvent ev)
	  {
		  // Only the check box sets its flag, but any item event still marks the property book
		  // modified.
		  if (ev.getSource() == enableLDAP) {
			  Zldap = true;
		  }		  
		 thePropBook.setModified(true,ourSnapin);
	  }

	  
	  /////////////
	  
	  public void propertyChange(PropertyChangeEvent ev)
	  {
		// Only "DIRTY" events count; other property changes are ignored.
		if (!ev.getPropertyName().equals("DIRTY"))
			return;

		// The property book is marked modified on every DIRTY event, even when Zthrd is not set by
		// it.
		if (ev.getSource() == Ithreads)
			Zthrd = true;
		thePropBook.setModified(true,ourSnapin);
	  }
	  
	  
	  /////////////
	  
	  public void keyPressed(KeyEvent ev)
	  {
	  }

	
	  public void keyReleased(KeyEvent ev)
	  {
		// Each release checks only the field that raised it; once either flag is set, every later
		// release marks the book modified again.
		Object source = ev.getSource();  
	    if (source == Context && Context.isModified()) 
	    	Zctxt = true;
	    else if (source == Referral && Referral.isModified()) 
	    		Zref = true;
		if (Zctxt || Zref) 
			thePropBook.setModified(true,ourSnapin);
	  }

	
	  public void keyTyped(KeyEvent e) { }

	  /////
		
		protected void checkRights() 
		{ 	
			// Only traces; this page does not check rights.
			Debug.trace("LdapPage: checkRights() entered.");
		}
}
