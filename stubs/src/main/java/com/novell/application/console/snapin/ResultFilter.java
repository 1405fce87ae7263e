// Plain stand-in of the console host's API: one filter of a result modifier: the object types to return.
package com.novell.application.console.snapin;

public class ResultFilter
{
    private final String[] typeFilter;

    public ResultFilter(String[] typeFilter) { this.typeFilter = typeFilter; }

    public String[] getTypeFilter() { return typeFilter; }
}
