// Plain stand-in of the directory service: a value of one of the string syntaxes.
package com.novell.service.nds;

import com.novell.service.schema.SchemaString;

public abstract class NdsString extends NdsValue implements SchemaString
{
    final String value;
    private final boolean ignoreCase;

    NdsString(int syntaxId, String value, boolean ignoreCase)
    {
        super(syntaxId);
        this.value = value;
        this.ignoreCase = ignoreCase;
    }

    public String stringValue() { return value; }

    Object[] parts() { return new Object[] { ignoreCase && value != null ? value.toLowerCase() : value }; }

    public String toString() { return value; }
}
