// Plain stand-in of the console host's API: a scope that applies when several objects of one namespace are selected.
package com.novell.application.console.snapin.scope;

public class MultiSelectNamespaceScope extends Scope
{
    public MultiSelectNamespaceScope(String snapinType, String namespace) { super(snapinType, namespace, null, null); }
}
