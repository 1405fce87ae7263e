package com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar;

import com.novell.gw.jclient.application.controls.gwcalendar.DayBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Abstract and without mouseClicked, so a subclass supplies click handling; the other mouse
 * callbacks here do nothing.
 */
public abstract class DailyCalendar extends OrientablePanel implements MouseListener {

	private static Logger logger = Logger.getLogger(DailyCalendar.class); 

	protected void init() {}
	
	// selected date in calendar
	protected Calendar gcSelectedDay = GWCalendarUtils.getTodayWithoutTimeFraction();
	// current Day in calendar
	protected Calendar gcCurrDay = GWCalendarUtils.getTodayWithoutTimeFraction();
	// min size for calendar
	protected Dimension dimMinMonthSize = new Dimension(164, 18);
	// label in the top of month calendar that display the current date
	protected JLabel lblHeader = new OrientableLabel();
	// Border Object indicates that Current Date is selected
	protected DayBorder todayBorderSelected = new DayBorder(DayBorder.BORDER_TODAY_SELECTED);
	// Border Object indicates that Current Date is not selected
	protected DayBorder todayBorderUnselected = new DayBorder(DayBorder.BORDER_TODAY_UNSELECTED);
	// Border Object indicates that the Selected Date is selected
	protected DayBorder dayBorderSelected = new DayBorder(DayBorder.BORDER_DAY_SELECTED);
	// header panel
	protected JPanel pnlHeader;
	// calendar date cells count
	protected static final int CAL_SIZE = 42; // 6 * 7
	// font to use on dates ("1" , "2", ..)
	protected Font fntDates = FontOptions.getFontFor(FontOptions.CALENDAR_DATES);
	// font to use on days ("sat", ...)
	protected Font fntDays = FontOptions.getFontFor(FontOptions.CALENDAR_DAYES);
	// hgap
	protected int iHgap = 1;
	// vgap
	protected int iVgap = 1;
	// array of labels for days ("SAT", ....)
	protected JLabel lblDays[] = new JLabel[7];
	// array of labels for dates ("1", "2"...)
	protected JLabel btnDates[] = new JLabel[CAL_SIZE];
	// min size for day label (e.g. "22")
	protected Dimension dimMinDaysButtSize = new Dimension(24, 16);
	// days holder, one per date cell
	protected Calendar[] days = new Calendar[CAL_SIZE];
	// selected day rectangle border flag.
	protected boolean isSelectedRectangleShowing = true;

	/**
	 * Constructor
	 */
	public DailyCalendar() {
		super();
		// init() runs after this class's field initializers but before any subclass field
		// initializers, so an override must not rely on subclass fields.
		init();
		// buildUI() must come before refreshView(), which writes into btnDates, lblHeader and
		// pnlHeader that buildUI creates.
		buildUI();
		refreshView();

	}

	/**
	 * build the UI of the calendar
	 */
	protected void buildUI() {

		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		this.setBackground(Color.white);
		this.setOpaque(false);

		// top label
		this.add(buildHeader(), BorderLayout.NORTH);
		// center panel containing days and dates buttons
		this.add(buildDaysDatesPanel(), BorderLayout.CENTER);

	}

	/**
	 * build the top label of the calendar
	 */
	protected JPanel buildHeader() {
		// a panel contains the label
		pnlHeader = new OrientablePanel(new BorderLayout());
		pnlHeader.setBackground(Color.blue);
		
		lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeader.setForeground(Color.white);
		Font f = new Font (lblHeader.getFont().getName(), Font.BOLD, lblHeader.getFont().getSize()); 
		lblHeader.setFont(f);
		pnlHeader.add(lblHeader);
		return pnlHeader;
	}

