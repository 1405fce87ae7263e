// Plain stand-in of the console host's API: a scope that applies to the tree objects of one namespace.
package com.novell.application.console.snapin.scope;

public class NamespaceTreeObjectsScope extends Scope
{
    public NamespaceTreeObjectsScope(String snapinType, String namespace) { super(snapinType, namespace, null, null); }
}
