// Plain stand-in of the console host's API: a snap-in that creates objects with its own dialog.
package com.novell.admin.snapins.creator;

import com.novell.application.console.snapin.Snapin;

public interface ExternalCreatorSnapin extends Snapin
{
    void execute();
}
