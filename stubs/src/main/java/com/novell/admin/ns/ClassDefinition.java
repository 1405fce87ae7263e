// Plain stand-in of the directory service: the schema's definition of an object class: its mandatory and optional attributes.
package com.novell.admin.ns;

public class ClassDefinition
{
    private final String name;
    private final AttributeDefinition[] mandatory, optional;

    public ClassDefinition(String name, AttributeDefinition[] mandatory, AttributeDefinition[] optional)
    {
        this.name = name;
        this.mandatory = mandatory;
        this.optional = optional;
    }

    public String getName() { return name; }
    public AttributeDefinition[] getMandatoryAttributes() { return mandatory; }
    public AttributeDefinition[] getOptionalAttributes() { return optional; }

    public String toString() { return name; }
}
