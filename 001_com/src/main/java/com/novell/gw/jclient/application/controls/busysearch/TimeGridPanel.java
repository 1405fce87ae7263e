package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class represents basic logic to show grid and rectangles schedule of hours.
 * It can be used for any number of days.
 */
abstract class TimeGridPanel extends DragRectanglePanel implements MVCView {

	private static Logger logger = Logger.getLogger(TimeGridPanel.class);

	/* We have 4 types of categories:
	 * 1. Resources' or participants' workshedule. It shows time when a person is at the work.
	 * 2. Busy time.
	 * 3. Tentative time.
	 * 4. Out of Office. */

	/**
	 * Represents Map of known individuals (participants or resources) and their out of office intervals.
	 * Key contains recipient ID and value - his out of office periods.
	 * TODO: For now we set only uuid for some individuals. Go through them when add new implementation.
	 */
	protected HashMap<String, List<VisibleIndividualInfo>> hmOutOfOffice =
		new HashMap<String, List<VisibleIndividualInfo>>();

	/**
	 * Represents Map of known individuals (participants or resources) and their busy time intervals.
	 * Key contains recipient ID and value - his busy periods.
	 * TODO: For now we set only uuid for some individuals. Go through them when add new implementation.
	 */
	protected HashMap<String, List<VisibleIndividualInfo>> hmBusy =
		new HashMap<String, List<VisibleIndividualInfo>>();

	/**
	 * Represents Map of known individuals (participants or resources) and their tentative time intervals.
	 * Key contains recipient ID and value - his tentative periods.
	 * TODO: For now we set only uuid for some individuals. Go through them when add new implementation.
	 */
	protected HashMap<String, List<VisibleIndividualInfo>> hmTentative =
		new HashMap<String, List<VisibleIndividualInfo>>();

	/**
	 * Represents Map of known individuals (participants or resources) and their workschedule intervals.
	 * Key contains recipient ID and value - his working periods.
	 * TODO: For now we set only uuid for some individuals. Go through them when add new implementation.
	 */
	protected HashMap<String, List<VisibleIndividualInfo>>hmWorkshedule =
		new HashMap<String, List<VisibleIndividualInfo>>();

	/** We have here HashMap which contains key as IRecipient object ID and new value (state) associated with it. */
	protected Map<String, Integer> hmNewState = new HashMap<String, Integer>();

	/** This is a time to start showing grid from. */
	protected Calendar gcStartDay = GWCalendarUtils.getToday();

	/** This is a time for appointment. It can be brought when active appointment window is changed.
	 * TODO: we have a problem with rectangle - how can we get rectangle from time - do it !
	 * What's more: we should draw it in other color then workschedule. */
	protected Calendar gcAppointmentTime = GWCalendarUtils.getToday();

	/** This is just reference to MVC model. TODO: should be common for this class and MVGBusySearch */
	protected GWBusySearch busySearch = null;

	/** We can show several days. So we need to know how much of days to show.
	* TODO: May be it's needed to move this logic to upper class when implement thru Status List. */
	protected int daysCount = 7;

	/*
	 * Show only selected recipients busy and free times. It can be changed thru user interface.
	 * TODO: Maybe it's better to move this option to busy search and work with it in interface mode.
	 */
	protected boolean isOnlySelectedRecipientShowing = true;

	private TimeBlockInfo timeBlockInfo = new TimeBlockInfo();

	/* Controller for this class */
	private MVCController mvcController;

	/**
	 * Constructs grid panel.
	 * @param mvcController controller.
	 */
	public TimeGridPanel(MVCController mvcController) {
		// The controller wraps the parent controller before buildView runs, and initCalendar runs
		// first so subclasses build against a start day already set to midnight.
		super(7, 96);
		this.mvcController = new TimeGridPanelController(this, mvcController);
		initCalendar();
		buildView();
		// The panel must be focusable, or the arrow key listener never receives key events.
		this.addKeyListener(new TGPKeyListener());
		this.setFocusable(true);
	}

	protected abstract boolean isDayEnd();
	protected abstract boolean isDayStart();
	protected abstract boolean prevRow();
	protected abstract boolean prevColumn();
	protected abstract boolean nextColumn();
	protected abstract boolean nextRow();


