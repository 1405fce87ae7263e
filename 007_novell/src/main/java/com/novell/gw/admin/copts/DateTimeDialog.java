/*
 * Builds a modal date and time options dialog with two tabs that edit calendar and busy-search
 * settings held by the GlueObject from the ClientOptionsApp. Each tab panel reads its starting
 * values and lock states from glueObj while it is built. It then listens to every control and lock
 * button and sets one changed flag per setting group; any event also enables OK. On OK, doOK asks
 * each panel to write back only the groups whose flag is set, together with each group's lock
 * state, then disposes the dialog and commits glueObj. Cancel and window close only dispose, so
 * nothing is written.
 */
package com.novell.gw.admin.copts;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.TimeEditor;
import com.novell.gw.util.Debug;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Owns the two tab panels and the OK, Cancel and Help buttons. It shares glueObj, optsApp, okBtn
 * and the layout helpers with its nested panels through their owner reference.
 */
public class DateTimeDialog extends GWDialog
{
	private ClientOptionsApp optsApp;
	/**
	 * The options object that both panels read from when built and write into from setValues; doOK
	 * commits it once both panels have written.
	 */
	private GlueObject glueObj;
	private JTabbedPane tabbedPane;
	private CalendarPanel calPanel;
	private BusySearchPanel bsrchPanel;
	/**
	 * Package-visible so both nested panels can enable it from updateChangeVars; it starts
	 * disabled in getButtonPanel.
	 */
	JButton okBtn;

	/**
	 * Builds the whole dialog and shows it before returning. The title is the "osDateTimeOptions"
	 * string formatted with the glue object's name.
	 */
	public DateTimeDialog( ClientOptionsApp optsApp )
	{
		super( optsApp.getParentFrame( ), Resource.putStringInFormat( "osDateTimeOptions", optsApp.getGlueObject( ).getName( ) ), true );
		this.optsApp = null;
		this.glueObj = null;
		this.tabbedPane = null;
		this.calPanel = null;
		this.bsrchPanel = null;
		this.okBtn = null;
		// optsApp and glueObj must be set before getTabbedPanel runs, because both panel
		// constructors read owner.glueObj and owner.optsApp at once.
		this.optsApp = optsApp;
		this.glueObj = optsApp.getGlueObject( );
		JPanel pnl = com.novell.gw.util.Misc.getPanel( new BorderLayout( ) );
		pnl.setBorder( com.novell.gw.util.Misc.EMPTY_BORDER_10 );
		pnl.add( BorderLayout.CENTER, getTabbedPanel( ) );
		pnl.add( BorderLayout.SOUTH, getButtonPanel( ) );
		add( pnl );
		// Closing the window goes through myDispose, the same path as Cancel, so no value is
		// written and nothing is committed.
		addWindowListener( new WindowAdapter( )
		{
			@Override
			public void windowClosing( WindowEvent e )
			{
				myDispose( );
			}
			
			@Override
			public void windowOpened( WindowEvent e )
			{
				okBtn.requestFocus( );
			}
		} );
		// pack sizes the dialog from the preferred sizes of the finished panels, so it has to
		// follow the add of the main panel.
		pack( );
		show( );
	}
	
	/**
	 * Creates both tab panels and stores them in calPanel and bsrchPanel, which doOK and doHelp
	 * depend on. The calendar tab is added first and so has index 0, and busy search has index 1;
	 * doHelp's switch relies on that order.
	 */
	private JPanel getTabbedPanel( )
	{
		JPanel pnl = com.novell.gw.util.Misc.getPanel( new GridLayout( 1, 1 ) );
		tabbedPane = NConeFactory.novellJTabbedPane( new JTabbedPane( ), "", "" );
		tabbedPane.setBorder( new EmptyBorder( 0, 0, 10, 0 ) );
		calPanel = new CalendarPanel( this );
		bsrchPanel = new BusySearchPanel( this );
		tabbedPane.addTab( Resource.getString( "osCalendar" ), calPanel );
		tabbedPane.addTab( Resource.getString( "osBusySearch" ), bsrchPanel );
		pnl.add( tabbedPane );
		return pnl;
	}

	/**
	 * Drops the optsApp reference and disposes the window. Cancel, window closing and doOK all use
	 * it.
	 */
	final void myDispose( )
	{
		optsApp = null;
		dispose( );
	}

	/**
	 * Write-back runs in a fixed order. Both panels copy their changed groups into glueObj first,
	 * then the window is disposed, and only then is glueObj committed. glueObj is not cleared by
	 * myDispose, so the commit after disposal still reaches the same object.
	 */
	private void doOK( )
	{
		Debug.trace( "\n=============================================== DateTimeDialog.doOK" );
		// Each setValues call skips any group whose changed flag is false, so settings the user
		// never touched keep their stored values and lock states.
		calPanel.setValues( );
		bsrchPanel.setValues( );
		myDispose( );
		glueObj.commit( );
	}

	/**
	 * Picks a help tag from the selected tab: index 0, the calendar tab, gives "dtcaldlg" and
	 * index 1, busy search, gives "dtbusydlg". Any other index keeps the initial tag. The tag is
	 * then passed to optsApp.showHelp with this dialog.
	 */
	private void doHelp( )
	{
		String tag = "SomeBOGUS_DateTimeDialogHelpTag";
		switch ( tabbedPane.getSelectedIndex( ) )
		{
			case 0:
				tag = "dtcaldlg";
				break;
			case 1:
				tag = "dtbusydlg";
				break;
		}
		optsApp.showHelp( tag, this );
	}

	/**
	 * Lays out the OK, Cancel and Help buttons right-aligned with 8-pixel gaps. OK calls doOK,
	 * Cancel calls myDispose and Help calls doHelp.
	 */
	private JPanel getButtonPanel( )
	{
		JPanel pnl = com.novell.gw.util.Misc.getPanel( new FlowLayout( FlowLayout.RIGHT, 8, 0 ) );
		okBtn = Resource.getButton( "OKKey" );
		ActionListener okL = new ActionListener( )
		{
			public void actionPerformed( ActionEvent e )
			{ doOK( ); }
		};
		okBtn.addActionListener( okL );
		// OK stays disabled until a panel's updateChangeVars sees the first event from any
		// control. Until then the only way out is Cancel or closing the window.
		okBtn.setEnabled( false );
		pnl.add( okBtn );
		AbstractButton b = Resource.getButton( "CancelKey" );
		b.addActionListener( new ActionListener( )
		{
			public void actionPerformed( ActionEvent e )
			{ myDispose( ); }
		} );
		pnl.add( b );
		b = Resource.getButton( "HelpKey" );
		b.addActionListener( new ActionListener( )
		{
			public void actionPerformed( ActionEvent e )
			{ doHelp( ); }
		} );
		pnl.add( b );
		return pnl;
	}

	/**
	 * Puts the label in the CENTER of a BorderLayout, where it takes the leftover width, and the
	 * field at EAST, where it keeps its preferred width. The inner grid panel's 10-pixel right
	 * inset keeps the label off the field.
	 */
	private JPanel putLabelAndTextFieldInPanel( JLabel lbl, JTextField fld )
	{
		JPanel pnl = com.novell.gw.util.Misc.getPanel( new BorderLayout( ) );
		pnl.setBorder( new EmptyBorder( 5, 5, 5, 10 ) );
		JPanel tmpPnl = com.novell.gw.util.Misc.getPanel( new GridLayout( 1, 1 ) );
		tmpPnl.setBorder( new EmptyBorder( 0, 0, 0, 10 ) );
		tmpPnl.add( lbl );
		pnl.add( BorderLayout.CENTER, tmpPnl );
		pnl.add( BorderLayout.EAST, fld );
		return pnl;
	}

	/**
	 * Wraps one component in a single-cell grid with a 5-pixel left inset. The panels use it to
	 * indent labels and stacked buttons so they line up with the rows built by
	 * Misc.setHorizontalButtonPair.
	 */
	private JPanel putComponentInPanel( JComponent comp )
	{
		JPanel pnl = com.novell.gw.util.Misc.getPanel( new GridLayout( 1, 1 ) );
		pnl.setBorder( new EmptyBorder( 0, 5, 0, 0 ) );
		pnl.add( comp );
		return pnl;
	}
	
	/**
	 * Passed as the third argument to NConeFactory.novellJCheckBox for every day check box in both
	 * panels.
	 */
	static private String CB_STR = "This is a check box";
	
