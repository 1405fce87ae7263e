// Plain stand-in of the console host's API: a snap-in class registered several times, each instance told its own data.
package com.novell.application.console.snapin;

public interface Template
{
    void setInstanceData(Object data);
}
