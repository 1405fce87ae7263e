/*
 * Spinner for a year: the middle button shows the year of an internal Calendar, the arrows step it
 * by one, and the middle button opens a year dialog. Each change, and each setYear call, fires
 * DATA_CHANGED with a null old value and the live Calendar as the new value. PropertyChangeSupport
 * therefore delivers every event, and listeners receive the object that the spinner goes on
 * changing.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class SpinYearButtons extends SpinButtons
{
  private static Logger logger = Logger.getLogger(SpinYearButtons.class);

  public static final String DATA_CHANGED = "Date_changed";
  private Calendar gcDay = GWCalendarUtils.getToday();

  public SpinYearButtons()
  {
    super(new BorderLayout());
    buildUI();
    addButtonListeners();
    refreshView();
  }

  protected void addButtonListeners()
  {
    btnCenter.addActionListener(new BtnYearAction());

    // Orientation is read once here; in right-to-left layouts the listeners are swapped to match
    // the mirrored button placement.
    if (UIUtils.getComponentOrientation().isLeftToRight())
    {
      btnLess.addActionListener(new LessAction());
      btnMore.addActionListener(new MoreAction());
    } else
    {
      btnLess.addActionListener(new MoreAction());
      btnMore.addActionListener(new LessAction());
    }
  }

  protected void refreshView()
  {
    String year = String.valueOf(gcDay.get(Calendar.YEAR));
    btnCenter.setText(year);

    int width = SwingUtilities.computeStringWidth(btnCenter.getFontMetrics(btnCenter.getFont()), year);

    // Adds fifty pixels of padding to the text width, so a year 28 pixels wide gives a 78-pixel
    // button; the height is the font size plus five.
    width += 50;

    btnCenter.setPreferredSize(new Dimension(width, PLAFChanger.getFontSize() + 5));
  }

  public void setYear(int year)
  {
    // Only the year changes; the month and day are kept.
    gcDay.set(Calendar.YEAR, year);
    refreshView();
    firePropertyChange(DATA_CHANGED, null, gcDay);
  }

  class LessAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent e)
    {
      gcDay.add(Calendar.YEAR, -1);
      refreshView();
      SpinYearButtons.this.firePropertyChange(DATA_CHANGED, null, gcDay);
    }
  }

  class MoreAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent e)
    {
      gcDay.add(Calendar.YEAR, 1);
      refreshView();
      SpinYearButtons.this.firePropertyChange(DATA_CHANGED, null, gcDay);
    }
  }

  class BtnYearAction extends AbstractAction
  {
    public void actionPerformed(ActionEvent e)
    {
      ChangeYearDialog dlg = new ChangeYearDialog(getParentDialog(SpinYearButtons.this), gcDay);
      dlg.showMe();
      // The year is applied and announced only when the dialog reports success.
      if (dlg.isActionCompleteSuccessfully())
      {
        gcDay.set(Calendar.YEAR, dlg.getYear());
        refreshView();

        SpinYearButtons.this.firePropertyChange(DATA_CHANGED, null, gcDay);
      }
    }
  }
}
