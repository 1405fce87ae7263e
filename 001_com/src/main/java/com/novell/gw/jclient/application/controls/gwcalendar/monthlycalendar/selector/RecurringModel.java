/*
 * Holds the selector's dates as private clones, so later changes to the caller's Calendar objects
 * do not alter the set.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class RecurringModel{
    private List<Calendar> dates = new ArrayList<Calendar>();
    
    /**
     * Each call returns a new array, but its elements are the stored Calendar objects themselves.
     */
    Calendar[] getDates() {
        final Calendar[] datesArray = new Calendar[dates.size()];
        return dates.toArray(datesArray);
    }
    
    void setDates(Calendar[] dates) {
        this.dates.clear();
        
        for (Calendar date : dates) {
            this.dates.add((Calendar)date.clone());
        }
    }
    
    void clear(){
         dates.clear();
    }
    
    /**
     * Two or more dates count as recurring; one date or none does not.
     */
    boolean isRecuring(){        
        return dates.size() > 1;
    }
    
    boolean isEmpty(){
        return dates.isEmpty();
    }
   
}
