// Plain stand-in of the console host's API: a scope that applies to the objects of one namespace.
package com.novell.application.console.snapin.scope;

public class NamespaceScope extends Scope
{
    public NamespaceScope(String snapinType, String namespace) { super(snapinType, namespace, null, null); }
}
