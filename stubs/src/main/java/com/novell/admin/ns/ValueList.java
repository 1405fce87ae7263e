// Plain stand-in of the directory service: a value made of an ordered list of values (the parts of a composite syntax).
package com.novell.admin.ns;

import java.util.Arrays;

public class ValueList extends ValueComponent
{
    private final ValueComponent[] components;

    public ValueList(ValueComponent[] components) { this.components = components; }

    public ValueComponent getComponent(int i) { return components[i]; }
    public int size() { return components.length; }

    Object content() { return components; }

    public String toString() { return Arrays.toString(components); }
}