	/**
	 * build the center part, which contains the orintable labels (L to R / R to L), such as say sat, sun, sat ..
	 * and  the numbers, which are represented as orientable labels
	 * @return the panel holding the days and dates labels.
	 */
	protected JPanel buildDaysDatesPanel() {
		//panel contains all days and dates components
		JPanel pnlDays = new OrientablePanel();
		pnlDays.setBackground(Color.white);
			// Seven rows of seven: the first row holds the day names and the other six hold the 42
			// date cells (7 + 42 = 49).
			pnlDays.setLayout(new GridLayout(7, 7, iHgap, iVgap));

			// days labels
			// days header labels "sat", "sun", "mon", ...
			int dayOfWeek = (Integer) GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).
				getDataStoreSettings().getMonthCalendarFirstDay().getValue();
			// Column names start at the configured first day and wrap past 6; a first day of 3
			// gives 3, 4, 5, 6, 0, 1, 2.
			for (int i = 0; i < 7; i++)
			{
				if (dayOfWeek >= 7)
					dayOfWeek = dayOfWeek % 7;

				lblDays[i] = new OrientableLabel(GWCalendarUtils.dayShortestNames[dayOfWeek], SwingConstants.CENTER);
				lblDays[i].setFont(fntDays);
				lblDays[i].setForeground(ColorConstants.clrDaysWork);
				// The weekend test uses the 0-based index into dayShortestNames, not
				// Calendar.DAY_OF_WEEK values.
				if (dayOfWeek == 0 || dayOfWeek == 6) // at Java SUNDAY = 1...
					lblDays[i].setForeground(ColorConstants.clrDaysHoly);
				pnlDays.add(lblDays[i]);
				dayOfWeek++;
			}

