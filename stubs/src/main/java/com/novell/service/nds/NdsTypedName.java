// Plain stand-in of the directory service: an object name with a level and an interval (syntax 25).
package com.novell.service.nds;

public class NdsTypedName extends NdsValue
{
    private final String objectName;
    private final int level, interval;

    public NdsTypedName(String objectName, int level, int interval)
    {
        super(25);
        this.objectName = objectName;
        this.level = level;
        this.interval = interval;
    }

    public String getObjectName() { return objectName; }
    public int getLevel() { return level; }
    public int getInterval() { return interval; }

    Object[] parts() { return new Object[] { objectName, Integer.valueOf(level), Integer.valueOf(interval) }; }
}
