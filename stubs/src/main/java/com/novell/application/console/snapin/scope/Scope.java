// Plain stand-in of the console host's API: where a registered snap-in applies: its snap-in type, and for the subclasses a namespace, object type or view.
package com.novell.application.console.snapin.scope;

public class Scope
{
    private final String snapinType;
    private final String namespace;
    private final String objectType;
    private final String view;

    public Scope(String snapinType, String namespace, String objectType, String view)
    {
        this.snapinType = snapinType;
        this.namespace = namespace;
        this.objectType = objectType;
        this.view = view;
    }

    public String getSnapinType() { return snapinType; }
    public String getNamespace() { return namespace; }
    public String getObjectType() { return objectType; }
    public String getView() { return view; }
}