	/**
	 * Clears time portion for date.
	 */
	protected void initCalendar() {
		gcStartDay.set(Calendar.HOUR_OF_DAY, 0);
		gcStartDay.set(Calendar.MINUTE, 0);
		gcStartDay.set(Calendar.SECOND, 0);
		gcStartDay.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * Builds the panel view. Implemented in subclasses.
	 */
	protected abstract void buildView();

	/**
	 * Main procedure to draw visible rectangles.
	 *
	 * @param g1 Graphic object to draw on.
	 * @param hmRects HashMap with rectangles. Key is a recipient ID, value is a list of rectangles to draw.
	 * @param cRectColor Color of rectangles to draw.
	 */
	protected abstract void drawRectangles(Graphics g1, Map<String, List<VisibleIndividualInfo>> hmRects,
			Color cRectColor, boolean bDrawBorder);


	/**
	 * Draws vertical and horizontal lines to make grid.
	 * This methods should be overridden in subclases.
	 *
	 */
	protected abstract void drawGrid(Graphics g);

	protected abstract void setDaysCount(int iDaysCount);

	/**
	 * This method should be overriden and calculate position of rectangle which corresponds to input time interval.
	 *
	 * @param blockInfo Time interval to represent as a rectangle.
	 * @param row participant row to draw rectangle for.
	 *
	 * @return Rectangle with logical coordinates.
	 */
	protected abstract Rectangle getLogicalRectangle(TimeInterval blockInfo, int row);

	/**
	 * Overridden method.
	 */
	public void paint(Graphics g1) {
		// TODO: remove after implement buffer image showing, not manually
		g1.setColor(Color.WHITE);
		g1.fillRect(0,0, getWidth(), getHeight());

		// Paint order sets what shows on top. The work schedule is drawn first with no border,
		// under the grid lines. Tentative, busy and out of office follow in that order, so out of
		// office covers busy and busy covers tentative where they overlap.
		drawRectangles(g1, hmWorkshedule, BusySearchFrame.COLOR_OUT_OF_OFFICE, false);
		drawGrid (g1);
		drawRectangles(g1, hmTentative, BusySearchFrame.COLOR_TENTATIVE, true);
		drawRectangles(g1, hmBusy, BusySearchFrame.COLOR_BUSY, true);
		drawRectangles(g1, hmOutOfOffice, BusySearchFrame.COLOR_OUT_OF_OFFICE, true);

		// draw rectangle
		super.paint(g1);
	}

	protected void updateRecPosition() {
		// Physical coordinates must be updated before refreshing and scrolling, or the view
		// scrolls to the old position of recDragged.
		updatePhysicalCoordinates();
		refreshRects();
		repaint();
		scrollRectToVisible(recDragged);
		checkAvailableTimePosition(false);
	}

	/**
	 * Overridden method.
	 */
	public void mouseDragged(MouseEvent e) {
		super.mouseDragged(e);
		if (draggingMode != 0)
			checkAvailableTimePosition(false);

		// TODO: when we move upper/lower line, should move vertical scroller up ot down. And show components in status list.
	}

	/**
	 * Overridden method.
	 */
	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		checkAvailableTimePosition(false);
	}

	/**
	 * Check if chosen period is busy.
	 */
	protected void checkAvailableTimePosition(boolean bForce) {
		initCalendar();
		// Command 690 is sent only when some recipient state changed, unless bForce asks for it
		// anyway.
		if (updateRecipientDescriptions() || bForce) {
            Command cmd = new Command(Commands.BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED,
            		busySearch.getRecipientDescriptionsList());
            mvcController.processCommand(cmd);
        }
	}

