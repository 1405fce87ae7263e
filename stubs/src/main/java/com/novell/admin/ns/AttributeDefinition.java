// Plain stand-in of the directory service: the schema's definition of an attribute: name, syntax and whether it holds one value.
package com.novell.admin.ns;

public class AttributeDefinition
{
    private final String name;
    private final Syntax syntax;
    private final boolean singleValued;

    public AttributeDefinition(String name, Syntax syntax, boolean singleValued)
    {
        this.name = name;
        this.syntax = syntax;
        this.singleValued = singleValued;
    }

    public String getName() { return name; }
    public Syntax getSyntax() { return syntax; }
    public boolean isSingleValued() { return singleValued; }

    public String toString() { return name; }
}
