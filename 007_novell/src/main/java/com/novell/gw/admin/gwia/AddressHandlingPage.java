/*
 * Shows a gateway's address-handling settings from a GwiaCfgFile on an admin console property page
 * and writes user edits back to that file. layoutControls builds three titled groups: an
 * address-style check box with a wrapped comment, an inbound group-expansion check box, and
 * outbound controls for two foreign-domain text fields, a sender-format combo and a left/right
 * qualifier radio pair. readData fills every control from config values first and only then
 * registers this page as item and key listener, so loading sets no dirty flag. Each user edit sets
 * its own flag and marks the property book modified; saveData writes back only flagged settings
 * and clears those flags.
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
import com.novell.gw.admin.widgets.GWComboBox;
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

/**
 * The page is its own ItemListener and KeyListener, so every control's events arrive at
 * itemStateChanged or keyReleased and are told apart there by comparing the event source.
 */
public class AddressHandlingPage extends AdminPage implements KeyListener, ItemListener {

	private TitledBorder addrStyleBox = new TitledBorder(GwiaRes.get("AddrStyleBox"));
	private JCheckBox ignoreInetAddr = NConeFactory.novellJCheckBox(new JCheckBox(),
			 Loc.removeHotChar(GwiaRes.get("IgnoreInetAddr")), "This is a check box");
	private WrapLabel addrComment = new WrapLabel(GwiaRes.get("AddrStyleComment"));

	private TitledBorder inboundBox = new TitledBorder(GwiaRes.get("InboundBox"));
	private JCheckBox expandGroups = NConeFactory.novellJCheckBox(new JCheckBox(), 
			 Loc.removeHotChar(GwiaRes.get("ExpandGroups")), "This is a check box");
	
