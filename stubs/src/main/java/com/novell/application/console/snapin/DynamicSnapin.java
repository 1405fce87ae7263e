// Plain stand-in of the console host's API: a snap-in that hands out further snap-ins for a scope.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.Scope;

public interface DynamicSnapin extends Snapin
{
    boolean doSnapinsExist(Scope scope, SnapinContext context);
    Snapin[] getSnapins(Scope scope, SnapinContext context);
}
