// Plain stand-in of the console host's API: one object of a namespace: name, type and parent.
package com.novell.application.console.snapin;

public class ObjectEntry
{
    private final String name;
    private final ObjectType type;
    private final ObjectEntry parent;
    private int objectFlags;

    public ObjectEntry(String name, ObjectType type)
    {
        this(name, type, null);
    }

    public ObjectEntry(String name, ObjectType type, ObjectEntry parent)
    {
        this.name = name;
        this.type = type;
        this.parent = parent;
    }

    public String getName() { return name; }
    public ObjectType getObjectType() { return type; }
    public String getTypeName() { return type.getName(); }
    public ObjectEntry getParent() { return parent; }
    public NamespaceSnapin getNamespace() { return type.getNamespace(); }
    public String getNamespaceUniqueID() { return getNamespace() == null ? null : getNamespace().getUniqueID(); }
    public int getObjectFlags() { return objectFlags; }
    public void setObjectFlags(int flags) { objectFlags = flags; }

    public ObjectEntry getRoot()
    {
        ObjectEntry oe = this;
        while (oe.parent != null)
            oe = oe.parent;
        return oe;
    }

    /** The namespace builds the full name; without one it is the names from the root, dot-separated. */
    public String getFullName()
    {
        if (getNamespace() != null)
            return getNamespace().getFullName(this);
        return parent == null ? name : name + "." + parent.getFullName();
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof ObjectEntry))
            return false;
        ObjectEntry e = (ObjectEntry)o;
        return getFullName().equalsIgnoreCase(e.getFullName())
            && (getNamespace() == null ? e.getNamespace() == null
                : e.getNamespace() != null && getNamespaceUniqueID().equals(e.getNamespaceUniqueID()));
    }

    public int hashCode() { return getFullName().toLowerCase().hashCode(); }

    public String toString() { return name; }
}
