/*
 * Keeps the calendar toolbar in step with application events through four listeners that
 * initListeners registers. A date change updates the toolbar's shown date and, if the
 * calendar-controller filter lets it through, the toolbar model. In the daily or weekly view, a
 * large enough date jump also clears the stored item selection and tells the parent calendar
 * controller that nothing is selected. Plus/minus events feed the model through the same filter,
 * toolbar-changed events rebuild the toolbar, and item-selected events store the selection for the
 * daily or weekly view.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarController;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewList;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * The calendar toolBar controller.
 */
public class CalendarToolBarController
  extends MVCController<CalendarToolBar>
{
  private static Logger logger = Logger.getLogger(CalendarToolBarController.class);

  public CalendarToolBarController(CalendarToolBar calendarToolBar, MVCController parentController) {
    super(calendarToolBar, parentController);
  }


  /**
   * Initialize the calendarToolbar Listeners
   */
  protected void initListeners()
  {
    // All four listeners are registered with this same frame level.
    Level my_level = getFrameLevel();

    //SELECTED_DATE_CHANGED.
    AppEventListener l1 = new SELECTED_DATE_CHANGED_listener();
    AppEventListenerDescriptor descriptor1 = new AppEventListenerDescriptor(my_level, Commands.SELECTED_DATE_CHANGED, l1);
    addListenerDescriptor(descriptor1);

    //ENABLE_PLUS
    AppEventListener l2 = new ENABLE_PLUS_listener();
    AppEventListenerDescriptor descriptor2 = new AppEventListenerDescriptor(my_level, Commands.ENABLE_PLUS_MINUS_BTN, l2);
    addListenerDescriptor(descriptor2);

    //CALENDAR_TOOLBAR_CHANGED
    AppEventListener l3 = new CALENDAR_TOOLBAR_CHANGED_listener();
    AppEventListenerDescriptor descriptor3 = new AppEventListenerDescriptor(my_level, Commands.CALENDAR_TOOLBAR_CHANGED, l3);
    addListenerDescriptor(descriptor3);

    //Selection of an item or few items event
    AppEventListener l4 = new GWITEM_SELECTED_listener();
    AppEventListenerDescriptor descriptor4 = new AppEventListenerDescriptor(my_level, Commands.GWITEM_SELECTED, l4);
    addListenerDescriptor(descriptor4);

  }


  private class SELECTED_DATE_CHANGED_listener extends AppEventListener
  {
    /**
     * Expects the event data to be a Calendar. Its time becomes the toolbar's date, and the
     * Calendar itself becomes the model.
     */
    public void handle(AppEvent e) {

      CalendarViewType view_type = getMVCView().getViewType();
      Calendar new_date = (Calendar) e.getData();
      Date dt = new_date.getTime();
      Date old_date =  getMVCView().getDate();

      // The selection is dropped only when an old date exists and the new date falls on another
      // weekday or lies more than 8640000 ms before or after it. For example, Monday to Tuesday
      // changes getDay from 1 to 2 and clears it. With no old date, only the date is set.
      if (old_date !=null && (old_date.getDay() != dt.getDay() ||
                             (old_date.getTime()+ 8640000L) < dt.getTime() ||
                             (old_date.getTime()- 8640000L) > dt.getTime()))
      {
        GWCalendarController gwcalendarController = ControlsUtils.getParentGWCalendarController(CalendarToolBarController.this);
        // This is checked only when assertions are enabled. Otherwise a missing controller fails
        // at itemSelected, and only in the daily or weekly branch.
        assert (gwcalendarController != null);

        if (view_type == CalendarViewType.DAILY)
        {
          getMVCView().setItemInfoForDaylyView(null);
          gwcalendarController.itemSelected(null);
        }
        else if (view_type == CalendarViewType.WEEKLY)
        {
          getMVCView().setItemInfoForWeeklyView(null);
          gwcalendarController.itemSelected(null);
        }
      }

      // The date is stored whether or not the model update below runs.
      getMVCView().setDate(dt);


      Object calendarController =  e.getAttribute(AttributeKey.CALENDAR);
      // An event tagged with a calendar controller updates the model only when this toolbar sits
      // beneath that controller, so toolbars of other calendars ignore it. An untagged event
      // always updates the model.
      if (calendarController != null)
      {
          MVCController controller = (MVCController)calendarController;

          if (isChildOf(controller))
          {
             getMVCView().setMVCModel(new_date);
          }
      }
      else
      {
          getMVCView().setMVCModel(new_date);
      }

    }
  }

  private class ENABLE_PLUS_listener extends AppEventListener{
    /**
     * Uses the same filter as the date listener but hands the event data to the model unchanged.
     */
    public void handle(AppEvent e) {

      Object calendarController =  e.getAttribute(AttributeKey.CALENDAR);
      if (calendarController != null)
      {
          MVCController controller = (MVCController)calendarController;

          if (isChildOf(controller))
          {
             getMVCView().setMVCModel(e.getData());
          }
      }
      else
      {
          getMVCView().setMVCModel(e.getData());
      }

    }
  }

  private class CALENDAR_TOOLBAR_CHANGED_listener extends AppEventListener{
    @SuppressWarnings("unchecked")
    public void handle(AppEvent e) {
      // The cast throws ClassCastException for any other data type.
      PropertiesViewList prop = (PropertiesViewList)e.getData();
      getMVCView().fireRebuild(prop);
    }
  }

  private class GWITEM_SELECTED_listener extends AppEventListener{
    public void handle(AppEvent e) {
      Object data = e.getData();
      if (data instanceof ISelectedItemsInfo)
      {
        ISelectedItemsInfo selectedInfo = (ISelectedItemsInfo)data;
        CalendarToolBar toolbar = getMVCView();
        CalendarViewType view_type = toolbar.getViewType();

        // Assumes the parent controller's view is a GWCalendar. The cast runs before the
        // empty-selection check, so it applies to every selection event.
        GWCalendar gwcalendar = (GWCalendar)getParentController().getMVCView();

        if (!selectedInfo.hasItems())
        {
          return;
        }
        else{
          // The selection is stored only when the toolbar's view type and the calendar's toggled
          // view agree, both daily or both weekly. Any other combination leaves the stored info as
          // it was.
          if (view_type == CalendarViewType.DAILY &&
             gwcalendar.getViewsToggleType() == CalendarViewType.DAILY)
          {
            ItemAndItemListInfo newItemInfo = new ItemAndItemListInfo(selectedInfo.getItemList(), selectedInfo.getItem());
            toolbar.setItemInfoForDaylyView(newItemInfo);
          }
          else if (view_type == CalendarViewType.WEEKLY &&
             gwcalendar.getViewsToggleType() == CalendarViewType.WEEKLY){
            ItemAndItemListInfo newItemInfo = new ItemAndItemListInfo(selectedInfo.getItemList(), selectedInfo.getItem());
            toolbar.setItemInfoForWeeklyView(newItemInfo);
          }
        }
      }
    }
  }

}
