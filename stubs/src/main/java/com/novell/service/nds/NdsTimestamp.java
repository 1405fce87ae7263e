// Plain stand-in of the directory service: a replica's time stamp: seconds, replica and event (syntax 19).
package com.novell.service.nds;

public class NdsTimestamp extends NdsValue
{
    private final int seconds, replicaNumber, eventId;

    public NdsTimestamp(int seconds, int replicaNumber, int eventId)
    {
        super(19);
        this.seconds = seconds;
        this.replicaNumber = replicaNumber;
        this.eventId = eventId;
    }

    public int getWholeSeconds() { return seconds; }
    public int getReplicaNumber() { return replicaNumber; }
    public int getEventId() { return eventId; }

    Object[] parts() { return new Object[] { Integer.valueOf(seconds), Integer.valueOf(replicaNumber), Integer.valueOf(eventId) }; }
}
