// Plain stand-in of the directory service: a point in time, in milliseconds.
package com.novell.admin.ns;

import java.util.Date;

public class DateValue extends ValueComponent
{
    private final long millis;

    public DateValue(long millis) { this.millis = millis; }

    public long getMillis() { return millis; }

    Object content() { return Long.valueOf(millis); }

    public String toString() { return new Date(millis).toString(); }
}
