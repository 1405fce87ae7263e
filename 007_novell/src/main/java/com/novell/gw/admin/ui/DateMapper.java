package com.novell.gw.admin.ui;

import java.text.DateFormat;
import java.util.Date;

/**
 * <pre>
 * 
 * 
 * A simple attribute mapper for converting a date attribute value
 * to a localized string.
 * 
 * </pre>
 */
public class DateMapper extends AttributeMapper
{
    ////////////////////////////////////////////////////////////////
    private DateFormat dateFormat;
    ////////////////////////////////////////////////////////////////
    /**
     * Constructs a date mapper using the short date format.
     */
    public DateMapper()
    {
        dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
     }
    ////////////////////////////////////////////////////////////////
    /**
     * Returns a date string equivalent of the val (seconds).
     * Returns null if val is 0
     */
    public String getString(int val)
    {
        // Zero means no date and maps to null rather than to the epoch.
        if (val == 0)
            return null;         
        // The long multiply keeps values above 2147483 seconds from overflowing int; for example,
        // 86400 gives 86400000 ms.
        Date date = new Date(val * 1000l);
        return dateFormat.format(date);
     }
    ////////////////////////////////////////////////////////////////

 }
