package com.novell.gw.admin.ui;

import java.text.DateFormat;
import java.util.Date;

/**
 * AttributeMapper for integer values holding seconds since the epoch.
 */
public class DateMapper extends AttributeMapper
{
    protected DateFormat dateFormat;

    public DateMapper()
    {
        dateFormat = DateFormat.getDateInstance( DateFormat.SHORT );
    }

    /**
     * Maps the given int, representing the number of seconds since
     * January 1, 1970, to a date string.
     */
    public String getString( int secs )
    {
        String result = null;

        // Zero means unset and maps to null, not to the epoch date.
        if( secs != 0 )
        {
            // The value is widened to long before multiplying so that large second counts do not
            // overflow int.
            Date d = new Date( ( ( long )secs ) * 1000 );
            result = dateFormat.format( d );
        }

        return result;
    }

    public void setDateFormat( int dateStyle, int timeStyle )
    {
        dateFormat = DateFormat.getDateTimeInstance( dateStyle, timeStyle );
    }
}
