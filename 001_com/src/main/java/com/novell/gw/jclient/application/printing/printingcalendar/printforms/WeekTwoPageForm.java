/*
 * Prints a calendar that gives each week two portrait pages: the first shows a small month
 * calendar and a seven-day appointment grid, and the second shows the week's date range with tasks
 * in the upper half and notes in the lower half. print drives a state machine held in the instance
 * fields. The phase flags pick which kind of page to draw, and the extra-page counters extend the
 * page total when overflowing appointments, tasks or notes are carried onto further pages. Because
 * the state advances on every call, pages are expected to be requested in order. Once an index
 * past the total is asked for, print or pageExists resets all state to the first week.
 */
package com.novell.gw.jclient.application.printing.printingcalendar.printforms;

import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.frames.options.compose.printing.PrintingCalendarPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

/**
 * Formatter for "One week/two pages" variant of printing calendar
 */
public class WeekTwoPageForm extends WeekAndDayForm {

  /**
   * True while appointments that did not fit in the week grid are still waiting to be listed on
   * extra pages.
   */
  private boolean extraAppointmentPagesExists = false;

  /**
   * True while tasks or notes of the current week remain for another page; it is also passed on to
   * printTasks and printNotes.
   */
  private boolean extraOtherPagesExists = false;

  /**
   * Phase flags: each week starts in the appointments phase and then moves to the other-data
   * phase, and print reads them to choose what to draw.
   */
  private boolean isOtherDataPrinting = false;

  private boolean isAppointmentsPrinting = true;

  /**
   * Cleared once a page leaves no notes (printTasks likewise for tasks), so later overflow pages
   * of the same week skip that section; both are set again for each new week.
   */
  private boolean printNotes = true;

  private boolean printTasks = true;

  /**
   * Set when a week's tasks and notes are finished and another week remains; print consumes it at
   * its end to move on to the next week.
   */
  private boolean startToPrintNextPage = false;

  /**
   * Number of weeks; the base page total is two pages per week.
   */
  private int weeksForPrinting;

  /**
   * Extra pages added to the page total, here by appointment overflow and below by task or note
   * overflow.
   */
  private int additionalAppointmentsPages = 0;

  private int additionalOtherPages = 0;

  /**
   * Kept between calls: when tasks are skipped it holds its last value, which is zero whenever
   * printTasks is false.
   */
  private int countOfTasks = 0;

  /**
   * One-based index of the week being printed, counted from the panel's starting day.
   */
  private int numberOfWeek = 1;
   
  /**
   * Appointments the week grid could not fit; each extra appointment page removes the ones it
   * lists.
   */
  private List<AppointmentWrapper> remainedAppointments;

  public WeekTwoPageForm(MVCController mainController) {
    super(mainController);
    // Sets the month name and year from the starting day.
    changeDateValues(startingDay);
  }

  public String toString() {
    return StringResources.TWO_PAGE_WEEK_CALENDAR_PORTRAIT;
  }

  public ImageIcon getIcon() {
    return ImageResources.PRINT_FRM_WEEK_TWO_PAGE;
  }

