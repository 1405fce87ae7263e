// Plain stand-in of the directory service: an interval in seconds (syntax 27).
package com.novell.service.nds;

import com.novell.service.schema.SchemaNumber;

public class NdsInterval extends NdsValue implements SchemaNumber
{
    private final long value;

    public NdsInterval(long value) { super(27); this.value = value; }

    public long getInterval() { return value; }
    public int intValue() { return (int)value; }
    public long longValue() { return value; }

    Object[] parts() { return new Object[] { Long.valueOf(value) }; }
}
