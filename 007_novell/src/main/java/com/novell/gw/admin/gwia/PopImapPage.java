/*
 * Backs an admin console page that turns the POP3 and IMAP4 services on or off in a GwiaCfgFile
 * and sets a thread count for each. layoutControls stacks two titled boxes, each holding an enable
 * check box above a labelled thread box. readData loads the config into the controls and only then
 * attaches listeners, and saveData writes back only the settings whose flags the listeners set,
 * clearing each flag as it writes. Every listener call also marks the shared PropertyBook
 * modified.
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
import com.novell.gw.admin.widgets.IncrementBox;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class PopImapPage
	extends AdminPage
	implements ItemListener, PropertyChangeListener
{
	private TitledBorder POP3Box = new TitledBorder(GwiaRes.get("POP3Box"));
	private JCheckBox	enablePOP3 = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(GwiaRes.get("EnablePOP3")),
			"This is a check box");
	private JLabel POP3Threads = NConeFactory.novellJLabel(new JLabel(), GwiaRes.get("POP3Threads"),
			"This is a label");
	private IncrementBox POP3ThreadsData = new IncrementBox();
	
	private TitledBorder IMAP4Box = new TitledBorder(GwiaRes.get("IMAP4Box"));
	private JCheckBox	enableIMAP4 = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(GwiaRes.get("EnableIMAP4")),
			"This is a check box");
	private JLabel IMAP4Threads = NConeFactory.novellJLabel(new JLabel(), GwiaRes.get("IMAP4Threads"),
			"This is a label");
	private IncrementBox IMAP4ThreadsData = new IncrementBox();
	/**
	 * Used only to place the two titled boxes in the outer grid; the rows inside each box use
	 * BoxLayout and BorderLayout instead.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	/**
	 * Each instance of this page has its own flags. The listeners set them,
	 * and saveData clears each one when it writes that setting.
	 */
	private boolean Zpop = false;
	private boolean Zimap = false;
	private boolean ZpopTh = false;
	private boolean ZimapTh = false;
	
	protected PropertyBook thePropBook;
	protected PageSnapin ourSnapin;
	protected NSObject nsObj;
	private ObjectEntry oe;
	private NDSNamespace ns;
	private GwiaCfgFile myCfg;
	
	public PopImapPage(
		InitSnapinInfo Info,
		AdminPageSnapin Snapin,
		NSObject nsObj,
		GwiaCfgFile cfg)
	{
		super(Info, Snapin, nsObj);
		// The cast assumes the snapin context is a page context; its property book is the one the
		// listeners mark modified.
		PageSnapinContext psc = (PageSnapinContext) Info.getSnapinContext();
		thePropBook = psc.getPropertyBook();
		ourSnapin = (PageSnapin) Snapin;
		this.nsObj = nsObj;
		oe = this.nsObj.getObjectEntry();
		ns = (NDSNamespace) this.nsObj.getObjectEntry().getObjectType().getNamespace();
		myCfg = cfg;
		setLayout(new BorderLayout());
	}
 
	protected void layoutControls()
	{

		JPanel POP3Holder = NConeFactory.novellJPanel(new JPanel(), "", "a panel");
		POP3Holder.setBorder(new CompoundBorder(POP3Box, new EmptyBorder(0, 8, 8, 8)));
		// Vertical BoxLayout stacks the enable row over the thread row, with a 7-pixel strut
		// between them.
		POP3Holder.setLayout(new BoxLayout(POP3Holder, BoxLayout.Y_AXIS));
		
		Container enablePOP3Panel = NConeFactory.novellJPanel(new JPanel(),"", "a panel");
		
		// Placing the check box at WEST keeps it at its preferred width on the left edge instead
		// of stretching across the row.
		enablePOP3Panel.setLayout(new BorderLayout());
		enablePOP3Panel.add(enablePOP3, BorderLayout.WEST);
		
		Loc.setText(enablePOP3, GwiaRes.get("EnablePOP3"));
		
		Container POP3ThreadsPanel = NConeFactory.novellJPanel(new JPanel(),"", "a panel");

		NConeFactory.makeRelation(new JLabel(GwiaRes.get("POP3Threads")), POP3ThreadsData.getTextField());
		POP3ThreadsPanel.setLayout(new BorderLayout());
		POP3ThreadsPanel.add(POP3Threads, BorderLayout.WEST);
		// Label at WEST and thread box at EAST push them to opposite edges of the row.
		POP3ThreadsPanel.add(POP3ThreadsData, BorderLayout.EAST);
		POP3ThreadsData.setBounds(1, 255);
		
		Loc.setText(POP3Threads, POP3ThreadsData, GwiaRes.get("POP3Threads"));

		POP3Holder.add(enablePOP3Panel);
		POP3Holder.add(Box.createVerticalStrut(7));
		POP3Holder.add(POP3ThreadsPanel);	
		
		JPanel IMAP4Holder = NConeFactory.novellJPanel(new JPanel(),"", "a panel");
		IMAP4Holder.setBorder(new CompoundBorder(IMAP4Box, new EmptyBorder(0, 8, 8, 8)));
		
		IMAP4Holder.setLayout(new BoxLayout(IMAP4Holder, BoxLayout.Y_AXIS));

		Container enableIMAP4Panel = NConeFactory.novellJPanel(new JPanel(),"", "a panel");
		
		enableIMAP4Panel.setLayout(new BorderLayout());
		enableIMAP4Panel.add(enableIMAP4, BorderLayout.WEST);

		Loc.setText(enableIMAP4, GwiaRes.get("EnableIMAP4"));

		Container IMAP4ThreadsPanel = NConeFactory.novellJPanel(new JPanel(),"", "a panel");
		IMAP4ThreadsPanel.setLayout(new BorderLayout());
		IMAP4ThreadsPanel.add(IMAP4Threads, BorderLayout.WEST);
		IMAP4ThreadsPanel.add(IMAP4ThreadsData, BorderLayout.EAST);
		IMAP4ThreadsData.setBounds(1, 255);
		NConeFactory.makeRelation(new JLabel(GwiaRes.get("IMAP4Threads")), IMAP4ThreadsData.getTextField());
		
		Loc.setText(IMAP4Threads, IMAP4ThreadsData, GwiaRes.get("IMAP4Threads"));
	
		IMAP4Holder.add(enableIMAP4Panel);
		IMAP4Holder.add(Box.createVerticalStrut(7));
		IMAP4Holder.add(IMAP4ThreadsPanel);
		
		// Both boxes get fill BOTH, weightx 1 and weighty 0, so they stretch across the page but
		// not down; the bottom inset of 7 separates POP3 from IMAP4.
		JPanel POPIMAPholder = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "a panel");
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 10, 7, 10);
		addGBC(POPIMAPholder, POP3Holder,0,0,1,1);
		
		gbc.insets = new Insets(0, 10, 0, 10);
		addGBC(POPIMAPholder, IMAP4Holder,0,1,1,1);
		
		add(POPIMAPholder, BorderLayout.NORTH);

	}

	private void addGBC(Container p, Component c, int x, int y, int w, int h)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		p.add(c, gbc);
		return;
	}
	public void readData()
	{
		// With no config the method returns before setting values or attaching listeners, so edits
		// on this page set no flags.
		if( myCfg == null )
		{
			Debug.trace("AddressHandlingPage: CFG file pointer is NULL.");
			return;
		}
	
		// Set the default values.
		
		POP3ThreadsData.setValue(10);
		// The thread values read below are passed to the boxes without an empty-string check, so
		// they replace these defaults whatever the config holds.
		IMAP4ThreadsData.setValue(10);
		enablePOP3.setSelected(false);
		// A service is enabled only when its config value is exactly "ON"; any other text leaves
		// the box unchecked.
		if( myCfg.GetParmValue(GwiaCfgFile.CFG_POP3).equals("ON") )
			enablePOP3.setSelected(true);
		enableIMAP4.setSelected(false);
		if( myCfg.GetParmValue(GwiaCfgFile.CFG_IMAP).equals("ON") )
			enableIMAP4.setSelected(true);
		POP3ThreadsData.setValue(myCfg.GetParmValue(GwiaCfgFile.CFG_PT));
		IMAP4ThreadsData.setValue(myCfg.GetParmValue(GwiaCfgFile.CFG_IMAP4_T));
		
		// Event handling stuff goes here !
		
		POP3ThreadsData.addPropertyChangeListener(this);
		IMAP4ThreadsData.addPropertyChangeListener(this);
		enablePOP3.addItemListener(this);
		enableIMAP4.addItemListener(this);
		return;
	}
	
	public boolean saveData()
	{
		boolean dat = true;
		Debug.trace("PopImapPage: saveData");
		// Each flag is cleared as its setting is written, so saving again without new edits writes
		// nothing; the method always returns true.
		if( Zpop )
		{
			Zpop = false;
			if( enablePOP3.isSelected() )
				myCfg.PutParmValue(GwiaCfgFile.CFG_POP3, "ON");
			else
				myCfg.PutParmValue(GwiaCfgFile.CFG_POP3, "OFF");
		}
		if( Zimap )
		{
			Zimap = false;
			if( enableIMAP4.isSelected() )
				myCfg.PutParmValue(GwiaCfgFile.CFG_IMAP, "ON");
			else
				myCfg.PutParmValue(GwiaCfgFile.CFG_IMAP, "OFF");
		}
		if( ZpopTh )
		{
			ZpopTh = false;
			// Writes the box text as displayed, not a parsed number.
			myCfg.PutParmValue(GwiaCfgFile.CFG_PT, POP3ThreadsData.getText());
		}
		if( ZimapTh )
		{
			ZimapTh = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_IMAP4_T, IMAP4ThreadsData.getText());
		}
			
		return dat;
	}
	
	public String[] getHandledAttributeNames()
	{
		return null;
	}

	public void itemStateChanged(ItemEvent Ev)
	{
		// Each check box sets only its own flag, and any item event marks the book modified.
		Object theEvSrc = Ev.getSource();
		if( theEvSrc == enablePOP3 )
			Zpop = true;
		if( theEvSrc == enableIMAP4 )
			Zimap = true;
		thePropBook.setModified(true, ourSnapin);
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// Only "DIRTY" events count; one from a box other than the two thread boxes still marks
		// the book modified without setting a flag.
		if(event.getPropertyName().equals("DIRTY") == false)
			return;
		Object thePropBookModifyFlag = event.getSource();
		if (thePropBookModifyFlag == POP3ThreadsData)
			ZpopTh = true;
		else if (thePropBookModifyFlag == IMAP4ThreadsData)
			ZimapTh = true;
		thePropBook.setModified(true, ourSnapin);
	}
	/**
	 * Only writes a trace line; no control is disabled here.
	 */
	protected void checkRights()
	{
		Debug.trace("PopImapPage: checkRights() entered.");
	}	
}