	private TitledBorder outboundBox = new TitledBorder(GwiaRes.get("OutboundBox"));
	private JLabel foreign822 = new JLabel(GwiaRes.get("Foreign822"));
	private NTextField foreign822Data = new NTextField("");
	private JLabel foreignMIME = new JLabel(GwiaRes.get("ForeignMIME"));
	private NTextField foreignMIMEData = new NTextField("");
	private JLabel sendersFormat = NConeFactory.novellJLabel(new JLabel(), 
			 GwiaRes.get("SendersFormat"), "This is a label");
	/**
	 * The items added in layoutControls are indexed 0 to 3, and readData and saveData both map
	 * those indexes to the CFG words DOMAIN, PO, USER and AUTO, so their order must stay in step.
	 */
	private JComboBox sendersFormatData = NConeFactory.novellJComboBox(new GWComboBox(), 
			Loc.removeHotChar(GwiaRes.get("SendersFormat")),"");
	private JLabel placeQualifiers = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("PlaceQualifiers")), 
			GwiaRes.get("PlaceQualifiers"), "This is a label");
	/**
	 * onLeft and onRight join this group only in readData, which makes them mutually exclusive
	 * from then on.
	 */
	private ButtonGroup sideGroup = new ButtonGroup();
	private JRadioButton onLeft = NConeFactory.novellJRadioButton(new JRadioButton(), 
			 Loc.removeHotChar(GwiaRes.get("OnLeft")), "This is a Radio button");
	private JRadioButton onRight = NConeFactory.novellJRadioButton(new JRadioButton(), 
			 Loc.removeHotChar(GwiaRes.get("OnRight")),"This is a Radio button");

	/**
	 * Shared by every addGBC call; addGBC sets only cell and span, so the anchor, fill, weights
	 * and insets last set here apply to each later component until changed.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	/**
	 * Dirty flags, one per setting. The listeners set them and saveData clears them. Each
	 * instance of this page keeps its own flags.
	 */
	private boolean Zaddr = false;
	private boolean Zgrp = false;
	private boolean Z822 = false;
	private boolean Zmime = false;
	private boolean Zfmt = false;
	private boolean Zqual = false;

	protected PropertyBook thePropBook; // Our root PropBook; used to notify
	                                    // console when data has changed
	protected PageSnapin ourSnapin; // The AdminPageSnapin
	protected NSObject nsObj;
	private ObjectEntry oe;
	private NDSNamespace ns;
	
	private GwiaCfgFile myCfg;

	/**
	 * myCfg may be null; readData checks for it, but saveData does not.
	 */
	public AddressHandlingPage(InitSnapinInfo info, AdminPageSnapin ourSnapin,
			NSObject nsObj, GwiaCfgFile myCfg) {
		super(info, ourSnapin, nsObj);
		// Makes the drop-down list open in a heavyweight window instead of being painted as a
		// lightweight component.
		sendersFormatData.setLightWeightPopupEnabled(false);
		this.thePropBook = ((PageSnapinContext) info.getSnapinContext()).getPropertyBook();
		this.ourSnapin = ourSnapin;
		this.nsObj = nsObj;
		this.oe = this.nsObj.getObjectEntry();
		// The cast requires the object's namespace to be an NDSNamespace; any other type throws
		// ClassCastException here.
		this.ns = (NDSNamespace)this.nsObj.getObjectEntry()
		.getObjectType().getNamespace();

		this.myCfg = myCfg;
	}

	/**
	 * Must override this method to layout all the controls on the screen
	 */
	protected void layoutControls() {
		setLayout(new BorderLayout());

		JPanel mainPanel = NConeFactory.novellJPanel(new JPanel(), "", "a panel");
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		mainPanel.setBorder(new CompoundBorder(addrStyleBox, new EmptyBorder(0,
				3, 3, 3)));

		Container ignoreInetAddrP = NConeFactory.novellJPanel(new JPanel(), "", "a panel");
		ignoreInetAddrP.setLayout(new BorderLayout());
		ignoreInetAddrP.add(ignoreInetAddr, BorderLayout.WEST);
		Loc.setText(ignoreInetAddr, GwiaRes.get("IgnoreInetAddr"));

		Container addrCommentP = NConeFactory.novellJPanel(new JPanel(), "", "a panel");
		addrCommentP.setLayout(new BorderLayout());
		addrCommentP.add(Box.createHorizontalStrut(20), BorderLayout.WEST);
		addrCommentP.add(addrComment, BorderLayout.CENTER);

		mainPanel.add(ignoreInetAddrP);
		mainPanel.add(Box.createVerticalStrut(2));
		mainPanel.add(addrCommentP);

		JPanel inboundP = NConeFactory.novellJPanel(new JPanel(), "", "a panel");
		inboundP.setBorder(new CompoundBorder(inboundBox,
				new EmptyBorder(0, 3, 3, 3)));
		inboundP.setLayout(new BorderLayout());
		inboundP.add(expandGroups, BorderLayout.WEST);
		Loc.setText(expandGroups, GwiaRes.get("ExpandGroups"));

		JPanel outboundP = NConeFactory.novellJPanel(new JPanel(), "", "a panel");
		outboundP.setBorder(
				new CompoundBorder(outboundBox, new EmptyBorder(0, 3, 3, 3)));
		outboundP.setLayout(new GridBagLayout());
		NConeFactory.makeRelation(foreign822, foreign822Data);
		NConeFactory.makeRelation(foreignMIME, foreignMIMEData);
		Loc.setText(foreign822, foreign822Data, GwiaRes.get("Foreign822"));
		Loc.setText(foreignMIME, foreignMIMEData, GwiaRes.get("ForeignMIME"));
		Loc.setText(sendersFormat, sendersFormatData, GwiaRes.get("SendersFormat"));
		Loc.setText(onLeft, GwiaRes.get("OnLeft"));
		Loc.setText(onRight, GwiaRes.get("OnRight"));

		((JTextComponent)foreign822Data).setMargin(WC.JTXT_FLD_MARGIN);
		((JTextComponent)foreignMIMEData).setMargin(WC.JTXT_FLD_MARGIN);

		// Added in index order 0 DOMAIN, 1 PO, 2 USER, 3 AUTO, matching the tables in readData and
		// saveData.
		sendersFormatData.addItem(GwiaRes.get("DomPoUserAndHost"));
		sendersFormatData.addItem(GwiaRes.get("PoUserAndHost"));
		sendersFormatData.addItem(GwiaRes.get("UserAndHost"));
		sendersFormatData.addItem(GwiaRes.get("Auto"));

		gbc.anchor = GridBagConstraints.NORTHWEST; // Anchored to top left
		gbc.fill = GridBagConstraints.HORIZONTAL; // Fill cell horizontally
		gbc.weightx = 0; // Don't stretch larger
		gbc.weighty = 0;
		gbc.insets = new Insets(3, 5, 0, 5); // And margins around it

		// Labels go in column 0 with weightx 0, so they keep their natural width; placeQualifiers
		// spans both columns.
		addGBC(outboundP, foreign822, 0, 0, 1, 1);
		addGBC(outboundP, foreignMIME, 0, 1, 1, 1);
		addGBC(outboundP, sendersFormat, 0, 2, 1, 1);
		addGBC(outboundP, placeQualifiers, 0, 3, 2, 1);
		// A 20-pixel left inset indents the two radio buttons under the placeQualifiers label.
		gbc.insets = new Insets(0, 20, 0, 5); // And margins around it
		addGBC(outboundP, onLeft, 0, 4, 2,1);
		addGBC(outboundP, onRight, 0, 5, 2,1);
		
		// With weightx 1 the input fields in column 1 take all extra horizontal space.
		gbc.weightx = 1; // Stretch component wide
		gbc.insets = new Insets(3, 5, 0, 5); // And margins around it
		addGBC(outboundP, foreign822Data, 1, 0, 1, 1);
		addGBC(outboundP, foreignMIMEData, 1, 1, 1, 1);
		addGBC(outboundP, sendersFormatData, 1, 2, 1, 1);
		
		JPanel filler = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "a panel");
		
		gbc.anchor = GridBagConstraints.NORTHWEST; // Anchored to top left
		gbc.fill = GridBagConstraints.BOTH; // Fill entire cell
		gbc.weightx = 1; // Stretch wide
		gbc.weighty = 1; // Stretch tall
		gbc.insets = new Insets(0, 10, 4, 10); // And margins around it
		// Inside filler, mainPanel alone has weighty 1, so it gets any extra height; filler itself
		// sits at NORTH, where BorderLayout gives it only its preferred height.
		addGBC(filler, mainPanel, 0, 0, 1, 1);
		gbc.weighty = 0; // Don't stretch tall
		addGBC(filler, inboundP, 0, 1, 1, 1);
		gbc.insets = new Insets(0, 10, 0, 10); // And margins around it
		addGBC(filler, outboundP, 0, 2, 1, 1);

		add(filler, BorderLayout.NORTH);
	}
	
	/**
	 * GridBagLayout copies the constraints when a component is added, so the caller can keep
	 * changing gbc after this call without altering components already placed.
	 */
	private void addGBC(Container cont, Component compon, 
			int gridx, int gridy, int gridwidth, int gridheight) {
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth= gridwidth;
		gbc.gridheight = gridheight;
		
		cont.add(compon, gbc);
	}

	/**
	 * Loads the controls from the CFG file and attaches the listeners.
	 */
	protected void readData() {
		
		// With no config, the controls keep their defaults and no listeners are attached, so no
		// flag is ever set.
		if (myCfg == null)
		{
			Debug.trace("AddressHandlingPage: CFG file pointer is NULL.");
			return;
		}
		
	    String myData = "";
	    int x;

	    // Each check box is cleared first and set only on an exact, case-sensitive "ON"; any other
	    // value, such as "on" or an empty string, leaves it unchecked.
	    ignoreInetAddr.setSelected(false);
	    myData = myCfg.GetParmValue(GwiaCfgFile.CFG_NOINET);
	    if (myData.equals("ON"))
	    	ignoreInetAddr.setSelected(true);

	    expandGroups.setSelected(false);
	    myData = myCfg.GetParmValue(GwiaCfgFile.CFG_GROUP);
	    if (myData.equals("ON"))
	    	expandGroups.setSelected(true);
	    
	    // Left is the default; only CFG_AQOR equal to "ON" selects the right-hand placement.
	    onLeft.setSelected(true);
	    onRight.setSelected(false);
	    myData = myCfg.GetParmValue(GwiaCfgFile.CFG_AQOR);
	    if (myData.equals("ON")){
	    	onLeft.setSelected(false);
	    	onRight.setSelected(true);
	    }

	    foreign822Data.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_FD822));
	    foreignMIMEData.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_FDMIME));
	   
	    String aql = myCfg.GetParmValue(GwiaCfgFile.CFG_AQL);
	    // Defaults to 3 (Auto), so an unrecognised value such as "HOST" selects Auto.
	    x=3;
	    if (aql.equals("DOMAIN"))
	    	x = 0;
	    else if (aql.equals("PO"))
	    	x = 1;
	    else if (aql.equals("USER"))
	    	x = 2;
	    else if (aql.equals("AUTO"))
	    	x = 3;
	    sendersFormatData.setSelectedIndex(x);
  
	    // Listeners are attached only after all controls are loaded, so the setSelected, setText
	    // and setSelectedIndex calls above raise no dirty flags.
	    ignoreInetAddr.addItemListener(this);
	    expandGroups.addItemListener(this);	    
	    foreign822Data.addKeyListener(this);
	    foreignMIMEData.addKeyListener(this);
	    sendersFormatData.addItemListener(this);
	    sideGroup.add(onLeft);
	    sideGroup.add(onRight);
	    onLeft.addItemListener(this);
	    onRight.addItemListener(this);
	}

	/**
	 * Abstract method from AdminPage.
	 */
	protected void checkRights() {
	}
	
	public String[] getHandledAttributeNames() {
		return null;
	}

	/**
	 * Writes the changed values back to the CFG file.
	 */
	public boolean saveData() {
		// Booleans are written as "ON" or "OFF", the inverse of readData, where only "ON" counts
		// as true.
		Debug.trace("AddressHandlingPage: saveData");

	 	String myData = "";
	 	
	   if (Zaddr) {
	      Zaddr = false;
	      myData = ignoreInetAddr.isSelected() ? "ON" : "OFF";
	      myCfg.PutParmValue(GwiaCfgFile.CFG_NOINET, myData);
	    }
	    if (Zgrp) {
	      Zgrp = false;
	      myData = expandGroups.isSelected() ? "ON" : "OFF";
	      myCfg.PutParmValue(GwiaCfgFile.CFG_GROUP, myData);
	    }
	    
	    if (Zqual) {
	    	Zqual = false;
	    	// CFG_AQOR "ON" means qualifiers on the right, so onLeft selected writes "OFF".
	    	myData = onRight.isSelected() ? "ON" : "OFF";
	    	myCfg.PutParmValue(GwiaCfgFile.CFG_AQOR, myData);
	    }

	    if (Z822) {
	      Z822 = false;
	      myData = ((JTextComponent)foreign822Data).getText();
	      myCfg.PutParmValue(GwiaCfgFile.CFG_FD822, myData);
	    }
	    if (Zmime) {
	      Zmime = false;
	      myData = ((JTextComponent)foreignMIMEData).getText();
	      myCfg.PutParmValue(GwiaCfgFile.CFG_FDMIME, myData);
	    }

	    if (Zfmt) {
	      Zfmt = false;
	      // Index to CFG word, the reverse of readData; for example, index 1 writes "PO".
	      String fmt[] = { "DOMAIN", "PO", "USER", "AUTO" };
	      int  x = sendersFormatData.getSelectedIndex();
	      myData = fmt[x];
	      myCfg.PutParmValue(GwiaCfgFile.CFG_AQL, myData);
	    }
	    
        // Reports success on every call, whether or not anything was written.
        return true;
	}

	/**
	 * Overrides the method from ItemListener interface
	 * 
	 */
	public void itemStateChanged(ItemEvent e) {
		// A radio switch fires events for both the deselected and the selected button, and a combo
		// change fires one for each of its old and new items; either way the same flag is set.
		Object source = e.getSource();
		if (source == ignoreInetAddr) {
			Zaddr = true;
		}
		if (source == expandGroups) {
			Zgrp = true;
		}
		if ((source == onRight)||(source == onLeft)){
			Zqual = true;
		}
		if (source == sendersFormatData) {
			Zfmt = true;
		}
		// Runs for every item event, even one from a source that has no flag.
		this.thePropBook.setModified(true, this.ourSnapin);
	}

	public void keyPressed(KeyEvent evt) {
	}

	/**
	 * A field's flag is set only when its isModified reports true, so key releases that are not
	 * counted as edits are ignored.
	 */
	public void keyReleased(KeyEvent evt) {
		Object src = evt.getSource();

		if (src == foreign822Data) {
			if (foreign822Data.isModified())
				Z822 = true;
		} else if (src == foreignMIMEData) {
			if (foreignMIMEData.isModified())
				Zmime = true;
		}
		// Once either text flag is set, every later key release in either field notifies the
		// property book again.
		if (Z822 || Zmime)
			this.thePropBook.setModified(true, this.ourSnapin);
	}

	public void keyTyped(KeyEvent evt) {
	}
	

}
