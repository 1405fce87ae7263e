// Plain stand-in of the directory service: a boolean value.
package com.novell.admin.ns;

public class BooleanValue extends ValueComponent
{
    private final boolean value;

    public BooleanValue(boolean value) { this.value = value; }

    public boolean getValue() { return value; }

    Object content() { return Boolean.valueOf(value); }
}