	/**
	 * Calendar tab. It holds first-day-of-week radio buttons, two rows of day check boxes,
	 * week-number, include-self, appointment length mode and length, alarm, and work-day start,
	 * end and days. Each group has a ToggleObject for its lock button and a boolean changed flag.
	 * Flags are set by updateChangeVars and read once by setValues.
	 */
	static class CalendarPanel extends JPanel implements ActionListener, DocumentListener
	{
		private JRadioButton sunRB;
		private JRadioButton monRB;
		private JRadioButton tueRB;
		private JRadioButton wedRB;
		private JRadioButton thuRB;
		private JRadioButton friRB;
		private JRadioButton satRB;
		private ToggleObject fdowTO;
		/**
		 * Each changed flag starts false, is set to true by updateChangeVars and is never cleared,
		 * so once a group is touched it is written on OK even if the user restores the original
		 * value.
		 */
		private boolean fdowChanged;
		private JCheckBox sunCB;
		private JCheckBox monCB;
		private JCheckBox tueCB;
		private JCheckBox wedCB;
		private JCheckBox thuCB;
		private JCheckBox friCB;
		private JCheckBox satCB;
		private ToggleObject highLightDayTO;
		private boolean highLightDayChanged;
		private JCheckBox showWeekNumberCB;
		private ToggleObject showWeekNumberTO;
		private boolean showWeekNumberChanged;
		private JCheckBox incmeCB;
		private ToggleObject incmeTO;
		private boolean incmeChanged;
		private JRadioButton durationRB;
		private JRadioButton edtRB;
		private ToggleObject modeTO;
		private boolean modeChanged;
		private CounterPanel apptLenCP;
		private ToggleObject apptLenTO;
		private boolean apptLenChanged;
		private JCheckBox alarmCB;
		private CounterPanel alarmCP;
		private ToggleObject alarmTO;
		private boolean alarmChanged;
		private TimeEditor startTE;
		private ToggleObject startTO;
		private boolean startChanged;
		private TimeEditor endTE;
		private ToggleObject endTO;
		private boolean endChanged;
		private JCheckBox sunCBwd;
		private JCheckBox monCBwd;
		private JCheckBox tueCBwd;
		private JCheckBox wedCBwd;
		private JCheckBox thuCBwd;
		private JCheckBox friCBwd;
		private JCheckBox satCBwd;
		private ToggleObject workDaysTO;
		private boolean workDaysChanged;
		/**
		 * The enclosing dialog, used for glueObj, optsApp, okBtn and the shared layout helpers.
		 */
		private final DateTimeDialog owner;

		/**
		 * Order matters. The radio buttons and all three sets of day check boxes are created
		 * before the get...Panel calls, because getNorthPanel and getSouthPanel place and group
		 * them. The listeners are attached only after all four panels exist, because every
		 * ToggleObject, CounterPanel and TimeEditor they reach is created inside those panel
		 * methods and is null before then.
		 */
		public CalendarPanel( DateTimeDialog owner )
		{
			super( );
			this.owner = owner;
			this.sunRB = null;
			this.monRB = null;
			this.tueRB = null;
			this.wedRB = null;
			this.thuRB = null;
			this.friRB = null;
			this.satRB = null;
			this.fdowTO = null;
			this.fdowChanged = false;
			this.sunCB = null;
			this.monCB = null;
			this.tueCB = null;
			this.wedCB = null;
			this.thuCB = null;
			this.friCB = null;
			this.satCB = null;
			this.highLightDayTO = null;
			this.highLightDayChanged = false;
			this.showWeekNumberCB = null;
			this.showWeekNumberTO = null;
			this.showWeekNumberChanged = false;
			this.incmeCB = null;
			this.incmeTO = null;
			this.incmeChanged = false;
			this.durationRB = null;
			this.edtRB = null;
			this.modeTO = null;
			this.modeChanged = false;
			this.apptLenCP = null;
			this.apptLenTO = null;
			this.apptLenChanged = false;
			this.alarmCB = null;
			this.alarmCP = null;
			this.alarmTO = null;
			this.alarmChanged = false;
			this.startTE = null;
			this.startTO = null;
			this.startChanged = false;
			this.endTE = null;
			this.endTO = null;
			this.endChanged = false;
			this.sunCBwd = null;
			this.monCBwd = null;
			this.tueCBwd = null;
			this.wedCBwd = null;
			this.thuCBwd = null;
			this.friCBwd = null;
			this.satCBwd = null;
			this.workDaysTO = null;
			this.workDaysChanged = false;
			setBorder( com.novell.gw.util.Misc.EMPTY_BORDER_10 );
			setLayout( new BorderLayout( 5, 5 ) );
			sunRB = new JRadioButton( );
			monRB = new JRadioButton( );
			tueRB = new JRadioButton( );
			wedRB = new JRadioButton( );
			thuRB = new JRadioButton( );
			friRB = new JRadioButton( );
			satRB = new JRadioButton( );
			// The accessible name of each radio button is the section title, the first-of-week
			// label without its hot character, and the day name. For example, the
			// osMonthDisplayOption string, then the osFirstOfWeek_ string, then the "sun" string.
			String fdowPrefix =
				Resource.getString( "osMonthDisplayOption" ) +
				Loc.removeHotChar( Resource.getString( "osFirstOfWeek_" ) );
			String rbTt = "This is a radio button";
			NConeFactory.novellJRadioButton( sunRB, fdowPrefix + Resource.getString( "sun" ), rbTt );
			NConeFactory.novellJRadioButton( monRB, fdowPrefix + Resource.getString( "mon" ), rbTt );
			NConeFactory.novellJRadioButton( tueRB, fdowPrefix + Resource.getString( "tue" ), rbTt );
			NConeFactory.novellJRadioButton( wedRB, fdowPrefix + Resource.getString( "wed" ), rbTt );
			NConeFactory.novellJRadioButton( thuRB, fdowPrefix + Resource.getString( "thu" ), rbTt );
			NConeFactory.novellJRadioButton( friRB, fdowPrefix + Resource.getString( "fri" ), rbTt );
			NConeFactory.novellJRadioButton( satRB, fdowPrefix + Resource.getString( "sat" ), rbTt );
			// The ButtonGroup lets only one of the seven radio buttons be selected at a time,
			// which setValues relies on when its else-if chain picks the value to store.
			ButtonGroup fdowBG = new ButtonGroup( );
			fdowBG.add( sunRB );
			fdowBG.add( monRB );
			fdowBG.add( tueRB );
			fdowBG.add( wedRB );
			fdowBG.add( thuRB );
			fdowBG.add( friRB );
			fdowBG.add( satRB );
			// The stored value 0 to 6 selects sunRB through satRB in that order. Any other value
			// leaves no button selected, and setValues then writes no first day even if the group
			// is marked changed.
			switch ( owner.glueObj.getFirstDayOfWeek( ) )
			{
				case 0:
					sunRB.setSelected( true );
					break;
				case 1:
					monRB.setSelected( true );
					break;
				case 2:
					tueRB.setSelected( true );
					break;
				case 3:
					wedRB.setSelected( true );
					break;
				case 4:
					thuRB.setSelected( true );
					break;
				case 5:
					friRB.setSelected( true );
					break;
				case 6:
					satRB.setSelected( true );
					break;
			}
			// The highlight-day check boxes; their states come from the highlight-days bit mask in
			// getNorthPanel.
			sunCB = new JCheckBox( );
			monCB = new JCheckBox( );
			tueCB = new JCheckBox( );
			wedCB = new JCheckBox( );
			thuCB = new JCheckBox( );
			friCB = new JCheckBox( );
			satCB = new JCheckBox( );
			String hldPrefix =
				Resource.getString( "osMonthDisplayOption" ) +
				Loc.removeHotChar( Resource.getString( "osHighlightDay_" ) );
			NConeFactory.novellJCheckBox( sunCB, hldPrefix + Resource.getString( "sun" ), CB_STR );
			NConeFactory.novellJCheckBox( monCB, hldPrefix + Resource.getString( "mon" ), CB_STR );
			NConeFactory.novellJCheckBox( tueCB, hldPrefix + Resource.getString( "tue" ), CB_STR );
			NConeFactory.novellJCheckBox( wedCB, hldPrefix + Resource.getString( "wed" ), CB_STR );
			NConeFactory.novellJCheckBox( thuCB, hldPrefix + Resource.getString( "thu" ), CB_STR );
			NConeFactory.novellJCheckBox( friCB, hldPrefix + Resource.getString( "fri" ), CB_STR );
			NConeFactory.novellJCheckBox( satCB, hldPrefix + Resource.getString( "sat" ), CB_STR );
			// The work-day check boxes, kept apart from the highlight ones; getSouthPanel sets
			// them from the work-days bit mask.
			sunCBwd = new JCheckBox( );
			monCBwd = new JCheckBox( );
			tueCBwd = new JCheckBox( );
			wedCBwd = new JCheckBox( );
			thuCBwd = new JCheckBox( );
			friCBwd = new JCheckBox( );
			satCBwd = new JCheckBox( );
			String wdPrefix =
				Resource.getString( "osWorkSchedule" ) +
				Loc.removeHotChar( Resource.getString( "osWorkDays_" ) );
			NConeFactory.novellJCheckBox( sunCBwd, wdPrefix + Resource.getString( "sun" ), CB_STR );
			NConeFactory.novellJCheckBox( monCBwd, wdPrefix + Resource.getString( "mon" ), CB_STR );
			NConeFactory.novellJCheckBox( tueCBwd, wdPrefix + Resource.getString( "tue" ), CB_STR );
			NConeFactory.novellJCheckBox( wedCBwd, wdPrefix + Resource.getString( "wed" ), CB_STR );
			NConeFactory.novellJCheckBox( thuCBwd, wdPrefix + Resource.getString( "thu" ), CB_STR );
			NConeFactory.novellJCheckBox( friCBwd, wdPrefix + Resource.getString( "fri" ), CB_STR );
			NConeFactory.novellJCheckBox( satCBwd, wdPrefix + Resource.getString( "sat" ), CB_STR );
			// Each get...Panel call also creates and stores the ToggleObjects, CounterPanels and
			// TimeEditors for its section, so all four must run before the listener block below.
			JPanel pnl1 = getNorthPanel( );
			JPanel pnl2 = getCenterPanel( );
			JPanel pnl3 = getEastPanel( );
			JPanel pnl4 = getSouthPanel( );
			add( BorderLayout.NORTH, pnl1 );
			add( BorderLayout.CENTER, pnl2 );
			add( BorderLayout.EAST, pnl3 );
			add( BorderLayout.SOUTH, pnl4 );
			// Every control and lock button reports to this panel's actionPerformed.
			// updateChangeVars then matches the source against each group to set one flag.
			sunRB.addActionListener( this );
			monRB.addActionListener( this );
			tueRB.addActionListener( this );
			wedRB.addActionListener( this );
			thuRB.addActionListener( this );
			friRB.addActionListener( this );
			satRB.addActionListener( this );
			// Events from a ToggleObject's lock button count as a change to its group, so
			// setValues also writes the lock state even when the values are untouched.
			fdowTO.getButton( ).addActionListener( this );
			sunCB.addActionListener( this );
			monCB.addActionListener( this );
			tueCB.addActionListener( this );
			wedCB.addActionListener( this );
			thuCB.addActionListener( this );
			friCB.addActionListener( this );
			satCB.addActionListener( this );
			highLightDayTO.getButton( ).addActionListener( this );
			showWeekNumberCB.addActionListener( this );
			showWeekNumberTO.getButton( ).addActionListener( this );
			incmeCB.addActionListener( this );
			incmeTO.getButton( ).addActionListener( this );
			durationRB.addActionListener( this );
			edtRB.addActionListener( this );
			modeTO.getButton( ).addActionListener( this );
			apptLenTO.getButton( ).addActionListener( this );
			apptLenCP.addActionListener( this );
			alarmCB.addActionListener( this );
			alarmCP.addActionListener( this );
			alarmTO.getButton( ).addActionListener( this );
			// The time fields report through DocumentListener, so typing marks startChanged or
			// endChanged; updateChangeVars compares the event's Document with each text field's
			// document.
			startTE.getTextField( ).getDocument( ).addDocumentListener( this );
			startTO.getButton( ).addActionListener( this );
			endTE.getTextField( ).getDocument( ).addDocumentListener( this );
			endTO.getButton( ).addActionListener( this );
			sunCBwd.addActionListener( this );
			monCBwd.addActionListener( this );
			tueCBwd.addActionListener( this );
			wedCBwd.addActionListener( this );
			thuCBwd.addActionListener( this );
			friCBwd.addActionListener( this );
			satCBwd.addActionListener( this );
			workDaysTO.getButton( ).addActionListener( this );
		}

