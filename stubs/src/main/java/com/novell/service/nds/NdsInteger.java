// Plain stand-in of the directory service: an integer value (syntax 8).
package com.novell.service.nds;

import com.novell.service.schema.SchemaNumber;

public class NdsInteger extends NdsValue implements SchemaNumber
{
    private final long value;

    public NdsInteger(long value) { super(8); this.value = value; }

    public long getInteger() { return value; }
    public int intValue() { return (int)value; }
    public long longValue() { return value; }

    Object[] parts() { return new Object[] { Long.valueOf(value) }; }
}
