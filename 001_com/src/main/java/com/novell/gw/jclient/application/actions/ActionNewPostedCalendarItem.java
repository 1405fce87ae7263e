/*
 * Base for posted calendar-item actions: performAction asks the subclass for a new item via
 * getItem, sets its start and end, and opens it through doOpenItem. The calendarView and
 * selectedDate fields, exposed through public setters, carry calendar state into setInitialDates.
 * Listeners for date, folder and panel changes are registered alongside the inherited ones.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.util.Date;

import org.apache.log4j.Logger;

public abstract class ActionNewPostedCalendarItem extends ActionNewPostedItem implements ActionNewCalendarItem {
  private static Logger logger = Logger.getLogger(ActionNewPostedCalendarItem.class);

  /**
   * These defaults make a fresh action behave as if in calendar view, with the moment of
   * construction selected.
   */
  protected boolean calendarView = true;
  protected Date selectedDate = new Date();

  protected ActionNewPostedCalendarItem(ActionList actionList, ActionKey key, String archiveLabel) {
    super(actionList, key, archiveLabel);
  }

  protected void registerListeners() {
    super.registerListeners();
    Level level = getController().getFrameLevel();
    ActionNewCalendarItem.NewCalendarItemListener listener = new ActionNewCalendarItem.NewCalendarItemListener(this);
    this.addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.SELECTED_DATE_CHANGED, listener));
    // FOLDER_SELECTED reaches both this listener and the inherited one that stores the folder as
    // MVC model.
    this.addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_SELECTED, listener));
    this.addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PANEL_SELECTED, listener));
  }

  protected void performAction(ActionEvent e) {
    Object result = null;
    try {
      MessageUtils.showBusyCursor(true);
      // getItem runs first, then setInitialDates, so the subclass's item is timed before
      // doOpenItem shows it; any GWCommandException skips opening.
      AbstractCalendarItem item = getItem();
      setInitialDates(item);
      doOpenItem(item);
    } catch (ItemNotCreatedException ex) {
      return;
    } catch (GWCommandException ex) {
      logger.error(ex, ex);
      ErrorDialog.processGWException(ex);
    } finally {
      MessageUtils.showBusyCursor(false);
    }
  }

  /**
   * Example: a default length of 60 gives 60*60*1000 = 3,600,000 ms, so a selection at 09:00 ends
   * at 10:00. The product uses int arithmetic, which fits up to 35,791 minutes. Outside calendar
   * view the item keeps the dates it already had.
   */
  protected void setInitialDates(AbstractCalendarItem item) {
    int defaultLength = ((Integer) EngineCommandManager.getInstance(EngineCommandManager.getUserGuid())
            .getCurrentDataStore().getSettings().getAppointmentDefaultLength().getValue()).intValue();
    if (isCalendarView()) {
      item.setStartDates(new Date[]{getSelectedDate()});
      item.setEndDate(new Date(selectedDate.getTime() + defaultLength * 60 * 1000));
    }
  }

  protected abstract AbstractCalendarItem getItem() throws GWCommandException;

  public boolean isCalendarView() {
    return calendarView;
  }

  public void setCalendarView(boolean calendarView) {
    this.calendarView = calendarView;
  }

  public Date getSelectedDate() {
    return selectedDate;
  }

  public void setSelectedDate(Date selectedDate) {
    this.selectedDate = selectedDate;
  }
}
