// Plain stand-in of the directory service: a fax number with its parameter bits (syntax 11).
package com.novell.service.nds;

public class NdsFAXNumber extends NdsValue
{
    private final String number;
    private final long bitCount;
    private final byte[] parameters;

    public NdsFAXNumber(String number, long bitCount, byte[] parameters)
    {
        super(11);
        this.number = number;
        this.bitCount = bitCount;
        this.parameters = parameters;
    }

    public String getTelephoneNumber() { return number; }
    public long getBitCount() { return bitCount; }

    Object[] parts() { return new Object[] { number, Long.valueOf(bitCount), parameters }; }

    public String toString() { return number; }
}
