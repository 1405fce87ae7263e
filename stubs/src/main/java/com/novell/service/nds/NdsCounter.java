// Plain stand-in of the directory service: a counter value (syntax 22).
package com.novell.service.nds;

import com.novell.service.schema.SchemaNumber;

public class NdsCounter extends NdsValue implements SchemaNumber
{
    private final long value;

    public NdsCounter(long value) { super(22); this.value = value; }

    public long getCounter() { return value; }
    public int intValue() { return (int)value; }
    public long longValue() { return value; }

    Object[] parts() { return new Object[] { Long.valueOf(value) }; }
}