		/**
		 * Builds the month display section. A label column sits on the left, a grid of day
		 * letters, radio buttons and highlight check boxes in the middle, and a column of two lock
		 * buttons on the right. Below them the week-number check box is paired with its lock
		 * button. This method also creates fdowTO, highLightDayTO, showWeekNumberCB and
		 * showWeekNumberTO.
		 */
		private JPanel getNorthPanel( )
		{
			JPanel pnl = com.novell.gw.util.Misc.getPanel( new BorderLayout( ) );
			Container ctr = com.novell.gw.util.Misc.getPanel( new BorderLayout( ) );
			pnl.setBorder(
				BorderFactory.createTitledBorder(
					new EtchedBorder( ), Resource.getString( "osMonthDisplayOption" ) ) );
			String fdowS =
				Loc.removeHotChar( com.novell.gw.util.Misc.padStringWithSpaces( Resource.getString( "osFirstOfWeek_" ), 30 ) );
			JLabel fdow = new JLabel( );
			Loc.setText( fdow, sunRB, fdowS );
			JLabel hlDays = Resource.getLabel( "osHighlightDay_", sunCB );
			// The leading blank label fills the row beside the day-letter header, so the fdow and
			// hlDays labels line up with the radio row and the check box row of the 3-by-7 grid.
			Container tmpP = com.novell.gw.util.Misc.getPanel( new GridLayout( 0, 1 ) );
			tmpP.add( new JLabel( " " ) );
			tmpP.add( owner.putComponentInPanel( fdow ) );
			tmpP.add( owner.putComponentInPanel( hlDays ) );
			ctr.add( BorderLayout.WEST, tmpP );
			// Index 7 holds the fdow label so that the ToggleObject receives the label along with
			// the seven buttons. getWeekdayLabeledPanel and setCheckedDays read only indices 0 to
			// 6.
			JComponent[] comps = new JComponent[ 8 ];
			comps[ 0 ] = sunRB;
			comps[ 1 ] = monRB;
			comps[ 2 ] = tueRB;
			comps[ 3 ] = wedRB;
			comps[ 4 ] = thuRB;
			comps[ 5 ] = friRB;
			comps[ 6 ] = satRB;
			comps[ 7 ] = fdow;
			// The lock state and the lock-enabled setting for the first day come from glueObj and
			// are handed to the ToggleObject along with the components it covers.
			fdowTO =
				new ToggleObject(
					owner.optsApp, comps, owner.glueObj.getFirstDayOfWeekLocked( ),
					owner.glueObj.getFirstDayOfWeekLockEnabled( ) );
			// The lock-button column also starts with a blank label, so each lock button sits on
			// the same row as the group it belongs to.
			tmpP = com.novell.gw.util.Misc.getPanel( new GridLayout( 0, 1 ) );
			tmpP.add( new JLabel( " " ) );
			tmpP.add( Misc.getSoloButtonPanel( fdowTO.getButton( ), 0 ) );
			JComponent[] comps2 = new JComponent[ 8 ];
			comps2[ 0 ] = sunCB;
			comps2[ 1 ] = monCB;
			comps2[ 2 ] = tueCB;
			comps2[ 3 ] = wedCB;
			comps2[ 4 ] = thuCB;
			comps2[ 5 ] = friCB;
			comps2[ 6 ] = satCB;
			comps2[ 7 ] = hlDays;
			// Sets the seven highlight check boxes from the stored bit mask before the
			// ToggleObject is made. Bit 0 is sunCB and bit 6 is satCB.
			setCheckedDays( comps2, owner.glueObj.getHighLightDays( ) );
			highLightDayTO =
				new ToggleObject(
					owner.optsApp, comps2, owner.glueObj.getHighLightDaysLocked( ),
					owner.glueObj.getHighLightDaysLockEnabled( ) );
			ctr.add( BorderLayout.CENTER, getWeekdayLabeledPanel( comps, comps2 ) );
			tmpP.add( Misc.getSoloButtonPanel( highLightDayTO.getButton( ), 0 ) );
			ctr.add( BorderLayout.EAST, tmpP );
			String swnS = Resource.getString( "osShowWeekNumber" );
			showWeekNumberCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox( swnS ),
					Resource.getString( "osMonthDisplayOption" ) + Loc.removeHotChar( swnS ), "" );
			Loc.setText( showWeekNumberCB, swnS );
			// Any nonzero stored value shows as checked, and setValues writes back 1 or 0.
			showWeekNumberCB.setSelected( owner.glueObj.getShowWeekNumber( ) != 0 );
			showWeekNumberTO =
				new ToggleObject(
					owner.optsApp, showWeekNumberCB, owner.glueObj.getShowWeekNumberLocked( ),
					owner.glueObj.getShowWeekNumberLockEnabled( ) );
			JPanel pnl2 =
				Misc.setHorizontalButtonPair( showWeekNumberCB, showWeekNumberTO.getButton( ) );
			pnl.add( BorderLayout.NORTH, ctr );
			pnl.add( BorderLayout.SOUTH, pnl2 );
			// The finished section is wrapped again with a label of blank spaces at EAST, which
			// adds fixed padding to the right of the month display section.
			ctr = com.novell.gw.util.Misc.getPanel( new BorderLayout( ) );
			ctr.add( BorderLayout.CENTER, pnl );
			ctr.add( BorderLayout.EAST, new JLabel( "                    " ) );
			return ( JPanel ) ctr;
		}

