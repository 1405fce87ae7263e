// Plain stand-in of the directory service: a list of byte strings (syntax 13).
package com.novell.service.nds;

public class NdsOctetList extends NdsValue
{
    private final byte[][] octets;

    public NdsOctetList(byte[][] octets) { super(13); this.octets = octets; }

    public byte[][] getOctetList() { return octets; }

    Object[] parts() { return octets; }
}
