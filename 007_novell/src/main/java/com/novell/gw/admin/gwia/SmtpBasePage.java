/*
 * Shows the agent's SMTP settings on a property page. Six of them are read from and written to a
 * GwiaCfgFile, and the bind-to-TCP/IP-address setting is kept as an attribute on the directory
 * object. readData fills the controls and only then attaches the page as their listener. The key,
 * item and property-change callbacks then set one change flag per field and mark the property book
 * modified. saveData writes back only the flagged fields and commits the directory attribute.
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
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.admin.widgets.WC;
import com.novell.gw.ds.ExtendedDirContext;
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

import javax.naming.NamingException;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

public class SmtpBasePage extends AdminPage
											implements
												KeyListener,
												ItemListener,
												PropertyChangeListener
{
	private JCheckBox enableSMTP = NConeFactory.novellJCheckBox(new JCheckBox(),
			Loc.removeHotChar(GwiaRes.get("EnableSMTP")), "This is a check box");

	private JLabel sendThreads = NConeFactory.novellJLabel(new JLabel(GwiaRes
			.get("SMTPSendThreads")),
			Loc.removeHotChar(GwiaRes.get("SMTPSendThreads")),
			"This is a label");

	private IncrementBox sendThreadsData = new IncrementBox();

	private JLabel recvThreads = NConeFactory.novellJLabel(new JLabel(GwiaRes
			.get("SMTPReceiveThreads")), GwiaRes.get("SMTPReceiveThreads"),
			"This is a label");

	private IncrementBox recvThreadsData = new IncrementBox();

	private JLabel hostname = new JLabel(GwiaRes.get("Hostname"));

	private NTextField hostnameData = new NTextField("");

	private JLabel relayHost = new JLabel(GwiaRes.get("RelayHost"));

	private NTextField relayHostData = new NTextField("");

	private JLabel scanCycle = NConeFactory.novellJLabel(new JLabel(GwiaRes
			.get("ScanCycle")), GwiaRes.get("ScanCycle"), "This is a label");

	private IncrementBox scanCycleData = new IncrementBox();

	private JLabel seconds = NConeFactory.novellJLabel(new JLabel(GwiaRes
			.get("ScanSeconds")), GwiaRes.get("ScanSeconds"), "This is a label");

	private JCheckBox bindTCPIPAddress = NConeFactory.novellJCheckBox(
			new JCheckBox(), Loc.removeHotChar(GwiaRes
					.get("BindTCPIPAddress")), "This is a check box");

	/**
	 * One constraints object is reused for every cell. addGBC overwrites only the grid position
	 * and size, so the anchor, fill, weights and insets set earlier in layoutControls carry over
	 * to every later add until they are changed again.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();

	/**
	 * These change flags belong to each instance of this page. A
	 * listener sets each one, and saveData clears it just before writing its value, so only
	 * touched fields reach the config.
	 */
	private boolean Zsmtp = false;

	private boolean Zsnth = false;

	private boolean Zrcth = false;

	private boolean Zhost = false;

	private boolean Zrel = false;
	
	private boolean Zscan = false;
	
	private boolean ZbindTCPIP = false;

	/**
	 * Every listener callback marks this book modified for ourSnapin, which tells the console the
	 * page has unsaved edits.
	 */
	protected PropertyBook thePropBook;

	protected PageSnapin ourSnapin;

	protected NSObject nsObj;

	private ObjectEntry oe;

	private NDSNamespace ns;

	/**
	 * Handed in by the creator of the page. readData returns early when it is null.
	 */
	private GwiaCfgFile myCfg;
	
	/**
	 * Stays null when readData finds no initial directory context. saveData then skips the bind
	 * setting.
	 */
	protected ExtendedDirContext gwObj = null;

	public SmtpBasePage(InitSnapinInfo initsnapininfo,
											AdminPageSnapin snapin, NSObject obj,
											GwiaCfgFile cfg)
	{
		super(initsnapininfo, snapin, obj);
		// The snapin context must be a PageSnapinContext, or this cast throws ClassCastException.
		thePropBook = ((PageSnapinContext) initsnapininfo.getSnapinContext())
				.getPropertyBook();
		ourSnapin = snapin;
		nsObj = obj;
		oe = nsObj.getObjectEntry();
		// The namespace is kept for gluing nsObj to the directory context in readData.
		ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();

		myCfg = cfg;
		setLayout(new BorderLayout());
	}

	protected void layoutControls()
	{
		Loc.setText(enableSMTP, GwiaRes.get("EnableSMTP"));
		Loc.setText(bindTCPIPAddress, GwiaRes.get("BindTCPIPAddress"));
		// Send and receive thread counts are limited to the range 0 to 255.
		sendThreadsData.setBounds(0, 255);
		NConeFactory.makeRelation(sendThreads, sendThreadsData.getTextField());
		Loc.setText(sendThreads, sendThreadsData, GwiaRes
				.get("SMTPSendThreads"));
		recvThreadsData.setBounds(0, 255);
		NConeFactory.makeRelation(recvThreads, recvThreadsData.getTextField());
		Loc.setText(recvThreads, recvThreadsData, GwiaRes
				.get("SMTPReceiveThreads"));
		NConeFactory.makeRelation(hostname, hostnameData);
		Loc.setText(hostname, hostnameData, GwiaRes.get("Hostname"));
		NConeFactory.makeRelation(relayHost, relayHostData);
		Loc.setText(relayHost, relayHostData, GwiaRes.get("RelayHost"));
		scanCycleData.setBounds(0, -1);
		NConeFactory
				.makeRelation(scanCycle, scanCycleData.getTextField());
		Loc.setText(scanCycle, scanCycleData, GwiaRes.get("ScanCycle"));
		
		((JTextComponent) hostnameData).setMargin(WC.JTXT_FLD_MARGIN);
		((JTextComponent) relayHostData).setMargin(WC.JTXT_FLD_MARGIN);

		JPanel p = new JPanel(new GridBagLayout());

		// The label column gets a 10-pixel left inset. The data column set up below uses 0, so its
		// controls sit right next to their labels.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 10, 5, 10);
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so each of the two check boxes spans
		// the rest of its row.
		addGBC(p, enableSMTP, 0, 0, 0, 1);
		addGBC(p, sendThreads, 0, 1, 1, 1);
		addGBC(p, recvThreads, 0, 2, 1, 1);
		addGBC(p, hostname, 0, 3, 1, 1);
		addGBC(p, relayHost, 0, 4, 1, 1);
		addGBC(p, scanCycle, 0, 5, 1, 1);
		addGBC(p, bindTCPIPAddress, 0, 6, 0, 1);

		gbc.insets = new Insets(0, 0, 5, 10);
		addGBC(p, sendThreadsData, 1, 1, 1, 1);
		addGBC(p, recvThreadsData, 1, 2, 1, 1);

		// Only the two host fields and the trailing seconds label get weightx 1.0, so extra width
		// goes to them while the number boxes keep their preferred width.
		gbc.weightx = 1.0;
		addGBC(p, hostnameData, 1, 3, 0, 1);
		
		addGBC(p, relayHostData, 1, 4, 0, 1);
		
		gbc.weightx = 0.0;
		addGBC(p, scanCycleData, 1, 5, 1, 1);

		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 0, 0, 10);
		// The seconds label sits in column 2 beside the scan cycle box and ends that row. Its
		// inset drops the bottom gap used by the other rows.
		addGBC(p, seconds, 2, 5, 0, 1);

		// At NORTH of the BorderLayout the grid stays at the top with its preferred height.
		add(p, BorderLayout.NORTH);
	}

	private void addGBC(Container p, Component c, int x, int y, int w, int h)
	{
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		p.add(c, gbc);
	}

	public void readData()
	{
		// Without a config file nothing is loaded and no listeners are attached, so edits on the
		// page set no change flags.
		if ( myCfg == null )
		{
			Debug.trace("SmtpBasePage: CFG file pointer is NULL.");
			return;
		}
		
		// Defaults go in before the config values. enableSMTP is checked only when the value
		// equals "ON" exactly, so "OFF", "on" or any other text leaves it cleared.
		enableSMTP.setSelected(false);
		scanCycleData.setValue(10);
		sendThreadsData.setValue(2);
		recvThreadsData.setValue(4);
		bindTCPIPAddress.setSelected(false);
		
		// enable SMTP
		if ( myCfg.GetParmValue(GwiaCfgFile.CFG_SMTP).equals("ON") )
			enableSMTP.setSelected(true);
		
		// send threads
		sendThreadsData.setValue( myCfg.GetParmValue(GwiaCfgFile.CFG_SD) );
		// receive threads
		recvThreadsData.setValue( myCfg.GetParmValue(GwiaCfgFile.CFG_RD) );
		
		// hostname
		hostnameData.setText( myCfg.GetParmValue(GwiaCfgFile.CFG_HN) );
		// relay host
		relayHostData.setText( myCfg.GetParmValue(GwiaCfgFile.CFG_MH) );
		
		// scan cycle
		scanCycleData.setValue( myCfg.GetParmValue(GwiaCfgFile.CFG_P) );
		
		// bind TCP/IP address
		ExtendedDirContext initialContext = GWServiceSnapin.getInitialContext();
		// With no directory context the bind box keeps its reset value false and gwObj stays null.
		if ( initialContext != null )
		{
			gwObj = GlueFactory.glueNsobject(nsObj, ns, initialContext);
			Object obj = getAttrValue(FDocConst.ATTR_TCPIP_BIND_CONNECT);
			if ( obj != null )
			{
				try
				{
					// The attribute is parsed from its string form: "1" or "2" checks the box,
					// while "0" or a negative clears it. A non-number throws, the exception is
					// swallowed, and the box keeps the false set above.
					Integer val = new Integer(obj.toString());
					if (val.intValue() >= 1)
					{
						bindTCPIPAddress.setSelected(true);
					}
					else
						bindTCPIPAddress.setSelected(false);
				}
				catch (Exception exc)
				{
				}
			}
		}
		
		// Listeners are attached only after every control is filled, so the setValue and
		// setSelected calls above raise no change flag and do not mark the book modified.
		enableSMTP.addItemListener(this);
		hostnameData.addKeyListener(this);
		relayHostData.addKeyListener(this);
		sendThreadsData.addPropertyChangeListener(this);
		recvThreadsData.addPropertyChangeListener(this);
		scanCycleData.addPropertyChangeListener(this);
		bindTCPIPAddress.addItemListener(this);
	}
	
	/**
	 * Only fields whose flag is set are written. The bind setting goes to the directory object and
	 * is committed at once. A failed write or commit makes the method return false.
	 */
	public boolean saveData()
	{
		Debug.trace("SmtpBasePage: saveData");
		
		// Each flag is cleared before its value is written, so an unchanged field is never written
		// again.
		if ( Zsmtp )
		{
			Zsmtp = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_SMTP,
					enableSMTP.isSelected() ? "ON" : "OFF");
		}
		if ( Zsnth )
		{
			Zsnth = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_SD, sendThreadsData.getText());
		}
		if ( Zrcth )
		{
			Zrcth = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_RD, recvThreadsData.getText());
		}
		if ( Zhost )
		{
			Zhost = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_HN, ((JTextComponent) hostnameData).getText());
		}
		if ( Zrel )
		{
			Zrel = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_MH, ((JTextComponent) relayHostData).getText());
		}
		if ( Zscan )
		{
			Zscan = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_P, scanCycleData.getText());
		}
		
		// The bind flag is cleared only after the commit succeeds, so after a failed write or
		// commit it stays set and the next save tries again. Config values flagged above are
		// already written by then.
		if ( ZbindTCPIP && gwObj != null )
		{
			// Checked is stored as 1 and unchecked as 0, which matches the greater-or-equal-1 test
			// in readData.
			if ( !setAttrValue(FDocConst.ATTR_TCPIP_BIND_CONNECT, bindTCPIPAddress.isSelected() ? new Integer(1) : new Integer(0)) )
				return false;
			try
			{
				gwObj.commit();
			}
			catch (NamingException namingex)
			{
				namingex.printStackTrace();
				return false;
			}
			ZbindTCPIP = false;
		}
		return true;
	}

	/**
	 * Only the two check boxes register this listener. A change on either one marks the book
	 * modified.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		Object src = e.getSource();
		if (src == enableSMTP)
			Zsmtp = true;
		else if ( src == bindTCPIPAddress )
			ZbindTCPIP = true;
		
		thePropBook.setModified(true, ourSnapin);
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		// Only the "DIRTY" property from the increment boxes sets a flag; other property changes
		// are ignored.
		if (e.getPropertyName().equals("DIRTY") == true)
		{
			Object src = e.getSource();
			if (src == sendThreadsData)
				Zsnth = true;
			else if (src == recvThreadsData)
				Zrcth = true;
			else if (src == scanCycleData)
				Zscan = true;
			
			thePropBook.setModified(true, ourSnapin);
		}
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
		Object src = e.getSource();
		// NTextField's isModified gates the flag, so a key release that leaves the field
		// unmodified sets nothing.
		if (src == hostnameData && hostnameData.isModified())
		{
			Zhost = true;
		}
		else if (src == relayHostData && relayHostData.isModified())
		{
			Zrel = true;
		}
		
		// Once either host flag is set, every later key release in either field marks the book
		// modified again until saveData clears the flags.
		if ( Zhost || Zrel )
		{
			thePropBook.setModified(true, ourSnapin);
		}
	}

	public void keyTyped(KeyEvent e)
	{
	}
	
	/**
	 * Only traces entry; no control is disabled here.
	 */
	protected void checkRights()
	{
		Debug.trace("SmtpBasePage: checkRights() entered.");
	}

	public String[] getHandledAttributeNames()
	{
		return null;
	}

	/**
	 * The attribute number becomes its decimal string and is used as the attribute name, so 12
	 * becomes "12". A NamingException is traced and null is returned, which readData treats like a
	 * missing value. gwObj must already be set; readData calls this only right after gluing it.
	 */
	private Object getAttrValue(int attrValue)
	{
		String s = String.valueOf(attrValue);
		Object val = null;
		try
		{
			val = gwObj.getAttrValue(s);
		}
		catch (NamingException nexc)
		{
			Debug.traceException(nexc);
		}
		
		return val;
	}
	
	/**
	 * Uses the same name conversion as getAttrValue. A NamingException is traced and not rethrown;
	 * the result is false then, and true when the value was set.
	 */
	private boolean setAttrValue(int attrNum, Object value)
	{
		String s = String.valueOf(attrNum);
		try
		{
			gwObj.setAttrValue(s, value);
		}
		catch (NamingException namexc)
		{
			Debug.traceException(namexc);
			return false;
		}
		return true;
	}
	
}
