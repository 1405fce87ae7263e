// Plain stand-in of the directory service: a whole-number value.
package com.novell.admin.ns;

public class LongValue extends ValueComponent
{
    private final long value;

    public LongValue(long value) { this.value = value; }

    public long getValue() { return value; }

    Object content() { return Long.valueOf(value); }
}
