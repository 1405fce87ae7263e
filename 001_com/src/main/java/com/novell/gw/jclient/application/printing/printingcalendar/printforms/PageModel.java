/*
 * Builds the layout and text for a printed calendar page of four week rows, with row 0 starting at
 * firstDay. The constructor copies settings from the CalendarForm, and init then fixes the column
 * count (five or seven) and the weekday shown in each column, mirrored for right-to-left layout.
 * Rows are made by offsetting clones of firstDay, and the week, width and month-label methods turn
 * them into grid cells and headings. isWeekLabeled stores firstDayInWeek, which getMonthLabel then
 * reads; getMonthLabel calls isWeekLabeled itself to keep that order. The four per-day getters
 * merge items from all item lists, filter them by panel options and wrap one display string per
 * item in an AbstarctItemBean.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.syreren.OrientableStringBuilder;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarUtils;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

public class PageModel {

	private static Logger logger = Logger.getLogger(RollingMonthForm.class);

	/**
	 * Date of the first cell of row 0. The code here only reads it through clones, so row
	 * computations never shift it.
	 */
	private Calendar firstDay;

	private PrintingCalendarPanel printingCalendarPanel;

	private int pageWidth;

	MVCController controller;

	/**
	 * Item lists that every per-day getter queries; results from all lists are merged into one
	 * list per day.
	 */
	private List<IItemList> listOfItems;

	private CalendarForm form;

	/**
	 * Ordered array, with coded weekdays.
	 */
	private int[] dayIndices;

	/**
	 * columns count.
	 */
	private int numberOfDaysInRow;

	/**
	 * Day of month used for month labeling: 1, or 3 in five-day weeks when
	 * the 1st is not found among the work days.
	 * 
	 * @see #isWeekLabeled(int)
	 * @see #getMonthLabel(int)
	 */
	private int firstDayInWeek = 0;

	/**
	 * The panel, item lists and page width must be copied before init runs, because init reads the
	 * panel's weekend option.
	 */
	public PageModel(Calendar firstDay, CalendarForm form) {
		this.firstDay = firstDay;
		this.form = form;

		printingCalendarPanel = form.getPrintingCalendarPanel();

		listOfItems = form.getListOfItems();
		pageWidth = form.getPageWidth();
		controller = form.getController();
		init();
	}

	private void init() {
		logger.debug("firstDay: "
				+ DateFormat.getDateInstance(DateFormat.FULL).format(
						firstDay.getTime()));

		// The weekend option decides the grid width: 7 columns with weekends, 5 without.
		numberOfDaysInRow = printingCalendarPanel.hasWeekendDays() ? 7 : 5;

		dayIndices = new int[numberOfDaysInRow];
		int firstWeekDay = CalendarUtils.getFirstDayOfWeek() + 1;

		Calendar dayIndexCalendar = Calendar.getInstance();
		// Setting DAY_OF_WEEK moves within the current week, so only the weekday matters here, not
		// the actual date.
		dayIndexCalendar.set(Calendar.DAY_OF_WEEK, firstWeekDay);

		int index = 0;
		// roll stays inside one week and wraps Saturday to Sunday, so the walk cycles through the
		// seven weekdays. With five columns it visits seven days to fill five slots; for example,
		// with Monday as first weekday, left-to-right gives 2,3,4,5,6.
		while (index < dayIndices.length) {

			if (numberOfDaysInRow == 5
					&& (dayIndexCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
							|| dayIndexCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)) {
				// ignore weekend day
			} else {
				// In right-to-left layout the first weekday fills the last slot, so the same
				// Monday week becomes 6,5,4,3,2.
				dayIndices[CalendarForm.isLeftToRight ? index
						: numberOfDaysInRow - index - 1] = dayIndexCalendar
						.get(Calendar.DAY_OF_WEEK);

				index++;
			}
			dayIndexCalendar.roll(Calendar.DAY_OF_WEEK, true);
		}

		// just debug
		if (logger.isDebugEnabled())
			for (int i = 0; i < dayIndices.length; i++)
				logger.debug("dayIndices[" + i + "]: " + dayIndices[i]);

		form.getItems();

	}

	/**
	 * columns count.
	 */
	public int getNumberOfDaysInRow() {
		return numberOfDaysInRow;
	}

	/**
	 * Returns the weekday of the given column. The array holds the weekdays
	 * in order from the left most column to the right most one; weekend days
	 * are included only if the weekend option of printingCalendarPanel is set.
	 * 
	 * @param columnIndex
	 *            index of column.
	 * @return 1 (Sunday) ... 7 (Saturday)
	 * @see #dayIndices
	 */
	public int getWeekDayIndexForColumn(int columnIndex) {
		if (columnIndex < 0 || columnIndex > 6)
			throw new IllegalArgumentException("illegal columnIndex: "
					+ columnIndex);

		return dayIndices[columnIndex];
	}

	/**
	 * Tells if month name must be placed above of <code>weekIndex</code>-th
	 * row.
	 * 
	 * @param weekIndex
	 *            index of required row.
	 * @return <code>true</code> if given row must be labeled <code>false</code>
	 *         in all other cases.
	 */
	public boolean isWeekLabeled(int weekIndex) {
		// Only rows 0 to 3 exist, matching the four weeks per page.
		if (weekIndex < 0 || weekIndex > 3)
			throw new IllegalArgumentException("illegal weekIndex: " + weekIndex);

		boolean result = false;

		// Row 0 is always labeled and does not touch firstDayInWeek, so getMonthLabel for row 0
		// searches with whatever value is left (0 at first, which matches no date) and otherwise
		// uses its fallback.
		if (weekIndex == 0) {
			result = true;
		} else {
			Calendar[] days = getAllWeekDays(weekIndex);

			// Only work days count here. If the 1st falls on a weekend, the 3rd can be the first
			// work day of the new month. Example: weeks start Sunday and the 1st is a Saturday, so
			// the next row's Monday is the 3rd and firstDayInWeek becomes 3.
			if (numberOfDaysInRow == 5) {
				for (Calendar calendar : days) {
					if (isWeekendDay(calendar.get(Calendar.DAY_OF_WEEK)))
						continue;

					if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
						result = true;
						firstDayInWeek = 1;
						break;
					}
					if (calendar.get(Calendar.DAY_OF_MONTH) == 3) {
						result = true;
						firstDayInWeek = 3;
						break;
					}
				}
			}

			// With all seven days shown, a row is labeled only if it holds a 1st.
			if (numberOfDaysInRow == 7) {
				for (Calendar calendar : days) {
					if (calendar.get(Calendar.DAY_OF_MONTH) == 1) {
						result = true;
						firstDayInWeek = 1;
						break;
					}

				}
			}
		}
		return result;
	}

	public String getMonthLabel(int weekIndex) {
		if (weekIndex < 0 || weekIndex > 3)
			throw new IllegalArgumentException("illegal weekIndex: " + weekIndex);

		String monthName = null;

		// This call also sets firstDayInWeek, which the search below depends on.
		if (isWeekLabeled(weekIndex)) {
			List<Calendar> dayList = new ArrayList<Calendar>();
			dayList.addAll(Arrays.asList(getAllWeekDays(weekIndex)));

			monthName = "";
			int year = 0;
			boolean found = false;

			// search for the labeling day of month
			for (int i = dayList.size() - 1; i >= 0; i--) {
				if (dayList.get(i).get(Calendar.DAY_OF_MONTH) == firstDayInWeek) {
					monthName = GWCalendarUtils.monthNames[dayList.get(i).get(
							Calendar.MONTH)];
					year = dayList.get(i).get(Calendar.YEAR);

					found = true;
					break;
				}

			}

			// Weekend days are dropped so that index numberOfDaysInRow - 1 is the last shown day
			// in chronological order.
			if (numberOfDaysInRow == 5) {
				for (int i = dayList.size() - 1; i >= 0; i--) {
					if (dayList.get(i).get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
							|| dayList.get(i).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
						dayList.remove(i);
				}
			}

			// Without a matching day, the label takes the month of the last shown day. Example: a
			// five-column row running Monday Jan 29 to Friday Feb 2 gets February and that day's
			// year.
			if (!found) {
				monthName = GWCalendarUtils.monthNames[dayList.get(
						numberOfDaysInRow - 1).get(Calendar.MONTH)];
				year = dayList.get(numberOfDaysInRow - 1)
						.get(Calendar.YEAR);
			}

			// The result has the form "<month name> <year>"; unlabeled rows return null.
			monthName += " " + year;
		}
		return monthName;
	}

	public boolean isWeekendDay(int calendarDay) {
		return (calendarDay == Calendar.SUNDAY)
				|| (calendarDay == Calendar.SATURDAY);
	}

	/**
	 * Gets all days of calendar week, including weekend days.
	 * 
	 * @param weekIndex
	 *            0<=weekIndex<4
	 * @return array of 7 Calendar instances, built on basis of
	 *         {@link #firstDay} value.
	 * @see #firstDay
	 */
	private Calendar[] getAllWeekDays(int weekIndex) {
		assert (weekIndex >= 0 && weekIndex < 4) : "illegal weekIndex: "
				+ weekIndex;

		// Each cell is offset 7*weekIndex + j days from firstDay; weekIndex 2 with j 3 gives 17
		// days later. Adding to DAY_OF_WEEK carries across month and year ends.
		Calendar[] week = new Calendar[7]; // contains all days of week
		for (int j = 0; j < 7; j++) {
			// Cloning keeps firstDay unchanged across calls.
			week[j] = (Calendar) firstDay.clone();
			week[j].add(Calendar.DAY_OF_WEEK, 7 * weekIndex + j);
		}

		return week;
	}

	/**
	 * returns Calendar[5] or Calendar[7] depending on hasWeekendDays option set.
	 * Week days are reversed for right-to-left orientation.
	 * 
	 * @param weekIndex
	 *            0<=weekIndex<4, index of week. {@link #getAllWeekDays(int)}
	 */
	public Calendar[] getWeekDays(int weekIndex) {
		if (weekIndex < 0 || weekIndex > 3)
			throw new IllegalArgumentException("illegal weekIndex: " + weekIndex);

		Calendar[] week = null;

		List<Calendar> list = new ArrayList<Calendar>();
		list.addAll(Arrays.asList(getAllWeekDays(weekIndex)));

		// The list is chronological here. Removing from the end keeps the indices of items not yet
		// visited valid.
		if (numberOfDaysInRow == 5) {
			for (int j = list.size() - 1; j >= 0; j--) {
				int day = list.get(j).get(Calendar.DAY_OF_WEEK);
				if ((day == Calendar.SATURDAY) || (day == Calendar.SUNDAY))
					list.remove(j);
			}

			assert list.size() == 5 : "weekend days not removed";
		}

		// Reversing makes the array index equal the column index in right-to-left layout, matching
		// dayIndices.
		if (!CalendarForm.isLeftToRight) {
			Collections.<Calendar> reverse(list);
		}

		week = list.toArray(new Calendar[(numberOfDaysInRow)]);

		return week;
	}

	public int getColumnWidth(int index) {
		if (index < 0 || index >= numberOfDaysInRow)
			throw new IllegalArgumentException(
					"cilumnIndex out of range [0, " + (numberOfDaysInRow - 1)
							+ "]: " + index);

		// Integer division drops the remainder; with pageWidth 500 and 7 columns, columns 0 to 5
		// get 71 and the last gets 500 - 6*71 = 74.
		int columnWidth = pageWidth / numberOfDaysInRow;

		// last column takes the remainder
		if (index == numberOfDaysInRow - 1)
			columnWidth = pageWidth - (numberOfDaysInRow - 1) * columnWidth;

		return columnWidth;
	}

	public List<AbstarctItemBean> getAppointments(Calendar day) {
		final PrintingCalendarPanel cp = printingCalendarPanel;
		List<AbstarctItemBean> ret = new ArrayList<AbstarctItemBean>();

		if (cp.hasAppointments()) {
			List<AbstractCalendarItem> list = new ArrayList<AbstractCalendarItem>();
			for (IItemList list2 : listOfItems) {
				list.addAll(GWCalendarUtils.getAppointments(list2, new Day(day)));
			}

			for (AbstractCalendarItem item : list) {
				// The cast assumes GWCalendarUtils.getAppointments returns only AppointmentItem
				// objects.
				AppointmentItem appo = (AppointmentItem) item;
				if (!cp.hasPrivateCalendarItems() && appo.isPrivate())
					continue;

				OrientableStringBuilder appoString = new OrientableStringBuilder(
						CalendarForm.isLeftToRight);

				// The time block is written only if start or end is enabled. Its bracket
				// characters are swapped in right-to-left layout so the block reads as "(start -
				// end)" in both directions.
				if (cp.hasAppointmentsStart() || cp.hasAppointmentsEnd()) {
					appoString.append(CalendarForm.isLeftToRight ? '('
							: ')');

					if (cp.hasAppointmentsStart()) {
						appoString.append(OptionManager.getInstance()
								.getDateTimeOptions().getTime(
										appo.getStartDate()));
					}

					// The " - " separator appears only when both times are printed.
					if (cp.hasAppointmentsStart()
							&& cp.hasAppointmentsEnd())
						appoString.append(" - ");

					if (cp.hasAppointmentsEnd()) {
						appoString.append(OptionManager.getInstance()
								.getDateTimeOptions().getTime(
										appo.getEndDate()));
					}

					appoString.append(CalendarForm.isLeftToRight ? ") "
							: " (");
				}

				appoString.append(appo.getSubject());
				appoString.append(' ');

				// Optional parts follow in a fixed order: sender, place in brackets, then the
				// message's plain text passed to getShortCutText with 50.
				if (cp.hasAppointmentsFrom()) {
					appoString.append(StringResources.FROM_C);
					appoString.append(' ');
					appoString.append(appo.getSenderID());
					appoString.append(' ');
				}

				if (cp.hasAppointmentsPlace()) {
					appoString.append(CalendarForm.isLeftToRight ? '('
							: ')');
					appoString.append(appo.getPlace());
					appoString.append(CalendarForm.isLeftToRight ? ") "
							: " (");
				}

				if (cp.hasAppointmentsMessage()) {
					appoString.append(UIUtils.getShortCutText(appo
							.getMessage().getPlainText(), 50));
				}
				logger.debug("string: " + appoString.toString());

				ret.add(new AbstarctItemBean(appo, appoString.toString()));
			}
		}

		return ret;

	}

	public List<AbstarctItemBean> getTasks(Calendar day) {
		final PrintingCalendarPanel cp = printingCalendarPanel;
		List<AbstarctItemBean> ret = new ArrayList<AbstarctItemBean>();

		if (cp.hasTasks()) {
			List<AbstractItem> list2 = new ArrayList<AbstractItem>();

			for (IItemList list : listOfItems) {
				list2.addAll(GWCalendarUtils.getTasks(list, new Day(day)));
			}

			for (AbstractItem item : list2) {
				// Private items are dropped unless the panel allows them, and completed tasks are
				// dropped unless completed tasks are enabled.
				if ((!cp.hasPrivateCalendarItems() && item.isPrivate())
						|| (!cp.hasCompletedTasks() && item
								.isStatusCompleted()))
					continue;

				OrientableStringBuilder taskString = new OrientableStringBuilder(
						CalendarForm.isLeftToRight);

				// Only codes 4, 1 and 2 get a label. Any other value still adds the trailing
				// space, so the subject is then preceded by a blank.
				if (cp.hasTasksPriority()) {
					// priority codes: 4 high, 1 low, 2 standard
					if (item.getPriority() == 4)
						taskString.append(StringResources.HIGH);
					if (item.getPriority() == 1)
						taskString.append(StringResources.LOW);
					if (item.getPriority() == 2)
						taskString.append(StringResources.STANDARD_SHORT);

					taskString.append(' ');
				}

				taskString.append(item.getSubject());
				taskString.append(' ');

				if (cp.hasTasksFrom()) {
					taskString.append(StringResources.FROM_C);
					taskString.append(' ');
					taskString.append(item.getSenderID());
					taskString.append(' ');
				}

				if (cp.hasTasksStart()) {
					taskString.append(StringResources.START_C);
					taskString.append(' ');

					// The start date is passed to getGeneralDateString as returned by getDate.
					taskString
							.append(OptionManager.getInstance()
									.getDateTimeOptions()
									.getGeneralDateString(item.getDate()));
					taskString.append(' ');
				}

				if (cp.hasTasksDue()) {
					taskString.append(StringResources.DUE_C);
					taskString.append(' ');

					// getDueDate yields milliseconds, which are wrapped in a Date before
					// formatting.
					taskString
							.append(OptionManager
									.getInstance()
									.getDateTimeOptions()
									.getGeneralDateString(
											new Date(item.getDueDate())));
					taskString.append(' ');
				}

				if (cp.hasTasksMessage()) {
					taskString.append(UIUtils.getShortCutText(item
							.getMessage().getPlainText(), 50));
				}

				logger.debug("string: " + taskString.toString());

				ret.add(new AbstarctItemBean(item, taskString
						.toString()));
			}
		}

		return ret;
	}

	public List<AbstarctItemBean> getNotes(Calendar day) {
		final PrintingCalendarPanel cp = printingCalendarPanel;
		List<AbstarctItemBean> ret = new ArrayList<AbstarctItemBean>();

		if (cp.hasNotes()) {
			List<AbstractCalendarItem> list2 = new ArrayList<AbstractCalendarItem>();

			for (IItemList list : listOfItems) {
				list2.addAll(GWCalendarUtils.getNotes(list, new Day(day)));
			}

			for (AbstractCalendarItem item : list2) {
				// The cast assumes GWCalendarUtils.getNotes returns only ReminderNote objects.
				ReminderNote note = (ReminderNote) item;
				if (!cp.hasPrivateCalendarItems() && note.isPrivate())
					continue;

				OrientableStringBuilder noteString = new OrientableStringBuilder(
						CalendarForm.isLeftToRight);

				// A note's text is its subject, then the sender and the message if enabled. No
				// time or place is added.
				noteString.append(note.getSubject());
				noteString.append(' ');

				if (cp.hasNotesFrom()) {
					noteString.append(StringResources.FROM_C);
					noteString.append(' ');
					noteString.append(note.getSenderID());
					noteString.append(' ');
				}

				if (cp.hasNotesMessage()) {
					noteString.append(UIUtils.getShortCutText(note
							.getMessage().getPlainText(), 50));
				}

				logger.debug("string: " + noteString.toString());
				ret.add(new AbstarctItemBean(note, noteString.toString()));
			}
		}

		return ret;

	}

	public List<AbstarctItemBean> getAllDayEvents(Calendar day) {
		final PrintingCalendarPanel cp = printingCalendarPanel;
		List<AbstarctItemBean> ret = new ArrayList<AbstarctItemBean>();

		if (cp.hasAllDayEvents()) {
			List<AbstractCalendarItem> list2 = new ArrayList<AbstractCalendarItem>();

			// Unlike the other getters, this one passes a Date from day.getTime() instead of a
			// Day.
			for (IItemList list : listOfItems) {
				list2.addAll(GWCalendarUtils
						.getAllDayEvents(list, day.getTime()));
			}

			for (AbstractCalendarItem item : list2) {
				AppointmentItem appo = (AppointmentItem) item;
				if (!cp.hasPrivateCalendarItems() && appo.isPrivate())
					continue;

				OrientableStringBuilder appoString = new OrientableStringBuilder(
						CalendarForm.isLeftToRight);

				// The all-day label is bracketed with the brackets swapped for right-to-left, then
				// followed by a space and the subject.
				appoString.append(CalendarForm.isLeftToRight ? '('
						: ')');
				appoString.append(StringResources.ALL_DAY_EVENT);

				appoString.append(CalendarForm.isLeftToRight ? ')'
						: '(');
				appoString.append(' ');
				appoString.append(appo.getSubject());

				logger.debug("string: " + appoString.toString());
				ret.add(new AbstarctItemBean(appo, appoString.toString()));
			}
		}

		return ret;
	}

	public PrintingCalendarPanel getPrintingCalendarPanel() {
		return printingCalendarPanel;
	}
}
