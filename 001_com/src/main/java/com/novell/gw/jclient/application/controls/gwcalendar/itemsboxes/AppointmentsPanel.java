package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigationCreateItemKeyboardListener;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.WeeklyView;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

/**
 * The panel consist of AppointmentPanels drawn next to each other. The user
 * sees hourly layout of AppointmentPanels one under the other.
 * 
 */
public class AppointmentsPanel extends DateWatchPanel implements
		NavigateCreateItem {
	public static final Logger logger = Logger
			.getLogger(AppointmentsPanel.class);

	private Point clockPosistion;
	private ArrayList<AppointmentPanel> appointments;
	private ArrayList<Integer> workDays;
	private AbstractItem itemSel;

	private boolean isInlineItemCreateUsingKeyboardAllowed;

	public AppointmentsPanel(int boxesNum, MVCController controller,
			Calendar theCurrentDate) {
		super(controller);

		// (-1, -1) means today is not among the shown days. adjustClock keeps this rule.
		this.clockPosistion = new Point(-1, -1);
		this.appointments = new ArrayList<AppointmentPanel>();
		// One row with as many columns as boxes. Every day gets the same width, and the list order
		// equals the left-to-right order.
		setLayout(new GridLayout(1, 0, 0, 0));

		logger.debug("theCurrentDate: "
				+ DateAndTimeFormattingUtils.calendarToLogString(theCurrentDate));
		this.setCurrentDate(theCurrentDate);
		// The panel must be focusable, or the keyboard navigation listener below never receives
		// key events.
		this.setFocusable(true);
		addKeyListener(new NavigationCreateItemKeyboardListener(this));

		addComponentListener(new ClockAdjustmentListener());
		setWorkDays();
		for (int i = 0; i < boxesNum; i++) {
			addPanel();
		}
		addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent focusEvent) {
				// Only daily and weekly parent views are told which panel has focus. Without a
				// parent controller nothing happens.
				if (getController().getParentController() != null) {
					MVCView view = getController().getParentController()
							.getMVCView();
					if (view instanceof DailyView) {
						((DailyView) view).setFocusedPanel(AppointmentsPanel.this);
					} else if (view instanceof WeeklyView) {
						((WeeklyView) view)
								.setFocusedPanel(AppointmentsPanel.this);
					}
				}
			}
		});
	}

	/**
	 * Store in class instance the UI options about the work days.
	 */
	private void setWorkDays() {

		GWCommandManager mgr = GWCommandManager.getInstance(EngineCommandManager
				.getUserGuid());
		int workdaysValue = (Integer) mgr.getDataStoreSettings()
				.getCalendarWorkDays().getValue();
		workDays = new ArrayList<Integer>();

		// Bits are read highest first: 64 maps to day 7 and 1 maps to day 1, using the
		// Calendar.DAY_OF_WEEK numbers (Saturday and Sunday). Example: 62 = 32+16+8+4+2 gives days
		// 6, 5, 4, 3 and 2, Monday to Friday.
		int remainingVal = workdaysValue;
		int bitVal = 64;
		// loop the bits to find the days the user can work;
		// start from Sunday and move down 1 week. if a day is found add it and
		// subtract the bit value from the remaining.
		for (int i = 7; i > 0; i--) {
			// The quotient is 1 only when this bit is set and all higher set bits have already
			// been subtracted.
			if (remainingVal / bitVal == 1) {
				workDays.add(i);
				remainingVal -= bitVal;
			}
			bitVal = bitVal / 2;
		}
	}

	/**
	 * Adds an AppointmentPanel instance next to the last one.
	 * 
	 * @param itemsList
	 *            , the source of items used by the new panel.
	 */
	public void addBox(IItemList itemsList) {

		// Needs at least one box. The new box shows the day after the last one. The Calendar is
		// cloned so the last box's own date is not moved.
		Calendar lastPanelDay = (Calendar) appointments.get(
				appointments.size() - 1).getDay().clone();
		lastPanelDay.add(Calendar.DAY_OF_MONTH, 1);

		AppointmentPanel box = addPanel();
		box.loadItemsForDate(lastPanelDay, itemsList);
		box.setWorkDay(workDays.contains(lastPanelDay.get(Calendar.DAY_OF_WEEK)));

		// Layout must run before adjustClock, which reads the box x positions.
		validate();

		adjustClock();
	}

	/**
	 * Add a new AppointmenetPanel to the end of the AppointmentsPanels that
	 * currently displays.
	 * 
	 * @return the newly created panel.
	 */
	private AppointmentPanel addPanel() {
		AppointmentPanel box = new AppointmentPanel(getController(), this);
		Border lineBorder = new LineBorder(ColorConstants.HEADER_BORDER_COLOR,
				1);
		box.setBorder(lineBorder);

		// The list and the child order stay in step, so index 0 is always the leftmost day.
		appointments.add(box);
		add(box);

		return box;
	}

	/**
	 * Sets the item which should be drawn as selected.
	 * 
	 * @param itemSel
	 *            Item to be selected.
	 */
	public void setItemSel(AbstractItem itemSel) {
		this.itemSel = itemSel;

	}

	/**
	 * Remove the right most AppointmentPanel from the AppointmentsPanel that
	 * currently displays.
	 */
	public void removeBox() {
		// Does nothing when no box is left.
		if (appointments.size() >= 1) {
			AppointmentPanel box = appointments
					.get(appointments.size() - 1);
			remove(box);
			appointments.remove(box);
	
			// The removed box's controller level is released together with the box.
			LevelManager.release(box.getController()
					.getLevel());
	
			validate();
	
			adjustClock();
		}
	}

	/**
	 * @return the AppointmentPanel instance that shows the given day, or null
	 *         if none does.
	 */
	public AppointmentPanel getBox(Calendar matchDate) {
		for (AppointmentPanel box : appointments) {
			if (GWCalendarUtils.isSameDate(box.getDay(), matchDate)) {
				return box;
			}
		}
		return null;
	}

	/**
	 * Tells the clock which AppointmentPanel to appear on (today).
	 */
	public void adjustClock() {
		// The clock x is the box's x within this panel. It must be recomputed whenever boxes are
		// added, removed or resized.
		AppointmentPanel box = getBox(GWCalendarUtils.getToday());
		if (box == null) {
			clockPosistion.x = -1;
			clockPosistion.y = -1;
		} else {
			int clockY = GWCalendarUtils.getClockPosition();
			box.adjustClock(clockY);

			clockPosistion.x = box.getX();
			clockPosistion.y = clockY;
		}

		repaint();
	}

	/**
	 * Loads items for all the AppointmentPanel instances being displayed
	 * 
	 * @param gcStartDay
	 *            the first day to load.
	 * @param itemsForDates
	 *            the source for the items
	 */
	private void loadItemsForDate(Calendar gcStartDay, IItemList itemsForDates) {
		// Cloned so the loop does not advance the caller's Calendar. Box i shows the start day
		// plus i days.
		Calendar currentDay = (Calendar) gcStartDay.clone();

		logger.debug("gcStartDay: "
				+ DateAndTimeFormattingUtils.calendarToLogString(gcStartDay));

		for (int i = 0; i < appointments.size(); i++) {
			AppointmentPanel amp = appointments.get(i);

			// The selection is set before loading so the loaded items can be drawn as selected.
			amp.setItemSel(itemSel);
			amp.loadItemsForDate(currentDay, itemsForDates);
			amp.setWorkDay(workDays.contains(currentDay
					.get(Calendar.DAY_OF_WEEK)));
			currentDay.add(Calendar.DATE, 1);
			amp.repaint();
		}
	}

	/**
	 * Load items for each AppointmentPanel in timeInterval range.
	 * 
	 * @param gcStartDay
	 *            the first day to load.
	 * @param itemsForDates
	 *            the source of items
	 * @param timeInterval
	 *            the range in which items to load.
	 */
	public void loadItemsForDate(Calendar gcStartDay, IItemList itemsForDates,
			TimeInterval timeInterval) {

		// A null interval reloads every box.
		if (timeInterval == null) {
			loadItemsForDate(gcStartDay, itemsForDates);
		} else {
			Calendar currentDay = (Calendar) gcStartDay.clone();

			int numberEl = appointments.size();
			for (int i = 0; i < numberEl; i++) {
				AppointmentPanel amp = appointments.get(i);
				// Boxes outside the interval keep their items but still get the work-day flag. The
				// day still advances, so each box stays matched to its date.
				if (timeInterval.contains(currentDay)) {
					amp.setItemSel(itemSel);

					amp.loadItemsForDate(currentDay, itemsForDates);

				}
				amp.setWorkDay(workDays.contains(currentDay
						.get(Calendar.DAY_OF_WEEK)));
				currentDay.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
	}

	/**
	 * 
	 * Update the panel when UI options change.
	 */
	public void refreshUIOptions() {

		// Re-read first, so the boxes below are flagged with the new work days.
		setWorkDays();

		for (AppointmentPanel appointmentsPanel : appointments) {
			appointmentsPanel.refreshUIOptions();
			appointmentsPanel.setWorkDay(workDays.contains(appointmentsPanel
					.getDay().get(Calendar.DAY_OF_WEEK)));
		}

	}

	/**
	 * @return the work time rectangle of the first AppointmentPanel in this
	 *         panel's coordinates.
	 */
	public Rectangle getWorkTimeRectangle() {
		// The rectangle is in a box's own coordinates. Needs at least one box.
		Rectangle origWTR = AppointmentPanel.getWorkTimeRectangle();
		return SwingUtilities.convertRectangle(appointments.get(0), origWTR,
				AppointmentsPanel.this);
	}

	/**
	 * Invoke navigation in AppointmentPanel that has the current date on it.
	 */
	private void navigate(int unit, int size) {

		AppointmentPanel box = getBox(getCurrentDate());

		// When the current date is not shown, navigation starts from an edge box. Of the callers
		// here, only navigateDOWN (size +30) picks the last box. navigateUP passes -30 and gets
		// the first.
		if (box == null) {
			if (unit == Calendar.YEAR || size == 30) {
				box = appointments.get(appointments.size() - 1);
			} else {
				box = appointments.get(0);
			}
		}

		box.navigate(unit, size);
	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem
	 *      #navigateUP()
	 */
	public void navigateUP() {
		navigate(Calendar.MINUTE, -30);
	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem
	 *      #navigateDOWN()
	 */
	public void navigateDOWN() {
		navigate(Calendar.MINUTE, +30);
	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem
	 *      #navigateLEFT()
	 */
	public void navigateLEFT() {
		navigate(Calendar.DAY_OF_MONTH, -1);
	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem
	 *      #navigateRIGHT()
	 */
	public void navigateRIGHT() {
		navigate(Calendar.DAY_OF_MONTH, +1);
	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem
	 *      #createItem()
	 */
	public void createItem() {
		// Expects the current date to be one of the shown days.
		AppointmentPanel box = getBox(getCurrentDate());
		box.createItem();
	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem
	 *      #quickCreateItem(char)
	 */
	public void quickCreateItem(char c) {
		// Expects the current date to be one of the shown days.
		AppointmentPanel box = getBox(getCurrentDate());
		box.handleQuickCreateItem(c);
	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem
	 *      #setAllowInlineItemCreateUsingKeyboard(boolean)
	 */
	public void setAllowInlineItemCreateUsingKeyboard(boolean isAllow) {
		this.isInlineItemCreateUsingKeyboardAllowed = isAllow;

	}

	/**
	 * 
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem
	 *      #isInlineItemCreateUsingKeyboardAllowed()
	 */
	public boolean isInlineItemCreateUsingKeyboardAllowed() {
		return isInlineItemCreateUsingKeyboardAllowed;
	}
	
	/**
	 * Resizing moves the boxes, so the clock position is recomputed.
	 */
	private class ClockAdjustmentListener extends ComponentAdapter {

		public void componentResized(ComponentEvent e) {
			adjustClock();
		}
	}
}
