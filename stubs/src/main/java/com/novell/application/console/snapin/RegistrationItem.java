// Plain stand-in of the console host's API: one registration: a scope and the class that serves it.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.scope.Scope;

public class RegistrationItem
{
    private final Scope scope;
    private final String className;

    public RegistrationItem(Scope scope, String className)
    {
        this.scope = scope;
        this.className = className;
    }

    public Scope getScope() { return scope; }
    public String getClassName() { return className; }
}