	/**
	 * Updates information about chosen recipients in model list.
	 * @return boolean value, which indicates whether state was changed or not.
	 */
	protected boolean updateRecipientDescriptions() {
		// TODO: if we add methods to calculate dates from positions we can change
		// logic here in other way.

		// we calculate start row, because rectangle can start from the bottom,
		// if user select from bottom to top
		Rectangle rect = new Rectangle(getSelectedColumn(), getSelectedRow(), getSelectedWidth(), getSelectedHeight());
		// Rectangle.intersects returns false for zero or negative size, so an empty selection is
		// widened to one cell and still hits blocks.
		if (rect.width <= 0)
			rect.width = 1;
		if (rect.height <= 0)
			rect.height = 1;

		// The call order sets priority. A later call overwrites the state put by an earlier one
		// for the same recipient, so busy (2) beats tentative (1), tentative beats out of office
		// (3), and out of office beats work schedule (4).
		hmNewState.clear();
		timeBlockInfo = new TimeBlockInfo();
		checkIntersectedTimes(rect, hmWorkshedule, 4);
		checkIntersectedTimes(rect, hmOutOfOffice, 3);
		checkIntersectedTimes(rect, hmTentative, 1);
		checkIntersectedTimes(rect, hmBusy, 2);

		TimeInterval appointmentTimeInterval = getAppointmentTimeInterval();

		busySearch.setAppointmentTime(appointmentTimeInterval);
		timeBlockInfo.setTimeInterval(appointmentTimeInterval);
        // Command 680 is sent on every call, even when no state changed. It carries the last
        // intersecting block, or a new empty one if nothing intersects, together with the
        // appointment interval.
        Command cmd2 = new Command(Commands.BUSY_SEARCH_TIME_BLOCK_INFO, timeBlockInfo);
        mvcController.processCommand(cmd2);

		return isRecipientStateChanged();
	}

	/**
	 * The base version returns a new empty interval; subclasses override it to turn the selection
	 * into times.
	 */
	protected TimeInterval getAppointmentTimeInterval() {
		return new TimeInterval ();
	}

	/**
	 * Check intersection between user selected rectangle and HashMaps.
	 * I.e. check is user selected area occupied by some of event.
	 * @param rect
	 * @param hm
	 * @param status
	 */
	protected void checkIntersectedTimes(Rectangle rect, Map<String, List<VisibleIndividualInfo>> hm, int status) {
		// Only resolved recipients are checked. A recipient gets the status if any one of its
		// blocks intersects, and timeBlockInfo ends up built from the last intersecting block
		// found.
		List <RecipientDescription> alRecipientDescriptions = busySearch.getRecipientDescriptionsList().getResolvedList();
		for (RecipientDescription recDescriptor : alRecipientDescriptions) {
			IRecipient recipient = recDescriptor.getRecipient();
			List <VisibleIndividualInfo> list = hm.get(ABUtils.getRecipientID(recipient));
			if (list == null || list.isEmpty())
				continue;
			for (VisibleIndividualInfo info: list) {
				if (rect.intersects(info.getVisibleRectangle())) {
					hmNewState.put(ABUtils.getRecipientID(recipient), status);
					timeBlockInfo = new TimeBlockInfo(info.getTimeBlockInfo());
				}
			}
		}
	}

	/**
	 * This sets every resolved recipient's state as a side effect. Recipients with no entry in
	 * hmNewState go back to 0, so this must run after checkIntersectedTimes has filled the map.
	 */
	private boolean isRecipientStateChanged() {
		IRecipient recipient;
		Integer integer;
		int newState;
		boolean bStateChanged = false;
		List <RecipientDescription> alRecipientDescriptions = busySearch.getRecipientDescriptionsList().getResolvedList();
		// we set all states again to perform correct comparison
		for (RecipientDescription recDescriptor : alRecipientDescriptions) {
			recipient = recDescriptor.getRecipient();
			integer = hmNewState.get(ABUtils.getRecipientID(recipient));
			if (integer == null) {
				if (recDescriptor.getState() != 0) {
					recDescriptor.setState(0);
					bStateChanged = true;
				}
			} else {
				newState = integer.intValue();
				if (newState != recDescriptor.getState()) {
					recDescriptor.setState(newState);
					bStateChanged = true;
				}
			}
		}
		return bStateChanged;
	}

