// Plain stand-in of the directory service: a point in time, in seconds since 1970 (syntax 24).
package com.novell.service.nds;

import java.util.Date;

public class NdsTime extends NdsValue
{
    private final long seconds;

    public NdsTime(long seconds) { super(24); this.seconds = seconds; }

    public long getTime() { return seconds; }
    public Date getDate() { return new Date(seconds * 1000); }

    Object[] parts() { return new Object[] { Long.valueOf(seconds) }; }
}
