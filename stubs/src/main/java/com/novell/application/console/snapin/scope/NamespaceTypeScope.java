// Plain stand-in of the console host's API: a scope that applies to one object type of one namespace.
package com.novell.application.console.snapin.scope;

public class NamespaceTypeScope extends Scope
{
    public NamespaceTypeScope(String snapinType, String namespace, String objectType) { super(snapinType, namespace, objectType, null); }
}
