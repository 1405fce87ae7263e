/*
 * A date picker that holds either one date or a set of recurring dates in a RecurringModel. Every
 * change goes through setDates, which stores the dates, moves the calendar and text field to the
 * first given date, and puts the field into text mode when more than one date is held. It then
 * notifies recurring listeners before plain date listeners. While the model is recurring, opening
 * the picker shows the auto-date dialog instead of the month popup, and the dialog's result comes
 * back through setDates. getDates returns the held dates sorted by time.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.autodate.AutoDateDialog;
import com.novell.gw.jclient.application.controls.autodate.SetDateDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class RecuringDateSelector extends AbstractDateSelector<ExtendedDateTextField>{
    private AutoDateDialog autoDateDialog;
    private SetDateDialog setDateDialog;
    private RecurringModel model;
    /**
     * Raw list of RecuringDateChangeListener objects, called in insertion order; a listener added
     * twice is called twice, and each removal drops one occurrence.
     */
    private ArrayList recuringListeners = new ArrayList();
    private Comparator comparator;
    protected JFrame parentFrame;
    
    public RecuringDateSelector(){
        model = new RecurringModel();
        comparator = new CalendarComparator();
    }
    
    /**
     * With autodateView false, the calendar field is replaced by a plain MonthlyCalendar, which
     * has no recurring label and so no click path to the auto-date dialog.
     */
    public RecuringDateSelector(boolean autodateView) {
    	this();
    	if(!autodateView){
    		calendar = new MonthlyCalendar(GWCalendarUtils.getToday(), true, true);
    	}
    }

    protected ExtendedDateTextField createDateTextField() {
        return new ExtendedDateTextField(getDateFormat(), new DateDocumentHandler(), StringResources.RECURRING_DATE);
    }

    public void setDate(Calendar date) {
        setDates(new Calendar[]{date});
    }

    public void setParentFrame(JFrame parentFrame) {
		this.parentFrame = parentFrame;
	}

	/**
	 * An empty array clears the model but leaves the calendar, field and current date as they
	 * were, and fires nothing. Otherwise the first element as given, not the earliest, is
	 * displayed; for example {Mar 5, Mar 1} shows Mar 5, while getDates later yields {Mar 1, Mar
	 * 5}.
	 */
	public void setDates(Calendar[] dates) {
        model.setDates(dates);
       
        if (!model.isEmpty()) {
            // Listeners are detached while the calendar and field are set, so these programmatic
            // updates are not reported back as new changes.
            removeListeners();
            Calendar selected = dates[0];
            calendar.setDate(selected);
            dateField.setDate(selected);
            dateField.setTextMode(model.isRecuring());
            setCurrentDate(selected);
            addListeners();
            fireRecuringDateChanged(new RecuringDateChangeEvent(dates, this));
            fireDateChanged(new DateChangeEvent(selected, this)); 
        }
    }
    
    
    /**
     * With no dates held, a new Calendar for the current moment is returned rather than null.
     */
    public Calendar getDate() {
        Calendar[] dates = getDates();
        return (dates == null || dates.length <= 0)? Calendar.getInstance() : dates[0];
    }
    
    public Calendar[] getDates() {
        // The field is committed only in single-date mode; in recurring mode it shows text, not a
        // date.
        if(!model.isRecuring()){
            dateField.commit();
        }
        
        Calendar[] dates = model.getDates();
        // The sort acts on the fresh array returned by the model, so the model keeps its insertion
        // order.
        Arrays.sort(dates, comparator);
        return dates;
    }
    
    public boolean isRecuring() {
        return model.isRecuring();
    }

    protected MonthlyCalendar createCalendar() {
    	RecuringMonthlyCalendar panel = new RecuringMonthlyCalendar(GWCalendarUtils.getToday(), true);
    	panel.addRecuringLabelListener(new RecuringLabelMouseListener());
    	return panel;
    }
           
    /**
     * The dialog's owner is the enclosing window if that is a JFrame, else the frame given to
     * setParentFrame. With neither, no dialog is built, showAutodateDialog does nothing, and
     * creation is tried again on the next call.
     */
    private void initAutoDateDialog() {
        Window window = SwingUtilities.getWindowAncestor(this);
        if(window instanceof JFrame) {
            autoDateDialog = new AutoDateDialog((JFrame)window);
        } else if(parentFrame != null) {
        	autoDateDialog = new AutoDateDialog(parentFrame);
        }
        if (autoDateDialog != null) {
            autoDateDialog.pack();
            UIUtils.centerWindowOnScreen(autoDateDialog);
        }
    }
    
    public void showAutodateDialog() {
        if (autoDateDialog == null) {
            initAutoDateDialog();
        }
        
        if (autoDateDialog != null) {
	        Calendar[] dates = model.getDates();
	        // A single held date is not passed as a preselection, so the dialog opens with nothing
	        // selected unless two or more dates are held.
	        if(!model.isRecuring()) {
	            dates = new Calendar[0];
	        }
	        autoDateDialog.setSelectedDays(GWCalendarUtils.convertCalendarsToDays(dates));
	        autoDateDialog.setVisible(true);
	        if(autoDateDialog.isOkActionProcessed()) {
	            setDates(GWCalendarUtils.convertDaysToCalendars(autoDateDialog.getSelectedDays()));
	        }
        }
    }

    
    protected void showPopup(Component src) {
        if (model.isRecuring()) {
            showAutodateDialog();
        } else {
            super.showPopup(src);
        }
    }

    /**
     * Any date change from the calendar or field replaces the whole set with that one date, which
     * ends recurring mode.
     */
    protected void processDateChangeEvent(Calendar value) {
        setDates(new Calendar[]{value});
    }
    
    
    private void fireRecuringDateChanged(RecuringDateChangeEvent event) {
        int size = recuringListeners.size();
        for(int i = 0; i < size; i++) {
            ((RecuringDateChangeListener)recuringListeners.get(i)).valueChanged(event);            
        }        
    }
    
    public void addRecuringDateChangeListener(RecuringDateChangeListener listener) {
        recuringListeners.add(listener);
    }
    
    public void removeRecuringDateChangeListener(RecuringDateChangeListener listener) {
        recuringListeners.remove(listener);
    }

    public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		this.pickerButton.setEnabled(enabled);
		this.dateField.setEnabled(enabled);
    }

    /**
     * Runs when the calendar's recurring label is clicked. The dialog is shown first, so a
     * DateSelectorPopup holding the label is hidden only after showAutodateDialog returns.
     */
    private class RecuringLabelMouseListener extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			   showAutodateDialog();
		        Window wnd = SwingUtilities.getWindowAncestor((Component)e.getSource());
		        if ( wnd instanceof DateSelectorPopup ) {
		        	wnd.setVisible(false);
		        }
		}
    }
    
    /**
     * Orders Calendars by their millisecond instant alone and ignores time zone and other
     * settings. Explicit comparisons are used instead of subtracting the values, so large
     * differences cannot overflow an int result.
     */
    private static class CalendarComparator implements Comparator{
        public int compare(Object o1, Object o2) {
            Calendar c1 = (Calendar)o1;
            Calendar c2 = (Calendar)o2;
            
            long valueC1 = c1.getTimeInMillis();
            long valueC2 = c2.getTimeInMillis();
            
            if(valueC1 == valueC2) {
                return 0;
            }
            return valueC1 > valueC2 ? 1 : -1;
        }        
    }
}