  public int print(Graphics g, PageFormat pf, int pg) throws PrinterException {

    weeksForPrinting = getPrintingCalendarPanel().getDaysForPrinting();
    
    // The value the parent's print returns is used below as the top offset of the appointment
    // pages.
    int oneAppHeight = super.print(g, pf, pg);

    // With a blank page inserted, index 0 is that blank page, showing only what the parent drew,
    // and every later index is shifted down by one.
    if (calendarOptionsPanel.isInsertBlankPage() && pg == 0) {
      return Printable.PAGE_EXISTS;
    }

    if (calendarOptionsPanel.isInsertBlankPage()) {
      pg -= 1;
    }

    // The page total is two per week plus the extra pages counted so far. For example, three weeks
    // with one appointment overflow page give indices 0 to 6; past that, all state resets for a
    // new print run.
    if (pg > additionalAppointmentsPages + additionalOtherPages + 2 * weeksForPrinting - 1) {
      extraAppointmentPagesExists = false;
      extraOtherPagesExists = false;
      isAppointmentsPrinting = true;
      isOtherDataPrinting = false;
      printNotes = true;
      printTasks = true;
      additionalAppointmentsPages = 0;
      additionalOtherPages = 0;
      numberOfWeek = 1;
      return Printable.NO_SUCH_PAGE;
    }

    /*
     * Print appointments page
     */

    currPrintDay = this.getPrintingCalendarPanel().getStartingDay();

    // Moves to the start of the current week; for example, week 3 starts 14 days after the
    // starting day.
    currPrintDay.setTimeInMillis(currPrintDay.getTime().getTime() + WEEK_IN_MILLISECONDS
        * (numberOfWeek - 1));

    int countOfAdditionAppointments = 0;

    if (isAppointmentsPrinting) {
      if (!extraAppointmentPagesExists) {
        // The first appointments page of a week draws the grid; later ones list whatever is left
        // over.
        remainedAppointments = printAppointments(g, pf, 0, oneAppHeight);
        if (remainedAppointments != null) {
          countOfAdditionAppointments = remainedAppointments.size();
        }
      } else {
        printAdditionalAppointments(g, pf, oneAppHeight);
        if (remainedAppointments != null) {
          countOfAdditionAppointments = remainedAppointments.size();
        }
      }
    }

    /*
     * Print other modules
     */

    if (isOtherDataPrinting) {
      printOtherData(g);
    }

    // The other-data branch is checked before the appointment branch so that a switch to other
    // data made below is not acted on until the next call. When isReplaceExtraText() is true,
    // overflow is carried onto additional pages, and each one raises the page total by one.
    if (isReplaceExtraText()) {
      if (isOtherDataPrinting) {
        if (extraOtherPagesExists) {
          // printOtherData set extraOtherPagesExists, so another tasks-and-notes page follows.
          additionalOtherPages++;
        } else {
          // Nothing is left; printOtherData has already set startToPrintNextPage if more weeks
          // remain.
          isOtherDataPrinting = false;
        }
      }
      if (isAppointmentsPrinting) {
        // The overflow stays in remainedAppointments, and the next call lists it instead of
        // drawing the grid.
        if (countOfAdditionAppointments > 0) {
          additionalAppointmentsPages++;
          extraAppointmentPagesExists = true;
        } else {
          extraAppointmentPagesExists = false;
          isAppointmentsPrinting = false;
          isOtherDataPrinting = true;
        }
      }
    } else {
      // Without carried overflow, each week gets exactly two pages: the other-data page ends the
      // week, and the appointments page hands over to other data.
      if (isOtherDataPrinting) {
        isOtherDataPrinting = false;
        extraOtherPagesExists = false;
        additionalOtherPages = 0;
        if (numberOfWeek < weeksForPrinting) {
          startToPrintNextPage = true;
        }
      }
      if (isAppointmentsPrinting) {
        isAppointmentsPrinting = false;
        isOtherDataPrinting = true;
        extraAppointmentPagesExists = false;
        additionalAppointmentsPages = 0;
      }
    }

    // Starts the next week in the appointments phase with both tasks and notes enabled again.
    if (startToPrintNextPage) {
      isAppointmentsPrinting = true;
      isOtherDataPrinting = false;
      startToPrintNextPage = false;
      printTasks = true;
      printNotes = true;
      if (numberOfWeek < weeksForPrinting) {
        numberOfWeek++;
      }
    }

    return Printable.PAGE_EXISTS;
  }

