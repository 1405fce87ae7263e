package com.novell.gw.admin.widgets;

import com.novell.gw.util.Debug;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Calendar that holds a time of day, edited as text in tf. Only hours and minutes are kept.
 */
public class TimeEditor
 extends GregorianCalendar
{


   private DateFormat df = null;
   private GWTextField tf = null;
   private String origStr = null;
   private boolean usesAM_PM = false;
   private PropertyChangeSupport pcs = new PropertyChangeSupport(this);// for notification

   public TimeEditor(int secs)
   {

      super();
      Debug.trace("\nTimeEditor seconds = " + secs);
      df = DateFormat.getTimeInstance(DateFormat.SHORT);

      tf = new GWTextField(5) ;
      tf.addFocusListener(new FocusAdapter()
      {
         public void focusLost(FocusEvent fe)
         {
            GWTextField tf = (GWTextField) fe.getSource();
            String s = tf.getText();
            parseTimeString(s);
         } // end focusLost
      });


      // For example, secs = 45296 gives hours 12 and minutes 34, and the leftover seconds are
      // dropped. Values of a day or more wrap, so 90000 gives 1:00.
      int hours = (secs % 86400)/3600; // need to account for 24 hours in a day
      int minutes = (secs % 3600)/60;  // need to account for 60 minutes per hour
      set(HOUR_OF_DAY, hours);
      set(MINUTE, minutes);
      // The formatter works through this calendar, so formatting reads the time held here.
      df.setCalendar(this);
      // This is the only assignment of origStr. isModified compares against it and bad input
      // restores it.
      origStr = getTimeString();
      tf.setText(origStr);
      Debug.trace("TimeEditor minutes = " + getTotalMinutes());

      // determine from the country whether this time editor should be putting an
      // AM or PM on the end of the time strings.
      String country = Locale.getDefault().getCountry();

      // Only the US default locale gets the AM/PM repair below. Other locales parse the text as
      // typed.
      if (country.equals("US"))
      {
          usesAM_PM = true;
      }
      else
      {
          usesAM_PM = false;
      }
   }

   public void setEnabled(boolean s)
   {
      tf.setEnabled(s);
   }

   /**
    * Invalid or null input puts origStr back in the field. A parsed time is stored, reformatted
    * into the field and announced as a "Date" change, also when it returns to origStr.
    */
   final void parseTimeString(String s)
   {
       Debug.trace("TimeEditor.parseTimeString: str= " + s);
       if (s == null)
       {
          tf.setText(origStr);
          return;
       }
      if (usesAM_PM)
      {
          s = s.toUpperCase();
          // For example, "9p" becomes "9P", then "9PM", then "9:00 PM" after the missing colon
          // part is inserted before the P.
          int ai = s.indexOf('A'); // try to find the A

          if (ai == -1)
          {
              ai = s.indexOf('P'); // couldn't find an A, try a P...
          }

          if (ai == -1)
          {
              tf.setText(origStr); // didn't find an A or P, return
              return;
          }

          int ci = s.indexOf(':');
          StringBuffer sb = new StringBuffer(s.toUpperCase());
          try
          {
              if (sb.charAt(ai+1) != 'M')    // check to see if 'M' follows the A or P
              {
                  sb.insert(ai+1, 'M');      // if it doesn't follow, add it in
              }
          }
          catch (IndexOutOfBoundsException ioobe)
          {
              sb.append('M');                // the A or P is the last character, add 'M' to the end of the string
          }

          // check to see if there's a colon in the string
          if (ci == -1)
          {
              if (ai > 0 && sb.charAt(ai - 1) == ' ')
                  sb.insert(ai - 1, ":00");
              else
                  sb.insert(ai, ":00 ");
          }

          s = sb.toString();
          int si = s.indexOf(' ');

          // For example, "9:30pm" has a colon but no space, so a space goes in before the P,
          // giving "9:30 PM".
          if (si == -1)
          {
              StringBuffer tb = new StringBuffer(s);
              tb.insert(ai, ' ');
              s = tb.toString();
          }
      }

      // Parse with the DateFormat

      Date dt = null;
      // Taken before parsing, since df parses into this calendar.
      String prev_s = getTimeString();
      try
      {
          dt = df.parse(s);
      }

      catch (ParseException pe)
      {
          Debug.trace("====================TimeEditor.parseTimeString: ParseException on string " + s);
      }

      // if you didn't get a date, set the field back to the original string...
      if (dt == null)
      {
          tf.setText(origStr);
      }


      else
      {
          setTime(dt);
          String new_s = getTimeString();
          tf.setText(new_s);
          // The old value reported is origStr, not the text shown before this edit, or null when
          // the time returns to origStr, since equal values would fire nothing.
          pcs.firePropertyChange("Date",
              (new_s.equals(origStr) && !new_s.equals(prev_s)) ? null : origStr, new_s);
      }
   }

   public void addPropertyChangeListener(PropertyChangeListener pcl)
   {
      pcs.addPropertyChangeListener(pcl);
   }

   public void removePropertyChangeListener(PropertyChangeListener pcl)
   {
      pcs.removePropertyChangeListener(pcl);
   }

   public int getTotalMinutes()
   {
      // Seconds are not counted, so getTotalSeconds is always a multiple of 60.
      return(get(HOUR_OF_DAY) * 60 + get(MINUTE));
   }

   public int getTotalSeconds()
   {
      return(getTotalMinutes() * 60);
   }

   public boolean isModified()
   {
      String curTimeStr = tf.getText();
      return(!origStr.equalsIgnoreCase(curTimeStr));
   }

   private String getTimeString()
   {
      return(df.format(getTime()));
   }

   public GWTextField getTextField()
   {
	  return(tf);
   }

   public String toString()
   {
      return("TimeEditor: " + getTimeString());
   }
}
