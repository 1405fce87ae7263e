/*
 * Shows a month as a six-week grid of day cells, with a title, weekday headers, optional week
 * numbers and an optional yearly calendar beside it. buildUI builds the parts once, and refresh
 * rebuilds their content. A refresh first runs prepareRefresh, which recomputes the displayed
 * month, fills the days array, recolors the cells and sets borders. It then fills the cells with
 * appointments, tasks and notes from the item list, and finally applies the type filters. The day
 * cells, the days array and the open popup share the same dates, so every refresh step works
 * through them by the same index.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.IItemListComponentDataModel;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarStateEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarViewController;
import com.novell.gw.jclient.application.controls.gwcalendar.DayBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GradientBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.BorderedCalendarItemPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemPanelPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.StaticCalendarItemPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.YearlyCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class MonthlyView extends CalendarView
{
	/**
	 * Forty-two cells, six rows of seven days, so any month fits whatever weekday it starts on.
	 */
	private static int CAL_SIZE = 42;
	/**
	 * Day cells in grid order; bxDays[i] always shows the date held in days[i].
	 */
	private BorderedCalendarItemPanel[] bxDays;
	
	private Border borderHeader;
	private Border borderCurrent;
	private Border borderTodayCurrent;
	private Border borderToday;

	private int minimumCellWidth;
	private int minimumCellHeight;

	/**
	 * Dates shown by each cell, refilled by updateDays on every prepareRefresh.
	 */
	private Calendar[] days;
	/**
	 * Span from the start of the first cell's day to the end of the last cell's day, set in
	 * prepareRefresh.
	 */
	private TimeInterval viewInterval;

	private DayBorder borderDefault;
	
	private CalendarItemPanelPopup popup;
	
	private ArrayList<JLabel> weekNumberLabelList;
	
	private OrientablePanel pnlHeaderDates;
	private OrientablePanel pnlWeekNumber;
	
	private OrientablePanel pnlEmpty;
	
	private GlassPanel glassPanel;
	
	/**
	 * Range of the displayed month; starts as (-1,-1) until the first prepareRefresh sets it.
	 * updateDays uses it to grey out the leading and trailing days, and adjustCurrentDay uses it
	 * to decide whether a full refresh is needed.
	 */
	private TimeInterval refreshedInterval = new TimeInterval(-1L,-1L);
		
	public MonthlyView(Calendar c, TypesToggle ft,
						MVCController pnl, boolean showCalendar, IItemListComponentDataModel calendarItemListData) {
		super(c, ft, pnl, showCalendar, calendarItemListData);
		buildUI();
	}
	
	@Override
	protected MVCController createController(
			MVCController pnlAggregator) {
		return new CalendarViewController(this, pnlAggregator);
	}
	
	@Override
	protected void buildUI() {
		// Both arrays must exist before buildGrid and updateDays index into them.
		days=new Calendar[CAL_SIZE];
		bxDays=new BorderedCalendarItemPanel[CAL_SIZE];
		
		borderCurrent = new DayBorder(DayBorder.BORDER_DAY_SELECTED, 2);
		borderTodayCurrent = new DayBorder(DayBorder.BORDER_TODAY_SELECTED, 2);
		borderToday = new DayBorder(DayBorder.BORDER_TODAY_UNSELECTED);
		
		borderHeader = new LineBorder(Color.GRAY, 1);
		borderDefault = new DayBorder(DayBorder.BORDER_DAY_UNSELECTED);
		
		minimumCellWidth = 70;
		minimumCellHeight = 50;
		
		setFocusable(false);

		buildYearlyCalendarComponent();

		//Title
		initTitleLable();

		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		lblTitle.setFont(lblTitle.getFont().deriveFont(Font.BOLD));
		lblTitle.setOpaque(true);
		lblTitle.setBorder(borderHeader);
				
		lblTitle.setBackground(Color.WHITE);
		
		titlePanel.add(lblTitle, BorderLayout.CENTER);
				
		// popup
		popup = new CalendarItemPanelPopup(getController());
		
		// The grid is wrapped by the glass panel, which also receives the popup, and the glass
		// panel rather than the bare grid goes into the layout.
		JPanel gridPanel = buildGrid();
			
		glassPanel = new GlassPanel(gridPanel, popup, this);
		OrientablePanel mainPanel = new OrientablePanel(new GridBagLayout());
		setLayout(new BorderLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		//Title
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		// Row 0 is the title, spanning both the week number column and the day column.
		mainPanel.add(titlePanel, gbc);
		
		//Days naming
		gbc.gridy++;
		gbc.gridwidth = 1;
		gbc.weightx = 0;
		
		//empty header cell above the week number labels
		pnlEmpty = createEmptyPanel();
		mainPanel.add(pnlEmpty, gbc);
		// The empty corner cell keeps the day-name headers aligned with the grid when week numbers
		// are shown; it is hidden together with them.
		pnlEmpty.setVisible(showWeekNumber);
		
		gbc.gridx++;
		gbc.weightx = 1;
		pnlHeaderDates = createHeader();
		mainPanel.add(pnlHeaderDates, gbc);
		
		//week Number
		gbc.gridx = 0;
		gbc.gridy++;
		gbc.weightx = 0;
		// Only the last row takes vertical weight, so extra height goes to the day grid and week
		// numbers, not to the headers.
		gbc.weighty = 1;
		pnlWeekNumber = createWeekNumbersPanel();
		pnlWeekNumber.setVisible(showWeekNumber);
		mainPanel.add(pnlWeekNumber, gbc);
		
		//Days
		gbc.gridx++;
		gbc.weightx = 1;
		mainPanel.add(glassPanel, gbc);
		
		add(mainPanel, BorderLayout.CENTER);
		// LINE_START puts the yearly calendar on the left in left-to-right locales and on the
		// right in right-to-left ones.
		add(yearlyCalendarComponent, BorderLayout.LINE_START);
		
		yearlyCalendarComponent.setVisible(showYearlyCalendar);
		
	}
	
	@Override
	protected void buildYearlyCalendarComponent()
	{
		yearlyCalendarComponent = new YearlyCalendar(currentDate, false, getController(), getItemList());
        yearlyCalendarComponent.setBorder(BorderFactory.createCompoundBorder(new EmptyBorder(2,2,2,2), new GradientBorder(10, 10, 10, 10)));
        
        // Preferred width is the calendar's own width plus 24 pixels for the empty and gradient
        // borders set just above.
        Dimension minSize = new Dimension(yearlyCalendarComponent.getPrefferedWidth()+24, (int)yearlyCalendarComponent.getPreferredSize().getHeight()); // the + 24 is for border size
        yearlyCalendarComponent.setPreferredSize(minSize);
        super.buildYearlyCalendarComponent();
	}
	
	public void setMonthPickerVisibled(boolean isVisible)
	{
		// The flag is stored as well, so a later refreshUIOptions or adjustCurrentDay respects the
		// choice.
		showYearlyCalendar = isVisible;
		yearlyCalendarComponent.setVisible(isVisible);
	}
	
	public void folderChanged()
	{
		if (yearlyCalendarComponent != null)
		{
			// Gives the yearly calendar the new folder's item list; before
			// buildYearlyCalendarComponent has run there is nothing to update.
			yearlyCalendarComponent.setItemList(calendarItemListData.getItemList());
		}
	}
	
	private OrientablePanel createEmptyPanel()
	{
		OrientablePanel pnlEmpty = new OrientablePanel();
		pnlEmpty.setBackground(Color.WHITE);
		pnlEmpty.setOpaque(true);
		pnlEmpty.setBorder(borderHeader);
		return pnlEmpty;
	}
	
	//----------------------------------------------------------------------------------------- 
	/**
	 * A convenient method for adjusting the appointments, task and notes.
	 * The method set the specific content panel (task, appointment or message) to the
	 * visible or to the invisible state by calling the corresponded method
	 * of the corresponded content panel. Again, this specific items are only set to 
	 * be visible or invisible then corresponded panels.
	 * 
	 * @param isVisible The state, to set visible or not.
	 * @param itemType The type of the items.
	 */
	private void adjustItems(boolean isVisible, String itemType)
	{
		// The type key is one of "Task", "Note" or "AllDayEvent", the same keys used when the
		// items are set in refreshCalendarItemPanel.
		popup.setShowItems(isVisible, itemType);
		for (int i=0; i<CAL_SIZE; i++)
			bxDays[i].setShowItems(isVisible, itemType);
	}	
		
	//----------------------------------------------------------------------------------------- 
	@Override
	protected void adjustTasks() {
		adjustItems(typesToggle.isShowTasks(), "Task");
	}
	
	//----------------------------------------------------------------------------------------- 
	@Override
	protected void adjustNotes() {
		adjustItems(typesToggle.isShowNotes(), "Note");
	}
	
	//----------------------------------------------------------------------------------------- 
	@Override
	protected void adjustAppointments() {
		adjustItems(typesToggle.isShowAppointments(), "AllDayEvent");
	}	
	
	//----------------------------------------------------------------------------------------- 
	private OrientablePanel createHeader() {
	
		// Headers start at the configured first weekday and wrap after 6 back to 0. For example,
		// firstDayOfWeek 1 gives the order 1,2,3,4,5,6,0, so 0 and 6 are the weekend ends.
		int day = firstDayOfWeek;
		OrientablePanel panel = new OrientablePanel(new GridLayout(1, 7, 1, 1));
		for(int i=0;i<7;i++) {
			if (day>6) day=0;
			JLabel label=new OrientableLabel(GWCalendarUtils.getWeekDayName(day, GWCalendarUtils.DayNameLength.FULL));
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setOpaque(true);
			label.setBorder(borderHeader);
			label.setBackground(Color.white);
			// Only weekend headers get a color here; refreshUIOptions later resets every header
			// before applying it again.
			if(highlightWeekends&&(day==0||day==6)) label.setForeground(ColorConstants.clrDaysHoly);
			day++;
			panel.add(label);
		}
		return panel;
	}
	
	//----------------------------------------------------------------------------------------- 
	private JPanel buildGrid() {
		JPanel panel = new OrientablePanel(new GridLayout(6, 7, 1, 1));
		for (int i = 0; i < CAL_SIZE; i++) 
		{
			// Cells are added row by row, so index i sits in row i/7 and column i%7.
			bxDays[i] = new BorderedCalendarItemPanel(false, getController());
			bxDays[i].setMinimumSize(new Dimension(minimumCellWidth, minimumCellHeight));
			panel.add(bxDays[i]);
		}
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		
		gbc.gridx++;
		gbc.weightx = 1;
		
		return panel;
	}
	//----------------------------------------------------------------------------------------- 
	private OrientablePanel createWeekNumbersPanel()
	{
		OrientablePanel panelWeekNumber = new OrientablePanel(new GridLayout(6, 1, 1, 1));
		weekNumberLabelList = new ArrayList<JLabel>();
		for(int i=0;i<6;i++)
		{
			// The text is replaced with a real week number by refreshWeekNumbers on each refresh.
			JLabel labelWeekNumber = new OrientableLabel("T");
			labelWeekNumber.setVerticalAlignment(SwingConstants.TOP);
			labelWeekNumber.setBorder(borderHeader);
			labelWeekNumber.setOpaque(true);
			labelWeekNumber.setBackground(Color.white);
			weekNumberLabelList.add(labelWeekNumber);
			
			panelWeekNumber.add(labelWeekNumber);
		}
		return panelWeekNumber;
	}
	//----------------------------------------------------------------------------------------- 
	@Override
	protected CalendarViewType getViewType()
	{
		return CalendarViewType.MONTHLY;
	}	
	//----------------------------------------------------------------------------------------- 
	public void closePopup()
	{
		popup.close();
	}	
	//----------------------------------------------------------------------------------------- 
	@Override
	public void change(CalendarStateEvent calendarStateEvent)
	{
		// Closing the popup first keeps a popup from an earlier state from staying open over the
		// changed view.
		closePopup();
		super.change(calendarStateEvent);
	}	
	//----------------------------------------------------------------------------------------- 
	private void refreshItems(IItemList itemList, TimeInterval intervalToRefresh)
	{
		// A null interval means everything is refreshed: every cell, plus the popup if one is
		// open.
		if (intervalToRefresh == null)
		{
			if (popup.getContentPanel() != null)
				refreshPopup(itemList);
			
			for (int i=0; i<CAL_SIZE; i++)
				refreshCalendarItemPanel(bxDays[i], itemList, days[i]);
			
			return;
		}
		
		if (popup.getContentPanel() != null)
		{
			// With an interval, the popup is only refilled when it is open and its date falls
			// inside the interval.
			if (intervalToRefresh.contains(popup.getCurrentDate()))
				refreshPopup(itemList);
		}
			
		for (int i=0; i<CAL_SIZE; i++)
		{
			// Cells outside the interval keep their current items, so a small change does not
			// rebuild all 42 cells.
			if (intervalToRefresh.contains(days[i]))
				refreshCalendarItemPanel(bxDays[i], itemList, days[i]);
		}
	}
	//----------------------------------------------------------------------------------------- 
	private static void refreshCalendarItemPanel(BorderedCalendarItemPanel calendarItemPanel, IItemList itemList, Calendar currentDate) 
	{
		Date currDate = currentDate.getTime();
		
		ArrayList appointmentsList = new ArrayList(); 
		ArrayList tasksList = new ArrayList(); 
		ArrayList notesList = new ArrayList();
		
		// One pass over the item list sorts the day's items into the three lists, which are then
		// handed to the panel one type at a time.
		GWCalendarUtils.fillCalendarItems(itemList, currDate, appointmentsList, tasksList, notesList);
		
		calendarItemPanel.setItems(currentDate, appointmentsList, itemList, "AllDayEvent");
		calendarItemPanel.setItems(currentDate, tasksList, itemList, "Task");
		calendarItemPanel.setItems(currentDate, notesList, itemList, "Note");
	}
	//----------------------------------------------------------------------------------------- 
	private void refreshPopup(IItemList itemList)
	{
		// Mirrors refreshCalendarItemPanel but targets the popup's own date, which can differ from
		// any cell being refreshed.
		Date currDate = popup.getCurrentDate().getTime();
		
		ArrayList appointmentsList = new ArrayList(); 
		ArrayList tasksList = new ArrayList(); 
		ArrayList notesList = new ArrayList();
		
		GWCalendarUtils.fillCalendarItems(itemList, currDate, appointmentsList, tasksList, notesList);
		
		popup.setItems(popup.getCurrentDate(), appointmentsList, itemList, "AllDayEvent");
		popup.setItems(popup.getCurrentDate(), tasksList, itemList, "Task");
		popup.setItems(popup.getCurrentDate(), notesList, itemList, "Note");
	}
		
	@Override
	protected void prepareRefresh(boolean refresh_all)
	{
		if (refresh_all)
		{
			if (yearlyCalendarComponent != null)
			{
				// On a full refresh the yearly calendar is marked dirty and recomputes which days
				// are busy from the current item list.
				yearlyCalendarComponent.setDirty();
				yearlyCalendarComponent.validateBusyDays(getItemList());
			}
		}
		
		refreshedInterval = GWCalendarUtils.getMonthTimeInterval(GWCalendarUtils.convertDayToCalendar(currentDate).getTime());
		
		// updateDays must run before adjustBorders and before viewInterval is computed, because
		// both read the days array it fills.
		updateDays();
		adjustBorders();
		
		long startPeriod = GWCalendarUtils.getDayTimeInterval(days[0].getTime()).getStartDate();
		// For example, if the grid starts on the 29th of the previous month, viewInterval runs
		// from the start of that day to the end of the 42nd day.
		long endPeriod = GWCalendarUtils.getDayTimeInterval(days[CAL_SIZE-1].getTime()).getEndDate();
		
		viewInterval = new TimeInterval(startPeriod, endPeriod);
	}
	
	@Override
	public void refreshUIOptions()
	{
		super.refreshUIOptions();
		// Re-applies week-number visibility, since the option may have changed since buildUI.
		pnlEmpty.setVisible(showWeekNumber);
		pnlWeekNumber.setVisible(showWeekNumber);
		
		yearlyCalendarComponent.refreshUIOptions();
		
		if (pnlHeaderDates != null)
		{
			int day = firstDayOfWeek;
			
			for (int i=0; i<7; i++)
			{
				if (day > 6)
					day = 0;
				
				JLabel lbl = (JLabel)pnlHeaderDates.getComponent(i);
				lbl.setText(GWCalendarUtils.getWeekDayName(day, GWCalendarUtils.DayNameLength.FULL));
				
				// Each header is reset to the workday color first, so turning off weekend
				// highlighting actually clears the old color.
				lbl.setForeground(ColorConstants.clrDaysWork);
				if(highlightWeekends && (day == 0 || day == 6))
	        		lbl.setForeground(ColorConstants.clrDaysHoly); 
				
				day++;
			}			
		}
		
		// Recomputed because the options may change the yearly calendar's preferred width; the
		// same 24-pixel border allowance as in buildYearlyCalendarComponent is used.
		Dimension prefferedSize = new Dimension(yearlyCalendarComponent.getPrefferedWidth()+24, (int)yearlyCalendarComponent.getPreferredSize().getHeight()); // the + 24 is for border size
        yearlyCalendarComponent.setPreferredSize(prefferedSize);
        
        refresh(false);
	}
	
	//----------------------------------------------------------------------------------------- 
	@Override
	protected void refresh(boolean refresh_all,	TimeInterval intervalToRefresh)
	{
		// When refreshing is not allowed, the whole refresh is skipped, including prepareRefresh,
		// so days and refreshedInterval keep their old values.
		if (canRefresh() == false)
			return;
		
		MessageUtils.showBusyCursor(true);
		prepareRefresh(refresh_all);
		// prepareRefresh must run first, because refreshItems reads the days array it fills.
		refreshItems(getItemList(), intervalToRefresh);
		
		// Type filters are applied after the items are set, so newly set items pick up the current
		// visibility.
		adjustAppointments();
		adjustTasks();
		adjustNotes();		
		
		MessageUtils.showBusyCursor(false);
	}	
	//----------------------------------------------------------------------------------------- 
	private void updateTitle() {
		// monthNames is indexed by Calendar.MONTH, which runs from 0 for January.
		lblTitle.setText(" " + GWCalendarUtils.monthNames[GWCalendarUtils.convertDayToCalendar(currentDate).get(Calendar.MONTH)] + " " + currentDate.getYear());
	}
	
	//-----------------------------------------------------------------------------------------
	private void refreshWeekNumbers()
	{
		Calendar calendar = GWCalendarUtils.convertDayToCalendar(currentDate);
		// The stored month first-day setting gets 1 added before it is passed to
		// setFirstDayOfWeek, so a stored 0 becomes 1, which is Calendar.SUNDAY.
		int firstDay = ((Integer)GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().getMonthCalendarFirstDay().getValue()).intValue();
		firstDay += 1;
		calendar.setFirstDayOfWeek(firstDay);
		calendar.set(Calendar.DATE, 1);
		// The minimal days in the first week come from the view's firstDayOfWeek field: 0 gives 3,
		// 1 gives 4, 2 gives 5, 3 gives 6, 5 gives 1 and 6 gives 2. The value 4 is handled apart
		// because (4+3)%7 would be 0; it gives 7 instead.
		int minDaysInFirstWeek = firstDayOfWeek != 4 ? (firstDayOfWeek + 3) % 7 : firstDayOfWeek + 3; 
		calendar.setMinimalDaysInFirstWeek(minDaysInFirstWeek);
		
		// The calendar is set up before this check, but labels are only written once
		// createWeekNumbersPanel has built them.
		if (weekNumberLabelList == null)
			return;
		
		for (int i=0; i<6; i++)
		{
			JLabel labelWeekNumber = weekNumberLabelList.get(i);
			
			// Row 0 takes the week of the 1st of the month, and each later row moves on seven
			// days, so the six rows get consecutive weeks.
			labelWeekNumber.setText(String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR)));
			calendar.add(Calendar.DATE, 7);
		}
	}
	//----------------------------------------------------------------------------------------- 
	private void updateDays() {
		updateTitle();
		refreshWeekNumbers();
		
		Calendar currDate = GWCalendarUtils.initCalendar(GWCalendarUtils.convertDayToCalendar(currentDate));
		
		for(int i=0;i<CAL_SIZE;i++) {
			// The day is advanced before it is stored, so days[0] is one day after the date
			// initCalendar returns.
			currDate.add(Calendar.DATE,1);
			
			// A clone is needed because currDate keeps changing; storing it directly would leave
			// all 42 entries pointing at the last day.
			days[i] = (Calendar)currDate.clone();
			bxDays[i].setTitle(String.valueOf(currDate.get(Calendar.DATE)));
			
			// Only days of the displayed month get workday or weekend colors and the current-month
			// background; leading and trailing days are grey.
			if (refreshedInterval.contains(currDate.getTime()))
	        {
	        	if( ((currDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)||
	        	    (currDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)) &&
	        	    (highlightWeekends)){
	        		bxDays[i].setForeground(ColorConstants.clrDaysHoly); 
	        	} else {
	        		bxDays[i].setForeground(ColorConstants.clrDaysWork);
	        	}
	        	
	        	bxDays[i].setBackground(ColorConstants.clrCurrDayBack);
	        }
	        else
	        {
	        	bxDays[i].setForeground(Color.gray);
	        	bxDays[i].setBackground(ColorConstants.clrDayBack);
	        }
		}
	}
	//----------------------------------------------------------------------------------------- 
	private void adjustBorders()
	{
		// Dates are compared as strings from calendarToString, so only the day matters and the
		// time of day is ignored.
		String today = GWCalendarUtils.calendarToString(GWCalendarUtils.getToday());
		String currentDay = GWCalendarUtils.calendarToString(GWCalendarUtils.convertDayToCalendar(currentDate));
		
		// The open popup gets the same border rules as the cell it shows.
		StaticCalendarItemPanel contentPanel = popup.getContentPanel();
		if (contentPanel != null)
		{
			String contentDate = GWCalendarUtils.calendarToString(contentPanel.getCurrentDate());
			updateBorder(contentDate, currentDay, today, contentPanel);
		}
		
		for(int i=0;i<CAL_SIZE;i++) 
		{
			// This local currentDate is the cell's date and hides the field of the same name
			// within the loop.
			String currentDate = GWCalendarUtils.calendarToString(days[i]);
			updateBorder(currentDate, currentDay, today, bxDays[i]);
		}
	}
	//----------------------------------------------------------------------------------------- 
	private void updateBorder(String currentDate, String currentDay, String today, StaticCalendarItemPanel contentPanel)
	{
		// Order matters: a day that is both selected and today must get the combined border before
		// the single cases are checked.
		if (currentDate.equals(currentDay) && currentDate.equals(today))
			contentPanel.setBorder(borderTodayCurrent);
		else if (currentDate.equals(currentDay))
			contentPanel.setBorder(borderCurrent);
		else if (currentDate.equals(today))
			contentPanel.setBorder(borderToday);
		else
			contentPanel.setBorder(borderDefault);
	}
	
	//----------------------------------------------------------------------------------------- 
	@Override
	protected void adjustCurrentDay() 
	{
		// If the new date is still in the displayed month, only the borders move and the grid is
		// not rebuilt. Otherwise the popup is closed and a full refresh loads the new month.
		if (refreshedInterval.contains(GWCalendarUtils.convertDayToCalendar(currentDate).getTime()))
		{
			adjustBorders();
			needRefresh(false);
		}
		else
		{
			popup.close();
			needRefresh(true);
			refresh(false);
		}
		
		if (showYearlyCalendar)
		{
			// calendarAdjusting is true only while the yearly calendar is being moved to the new
			// date.
			calendarAdjusting = true;
			yearlyCalendarComponent.setCurrentDate(currentDate);
			calendarAdjusting = false;
		}
	}
	
	//----------------------------------------------------------------------------------------- 
	@Override
	public void requestFocus() 
	{
		// Focus goes to the glass panel that wraps the day grid.
		glassPanel.requestFocus();
	}
	//----------------------------------------------------------------------------------------- 
	@Override
	public String getName() 
	{
		return "CalendarView-Monthly";
	}
}
