/*
 * Lays out one day of appointments as a 96-row grid with one row per quarter hour, 9 px each, and
 * paints the background bands, hour lines, clock line, current-slot box and drag outline beneath
 * the labels. loadItemsForDate stores the day and calls refresh. refresh fills hmApps through
 * updateAppointmentsHashMap, which first-fits each appointment into a column bitmask. It then
 * rebuilds one ActiveItemLabel per map entry at the decoded grid cell. Clicks, navigation and
 * setCurrentDate map pixel positions to half-hour times: a y divided by 18 gives the half-hour
 * row.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.selection.SelectionManagersFactory;
import com.syreren.utils.OS;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TypingWindow;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.message.Appointment;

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
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.peer.ComponentPeer;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

public class AppointmentPanel extends DateWatchPanel {
  public static final int HEIGHT = 96;
  public static final int MAX_HOURS = 24;
  public static final int TIME_STEP = 15;
  public static final int QUARTER_LABEL_HEIGHT = 9;
  public static final float PX_PER_MINUTE = 0.6F;
  private static final int DEFAULT_TYPING_CONTROL_HEIGHT = 40;
  /**
   * Minimum size of every quarter-hour row panel and label; its 9 px height keeps 96 rows at 864
   * px.
   */
  Dimension min = new Dimension(5, 9);
  float[] halfHourDash = { 20.0F, 5.0F };
  float[] quarterHourDash = { 5.0F, 5.0F };
  BasicStroke DEFAULT_LINE_STROKE = new BasicStroke(1.0F);
  BasicStroke CLOCK_LINE_STROKE = new BasicStroke(1.0F, 0, 0, 10.0F, this.quarterHourDash, 0.0F);
  BasicStroke HOUR_LINE_STROKE = new BasicStroke(2.0F);
  // key is row * 100 + column (column counted from 1)
  private HashMap hmApps;
  /**
   * Bit i is set when quarter-hour row i holds appointments in two or more columns; set by
   * createOverlappedTimes.
   */
  private BigInteger overlappedTimes = new BigInteger("0", 2);
  private int columnCount = 1;
  /**
   * Labels added by the last refresh, in map iteration order; removeAppointments and the selection
   * lookups walk this list.
   */
  private ArrayList appointments;
  /**
   * Y pixel of the dashed clock line; -1 hides it, and loadItemsForDate resets it to that.
   */
  private int clockPosition = -1;
  public static final int MORNING_TIME = 8;
  public static final int EVENING_TIME = 20;
  private LabelMouseClick labelClickListener;
  /**
   * Outline drawn while a drag hovers; null when no drag is shown, which also makes getDragDate
   * return null.
   */
  private Rectangle dragRect;
  /**
   * Start and end, in milliseconds, of the half-hour window that begins at the current date; set
   * by setCurrentDate and used by isInsideCurrentRect.
   */
  private long csTime;
  private long ceTime;
  private JComponent focusOwner;
  private GregorianCalendar day = GWCalendarUtils.getToday();
  /**
   * Show-as level that colours the 8:00–20:00 band; 160 is also the floor used by getShowAsLevel.
   */
  private int showAsLevel = 160;
  private static Logger logger = Logger.getLogger(AppointmentPanel.class);

  public AppointmentPanel(MVCController controller, JComponent focusOwner)
  {
    super(controller);
    this.focusOwner = focusOwner;
    this.appointments = new ArrayList();
    this.labelClickListener = new LabelMouseClick(this);
    buildUI();
  }

  /**
   * Adds 96 empty transparent rows so that GridBagLayout has a fixed row for every quarter hour;
   * labels later span these rows through gridy and gridheight. The drop target uses action 3, copy
   * or move.
   */
  private void buildUI() {
    setLayout(new GridBagLayout());
    setOpaque(false);
    setPreferredSize(new Dimension(10, 864));

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.weightx = 1.0D;
    constraints.fill = 1;

    // one row per quarter hour
    for (int i = 0; i < 96; i++) {
      constraints.gridy = i;

      JPanel panel = new OrientablePanel();
      panel.setMinimumSize(this.min);

      panel.setOpaque(false);
      add(panel, constraints);
    }

    this.hmApps = new HashMap();

    addMouseListener(new PanelMouseClick(this));
    setDropTarget(new DropTarget(this, 3, new CalendarItemDropTargetListener(this, getController())));
  }

  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
  }

  /**
   * Rebuilds the labels from scratch: recompute the map, widen appointments that overlap nothing,
   * hide the peer, drop the old labels, add new ones, then restore the visibility read before the
   * rebuild. Key 3602 decodes to gridy 36 (9:00) and gridx 1, the second column. Entries whose
   * zero-based column passes 20 are skipped, and one dialog is shown after layout.
   */
  private void refresh(ItemList list) {
    updateAppointmentsHashMap(list);

    if (this.columnCount > 1) {
      defineAppointmentWidth();
    }

    boolean visible = isVisible();

    setLightVisible(false);

    removeAppointments();

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.insets = new Insets(0, 3, 0, 2);
    constraints.fill = 1;
    constraints.weightx = 1.0D;

    boolean tooManyColumns = false;

    for (Iterator iterator = this.hmApps.keySet().iterator(); iterator.hasNext(); )
    {
      Integer key = (Integer)iterator.next();
      AppointmentParam param = (AppointmentParam)this.hmApps.get(key);

      constraints.gridx = (key.intValue() % 100 - 1);

      if (constraints.gridx > 20) {
        tooManyColumns = true;
      } else {
        constraints.gridy = (key.intValue() / 100);
        constraints.gridwidth = param.getWidth();

        ActiveItemLabel label = new ActiveItemLabel(true, param.getAppointmentItem(), GWCalendarUtils.getShowAsLevelColor(param.getAppointmentItem().getShowAsLevel()), getController(), false);

        label.setMinimumSize(this.min);
        label.setBorder(new LineBorder(Color.BLACK, 1));
        this.appointments.add(label);

        label.addMouseListener(this.labelClickListener);

        String userGuid = ControlsUtils.getUserGuid(getController());
        CalendarItemDragGestureListener dragListener = new CalendarItemDragGestureListener(label, userGuid);

        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(label, 3, dragListener);

        constraints.gridheight = param.getGridHeigh();
        add(label, constraints);
      }
    }

    setLightVisible(visible);
    validate();
    repaint();

    if (tooManyColumns)
      JOptionPane.showMessageDialog(this, StringResources.TOO_MANY_APPOINTMENTS_SCHEDULED_FOR);
  }

  /**
   * Shows or hides the native peer directly, without changing the Swing visible flag that refresh
   * reads and later restores.
   */
  private void setLightVisible(boolean visible)
  {
    ComponentPeer peer;
    if (visible) {
      if ((peer = getPeer()) != null) peer.show();
    }
    else
    {
      if ((peer = getPeer()) != null) peer.hide(); 
    }
  }

  /**
   * Each label's controller level is released through LevelManager before the label leaves the
   * panel.
   */
  private void removeAppointments() {
    int size = this.appointments.size();
    for (int i = 0; i < size; i++) {
      ActiveItemLabel label = (ActiveItemLabel)this.appointments.get(i);
      LevelManager.getInstance().release(label.getController().getLevel());
      remove(label);
    }
    this.appointments.clear();
  }

  /**
   * Works in whole minutes from the epoch, so the day spans dayStartTime to dayStartTime + 1440.
   * Items wholly outside the day are skipped. A start before midnight is clamped to midnight only
   * when the item also ends within the day. The columns vector ends with one bitmask per column,
   * and its size becomes columnCount.
   */
  private void updateAppointmentsHashMap(ItemList list) {
    this.hmApps.clear();
    GregorianCalendar dayStart = GWCalendarUtils.getToday();
    dayStart.setTime(this.day.getTime());
    dayStart.set(11, 0);
    dayStart.set(12, 0);
    dayStart.set(13, 0);

    // times below are in minutes
    long dayStartTime = dayStart.getTimeInMillis() / 60000L;
    long dayEndTime = (dayStartTime + 1440L);

    boolean found = false;
    int rows = 1;

    IDObjectsCollection dayAppointments = GWCalendarUtils.getAppointments(list, this.day.getTime());
    int count = dayAppointments.size();
    Vector columns = new Vector();

    for (int i = 0; i < count; i++)
    {
      AppointmentItem item = (AppointmentItem)dayAppointments.getIDObjectAt(i);
      long slotTime = dayStartTime;
      long startTime = item.getStartDate().getTime() / 60000L;
      long endTime = item.getEndDate().getTime() / 60000L;

      if ((endTime < dayStartTime) || (startTime > dayEndTime)) {
        continue;
      }
      // An item that spans the whole day keeps its early start, so slot 0 matches and rows caps at
      // 96.
      if ((startTime < dayStartTime) && (endTime < dayEndTime)) startTime = dayStartTime;

      // find the first quarter-hour row the appointment covers
      for (int slot = 0; slot < 96; slot++) {
        if (endTime - startTime < 15L) {
          if (Math.abs(slotTime - startTime) < 15L) {
            rows = 2;
            found = true;
          }
        } else if ((startTime - 1L < slotTime) && (endTime + 1L > slotTime)) {
          found = true;
          rows = (int)(endTime - startTime) / 15;

          if (rows > 96) {
            rows = 96;
          }
        }

        // found and rows outlive each item, so found is reset here before the next item is
        // scanned.
        if (found) {
          updateColumnView(columns, slot, rows, item);
          found = false;
          break;
        }

        slotTime += 15L;
      }
    }

    this.columnCount = columns.size();
    createOverlappedTimes(columns);
  }

  /**
   * The string is rows ones followed by row zeros, so bits row to row+rows-1 are set, with bit 0
   * being midnight. Row 36 with 2 rows gives bits 36 and 37. The appointment goes into the first
   * column whose mask it doesn't intersect, numbered from 1, or else into a new column. Two
   * entries in one column never share a row, so no two entries share a row*100+column key.
   */
  private void updateColumnView(Vector columns, int row, int rows, AppointmentItem item) {
    String bits = new String("");

    // one bit per quarter hour, set for the rows the appointment occupies
    for (int i = row + rows; i > 0; i--) {
      if (i > row)
        bits = bits + "1";
      else {
        bits = bits + "0";
      }

    }

    BigInteger mask = new BigInteger(bits, 2);
    BigInteger look = new BigInteger(bits, 2);
    int size = columns.size();

    int column = 1;

    if (size == 0) {
      columns.add(mask);
    } else {
      boolean needNewColumn = false;

      for (int i = 0; i < size; i++) {
        BigInteger columnBits = (BigInteger)columns.get(i);
        if (mask.and(columnBits).equals(BigInteger.ZERO)) {
          columns.set(i, mask.or(columnBits));
          needNewColumn = false;
          column = i + 1;
          break;
        } else {
          needNewColumn = true;
        }
      }

      if (needNewColumn) {
        columns.add(mask);
        column = columns.size();
      }
    }

    AppointmentParam param = new AppointmentParam(item, rows);
    // look keeps the appointment's own rows, while the column mask accumulates all of its rows;
    // defineAppointmentWidth compares looks.
    param.setLook(look);
    this.hmApps.put(new Integer(row * 100 + column), param);
  }

  private void createOverlappedTimes(Vector columns)
  {
    // Cleared, then recomputed only with more than one column. A bit is set for each quarter row
    // used by two or more columns.
    this.overlappedTimes = BigInteger.ZERO;
    if (this.columnCount > 1) {
      int used = 0;
      BigInteger slotBit = BigInteger.ONE;
      for (int i = 0; i < 96; i++) {
        used = 0;
        for (int column = 0; column < this.columnCount; column++) {
          BigInteger columnBits = (BigInteger)columns.get(column);
          if (columnBits.and(slotBit).equals(BigInteger.ZERO)) continue;
          used++;
        }
        if (used > 1) {
          this.overlappedTimes = this.overlappedTimes.or(slotBit);
        }
        slotBit = slotBit.shiftLeft(1);
      }
    }
  }

  /**
   * Counts how many other entries share a row with each entry. An entry that overlaps nothing gets
   * width columnCount, so it spans every column; entries with overlaps keep their width unchanged.
   * refresh calls this only when there are two or more columns.
   */
  private void defineAppointmentWidth() {
    for (Iterator iterator = this.hmApps.keySet().iterator(); iterator.hasNext(); ) {
      Integer key = (Integer)iterator.next();
      AppointmentParam param = (AppointmentParam)this.hmApps.get(key);
      int overlaps = 1;

      for (Iterator otherIterator = this.hmApps.keySet().iterator(); otherIterator.hasNext(); ) {
        Integer otherKey = (Integer)otherIterator.next();

        if (key.intValue() == otherKey.intValue())
          continue;
        AppointmentParam otherParam = (AppointmentParam)this.hmApps.get(otherKey);

        if (!param.getLook().and(otherParam.getLook()).equals(BigInteger.ZERO)) {
          overlaps++;
        }
      }

      if (overlaps == 1)
        param.setWidth(this.columnCount / overlaps);
    }
  }

  /**
   * Starts at y 288, the 8:00 line at 36 px per hour.
   */
  public static Rectangle getWorkTimeRectangle()
  {
    return new Rectangle(0, 288, 100, 300);
  }

  /**
   * Recomputes the map, columnCount and overlappedTimes without rebuilding labels, and returns the
   * live map that the next recompute clears.
   */
  public HashMap getAppointmentHashMap(ItemList list) {
    updateAppointmentsHashMap(list);
    return this.hmApps;
  }

  public int getAppointmentsColumns() {
    return this.columnCount;
  }

  public BigInteger getOverlappedTimes() {
    return this.overlappedTimes;
  }

  /**
   * Drawing order matters: background, grid lines, clock, current slot and drag outline come
   * first, and super.paint then draws the labels over them.
   */
  public void paint(Graphics graphics) {
    Graphics2D g2 = (Graphics2D)graphics;

    drawNightColors(g2);
    drawHoursLines(g2);

    if (this.clockPosition >= 0)
    {
      g2.setStroke(this.CLOCK_LINE_STROKE);
      g2.setColor(Color.black);
      g2.drawLine(0, this.clockPosition, getWidth(), this.clockPosition);
      g2.setStroke(this.DEFAULT_LINE_STROKE);
    }

    drawHighlightedHourRow(g2);
    drawDragRect(g2);

    super.paint(graphics);
  }

  /**
   * Three bands at 36 px per hour: midnight to 8:00 (288 px), 8:00–20:00 (432 px) in the show-as
   * colour, and 20:00–24:00 (144 px).
   */
  private void drawNightColors(Graphics2D g2) {
    int origin = 0;
    // 288 px is 8 hours; the 432 px work band is 12 hours, from 8:00 to 20:00.
    int morningHeight = 288;
    g2.setColor(ColorConstants.clrDayBack);

    g2.fillRect(origin, origin, getWidth(), morningHeight);

    int workTop = morningHeight;
    int workHeight = 432;

    g2.setColor(GWCalendarUtils.getShowAsLevelColor(this.showAsLevel));

    g2.fillRect(origin, workTop, getWidth(), workHeight);

    int eveningTop = workTop + workHeight;
    int eveningHeight = 144;
    g2.setColor(ColorConstants.clrDayBack);

    g2.fillRect(origin, eveningTop, getWidth(), eveningHeight);
  }

  /**
   * Draws lines at the top of each hour and the half hour, plus a closing line at 864 px, the
   * bottom of the 24th hour.
   */
  private void drawHoursLines(Graphics2D g2) {
    for (int i = 0; i < 24; i++) {
      drawHourLine(g2, i);
      drawHalfHourLine(g2, i);
    }
    drawHourLine(g2, 24);

    g2.setStroke(this.DEFAULT_LINE_STROKE);
  }

  private void drawHalfHourLine(Graphics2D g2, int hour)
  {
    g2.setColor(ColorConstants.clrHalfHourBorder);
    g2.setStroke(this.DEFAULT_LINE_STROKE);
    // y = 18 + 36*hour, the half-hour mark; hour 9 gives 342.
    g2.drawLine(0, 9 * (2 + 4 * hour), getWidth(), 9 * (2 + 4 * hour));
  }

  private void drawHourLine(Graphics2D g2, int hour) {
    g2.setColor(ColorConstants.HEADER_BORDER_COLOR);
    g2.setStroke(this.HOUR_LINE_STROKE);
    g2.drawLine(0, 36 * hour, getWidth(), 36 * hour);
  }

  /**
   * The show-as level comes from the day's all-day events only when a list is given; otherwise the
   * previous level stays.
   */
  public void loadItemsForDate(Date date, ItemList list) {
    if (list != null) {
      this.showAsLevel = getShowAsLevel(list.getAllDayEvents(date));
    }
    this.day.setTime(date);
    adjustClock(-1);
    refresh(list);
  }

  /**
   * Highest show-as level among the items, never below 160; every item is cast to Appointment.
   */
  private int getShowAsLevel(Item[] items) {
    int level = 160;

    for (int i = 0; i < items.length; i++) {
      int itemLevel = ((Appointment)items[i]).getShowAsLevel();
      if (itemLevel > level) {
        level = itemLevel;
      }
    }

    return level;
  }

  public GregorianCalendar getDay() {
    return this.day;
  }

  public void adjustClock(int clockPosition) {
    this.clockPosition = clockPosition;

    repaint();
  }

  public AppointmentItem getSelectedItem() {
    for (int i = 0; i < this.appointments.size(); i++) {
      ActiveItemLabel label = (ActiveItemLabel)this.appointments.get(i);
      if (label.isSelected()) {
        return (AppointmentItem)label.getItem();
      }
    }
    return null;
  }

  /**
   * Draws the box only when the shown day matches the current date.
   */
  private void drawHighlightedHourRow(Graphics2D g2) {
    if (!GWCalendarUtils.isSameDate(getDay(), getCurrentDate())) return;
    Rectangle rect = getCurrentHourRect();
    g2.setColor(Color.BLACK);
    g2.setStroke(this.HOUR_LINE_STROKE);
    g2.drawRect(rect.x, rect.y, rect.width, rect.height);

    g2.setStroke(this.DEFAULT_LINE_STROKE);
  }

  /**
   * Minutes since midnight are scaled by 0.6 px/min, and the pixel offset is then snapped down to
   * an 18 px half-hour row. For example, 9:40 is 580 min, or 348 px, giving row 19 and y 342, the
   * 9:30 slot. A height of 16 leaves the box inside the row's lines.
   */
  public Rectangle getCurrentHourRect() {
    int minutes = getCurrentDate().get(11) * 60 + getCurrentDate().get(12);
    minutes = (int)(minutes * 0.6F);
    // 18 pixels per half hour
    int row = minutes / 18;
    return new Rectangle(2, 18 * row, getWidth() - 4, 16);
  }

  /**
   * Sets the half-hour window, then may select an appointment in it and scrolls the slot into
   * view.
   */
  public void setCurrentDate(Date date)
  {
    super.setCurrentDate(date);

    this.csTime = getCurrentDate().getTimeInMillis();
    this.ceTime = (this.csTime + 1800000L);

    validateCurrentSelection();
    scrollRectToVisible(getCurrentHourRect());
    repaint();
  }

  /**
   * Adjusts only for the displayed day and while the focus component has focus. It then adjusts
   * when no appointment is selected, or when the selected one misses the current window.
   */
  private boolean needAdjustCurrentSelection() {
    if (GWCalendarUtils.isSameDate(getDay(), getCurrentDate())) {
      if (!getFocusOwner().isFocusOwner()) {
        return false;
      }
      AbstractItem selectedItem = SelectionManagersFactory.getInstance().getManager(getController()).getItem();

      if ((selectedItem != null) && ((selectedItem instanceof AppointmentItem)))
      {
        return !isInsideCurrentRect((AppointmentItem)selectedItem);
      }
      return true;
    }
    return false;
  }

  /**
   * True when the window's start or end lies strictly inside the item. An item of 9:00–10:00 with
   * a window of 9:00–9:30 matches through the end. An item of exactly 9:00–9:30 doesn't match, and
   * neither does an item lying fully inside a wider window.
   */
  public boolean isInsideCurrentRect(AppointmentItem item)
  {
    long start = item.getStartDate().getTime();
    long end = item.getEndDate().getTime();

    if (((this.csTime > start) && (this.csTime < end)) || ((this.ceTime < end) && (this.ceTime > start)))
    {
      return true;
    }return false;
  }

  /**
   * Selects the first label, in list order, that overlaps the window, and stops there.
   */
  private void validateCurrentSelection() {
    if (!needAdjustCurrentSelection()) return;

    for (int i = 0; i < this.appointments.size(); i++) {
      ActiveItemLabel label = (ActiveItemLabel)this.appointments.get(i);
      if (isInsideCurrentRect((AppointmentItem)(AbstractCalendarItem)label.getItem()))
      {
        label.select();
        return;
      }
    }
  }

  private void drawDragRect(Graphics2D g2)
  {
    if (this.dragRect == null) return;

    g2.setColor(Color.BLUE);
    g2.setStroke(this.HOUR_LINE_STROKE);
    g2.drawRect(this.dragRect.x, this.dragRect.y, this.dragRect.width, this.dragRect.height);

    g2.setStroke(this.DEFAULT_LINE_STROKE);
    g2.setColor(Color.BLACK);
  }

  /**
   * Snaps to the half hour: y 350 gives row 19, so 9:30 on the displayed day. Integer division
   * truncates toward zero, so only y ≤ -18 returns null. Field 14 is the millisecond field.
   */
  private Date getDateAtPoint(Point point)
  {
    int row = point.y / 18;
    if (row < 0) return null;
    int offset = row * 1800000;

    GregorianCalendar calendar = GWCalendarUtils.getToday();
    calendar.setTime(this.day.getTime());
    calendar.set(11, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.add(14, offset);

    return calendar.getTime();
  }

  /**
   * The height is 9 px per whole quarter hour minus 2; 60 minutes gives 34. The scroll rectangle
   * adds 20 px of margin above and below.
   */
  public void highlightDragHours(Point point, int minutes)
  {
    int x = 2;
    int y = point.y;
    int width = getWidth() - 4;
    int height = minutes / 15 * 9 - 2;
    this.dragRect = new Rectangle(x, y, width, height);

    scrollRectToVisible(new Rectangle(x, y - 20, width, height + 40));
    repaint();
  }

  public void clearHighlightDragHours() {
    this.dragRect = null;
    repaint();
  }

  /**
   * Converts the point to its half-hour date and hands it to adjustCurrentTime; above the panel
   * that date is null.
   */
  private void handleClick(Point point)
  {
    Date date = getDateAtPoint(point);

    adjustCurrentTime(date);
  }

  private JComponent getFocusOwner() {
    return this.focusOwner;
  }

  /**
   * Changes the shared current-date calendar in place, then applies the new time and scrolls to
   * its slot.
   */
  public void navigate(int field, int amount)
  {
    getCurrentDate().add(field, amount);
    adjustCurrentTime(getCurrentDate().getTime());
    scrollRectToVisible(getCurrentHourRect());
  }

  /**
   * Opens the typing window over the current slot in screen coordinates, 40 px tall, seeded with
   * the typed character. It gets a clone, so edits there don't move the panel's calendar.
   */
  public void handleQuickCreateItem(char c)
  {
    Rectangle rect = getCurrentHourRect();
    Point point = new Point(rect.x, rect.y);

    SwingUtilities.convertPointToScreen(point, this);

    Dimension size = new Dimension(rect.width, 40);

    TypingWindow typingWindow = TypingWindow.getInstance(SwingUtilities.windowForComponent(this));

    typingWindow.show("Appointment", (GregorianCalendar)getCurrentDate().clone(), String.valueOf(c), point, size, getController());
  }

  /**
   * Returns the half-hour date at the outline's top edge, as used when a drop lands.
   */
  public Date getDragDate()
  {
    if (this.dragRect != null) {
      return getDateAtPoint(new Point(this.dragRect.x, this.dragRect.y));
    }
    return null;
  }

  /**
   * Handles clicks on empty grid space: a double click creates an appointment at that half hour,
   * and a press moves focus and the current time.
   */
  private static class PanelMouseClick extends MouseAdapter {
    private final AppointmentPanel appointmentPanel;

    private PanelMouseClick(AppointmentPanel appointmentPanel)
    {
      this.appointmentPanel = appointmentPanel;
    }

    public void mouseClicked(MouseEvent event) {
      if (OS.isDoubleClick(event)) {
        Date date = this.appointmentPanel.getDateAtPoint(event.getPoint());
        if (date == null) return;

        GWCalendar.createNewCalendarItem("Appointment", date, this.appointmentPanel.getController(), true);
      }
    }

    /**
     * Popups are checked on both press and release, because platforms differ on which event
     * reports isPopupTrigger.
     */
    public void mouseReleased(MouseEvent event)
    {
      doPopup(event);
    }

    public void mousePressed(MouseEvent event) {
      if (!this.appointmentPanel.getFocusOwner().isFocusOwner()) {
        this.appointmentPanel.getFocusOwner().grabFocus();
      }
      Point point = event.getPoint();

      this.appointmentPanel.handleClick(point);
      doPopup(event);
    }

    private void doPopup(MouseEvent event) {
      if (event.isPopupTrigger()) {
        Date date = this.appointmentPanel.getDateAtPoint(event.getPoint());
        if (date == null) return;
        MVCController controller = this.appointmentPanel.getController();
        GWCalendarPopup popup = new GWCalendarPopup("Appointment", date, controller);

        popup.show((Component)event.getSource(), event.getX(), event.getY());
      }
    }
  }

  /**
   * Shared by every appointment label. It maps the press from label coordinates to panel
   * coordinates through screen coordinates, so the current time follows the clicked row.
   */
  private static class LabelMouseClick extends MouseAdapter
  {
    private final AppointmentPanel appointmentPanel;

    private LabelMouseClick(AppointmentPanel appointmentPanel)
    {
      this.appointmentPanel = appointmentPanel;
    }

    public void mousePressed(MouseEvent event) {
      if (!this.appointmentPanel.isFocusOwner()) {
        this.appointmentPanel.grabFocus();
      }
      Point point = event.getPoint();

      SwingUtilities.convertPointToScreen(point, (Component)event.getSource());
      SwingUtilities.convertPointFromScreen(point, this.appointmentPanel);

      // Focus is requested on the panel first and then on the given focus component.
      if (!this.appointmentPanel.getFocusOwner().isFocusOwner()) {
        this.appointmentPanel.getFocusOwner().grabFocus();
      }
      this.appointmentPanel.handleClick(point);
    }
  }
}
