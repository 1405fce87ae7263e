// Plain stand-in of the console host's API: a scope that applies wherever one view is shown.
package com.novell.application.console.snapin.scope;

public class GlobalViewScope extends Scope
{
    public GlobalViewScope(String snapinType, String view) { super(snapinType, null, null, view); }
}
