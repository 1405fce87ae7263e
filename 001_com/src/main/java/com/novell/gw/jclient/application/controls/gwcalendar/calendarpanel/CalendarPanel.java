package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class CalendarPanel extends OrientablePanel implements MVCView {
  private static Logger logger = Logger.getLogger(CalendarPanel.class);

  private CalendarPanelController calendarPanelController;

  /**
   * Starts as today and is then set to the date passed to the constructor.
   */
  private GregorianCalendar gcCurrDay = GWCalendarUtils.getToday();

  public CalendarPanel(Date ldt) {
    // The controller is built with this view and then stored through setController.
    calendarPanelController = new CalendarPanelController(this);
    setController(calendarPanelController);
    gcCurrDay.setTime(ldt);
    buildUI();
  }

  private void buildUI()  {
    // Set layout.
    setLayout(new BorderLayout());
  }

  public void addLeftPanel(final JComponent comp)  {
    // A line-start position, so it is on the left only for left-to-right orientation.
    add(comp, BorderLayout.BEFORE_LINE_BEGINS);
  }

  public void addCenterPanel(final JComponent comp)  {
    add(comp, BorderLayout.CENTER);
  }

  // MVC required method implementation
  /**
   * Set the controller for this MVCView
   *
   * @param controller MVCController
   */
  public void setController(final MVCController controller)  {
    // Controllers of any other type are ignored, and the previous controller is kept.
    if(controller instanceof CalendarPanelController) {
      calendarPanelController = (CalendarPanelController) controller;
    }
  }

  /**
   * Get the controller for this MVCView
   *
   * @return MVCController
   */
  public MVCController getController()  {
    return calendarPanelController;
  }

  /**
   * Set the model for this MVCView
   *
   * @param model Object
   */
  public void setMVCModel(final Object model)  {
  }

  /**
   * Get the model for this MVCView
   *
   * @return Object
   */
  public Object getMVCModel()  {
    // This view holds no model, and setMVCModel discards its argument.
    return null;
  }
}
