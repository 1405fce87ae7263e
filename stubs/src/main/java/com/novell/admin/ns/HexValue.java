// Plain stand-in of the directory service: a byte string value, shown as hex digits.
package com.novell.admin.ns;

public class HexValue extends ValueComponent
{
    private final byte[] value;

    public HexValue(byte[] value) { this.value = value == null ? new byte[0] : value; }

    public byte[] getValue() { return value; }
    public int getLength() { return value.length; }

    Object content() { return value; }

    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        for (byte b : value)
            sb.append(String.format("%02X", b & 0xff));
        return sb.toString();
    }
}
