/*
 * Lays out and paints one day of a calendar day view as 96 quarter-hour grid rows. Each
 * appointment of that day becomes a label whose grid row is its start slot and whose grid column
 * comes from a first-fit assignment of overlapping appointments to columns. loadItemsForDate sets
 * the day and the all-day show-as colour, then refresh rebuilds the slot map, widens appointments
 * that overlap nothing, and swaps the old labels for new ones. A time span is a BigInteger mask
 * with bit n for quarter-hour slot n; column masks are unions of these, and overlappedTimes marks
 * slots busy in two or more columns. Mouse handlers map a point's y to a half hour and move the
 * current time, open a popup or create an appointment there.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.AppAction;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.selection.SelectionManagersFactory;
import com.syreren.utils.Day;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewPostedAppointment;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.AppointmentItemStatusLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TypingWindow;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

/**
 * The current date and time come from DateWatchPanel through getCurrentDate and adjustCurrentTime,
 * while the day shown is kept in day; the current half-hour box and the automatic selection apply
 * only when both fall on the same date.
 */
public class AppointmentPanel extends DateWatchPanel implements AcceptsDroppedCalendarItems 
{
	private static Logger logger = Logger.getLogger(AppointmentPanel.class);

    private static final int DEFAULT_TYPING_CONTROL_HEIGHT = 40;

    /**
     * Number of quarter-hour grid rows in a day (24 * 4 = 96); createOverlappedTimes also inspects
     * exactly this many slot bits.
     */
    private static final int HEIGHT = 24 * 4; 
	public static final int MAX_HOURS = 24;	   // 24 hours

	/**
	 * Slot n therefore starts n * 15 minutes after midnight, so slot 34 is 8:30.
	 */
	private static final int TIME_STEP = 15; // minutes -- each tick represents

	// this number of minutes.
    
	public static final int QUARTER_LABEL_HEIGHT = PLAFChanger.getFontSize() - 3;
    
	/**
	 * how many pixels for one minute
	 */
	public static final float PX_PER_MINUTE = QUARTER_LABEL_HEIGHT * 4 / 60f;

    float[] halfHourDash = {20f, 5};
	
	/**
	 * Dash pattern of 5 px drawn and 5 px skipped for the clock line; it is declared before
	 * CLOCK_LINE_STROKE because instance fields initialise in textual order and the stroke reads
	 * this array.
	 */
	private float[] quarterHourDash = {5f, 5f};

	/**
	 * Drawing methods set this stroke back after using a wider or dashed one, so later lines are
	 * not drawn with the wrong stroke.
	 */
	public static final BasicStroke DEFAULT_LINE_STROKE = new BasicStroke(1f);
	
	/**
	 * it's essentially the same as default line, just with dash
	 */
	private final BasicStroke CLOCK_LINE_STROKE = 
		new BasicStroke(1f,
				        BasicStroke.CAP_BUTT,
			            BasicStroke.JOIN_MITER,
			            10f,
			            quarterHourDash,
			            0f);
	/**
	 * Two-pixel stroke shared by the hour lines, the current half-hour box and the drag box.
	 */
	public static final BasicStroke HOUR_LINE_STROKE = new BasicStroke(2f);
	
	/**
	 * Appointments of the shown day keyed by start slot * 100 + column, columns counting from 1;
	 * an appointment at 9:00 (slot 36) in the second column gets key 3602, which refresh decodes
	 * to grid row 36 and grid column 1.
	 */
	private HashMap<Integer, AppointmentParam> hmApps;
	/**
	 * Bit n is set when quarter-hour slot n is occupied in more than one column; it stays zero
	 * while there is at most one column.
	 */
	private BigInteger overlappedTimes = new BigInteger("0", 2);
	/**
	 * Number of columns found by the last map update, 0 when the day has no appointments.
	 */
	private int columnCount = 1;
	/**
	 * Labels currently added to the panel, in the order refresh added them; getSelectedItem and
	 * validateCurrentSelection search this list.
	 */
	private ArrayList<ActiveItemLabel> appointments;
	// -1 when there is no clock line to draw
	private int clockPosition = -1;
	/**
	 * One listener instance is shared by every appointment label.
	 */
	private LabelMouseClick labelClickListener;
	/**
	 * Drag highlight in panel coordinates, or null when nothing is being dragged over the panel.
	 */
	private Rectangle dragRect;
	/**
	 * Minimum size of the filler rows and labels, which makes one grid row a quarter-hour tall.
	 */
	private final Dimension min = new Dimension(5, QUARTER_LABEL_HEIGHT);
	
	// component whose focus decides how clicks and selection are handled
	private JComponent focusOwner;

	/**
	 * Day whose appointments are shown; loadItemsForDate replaces it with a clone of the caller's
	 * calendar.
	 */
	private Calendar day = GWCalendarUtils.getToday();

