// Plain stand-in of the console host's API: one registration: a scope, the class that serves it and, for a Template class, its instance data.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.scope.Scope;

public class RegistrationItem
{
    private final Scope scope;
    private final String className;
    private final Object instanceData;

    public RegistrationItem(Scope scope, String className)
    {
        this(scope, className, null);
    }

    /** A registration of a Template snap-in class: the shell hands each instance its data. */
    public RegistrationItem(Scope scope, String className, Object instanceData)
    {
        this.scope = scope;
        this.className = className;
        this.instanceData = instanceData;
    }

    public Scope getScope() { return scope; }
    public String getClassName() { return className; }
    public Object getInstanceData() { return instanceData; }
}
