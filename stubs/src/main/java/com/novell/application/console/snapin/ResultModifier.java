// Plain stand-in of the console host's API: limits the children a namespace returns; only the first filter is used.
package com.novell.application.console.snapin;

public class ResultModifier
{
    private final ResultFilter[] filters;

    public ResultModifier(ResultFilter[] filters) { this.filters = filters; }

    public ResultFilter[] getFilters() { return filters; }
}