	/**
	 * Show-as level taken from the day's all-day events; its colour fills the work-hours band.
	 */
	private AppointmentAcceptLevel showAsLevel = AppointmentAcceptLevel.FREE;

    /**
     * Work day start and end in minutes after midnight, read from the data store settings.
     */
    private int startTimeMinutes;

    private int endTimeMinutes;

    /**
     * The work-hours band is painted only while this is true.
     */
    private boolean isWorkDay = false;

    /**
     * Item to mark as selected when refresh rebuilds the labels; it is matched with equals.
     */
    private AbstractItem itemSel=null;
	
    /**
     * Reads the work day bounds before building the grid; the label list and the shared listener
     * exist before any refresh can use them.
     */
    public AppointmentPanel(MVCController controller, JComponent focusOwner)
    {
        super(controller);
        this.focusOwner = focusOwner;
        appointments = new ArrayList<ActiveItemLabel>();
        labelClickListener = new LabelMouseClick();
        DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        startTimeMinutes = ((Integer)dataStoreSettings.getCalendarWorkDayStartTime().getValue()).intValue(); 
        endTimeMinutes = ((Integer)dataStoreSettings.getCalendarWorkDayEndTime().getValue()).intValue();
        // An end of 0 is read as midnight at the end of the day, so a work day from 480 to 0
        // paints a band from 480 to 1440 minutes.
        if (endTimeMinutes==0) endTimeMinutes = 24*60;
        buildUI();
    }

    /**
     * Does not repaint; the change shows on the next paint.
     */
    public void setWorkDay(boolean isWorkDay) {
        this.isWorkDay = isWorkDay;
    }

