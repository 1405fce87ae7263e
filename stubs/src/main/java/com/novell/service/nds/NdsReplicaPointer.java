// Plain stand-in of the directory service: where a replica of a partition lives (syntax 16).
package com.novell.service.nds;

public class NdsReplicaPointer extends NdsValue
{
    private final String serverName;
    private final int replicaType, replicaNumber;
    private final NdsNetAddress[] addressHints;

    public NdsReplicaPointer(String serverName, int replicaType, int replicaNumber, NdsNetAddress[] addressHints)
    {
        super(16);
        this.serverName = serverName;
        this.replicaType = replicaType;
        this.replicaNumber = replicaNumber;
        this.addressHints = addressHints;
    }

    public String getServerName() { return serverName; }
    public int getReplicaType() { return replicaType; }
    public int getReplicaNumber() { return replicaNumber; }
    public int getCount() { return addressHints.length; }
    public NdsNetAddress[] getReplicaAddressHint() { return addressHints; }

    Object[] parts() { return new Object[] { serverName, Integer.valueOf(replicaType), Integer.valueOf(replicaNumber), addressHints }; }
}
