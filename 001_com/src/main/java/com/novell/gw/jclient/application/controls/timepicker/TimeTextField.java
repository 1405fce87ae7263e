package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.application.controls.gwcomponent.GWFormattedTextField;
import com.novell.gw.jclient.application.options.OptionManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.text.DateFormatter;

import org.apache.log4j.Logger;

/**
 * Text field that holds date/time. The text is parsed as user enters data.
 * 
 */

public class TimeTextField extends GWFormattedTextField {
    private static final Logger logger = Logger.getLogger(TimeTextField.class);

    /**
     * The time pattern is read from the user's options once, when the field is built. A later
     * change to the option does not affect a field that already exists.
     */
    public TimeTextField() { 
        super(new SimpleDateFormat(OptionManager.getInstance().getDateTimeOptions().getTimeFormat()));
        // All three constructors set the same width of 6 columns, so fields look the same
        // whichever constructor is used.
        setColumns(6);
    }

    public TimeTextField(final DateFormat theDateFormat) {
        super(theDateFormat);
        setColumns(6);
    }

    /**
     * Constructs a <code>TimeTextField</code> with the supplied
     * DateFormatter.
     * 
     * @param theFormatter DateFormatter to use
     */
    public TimeTextField(final DateFormatter theFormatter) {
        super(theFormatter);
        setColumns(6);
    }

    /**
     * Replacement method for <code>getValue</code>. This is provided since
     * the <code>getValue</code> base class method returns an Object.
     * 
     * @return Date
     */
    public Date getValue() {
        // A null value is returned as null. Any value that is not a Date throws
        // ClassCastException.
        return (Date)super.getValue();
    }

    /**
     * Replacement method for <code>setValue</code>. This is provided since the
     * <code>setValue</code> base class method takes an Object.
     * 
     * @param theDate value
     */
    public void setValue(Date theDate) {
        super.setValue(theDate);
    }

    /**
     * Convenience method that returns a <code>Calendar</code> object
     * representing the current value of this object.
     * 
     * @return Calendar, or null if no value is set
     */
    public Calendar getTime() {
        // Each call returns a new Calendar. Changing that Calendar does not change the field until
        // it is passed to setTime.
        Date date = getValue();
        if (null == date) {
            return null;
        } else {
            // If value isn't null, take it from the value
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(getValue());
            return calendar;
        }
    }

    /**
     * Convenience method that sets the current value of this text field from a
     * <code>Calendar</code> object.
     * 
     * @param theTime new date value
     */
    public void setTime(Calendar theTime) {
        // theTime must not be null; only its instant is kept.
        setValue(theTime.getTime());
    }

}
