package com.novell.gw.jclient.bl.om.folders;

/**
 * Notified when a query folder hands out a new result list, so the listener can attach to it.
 */
public interface QueryFolderChangeListener
{
  void changed();
}