  /*
   * Prints the appointments of a week and returns those that did not fit
   */
  private List<AppointmentWrapper> printAppointments(Graphics g, PageFormat pf, int watermarkTop,
      int top) {

    constractTimeFormatDepedencies(g);

    // Width of the area with time numbers
    int timeSize = getMaxTimeStringWidth();

    /* Principal data */

    int cellWidth, dayCellWidth, translateY, offsetY, x;
    List<AppointmentWrapper> currentAppointmentsList;
    List<AppointmentWrapper> result = new ArrayList<AppointmentWrapper>();
    PrintCalendarUtils printUtils = new PrintCalendarUtils();
    printUtils.drawMonthCalendar(g, pf, currPrintDay, this);

    translateY = monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight();

    // The time column is taken out of the page width before it is split into seven days. For
    // example, width 700 with a time width of 70 gives 90 per day and 160 for the first column.
    cellWidth = (pageWidth - timeSize) / 7;
    dayCellWidth = cellWidth;

    // Moves below the month calendar; the month name is drawn half a line above this origin.
    g.translate(0, translateY + top + 20);
    // Save calendar of the row to be printed in order to recover the state of calendar at the end
    Calendar firstDayCalendar = (Calendar) currPrintDay.clone();

    FontMetrics fontMem = g.getFontMetrics();
    int lineHeight = fontMem.getHeight();
    String monthName = GWCalendarUtils.monthNames[currPrintDay.get(Calendar.MONTH)];
    int monthNameWidth = SwingUtilities.computeStringWidth(g.getFontMetrics(), monthName);
    g.drawString(monthName, pageWidth / 2 - monthNameWidth / 2, -lineHeight / 2);

    // Right-to-left layouts start at the rightmost column and step leftwards.
    x = isLeftToRight ? 0 : pageWidth - cellWidth - timeSize;
    g.translate(x, 0);

    /*
     * Printing row
     */

    g.translate(0, lineHeight);
    // height is the space left for appointments; this.translateY reads the inherited field, not
    // the local variable of the same name.
    offsetY = translateY + top + footerHeight;
    int height = pageHeight - (offsetY + this.translateY);
    // It takes 7 iterations to process a row

    for (int i = 0; i < 7; i++) {

      // Measure first element of an additional column
      if (i == 0) {
        dayCellWidth += timeSize;
      }

      /*
       * Print appointments
       */

      if (i == 0) {
        // The first column is widened by the time column, and its header spans that column too.
        printAppHeader(g, cellWidth + timeSize, true);
        currentAppointmentsList = printAppointment(g, dayCellWidth, height, true, true);
        g.translate(isLeftToRight ? 1 * cellWidth + timeSize : -1 * cellWidth, 0);
      } else {
        printAppHeader(g, cellWidth, false);
        currentAppointmentsList = printAppointment(g, cellWidth, height, false, true);
        g.translate(isLeftToRight ? 1 * cellWidth : -1 * cellWidth, 0);
      }

      // The overflow of every day is gathered into one list, in column order.
      if (currentAppointmentsList != null && currentAppointmentsList.size() != 0) {
        result.addAll(currentAppointmentsList);
      }

      // Advances one day per column.
      currPrintDay.setTimeInMillis(currPrintDay.getTime().getTime() + DAY_IN_MILLISECONS);
    }

    // Restores the week's first day, since the loop left currPrintDay seven days later.
    currPrintDay = firstDayCalendar;

    return result;
  }