	/**
	 * Recreates rectangles, repaints the panel and updates recipient descriptions.
	 */
	void processRecipientListChange() {
		// TODO: in future may be we should avoid creating all rectangles each time
		// when slightly change status or something else, but maintain shifting logic.
		// This abstraction should be added in status list.
        createRectangles();
        // Rectangles must be rebuilt before updateRecipientDescriptions, because the intersection
        // checks read these maps.
        repaint();
        updateRecipientDescriptions();
	}

	/* Recalculate rectangles to draw. */
	protected void createRectangles() {
		// fillRectanglesMap appends to existing lists, so the maps must be cleared first or blocks
		// would be duplicated.
		hmOutOfOffice.clear();
		hmBusy.clear();
		hmTentative.clear();
		hmWorkshedule.clear();
		List <RecipientDescription> alRecipientDescriptions = busySearch.getRecipientDescriptionsList().getResolvedList();
		int iSize = alRecipientDescriptions.size();
		// The row is the index in the full resolved list, and unselected recipients are skipped
		// without renumbering. Each selected recipient's rectangles therefore stay on its own row.
		for (int row=0; row<iSize; row++) {
			RecipientDescription recDescription = alRecipientDescriptions.get(row);
			if (isOnlySelectedRecipientShowing && !recDescription.isSelected())
				continue;
			IRecipient recipient = recDescription.getRecipient();
			// TODO: are we have duplicate when busy list is changed ?
			fillRectanglesMap(recipient, row, busySearch.getOutOfOfficeList(recipient), hmOutOfOffice);
			fillRectanglesMap(recipient, row, busySearch.getBusyList(recipient), hmBusy);
			fillRectanglesMap(recipient, row, busySearch.getTentativeList(recipient), hmTentative);
			fillRectanglesMap(recipient, row, busySearch.getWorkshedule(recipient), hmWorkshedule);
		}

	}

	/**
	 * A null list adds nothing. An empty list creates no map entry, so later lookups return null
	 * for that recipient.
	 */
	private void fillRectanglesMap(IRecipient recipient, int row, List alTimeBlocks, Map<String, List<VisibleIndividualInfo>> hm) {
		// Otherwise we don't have data for this conception.
		if (alTimeBlocks == null)
			return;

		// The start day may carry a time of day set through setStartDay; it is reset to midnight
		// before logical rectangles are computed from it.
		initCalendar();
		int size = alTimeBlocks.size();

		String recipientID = ABUtils.getRecipientID(recipient);

		for (int i=0; i<size; i++) {

			TimeBlockInfo tbInfo = (TimeBlockInfo) alTimeBlocks.get(i);
			List list = (List) hm.get(recipientID);
			if (list == null)
				list = new ArrayList();
			list.add(new VisibleIndividualInfo(getLogicalRectangle(tbInfo.getTimeInterval(), row), tbInfo));
			hm.put(ABUtils.getRecipientID(recipient), list);
		}

	}

	/**
	 * Overridden method.
	 */
	public void setController(MVCController mvcContr) {
		mvcController = mvcContr;

	}

	/**
	 * Overridden method.
	 */
	public MVCController getController() {
		return mvcController;
	}

	/**
	 * Overridden method.
	 */
	public void setMVCModel(Object obj) {
		// Start day, days count and appointment time are set before createRectangles, since
		// getLogicalRectangle depends on them. The check is forced so command 690 goes out even
		// when no state changed.
		busySearch = (GWBusySearch) obj;
		setStartDay(busySearch.getSearchStartTime());
		setDaysCount(busySearch.getDaysCount());
		setAppointmentTime(busySearch.getAppointmentTime());
		createRectangles();
		repaint();
		checkAvailableTimePosition(true);
	}

	protected abstract void setAppointmentTime(TimeInterval time);

	/**
	 * Overridden method.
	 */
	public Object getMVCModel() {
		// Always null; the model is only held in busySearch.
		return null;
	}

	/**
	 * Set actual start time of the period, that is presented on the main panel.
	 *
	 * @param dateStart Date which corresponds to start day of currently choosen weekly period.
	 */
	public void setStartDay(Date dateStart) {
		gcStartDay.setTime(dateStart);
	}



	/**
	 * Pairs a block's logical rectangle with the block, so a hit on the rectangle leads back to
	 * its times.
	 */
	static class VisibleIndividualInfo {
		private Rectangle visibleRectangle;
		private TimeBlockInfo timeBlockInfo;

