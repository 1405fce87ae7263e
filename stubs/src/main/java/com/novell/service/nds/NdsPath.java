// Plain stand-in of the directory service: a file system path on a volume (syntax 15).
package com.novell.service.nds;

public class NdsPath extends NdsValue
{
    private final int nameSpaceType;
    private final String volume, path;

    public NdsPath(int nameSpaceType, String volume, String path)
    {
        super(15);
        this.nameSpaceType = nameSpaceType;
        this.volume = volume;
        this.path = path;
    }

    public int getNameSpaceType() { return nameSpaceType; }
    public String getVolumeName() { return volume; }
    public String getPath() { return path; }

    Object[] parts() { return new Object[] { Integer.valueOf(nameSpaceType), volume, path }; }
}