  /**
   * Lists leftover appointments as text inside one framed area below the month calendar, then
   * removes from remainedAppointments the ones it printed. print calls it only after the grid has
   * left overflow.
   */
  private void printAdditionalAppointments(Graphics g, PageFormat pf, int top) {

    List<AppointmentWrapper> localAppointmentsStorage = new ArrayList<AppointmentWrapper>();

    // Print month calendar first
    PrintCalendarUtils printUtils = new PrintCalendarUtils();
    printUtils.drawMonthCalendar(g, pf, currPrintDay, this);

    // Other data
    int translateY = monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight();
    int midOfPage = pageHeight / 2;

    int cellWidth = (int) (pageWidth / 7f);

    g.translate(0, translateY + top + 20);

    FontMetrics fontMem = g.getFontMetrics();
    int lineHeight = fontMem.getHeight();
    String monthName = GWCalendarUtils.monthNames[currPrintDay.get(Calendar.MONTH)];
    int monthNameWidth = SwingUtilities.computeStringWidth(g.getFontMetrics(), monthName);
    g.drawString(monthName, pageWidth / 2 - monthNameWidth / 2, -lineHeight / 2);
    
    g.translate(0, lineHeight);
    
    String lastPrintedDate;
    // The frame height grows with the month calendar's height; the listing stops once the text
    // reaches this height.
    int appointmentsRectHeight = midOfPage + monthlyCalendarFontAttributes.calculateMonthlyCalendarHeight() + 50;

    int lineWidth = (int) PrintCalendarUtils.getBasicStrokeLineWidth(g);
    g.drawRect(lineWidth, -lineHeight / 2, pageWidth - 2 * lineWidth, appointmentsRectHeight);
    // Starts empty, so the first appointment always gets a heading. A heading is drawn only when
    // an appointment's date differs from the last one printed.
    lastPrintedDate = "";
    // Text starts one font-cell height down, so the first line clears the top of the frame.
    int appointmentsTop = CalendarForm.chosenFontCellHeight;
    Font chosenFontBackUp = g.getFont();
    g.setFont(CalendarForm.chosenFont);
    
    for (int j = 0; j < remainedAppointments.size(); j++) {
      
      AppointmentWrapper appointmentWrapper = remainedAppointments.get(j);
      
      // Recorded before drawing, so an appointment that pushes past the frame still counts as
      // printed.
      localAppointmentsStorage.add(appointmentWrapper);
      
      PrintingCalendarPanel optionsPanel = CalendarForm.printingCalendarPanel;

      SimpleDateFormat appDateFormat = new SimpleDateFormat("dd MMMM");
      String appointmentDateToString = appDateFormat.format(appointmentWrapper.getDate());

      if (!lastPrintedDate.equals(appointmentDateToString)) {

        lastPrintedDate = appointmentDateToString;

        g.drawString(lastPrintedDate, 10, appointmentsTop);

        appointmentsTop += CalendarForm.chosenFontCellHeight;

      }

      // Builds "(start-end) " when both times are enabled and a single time in parentheses
      // otherwise, then the subject after a space, then the place in parentheses.
      String dateAndPlace = "";
      if (optionsPanel.hasAppointmentsStart() && optionsPanel.hasAppointmentsEnd()) {
        dateAndPlace += "(" + PrintCalendarUtils.getCorrectTimeString(appointmentWrapper.getDateStart()) + "-" + PrintCalendarUtils.getCorrectTimeString(appointmentWrapper.getDateEnd()) + ") ";
      } else {
        if (optionsPanel.hasAppointmentsEnd()) {
          dateAndPlace += "(" + PrintCalendarUtils.getCorrectTimeString(appointmentWrapper.getDateEnd()) + ") ";
        }
        if (optionsPanel.hasAppointmentsStart()) {
          dateAndPlace += "(" + PrintCalendarUtils.getCorrectTimeString(appointmentWrapper.getDateStart()) + ") ";
        }
      }
      if (!"".equals(appointmentWrapper.getSubject())) {
        dateAndPlace += " " + appointmentWrapper.getSubject();
      }

      if (optionsPanel.hasAppointmentsPlace()) {
        dateAndPlace += " (" +appointmentWrapper.getPlace() + ") ";
      }

      // printStringLineByLine returns the y position below the wrapped text, so the next item
      // follows it.
      appointmentsTop = printStringLineByLine(g, dateAndPlace, 0, appointmentsTop, pageWidth, appointmentWrapper.getAppointmentsColor(), appointmentWrapper.getAppointmentsBackgroundColor());

      if (optionsPanel.hasAppointmentsMessage()) {
        appointmentsTop = printStringLineByLine(g, appointmentWrapper.getMessage(), 0, appointmentsTop, pageWidth, appointmentWrapper.getAppointmentsColor(), appointmentWrapper.getAppointmentsBackgroundColor());
      }

      // One font-cell height separates appointments.
      appointmentsTop += CalendarForm.chosenFontCellHeight;

      if (appointmentsTop >= appointmentsRectHeight) {
        break;
      }

    }

    // Restore graphics
    g.setFont(chosenFontBackUp);

    if (remainedAppointments != null) {
      // Unprinted entries stay for the next extra page; once the list is empty, print stops adding
      // appointment pages.
      remainedAppointments.removeAll(localAppointmentsStorage);
    }

  }

