/*
 * Shows the yearly calendar view: a calendar view panel that places one YearlyCalendar component
 * in its center and paints a vertical gradient behind it. The constructor first lets the
 * superclass store the date, toggles, controller and data model. It then replaces the skin
 * bindings with a single custom back-top color and builds the UI, so buildUI runs only after the
 * superclass state exists. Date picks in the yearly grid come back through
 * processYearlyCalendarComponentValueChanged and go to the controller as a selected-date-changed
 * command. Refresh, folder change, dirty marking and focus requests are all forwarded to the
 * yearly component.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearly;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.IItemListComponentDataModel;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarViewController;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.YearlyCalendar;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Calendar;

/**
 * This class uses YearlyCalendarComponent to display the yearly view for GW
 * Calendar.
 * 
 * 
 */
public class YearlyView extends CalendarView {

	/**
	 *  Constructor
	 */
	public YearlyView(Calendar c, TypesToggle toggles, MVCController ctrl,
			IItemListComponentDataModel dataModel) {
		super(c, toggles, ctrl, false, dataModel);
		// Drops the bindings the superclass set up, so only the custom top color below is driven
		// by the skin; paint reads that value back as a client property.
		skinnableDelegate.clearPropertyBindings();
		skinnableDelegate.putSkinProperty(
				SkinProperty.BACK_TOP_END_COLOR, ComponentProperty.CUSTOM);
		this.buildUI();
	}

	protected MVCController createController(MVCController ctrl) {
		// Wraps the given parent controller in the shared calendar view controller.
		return new CalendarViewController(this, ctrl);
	}

	protected void buildUI() {
		this.setLayout(new BorderLayout());
		this.setOpaque(true);
		this.setFocusable(false);
		buildYearlyCalendarComponent();
		add(yearlyCalendarComponent, BorderLayout.CENTER);
	}

	/*
	 * Methods inherited from CalendarView
	 */
	protected void buildYearlyCalendarComponent() {

		// The yearly grid is created with multiple selection off, and before the superclass method
		// runs, so the field is already set when that method is entered.
		yearlyCalendarComponent = new com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.YearlyCalendar(
				currentDate, false , this.getController(), this.getItemList());
		super.buildYearlyCalendarComponent();
	}

	
	protected void processYearlyCalendarComponentValueChanged(DateChangeEvent e) {
		// yearly day selection changed
		Command cmd = new Command(Commands.SELECTED_DATE_CHANGED,
				e.getDate());
		// The controller, not this view, reacts to the newly selected date.
		getController().processCommand(cmd);
	}
	

	protected CalendarViewType getViewType() {
		return CalendarViewType.YEARLY;
	}

	protected void prepareRefresh(boolean forced) {
		yearlyCalendarComponent.setCurrentDate(currentDate);
		// Only a forced refresh rebuilds busy-day marks: setDirty makes every month grid drop and
		// recompute its cached marks, and validateBusyDays then pushes the current item list.
		if (forced) {
			if (yearlyCalendarComponent != null) {
				yearlyCalendarComponent.setDirty();
				yearlyCalendarComponent.validateBusyDays(getItemList());
			}
		}
	}
	
	protected void adjustCurrentDay() {
		needRefresh(true);
		refresh(true);
	}
	
	public void requestFocus() {
		yearlyCalendarComponent.requestFocus();
	}
	
	protected void setDirty() {
		yearlyCalendarComponent.setDirty();
	}
	
	public void folderChanged()
	{
		// Hands the grid the current folder's item list; the grid recomputes busy days only while
		// it is marked dirty.
		yearlyCalendarComponent.setItemList(calendarItemListData.getItemList());
	}
	
	// here always linear gradient with topFillEndColor and white bottom end is painted
	public void paint(Graphics g)
    {
		Graphics2D g2D = (Graphics2D)g;
		Rectangle bounds = getBounds();
		Color topFillColor = (Color)getClientProperty(SkinProperty.BACK_TOP_END_COLOR);
		Color bottomFillColor = Color.white;
		
        // The gradient runs from the skin color at the top edge to white at the bottom edge.
        // Children are painted afterwards so that they sit on top of it.
        GradientPaint gradient = new GradientPaint(0, 0,
                topFillColor, 1, bounds.height, bottomFillColor);
        g2D.setPaint(gradient);
        g2D.fillRect(0, 0, bounds.width, bounds.height);
        paintChildren(g);
    }
	
	public String getName()
    {
        return "CalendarView-Yearly";
    }

	public void refreshUIOptions() {
		// Refreshes both the view's own options and each month grid's model options.
		super.refreshUIOptions();
		yearlyCalendarComponent.refreshUIOptions();
	}
	
}