   /**
    * Fills the grid with 96 transparent filler panels, one per row, so each grid row keeps the
    * height of one quarter hour and labels spanning several rows line up with the painted time
    * lines; then sets the click listener and the drop target.
    */
   private 
    void buildUI()
    {
        setLayout(new GridBagLayout());
        setOpaque(false);
        setBackground(ColorConstants.clrDayBack); // this is needed for printing
        // Preferred height is one quarter-hour row per grid row, so the panel is exactly one day
        // tall.
        setPreferredSize(new Dimension(10, HEIGHT*QUARTER_LABEL_HEIGHT));
		GridBagConstraints gc = new GridBagConstraints();
		gc.weightx = 1;
		gc.fill = GridBagConstraints.BOTH;
		for (int i = 0; i < HEIGHT; i++) {
			gc.gridy = i;
			JPanel panel = new OrientablePanel();
			panel.setMinimumSize(min);
			panel.setPreferredSize(min);
			panel.setOpaque(false);
			add(panel, gc);
		}
		hmApps = new HashMap<Integer, AppointmentParam>();
		addMouseListener(new PanelMouseClick());
        // Dropped calendar items are accepted for both move and copy actions.
        setDropTarget(new DropTarget(this, DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY, 
                new CalendarItemDropTargetListener(this, getController())));
    }

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
    }
    
    
    /**
     * Rebuilds the labels from the item list: the map is recomputed first, because the widths,
     * grid positions and the overlap mask all depend on it.
     */
    private void refresh(IItemList items)
    {
        updateAppointmentsHashMap(items);
        // Widths only need adjusting when appointments were spread over several columns.
        if (columnCount > 1)
            defineAppointmentWidth();

        // The panel is hidden while the labels are removed and re-added, and is then restored to
        // the visibility it had before.
        final boolean visible = isVisible();
        setLightVisible(false);

        // Every previous label is removed before the new set is added, so no appointment appears
        // twice.
        removeAppointments();
        // The flag lets the warning dialog appear once, after layout, however many appointments
        // were skipped.
        boolean errorDispleyed = false;
        GridBagConstraints gc = new GridBagConstraints();
        gc.insets = new Insets(0, 3, 0, 2);
        gc.fill = GridBagConstraints.BOTH;
        gc.weightx = 1;
        // add the appointments of the day to the panel
        Integer integer;
        AppointmentParam appParam;
        for (Iterator<Integer> it = hmApps.keySet().iterator(); it.hasNext();)
        {
            integer = it.next();
            appParam = hmApps.get(integer);
            // The last two digits of the key hold the 1-based column, turned here into a 0-based
            // grid column.
            gc.gridx = integer.intValue() % 100 - 1;
            // too many overlapping columns to display
            if (gc.gridx > 20)
            {
                errorDispleyed = true;
                continue;
            }
            // The slot number becomes the grid row, matching one filler row per quarter hour.
            gc.gridy = integer.intValue() / 100;
            // The width is the full column count for appointments defineAppointmentWidth found
            // without overlaps.
            gc.gridwidth = appParam.getWidth();
			
            ActiveItemLabel lbl 
                = new AppointmentItemStatusLabel(
                        true, 
                        new ItemAndItemListInfo(items, appParam.getAppointmentItem()),
                        GWCalendarUtils.getShowAsLevelColor(appParam.getAppointmentItem().getShowAsLevel()),
                        getController(), false);
            lbl.setMinimumSize(min);
            // Reselects the remembered item in its new label so a rebuild keeps the selection.
            if (appParam.getAppointmentItem().equals(itemSel))
            {
                lbl.setSelected(true);
                // The parent calendar controller is told about the native item so its selection
                // matches the label.
                GWCalendarController gwCalendarController = ControlsUtils.getParentGWCalendarController(getController());
                assert gwCalendarController!=null;
                gwCalendarController.itemSelected(itemSel.getNativeItem());
            }
                
            
            final Color border = Color.BLACK;
            lbl.setBorder(new LineBorder(border, 1));

            // Tracked so removeAppointments can release and remove it on the next refresh.
            appointments.add(lbl);
            lbl.addMouseListener(labelClickListener);
            String userGuid = ControlsUtils.getUserGuid(getController());
            CalendarItemDragGestureListener dgl = new CalendarItemDragGestureListener(lbl, userGuid);
            DragSource dragSource = DragSource.getDefaultDragSource();

            // Each label can be dragged as a copy or a move.
            dragSource.createDefaultDragGestureRecognizer(lbl, DnDConstants.ACTION_COPY_OR_MOVE, dgl); 
            // The grid height from the parameter object sets how many quarter-hour rows the label
            // spans.
            gc.gridheight = appParam.getGridHeigh();
            add(lbl, gc);
        }

        // Visibility is restored before validate so the new labels are laid out and painted.
        setLightVisible(visible);
        
        validate();
        repaint();

        if (errorDispleyed)
        {
            JOptionPane.showMessageDialog(this, StringResources.TOO_MANY_APPOINTMENTS_SCHEDULED_FOR);
        }
    }
    
    /**
     * Hides or shows this component (the peer's show/hide is gone from the platform).
     * @param visible whether the panel is shown
     */
    private
    void setLightVisible(boolean visible)
    {
		setVisible(visible);
    }
    
    
    /**
     * Releases the level of each label's controller before removing the label, then empties the
     * list so appointments holds only the labels now shown.
     */
    private
    void removeAppointments()
    {
        final int count = appointments.size();
        for (int i = 0; i < count; i++)
        {
            final ActiveItemLabel lbl = appointments.get(i);
            LevelManager.release(lbl.getController().getLevel());
            remove(lbl);
        }
        appointments.clear();
    }

    /**
     * Fills the map with the appointments of the current day, keyed by
     * slot position * 100 + column number.
     */

    private
    void updateAppointmentsHashMap(IItemList items)
    {
        // The map is cleared and the column masks in vView start empty, so every update assigns
        // columns from scratch.
        hmApps.clear();
        // initialize days to the beginning of the day
        final Calendar tmpDay = GWCalendarUtils.getToday();
        // tmpDay is the shown day with its time cleared and is used only in the debug log.
        tmpDay.setTime(day.getTime());
        GWCalendarUtils.clearTime(tmpDay);

        // load appointments for the day
        if (logger.isDebugEnabled())
        {
            logger.debug("day to get appointments for: " + DateAndTimeFormattingUtils.calendarToLogString(day));
            logger.debug("panelDate: " + DateAndTimeFormattingUtils.calendarToLogString(tmpDay));
        }
        final List dayAppts = GWCalendarUtils.getAppointments(items, new Day(day));

        // One BigInteger mask per column, each the union of the spans of the appointments placed
        // in it.
        Vector<BigInteger> vView = new Vector<BigInteger>();
        int moment = 0; // 00:00, used to calculate at the daily view which slot will be next
        int duration;
        AppointmentItem si;

        int aptCount = dayAppts.size();

        for (int i = 0; i < aptCount; i++)
        {
            si =  (AppointmentItem) dayAppts.get(i);
            // A start of -1 is clamped to slot 0. A start of -2 is logged and the appointment is
            // skipped.
            moment = GWCalendarUtils.calculatePositionInDay(new Day(day), si.getStartGregorianCalendar(),
                TIME_STEP);

            // some appointments can span multiple days
            if (moment == -1)
                moment = 0;
            else if (moment == -2)
            {
                logger.warn("incorrect appt found, ignoting it: " + si);
                continue;
            }
            
            // check if appointment goes over multiple days
            int moment1 = GWCalendarUtils.calculatePositionInDay(new Day(day), si.getEndGregorianCalendar(),
                    TIME_STEP);
            // An end of -2 is replaced by 359, and an end of -1 is logged and skipped.
            if (moment1  == -2) {
            	moment1 = 359;
            } else if (moment1 == -1){
            	logger.warn("incorrect appt found, ignoting it: " + si);
            	continue;
            }

            // Duration is counted in slots: an appointment from 9:00 to 10:30 starts at slot 36,
            // ends at slot 42 and has duration 6.
            duration = moment1 - moment;

            if (duration == 0)
            {
                // A zero-length appointment still occupies one slot so it gets a label and a place
                // in a column.
                duration = 1; // 15 minutes minimal
            }
            else if (duration < 0)
            {
                // An end slot before the start slot is not drawn but aborts the whole update with
                // an exception.
                throw new IllegalStateException("appointment '" + "" + "' has negative duration: "
                    + (duration * TIME_STEP));
            }

             updateColumnView(vView, moment, duration, si);
        }

        // Each mask in vView is one column, so the vector size is the column count.
        columnCount = vView.size();

        createOverlappedTimes(vView);
    }
    
    /**
     * Builds the appointment's slot mask, places it in the first column it does not overlap
     * (adding a column if none fits) and stores it in hmApps under slot * 100 + column.
     */
    private 
    void updateColumnView(
        Vector<BigInteger> vView,
        int positionInDay,
        int duration,
        AppointmentItem si)
    {
        String slLook = "";
        // The string gets duration ones followed by positionInDay zeros, setting bits
        // positionInDay to positionInDay + duration - 1; start 4 and duration 2 give "110000",
        // bits 4 and 5.
        for (int i = positionInDay + duration; i > 0; i--)
        {
            if (i > positionInDay)
                slLook += "1";
            else
                slLook += "0";
        }
        // Two separate BigIntegers are made: apptLook is merged into a column mask, while colLook
        // is kept with the appointment for the overlap test in defineAppointmentWidth.
        BigInteger apptLook = new BigInteger(slLook, 2);
        BigInteger colLook = new BigInteger(slLook, 2);

        // now to the second level of slots vector
        // find out does any existing slot intersect with this this
		final int vecSize = vView.size();
		// With no columns yet, the appointment opens column 1.
		int colNumber = 1;
		if (vecSize != 0) {
			boolean isNeedToAdd = false;
			// First fit: the first column whose mask shares no bit with this appointment takes it
			// and absorbs its bits.
			for (int j = 0; j < vecSize; j++) {
				BigInteger b = vView.get(j);
				if (apptLook.and(b).equals(BigInteger.ZERO)) {
					vView.set(j, apptLook.or(b));
					// column numbers start at 1
					colNumber = j + 1;
					isNeedToAdd = false;
					break;
				} else {
					isNeedToAdd = true;
				}
			}
			// The appointment overlapped every existing column, so it starts a new one, numbered
			// by the new vector size.
			if (isNeedToAdd) {
				vView.add(apptLook);
				colNumber = vView.size();
			}
		} else {
			vView.add(apptLook);
		}
		final AppointmentParam param = new AppointmentParam(si, duration);
		param.setLook(colLook);
        hmApps.put(positionInDay * 100 + colNumber, param);
    }
    
    /**
     * Calculates which area at which slot overlapped.
     */
    private
    void createOverlappedTimes(Vector vView)
    {
        // The mask is cleared, then recomputed only when there is more than one column.
        overlappedTimes = BigInteger.ZERO;
        if (columnCount > 1)
        {

            // Walks slots 0 to 95 with a one-bit mask and counts columns busy in each slot;
            // columns 1 and 2 holding bits 4-5 and bit 5 mark only slot 5 as overlapped.
            BigInteger slotSl = BigInteger.ONE;
            int i = 0;

            int overlapsCount = 0;
            while (i < HEIGHT)
            {
                overlapsCount = 0;
                for (int j = 0; j < columnCount; j++)
                {
                    // if it intersects
                    if (!((BigInteger)vView.get(j)).and(slotSl).equals(BigInteger.ZERO))
                    {
                        overlapsCount++;
                    }
                    // Counting stops at the second busy column, since two are enough to mark the
                    // slot.
                    if (overlapsCount > 1)
                    {
                        overlappedTimes = overlappedTimes.or(slotSl);
                        break;
                    }
                }
                i++;
                slotSl = slotSl.shiftLeft(1);
            }
        }
    }

    /**
     * automatically calculates preferred width for the appointments (how much they take)
     * Integer value, needed for the case of overlapping appointments
     */
    private
    void defineAppointmentWidth()
    {
        // For each appointment, counts itself plus every other appointment whose own slot mask
        // shares a bit with it; only an appointment that overlaps nothing gets a width,
        // columnCount / 1, so it spans all columns, e.g. 3 columns wide when there are three
        // columns.
        Integer integerJ;
        AppointmentParam appParamI;
        AppointmentParam appParamJ;
        for (Integer integerI : hmApps.keySet())
        {
            appParamI = hmApps.get(integerI);

            int intersectionCounter = 1;
            BigInteger results;
            for (Iterator it = hmApps.keySet().iterator(); it.hasNext();)
            {
                integerJ = (Integer)it.next();
                if (integerI.intValue() == integerJ.intValue())
                {
                    continue;
                }

                appParamJ = hmApps.get(integerJ);

                results = appParamI.getLook().and(appParamJ.getLook());
                if (!results.equals(BigInteger.ZERO))
                {
                    intersectionCounter++;
                }

            }
            if (intersectionCounter == 1)
            {
                // put width
                appParamI.setWidth(columnCount / intersectionCounter);
            }
        }
    }

    /**
     * Returns a fixed 100 by 300 rectangle whose top is the pixel offset of the work day start; a
     * start of 480 minutes with 12 px rows gives y = 48 * 480 / 60 = 384.
     */
    public static Rectangle getWorkTimeRectangle()
    {
        DataStoreSettings dataStoreSettings = 
            GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
    	final int minutes = ((Integer) dataStoreSettings.getCalendarWorkDayStartTime().getValue()).intValue();
        return new Rectangle(0, QUARTER_LABEL_HEIGHT * 4 * minutes / 60,
		    100, 300);
    }
    
    /**
     * Recomputes the map from the given items, which also resets columnCount and overlappedTimes,
     * and returns the panel's own map rather than a copy.
     */
    public
    HashMap<Integer, AppointmentParam> getAppointmentHashMap(IItemList items)
    {
        updateAppointmentsHashMap(items);

        return hmApps;
    }

    public
    int getAppointmentsColumns()
    {
        return columnCount;
    }

    /**
     * The mask from the last map update; bit n stands for quarter-hour slot n.
     */
    public final
    BigInteger getOverlappedTimes()
    {
        return overlappedTimes;
    }
    
    /** 
     * Reloads the work day start and end times from the settings.
     */
    public void refreshUIOptions()
    {
        // Rereads the work day bounds with the same midnight rule as the constructor; it does not
        // repaint.
        DataStoreSettings dataStoreSettings = 
            GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        startTimeMinutes = ((Integer)dataStoreSettings.getCalendarWorkDayStartTime().getValue()).intValue(); 
        endTimeMinutes = ((Integer)dataStoreSettings.getCalendarWorkDayEndTime().getValue()).intValue();
        if (endTimeMinutes==0) endTimeMinutes = 24*60;
    }

	/**
	 * Custom drawing comes first and super.paint last, so the child labels and filler rows are
	 * drawn over the background, lines and boxes; the panel is not opaque, so its own background
	 * fill does not cover them.
	 */
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) UIUtils.enableAntialiasing(g);
		drawDayColors(g2);
		drawHoursLines(g2);
		
		// A negative position, as set by adjustClock(-1), means no clock line.
		if (clockPosition >= 0) {
			g2.setStroke(CLOCK_LINE_STROKE);
			g2.setColor(Color.black);
			int lineX = 0;
			int lineY = clockPosition;
			g2.drawLine(lineX, lineY, getWidth(), lineY);

			g2.setStroke(DEFAULT_LINE_STROKE);
		}

		drawHighlightedHourRow(g2);
		drawDragRect(g2);
		super.paint(g);
	}

	/**
	 * Fills the 24 hours with the day colour, then, on work days, paints the work hours in the
	 * show-as colour; with start 480, end 1020 and 12 px rows the band starts at 32 * 12 = 384 px
	 * and is 12 * 540 / 15 = 432 px high.
	 */
	private void drawDayColors(Graphics2D g2) {
        int endFilledSpace = QUARTER_LABEL_HEIGHT * 4 * AppointmentPanel.MAX_HOURS;
        g2.setColor(ColorConstants.clrDayBack);
        g2.fillRect(0, 0, getWidth(), endFilledSpace);

        if (isWorkDay)
        {
            // Integer division rounds the start down to a whole quarter hour.
            int workStart = (startTimeMinutes/TIME_STEP)*QUARTER_LABEL_HEIGHT;
            int height = QUARTER_LABEL_HEIGHT*(endTimeMinutes-startTimeMinutes)/TIME_STEP;
            g2.setColor(GWCalendarUtils.getShowAsLevelColor(showAsLevel));
            g2.fillRect(0, workStart, getWidth(), height);
        }
    }

	/**
	 * Draws hour lines at the top of each hour plus one at 24:00 closing the day, and a half-hour
	 * line inside each hour, then resets the stroke.
	 */
	private void drawHoursLines(Graphics2D g2) {
		for (int i = 0; i < AppointmentPanel.MAX_HOURS; i++) {
			drawHourLine(g2, i);
			drawHalfHourLine(g2, i);
		}
		drawHourLine(g2, AppointmentPanel.MAX_HOURS);
		g2.setStroke(DEFAULT_LINE_STROKE);
	}

	/**
	 * The half-hour line of hour i sits two quarter rows below its hour line; hour 1 with 12 px
	 * rows gives y = 12 * 6 = 72.
	 */
	private 
    void drawHalfHourLine(Graphics2D g2d, int i)
    {
        final Color clr = ColorConstants.clrHalfHourBorder;
        g2d.setColor(clr);
        g2d.setStroke(DEFAULT_LINE_STROKE);
        int splitLineX = 0;
        int lineY = QUARTER_LABEL_HEIGHT * (2 + 4 * i);
        g2d.drawLine(splitLineX, lineY, getWidth(), lineY);
    }

    /**
     * Hour line of startTime sits four quarter rows per hour down, e.g. y = 96 for hour 2 with 12
     * px rows.
     */
    private void drawHourLine(Graphics2D g2, int startTime) {
        final Color clr = ColorConstants.HEADER_BORDER_COLOR;

        g2.setColor(clr);
        g2.setStroke(HOUR_LINE_STROKE);

        int splitLineX = 0;
        int lineY = startTime * QUARTER_LABEL_HEIGHT * 4;

        g2.drawLine(splitLineX, lineY, getWidth(), lineY);
    }

	/**
	 * Sets the day shown, the show-as level from that date's all-day events when items is not
	 * null, clears the clock line, then rebuilds the labels.
	 */
	public
	void loadItemsForDate(Calendar cal, IItemList items)
	{
		if (items != null)
		{
			showAsLevel = getShowAsLevel(items.getAllDayEvents(cal.getTime()));
		}
		
		// Cloned so later changes to the caller's calendar do not move the shown day.
		day = (Calendar) cal.clone();
		adjustClock(-1);
		refresh(items);
	}
	
	/**
	 * Takes effect only at the next refresh, which selects the matching label.
	 */
	public void setItemSel(AbstractItem itemSel)
	{
		this.itemSel=itemSel;
	}
    
	
	/**
	 * Returns the show-as level of the last all-day event that is neither FREE nor NONE, or FREE
	 * when none qualify or the array is empty; every item is cast to IAppointment.
	 */
	private static AppointmentAcceptLevel getShowAsLevel(IItem[] items)
	{
		AppointmentAcceptLevel showAs = AppointmentAcceptLevel.FREE;
		AppointmentAcceptLevel curr;
		for (IItem item : items)
		{
			curr  = ((IAppointment)item).getShowAsLevel();
			
			if (curr != AppointmentAcceptLevel.FREE && 
					curr != AppointmentAcceptLevel.NONE)
			{
				showAs = curr;
			}
		}
		return showAs;
	}

	/**
	 * Returns the field itself, so changes by the caller change the shown day.
	 */
	public final
    Calendar getDay()
    {
        return day;
    }

	/**
	 * Stores the clock line's y position and repaints; -1 hides the line.
	 */
	public
    void adjustClock(int yPos)
	{
		clockPosition = yPos;
		repaint();
	}

	/**
	 * Returns the item of the first selected label, or null when no label is selected.
	 */
	public
    AppointmentItem getSelectedItem()
	{
		final int count = appointments.size();
		for (int i = 0; i < count; i++)
		{
			final ActiveItemLabel lbl = appointments.get(i);
			if (lbl.isSelected())
			{
				return (AppointmentItem) lbl.getItem();
			}
		}
		return null;
	}

	/**
	 * draws a rectangle at the row with the current hour.
	 * @param g2d
	 */
	private void drawHighlightedHourRow(Graphics2D g2d) {
		// The box is drawn only when the shown day is the current date.
		if (!GWCalendarUtils.isSameDate(day, getCurrentDate())) {
			return;
		}
		Rectangle rect = getCurrentHourRect();
		g2d.setColor(Color.BLACK);
		
		g2d.setStroke(HOUR_LINE_STROKE);
		g2d.drawRect(rect.x, rect.y, rect.width, rect.height);
		g2d.setStroke(DEFAULT_LINE_STROKE);
	}

	/**
	 * Turns the current time into a half-hour row: 10:40 is 640 minutes, 640 * 0.8 = 512 px with
	 * 12 px rows, 512 / 24 = row 21, so the box starts at y = 504, the 10:30 row.
	 */
	private Rectangle getCurrentHourRect() {
		// hours row is a half an hour actually
		Calendar now = getCurrentDate();
		int bigClock = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
		int px = (int) (bigClock * PX_PER_MINUTE);
		int scrollSlotHeight = QUARTER_LABEL_HEIGHT * 2;
		int slot = px / scrollSlotHeight;
		return new Rectangle(2, slot * scrollSlotHeight, getWidth() - 4, scrollSlotHeight - 2);
	}

	/**
	 * After the current date changes, the selection may move to an appointment covering the new
	 * time, and the current half-hour row is scrolled into view.
	 */
	public void setCurrentDate(Calendar date) {
		super.setCurrentDate(date);
		logger.debug("date: " + DateAndTimeFormattingUtils.calendarToLogString(date));
		
		validateCurrentSelection();
		scrollRectToVisible(getCurrentHourRect());
		repaint();
	}
	
	/**
	 * Selection is adjusted only for the current day and while the focus component has focus; then
	 * it is needed when nothing or a non-appointment is selected, or the selected appointment
	 * misses the current half-hour window.
	 */
	private
    boolean needAdjustCurrentSelection() {
		if (!GWCalendarUtils.isSameDate(day, getCurrentDate())) {
			return false;
		}
		if (!focusOwner.isFocusOwner()) {
			return false;
		}
		
		AbstractItem item = SelectionManagersFactory.getInstance().getManager(
				getController())
				.getItem();
		if (item == null || !(item instanceof AppointmentItem)) {
			return true;
		}

		return !isInsideCurrentRect((AppointmentItem) item);
	}
	
	/**
	 * Compares the item with a 30-minute window starting at the current date's time; both tests
	 * are inclusive, so an item ending exactly when the window starts still counts.
	 */
	private boolean isInsideCurrentRect(AppointmentItem item) {
		long itemStart = item.getStartDate().getTime();
		long itemEnd = item.getEndDate().getTime();
		long rectStart = getCurrentDate().getTimeInMillis();
		long rectEnd = rectStart + 30 * 60 * 1000;

		// start of the half hour row is inside the item
		if (rectStart >= itemStart && rectStart <= itemEnd) {
			return true;
		}
		if (rectEnd <= itemEnd && rectEnd >= itemStart) {
			return true;
		}
		
		return false;
	}

	/**
	 * selects the first appointment covering the current half hour row
	 *
	 */
	private
    void validateCurrentSelection() {
		// Returns early unless the selection needs moving, so a user's choice that already covers
		// the current time is kept.
		if (!needAdjustCurrentSelection()) {
			return;
		}
		int count = appointments.size();
		// Labels are tried in list order and the first one covering the window is selected.
		for (int i = 0; i < count; i++) {
			final ActiveItemLabel lbl = appointments.get(i);
			if (isInsideCurrentRect((AppointmentItem) lbl.getItem()))
			{
				lbl.select(); // this will also bring the item to the selection manager
				return;
			}
		}
	}

	/**
	 * Draws the drag box in blue with the wide stroke, then restores the default stroke and black
	 * colour.
	 */
	private void drawDragRect(Graphics2D g2) {
		if (dragRect == null) {
			return;
		}
		g2.setColor(Color.BLUE);
		g2.setStroke(HOUR_LINE_STROKE);
		g2.drawRect(dragRect.x, dragRect.y, dragRect.width, dragRect.height);
		g2.setStroke(DEFAULT_LINE_STROKE);
		g2.setColor(Color.BLACK);
	}

    /**
     * 
     * @param pt
     * @return the new date of the point, null if it's before 0:00
     */
    private Calendar getDateAtPoint (Point pt) 
    {
        // Each half-hour row is two quarter rows high; with 12 px rows, y = 250 gives row 10.
        // Integer division truncates toward zero, so only y of one full row or more above the top
        // gives a negative index.
        int lineIndex = pt.y / (QUARTER_LABEL_HEIGHT*2);
		if (lineIndex < 0)
		{
			// don't create anything before 0:00 
			return null;
		}
        // Row 11 gives 19,800,000 ms, which becomes hour 5 plus 1,800,000 ms, i.e. 05:30.
        int offsetMillis = lineIndex * 1800000;

        Calendar dragDate = GWCalendarUtils.getToday();
        dragDate.setTime(day.getTime());
        GWCalendarUtils.clearTime(dragDate);
        // The whole hours are set and the remaining half hour added separately, on a copy of the
        // shown day with its time cleared.
        dragDate.set(Calendar.HOUR_OF_DAY, offsetMillis / 3600000);
        dragDate.add(Calendar.MILLISECOND, offsetMillis % 3600000);
        return dragDate;
    }
    
    /**
     * Draws a drag box from pos.y whose height is the duration in whole quarter hours; 60 minutes
     * with 12 px rows gives 4 * 12 - 2 = 46 px, and a 20 px margin above and below is scrolled
     * into view.
     */
    public void highlightDragHours(Point pos, long duration) {
        int heigth = (int) ((duration / TIME_STEP) * QUARTER_LABEL_HEIGHT) - 2;
        int width = getWidth() - 4;

        int dragRectX = 2;
        int dragRectY = pos.y;

        dragRect = new Rectangle(dragRectX, dragRectY, width, heigth);
		// keep it visible
        scrollRectToVisible(new Rectangle(dragRectX, dragRectY - 20,
                width, heigth + 40));
        repaint();
    }

    /**
     * Clearing the box makes drawDragRect skip it on the repaint.
     */
    public void clearHighlightDragHours() {
        dragRect = null;
        repaint();
    }

    /**
     * Every non-null item can be dropped on this panel.
     */
    public boolean acceptsDraggableItem(AbstractItem item) {
    	return item != null;
    }

    /**
     * Moves the current time to the half hour under the point; a point above the top passes null.
     */
    private
    void handleClick(Point pt)
    {
    	adjustCurrentTime(getDateAtPoint(pt));
    }

    /**
     * Returns the component given at construction, not the window's focus owner.
     */
    private JComponent getFocusOwner()
    {
        return focusOwner;
    }
    
	/**
	 * Press on an appointment label: the point is converted from label coordinates to panel
	 * coordinates so the clicked half hour is found as if the panel itself had been pressed.
	 */
	private final class LabelMouseClick extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
			if (!isFocusOwner()) {
				grabFocus();
			}
			// just avoiding replicating item selection code
			Point p = e.getPoint();
			// Converting through screen coordinates works whatever the label's place inside the
			// panel.
			SwingUtilities.convertPointToScreen(p, (Component) e.getSource());
			SwingUtilities.convertPointFromScreen(p, AppointmentPanel.this);
			// ----------------------------------------------
			if (!getFocusOwner().isFocusOwner()) {
				getFocusOwner().grabFocus();
			}
			handleClick(p);
		}
	}
	
	/**
	 * Mouse handling for empty parts of the panel: double-click creates an appointment, press
	 * moves the current time, and press or release may open the popup.
	 */
	private class PanelMouseClick extends MouseAdapter
	{
		public
		void mouseClicked(MouseEvent me)
		{
		    // A double-click above the top of the day creates nothing.
		    if (OS.isDoubleClick(me))
		    {
				Calendar dateAtPoint = getDateAtPoint(me.getPoint());
				if (dateAtPoint == null)
				{
				    return;
				}
				Date date = dateAtPoint.getTime();
				GWCalendar.createNewCalendarItem(
				    "Appointment",
				    date,
				    getController(), true);
		    }
		}

		public
		void mouseReleased(MouseEvent me)
		{
			// The popup is checked on both press and release because platforms differ in which of
			// these reports the popup trigger.
			doPopup(me);			
		}

		public
		void mousePressed(MouseEvent me)
        {
			if (!getFocusOwner().isFocusOwner()) {
				getFocusOwner().grabFocus();
			}
            GWCalendarController ctl = ControlsUtils.getParentGWCalendarController(getController());
            assert ctl != null;
            // A press on empty space clears the calendar's item selection.
            ctl.itemSelected(null);
                       			
			final Point pt = me.getPoint();
			handleClick(pt);
			doPopup(me);
        }
		
		private
        void doPopup(MouseEvent me)
		{
            if (me.isPopupTrigger())
			{
				Calendar dateAtPoint = getDateAtPoint(me.getPoint());
                if (dateAtPoint == null)
				{
					return; 
				}
				Date date = dateAtPoint.getTime();
				MVCController controller = getController();
				GWCalendarPopup popup =
						new GWCalendarPopup(
								"Appointment",
								date,
								controller);
                popup.show((Component)me.getSource(), me.getX(), me.getY());
			}
		}
	}
	
	/**
	 * Shifts the current date by distance units of the given Calendar field, e.g. Calendar.MINUTE
	 * and 30 for one half-hour row, after clearing the selection, then scrolls the new row into
	 * view.
	 */
	public void navigate(int type, int distance) {
		final GWCalendarController ctl = ControlsUtils
				.getParentGWCalendarController(getController());

		assert ctl != null;
		ctl.itemSelected(null);
		// The calendar from getCurrentDate is changed in place and then passed back to
		// adjustCurrentTime.
		getCurrentDate().add(type, distance);
		adjustCurrentTime(getCurrentDate());
		scrollRectToVisible(getCurrentHourRect());
	}
    
    /**
     * Runs the new posted appointment action for the current date in calendar view; the action
     * stored under that key must be an ActionNewPostedAppointment or the casts fail.
     */
    public void createItem()
    {
		final AppAction action = getController().getActionList().getAction(
				ActionKey.NEW_POSTED_APPOINTMENT);
		((ActionNewPostedAppointment) action).setSelectedDate(getCurrentDate()
				.getTime());
		((ActionNewPostedAppointment) action).setCalendarView(true);

		action.actionPerformed(null);
    }
    
    /**
     * Opens the quick typing window over the current half hour row,
     * starting with the typed character.
     */
     public void handleQuickCreateItem(char ch) {
        // The typing window is placed at the top-left of the current half-hour row in screen
        // coordinates, as wide as the row and 40 px high, with the typed character as its first
        // text and a clone of the current date.
        Rectangle rect = getCurrentHourRect();
        Point pos = new Point(rect.x, rect.y);

		SwingUtilities.convertPointToScreen(pos, this);
		Dimension size = new Dimension(rect.width, DEFAULT_TYPING_CONTROL_HEIGHT);

		TypingWindow quickTyping = TypingWindow.getInstance(SwingUtilities
				.windowForComponent(this));
		quickTyping.show("Appointment", (Calendar) getCurrentDate().clone(),
                    String.valueOf(ch), pos, size, this.getController());
	}
	
	/**
	 * Returns the half-hour start under the top-left corner of the drag box, or null when no drag
	 * is in progress.
	 */
	public final
	Date getDragDate()
	{
		if (dragRect != null)
		{
			return getDateAtPoint(new Point(dragRect.x, dragRect.y)).getTime();
		}
		else
		{
			return null;
		}
	}

}
