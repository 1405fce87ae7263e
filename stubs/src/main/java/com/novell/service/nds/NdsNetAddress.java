// Plain stand-in of the directory service: a network address of some address type (syntax 12).
package com.novell.service.nds;

import com.novell.service.schema.SchemaComposite;

public class NdsNetAddress extends NdsValue implements SchemaComposite
{
    private final int type;
    private final byte[] address;

    public NdsNetAddress(int type, byte[] address) { super(12); this.type = type; this.address = address; }

    public int getType() { return type; }
    public byte[] getAddress() { return address; }
    public int length() { return address == null ? 0 : address.length; }

    Object[] parts() { return new Object[] { Integer.valueOf(type), address }; }
}
