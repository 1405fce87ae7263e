// Plain stand-in of the directory service: a text value.
package com.novell.admin.ns;

public class StringValue extends ValueComponent
{
    private final String value;

    public StringValue(String value) { this.value = value; }

    public String getValue() { return value; }

    Object content() { return value; }
}