  /**
   * Draws the week's date range, then tasks in the upper half and notes in the lower half. It also
   * updates the flags print uses to decide whether another such page or the next week follows.
   */
  private void printOtherData(Graphics g) {

    Calendar calendar = Calendar.getInstance();
    Calendar lastWeekDay = (Calendar) currPrintDay.clone();

    // The end date shown is six days after the start, e.g. 3 March to 9 March.
    calendar.setTimeInMillis(lastWeekDay.getTime().getTime() + WEEK_IN_MILLISECONDS
        - DAY_IN_MILLISECONS);

    String date =
        StringResources.formatString(StringResources.DATE_RANGE_FOR_PRINT, String
            .valueOf(currPrintDay.get(Calendar.DAY_OF_MONTH)),
            GWCalendarUtils.monthNames[currPrintDay.get(Calendar.MONTH)], String.valueOf(calendar
                .get(Calendar.DAY_OF_MONTH)),
            GWCalendarUtils.monthNames[calendar.get(Calendar.MONTH)]);
    int dataRangeWidth = SwingUtilities.computeStringWidth(g.getFontMetrics(), date);
    int top = 0;
    g.drawString(date, pageWidth / 2 - dataRangeWidth / 2, top);

    g.translate(0, 20);

    // Half of the usable height. For example, height 1000, footer 60 and offset 40 give 450: tasks
    // get 450, and notes start 480 lower and get 420.
    int midOfPage = (pageHeight - footerHeight - translateY) / 2;
    if (printTasks) {
      List<AbstractItem> list =
          printTasks(g, midOfPage, pageWidth - 2, true, extraOtherPagesExists, false);
      // The size of the returned list is counted; a non-zero count keeps tasks on the next page.
      countOfTasks = list.size();
    }
    if (countOfTasks == 0) {
      printTasks = false;
    }

    g.translate(0, midOfPage + 2 * 15);

    int countOfNotes = 0;
    if (printNotes) {
      List<AbstractCalendarItem> list = printNotes(g, midOfPage - 2 * 15, pageWidth - 2, true, extraOtherPagesExists);
      countOfNotes = list.size();
    }
    // Any tasks or notes left over means another page is needed.
    if (countOfTasks > 0 || countOfNotes > 0) {
      this.extraOtherPagesExists = true;
    }

    if (countOfNotes == 0) {
      printNotes = false;
    }

    // With nothing left, the week ends and, unless it is the last week, the next one is requested.
    if (countOfTasks == 0 && countOfNotes == 0) {
      this.extraOtherPagesExists = false;
      if (numberOfWeek < weeksForPrinting) {
        startToPrintNextPage = true;
      }
    }

  }

