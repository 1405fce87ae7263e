package com.novell.gw.jclient.application.controls.gwcalendar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A start and end time that notifies listeners on every change. Both are stored as clones, and
 * nothing checks that start comes before end.
 */
public class TimeRange
{
   private Calendar start;
   private Calendar end;
   
   private List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();
   
   public TimeRange(Calendar start, Calendar end)
   {
      setStart(start);
      setEnd(end);
   }
   
   public TimeRange()
   {
      this(Calendar.getInstance(), Calendar.getInstance());
   }
   
   /**
    * @return Clone of start time. Thus it can be used safe as
    * long as contents is not changed
    */
   public Calendar getStart()
   {
      return (Calendar)start.clone();
   }
   
   public void setRange(Calendar start, Calendar end)
   {
      // This fires two separate events, so a listener told about the new start still sees the old
      // end.
      setStart(start);
      setEnd(end);
   }
   
   public void setStart(Calendar time)
   {
      // This fires whenever a different Calendar object is passed, even an equal one. The first
      // call, from the constructor, always fires with a null old value. time must not be null, or
      // the clone throws.
      if (start != time || (start != null && !start.equals(time)))
      {
         Calendar oldStart = start;
         
         //storing a clone
         start = (Calendar)time.clone();
         
         // The new value is the caller's Calendar, not the stored clone, while the old value is
         // the previous clone.
         firePropertyChanged(new PropertyChangeEvent(this, "start",
            oldStart, time));
      }
   }
   
   public void setStart(Date time)
   {
      // The date is read in the default time zone and locale.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(time);
      
      setStart(calendar);
   }

   /**
    * @return Clone of end time. Thus it can be used safe as
    * long as contents is not changed
    */
   public Calendar getEnd()
   {
      return (Calendar)end.clone();
   }
   
   public void setEnd(Calendar time)
   {
      if (end != time || (end != null && !end.equals(time)))
      {
         Calendar oldEnd = end;
         
         //storing a clone
         end = (Calendar)time.clone();
         
         firePropertyChanged(new PropertyChangeEvent(this, "end",
            oldEnd, time));
      }
   }
   
   public void setEnd(Date time)
   {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(time);
      
      setEnd(calendar);
   }

   private void firePropertyChanged(PropertyChangeEvent e)
   {
      // Listeners must not add or remove listeners while being notified, or the ArrayList iterator
      // throws. A listener added twice is called twice.
      for (PropertyChangeListener listener : listeners)
         listener.propertyChange(e);
   }
   
   /**
    * Adds PropertyChange listener on TimeRange to listens
    * for time range changes.
    * Times edited are not copied but direct references
    */
   public boolean addPropertyChangeListener(PropertyChangeListener l)
   {
      return listeners.add(l);
   }
   
   public boolean removePropertyChangeListener(PropertyChangeListener l)
   {
      return listeners.remove(l);
   }
}
