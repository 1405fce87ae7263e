// Plain stand-in of the console host's API: the plug-in contract that every snap-in meets.
package com.novell.application.console.snapin;

public interface Snapin
{
    String getSnapinName();
    String getSnapinDescription();
    boolean initSnapin(InitSnapinInfo info);
    void shutdownSnapin();
}
