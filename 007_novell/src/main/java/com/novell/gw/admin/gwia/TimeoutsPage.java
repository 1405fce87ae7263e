/*
 * Shows six timeout settings, each on a grid row of label, IncrementBox and minutes label, and
 * moves their values between the boxes and the shared GwiaCfgFile. readData fills the boxes from
 * the config and only then listens to them. Each DIRTY event from a box sets that box's flag and
 * marks the property book modified. saveData writes back only the flagged settings, as the boxes'
 * text, clearing each flag, so a setting left untouched stays as the config had it.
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class TimeoutsPage extends AdminPage implements PropertyChangeListener 
{
	private JLabel commands;
	private IncrementBox commandsData;
	private JLabel data;	
	private IncrementBox dataData;
	private JLabel connEstab;
	private IncrementBox connEstabData;
	private JLabel initGreet;
	private IncrementBox initGreetData;
	private JLabel tcpRead;
	private IncrementBox tcpReadData;
	private JLabel connTerm;
	private IncrementBox connTermData;
	/**
	 * layoutControls makes a new JLabel with this text for each row, since one Swing component can
	 * sit in only one container.
	 */
	private String minuteStr;

	/**
	 * Reused by addGBC for every add; the anchor, fill, weights and insets last set carry over to
	 * each later add until changed.
	 */
	private GridBagConstraints gbc;

	/**
	 * Each TimeoutsPage instance has its own set of these flags. propertyChange sets
	 * them and saveData clears them.
	 */
	private boolean Zcmds = false;
	private boolean Zdata = false;
	private boolean Zconn = false;
	private boolean Zgreet = false;
	private boolean Ztcp = false;
	private boolean Zterm = false;


	protected PropertyBook thePropBook;
	protected PageSnapin  ourSnapin;
	protected NSObject nsObj;
	private ObjectEntry oe;
	private NDSNamespace ns;
	private GwiaCfgFile			myCfg;

	public TimeoutsPage( InitSnapinInfo info, AdminPageSnapin snapin, NSObject nsObject, GwiaCfgFile nCfg )
	{
		super(info, snapin, nsObject);
        // Throws ClassCastException if the snapin context is not a PageSnapinContext.
        thePropBook = ((PageSnapinContext)info.getSnapinContext()).getPropertyBook();
		this.ourSnapin = snapin;
		this.nsObj = nsObject;
		this.oe		= nsObj.getObjectEntry(); 
		this.ns	= (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
		this.myCfg = nCfg;
		minuteStr = GwiaRes.get("Minutes");
		gbc = new GridBagConstraints();
		this.setLayout(new BorderLayout());
		commands = NConeFactory.novellJLabel( new JLabel(GwiaRes.get("TmCommands")),
										GwiaRes.get("TmCommands"), "This is a label" );
		commandsData = new IncrementBox();
		data = NConeFactory.novellJLabel( new JLabel(GwiaRes.get("TmData")),
										GwiaRes.get("TmData"), "This is a label" );
		dataData = new IncrementBox();
		connEstab = NConeFactory.novellJLabel( new JLabel(GwiaRes.get("TmConnEstab")),
										GwiaRes.get("TmConnEstab"), "This is a label" );
		connEstabData = new IncrementBox();
		initGreet = NConeFactory.novellJLabel( new JLabel(GwiaRes.get("TmInitGreet")),
										GwiaRes.get("TmInitGreet"), "This is a label" );
		initGreetData = new IncrementBox();
		tcpRead = NConeFactory.novellJLabel( new JLabel(GwiaRes.get("TmTCPRead")),
										GwiaRes.get("TmTCPRead"), "This is a label" );
		tcpReadData = new IncrementBox();
		connTerm = NConeFactory.novellJLabel( new JLabel(GwiaRes.get("TmConnTerm")),
											  GwiaRes.get("TmConnTerm"), "This is a label");
		connTermData = new IncrementBox();

	} //constructor

	/**
	 * Builds one GridBagLayout panel with labels in column 0, boxes in column 1 and minutes labels
	 * in column 2, and puts it at NORTH so it keeps its preferred height.
	 */
	protected void layoutControls() 
	{
		commandsData.setBounds(1, 30);
		NConeFactory.makeRelation(commands, commandsData.getTextField());
		Loc.setText(commands, commandsData, GwiaRes.get("TmCommands"));

		dataData.setBounds(1, 30);
		NConeFactory.makeRelation(data, dataData.getTextField());
		Loc.setText(data, dataData, GwiaRes.get("TmData"));

		connEstabData.setBounds(1, 30);
		NConeFactory.makeRelation(connEstab, connEstabData.getTextField());
		Loc.setText(connEstab, connEstabData, GwiaRes.get("TmConnEstab"));

		initGreetData.setBounds(1, 30);
		NConeFactory.makeRelation(initGreet, initGreetData.getTextField());
		Loc.setText(initGreet, initGreetData, GwiaRes.get("TmInitGreet"));

		tcpReadData.setBounds(1, 30);
		NConeFactory.makeRelation(tcpRead, tcpReadData.getTextField());
		Loc.setText(tcpRead, tcpReadData, GwiaRes.get("TmTCPRead"));

		connTermData.setBounds(1, 30);
		NConeFactory.makeRelation(connTerm, connTermData.getTextField());
		Loc.setText(connTerm, connTermData, GwiaRes.get("TmConnTerm"));
		
		JPanel intervalPanel = new JPanel(new GridBagLayout());

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		// Labels get 10 pixels left and right; with both weights 0, columns 0 and 1 keep their
		// natural width.
		gbc.insets = new Insets(0, 10, 0, 10);
		addGBC(intervalPanel, commands,		0, 0, 1, 1);
		addGBC(intervalPanel, data,		0, 1, 1, 1);
		addGBC(intervalPanel, connEstab, 	0, 2, 1, 1);
		addGBC(intervalPanel, initGreet, 	0, 3, 1, 1);
		addGBC(intervalPanel, tcpRead, 		0, 4, 1, 1);
		addGBC(intervalPanel, connTerm, 	0, 5, 1, 1);

		// A 5 pixel bottom inset on each box spaces the rows apart.
		gbc.insets = new Insets(0, 0, 5, 10);
		addGBC(intervalPanel, commandsData,	1, 0, 1, 1);
		addGBC(intervalPanel, dataData,		1, 1, 1, 1);
		addGBC(intervalPanel, connEstabData,	1, 2, 1, 1);
		addGBC(intervalPanel, initGreetData,	1, 3, 1, 1);
		addGBC(intervalPanel, tcpReadData,	1, 4, 1, 1);
		addGBC(intervalPanel, connTermData,	1, 5, 1, 1);

		// Only column 2 has weightx 1.0, so all spare width goes there and the first two columns
		// stay packed at the left.
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 10);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, making each minutes label the last
		// cell of its row.
		addGBC(intervalPanel, new JLabel(minuteStr), 2, 0, 0, 1);
		addGBC(intervalPanel, new JLabel(minuteStr), 2, 1, 0, 1);
		addGBC(intervalPanel, new JLabel(minuteStr), 2, 2, 0, 1);
		addGBC(intervalPanel, new JLabel(minuteStr), 2, 3, 0, 1);
		addGBC(intervalPanel, new JLabel(minuteStr), 2, 4, 0, 1);
		addGBC(intervalPanel, new JLabel(minuteStr), 2, 5, 0, 1);

		this.add(intervalPanel, BorderLayout.NORTH);

	} //layout controls

	/**
	 * For example addGBC(p, dataData, 1, 1, 1, 1) puts the data box in column 1, row 1, one cell
	 * wide and high, using whatever insets were set last.
	 */
	private void addGBC(Container holder, Component ele, int column, int row, int gwidth, int gheight) 
	{
		gbc.gridx = column;
		gbc.gridy = row;
		gbc.gridwidth = gwidth;
		gbc.gridheight = gheight;
		holder.add(ele, gbc);
	}

    public void readData() 
	{

		// With no config the method returns before any listener is attached, so no flag can be set
		// and saveData writes nothing.
		if (myCfg==null)
		{
			Debug.trace("TimeoutsPage: CFG file pointer is NULL.");
			return;
		}
		commandsData.setValue(5);
		dataData.setValue(3);
		connEstabData.setValue(2);
		initGreetData.setValue(5);
		tcpReadData.setValue(5);
		connTermData.setValue(10);

		// These config values replace the starting values set just above.
		commandsData.setValue(myCfg.GetParmValue(myCfg.CFG_TC));
		dataData.setValue(myCfg.GetParmValue(myCfg.CFG_TD));
		connEstabData.setValue(myCfg.GetParmValue(myCfg.CFG_TE));
		initGreetData.setValue(myCfg.GetParmValue(myCfg.CFG_TG));
		tcpReadData.setValue(myCfg.GetParmValue(myCfg.CFG_TR));
		connTermData.setValue(myCfg.GetParmValue(myCfg.CFG_TT));
		
		// Attaching listeners only after all values are loaded keeps the load itself from setting
		// flags or marking the book modified.
		commandsData.addPropertyChangeListener(this);
		dataData.addPropertyChangeListener(this);
		connEstabData.addPropertyChangeListener(this);
		initGreetData.addPropertyChangeListener(this);
		tcpReadData.addPropertyChangeListener(this);
		connTermData.addPropertyChangeListener(this);
	}

	/**
	 * Example: if only the TCP read box was edited, Ztcp is the only flag set, so only CFG_TR is
	 * put and Ztcp is reset. A second save with no new edits writes nothing. Always returns true.
	 */
	public boolean saveData()
	{
		Debug.trace("TimeoutsPage: saveData");

		if (Zcmds)
		{
			Zcmds = false;
			this.myCfg.PutParmValue(myCfg.CFG_TC, commandsData.getText());
		}

		if (Zdata)
		{
			Zdata = false;
			myCfg.PutParmValue(myCfg.CFG_TD, dataData.getText());
		}

		if (Zconn)
		{
			Zconn = false;
			this.myCfg.PutParmValue(myCfg.CFG_TE, connEstabData.getText());
		}

		if (Zgreet)
		{
			Zgreet = false;
			this.myCfg.PutParmValue(myCfg.CFG_TG, initGreetData.getText());
		}

		if (Ztcp)
		{
			Ztcp = false;
			this.myCfg.PutParmValue(myCfg.CFG_TR, tcpReadData.getText());
		}

		if (Zterm)
		{
			Zterm = false;
			this.myCfg.PutParmValue(myCfg.CFG_TT, connTermData.getText());
		}
		return true;
	}

	/**
	 * Ignores everything but DIRTY events. The source is matched by identity against the six boxes
	 * to set one flag, and the book is marked modified even if it matches none.
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if( event.getPropertyName().equals( "DIRTY" ) )
		{
			// readData subscribes this listener only to the six IncrementBoxes, which this cast
			// depends on.
			IncrementBox data = (IncrementBox)event.getSource();
			if (data == commandsData)
			{
				Zcmds = true;
			}
			else if (data == dataData)
			{
				Zdata = true;
			}
			else if (data == connEstabData)
			{
				Zconn = true;
			}
			else if (data == initGreetData)
			{
				Zgreet = true;
			}
			else if (data == tcpReadData)
			{
				Ztcp = true;
			}
			else if (data == connTermData)
			{
				Zterm = true;
			}
			
			// mark the property book as modified
			thePropBook.setModified(true, ourSnapin);
		}
	}
	
	protected void checkRights()
	{
		Debug.trace("TimeoutsPage: checkRights() entered.");
	}

	public String[] getHandledAttributeNames()
	{
		return null;
	}
}