		/**
		 * Packs the first seven check boxes into a bit mask, where bit ii is set when comps[ii] is
		 * checked. For example, if only comps[1] and comps[5] are checked, the loop gives 2 | 32 =
		 * 34; with none checked it returns 0. The caller must pass JCheckBoxes at indices 0 to 6,
		 * or the cast throws.
		 */
		private int getCheckedDays( JComponent[] comps )
		{
			int rval = 0;
			int mask = 1;
			for ( int ii = 0; ii < 7; ++ii )
			{
				if ( ( ( JCheckBox ) comps[ ii ] ).isSelected( ) )
					rval |= mask;
				mask <<= 1;
			}
			return rval;
		}
		
		/**
		 * The inverse of getCheckedDays. Bit ii of cds sets the state of comps[ii], so cds = 34
		 * checks only comps[1] and comps[5] and clears the rest. Bits above bit 6 are ignored, and
		 * index 7, a label in the callers' arrays, is never cast.
		 */
		private void setCheckedDays( JComponent[] comps, int cds )
		{
			int mask = 1;
			for ( int ii = 0; ii < 7; ++ii )
			{
				( ( JCheckBox ) comps[ ii ] ).setSelected( ( cds & mask ) != 0 );
				mask <<= 1;
			}
		}

		/**
		 * Builds the appointment options section as a vertical stack. It holds the include-self
		 * check box with its lock, the length display mode radio pair under its label, and the
		 * default length counter with its lock. It creates incmeCB, incmeTO, durationRB, edtRB,
		 * modeTO, apptLenCP and apptLenTO.
		 */
		private JPanel getCenterPanel( )
		{
			JPanel pnl = com.novell.gw.util.Misc.getPanel( new VerticalFlowLayout( true, 0 ) );
			pnl.setBorder(
				BorderFactory.createTitledBorder(
					new EtchedBorder( ), Resource.getString( "osApptOptions" ) ) );
			String istS = Resource.getString( "osIncludeMyselfOnAppts" );
			incmeCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox( istS ), Resource.getString( "osApptOptions" ) +
					Loc.removeHotChar( istS ), "" );
			Loc.setText( incmeCB, istS );
			// Nonzero means checked; setValues writes back 1 or 0.
			incmeCB.setSelected( owner.glueObj.getIncludeSelfOnAppt( ) != 0 );
			incmeTO =
				new ToggleObject(
					owner.optsApp, incmeCB, owner.glueObj.getIncludeSelfOnApptLocked( ),
					owner.glueObj.getIncludeSelfOnApptLockEnabled( ) );
			JComponent comp = Misc.setHorizontalButtonPair( incmeCB, incmeTO.getButton( ) );
			comp.setBorder( new EmptyBorder( 0, 0, 5, 0 ) );
			pnl.add( comp );
			JLabel dAla = Resource.getLabel( "osDisplayApptLengthAs_", null );
			pnl.add( owner.putComponentInPanel( dAla ) );
			String durStr = Resource.getString( "osDuration" );
			durationRB = 
				NConeFactory.novellJRadioButton(
					new JRadioButton( durStr ), Resource.getString( "osApptOptions" ) +
					Loc.removeHotChar( Resource.getString( "osDisplayApptLengthAs_" ) +
					Loc.removeHotChar( durStr ) ), "" );
			Loc.setText( durationRB, durStr );
			String endDateStr = Resource.getString( "osEndDateAndTime" );
			edtRB =
				NConeFactory.novellJRadioButton(
					new JRadioButton( endDateStr ), Resource.getString( "osApptOptions" ) +
					Loc.removeHotChar( Resource.getString( "osDisplayApptLengthAs_" ) +
					Loc.removeHotChar( endDateStr ) ), "" );
			Loc.setText( edtRB, endDateStr );
			ButtonGroup dlBtnGrp = new ButtonGroup( );
			dlBtnGrp.add( durationRB );
			dlBtnGrp.add( edtRB );
			// A stored mode of 0 selects durationRB and any other value selects edtRB; setValues
			// writes back only 0 or 1.
			if ( owner.glueObj.getApptEventMode( ) == 0 )
				durationRB.setSelected( true );
			else
				edtRB.setSelected( true );
			// modeTO covers the label and both radio buttons, so its lock button acts on the whole
			// mode group.
			JComponent[] comps = new JComponent[ 3 ];
			comps[ 0 ] = dAla;
			comps[ 1 ] = durationRB;
			comps[ 2 ] = edtRB;
			modeTO =
				new ToggleObject(
					owner.optsApp, comps, owner.glueObj.getApptEventModeLocked( ),
					owner.glueObj.getApptEventModeLockEnabled( ) );
			pnl.add( Misc.setHorizontalButtonPair( durationRB, modeTO.getButton( ) ) );
			pnl.add( owner.putComponentInPanel( edtRB ) );
			// The counter shows the stored hours and minutes as two values, passing 0 and 60
			// beside the hours label and 0 and 59 beside the minutes label. setValues reads them
			// back with getValue and getValue2.
			apptLenCP =
				new CounterPanel(
					Loc.removeHotChar( Resource.getString( "osDefaultLength_" ) ),
					Resource.getString( "osHours" ), 0, 60, owner.glueObj.getApptLengthHours( ), "",
					Resource.getString( "osMinutes" ), 0, 59, owner.glueObj.getApptLengthMinutes( ) );
			NConeFactory.novellJTextField(
				apptLenCP.getIncrementBox( ).getTextField( ),
				Loc.removeHotChar( Resource.getString( "osDefaultLength_" ) ) + " " +
				Resource.getString( "osHours" ), "" );
			apptLenTO =
				new ToggleObject(
					owner.optsApp, apptLenCP, owner.glueObj.getApptLengthLocked( ),
					owner.glueObj.getApptLengthLockEnabled( ) );
			comp = Misc.setHorizontalButtonPair( apptLenCP, apptLenTO.getButton( ) );
			comp.setBorder( new EmptyBorder( 10, 0, 0, 0 ) );
			pnl.add( comp );
			return pnl;
		}

		/**
		 * Builds the alarm options section as a vertical stack. The first row is a blank label
		 * paired with the lock button, followed by the alarm check box, the default-time label and
		 * a minutes counter created with 0 and 999 beside its label. All three controls are under
		 * one ToggleObject, alarmTO.
		 */
		private JPanel getEastPanel( )
		{
			String alsS = Resource.getString( "osSetAlarmWhenAccepted" );
			alarmCB =
				NConeFactory.novellJCheckBox(
					new JCheckBox( alsS ), Resource.getString( "osAlarmOptions" ) +
					Loc.removeHotChar( alsS ), "" );
			Loc.setText( alarmCB, alsS );
			// Nonzero means checked. On OK the check box state and the counter's minutes are
			// written together, because both belong to the alarm group.
			alarmCB.setSelected( owner.glueObj.getApptAlarmSet( ) != 0 );
			JLabel daS = Resource.getLabel( "osDefaultAlarmTime_", alarmCB );
			String apptMinutesS = Resource.getString( "osMinutes" );
			// The counter starts from the stored alarm minutes; setValues writes its value through
			// setApptAlarmLength.
			alarmCP =
				new CounterPanel( "   ", apptMinutesS, 0, 999, owner.glueObj.getApptAlarmMinutes( ) );
			NConeFactory.novellJTextField(
				alarmCP.getIncrementBox( ).getTextField( ),
				Loc.removeHotChar( Resource.getString( "osDefaultAlarmTime_" ) ) + " " +
				Resource.getString( "osMinutes" ), "" );
			// alarmTO covers the check box, its label and the counter, so one lock applies to both
			// the on/off state and the minutes.
			JComponent[] comps = new JComponent[ 3 ];
			comps[ 0 ] = alarmCB;
			comps[ 1 ] = daS;
			comps[ 2 ] = alarmCP;
			alarmTO =
				new ToggleObject(
					owner.optsApp, comps, owner.glueObj.getApptAlarmSetLocked( ),
					owner.glueObj.getApptAlarmSetLockEnabled( ) );
			// Pairing a blank label with the lock button places that button at the top right of
			// the section, above the controls it locks.
			JPanel pnl = Misc.setHorizontalButtonPair( new JLabel( " " ), alarmTO.getButton( ) );
			JPanel pnl2 = com.novell.gw.util.Misc.getPanel( new VerticalFlowLayout( true, 5 ) );
			pnl2.setBorder(
				BorderFactory.createTitledBorder(
					new EtchedBorder( ), Resource.getString( "osAlarmOptions" ) ) );
			pnl2.add( pnl );
			pnl2.add( alarmCB );
			pnl2.add( daS );
			pnl2.add( alarmCP );
			return pnl2;
		}

		/**
		 * Builds the work schedule section. Start and end time rows, each with its own lock, go on
		 * the left. The work-day letter and check box grid, headed by its label and lock button,
		 * goes in the center, with a 100-pixel horizontal gap between them. It creates startTE,
		 * startTO, endTE, endTO and workDaysTO.
		 */
		private JPanel getSouthPanel( )
		{
			JPanel pnl = com.novell.gw.util.Misc.getPanel( new BorderLayout( 100, 0 ) );
			pnl.setBorder(
				BorderFactory.createTitledBorder(
					new EtchedBorder( ), Resource.getString( "osWorkSchedule" ) ) );
			JPanel pnl2 = com.novell.gw.util.Misc.getPanel( new VerticalFlowLayout( true, 2 ) );
			// The TimeEditor starts from the stored start of the workday. setValues writes the new
			// value back through setStartOfWorkdayMinutes using getTotalMinutes.
			startTE = new TimeEditor( owner.glueObj.getStartOfWorkday( ) );
			GWTextField startTF = startTE.getTextField( );
			JLabel start = Resource.getLabel( "osStartTime_", startTF );
			// makeRelation gets a separate label whose text joins the section title with the
			// start-time label. This label is not added to any panel.
			NConeFactory.makeRelation(
				new JLabel(
					Resource.getString( "osWorkSchedule" ) +
					Loc.removeHotChar( Resource.getString( "osStartTime_" ) ) ), startTF );
			JPanel tmp = owner.putLabelAndTextFieldInPanel( start, startTF );
			JComponent[] comps = new JComponent[ 2 ];
			comps[ 0 ] = start;
			comps[ 1 ] = startTF;
			startTO =
				new ToggleObject(
					owner.optsApp, comps,
					owner.glueObj.getStartOfWorkdayLocked( ),
					owner.glueObj.getStartOfWorkdayLockEnabled( ) );
			pnl2.add( Misc.setHorizontalButtonPair( tmp, startTO.getButton( ) ) );
			endTE = new TimeEditor( owner.glueObj.getEndOfWorkday( ) );
			GWTextField endTF = endTE.getTextField( );
			JLabel end = Resource.getLabel( "osEndTime_", endTF );
			NConeFactory.makeRelation(
				new JLabel(
					Resource.getString( "osWorkSchedule" ) +
					Loc.removeHotChar( Resource.getString( "osEndTime_" ) ) ), endTF );
			tmp = owner.putLabelAndTextFieldInPanel( end, endTF );
			JComponent[] comps2 = new JComponent[ 2 ];
			comps2[ 0 ] = end;
			comps2[ 1 ] = endTF;
			endTO =
				new ToggleObject(
					owner.optsApp, comps2,
					owner.glueObj.getEndOfWorkdayLocked( ),
					owner.glueObj.getEndOfWorkdayLockEnabled( ) );
			pnl2.add( Misc.setHorizontalButtonPair( tmp, endTO.getButton( ) ) );
			tmp = com.novell.gw.util.Misc.getPanel( new BorderLayout( ) );
			tmp.setBorder( new EmptyBorder( 0, 0, 5, 0 ) );
			JLabel wd = Resource.getLabel( "osWorkDays_", null );
			// Index 7 holds the "osWorkDays_" label so workDaysTO covers it too; only indices 0 to
			// 6 are laid out in the grid and read as check boxes.
			JComponent[] comps3 = new JComponent[ 8 ];
			comps3[ 0 ] = sunCBwd;
			comps3[ 1 ] = monCBwd;
			comps3[ 2 ] = tueCBwd;
			comps3[ 3 ] = wedCBwd;
			comps3[ 4 ] = thuCBwd;
			comps3[ 5 ] = friCBwd;
			comps3[ 6 ] = satCBwd;
			comps3[ 7 ] = wd;
			// Sets the work-day check boxes from the stored mask, bit 0 for sunCBwd through bit 6
			// for satCBwd.
			setCheckedDays( comps3, owner.glueObj.getWorkdays( ) );
			workDaysTO =
				new ToggleObject(
					owner.optsApp, comps3,
					owner.glueObj.getWorkdaysLocked( ),
					owner.glueObj.getWorkdaysLockEnabled( ) );
			// Passing null for the second row gives a 2-by-7 grid of day letters over the work-day
			// check boxes.
			tmp.add( BorderLayout.CENTER, getWeekdayLabeledPanel( comps3, null ) );
			tmp.add(
				BorderLayout.NORTH,
				Misc.setHorizontalButtonPair( wd, workDaysTO.getButton( ), 0, 0 ) );
			pnl.add( BorderLayout.WEST, pnl2 );
			pnl.add( BorderLayout.CENTER, tmp );
			return pnl;
		}

		/**
		 * GridLayout fills row by row, so the seven day letters form the top row and comps[0] to
		 * comps[6] sit under them in the same Sunday-first order. comps2, when not null, adds a
		 * third row. Both arrays must have at least seven entries.
		 */
		private JPanel getWeekdayLabeledPanel( JComponent[] comps, JComponent[] comps2 )
		{
			JPanel pnl = NConeFactory.novellJPanel( new JPanel( ), "", "a panel" );
			// The row count must match the rows actually added: two with one component row and
			// three with two. Otherwise the grid would reshape the columns.
			if ( comps2 == null )
				pnl.setLayout( new GridLayout( 2, 7 ) );
			else
				pnl.setLayout( new GridLayout( 3, 7 ) );
			pnl.add(
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osSundayLetter" ) ),
					Loc.removeHotChar( Resource.getString( "osSundayLetter" ) ), "" ) );
			pnl.add(
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osMondayLetter" ) ),
					Loc.removeHotChar( Resource.getString( "osMondayLetter" ) ), "" ) );
			pnl.add(
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osTuesdayLetter" ) ),
					Loc.removeHotChar( Resource.getString( "osTuesdayLetter" ) ), "" ) );
			pnl.add(
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osWednesdayLetter" ) ),
					Loc.removeHotChar( Resource.getString( "osWednesdayLetter" ) ), "" ) );
			pnl.add(
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osThursdayLetter" ) ),
					Loc.removeHotChar( Resource.getString( "osThursdayLetter" ) ), "" ) );
			pnl.add(
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osFridayLetter" ) ),
					Loc.removeHotChar( Resource.getString( "osFridayLetter" ) ), "" ) );
			pnl.add(
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osSaturdayLetter" ) ),
					Loc.removeHotChar( Resource.getString( "osSaturdayLetter" ) ), "" ) );
			// Only indices 0 to 6 are added, so a label kept at index 7 for a ToggleObject stays
			// out of this grid.
			pnl.add( comps[ 0 ] );
			pnl.add( comps[ 1 ] );
			pnl.add( comps[ 2 ] );
			pnl.add( comps[ 3 ] );
			pnl.add( comps[ 4 ] );
			pnl.add( comps[ 5 ] );
			pnl.add( comps[ 6 ] );
			if ( comps2 != null )
			{
				pnl.add( comps2[ 0 ] );
				pnl.add( comps2[ 1 ] );
				pnl.add( comps2[ 2 ] );
				pnl.add( comps2[ 3 ] );
				pnl.add( comps2[ 4 ] );
				pnl.add( comps2[ 5 ] );
				pnl.add( comps2[ 6 ] );
			}
			return pnl;
		}

		/**
		 * Copies each changed group from the controls into glueObj along with its lock state from
		 * the group's ToggleObject. Groups never touched are skipped entirely. doOK calls this
		 * before the dialog is disposed and glueObj is committed.
		 */
		private void setValues( )
		{
			Debug.trace( "CalendarPanel.setValues" );
			// The else-if chain stores the index of the first selected button, 0 for sunRB through
			// 6 for satRB. If none is selected no day is written, but the lock state still is.
			if ( fdowChanged )
			{
				if ( sunRB.isSelected( ) )
					owner.glueObj.setFirstDayOfWeek( 0 );
				else if ( monRB.isSelected( ) )
					owner.glueObj.setFirstDayOfWeek( 1 );
				else if ( tueRB.isSelected( ) )
					owner.glueObj.setFirstDayOfWeek( 2 );
				else if ( wedRB.isSelected( ) )
					owner.glueObj.setFirstDayOfWeek( 3 );
				else if ( thuRB.isSelected( ) )
					owner.glueObj.setFirstDayOfWeek( 4 );
				else if ( friRB.isSelected( ) )
					owner.glueObj.setFirstDayOfWeek( 5 );
				else if ( satRB.isSelected( ) )
					owner.glueObj.setFirstDayOfWeek( 6 );
				owner.glueObj.setFirstDayOfWeekLocked( fdowTO.isButtonLocked( ) );
			}
			// The check boxes are gathered into a new seven-entry array in the same Sunday-first
			// order used when they were set, so bit positions match between read and write.
			if ( highLightDayChanged )
			{
				JComponent[] comps = new JComponent[ 7 ];
				comps[ 0 ] = sunCB;
				comps[ 1 ] = monCB;
				comps[ 2 ] = tueCB;
				comps[ 3 ] = wedCB;
				comps[ 4 ] = thuCB;
				comps[ 5 ] = friCB;
				comps[ 6 ] = satCB;
				int cds = getCheckedDays( comps );
				owner.glueObj.setHighLightDays( cds );
				owner.glueObj.setHighLightDaysLocked( highLightDayTO.isButtonLocked( ) );
			}
			if ( showWeekNumberChanged )
			{
				owner.glueObj.setShowWeekNumber( showWeekNumberCB.isSelected( ) ? 1 : 0 );
				owner.glueObj.setShowWeekNumberLocked( showWeekNumberTO.isButtonLocked( ) );
			}
			if ( incmeChanged )
			{
				owner.glueObj.setIncludeSelfOnAppt( incmeCB.isSelected( ) ? 1 : 0 );
				owner.glueObj.setIncludeSelfOnApptLocked( incmeTO.isButtonLocked( ) );
			}
			if ( modeChanged )
			{
				if ( durationRB.isSelected( ) )
					owner.glueObj.setApptEventMode( 0 );
				else
					owner.glueObj.setApptEventMode( 1 );
				owner.glueObj.setApptEventModeLocked( modeTO.isButtonLocked( ) );
			}
			if ( apptLenChanged )
			{
				// For example, 2 hours and 30 minutes gives (2 << 8) | 30 = 512 + 30 = 542.
				int hrs = apptLenCP.getValue( );
				int mins = apptLenCP.getValue2( );
				// hours go in the high byte, minutes in the low byte
				owner.glueObj.setApptLength( ( hrs << 8 ) | mins );
				owner.glueObj.setApptLengthLocked( apptLenTO.isButtonLocked( ) );
			}
			// Both the alarm flag and the minutes are written whenever any alarm control or the
			// alarm lock changed.
			if ( alarmChanged )
			{
				owner.glueObj.setApptAlarmSet( alarmCB.isSelected( ) ? 1 : 0 );
				owner.glueObj.setApptAlarmLength( alarmCP.getValue( ) );
				owner.glueObj.setApptAlarmSetLocked( alarmTO.isButtonLocked( ) );
			}
			// Work-day start and end times are stored through the minutes setters, while the busy
			// search times use getTotalSeconds.
			if ( startChanged )
			{
				owner.glueObj.setStartOfWorkdayMinutes( startTE.getTotalMinutes( ) );
				owner.glueObj.setStartOfWorkdayLocked( startTO.isButtonLocked( ) );
			}
			if ( endChanged )
			{
				owner.glueObj.setEndOfWorkdayMinutes( endTE.getTotalMinutes( ) );
				owner.glueObj.setEndOfWorkdayLocked( endTO.isButtonLocked( ) );
			}
			// Same bit layout as the highlight days. For example, Monday to Friday checked
			// (indices 1 to 5) gives 2 + 4 + 8 + 16 + 32 = 62.
			if ( workDaysChanged )
			{
				JComponent[] comps = new JComponent[ 7 ];
				comps[ 0 ] = sunCBwd;
				comps[ 1 ] = monCBwd;
				comps[ 2 ] = tueCBwd;
				comps[ 3 ] = wedCBwd;
				comps[ 4 ] = thuCBwd;
				comps[ 5 ] = friCBwd;
				comps[ 6 ] = satCBwd;
				int cds = getCheckedDays( comps );
				owner.glueObj.setWorkdays( cds );
				owner.glueObj.setWorkdaysLocked( workDaysTO.isButtonLocked( ) );
			}
		}

		/**
		 * Routes every button, check box, radio, counter and lock-button event to updateChangeVars
		 * by its source object.
		 */
		public void actionPerformed( ActionEvent e )
		{
			updateChangeVars( e.getSource( ) );
		}

		/**
		 * Document events identify their text field by the Document rather than by a component, so
		 * the document is passed on for matching.
		 */
		public void insertUpdate( DocumentEvent e )
		{
			updateChangeVars( e.getDocument( ) );
		}
		
		public void removeUpdate( DocumentEvent e )
		{
			updateChangeVars( e.getDocument( ) );
		}
		
		public void changedUpdate( DocumentEvent e )
		{
			updateChangeVars( e.getDocument( ) );
		}
		
		/**
		 * Marks the group that obj belongs to as changed by comparing identity against each
		 * control and lock button. The first matching branch wins, and groups do not share
		 * components, so each source sets exactly one flag. A source that matches nothing is only
		 * traced, yet OK is still enabled below.
		 */
		private void updateChangeVars( final Object obj )
		{
			if
			(
				obj == sunRB ||
				obj == monRB ||
				obj == tueRB ||
				obj == wedRB ||
				obj == thuRB ||
				obj == friRB ||
				obj == satRB ||
				obj == fdowTO.getButton( )
			)
			{
				fdowChanged = true;
			}
			else if
			(
				obj == sunCB ||
				obj == monCB ||
				obj == tueCB ||
				obj == wedCB ||
				obj == thuCB ||
				obj == friCB ||
				obj == satCB ||
				obj == highLightDayTO.getButton( )
			)
			{
				highLightDayChanged = true;
			}
			else if ( obj == showWeekNumberCB || obj == showWeekNumberTO.getButton( ) )
			{
				showWeekNumberChanged = true;
			}
			else if ( obj == incmeCB || obj == incmeTO.getButton( ) )
			{
				incmeChanged = true;
			}
			else if
			(
				obj == durationRB ||
				obj == edtRB ||
				obj == modeTO.getButton( )
			)
			{
				modeChanged = true;
			}
			else if ( obj == apptLenCP || obj == apptLenTO.getButton( ) )
			{
				apptLenChanged = true;
			}
			else if
			(
				obj == alarmCB ||
				obj == alarmCP ||
				obj == alarmTO.getButton( )
			)
			{
				alarmChanged = true;
			}
			else if
			(
				obj == startTE.getTextField( ).getDocument( ) ||
				obj == startTO.getButton( )
			)
			{
				startChanged = true;
			}
			else if
			(
				obj == endTE.getTextField( ).getDocument( ) ||
				obj == endTO.getButton( )
			)
			{
				endChanged = true;
			}
			else if
			(
				obj == sunCBwd ||
				obj == monCBwd ||
				obj == tueCBwd ||
				obj == wedCBwd ||
				obj == thuCBwd ||
				obj == friCBwd ||
				obj == satCBwd ||
				obj == workDaysTO.getButton( )
			)
			{
				workDaysChanged = true;
			}
			else
			{
				Debug.traceDlg( "CalendarPanel: Not accounted for obj= " + obj );
			}
			// Any event, matched or not, enables OK. From then on the user can apply the changes.
			owner.okBtn.setEnabled( true );
		}
	}
	
	/**
	 * Busy search tab. It holds the appointment length counter, the search range counter, the from
	 * and to times, and seven day check boxes, each with a ToggleObject and a changed flag. It
	 * uses the same event-to-flag and write-on-OK scheme as CalendarPanel.
	 */
	static class BusySearchPanel extends JPanel implements ActionListener, DocumentListener
	{
		private CounterPanel bsApptLenCP;
		private ToggleObject bsApptLenTO;
		/**
		 * Like the calendar flags, these start false, become true on any related event and are
		 * never cleared.
		 */
		private boolean bsApptLenChanged;
		private CounterPanel searchCP;
		private ToggleObject searchTO;
		private boolean searchChanged;
		private TimeEditor startTE;
		private ToggleObject startTO;
		private boolean startChanged;
		private TimeEditor endTE;
		private ToggleObject endTO;
		private boolean endChanged;
		private JCheckBox sunCB;
		private JCheckBox monCB;
		private JCheckBox tueCB;
		private JCheckBox wedCB;
		private JCheckBox thuCB;
		private JCheckBox friCB;
		private JCheckBox satCB;
		private ToggleObject busyDaysTO;
		private boolean busyDaysChanged;
		private final DateTimeDialog owner;

		/**
		 * The three panel methods create every counter, time editor, check box and ToggleObject,
		 * so the listener block must follow them. The layout is a vertical column of the length
		 * section, a 10-pixel spacer and the range-and-time section, with the days-to-search
		 * section on the east side.
		 */
		public BusySearchPanel( DateTimeDialog owner )
		{
			super( );
			this.owner = owner;
			this.bsApptLenCP = null;
			this.bsApptLenTO = null;
			this.bsApptLenChanged = false;
			this.searchCP = null;
			this.searchTO = null;
			this.searchChanged = false;
			this.startTE = null;
			this.startTO = null;
			this.startChanged = false;
			this.endTE = null;
			this.endTO = null;
			this.endChanged = false;
			this.sunCB = null;
			this.monCB = null;
			this.tueCB = null;
			this.wedCB = null;
			this.thuCB = null;
			this.friCB = null;
			this.satCB = null;
			this.busyDaysTO = null;
			this.busyDaysChanged = false;
			setLayout( new BorderLayout( ) );
			setBorder( com.novell.gw.util.Misc.EMPTY_BORDER_10 );
			Container cp = com.novell.gw.util.Misc.getPanel( new BorderLayout( 10, 0 ) );
			Container c2 = com.novell.gw.util.Misc.getVerticalLayoutPanel( );
			c2.add( getPanel1( ) );
			c2.add( Box.createRigidArea( new Dimension( 1, 10 ) ) );
			JPanel pnl = getPanel2( );
			c2.add( pnl );
			cp.add( BorderLayout.CENTER, c2 );
			pnl = getPanel3( );
			cp.add( BorderLayout.EAST, pnl );
			add( BorderLayout.NORTH, cp );
			// Counters, lock buttons and check boxes report through actionPerformed; the two time
			// fields report through their documents.
			bsApptLenCP.addActionListener( this );
			bsApptLenTO.getButton( ).addActionListener( this );
			searchCP.addActionListener( this );
			searchTO.getButton( ).addActionListener( this );
			startTE.getTextField( ).getDocument( ).addDocumentListener( this );
			startTO.getButton( ).addActionListener( this );
			endTE.getTextField( ).getDocument( ).addDocumentListener( this );
			endTO.getButton( ).addActionListener( this );
			sunCB.addActionListener( this );
			monCB.addActionListener( this );
			tueCB.addActionListener( this );
			wedCB.addActionListener( this );
			thuCB.addActionListener( this );
			friCB.addActionListener( this );
			satCB.addActionListener( this );
			busyDaysTO.getButton( ).addActionListener( this );
		}

		private JPanel getPanel1( )
		{
			JPanel pnl = com.novell.gw.util.Misc.getPanel( new GridLayout( 0, 1 ) );
			pnl.setBorder(
				BorderFactory.createTitledBorder(
					new EtchedBorder( ), Resource.getString( "osApptLength" ) ) );
			// The counter holds the stored busy interval as hours and minutes, passing 0 and 8
			// beside the hours label and 0 and 55 beside the minutes label. setValues packs the
			// two back into one value.
			bsApptLenCP =
				new CounterPanel(
					Resource.getString( "osApptLength" ) + " ", Resource.getString( "osHours" ), 0, 8,
					owner.glueObj.getBusyIntervalHours( ), "", Resource.getString( "osMinutes" ), 0,
					55, owner.glueObj.getBusyIntervalMinutes( ) );
			NConeFactory.novellJTextField(
				bsApptLenCP.getIncrementBox( ).getTextField( ),
				Loc.removeHotChar( Resource.getString( "osApptLength" ) ) + " " +
				Resource.getString( "osHours" ), "" );
			bsApptLenTO =
				new ToggleObject(
					owner.optsApp, bsApptLenCP, owner.glueObj.getBusyIntervalLocked( ),
					owner.glueObj.getBusyIntervalLockEnabled( ) );
			JComponent comp = Misc.setHorizontalButtonPair( bsApptLenCP, bsApptLenTO.getButton( ) );
			comp.setBorder( new EmptyBorder( 5, 0, 15, 0 ) );
			pnl.add( comp );
			return pnl;
		}

		/**
		 * Builds the range and time section in three grid rows. They are the search-range counter
		 * with its lock, the From time row with its lock and the To time row with its lock. Each
		 * time row fills only the left half of its cell because of the empty label beside it.
		 */
		private JPanel getPanel2( )
		{
			JPanel pnl = com.novell.gw.util.Misc.getPanel( new GridLayout( 0, 1 ) );
			pnl.setBorder(
				BorderFactory.createTitledBorder(
					new EtchedBorder( ), Resource.getString( "osRangeAndTimeToSearch" ) ) );
			JLabel daysLbl =
				NConeFactory.novellJLabel(
					new JLabel( Loc.removeHotChar( Resource.getString( "osSearchRange_" ) ) ),
					Loc.removeHotChar( Resource.getString( "osSearchRange_" ) ), "" );
			// Fixes the range label's size at 92 pixels wide and RB.FLD_HT high before it is
			// handed to the counter.
			com.novell.gw.util.Misc.setAbsoluteSize( daysLbl, new Dimension( 92, RB.FLD_HT ) );
			// The range counter is created with 7 and 99 beside the days label and starts from the
			// stored busy search range; setValues writes its value back unchanged.
			searchCP =
				new CounterPanel(
					daysLbl, Resource.getString( "osDays" ), 7, 99, owner.glueObj.getBusySearchRange( ) );
			NConeFactory.novellJTextField(
				searchCP.getIncrementBox( ).getTextField( ),
				Loc.removeHotChar( Resource.getString( "osSearchRange_" ) ) + " " +
				Resource.getString( "osDays" ), "" );
			searchTO =
				new ToggleObject(
					owner.optsApp, searchCP, owner.glueObj.getBusySearchRangeLocked( ),
					owner.glueObj.getBusySearchRangeLockEnabled( ) );
			pnl.add( Misc.setHorizontalButtonPair( searchCP, searchTO.getButton( ) ) );
			daysLbl =
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osFrom_" ) ),
					Loc.removeHotChar( Resource.getString( "osFrom_" ) ), "" );
			// The busy start and end TimeEditors start from stored values and are written back
			// with getTotalSeconds, unlike the calendar tab's work-day times.
			startTE = new TimeEditor( owner.glueObj.getBusyStartTime( ) );
			GWTextField startTF = startTE.getTextField( );
			Loc.setText( daysLbl, startTF, Resource.getString( "osFrom_" ) );
			NConeFactory.makeRelation(
				new JLabel(
					Resource.getString( "osRangeAndTimeToSearch" ) +
					Loc.removeHotChar( Resource.getString( "osFrom_" ) ) ), startTF );
			JPanel tmp = owner.putLabelAndTextFieldInPanel( daysLbl, startTF );
			// A one-row grid with an empty label as its second cell splits the width in two, so
			// the label and time field take the left half of the row.
			JPanel tmp2 = com.novell.gw.util.Misc.getPanel( new GridLayout( 1, 0 ) );
			tmp2.add( tmp );
			tmp2.add( new JLabel( "" ) );
			JComponent[] comps = new JComponent[ 2 ];
			comps[ 0 ] = daysLbl;
			comps[ 1 ] = startTF;
			startTO =
				new ToggleObject(
					owner.optsApp, comps, owner.glueObj.getBusyStartTimeLocked( ),
					owner.glueObj.getBusyStartTimeLockEnabled( ) );
			pnl.add( Misc.setHorizontalButtonPair( tmp2, startTO.getButton( ) ) );
			daysLbl =
				NConeFactory.novellJLabel(
					new JLabel( Resource.getString( "osTo_" ) ),
					Loc.removeHotChar( Resource.getString( "osTo_" ) ), "" );
			endTE = new TimeEditor( owner.glueObj.getBusyEndTime( ) );
			GWTextField endTF = endTE.getTextField( );
			Loc.setText( daysLbl, endTF, Resource.getString( "osTo_" ) );
			NConeFactory.makeRelation(
				new JLabel(
					Resource.getString( "osRangeAndTimeToSearch" ) +
					Loc.removeHotChar( Resource.getString( "osTo_" ) ) ), endTF );
			tmp = owner.putLabelAndTextFieldInPanel( daysLbl, endTF );
			tmp2 = com.novell.gw.util.Misc.getPanel( new GridLayout( 1, 0 ) );
			tmp2.add( tmp );
			tmp2.add( new JLabel( "" ) );
			JComponent[] comps2 = new JComponent[ 2 ];
			comps2[ 0 ] = daysLbl;
			comps2[ 1 ] = endTF;
			endTO =
				new ToggleObject(
					owner.optsApp, comps2, owner.glueObj.getBusyEndTimeLocked( ),
					owner.glueObj.getBusyEndTimeLockEnabled( ) );
			pnl.add( Misc.setHorizontalButtonPair( tmp2, endTO.getButton( ) ) );
			return pnl;
		}

		/**
		 * Builds the days-to-search column, Monday first and Sunday last. The lock button shares
		 * the Monday row, and a blank label separates Friday from Saturday and Sunday.
		 */
		private JPanel getPanel3( )
		{
			JPanel pnl = com.novell.gw.util.Misc.getPanel( new VerticalFlowLayout( true, 0 ) );
			pnl.setBorder(
				BorderFactory.createTitledBorder(
					new EtchedBorder( ), Resource.getString( "osDaysToSearch" ) ) );
			String dtsS = Loc.removeHotChar( Resource.getString( "osDaysToSearch" ) );
			String resS = Resource.getString( "osSunday" );
			sunCB =
				NConeFactory.novellJCheckBox( new JCheckBox( ), dtsS + resS, DateTimeDialog.CB_STR );
			Loc.setText( sunCB, resS );
			resS = Resource.getString( "osMonday" );
			monCB =
				NConeFactory.novellJCheckBox( new JCheckBox( ), dtsS + resS, DateTimeDialog.CB_STR );
			Loc.setText( monCB, resS );
			resS = Resource.getString( "osTuesday" );
			tueCB =
				NConeFactory.novellJCheckBox( new JCheckBox( ), dtsS + resS, DateTimeDialog.CB_STR );
			Loc.setText( tueCB, resS );
			resS = Resource.getString( "osWednesday" );
			wedCB =
				NConeFactory.novellJCheckBox( new JCheckBox( ), dtsS + resS, DateTimeDialog.CB_STR );
			Loc.setText( wedCB, resS );
			resS = Resource.getString( "osThursday" );
			thuCB =
				NConeFactory.novellJCheckBox( new JCheckBox( ), dtsS + resS, DateTimeDialog.CB_STR );
			Loc.setText( thuCB, resS );
			resS = Resource.getString( "osFriday" );
			friCB =
				NConeFactory.novellJCheckBox( new JCheckBox( ), dtsS + resS, DateTimeDialog.CB_STR );
			Loc.setText( friCB, resS );
			resS = Resource.getString( "osSaturday" );
			satCB =
				NConeFactory.novellJCheckBox( new JCheckBox( ), dtsS + resS, DateTimeDialog.CB_STR );
			Loc.setText( satCB, resS );
			// Each day has a fixed bit: Sunday 1, Monday 2, Tuesday 4, Wednesday 8, Thursday 0x10,
			// Friday 0x20, Saturday 0x40. For example, a stored value of 0x3E checks Monday
			// through Friday.
			int bds = owner.glueObj.getBusyDays( );
			sunCB.setSelected( ( bds & 1 ) != 0 );
			monCB.setSelected( ( bds & 2 ) != 0 );
			tueCB.setSelected( ( bds & 4 ) != 0 );
			wedCB.setSelected( ( bds & 8 ) != 0 );
			thuCB.setSelected( ( bds & 0x10 ) != 0 );
			friCB.setSelected( ( bds & 0x20 ) != 0 );
			satCB.setSelected( ( bds & 0x40 ) != 0 );
			// This array follows the Monday-first display order, but it only tells busyDaysTO
			// which controls it covers. Bits are read and written by the explicit masks, not by
			// array position.
			JComponent[] comps3 = new JComponent[ 7 ];
			comps3[ 0 ] = monCB;
			comps3[ 1 ] = tueCB;
			comps3[ 2 ] = wedCB;
			comps3[ 3 ] = thuCB;
			comps3[ 4 ] = friCB;
			comps3[ 5 ] = satCB;
			comps3[ 6 ] = sunCB;
			busyDaysTO =
				new ToggleObject(
					owner.optsApp, comps3, owner.glueObj.getBusyDaysLocked( ),
					owner.glueObj.getBusyDaysLockEnabled( ) );
			pnl.add( Misc.setHorizontalButtonPair( monCB, busyDaysTO.getButton( ) ) );
			pnl.add( owner.putComponentInPanel( tueCB ) );
			pnl.add( owner.putComponentInPanel( wedCB ) );
			pnl.add( owner.putComponentInPanel( thuCB ) );
			pnl.add( owner.putComponentInPanel( friCB ) );
			// The blank label adds one empty row between the weekday and weekend check boxes.
			pnl.add( new JLabel( " " ) );
			pnl.add( owner.putComponentInPanel( satCB ) );
			pnl.add( owner.putComponentInPanel( sunCB ) );
			return pnl;
		}

		/**
		 * Writes each changed group and its lock state into glueObj, skipping untouched groups,
		 * the same way as the calendar tab. doOK calls it after the calendar tab's setValues.
		 */
		private void setValues( )
		{
			Debug.trace( "BusySearchPanel.setValues" );
			if ( bsApptLenChanged )
			{
				// Hours go in the upper bits and minutes in the low byte. For example, 1 hour 15
				// minutes gives (1 << 8) | 15 = 271.
				int hrs = bsApptLenCP.getValue( );
				int mins = bsApptLenCP.getValue2( );
				owner.glueObj.setBusyIntervalLength( ( hrs << 8 ) | mins );
				owner.glueObj.setBusyIntervalLocked( bsApptLenTO.isButtonLocked( ) );
			}
			if ( busyDaysChanged )
			{
				// Rebuilds the mask from the same bit table used in getPanel3. For example, only
				// Saturday and Sunday checked gives 0x40 | 1 = 0x41; none checked stores 0.
				int cds = 0;
				if ( sunCB.isSelected( ) )
					cds |= 1;
				if ( monCB.isSelected( ) )
					cds |= 2;
				if ( tueCB.isSelected( ) )
					cds |= 4;
				if ( wedCB.isSelected( ) )
					cds |= 8;
				if ( thuCB.isSelected( ) )
					cds |= 0x10;
				if ( friCB.isSelected( ) )
					cds |= 0x20;
				if ( satCB.isSelected( ) )
					cds |= 0x40;
				owner.glueObj.setBusyDays( cds );
				owner.glueObj.setBusyDaysLocked( busyDaysTO.isButtonLocked( ) );
			}
			if ( searchChanged )
			{
				owner.glueObj.setBusySearchRange( searchCP.getValue( ) );
				owner.glueObj.setBusySearchRangeLocked( searchTO.isButtonLocked( ) );
			}
			if ( startChanged )
			{
				// Stores the times through getTotalSeconds, in contrast to the calendar tab's
				// getTotalMinutes setters.
				owner.glueObj.setBusyStartTime( startTE.getTotalSeconds( ) );
				owner.glueObj.setBusyStartTimeLocked( startTO.isButtonLocked( ) );
			}
			if ( endChanged )
			{
				owner.glueObj.setBusyEndTime( endTE.getTotalSeconds( ) );
				owner.glueObj.setBusyEndTimeLocked( endTO.isButtonLocked( ) );
			}
		}
		
		/**
		 * Every counter, lock button and day check box on this tab arrives here and is sorted by
		 * its source.
		 */
		public void actionPerformed( ActionEvent e )
		{
			updateChangeVars( e.getSource( ) );
		}

		public void insertUpdate( DocumentEvent e )
		{
			updateChangeVars( e.getDocument( ) );
		}
		
		public void removeUpdate( DocumentEvent e )
		{
			updateChangeVars( e.getDocument( ) );
		}
		
		public void changedUpdate( DocumentEvent e )
		{
			updateChangeVars( e.getDocument( ) );
		}
		
		/**
		 * Matches obj by identity against each group's controls and lock button. Time field edits
		 * arrive as Documents and are compared with each field's document. An unmatched source is
		 * only traced.
		 */
		private void updateChangeVars( final Object obj )
		{
			if ( obj == bsApptLenCP || obj == bsApptLenTO.getButton( ) )
			{
				bsApptLenChanged = true;
			}
			else if ( obj == searchCP || obj == searchTO.getButton( ) )
			{
				searchChanged = true;
			}
			else if
			(
				obj == startTE.getTextField( ).getDocument( ) ||
				obj == startTO.getButton( )
			)
			{
				startChanged = true;
			}
			else if
			(
				obj == endTE.getTextField( ).getDocument( ) ||
				obj == endTO.getButton( )
			)
			{
				endChanged = true;
			}
			else if
			(
				obj == sunCB ||
				obj == monCB ||
				obj == tueCB ||
				obj == wedCB ||
				obj == thuCB ||
				obj == friCB ||
				obj == satCB ||
				obj == busyDaysTO.getButton( )
			)
			{
				busyDaysChanged = true;
			}
			else
			{
				Debug.traceDlg( "BusySearchPanel: Not accounted for obj= " + obj );
			}
			// As on the calendar tab, any event enables OK whether or not a group matched.
			owner.okBtn.setEnabled( true );
		}
	}
}
