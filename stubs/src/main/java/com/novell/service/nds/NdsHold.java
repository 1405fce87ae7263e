// Plain stand-in of the directory service: an amount held against an object (syntax 26).
package com.novell.service.nds;

public class NdsHold extends NdsValue
{
    private final String objectName;
    private final int amount;

    public NdsHold(String objectName, int amount) { super(26); this.objectName = objectName; this.amount = amount; }

    public String getObjectName() { return objectName; }
    public int getAmount() { return amount; }

    Object[] parts() { return new Object[] { objectName, Integer.valueOf(amount) }; }
}
