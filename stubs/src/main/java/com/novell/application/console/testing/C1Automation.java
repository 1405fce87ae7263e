// Plain stand-in of the console host's API: a window that a test driver can work through its parameters.
package com.novell.application.console.testing;

import java.util.Vector;

public interface C1Automation
{
    Vector c1AutomationInvoke(Vector params);
}
