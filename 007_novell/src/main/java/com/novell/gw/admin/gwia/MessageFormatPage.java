/*
 * Backs an admin console page that edits message-format settings held in a GwiaCfgFile: inbound
 * and outbound thread counts, a view name, the default outbound encoding (basic RFC-822 with
 * optional UUencode, or MIME), quoted-printable wrapping and a wrap length. layoutControls builds
 * the two titled panels. readData fills the controls from the config and only then attaches this
 * page as key, item and property-change listener. The listeners set one private flag per setting
 * and mark the shared PropertyBook modified, and saveData writes back just the flagged settings,
 * so settings nobody touched are not rewritten.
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

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class MessageFormatPage
	extends AdminPage
	implements KeyListener, ItemListener, PropertyChangeListener
{
	private TitledBorder inBox = new TitledBorder(GwiaRes.get("InboundBox"));
	private JLabel inThreads = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("InboundThreads")), GwiaRes.get("InboundThreads"), "This is a label");
	private IncrementBox inThreadsData = new IncrementBox();
	
	private JLabel viewName = new JLabel(GwiaRes.get("GWViewName"));
	private NTextField viewNameData = new NTextField("", 10);



	private TitledBorder outBox = new TitledBorder(GwiaRes.get("OutboundBox"));
	private JLabel outThreads = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("OutboundThreads")), GwiaRes.get("OutboundThreads"), "This is a label");
	private IncrementBox outThreadsData = new IncrementBox();

	/**
	 * After layoutControls adds rfc822 and mime to this group, selecting one radio button
	 * deselects the other, so exactly one encoding choice shows once readData has selected one.
	 */
	private ButtonGroup rfcMimeGroup = new ButtonGroup();
	private JLabel defEncoding = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("DefEncoding")), Loc.removeHotChar(GwiaRes.get("DefEncoding")), "This is a label");
	JRadioButton rfc822 = NConeFactory.novellJRadioButton(new JRadioButton("Radio"), Loc.removeHotChar(GwiaRes.get("BasicRFC822")), "This is a radio button");
	private JCheckBox uuEncode = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(GwiaRes.get("UUEncode")),"This is a check box");
	JRadioButton mime = NConeFactory.novellJRadioButton(new JRadioButton("Radio"), Loc.removeHotChar(GwiaRes.get("Mime")), "This is a radio button");
	
	private JLabel lineWrap = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("LineWrap")), GwiaRes.get("LineWrap"), "This is a label");
	private JCheckBox quotedWrap = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(GwiaRes.get("QuotedWrap")), "This is a check box");	
	private JLabel lineWrapLength = NConeFactory.novellJLabel(new JLabel(GwiaRes.get("LineWrapLength")), GwiaRes.get("LineWrapLength"), "This is a label");
	private IncrementBox lineWrapLengthData = new IncrementBox();
	
	/**
	 * One constraints object shared by every addGBC call: anchor, fill, weights and insets persist
	 * between calls, so each layout step changes only what differs and later additions inherit the
	 * rest, which makes the order of assignments in layoutControls matter.
	 */
	private GridBagConstraints gbc = new GridBagConstraints();
	
	/**
	 * Each instance of this page has its own flags. A listener sets each
	 * one, and saveData clears it when it writes that setting.
	 */
	private boolean Zinth = false;
	private boolean Zouth = false;
	private boolean Zview = false;
	private boolean Zmime = false;
	private boolean Zuuen = false;
	private boolean Zwrap = false;
	private boolean Zwlen = false;
	
	protected PropertyBook thePropBook;
	protected PageSnapin ourSnapin;
	protected NSObject nsObj;
	private ObjectEntry oe;
	private NDSNamespace ns;
	private GwiaCfgFile myCfg;
	
	public MessageFormatPage(
		InitSnapinInfo Info,
		AdminPageSnapin Snapin,
		NSObject nsObj,
		GwiaCfgFile cfg)
	{
		super(Info, Snapin, nsObj);
		// The cast assumes the snapin context is a page context; the property book taken from it
		// is the one every listener marks modified.
		PageSnapinContext psc = (PageSnapinContext) Info.getSnapinContext();
		thePropBook = psc.getPropertyBook();
		ourSnapin = (PageSnapin) Snapin;
		this.nsObj = nsObj;
		oe = this.nsObj.getObjectEntry();
		// Throws ClassCastException if the object's namespace is not an NDSNamespace.
		ns = (NDSNamespace) this.nsObj.getObjectEntry().getObjectType().getNamespace();
		myCfg = cfg;
		// BorderLayout lets layoutControls pin its panel to NORTH, so the page keeps its preferred
		// height at the top instead of stretching.
		setLayout(new BorderLayout());
	}
	
	protected void layoutControls()
	{
		// Two-column grid: labels in column 0 with weightx 1 and data controls in column 1 with
		// weightx 0, so extra width goes to the label column and the data controls stay at their
		// preferred width on the right.
		JComponent InBoundMessages = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "a panel");
		Border bord = new CompoundBorder(inBox, new EmptyBorder(0, 8, 8, 8));
		InBoundMessages.setBorder(bord);
		inThreadsData.setBounds(1, 255);
		NConeFactory.makeRelation(inThreads, inThreadsData.getTextField());
		Loc.setText(inThreads, inThreadsData, GwiaRes.get("InboundThreads"));
		NConeFactory.makeRelation(viewName, viewNameData);
		Loc.setText(viewName, viewNameData, GwiaRes.get("GWViewName"));
		viewNameData.setMargin(WC.JTXT_FLD_MARGIN);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		// The right inset of 10 keeps labels apart from the data column; it is reset to 0 before
		// the data controls are added.
		gbc.insets = new Insets(0, 0, 5, 10);
		addGBC(InBoundMessages, inThreads,0,0,1,1);
		addGBC(InBoundMessages, viewName,0,1,1,1);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor	= GridBagConstraints.EAST;
		gbc.weightx = 0;
		gbc.insets = new Insets(0, 0, 5, 0);
		addGBC(InBoundMessages, inThreadsData,1,0,1,1);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the view name field ends its row,
		// and the HORIZONTAL fill set just before lets it stretch where the thread box does not.
		addGBC(InBoundMessages, viewNameData,1,1,0,1);

		JComponent OutBoundMessages = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "a panel");
		bord = new CompoundBorder(outBox, new EmptyBorder(0, 8, 8, 8));
		OutBoundMessages.setBorder(bord);
		outThreadsData.setBounds(1, 255);
		rfcMimeGroup.add(rfc822);
		rfcMimeGroup.add(mime);
		NConeFactory.makeRelation(outThreads, outThreadsData.getTextField());
		Loc.setText(outThreads, outThreadsData, GwiaRes.get("OutboundThreads"));
		Loc.setText(rfc822, GwiaRes.get("BasicRFC822"));
		Loc.setText(uuEncode, GwiaRes.get("UUEncode"));
		Loc.setText(mime, GwiaRes.get("Mime"));
		Loc.setText(quotedWrap, GwiaRes.get("QuotedWrap"));
		lineWrapLengthData.setBounds(1, -1);
		NConeFactory.makeRelation(lineWrapLength, lineWrapLengthData.getTextField()); 
		Loc.setText(lineWrapLength, lineWrapLengthData, GwiaRes.get("LineWrapLength"));

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 0, 5, 10);
		addGBC(OutBoundMessages, outThreads,0,0,1,1);
		// Encoding and wrap rows span both columns; the left inset indents them, 15 for the radio
		// buttons and quoted wrap and 30 for uuEncode, so UUencode sits nested under basic
		// RFC-822.
		addGBC(OutBoundMessages, defEncoding,0,1,2,1);
		gbc.insets = new Insets(0, 15, 5, 10);
		addGBC(OutBoundMessages, rfc822,0,2,2,1);
		gbc.insets = new Insets(0, 30, 5, 10);
		addGBC(OutBoundMessages, uuEncode,0,3,2,1);
		gbc.insets = new Insets(0, 15, 5, 10);
		addGBC(OutBoundMessages, mime,0,4,2,1);
		
		gbc.insets = new Insets(0, 0, 5, 10);
		addGBC(OutBoundMessages, lineWrap,0,5,2,1);
		gbc.insets = new Insets(0, 15, 5, 10);
		addGBC(OutBoundMessages, quotedWrap,0,6,2,1);
		addGBC(OutBoundMessages, lineWrapLength,0,7,1,1);
		// Switches to the data column settings, EAST with weightx 0, for the two boxes in column
		// 1.
		gbc.anchor	= GridBagConstraints.EAST;
		gbc.weightx = 0;		
		gbc.insets = new Insets(0, 0, 5, 0);
		addGBC(OutBoundMessages, outThreadsData, 1,0,1,1); 
		addGBC(OutBoundMessages, lineWrapLengthData, 1,7,1,1); 

		// Outer grid stacks the inbound panel in row 0 with weighty 1, so it takes any extra
		// height, above the outbound panel in row 1 with weighty 0.
		JPanel mailboxPanel = NConeFactory.novellJPanel(new JPanel(new GridBagLayout()), "", "a panel");
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.insets = new Insets(0, 10, 4, 10);
		addGBC(mailboxPanel, InBoundMessages,0,0,1,1);

		gbc.weighty = 0;
		gbc.insets = new Insets(0, 10, 0, 10);
		addGBC(mailboxPanel, OutBoundMessages,0,1,1,1);
		add(mailboxPanel, BorderLayout.NORTH);
	}

	/**
	 * Sets only grid position and span; everything else comes from the current gbc. GridBagLayout
	 * copies the constraints on add, so reusing one object does not alter components already
	 * placed.
	 */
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
		// With no config the method returns before setting defaults or attaching listeners, so the
		// page shows no values and reports no edits.
		if( myCfg == null )
		{
			Debug.trace("MessageFormatPage: CFG file pointer is NULL.");
			return;
		}
	
		// Set the default values.
		
		inThreadsData.setValue(4);
		outThreadsData.setValue(4);
		lineWrapLengthData.setValue(72);
		// Basic RFC-822 is the default; MIME is chosen only when the config value is exactly "ON",
		// so "OFF", an empty string or any other text keeps RFC-822.
		mime.setSelected(false);
		rfc822.setSelected(true);
		if( myCfg.GetParmValue(GwiaCfgFile.CFG_MIME).equals("ON") )
		{
			mime.setSelected(true);
			rfc822.setSelected(false);
		}
		uuEncode.setSelected(false);
		if( myCfg.GetParmValue(GwiaCfgFile.CFG_UUEAA).equals("ON") )
			uuEncode.setSelected(true);
		// UUencode only belongs with basic RFC-822, so it is greyed out while MIME is selected,
		// the same rule itemStateChanged applies on later clicks.
		if( mime.isSelected() ) 
			uuEncode.setEnabled(false);
		else
			uuEncode.setEnabled(true);
		quotedWrap.setSelected(true);
		if( myCfg.GetParmValue(GwiaCfgFile.CFG_NQPMT).equals("ON") )
			quotedWrap.setSelected(false);
		viewNameData.setText(myCfg.GetParmValue(GwiaCfgFile.CFG_MAILVIEW));
		// An empty config value keeps the default: CFG_RT of "" leaves the inbound box at 4, while
		// "8" sets it to 8.
		String holdit = "";
		holdit = myCfg.GetParmValue(GwiaCfgFile.CFG_RT);
		if( !holdit.equals("") ) inThreadsData.setValue(holdit);
		holdit = myCfg.GetParmValue(GwiaCfgFile.CFG_ST);
		if( !holdit.equals("") ) outThreadsData.setValue(holdit);
		holdit = myCfg.GetParmValue(GwiaCfgFile.CFG_WRAP);
		if( !holdit.equals("") ) lineWrapLengthData.setValue(holdit);
		
		// Event handling stuff goes here !
		
		inThreadsData.addPropertyChangeListener(this);
		// Listeners are attached after all values are loaded, so the setValue and setSelected
		// calls above cannot set any flag or mark the book modified.
		viewNameData.addKeyListener(this);
		outThreadsData.addPropertyChangeListener(this);
		lineWrapLengthData.addPropertyChangeListener(this);
		rfc822.addItemListener(this);
		uuEncode.addItemListener(this);
		mime.addItemListener(this);
		quotedWrap.addItemListener(this);
		return;
	}
	
	public boolean saveData()
	{
		// Always returns true.
		boolean dat = true;
		Debug.trace("MessageFormatPage: saveData");
		
		// Each flag is cleared as its setting is written, so a second save with no new edits
		// writes nothing.
		if( Zmime )
		{
			Zmime = false;
			if( mime.isSelected() )
				myCfg.PutParmValue(GwiaCfgFile.CFG_MIME, "ON");
			else
				myCfg.PutParmValue(GwiaCfgFile.CFG_MIME, "OFF");
		}
		if( Zuuen )
		{
			Zuuen = false;
			if( uuEncode.isSelected() )
				myCfg.PutParmValue(GwiaCfgFile.CFG_UUEAA, "ON");
			else
				myCfg.PutParmValue(GwiaCfgFile.CFG_UUEAA, "OFF");
		}
		if( Zwrap )
		{	// The config stores the inverse of the quoted-wrap check box
			Zwrap = false;
			if( quotedWrap.isSelected() )
				myCfg.PutParmValue(GwiaCfgFile.CFG_NQPMT, "OFF");
			else
				myCfg.PutParmValue(GwiaCfgFile.CFG_NQPMT, "ON");
		}
		if( Zinth )
		{
			Zinth = false;
			// Writes the box text as displayed, not a parsed number.
			myCfg.PutParmValue(GwiaCfgFile.CFG_RT, inThreadsData.getText());
		}
		if( Zouth )
		{
			Zouth = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_ST, outThreadsData.getText());
		}
		if( Zview )
		{
			Zview = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_MAILVIEW, viewNameData.getText());
		}
		if( Zwlen )
		{
			Zwlen = false;
			myCfg.PutParmValue(GwiaCfgFile.CFG_WRAP, lineWrapLengthData.getText());
		}
		return dat;
	}
	
	public String[] getHandledAttributeNames()
	{
		return null;
	}
	
	/**
	 * Item events from rfc822 set no flag but still mark the book modified. Switching radio
	 * buttons also fires on mime whether it is selected or deselected, so Zmime is set in both
	 * directions.
	 */
	public void itemStateChanged(ItemEvent Ev)
	{
		Object theEvSrc = Ev.getSource();
		if( theEvSrc == uuEncode )
			Zuuen = true;
		else
			if( theEvSrc == quotedWrap )
				Zwrap = true;
			else
				if( theEvSrc == mime )
				{
					Debug.trace("MessageFormatPage: <mime> radio button event was fired.");
					Zmime = true;
					if( mime.isSelected() )
						uuEncode.setEnabled(false);
					else
						uuEncode.setEnabled(true);
				}
		thePropBook.setModified(true, ourSnapin);
	}

	public void keyPressed(KeyEvent Ev)
	{
	}
	
	/**
	 * Only the view name field is watched, and it is flagged only when its isModified reports a
	 * change, so a key that leaves the text alone marks nothing.
	 */
	public void keyReleased(KeyEvent Ev)
	{
		Object target = Ev.getSource();
		boolean bdat = false;

		if( target == viewNameData )
			bdat = viewNameData.isModified();
		if( bdat )
		{
			if( target == viewNameData )
				Zview = true;
			thePropBook.setModified(true, ourSnapin);
		}
	}		

	public void keyTyped(KeyEvent Ev) 
	{
	}

	public void propertyChange(PropertyChangeEvent event)
	{
		// Events with any property name other than "DIRTY" are ignored; a DIRTY event from any
		// other source still marks the book modified without setting a flag.
		if (event.getPropertyName().equals("DIRTY") == false)
			return;
		Object thePropBookModifyFlag = event.getSource();
		if (thePropBookModifyFlag == inThreadsData)
			Zinth = true;
		else if (thePropBookModifyFlag == outThreadsData)
			Zouth = true;
		else if (thePropBookModifyFlag == lineWrapLengthData)
			Zwlen = true;
		thePropBook.setModified(true, ourSnapin);
	}

	/**
	 * Only writes a trace line; no control is disabled here.
	 */
	protected void checkRights()
	{
		Debug.trace("MessageFormatPage: checkRights() entered.");
	}

}
