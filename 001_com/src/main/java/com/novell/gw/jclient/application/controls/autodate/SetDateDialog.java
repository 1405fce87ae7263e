/*
 * Lets the user pick a single day on one monthly calendar, with a read-only field showing the
 * chosen date and OK, Cancel and Today buttons beside it. The constructor checks the start day and
 * builds the whole content pane. The calendar's change listener and the Today action both call
 * refreshUI to keep the text field in step. getSelectedDay reads the calendar's current date.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.syreren.utils.Day;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

/**
 * SetDateDialog - Dialog with one single Monthly calendar
 *
 */
public class SetDateDialog extends OkCancelDialog
{
  private MonthlyCalendar dayCalendar;
  private JTextField tfDate;
  private Day startDay;

  public SetDateDialog(Frame frame, Day startDay) throws HeadlessException
  {
    super(frame);
    // buildCalendarPanel converts startDay while building, so a null is rejected here before any
    // UI exists.
    if (startDay == null)
      throw new IllegalArgumentException("startDay is null");
    this.startDay = startDay;
    buildUI();
  }


  private void buildUI()
  {
    JPanel pnl = (JPanel) getContentPane();

    // Starts the content pane empty; the inherited OK and Cancel buttons are added again inside
    // the button column.
    pnl.removeAll();
    pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    pnl.setLayout(new GridBagLayout());

    GridBagConstraints constr = new GridBagConstraints();

    constr.fill = GridBagConstraints.NONE;
    constr.gridx = 0;
    constr.weightx = 1.0;
    constr.weighty = 1.0;
    constr.anchor = GridBagConstraints.FIRST_LINE_START;
    pnl.add(buildCalendarPanel(), constr);

    constr.gridx = 1;
    // The constraints object is reused, so the button column keeps the same weights and only gains
    // a ten-pixel gap from the calendar.
    constr.insets = new Insets(0, 10, 0, 0);
    constr.anchor = GridBagConstraints.FIRST_LINE_END;
    pnl.add(buildButtonsPanel(), constr);

    // This call must follow both build calls, since it reads dayCalendar and tfDate, which
    // buildCalendarPanel creates.
    refreshUI();
    pack();
    setLocationRelativeTo(getOwner());
  }

  private void refreshUI()
  {
    // Formats the calendar's current date with the general date format from the option settings.
    tfDate.setText(OptionManager.getInstance().getDateTimeOptions()
      .getGeneralDateString(dayCalendar.getDate().getTime()));
  }

  private JComponent buildButtonsPanel()
  {
    JButton btnToday = new JButton(new ActionToday());

    JPanel panel = new JPanel(new GridBagLayout());

    GridBagConstraints constr = new GridBagConstraints();

    constr.fill = GridBagConstraints.HORIZONTAL;
    constr.anchor = GridBagConstraints.LINE_START;
    // Seven pixels below each button separate the stacked buttons.
    constr.insets = new Insets(0, 0, 7, 0);

    constr.gridy = 0;
    panel.add(getBtnOk(), constr);

    constr.gridy = 1;
    panel.add(getBtnCancel(), constr);

    constr.gridy = 2;
    // Only the Today cell takes extra height, and with a top anchor all three buttons stay packed
    // at the top of the column.
    constr.weighty = 1.0;
    constr.anchor = GridBagConstraints.FIRST_LINE_START;
    panel.add(btnToday, constr);

    return panel;
  }

  private JPanel buildCalendarPanel()
  {
    assert startDay != null : "startDay is null";

    java.util.Calendar startCal = GWCalendarUtils.convertDayToCalendar(startDay);

    dayCalendar = new MonthlyCalendar(startCal, true, false);
    dayCalendar.getCalendarComponent().updateSelection();
    dayCalendar.addValueChangeListener(new CalendarDateChangeListener());

    tfDate = new GWTextField();
    // The field is display only; the date changes only through the calendar or the Today button.
    tfDate.setEditable(false);

    JPanel pnl = new JPanel(new GridBagLayout());
    pnl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED), BorderFactory.createEmptyBorder(10, 10, 10, 10)));

    GridBagConstraints constr = new GridBagConstraints();

    constr.anchor = GridBagConstraints.FIRST_LINE_START;
    constr.fill = GridBagConstraints.HORIZONTAL;
    constr.insets = new Insets(0, 0, 10, 0);

    constr.gridy = 0;
    pnl.add(dayCalendar, constr);

    constr.insets = new Insets(0, 0, 0, 0);
    constr.gridy = 1;
    pnl.add(tfDate, constr);

    return pnl;
  }

  public Day getSelectedDay()
  {
    // Reads the calendar as it stands; it does not check whether OK or Cancel closed the dialog.
    return new Day(dayCalendar.getDate());
  }

  private class ActionToday extends AbstractAction
  {
    public ActionToday()
    {
      super(StringResources.TODAY);
    }

    public void actionPerformed(ActionEvent e)
    {
      dayCalendar.gotoToday();
      // Updates the text field directly after moving the calendar to today.
      refreshUI();
    }
  }

  private class CalendarDateChangeListener implements DateValueChangeListener
  {
    public void valueChanged(DateChangeEvent event)
    {
      refreshUI();
    }
  }
}
