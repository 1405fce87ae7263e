/*
 * Controller that CalendarPanel creates with itself as the view; its doCommand is empty, so every
 * command it receives is ignored.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class CalendarPanelController extends AbstractMVCController {
  private static Logger logger = Logger.getLogger(CalendarPanelController.class);

  public CalendarPanelController(final MVCView v)  {
    super(v);
  }

  protected void doCommand(final Command event)  {
  }
}
