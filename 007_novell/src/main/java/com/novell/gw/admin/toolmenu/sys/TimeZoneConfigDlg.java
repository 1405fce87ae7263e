/*
 * Modal dialog that creates a new time zone record or edits an existing one, looked up by name
 * under the system time zone records. The constructor picks create or edit mode from whether a
 * name was given, builds the widgets, loads the record's attributes into them, then wires document
 * listeners and sets the OK button's enabled state. Offset and DST adjustment are shown as hours
 * and minutes but stored as signed minute counts. DST rules are stored as a 1-based month and week
 * plus a 0-based weekday, and DST times as hour and minute attributes shown as 12-hour text. OK
 * writes the attributes back, creating a subcontext in create mode or committing in edit mode, and
 * sets okClicked only when that succeeds.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.TimeZoneDirContext;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.IncrementBox;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
	Create or edit time zone records.
 */

public class TimeZoneConfigDlg extends JDialog implements ActionListener,
	DocumentListener, ItemListener, PropertyChangeListener
{
	/**
	 * Chosen once in the constructor: EDIT when a non-empty record name is passed, CREATE
	 * otherwise. actionPerformed uses it to choose between creating a subcontext and committing.
	 */
	private static final int CREATE = 0;
	private static final int EDIT = 1;

	/**
	 * Attribute ids are the String forms of FDocConst constants, so fillInData reads and
	 * actionPerformed writes under the same keys. The first three here, and the standard bias, are
	 * written only when a record is created.
	 */
	private static final String OBJ_NOT_MIGRATED = String.valueOf(FDocConst.ATTR_OBJ_NOT_MIGRATED);
	private static final String TZ_HEMISPHERE = String.valueOf(FDocConst.ATTR_TZ_HEMISPHERE);
	private static final String TZ_ID = String.valueOf(FDocConst.ATTR_TZ_ID);
	private static final String TZ_ID_ABBR = String.valueOf(FDocConst.ATTR_TZ_ID_ABBR);
	private static final String DESCRIPTION = String.valueOf(FDocConst.ATTR_DESCRIPTION);
	private static final String TZ_BIAS = String.valueOf(FDocConst.ATTR_TZ_BIAS);
	private static final String TZ_STD_BIAS = String.valueOf(FDocConst.ATTR_TZ_STD_BIAS);
	private static final String TZ_DAY_BIAS = String.valueOf(FDocConst.ATTR_TZ_DAY_BIAS);
	/**
	 * The STD_ group holds the DST end rule and the DAY_ group the start rule. Each has a month
	 * and week stored 1-based, a weekday stored 0-based with Sunday as 0, and an hour and a
	 * minute.
	 */
	private static final String TZ_STD_MONTH = String.valueOf(FDocConst.ATTR_TZ_STD_MONTH);
	private static final String TZ_STD_DOW = String.valueOf(FDocConst.ATTR_TZ_STD_DOW);
	private static final String TZ_STD_DAY = String.valueOf(FDocConst.ATTR_TZ_STD_DAY);
	private static final String TZ_STD_HOUR = String.valueOf(FDocConst.ATTR_TZ_STD_HOUR);
	private static final String TZ_STD_MINUTE = String.valueOf(FDocConst.ATTR_TZ_STD_MINUTE);
	private static final String TZ_DAY_MONTH = String.valueOf(FDocConst.ATTR_TZ_DAY_MONTH);
	private static final String TZ_DAY_DOW = String.valueOf(FDocConst.ATTR_TZ_DAY_DOW);
	private static final String TZ_DAY_DAY = String.valueOf(FDocConst.ATTR_TZ_DAY_DAY);
	private static final String TZ_DAY_HOUR = String.valueOf(FDocConst.ATTR_TZ_DAY_HOUR);
	private static final String TZ_DAY_MINUTE = String.valueOf(FDocConst.ATTR_TZ_DAY_MINUTE);

	private Resource2 res = Resource2.getInstance();

	JTextField zoneNameField=new GWTextField();
	/**
	 * Shows the offset as a bracketed GMT label. propertyChange rewrites it whenever an offset box
	 * changes, and its text is saved as the part of the description before the first space.
	 */
	private JLabel zoneNameOffset=NConeFactory.novellJLabel(new JLabel(Resource2.getString("GMTAbbr")), Resource2.getString("GMTAbbr"),"This is a label");
	/**
	 * Offset boxes: hours are limited to -13..13 and minutes to 0..55 in steps of 5, as set in
	 * initDialog. Together they encode the signed minute bias stored in the record.
	 */
	private IncrementBox offsetHoursField = new IncrementBox();
	private IncrementBox offsetMinsField = new IncrementBox();
	private JTextField tzAbbrField=new GWTextField();
	private JCheckBox dstCheckBox=NConeFactory.novellJCheckBox(new JCheckBox(),
		Loc.removeHotChar(Resource2.getString("ObserveDST")),"");
	private JComboBox startWhichCB=NConeFactory.novellJComboBox(new JComboBox(),
		Loc.removeHotChar(Resource2.getString("StartDay")),"");
	private JComboBox startDayCB=NConeFactory.novellJComboBox(new JComboBox(),
		Loc.removeHotChar(Resource2.getString("StartDay")),"");
	private JComboBox startMonthCB=NConeFactory.novellJComboBox(new JComboBox(),
		new StringBuffer().append(Resource2.getString("of")).append(Resource2.getString("Month")).toString(),""); 
	private JComboBox lastWhichCB=NConeFactory.novellJComboBox(new JComboBox(),
		Loc.removeHotChar(Resource2.getString("LastDay")),"");
	private JComboBox lastDayCB=NConeFactory.novellJComboBox(new JComboBox(),
		Loc.removeHotChar(Resource2.getString("LastDay")),"");
	private JComboBox lastMonthCB=NConeFactory.novellJComboBox(new JComboBox(),
		new StringBuffer().append(Resource2.getString("of")).append(Resource2.getString("Month")).toString(),"");
	/**
	 * Free-text DST start and end times, shown in the TimeFormat pattern as 12-hour text and read
	 * back through parseTime.
	 */
	private JTextField sTimeField=new JTextField();
	private JTextField lTimeField=new JTextField();
	/**
	 * DST adjustment boxes, with the same ranges as the offset boxes; the hours box defaults to 1.
	 */
	private IncrementBox biasHoursField = new IncrementBox();
	private IncrementBox biasMinsField = new IncrementBox();

	JButton okButton = Resource2.getButton("OKKey");
	private JButton cancelButton = Resource2.getButton("CancelKey");
	private JButton helpButton = Resource2.getButton("HelpKey");

	private int mode;
	/**
	 * The record being created or edited. It stays null when creating or loading fails, which
	 * keeps OK disabled.
	 */
	private ExtendedDirContext tZoneObj;
	private Shell sh;
	private Frame frame;
	/**
	 * Set to true only after the record has been written; callers can read it once this modal
	 * dialog returns.
	 */
	public boolean okClicked;

	public TimeZoneConfigDlg(Frame f, Shell sh, String tZoneName)
	{
		// Modal, so the caller that shows the dialog waits until it is disposed.
		super(f, true);

		this.sh = sh;
		frame = f;
		okClicked = false;

		if (tZoneName != null && tZoneName.length() > 0)
		{
			mode = EDIT;
			setTitle(Resource2.getString("EditTimeZone"));
		}
		else
		{
			mode = CREATE;
			// The new record is built before the widgets exist. If construction fails, the
			// error is reported and tZoneObj stays null, which keeps OK disabled.
			createTimeZone();
			setTitle(Resource2.getString("AddTimeZone"));
		}

		// Widgets must exist before fillInData sets them. Document listeners go on afterwards, and
		// updateEnabling is then called once so OK starts in the right state for the loaded or
		// empty fields.
		initDialog();
		fillInData(tZoneName);
		addListeners();
		updateEnabling();
		pack();
		// Width is fixed at 500 pixels while keeping the height computed by pack.
		setSize(500,getHeight());
	}

	/**
	 * Builds the layout in a GridBagLayout: the name row, offset row, abbreviation row, DST
	 * checkbox and bordered DST panel go in column 0, and the button column goes in column 1. It
	 * also sets widget ranges and defaults, which fillInData overwrites when editing a record that
	 * observes DST.
	 */
	private void initDialog()
	{
		Container pane=getContentPane();
		pane.setLayout(new GridBagLayout());

		JLabel label=NConeFactory.novellJLabel(new JLabel(Resource2.getString("TimeZoneLbl")), Loc.removeHotChar(Resource2.getString("TimeZoneLbl")),"This is a label");
		JLabel GMT_diff=new JLabel();
		JLabel hoursLabel=NConeFactory.novellJLabel(new JLabel(Resource2.getString("hoursPart")),Resource2.getString("hoursPart"),"This is a label");
		JLabel minsLabel=NConeFactory.novellJLabel(new JLabel(Resource2.getString("minsPart")),Resource2.getString("minsPart"),"This is a label");
		JLabel TZ_label=new JLabel();
		JPanel dstPanel=new JPanel();
		JLabel withinThisLabel=new JLabel();
		JLabel ofLabel1=NConeFactory.novellJLabel(new JLabel(Resource2.getString("of")),Resource2.getString("of"),"This is a label");
		JLabel atLabel1=NConeFactory.novellJLabel(new JLabel(Resource2.getString("at")),Resource2.getString("at"),"This is a label");
		JLabel lastDayOfThisLabel=NConeFactory.novellJLabel(new JLabel(Resource2.getString("LastDay")),Resource2.getString("LastDay"),"This is a label");
		JLabel ofLabel2=NConeFactory.novellJLabel(new JLabel(Resource2.getString("of")),Resource2.getString("of"),"This is a label");
		JLabel atLabel2=NConeFactory.novellJLabel(new JLabel(Resource2.getString("at")),Resource2.getString("at"),"This is a label");
		JLabel biasLabel=NConeFactory.novellJLabel(new JLabel(Resource2.getString("BiasLbl")),Resource2.getString("BiasLbl"),"This is a label");
		JLabel biasHoursLabel=NConeFactory.novellJLabel(new JLabel(Resource2.getString("hoursPart")),Resource2.getString("hoursPart"),"This is a label");
		JLabel biasMinsLabel=NConeFactory.novellJLabel(new JLabel(Resource2.getString("minsPart")),Resource2.getString("minsPart"),"This is a label");


		// Top row: label, GMT offset text and the name field, which takes any extra width.
		Container TZName=new JPanel();
		GridBagConstraints c;
		TZName.setLayout(new GridBagLayout());

		Loc.setText(label, zoneNameField, Resource2.getString("TimeZoneLbl"));
		NConeFactory.makeRelation(new JLabel(new StringBuffer().append(label.getText()).append(Resource2.getString("GMTAbbr")).toString()), zoneNameField);
		c=new GridBagConstraints();
		TZName.add(label, c);

		zoneNameOffset.setText(new StringBuffer().append("(").append(Resource2.getString("GMTAbbr")).append(")").toString());
		c=new GridBagConstraints();
		c.gridy=0;
		c.insets=new Insets(0,10,0,0);
		TZName.add(zoneNameOffset,c);

	 	c=new GridBagConstraints();
	 	c.gridy=0;
	 	c.weightx=1.0;
	 	c.fill=GridBagConstraints.HORIZONTAL;
	 	c.insets=new Insets(0,10,0,0);
	 	TZName.add(zoneNameField,c);
		 
		c=new GridBagConstraints();
		c.weightx=1.0;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,0);
		pane.add(TZName,c);

		Container offset=new JPanel();
		offset.setLayout(new GridBagLayout());

		Loc.setText(GMT_diff, offsetHoursField, Resource2.getString("GMTOffset"));
		NConeFactory.makeRelation(new JLabel(new StringBuffer().append(Loc.removeHotChar(Resource2.getString("GMTOffset")))
				  .append(Resource2.getString("hoursPart")).toString()), offsetHoursField.getTextField());
		c=new GridBagConstraints();
		offset.add(GMT_diff,c);

		int ht=((JComponent)offsetHoursField).getPreferredSize().height;
		Dimension max=new Dimension(Integer.MAX_VALUE,ht);
		Dimension min=new Dimension(((JComponent)offsetHoursField).getMinimumSize().width,ht);
		Dimension pref=new Dimension(((JComponent)offsetHoursField).getPreferredSize().width,ht);
		// Hours range from -13 to 13. The dialog listens for value changes on both offset boxes so
		// the GMT label stays current.
		offsetHoursField.setBounds(-13,13);
		offsetHoursField.setValue(0);
		offsetHoursField.addPropertyChangeListener(this);
		c=new GridBagConstraints();
		c.insets=new Insets(0,10,0,0);
		NConeFactory.novellJTextField(offsetHoursField.getTextField(),
								  new StringBuffer().append(GMT_diff.getText())
				  .append(Resource2.getString("hoursPart")).toString(),	"");
		offset.add(offsetHoursField,c);
		hoursLabel.setText(Resource2.getString("hoursPart"));
		c=new GridBagConstraints();
		c.insets=new Insets(0,5,0,0);
		offset.add(hoursLabel,c);

		offsetMinsField.setBounds(0,55);
		offsetMinsField.setValue(0);
		offsetMinsField.setInterval(5);
	 	offsetMinsField.addPropertyChangeListener(this);
		c=new GridBagConstraints();
		c.insets=new Insets(0,10,0,0);
		NConeFactory.novellJTextField(offsetMinsField.getTextField(),
									  new StringBuffer().append(GMT_diff.getText())
				  .append(Resource2.getString("minsPart")).toString(), "" );

		offset.add(offsetMinsField,c);
		minsLabel.setText(Resource2.getString("minsPart"));
		c=new GridBagConstraints();

		c.insets=new Insets(0,5,0,0);
		offset.add(minsLabel,c);
		c=new GridBagConstraints();
		c.anchor=GridBagConstraints.WEST;
		c.gridx=0;
		c.insets=new Insets(10,10,0,0);
		pane.add(offset,c);


		Container TZ_= Box.createHorizontalBox();
		TZ_label.setText(Resource2.getString("Abbr"));
		NConeFactory.makeRelation(TZ_label, tzAbbrField);
		TZ_.add(TZ_label);

		TZ_.add(Box.createHorizontalStrut(10));

		// The abbreviation field is held to 100 pixels wide at its natural height.
		ht=tzAbbrField.getPreferredSize().height;
		max=new Dimension(100,ht);
		tzAbbrField.setMinimumSize(max);
		tzAbbrField.setPreferredSize(max);
		tzAbbrField.requestFocus();
		TZ_.add(tzAbbrField);

		
		c=new GridBagConstraints();
		c.anchor=GridBagConstraints.NORTHWEST;
		c.gridx=0;
		c.insets=new Insets(10,10,0,0);
		pane.add(TZ_,c); 
		 
		Loc.setText(dstCheckBox, Resource2.getString("ObserveDST"));
		dstCheckBox.addItemListener (this);
		dstCheckBox.setSelected(false);
		// The box starts unselected, so setSelected(false) fires no item event. Calling the
		// handler directly disables the DST widgets until the box is ticked.
		itemStateChanged(new ItemEvent(dstCheckBox, ItemEvent.ITEM_STATE_CHANGED, dstCheckBox, ItemEvent.DESELECTED));
		c=new GridBagConstraints();
		c.anchor=GridBagConstraints.SOUTHWEST;
		c.gridx=0;
		c.insets=new Insets(10,10,0,0);
		pane.add(dstCheckBox,c);

		// Bordered DST panel: row 0 holds the start rule, row 1 the end rule, and row 2 the
		// adjustment boxes spanning the full width.
		dstPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		dstPanel.setLayout(new GridBagLayout());

		Loc.setText(withinThisLabel, startWhichCB, Resource2.getString("StartDay"));
		c=new GridBagConstraints();
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(withinThisLabel,c);

		startWhichCB.addItem(Resource2.getString("First")); 
		startWhichCB.addItem(Resource2.getString("Second"));
		startWhichCB.addItem(Resource2.getString("Third"));
		startWhichCB.addItem(Resource2.getString("Fourth"));
		startWhichCB.addItem(Resource2.getString("Last"));
		c=new GridBagConstraints();
		c.gridy=0;
		c.weightx=1.0;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(startWhichCB,c);

		startDayCB.addItem(Resource2.getString("Sunday"));
		startDayCB.addItem(Resource2.getString("Monday"));
		startDayCB.addItem(Resource2.getString("Tuesday"));
		startDayCB.addItem(Resource2.getString("Wednesday"));
		startDayCB.addItem(Resource2.getString("Thursday"));
		startDayCB.addItem(Resource2.getString("Friday"));
		startDayCB.addItem(Resource2.getString("Saturday"));
		c=new GridBagConstraints();
		c.gridy=0;
		c.weightx=1.0;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(startDayCB,c);

		ofLabel1.setText(Resource2.getString("of"));
		c=new GridBagConstraints();
		c.gridy=0;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(ofLabel1,c);

		startMonthCB.addItem(Resource2.getString("January"));
		startMonthCB.addItem(Resource2.getString("February"));
		startMonthCB.addItem(Resource2.getString("March"));
		startMonthCB.addItem(Resource2.getString("April"));
		startMonthCB.addItem(Resource2.getString("May"));
		startMonthCB.addItem(Resource2.getString("June"));
		startMonthCB.addItem(Resource2.getString("July"));
		startMonthCB.addItem(Resource2.getString("August"));
		startMonthCB.addItem(Resource2.getString("September"));
		startMonthCB.addItem(Resource2.getString("October"));
		startMonthCB.addItem(Resource2.getString("November"));
		startMonthCB.addItem(Resource2.getString("December"));
		// Default start rule: first Sunday of April (index 3), since the week and weekday boxes
		// keep their first entries.
		startMonthCB.setSelectedIndex(3);
		c=new GridBagConstraints();
		c.gridy=0;
		c.weightx=1.0;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(startMonthCB,c);

		atLabel1.setText(Resource2.getString("at"));
		NConeFactory.makeRelation(atLabel1, sTimeField);
		NConeFactory.novellJTextField(sTimeField, new StringBuffer().append(atLabel1.getText()) .append( sTimeField.getText()).toString(),"");
		c=new GridBagConstraints();
		c.gridy=0;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(atLabel1,c);

		// Both time fields start from the DefaultTime resource. If that text cannot be parsed, OK
		// falls back to 2:00.
		sTimeField.setText(Resource2.getString("DefaultTime"));
		c=new GridBagConstraints();
		c.gridy=0;
		c.weightx=1.0;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,10);
		dstPanel.add(sTimeField,c);

		Loc.setText(lastDayOfThisLabel, lastWhichCB, Resource2.getString("LastDay"));
		c=new GridBagConstraints();
		c.gridy=1;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(lastDayOfThisLabel,c);

		lastWhichCB.addItem(Resource2.getString("First"));
		lastWhichCB.addItem(Resource2.getString("Second"));
		lastWhichCB.addItem(Resource2.getString("Third"));
		lastWhichCB.addItem(Resource2.getString("Fourth"));
		lastWhichCB.addItem(Resource2.getString("Last"));
		// Default end rule: last Sunday of October (index 9 of the months, index 4 of the weeks).
		lastWhichCB.setSelectedIndex(4);
		c=new GridBagConstraints();
		c.gridy=1;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(lastWhichCB,c);

		lastDayCB.addItem(Resource2.getString("Sunday"));
		lastDayCB.addItem(Resource2.getString("Monday"));
		lastDayCB.addItem(Resource2.getString("Tuesday"));
		lastDayCB.addItem(Resource2.getString("Wednesday"));
		lastDayCB.addItem(Resource2.getString("Thursday"));
		lastDayCB.addItem(Resource2.getString("Friday"));
		lastDayCB.addItem(Resource2.getString("Saturday"));
		c=new GridBagConstraints();
		c.gridy=1;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(lastDayCB,c);

		ofLabel2.setText(Resource2.getString("of"));
		c=new GridBagConstraints();
		c.gridy=1;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(ofLabel2,c);

		lastMonthCB.addItem(Resource2.getString("January"));
		lastMonthCB.addItem(Resource2.getString("February"));
		lastMonthCB.addItem(Resource2.getString("March"));
		lastMonthCB.addItem(Resource2.getString("April"));
		lastMonthCB.addItem(Resource2.getString("May"));
		lastMonthCB.addItem(Resource2.getString("June"));
		lastMonthCB.addItem(Resource2.getString("July"));
		lastMonthCB.addItem(Resource2.getString("August"));
		lastMonthCB.addItem(Resource2.getString("September"));
		lastMonthCB.addItem(Resource2.getString("October"));
		lastMonthCB.addItem(Resource2.getString("November"));
		lastMonthCB.addItem(Resource2.getString("December"));
		lastMonthCB.setSelectedIndex(9);
		c=new GridBagConstraints();
		c.gridy=1;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(lastMonthCB,c);

		atLabel2.setText(Resource2.getString("at"));
		NConeFactory.makeRelation(atLabel2, lTimeField);
		NConeFactory.novellJTextField(
		  lTimeField,
		  new StringBuffer()
		    .append(atLabel2.getText())
		    .append(lTimeField.getText())
		    .toString(),
		  "");

		c=new GridBagConstraints();
		c.gridy=1;
		c.insets=new Insets(10,10,0,0);
		dstPanel.add(atLabel2,c);

		lTimeField.setText(Resource2.getString("DefaultTime"));
		c=new GridBagConstraints();
		c.gridy=1;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(10,10,0,10);
		dstPanel.add(lTimeField,c);

		Container container=Box.createHorizontalBox();

		Loc.setText(biasLabel, biasHoursField, Resource2.getString("BiasLbl"));

		NConeFactory.novellJTextField(biasHoursField.getTextField(),
          biasLabel.getText().toString() + Resource2. getString("hoursPart"), "");

		Loc.setText(biasLabel, biasHoursField, Resource2.getString("BiasLbl"));
		container.add(biasLabel);
		container.	add(Box.createHorizontalStrut(10));

		biasHoursField.setBounds(-13,13);
		// Adjustment defaults to one hour and zero minutes.
		biasHoursField.setValue(1);
		container.add(biasHoursField);

		biasHoursLabel.setText(Resource2.getString("hoursPart"));
		container.add(Box.createHorizontalStrut(5));

		container.add(biasHoursLabel);
		container.add(Box.createHorizontalStrut(10));

		biasMinsField.setBounds(0,55);
		biasMinsField.setValue(0);
		biasMinsField.setInterval(5);
	 	NConeFactory.novellJTextField(biasMinsField.getTextField(), biasLabel.getText().toString() + Resource2.getString("minsPart"),"");

		container.add(biasMinsField);
		container.add(Box.createHorizontalStrut(5));

		biasMinsLabel.setText(Resource2.getString("minsPart"));
		container.add(biasMinsLabel);

		c=new GridBagConstraints();
		c.anchor=GridBagConstraints.WEST;
		c.gridy=2;
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.weightx=1.0;
		c.insets=new Insets(10,10,10,10);
		dstPanel.add(container,c);


		c=new GridBagConstraints();
		c.anchor=GridBagConstraints.NORTH;
		c.gridx=0;
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.weightx=1.0;
		c.weighty=1.0;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.insets=new Insets(0,10,10,10);
		pane.add(dstPanel,c);

		// Button column placed to the right of the first three rows of the content pane.
		Container panel=new JPanel();
		panel.setLayout(new GridLayout(3,1,0,5));

		okButton.addActionListener(this);
		panel.add(okButton);

		cancelButton.addActionListener(this);
		panel.add(cancelButton);

		helpButton.addActionListener(this);
		panel.add(helpButton);

		c=new GridBagConstraints();
		c.anchor=GridBagConstraints.NORTH;
		c.gridx=1;
		c.gridy=0;
		c.gridheight=3;
		c.insets=new Insets(10,10,0,10);
		pane.add(panel,c);

		zoneNameField.setNextFocusableComponent(offsetHoursField);
		((JComponent)biasMinsField).setNextFocusableComponent(okButton);

		// After opening, focus moves to OK and then to the name field, so the name field ends up
		// focused.
		addWindowListener (new WindowAdapter()
		{
			public void windowOpened (WindowEvent e)
			{
				okButton.requestFocus();
				zoneNameField.requestFocus();
			}
		});
	}


	private void addListeners()
	{
		// Each edit of the name or abbreviation re-runs updateEnabling through the three
		// DocumentListener methods.
		zoneNameField.getDocument().addDocumentListener(this);
		tzAbbrField.getDocument().addDocumentListener(this);
	}

	private void createTimeZone()
	{
		try
		{
			// A new record object; actionPerformed fills in its attributes and then passes it to
			// createSubcontext.
			tZoneObj = new TimeZoneDirContext();
		}
		catch (NamingException e)
		{
			Debug.traceException(e);
			ErrorUtils.showError(this, e);
		}

	}
	
	
	//Method Name : fillInData()
	//Inputs      : String tzName
	//Description : This method fills in the data for the time zone object. It is used to provide the default
	//              values to the user when the user chooses to edit a time zone object.
	
	public void fillInData(String tzName)
	{
		// Only a non-empty name loads anything. In create mode the widgets keep the defaults set
		// by initDialog.
		if (tzName != null && tzName.length() > 0)
		{
			ExtendedDirContext dirContext = GWServiceSnapin.getInitialContext();
			try
			{
				// The record is located by appending the name to the fixed path of the time zone
				// records.
				tZoneObj = (ExtendedDirContext) dirContext.getObject("{SYSTEM RECORDS}.{TIME ZONE RECORDS}."+tzName);

				Attributes attrs = ((DirContext) tZoneObj).getAttributes("");
				String tempStr = "";
				int temp = 0;
				int temp1 = 0;

				// Expects each attribute read here to be present and to hold the type it is cast
				// to.
				tempStr = ((String)attrs.get(TZ_ID_ABBR).get());
				tzAbbrField.setText(tempStr);

				//to determine the label for the zone.
				String label = "";
				tempStr = ((String)attrs.get(DESCRIPTION).get());
                // The description is the offset label, a space, then the zone name, so the name is
                // everything after the first space. Example: '(off) Eastern Time' gives the name
                // 'Eastern Time' and the label '(off)'.
                label = tempStr.substring(tempStr.indexOf(" ")+1);
                zoneNameField.setText(label);
				// the offset part in front of the first space
				tempStr = tempStr.substring(0,tempStr.indexOf(" "));
				zoneNameOffset.setText(tempStr);

                // Set up the hours and minutes
				temp = ((Integer)attrs.get(TZ_BIAS).get()).intValue();
				// The stored bias has the opposite sign of the displayed offset, and integer
				// division truncates toward zero. Example: -330 gives 330/60 = 5 hours and 330 %
				// 60 = 30 minutes, that is +5:30; 300 gives -5 hours and 0 minutes.
				offsetHoursField.setValue(((-temp)/60));
				if (temp < 0)
					temp = -temp;
				// Minutes come from the absolute value, since % keeps the sign of a negative
				// dividend.
				offsetMinsField.setValue((temp%60));

				// Fill in the Observe Daylight Savings Time fields.
				// A DST start month of 0 means DST is not observed.
				temp = ((Integer)attrs.get(TZ_DAY_MONTH).get()).intValue();

				if ( temp != 0)
				{
					// Daylight savings time observed
					dstCheckBox.setSelected(true);
					// The month in which DST starts
					startMonthCB.setSelectedIndex(temp-1);

					// The week in that month (stored 1-based)
					temp = ((Integer)attrs.get(TZ_DAY_DAY).get()).intValue();
					startWhichCB.setSelectedIndex(temp-1);

					// The day of the week
					temp = ((Integer)attrs.get(TZ_DAY_DOW).get()).intValue();
					// The weekday is stored as the combo index itself, 0 for Sunday, matching the
					// item order.
					startDayCB.setSelectedIndex(temp);

					// Set the start date hours and minutes.
					// This is easier if we set up one string
					// with the time.
					temp = ((Integer)attrs.get(TZ_DAY_HOUR).get()).intValue();
					temp1 = ((Integer)attrs.get(TZ_DAY_MINUTE).get()).intValue();
					String ampm = Resource2.getString("AM");
					// 24-hour value to 12-hour text. Example: 14:05 is 845 minutes, at least 720,
					// so PM; 14 becomes 2 and the minute pads to 05. Hour 0 becomes 12 AM, and
					// hour 12 stays 12 PM.
					if ((temp * 60 + temp1) >= 12*60)
						ampm = Resource2.getString("PM");
					if (temp == 0)
						temp = 12;
					if (temp > 12)
						temp = temp - 12;
					tempStr = String.valueOf(temp);

					String strMinutes = String.valueOf(temp1);

					if (temp1 < 10)
						strMinutes = "0" + temp1;
					sTimeField.setText(Resource2.putStringInFormat("TimeFormat", tempStr, strMinutes, ampm));

					// Fill in the Daylight Savings Time end date fields.
					// The month in which DST ends
					temp = ((Integer)attrs.get(TZ_STD_MONTH).get()).intValue();
					lastMonthCB.setSelectedIndex(temp-1);

					// The week in that month (stored 1-based)
					temp = ((Integer)attrs.get(TZ_STD_DAY).get()).intValue();
					lastWhichCB.setSelectedIndex(temp-1);

					// The day of the week
					temp = ((Integer)attrs.get(TZ_STD_DOW).get()).intValue();
					lastDayCB.setSelectedIndex(temp);

					// Set the last date hours and minutes.
					// This is easier if we set up one string
					// with the time.
					temp = ((Integer)attrs.get(TZ_STD_HOUR).get()).intValue();
					// Same 24-hour to 12-hour conversion as for the start time.
					temp1 = ((Integer)attrs.get(TZ_STD_MINUTE).get()).intValue();
					ampm = Resource2.getString("AM");
					if ((temp * 60 + temp1) >= 12*60)
						ampm = Resource2.getString("PM");
					if (temp == 0)
						temp = 12;
					if (temp > 12)
						temp = temp - 12;
					tempStr = String.valueOf(temp);

					strMinutes = String.valueOf(temp1);

					if (temp1 < 10)
						strMinutes = "0" + temp1;
					lTimeField.setText(Resource2.putStringInFormat("TimeFormat", tempStr, strMinutes, ampm));


					// and the number of minutes of adjustment.
					temp = ((Integer)attrs.get(TZ_DAY_BIAS).get()).intValue();
					// Same sign reversal as the offset: a stored DST bias of -60 shows as 1 hour,
					// 0 minutes.
					biasHoursField.setValue(((-temp)/60));
					if (temp < 0)
						temp = -temp;
					biasMinsField.setValue((temp%60));
				}

			}
			catch (NamingException e)
			{
				Debug.traceException(e);
				// Clearing the record keeps OK disabled, so a failed load cannot be saved over.
				tZoneObj = null;
				ErrorUtils.showError(this, e);
			}
		}

	}

	private void updateEnabling()
	{
		boolean enable;
	    	// OK is enabled only when a record is present and both the zone name and the
	    	// abbreviation are non-empty. Whitespace counts as content.
	    	enable = (zoneNameField.getText().length() > 0) &&
	    		(tzAbbrField.getText().length() > 0) && (tZoneObj != null);
		okButton.setEnabled(enable);
	}


	/**
	 * Handles the three buttons. OK converts the widget values into record attributes and saves
	 * them.
	 */
	public void actionPerformed(ActionEvent ev)
	{
		Object source = ev.getSource();

		// Cancel leaves okClicked false and discards the edits; nothing is written.
		if (source == cancelButton)
		{
			dispose();
		}

		else if (source == okButton)
		{
			try
			{
				int bias = 0;
				int day_bias = 0;
				// Fallback DST times of 2:00, used when a time field cannot be parsed.
				int last_hour = 2;
				int last_minutes = 0;
				int start_hour = 2;
				int start_minutes = 0;
				String tz_abbrev = "";

				ExtendedDirContext dirContext = GWServiceSnapin.getInitialContext();
				// Converts the offset to the stored bias, with the minutes taking the sign of the
				// hours part. Example: +5 h 30 min gives -300, then -330; -5 h 0 min gives 300.
				bias = (-offsetHoursField.getValue())*60;
				if(bias<0)
					bias = bias - offsetMinsField.getValue();
				else
					bias = bias + offsetMinsField.getValue();

				tz_abbrev = tzAbbrField.getText();

				// The record reaches the directory through the createSubcontext or commit call
				// below.
				tZoneObj.setAttrValue(TZ_BIAS, new Integer(bias));
				tZoneObj.setAttrValue(TZ_ID_ABBR,tz_abbrev);

				// Stored as the offset label, a space and the name, the form that fillInData
				// splits apart.
				tZoneObj.setAttrValue(DESCRIPTION, new StringBuffer ().append(zoneNameOffset.getText()).append(" ")
				.append(zoneNameField.getText()).toString());

				if (dstCheckBox.isSelected())
				{
					// DST adjustment uses the same conversion, so the default 1 hour, 0 minutes is
					// stored as -60.
					day_bias = (-biasHoursField.getValue())*60;
					if(day_bias<0)
						day_bias = day_bias - biasMinsField.getValue();
					else
						day_bias = day_bias + biasMinsField.getValue();


					// Parse the DST start time.
					GregorianCalendar time = null;
					time = parseTime(sTimeField.getText().trim());
					if ( time != null )
					{
						start_hour = time.get(Calendar.HOUR_OF_DAY);
						start_minutes = time.get(Calendar.MINUTE);
					}
					// Parse the DST end time.
					time = parseTime(lTimeField.getText().trim());
					if ( time != null )
					{
						last_hour = time.get(Calendar.HOUR_OF_DAY);
						last_minutes = time.get(Calendar.MINUTE);
					}

					tZoneObj.setAttrValue(TZ_DAY_BIAS, new Integer(day_bias));

					// Combo indexes are saved 1-based for month and week, and unchanged for
					// weekday. Example: the default end rule, last Sunday of October, saves month
					// 10, week 5 and weekday 0.
					tZoneObj.setAttrValue(TZ_STD_MONTH,
						new Integer(lastMonthCB.getSelectedIndex()+ 1));

					tZoneObj.setAttrValue(TZ_STD_DOW, new Integer(lastDayCB.getSelectedIndex()));

					tZoneObj.setAttrValue(TZ_STD_DAY,
						new Integer(lastWhichCB.getSelectedIndex() + 1));

					tZoneObj.setAttrValue(TZ_STD_HOUR, new Integer(last_hour));

					tZoneObj.setAttrValue(TZ_STD_MINUTE, new Integer(last_minutes));

					tZoneObj.setAttrValue(TZ_DAY_MONTH,
						new Integer(startMonthCB.getSelectedIndex() + 1));

					tZoneObj.setAttrValue(TZ_DAY_DOW, new Integer(startDayCB.getSelectedIndex()));

					tZoneObj.setAttrValue(TZ_DAY_DAY,
						new Integer(startWhichCB.getSelectedIndex() + 1));

					tZoneObj.setAttrValue(TZ_DAY_HOUR, new Integer(start_hour));

					tZoneObj.setAttrValue(TZ_DAY_MINUTE, new Integer(start_minutes));
				}
				else
				{
					// Without DST, a start month of 0 marks the rule as unused, which fillInData
					// tests when loading. The DST bias is still stored as -60.
					tZoneObj.setAttrValue(TZ_DAY_BIAS, new Integer(-60));

					tZoneObj.setAttrValue(TZ_STD_MONTH, new Integer(0));

					tZoneObj.setAttrValue(TZ_STD_DOW, new Integer(0));

					tZoneObj.setAttrValue(TZ_STD_DAY, new Integer(0));

					tZoneObj.setAttrValue(TZ_STD_HOUR, new Integer(0));

					tZoneObj.setAttrValue(TZ_STD_MINUTE, new Integer(0));

					tZoneObj.setAttrValue(TZ_DAY_MONTH, new Integer(0));

					tZoneObj.setAttrValue(TZ_DAY_DOW, new Integer(0));

					tZoneObj.setAttrValue(TZ_DAY_DAY, new Integer(0));

					tZoneObj.setAttrValue(TZ_DAY_HOUR, new Integer(0));

					tZoneObj.setAttrValue(TZ_DAY_MINUTE, new Integer(0));
				}

				if (mode == CREATE)
				{
					// New records take their id from the abbreviation, along with fixed values for
					// the attributes the dialog does not show.
					tZoneObj.setAttrValue(TZ_ID, tz_abbrev);

					tZoneObj.setAttrValue(OBJ_NOT_MIGRATED, new Integer(1));

					tZoneObj.setAttrValue(TZ_HEMISPHERE, new Integer(0));

					tZoneObj.setAttrValue(TZ_STD_BIAS, new Integer(0));

					// The created subcontext replaces the working object.
					tZoneObj = dirContext.createSubcontext(tZoneObj);
				}
				else
					tZoneObj.commit();

				// Reached only if every write succeeded. On a NamingException the error is shown
				// and the dialog stays open for correction.
				okClicked = true;
				dispose();
            }
            catch (NamingException ne)
            {
            	ErrorUtils.showError(this, ne);
            }
		}

		else if(source == helpButton)
		{
			// Opens the help topic for this dialog; the dialog stays open.
			sh.launchHelp("novellgwadmin", "cretzdlg", this);
		}
	}


	/**
	 * Parses 12-hour text such as 5:00 PM into a calendar, or returns null when the text does not
	 * start with hours and minutes. DateFormat.parse reads only the leading hh:mm and ignores the
	 * rest, so the marker is checked separately: text ending in pm, in any case, gets 12 hours
	 * added. Example: 5:00 PM parses as 5:00 and becomes HOUR_OF_DAY 17.
	 */
	public GregorianCalendar parseTime( String string )
	{
		GregorianCalendar calCal = null;
		DateFormat df = new SimpleDateFormat ( "hh:mm" );
		Date gtd = null;
		boolean adjust = false;

		if( string.toLowerCase().endsWith("pm") )
			adjust = true;

		try
		{
			gtd = df.parse ( string );
		}
		catch ( ParseException e )
		{
			// A parse failure is only traced. The null result makes the caller keep its fallback
			// times.
			Debug.trace( "Unable to parse the time value" );
		}

		if ( gtd != null )
		{
			calCal = new GregorianCalendar();
			calCal.setTime ( gtd );
			if ( adjust )
			{
				calCal.add ( Calendar.HOUR, 12 );
			}
		}

		return calCal;
	}
	/**
	 * Only the DST checkbox is handled. Its state enables or disables all DST rule and adjustment
	 * widgets together.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if (e.getSource() == dstCheckBox)
		{
			boolean selected = dstCheckBox.isSelected();
			startWhichCB.setEnabled(selected);
			startDayCB.setEnabled(selected);
			startMonthCB.setEnabled(selected);
			sTimeField.setEnabled(selected);
			lastWhichCB.setEnabled(selected);
			lastDayCB.setEnabled(selected);
			lastMonthCB.setEnabled(selected);
			lTimeField.setEnabled(selected);
			biasHoursField.setEnabled(selected);
			biasMinsField.setEnabled(selected);
		}
	}

	/**
	 * Rebuilds the GMT label from both offset boxes. Zero hours and zero minutes give just the
	 * bracketed GMTAbbr text; otherwise it gets a signed two-digit hour and a two-digit minute.
	 * Example: -5 hours, 30 minutes gives the GMTAbbr text followed by -05:30, in brackets; 0
	 * hours, 15 minutes gives +00:15.
	 */
	public void propertyChange (PropertyChangeEvent ev)
	{
		int h;
		int m;
		String s0;
		String s1;
		boolean neg = false;
		h = offsetHoursField.getValue();
		m = offsetMinsField.getValue();

        s1 = "(" + Resource2.getString("GMTAbbr") + ")";
		if (h != 0 || m > 0)
		{
			if (h < 0)
			{
				neg = true;
				h = -h;
			}
			// Hours of 10 and above need no padding zero; the minutes are padded the same way
			// below.
			if (h > 9)
				s0 = "";

			else
				s0 = "0";
			s1 = s0 + String.valueOf(h);
			if (neg)
				s1 = "-" + s1;
			else
				s1 = "+" + s1;
			if (m > 9)
				s0 = "";
			else
				s0 = "0";
			s1 = "(" + Resource2.getString("GMTAbbr") + s1 + ":" + s0 + String.valueOf(m) + ")";
		}
		zoneNameOffset.setText(s1);
	}

    /**
     * Any change to either text field rechecks whether OK can be enabled.
     */
    public void changedUpdate(DocumentEvent e){updateEnabling();}
    public void insertUpdate(DocumentEvent e) {updateEnabling();}
    public void removeUpdate(DocumentEvent e) {updateEnabling();}
}
