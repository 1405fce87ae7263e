package com.novell.gw.admin.ui;

import java.util.Date;
import java.util.GregorianCalendar;

public class DosDateMapper extends DateMapper
{
    GregorianCalendar calendar = new GregorianCalendar();

    /**
     * Maps the given int, holding a packed DOS date (year since 1980,
     * month and day), to a date string.
     */
    public String getString( int dosDate )
    {
        String result = null;

        // Zero means unset and maps to null.
        if( dosDate != 0 )
        {
            int year = ( ( dosDate & 0xfe00 ) >> 9 ) +
                    1980;
            int month = ( ( dosDate & 0x01e0 ) >> 5 ) -
                    1;
            int day = ( dosDate & 0x001f );
            // Clearing first keeps time and leftover fields from an earlier call out of the shared
            // calendar.
            calendar.clear();
            calendar.set( year, month, day );
            Date d = calendar.getTime();
            result = dateFormat.format( d );
        }

        return result;
    }
}
