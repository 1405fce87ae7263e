/*
 * Builds one hour cell of a calendar time column as a two-column grid. The left column shows the
 * hour, bold and three points larger, with an optional smaller AM/PM marker below it. The right
 * column stacks two minute labels for the first and second half hour. The hour and marker text
 * come from the given Date, formatted in the given time zone. setSelected recolors the panel and
 * its labels to mark the selected half hour, and restores the constructor's background when the
 * cell is deselected.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

//Class to create text labels that make up the time column of the Calendar.
public class HourLabel extends OrientablePanel {

  private Date time;
  private Color background;
  private TimeLabel lbHour;
  private TimeLabel lbAMPM;
  private TimeLabel min00;
  private TimeLabel min30;
  private TimeZone timeZone;
  /**
   * Read once as a field initializer, before the constructor runs buildUI. lbAMPM is created only
   * when this is true, so setSelected checks the same flag before touching it.
   */
  private boolean showAmpmMarker = DateAndTimeFormattingUtils.isAmpmMarkerShown();

  public HourLabel(Date time, Color background, TimeZone timeZone) {
    this.time = time;
    this.background = background;
    this.timeZone = timeZone;

    buildUI();

  }

  Date getTime() {
    return time;
  }

  private void buildUI() {
    removeAll();
    // Zero rows lets the grid compute the row count; the two columns hold pnHour on the left and
    // pnMins on the right.
    setLayout(new GridLayout(0, 2));
    setBackground(background);

    // add the hour
    JPanel pnHour = new JPanel();
    pnHour.setLayout(new BorderLayout());

    DateFormat formatTime = DateAndTimeFormattingUtils.getHoursFormat();
    // The formatter's zone is set to the cell's zone so the hour text matches the column's time
    // zone, not the formatter's default.
    formatTime.setTimeZone(this.timeZone);

    lbHour = new TimeLabel(formatTime.format(time));

    Font fontHour = lbHour.getFont();
    lbHour.setFont(fontHour.deriveFont(Font.BOLD, fontHour.getSize() + 3));
    pnHour.add(lbHour, BorderLayout.CENTER);

    if (showAmpmMarker) {
      // The "aa" pattern formats only the AM/PM marker of the time.
      DateFormat dateFormat = DateAndTimeFormattingUtils.getDateFormat("aa");
      dateFormat.setTimeZone(this.timeZone);
      lbAMPM = new TimeLabel(dateFormat.format(time));
      Font fontAMPM = lbAMPM.getFont();
      lbAMPM.setFont(fontAMPM.deriveFont((float) (fontAMPM.getSize() - 2)));
      pnHour.add(lbAMPM, BorderLayout.SOUTH);
    }

    add(pnHour);

    // add the minutes
    JPanel pnMins = new JPanel();
    pnMins.setBorder(BorderFactory.createEmptyBorder());
    pnMins.setLayout(new GridLayout(2, 1));

    min00 = new TimeLabel(StringResources.ZERO_ZERO);
    pnMins.add(min00);
    min30 = new TimeLabel(StringResources.THREE_ZERO);
    pnMins.add(min30);
    add(pnMins);

  }

  public void setSelected(boolean selected, boolean isFirstHalf) {

    if (selected) {
        setBackground(ColorConstants.CURRENT_DAY_COLOR);
    } else {
        setBackground(background);
    }

    // At most one minute label is highlighted. For example, selected=true with isFirstHalf=false
    // highlights only min30, and selected=false clears both.
    min00.setSelected(selected && isFirstHalf);
    min30.setSelected(selected && !isFirstHalf);

    lbHour.setSelected(selected);
    if (showAmpmMarker) {
      lbAMPM.setSelected(selected);
    }

  }

  /**
   * Label that reads the outer cell's background, so a deselected label blends back into the cell.
   */
  private class TimeLabel extends OrientableLabel {

    public TimeLabel(String label) {
      super(label);
      setHorizontalAlignment(SwingConstants.CENTER);
      setBorder(BorderFactory.createEmptyBorder());
      setBackground(background);
      // Makes the label paint its own background, so the selection color set in setSelected is
      // visible.
      setOpaque(true);
    }

    public void setSelected(boolean selected) {
      if (selected) {
        setBackground(ColorConstants.CURRENT_DAY_COLOR);
        setForeground(Color.white);
      }
      else {
        setBackground(background);
        setForeground(Color.black);
      }

    }



  }

}
