// Plain stand-in of the directory service: the effective rights of a trustee to an object or attribute.
package com.novell.admin.ns;

public class Rights
{
    private final boolean add, delete, read, write;

    public Rights(boolean add, boolean delete, boolean read, boolean write)
    {
        this.add = add;
        this.delete = delete;
        this.read = read;
        this.write = write;
    }

    public boolean hasAddRights() { return add; }
    public boolean hasDeleteRights() { return delete; }
    public boolean hasReadRights() { return read; }
    public boolean hasWriteRights() { return write; }
}
