package com.novell.gw.admin.ui.mvc;

/**
 * One entry of a ".mapping" resource: the stored value and the label shown for it.
 */
public class ValueMapping
{
    public final Object value;
    public final String label;

    public ValueMapping(Object value, String label)
    {
        this.value = value;
        this.label = label;
    }

    public String toString()
    {
        return label;
    }
}
