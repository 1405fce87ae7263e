/*
 * Keeps a calendar view in step with application events. At setup the controller registers four
 * listeners at the frame level, and each one acts on the view returned by getMVCView. A date
 * change becomes the view's model date, and a folder change closes a monthly view's popup. Item
 * selection, or the lack of it, sets or clears the highlighted item of a daily or weekly view.
 * Item selection also pushes the chosen items back into their item list before any view check.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.DailyView;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.MonthlyView;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.WeeklyView;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.util.Calendar;

/**
 * 
 * Controller class for the gwcalendar.CalendarView
 * 
 */
public class CalendarViewController extends MVCController<CalendarView>
{
	public CalendarViewController(CalendarView view, MVCController parent)
	{
		super(view, parent);
	}

	protected void initListeners()
	{
		super.initListeners();

		// The frame level scopes every descriptor below, so these listeners receive events raised
		// within the same frame.
		Level level = getFrameLevel();

		// event ids: selected date changed, folder selected, item selected, no items selected
		SELECTED_DATE_CHANGED_listener selected_date_changed_listener = new SELECTED_DATE_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.SELECTED_DATE_CHANGED,
			selected_date_changed_listener));

		FOLDER_SELECTED_listener folder_selected_listener = new FOLDER_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_SELECTED,
			folder_selected_listener));

		GWITEM_SELECTED_listener gwitem_selected_listener = new GWITEM_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.GWITEM_SELECTED,
			gwitem_selected_listener));

		NO_ITEMS_SELECTED_listener no_items_selected_listener = new NO_ITEMS_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.NO_ITEMS_SELECTED,
			no_items_selected_listener));
	}

	private class SELECTED_DATE_CHANGED_listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// When the event names a source calendar controller, only views under that controller
			// follow the date. A date event without that attribute updates every listening view.
			Object src_controller = event.getAttribute(AttributeKey.CALENDAR);
			if (src_controller != null)
			{
				MVCController controller = (MVCController) src_controller;
				if (isChildOf(controller))
				{
					// The event data must be a Calendar, and the model takes its Date from
					// getTime. Any other payload fails with a ClassCastException.
					getMVCView().setMVCModel(((Calendar) event.getData()).getTime());
				}
			}
			else
			{
				getMVCView().setMVCModel(((Calendar) event.getData()).getTime());
			}
		}
	}

	private class FOLDER_SELECTED_listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// hide the popup
			if (getMVCView() instanceof MonthlyView)
			{
				((MonthlyView) getMVCView()).closePopup();
			}
		}
	}

	private class GWITEM_SELECTED_listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			ISelectedItemsInfo selected_items = (ISelectedItemsInfo) event.getData();

			if (selected_items != null && selected_items.hasItems())
			{
				// The selection is reapplied to the item list before the parent check below, so it
				// still happens when the parent view is not a GWCalendar.
				selected_items.getItemList().setSelection(MessageUtils.getItemsAsArray(selected_items.getItems()));
			}

			// the daily or weekly view only reacts when hosted in a GWCalendar
			if (!(getParentController().getMVCView() instanceof GWCalendar))
			{
				return;
			}
			GWCalendar calendar_view = (GWCalendar) getParentController().getMVCView();
			CalendarViewType active_type = calendar_view.getToolbarViewType();

			// The toolbar's view type decides which view reacts. A null type lets whichever daily
			// or weekly view receives the event take the item.
			if ((active_type == CalendarViewType.DAILY || active_type == null) && getMVCView() instanceof DailyView)
			{
				((DailyView) getMVCView()).setItemSel(ControlsUtils.getGWItemSelectedCommandObjectAsItem(event));
			}
			else if ((active_type == CalendarViewType.WEEKLY || active_type == null) && getMVCView() instanceof WeeklyView)
			{
				((WeeklyView) getMVCView()).setItemSel(ControlsUtils.getGWItemSelectedCommandObjectAsItem(event));
			}
		}
	}

	private class NO_ITEMS_SELECTED_listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// Unlike the item-selected path, this one checks the view's own active type rather
			// than the parent toolbar, and clears the selection by passing null.
			if (getMVCView().getActiveViewType() == CalendarViewType.DAILY && getMVCView() instanceof DailyView)
			{
				((DailyView) getMVCView()).setItemSel(null);
			}
			else if (getMVCView().getActiveViewType() == CalendarViewType.WEEKLY && getMVCView() instanceof WeeklyView)
			{
				((WeeklyView) getMVCView()).setItemSel(null);
			}
		}
	}
}