		public VisibleIndividualInfo(Rectangle visibleRect, TimeBlockInfo timeBlockInfo) {
			this.visibleRectangle = visibleRect;
			this.timeBlockInfo = timeBlockInfo;
		}

		public Rectangle getVisibleRectangle() {
			return visibleRectangle;
		}

		public TimeBlockInfo getTimeBlockInfo() {
			return timeBlockInfo;
		}
	}

	protected int calculateShiftHours(TimeInterval time) {
		int shiftHours = 0;

		Calendar gcAppointment = Calendar.getInstance();
		// Both dates are cut to midnight in the default time zone, so only whole days between them
		// count.
		gcAppointment.setTimeInMillis(time.getStartDate());
		// We clear time information because it doesn't take into account.
		gcAppointment.set(Calendar.HOUR_OF_DAY, 0);
		gcAppointment.set(Calendar.MINUTE, 0);
		gcAppointment.set(Calendar.SECOND, 0);
		gcAppointment.set(Calendar.MILLISECOND, 0);

		Calendar gcStart = Calendar.getInstance();
		gcStart.setTimeInMillis(gcStartDay.getTimeInMillis());
		// We clear time information because it doesn't take into account.
		gcStart.set(Calendar.HOUR_OF_DAY, 0);
		gcStart.set(Calendar.MINUTE, 0);
		gcStart.set(Calendar.SECOND, 0);
		gcStart.set(Calendar.MILLISECOND, 0);

		// TODO: if we have many time blocks to display - do we change duration, color, shifting, etc for appointment as well?!
		long lLongDaysDifference = gcAppointment.getTimeInMillis() - gcStart.getTimeInMillis();
		// This situation depends on daylight settings adjustment. For minute displacement it doesn't
		// matter. But if so we can change method to get time zone offset.
		if (lLongDaysDifference % (60 * 60 * 24 * 1000) == 60 * 60 * 1000)
			shiftHours = -1;
		else if (lLongDaysDifference % (60 * 60 * 24 * 1000) == 60 * 60 * 23 * 1000)
			shiftHours = +1;
		return shiftHours;
	}

	private class TGPKeyListener extends KeyAdapter { // TODO : does it necessary in new layout ?
		public void keyPressed(KeyEvent keyevent) {
			// Right and Down only update while the selection still fits within the panel width.
			// Left and Up update with no bound check. With Shift held the selection is not moved,
			// but it is still re-evaluated.
			if(keyevent.getKeyCode() == KeyEvent.VK_RIGHT || keyevent.getKeyCode() == KeyEvent.VK_KP_RIGHT) {
				if (!keyevent.isShiftDown())
					nextColumn();
				if( (recDragged.x + recDragged.width <= getWidth())
						&& (selectedColumn * columnWidth < getWidth()) ) {

					updateRecPosition();
				}
			}
			if(keyevent.getKeyCode() == KeyEvent.VK_LEFT || keyevent.getKeyCode() == KeyEvent.VK_KP_LEFT) {
				if (!keyevent.isShiftDown())
					prevColumn();
				updateRecPosition();
			}

			if(keyevent.getKeyCode() == KeyEvent.VK_DOWN || keyevent.getKeyCode() == KeyEvent.VK_KP_DOWN) {
				if (!keyevent.isShiftDown())
					nextRow();
				if( (recDragged.x + recDragged.width <= getWidth())
						&& (selectedColumn * columnWidth < getWidth()) ) {

					// Command 1370 is sent only after vertical moves.
					updateRecPosition();
					// TODO: we have duplicate here (repeating code)
					getController().processCommand(new Command(Commands.RECIPIENT_SELECTED));
				}
			}
			if(keyevent.getKeyCode() == KeyEvent.VK_UP || keyevent.getKeyCode() == KeyEvent.VK_KP_UP) {
				if (!keyevent.isShiftDown())
					prevRow();
				updateRecPosition();
				// TODO: we have duplicate here (repeating code)
				getController().processCommand(new Command(Commands.RECIPIENT_SELECTED));
			}
		}
	}

}
