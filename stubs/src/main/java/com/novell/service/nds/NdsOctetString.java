// Plain stand-in of the directory service: a string of bytes (syntax 9).
package com.novell.service.nds;

import com.novell.service.schema.SchemaSequence;

public class NdsOctetString extends NdsValue implements SchemaSequence
{
    private final byte[] value;

    public NdsOctetString(byte[] value) { super(9); this.value = value; }

    public byte[] getOctetString() { return value; }

    Object[] parts() { return new Object[] { value }; }
}
