// Plain stand-in of the console host's API: a scope that applies to the objects of one namespace shown in one view.
package com.novell.application.console.snapin.scope;

public class NamespaceViewScope extends Scope
{
    public NamespaceViewScope(String snapinType, String namespace, String view) { super(snapinType, namespace, null, view); }
}
