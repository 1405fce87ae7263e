// Plain stand-in of the console host's API: a page snap-in's context: the objects of the property book.
package com.novell.application.console.snapin.context;

import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.PropertyBook;

public class PageSnapinContext extends SnapinContext
{
    private final ObjectEntryCollection objects;
    private final PropertyBook book;

    public PageSnapinContext(ObjectEntryCollection objects, PropertyBook book)
    {
        this.objects = objects;
        this.book = book;
    }

    public ObjectEntryCollection getObjectCollection() { return objects; }
    public PropertyBook getPropertyBook() { return book; }
}
