/*
 * Prints a landscape week trifold with one week per page: a header with the week's date range, a
 * month calendar above the tasks in one outer column, one box per day of appointments in the
 * middle column, and notes in the other outer column. print draws each page and keeps state across
 * calls: the current week, how many overflow pages were added, and which columns still have
 * leftover items. When extra text is carried over, leftovers spill onto further pages for the same
 * week before the next week starts, so the page count grows as printing goes on. Because every
 * call advances this state, the page drawn depends on earlier calls, and going past the last page
 * resets it for the next run; pageExists uses the same end test.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.printing.basicforms.PrintForm;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.categories.CategoryUtils;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

public class WeekTrifold extends WeekAndDayForm {

	/**
	 * True while the current week is printing overflow pages of leftover items rather than its
	 * first page.
	 */
	private boolean isExtraPagesExists = false;
	
	/**
	 * Each flag says whether its column still has leftover items for the next overflow page; all
	 * three go back to true when a week is finished or the run ends.
	 */
	private boolean printNotes = true;
	private boolean printTasks = true;
	private boolean printAppointments = true;
	
	/**
	 * Overflow pages added so far in this run; the last valid page index is additionalPages +
	 * weeksForPrinting - 1, counted after the blank page if any.
	 */
	private int additionalPages = 0;
	/**
	 * One-based week being printed, counted from the panel's starting day.
	 */
	private int numberOfWeek = 1;
	private int weeksForPrinting = 0;
	
	/**
	 * Appointments that did not fit in the day boxes or on the last overflow page.
	 */
	private List<AbstarctItemBean> remainedAppointments;
	
	private final Font weeksFont = new Font(PrintForm.FNT_PLAIN.getFontName(), Font.PLAIN, 9);		
	
	public WeekTrifold(MVCController mvcController) {
		super(mvcController);
	}		
	
	public String toString() {
		return StringResources.WEEK_TRIFOLD_LANDSCAPE;
	}

	public ImageIcon getIcon() {
		return ImageResources.PRINT_FRM_WEEK_TRIFOLD_LANDSCAPE;
	}
	
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
		int footerShift = super.print(g, pageFormat, pageIndex);
		
		// The panel's day count is used as the number of weeks, one base page per week.
		weeksForPrinting = getPrintingCalendarPanel().getDaysForPrinting();
		// The optional blank page takes index 0; later indexes are shifted down by one so week
		// pages count from zero.
		if (calendarOptionsPanel.isInsertBlankPage() && pageIndex == 0) {
			return Printable.PAGE_EXISTS;
		}
		
		if (calendarOptionsPanel.isInsertBlankPage()) {
			pageIndex--;
		}
		
		// Two weeks plus one overflow page give indexes 0 to 2; index 3 ends the run and resets
		// the state so the next run starts at week one.
		if (pageIndex > additionalPages + weeksForPrinting - 1) {
			numberOfWeek = 1;
			additionalPages = 0;
			isExtraPagesExists = false;
			printNotes = true;
			printTasks = true;
			printAppointments = true;
			
			return Printable.NO_SUCH_PAGE;		
		}

		currPrintDay = getPrintingCalendarPanel().getStartingDay();
		// Moves the start forward by whole weeks, so week 3 starts 14 days after the starting day.
		currPrintDay.setTimeInMillis(currPrintDay.getTime().getTime()
				+ WEEK_IN_MILLISECONDS * (numberOfWeek - 1));
		
		changeDateValues(currPrintDay);
		int lineHeight = g.getFontMetrics().getHeight();
		
		// The range end is six days after the start, so a week from 3 March is shown as
		// 3 to 9 March.
		Calendar tmpCalEnd = Calendar.getInstance();
		tmpCalEnd.setTimeInMillis(((Calendar) currPrintDay.clone()).getTime()
				.getTime()
				+ WEEK_IN_MILLISECONDS - DAY_IN_MILLISECONS);		
		
		String dateRangeString = StringResources.formatString(StringResources.DATE_RANGE_FOR_PRINT,
				String.valueOf(currPrintDay.get(Calendar.DAY_OF_MONTH)),
				GWCalendarUtils.monthNames[currPrintDay.get(Calendar.MONTH)],				
				String.valueOf(tmpCalEnd.get(Calendar.DAY_OF_MONTH)),
				GWCalendarUtils.monthNames[tmpCalEnd.get(Calendar.MONTH)]);
		
		// Right-aligned in left-to-right layout, at the left edge otherwise; the negative y places
		// it in the header area above the origin.
		g.drawString(dateRangeString,
				isLeftToRight ? pageWidth - SwingUtilities.computeStringWidth(g.getFontMetrics(), dateRangeString) : 0,
						- commonHeaderH + g.getFontMetrics().getAscent());
		
		// The page is split into three columns, each a third of the width less a 6-unit gap.
		int columnWidth = pageWidth / 3 - 6;
		
		g.translate(pageWidth / 3 + 2, 0);
		
		int labW = SwingUtilities.computeStringWidth(g.getFontMetrics(), StringResources.APPOINTMENTS);
		
		g.drawString(StringResources.APPOINTMENTS, pageWidth / 6 - labW / 2, - (lineHeight / 2));
		int remainedAppointmentsNum = 0;
		
		// A week's first page draws the day boxes; overflow pages list only appointments still
		// left, if any.
		if (!isExtraPagesExists) {
			printAppointments(g, columnWidth, pageHeight - footerHeight - translateY, pageIndex);
		} else {
				if (printAppointments) {
					printAdditionalAppointments(g, columnWidth, pageHeight - footerHeight - translateY);			
				}			
		}
		if (remainedAppointments != null) {
			remainedAppointmentsNum = remainedAppointments.size();
		}
		
		// Undoes the middle-column shift so the month calendar is drawn from the left edge.
		g.translate(-pageWidth / 3 - 2, 0);
		
		PrintCalendarUtils utils = new PrintCalendarUtils();
		utils.drawMonthCalendar(g, pageFormat, currPrintDay, this);
		int h = monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight();
		
		g.translate(0, h + footerShift + 20);
		// Height left for tasks and notes, subtracting the month calendar height twice plus a
		// 50-unit margin.
		int botH = pageHeight - h - 50
				- monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight();
		

		int tasksNum = 0;
		
		// Tasks go under the month calendar in left-to-right layout, or in the right column
		// otherwise.
		g.translate(isLeftToRight ? 0 : 2 * pageWidth / 3 + 3, 0);
		
		if (printTasks) {
			// A non-zero size of the returned list is treated as tasks still left for another
			// page.
			int initY = printTasks(g, botH, columnWidth, true, isExtraPagesExists, true).size();
			tasksNum = initY;
		}
	
		
		g.translate(0, - 10);
		// Undoes the right-to-left shift, then in left-to-right layout moves to the right column,
		// so notes land in whichever outer column the tasks did not use.
		g.translate(isLeftToRight ? 0 : -(2 * pageWidth / 3 + 3), 0);
		
		if (isLeftToRight) {
			g.translate(2 * pageWidth / 3 + 3, 0);
		}
		
		int notesNum = 0;
		if (printNotes) {
			notesNum = printNotes(g, botH, columnWidth, true, isExtraPagesExists).size();
		}			
		
		
		// With carry-over on, a column with nothing left is switched off for later overflow pages
		// and any leftover adds one page to the run; when nothing is left the flags reset and the
		// next week starts.
		if (isReplaceExtraText()) {
			if (notesNum == 0) {
				printNotes = false;
			}
			
			if (tasksNum == 0) {
				printTasks = false;
			}
			
			if (remainedAppointmentsNum == 0) {
				printAppointments = false;
			}
			
			if (tasksNum > 0 || notesNum > 0 || remainedAppointmentsNum > 0) {
				isExtraPagesExists = true;
				additionalPages++;
			} else {
				isExtraPagesExists = false;
				printNotes = true;
				printTasks = true;
				printAppointments = true;
				// Capped so the week never passes the last one requested.
				if (numberOfWeek < weeksForPrinting) {
					numberOfWeek++;
				}
			}		
		} else {
			isExtraPagesExists = false;
			if (numberOfWeek < weeksForPrinting) {
				numberOfWeek++;
			}		
		}
		return Printable.PAGE_EXISTS;	
	}
	
	/**
	 * Fills each day box through PrintCalendarUtils.printDay and keeps whatever did not fit in
	 * remainedAppointments.
	 */
	private void printAppointments(Graphics g, int columnWidth, int botH, int pageIndex) {
		
		int x = 0;		
		boolean hasWeekendDays = printingCalendarPanel.hasWeekendDays();		
		// Weekends are skipped when the panel excludes them, leaving five boxes.
		int daysInWeek = hasWeekendDays ? 7 : 5;		

		int heightDay = botH / daysInWeek;
		
		// Every day gets the same inner rectangle from the rounded-down height, while the drawn
		// boxes may differ by one unit.
		Rectangle borderRect = new Rectangle(x + 1, 1, columnWidth - x - 1,
				heightDay - 1);
		
		Calendar currentDay = (Calendar) currPrintDay.clone();

		PrintCalendarUtils utils = new PrintCalendarUtils();
		// The page model is built for the total page count including overflow pages.
		PageModel pageModel = utils.getPageModel(pageIndex, 
				additionalPages + weeksForPrinting, this);
		
		for (int day = 0; day < daysInWeek; day++) {
			// Two calls move a Saturday past Sunday to Monday; on a Sunday the second call has no
			// effect.
			setCorrectNextDay(hasWeekendDays, currentDay);						
			setCorrectNextDay(hasWeekendDays, currentDay);			
			
			// Each box runs from day*botH/daysInWeek to the next such boundary, spreading the
			// rounding: botH 500 over 7 days gives heights 71, 71, 72, 71, 72, 71, 72, summing to
			// 500.
			g.translate(0, (day * botH) / daysInWeek);
			
			g.drawRect(
					x,
					0,
					columnWidth - x,
					((day + 1) * botH) / daysInWeek - (day * botH)
							/ daysInWeek);
			
			Font oldFont = g.getFont();
			
			g.setFont(CalendarForm.chosenFont);
			
			utils.printDay(g, pageModel, currentDay, borderRect, this, true);
			
			g.setFont(oldFont);
			
			// Undoes the shift so each day's offset is measured from the column top.
			g.translate(0, - (day * botH) / daysInWeek);						
			
			currentDay.setTimeInMillis(currentDay.getTime().getTime()
					+ DAY_IN_MILLISECONS);			
		}
		remainedAppointments = utils.getRemainedBeans();

	}
	
	/**
	 * Lists leftover appointments in one tall box, under a date heading whenever the date changes,
	 * until the text nears the bottom.
	 */
	private void printAdditionalAppointments(Graphics g, int columnWidth, int botH) {
		
		g.setFont(weeksFont);		
		g.translate(0, 20);		
		g.drawRect(0, 0, columnWidth, botH);				
		List<AbstarctItemBean> beansPrintedOnThisPage = new ArrayList<AbstarctItemBean>();
		int currY = 20;
		String oldDate = null;
		
		Font oldFont = g.getFont();
		g.setFont(CalendarForm.chosenFont);
		
		for (int i = 0; i < remainedAppointments.size(); i++) {
			AbstarctItemBean appointmentBean = remainedAppointments.get(i);
			beansPrintedOnThisPage.add(appointmentBean);
			PrintingCalendarPanel calPan = printingCalendarPanel;
			
			// Consecutive appointments on one date share a heading; a date seen again after
			// another date gets a second heading.
			String appDate = new SimpleDateFormat("dd MMMM").format(appointmentBean.getItem().getDate());
			if (!appDate.equals(oldDate)) {
				oldDate = appDate;
				g.drawString(oldDate, 10, currY);
				currY += CalendarForm.chosenFontCellHeight;
			}
			
			String appointmentString = "";
			// With both times shown the form is (start-end); with one, it appears alone; with
			// neither, the text begins with the subject.
			if (calPan.hasAppointmentsStart() && calPan.hasAppointmentsEnd()) {
				appointmentString += "(" + PrintCalendarUtils.getCorrectTimeString(appointmentBean.getStartDate())
				 + "-" + PrintCalendarUtils.getCorrectTimeString(appointmentBean.getEndDate()) + ") ";
			} else {
				if (calPan.hasAppointmentsEnd()) {
					appointmentString += "(" + PrintCalendarUtils.getCorrectTimeString(appointmentBean.getEndDate()) + ") ";
				}
				if (calPan.hasAppointmentsStart()) {
					appointmentString += "(" + PrintCalendarUtils.getCorrectTimeString(appointmentBean.getStartDate()) + ") ";	
				}			
			}		
			
			String subj = appointmentBean.getItem().getSubject();		
			if (!"".equals(subj)) {
				appointmentString += " " + subj;
			}
			if (calPan.hasAppointmentsFrom()) {
				appointmentString += ", " + StringResources.FROM_C + appointmentBean.getItem().getSender();	
			}			
			if (calPan.hasAppointmentsPlace()) {
				appointmentString += " (" + ((AppointmentItem) appointmentBean.getItem()).getPlace() + ") ";
			}
			
			// printStringLineByLine returns the y below the wrapped text, where the next line
			// starts.
			currY = printStringLineByLine(g, appointmentString, 0, currY, columnWidth, CategoryUtils.getPrimaryTextColor(appointmentBean.getItem().getCategories()),
				appointmentBean.getItem().getCalendarDisplayColor());
			
			if (calPan.hasAppointmentsMessage()) {
				currY = printStringLineByLine(g, appointmentBean.getItem().getMessage().getPlainText(), 0, currY, columnWidth, CategoryUtils.getPrimaryTextColor(appointmentBean.getItem().getCategories()),
						appointmentBean.getItem().getCalendarDisplayColor());
			}
			
			currY += CalendarForm.chosenFontCellHeight;
			
			// end of the page			
			
			if (currY >= botH - 100) {
				break;
			}									
		}
		
		g.setFont(oldFont);
		
		if (remainedAppointments != null) {
			// Printed appointments are removed so the next overflow page continues with the rest.
			remainedAppointments.removeAll(beansPrintedOnThisPage);
		}

	}
	
	/**
	 * Moves the day forward one day only when weekends are excluded and it is Saturday or Sunday.
	 */
	private void setCorrectNextDay(boolean hasWeekendDays, Calendar cal) {
		if (!hasWeekendDays && (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)) {
			cal.setTimeInMillis(cal.getTime().getTime() + DAY_IN_MILLISECONS);
		}
	}
	
	/**
	 * Sets the inherited month name and year strings from the given day.
	 */
	protected void changeDateValues(Calendar day) {
		dateMonth = GWCalendarUtils.monthNames[day.get(Calendar.MONTH)];			
		dateYear = String.valueOf(day.get(Calendar.YEAR));		
	}
	
	/**
	 * Applies the end-of-run test from print without drawing and resets the shared state the same
	 * way; with a blank page inserted, index 0 becomes -1 and still counts as existing.
	 */
	boolean pageExists(int pageIndex) {
		boolean result = true;	
		int daysForPrinting = getPrintingCalendarPanel().getDaysForPrinting();
		if (calendarOptionsPanel.isInsertBlankPage()) {
			pageIndex--;
		}
		
		if (pageIndex > additionalPages + daysForPrinting - 1) {
			numberOfWeek = 1;
			additionalPages = 0;
			isExtraPagesExists = false;
			printNotes = true;
			printTasks = true;
			printAppointments = true;
			result = false;	
		}		
		return result;
	}	
	
	
}
