// Plain stand-in of the console host's API: a scope that applies everywhere.
package com.novell.application.console.snapin.scope;

public class GlobalScope extends Scope
{
    public GlobalScope(String snapinType) { super(snapinType, null, null, null); }
}
