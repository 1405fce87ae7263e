package com.novell.gw.folder;

/** Java class that wraps a CalendarFolder interface */
public class CalendarFolder extends Folder
{
    public CalendarFolder()
    {
    }

    /**
     * Package-private, so only this package can wrap an existing native folder handle.
     */
    CalendarFolder(int pGWFolder)
    {
        super(pGWFolder);
    }
}