  /**
   * Draws one day's header box above the current origin, with the day of month in its own narrow
   * cell and the day name centred in the rest; with time true the box also spans the time column.
   */
  private void printAppHeader(Graphics g, int cellWidth, boolean time) {

    g.setFont(dateMonthYearFont);

    int headerOffset = getMaxTimeStringWidth();
    
    int lineHeight = g.getFontMetrics().getHeight();

    // DAY_OF_WEEK starts at 1 for Sunday, so it is shifted to a zero-based index.
    String dayName = GWCalendarUtils.dayNames[currPrintDay.get(Calendar.DAY_OF_WEEK) - 1];
    g.drawRect(1, -lineHeight - 2, cellWidth, lineHeight + 2);
    
    // Sized for the widest two-digit day plus padding, so every day number fits in its cell.
    int dayOfMonthWidth = SwingUtilities.computeStringWidth(g.getFontMetrics(), "30") + 3;
    
    String dayOfMonth = String.valueOf(currPrintDay.get(Calendar.DAY_OF_MONTH));
    List<String> tempList;
    int x;
    
    if (isLeftToRight) {
      if (time) {
        // Leftmost row
        g.drawLine(dayOfMonthWidth + headerOffset, -lineHeight - 2, dayOfMonthWidth + headerOffset, 0);
        // Right "time" column 
        g.drawLine(headerOffset, -lineHeight - 2, headerOffset, 0);
        // Day of a month, positioned in a left top corner
        g.drawString(dayOfMonth, 2 + headerOffset, -2);
      } else {
        // Day of month leftmost row and day of month digit
        g.drawLine(dayOfMonthWidth, -lineHeight - 2, dayOfMonthWidth, 0);
        g.drawString(dayOfMonth, 2, -2);
      }      
      // Day of the week, positioned in the middle horizontally
      tempList =
          UIUtils.breakStringIntoSubstrings(dayName, g
              .getFontMetrics(), cellWidth - 2 - (time ? headerOffset : 0) - dayOfMonthWidth);
      // Only the first line of the broken name is kept, so a long name is cut to fit the header.
      dayName = tempList.get(0);
      x =
          SwingUtilities.computeStringWidth(g.getFontMetrics(), dayName);
      // Centres the name between the day-number cell and the right edge. For example, cell 160,
      // time 70, day cell 20 and name width 40 give x = 105, centred in the span 90 to 160.
      g.drawString(dayName, cellWidth / 2 - x / 2 + (time ? headerOffset / 2 : 0) + dayOfMonthWidth / 2,
          -2);
    } else {
      if (time) {
        // Leftmost row
        g.drawLine(cellWidth - dayOfMonthWidth - headerOffset, -lineHeight - 2, cellWidth - dayOfMonthWidth - headerOffset, 0);
        // Right "time" column
        x = cellWidth - headerOffset;
        g.drawLine(x, -lineHeight - 2, x, 0);
        g.drawString(dayOfMonth, x - dayOfMonthWidth + 2, -2);
      } else {
        // Leftmost row
        g.drawLine(cellWidth - dayOfMonthWidth, -lineHeight - 2, cellWidth - dayOfMonthWidth, 0);
        // Day of month digit
        g.drawString(dayOfMonth, cellWidth - dayOfMonthWidth + 2, -2);
      }
      // Day of the week, positioned in the middle horizontally
      tempList =
          UIUtils.breakStringIntoSubstrings(dayName, g
              .getFontMetrics(), cellWidth - 2 - (time ? headerOffset : 0) - dayOfMonthWidth);
      dayName = tempList.get(0);
      x =
          SwingUtilities.computeStringWidth(g
              .getFontMetrics(), dayName);
      // Mirrors the left-to-right centring: the name sits between the left edge and the day-number
      // cell.
      g.drawString(dayName, cellWidth / 2 - x / 2 - (time ? headerOffset / 2 : 0) - dayOfMonthWidth / 2, -2);
    }

  }
  
  /**
   * Sets the inherited month name and year from the given calendar.
   */
  protected void changeDateValues(Calendar time) {
    dateMonth = GWCalendarUtils.monthNames[time.get(Calendar.MONTH)];
    dateYear = String.valueOf(time.get(Calendar.YEAR));
  }
  
  /**
   * Applies the same page bound as print without drawing anything, and resets the print state in
   * the same way once the index is past the last page.
   */
  boolean pageExists(int pageIndex) {
    int page = pageIndex;
    boolean pageExists = true;
    
    // A local copy that shadows the field, so this check leaves weeksForPrinting unchanged.
    int weeksForPrinting = getPrintingCalendarPanel().getDaysForPrinting();

    if (calendarOptionsPanel.isInsertBlankPage()) {
      page -= 1;
    }

    if (page > additionalAppointmentsPages + additionalOtherPages + 2 * weeksForPrinting - 1) {
      extraAppointmentPagesExists = false;
      extraOtherPagesExists = false;
      isAppointmentsPrinting = true;
      isOtherDataPrinting = false;
      printNotes = true;
      printTasks = true;
      additionalAppointmentsPages = 0;
      additionalOtherPages = 0;
      numberOfWeek = 1;
      pageExists = false;
    } 
    return pageExists;
  }
}
