// Plain stand-in of the directory service: one value of an object's attribute; values are equal when of one class and content.
package com.novell.admin.ns;

import java.util.Arrays;

public abstract class ValueComponent
{
    abstract Object content();

    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && Arrays.deepEquals(new Object[] { content() }, new Object[] { ((ValueComponent)o).content() });
    }

    public int hashCode() { return Arrays.deepHashCode(new Object[] { content() }); }

    public String toString() { return String.valueOf(content()); }
}
