// Plain stand-in of the console host's API: the type of an object entry within its namespace.
package com.novell.application.console.snapin;

public class ObjectType
{
    private final String name;
    private final NamespaceSnapin namespace;
    private final boolean container;

    public ObjectType(String name, NamespaceSnapin namespace, boolean container)
    {
        this.name = name;
        this.namespace = namespace;
        this.container = container;
    }

    public String getName() { return name; }
    public NamespaceSnapin getNamespace() { return namespace; }
    public boolean isContainer() { return container; }

    public boolean equals(Object o)
    {
        return o instanceof ObjectType && name.equals(((ObjectType)o).name)
            && (namespace == null ? ((ObjectType)o).namespace == null
                : ((ObjectType)o).namespace != null && namespace.getUniqueID().equals(((ObjectType)o).namespace.getUniqueID()));
    }

    public int hashCode() { return name.hashCode(); }

    public String toString() { return name; }
}
