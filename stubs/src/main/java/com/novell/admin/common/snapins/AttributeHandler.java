// Plain stand-in of the console host's API: a page that names the directory attributes it edits.
package com.novell.admin.common.snapins;

public interface AttributeHandler
{
    String[] getHandledAttributeNames();
}
