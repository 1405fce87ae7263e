package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWMouseAdapter;

import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * The panel with hour labels of the day or daily view.
 * Extends <code>HourLabelsPanel</code>. 
 */
public class ActiveHourLabelsPanel extends HourLabelsPanel
implements MVCView<ActiveHourLabelsPanelController, Date> {
	
	/* MVC controller */
	private ActiveHourLabelsPanelController controller;
	/* selected date */
	private Calendar day;
	/* list of panel's labels */
	private ArrayList<HourLabel> hourLabels;
	
	/** 
	 * Constructor. Defines appearance of the hour labels panel.
	 * 
	 * @param hourLabelsPanelBorder border of hour labels panel.
	 */
	public ActiveHourLabelsPanel(Border hourLabelsPanelBorder, MVCController parent, boolean  isRightToLeft) {
		super(hourLabelsPanelBorder, isRightToLeft);

	  // The controller is created only after the superclass constructor returns, so it is still
	  // null during that constructor.
	  this.controller = new ActiveHourLabelsPanelController(this, parent);
	  
    // adjust selected hours
    adjustSelectedHours(GWCalendarUtils.getToday().getTime());
	}

	public ActiveHourLabelsPanel(Border hourLabelsPanelBorder, MVCController parent) {
		this(hourLabelsPanelBorder, parent, false);
	}

	@Override
	protected void init() {
		// initialize list of panel's labels
		this.hourLabels = new ArrayList<HourLabel>();
		// get a calendar instance
		this.day = GWCalendarUtils.getToday();
	}

	@Override
	public void setController(ActiveHourLabelsPanelController controller) {
		this.controller = controller;
	}

	@Override
	public ActiveHourLabelsPanelController getController() {
		return controller;
	}

	/**
	 * The local Calendar shadows the day field; the field is used only by adjustSelectedHours.
	 */
	@Override
	public void setMVCModel(Date model) {
    // get a calendar instance
    Calendar day = GWCalendarUtils.getTodayWithoutTimeFraction();
    // set date
    day.setTime(model);
    // populate the panel
    buildUI(day);				
		
    // adjust selected hours
    adjustSelectedHours(model);
	}

	/**
	 * The list is reset before super.buildUI so getLabel appends only the new labels; list
	 * position stands for the hour in adjustSelectedHours.
	 */
	protected void buildUI(Calendar day) {

		// initialize list of panel's labels
		this.hourLabels = new ArrayList<HourLabel>();
		super.buildUI(day);

		  validate();
	}
	public void reBuild() {
		buildUI();
	}
	
	/**
	 * Adjust selected hours labels depending on selected date-time
	 * 
	 * @param date selected date
	 */
	private void adjustSelectedHours(Date date) {
		  // With an alternate time zone the hour marks are left unchanged.
		  if (this.alternateTimeZoneUsed) {
		  	return;
		  }
		  // set calendar to selected date
		  this.day.setTime(date);
		  // get selected hour and check how to adjust its 'clock' icons
		  int selectedHour = this.day.get(Calendar.HOUR_OF_DAY);
		  // 10:29 marks the first half of hour 10, and 10:30 the second half.
		  boolean firstHalf = this.day.get(Calendar.MINUTE) < 30;
		  // adjust all labels, but change only selected hour (others should be reset)
		  int count = this.hourLabels.size();
		  // Label i is treated as hour i; only the label at the selected hour is set, and the rest
		  // are cleared.
		  for (int i = 0; i < count; i ++) {
				this.hourLabels.get(i).setSelected(i == selectedHour, firstHalf);
		  }
	  }

	@Override
	public Date getMVCModel() {
		// Always null; the model is not kept.
		return null;
	}

	/**
	 * Each new label is appended to hourLabels in creation order.
	 */
	@Override
	protected JComponent getLabel(Calendar instance , DateFormat dateFormat) {
		// create hour label
	  HourLabel hourLabel = new HourLabel(instance.getTime(), getBackground(), GWCalendarUtils.getTimeZone(alternateTimeZoneUsed));
	  // add a mouse listener which will popup calendar
	  hourLabel.addMouseListener(new PopupHoursLabelMouseAdapter());
	  // add label to list of panel's labels
	  hourLabels.add(hourLabel);
	  return hourLabel;
	}
	
	/**
	 * This inner class provides a <code>java.awt.event.MouseListener</code> specially
	 * designed for the <code>HourLabel</code>s of <code>ActiveHourLabelsPanel</code>s.
	 * When this mouse listener is asked to show a popup on the <code>HourLabel</code>, it displays a
	 * <code>GWCalendarPopup</code> using that <code>HourLabel</code> as the invoking
	 * component for the popup dialog and sets the calendar to display to the day
	 * represented by this <code>HourLabel</code>.
	 * 
	 * 
	 */
	private class PopupHoursLabelMouseAdapter extends GWMouseAdapter {
		public void showPopup(MouseEvent e) {
			HourLabel hourLabel = (HourLabel) e.getSource();
			// The label time is shifted back by secOffset seconds; the popup and command 70 both
			// get the shifted time.
			Calendar adjustedCal = Calendar.getInstance();
			adjustedCal.setTime(hourLabel.getTime());
			adjustedCal.add(Calendar.SECOND, -secOffset);
			GWCalendarPopup popup = new GWCalendarPopup(
					"Appointment", adjustedCal.getTime(), controller);
			popup.show(hourLabel, e.getX(), e.getY());
			// 70: selected date changed command
			controller.processCommand(new Command(Commands.SELECTED_DATE_CHANGED, adjustedCal));
		}
	}
	
}//end class ActiveHourLabelsPanel