			// dates buttons
			for (int i = 0; i < CAL_SIZE; i++)
			{
			    // Each DailyLabel keeps its cell index, which matches its position in days[].
			    btnDates[i] = new DailyLabel (i);
				btnDates[i].addMouseListener(this);
				btnDates[i].setHorizontalAlignment(SwingConstants.CENTER);
				btnDates[i].setVerticalAlignment(SwingConstants.CENTER);
				btnDates[i].setBackground(Color.white);
				btnDates[i].setForeground(Color.white);
				btnDates[i].setBorder(BorderFactory.createEmptyBorder());
				pnlDays.add(btnDates[i]);
			}
		return pnlDays;
	};
	
	/**
	 * iterate the calendar buttons and assign the text & other custom properties
	 * like color, borders, .. in order to draw the calendar.
	 */
	public void refreshView() {
		Calendar calendar = GWCalendarUtils.initCalendar(gcCurrDay);
		for (int i = 0; i < CAL_SIZE; i++)
			{		    				
			// The day advances before it is stored, so cell 0 is one day after the date
			// initCalendar returns.
			calendar.add(Calendar.DAY_OF_MONTH, 1);

			// store the calendar day, calendar instance is reused
			days[i] = (Calendar) calendar.clone();

			// if day isn't in current month, don't display it.
			if (calendar.get(Calendar.MONTH) != gcCurrDay.get(Calendar.MONTH))
				{
				// Cells outside the shown month hold null and are shown empty and disabled; the
				// continue skips color and border setup for them.
				days[i] = null;
				refreshDateLabelView(i);
				continue;
				}

			// Order matters: refreshDateLabelView clears the border, the selection border follows,
			// and the today border is set last, so it replaces the selection border on today's
			// cell.
			setWeekEndColor(calendar, i);
			refreshDateLabelView(i);
			if (isSelectedRectangleShowing) {
				setSelectedDayBorder(calendar, i);
			}
			setTodayColor(calendar, i);
		}

		// set the header title
		setHeaderTitle();

		// set the right color of the header, depending if the current rendered calendar month is selected or not
		setHeaderColor();

		this.validate();

	}

	/**
	 * A null entry yields empty, disabled text; the border is always reset to empty.
	 */
	protected void refreshDateLabelView(int i) {

			String calDay = "";
			if (days[i] != null) {
				calDay = String.valueOf(days[i].get(Calendar.DAY_OF_MONTH));
			}
			btnDates[i].setText(calDay);
			btnDates[i].setEnabled(days[i] != null);
			btnDates[i].setBorder(BorderFactory.createEmptyBorder());
	}
	
	/**
	 * set selected day border
	 * @param calendar the current traversed calendar
	 * @param i the index of the traversed date button.
	 */
	private void setSelectedDayBorder(Calendar calendar, int i) {
		if (GWCalendarUtils.isSameDate(calendar.getTime(), gcSelectedDay.getTime())) {
			btnDates[i].setBorder(dayBorderSelected);
		}
		else {
			// reset the border
			btnDates[i].setBorder(BorderFactory.createEmptyBorder());
		}

	}

	/**
	 * Sets a border, not a color, and runs even when the selection rectangle is hidden, so today's
	 * cell can still show the selected-today border.
	 */
	protected void setTodayColor (Calendar calendar, int i) {
		Date dToday = getToday().getTime();
		Date dCurrTraversedDate = calendar.getTime();
		Date dSelectedDate = gcSelectedDay.getTime();
		if (GWCalendarUtils.isSameDate(dCurrTraversedDate, dToday)) {
			// if the current date is selected, use border which indicates so
			if (GWCalendarUtils.isSameDate(dCurrTraversedDate, dSelectedDate)) {
				btnDates[i].setBorder(todayBorderSelected);
			}
			else {
				btnDates[i].setBorder(todayBorderUnselected);
			}

		}
	}

	protected void setWeekEndColor (Calendar calendar, int i) {
		// set the color
		if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY	|| calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			btnDates[i].setForeground(ColorConstants.clrDaysHoly);
		else
			btnDates[i].setForeground(ColorConstants.clrDaysWork);

	}



	/**
	 * set the right header title, month + year.
	 */
	private void setHeaderTitle() {

		// Calendar.MONTH is 0-based (January is 0), so it indexes monthNames directly.
		lblHeader.setText(GWCalendarUtils.monthNames[gcCurrDay.get(Calendar.MONTH)] + ' ' + gcCurrDay.get(Calendar.YEAR));

	}

	/**
	 * set the right header color, blue when current rendered month is selected, other wise : gray.
	 */
	protected void setHeaderColor() {
		// Both month and year must match; the same month of another year counts as not selected.
		if ((gcSelectedDay.get(Calendar.MONTH) == gcCurrDay.get(Calendar.MONTH))
				&& (gcSelectedDay.get(Calendar.YEAR) == gcCurrDay.get(Calendar.YEAR)))

			pnlHeader.setBackground(Color.blue);
		else
			pnlHeader.setBackground(Color.gray);


	}

	// //////////////////////////////////////////////////////////
	// ///////////// Mouse Listener
	// //////////////////////////////////////////////////////////
	public void mousePressed(MouseEvent e) {
		
	}

	/**
	 * mouse listener mouseReleased
	 */
	public void mouseReleased(MouseEvent e) {
		
	}

	/**
	 * mouse listener mouseEntered
	 */
	public void mouseEntered(MouseEvent e) {
		
	}

	/**
	 * mouse listener mouseExited
	 */
	public void mouseExited(MouseEvent e) {
		
	}

	// //////////////////////////////////////////////
	// Services
	// /////////////////////////////////////////////
	/**
	 * get today's Calendar object
	 * @return Calendar object
	 */
	public static Calendar getToday() {
		return GWCalendarUtils.getToday();
	}

	/**
	 * Goto today date in current month, and set it as selected day
	 * 
	 */
	public void goToToday() {
		// Both the selected day and the shown month move to today, unlike setSelectedDay, which
		// leaves the shown month as it is.
		gcSelectedDay	= GWCalendarUtils.getTodayWithoutTimeFraction();
		gcCurrDay	= GWCalendarUtils.getTodayWithoutTimeFraction();
		refreshView();
	}
	/**
	 * change the Calendar date
	 * @param calendarDate the date in calendar
	 */
	public void changeDate(Date calendarDate) {
		// The getToday() instance only serves as a Calendar; its time is replaced by calendarDate
		// and it is cloned again in setSelectedDay.
		Calendar calendar = getToday();
		calendar.setTime(calendarDate);
		setSelectedDay(calendar);
	}

	/**
	 * set current month calendar.
	 * @param gcCurrDate
	 */
	public void setCurrDay(Calendar gcCurrDate) {
			// Cloned so later changes to the caller's Calendar do not alter the shown month
			// without a refresh.
			this.gcCurrDay = (Calendar) gcCurrDate.clone();
		refreshView();
	}

	/**
	 * retrieve current month calendar displayed.
	 * @return current day.
	 */
	public Calendar getCurrentDate() {
		// Returns the internal instance; changing it alters state without refreshView() being
		// called.
		return this.gcCurrDay;
	}

	/**
	 * set selected date
	 * @param gcSelectedDate the selected date object
	 */
	public void setSelectedDay(Calendar gcSelectedDate) {
		// The shown month stays as it is, so a date in another month is selected but not visible
		// and the header turns gray.
		this.gcSelectedDay = (Calendar) gcSelectedDate.clone();
		refreshView();
	}
	
	
	/*****************************************************************************************
   	 * Date label inside the calendar panel, knowing its cell index.
   	 * DailyLabel
   	 * *********/
    protected static class DailyLabel extends OrientableLabel
    {
    	int index;
        public DailyLabel (int theIndex)
        {
            super();
            index = theIndex;            
        }
        public int getIndex()
        {
            return index;
        }
    }
}
