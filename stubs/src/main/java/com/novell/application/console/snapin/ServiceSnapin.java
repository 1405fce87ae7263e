// Plain stand-in of the console host's API: a snap-in loaded once for the whole session.
package com.novell.application.console.snapin;

public interface ServiceSnapin extends Snapin
{
}
