/*
 * Shows the months of one year as a grid of small month calendars that adapts to the available
 * size. A private MonthManager creates each month grid on first request, keeps it in a map by
 * month index, and wires it back to this component as value and command listener. handleResize
 * works out how many rows and columns fit, rebuilds the shown block starting at the selected
 * month, and puts the current date into that month. setCurrentDate is the central path: it
 * compares the old and new dates, rebuilds or clears as the change mask demands, moves focus and
 * notifies listeners. Busy-day marks are recomputed only while the dirty flag is set and an item
 * list exists.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.Day;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Class which holds all the 12 monthes. Monthes are shown based on layout.
 */
public class YearlyCalendar extends JComponent implements
		DateValueChangeListener, CommandListener {
	private static Logger logger = Logger.getLogger(YearlyCalendar.class);

	/**
	 * Bounds for the grid shape; month indices run from 0 to MONTH_COUNT - 1, as in
	 * Calendar.MONTH.
	 */
	private static final int MAX_ROWS = 4, MAX_COLS = 4, MONTH_COUNT = 12;

	private ArrayList<DateValueChangeListener> listeners;
	/**
	 * The selected date; this one instance is kept, and setCurrentDate only replaces its time.
	 */
	private Calendar current;
	private YearlyCalendarLayout layout;
	private boolean allowMultipleSelect;
	private MVCController controller;
	/**
	 * Set when busy days must be recomputed; validateBusyDays clears it once it has pushed a
	 * non-null item list to the month grids.
	 */
	private boolean m_bDirty = false;
	private IItemList itemList;
	private MonthManager monthManager = new MonthManager();
	private static int nextInstanceId = 0;
	/**
	 * A per-instance number shown by toString, which the debug log in setCurrentDate uses.
	 */
	private int instanceId = nextInstanceId++;

	public YearlyCalendar(Day date, boolean allowMultipleSelect,
			MVCController controller, IItemList itemList) {
		this(GWCalendarUtils.convertDayToCalendar(date),
				allowMultipleSelect, controller, itemList);
	}

	private YearlyCalendar(Calendar date, boolean allowMultipleSelect,
			MVCController controller, IItemList itemList) {
		setComponentOrientation(UIUtils.getComponentOrientation());
		current = (Calendar) date.clone();
		this.allowMultipleSelect = allowMultipleSelect;
		listeners = new ArrayList<DateValueChangeListener>();
		this.controller = controller;
		this.itemList = itemList;
		build();
		setCurrentDateToMonth();
	}

	protected void build() {
		layout = new YearlyCalendarLayout();
		layout.setHgap(5);
		layout.setVgap(5);
		setLayout(layout);
		m_bDirty = true;
		// No month grid exists yet, so with a list this only clears the dirty flag; each month
		// created later validates its own busy days in createMonth.
		validateBusyDays(itemList);
		// getSelectedMonth creates the selected month grid here, and it becomes the only focusable
		// one.
		refreshFocusableMonthes();
		addComponentListener(new ResizeListener());
	}
	
	public void setItemList(IItemList itemList)
    {
	    this.itemList = itemList;
	    validateBusyDays(itemList);
    }

	public int getPrefferedWidth() {
		return (int) monthManager.getMonthlyCalendarSize().getWidth();
	}

	private void handleResize(boolean forced) {
		// Focus is read before the months are removed, so it can be given back to the rebuilt
		// selected month.
		boolean selectedMonthHasFocus = getSelectedMonth().isFocusOwner();
		Insets spackes = getInsets();
		int cols = calculateVisibleCols(getWidth() - spackes.left
				- spackes.right);
		int rows = calculateVisibleRows(getHeight() - spackes.top
				- spackes.bottom);
		// Twelve months fill exactly 3 rows of 4, so a 4 by 4 fit is cut down to 3 rows.
		if (cols == MAX_COLS && rows == MAX_ROWS) {
			rows = MAX_ROWS - 1;
		}

		if (forced || layout.getColumns() != cols || layout.getRows() != rows) {

			layout.setColumns(cols);
			layout.setRows(rows);

			// Every grid is dropped from the manager with its listeners unhooked, and addMonth
			// creates fresh grids on demand from the current date.
			removeMonthes();
			int monthesShown = cols * rows;
			int selectedMonth = getSelectedMonthIndex();
			int rangeFrom, rangeTo;
			// The block starts at the selected month unless it would run past December: with 3 by
			// 3 (9 shown), a selected month of 5 shows months 3 to 11, and a selected month of 2
			// shows months 2 to 10.
			if (selectedMonth <= MONTH_COUNT - monthesShown) {
				rangeFrom = selectedMonth;
				rangeTo = selectedMonth + monthesShown;
			} else {
				rangeFrom = MONTH_COUNT - monthesShown;
				rangeTo = MONTH_COUNT;
			}
			for (int i = rangeFrom; i < rangeTo; i++) {
				addMonth(i);
			}
			// Runs after the months are added, so the selected month, which is always in the
			// block, receives the date and focusability.
			showCurrentDateInSelectedMonth();
			validate();
			repaint();
			if (selectedMonthHasFocus) {
				getSelectedMonth().requestFocus();
			}
		}

	}

	private void removeMonthes() {
		monthManager.clear();
		removeAll();
	}

	private void addMonth(int month) {
		add(monthManager.getMonth(month));
	}

	private StaticMonthlyCalendar getSelectedMonth() {
		return monthManager.getMonth(getSelectedMonthIndex());
	}

	private int getSelectedMonthIndex() {
		return current.get(Calendar.MONTH);
	}

	private int calculateVisibleRows(int height) {
		// Each month takes its preferred size plus the 5-pixel gap, and the count is clamped to
		// 1..4; e.g. a height of 130 with 40-pixel months gives 130 / 45 = 2 rows.
		return Math.max(Math.min(height
				/ (monthManager.getMonthlyCalendarSize().height + 5), MAX_ROWS),
				1);
	}

	private int calculateVisibleCols(int width) {
		return Math.max(Math.min(width
				/ (monthManager.getMonthlyCalendarSize().width + 5), MAX_COLS),
				1);
	}

	/**
	 * Invoked from child monthlycalendars
	 */
	public void valueChanged(DateChangeEvent e) {
		// A date picked in any month grid becomes this component's current date, and this
		// component's own listeners are then notified.
		setCurrentDate(e.getDate());
	}

	private void refreshFocusableMonthes() {
		StaticMonthlyCalendar currentMonth = getSelectedMonth();
		for (StaticMonthlyCalendar monthlyCalendar : monthManager.getAll()) {
			if (monthlyCalendar == currentMonth) {
				monthlyCalendar.setFocusable(true);
			} else {
				monthlyCalendar.setFocusable(false);
			}
		}
	}

	public void setCurrentDate(Day date) {
		setCurrentDate(GWCalendarUtils.convertDayToCalendar(date));
	}

	private void setCurrentDate(Calendar current) {
		logger.debug(DateAndTimeFormattingUtils.calendarToLogString(this.current)+" > "+
				DateAndTimeFormattingUtils.calendarToLogString(current)+
				" ("+this+")");
		int changes = GWCalendarUtils.getChangeMask(this.current, current);
		// Equal dates return early only when months exist; on the first call with no months the
		// flow continues, so the selected month still gets created.
		if (changes == 0 && !monthManager.getAll().isEmpty()) {
			return;
		} // no changes
		this.current.setTime(current.getTime());
		// When bit value 4 is set in the change mask, busy days are marked dirty and recomputed
		// and the grid is rebuilt with forced true.
		if ((changes & 4) != 0) {
			m_bDirty = true;
			validateBusyDays(itemList);
			handleResize(true);

		}
		StaticMonthlyCalendar monthlyCalendar = getSelectedMonth();
		// When bit value 2 is set, the selections in all other months are cleared, and the grid is
		// rebuilt only if the selected month is not currently shown.
		if ((changes & 2) != 0) {
			clear();
			if (!isMonthlyCalendarShown(monthlyCalendar)) {
				handleResize(true);
			}
		}
		setCurrentDateToMonth();
		// Listeners are told only after the date is in the selected month and focus has been
		// handled.
		fireValueChanged(new DateChangeEvent(current, this));
	}

	private boolean isMonthlyCalendarShown(StaticMonthlyCalendar monthlyCalendar) {
		return Arrays.asList(getComponents()).contains(monthlyCalendar);
	}

	/** Sets the current date into the selected month and refreshes focusability and selection. */
	private StaticMonthlyCalendar showCurrentDateInSelectedMonth() {
		StaticMonthlyCalendar monthlyCalendar = getSelectedMonth();
		monthlyCalendar.setDate(current);
		refreshFocusableMonthes();
		monthlyCalendar.updateSelection();
		return monthlyCalendar;
	}

	private void setCurrentDateToMonth() {
		StaticMonthlyCalendar monthlyCalendar = showCurrentDateInSelectedMonth();
		Component focusOwner = FocusManager.getCurrentManager()
				.getPermanentFocusOwner();
		// Focus moves only while the component is showing and focus is either nowhere or already
		// inside it, so focus is not pulled away from other components.
		if (isShowing()
				&& (focusOwner == null || SwingUtilities.isDescendingFrom(
						focusOwner, this))) {
			// it means either we don't have focus or we already focused some
			// inner component
			monthlyCalendar.requestFocus();
		}
	}

	private void fireValueChanged(DateChangeEvent event) {
		for (DateValueChangeListener listener : listeners) {
			listener.valueChanged(event);
		}
	}

	public void addValueChangeListener(DateValueChangeListener l) {
		this.listeners.add(l);
	}

	public void removeValueChangeListener(DateValueChangeListener l) {
		this.listeners.remove(l);
	}

	private void clear() {
		StaticMonthlyCalendar monthlyCalendar = getSelectedMonth();
		for (StaticMonthlyCalendar calendar : monthManager.getAll()) {
			if (calendar == monthlyCalendar) {
				continue;
			}
			calendar.clearSelection();
			calendar.repaint();
		}
	}

	public void perform(Command cmd) {
		controller.processCommand(cmd);
	}

	public void setDirty() {
		m_bDirty = true;
		// Every existing month drops and recomputes its busy-day map at once; the flag also lets
		// the next validateBusyDays call push an item list.
		for (StaticMonthlyCalendar calendar : monthManager.getAll()) {
			calendar.forceInitBusyDays();
		}
	}

	public void validateBusyDays(IItemList itemList) {
		// With a null list the flag stays set, so a later call that has a list still recomputes.
		if (this.m_bDirty && (itemList != null)) {
			this.m_bDirty = false;
			for (StaticMonthlyCalendar calendar : monthManager.getAll()) {
				calendar.validateBusyDays(itemList);
			}
		}
	}

	public void requestFocus() {
		getSelectedMonth().requestFocus();
	}

	public void refreshUIOptions() {
		for (StaticMonthlyCalendar calendar : monthManager.getAll()) {
			calendar.getCalendarComponent().getModel().refreshUIOptions();
			calendar.getCalendarComponent().update();
		}
	}

	private class ResizeListener extends ComponentAdapter {

		public void componentResized(ComponentEvent e) {
			// A non-forced rebuild happens only when the number of fitting rows or columns
			// changes.
			handleResize(false);
		}

	}

	private class MonthManager {
		/**
		 * Maps a month index from 0 to 11 to its grid; entries exist only for months requested
		 * since the last clear.
		 */
		private Map<Integer, StaticMonthlyCalendar> monthes = new HashMap<Integer, StaticMonthlyCalendar>();

		StaticMonthlyCalendar getMonth(int month) {
			// Checked only when assertions are enabled.
			assert month >= 0 && month < MONTH_COUNT : "invalid month: "
					+ month;
			StaticMonthlyCalendar calendar = monthes.get(month);
			if (calendar == null) {
				calendar = createMonth(month);
				monthes.put(month, calendar);
			}
			return calendar;
		}

		void clear() {
			// destroyMonth only unregisters listeners; removing the grids from this component is
			// left to removeAll in removeMonthes.
			for (StaticMonthlyCalendar calendar : monthes.values()) {
				destroyMonth(calendar);
			}
			monthes.clear();
		}

		Collection<StaticMonthlyCalendar> getAll() {
			return monthes.values();
		}

		protected Dimension getMonthlyCalendarSize() {
			// All months are sized alike from the selected month's preferred size, creating that
			// month if needed.
			return getMonth(current.get(Calendar.MONTH)).getPreferredSize();
		}

		private StaticMonthlyCalendar createMonth(int month) {
			YearlyCalendar containerComponent = YearlyCalendar.this;
			String userGUID = ControlsUtils
					.getUserGuid(containerComponent.controller);
			Calendar calendar = (Calendar) containerComponent.current.clone();
			// The day is set to 1 before the month, so moving to a shorter month cannot roll over,
			// e.g. from 31 January into March instead of February.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.MONTH, month);
			StaticCalendarModel model = new StaticCalendarModel(calendar,
					userGUID, containerComponent.itemList);
			StaticMonthlyCalendar monthlyCalendar = new StaticMonthlyCalendar(
					model, containerComponent.allowMultipleSelect);
			monthlyCalendar.addValueChangeListener(containerComponent);
			monthlyCalendar.addCommandListener(containerComponent);
			// New months start unfocusable; refreshFocusableMonthes later makes only the selected
			// one focusable.
			monthlyCalendar.setFocusable(false);
			monthlyCalendar.validateBusyDays(containerComponent.itemList);
			return monthlyCalendar;
		}

		private void destroyMonth(StaticMonthlyCalendar monthlyCalendar) {
			YearlyCalendar containerComponent = YearlyCalendar.this;
			monthlyCalendar.removeValueChangeListener(containerComponent);
			monthlyCalendar.removeCommandListener(containerComponent);
		}
	}

	public String toString() {
		StringBuilder buffer = new StringBuilder(this.getClass()
				.getSimpleName());
		buffer.append("[instance: ");
		buffer.append(instanceId);
		buffer.append(", parent: ");
		buffer.append(getParent());
		buffer.append(']');
		return buffer.toString();
	}

}
