// Plain stand-in of the directory service: a boolean value (syntax 7).
package com.novell.service.nds;

import com.novell.service.schema.SchemaBoolean;

public class NdsBoolean extends NdsValue implements SchemaBoolean
{
    private final boolean value;

    public NdsBoolean(boolean value) { super(7); this.value = value; }

    public boolean getBoolean() { return value; }
    public boolean booleanValue() { return value; }

    Object[] parts() { return new Object[] { Boolean.valueOf(value) }; }
}
