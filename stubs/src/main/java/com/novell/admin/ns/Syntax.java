// Plain stand-in of the directory service: the syntax of an attribute: its id, its name and how it makes values.
package com.novell.admin.ns;

public abstract class Syntax
{
    private final int id;
    private final String name;

    protected Syntax(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }

    public abstract ValueComponent createValueComponent(Object value) throws ComponentCreationException;

    public String toString() { return name; }
}
